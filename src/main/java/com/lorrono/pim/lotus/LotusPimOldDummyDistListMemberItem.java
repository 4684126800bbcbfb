/*
 * Stands in for a member string found in neither the public nor the personal address book, so the
 * text still appears as a member of the old-style list. It keeps the raw text as its ID along with
 * the collection that resolved it. delete() removes the entry through that collection, while
 * update() and the setters shown do nothing.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

public class LotusPimOldDummyDistListMemberItem
  extends LotusPimDummyAddressEntryItem
{
  /**
   * Collection that created this placeholder; delete() routes through it.
   */
  private LotusPimDistListMemberItems m_oPimDistListMemberItems = null;
  /**
   * Raw member text, also passed to the inherited constructor; getID returns it so delete(item)
   * can match the stored string.
   */
  private String m_szMemberID = null;

  public LotusPimOldDummyDistListMemberItem( String in_szMemberID
                                        , LotusPimSession in_oLotusPimSession
                                        , Recycle in_oRecycle
                                        , LotusPimDistListMemberItems in_oPimDistListMemberItems )
  {
    super( in_szMemberID, in_oLotusPimSession, in_oRecycle );
    m_oPimDistListMemberItems = in_oPimDistListMemberItems;
    m_szMemberID = in_szMemberID;
  }

  public void delete() throws LotusPimException
  {
    // When the owner is LotusPimOldDistListMemberItems, this rewrites the owning list's Members
    // item without this text.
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
   * The entry changes only when the owning list's Members item is rewritten.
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
   * These setters are no-ops, so values given to a placeholder are not kept.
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
