/*
 * Holds a record keyed by three level ids, along with admin and connection states, a process name
 * and a reserve string, all as public fields defaulting to -1 or "N/A". Values come in through the
 * seven-argument constructor, which stores them unchanged, or through setters that store them as
 * given, except setReserveStr, which trims. toString renders all seven fields as aligned "name -->
 * value" lines for logging.
 */
package com.samsung.nms.db.cm;

public class Prop {

    /**
     * -1 in an id or state field means it was never set; the no-argument constructor leaves all of
     * them at -1.
     */
    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int admin_state = -1;
    public int conn_state = -1;
    public String proc_name = "N/A";
    public String reserve_str = "N/A";

    public Prop() {
    } // Prop()


    public Prop(int level1_id, int level2_id, int level3_id, int admin_state, int conn_state, String proc_name, String reserve_str) {
        
        // Stored as given, with no checks, so negative ids and null strings pass through
        // unchanged.
        this.level1_id = level1_id;
        this.level2_id = level2_id;
        this.level3_id = level3_id;
        this.admin_state = admin_state;
        this.conn_state = conn_state;
        this.proc_name = proc_name;
        this.reserve_str = reserve_str;
    } // Prop(...)


    public void setLevel1Id ( int level1_id )
    {
        this.level1_id = level1_id;
    } // setLevel1Id ()


    public void setLevel2Id ( int level2_id )
    {
        this.level2_id = level2_id;
    } // setLevel2Id ()


    public void setLevel3Id ( int level3_id )
    {
        this.level3_id = level3_id;
    } // setLevel3Id ()


    public void setAdminState ( int admin_state )
    {
        this.admin_state = admin_state;
    } // setAdminState ()


    public void setConnState ( int conn_state )
    {
        this.conn_state = conn_state;
    } // setConnState ()


    public void setProcName ( String proc_name )
    {
        // Stored untrimmed, and null is accepted.
        this.proc_name = proc_name;
    } // setProcName ()


    public void setReserveStr ( String reserve_str )
    {
        // A null argument is kept as null, not reset to "N/A"; other values are trimmed, so " x "
        // becomes "x".
        if (reserve_str != null) {
            this.reserve_str = reserve_str.trim();
        } else {
            this.reserve_str = reserve_str;
        }
    } // setReserveStr ()


    public int getLevel1Id ()
    {
        return(this.level1_id);
    } // getLevel1Id()


    public int getLevel2Id ()
    {
        return(this.level2_id);
    } // getLevel2Id()


    public int getLevel3Id ()
    {
        return(this.level3_id);
    } // getLevel3Id ()


    public int getAdminState ()
    {
        return(this.admin_state);
    } // getAdminState ()


    public int getConnState ()
    {
        return(this.conn_state);
    } // getConnState ()


    public String getProcName ()
    {
        return(this.proc_name);
    } // getProcName ()


    public String getReserveStr ()
    {
        return(this.reserve_str);
    } // getReserveStr ()


    public String toString()
    {
        StringBuffer str = new StringBuffer();
        
        // Each label is padded to 17 characters so the arrows align. For example, level1_id 3
        // renders as "     level1_id        -->   3" plus a newline, since the 9-character name
        // gets eight spaces. A null string field prints as "null".
        str.append(new StringBuffer().append("     ").append("level1_id").append("        -->   ").append(this.getLevel1Id()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("level2_id").append("        -->   ").append(this.getLevel2Id()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("level3_id").append("        -->   ").append(this.getLevel3Id()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("admin_state").append("      -->   ").append(this.getAdminState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("conn_state").append("       -->   ").append(this.getConnState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("proc_name").append("        -->   ").append(this.getProcName()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("reserve_str").append("      -->   ").append(this.getReserveStr()).append("\n").toString());

        return (str.toString());
    } // toString()
} // class()
