/*
 * Maps a PIM mail message onto a Domino mail document, which the LotusPimMessageItem base
 * provides. Saving and sending first stamp a new message as a memo from the session's user.
 * update() also writes any recipient lists before the base saves. reply() and replyAll() build new
 * documents from this one, register them with this item's Recycle and wrap them as
 * LotusPimMailItem, as forward() does with the document it gets. The attachment list is built once
 * per message and reused.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimMailAttachmentItems;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.RichTextItem;
import lotus.domino.RichTextStyle;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * A mail message over a Domino mail document: its Subject, its rich text Body with the attached
 * files, its Importance, and the reply, reply to all and forward documents made from it.
 */
public abstract class LotusPimMailMessageItem extends LotusPimMessageItem implements PimMailMessageItem {

  public static final String SUBJECT = "Subject";
  public static final String BODY = "Body";
  public static final String IMPORTANCE = "Importance";
  public static final String FORM = "Form";
  public static final String FROM = "From";
  public static final String MEMO = "Memo";
  public static final String REPLY = "Reply";

  /**
   * Built once, so its cursor survives between calls.
   */
  private LotusPimMailAttachmentItems m_oPimMailAttachmentItems;

  public LotusPimMailMessageItem(ViewEntry oLotusViewEntry, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusViewEntry, oPimSession, oRecycle);
  }

  public LotusPimMailMessageItem(Document oLotusDocument, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusDocument, oPimSession, oRecycle);
  }

  /**
   * New mail: the document is created in the collection's database on first access.
   */
  public LotusPimMailMessageItem(ViewEntryCollection oViewEntryCollection, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oViewEntryCollection, oPimSession, oRecycle);
  }

  /**
   * A new message becomes a memo from the session's user the first time it is saved or sent.
   * Values already there are kept, so later saves change nothing.
   */
  private void setNewMailItems() throws LotusPimException {
    try {
      // Only new messages are stamped. A received or loaded message keeps its own Form and From.
      if (!this.isThisItemNew()) {
        return;
      }
      Document oLotusDocument = this.getLotusDocument();
      // Checked before writing, so a Form set by the caller, such as Reply on a reply document, is
      // not replaced by Memo.
      if (!oLotusDocument.hasItem(FORM)) {
        oLotusDocument.replaceItemValue(FORM, MEMO);
      }
      if (!oLotusDocument.hasItem(FROM)) {
        oLotusDocument.replaceItemValue(FROM, this.getLotusSession().getUserName());
      }
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Saves the message; an unsent one shows in the drafts. Recipients set through
   * getRecipientItems() are written first, so a saved draft keeps them as send() leaves them.
   */
  public void update() throws LotusPimException {
    setNewMailItems();
    // Null when the caller never asked for the recipient items. The document's SendTo, CopyTo and
    // BlindCopyTo are then left as they are.
    LotusPimRecipientItems oPimRecipientItems = this.getLotusPimRecipientItems();
    if (oPimRecipientItems != null) {
      try {
        Document oLotusDocument = this.getLotusDocument();
        oLotusDocument.replaceItemValue(SEND_TO, oPimRecipientItems.getSendToVector());
        oLotusDocument.replaceItemValue(COPY_TO, oPimRecipientItems.getCopyToVector());
        oLotusDocument.replaceItemValue(BLIND_COPY_TO, oPimRecipientItems.getBlindCopyToVector());
        // As send() does, so that the saved copy holds no address that sending would drop.
        this.clearRedundantAddresses(oLotusDocument);
      }
      catch (Exception oException) {
        throw new LotusPimException(oException);
      }
    }
    // Stamping and recipients come first so that the base save stores them in the same write.
    super.update();
  }

  public void send() throws LotusPimException {
    // Stamping before the base sends makes sure the sent message carries a Form and From.
    setNewMailItems();
    super.send();
  }

  /**
   * Replies to the sender only. Returns null when Lotus gives no reply document.
   */
  public PimMailMessageItem reply() throws LotusPimException {
    try {
      // With false, Domino addresses the reply to the sender only. replyAll() passes true.
      Document oLotusReplyDocument = this.getLotusDocument().createReplyMessage(false);
      if (oLotusReplyDocument == null) {
        return null;
      }
      Recycle oRecycle = this.getRecycle();
      // Registered with this message's Recycle, so the reply is freed together with the message it
      // came from.
      oRecycle.add(oLotusReplyDocument);

      String szSubject = this.getLotusDocument().getItemValueString(SUBJECT);
      // For example, Subject "Budget" gives "RE: Budget". A subject that already starts with "RE:
      // " gets a second prefix.
      oLotusReplyDocument.replaceItemValue(SUBJECT, new StringBuffer().append("RE: ").append(szSubject).toString());
      oLotusReplyDocument.replaceItemValue(FORM, REPLY);

      return new LotusPimMailItem(oLotusReplyDocument, this.getLotusPimSession(), oRecycle);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The original From becomes the only SendTo, and the original SendTo addresses join CopyTo;
   * BlindCopyTo is carried over. An address that would then appear twice is kept once, in its
   * first place.
   */
  public PimMailMessageItem replyAll() throws LotusPimException {
    try {
      Document oLotusReplyDocument = this.getLotusDocument().createReplyMessage(true);
      if (oLotusReplyDocument == null) {
        return null;
      }
      Recycle oRecycle = this.getRecycle();
      oRecycle.add(oLotusReplyDocument);

      Document oLotusDocument = this.getLotusDocument();
      String szSubject = oLotusDocument.getItemValueString(SUBJECT);

      // For example, From a, SendTo b and c, and CopyTo d give a reply with SendTo a, CopyTo d, b,
      // c and BlindCopyTo unchanged.
      Vector vSendTo = verifyEmails(oLotusDocument, SEND_TO);
      Vector vCopyTo = verifyEmails(oLotusDocument, COPY_TO);
      Vector vBlindCopyTo = verifyEmails(oLotusDocument, BLIND_COPY_TO);
      for (int iIndex = 0; iIndex < vSendTo.size(); iIndex++) {
        // SendTo addresses go after the existing CopyTo ones, so an address in both keeps its
        // CopyTo position.
        vCopyTo.add(vSendTo.elementAt(iIndex));
      }

      Vector vFrom = new Vector();
      // The reply's only SendTo address is the original From, whatever createReplyMessage set.
      vFrom.add(oLotusDocument.getItemValueString(FROM));

      oLotusReplyDocument.replaceItemValue(SEND_TO, vFrom);
      oLotusReplyDocument.replaceItemValue(COPY_TO, vCopyTo);
      oLotusReplyDocument.replaceItemValue(BLIND_COPY_TO, vBlindCopyTo);
      // Run after all three lists are written, so duplicates across them are seen.
      this.clearRedundantAddresses(oLotusReplyDocument);

      oLotusReplyDocument.replaceItemValue(SUBJECT, new StringBuffer().append("RE: ").append(szSubject).toString());
      oLotusReplyDocument.replaceItemValue(FORM, REPLY);

      return new LotusPimMailItem(oLotusReplyDocument, this.getLotusPimSession(), oRecycle);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * A document with no recipients yet and the subject prefixed with "FW: ". Returns null when no
   * forward document is produced.
   */
  public PimMessageItem forward() throws LotusPimException {
    try {
      // The forward document comes from the base class, and this method only sets its subject.
      Document oLotusForwardDocument = this.returnForwardDocument();
      if (oLotusForwardDocument == null) {
        return null;
      }
      String szSubject = this.getLotusDocument().getItemValueString(SUBJECT);
      // For example, "Budget" becomes "FW: Budget".
      oLotusForwardDocument.replaceItemValue(SUBJECT, new StringBuffer().append("FW: ").append(szSubject).toString());

      return new LotusPimMailItem(oLotusForwardDocument, this.getLotusPimSession(), this.getRecycle());
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The old Body, and the files attached in it, are removed first, so the new rich text does not
   * join it. The text is written in a 9-point style.
   */
  public void setBody(String szBody) throws LotusPimException {
    try {
      // Without this removal, createRichTextItem would add a second Body item beside the old one.
      this.getLotusDocument().removeItem(BODY);

      try {
        RichTextItem oBodyRichText = this.getLotusDocument().createRichTextItem(BODY);
        RichTextStyle oLotusRichTextStyle = this.getLotusSession().createRichTextStyle();

        // The style is appended before the text so that it applies to the text that follows it.
        oLotusRichTextStyle.setFontSize(9);
        oBodyRichText.appendStyle(oLotusRichTextStyle);
        oBodyRichText.appendText(szBody);
      }
      catch (Exception oException) {
        // Rich text cannot always be made; the text is then stored as a plain item.
        this.getLotusDocument().replaceItemValue(BODY, szBody);
      }
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The Body as plain text, rich text included; "" when there is none.
   */
  public String getBody() throws LotusPimException {
    try {
      return this.getLotusDocument().getItemValueString(BODY);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public void setSubject(String szSubject) throws LotusPimException {
    try {
      this.getLotusDocument().replaceItemValue(SUBJECT, szSubject);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public String getSubject() throws LotusPimException {
    try {
      return this.getLotusDocument().getItemValueString(SUBJECT);
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Stored as the Lotus code: "1" high, "0" normal, "2" low.
   */
  public void setImportance(PimImportanceType oPimImportanceType) throws LotusPimException {
    try {
      // The mapper turns the PIM type into the stored Lotus code.
      this.getLotusDocument().replaceItemValue(IMPORTANCE, LotusPimImportanceTypeMapper.getType(oPimImportanceType));
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * For example, Subject "Hello" gives "MailItem : Hello".
   */
  public String getName() throws LotusPimException {
    return new StringBuffer().append("MailItem : ").append(this.getSubject()).toString();
  }

  /**
   * The files attached in the Body of this message.
   */
  public PimMailAttachmentItems getMailAttachmentItems() throws LotusPimException {
    try {
      // Lazily created on first call; later calls return the same object and so keep its cursor
      // position.
      if (m_oPimMailAttachmentItems == null) {
        m_oPimMailAttachmentItems = new LotusPimMailAttachmentItems(this.getLotusDocument(),
                                                                    this.getLotusPimSession(),
                                                                    this.getRecycle());
      }
      return m_oPimMailAttachmentItems;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }
}
