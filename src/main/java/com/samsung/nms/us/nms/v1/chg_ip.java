package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * New session count and description of a client address (ui/common/sm/ipman): BODY as crte_ip,
 * with the same range check. The operation goes into the activity log.
 */
public class chg_ip implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String ip = (String)body.get("IP.ADDRESS");
		int count = SmReply.number(body, "count");
		if (!crte_ip.exists(ip))
			msg.put("RESULT", "letter.message.notexistip");
		else if (crte_ip.inRange(msg, ip, count))
			msg.put("RESULT", SmReply.result(DbSm.updIp(ip, count, (String)body.get("description"))));
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
