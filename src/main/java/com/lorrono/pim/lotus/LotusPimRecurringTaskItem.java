/*
 * Shows a single occurrence of a repeating task's document as its own task item. It overrides the
 * inherited date and ID getters to read one position of the multi-valued date items, while
 * everything else comes from the inherited document. Both constructors only add the two positions,
 * so an entry-based item and a document-based item of the same occurrence behave alike.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.ViewEntry;

/**
 * One occurrence of a repeating task (OrgRepeat and Repeats "1"). The document keeps one value per
 * occurrence in StartDateTime and DueDateTime; this item reads the start at index start and the due
 * date at index stop, and its ID "NoteID+start:stop" is what LotusPimTaskItems.getTaskItem(String)
 * parses to find the same occurrence again.
 */
public class LotusPimRecurringTaskItem extends LotusPimTaskItem {

  /**
   * Position in StartDateTime. It is kept apart from the stop position, because the two items need
   * not be read at the same index.
   */
  private int m_iStartIndex;
  private int m_iStopIndex;

  public LotusPimRecurringTaskItem(ViewEntry oViewEntry, int iStartIndex, int iStopIndex, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oViewEntry, oPimSession, oRecycle);
    m_iStartIndex = iStartIndex;
    m_iStopIndex = iStopIndex;
  }

  public LotusPimRecurringTaskItem(Document oDocument, int iStartIndex, int iStopIndex, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oDocument, oPimSession, oRecycle);
    m_iStartIndex = iStartIndex;
    m_iStopIndex = iStopIndex;
  }

  /**
   * The occurrence's start, StartDateTime[start].
   */
  public Date getStartDate() throws LotusPimException {
    // This replaces the inherited start, which would not pick out this occurrence.
    return getOccurrenceDate(START_DATE_TIME, m_iStartIndex);
  }

  /**
   * The occurrence's due date, DueDateTime[stop].
   */
  public Date getDueDate() throws LotusPimException {
    return getOccurrenceDate(DUE_DATE_TIME, m_iStopIndex);
  }

  /**
   * "NoteID+start:stop"; a plain UNID would name the whole series, not this occurrence.
   */
  public String getID() throws LotusPimException {
    try {
      // For example, note ID "8FA" with start 2 and stop 2 gives "8FA+2:2".
      return getLotusDocument().getNoteID() + "+" + m_iStartIndex + ":" + m_iStopIndex;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * Null when the item has no value at that index, as the single-date getters give null for a
   * missing item.
   */
  private Date getOccurrenceDate(String szItemName, int iIndex) throws LotusPimException {
    try {
      Vector oVector = getLotusDocument().getItemValue(szItemName);
      // A position outside the values gives null and not an exception: with three values, index 3
      // gives null.
      if (iIndex < 0 || iIndex >= oVector.size()) {
        return null;
      }
      // Date items come back from getItemValue as DateTime objects, which are turned into
      // java.util.Date here.
      return ((DateTime)oVector.elementAt(iIndex)).toJavaDate();
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }
}
