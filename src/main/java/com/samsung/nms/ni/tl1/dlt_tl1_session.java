package com.samsung.nms.ni.tl1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.protocol.connection.SessionContainer;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Reset "dlt_tl1_session" of ni.tl1 (sent by mf.netmon.TL1Checker): DLT-TL1-SESSION:::::name=;
 * closes the TL1 session of that name and drops it from the SessionContainer. RESULT is "OK", or
 * "target is not connected" when no such session is kept.
 */
public class dlt_tl1_session implements MyHandler {

    public AbstractList handleMessage(Map request) throws Exception {
        InputMessage input = (InputMessage) TL1Parser.parse((String) request.get("INPUT.MSG"))[0];
        Item name = input.getMessagePayload().getItem("name");

        SessionContainer cont = SessionContainer.getInstance();
        Session session = name == null ? null : cont.get(name.getValue());
        if (session == null) {
            request.put("RESULT", "target is not connected");
        } else {
            // removed first, so the disconnect is published without the session being reopened
            cont.remove(session);
            session.close();
            request.put("RESULT", "OK");
        }
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
