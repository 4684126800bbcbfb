/*
 * A mail folder for unsent messages, which behaves exactly as LotusPimMail apart from the view it
 * reads.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * The drafts folder, over the ($Drafts) view: saved messages that were not sent yet.
 */
public class LotusPimDraft extends LotusPimMail {

  public LotusPimDraft(lotus.domino.View oLotusView, LotusPimCalendar oPimCalendar, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oLotusView, oPimCalendar, oPimSession, oRecycle);
  }
}
