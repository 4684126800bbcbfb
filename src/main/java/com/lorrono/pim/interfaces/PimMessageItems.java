/*
 * A message list over PimItems, with typed cursor methods, a filter and sorting. Example creates a
 * message through addMessageItem and casts it to PimMailMessageItem.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimSortType;

/**
 * A list of message items.
 */
public interface PimMessageItems extends PimItems {

  PimMessageItem addMessageItem() throws PimException;

  PimMessageItem getMessageItem(int iPosition) throws PimException;

  PimMessageItem getMessageItem(String szID) throws PimException;

  PimMessageItem getFirstMessageItem() throws PimException;

  PimMessageItem getLastMessageItem() throws PimException;

  PimMessageItem getNextMessageItem() throws PimException;

  PimMessageItem getPreviousMessageItem() throws PimException;

  PimMessageItemFilter getMessageItemFilter() throws PimException;

  /**
   * PimSortType offers only ASCENDING.
   */
  void sort(PimSortType oSortType) throws PimException;
}
