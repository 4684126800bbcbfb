/*
 * Exposes the entries of a Domino view as address book items through three layers of item
 * interfaces. Every accessor, whether on address entries, message items or plain items, funnels
 * into the getAddressEntryItem, first, last, next and previous methods. Those methods fetch a
 * ViewEntry from the collection, register it with the shared Recycle so it is freed with the
 * session's other handles, and turn it into an item through the overridable hook. The filter is
 * made lazily and lives as long as the list, and updateFilters lets it run its search. Next and
 * previous follow the collection's single cursor, so positional reads from different callers
 * interleave.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * The entries of an address book view, walked with the collection's cursor. Each entry becomes a
 * read-only LotusPimAddressEntryItem; LotusPimPersonalAddressEntryItems overrides the
 * getAppropriateAddressEntryItem hooks to make personal entries and lists instead.
 */
public class LotusPimAddressEntryItems extends LotusPimMessageItems
  implements PimAddressEntryItems {

  /**
   * The order reported while none has been set.
   */
  public static PimFieldType m_oDefaultPimFieldType = PimFieldType.NAME;

  /**
   * Created on first use and kept, so its criteria also apply after the items are rebound to a new
   * collection.
   */
  private LotusPimAddressEntryItemFilter m_oPimAddressEntryItemFilter;

  public LotusPimAddressEntryItems(ViewEntryCollection oViewEntryCollection, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oViewEntryCollection, oPimSession, oRecycle);
  }

  public void setLotusAddressEntryItems(ViewEntryCollection oViewEntryCollection) throws LotusPimException {
    // Only the collection changes. m_oPimAddressEntryItemFilter and its criteria stay as they are
    // and are applied to the new collection at the next updateFilters.
    setLotusMessageItems(oViewEntryCollection);
  }

  /**
   * Runs the filter's search before the collection is read.
   */
  public void updateFilters() throws LotusPimException {
    // Without a filter there is nothing to apply, and the collection is read as the view gives it.
    if (m_oPimAddressEntryItemFilter != null) {
      m_oPimAddressEntryItemFilter.update();
    }
  }

  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws LotusPimException {
    if (m_oPimAddressEntryItemFilter == null) {
      // Made once. Later calls, and getMessageItemFilter, return this same instance, so criteria
      // set through either accessor accumulate on one filter.
      m_oPimAddressEntryItemFilter = new LotusPimAddressEntryItemFilter(this, getLotusPimSession(), getRecycle());
    }
    return m_oPimAddressEntryItemFilter;
  }

  public PimMessageItemFilter getMessageItemFilter() throws LotusPimException {
    return getAddressEntryItemFilter();
  }

  /**
   * The public directory takes no new entries through this back end (code 12, as for the merged
   * global list). LotusPimPersonalAddressEntryItems overrides it.
   */
  public PimAddressEntryItem addAddressEntryItem() throws LotusPimException {
    // addMessageItem and addItem route here, so they fail with the same code unless a subclass
    // overrides this method.
    throw new LotusPimException(12L);
  }

  /**
   * Nothing is added to the public directory, as in the merged global list.
   */
  public void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException {
  }

  /**
   * The view's own order is kept.
   */
  public void setOrderBy(PimFieldType[] oFieldTypes) throws LotusPimException {
  }

  /**
   * The item for an entry of the view; null for a row that is not a document.
   */
  public PimAddressEntryItem getAppropriateAddressEntryItem(ViewEntry oViewEntry) throws LotusPimException {
    try {
      // Category and total rows of a view are not documents. Because they give null here, a null
      // from getNextAddressEntryItem can mean such a row as well as the end of the collection.
      if (!oViewEntry.isDocument()) {
        return null;
      }
      return new LotusPimAddressEntryItem(oViewEntry, getLotusPimSession(), getRecycle());
    }
    catch (Exception oException) {
      // NotesException and any other failure, including one from building the item, is wrapped as
      // LotusPimException.
      throw new LotusPimException(oException);
    }
  }

  /**
   * The item for a document found by UNID, whatever its Form: the merged global list drops Group
   * documents itself.
   */
  public PimAddressEntryItem getAppropriateAddressEntryItem(Document oDocument) throws LotusPimException {
    return new LotusPimAddressEntryItem(oDocument, getLotusPimSession(), getRecycle());
  }

  /**
   * Zero-based; getNthEntry counts from 1 and moves the cursor that next and previous use.
   */
  public PimAddressEntryItem getAddressEntryItem(int iIndex) throws LotusPimException {
    try {
      // Example: iIndex 0 asks Domino for entry 1, the first. An index past the end gives a null
      // entry and so a null result.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getNthEntry(iIndex + 1);
      if (oViewEntry == null) {
        return null;
      }
      // The entry is registered before the item is built, so its handle is freed with the session
      // even when the hook throws or returns null for a non-document row.
      getRecycle().add(oViewEntry);
      return getAppropriateAddressEntryItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The ID is the document's UNID. Domino throws for a UNID it does not know, so any failure gives
   * null, as in LotusPimPersonalAddressEntryItems.
   */
  public PimAddressEntryItem getAddressEntryItem(String szID) throws LotusPimException {
    try {
      // getLotusDatabase comes from the message list. Without a database there is nowhere to look
      // the UNID up.
      Database oLotusDatabase = getLotusDatabase();
      if (oLotusDatabase == null) {
        return null;
      }
      Document oDocument = oLotusDatabase.getDocumentByUNID(szID);
      if (oDocument == null) {
        return null;
      }
      getRecycle().add(oDocument);
      return getAppropriateAddressEntryItem(oDocument);
    }
    catch (Exception oException) {
      // Every exception here, including any from getAppropriateAddressEntryItem, becomes null
      // rather than LotusPimException.
      return null;
    }
  }

  public PimAddressEntryItem getFirstAddressEntryItem() throws LotusPimException {
    try {
      // This sets the collection's current entry to the first one, so a following
      // getNextAddressEntryItem continues from there.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getFirstEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateAddressEntryItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getLastAddressEntryItem() throws LotusPimException {
    try {
      // This sets the current entry to the last one, so getPreviousAddressEntryItem can walk
      // backwards from here.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getLastEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateAddressEntryItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getNextAddressEntryItem() throws LotusPimException {
    try {
      // This steps from the collection's current entry and gives null once the last entry has been
      // passed.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getNextEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateAddressEntryItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getPreviousAddressEntryItem() throws LotusPimException {
    try {
      // This steps back from the current entry and gives null before the first entry.
      ViewEntry oViewEntry = getLotusViewEntryCollection().getPrevEntry();
      if (oViewEntry == null) {
        return null;
      }
      getRecycle().add(oViewEntry);
      return getAppropriateAddressEntryItem(oViewEntry);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  // The message item and PimItems accessors all go through the address entry methods, so the
  // overrides of the personal subclass serve them too.

  public PimMessageItem addMessageItem() throws LotusPimException {
    return addAddressEntryItem();
  }

  public PimMessageItem getMessageItem(int iIndex) throws LotusPimException {
    return getAddressEntryItem(iIndex);
  }

  public PimMessageItem getMessageItem(String szID) throws LotusPimException {
    return getAddressEntryItem(szID);
  }

  public PimMessageItem getFirstMessageItem() throws LotusPimException {
    return getFirstAddressEntryItem();
  }

  public PimMessageItem getLastMessageItem() throws LotusPimException {
    return getLastAddressEntryItem();
  }

  public PimMessageItem getNextMessageItem() throws LotusPimException {
    return getNextAddressEntryItem();
  }

  public PimMessageItem getPreviousMessageItem() throws LotusPimException {
    return getPreviousAddressEntryItem();
  }

  public PimItem addItem() throws LotusPimException {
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
