/*
 * Fills the request map in place through TTReply.groups for the SMS kind and returns that map as
 * the only reply.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The SMS groups (SMSGroupAction), as TTReply.groups.
 */
public class rtrv_sms_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		// TTReply.groups writes its result into msg, so nothing else needs adding before the
		// reply.
		TTReply.groups(msg, TTReply.SMS);
		resultList.add(msg);
		return resultList;
	}
}
