/*
 * Presents the tasks of a Domino view as a navigable collection of PIM task items. A lazily
 * created LotusPimTaskItemFilter supplies the view entry collection, and every read of that
 * collection refreshes the filter first, so counts and positions follow the current filter values.
 * The index and cursor methods look up each entry's document and skip any entry whose document is
 * missing or whose Form item is not "Task". Repeating tasks become LotusPimRecurringTaskItem
 * objects for one occurrence, whose position is tracked per note ID by the inner
 * RecurringTaskDateIndexManager within the filter's date range. The generic item and message
 * methods all delegate to the task methods.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.interfaces.PimTaskItemFilter;
import com.lorrono.pim.interfaces.PimTaskItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * This class provides a collection of <code>TaskItem</code>
 * objects.<p>
 *
 */
public class LotusPimTaskItems extends LotusPimItems implements PimTaskItems {


  /**
   * Created on first call to getTaskItemFilter and kept for the life of this collection; it holds
   * this collection and produces the entry collection read by every lookup.
   */
  private LotusPimTaskItemFilter m_oPimTaskItemFilter;
  /**
   * Only the view is kept from the constructor's collection; the entries themselves are always
   * read back through the filter.
   */
  private View _oView;
  /**
   * Created lazily by getIndexManager; its per-note occurrence positions persist between
   * navigation calls until clearHash is called.
   */
  private RecurringTaskDateIndexManager m_oRecurringTaskDateIndexManager;

  /**
   * The passed collection is used only to find its parent view; a Domino failure there is rethrown
   * wrapped in LotusPimException.
   */
  public LotusPimTaskItems (ViewEntryCollection theTasks, LotusPimSession theLotusPimSession, Recycle theRecycle) 	throws LotusPimException {

	  super(theLotusPimSession, theRecycle);

	  try {
	    _oView = theTasks.getParent();

	  } catch (Exception oE) {
		throw new LotusPimException(oE);
	  }
  }
  /**
   * Sets the view from the parent of the given task collection.
   */
  public void setLotusTaskItems(ViewEntryCollection theTasks) throws LotusPimException {
    try {
		_oView = theTasks.getParent();
	} catch (Exception e) {
		  throw new LotusPimException(e);
	}

  }
  public ViewEntryCollection getLotusViewEntryCollection() throws Exception {
	try {
		// Refresh the filter before reading its collection.
		((LotusPimTaskItemFilter)getTaskItemFilter()).update();
		return ((LotusPimTaskItemFilter)getTaskItemFilter()).getLotusViewEntryCollection();

	  } catch (Exception oE) {
		throw new LotusPimException(oE);
	  }
  } // getLotusViewEntryCollection ()
  public View getLotusView() {
	return _oView;
  }


  /**
   * The database is the parent of the stored view, so document lookups by note ID or UNID search
   * the whole database, not just the filtered entries.
   */
  public Database getLotusDatabase() throws LotusPimException {
	  try {
		return _oView.getParent();
	  } catch (Exception oE) {
		throw new LotusPimException(oE);
	  }
  }

  /**
   * Creates a TaskItem within this collection that has all its
   * properties set to the default values.
   */
  public PimTaskItem addTaskItem () throws LotusPimException {
    try {
	 // The new item is given the current filtered entry collection along with the shared session
	 // and Recycle object.
	 return new LotusPimNewTaskItem(getLotusViewEntryCollection(), getLotusPimSession(), getRecycle());
    } catch (Exception oE) {
      throw new LotusPimException(oE);
    }

  } // addTaskItem ()


  /**
   * Returns the collection's TaskItemFilter, which can be used to set
   * filter properties to pick a subset of the TaskItems contained
   * within the collection.
   */
  public PimTaskItemFilter getTaskItemFilter () throws LotusPimException {
	  try {
	       // Lazy creation means the filter and the collection are bound together once; later
	       // calls return the same object, so filter settings persist.
	       if (m_oPimTaskItemFilter == null) {
	        m_oPimTaskItemFilter = new LotusPimTaskItemFilter(this, getLotusPimSession(), getRecycle());
	      }
		return m_oPimTaskItemFilter;
	  } catch (Exception oE) {
		throw new LotusPimException(oE);
	   }
  } // getTaskItemFilter ()

  /**
   * Returns the collection's MessageItemFilter, which can be used to set
   * filter properties to pick a subset of the TaskItems contained
   * within the collection.
   */
  public PimMessageItemFilter getMessageItemFilter () throws LotusPimException {
	// The task filter is returned as is, so message-filter settings and task-filter settings act
	// on the same object.
	return getTaskItemFilter();
  } // getMessageItemFilter ()


  public ViewEntry  getViewEntry (int iIndex) throws LotusPimException {
    try {
      // Returns null for an empty collection or an index outside 0 to count minus one; getCount
      // refreshes the filter again each time it is called here.
      if (getCount() <= 0 || iIndex >= getCount() || iIndex < 0) {
		return null;
      }

      // getNthEntry counts from 1, so the zero-based index is shifted; index 0 reads entry 1.
      ViewEntry oRet = getLotusViewEntryCollection().getNthEntry(iIndex + 1);
      // Each fetched entry is registered with the shared Recycle object along with the documents
      // looked up afterward.
      getRecycle().add(oRet);
      return oRet;
    } catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  }


  /**
   * Returns true if the document of the given entry is a repeating task.
   */
  private boolean isItRecurringTask(ViewEntry oVe) throws LotusPimException
	{
	try {
		String szNoteId = oVe.getNoteID();
		Document oDoc = getLotusDatabase().getDocumentByID(szNoteId);
		if ( oDoc == null)
			return false;
		getRecycle().add(oDoc);

		String szOrgRepeat = oDoc.getItemValueString("OrgRepeat");
		String szRepeats = oDoc.getItemValueString("Repeats");
		// A task counts as repeating only when both OrgRepeat and Repeats hold the text "1"; any
		// other value gives a plain task item.
		if ( szOrgRepeat != null && szOrgRepeat.equals("1") && szRepeats.equals("1"))
			return true;
		return false;
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
	}

  /**
   * Zero-based lookup that skips forward: if the entry at iIndex has no document or is not a Task
   * form, the entry at iIndex + 1 is tried, so the item returned may sit at a later position, and
   * null comes back once the index passes the end.
   */
  public PimTaskItem getTaskItem (int iIndex) throws LotusPimException {
    try {
		String szForm = null;
		ViewEntry oVe = getViewEntry(iIndex);
		if ( oVe == null)
			return null;

		String szNoteId = oVe.getNoteID();
		Document oDoc = getLotusDatabase().getDocumentByID(szNoteId);
		if ( oDoc == null)
			return getTaskItem(iIndex + 1);
		getRecycle().add(oDoc);

		szForm = oDoc.getItemValueString("Form");
		if ( szForm != null && szForm.equals("Task"))
			{
			if ( isItRecurringTask(oVe) )
				{
				// Moves this note's occurrence cursor to its first in-range date, and that single
				// index is passed as both start and stop, so the item represents one occurrence.
				int iIndexOfDate = getIndexManager().getFirstIndex(oVe);

				return new LotusPimRecurringTaskItem(oVe, iIndexOfDate, iIndexOfDate, getLotusPimSession(), getRecycle());
				}
			else
				return new LotusPimTaskItem(oVe, getLotusPimSession(), getRecycle());
			}
		else
			{
			return getTaskItem(iIndex + 1);
			}
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // getTaskItem ()


  /**
   * Returns one TaskItem from this collection, based upon its EntryId.
   * The EntryId must belong to an Item that was previously
   * returned by the TacticalPim Provider; it is not acceptable to
   * construct an EntryId from scratch. Each TacticalPim Provider returns
   * EntryIds in a different format. If the TacticalPim Provider does not
   * find an item in the collection with the specified EntryId, then
   * it will return null. The MAPI TacticalPim provider will normally
   * interpret this as an error situation.<p>
   *
   * A <code>TaskItem</code> object can be retrieved by using either
   * <code>PimSession.getItem</code> or
   * <code>TaskItems.getTaskItem</code>.<p>
   *
   * @param szEntryId A string that identifies a TaskItem in the
   * collection.
   */
  public PimTaskItem getTaskItem (String szEntryId) throws LotusPimException {
    try {
			// An ID containing "+" is read as noteId+start:stop; for example "1A2+0:3" yields note
			// ID "1A2", start index 0 and stop index 3, both parsed with Integer.parseInt.
			if ( szEntryId.indexOf("+") != -1)
				{
				String szNoteId = null;
				int iStartIndex = -1;
				int iStopIndex = -1;
				StringTokenizer oSt = new StringTokenizer(szEntryId, "+");
				if ( oSt.hasMoreTokens())
					{
					szNoteId = oSt.nextToken();
					// The second token is taken without a further hasMoreTokens check, so an ID
					// with nothing after "+" ends in a NoSuchElementException, which is wrapped
					// below.
					StringTokenizer oSt1 = new StringTokenizer(oSt.nextToken(), ":");
					iStartIndex = Integer.parseInt(oSt1.nextToken());
					iStopIndex = Integer.parseInt(oSt1.nextToken());
					}

				Database oDb = getLotusDatabase();
				if ( oDb != null)
					{
					Document oDoc = oDb.getDocumentByID(szNoteId);
					if ( oDoc != null)
						{
						getRecycle().add(oDoc);
						// This path bypasses the view and the filter, looking the note ID up
						// directly in the database and using the parsed start and stop as given.
						return new LotusPimRecurringTaskItem(oDoc, iStartIndex, iStopIndex, getLotusPimSession(), getRecycle());
						}
					}
				}

			// Reached for plain IDs, and also when the note-ID branch finds no document, in which
			// case the whole string is tried as a UNID.
			Database oDb = getLotusDatabase();
			if ( oDb == null)
				return null;
			Document oDoc = oDb.getDocumentByUNID(szEntryId);
			if ( oDoc == null)
				return null;
			getRecycle().add(oDoc);
			return new LotusPimTaskItem(oDoc, getLotusPimSession(), getRecycle());
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // getTaskItem ()

  /**
   * Gets the first TaskItem in this collection based
   * on current filtering. If there are no TaskItems, the return
   * value is null.
   */
  public PimTaskItem getFirstTaskItem () throws LotusPimException {
	try {
		// Resetting the cached occurrence indexes makes a fresh forward walk start each repeating
		// task at its first in-range date again.
		getIndexManager().clearHash();

		String szForm = null;
		// getFirstIndex and the other position methods come from the parent class; getViewEntry
		// turns an out-of-range position into null, which ends the walk.
		ViewEntry oVe = getViewEntry(getFirstIndex());
		if ( oVe == null)
			return null;

		String szNoteId = oVe.getNoteID();
		Document oDoc = getLotusDatabase().getDocumentByID(szNoteId);
		if ( oDoc == null)
			return getNextTaskItem();

		getRecycle().add(oDoc);
		szForm = oDoc.getItemValueString("Form");
		if ( szForm != null && szForm.equals("Task"))
			{
			if ( isItRecurringTask(oVe))
				{
				int iIndexOfDate = getIndexManager().getFirstIndex(oVe);

				return new LotusPimRecurringTaskItem(oVe, iIndexOfDate, iIndexOfDate, getLotusPimSession(), getRecycle());
				}
			else
				return new LotusPimTaskItem(oVe, getLotusPimSession(), getRecycle());
			}
		else
			{
			return getNextTaskItem();
			}
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // getFirstTaskItem ()

  /**
   * Gets the last TaskItem in this collection based
   * on current filtering. If there are no TaskItems, the return
   * value is null.
   */
  public PimTaskItem getLastTaskItem () throws LotusPimException {
	try {
		String szForm = null;

		// Walks from the end; entries without a document or not of Task form are skipped by
		// stepping backward with getPreviousTaskItem.
		ViewEntry oVe = getViewEntry(getLastIndex());
		if ( oVe == null)
			return null;

		String szNoteId = oVe.getNoteID();
		Document oDoc = getLotusDatabase().getDocumentByID(szNoteId);
		if ( oDoc == null)
			return getPreviousTaskItem();

		getRecycle().add(oDoc);

		szForm = oDoc.getItemValueString("Form");
		if ( szForm != null && szForm.equals("Task"))
			{
			if ( isItRecurringTask(oVe))
				{
				// The occurrence cursor is set to the last in-range date, so backward steps
				// through this task start from its end.
				int iIndexOfDate = getIndexManager().getLastIndex(oVe);

				return new LotusPimRecurringTaskItem(oVe, iIndexOfDate, iIndexOfDate, getLotusPimSession(), getRecycle());
				}
			else
				return new LotusPimTaskItem(oVe, getLotusPimSession(), getRecycle());
			}
		else
			{
			return getPreviousTaskItem();
			}
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // getLastTaskItem ()

  /**
   * Gets the next TaskItem in this collection based
   * on current filtering. If there are no more TaskItems the
   * return value is null.
   */
  public PimTaskItem getNextTaskItem () throws LotusPimException {
	try {
		String szForm = null;

		// Advances the inherited cursor one entry and recurses past unusable entries until a task
		// is found or the cursor runs off the end.
		ViewEntry oVe = getViewEntry(getNextIndex());
		if ( oVe == null)
			return null;

		String szNoteId = oVe.getNoteID();
		Document oDoc = getLotusDatabase().getDocumentByID(szNoteId);
		if ( oDoc == null)
			return getNextTaskItem();

		getRecycle().add(oDoc);

		szForm = oDoc.getItemValueString("Form");
		if ( szForm != null && szForm.equals("Task"))
			{
			if ( isItRecurringTask(oVe))
				{
				// Each visit to the same repeating task advances its occurrence index by one,
				// wrapping back to the first in-range date after the last.
				int iIndexOfDate = getIndexManager().getNextIndex(oVe);

				return new LotusPimRecurringTaskItem(oVe, iIndexOfDate, iIndexOfDate, getLotusPimSession(), getRecycle());
				}
			else
				return new LotusPimTaskItem(oVe, getLotusPimSession(), getRecycle());
			}
		else
			{
			return getNextTaskItem();
			}
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // getNextTaskItem ()

  /**
   * Gets the previous TaskItem in this collection based
   * on current filtering. If there are no more TaskItems the
   * return value is null.
   */
  public PimTaskItem getPreviousTaskItem () throws LotusPimException {
	try {
		String szForm = null;

		// Mirror of getNextTaskItem, moving the inherited cursor backward and recursing past
		// entries that are not usable tasks.
		ViewEntry oVe = getViewEntry(getPreviousIndex());
		if ( oVe == null)
			return null;

		String szNoteId = oVe.getNoteID();
		Document oDoc = getLotusDatabase().getDocumentByID(szNoteId);
		if ( oDoc == null)
			return getPreviousTaskItem();

		getRecycle().add(oDoc);
		szForm = oDoc.getItemValueString("Form");
		if ( szForm != null && szForm.equals("Task"))
			{
			if ( isItRecurringTask(oVe))
				{
				// Steps this note's occurrence index back one, wrapping to the last in-range date
				// when it falls below the first.
				int iIndexOfDate = getIndexManager().getPreviousIndex(oVe);

				return new LotusPimRecurringTaskItem(oVe, iIndexOfDate, iIndexOfDate, getLotusPimSession(), getRecycle());
				}
			else
				return new LotusPimTaskItem(oVe, getLotusPimSession(), getRecycle());
			}
		else
			{
			return getPreviousTaskItem();
			}
	} catch (Exception oE) {
		throw new LotusPimException(oE);
	}
  } // getPreviousTaskItem ()


  /**
   * <code>getCount()</code> returns an int representing the number of
   * items in the collection based on the current filter values.
   */
  public int getCount() throws LotusPimException {
	try {
	    // The count includes every entry the filter admits, so entries that the item methods skip
	    // still count here.
	    return getLotusViewEntryCollection().getCount();
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // getCount ()


  /**
   * Removes all the items currently stored within this collection.
   */
  public void delete () throws LotusPimException {
	try {
		// Removes every document in the refreshed, filtered entry collection; the true argument
		// forces removal.
		getLotusViewEntryCollection().removeAll(true);
	} catch (Exception oE) {
      throw new LotusPimException(oE);
    }
  } // delete ()

  /**
   * Sorting is not supported; this method has no effect.
   */
  public void sort(PimSortType oSortType) throws LotusPimException {}



	/**
	 * The generic PimItem methods below route through the message methods, which in turn call the
	 * task methods, so every access path ends in the same task logic.
	 */
	public PimItem addItem( ) throws LotusPimException
		{
		return addMessageItem();
		}
	public PimItem getItem(int index ) throws LotusPimException
		{
		return getMessageItem(index);
		}

	public PimItem getItem(String id ) throws LotusPimException
		{
		return getMessageItem(id);
		}

	public PimItem getFirstItem( ) throws LotusPimException
		{
		return getFirstMessageItem();
		}
	public PimItem getLastItem( )  throws LotusPimException
		{
		return getLastMessageItem();
		}
	public PimItem getNextItem( ) throws LotusPimException
		{
		return getNextMessageItem();
		}
	public PimItem getPreviousItem( )  throws LotusPimException
		{
		return getPreviousMessageItem();
		}


	public PimMessageItem addMessageItem() throws LotusPimException {
		return addTaskItem();
	}
	public PimMessageItem getMessageItem(int index) throws LotusPimException {
		return getTaskItem(index);
	}
	public PimMessageItem getMessageItem(String id) throws LotusPimException {
		return getTaskItem(id);
	}
	public PimMessageItem getFirstMessageItem() throws LotusPimException {
		return getFirstTaskItem();
	}
	public PimMessageItem getLastMessageItem() throws LotusPimException {
		return getLastTaskItem();
	}
	public PimMessageItem getNextMessageItem() throws LotusPimException {
		return getNextTaskItem();
	}
	public PimMessageItem getPreviousMessageItem() throws LotusPimException {
		return getPreviousTaskItem();
	}

	/**
	 * Tracks, per task note ID, a Vector of three Integers: start index, current index and end
	 * index into the task's StartDateTime and DueDateTime value lists. Entries are built lazily on
	 * first request and the four index methods each move the current slot and return it.
	 */
	class RecurringTaskDateIndexManager
		{
		private HashMap mapOfNoteIdWithDateIndex;
		public RecurringTaskDateIndexManager()
			{
			mapOfNoteIdWithDateIndex = new HashMap();
			}
		private HashMap getHashMap()
			{
			return mapOfNoteIdWithDateIndex;
			}
		public void clearHash()
			{
			getHashMap().clear();
			}
		public int getFirstIndex(ViewEntry oViewEntry) throws LotusPimException
			{
			try {
				if ( oViewEntry == null)
					return 0;

				String szNoteId = oViewEntry.getNoteID();
				if ( getHashMap().containsKey(szNoteId))
					{
					Vector vecOfIndexes = (Vector)getHashMap().get(szNoteId);
					int iIndexOfDate = ((Integer)vecOfIndexes.elementAt(0)).intValue();
					// Start is never negative after insertNewEntryIntoHashMap, which clamps it to
					// 0; this check keeps that true even if the map is filled some other way.
					if ( iIndexOfDate < 0)
						{
						iIndexOfDate = 0;
						vecOfIndexes.set(0, new Integer(iIndexOfDate));
						}
					vecOfIndexes.set(1, new Integer(iIndexOfDate));
					return iIndexOfDate;
					}
				else
					{
					insertNewEntryIntoHashMap(oViewEntry);
					// After inserting, the same method runs again and now finds the key, so the
					// first request for a note still returns its start index.
					return getFirstIndex(oViewEntry);
					}
			} catch (Exception oE) {
				throw new LotusPimException(oE);
			}
			}
		public int getNextIndex(ViewEntry oViewEntry) throws LotusPimException
			{
			try {
				if ( oViewEntry == null)
					return 0;

				String szNoteId = oViewEntry.getNoteID();
				if ( getHashMap().containsKey(szNoteId))
					{
					Vector vecOfIndexes = (Vector)getHashMap().get(szNoteId);
					int iIndexOfDate = ((Integer)vecOfIndexes.elementAt(1)).intValue();

					int iStartIndexOfDate = ((Integer)vecOfIndexes.elementAt(0)).intValue();
					int iLastIndexOfDate = ((Integer)vecOfIndexes.elementAt(2)).intValue();

					// Worked example with start 2 and end 4: the current slot starts at -1, so the
					// first call gives 0, which is outside 2 to 4 and wraps to 2; following calls
					// give 3, 4, then 5 wraps back to 2.
					iIndexOfDate++;
					if ( iIndexOfDate < iStartIndexOfDate || iIndexOfDate > iLastIndexOfDate)
						iIndexOfDate = iStartIndexOfDate;
					vecOfIndexes.set(1, new Integer(iIndexOfDate));
					return iIndexOfDate;
					}
				else
					{
					insertNewEntryIntoHashMap(oViewEntry);
					return getNextIndex(oViewEntry);
					}
			} catch (Exception oE) {
				throw new LotusPimException(oE);
			}
			}
		public int getPreviousIndex(ViewEntry oViewEntry) throws LotusPimException
			{
			try {
				if ( oViewEntry == null)
					return 0;

				String szNoteId = oViewEntry.getNoteID();
				if ( getHashMap().containsKey(szNoteId))
					{
					Vector vecOfIndexes = (Vector)getHashMap().get(szNoteId);
					int iIndexOfDate = ((Integer)vecOfIndexes.elementAt(1)).intValue();

					int iStartIndexOfDate = ((Integer)vecOfIndexes.elementAt(0)).intValue();
					int iLastIndexOfDate = ((Integer)vecOfIndexes.elementAt(2)).intValue();

					// With start 2 and end 4 and a fresh current of -1, the first call gives -2,
					// which is out of range and becomes 4; then 3, 2, and 1 wraps back to 4.
					iIndexOfDate--;
					if ( iIndexOfDate < iStartIndexOfDate || iIndexOfDate > iLastIndexOfDate)
						iIndexOfDate = iLastIndexOfDate;

					vecOfIndexes.set(1, new Integer(iIndexOfDate));
					return iIndexOfDate;
					}
				else
					{
					insertNewEntryIntoHashMap(oViewEntry);
					return getPreviousIndex(oViewEntry);
					}
			} catch (Exception oE) {
				throw new LotusPimException(oE);
			}
			}
		public int getLastIndex(ViewEntry oViewEntry) throws LotusPimException
			{
			try {
				if ( oViewEntry == null)
					return 0;

				String szNoteId = oViewEntry.getNoteID();
				if ( getHashMap().containsKey(szNoteId))
					{
					Vector vecOfIndexes = (Vector)getHashMap().get(szNoteId);
					// Returns the end slot and makes it current, so a later getPreviousIndex steps
					// to end minus one.
					int iIndexOfDate = ((Integer)vecOfIndexes.elementAt(2)).intValue();
					if ( iIndexOfDate < 0)
						{
						iIndexOfDate = 0;
						}
					vecOfIndexes.set(1, new Integer(iIndexOfDate));
					return iIndexOfDate;
					}
				else
					{
					insertNewEntryIntoHashMap(oViewEntry);
					return getLastIndex(oViewEntry);
					}
			} catch (Exception oE) {
				throw new LotusPimException(oE);
			}
			}

		private void insertNewEntryIntoHashMap (ViewEntry oVe) throws LotusPimException
			{
			try {
				Database oDb = getLotusDatabase();
				String szNoteId = oVe.getNoteID();
				Document oDoc = oDb.getDocumentByID(szNoteId);
				if ( oDoc == null)
					return;

				getRecycle().add(oDoc);

				// Both items are read as value lists, and the loops below assume each element is a
				// Domino DateTime.
				Vector vecOfStartDateTime = oDoc.getItemValue("StartDateTime");
				Vector vecOfDueDateTime = oDoc.getItemValue("DueDateTime");

				DateTime odtStartingDateTimeFilter = getFilterStartDateTime();
				DateTime odtEndingDateTimeFilter = getFilterEndDateTime();

				int iStartIndex = -1;
				int iEndIndex = -1;

				// Start is the first StartDateTime at or after the filter's start date, since
				// timeDifference returns this time minus the argument in seconds.
				for (int i = 0; i < vecOfStartDateTime.size(); i++)
					{
					DateTime odtStatDateTime = (DateTime)vecOfStartDateTime.elementAt(i);
					if ( odtStatDateTime.timeDifference(odtStartingDateTimeFilter) >= 0)
						{
						iStartIndex = i;
						break;
						}

					}
				// End is found scanning backward: the last DueDateTime at or before the filter's
				// end date.
				for (int i = vecOfDueDateTime.size() - 1; i >= 0; i--)
					{
					DateTime odtDueDateTime = (DateTime)vecOfDueDateTime.elementAt(i);
					if ( odtDueDateTime.timeDifference(odtEndingDateTimeFilter) <= 0)
						{
						iEndIndex = i;
						break;
						}
					}

				// When no start date or no due date falls inside the filter range, the bound
				// becomes 0, so the first occurrence is used.
				if ( iStartIndex < 0)
					{
					iStartIndex = 0;
					}
				if ( iEndIndex < 0)
					{
					iEndIndex = 0;
					}
				Vector vecOfIndexes = new Vector();
				vecOfIndexes.add(0, new Integer(iStartIndex));	//Start
				// Current starts at -1 so the first getNextIndex lands on the start index and the
				// first getPreviousIndex wraps to the end index.
				vecOfIndexes.add(1, new Integer(-1));		//Current
				vecOfIndexes.add(2, new Integer(iEndIndex));	//End

				getHashMap().put(oVe.getNoteID(), vecOfIndexes);
			} catch (Exception oE) {
				throw new LotusPimException(oE);
			}
			}
		}

		/**
		 * Creates the manager on first use; it is an inner class, so it reads this collection's
		 * database, Recycle object and filter dates.
		 */
		private RecurringTaskDateIndexManager getIndexManager()
			{
			if ( m_oRecurringTaskDateIndexManager == null)
				{
				m_oRecurringTaskDateIndexManager = new RecurringTaskDateIndexManager();
				}
			return m_oRecurringTaskDateIndexManager;
			}

	/**
	 * Reads the start bound from the current filter each time, so occurrence ranges reflect the
	 * filter as it stands when a note is first indexed.
	 */
	private DateTime getFilterStartDateTime() throws LotusPimException
		{
		try {
			return ((LotusPimTaskItemFilter)getTaskItemFilter()).getStartDateTime();
		} catch (Exception oE) {
			throw new LotusPimException(oE);
		}
		}
	private DateTime getFilterEndDateTime() throws LotusPimException
		{
		try {
			return ((LotusPimTaskItemFilter)getTaskItemFilter()).getEndDateTime();
		} catch (Exception oE) {
			throw new LotusPimException(oE);
		}
		}
	// Clears the cached recurrence date indexes.
	public void clearHash()
		{
		// Clearing makes the next request for any repeating task rebuild its start and end indexes
		// from the current filter dates.
		getIndexManager().clearHash();
		}

} // com.lorrono.pim.lotus.LotusPimTaskItems
