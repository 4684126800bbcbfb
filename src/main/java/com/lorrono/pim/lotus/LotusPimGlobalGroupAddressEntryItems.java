/*
 * Reuses the personal address-entry list code of its parent for entries from a group view.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntryCollection;

public class LotusPimGlobalGroupAddressEntryItems extends LotusPimPersonalAddressEntryItems
{
	public LotusPimGlobalGroupAddressEntryItems(ViewEntryCollection a_oLotusViewEntryCollection, LotusPimSession a_oLotusPimSession, Recycle a_oRecycle)
	{
		super(a_oLotusViewEntryCollection, a_oLotusPimSession, a_oRecycle);
	}


	public void setLotusAddressEntryItems(ViewEntryCollection a_oLotusViewEntryCollection)
	{
		// Lets the group book rebind its cached list to a fresh collection.
		setLotusMessageItems(a_oLotusViewEntryCollection);
	}
}
