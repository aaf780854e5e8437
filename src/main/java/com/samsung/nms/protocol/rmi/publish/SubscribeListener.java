/*
 * Declares two callbacks, one on subscribe and one on unsubscribe, each receiving the publisher
 * name, subscribe id, session and request parameter.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.Serializable;

public interface SubscribeListener {
	/**
	 * Callback when rmi subscribed
	 */
	public void subscribeConnected(String publisherName, String subscribeId, RmiSession session, Serializable reqParam);
	/**
	 * Callback when rmi unsubscribed
	 */
	public void subscribeDisconnected(String publisherName, String subscribeId, RmiSession session, Serializable reqParam);
	
}
