package com.samsung.nms.protocol.rmi;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.LinkedList;
import java.util.Map;

/**
 * This class is an implementation class of the RmiListener interface for an internal use of the RMI API<br>
 */
class SimpleRmiListenerImpl implements RmiListener {
	
	private int expectedResponseCount = 1;
	private AbstractList response;
	private Thread requestThread;
	
	/**
	 * To create 'SimpleRmiListenerImpl' class, on instance should be a 'expectedResponseCount' value.
	 * @param responseCount
	 */
	public SimpleRmiListenerImpl(int responseCount) {
		response = new LinkedList();
		expectedResponseCount = responseCount;
		requestThread = Thread.currentThread();
	}

	/**
	 * init
	 */
	public boolean init() {
		return true;
	}

	/**
	 * receive; interrupts the requesting thread once all expected responses have arrived
	 */
	public synchronized void receive(AbstractList element) {
		if (expectedResponseCount < 0) 
			return;
		expectedResponseCount--;
		response.addAll(element);
		if (expectedResponseCount == 0) {
			try {
			this.requestThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * send
	 */
	public AbstractList send(Map message) {
		return null;
	}

	/**
	 * reset
	 */
	public AbstractList reset(String id, Serializable whatToReset) throws Exception {
		return null;
	}
	
	/**
	 * get response list
	 * @return
	 */
	public AbstractList getResponse() {
		return response;
	}

	/**
	 * already timeout occured.
	 */
	public void alreadyTimeoutOccured() {
		this.expectedResponseCount = -1;
	}

	/**
	 * get ExpectedResponseCount 
	 * @return
	 */
	public int getExpectedResponseCount() {
		return this.expectedResponseCount;
	}
	
}
