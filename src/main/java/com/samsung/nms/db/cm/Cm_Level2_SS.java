/*
 * Holds a second-level SS record: a parent level1_id and its own level2_id over the Common_Head
 * header. It is filled either by the thirteen-argument constructor or by the setters and public
 * fields, none of which check values. toString prints both ids and then the header dump, framed by
 * separator rules.
 */
package com.samsung.nms.db.cm;

public class Cm_Level2_SS extends Common_Head {
    public int level1_id;
    public int level2_id;
     
    public Cm_Level2_SS () {
 // Both ids start at -1 to mark them as unassigned. The header comes from the superclass's
 // no-argument constructor.
 level1_id = -1;
 level2_id = -1;    
    }
    
    /**
     * The two ids come first, and the eleven header values that follow go to Common_Head in the
     * same order. The ids are stored without validation, so any int is accepted.
     */
    public Cm_Level2_SS (int level1_id, int level2_id, String ems_alias, String sys_alias, String type,
       int admin_state, int oper_state, String version, int xcoord, int ycoord,
       String location_info, int reserve_int, String reserve_str) {
        
 super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
   location_info, reserve_int, reserve_str);
 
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
 str.append( " Cm_Level2_SS\n" );
 str.append( " >>> level1_id     -->   "+ getLevel1Id() +"\n" );
 str.append( "     level2_id     -->   "+ getLevel2Id() +"\n" );
 // The header dump follows both id lines and closes with the shared separator rule.
 str.append(super.toString());             
 str.append( "===============================================\n" );
 return str.toString();
    }
}
