/*
 * Deletes a client address only after crte_ip.exists finds it. An unknown address gets notexistip,
 * and no delete is tried.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Removes a client address (ui/common/sm/ipman): BODY IP.ADDRESS. The operation goes into the
 * activity log.
 */
public class del_ip implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		String ip = (String)((Map)msg.get("BODY")).get("IP.ADDRESS");
		if (!crte_ip.exists(ip))
			msg.put("RESULT", "letter.message.notexistip");
		else
			msg.put("RESULT", SmReply.result(DbSm.delIp(ip)));
		// The log entry is written on every path, refusals included.
		LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
