package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * End of a web session (ui/common/login/LogoutProcessor): BODY SESSION.ID, WEB.SESSION, USER.ID,
 * LOGOUT_REASON. The login row is closed with the reason and the session id is free again.
 */
public class del_session implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		Integer sessionId = (Integer)body.get("SESSION.ID");
		if (DbSm.setUsersLogout(sessionId, (String)body.get("LOGOUT_REASON")).result == 10000)
			msg.put("RESULT", "OK");
		else
			msg.put("RESULT", "letter.message.dbfail");
		resultList.add(msg);
		return resultList;
	}
}
