/*
 * Two states, read and written through PimTaskItem.getStatus and setStatus.
 */
package com.lorrono.pim;

/**
 * Whether a task is complete.
 */
public enum PimTaskStatusType {
  COMPLETE,
  NOT_COMPLETE
}
