/*
 * Gives a filter a fields object that carries the filter's entry collection rather than a
 * document. It starts with an empty item list and no document, because reading an entry here would
 * disturb the collection's cursor.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.ViewEntryCollection;

/**
 * The fields of a filter, over the collection that the filter narrows. No entry is read here:
 * reading one would move the collection's cursor under a walk in progress.
 */
public class LotusPimFilterFieldItems extends LotusPimFieldItems {

  private ViewEntryCollection m_oLotusViewEntryCollection;

  public LotusPimFilterFieldItems(ViewEntryCollection oLotusViewEntryCollection,
                                  LotusPimSession oPimSession,
                                  Recycle oRecycle) {
    // An empty Vector and a null document, so the base class has no document items to expose.
    super(new Vector(), null, oPimSession, oRecycle);
    m_oLotusViewEntryCollection = oLotusViewEntryCollection;
  }
}
