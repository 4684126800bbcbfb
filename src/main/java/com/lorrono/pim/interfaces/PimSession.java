/*
 * One user's entry into the PIM. getCurrentUser gives that user's address entry, typed getters
 * return the four mail folders and two address books, and getFolders looks folders up by name.
 * Example opens sessions through LotusPimSession.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * A session of one user with the PIM back end.
 */
public interface PimSession {

  void recycle() throws PimException;

  void refreshDatabase() throws PimException;

  PimAddressEntryItem getCurrentUser() throws PimException;

  PimInbox getInbox() throws PimException;

  PimOutbox getOutbox() throws PimException;

  PimSent getSent() throws PimException;

  PimDeleted getDeleted() throws PimException;

  PimAddressBook getPersonalAddressBook() throws PimException;

  PimAddressBook getGlobalAddressBook() throws PimException;

  PimFolder getRootFolder();

  PimFolders getFolders(String szFolderName) throws PimException;
}
