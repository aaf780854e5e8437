/*
 * Holds one client session's login record as a plain mutable bean. CurrentLogin.setLoginInfo fills
 * every field except privilege from a database row, and SessionManager keeps these objects in its
 * login table keyed by the session id.
 */
package com.samsung.nms.event;

/**
 * Login Info 
 *  
 */
public class LoginInfo {

	/** Client Session Id */
	Integer m_SessionId = null;
	/** Login Privilege */
	Integer m_Privilege = null;
	/** Login Id */
	String m_LoginId = null;
	/** Login Time */
	String m_LoginTime = null;
	/** Logout Time */
	String m_LogoutTime = null;
	/** Login Client IP Address */
	String m_IpAddr = null;
	
	public Integer getSessionId()	{
		return m_SessionId;
	}
	public void setSessionId(Integer id)	{
		m_SessionId = id;
	}
	public Integer getPrivilege()	{
		return m_Privilege;
	}
	public void setPrivilege(Integer priv)	{
		m_Privilege = priv;
	}
	public String getLoginId()	{
		return m_LoginId;
	}
	public void setLoginId(String login)	{
		m_LoginId = login;
	}
	public String getLoginTime()	{
		return m_LoginTime;
	}
	public void setLoginTime(String time)	{
		m_LoginTime = time;
	}
	public String getLogoutTime()	{
		return m_LogoutTime;
	}
	public void setLogoutTime(String time)	{
		m_LogoutTime = time;
	}
	public String getIpAddr()	{
		return m_IpAddr;
	}
	public void setIpAddr(String addr)	{
		m_IpAddr = addr;
	}
	
	/**
	 * Builds a one-line log form from the getters; any unset field prints as "null" through string
	 * concatenation, so records built by CurrentLogin show "PRIV=null".
	 */
	public String toString()	{
		String buf = 
			"CLIENT="+getSessionId()+
			",PRIV="+getPrivilege()+
			",ID="+getLoginId()+
			",Login="+getLoginTime()+
			",LogOut="+getLogoutTime()+
			",IP="+getIpAddr();
		
		return buf; 
	}
}
