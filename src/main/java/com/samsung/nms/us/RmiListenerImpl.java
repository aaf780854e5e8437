/*
 * Entry point for requests and notifications. send passes a map to the handler that
 * MyHandlerContainer picks and returns that handler's reply list. receive passes each map in a
 * batch to its handler's onMessage and adds the batch size to a running count. It does not
 * republish.
 */
package com.samsung.nms.us;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.main.RmiListenerAdapter;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class RmiListenerImpl extends RmiListenerAdapter{
	private boolean m_debug = true;
	private int m_sum = 0;

	public AbstractList send(Map message){
		AbstractList response = null;
		try{
			MyHandlerContainer container = MyHandlerContainer.getInstance();
			MyHandler handler = container.getMyHandler(this, message);
			response = handler.handleMessage(message);
		}catch(Exception e){
			LogUtil.warning(e);
			response = new Vector();
			message.put("RESULT", e.toString());
			message.remove("BODY");
			response.add(message);
		}
		return response;
	}

	public void receive(AbstractList messages){
		for(int i=0; i<messages.size(); i++){
			Map message = (Map)messages.get(i);
			MyHandlerContainer container = MyHandlerContainer.getInstance();
			MyHandler handler = container.getMyHandler(this, message);
			// Handler errors are logged at info level, and the remaining messages are still
			// processed.
			try{
				handler.onMessage(message);
			}catch(Exception e){
				log.info(e.toString());
			}
		}
		m_sum += messages.size();
	}	


}
