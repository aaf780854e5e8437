/*
 * Holds one record of three integer level ids plus a string id and a name, with getters, setters
 * and a toString that prints every field as a framed block. The fields are public, so direct
 * writes bypass the setters. toString reads through the getters and therefore shows either kind of
 * change.
 */
package com.samsung.nms.db.cpm;

public class CPm_Sccp_LSs {
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public String lss_id;
	public String lss_name;
	
	/**
	 * Sentinels mark an unfilled record: -1 for each level id and "N/A" for both strings, so a
	 * default record prints " >>> level1_id     -->   -1".
	 */
	public CPm_Sccp_LSs() {
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		lss_id = "N/A";
		lss_name = "N/A";
	}

	/**
	 * Stores the arguments as given, with no checks. A null id or name is kept and later prints as
	 * "null" through string concatenation.
	 */
	public CPm_Sccp_LSs(int l1_id, int l2_id, int l3_id, String l_id, String name) {
		this.level1_id = l1_id;
		this.level2_id = l2_id;
		this.level3_id = l3_id;
		this.lss_id = l_id;
		this.lss_name = name;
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

	public void setLSsId(String l_id) {
		this.lss_id = l_id;
	}

	public void setLSsName(String name) {
		this.lss_name = name;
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
	
	public String getLSsId() {
		return lss_id;
	}

	public String getLSsName() {
		return lss_name;
	}

	public String toString() {
		StringBuffer	buffer;
		
		buffer = new StringBuffer();

		buffer.append("==========================================\n");
		buffer.append(" CPm_Sccp_LSs\n");
		buffer.append(" >>> level1_id     -->   " + getLevel1Id() + "\n");
		buffer.append("     level2_id     -->   " + getLevel2Id() + "\n");
		buffer.append("     level3_id     -->   " + getLevel3Id() + "\n");
		buffer.append("     lss_id         -->   " + getLSsId() + "\n");
		buffer.append("     lss_name       -->   " + getLSsName() + "\n");
		buffer.append("==========================================\n");

		return buffer.toString();
	}

}
