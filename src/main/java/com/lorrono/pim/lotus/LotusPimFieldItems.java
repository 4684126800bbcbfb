/*
 * Holds the Domino items of one document as the fields of a PIM item, together with that document
 * and the session's Recycle. The owner builds it once and calls setLotusFields again before each
 * hand-out, so the item list follows the document's current state.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;

/**
 * The fields of an item: the Domino items of its document. The owner refreshes them with
 * setLotusFields each time they are asked for.
 */
public class LotusPimFieldItems implements PimFieldItems {

  /**
   * Elements are lotus.domino.Item objects. This class never modifies the Vector itself.
   */
  private Vector m_vLotusItems;
  private Document m_oLotusDocument;
  private LotusPimSession m_oPimSession;
  private Recycle m_oRecycle;

  /**
   * @param vLotusItems the document's items (lotus.domino.Item), as Document.getItems gives them.
   */
  public LotusPimFieldItems(Vector vLotusItems, Document oLotusDocument, LotusPimSession oPimSession, Recycle oRecycle) {
    m_vLotusItems = vLotusItems;
    m_oLotusDocument = oLotusDocument;
    m_oPimSession = oPimSession;
    m_oRecycle = oRecycle;
  }

  /**
   * Replaces the item list and the document together, so the two always describe the same
   * document.
   */
  public void setLotusFields(Vector vLotusItems, Document oLotusDocument) {
    m_vLotusItems = vLotusItems;
    m_oLotusDocument = oLotusDocument;
  }
}
