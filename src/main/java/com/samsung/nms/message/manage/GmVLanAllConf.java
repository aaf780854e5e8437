/*
 * Serializable record of one network element's configuration and live status: three level ids,
 * location, type, version, aliases, protocol, two IP addresses and a set of state integers. Beyond
 * plain accessors, the dual-state field decides which address and ping slot count as current. When
 * it equals B_ACTIVE, the second slot is used; otherwise the first is used. getNeDn joins the
 * level ids into a dotted string, and toString builds a one-line summary.
 */
package com.samsung.nms.message.manage;

import java.io.Serializable;

public class GmVLanAllConf implements Serializable {
	
    /**
     * These codes are final instance fields rather than static ones, so outside code reads them
     * through an object. Values repeat across groups: LOCK, ENABLE and CONNECT are all 0. A code
     * therefore means nothing unless you know which state field holds it.
     */
    public final int LOCK = 0;
    public final int UNLOCK = 1;
    public final int ENABLE = 0;
    public final int DISABLE = 1;
    public final int CONNECT = 0;
    public final int DISCONNECT = 1;
    /**
     * Of the dual-state codes, only B_ACTIVE (2) changes behaviour here. SINGLE_MODE, A_ACTIVE,
     * AB_ACTIVE and the default -1 all make getIpAddr, getPingState and setPingState use the first
     * address and ping slot.
     */
    public final int SINGLE_MODE = 0;
    public final int A_ACTIVE = 1;
    public final int B_ACTIVE = 2;
    public final int AB_ACTIVE = 3;
    public final int NOT_AUTO_SQITCH = 0;
    public final int AUTO_SWITCH = 1;

    /**
     * The three level ids form the dotted DN built by getNeDn.
     */
    public int        iLevel1Id;
    public int        iLevel2Id;
    public int        iLevel3Id;
    public String     zLloc;
    public String     zNeType;
    public String     zNeVersion;
    public String     zEmsAlias;
    public String     zDnAlias;
    public String     zProtocolType;
    public String     zIpAddr1;
    public String     zIpAddr2;
    public int        iAdminState;
    public int        iOperState;
    public int        iAvailState;
    public int        iPingState1;
    public int        iPingState2;
    /**
     * Read on every call by getIpAddr, getStandByIpAddr, getPingState and setPingState, so
     * changing it immediately switches which slot those methods use.
     */
    public int        iDualState;
    public int        iSwitchOver;
    public int        iSnmpState;
    public int        iTl1State;
    public int        iCorbaState;
    public int        iPropState;
    
    /**
     * Ids and states default to -1 and strings to "N/A", except zNeVersion, which starts as "v1".
     * With these defaults, getNeDn returns "-1.-1.-1".
     */
    public GmVLanAllConf() {
        iLevel1Id = -1;
        iLevel2Id = -1;
        iLevel3Id = -1;
        zLloc = "N/A";
        zNeType = "N/A";
        zNeVersion = "v1";
        zEmsAlias = "N/A";
        zDnAlias = "N/A";
        zProtocolType = "N/A";
        zIpAddr1 = "N/A";
        zIpAddr2 = "N/A";
        iAdminState = -1;
        iOperState = -1;
        iAvailState = -1;
        iPingState1 = -1;
        iPingState2 = -1;
        iDualState = -1;
        iSwitchOver = -1;
        iSnmpState = -1;
        iTl1State = -1;
        iCorbaState = -1;
        iPropState = -1;
    }
    
    /**
     * Sets every field except zEmsAlias, which stays null because this constructor does not assign
     * it. The version goes through setNeVersion, and this constructor applies no "v1" default, so
     * a null version leaves zNeVersion null.
     */
    public GmVLanAllConf(int p_level1_id, int p_level2_id, int p_level3_id, String p_lloc, String p_ne_type, String p_ne_version, String p_dn_alias, String p_protocol_type, String p_ip_addr1, String p_ip_addr2, int p_admin_state, int p_oper_state, int p_avail_state, int p_ping_state1, int p_ping_state2, int p_dual_state, int p_switch_over, int p_snmp_state, int p_tl1_state, int p_corba_state, int p_prop_state) {
        this.iLevel1Id = p_level1_id;
        this.iLevel2Id = p_level2_id;
        this.iLevel3Id = p_level3_id;
        this.zLloc = p_lloc;
        this.zNeType = p_ne_type;
        setNeVersion(p_ne_version);
        this.zDnAlias = p_dn_alias;
        this.zProtocolType = p_protocol_type;
        this.zIpAddr1 = p_ip_addr1;
        this.zIpAddr2 = p_ip_addr2;
        this.iAdminState = p_admin_state;
        this.iOperState = p_oper_state;
        this.iAvailState = p_avail_state;
        this.iPingState1 = p_ping_state1;
        this.iPingState2 = p_ping_state2;
        this.iDualState = p_dual_state;
        this.iSwitchOver = p_switch_over;
        this.iSnmpState = p_snmp_state;
        this.iTl1State = p_tl1_state;
        this.iCorbaState = p_corba_state;
        this.iPropState = p_prop_state;
    }

    /**
     * Joins the three level ids with dots. For example, ids 10, 2 and 35 give "10.2.35", and
     * negative ids keep their minus sign.
     */
    public String getNeDn() {
        return new StringBuffer().append(iLevel1Id).append(".").append(iLevel2Id).append(".").append(iLevel3Id).toString();
    }
    
    /**
     * From here on, each accessor reads or writes a single field with no checks.
     */
    public void setLevel1Id(int level1id) {
        this.iLevel1Id = level1id;
    }
    
    public int getLevel1Id() {
        return this.iLevel1Id;
    }
    
    public void setLevel2Id(int level2id) {
        this.iLevel2Id = level2id;
    }
    
    public int getLevel2Id() {
        return this.iLevel2Id;
    }
    
    public void setLevel3Id(int level3id) {
        this.iLevel3Id = level3id;
    }
    
    public int getLevel3Id() {
        return this.iLevel3Id;
    }
    
    public void setLloc(String lloc) {
        this.zLloc = lloc;
    }
    
    public String getLloc() {
        return this.zLloc;
    }
    
    public void setNeType(String netype) {
        this.zNeType = netype;
    }
    
    public String getNeType() {
        return this.zNeType;
    }
    
    public void setEmsAlias(String emsalias) {
        this.zEmsAlias = emsalias;
    }
    
    public String getEmsAlias() {
        return this.zEmsAlias;
    }
    
    public void setDnAlias(String dnalias) {
        this.zDnAlias = dnalias;
    }
    
    public String getDnAlias() {
        return this.zDnAlias;
    }
    
    public void setProtocolType(String protocoltype) {
        this.zProtocolType = protocoltype;
    }
    
    public String getProtocolType() {
        return this.zProtocolType;
    }
    
    public void setIpAddr1(String ipaddr1) {
        this.zIpAddr1 = ipaddr1;
    }
    
    public String getIpAddr1() {
        return this.zIpAddr1;
    }
    
    public void setIpAddr2(String ipaddr2) {
        this.zIpAddr2 = ipaddr2;
    }
    
    public String getIpAddr2() {
        return this.zIpAddr2;
    }
    
    public void setAdminState(int adminstate) {
        this.iAdminState = adminstate;
    }
    
    public int getAdminState() {
        return this.iAdminState;
    }
    
    public void setOperState(int operstate) {
        this.iOperState = operstate;
    }
    
    public int getOperState() {
        return this.iOperState;
    }
    
    public void setAvailState(int availstate) {
        this.iAvailState = availstate;
    }
    
    public int getAvailState() {
        return this.iAvailState;
    }
    
    public void setPingState1(int pingstate1) {
        this.iPingState1 = pingstate1;
    }
    
    public int getPingState1() {
        return this.iPingState1;
    }
    
    public void setPingState2(int pingstate2) {
        this.iPingState2 = pingstate2;
    }
    
    public int getPingState2() {
        return this.iPingState2;
    }
    
    public void setDualState(int dualstate) {
        this.iDualState = dualstate;
    }
    
    public int getDualState() {
        return this.iDualState;
    }
    
    public void setSwitchOver(int switchover) {
        this.iSwitchOver = switchover;
    }
    
    public int getSwitchOver() {
        return this.iSwitchOver;
    }
    
    public void setSnmpState(int snmpstate) {
        this.iSnmpState = snmpstate;
    }
    
    public int getSnmpState() {
        return this.iSnmpState;
    }
    
    public void setTl1State(int tl1state) {
        this.iTl1State = tl1state;
    }
    
    public int getTl1State() {
        return this.iTl1State;
    }
    
    public void setCorbaState(int corbastate) {
        this.iCorbaState = corbastate;
    }
    
    public int getCorbaState() {
        return this.iCorbaState;
    }
    
    public void setPropState(int propstate) {
        this.iPropState = propstate;
    }
    
    public int getPropState() {
        return this.iPropState;
    }

    /**
     * Returns the active address. With iDualState 2 (B_ACTIVE) this is zIpAddr2; with any other
     * value, including -1 or 3, it is zIpAddr1.
     */
    public String getIpAddr() {
        String aIpAddr;
        if (getDualState() == B_ACTIVE) {
            aIpAddr = getIpAddr2();
        } else {
            aIpAddr = getIpAddr1();
        }
        return aIpAddr;
    }
    
    /**
     * Mirrors getIpAddr: B_ACTIVE gives zIpAddr1 and any other value gives zIpAddr2, so the two
     * methods always read opposite slots.
     */
    public String getStandByIpAddr(){
        String aIpAddr;
        if (getDualState() == B_ACTIVE) {
            aIpAddr = getIpAddr1();
        } else {
            aIpAddr = getIpAddr2();
        }
        return aIpAddr;
    }
    
    /**
     * Ping state of the active side, chosen by the same B_ACTIVE test as getIpAddr.
     */
    public int getPingState() {
        int iState;
        if (getDualState() == B_ACTIVE) {
            iState = getPingState2();
        } else {
            iState = getPingState1();
        }
        return iState;
    }
    
    /**
     * Writes only the active side's ping slot, and the other slot keeps its old value. Update the
     * dual state first if it is changing, or the value lands in the wrong slot.
     */
    public void setPingState(int pingstate){
        if (getDualState() == B_ACTIVE) {
            setPingState2(pingstate);
        }else{
            setPingState1(pingstate);
        }
    }
    
    /**
     * Uses "/" between the ids and before the first address, and ":" elsewhere. Ping shows only
     * the active side via getPingState, and the "proc" label shows iPropState. zEmsAlias,
     * iSwitchOver, iCorbaState and the inactive ping slot are not included.
     */
    public String toString() {
        String sBuffer;
        sBuffer = "" + iLevel1Id + "/" + iLevel2Id + "/" + iLevel3Id + ":" + zLloc + ":" + zNeType + ":" + zNeVersion + ":" + zDnAlias + ":" + zProtocolType + "/" + zIpAddr1 + ":" + zIpAddr2 + ":ne_Admin=" + iAdminState + ":ne_Op=" + iOperState + ":ne_Avail=" + iAvailState + ":ne_Dual=" + iDualState + ":ping=" + getPingState() + ":snmp=" + iSnmpState + ":proc=" + iPropState + ":tl1=" + iTl1State;
        return sBuffer;
    }
    
    /**
     * Ignores null, so the current version is kept. An empty string is stored as given.
     */
    public void setNeVersion(String neVersion) {
        if(neVersion != null){
            this.zNeVersion = neVersion;
        }
    }
    
    public String getNeVersion()
    {
      return this.zNeVersion;
    }
}
