/*
 * Plain record of ten level ids, lloc and version, plus severity, signal type, event time, a
 * parameter location and its value, all public with no accessors.
 */
package com.samsung.nms.db.pm;

public class Pm_Tca_Info
{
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
	public int    severity;
	public int    signal_type;
	public String event_time;
	/**
	 * Both are int, so a parameter location here is a number, not a name like the p1 strings used
	 * in DbPmXmlParse.
	 */
	public int    paramLoc;
	public int    paramVal;
	
	/**
	 * Every int starts at -1 and every string at "N/A".
	 */
	public Pm_Tca_Info()
	{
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
		this.severity = -1;
		this.signal_type = -1;
		this.event_time = "N/A";
		this.paramLoc = -1;
		this.paramVal = -1;
	}
	
	/**
	 * Assigns the seventeen arguments to the fields of the same name, with no checks.
	 */
	public Pm_Tca_Info(int level1_id, int level2_id, int level3_id,
						int level4_id, int level5_id, int level6_id,
						int level7_id, int level8_id, int level9_id, int level10_id,
						String lloc, String version, int severity, int signal_type,
						String event_time, int paramLoc, int paramVal)
	{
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
		this.severity = severity;
		this.signal_type = signal_type;
		this.event_time = event_time;
		this.paramLoc = paramLoc;
		this.paramVal = paramVal;
	}

}
