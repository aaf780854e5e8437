package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The e-mails sent (EmailHistoryAction), the recipient in BODY email, as TTReply.history.
 */
public class rtrv_email_history implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.history(msg, TTReply.EMAIL, "email");
		resultList.add(msg);
		return resultList;
	}
}
