/*
 * Exposes one Domino view as a PimAddressBook. getAddressEntryItems fetches the view's entries and
 * wraps them in a LotusPimAddressEntryItems held behind a proxy, and getItems returns the same
 * result. The cached items object in the field is rebound on every call, so all proxies handed out
 * share one current collection.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
 * An address book over one view, such as the public People view. The subclasses serve the
 * personal book and the two halves of the global book.
 */
public class LotusPimAddressBook extends LotusPimFolder implements PimAddressBook {

  /**
   * Built on the first call and rebound to the current collection on later ones.
   */
  LotusPimAddressEntryItems m_oPimAddressEntryItems;

  /**
   * The view may be null.
   */
  public LotusPimAddressBook(View oLotusView, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusView, oPimSession, oRecycle);
  }

  /**
   * All entries of the view, fetched anew on each call; null without a view.
   */
  public ViewEntryCollection getLotusViewEntryCollection() throws LotusPimException {
    return getLotusMessageItems();
  }

  /**
   * One items object is kept and rebound to a fresh collection on each call, and a new proxy is
   * wrapped around it, so older proxies also see the new collection. Null without a collection.
   */
  public PimAddressEntryItems getAddressEntryItems() throws PimException {
    ViewEntryCollection oViewEntryCollection = getLotusViewEntryCollection();
    // The return comes before the cache is touched, so a book without a view never creates an
    // items object.
    if (oViewEntryCollection == null) {
      return null;
    }

    if (m_oPimAddressEntryItems == null) {
      // The first call creates the shared items object with this folder's session and Recycle.
      m_oPimAddressEntryItems = new LotusPimAddressEntryItems(oViewEntryCollection, getLotusPimSession(), getRecycle());
    }
    else {
      // Later calls reuse that object, so earlier proxies now read the new collection.
      m_oPimAddressEntryItems.setLotusAddressEntryItems(oViewEntryCollection);
    }

    return new LotusPimAddressEntryItemsProxy(m_oPimAddressEntryItems);
  }

  /**
   * Generic PimFolder callers get the same proxy, or null, as getAddressEntryItems.
   */
  public PimItems getItems() throws PimException {
    return getAddressEntryItems();
  }
}
