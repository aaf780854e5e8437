/*
 * Holds a first-level EPON record that adds only level1_id to the Common_Head header. The record
 * can be built empty and then filled through setLevel1Id or the public field, or built with every
 * value at once. toString wraps the id line and the header dump in separator rules.
 */
package com.samsung.nms.db.cm;

public class Cm_Level1_Epon extends Common_Head {
    public int level1_id;
 
    public Cm_Level1_Epon () {
  // -1 marks an id that has not been set. The header comes from the superclass's no-argument
  // constructor.
  level1_id = -1;
    }
    
    /**
     * The eleven header values pass to Common_Head in the same order they arrive. level1_id is
     * stored as given, with no range check, so a negative value is kept as is.
     */
    public Cm_Level1_Epon (int level1_id, String ems_alias, String sys_alias, String type,
   int admin_state, int oper_state, String version,  int xcoord, int ycoord,
   String location_info, int reserve_int, String reserve_str) {
        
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
 str.append( " Cm_Level1_Epon\n" );
 str.append( " >>> level1_id      -->   "+ getLevel1Id() +"\n" );
 // The header lines follow the id line and sit inside the same separator rules.
 str.append(super.toString());             
 str.append( "===============================================\n" );
 return str.toString();
    }
}
