/*
 * Serializable time-stamped sample for one resource on a host: a type code, a name, a record time
 * as text, a use rate and a use value. Defaults are "N/A" and -1, the full constructor stores its
 * six arguments, and the accessors are plain field access.
 */
package com.samsung.nms.db.gm;

import java.io.Serializable;

public class Gm_T_Resource_Stat implements Serializable
{
	public String host_name;
	public int resource_type;
	public String resource_name;
	public String record_time;
	/**
	 * Two int fields share this line; both are -1 until set, and neither is derived from the other
	 * here.
	 */
	public int use_rate;public int use_value;
	
	public Gm_T_Resource_Stat()
	{ 
		host_name = "N/A";
		resource_type = -1;
		resource_name = "N/A";
		record_time = "N/A";
		use_rate = -1;
		use_value = -1;
	}
	
	/**
	 * Arguments follow field order, with rate before value; both are int, so swapping them at a
	 * call site compiles without error.
	 */
	public Gm_T_Resource_Stat ( String host_name, 
                                int resource_type, 
                                String resource_name, 
                                String record_time, 
                                int use_rate, 
                                int use_value) 
	{		
		this.host_name = host_name;
		this.resource_type = resource_type;
		this.resource_name = resource_name;
		this.record_time = record_time;
		this.use_rate = use_rate;
		this.use_value = use_value;
	}
	
		
	public void setHostName(String host_name) {	this.host_name = host_name;}
	public void setResourceType(int resource_type) {this.resource_type = resource_type;}
	public void setResourceName(String resource_name) {	this.resource_name = resource_name;}	
	public void setRecordTime(String record_time) {this.record_time = record_time;}
	public void setUseRate(int use_rate) {this.use_rate = use_rate;}
	public void setUseValue(int use_value) {this.use_value = use_value;}

	
	public String getHostName() {return host_name;}
	public int getResourceType() {return resource_type;}
	public String getResourceName() {return resource_name;}
	public String getRecordTime() {return record_time;}
	public int getUseRate() {return use_rate;}
	public int getUseValue() {return use_value;}
}
