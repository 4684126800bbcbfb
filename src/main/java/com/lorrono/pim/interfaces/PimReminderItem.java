/*
 * A reminder as minutes before the start, with a set flag and an alarm unit; those two throw no
 * PimException.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * The reminder of a task or an appointment.
 */
public interface PimReminderItem extends PimItem {

  void setNoOfMinutesBeforeStart(long lNoOfMinutes) throws PimException;

  long getNoOfMinutesBeforeStart() throws PimException;

  boolean isReminderSet();

  /**
   * The unit of the reminder: "D", "H" or "M".
   */
  String getAlarmUnit();
}
