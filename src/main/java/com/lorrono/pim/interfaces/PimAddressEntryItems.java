/*
 * Narrows PimMessageItems to address entries: creation, lookup by position or ID, and cursor steps
 * all return PimAddressEntryItem. The list also has an address-field filter and an ordering.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimFieldType;

/**
 * A list of address entries.
 */
public interface PimAddressEntryItems extends PimMessageItems {

  PimAddressEntryItem addAddressEntryItem() throws PimException;

  /**
   * Takes an existing entry, unlike the no-argument form, which returns one.
   */
  void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException;

  PimAddressEntryItem getAddressEntryItem(int iPosition) throws PimException;

  PimAddressEntryItem getAddressEntryItem(String szID) throws PimException;

  PimAddressEntryItem getFirstAddressEntryItem() throws PimException;

  PimAddressEntryItem getLastAddressEntryItem() throws PimException;

  PimAddressEntryItem getNextAddressEntryItem() throws PimException;

  PimAddressEntryItem getPreviousAddressEntryItem() throws PimException;

  PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException;

  /**
   * PimFieldType has only NAME, so NAME is the only key the array can hold.
   */
  void setOrderBy(PimFieldType[] oFieldTypes) throws PimException;
}
