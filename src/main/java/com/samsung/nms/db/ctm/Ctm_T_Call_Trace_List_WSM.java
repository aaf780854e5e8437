/*
 * Holds one call trace list row with thirteen public fields as a serializable value object: six
 * ints (ct_id, state, three interval values and reserve_int) and seven strings. It is filled
 * either by the no-argument constructor, which sets sentinels, or by the positional constructor.
 * After that it is read and changed through getter and setter pairs, listed in alphabetical field
 * order, that do no validation. update_time is kept as a String, so no date parsing or formatting
 * happens here.
 */
package com.samsung.nms.db.ctm;

import java.io.Serializable;

public class Ctm_T_Call_Trace_List_WSM implements Serializable {
	public int ct_id;
	public String sys_alias;
	public String mac_addr;
	public String nai;
	public int state;
	public String dis_opt;
	public int acr_trf_interval;
	public int ras_trf_interval;
	public int ras_rf_interval;
	public String oper_user;
	public String update_time;
	public int reserve_int;
	public String reserve_str;

	/**
	 * Each int starts at -1 and each string at "N/A", ct_id and reserve_int included, so a row
	 * built this way has no null field.
	 */
	public Ctm_T_Call_Trace_List_WSM() {
		this.ct_id = -1;
		this.sys_alias = "N/A";
		this.mac_addr = "N/A";
		this.nai = "N/A";
		this.state = -1;
		this.dis_opt = "N/A";
		this.acr_trf_interval = -1;
		this.ras_trf_interval = -1;
		this.ras_rf_interval = -1;
		this.oper_user = "N/A";
		this.update_time = "N/A";
		this.reserve_int = -1;
		this.reserve_str = "N/A";
	}

	/**
	 * Thirteen positional arguments in field order; the last one, reserve_str1, goes into
	 * reserve_str. Values, including null, are stored unchecked. Several ints are adjacent, so a
	 * swap compiles silently.
	 */
	public Ctm_T_Call_Trace_List_WSM( int ct_id1, String sys_alias1, String mac_addr1,
									  String nai1, int state1, String dis_opt1,
									  int acr_trf_interval1, int ras_trf_interval1, int ras_rf_interval1,
									  String oper_user1, String update_time1, int reserve_int1,
									  String reserve_str1 )
	{
		this.ct_id = ct_id1;
		this.sys_alias = sys_alias1;
		this.mac_addr = mac_addr1;
		this.nai = nai1;
		this.state = state1;
		this.dis_opt = dis_opt1;
		this.acr_trf_interval = acr_trf_interval1;
		this.ras_trf_interval = ras_trf_interval1;
		this.ras_rf_interval = ras_rf_interval1;
		this.oper_user = oper_user1;
		this.update_time = update_time1;
		this.reserve_int = reserve_int1;
		this.reserve_str = reserve_str1;
	}

	/*
	 * getter and setter methods.
	 */
	public int getAcr_trf_interval() {
		return acr_trf_interval;
	}
	/**
	 * The setters name their parameter exactly like the field, so this. is required; without it
	 * the assignment would set the parameter to itself and leave the field unchanged.
	 */
	public void setAcr_trf_interval( int acr_trf_interval ){
		this.acr_trf_interval = acr_trf_interval;
	}

	public int getCt_id() {
		return ct_id;
	}
	/**
	 * No uniqueness or range check is made, and setting -1 makes ct_id look the same as the
	 * default.
	 */
	public void setCt_id( int ct_id ) {
		this.ct_id = ct_id;
	}

	public String getDis_opt() {
		return dis_opt;
	}
	public void setDis_opt( String dis_opt ) {
		this.dis_opt = dis_opt;
	}

	public String getMac_addr() {
		return mac_addr;
	}
	public void setMac_addr( String mac_addr) {
		this.mac_addr = mac_addr;
	}

	public String getNai() {
		return nai;
	}
	public void setNai( String nai )  {
		this.nai = nai;
	}

	public String getOper_user() {
		return oper_user;
	}
	public void setOper_user( String oper_user ){
		this.oper_user = oper_user;
	}

	public int getRas_rf_interval() {
		return ras_rf_interval;
	}
	public void setRas_rf_interval( int ras_rf_interval )  {
		this.ras_rf_interval = ras_rf_interval;
	}

	public int getRas_trf_interval(){
		return ras_trf_interval;
	}
	public void setRas_trf_interval( int ras_trf_interval ){
		this.ras_trf_interval = ras_trf_interval;
	}

	public int getReserve_int(){
		return reserve_int;
	}
	public void setReserve_int( int reserve_int ){
		this.reserve_int = reserve_int;
	}

	public String getReserve_str() {
		return reserve_str;
	}
	/**
	 * Any string, including null, replaces the "N/A" default.
	 */
	public void setReserve_str( String reserve_str ) {
		this.reserve_str = reserve_str;
	}

	public int getState(){
		return state;
	}
	public void setState( int state ){
		this.state = state;
	}

	public String getSys_alias() {
		return sys_alias;
	}
	public void setSys_alias( String sys_alias ){
		this.sys_alias = sys_alias;
	}

	public String getUpdate_time() {
		return update_time;
	}
	/**
	 * Any string is accepted with no format check; the default is "N/A", not a timestamp.
	 */
	public void setUpdate_time( String update_time ) {
		this.update_time = update_time;
	}
}
