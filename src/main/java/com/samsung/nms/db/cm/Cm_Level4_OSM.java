/*
 * Holds one configuration record keyed by four level ids, adding a rack shape and two version
 * strings to the fields kept by Common_Head, and renders it as a bordered multi-line text dump.
 * The no-argument constructor fills every field declared here with -1 or "N/A". The full
 * constructor forwards eleven shared values to Common_Head and stores the rest. Setters and
 * getters copy values without checks, and because the fields are public they can also be read or
 * written directly.
 */
package com.samsung.nms.db.cm;

public class Cm_Level4_OSM extends Common_Head {


	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int level4_id;
	//rack shape
	public int rack_shape;
	//epld version
	public String epld_version;
	//pcb version
	public String pcb_version;
	
	/**
	 * Defaults of -1 and "N/A" make an unpopulated record print those markers in toString instead
	 * of 0 or null. The Common_Head fields are left to its own no-argument constructor.
	 */
	public Cm_Level4_OSM() {
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		level4_id = -1;
		rack_shape = -1;
		epld_version = "N/A";
		pcb_version = "N/A";
	}
	
	public Cm_Level4_OSM(int level1_id, int level2_id, int level3_id, int level4_id, 
						String ems_alias, String sys_alias, String type, int admin_state, int oper_state, String version,
						int xcoord, int ycoord, String location_info, int reserve_int, String reserve_str,
						int rack_shape, String epld_version, String pcb_version) 
	{
		super(ems_alias, sys_alias, type, admin_state, oper_state, version,
						xcoord, ycoord, location_info, reserve_int, reserve_str);

		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.level4_id = level4_id;
		this.rack_shape = rack_shape;
		// Strings are stored as given, so a null passed here prints as "null" in toString.
		this.epld_version = epld_version;
		this.pcb_version = pcb_version;
		
	}
	
	//set method
		
	public void setLevel1Id(int level1_id) {
		this.level1_id = level1_id;
	}
	
	public void setLevel2Id(int level2_id) {
		this.level2_id = level2_id;
	}
	
	public void setLevel3Id(int level3_id) {
		this.level3_id = level3_id;
	}
	
	public void setLevel4Id(int level4_id) {
		this.level4_id = level4_id;
	}
	
	public void setRackShape(int rack_shape) {
		this.rack_shape = rack_shape;
	}

	public void setEpldVersion(String epld_version) {
		this.epld_version = epld_version ;
	}

	public void setPcbVersion(String pcb_version) {
		this.pcb_version = pcb_version ;
	}
	// get method
	public int getLevel1Id() {
		return level1_id;
	}
	
	public int getLevel2Id() {
		return level2_id;
	}
	
	public int getLevel3Id() {
		return level3_id;
	}
	
	public int getLevel4Id() {
		return level4_id;
	}
	
	public int getRackShape() {
		return rack_shape;
	}
	
	public String getEpldVersion() {
		return epld_version;
	}
	
	public String getPcbVersion() {
		return pcb_version;
	}

	public String toString() {
		
		StringBuffer str = new StringBuffer();
		str.append("===============================================\n");
		str.append(" Cm_Level4_OSM\n");
		str.append(" >>> level1_id     -->   "+getLevel1Id()+"\n");
		str.append("     level2_id     -->   "+getLevel2Id()+"\n");
		str.append("     level3_id     -->   "+getLevel3Id()+"\n");
		str.append("     level4_id     -->   "+getLevel4Id()+"\n");
		str.append("     rack_shape    -->   "+getRackShape()+"\n");
		str.append("     epld_version  -->   "+getEpldVersion()+"\n");
		str.append("     pcb_version   -->   "+getPcbVersion()+"\n");
		// The parent's text sits between this class's fields and the closing rule, so the shared
		// fields appear inside the same border.
		str.append(super.toString());
		str.append("===============================================\n");
		return str.toString();
	}
	
}
