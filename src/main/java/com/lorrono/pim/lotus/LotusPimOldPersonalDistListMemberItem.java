/*
 * Wraps one member of a personal distribution list. It inherits the personal entry's fallback
 * getters, but overrides every write path so that nothing is written. update() saves nothing and
 * every setter ignores its value. delete() removes the member through the owning member collection
 * instead of deleting the underlying Person document, which the parent class's delete would do.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntry;

public class LotusPimOldPersonalDistListMemberItem
	extends LotusPimOldPersonalAddressEntryItem
{
	/**
	 * Owning member collection; it receives delete requests for this member and must not be null
	 * when delete is called.
	 */
	private LotusPimDistListMemberItems m_oPimDistListMemberItems;
	/**
	 * Caller-supplied member ID, returned by getID in place of any ID the parent class would
	 * derive.
	 */
	private String m_szMemberID;

	/** constructors
	*/
	public LotusPimOldPersonalDistListMemberItem(String szMemberID, ViewEntry oViewEntry, LotusPimSession oLotusPimSession, Recycle oRecycle, LotusPimDistListMemberItems oPimDistListMemberItems) {

		super(oViewEntry, oLotusPimSession, oRecycle);

		// *** save the itmes object
		m_oPimDistListMemberItems = oPimDistListMemberItems;

		m_szMemberID	= szMemberID;

	}

	// *** methods
	public void delete() throws LotusPimException {
		// Whatever the collection's delete throws reaches the caller unwrapped.
		m_oPimDistListMemberItems.delete(this);
	}

	// *** get methods
	public String getID() throws LotusPimException {
		return m_szMemberID;
	}

	// set methods
	public void update() throws LotusPimException {
		// changes to a member are not saved
		return;
	}

	/**
	 * This and the following setters override the parent's replaceItemValue writes with empty
	 * bodies, so the Person document behind a member stays unchanged.
	 */
	public void setBusinessCity(String szCity)
		throws LotusPimException
	{

	}

	public void setBusinessCountry(String szCountry)
		throws LotusPimException
	{

	}

	public void setBusinessFaxNumber(String szTelEntry)
		throws LotusPimException
	{

	}

	public void setBusinessState(String szState)
		throws LotusPimException
	{

	}

	public void setBusinessStreet(String szStreet)
		throws LotusPimException
	{

	}

	public void setBusinessTelephoneNumber(String szTelEntry)
		throws LotusPimException
	{

	}

	public void setBusinessZip(String szZip)
		throws LotusPimException
	{

	}

	public void setCompanyName(String szCompanyName)
		throws LotusPimException
	{

	}

	public void setEmailAddress(String szEmailAddress)
		throws LotusPimException
	{

	}

	public void setFirstName(String szFirstName)
		throws LotusPimException
	{

	}

	public void setHomeCity(String szCity)
		throws LotusPimException
	{

	}

	public void setHomeCountry(String szCountry)
		throws LotusPimException
	{

	}

	public void setHomeState(String szState)
		throws LotusPimException
	{

	}

	public void setHomeStreet(String szStreet)
		throws LotusPimException
	{

	}

	public void setHomeTelephoneNumber(String szTelEntry)
		throws LotusPimException
	{

	}

	public void setHomeZip(String szZip)
		throws LotusPimException
	{

	}

	public void setLastName(String szLastName)
		throws LotusPimException
	{

	}

	public void setMobileTelephoneNumber(String szTelEntry)
		throws LotusPimException
	{

	}

	public void setTitle(String szTitle)
		throws LotusPimException
	{

	}

}
