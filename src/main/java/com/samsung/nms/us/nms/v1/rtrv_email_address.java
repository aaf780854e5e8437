/*
 * Returns the e-mail recipients and groups by passing the request map to TTReply.recipients with
 * the EMAIL kind and replying with that same map.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The e-mail recipients and groups (EmailConfigAction, EmailGroupAction, EmailHistoryAction), as
 * TTReply.recipients.
 */
public class rtrv_email_address implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.recipients(msg, TTReply.EMAIL);
		resultList.add(msg);
		return resultList;
	}
}
