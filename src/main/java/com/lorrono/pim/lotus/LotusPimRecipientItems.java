/*
 * Holds three independent address lists, each replaced by its setter and read back by its getter.
 * The getters return the stored Vector itself, so whatever the caller or the message changes in it
 * is what gets written.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Session;

/**
 * The To, Cc and Bcc addresses of a message, held in memory. The message writes them into its
 * document when it is sent. Each list is a Vector of String and is never null, so a caller may
 * also edit the Vector it gets.
 */
public class LotusPimRecipientItems implements PimRecipientItems {

  private Session m_oLotusSession;
  private LotusPimSession m_oPimSession;
  private Recycle m_oRecycle;

  private Vector m_vSendTo = new Vector();
  private Vector m_vCopyTo = new Vector();
  private Vector m_vBlindCopyTo = new Vector();

  public LotusPimRecipientItems(Session oLotusSession, LotusPimSession oPimSession, Recycle oRecycle) {
    m_oLotusSession = oLotusSession;
    m_oPimSession = oPimSession;
    m_oRecycle = oRecycle;
  }

  /**
   * The Vector is kept as given; null stands for no address.
   */
  public void setSendTo(Vector vSendTo) throws LotusPimException {
    // The Vector is stored without copying, so later changes made by the caller still show here.
    // Passing null swaps in a fresh empty Vector, which keeps the getters from ever returning
    // null.
    m_vSendTo = (vSendTo == null) ? new Vector() : vSendTo;
  }

  public void setCopyTo(Vector vCopyTo) throws LotusPimException {
    m_vCopyTo = (vCopyTo == null) ? new Vector() : vCopyTo;
  }

  public void setBlindCopyTo(Vector vBlindCopyTo) throws LotusPimException {
    m_vBlindCopyTo = (vBlindCopyTo == null) ? new Vector() : vBlindCopyTo;
  }

  /**
   * This is the live list and not a copy: adding to it adds a recipient.
   */
  public Vector getSendToVector() throws LotusPimException {
    return m_vSendTo;
  }

  public Vector getCopyToVector() throws LotusPimException {
    return m_vCopyTo;
  }

  public Vector getBlindCopyToVector() throws LotusPimException {
    return m_vBlindCopyTo;
  }
}
