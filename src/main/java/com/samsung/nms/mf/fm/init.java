package com.samsung.nms.mf.fm;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.mf.MfFmEventPollingThread;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Start handler of the mf.fm object (its startup batch: mf.fm reset init:::;): the first call
 * starts the thread that polls us for events and mails the alarms the e-mail rules name.
 */
public class init implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        MfFmEventPollingThread thread = MfFmEventPollingThread.getInstance(0);
        synchronized (thread) {
            if (thread.getState() == Thread.State.NEW)
                thread.start();
        }

        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) throws Exception {
    }
}
