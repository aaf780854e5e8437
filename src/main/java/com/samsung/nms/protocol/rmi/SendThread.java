package com.samsung.nms.protocol.rmi;

import java.util.AbstractList;
import java.util.Map;

/**
 * Thread that sends a message to a url and hands the response to a listener.
 */
class SendThread extends Thread {
	private String url = null;
	private Map message = null;
	private RmiListener listener = null;
	
	/**
	 * constructor
	 * @param url
	 * @param message
	 * @param listener
	 */
	public SendThread(String url, Map message, RmiListener listener) {
		this.url = url;
		this.message = message;
		this.listener = listener;
	}
	
	/**
	 * Main method declaration, this thread sends message to the url and returns the response to the listener.
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		try {
			AbstractList response = RmiHelper.send(url, message);
			this.listener.receive(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
