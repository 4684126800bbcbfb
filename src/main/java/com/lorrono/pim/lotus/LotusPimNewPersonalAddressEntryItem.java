/*
 * Holds the fields of a new personal address entry in memory and writes them to a Lotus document
 * only when update() is called. Every field starts as an empty string, and setters just assign, so
 * nothing reaches the document before update(). Calling addMembers() creates a member collection
 * bound to this entry. From then on isThisDistListItem() is true, and update() stores the members
 * instead of the person fields. Both branches of update() end with superUpdate() from the parent
 * class, except the member branch when the name is blank.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

public class LotusPimNewPersonalAddressEntryItem
  extends LotusPimAddressEntryItem
{
  /**
   * Every text field starts as "", so getName() and update() never see null unless a setter stores
   * one.
   */
  private String m_szBusinessCity = "";
  private String m_szBusinessCountry = "";
  private String m_szBusinessFaxNumber = "";
  private String m_szBusinessState = "";
  private String m_szBusinessStreet = "";
  private String m_szBusinessTelephoneNumber = "";
  private String m_szBusinessZip = "";
  private String m_szCompanyName = "";
  private String m_szEmailAddress = "";
  private String m_szFirstName = "";
  private String m_szHomeCity = "";
  private String m_szHomeCountry = "";
  private String m_szHomeState = "";
  private String m_szHomeStreet = "";
  private String m_szHomeTelephoneNumber = "";
  private String m_szHomeZip = "";
  private String m_szLastName = "";
  private String m_szMobileTelephoneNumber = "";
  private String m_szTitle = "";
  /**
   * Created on the first addMembers() call and kept afterwards; its presence is what switches
   * update() to the distribution list branch.
   */
  private LotusPimNewDistListMemberItems m_oPimNewDistListMemberItems = null;

  /**
   * Passes the view entry collection, session and recycle helper straight to the parent; no field
   * of this class is set here.
   */
  public LotusPimNewPersonalAddressEntryItem(lotus.domino.ViewEntryCollection oLotusViewEntryCollection,LotusPimSession oLotusPimSession,Recycle oRecycle)
  {
    super(oLotusViewEntryCollection,oLotusPimSession,oRecycle);
  }

  /**
   * Returns the same member collection on every call and creates it only once, with this entry as
   * its owner, so members added through separate calls land in one collection.
   */
  public com.lorrono.pim.interfaces.PimAddressEntryItems addMembers() throws LotusPimException
  {
    if (this.m_oPimNewDistListMemberItems == null)
    {
      this.m_oPimNewDistListMemberItems = new LotusPimNewDistListMemberItems(this.getLotusPimSession(),this.getRecycle(),this);
    }

    return this.m_oPimNewDistListMemberItems;
  }

  public String getBusinessCity() throws LotusPimException
  {
    return this.m_szBusinessCity;
  }

  public String getBusinessCountry() throws LotusPimException
  {
    return this.m_szBusinessCountry;
  }

  public String getBusinessFaxNumber() throws LotusPimException
  {
    return this.m_szBusinessFaxNumber;
  }

  public String getBusinessState() throws LotusPimException
  {
    return this.m_szBusinessState;
  }

  public String getBusinessStreet() throws LotusPimException
  {
    return this.m_szBusinessStreet;
  }

  public String getBusinessTelephoneNumber() throws LotusPimException
  {
    return this.m_szBusinessTelephoneNumber;
  }

  public String getBusinessZip() throws LotusPimException
  {
    return this.m_szBusinessZip;
  }

  public String getCompanyName() throws LotusPimException
  {
    return this.m_szCompanyName;
  }

  public String getEmailAddress() throws LotusPimException
  {
    return this.m_szEmailAddress;
  }

  public String getFirstName() throws LotusPimException
  {
    return this.m_szFirstName;
  }

  public String getHomeCity() throws LotusPimException
  {
    return this.m_szHomeCity;
  }

  public String getHomeCountry() throws LotusPimException
  {
    return this.m_szHomeCountry;
  }

  public String getHomeState() throws LotusPimException
  {
    return this.m_szHomeState;
  }

  public String getHomeStreet() throws LotusPimException
  {
    return this.m_szHomeStreet;
  }

  public String getHomeTelephoneNumber() throws LotusPimException
  {
    return this.m_szHomeTelephoneNumber;
  }

  public String getHomeZip() throws LotusPimException
  {
    return this.m_szHomeZip;
  }

  public String getLastName() throws LotusPimException
  {
    return this.m_szLastName;
  }

  /* full name built from first and last name */
  public String getName() throws LotusPimException
  {
    // Joins the two names with one space and no trimming: "Ann" and "Lee" give "Ann Lee", the
    // defaults give " ", and a null first name is appended as the text "null".
    return new StringBuffer().append(getFirstName()).append(" ").append(getLastName()).toString();
  }

  public String getMobileTelephoneNumber() throws LotusPimException
  {
    return this.m_szMobileTelephoneNumber;
  }

  public String getTitle() throws LotusPimException
  {
    return this.m_szTitle;
  }

  /**
   * Each setter stores the value as given, null included, with no check and no document access;
   * the value is written only when update() runs.
   */
  public void setBusinessCity(String value) throws LotusPimException
  {
    this.m_szBusinessCity = value;
  }

  public void setBusinessCountry(String value) throws LotusPimException
  {
    this.m_szBusinessCountry = value;
  }

  public void setBusinessFaxNumber(String value) throws LotusPimException
  {
    this.m_szBusinessFaxNumber = value;
  }

  public void setBusinessState(String value) throws LotusPimException
  {
    this.m_szBusinessState = value;
  }

  public void setBusinessStreet(String value) throws LotusPimException
  {
    this.m_szBusinessStreet = value;
  }

  public void setBusinessTelephoneNumber(String value) throws LotusPimException
  {
    this.m_szBusinessTelephoneNumber = value;
  }

  public void setBusinessZip(String value) throws LotusPimException
  {
    this.m_szBusinessZip = value;
  }

  public void setCompanyName(String value) throws LotusPimException
  {
    this.m_szCompanyName = value;
  }

  public void setEmailAddress(String value) throws LotusPimException
  {
    this.m_szEmailAddress = value;
  }

  public void setFirstName(String value) throws LotusPimException
  {
    this.m_szFirstName = value;
  }

  public void setHomeCity(String value) throws LotusPimException
  {
    this.m_szHomeCity = value;
  }

  public void setHomeCountry(String value) throws LotusPimException
  {
    this.m_szHomeCountry = value;
  }

  public void setHomeState(String value) throws LotusPimException
  {
    this.m_szHomeState = value;
  }

  public void setHomeStreet(String value) throws LotusPimException
  {
    this.m_szHomeStreet = value;
  }

  public void setHomeTelephoneNumber(String value) throws LotusPimException
  {
    this.m_szHomeTelephoneNumber = value;
  }

  public void setHomeZip(String value) throws LotusPimException
  {
    this.m_szHomeZip = value;
  }

  public void setLastName(String value) throws LotusPimException
  {
    this.m_szLastName = value;
  }

  public void setMobileTelephoneNumber(String value) throws LotusPimException
  {
    this.m_szMobileTelephoneNumber = value;
  }

  public void setTitle(String value) throws LotusPimException
  {
    this.m_szTitle = value;
  }

  /**
   * True only after addMembers() has been called at least once; nothing in this class clears the
   * field again.
   */
  public boolean isThisDistListItem()
  {
    if (this.m_oPimNewDistListMemberItems != null)
    {
      return true;
    }

    return false;
  }

  /**
   * Writes the entry and then calls superUpdate(); any exception, including a LotusPimException
   * from the member items, is wrapped in a new LotusPimException.
   */
  public void update() throws LotusPimException
  {
    try
    {
      // 1. check to see if this has a list or not
      if (this.isThisDistListItem())
      {
        // 1.1 if member properties exist then test
        // getName() joins the first and last names with a space, so " " means no name.
        if ( (this.getName() != null) &&
            (!this.getName().trim().equals("")) )
        {
          // 1.1.1 should not have members assigned without this
          this.m_oPimNewDistListMemberItems.update();
        }
        else
        {
          // nothing to store without a name
          return;
        }
      }
      else
      {
        // get the lotus document to update
        lotus.domino.Document oLotusDocument = this.getLotusDocument();

        // Form and Type are both set to "Person", and $Revisions is set to the current time
        // through the session, before the contact fields are written.
        oLotusDocument.replaceItemValue("Form","Person");
        oLotusDocument.replaceItemValue("$Revisions",this.getLotusSession().createDateTime(new java.util.Date()));

        // ExcludeFromView gets a two-element list, "A" then "D"; passing a Vector to
        // replaceItemValue stores a multi-value item.
        java.util.Vector oVector = new java.util.Vector();
        oVector.add("A");
        oVector.add("D");
        oLotusDocument.replaceItemValue("ExcludeFromView",oVector);

        oLotusDocument.replaceItemValue("$NoPurge","");
        oLotusDocument.replaceItemValue("NameDisplayPref","1");

        // The path item holds the string form of the database object, as returned by its
        // toString().
        oLotusDocument.replaceItemValue("path",this.getLotusDatabase().toString());

        oLotusDocument.replaceItemValue("ProtectFromArchive","1");
        oLotusDocument.replaceItemValue("Type","Person");

        oLotusDocument.replaceItemValue("Assistant",""); // no setters for this yet

        // Street, city and state are joined by commas with no spaces, and zip and country are left
        // out: "1 Main St", "Springfield" and "IL" give "1 Main St,Springfield,IL", while
        // all-empty fields give ",,".
        oLotusDocument.replaceItemValue("BusinessAddress",
                                        new StringBuffer().append(this.m_szBusinessStreet).append(",").append(this.m_szBusinessCity).append(",").append(this.m_szBusinessState).toString());

        // Built the same way from the home street, city and state, so empty home fields also give
        // ",,".
        oLotusDocument.replaceItemValue("HomeAddress",
                                        new StringBuffer().append(this.m_szHomeStreet).append(",").append(this.m_szHomeCity).append(",").append(this.m_szHomeState).toString());

        oLotusDocument.replaceItemValue("officecity",this.m_szBusinessCity);
        oLotusDocument.replaceItemValue("officecountry",this.m_szBusinessCountry);
        oLotusDocument.replaceItemValue("OfficeFAXPhoneNumber",this.m_szBusinessFaxNumber);
        oLotusDocument.replaceItemValue("OfficeState",this.m_szBusinessState);
        oLotusDocument.replaceItemValue("OfficeStreetAddress",this.m_szBusinessStreet);
        oLotusDocument.replaceItemValue("OfficePhoneNumber",this.m_szBusinessTelephoneNumber);
        oLotusDocument.replaceItemValue("OfficeZIP",this.m_szBusinessZip);
        oLotusDocument.replaceItemValue("CompanyName",this.m_szCompanyName);
        // The single email address is written to both InternetAddress and MailAddress.
        oLotusDocument.replaceItemValue("InternetAddress",this.m_szEmailAddress);
        oLotusDocument.replaceItemValue("MailAddress",this.m_szEmailAddress);
        oLotusDocument.replaceItemValue("FirstName",this.m_szFirstName);
        oLotusDocument.replaceItemValue("City",this.m_szHomeCity);
        oLotusDocument.replaceItemValue("country",this.m_szHomeCountry);
        oLotusDocument.replaceItemValue("State",this.m_szHomeState);
        oLotusDocument.replaceItemValue("StreetAddress",this.m_szHomeStreet);
        oLotusDocument.replaceItemValue("PhoneNumber",this.m_szHomeTelephoneNumber);
        oLotusDocument.replaceItemValue("Zip",this.m_szHomeZip);
        oLotusDocument.replaceItemValue("LastName",this.m_szLastName);
        oLotusDocument.replaceItemValue("CellPhoneNumber",this.m_szMobileTelephoneNumber);

        // FullName comes from getName(), so it is always the first and last name joined by a
        // space, even when one of them is empty.
        oLotusDocument.replaceItemValue("FullName",this.getName());

        oLotusDocument.replaceItemValue("JobTitle",this.m_szTitle);
      }

      // Reached after either branch, except when the member branch returns early because the name
      // is blank.
      super.superUpdate();
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

  public void delete() throws LotusPimException
  {
  }

}
