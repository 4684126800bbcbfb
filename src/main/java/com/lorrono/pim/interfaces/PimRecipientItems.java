/*
 * Recipient lists pass as raw Vectors; Example fills one with address strings for setSendTo. Each
 * setter pairs with a Vector getter.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import java.util.Vector;

/**
 * The recipients of a message: To, Cc and Bcc lists of addresses.
 */
public interface PimRecipientItems {

  void setSendTo(Vector oSendTo) throws PimException;

  void setCopyTo(Vector oCopyTo) throws PimException;

  void setBlindCopyTo(Vector oBlindCopyTo) throws PimException;

  Vector getSendToVector() throws PimException;

  Vector getCopyToVector() throws PimException;

  Vector getBlindCopyToVector() throws PimException;
}
