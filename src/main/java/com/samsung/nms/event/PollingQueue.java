package com.samsung.nms.event;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * In-memory Queue Class for Event Push. <br><br>
 */
public class PollingQueue {

	/** Hashtable */
	protected Hashtable m_queue;

	/**
	 * Constructor 
	 */
	public PollingQueue()
	{
		m_queue = new Hashtable();
	}

	/**
	 * Queue Input 
	 * 
	 * @param lastCount Long
	 * @param obj Object
	 */
	public void add(Long lastCount, Object obj)
	{
		// Keys are the counts from PollingThread.addQueue, starting at 1.
		synchronized (m_queue) {
			m_queue.put(lastCount, obj);
		}
	}

	/**
	 * Queue remove 
	 * 
	 * @param preLastCount long
	 * @return long
	 * @throws InterruptedException
	 */
	public long remove(long preLastCount) throws InterruptedException
	{
		// Returns the last key removed in enumeration order, which need not be the largest, or 0
		// if none.
		long lastCnt = 0;

		if ( m_queue == null || m_queue.size() == 0) return lastCnt;

		synchronized (m_queue) {
			Enumeration e = m_queue.keys();
			while(e.hasMoreElements()){
			    Long l = (Long)e.nextElement();
			    if (l < preLastCount) {
			    	lastCnt = l;
			    	m_queue.remove(l);
			    }
			}
		}
		return lastCnt;
	}

	/**
	 * Get Value
	 * 
	 * @param key Long
	 * @return Object
	 */
	public Object getValue(Long key) throws InterruptedException
	{
		synchronized (m_queue) {
			return m_queue.get(key);
		}
	}

	/**
	 * Get Value
	 * 
	 * @param cnt long
	 * @param maxCnt long
	 * @return Object
	 */
	public Object getValue(long cnt, long maxCnt) throws InterruptedException
	{
		LinkedList obj = null;
		synchronized (m_queue) {
			// Gathers batches cnt+1..maxCnt into a new list. Example: cnt 3, maxCnt 6
			// merges batches 4, 5 and 6.
			Long key = new Long(cnt+1);
			LinkedList first = (LinkedList) m_queue.get(key);
			if (first != null) obj = new LinkedList(first);
			for (long i=cnt+2; i<maxCnt+1; i++) {
				key = new Long(i);				
				LinkedList tempObj = (LinkedList)  m_queue.get(key);
				if (tempObj != null) {
					if (obj == null) obj = new LinkedList();
					for (int j=0; j < tempObj.size(); j++) {
						Hashtable msg = (Hashtable)tempObj.get(j);
						obj.addLast(msg);						
					}
				}
			}
		}
		return obj;
	}

	public boolean isEmpty()
	{
		synchronized (m_queue) {
			return m_queue.isEmpty();
		}
	}
}
