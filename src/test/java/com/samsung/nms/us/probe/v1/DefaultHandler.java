package com.samsung.nms.us.probe.v1;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

import com.samsung.nms.handler.MyHandler;

/**
 * The routing finds it for SERVER.TYPE "probe" under us.*: answers crte_session2 as the login of
 * user "emsuser" with password "secret", giving the session an ID; any other password is refused.
 */
public class DefaultHandler implements MyHandler {
    public AbstractList handleMessage(Map request) {
        Map body = (Map) request.get("BODY");
        boolean ok = "emsuser".equals(body.get("USER.ID")) && "secret".equals(body.get("USER.PASSWORD"));
        request.put("RESULT", ok ? "OK" : "letter.message.password.wrong");
        if (ok) {
            body.put("SESSION.ID", new Integer(7));
        }
        Vector response = new Vector();
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
