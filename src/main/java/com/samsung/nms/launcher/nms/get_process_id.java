/*
 * Looks through the processes visible to this JVM for one whose argument list holds FILTER_NAME as
 * a whole element. It answers OK with the PID of the first match, else NOK.
 */
package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * PID of the process on this host whose command line holds FILTER_NAME (-Dproc.name=task).
 */
public class get_process_id implements MyHandler {

	public AbstractList handleMessage(Map request) {
		String filter = (String) request.get("FILTER_NAME");
		request.put("RESULT", "NOK");
		for (Iterator i = ProcessHandle.allProcesses().iterator(); i.hasNext();) {
			ProcessHandle process = (ProcessHandle) i.next();
			// A process whose arguments cannot be read gives an empty array and never matches; the
			// match is exact, not a substring.
			String[] args = process.info().arguments().orElse(new String[0]);
			if (Arrays.asList(args).contains(filter)) {
				request.put("RESULT", "OK");
				request.put("PID", String.valueOf(process.pid()));
				break;
			}
		}
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
