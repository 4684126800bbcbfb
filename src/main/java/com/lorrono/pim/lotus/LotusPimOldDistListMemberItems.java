/*
 * Presents the Members item of one old-style distribution list document as a collection of address
 * entries. Any read, count, update or delete made while m_bIsInitializeCalled is false first runs
 * initialize(). initialize() resolves each stored member string through
 * getAppropriateAddressEntryItem into a global, group, personal or placeholder item, and keeps in
 * m_vOldMembers the ones that pass the optional filter. Items handed to
 * addAddressEntryItem(PimAddressEntryItem) wait in m_vNewMembers until update() writes them, with
 * the loaded members, back into the Members item. Sort and order settings are only stored and
 * returned.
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

import lotus.domino.ViewEntry;

public class LotusPimOldDistListMemberItems
  extends LotusPimDistListMemberItems
  implements LotusPimAddressEntryItemsInterface
{
	
  /**
   * The list whose document holds the Members item; initialize() reads it, and update() and
   * delete(item) rewrite it.
   */
  private LotusPimOldDistributionListItem m_oPimDistributionListItem = null;
  /**
   * Items queued since construction. getCount and the getters never read them; only update()
   * writes them out, and only delete() clears them.
   */
  private Vector m_vNewMembers = new Vector();
  /**
   * Resolved members loaded from the document; all indexed access, counting and ID lookup go
   * through this list alone.
   */
  private Vector m_vOldMembers = new Vector();
  /**
   * Null until setOrderBy or getOrderBy assigns it.
   */
  private PimFieldType m_oOrderBy[];
  /**
   * The default field type is shared by every instance; the sort type is each collection's own.
   */
  public static PimFieldType m_oDefaultPimFieldType = PimFieldType.NAME;
  /**
   * Changed only by sort() and read back by getSortType.
   */
  public PimSortType  m_oPimSortType = PimSortType.ASCENDING;
  
  /**
   * Null means every resolved member is kept; getAddressEntryItemFilter creates it lazily.
   */
  private LotusPimMemberItemsFilter m_oPimAddressEntryItemFilter = null;
  /**
   * False until a load finishes, so the getters, update and both deletes load members on demand.
   */
  private boolean m_bIsInitializeCalled = false;

  public LotusPimOldDistListMemberItems( LotusPimSession in_oLotusPimSession
                                        , Recycle in_oRecycle
                                        , LotusPimOldDistributionListItem in_oPimDistributionListItem )
                                        throws LotusPimException
  {
    // Nothing is read from the document here; loading waits for the first call that needs members.
    super( in_oLotusPimSession, in_oRecycle );
    m_oPimDistributionListItem = in_oPimDistributionListItem;

  }

  /**
   * Loads m_vOldMembers anew; callers run this only while m_bIsInitializeCalled is false.
   */
  public void initialize() throws LotusPimException
  {
    try
    {
      // A load that failed partway is retried from an empty list, so no member is held twice.
      m_vOldMembers = new Vector();
      lotus.domino.Document oLotusDocument = m_oPimDistributionListItem.getLotusDocument();
      // A list document with no Members item loads as an empty collection rather than failing.
      if( oLotusDocument.hasItem( LotusPimOldDistributionListItem.MEMBERS ) == true )
      {
        Vector vMembers = oLotusDocument.getItemValue( LotusPimOldDistributionListItem.MEMBERS );

        if( vMembers.size() > 0 )
        {
          for( int i=0; i<vMembers.size(); i++ )
          {
            //everything in this vector is a name, a distlist, or a personal email
            String szMember = (String)vMembers.elementAt( i );
            // Null or empty entries are skipped, so they are absent from the Members item after
            // the next update().
            if( szMember != null && ! szMember.equals("") )
            {
              //check the global address book
              PimAddressEntryItem oPimAddressEntryItem = this.getAppropriateAddressEntryItem( szMember );
              // Members the filter rejects are left out of m_vOldMembers, so a later update() or
              // delete(item) writes the Members item without them. A filter obtained after a
              // successful load does not change the loaded list, because initialize() is not run
              // again.
              if( m_oPimAddressEntryItemFilter == null || m_oPimAddressEntryItemFilter.isItValid( oPimAddressEntryItem ) == true )
              {
                m_vOldMembers.add( oPimAddressEntryItem );
              }
            }
          }
        }
      }

      // Set only after every entry has resolved. An exception leaves it false, so the next access
      // runs initialize() again.
      m_bIsInitializeCalled = true;

    }
    catch( Exception e )
    {
      // Any failure, including a member value that is not a String, surfaces as a
      // LotusPimException.
      throw new LotusPimException( e );
    }
  }
  /**
   * Picks the item type for one member string by lookup order. A public address book hit wins even
   * if the personal book also has the name. Otherwise a personal hit becomes a group member when
   * its Form is exactly "Group", and a personal member for any other form. A name found in neither
   * book becomes a placeholder that still carries the text as its ID, and every item receives this
   * collection.
   */
  public PimAddressEntryItem getAppropriateAddressEntryItem( String in_szPersonalAddressBookName ) throws LotusPimException
  {
    try
    {
      ViewEntry oViewEntry = LotusPimUtility.checkIfInPublicAddressBook( in_szPersonalAddressBookName
                                                                         , this.getLotusPimSession()
                                                                         , this.getRecycle() );
      if( oViewEntry != null )
      {
        LotusPimOldGlobalDistListMemberItem oPimOldGlobalDistListMemberItem = new LotusPimOldGlobalDistListMemberItem( in_szPersonalAddressBookName
                                                                               , oViewEntry
                                                                               , this.getLotusPimSession()
                                                                               , this.getRecycle()
                                                                               , this );
        return oPimOldGlobalDistListMemberItem;
      }
      else
      {
        oViewEntry = LotusPimUtility.checkIfInPersonalAddressBook( in_szPersonalAddressBookName
                                                                           , this.getLotusPimSession()
                                                                           , this.getRecycle() );
        if( oViewEntry != null )
        {
          lotus.domino.Document oDocument = oViewEntry.getDocument();
          this.getRecycle().add( oDocument );
          boolean bIsGroup = oDocument.getItemValueString( "Form" ).equals( "Group" );
          if( bIsGroup == true )
          {
            LotusPimOldDistributionListMemberItem oPimDistributionListMemberItem = new LotusPimOldDistributionListMemberItem( in_szPersonalAddressBookName
                                                          , oViewEntry
                                                          , this.getLotusPimSession()
                                                          , this.getRecycle()
                                                          , this );
            return oPimDistributionListMemberItem;
          }
          else
          {
            LotusPimOldPersonalDistListMemberItem oPimOldPersonalDistListMemberItem = new LotusPimOldPersonalDistListMemberItem( in_szPersonalAddressBookName
                                                          , oViewEntry
                                                          , this.getLotusPimSession()
                                                          , this.getRecycle()
                                                          , this );
            return oPimOldPersonalDistListMemberItem;
          }
        }
        else
        {
          LotusPimOldDummyDistListMemberItem oPimOldDummyDistListMemberItem = new LotusPimOldDummyDistListMemberItem( in_szPersonalAddressBookName
                                                                  , this.getLotusPimSession()
                                                                  , this.getRecycle()
                                                                  , this );
          return oPimOldDummyDistListMemberItem;
        }
      }
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
   * Returns a fresh new-member item bound to this collection. It is not placed in m_vNewMembers
   * here; only addAddressEntryItem(PimAddressEntryItem) queues an item for update().
   */
  public PimAddressEntryItem addAddressEntryItem() throws LotusPimException
  {
    LotusPimNewPersonalDistListMemberItem oPimNewPersonalDistListMemberItem = new LotusPimNewPersonalDistListMemberItem( this );
    return oPimNewPersonalDistListMemberItem;
  }

  public void delete( PimAddressEntryItem in_oPimAddressEntryItem ) throws LotusPimException
  {
    try
    {
      // Removes the first loaded member whose ID equals the given item's ID. It then rewrites the
      // Members item from the IDs of the remaining loaded members and calls update() on the list
      // item. Example: with loaded IDs A, B, C, deleting B writes A, C. If no ID matches, nothing
      // is written, and queued new members are never part of this rewrite.
      if( m_bIsInitializeCalled == false )
      {
        this.initialize();
      }

      boolean bHasChanged = false;
      // A null ID throws here and is rethrown as LotusPimException.
      String szId = in_oPimAddressEntryItem.getID();
      if( m_vOldMembers != null )
      {
        for( int i=0; i<m_vOldMembers.size(); i++ )
        {
          PimAddressEntryItem oTempAddressEntryItem = (PimAddressEntryItem)m_vOldMembers.elementAt( i );
          if( szId.equals( oTempAddressEntryItem.getID() ) == true )
          {
            m_vOldMembers.remove( i );
            bHasChanged = true;
            // Stopping after the first removal keeps the loop index valid and leaves any later
            // duplicate ID in place.
            break;
          }
        }
      }
      if( bHasChanged == true )
      {
        Vector vTempMemberIds = new Vector();
        for( int i=0; i<m_vOldMembers.size(); i++ )
        {
          vTempMemberIds.add( ((PimAddressEntryItem)m_vOldMembers.elementAt( i )).getID());
        }
        m_oPimDistributionListItem.getLotusDocument().replaceItemValue( LotusPimOldDistributionListItem.MEMBERS, vTempMemberIds );
        m_oPimDistributionListItem.update();
      }

    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  public void delete() throws LotusPimException
  {
    // Loading first sets the flag, so after the vectors are cleared below, later calls see an
    // empty collection instead of reading the deleted document.
    if( m_bIsInitializeCalled == false )
    {
      this.initialize();
    }
    
    m_oPimDistributionListItem.delete();
    m_vNewMembers = new Vector();
    m_vOldMembers = new Vector();
  }

  public void sort( PimSortType in_oPimSortType ) throws LotusPimException
  {
    // A null type keeps the current one; members are not reordered here.
    if( in_oPimSortType != null )
    {
      m_oPimSortType = in_oPimSortType;
    }
  }

  public PimSortType getSortType() throws LotusPimException
  {
    return m_oPimSortType;
  }

  public void setOrderBy( PimFieldType in_oPimFieldType[] ) throws LotusPimException
  {
    // Copies the array so later changes to the caller's array do not reach this one. Null entries
    // stay null in the copy, and a null array leaves the previous order unchanged.
    if( in_oPimFieldType != null )
    {
      m_oOrderBy = new PimFieldType[ in_oPimFieldType.length ];
      for( int i=0; i<in_oPimFieldType.length; i++ )
      {
        if( in_oPimFieldType[ i ] != null )
        {
          m_oOrderBy[ i ] = in_oPimFieldType[ i ];
        }
      }
    }
  }

  public PimFieldType[] getOrderBy()
  {
    // With no order set or an empty one, a one-element array holding the shared default is stored
    // and returned. Once stored, a later change to m_oDefaultPimFieldType no longer affects this
    // instance. The stored array itself is returned.
    if( m_oOrderBy == null || m_oOrderBy.length == 0 )
    {
      m_oOrderBy = new PimFieldType[ 1 ];
      m_oOrderBy[ 0 ] = m_oDefaultPimFieldType;
    }
    return m_oOrderBy;
  }


  /**
  *
  * @param in_oPimAddressEntryItem PimAddressEntryItem
  * @throws PimException
  */
  public void addAddressEntryItem( PimAddressEntryItem in_oPimAddressEntryItem ) throws PimException
  {
    // Only queues the item; the Members item changes when update() runs, and getCount and the
    // getters do not see it.
    m_vNewMembers.add( in_oPimAddressEntryItem );
  }

  /**
  *
  * @return PimAddressEntryItemFilter
  */
  public PimAddressEntryItemFilter getAddressEntryItemFilter()
  {
    // Once created, the filter is also applied by any later initialize().
    if( m_oPimAddressEntryItemFilter == null )
    {
      m_oPimAddressEntryItemFilter = new LotusPimMemberItemsFilter();
    }
    return m_oPimAddressEntryItemFilter;
  }

  /**
  *
  * @return PimMessageItemFilter
  */
  public PimMessageItemFilter getMessageItemFilter()
  {
    // Returns the same filter object, so settings made through either view apply to both.
    return this.getAddressEntryItemFilter();
  }

  /**
  *
  * @throws PimException
  */
  public void update() throws LotusPimException
  {
    try
    {
      // Loading before the rewrite keeps the existing members; without it the Members item would
      // hold only the new ones.
      if( m_bIsInitializeCalled == false )
      {
        this.initialize();
      }
      if( m_vNewMembers != null )
      {
        // New members come first, each written as its email address, or as its name when that is
        // null or empty. Loaded members follow as email address or, failing that, ID. Example: a
        // new item with empty email and name Sales, plus a loaded item with email a@x, gives
        // Sales, a@x.
        Vector vTempMemberIds = new Vector();
        for( int i=0; i<m_vNewMembers.size(); i++ )
        {
          PimAddressEntryItem oPimAddressEntryItem = (PimAddressEntryItem)m_vNewMembers.elementAt( i );
          String szEmailAddress = oPimAddressEntryItem.getEmailAddress();
          if( szEmailAddress == null || szEmailAddress.equals( "" ) == true )
          {
            vTempMemberIds.add( oPimAddressEntryItem.getName() );
          }
          else
          {
            vTempMemberIds.add( szEmailAddress );
          }
        }
        for( int i=0; i<m_vOldMembers.size(); i++ )
        {
          PimAddressEntryItem oPimAddressEntryItem = (PimAddressEntryItem)m_vOldMembers.elementAt( i );
          String szEmailAddress = oPimAddressEntryItem.getEmailAddress();
          if( szEmailAddress == null || szEmailAddress.equals( "" ) == true )
          {
            vTempMemberIds.add( oPimAddressEntryItem.getID() );
          }
          else
          {
            vTempMemberIds.add( szEmailAddress );
          }
        }
        // Only the item value on the document changes here. Neither list is cleared, so calling
        // update() again writes the same values.
        m_oPimDistributionListItem.getLotusDocument().replaceItemValue( LotusPimOldDistributionListItem.MEMBERS, vTempMemberIds );
      }
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @throws PimException
  */
  public PimAddressEntryItem getAddressEntryItem( int in_nIndex ) throws LotusPimException
  {
    try
    {
      if( m_bIsInitializeCalled == false )
      {
        this.initialize();
      }
      // Indexes past the end give null: with three members, index 3 returns null and index 2
      // returns the third. A negative index passes this test, throws from elementAt and is
      // rethrown as LotusPimException.
      if( m_vOldMembers != null && m_vOldMembers.size() > in_nIndex )
      {
        return (PimAddressEntryItem)m_vOldMembers.elementAt( in_nIndex );
      }
      else
      {
        return null;
      }
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @throws PimException
  */
  public PimAddressEntryItem getAddressEntryItem( String in_szPimAddressEntryItemID ) throws LotusPimException
  {
    try
    {
      // Scans loaded members in order and returns the first ID match, or null. A null argument
      // throws and is rethrown as LotusPimException.
      int nCount = this.getCount();
      for( int i=0; i<nCount; i++ )
      {
        PimAddressEntryItem oPimAddressEntryItem = this.getAddressEntryItem( i );
        if( in_szPimAddressEntryItemID.equals( oPimAddressEntryItem.getID() ) )
        {
          return oPimAddressEntryItem;
        }
      }
      return null;
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return int
  */
  public int getCount() throws LotusPimException
  {
    if( m_bIsInitializeCalled == false )
    {
      this.initialize();
    }
    
    // Counts loaded members only; queued new members are excluded.
    return m_vOldMembers.size();
  }

  /**
  *
  * @return PimAddressEntryItem
  */
  public PimAddressEntryItem getFirstAddressEntryItem() throws LotusPimException
  {
    try
    {
      // The position comes from the inherited getFirstIndex; the lookup gives null when it lies
      // past the end of the loaded list.
      int nIndex = this.getFirstIndex();
      return this.getAddressEntryItem( nIndex );
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return PimAddressEntryItem
  */
  public PimAddressEntryItem getLastAddressEntryItem() throws LotusPimException
  {
    try
    {
      int nIndex = this.getLastIndex();
      return this.getAddressEntryItem( nIndex );
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return PimAddressEntryItem
  */
  public PimAddressEntryItem getNextAddressEntryItem() throws LotusPimException
  {
    try
    {
      // getNextItem and getNextMessageItem end up here too, so all three views use the same
      // inherited getNextIndex on this object.
      int nIndex = this.getNextIndex();
      return this.getAddressEntryItem( nIndex );
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return PimAddressEntryItem
  */
  public PimAddressEntryItem getPreviousAddressEntryItem() throws LotusPimException
  {
    try
    {
      int nIndex = this.getPreviousIndex();
      return this.getAddressEntryItem( nIndex );
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return PimItem
  */
  public PimItem addItem() throws LotusPimException
  {
    // The PimItem and PimMessageItem accessors all delegate to the address entry methods.
    return this.addMessageItem();
  }

  /**
  *
  * @param in_nIndex int
  * @return PimItem
  */
  public PimItem getItem( int in_nIndex ) throws LotusPimException
  {
    return this.getMessageItem( in_nIndex );
  }

  /**
  *
  * @param in_szPimItemID String
  * @return PimItem
  */
  public PimItem getItem( String in_szPimItemID ) throws LotusPimException
  {
    return this.getMessageItem( in_szPimItemID );
  }

  /**
  *
  * @return PimItem
  */
  public PimItem getFirstItem() throws LotusPimException
  {
    return this.getFirstMessageItem();
  }

  /**
  *
  * @return PimItem
  */
  public PimItem getLastItem() throws LotusPimException
  {
    return this.getLastMessageItem();
  }

  /**
  *
  * @return PimItem
  */
  public PimItem getNextItem() throws LotusPimException
  {
    return this.getNextMessageItem();
  }

  /**
  *
  * @return PimItem
  */
  public PimItem getPreviousItem() throws LotusPimException
  {
    return this.getPreviousMessageItem();
  }

  public PimMessageItem addMessageItem() throws LotusPimException
  {
    // A message-item add returns the same unqueued new-member item as addAddressEntryItem().
    return this.addAddressEntryItem();
  }

  public PimMessageItem getMessageItem( int in_nIndex ) throws LotusPimException
  {
    return this.getAddressEntryItem( in_nIndex );
  }

  public PimMessageItem getMessageItem( String in_szPimMessageItemID ) throws LotusPimException
  {
    return this.getAddressEntryItem( in_szPimMessageItemID );
  }

  public PimMessageItem getFirstMessageItem() throws LotusPimException
  {
    return this.getFirstAddressEntryItem();
  }

  public PimMessageItem getLastMessageItem() throws LotusPimException
  {
    return this.getLastAddressEntryItem();
  }

  public PimMessageItem getNextMessageItem() throws LotusPimException
  {
    return this.getNextAddressEntryItem();
  }

  public PimMessageItem getPreviousMessageItem() throws LotusPimException
  {
    return this.getPreviousAddressEntryItem();
  }
}
