package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbCmEpon extends DbCmCommon {

	/**
	 * *************************************************************
	 *
	 * manipulating DEVICE CM CHAIN INFO *
	 *
	 * *************************************************************
	 */

	/*
	 * ---------------------------------------------------------- setCmLevel1
	 * description check level1 status and decide either register or update
	 * ----------------------------------------------------------
	 */
	public static SQLResult setCmLevel1(String login_id, Cm_Level1_Epon cm_level1_epon) {
		SQLResult SQLR = new SQLResult();

		if (cm_level1_epon.level1_id <= 0) { // not yet registered
			SQLR = insCmLevel1(login_id, cm_level1_epon, SQLR);
			if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] register new level1");
			else
				DbCommon.debugMsg("[error] register new level1");
		} else { // already registered
			SQLR = updCmLevel1(login_id, cm_level1_epon, SQLR);
			if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] update level1 information");
			else
				DbCommon.debugMsg("[error] update level1 information");
		}
		return SQLR;
	}

	private static SQLResult insCmLevel1(String login_id, Cm_Level1_Epon cm_level1_epon, SQLResult SQLR) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			conn.setAutoCommit(false);
			
			SQLR = getNextLevelId(SQLR);
			cm_level1_epon.setLevel1Id(SQLR.FRV_int);
			if (cm_level1_epon.sys_alias.equals("N/A"))
				cm_level1_epon.setSysAlias("'" + cm_level1_epon.level1_id + "'");
			
			// Insert into CM_T_LEVEL1_HEAD
			query.append("insert into cm_t_level1_head values(");
			query.append(cm_level1_epon.level1_id + ",?,");
			query.append(cm_level1_epon.sys_alias + ",?,");
			query.append(cm_level1_epon.admin_state + "," + cm_level1_epon.oper_state);
			query.append(",?," + cm_level1_epon.xcoord + ",");
			query.append(cm_level1_epon.ycoord + ",?,");
			query.append(cm_level1_epon.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_epon.ems_alias);
			stmt.setString(2, cm_level1_epon.type);
			stmt.setString(3, cm_level1_epon.version);
			stmt.setString(4, cm_level1_epon.location_info);
			stmt.setString(5, cm_level1_epon.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			//
			// after creation of CM level1, following cmd. must be executed to
			// sync.
			//
			SQLR = insCmLevel1Tail(cm_level1_epon, SQLR, conn);
			SQLR = insCmCoord(login_id, cm_level1_epon.level1_id, cm_level1_epon.xcoord, cm_level1_epon.ycoord, SQLR,
					conn);
			SQLR = insCommonTAliasList(cm_level1_epon, SQLR, conn);
			SQLR = DbSm.insGroupsAfterCreLevel1(login_id, SQLR.FRV_int, SQLR, conn);

			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
				// nothing
			}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
			
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ignored) {
					}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
	}
	
	private static SQLResult insCmLevel1Tail(Cm_Level1_Epon cm_level1_epon, SQLResult SQLR, Connection conn) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			stmt = conn.createStatement();

			query.append("insert into cm_t_level1_tail_epon values(");
			query.append(cm_level1_epon.getLevel1Id() + ")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
		}
	}
	
	private static SQLResult insCmCoord(String login_id, int level1_id, int xcoord, int ycoord, SQLResult SQLR,
			Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			query.append("insert into cm_t_coord (login_id,level1_id,xcoord,ycoord) ");
			query.append("values(?," + level1_id + ",");
			query.append(xcoord + "," + ycoord + ")");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;

			return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
		}
	}
	
	private static SQLResult updCmLevel1(String login_id, Cm_Level1_Epon cm_level1_epon, SQLResult SQLR) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			conn.setAutoCommit(false);
			
			int alias_flag = 0;
			Vector<String> params = new Vector<String>();
			
			query.append("update cm_t_level1_head set ");
			if (!cm_level1_epon.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level1_epon.ems_alias);
			}
			if (!cm_level1_epon.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level1_epon.sys_alias);
			}
			if (!cm_level1_epon.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level1_epon.type);
			}
			if (cm_level1_epon.admin_state != -1)
				query.append("admin_state =" + cm_level1_epon.admin_state + ",");
			if (cm_level1_epon.oper_state != -1)
				query.append("oper_state =" + cm_level1_epon.oper_state + ",");
			if (!cm_level1_epon.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level1_epon.version);
			}
			if (cm_level1_epon.xcoord != -1)
				query.append("xcoord =" + cm_level1_epon.xcoord + ",");
			if (cm_level1_epon.ycoord != -1)
				query.append("ycoord =" + cm_level1_epon.ycoord + ",");
			if (!cm_level1_epon.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level1_epon.location_info);
			}
			if (cm_level1_epon.reserve_int != -1)
				query.append("reserve_int =" + cm_level1_epon.reserve_int + ",");
			if (!cm_level1_epon.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level1_epon.reserve_str);
			}
			query.deleteCharAt(query.length() - 1);
			query.append(" where level1_id = " + cm_level1_epon.level1_id);

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			for (int i = 0; i < params.size(); i++)
				stmt.setString(i + 1, params.elementAt(i));
			stmt.executeUpdate();
			stmt.close();
			
			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level1_epon, SQLR, conn);
			}
						
			//
			// after updating level1, following cmd. must be executed to sync.
			//
			if (cm_level1_epon.xcoord != -1 || cm_level1_epon.ycoord != -1) {
				SQLR = DbCmEpon.getCountFromCoord(login_id, cm_level1_epon.level1_id, -1, -1, -1, -1);
				if (SQLR.FRV_int == 0) { // no coord. row yet for this user
					SQLR = insCmCoord(login_id, cm_level1_epon.level1_id, cm_level1_epon.xcoord, cm_level1_epon.ycoord,
							SQLR, conn);
				} else if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level1_epon.level1_id, cm_level1_epon.xcoord, cm_level1_epon.ycoord,
							SQLR, conn);
				}
			}
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);
			
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
				// nothing
			}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
			
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ignored) {
					}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
	}
	
	private static SQLResult updCmCoord(String login_id, int level1_id, int xcoord, int ycoord, SQLResult SQLR,
			Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			query.append("update cm_t_coord set ");
			if (xcoord != -1)
				query.append("xcoord =" + xcoord + ",");
			if (ycoord != -1)
				query.append("ycoord =" + ycoord + ",");

			query.deleteCharAt(query.length() - 1);
			query.append(" where login_id=? and level1_id=" + level1_id);
			query.append(" and level2_id=-1");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
		}
	}

	/*
	 * ---------------------------------------------------------- getCmLevel1
	 * description get cm_level1 information
	 * ----------------------------------------------------------
	 */
	public static SQLResult getCmLevel1(int level1_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel1()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("*********************************");
		}
		try {
			stmt = conn.createStatement();

			query.append("select * from cm_v_level1_epon where level1_id=");
			query.append(level1_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);
			
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level1 found");
				return SQLR;
			} else {
				DbCommon.debugMsg("[success] get cm_level1 info");
				return SQLR;
			}
			
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level1 node info.");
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
				} catch (Exception ignored) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ignored) {
					}
		}
	}

	/*
	 * ---------------------------------------------------------- getAllCmLevel1
	 * description get all cm_level1 information
	 * ----------------------------------------------------------
	 */
	public static SQLResult getAllCmLevel1() {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("******************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg("******************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cm_v_level1_epon order by ems_alias");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);
			
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level1 found");
				return SQLR;
			} else {
				DbCommon.debugMsg("[success] get cm_level1 info");
				return SQLR;
			}
			
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level1 node info.");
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
				} catch (Exception ignored) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ignored) {
					}
		}
	}

	/*
	 * ---------------------------------------------------------- getAllCmLevel1
	 * description get cm_level1 information managed by the given login,
	 * creating missing coord. rows for that login first
	 * ----------------------------------------------------------
	 */
	public static SQLResult getAllCmLevel1(String login_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		PreparedStatement pstmt = null;
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg(">>>  passed login_id --> " + login_id);
			DbCommon.printMsg("************************************");
		}

		try {
			stmt = conn.createStatement();

			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level1 found");
				return SQLR;
			}
			Vector<Integer>[] col_values = new Vector[1];
			col_values[0] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL1_ID");

			query3.append("select count(*) count from cm_t_level1_head");

			rset = stmt.executeQuery(query3.toString());
			int cm_count = 0;
			if (rset.next())
				cm_count = rset.getInt("count");

			if (cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level1 found");
				return SQLR;
			}

			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level1AndCoord_epon ");
			query3.append("where login_id=?");

			pstmt = conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			int db_count = 0;
			if (rset.next())
				db_count = rset.getInt("count");
			pstmt.close();

			if (cm_count != db_count) {
				query3.setLength(0);
				query3.append("insert into cm_t_coord (login_id, level1_id) ");
				query3.append("select ?, level1_id from cm_t_level1_head ");
				query3.append("where level1_id not in (select level1_id from cm_v_level1AndCoord_epon ");
				query3.append("where login_id=?)");

				DbCommon.debugMsg(query3);
				pstmt = conn.prepareStatement(query3.toString());
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}

			if (col_values[0].elementAt(0).intValue() == -1) {
				query.append("select * from cm_v_level1AndCoord_epon");
				query.append(" where login_id=?");
			} else {
				for (int i = 0; i < col_values[0].size(); i++) {
					query2.append(col_values[0].elementAt(i).intValue());
					query2.append(",");
				}
				query2.deleteCharAt(query2.length() - 1);
				query.append("select * from cm_v_level1AndCoord_epon where ");
				query.append("level1_id in (" + query2.toString() + ")");
				query.append(" and login_id=?");
			}
			query.append(" order by ems_alias");

			DbCommon.debugMsg(query);
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			pstmt.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);
			
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level1 found");
				return SQLR;
			} else {
				DbCommon.debugMsg("[success] get cm_level1 info");
				return SQLR;
			}
			
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level1 node info.");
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
				} catch (Exception ignored) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			if (!single_conn)
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception ignored) {
					}
		}
	}
	
	/*
	 * ---------------------------------------------------------- setCmLevel2
	 * description check level2 status and decide either register or update
	 * ----------------------------------------------------------
	 */
	public static SQLResult setCmLevel2(String login_id, Cm_Level2_Epon cm_level2_epon) {
		SQLResult SQLR = new SQLResult();

		if (cm_level2_epon.level2_id <= 0) { // not yet registered
			SQLR = insCmLevel2(login_id, cm_level2_epon, SQLR);
			if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] register new level2");
			else
				DbCommon.debugMsg("[error] register new level2");
		} else { // already registered
			SQLR = updCmLevel2(login_id, cm_level2_epon, SQLR);
			if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] update level2 information");
			else
				DbCommon.debugMsg("[error] update level2 information");
		}
		return SQLR;
	}
}
