/*
 * Holds one record made of seven nested level ids, a link status and a characteristic value, added
 * to the common fields inherited from Common_Head, and renders it as a bordered text block.
 * Callers either build an empty instance and fill it through the setters or the public fields, or
 * supply every value at once through the full constructor. The getters and toString always read
 * the current field values.
 */
package com.samsung.nms.db.cm;

public class Cm_Level7_SS extends Common_Head   {

    /* Member Variable */
    public int level1_id;
    public int level2_id;
    public int level3_id;
    public int level4_id;
    public int level5_id;
    public int level6_id;
    public int level7_id;
    public int link_status;
    public int characteristic;

    
    /**
     * Constructor
     */
    public Cm_Level7_SS(){
	// Every int field starts at -1, so a default instance prints -1 on each of its own lines in
	// toString; a caller-supplied -1 cannot be told apart from a field left untouched.
	level1_id = -1;
	level2_id = -1;
	level3_id = -1;
	level4_id = -1;
	level5_id = -1;
	level6_id = -1;
	level7_id = -1;
	link_status = -1;
	characteristic = -1;
    }
    
    
    /**
     * Constructor
     */
    public Cm_Level7_SS(int level1_id, int level2_id, int level3_id, int level4_id, 
	    int level5_id, int level6_id, int level7_id, String ems_alias, String sys_alias, String type, int admin_state, 
	    int oper_state, String version, int xcoord, int ycoord, String location_info, int reserve_int, String reserve_str, 
	    int link_status, int characteristic){
	// Java requires the super call first, so the eleven common values reach Common_Head, in the
	// order listed, before any level id or status is assigned here.
	super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord, location_info, reserve_int, reserve_str);
	this.level1_id = level1_id;
	this.level2_id = level2_id;
	this.level3_id = level3_id;
	this.level4_id = level4_id;
	this.level5_id = level5_id;
	this.level6_id = level6_id;
	this.level7_id = level7_id;
	this.link_status = link_status;
	this.characteristic = characteristic;
    }
    
    
    /**
     * Plain assignments with no range check, so negative or duplicate ids are stored as given.
     */
    public void setLevel1Id(int level1_id){this.level1_id = level1_id;}
    public void setLevel2Id(int level2_id){this.level2_id = level2_id;}
    public void setLevel3Id(int level3_id){this.level3_id = level3_id;}
    public void setLevel4Id(int level4_id){this.level4_id = level4_id;}
    public void setLevel5Id(int level5_id){this.level5_id = level5_id;}
    public void setLevel6Id(int level6_id){this.level6_id = level6_id;}
    public void setLevel7Id(int level7_id){this.level7_id = level7_id;}
    public void setLinkStatus(int link_status){this.link_status = link_status;}
    public void setCharacteristic(int characteristic){this.characteristic = characteristic;}

    
    public int getLevel1Id(){return level1_id;}
    public int getLevel2Id(){return level2_id;}
    public int getLevel3Id(){return level3_id;}
    public int getLevel4Id(){return level4_id;}
    public int getLevel5Id(){return level5_id;}
    public int getLevel6Id(){return level6_id;}
    public int getLevel7Id(){return level7_id;}
    public int getLinkStatus(){return link_status;}
    public int getCharacteristic(){return characteristic;}

    
    /**
     * Builds the text in one buffer: a rule line, the class name, one line per own field, then the
     * inherited block, then a closing rule.
     */
    public String toString(){
	StringBuffer str = new StringBuffer();
	
	str.append("===============================================\n");
	str.append(" Cm_Level7_SS\n");
	str.append(" >>> level1_id      -->   " + getLevel1Id()        + "\n");
	str.append("     level2_id      -->   " + getLevel2Id()        + "\n");
	str.append("     level3_id      -->   " + getLevel3Id()        + "\n");
	str.append("     level4_id      -->   " + getLevel4Id()        + "\n");
	str.append("     level5_id      -->   " + getLevel5Id()        + "\n");
	str.append("     level6_id      -->   " + getLevel6Id()        + "\n");
	str.append("     level7_id      -->   " + getLevel7Id()        + "\n");
	str.append("     link_status    -->   " + getLinkStatus()      + "\n");
	str.append("     characteristic -->   " + getCharacteristic()  + "\n");
	// Common_Head's own toString output is placed inside this block's borders, so its layout shows
	// up between the characteristic line and the closing rule.
	str.append(super.toString());
	str.append("===============================================\n");
	
	return str.toString();
    }

}
