package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Acknowledges (actionType 2) or un-acknowledges (3) alarms of the alarm history and the current
 * alarm viewer. BODY: actionType, selectedDataSeq (their SEQ_NO), addLog ("true": the request goes
 * into the operation log); the user is SRC.ID. RESULT OK or NOK.
 */
public class ack_alarm_info implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SQLResult sqlResult = change((Vector)body.get("selectedDataSeq"), Integer.parseInt((String)body.get("actionType")),
			String.valueOf(msg.get("SRC.ID")));
		msg.put("RESULT", sqlResult.result == DbCommon.DB_SUCC ? "OK" : "NOK");
		if ("true".equals(body.get("addLog")))
			LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}

	protected SQLResult change(Vector seqNo, int actionType, String user)
	{
		return DbFm.updAlarmsAck(seqNo, actionType == 2 ? 2 : 1, user);
	}
}
