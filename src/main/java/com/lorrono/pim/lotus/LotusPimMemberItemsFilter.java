/*
 * Holds a distribution list filter's values in a table keyed by field name and tests each member
 * against them in isItValid. Every public setter funnels into setCriterion, so the table only ever
 * holds keys from the constants below. The match loop reads the member's value for each key
 * through getFieldValue and combines the outcomes by the operand. Setters and setOperand may be
 * called in any order before isItValid, since nothing is evaluated until then.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The filter of a distribution list's members. The members are strings in one item, not a
 * Domino collection, so the filter is checked in memory: the setters record values, and
 * isItValid compares them with the member's fields, without regard to case.
 */
public class LotusPimMemberItemsFilter implements PimAddressEntryItemFilter {

  /**
   * These names are only table keys and switch labels, so a setter and its getFieldValue case must
   * use the same constant or the criterion never matches.
   */
  private static final String NAME = "Name";
  private static final String ALTERNATE_FULL_NAME = "AlternateFullName";
  private static final String EMAIL_ADDRESS = "EmailAddress";
  private static final String FIRST_NAME = "FirstName";
  private static final String LAST_NAME = "LastName";
  private static final String TITLE = "Title";
  private static final String COMPANY_NAME = "CompanyName";
  private static final String BUSINESS_CITY = "BusinessCity";
  private static final String BUSINESS_COUNTRY = "BusinessCountry";
  private static final String BUSINESS_FAX_NUMBER = "BusinessFaxNumber";
  private static final String BUSINESS_STATE = "BusinessState";
  private static final String BUSINESS_STREET = "BusinessStreet";
  private static final String BUSINESS_TELEPHONE_NUMBER = "BusinessTelephoneNumber";
  private static final String BUSINESS_ZIP = "BusinessZip";
  private static final String HOME_CITY = "HomeCity";
  private static final String HOME_COUNTRY = "HomeCountry";
  private static final String HOME_STATE = "HomeState";
  private static final String HOME_STREET = "HomeStreet";
  private static final String HOME_TELEPHONE_NUMBER = "HomeTelephoneNumber";
  private static final String HOME_ZIP = "HomeZip";
  private static final String MOBILE_TELEPHONE_NUMBER = "MobileTelephoneNumber";

  /**
   * The recorded values by field. Setting a field again replaces its value.
   */
  private Hashtable m_oCriteria = new Hashtable();
  /**
   * The default is AND, so a filter with several values and no setOperand call needs all of them
   * to match.
   */
  private PimFilterOperandType m_oOperand = PimFilterOperandType.AND;

  public LotusPimMemberItemsFilter() {
  }

  /**
   * True when the member meets the recorded values: all of them with AND, any of them with OR.
   * With no values recorded every member is valid.
   */
  public boolean isItValid(PimAddressEntryItem oPimAddressEntryItem) throws PimException {
    // An empty table also covers the case where every setter was called with null.
    if (m_oCriteria.isEmpty()) {
      return true;
    }
    // Any operand other than OR, null included, is treated as AND here.
    boolean bOr = (m_oOperand == PimFilterOperandType.OR);
    // The table's enumeration order is unspecified, but the result does not depend on it, because
    // each branch returns early only in its own direction.
    for (Enumeration oEnum = m_oCriteria.keys(); oEnum.hasMoreElements();) {
      String szField = (String)oEnum.nextElement();
      String szValue = (String)m_oCriteria.get(szField);
      String szMemberValue = getFieldValue(oPimAddressEntryItem, szField);
      // The recorded value only has to occur somewhere in the member's value: "lee" matches the
      // name "Ann Lee", since "ann lee".indexOf("lee") is 4. A member with no value for the field
      // never matches.
      boolean bMatch = (szMemberValue != null)
        && (szMemberValue.toLowerCase().indexOf(szValue.toLowerCase()) >= 0);
      // With OR, the first matching field settles the result.
      if (bMatch && bOr) {
        return true;
      }
      // With AND, the first field that does not match settles the result.
      if (!bMatch && !bOr) {
        return false;
      }
    }
    // When the loop ends, AND has seen only matches, giving true, and OR has seen none, giving
    // false.
    return !bOr;
  }

  /**
   * The member's value of a field, read through its getter.
   */
  private String getFieldValue(PimAddressEntryItem oItem, String szField) throws PimException {
    // The switch works on strings because the labels are compile-time constants.
    switch (szField) {
      case NAME: return oItem.getName();
      case ALTERNATE_FULL_NAME: return oItem.getAlternateFullName();
      case EMAIL_ADDRESS: return oItem.getEmailAddress();
      case FIRST_NAME: return oItem.getFirstName();
      case LAST_NAME: return oItem.getLastName();
      case TITLE: return oItem.getTitle();
      case COMPANY_NAME: return oItem.getCompanyName();
      case BUSINESS_CITY: return oItem.getBusinessCity();
      case BUSINESS_COUNTRY: return oItem.getBusinessCountry();
      case BUSINESS_FAX_NUMBER: return oItem.getBusinessFaxNumber();
      case BUSINESS_STATE: return oItem.getBusinessState();
      case BUSINESS_STREET: return oItem.getBusinessStreet();
      case BUSINESS_TELEPHONE_NUMBER: return oItem.getBusinessTelephoneNumber();
      case BUSINESS_ZIP: return oItem.getBusinessZip();
      case HOME_CITY: return oItem.getHomeCity();
      case HOME_COUNTRY: return oItem.getHomeCountry();
      case HOME_STATE: return oItem.getHomeState();
      case HOME_STREET: return oItem.getHomeStreet();
      case HOME_TELEPHONE_NUMBER: return oItem.getHomeTelephoneNumber();
      case HOME_ZIP: return oItem.getHomeZip();
      case MOBILE_TELEPHONE_NUMBER: return oItem.getMobileTelephoneNumber();
      // Setters only store the known keys, so this case is reached only if a key is added without
      // a case, and that key then never matches.
      default: return null;
    }
  }

  /**
   * A null value records nothing, since there is nothing to compare.
   */
  private void setCriterion(String szField, String szValue) {
    // A null value also leaves an earlier value for the field in place rather than clearing it.
    // Skipping null is also required because Hashtable rejects null values.
    if (szValue != null) {
      m_oCriteria.put(szField, szValue);
    }
  }

  /**
   * Stored as given and only read by isItValid, so it may be changed between checks.
   */
  public void setOperand(PimFilterOperandType oOperand) throws PimException {
    m_oOperand = oOperand;
  }

  /**
   * No Domino collection stands behind this filter, so it has no field items.
   */
  public PimFieldItems getFieldItems() throws PimException {
    // Callers must handle null here, as they get no field items from this filter.
    return null;
  }

  /**
   * Each setter only records its value; repeating a setter replaces that field's value, and
   * different fields accumulate.
   */
  public void setName(String szValue) throws PimException {
    setCriterion(NAME, szValue);
  }

  public void setAlternateFullName(String szValue) throws PimException {
    setCriterion(ALTERNATE_FULL_NAME, szValue);
  }

  public void setEmailAddress(String szValue) throws PimException {
    setCriterion(EMAIL_ADDRESS, szValue);
  }

  public void setFirstName(String szValue) throws PimException {
    setCriterion(FIRST_NAME, szValue);
  }

  public void setLastName(String szValue) throws PimException {
    setCriterion(LAST_NAME, szValue);
  }

  public void setTitle(String szValue) throws PimException {
    setCriterion(TITLE, szValue);
  }

  public void setCompanyName(String szValue) throws PimException {
    setCriterion(COMPANY_NAME, szValue);
  }

  public void setBusinessCity(String szValue) throws PimException {
    setCriterion(BUSINESS_CITY, szValue);
  }

  public void setBusinessCountry(String szValue) throws PimException {
    setCriterion(BUSINESS_COUNTRY, szValue);
  }

  public void setBusinessFaxNumber(String szValue) throws PimException {
    setCriterion(BUSINESS_FAX_NUMBER, szValue);
  }

  public void setBusinessState(String szValue) throws PimException {
    setCriterion(BUSINESS_STATE, szValue);
  }

  public void setBusinessStreet(String szValue) throws PimException {
    setCriterion(BUSINESS_STREET, szValue);
  }

  public void setBusinessTelephoneNumber(String szValue) throws PimException {
    setCriterion(BUSINESS_TELEPHONE_NUMBER, szValue);
  }

  public void setBusinessZip(String szValue) throws PimException {
    setCriterion(BUSINESS_ZIP, szValue);
  }

  public void setHomeCity(String szValue) throws PimException {
    setCriterion(HOME_CITY, szValue);
  }

  public void setHomeCountry(String szValue) throws PimException {
    setCriterion(HOME_COUNTRY, szValue);
  }

  public void setHomeState(String szValue) throws PimException {
    setCriterion(HOME_STATE, szValue);
  }

  public void setHomeStreet(String szValue) throws PimException {
    setCriterion(HOME_STREET, szValue);
  }

  public void setHomeTelephoneNumber(String szValue) throws PimException {
    setCriterion(HOME_TELEPHONE_NUMBER, szValue);
  }

  public void setHomeZip(String szValue) throws PimException {
    setCriterion(HOME_ZIP, szValue);
  }

  public void setMobileTelephoneNumber(String szValue) throws PimException {
    setCriterion(MOBILE_TELEPHONE_NUMBER, szValue);
  }
}
