/*
 * Runs a background thread that polls every stored session and drops any whose server no longer
 * answers. On each pass it takes a snapshot of SessionContainer. For each session flagged
 * connected, isConnectedNow asks that server's publisher whether the subscription is alive,
 * retrying once with a fresh lookup. Sessions that fail are flagged disconnected, removed from the
 * container and announced through SessionManager.fireSessionDisconnected.
 */
package com.samsung.nms.ui.sap.session;

import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiPool;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.util.LogUtil;

import java.util.Map;

class SessionChecker extends Thread {

    public SessionChecker() {
    }

    public void run() {
        // The property is read in seconds: a value of "3" becomes 3000 ms, while a missing or
        // non-numeric value keeps the 5000 ms default.
        String sessionCheckInterval = System.getProperty("session.check.interval");

        int interval = 5000;
        if (sessionCheckInterval != null) {
            try {
                Integer sec = new Integer(sessionCheckInterval);
                interval = sec.intValue() * 1000;
            }
            catch (Exception e) {
            }
        }

        // An interrupt does not stop the loop; it only cuts the current sleep short before the
        // next check.
        while (true) {
            checkSessions();
            try {
                Thread.sleep(interval);
            }
            catch (Exception e) {
            }
        }
    }

    private void checkSessions() {
        // Iterating a snapshot array lets sessions be removed from the container inside this loop.
        Map[] sessionArray = SessionContainer.getInstance().toArray();
        for (int i = 0; i < sessionArray.length; i++) {
            Map sessionMap = sessionArray[i];
            Boolean isConnected = SessionHelper2.isConnected(sessionMap);
            // Only sessions flagged connected are probed; clearing the flag and removing the
            // session means it is announced as disconnected once.
            if (isConnected && !isConnectedNow(sessionMap)) {
                SessionHelper2.setConnected(sessionMap, new Boolean(false));
                SessionContainer.getInstance().remove(sessionMap);
                SessionManager.fireSessionDisconnected(sessionMap);
            }
        }
    }

    /**
     * Returns false unless one of the two isAlive calls succeeds and reports true for the
     * session's subscribe id.
     */
    private boolean isConnectedNow(Map sessionMap) {
        String url = SessionHelper2.getURL(sessionMap, "us.publisher");
        String subscribeId = SessionHelper2.getSubscribeId(sessionMap);
        boolean isConnected = false;
        try {
            RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(url);
            isConnected = publisher.isAlive(subscribeId);
            LogUtil.config("[isConnectedNow] 1st : "+subscribeId+"@"+url+" is "+isConnected);
        }
        catch (Exception e) {
            // After any failure, the cached stub for this url is evicted from RmiPool so the retry
            // looks up a fresh one; if the retry also fails, the session counts as not connected.
            try {
                RmiPool.getInstance().remove(url);
                RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(url);
                isConnected = publisher.isAlive(subscribeId);
                LogUtil.config("[isConnectedNow] 2nd : "+subscribeId+"@"+url+" is "+isConnected);
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        LogUtil.config("[isConnectedNow] last : "+subscribeId+"@"+url+" is "+isConnected);
        return isConnected;
    }
}
