/*
 * Presents the mail database's calendar view as a folder whose items are read as tasks, and holds
 * nothing beyond what LotusPimFolder keeps.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
 * The calendar folder over the ($Calendar) view of the mail database. Its name and ID are the
 * view's; it is mostly handed down to the mail folders, which keep it.
 */
public class LotusPimCalendar extends LotusPimFolder {

  public LotusPimCalendar(View oLotusView, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusView, oPimSession, oRecycle);
  }

  /**
   * Tasks are the only calendar entries this back end reads, so the calendar's items are the task
   * items over its view (appointments are not listed). Null without a view.
   */
  public PimItems getItems() throws LotusPimException {
    // The folder's collection, which is null when the folder has no view.
    ViewEntryCollection oLotusCalendarItems = super.getLotusMessageItems();

    if (oLotusCalendarItems == null) {
      return null;
    }
    // Each call builds a new task list over the collection, sharing this folder's session and
    // Recycle.
    return new LotusPimTaskItems(oLotusCalendarItems, getLotusPimSession(), getRecycle());
  }
}
