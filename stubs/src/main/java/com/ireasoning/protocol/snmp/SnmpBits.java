// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpBits (only the members this
// project calls). BITS travel as an OCTET STRING; the project knows them by type code 3.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.OctetString;

public class SnmpBits extends SnmpOctetString {
    public SnmpBits() {
        super(new OctetString());
    }

    public void setValue(byte[] value) {
        ((OctetString) var).setValue(value);
    }

    public int getType() {
        return 3;
    }

    public String getTypeString() {
        return "BITS";
    }
}
