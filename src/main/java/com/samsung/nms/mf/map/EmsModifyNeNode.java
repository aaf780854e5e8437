/*
 * Updates a level-3 node. Only the optional fields present in the BODY (alias, locationInfo, iP1,
 * iP2, snmpPort) are set on a Cm_Level3_OSM object, and each is also appended to a comma-led
 * change text. New IP addresses are checked first, and an address already in use ends the request
 * with RESULT NOTOK before anything is written. After a successful DbCmOSM.setCmLevel3 the handler
 * writes an audit entry and fires an EMS notification with the change text. For SNMP nodes it then
 * initialises RMI and sends an "update" configuration notice for the three-part DN.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsModifyNeNode implements MyHandler {
	private boolean m_debug = false;
	Logger       						log = null;
    public EmsModifyNeNode(){
    	log = Logger.getLogger(System.getProperty("proc.name"));
    }
	public void onMessage(Map aMsg) {
	}

	public AbstractList handleMessage(Map msg) {
		AbstractList resMsg = null;
		Map BODY = (Map) msg.get("BODY");

		boolean isReset = false;
		boolean isReset2 = false;

		try {

			CmHelper.getLogHash(BODY);
			Object level1_id = BODY.get("LEVEL1_ID");
			Object level2_id = BODY.get("LEVEL2_ID");
			Object level3_id = BODY.get("LEVEL3_ID");
			Object alias = BODY.get("alias");
			Object locationinfo = BODY.get("locationInfo");
			Object ip1 = BODY.get("iP1");
			Object ip2 = BODY.get("iP2");
			Object snmpport = BODY.get("snmpPort");
			Object login = BODY.get("loginId");
			Object password = BODY.get("passwd");

			resMsg = new Vector();
			Cm_Level3_OSM tNE = new Cm_Level3_OSM();
			// The ids are cast to Integer, so a value of another type throws ClassCastException
			// and the request fails in the catch.
			tNE.setLevel1Id((Integer) BODY.get("LEVEL1_ID"));
			tNE.setLevel2Id((Integer) BODY.get("LEVEL2_ID"));
			tNE.setLevel3Id((Integer) BODY.get("LEVEL3_ID"));
			StringBuffer changeStr = new StringBuffer();
			if (alias != null) {
				tNE.setEmsAlias((String) alias);
				changeStr.append(",");
				changeStr.append("alias=");
				changeStr.append((String) alias);
				isReset2 = true;
			}
			if (locationinfo != null) {
				tNE.setLocationInfo((String) locationinfo);
				changeStr.append(",");
				changeStr.append("locationInfo=");
				changeStr.append((String) locationinfo);
			}
			if (ip1 != null) {
				SQLResult sqlResult = DbCmOSM.ipExistence((String) ip1);
				// An FRV_int above 0 is taken to mean the address is in use; the check comes
				// before the write, so a clash leaves the node unchanged.
				if (sqlResult.FRV_int > 0) {
					BODY.put("ERROR_STATUS", "FAIL");
					msg.put("RESULT", "NOTOK");
					msg.put("ERROR_DESC", "The IP address1 is already used.");
					resMsg.add(msg);
					// This early return bypasses the update entirely, and the reply carries
					// ERROR_DESC alongside RESULT NOTOK.
					return resMsg;
				}

				tNE.setIpAddr1((String) ip1);
				changeStr.append(",");
				changeStr.append("IP1=");
				changeStr.append((String) ip1);
				isReset = true;
			}
			if (ip2 != null) {
				// iP2 is checked only after iP1 has passed, so a request with both addresses taken
				// reports only address 1.
				SQLResult sqlResult = DbCmOSM.ipExistence((String) ip2);
				if (sqlResult.FRV_int > 0) {
					BODY.put("ERROR_STATUS", "FAIL");
					msg.put("RESULT", "NOTOK");
					msg.put("ERROR_DESC", "The IP address2 is already used.");
					resMsg.add(msg);
					return resMsg;
				}

				tNE.setIpAddr2((String) ip2);
				changeStr.append(",");
				changeStr.append("IP2=");
				changeStr.append((String) ip2);
				isReset = true;
			}
			if (snmpport != null) {
				// snmpPort must be a numeric String; "161" sets port 161, while a non-number
				// throws and the request fails.
				tNE.setSnmpPort(Integer.parseInt((String) snmpport));
				changeStr.append(",");
				changeStr.append("snmpPort=");
				changeStr.append((String) snmpport);
			}

			log.info(tNE.toString());

			SQLResult SQLR = DbCmOSM.setCmLevel3((String) BODY
					.get("USER_NAME"), tNE);

			if (SQLR.result == DbCommon.DB_SUCC) {
				log.info("SUCCESS !!!");
				msg.put("RESULT", "OK");
				LogWriter.addLog(msg);

				// The event DN is a ten-slot array holding the three level ids, with -1 in every
				// lower slot.
				int[] dn = {tNE.getLevel1Id(), tNE.getLevel2Id(),
						tNE.getLevel3Id(), -1, -1, -1, -1, -1, -1, -1};
				String DN = tNE.getLevel1Id() + "."
						+ tNE.getLevel2Id() + "." + tNE.getLevel3Id();
				// substring(1) drops the leading comma. For example, ",alias=A,snmpPort=161"
				// becomes "alias=A,snmpPort=161". With no fields given the text is empty and
				// is passed as is.
				EventUtil.fireEmsNotification(dn, 2,
						-1, 6,
						-1, "MODIFIED NE NODE",
						"N/A",
						1003, changeStr.length() > 0 ? changeStr.substring(1) : "");

				log.info("After fireEmsNotification !!!");

				String protocol = (String) BODY.get("protocolType");
				// If protocolType is null this throws, and the catch sets RESULT to the exception
				// text after the update and notification have already run.
				if (protocol.equalsIgnoreCase("SNMP")) {
					// notify the SNMP agent of the NE configuration change
					String url = RmiHelper.findURL("ni.snmp");
					RmiHelper.init(url);
					// The notice uses the raw BODY ids joined with dots; ids 1, 4 and 17 give
					// "1.4.17".
					EventUtil.fireNeConfigNoti(new StringBuffer()
							.append(level1_id).append(".")
							.append(level2_id).append(".")
							.append(level3_id).toString(), "update");

				}

			} else {
				log.info("FAIL !!!");
				BODY.put("ERROR_STATUS", "FAIL");
				msg.put("RESULT", "FAIL");
				// Failed updates are also written to the audit log, with RESULT FAIL.
				LogWriter.addLog(msg);
			}

			resMsg.add(msg);
		} catch (Exception e) {
			LogUtil.warning(e);
			resMsg = new Vector();
			BODY.put("ERROR_STATUS", "FAIL");
			msg.put("RESULT", e.toString());
			resMsg.add(msg);
		}
		return resMsg;
	}
}
