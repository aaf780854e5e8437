/*
 * Shared protocol names and status codes, plus the contract every checker follows: probe a target,
 * record its results, and report whether it is alive.
 */
package com.samsung.nms.mf.netmon;

public interface ProtocolChecker {

    String COMPOUND = "COMPOUND";
    String SNMP = "SNMP";
    String PROP = "PROP";
    String TL1 = "TL1";
    String CORBA = "CORBA";
    String ICMP = "ICMP";

    Integer ALIVE = new Integer(0);
    Integer DOWN = new Integer(1);

    int LINK_UP = 0;
    int LINK_DOWN = 1;

    int CONNECT = 2;
    int DISCONNECT = 3;

    public boolean isAlive(Target target);

    public String getProtocolType();
}
