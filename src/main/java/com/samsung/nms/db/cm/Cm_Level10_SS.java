/*
 * Holds ten numbered level ids alongside the state inherited from Common_Head. The full
 * constructor takes the ten ids followed by eleven values, hands those eleven straight to
 * Common_Head's constructor, and then stores the ids. The no-argument constructor sets each id to
 * -1 and leaves the inherited part to Common_Head's no-argument constructor. Setters and getters
 * expose each id on its own, and toString prints the ten ids and then the inherited text inside
 * one frame.
 */
package com.samsung.nms.db.cm;

public class Cm_Level10_SS extends Common_Head
{
	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		level4_id;
	public int		level5_id;
	public int		level6_id;
	public	int		level7_id;
	public	int		level8_id;
	public	int		level9_id;
	public	int		level10_id;
						
	/**
	 * Only the ten ids are reset here. Nothing ties one level to another, so any id may stay -1
	 * while a later level is set.
	 */
	public Cm_Level10_SS()
	{
		this.level1_id 		= -1;
		this.level2_id 		= -1;
		this.level3_id 		= -1;
		this.level4_id 		= -1;
		this.level5_id 		= -1;
		this.level6_id 		= -1;
		this.level7_id 		= -1;
		this.level8_id 		= -1;
		this.level9_id 		= -1;
		this.level10_id 		= -1;
	}
	
	/**
	 * Argument order matters: positions one to ten are level1_id through level10_id. Positions
	 * eleven to twenty-one go to Common_Head as ems_alias, sys_alias, type, admin_state,
	 * oper_state, version, xcoord, ycoord, location_info, reserve_int and reserve_str. All ten ids
	 * are ints, so a swapped pair compiles and is stored in the wrong levels.
	 */
	public Cm_Level10_SS(	int level1_id,
							int level2_id,
							int level3_id,
							int level4_id,
							int level5_id,
							int level6_id,
							int level7_id,
							int level8_id,
							int level9_id,
							int level10_id,
							String ems_alias,
							String sys_alias,
							String type,
							int admin_state,
							int oper_state,
							String version,
							int xcoord,
							int ycoord,
							String location_info,
							int reserve_int,
							String reserve_str)

	{
		// Java requires the super call to come first in a constructor, so the inherited fields are
		// set before any level id is assigned.
		super(	ems_alias,
				sys_alias,
				type,
				admin_state,
				oper_state,
				version,
				xcoord,
				ycoord,
				location_info,
				reserve_int,
				reserve_str);
				
		this.level1_id 		= level1_id;
		this.level2_id 		= level2_id;
		this.level3_id 		= level3_id;
		this.level4_id 		= level4_id;
		this.level5_id 		= level5_id;
		this.level6_id 		= level6_id;
		this.level7_id 		= level7_id;
		this.level8_id 		= level8_id;
		this.level9_id 		= level9_id;
		this.level10_id 		= level10_id;
		
		
	}

	public void setLevel1Id(int level1_id)
	{this.level1_id = level1_id;}

	public void setLevel2Id(int level2_id)
	{this.level2_id = level2_id;}

	public void setLevel3Id(int level3_id)
	{this.level3_id = level3_id;}

	public void setLevel4Id(int level4_id)
	{this.level4_id = level4_id;}

	public void setLevel5Id(int level5_id)
	{this.level5_id = level5_id;}

	public void setLevel6Id(int level6_id)
	{this.level6_id = level6_id;}

	public void setLevel7Id(int level7_id)
	{this.level7_id = level7_id;}

	public void setLevel8Id(int level8_id)
	{this.level8_id = level8_id;}

	public void setLevel9Id(int level9_id)
	{this.level9_id = level9_id;}

	public void setLevel10Id(int level10_id)
	{this.level10_id = level10_id;}

	public int getLevel1Id()
	{return level1_id;}

	public int getLevel2Id()
	{return level2_id;}

	public int getLevel3Id()
	{return level3_id;}

	public int getLevel4Id()
	{return level4_id;}

	public int getLevel5Id()
	{return level5_id;}

	public int getLevel6Id()
	{return level6_id;}

	public int getLevel7Id()
	{return level7_id;}

	public int getLevel8Id()
	{return level8_id;}

	public int getLevel9Id()
	{return level9_id;}

	public int getLevel10Id()
	{return level10_id;}

	/**
	 * Only the level1_id line carries the >>> marker; the rest are indented to line up under it.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("===============================================" + "\n");
		str.append(" Cm_Level10_SS"+ "\n");
		str.append(" >>> level1_id     -->   " + getLevel1Id()+ "\n");
		str.append("     level2_id     -->   " + getLevel2Id()+ "\n");
		str.append("     level3_id     -->   " + getLevel3Id()+ "\n");
		str.append("     level4_id     -->   " + getLevel4Id()+ "\n");
		str.append("     level5_id     -->   " + getLevel5Id()+ "\n");
		str.append("     level6_id     -->   " + getLevel6Id()+ "\n");
		str.append("     level7_id     -->   " + getLevel7Id()+ "\n");
		str.append("     level8_id     -->   " + getLevel8Id()+ "\n");
		str.append("     level9_id     -->   " + getLevel9Id()+ "\n");
		str.append("     level10_id    -->   " + getLevel10Id()+ "\n");
		
		str.append(super.toString());
		str.append("===============================================" + "\n");
		return str.toString();
	}
}
