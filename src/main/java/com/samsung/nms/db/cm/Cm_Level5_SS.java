/*
 * Holds one level-5 record of the SS kind: five hierarchy level ids plus rack and shelf positions
 * and an LED text, layered over the shared fields in Common_Head. It is built either empty, with
 * -1 and "N/A" placeholders, or from a full argument list. Its fields are accessed through
 * unchecked getters and setters, and toString dumps them with the inherited text appended.
 */
package com.samsung.nms.db.cm;

public class Cm_Level5_SS extends Common_Head {
	
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	public int loc_in_rack;
	public int loc_in_shelf;
	public String led_info;
	
	/**
	 * Common_Head is left to its no-argument constructor, and every local field is set to a
	 * placeholder, so a fresh object prints -1 or "N/A" rather than 0 or null.
	 */
	public Cm_Level5_SS()
	{
		this.level1_id = -1;
		this.level2_id = -1;	
		this.level3_id = -1;
		this.level4_id = -1;
		this.level5_id = -1;
		this.loc_in_rack = -1;
		this.loc_in_shelf = -1;
		this.led_info = "N/A";		
	}
	
	/**
	 * The eleven shared values are passed to Common_Head before the level ids, positions and LED
	 * text are copied unchanged. No argument is checked, and a null led_info stays null.
	 */
	public Cm_Level5_SS(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id
			, String ems_alias,String sys_alias,String type,int admin_state,int oper_state,String version
			,int xcoord,int ycoord,String location_info,int reserve_int,String reserve_str
			, int loc_in_rack, int loc_in_shelf, String led_info)
	{
		super(ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord,location_info,reserve_int,reserve_str);
		this.level1_id = level1_id;
		this.level2_id = level2_id;	
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
		this.loc_in_rack = loc_in_rack;
		this.loc_in_shelf = loc_in_shelf;
		this.led_info = led_info;		
	}
	
	public void setLevel1Id (int _l1_id)
	{
		this.level1_id = _l1_id;
	}
	public void setLevel2Id (int _l2_id)
	{
		this.level2_id = _l2_id;
	}
	public void setLevel3Id (int _l3_id)
	{
		this.level3_id = _l3_id;
	}
	public void setLevel4Id (int _l4_id)
	{
		this.level4_id = _l4_id;
	}
	public void setLevel5Id (int _l5_id)
	{
		this.level5_id = _l5_id;
	}
	public void setLocInRack (int _loc_in_rack)
	{
		this.loc_in_rack = _loc_in_rack;
	}
	public void setLocInShelf (int _loc_in_shelf)
	{
		this.loc_in_shelf = _loc_in_shelf;
	}
	public void setLedInfo (String _led_info)
	{
		this.led_info = _led_info;
	}
	public int getLevel1Id ()
	{
		return level1_id;
	}
	public int getLevel2Id ()
	{
		return level2_id;
	}
	public int getLevel3Id ()
	{
		return level3_id;
	}
	public int getLevel4Id ()
	{
		return level4_id;
	}
	public int getLevel5Id ()
	{
		return level5_id;
	}
	public int getLocInRack ()
	{
		return loc_in_rack;
	}
	public int getLocInShelf ()
	{
		return loc_in_shelf;
	}
	public String getLedInfo ()
	{
		return led_info;
	}

	/**
	 * Prints a rule line, the class name, one line per local field in declaration order, then
	 * Common_Head's toString output and a closing rule.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("==============================================="+"\n");
		str.append(" Cm_Level5_SS"+"\n");
		str.append(" >>> level1_id         -->   "+getLevel1Id()+"\n");
		str.append("     level2_id         -->   "+getLevel2Id()+"\n");
		str.append("     level3_id         -->   "+getLevel3Id()+"\n");
		str.append("     level4_id         -->   "+getLevel4Id()+"\n");
		str.append("     level5_id         -->   "+getLevel5Id()+"\n");
		str.append("     loc_in_rack       -->   "+getLocInRack()+"\n");
		str.append("     loc_in_shelf      -->   "+getLocInShelf()+"\n");
		str.append("     led_info          -->   "+getLedInfo()+"\n");
		str.append(super.toString());
		str.append("==============================================="+"\n");
		
		return str.toString();
	}
}
