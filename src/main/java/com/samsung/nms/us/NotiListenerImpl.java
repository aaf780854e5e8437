/*
 * Receives batches of map messages, hands each one to the handler that
 * MyHandlerContainer.getInstance() picks for this listener and message, then republishes the whole
 * batch through MyMain's publisher and logs a running total. send returns the request wrapped in a
 * one-element list.
 */
package com.samsung.nms.us;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.main.MyMain;
import com.samsung.nms.main.RmiListenerAdapter;

import java.util.AbstractList;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class NotiListenerImpl extends RmiListenerAdapter{
	private boolean m_debug = true;
	private int m_sum = 0;

	/**
	 * Returns a new Vector whose only element is the incoming map, unchanged.
	 */
	public AbstractList send(Map message){
		AbstractList response = new Vector();

		response.add(message);
		return response;
	}
	public void receive(AbstractList messages){
		for(int i=0; i<messages.size(); i++){
			Map message = (Map)messages.get(i);
			MyHandlerContainer container = MyHandlerContainer.getInstance();
			MyHandler handler = container.getMyHandler(this, message);
			// A failing handler is only logged, so the rest of the batch is still dispatched and
			// the batch is still published.
			try{
				handler.onMessage(message);
			}catch(Exception e){
				log.warning(e.toString());
			}
		}
		try{
			MyMain.getPublisher().publish(messages);
		}catch(Exception e){
			log.warning(e.toString());
		}
		// m_sum counts every message received across calls; the log shows total/batch, so a batch
		// of 10 then one of 5 logs "(15/5)".
		m_sum += messages.size();
		log.severe("[NotiListenerImpl.receive] " + new Date() + " (" + m_sum + "/" + messages.size() + ")");
	}	
}
