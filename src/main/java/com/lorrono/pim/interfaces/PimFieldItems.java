package com.lorrono.pim.interfaces;

/**
 * The fields of an item or a filter.
 */
public interface PimFieldItems {
}
