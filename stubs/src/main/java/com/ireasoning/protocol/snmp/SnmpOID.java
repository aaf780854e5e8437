// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpOID (only the members this
// project calls), over SNMP4J's OID. Its text form starts with a "." (callers strip it).
package com.ireasoning.protocol.snmp;

import org.snmp4j.smi.OID;

public class SnmpOID extends SnmpDataType {
    public SnmpOID(String oid) {
        super(new OID(oid.startsWith(".") ? oid.substring(1) : oid));
    }

    public SnmpOID(int[] oid) {
        super(new OID(oid));
    }

    public void append(String suffix) {
        ((OID) var).append(suffix);
    }

    public int getLength() {
        return ((OID) var).size();
    }

    /** The arcs from index from (inclusive) to index to (exclusive). */
    public SnmpOID suboid(int from, int to) {
        return new SnmpOID(((OID) var).subOID(from, to).getValue());
    }

    public int[] getValue() {
        return ((OID) var).getValue();
    }

    public String toString() {
        return "." + ((OID) var).toDottedString();
    }
}
