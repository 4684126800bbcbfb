package com.lorrono.pim.interfaces;

/**
 * The folder of sent mail.
 */
public interface PimSent extends PimMail {
}
