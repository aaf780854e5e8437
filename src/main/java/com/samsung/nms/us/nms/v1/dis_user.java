/*
 * Fetches one page of users with DbSm.getAllUsers, and SmReply.table fills the reply with it and
 * the total count. Afterwards GROUP_NAME is added to the same users' result hash.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The users (ui/common/sm/userman): BODY PAGE.NUMBER, LINE.PER.PAGE, SORT.KEYS, SORT.DIRECTION.
 * The reply BODY holds the columns of the page's users, GROUP_NAME (each user's groups, comma
 * separated) and TOTAL.ROW.COUNT.
 */
public class dis_user implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SQLResult users = DbSm.getAllUsers(SmReply.number(body, "PAGE.NUMBER"), SmReply.number(body, "LINE.PER.PAGE"),
			(Vector)body.get("SORT.KEYS"), SmReply.number(body, "SORT.DIRECTION"));
		SmReply.table(msg, users, DbSm.getAllUsersCount());
		if (users.result == DbCommon.DB_SUCC)
		{
			Vector indexes = (Vector)users.FRV_hash.get("USER_INDEX");
			Vector groupNames = new Vector();
			// One getGroups query per user on the page, taken in USER_INDEX order, so each string
			// lines up with its user's row.
			for (int i = 0; i < indexes.size(); i++)
			{
				SQLResult groups = DbSm.getGroups(((Number)indexes.get(i)).intValue());
				Vector names = groups.result == DbCommon.DB_SUCC ? (Vector)groups.FRV_hash.get("GROUP_NAME") : new Vector();
				// A failed lookup or a user with no groups gives "", keeping one entry per row;
				// groups a and b give "a,b".
				groupNames.add(String.join(",", names));
			}
			users.FRV_hash.put("GROUP_NAME", groupNames);
		}
		resultList.add(msg);
		return resultList;
	}
}
