/*
 * A FIFO queue that locks on its LinkedList's monitor. add appends an item and wakes one waiting
 * reader. remove() blocks until an item exists, and remove(ms) waits once for at most ms
 * milliseconds.
 */
package com.samsung.nms.us;

import java.util.LinkedList;

public class Queue
{
	protected LinkedList m_queue;

	public Queue()
	{
		m_queue = new LinkedList();
	}
	
    public Object remove() throws InterruptedException
    {
   		Object obj = null;

   		synchronized(m_queue)
   		{
			// The loop handles spurious wakeups and other readers that take the item first.
			while(m_queue.isEmpty())
			{
				m_queue.wait();
			}
			obj = m_queue.removeFirst();
   		}
   		return obj;
    }

    // Waits at most the given time for an item; returns null if none arrived
    public Object remove(long milisecond) throws InterruptedException
    {
   		synchronized(m_queue)
   		{
			if(m_queue.isEmpty()){
				// There is only a single wait, so an early wakeup with the list still empty
				// returns null before the time is up. A wait of 0 has no time limit.
				m_queue.wait(milisecond);
				if(m_queue.isEmpty()){
					return null;
				}
				return m_queue.removeFirst();
			}
			return m_queue.removeFirst();
   		}
    }

    public void add(Object item)
    {
    	synchronized(m_queue){
			m_queue.addLast(item);
			// One notify per item wakes one waiter.
			m_queue.notify();
    	}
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
