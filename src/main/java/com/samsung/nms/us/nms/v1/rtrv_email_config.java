/*
 * Returns a node's e-mail rules: TTReply.rules fills the request map for the EMAIL kind, and that
 * map goes back as the only reply.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The e-mail rules of a node (ui/common/am/troubleticket/EmailConfigAction), as TTReply.rules.
 */
public class rtrv_email_config implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.rules(msg, TTReply.EMAIL);
		resultList.add(msg);
		return resultList;
	}
}
