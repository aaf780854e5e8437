package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.manage.GroupManager;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * A new user group (ui/common/sm/groupman): BODY USER.GROUP and GROUP.LEVELS, the nodes it
 * manages ("l1", "l1.l2" or "l1.l2.l3"). RESULT is OK or the message key of the refusal; the
 * operation goes into the activity log.
 */
public class crte_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		try
		{
			new GroupManager().addGroup((String)body.get("USER.GROUP"), (String[])body.get("GROUP.LEVELS"));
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
