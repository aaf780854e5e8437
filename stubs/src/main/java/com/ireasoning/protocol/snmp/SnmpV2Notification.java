// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpV2Notification (only the
// members this project calls): a received SNMPv2c trap. Its variable bindings are those on the
// wire, sysUpTime.0 and snmpTrapOID.0 first.
package com.ireasoning.protocol.snmp;

import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class SnmpV2Notification extends SnmpPdu {
    private final TimeTicks sysUpTime;
    private final SnmpOID trapOID;

    SnmpV2Notification(PDU pdu, String ipAddress, String community, int version) {
        super(pdu, ipAddress, community, version);
        Variable upTime = pdu.getVariable(SnmpConstants.sysUpTime);
        Variable oid = pdu.getVariable(SnmpConstants.snmpTrapOID);
        sysUpTime = upTime instanceof TimeTicks ? (TimeTicks) upTime : new TimeTicks(0);
        trapOID = new SnmpOID(oid instanceof OID ? ((OID) oid).getValue() : new int[0]);
    }

    public int getType() {
        return -89;
    }

    public String getTypeString() {
        return "V2TRAP";
    }

    public SnmpOID getSnmpTrapOID() {
        return trapOID;
    }

    public String getSysUpTimeString() {
        return sysUpTime.toString();
    }
}
