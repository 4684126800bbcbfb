/*
 * Wraps one member of a distribution list as an address entry that cannot be edited. It builds on
 * a view entry through its superclass and keeps the member ID it was given. Deletion is handed
 * back to the owning member collection. Every setter and update() do nothing, so edits made
 * through this object are never written, while reads come from inherited methods.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntry;

public class LotusPimOldGlobalDistListMemberItem
	extends LotusPimAddressEntryItem
{
	/**
	 * Owning member collection; delete() passes this object to it, so it must be set before delete
	 * is called.
	 */
	private LotusPimDistListMemberItems m_oPimDistListMemberItems;
	/**
	 * Caller-supplied ID, returned as is by getID; nothing here checks it against the wrapped view
	 * entry.
	 */
	private String m_szMemberID;

	/** constructors
	*/
	public LotusPimOldGlobalDistListMemberItem(String szMemberID, ViewEntry oViewEntry, LotusPimSession oLotusPimSession, Recycle oRecycle, LotusPimDistListMemberItems oPimDistListMemberItems) {

		super(oViewEntry, oLotusPimSession, oRecycle);

		// *** save the itmes object
		m_oPimDistListMemberItems = oPimDistListMemberItems;

		m_szMemberID	= szMemberID;

	}

	// *** methods
	public void delete() throws LotusPimException {
		try {
			// ok then, we delete this item!
			m_oPimDistListMemberItems.delete(this);
		} catch (Exception oException) {
			// Any failure, including a null collection, is replaced by a LotusPimException with a
			// fixed code, and the original exception is not attached.
			throw new LotusPimException(11L);
		}
	}

	// *** get methods
	public String getID() throws LotusPimException {
		// The ID comes from the constructor argument, not from a lookup on the wrapped entry.
		return m_szMemberID;
	}

	// set methods
	public void update() throws LotusPimException {
		// changes to a member are not saved
		return;
	}

	/**
	 * Like each setter below, this drops its argument, which fits update() saving nothing.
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
