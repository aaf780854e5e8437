package com.samsung.nms.us.nms.v1;

import com.samsung.nms.us.server.v1.pollingEventInfo;

import java.util.AbstractList;
import java.util.Map;

/**
 * Event polling of the desktop client (ui/sap/event/EventPoller), which hands the reply to its
 * session as pushed events: pollingEventInfo with RESULT OK, and the request itself when nothing
 * is new (the first message's CTAG is the id of the next poll).
 */
public class rtrv_event_info extends pollingEventInfo
{
	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = super.handleMessage(msg);
		if (resultList.isEmpty())
			resultList.add(msg);
		for (int i = 0; i < resultList.size(); i++)
			((Map)resultList.get(i)).put("RESULT", "OK");
		return resultList;
	}
}
