/*
 * Builds an SNMP request as nested HashMaps from an SnmpMsgData, sends it over RMI to the URL that
 * RmiHelper resolves for "ni.snmp", and records the outcome in the same SnmpMsgData's log fields.
 * processSnmpMsg fills the common BODY keys, then adds community and column keys according to the
 * command code. For code -93 it hands off to putSetValues, which converts each value to its
 * column's type and appends parameter text to the log body. saveNodeInfo copies node settings from
 * a Struts form, and in its request overload also the client address and login id, into the fields
 * processSnmpMsg later reads. The is...Type predicates map the numeric column type codes to the
 * Java value kinds that putSetValues accepts.
 */
package com.samsung.nms.ui.prj.snmp;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.net.InetAddress;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionForm;

public class SnmpHelper {
	/**
	 * Returns the first map of the RMI reply, which holds RESULT and BODY keys, or null if any
	 * step throws. On that path smd's RESULT log entry is never set. On success smd's RESULT
	 * becomes FAIL for a nonzero ERROR_STATUS and SUCCESS otherwise. For code -93 it may also
	 * store a derived valueVector on smd.
	 */
	public static HashMap processSnmpMsg(SnmpMsgData smd) {
		try {
			// Create hashMap
			HashMap body = new HashMap();
			// getSnmpVersion and getSnmpPort return Strings, so new Integer parses them. An empty
			// or non-numeric value, such as the default "", throws NumberFormatException, and the
			// method returns null.
			body.put("VERSION", new Integer(smd.getSnmpVersion()));
			body.put("COMMAND", new Integer(smd.getCommand()));
			body.put("PORT", new Integer(smd.getSnmpPort()));
			body.put("TIMEOUT", new Integer(smd.getTimeout()));
			body.put("ROW_INDEX", smd.getRowIndex());
			body.put("IPADDRESS", smd.getIpAddress());

			// Command codes are SNMP PDU tags as signed bytes (0xA0 = -96, 0xA1 = -95, 0xA3 = -93, 0xA5 = -91)
			if ( (smd.getCommand() == -96) || (smd.getCommand() == -95) ) {
				body.put("COMMUNITY", smd.getGetCommunity());
				body.put("COLUMN_NAME", smd.getColumnName());
			} else if (smd.getCommand() == -93) {
				// Code -93 uses the write community. Unlike the other branches, COLUMN_NAME here
				// is set by putSetValues and lists only the columns that received a value.
				body.put("COMMUNITY", smd.getSetCommunity());

				// Build valueVector from the first element of each setValues entry when it is not given
				if (smd.getValueVector() == null && smd.getSetValues() != null) { 
					// Example: setValues [["5", ...], ["up", ...]] yields valueVector ["5", "up"].
					// An empty Vector in setValues throws from get(0), and the outer catch turns
					// that into a null return.
					int setValueNum = smd.getSetValues().length;
					Vector valueVector = new Vector(setValueNum);
					for (int i = 0; i < setValueNum; i++) {
						valueVector.add(smd.getSetValues()[i].get(0));
					}
					// Stored back on smd, so a later call with the same object skips this step and
					// reuses this list even if setValues has changed since.
					smd.setValueVector(valueVector);
				}

				putSetValues(body,
						smd.getColumnName(), smd.getColumnType(),
						smd.getValueVector(), smd.getParamNames(), smd);
			} else if ( (smd.getCommand() == -91) || (smd.getCommand() == -1) ) {
                // Code -1 is the default command of a new SnmpMsgData, so an object whose command
                // was never set takes this branch. MAX_REPEAT comes from smd (default -1) and
                // NON_REPEAT is always 0. Codes other than those listed add no COMMUNITY or
                // COLUMN_NAME at all.
                body.put("COMMUNITY", smd.getGetCommunity());
                body.put("COLUMN_NAME", smd.getColumnName());
                body.put("MAX_REPEAT", new Integer(smd.getMaxRepeat()));
                body.put("NON_REPEAT", new Integer(0));
            }
    
            // Envelope map: the NE.* keys identify the target element, MSG.Type and MSG.VERSION
            // are fixed strings, and BODY carries the map built above.
            HashMap message = new HashMap();
            message.put("NE.TYPE", smd.getNeType());
            message.put("NE.VERSION", smd.getNeVersion());
            message.put("NE.ID", smd.getNeId());
            message.put("MSG.Type", "hashmap");
		
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", smd.getMsgName());
			message.put("BODY", body);

			// Only the first element of the reply list is read. An empty list throws, and the
			// method returns null.
			AbstractList response = RmiHelper.send(RmiHelper.findURL("ni.snmp"), message);
			HashMap map = (HashMap) response.get(0);
			HashMap rsp_body = (HashMap) map.get("BODY");

			System.out.println(" ============");
			System.out.println(" RESULT : " + map.get("RESULT"));
			// The reply BODY must hold ERROR_STATUS as an Integer. If it is missing, the unboxing
			// throws and the method returns null before RESULT is logged.
			int error = ((Integer) rsp_body.get("ERROR_STATUS")).intValue();
			System.out.println(" ERROR_STATUS : " + error);
			System.out.println(" ============");

			if (error != 0)
				smd.putResult("FAIL");
			else
				smd.putResult("SUCCESS");

			// Gives the operation log a non-empty body when no set parameter was recorded, for
			// example after any non-set command.
			if (smd.getBody() == null || smd.getBody().length() == 0)
				smd.putBody("N/A");

			if (smd.getHead() != null)
				System.out.println("[ SnmpHelper ], Put Op. log "
						+ smd.getHead());
			else
				System.out.println("[ SnmpHelper ] There is no CLI Head!!!");

			return map;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * For each column i, converts valueVector[i] to the kind that the Integer code columnType[i]
	 * calls for, and puts it into body under the column name as a one-element Vector. A column is
	 * skipped, and left out of COLUMN_NAME and COLUMN_TYPE, when its value is empty, of a
	 * mismatched kind, has no conversion, or is -1 while rejectMinusOne is set. Any exception is
	 * printed and ends the loop; body keeps the columns already put but gets no COLUMN_NAME or
	 * COLUMN_TYPE.
	 */
	public static void putSetValues(HashMap body, Vector columnName,
			Vector columnType, Vector valueVector, String[] paramNames,
			SnmpMsgData msgData) {
		try {
			int size = columnName.size();
			Vector columnNameVec = new Vector();
			Vector columnTypeVec = new Vector();
			Vector setValueVec = new Vector();

			for (int i = 0; i < size; i++) {
				Object setValue = valueVector.get(i);
				int columnTypeInt = ((Integer) columnType.get(i)).intValue();
				// A new Vector for each column, because each one is stored in body by reference.
				setValueVec = new Vector();

				if (setValue instanceof String) {
					String strValue = (String) setValue;

					// An empty string counts as no value entered, so the column is not sent.
					if (strValue == null || strValue.length() == 0)
						continue;

					// Byte-array codes send the string's bytes in the platform default charset.
					// InetAddress.getByName may resolve a host name, and an UnknownHostException
					// ends the whole loop through the catch.
					if (isByteArrayType(columnTypeInt))
						setValueVec.add(strValue.getBytes());
					else if (isInetAddressType(columnTypeInt))
						setValueVec.add(InetAddress.getByName(strValue));
					else if (isIntegerType(columnTypeInt)) {
						// parseInt throws on text such as "abc", which ends the remaining loop.
						// Example: "-1" with rejectMinusOne true (the default) skips the column,
						// while "7" is sent as Integer 7.
						int intValue = Integer.parseInt(strValue);

						if (intValue == -1 && msgData.getRejectMinusOne())
							continue;

						setValueVec.add(Integer.valueOf(strValue));
					} else if (isLongType(columnTypeInt)) {
						// Same rule for long codes: "-1" is dropped when rejectMinusOne is set,
						// and non-numeric text ends the loop.
						long longValue = Long.parseLong(strValue);

						if (longValue == -1 && msgData.getRejectMinusOne())
							continue;

						setValueVec.add(Long.valueOf(strValue));
					} else if (isIntArrayType(columnTypeInt)) {
						// int[] is not converted from String
						continue;
					} else if (isBigIntegerType(columnTypeInt)) {
						// BigInteger is not converted from String
						continue;
					} else
						continue;
				} else if (setValue instanceof Integer) {
					// A value that already has a type is accepted only when the column code
					// matches its kind. An Integer for a long column is skipped, not widened.
					if (!isIntegerType(columnTypeInt))
						continue;

					int value = ((Integer) setValue).intValue();

					if (value == -1 && msgData.getRejectMinusOne())
						continue;

					setValueVec.add(setValue);
				} else if (setValue instanceof Long) {
					if (!isLongType(columnTypeInt))
						continue;

					long value = ((Long) setValue).longValue();

					if (value == -1 && msgData.getRejectMinusOne())
						continue;

					setValueVec.add(setValue);
				} else if (setValue instanceof byte[]) {
					if (!isByteArrayType(columnTypeInt))
						continue;

					setValueVec.add(setValue);
				} else if (setValue instanceof InetAddress)
					setValueVec.add(setValue);
				else if (setValue instanceof int[])
					setValueVec.add(setValue);
				else
					continue;

				System.out.println(" [ " + i + " ] : " + columnName.get(i)
						+ " = " + setValue);

				// paramNames is used only when it has exactly one entry per column. Each non-empty
				// name appends "name=value" through addBody. Example: CMD_BODY "" becomes
				// "port=7", then "port=7, speed=100".
				if (paramNames != null && paramNames.length == size) {
					String cmdParam = paramNames[i];

					if (cmdParam != null && cmdParam.length() != 0)
						msgData.addBody(cmdParam, setValue);
				}

				// A repeated column name overwrites the earlier entry in body, while the name and
				// type vectors keep both entries.
				body.put((String) columnName.get(i), setValueVec);
				columnNameVec.add(columnName.get(i));
				columnTypeVec.add(columnType.get(i));
			}

			System.out.println("====================");
			System.out.println(" SET OPERATION LOG ");
			System.out.println(msgData.getHead() + "::" + msgData.getBody() + ";");
			System.out.println("====================");

			// Replaces any COLUMN_NAME already in body with only the columns actually put.
			body.put("COLUMN_NAME", columnNameVec);
			body.put("COLUMN_TYPE", columnTypeVec);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads eight String properties from the form by name through PropertyUtils, then copies them
	 * into smd. setNodeDn also records the node DN as the log TARGET. All reads come before any
	 * setter, so a missing or non-String property prints the exception and leaves smd unchanged. A
	 * null nodeDn fails in the final setter, after the other seven have been applied.
	 */
	public static void saveNodeInfo(SnmpMsgData smd, ActionForm form) {
		try {
			String ipAddress = (String) PropertyUtils.getSimpleProperty(form, "ipAddress");
			String neVersion = (String) PropertyUtils.getSimpleProperty(form, "neVersion");
			String neType = (String) PropertyUtils.getSimpleProperty(form, "neType");
			String snmpVersion = (String) PropertyUtils.getSimpleProperty(form, "snmpVersion");
			String snmpPort = (String) PropertyUtils.getSimpleProperty(form, "snmpPort");
			String getCommunity = (String) PropertyUtils.getSimpleProperty(form, "getCommunity");
			String setCommunity = (String) PropertyUtils.getSimpleProperty(form, "setCommunity");
			String nodeDn = (String) PropertyUtils.getSimpleProperty(form, "nodeDn");

			smd.setIpAddress(ipAddress);
			smd.setNeVersion(neVersion);
			smd.setNeType(neType);
			smd.setSnmpVersion(snmpVersion);
			smd.setSnmpPort(snmpPort);
			smd.setGetCommunity(getCommunity);
			smd.setSetCommunity(setCommunity);
			smd.setNodeDn(nodeDn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also logs the caller's remote address and user id. The SessionBean is looked up under the
	 * session's own id as attribute name, and "---" is used when none is found. getSession()
	 * creates a session if the request has none.
	 */
	public static void saveNodeInfo(HttpServletRequest request, SnmpMsgData smd, ActionForm form) {
		saveNodeInfo(smd, form);

		String clientIpAddr = request.getRemoteAddr();
		HttpSession session = request.getSession();
		SessionBean sBean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
		String userName = null;

		if (sBean == null)
			userName = "---";
		else
			userName = sBean.getUserId();

		smd.putIp(clientIpAddr);
		smd.putLoginId(userName);
	}

	/**
	 * Codes 4, 68 and 3 take byte[] values; putSetValues turns string input for them into raw
	 * bytes.
	 */
	public static boolean isByteArrayType(int type) {
		if (type == 4
				|| type == 68
				|| type == 3)
			return true;
		else
			return false;
	}

	/**
	 * Code 64 takes an InetAddress built from a host string.
	 */
	public static boolean isInetAddressType(int type) {
		if (type == 64)
			return true;
		else
			return false;
	}

	public static boolean isIntegerType(int type) {
		if (type == 2)
			return true;
		else
			return false;
	}

	/**
	 * Codes 65, 66 and 67 take Long values.
	 */
	public static boolean isLongType(int type) {
		if (type == 65
				|| type == 66
				|| type == 66
				|| type == 67)
			return true;
		else
			return false;
	}

	/**
	 * putSetValues recognises codes 6 and 70 but skips string input for them. An int[] value is
	 * passed through whatever its code.
	 */
	public static boolean isIntArrayType(int type) {
		if (type == 6)
			return true;
		else
			return false;
	}

	public static boolean isBigIntegerType(int type) {
		if (type == 70)
			return true;
		else
			return false;
	}
}
