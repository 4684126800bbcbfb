/*
 * Filter bound to one message item set; it exposes field items built over that set's view entry
 * collection and keeps no state beyond the reference to the set.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntryCollection;

/**
 * Encapsulation of Notes Filter.
 *
 */
public class LotusPimMessageItemFilter extends LotusPimFilter implements PimMessageItemFilter
{
  private LotusPimMessageItems m_oPimMessageItems;

  public LotusPimMessageItemFilter(LotusPimMessageItems oPimMessageItems,
				   LotusPimSession oPimSession,
				   Recycle oRecycle)
  {
    super(oPimSession, oRecycle);
    m_oPimMessageItems = oPimMessageItems;
  }

  /**
   * Uses the getter that skips updateFilters, so reading the collection from a filter never runs
   * the filter-update hook.
   */
  protected ViewEntryCollection getLotusViewEntryCollection()
    {
      return m_oPimMessageItems.getLotusViewEntryCollectionWithoutUpdate();
    }

  /**
   * To be used for getting fieldItems for filter
   *
   * @return PimFieldItems
   */
  public PimFieldItems getFieldItems()
    throws LotusPimException
    {
      // A new field-items object is built on every call; nothing is cached.
      return new LotusPimFilterFieldItems(this.getLotusViewEntryCollection(),
					  this.getLotusPimSession(),
					  this.getRecycle());
    }
}
