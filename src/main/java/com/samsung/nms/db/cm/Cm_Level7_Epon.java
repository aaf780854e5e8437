/*
 * Holds one level-7 record of the Epon kind: seven hierarchy level ids on top of the shared fields
 * in Common_Head, with no other data of its own. It is built either empty, with every id at -1, or
 * from a long argument list. It is read and changed through one getter and one setter per id, and
 * toString renders it with the inherited text appended.
 */
package com.samsung.nms.db.cm;

public class Cm_Level7_Epon extends Common_Head {
	
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	public int level6_id;
	public int level7_id;
		
	/**
	 * Common_Head's no-argument constructor runs implicitly, and every id then starts at -1 as a
	 * placeholder.
	 */
	public Cm_Level7_Epon()
	{
		this.level1_id = -1;
		this.level2_id = -1;	
		this.level3_id = -1;
		this.level4_id = -1;
		this.level5_id = -1;
		this.level6_id = -1;
		this.level7_id = -1;
	}
	
	/**
	 * The first seven ints are the level ids in order. The eleven values handed to Common_Head are
	 * applied before any id is copied, and no value is checked.
	 */
	public Cm_Level7_Epon(int level1_id, int level2_id, int level3_id, int level4_id
			, int level5_id, int level6_id, int level7_id
			, String ems_alias,String sys_alias,String type,String protocol_type, int admin_state
			,int oper_state,int avail_state,String version,int xcoord,int ycoord
			,String location_info, String ip_addr_1,String ip_addr_2,int ping_state_1
			, int ping_state_2, int dual_state, int switch_over,int reserve_int,String reserve_str)
	{
		super(ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord,location_info,reserve_int,reserve_str);
		this.level1_id = level1_id;
		this.level2_id = level2_id;	
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
		this.level6_id = level6_id;	
		this.level7_id = level7_id;	
	}
	
	/**
	 * Each setter replaces one id as given, so -1 can be written back to mark a level as unset.
	 */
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
	public void setLevel6Id (int _l6_id)
	{
		this.level6_id = _l6_id;
	}
	public void setLevel7Id (int _l7_id)
	{
		this.level7_id = _l7_id;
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
	public int getLevel6Id ()
	{
		return level6_id;
	}
	public int getLevel7Id ()
	{
		return level7_id;
	}

	/**
	 * Writes a rule line, the class name, the seven ids in order, Common_Head's text, then a
	 * closing rule.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("==============================================="+"\n");
		str.append(" Cm_Level7_Epon"+"\n");
		str.append(" >>> level1_id          -->   "+getLevel1Id()+"\n");
		str.append("     level2_id          -->   "+getLevel2Id()+"\n");
		str.append("     level3_id          -->   "+getLevel3Id()+"\n");
		str.append("     level4_id          -->   "+getLevel4Id()+"\n");
		str.append("     level5_id          -->   "+getLevel5Id()+"\n");
		str.append("     level6_id          -->   "+getLevel6Id()+"\n");
		str.append("     level7_id          -->   "+getLevel7Id()+"\n");
		str.append(super.toString());
		str.append("==============================================="+"\n");
		
		return str.toString();
	}
}
