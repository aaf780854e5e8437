package com.samsung.nms.us.nms.v1;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Changes a user (ui/common/sm/userman): BODY as crte_user; USER.GROUP null keeps the user's
 * groups. The user's menu rights file is written again for the privilege. The operation goes into
 * the activity log.
 */
public class chg_user implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		Sm_T_Users user = crte_user.table(body);
		SQLResult sqlResult = DbSm.updUsers(user, (Vector)body.get("USER.GROUP"));
		msg.put("RESULT", sqlResult.result == DbCommon.DB_NODATA ? "letter.message.notsubscribed" : SmReply.result(sqlResult));
		if (sqlResult.result == DbCommon.DB_SUCC)
			CommandUtil.saveUserAccessAuthority((String)body.get("DIRECTORY"), user.login_id, user.privilege, null);
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
