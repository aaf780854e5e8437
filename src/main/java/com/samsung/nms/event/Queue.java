/*
 * An unbounded FIFO shared between threads and guarded by the list's own monitor. add appends an
 * item and wakes one waiting reader. The no-argument remove blocks until an element exists and
 * returns the oldest one.
 */
package com.samsung.nms.event;

import java.util.LinkedList;

/**
 * In-memory Queue Class for Event Push. <br><br>
 */
public class Queue {

	/** LinkedList */
	protected LinkedList m_queue;

	/**
	 * Constructor 
	 */
	public Queue() { m_queue = new LinkedList(); }

	/**
	 * Queue remove 
	 * LinkedList remove.
	 * 
	 * @return Object
	 * @throws InterruptedException
	 */
	public Object remove() throws InterruptedException {
		Object object = null;
		synchronized (m_queue) {
			while (m_queue.isEmpty()) {
				m_queue.wait();
			}
			object = m_queue.removeFirst();
		}
		return object;
	}
	
	/**
	 * Waits only when the queue is empty, and returns null if it is still empty after the wait.
	 * Per Object.wait, an argument of 0 waits until notified rather than returning at once.
	 */
	public Object remove(long milisecond) throws InterruptedException {
		
		Object object = null;
		synchronized (m_queue) {
			if(m_queue.isEmpty()) {
				m_queue.wait(milisecond);
				if(m_queue.isEmpty()) {
					object = null;
				} else {
					object = m_queue.removeFirst();
				}
			} else {
				object = m_queue.removeFirst();
			}
		}
		
		return object;
	}

	/**
	 * Queue Input 
	 * 
	 * @param item Object
	 */
	public void add(Object item){
		synchronized (m_queue) {
			m_queue.addLast(item);
			// notify, not notifyAll, suffices because each add supplies exactly one element for
			// one waiting remover.
			m_queue.notify();
		}
	}

	public boolean isEmpty() {
		synchronized (m_queue) {
			return m_queue.isEmpty();
		}
	}
}
