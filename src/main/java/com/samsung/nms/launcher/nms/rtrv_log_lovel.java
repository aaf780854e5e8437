package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The log level of each process named in BODY "0", from Log.properties, put into the reply under
 * the process name.
 */
public class rtrv_log_lovel implements MyHandler {

	public AbstractList handleMessage(Map request) {
		Object[] names = (Object[]) ((Map) request.get("BODY")).get("0");
		request.putAll(LogUtil.getLogLevel(names));
		request.put("RESULT", "OK");
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
