/*
 * Represents one new member of a distribution list, holding only a name and an email address, and
 * adds itself to the owning member collection when update() is called. The email and name
 * accessors keep their values, and last name is an alias for name. Every other method that returns
 * a value returns null, and every other setter, as well as delete and send, does nothing.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.Date;

public class LotusPimNewPersonalDistListMemberItem
  implements PimAddressEntryItem
{
  /**
   * The collection this member joins; it is set once by the constructor and used only by update(),
   * which dereferences it, so it must not be null when update() runs.
   */
  private LotusPimDistListMemberItems m_oPimDistListMemberItems = null;
  /**
   * Name and email start as "", so their getters return an empty string rather than null before
   * any setter runs.
   */
  private String m_szName = "";
  private String m_szEmailAddress = "";

  public LotusPimNewPersonalDistListMemberItem(LotusPimDistListMemberItems oPimDistListMemberItems)
  {
    this.m_oPimDistListMemberItems = oPimDistListMemberItems;
  }

  public void delete() throws PimException
  {
    // do nothing at this point
  }

  public void delete(boolean bDeleteAll) throws PimException
  {
    // do nothing at this point
  }

  public PimMessageItem forward() throws PimException
  {
    return null;
  }

  public String getBusinessCity() throws PimException
  {
    return null;
  }

  public String getBusinessCountry() throws PimException
  {
    return null;
  }

  public String getBusinessFaxNumber() throws PimException
  {
    return null;
  }

  public String getBusinessState() throws PimException
  {
    return null;
  }

  public String getBusinessStreet() throws PimException
  {
    return null;
  }

  public String getBusinessTelephoneNumber() throws PimException
  {
    return null;
  }

  public String getBusinessZip() throws PimException
  {
    return null;
  }

  public PimBusyStatusType getBusyStatusType(Date oStartDate,
                                             Date oEndDate,
                                             int nRange) throws PimException
  {
    return null;
  }

  public String getCompanyName() throws PimException
  {
    return null;
  }

  public String getEmailAddress() throws PimException
  {
    return this.m_szEmailAddress;
  }

  public PimFieldItems getFieldItems() throws PimException
  {
    return null;
  }

  public String getFirstName() throws PimException
  {
    return null;
  }

  public String getAlternateFullName() throws PimException
  {
    return null;
  }

  public String getHomeCity() throws PimException
  {
    return null;
  }

  public String getHomeCountry() throws PimException
  {
    return null;
  }

  public String getHomeState() throws PimException
  {
    return null;
  }

  public String getHomeStreet() throws PimException
  {
    return null;
  }

  public String getHomeTelephoneNumber() throws PimException
  {
    return null;
  }

  public String getHomeZip() throws PimException
  {
    return null;
  }

  public String getID() throws PimException
  {
    return null;
  }

  /**
   * Last name and name are the same field: setLastName("Team") makes both getName() and
   * getLastName() return "Team".
   */
  public String getLastName() throws PimException
  {
    return this.getName();
  }

  public PimAddressEntryItems getMembers() throws PimException
  {
    return null;
  }

  public String getMobileTelephoneNumber() throws PimException
  {
    return null;
  }

  public String getName() throws PimException
  {
    return this.m_szName;
  }

  public PimRecipientItems getRecipientItems() throws PimException
  {
    return null;
  }

  public String getTitle() throws PimException
  {
    return null;
  }

  public void send() throws PimException
  {
    // do nothing at this point
  }

  public void setBusinessCity(String value) throws PimException
  {
  }

  public void setBusinessCountry(String value) throws PimException
  {
  }

  public void setBusinessFaxNumber(String value) throws PimException
  {
  }

  public void setBusinessState(String value) throws PimException
  {
  }

  public void setBusinessStreet(String value) throws PimException
  {
  }

  public void setBusinessTelephoneNumber(String value) throws PimException
  {
  }

  public void setBusinessZip(String value) throws PimException
  {
  }

  public void setCompanyName(String value) throws PimException
  {
  }

  public void setFirstName(String value) throws PimException
  {
  }

  public void setAlternateFullName(String value) throws PimException
  {
  }

  public void setHomeCity(String value) throws PimException
  {
  }

  public void setHomeCountry(String value) throws PimException
  {
  }

  public void setHomeState(String value) throws PimException
  {
  }

  public void setHomeStreet(String value) throws PimException
  {
  }

  public void setHomeTelephoneNumber(String value) throws PimException
  {
  }

  public void setHomeZip(String value) throws PimException
  {
  }

  public void setLastName(String value) throws PimException
  {
    this.setName(value);
  }

  public void setMobileTelephoneNumber(String value) throws PimException
  {
  }

  /**
   * Unlike the other setters, this one declares no exception; setLastName delegates to it.
   */
  public void setName(String value)
  {
    this.m_szName = value;
  }

  public void setEmailAddress(String value) throws PimException
  {
    this.m_szEmailAddress = value;
  }

  public void setTitle(String value) throws PimException
  {
  }

  /**
   * Each call passes this same object to addAddressEntryItem again, so calling update() twice
   * hands it over twice; because the object is passed by reference, setters called afterwards
   * still change what the collection holds.
   */
  public void update() throws PimException
  {
    // now add me to the dist list
    this.m_oPimDistListMemberItems.addAddressEntryItem(this);
  }

  /**
   * A member has no members of its own here, so this returns null rather than a collection.
   */
  public PimAddressEntryItems addMembers() throws PimException
  {
    return null;
  }
}
