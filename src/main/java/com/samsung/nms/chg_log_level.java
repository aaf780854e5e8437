package com.samsung.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Reset command of every remote object: its loggers take the level INPUT.MSG.
 */
public class chg_log_level implements MyHandler {

	public AbstractList handleMessage(Map request) {
		LogUtil.changeLogLevel((String) request.get("INPUT.MSG"));
		request.put("RESULT", "OK");
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
