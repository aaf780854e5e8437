/*
 * Stores thirteen public fields, ten ints and three strings, as a mutable record with no behaviour
 * beyond storage and printing. The no-arg constructor gives every field a sentinel, and the full
 * constructor copies its arguments in declaration order. Getters and setters each read or write
 * one field without checks. toString reads every value back through the getters to dump the whole
 * state.
 */
package com.samsung.nms.db.cpm;

public class CPm_Acoustic_ANM {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		id;
	public String	name;
	public int		stat;
	public int		call_class;
	public int		call_reason;
	public String	protocol;
	public String	acstc_type;
	public int		acstc_id;
	public int		rpt_cnter;
	public int		cause;

	/**
	 * Sentinel defaults are -1 for each of the ten ints and "N/A" for name, protocol and
	 * acstc_type, so a caller cannot tell an untouched field from one explicitly set to -1 or
	 * "N/A".
	 */
	public CPm_Acoustic_ANM() {
		this.level1_id	= -1;
		this.level2_id	= -1;
		this.level3_id	= -1;
		this.id			= -1;
		this.name		= "N/A";
		this.stat		= -1;
		this.call_class	= -1;
		this.call_reason= -1;
		this.protocol	= "N/A";
		this.acstc_type	= "N/A";
		this.acstc_id	= -1;
		this.rpt_cnter	= -1;
		this.cause		= -1;
	}
	
	/**
	 * The thirteen parameters are positional and follow field order. Ints and strings interleave,
	 * with name after id and with protocol and acstc_type after call_reason, so two adjacent ints,
	 * or the adjacent protocol and acstc_type strings, can be swapped without a compile error.
	 */
	public CPm_Acoustic_ANM(int level1_id,
						int level2_id,
						int level3_id,
						int id,
						String name,
						int stat,
						int call_class,
						int call_reason,
						String protocol,
						String acstc_type,
						int acstc_id,
						int rpt_cnter,
						int cause) {
		this.level1_id 	= level1_id;
		this.level2_id 	= level2_id;
		this.level3_id 	= level3_id;
		this.id 		= id;
		this.name 		= name;
		this.stat 		= stat;
		this.call_class = call_class;
		this.call_reason= call_reason;
		this.protocol 	= protocol;
		this.acstc_type = acstc_type;
		this.acstc_id 	= acstc_id;
		this.rpt_cnter 	= rpt_cnter;
		this.cause 		= cause;
	}
	
	/**
	 * Setters store the value as given, with no range check and no null check; since the fields
	 * are public, direct assignment has the same effect and bypasses these methods entirely.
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
	public void setId(int id) {
		this.id	= id;
	}
	public void setName(String name) {
		this.name	= name;
	}
	public void setStat(int stat) {
		this.stat	= stat;
	}
	public void setCallClass(int call_class) {
		this.call_class	= call_class;
	}
	public void setCallReason(int call_reason) {
		this.call_reason	= call_reason;
	}
	public void setProtocol(String protocol) {
		this.protocol	= protocol;
	}
	public void setAcstcType(String acstc_type) {
		this.acstc_type	= acstc_type;
	}
	public void setAcstcId(int acstc_id) {
		this.acstc_id	= acstc_id;
	}
	public void setRptCnter(int rpt_cnter) {
		this.rpt_cnter	= rpt_cnter;
	}
	public void setCause(int cause) {
		this.cause	= cause;
	}

	/**
	 * Getters return the field as stored; toString reads every value through them rather than
	 * through the fields.
	 */
	public int getLevel1Id() {
		return this.level1_id;	
	}
	public int getLevel2Id() {
		return this.level2_id;	
	}
	public int getLevel3Id() {
		return this.level3_id;	
	}
	public int getId() {
		return this.id;	
	}
	public String getName() {
		return this.name;	
	}
	public int getStat() {
		return this.stat;	
	}
	public int getCallClass() {
		return this.call_class;	
	}
	public int getCallReason() {
		return this.call_reason;	
	}
	public String getProtocol() {
		return this.protocol;	
	}
	public String getAcstcType() {
		return this.acstc_type;	
	}
	public int getAcstcId() {
		return this.acstc_id;	
	}
	public int getRptCnter() {
		return this.rpt_cnter	;	
	}
	public int getCause() {
		return this.cause;	
	}
	
	/**
	 * Prints the class name, then one "label --> value" line per field in declaration order
	 * between two rules of '='. A default instance shows -1 or N/A on every line, for example "
	 * name          -->   N/A", and a null string prints as "null".
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_Acoustic_ANM\n");
		buff.append(" >>> level1_id     -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id     -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id     -->   "+getLevel3Id()+"\n");
		buff.append("     id            -->   "+getId()+"\n");
		buff.append("     name          -->   "+getName()+"\n");
		buff.append("     stat          -->   "+getStat()+"\n");
		buff.append("     call_class    -->   "+getCallClass()+"\n");
		buff.append("     call_reason   -->   "+getCallReason()+"\n");
		buff.append("     protocol      -->   "+getProtocol()+"\n");
		buff.append("     acstc_type    -->   "+getAcstcType()+"\n");
		buff.append("     acstc_id      -->   "+getAcstcId()+"\n");
		buff.append("     rpt_cnter     -->   "+getRptCnter()+"\n");
		buff.append("     cause         -->   "+getCause()+"\n");
		buff.append("==========================================\n");
		
		return buff.toString();	
	}
}
