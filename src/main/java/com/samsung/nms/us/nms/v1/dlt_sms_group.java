/*
 * Deletes an SMS group through TTReply.delGroup with the SMS kind, the same way the e-mail group
 * handler does.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Removes an SMS group (SMSGroupAction), as TTReply.delGroup.
 */
public class dlt_sms_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.delGroup(msg, TTReply.SMS);
		// The reply is the request map, as delGroup leaves it.
		resultList.add(msg);
		return resultList;
	}
}
