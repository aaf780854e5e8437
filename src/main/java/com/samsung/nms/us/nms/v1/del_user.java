package com.samsung.nms.us.nms.v1;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.io.File;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Removes a user (ui/common/sm/userman): BODY USER.ID, DIRECTORY (the web app's xml/common, with
 * the user's menu rights file) and FILENAME (the user's main window settings, taken by its name in
 * DIRECTORY); both files go with the user. The operation goes into the activity log.
 */
public class del_user implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String login = (String)body.get("USER.ID");
		SQLResult sqlResult = DbSm.delUsers(login);
		if (sqlResult.result != DbCommon.DB_SUCC)
			msg.put("RESULT", SmReply.result(sqlResult));
		else if (sqlResult.count == 0)
			msg.put("RESULT", "letter.message.notsubscribed");
		else
		{
			CommandUtil.removeUserAccessAuthority((String)body.get("DIRECTORY"), login);
			new File((String)body.get("DIRECTORY"), new File((String)body.get("FILENAME")).getName()).delete();
			msg.put("RESULT", "OK");
		}
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
