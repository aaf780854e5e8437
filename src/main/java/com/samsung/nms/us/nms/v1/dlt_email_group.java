/*
 * Deletes an e-mail group by handing the request map to TTReply.delGroup with the EMAIL kind.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Removes an e-mail group (EmailGroupAction), as TTReply.delGroup.
 */
public class dlt_email_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.delGroup(msg, TTReply.EMAIL);
		// The request map itself is the reply, carrying whatever delGroup wrote into it.
		resultList.add(msg);
		return resultList;
	}
}
