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
 * One user (ui/common/sm/userman): BODY USER.ID (and COLUMN_NAME, the columns the screen shows).
 * The reply BODY holds the user's row (PASSWORD encrypted), GROUP_NAME (the user's groups) and
 * MANAGING_NODE (the aliases of the nodes the groups manage).
 */
public class dis_user_one implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		String login = (String)((Map)msg.get("BODY")).get("USER.ID");
		SQLResult user = DbSm.getUsers(login);
		msg.put("RESULT", user.result == DbCommon.DB_NODATA ? "letter.message.notsubscribed" : SmReply.result(user));
		if (user.result == DbCommon.DB_SUCC)
		{
			Hashtable body = user.FRV_hash;
			SQLResult sqlResult = DbSm.getGroups(((Number)SmReply.first(user, "USER_INDEX")).intValue());
			body.put("GROUP_NAME", sqlResult.result == DbCommon.DB_SUCC ? sqlResult.FRV_hash.get("GROUP_NAME") : new Vector());
			sqlResult = DbSm.getManagingNodes(login);
			body.put("MANAGING_NODE", sqlResult.result == DbCommon.DB_SUCC ? sqlResult.FRV_hash.get("ALIAS") : new Vector());
			msg.put("BODY", body);
		}
		resultList.add(msg);
		return resultList;
	}
}
