/*
 * Walks the messages of a mail folder over its view's entry collection, with each access running
 * through the collection's cursor. Each entry or document is registered with the shared Recycle
 * and wrapped by its Form, as a non-delivery report or as an ordinary mail item. The message
 * filter is created lazily, and updateFilters() reruns its full-text search only when something
 * has changed. The PimItems methods at the end forward to the message-specific ones, so generic
 * callers see the same items.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * The messages of a mail folder, over the entry collection of its view. A non-delivery report
 * becomes a LotusPimNonDeliveryMailItem, any other document a LotusPimMailItem.
 */
public class LotusPimMailMessageItems extends LotusPimMessageItems implements PimMailMessageItems {

  /**
   * The Form of the reports that Domino delivers for mail it could not deliver.
   */
  public static final String NON_DELIVERY_REPORT = "NonDelivery Report";

  /**
   * Handed down by the folder along with the collection.
   */
  private LotusPimCalendar m_oPimCalendar;

  /**
   * Created on first use by getMessageItemFilter, and applied from then on before every read.
   */
  private LotusPimMessageItemFilter m_oPimMessageItemFilter;

  public LotusPimMailMessageItems(ViewEntryCollection oLotusViewEntryCollection,
                                  LotusPimCalendar oPimCalendar,
                                  LotusPimSession oPimSession,
                                  Recycle oRecycle) {
    super(oLotusViewEntryCollection, oPimSession, oRecycle);
    m_oPimCalendar = oPimCalendar;
  }

  /**
   * Rebinds this object to a fresh collection of the folder. The filter keeps its criteria and
   * runs them again on the new collection.
   */
  public void setLotusMailMessageItems(ViewEntryCollection oLotusViewEntryCollection,
                                       LotusPimCalendar oPimCalendar) {
    // The base class swaps the collection. A later updateFilters() sees a different collection
    // object and searches it again.
    setLotusMessageItems(oLotusViewEntryCollection);
    m_oPimCalendar = oPimCalendar;
  }

  /**
   * The filter searches only when its criteria or the collection changed, so walking the
   * collection is not reset by this step.
   */
  public void updateFilters() throws LotusPimException {
    if (m_oPimMessageItemFilter != null) {
      m_oPimMessageItemFilter.update();
    }
  }

  public PimMessageItemFilter getMessageItemFilter() throws LotusPimException {
    if (m_oPimMessageItemFilter == null) {
      // The filter is given this object, so it narrows the collection this object is walking.
      m_oPimMessageItemFilter = new LotusPimMessageItemFilter(this, getLotusPimSession(), getRecycle());
    }
    return m_oPimMessageItemFilter;
  }

  /**
   * Wraps an entry by the Form of its document. Non-document rows give null.
   */
  public PimMessageItem getAppropriateMessageItem(ViewEntry oViewEntry) throws LotusPimException {
    try {
      // Category and total rows have no document, so they produce no item.
      if (!oViewEntry.isDocument()) {
        return null;
      }
      Document oDocument = oViewEntry.getDocument();
      // Registered at once, so the document is freed with the rest even if reading its Form fails.
      getRecycle().add(oDocument);
      // Any Form other than the exact report name, including a missing one, gives an ordinary mail
      // item.
      if (NON_DELIVERY_REPORT.equals(oDocument.getItemValueString("Form"))) {
        return new LotusPimNonDeliveryMailItem(oViewEntry, getLotusPimSession(), getRecycle());
      }
      return new LotusPimMailItem(oViewEntry, getLotusPimSession(), getRecycle());
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Wraps a document by its Form. The caller has already registered the document for recycling.
   */
  public PimMessageItem getAppropriateMessageItem(Document oDocument) throws LotusPimException {
    try {
      if (NON_DELIVERY_REPORT.equals(oDocument.getItemValueString("Form"))) {
        return new LotusPimNonDeliveryMailItem(oDocument, getLotusPimSession(), getRecycle());
      }
      return new LotusPimMailItem(oDocument, getLotusPimSession(), getRecycle());
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * A new message in this folder's database. Its document is created on first use and added to
   * the collection when it is saved.
   */
  public PimMessageItem addMessageItem() throws LotusPimException {
    try {
      // The item is bound to the collection itself, not to a document, so nothing is created in
      // the database until the item needs its document.
      return new LotusPimMailItem(getLotusViewEntryCollection(), getLotusPimSession(), getRecycle());
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMessageItem getMessageItem(int iIndex) throws LotusPimException {
    try {
      // The index is zero-based, but getNthEntry counts from 1. An index past the end gives null.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getNthEntry(iIndex + 1);
      if (oViewEntry == null) {
        return null;
      }
      // The entry is registered before wrapping, so it is freed even if wrapping fails.
      getRecycle().add(oViewEntry);
      return getAppropriateMessageItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The ID is the document's UNID, as getID gives it. As in the personal address entries, an
   * unknown or malformed UNID gives null rather than an exception.
   */
  public PimMessageItem getMessageItem(String szID) throws LotusPimException {
    try {
      // Lookup goes by the database rather than the collection, so a UNID outside this folder's
      // view can still return a message.
      Database oLotusDatabase = getLotusDatabase();
      if (oLotusDatabase == null) {
        return null;
      }
      Document oDocument = oLotusDatabase.getDocumentByUNID(szID);
      if (oDocument == null) {
        return null;
      }
      getRecycle().add(oDocument);
      return getAppropriateMessageItem(oDocument);
    }
    catch (Exception oException) {
      return null;
    }
  }

  public PimMessageItem getFirstMessageItem() throws LotusPimException {
    try {
      // Also moves the collection's cursor, so getNextMessageItem() then returns the second entry.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getFirstEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateMessageItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMessageItem getLastMessageItem() throws LotusPimException {
    try {
      ViewEntry oViewEntry = getLotusViewEntryCollection().getLastEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateMessageItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Next and previous move from the collection's current entry, which the first, last and
   * indexed lookups also set.
   */
  public PimMessageItem getNextMessageItem() throws LotusPimException {
    try {
      // Returns null at the end of the collection. The walk also ends at the first non-document
      // row, where getAppropriateMessageItem gives null.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getNextEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateMessageItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMessageItem getPreviousMessageItem() throws LotusPimException {
    try {
      // Returns null at the start of the collection. The walk also ends at a non-document row, as
      // getNextMessageItem() does.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getPrevEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateMessageItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The PimItems methods delegate to the message item methods.
   */
  public PimItem addItem() throws LotusPimException {
    // A new item here is always a LotusPimMailItem bound to this folder's collection.
    return addMessageItem();
  }

  public PimItem getItem(int iIndex) throws LotusPimException {
    return getMessageItem(iIndex);
  }

  public PimItem getItem(String szID) throws LotusPimException {
    return getMessageItem(szID);
  }

  public PimItem getFirstItem() throws LotusPimException {
    return getFirstMessageItem();
  }

  public PimItem getLastItem() throws LotusPimException {
    return getLastMessageItem();
  }

  public PimItem getNextItem() throws LotusPimException {
    return getNextMessageItem();
  }

  public PimItem getPreviousItem() throws LotusPimException {
    return getPreviousMessageItem();
  }
}
