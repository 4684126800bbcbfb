package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;

/**
 * A non-delivery report. Its subject and body are built from the report's FailureReason and
 * SMTPDSNDeliveryStatus items, not from a stored subject or body.
 */
public class LotusPimNonDeliveryMailItem
  extends LotusPimMailMessageItem
  implements PimMailItem
{
    /**
     * Item names read from the report document by getBody() and getSubject().
     */
    public static final String FAILURE_REASON 	= "FailureReason";
    public static final String DELIVERY_STATUS = "SMTPDSNDeliveryStatus";


  /**
   * Create a LotusPimNonDeliveryMailItem via a LotusPimViewEntry item
   *
   * @param oLotusViewEntry a Lotus View Entry object
   * @param oLotusPimSession the current session
   * @param oRecycle the recycling helper
   */
  public LotusPimNonDeliveryMailItem(lotus.domino.ViewEntry oLotusViewEntry,
                                     LotusPimSession oLotusPimSession,
                                     Recycle oRecycle)
  {
    super(oLotusViewEntry, oLotusPimSession, oRecycle);
  }

  /**
   * Create a LotusPimNonDeliveryMailItem via a LotusPimDocument item
   *
   * @param oLotusDocument a Lotus Document Object
   * @param oLotusPimSession the current session
   * @param oRecycle the recycling helper
   */
  public LotusPimNonDeliveryMailItem(lotus.domino.Document oLotusDocument,
                                     LotusPimSession oLotusPimSession,
                                     Recycle oRecycle)
  {
    super(oLotusDocument, oLotusPimSession, oRecycle);
  }


  /**
   * Replies to the sender only, since createReplyMessage is called with false. Returns null when
   * Lotus gives no reply document.
   */
  public PimMailMessageItem reply() throws LotusPimException
  {
    try
    {
      // 1. get a reply of mine
      lotus.domino.Document oLotusReplyDocument = this.getLotusDocument().createReplyMessage(false);
      if (oLotusReplyDocument == null)
      {
        return null;
      }

      Recycle oRecycle = this.getRecycle();
      // The reply is registered with the recycler before any further Lotus calls, so it is still
      // released if a later step throws.
      oRecycle.add(oLotusReplyDocument);

      // 2. Get the Original Message's Subject if Applicable
      String szSubject = this.getLotusDocument().getItemValueString("Subject");

      // 3. Tag the reply letter at the beginning ( All this code to swap "RE:" to the beginning of a message)
      oLotusReplyDocument.replaceItemValue("Subject", new StringBuffer().append("RE: ").append(szSubject).toString());

      // 4. this needs to be done
      oLotusReplyDocument.replaceItemValue("Form", "Reply");

      // 5. return the result
      return new LotusPimMailItem(oLotusReplyDocument, this.getLotusPimSession(), oRecycle);
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

  /**
   * The original From becomes the only SendTo, and the original SendTo addresses are appended
   * after CopyTo. For example, From a, SendTo [b] and CopyTo [c] give SendTo [a] and CopyTo [c,
   * b]. BlindCopyTo is carried over.
   */
  public PimMailMessageItem replyAll() throws LotusPimException
  {
    Recycle oRecycle = this.getRecycle();

    try
    {
      lotus.domino.Document oLotusReplyDocument = this.getLotusDocument().createReplyMessage(true);
      if (oLotusReplyDocument == null)
      {
        return null;
      }

      // this would clean up the recycler
      oRecycle.add(oLotusReplyDocument);

      Document oLotusDocument = this.getLotusDocument();

      java.util.Vector oVectorSendTo = new java.util.Vector();
      java.util.Vector oVectorCopyTo = new java.util.Vector();
      java.util.Vector oVectorBlindCopyTo = new java.util.Vector();


      // 2. Get the Original Message's Subject if Applicable
      String szSubject = oLotusDocument.getItemValueString("Subject");

      // get the recipient lists with verified addresses
      oVectorSendTo = verifyEmails(this.getLotusDocument(),"SendTo");
      oVectorCopyTo = verifyEmails(this.getLotusDocument(),"CopyTo");
      oVectorBlindCopyTo = verifyEmails(this.getLotusDocument(),"BlindCopyTo");

      // merge the SendTo list into CopyTo
       for (int cnt=0; cnt < oVectorSendTo.size(); cnt++)
         oVectorCopyTo.add(oVectorSendTo.elementAt(cnt));


      // 3. Tag the reply letter at the beginning ( All this code to swap "RE:" to the beginning of a message)
      szSubject = new StringBuffer().append("RE: ").append(szSubject).toString();


      java.util.Vector oVector = new java.util.Vector();
      // Only the single string value of From is used, even if the item holds several values.
      oVector.add(oLotusDocument.getItemValueString("From"));

       //Set the new response
      oLotusReplyDocument.replaceItemValue("SendTo", oVector);
      oLotusReplyDocument.replaceItemValue("CopyTo", oVectorCopyTo);
      oLotusReplyDocument.replaceItemValue("BlindCopyTo", oVectorBlindCopyTo);

      //Set the new subject
      oLotusReplyDocument.replaceItemValue("Subject", szSubject);

      //Set the form type to reply
      oLotusReplyDocument.replaceItemValue("Form", "Reply");

      // 5. return the result
      return new LotusPimMailItem(oLotusReplyDocument, this.getLotusPimSession(), this.getRecycle());
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

    /**
     * Prefixes the stored Subject item with "FW: ". Returns null when no forward document is
     * produced.
     */
    public PimMessageItem forward() throws LotusPimException
    {
      try
      {
        Document oLotusForwardDocument = this.returnForwardDocument();
        if (oLotusForwardDocument == null) {
          return null;
        }
        // 2. Get the Original Message's Subject if Applicable
        String szSubject = this.getLotusDocument().getItemValueString("Subject");
        // 3. Tag the forwarded letter with "FW:" at the beginning of the subject
        szSubject = new StringBuffer().append("FW: ").append(szSubject).toString();
        //Set the new subject
        oLotusForwardDocument.replaceItemValue("Subject", szSubject);
        // 5. return the result
        return new LotusPimMailItem(oLotusForwardDocument, this.getLotusPimSession(), this.getRecycle());
      }
      catch (Exception e)
      {
        throw new LotusPimException(e);
      }
    }

  /**
   * The old Body is removed first, so the new rich text does not join an existing Body item. The
   * text is written in a 9-point style.
   */
  public void setBody(String szBody) throws LotusPimException
  {
    try
    {
      this.getLotusDocument().removeItem("Body");

      try
      {
        lotus.domino.RichTextItem oBodyRichText = this.getLotusDocument().createRichTextItem("Body");
        lotus.domino.RichTextStyle oLotusRichTextStyle = this.getLotusSession().createRichTextStyle();

        oLotusRichTextStyle.setFontSize(9);
        oBodyRichText.appendStyle(oLotusRichTextStyle);
        oBodyRichText.appendText(szBody);
      }
      catch (Exception e)  // there are times when we may not be able to create the rich text item
      {                    // use the simple append
        // replaceItemValue overwrites any partial rich text Body left by the failed attempt and
        // stores the text as a plain item.
        this.getLotusDocument().replaceItemValue("Body",szBody);
      }
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

  public void setSubject(String szSubject) throws LotusPimException
  {
    try
    {
      this.getLotusDocument().replaceItemValue("Subject",szSubject);
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

  public void setImportance(PimImportanceType oPimImportanceType) throws LotusPimException
  {
    try
    {
      this.getLotusDocument().replaceItemValue("Importance",LotusPimImportanceTypeMapper.getType(oPimImportanceType));
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

  /**
   * Builds the text from the report's items. For example, Subject "Hello" gives "Delivery Failure
   * Report : Your document:Hello was not delivered due to the following reason:", then the reason,
   * a newline, and "Detailed Description: " followed by the delivery status.
   */
  public String getBody() throws LotusPimException {
    try {
      return new StringBuffer()
          .append("Delivery Failure Report : Your document:")
          .append(getLotusDocument().getItemValueString("Subject"))
          .append(" was not delivered due to the following reason:")
          .append(getLotusDocument().getItemValueString(FAILURE_REASON))
          .append("\n")
          .append("Detailed Description: ")
          .append(getLotusDocument().getItemValueString(DELIVERY_STATUS)).
          toString();
    }
    catch (Exception e) {
       throw new LotusPimException(e);
      }
  }

  public String getSubject() throws LotusPimException
  {
    try
    {
      // For example, reason "User unknown" gives "DELIVERY FAILURE: User unknown".
      return new StringBuffer().append("DELIVERY FAILURE: ").append(this.getLotusDocument().getItemValueString(FAILURE_REASON)).toString();
    }
    catch (Exception e)
    {
      throw new LotusPimException(e);
    }
  }

  public String getName() throws LotusPimException
  {
    // Adds a second prefix to the built subject, giving "MailItem : DELIVERY FAILURE: " followed
    // by the reason.
    return new StringBuffer().append("MailItem : ").append(this.getSubject()).toString();
  }
}
