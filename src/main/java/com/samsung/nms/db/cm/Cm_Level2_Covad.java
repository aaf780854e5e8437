/*
 * Holds a second-level Covad record: a parent level1_id and its own level2_id over the
 * Common_Head_Covad header. It is filled either through the nine-argument constructor or through
 * the setters and public fields. toString prints both ids and then the parent's dump between
 * separator rules.
 */
package com.samsung.nms.db.cm;

public class Cm_Level2_Covad extends Common_Head_Covad {
	public int level1_id;
	public int level2_id;
 
 	public Cm_Level2_Covad() {
  		// Both ids start at -1 to mark them as unassigned. The header comes from the parent's
  		// no-argument constructor.
  		level1_id = -1;
  		level2_id = -1;
 	}
 
	/**
	 * The two ids come first, ahead of the seven header values, which go unchanged and in order to
	 * Common_Head_Covad. The ids are stored as given, so a negative or mismatched parent id is
	 * kept as is.
	 */
	public Cm_Level2_Covad (int level1_id, int level2_id, String ems_alias, String sys_alias, String type,
	int admin_state, int oper_state, String version,  String location_info) {
        
  		super(ems_alias, sys_alias, type, admin_state, oper_state, version, location_info);
  
  		this.level1_id = level1_id;
  		this.level2_id = level2_id;
	}
    
	//////////////////////////////////////////////////////////////////
    	// set
    	//////////////////////////////////////////////////////////////////
    	public void setLevel1Id (int level1_id) { this.level1_id = level1_id; }
    	public void setLevel2Id (int level2_id) { this.level2_id = level2_id; }
    
 	//////////////////////////////////////////////////////////////////
    	// get
    	//////////////////////////////////////////////////////////////////
    	public int  getLevel1Id() { return level1_id; }
    	public int  getLevel2Id() { return level2_id; }
    
 	//////////////////////////////////////////////////////////////////
    	//  spool
    	//////////////////////////////////////////////////////////////////
    	public String toString() {
 		StringBuffer str = new StringBuffer();
 		str.append( "===============================================\n" );
 		str.append( " Cm_Level2_Covad\n" );
 		str.append( " >>> level1_id         -->   "+ getLevel1Id() +"\n" );
 		str.append( "     level2_id         -->   "+ getLevel2Id() +"\n" );
 		// The parent's lines follow the two id lines and close with the shared separator rule.
 		str.append(super.toString());             
 		str.append( "===============================================\n" );
 		return str.toString();
    	}
}
