/*
 * Holds one level-6 record of the Epon kind: six hierarchy level ids and a MAC address string, on
 * top of the shared fields in Common_Head. It is created either empty with placeholders or from a
 * long argument list. It is read and changed through plain accessors, and toString renders it with
 * the inherited text appended.
 */
package com.samsung.nms.db.cm;

public class Cm_Level6_Epon extends Common_Head  
{
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	public int level6_id;
	public String mac_addr;
		
	/**
	 * Common_Head's no-argument constructor runs implicitly. Each id then starts at -1 and
	 * mac_addr at "N/A".
	 */
	public Cm_Level6_Epon()
	{
		this.level1_id = -1;
		this.level2_id = -1;	
		this.level3_id = -1;
		this.level4_id = -1;
		this.level5_id = -1;
		this.level6_id = -1;
		this.mac_addr = "N/A";
	}
	
	/**
	 * The eleven shared values go to Common_Head first. The six level ids and mac_addr are then
	 * copied as given, with no checks, so a null mac_addr prints as "null".
	 */
	public Cm_Level6_Epon(int level1_id, int level2_id, int level3_id, int level4_id
			, int level5_id, int level6_id
			, String ems_alias,String sys_alias,String type,String protocol_type, int admin_state
			,int oper_state,int avail_state,String version,int xcoord,int ycoord
			,String location_info, String ip_addr_1,String ip_addr_2,int ping_state_1
			, int ping_state_2, int dual_state, int switch_over,int reserve_int,String reserve_str, String mac_addr)
	{
		super(ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord,location_info,reserve_int,reserve_str);
		this.level1_id = level1_id;
		this.level2_id = level2_id;	
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
		this.level6_id = level6_id;	
		this.mac_addr = mac_addr;	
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
	public void setLevel6Id (int _l6_id)
	{
		this.level6_id = _l6_id;
	}
	/**
	 * The parameter name differs from the field, but the value goes straight into mac_addr
	 * unchanged.
	 */
	public void setMacAddr (String _mac_address)
	{
		this.mac_addr = _mac_address;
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
	public String getMacAddr ()
	{
		return mac_addr;
	}
	
	/**
	 * Writes a rule line, the class name, the six ids and mac_addr in order, then Common_Head's
	 * own text and a closing rule.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("==============================================="+"\n");
		str.append(" Cm_Level6_Epon"+"\n");
		str.append(" >>> level1_id          -->   "+getLevel1Id()+"\n");
		str.append("     level2_id          -->   "+getLevel2Id()+"\n");
		str.append("     level3_id          -->   "+getLevel3Id()+"\n");
		str.append("     level4_id          -->   "+getLevel4Id()+"\n");
		str.append("     level5_id          -->   "+getLevel5Id()+"\n");
		str.append("     level6_id          -->   "+getLevel6Id()+"\n");
		str.append("     mac_addr           -->   "+getMacAddr()+"\n");
		str.append(super.toString());
		str.append("==============================================="+"\n");
		return str.toString();
	}
}
