/*
 * Serializable record of one resource on a host: a type code, a name, total, used and free sizes,
 * a used rate and an alarm state. The constructors either set the "N/A" and -1 defaults or store
 * all eight arguments, and the accessors are plain field access.
 */
package com.samsung.nms.db.gm;

import java.io.Serializable;

public class Gm_T_Resource implements Serializable
{
	public String host_name;
	public int resource_type;
	public String resource_name;
	/**
	 * The three sizes are long and stored independently: nothing here keeps used plus free equal
	 * to total.
	 */
	public long total_size;
	public long used_size;
	public long free_size;
	/**
	 * used_rate is stored as given and is never derived from the sizes; it and alarm_state are raw
	 * ints with -1 as the unset default.
	 */
	public int used_rate;
	public int alarm_state;
	
	public Gm_T_Resource() 
	{ 
		host_name = "N/A";
		resource_type = -1;
		resource_name = "N/A";
		total_size = -1;
		used_size = -1;
		free_size = -1;
		used_rate = -1;
		alarm_state = -1;
	}
	
	/**
	 * Arguments follow field order: three longs for the sizes, then two ints for rate and alarm
	 * state.
	 */
	public Gm_T_Resource(   String host_name, 
                            int resource_type, 
                            String resource_name, 
                            long total_size, 
                            long used_size, 
                            long free_size, 
                            int used_rate, 
                            int alarm_state) 
	{		
		this.host_name = host_name;
		this.resource_type = resource_type;
		this.resource_name = resource_name;
		this.total_size = total_size;
		this.used_size = used_size;
		this.free_size = free_size;
		this.used_rate = used_rate;
		this.alarm_state = alarm_state;
	}
	
		
	public void setHostName(String host_name) {this.host_name = host_name;}
	public void setResourceType(int resource_type) {this.resource_type = resource_type;}
	public void setResourceName(String resource_name) {this.resource_name = resource_name;}
	public void setTotalSize(long total_size) {this.total_size = total_size;}
	public void setUsedSize(long used_size) {this.used_size = used_size;}
	public void setFreeSize(long free_size) {this.free_size = free_size; }
	public void setUsedRate(int used_rate) {this.used_rate = used_rate;}
	public void setAlarmState(int alarm_state) {this.alarm_state = alarm_state;}

	
	public String getHostName() {return host_name;}
	public int getResourceType() {return resource_type;}
	public String getResourceName() {return resource_name;}
	public long getTotalSize() {return total_size;}
	public long getUsedSize() {return used_size;}
	public long getFreeSize() {return free_size;}
	public int getUsedRate() {return used_rate;}
	public int getAlarmState() {return alarm_state;}
	
}
