package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Sets e-mail rules (EmailConfigAction): BODY target, codeList, emailList, subject, addText, setupTime, as
 * TTReply.setRules.
 */
public class chg_email_config implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.setRules(msg, TTReply.EMAIL, "emailList");
		resultList.add(msg);
		return resultList;
	}
}
