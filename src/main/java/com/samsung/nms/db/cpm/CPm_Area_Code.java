/*
 * Holds six values as a mutable record with public fields: three level ids, an id, and two
 * strings, name and ins. The empty constructor sets each int to -1 and each string to "N/A". The
 * full constructor and the setters store arguments unchanged, and toString prints them in a framed
 * block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Area_Code {

	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		id;
	public String	name;
	public String	ins;

	public CPm_Area_Code() {
		this.level1_id 	= -1;
		this.level2_id 	= -1;
		this.level3_id 	= -1;
		this.id 		= -1;
		this.name 		= "N/A";
		this.ins 		= "N/A";
	}
	
	/**
	 * Arguments are positional in field order; the four leading ints can be swapped among
	 * themselves, and so can the two trailing strings, without a compile error.
	 */
	public CPm_Area_Code(int level1_id,
						int level2_id,
						int level3_id,
						int id,
						String name,
						String ins) {
		this.level1_id 	= level1_id;
		this.level2_id 	= level2_id;
		this.level3_id 	= level3_id;
		this.id 		= id;
		this.name 		= name;
		this.ins 		= ins;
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
	 * Like the other setters, no check is applied, so a negative id or a null name is stored as
	 * given.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setIns(String ins) {
		this.ins = ins;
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
	public int getId() {
		return this.id;	
	}
	public String getName() {
		return this.name;	
	}
	public String getIns() {
		return this.ins;	
	}
	
	/**
	 * Labels are padded to a wider column than in CPm_Acoustic; a default instance prints "
	 * ins             -->   N/A" between the two rules.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		
		buff.append("==========================================\n");
		buff.append(" CPm_Area_Code\n");
		buff.append(" >>> level1_id       -->   "+getLevel1Id()+"\n");
		buff.append("     level2_id       -->   "+getLevel2Id()+"\n");
		buff.append("     level3_id       -->   "+getLevel3Id()+"\n");
		buff.append("     id              -->   "+getId()+"\n");
		buff.append("     name            -->   "+getName()+"\n");
		buff.append("     ins             -->   "+getIns()+"\n");
		buff.append("==========================================\n");

		return buff.toString();	
	}
}
