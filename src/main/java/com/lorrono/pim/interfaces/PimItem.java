/*
 * Base of every item: name, ID and fields, update() to store changes, and delete().
 * LotusPimAddressEntryItem makes both update() and delete() do nothing.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * Any item of the PIM: a message, an address entry, a folder, a reminder or an attachment.
 */
public interface PimItem {

  String getName() throws PimException;

  PimFieldItems getFieldItems() throws PimException;

  String getID() throws PimException;

  void update() throws PimException;

  void delete(boolean bDeleteAll) throws PimException;

  void delete() throws PimException;
}
