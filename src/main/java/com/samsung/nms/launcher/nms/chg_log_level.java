package com.samsung.nms.launcher.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.launcher.procmon.ProcessConfig;
import com.samsung.nms.launcher.procmon.TaskInfo;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Sets the log level of each process in BODY (process name to level): <name>.level in
 * Log.properties, which rtrv_log_lovel reads and the process applies at its next start, and at
 * once in the running process through a chg_log_level reset to each of its remote objects that
 * URL.xml maps. The request goes to the operation log.
 */
public class chg_log_level implements MyHandler {

	public AbstractList handleMessage(Map request) throws Exception {
		Map body = (Map) request.get("BODY");
		String file = System.getProperty("nms.home") + "/data/properties/Log.properties";
		Properties properties = ConfigUtil.loadProperty(file);

		for (Iterator i = body.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			String level = (String) body.get(name);
			properties.setProperty(name + ".level", level);

			TaskInfo task = ProcessConfig.getInstance().getTaskInfo(name);
			Vector objs = new Vector();
			if (task != null) objs = task.getRemoteObjs();
			for (int j = 0; j < objs.size(); j++) {
				String url = RmiHelper.findURL((String) objs.get(j));
				boolean isPublisher = "publisher".equals(MyI18N.getString("rmi_info", objs.get(j) + ".session"));
				if (url != null && !isPublisher) RmiHelper.reset(url, "chg_log_level", level);
			}
		}
		ConfigUtil.saveProperty(properties, file);

		request.put("RESULT", "OK");
		LogWriter.addLog(request);
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
