/*
 * Lists the child nodes below a DN for one user. The BODY LEVEL value chooses one of five DbCmOSM
 * getAllCmLevel queries: levels 1 to 3 take the user name, and levels 4 and 5 take only the parent
 * DN ids. Database debug and trace flags are on for the length of the query. The outcome sets
 * RESULT to OK, NODATA, FAIL or UNKNOWN, and puts ERROR_STATUS in the BODY for every case but OK.
 * The reply holds the message and then the FRV_hash table.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EmsGetSubNodes implements MyHandler {
	private boolean m_debug = false;
	/**
	 * The logger is named from the proc.name system property, so every handler built in the same
	 * process shares one logger.
	 */
	Logger       						log = null;

    public EmsGetSubNodes(){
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
			String userName = (String) BODY.get("USER_NAME");
			int[] parent = CmHelper.getIntDnFromStrDn((String) BODY.get("DN"));

			log.info("USER_NAME : " + BODY.get("USER_NAME"));
			LogUtil.info("DN : " + BODY.get("DN"));
			log.info("LEVEL ::::: " + BODY.get("LEVEL").toString());

	        // Both flags are set back to 0 once the query finishes, whether it returns normally
	        // or throws.
	        DbCommon._DB_DEBUG_ = 1;
	        DbCommon._DB_TRACE_ = 1;
			try {
			// LEVEL may be any object whose toString parses as an int; a non-number throws
			// NumberFormatException into the outer catch. A level outside 1 to 5 leaves SQLR null,
			// so the read below throws.
			switch (Integer.parseInt(BODY.get("LEVEL").toString())) {
			case 1:
				SQLR = DbCmOSM.getAllCmLevel1(userName);
				break;
			case 2:
				SQLR = DbCmOSM.getAllCmLevel2(userName, parent);
				break;
			case 3:
				SQLR = DbCmOSM.getAllCmLevel3(userName, parent);
				break;
			case 4:
				SQLR = DbCmOSM.getAllCmLevel4(parent);
				break;
			case 5:
				SQLR = DbCmOSM.getAllCmLevel5(parent);
				break;
			}
			} finally {
	        DbCommon._DB_DEBUG_ = 0;
	        DbCommon._DB_TRACE_ = 0;
			}

			if (SQLR.result == DbCommon.DB_SUCC) {
				log.info("SUCCESS !!!");
				msg.put("RESULT", "OK");
				// The row count is the size of the LEVEL1_ID column; if that key is missing the
				// cast or size call throws and the whole request fails.
				int rowCount = ((Vector)SQLR.FRV_hash.get("LEVEL1_ID")).size();
				log.info("rowCount : " + rowCount);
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
			resMsg.add(SQLR.FRV_hash);
		} catch (Exception e) {
			LogUtil.warning(e);
			resMsg = new Vector();
			BODY.put("ERROR_STATUS", "FAIL");
			// Unlike the other outcomes, RESULT here carries the exception's text rather than a
			// fixed word.
			msg.put("RESULT", e.toString());
			resMsg.add(msg);
		}

		return resMsg;
	}
}
