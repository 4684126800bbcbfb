/*
 * Offers each access twice: a mail-typed form returning PimMailAttachmentItem and a general form
 * returning PimAttachmentItem, both over the same add, position, ID and cursor operations. A
 * caller may use either family on the same message.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * The attachments of a mail message.
 */
public interface PimMailAttachmentItems extends PimItems {

  PimMailAttachmentItem addMailAttachmentItem() throws PimException;

  PimMailAttachmentItem getMailAttachmentItem(int iPosition) throws PimException;

  PimMailAttachmentItem getMailAttachmentItem(String szID) throws PimException;

  PimMailAttachmentItem getFirstMailAttachmentItem() throws PimException;

  PimMailAttachmentItem getLastMailAttachmentItem() throws PimException;

  PimMailAttachmentItem getNextMailAttachmentItem() throws PimException;

  PimMailAttachmentItem getPreviousMailAttachmentItem() throws PimException;

  /**
   * A new attachment gets its file through PimAttachmentItem.setFileName, and update() then
   * attaches it.
   */
  PimAttachmentItem addAttachmentItem() throws PimException;

  PimAttachmentItem getAttachmentItem(int iPosition) throws PimException;

  PimAttachmentItem getAttachmentItem(String szID) throws PimException;

  PimAttachmentItem getFirstAttachmentItem() throws PimException;

  PimAttachmentItem getLastAttachmentItem() throws PimException;

  PimAttachmentItem getNextAttachmentItem() throws PimException;

  PimAttachmentItem getPreviousAttachmentItem() throws PimException;
}
