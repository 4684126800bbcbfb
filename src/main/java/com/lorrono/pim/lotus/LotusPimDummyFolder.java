/*
 * Represents the top of the mail folder tree by passing a null view to LotusPimFolder. It has no
 * view of its own to read, so its name is fixed to the root path. Both its folders and its items
 * come from the session's folder lookup under that path. Callers walking the tree start here and
 * reach every other folder through getFolders().
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;

/**
 * The root of the mail folders. It stands on no view: its content is the list of top level
 * folders, which the session finds under the path "Root Folder".
 */
public class LotusPimDummyFolder extends LotusPimFolder {

  /**
   * The name that the session treats as the root path.
   */
  public static final String ROOT_FOLDER = "Root Folder";

  /**
   * The view is normally null: the root has none of its own.
   */
  public LotusPimDummyFolder(View oLotusView, LotusPimSession oPimSession, Recycle oRecycle) {
    // With a null view, the base class's getID() and getLotusMessageItems() both return null, so
    // the root has no ID and no message collection.
    super(oLotusView, oPimSession, oRecycle);
  }

  /**
   * Without a view the folder has no name of its own, so the root path stands for it.
   */
  public String getName() throws LotusPimException {
    return ROOT_FOLDER;
  }

  /**
   * Every folder of the mail database, with the subfolders left to their parents.
   */
  public PimFolders getFolders() throws LotusPimException {
    return getLotusPimSession().getFolders(ROOT_FOLDER);
  }

  /**
   * The root holds folders, not messages, so its items are its folders (LotusPimFolders maps the
   * item methods onto the folder ones).
   */
  public PimItems getItems() throws LotusPimException {
    // Callers that treat the root as a plain PimItems container get the same top-level folder list
    // that getFolders() returns.
    return getFolders();
  }
}
