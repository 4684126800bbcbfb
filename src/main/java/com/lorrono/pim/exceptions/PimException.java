/*
 * The single checked exception of the PIM API; new PimException(5) has the message "PIM error 5".
 */
package com.lorrono.pim.exceptions;

/**
 * The failure of any PIM call. It carries either the failure that caused it or a PIM error code,
 * which goes into the message.
 */
public class PimException extends Exception {

  public PimException(Exception oException) {
    super(oException);
  }

  public PimException(long lCode) {
    super("PIM error " + lCode);
  }
}
