/*
 * Reads and removes the file attachments of a document's Body rich text item. Every read builds a
 * new Vector from the document, so count, index and delete all see the Body as it is at that
 * moment. Every embedded object they touch is registered with the shared Recycle.
 * getNewLotusRichTextItem supplies the item that a new LotusPimAttachmentItem embeds into.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.EmbeddedObject;
import lotus.domino.RichTextItem;

/**
 * The files attached in the rich text Body of a document, in their order there. Subclasses add
 * the navigation, which indexes getLotusEmbeddedObjects().
 */
public abstract class LotusPimAttachmentItems extends LotusPimItems {

  public static final String BODY = "Body";

  private Document m_oLotusDocument;

  public LotusPimAttachmentItems(Document oLotusDocument, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_oLotusDocument = oLotusDocument;
  }

  /**
   * The Body rich text item that a new attachment is embedded in, created when the document has
   * no Body yet.
   */
  public RichTextItem getNewLotusRichTextItem() throws LotusPimException {
    try {
      RichTextItem oLotusRichTextItem;
      // A Body that is not rich text fails this cast and surfaces as LotusPimException.
      if (m_oLotusDocument.hasItem(BODY)) {
        oLotusRichTextItem = (RichTextItem)m_oLotusDocument.getFirstItem(BODY);
      }
      else {
        oLotusRichTextItem = m_oLotusDocument.createRichTextItem(BODY);
      }
      getRecycle().add(oLotusRichTextItem);
      return oLotusRichTextItem;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The file attachments of the Body (other embedded objects are left out); an empty Vector when
   * there is no rich text Body. Read afresh on every call.
   */
  public Vector getLotusEmbeddedObjects() throws LotusPimException {
    try {
      Vector vAttachments = new Vector();
      if (!m_oLotusDocument.hasItem(BODY)) {
        return vAttachments;
      }
      Object oItem = m_oLotusDocument.getFirstItem(BODY);
      // Unlike getNewLotusRichTextItem, this treats a plain-text Body as having no attachments
      // rather than failing.
      if (!(oItem instanceof RichTextItem)) {
        return vAttachments;
      }
      Vector vEmbeddedObjects = ((RichTextItem)oItem).getEmbeddedObjects();
      for (int iIndex = 0; iIndex < vEmbeddedObjects.size(); iIndex++) {
        EmbeddedObject oEmbeddedObject = (EmbeddedObject)vEmbeddedObjects.elementAt(iIndex);
        // Every embedded object is registered, including OLE and link objects that are then left
        // out of the result.
        getRecycle().add(oEmbeddedObject);
        if (oEmbeddedObject.getType() == EmbeddedObject.EMBED_ATTACHMENT) {
          vAttachments.add(oEmbeddedObject);
        }
      }
      return vAttachments;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public int getCount() throws LotusPimException {
    return getLotusEmbeddedObjects().size();
  }

  /**
   * Removes every attached file; the message's update() saves the change.
   */
  public void delete() throws LotusPimException {
    try {
      Vector vAttachments = getLotusEmbeddedObjects();
      // The list is read once before the loop, so removing an object does not shift the indexes
      // being walked.
      for (int iIndex = 0; iIndex < vAttachments.size(); iIndex++) {
        ((EmbeddedObject)vAttachments.elementAt(iIndex)).remove();
      }
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }
}
