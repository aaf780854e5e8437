package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The SMS sent (SMSHistoryAction), the recipient in BODY phoneNum, as TTReply.history.
 */
public class rtrv_sms_history implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.history(msg, TTReply.SMS, "phoneNum");
		resultList.add(msg);
		return resultList;
	}
}
