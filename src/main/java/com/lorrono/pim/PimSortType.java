/*
 * Only ASCENDING exists; it is passed to PimMessageItems.sort.
 */
package com.lorrono.pim;

/**
 * The order in which a list of items is sorted.
 */
public enum PimSortType {
  ASCENDING
}
