/*
 * Offers one Lotus mail view as inbox, outbox, sent and deleted folder, with all behaviour coming
 * from LotusPimMail.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimDeleted;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimOutbox;
import com.lorrono.pim.interfaces.PimSent;
import com.lorrono.pim.lotus.recycle.Recycle;

public class LotusPimInbox extends LotusPimMail implements PimInbox, PimOutbox, PimSent, PimDeleted {

  public LotusPimInbox(lotus.domino.View oLotusView, LotusPimCalendar oPimCalendar, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusView, oPimCalendar, oPimSession, oRecycle);
  }

  /**
   * Rebinding to another view and calendar is done by LotusPimMail.setLotusMail.
   */
  public void setLotusInbox(lotus.domino.View oLotusView, LotusPimCalendar oPimCalendar) {
    setLotusMail(oLotusView, oPimCalendar);
  }

}
