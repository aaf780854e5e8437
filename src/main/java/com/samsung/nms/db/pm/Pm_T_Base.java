/*
 * Holds one record of ten integer level ids, a location string, version, signal type, event time
 * and a reserve string, plus two vectors. The fields are public, and the setters and getters read
 * and write them directly with no checks or copying. The no-arg constructor fills placeholders,
 * while the full constructor stores its arguments as given.
 */
package com.samsung.nms.db.pm;

import java.util.Vector;

public class Pm_T_Base {

	/**
	 * Each level id is -1 after the no-arg constructor; the setters and the full constructor
	 * accept any int, negatives included.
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
	
    public String lloc;
    public String version;
    public int signal_type;
	public String event_time;
	public String reserve_str;
	
	/**
	 * Both vectors are created empty by the field initializers, which run under both constructors;
	 * this class has no accessor for them, so callers reach them through these public fields.
	 */
	public Vector paramLoc = new Vector();
	public Vector paramValue = new Vector();
	
	
    /**
     * Sets every int to -1 and every string to "N/A", so a field never set reads as that
     * placeholder rather than 0 or null.
     */
    public Pm_T_Base() {
    	
		this.level1_id = -1;
		this.level2_id = -1;
		this.level3_id = -1;
		this.level4_id = -1;
		this.level5_id = -1;
		this.level6_id = -1;
		this.level7_id = -1;
		this.level8_id = -1;
		this.level9_id = -1;
		this.level10_id = -1;

    	this.lloc = "N/A";
    	this.version = "N/A";
    	this.signal_type = -1;
    	this.event_time = "N/A";
    	this.reserve_str = "N/A";
    }
    
    /**
     * A null string argument stays null here, unlike the "N/A" defaults; signalType, time and
     * reserve go to signal_type, event_time and reserve_str.
     */
    public Pm_T_Base(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, 
					int level6_id, int level7_id, int level8_id, int level9_id, int level10_id, 
					String lloc, String version, int signalType, String time, String reserve) {
		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
		this.level6_id = level6_id;
		this.level7_id = level7_id;
		this.level8_id = level8_id;
		this.level9_id = level9_id;
		this.level10_id = level10_id;
		
    	this.lloc = lloc;
    	this.version = version;
    	this.signal_type = signalType;
    	this.event_time = time;
    	this.reserve_str = reserve;
    }

    /**
     * Each level setter overwrites one id with no range check, and the matching getter below
     * returns that same field.
     */
    public void setLevel1Id(int level) {
    	this.level1_id = level;
    }

    public void setLevel2Id(int level) {
    	this.level2_id = level;
    }

    public void setLevel3Id(int level) {
    	this.level3_id = level;
    }

    public void setLevel4Id(int level) {
    	this.level4_id = level;
    }

    public void setLevel5Id(int level) {
    	this.level5_id = level;
    }

    public void setLevel6Id(int level) {
    	this.level6_id = level;
    }

    public void setLevel7Id(int level) {
    	this.level7_id = level;
    }

    public void setLevel8Id(int level) {
    	this.level8_id = level;
    }

    public void setLevel9Id(int level) {
    	this.level9_id = level;
    }

    public void setLevel10Id(int level) {
    	this.level10_id = level;
    }

    /**
     * The string setters keep the reference passed in, null included.
     */
    public void setLloc(String lloc) {
        this.lloc = lloc;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSignalType(int signalType) {
        this.signal_type = signalType;
    }

    public void setEventTime(String time) {
        this.event_time = time;
    }

    public void setReserveStr(String reserve) {
        this.reserve_str = reserve;
    }

    public int getLevel1Id() {
    	return this.level1_id;
    }

    public int getLevel2Id() {
    	return this.level2_id;
    }

    public int getLevel3Id() {
    	return this.level3_id;
    }

    public int getLevel4Id() {
    	return this.level4_id;
    }

    public int getLevel5Id() {
    	return this.level5_id;
    }

    public int getLevel6Id() {
    	return this.level6_id;
    }

    public int getLevel7Id() {
    	return this.level7_id;
    }

    public int getLevel8Id() {
    	return this.level8_id;
    }

    public int getLevel9Id() {
    	return this.level9_id;
    }

    public int getLevel10Id() {
    	return this.level10_id;
    }

    public String getLloc() {
        return lloc;
    }

    public String getVersion() {
        return version;
    }

    public int getSignalType() {
        return signal_type;
    }

    public String getEventTime() {
        return event_time;
    }

    /**
     * On an instance from the no-arg constructor this returns "N/A" until setReserveStr is called.
     */
    public String getReserveStr() {
        return reserve_str;
    }
    
    
}
