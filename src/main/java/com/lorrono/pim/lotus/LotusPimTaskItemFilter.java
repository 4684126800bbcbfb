/*
 * Filters a task view by date range and subject text for LotusPimTaskItems. The view's entries are
 * fetched by key, using a one-element key vector that holds a single DateRange object.
 * setStartDate and setDueDate change that same range in place, query the view again and clear the
 * task collection's cache. getFieldItems and getLotusView then work on the latest query result.
 * The constructor first loads all entries, because getLotusView finds the view through the current
 * collection, and then sets a default range of five years either side of today.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimTaskItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateRange;
import lotus.domino.DateTime;
import lotus.domino.Session;
import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

public class
LotusPimTaskItemFilter
    extends LotusPimFilter
    implements PimTaskItemFilter

{
    //***********************************************************
    // members
    //***********************************************************
    private ViewEntryCollection _oViewEntryCollection;
    /**
     * The task collection whose cached items are cleared after every query, so they are rebuilt
     * from the new entries.
     */
    private LotusPimTaskItems   m_oPimTaskItems;
    /**
     * The range shared by reference with the key vector, so changing its start or end changes the
     * key used in the next query.
     */
    private DateRange           _oDateRange;
    /**
     * Holds exactly one element, the shared DateRange, and is passed to getAllEntriesByKey.
     */
    private Vector              m_oKeysVector;

    
    //*****************************************************
    // Constructor
    //*****************************************************
    public
    LotusPimTaskItemFilter( LotusPimTaskItems oPimTaskItems,
                            LotusPimSession oLotusPimSession,
                            Recycle oContainer )
        throws LotusPimException
    {
        super( oLotusPimSession,
               oContainer);

        try
        {
            View oView;
            Session oSession;
            DateTime oStartDateTime;
            DateTime oEndDateTime;
            
            // Save PimTaskItems
            m_oPimTaskItems = oPimTaskItems;
            
            // Get view ready
            oView = oPimTaskItems.getLotusView();
            // A view's parent is its database and the database's parent is its session, which is
            // used to create the date values.
            oSession = oView.getParent().getParent();
            // Must be set before setStartDate runs, since getLotusView reaches the view through
            // this collection.
            _oViewEntryCollection = oView.getAllEntries();
            oContainer.add( _oViewEntryCollection );
            
            // Setup default search range
            oStartDateTime = oSession.createDateTime(new Date());
            // Example: if today falls in year Y, the defaults span Y-5 to Y+5 on today's month and
            // day. Setting the start first queries with start Y-5 and end today; setting the due
            // date then widens the end and queries again.
            oEndDateTime = oSession.createDateTime(new Date());
            oStartDateTime.adjustYear(-5);
            oEndDateTime.adjustYear(5);
            
            this.setStartDate(oStartDateTime.toJavaDate());
            this.setDueDate(oEndDateTime.toJavaDate());
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // getPimTaskItems
    //*****************************************************
    private LotusPimTaskItems
    getPimTaskItems()
    {
    	return( m_oPimTaskItems );
    }
    
    //*****************************************************
    // getStartDateTime
    //*****************************************************
    public DateTime
    getStartDateTime()
        throws LotusPimException
    {
        try
        {
            return( this.getDateRange().getStartDateTime() ); 
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getEndDateTime
    //*****************************************************
    public DateTime
    getEndDateTime()
        throws LotusPimException
    {
        try
        {
            return( this.getDateRange().getEndDateTime() ); 
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // getDateRange
    //*****************************************************
    private DateRange
    getDateRange()
        throws LotusPimException
    {
        try
        {
            if( _oDateRange == null )
            {
                 // Called for its side effect: getKeysVector creates the range and the key vector
                 // together, so both are always built from the same object.
                 this.getKeysVector();
            }
            
            return( _oDateRange ); 
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // getKeysVector
    //*****************************************************
    private Vector
    getKeysVector()
        throws LotusPimException
    {
        try
        {
            if( m_oKeysVector == null )
            {
                Session oSession;

                oSession = this.getLotusView().getParent().getParent();
                
                // The range first starts and ends at the current moment, until the setters replace
                // its ends.
                _oDateRange =
                    oSession.createDateRange( oSession.createDateTime(new Date()),
                                              oSession.createDateTime(new Date()) );
    
                m_oKeysVector = new Vector();
                m_oKeysVector.add( 0, _oDateRange );
            }

            return( m_oKeysVector );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // getLotusViewEntryCollection
    //*****************************************************
    public ViewEntryCollection
    getLotusViewEntryCollection()
    {
        return( _oViewEntryCollection );
    }
    
    //*****************************************************
    // getLotusView
    //*****************************************************
    public View
    getLotusView()
        throws LotusPimException
    {
        try
        {
            // Depends on the current entry collection, so the view cannot be reached before the
            // constructor has assigned it.
            return( this.getLotusViewEntryCollection().getParent() );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // getFieldItems
    //*****************************************************
    public PimFieldItems
    getFieldItems()
        throws LotusPimException
    {
        // Built from the collection of the most recent query, so field items reflect the current
        // range.
        return( new LotusPimFilterFieldItems( this.getLotusViewEntryCollection(),
                                           this.getLotusPimSession(),
                                           this.getRecycle() ) );
    }

    //*****************************************************
    // setSubject
    //*****************************************************
    public void
    setSubject( String sSubject )
        throws LotusPimException
    {
        try
        {
            // Adds a criterion to the inherited filter list with the text appended as given.
            // Example: "Plan" gives "FIELD subject CONTAINS Plan". Each call adds another
            // criterion and keeps the earlier ones.
            this.getFilterCriteria().add(
                "FIELD " +
                LotusPimTaskItem.SUBJECT +
                " CONTAINS " +
                sSubject
            );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // setStartDate
    //*****************************************************
    public void
    setStartDate( java.util.Date oStartDate )
        throws LotusPimException
    {
        try
        {
            Session oSession;

            oSession = this.getLotusView().getParent().getParent();
            
            // Changes the shared range in place, so the key vector passed below already carries
            // the new start.
            this.getDateRange().setStartDateTime( oSession.createDateTime( oStartDate ) );
            
            // Re-query the entries for the date range
            _oViewEntryCollection = this.getLotusView().getAllEntriesByKey( this.getKeysVector(),
                                                                            false );
            // Each query's collection is added to the recycle container; the previous collections
            // stay registered there too.
            this.getRecycle().add( _oViewEntryCollection );
            
            // refresh these results
            this.getPimTaskItems().clearHash();
            
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // setDueDate
    //*****************************************************
    public void
    setDueDate( java.util.Date oEndDate )
        throws LotusPimException
    {
        try
        {
            Session oSession;

            oSession = this.getLotusView().getParent().getParent();
            
            // Only the end of the range changes, so the start set earlier is kept.
            this.getDateRange().setEndDateTime( oSession.createDateTime( oEndDate ) );
            
            // refresh these results
            _oViewEntryCollection = this.getLotusView().getAllEntriesByKey( this.getKeysVector(),
                                                                            false );
            
            this.getRecycle().add( _oViewEntryCollection );
            // Cleared after the new collection is in place, so items are rebuilt from the new
            // range.
            this.getPimTaskItems().clearHash();
            
            
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
}
