package com.samsung.nms.mf.probe;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

import com.samsung.nms.handler.MyHandler;

/** A handler the routing finds for NE.TYPE "probe" under mf.*; it keeps what it was sent. */
public class DefaultHandler implements MyHandler {

    public static final Vector received = new Vector();

    public AbstractList handleMessage(Map request) {
        received.add(request);
        request.put("RESULT", "OK");
        Vector response = new Vector();
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
        received.add(request);
    }
}
