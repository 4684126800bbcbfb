/*
 * Builds a Domino full-text query from the criteria strings that the subclass setters append. It
 * joins them with AND or OR and runs the query on the entry collection the subclass supplies. The
 * last query run, its operand and its collection are remembered, so repeated update() calls do not
 * search again and reset the cursor of a walk in progress.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.interfaces.PimFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.ViewEntryCollection;

/**
 * Base of the Domino filters. The criteria are full text clauses such as
 * "FIELD subject CONTAINS budget", joined by the operand and run as one full text search on the
 * collection of the subclass.
 */
public abstract class LotusPimFilter implements PimFilter {

  private LotusPimSession m_oPimSession;
  private Recycle m_oRecycle;

  private Vector m_oFilterCriteria = new Vector();
  private PimFilterOperandType m_oOperand = PimFilterOperandType.AND;

  // What the last search ran with. A search resets the collection's cursor, so it is run again
  // only when one of these has changed.
  private Vector m_oAppliedCriteria = new Vector();
  private PimFilterOperandType m_oAppliedOperand = PimFilterOperandType.AND;
  private ViewEntryCollection m_oAppliedCollection;

  public LotusPimFilter(LotusPimSession oPimSession, Recycle oRecycle) {
    m_oPimSession = oPimSession;
    m_oRecycle = oRecycle;
  }

  public LotusPimSession getLotusPimSession() {
    return m_oPimSession;
  }

  public Recycle getRecycle() {
    return m_oRecycle;
  }

  /**
   * The criteria, to which the setters of the subclasses add.
   */
  public Vector getFilterCriteria() {
    return m_oFilterCriteria;
  }

  public void setOperand(PimFilterOperandType oOperand) throws LotusPimException {
    m_oOperand = oOperand;
  }

  /**
   * The collection that the search narrows.
   */
  protected abstract ViewEntryCollection getLotusViewEntryCollection();

  /**
   * Runs the criteria on the collection. With no criteria the collection is left as it is.
   */
  public void update() throws LotusPimException {
    try {
      ViewEntryCollection oCollection = getLotusViewEntryCollection();
      // With no collection or no criteria, the remembered state is left unchanged, so adding a
      // criterion later still triggers a search.
      if (oCollection == null || m_oFilterCriteria.isEmpty()) {
        return;
      }
      // The collection is compared by identity. A freshly fetched collection therefore runs the
      // search again even when the criteria are the same.
      if (oCollection == m_oAppliedCollection && m_oFilterCriteria.equals(m_oAppliedCriteria)
          && m_oOperand == m_oAppliedOperand) {
        return;
      }
      // For example, the criteria "FIELD subject CONTAINS budget" and "FIELD from CONTAINS smith"
      // with OR give "FIELD subject CONTAINS budget OR FIELD from CONTAINS smith".
      String szJoin = (m_oOperand == PimFilterOperandType.OR) ? " OR " : " AND ";
      StringBuffer oQuery = new StringBuffer();
      for (int i = 0; i < m_oFilterCriteria.size(); i++) {
        if (i > 0) {
          oQuery.append(szJoin);
        }
        oQuery.append(m_oFilterCriteria.elementAt(i));
      }
      // The search narrows this collection in place. Later reads and cursor moves on it see only
      // the matching entries.
      oCollection.FTSearch(oQuery.toString());
      m_oAppliedCollection = oCollection;
      // A copy is kept, because the live Vector goes on growing through getFilterCriteria().
      // Keeping the same reference would make the comparison always equal.
      m_oAppliedCriteria = new Vector(m_oFilterCriteria);
      m_oAppliedOperand = m_oOperand;
    }
    catch (Exception oException) {
      throw new LotusPimException(oException);
    }
  }
}
