/*
 * Wraps one Domino file attachment for the mail layer, in one of two states. Built over an
 * existing EmbeddedObject, it can report its name and be removed. Built over a RichTextItem, it
 * starts with no file, takes a path through setFileName, and becomes an embedded attachment when
 * update() runs. From then on it behaves like the first kind, and delete() takes it back to having
 * no embedded object.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMailAttachmentItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.EmbeddedObject;
import lotus.domino.RichTextItem;

/**
 * A file attached in a rich text item. An existing attachment wraps its embedded object; a new
 * one holds the rich text item and the path of the file, which update() attaches.
 */
public class LotusPimAttachmentItem extends LotusPimItem implements PimMailAttachmentItem {

  /**
   * Null for a new attachment until update() embeds it, and null again after delete().
   */
  private EmbeddedObject m_oLotusEmbeddedObject;
  /**
   * Set only by the new-attachment constructor. It stays null for an existing attachment, which is
   * why update() does nothing for one.
   */
  private RichTextItem m_oLotusRichTextItem;
  /**
   * Read only by update(). Changing it after the file is embedded has no effect.
   */
  private String m_szFileName;

  public LotusPimAttachmentItem(EmbeddedObject oLotusEmbeddedObject, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_oLotusEmbeddedObject = oLotusEmbeddedObject;
  }

  /**
   * A new attachment, to be embedded in this rich text item by update().
   */
  public LotusPimAttachmentItem(RichTextItem oLotusRichTextItem, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_oLotusRichTextItem = oLotusRichTextItem;
  }

  /**
   * The path of the file that update() attaches.
   */
  public void setFileName(String szFileName) throws LotusPimException {
    m_szFileName = szFileName;
  }

  /**
   * The attached file's name; null for a new attachment that update() has not embedded yet.
   */
  public String getName() throws LotusPimException {
    try {
      if (m_oLotusEmbeddedObject == null) {
        return null;
      }
      return m_oLotusEmbeddedObject.getName();
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Domino addresses an attachment by its name within the document, so that name is its ID.
   * Looking an attachment up by ID is not supported by the lists (code 48).
   */
  public String getID() throws LotusPimException {
    return getName();
  }

  /**
   * An attachment has no fields of its own.
   */
  public PimFieldItems getFieldItems() throws LotusPimException {
    return null;
  }

  /**
   * Embeds the file of a new attachment, once. The message's own update() or send() saves it;
   * an existing attachment has nothing to save.
   */
  public void update() throws LotusPimException {
    try {
      // Example: a new item, then setFileName, then update() attaches the file; a second update()
      // finds the object set and returns. After delete() clears the object, a new attachment's
      // update() embeds the file again.
      if (m_oLotusRichTextItem == null || m_oLotusEmbeddedObject != null) {
        return;
      }
      m_oLotusEmbeddedObject = m_oLotusRichTextItem.embedObject(EmbeddedObject.EMBED_ATTACHMENT, "", m_szFileName, null);
      // The new handle is registered so it is freed with the session's other Domino objects.
      getRecycle().add(m_oLotusEmbeddedObject);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Removes the file from its rich text item; the message's update() saves the change. A new
   * attachment that was never embedded has nothing to remove.
   */
  public void delete() throws LotusPimException {
    try {
      if (m_oLotusEmbeddedObject == null) {
        return;
      }
      // The field is cleared after removal, so getName and getID return null and a second delete
      // does nothing.
      m_oLotusEmbeddedObject.remove();
      m_oLotusEmbeddedObject = null;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * bDeleteAll has no effect; the one file is removed.
   */
  public void delete(boolean bDeleteAll) throws LotusPimException {
    delete();
  }
}
