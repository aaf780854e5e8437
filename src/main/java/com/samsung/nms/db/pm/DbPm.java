package com.samsung.nms.db.pm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Database access for the performance history tables. Every method uses the SingleConnection when one
 * exists and otherwise borrows from ConnectionPool.
 */
public class DbPm
{
	private static final String[] HISTORY_TABLES = {"pm_t_base", "pm_t_hour", "pm_t_day", "pm_t_month"};

	/**
	 * Deletes the performance history of a deleted node and of everything under it (-1 in a level:
	 * the whole level). Result 10000 when every table was cleared.
	 */
	public static SQLResult delPmHistoryData(int level1_id, int level2_id, int level3_id)
	{
		SQLResult SQLR = new SQLResult();
		int[] ids = {level1_id, level2_id, level3_id};
		Connection conn = SingleConnection.getConnection();
		boolean single_conn = conn != null;
		if (!single_conn)
			conn = ConnectionPool.getConnection();
		PreparedStatement pstmt = null;
		try {
			for (int t = 0; t < HISTORY_TABLES.length; t++) {
				StringBuffer query = new StringBuffer("delete from " + HISTORY_TABLES[t] + " where 1=1");
				for (int i = 0; i < ids.length && ids[i] != -1; i++)
					query.append(" and level" + (i + 1) + "_id=?");
				DbCommon.debugMsg(query);
				pstmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < ids.length && ids[i] != -1; i++)
					pstmt.setInt(i + 1, ids[i]);
				SQLR.count += pstmt.executeUpdate();
				pstmt.close();
			}
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (pstmt != null) try { pstmt.close(); } catch (Exception ignored) {}
			if (!single_conn && conn != null) DbCommon.close(conn);
		}
		return SQLR;
	}
}
