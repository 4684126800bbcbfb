/*
 * Wraps one Notes mail document as a PIM message item that can be saved, deleted, forwarded and
 * sent. The item is built from one of three sources: a view entry for an existing message, an
 * already open document, or a view entry collection, which marks a new message. getLotusDocument
 * resolves and caches the document lazily, and nearly every other method works through it.
 * Documents created or looked up here are registered with the shared Recycle object.
 * getRecipientItems reads SendTo, CopyTo and BlindCopyTo into a recipient object, and a later send
 * writes those lists back, removes duplicate addresses and mails the SendTo list.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.Session;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public abstract class LotusPimMessageItem extends LotusPimItem implements PimMessageItem
{
  /**
   * Set by the view-entry constructor or setLotusMessageItem; getLotusDocument uses this entry's
   * note ID to find the document.
   */
  private ViewEntry		_oViewEntry;
  /**
   * Non-null only for a new item: the document is created in this collection's database, and it
   * joins this collection on the first successful update.
   */
  private ViewEntryCollection	_oViewEntryCollection;
  /**
   * Built on the first getFieldItems call, then refreshed with the document's current items on
   * each later call instead of being rebuilt.
   */
  private LotusPimFieldItems	m_oPimFieldItems;

  /**
   * Once set, getLotusDocument returns it directly without any lookup or creation.
   */
  private Document		_oDocument;
  /**
   * True only until the first getLotusDocument call creates the document, so one new item yields
   * one document.
   */
  private boolean		createNewDocument = false;
  /**
   * Stops update from adding the same new document to the collection again on later saves.
   */
  private boolean		m_bAddedToCollection = false;
  /**
   * Null until getRecipientItems runs; when set, send takes its recipients from here rather than
   * from the document's SendTo item.
   */
  private LotusPimRecipientItems m_oPimRecipientItems;

  /**
   * Notes item names of the three recipient lists, read and written by clearRedundantAddresses and
   * send.
   */
  public static final String	SEND_TO = "SendTo";
  public static final String	COPY_TO = "CopyTo";
  public static final String	BLIND_COPY_TO = "BlindCopyTo";


  /**
   * Existing message: the document is not opened here but found by note ID the first time it is
   * needed.
   */
  public LotusPimMessageItem(ViewEntry oLotusViewEntry,
			     LotusPimSession oPimSession,
			     Recycle oRecycle)
  {
    super(oPimSession, oRecycle);

    _oViewEntry = oLotusViewEntry;
  }

  public LotusPimMessageItem(Document oLotusDocument,
			     LotusPimSession oPimSession,
			     Recycle oRecycle)
  {
    super(oPimSession, oRecycle);

    _oDocument = oLotusDocument;
  }


  //New item: the document is created in the collection's database on first access
  public LotusPimMessageItem(ViewEntryCollection oViewEntryCollection,
			     LotusPimSession oPimSession,
			     Recycle oRecycle)
  {
    super(oPimSession, oRecycle);

    _oViewEntryCollection = oViewEntryCollection;
    createNewDocument = true;
  }

  /**
   * Has no effect once the document is cached, because getLotusDocument only consults the entry
   * while _oDocument is null.
   */
  public void setLotusMessageItem(ViewEntry oLotusViewEntry)
    {
      _oViewEntry = oLotusViewEntry;
    }

  public Document createDocument() throws LotusPimException
    {
      try
	{
	  // The collection's parent view's parent is the database; the new document exists only in
	  // memory until update saves it.
	  _oDocument = getLotusViewEntryCollection().getParent().getParent().createDocument();
	  this.getRecycle().add(_oDocument);
	  return _oDocument;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public ViewEntry getLotusViewEntry()
    {
      return _oViewEntry;
    }

  public Session getLotusSession()
    throws LotusPimException
    {
      try
	{
	  return this.getLotusPimSession().getLotusSession();
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Newness depends only on which constructor was used, so saving the document does not make this
   * return false.
   */
  protected boolean isThisItemNew()
    {
      if(this.getLotusViewEntryCollection()!=null)
	{
	  return true;
	}
      return false;
    }

  public ViewEntryCollection getLotusViewEntryCollection()
    {
      return _oViewEntryCollection;
    }

  private Database getLotusDatabaseFromViewEntry()
    throws LotusPimException
    {
      try
	{
	  // Precondition: the entry's parent must be a ViewEntryCollection; any other parent fails the
	  // cast and is rethrown as a LotusPimException.
	  return ((ViewEntryCollection)(this.getLotusViewEntry().getParent())).getParent().getParent();
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Tries three sources in order: the cached document, a new document when the collection
   * constructor was used, and a note-ID lookup through the view entry. Null is returned when none
   * applies, and callers such as update and delete treat that as nothing to do.
   */
  public Document getLotusDocument()
    throws LotusPimException
    {
      try
	{
	  if(_oDocument==null)
	    {
	      ViewEntry oViewEntry = this.getLotusViewEntry();

	      if(this.createNewDocument)
		{
		  //new
		  this.createDocument();
		  this.createNewDocument = false;
		}
	      else
		{
		  if(oViewEntry!=null)
		    {
		      String sNoteID = oViewEntry.getNoteID();

		      Database oDatabase = this.getLotusDatabaseFromViewEntry();
		      // The note ID is resolved in the database taken from the entry's own collection.
		      _oDocument = oDatabase.getDocumentByID(sNoteID);
		      this.getRecycle().add(_oDocument);
		    }
		}
	    }
	  return _oDocument;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public Database getLotusDatabase()
    throws LotusPimException
    {

      try
	{
	  return this.getLotusDocument().getParentDatabase();
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public String getID()
    throws LotusPimException
    {
      try
	{
	  // A null document causes a NullPointerException here, which reaches the caller wrapped in a
	  // LotusPimException.
	  return this.getLotusDocument().getUniversalID();
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Return the document's field items.
   *
   * @return field items.
   */
  public PimFieldItems getFieldItems()
    throws LotusPimException
    {
      try
	{
	  Document oDocument = this.getLotusDocument();

	  Vector vItems = oDocument.getItems();

	  // With no item vector, null is returned and any cached wrapper is left unchanged.
	  if(vItems==null)
	    {
	      return null;
	    }

	  if(m_oPimFieldItems==null)
	    {
	      m_oPimFieldItems = new LotusPimFieldItems(vItems,
							oDocument,
							this.getLotusPimSession(),
							this.getRecycle());
	    }
	  else
	    {
	      // The call to getLotusDocument returns the cached document, so the wrapper is pointed at
	      // the same document with fresh items.
	      m_oPimFieldItems.setLotusFields(vItems, this.getLotusDocument());
	    }

	  return m_oPimFieldItems;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * For Update.
   */
  public void update()
    throws LotusPimException
    {
      // The public update always forces the save.
      update(true, false);
    }

  /**
   * For Update.
   */
  private void update(boolean fSave, boolean fMarkItemsForDeletion)
    throws LotusPimException
    {
      try
	{
	  Document oLotusDocument = this.getLotusDocument();

	  if(oLotusDocument==null)
	    {
	      return;
	    }

	  // The first argument forces the save even if the document changed elsewhere meanwhile; the
	  // second is Domino's makeResponse flag.
	  oLotusDocument.save(fSave, true);

	  // The add step runs after the first save of a new item only; isThisItemNew stays true.
	  if(this.getLotusViewEntryCollection()!=null && !m_bAddedToCollection)
	    {
	      //new item: add it to the collection
	      this.getLotusViewEntryCollection().addEntry(
							  this.getLotusDocument());
	      m_bAddedToCollection = true;
	    }
	}
      catch(Exception e)
	{
	  // Every failure in save or addEntry is reported as code 10, without the underlying exception
	  // attached.
	  throw new LotusPimException(10L);
	}
    }

  /**
   * For Delete.
   */
  public void delete()
    throws LotusPimException
    {
      try
	{
	  Document oLotusDocument = this.getLotusDocument();

	  if(oLotusDocument==null)
	    {
	      return;
	    }

	  // The forced remove deletes the document from the database even if it was modified
	  // elsewhere.
	  oLotusDocument.remove(true);
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public void delete(boolean fNow)
    throws PimException
    {
      // The flag is ignored, and removal always happens at once through delete().
      delete();
    }

  /**
   * Return Message Item Caption
   *
   * @return String with caption.
   */
  public String getName()
    throws LotusPimException
    {
      return "MessageItem";
    }

  /**
   * Keeps the first occurrence of each address across SendTo and then CopyTo, matching exact
   * strings. For example, SendTo [a, b, a] and CopyTo [b, c] become SendTo [a, b] and CopyTo [c].
   * BlindCopyTo is never touched, and both items are rewritten even when nothing is removed.
   */
  public void clearRedundantAddresses(Document oLotusDocument)
    throws LotusPimException
    {
      try
	{
	  //addresses already kept, shared by SendTo and CopyTo
	  HashSet hUniqueAddresses = new HashSet();
	  if(oLotusDocument.hasItem(LotusPimMessageItem.SEND_TO))
	    {
	      Vector vRecips = oLotusDocument.getItemValue(LotusPimMessageItem.SEND_TO);
	      Vector vFinalRecips = new Vector();
	      for(int count=0;count<vRecips.size();count++)
		{
		  // Each value must be a String; any other type throws a ClassCastException, which is
		  // rethrown wrapped.
		  String sRecipient = (String) vRecips.elementAt(count);
		  if(!hUniqueAddresses.contains(sRecipient))
		    {
		      vFinalRecips.add(sRecipient);
		      hUniqueAddresses.add(sRecipient);
		    }
		}
	      oLotusDocument.replaceItemValue(LotusPimMessageItem.SEND_TO, vFinalRecips);
	    }
	  if(oLotusDocument.hasItem(LotusPimMessageItem.COPY_TO))
	    {
	      Vector vRecips = oLotusDocument.getItemValue(LotusPimMessageItem.COPY_TO);
	      Vector vFinalRecips = new Vector();
	      for(int count=0;count<vRecips.size();count++)
		{
		  String sRecipient = (String) vRecips.elementAt(count);
		  if(!hUniqueAddresses.contains(sRecipient))
		    {
		      vFinalRecips.add(sRecipient);
		      hUniqueAddresses.add(sRecipient);
		    }
		}
	      oLotusDocument.replaceItemValue(LotusPimMessageItem.COPY_TO, vFinalRecips);
	    }
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Without a recipient object, the document's own SendTo item is deduplicated and used. With one,
   * all three lists are written into the document first, and an empty To list is rejected. The
   * codes 18 and 19 thrown inside the try reach callers wrapped again by the catch below.
   */
  public void send()
    throws LotusPimException
    {
      try
	{
	  Document oLotusDocument = this.getLotusDocument();
	  if(m_oPimRecipientItems==null)
	    {
	      if(oLotusDocument.hasItem(LotusPimMessageItem.SEND_TO))
		{
		  this.clearRedundantAddresses(oLotusDocument);
		  Vector vSendToRecipients = oLotusDocument.getItemValue(LotusPimMessageItem.SEND_TO);
		  oLotusDocument.send(vSendToRecipients);
		}
	      else
		{
		  //No SendTo Field.
		  throw new LotusPimException(18L);
		}
	    }
	  else
	    {
	      Vector vSendToVector = m_oPimRecipientItems.getSendToVector();
	      Vector vCopyToVector = m_oPimRecipientItems.getCopyToVector();
	      Vector vBlindCopyToVector = m_oPimRecipientItems.getBlindCopyToVector();

	      if(vSendToVector.size()==0)
		{
		  //We have a problem if there is no one in the "To" list.
		  throw new LotusPimException(19L);
		}

	      oLotusDocument.replaceItemValue(LotusPimMessageItem.SEND_TO, vSendToVector);
	      oLotusDocument.replaceItemValue(LotusPimMessageItem.COPY_TO, vCopyToVector);
	      oLotusDocument.replaceItemValue(LotusPimMessageItem.BLIND_COPY_TO, vBlindCopyToVector);

	      // This removal happens only on the recipient-object path.
	      if(oLotusDocument.hasItem("$UpdatedBy"))
		{
		  //drop the update history before sending
		  oLotusDocument.removeItem("$UpdatedBy");
		}

	      this.clearRedundantAddresses(oLotusDocument);
	      // As above, the deduplicated SendTo is sent, so no address gets the mail twice.
	      oLotusDocument.send(oLotusDocument.getItemValue(LotusPimMessageItem.SEND_TO));
	    }
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Returns null until getRecipientItems has been called.
   */
  public LotusPimRecipientItems getLotusPimRecipientItems()
    {
      return m_oPimRecipientItems;
    }

  /**
   * Collects the non-empty values of the named item, and a missing item gives an empty vector. If
   * any value contains the "þ" character, everything collected so far is discarded, and the result
   * of evaluating the item name as a Notes formula against the document is returned unfiltered.
   * For example, ["a", "", "b"] gives ["a", "b"].
   */
  public Vector verifyEmails(Document oLotusDocument, String sElement)
    throws Exception
    {
      Vector vSource = new Vector();
      if(oLotusDocument.hasItem(sElement))
	{
	  vSource = oLotusDocument.getItemValue(sElement);
	}
      Vector vTargetValidatedEmails = new Vector();
      for (int i = 0; i < vSource.size(); i++)
	{
	  String sEmail = (String)vSource.elementAt(i);
	  if (sEmail.indexOf("þ") != -1)
	    {
	      //let Notes evaluate the field name as a formula instead
	      vTargetValidatedEmails =
		this.getLotusPimSession().getLotusSession().evaluate(
								     sElement, oLotusDocument);
	      break;
	    }
	  if (!sEmail.equals(""))
	    {
	      vTargetValidatedEmails.add(sEmail);
	    }
	}
      return vTargetValidatedEmails;
    }

  public PimRecipientItems getRecipientItems()
    throws LotusPimException
    {
      try
	{
	  Vector vSendTo = new Vector();
	  Vector vCopyTo = new Vector();
	  Vector vBlindCopyTo = new Vector();					
	  Document oLotusDocument = this.getLotusDocument();
	  vSendTo = this.verifyEmails(oLotusDocument, "SendTo");
	  vCopyTo = this.verifyEmails(oLotusDocument, "CopyTo");
	  vBlindCopyTo = this.verifyEmails(oLotusDocument, "BlindCopyTo");
					
	  // Each call replaces the previous recipient object, so edits made to an earlier one no
	  // longer reach send.
	  m_oPimRecipientItems = new LotusPimRecipientItems(this.getLotusSession(),
							    this.getLotusPimSession(),
							    this.getRecycle());
	  m_oPimRecipientItems.setSendTo(vSendTo);
	  m_oPimRecipientItems.setCopyTo(vCopyTo);
	  m_oPimRecipientItems.setBlindCopyTo(vBlindCopyTo);

	  return m_oPimRecipientItems;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  abstract public PimMessageItem forward() throws PimException;

  protected Document returnForwardDocument()
    throws LotusPimException
    {
      try
	{
	  Document oRawDocument = this.getLotusDocument();
	  Recycle oRecycle = this.getRecycle();
	  Document oForwardDocument;

	  // The From value is written to the source document but not saved by this method.
	  if(!oRawDocument.hasItem("From"))
	    {
	      oRawDocument.replaceItemValue("From", this.getLotusSession().getUserName());
	    }

	  // createReplyMessage(false) builds a reply to the sender only, not to all recipients; its
	  // SendTo is then emptied so the caller sets the forward recipients.
	  oForwardDocument = oRawDocument.createReplyMessage(false);
	  if (oForwardDocument != null)
	    {
	      oRecycle.add(oForwardDocument);
	      //clean up the forward document before sending
	      oForwardDocument.replaceItemValue("SendTo", new Vector());
	    }

	  return oForwardDocument;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * These three getters always return null at this level.
   */
  public Date getStartTime()
    throws LotusPimException
    {
      return null;
    }

  public Date getEndTime()
    throws LotusPimException
    {
      return null;
    }

  public String getSubject()
    throws LotusPimException
    {
      return null;
    }
}
