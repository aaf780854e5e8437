package com.samsung.nms.us.server.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.main.MyMain;
import com.samsung.nms.us.PollingThread;
import com.samsung.nms.us.PublishListenerImpl;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

/**
 * Event polling (ui/common/event/EventPollingThread, ttmonitor/TroubleTicketThread,
 * mf/MfFmEventPollingThread): CTAG is the client's id in the polling store of the event engine
 * (us init). An unknown id (-1 at first, or one dropped after polling.sleepTime unread) gets a new
 * one, alone in the reply's CTAG; a known one gets the batches read from fm_t_listener since its
 * last poll (RESULT 0, BODY the columns of the events), each with CTAG.
 */
public class pollingEventInfo implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		PollingThread polling = getPollingThread();
		Integer id = (Integer)msg.get("CTAG");
		LinkedList events = id == null ? null : polling.getEventInfo(id);
		if (events == null)
		{
			msg.put("CTAG", polling.getSubscriberId());
			resultList.add(msg);
			return resultList;
		}
		for (int i = 0; i < events.size(); i++)
		{
			// the batches are shared by all clients
			Hashtable event = new Hashtable((Map)events.get(i));
			event.put("CTAG", id);
			resultList.add(event);
		}
		return resultList;
	}

	/** The polling store, fed from the first call on by the publish listener of the engine. */
	public static PollingThread getPollingThread()
	{
		return ((PublishListenerImpl)MyMain.getPublisher().getListener()).getPollingThread();
	}
}
