/*
 * Holds one level-5 record of the OSM kind. It has five level ids that place it in a hierarchy, a
 * port count, a software type, three option-card strings and MAC and IP addressing, on top of the
 * shared fields kept in Common_Head. Objects are built either empty, with -1 and "N/A"
 * placeholders, or from a full argument list. They are then read and changed through plain getters
 * and setters, and toString renders every field followed by the inherited text.
 */
package com.samsung.nms.db.cm;

public class Cm_Level5_OSM extends Common_Head {
	
	/**
	 * These are the ids for levels 1 to 5. The no-argument constructor leaves -1 in each, and
	 * neither constructor nor setter checks the value, so any int can be stored.
	 */
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	public int port_count;
	public String sw_type;
	public String opt_card1;
	public String opt_card2;
	public String opt_card3;
	public String mac_address;
	/**
	 * ip_version is an int with no link to which address string holds data, and ipv4_address and
	 * ipv6_address are set and read independently of it.
	 */
	public int ip_version;
	public String ipv4_address;
	public String ipv6_address;
	
	/**
	 * Common_Head's no-argument constructor runs implicitly first. Every field of this class is
	 * then filled with -1 or "N/A", so toString prints a placeholder rather than 0 or null for
	 * anything never set.
	 */
	public Cm_Level5_OSM()
	{
		this.level1_id = -1;
		this.level2_id = -1;	
		this.level3_id = -1;
		this.level4_id = -1;
		this.level5_id = -1;
		this.port_count = -1;
		this.sw_type = "N/A";
		this.opt_card1 = "N/A";
		this.opt_card2 = "N/A";
		this.opt_card3 = "N/A";
		this.mac_address = "N/A";		
		this.ip_version = -1;
		this.ipv4_address = "N/A";
		this.ipv6_address = "N/A";	
	}
	
	/**
	 * The eleven shared values go to Common_Head first, because Java requires the super call
	 * before any field assignment. The remaining arguments are copied as given, so a null string
	 * stays null and toString then prints "null".
	 */
	public Cm_Level5_OSM(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id
			, String ems_alias,String sys_alias,String type,int admin_state,int oper_state,String version
			,int xcoord,int ycoord,String location_info,int reserve_int,String reserve_str
			, int port_count, String sw_type, String opt_card1 , String opt_card2
			, String opt_card3, String mac_address, int ip_version, String ipv4_address, String ipv6_address)
	{
		super(ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord,location_info,reserve_int,reserve_str);
		this.level1_id = level1_id;
		this.level2_id = level2_id;	
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
		this.port_count = port_count;
		this.sw_type = sw_type;
		this.opt_card1 = opt_card1;
		this.opt_card2 = opt_card2;
		this.opt_card3 = opt_card3;
		this.mac_address = mac_address;		
		this.ip_version = ip_version;
		this.ipv4_address = ipv4_address;
		this.ipv6_address = ipv6_address;
	}
	
	/**
	 * The setters and getters below store and return fields as they are, with no validation. The
	 * MAC and IP accessors further down use a different naming pattern but behave the same way.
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
	public void setPortCount (int _port_count)
	{
		this.port_count = _port_count;
	}
	public void setSwType (String _sw_type)
	{
		this.sw_type = _sw_type;
	}
	public void setOptCard1 (String _opt_card1)
	{
		this.opt_card1 = _opt_card1;
	}
	public void setOptCard2 (String _opt_card2)
	{
		this.opt_card2 = _opt_card2;
	}
	public void setOptCard3 (String _opt_card3)
	{
		this.opt_card3 = _opt_card3;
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
	public int getPortCount ()
	{
		return port_count;
	}
	public String getSwType ()
	{
		return sw_type;
	}
	public String getOptCard1 ()
	{
		return opt_card1;
	}
	public String getOptCard2 ()
	{
		return opt_card2;
	}
	public String getOptCard3 ()
	{
		return opt_card3;
	}
	/**
	 * Builds a multi-line dump: a rule line, the class name, one "name --> value" line per field
	 * of this class in declaration order, then Common_Head's toString output and a closing rule.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("==============================================="+"\n");
		str.append(" Cm_Level5_OSM"+"\n");
		str.append(" >>> level1_id         \t-->   "+getLevel1Id()+"\n");
		str.append("     level2_id         \t-->   "+getLevel2Id()+"\n");
		str.append("     level3_id         \t-->   "+getLevel3Id()+"\n");
		str.append("     level4_id        \t-->   "+getLevel4Id()+"\n");
		str.append("     level5_id      \t-->   "+getLevel5Id()+"\n");
		str.append("     port_count         -->   "+getPortCount()+"\n");
		str.append("     sw_type\t     \t-->   "+getSwType()+"\n");
		str.append("     opt_card1         \t-->   "+getOptCard1()+"\n");
		str.append("     opt_card2         \t-->   "+getOptCard2()+"\n");
		str.append("     opt_card3         \t-->   "+getOptCard3()+"\n");
		str.append("     mac_address         \t-->   "+getMac_address()+"\n");
		str.append("     ip_version         \t-->   "+getIp_version()+"\n");
		str.append("     ipv4_address         \t-->   "+getIpv4_address()+"\n");
		str.append("     ipv6_address         \t-->   "+getIpv6_address()+"\n");
		str.append(super.toString());
		str.append("==============================================="+"\n");
		
		return str.toString();
	}
	
	public String getMac_address()
	{
		return mac_address;
	}
	
	public void setMac_address(String mac_address)
	{
		this.mac_address = mac_address;
	}
	
	public int getIp_version()
	{
		return ip_version;
	}
	
	public void setIp_version(int ip_version)
	{
		this.ip_version = ip_version;
	}
	
	public String getIpv4_address()
	{
		return ipv4_address;
	}
	
	public void setIpv4_address(String ipv4_address)
	{
		this.ipv4_address = ipv4_address;
	}
	public String getIpv6_address()
	{
		return ipv6_address;
	}
	
	public void setIpv6_address(String ipv6_address)
	{
		this.ipv6_address = ipv6_address;
	}
}
