/*
 * In-memory reminder for an appointment that does not exist yet. It holds a lead time in minutes
 * and a flag that update sets when that value is non-negative and delete clears. No Notes document
 * is involved, so getID and getFieldItems return null.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.lotus.recycle.Recycle;

public class LotusPimNewApptNewReminderItem extends LotusPimItem implements PimReminderItem, LotusPimTaskReminderItem
{
  /**
   * -1 means no lead time; update treats any negative value as unset.
   */
  long lNoOfMinutesBeforeStart = -1L;
  boolean m_bIsUpdateDone = false;

  public LotusPimNewApptNewReminderItem(LotusPimSession oLotusPimSession, Recycle oRecycle)
  {
    super(oLotusPimSession, oRecycle);
  }

  public void setNoOfMinutesBeforeStart(long lNoOfMinutes)
    throws LotusPimException
    {
      try
	{
	  this.lNoOfMinutesBeforeStart = lNoOfMinutes;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public long getNoOfMinutesBeforeStart()
    throws LotusPimException
    {
      try
	{
	  return this.lNoOfMinutesBeforeStart;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Setting the minutes alone does not change this; only update or delete does.
   */
  public boolean isReminderSet()
    {
      return m_bIsUpdateDone;
    }

  public String getAlarmUnit()
    {
      // Picks a unit label without converting the value: 1440 or more gives D, 60 to 1439 gives H,
      // and anything lower, including -1, gives M. For example, 90 minutes gives H.
      if(lNoOfMinutesBeforeStart >= 1440)
	{
	  return "D";
	}
      else if(lNoOfMinutesBeforeStart >= 60) 
	{
	  return "H";
	}
      return "M";
    }

  public void update()
    throws LotusPimException
    {
      try
	{
	  // Zero minutes counts as a set reminder.
	  if(lNoOfMinutesBeforeStart >= 0)
	    {
	      m_bIsUpdateDone = true;
	    }
	  else
	    {
	      m_bIsUpdateDone = false;
	    }
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public void delete()
    throws LotusPimException
    {
      try
	{
	  m_bIsUpdateDone = false;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }
  public void delete(boolean fNow)
    throws PimException
    {
      this.delete();
    }

  public String getID()
    throws LotusPimException
    {
      try
	{
	  return null;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimFieldItems getFieldItems()
    throws LotusPimException
    {
      try
	{
	  return null;
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public String getName()
    throws LotusPimException
    {
      try
	{
	  return "New Reminder Item";
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }
}
