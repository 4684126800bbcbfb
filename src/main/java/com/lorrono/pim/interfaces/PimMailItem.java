package com.lorrono.pim.interfaces;

/**
 * A mail item of a mail folder.
 */
public interface PimMailItem extends PimMailMessageItem {
}
