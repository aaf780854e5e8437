package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.AmConditionBeans;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Alarm history (ui/common/am/history/AmHistoryAction): one page of the alarms and events of a
 * condition. BODY: FROM_TIME, TO_TIME, EVENT_TYPE, ACK, CLEAR (codes, comma separated; empty: any),
 * TARGET (a dotted DN; -2: all), SEVERITY, ALARM_GROUP, ALARM_ID (Vectors; absent: any), sort
 * (alarm_time, severity or alarm_group), asc ("asc", else newest first), page, linePerPage. The
 * reply's BODY holds the columns and totalAlarmCount.
 */
public class rtrv_alarm_info implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map cond = (Map)msg.get("BODY");
		AmConditionBeans bean = new AmConditionBeans();
		bean.setStartTime((String)cond.get("FROM_TIME"));
		bean.setEndTime((String)cond.get("TO_TIME"));
		bean.setType(codes(cond.get("EVENT_TYPE")));
		bean.setAck(codes(cond.get("ACK")));
		bean.setClear(codes(cond.get("CLEAR")));
		if (!"-2".equals(cond.get("TARGET")))
			bean.setDn(codes(cond.get("TARGET")));
		bean.setSeverity((Vector)cond.get("SEVERITY"));
		bean.setGroup((Vector)cond.get("ALARM_GROUP"));
		bean.setAlarmId((Vector)cond.get("ALARM_ID"));
		String sort = String.valueOf(cond.get("sort"));
		bean.setSortItem(sort.equals("severity") ? AmConditionBeans.SEVERITY
			: sort.equals("alarm_group") ? AmConditionBeans.ALARM_GROUP : AmConditionBeans.ALARM_TIME);
		bean.setSortType("asc".equals(cond.get("asc")) ? AmConditionBeans.ASCENDING : AmConditionBeans.DESCENDING);

		SQLResult sqlResult = DbFm.getAlarmHistory(bean, Integer.parseInt((String)cond.get("page")),
			Integer.parseInt((String)cond.get("linePerPage")));
		if (sqlResult.result == DbCommon.DB_SUCC || sqlResult.result == DbCommon.DB_NODATA)
		{
			Hashtable body = sqlResult.FRV_hash;
			body.put("totalAlarmCount", String.valueOf(sqlResult.FRV_int));
			msg.put("BODY", body);
			msg.put("RESULT", "OK");
		}
		else
			msg.put("RESULT", "letter.message.dbfail");
		resultList.add(msg);
		return resultList;
	}

	// "1,2" as a Vector; null when empty
	static Vector codes(Object value)
	{
		if (value == null || "".equals(value))
			return null;
		return new Vector(Arrays.asList(value.toString().split(",")));
	}
}
