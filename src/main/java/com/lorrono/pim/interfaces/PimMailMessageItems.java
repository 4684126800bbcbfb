package com.lorrono.pim.interfaces;

/**
 * The messages of a mail folder.
 */
public interface PimMailMessageItems extends PimMessageItems, PimDeletedItems {
}
