/*
 * getFirstItem and getLastItem place a cursor that getNextItem and getPreviousItem move; Example's
 * print loop ends when the next step returns null. Items are also fetched by position or ID.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * A list of items with a cursor.
 */
public interface PimItems {

  PimItem addItem() throws PimException;

  PimItem getItem(int iPosition) throws PimException;

  PimItem getItem(String szID) throws PimException;

  PimItem getFirstItem() throws PimException;

  PimItem getLastItem() throws PimException;

  PimItem getNextItem() throws PimException;

  PimItem getPreviousItem() throws PimException;

  void delete() throws PimException;

  int getCount() throws PimException;
}
