/*
 * Uses the same layout as the port monitoring record, plus a user id and its numeric type. One
 * record names a network element, a user, a cabinet/slot/port location, a period and a from/to
 * time range. Fields are public and the accessors pass values through untouched.
 */
package com.samsung.nms.db.pm;

public class Pm_UserId_Monitor_Info_OSM {
	public int ne_no;
	public int userid_type;
	public String user_id;
	public int cabinet_no;
	public int slot_no;
	public int port_no;
	public int period;
	public String from_time;
	public String to_time;
	
	/**
	 * Sets each int, including userid_type, to -1, and sets user_id and both times to "N/A", so
	 * nothing is null after construction.
	 */
	public Pm_UserId_Monitor_Info_OSM(){
		ne_no = -1;
		userid_type = -1;
		user_id = "N/A";
		cabinet_no = -1;
		slot_no =-1;
		port_no = -1;
		period = -1;
		from_time = "N/A";
		to_time = "N/A";
	}
	
	/**
	 * The nine arguments mix ints and strings in a fixed order. user_id comes third, between
	 * userid_type and cabinet_no, and is stored as given.
	 */
	public Pm_UserId_Monitor_Info_OSM(int ne_no, int userid_type, String user_id, int cabinet_no, int slot_no, int port_no, 
		int period, String from_time, String to_time){
		
		this.ne_no = ne_no;
		this.userid_type = userid_type;
		this.user_id = user_id;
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
	
	public void setUserIdType(int userid_type){
		this.userid_type = userid_type;
	}

	public void setUserId(String user_id){
		this.user_id = user_id;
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
	
	public int getUserIdType(){
		return userid_type;
	}

	public String getUserId(){
		return user_id;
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
