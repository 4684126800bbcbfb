/*
 * Personal address book backed by a Domino view, whose entries are served through a single reused
 * entry-items object.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

public class LotusPimPersonalAddressBook extends LotusPimAddressBook {

    public LotusPimPersonalAddressBook(View oView, LotusPimSession oLotusPimSession, Recycle oRecycle) {
	super(oView, oLotusPimSession, oRecycle);
    }

    // *** get methods
    public PimAddressEntryItems getAddressEntryItems()
    throws LotusPimException {

	// When no collection is available, the method returns null, and the cached items object is
	// neither created nor rebound.
	ViewEntryCollection oViewEntryCollection = getLotusViewEntryCollection();

	if (oViewEntryCollection == null)
	    return null;

	// The items object is created on the first call only. Later calls point it at the freshly
	// fetched collection, and every returned proxy wraps this one shared object.
	if (m_oPimAddressEntryItems == null) {
	    m_oPimAddressEntryItems =
		new LotusPimPersonalAddressEntryItems(oViewEntryCollection
		    , getLotusPimSession()
		    , getRecycle()
		    );
	} else {
	    m_oPimAddressEntryItems.setLotusAddressEntryItems(oViewEntryCollection);
	}

	return new LotusPimAddressEntryItemsProxy(m_oPimAddressEntryItems);
    }

}
