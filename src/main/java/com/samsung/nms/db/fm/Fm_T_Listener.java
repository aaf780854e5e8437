/*
 * Carries one row of alarm parameters for a T_LISTENER prepared statement as public fields that
 * callers read and write directly. The no-argument constructor gives every field a placeholder: -1
 * for numbers, "N/A" for most strings and an empty string for alarm_time. The two argument
 * constructors copy their parameters straight into the fields with no checks. The shorter one
 * skips ne_type, ne_version and msg_name, and because it does not run the defaults, those three
 * stay null.
 */
package com.samsung.nms.db.fm;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or changing
 * a field makes older serialized instances fail to deserialize.
 */
@SuppressWarnings("serial")
public class Fm_T_Listener implements Serializable{
	
	/**
	 * T_LISTENER prepareStatement의 기본 파라메터들
	 */
	public double seq_no; 
	public String ne_type; 
	public String ne_version; 
	public String msg_name; 
	/**
	 * level1_id to level10_id are ten separate ints that each constructor takes by position in
	 * order, so swapping two arguments still compiles without error.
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
	public String location_alias;
	public int event_type; 
	public int display_type; 
	/**
	 * alarm_time is a String rather than a date type, and its default is the empty string instead
	 * of "N/A", unlike every other string field.
	 */
	public String alarm_time; 
	public int severity; 
	public int service_affect;
	public int alarm_group;
	public String alarm_id;
	public int probcause_int;
	public String probcause_str;
	public String additional_text;
	public int clear_type;
	public int reserve_int;
	public String reserve_str;
	
	/**
	 * T_LISTENER prepareStatement의 기본 파라메터들을 위한 기본 생성자
	 */
	public Fm_T_Listener(){
		// seq_no is a double, so -1 here becomes -1.0; -1 marks "not set" for every numeric field.
		seq_no = -1; 
		ne_type = "N/A"; 
		ne_version = "N/A"; 
		msg_name = "N/A"; 
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		level4_id = -1;
		level5_id = -1;
		level6_id = -1;
		level7_id = -1;
		level8_id = -1;
		level9_id = -1;
		level10_id = -1;
		lloc = "N/A";
		location_alias = "N/A";
		event_type = -1; 
		display_type = -1; 
		alarm_time = ""; 
		severity = -1; 
		service_affect = -1;
		alarm_group = -1;
		alarm_id = "N/A";
		probcause_int = -1;
		probcause_str = "N/A";
		additional_text = "N/A";
		clear_type = -1;
		reserve_int = -1;
		reserve_str = "N/A";
	}
	
	/**
	 * T_LISTENER prepareStatement의 파라메터들을 위한 생성자 (ne_type, ne_version, msg_name 제외)
	 */
	public Fm_T_Listener(double seq_no, int level1_id, int level2_id, 
					 int level3_id, int level4_id, int level5_id, 
					 int level6_id, int level7_id, int level8_id, 
					 int level9_id, int level10_id, String lloc, 
					 String location_alias, int event_type, int display_type, 
					 String alarm_time, int severity, int service_affect,
					 int alarm_group, String alarm_id, int probcause_int, 
					 String probcause_str, String additional_text, int clear_type,
					 int reserve_int, String reserve_str){
		// Arguments are stored exactly as given, so a null string passed in stays null and no -1
		// or "N/A" default is put in its place.
		this.seq_no = seq_no; 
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
		this.location_alias = location_alias;
		this.event_type = event_type; 
		this.display_type = display_type; 
		this.alarm_time = alarm_time; 
		this.severity = severity; 
		this.service_affect = service_affect;
		this.alarm_group = alarm_group;
		this.alarm_id = alarm_id;
		this.probcause_int = probcause_int;
		this.probcause_str = probcause_str;
		this.additional_text = additional_text;
		this.clear_type = clear_type;
		this.reserve_int = reserve_int;
		this.reserve_str = reserve_str;
	}
	
	/**
	 * T_LISTENER prepareStatement의 모든 파라메터들을 위한 생성자
	 */
	public Fm_T_Listener(double seq_no, String ne_type, String ne_version,
					 String msg_name, int level1_id, int level2_id, 
					 int level3_id, int level4_id, int level5_id, 
					 int level6_id, int level7_id, int level8_id, 
					 int level9_id, int level10_id, String lloc, 
					 String location_alias, int event_type, int display_type, 
					 String alarm_time, int severity, int service_affect,
					 int alarm_group, String alarm_id, int probcause_int, 
					 String probcause_str, String additional_text, int clear_type,
					 int reserve_int, String reserve_str){
		// Parameter order follows the field declaration order: seq_no, the three name strings, the
		// ten level ids, then the location, event, alarm and reserve values.
		this.seq_no = seq_no; 
		this.ne_type = ne_type;
		this.ne_version = ne_version;
		this.msg_name = msg_name;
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
		this.location_alias = location_alias;
		this.event_type = event_type; 
		this.display_type = display_type; 
		this.alarm_time = alarm_time; 
		this.severity = severity; 
		this.service_affect = service_affect;
		this.alarm_group = alarm_group;
		this.alarm_id = alarm_id;
		this.probcause_int = probcause_int;
		this.probcause_str = probcause_str;
		this.additional_text = additional_text;
		this.clear_type = clear_type;
		this.reserve_int = reserve_int;
		this.reserve_str = reserve_str;
	}
	
}
