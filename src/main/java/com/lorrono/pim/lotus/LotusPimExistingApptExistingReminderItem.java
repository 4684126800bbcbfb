/*
 * Reads and changes a reminder that is already stored as three items on a task's Domino document.
 * The offset is read once, in the constructor, into a field that callers can change. update()
 * writes the field back and delete() removes the items, and each of them saves the document at
 * once. The static helpers writeAlarm, removeAlarm and getAlarmUnit are shared with
 * LotusPimExistingApptNewReminderItem, so both reminder classes store and classify the lead time
 * the same way.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;

/**
 * Reminder already stored on a saved task document: Alarms "1", $Alarm 1 and $AlarmOffset, the
 * offset in minutes from the start (negative before it). Changes are written and saved at once.
 */
public class LotusPimExistingApptExistingReminderItem extends LotusPimItem
  implements PimReminderItem, LotusPimTaskReminderItem {

  /**
   * The items that LotusPimTaskItem.getReminderItem() tests for a reminder, plus the offset.
   */
  public static final String ALARMS = "Alarms";
  public static final String ALARM = "$Alarm";
  public static final String ALARM_OFFSET = "$AlarmOffset";

  private Document m_oLotusDocument;
  /**
   * Holds the lead time in positive minutes before the start, the opposite sign of the stored
   * offset.
   */
  private long lNoOfMinutesBeforeStart;

  public LotusPimExistingApptExistingReminderItem(Document oLotusDocument, LotusPimSession oPimSession, Recycle oRecycle)
    throws LotusPimException {
    super(oPimSession, oRecycle);
    try {
      m_oLotusDocument = oLotusDocument;
      // The offset counts from the start, so a reminder before it is stored negative.
      lNoOfMinutesBeforeStart = -m_oLotusDocument.getItemValueInteger(ALARM_OFFSET);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Writes a reminder the given minutes before the start onto a task document, without saving it.
   * Shared by the task reminder classes, so that all of them store the same items.
   */
  static void writeAlarm(Document oLotusDocument, long lNoOfMinutes) throws LotusPimException {
    try {
      oLotusDocument.replaceItemValue(ALARMS, "1");
      oLotusDocument.replaceItemValue(ALARM, Integer.valueOf(1));
      // The sign is flipped back on write, so a lead time of 30 is stored as -30 and reads back as
      // 30 in the constructor.
      oLotusDocument.replaceItemValue(ALARM_OFFSET, Integer.valueOf((int)-lNoOfMinutes));
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Takes the reminder items off a task document, without saving it.
   */
  static void removeAlarm(Document oLotusDocument) throws LotusPimException {
    try {
      oLotusDocument.removeItem(ALARMS);
      oLotusDocument.removeItem(ALARM);
      oLotusDocument.removeItem(ALARM_OFFSET);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Kept until update() writes it.
   */
  public void setNoOfMinutesBeforeStart(long lNoOfMinutes) throws LotusPimException {
    lNoOfMinutesBeforeStart = lNoOfMinutes;
  }

  public long getNoOfMinutesBeforeStart() throws LotusPimException {
    return lNoOfMinutesBeforeStart;
  }

  /**
   * Read from the document, so it turns false once delete() has removed the items.
   */
  public boolean isReminderSet() {
    try {
      // All three checks must hold: Alarms must be "1", and $Alarm must both exist and be 1. A
      // document with an offset but no $Alarm counts as having no reminder.
      return m_oLotusDocument.getItemValueString(ALARMS).equals("1")
        && m_oLotusDocument.hasItem(ALARM)
        && m_oLotusDocument.getItemValueInteger(ALARM) == 1;
    }
    catch (Exception oException) {
      // The interface leaves no way to report a failure here.
      return false;
    }
  }

  /**
   * Same thresholds as LotusPimNewApptNewReminderItem.getAlarmUnit().
   */
  public String getAlarmUnit() {
    return getAlarmUnit(lNoOfMinutesBeforeStart);
  }

  /**
   * The unit of a lead time, for both task reminder classes: days from 1440 minutes, hours from
   * 60, else minutes.
   */
  static String getAlarmUnit(long lNoOfMinutes) {
    // For example, 2880 gives "D", 90 gives "H", and 59, 0 or a negative value gives "M". The
    // tests run from the largest unit down, so each value falls into the first threshold it
    // reaches.
    if (lNoOfMinutes >= 1440) {
      return "D";
    }
    else if (lNoOfMinutes >= 60) {
      return "H";
    }
    return "M";
  }

  /**
   * Rewrites the reminder items and saves the document, since this item has no task to save it.
   */
  public void update() throws LotusPimException {
    try {
      writeAlarm(m_oLotusDocument, lNoOfMinutesBeforeStart);
      // Domino's save(true) forces the save even if the document was changed elsewhere since it
      // was read.
      m_oLotusDocument.save(true);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public void delete() throws LotusPimException {
    try {
      removeAlarm(m_oLotusDocument);
      // The same forced save, so the removal is stored at once and isReminderSet() turns false.
      m_oLotusDocument.save(true);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public void delete(boolean bDeleteAll) throws PimException {
    // The flag is ignored, because a reminder has no dependants to remove.
    delete();
  }

  /**
   * A reminder is part of its task document and has no ID of its own.
   */
  public String getID() throws LotusPimException {
    return null;
  }

  public PimFieldItems getFieldItems() throws LotusPimException {
    return null;
  }

  public String getName() throws LotusPimException {
    return "Existing Reminder Item";
  }
}
