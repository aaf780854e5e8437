package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.launcher.procmon.ProcessMonitor;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Restarts the task BODY.PROCNAME: a running task is stopped and the monitor starts it again, a
 * stopped one is started. The request goes to the operation log.
 */
public class rst_proc implements MyHandler {

	public AbstractList handleMessage(Map request) {
		String taskname = (String) ((Map) request.get("BODY")).get("PROCNAME");
		String result = ProcessMonitor.getInstance().restartProcess(taskname);
		if ("OK".equals(result) || "RESTART_OK".equals(result)) {
			request.put("RESULT", "OK");
		} else {
			request.put("RESULT", result);
		}
		LogWriter.addLog(request);
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
