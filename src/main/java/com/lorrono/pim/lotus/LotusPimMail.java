/*
 * Wraps a Lotus view as a mail folder whose items are mail messages. The calendar given at
 * creation or in setLotusMail goes to the message items. getMailMessageItems builds one items
 * wrapper on its first successful call and rebinds that same wrapper to the current entry
 * collection on later calls.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimDeleted;
import com.lorrono.pim.interfaces.PimDeletedItems;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.interfaces.PimMail;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntryCollection;

public abstract class LotusPimMail extends LotusPimFolder
  implements PimMail, PimDeleted {

  /**
   * Cached wrapper shared by getMailMessageItems, getDeletedItems and getItems.
   */
  LotusPimMailMessageItems m_oPimMailMessageItems;
  LotusPimCalendar m_oPimCalendar;

  public LotusPimMail(lotus.domino.View oLotusView, LotusPimCalendar oPimCalendar, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusView, oPimSession, oRecycle);
    m_oPimCalendar = oPimCalendar;
  }

  public void setLotusMail(lotus.domino.View oLotusView, LotusPimCalendar oPimCalendar) {
    super.setLotusFolder(oLotusView);
    m_oPimCalendar = oPimCalendar;
  }

  /**
   * Recycle the underlying folder.
   */
  @Override
  public void recycle() throws LotusPimException {
	
	// Nothing of this class is released here; only the folder's recycle runs.
	super.recycle();
  }
  
  
  public PimMailMessageItems getMailMessageItems()
    throws LotusPimException {

    ViewEntryCollection oLotusMessageItems = super.getLotusMessageItems();

    // With no entry collection the method returns null and the cached wrapper is left as it was.
    if (oLotusMessageItems==null)
      return null;

    if (m_oPimMailMessageItems == null) {
      m_oPimMailMessageItems = new LotusPimMailMessageItems(oLotusMessageItems, m_oPimCalendar, super.getLotusPimSession(), super.getRecycle());
    }
    else {
      // Rebinding keeps the same object, so a wrapper handed out earlier now works on the new
      // collection and calendar.
      m_oPimMailMessageItems.setLotusMailMessageItems(oLotusMessageItems, m_oPimCalendar);
    }
    return m_oPimMailMessageItems;
  }

  public PimDeletedItems getDeletedItems()
    throws LotusPimException {
    // Deleted items and plain items are the same mail message collection.
    return getMailMessageItems();
  }

  public PimItems getItems()
    throws LotusPimException {
    return getMailMessageItems();
  }


}
