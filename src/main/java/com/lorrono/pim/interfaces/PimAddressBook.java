/*
 * An address book folder whose contents are read as typed address entries.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * An address book.
 */
public interface PimAddressBook extends PimFolder {

  PimAddressEntryItems getAddressEntryItems() throws PimException;
}
