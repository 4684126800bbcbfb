/*
 * Recipients are set through getRecipientItems before send(), and forward() returns a message to
 * address afterwards.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * An item that can be addressed, sent and forwarded.
 */
public interface PimMessageItem extends PimItem {

  PimMessageItem forward() throws PimException;

  void send() throws PimException;

  PimRecipientItems getRecipientItems() throws PimException;
}
