package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The nodes under a node, for the group's node tree (ui/common/sm/groupman): BODY is the
 * Integer[10] of the node's level ids, -1 from the first level below it (all -1: the level-1
 * nodes). The reply BODY holds the LEVELn_ID and EMS_ALIAS of the nodes.
 */
public class rtrv_node implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Integer[] dn = (Integer[])msg.get("BODY");
		SQLResult sqlResult = DbCmCommon.getCmHeader(dn[0].intValue(), dn[1].intValue(), dn[2].intValue(), dn[3].intValue(),
			dn[4].intValue(), dn[5].intValue(), dn[6].intValue(), dn[7].intValue(), dn[8].intValue(), dn[9].intValue());
		msg.put("RESULT", SmReply.result(sqlResult));
		msg.put("BODY", sqlResult.FRV_hash);
		resultList.add(msg);
		return resultList;
	}
}
