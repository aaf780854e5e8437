/*
 * Holds a group name and three level ids in public fields, which callers can read or write
 * directly or through plain accessors, and toString renders them as a framed text block.
 */
package com.samsung.nms.db.sm;

/**
 * 
 * 그룹 정보를 나타내는 DTO 클래스입니다. 
 * DTO  : Data Transfer Object - Group의 정보를 담은 클래스
 *
 */
public class Sm_T_Groups {
	public String group_name;
	public int level1_id;
	public int level2_id;
	public int level3_id;
	
	/**
	 * Uses "N/A" and -1 as the not-yet-set markers for the name and for every level id.
	 */
	public Sm_T_Groups(){
		group_name = "N/A";
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
	}

	/**
	 * Only the name is taken from the caller; the three level ids still start at -1 until their
	 * setters run.
	 */
	public Sm_T_Groups(String group_name){
		this.group_name = group_name;
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
	}
	
	public void setGroupName(String arg){
		group_name = arg;
	}
	
	public void setLevel1Id(int arg){
		level1_id = arg;
	}
	
	public void setLevel2Id(int arg){
		level2_id = arg;
	}
	
	public void setLevel3Id(int arg){
		level3_id = arg;
	}
	
	public String getGroupName(){
		return group_name;
	}
	
	public int getLevel1Id(){
		return level1_id;
	}
	
	public int getLevel2Id(){
		return level2_id;
	}
	
	public int getLevel3Id(){
		return level3_id;
	}
	
	public String toString(){
		StringBuffer str = new StringBuffer();
		
		str.append("===============================================\n");
		str.append(" Sm_T_Groups\n");
		str.append(" >>> group_name         -->   " + getGroupName() + "\n");
		str.append("     level1_id         -->   " + getLevel1Id() + "\n");
		str.append("     level2_id         -->   " + getLevel2Id() + "\n");
		str.append("     level3_id         -->   " + getLevel3Id() + "\n");
		str.append("===============================================\n");
		
		return str.toString();
	}	
}
