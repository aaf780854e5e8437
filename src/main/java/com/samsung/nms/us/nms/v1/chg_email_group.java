/*
 * Passes the whole message to TTReply.setGroup with the EMAIL kind and returns that same message
 * as the only reply.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Sets an e-mail group (EmailGroupAction), as TTReply.setGroup.
 */
public class chg_email_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.setGroup(msg, TTReply.EMAIL);
		resultList.add(msg);
		return resultList;
	}
}
