/*
 * getItems gives the folder's contents, getFolders its subfolders, and getFolderItemsType the kind
 * of items it holds.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimFolderItemsType;

/**
 * A folder of items, which may hold other folders.
 */
public interface PimFolder extends PimItem {

  PimItems getItems() throws PimException;

  PimFolders getFolders() throws PimException;

  PimFolderItemsType getFolderItemsType() throws PimException;
}
