/*
 * Collects the members of a new distribution list in memory and, on update, writes them into the
 * owning new address entry's document as a group. Members passed to
 * addAddressEntryItem(PimAddressEntryItem) are stored in a vector, in order and with duplicates
 * kept. Index-based navigation uses the index methods inherited from the superclass. The generic
 * PimItem methods forward to the PimMessageItem ones, which forward to the address-entry methods.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;

public class LotusPimNewDistListMemberItems extends LotusPimDistListMemberItems
{
  /**
   * update writes ExcludeFromView, GroupTitle, ListDescription, ListName, Members and Type through
   * these names; it writes Category as a literal.
   */
  public static final String		AVAILABLE_FOR_DIR_SYNC = "AvailableForDirSync";
  public static final String		CATEGORY = "Category";
  public static final String		DOCUMENT_ACCESS = "DocumentAccess";
  public static final String		EXCLUDE_FROM_VIEW = "ExcludeFromView";
  public static final String		GROUP_TITLE = "GroupTitle";
  public static final String		GROUP_TYPE = "GroupType";
  public static final String 		LIST_DESCRIPTION = "ListDescription";
  public static final String 		LIST_NAME = "ListName";
  public static final String		MEMBERS = "Members";
  public static final String		TYPE = "Type";

  /**
   * Owner whose document receives the group fields and whose title and name become the list
   * description and list name.
   */
  private LotusPimNewPersonalAddressEntryItem m_oPimNewPersonalAddressEntryItem;
  /**
   * Never null after construction; delete replaces it with an empty vector.
   */
  private Vector m_vNewMembers;

  public LotusPimNewDistListMemberItems(LotusPimSession oLotusPimSession, Recycle oRecycle,
					LotusPimNewPersonalAddressEntryItem oPimPersonalAddressEntryItem)
    throws LotusPimException
    {
      super(oLotusPimSession, oRecycle);
      m_vNewMembers = new Vector();
      m_oPimNewPersonalAddressEntryItem = oPimPersonalAddressEntryItem;
    }

  public PimAddressEntryItem addAddressEntryItem()
    throws LotusPimException
    {
      // The new member item is built with this list but is not put into the member vector here.
      return new LotusPimNewPersonalDistListMemberItem(this);	
    }

  /**
   * Does nothing; individual members cannot be removed.
   */
  public void delete(PimAddressEntryItem oAddressEntry)
    throws LotusPimException
    {

    }
  public void delete()
    throws LotusPimException
    {
      // The document's Members item keeps its old value until the next update.
      m_vNewMembers = new Vector();
    }

  /**
   * Does nothing; members keep insertion order.
   */
  public void sort(PimSortType oSortType)
    throws LotusPimException
    {
    }

  public void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem)
    throws PimException
    {
      m_vNewMembers.add(oPimAddressEntryItem);
    }

  public PimAddressEntryItemFilter getAddressEntryItemFilter()
    {
      return null;
    }

  /**
   * Always null, obtained through the address-entry filter getter.
   */
  public PimMessageItemFilter getMessageItemFilter()
    {
      return this.getAddressEntryItemFilter();
    }

  /**
   * Only sets items on the owner's document; it does not save it.
   */
  public void update()
    throws LotusPimException
    {
      try
	{
	  Document oDocument = m_oPimNewPersonalAddressEntryItem.getLotusDocument();

	  oDocument.replaceItemValue("Form","Group");
	  oDocument.replaceItemValue("Category", "");
	  Vector vFlags = new Vector();
	  vFlags.add("A");
	  vFlags.add("D");
	  oDocument.replaceItemValue(LotusPimNewDistListMemberItems.EXCLUDE_FROM_VIEW, vFlags);

	  oDocument.replaceItemValue(LotusPimNewDistListMemberItems.GROUP_TITLE, "GROUP");
	  oDocument.replaceItemValue(LotusPimNewDistListMemberItems.LIST_DESCRIPTION,
				     m_oPimNewPersonalAddressEntryItem.getTitle());
	  oDocument.replaceItemValue(LotusPimNewDistListMemberItems.LIST_NAME,
				     m_oPimNewPersonalAddressEntryItem.getName());
	  oDocument.replaceItemValue(LotusPimNewDistListMemberItems.TYPE, "Group");
	  // Always true in this class, since the vector is set in the constructor and in delete.
	  if(m_vNewMembers!=null)
	    {
	      Vector vMembers = new Vector();
	      for(int i=0;i<m_vNewMembers.size();i++)
		{
		  PimAddressEntryItem oAddressEntryItem = (PimAddressEntryItem) m_vNewMembers.elementAt(i);
		  // A member with address "x@y" contributes "x@y"; a null or empty address makes the
		  // member's name be used instead.
		  String sEmailAddress = oAddressEntryItem.getEmailAddress();
		  if(sEmailAddress!=null && !sEmailAddress.equals("") )
		    {
		      vMembers.add(sEmailAddress);
		    }
		  else
		    {
		      //no e-mail address: fall back to the member's name
		      vMembers.add(oAddressEntryItem.getName());
		    }
		}
	      // The whole Members item is replaced, so members cleared by delete disappear from the
	      // document on this update.
	      oDocument.replaceItemValue(LotusPimNewDistListMemberItems.MEMBERS, vMembers);
	    }
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * With two members, index 2 gives null; a negative index makes elementAt throw, and that
   * exception is rethrown wrapped.
   */
  public PimAddressEntryItem getAddressEntryItem(int index)
    throws LotusPimException
    {
      try
	{
	  if(m_vNewMembers!=null)
	    {
	      if(m_vNewMembers.size()>index)
		{
		  return (PimAddressEntryItem) m_vNewMembers.elementAt(index);
		}
	    }
	  return null;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimAddressEntryItem getAddressEntryItem(String sAddressEntryItemID)
    throws LotusPimException
    {
      // Lookup by ID is not supported and always gives null.
      return null;
    }

  /**
   * Does nothing; ordering cannot be set.
   */
  public void setOrderBy(PimFieldType[] PimFieldTypes)
    throws LotusPimException
    {

    }
  public int getCount()
    throws LotusPimException
    {
      return m_vNewMembers.size();
    }

  public PimAddressEntryItem getFirstAddressEntryItem()
    throws LotusPimException
    {
      try
	{
	  // The index comes from the superclass, and an out-of-range value yields null through
	  // getAddressEntryItem.
	  return this.getAddressEntryItem(this.getFirstIndex());
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimAddressEntryItem getLastAddressEntryItem()
    throws LotusPimException
    {
      try
	{
	  return this.getAddressEntryItem(this.getLastIndex());
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimAddressEntryItem getNextAddressEntryItem()
    throws LotusPimException
    {
      try
	{
	  return this.getAddressEntryItem(this.getNextIndex());
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimAddressEntryItem getPreviousAddressEntryItem()
    throws LotusPimException
    {
      try
	{
	  return this.getAddressEntryItem(this.getPreviousIndex());
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimItem addItem()
    throws LotusPimException
    {
      // addItem, like addMessageItem, ends in the no-argument addAddressEntryItem, so it creates a
      // member item without storing it.
      return addMessageItem();
    }

  public PimItem getItem(int iIndex)
    throws LotusPimException
    {
      return getMessageItem(iIndex);
    }

  public PimItem getItem(String sItemID)
    throws LotusPimException
    {
      return getMessageItem(sItemID);
    }

  public PimItem getFirstItem()
    throws LotusPimException
    {
      return getFirstMessageItem();
    }

  public PimItem getLastItem()
    throws LotusPimException
    {
      return getLastMessageItem();
    }

  public PimItem getNextItem()
    throws LotusPimException
    {
      return getNextMessageItem();
    }

  public PimItem getPreviousItem()
    throws LotusPimException
    {
      return getPreviousMessageItem();
    }

  public PimMessageItem addMessageItem()
    throws LotusPimException
    {
      // The PimAddressEntryItem is returned as a PimMessageItem.
      return addAddressEntryItem();
    }

  public PimMessageItem getMessageItem(int iIndex)
    throws LotusPimException
    {
      return getAddressEntryItem(iIndex);
    }

  public PimMessageItem getMessageItem(String sItemID)
    throws LotusPimException
    {
      return getAddressEntryItem(sItemID);
    }

  public PimMessageItem getFirstMessageItem()
    throws LotusPimException
    {
      return getFirstAddressEntryItem();
    }

  public PimMessageItem getLastMessageItem()
    throws LotusPimException
    {
      return getLastAddressEntryItem();
    }

  public PimMessageItem getNextMessageItem()
    throws LotusPimException
    {
      return getNextAddressEntryItem();
    }

  public PimMessageItem getPreviousMessageItem()
    throws LotusPimException
    {
      return getPreviousAddressEntryItem();
    }
}
