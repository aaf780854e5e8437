package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Password re-check (security/PasswordChecker): BODY USER.ID and USER.PASSWORD, encrypted as
 * stored. RESULT is OK when it is the user's password.
 */
public class check_password implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SQLResult sqlResult = DbSm.getUsers((String)body.get("USER.ID"));
		if (sqlResult.result == DbCommon.DB_SUCC
				&& ((Vector)sqlResult.FRV_hash.get("PASSWORD")).get(0).equals(body.get("USER.PASSWORD")))
			msg.put("RESULT", "OK");
		else
			msg.put("RESULT", "letter.message.password");
		resultList.add(msg);
		return resultList;
	}
}
