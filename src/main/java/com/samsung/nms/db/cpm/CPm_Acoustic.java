/*
 * Holds six values as a plain mutable record: three level ids, a protocol string, a cause and
 * amnt_id. The no-arg constructor sets every int to -1 and protocol to "N/A". The other
 * constructor takes all six in field order. The public fields can be read or written directly or
 * through the matching getters and setters, and toString renders the current values as a framed
 * block with one field per line.
 */
package com.samsung.nms.db.cpm;

public class CPm_Acoustic {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public String	protocol;
	public int		cause;
	public int		amnt_id;

	public CPm_Acoustic() {
		this.level1_id	= -1;
		this.level2_id	= -1;
		this.level3_id	= -1;
		this.protocol	= "N/A";
		this.cause	 	= -1;
		this.amnt_id	= -1;
	}
	
	/**
	 * Parameters are positional and five of them are int, so swapping two ints still compiles;
	 * keep callers in this order.
	 */
	public CPm_Acoustic(int level1_id,
						int level2_id,
						int level3_id,
						String protocol,
						int cause,
						int amnt_id) {
		this.level1_id	= level1_id;
		this.level2_id	= level2_id;
		this.level3_id	= level3_id;
		this.protocol	= protocol;
		this.cause		= cause	 	;
		this.amnt_id	= amnt_id	;
	}
	
	/**
	 * Each setter stores its argument unchanged with no check; because the fields are public,
	 * direct assignment changes state the same way.
	 */
	public void setLevel1Id(int level1_id) {
		this.level1_id	= level1_id;
	}
	public void setLevel2Id(int level2_id) {
		this.level2_id	= level2_id;
	}
	public void setLevel3Id(int level3_id) {
		this.level3_id	= level3_id;
	}
	public void setProtocol(String protocol) {
		this.protocol	= protocol;
	}
	public void setCause(int cause) {
		this.cause	 	= cause;
	}
	public void setAmntId(int amnt_id) {
		this.amnt_id	= amnt_id;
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
	public String getProtocol() {
		return this.protocol;	
	}
	public int getCause() {
		return this.cause;	
	}
	public int getAmntId() {
		return this.amnt_id;	
	}
	
	/**
	 * Only the first field line carries the " >>> " marker. A default instance prints lines such
	 * as "     cause         -->   -1", and a null protocol prints as "null" through string
	 * concatenation.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_Acoustic\n");
		buff.append(" >>> level1_id     -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id     -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id     -->   "+getLevel3Id()+"\n");
		buff.append("     protocol      -->   "+getProtocol()+"\n");
		buff.append("     cause         -->   "+getCause()+"\n");
		buff.append("     amnt_id       -->   "+getAmntId()+"\n");
		buff.append("==========================================\n");

		return buff.toString();	
	}
}
