/*
 * Three levels, set on mail messages and read or set on tasks.
 */
package com.lorrono.pim;

/**
 * The importance of a message or task.
 */
public enum PimImportanceType {
  HIGH,
  LOW,
  NORMAL
}
