/*
 * Builds an outgoing SNMP request PDU from a request map keyed by strings such as COMMAND,
 * VERSION, COMMUNITY and IPADDRESS. The map also carries parallel LINEAR_NAME, LINEAR_TYPE,
 * LINEAR_INDEX and LINEAR_VALUE vectors. getMessage stores the map and the NE type and version in
 * fields, then runs the private steps in a fixed order, each filling part of the shared m_snmpPdu.
 * MIB names are resolved to OIDs through MibModelHelper using the stored NE type and version. GET,
 * GET_NEXT and GET_BULK get value-less varbinds, while other commands get typed values. All state
 * lives in fields reset by each getMessage call, so one instance should build one PDU at a time.
 */
package com.samsung.nms.protocol.snmp.linear;

import com.ireasoning.protocol.snmp.SnmpBits;
import com.ireasoning.protocol.snmp.SnmpCounter32;
import com.ireasoning.protocol.snmp.SnmpCounter64;
import com.ireasoning.protocol.snmp.SnmpDataType;
import com.ireasoning.protocol.snmp.SnmpGauge32;
import com.ireasoning.protocol.snmp.SnmpInt;
import com.ireasoning.protocol.snmp.SnmpIpAddress;
import com.ireasoning.protocol.snmp.SnmpOID;
import com.ireasoning.protocol.snmp.SnmpOctetString;
import com.ireasoning.protocol.snmp.SnmpOpaque;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpTimeTicks;
import com.ireasoning.protocol.snmp.SnmpVarBind;
import com.ireasoning.protocol.snmp.SnmpVarBindList;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.mib.MibModelHelper;
import com.samsung.nms.mib.MibNode;
import com.samsung.nms.mib.MibNotFoundException;
import com.samsung.nms.protocol.snmp.InvalidTypeException;
import com.samsung.nms.protocol.snmp.UnknownIpException;
import com.samsung.nms.protocol.snmp.ValueNotFoundException;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Map;
import java.util.Vector;

public class SnmpFactory
{

  /**
   * Request map from the latest getMessage call; every step reads its keys from here.
   */
  private Map m_hash;

  private SnmpPdu m_snmpPdu;

  /**
   * Command code placed in the PDU after any GET_TABLE rewrite; getVarBindList branches on this
   * value, not on the raw COMMAND entry.
   */
  private int m_cmd;

  private SnmpVarBindList m_vblist;

  private String m_neType;

  private String m_neVersion;

  public SnmpFactory()
  {
  }

  /**
   * The order matters: getCommand must run first because it creates m_snmpPdu, which every later
   * step writes into, and getVarBindList runs last because it needs m_cmd.
   */
  public SnmpPdu getMessage(String neType, String neVersion, Map hash) throws Exception
  {
    m_hash = hash;
    
    // for MIB
    m_neType = neType;
    m_neVersion = neVersion;
    
    getCommand();
    getVersion();
    getCommunity();
    getIpAddress();
    getVarBindList();
    return m_snmpPdu;
  }

  private void getCommand() throws Exception
  {
    // A missing COMMAND entry makes intValue throw a NullPointerException, so COMMAND is required.
    Integer command = (Integer) m_hash.get("COMMAND");
    m_cmd = command.intValue();
    // -1 is sent as a GETBULK request
    if (m_cmd == SnmpCommand.GET_TABLE)
    {
      // GET_TABLE is sent with command code -91, which UnknownIpTrapFactory reads back as getbulk.
      m_cmd = -91;
    } 
    m_snmpPdu = new SnmpPdu(m_cmd);

    if (m_cmd == SnmpCommand.GET_BULK)
    {
      // For GET_BULK both MAX_REPEAT and NON_REPEAT are required; a missing entry throws when
      // intValue is called on null.
      Integer maxRepeat = (Integer) m_hash.get("MAX_REPEAT");
      m_snmpPdu.setMaxRepetitions(maxRepeat.intValue());

      Integer nonRepeat = (Integer) m_hash.get("NON_REPEAT");
      m_snmpPdu.setNonRepeaters(nonRepeat.intValue());
    }
  }

  private void getVersion() throws Exception
  {
    Integer version = (Integer) m_hash.get("VERSION");
    
    // Without VERSION the PDU keeps whatever version SnmpPdu was created with.
    if (version != null)
      m_snmpPdu.setVersion(version.intValue());
  }

  private void getIpAddress() throws Exception
  {
    String ipAddress = (String) m_hash.get("IPADDRESS");

    InetAddress targetAddress = null;
    try
    {
      // A name that cannot be resolved is rejected like a loopback target.
      targetAddress = InetAddress.getByName(ipAddress);
    } catch (Exception e)
    {
      throw new UnknownIpException("SnmpKey.IP_ADDRESS is invalid!");
    }
    
    // InetAddress.getByName(null) returns the loopback address, so a target equal to it is
    // refused; a missing IPADDRESS entry also resolves to loopback and is refused the same way.
    InetAddress localAddress = InetAddress.getByName(null);

    if (localAddress.equals(targetAddress))
    {
      throw new UnknownIpException("SnmpKey.IP_ADDRESS is invalid!");
    }

    // The given string, not the resolved address, is stored, and SnmpSap later opens its session
    // with this value.
    m_snmpPdu.setIpAddress(ipAddress);
  }

  private void getCommunity() throws Exception
  {
    // A missing COMMUNITY entry is passed on as null.
    m_snmpPdu.setCommunity((String) m_hash.get("COMMUNITY"));
  }

  private void getVarBindList() throws Exception
  {
    m_vblist = new SnmpVarBindList();
    Vector nameVector = (Vector) m_hash.get("LINEAR_NAME");
    Vector typeVector = (Vector) m_hash.get("LINEAR_TYPE");//Type
    Vector indexVector = (Vector) m_hash.get("LINEAR_INDEX");//Index
    
    // A missing name list becomes one empty string, so the loop still adds one varbind.
    // A missing index list becomes one empty string per name.
    // A given index list must be at least as long as the name list, or get(i) throws.
    if (indexVector == null)
    {
      indexVector = new Vector(1);
      indexVector.add("");
      for (int n = 1; nameVector != null && n < nameVector.size(); n++)
        indexVector.add("");
    }

    if (nameVector == null)
    {
      nameVector = new Vector(1);
      nameVector.add("");
    }
    
    // Name i is paired with index i, and for other commands with type i and value i; for example,
    // names [a, b] with no index list use the indexes ["", ""].
    for (int i = 0; i < nameVector.size(); i++)
    {
      Object nameKey = nameVector.get(i);
      Object indexKey = indexVector.get(i);

      // GETNEXT, GETBULK and GET carry no values
      if(m_cmd == SnmpCommand.GET_NEXT || m_cmd == SnmpCommand.GET_BULK  || 
        m_cmd == SnmpCommand.GET)
      {
        addGetVarBind(nameKey.toString(), indexKey.toString());
      } else
      {
        Integer type = null;
        if (typeVector != null)
        {
          // When LINEAR_TYPE is absent, type stays null and addSetVarBind takes the encoding type
          // from the MIB node.
          type = (Integer)typeVector.get(i);
        }
        try
        {
          Vector valueVector = (Vector)m_hash.get("LINEAR_VALUE");
          Object value = null;
          if (valueVector == null)
          {
            throw new ValueNotFoundException("LINEAR_VALUE");
          } else
          {

            // LINEAR_VALUE must have an entry for every name position, or get(i) throws.
            value = valueVector.get(i);
          }
          addSetVarBind(nameKey.toString(), indexKey.toString(), type, value);
        } catch (ClassCastException cce)
        {
          // A value whose Java class does not fit the chosen type fails its cast in addSetVarBind
          // and is reported as an InvalidTypeException for that name and type.
          throw new InvalidTypeException(nameKey.toString(), type);
        }

      }
    } // end of for statement
    // Varbinds are added only after the loop, so an exception on any name leaves the PDU with
    // none.
    m_snmpPdu.addVarBinds(m_vblist);
  }

  private void addGetVarBind(String name, String index) throws Exception
  {
    MibNode mibNode = MibModelHelper.getByName(m_neType,
        m_neVersion, name);

    if (mibNode == null)
    {
      throw new MibNotFoundException(m_neType, m_neVersion, name);
    }

    SnmpOID oid = new SnmpOID(mibNode.getOID());
    
    // An empty index leaves the node's OID unchanged; otherwise the index is appended, so OID
    // 1.3.6.1.2.1.1.5 with index "0" gives 1.3.6.1.2.1.1.5.0.
    if(index.length() != 0)
      oid.append(index);

    // create VarBind
    SnmpVarBind vb = new SnmpVarBind(oid);
    m_vblist.add(vb);
  }

  private void addSetVarBind(String name, String index, 
      Integer type, Object value)
      throws Exception
  {
    
    MibNode mibNode = MibModelHelper.getByName(m_neType,
        m_neVersion, name);

    if (mibNode == null)
    {
      throw new MibNotFoundException(m_neType, m_neVersion, name);
    }

    // The index is joined with a dot, so OID 1.3.6.1.2.1.2.2.1.7 with index "3" gives
    // 1.3.6.1.2.1.2.2.1.7.3.
    SnmpOID snmpOid = new SnmpOID(mibNode.getOID() + "." + index);
    if (type == null)
      type = new Integer(mibNode.getEncodingType());
    Object snmpValue = null;

    // The value's Java class must fit the case: Long for Counter32, Gauge32 and TimeTicks;
    // BigInteger for Counter64; InetAddress for IpAddress; Integer for Integer; int[] for OID; and
    // byte[] for OctetString, Bits and Opaque.
    switch (type.intValue())
    {
    case 65: // Counter32
        snmpValue = new SnmpCounter32(((Long) value).longValue());
        break;

      case 70: // Counter64
        snmpValue = new SnmpCounter64(((BigInteger) value));
        break;

      case 66: // Gauge32
        snmpValue = new SnmpGauge32(((Long) value).longValue());
        break;

      case 64: // IpAddress
        snmpValue = new SnmpIpAddress((InetAddress) value);
        break;

      case 2: // Integer
        snmpValue = new SnmpInt(((Integer) value).intValue());
        break;

      case 6: // OID
        snmpValue = new SnmpOID((int[]) value);
        break;

      case 4: // OctetString
        snmpValue = new SnmpOctetString((byte[]) value);
        break;

      case 67: // TimeTicks
        snmpValue = new SnmpTimeTicks(((Long) value).longValue());
        break;

      case 3: // Bits
        SnmpBits bits = new SnmpBits();
        bits.setValue((byte[]) value);
        snmpValue = bits;
        break;

      case 68: // Opaque
        snmpValue = new SnmpOpaque((byte[]) value);
        break;

      default:
        // An unknown code is logged and rejected, so no varbind is built for it.
        System.err.println("Unknown Type=" + type);
        throw new InvalidTypeException(name, type);
    }

    // create VarBind
    SnmpVarBind vb = new SnmpVarBind(snmpOid, (SnmpDataType) snmpValue);
    m_vblist.add(vb);
  }
}
