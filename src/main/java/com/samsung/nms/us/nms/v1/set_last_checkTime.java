package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * A logged-in web session is still in use (ui/common/login/LoginProcessor.checkLastTime): BODY
 * SESSION.ID is the web session; its login row gets the time.
 */
public class set_last_checkTime implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		if (DbSm.setLastCheckTime((String)body.get("SESSION.ID")).result == 10000)
			msg.put("RESULT", "OK");
		else
			msg.put("RESULT", "letter.message.dbfail");
		resultList.add(msg);
		return resultList;
	}
}
