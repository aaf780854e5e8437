/*
 * Records one operation command: the login id and privilege, ten level ids, the manager and action
 * types, request and response times, a month number, and the command text with its result. Fields
 * are public, and the getters and setters store and return values without any checks. The
 * constructor and field initializers set defaults before any setter runs. toString then prints
 * twenty-one of the fields as a framed block, in declaration order from login_id through result.
 */
package com.samsung.nms.db.sm;

/**
 * 
 * 운용 명령어의 수행 로그를 담는 DTO 클래스입니다.
 * DTO  : Data Transfer Object - 운용 명령어 로그를 담은 클래스
 *
 */
public class Sm_T_OperationLog {
	public String login_id;
	public int privilege;
	/**
	 * Ten level ids sit side by side, each with its own getter and setter; a level left unset
	 * keeps -1, so -1 is the value that marks an absent level.
	 */
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	public int level6_id;
	public int level7_id;
	public int level8_id;
	public int level9_id;
	public int level10_id;
	public String manager_type;
	public String action_type;
	public String request_time;
	public String response_time;
	/**
	 * Held as an int, unlike the times, which are strings; it defaults to -1 in the constructor.
	 */
	public int month;
	public String lloc;
	public String additional_info;
	public String command;
	public String result;
	/**
	 * Gets its -1 default from the field initializer rather than the constructor, and has no
	 * getter or setter, so it is read and written only as a public field.
	 */
	public int user_index = -1;
	/**
	 * No initializer or constructor assigns it, so it stays null until a caller sets the field
	 * directly.
	 */
	public String operate_time;

	/**
	 * Sets -1 for the ints, "N/A" for text, and "1900-01-01 00:00:00" for the request and response
	 * times. Field initializers run before this body, so user_index is already -1 here.
	 */
	public Sm_T_OperationLog(){
		login_id = "N/A";
		privilege = -1;
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		level4_id = -1;
		level5_id = -1;
		level6_id = -1;
		level7_id = -1;
		level8_id = -1;
		level9_id = -1;
		level10_id = -1;
		manager_type = "N/A";
		action_type = "N/A";
		request_time = "1900-01-01 00:00:00";
		response_time = "1900-01-01 00:00:00";
		month = -1;
		lloc = "N/A";
		additional_info = "N/A";
		command = "N/A";
		result = "N/A";
	}
	
	public void setLoginId(String arg){
		login_id = arg;
	}
	
	public void setPrivilege(int arg){
		privilege = arg;
	}
	
	public void setLevel1Id(int arg){
		level1_id = arg;
	}
	
	public void setLevel2Id(int arg){
		level2_id = arg;
	}
	
	public void setLevel3Id(int arg){
		level3_id = arg;
	}
	
	public void setLevel4Id(int arg){
		level4_id = arg;
	}
	
	public void setLevel5Id(int arg){
		level5_id = arg;
	}
	
	public void setLevel6Id(int arg){
		level6_id = arg;
	}
	
	public void setLevel7Id(int arg){
		level7_id = arg;
	}
	
	public void setLevel8Id(int arg){
		level8_id = arg;
	}
	
	public void setLevel9Id(int arg){
		level9_id = arg;
	}
	
	public void setLevel10Id(int arg){
		level10_id = arg;
	}
	
	public void setManagerType(String arg){
		manager_type = arg;
	}
	
	public void setActionType(String arg){
		action_type = arg;
	}
	
	public void setRequestTime(String arg){
		request_time = arg;
	}
	
	public void setResponseTime(String arg){
		response_time = arg;
	}
	
	/**
	 * Accepts any int, including the -1 default, without range checking.
	 */
	public void setMonth(int arg){
		month = arg;
	}
	
	public void setLloc(String arg){
		lloc = arg;
	}
	
	public void setAdditionalInfo(String arg){
		additional_info = arg;
	}
	
	public void setCommand(String arg){
		command = arg;
	}
	
	public void setResult(String arg){
		result = arg;
	}
	
	public String getLoginId(){
		return login_id;
	}
	
	public int getPrivilege(){
		return privilege;
	}
	
	public int getLevel1Id(){
		return level1_id;
	}
	
	public int getLevel2Id(){
		return level2_id;
	}
	
	public int getLevel3Id(){
		return level3_id;
	}
	
	public int getLevel4Id(){
		return level4_id;
	}
	
	public int getLevel5Id(){
		return level5_id;
	}
	
	public int getLevel6Id(){
		return level6_id;
	}
	
	public int getLevel7Id(){
		return level7_id;
	}
	
	public int getLevel8Id(){
		return level8_id;
	}
	
	public int getLevel9Id(){
		return level9_id;
	}
	
	public int getLevel10Id(){
		return level10_id;
	}
	
	public String getManagerType(){
		return manager_type;
	}
	
	public String getActionType(){
		return action_type;
	}
	
	public String getRequestTime(){
		return request_time;
	}
	
	public String getResponseTime(){
		return response_time;
	}
	
	public int getMonth(){
		return month;
	}
	
	public String getLloc(){
		return lloc;
	}
	
	public String getAdditionalInfo(){
		return additional_info;
	}
	
	public String getCommand(){
		return command;
	}
	
	public String getResult(){
		return result;
	}
	
	/**
	 * Appends one labelled line per field in declaration order, with the first line marked by
	 * ">>>"; user_index and operate_time are not part of the output.
	 */
	public String toString(){
		StringBuffer str = new StringBuffer();
		
		str.append("===============================================\n");
		str.append(" Sm_T_OperationLog\n");
		str.append(" >>> login_id           -->   " + getLoginId() + "\n");
		str.append("     privilege          -->   " + getPrivilege() + "\n");
		str.append("     level1_id          -->   " + getLevel1Id() + "\n");
		str.append("     level2_id          -->   " + getLevel2Id() + "\n");
		str.append("     level3_id          -->   " + getLevel3Id() + "\n");
		str.append("     level4_id          -->   " + getLevel4Id() + "\n");
		str.append("     level5_id          -->   " + getLevel5Id() + "\n");
		str.append("     level6_id          -->   " + getLevel6Id() + "\n");
		str.append("     level7_id          -->   " + getLevel7Id() + "\n");
		str.append("     level8_id          -->   " + getLevel8Id() + "\n");
		str.append("     level9_id          -->   " + getLevel9Id() + "\n");
		str.append("     level10_id         -->   " + getLevel10Id() + "\n");
		str.append("     manager_type       -->   " + getManagerType() + "\n");
		str.append("     action_type        -->   " + getActionType() + "\n");
		str.append("     request_time       -->   " + getRequestTime() + "\n");
		str.append("     response_time      -->   " + getResponseTime() + "\n");
		str.append("     month              -->   " + getMonth() + "\n");
		str.append("     lloc               -->   " + getLloc() + "\n");
		str.append("     additional_info    -->   " + getAdditionalInfo() + "\n");
		str.append("     command            -->   " + getCommand() + "\n");
		str.append("     result             -->   " + getResult() + "\n");
		str.append("===============================================\n");
		
		return str.toString();
	}
}
