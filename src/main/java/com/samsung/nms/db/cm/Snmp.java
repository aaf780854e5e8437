/*
 * Holds SNMP access settings for one element identified by three level ids. These cover admin and
 * connection states, a MIB name, retry count, timeout, port, protocol version, get and set
 * community strings, and a reserve string. All thirteen fields are public and start at -1 or
 * "N/A". The thirteen-argument constructor stores its arguments unchanged; the setters store
 * values as given, except the two community setters and setReserveStr, which trim non-null input.
 * Getters return the stored values, with the retry count read through getRtryCnt, and toString
 * prints every field as aligned "name --> value" lines.
 */
package com.samsung.nms.db.cm;

public class Snmp {

    /**
     * -1 and "N/A" mean a field was never set; the no-argument constructor leaves all thirteen
     * fields at these values.
     */
    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int admin_state = -1;
    public int conn_state = -1;
    public String mib_name = "N/A";
    /**
     * -1 marks the retry count, timeout and port as unset. The setters do no range checks, so a
     * negative timeout or a port above 65535 is stored unchanged.
     */
    public int retry_cnt = -1;
    public int timeout = -1;
    public int port = -1;
    /**
     * Holds whatever int the caller passes; nothing here interprets the version codes.
     */
    public int snmp_version = -1;
    public String get_community = "N/A";
    public String set_community = "N/A";
    public String reserve_str = "N/A";

    public Snmp() {
    } // Snmp()


    public Snmp(int level1_id, int level2_id, int level3_id, int admin_state, int conn_state, String mib_name, int retry_cnt, int timeout, int port, int snmp_version, String get_community, String set_community, String reserve_str) {
        
        // Arguments are stored as given, with no trimming, and null strings replace the "N/A"
        // defaults.
        this.level1_id = level1_id;
        this.level2_id = level2_id;
        this.level3_id = level3_id;
        this.admin_state = admin_state;
        this.conn_state = conn_state;
        this.mib_name = mib_name;
        this.retry_cnt = retry_cnt;
        this.timeout = timeout;
        this.port = port;
        this.snmp_version = snmp_version;
        this.get_community = get_community;
        this.set_community = set_community;
        this.reserve_str = reserve_str;
    } // Snmp(...)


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


    public void setMibName ( String mib_name )
    {
        // The MIB name is stored untrimmed, and null is accepted.
        this.mib_name = mib_name;
    } // setMibName ()


    public void setRetryCnt ( int retry_cnt )
    {
        this.retry_cnt = retry_cnt;
    } // setRetryCnt ()


    public void setTimeout ( int timeout )
    {
        this.timeout = timeout;
    } // setTimeout ()


    public void setPort ( int port )
    {
        this.port = port;
    } // setPort ()


    public void setSnmpVersion ( int snmp_version )
    {
        this.snmp_version = snmp_version;
    } // setSnmpVersion ()


    public void setGetCommunity ( String get_community )
    {
        // A null argument stays null rather than becoming "N/A"; otherwise surrounding whitespace
        // is trimmed, so " abc " becomes "abc".
        if (get_community != null) {
            this.get_community =get_community.trim();
        } else {
            this.get_community = get_community;
        }
    } // setGetCommunity ()


    public void setSetCommunity ( String set_community )
    {
        // Same null handling and trimming as the get community.
        if (set_community != null) {
            this.set_community = set_community.trim();
        } else {
            this.set_community = set_community;
        }
    } // setSetCommunity ()


    public void setReserveStr ( String reserve_str )
    {
        // Same rule again: null is kept, and any other value is trimmed.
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


    public String getMibName ()
    {
        return(this.mib_name);
    } // getMibName ()


    /**
     * Returns retry_cnt under this spelling. toString calls it by this name, so renaming it means
     * updating that call too.
     */
    public int getRtryCnt ()
    {
        return(this.retry_cnt);
    } // getRtryCnt ()


    public int getTimeout ()
    {
        return(this.timeout);
    } // getTimeout ()


    public int getPort ()
    {
        return(this.port);
    } // getPort ()


    public int getSnmpVersion ()
    {
        return(this.snmp_version);
    } // getSnmpVersion ()


    public String getGetCommunity ()
    {
        return(this.get_community );
    } // getGetCommunity ()


    public String getSetCommunity ()
    {
        return(this.set_community );
    } // getSetCommunity ()


    public String getReserveStr ()
    {
        return(this.reserve_str);
    } // getReserveStr ()


    public String toString()
    {
        StringBuffer str = new StringBuffer();
        
        // Each label is padded to 17 characters so the arrows align. For example, port 161 renders
        // as "     port             -->   161" plus a newline, since the 4-character name gets
        // thirteen spaces.
        str.append(new StringBuffer().append("     ").append("level1_id").append("        -->   ").append(this.getLevel1Id()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("level2_id").append("        -->   ").append(this.getLevel2Id()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("level3_id").append("        -->   ").append(this.getLevel3Id()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("admin_state").append("      -->   ").append(this.getAdminState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("conn_state").append("       -->   ").append(this.getConnState()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("mib_name").append("         -->   ").append(this.getMibName()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("retry_cnt").append("        -->   ").append(this.getRtryCnt()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("timeout").append("          -->   ").append(this.getTimeout()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("port").append("             -->   ").append(this.getPort()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("snmp_version").append("     -->   ").append(this.getSnmpVersion()).append("\n").toString());
        // Both community strings appear in the output exactly as stored, and a null one prints as
        // "null".
        str.append(new StringBuffer().append("     ").append("get_community").append("    -->   ").append(this.getGetCommunity()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("set_community").append("    -->   ").append(this.getSetCommunity()).append("\n").toString());
        str.append(new StringBuffer().append("     ").append("reserve_str").append("      -->   ").append(this.getReserveStr()).append("\n").toString());

        return (str.toString());
    } // toString()
} // class()
