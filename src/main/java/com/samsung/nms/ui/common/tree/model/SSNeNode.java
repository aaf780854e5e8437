/*
 * Holds a network element's connection, SNMP, TL1 and site attributes on top of NeNode, and turns
 * its connection and ping states into the operational status the tree shows. The SNMP connection,
 * TL1 connection and first ping setters each call setNeState, which ORs the chosen ping state with
 * the protocol's connection state into availState and passes it to setOperStatus. setConnState
 * instead pushes connState straight to setOperStatus. Most String overloads parse with
 * Integer.parseInt and, on bad input, print the stack trace and keep the previous value. copy
 * takes most fields from another node after the superclass copy.
 */
package com.samsung.nms.ui.common.tree.model;

public class SSNeNode extends NeNode {
    String IP_FN = "";
    /**
     * Starts at 1; SSTreeRenderer shows index-5 icon for "OS7x" nodes while this stays non-zero.
     */
    int initState = 1;
    int connState = 0;
    String vendorName = "";
    String getCommunity = "";
    String setCommunity = "";
    int snmpVersion = 0;
    int snmpPort = 0;
    /**
     * Combined with the ping state by setNeState only when protocolType is "SNMP".
     */
    int snmpConnState = 0;
    String mpSWVersion = "";
    String agentVersion = "";
    String usn = "";
    String sysCountry = "";
    String sysCountryCode = "";
    String sysAreaCode = "";
    int sysCoding = 0;
    String pipVer = "";
    int trapPort = 0;
    /**
     * Combined with the ping state by setNeState only when protocolType is "TL1".
     */
    int tl1ConnState = 0;
    String loginId = "";
    String passWd = "";
    int tl1Port = 0;
    boolean firstInit = true;
    String siteName = "";
    String trapServerIP = "";

    public SSNeNode() {
        this.initValue();
    }

    public SSNeNode(int id) {
        super(id);
        this.initValue();
    }

    public SSNeNode(int id, String alias) {
        super(id, alias);
        this.initValue();
    }

    /**
     * Shared by all three constructors: resets the inherited availState and both ping states to 0
     * and marks the node expandable so the tree may open it.
     */
    private void initValue() {
        availState = 0;
        pingState1 = 0;
        pingState2 = 0;

        this.setExpandable(true);
    }

    public String getIP_FN() {
        return IP_FN;
    }

    public void setIP_FN(String ip_fn) {
        IP_FN = ip_fn;
    }

    public int getInitState() {
        return initState;
    }

    public void setInitState(int initState) {
        this.initState = initState;
    }

    /**
     * A value such as "abc" or null fails to parse, is printed, and leaves initState unchanged;
     * "3" sets it to 3.
     */
    public void setInitState(String initState) {
        try {
            this.initState = Integer.parseInt(initState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFirstInit() {
        return firstInit;
    }

    public void setFirstInit(boolean firstInit) {
        this.firstInit = firstInit;
    }

    public int getConnState() {
        return connState;
    }

    /**
     * connState goes to the operational status directly, without the ping combination; a later
     * SNMP, TL1 or ping setter replaces the status with the combined value.
     */
    public void setConnState(int connState) {
        this.connState = connState;
        this.setOperStatus(this.connState);
    }

    /**
     * setOperStatus runs only after a successful parse, so bad input changes neither connState nor
     * the status.
     */
    public void setConnState(String connState) {
        try {
            this.connState = Integer.parseInt(connState);
            this.setOperStatus(this.connState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getGetCommunity() {
        return getCommunity;
    }

    public void setGetCommunity(String getCommunity) {
        this.getCommunity = getCommunity;
    }

    public String getSetCommunity() {
        return setCommunity;
    }

    public void setSetCommunity(String setCommunity) {
        this.setCommunity = setCommunity;
    }

    public int getSnmpPort() {
        return snmpPort;
    }

    public void setSnmpPort(int snmpPort) {
        this.snmpPort = snmpPort;
    }

    public void setSnmpPort(String snmpPort) {
        try {
            this.snmpPort = Integer.parseInt(snmpPort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and writes the inherited version field.
     */
    public String getVER() {
        return version;
    }

    public void setVER(String Version) {
        this.version = Version;
    }

    public int getSnmpVersion() {
        return snmpVersion;
    }

    public void setSnmpVersion(int snmpVersion) {
        this.snmpVersion = snmpVersion;
    }

    public void setSnmpVersion(String snmpVersion) {
        try {
            this.snmpVersion = Integer.parseInt(snmpVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSnmpConnState() {
        return snmpConnState;
    }

    /**
     * Storing the new state and then recomputing keeps availState and the operational status in
     * step with it.
     */
    public void setSnmpConnState(int snmpConnState) {
        this.snmpConnState = snmpConnState;
        this.setNeState();
    }

    public void setSnmpConnState(String snmpConnState) {
        try {
            this.snmpConnState = Integer.parseInt(snmpConnState);
            this.setNeState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pingState2 is set in this class only by initValue; setNeState reads it instead of pingState1
     * when dualState is 2.
     */
    public void setPingState1(int pingState1) {
        this.pingState1 = pingState1;
        this.setNeState();
    }

    public void setPingState1(String pingState1) {
        try {
            this.pingState1 = Integer.parseInt(pingState1);
            this.setNeState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMpSwVersion() {
        return mpSWVersion;
    }

    public void setMpSwVersion(String mpSWVersion) {
        this.mpSWVersion = mpSWVersion;
    }

    public String getAgentVersion() {
        return agentVersion;
    }

    public void setAgentVersion(String agentVersion) {
        this.agentVersion = agentVersion;
    }

    public String getSysCountry() {
        return sysCountry;
    }

    public void setSysCountry(String country) {
        this.sysCountry = country;
    }

    public String getSysCountryCode() {
        return sysCountryCode;
    }

    public void setSysCountryCode(String countryCode) {
        this.sysCountryCode = countryCode;
    }

    public String getSysAreaCode() {
        return sysAreaCode;
    }

    public void setSysAreaCode(String areaCode) {
        this.sysAreaCode = areaCode;
    }

    public int getSysCoding() {
        return sysCoding;
    }

    public void setSysCoding(int coding) {
        this.sysCoding = coding;
    }

    public int getTrapPort() {
        return trapPort;
    }

    public void setTrapPort(int trapPort) {
        this.trapPort = trapPort;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPasswd() {
        return passWd;
    }

    public void setPasswd(String passWd) {
        this.passWd = passWd;
    }

    public int getTl1ConnState() {
        return tl1ConnState;
    }

    public void setTl1ConnState(int tl1ConnState) {
        this.tl1ConnState = tl1ConnState;
        this.setNeState();
    }

    public void setTl1ConnState(String tl1ConnState) {
        try {
            this.tl1ConnState = Integer.parseInt(tl1ConnState);
            this.setNeState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTl1Port() {
        return tl1Port;
    }

    public void setTl1Port(int tl1Port) {
        this.tl1Port = tl1Port;
    }

    /**
     * This overload parses without a catch, so a non-numeric value throws NumberFormatException to
     * the caller and tl1Port is unchanged.
     */
    public void setTl1Port(String tl1Port) {
        this.tl1Port = Integer.parseInt(tl1Port);
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    };

    public String getTrapServerIP() {
        return trapServerIP;
    }

    public void setTrapServerIP(String trapServerIP) {
        this.trapServerIP = trapServerIP;
    }

    /**
     * protocolType must be non-null before any setter that reaches here runs, since equals is
     * called on it. Example: dualState 1, pingState1 0, protocolType "SNMP", snmpConnState 1 gives
     * availState 0 | 1 = 1, then setOperStatus(1).
     */
    private void setNeState() {
        // snmpConnState(또는 tl1ConnState)와 ping 상태를 조합하여 최종 availState를 결정.
        int ping = 0;

        // dualState 2 selects the second ping result; every other value uses the first.
        if (dualState == 2) ping = pingState2;
        else ping = pingState1;

        // With OR, availState is 0 only when both the ping state and the connection state are 0;
        // for any other protocolType availState keeps its old value but is still pushed below.
        if (protocolType.equals("SNMP")) availState = ping | snmpConnState;
        else if (protocolType.equals("TL1")) availState = ping | tl1ConnState;

        this.setOperStatus(availState);
    }

    /**
     * Fields are assigned directly, so setNeState and setOperStatus are not re-run here; pipVer,
     * usn and firstInit keep this node's own values.
     */
    public void copy(SSNeNode node) {
        super.copy(node);
        IP_FN = node.getIP_FN();
        initState = node.getInitState();
        connState = node.getConnState();
        vendorName = node.getVendorName();
        getCommunity = node.getGetCommunity();
        setCommunity = node.getSetCommunity();

        snmpVersion = node.getSnmpVersion();
        snmpPort = node.getSnmpPort();
        snmpConnState = node.getSnmpConnState();
        mpSWVersion = node.getMpSwVersion();
        agentVersion = node.getAgentVersion();
        sysCountry = node.getSysCountry();
        sysCountryCode = node.getSysCountryCode();
        sysAreaCode = node.getSysAreaCode();
        sysCoding = node.getSysCoding();
        trapPort = node.getTrapPort();

        tl1ConnState = node.getTl1ConnState();
        loginId = node.getLoginId();
        passWd = node.getPasswd();
        tl1Port = node.getTl1Port();
        siteName = node.getSiteName();
        trapServerIP = node.getTrapServerIP();
        sysAlias = node.getSysAlias();
    }

    /**
     * Prints the superclass dump first, then this class's fields, to standard output.
     */
    public void debug() {
        super.debug();
        System.out.println("**********SSNeNode Debug******************************");
        System.out.println("sysAlias : " + this.getSysAlias());
        System.out.println("protocolType : " + this.protocolType);
        System.out.println("initState : " + initState);
        System.out.println("connState : " + connState);
        System.out.println("vendorName : " + vendorName);
        System.out.println("getCommunity : " + getCommunity);
        System.out.println("setCommunity : " + setCommunity);
        System.out.println("snmpVersion : " + snmpVersion);
        System.out.println("snmpPort : " + snmpPort);
        System.out.println("snmpConnState : " + snmpConnState);
        System.out.println("mpSWVersion : " + mpSWVersion);
        System.out.println("agentVersion : " + agentVersion);
        System.out.println("sysCountry : " + sysCountry);
        System.out.println("sysCountryCode : " + sysCountryCode);
        System.out.println("sysAreaCode : " + sysAreaCode);
        System.out.println("sysCoding : " + sysCoding);
        System.out.println("TrapPort : " + trapPort);
        System.out.println("availState : " + availState);
        System.out.println("siteName : " + siteName);
        System.out.println("trapServerIP : " + trapServerIP);
        System.out.println("****************************************");
    }

}
