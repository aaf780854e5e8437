// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpIpAddress (only the members
// this project calls), over SNMP4J's IpAddress; prints as a bare dotted address.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.IpAddress;

import java.net.InetAddress;

public class SnmpIpAddress extends SnmpDataType {
    public SnmpIpAddress(InetAddress address) {
        super(new IpAddress(address));
    }

    public InetAddress toInetAddress() {
        return ((IpAddress) var).getInetAddress();
    }

    public String toString() {
        return toInetAddress().getHostAddress();
    }
}
