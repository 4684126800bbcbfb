/*
 * Passed to PimFilter.setOperand to join filter criteria together.
 */
package com.lorrono.pim;

/**
 * How the criteria of a filter are joined.
 */
public enum PimFilterOperandType {
  AND,
  OR
}
