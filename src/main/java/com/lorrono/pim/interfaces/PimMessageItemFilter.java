package com.lorrono.pim.interfaces;

/**
 * The filter of a list of message items.
 */
public interface PimMessageItemFilter extends PimFilter {
}
