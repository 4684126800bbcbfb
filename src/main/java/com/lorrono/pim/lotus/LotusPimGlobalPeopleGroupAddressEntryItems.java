/*
 * Joins a people collection and a group collection into one address-entry list that reads people
 * first and then groups. Lookups by position or ID ask the people side first and fall back to the
 * groups, and getCount adds the two sizes. The walk methods move each collection's own cursor and
 * use m_bIsInGroup to know which side next and previous should step in, so a walk should begin
 * with first or last. setOrderBy passes the order to both sides and keeps a copy, while the sort
 * type is only stored here.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import lotus.domino.Document;

/**
 * Presents a people collection and a group collection as one list, people first and then groups.
 * Forward walks start in the people, while last and previous start from the group side.
 */
public class LotusPimGlobalPeopleGroupAddressEntryItems
  implements PimAddressEntryItems, LotusPimAddressEntryItemsInterface {

  /**
   * The two collections are kept exactly as the constructor received them, with no null check, and
   * every lookup and walk goes through them.
   */
  private PimAddressEntryItems m_oPimPeopleAddressEntryItems;
  private PimAddressEntryItems m_oPimGroupAddressEntryItems;
  /**
   * Copy of the order last given to setOrderBy; getOrderBy puts a one-field default here while it
   * is null or empty.
   */
  private PimFieldType[] m_oOrderBy;
  /**
   * Value handed back by getSortType until sort replaces it.
   */
  private PimSortType m_oPimSortType=PimSortType.ASCENDING;
  /**
   * True while the walk stands in the group collection, so next and previous move within the
   * groups; false while it stands in the people. First and last set it anew for each walk.
   */
  private boolean m_bIsInGroup=false;

  /**
   * Built on the first call to getAddressEntryItemFilter and reused after that.
   */
  private LotusPimGlobalPeopleGroupAddressEntryItemFilter m_oPimAddressEntryItemFilter;

  public LotusPimGlobalPeopleGroupAddressEntryItems(
                          PimAddressEntryItems oPimPeopleAddressEntryItems,
                          PimAddressEntryItems oPimGroupAddressEntryItems)
  {
    m_oPimPeopleAddressEntryItems = oPimPeopleAddressEntryItems;
    m_oPimGroupAddressEntryItems = oPimGroupAddressEntryItems;
  }

  public int getCount() throws PimException {
    // The count is the sum of both collections, so 3 people and 2 groups give 5.
    return m_oPimPeopleAddressEntryItems.getCount() + m_oPimGroupAddressEntryItems.getCount();
  }

  public void delete() throws LotusPimException {
  }

  public PimAddressEntryItem addAddressEntryItem() throws LotusPimException {
    // Creating a new entry through the joined list is refused with a LotusPimException.
    throw new LotusPimException(12L);
  }

  public void addAddressEntryItem(PimAddressEntryItem oPimItem) throws PimException {
  }

  public PimAddressEntryItems getPeopleAddressEntryItems() {
    return m_oPimPeopleAddressEntryItems;
  }

  public PimAddressEntryItems getGroupAddressEntryItems() {
    return m_oPimGroupAddressEntryItems;
  }

  public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException {
    // The filter is made once around this joined list, so later calls return the same instance.
    if (m_oPimAddressEntryItemFilter == null) {
      m_oPimAddressEntryItemFilter = new LotusPimGlobalPeopleGroupAddressEntryItemFilter(this);
    }
    return m_oPimAddressEntryItemFilter;
  }

  public PimMessageItemFilter getMessageItemFilter() throws PimException {
    // The message filter and the address-entry filter are one object.
    return this.getAddressEntryItemFilter();
  }

  public PimAddressEntryItem getAddressEntryItem(int iPosition) throws LotusPimException {
    try {
      // Past the people, the position counts on into the groups.
      PimAddressEntryItem oPimAddressEntryItem = getPeopleAddressEntryItems().getAddressEntryItem(iPosition);
      // The fallback depends on the people side returning null for a position past its end; with 3
      // people, position 4 asks the groups for position 1.
      if (oPimAddressEntryItem == null) {
        oPimAddressEntryItem = getGroupAddressEntryItems().getAddressEntryItem(iPosition - getPeopleAddressEntryItems().getCount());
      }
      return oPimAddressEntryItem;
    }
    catch(Exception oException) {
      // Any failure from either side reaches the caller wrapped in a LotusPimException.
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getAddressEntryItem(String sID) throws LotusPimException {
    try {
      // A hit on the people side is checked further only when it is a LotusPimAddressEntryItem,
      // since that type gives access to its Lotus document.
      PimAddressEntryItem oPimAddressEntryItem = getPeopleAddressEntryItems().getAddressEntryItem(sID);
      if (oPimAddressEntryItem instanceof LotusPimAddressEntryItem) {
        Document oLotusDocument = ((LotusPimAddressEntryItem) oPimAddressEntryItem).getLotusDocument();
        String sForm = oLotusDocument.getItemValueString("Form");
        // A document whose Form is Group is dropped here, so the ID is then looked up in the group
        // collection.
        if ((sForm != null) && (sForm.equals("Group"))) {
          oPimAddressEntryItem=null;
        }
      }
      if (oPimAddressEntryItem == null) {
        oPimAddressEntryItem = getGroupAddressEntryItems().getAddressEntryItem(sID);
      }
      return oPimAddressEntryItem;
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public void setOrderBy(PimFieldType[] pimFieldType) throws LotusPimException {
    try {
      // Both sides are ordered before the copy is made, so if either throws, the stored order
      // stays as it was.
      getPeopleAddressEntryItems().setOrderBy(pimFieldType);
      getGroupAddressEntryItems().setOrderBy(pimFieldType);
      // A null array reaches both sides but leaves the stored order unchanged.
      if (pimFieldType != null) {
        // The copy keeps later changes to the caller's array from reaching m_oOrderBy; null slots
        // stay null in the copy.
        m_oOrderBy = new PimFieldType[pimFieldType.length];
        for (int iLoop=0;iLoop<pimFieldType.length;iLoop++) {
          if (pimFieldType[iLoop] != null) {
            m_oOrderBy[iLoop] = pimFieldType[iLoop];
          }
        }
      }
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimFieldType[] getOrderBy() {
    // The default is stored as well as returned, so it stays until the next setOrderBy; callers
    // get the internal array itself.
    if ((m_oOrderBy == null) || (m_oOrderBy.length == 0)) {
      m_oOrderBy = new PimFieldType[1];
      m_oOrderBy[0]=LotusPimAddressEntryItems.m_oDefaultPimFieldType;
    }
    return m_oOrderBy;
  }

  public PimSortType getSortType() throws LotusPimException {
    return m_oPimSortType;
  }

  public void sort(PimSortType pimSortType) throws LotusPimException {
    // Only stored for getSortType; it is not passed on to either collection here.
    m_oPimSortType = pimSortType;
  }

  public PimAddressEntryItem getFirstAddressEntryItem() throws LotusPimException {
    try {
      // Each new forward walk starts on the people side.
      m_bIsInGroup=false;
      PimAddressEntryItem oPeopleAddressEntryItem = getPeopleAddressEntryItems().getFirstAddressEntryItem();
      if (oPeopleAddressEntryItem == null) {
        PimAddressEntryItem oGroupAddressEntryItem = getGroupAddressEntryItems().getFirstAddressEntryItem();
        // With no people the walk moves into the groups, and the flag is set even when the groups
        // are empty too and null is returned.
        m_bIsInGroup=true;
        return oGroupAddressEntryItem;
      }
      else {
        return oPeopleAddressEntryItem;
      }
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getLastAddressEntryItem() throws LotusPimException {
    try {
      // Last and previous begin on the group side because the groups come after the people.
      // Without groups the walk starts at the last person.
      PimAddressEntryItem oGroupAddressEntryItem = getGroupAddressEntryItems().getLastAddressEntryItem();
      // The flag is true only when the group side has an entry to stand on.
      m_bIsInGroup = (oGroupAddressEntryItem != null);
      if (oGroupAddressEntryItem == null) {
        return getPeopleAddressEntryItems().getLastAddressEntryItem();
      }
      return oGroupAddressEntryItem;
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getNextAddressEntryItem() throws LotusPimException {
    try {
      // The people side is asked first on every step, even inside the groups, so this relies on it
      // returning null again once it is past its end.
      PimAddressEntryItem oPeopleAddressEntryItem = getPeopleAddressEntryItems().getNextAddressEntryItem();
      if (oPeopleAddressEntryItem == null) {
        if (m_bIsInGroup == false) {
          // The first step past the last person starts the group cursor from its first entry and
          // switches the flag.
          oPeopleAddressEntryItem = getGroupAddressEntryItems().getFirstAddressEntryItem();
          m_bIsInGroup=true;
          return oPeopleAddressEntryItem;
        }
        else {
          PimAddressEntryItem oGroupAddressEntryItem = getGroupAddressEntryItems().getNextAddressEntryItem();
          return oGroupAddressEntryItem;
        }
      }
      else {
        return oPeopleAddressEntryItem;
      }
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public PimAddressEntryItem getPreviousAddressEntryItem() throws LotusPimException {
    try {
      // Previous moves back through the groups; before the first group it goes on from the last
      // person, and from there back through the people.
      if (m_bIsInGroup == false) {
        // While in the people, previous stays in the people and gives whatever that side returns
        // before its first entry.
        return getPeopleAddressEntryItems().getPreviousAddressEntryItem();
      }
      PimAddressEntryItem oGroupAddressEntryItem = getGroupAddressEntryItems().getPreviousAddressEntryItem();
      if (oGroupAddressEntryItem == null) {
        m_bIsInGroup=false;
        // Stepping back past the first group moves the people cursor to the last person, so the
        // next previous call keeps going back through the people.
        return getPeopleAddressEntryItems().getLastAddressEntryItem();
      }
      return oGroupAddressEntryItem;
    }
    catch(Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The generic item methods hand over to the message-item methods, which hand over to the
   * address-entry methods.
   */
  public PimItem addItem()
    throws LotusPimException {
    return addMessageItem();
  }

  public PimItem getItem(int iPosition)
    throws LotusPimException {
    return getMessageItem(iPosition);
  }

  public PimItem getItem(String sID)
    throws LotusPimException {
    return getMessageItem(sID);
  }

  public PimItem getFirstItem()
    throws LotusPimException {
    return getFirstMessageItem();
  }

  public PimItem getLastItem()
    throws LotusPimException {
    return getLastMessageItem();
  }

  public PimItem getNextItem()
    throws LotusPimException {
    return getNextMessageItem();
  }

  public PimItem getPreviousItem()
    throws LotusPimException {
    return getPreviousMessageItem();
  }

  /**
   * Message-item calls end in the address-entry methods, so adding here also ends in the refused
   * add.
   */
  public PimMessageItem addMessageItem()
    throws LotusPimException {
    return addAddressEntryItem();
  }

  public PimMessageItem getMessageItem(int iPosition)
    throws LotusPimException {
    return getAddressEntryItem(iPosition);
  }

  public PimMessageItem getMessageItem(String sID)
    throws LotusPimException {
    return getAddressEntryItem(sID);
  }

  public PimMessageItem getFirstMessageItem()
    throws LotusPimException {
    return getFirstAddressEntryItem();
  }

  public PimMessageItem getLastMessageItem()
    throws LotusPimException {
    return getLastAddressEntryItem();
  }

  public PimMessageItem getNextMessageItem()
    throws LotusPimException {
    return getNextAddressEntryItem();
  }

  public PimMessageItem getPreviousMessageItem()
    throws LotusPimException {
    return getPreviousAddressEntryItem();
  }

}
