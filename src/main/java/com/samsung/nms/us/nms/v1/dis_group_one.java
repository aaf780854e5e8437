package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * One user group (ui/common/sm/groupman): BODY USER.GROUP. The reply BODY holds the LEVELn_ID and
 * LEVELn_ALIAS of the group's node rows and LOGIN_ID, the users in the group.
 */
public class dis_group_one implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		String group = (String)((Map)msg.get("BODY")).get("USER.GROUP");
		SQLResult sqlResult = DbSm.getGroupInfo(group);
		msg.put("RESULT", SmReply.result(sqlResult));
		if (sqlResult.result == DbCommon.DB_SUCC)
		{
			Hashtable body = sqlResult.FRV_hash;
			SQLResult users = DbSm.getUsersInGroup(group);
			body.put("LOGIN_ID", users.result == DbCommon.DB_SUCC ? users.FRV_hash.get("LOGIN_ID") : new Vector());
			msg.put("BODY", body);
		}
		resultList.add(msg);
		return resultList;
	}
}
