/*
 * Holds a second-level OSM record: a parent level1_id, its own level2_id and a site_info string
 * over the Common_Head header. Values come either through the fourteen-argument constructor or
 * through the setters. toString lists the three fields before the header dump.
 */
package com.samsung.nms.db.cm;

public class Cm_Level2_OSM extends Common_Head {
    public int level1_id;
    public int level2_id;
    /**
     * site_info has no access modifier, unlike the public ids. Code in this package can touch it
     * directly, but code elsewhere must use getSiteInfo and setSiteInfo.
     */
    String site_info;
     
    public Cm_Level2_OSM () {
 // The ids start at -1 and site_info at "N/A", so an unfilled record prints those markers.
 level1_id = -1;
 level2_id = -1;    
 site_info = "N/A";
     }
    
    /**
     * site_info is the last argument, after the eleven header values that go unchanged to
     * Common_Head. It is stored as given, so a null passed here prints as "null" in toString.
     */
    public Cm_Level2_OSM (int level1_id, int level2_id, String ems_alias, String sys_alias, String type,
     int admin_state, int oper_state, String version, int xcoord, int ycoord,
     String location_info, int reserve_int, String reserve_str, String site_info) {
        
 super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
   location_info, reserve_int, reserve_str);
 
 this.level1_id = level1_id;
 this.level2_id = level2_id;  
 this.site_info = site_info;
     }
    
    //////////////////////////////////////////////////////////////////
    // set
    //////////////////////////////////////////////////////////////////
    public void setLevel1Id (int level1_id) { this.level1_id = level1_id; }
    public void setLevel2Id (int level2_id) { this.level2_id = level2_id; } 
    public void setSiteInfo (String site_info) { this.site_info = site_info; }
    
    //////////////////////////////////////////////////////////////////
    // get
    //////////////////////////////////////////////////////////////////
    public int  getLevel1Id() { return level1_id; }
    public int  getLevel2Id() { return level2_id; }
    public String  getSiteInfo() { return site_info; }
    
    //////////////////////////////////////////////////////////////////
    //  spool
    //////////////////////////////////////////////////////////////////
    public String toString() {
 StringBuffer str = new StringBuffer();
 str.append( "===============================================\n" );
 str.append( " Cm_Level2_OSM\n" );
 str.append( " >>> level1_id     -->   "+ getLevel1Id() +"\n" );
 str.append( "     level2_id     -->   "+ getLevel2Id() +"\n" );
 // String concatenation turns a null site_info into the text "null" rather than throwing.
 str.append( "     site_info     -->   "+ getSiteInfo() +"\n" );
 str.append(super.toString());             
 str.append( "===============================================\n" );
 return str.toString();
    }
}
