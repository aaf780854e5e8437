package com.samsung.nms.ui.common.tree;

import com.samsung.nms.protocol.rmi.RmiListener;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Map;

public class AppletRmiListener implements RmiListener {

	/**
	 * This listener handles incoming messages only. init reports false and the outgoing calls
	 * return null.
	 */
	public boolean init() {
		return false;
	}

	public AbstractList reset(String sc_url, Serializable message) throws Exception {
		return null;
	}

	public AbstractList send(Map message) {
		return null;
	}
	
	/**
	 * servlet으로부터 수신된 메시지를 처리한다.
	 * 2개 이상의 message가 처리되어 올 경우(eventpolling를 통해 2개이상의 event가 처리되어 올 경우)
	 *  
	 */
	public void receive(AbstractList messages){

		Map event = null;
		if (TopoMapper.getInstance().isDebug())
		System.out.println("receive General Event : " + messages.size());
		// Each element must be a Map. Events are forwarded one by one, in order.
		for (int i = 0; i < messages.size() ; i ++){

			event  = (Map)messages.get(i);
			TreeModelApplet.fireGeneralEvent(event);
			
		}
	}

}
