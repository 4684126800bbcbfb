package com.lorrono.pim.interfaces;

/**
 * The recurrence pattern of a task.
 */
public interface PimRecurrencePatternItem {
}
