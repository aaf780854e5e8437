/*
 * Routes parsed TL1 output from a session by its TYPE byte. Autonomous messages are tagged with
 * the NE's identity and published over RMI. Acks and responses are matched, by session name and
 * cTag, to the InputRequest that DefaultHandler registered in the shared InputRequestContainer,
 * and are appended to it. Only a response that is not flagged as "more" wakes the waiting handler.
 * Session state changes are published as Connected or Disconnected, and a disconnect also tries to
 * reopen the registered session.
 */
package com.samsung.nms.ni.tl1;

import com.samsung.nms.message.tl1.AutonomousCode;
import com.samsung.nms.message.tl1.parser.TL1Helper;
import com.samsung.nms.protocol.connection.InputRequest;
import com.samsung.nms.protocol.connection.InputRequestContainer;
import com.samsung.nms.protocol.connection.OutputListener;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.protocol.connection.SessionContainer;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.tl1.TL1Session;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 1. TL1 Message에 따라 Handler를 호출한다. 2. 응답이 동일한 C Tag가 동일한지 검사하고 Wake Up시킨다.
 */

class OutputListenerImpl implements OutputListener {

    /**
     * Running count of messages across all calls to received; it only grows while severe logging
     * is enabled.
     */
    private long m_sum = 0;

    public OutputListenerImpl() {
    }

    /** Output이 읽혔을때 이를 응답으로 처리한다. */
    public void received(Session session, AbstractList messages) {
        // Each element must be a Map holding a Byte "TYPE" and a String "OUTPUT". A null TYPE or a
        // failing handler throws inside the try and is only logged, so the rest of the batch is
        // still processed.
        for (int i = 0; i < messages.size(); i++) {
            Map body = (Map) messages.get(i);

            Byte messageType = (Byte) body.get("TYPE");

            try {
                // 4: autonomous, 2: ack, 3: response
                if (messageType.byteValue() == 4)
                    processAutonomous(session, body);
                else if (messageType.byteValue() == 2)
                    processAck(session, body);
                else if (messageType.byteValue() == 3)
                    processResponse(session, body);
                else
                    LogUtil.severe("[ERROR] Invalid Type =" + body.get("OUTPUT"));

            } catch (Exception e) {
                if (LogUtil.isAllowSevere())
                    LogUtil.severe("[OutputListenerImpl.error] " + e.getMessage());
            }
        }

        // After batches of 3 and then 5 messages, the second end log shows (8/5).
        if (LogUtil.isAllowSevere()) {
            m_sum += messages.size();
            LogUtil.severe("[OutputListenerImpl.end] " + new Date() + " (" + m_sum + "/" + messages.size() + ")");

        }
    }

    /**
     * The session must be a TL1Session, or the cast throws out to the catch in received.
     */
    private void processAutonomous(Session session, Map body) {
        String output = (String) body.get("OUTPUT");
        Map message = new HashMap();
        TL1Session telnetSession = (TL1Session) session;
        message.put("NE.TYPE", telnetSession.getNeType());
        message.put("NE.VERSION", telnetSession.getNeVersion());
        message.put("NE.NAME", telnetSession.getNeName());
        message.put("NE.DN", telnetSession.getNeDn());
        message.put("NE.ADDR", telnetSession.getNeAddr());

        // If parsing the autonomous code or the RMI lookup or publish fails, the raw output is
        // logged and the method returns without the info log; nothing is retried.
        try {
            AutonomousCode code = TL1Helper.getAutonomousCode(output);
            message.put("BODY", body);
            message.put("MSG.NAME", code.to_String());
            RmiHelper.publish(RmiHelper.findURL("ni.tl1.publisher"), message);
        } catch (Exception e) {
            LogUtil.severe(e.toString() + "\n" + output);
            return;
        }

        if (LogUtil.isAllowInfo())
            LogUtil.info("Autonomous Message = " + message);
    }

    /**
     * An ack only appends a response; it never wakes the waiting handler, which keeps waiting for
     * the final response or its timeout.
     */
    private void processAck(Session session, Map body) {
        String output = (String) body.get("OUTPUT");
        String cTag = TL1Helper.getCTagFromAck(output);

        // Must match the key DefaultHandler registers, for example "NE1:42" for cTag 42 on session
        // "NE1".
        String key = session.getName() + ":" + cTag;
        InputRequest inputRequest;
        // DefaultHandler registers the request under the session's lock right after writing it,
        // so a quick reply waits here for that registration.
        synchronized (session) {
            inputRequest = InputRequestContainer.getInstance().get(key);
        }
        if (LogUtil.isAllowConfig())
            LogUtil.config("[OutputListener] get InputRequest key=" + key + ",date=" + new Date());

        // Covers acks whose request was never registered or was already removed after a timeout;
        // these are dropped.
        if (inputRequest == null) {
            if (LogUtil.isAllowSevere())
                LogUtil.severe("Unknown Ack Message = " + body);
            return;
        }
        Map message = new HashMap();
        Map request = inputRequest.getRequest();
        Map requestBody = (Map) request.get("BODY");
        // The reply carries every request field, with RESULT and BODY overwritten. INPUT is copied
        // from the request's BODY, so the reply shows the command it answers.
        message.putAll(request);
        body.put("INPUT", requestBody.get("INPUT"));

        message.put("RESULT", "OK");
        message.put("BODY", body);
        inputRequest.addResponse(message);

        if (LogUtil.isAllowInfo())
            LogUtil.info("Ack Message = " + message);
    }

    private void processResponse(Session session, Map body) {
        String output = (String) body.get("OUTPUT");
        // Same matching as for acks, but this reply can also end the wait.
        String cTag = TL1Helper.getCTagFromRes(output);

        String key = session.getName() + ":" + cTag;
        InputRequest inputRequest;
        // DefaultHandler registers the request under the session's lock right after writing it,
        // so a quick reply waits here for that registration.
        synchronized (session) {
            inputRequest = InputRequestContainer.getInstance().get(key);
        }
        if (LogUtil.isAllowConfig())
            LogUtil.config("[OutputListener] get InputRequest key=" + key + ",date=" + new Date());

        if (inputRequest == null) {
            if (LogUtil.isAllowSevere())
                LogUtil.severe("Unknown Response Message: key=" + key + "\n" + body);
            return;
        }

        Map message = new HashMap();
        Map request = inputRequest.getRequest();
        Map requestBody = (Map) request.get("BODY");
        message.putAll(request);
        body.put("INPUT", requestBody.get("INPUT"));

        message.put("RESULT", "OK");
        message.put("BODY", body);
        inputRequest.addResponse(message);

        // A response marked as having more parts only grows the list. The last part wakes the
        // handler, which then returns every part collected so far.
        if (!TL1Helper.isMore(output)) {
            try {
                inputRequest.wakeUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (LogUtil.isAllowInfo())
            LogUtil.info("Response Message = " + message);

    }

    /**
     * Session으로 부터 Error가 발생하면 이를 출력한다.
     */
    public void error(Session session, Map invalidMessage) {
        // The invalid message is not inspected; only a fixed line is printed.
        System.err.println("[OutputListener] error");
    }

    /**
     * Session 상태가 변했을시, NMS Server에 즉시 Publish한다.
     */
    public void stateChanged(Session session, int state) {
        // Builds the same NE identity fields as an autonomous message, so the session must again
        // be a TL1Session.
        Map message = new HashMap();
        TL1Session telnetSession = (TL1Session) session;
        message.put("NE.TYPE", telnetSession.getNeType());
        message.put("NE.VERSION", telnetSession.getNeVersion());
        message.put("NE.NAME", telnetSession.getNeName());
        message.put("NE.DN", telnetSession.getNeDn());
        message.put("NE.ADDR", telnetSession.getNeAddr());

        String[] msgNames = { "Connected", "Disconnected" };
        // State 0 publishes "Connected" and any positive state publishes "Disconnected". A
        // negative state throws ArrayIndexOutOfBoundsException before anything is published.
        if (state > 0) {
            message.put("MSG.NAME", msgNames[1]);
            SessionContainer cont = SessionContainer.getInstance();
            // Holding the container lock makes the lookup, reconnect and removal one step for
            // other code that also locks the container.
            synchronized (cont) {
                Session oldSession = cont.get(session);
                if (oldSession != null) {
                    // The session is closed and opened again in place. If either call throws, the
                    // session is removed from the container, but "Disconnected" is still published
                    // below.
                    try {
                        oldSession.close();
                        oldSession.open();
                    } catch (Exception e) {
                        e.printStackTrace();
                        cont.remove(oldSession);
                    }

                    if (LogUtil.isAllowInfo())
                        LogUtil.info("[OutputListenerImpl] closed=" + oldSession.getName());
                }
            }

        } else
            message.put("MSG.NAME", msgNames[state]);

        // A failed publish is only printed; the state change is not sent again.
        try {
            RmiHelper.publish(RmiHelper.findURL("ni.tl1.session.publisher"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (LogUtil.isAllowInfo())
            LogUtil.info("State Changed = " + message);

    }
}
