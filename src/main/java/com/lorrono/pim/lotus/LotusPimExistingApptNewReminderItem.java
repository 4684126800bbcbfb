/*
 * Lets a caller add a reminder to a task that already exists, without saving on its own. The lead
 * time is held in memory until update() writes it through the shared writeAlarm helper onto the
 * document of the owning LotusPimTaskItem. The task must then be saved for the reminder to
 * persist. A flag records whether update() wrote the items, and isReminderSet() and delete() both
 * rely on it.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * New reminder for a task that is already saved. update() writes the reminder items onto the
 * task's document and the task's own update() saves them; read again, the task then has a
 * LotusPimExistingApptExistingReminderItem.
 */
public class LotusPimExistingApptNewReminderItem extends LotusPimItem
  implements PimReminderItem, LotusPimTaskReminderItem {

  private LotusPimTaskItem m_oLotusPimTaskItem;

  /**
   * -1 means no lead time has been set.
   */
  private long lNoOfMinutesBeforeStart = -1L;
  /**
   * Set only when update() has written the items. It is what isReminderSet() reports, since the
   * document is not read here.
   */
  private boolean m_bIsUpdateDone = false;

  public LotusPimExistingApptNewReminderItem(LotusPimTaskItem oLotusPimTaskItem, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_oLotusPimTaskItem = oLotusPimTaskItem;
  }

  public void setNoOfMinutesBeforeStart(long lNoOfMinutes) throws LotusPimException {
    lNoOfMinutesBeforeStart = lNoOfMinutes;
  }

  public long getNoOfMinutesBeforeStart() throws LotusPimException {
    return lNoOfMinutesBeforeStart;
  }

  public boolean isReminderSet() {
    // Reports true only after a successful update() with a lead time of zero or more, and before
    // any delete().
    return m_bIsUpdateDone;
  }

  /**
   * Same thresholds as LotusPimNewApptNewReminderItem.getAlarmUnit().
   */
  public String getAlarmUnit() {
    return LotusPimExistingApptExistingReminderItem.getAlarmUnit(lNoOfMinutesBeforeStart);
  }

  /**
   * As for the in-memory reminder, only a lead time of zero or more sets it. The document is left
   * unsaved: the task's update() saves it along with the task's other changes.
   */
  public void update() throws LotusPimException {
    try {
      // For example, a lead time of 15 writes Alarms "1", $Alarm 1 and $AlarmOffset -15. The
      // default of -1 writes nothing.
      if (lNoOfMinutesBeforeStart >= 0) {
        LotusPimExistingApptExistingReminderItem.writeAlarm(m_oLotusPimTaskItem.getLotusDocument(), lNoOfMinutesBeforeStart);
        m_bIsUpdateDone = true;
      }
      else {
        m_bIsUpdateDone = false;
      }
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Only items that update() wrote are taken off the document; before that there is nothing to
   * remove.
   */
  public void delete() throws LotusPimException {
    try {
      if (m_bIsUpdateDone) {
        LotusPimExistingApptExistingReminderItem.removeAlarm(m_oLotusPimTaskItem.getLotusDocument());
      }
      // Cleared in both branches, so after delete() isReminderSet() is false whether or not
      // anything was written.
      m_bIsUpdateDone = false;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public void delete(boolean bDeleteAll) throws PimException {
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
    return "New Reminder Item";
  }
}
