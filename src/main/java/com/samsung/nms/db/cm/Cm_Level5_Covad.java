/*
 * Holds one configuration record with five level ids, an equipment status, integer hardware and
 * software versions, and four groups of file details (dram, from1, from2, execute). Each group has
 * a name, size, checksum, time and info. It extends Common_Head_Covad rather than Common_Head and
 * hands that parent only seven values, so it takes no coordinate or reserve arguments. The
 * no-argument constructor marks every field declared here as -1 or "N/A", while the 35-argument
 * constructor sets them all at once. Setters and getters copy values without checks, and toString
 * lists every field in declaration order and then appends the parent's text.
 */
package com.samsung.nms.db.cm;

public class Cm_Level5_Covad extends Common_Head_Covad {
	
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	public int level5_id;
	
	/**
	 * Status and the two versions are plain ints with -1 as the unset value. The String version
	 * passed to the constructor goes to the parent, not into these.
	 */
	public int equip_status;
	public int hw_version;
	public int sw_version;
	
	/**
	 * Each file group has the same five fields. Sizes are ints, while checksum and time are kept
	 * as text, so no parsing or format check happens here.
	 */
	public String dram_filename;
	public int dram_filesize;
	public String dram_checksum;
	public String dram_time;
	public String dram_fileinfo;
	
	public String from1_filename;
	public int from1_filesize;
	public String from1_checksum;
	public String from1_time;
	public String from1_fileinfo;

	public String from2_filename;
	public int from2_filesize;
	public String from2_checksum;
	public String from2_time;
	public String from2_fileinfo;
	
	public String execute_filename;
	public int execute_filesize;
	public String execute_checksum;
	public String execute_time;
	public String execute_fileinfo;
	
	
	/**
	 * Every int field starts at -1 and every String at "N/A", so toString on a fresh object shows
	 * those markers. The parent fields are set by Common_Head_Covad's no-argument constructor.
	 */
	public Cm_Level5_Covad() {
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		level4_id = -1;
		level5_id = -1;
		equip_status = -1;
		hw_version = -1;
		sw_version = -1;
		dram_filename = "N/A";
		dram_filesize = -1;
		dram_checksum = "N/A";
		dram_time = "N/A";
		dram_fileinfo = "N/A";
		from1_filename  = "N/A";
		from1_filesize  = -1;
		from1_checksum  = "N/A";
		from1_time  = "N/A";
		from1_fileinfo  = "N/A";
		from2_filename = "N/A";
		from2_filesize = -1;
		from2_checksum = "N/A";
		from2_time = "N/A";
		from2_fileinfo = "N/A";
		execute_filename = "N/A";
		execute_filesize = -1;
		execute_checksum = "N/A";
		execute_time = "N/A";
		execute_fileinfo = "N/A";
	}

	/**
	 * Arguments are positional and many share a type. The parameters for dram, from1, from2 and
	 * execute each run name, size, checksum, time, info, so swapping two adjacent String arguments
	 * still compiles and silently stores values in the wrong fields.
	 */
	public Cm_Level5_Covad(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
						String ems_alias, String sys_alias, String type, int admin_state, int oper_state,
						String version, int equip_status, int hw_version, int sw_version, String location_info,
						String dram_filename, int dram_filesize, String dram_checksum, String dram_time,String dram_fileinfo,
						String from1_filename, int from1_filesize, String from1_checksum, String from1_time, String from1_fileinfo,
						String from2_filename, int from2_filesize, String from2_checksum, String from2_time, String from2_fileinfo,
						String execute_filename , int execute_filesize, String execute_checksum, String execute_time,String execute_fileinfo)
	{
		// Only ems_alias, sys_alias, type, admin_state, oper_state, version and location_info
		// reach the parent. location_info sits among this class's own parameters in the list but
		// is passed up here.
		super(ems_alias, sys_alias, type, admin_state, oper_state, version ,location_info);

		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.level5_id = level5_id;
	
		this.equip_status = equip_status;
		this.hw_version = hw_version;
		this.sw_version = sw_version;
		
		// The assignments follow the same group order as the parameter list. Adding a field to a
		// group means changing the field list, both constructors, a setter, a getter and toString
		// together.
		this.dram_filename = dram_filename;
	 	this.dram_filesize = dram_filesize;
	 	this.dram_checksum = dram_checksum;	
	 	this.dram_time = dram_time;
	 	this.dram_fileinfo = dram_fileinfo;
	 	this.from1_filename= from1_filename;
	 	this.from1_filesize= from1_filesize;
	 	this.from1_checksum= from1_checksum;
	 	this.from1_time = from1_time;
	 	this.from1_fileinfo = from1_fileinfo;
	 	this.from2_filename = from2_filename;	
	 	this.from2_filesize = from2_filesize;
	 	this.from2_checksum = from2_checksum;
	 	this.from2_time= from2_time;
	 	this.from2_fileinfo = from2_fileinfo;
	 	this.execute_filename = execute_filename;
	 	this.execute_filesize = execute_filesize;
	 	this.execute_checksum = execute_checksum;
	 	this.execute_time=execute_time;
	 	this.execute_fileinfo =execute_fileinfo;
		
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
	
	public void setLevel5Id(int level5_id)
	{
		this.level5_id = level5_id;
	}
	
	public void setEquipStatus(int equip_status) 
	{
		this.equip_status = equip_status;
	}
	
	public void setHwVersion(int hw_version)
	{
		this.hw_version = hw_version;
	}
	
	public void setSwVersion(int sw_version)
	{
		this.sw_version = sw_version;
	}
	
	public void setDramFilename(String dram_filename)
	{
		this.dram_filename = dram_filename;
	}
	
	/**
	 * Setters store the value unchanged with no range or null check. For example,
	 * setDramFilesize(-5) is kept and printed as -5, which cannot be told apart from a real value
	 * by this class.
	 */
	public void setDramFilesize(int dram_filesize)
	{
		this.dram_filesize = dram_filesize;
	}
	
	public void setDramChecksum(String dram_checksum)
	{
		this.dram_checksum = dram_checksum;
	}
	
	public void setDramTime(String dram_time )
	{
		this.dram_time = dram_time ;
	}
	
	public void setDramFileinfo(String dram_fileinfo)
	{
		this.dram_fileinfo = dram_fileinfo;
	}
	
	public void setFrom1Filename(String from1_filename)
	{
		this.from1_filename = from1_filename;
	}
	
	public void setFrom1Filesize(int from1_filesize)
	{
		this.from1_filesize = from1_filesize;
	}
	
	public void setFrom1Checksum(String from1_checksum)
	{
		this.from1_checksum = from1_checksum;
	}
	
	public void setFrom1Time(String from1_time )
	{
		this.from1_time = from1_time ;
	}
	

	public void setFrom1Fileinfo(String from1_fileinfo)
	{
		this.from1_fileinfo = from1_fileinfo;
	}
	
	public void setFrom2Filename(String from2_filename)
	{
		this.from2_filename = from2_filename;
	}
	
	public void setFrom2Filesize(int from2_filesize)
	{
		this.from2_filesize = from2_filesize;
	}
	
	public void setFrom2Checksum(String from2_checksum)
	{
		this.from2_checksum = from2_checksum;
	}
	
	public void setFrom2Time(String from2_time )
	{
		this.from2_time = from2_time ;
	}
	

	public void setFrom2Fileinfo(String from2_fileinfo)
	{
		this.from2_fileinfo = from2_fileinfo;
	}
	

	public void setExecuteFilename(String execute_filename)
	{
		this.execute_filename = execute_filename;
	}
	
	public void setExecuteFilesize(int execute_filesize)
	{
		this.execute_filesize = execute_filesize;
	}
	
	public void setExecuteChecksum(String execute_checksum)
	{
		this.execute_checksum = execute_checksum;
	}
	
	public void setExecuteTime(String execute_time )
	{
		this.execute_time = execute_time ;
	}
	
	public void setExecuteFileinfo(String execute_fileinfo)
	{
		this.execute_fileinfo = execute_fileinfo;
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
	 
	 public int getLevel5Id()
	{
		return level5_id;
	}
	 
	/**
	 * Getters return the field exactly as stored, including any value written straight into the
	 * public field without going through a setter.
	 */
	public int getEquipStatus() {
		return equip_status;
	}
	
	public int getHwVersion()
	{
		return hw_version;
	}
	 
	public int getSwVersion()
	{
		return sw_version;
	}
	
	public String getDramFilename()
	{
		return dram_filename;
	}
	 
	public int getDramFilesize()
	{
		return dram_filesize;
	}
	
	public String getDramChecksum()
	{
		return dram_checksum;
	}
	 
	public String getDramTime()
	{
		return dram_time;
	}
	
	public String getDramFileinfo()
	{
		return dram_fileinfo;
	}
	
	public String getFrom1Filename()
	{
		return from1_filename;
	}

	public int getFrom1Filesize()
	{
		return from1_filesize;
	}
	
	public String getFrom1Checksum()
	{
		return from1_checksum;
	}

	public String getFrom1Time()
	{
		return from1_time;
	}
	
	public String getFrom1Fileinfo()
	{
		return from1_fileinfo;
	}

	public String getFrom2Filename()
	{
		return from2_filename;
	}
	
	public int getFrom2Filesize()
	{
		return from2_filesize;
	}
	public String getFrom2Checksum()
	{
		return from2_checksum;
	}
	public String getFrom2Time()
	{
		return from2_time;
	}
	public String getFrom2Fileinfo()
	{
		return from2_fileinfo;
	}

	public String getExecuteFilename()
	{
		return execute_filename;
	}
	
	public int getExecuteFilesize()
	{
		return execute_filesize;
	}
	public String getExecuteChecksum()
	{
		return execute_checksum;
	}
	public String getExecuteTime()
	{
		return execute_time;
	}
	public String getExecuteFileinfo()
	{
		return execute_fileinfo;
	}


	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("===============================================\n");
		str.append(" Cm_Level5_Covad\n");
		
		// Labels are padded so the arrows line up in one column. Because of string concatenation,
		// a null String prints as "null", and a fresh object shows -1 or "N/A" on every line down
		// to execute_fileinfo.
		str.append(" >>> level1_id         -->   "+getLevel1Id()+"\n");
		str.append("     level2_id         -->   "+getLevel2Id()+"\n");
		str.append("     level3_id         -->   "+getLevel3Id()+"\n");
		str.append("     level4_id         -->   "+getLevel4Id()+"\n");
		str.append("     level5_id         -->   "+getLevel5Id()+"\n");
		str.append("     equip_status      -->   "+getEquipStatus()+"\n");
		str.append("     hw_version        -->   "+getHwVersion()+"\n");
		str.append("     sw_version        -->   "+getSwVersion()+"\n");
		str.append("     dram_filename     -->   "+getDramFilename()+"\n");
		str.append("     dram_filesize     -->   "+getDramFilesize()+"\n");
		str.append("     dram_checksum     -->   "+getDramChecksum()+"\n");
		str.append("     dram_time         -->   "+getDramTime()+"\n");
		str.append("     dram_fileinfo     -->   "+getDramFileinfo()+"\n");
		str.append("     from1_filename    -->   "+getFrom1Filename()+"\n");
		str.append("     from1_filesize    -->   "+getFrom1Filesize()+"\n");
		str.append("     from1_checksum    -->   "+getFrom1Checksum()+"\n");
		str.append("     from1_time        -->   "+getFrom1Time()+"\n");
		str.append("     from1_fileinfo    -->   "+getFrom1Fileinfo()+"\n");
		str.append("     from2_filename    -->   "+getFrom2Filename()+"\n");
		str.append("     from2_filesize    -->   "+getFrom2Filesize()+"\n");
		str.append("     from2_checksum    -->   "+getFrom2Checksum()+"\n");
		str.append("     from2_time        -->   "+getFrom2Time()+"\n");
		str.append("     from2_fileinfo    -->   "+getFrom2Fileinfo()+"\n");
		str.append("     execute_filename  -->   "+getExecuteFilename()+"\n");
		str.append("     execute_filesize  -->   "+getExecuteFilesize()+"\n");
		str.append("     execute_checksum  -->   "+getExecuteChecksum()+"\n");
		str.append("     execute_time      -->   "+getExecuteTime()+"\n");
		str.append("     execute_fileinfo  -->   "+getExecuteFileinfo()+"\n");
		
		// The parent's text follows all four file groups and comes before the closing rule, so the
		// shared header fields appear last in the dump.
		str.append(super.toString());
		
		str.append("===============================================\n");
		return str.toString();
	}

}
