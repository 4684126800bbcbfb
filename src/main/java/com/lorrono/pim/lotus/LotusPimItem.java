package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * LotusPimItem provides access to PimItem methods for LotusPimItems.
 *
 */

public abstract class LotusPimItem
  implements PimItem {

  /**
   * Store the LotusPimSession that this was created under.
   */
  private LotusPimSession m_oPimSession;

  /**
   * Store the Recycle
   */
  private Recycle m_oRecycle;

  /**
   * Constructor.
   * @param oPimSession.
   * @param oRecycle.
   */
  public LotusPimItem(LotusPimSession oPimSession, Recycle oRecycle) {
    // Session and recycle are kept as given, and subclasses reach them only through the getters
    // below.
    m_oPimSession = oPimSession;
    m_oRecycle = oRecycle;
  }

  /**
   * Allow LotusPimItem's access to LotusPimSession.
   * @return oPimSession.
   */
  public LotusPimSession getLotusPimSession() {
    return m_oPimSession;
  }

  /**
   * Allow LotusPimItem's access to Recycle.
   * @return oRecycle.
   */
  public Recycle getRecycle() {
    return m_oRecycle;
  }

  /**
   * {@inheritDoc}
   */
  public abstract String getName() throws PimException;

  /**
   * {@inheritDoc}
   */
  public abstract PimFieldItems getFieldItems() throws PimException;

  /**
   * {@inheritDoc}
   */
  public abstract String getID() throws PimException;

  /**
   * {@inheritDoc}
   */
  public abstract void update() throws PimException;

  /**
   * {@inheritDoc}
   * @param bDeleteAll.
   */
  public abstract void delete(boolean bDeleteAll) throws PimException;

  /**
   * {@inheritDoc}
   */
  public abstract void delete() throws PimException;

}
