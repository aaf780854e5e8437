/*
 * Parses the TL1 input in INPUT.MSG and builds a SubscribeInfo from its publisher, subscriber,
 * subscribeId and topic values. It then adds that SubscribeInfo to the subscription list of each
 * configured task whose remote objects include the publisher.
 */
package com.samsung.nms.launcher;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.launcher.procmon.ProcessConfig;
import com.samsung.nms.launcher.procmon.SubscribeInfo;
import com.samsung.nms.launcher.procmon.TaskInfo;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * SUBS-SESSION of a subscriber (com.samsung.nms.subs_session), sent to the launcher with the
 * subscriber's name: kept under the task that runs the publisher, whose restart asks the
 * subscriber to subscribe again.
 */
public class subs_session implements MyHandler {

	public AbstractList handleMessage(Map request) throws Exception {
		// Only the first message of the parsed input is used.
		InputMessage input = (InputMessage) TL1Parser.parse((String) request.get("INPUT.MSG"))[0];
		String publisher = com.samsung.nms.subs_session.value(input, "publisher");
		SubscribeInfo info = new SubscribeInfo(publisher, com.samsung.nms.subs_session.value(input, "subscriber"),
				com.samsung.nms.subs_session.value(input, "subscribeId"), com.samsung.nms.subs_session.value(input, "topic"));
		// NOK stays unless some task runs the publisher; when several tasks do, each gets the same
		// SubscribeInfo.
		request.put("RESULT", "NOK");
		Object[] tasks = ProcessConfig.getInstance().getTaskInfos();
		for (int i = 0; i < tasks.length; i++) {
			TaskInfo task = (TaskInfo) tasks[i];
			if (task.getRemoteObjs().contains(publisher)) {
				ProcessConfig.getInstance().addSubsList(task.getTaskName(), info);
				request.put("RESULT", "OK");
			}
		}
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
