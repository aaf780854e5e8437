package com.samsung.nms.mf.cm;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Start handler of the mf.cm object, called by name when the object is initialised. It runs
 * InitNeImpl, which sends INIT-SYS-INF to every OS7x NE, on its own thread and answers at once.
 */
public class init implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                new InitNeImpl().doAction();
            }
        }, Thread.currentThread().getName());
        thread.start();

        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) throws Exception {
    }
}
