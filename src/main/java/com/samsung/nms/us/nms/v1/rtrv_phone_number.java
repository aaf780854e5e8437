package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The SMS recipients and groups (SMSConfigAction, SMSGroupAction, SMSHistoryAction), as
 * TTReply.recipients.
 */
public class rtrv_phone_number implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.recipients(msg, TTReply.SMS);
		resultList.add(msg);
		return resultList;
	}
}
