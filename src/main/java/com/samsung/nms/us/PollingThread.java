/*
 * Buffers event batches for subscribers in polling mode. addQueue gives each batch the next
 * sequence number, m_maxCnt, and stores it in a PollingQueue. getSubscriberId records the current
 * count as a new subscriber's read position, and getEventInfo returns every batch added since that
 * position and then advances it. The first start through getInstance also starts
 * PollingListenerThread, which expires stale subscribers and batches; run itself only sleeps.
 */
package com.samsung.nms.us;

import com.samsung.nms.util.LogUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

public class PollingThread extends Thread
{
	private PollingQueue m_queue = new PollingQueue();

	private Hashtable m_hash = new Hashtable();
	
	/**
	 * Highest sequence number assigned so far. It is 0 before any batch arrives, so the first
	 * batch gets 1.
	 */
	private long m_maxCnt;

	private RemoteExceptionHandler m_remoteExceptionHandler;
	
	private PollingListenerThread m_pollingListenerThread;
	
	private static PollingThread m_instance;
	
	public static synchronized PollingThread getInstance(){
		if(m_instance == null){
			m_instance = new PollingThread();
			m_instance.start();
		}
		return m_instance;
	}

	public PollingThread()
	{
		init();
	}

	public void init()
	{
		m_maxCnt = 0;
	}
	
	public void addQueue(Object obj)
	{
		synchronized(this){
			m_maxCnt = m_maxCnt + 1;
    		
			Long cnt = new Long(m_maxCnt);
			m_queue.add(cnt, obj);
   		}
	}

	/**
	 * Every PollingThread is equal to every other.
	 */
	public boolean equals(Object obj)
	{
		if(obj instanceof PollingThread){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Picks the lowest positive integer not in use: with ids 1 and 3 taken, it returns 2. The new
	 * subscriber starts at the current count, so it sees only later batches.
	 */
	public synchronized Integer getSubscriberId()
	{
		Integer id = null;

		int i = 1;
		
		while(true){
			Object obj = m_hash.get(new Integer(i));
			if(obj == null){
				id = new Integer(i);
				break;
			} else {
				i++;
			}
		}
		
		Long cnt = new Long(m_maxCnt);
		synchronized(this){
			m_hash.put(id, cnt);
		}
		
		return id;
	}
	
	public long getMaxCnt()
	{
		return m_maxCnt;
	}
	
	/**
	 * Returns null for an unknown or expired id and an empty list when the subscriber has already
	 * caught up.
	 */
	public LinkedList getEventInfo(Integer id)
	{
		LinkedList obj = null;
		
		Long l = (Long)m_hash.get(id);
		
		if(l == null){
			return obj;
		}
		
		long cnt = l.longValue();
		long maxCnt;
		synchronized(this){
			maxCnt = m_maxCnt;
		}
		if(cnt == maxCnt) {
			obj = new LinkedList();
			return obj;
		} else{
			// Exactly one new batch: the stored list object itself is returned.
			if(cnt + 1 == maxCnt){
				try{
					obj = (LinkedList)m_queue.getValue(new Long(cnt + 1));
				}catch(Exception e){
					LogUtil.warning(new String("PollingThread::getEventInfo:catch()=>" + e.toString()));
				}
			} else {
				try{
					// Several new batches are merged into a new list.
					obj = (LinkedList)m_queue.getValue(cnt, maxCnt);
				}catch(Exception e){
					LogUtil.warning(new String("PollingThread::getEventInfo:catch()=>" + e.toString()));
				}
			}
			// The position advances to the maxCnt snapshot even if the read threw, so those
			// batches are not offered to this id again.
			synchronized(this){
				Long temp = (Long)m_hash.remove(id);
				temp = new Long(maxCnt);
				m_hash.put(id, temp);
			}
			return obj;
		}
	}
	
	/**
	 * Removes subscribers whose position is strictly below cnt; a position equal to cnt is kept.
	 */
	public void delObsoleteIds(long cnt)
	{
		Enumeration e = m_hash.keys();
		
		while(e.hasMoreElements()){
			Integer id = (Integer)e.nextElement();
			Long l = (Long)m_hash.get(id);
			
			if(l != null && l < cnt){
				l = (Long)m_hash.remove(id);
			}
		}
	}
	
	
	public void run()
	{
		// Passes the static m_instance, which getInstance assigns before it calls start().
		m_pollingListenerThread = PollingListenerThread.getInstance(m_instance, m_queue);
		while(true){
			try{
				Thread.sleep(60000);
			}catch(Exception te){
				LogUtil.warning(new String("PollingThread::Thread Sleep Exception."
						+ te.toString()));
			}
		}
	}
}
