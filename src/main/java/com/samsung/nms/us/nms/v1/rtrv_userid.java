package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The user ids of the condition lists (access log, activity log, password initialisation): BODY
 * is the Vector of login ids in name order.
 */
public class rtrv_userid implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		SQLResult sqlResult = DbSm.getUsersList(-1);
		msg.put("BODY", sqlResult.result == DbCommon.DB_SUCC ? sqlResult.FRV_hash.get("LOGIN_ID") : new Vector());
		msg.put("RESULT", sqlResult.result == DbCommon.DB_FAIL ? "message.db.fail" : "OK");
		resultList.add(msg);
		return resultList;
	}
}
