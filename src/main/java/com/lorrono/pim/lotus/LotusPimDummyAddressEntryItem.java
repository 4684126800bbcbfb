/*
 * Stands in for an address entry that exists only as a member string. Both the name and the e-mail
 * address return that string, so writing the members back reproduces it. Every other text getter
 * returns the empty string rather than null. Every document-based action returns null or does
 * nothing. ID, update, delete and most setters are left to the subclass.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;

/**
 * An address entry known only by a string, such as a list member found in neither address book.
 * It has no document: the string is its name and its e-mail address, so a list rewrites it as it
 * was, and every other field reads as "". The subclass decides its ID, update, delete and setters.
 */
public abstract class LotusPimDummyAddressEntryItem extends LotusPimItem implements PimAddressEntryItem {

  /**
   * Never changed after construction, since setName and setAlternateFullName ignore their values.
   */
  private String m_szMemberString;

  public LotusPimDummyAddressEntryItem(String szMemberString, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_szMemberString = szMemberString;
  }

  public String getName() throws LotusPimException {
    return m_szMemberString;
  }

  public String getEmailAddress() throws LotusPimException {
    // This is the same string as the name, whether or not it has the form of an address.
    return m_szMemberString;
  }

  /**
   * There is no document, so there are no fields.
   */
  public PimFieldItems getFieldItems() throws LotusPimException {
    return null;
  }

  public void delete(boolean bDeleteAll) throws PimException {
    // Passes to the subclass's delete(); bDeleteAll has no effect.
    delete();
  }

  /**
   * A bare string can be neither forwarded nor sent, and has no recipients or members.
   */
  public PimMessageItem forward() throws LotusPimException {
    return null;
  }

  /**
   * Nothing is sent, and no error is raised.
   */
  public void send() throws LotusPimException {
  }

  public PimRecipientItems getRecipientItems() throws LotusPimException {
    return null;
  }

  public PimAddressEntryItems getMembers() throws LotusPimException {
    // This returns null, not an empty list, so callers of getMembers and addMembers must check for
    // null.
    return null;
  }

  public PimAddressEntryItems addMembers() throws LotusPimException {
    return null;
  }

  public PimBusyStatusType getBusyStatusType(Date oStartDate, Date oEndDate, int iInterval) throws LotusPimException {
    // No busy time is looked up for any range or interval; callers always get null.
    return null;
  }

  /**
   * The string is kept as it was given.
   */
  public void setName(String szValue) throws LotusPimException {
  }

  /**
   * Ignored like setName, so getAlternateFullName keeps returning the empty string.
   */
  public void setAlternateFullName(String szValue) throws LotusPimException {
  }

  /**
   * The text getters below return the empty string, never null, for every field except the name
   * and the e-mail address.
   */
  public String getAlternateFullName() throws LotusPimException { return ""; }
  public String getFirstName() throws LotusPimException { return ""; }
  public String getLastName() throws LotusPimException { return ""; }
  public String getTitle() throws LotusPimException { return ""; }
  public String getCompanyName() throws LotusPimException { return ""; }
  public String getBusinessCity() throws LotusPimException { return ""; }
  public String getBusinessCountry() throws LotusPimException { return ""; }
  public String getBusinessFaxNumber() throws LotusPimException { return ""; }
  public String getBusinessState() throws LotusPimException { return ""; }
  public String getBusinessStreet() throws LotusPimException { return ""; }
  public String getBusinessTelephoneNumber() throws LotusPimException { return ""; }
  public String getBusinessZip() throws LotusPimException { return ""; }
  public String getHomeCity() throws LotusPimException { return ""; }
  public String getHomeCountry() throws LotusPimException { return ""; }
  public String getHomeState() throws LotusPimException { return ""; }
  public String getHomeStreet() throws LotusPimException { return ""; }
  public String getHomeTelephoneNumber() throws LotusPimException { return ""; }
  public String getHomeZip() throws LotusPimException { return ""; }
  public String getMobileTelephoneNumber() throws LotusPimException { return ""; }
}
