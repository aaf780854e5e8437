package com.samsung.nms.db.sm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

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

	private static Vector params(Object[] values)
	{
		Vector v = new Vector();
		for (int i = 0; i < values.length; i++)
			v.add(values[i]);
		return v;
	}

	// appends " and column op ?" when the value is given ("" and "N/A" mean no condition)
	private static void where(StringBuffer query, Vector params, String condition, String value)
	{
		if (value == null || value.equals("") || value.equals("N/A"))
			return;
		query.append(" and ").append(condition);
		params.add(value);
	}

	/**
	 * Appends the order of the sort keys (column names; 101 ascending, otherwise descending) and
	 * the limit of page paragraph_no (from 1) of rows_per_page rows.
	 */
	private static String page(StringBuffer query, int paragraph_no, int rows_per_page, Vector sort_key, int sort_direction)
	{
		if (sort_key != null && sort_key.size() > 0) {
			query.append(" order by ");
			for (int i = 0; i < sort_key.size(); i++) {
				String key = sort_key.get(i).toString();
				if (!key.matches("[A-Za-z0-9_]+"))
					continue;
				query.append(key).append(sort_direction == 101 ? " asc," : " desc,");
			}
			query.deleteCharAt(query.length() - 1);
			if (query.toString().endsWith(" order by"))
				query.setLength(query.length() - " order by".length());
		}
		if (rows_per_page > 0)
			query.append(" limit " + (Math.max(paragraph_no, 1) - 1) * rows_per_page + ", " + rows_per_page);
		return query.toString();
	}

	// the partition of a log table for the month of a "yyyy-MM-dd HH:mm:ss" time, e.g. sm_t_login_log_03
	private static String partition(String table, String time)
	{
		String month = time != null && time.length() >= 7 && !time.startsWith("1900") ? time.substring(5, 7)
			: new java.text.SimpleDateFormat("MM").format(new java.util.Date());
		return table + "_" + month;
	}

	/**
	 * The group rows (LEVEL1_ID, LEVEL2_ID, LEVEL3_ID) of the login's groups that reach into the
	 * given level1 (and level2) node; -1 asks for all. Rows are ordered so that a row granting the
	 * whole level comes first with -1.
	 */
	public static SQLResult getManagingNodes(String login_id, int level1_id, int level2_id)
	{
		StringBuffer query = new StringBuffer();
		query.append("select distinct level1_id, level2_id, level3_id from sm_t_groups where group_name in (");
		query.append(USER_GROUPS).append(")");
		if (level1_id != -1)
			query.append(" and level1_id in (-1, " + level1_id + ")");
		if (level2_id != -1)
			query.append(" and level2_id in (-1, " + level2_id + ")");
		query.append(" order by level1_id, level2_id, level3_id");
		return DbQuery.select(query.toString(), login_id);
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
		return DbQuery.update("insert into sm_t_groups (group_name, level1_id, level2_id, level3_id) values (?, ?, ?, ?)", params);
	}

	/** Removes the group rows of a deleted node and of everything under it (-1: the whole level). */
	public static SQLResult delManagingNodes(int level1_id, int level2_id, int level3_id)
	{
		StringBuffer query = new StringBuffer("delete from sm_t_groups where 1=1");
		Vector params = levelCondition(query, level1_id, level2_id, level3_id);
		return DbQuery.update(query.toString(), params);
	}

	/** Removes the operation-log rows of a deleted node and of everything under it. */
	public static SQLResult delSmTOperationLog(int level1_id, int level2_id, int level3_id)
	{
		StringBuffer query = new StringBuffer("delete from sm_t_operation_log where 1=1");
		Vector params = levelCondition(query, level1_id, level2_id, level3_id);
		return DbQuery.update(query.toString(), params);
	}

	/**
	 * Creates a user with the next user_index (returned in FRV_int) and maps it to the given
	 * group names, in one transaction.
	 */
	public static SQLResult insUsers(Sm_T_Users u, Vector groups)
	{
		SQLResult SQLR = new SQLResult();
		Connection conn = DbQuery.getConnection();
		try {
			conn.setAutoCommit(false);
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("select coalesce(max(user_index), 0) + 1 from sm_t_users for update");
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
			DbQuery.release(conn);
		}
		return SQLR;
	}

	/* ---------------- users ---------------- */

	public static SQLResult getUsers(String login_id)
	{
		return DbQuery.select("select * from sm_t_users where login_id=?", new Object[] {login_id});
	}

	public static SQLResult getAllUsers()
	{
		return DbQuery.select("select * from sm_t_users order by login_id", new Object[0]);
	}

	/** A page of the users, each with its group names joined by commas (GROUP_NAME). */
	public static SQLResult getAllUsers(int paragraph_no, int rows_per_page, Vector sort_key, int sort_direction)
	{
		return DbQuery.select(page(new StringBuffer("select u.*, cast(ifnull((select group_concat(g.group_name order by g.group_name)"
			+ " from sm_t_users_and_groups_mapping g where g.user_index=u.user_index), '') as char(255)) group_name from sm_t_users u"),
			paragraph_no, rows_per_page, sort_key, sort_direction), new Object[0]);
	}

	public static SQLResult getAllUsersCount()
	{
		return DbQuery.select("select count(*) count from sm_t_users", new Object[0]);
	}

	/** Login ids of the users of one privilege (-1: all), in name order. */
	public static SQLResult getUsersList(int privilege)
	{
		return DbQuery.select("select login_id from sm_t_users where ? = -1 or privilege = ? order by login_id",
			new Object[] {new Integer(privilege), new Integer(privilege)});
	}

	public static SQLResult delUsers(String login_id)
	{
		return DbQuery.update("delete from sm_t_users where login_id=?", new Object[] {login_id});
	}

	public static SQLResult updUsers(Sm_T_Users u, Vector groups)
	{
		return updUsers(u, groups, 0);
	}

	/**
	 * Changes the columns of the user (by user_index, or login_id when the index is -1) whose
	 * values are set (not -1, "N/A" or the 1900 date). A non-null group list replaces the user's
	 * groups. A changed password is kept in sm_t_password_history, the last reuse_limit of them.
	 */
	public static SQLResult updUsers(Sm_T_Users u, Vector groups, int reuse_limit)
	{
		String[] names = {"login_id", "password", "last_pwd_update", "login_time", "privilege", "create_time",
			"ems_view_type", "last_name", "first_name", "middle_name", "email_addr", "tel_country_code",
			"tel_city_code", "tel_prefix", "tel_suffix", "cell_country_code", "cell_city_code", "cell_prefix",
			"cell_suffix", "pager_country_code", "pager_city_code", "pager_prefix", "pager_suffix", "dept", "company",
			"login_state", "cmd_id", "user_status", "session_cnt", "last_login_ip", "lock_out_time",
			"last_login_time", "last_logout_time", "description"};
		Object[] values = {u.login_id, u.password, u.last_pwd_update, u.login_time, new Integer(u.privilege),
			u.create_time, new Integer(u.ems_view_type), u.last_name, u.first_name, u.middle_name, u.email_addr,
			new Integer(u.tel_country_code), new Integer(u.tel_city_code), new Integer(u.tel_prefix),
			new Integer(u.tel_suffix), new Integer(u.cell_country_code), new Integer(u.cell_city_code),
			new Integer(u.cell_prefix), new Integer(u.cell_suffix), new Integer(u.pager_country_code),
			new Integer(u.pager_city_code), new Integer(u.pager_prefix), new Integer(u.pager_suffix), u.dept,
			u.company, new Integer(u.login_state), new Integer(u.cmd_id), new Integer(u.user_status),
			new Integer(u.session_cnt), u.last_login_ip, u.lock_out_time, u.last_login_time, u.last_logout_time,
			u.description};
		SQLResult SQLR = new SQLResult();
		Connection conn = DbQuery.getConnection();
		try {
			conn.setAutoCommit(false);
			if (u.user_index == -1) {
				SQLResult user = getUsers(u.login_id);
				if (user.result != DbCommon.DB_SUCC)
					return user;
				u.user_index = ((Number) ((Vector) user.FRV_hash.get("USER_INDEX")).get(0)).intValue();
			}
			StringBuffer query = new StringBuffer("update sm_t_users set user_index=user_index");
			Vector params = new Vector();
			for (int i = 0; i < names.length; i++) {
				Object v = values[i];
				if (v == null || v.equals("N/A") || v.equals(new Integer(-1)) || "1900-01-01 00:00:00".equals(v))
					continue;
				query.append(", ").append(names[i]).append("=?");
				params.add(v);
			}
			query.append(" where user_index=?");
			params.add(new Integer(u.user_index));
			SQLR = update(conn, query.toString(), params, SQLR);
			if (SQLR.result == DbCommon.DB_SUCC && !"N/A".equals(u.password) && reuse_limit > 0) {
				SQLR = update(conn, "insert into sm_t_password_history (user_index, password, update_time) values (?, ?, now())",
					params(new Object[] {new Integer(u.user_index), u.password}), SQLR);
				SQLR = update(conn, "delete from sm_t_password_history where user_index=? and update_time < (select min(t.update_time) from"
					+ " (select update_time from sm_t_password_history where user_index=? order by update_time desc limit " + reuse_limit + ") t)",
					params(new Object[] {new Integer(u.user_index), new Integer(u.user_index)}), SQLR);
			}
			if (groups != null && SQLR.result == DbCommon.DB_SUCC) {
				SQLR = update(conn, "delete from sm_t_users_and_groups_mapping where user_index=?", params(new Object[] {new Integer(u.user_index)}), SQLR);
				for (int i = 0; i < groups.size() && SQLR.result == DbCommon.DB_SUCC; i++)
					SQLR = update(conn, "insert into sm_t_users_and_groups_mapping (user_index, group_name) values (?, ?)",
						params(new Object[] {new Integer(u.user_index), groups.get(i)}), SQLR);
			}
			if (SQLR.result == DbCommon.DB_SUCC)
				DbCommon.commit(conn);
			else
				DbCommon.rollback(conn);
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.rollback(conn);
		} finally {
			try { conn.setAutoCommit(true); } catch (SQLException ignored) {}
			DbQuery.release(conn);
		}
		return SQLR;
	}

	/* ---------------- groups ---------------- */

	public static SQLResult getGroups(int user_index)
	{
		return DbQuery.select("select group_name from sm_t_users_and_groups_mapping where user_index=? order by group_name",
			new Object[] {new Integer(user_index)});
	}

	// the node rows of the groups with the aliases of their nodes: N/A for a node that is not
	// there (and for level 1 when it is -1), All for a level of -1 below it
	private static final String GROUP_NODES = "select g.group_name, g.level1_id, g.level2_id, g.level3_id,"
		+ " ifnull(h1.ems_alias, 'N/A') level1_alias,"
		+ " case when g.level2_id=-1 then 'All' else ifnull(h2.ems_alias, 'N/A') end level2_alias,"
		+ " case when g.level3_id=-1 then 'All' else ifnull(h3.ems_alias, 'N/A') end level3_alias from sm_t_groups g"
		+ " left join cm_t_level1_head h1 on h1.level1_id=g.level1_id"
		+ " left join cm_t_level2_head h2 on h2.level1_id=g.level1_id and h2.level2_id=g.level2_id"
		+ " left join cm_t_level3_head h3 on h3.level1_id=g.level1_id and h3.level2_id=g.level2_id and h3.level3_id=g.level3_id";

	/** Every node row of every group (GROUP_NAME, LEVELn_ID, LEVELn_ALIAS), a group's rows together. */
	public static SQLResult getAllGroups()
	{
		return DbQuery.select(GROUP_NODES + " order by g.group_name, g.level1_id, g.level2_id, g.level3_id", new Object[0]);
	}

	/** The node rows of one group (LEVELn_ID, LEVELn_ALIAS). */
	public static SQLResult getGroupInfo(String group_name)
	{
		return DbQuery.select(GROUP_NODES + " where g.group_name=? order by g.level1_id, g.level2_id, g.level3_id",
			new Object[] {group_name});
	}

	public static SQLResult getUsersInGroup(String group_name)
	{
		return DbQuery.select("select u.user_index, u.login_id from sm_t_users_and_groups_mapping ug, sm_t_users u"
			+ " where ug.group_name=? and u.user_index=ug.user_index order by u.login_id", new Object[] {group_name});
	}

	/** Removes one node row of a group, or the whole group when no level is given. */
	public static SQLResult delGroups(Sm_T_Groups g)
	{
		StringBuffer query = new StringBuffer("delete from sm_t_groups where group_name=?");
		Vector params = levelCondition(query, g.level1_id, g.level2_id, g.level3_id);
		params.add(0, g.group_name);
		return DbQuery.update(query.toString(), params);
	}

	/** The nodes the login manages, with their aliases (ALIAS). */
	public static SQLResult getManagingNodes(String login_id)
	{
		return DbQuery.select("select distinct g.level1_id, g.level2_id, g.level3_id, ifnull(a.dn_alias, 'ALL') alias from sm_t_groups g"
			+ " left join common_v_alias_list a on a.level1_id=g.level1_id and a.level2_id=g.level2_id and a.level3_id=g.level3_id"
			+ " and a.level4_id=-1 where g.group_name in (" + USER_GROUPS + ") order by g.level1_id, g.level2_id, g.level3_id",
			new Object[] {login_id});
	}

	/* ---------------- commands ---------------- */

	public static SQLResult insCommand(String cmd_name, int privilege)
	{
		return DbQuery.update("insert into sm_t_command (privilege, cmd_name) values (?, ?)", new Object[] {new Integer(privilege), cmd_name});
	}

	public static SQLResult delCommand(String cmd_name)
	{
		return DbQuery.update("delete from sm_t_command where cmd_name=?", new Object[] {cmd_name});
	}

	public static SQLResult getAllCommand()
	{
		return DbQuery.select("select * from sm_t_command order by cmd_name", new Object[0]);
	}

	public static SQLResult getCmdName(int cmd_id)
	{
		return DbQuery.select("select cmd_name from sm_t_command where cmd_id=?", new Object[] {new Integer(cmd_id)});
	}

	/** Every command group (CMD_NAME) with the login ids of its users ('' for a group without users). */
	public static SQLResult getAllUserAndCommand()
	{
		return DbQuery.select("select ifnull(u.login_id, '') login_id, c.cmd_name from sm_t_command c left join sm_t_users u on u.cmd_id=c.cmd_id"
			+ " order by c.cmd_name, u.login_id", new Object[0]);
	}

	/* ---------------- allowed IP addresses (session_cnt 0: denied) ---------------- */

	public static SQLResult insIp(String ip, int session_cnt)
	{
		return DbQuery.update("insert into sm_t_ip (ip, session_cnt) values (?, ?)", new Object[] {ip, new Integer(session_cnt)});
	}

	public static SQLResult updIp(String ip, int session_cnt)
	{
		return DbQuery.update("update sm_t_ip set session_cnt=? where ip=?", new Object[] {new Integer(session_cnt), ip});
	}

	public static SQLResult insIp(String ip, int session_cnt, String description)
	{
		return DbQuery.update("insert into sm_t_ip (ip, session_cnt, description) values (?, ?, ?)", new Object[] {ip, new Integer(session_cnt), description});
	}

	public static SQLResult updIp(String ip, int session_cnt, String description)
	{
		return DbQuery.update("update sm_t_ip set session_cnt=?, description=? where ip=?", new Object[] {new Integer(session_cnt), description, ip});
	}

	public static SQLResult delIp(String ip)
	{
		return DbQuery.update("delete from sm_t_ip where ip=?", new Object[] {ip});
	}

	// type -1: all, 1: allowed, 2: denied
	private static String ipType(int type)
	{
		return type == 1 ? " and session_cnt > 0" : type == 2 ? " and session_cnt = 0" : "";
	}

	public static SQLResult getIp(int paragraph_no, int rows_per_page, int type, Vector sort_key, int sort_direction)
	{
		return getIp(paragraph_no, rows_per_page, type, "N/A", sort_key, sort_direction);
	}

	public static SQLResult getIp(int paragraph_no, int rows_per_page, int type, String ip, Vector sort_key, int sort_direction)
	{
		StringBuffer query = new StringBuffer("select * from sm_t_ip where 1=1" + ipType(type));
		Vector params = new Vector();
		where(query, params, "ip like ?", ip);
		return DbQuery.select(page(query, paragraph_no, rows_per_page, sort_key, sort_direction), params);
	}

	public static SQLResult getIpCount(int type)
	{
		return DbQuery.select("select count(*) count from sm_t_ip where 1=1" + ipType(type), new Object[0]);
	}

	/** The number of addresses of the type that match ip ("N/A": all), as getIp finds them. */
	public static SQLResult getIpCount(int type, String ip)
	{
		StringBuffer query = new StringBuffer("select count(*) count from sm_t_ip where 1=1" + ipType(type));
		Vector params = new Vector();
		where(query, params, "ip like ?", ip);
		return DbQuery.select(query.toString(), params);
	}

	/* ---------------- sessions and login history ---------------- */

	/** Makes client_num free sessions, numbered from 1. */
	public static SQLResult initSessions(Integer client_num)
	{
		SQLResult SQLR = DbQuery.update("delete from sm_t_sessions", new Object[0]);
		for (int i = 1; i <= client_num.intValue() && SQLR.result == DbCommon.DB_SUCC; i++)
			SQLR = DbQuery.update("insert into sm_t_sessions (session_id, state) values (?, 0)", new Object[] {new Integer(i)});
		return SQLR;
	}

	/** The lowest free session id (FRV_int), taken (state 1); 10002 when all are in use. */
	public static SQLResult getNextSessionId()
	{
		SQLResult SQLR = DbQuery.select("select min(session_id) session_id from sm_t_sessions where state=0", new Object[0]);
		Vector id = (Vector) SQLR.FRV_hash.get("SESSION_ID");
		if (SQLR.result != DbCommon.DB_SUCC || id == null || id.get(0) == null || "".equals(id.get(0))) {
			SQLR.result = DbCommon.DB_NODATA;
			return SQLR;
		}
		SQLR.FRV_int = ((Number) id.get(0)).intValue();
		int session_id = SQLR.FRV_int;
		SQLR = DbQuery.update("update sm_t_sessions set state=1 where session_id=? and state=0", new Object[] {new Integer(session_id)});
		if (SQLR.result == DbCommon.DB_SUCC && SQLR.count == 0 && session_id > 0)
			return getNextSessionId();
		SQLR.FRV_int = session_id;
		return SQLR;
	}

	public static SQLResult updSessionState(int[] session_ids, int state)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int i = 0; i < session_ids.length && SQLR.result == DbCommon.DB_SUCC; i++)
			SQLR = DbQuery.update("update sm_t_sessions set state=? where session_id=?", new Object[] {new Integer(state), new Integer(session_ids[i])});
		return SQLR;
	}

	/** Writes a login (or failed login) into the partition of its month. */
	public static SQLResult insLoginLog(Sm_T_LoginLog l)
	{
		return DbQuery.update("insert into " + partition("sm_t_login_log", l.login_time) + " (session_id, tomcat_session, user_index, login_id,"
			+ " privilege, login_time, last_check_time, logout_time, lloc, login_fail_reason, logout_reason)"
			+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {new Integer(l.session_id), l.tomcat_session,
			new Integer(l.user_index), l.login_id, new Integer(l.privilege), l.login_time, l.last_check_time, l.logout_time,
			l.lloc, l.login_fail_reason, l.logout_reason});
	}

	// the sessions logged in now: successful logins not yet logged out
	private static final String CURRENT_LOGIN = "select * from sm_t_login_log where session_id > 0 and login_fail_reason='SUCCESS'"
		+ " and logout_time='1900-01-01 00:00:00'";

	public static SQLResult getCurrentLoginLog()
	{
		return DbQuery.select(CURRENT_LOGIN + " order by login_time", new Object[0]);
	}

	public static SQLResult getCurrentLoginLog(int paragraph_no, int rows_per_page)
	{
		Vector key = new Vector();
		key.add("login_time");
		return DbQuery.select(page(new StringBuffer(CURRENT_LOGIN), paragraph_no, rows_per_page, key, 101), new Object[0]);
	}

	public static SQLResult getCurrentLoginLogCount()
	{
		return DbQuery.select("select count(*) count from (" + CURRENT_LOGIN + ") t", new Object[0]);
	}

	public static SQLResult getLoginLog(Integer session_id)
	{
		return DbQuery.select(CURRENT_LOGIN + " and session_id=?", new Object[] {session_id});
	}

	public static SQLResult getLoginLog(String login_id)
	{
		return DbQuery.select(CURRENT_LOGIN + " and login_id=?", new Object[] {login_id});
	}

	// the login history rows of the search: time range on login_time, login id, address, result
	private static StringBuffer loginLogQuery(String select, int privilege, String from_time, String to_time, String login_id,
		String ip, String result, Vector params)
	{
		StringBuffer query = new StringBuffer(select + " from sm_t_login_log where 1=1");
		if (privilege != -1) {
			query.append(" and privilege >= ?");
			params.add(new Integer(privilege));
		}
		where(query, params, "login_time >= ?", from_time);
		where(query, params, "login_time <= ?", to_time);
		where(query, params, "login_id = ?", login_id);
		where(query, params, "lloc = ?", ip);
		where(query, params, "login_fail_reason = ?", result);
		return query;
	}

	public static SQLResult getLoginLog(int privilege, int paragraph_no, int rows_per_page, String from_time, String to_time,
		String login_id, String ip, String result, Vector sort_key, int sort_direction)
	{
		Vector params = new Vector();
		StringBuffer query = loginLogQuery("select login_id, lloc, login_time, logout_time, login_fail_reason additional_info,"
			+ " login_fail_reason, logout_reason",
			privilege, from_time, to_time, login_id, ip, result, params);
		// as a derived table, so that the result columns carry the names the callers read
		return DbQuery.select(page(new StringBuffer("select * from (" + query + ") t"), paragraph_no, rows_per_page, sort_key, sort_direction), params);
	}

	public static SQLResult getLoginLogCount(int privilege, String from_time, String to_time, String login_id, String ip, String result)
	{
		Vector params = new Vector();
		return DbQuery.select(loginLogQuery("select count(*) count", privilege, from_time, to_time, login_id, ip, result, params).toString(), params);
	}

	public static SQLResult setUsersLogout(int session_id)
	{
		return setUsersLogout(new Integer(session_id), "N/A");
	}

	/** Ends the session: its login row gets the logout time and reason, and the session is free again. */
	public static SQLResult setUsersLogout(Integer session_id, String logout_reason)
	{
		SQLResult SQLR = DbQuery.update("update sm_t_login_log set logout_time=now(), logout_reason=? where session_id=? and logout_time='1900-01-01 00:00:00'",
			new Object[] {logout_reason, session_id});
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR = DbQuery.update("update sm_t_sessions set state=0 where session_id=?", new Object[] {session_id});
		return SQLR;
	}

	/** Ends the session of that web session. */
	public static SQLResult setUsersLogout(int session_id, String tomcat_session)
	{
		SQLResult SQLR = DbQuery.update("update sm_t_login_log set logout_time=now() where session_id=? and tomcat_session=?"
			+ " and logout_time='1900-01-01 00:00:00'", new Object[] {new Integer(session_id), tomcat_session});
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR = DbQuery.update("update sm_t_sessions set state=0 where session_id=?", new Object[] {new Integer(session_id)});
		return SQLR;
	}

	/** The web session is still in use: its open login row gets the time. */
	public static SQLResult setLastCheckTime(String tomcat_session)
	{
		return DbQuery.update("update sm_t_login_log set last_check_time=now() where tomcat_session=?"
			+ " and logout_time='1900-01-01 00:00:00'", new Object[] {tomcat_session});
	}

	/* ---------------- failed logins ---------------- */

	/** Counts one more failed login of the login id (FAIL_CNT), from that address, for that reason. */
	public static SQLResult setLoginFailLog(String login_id, String ip, String reason)
	{
		SQLResult SQLR = DbQuery.update("update sm_t_login_fail_log set ip=?, last_fail_time=now(), reason=?, fail_cnt=fail_cnt+1 where login_id=?",
			new Object[] {ip, reason, login_id});
		if (SQLR.result == DbCommon.DB_SUCC && SQLR.count == 0)
			SQLR = DbQuery.update("insert into sm_t_login_fail_log (login_id, ip, last_fail_time, reason, fail_cnt) values (?, ?, now(), ?, 1)",
				new Object[] {login_id, ip, reason});
		return SQLR;
	}

	public static SQLResult getSmTLoginFailLog(String login_id)
	{
		return DbQuery.select("select * from sm_t_login_fail_log where login_id=?", new Object[] {login_id});
	}

	/** Forgets the failed logins of the login id after a successful one. */
	public static SQLResult delSmTLoginFailLog(String login_id, int level, int lockout_count)
	{
		return DbQuery.update("delete from sm_t_login_fail_log where login_id=?", new Object[] {login_id});
	}

	/* ---------------- operation history ---------------- */

	/** Writes one operation into the partition of its month. */
	public static SQLResult setOperationLog(Sm_T_OperationLog o)
	{
		String request_time = o.request_time == null || o.request_time.startsWith("1900") ? o.operate_time : o.request_time;
		if (request_time == null)
			request_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		return DbQuery.update("insert into " + partition("sm_t_operation_log", request_time) + " (login_id, privilege, level1_id, level2_id,"
			+ " level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, manager_type, action_type,"
			+ " request_time, response_time, lloc, additional_info, command, result) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, now(), ?, ?, ?, ?)",
			new Object[] {o.login_id, new Integer(o.privilege), new Integer(o.level1_id), new Integer(o.level2_id),
			new Integer(o.level3_id), new Integer(o.level4_id), new Integer(o.level5_id), new Integer(o.level6_id),
			new Integer(o.level7_id), new Integer(o.level8_id), new Integer(o.level9_id), new Integer(o.level10_id),
			o.manager_type, o.action_type, request_time, o.lloc, o.additional_info, o.command, o.result});
	}

	// the operation rows of the search: time range on request_time, user, manager, action, command, node
	private static StringBuffer operationLogQuery(String select, int privilege, String from_time, String to_time, String login_id,
		String manager_type, String action_type, String command, int[] levels, Vector params)
	{
		StringBuffer query = new StringBuffer(select + " from sm_t_operation_log o left join common_v_alias_list a on"
			+ " a.level1_id=o.level1_id and a.level2_id=o.level2_id and a.level3_id=o.level3_id and a.level4_id=o.level4_id"
			+ " and a.level5_id=o.level5_id and a.level6_id=o.level6_id and a.level7_id=o.level7_id and a.level8_id=o.level8_id"
			+ " and a.level9_id=o.level9_id and a.level10_id=o.level10_id where 1=1");
		if (privilege != -1) {
			query.append(" and o.privilege >= ?");
			params.add(new Integer(privilege));
		}
		where(query, params, "o.request_time >= ?", from_time);
		where(query, params, "o.request_time <= ?", to_time);
		where(query, params, "o.login_id = ?", login_id);
		where(query, params, "o.manager_type = ?", manager_type);
		where(query, params, "o.action_type = ?", action_type);
		where(query, params, "o.command like ?", command == null || command.equals("") || command.equals("N/A") ? command : "%" + command + "%");
		// a level1 id of -2 asks for the operations on the EMS itself (stored with -1)
		for (int i = 0; levels != null && i < levels.length && levels[i] != -1; i++) {
			query.append(" and o.level" + (i + 1) + "_id=?");
			params.add(new Integer(levels[i] == -2 ? -1 : levels[i]));
		}
		return query;
	}

	public static SQLResult getOperationLog(int privilege, int paragraph_no, int rows_per_page, String from_time, String to_time,
		String login_id, String manager_type, String action_type, String command, int[] levels, Vector sort_key, int sort_direction)
	{
		Vector params = new Vector();
		StringBuffer query = operationLogQuery("select o.login_id, ifnull(a.dn_alias, 'EMS') alias, o.manager_type, o.action_type,"
			+ " o.request_time operate_time, o.lloc, o.command, o.result, o.additional_info", privilege, from_time, to_time, login_id,
			manager_type, action_type, command, levels, params);
		return DbQuery.select(page(new StringBuffer("select * from (" + query + ") t"), paragraph_no, rows_per_page, sort_key, sort_direction), params);
	}

	public static SQLResult getOperationLogCount(int privilege, String from_time, String to_time, String login_id,
		String manager_type, String action_type, String command, int[] levels)
	{
		Vector params = new Vector();
		return DbQuery.select(operationLogQuery("select count(*) count", privilege, from_time, to_time, login_id, manager_type, action_type,
			command, levels, params).toString(), params);
	}
}
