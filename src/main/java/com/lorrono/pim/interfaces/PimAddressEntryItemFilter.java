/*
 * Offers one setter per address entry field, mirroring the setters of PimAddressEntryItem, so a
 * filter is built field by field. The criteria of several setters are joined by the operand given
 * to PimFilter.setOperand.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * The filter of a list of address entries: each setter adds a criterion.
 */
public interface PimAddressEntryItemFilter extends PimMessageItemFilter {

  /**
   * The business and home setters come in matching groups of city, country, state, street,
   * telephone and zip. Fax exists only on the business side.
   */
  void setBusinessCity(String szValue) throws PimException;

  void setBusinessCountry(String szValue) throws PimException;

  void setBusinessFaxNumber(String szValue) throws PimException;

  void setBusinessState(String szValue) throws PimException;

  void setBusinessStreet(String szValue) throws PimException;

  void setBusinessTelephoneNumber(String szValue) throws PimException;

  void setBusinessZip(String szValue) throws PimException;

  void setCompanyName(String szValue) throws PimException;

  void setEmailAddress(String szValue) throws PimException;

  void setFirstName(String szValue) throws PimException;

  void setAlternateFullName(String szValue) throws PimException;

  void setHomeCity(String szValue) throws PimException;

  void setHomeCountry(String szValue) throws PimException;

  void setHomeState(String szValue) throws PimException;

  void setHomeStreet(String szValue) throws PimException;

  void setHomeTelephoneNumber(String szValue) throws PimException;

  void setHomeZip(String szValue) throws PimException;

  void setLastName(String szValue) throws PimException;

  void setMobileTelephoneNumber(String szValue) throws PimException;

  void setName(String szValue) throws PimException;

  void setTitle(String szValue) throws PimException;
}
