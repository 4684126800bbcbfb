/*
 * Forwards every address entry, message item and plain item call to one wrapped list, with no
 * state or logic of its own apart from update(). Because calls are passed on as they are made, the
 * wrapped list decides filtering, cursor position, counting and errors, and its exceptions reach
 * the caller unchanged. update() is the only method that looks at the wrapped list's concrete
 * type. It writes distribution list members into their document so that saving that document keeps
 * them.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

/**
 * The address entry list handed to callers. It holds the Lotus list and passes every call on at
 * the time it is made, so a proxy built earlier still sees the list's current collection and
 * filter. Items and the filter come back as the list gives them.
 */
public class LotusPimAddressEntryItemsProxy implements PimAddressEntryItems {

  /**
   * Never replaced after construction. If null is passed in, every forwarding call fails with
   * NullPointerException.
   */
  private PimAddressEntryItems m_oPimAddressEntryItems;

  /**
   * Takes any of the Lotus lists: LotusPimAddressEntryItems and its subclasses, the merged global
   * list, or the members of a distribution list.
   */
  public LotusPimAddressEntryItemsProxy(PimAddressEntryItems oPimAddressEntryItems) {
    m_oPimAddressEntryItems = oPimAddressEntryItems;
  }

  /**
   * Writes the members of a distribution list into the list's document; other lists are saved
   * through their items, so there is nothing to do for them.
   */
  public void update() throws LotusPimException {
    // For any other list, and for a null one, this does nothing, because instanceof is false for
    // null.
    if (m_oPimAddressEntryItems instanceof LotusPimDistListMemberItems) {
      ((LotusPimDistListMemberItems)m_oPimAddressEntryItems).update();
    }
  }

  // PimAddressEntryItems

  public PimAddressEntryItem addAddressEntryItem() throws PimException {
    // LotusPimAddressEntryItems refuses this with code 12 unless a subclass overrides it; the
    // exception passes through unchanged.
    return m_oPimAddressEntryItems.addAddressEntryItem();
  }

  public void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException {
    m_oPimAddressEntryItems.addAddressEntryItem(oPimAddressEntryItem);
  }

  public PimAddressEntryItem getAddressEntryItem(int iIndex) throws PimException {
    // For LotusPimAddressEntryItems the index is zero-based and moves that list's cursor.
    return m_oPimAddressEntryItems.getAddressEntryItem(iIndex);
  }

  public PimAddressEntryItem getAddressEntryItem(String szID) throws PimException {
    // For LotusPimAddressEntryItems an unknown or malformed ID gives null rather than an
    // exception.
    return m_oPimAddressEntryItems.getAddressEntryItem(szID);
  }

  public PimAddressEntryItem getFirstAddressEntryItem() throws PimException {
    return m_oPimAddressEntryItems.getFirstAddressEntryItem();
  }

  public PimAddressEntryItem getLastAddressEntryItem() throws PimException {
    return m_oPimAddressEntryItems.getLastAddressEntryItem();
  }

  public PimAddressEntryItem getNextAddressEntryItem() throws PimException {
    // Next and previous share the wrapped list's cursor with every other holder of that list,
    // including other proxies over it.
    return m_oPimAddressEntryItems.getNextAddressEntryItem();
  }

  public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException {
    return m_oPimAddressEntryItems.getPreviousAddressEntryItem();
  }

  /**
   * The wrapped list's own filter, so criteria set on it narrow that list.
   */
  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException {
    // LotusPimAddressEntryItems makes its filter once, so repeated calls here return the same
    // filter object.
    return m_oPimAddressEntryItems.getAddressEntryItemFilter();
  }

  public void setOrderBy(PimFieldType[] oFieldTypes) throws PimException {
    // LotusPimAddressEntryItems ignores the order it is given, so whether this call has any effect
    // depends on the wrapped list.
    m_oPimAddressEntryItems.setOrderBy(oFieldTypes);
  }

  // PimMessageItems

  public PimMessageItem addMessageItem() throws PimException {
    return m_oPimAddressEntryItems.addMessageItem();
  }

  public PimMessageItem getMessageItem(int iIndex) throws PimException {
    return m_oPimAddressEntryItems.getMessageItem(iIndex);
  }

  public PimMessageItem getMessageItem(String szID) throws PimException {
    return m_oPimAddressEntryItems.getMessageItem(szID);
  }

  public PimMessageItem getFirstMessageItem() throws PimException {
    return m_oPimAddressEntryItems.getFirstMessageItem();
  }

  public PimMessageItem getLastMessageItem() throws PimException {
    return m_oPimAddressEntryItems.getLastMessageItem();
  }

  public PimMessageItem getNextMessageItem() throws PimException {
    return m_oPimAddressEntryItems.getNextMessageItem();
  }

  public PimMessageItem getPreviousMessageItem() throws PimException {
    return m_oPimAddressEntryItems.getPreviousMessageItem();
  }

  public PimMessageItemFilter getMessageItemFilter() throws PimException {
    // On LotusPimAddressEntryItems this is the address entry filter itself, not a separate message
    // filter.
    return m_oPimAddressEntryItems.getMessageItemFilter();
  }

  public void sort(PimSortType oSortType) throws PimException {
    // The sort is whatever the wrapped list does with it; nothing is recorded here.
    m_oPimAddressEntryItems.sort(oSortType);
  }

  // PimItems

  public PimItem addItem() throws PimException {
    return m_oPimAddressEntryItems.addItem();
  }

  public PimItem getItem(int iIndex) throws PimException {
    return m_oPimAddressEntryItems.getItem(iIndex);
  }

  public PimItem getItem(String szID) throws PimException {
    return m_oPimAddressEntryItems.getItem(szID);
  }

  public PimItem getFirstItem() throws PimException {
    return m_oPimAddressEntryItems.getFirstItem();
  }

  public PimItem getLastItem() throws PimException {
    return m_oPimAddressEntryItems.getLastItem();
  }

  public PimItem getNextItem() throws PimException {
    return m_oPimAddressEntryItems.getNextItem();
  }

  public PimItem getPreviousItem() throws PimException {
    return m_oPimAddressEntryItems.getPreviousItem();
  }

  public void delete() throws PimException {
    // Deletes through the wrapped list; what is removed is decided there.
    m_oPimAddressEntryItems.delete();
  }

  public int getCount() throws PimException {
    // The count is asked of the wrapped list on every call and never cached here.
    return m_oPimAddressEntryItems.getCount();
  }
}
