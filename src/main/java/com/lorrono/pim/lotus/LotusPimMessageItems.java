/*
 * Base class for a set of message items backed by a Notes view entry collection. The database, the
 * count and delete-all are all derived from that collection, while navigation and item creation
 * are left to subclasses. Most access goes through getLotusViewEntryCollection, which first calls
 * updateFilters, a hook that does nothing here. Only getLotusViewEntryCollectionWithoutUpdate and
 * the setter skip that hook. The sort type is only stored; nothing in this class reorders entries
 * by it.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.interfaces.PimMessageItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.ViewEntryCollection;

public abstract class LotusPimMessageItems extends LotusPimItems implements PimMessageItems
{
  private ViewEntryCollection	_oViewEntryCollection;
  /**
   * Starts as ASCENDING and changes only through sort with a non-null argument.
   */
  private PimSortType		m_oPimSortType = PimSortType.ASCENDING;

  public LotusPimMessageItems(ViewEntryCollection oLotusViewEntryCollection,
			      LotusPimSession oPimSession,
			      Recycle oRecycle)
  {
    super(oPimSession, oRecycle);

    _oViewEntryCollection = oLotusViewEntryCollection;
  }

  /**
   * Swaps the collection without running updateFilters.
   */
  public void setLotusMessageItems(ViewEntryCollection oLotusViewEntryCollection)
    {
      _oViewEntryCollection = oLotusViewEntryCollection;
    }

  public Database getLotusDatabase()
    throws LotusPimException
    {
      try
	{
	  // Collection to view to database.
	  return this.getLotusViewEntryCollection().getParent().getParent();
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public ViewEntryCollection getLotusMessageItems()
    throws LotusPimException
    {
      return this.getLotusViewEntryCollection();
    }

  public ViewEntryCollection getLotusViewEntryCollection()
    throws LotusPimException
    {
      this.updateFilters();
      return _oViewEntryCollection;
    }

  public ViewEntryCollection getLotusViewEntryCollectionWithoutUpdate()
    {
      return _oViewEntryCollection;
    }

  /**
   * Empty hook, called before every access made through getLotusViewEntryCollection.
   */
  public void updateFilters()
    throws LotusPimException
    {
    }

  public void sort(PimSortType oSort)
    throws LotusPimException
    {
      try
	{
	  // A null sort type leaves the current setting unchanged.
	  if(oSort!=null)
	    {
	      m_oPimSortType = oSort;
	    }
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  public PimSortType getSortType()
    throws LotusPimException
    {
      return m_oPimSortType;
    }

  /**
   * Return Item Count.
   *
   * @return int count.
   */
  public int getCount()
    throws LotusPimException
    {
      try
	{
	  // Counts the entries after updateFilters has run.
	  return this.getLotusMessageItems().getCount();
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  /**
   * Delete all items
   *
   */
  public void delete()
    throws LotusPimException
    {
      try
	{
	  // removeAll(true) forces deletion of every document in the collection from the database, not
	  // just from the view.
	  this.getLotusMessageItems().removeAll(true);
	}
      catch(Exception e)
	{
	  throw new LotusPimException(e);
	}
    }

  abstract public PimMessageItem getPreviousMessageItem()
    throws PimException;

  abstract public PimMessageItem getLastMessageItem()
    throws PimException;

  abstract public PimMessageItem getNextMessageItem()
    throws PimException;

  abstract public PimMessageItem getFirstMessageItem()
    throws PimException;

  abstract public PimMessageItem addMessageItem()
    throws PimException;

  abstract public PimMessageItem getMessageItem(String sMessageItemID)
    throws PimException;

  abstract public PimMessageItem getMessageItem(int iIndex)
    throws PimException;

  abstract public PimMessageItemFilter getMessageItemFilter()
    throws PimException;
}
