/*
 * Holds one level-6 record of the SS kind. It carries six hierarchy level ids and equipment
 * details on top of Common_Head's shared fields: type, front and rear state codes, hardware and
 * software version strings, a port count, protection values, a serial number and a host name. It
 * is built either empty, with -1 and "N/A" placeholders, or from a full argument list. Its fields
 * are read and changed through unchecked accessors, and toString dumps every local field followed
 * by the inherited text.
 */
package com.samsung.nms.db.cm;

public class Cm_Level6_SS extends Common_Head {
	
	/**
	 * These are the level ids 1 to 6. Any int is accepted, and -1 is the default placeholder.
	 */
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	public int level6_id;
	public String equip_type;
	/**
	 * The state and numeric fields are plain ints with no range checks, while avail_status is held
	 * as a string. The setters store whatever they are given.
	 */
	public int equip_state;
	public String hwversion;
	public String swversion;
	public int rear_equip_state;
	public String avail_status;
	public int port_num;
	public int protecting;
	public int urp;
	public String serial_no;
	public String hostname;
	
	/**
	 * Common_Head's no-argument constructor runs implicitly first. Each int field then starts at
	 * -1 and each String at "N/A", so unset values show up as placeholders in toString.
	 */
	public Cm_Level6_SS()
	{
		this.level1_id = -1;
		this.level2_id = -1;	
		this.level3_id = -1;
		this.level4_id = -1;
		this.level5_id = -1;
		this.level6_id = -1;
		this.equip_type = "N/A";
		this.equip_state = -1;
		this.hwversion = "N/A";
		this.swversion = "N/A";
		this.rear_equip_state = -1;
		this.avail_status = "N/A";
		this.port_num = -1;
		this.protecting = -1;
		this.urp = -1;
		this.serial_no = "N/A";
		this.hostname = "N/A";
	}
	
	/**
	 * Argument order matters: the level ids come first, then the eleven Common_Head values, then
	 * the equipment fields. Several neighbours share a type, so swapped arguments compile
	 * silently; for example, port_num, protecting and urp are adjacent ints, and hwversion and
	 * swversion are adjacent Strings.
	 */
	public Cm_Level6_SS(int level1_id, int level2_id, int level3_id, int level4_id
			, int level5_id, int level6_id
			, String ems_alias,String sys_alias,String type,int admin_state
			,int oper_state,String version,int xcoord,int ycoord
			,String location_info
			,int reserve_int,String reserve_str
			,String equip_type,int equip_state,String hwversion, String swversion
			, int rear_equip_state, String avail_status,int port_num,int protecting,int urp
			, String serial_no, String hostname)
	{
		// The shared values must go to Common_Head before anything else. Everything after that is
		// copied unchanged, nulls included.
		super(ems_alias,sys_alias,type,admin_state,oper_state,version,xcoord,ycoord,location_info,reserve_int,reserve_str);
		this.level1_id = level1_id;
		this.level2_id = level2_id;	
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
		this.level6_id = level6_id;	
		this.equip_type = equip_type;	
		this.equip_state = equip_state;	
		this.hwversion = hwversion;	
		this.swversion = swversion;	
		this.rear_equip_state = rear_equip_state;	
		this.avail_status = avail_status;	
		this.port_num = port_num;	
		this.protecting = protecting;	
		this.urp = urp;	
		this.serial_no = serial_no;	
		this.hostname = hostname;	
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
	 * Each setter overwrites exactly one field and checks nothing, so callers decide what values
	 * are meaningful.
	 */
	public void setEquipType (String _equip_type)
	{
		this.equip_type = _equip_type;
	}
	public void setEquipState (int _equip_state)
	{
		this.equip_state = _equip_state; 
	}
	public void setHwversion (String _hwversion)
	{
		this.hwversion = _hwversion;
	}
	public void setSwversion (String _swversion)
	{
		this.swversion = _swversion;
	}
	public void setRearEquipState (int _rear_equip_state)
	{
		this.rear_equip_state =_rear_equip_state ;
	}
	public void setAvailStatus (String _avail_status)
	{
		this.avail_status = _avail_status;
	}
	public void setPortNum (int _port_num)
	{
		this.port_num = _port_num;
	}
	public void setProtecting (int _protecting)
	{
		this.protecting = _protecting;
	}
	public void setUrp (int _urp)
	{
		this.urp = _urp;
	}
	public void setSerialNo (String _serial_no)
	{
		this.serial_no = _serial_no;
	}
	public void setHostname (String _hostname)
	{
		this.hostname = _hostname;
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
	public String getEquipType ()
	{
		return equip_type;
	}
	public int getEquipState ()
	{
		return equip_state;
	}
	public String getHwversion ()
	{
		return hwversion;
	}
	public String getSwversion ()
	{
		return swversion;
	}
	public int getRearEquipState ()
	{
		return rear_equip_state;
	}
	public String getAvailStatus ()
	{
		return avail_status;
	}
	public int getPortNum ()
	{
		return port_num;
	}
	public int getProtecting ()
	{
		return protecting;
	}
	public int getUrp ()
	{
		return urp;
	}
	public String getSerialNo ()
	{
		return serial_no;
	}
	public String getHostname ()
	{
		return hostname;
	}

	/**
	 * Prints the class name and one padded "name --> value" line per local field in declaration
	 * order, then Common_Head's toString output, all between two rule lines. A null String field
	 * appears as "null".
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("==============================================="+"\n");
		str.append(" Cm_Level6_SS"+"\n");
		str.append(" >>> level1_id         -->   "+getLevel1Id()+"\n");
		str.append("     level2_id         -->   "+getLevel2Id()+"\n");
		str.append("     level3_id         -->   "+getLevel3Id()+"\n");
		str.append("     level4_id         -->   "+getLevel4Id()+"\n");
		str.append("     level5_id         -->   "+getLevel5Id()+"\n");
		str.append("     level6_id         -->   "+getLevel6Id()+"\n");
		str.append("     equip_type        -->   "+getEquipType()+"\n");
		str.append("     equip_state       -->   "+getEquipState()+"\n");
		str.append("     hwversion         -->   "+getHwversion()+"\n");
		str.append("     swversion         -->   "+getSwversion()+"\n");
		str.append("     rear_equip_state  -->   "+getRearEquipState()+"\n");
		str.append("     avail_status      -->   "+getAvailStatus()+"\n");
		str.append("     port_num          -->   "+getPortNum()+"\n");
		str.append("     protecting        -->   "+getProtecting()+"\n");
		str.append("     urp               -->   "+getUrp()+"\n");
		str.append("     serial_no         -->   "+getSerialNo()+"\n");
		str.append("     hostname          -->   "+getHostname()+"\n");				
		str.append(super.toString());
		str.append("==============================================="+"\n");
		
		return str.toString();
	}
}
