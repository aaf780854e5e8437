/*
 * Answers a request for the stored password key: getKey reads it from the database, and
 * handleMessage puts it in BODY with RESULT OK, or sets a DB-failure RESULT when nothing comes
 * back.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Password key (util/SmEncrypt): BODY is the key of sm_t_cryptographic_keys.
 */
public class get_crypt_key implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		// A null key, from an empty table or any read error, leaves BODY untouched.
		String key = getKey();
		if (key == null)
			msg.put("RESULT", "letter.message.dbfail");
		else
		{
			msg.put("BODY", key);
			msg.put("RESULT", "OK");
		}
		resultList.add(msg);
		return resultList;
	}

	/** the stored key, or null when it cannot be read */
	static String getKey()
	{
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("select cryptographic_key from sm_t_cryptographic_keys"))
		{
			// Only the first row's value counts, trimmed of surrounding whitespace; no rows gives
			// null.
			return rset.next() ? rset.getString(1).trim() : null;
		}
		catch (Exception e)
		{
			LogUtil.warning(e);
			return null;
		}
		finally
		{
			// The connection goes to DbCommon.close on every path, including both returns.
			DbCommon.close(conn);
		}
	}
}
