/*
 * Holds one record of three integer level ids, a string id, an integer type, a dspi string and a
 * name, with getters, setters and a framed toString dump. The fields are public, so setters are
 * not the only way to change them. The no-arg constructor marks every field with a sentinel, and
 * the seven-argument constructor fills them all at once.
 */
package com.samsung.nms.db.cpm;

public class CPm_Sccp_Ss {
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public String ss_id;
	public int type;
	public String dspi;
	public String ss_name;
	
	/**
	 * Defaults are -1 for the four int fields (the level ids and type) and "N/A" for the three
	 * strings. A caller can therefore tell an untouched field from a real value.
	 */
	public CPm_Sccp_Ss() {
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		ss_id = "N/A";
		type = -1;
		dspi = "N/A";
		ss_name = "N/A";
	}

	/**
	 * Arguments are positional and unchecked. The dspi and name arguments are adjacent Strings, so
	 * swapping them still compiles and silently stores each in the other's field.
	 */
	public CPm_Sccp_Ss(int l1_id, int l2_id, int l3_id, String s_id, int type, String dspi, String name) {
		this.level1_id = l1_id;
		this.level2_id = l2_id;
		this.level3_id = l3_id;
		this.ss_id = s_id;
		this.type = type;
		this.dspi = dspi;
		this.ss_name = name;
	}
	
	public void setLevel1Id(int l1_id) {
		this.level1_id = l1_id;
	}

	public void setLevel2Id(int l2_id) {
		this.level2_id = l2_id;
	}

	public void setLevel3Id(int l3_id) {
		this.level3_id = l3_id;
	}

	public void setSsId(String s_id) {
		this.ss_id = s_id;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setDspi(String dspi) {
		this.dspi = dspi;
	}

	public void setSsName(String name) {
		this.ss_name = name;
	}

	public int getLevel1Id() {
		return level1_id;
	}
	
	public int getLevel2Id() {
		return level2_id;
	}

	public int getLevel3Id() {
		return level3_id;
	}
	
	public String getSsId() {
		return ss_id;
	}

	public int getType() {
		return type;
	}

	public String getDspi() {
		return dspi;
	}

	public String getSsName() {
		return ss_name;
	}

	/**
	 * Each getter result is appended on its own line between two rules, so a default record prints
	 * -1 for type and "N/A" for dspi.
	 */
	public String toString() {
		StringBuffer	buffer;
		
		buffer = new StringBuffer();

		buffer.append("==========================================\n");
		buffer.append(" CPm_Sccp_Ss\n");
		buffer.append(" >>> level1_id     -->   " + getLevel1Id() + "\n");
		buffer.append("     level2_id     -->   " + getLevel2Id() + "\n");
		buffer.append("     level3_id     -->   " + getLevel3Id() + "\n");
		buffer.append("     ss_id         -->   " + getSsId() + "\n");
		buffer.append("     type          -->   " + getType() + "\n");
		buffer.append("     dspi          -->   " + getDspi() + "\n");
		buffer.append("     ss_name       -->   " + getSsName() + "\n");
		buffer.append("==========================================\n");

		return buffer.toString();
	}

}
