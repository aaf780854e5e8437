package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The network elements of a subnetwork for the alarm and event viewers' filters: BODY level1,
 * level2; the reply's BODY holds LEVEL3_ID (empty without any).
 */
public class rtrv_level3id implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		SQLResult sqlResult = DbCmCommon.getNeList(Integer.parseInt((String)body.get("level1")),
			Integer.parseInt((String)body.get("level2")));
		if (sqlResult.result == DbCommon.DB_SUCC)
		{
			msg.put("BODY", sqlResult.FRV_hash);
			msg.put("RESULT", "OK");
		}
		else
			msg.put("RESULT", "letter.message.dbfail");
		resultList.add(msg);
		return resultList;
	}
}
