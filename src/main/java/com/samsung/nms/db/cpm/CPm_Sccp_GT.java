/*
 * Stores ten public values as a mutable record: three level ids, gt_type, rule_id, four strings
 * (gt, dspi, ss_id and ngt), and p_mode. The no-arg constructor fills the ints with -1 and the
 * strings with "N/A". The full constructor copies its arguments in field order. A setter and
 * getter pair exposes each field, and toString prints them between '=' rules. gt_type and rule_id
 * also appear in CPm_Sccp_GTRule, but no shown code links the two classes.
 */
package com.samsung.nms.db.cpm;

public class CPm_Sccp_GT {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		gt_type;
	public int		rule_id;
	public String	gt;
	public String	dspi;
	public String	ss_id;
	public String	ngt;
	public int		p_mode;

	/**
	 * Each int starts at -1 and each string at "N/A", so the getters of a default instance never
	 * return null.
	 */
	public CPm_Sccp_GT() {
		this.level1_id 	= -1;
		this.level2_id 	= -1;
		this.level3_id 	= -1;
		this.gt_type 	= -1;
		this.rule_id 	= -1;
		this.gt 		= "N/A";
		this.dspi		= "N/A";
		this.ss_id 		= "N/A";
		this.ngt 		= "N/A";
		this.p_mode 	= -1;
	}
	
	/**
	 * The parameters are positional: five ints, four strings, then a final int p_mode. The four
	 * strings in a row can be reordered by mistake without a compile error.
	 */
	public CPm_Sccp_GT(int level1_id,
						int level2_id,
						int level3_id,
						int gt_type,
						int rule_id,
						String gt,
						String dspi,
						String ss_id,
						String ngt,
						int p_mode) {
		this.level1_id 	= level1_id;
		this.level2_id 	= level2_id;
		this.level3_id 	= level3_id;
		this.gt_type 	= gt_type 	;
		this.rule_id 	= rule_id 	;
		this.gt 		= gt 		;
		this.dspi 		= dspi 		;
		this.ss_id 		= ss_id 	;
		this.ngt 		= ngt 		;
		this.p_mode 	= p_mode 	;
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
	 * The setter is spelled setGt while the matching getter is getGT; callers must use the exact
	 * casing of each.
	 */
	public void setGt(String gt) {
		this.gt	= gt;
	}
	public void setDspi(String dspi) {
		this.dspi	= dspi;
	}
	public void setSsId(String ss_id) {
		this.ss_id	= ss_id;
	}
	public void setNgt(String ngt) {
		this.ngt	= ngt;
	}
	public void setPMode(int p_mode) {
		this.p_mode	= p_mode;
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
	public String getGT() {
		return this.gt;	
	}
	public String getDspi() {
		return this.dspi;	
	}
	public String getSsId() {
		return this.ss_id;	
	}
	public String getNgt() {
		return this.ngt;	
	}
	public int getPMode() {
		return this.p_mode;	
	}
	
	/**
	 * Fields print in declaration order, with getGT supplying the gt line, for example "     gt
	 * -->   N/A" for a default instance.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_Sccp_GT\n");
		buff.append(" >>> level1_id     -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id     -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id     -->   "+getLevel3Id()+"\n");
		buff.append("     gt_type       -->   "+getGtType()+"\n");
		buff.append("     rule_id       -->   "+getRuleId()+"\n");
		buff.append("     gt            -->   "+getGT()+"\n");
		buff.append("     dspi          -->   "+getDspi()+"\n");
		buff.append("     ss_id         -->   "+getSsId()+"\n");
		buff.append("     ngt           -->   "+getNgt()+"\n");
		buff.append("     p_mode        -->   "+getPMode()+"\n");
		buff.append("==========================================\n");

		return buff.toString();	
	}
}
