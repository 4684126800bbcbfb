/*
 * Keys for user info: debug, Lotus login and server, address cache, HTTPS.
 */
package com.lorrono.pim;

/**
 * The parameters that a user info holds.
 */
public enum PimUserInfoParameter {
  DEBUG,
  LOTUS_USERNAME,
  LOTUS_PASSWORD,
  LOTUS_SERVER,
  LOTUS_GLOBAL_ADDRESS_ITEMS_CACHE,
  LOTUS_ENABLE_HTTPS;

  /**
   * The parameter's name, which is also the value stored when one parameter is set to another.
   */
  public String getName() {
    // Returns name(), so LOTUS_SERVER gives "LOTUS_SERVER".
    return name();
  }
}
