/*
 * Represents a personal address book group that is itself a member of another old-style list, as
 * resolved by LotusPimOldDistListMemberItems.getAppropriateAddressEntryItem. It reads the group
 * through the inherited list behavior, but keeps the raw member string as its ID along with the
 * collection that resolved it. delete() asks that collection to drop the entry instead of deleting
 * the group document, and update() and the setters it overrides do nothing.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntry;

public class LotusPimOldDistributionListMemberItem
  extends LotusPimOldDistributionListItem
{
  /**
   * The collection whose Members item lists this group; delete() routes through it.
   */
  private LotusPimDistListMemberItems m_oPimDistListMemberItems = null;
  /**
   * The member text exactly as stored in the owning list's Members item, so ID matching in
   * delete(item) compares against that text.
   */
  private String m_szMemberID = null;

  public LotusPimOldDistributionListMemberItem( String in_szMemberID
                                        , ViewEntry in_oViewEntry
                                        , LotusPimSession in_oLotusPimSession
                                        , Recycle in_oRecycle
                                        , LotusPimDistListMemberItems in_oPimDistListMemberItems )
  {
    super( in_oViewEntry, in_oLotusPimSession, in_oRecycle );
    m_oPimDistListMemberItems = in_oPimDistListMemberItems;
    m_szMemberID = in_szMemberID;
  }

  public void delete() throws LotusPimException
  {
    // Removes this entry from the owning list's members; the group document itself is not deleted.
    m_oPimDistListMemberItems.delete( this );
  }

  /**
  *
  * @return String
  */
  public String getID() throws LotusPimException
  {
    return m_szMemberID;
  }

  /**
   * Overrides the parent update, which would push this group's own members and run the inherited
   * update.
   */
  public void update() throws LotusPimException
  {
    //do nothing, can't change this item
  }

  /**
  *
  * @param in_szBusinessCity String
  */
  public void setBusinessCity( String in_szBusinessCity ) throws LotusPimException { }
  /**
   * The overrides include setEmailAddress, setLastName and setTitle, which the parent maps to
   * ListName and ListDescription, so those calls leave the group document unchanged.
   */
  public void setBusinessCountry( String in_szBusinessCountry ) throws LotusPimException { }
  public void setBusinessFaxNumber( String in_szBusinessFaxNumber ) throws LotusPimException { }
  public void setBusinessState( String in_szBusinessState ) throws LotusPimException { }
  public void setBusinessStreet( String in_szBusinessStreet ) throws LotusPimException { }
  public void setBusinessTelephoneNumber( String in_szBusinessTelephoneNumber ) throws LotusPimException { }
  public void setBusinessZip( String in_szBusinessZip ) throws LotusPimException { }
  public void setCompanyName( String in_szCompanyName ) throws LotusPimException { }
  public void setEmailAddress( String in_szEmailAddress ) throws LotusPimException { }
  public void setFirstName( String in_szFirstName ) throws LotusPimException { }
  public void setHomeCity( String in_szHomeCity ) throws LotusPimException { }
  public void setHomeCountry( String in_szHomeCountry ) throws LotusPimException { }
  public void setHomeState( String in_szHomeState ) throws LotusPimException { }
  public void setHomeStreet( String in_szHomeStreet ) throws LotusPimException { }
  public void setHomeTelephoneNumber( String in_szHomeTelephoneNumber ) throws LotusPimException { }
  public void setHomeZip( String in_szHomeZip ) throws LotusPimException { }
  public void setLastName( String in_szLastName ) throws LotusPimException { }
  public void setMobileTelephoneNumber( String in_szMobileTelephoneNumber ) throws LotusPimException { }
  public void setTitle( String in_szTitle ) throws LotusPimException { }

}
