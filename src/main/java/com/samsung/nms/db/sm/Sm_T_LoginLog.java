/*
 * Carries one login session record: session and user identifiers, privilege, the login, last-check
 * and logout times, and the failure and logout reasons. Every field is public, and each of the
 * eleven has a matching getter and setter that store or return it unchanged, so nothing is
 * validated, converted or parsed. The times are kept as plain strings, and toString prints all
 * eleven fields one per line between separator rules.
 */
package com.samsung.nms.db.sm;

/**
 * 
 * 유저 로그인 정보를 나타내는 DTO 클래스입니다.
 * 로그인 유저의 사용자 계정, 로그인 시간 등의 정보를 담습니다. 
 * DTO  : Data Transfer Object - 유저 로그인 정보를 담은 클래스
 *
 */
public class Sm_T_LoginLog {
	public int session_id;
	public String tomcat_session;
	public int user_index;
	public String login_id;
	public int privilege;
	public String login_time;
	public String last_check_time;
	public String logout_time;
	public String lloc;
	public String login_fail_reason;
	public String logout_reason;
	
	/**
	 * Fills every field with a marker instead of leaving null or zero: -1 for the int ids and
	 * privilege, "N/A" for text, and "1900-01-01 00:00:00" for each time, so a record printed
	 * before it is populated shows these markers.
	 */
	public Sm_T_LoginLog(){
		session_id = -1;
		tomcat_session = "N/A";
		user_index = -1;
		login_id = "N/A";
		privilege = -1;
		// The time markers follow a "yyyy-MM-dd HH:mm:ss" layout, but the setters store whatever
		// string a caller passes, as is.
		login_time = "1900-01-01 00:00:00";
		last_check_time = "1900-01-01 00:00:00";
		logout_time = "1900-01-01 00:00:00";
		lloc = "N/A";
		login_fail_reason = "N/A";
		logout_reason = "N/A";
	}
	
	public void setSessionId(int arg){
		session_id = arg;
	}
	
	public void setTomcatSession(String arg){
		tomcat_session = arg;
	}
	
	public void setUserIndex(int arg){
		user_index = arg;
	}
	
	public void setLoginId(String arg){
		login_id = arg;
	}
	
	public void setPrivilege(int arg){
		privilege = arg;
	}
	
	public void setLoginTime(String arg){
		login_time = arg;
	}
	
	public void setLastCheckTime(String arg){
		last_check_time = arg;
	}
	
	public void setLogoutTime(String arg){
		logout_time = arg;
	}
	
	public void setLloc(String arg){
		lloc = arg;
	}
	
	public void setLoginFailReason(String arg){
		login_fail_reason = arg;
	}
	
	public void setLogoutReason(String arg){
		logout_reason = arg;
	}
	
	public int getSessionId(){
		return session_id;
	}
	
	public String getTomcatSession(){
		return tomcat_session;
	}
	
	public int getUserIndex(){
		return user_index;
	}
	
	public String getLoginId(){
		return login_id;
	}
	
	public int getPrivilege(){
		return privilege;
	}
	
	public String getLoginTime(){
		return login_time;
	}
	
	public String getLastCheckTime(){
		return last_check_time;
	}
	
	public String getLogoutTime(){
		return logout_time;
	}
	
	public String getLloc(){
		return lloc;
	}
	
	public String getLoginFailReason(){
		return login_fail_reason;
	}
	
	public String getLogoutReason(){
		return logout_reason;
	}
	
	/**
	 * Builds the text in a StringBuffer; a field a caller has set to null appears as the word
	 * "null" because string concatenation converts it.
	 */
	public String toString(){
		StringBuffer str = new StringBuffer();
		
		str.append("===============================================\n");
		str.append(" Sm_T_LoginLog\n");
		str.append(" >>> session_id         -->   " + getSessionId() + "\n");
		str.append("     tomcat_session     -->   " + getTomcatSession() + "\n");
		str.append("     user_index         -->   " + getUserIndex() + "\n");
		str.append("     login_id           -->   " + getLoginId() + "\n");
		str.append("     privilege          -->   " + getPrivilege() + "\n");
		str.append("     login_time         -->   " + getLoginTime() + "\n");
		str.append("     last_check_time    -->   " + getLastCheckTime() + "\n");
		str.append("     logout_time        -->   " + getLogoutTime() + "\n");
		str.append("     lloc               -->   " + getLloc() + "\n");
		str.append("     login_fail_reason  -->   " + getLoginFailReason() + "\n");
		str.append("     logout_reason      -->   " + getLogoutReason() + "\n");
		str.append("===============================================\n");
		
		return str.toString();
	}
}
