package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.us.server.v1.pollingEventInfo;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The alarm counts of the tree (ui/common/tree/model/IpcHelperImpl.getEmsCurrentAlarms): per node
 * under NE.DN ("-1": all) with uncleared alarms, its level ids, highest severity and the counts of
 * critical, major, minor and warning alarms. SEQ.NO -1 first gets the client an id for
 * pollingEventInfo, so that it misses no event after the counts.
 */
public class rtrv_ems_current_alarm implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		if (new Integer(-1).equals(msg.get("SEQ.NO")))
			msg.put("SEQ.NO", pollingEventInfo.getPollingThread().getSubscriberId());
		SQLResult sqlResult = DbFm.getCurrentAlarmCount((String)msg.get("NE.DN"));
		if (sqlResult.result == DbCommon.DB_SUCC)
		{
			msg.put("BODY", sqlResult.FRV_hash);
			msg.put("RESULT", "OK");
		}
		else
			msg.put("RESULT", sqlResult.result == DbCommon.DB_NODATA ? "message.db.nodata" : "letter.message.dbfail");
		resultList.add(msg);
		return resultList;
	}
}
