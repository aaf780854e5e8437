package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.SmEncrypt;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * A user's own password change (ui/common/sm/userman): BODY USER.ID, USER.CURRENT.PASSWORD and
 * USER.PASSWORD, encrypted. The current password must be the stored one, and the new one neither
 * the same nor the user id. The operation goes into the activity log.
 */
public class chg_password implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String login = (String)body.get("USER.ID");
		String password = (String)body.get("USER.PASSWORD");
		SQLResult user = DbSm.getUsers(login);
		if (user.result != DbCommon.DB_SUCC)
			msg.put("RESULT", user.result == DbCommon.DB_NODATA ? "letter.message.notsubscribed" : SmReply.result(user));
		else if (!SmReply.first(user, "PASSWORD").equals(body.get("USER.CURRENT.PASSWORD")))
			msg.put("RESULT", "letter.message.password");
		else if (password.equals(body.get("USER.CURRENT.PASSWORD")))
			msg.put("RESULT", "letter.message.pwdsame");
		else if (login.equals(SmEncrypt.decrypt(password)))
			msg.put("RESULT", "letter.message.pwdidsame");
		else
			msg.put("RESULT", init_password.change(((Number)SmReply.first(user, "USER_INDEX")).intValue(), password));
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
