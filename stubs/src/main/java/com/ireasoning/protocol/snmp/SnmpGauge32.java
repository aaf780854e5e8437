// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpGauge32 (only the members this
// project calls), over SNMP4J's Gauge32.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Gauge32;

public class SnmpGauge32 extends SnmpUInt {
    public SnmpGauge32(long value) {
        super(new Gauge32(value));
    }
}
