package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_LoginLog;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.security.jaas.JAASClient;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Web login (ui/common/login/LoginProcessor) and desktop client login (ui/sap/session/SessionManager):
 * checks the user through the "JAASClient" login modules, takes a session id and writes the login
 * row. BODY: USER.ID, USER.PASSWORD (encrypted; absent when a user logged in already, e.g. at the
 * desktop client, opens a web session: then the stored one stands for it, else the login is refused),
 * WEB.SESSION (none from the desktop client: the row keeps "N/A");
 * SRC.IP in the message. RESULT is OK or the letter.message key of the refusal.
 */
public class crte_session2 implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String login = (String)body.get("USER.ID");
		String ip = String.valueOf(msg.get("SRC.IP"));
		String webSession = (String)body.get("WEB.SESSION");
		SecurityPolicy policy = new SecurityPolicy();
		Hashtable user = new Hashtable();

		try
		{
			SQLResult sqlResult = DbSm.getUsers(login);
			if (sqlResult.result == DbCommon.DB_NODATA)
				throw new Exception("letter.message.notsubscribed");
			if (sqlResult.result != DbCommon.DB_SUCC)
				throw new Exception("letter.message.dbfail");
			user = sqlResult.FRV_hash;

			Map jaas = new HashMap(body);
			jaas.put("SRC.IP", ip);
			if (jaas.get("USER.PASSWORD") == null) // a re-login: only for a user logged in already
				jaas.put("USER.PASSWORD", DbSm.getLoginLog(login).result == DbCommon.DB_SUCC ? first(user, "PASSWORD") : "");
			JAASClient.login(jaas, user, policy);

			sqlResult = DbSm.getNextSessionId();
			if (sqlResult.result == DbCommon.DB_NODATA)
				throw new Exception("letter.message.maxover");
			if (sqlResult.result != DbCommon.DB_SUCC)
				throw new Exception("letter.message.dbfail");
			int sessionId = sqlResult.FRV_int;

			Sm_T_LoginLog table = new Sm_T_LoginLog();
			table.session_id = sessionId;
			if (webSession != null)
				table.tomcat_session = webSession;
			table.user_index = Integer.parseInt(first(user, "USER_INDEX"));
			table.login_id = login;
			table.privilege = Integer.parseInt(first(user, "PRIVILEGE"));
			table.login_time = DateUtil.format();
			table.lloc = ip;
			table.login_fail_reason = "SUCCESS";
			if (DbSm.insLoginLog(table).result != DbCommon.DB_SUCC)
				throw new Exception("letter.message.dbfail");
			// a successful login clears the failures counted for the lock-out
			DbSm.delSmTLoginFailLog(login, -1, policy.getLockoutCount());

			// the reply goes into the request's body: the desktop client keeps that body as its
			// session, with the server's address (SERVER.IP, SERVER.PORT) its later requests use
			Map reply = body;
			reply.put("USER.ID", login);
			reply.put("USER.INDEX", new Integer(table.user_index));
			reply.put("USER.PRIVILEGE", new Integer(table.privilege));
			reply.put("SESSION.ID", new Integer(sessionId));
			sqlResult = DbSm.getGroups(table.user_index);
			if (sqlResult.result == DbCommon.DB_SUCC)
				reply.put("USER.GROUP", first(sqlResult.FRV_hash, "GROUP_NAME"));
			reply.put("PASSWORD.WARNING.DAYS", new Integer(policy.getPasswordWarningDays()));
			reply.put("PASSWORD.EXPIRE.REMAIN.DAYS", user.get("PASSWORD.EXPIRE.REMAIN.DAYS"));
			msg.put("BODY", reply);
			msg.put("RESULT", "OK");
		}
		catch (Exception e)
		{
			LogUtil.severe("crte_session2 " + login + ": " + e.getMessage());
			msg.put("RESULT", e.getMessage());
			addFailHistory(login, user, ip, webSession, e.getMessage());
		}
		resultList.add(msg);
		return resultList;
	}

	private static String first(Hashtable hash, String column)
	{
		return ((Vector)hash.get(column)).get(0).toString();
	}

	// a refused login stays in the login history with its reason
	private void addFailHistory(String login, Hashtable user, String ip, String webSession, String reason)
	{
		Sm_T_LoginLog table = new Sm_T_LoginLog();
		table.login_id = login;
		if (user.get("PRIVILEGE") != null)
			table.privilege = Integer.parseInt(first(user, "PRIVILEGE"));
		table.login_time = DateUtil.format();
		table.logout_time = table.login_time;
		table.lloc = ip;
		table.login_fail_reason = reason;
		if (webSession != null)
			table.tomcat_session = webSession;
		DbSm.insLoginLog(table);
	}
}
