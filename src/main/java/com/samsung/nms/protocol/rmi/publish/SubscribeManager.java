/*
 * Keeps RMI subscriptions to remote publishers alive through one process-wide instance. A
 * subscribe looks up the RmiPublisher at a URL, registers a session and topic with it, and files
 * the result in subscribeTable under a URL-plus-id key. When auto recovery is on, failed attempts
 * go to notSubscribeList instead. A background AliveChecker thread, started by getInstance, first
 * retries that pending list and then asks each publisher whether each subscription is still alive,
 * firing disconnected and connected events to listeners and resubscribing lost entries. cancel and
 * each checker pass synchronize on the singleton, and clear tears everything down so the next
 * getInstance starts fresh.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiPool;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;
import com.samsung.nms.util.EnvUtil;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.ServerError;
import java.rmi.ServerException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title: SubscribeManager</p>
 */
public class SubscribeManager {
    
    /**
     * Default session for the one-argument subscribe; getRmiSession creates it lazily unless it
     * was set beforehand.
     */
    private RmiSession          rmiSession = null;
    /**
     * Live subscriptions, keyed as targetUrl + ":" + the publisher-assigned id, with SubscribeInfo
     * values.
     */
    private Hashtable           subscribeTable = new Hashtable();
    private static SubscribeManager subsManager = null;
    private boolean 			isAutoRecovery = true;  
    private AliveChecker        aliveChecker = null;
    private Vector				listeners = new Vector();
    /**
     * Subscriptions whose last attempt failed, which the checker retries. Entries are matched by
     * object identity because SubscribeInfo does not override equals.
     */
    private Vector              notSubscribeList = new Vector();
    
    protected SubscribeManager() { }
    
    /**
     * Creates the singleton and starts its checker thread on the first call only; being
     * synchronized, two first callers cannot start two checkers.
     */
    public static synchronized SubscribeManager getInstance() {
        if (subsManager == null) {
            subsManager = new SubscribeManager();
            subsManager.aliveChecker = new AliveChecker(subsManager);
            subsManager.aliveChecker.start();
        }
        return subsManager;
    }
    
    /**
     * Only subscribeTable keys are cancelled, so entries waiting in notSubscribeList stay queued.
     */
    public void cancelAll() {
        Enumeration e = subscribeTable.keys();
        while (e.hasMoreElements()) {
            cancel((String)e.nextElement());
        }
    }
    
    /**
     * Cancels live subscriptions, stops the checker thread and drops the singleton; a later
     * getInstance builds a new manager with a new thread and empty tables.
     */
    public static void clear() {
        if (subsManager != null) {
            subsManager.cancelAll();
            subsManager.aliveChecker.stopChecker();
            subsManager.aliveChecker = null;
            subsManager = null;
        }
    }

    /**
     * Takes milliseconds; the checker uses the new value from its next sleep on.
     */
    public void setCheckInterval(int interval) {
        this.aliveChecker.setInterval(interval);
    }
    
    public void setRmiSession(RmiSession rmiSession) { this.rmiSession = rmiSession; }
    
    /**
     * Builds a session on the local IP address on first use. If construction throws
     * RemoteException, the trace is printed and null is returned, and the next call tries again.
     */
    public RmiSession getRmiSession() {
        if (rmiSession == null) {
            try {
                rmiSession = new RmiSessionImpl(EnvUtil.getLocalIpAddress());
            } catch (RemoteException e) { e.printStackTrace(); }
        }
        return rmiSession;        
    }
    
    /**
     * Uses the default session and no topic, and returns the table key or null.
     */
    public String subscribe(String targetUrl) {
        return subscribe(targetUrl, getRmiSession(), null);
    }
    
    public String subscribe(String targetUrl, RmiSession rmiSession, Serializable topic) {
	    SubscribeInfo subsInfo = new SubscribeInfo(targetUrl, rmiSession, topic);
        return subscribe(subsInfo);
    }

    private String getKeyOfSubsInfo(SubscribeInfo subsInfo) {
        return subsInfo.getTargetUrl() + ":" + subsInfo.getSubscribedId();
    }
    
    /**
     * Returns the table key, not the publisher's raw id: a publisher at "//host/pub" answering
     * "42" yields "//host/pub:42", which is the form cancel accepts.
     */
    private String subscribe(SubscribeInfo subsInfo) {
	    String targetUrl = subsInfo.getTargetUrl();
	    String subscribedId = null;
	    try {
	        System.out.println("[SubscribeManager:subscribe] subscribe to " + targetUrl);
	        RmiPool.getInstance().remove(targetUrl);
	        RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(targetUrl);
	        subscribedId = publisher.subscribe(subsInfo.getRmiSession(), subsInfo.getTopic());
	    } catch (ServerException se) {
	        se.printStackTrace();
	        removeSubsInfo(subsInfo);
	        return subscribedId;
	    } catch (ServerError serr) {
            serr.printStackTrace();
            removeSubsInfo(subsInfo);
	        return subscribedId;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    // The id is stored before the key is built, so the key reflects the new id; an entry that
	    // came from the pending list also leaves it here.
	    if (subscribedId != null) {
            subsInfo.setAlive(true);
	        subsInfo.setSubscribedId(subscribedId);
	        subscribedId = getKeyOfSubsInfo(subsInfo);
	        subscribeTable.put(subscribedId, subsInfo);
	        notSubscribeList.remove(subsInfo);
	    } else {
	        // With auto recovery off, a failed entry is kept nowhere and only null is returned.
	        if (isAutoRecovery()) {
                subsInfo.setAlive(false);
                // The check avoids a duplicate when the checker retries an entry that is already
                // in the list.
                if (!notSubscribeList.contains(subsInfo))
                    notSubscribeList.add(subsInfo);
	        }
	    }
	    return subscribedId;
    }
    
    private void removeSubsInfo(SubscribeInfo info) {
        subscribeTable.remove(getKeyOfSubsInfo(info));
        notSubscribeList.remove(info);
    }
    
	/**
	 * Takes a table key. Entries still waiting for retry are matched by the whole key and
	 * removed only locally.
	 */
	public void cancel(String subscribeId) {
	    if (subscribeId == null)
	        return;
	    // Locks the same monitor the checker holds during a pass, so a cancel cannot interleave
	    // with a check or a recovery.
	    synchronized (subsManager) {
	        SubscribeInfo subsInfo = (SubscribeInfo)subscribeTable.remove(subscribeId);
	        if (subsInfo == null) {
	            SubscribeInfo info;
	            // A pending entry that never subscribed has a null id, so its key ends in ":null".
	            for (int i = 0; i < notSubscribeList.size(); i++) {
	                info = (SubscribeInfo)notSubscribeList.get(i);
	                if (subscribeId.equals(getKeyOfSubsInfo(info))) {
	                    notSubscribeList.remove(i);
	                    break;
	                }
	            }
	        } else {
		        // The remote cancel uses the raw publisher id. A failure is only printed, because
		        // the local entry has already been removed.
		        try {
		            RmiPool.getInstance().remove(subsInfo.getTargetUrl());
		            RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(subsInfo.getTargetUrl());
		            publisher.cancel(subsInfo.getSubscribedId());
		        } catch (Exception e) {
		            e.printStackTrace();            
		        }
	        }
	    }
	}

    public boolean isAutoRecovery() {
        return isAutoRecovery;
    }
    /**
     * Clears the pending list whichever value is set, so turning recovery back on does not revive
     * earlier failures.
     */
    public void setAutoRecovery(boolean isAutoRecovery) {
        this.isAutoRecovery = isAutoRecovery;
        this.notSubscribeList.clear();
    }
    
    //////////////////////////////////////////////////////////////////////////////
    //
    // For SubscribeListener
    //
    public void addSubscribeListener(SubscribeListener listener) {
        listeners.add(listener);
    }
    public void removeSubscribeListener(SubscribeListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * Calls listeners in registration order on the caller's thread, which for the checker means
     * inside the singleton lock. The id passed is the publisher's raw id, not the table key.
     */
    public void fireConnectedEvent(SubscribeInfo subsInfo) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SubscribeListener)listeners.get(i)).subscribeConnected(
                subsInfo.getTargetUrl(),
                subsInfo.getSubscribedId(), 
                subsInfo.getRmiSession(), 
                subsInfo.getTopic());
        }
    }
    /**
     * The checker calls this only when an entry goes from alive to not alive.
     */
    public void fireDisconnectedEvent(SubscribeInfo subsInfo) {
        for (int i = 0; i < listeners.size(); i++) {
            ((SubscribeListener)listeners.get(i)).subscribeDisconnected(
                    subsInfo.getTargetUrl(),
                    subsInfo.getSubscribedId(), 
                    subsInfo.getRmiSession(), 
                    subsInfo.getTopic());
        }
    }
    /**
     * One subscription request, reused across retries, so the same object moves between
     * subscribeTable and notSubscribeList. subscribedId stays null until the first success and
     * then holds the publisher's latest id.
     */
    protected class SubscribeInfo {
        String    subscribedId = null;
        String    targetUrl = null;
        boolean   isAlive = true;
        RmiSession rmiSession = null;
        Serializable topic = null;
        public SubscribeInfo(String targetUrl, RmiSession rmiSession, Serializable topic) {
            this.targetUrl = targetUrl;
            this.rmiSession = rmiSession;
            this.topic = topic;
        }
        public boolean isAlive() { return isAlive; }
        public void setAlive(boolean isAlive) { this.isAlive = isAlive; }
        public RmiSession getRmiSession() { return rmiSession; }
        public void setRmiSession(RmiSession rmiSession) { this.rmiSession = rmiSession; }
        public String getTargetUrl() { return targetUrl; }
        public String getSubscribedId() { return subscribedId; }
        public void setSubscribedId(String subscribedId) { this.subscribedId = subscribedId; }
        public Serializable getTopic() { return topic; }
    } 

    /**
     * Polls every interval milliseconds until stopChecker is called, and runs each pass inside the
     * singleton lock.
     */
    protected static class AliveChecker extends Thread {
        int     interval = 3000;
        boolean isTrue = true;
        private final SubscribeManager subscribeManager;
        public AliveChecker(SubscribeManager subscribeManager) { this(subscribeManager, 3000); }
        public AliveChecker(SubscribeManager subscribeManager, int interval) {
            this.subscribeManager = subscribeManager;
            setInterval(interval);
        }
        public void setInterval(int interval) { this.interval = interval; }
        /**
         * Clearing the flag alone could leave the thread asleep for a full interval. The interrupt
         * wakes it, the exception is printed, and the loop exits on its next test.
         */
        public void stopChecker() {
            isTrue = false;
            super.interrupt();
        }
        public void run() {
            while (isTrue) {
                checkAliveSessions();
                try { Thread.sleep(interval); } catch (Exception e) { e.printStackTrace(); }
            }
        }
        private void checkAliveSessions() {
            SubscribeInfo subsInfo = null;
            boolean isConnected = false;
            // Refers to the outer static singleton field, the same monitor that cancel uses.
            synchronized (subsManager) {
                    //////////////////////////////////////////////////////////
                    // 1. Re-Subscribe to target NMS.
                    //
                    if (subscribeManager.isAutoRecovery()) {
                        String subscribeId = null;
                        // Walks backwards because a successful subscribe removes the entry from
                        // this list. With three entries, removing index 2 leaves indices 0 and 1,
                        // still to be visited, unchanged.
                        for (int i = subscribeManager.notSubscribeList.size() - 1; i >= 0; i--) {
                            try {
                                subsInfo = (SubscribeInfo)subscribeManager.notSubscribeList.get(i);
                                subscribeId = subscribeManager.subscribe(subsInfo);
                                if (subscribeId != null) {
                                    subscribeManager.fireConnectedEvent(subsInfo);
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                        }
                    }                
                    // Takes a snapshot because recoverSession removes and re-adds table entries
                    // under new keys while this loop runs.
                    Object[] subsInfoList = subscribeManager.subscribeTable.values().toArray();
                    for (int i = 0; i < subsInfoList.length; i++) {
        	            try {
        	                subsInfo = (SubscribeInfo)subsInfoList[i];
        	                isConnected = checkSession(subsInfo);
        	                if (!isConnected) {
        		                // Fires disconnected only on the alive-to-lost transition, so a
        		                // publisher that stays down for many passes is reported once.
        		                if (subsInfo.isAlive()) {
        		                    subsInfo.setAlive(false);
        	                        subscribeManager.fireDisconnectedEvent(subsInfo);
        		                }
        	                    if (subscribeManager.isAutoRecovery()) {
                		            if (recoverSession(subsInfo)) {
                		                subscribeManager.fireConnectedEvent(subsInfo);        		                
                		            }                            
        	                    }
        	                }
                        } catch (Exception e) { e.printStackTrace(); }
                    }                
            }
        }
        /**
         * Cancels first so the old key and the publisher's old registration are dropped, then
         * subscribes the same object again. If that fails, subscribe queues it for the next pass
         * when auto recovery is on.
         */
        private boolean recoverSession(SubscribeInfo subsInfo) {
            subscribeManager.cancel(subscribeManager.getKeyOfSubsInfo(subsInfo));
            String subsId = subscribeManager.subscribe(subsInfo);
            return (subsId != null);
        }    
           
        /**
         * Any exception from both attempts counts as not connected.
         */
        private boolean checkSession(SubscribeInfo subsInfo) {
            boolean isConnected = false;
            String subsId = subsInfo.getSubscribedId();
            String url = subsInfo.getTargetUrl();
            try {
                RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(url);
                isConnected = publisher.isAlive(subsId);
            } catch (Exception e) {
	            // lookup failed: drop the pooled reference and retry once
	            try {
                    RmiPool.getInstance().remove(url);
                    RmiPublisher publisher = (RmiPublisher)RmiHelper.lookup(url);
                    isConnected = publisher.isAlive(subsId);
	            } catch (Exception e1) { e1.printStackTrace(); }
	        }
            return isConnected;
        }
    }	
}
