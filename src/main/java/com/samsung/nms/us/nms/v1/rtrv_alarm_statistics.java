package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.ui.common.am.AmCommonMethod;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Alarm statistics (ui/common/am/statistics): BODY target (a List of one dotted DN; "null" or the
 * root "0": all), fromTime, toTime, timeType, group, severity, alarmID (Vectors; empty: any),
 * series (1 the severities, 3 the alarm IDs, the top "ranking" of them by count), item (1 and 3
 * the counts of each time, 2 and 4 the running totals). The reply is the result code and the
 * table: TIME, then one column of counts per series (COLUMN_NAME).
 */
public class rtrv_alarm_statistics implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		Map body = (Map)msg.get("BODY");
		boolean bySeverity = ((Integer)body.get("series")).intValue() == 1;
		int item = ((Integer)body.get("item")).intValue();
		SQLResult sqlResult = DbFm.getAlarmStatistics(String.valueOf(((List)body.get("target")).get(0)),
			(String)body.get("fromTime"), (String)body.get("toTime"), ((Integer)body.get("timeType")).intValue(),
			bySeverity ? "severity" : "alarm_id", (Vector)body.get("group"), (Vector)body.get("severity"),
			(Vector)body.get("alarmID"));
		AbstractList resultList = new Vector();
		resultList.add(new Integer(sqlResult.result));
		Hashtable table = new Hashtable();
		Vector columns = new Vector();
		table.put("COLUMN_NAME", columns);
		resultList.add(table);
		if (sqlResult.result != DbCommon.DB_SUCC)
			return resultList;

		Vector x = (Vector)sqlResult.FRV_hash.get("X");
		Vector k = (Vector)sqlResult.FRV_hash.get(bySeverity ? "SEVERITY" : "ALARM_ID");
		Vector c = (Vector)sqlResult.FRV_hash.get("C");
		final Map totals = new HashMap();
		for (int i = 0; i < k.size(); i++)
		{
			Long total = (Long)totals.get(String.valueOf(k.get(i)));
			totals.put(String.valueOf(k.get(i)), new Long((total == null ? 0 : total.longValue()) + ((Number)c.get(i)).longValue()));
		}
		List keys = new ArrayList(totals.keySet());
		Collections.sort(keys);
		if (!bySeverity)
		{
			Collections.sort(keys, (a, b) -> ((Long)totals.get(b)).compareTo((Long)totals.get(a)));
			keys = keys.subList(0, Math.min(keys.size(), Integer.parseInt((String)body.get("ranking"))));
		}
		Vector times = new Vector(new LinkedHashSet(x));
		columns.add("TIME");
		table.put("TIME", times);
		for (int s = 0; s < keys.size(); s++)
		{
			String name = bySeverity ? AmCommonMethod.getSeverity(keys.get(s)) : (String)keys.get(s);
			Long[] counts = new Long[times.size()];
			for (int t = 0; t < counts.length; t++)
				counts[t] = new Long(0);
			for (int i = 0; i < k.size(); i++)
				if (keys.get(s).equals(String.valueOf(k.get(i))))
					counts[times.indexOf(x.get(i))] = new Long(((Number)c.get(i)).longValue());
			for (int t = 1; (item == 2 || item == 4) && t < counts.length; t++)
				counts[t] = new Long(counts[t - 1].longValue() + counts[t].longValue());
			columns.add(name);
			table.put(name, new Vector(java.util.Arrays.asList(counts)));
		}
		return resultList;
	}
}
