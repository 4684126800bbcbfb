/*
 * Adds an in-memory reminder layer over the inherited task. getReminderItem and addReminderItem
 * share one field, and update writes that reminder through the static alarm helpers of the
 * existing-reminder class before the inherited save.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;
import lotus.domino.ViewEntryCollection;

/**
 * A task being added to the task items. Its document is created in the collection's database on
 * first access, and update() stamps it as a task (see LotusPimTaskItem.update()). Its reminder is
 * held in memory until the task's update() writes it.
 */
public class LotusPimNewTaskItem extends LotusPimTaskItem {

  /**
   * Null until addReminderItem is first called; once it is set, getReminderItem no longer reads
   * the document's own reminder.
   */
  private LotusPimNewApptNewReminderItem m_oPimNewReminderItem;

  public LotusPimNewTaskItem(ViewEntryCollection oViewEntryCollection, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oViewEntryCollection, oPimSession, oRecycle);
  }

  /**
   * The reminder added here, which the document shows only after update(); without one, whatever
   * the document holds.
   */
  public PimReminderItem getReminderItem() throws LotusPimException {
    if (m_oPimNewReminderItem != null) {
      return m_oPimNewReminderItem;
    }
    return super.getReminderItem();
  }

  /**
   * The same in-memory reminder is handed out on every call.
   */
  public PimReminderItem addReminderItem() throws LotusPimException {
    if (m_oPimNewReminderItem == null) {
      // Built with this task's session and recycle list, so it is released together with the
      // task's other Domino objects.
      m_oPimNewReminderItem = new LotusPimNewApptNewReminderItem(getLotusPimSession(), getRecycle());
    }
    return m_oPimNewReminderItem;
  }

  /**
   * The reminder goes onto the document before the task's own save, so one save carries both. A
   * reminder that is not set (never updated, or deleted) leaves no alarm items behind.
   */
  public void update() throws LotusPimException {
    try {
      // With no reminder ever added, update leaves the document's alarm items as they are.
      if (m_oPimNewReminderItem != null) {
        Document oDocument = getLotusDocument();
        if (m_oPimNewReminderItem.isReminderSet()) {
          // The minutes come from the in-memory reminder, for example 15 for an alarm a quarter
          // hour before the start.
          LotusPimExistingApptExistingReminderItem.writeAlarm(oDocument, m_oPimNewReminderItem.getNoOfMinutesBeforeStart());
        }
        else {
          // This clears alarm items left on the document when a reminder was added but then not
          // set.
          LotusPimExistingApptExistingReminderItem.removeAlarm(oDocument);
        }
      }
      super.update();
    }
    catch (Exception oException) {
      // Every failure, the inherited save included, reaches the caller as a LotusPimException.
      throw new LotusPimException(oException);
    }
  }
}
