/*
 * Builds an outgoing SnmpPdu from a Map that uses the same keys HashFactory produces. getMessage
 * calls the steps in a fixed order. getCommand must come first because it creates m_snmpPdu and
 * sets m_cmd, which the later steps fill and read. getVarBindList crosses ROW_INDEX with
 * COLUMN_NAME, resolving each name through the MIB model into an OID, and attaches values only for
 * commands other than Get, GetNext and GetBulk.
 */
package com.samsung.nms.protocol.snmp.tabular;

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

public class SnmpFactory {
	private Map m_hash;
	private SnmpPdu m_snmpPdu;
	private int m_cmd;
	private SnmpVarBindList m_vblist;
	private String m_neType;
	private String m_neVersion;

	public SnmpPdu getMessage(String neType, String neVersion, Map hash)
			throws Exception {
		m_hash = hash;
		m_neType = neType;
		m_neVersion = neVersion;

		getCommand();
		getVersion();
		getCommunity();
		getIpAddress();
		getVarBindList();

		return m_snmpPdu;
	}

	private void getCommand() throws Exception {
		// COMMAND is required; if it is missing, intValue throws NullPointerException.
		Integer command = (Integer) m_hash.get("COMMAND");
		m_cmd = command.intValue();

		// -1 is sent as a GetBulk request
		if (m_cmd == SnmpCommand.GET_TABLE)
			m_cmd = -91;

		m_snmpPdu = new SnmpPdu(m_cmd);

		// GetBulk PDU
		if (m_cmd == SnmpCommand.GET_BULK) {
			Integer maxRepeat = (Integer) m_hash.get("MAX_REPEAT");
			if (maxRepeat == null)
				throw new Exception("MAX_REPEAT is invalid");
			m_snmpPdu.setMaxRepetitions(maxRepeat);

			Integer nonRepeat = (Integer) m_hash.get("NON_REPEAT");
			if (nonRepeat == null)
				throw new Exception("NON_REPEAT is invalid");
			m_snmpPdu.setNonRepeaters(nonRepeat);
		}
	}

	private void getVersion() throws Exception {
		Integer version = (Integer) m_hash.get("VERSION");
		// Version 1 is used when the map has no VERSION.
		if (version != null)
			m_snmpPdu.setVersion(version);
		else
			m_snmpPdu.setVersion(1);

	}

	private void getIpAddress() throws Exception {
		String ipAddress = (String) m_hash.get("IPADDRESS");

		InetAddress targetAddress = null;
		try {
			// getByName accepts host names as well as address literals, and any resolution failure
			// is reported as UnknownIpException.
			targetAddress = InetAddress.getByName(ipAddress);
		} catch (Exception e) {
			throw new UnknownIpException("SnmpKey.IP_ADDRESS is invalid!");
		}

		// getByName(null) returns the loopback address. A loopback target is rejected, and so is a
		// missing IPADDRESS, because null also resolves to loopback.
		InetAddress localAddress = InetAddress.getByName(null);

		if (localAddress.equals(targetAddress))
			throw new UnknownIpException("SnmpKey.IP_ADDRESS is invalid!");

		// The PDU keeps the caller's original string, not the resolved address.
		m_snmpPdu.setIpAddress(ipAddress);
	}

	private void getCommunity() throws Exception {
		m_snmpPdu.setCommunity((String) m_hash.get("COMMUNITY"));
	}

	private void getVarBindList() throws Exception {
		m_vblist = new SnmpVarBindList();

		// Vector<String>
		Vector nameVector = (Vector) m_hash.get("COLUMN_NAME");
		// Vector<Integer>
		Vector typeVector = (Vector) m_hash.get("COLUMN_TYPE");
		// Vector<String>
		Vector indexVector = (Vector) m_hash.get("ROW_INDEX");

		// for scalar
		if (indexVector == null) {
			indexVector = new Vector(1);
			indexVector.add("");
		}

		if (nameVector == null) {
			nameVector = new Vector(1);
			nameVector.add("");
		}

		// Rows form the outer loop, so bindings are ordered row by row; names [a, b] with indexes
		// [1, 2] give a.1, b.1, a.2, b.2.
		for (int i = 0; i < indexVector.size(); i++) {
			Object indexKey = indexVector.get(i);

			for (int n = 0; n < nameVector.size(); n++) {
				Object nameKey = nameVector.get(n);

				// Get, GetNext and GetBulk carry no values
				if (m_cmd == SnmpCommand.GET
						|| m_cmd == SnmpCommand.GET_NEXT
						|| m_cmd == SnmpCommand.GET_BULK) {

					addGetVarBind(nameKey.toString(), indexKey.toString());
				} else {
					// COLUMN_TYPE is optional; null makes addSetVarBind fall back to the MIB
					// node's encoding type.
					Integer type = null;
					if (typeVector != null) {
						type = (Integer) typeVector.get(n);
					}

					try {
						Vector valueVector = (Vector) m_hash.get(nameKey);
						if (valueVector == null)
							throw new ValueNotFoundException(nameKey.toString());

						// Each column's value list must hold at least as many entries as
						// ROW_INDEX, or Vector.get throws ArrayIndexOutOfBoundsException.
						Object value = valueVector.get(i);

						addSetVarBind(nameKey.toString(), indexKey.toString(),
								type, value);
					} catch (ClassCastException cce) {
						// Wrong value classes from the casts here or in addSetVarBind are reported
						// as InvalidTypeException for the column.
						throw new InvalidTypeException(nameKey.toString(), type);
					}
				}
			}
		}

		m_snmpPdu.addVarBinds(m_vblist);
	}

	private void addGetVarBind(String name, String index) throws Exception {
		MibNode mibNode = MibModelHelper.getByName(m_neType, m_neVersion, name);

		if (mibNode == null)
			throw new MibNotFoundException(m_neType, m_neVersion, name);

		SnmpOID oid = new SnmpOID(mibNode.getOID());
		// Read requests carry no value, and the index is appended only when non-empty.
		if (index.length() != 0)
			oid.append(index);// index="" means scalar

		SnmpVarBind vb = new SnmpVarBind(oid);
		m_vblist.add(vb);
	}

	private void addSetVarBind(String name, String index, Integer type,
			Object value) throws Exception {

		MibNode mibNode = MibModelHelper.getByName(m_neType, m_neVersion, name);

		if (mibNode == null)
			throw new MibNotFoundException(m_neType, m_neVersion, name);

		// The OID is the node's OID and the index joined by a dot; node OID X with index "3.1"
		// gives "X.3.1".
		SnmpOID snmpOid = new SnmpOID(mibNode.getOID() + "." + index);

		if (type == null) {
			type = new Integer(mibNode.getEncodingType());
		}

		SnmpDataType snmpDataType = null;
		// Each tag requires a specific Java class for the value: Integer for 2, byte[] for 4, 68
		// and 3, int[] for 6, InetAddress for 64, Long for 65 to 67, BigInteger for 70.
		switch (type.intValue()) {
		case 2:
			snmpDataType = new SnmpInt(((Integer) value).intValue());
			break;
		case 4:
			snmpDataType = new SnmpOctetString((byte[]) value);
			break;
		case 6:
			snmpDataType = new SnmpOID((int[]) value);
			break;
		case 64:
			snmpDataType = new SnmpIpAddress((InetAddress) value);
			break;
		case 68:
			snmpDataType = new SnmpOpaque((byte[]) value);
			break;
		case 65:
			snmpDataType = new SnmpCounter32(((Long) value).longValue());
			break;
		case 66:
			snmpDataType = new SnmpGauge32(((Long) value).longValue());
			break;
		case 3:
			SnmpBits bits = new SnmpBits();
			bits.setValue((byte[]) value);
			snmpDataType = bits;
			break;
		case 67:
			snmpDataType = new SnmpTimeTicks(((Long) value).longValue());
			break;
		case 70:
			snmpDataType = new SnmpCounter64((BigInteger) value);
			break;
		default:
			// Unknown tags are logged and rejected, stopping the whole PDU build.
			System.err.println("Unknown Type=" + type);
			throw new InvalidTypeException(name, type);
		}

		SnmpVarBind vb = new SnmpVarBind(snmpOid, snmpDataType);
		m_vblist.add(vb);
	}

}
