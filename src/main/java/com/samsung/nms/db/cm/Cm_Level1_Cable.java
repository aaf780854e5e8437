/*
 * Holds one first-level cable record, an id plus an address, a system OID, two community strings
 * and a vendor, layered over the header state that Common_Head keeps. Callers either build it
 * empty and fill it through the setters or public fields, or pass every value at once to the full
 * constructor. toString then renders the record as a text block, with the header dump nested
 * inside.
 */
package com.samsung.nms.db.cm;

public class Cm_Level1_Cable extends Common_Head {
    public int level1_id;
    public String ip_addr;
    public String sys_oid;
    public String get_community;
    public String set_community;
    public String vendor;
 
    /**
     * An empty record uses -1 for the id and "N/A" for every string, so an unfilled record prints
     * those markers rather than null. The header comes from the superclass's no-argument
     * constructor.
     */
    public Cm_Level1_Cable () {
  level1_id = -1;
  ip_addr = "N/A";
  sys_oid = "N/A";
  get_community = "N/A";
  set_community = "N/A";
  vendor = "N/A"; 
    }
    
    /**
     * The eleven arguments after level1_id go unchanged, and in the same order, to the Common_Head
     * constructor, so reordering them here would shift header values without any compile error.
     * The last five fill this class's own fields and are stored as given, null included.
     */
    public Cm_Level1_Cable (int level1_id, String ems_alias, String sys_alias, String type,
   int admin_state, int oper_state, String version,  int xcoord, int ycoord,
   String location_info, int reserve_int, String reserve_str,
   String ip_addr, String sys_oid, String get_community, String set_community, String vendor) {
        
  super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
    location_info, reserve_int, reserve_str);
  
  this.level1_id = level1_id;
  this.ip_addr = ip_addr;
  this.sys_oid = sys_oid;
  this.get_community = get_community;
  this.set_community = set_community;
  this.vendor = vendor;
 
    }
    
    //////////////////////////////////////////////////////////////////
    // set
    //////////////////////////////////////////////////////////////////
    public void setLevel1Id (int level1_id) {
 this.level1_id = level1_id;
    }
    
    public void setIpAddr (String ip_addr) {
 this.ip_addr = ip_addr;
    }
    
    public void setSysOid (String sys_oid) {
 this.sys_oid = sys_oid;
    }
    
    public void setGetCommunity (String get_community) {
 this.get_community = get_community;
    }
    
    public void setSetCommunity (String set_community) {
 this.set_community = set_community;
    }
    
    public void setVendor (String vendor) {
 this.vendor = vendor;
    }
    
    //////////////////////////////////////////////////////////////////
    // get
    //////////////////////////////////////////////////////////////////
    public int  getLevel1Id() { return level1_id; }
    public String  getIpAddr() { return ip_addr; }
    public String  getSysOid() { return sys_oid; }
    public String  getGetCommunity() { return get_community; }
    public String  getSetCommunity() { return set_community; }
    public String  getVendor()  { return vendor; }
    
    //////////////////////////////////////////////////////////////////
    //  spool
    //////////////////////////////////////////////////////////////////
    public String toString() {
 StringBuffer str = new StringBuffer();
 str.append( "===============================================\n" );
 str.append( " Cm_Level1_Cable\n" );
 str.append( " >>> level1_id      -->   "+ getLevel1Id() +"\n" );
 str.append( "     ip_addr        -->   "+ getIpAddr() +"\n" );
 str.append( "     sys_oid        -->   "+ getSysOid() +"\n" );
 // Both community strings print as a fixed run of asterisks, so their real values never appear in
 // the dump, whatever they hold.
 str.append( "     get_community  -->   "+ "******" +"\n" );
 str.append( "     set_community  -->   "+ "******" +"\n" );
 str.append( "     vendor         -->   "+ getVendor() +"\n" );
 // The header lines follow this class's own lines, inside the same pair of separator rules.
 str.append(super.toString());             
 str.append( "===============================================\n" );
 return str.toString();
    }
}
