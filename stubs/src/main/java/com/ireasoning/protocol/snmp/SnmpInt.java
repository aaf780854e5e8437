// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpInt (only the members this
// project calls), over SNMP4J's Integer32.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Integer32;

public class SnmpInt extends SnmpDataType {
    public SnmpInt(int value) {
        super(new Integer32(value));
    }

    public int getValue() {
        return ((Integer32) var).getValue();
    }
}
