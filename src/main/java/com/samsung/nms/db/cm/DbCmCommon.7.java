package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the cm_t_tl1, cm_t_prop and cm_t_level3_head tables. Rows are keyed by
 * level1_id, level2_id and level3_id, and each method reports through an SQLResult, where result
 * 10000 marks success.
 */
public class DbCmCommon {

	/**
	 * Updates only the columns whose value is not the keep marker: -1 for int fields, "N/A" for
	 * strings. The caller owns the connection and its commit, and an SQLException rolls that
	 * connection back. String fields must not be null, since equals is called on them.
	 */
	public static SQLResult updCmTTl1(Tl1 tl1, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		// string values bound to the '?' placeholders, in query order
		List<String> params = new ArrayList<String>();

		try {
			String sql = "update cm_t_tl1 set ";
			query.append(sql);
			// Int columns are written into the SQL text. String columns below use '?' and push
			// their value to params right after, so each placeholder and its value stay in the
			// same order.
			if (tl1.admin_state != -1) {
				query.append("admin_state="+tl1.admin_state+",");
			}
			if (tl1.conn_state != -1) {
				query.append("conn_state="+tl1.conn_state+",");
			}
			if (tl1.encoding_type != -1) {
				query.append("encoding_type="+tl1.encoding_type+",");
			}
			if (!tl1.login_id.equals("N/A")) {
				query.append("login_id=?,");
				params.add(tl1.login_id);
			}
			if (!tl1.passwd.equals("N/A")) {
				query.append("passwd=?,");
				params.add(tl1.passwd);
			}
			if (tl1.port != -1) {
				query.append("port="+tl1.port+",");
			}
			if (!tl1.hello_cmd.equals("N/A")) {
				query.append("hello_cmd=?,");
				params.add(tl1.hello_cmd);
			}
			if (!tl1.login_prompt.equals("N/A")) {
				query.append("login_prompt=?,");
				params.add(tl1.login_prompt);
			}
			if (!tl1.passwd_prompt.equals("N/A")) {
				query.append("passwd_prompt=?,");
				params.add(tl1.passwd_prompt);
			}
			if (!tl1.reserve_str.equals("N/A")) {
				query.append("reserve_str=?,");
				params.add(tl1.reserve_str);
			}
			if (!tl1.login_id2.equals("N/A")) {
				query.append("login_id2=?,");
				params.add(tl1.login_id2);
			}
			if (!tl1.passwd2.equals("N/A")) {
				query.append("passwd2=?,");
				params.add(tl1.passwd2);
			}
			if (!tl1.login2_prompt.equals("N/A")) {
				query.append("login2_prompt=?,");
				params.add(tl1.login2_prompt);
			}
			if (!tl1.passwd2_prompt.equals("N/A")) {
				query.append("passwd2_prompt=?,");
				params.add(tl1.passwd2_prompt);
			}
			if (!tl1.input_prompt.equals("N/A")) {
				query.append("input_prompt=?,");
				params.add(tl1.input_prompt);
			}

			// only run the update when at least one column was set
			if (query.length()> sql.length()) {
				// Drops the trailing comma left by the last "col=...," pair. For example, "set
				// port=23," becomes "set port=23".
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id="+tl1.level1_id);
				query.append(" and level2_id="+tl1.level2_id);
				query.append(" and level3_id="+tl1.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
			// When every field held its marker, no statement runs, yet the result is still 10000.
			// The update count is not checked either, so a key with no row also counts as success.
			DbCommon.debugMsg("[success] update cm_t_tl1 data");
			SQLR.result = 10000;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] update cm_t_tl1 data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		return (SQLR);
	}

	/**
	 * Deletes the cm_t_tl1 row for the given key. Success is reported whether or not a row
	 * matched.
	 */
	public static SQLResult delCmTTl1(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		// The shared single connection is preferred. Only a pooled connection, marked by
		// single_conn being false, is closed by this method, and the same rule holds in the other
		// methods here.
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCmTTl1()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("delete from cm_t_tl1 where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] delete from cm_t_tl1.");
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete from cm_t_tl1.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}

	/**
	 * Reads the row for the key into SQLR through DbCommon.setHashtable. A result of 10002 is
	 * logged as no row found.
	 */
	public static SQLResult getCmTTl1(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("***********************************");
			DbCommon.traceMsg(" getCmTTl1()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed level3_id --> " + level3_id);
			DbCommon.printMsg("***********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select * from cm_t_tl1 where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_t_tl1 info found");
			} else {
				DbCommon.debugMsg("[success] get cm_t_tl1 info");
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_t_tl1 info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}

	/**
	 * Inserts prop inside one transaction on the shared or pooled connection. A 10001 result from
	 * the insert is rolled back, and any other result is committed.
	 */
	public static SQLResult setCmTProp(Prop prop) {
		SQLResult SQLR = new SQLResult();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Disable auto-commit
			conn.setAutoCommit(false);
			SQLR = insCmTProp(prop, SQLR, conn);
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
			} else {
				DbCommon.commit(conn);
			}
			// Enable auto-commit
			conn.setAutoCommit(true);
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			// error code 1: the row already exists, so update it instead
			if (SQLR.errcode == 1) {
				SQLR = updCmTProp(prop, SQLR, conn);
			} else {
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		return (SQLR);
	}

	/**
	 * Inserts a full cm_t_prop row. The statement names no columns, so the values must follow the
	 * table's column order: the three level ids, admin_state, conn_state, proc_name, reserve_str.
	 * Commit is left to the caller, and a failure rolls the passed connection back.
	 */
	public static SQLResult insCmTProp(Prop prop, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			query.append("insert into cm_t_prop values(");
			query.append(prop.level1_id + ",");
			query.append(prop.level2_id + ",");
			query.append(prop.level3_id + ",");
			query.append(prop.admin_state + ",");
			query.append(prop.conn_state + ",?,?)");

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, prop.proc_name);
			stmt.setString(2, prop.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			DbCommon.debugMsg("[success] insert data into cm_t_prop");
			SQLR.result = 10000;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.debugMsg("[error] insert data into cm_t_prop");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		return (SQLR);
	}

	/**
	 * Uses the same marker rules as updCmTTl1: -1 and "N/A" leave a column unchanged. With nothing
	 * to set, no statement runs and the result is still 10000. The caller owns the commit, and an
	 * SQLException rolls the passed connection back.
	 */
	public static SQLResult updCmTProp(Prop prop, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		// string values bound to the '?' placeholders, in query order
		List<String> params = new ArrayList<String>();

		try {
			String sql = "update cm_t_prop set ";
			query.append(sql);
			if (prop.admin_state != -1) {
				query.append("admin_state="+prop.admin_state+",");
			}
			if (prop.conn_state != -1) {
				query.append("conn_state="+prop.conn_state+",");
			}
			if (!prop.proc_name.equals("N/A")) {
				query.append("proc_name=?,");
				params.add(prop.proc_name);
			}
			if (!prop.reserve_str.equals("N/A")) {
				query.append("reserve_str=?,");
				params.add(prop.reserve_str);
			}

			// only run the update when at least one column was set
			if (query.length()> sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id="+prop.level1_id);
				query.append(" and level2_id="+prop.level2_id);
				query.append(" and level3_id="+prop.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
			DbCommon.debugMsg("[success] update cm_t_prop data");
			SQLR.result = 10000;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] update cm_t_prop data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		return (SQLR);
	}

	/**
	 * Deletes the cm_t_prop row for the key and reports 10000 even if none matched.
	 */
	public static SQLResult delCmTProp(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCmTProp()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("delete from cm_t_prop where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] delete from cm_t_prop.");
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete from cm_t_prop.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}	

	/**
	 * Reads the cm_t_prop row for the key the same way as getCmTTl1. A result of 10002 is logged
	 * as no row found.
	 */
	public static SQLResult getCmTProp(int level1_id, int level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmTProp()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed level3_id --> " + level3_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select * from cm_t_prop where level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_t_prop info found");
			} else {
				DbCommon.debugMsg("[success] get cm_t_prop info");
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_t_prop info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}

	/**
	 * Sets SQLR.FRV_int to 1 when ip equals ip_addr_1 or ip_addr_2 of any cm_t_level3_head row,
	 * and to 0 otherwise. SQLR.result is not set on this path. After an SQLException, FRV_int
	 * keeps whatever SQLResult already held.
	 */
	public static SQLResult ipExistence(String ip) {
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("***********************************");
			DbCommon.traceMsg(" ipExistence()");
			DbCommon.printMsg("\t>>> passed ip --> "+ip);
			DbCommon.printMsg("***********************************");
		}

		try {
			query.append("select count(*) from cm_t_level3_head where ");
			query.append("ip_addr_1=? or ip_addr_2=?");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// The same ip is bound to both placeholders, so a match in either column counts.
			stmt.setString(1, ip);
			stmt.setString(2, ip);
			rset = stmt.executeQuery();
			int ip_count = 0;
			if (rset.next()) {
				ip_count = rset.getInt(1);
			}
			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			// A count(*) query returns one row. If none came back, ip_count stays 0 and the ip is
			// reported as absent.
			if(ip_count <= 0) {
				DbCommon.debugMsg("[success] no ip exists");
				SQLR.FRV_int = 0;
			} else {
				DbCommon.debugMsg("[success] specified ip already exists");
				SQLR.FRV_int = 1;
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get existence of specified ip");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return (SQLR);
	}


	/**
	 * Moves every cm_t_level3_head row with this level3_id under new_level1_id and new_level2_id.
	 * The match is on level3_id alone, so rows sharing it all move. The result is 10000 whatever
	 * the row count.
	 */
	public static SQLResult updParentId(int new_level1_id, int new_level2_id, int level3_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" updParentId()");
			DbCommon.printMsg("\t>>> passed new_level1_id --> "+new_level1_id);
			DbCommon.printMsg("\t    passed new_level2_id --> "+new_level2_id);
			DbCommon.printMsg("\t    passed level3_id     --> "+level3_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("update cm_t_level3_head set level1_id="+new_level1_id+",");
			query.append("level2_id="+new_level2_id+" where level3_id="+level3_id);

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] level3 node's moved");
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("[fail] level3 node's moved");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_conn) {
				DbCommon.close(conn);
			}
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null) {
					DbCommon.close(conn);
				}
			} catch (Exception e) {
			}
		}
		return(SQLR);
	}
}
