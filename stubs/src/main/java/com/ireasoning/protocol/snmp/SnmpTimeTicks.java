// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpTimeTicks (only the members this
// project calls), over SNMP4J's TimeTicks.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.TimeTicks;

public class SnmpTimeTicks extends SnmpUInt {
    public SnmpTimeTicks(long value) {
        super(new TimeTicks(value));
    }
}
