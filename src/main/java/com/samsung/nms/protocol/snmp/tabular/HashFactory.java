/*
 * Turns a received SNMP message into a Map of header fields and a column-oriented table of its
 * variable bindings. getMessage resets the shared fields and map, fills the header from either the
 * v1-trap or the generic PDU path, then always runs getVarBindList, which resolves each binding's
 * OID against the MIB model for the given NE type and version. Each binding becomes a column name,
 * a row index taken from the OID arcs past the MIB node, and a value appended to that column's
 * list. Every call replaces the instance fields, so one call must finish before the next starts on
 * the same object.
 */
package com.samsung.nms.protocol.snmp.tabular;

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
	private String m_neType;
	private String m_neVersion;
	private SnmpDataType m_dataType;
	private Map m_hash;

	/**
	 * Converts the message into a map holding header fields, row indexes,
	 * column names and column values.
	 * 
	 * @throws Exception
	 */
	public Map getMessage(String neType, String neVersion,
			SnmpDataType dataType) throws Exception {
		// The helpers below read these fields instead of taking parameters, and a fresh map per
		// call keeps maps returned by earlier calls unchanged.
		m_dataType = dataType;
		m_neType = neType;
		m_neVersion = neVersion;
		m_hash = new HashMap();
		// SNMPv1 trap PDU
		if (m_dataType.getType() == -92)
			fromV1Trap();
		else
			fromSnmpPdu();
		// Runs for both header paths, so the data type must also be a VarBindContainer or the cast
		// inside fails.
		getVarBindList();

		return m_hash;
	}

	private void fromV1Trap() {
		SnmpV1Trap v1Trap = (SnmpV1Trap) m_dataType;

		m_hash.put("VERSION", new Integer(0));
		m_hash.put("COMMAND", new Integer(SnmpCommand.V1TRAP));
		m_hash.put("IPADDRESS", v1Trap.getIpAddress().toString());

		// The v1 trap id is the generic string and the specific code joined by an underscore;
		// generic text G with specific 5 gives "G_5".
		String trapOidString = v1Trap.getGenericString() + "_"
				+ v1Trap.getSpecific();

		m_hash.put("TRAP_OID", trapOidString);
	}

	private void fromSnmpPdu() throws Exception {

		SnmpPdu snmpPdu = (SnmpPdu) m_dataType;

		m_hash.put("VERSION", new Integer(snmpPdu.getVersion()));
		m_hash.put("IPADDRESS", snmpPdu.getIpAddress());
		m_hash.put("COMMUNITY", snmpPdu.getCommunity());

		// Response PDU
		if (snmpPdu.getCommand() == -94) {
			getResponse(snmpPdu);
			// V2 Trap PDU
		} else if (snmpPdu.getCommand() == -89) {
			// Casting through Object compiles for any static type, so a PDU that is not really a
			// notification fails here with ClassCastException.
			getV2Trap((SnmpV2Notification) (Object) snmpPdu);
			// GetBulk PDU
		} else if (snmpPdu.getCommand() == -91) {
			getBulk(snmpPdu);
		}

		// COMMAND is stored after the branch, so the map gets the PDU's raw command code even for
		// commands with no extra fields.
		m_hash.put("COMMAND", new Integer(snmpPdu.getCommand()));
	}

	// Get Error Status and Error Index
	private void getResponse(SnmpPdu snmpPdu) {
		m_hash.put("ERROR_STATUS", new Integer(snmpPdu.getErrorStatus()));
		m_hash.put("ERROR_INDEX", new Integer(snmpPdu.getErrorIndex()));
	}

	// Get Non-Reapeat and Max-Repeat values
	private void getBulk(SnmpPdu snmpPdu) {
		m_hash.put("NON_REPEAT", new Integer(snmpPdu.getNonRepeaters()));
		m_hash.put("MAX_REPEAT", new Integer(snmpPdu.getMaxRepetitions()));
	}

	private void getV2Trap(SnmpV2Notification noti) throws Exception {

		m_hash.put("SYS_UP_TIME", noti.getSysUpTimeString());

		// The first character of the OID text is dropped so the string matches the form the MIB
		// lookup uses.
		String trapOidString = noti.getSnmpTrapOID().toString().substring(1);	// To read MibNode by trap-oid

		MibNode mibNode = MibModelHelper.getByOID(m_neType,
				m_neVersion, trapOidString);

		// An unknown trap OID aborts the whole conversion; no partial map is returned.
		if (mibNode == null) {
			throw new MibNotFoundException(m_neType, m_neVersion,
					trapOidString);
		}

		m_hash.put("TRAP_OID", mibNode.getName());
	}

	private void getVarBindList() throws Exception {

		SnmpVarBind[] vbs = ((VarBindContainer) m_dataType).getVarBinds();

		Vector nameVector = new Vector();// Vector<String>
		Vector typeVector = new Vector(); // Vector<Integer>
		Vector syntaxVector = new Vector(); // Vector<String>
		Vector indexVector = new Vector(); // Vector<String>
		Vector valueVector = new Vector(); // Vector< Vector<Object> >

		boolean isErrorOccured = false;

		for (int c = 0; c < vbs.length; c++) {
			SnmpVarBind vb = vbs[c];
			SnmpOID nameOID = vb.getName();
			SnmpDataType value = vb.getValue();

			String nameString = null;
			String indexString = null;
			String nameOIDString = nameOID.toString().substring(1);

			// The node found may be shorter than the binding's OID, and the arcs past its length
			// become the row index. A node of 10 arcs and a binding of 12 arcs gives suboid(10,
			// 12), the last two arcs.
			MibNode mibNode = MibModelHelper.getByOID_recursively(m_neType,
					m_neVersion, nameOIDString);
			if (mibNode != null) {
				nameString = mibNode.getName();

				if (mibNode.getOidLength() == nameOID.getLength()) {
					indexString = "";
				} else {
					SnmpOID indexOID = nameOID.suboid(mibNode.getOidLength(),
							nameOID.getLength());

					String tempIndexString = indexOID.toString();
					indexString = tempIndexString.substring(1);
				}
			}

			// Reached when the lookup returned null, because nameString is only set from a found
			// node.
			if (nameString == null) {
				throw new MibNotFoundException(m_neType, m_neVersion,
						nameOID.toString());
			}

			Object valueObject = null;

			// Each case casts to the matching library class and unwraps it into a plain Java
			// value. 65 to 67 all become Long, while case 129 and unknown types leave valueObject
			// null, yet it is still added to the column below.
			switch (vb.getValue().getType()) {
			case 2:
				valueObject = new Integer(((SnmpInt) value).getValue());
				break;
			case 4:
				valueObject = ((SnmpOctetString) value).getValue();
				break;
			case 6:
				valueObject = ((SnmpOID) value).getValue();
				break;
			case 64:
				valueObject = ((SnmpIpAddress) value).toInetAddress();
				break;
			case 65:
			case 66:
			case 67:
				valueObject = new Long(((SnmpUInt) value).getValue());
				break;
			case 68:
				valueObject = ((SnmpOpaque) value).getValue();
				break;
			case 70:
				valueObject = ((SnmpCounter64) value).getValue();
				break;
			case 129:
				// noSuchObject: only the first one is reported
				if (!isErrorOccured) {
					// Replaces any ERROR_STATUS and ERROR_INDEX taken from a Response header,
					// using a 1-based index; a binding at c = 2 gives ERROR_INDEX 3.
					m_hash.put("ERROR_STATUS", new Integer(SnmpError.NO_SUCH_INSTANCE));
					m_hash.put("ERROR_INDEX", new Integer(c + 1));
					isErrorOccured = true;
				}
				break;
			default:
				System.err.println("Invalid Type=" + vb.getValue().getType());
			}

			int position = -1;

			// name for column
			// ex) 0="cpuMonI", 1="panicCountI"
			for (int i = 0; i < nameVector.size(); i++) {
				if (nameVector.get(i).equals(nameString)) {
					position = i;
				}
			}

			// A new column records its type and syntax from its first binding only, and the four
			// vectors grow together so one position addresses all of them.
			if (position == -1) {
				position = nameVector.size();

				// add
				nameVector.add(nameString);
				typeVector.add(new Integer(vb.getValue().getType()));
				syntaxVector.add(mibNode.getSyntax());
				valueVector.add(new Vector());
			}

			// A row index is added only by the first column, and only when it differs from the
			// last one. For bindings a.1, b.1, a.2, b.2 this gives ROW_INDEX [1, 2] and two values
			// in each column.
			if (indexVector.size() == 0) {
				indexVector.add(indexString);
			} else {
				String lastIndex = (String) indexVector.lastElement();
				if (!indexString.equals(lastIndex)) {
					if (position == 0) {
						indexVector.add(indexString);
					}
				}
			}

			Vector values = (Vector) valueVector.get(position);
			values.add(valueObject);
		}

		m_hash.put("COLUMN_NAME", nameVector);
		m_hash.put("COLUMN_TYPE", typeVector);
		m_hash.put("COLUMN_SYNTAX", syntaxVector);
		m_hash.put("ROW_INDEX", indexVector);

		for (int i = 0; i < nameVector.size(); i++) {
			// Each column's value list is also stored under its own name, next to the fixed header
			// keys.
			m_hash.put(nameVector.get(i), valueVector.get(i));
		}
	}
}
