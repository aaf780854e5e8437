// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpPdu (only the members this
// project calls). Command codes are SNMP's PDU tags (-96 GET, -95 GETNEXT, -94 RESPONSE, -93 SET,
// -91 GETBULK, -89 V2 TRAP, ...), which SNMP4J's PDU uses too. Version: 1 = v1, 2 = v2c, 3 = v3.
package com.ireasoning.protocol.snmp;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.List;

public class SnmpPdu extends SnmpDataType implements VarBindContainer {
    private int command;
    private int version = 1;
    private String community;
    private String ipAddress;
    private int requestID;
    private int errorStatus;
    private int errorIndex;
    private int nonRepeaters;
    private int maxRepetitions;
    final List<SnmpVarBind> varBinds = new ArrayList<SnmpVarBind>();

    public SnmpPdu(int command) {
        super(null);
        this.command = command;
    }

    /** A PDU received from an agent or a trap sender. */
    SnmpPdu(PDU pdu, String ipAddress, String community, int version) {
        this(pdu.getType());
        this.ipAddress = ipAddress;
        this.community = community;
        this.version = version;
        this.requestID = pdu.getRequestID().getValue();
        this.errorStatus = pdu.getErrorStatus();
        this.errorIndex = pdu.getErrorIndex();
        if (pdu.getType() == PDU.GETBULK) {
            this.nonRepeaters = pdu.getNonRepeaters();
            this.maxRepetitions = pdu.getMaxRepetitions();
        }
        for (VariableBinding vb : pdu.getVariableBindings()) {
            varBinds.add(SnmpVarBind.of(vb));
        }
    }

    /** Fills an SNMP4J PDU with this one's command, bulk fields and variable bindings. */
    PDU fill(PDU pdu) {
        pdu.setType(command);
        if (command == PDU.GETBULK) {
            pdu.setNonRepeaters(nonRepeaters);
            pdu.setMaxRepetitions(maxRepetitions);
        }
        for (SnmpVarBind vb : varBinds) {
            pdu.add(vb.toSnmp4j());
        }
        return pdu;
    }

    public int getType() {
        return 320;
    }

    public String getTypeString() {
        return "PDU";
    }

    public String toString() {
        return "PDU[command=" + command + ", " + varBinds.size() + " varbinds]";
    }

    public int getCommand() {
        return command;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public int getErrorIndex() {
        return errorIndex;
    }

    public int getNonRepeaters() {
        return nonRepeaters;
    }

    public void setNonRepeaters(int nonRepeaters) {
        this.nonRepeaters = nonRepeaters;
    }

    public int getMaxRepetitions() {
        return maxRepetitions;
    }

    public void setMaxRepetitions(int maxRepetitions) {
        this.maxRepetitions = maxRepetitions;
    }

    public SnmpVarBind[] getVarBinds() {
        return varBinds.toArray(new SnmpVarBind[0]);
    }

    public int getVarBindCount() {
        return varBinds.size();
    }

    public void addVarBinds(SnmpVarBindList list) {
        varBinds.addAll(list.list);
    }
}
