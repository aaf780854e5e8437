package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.manage.GroupManager;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Removes a user group that no user is in (ui/common/sm/groupman): BODY USER.GROUP. RESULT is OK
 * or the message key of the refusal; the operation goes into the activity log.
 */
public class del_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		try
		{
			new GroupManager().removeGroup((String)((Map)msg.get("BODY")).get("USER.GROUP"));
			msg.put("RESULT", "OK");
		}
		catch (Exception e)
		{
			msg.put("RESULT", String.valueOf(e.getMessage()));
		}
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
