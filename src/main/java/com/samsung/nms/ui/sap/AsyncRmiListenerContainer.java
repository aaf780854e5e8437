/*
 * Keeps a process-wide registry of pending asynchronous RMI listeners keyed by their invoke ID.
 * Listeners are added with put and taken out with remove once their batch completes or times out.
 */
package com.samsung.nms.ui.sap;

import java.util.Hashtable;

public class AsyncRmiListenerContainer {
	private Hashtable m_hash = new Hashtable();
	private static AsyncRmiListenerContainer m_instance;

	public synchronized static AsyncRmiListenerContainer getInstance() {
		if (m_instance == null)
			m_instance = new AsyncRmiListenerContainer();

		return m_instance;
	}

	private AsyncRmiListenerContainer() {
	}

	public synchronized void put(AsyncRmiListenerImpl listener) throws Exception {
		Object invokeID = listener.getInvokeID();

		// A duplicate ID is rejected instead of replacing the pending listener, so each ID maps to
		// at most one listener.
		if (m_hash.containsKey(invokeID)) {
			throw new Exception(invokeID + " is already exist");
		}

		m_hash.put(invokeID, listener);
	}

	public AsyncRmiListenerImpl get(Object key) {
		return (AsyncRmiListenerImpl) m_hash.get(key);
	}

	public synchronized AsyncRmiListenerImpl remove(Object key) {
		return (AsyncRmiListenerImpl) m_hash.remove(key);
	}
}
