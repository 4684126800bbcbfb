/*
 * Walks a personal address book's view entries and turns each document into an item based on its
 * Form value. "Person" gives a personal entry, "Group" gives a distribution list, and any other
 * form or a non-document entry gives null. The first, last, next, previous and index lookups each
 * fetch an entry, register it with the Recycle and pass it through the same dispatch. Next and
 * previous move from the collection's current position, so they depend on earlier navigation
 * calls. Lookup by ID goes through the database by UNID and dispatches on the document instead.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class LotusPimPersonalAddressEntryItems
	extends LotusPimAddressEntryItems
{

	/** constructors
	*/
	public LotusPimPersonalAddressEntryItems(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle) {
		super(oViewEntryCollection, oLotusPimSession, oRecycle);
	}

	// *** add methods
	public PimAddressEntryItem addAddressEntryItem()
		throws LotusPimException
	{
		try {
			// The new entry receives the same collection, session and recycle list as the items
			// read from the view.
			LotusPimNewPersonalAddressEntryItem oLotusPimNewPersonalAddressEntryItem = new LotusPimNewPersonalAddressEntryItem(getLotusViewEntryCollection(), getLotusPimSession(), getRecycle());
			return oLotusPimNewPersonalAddressEntryItem;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}


	// *** methods
	public PimAddressEntryItem getAppropriateAddressEntryItem(ViewEntry oViewEntry)
		throws LotusPimException
	{
		try {
			// Category and total rows in a view are not documents, so they give null rather than
			// an item.
			if (oViewEntry.isDocument()) {
				Document oDocument = oViewEntry.getDocument();
				String szForm = oDocument.getItemValueString("Form");
				// The document is registered for recycling even though the returned item is built
				// from the view entry, not from this document.
				getRecycle().add(oDocument);
				// The comparison is exact and case-sensitive, so for example "person" falls
				// through to null.
				if (szForm.equals("Person")) {
					// it's a personal address item
					return new LotusPimOldPersonalAddressEntryItem(oViewEntry, getLotusPimSession(), getRecycle());
				} else if (szForm.equals("Group")) {
					// it's a distribution list
					return new LotusPimOldDistributionListItem(oViewEntry, getLotusPimSession(), getRecycle());
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public PimAddressEntryItem getAppropriateAddressEntryItem(Document oDocument)
		throws LotusPimException
	{
		try {
			// Same dispatch as the view-entry version, but the item wraps the document directly.
			String szForm = oDocument.getItemValueString("Form");

			if (szForm.equals("Person")) {
				// it's a personal address item
				return new LotusPimOldPersonalAddressEntryItem(oDocument, getLotusPimSession(), getRecycle());
			} else if (szForm.equals("Group")) {
				// it's a distribution list
				return new LotusPimOldDistributionListItem(oDocument, getLotusPimSession(), getRecycle());
			} else {
				return null;
			}
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	// *** get methods
	public PimAddressEntryItem getAddressEntryItem(int iIndex)
		throws LotusPimException
	{
		try {
			// Callers count from 0 while getNthEntry counts from 1, so index 0 fetches entry 1 and
			// index 4 fetches entry 5.
			ViewEntry oViewEntry = getLotusViewEntryCollection().getNthEntry(iIndex + 1);
			if (oViewEntry == null) return null;
			getRecycle().add(oViewEntry);
			return getAppropriateAddressEntryItem(oViewEntry);

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public PimAddressEntryItem getAddressEntryItem(String szID)
		throws LotusPimException
	{
		try {
			Database oLotusDatabase = getLotusDatabase();
			if (oLotusDatabase != null) {
				Document oDocument = oLotusDatabase.getDocumentByUNID(szID);
				if (oDocument != null) {
					getRecycle().add(oDocument);
					return getAppropriateAddressEntryItem(oDocument);
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (Exception oException) {

			// Every failure, such as a malformed UNID or a database error, gives null, so callers
			// cannot tell an error from a missing entry.
			return null;
		}
	}

	public PimAddressEntryItem getFirstAddressEntryItem()
		throws LotusPimException
	{
		try {
			ViewEntry oViewEntry = getLotusViewEntryCollection().getFirstEntry();
			if (oViewEntry == null) return null;
			getRecycle().add(oViewEntry);
			return getAppropriateAddressEntryItem(oViewEntry);
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public PimAddressEntryItem getLastAddressEntryItem()
		throws LotusPimException
	{
		try {
			ViewEntry oViewEntry = getLotusViewEntryCollection().getLastEntry();
			if (oViewEntry == null) return null;
			getRecycle().add(oViewEntry);
			return getAppropriateAddressEntryItem(oViewEntry);
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public PimAddressEntryItem getNextAddressEntryItem()
		throws LotusPimException
	{
		try {
			// getNextEntry moves from the collection's current position, so a getFirst or an
			// earlier next call sets where this starts.
			ViewEntry oViewEntry = getLotusViewEntryCollection().getNextEntry();
			if (oViewEntry == null) return null;
			getRecycle().add(oViewEntry);
			return getAppropriateAddressEntryItem(oViewEntry);
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public PimAddressEntryItem getPreviousAddressEntryItem()
		throws LotusPimException
	{
		try {
			ViewEntry oViewEntry = getLotusViewEntryCollection().getPrevEntry();
			if (oViewEntry == null) return null;
			getRecycle().add(oViewEntry);
			return getAppropriateAddressEntryItem(oViewEntry);
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

}
