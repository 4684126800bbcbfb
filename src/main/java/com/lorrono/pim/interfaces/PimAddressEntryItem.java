/*
 * Adds the person and list fields of an address book entry to PimMessageItem, with a getter and a
 * setter per field. addMembers and getMembers serve distribution lists, and getBusyStatusType asks
 * for a busy state over a date range. The name is read through PimItem.getName, so only its setter
 * is declared here.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimBusyStatusType;
import java.util.Date;

/**
 * A person or a distribution list of an address book.
 */
public interface PimAddressEntryItem extends PimMessageItem {

  /**
   * LotusPimAddressEntryItem returns null from both member calls, so callers must handle null.
   */
  PimAddressEntryItems addMembers() throws PimException;

  PimAddressEntryItems getMembers() throws PimException;

  /**
   * PimBusyStatusType declares no constants, so every implementation can only return null.
   */
  PimBusyStatusType getBusyStatusType(Date oStartDate, Date oEndDate, int iInterval) throws PimException;

  void setName(String szValue) throws PimException;

  String getAlternateFullName() throws PimException;

  void setAlternateFullName(String szValue) throws PimException;

  /**
   * LotusPimAddressEntryItem reads InternetAddress, then MailAddress, then FullName.
   */
  String getEmailAddress() throws PimException;

  /**
   * LotusPimAddressEntryItem discards this and every other setter's value.
   */
  void setEmailAddress(String szValue) throws PimException;

  String getFirstName() throws PimException;

  void setFirstName(String szValue) throws PimException;

  String getLastName() throws PimException;

  void setLastName(String szValue) throws PimException;

  String getTitle() throws PimException;

  void setTitle(String szValue) throws PimException;

  String getCompanyName() throws PimException;

  void setCompanyName(String szValue) throws PimException;

  String getBusinessCity() throws PimException;

  void setBusinessCity(String szValue) throws PimException;

  String getBusinessCountry() throws PimException;

  void setBusinessCountry(String szValue) throws PimException;

  String getBusinessFaxNumber() throws PimException;

  void setBusinessFaxNumber(String szValue) throws PimException;

  String getBusinessState() throws PimException;

  void setBusinessState(String szValue) throws PimException;

  String getBusinessStreet() throws PimException;

  void setBusinessStreet(String szValue) throws PimException;

  String getBusinessTelephoneNumber() throws PimException;

  void setBusinessTelephoneNumber(String szValue) throws PimException;

  String getBusinessZip() throws PimException;

  void setBusinessZip(String szValue) throws PimException;

  String getHomeCity() throws PimException;

  void setHomeCity(String szValue) throws PimException;

  String getHomeCountry() throws PimException;

  void setHomeCountry(String szValue) throws PimException;

  String getHomeState() throws PimException;

  void setHomeState(String szValue) throws PimException;

  String getHomeStreet() throws PimException;

  void setHomeStreet(String szValue) throws PimException;

  String getHomeTelephoneNumber() throws PimException;

  void setHomeTelephoneNumber(String szValue) throws PimException;

  String getHomeZip() throws PimException;

  void setHomeZip(String szValue) throws PimException;

  String getMobileTelephoneNumber() throws PimException;

  void setMobileTelephoneNumber(String szValue) throws PimException;
}
