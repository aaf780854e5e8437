package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The alarm statistics applet's period check: BODY timeType (see DbFm.getFmPeriod). The reply is
 * the result code and the table (PERIOD: the months kept).
 */
public class rtrv_fm_period implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		SQLResult sqlResult = DbFm.getFmPeriod(((Integer)((Map)msg.get("BODY")).get("timeType")).intValue());
		AbstractList resultList = new Vector();
		resultList.add(new Integer(sqlResult.result));
		resultList.add(sqlResult.FRV_hash);
		return resultList;
	}
}
