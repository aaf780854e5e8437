/*
 * Lists the e-mail groups through TTReply.groups with the EMAIL kind; the request map, as TTReply
 * leaves it, is the sole reply element.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The e-mail groups (EmailGroupAction), as TTReply.groups.
 */
public class rtrv_email_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		TTReply.groups(msg, TTReply.EMAIL);
		resultList.add(msg);
		return resultList;
	}
}
