/*
 * Fills the request map in place through TTReply.rules for the SMS kind. It then returns that same
 * map as the only reply.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The SMS rules of a node (ui/common/am/troubleticket/SMSConfigAction), as TTReply.rules.
 */
public class rtrv_sms_config implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.rules(msg, TTReply.SMS);
		// The reply is the request map itself, now holding whatever TTReply.rules put into it.
		resultList.add(msg);
		return resultList;
	}
}
