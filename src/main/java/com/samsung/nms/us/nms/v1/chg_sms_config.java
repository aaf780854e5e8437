package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Sets SMS rules (SMSConfigAction): BODY target, codeList, phoneNumList, subject, addText, setupTime, as
 * TTReply.setRules.
 */
public class chg_sms_config implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.setRules(msg, TTReply.SMS, "phoneNumList");
		resultList.add(msg);
		return resultList;
	}
}
