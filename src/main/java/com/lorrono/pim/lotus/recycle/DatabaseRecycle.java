package com.lorrono.pim.lotus.recycle;

/**
 * The recycle list of one area of the session.
 */
public class DatabaseRecycle extends Recycle {
}
