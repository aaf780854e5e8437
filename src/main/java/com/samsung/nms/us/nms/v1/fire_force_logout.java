package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.event.EventGen;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Forced logout (ui/common/sm/sessionman): BODY SESSION.ID and LOGIN.TIME, parallel Vectors of
 * the sessions chosen (or USER.ID: every session of that user), and WRITE.LOG. A session that is
 * still the login of that time is closed
 * with the reason com.message.logout.forced and its id is free again, and a FORCE LOGOUT event
 * for it goes to the clients through the listener table; with WRITE.LOG the
 * operation goes into the activity log.
 */
public class fire_force_logout implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		Vector sessions = (Vector)body.get("SESSION.ID");
		Vector loginTimes = (Vector)body.get("LOGIN.TIME");
		if (sessions == null) // the command-authority editor names the user (USER.ID): each of its sessions
		{
			SQLResult logins = DbSm.getLoginLog((String)body.get("USER.ID"));
			sessions = logins.result == DbCommon.DB_SUCC ? (Vector)logins.FRV_hash.get("SESSION_ID") : new Vector();
			loginTimes = (Vector)logins.FRV_hash.get("LOGIN_TIME");
		}
		msg.put("RESULT", "OK");
		for (int i = 0; i < sessions.size(); i++)
		{
			Integer session = (Integer)sessions.get(i);
			SQLResult login = DbSm.getLoginLog(session);
			if (login.result == DbCommon.DB_SUCC && SmReply.first(login, "LOGIN_TIME").equals(loginTimes.get(i)))
			{
				if (DbSm.setUsersLogout(session, "com.message.logout.forced").result != DbCommon.DB_SUCC)
					msg.put("RESULT", "message.db.fail");
				else
					EventGen.OperForceLogout(session.intValue());
			}
		}
		if (Boolean.TRUE.equals(body.get("WRITE.LOG")))
			LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
