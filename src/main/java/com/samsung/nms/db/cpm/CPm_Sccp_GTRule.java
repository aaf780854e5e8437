/*
 * Holds eight int values as a mutable record with public fields: three level ids, gt_type,
 * rule_id, num_plan, enc_scheme and addr_nature. The no-arg constructor sets each to -1, and the
 * full constructor copies all eight in field order. Getters and setters read and write single
 * fields with no checks, and toString prints the values one per line between '=' rules. There are
 * no string fields, so a default instance holds no "N/A" marker.
 */
package com.samsung.nms.db.cpm;

public class CPm_Sccp_GTRule {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		gt_type;
	public int		rule_id;
	public int		num_plan;
	public int		enc_scheme;
	public int		addr_nature;

	/**
	 * All eight fields start at -1, the only sentinel this class uses; a caller cannot tell it
	 * from an explicitly stored -1.
	 */
	public CPm_Sccp_GTRule() {
		this.level1_id 	= -1;
		this.level2_id 	= -1;
		this.level3_id 	= -1;
		this.gt_type 	= -1;
		this.rule_id 	= -1;
		this.num_plan 	= -1;
		this.enc_scheme = -1;
		this.addr_nature= -1;
	}
	
	/**
	 * All eight parameters are int, so any two can be swapped without a compile error; the order
	 * must match the declared fields, level1_id through addr_nature.
	 */
	public CPm_Sccp_GTRule(int level1_id,
						int level2_id,
						int level3_id,
						int gt_type,
						int rule_id,
						int num_plan,
						int enc_scheme,
						int addr_nature) {
		this.level1_id 	= level1_id;
		this.level2_id 	= level2_id;
		this.level3_id 	= level3_id;
		this.gt_type 	= gt_type 	;
		this.rule_id 	= rule_id 	;
		this.num_plan 	= num_plan 	;
		this.enc_scheme = enc_scheme ;
		this.addr_nature= addr_nature;
	}
	
	public void setLevel1Id(int level1_id) {
		this.level1_id	= level1_id;
	}
	public void setLevel2Id(int level2_id) {
		this.level2_id	= level2_id;
	}
	public void setLevel3Id(int level3_id) {
		this.level3_id	= level3_id;
	}
	public void setGtType(int gt_type) {
		this.gt_type	= gt_type;
	}
	public void setRuleId(int rule_id) {
		this.rule_id	= rule_id;
	}
	/**
	 * No range is checked here or in the other setters; any int is stored as given.
	 */
	public void setNumPlan(int num_plan) {
		this.num_plan	= num_plan;
	}
	public void setEncScheme(int enc_scheme) {
		this.enc_scheme	= enc_scheme;
	}
	public void setAddrNature(int addr_nature) {
		this.addr_nature	= addr_nature;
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
	public int getGtType() {
		return this.gt_type;	
	}
	public int getRuleId() {
		return this.rule_id;	
	}
	public int getNumPlan() {
		return this.num_plan;	
	}
	public int getEncScheme() {
		return this.enc_scheme;	
	}
	public int getAddrNature() {
		return this.addr_nature;	
	}
	
	/**
	 * A default instance prints eight lines ending in "-->   -1" between the two rules, in
	 * declaration order, with the last value taken from getAddrNature.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_Sccp_GTRule\n");
		buff.append(" >>> level1_id     -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id     -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id     -->   "+getLevel3Id()+"\n");
		buff.append("     gt_type       -->   "+getGtType()+"\n");
		buff.append("     rule_id       -->   "+getRuleId()+"\n");
		buff.append("     num_plan      -->   "+getNumPlan()+"\n");
		buff.append("     enc_scheme    -->   "+getEncScheme()+"\n");
		buff.append("     addr_natur    -->   "+getAddrNature()+"\n");
		buff.append("==========================================\n");

		return buff.toString();	
	}
}
