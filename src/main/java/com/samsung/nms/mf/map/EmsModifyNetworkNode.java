/*
 * Updates a level-1 network node from the BODY. Alias and locationInfo are applied only when
 * present, and each is also appended to a change text. DbCmOSM.setCmLevel1 stores the change under
 * USER_NAME. On success the message gets RESULT OK, an audit entry is written and an EMS
 * notification carries the change text. On failure RESULT is FAIL and ERROR_STATUS is set; an
 * exception makes RESULT the exception text.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level1_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsModifyNetworkNode implements MyHandler {
	private boolean m_debug = false;
	Logger       						log = null;
    public EmsModifyNetworkNode(){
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
			log.info("ALIAS : " + BODY.get("alias"));
			log.info("LOCATION : " + BODY.get("locationInfo"));
			
			resMsg = new Vector();
			Cm_Level1_OSM tNetwork = new Cm_Level1_OSM();
			// LEVEL1_ID must be an Integer; another type throws ClassCastException and lands in
			// the catch.
			tNetwork.setLevel1Id((Integer) BODY.get("LEVEL1_ID"));

			StringBuffer changeStr = new StringBuffer();

			Object obj = BODY.get("alias");
			if (obj != null) {
				tNetwork.setEmsAlias((String) obj);
				changeStr.append(",");
				changeStr.append("alias=");
				changeStr.append((String) obj);
			}

			obj = BODY.get("locationInfo");
			if (obj != null) {
				tNetwork.setLocationInfo((String) obj);
				changeStr.append(",");
				changeStr.append("locationInfo=");
				changeStr.append((String) obj);
			}

			SQLResult SQLR = DbCmOSM.setCmLevel1((String) BODY
					.get("USER_NAME"), tNetwork);

			if (SQLR.result == DbCommon.DB_SUCC) {
				log.info("SUCCESS !!!");
				msg.put("RESULT", "OK");
				LogWriter.addLog(msg);
				
				// Only the first slot of the ten-slot event DN holds an id, and -1 fills the rest.
				int[] dn = {tNetwork.getLevel1Id(), -1, -1, -1, -1, -1, -1,
						-1, -1, -1};
				// If neither alias nor locationInfo is given, the change text is empty.
				EventUtil.fireEmsNotification(dn, 2,
						-1, 6,
						-1, "Modified Network Node",
						"N/A",
						1003, changeStr.length() > 0 ? changeStr.toString()
								.substring(1) : "");

				log.info("After fireEmsNotification !!!");

			} else {
				log.info("FAIL !!!");
				BODY.put("ERROR_STATUS", "FAIL");
				msg.put("RESULT", "FAIL");
				// Failed updates reach the audit log too.
				LogWriter.addLog(msg);
			}

			resMsg.add(msg);
		} catch (Exception e) {
			// Only the exception's toString is logged here.
			log.warning(e.toString());
			resMsg = new Vector();
			BODY.put("ERROR_STATUS", "FAIL");
			msg.put("RESULT", e.toString());
			resMsg.add(msg);
		}
		return resMsg;
	}
}
