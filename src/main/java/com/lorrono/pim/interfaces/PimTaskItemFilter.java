/*
 * Adds subject, start-date and due-date criteria to the message filter; PimFilter's operand joins
 * them.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;
import java.util.Date;

/**
 * The filter of a list of tasks.
 */
public interface PimTaskItemFilter extends PimMessageItemFilter {

  void setSubject(String szSubject) throws PimException;

  void setStartDate(Date oStartDate) throws PimException;

  void setDueDate(Date oDueDate) throws PimException;
}
