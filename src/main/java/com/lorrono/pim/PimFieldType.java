/*
 * Only NAME exists, the sole key setOrderBy can receive.
 */
package com.lorrono.pim;

/**
 * The field that a list of address entries is ordered by.
 */
public enum PimFieldType {
  NAME
}
