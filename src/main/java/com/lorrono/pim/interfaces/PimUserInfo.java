/*
 * Holds what a session needs: name, password and server, mailbox, domain and tool locations, and
 * named fields. Typed parameters go through three set overloads; the PimUserInfoParameter overload
 * takes another parameter as the value. Example builds one through LotusPimUserInfo from user
 * name, password and server.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimUserInfoParameter;

/**
 * What a session needs to know of its user: name, password, server and parameters.
 */
public interface PimUserInfo {

  void set(PimUserInfoParameter oParameter, String szValue);

  void set(PimUserInfoParameter oParameter, PimUserInfoParameter oValue);

  void set(PimUserInfoParameter oParameter, Object oValue);

  void setUserName(String szUserName);

  void setPassword(String szPassword);

  void setServer(String szServer);

  void setMailBox(String szMailBox);

  void setUtilityLocation(String szUtilityLocation);

  void setOcxhostLocation(String szOcxhostLocation);

  void setDomain(String szDomain);

  void addField(String szName, String szValue);

  String getUserName();

  String getPassword();

  String getServer();

  boolean isGlobalAddressEntryItemsCacheTrue();

  boolean isHTTPSEnabled();
}
