/*
 * Same shape as the CPU record but for memory usage: host, text time stamp, integer usage, "N/A"
 * and -1 defaults, and matching getters and setters.
 */
package com.samsung.nms.db.gm;

import java.io.Serializable;

public class Gm_T_Mem_Statistics implements Serializable
{
	public String host_name;
	public String record_time;
	/**
	 * -1 marks a usage that has not been set; the setters store any value without checks.
	 */
	public int usage;
	
	public Gm_T_Mem_Statistics() 
	{ 
		host_name = "N/A";
		record_time = "N/A";
		usage = -1;
	}
	
	public Gm_T_Mem_Statistics( String host_name, 
                                String record_time, 
                                int usage) 
	{		
		this.host_name = host_name;
		this.record_time = record_time;
		this.usage = usage;
	}
	
		
	public void setHostName(String host_name) {this.host_name = host_name;}
	public void setRecordTime(String record_time) {this.record_time = record_time;}
	public void setUsage(int usage) {this.usage = usage;}
	
	
	public String getHostName() {return host_name;}
	public String getRecordTime() {return record_time;}
	public int getUsage() {return usage;}	
}
