package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Alarm duration (ui/common/am/duration): BODY target (a dotted DN; "null" or "-2" all, "-1.-1.-1"
 * the EMS), startTime, endTime ("yyyy-MM-dd HH"), limit. The reply's BODY holds the columns of
 * DbFm.getAlarmDuration.
 */
public class rtrv_alarm_duration implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SQLResult sqlResult = DbFm.getAlarmDuration((String)body.get("target"), (String)body.get("startTime"),
			(String)body.get("endTime"), Integer.parseInt((String)body.get("limit")));
		msg.put("BODY", sqlResult.FRV_hash);
		msg.put("RESULT", SmReply.result(sqlResult));
		resultList.add(msg);
		return resultList;
	}
}
