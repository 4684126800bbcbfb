/*
 * Adds subject and text, start and due dates, importance, completion status, a recurrence pattern
 * and a reminder to PimMessageItem. getReminderItem and addReminderItem are the two ways to reach
 * the reminder.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimTaskStatusType;
import java.util.Date;

/**
 * A task.
 */
public interface PimTaskItem extends PimMessageItem {

  PimRecurrencePatternItem getRecurrencePatternItem() throws PimException;

  Date getDueDate() throws PimException;

  void setDueDate(Date oDate) throws PimException;

  Date getStartDate() throws PimException;

  void setStartDate(Date oDate) throws PimException;

  /**
   * The value is one of HIGH, LOW or NORMAL.
   */
  PimImportanceType getImportance() throws PimException;

  void setImportance(PimImportanceType oPimImportanceType) throws PimException;

  String getSubject() throws PimException;

  void setSubject(String szSubject) throws PimException;

  String getText() throws PimException;

  void setText(String szText) throws PimException;

  PimReminderItem getReminderItem() throws PimException;

  PimReminderItem addReminderItem() throws PimException;

  /**
   * Status is binary: COMPLETE or NOT_COMPLETE.
   */
  PimTaskStatusType getStatus() throws PimException;

  void setStatus(PimTaskStatusType oPimTaskStatusType) throws PimException;
}
