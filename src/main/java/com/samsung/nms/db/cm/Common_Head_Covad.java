/*
 * Holds a seven-field header record as public fields, the Common_Head layout without coordinates
 * or reserve fields, with strings defaulting to "N/A" and ints to -1. The constructor stores its
 * arguments unchanged, while the setters trim the alias and location values and store the rest as
 * given. Getters return the stored values, and toString prints all seven fields as aligned "name
 * --> value" lines. Since the fields are public, assigning them directly bypasses the setters'
 * trimming.
 */
package com.samsung.nms.db.cm;

public class Common_Head_Covad {

    public String ems_alias = "N/A";
    public String sys_alias = "N/A";
    public String type = "N/A";
    public int admin_state = -1;
    public int oper_state = -1;
    public String version = "N/A";
    public String location_info = "N/A";

    public Common_Head_Covad() {
    } // Common_Head_Covad()


    public Common_Head_Covad(String ems_alias, String sys_alias, String type, int admin_state, int oper_state, String version, String location_info) {

        // Arguments are stored as given: nothing is trimmed, and null replaces the defaults.
        this.ems_alias = ems_alias;
        this.sys_alias = sys_alias;
        this.type = type;
        this.admin_state = admin_state;
        this.oper_state = oper_state;
        this.version = version;
        this.location_info = location_info;
    } // Common_Head_Covad(...)


    public void setEmsAlias ( String ems_alias )
    {
        // Trims without a null check, so a null argument throws NullPointerException; setSysAlias
        // behaves the same way.
        this.ems_alias = ems_alias.trim();
    } // setEmsAlias ()


    public void setSysAlias ( String sys_alias )
    {
        this.sys_alias = sys_alias.trim();
    } // setSysAlias ()


    public void setType ( String type )
    {
        // Type and version are stored untrimmed, and null is accepted.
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


    public void setLocationInfo ( String location_info )
    {
        // A null argument stays null rather than becoming "N/A"; any other value has its
        // surrounding whitespace trimmed.
        if (location_info != null) {
            this.location_info = location_info.trim();
        } else {
            this.location_info = location_info;
        }
    } // setLocationInfo ()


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


    public String getLocationInfo ()
    {
        return(this.location_info);
    } // getLocationInfo ()


    public String toString()
    {
        StringBuffer str = new StringBuffer();

        // Each label is padded to 14 characters so the arrows align. For example, admin_state 2
        // renders as "     admin_state   -->   2" followed by a newline, since the 11-character
        // name gets three spaces.
        str.append(new StringBuffer().append("     ").append("ems_alias").append("     -->   ").append(this.getEmsAlias()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("sys_alias").append("     -->   ").append(this.getSysAlias()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("type").append("          -->   ").append(this.getType()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("admin_state").append("   -->   ").append(this.getAdminState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("oper_state").append("    -->   ").append(this.getOperState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("version").append("       -->   ").append(this.getVersion()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("location_info").append(" -->   ").append(this.getLocationInfo()).append("\n").toString());

        return (str.toString());
    } // toString()
} // class()
