package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Replies of the user-management handlers: the RESULT of a DbSm result, and table replies (the
 * column Vectors of the rows with TOTAL.ROW.COUNT) as the screens read them.
 */
class SmReply
{
	/** OK, message.db.nodata when there are no rows, or message.db.fail */
	static String result(SQLResult sqlResult)
	{
		return sqlResult.result == DbCommon.DB_SUCC ? "OK" : sqlResult.result == DbCommon.DB_NODATA ? "message.db.nodata" : "message.db.fail";
	}

	/** Puts RESULT and, with rows, the BODY of the rows and the total of the count query. */
	static void table(Map msg, SQLResult rows, SQLResult count)
	{
		msg.put("RESULT", result(rows));
		if (rows.result != DbCommon.DB_SUCC)
			return;
		Hashtable body = rows.FRV_hash;
		body.put("TOTAL.ROW.COUNT", new Integer(((Number)((Vector)count.FRV_hash.get("COUNT")).get(0)).intValue()));
		msg.put("BODY", body);
	}

	/** 0 when absent (the command-authority editor's dis_user sends no page or sort) */
	static int number(Map body, String key)
	{
		return body.get(key) == null ? 0 : ((Integer)body.get(key)).intValue();
	}

	static Object first(SQLResult sqlResult, String column)
	{
		return ((Vector)sqlResult.FRV_hash.get(column)).get(0);
	}
}
