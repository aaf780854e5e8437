package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Answers the licence limits of the server (LicenseInfo: MAX_CLIENT_NUM, MAX_NE_COUNT, ...) with
 * the number of NEs in the node tree (CURRENT_NE_CNT), which the map compares before it creates
 * an NE. Without a valid licence, RESULT holds the exception text.
 */
public class license_info implements MyHandler {

	public void onMessage(Map message) {
	}

	public AbstractList handleMessage(Map message) {
		AbstractList response = new Vector();
		try {
			Map body = new HashMap(LicenseInfo.getLicenseMap());
			SQLResult SQLR = DbCmOSM.getAllCmLevel3();
			body.put("CURRENT_NE_CNT", new Integer(SQLR.result == 10000 ? ((Vector) SQLR.FRV_hash.get("LEVEL1_ID")).size() : 0));
			message.put("BODY", body);
			message.put("RESULT", "OK");
		} catch (Exception e) {
			LogUtil.warning(e);
			message.put("RESULT", e.toString());
		}
		response.add(message);
		return response;
	}
}
