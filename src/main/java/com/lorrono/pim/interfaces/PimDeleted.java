/*
 * The deleted-mail folder; PimMailMessageItems also implements the returned PimDeletedItems type.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * The folder of deleted mail.
 */
public interface PimDeleted extends PimMail {

  PimDeletedItems getDeletedItems() throws PimException;
}
