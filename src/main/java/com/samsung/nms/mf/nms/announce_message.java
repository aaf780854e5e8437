package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: an announcement of a user (BODY title and content, SRC.ID, SRC.IP, REQUEST.TIME) goes to
 * the clients' tree applets through us.gm.publisher as an ANNOUNCE event.
 */
public class announce_message implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Map event = new HashMap(request);
        event.put("EVENT_TYPE", "ANNOUNCE");
        RmiHelper.publish(RmiHelper.findURL("us.gm.publisher"), event);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
