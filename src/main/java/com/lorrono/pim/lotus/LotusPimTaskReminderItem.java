package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimReminderItem;

/**
 * Reminder of a Lotus task item.
 *
 */
public interface LotusPimTaskReminderItem  extends PimReminderItem {

}
