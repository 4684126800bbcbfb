/*
 * Adds subject, body, importance and attachments to PimMessageItem; reply and replyAll each return
 * a PimMailMessageItem. Example sets subject, body and recipients before calling send().
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimImportanceType;

/**
 * A mail message.
 */
public interface PimMailMessageItem extends PimMessageItem {

  PimMailMessageItem reply() throws PimException;

  PimMailMessageItem replyAll() throws PimException;

  String getSubject() throws PimException;

  void setSubject(String szSubject) throws PimException;

  String getBody() throws PimException;

  void setBody(String szBody) throws PimException;

  void setImportance(PimImportanceType oPimImportanceType) throws PimException;

  PimMailAttachmentItems getMailAttachmentItems() throws PimException;
}
