// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpCounter32 (only the members this
// project calls), over SNMP4J's Counter32.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Counter32;

public class SnmpCounter32 extends SnmpUInt {
    public SnmpCounter32(long value) {
        super(new Counter32(value));
    }
}
