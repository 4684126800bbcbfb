/*
 * Lists a Lotus document's attachments as mail attachment items. Lookup by position reads the
 * embedded-object vector kept by the parent class and wraps the chosen object; out-of-range
 * positions give null. First, last, next and previous move the parent's index cursor and then
 * fetch that position. The generic item and attachment-item methods all route into the
 * mail-attachment methods.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAttachmentItem;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMailAttachmentItem;
import com.lorrono.pim.interfaces.PimMailAttachmentItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.EmbeddedObject;

public class LotusPimMailAttachmentItems  extends LotusPimAttachmentItems
  implements PimMailAttachmentItems {

  public LotusPimMailAttachmentItems(Document oLotusDocument,
                                     LotusPimSession oPimSession, 
                                     Recycle oRecycle) {
    super(oLotusDocument, oPimSession, oRecycle);
  }

  public PimMailAttachmentItem addMailAttachmentItem()
    throws LotusPimException {
    try {

      // Each call makes a new attachment around a new rich text item from the parent class.
      return new LotusPimMailAttachmentItem(
                                             this.getNewLotusRichTextItem(),
                                             super.getLotusPimSession(),
                                             super.getRecycle());

    }
    catch(Exception oException) {
      // Every failure is wrapped in a LotusPimException.
      throw new LotusPimException(oException);
    }
  }

  public PimMailAttachmentItem getMailAttachmentItem(int iPosition) throws LotusPimException {
    try {

      // Out-of-range positions return null rather than throw; with 3 attachments, positions 0 to 2
      // succeed while 3 and -1 give null.
      if (  (super.getCount() > 0) &&
            (iPosition < super.getCount()) &&
            (iPosition >= 0) ) {

        Vector oLotusEmbeddedObjects = super.getLotusEmbeddedObjects();

        // The vector's index has to line up with the count checked above; its elements are cast to
        // EmbeddedObject.
        EmbeddedObject oLotusEmbeddedObject = (EmbeddedObject) oLotusEmbeddedObjects.elementAt(iPosition);

        LotusPimMailAttachmentItem oLotusPimMailAttachmentItem =
          new LotusPimMailAttachmentItem(oLotusEmbeddedObject, super.getLotusPimSession(), super.getRecycle());

        return oLotusPimMailAttachmentItem;

      }
      else {
        return null;
      }
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMailAttachmentItem getMailAttachmentItem(String sID) throws LotusPimException {
    // Lookup by ID is refused with a LotusPimException.
    throw new LotusPimException(48L);
  }

  public PimMailAttachmentItem getFirstMailAttachmentItem() throws LotusPimException {
    try {
      // Resets the shared cursor to its start before fetching.
      return getMailAttachmentItem(super.getFirstIndex());
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMailAttachmentItem getLastMailAttachmentItem() throws LotusPimException {
    try {
      // On an empty list the bounds check makes this return null.
      return getMailAttachmentItem(super.getLastIndex());
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMailAttachmentItem getNextMailAttachmentItem() throws LotusPimException {
    try {
      // Stepping past the end gives null through the bounds check rather than an exception.
      return getMailAttachmentItem(super.getNextIndex());
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimMailAttachmentItem getPreviousMailAttachmentItem() throws LotusPimException {
    try {
      // Stepping back before the start gives a negative position, which the bounds check turns
      // into null.
      return getMailAttachmentItem(super.getPreviousIndex());
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Generic item calls go to the attachment-item methods, which go on to the mail-attachment
   * methods.
   */
  public PimItem addItem()
    throws LotusPimException {
    return addAttachmentItem();
  }

  public PimItem getItem(int iPosition)
    throws LotusPimException {
    return getAttachmentItem(iPosition);
  }

  public PimItem getItem(String sID)
    throws LotusPimException {
    return getAttachmentItem(sID);
  }

  public PimItem getFirstItem()
    throws LotusPimException {
    return getFirstAttachmentItem();
  }

  public PimItem getLastItem()
    throws LotusPimException {
    return getLastAttachmentItem();
  }

  public PimItem getNextItem()
    throws LotusPimException {
    return getNextAttachmentItem();
  }

  public PimItem getPreviousItem()
    throws LotusPimException {
    return getPreviousAttachmentItem();
  }

  /**
   * Attachment-item calls end in the mail-attachment methods, so both sets share one cursor.
   */
  public PimAttachmentItem addAttachmentItem()
    throws LotusPimException {
    return addMailAttachmentItem();
  }

  public PimAttachmentItem getAttachmentItem(int iPosition)
    throws LotusPimException {
    return getMailAttachmentItem(iPosition);
  }

  public PimAttachmentItem getAttachmentItem(String sID)
    throws LotusPimException {
    return getMailAttachmentItem(sID);
  }

  public PimAttachmentItem getFirstAttachmentItem()
    throws LotusPimException {
    return getFirstMailAttachmentItem();
  }

  public PimAttachmentItem getLastAttachmentItem()
    throws LotusPimException {
    return getLastMailAttachmentItem();
  }

  public PimAttachmentItem getNextAttachmentItem()
    throws LotusPimException {
    return getNextMailAttachmentItem();
  }

  public PimAttachmentItem getPreviousAttachmentItem()
    throws LotusPimException {
    return getPreviousMailAttachmentItem();
  }



}
