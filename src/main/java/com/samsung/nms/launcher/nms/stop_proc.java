package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.launcher.procmon.ProcessMonitor;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Stops the task BODY.PROCNAME; the monitor does not restart it. The request goes to the
 * operation log.
 */
public class stop_proc implements MyHandler {

	public AbstractList handleMessage(Map request) {
		String taskname = (String) ((Map) request.get("BODY")).get("PROCNAME");
		if (ProcessMonitor.getInstance().stopProcess(taskname) != null) {
			request.put("RESULT", "OK");
		} else {
			request.put("RESULT", "NOK");
		}
		LogWriter.addLog(request);
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
