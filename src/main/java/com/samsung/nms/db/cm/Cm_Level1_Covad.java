/*
 * Holds a first-level Covad record: a level1_id on top of Common_Head_Covad. That parent's
 * constructor takes a shorter header than Common_Head, with no coordinates and no reserve values.
 * Build the record empty and fill it, or construct it with all values.
 */
package com.samsung.nms.db.cm;

public class Cm_Level1_Covad extends Common_Head_Covad {
	public int level1_id;
	
	public Cm_Level1_Covad() {
		// -1 marks an id that has not been set. The header comes from the parent's no-argument
		// constructor.
		level1_id = -1;
	}
	
	/**
	 * The seven header arguments pass straight to Common_Head_Covad in order, and only level1_id
	 * is kept here, with no range check.
	 */
	public Cm_Level1_Covad( int level1_id, String ems_alias, String sys_alias, String type,
	int admin_state, int oper_state, String version,  String location_info) {
		super( ems_alias, sys_alias, type, admin_state, oper_state, version, location_info);
		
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
		str.append( " Cm_Level1_Covad\n" );
		str.append( " >>> level1_id      -->   "+ getLevel1Id() +"\n" );
		// The parent's dump is embedded between this class's id line and the closing rule.
		str.append(super.toString());		 
		str.append( "===============================================\n" );
		return str.toString();
	}
}
