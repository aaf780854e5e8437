/*
 * Flattens an SNMP message into a map keyed by fixed upper-case strings, resolving OIDs to MIB
 * names for a given element type and version. getMessage stores its inputs in fields, fills header
 * keys from either the V1-trap path or the generic PDU path, then adds five parallel vectors
 * describing the varbinds and returns the map. Each call replaces the fields, so one instance
 * serves one call at a time. A missing MIB entry aborts the call with MibNotFoundException.
 */
package com.samsung.nms.protocol.snmp.linear;

import com.ireasoning.protocol.snmp.SnmpCounter64;
import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpIpAddress;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpOctetString;
import com.ireasoning.protocol.snmp.SnmpOpaque;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpUInt;
import com.ireasoning.protocol.snmp.SnmpV1Trap;
import com.ireasoning.protocol.snmp.SnmpV2Notification;
import com.ireasoning.protocol.snmp.SnmpVarBind;
import com.ireasoning.protocol.snmp.VarBindContainer;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.message.snmp.SnmpError;
import com.samsung.nms.mib.MibModelHelper;
import com.samsung.nms.mib.MibNode;
import com.samsung.nms.mib.MibNotFoundException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HashFactory {
  private SnmpDataType m_dataType = null;

  private String       m_neType   = null;

  private String       m_neVersion = null;

  private Map          m_hash     = null;

  /**
   * Type -92 is read as an SnmpV1Trap; every other type is cast to SnmpPdu, so it must be one.
   */
  public Map getMessage(String neType, String neVersion, SnmpDataType dataType) throws Exception {
    this.m_dataType = dataType;
    this.m_neType = neType;
    this.m_neVersion = neVersion;
    this.m_hash = new HashMap();

    if (dataType.getType() == -92) {
      fromV1Trap();
    }
    else {
      fromSnmpPdu();
    }

    getVarBindList();

    return this.m_hash;
  }

  private void fromV1Trap() {
    SnmpV1Trap v1Trap = (SnmpV1Trap) this.m_dataType;

    this.m_hash.put("VERSION", new Integer(0));
    this.m_hash.put("COMMAND", new Integer(SnmpCommand.V1TRAP));

    // Unlike the PDU path, the address is stored here as its string form.
    this.m_hash.put("IPADDRESS", v1Trap.getIpAddress().toString());

    // The trap name is the generic-trap string and the specific code joined by an underscore, e.g.
    // generic string X with specific 5 gives X_5.
    String trapOidString = v1Trap.getGenericString() + "_"
            + v1Trap.getSpecific();

    this.m_hash.put("TRAP_OID", trapOidString);
  }

  private void fromSnmpPdu() throws Exception {
    SnmpPdu snmpPdu = (SnmpPdu) this.m_dataType;

    this.m_hash.put("VERSION", new Integer(snmpPdu.getVersion()));
    this.m_hash.put("IPADDRESS", snmpPdu.getIpAddress());
    this.m_hash.put("COMMUNITY", snmpPdu.getCommunity());

    // Extra keys depend on the command: -94 adds error status and index, -89 adds uptime and a
    // resolved trap name, -91 adds bulk parameters.
    if (snmpPdu.getCommand() == -94) {
      getResponse(snmpPdu); // extract information
    }
    else if (snmpPdu.getCommand() == -89) {
      getV2Trap((SnmpV2Notification) (Object) snmpPdu);
    }
    else if (snmpPdu.getCommand() == -91) {
      getBulk(snmpPdu);
    }

    this.m_hash.put("COMMAND", new Integer(snmpPdu.getCommand()));
  }

  private void getResponse(SnmpPdu snmpPdu) {
    this.m_hash.put("ERROR_STATUS", new Integer(snmpPdu.getErrorStatus()));
    this.m_hash.put("ERROR_INDEX", new Integer(snmpPdu.getErrorIndex()));
  }

  private void getBulk(SnmpPdu snmpPdu) {
    this.m_hash.put("NON_REPEAT", new Integer(snmpPdu.getNonRepeaters()));
    this.m_hash.put("MAX_REPEAT", new Integer(snmpPdu.getMaxRepetitions()));
  }

  private void getV2Trap(SnmpV2Notification noti) throws Exception {
    this.m_hash.put("SYS_UP_TIME", noti.getSysUpTimeString());

    // Get the name of the trap OID
    String trapOidString = noti.getSnmpTrapOID().toString().substring(1);

    MibNode mibNode = MibModelHelper.getByOID(this.m_neType, this.m_neVersion, trapOidString);

    if (mibNode == null) { throw new MibNotFoundException(this.m_neType, this.m_neVersion,
            trapOidString); }

    this.m_hash.put("TRAP_OID", mibNode.getName());
  }

  // =========================================
  // IMPORTANT !!!!!!!!!!!!
  // =========================================
  // >>>> If there is any error on MultiVarbind,
  // Store ONLY ONE ERROR_STATUS & ERROR_INDEX
  private void getVarBindList() throws Exception {

    // Both trap and PDU inputs must implement VarBindContainer. Element c of every vector below
    // describes varbind c, and any ERROR_STATUS or ERROR_INDEX put here replaces what getResponse
    // wrote.
    SnmpVarBind[] vbs = ((VarBindContainer) this.m_dataType).getVarBinds();

    // Storage
    Vector nameVector = new Vector();
    Vector typeVector = new Vector();
    Vector syntaxVector = new Vector();
    Vector indexVector = new Vector();
    Vector valueVector = new Vector();

    boolean isErrorOccured = false;

    for (int c = 0; c < vbs.length; c++) {
      SnmpVarBind vb = vbs[c];

      SnmpOID nameOID = vb.getName();

      SnmpDataType value = vb.getValue();
      String nameString = null;
      String indexString = null;

      // Get the name of OID and index
      String nameOIDString = nameOID.toString().substring(1);

      // The recursive lookup can return a node shorter than the varbind OID; the leftover
      // components become the index.
      MibNode mibNode = MibModelHelper.getByOID_recursively(this.m_neType, this.m_neVersion,
              nameOIDString);

      if (mibNode != null) {
        nameString = mibNode.getName();

        // Equal lengths mean the OID names the node itself, giving an empty index; otherwise, e.g.
        // node length 10 and OID length 12, the last two components form the index, with the first
        // character of their text dropped.
        if ((mibNode.getOidLength() == nameOID.getLength())) {
          indexString = "";
        }
        else {
          SnmpOID indexOID = nameOID.suboid(mibNode.getOidLength(), nameOID
                  .getLength());

          String tempIndexString = indexOID.toString();
          indexString = tempIndexString.substring(1);
        }
      }

      // nameString is set only when a node was found, so past this check mibNode is non-null for
      // the getSyntax call below.
      if (nameString == null) { throw new MibNotFoundException(this.m_neType,
              this.m_neVersion, nameOID.toString()); }

      // Get the syntax, type name, and value
      Object valueObject = null;

      // Every varbind must have a value, as its type is read without a null check; each case casts
      // to the matching library class and unwraps it.
      switch (vb.getValue().getType()) {
      case 2:
        valueObject = new Integer(
                ((SnmpInt) value).getValue());
        break;

      case 65:
      case 66:
      case 67:
        valueObject = new Long(
                ((SnmpUInt) value).getValue());
        break;

      case 64:
        valueObject = ((SnmpIpAddress) value).toInetAddress();
        break;

      case 68:
        valueObject = ((SnmpOpaque) value).getValue();
        break;

      case 4:
        valueObject = ((SnmpOctetString) value).getValue();
        break;

      case 6:
        valueObject = ((SnmpOID) value).getValue();
        break;

      case 70:
        valueObject = ((SnmpCounter64) value).getValue();
        break;

      // Only the first varbind of this type is recorded, with a 1-based index, e.g. hits at
      // positions 2 and 4 give ERROR_INDEX 2; its value entry stays null.
      case 129:
        // >>>> If there is any error on MultiVarbind,
        // Store ONLY ONE ERROR_STATUS & ERROR_INDEX
        if (!isErrorOccured) {
          this.m_hash.put("ERROR_STATUS", new Integer(SnmpError.NO_SUCH_INSTANCE));
          this.m_hash.put("ERROR_INDEX", new Integer(c + 1));

          isErrorOccured = true;
        }

        break;

      // Unhandled types are printed and still added to the vectors with a null value.
      default:
        System.err.println("Invalid Type="
                + vb.getValue().getType());
        break;
      }

      nameVector.add(nameString);
      typeVector.add(new Integer(vb.getValue().getType()));
      syntaxVector.add(mibNode.getSyntax());
      indexVector.add(indexString);
      valueVector.add(valueObject);
    }

    // Store the values into the HashMap
    this.m_hash.put("LINEAR_NAME", nameVector);
    this.m_hash.put("LINEAR_SYNTAX", syntaxVector);
    this.m_hash.put("LINEAR_TYPE", typeVector);
    this.m_hash.put("LINEAR_INDEX", indexVector);
    this.m_hash.put("LINEAR_VALUE", valueVector);
  }
}
