package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.mf.netmon.NetworkMonitor;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Sent by the process monitor after it started ni.tl1 (rec_conn:::::type=TL1;): the network
 * monitor connects again every NE of that protocol type.
 */
public class rec_conn implements MyHandler {

	public AbstractList handleMessage(Map request) throws Exception {
		InputMessage input = (InputMessage) TL1Parser.parse((String) request.get("INPUT.MSG"))[0];
		NetworkMonitor.getInstance().recoveryConnection(input.getMessagePayload().getItem("type").getValue());
		request.put("RESULT", "OK");
		Vector response = new Vector();
		response.add(request);
		return response;
	}

	public void onMessage(Map request) {
	}
}
