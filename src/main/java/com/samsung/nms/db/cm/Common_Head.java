/*
 * Holds one element's header record as public mutable fields, with string fields starting at "N/A"
 * and int fields at -1 until something sets them. Values come in either all at once through the
 * eleven-argument constructor, which stores them unchanged, or one at a time through setters, some
 * of which trim whitespace first. Getters return the stored values, and toString renders nine of
 * them as aligned "name --> value" lines for logging, leaving out reserve_int and reserve_str.
 * Because the fields are public, callers can also assign them directly and skip any trimming.
 */
package com.samsung.nms.db.cm;

public class Common_Head {

    /**
     * "N/A" and -1 mark a value that was never set, and the no-argument constructor leaves every
     * field at these defaults.
     */
    public String ems_alias = "N/A";
    public String sys_alias = "N/A";
    public String type = "N/A";
    public int admin_state = -1;
    public int oper_state = -1;
    public String version = "N/A";
    public int xcoord = -1;
    public int ycoord = -1;
    public String location_info = "N/A";
    public int reserve_int = -1;
    public String reserve_str = "N/A";

    public Common_Head() {
    } // Common_Head()


    public Common_Head(String ems_alias, String sys_alias, String type, int admin_state, int oper_state, String version, int xcoord, int ycoord, String location_info, int reserve_int, String reserve_str) {
        
        // Arguments are stored as given, with no trimming, and a null argument replaces the "N/A"
        // default.
        this.ems_alias = ems_alias;
        this.sys_alias = sys_alias;
        this.type = type;
        this.admin_state = admin_state;
        this.oper_state = oper_state;
        this.version = version;
        this.xcoord = xcoord;
        this.ycoord = ycoord;
        this.location_info = location_info;
        this.reserve_int = reserve_int;
        this.reserve_str = reserve_str;
    } // Common_Head(...)


    public void setEmsAlias ( String ems_alias )
    {
        // Surrounding whitespace is trimmed, but there is no null check, so a null argument throws
        // NullPointerException from trim().
        this.ems_alias = ems_alias.trim();
    } // setEmsAlias ()


    public void setSysAlias ( String sys_alias )
    {
        // As with the ems alias, the value is trimmed and a null argument throws
        // NullPointerException.
        this.sys_alias = sys_alias.trim();
    } // setSysAlias ()


    public void setType ( String type )
    {
        // Stored untrimmed, and null is accepted.
        this.type = type;
    } // setType ()


    public void setAdminState ( int admin_state )
    {
        this.admin_state = admin_state;
    } // setAdminState ()


    public void setOperState ( int oper_state )
    {
        this.oper_state = oper_state;
    } // setOperState ()


    public void setVersion ( String version )
    {
        this.version = version;
    } // setVersion ()


    public void setXcoord ( int xcoord )
    {
        this.xcoord = xcoord;
    } // setXcoord ()


    public void setYcoord ( int ycoord )
    {
        this.ycoord = ycoord;
    } // setYcoord ()


    public void setLocationInfo ( String location_info )
    {
        // A null argument is stored as null rather than restored to "N/A"; any other value is
        // trimmed, so "  Rack 3 " becomes "Rack 3".
        if (location_info != null) {
            this.location_info = location_info.trim();
        } else {
            this.location_info = location_info;
        }
    } // setLocationInfo ()


    public void setReserveInt ( int reserve_int )
    {
        this.reserve_int = reserve_int;
    } // setReserveInt ()


    public void setReserveStr ( String reserve_str )
    {
        // Same null handling as location_info: null is kept, and any other value is trimmed.
        if (reserve_str != null) {
            this.reserve_str = reserve_str.trim();
        } else {
            this.reserve_str = reserve_str;
        }
    } // setReserveStr ()


    public String getEmsAlias ()
    {
        return(this.ems_alias);
    } // getEmsAlias()


    public String getSysAlias ()
    {
        return(this.sys_alias);
    } // getSysAlias()


    public String getType ()
    {
        return(this.type);
    } // getType ()


    public int getAdminState ()
    {
        return(this.admin_state);
    } // getAdminState ()


    public int getOperState ()
    {
        return(this.oper_state);
    } // getOperState ()


    public String getVersion ()
    {
        return(this.version);
    } // getVersion ()


    public int getXcoord ()
    {
        return(this.xcoord);
    } // getXcoord()


    public int getYcoord ()
    {
        return(this.ycoord);
    } // getYcoord()


    public String getLocationInfo ()
    {
        return(this.location_info);
    } // getLocationInfo ()


    public int getReserveInt ()
    {
        return(this.reserve_int);
    } // getReserveInt ()


    public String getReserveStr ()
    {
        return(this.reserve_str);
    } // getReserveStr ()


    public String toString()
    {
        StringBuffer str = new StringBuffer();
        
        // Each line is five spaces, then the field name padded to 14 characters so the arrows line
        // up, then the arrow, the value and a newline. "ems_alias" has 9 characters plus five
        // spaces, and "location_info" has 13 plus one. A null string field prints as "null".
        str.append(new StringBuffer().append("     ").append("ems_alias").append("     -->   ").append(this.getEmsAlias()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("sys_alias").append("     -->   ").append(this.getSysAlias()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("type").append("          -->   ").append(this.getType()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("admin_state").append("   -->   ").append(this.getAdminState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("oper_state").append("    -->   ").append(this.getOperState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("version").append("       -->   ").append(this.getVersion()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("xcoord").append("        -->   ").append(this.getXcoord()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("ycoord").append("        -->   ").append(this.getYcoord()).append("\n").toString());
        // This is the last line appended, so reserve_int and reserve_str never appear in the text.
        str.append(new StringBuffer().append("     ").append("location_info").append(" -->   ").append(this.getLocationInfo()).append("\n").toString());

        return (str.toString());
    } // toString()
} // class()
