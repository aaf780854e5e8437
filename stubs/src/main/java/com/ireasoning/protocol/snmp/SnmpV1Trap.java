// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpV1Trap (only the members
// this project calls): a received SNMPv1 trap, read from SNMP4J's PDUv1.
package com.ireasoning.protocol.snmp;

import org.snmp4j.PDUv1;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.List;

public class SnmpV1Trap extends SnmpDataType implements VarBindContainer {
    private static final String[] GENERIC = { "coldStart", "warmStart", "linkDown", "linkUp",
            "authenticationFailure", "egpNeighborLoss", "enterpriseSpecific" };

    private final PDUv1 pdu;
    private final String community;
    private final List<SnmpVarBind> varBinds = new ArrayList<SnmpVarBind>();

    SnmpV1Trap(PDUv1 pdu, String community) {
        super(null);
        this.pdu = pdu;
        this.community = community;
        for (VariableBinding vb : pdu.getVariableBindings()) {
            varBinds.add(SnmpVarBind.of(vb));
        }
    }

    public int getType() {
        return -92;
    }

    public String getTypeString() {
        return "V1TRAP";
    }

    public String toString() {
        return pdu.toString();
    }

    /** The agent address the trap carries. */
    public SnmpIpAddress getIpAddress() {
        return new SnmpIpAddress(pdu.getAgentAddress().getInetAddress());
    }

    public String getCommunity() {
        return community;
    }

    public SnmpOID getEnterprise() {
        return new SnmpOID(pdu.getEnterprise().getValue());
    }

    public int getGeneric() {
        return pdu.getGenericTrap();
    }

    public String getGenericString() {
        int g = pdu.getGenericTrap();
        return g >= 0 && g < GENERIC.length ? GENERIC[g] : String.valueOf(g);
    }

    public int getSpecific() {
        return pdu.getSpecificTrap();
    }

    public long getTimestamp() {
        return pdu.getTimestamp();
    }

    public String getTimestampString() {
        return new TimeTicks(pdu.getTimestamp()).toString();
    }

    public SnmpVarBind[] getVarBinds() {
        return varBinds.toArray(new SnmpVarBind[0]);
    }
}
