package com.lorrono.pim.interfaces;

/**
 * The items of the deleted folder.
 */
public interface PimDeletedItems {
}
