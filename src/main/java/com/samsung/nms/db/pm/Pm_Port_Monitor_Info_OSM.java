/*
 * Describes one port monitoring entry by network element, cabinet, slot and port numbers, a
 * period, and a from/to time range. Fields are public and the accessors only copy values in and
 * out. No range check, period check or ordering check of from_time against to_time happens here.
 */
package com.samsung.nms.db.pm;

public class Pm_Port_Monitor_Info_OSM {
	public int ne_no;
	public int cabinet_no;
	public int slot_no;
	public int port_no;
	public int period;
	public String from_time;
	public String to_time;
	
	/**
	 * Every number starts at -1 and both times at "N/A", so unset fields hold a fixed marker
	 * instead of 0 or null.
	 */
	public Pm_Port_Monitor_Info_OSM(){
		ne_no = -1;
		cabinet_no = -1;
		slot_no =-1;
		port_no = -1;
		period = -1;
		from_time = "N/A";
		to_time = "N/A";
	}
	
	/**
	 * The time strings are stored as given, without parsing or comparison.
	 */
	public Pm_Port_Monitor_Info_OSM(int ne_no, int cabinet_no, int slot_no, int port_no, 
		int period, String from_time, String to_time){
		
		this.ne_no = ne_no;
		this.cabinet_no = cabinet_no;
		this.slot_no = slot_no;
		this.port_no = port_no;
		this.period = period;
		this.from_time = from_time;
		this.to_time = to_time;		
	}
	
	public void setNeNo(int ne_no){
		this.ne_no = ne_no;
	}
	
	public void setCabinetNo(int cabinet_no){
		this.cabinet_no = cabinet_no;
	}
	
	public void setSlotNo(int slot_no){
		this.slot_no = slot_no;
	}
	
	public void setPortNo(int port_no){
		this.port_no = port_no;
	}
	
	public void setPeriod(int period){
		this.period = period;
	}
	
	public void setFromTime(String from_time){
		this.from_time = from_time;
	}
	
	public void setToTime(String to_time){
		this.to_time = to_time;
	}
	
	public int getNeNo(){
		return ne_no;
	}
	
	public int getCabinetNo(){
		return cabinet_no;
	}
	
	public int getSlotNo(){
		return slot_no;
	}
	
	public int getPortNo(){
		return port_no;
	}
	
	public int getPeriod(){
		return period;
	}
	
	public String getFromTime(){
		return from_time;
	}
	
	public String getToTime(){
		return to_time;
	}
	
}
