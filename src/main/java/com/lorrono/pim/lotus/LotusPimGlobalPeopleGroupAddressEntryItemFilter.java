/*
 * Filters the combined people-and-group entry list by fanning every criterion out to two filters.
 * The constructor takes one filter from the people half and one from the group half of the
 * combined list. Each setter then passes its value, unchanged, first to the people filter and then
 * to the group filter, so both halves are narrowed by the same criteria. getFieldItems returns
 * null.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

public class LotusPimGlobalPeopleGroupAddressEntryItemFilter implements PimAddressEntryItemFilter
{
	/**
	 * The combined list whose two halves supply the filters below.
	 */
	private LotusPimGlobalPeopleGroupAddressEntryItems m_oPimGlobalPeopleGroupAddressEntryItems;
	/**
	 * Filter of the people half; always receives each value first.
	 */
	private PimAddressEntryItemFilter m_oPimPeopleAddressEntryItemFilter;
	/**
	 * Filter of the group half; receives each value second.
	 */
	private PimAddressEntryItemFilter m_oPimGroupAddressEntryItemFilter;

	public LotusPimGlobalPeopleGroupAddressEntryItemFilter(LotusPimGlobalPeopleGroupAddressEntryItems a_oPimGlobalPeopleGroupAddressEntryItems)
	throws PimException
	{
		m_oPimGlobalPeopleGroupAddressEntryItems = a_oPimGlobalPeopleGroupAddressEntryItems;
		// Both filters are fetched once, here, not on each setter call, and any PimException from
		// the halves escapes the constructor.
		m_oPimPeopleAddressEntryItemFilter = m_oPimGlobalPeopleGroupAddressEntryItems.getPeopleAddressEntryItems().getAddressEntryItemFilter();
		m_oPimGroupAddressEntryItemFilter = m_oPimGlobalPeopleGroupAddressEntryItems.getGroupAddressEntryItems().getAddressEntryItemFilter();
	}


	public PimFieldItems getFieldItems()
		throws PimException
	{
		// Callers get no field list from this combined filter.
		return null;
	}

	// -----------------------------------------PimAddressEntryItemFilter-------------------------------

	public void setBusinessCity(String a_oBusinessCity) throws PimException
	{
		// The people filter is set before the group one; if it throws, the group filter keeps its
		// earlier value. Every setter below follows this order.
		m_oPimPeopleAddressEntryItemFilter.setBusinessCity(a_oBusinessCity);
		m_oPimGroupAddressEntryItemFilter.setBusinessCity(a_oBusinessCity);
	}


	public void setBusinessCountry(String a_oBusinessCountry) throws PimException
	{

		// Values go through as given, with no trimming or null check, so a null reaches both
		// filters.
		m_oPimPeopleAddressEntryItemFilter.setBusinessCountry(a_oBusinessCountry);
		m_oPimGroupAddressEntryItemFilter.setBusinessCountry(a_oBusinessCountry);
	}


	public void setBusinessFaxNumber(String a_oBusinessFaxNumber) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setBusinessFaxNumber(a_oBusinessFaxNumber);
		m_oPimGroupAddressEntryItemFilter.setBusinessFaxNumber(a_oBusinessFaxNumber);
	}


	public void setBusinessState(String a_oBusinessState) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setBusinessState(a_oBusinessState);
		m_oPimGroupAddressEntryItemFilter.setBusinessState(a_oBusinessState);
	}


	public void setBusinessStreet(String a_oBusinessStreet) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setBusinessStreet(a_oBusinessStreet);
		m_oPimGroupAddressEntryItemFilter.setBusinessStreet(a_oBusinessStreet);
	}


	public void setBusinessTelephoneNumber(String a_oBusinessTelephoneNumber) throws PimException
	{
		// Number strings are passed on with no change to their format; each filter decides how
		// they match.
		m_oPimPeopleAddressEntryItemFilter.setBusinessTelephoneNumber(a_oBusinessTelephoneNumber);
		m_oPimGroupAddressEntryItemFilter.setBusinessTelephoneNumber(a_oBusinessTelephoneNumber);
	}


	public void setBusinessZip(String a_oBusinessZip) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setBusinessZip(a_oBusinessZip);
		m_oPimGroupAddressEntryItemFilter.setBusinessZip(a_oBusinessZip);
	}


	public void setCompanyName(String a_oCompanyName) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setCompanyName(a_oCompanyName);
		m_oPimGroupAddressEntryItemFilter.setCompanyName(a_oCompanyName);
	}


	public void setEmailAddress(String a_oEmailAddress) throws PimException
	{
		// The same address is given to both halves, so a match can come from a person or a group.
		m_oPimPeopleAddressEntryItemFilter.setEmailAddress(a_oEmailAddress);
		m_oPimGroupAddressEntryItemFilter.setEmailAddress(a_oEmailAddress);
	}


	public void setFirstName(String a_oFirstName) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setFirstName(a_oFirstName);
		m_oPimGroupAddressEntryItemFilter.setFirstName(a_oFirstName);
	}


	public void setAlternateFullName(String a_oAlternateFullName) throws PimException
	{
		// Like every criterion here, it is set on the group filter too, even where groups may not
		// carry the field; how that filter treats it is its own concern.
		m_oPimPeopleAddressEntryItemFilter.setAlternateFullName(a_oAlternateFullName);
		m_oPimGroupAddressEntryItemFilter.setAlternateFullName(a_oAlternateFullName);
	}


	public void setHomeCity(String a_oHomeCity) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setHomeCity(a_oHomeCity);
		m_oPimGroupAddressEntryItemFilter.setHomeCity(a_oHomeCity);
	}


	public void setHomeCountry(String a_oHomeCountry) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setHomeCountry(a_oHomeCountry);
		m_oPimGroupAddressEntryItemFilter.setHomeCountry(a_oHomeCountry);
	}


	public void setHomeState(String a_oHomeState) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setHomeState(a_oHomeState);
		m_oPimGroupAddressEntryItemFilter.setHomeState(a_oHomeState);
	}


	public void setHomeStreet(String a_oHomeStreet) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setHomeStreet(a_oHomeStreet);
		m_oPimGroupAddressEntryItemFilter.setHomeStreet(a_oHomeStreet);
	}


	public void setHomeTelephoneNumber(String a_oHomeTelephoneNumber) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setHomeTelephoneNumber(a_oHomeTelephoneNumber);
		m_oPimGroupAddressEntryItemFilter.setHomeTelephoneNumber(a_oHomeTelephoneNumber);
	}


	public void setHomeZip(String a_oHomeZip) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setHomeZip(a_oHomeZip);
		m_oPimGroupAddressEntryItemFilter.setHomeZip(a_oHomeZip);
	}


	public void setLastName(String a_oLastName) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setLastName(a_oLastName);
		m_oPimGroupAddressEntryItemFilter.setLastName(a_oLastName);
	}


	public void setMobileTelephoneNumber(String a_oMobileTelephoneNumber) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setMobileTelephoneNumber(a_oMobileTelephoneNumber);
		m_oPimGroupAddressEntryItemFilter.setMobileTelephoneNumber(a_oMobileTelephoneNumber);
	}


	public void setName(String a_oName) throws PimException
	{
		// Both filters get the same name; how each matches it is decided inside that filter.
		m_oPimPeopleAddressEntryItemFilter.setName(a_oName);
		m_oPimGroupAddressEntryItemFilter.setName(a_oName);
	}


	public void setTitle(String a_oTitle) throws PimException
	{
		m_oPimPeopleAddressEntryItemFilter.setTitle(a_oTitle);
		m_oPimGroupAddressEntryItemFilter.setTitle(a_oTitle);
	}

	// --------------------------------------PimFilter---------------------------------------

	public void setOperand(PimFilterOperandType a_oPimFilterOperandType) throws PimException
	{
		// The operand is given to each filter, and each half applies it to its own criteria
		// independently.
		m_oPimPeopleAddressEntryItemFilter.setOperand(a_oPimFilterOperandType);
		m_oPimGroupAddressEntryItemFilter.setOperand(a_oPimFilterOperandType);
	}
}
