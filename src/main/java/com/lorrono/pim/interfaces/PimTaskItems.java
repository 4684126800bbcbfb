/*
 * Narrows PimMessageItems to tasks: add, position, ID and cursor lookups return PimTaskItem, and
 * getTaskItemFilter gives a filter with task criteria.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * A list of tasks.
 */
public interface PimTaskItems extends PimMessageItems {

  PimTaskItem addTaskItem() throws PimException;

  PimTaskItemFilter getTaskItemFilter() throws PimException;

  PimTaskItem getTaskItem(int iPosition) throws PimException;

  PimTaskItem getTaskItem(String szID) throws PimException;

  PimTaskItem getFirstTaskItem() throws PimException;

  PimTaskItem getLastTaskItem() throws PimException;

  PimTaskItem getNextTaskItem() throws PimException;

  PimTaskItem getPreviousTaskItem() throws PimException;
}
