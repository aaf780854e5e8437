/*
 * Turns a received SNMP message, either a v1 trap or a PDU such as a response, v2 trap or bulk
 * request, into a map. The map uses the same keys as the request side, such as VERSION, COMMAND,
 * IPADDRESS, COMMUNITY and the LINEAR_NAME, LINEAR_TYPE and LINEAR_VALUE vectors. getMessage picks
 * a header builder by message type, then always extracts the varbinds, and both steps write into
 * the shared m_hash. Trap OIDs are looked up in the MIB with no NE type or version. Varbind names
 * stay numeric OID strings rather than MIB names.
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
import com.samsung.nms.mib.MibModelHelper;
import com.samsung.nms.mib.MibNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class UnknownIpTrapFactory
{

  private SnmpDataType m_dataType;

  private Map m_hash;

  /**
   * Each call starts a new map, so a returned map is not touched by later calls. dataType must
   * also be a VarBindContainer, or getVarBindList fails its cast.
   */
  public Map getMessage(SnmpDataType dataType) throws Exception
  {
    m_dataType = dataType;
    m_hash  = new HashMap();
    
    // -92 is an SNMPv1 trap
    if (dataType.getType() == -92)
      fromV1Trap();
    else
      fromSnmpPdu();

    getVarBindList();
    return m_hash;
  }

  private void fromV1Trap()
  {
    SnmpV1Trap v1Trap = (SnmpV1Trap) m_dataType;
    
    m_hash.put("VERSION", new Integer(0));
    m_hash.put("COMMAND", new Integer(SnmpCommand.V1TRAP));
    
    m_hash.put("IPADDRESS", v1Trap.getIpAddress().toString());
    m_hash.put("COMMUNITY", v1Trap.getCommunity());

    // The trap name joins the generic string and the specific code with an underscore, so a
    // generic string G and specific code 3 give G_3.
    String v2Trap1Oid = v1Trap.getGenericString() + "_"
        + v1Trap.getSpecific();

    // here v2Trap1Oid is 'ident' of MibNode, not OID String
    m_hash.put("TRAP_OID", v2Trap1Oid);
  }
  
  private void fromSnmpPdu() throws Exception
  { 
    SnmpPdu snmpPdu = (SnmpPdu) m_dataType;
    m_hash.put("VERSION", new Integer(snmpPdu.getVersion()));
    
    m_hash.put("IPADDRESS", snmpPdu.getIpAddress());
    m_hash.put("COMMUNITY", snmpPdu.getCommunity());

    // -94 response, -89 v2 trap, -91 getbulk
    if (snmpPdu.getCommand() == -94)
    {
      getResponse(snmpPdu);
    }
    else if (snmpPdu.getCommand() == -89)
    {
      getV2Trap((SnmpV2Notification)snmpPdu);
    }
    else if (snmpPdu.getCommand() == -91)
    {
      getBulk(snmpPdu);
    }

    // COMMAND is set for every PDU, including command codes that no branch handles; those get only
    // the common header keys.
    m_hash.put("COMMAND", new Integer(snmpPdu.getCommand()));
  }
  
  private void getResponse(SnmpPdu snmpPdu)
  {
    m_hash.put("ERROR_STATUS", new Integer(snmpPdu.getErrorStatus()));
    m_hash.put("ERROR_INDEX", new Integer(snmpPdu.getErrorIndex()));
  }

  private void getBulk(SnmpPdu snmpPdu)
  {
    m_hash.put("NON_REPEAT", new Integer(snmpPdu.getNonRepeaters()));
    m_hash.put("MAX_REPEAT", new Integer(snmpPdu.getMaxRepetitions()));
  }

  private void getV2Trap(SnmpV2Notification noti) throws Exception
  {
    m_hash.put("SYS_UP_TIME", noti.getSysUpTimeString());

    String trapOidString = noti.getSnmpTrapOID().toString();

    // To delete "."
    trapOidString = trapOidString.substring(1);

    // The lookup passes null for both NE type and version.
    MibNode mibNode
        = MibModelHelper.getByOID(null,
        null, trapOidString);

    if (mibNode == null)
    {
      // With no MIB match, a name is built from the OID digits, so 1.3.6.1.4.1.9 becomes
      // snmpTrapOID_1_3_6_1_4_1_9.
      String trapName = "snmpTrapOID_" + trapOidString.replace('.', '_');
      m_hash.put("TRAP_OID", trapName);
    } else
    {
      // here TrapOIDString is 'ident' of MibNode, not OID String
      m_hash.put("TRAP_OID", mibNode.getName());
    }
  }

  private void getVarBindList() throws Exception
  {
    SnmpVarBind vbs[] =
        ((VarBindContainer)m_dataType).getVarBinds();

    Vector nameVector = new Vector();
    Vector typeVector = new Vector();
    Vector valueVector = new Vector();
    
    // The three vectors are filled in step, so entry i of each describes varbind i.
    for (int i = 0; i < vbs.length; i++)
    {
      SnmpVarBind vb = vbs[i];
      SnmpOID nameOID = vb.getName();
      SnmpDataType value = vb.getValue();

      String nameString = null;
      String nameOIDString = nameOID.toString();
      // The first character, the leading dot, is dropped as in getV2Trap, so the name is a numeric
      // OID string and not a MIB name.
      nameString= nameOIDString.substring(1);
      
      Object valueObject = null;
      switch (vb.getValue().getType())
      {
        // These three types share SnmpUInt and all become Long, which matches the casts in
        // SnmpFactory.addSetVarBind for the same codes.
        case 65: // Counter32
        case 66: // Gauge32
        case 67: // TimeTicks
          valueObject = new Long(((SnmpUInt) value).getValue());
          break;

        case 64: // IpAddress
          valueObject = ((SnmpIpAddress) value).toInetAddress();
          break;

        case 2: // Integer
          valueObject = new Integer(((SnmpInt) value).getValue());
          break;

        case 6: // OID
          valueObject = ((SnmpOID) value).getValue();
          break;
                
        case 4: // OctetString
          valueObject = ((SnmpOctetString) value).getValue();
          break;

        case 68: // Opaque
          valueObject = ((SnmpOpaque) value).getValue();
          break;

        case 70: // Counter64
          valueObject = ((SnmpCounter64) value).getValue();
          break;

        // Any other type code, such as 3 (Bits), still adds its name and type, but with a null
        // value.
        default:
          valueObject = null;
          System.err.println("NULL Type=" + vb.getValue().getType());
      }
      
      nameVector.add(nameString);
      typeVector.add(new Integer(vb.getValue().getType()));
      valueVector.add(valueObject);
    } // end of for statement

    m_hash.put("LINEAR_NAME", nameVector);
    m_hash.put("LINEAR_TYPE", typeVector);
    m_hash.put("LINEAR_VALUE", valueVector);
    
  }
}
