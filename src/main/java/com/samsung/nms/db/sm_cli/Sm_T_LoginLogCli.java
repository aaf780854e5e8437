package com.samsung.nms.db.sm_cli;

/**
 * Plain holder for one login log row. Every field is public, so callers can write fields directly
 * and skip the setters, and the setters themselves store whatever they are given without any
 * check.
 */
public class Sm_T_LoginLogCli {
	/**
	 * Integer fields start at -1 and text fields at "N/A". A value that was never set therefore
	 * still reads and prints as a distinct marker rather than zero or null.
	 */
	public int      	session_id        = -1;
	public String   	tomcat_session    = "N/A";
	public int      	user_index        = -1;
	public String   	login_id          = "N/A";
	public int      	privilege         = -1;
	/**
	 * Time fields are plain strings whose default follows the "yyyy-MM-dd HH:mm:ss" pattern.
	 * Nothing here parses or checks that pattern, so any string, including null, is kept as given.
	 */
	public String   	login_time        = "1900-01-01 00:00:00";
	/**
	 * month is held on its own and is never computed from login_time; setting one leaves the other
	 * unchanged.
	 */
	public int      	month             = -1;
	public String   	last_check_time   = "1900-01-01 00:00:00";
	public String   	logout_time       = "1900-01-01 00:00:00";
	public String   	lloc              = "N/A";
	public String   	login_fail_reason = "N/A";
	public String   	logout_reason     = "N/A";

	
	/*
	 * Setter function
	 *    
	 * @param session_id session_id
	 */
	public void setSessionId(int session_id)
	{
		this.session_id = session_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param tomcat_session tomcat_session
	 */
	public void setTomcatSession(String tomcat_session)
	{
		this.tomcat_session = tomcat_session;
	}
	
	/*
	 * Setter function
	 *    
	 * @param user_index user_index
	 */
	public void setUserIndex(int user_index)
	{
		this.user_index = user_index;
	}
	
	/*
	 * Setter function
	 *    
	 * @param login_id login_id
	 */
	public void setLoginId(String login_id)
	{
		this.login_id = login_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param privilege privilege
	 */
	public void setPrivilege(int privilege)
	{
		this.privilege = privilege;
	}
	
	/*
	 * Setter function
	 *    
	 * @param login_time login_time
	 */
	public void setLoginTime(String login_time)
	{
		this.login_time = login_time;
	}
	
	/*
	 * Setter function
	 *    
	 * @param month month
	 */
	public void setMonth(int month)
	{
		this.month = month;
	}
	
	/*
	 * Setter function
	 *    
	 * @param last_check_time last_check_time
	 */
	public void setLastCheckTime(String last_check_time)
	{
		this.last_check_time = last_check_time;
	}
	
	/*
	 * Setter function
	 *    
	 * @param logout_time logout_time
	 */
	public void setLogoutTime(String logout_time)
	{
		this.logout_time = logout_time;
	}
	
	/*
	 * Setter function
	 *    
	 * @param lloc lloc
	 */
	public void setLloc(String lloc)
	{
		this.lloc = lloc;
	}
	
	/*
	 * Setter function
	 *    
	 * @param login_fail_reason login_fail_reason
	 */
	public void setLoginFailReason(String login_fail_reason)
	{
		this.login_fail_reason = login_fail_reason;
	}
	
	/*
	 * Setter function
	 *    
	 * @param logout_reason logout_reason
	 */
	public void setLogoutReason(String logout_reason)
	{
		this.logout_reason = logout_reason;
	}
	
	/*
	 * Getter function
	 *    
	 * @return session_id
	 */
	public int getSessionId()
	{
		return this.session_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return tomcat_session
	 */
	public String getTomcatSession()
	{
		return this.tomcat_session;
	}
	
	/*
	 * Getter function
	 *    
	 * @return user_index
	 */
	public int getUserIndex()
	{
		return this.user_index;
	}
	
	/*
	 * Getter function
	 *    
	 * @return login_id
	 */
	public String getLoginId()
	{
		return this.login_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return privilege
	 */
	public int getPrivilege()
	{
		return this.privilege;
	}
	
	/*
	 * Getter function
	 *    
	 * @return login_time
	 */
	public String getLoginTime()
	{
		return this.login_time;
	}
	
	/*
	 * Getter function
	 *    
	 * @return month
	 */
	public int getMonth()
	{
		return this.month;
	}
	
	/*
	 * Getter function
	 *    
	 * @return last_check_time
	 */
	public String getLastCheckTime()
	{
		return this.last_check_time;
	}
	
	/*
	 * Getter function
	 *    
	 * @return logout_time
	 */
	public String getLogoutTime()
	{
		return this.logout_time;
	}
	
	/*
	 * Getter function
	 *    
	 * @return lloc
	 */
	public String getLloc()
	{
		return this.lloc;
	}
	
	/*
	 * Getter function
	 *    
	 * @return login_fail_reason
	 */
	public String getLoginFailReason()
	{
		return this.login_fail_reason;
	}
	
	/*
	 * Getter function
	 *    
	 * @return logout_reason
	 */
	public String getLogoutReason()
	{
		return this.logout_reason;
	}


	/*
	 * toString function
	 *    
	 * @return all in string format
	 */
	public String toString() 
	{
	    // Prints one line per field in declaration order, reading through the getters. String
	    // concatenation turns a null field into the text "null". A new field only shows up here
	    // once its own line is added.
	    StringBuffer str = new StringBuffer ();
	    
	    str.append ("===============================================\n");
	    str.append (" Sm_T_LoginLogCli\n");
	    str.append (" >>> session_id         -->   " + getSessionId () + "\n");
	    str.append ("     tomcat_session     -->   " + getTomcatSession () + "\n");
	    str.append ("     user_index         -->   " + getUserIndex () + "\n");
	    str.append ("     login_id           -->   " + getLoginId () + "\n");
	    str.append ("     privilege          -->   " + getPrivilege () + "\n");
	    str.append ("     login_time         -->   " + getLoginTime () + "\n");
	    str.append ("     month              -->   " + getMonth () + "\n");
	    str.append ("     last_check_time    -->   " + getLastCheckTime () + "\n");
	    str.append ("     logout_time        -->   " + getLogoutTime () + "\n");
	    str.append ("     lloc               -->   " + getLloc () + "\n");
	    str.append ("     login_fail_reason  -->   " + getLoginFailReason () + "\n");
	    str.append ("     logout_reason      -->   " + getLogoutReason () + "\n");
	    str.append ("===============================================\n");
	    
		return str.toString ();
	}

}
