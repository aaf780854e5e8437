/*
 * Sends a request map to the NE session named by NE.NAME and blocks the caller until the matching
 * reply arrives or the timeout expires. Under the session lock it writes the message to obtain a
 * cTag and registers an InputRequest under "name:cTag" for OutputListenerImpl to fill and wake. It
 * then returns the collected responses, numbered by SEQ.NO, and unregisters the key. Any failure
 * before the wait returns a one-element list holding the request with RESULT set.
 */
package com.samsung.nms.ni.tl1.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.connection.AlreadyExistException;
import com.samsung.nms.protocol.connection.InputRequest;
import com.samsung.nms.protocol.connection.InputRequestContainer;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.protocol.connection.SessionContainer;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class DefaultHandler implements MyHandler {

    @Override
    public AbstractList handleMessage(Map message) {

        String sessionName = (String) message.get("NE.NAME");
        SessionContainer cont = SessionContainer.getInstance();
        Session session = cont.get(sessionName);

        // With no session of that name, nothing is written and the request comes back with the
        // reason in RESULT.
        if (session == null) {
            message.put("RESULT", "target is not connected");
            Vector response = new Vector(1);
            response.add(message);
            return response;
        }

        InputRequest inputRequest = null;
        String key = null;

        // The write and the registration share one session lock, so the listener's lookup under
        // the same lock cannot fall between them.
        synchronized (session) {
            int cTag = -1;
            try {
                cTag = session.write(message);

            } catch (Exception e) {
                e.printStackTrace();
                message.put("RESULT", e.getMessage());
                Vector response = new Vector(1);
                response.add(message);
                return response;
            }

            // A cTag of zero or less counts as a failed write, and no request is registered.
            if (cTag <= 0) {
                message.put("RESULT", "write error");
                Vector response = new Vector(1);
                response.add(message);
                return response;
            }

            try {
                inputRequest = new InputRequest(message);
                key = session.getName() + ":" + cTag;
                // Any leftover entry under the same key is cleared first; a put that still fails
                // with AlreadyExistException returns that message in RESULT.
                InputRequestContainer.getInstance().remove(key);
                InputRequestContainer.getInstance().put(key, inputRequest);
                if (LogUtil.isAllowWarning())
                    LogUtil.warning("[DefaultHandler] put InputRequest key=" + key + ",date=" + new Date());
            } catch (AlreadyExistException dce) {
                if (LogUtil.isAllowWarning())
                    LogUtil.warning("[DefaultHandler] put Already Exist !");
                message.put("RESULT", dce.getMessage());
                Vector response = new Vector(1);
                response.add(message);
                return response;
            }
        }

        // Waits for the response until the timeout; an interrupt means the response arrived
        synchronized (inputRequest) {
            try {
                // TIMEOUT must be an Integer in milliseconds. On expiry the request itself is
                // appended as the last response with RESULT "TIMEOUT"; if TIMEOUT is absent, the
                // general catch appends it with RESULT set to the exception message.
                Integer timeout = (Integer) message.get("TIMEOUT");
                Thread.sleep(timeout.intValue());
                message.put("RESULT", "TIMEOUT");
                inputRequest.addResponse(message);
            } catch (InterruptedException e) {
                // On interrupt the request is only marked OK and not appended; the list holds just
                // what the listener added.
                message.put("RESULT", "OK");
            } catch (Exception e) {
                if (LogUtil.isAllowWarning())
                    LogUtil.warning(e);
                message.put("RESULT", e.getMessage());
                inputRequest.addResponse(message);
            }
        }

        AbstractList response = inputRequest.getResponse();
        // Numbers count down to zero at the end. Three responses get -2, -1 and 0, so the last
        // entry, whether the final part or the timeout record, always has 0.
        for (int i = 0; i < response.size(); i++) {
            Map resMessage = (Map) response.get(i);
            int seqNo = response.size() - 1 - i;
            resMessage.put("SEQ.NO", new Integer(-seqNo));
        }

        // After removal, late replies with this cTag find no request and are logged as unknown by
        // the listener.
        InputRequestContainer.getInstance().remove(key);
        if (LogUtil.isAllowWarning())
            LogUtil.warning("[DefaultHandler] remove key=" + key);

        return response;

    }

    /**
     * Does nothing; requests go through handleMessage.
     */
    @Override
    public void onMessage(Map message) {
    }

}
