package com.samsung.nms.db.sm_cli;

/**
 * Plain holder for one operation log row. All fields are public and the setters store values
 * unchecked, so nulls and any integer, negative or not, pass through unchanged.
 */
public class Sm_T_OperationLogCli {
	/**
	 * Text fields default to "N/A" and integers to -1, so a freshly built object already prints
	 * without nulls.
	 */
	public String      	login_id        	= "N/A";
	public int      		privilege       	= -1;
	/**
	 * The ten level ids are separate fields rather than an array, each defaulting to -1. A real id
	 * of -1 would therefore look the same as a level that was never set.
	 */
	public int      		level1_id       	= -1;
	public int      		level2_id       	= -1;
	public int      		level3_id       	= -1;
	public int      		level4_id       	= -1;
	public int      		level5_id       	= -1;
	public int      		level6_id       	= -1;
	public int      		level7_id       	= -1;
	public int      		level8_id       	= -1;
	public int      		level9_id       	= -1;
	public int      		level10_id      	= -1;
	public String      	manager_type    	= "N/A";
	public String      	action_type     	= "N/A";
	/**
	 * operate_time defaults to "1900-01-01 00:00:00". Like the other text fields, it is a plain
	 * string, and nothing here parses or enforces that pattern.
	 */
	public String   		operate_time     	= "1900-01-01 00:00:00";
	/**
	 * month is stored independently of operate_time; changing one does not update the other.
	 */
	public int      		month            	= -1;
	public String   		lloc              	= "N/A";
	public String      	additional_info    	= "N/A";
	/**
	 * command and result are free text with no fixed set of allowed values in this class.
	 */
	public String      	command            	= "N/A";
	public String      	result              = "N/A";
	
	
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
	 * @param level1_id level1_id
	 */
	public void setLevel1Id(int level1_id)
	{
		// Like every setter here, this stores the value as given with no range check. Levels are
		// set one at a time, and nothing ties a lower level to a higher one or requires them to be
		// filled in order.
		this.level1_id = level1_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level2_id level2_id
	 */
	public void setLevel2Id(int level2_id)
	{
		this.level2_id = level2_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level3_id level3_id
	 */
	public void setLevel3Id(int level3_id)
	{
		this.level3_id = level3_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level4_id level4_id
	 */
	public void setLevel4Id(int level4_id)
	{
		this.level4_id = level4_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level5_id level5_id
	 */
	public void setLevel5Id(int level5_id)
	{
		this.level5_id = level5_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level6_id level6_id
	 */
	public void setLevel6Id(int level6_id)
	{
		this.level6_id = level6_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level7_id level7_id
	 */
	public void setLevel7Id(int level7_id)
	{
		this.level7_id = level7_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level8_id level8_id
	 */
	public void setLevel8Id(int level8_id)
	{
		this.level8_id = level8_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level9_id level9_id
	 */
	public void setLevel9Id(int level9_id)
	{
		this.level9_id = level9_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param level10_id level10_id
	 */
	public void setLevel10Id(int level10_id)
	{
		this.level10_id = level10_id;
	}
	
	/*
	 * Setter function
	 *    
	 * @param manager_type manager_type
	 */
	public void setManagerType(String manager_type)
	{
		this.manager_type = manager_type;
	}
	
	/*
	 * Setter function
	 *    
	 * @param action_type action_type
	 */
	public void setActionType(String action_type)
	{
		this.action_type = action_type;
	}
	
	/*
	 * Setter function
	 *    
	 * @param operate_time operate_time
	 */
	public void setOperateTime(String operate_time)
	{
		this.operate_time = operate_time;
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
	 * @param lloc lloc
	 */
	public void setLloc(String lloc)
	{
		this.lloc = lloc;
	}
	
	/*
	 * Setter function
	 *    
	 * @param additional_info additional_info
	 */
	public void setAdditionalInfo(String additional_info)
	{
		this.additional_info = additional_info;
	}
	
	/*
	 * Setter function
	 *    
	 * @param command command
	 */
	public void setCommand(String command)
	{
		this.command = command;
	}
	
	/*
	 * Setter function
	 *    
	 * @param result result
	 */
	public void setResult(String result)
	{
		this.result = result;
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
	 * @return level1_id
	 */
	public int getLevel1Id()
	{
		return this.level1_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level2_id
	 */
	public int getLevel2Id()
	{
		return this.level2_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level3_id
	 */
	public int getLevel3Id()
	{
		return this.level3_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level4_id
	 */
	public int getLevel4Id()
	{
		return this.level4_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level5_id
	 */
	public int getLevel5Id()
	{
		return this.level5_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level6_id
	 */
	public int getLevel6Id()
	{
		return this.level6_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level7_id
	 */
	public int getLevel7Id()
	{
		return this.level7_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level8_id
	 */
	public int getLevel8Id()
	{
		return this.level8_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level9_id
	 */
	public int getLevel9Id()
	{
		return this.level9_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return level10_id
	 */
	public int getLevel10Id()
	{
		return this.level10_id;
	}
	
	/*
	 * Getter function
	 *    
	 * @return manager_type
	 */
	public String getManagerType()
	{
		return this.manager_type;
	}
	
	/*
	 * Getter function
	 *    
	 * @return action_type
	 */
	public String getActionType()
	{
		return this.action_type;
	}
	
	/*
	 * Getter function
	 *    
	 * @return operate_time
	 */
	public String getOperateTime()
	{
		return this.operate_time;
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
	 * @return lloc
	 */
	public String getLloc()
	{
		return this.lloc;
	}
	
	/*
	 * Getter function
	 *    
	 * @return additional_info
	 */
	public String getAdditionalInfo()
	{
		return this.additional_info;
	}
	
	/*
	 * Getter function
	 *    
	 * @return command
	 */
	public String getCommand()
	{
		return this.command;
	}
	
	/*
	 * Getter function
	 *    
	 * @return result
	 */
	public String getResult()
	{
		return this.result;
	}

	/*
	 * toString function
	 *    
	 * @return all in string format
	 */
	public String toString() 
	{
	    // Fields are printed one per line in declaration order through the getters, with the level
	    // ids listed from 1 to 10. A null field appears as "null". Adding a field means adding its
	    // line here to keep the dump complete.
	    StringBuffer str = new StringBuffer ();
	    
	    str.append ("===============================================\n");
	    str.append (" Sm_T_OperationLogCli\n");
	    str.append (" >>> login_id           -->   " + getLoginId () + "\n");
	    str.append ("     privilege          -->   " + getPrivilege () + "\n");
	    str.append ("     level1_id          -->   " + getLevel1Id () + "\n");
	    str.append ("     level2_id          -->   " + getLevel2Id () + "\n");
	    str.append ("     level3_id          -->   " + getLevel3Id () + "\n");
	    str.append ("     level4_id          -->   " + getLevel4Id () + "\n");
	    str.append ("     level5_id          -->   " + getLevel5Id () + "\n");
	    str.append ("     level6_id          -->   " + getLevel6Id () + "\n");
	    str.append ("     level7_id          -->   " + getLevel7Id () + "\n");
	    str.append ("     level8_id          -->   " + getLevel8Id () + "\n");
	    str.append ("     level9_id          -->   " + getLevel9Id () + "\n");
	    str.append ("     level10_id         -->   " + getLevel10Id () + "\n");
	    str.append ("     manager_type       -->   " + getManagerType () + "\n");
	    str.append ("     action_type        -->   " + getActionType () + "\n");
	    str.append ("     operate_time       -->   " + getOperateTime () + "\n");
	    str.append ("     month              -->   " + getMonth () + "\n");
	    str.append ("     lloc               -->   " + getLloc () + "\n");
	    str.append ("     additional_info    -->   " + getAdditionalInfo () + "\n");
	    str.append ("     command            -->   " + getCommand () + "\n");
	    str.append ("     result             -->   " + getResult () + "\n");
	    str.append ("===============================================\n");
	    
		return str.toString ();
	}

}
