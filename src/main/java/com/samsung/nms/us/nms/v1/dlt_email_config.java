package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Removes e-mail rules (EmailConfigAction): BODY target, code, emailString, as TTReply.delRules.
 */
public class dlt_email_config implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.delRules(msg, TTReply.EMAIL, "emailString");
		resultList.add(msg);
		return resultList;
	}
}
