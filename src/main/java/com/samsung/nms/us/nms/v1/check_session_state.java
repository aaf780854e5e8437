package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Whether a session is still logged in (security/SessionStateChecker): BODY is the session id.
 */
public class check_session_state implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		if (DbSm.getLoginLog((Integer)msg.get("BODY")).result == 10000)
			msg.put("RESULT", "OK");
		else
			msg.put("RESULT", "letter.message.relogin");
		resultList.add(msg);
		return resultList;
	}
}
