// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpUInt (only the members this
// project calls): the unsigned 32-bit values Counter32, Gauge32 and TimeTicks.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.UnsignedInteger32;

public class SnmpUInt extends SnmpDataType {
    SnmpUInt(UnsignedInteger32 var) {
        super(var);
    }

    public long getValue() {
        return ((UnsignedInteger32) var).getValue();
    }
}
