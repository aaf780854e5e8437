package com.samsung.nms.db.sm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Security-manager tables: users (sm_t_users), groups of managed nodes (sm_t_groups, one row per
 * node or subtree; -1 in a level means all of that level) and the logs. Every method uses the
 * SingleConnection when one exists and otherwise borrows from ConnectionPool.
 */
public class DbSm
{
	private static final String USER_GROUPS =
		"select ug.group_name from sm_t_users_and_groups_mapping ug, sm_t_users u where u.login_id=? and ug.user_index=u.user_index";

	private static Connection getConnection()
	{
		Connection conn = SingleConnection.getConnection();
		return conn != null ? conn : ConnectionPool.getConnection();
	}

	private static void release(Connection conn)
	{
		if (conn != null && conn != SingleConnection.getConnection())
			DbCommon.close(conn);
	}

	// appends " and levelN_id=?" for each level id that is not -1 and returns the ids to bind
	private static Vector levelCondition(StringBuffer query, int level1_id, int level2_id, int level3_id)
	{
		int[] ids = {level1_id, level2_id, level3_id};
		Vector params = new Vector();
		for (int i = 0; i < ids.length && ids[i] != -1; i++) {
			query.append(" and level" + (i + 1) + "_id=?");
			params.add(new Integer(ids[i]));
		}
		return params;
	}

	// runs an update with the given parameters; result 10000, or the SQL error
	private static SQLResult update(Connection conn, String query, Vector params, SQLResult SQLR)
	{
		DbCommon.debugMsg(query);
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(query);
			for (int i = 0; i < params.size(); i++)
				pstmt.setObject(i + 1, params.get(i));
			SQLR.count = pstmt.executeUpdate();
			SQLR.result = DbCommon.DB_SUCC;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (pstmt != null) try { pstmt.close(); } catch (Exception ignored) {}
		}
		return SQLR;
	}

	private static SQLResult update(String query, Vector params)
	{
		Connection conn = getConnection();
		try {
			return update(conn, query, params, new SQLResult());
		} finally {
			release(conn);
		}
	}

	/**
	 * The group rows (LEVEL1_ID, LEVEL2_ID, LEVEL3_ID) of the login's groups that reach into the
	 * given level1 (and level2) node; -1 asks for all. Rows are ordered so that a row granting the
	 * whole level comes first with -1.
	 */
	public static SQLResult getManagingNodes(String login_id, int level1_id, int level2_id)
	{
		SQLResult SQLR = new SQLResult();
		StringBuffer query = new StringBuffer();
		query.append("select distinct level1_id, level2_id, level3_id from sm_t_groups where group_name in (");
		query.append(USER_GROUPS).append(")");
		if (level1_id != -1)
			query.append(" and level1_id in (-1, " + level1_id + ")");
		if (level2_id != -1)
			query.append(" and level2_id in (-1, " + level2_id + ")");
		query.append(" order by level1_id, level2_id, level3_id");
		DbCommon.debugMsg(query);

		Connection conn = getConnection();
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, login_id);
			SQLR = DbCommon.setHashtable(pstmt.executeQuery(), SQLR);
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (pstmt != null) try { pstmt.close(); } catch (Exception ignored) {}
			release(conn);
		}
		return SQLR;
	}

	/**
	 * Lets the groups of the login that created a level1 node manage it, unless a group already
	 * manages every node. Runs on the caller's connection and transaction.
	 */
	public static SQLResult insGroupsAfterCreLevel1(String login_id, int level1_id, SQLResult SQLR, Connection conn)
	{
		Vector params = new Vector();
		params.add(new Integer(level1_id));
		params.add(login_id);
		int frv_int = SQLR.FRV_int;
		SQLR = update(conn, "insert into sm_t_groups (group_name, level1_id, level2_id, level3_id) select distinct g.group_name, ?, -1, -1 from ("
			+ USER_GROUPS + ") g where g.group_name not in (select group_name from sm_t_groups where level1_id=-1)", params, SQLR);
		SQLR.FRV_int = frv_int;
		return SQLR;
	}

	public static SQLResult insGroups(Sm_T_Groups sm_t_groups)
	{
		Vector params = new Vector();
		params.add(sm_t_groups.group_name);
		params.add(new Integer(sm_t_groups.level1_id));
		params.add(new Integer(sm_t_groups.level2_id));
		params.add(new Integer(sm_t_groups.level3_id));
		return update("insert into sm_t_groups (group_name, level1_id, level2_id, level3_id) values (?, ?, ?, ?)", params);
	}

	/** Removes the group rows of a deleted node and of everything under it (-1: the whole level). */
	public static SQLResult delManagingNodes(int level1_id, int level2_id, int level3_id)
	{
		StringBuffer query = new StringBuffer("delete from sm_t_groups where 1=1");
		Vector params = levelCondition(query, level1_id, level2_id, level3_id);
		return update(query.toString(), params);
	}

	/** Removes the operation-log rows of a deleted node and of everything under it. */
	public static SQLResult delSmTOperationLog(int level1_id, int level2_id, int level3_id)
	{
		StringBuffer query = new StringBuffer("delete from sm_t_operation_log where 1=1");
		Vector params = levelCondition(query, level1_id, level2_id, level3_id);
		return update(query.toString(), params);
	}

	/**
	 * Creates a user with the next user_index (returned in FRV_int) and maps it to the given
	 * group names, in one transaction.
	 */
	public static SQLResult insUsers(Sm_T_Users u, Vector groups)
	{
		SQLResult SQLR = new SQLResult();
		Connection conn = getConnection();
		try {
			conn.setAutoCommit(false);
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("select coalesce(max(user_index), 0) + 1 from sm_t_users");
			rset.next();
			u.user_index = rset.getInt(1);
			stmt.close();

			Vector params = new Vector();
			Object[] values = {new Integer(u.user_index), u.login_id, u.password, u.last_pwd_update, u.login_time,
				new Integer(u.privilege), new Integer(u.ems_view_type), u.last_name, u.first_name, u.middle_name,
				u.email_addr, new Integer(u.tel_country_code), new Integer(u.tel_city_code), new Integer(u.tel_prefix),
				new Integer(u.tel_suffix), new Integer(u.cell_country_code), new Integer(u.cell_city_code),
				new Integer(u.cell_prefix), new Integer(u.cell_suffix), new Integer(u.pager_country_code),
				new Integer(u.pager_city_code), new Integer(u.pager_prefix), new Integer(u.pager_suffix), u.dept,
				u.company, new Integer(u.login_state), new Integer(u.cmd_id), new Integer(u.user_status),
				new Integer(u.session_cnt), u.last_login_ip, u.lock_out_time, u.last_login_time, u.last_logout_time,
				u.description};
			for (int i = 0; i < values.length; i++)
				params.add(values[i]);
			SQLR = update(conn, "insert into sm_t_users (user_index, login_id, password, last_pwd_update, login_time,"
				+ " privilege, create_time, ems_view_type, last_name, first_name, middle_name, email_addr,"
				+ " tel_country_code, tel_city_code, tel_prefix, tel_suffix, cell_country_code, cell_city_code,"
				+ " cell_prefix, cell_suffix, pager_country_code, pager_city_code, pager_prefix, pager_suffix, dept,"
				+ " company, login_state, cmd_id, user_status, session_cnt, last_login_ip, lock_out_time,"
				+ " last_login_time, last_logout_time, description)"
				+ " values (?, ?, ?, ?, ?, ?, now(), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				params, SQLR);
			for (int i = 0; groups != null && i < groups.size() && SQLR.result == DbCommon.DB_SUCC; i++) {
				params.clear();
				params.add(new Integer(u.user_index));
				params.add(groups.get(i));
				SQLR = update(conn, "insert into sm_t_users_and_groups_mapping (user_index, group_name) values (?, ?)", params, SQLR);
			}
			if (SQLR.result == DbCommon.DB_SUCC)
				DbCommon.commit(conn);
			else
				DbCommon.rollback(conn);
			conn.setAutoCommit(true);
			SQLR.FRV_int = u.user_index;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try { conn.setAutoCommit(true); } catch (SQLException ignored) {}
		} finally {
			release(conn);
		}
		return SQLR;
	}
}
