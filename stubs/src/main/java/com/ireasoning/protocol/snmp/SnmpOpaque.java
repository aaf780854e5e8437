// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpOpaque (only the members
// this project calls), over SNMP4J's Opaque.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Opaque;

public class SnmpOpaque extends SnmpOctetString {
    public SnmpOpaque(byte[] value) {
        super(new Opaque(value));
    }
}
