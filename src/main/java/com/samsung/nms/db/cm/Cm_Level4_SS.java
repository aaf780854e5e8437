/*
 * Holds the same four-level-id record as the OSM variant but with no extra fields: it adds only
 * the ids to Common_Head and prints them before the parent's text in toString.
 */
package com.samsung.nms.db.cm;

public class Cm_Level4_SS extends Common_Head 
{
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	
	/**
	 * All four ids start at -1, so an unset record is visible in the dump. The parent part comes
	 * from Common_Head's own no-argument constructor.
	 */
	public Cm_Level4_SS() 
	{
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		level4_id = -1;
	}
	
	
	public Cm_Level4_SS(int level1_id, int level2_id, int level3_id, int level4_id, 
						String ems_alias, String sys_alias, String type, int admin_state, int oper_state, String version,
						int xcoord, int ycoord, String location_info, int reserve_int, String reserve_str) 
	{
		super(ems_alias, sys_alias, type, admin_state, oper_state, version,
						xcoord, ycoord, location_info, reserve_int, reserve_str);

		// The ids are assigned only after the super call has stored the eleven shared values,
		// since Java requires that call first.
		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.level4_id = level4_id;
	}
	
	//set method
	
	public void setLevel1Id(int level1_id) 
	{
		this.level1_id = level1_id;
	}
	
	public void setLevel2Id(int level2_id) 
	{
		this.level2_id = level2_id;
	}
	
	public void setLevel3Id(int level3_id) 
	{
		this.level3_id = level3_id;
	}
	
	public void setLevel4Id(int level4_id) 
	{
		this.level4_id = level4_id;
	}
	
	// get method
	public int getLevel1Id() 
	{
		return level1_id;
	}
	
	public int getLevel2Id() 
	{
		return level2_id;
	}
	
	public int getLevel3Id() 
	{
		return level3_id;
	}
	
	public int getLevel4Id() 
	{
		return level4_id;
	}


	public String toString() 
	{
		StringBuffer str = new StringBuffer();
		
		str.append("===============================================\n");
		str.append(" Cm_Level4_SS\n");
		str.append(" >>> level1_id     -->   "+getLevel1Id()+"\n");
		str.append("     level2_id     -->   "+getLevel2Id()+"\n");
		str.append("     level3_id     -->   "+getLevel3Id()+"\n");
		str.append("     level4_id     -->   "+getLevel4Id()+"\n");
		// The header row and ids come first, then whatever Common_Head.toString returns, then a
		// closing rule, so any change to the parent's output shows up inside this border.
		str.append(super.toString());
		str.append("===============================================\n");
		return str.toString();
	}	
}
