/*
 * Mail form of an attachment item, built from an existing embedded object or from a rich text
 * item; all behaviour comes from LotusPimAttachmentItem.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimMailAttachmentItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.EmbeddedObject;

public class LotusPimMailAttachmentItem extends LotusPimAttachmentItem
  implements PimMailAttachmentItem {

  public LotusPimMailAttachmentItem(EmbeddedObject oEmbeddedObject, LotusPimSession oPimSession, Recycle oRecycle) {
    super(oEmbeddedObject, oPimSession, oRecycle);
  }

  public LotusPimMailAttachmentItem(lotus.domino.RichTextItem oLotusRichTextItem,
                                    LotusPimSession oPimSession,
                                    Recycle oRecycle) {
    super(oLotusRichTextItem,oPimSession,oRecycle);
  }

}
