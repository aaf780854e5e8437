/*
 * Carries one record of the Cm_Level3_SS table as public fields. It adds ids, addresses, states
 * and two groups of connection settings (the snmp_* and tl1_* fields) to what Common_Head holds.
 * Values get in four ways: the no-argument constructor fills every added field with -1 or "N/A";
 * the 50-argument constructor passes 11 values to Common_Head and stores the other 39 here; the
 * setters write single fields; and the public fields can also be assigned directly. toString
 * prints every added field, masking the two community strings and both passwords, and then appends
 * Common_Head's own text.
 */
package com.samsung.nms.db.cm;

/*
*  DM과 DataBase 와의 Interface 를 위한 Table Class
*-----------------------------------------------------------------------------
*       Cm_Level3_SS Table Member
*-----------------------------------------------------------------------------
*/

public class Cm_Level3_SS extends Common_Head 
{
    /**
     * The three level ids come first in the full constructor, ahead of every Common_Head argument,
     * and start at -1 from the no-argument constructor; nothing here checks that they are positive
     * or that they agree with each other.
     */
    public int level1_id;
    public int level2_id;
    public int level3_id;
    /**
     * protocol_type is a String, not an int; in the full constructor it sits between admin_state
     * and oper_state, which both go to Common_Head, so a call that swaps neighbouring arguments of
     * the same type still compiles and stores the wrong value.
     */
    public String protocol_type;
    public int avail_state;
    /**
     * The address and ping fields come in pairs with suffixes 1 and 2; each of the four is set,
     * read and printed on its own, and no code here keeps a pair consistent.
     */
    public String ip_addr_1; 
    public String ip_addr_2;
    public int ping_state_1;
    public int ping_state_2;
    public int dual_state; 
    public int switch_over;
    public int init_state; 
    public int usage_state;
    public String vendor_name;
    /**
     * The fields from snmp_admin_state to snmp_reserve_str form one group and those from
     * tl1_admin_state to input_prompt form another; the full constructor fills both in field
     * order, right after init_state, usage_state and vendor_name.
     */
    public int snmp_admin_state;
    public int snmp_conn_state;
    public String mib_name;
    public int retry_cnt; 
    public int timeout; 
    public int snmp_port;
    public int snmp_version; 
    /**
     * The two community strings are stored, and returned by their getters, exactly as given, but
     * toString prints six asterisks for each in place of the value.
     */
    public String get_community; 
    public String set_community; 
    public String snmp_reserve_str;
    public int tl1_admin_state;
    public int tl1_conn_state;
    public int encoding_type;
    public String login_id;
    /**
     * passwd and passwd2 follow the same rule as the community strings: they are kept as given and
     * masked only in toString, while login_id, login_id2 and every prompt string are printed as
     * stored.
     */
    public String passwd;
    public int tl1_port;
    public String hello_cmd;
    public String login_prompt;
    public String passwd_prompt;
    public String tl1_reserve_str;
    public String login_id2;
    public String passwd2;
    public String login2_prompt;
    public String passwd2_prompt;
    public String input_prompt;

    /**
     * Runs Common_Head's no-argument constructor and then sets every field this class adds to -1
     * or "N/A", so an object built here and printed before any other write shows those values.
     */
    public Cm_Level3_SS()
    {
        super();

        // Int fields get -1 and String fields get "N/A" rather than null, so on a fresh object
        // toString and the String getters see non-null text.
        this.level1_id       = -1;
        this.level2_id       = -1;
        this.level3_id       = -1;
        this.protocol_type   = "N/A";
        this.avail_state     = -1;
        this.ip_addr_1       = "N/A";
        this.ip_addr_2       = "N/A";
        this.ping_state_1    = -1;
        this.ping_state_2    = -1;
        this.dual_state      = -1;
        this.switch_over     = -1;
        this.init_state      = -1;
        this.usage_state     = -1;
        this.vendor_name     = "N/A";
        this.snmp_admin_state= -1;
        this.snmp_conn_state = -1;
        this.mib_name        = "N/A";
        this.retry_cnt       = -1;
        this.timeout         = -1;
        this.snmp_port       = -1;
        this.snmp_version    = -1;
        this.get_community   = "N/A";
        this.set_community   = "N/A";
        this.snmp_reserve_str= "N/A";
        this.tl1_admin_state = -1;
        this.tl1_conn_state  = -1;
        this.encoding_type   = -1;
        this.login_id        = "N/A";
        this.passwd          = "N/A";
        this.tl1_port        = -1;
        this.hello_cmd       = "N/A";
        this.login_prompt    = "N/A";
        this.passwd_prompt   = "N/A";
        this.tl1_reserve_str = "N/A";
        this.login_id2       = "N/A";
        this.passwd2         = "N/A";
        this.login2_prompt   = "N/A";
        this.passwd2_prompt  = "N/A";
        this.input_prompt    = "N/A";
    }

    /**
     * Takes all 50 values by position and interleaves the two classes' fields: positions 4 to 7,
     * 9, 11 to 14, 21 and 22 go to Common_Head, while positions 1 to 3, 8, 10, 15 to 20 and 23
     * onward are stored here. That is 11 passed up and 39 kept, so adding a field means changing
     * this list, the super call and the assignments together.
     */
    public Cm_Level3_SS(int level1_id, int level2_id, int level3_id, 
                        String ems_alias, String sys_alias, String type,
                        int admin_state, String protocol_type, int oper_state,
                        int avail_state, String version, int xcoord, int ycoord, 
                        String location_info, String ip_addr_1, String ip_addr_2, 
                        int ping_state_1, int ping_state_2, int dual_state, int switch_over,
                        int reserve_int, String reserve_str, int init_state,
                        int usage_state,String vendor_name, int snmp_admin_state,
                        int snmp_conn_state, String mib_name, int retry_cnt,
                        int timeout, int snmp_port, int snmp_version,
                        String get_community, String set_community,
                        String snmp_reserve_str, int tl1_admin_state,
                        int tl1_conn_state, int encoding_type, String login_id,
                        String passwd, int tl1_port, String hello_cmd,
                        String login_prompt, String passwd_prompt, 
                        String tl1_reserve_str, String login_id2, String passwd2,
                        String login2_prompt, String passwd2_prompt, String input_prompt)

    {
                            /***** Common_Head Setting *****/

        super(ems_alias, sys_alias, type, admin_state, oper_state, version,
              xcoord, ycoord, location_info, reserve_int, reserve_str);

        // Each argument is stored as passed, with no null or range check; a null String stays
        // null, and toString then prints it as the text null, because StringBuffer.append does
        // that with a null String.
        this.level1_id       = level1_id;
        this.level2_id       = level2_id;
        this.level3_id       = level3_id;
        this.protocol_type   = protocol_type;
        this.avail_state     = avail_state;
        this.ip_addr_1       = ip_addr_1; 
        this.ip_addr_2       = ip_addr_2; 
        this.ping_state_1    = ping_state_1;
        this.ping_state_2    = ping_state_2;
        this.dual_state      = dual_state; 
        this.switch_over     = switch_over;
        this.init_state      = init_state; 
        this.usage_state     = usage_state;
        this.vendor_name     = vendor_name;
        this.snmp_admin_state= snmp_admin_state;
        this.snmp_conn_state = snmp_conn_state;
        this.mib_name        = mib_name;
        this.retry_cnt       = retry_cnt; 
        this.timeout         = timeout; 
        this.snmp_port       = snmp_port;
        this.snmp_version    = snmp_version; 
        this.get_community   = get_community; 
        this.set_community   = set_community; 
        this.snmp_reserve_str= snmp_reserve_str;
        this.tl1_admin_state = tl1_admin_state;
        this.tl1_conn_state  = tl1_conn_state;
        this.encoding_type   = encoding_type;
        this.login_id        = login_id;
        this.passwd          = passwd;
        this.tl1_port        = tl1_port;
        this.hello_cmd       = hello_cmd;
        this.login_prompt    = login_prompt;
        this.passwd_prompt   = passwd_prompt;
        this.tl1_reserve_str = tl1_reserve_str;
        this.login_id2       = login_id2;
        this.passwd2         = passwd2;
        this.login2_prompt   = login2_prompt;
        this.passwd2_prompt  = passwd2_prompt;
        this.input_prompt    = input_prompt;
    }

    // set
    public void setLevel1Id( int val )         	{this.level1_id = val;}
    /**
     * Each setter, setLevel1Id included, overwrites its public field with no range or null check,
     * so passing -1 or "N/A" puts a field back to its no-argument default; since the fields are
     * public, a direct assignment skips these methods entirely.
     */
    public void setLevel2Id( int val )         	{this.level2_id = val;}
    public void setLevel3Id( int val )         	{this.level3_id = val;}
    public void setProtocolType( String val)   	{this.protocol_type = val;}
    public void setAvailState( int val )      	{this.avail_state = val;}
    public void setIpAddr1(String val)         	{this.ip_addr_1 = val; }
    public void setIpAddr2(String val)         	{this.ip_addr_2 = val; }
    public void setPingState1(int val)         	{this.ping_state_1 = val;}
    public void setPingState2(int val)         	{this.ping_state_2 = val;}
    public void setDualState(int val)          	{this.dual_state = val; }
    public void setSwitchOver(int val)         	{this.switch_over = val;}
    public void setInitState(int val)          	{this.init_state = val; }
    public void setUsageState(int val)         	{this.usage_state = val;}
    public void setVendorName(String val)      	{this.vendor_name = val;}
    public void setSnmpAdminState(int val)     	{this.snmp_admin_state = val;}
    public void setSnmpConnState(int val)      	{this.snmp_conn_state = val;}
    public void setMibName(String val)         	{this.mib_name = val;}
    public void setRetryCnt(int val)           	{this.retry_cnt = val; }
    public void setTimeout(int val)            	{this.timeout = val; }
    public void setSnmpPort(int val)           	{this.snmp_port = val;}
    public void setSnmpVersion(int val)        	{this.snmp_version = val; }
    public void setGetCommunity(String val)    	{this.get_community = val; }
    public void setSetCommunity(String val)    	{this.set_community = val; }
    public void setSnmpReserveStr(String val)  	{this.snmp_reserve_str = val;}
    public void setTl1AdminState(int val)      	{this.tl1_admin_state = val;}
    public void setTl1ConnState(int val)       	{this.tl1_conn_state = val;}
    public void setEncodingType(int val)       	{this.encoding_type = val;}
    public void setLoginId(String val)         	{this.login_id = val;}
    /**
     * setPasswd and setPasswd2 store the text unchanged; only toString hides it.
     */
    public void setPasswd(String val)          	{this.passwd = val;}
    public void setTl1Port(int val)            	{this.tl1_port = val;}
    public void setHelloCmd(String val)        	{this.hello_cmd = val;}
    public void setLoginPrompt(String val)     	{this.login_prompt = val;}
    public void setPasswdPrompt(String val)    	{this.passwd_prompt = val;}
    public void setTl1ReserveStr(String val)   	{this.tl1_reserve_str = val;}
    public void setLoginId2(String val)        	{this.login_id2 = val;}
    public void setPasswd2(String val)         	{this.passwd2 = val;}
    public void setLogin2Prompt(String val)    	{this.login2_prompt = val;}
    public void setPasswd2Prompt(String val)   	{this.passwd2_prompt = val;}
    public void setInputPrompt(String val)     	{this.input_prompt = val;  }   

    // get
    public int getLevel1Id()        {return level1_id;}
    /**
     * Each getter returns its field as stored, with no defaulting or conversion, so a field that
     * was never set reads -1 or "N/A" after the no-argument constructor, or whatever the full
     * constructor was given, null included.
     */
    public int getLevel2Id()        {return level2_id;}
    public int getLevel3Id()      {return level3_id;}
    public String getProtocolType()     {return protocol_type;}
    public int getAvailState()  {return avail_state;}
    public String getIpAddr1()      {return ip_addr_1; }
    public String getIpAddr2()      {return ip_addr_2; }
    public int getPingState1()      {return ping_state_1;}
    public int getPingState2()      {return ping_state_2;}
    public int getDualState()       {return dual_state; }
    public int getSwitchOver()      {return switch_over;}
    public int getInitState()       {return init_state; }
    public int getUsageState()      {return usage_state;}
    public String getVendorName()   {return vendor_name;}
    public int getSnmpAdminState()  {return snmp_admin_state;}
    public int getSnmpConnState()  {return snmp_conn_state;}
    public String getMibName()      {return mib_name;}
    public int getRetryCnt()        {return retry_cnt; }
    public int getTimeout()         {return timeout; }
    public int getSnmpPort()        {return snmp_port;}
    public int getSnmpVersion()     {return snmp_version; }
    /**
     * getGetCommunity and getSetCommunity return the stored text unmasked, so code that prints
     * their results instead of calling toString shows the real value.
     */
    public String getGetCommunity() {return get_community; }
    public String getSetCommunity() {return set_community; }
    public String getSnmpReserveStr()   {return snmp_reserve_str;}
    public int getTl1AdminState()   {return tl1_admin_state;}
    public int getTl1ConnState()    {return tl1_conn_state;}
    public int getEncodingType()    {return encoding_type;}
    public String getLoginId()      {return login_id;}
    /**
     * getPasswd, and getPasswd2 below it, likewise return the stored text unmasked.
     */
    public String getPasswd()       {return passwd;}
    public int getTl1Port()         {return tl1_port;}
    public String getHelloCmd()     {return hello_cmd;}
    public String getLoginPrompt()  {return login_prompt;}
    public String getPasswdPrompt() {return passwd_prompt;}
    public String getTl1ReserveStr(){return tl1_reserve_str;}
    public String getLoginId2()     {return login_id2;}
    public String getPasswd2()      {return passwd2;}
    public String getLogin2Prompt() {return login2_prompt;}
    public String getPasswd2Prompt(){return passwd2_prompt;}
    public String getInputPrompt()  {return input_prompt;  }

    /**
     * Builds a multi-line block: a rule line, the class name, one "name --> value" line for each
     * added field in field order, then Common_Head's text and a closing rule line.
     */
    public String toString()
    {
        // One StringBuffer collects every line and is turned into a single String at the end; each
        // append returns the same buffer, which is what lets the calls chain.
        StringBuffer str = new StringBuffer();

        str.append("===============================================\n");
        str.append(" Cm_Level3_SS\n");

        // Each value other than the community strings and passwords is read through its getter,
        // so a subclass that overrides such a getter changes what is printed here.
        str.append(" >>> level1_id         -->   ").append(getLevel1Id()).append("\n");
        // Only the first field line carries the >>> marker; the others are indented to the same
        // width so the arrows line up in one column.
        str.append("     level2_id         -->   ").append(getLevel2Id()).append("\n");
        str.append("     level3_id         -->   ").append(getLevel3Id()).append("\n");
        str.append("     protocol_type     -->   ").append(getProtocolType()).append("\n");
        str.append("     avail_state       -->   ").append(getAvailState()).append("\n");
        str.append("     ip_addr_1         -->   ").append(getIpAddr1()).append("\n");
        str.append("     ip_addr_2         -->   ").append(getIpAddr2()).append("\n");
        str.append("     ping_state_1      -->   ").append(getPingState1()).append("\n");
        str.append("     ping_state_2      -->   ").append(getPingState2()).append("\n");
        str.append("     dual_state        -->   ").append(getDualState()).append("\n");
        str.append("     switch_over       -->   ").append(getSwitchOver()).append("\n");
        str.append("     init_state        -->   ").append(getInitState()).append("\n");
        str.append("     usage_state       -->   ").append(getUsageState()).append("\n");
        str.append("     vendor_name       -->   ").append(getVendorName()).append("\n");
        str.append("     snmp_admin_state  -->   ").append(getSnmpAdminState()).append("\n");
        str.append("     snmp_conn_state   -->   ").append(getSnmpConnState()).append("\n");
        str.append("     mib_name          -->   ").append(getMibName()).append("\n");
        str.append("     retry_cnt         -->   ").append(getRetryCnt()).append("\n");
        str.append("     timeout           -->   ").append(getTimeout()).append("\n");
        str.append("     snmp_port         -->   ").append(getSnmpPort()).append("\n");
        str.append("     snmp_version      -->   ").append(getSnmpVersion()).append("\n");
        // These two lines print a fixed six-asterisk mask for get_community and set_community
        // whatever the stored value is, even null or "N/A".
        str.append("     get_community     -->   ").append("******").append("\n");
        str.append("     set_community     -->   ").append("******").append("\n");
        str.append("     snmp_reserve_str  -->   ").append(getSnmpReserveStr()).append("\n");
        str.append("     tl1_admin_state   -->   ").append(getTl1AdminState()).append("\n");
        str.append("     tl1_conn_state    -->   ").append(getTl1ConnState()).append("\n");
        str.append("     encoding_type     -->   ").append(getEncodingType()).append("\n");
        // login_id is printed as stored, while the passwd line just below it prints the mask; the
        // same split holds for login_id2 and passwd2.
        str.append("     login_id          -->   ").append(getLoginId()).append("\n");
        str.append("     passwd            -->   ").append("******").append("\n");
        str.append("     tl1_port          -->   ").append(getTl1Port()).append("\n");
        str.append("     hello_cmd         -->   ").append(getHelloCmd()).append("\n");
        str.append("     login_prompt      -->   ").append(getLoginPrompt()).append("\n");
        str.append("     passwd_prompt     -->   ").append(getPasswdPrompt()).append("\n");
        str.append("     tl1_reserve_str   -->   ").append(getTl1ReserveStr()).append("\n");
        str.append("     login_id2         -->   ").append(getLoginId2()).append("\n");
        str.append("     passwd2           -->   ").append("******").append("\n");
        str.append("     login2_prompt     -->   ").append(getLogin2Prompt()).append("\n");
        str.append("     passwd2_prompt    -->   ").append(getPasswd2Prompt()).append("\n");
        str.append("     input_prompt      -->   ").append(getInputPrompt()).append("\n");

        // Common_Head's text follows this class's fields and comes before the closing rule, so a
        // fresh object prints: header, 39 field lines (35 showing -1 or N/A and 4 showing the
        // mask), the Common_Head text, then the rule.
        str.append(super.toString());
        str.append("===============================================\n");

        return str.toString();
    }
}
