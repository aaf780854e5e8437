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

/**
 * Static reads and writes for level4 and level5 nodes. Each method uses the shared
 * SingleConnection when one exists and otherwise borrows a pooled connection, which it hands back
 * before returning.
 */
public class DbCmEpon extends DbCmCommon {

	/**
	 * level_id must hold at least three entries (level1, level2, level3). The ids are read before
	 * the try block, so a shorter array throws ArrayIndexOutOfBoundsException even with tracing
	 * off.
	 */
	public static SQLResult getAllCmLevel4(int[] level_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		// Only a pooled connection is closed here. The shared single connection stays open for its
		// other users.
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(">>> passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cm_v_level4_epon where ");
			query.append("level1_id=" + level_id[0]);
			query.append(" and level2_id=" + level_id[1]);
			query.append(" and level3_id=" + level_id[2]);
			query.append(" order by level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			// setHashtable fills SQLR from the rows. A result of 10002 is logged as "no cm_level4
			// found", which is still a success.
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ee) {
					}
		}
	}

	/**
	 * Returns the level4 nodes under one level3 parent together with this login's coordinates.
	 * Before reading, it inserts any missing coordinate rows for the login.
	 */
	public static SQLResult getAllCmLevel4(String login_id, int[] level_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(">>> passed login_id  --> " + login_id);
			DbCommon.printMsg("    passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			query2.append("select count(*) count from cm_t_level4_head where ");
			query2.append("level1_id=" + level_id[0] + " and level2_id="
					+ level_id[1]);
			query2.append(" and level3_id=" + level_id[2]);
			rset = stmt.executeQuery(query2.toString());

			int cm_count = 0;
			if (rset.next()) {
				cm_count = rset.getInt("count");
			}
			// With no head rows under this parent, this returns 10002 without touching cm_t_coord.
			// The finally block still returns a pooled connection.
			if (cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level4 found");
				return SQLR;
			}

			query2.setLength(0);
			query2
					.append("select count(*) count from cm_v_level4AndCoord_epon where ");
			query2.append("level1_id=" + level_id[0] + " and level2_id="
					+ level_id[1] + " and ");
			query2.append("level3_id=" + level_id[2] + " and login_id=?");
			pstmt = conn.prepareStatement(query2.toString());
			// String.valueOf turns a null login into the text "null", so a null login is matched
			// and stored under that literal.
			pstmt.setString(1, String.valueOf(login_id));
			rset = pstmt.executeQuery();

			int db_count = 0;
			if (rset.next()) {
				db_count = rset.getInt("count");
			}
			rset.close();
			pstmt.close();

			// add coordinate rows for level4 nodes this login does not have yet
			if (cm_count != db_count) {
				// The insert runs on any difference between the two counts, not only when the
				// login has fewer rows. For example, 5 head rows against 3 coordinate rows takes
				// this path.
				query2.setLength(0);
				query2
						.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
				query2
						.append("level3_id,level4_id) select ?,"
								+ level_id[0]);
				query2.append("," + level_id[1] + "," + level_id[2]
						+ ", level4_id from cm_t_level4_head ");
				query2
						.append("where level4_id not in (select level4_id from cm_v_level4AndCoord_epon ");
				query2.append("where level1_id=" + level_id[0]
						+ " and level2_id=" + level_id[1]);
				query2.append(" and level3_id=" + level_id[2]
						+ " and coord_login_id=?)");

				// Both placeholders take the login: the first is the selected login_id value, the
				// second is the coord_login_id filter in the subquery.
				pstmt = conn.prepareStatement(query2.toString());
				pstmt.setString(1, String.valueOf(login_id));
				pstmt.setString(2, String.valueOf(login_id));
				pstmt.executeUpdate();
				pstmt.close();
			}

			// The rows are read after the insert so that newly added coordinate rows are included.
			query
					.append("select * from cm_v_level4AndCoord_epon where level1_id=");
			query.append(level_id[0] + " and level2_id=" + level_id[1]
					+ " and ");
			query.append("level3_id=" + level_id[2]);
			query.append(" and login_id=?");
			query.append(" order by level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg(query);
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, String.valueOf(login_id));
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			pstmt.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ee) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ee) {
					}
		}
	}

	/**
	 * Returns every level4 node, without per-login coordinates, ordered by the full id path.
	 */
	public static SQLResult getAllCmLevel4() {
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
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg("*************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cm_v_level4_epon order by ");
			query.append("level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ee) {
					}
		}
	}

	/**
	 * Returns all level4 nodes joined with this login's coordinates, ordered by the full id path.
	 */
	public static SQLResult getAllCmLevel4(String login_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(" >>> passed login_id --> " + login_id);
			DbCommon.printMsg("*************************************");
		}

		try {
			stmt = conn.createStatement();

			query2
					.append("select count(*) count from cm_v_level4AndCoord_epon ");
			query2.append("where login_id=?");
			pstmt = conn.prepareStatement(query2.toString());
			pstmt.setString(1, String.valueOf(login_id));
			rset = pstmt.executeQuery();

			int db_count = 0;
			if (rset.next()) {
				db_count = rset.getInt("count");
			}
			rset.close();
			pstmt.close();

			// first access of this login: copy all level4 nodes into its coordinates
			if (db_count == 0) {
				// This only runs when the login has no rows at all. A login that already has some
				// rows gets no rows for nodes added later.
				query2.delete(0, query2.length());
				query2
						.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
				query2.append("level3_id, level4_id) select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id from cm_t_level4_head");
				pstmt = conn.prepareStatement(query2.toString());
				pstmt.setString(1, String.valueOf(login_id));
				pstmt.executeUpdate();
				pstmt.close();
			}

			// The read follows the insert so that a first call already sees the copied rows.
			query.append("select * from cm_v_level4AndCoord_epon");
			query.append(" where login_id=?");
			query.append(" order by level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg(query);
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, String.valueOf(login_id));
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			pstmt.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ee) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ee) {
					}
		}
	}

	/**
	 * Registers a level5 node as one transaction. It commits only when the result is 10000 and
	 * rolls back otherwise, then restores autocommit on the connection.
	 */
	public static SQLResult setCmLevel5(Cm_Level5_Epon cm_level5_epon) {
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

		try {
			stmt = conn.createStatement();

			// With autocommit off, the head, tail and alias-list inserts commit or roll back
			// together.
			conn.setAutoCommit(false);

			SQLR = insCmLevel5(cm_level5_epon, SQLR, conn);
			if (SQLR.result == 10000)
				DbCommon.commit(conn);
			else
				DbCommon.rollback(conn);

			// Autocommit is switched back on before a pooled connection is returned, so the next
			// borrower does not inherit manual commit mode.
			conn.setAutoCommit(true);

			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ee) {
					}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Same as the overload above, and it also stores a coordinate row for login_id in the same
	 * transaction.
	 */
	public static SQLResult setCmLevel5(String login_id,
			Cm_Level5_Epon cm_level5_epon) {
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

		try {
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			SQLR = insCmLevel5(login_id, cm_level5_epon, SQLR, conn);
			if (SQLR.result == 10000) {
				DbCommon.debugMsg("[success] register new level5");
				DbCommon.commit(conn);
			} else {
				DbCommon.rollback(conn);
			}

			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ee) {
					}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Inserts the head row, then the tail, then the alias list, all on the caller's connection
	 * without committing. Each call overwrites SQLR, so the returned result is the one set by the
	 * last call that ran.
	 */
	private static SQLResult insCmLevel5(Cm_Level5_Epon cm_level5_epon,
			SQLResult SQLR, Connection conn) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// sys_alias must not be null, because equals is called on it and a
			// NullPointerException is not caught here.
			String sys_alias = cm_level5_epon.sys_alias;
			// without a system alias the node's id path is used instead
			if (cm_level5_epon.sys_alias.equals("N/A"))
				sys_alias = cm_level5_epon.level1_id + "."
						+ cm_level5_epon.level2_id + "."
						+ cm_level5_epon.level3_id + "."
						+ cm_level5_epon.level4_id + "."
						+ cm_level5_epon.level5_id;

			// The values follow the table's column order. The six placeholders are bound in order:
			// ems_alias, sys_alias, type, version, location_info, reserve_str.
			query.append("insert into cm_t_level5_head values(");
			query.append(cm_level5_epon.level1_id + ","
					+ cm_level5_epon.level2_id + ",");
			query.append(cm_level5_epon.level3_id + ","
					+ cm_level5_epon.level4_id + ",");
			query.append(cm_level5_epon.level5_id + ",?,");
			query.append("?,");
			query.append("?," + cm_level5_epon.admin_state
					+ ",");
			query.append(cm_level5_epon.oper_state + ",?,");
			query.append(cm_level5_epon.xcoord + ","
					+ cm_level5_epon.ycoord + ",?,");
			query.append(cm_level5_epon.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			// Example: with level ids 1,2,3,4,5 and sys_alias "N/A", the stored sys_alias is
			// "1.2.3.4.5".
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_epon.ems_alias));
			stmt.setString(2, String.valueOf(sys_alias));
			stmt.setString(3, String.valueOf(cm_level5_epon.type));
			stmt.setString(4, String.valueOf(cm_level5_epon.version));
			stmt.setString(5, String.valueOf(cm_level5_epon.location_info));
			stmt.setString(6, String.valueOf(cm_level5_epon.reserve_str));
			stmt.executeUpdate();

			stmt.close();

			SQLR = insCmLevel5Tail(cm_level5_epon, SQLR, conn);
			SQLR = insCommonTAliasList(cm_level5_epon, SQLR, conn);
			return SQLR;
		} catch (SQLException e) {
			// duplicate key: the node exists already, so update it instead
			if (e.getErrorCode() == 1062) {
				// On this path only updCmLevel5 runs, and its result is what the caller uses to
				// decide between commit and rollback.
				SQLR = updCmLevel5(cm_level5_epon, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level5 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);

				// The rollback undoes any earlier work on this connection in the current
				// transaction, not only the failed insert.
				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
		}
	}

	/**
	 * Same as the overload above, and it also adds a cm_t_coord row for login_id after the tail
	 * insert.
	 */
	private static SQLResult insCmLevel5(String login_id,
			Cm_Level5_Epon cm_level5_epon, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sys_alias = cm_level5_epon.sys_alias;
			// without a system alias the node's id path is used instead
			if (cm_level5_epon.sys_alias.equals("N/A"))
				sys_alias = cm_level5_epon.level1_id + "."
						+ cm_level5_epon.level2_id + "."
						+ cm_level5_epon.level3_id + "."
						+ cm_level5_epon.level4_id + "."
						+ cm_level5_epon.level5_id;

			query.append("insert into cm_t_level5_head values(");
			query.append(cm_level5_epon.level1_id + ","
					+ cm_level5_epon.level2_id + ",");
			query.append(cm_level5_epon.level3_id + ","
					+ cm_level5_epon.level4_id + ",");
			query.append(cm_level5_epon.level5_id + ",?,");
			query.append("?,?,");
			query.append(cm_level5_epon.admin_state + ","
					+ cm_level5_epon.oper_state + ",?,");
			query.append(cm_level5_epon.xcoord + ",");
			query.append(cm_level5_epon.ycoord + ",?,");
			query.append(cm_level5_epon.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_epon.ems_alias));
			stmt.setString(2, String.valueOf(sys_alias));
			stmt.setString(3, String.valueOf(cm_level5_epon.type));
			stmt.setString(4, String.valueOf(cm_level5_epon.version));
			stmt.setString(5, String.valueOf(cm_level5_epon.location_info));
			stmt.setString(6, String.valueOf(cm_level5_epon.reserve_str));
			stmt.executeUpdate();
			stmt.close();

			SQLR = insCmLevel5Tail(cm_level5_epon, SQLR, conn);
			// The node's own xcoord and ycoord become this login's initial position for it.
			SQLR = insCmCoord(login_id, cm_level5_epon.level1_id,
					cm_level5_epon.level2_id, cm_level5_epon.level3_id,
					cm_level5_epon.level4_id, cm_level5_epon.level5_id,
					cm_level5_epon.xcoord, cm_level5_epon.ycoord, SQLR, conn);

			SQLR = insCommonTAliasList(cm_level5_epon, SQLR, conn);
			return SQLR;
		} catch (SQLException e) {
			// duplicate key: the node exists already, so update it instead
			if (e.getErrorCode() == 1062) {
				// On a duplicate, the login-aware update handles the existing node instead of the
				// tail, coordinate and alias inserts.
				SQLR = updCmLevel5(login_id, cm_level5_epon, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level5 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);

				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
		}
	}

	/**
	 * Inserts one positional cm_t_coord row: login, then the five level ids, then x and y. It sets
	 * 10000 on success. On failure it rolls back the caller's connection and returns the error
	 * result.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id,
			int level2_id, int level3_id, int level4_id, int level5_id,
			int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Only the login is bound as a parameter. The numeric ids and coordinates are written
			// into the statement text.
			query.append("insert into cm_t_coord values(?,");
			query.append(level1_id + "," + level2_id + "," + level3_id + ",");
			query.append(level4_id + "," + level5_id + "," + xcoord + ",");
			query.append(ycoord + ")");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(login_id));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ee) {
				}
		}
	}

}
