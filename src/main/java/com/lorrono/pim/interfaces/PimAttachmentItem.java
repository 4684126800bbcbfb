package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

/**
 * A file attached to an item.
 */
public interface PimAttachmentItem extends PimItem {

  /**
   * The path of the file that update() attaches to a new attachment item.
   */
  void setFileName(String szFileName) throws PimException;
}
