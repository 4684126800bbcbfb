/*
 * Scans address book views entry by entry to match a name. Every view lookup goes through
 * findEntry, which walks all entries and tests each document with isNamedBy. All collections,
 * entries and documents opened along the way go into the caller's recycle list. That includes the
 * entry that is returned, so recycling that list also ends the returned entry and any item built
 * on it.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.lotus.recycle.DefaultRecycle;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.Session;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * Lookups of names in the address books: the current user's Person entry, and the entry that a
 * stored distribution list member string stands for.
 */
public class LotusPimUtility {

  /**
   * The current user's entry of the public People view: the one whose name is the session's
   * common user name. Null when there is no People view or no such entry.
   */
  public static PimAddressEntryItem getAddressEntryItem(Session oSession, LotusPimSession oPimSession, DefaultRecycle oRecycle)
    throws LotusPimException {
    try {
      // A session without a public People view gives null here and not an exception.
      View oLotusView = oPimSession.getLotusPublicAddressBookPeopleView();
      if (oLotusView == null) {
        return null;
      }
      ViewEntryCollection oCollection = oLotusView.getAllEntries();
      // Added before the scan starts, so the collection is released with the caller's list even
      // when nothing is found.
      oRecycle.add(oCollection);
      String szCommonUserName = oSession.getCommonUserName();

      // The entries come from a collection, so the item can reach its database through the
      // entry's parent.
      ViewEntry oViewEntry = oCollection.getFirstEntry();
      while (oViewEntry != null) {
        oRecycle.add(oViewEntry);
        LotusPimAddressEntryItem oPimAddressEntryItem = new LotusPimAddressEntryItem(oViewEntry, oPimSession, oRecycle);
        // Unlike findEntry, this comparison is exact and case-sensitive, and it checks only the
        // item's name against the session's common user name.
        if (oPimAddressEntryItem.getName().equals(szCommonUserName)) {
          return oPimAddressEntryItem;
        }
        // Non-matching entries remain in the recycle list until it is recycled.
        oViewEntry = oCollection.getNextEntry();
      }
      return null;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The entry of the public People view, or else of the Groups view, that the string names; null
   * when neither has one.
   */
  public static ViewEntry checkIfInPublicAddressBook(String szName, LotusPimSession oPimSession, Recycle oRecycle)
    throws LotusPimException {
    try {
      // People are searched first, so a person and a group with the same name give the person.
      ViewEntry oViewEntry = findEntry(szName, oPimSession.getLotusPublicAddressBookPeopleView(), oRecycle);
      if (oViewEntry == null) {
        oViewEntry = findEntry(szName, oPimSession.getLotusPublicAddressBookGroupView(), oRecycle);
      }
      return oViewEntry;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The entry of the mail file's ($Contacts) view, a person or a list, that the string names; null
   * when there is none.
   */
  public static ViewEntry checkIfInPersonalAddressBook(String szName, LotusPimSession oPimSession, Recycle oRecycle)
    throws LotusPimException {
    try {
      return findEntry(szName, oPimSession.getLotusPersonalAddressBookView(), oRecycle);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The common name part of a Notes name: "CN=Ann Lee/O=Acme" and "Ann Lee/Acme" give "Ann Lee",
   * and a plain name stays as it is.
   */
  static String getCommonName(String szName) {
    // Only the part before the first slash is kept, and the "CN=" prefix is checked without regard
    // to case: "cn=Ann Lee/Sales/Acme" gives "Ann Lee".
    String szCommonName = szName;
    int iSlash = szCommonName.indexOf('/');
    if (iSlash >= 0) {
      szCommonName = szCommonName.substring(0, iSlash);
    }
    if (szCommonName.regionMatches(true, 0, "CN=", 0, 3)) {
      szCommonName = szCommonName.substring(3);
    }
    return szCommonName;
  }

  /**
   * Walks the view's entries. A member string is what the list writers store: an e-mail address
   * or, without one, a name, so each way a document can be named is compared.
   */
  private static ViewEntry findEntry(String szName, View oLotusView, Recycle oRecycle) throws NotesException {
    // A missing view, such as an absent Groups view, simply means no entry.
    if (oLotusView == null) {
      return null;
    }
    // The entry is taken from a collection, because the items built on it cast its parent to one.
    ViewEntryCollection oCollection = oLotusView.getAllEntries();
    oRecycle.add(oCollection);
    ViewEntry oViewEntry = oCollection.getFirstEntry();
    while (oViewEntry != null) {
      oRecycle.add(oViewEntry);
      Document oDocument = oViewEntry.getDocument();
      // Every document read is added, matched or not, so a long view adds many objects to the
      // caller's list.
      oRecycle.add(oDocument);
      if (isNamedBy(oDocument, szName)) {
        return oViewEntry;
      }
      oViewEntry = oCollection.getNextEntry();
    }
    return null;
  }

  /**
   * True when a FullName value, its common name, InternetAddress, MailAddress or a ListName value
   * equals the name, without regard to case.
   */
  private static boolean isNamedBy(Document oDocument, String szName) throws NotesException {
    Vector vFullNames = oDocument.getItemValue(LotusPimAddressEntryItem.FULL_NAME);
    for (int i = 0; i < vFullNames.size(); i++) {
      String szFullName = (String)vFullNames.elementAt(i);
      // "ann lee" matches the FullName "CN=Ann Lee/O=Acme" through its common name, even though it
      // does not equal the full value.
      if (szName.equalsIgnoreCase(szFullName) || szName.equalsIgnoreCase(getCommonName(szFullName))) {
        return true;
      }
    }
    // These are single-value reads; a document without the item cannot match here.
    if (szName.equalsIgnoreCase(oDocument.getItemValueString("InternetAddress"))
        || szName.equalsIgnoreCase(oDocument.getItemValueString("MailAddress"))) {
      return true;
    }
    // This lets a list entry be found by its list name, as a person is found by FullName.
    Vector vListNames = oDocument.getItemValue(LotusPimOldDistributionListItem.LIST_NAME);
    for (int i = 0; i < vListNames.size(); i++) {
      if (szName.equalsIgnoreCase((String)vListNames.elementAt(i))) {
        return true;
      }
    }
    return false;
  }
}
