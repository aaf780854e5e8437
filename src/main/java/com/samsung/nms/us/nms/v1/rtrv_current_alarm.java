package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.AmConditionBeans;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * The current alarm viewer's start (ui/common/am/currentviewer/CurrentViewerApplet): the newest
 * BODY max uncleared alarms (historyResult, historyResultInt: the DB result) and the events the
 * listener daemon has not yet moved (listenerResult, listenerResultInt). RESULT OK or NOK.
 */
public class rtrv_current_alarm implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		AmConditionBeans cond = new AmConditionBeans();
		cond.setType(rtrv_alarm_info.codes("1"));
		cond.setClear(rtrv_alarm_info.codes("1"));
		SQLResult history = DbFm.getAlarmHistory(cond, 1, Integer.parseInt((String)((Map)msg.get("BODY")).get("max")));
		SQLResult listener = DbFm.getEventInListenerNotInAlarms();
		Hashtable body = new Hashtable();
		body.put("historyResult", history.FRV_hash);
		body.put("historyResultInt", new Integer(history.result));
		body.put("listenerResult", listener.FRV_hash);
		body.put("listenerResultInt", new Integer(listener.result));
		msg.put("BODY", body);
		msg.put("RESULT", read(history) && read(listener) ? "OK" : "NOK");
		resultList.add(msg);
		return resultList;
	}

	// rows or none
	private static boolean read(SQLResult sqlResult)
	{
		return sqlResult.result == DbCommon.DB_SUCC || sqlResult.result == DbCommon.DB_NODATA;
	}
}
