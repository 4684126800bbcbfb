/*
 * Wraps every failure of the Lotus back end in the PIM exception type, either around a caught
 * exception or as a numeric error code.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;

/**
 * Every failure of the Lotus back end: a wrapped Domino or other failure, or a PIM error code.
 */
public class LotusPimException extends PimException {

  public LotusPimException(Exception oException) {
    super(oException);
  }

  public LotusPimException(long lCode) {
    super(lCode);
  }
}
