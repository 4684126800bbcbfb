package com.lorrono.pim.lotus;

/**
 * Marks the Lotus task items. Nothing is called through this type, so it adds no members of its
 * own: the task members come from PimTaskItem.
 */
public interface LotusPimCommonTaskItem {

}
