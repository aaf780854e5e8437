package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.launcher.procmon.ProcessConfig;
import com.samsung.nms.launcher.procmon.TaskInfo;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Self-diagnosis of the IPC channels: for each remote object of the System.xml tasks that URL.xml
 * maps, OK when it answers at its URL, else NOK.
 */
public class test_all_ipc implements MyHandler {

	public AbstractList handleMessage(Map request) throws Exception {
		HashMap body = new HashMap();
		Object[] tasks = ProcessConfig.getInstance().getTaskInfos();
		for (int i = 0; i < tasks.length; i++) {
			Vector objs = ((TaskInfo) tasks[i]).getRemoteObjs();
			for (int j = 0; j < objs.size(); j++) {
				String name = (String) objs.get(j);
				String url = RmiHelper.findURL(name);
				if (url != null) body.put(name, RmiHelper.isAlive(url) ? "OK" : "NOK");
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
