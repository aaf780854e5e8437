/*
 * Fetches uncleared alarms for the node a DN names. The DN string becomes an int array, and seven
 * per-position ids from CmHelper.getIdFromIntDn go to DbFm.getUnclearedAlarmsOSM together with
 * fixed trailing arguments. RESULT is set to OK, NODATA, FAIL or UNKNOWN, with ERROR_STATUS in the
 * BODY for non-OK outcomes, and the reply lists the message and then FRV_hash. On an exception the
 * reply holds only the message, whose RESULT is the exception text.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsGetUnclearedAlarms implements MyHandler {
	private boolean m_debug = false;
	Logger       						log = null;
    public EmsGetUnclearedAlarms(){
    	log = Logger.getLogger(System.getProperty("proc.name"));
    }
	public void onMessage(Map aMsg) {
	}

	public AbstractList handleMessage(Map msg) {
		AbstractList resMsg = null;
		Map BODY = (Map) msg.get("BODY");

		try {
			resMsg = new Vector();

			SQLResult SQLR = null;

			String strDn = (String) BODY.get("DN");
			int[] arrDN = CmHelper.getIntDnFromStrDn(strDn);

			// Positions 0 to 6 are always requested, whatever the DN's depth. The last five
			// arguments (-1, -1, -1, "N/A" and an empty Vector) are the same on every call.
			SQLR = DbFm.getUnclearedAlarmsOSM(CmHelper.getIdFromIntDn(arrDN, 0),
					CmHelper.getIdFromIntDn(arrDN, 1), CmHelper.getIdFromIntDn(
							arrDN, 2), CmHelper.getIdFromIntDn(arrDN, 3),
					CmHelper.getIdFromIntDn(arrDN, 4), CmHelper.getIdFromIntDn(
							arrDN, 5), CmHelper.getIdFromIntDn(arrDN, 6), -1,
					-1, -1, "N/A", new Vector());

			if (SQLR.result == DbCommon.DB_SUCC) {
				log.info("SUCCESS !!!");
				msg.put("RESULT", "OK");
			} else if (SQLR.result == DbCommon.DB_NODATA) {
				log.info("NO DATA !!!");
				BODY.put("ERROR_STATUS", "NODATA");
				msg.put("RESULT", "NODATA");
			} else if (SQLR.result == DbCommon.DB_FAIL) {
				log.info("FAIL !!!");
				BODY.put("ERROR_STATUS", "FAIL");
				msg.put("RESULT", "FAIL");
			} else {
				log.info("UNKNOWN ..." + SQLR.result);
				BODY.put("ERROR_STATUS", "UNKNOWN");
				msg.put("RESULT", "UNKNOWN");
			}
			resMsg.add(msg);
			// The table is added for every non-exception outcome, including FAIL and UNKNOWN.
			resMsg.add(SQLR.FRV_hash);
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
