/*
 * Adapts one Domino view to the PIM folder interface. The view may be null, as the root folder's
 * is. Names, IDs and the entry collection are read from the view when asked and come back null
 * when there is no view. Subfolders are found by asking the session for the folders under this
 * folder's name. The collections it creates are registered with the item's Recycle, so a single
 * recycle() call frees them together.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
 * A folder over one Domino view or folder. Its name and ID are the view's name and universal ID.
 */
public abstract class LotusPimFolder extends LotusPimItem implements PimFolder {

  private View m_oLotusView;

  /**
   * The view may be null, as for the root folder.
   */
  public LotusPimFolder(View oLotusView, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oPimSession, oRecycle);
    m_oLotusView = oLotusView;
  }

  /**
   * Lets the same object be rebound to another view without being rebuilt.
   */
  public void setLotusFolder(View oLotusView) {
    m_oLotusView = oLotusView;
  }

  /**
   * Releases the Domino objects of this folder's area.
   */
  public void recycle() throws LotusPimException {
    getRecycle().recycle();
  }

  /**
   * All entries of the view, or null without a view.
   */
  public ViewEntryCollection getLotusMessageItems() throws LotusPimException {
    try {
      if (m_oLotusView == null) {
        return null;
      }
      // A fresh collection is made on each call, so a cursor or a full-text search on an earlier
      // one does not carry over.
      ViewEntryCollection oCollection = m_oLotusView.getAllEntries();
      // Registered so that recycle() frees it along with this folder's other Domino objects.
      getRecycle().add(oCollection);
      return oCollection;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public String getName() throws LotusPimException {
    try {
      return (m_oLotusView == null) ? null : m_oLotusView.getName();
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  public String getID() throws LotusPimException {
    try {
      return (m_oLotusView == null) ? null : m_oLotusView.getUniversalID();
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }

  /**
   * The subfolders of this folder.
   */
  public PimFolders getFolders() throws LotusPimException {
    // With no view the name is null, and the session is asked for the folders under null.
    // LotusPimDummyFolder avoids this by passing its fixed root path.
    return getLotusPimSession().getFolders(getName());
  }

  public PimFolderItemsType getFolderItemsType() throws LotusPimException {
    // Always mail items, whatever the view holds.
    return PimFolderItemsType.MAIL_ITEMS;
  }

  /**
   * A folder has no fields of its own.
   */
  public PimFieldItems getFieldItems() throws LotusPimException {
    return null;
  }

  /**
   * The view is changed only through its documents, so there is nothing to save.
   */
  public void update() throws LotusPimException {
  }

  /**
   * Folders are not removed through this back end.
   */
  public void delete(boolean bDeleteAll) throws LotusPimException {
  }

  public void delete() throws LotusPimException {
  }
}
