package com.samsung.nms.launcher.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.HostInfo;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The processes of this host as the monitor keeps them in the GM process table: BODY holds
 * COLUMN_NAME and one Vector per column.
 */
public class get_proc implements MyHandler {

	public AbstractList handleMessage(Map request) {
		SQLResult SQLR = DbGm.getGmTProc(HostInfo.getHostName());
		if (SQLR.result == DbCommon.DB_SUCC) {
			request.put("RESULT", "OK");
			request.put("BODY", SQLR.FRV_hash);
		} else {
			request.put("RESULT", "NOK");
		}
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
