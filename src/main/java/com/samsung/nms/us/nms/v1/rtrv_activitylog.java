package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Activity (operation) history (ui/common/sm/activitylog): BODY PAGE.NUMBER, LINE.PER.PAGE,
 * SORT.KEYS, SORT.DIRECTION, FROM.TIME, TO.TIME, USER.ID, FUNCTION.TYPE, INPUT.TYPE, LOG.COMMAND
 * ("N/A": any), NE.DN (the target node "l1.l2.l3", "all", or -2 for the EMS itself). The reply
 * BODY holds the columns of the page's rows and TOTAL.ROW.COUNT.
 */
public class rtrv_activitylog implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String from = (String)body.get("FROM.TIME");
		String to = (String)body.get("TO.TIME");
		String login = (String)body.get("USER.ID");
		String manager = (String)body.get("FUNCTION.TYPE");
		String action = (String)body.get("INPUT.TYPE");
		String command = (String)body.get("LOG.COMMAND");
		int[] levels = null;
		String dn = (String)body.get("NE.DN");
		if (!"all".equals(dn))
		{
			String[] ids = dn.split("\\.");
			levels = new int[] {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
			for (int i = 0; i < ids.length && i < levels.length; i++)
				levels[i] = Integer.parseInt(ids[i]);
		}
		SmReply.table(msg,
			DbSm.getOperationLog(-1, SmReply.number(body, "PAGE.NUMBER"), SmReply.number(body, "LINE.PER.PAGE"), from, to, login,
				manager, action, command, levels, (Vector)body.get("SORT.KEYS"), SmReply.number(body, "SORT.DIRECTION")),
			DbSm.getOperationLogCount(-1, from, to, login, manager, action, command, levels));
		resultList.add(msg);
		return resultList;
	}
}
