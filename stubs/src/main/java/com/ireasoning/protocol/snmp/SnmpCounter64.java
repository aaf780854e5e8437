// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpCounter64 (only the members
// this project calls), over SNMP4J's Counter64.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Counter64;

import java.math.BigInteger;

public class SnmpCounter64 extends SnmpDataType {
    public SnmpCounter64(BigInteger value) {
        super(new Counter64(value.longValue()));
    }

    public BigInteger getValue() {
        return new BigInteger(Long.toUnsignedString(((Counter64) var).getValue()));
    }
}
