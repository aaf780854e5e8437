/*
 * Holds one managed node's identity and SNMP access settings: name, type, version, a numeric DN,
 * two IP addresses, an IP state, port, SNMP version and get/set community strings. NodeInfoFactory
 * builds these from database rows and indexes each one under both of its IP addresses. Callers
 * then read or change the fields through plain getters and setters. The DN can be set either as an
 * int array or parsed from a dot-separated string, and toString prints one labelled field per
 * line.
 */
package com.samsung.nms.node;

public class NodeInfo {
    
    private String m_name;
    private String m_type;
    private String m_version;
    /**
     * Numeric DN with one int per level; toString reads the first three entries, so it must hold
     * at least three.
     */
    private int[] m_dn;
    /**
     * Set only through the constructor and shown by toString; no accessor reads or changes it.
     */
    private Integer m_ipState;
    private String m_ip1;
    private String m_ip2;
    private Integer m_snmpPort;
    private Integer m_snmpVersion;
    private String m_getCommunity;
    private String m_setCommunity;

    public NodeInfo(String p_name, String p_type, String p_version, int[] p_dn,
                    Integer p_ipState, String p_ip1, String p_ip2,
                    Integer p_snmpPort, Integer p_snmpVersion,
                    String p_getCommunity, String p_setCommunity) {
        m_name = p_name;
        m_type = p_type;
        m_version = p_version;
        // Keeps the caller's array reference, so later changes to that array show through getDN.
        m_dn = p_dn;
        m_ipState = p_ipState;
        m_ip1 = p_ip1;
        m_ip2 = p_ip2;
        m_snmpPort = p_snmpPort;
        m_snmpVersion = p_snmpVersion;
        m_getCommunity = p_getCommunity;
        m_setCommunity = p_setCommunity;
    }

    public String getName() {
        return m_name;
    }
    
    public void setName(String p_name) {
        m_name = p_name;
    }

    public String getType() {
        return m_type;
    }

    public void setType(String p_type) {
        m_type = p_type;
    }

    public String getVersion() {
        return m_version;
    }

    public void setVersion(String p_version) {
        m_version = p_version;
    }

    public int[] getDN() {
        return m_dn;
    }

    public void setDN(int[] p_dn) {
        m_dn = p_dn;
    }

    public void setDN(String p_dn) {
        // Splits on a literal dot, which the regex needs escaped; for example "1.2.3" gives [1, 2,
        // 3]. Trailing empty pieces are dropped, so "1.2." gives [1, 2]. An empty or non-numeric
        // piece makes parseInt throw NumberFormatException and leaves m_dn unchanged.
        String[] strArray = p_dn.split("\\.");
        int[] intArray = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            intArray[i] = Integer.parseInt(strArray[i]);
        }
        m_dn = intArray;
    }

    public String getIpAddress1() {
        return m_ip1;
    }

    public void setIpAddress1(String p_ip1) {
        m_ip1 = p_ip1;
    }

    public String getIpAddress2() {
        return m_ip2;
    }

    public void setIpAddress2(String p_ip2) {
        m_ip2 = p_ip2;
    }

    public String getGetCommunity() {
        return m_getCommunity;
    }

    public void setGetCommunity(String p_getCommunity) {
        m_getCommunity = p_getCommunity;
    }

    public String getSetCommunity() {
        return m_setCommunity;
    }

    public void setSetCommunity(String p_setCommunity) {
        m_setCommunity = p_setCommunity;
    }

    public Integer getSnmpPort() {
        return m_snmpPort;
    }

    public void setSnmpPort(Integer p_snmpPort) {
        m_snmpPort = p_snmpPort;
    }

    public Integer getSnmpVersion() {
        return m_snmpVersion;
    }

    public void setSnmpVersion(Integer p_snmpVersion) {
        m_snmpVersion = p_snmpVersion;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("NAME : " + m_name + "\n");
        sb.append("TYPE : " + m_type + "\n");
        sb.append("VERSION : " + m_version + "\n");
        // Expects m_dn to be non-null with at least three entries; a null or shorter array throws
        // instead of returning a string.
        sb.append("DN : " + m_dn[0] + "." + m_dn[1] + "." + m_dn[2] + "\n");
        sb.append("IP STATE : " + m_ipState + "\n");
        sb.append("IP1  : " + m_ip1 + "\n");
        sb.append("IP2  : " + m_ip2 + "\n");
        sb.append("SNMP PORT : " + m_snmpPort + "\n");
        sb.append("SNMP_VERSION  : " + m_snmpVersion + "\n");
        sb.append("GET COMMUNITY : " + m_getCommunity + "\n");
        sb.append("SET COMMUNITY : " + m_setCommunity);
        return sb.toString();
    }
}
