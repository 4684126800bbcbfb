/*
 * Collects Domino objects as they are handed out and releases them all in one recycle call.
 * Afterwards the list is empty and can be reused for the next batch.
 */
package com.lorrono.pim.lotus.recycle;

import java.util.Enumeration;
import java.util.Vector;

import lotus.domino.Base;

/**
 * Keeps the Domino objects handed out for one area, so they can be released together. Adding
 * only collects: the objects are still in use when they are added.
 */
public class Recycle {

  /**
   * Holds a mix of Domino Base objects and Vectors of them.
   */
  private Vector m_oItems = new Vector();

  /**
   * Takes a Domino object, or a Vector of them; null is ignored.
   */
  public void add(Object oItem) {
    if (oItem != null) {
      // Duplicates are kept; an object added twice gets recycled twice, and the second failure is
      // caught below.
      m_oItems.add(oItem);
    }
  }

  /**
   * Recycles everything added so far and forgets it. An object may have been recycled already
   * through its parent, so a failure on one does not stop the others.
   */
  public void recycle() {
    for (Enumeration oEnum = m_oItems.elements(); oEnum.hasMoreElements();) {
      Object oItem = oEnum.nextElement();
      try {
        if (oItem instanceof Vector) {
          // Only one level of Vector is opened, and any element that is not a Base object is
          // skipped.
          for (Enumeration oInner = ((Vector)oItem).elements(); oInner.hasMoreElements();) {
            Object oInnerItem = oInner.nextElement();
            if (oInnerItem instanceof Base) {
              ((Base)oInnerItem).recycle();
            }
          }
        }
        else if (oItem instanceof Base) {
          ((Base)oItem).recycle();
        }
      }
      catch (Exception oException) {
        // Already released along with its parent.
      }
    }
    // Cleared only after the loop, so every added object has had its recycle attempt.
    m_oItems.clear();
  }
}
