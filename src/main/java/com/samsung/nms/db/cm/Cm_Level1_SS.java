/*
 * Holds a first-level SS record, which adds a level1_id to the Common_Head header. Callers either
 * construct it with all values or start from the empty form and set the id later. toString lists
 * the id and then nests the header dump between separator rules.
 */
package com.samsung.nms.db.cm;

public class Cm_Level1_SS extends Common_Head {
	public int level1_id;
	
	public Cm_Level1_SS () {
		// A new empty record carries -1 as its id until one is assigned. Its header comes from the
		// superclass's no-argument constructor.
		level1_id = -1;
	}
	
	public Cm_Level1_SS (int level1_id, String ems_alias, String sys_alias, String type,
 		int admin_state, int oper_state, String version,  int xcoord, int ycoord,
 		String location_info, int reserve_int, String reserve_str) {
	        
		// The eleven header values are forwarded in order to Common_Head, and only level1_id is
		// stored here, without any check.
		super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
    			location_info, reserve_int, reserve_str);
		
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
 		str.append( " Cm_Level1_SS\n" );
 		str.append( " >>> level1_id     -->   "+ getLevel1Id() +"\n" );
 		// The header lines follow the id line inside the same framing rules.
 		str.append(super.toString());             
 		str.append( "===============================================\n" );
 		return str.toString();
	}
}
