/*
 * Fans event batches out to numbered subscribers in memory. addQueue stores each batch in a
 * PollingQueue under a rising counter. getSubscriberId hands out the lowest free id and records
 * the current counter as that subscriber's read position. getEventInfo returns the batches stored
 * after that position and then advances it. PollingListenerThread, started from run, drops
 * subscribers and batches that fall below its pre-sleep snapshot. A subscriber that stays behind
 * the counter through a whole listener interval therefore loses its id.
 */
package com.samsung.nms.event;

import com.samsung.nms.util.LogUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * EMS의내부DB에서Event를 Polling하여전달하는Thread. <br><br>
 */
public class PollingThread extends Thread {
	
	/** Queue */
	private PollingQueue m_queue = new PollingQueue();

	/** hash */
	private Hashtable m_hash = new Hashtable();	

	/** instance */
	private static PollingThread m_instance = null;

	/** MaxCnt */
	private long m_maxCnt;

	/** m_pollingListenerThread */	
	private PollingListenerThread m_pollingListenerThread; 	

	/** REMOTEEXCEPTIONHANDLER */	
	private RemoteExceptionHandler m_remoteExceptionHandler; 

	public static synchronized PollingThread getInstance() {
		if(m_instance == null) {
			m_instance = new PollingThread();
			m_instance.start();
		}
		return m_instance;
	}	

	public PollingThread() {
		init();
	}

	public void init() {
		m_maxCnt = 0;
	}
	
	/**
	 * Queue Input 
	 * 
	 * @param obj Object
	 */
	public void addQueue(Object obj){
		synchronized (this) {
			// init sets the counter to 0, so the first batch is stored under key 1. Incrementing
			// and storing happen under the same lock that getEventInfo uses to read the counter.
			m_maxCnt = m_maxCnt + 1;
			Long cnt = new Long(m_maxCnt);
			m_queue.add(cnt, obj);
		}
	}

	public boolean equals(Object obj) {
		if( obj instanceof PollingThread ) return true;
		else return false;
	}

	public synchronized Integer getSubscriberId() {

		Integer id = null;
		int i = 1;
		// Scans from 1 upward and takes the first gap, so ids freed by delObsoleteIds are reused.
		// For example, with 1 and 3 taken, the new subscriber gets 2 and starts at the current
		// counter, so it sees only later batches.
		while(true) {
			Object obj = m_hash.get(new Integer(i));
			if(obj == null) {
				id = new Integer(i);
				Long cnt = new Long(m_maxCnt);
				synchronized (this) {
					m_hash.put(id, cnt);
				}
				break;
			}
			i += 1;
		}

		return id;
	}

	public long getMaxCnt() {
		return m_maxCnt;
	}

	public LinkedList getEventInfo(Integer id) {

		LinkedList obj = null;
		Long l = (Long)m_hash.get(id);
		
		if( l == null) return obj;
		else {
			long cnt = l.longValue();
			long maxCnt;
			synchronized (this) {
				maxCnt = m_maxCnt;
			}

			// There are three cases. Equal positions return an empty list. A gap of one (cnt 4,
			// max 5) fetches key 5 directly. A larger gap merges keys cnt+1 through max. After
			// either fetch, the position moves to maxCnt even if the fetch returned null or threw.
			if( cnt == maxCnt ) {
				obj = new LinkedList();
				return obj;
			} else {
				if(cnt + 1 == maxCnt) {
					try {
						obj = (LinkedList)m_queue.getValue(new Long(maxCnt));
					} catch(Exception e){
						LogUtil.warning("PollingThread::getEventInfo:catch()=>" + e.toString());
					}
				} else {
					try {
						obj = (LinkedList)m_queue.getValue(cnt, maxCnt);
					} catch(Exception e){
						LogUtil.warning("PollingThread::getEventInfo:catch()=>" + e.toString());
					}
				}

				synchronized (this) {
					l = (Long)m_hash.remove(id);
					l = new Long(maxCnt);
					m_hash.put(id, l);
				}
			}
		}
		return obj;
	}

	public void delObsoleteIds(long cnt)
	{
		Enumeration e = m_hash.keys();
		while(e.hasMoreElements()){ 
		    Integer id = (Integer)e.nextElement();
		    Long l = (Long) m_hash.get(id);
		    if (l != null && l < cnt) {
		    	l = (Long) m_hash.remove(id); 
		    }
		}
	}

	/**
	 * event polling
	 */
	public void run()
	{
		// Passes the static instance, which is set only when this object was created through
		// getInstance. After starting the cleaner, this thread just idles.
		m_pollingListenerThread = PollingListenerThread.getInstance(m_instance, m_queue);

		while (true) {
			try {
				Thread.sleep(60000);
			} catch(Exception te){
				LogUtil.warning("PollingThread::Thread Sleep Exception." + te.toString());
			}
		}
	}
}
