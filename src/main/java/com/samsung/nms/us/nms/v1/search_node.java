package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Node search of the tree (ui/common/tree/DefaultTreePanel): the subnetworks (LEVEL_ID, dotted
 * DNs) the user SRC.ID manages with network elements whose address (SEARCH_TYPE IP) or name (Name)
 * starts with SEARCH_TEXT (any other type: all of them; the tree looks in them), in SORT_KEY order
 * (ID, else by name).
 */
public class search_node implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		String text = (String)msg.get("SEARCH_TEXT");
		String type = (String)msg.get("SEARCH_TYPE");
		SQLResult sqlResult = DbCmCommon.getNodeList(String.valueOf(msg.get("SRC.ID")), "IP".equals(type) ? text : "N/A",
			"IP".equals(type) ? "N/A" : "Name".equals(type) ? text : "", String.valueOf(msg.get("SORT_KEY")));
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
