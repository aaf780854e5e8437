// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpOctetString (only the
// members this project calls), over SNMP4J's OctetString.
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

public class SnmpOctetString extends SnmpDataType {
    public SnmpOctetString(byte[] value) {
        super(new OctetString(value));
    }

    SnmpOctetString(Variable var) {
        super(var);
    }

    public byte[] getValue() {
        return ((OctetString) var).getValue();
    }
}
