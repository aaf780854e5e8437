/*
 * Carries one record of the Cm_Level4_Epon table: four level ids plus equip_state and port_num on
 * top of Common_Head. The no-argument constructor sets all six to -1. The 17-argument constructor
 * passes 11 values to Common_Head and keeps six here. toString prints the six lines and then the
 * parent's text.
 */
package com.samsung.nms.db.cm;

/*
*  DM과 DataBase 와의 Interface 를 위한 Table Class
*-----------------------------------------------------------------------------
*       Cm_Level4_Epon Table Member
*-----------------------------------------------------------------------------
*/

public class Cm_Level4_Epon extends Common_Head
{
    public int level1_id;
    public int level2_id;
    public int level3_id;
    public int level4_id;
    /**
     * equip_state and port_num are the only values here beyond the ids; both are plain ints, with
     * -1 as the no-argument default and no range check anywhere in this class.
     */
    public int equip_state;                                       
    public int port_num; 

    public Cm_Level4_Epon()
    {
        super();

        this.level1_id       = -1;
        this.level2_id       = -1;
        this.level3_id       = -1;
        this.level4_id       = -1;
        this.equip_state     = -1;
        this.port_num        = -1;
    }

    /**
     * The arguments run ids first, then the 11 Common_Head values in the order the super call
     * takes them, then equip_state and port_num; the trailing ints share a type with the ids and
     * with admin_state and oper_state, so a misplaced argument compiles unnoticed.
     */
    public Cm_Level4_Epon(  int level1_id, int level2_id,
                            int level3_id, int level4_id, 
                            String ems_alias, String sys_alias, String type, 
                            int admin_state, int oper_state, String version,
                            int xcoord, int ycoord, String location_info, int reserve_int, 
                            String reserve_str, int equip_state, int port_num)
    {
                            /***** Common_Head Setting *****/

        super(  ems_alias, sys_alias, type, 
                admin_state, oper_state, version, xcoord, ycoord,
                location_info, reserve_int, reserve_str);

        this.level1_id       = level1_id;
        this.level2_id       = level2_id;
        this.level3_id       = level3_id;
        this.level4_id       = level4_id;
        this.equip_state     = equip_state;                     
        this.port_num        = port_num; 
    }

    // set
    public void setLevel1Id( int val )          {this.level1_id = val;}
    public void setLevel2Id( int val )          {this.level2_id = val;}
    public void setLevel3Id( int val )          {this.level3_id = val;}
    public void setLevel4Id( int val )          {this.level4_id = val;}
    /**
     * Like the id setters, these accept any int, including -1 and negative values.
     */
    public void setEquipState( int val )        {this.equip_state = val;}                       
    public void setPortNum( int val )           {this.port_num = val; }

    // get
    public int getLevel1Id()        {return level1_id;}
    public int getLevel2Id()        {return level2_id;}
    public int getLevel3Id()        {return level3_id;}
    public int getLevel4Id()        {return level4_id;}
    public int getEquipState()      {return equip_state; }                        
    public int getPortNum()         {return port_num; }

    public String toString()
    {
        StringBuffer str = new StringBuffer();

        str.append("===============================================\n");
        str.append(" Cm_Level4_Epon\n");

        // The first line carries the >>> marker and the rest are indented to line up; equip_state
        // and port_num follow the four ids.
        str.append(" >>> level1_id         -->   ").append(getLevel1Id()).append("\n");
        str.append("     level2_id         -->   ").append(getLevel2Id()).append("\n");
        str.append("     level3_id         -->   ").append(getLevel3Id()).append("\n");
        str.append("     level4_id         -->   ").append(getLevel4Id()).append("\n");
        str.append("     equip_state       -->   ").append(getEquipState()).append("\n");                   
        str.append("     port_num          -->   ").append(getPortNum()).append("\n");

        // Common_Head's text goes after this class's six lines and before the closing rule.
        str.append(super.toString());
        str.append("===============================================\n");

        return str.toString();
    }
}
