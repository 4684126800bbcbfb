/*
 * Exposes an old-style distribution list document as both a message item and an address entry. The
 * list's name lives in the ListName item and doubles as its last name and email address, and its
 * title lives in ListDescription. Its members are a LotusPimOldDistListMemberItems collection,
 * created on first use and wrapped in a proxy. update() pushes the member collection before the
 * inherited update, and contact fields a list lacks read as empty strings and ignore writes.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.ViewEntry;

public class LotusPimOldDistributionListItem
  extends LotusPimMessageItem
  implements PimAddressEntryItem
{
  /**
   * Item names on the list document; MEMBERS is also read and rewritten by
   * LotusPimOldDistListMemberItems.
   */
  public static final String LIST_NAME = "ListName";
  public static final String LIST_DESCRIPTION = "ListDescription";
  public static final String MEMBERS = "Members";

  /**
   * Created by the first getMembers() call and reused, so loaded and queued members persist across
   * calls on this item.
   */
  private LotusPimAddressEntryItemsProxy m_oPimOldDistListMemberItems = null;

  public LotusPimOldDistributionListItem( ViewEntry in_oViewEntry
                                          , LotusPimSession in_oLotusPimSession
                                          , Recycle in_oRecycle )
  {
    super( in_oViewEntry, in_oLotusPimSession, in_oRecycle );
  }

  public LotusPimOldDistributionListItem( Document in_oLotusDocument
                                               , LotusPimSession in_oLotusPimSession
                                               , Recycle in_oRecycle )
  {
    super( in_oLotusDocument, in_oLotusPimSession, in_oRecycle );
  }

  /**
  *
  * @return PimAddressEntryItems
  */
  public PimAddressEntryItems addMembers() throws LotusPimException
  {
    // Returns the same collection as getMembers(); no second collection is made.
    return this.getMembers();
  }

  public void delete() throws LotusPimException
  {
    super.delete();
  }

  /**
  *
  * @param in_szTitle String
  */
  public void setTitle(String in_szTitle) throws LotusPimException
  {
    try
    {
      // Writes ListDescription, the item getTitle reads.
      this.getLotusDocument().replaceItemValue( LotusPimOldDistributionListItem.LIST_DESCRIPTION, in_szTitle );
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  public String getLastName() throws LotusPimException
  {
    return this.getName();
  }

  public void setLastName( String in_szLastName ) throws LotusPimException
  {
    this.setName( in_szLastName );
  }

  public void update() throws LotusPimException
  {
    // The member collection is updated first, so the rewritten Members value is on the document
    // before the inherited update runs. This call also creates the collection if it did not exist
    // yet.
    PimAddressEntryItems oPimAddressEntryItems = this.getMembers();
    ((LotusPimAddressEntryItemsProxy)oPimAddressEntryItems).update();
    super.update();
  }

  /**
  *
  * @param in_szName String
  */
  public void setName( String in_szName ) throws LotusPimException
  {
    try
    {
      this.getLotusDocument().replaceItemValue( LotusPimOldDistributionListItem.LIST_NAME, in_szName );
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return String
  */
  public String getName() throws LotusPimException
  {
    try
    {
      Document oDocument = this.getLotusDocument();

      // A missing ListName item, or one with no values, reads as an empty string; otherwise only
      // the first value is returned.
      if( oDocument.hasItem( LotusPimOldDistributionListItem.LIST_NAME ) )
      {
        Vector vTempValue = oDocument.getItemValue( LotusPimOldDistributionListItem.LIST_NAME );
        if( vTempValue.size() > 0 )
        {
          return (String)vTempValue.elementAt( 0 );
        }
      }
      return "";
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return String
  */
  public String getTitle() throws LotusPimException
  {
    try
    {
      Document oDocument = this.getLotusDocument();

      // Same rule as getName, applied to ListDescription.
      if( oDocument.hasItem( LotusPimOldDistributionListItem.LIST_DESCRIPTION ) )
      {
        Vector vTempValue = oDocument.getItemValue( LotusPimOldDistributionListItem.LIST_DESCRIPTION );
        if( vTempValue.size() > 0 )
        {
          return (String)vTempValue.elementAt( 0 );
        }
      }
      return "";
    }
    catch( Exception e )
    {
      throw new LotusPimException( e );
    }
  }

  /**
  *
  * @return String
  */
  public String getEmailAddress() throws LotusPimException
  {
    // The name serves as the email address, so LotusPimOldDistListMemberItems.update() writes a
    // loaded group member's ListName for it.
    return this.getName();
  }

  /**
  *
  * @return String
  */
  public String getFirstName() throws LotusPimException
  {
    return "";
  }

  /**
  *
  * @return String
  */
  public String getAlternateFullName() throws PimException
  {
    return "";
  }

  /**
  *
  * @return PimAddressEntryItems
  */
  public PimAddressEntryItems getMembers() throws LotusPimException
  {
    if( m_oPimOldDistListMemberItems == null )
    {
      // The collection receives this item, so it reads and rewrites this document's Members item.
      m_oPimOldDistListMemberItems = new LotusPimAddressEntryItemsProxy( new LotusPimOldDistListMemberItems( this.getLotusPimSession(), this.getRecycle(), this ) );
    }
    return m_oPimOldDistListMemberItems;
  }

  /**
  *
  * @param in_szEmailAddress String
  */
  public void setEmailAddress( String in_szEmailAddress ) throws LotusPimException
  {
    // Writes ListName, the same item setName and setLastName change.
    this.setName( in_szEmailAddress );
  }

  /**
  *
  * @return String
  */
  public String getBusinessCity() throws LotusPimException { return ""; }
  /**
   * These contact fields have no item on a list document and always read as empty strings.
   */
  public String getBusinessCountry() throws LotusPimException { return ""; }
  public String getBusinessFaxNumber() throws LotusPimException { return ""; }
  public String getBusinessState() throws LotusPimException { return ""; }
  public String getBusinessStreet() throws LotusPimException { return ""; }
  public String getBusinessTelephoneNumber() throws LotusPimException { return ""; }
  public String getBusinessZip() throws LotusPimException { return ""; }
  public String getCompanyName() throws LotusPimException { return ""; }
  public String getHomeCity() throws LotusPimException { return ""; }
  public String getHomeCountry() throws LotusPimException { return ""; }
  public String getHomeState() throws LotusPimException { return ""; }
  public String getHomeStreet() throws LotusPimException { return ""; }
  public String getHomeTelephoneNumber() throws LotusPimException { return ""; }
  public String getHomeZip() throws LotusPimException { return ""; }
  public String getMobileTelephoneNumber() throws LotusPimException { return ""; }
  public PimBusyStatusType getBusyStatusType(Date startDate,Date endDate,int nRange) throws LotusPimException
  {
    // Returns null for any date range.
    return null;
  }

  /**
  *
  * @param in_szBusinessCity String
  */
  public void setBusinessCity( String in_szBusinessCity ) throws LotusPimException { }
  /**
   * These setters accept and discard values; nothing is written to the document.
   */
  public void setBusinessCountry( String in_szBusinessCountry ) throws LotusPimException { }
  public void setBusinessFaxNumber( String in_szBusinessFaxNumber ) throws LotusPimException { }
  public void setBusinessState( String in_szBusinessState ) throws LotusPimException { }
  public void setBusinessStreet( String in_szBusinessStreet ) throws LotusPimException { }
  public void setBusinessTelephoneNumber( String in_szBusinessTelephoneNumber ) throws LotusPimException { }
  public void setBusinessZip( String in_szBusinessZip ) throws LotusPimException { }
  public void setCompanyName( String in_szCompanyName ) throws LotusPimException { }
  public void setFirstName( String in_szFirstName ) throws LotusPimException { }
  public void setAlternateFullName( String in_szAlternateFullName ) throws PimException { }
  public void setHomeCity( String in_szHomeCity ) throws LotusPimException { }
  public void setHomeCountry( String in_szHomeCountry ) throws LotusPimException { }
  public void setHomeState( String in_szHomeState ) throws LotusPimException { }
  public void setHomeStreet( String in_szHomeStreet ) throws LotusPimException { }
  public void setHomeTelephoneNumber( String in_szHomeTelephoneNumber ) throws LotusPimException { }
  public void setHomeZip( String in_szHomeZip ) throws LotusPimException { }
  public void setMobileTelephoneNumber( String in_szMobileTelephoneNumber ) throws LotusPimException { }
  public PimMessageItem forward() throws LotusPimException
  {
    // Forwarding returns null, and send() does nothing for a list.
    return null;
  }

  public void send() throws LotusPimException
  {
  }

}
