/*
 * Builds multi-line, human-readable dumps of SNMP messages for logging. getString writes a TYPE
 * line, then picks one of three getDumpString overloads from the type code; each overload writes
 * its header fields and then delegates to the varbind overload, which appends one numbered block
 * per varbind. Types other than the three handled codes produce only the TYPE line, and a null
 * argument produces a single TYPE : NULL line. All methods are static and keep no state.
 */
package com.samsung.nms.protocol.snmp;

import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpV1Trap;
import com.ireasoning.protocol.snmp.SnmpV2Notification;
import com.ireasoning.protocol.snmp.SnmpVarBind;
import com.samsung.nms.message.snmp.SnmpCommand;

public class SnmpUtils {
    /**
     * Returns a dump whose first line gives the type code in hex, e.g. type 320 prints as 140,
     * followed by the library's type string.
     */
    public static String getString (SnmpDataType pdu) {
        StringBuffer sb = new StringBuffer(2048);

        if (pdu == null) {
            sb.append("TYPE       : NULL");
            return  sb.toString();
        }

        sb.append("TYPE       : "
                + Integer.toHexString(pdu.getType())
                + " [" + pdu.getTypeString() + "]\n");

        if (pdu.getType() == 320) { // SNMP Pdu
            sb.append(getDumpString((SnmpPdu)pdu));
        }
        else if (pdu.getType() == -92) { // V1 TRAP
            sb.append(getDumpString((SnmpV1Trap)pdu));
        }
        else if (pdu.getType() == -89) { // V2 TRAP
            sb.append(getDumpString((SnmpV2Notification)pdu));
        }

        return sb.toString();
    }

    private static String getDumpString (SnmpV2Notification trap) {
        StringBuffer sb = new StringBuffer(2048);

        sb.append("IPADDRESS  : " + trap.getIpAddress() + "\n");
        sb.append("COMMUNITY  : " + trap.getCommunity() + "\n");
        sb.append("REQUEST ID : " + trap.getRequestID() + "\n");

        sb.append( getDumpString(trap.getVarBinds()) );

        return sb.toString();
    }

    private static String getDumpString (SnmpV1Trap v1Trap) {
        StringBuffer sb = new StringBuffer(2048);

        sb.append("IPADDRESS  : " + v1Trap.getIpAddress() + "\n");
        sb.append("COMMUNITY  : " + v1Trap.getCommunity() + "\n");
        sb.append("ENTERPRISE : " + v1Trap.getEnterprise() + "\n");
        sb.append("GENERIC    : " + v1Trap.getGeneric() + " ["
                + v1Trap.getGenericString() + "]\n");
        sb.append("SPECIFIC   : " + v1Trap.getSpecific() + "\n");
        sb.append("TIMESTAMP  : " + v1Trap.getTimestamp() + " ["
                + v1Trap.getTimestampString() + "]\n");

        sb.append( getDumpString(v1Trap.getVarBinds()) );

        return sb.toString();
    }

    private static String getDumpString (SnmpPdu snmpPdu) {
        StringBuffer sb = new StringBuffer(2048);

        sb.append("IPADDRESS  : " + snmpPdu.getIpAddress() + "\n");
        sb.append("COMMUNITY  : " + snmpPdu.getCommunity() + "\n");
        sb.append("REQUEST ID : " + snmpPdu.getRequestID() + "\n");
        // The command is shown twice, as the name from getCommandString and as its raw value in
        // hex, so an unmapped command still shows its code.
        sb.append("COMMAND    :  [" + getCommandString(snmpPdu.getCommand())  + " ["
                + Integer.toHexString(snmpPdu.getCommand()) + "]\n");

        // Only some commands add extra fields: -94 adds error status and index, -91 adds
        // non-repeater and max-repetition counts, and -89 casts the PDU to SnmpV2Notification to
        // add uptime and trap OID.
        if (snmpPdu.getCommand() == -94) {
            sb.append("ERRORSTATUS: " + snmpPdu.getErrorStatus() + "\n");
            sb.append("ERROR INDEX: " + snmpPdu.getErrorIndex() + "\n");
        }
        else if (snmpPdu.getCommand() == -91) {
            sb.append("NON REPEAT : " + snmpPdu.getNonRepeaters() + "\n");
            sb.append("MAX REPEAT : " + snmpPdu.getMaxRepetitions() + "\n");
        }
        else if (snmpPdu.getCommand() == -89) {
            // Throws ClassCastException at runtime if the PDU object is not an SnmpV2Notification.
            SnmpV2Notification trap = (SnmpV2Notification) (Object) snmpPdu;
            sb.append("SYS UPTIME : " + trap.getSysUpTimeString() + "\n");
            sb.append("TRAP OID  : " + trap.getSnmpTrapOID() + "\n");
        }

        sb.append(getDumpString(snmpPdu.getVarBinds()));

        return sb.toString();
    }

    /**
     * Numbers varbinds from 1, e.g. the third prints as 3)VarBind = followed by its OID; vbs must
     * not be null, as its length is read directly.
     */
    private static String getDumpString (SnmpVarBind vbs[]) {
        StringBuffer sb = new StringBuffer(2048);

        for (int i = 0; i < vbs.length; i++) {
            SnmpVarBind vb = vbs[i];

            sb.append("" + (i + 1) + ")VarBind = " + vb.getName() + "\n");

            // A varbind without a value prints NULL = rather than failing on the type lookup.
            if (vb.getValue() == null) {
                sb.append("  NULL = \n");
            }
            else {
                sb.append("  " + vb.getValue().getTypeString() + " = "
                        + vb.getValue () + "\n");
            }
        }

        return sb.toString();
    }

    /**
     * Maps an SnmpCommand constant to its name, falling back to UNKNOWN for any value not listed.
     */
    private static String getCommandString(int command) {
        switch (command) {
        case SnmpCommand.GET:
            return "GET";

        case SnmpCommand.GET_NEXT:
            return "GET_NEXT";

        case SnmpCommand.GET_BULK:
            return "GET_BULK";

        case SnmpCommand.RESPONSE:
            return "RESPONSE";

        case SnmpCommand.SET:
            return "SET";

        case SnmpCommand.V1TRAP:
            return "V1TRAP";

        case SnmpCommand.V2TRAP:
            return "V2TRAP";

        case SnmpCommand.INFORM:
            return "INFORM";

        case SnmpCommand.REPORT:
            return "REPORT";
        }

        return "UNKNOWN";
    }
}
