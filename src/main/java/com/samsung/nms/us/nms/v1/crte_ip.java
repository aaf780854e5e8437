package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.manage.IPManagerUtil;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * A new client address (ui/common/sm/ipman): BODY IP.ADDRESS (a "*" wildcard stands for a
 * network), count (its sessions; 0 denies it), description. The count must lie within what the
 * address's networks leave (IPManagerUtil), else RESULT is message.range with BODY Integer[]
 * {max, min}. The operation goes into the activity log.
 */
public class crte_ip implements MyHandler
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
		if (exists(ip))
			msg.put("RESULT", "letter.message.existip");
		else if (inRange(msg, ip, count))
			msg.put("RESULT", SmReply.result(DbSm.insIp(ip, count, (String)body.get("description"))));
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}

	static boolean exists(String ip)
	{
		return DbSm.getIp(1, 1, -1, ip, null, 101).result == DbCommon.DB_SUCC;
	}

	// false, with RESULT message.range and BODY {max, min}, when the count is out of range
	static boolean inRange(Map msg, String ip, int count)
	{
		SQLResult total = DbSm.getIpCount(-1);
		int[] maxMin = IPManagerUtil.getMaxMinCount(ip, ((Number)SmReply.first(total, "COUNT")).intValue());
		if (count <= maxMin[0] && count >= maxMin[1])
			return true;
		msg.put("RESULT", "message.range");
		msg.put("BODY", new Integer[] {new Integer(maxMin[0]), new Integer(maxMin[1])});
		return false;
	}
}
