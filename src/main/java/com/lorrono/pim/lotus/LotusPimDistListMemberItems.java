/*
 * Defines what a distribution list's member list must do beyond reading: remove one member, add
 * one, and write them all back. Callers call update() and then save the list's document;
 * LotusPimAddressEntryItemsProxy.update() performs the first step.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * The members of a distribution list, kept in the Members item of the list's document. Member
 * items remove themselves through delete(item), and update() writes the members into the document
 * before the list is saved.
 */
public abstract class LotusPimDistListMemberItems extends LotusPimItems
  implements PimAddressEntryItems {

  public LotusPimDistListMemberItems(LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
  }

  /**
   * Removes one member from the list.
   */
  public abstract void delete(PimAddressEntryItem oPimAddressEntryItem) throws LotusPimException;

  /**
   * Added members reach the document only when update() writes them.
   */
  public abstract void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException;

  /**
   * Writes the members into the list's document, without saving it.
   */
  public abstract void update() throws LotusPimException;
}
