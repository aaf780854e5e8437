package com.samsung.nms.ui.sap;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;
import com.samsung.nms.ui.sap.notify.FilteredRmiListenerImpl;
import com.samsung.nms.ui.sap.notify.MessageConsumerListContainer;
import com.samsung.nms.ui.sap.session.SessionContainer;
import com.samsung.nms.ui.sap.session.SessionManager;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;

/**
 * The client's access point to the servers: login and logout through SessionManager, synchronous
 * and asynchronous sends, and the client's own RMI session, on which publisher notifications and
 * polled events arrive and are handed to the consumers added per topic (NE.TYPE, NE.VERSION,
 * MSG.NAME of the message, as many as the topic has parts).
 */
public class UiSap {

    /** Message keys a topic's parts are matched against, in order. */
    private static final String[] TOPIC_KEYS = { "NE.TYPE", "NE.VERSION", "MSG.NAME" };

    /** Wait for the replies of an asynchronous send when the request names no TIMEOUT. */
    private static final int DEFAULT_TIMEOUT = 30000;

    private static RmiSessionImpl rmiSession;
    private static FilteredRmiListenerImpl notifyListener;
    private static final boolean[] topicLengths = new boolean[TOPIC_KEYS.length + 1];
    private static long invokeSeq;

    public static Map login(Map sessionMap) {
        return SessionManager.login(sessionMap);
    }

    /** Logs out of every server a session is held for. */
    public static void logout() {
        Map[] sessions = SessionContainer.getInstance().toArray();
        for (int i = 0; i < sessions.length; i++) {
            SessionManager.logout(sessions[i]);
        }
    }

    /**
     * The client's own remote session, made and exported on first use. What it receives goes to
     * the consumers of the matching topic.
     */
    public static synchronized RmiSessionImpl getRmiSession() {
        if (rmiSession == null) {
            try {
                // kept across retries, so topics added while no session could be made stay
                if (notifyListener == null) notifyListener = new FilteredRmiListenerImpl();
                rmiSession = new RmiSessionImpl();
                rmiSession.setListener(notifyListener);
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }
        return rmiSession;
    }

    public static AbstractList send(String url, Map message) throws Exception {
        return RmiHelper.send(url, message);
    }

    /** Sends on its own thread; the consumer gets the reply or a timeout. Returns the invoke ID. */
    public static String send(String url, Map message, MessageConsumer consumer) throws Exception {
        return send(new String[] { url }, message, consumer);
    }

    /**
     * Sends the message to each URL; the consumer gets all the replies together once every URL
     * has answered, or the timeout (TIMEOUT of the message, in ms) for all of them.
     */
    public static String send(String[] urls, Map message, MessageConsumer consumer) throws Exception {
        Map[] msgArray = new Map[urls.length];
        for (int i = 0; i < urls.length; i++) {
            msgArray[i] = message;
        }
        Object timeout = message.get("TIMEOUT");
        String invokeID = getUniqueInvokeID(message);
        AsyncRmiListenerImpl listener = new AsyncRmiListenerImpl(invokeID, msgArray, consumer,
                timeout instanceof Integer ? ((Integer) timeout).intValue() : DEFAULT_TIMEOUT);
        AsyncRmiListenerContainer.getInstance().put(listener);
        for (int i = 0; i < urls.length; i++) {
            new SendThread(urls[i], msgArray[i], listener).start();
        }
        return invokeID;
    }

    /** The replies of that asynchronous send are dropped; its consumer hears nothing more. */
    public static void ignoreResponse(Object invokeID) {
        AsyncRmiListenerImpl listener = AsyncRmiListenerContainer.getInstance().remove(invokeID);
        if (listener != null) {
            listener.ignoreResponse();
        }
    }

    /** Notifications whose first topic.length keys equal the topic go to the consumer. */
    public static synchronized void add(String[] topic, MessageConsumer consumer) {
        getRmiSession();
        if (topic.length <= TOPIC_KEYS.length && !topicLengths[topic.length]) {
            String[] keys = new String[topic.length];
            System.arraycopy(TOPIC_KEYS, 0, keys, 0, topic.length);
            notifyListener.addMsgKey4Topic(keys);
            topicLengths[topic.length] = true;
        }
        MessageConsumerListContainer.getInstance().add(topic, consumer);
    }

    /** An ID no other request of this client has: user, time and a running number. */
    public static synchronized String getUniqueInvokeID(Map session) {
        Object user = session == null ? null : session.get("USER.ID");
        return user + "@" + System.currentTimeMillis() + "#" + (++invokeSeq);
    }
}
