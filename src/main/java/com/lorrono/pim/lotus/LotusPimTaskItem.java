/*
 * Wraps a Domino task document as a PIM task item, reading and writing its subject, body, start
 * and due dates, completion state and reminder. Reads go straight to named document items and map
 * absent items to null or an empty string. Writes go through replaceItemValue. Start and due
 * setters keep DueDateTime no earlier than StartDateTime, and setStartDate moves the due date
 * forward before writing the start items. update adds the task form fields on first save and then
 * hands off to the message-item update. The reminder item is cached in a field once found or
 * created.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimTaskStatusType;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecurrencePatternItem;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.RichTextItem;
import lotus.domino.RichTextStyle;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * A task is handled as a message item, so document access, session lookup, saving and sending all
 * come from LotusPimMessageItem, and this class adds only the task-specific item names and rules.
 */
public class
LotusPimTaskItem
    extends LotusPimMessageItem
    implements PimTaskItem,
               LotusPimCommonTaskItem
{
 
    //=====================================================
    // custom fields constants
    //=====================================================
    public static final String START_DATE_TIME = "StartDateTime";
    /**
     * Items read back by getDueDate and getStartDate. The setters also write the parallel DueDate,
     * StartDate and CalendarDateTime items so that both forms of each date carry the same value.
     */
    public static final String DUE_DATE_TIME = "DueDateTime";
    public static final String SUBJECT = "subject";
    public static final String BODY = "Body"; // task notes
    public static final String DUE_DATE = "DueDate";
    public static final String CALENDER_DATE_TIME = "CalendarDateTime";
    public static final String START_DATE = "StartDate";
    public static final String LOCATION = "Location";
    //
    public static final String FORM = "Form";
    public static final String TASK = "Task";
    public static final String CHAIR = "Chair";
    public static final String PRINCIPAL = "Principal";
    
    
    //#####################################################
    // members
    //#####################################################
    private PimReminderItem m_oPimReminderItem;

    //*****************************************************
    // Constructor
    //*****************************************************
    public
    LotusPimTaskItem( ViewEntry oViewEntry,
                      LotusPimSession oLotusPimSession,
                      Recycle oContainer )
    {
        // Each constructor passes its source straight to the message-item constructor; the recycle
        // container is kept there and reused for forwarded items and reminder items.
        super( oViewEntry,
               oLotusPimSession,
               oContainer);
    }
    
    //*****************************************************
    // Constructor
    //*****************************************************
    public
    LotusPimTaskItem( ViewEntryCollection oViewEntryCollection,
                      LotusPimSession oLotusPimSession,
                      Recycle oContainer )
    {
        super( oViewEntryCollection,
               oLotusPimSession,
               oContainer);
        
    }
    
    //*****************************************************
    // Constructor
    //*****************************************************
    public
    LotusPimTaskItem( Document oMessageItem,
                      LotusPimSession oLotusPimSession,
                      Recycle oContainer )
    {
        
        super( oMessageItem,
               oLotusPimSession,
               oContainer);
    }

    //*****************************************************
    // setLotusTaskItem
    //*****************************************************
    public void
    setLotusTaskItem( ViewEntry oViewEntry )
    {
        // Rebinds this wrapper to another view entry through the message-item setter; the cached
        // reminder is not cleared here.
        this.setLotusMessageItem( oViewEntry );
        
    }
    
    //*****************************************************
    // getRecurrencePatternItem
    //*****************************************************
    public PimRecurrencePatternItem
    getRecurrencePatternItem()
        throws LotusPimException
    {
        try
        {
            // null for now...
            return( null );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getStartDateTime
    //*****************************************************
    private DateTime
    getStartDateTime()
        throws LotusPimException
    {
        // Returns the first value of StartDateTime cast to DateTime, or null when the item is
        // missing or has no values. A value of another type fails the cast and surfaces as a
        // LotusPimException.
        try
        {
            Vector oVector;
            
            if( this.getLotusDocument().hasItem(
            		START_DATE_TIME) == true )
            {
                oVector = this.getLotusDocument().getItemValue(
                		START_DATE_TIME);
                
                if( oVector.isEmpty() == false )
                {
                    return( (DateTime)oVector.firstElement() );
                }
            }
            
            return( null );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getEndDateTime
    //*****************************************************
    private DateTime
    getEndDateTime()
        throws LotusPimException
    {
        // Same lookup as getStartDateTime but on DueDateTime; setStartDate and getDueDate both
        // depend on it returning null when there is no due date.
        try
        {
            Vector oVector;
            
            if( this.getLotusDocument().hasItem(
            		DUE_DATE_TIME) == true )
            {
                oVector = this.getLotusDocument().getItemValue(
                		DUE_DATE_TIME);
                
                if( oVector.isEmpty() == false )
                {
                    return( (DateTime)oVector.firstElement() );
                }
            }
            
            return( null );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getDueDate
    //*****************************************************
    public Date
    getDueDate()
        throws LotusPimException
    {
        try
        {
        	DateTime oDateTime;
            
        	// Converts through getEndDateTime, so a missing or empty DueDateTime yields null
        	// instead of an exception.
        	oDateTime = this.getEndDateTime();
            
            if( oDateTime != null )
            {
               return( oDateTime.toJavaDate() );
            }
            
            return( null );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getImportance
    //*****************************************************
    public PimImportanceType
    getImportance()
        throws LotusPimException
    {
            return( PimImportanceType.NORMAL );
    }
    
    //*****************************************************
    // getStartDate
    //*****************************************************
    public java.util.Date
    getStartDate()
        throws LotusPimException
    {
        try
        {
        	DateTime oDateTime;
            
        	// A missing or empty StartDateTime yields null.
        	oDateTime = this.getStartDateTime();
            
            if( oDateTime != null )
            {
               return( oDateTime.toJavaDate() );
            }
            
            return( null );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getSubject
    //*****************************************************
    public String
    getSubject()
        throws LotusPimException
    {
        try
        {
            // An absent subject item is reported as an empty string, so getName then returns just
            // the prefix.
            if( this.getLotusDocument().hasItem(
            		SUBJECT) == true )
            {
                return( this.getLotusDocument().getItemValueString(
                		SUBJECT) );
            }
            
            return( "" );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getName
    //*****************************************************
    public String
    getName()
        throws LotusPimException
    {
        try
        {
            // Example: a subject of "Call back" gives "Task Item: Call back".
            return( "Task Item: " +
                    this.getSubject() );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // getText
    //*****************************************************
    public String
    getText()
        throws LotusPimException
    {
        try
        {
            // Returns only the plain string form of Body. An absent item gives an empty string, so
            // callers cannot tell a missing body from an empty one.
            if( this.getLotusDocument().hasItem(
            		BODY) == true )
            {
                return( this.getLotusDocument().getItemValueString(
                		BODY) );
            }
            
            return( "" );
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
    setDueDate( Date oDate )
        throws LotusPimException
    {
        try
        {
            DateTime oNewDate;
            DateTime oCurrentStartDate;
            
            // Create dates and compare them...
            oNewDate = this.getLotusSession().createDateTime( oDate );
            // timeDifference returns the receiver minus the argument, so a negative result means
            // the new due date is earlier than the stored start. For example, with a start on the
            // 10th and a due date on the 8th the result is negative and the call is refused.
            oCurrentStartDate = this.getStartDateTime();
            
            if( oCurrentStartDate == null ||
            	oNewDate.timeDifference( oCurrentStartDate ) < 0 )
            {
            	// Raised inside the try, so the catch below wraps it in a second
            	// LotusPimException. The same error is raised when no start date is stored, which
            	// means a due date can only be set after a start date.
            	throw new LotusPimException( 13L );
            }
            
            
            // Both due items are written only after the check passes, so a refused call leaves the
            // document unchanged.
            this.getLotusDocument().replaceItemValue( DUE_DATE,
            										   oNewDate );
            
            this.getLotusDocument().replaceItemValue( DUE_DATE_TIME,
            										  oNewDate );
            
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // setImportance
    //*****************************************************
    public void
    setImportance( PimImportanceType oPimImportanceType )
        throws LotusPimException
    {
    }
    
    //*****************************************************
    // setStartDate
    //*****************************************************
    public void
    setStartDate( java.util.Date oDate )
        throws LotusPimException
    {
        try
        {
            DateTime oNewDate;
            DateTime oCurrentDueDate;
            
            // Create dates
            oNewDate = this.getLotusSession().createDateTime( oDate );
            // Read before any start item is written, so that setDueDate still compares against the
            // previously stored start.
            oCurrentDueDate = this.getEndDateTime();
            
            // If due date is earlier than new start date...
            if( oCurrentDueDate != null &&
        		oCurrentDueDate.timeDifference(oNewDate) < 0 )
            {
            	// ...then adjust due date.
            	this.setDueDate( oDate );
            }
            
            
            // All three start items receive the same DateTime.
            this.getLotusDocument().replaceItemValue( CALENDER_DATE_TIME,
            										   oNewDate );
            this.getLotusDocument().replaceItemValue( START_DATE,
            										   oNewDate );
            this.getLotusDocument().replaceItemValue( START_DATE_TIME,
            										   oNewDate );
            
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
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
            // Replaces the whole subject item with the given string.
            this.getLotusDocument().replaceItemValue( SUBJECT,
            										   sSubject );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // setText
    //*****************************************************
    public void
    setText( String sTaskBody)
        throws LotusPimException
    {
        try
        {
            RichTextItem oRichTextItem;
            RichTextStyle oRichTextStyle;

            
            // The old Body is removed and the document is saved before the new item is created, so
            // the rich text item starts empty instead of being appended to existing content.
            this.getLotusDocument().removeItem(
            		BODY);

            this.getLotusDocument().save(
            		true);

            // Write the body as rich text, falling back to a plain item
            try
            {
                // The body is written as rich text preceded by a 9-point style. If any step of
                // that fails, the catch stores the text as a plain item under the same name
                // instead.
                oRichTextItem = this.getLotusDocument().createRichTextItem(
                		BODY );
                oRichTextStyle = this.getLotusSession().createRichTextStyle();
                oRichTextStyle.setFontSize( 9 );
                oRichTextItem.appendStyle( oRichTextStyle );
                oRichTextItem.appendText( sTaskBody );
            }
            catch( Exception oException )
            {
            	this.getLotusDocument().replaceItemValue(BODY,
            											  sTaskBody );
            }
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // forward
    //*****************************************************
    public PimMessageItem
    forward()
        throws LotusPimException
    {
        try
        {
            Document oDocument;
            
            // The forward document comes from the message-item base; when it cannot be built, null
            // is returned rather than an error.
            oDocument = this.returnForwardDocument();
            
            if( oDocument == null )
            {
                return( null );
            }
            
            // The forwarded subject is a fixed string and does not include this task's own
            // subject.
            oDocument.replaceItemValue("Subject", "FW: Task Item forwarded ");
            
            // The copy shares this item's session and recycle container.
            return( new LotusPimTaskItem( oDocument,
                                             this.getLotusPimSession(),
                                             this.getRecycle() ) );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }
    
    //*****************************************************
    // send
    //*****************************************************
    public void
    send()
        throws LotusPimException
    {
        // No task-specific step is taken before sending.
        super.send();
    }
    
    //*****************************************************
    // getReminderItem
    //*****************************************************
    public PimReminderItem
    getReminderItem()
        throws LotusPimException
    {
        try
        {
            String sBuffer;

            // Once a reminder has been found or added it is cached, and later calls return it
            // without rereading the document.
            if( m_oPimReminderItem == null )
            {
                sBuffer = this.getLotusDocument().getItemValueString(
                		"Alarms");
 
                // A reminder exists only when Alarms holds the string "1" and $Alarm is present
                // with integer value 1. Otherwise null is returned and nothing is cached, so the
                // next call checks the document again.
                if( sBuffer == null ||
                    sBuffer.equals( "1" ) == false ||
                    this.getLotusDocument().hasItem( "$Alarm") == false ||
                    this.getLotusDocument().getItemValueInteger( "$Alarm") != 1 )
                {
                    return( null );
                }

                m_oPimReminderItem = new LotusPimExistingApptExistingReminderItem(
                    this.getLotusDocument(),
                    this.getLotusPimSession(),
                    this.getRecycle() );

            }

            return( m_oPimReminderItem );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // addReminderItem
    //*****************************************************
    public PimReminderItem
    addReminderItem()
        throws LotusPimException
    {
        try
        {
            // Reuses a reminder already on the document when getReminderItem finds one, so
            // repeated calls never create a second wrapper.
            m_oPimReminderItem = this.getReminderItem();

            if( m_oPimReminderItem == null )
            {
                // The new-reminder wrapper receives this item rather than its document, and the
                // result is cached for later getReminderItem calls.
                m_oPimReminderItem = new LotusPimExistingApptNewReminderItem(
                    this,
                    this.getLotusPimSession(),
                    this.getRecycle() );
            }

            return( m_oPimReminderItem );
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    
    //*****************************************************
    // update
    //*****************************************************
    public void
    update()
        throws LotusPimException
    {
        try
        {
            // The task fields are stamped only on first save. Later updates leave Form, Chair and
            // Principal as they are.
            if( this.isThisItemNew() == true )
            {
                // add fields to make this item into a task
                this.getLotusDocument().replaceItemValue( FORM,
                										   TASK );
                this.getLotusDocument().replaceItemValue( CHAIR,
                										   this.getLotusSession().getUserName() );
                this.getLotusDocument().replaceItemValue( PRINCIPAL,
                										   this.getLotusSession().getUserName() );
            }
            
            // Runs after the task fields are set, so they are stored in the same save.
            super.update();
        }
        catch( Exception oException )
        {
            throw new LotusPimException( oException );
        }
    }

    //*****************************************************
    // getStatus
    //*****************************************************
	public PimTaskStatusType 
	getStatus() 
		throws LotusPimException
	{
		// The default is returned both when DueState is missing or different and when reading the
		// document fails; errors are swallowed here, not thrown.
		PimTaskStatusType oReturnType = PimTaskStatusType.NOT_COMPLETE;
		
		try
		{
			final Document oDocument = this.getLotusDocument();
            // Only DueState equal to 9, the value setStatus writes for completion, counts as
            // complete.
            if( oDocument.hasItem("DueState") == true &&
                oDocument.getItemValueInteger("DueState") == 9 )
            {
            	oReturnType = PimTaskStatusType.COMPLETE;	
            }
		}
		catch( Exception oException )
		{
			oReturnType = PimTaskStatusType.NOT_COMPLETE;
		}
		
		return( oReturnType );
	}
    //*****************************************************
    // setStatus
    //*****************************************************
    public void 
    setStatus( PimTaskStatusType oPimTaskStatusType ) 
    	throws LotusPimException
    {
    	try
    	{
    		// A null status is ignored and leaves the document unchanged.
    		if(oPimTaskStatusType != null)
    		{
    			final Document oDocument = this.getLotusDocument();
    			
    			if(oPimTaskStatusType.equals(PimTaskStatusType.COMPLETE))
    			{
    				// Acts only on a real change from not complete to complete, so marking an
    				// already complete task again keeps its original CompletedDateTime.
    				if(this.getStatus().equals(PimTaskStatusType.NOT_COMPLETE))
    				{
    					// Completion writes several items together: assignment state, completion
    					// time (now), due state, notice type and view icon.
    					oDocument.replaceItemValue("ASSIGNSTATE", new Integer(9));
    					oDocument.replaceItemValue( "CompletedDateTime", this.getLotusSession().createDateTime(new Date()) );
    					oDocument.replaceItemValue("DueState", new Integer(9)); // Complete
    					oDocument.replaceItemValue("NoticeType", "F");
    					oDocument.replaceItemValue("_ViewIcon", new Integer(82));
    				}
    			}
    			else
    			{
    				// Reverting removes the items that completion added and resets DueState to 1
    				// and the view icon, but only when the task currently reads as complete.
    				if(this.getStatus().equals(PimTaskStatusType.COMPLETE))
    				{
    					oDocument.removeItem("ASSIGNSTATE");
    					oDocument.removeItem("CompletedDateTime");
    					oDocument.removeItem("NoticeType");
    					oDocument.replaceItemValue("_ViewIcon", new Integer(168));
    					oDocument.replaceItemValue("DueState", new Integer(1));
    				}
    			}
    		}
    	}
    	catch(Exception e)
    	{
    		throw new LotusPimException(e);
    	}
    }

}
