/*
 * Manages the session lifecycle around a server's session service. Login builds a crte_session2
 * request whose BODY is the session map. It sends the request either synchronously through
 * RmiHelper.send, or asynchronously through a SendThread and an AsyncRmiListenerImpl keyed by an
 * invoke id. Both paths end in processLoginResponse, which stores the returned body in
 * SessionContainer and flags it connected or not. On OK it also subscribes to the server's
 * publisher, and it fires sessionCreated and starts the single SessionChecker thread. Logout sends
 * del_session and, on OK, removes the session, cancels the subscription and fires sessionDeleted.
 * remove does the same locally without contacting the server.
 */
package com.samsung.nms.ui.sap.session;

import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiPool;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.ui.sap.AsyncRmiListenerContainer;
import com.samsung.nms.ui.sap.AsyncRmiListenerImpl;
import com.samsung.nms.ui.sap.MessageConsumer;
import com.samsung.nms.ui.sap.SendThread;
import com.samsung.nms.ui.sap.UiSap;
import com.samsung.nms.util.LogUtil;

import java.net.InetAddress;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public class SessionManager {

    /**
     * Started by the first processed login response and never replaced afterwards.
     */
    private static SessionChecker sessionChecker;
    /**
     * Holds the body of the first OK login response; it is set only while still null.
     */
    private static Map firstAuthSession;

    private static EventListenerList listenerList = new EventListenerList();

    private static Map getLoginRequest(Map sessionMap) {
        Map reqMap = new HashMap();

        String serverType = "nms";
        if (sessionMap.containsKey("SERVER.TYPE")) {
            serverType = (String)sessionMap.get("SERVER.TYPE");
        }
        reqMap.put("NE.TYPE", serverType);

        String serverVersion = "v1";
        if (sessionMap.containsKey("SERVER.VERSION")) {
            serverVersion = (String)sessionMap.get("SERVER.VERSION");
        }
        reqMap.put("NE.VERSION", serverVersion);

        reqMap.put("MSG.NAME", "crte_session2");
        reqMap.put("BODY", sessionMap);
        String localIp = "127.0.0.1";
        try {
            InetAddress localHost = InetAddress.getLocalHost();
            localIp = localHost.getHostAddress();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        reqMap.put("SRC.IP", localIp);
        reqMap.put("SRC.ID", sessionMap.get("CLIENT.ID"));

        return reqMap;
    }

    /**
     * Returns the invoke id at once; the response arrives later, on another thread, through the
     * wrapping consumer.
     */
    public static String login(Map sessionMap, final MessageConsumer consumer, Integer timeout) {
        try {

            String url = SessionHelper2.getURL(sessionMap, "us");

            Map reqMap = getLoginRequest(sessionMap);

            // The wrapper updates container state and fires events before the caller's consumer
            // sees the response.
            MessageConsumer loginConsumer = new MessageConsumer() {
                public void handleResponse(AbstractList response) throws Exception {
                    SessionManager.processLoginResponse(response);
                    consumer.handleResponse(response);
                }
                public void handleNotification(Map notification) throws Exception {
                }
            };

            // Because BODY is this same map object, CLIENT.IP added here still travels with the
            // request built above.
            sessionMap.put("CLIENT.IP", reqMap.get("SRC.IP"));
            Map[] msgArray = new Map[1];
            msgArray[0] = reqMap;
            String invokeID = UiSap.getUniqueInvokeID(sessionMap);

            AsyncRmiListenerImpl listener = new AsyncRmiListenerImpl(invokeID, msgArray, loginConsumer, timeout);

            try {
                // The listener is placed in the container before the send thread is started.
                AsyncRmiListenerContainer.getInstance().put(listener);
                String[] urlArray = new String[] {url};
                SendThread thread = new SendThread(urlArray[0], msgArray[0], listener);
                thread.start();
            }
            catch (Exception e) {
                reqMap.put("RESULT", "common.message.comm.fail");
                AbstractList response = new Vector(1);
                response.add(reqMap);
                // On failure, the listener is taken back out of the container and fed a synthetic
                // "common.message.comm.fail" response, so the caller's consumer still gets an
                // answer.
                AsyncRmiListenerContainer.getInstance().remove(invokeID);
                listener.receive(response);
            }
            return invokeID;
        }
        catch (Throwable t) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Blocking variant that returns the first response map. On an exception it returns the request
     * map itself, with RESULT set to the exception message. Its BODY is the original session map,
     * so processLoginResponse still stores that session, flagged not connected.
     */
    public static Map login(Map sessionMap) {
        String url = SessionHelper2.getURL(sessionMap, "us");

        Map reqMap = getLoginRequest(sessionMap);

        AbstractList response = null;
        Map resMap = null;
        try {
            sessionMap.put("CLIENT.IP", reqMap.get("SRC.IP"));
            response = RmiHelper.send(url, reqMap);
            resMap = (Map)response.get(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            resMap = reqMap;
            resMap.put("RESULT", e.getMessage());
            response = new Vector(1);
            response.add(resMap);
        }

        processLoginResponse(response);

        return resMap;
    }

    /**
     * Expects a non-empty response whose first map has a BODY map. The response's NE.TYPE and
     * NE.VERSION are copied into the body as SERVER.TYPE and SERVER.VERSION, so a later
     * getLoginRequest for this session reuses them.
     */
    private static void processLoginResponse(AbstractList response) {
        LogUtil.info("[processResponse] resposne="+response);
        Map resMap = (Map)response.get(0);

        Map body = (Map)resMap.get("BODY");
        body.put("SERVER.TYPE", resMap.get("NE.TYPE"));
        body.put("SERVER.VERSION", resMap.get("NE.VERSION"));
        // The session is stored even when RESULT is not "OK", flagged not connected.
        SessionContainer.getInstance().put(body);
        String result = (String)resMap.get("RESULT");

        if ("OK".equals(result)) {
            SessionHelper2.setConnected(body, new Boolean(true));
            subscribe(body);
            if (firstAuthSession == null) {
                setFirstAuthSession((Map)resMap.get("BODY"));
            }
        }
        else {
            SessionHelper2.setConnected(body, new Boolean(false));
        }
        fireSessionCreated(body);

        // The class lock keeps concurrent responses from starting more than one checker thread.
        synchronized (SessionManager.class) {
            if (sessionChecker == null) {
                sessionChecker = new SessionChecker();
                sessionChecker.start();
            }
        }
    }

    /**
     * The cached stub is evicted first so the subscription uses a fresh lookup. The RMI session is
     * named "sessionId@userId@clientIp". If any step fails, no subscribe id is written to the
     * body.
     */
    private static void subscribe(Map body) {
        String url = SessionHelper2.getURL(body, "us.publisher");
        String subscribeId = null;
        try {
            RmiPool.getInstance().remove(url);
            RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(url);
            (UiSap.getRmiSession()).setName(SessionHelper2.getSessionId(body)+"@"+SessionHelper2.getUserId(body)+"@"+SessionHelper2.getClientIp(body));
            subscribeId = publisher.subscribe(UiSap.getRmiSession(), null);
            LogUtil.config("[UiSap::subscribe] id="+subscribeId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (subscribeId != null) {
            SessionHelper2.setSubscribeId(body, subscribeId);
        }
    }

    /**
     * Removes the session locally without sending del_session; cancel failures are only logged,
     * and the method always returns true.
     */
    public static boolean remove(Map sessionMap) {
        SessionContainer.getInstance().remove(sessionMap);
        String publisherUrl = SessionHelper2.getURL(sessionMap, "us.publisher");
        try {
            RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(publisherUrl);
            String subscribeId = SessionHelper2.getSubscribeId(sessionMap);
            publisher.cancel(subscribeId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        fireSessionDeleted(sessionMap);
        return true;
    }

    /**
     * Unlike login, this always sends NE.TYPE "nms" and NE.VERSION "v1" whatever the session's
     * server type. It returns false when sending throws or RESULT is not "OK", and in both cases
     * the session stays in the container.
     */
    public static boolean logout(Map sessionMap) {

        String url = SessionHelper2.getURL(sessionMap, "us");

        Map request = new HashMap();
        request.put("NE.TYPE", "nms");
        request.put("NE.VERSION", "v1");
        request.put("MSG.NAME", "del_session");
        request.put("BODY", sessionMap);

        AbstractList response = null;
        try {
            request.put("SRC.IP", sessionMap.get("CLIENT.IP"));
            request.put("SRC.ID", sessionMap.get("USER.ID"));
            response = RmiHelper.send(url, request);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The send failed, so the session could not be deleted
        if (response == null) {
            return false;
        }

        // Expects the server to return at least one response map.
        Map resMap = (Map)response.get(0);
        String result = (String)resMap.get("RESULT");
        if ("OK".equals(result)) {
            SessionContainer.getInstance().remove(sessionMap);

            String publisherUrl = SessionHelper2.getURL(sessionMap, "us.publisher");
            try {
                RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(publisherUrl);
                String subscribeId = SessionHelper2.getSubscribeId(sessionMap);
                publisher.cancel(subscribeId);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            fireSessionDeleted(sessionMap);
            return true;
        }
        else {
            return false;
        }
    }

    public static Map getFirstAuthSession() {
        return firstAuthSession;
    }

    public static void setFirstAuthSession(Map firstAuthSession) {
        SessionManager.firstAuthSession = firstAuthSession;
    }

    /**
     * Listeners are stored under the SessionListener.class key, which the fire methods below match
     * on.
     */
    public static void addListener(SessionListener l) {
        listenerList.add(SessionListener.class, l);
    }
    public static void removeListener(SessionListener l) {
        listenerList.remove(SessionListener.class, l);
    }

    public static void fireSessionCreated(Map session) {
        LogUtil.config("fireSessionCreated="+session);
        Object[] listeners = listenerList.getListenerList();

        // getListenerList holds pairs of class and listener, so stepping back by 2 from the end
        // visits each class slot and notifies in reverse order of registration. With A then B
        // added, the array is [SL, A, SL, B], i goes 2 then 0, and B hears first.
        for (int i = listeners.length - 2; i >= 0; i -=2) {
            if (listeners[i] == SessionListener.class) {
                ((SessionListener)listeners[i+1]).sessionCreated(session);
            }
        }
    }

    public static void fireSessionConnected(Map session) {
        LogUtil.config("fireSessionConnected="+session);
        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -=2) {
            if (listeners[i] == SessionListener.class) {
                ((SessionListener)listeners[i+1]).sessionConnected(session);
            }
        }
    }

    public static void fireSessionDeleted(Map session) {
        LogUtil.config("fireSessionDeleted="+session);
        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -=2) {
            if (listeners[i] == SessionListener.class) {
                ((SessionListener)listeners[i+1]).sessionDeleted(session);
            }
        }
    }

    public static void fireSessionDisconnected(Map session) {
        LogUtil.config("fireSessionDisconnected="+session);
        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -=2) {
            if (listeners[i] == SessionListener.class) {
                ((SessionListener)listeners[i+1]).sessionDisconnected(session);
            }
        }
    }
    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
