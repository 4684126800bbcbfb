/*
 * Only MAIL_ITEMS exists; PimFolders.addFolder and getFolderItemsType use it.
 */
package com.lorrono.pim;

/**
 * The kind of items that a folder holds.
 */
public enum PimFolderItemsType {
  MAIL_ITEMS
}
