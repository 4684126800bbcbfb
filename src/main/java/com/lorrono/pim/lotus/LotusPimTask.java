/*
 * Exposes the task folder's entries as one long-lived task item collection. Each getItems call
 * fetches the folder's current entry collection and either builds the wrapper or points the
 * existing wrapper at it.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimTaskItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
 * The task folder. Tasks are read from the ($Calendar) view of the mail database, and its items
 * are the LotusPimTaskItems over that view.
 */
public class LotusPimTask extends LotusPimFolder {

  /**
   * Built on the first getItems() and rebound on later calls, so callers keep the same object and
   * the filter they set on it.
   */
  private LotusPimTaskItems m_oPimTaskItems;

  public LotusPimTask(View oLotusView, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusView, oPimSession, oRecycle);
  }

  public PimTaskItems getItems() throws LotusPimException {
    // The collection is fetched again on every call, so each getItems sees the view's current
    // entries.
    ViewEntryCollection oLotusTaskItems = super.getLotusMessageItems();

    // Without a view there is no entry collection, and null is returned as for the mail folders.
    if (oLotusTaskItems == null) {
      return null;
    }

    if (m_oPimTaskItems == null) {
      m_oPimTaskItems = new LotusPimTaskItems(oLotusTaskItems, getLotusPimSession(), getRecycle());
    }
    else {
      // Rebinding keeps the filter and other state on the existing object while it reads the new
      // collection.
      m_oPimTaskItems.setLotusTaskItems(oLotusTaskItems);
    }
    return m_oPimTaskItems;
  }
}
