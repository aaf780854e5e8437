package com.samsung.nms.us.nms.v1;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.security.DefaultUserInfo;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * A new user (ui/common/sm/userman): BODY USER.ID, USER.PASSWORD (encrypted), PRIVILEGE,
 * USER.STATUS, SESSION.COUNT, EMAIL.ADDRESS, USER.DESCRIPTION, PHONE.NUMBER (Integer[3]: city
 * code, prefix, suffix of the mobile number), USER.GROUP (Vector of group names) and DIRECTORY
 * (the web app's xml/common), where the user's menu rights file is written for the privilege,
 * and in the desktop client's data/xml, where the client reads it.
 * An empty, the default or an existing user id is refused. The operation goes into the activity
 * log.
 */
public class crte_user implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String login = (String)body.get("USER.ID");
		if (login == null || login.equals(""))
			msg.put("RESULT", "letter.message.enteruserid");
		else if (DefaultUserInfo.isDefaultUser(login))
			msg.put("RESULT", "letter.message.defaultuser");
		else if (DbSm.getUsers(login).result != DbCommon.DB_NODATA)
			msg.put("RESULT", "letter.message.existuser");
		else
		{
			Sm_T_Users user = table(body);
			user.last_pwd_update = DateUtil.format();
			msg.put("RESULT", SmReply.result(DbSm.insUsers(user, (Vector)body.get("USER.GROUP"))));
			if ("OK".equals(msg.get("RESULT")))
			{
				CommandUtil.saveUserAccessAuthority((String)body.get("DIRECTORY"), login, user.privilege, null);
				CommandUtil.saveUserAccessAuthority(ResourceManager.XML_PATH, login, user.privilege, null);
			}
		}
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}

	/** The user's row from the BODY of crte_user or chg_user. */
	static Sm_T_Users table(Map body)
	{
		Sm_T_Users user = new Sm_T_Users();
		user.login_id = (String)body.get("USER.ID");
		user.password = (String)body.get("USER.PASSWORD");
		user.privilege = SmReply.number(body, "PRIVILEGE");
		user.user_status = SmReply.number(body, "USER.STATUS");
		user.session_cnt = SmReply.number(body, "SESSION.COUNT");
		user.email_addr = (String)body.get("EMAIL.ADDRESS");
		user.description = (String)body.get("USER.DESCRIPTION");
		Integer[] phone = (Integer[])body.get("PHONE.NUMBER");
		user.cell_city_code = phone[0].intValue();
		user.cell_prefix = phone[1].intValue();
		user.cell_suffix = phone[2].intValue();
		return user;
	}
}
