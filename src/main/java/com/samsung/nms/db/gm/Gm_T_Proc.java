/*
 * Serializable record of one monitored process on a host: its id, name, alias, state code, start
 * time as text and restart count. The no-arg constructor marks every field "N/A" or -1, and the
 * second constructor stores the seven arguments as given. Getters and setters read and write the
 * public fields directly.
 */
package com.samsung.nms.db.gm;

import java.io.Serializable;

public class Gm_T_Proc implements Serializable
{    
	public String host_name;
	public int proc_id;
	public String proc_name;
	public String alias_name;
	/**
	 * The state is a raw int code; this class gives its values no meaning beyond -1 as the unset
	 * default.
	 */
	public int proc_state;
	public String start_time;
	/**
	 * restart_cnt is -1 until set, so an unset count is distinct from zero restarts.
	 */
	public int restart_cnt;
	
	public Gm_T_Proc() 
	{ 
		host_name = "N/A";
		proc_id = -1;
		proc_name = "N/A";
		alias_name = "N/A";
		proc_state = -1;
		start_time = "N/A";
		restart_cnt = -1;
	}
	
	/**
	 * Arguments follow field declaration order; the three ints are proc_id, proc_state and
	 * restart_cnt, and swapping them compiles silently.
	 */
	public Gm_T_Proc(   String host_name, 
                        int proc_id, 
                        String proc_name, 
                        String alias_name, 
                        int proc_state, 
                        String start_time, 
                        int restart_cnt) 
	{		
		this.host_name = host_name;
		this.proc_id = proc_id;
		this.proc_name = proc_name;
		this.alias_name = alias_name;
		this.proc_state = proc_state;
		this.start_time = start_time;
		this.restart_cnt = restart_cnt;
	}



		
	public void setHostName(String host_name) { this.host_name = host_name; }
	public void setProcId(int proc_id) { this.proc_id = proc_id; }
	public void setProcName(String proc_name) { this.proc_name = proc_name; }
	public void setAliasName(String alias_name) { this.alias_name = alias_name; }
	public void setProcState(int proc_state) { this.proc_state = proc_state; }
	public void setStartTime(String start_time) { this.start_time = start_time; }
	public void setRestartCnt(int restart_cnt) { this.restart_cnt = restart_cnt; }
	
	
	public String getHostName() { return host_name; }
	public int getProcId() { return proc_id; }
	public String getProcName() { return proc_name; }
	public String getAliasName() { return alias_name; }
	public int getProcState() { return proc_state; }
	public String getStartTime() { return start_time; }
	public int getRestartCnt() { return restart_cnt; }
	

}
