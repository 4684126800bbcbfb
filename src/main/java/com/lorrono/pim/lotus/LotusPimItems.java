package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * This is an abstract class for other LotusPimClasses to inherit from.
 *
 */
public abstract class LotusPimItems
  implements PimItems {

  /**
   * Store the LotusPimSession that this was created under.
   */
  private LotusPimSession m_oPimSession;

  /**
   * Store the Recycle.
   */
  private Recycle m_oRecycle;

  /**
   * Constructor.
   * @param oPimSession.
   * @param oRecycle.
   */
  public LotusPimItems(LotusPimSession oPimSession, Recycle oRecycle) {
    m_oPimSession = oPimSession;
    m_oRecycle = oRecycle;
  }

  /**
   * Allow LotusPimItems access to LotusPimSession.
   * @return oPimSession.
   */
  public LotusPimSession getLotusPimSession() {
    return m_oPimSession;
  }

  /**
   * Allow LotusPimItems access to Recycle.
   * @return oRecycle.
   */
  public Recycle getRecycle() {
    return m_oRecycle;
  }

  /**
   * Shared cursor used by the first, next, previous and last helpers. It starts at 0, so calling
   * next before first gives 1.
   */
  private int index=0;

  /**
   * There is no upper bound here; callers must treat an index at or beyond the count as the end.
   */
  protected int getNextIndex() {
    index++;
    return index;
  }

  /**
   * The last index is the count minus one, so an empty collection gives -1.
   */
  protected int getLastIndex() throws LotusPimException {
    try {
      index = this.getCount();
      index--;
      return index;
    }
    catch(PimException oException) {
      throw (LotusPimException)oException;
    }
  }

  protected int getPreviousIndex() {
    index--;
    // The cursor never goes below -1, so repeated previous calls stay at -1.
    if (index < 0) {
      index = -1;
    }
    return index;
  }

  protected int getFirstIndex() {
    index=0;
    return index;
  }


  public abstract PimItem getPreviousItem() throws PimException;

  public abstract PimItem getLastItem() throws PimException;

  public abstract PimItem getNextItem() throws PimException;

  public abstract PimItem getFirstItem() throws PimException;

  public abstract void delete() throws PimException;

  public abstract PimItem addItem() throws PimException;

  public abstract PimItem getItem(String sID) throws PimException;

  public abstract PimItem getItem(int iPosition) throws PimException;

  public abstract int getCount() throws PimException;


}
