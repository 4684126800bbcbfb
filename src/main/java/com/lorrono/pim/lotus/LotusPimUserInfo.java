package com.lorrono.pim.lotus;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.HashMap;

/**
 * Creates a <code>PimUserInfo</code> object that represents the
 * user session information, such as username, password, and
 * server name.<p>
 * 
**/

public class LotusPimUserInfo implements PimUserInfo {


  private String m_szUserName;
  private String m_szPassword;
  private String m_szLotusServerName;
  private HashMap m_oPimUserInfoParameters = new HashMap();
  /**
   * This is static, so a DEBUG value set through any instance applies to every instance.
   */
  public static boolean DEBUG = false;


  /**
   * Default constructor.
   */
  public LotusPimUserInfo () {

  } // LotusPimUserInfo

	public void set(PimUserInfoParameter oPimUserInfoParameter, String szValue){
		if (oPimUserInfoParameter.equals(PimUserInfoParameter.DEBUG)) {
			try {
				// Boolean.valueOf yields true only for "true" in any case. null or any other text
				// sets DEBUG to false, and the raw value is still stored below.
				DEBUG = Boolean.valueOf(szValue).booleanValue();
			} catch (Exception e) {
			}
		}  
		m_oPimUserInfoParameters.put(oPimUserInfoParameter, szValue);
	  }
  /**
   * This stores the name of the value parameter, not the object itself.
   */
  public void set(PimUserInfoParameter oPimUserInfoParameter, PimUserInfoParameter oPimUserInfoParameterValue){
		set(oPimUserInfoParameter, oPimUserInfoParameterValue.getName());
	  }
	  
  /**
   * Object values are ignored and not stored.
   */
  public void set(PimUserInfoParameter oPimUserInfoParameter, Object oValue){}


  /**
   * Sets the user name, password, and server of this
   * <code>PimUserInfo</code> object.
   *
   * @param szUserName The string object that represents the user name.
   * @param szPassword The string object that represents the password.
   * @param szServer The string object that represents the server.
   * 
   */
  public LotusPimUserInfo (String szUserName,
                         String szPassword,
                         String szServer ) {
	// All settings live in the parameter map, and the getters read from there.
	m_oPimUserInfoParameters.put(PimUserInfoParameter.LOTUS_USERNAME, szUserName);
	m_oPimUserInfoParameters.put(PimUserInfoParameter.LOTUS_PASSWORD, szPassword);
	m_oPimUserInfoParameters.put(PimUserInfoParameter.LOTUS_SERVER, szServer);

  } // LotusPimUserInfo ()



  /**
   * Sets the user name of this <code>PimUserInfo</code> object.
   *
   * @param szUserName A string set to the user name.
   *
   */
  public void setUserName (String szUserName) {
	m_oPimUserInfoParameters.put(PimUserInfoParameter.LOTUS_USERNAME, szUserName);

  } // setUserName ()


  /**
   * Sets the password of this <code>PimUserInfo</code> object.
   *
   * @param szPassword A string set to the user's password.
   *
   */
  public void setPassword (String szPassword) {
	  m_oPimUserInfoParameters.put(PimUserInfoParameter.LOTUS_PASSWORD, szPassword);

  } // setPassword ()


  /**
   * Has no effect; included for compatibility.
   */
  public void setMailBox (String szMailBox) {} // setMailBox ()


  /**
   * Has no effect; included for compatibility.
   */
  public void setUtilityLocation (String szUtilityLocation) {} // setUtilityLocation ()


  /**
   * Has no effect; included for compatibility.
   */
  public void setOcxhostLocation (String szOcxhostLocation) {} // setOcxhostLocation ()


  /**
   * Has no effect; included for compatibility.
   */
  public void setDomain (String szDomain) {} // setDomain ()


  /**
   * Sets the server portion of this <code>PimUserInfo</code> object.
   *
   * @param szServer A string that represents the server for this
   * user.
   */
  public void setServer (String szServer) {
	 m_oPimUserInfoParameters.put(PimUserInfoParameter.LOTUS_SERVER, szServer); 

  } // setServer ()


  /**
   * Has no effect; included for compatibility.
   */
  public void addField (String szName, String szValue) {}  // addField (String, String)


  /**
   * Gets the user's name for this PimUserInfo object.
   */
  public String getUserName () {
    // This returns null if no user name was set.
    return ((String) m_oPimUserInfoParameters.get(PimUserInfoParameter.LOTUS_USERNAME)); 

  } // getUserName ()


  /**
   * Gets the password for this PimUserInfo object.
   */
  public String getPassword () {
    return ((String) m_oPimUserInfoParameters.get(PimUserInfoParameter.LOTUS_PASSWORD)); 

  } // getPassword ()


  /**
   * Gets the server portion of this PimUserInfo object.
   */
  public String getServer () {
    return ((String) m_oPimUserInfoParameters.get(PimUserInfoParameter.LOTUS_SERVER));

  } // getServer ()
	public boolean isGlobalAddressEntryItemsCacheTrue(){
		// Caching defaults to on. Only "false", in any case, turns it off, so unknown values keep
		// it on.
		boolean bRet = true;
		String szEnableCache = ((String) m_oPimUserInfoParameters.get(PimUserInfoParameter.LOTUS_GLOBAL_ADDRESS_ITEMS_CACHE));
		if ( szEnableCache != null && szEnableCache.equalsIgnoreCase("false"))
			bRet = false;
    	return bRet; 
  }
	public boolean isHTTPSEnabled(){
			// HTTPS defaults to off. Only "true", in any case, turns it on.
			String szEnableHTTPS = ((String) m_oPimUserInfoParameters.get(PimUserInfoParameter.LOTUS_ENABLE_HTTPS));	  
			if ( szEnableHTTPS != null) {
			  try {
			  	if (szEnableHTTPS.equalsIgnoreCase("true"))
				  return true;
			   } catch (Exception e) {}
			}
			return false;		  
	}
  
} // class com.lorrono.pim.lotus.LotusPimUserInfo
