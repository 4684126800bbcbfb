/*
 * Adapts an existing Person document from a personal address book to the address-entry interface,
 * built either from a view entry or directly from a document. Three getters try several item names
 * in order and return an empty string when none is present. Each setter writes one item on the
 * Domino document with replaceItemValue, and the change reaches the database only when update()
 * calls superUpdate. All Domino exceptions are wrapped in LotusPimException.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;
import lotus.domino.ViewEntry;

public class LotusPimOldPersonalAddressEntryItem extends LotusPimAddressEntryItem {

    /** constructors
    */
    public LotusPimOldPersonalAddressEntryItem(ViewEntry oViewEntry, LotusPimSession oLotusPimSession, Recycle oRecycle) {
	// Used when walking a view: the entry is handed to the superclass, which supplies the document
	// through getLotusDocument.
	super(oViewEntry, oLotusPimSession, oRecycle);
    }

    public LotusPimOldPersonalAddressEntryItem(Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle) {
	// Used when the document is already at hand, for example after a lookup by UNID.
	super(oDocument, oLotusPimSession, oRecycle);
    }

    // *** get methods

    public String getEmailAddress()
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // The fallback order is InternetAddress, then MailAddress, then FullName. A document
	    // holding only MailAddress "jdoe" returns "jdoe". An item that exists but is empty still
	    // wins, so the method returns "" without trying the next name.
	    if (oDocument.hasItem("InternetAddress")) {
		return oDocument.getItemValueString("InternetAddress");

	    } else {
		if (oDocument.hasItem("MailAddress")) {
		    return oDocument.getItemValueString("MailAddress");
		} else {
		    if (oDocument.hasItem("FullName")) {
			return oDocument.getItemValueString("FullName");
		    } else {
			// None of the three items exists, so the caller gets an empty string rather than null.
			return "";
		    }
		}
	    }
	} catch (Exception oException) {
	    // The cause is kept inside the wrapper, unlike the fixed-code exception used by the member
	    // classes.
	    throw new LotusPimException(oException);
	}
    }

    public String getBusinessStreet()
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // OfficeStreetAddress takes priority over BusinessAddress, and a document with neither
	    // gives "".
	    if (oDocument.hasItem("OfficeStreetAddress")) {
		return oDocument.getItemValueString("OfficeStreetAddress");
	    } else {
		if (oDocument.hasItem("BusinessAddress")) {
		    return oDocument.getItemValueString("BusinessAddress");
		} else{
		    return "";
		}
	    }
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public String getHomeStreet()
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // StreetAddress takes priority over HomeAddress, and a document with neither gives "".
	    if (oDocument.hasItem("StreetAddress")) {
		return oDocument.getItemValueString("StreetAddress");
	    } else {
		if (oDocument.hasItem("HomeAddress")) {
		    return oDocument.getItemValueString("HomeAddress");
		} else {
		    return "";
		}
	    }
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    // *** set methods
    public void setBusinessCity(String szCity)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // The item names here are lower case while other setters use mixed case; Domino matches
	    // item names regardless of case.
	    oDocument.replaceItemValue("officecity", szCity);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setBusinessCountry(String szCountry)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("officecountry", szCountry);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setBusinessFaxNumber(String szTelEntry)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // A write replaces any existing value of the item, and creates the item if it is missing.
	    oDocument.replaceItemValue("OfficeFAXPhoneNumber", szTelEntry);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setBusinessState(String szState)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("OfficeState", szState);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setBusinessStreet(String szStreet)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // This writes OfficeStreetAddress, the first name getBusinessStreet checks, so the new
	    // value is read back even when a BusinessAddress item is also present.
	    oDocument.replaceItemValue("OfficeStreetAddress", szStreet);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setBusinessTelephoneNumber(String szTelEntry)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("OfficePhoneNumber", szTelEntry);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setBusinessZip(String szZip)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("OfficeZIP", szZip);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setCompanyName(String szCompanyName)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("CompanyName", szCompanyName);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setEmailAddress(String szEmailAddress)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // This writes InternetAddress, the highest-priority item in getEmailAddress, so the value
	    // set here is the one returned afterwards.
	    oDocument.replaceItemValue("InternetAddress", szEmailAddress);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setFirstName(String szFirstName)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("FirstName", szFirstName);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setHomeCity(String szCity)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("City", szCity);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setHomeCountry(String szCountry)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("country", szCountry);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setHomeState(String szState)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("State", szState);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setHomeStreet(String szStreet)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    // This writes StreetAddress, the first item getHomeStreet reads, so any HomeAddress item
	    // is left untouched and is shadowed.
	    oDocument.replaceItemValue("StreetAddress", szStreet);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setHomeTelephoneNumber(String szTelEntry)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("PhoneNumber", szTelEntry);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setHomeZip(String szZip)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("Zip", szZip);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setLastName(String szLastName)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("LastName", szLastName);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setMobileTelephoneNumber(String szTelEntry)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("CellPhoneNumber", szTelEntry);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void setTitle(String szTitle)
    throws LotusPimException {
	try {
	    Document oDocument = getLotusDocument();
	    oDocument.replaceItemValue("JobTitle", szTitle);
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void update()
    throws LotusPimException {
	try {
	    // save an existing document
	    super.superUpdate();
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }

    public void delete()
    throws LotusPimException {
	try {
	    // delete an existing document
	    super.superDelete();
	} catch (Exception oException) {
	    throw new LotusPimException(oException);
	}
    }
}
