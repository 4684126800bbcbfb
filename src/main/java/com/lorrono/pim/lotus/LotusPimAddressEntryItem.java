/*
 * Wraps one Domino document, reached through LotusPimMessageItem from a view entry, a document or
 * a view entry collection, as an address entry. Most getters go through one of two private
 * getItemString helpers. The one-item form returns that item's text, and the three-item form walks
 * a chain of item names with hasItem and returns "" when none is present. getName instead takes
 * the first FullName value, or the first ListName value for a group. Each getter rethrows any
 * failure as LotusPimException.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * A Person entry of the public directory. Its getters read the Person items, with the same
 * fallbacks as LotusPimOldPersonalAddressEntryItem. The public directory is read-only here, so the
 * setters, update() and delete() change nothing; the personal subclasses save and remove through
 * superUpdate() and superDelete().
 */
public class LotusPimAddressEntryItem extends LotusPimMessageItem implements PimAddressEntryItem {

  /**
   * getName reads this item, and it is also the last fallback of getEmailAddress.
   */
  public static final String FULL_NAME = "FullName";
  public static final String MAIL_FILE = "MailFile";

  /**
   * All three constructors hand their source to LotusPimMessageItem, and the getters here read
   * through its getLotusDocument.
   */
  public LotusPimAddressEntryItem(ViewEntry oLotusViewEntry, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusViewEntry, oPimSession, oRecycle);
  }

  public LotusPimAddressEntryItem(Document oLotusDocument, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusDocument, oPimSession, oRecycle);
  }

  public LotusPimAddressEntryItem(ViewEntryCollection oViewEntryCollection, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oViewEntryCollection, oPimSession, oRecycle);
  }

  /**
   * The common name of the first FullName value, so "CN=Ann Lee/O=Acme" gives "Ann Lee". This is
   * what Session.getCommonUserName() returns for the owner of the Person document. A Group
   * document of the public Groups view, which a list member may name, has no FullName: its name is
   * its ListName, as in LotusPimOldDistributionListItem.
   */
  public String getName() throws LotusPimException {
    try {
      Document oDocument = getLotusDocument();
      // An absent FullName gives an empty Vector, which sends control to the ListName branch.
      Vector vFullNames = oDocument.getItemValue(FULL_NAME);
      if (vFullNames.isEmpty()) {
        Vector vListNames = oDocument.getItemValue(LotusPimOldDistributionListItem.LIST_NAME);
        // Only the first ListName value is used, and "" is returned when neither name item exists.
        return vListNames.isEmpty() ? "" : (String)vListNames.elementAt(0);
      }
      // Only the first FullName value is used; the cast to String assumes that value is text.
      return LotusPimUtility.getCommonName((String)vFullNames.elementAt(0));
    }
    catch (Exception oException) {
      // This also wraps a ClassCastException from a non-text first value.
      throw new LotusPimException(oException);
    }
  }

  /**
   * The path of the user's mail database, as DbDirectory.openDatabase takes it.
   */
  public String getMailFileName() throws LotusPimException {
    // Goes through the one-item helper, so a document without MailFile gives "".
    return getItemString(MAIL_FILE);
  }

  /**
   * Saves the document as LotusPimMessageItem does, for the personal entries.
   */
  public void superUpdate() throws LotusPimException {
    // Calling super skips this class's empty update(), and it is this class's only route to
    // LotusPimMessageItem's save.
    super.update();
  }

  /**
   * Removes the document as LotusPimMessageItem does, for the personal entries.
   */
  public void superDelete() throws LotusPimException {
    // Likewise, this skips the empty delete() below to reach LotusPimMessageItem's delete.
    super.delete();
  }

  /**
   * The public directory is not changed through this back end.
   */
  public void update() throws LotusPimException {
  }

  public void delete() throws LotusPimException {
  }

  /**
   * A reply document addressed to no one yet, sent on as a mail.
   */
  public PimMessageItem forward() throws LotusPimException {
    try {
      // A null document is passed on as a null result rather than as an exception.
      Document oForwardDocument = this.returnForwardDocument();
      if (oForwardDocument == null) {
        return null;
      }
      // The subject is "FW: " plus getName, so FullName "CN=A B/O=C" gives "FW: A B".
      oForwardDocument.replaceItemValue("Subject", new StringBuffer().append("FW: ").append(getName()).toString());
      // The mail shares this entry's session and Recycle.
      return new LotusPimMailItem(oForwardDocument, getLotusPimSession(), getRecycle());
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * A person has no members. LotusPimNewPersonalAddressEntryItem overrides addMembers() to turn a
   * new entry into a list.
   */
  public PimAddressEntryItems addMembers() throws LotusPimException {
    return null;
  }

  public PimAddressEntryItems getMembers() throws LotusPimException {
    return null;
  }

  /**
   * No free time lookup is made from the directory, as for the other entries.
   */
  public PimBusyStatusType getBusyStatusType(Date oStartDate, Date oEndDate, int iInterval) throws LotusPimException {
    // The result is null whatever the dates and interval.
    return null;
  }

  // Getters: the items that LotusPimOldPersonalAddressEntryItem writes.

  public String getAlternateFullName() throws LotusPimException {
    return getItemString("AltFullName");
  }

  /**
   * InternetAddress, then MailAddress, then FullName, then "".
   */
  public String getEmailAddress() throws LotusPimException {
    // A document with only MailAddress "x" gives "x". With only FullName "CN=A B/O=C" it gives the
    // full text "CN=A B/O=C", not the common name.
    return getItemString("InternetAddress", "MailAddress", FULL_NAME);
  }

  public String getFirstName() throws LotusPimException {
    return getItemString("FirstName");
  }

  public String getLastName() throws LotusPimException {
    return getItemString("LastName");
  }

  public String getTitle() throws LotusPimException {
    return getItemString("JobTitle");
  }

  public String getCompanyName() throws LotusPimException {
    return getItemString("CompanyName");
  }

  public String getBusinessCity() throws LotusPimException {
    // The business fields read the Office items.
    return getItemString("officecity");
  }

  public String getBusinessCountry() throws LotusPimException {
    return getItemString("officecountry");
  }

  public String getBusinessFaxNumber() throws LotusPimException {
    return getItemString("OfficeFAXPhoneNumber");
  }

  public String getBusinessState() throws LotusPimException {
    return getItemString("OfficeState");
  }

  /**
   * OfficeStreetAddress, then BusinessAddress.
   */
  public String getBusinessStreet() throws LotusPimException {
    // The null third name ends the chain after two names, so the result is "" when neither item
    // exists.
    return getItemString("OfficeStreetAddress", "BusinessAddress", null);
  }

  public String getBusinessTelephoneNumber() throws LotusPimException {
    return getItemString("OfficePhoneNumber");
  }

  public String getBusinessZip() throws LotusPimException {
    return getItemString("OfficeZIP");
  }

  public String getHomeCity() throws LotusPimException {
    // The home fields read the unprefixed items City, State, Zip, country, StreetAddress and
    // PhoneNumber.
    return getItemString("City");
  }

  public String getHomeCountry() throws LotusPimException {
    return getItemString("country");
  }

  public String getHomeState() throws LotusPimException {
    return getItemString("State");
  }

  /**
   * StreetAddress, then HomeAddress.
   */
  public String getHomeStreet() throws LotusPimException {
    return getItemString("StreetAddress", "HomeAddress", null);
  }

  public String getHomeTelephoneNumber() throws LotusPimException {
    return getItemString("PhoneNumber");
  }

  public String getHomeZip() throws LotusPimException {
    return getItemString("Zip");
  }

  public String getMobileTelephoneNumber() throws LotusPimException {
    return getItemString("CellPhoneNumber");
  }

  // Setters: the public directory is read-only here, so the values are discarded. The personal
  // subclasses write the items.

  public void setName(String szValue) throws LotusPimException {
  }

  public void setAlternateFullName(String szValue) throws LotusPimException {
  }

  /**
   * getEmailAddress keeps reading whatever the document already holds.
   */
  public void setEmailAddress(String szValue) throws LotusPimException {
  }

  public void setFirstName(String szValue) throws LotusPimException {
  }

  public void setLastName(String szValue) throws LotusPimException {
  }

  public void setTitle(String szValue) throws LotusPimException {
  }

  public void setCompanyName(String szValue) throws LotusPimException {
  }

  public void setBusinessCity(String szValue) throws LotusPimException {
  }

  public void setBusinessCountry(String szValue) throws LotusPimException {
  }

  public void setBusinessFaxNumber(String szValue) throws LotusPimException {
  }

  public void setBusinessState(String szValue) throws LotusPimException {
  }

  public void setBusinessStreet(String szValue) throws LotusPimException {
  }

  public void setBusinessTelephoneNumber(String szValue) throws LotusPimException {
  }

  public void setBusinessZip(String szValue) throws LotusPimException {
  }

  public void setHomeCity(String szValue) throws LotusPimException {
  }

  public void setHomeCountry(String szValue) throws LotusPimException {
  }

  public void setHomeState(String szValue) throws LotusPimException {
  }

  public void setHomeStreet(String szValue) throws LotusPimException {
  }

  public void setHomeTelephoneNumber(String szValue) throws LotusPimException {
  }

  public void setHomeZip(String szValue) throws LotusPimException {
  }

  public void setMobileTelephoneNumber(String szValue) throws LotusPimException {
  }

  /**
   * The item's text, or "" when the document lacks it.
   */
  private String getItemString(String szItem) throws LotusPimException {
    try {
      // getItemValueString returns the first value of a multi-valued item as text.
      return getLotusDocument().getItemValueString(szItem);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The first of the items that the document has, or "" when it has none of them.
   */
  private String getItemString(String szItem, String szFallback, String szLastFallback) throws LotusPimException {
    try {
      Document oDocument = getLotusDocument();
      // Presence is tested with hasItem, not for an empty value. So InternetAddress "" with
      // MailAddress "x" returns "", and the fallback is never reached.
      if (oDocument.hasItem(szItem)) {
        return oDocument.getItemValueString(szItem);
      }
      if (oDocument.hasItem(szFallback)) {
        return oDocument.getItemValueString(szFallback);
      }
      // The null check lets two-name chains pass null as the last name without calling
      // hasItem(null).
      if (szLastFallback != null && oDocument.hasItem(szLastFallback)) {
        return oDocument.getItemValueString(szLastFallback);
      }
      return "";
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }
}
