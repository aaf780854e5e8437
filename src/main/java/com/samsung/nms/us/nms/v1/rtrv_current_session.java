package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The sessions logged in now (ui/common/sm/sessionman): BODY PAGE.NUMBER, LINE.PER.PAGE. The
 * reply BODY holds the columns of their login rows (SESSION_ID, LOGIN_ID, LOGIN_TIME, PRIVILEGE,
 * LLOC, ...) in login order and TOTAL.ROW.COUNT.
 */
public class rtrv_current_session implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SmReply.table(msg, DbSm.getCurrentLoginLog(SmReply.number(body, "PAGE.NUMBER"), SmReply.number(body, "LINE.PER.PAGE")),
			DbSm.getCurrentLoginLogCount());
		resultList.add(msg);
		return resultList;
	}
}
