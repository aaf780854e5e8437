package com.samsung.nms.launcher;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.launcher.procmon.ProcessMonitor;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Start-up of the launcher object (its startup batch, or RmiLauncher launcher): the process
 * monitor starts the tasks of System.xml and watches them.
 */
public class init implements MyHandler {

	public AbstractList handleMessage(Map request) {
		ProcessMonitor.getInstance().start();
		request.put("RESULT", "OK");
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
