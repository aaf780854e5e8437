package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.DateUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Sets a user's password anew (ui/common/sm/initPassword): BODY USER.ID and USER.PASSWORD
 * (encrypted).
 */
public class init_password implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SQLResult user = DbSm.getUsers((String)body.get("USER.ID"));
		if (user.result != DbCommon.DB_SUCC)
			msg.put("RESULT", user.result == DbCommon.DB_NODATA ? "letter.message.notsubscribed" : SmReply.result(user));
		else
			msg.put("RESULT", change(((Number)SmReply.first(user, "USER_INDEX")).intValue(), (String)body.get("USER.PASSWORD")));
		resultList.add(msg);
		return resultList;
	}

	/** Stores the user's new password, from now on, keeping the last ones of the policy's reuse limit. */
	static String change(int userIndex, String password)
	{
		Sm_T_Users table = new Sm_T_Users(userIndex);
		table.password = password;
		table.last_pwd_update = DateUtil.format();
		return SmReply.result(DbSm.updUsers(table, null, new SecurityPolicy().getReuseLimit()));
	}
}
