// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpDataType (only the members
// this project calls). A value wraps the SNMP4J variable it stands for; the type codes are the
// SNMP tags (2 INTEGER, 4 OCTET STRING, 6 OID, 64 IpAddress, 65..70, 128..130 exceptions).
package com.ireasoning.protocol.snmp;

import com.ireasoning.protocol.Msg;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

import java.math.BigInteger;

public class SnmpDataType implements Msg {
    /** the SNMP4J value; null for PDUs and traps */
    Variable var;

    SnmpDataType(Variable var) {
        this.var = var;
    }

    public int getType() {
        return var.getSyntax();
    }

    public String getTypeString() {
        return var.getSyntaxString();
    }

    public String toString() {
        return var.toString();
    }

    /** The value class of this library for an SNMP4J variable. */
    static SnmpDataType of(Variable v) {
        switch (v.getSyntax()) {
        case 2: return new SnmpInt(((Integer32) v).getValue());
        case 4: return new SnmpOctetString(((OctetString) v).getValue());
        case 6: return new SnmpOID(((OID) v).getValue());
        case 64: return new SnmpIpAddress(((IpAddress) v).getInetAddress());
        case 65: return new SnmpCounter32(((Counter32) v).getValue());
        case 66: return new SnmpGauge32(((Gauge32) v).getValue());
        case 67: return new SnmpTimeTicks(((TimeTicks) v).getValue());
        case 68: return new SnmpOpaque(((Opaque) v).getValue());
        case 70: return new SnmpCounter64(new BigInteger(Long.toUnsignedString(((Counter64) v).getValue())));
        default: return new SnmpDataType(v); // NULL, noSuchObject, noSuchInstance, endOfMibView
        }
    }
}
