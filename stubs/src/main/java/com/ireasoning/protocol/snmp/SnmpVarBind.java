// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpVarBind (only the members
// this project calls): an OID and its value (none in a request for reading).
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind {
    private final SnmpOID name;
    private final SnmpDataType value;

    public SnmpVarBind(SnmpOID name) {
        this(name, null);
    }

    public SnmpVarBind(SnmpOID name, SnmpDataType value) {
        this.name = name;
        this.value = value;
    }

    public SnmpOID getName() {
        return name;
    }

    public SnmpDataType getValue() {
        return value;
    }

    VariableBinding toSnmp4j() {
        return new VariableBinding((OID) name.var, value == null ? Null.instance : value.var);
    }

    static SnmpVarBind of(VariableBinding vb) {
        return new SnmpVarBind(new SnmpOID(vb.getOid().getValue()), SnmpDataType.of(vb.getVariable()));
    }
}
