/*
 * Exposes a Notes view of people as an address book whose entry list is built on the first call
 * and rebound on later ones. getNormalAddressEntryItems returns that list bare for merging into
 * the global list, while getAddressEntryItems wraps it in a new proxy on each call. Both return
 * null when the view yields no entry collection.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

public class LotusPimGlobalPeopleAddressBook extends LotusPimAddressBook
{
	/**
	 * Shared by both getters, so a proxy handed out earlier wraps this same object, which a later
	 * call rebinds in place.
	 */
	private LotusPimAddressEntryItems m_oPimAddressEntryItems;

	public LotusPimGlobalPeopleAddressBook(View a_oView, LotusPimSession a_oLotusPimSession, Recycle a_oRecycle)
	{
		super(a_oView, a_oLotusPimSession, a_oRecycle);
	}

	public PimAddressEntryItems getNormalAddressEntryItems()
		throws LotusPimException
	{
		ViewEntryCollection oLotusViewEntryCollection = getLotusViewEntryCollection();
		// The cached list is left untouched on this path.
		if (oLotusViewEntryCollection == null)
			return null;

		// The first call creates the list; later calls only swap in the fresh collection.
		if (m_oPimAddressEntryItems == null)
		{
			m_oPimAddressEntryItems = new LotusPimAddressEntryItems(oLotusViewEntryCollection, getLotusPimSession(), getRecycle());
		}
		else
		{
			m_oPimAddressEntryItems.setLotusAddressEntryItems(oLotusViewEntryCollection);
		}

		return m_oPimAddressEntryItems;
	}

	public PimAddressEntryItems getAddressEntryItems()
		throws PimException
	{
		ViewEntryCollection oLotusViewEntryCollection = getLotusViewEntryCollection();
		if (oLotusViewEntryCollection == null)
			return null;

		if (m_oPimAddressEntryItems == null)
		{
			m_oPimAddressEntryItems = new LotusPimAddressEntryItems(oLotusViewEntryCollection, getLotusPimSession(), getRecycle());
		}
		else
		{
			m_oPimAddressEntryItems.setLotusAddressEntryItems(oLotusViewEntryCollection);
		}

		// now do the proxy
		LotusPimAddressEntryItemsProxy oLotusPimAddressEntryItemsProxy = new LotusPimAddressEntryItemsProxy(m_oPimAddressEntryItems);

		return oLotusPimAddressEntryItemsProxy;
	}
}
