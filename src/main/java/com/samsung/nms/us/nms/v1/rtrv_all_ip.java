package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The client addresses that may log in (session count > 0) or are denied (0)
 * (ui/common/sm/ipman): BODY PAGE.NUMBER, LINE.PER.PAGE, SORT.KEYS, SORT.DIRECTION, LOG.RESULT
 * (-1 all, 1 allowed, 2 denied), IP.ADDRESS ("N/A": any). The reply BODY holds IP, SESSION_CNT and
 * DESCRIPTION of the page's rows and TOTAL.ROW.COUNT.
 */
public class rtrv_all_ip implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		int type = SmReply.number(body, "LOG.RESULT");
		String ip = (String)body.get("IP.ADDRESS");
		SmReply.table(msg,
			DbSm.getIp(SmReply.number(body, "PAGE.NUMBER"), SmReply.number(body, "LINE.PER.PAGE"), type, ip,
				(Vector)body.get("SORT.KEYS"), SmReply.number(body, "SORT.DIRECTION")),
			DbSm.getIpCount(type, ip));
		resultList.add(msg);
		return resultList;
	}
}
