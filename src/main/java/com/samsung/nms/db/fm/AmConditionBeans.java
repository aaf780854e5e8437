/*
 * Holds the filter, time-range, grouping and sort choices for an alarm query as plain mutable
 * state, where each setter stores a value and each getter returns it unchanged. The int constants
 * list the codes meant for the report time unit, the classification and the sort settings, but no
 * method checks a value against them.
 */
package com.samsung.nms.db.fm;

import java.util.Vector;

public class AmConditionBeans {
	
	// 시간을 어느 단위로 측정하여 데이타를 보여 줄 것인가 설정하는 변수
	public static final int REPORY_HOUR        = 1;
	public static final int REPORY_DAY          = 2;
	public static final int REPORY_MONTH        = 3;
	
	/**
	 * Classification codes for _selectedType; CLASS_SEVERITY is in effect until setSelectedType is
	 * called.
	 */
	public static final int CLASS_SEVERITY     = 1;
	public static final int CLASS_GROUP        = 2;
	public static final int CLASS_ID           = 3;
	public static final int CLASS_ALARM_CODE   = 4;
	
	/**
	 * These codes and the ASCENDING/DESCENDING pair below reuse the values 1 to 3, so a bare int
	 * does not show which group it came from.
	 */
	public static final int ALARM_TIME         = 1;
	public static final int ALARM_GROUP        = 2;
	public static final int SEVERITY           = 3;
	
	public static final int ASCENDING          = 1;
	public static final int DESCENDING         = 2;
	
	private int _reportType = REPORY_HOUR;
	private int _selectedType = CLASS_SEVERITY;
	
	/**
	 * Each filter Vector stays null until its setter runs, so a getter returns null for any filter
	 * that was never set.
	 */
	private Vector _dn = null;
	private Vector _type = null;
	private Vector _severity = null;
	private Vector _group = null;
	private Vector _alarmId = null;
	private Vector _clear = null;
	private Vector _ack = null;
	
	private String _startTime = null;
	private String _endTime = null;
	
	/**
	 * Both start at 0, which matches none of the sort constants, until setSortItem and setSortType
	 * are called.
	 */
	private int _sortItem = 0;
	private int _sortType = 0;
	
	private Vector _probCauseInt = null;
	
	/**
	 * Stores the caller's Vector itself rather than a copy, so later changes made through either
	 * reference are seen by both; the same holds for every Vector setter and getter here.
	 */
	public void setDn(Vector dn){
		_dn = dn;
	}
	
	public void setType(Vector type){
		_type = type;
	}
	
	public void setSeverity(Vector severity){
		_severity = severity;
	}
	
	public void setAlarmId(Vector alarmId){
		_alarmId = alarmId;
	}

	public void setGroup(Vector group){
		_group = group;
	}
	
	public void setClear(Vector clear){
		_clear = clear;
	}
	
	public void setAck(Vector ack){
		_ack = ack;
	}
	
	public void setStartTime(String startTime){
		_startTime = startTime;
	}
	
	public void setEndTime(String endTime){
		_endTime = endTime;
	}
	
	public void setProbCauseInt(Vector probCauseInt){
		_probCauseInt = probCauseInt;
	}
	
	public Vector getDn(){
		return _dn;
	}
	
	public Vector getType(){
		return _type;
	}
	
	public Vector getSeverity(){
		return _severity;
	}
	
	public Vector getAlarmId(){
		return _alarmId;
	}

	public Vector getGroup(){
		return _group;
	}
	
	public Vector getClear(){
		return _clear;
	}
	
	public Vector getAck(){
		return _ack;
	}
	
	public String getStartTime(){
		return _startTime;
	}
	
	public String getEndTime(){
		return _endTime;
	}
	
	public int getReportType(){
		return _reportType;
	}
	
	public Vector getProbCauseInt(){
		return _probCauseInt;
	}
	
	public void setReportType(int reportType){
		_reportType = reportType;
	}
	
	public int getSelectedType() {
		return _selectedType;
	}
	
	public void setSelectedType(int selectedType) {
		_selectedType = selectedType;
	}
	
	public int getSortItem() {
		return _sortItem;
	}
	
	public void setSortItem(int sortItem) {
		_sortItem = sortItem;
	}
	
	public int getSortType() {
		return _sortType;
	}
	
	public void setSortType(int sortType) {
		_sortType = sortType;
	}
	
}
