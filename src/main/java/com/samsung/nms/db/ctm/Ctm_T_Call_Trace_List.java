/*
 * Holds one call trace list entry as a serializable value object: five strings (sys_alias,
 * mac_addr, nai, user_name, oper_user) and nine ints (type plus eight flag or traffic fields). The
 * fields are public. The camel-case setters and getters, such as setHoFlag for ho_flag, only
 * assign and return, with no range or null check. An instance is built either empty with sentinel
 * defaults or in one call with all fourteen values.
 */
package com.samsung.nms.db.ctm;

import java.io.Serializable;

public class Ctm_T_Call_Trace_List implements Serializable {
    public String sys_alias;
    public int    type;
    public String mac_addr;
    public String nai;
    public String user_name;
    public String oper_user;
    public int    basic_flag;
    public int    service_flag;
    public int    ho_flag;
    public int    auth_flag;
    public int    acc_flag;
    public int    acr_traffic;
    public int    ras_traffic;
    public int    ras_rf;

    /**
     * Strings default to "N/A" and every int to -1, so an unassigned int reads as -1 rather than
     * the Java default of 0.
     */
    public Ctm_T_Call_Trace_List() {
        this.sys_alias = "N/A";
        this.type = -1;
        this.mac_addr = "N/A";
        this.nai = "N/A";
        this.user_name = "N/A";
        this.oper_user = "N/A";
        this.basic_flag = -1;
        this.service_flag = -1;
        this.ho_flag = -1;
        this.auth_flag = -1;
        this.acc_flag = -1;
        this.acr_traffic = -1;
        this.ras_traffic = -1;
        this.ras_rf = -1;
    }

    /**
     * Takes fourteen positional arguments in field order. The eight trailing ints, basic_flag1
     * through ras_rf1, sit side by side, so a swap among them compiles without error. Values, null
     * strings included, are stored unchecked.
     */
    public Ctm_T_Call_Trace_List( String sys_alias1, int type1, String mac_addr1, String nai1,
                            String user_name1,String oper_user1, int basic_flag1, int service_flag1,
                            int ho_flag1, int auth_flag1, int acc_flag1, int acr_traffic1,
                            int ras_traffic1, int ras_rf1 ) {
        this.sys_alias = sys_alias1;
        this.type = type1;
        this.mac_addr = mac_addr1;
        this.nai = nai1;
        this.user_name = user_name1;
        this.oper_user = oper_user1;
        this.basic_flag = basic_flag1;
        this.service_flag = service_flag1;
        this.ho_flag = ho_flag1;
        this.auth_flag = auth_flag1;
        this.acc_flag = acc_flag1;
        this.acr_traffic = acr_traffic1;
        this.ras_traffic = ras_traffic1;
        this.ras_rf = ras_rf1;
    }

    /*
     * setter methods.
     */
    public void setSysAlias( String sys_alias1 ) {
        this.sys_alias = sys_alias1;
    }

    /**
     * Any int is kept as passed; no set of allowed type values is checked here.
     */
    public void setType( int type1 ) {
        this.type = type1;
    }
    public void setMacAddr( String mac_addr1 ) {
        this.mac_addr = mac_addr1;
    }
    public void setNai( String nai1 ) {
        this.nai = nai1;
    }
    public void setUserName( String user_name1 ) {
        this.user_name = user_name1;
    }
    public void setOperUser( String oper_user1 ) {
        this.oper_user = oper_user1;
    }
    /**
     * The flag setters accept any int, not only 0 or 1, so a value such as 2 or -1 is stored as
     * is.
     */
    public void setBasicFlag( int basic_flag1 ) {
        this.basic_flag = basic_flag1;
    }
    public void  setServiceFlag( int service_flag1 ) {
        this.service_flag = service_flag1;
    }
    public void  setHoFlag( int ho_flag1 ) {
        this.ho_flag = ho_flag1;
    }
    public void  setAuthFlag( int auth_flag1 ) {
        this.auth_flag = auth_flag1;
    }
    public void  setAccFlag( int acc_flag1 ){
        this.acc_flag = acc_flag1;
    }
    /**
     * The three traffic setters likewise store any int, including zero and negative values.
     */
    public void  setAcrTraffic( int acr_traffic1 ){
        this.acr_traffic = acr_traffic1;
    }
    public void  setRasTraffic( int ras_traffic1 ) {
        this.ras_traffic = ras_traffic1;
    }
    public void  setRasRf( int ras_rf1 ) {
        this.ras_rf = ras_rf1;
    }

    /*
     * getter methods.
     */
    public String getSysAlias(){
        // The getters return the fields directly, so a value assigned to a public field without
        // its setter is seen here too.
        return this.sys_alias;
    }
    public int getType ( ) {
        return this.type;
    }
    public String getMacAddr( ) {
        return this.mac_addr;
    }
    public String getNai( ) {
        return this.nai;
    }
    public String getUserName( ) {
        return this.user_name;
    }
    public String getOperUser( ) {
        return this.oper_user;
    }
    public int getBasicFlag( ) {
        return this.basic_flag;
    }
    public int  getServiceFlag( ) {
        return this.service_flag;
    }
    public int  getHoFlag( ) {
        return this.ho_flag;
    }
    public int  getAuthFlag( ) {
        return this.auth_flag;
    }
    public int  getAccFlag( ){
        return this.acc_flag;
    }
    public int  getAcrTraffic( ){
        return this.acr_traffic;
    }
    public int  getRasTraffic( ) {
        return this.ras_traffic;
    }
    public int  getRasRf( ) {
        return this.ras_rf;
    }
}
