/*
 * Carries one record of the Cm_Level4_Covad table: four level ids on top of Common_Head_Covad. It
 * is built either empty, with each id at -1, or from 11 positional values, and toString prints the
 * ids followed by the parent's text.
 */
package com.samsung.nms.db.cm;

/*
*  DM과 DataBase 와의 Interface 를 위한 Table Class
*-----------------------------------------------------------------------------
*       Cm_Level4_Covad Table Member
*-----------------------------------------------------------------------------
*/

public class Cm_Level4_Covad extends Common_Head_Covad
{    
    public int level1_id;
    public int level2_id;
    public int level3_id;
    public int level4_id;

    public Cm_Level4_Covad()
    {
        super();

        // All four ids start at -1 after Common_Head_Covad's no-argument constructor has run.
        this.level1_id       = -1;
        this.level2_id       = -1;
        this.level3_id       = -1;
        this.level4_id       = -1;
    }

    /**
     * The four ids come first, and the last seven arguments go unchanged to Common_Head_Covad;
     * unlike Cm_Level4_Epon, no coordinate or reserve values are passed to the parent.
     */
    public Cm_Level4_Covad(int level1_id, int level2_id,
                          int level3_id, int level4_id, 
                          String ems_alias, String sys_alias, String type, 
                          int admin_state, int oper_state,
                          String version, String location_info)
    {
                            /***** Common_Head Setting *****/

        super(ems_alias, sys_alias, type, admin_state, oper_state, 
              version, location_info);

        this.level1_id       = level1_id;
        this.level2_id       = level2_id;
        this.level3_id       = level3_id;
        this.level4_id       = level4_id;
    }

    // set
    public void setLevel1Id( int val )          {this.level1_id = val;}
    /**
     * The setters write the public fields with no check, and the fields can also be assigned
     * directly.
     */
    public void setLevel2Id( int val )          {this.level2_id = val;}
    public void setLevel3Id( int val )          {this.level3_id = val;}
    public void setLevel4Id( int val )          {this.level4_id = val;}

    // get
    public int getLevel1Id()        {return level1_id;}
    public int getLevel2Id()        {return level2_id;}
    public int getLevel3Id()        {return level3_id;}
    public int getLevel4Id()        {return level4_id;}

    public String toString()
    {
        StringBuffer str = new StringBuffer();

        str.append("===============================================\n");
        str.append(" Cm_Level4_Covad\n");

        str.append(" >>> level1_id         -->   ").append(getLevel1Id()).append("\n");
        str.append("     level2_id         -->   ").append(getLevel2Id()).append("\n");
        str.append("     level3_id         -->   ").append(getLevel3Id()).append("\n");
        str.append("     level4_id         -->   ").append(getLevel4Id()).append("\n");

        // The parent's text is appended between the id lines and the closing rule.
        str.append(super.toString());
        str.append("===============================================\n");

        return str.toString();
    }
}
