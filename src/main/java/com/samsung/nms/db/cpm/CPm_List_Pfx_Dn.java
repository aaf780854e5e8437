/*
 * Keeps one entry of three int level ids and four strings, prefix, dn, circuit_id and condition,
 * as a mutable record. The no-arg constructor gives the ints -1 and the strings "N/A". The
 * seven-argument constructor copies its arguments in field order. Getters and setters read and
 * write single public fields without checks, and toString lays the values out one per line inside
 * '=' rules.
 */
package com.samsung.nms.db.cpm;

public class CPm_List_Pfx_Dn {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public String	prefix		;
	public String	dn			;
	public String	circuit_id	;
	public String	condition	;

	/**
	 * Every string field starts as "N/A" rather than null, so a default instance never hands null
	 * to callers or to toString.
	 */
	public CPm_List_Pfx_Dn() {
		this.level1_id = -1;
		this.level2_id = -1;
		this.level3_id = -1;
		this.prefix = "N/A";
		this.dn = "N/A";
		this.circuit_id = "N/A";
		this.condition = "N/A";
	}
	
	/**
	 * All four strings sit next to each other after the ints, so passing dn where prefix belongs
	 * compiles silently; keep the argument order matched to the field order.
	 */
	public CPm_List_Pfx_Dn  (int  level1_id,
							   int  level2_id,
							   int  level3_id,
								String 	prefix		,
								String	dn			,
								String	circuit_id	,
								String	condition	) {
		this.level1_id	= level1_id;
		this.level2_id	= level2_id;
		this.level3_id	= level3_id;
		this.prefix 	= prefix 	;
		this.dn			= dn		;
		this.circuit_id	= circuit_id;
		this.condition	= condition	;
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

	/**
	 * Stores the reference as given; null is accepted here and later prints as "null".
	 */
	public void setPrefix(String prefix) {
		this.prefix	= prefix ;
	}
	public void setDn(String dn) {
		this.dn 		= dn 	 ;
	}
	public void setCircuitId(String circuit_id) {
		this.circuit_id	= circuit_id;
	}
	public void setCondition(String condition) {
		this.condition	= condition;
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
	
	public String getPrefix() {
		return this.prefix ;	
	}
	public String getDn() {
		return this.dn 		 ;	
	}
	public String getCircuitId() {
		return this.circuit_id;	
	}
	public String getCondition() {
		return this.condition;	
	}
	
	/**
	 * Values are appended in declaration order; for a default instance the prefix line reads "
	 * prefix             -->   N/A" and each level line ends in -1.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_List_Pfx_Dn\n");
		buff.append(" >>> level1_id          -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id          -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id          -->   "+getLevel3Id()+"\n");
		buff.append("     prefix             -->   "+getPrefix()+"\n");
		buff.append("     dn                 -->   "+getDn()+"\n");
		buff.append("     circuit_id         -->   "+getCircuitId()+"\n");
		buff.append("     condition          -->   "+getCondition()+"\n");
		buff.append("==========================================\n");

		return buff.toString();	
	}
}
