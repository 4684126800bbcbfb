/*
 * A folder list over PimItems. Folders are added with an optional name and item kind, or fetched
 * by position, ID or cursor step. PimFolderItemsType offers only MAIL_ITEMS, so that is the only
 * kind a new folder can be given.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimFolderItemsType;

/**
 * A list of folders.
 */
public interface PimFolders extends PimItems {

  PimFolder addFolder() throws PimException;

  PimFolder addFolder(String szName) throws PimException;

  PimFolder addFolder(String szName, PimFolderItemsType oType) throws PimException;

  PimFolder getFolder(int iPosition) throws PimException;

  PimFolder getFolder(String szID) throws PimException;

  PimFolder getFirstFolder() throws PimException;

  PimFolder getNextFolder() throws PimException;

  PimFolder getLastFolder() throws PimException;

  PimFolder getPreviousFolder() throws PimException;
}
