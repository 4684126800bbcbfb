/*
 * Presents a global address book as one PimAddressBook built from two Notes views, one of people
 * and one of groups. Each view is wrapped in its own address-book object at construction.
 * getAddressEntryItems, and getItems through it, asks both for their current entry lists, joins
 * them into one people-and-group list and returns that wrapped in a proxy. Delete and update do
 * nothing, and the field, folder, type and ID accessors return null.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;

public class LotusPimGlobalAddressBook implements PimAddressBook
{
	private LotusPimGlobalPeopleAddressBook m_oPimGlobalPeopleAddressBook;
	private LotusPimGlobalGroupAddressBook m_oPimGlobalGroupAddressBook;

	public LotusPimGlobalAddressBook(View a_oGlobalPeopleNotesView, View a_oGlobalGroupNotesView, LotusPimSession a_oLotusPimSession, Recycle a_oRecycle)
	{
		m_oPimGlobalPeopleAddressBook = new LotusPimGlobalPeopleAddressBook(a_oGlobalPeopleNotesView, a_oLotusPimSession, a_oRecycle);
		m_oPimGlobalGroupAddressBook = new LotusPimGlobalGroupAddressBook(a_oGlobalGroupNotesView, a_oLotusPimSession, a_oRecycle);
	}


	public PimAddressEntryItems getAddressEntryItems()
		throws PimException
	{
		// Each call builds a new combined list and proxy, while the two sub-books reuse their
		// cached lists and rebind them to their view's current entries. If a view yields no entry
		// collection, its sub-book returns null and that null is passed into the combined list.
		// Any failure is rethrown as a LotusPimException.
		try
		{
			// get the list 1st
			LotusPimGlobalPeopleGroupAddressEntryItems oLotusPimGlobalPeopleGroupAddressEntryItems = new LotusPimGlobalPeopleGroupAddressEntryItems(
				m_oPimGlobalPeopleAddressBook.getNormalAddressEntryItems(),
				m_oPimGlobalGroupAddressBook.getNormalAddressEntryItems());

			// now do the proxy
			LotusPimAddressEntryItemsProxy oLotusPimAddressEntryItemsProxy = new LotusPimAddressEntryItemsProxy(oLotusPimGlobalPeopleGroupAddressEntryItems);

			return oLotusPimAddressEntryItemsProxy;
		}
		catch(Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}


	public void delete()
		throws PimException
	{
		// you can't
	}

	// -----------------------------------------PimItems-------------------------------------------

	public void delete(boolean includeAllVersions)
		throws PimException
	{
		// The flag is ignored; this ends in the no-op delete().
		delete();
	}


	public PimFieldItems getFieldItems()
		throws PimException
	{
		return null;
	}


	public PimFolders getFolders()
		throws PimException
	{
		return null;
	}


	public PimFolderItemsType getFolderItemsType()
		throws PimException
	{
		return null;
	}


	public String getID()
		throws PimException
	{
		return null;
	}


	public PimItems getItems()
		throws PimException
	{
		// PimItems callers get the same proxied list of people and groups together.
		return getAddressEntryItems();
	}


	public String getName()
		throws PimException
	{
		// Fixed name, not read from either view.
		return "GLOBAL_ADDRESS_BOOK";
	}


	public void update()
		throws PimException
	{}
}
