package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimRecurrencePatternItem;

/**
 * Recurrence pattern of a Lotus task item.
 *
 */
public interface LotusPimTaskRecurrencePatternItem extends PimRecurrencePatternItem  {

}
