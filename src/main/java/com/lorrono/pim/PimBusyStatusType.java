package com.lorrono.pim;

/**
 * The busy status of an address entry; no back end reports one yet.
 */
public enum PimBusyStatusType {
}
