/*
 * Swaps the key that stored passwords are encrypted with. handleMessage checks the caller's key
 * against get_crypt_key.getKey(). change then rewrites every user's password and the key row on
 * one pooled connection with auto-commit off. A failure part way rolls back, so neither the
 * passwords nor the key change.
 */
package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.SmEncrypt;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * New password key (ui/common/sm/crypto/KeyAction): BODY CURRENT_KEY, NEW_KEY. The current key
 * must be the stored one; the users' passwords are encrypted again under the new key, in the
 * same transaction as the key.
 */
public class chg_crypt_key implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		String currentKey = (String)body.get("CURRENT_KEY");
		String newKey = (String)body.get("NEW_KEY");

		// A null CURRENT_KEY is refused here, so change never runs without a key to decrypt with.
		if (currentKey == null || !currentKey.equals(get_crypt_key.getKey()))
			msg.put("RESULT", "sm.crypto.error.currentkey");
		else
			msg.put("RESULT", change(currentKey, newKey) ? "OK" : "letter.message.dbfail");
		resultList.add(msg);
		return resultList;
	}

	private boolean change(String currentKey, String newKey)
	{
		Connection conn = ConnectionPool.getConnection();
		try
		{
			// Otherwise each executeUpdate would commit alone, and a failure midway would leave
			// passwords split between two keys.
			conn.setAutoCommit(false);
			PreparedStatement update = conn.prepareStatement("update sm_t_users set password = ? where user_index = ?");
			ResultSet rset = conn.createStatement().executeQuery("select user_index, password from sm_t_users");
			while (rset.next())
			{
				update.setString(1, SmEncrypt.encrypt(SmEncrypt.decrypt(rset.getString(2).trim(), currentKey), newKey));
				update.setLong(2, rset.getLong(1));
				update.executeUpdate();
			}
			PreparedStatement key = conn.prepareStatement("update sm_t_cryptographic_keys set cryptographic_key = ?");
			key.setString(1, newKey);
			key.executeUpdate();
			conn.commit();
			return true;
		}
		catch (Exception e)
		{
			// The caller only sees false, which becomes letter.message.dbfail.
			LogUtil.warning(e);
			try
			{
				conn.rollback();
			}
			catch (Exception ignored)
			{
			}
			return false;
		}
		finally
		{
			try
			{
				// Restored so the connection does not keep manual commit mode after this call.
				conn.setAutoCommit(true);
			}
			catch (Exception ignored)
			{
			}
			DbCommon.close(conn);
		}
	}
}
