package com.samsung.nms.db.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one prepared statement with its values as parameters, on the SingleConnection when one is
 * open, otherwise on a connection borrowed from ConnectionPool and given back afterwards. A
 * select fills FRV_hash through DbCommon.setHashtable (10000, or 10002 without rows); an update
 * sets count and 10000. An SQL error gives 10001 with errcode and reason.
 */
public class DbQuery
{
	public static Connection getConnection()
	{
		Connection conn = SingleConnection.getConnection();
		return conn != null ? conn : ConnectionPool.getConnection();
	}

	public static void release(Connection conn)
	{
		if (conn != null && conn != SingleConnection.getConnection())
			DbCommon.close(conn);
	}

	public static SQLResult select(String query, Object... params)
	{
		Connection conn = getConnection();
		try {
			return run(conn, query, params, true);
		} finally {
			release(conn);
		}
	}

	public static SQLResult update(String query, Object... params)
	{
		Connection conn = getConnection();
		try {
			return run(conn, query, params, false);
		} finally {
			release(conn);
		}
	}

	/** An update on the caller's connection (its transaction); the connection stays open. */
	public static SQLResult update(Connection conn, String query, Object... params)
	{
		return run(conn, query, params, false);
	}

	public static SQLResult select(String query, List params)
	{
		return select(query, params.toArray());
	}

	public static SQLResult update(String query, List params)
	{
		return update(query, params.toArray());
	}

	/**
	 * Deletes from each table the rows of a node and of everything under it (-1 in a level: the
	 * whole level). Result 10000 when every table was cleared; count is the rows deleted.
	 */
	public static SQLResult delHistoryData(String[] tables, int[] ids)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int t = 0; t < tables.length && SQLR.result == DbCommon.DB_SUCC; t++) {
			StringBuffer query = new StringBuffer("delete from " + tables[t] + " where 1=1");
			List params = new ArrayList();
			for (int i = 0; i < ids.length && ids[i] != -1; i++) {
				query.append(" and level" + (i + 1) + "_id=?");
				params.add(new Integer(ids[i]));
			}
			int count = SQLR.count;
			SQLR = update(query.toString(), params);
			SQLR.count += count;
		}
		return SQLR;
	}

	private static SQLResult run(Connection conn, String query, Object[] params, boolean select)
	{
		SQLResult SQLR = new SQLResult();
		DbCommon.debugMsg(query);
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(query);
			for (int i = 0; i < params.length; i++)
				pstmt.setObject(i + 1, params[i]);
			if (select)
				SQLR = DbCommon.setHashtable(pstmt.executeQuery(), SQLR);
			else {
				SQLR.count = pstmt.executeUpdate();
				SQLR.result = DbCommon.DB_SUCC;
			}
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (pstmt != null) try { pstmt.close(); } catch (Exception ignored) {}
		}
		return SQLR;
	}
}
