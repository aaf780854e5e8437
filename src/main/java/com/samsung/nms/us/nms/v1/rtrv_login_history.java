package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Access (login) history (ui/common/sm/accesslog): BODY PAGE.NUMBER, LINE.PER.PAGE, SORT.KEYS,
 * SORT.DIRECTION, PRIVILEGE (the asker's; only users of that privilege or below), FROM.TIME,
 * TO.TIME, USER.ID, IP.ADDRESS, LOG.RESULT ("N/A": any). The reply BODY holds the columns of the
 * page's rows and TOTAL.ROW.COUNT.
 */
public class rtrv_login_history implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		int privilege = SmReply.number(body, "PRIVILEGE");
		String from = (String)body.get("FROM.TIME");
		String to = (String)body.get("TO.TIME");
		String login = (String)body.get("USER.ID");
		String ip = (String)body.get("IP.ADDRESS");
		String result = (String)body.get("LOG.RESULT");
		SmReply.table(msg,
			DbSm.getLoginLog(privilege, SmReply.number(body, "PAGE.NUMBER"), SmReply.number(body, "LINE.PER.PAGE"), from, to,
				login, ip, result, (Vector)body.get("SORT.KEYS"), SmReply.number(body, "SORT.DIRECTION")),
			DbSm.getLoginLogCount(privilege, from, to, login, ip, result));
		resultList.add(msg);
		return resultList;
	}
}
