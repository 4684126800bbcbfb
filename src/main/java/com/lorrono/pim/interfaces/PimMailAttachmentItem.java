package com.lorrono.pim.interfaces;

/**
 * A file attached to a mail message.
 */
public interface PimMailAttachmentItem extends PimAttachmentItem {
}
