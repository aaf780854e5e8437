/*
 * Updates a level-2 subnetwork node identified by LEVEL1_ID and LEVEL2_ID. Alias and locationInfo
 * are applied only when present, and each is recorded in a change text. DbCmOSM.setCmLevel2 stores
 * the change under USER_NAME. Success sets RESULT OK, writes an audit entry and fires an EMS
 * notification. Failure sets RESULT and ERROR_STATUS to FAIL and is audited too. An exception
 * leaves RESULT as the exception text and skips the audit log.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level2_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsModifySubNetworkNode implements MyHandler {
	private boolean m_debug = false;
	Logger       						log = null;
    public EmsModifySubNetworkNode(){
    	log = Logger.getLogger(System.getProperty("proc.name"));
    }
	public void onMessage(Map aMsg) {
	}

	public AbstractList handleMessage(Map msg) {
		AbstractList resMsg = null;
		Map BODY = (Map) msg.get("BODY");

		try {
			CmHelper.getLogHash(BODY);
			log.info("LEVEL1_ID : " + BODY.get("LEVEL1_ID"));
			log.info("LEVEL2_ID : " + BODY.get("LEVEL2_ID"));
			log.info("ALIAS : " + BODY.get("alias"));
			log.info("LOCATION : " + BODY.get("locationInfo"));
			
			resMsg = new Vector();
			Cm_Level2_OSM tSubNetwork = new Cm_Level2_OSM();
			tSubNetwork.setLevel1Id((Integer) BODY.get("LEVEL1_ID"));
			// Both ids are cast to Integer, so a value of another type throws ClassCastException
			// into the catch.
			tSubNetwork.setLevel2Id((Integer) BODY.get("LEVEL2_ID"));

			StringBuffer changeStr = new StringBuffer();

			Object obj = BODY.get("alias");
			if (obj != null) {
				tSubNetwork.setEmsAlias((String) obj);
				changeStr.append(",");
				changeStr.append("alias=");
				changeStr.append((String) obj);

			}

			obj = BODY.get("locationInfo");
			if (obj != null) {
				tSubNetwork.setLocationInfo((String) obj);
				changeStr.append(",");
				changeStr.append("locationInfo=");
				changeStr.append((String) obj);
			}
			
			SQLResult SQLR = DbCmOSM.setCmLevel2((String) BODY.get("USER_NAME"),
					tSubNetwork);

			if (SQLR.result == DbCommon.DB_SUCC) {
				log.info("SUCCESS !!!");
				msg.put("RESULT", "OK");
				LogWriter.addLog(msg);
				// The first two slots of the ten-slot event DN hold the level ids, and -1 fills
				// the other eight.
				int[] dn = {tSubNetwork.getLevel1Id(), tSubNetwork.getLevel2Id(),
						-1, -1, -1, -1, -1, -1, -1, -1};

				// substring removes the leading comma. If no field was given, the change text is
				// empty.
				EventUtil.fireEmsNotification(dn, 2,
						 -1, 6,
						-1, "Modified Network Node", "N/A",
						1003, changeStr.toString()
								.substring(Math.min(1, changeStr.length())));
				log.info("After fireEmsNotification !!!");

			} else {
				log.info("FAIL !!!");
				BODY.put("ERROR_STATUS", "FAIL");
				msg.put("RESULT", "FAIL");
				LogWriter.addLog(msg);
			}

			resMsg.add(msg);
		} catch (Exception e) {
			log.warning(e.toString());
			resMsg = new Vector();
			BODY.put("ERROR_STATUS", "FAIL");
			// RESULT carries the exception text, and no audit entry is written on this path.
			msg.put("RESULT", e.toString());
			resMsg.add(msg);
		}
		return resMsg;
	}
}
