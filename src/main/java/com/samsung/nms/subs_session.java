package com.samsung.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Reset command of every remote object, SUBS-SESSION:::::publisher=,[topic=,][init=no]: the
 * object subscribes its own session to the publisher. Unless init is "no" (the launcher asking
 * again after the publisher's task restarted), the launcher is told of the subscription, so that
 * it asks again whenever that task restarts; the publisher need not be running yet.
 */
public class subs_session implements MyHandler {

	public AbstractList handleMessage(Map request) throws Exception {
		InputMessage input = (InputMessage) TL1Parser.parse((String) request.get("INPUT.MSG"))[0];
		String publisher = value(input, "publisher");
		String topic = value(input, "topic");
		// the listener runs each request under the name of its object
		String subscriber = Thread.currentThread().getName();
		request.put("RESULT", "OK");
		try {
			RmiSession session = (RmiSession) RmiHelper.lookup(RmiHelper.findURL(subscriber));
			String id = ((RmiPublisher) RmiHelper.lookup(RmiHelper.findURL(publisher))).subscribe(session, topic);
			input.addMessagePayloadItem("subscribeId", "\"" + id + "\"");
		} catch (Exception e) {
			LogUtil.warning(e);
			request.put("RESULT", e.toString());
		}
		if (!"no".equals(value(input, "init"))) {
			input.addMessagePayloadItem("subscriber", subscriber);
			RmiHelper.reset(RmiHelper.findURL("launcher"), input.getCommandCode().to_String(), input.toString());
		}
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public static String value(InputMessage input, String name) {
		Item item = input.getMessagePayload() == null ? null : input.getMessagePayload().getItem(name);
		return item == null ? null : item.getValue().replaceAll("^\"|\"$", "");
	}

	public void onMessage(Map request) {
	}
}
