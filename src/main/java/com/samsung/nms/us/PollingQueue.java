/*
 * Stores event batches in a Hashtable keyed by their Long sequence number. PollingThread adds
 * batches under rising counts and reads ranges of them for subscribers, while
 * PollingListenerThread removes entries below a cutoff. Every access inside a method locks the
 * table itself.
 */
package com.samsung.nms.us;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;

public class PollingQueue
{
	protected Hashtable m_queue;

	public PollingQueue()
	{
		m_queue = new Hashtable();
	}
	
    public void add(Long lastCnt, Object item)
    {
    	synchronized(m_queue){
    		m_queue.put(lastCnt, item);
    	}
    }

    /**
     * Deletes every key strictly below preLastCnt. With keys 3, 4 and 5 and a cutoff of 5, it
     * removes 3 and 4. It returns the last removed key in Hashtable enumeration order, which is
     * unspecified, or 0 if nothing was removed.
     */
    public long remove(long preLastCnt) throws InterruptedException
    {
    	long lastCnt = 0;
    	
    	// An empty table returns 0 without taking the lock.
    	if(m_queue == null || m_queue.size() == 0)
    		return lastCnt;
    	
    	synchronized(m_queue){
    		Enumeration e = m_queue.keys();
    		while(e.hasMoreElements()){
    			Long l = (Long)e.nextElement();
    			
    			if(l < preLastCnt){
    				lastCnt = l;
    				m_queue.remove(l);
    			}
    		}
    	}
    	return lastCnt;
    }
    
    public Object getValue(Long l) throws InterruptedException
    {
    	Object obj = null;
       	 
 		synchronized(m_queue){
			obj = m_queue.get(l);
		}
   		
    	return obj;
    }
	
	/**
	 * Joins the batches stored under keys cnt+1 through maxCnt into one list and skips any keys
	 * that are missing. For cnt 2 and maxCnt 5 it reads keys 3, 4 and 5. It returns null when none
	 * of those keys exist.
	 */
	public Object getValue(long cnt, long maxCnt) throws InterruptedException
    {
		LinkedList obj = null;
 		
 		synchronized(m_queue){
 			
			Long value = new Long(cnt + 1);
			// Copy the first entry so the stored list is not extended in place
			LinkedList first = (LinkedList)m_queue.get(value);
			obj = first == null ? null : new LinkedList(first);
			
			// The bound maxCnt+1 makes maxCnt inclusive.
			for(long l=cnt+2; l<maxCnt+1; l++){
				value = new Long(l);
				LinkedList tempObj = (LinkedList)m_queue.get(value);
				if(tempObj != null){
					// When key cnt+1 was missing, a new list is started at the first batch that is
					// found.
					if(obj == null) obj = new LinkedList();
					for(int i=0; i<tempObj.size(); i++){
						// Each element is cast to Hashtable, so every batch must contain only
						// Hashtables.
						Hashtable msg = (Hashtable)tempObj.get(i);
						obj.addLast(msg);		
					}
				}
			}
		}
    	return obj;
    }
    
    public boolean isEmpty()
    {
    	boolean empty;
    	
    	synchronized(m_queue){
   			empty = m_queue.isEmpty();
   		}
   		
   		return empty;
	}
}
