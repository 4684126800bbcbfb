/*
 * A mail folder whose contents are fetched as typed mail messages.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * A mail folder.
 */
public interface PimMail extends PimFolder {

  PimMailMessageItems getMailMessageItems() throws PimException;
}
