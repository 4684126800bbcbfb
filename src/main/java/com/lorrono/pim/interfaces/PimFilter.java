/*
 * The setters of subtypes add criteria, which the operand set here joins with AND or OR.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.PimFilterOperandType;

/**
 * A filter narrows a list of items by its criteria.
 */
public interface PimFilter {

  void setOperand(PimFilterOperandType oOperand) throws PimException;

  PimFieldItems getFieldItems() throws PimException;
}
