/*
 * Answers a node-information request. The DN string in the message BODY is turned into an int
 * array, and the array's length picks one of five DbCmOSM level queries that take that many ids.
 * The outcome is written back into the caller's own message as RESULT. The reply list holds that
 * message followed by the query's FRV_hash table. Any exception, including a DN depth outside one
 * to five, gives a reply holding only the message with RESULT FAIL. The private checkVendorName
 * helper reads SNMP connection data from a query table and re-sends the message as a SysObjectID
 * request through the handler container.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class EmsGetNodeInfo implements MyHandler {
	private boolean m_debug = false;

	public void onMessage(Map aMsg) {
	}

	public AbstractList handleMessage(Map msg) {
		AbstractList resMsg = null;
		Map BODY = (Map) msg.get("BODY");

		try {
			resMsg = new Vector();

			int[] arrDN = null;

			SQLResult SQLR = null;

			arrDN = CmHelper.getIntDnFromStrDn((String) BODY.get("DN"));
			// A depth of N passes arrDN[0] through arrDN[N-1]; for example, length 3 calls
			// getCmLevel3(arrDN[0], arrDN[1], arrDN[2]). There is no default case, so any other
			// length leaves SQLR null, and the SQLR.result read below throws into the catch.
			switch (arrDN.length) {
			case 1:
				SQLR = DbCmOSM.getCmLevel1(arrDN[0]);
				break;
			case 2:
				SQLR = DbCmOSM.getCmLevel2(arrDN[0], arrDN[1]);
				break;
			case 3:
				SQLR = DbCmOSM.getCmLevel3(arrDN[0], arrDN[1], arrDN[2]);
				break;
			case 4:
				SQLR = DbCmOSM.getCmLevel4(arrDN[0], arrDN[1], arrDN[2],
						arrDN[3]);
				break;
			case 5:
				SQLR = DbCmOSM.getCmLevel5(arrDN[0], arrDN[1], arrDN[2],
						arrDN[3], arrDN[4]);
				break;
			}

			// The result code is logged here. RESULT is OK for success and no data, and FAIL for
			// a failed or unknown result code.
			if (SQLR.result == DbCommon.DB_SUCC) {
				LogUtil.info("SUCCESS !!!");
			} else if (SQLR.result == DbCommon.DB_NODATA) {
				LogUtil.info("NO DATA !!!");
			} else if (SQLR.result == DbCommon.DB_FAIL) {
				LogUtil.info("FAIL !!!");
			} else {
				LogUtil.info("UNKNOWN ..." + SQLR.result);
			}

			msg.put("RESULT", (SQLR.result == DbCommon.DB_SUCC || SQLR.result == DbCommon.DB_NODATA) ? "OK" : "FAIL");

			resMsg.add(msg);
			// The second element is the query's row table, added on NODATA as well as on success.
			resMsg.add(SQLR.FRV_hash);

		} catch (Exception e) {
			LogUtil.warning(e);
			// A fresh list replaces any partly filled one, so the failure reply never carries a
			// data table.
			resMsg = new Vector();
			// a failure is reported as FAIL, as a failed query is
			msg.put("RESULT", "FAIL");
			resMsg.add(msg);
		}
		return resMsg;
	}

	/**
	 * Returns false at once when the first VENDOR_NAME value is anything but "N/A" or empty, or
	 * when SNMP_CONN_STATE is not 0. Only after both checks pass is the message rewritten and
	 * dispatched, and true is returned even if that handler threw. Each htDB column is a Vector,
	 * and only element 0 is read.
	 */
	private boolean checkVendorName(Hashtable htDB, Map msg) {

		Vector vtDB = null;

		String vendorName = "";
		vtDB = (Vector) htDB.get("VENDOR_NAME");
		vendorName = (String) vtDB.get(0);

		LogUtil.info("checkVendorName : vendorName = [" + vendorName + "]");

		if (vendorName.equals("N/A") || vendorName.equals("")) {
			;
		} else {
			return false;
		}

		Object snmpConnState = ((Vector) htDB.get("SNMP_CONN_STATE")).get(0);

		if (Integer.parseInt(snmpConnState + "") == 0) {
			;
		} else {
			LogUtil.info("NE Connection is not available...");
			return false;
		}

		Object dualState = ((Vector) htDB.get("DUAL_STATE")).get(0);

		Object ipAddress = null;

		// A DUAL_STATE of 0 or 1 selects IP_ADDR_1, and 2 or more selects IP_ADDR_2.
		if (((Integer) dualState).intValue() < 2) {
			ipAddress = ((Vector) htDB.get("IP_ADDR_1")).get(0);
		} else {
			ipAddress = ((Vector) htDB.get("IP_ADDR_2")).get(0);
		}

		Object getCommunity = ((Vector) htDB.get("GET_COMMUNITY"))
				.get(0);
		Object snmpPort = ((Vector) htDB.get("SNMP_PORT")).get(0);

		Map BODY = (Map) msg.get("BODY");
		BODY.put("IPADDRESS", (String) ipAddress);
		BODY.put("COMMUNITY", (String) getCommunity);
		// The port goes through its string form, so either an Integer or a numeric String column
		// value ends up as an Integer.
		BODY.put("PORT", (java.lang.Object) new Integer(snmpPort + ""));
		BODY.put("NE_DN", (String) BODY.get("DN"));

		MyHandlerContainer container = MyHandlerContainer.getInstance();

		// The message is reshaped into a SysObjectID request before getMyHandler receives it.
		msg.remove("NE.TYPE");
		msg.remove("NE.VERSION");
		msg.put("NE.DN", (String) BODY.get("DN"));
		msg.put("MSG.NAME", "SysObjectID");

		MyHandler handler = container.getMyHandler(this, msg);

		LogUtil.info(msg.toString());

		try {
			handler.handleMessage(msg);
		} catch (Exception e) {
			LogUtil.warning(e);
		}

		// MSG.NAME is restored for the caller, while NE.TYPE and NE.VERSION stay removed and the
		// BODY keeps the added SNMP fields.
		msg.put("MSG.NAME", "EmsGetNodeInfo");

		return true;
	}
}
