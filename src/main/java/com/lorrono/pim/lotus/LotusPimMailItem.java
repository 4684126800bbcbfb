/*
 * Represents an ordinary mail message, one of the two concrete kinds that LotusPimMailMessageItems
 * creates. All of its behaviour comes from LotusPimMailMessageItem. Its three constructors cover
 * an entry read from a view, a document already in hand such as a reply, and a new message to be
 * created in a collection's database.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * An ordinary mail message: a memo or a reply, saved, sent or received.
 */
public class LotusPimMailItem extends LotusPimMailMessageItem implements PimMailItem {

  public LotusPimMailItem(ViewEntry oLotusViewEntry, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusViewEntry, oPimSession, oRecycle);
  }

  /**
   * Used for documents obtained without a view entry: replies, forwards and lookups by UNID.
   */
  public LotusPimMailItem(Document oLotusDocument, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusDocument, oPimSession, oRecycle);
  }

  /**
   * A new message, created in the database of the collection.
   */
  public LotusPimMailItem(ViewEntryCollection oViewEntryCollection, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oViewEntryCollection, oPimSession, oRecycle);
  }
}
