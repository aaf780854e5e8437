/*
 * Holds a first-level OSM record: a level1_id over the Common_Head header. It is filled either by
 * the full constructor or by setLevel1Id and the public field. toString prints the id line ahead
 * of the header dump, framed by separator rules.
 */
package com.samsung.nms.db.cm;

public class Cm_Level1_OSM extends Common_Head {
	public int level1_id;
 
 	public Cm_Level1_OSM() {
  		// -1 stands for an id not yet assigned. The header comes from the superclass's no-argument
  		// constructor.
  		level1_id = -1;
 	}
 
 	public Cm_Level1_OSM (int level1_id, String ems_alias, String sys_alias, String type,
	int admin_state, int oper_state, String version,  int xcoord, int ycoord, String location_info,
  	int reserve_int, String reserve_str) {
  
  		// The header arguments go to Common_Head unchanged and in their incoming order. The id is
  		// stored afterwards, as given.
  		super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord, location_info,
   				reserve_int, reserve_str);
  
  		this.level1_id = level1_id;
 	}
     
	//////////////////////////////////////////////////////////////////
	// set
	//////////////////////////////////////////////////////////////////
	public void setLevel1Id (int level1_id) { this.level1_id = level1_id; }
    
	//////////////////////////////////////////////////////////////////
	// get
	//////////////////////////////////////////////////////////////////
	public int  getLevel1Id() { return level1_id; }
    
 	//////////////////////////////////////////////////////////////////
	//  spool
 	//////////////////////////////////////////////////////////////////
	public String toString() {
 		StringBuffer str = new StringBuffer();
 		str.append( "===============================================\n" );
 		str.append( " Cm_Level1_OSM\n" );
 		str.append( " >>> level1_id     -->   "+ getLevel1Id() +"\n" );
 		// The parent's dump is embedded before the closing rule, so the output shows this class's
 		// fields first and then the header.
 		str.append( super.toString() );             
 		str.append( "===============================================\n" );
 		return str.toString();
	}
}
