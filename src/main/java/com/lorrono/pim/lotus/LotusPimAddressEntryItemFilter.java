/*
 * Turns address-book search fields into full-text search criteria for the list it belongs to. Each
 * setter pairs one field with one Domino item name and appends one criterion string to the
 * criteria kept by LotusPimFilter. The list's updateFilters calls this filter's update() before
 * the collection is read. The filter reads that collection back through the list's non-updating
 * accessor, so the two never call each other in a loop. Setting the same field twice adds two
 * criteria; nothing here replaces or removes one.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntryCollection;

/**
 * The filter of an address entry list. Each setter adds "FIELD <item> CONTAINS <value>" on the
 * Person item that LotusPimOldPersonalAddressEntryItem writes for that value; the list runs the
 * search before it reads its collection.
 */
public class LotusPimAddressEntryItemFilter extends LotusPimFilter implements PimAddressEntryItemFilter {

  /**
   * The list this filter narrows. setName also tests its runtime class to choose the item that
   * holds a name.
   */
  private LotusPimAddressEntryItems m_oPimAddressEntryItems;

  public LotusPimAddressEntryItemFilter(LotusPimAddressEntryItems oPimAddressEntryItems,
                                        LotusPimSession oPimSession,
                                        Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_oPimAddressEntryItems = oPimAddressEntryItems;
  }

  /**
   * Read without the list's updateFilters step, which would call back into this filter.
   */
  protected ViewEntryCollection getLotusViewEntryCollection() {
    return m_oPimAddressEntryItems.getLotusViewEntryCollectionWithoutUpdate();
  }

  /**
   * A new wrapper over the current collection on every call, as for the message filter.
   */
  public PimFieldItems getFieldItems() throws LotusPimException {
    // Each call builds a new wrapper, so two results are never the same object. Each shares this
    // filter's session and Recycle.
    return new LotusPimFilterFieldItems(this.getLotusViewEntryCollection(),
                                        this.getLotusPimSession(),
                                        this.getRecycle());
  }

  /**
   * Narrows the People entries to the user's own, by the common user name.
   */
  public void setCommonUserNameForMailFile(String szCommonUserName) throws LotusPimException {
    // This is the same FullName item that setName uses on a non-Groups list, so calling both adds
    // two FullName criteria.
    addCriterion(LotusPimAddressEntryItem.FULL_NAME, szCommonUserName);
  }

  /**
   * A list's name is its ListName (LotusPimOldDistributionListItem), so over the Groups view the
   * name is searched there instead of in FullName.
   */
  public void setName(String szValue) throws LotusPimException {
    // The test is on the list's runtime class. LotusPimGlobalGroupAddressEntryItems and any
    // subclass of it search ListName. Every other list, including a plain
    // LotusPimAddressEntryItems, searches FullName.
    if (m_oPimAddressEntryItems instanceof LotusPimGlobalGroupAddressEntryItems) {
      addCriterion(LotusPimOldDistributionListItem.LIST_NAME, szValue);
    }
    else {
      addCriterion(LotusPimAddressEntryItem.FULL_NAME, szValue);
    }
  }

  public void setAlternateFullName(String szValue) throws LotusPimException {
    // The item names in these setters are literal and go into the query unchanged. Keep their
    // spelling, including the lower-case officecity, officecountry and country, in step with the
    // items the entries are written with.
    addCriterion("AltFullName", szValue);
  }

  public void setEmailAddress(String szValue) throws LotusPimException {
    addCriterion("InternetAddress", szValue);
  }

  public void setFirstName(String szValue) throws LotusPimException {
    addCriterion("FirstName", szValue);
  }

  public void setLastName(String szValue) throws LotusPimException {
    addCriterion("LastName", szValue);
  }

  public void setTitle(String szValue) throws LotusPimException {
    addCriterion("JobTitle", szValue);
  }

  public void setCompanyName(String szValue) throws LotusPimException {
    addCriterion("CompanyName", szValue);
  }

  public void setBusinessCity(String szValue) throws LotusPimException {
    addCriterion("officecity", szValue);
  }

  public void setBusinessCountry(String szValue) throws LotusPimException {
    addCriterion("officecountry", szValue);
  }

  public void setBusinessFaxNumber(String szValue) throws LotusPimException {
    addCriterion("OfficeFAXPhoneNumber", szValue);
  }

  public void setBusinessState(String szValue) throws LotusPimException {
    addCriterion("OfficeState", szValue);
  }

  public void setBusinessStreet(String szValue) throws LotusPimException {
    addCriterion("OfficeStreetAddress", szValue);
  }

  public void setBusinessTelephoneNumber(String szValue) throws LotusPimException {
    addCriterion("OfficePhoneNumber", szValue);
  }

  public void setBusinessZip(String szValue) throws LotusPimException {
    addCriterion("OfficeZIP", szValue);
  }

  public void setHomeCity(String szValue) throws LotusPimException {
    addCriterion("City", szValue);
  }

  public void setHomeCountry(String szValue) throws LotusPimException {
    addCriterion("country", szValue);
  }

  public void setHomeState(String szValue) throws LotusPimException {
    addCriterion("State", szValue);
  }

  public void setHomeStreet(String szValue) throws LotusPimException {
    addCriterion("StreetAddress", szValue);
  }

  public void setHomeTelephoneNumber(String szValue) throws LotusPimException {
    addCriterion("PhoneNumber", szValue);
  }

  public void setHomeZip(String szValue) throws LotusPimException {
    addCriterion("Zip", szValue);
  }

  public void setMobileTelephoneNumber(String szValue) throws LotusPimException {
    addCriterion("CellPhoneNumber", szValue);
  }

  /**
   * Example: ("officecity", "Boston") adds "FIELD officecity CONTAINS Boston", the value as given.
   */
  private void addCriterion(String szItem, String szValue) throws LotusPimException {
    try {
      // A value with spaces goes in as it stands: setHomeCity("New York") adds "FIELD City
      // CONTAINS New York". How several criteria are joined into one search is left to
      // LotusPimFilter.
      this.getFilterCriteria().add("FIELD " + szItem + " CONTAINS " + szValue);
    }
    catch (Exception oException) {
      // Any failure from the criteria list, checked or unchecked, is wrapped, so callers only ever
      // see LotusPimException.
      throw new LotusPimException(oException);
    }
  }
}
