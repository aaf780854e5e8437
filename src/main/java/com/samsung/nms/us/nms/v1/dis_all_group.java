package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * All user groups (ui/common/sm/groupman, userman): BODY holds GROUP_NAME and the LEVELn_ID and
 * LEVELn_ALIAS of each node row of the groups, a group's rows together.
 */
public class dis_all_group implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		SQLResult sqlResult = DbSm.getAllGroups();
		msg.put("RESULT", SmReply.result(sqlResult));
		msg.put("BODY", sqlResult.FRV_hash);
		resultList.add(msg);
		return resultList;
	}
}
