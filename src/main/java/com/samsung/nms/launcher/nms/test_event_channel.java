package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.rmi.Naming;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Self-diagnosis of the event channels: each publisher bound in the launcher's registry, OK when
 * it answers, NOK when its process is gone.
 */
public class test_event_channel implements MyHandler {

	public AbstractList handleMessage(Map request) throws Exception {
		HashMap body = new HashMap();
		String[] names = Naming.list(RmiHelper.findURL("launcher"));
		for (int i = 0; i < names.length; i++) {
			if (names[i].endsWith("publisher")) {
				body.put(names[i].substring(names[i].lastIndexOf('/') + 1),
						RmiHelper.isAlive(names[i]) ? "OK" : "NOK");
			}
		}
		request.put("BODY", body);
		request.put("RESULT", "OK");
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
