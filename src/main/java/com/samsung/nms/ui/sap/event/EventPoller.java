/*
 * Keeps one polling thread per session URL; each thread repeatedly sends an event-retrieval
 * request and hands successful replies to the RMI session. Building the singleton registers it
 * with SessionManager and starts threads for sessions already in SessionContainer. Later session
 * callbacks create, start, stop and remove threads. Every per-session method finds its thread in
 * threadMap under the URL from SessionHelper2.getURL(sessionInfo, "us"), so a thread must be added
 * for a session before it can be started.
 */
package com.samsung.nms.ui.sap.event;

import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.ui.sap.UiSap;
import com.samsung.nms.ui.sap.session.SessionContainer;
import com.samsung.nms.ui.sap.session.SessionListener;
import com.samsung.nms.ui.sap.session.SessionManager;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EventPoller implements SessionListener {
	/**
	 * Milliseconds each polling thread sleeps between requests; threads read it on every loop, so
	 * a change takes effect at the next sleep.
	 */
	int pollingInterval=2000;
	    	 
     private static EventPoller eventPoller=null;

	 /**
	  * Sent as CTAG on a thread's first request unless a sequence id is set first; getSeqId also
	  * returns it when a session has no thread.
	  */
	 protected final Integer START_SEQ_ID=new Integer(-1);
	     	    
     /**
      * Maps a session URL to its PollingThread; a second addPollingThread for the same URL
      * replaces the entry without stopping the thread it replaced.
      */
     Hashtable threadMap     = null;

     
     private EventPoller(){
		super();
		threadMap = new Hashtable();
	}
     
     /**
      * Only the first call creates the poller and applies the interval; later calls return the
      * existing instance and ignore the argument. The interval is set before any thread starts, so
      * the first sleep already uses it.
      */
     public static EventPoller getInstance(int _pollingInterval){
     	if(eventPoller == null) {
     		eventPoller = new EventPoller();
			eventPoller.setPollingInterval(_pollingInterval);
     		eventPoller.startEventPollingSessionContainer();
     		SessionManager.addListener(eventPoller);
     	} 
    	return eventPoller;
	} 
     
     /**
      * A poller created here keeps the default interval of 2000 ms.
      */
     public static EventPoller getInstance(){
     	if(eventPoller==null) {
    		eventPoller = new EventPoller();
    		 eventPoller.startEventPollingSessionContainer();
    		 SessionManager.addListener(eventPoller);
     	}
    	return eventPoller;
	}
     public static boolean isInstance(){
		return eventPoller!=null;
	}
     /**
      * This drops the static reference, the SessionManager registration and the running threads,
      * and the next getInstance builds a new poller.
      */
     public void clear(){
    	 eventPoller=null;
    	 SessionManager.removeListener(this);
    	 // Each thread is told to stop before the map is emptied, because once the map is cleared
    	 // the poller no longer holds them.
    	 for (Enumeration e = threadMap.elements(); e.hasMoreElements();) {
    		 ((PollingThread) e.nextElement()).stopEventPolling();
    	 }
    	 threadMap.clear();
     }

    /**
     * Base request for event retrieval; each thread then overwrites CTAG with its own sequence id
     * and adds SRC.ID.
     */
    private Map makeMessage() {
     	Map message = new HashMap();
     	message.put("NE.TYPE", "nms");
     	message.put("NE.VERSION", "v1");
     	message.put("MSG.NAME", "rtrv_event_info");
     	message.put("CTAG", START_SEQ_ID);
 		return message;
     }
      
     /**
      * Polls one session URL. seqId and userId are copied into the request only when polling
      * begins, so they must be set before start; after that seqId changes only from replies.
      */
     static class PollingThread extends Thread {
    	 String url   	= "";
    	 String userId	= "";
    	 Integer seqId;
    	 boolean isRunning 	= false;
    	 boolean isEnable   = true;
    	 
    	 private final EventPoller poller;
    	 
    	 public PollingThread(final EventPoller _poller, String _url) {
    		this.poller=_poller;
    		seqId 	= poller.START_SEQ_ID;
    		userId	= "";
    		isRunning = 	false;
    		isEnable = true;
    		url = _url;
    	}

		public void run() {
			// The flag is read only here, so disabling a thread that is already polling does not
			// stop its loop.
			if ( isEnable ) startEventPolling();
		}
		
		public void stopEventPolling(){
			// Clearing the flag ends the loop at its next check, and the interrupt cuts short a
			// sleep whose exception is swallowed below.
			isRunning = false;
			this.interrupt();
		}
		
		public void startEventPolling() {
			Map reqMessage = this.poller.makeMessage();
			isRunning = true;
			Map firstMessage=null;
			reqMessage.put("CTAG", seqId);
			reqMessage.put("SRC.ID", userId);

			while(isRunning){
				try {
					LogUtil.config("Event Polling request : " + url + ",seqId :" + seqId +",userId : "+userId);
					AbstractList response = UiSap.send(url, reqMessage);

					if (response != null) {
						// RESULT and CTAG are read from the first map only, but the whole list is
						// passed on.
						firstMessage = (Map) response.get(0);

						if ("OK".equals(firstMessage.get("RESULT"))) {
							RmiSession rmiSession = UiSap.getRmiSession();
							rmiSession.receive(response); // hand the events over to the RMI session
						} else {
							LogUtil.config("Event Polling fail : " + firstMessage.get("RESULT"));
						}

						// the response CTAG is the sequence id for the next request
						seqId 	= (Integer)firstMessage.get("CTAG");
						// For example, a first request carries CTAG -1; if the reply's first map
						// has CTAG 42, later requests send 42 until another reply changes it.
						reqMessage.put("CTAG", seqId);
					}

					// A null response or a non-OK RESULT still waits one interval before the next
					// request; an exception thrown earlier in the loop skips this wait.
					try{
						sleep(this.poller.pollingInterval);
					}catch(Exception e){}
				} catch (Exception e) {
					LogUtil.warning(e);
				}
			}
		}

		public void setEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

		public boolean isEnable() {
			return this.isEnable;
		}

		public int getSeqId() {
			return seqId;
		}

		public void setSeqId(int seqId) {
			this.seqId = new Integer(seqId);
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
     }

     /**
      * Creates and starts a thread for each session present when the poller is built.
      */
     public void startEventPollingSessionContainer(){
    	  Map[] sessionInfos= SessionContainer.getInstance().toArray();
    	  LogUtil.info("startEventPollingSessionContainer : "+sessionInfos.length);
    	  
    	  for(int i=0;i<sessionInfos.length;i++){
    		  addPollingThread(sessionInfos[i]);
    		  startEventPolling(sessionInfos[i]);
    	  }
     }
     public void addPollingThread(Map sessionInfo){
    	  String url=SessionHelper2.getURL(sessionInfo, "us");   	
    	  LogUtil.info("addPollingThread : "+url);
    	  PollingThread thread = new PollingThread(this, url);
    	  threadMap.put( url, thread );
     }
     public void removePollingThread(Map sessionInfo){
     	String url=SessionHelper2.getURL(sessionInfo, "us");
     	 LogUtil.info("removePollingThread : "+url);
    	PollingThread thread =(PollingThread)threadMap.remove(url);
    	if(thread!=null) thread.stopEventPolling();
    }     
     /**
      * A Java thread can be started only once, so a second call for the same URL, or a call after
      * stopEventPolling, throws IllegalThreadStateException, which is logged and ignored.
      */
     public void startEventPolling(Map sessionInfo){
     	String url=SessionHelper2.getURL(sessionInfo, "us");
     	LogUtil.info("startEventPolling : ur->"+url);
     	PollingThread thread =(PollingThread)threadMap.get(url);
     	if(thread!=null){
     		try{
          		thread.start();
     		}catch(IllegalThreadStateException e){
     			LogUtil.warning(e);
     		} 
     	}else LogUtil.info("startEventPolling is not exist.....");
     }
   
     /**
      * The sequence id and user id are set before start so that the first request carries them.
      */
     public void startEventPolling(Map sessionInfo , int seqId){
     	String url=SessionHelper2.getURL(sessionInfo, "us");
     	String userId=SessionHelper2.getUserId(sessionInfo);
     	LogUtil.info("startEventPolling : url->"+url+" : seqId->"+seqId+" : userId->"+userId);
     	
     	PollingThread thread =(PollingThread)threadMap.get(url);
     	if(thread!=null){
     		try{
          		thread.setSeqId(seqId);
          		thread.setUserId(userId);
          		thread.start();
     		}catch(IllegalThreadStateException e){
     			LogUtil.warning(e);
     		} 
     	}else LogUtil.info("startEventPolling is not exist.....");
     }
    
     /**
      * The stopped thread stays in threadMap, so getSeqId still reports its last id until
      * sessionDeleted removes it.
      */
     public void stopEventPolling(Map sessionInfo){
       	String url=SessionHelper2.getURL(sessionInfo, "us");
     	LogUtil.info("stopEventPolling : "+url);
    	PollingThread thread =(PollingThread)threadMap.get(url);
    	if(thread!=null) thread.stopEventPolling();
     }

     public int getSeqId(Map sessionInfo){
       	String url=SessionHelper2.getURL(sessionInfo, "us");
       	PollingThread thread =(PollingThread)threadMap.get(url);
    	if(thread!=null) return thread.getSeqId();
        return START_SEQ_ID.intValue();
     }
      /**
       * This has effect only before the thread starts, since run reads the flag once.
       */
      public void setEnable(Map sessionInfo , boolean isEnable){
       	String url=SessionHelper2.getURL(sessionInfo, "us");
       	PollingThread thread =(PollingThread)threadMap.get(url);
    	if(thread!=null)  thread.setEnable(isEnable);
     }
      /**
       * Returns false when no thread exists for the session's URL.
       */
      public boolean isEnable(Map sessionInfo){
       	String url=SessionHelper2.getURL(sessionInfo, "us");
       	PollingThread thread =(PollingThread)threadMap.get(url);
    	if(thread!=null)  return thread.isEnable();
    	return false;
     }
     
	public int getPollingInterval() {
		return pollingInterval;
	}

	public void setPollingInterval(int pollingInterval) {
		this.pollingInterval = pollingInterval;
	}
	
	/**
	 * A created session gets a thread, a connected session starts it, a disconnected session stops
	 * it, and a deleted session removes and stops it.
	 */
	public void sessionConnected(Map sessionInfo) {
		startEventPolling(sessionInfo);
	}
	public void sessionDisconnected(Map sessionInfo) {
		stopEventPolling(sessionInfo);
	}
	public void sessionCreated(Map sessionInfo) {
		addPollingThread(sessionInfo);
	}
	public void sessionDeleted(Map sessionInfo) {
		removePollingThread(sessionInfo);
	}
}
