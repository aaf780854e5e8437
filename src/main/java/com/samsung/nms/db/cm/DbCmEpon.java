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
import java.util.ArrayList;
import java.util.List;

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
			if (SQLR.result == DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] register new level1");
			else
				DbCommon.debugMsg("[error] register new level1");
		} else { // already registered
			SQLR = updCmLevel1(login_id, cm_level1_epon, SQLR);
			if (SQLR.result == DbCommon.DB_SUCC)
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
				cm_level1_epon.setSysAlias(String.valueOf(cm_level1_epon.level1_id));
			
			// Insert into CM_T_LEVEL1_HEAD
			query.append("insert into cm_t_level1_head values(");
			query.append(cm_level1_epon.level1_id + ",?,");
			query.append("?,?,");
			query.append(cm_level1_epon.admin_state + "," + cm_level1_epon.oper_state);
			query.append(",?," + cm_level1_epon.xcoord + ",");
			query.append(cm_level1_epon.ycoord + ",?,");
			query.append(cm_level1_epon.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_epon.ems_alias);
			stmt.setString(2, cm_level1_epon.sys_alias);
			stmt.setString(3, cm_level1_epon.type);
			stmt.setString(4, cm_level1_epon.version);
			stmt.setString(5, cm_level1_epon.location_info);
			stmt.setString(6, cm_level1_epon.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			//
			// after creation of CM level1, following cmd. must be executed to
			// sync.
			//
			SQLR = insCmLevel1Tail(cm_level1_epon, SQLR, conn);
			if (SQLR.result != DbCommon.DB_SUCC)
				return SQLR;
			SQLR = insCmCoord(login_id, cm_level1_epon.level1_id, cm_level1_epon.xcoord, cm_level1_epon.ycoord, SQLR,
					conn);
			if (SQLR.result != DbCommon.DB_SUCC)
				return SQLR;
			SQLR = insCommonTAliasList(cm_level1_epon, SQLR, conn);
			if (SQLR.result != DbCommon.DB_SUCC)
				return SQLR;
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

			SQLR.result = DbCommon.DB_SUCC;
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

			SQLR.result = DbCommon.DB_SUCC;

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
			if (query.length() > "update cm_t_level1_head set ".length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = " + cm_level1_epon.level1_id);

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, params.elementAt(i));
				stmt.executeUpdate();
				stmt.close();
			}
			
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
			
			SQLR.result = DbCommon.DB_SUCC;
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

			SQLR.result = DbCommon.DB_SUCC;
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
			
			if (SQLR.result == DbCommon.DB_NODATA) {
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
			
			if (SQLR.result == DbCommon.DB_NODATA) {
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
			if (SQLR.result == DbCommon.DB_NODATA) {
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
				SQLR.result = DbCommon.DB_NODATA;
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
			
			if (SQLR.result == DbCommon.DB_NODATA) {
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
			if (SQLR.result == DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] register new level2");
			else
				DbCommon.debugMsg("[error] register new level2");
		} else { // already registered
			SQLR = updCmLevel2(login_id, cm_level2_epon, SQLR);
			if (SQLR.result == DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] update level2 information");
			else
				DbCommon.debugMsg("[error] update level2 information");
		}
		return SQLR;
	}

/**
 * Database access for EPON CM level-2 nodes. It writes the head, tail, coordinate and alias-list
 * rows and reads them back through the cm_v_level2_epon and cm_v_level2AndCoord_epon views. Every
 * method uses the SingleConnection when one exists and otherwise borrows from ConnectionPool, and
 * only a pooled connection is ever closed here.
 */
  /**
   * Inserts (epon) CM level 2 info. This method allocates level2_id, then makes
   * cm_t_level2_head and cm_t_level2_tail_epon data. After that it makes default
   * cm_t_coord data. Finally it makes alias list data.
   *
   * @param login_id input
   * @param cm_level2_epon input
   * @param SQLR output
   * @return SQLResult output
   */
  private static SQLResult insCmLevel2(String login_id, Cm_Level2_Epon cm_level2_epon, SQLResult SQLR) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false; 
    }

    try {
      stmt = conn.createStatement();
      // Manual commit groups the head, tail, coordinate and alias-list inserts so that they are
      // committed together at the end.
      conn.setAutoCommit(false);

      /**************************************
       *  1. insert cm_level2_epon data
       **************************************/
      // get level2_id
      SQLR = DbCmEpon.getNextLevelId(cm_level2_epon.level1_id, SQLR);
      // The id must be allocated before sys_alias is defaulted, because the default is built from
      // it. For example, level1_id 3 and level2_id 7 give the sys_alias "3.7".
      cm_level2_epon.setLevel2Id(SQLR.FRV_int);

      // if sys_alias is not defined, set default value.
      if (cm_level2_epon.sys_alias.equals("N/A"))
        cm_level2_epon.setSysAlias(new StringBuffer().append(cm_level2_epon.level1_id).append(".").append(cm_level2_epon.level2_id).toString());

      query.append("insert into cm_t_level2_head values(");
      // String columns are quoted after escaping, and numeric columns are appended bare. The value
      // order must match the column order of cm_t_level2_head.
      query.append(new StringBuffer().append(cm_level2_epon.level1_id).append(",").append(cm_level2_epon.level2_id).append(",'").toString());
      query.append(new StringBuffer().append(escapeSqlQuotes(cm_level2_epon.ems_alias)).append("','").append(escapeSqlQuotes(cm_level2_epon.sys_alias)).append("','").toString());
      query.append(new StringBuffer().append(escapeSqlQuotes(cm_level2_epon.type)).append("',").toString());
      query.append(new StringBuffer().append(cm_level2_epon.admin_state).append(",").append(cm_level2_epon.oper_state).append(",'").toString());
      query.append(new StringBuffer().append(escapeSqlQuotes(cm_level2_epon.version)).append("',").append(cm_level2_epon.xcoord).append(",").toString());
      query.append(new StringBuffer().append(cm_level2_epon.ycoord).append(",'").append(escapeSqlQuotes(cm_level2_epon.location_info)).append("',").toString());
      query.append(new StringBuffer().append(cm_level2_epon.reserve_int).append(",'").append(escapeSqlQuotes(cm_level2_epon.reserve_str)).append("')").toString());
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      /**************************************
       *  2. insert cm_level2_tail_epon data
       **************************************/
      SQLR = DbCmEpon.insCmLevel2Tail(cm_level2_epon, SQLR, conn);

      /**************************************
       *  3. insert cm_coord data
       **************************************/
      SQLR = DbCmEpon.insCmCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id, cm_level2_epon.xcoord , cm_level2_epon.ycoord, SQLR, conn);

      /**************************************
       *  4. prepare folder info of alias list data
       **************************************/
      SQLR = DbCmEpon.insCommonTAliasList(cm_level2_epon, SQLR, conn);

      // Puts the allocated id back into FRV_int after the sub-steps, so the caller receives the
      // new level2_id.
      SQLR.FRV_int =  cm_level2_epon.getLevel2Id();

      DbCommon.commit(conn);
      // Restores auto-commit before the connection is given back. A SingleConnection stays open
      // and is shared with later calls.
      conn.setAutoCommit(true);
      if (!single_conn) DbCommon.close(conn);

      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // Undoes whatever part of the insert sequence already ran. Auto-commit is then restored, so
      // a shared connection is not left in manual-commit mode.
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {}
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
      // Auto-commit is restored again on every exit, including paths that leave the try without
      // reaching the restore calls above.
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException e) {}
    }
  }

  /**
   * Inserts (epon) CM level 2 tail info.
   *
   * @param cm_level2_epon input
   * @param SQLR output
   * @param conn DB connection
   * @return SQLResult output
   */
  private static SQLResult insCmLevel2Tail(Cm_Level2_Epon cm_level2_epon, SQLResult SQLR, Connection conn) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      stmt = conn.createStatement();

      /**************************************
       *  insert cm_level2_tail_epon data
       **************************************/
      query.append("insert into cm_t_level2_tail_epon values(");
      // The tail row holds only the two ids, so it must be written after the head row that
      // allocated level2_id.
      query.append(new StringBuffer().append(cm_level2_epon.level1_id).append(",").append(cm_level2_epon.level2_id).append(")").toString());
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());

      stmt.close();

      // 10000 is the result code that these methods set on success.
      SQLR.result = DbCommon.DB_SUCC;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Inserts CM coordinate info
   *
   * @param login_id          input
   * @param level1_id        input
   * @param level2_id          input
   * @param xcoord       input
   * @param ycoord       input
   * @param SQLR		  output
   * @param conn		  DB connection
   * @return SQLResult    output
   */
  private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {

    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      stmt = conn.createStatement();

      //**************************************
      //  insert cm_coord data
      //**************************************
      query.append( "insert into cm_t_coord (login_id,level1_id,level2_id," );
      // Only the ids and the two coordinates are written. A -1 coordinate is inserted as -1.
      query.append( new StringBuffer().append("xcoord,ycoord) values('").append(escapeSqlQuotes(login_id)).append("',").append(level1_id).append(",").toString() );
      query.append( new StringBuffer().append(level2_id).append(",").append(xcoord).append(",").append(ycoord).append(")").toString() );

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());

      stmt.close();

      SQLR.result = DbCommon.DB_SUCC;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try
          { stmt.close(); }
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Updates (epon) CM level 2 info.
   *
   * @param login_id input
   * @param cm_level2_epon input
   * @param SQLR output
   * @return SQLResult output
   */
  private static SQLResult updCmLevel2(String login_id, Cm_Level2_Epon cm_level2_epon, SQLResult SQLR) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();
      conn.setAutoCommit(false);

      /**************************************
       *  1. update cm_level2_epon data
       **************************************/
      int alias_flag = 0;   // 1 means ems_alias is updated
      query.append("update cm_t_level2_head set ");

      // "N/A" for strings and -1 for ints mean "leave this column unchanged". The string fields
      // must be non-null, because equals is called on them.
      if (!cm_level2_epon.ems_alias.equals("N/A")) {
        alias_flag = 1;
        query.append(new StringBuffer().append("ems_alias ='").append(escapeSqlQuotes(cm_level2_epon.ems_alias)).append("',").toString());
      }

      if (!cm_level2_epon.sys_alias.equals("N/A"))
        query.append(new StringBuffer().append("sys_alias ='").append(escapeSqlQuotes(cm_level2_epon.sys_alias)).append("',").toString());

      if (!cm_level2_epon.type.equals("N/A"))
        query.append(new StringBuffer().append("type ='").append(escapeSqlQuotes(cm_level2_epon.type)).append("',").toString());

      if (cm_level2_epon.admin_state != -1)
        query.append(new StringBuffer().append("admin_state =").append(cm_level2_epon.admin_state).append(",").toString());

      if (cm_level2_epon.oper_state != -1)
        query.append(new StringBuffer().append("oper_state =").append(cm_level2_epon.oper_state).append(",").toString());

      if (!cm_level2_epon.version.equals("N/A"))
        query.append(new StringBuffer().append("version ='").append(escapeSqlQuotes(cm_level2_epon.version)).append("',").toString());

      if (cm_level2_epon.xcoord != -1)
        query.append(new StringBuffer().append("xcoord =").append(cm_level2_epon.xcoord).append(",").toString());

      if (cm_level2_epon.ycoord != -1)
        query.append(new StringBuffer().append("ycoord =").append(cm_level2_epon.ycoord).append(",").toString());

      if (!cm_level2_epon.location_info.equals("N/A"))
        query.append(new StringBuffer().append("location_info ='").append(escapeSqlQuotes(cm_level2_epon.location_info)).append("',").toString());

      if (cm_level2_epon.reserve_int != -1)
        query.append(new StringBuffer().append("reserve_int =").append(cm_level2_epon.reserve_int).append(",").toString());

      if (!cm_level2_epon.reserve_str.equals("N/A"))
        query.append(new StringBuffer().append("reserve_str ='").append(escapeSqlQuotes(cm_level2_epon.reserve_str)).append("',").toString());

      // Drops the trailing comma of the last assignment. With every field at its "N/A" or -1
      // sentinel, no update runs.
      if (query.length() > "update cm_t_level2_head set ".length()) {
        query.deleteCharAt(query.length()-1);

        query.append(new StringBuffer().append(" where level1_id = ").append(cm_level2_epon.level1_id).toString());
        query.append(new StringBuffer().append(" and level2_id =").append(cm_level2_epon.level2_id).toString());

        DbCommon.debugMsg(query);
        stmt.executeUpdate(query.toString());
      }
      stmt.close();

      /**************************************
       *  2. update cm_alias_list data of sub-nodes
       *     This will work only if user updated ems_alias
       **************************************/
      if (alias_flag == 1) {
        SQLR = DbCmEpon.updCommonTAliasList(cm_level2_epon, SQLR, conn);
        if (SQLR.result != DbCommon.DB_SUCC) return SQLR;
      }

      /**************************************
       *  3. insert or update cm_coord data
       **************************************/
      if ((cm_level2_epon.xcoord != -1) ||  // update or insert coords
          (cm_level2_epon.ycoord != -1)) {

        // Counts the existing coordinate rows for this login and node to choose between insert and
        // update. A negative count does neither.
        SQLR = DbCmEpon.getCountFromCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id, -1, -1, -1);
        if (SQLR.FRV_int == 0) { // insert
          // On the insert path, a coordinate still at -1 is stored as -1, because insCmCoord
          // writes both values as given.
          SQLR = insCmCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id,
                            cm_level2_epon.xcoord , cm_level2_epon.ycoord,
                            SQLR, conn);
          if (SQLR.result != DbCommon.DB_SUCC) return SQLR;
        } else if (SQLR.FRV_int > 0) { // update
          SQLR = updCmCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id,
                            cm_level2_epon.xcoord , cm_level2_epon.ycoord,
                            SQLR, conn);
          if (SQLR.result != DbCommon.DB_SUCC) return SQLR;
        }
      }

      DbCommon.commit(conn);
      conn.setAutoCommit(true);
      if (!single_conn) DbCommon.close(conn);

      SQLR.result = DbCommon.DB_SUCC;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {}
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException e) {}
    }
  }

  /**
   * Updates CM coordinate info
   *
   * @param login_id        input
   * @param level1_id      input
   * @param level2_id        input
   * @param xcoord     input
   * @param ycoord     input
   * @param SQLR		output
   * @param conn		DB connection
   * @return SQLResult    output
   */
  private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("update cm_t_coord set ");

      if (xcoord != -1)
        query.append(new StringBuffer().append("xcoord =").append(xcoord).append(",").toString());

      if (ycoord != -1)
        query.append(new StringBuffer().append("ycoord =").append(ycoord).append(",").toString());

      // Drops the trailing comma. The caller only calls this when xcoord or ycoord is not -1, so
      // at least one assignment precedes it.
      query.deleteCharAt(query.length()-1);

      query.append( new StringBuffer().append(" where login_id='").append(escapeSqlQuotes(login_id)).append("'").append(" and level1_id=").append(level1_id).toString());
      // The level3_id=-1 condition limits the update to the node-level coordinate row of this
      // login, leaving rows of deeper levels untouched.
      query.append( new StringBuffer().append(" and level2_id=").append(level2_id).append(" and level3_id=-1").toString());

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      SQLR.result = DbCommon.DB_SUCC;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try
          { stmt.close(); }
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Gets one CM level2 node
   *
   * @param level1_id input
   * @param level2_id   input
   * @return SQLResult    output
   */
  public static SQLResult getCmLevel2(int level1_id, int level2_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetCmLevel2()");
      DbCommon.printMsg(new StringBuffer().append(">>>  passed level1_id --> ").append(level1_id).toString());
      DbCommon.printMsg(new StringBuffer().append("     passed level2_id --> ").append(level2_id).toString());
      DbCommon.printMsg("*********************************");
    }

    try {
      stmt = conn.createStatement();

      // Reads one node from the view. DbCommon.setHashtable turns the rows into SQLR, and 10002 is
      // checked below as "no node found".
      query.append("select * from cm_v_level2_epon where level1_id=");
      query.append(level1_id);
      query.append(new StringBuffer().append(" and level2_id=").append(level2_id).toString());
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == DbCommon.DB_NODATA)
        DbCommon.debugMsg("[success] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Get all(children) CM level2 nodes
   * This returns only level2 nodes, not shelves and slots.
   *
   * @param level_id array whose first element is level1_id
   * @return SQLResult    output
   */
  public static SQLResult getAllCmLevel2(int[] level_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetAllCmLevel2()");
      DbCommon.printMsg(new StringBuffer().append(">>>  passed level1_id --> ").append(level_id[0]).toString());
      DbCommon.printMsg("*********************************");
    }

    try {
      stmt = conn.createStatement();
      // Only level_id[0] is read, so the array needs at least one element. Rows are ordered by
      // ems_alias.
      query.append(new StringBuffer().append("select * from cm_v_level2_epon where level1_id=").append(level_id[0]).toString());
      query.append(" order by ems_alias");
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == DbCommon.DB_NODATA)
        DbCommon.debugMsg("[success] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Get all EPON nodes in EMS.
   * This returns only level2 nodes, not shelves and slots.
   *
   */
  public static SQLResult getAllCmLevel2() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg("  getAllCmLevel2()");
      DbCommon.printMsg("*************************");
    }

    try {
      stmt = conn.createStatement();
      // Reads every EPON level-2 node without a level1 filter, ordered by ems_alias.
      query.append("select * from cm_v_level2_epon order by ems_alias");

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == DbCommon.DB_NODATA)
        DbCommon.debugMsg("[success] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Get all EPON nodes in EMS that the user manages.
   * This returns only level2 nodes, not shelves and slots.
   */
  public static SQLResult getAllCmLevel2(String login_id, int[] level_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    StringBuffer query3 = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg("\tgetAllCmLevel2()");
      DbCommon.printMsg(new StringBuffer().append(">>>  passed login_id   --> ").append(login_id).toString());
      DbCommon.printMsg(new StringBuffer().append("     passed level1_id  --> ").append(level_id[0]).toString());
      DbCommon.printMsg("**************************************");
    }


    try {
      stmt = conn.createStatement();

      // get "wanted value" of level2_id from DB
      SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);

      if (SQLR.result == DbCommon.DB_NODATA) {  // if no data, return
        DbCommon.debugMsg("[no data] no cm_level2 found");
        return SQLR;
      }

      Vector[] col_values = new Vector[1];
      col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");

      // get number of CMs on this shelf
      query3.append("select count(*) count from cm_t_level2_head where ");
      query3.append(new StringBuffer().append("level1_id=").append(level_id[0]).toString());
      rset = stmt.executeQuery(query3.toString());
      int cm_count = 0;
      if (rset.next()) {
        cm_count = rset.getInt("count");
      }
      // With no head rows under this level1 there is nothing to return. The caller gets 10002, the
      // same code the "no rows" paths use.
      if (cm_count == 0) {
        SQLR.result = DbCommon.DB_NODATA;
        DbCommon.debugMsg("[no data] no cm_level2 found");
        return SQLR;
      }

      /*********************************************************
       * I have to check whether we have all CM's coord for this
       * shelf. If any coord for CM nodes are hidden, we have
       * a problem in showing up CM in map #3.
       * CM table uses natural join, so if coord table fails to
       * create, then CM nodes can't find their parent shelf.
       *********************************************************/
      // get real number of CMs in coord table that have shelf as parent.
      query3.setLength(0);
      // Counts the nodes under this level1 that the join with the coordinate table returns for
      // this login. Any head row without a coordinate row for the login is absent from this view.
      query3.append("select count(*) count from cm_v_level2AndCoord_epon where ");
      query3.append(new StringBuffer().append("level1_id=").append(level_id[0]).append(" and login_id='").append(escapeSqlQuotes(login_id)).append("'").toString());
      rset = stmt.executeQuery(query3.toString());
      int db_count = 0;
      if (rset.next()) {
        db_count = rset.getInt("count");
      }

      /*********************************************************
       * If two numbers are not same, then we need to update
       * coord table to show up all CM's as its parent shelf(level2_id)
       * in map #3.
       *********************************************************/
      if (!(cm_count==db_count)) {
        query3.setLength(0);
        //1. insert hidden data into coord table
        query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
        // Copies each level2_id of this level1 that has no coordinate row for this login into
        // cm_t_coord, with only login_id, level1_id and level2_id set. For example, with login
        // "op" and level1_id 5, a missing node 8 gets the row ('op', 5, 8), so the view below can
        // return it.
        query3.append(new StringBuffer().append("select '").append(escapeSqlQuotes(login_id)).append("', ").append(level_id[0]).append(", level2_id from cm_t_level2_head ").toString());
        query3.append(new StringBuffer().append("where level1_id=").append(level_id[0]).append(" and level2_id not in ").toString());
        query3.append("(select level2_id from cm_v_level2AndCoord_epon where level1_id=");
        query3.append(new StringBuffer().append(level_id[0]).append(" and login_id='").append(escapeSqlQuotes(login_id)).append("')").toString());

        stmt.executeUpdate(query3.toString());
      }

      // if there is '-1' in the cm id array then get from AndCoord view table
      if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
        query.append(new StringBuffer().append("select * from cm_v_level2AndCoord_epon where level1_id=").append(level_id[0]).toString());
        query.append(new StringBuffer().append(" and login_id='").append(escapeSqlQuotes(login_id)).append("'").toString());
      } else {
        for (int i=0; i<col_values[0].size(); i++) {
          // Builds the id list for the in clause. For ids 4 and 9 this gives "4,9", which becomes
          // "level2_id in (4,9)".
          query2.append(((Integer)col_values[0].elementAt(i)).intValue());
          query2.append(",");
        }
        // Removes the comma left after the last id.
        query2.deleteCharAt(query2.length()-1); // eliminate last ","

        query.append("select * from cm_v_level2AndCoord_epon");
        query.append(new StringBuffer().append(" where level1_id=").append(level_id[0]).toString());
        query.append(new StringBuffer().append(" and level2_id in (").append(query2.toString()).append(")").toString());
        query.append(new StringBuffer().append(" and login_id='").append(escapeSqlQuotes(login_id)).append("'").toString());
      }

      query.append(" order by ems_alias");
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == DbCommon.DB_NODATA)
        DbCommon.debugMsg("[no data] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Doubles backslashes and single quotes so that a value can be placed inside an SQL string literal.
   */
  private static String escapeSqlQuotes(String value) {
    // Returns null for null input. When that null is appended to a StringBuffer, it becomes the
    // text "null".
    if (value == null) return null;
    // Doubles each backslash and single quote so the value stays inside one SQL string literal.
    // For example, it's becomes it''s.
    return value.replace("\\", "\\\\").replace("'", "''");
  }

	public static SQLResult getAllCmLevel2(String login_id)
	{
		SQLResult		SQLR    	= new SQLResult();
		Statement 		stmt 		= null;
		PreparedStatement	pstmt		= null;
		ResultSet    		rset 		= null;
		StringBuffer 	query		= new StringBuffer();
		StringBuffer 	query2		= new StringBuffer();
		StringBuffer 	query3		= new StringBuffer();

		Connection	conn		= null;
		boolean		single_conn	= true;


		// Uses the single connection when one exists, otherwise a pooled one. Only a pooled
		// connection (single_conn false) is ever closed here.
		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg("  getAllCmLevel2()");
			DbCommon.printMsg(">>>  passed login_id --> "+login_id);
			DbCommon.printMsg("************************************");
		}

		try {
			stmt = conn.createStatement();

			// Gives parallel LEVEL1_ID and LEVEL2_ID vectors for nodes this login manages. 10002
			// means none.
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			
			//no data found (10002).
			if(SQLR.result == DbCommon.DB_NODATA){
				DbCommon.debugMsg("[success] no cm_level2 found");
				return SQLR;
			}
			
			Vector[] col_values = new Vector[2];
			col_values[0] = (Vector)(SQLR.FRV_hash.get("LEVEL1_ID"));
			col_values[1] = (Vector)(SQLR.FRV_hash.get("LEVEL2_ID"));
			

			// Counts every level2 head. With none, returns 10002 in the SQLR from
			// getManagingNodes.
			query3.append("select count(*) count from cm_t_level2_head");
			rset = stmt.executeQuery(query3.toString());
		    int cm_count = 0;
		    if(rset.next())
		        cm_count = rset.getInt("count");
			
			//no data found.
			if(cm_count == 0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[no data] no cm_level2 found");
				return SQLR;
			}
						
			// add missing coordinate rows for this login
			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level2AndCoord_epon ");
			query3.append("where login_id=?");
			pstmt = conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
		    int db_count = 0;
		    if(rset.next())
		        db_count = rset.getInt("count");
			pstmt.close();
			
			// Compares only the two counts. When they differ, every head pair with no coordinate
			// row for this login gets one, so the view below lists all nodes.
			if (cm_count != db_count){
				query3.setLength(0);
				query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
				query3.append("select ?, level1_id, level2_id from cm_t_level2_head ");
				query3.append("where (level1_id,level2_id) not in ( select level1_id, level2_id from ");
				query3.append("cm_v_level2AndCoord_epon where login_id=?)");
				pstmt = conn.prepareStatement(query3.toString());
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}

			// -1 as the first level1_id means all nodes are managed
			if( ((Integer)(col_values[0].elementAt(0))).intValue() == -1){
				query.append("select * from cm_v_level2AndCoord_epon");
				query.append(" where login_id=?");
			}
			else{
				for(int i=0;i<col_values[0].size();i++){
					int level1_id = ((Integer)(col_values[0].elementAt(i))).intValue();
					int level2_id = ((Integer)(col_values[1].elementAt(i))).intValue();
					// A level2_id of -1 selects every level2 under that level1, so only level1_id
					// is matched.
					if(level2_id == -1)
						query2.append("( level1_id="+level1_id+") or");
					else
						query2.append(" ( level1_id="+level1_id+" and level2_id="+level2_id+") or");
				}
				// Drops the trailing " or". Pairs (1,-1),(2,3) become "( level1_id=1) or (
				// level1_id=2 and level2_id=3)".
				query2.delete(query2.length()-3,query2.length());
				query.append("select * from cm_v_level2AndCoord_epon where ("+query2.toString()+")");
				query.append(" and login_id=?");
				
			}
			query.append(" order by ems_alias");


			DbCommon.debugMsg(query);
			pstmt = conn.prepareStatement(query.toString());
			// Both query forms hold exactly one placeholder, the login_id.
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			// Fills SQLR from the rows. A result of 10002 means no rows matched.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if(!single_conn){
				DbCommon.close(conn);
			}

			if (SQLR.result == DbCommon.DB_NODATA) {
				DbCommon.debugMsg("[success] no cm_level2 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		}
		catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn){
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			if(pstmt != null) try {pstmt.close();} catch(Exception t) {}
			if(stmt != null) try {stmt.close();} catch(Exception t) {}
			/* 
				return connection at last
			*/
			if( !single_conn && conn != null ){
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception t) {}
			}
		}
	}

	public static SQLResult setCmLevel3(String login_id, Cm_Level3_Epon cm_level3_epon)
	{
			SQLResult SQLR = new SQLResult();

			// a level3_id not above zero means a new node
			if(cm_level3_epon.level3_id<=0){
				SQLR = insCmLevel3(login_id, cm_level3_epon, SQLR);
				if ( SQLR.result == DbCommon.DB_SUCC) { 
					DbCommon.debugMsg("[success] register new level3");
				} else {
					DbCommon.debugMsg("[error] register new level3");
				}
			}else{
				SQLR = updCmLevel3(login_id, cm_level3_epon, SQLR);
				if ( SQLR.result == DbCommon.DB_SUCC) { 
					DbCommon.debugMsg("[success] update level3 information");
				} else {
					DbCommon.debugMsg("[error] update level3 information");
				}
			}
			return SQLR;
	}

	private static SQLResult insCmLevel3(String login_id, Cm_Level3_Epon cm_level3_epon, SQLResult SQLR)
	{
		PreparedStatement 	stmt 		= null;
		StringBuffer 	query		= new StringBuffer();
		Connection		conn		= null;
		boolean			single_conn	= true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Auto-commit is off, so the head, SNMP, tail, coordinate and alias inserts commit or
			// roll back together.
			conn.setAutoCommit(false);
		
			//Get next level3 id
			SQLR = getNextLevelId(cm_level3_epon.level1_id, cm_level3_epon.level2_id, SQLR);
			if(stmt != null) stmt.close();
			
			// getNextLevelId returns the new level3_id in FRV_int, and every row below uses it.
			cm_level3_epon.setLevel3Id(SQLR.FRV_int);
			if(cm_level3_epon.sys_alias.equals("N/A")){
				// A sys_alias of "N/A" becomes the dotted id, e.g. level1 2, level2 5, level3 7
				// gives "2.5.7".
				cm_level3_epon.setSysAlias(""+cm_level3_epon.level1_id+"."+cm_level3_epon.level2_id+"."+cm_level3_epon.level3_id);
			}

			//INSERT CM_T_LEVEL3_HEAD
			query.append("insert into cm_t_level3_head values(");
			query.append(cm_level3_epon.level1_id+","+cm_level3_epon.level2_id+",");
			query.append(cm_level3_epon.level3_id+",?,");
			query.append("?,");
			query.append("?,?,");
			query.append(cm_level3_epon.admin_state+","+cm_level3_epon.oper_state+",");
			query.append(cm_level3_epon.avail_state+",?,");
			query.append(cm_level3_epon.xcoord+","+cm_level3_epon.ycoord+",");
			query.append("?,?,");
			query.append("?,"+cm_level3_epon.ping_state_1+",");
			query.append(cm_level3_epon.ping_state_2+","+cm_level3_epon.dual_state+",");
			query.append(cm_level3_epon.switch_over+","+cm_level3_epon.reserve_int+",");
			query.append("?)");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level3_epon.ems_alias);
			stmt.setString(2, cm_level3_epon.sys_alias);
			stmt.setString(3, cm_level3_epon.type);
			stmt.setString(4, cm_level3_epon.protocol_type);
			stmt.setString(5, cm_level3_epon.version);
			stmt.setString(6, cm_level3_epon.location_info);
			stmt.setString(7, cm_level3_epon.ip_addr_1);
			stmt.setString(8, cm_level3_epon.ip_addr_2);
			stmt.setString(9, cm_level3_epon.reserve_str);
			stmt.executeUpdate();
			stmt.close();

			// The SNMP row is written only when protocol_type contains "SNMP".
			if(cm_level3_epon.protocol_type.indexOf("SNMP") >= 0){
				Snmp snmp = new Snmp(cm_level3_epon.level1_id,cm_level3_epon.level2_id,cm_level3_epon.level3_id
						      ,cm_level3_epon.snmp_admin_state,cm_level3_epon.snmp_conn_state,cm_level3_epon.mib_name
						      ,cm_level3_epon.retry_cnt,cm_level3_epon.timeout,cm_level3_epon.snmp_port
						      ,cm_level3_epon.snmp_version,cm_level3_epon.get_community,cm_level3_epon.set_community
						      ,cm_level3_epon.snmp_reserve_str);

				SQLR = insCmTSnmp(snmp, SQLR, conn);
			}

			SQLR = insCmLevel3Tail(cm_level3_epon, SQLR, conn);

			SQLR = insCmCoord(login_id,cm_level3_epon.level1_id,cm_level3_epon.level2_id,cm_level3_epon.level3_id
						,cm_level3_epon.xcoord,cm_level3_epon.ycoord,SQLR,conn);
			
			SQLR = insCommonTAliasList(cm_level3_epon, SQLR, conn);

			// Hands the new level3_id back to the caller.
			SQLR.FRV_int = cm_level3_epon.getLevel3Id();

			// 10001: error result
			if ( SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
			} else {
				DbCommon.commit(conn);
			}

			conn.setAutoCommit(true);
			if(!single_conn){
				DbCommon.close(conn);
			}

			return SQLR;
		}
		catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn){
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception t) {}
			/* 
				return connection at last
			*/
			if( !single_conn && conn != null )
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception t) {}
			}
			// Auto-commit is restored on every path, including on the kept single connection.
			try {
				conn.setAutoCommit(true);
			}catch(SQLException e) {}
		}

	}

	private static SQLResult insCmLevel3Tail(Cm_Level3_Epon cm_level3_epon, SQLResult SQLR, Connection conn){

		PreparedStatement 	stmt 		= null;
		StringBuffer 	query		= new StringBuffer();

		try {

			//INSERT CM_T_LEVEL3_TAIL_EPON
			query.append("insert into cm_t_level3_tail_epon values(");
			query.append(cm_level3_epon.level1_id+","+cm_level3_epon.level2_id+",");
			query.append(cm_level3_epon.level3_id+","+cm_level3_epon.init_state+",");
			query.append(cm_level3_epon.rack_id+","+cm_level3_epon.rack_location+",");
			query.append("?)");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level3_epon.vendor);
			stmt.executeUpdate();
			stmt.close();

			// Success is reported only after the insert. On SQLException the shared connection is
			// rolled back.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e) {
            		SQLR = DbCommon.sqlError(e, SQLR);
            		DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
            		return SQLR;
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception t) {}
		}

	}

	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int level3_id, 
									int xcoord, int ycoord, SQLResult SQLR, Connection conn)
	{
		PreparedStatement 	stmt 		= null;
		StringBuffer 	query		= new StringBuffer();

		try {

			//INSERT CM_T_COORD
			query.append("insert into cm_t_coord (login_id,level1_id,level2_id,level3_id,");
			query.append("xcoord,ycoord) values(?,"+level1_id+",");
			query.append(level2_id+","+level3_id+","+xcoord+","+ycoord+")");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e) {
            		SQLR = DbCommon.sqlError(e, SQLR);
            		DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
            		return SQLR;
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception t) {}
		}

	}

	private static SQLResult updCmLevel3(String login_id, Cm_Level3_Epon cm_level3_epon, SQLResult SQLR)
	{
		PreparedStatement 	stmt 		= null;
		StringBuffer 	query		= new StringBuffer();
		Connection		conn		= null;
		boolean			single_conn	= true;

		conn = SingleConnection.getConnection();
		if(conn==null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			conn.setAutoCommit(false);

			int alias_flag = 0;
			Vector params = new Vector();
			//UPDATE CM_T_LEVEL3_HEAD
			String sql = "update cm_t_level3_head set ";
			query.append(sql);
			// "N/A" for strings and -1 for ints mean "leave unchanged". Each "?" is added together
			// with its value in params, so placeholder order matches binding order.
			if(!cm_level3_epon.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.addElement(cm_level3_epon.ems_alias);
			}
			if(!cm_level3_epon.sys_alias.equals("N/A")){
				query.append("sys_alias =?,");
				params.addElement(cm_level3_epon.sys_alias);
			}
			if(!cm_level3_epon.type.equals("N/A")){
				query.append("type =?,");
				params.addElement(cm_level3_epon.type);
			}
			if(!cm_level3_epon.protocol_type.equals("N/A")){
				query.append("protocol_type =?,");
				params.addElement(cm_level3_epon.protocol_type);
			}
			if(cm_level3_epon.admin_state != -1)
				query.append("admin_state ="+cm_level3_epon.admin_state+",");
			if(cm_level3_epon.oper_state != -1)
				query.append("oper_state ="+cm_level3_epon.oper_state+",");
			if(cm_level3_epon.avail_state != -1)
				query.append("avail_state ="+cm_level3_epon.avail_state+",");
			if(!cm_level3_epon.version.equals("N/A")){
				query.append("version =?,");
				params.addElement(cm_level3_epon.version);
			}
			if(cm_level3_epon.xcoord != -1)
				query.append("xcoord ="+cm_level3_epon.xcoord+",");
			if(cm_level3_epon.ycoord != -1)
				query.append("ycoord ="+cm_level3_epon.ycoord+",");
			if(!cm_level3_epon.location_info.equals("N/A")){
				query.append("location_info =?,");
				params.addElement(cm_level3_epon.location_info);
			}
			if(!cm_level3_epon.ip_addr_1.equals("N/A")){
				query.append("ip_addr_1 =?,");
				params.addElement(cm_level3_epon.ip_addr_1);
			}
			if(!cm_level3_epon.ip_addr_2.equals("N/A")){
				query.append("ip_addr_2 =?,");
				params.addElement(cm_level3_epon.ip_addr_2);
			}
			if(cm_level3_epon.ping_state_1 != -1)
				query.append("ping_state_1 ="+cm_level3_epon.ping_state_1+",");
			if(cm_level3_epon.ping_state_2 != -1)
				query.append("ping_state_2 ="+cm_level3_epon.ping_state_2+",");
			if(cm_level3_epon.dual_state != -1)
				query.append("dual_state ="+cm_level3_epon.dual_state+",");
			if(cm_level3_epon.switch_over != -1)
				query.append("switch_over ="+cm_level3_epon.switch_over+",");
			if(cm_level3_epon.reserve_int != -1)
				query.append("reserve_int ="+cm_level3_epon.reserve_int+",");
			if(!cm_level3_epon.reserve_str.equals("N/A")){
				query.append("reserve_str =?,");
				params.addElement(cm_level3_epon.reserve_str);
			}

			// If no field was given, the query is still just the "set" prefix and no update runs.
			// Otherwise the trailing comma is dropped before the where clause.
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level3_epon.level1_id);
				query.append(" and level2_id ="+cm_level3_epon.level2_id);
				query.append(" and level3_id ="+cm_level3_epon.level3_id);

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for(int i=0;i<params.size();i++)
					stmt.setString(i+1, (String)params.elementAt(i));
				stmt.executeUpdate();
			}
			if(stmt != null) stmt.close();

			// The SNMP row is updated whatever the protocol_type, unlike insert, which adds it
			// only for SNMP.
			Snmp snmp = new Snmp(cm_level3_epon.level1_id,cm_level3_epon.level2_id,cm_level3_epon.level3_id
					      ,cm_level3_epon.snmp_admin_state,cm_level3_epon.snmp_conn_state,cm_level3_epon.mib_name
					      ,cm_level3_epon.retry_cnt,cm_level3_epon.timeout,cm_level3_epon.snmp_port
					      ,cm_level3_epon.snmp_version,cm_level3_epon.get_community,cm_level3_epon.set_community
					      ,cm_level3_epon.snmp_reserve_str);
			SQLR = updCmTSnmp(snmp, SQLR, conn);

			SQLR = updCmLevel3Tail(cm_level3_epon, SQLR, conn);

			// The alias list is only updated when ems_alias was changed.
			if(alias_flag == 1){
				SQLR = updCommonTAliasList(cm_level3_epon, SQLR, conn);
			}

			if( (cm_level3_epon.xcoord != -1) || (cm_level3_epon.ycoord != -1) ){
				SQLR = getCountFromCoord(login_id,cm_level3_epon.level1_id,cm_level3_epon.level2_id
											,cm_level3_epon.level3_id,-1,-1);
				// A count of 0 inserts a coordinate row and a count above 0 updates it. Any other
				// value leaves coordinates untouched.
				if(SQLR.FRV_int == 0){
					SQLR = insCmCoord(login_id,cm_level3_epon.level1_id,cm_level3_epon.level2_id,cm_level3_epon.level3_id
									,cm_level3_epon.xcoord,cm_level3_epon.ycoord,SQLR,conn);
				}else if(SQLR.FRV_int > 0){
					SQLR = updCmCoord(login_id,cm_level3_epon.level1_id,cm_level3_epon.level2_id,cm_level3_epon.level3_id
									,cm_level3_epon.xcoord,cm_level3_epon.ycoord,SQLR,conn);
				}
			}

			// Commits whatever result the helpers left. Only a SQLException thrown here leads to
			// the rollback below.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn){
				DbCommon.close(conn);
			}
			return SQLR;
		}
		catch(SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn){
				DbCommon.close(conn);
			}
            return SQLR;
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception t) {}
			/* 
				return connection at last
			*/
			if( !single_conn && conn != null )
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception t) {}
			}
			try {
				conn.setAutoCommit(true);
			}catch(SQLException e) {}
		}
	}

	private static SQLResult updCmLevel3Tail(Cm_Level3_Epon cm_level3_epon, SQLResult SQLR, Connection conn){

		PreparedStatement 	stmt 		= null;
		StringBuffer 	query		= new StringBuffer();

		try {
			boolean vendor_set = false;

			//UPDATE CM_T_LEVEL3_TAIL_EPON
			String sql = "update cm_t_level3_tail_epon set ";
			query.append(sql);
			if(cm_level3_epon.init_state != -1)
				query.append("init_state ="+cm_level3_epon.init_state+",");
			if(cm_level3_epon.rack_id != -1)
				query.append("rack_id ="+cm_level3_epon.rack_id+",");
			if(cm_level3_epon.rack_location != -1)
				query.append("rack_location ="+cm_level3_epon.rack_location+",");
			if(!cm_level3_epon.vendor.equals("N/A")){
				query.append("vendor =?,");
				vendor_set = true;
			}
			// The update runs only when at least one tail field was given; the trailing comma is
			// removed first.
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level3_epon.level1_id);
				query.append(" and level2_id ="+cm_level3_epon.level2_id);
				query.append(" and level3_id ="+cm_level3_epon.level3_id);

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// vendor is the only placeholder, so it is always parameter 1.
				if(vendor_set)
					stmt.setString(1, cm_level3_epon.vendor);
				stmt.executeUpdate();
			}
			if(stmt != null) stmt.close();

			// Reports success even when no tail field was given and nothing was updated.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e) {
            		SQLR = DbCommon.sqlError(e, SQLR);
            		DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
            		return SQLR;
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception t) {}
		}

	}

/**
 * EPON configuration queries on level3 and level4 nodes. Each public method uses the shared single
 * connection when one exists and otherwise borrows one from the pool; only a pooled connection is
 * ever closed here.
 */
  /**
   * Moves the level3 node (level4_id=-1) of one login to new coordinates. A coordinate of -1
   * leaves that column unchanged. Runs on the caller's connection and rolls it back when the
   * update fails.
   */
  private static SQLResult updCmCoord(String login_id,
                              int level1_id, int level2_id, int level3_id,
                              int xcoord, int ycoord,
                              SQLResult SQLR, Connection conn)
  {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    // login_id with backslashes and quotes escaped for use inside an SQL literal
    String sql_login_id = login_id == null ? null : login_id.replace("\\", "\\\\").replace("'", "''");
    try {
      stmt = conn.createStatement();
      query.append("update cm_t_coord set ");
      if( xcoord != -1 )
        query.append("xcoord =" + xcoord + ",");
      if( ycoord != -1 )
        query.append("ycoord =" + ycoord + ",");
      // Drops the comma left after the last assignment, e.g. "set xcoord =10,ycoord =20," becomes
      // "set xcoord =10,ycoord =20".
      query.deleteCharAt(query.length() - 1);

      query.append(" where login_id='" + sql_login_id + "' and level1_id=" + level1_id);
      query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id);
      query.append(" and level4_id=-1");

      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());

      stmt.close();

      // 10000 is the result value the callers here treat as success.
      SQLR.result = DbCommon.DB_SUCC;
      return SQLR;

    } catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception ignored) {}
      }
    }
  }


  /**
   * Returns the row of one level3 node, matched on all three ids, in SQLR.
   */
  public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getCmLevel3()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
      DbCommon.printMsg("     passed level2_id --> " + level2_id);
      DbCommon.printMsg("     passed level3_id --> " + level3_id);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();

      query.append("select * from cm_v_level3_epon where level1_id=");
      query.append(level1_id);
      query.append(" and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      // The pooled connection goes back before the result is inspected; the shared single
      // connection is left open.
      if( single_conn == false )
        DbCommon.close(conn);

      // 10002 is the result value treated as "no rows".
      if( SQLR.result == DbCommon.DB_NODATA )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * level_id must hold at least two entries: [0] is level1_id and [1] is level2_id. Returns every
   * level3 node under that pair, ordered by ems_alias.
   */
  public static SQLResult getAllCmLevel3(int[] level_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
      DbCommon.printMsg("     passed level2_id --> " + level_id[1]);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();

      query.append("select * from cm_v_level3_epon where level1_id=");
      query.append(level_id[0]);
      query.append(" and level2_id=" + level_id[1]);
      query.append(" order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == DbCommon.DB_NODATA )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * Returns every level3 node, ordered by ems_alias.
   */
  public static SQLResult getAllCmLevel3()
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg("*************************");
    }

    try {
      stmt = conn.createStatement();

      query.append("select * from cm_v_level3_epon order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == DbCommon.DB_NODATA )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * Returns the level3 nodes under level_id[0]/level_id[1] that login_id manages, each joined with
   * that login's coordinate row. Missing coordinate rows for this login are inserted first, so the
   * connection must not be read-only.
   */
  public static SQLResult getAllCmLevel3(String login_id,
                                         int[] level_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    StringBuffer query3 = new StringBuffer();
    int i;
    Connection conn = null;
    boolean single_conn = true;
    // login_id with backslashes and quotes escaped for use inside an SQL literal
    String sql_login_id = login_id == null ? null : login_id.replace("\\", "\\\\").replace("'", "''");

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
      DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
      DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();

      // SQLR is replaced by the managing-node result, and its LEVEL3_ID column later decides which
      // level3 ids are selected.
      SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

      if( SQLR.result == DbCommon.DB_NODATA ) {
        DbCommon.debugMsg("[success] no cm_level3 found");
        return SQLR;
      }

      Vector col_values[] = new Vector[1];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

      // Counts the level3 heads under this level1/level2; with none there is nothing to show and
      // 10002 is returned.
      query3.append("select count(*) count from cm_t_level3_head where");
      query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
      rset = stmt.executeQuery(query3.toString());

      int cm_count = 0;
      if( rset.next() )
        cm_count = rset.getInt("count");

      if( cm_count == 0 ) {
        SQLR.result = DbCommon.DB_NODATA;
        DbCommon.debugMsg("[no data] no cm_level3 found");
        return SQLR;
      }

      query3.setLength(0);
      // Counts the level3 nodes that already have a coordinate row for this login.
      query3.append("select count(*) count from cm_v_level3AndCoord_epon where");
      query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
      query3.append(" and coord_login_id='" + sql_login_id + "'");
      rset = stmt.executeQuery(query3.toString());

      int db_count = 0;
      if( rset.next() )
        db_count = rset.getInt("count");

      // Any difference in the counts means some heads have no coordinate row for this login. Only
      // the missing ones are inserted (not in), so existing coordinates are kept.
      if( cm_count != db_count ) {
        query3.setLength(0);
        query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
        query3.append("select '" + sql_login_id + "'," + level_id[0] + "," + level_id[1] + ", level3_id ");
        query3.append("from cm_t_level3_head where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
        query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_epon ");
        query3.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
        query3.append(" and coord_login_id='" + sql_login_id + "')");

        stmt.executeUpdate(query3.toString());
      }

      // A first LEVEL3_ID of -1 means the login manages every level3 under this level2, so no id
      // list is built.
      if( ((Integer) col_values[0].elementAt(0)).intValue() == -1 ) {
        query.append("select * from cm_v_level3AndCoord_epon where");
        query.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
        query.append(" and coord_login_id='" + sql_login_id + "'");
      }
      else {
        // Builds the id list for "in (...)", e.g. ids 3, 7 and 9 give "3,7,9" once the trailing
        // comma is removed.
        for( i = 0; i < col_values[0].size(); i++ ) {
          query2.append((((Integer) col_values[0].elementAt(i))).intValue());
          query2.append(",");
        }
        query2.deleteCharAt(query2.length() - 1);

        query.append("select * from cm_v_level3AndCoord_epon");
        query.append(" where level1_id=" + level_id[0]);
        query.append(" and level2_id=" + level_id[1]);
        query.append(" and level3_id in (" + query2.toString() + ")");
        query.append(" and coord_login_id='" + sql_login_id + "'");
      }

      query.append(" order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      // The final query's result replaces the managing-node result in SQLR.
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == DbCommon.DB_NODATA )
        DbCommon.debugMsg("[no data] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * Returns every level3 node that login_id manages across all levels, joined with that login's
   * coordinate rows.
   */
  public static SQLResult getAllCmLevel3(String login_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    StringBuffer query3 = new StringBuffer();
    int i;
    int level1_id;
    int level2_id;
    int level3_id;
    Connection conn = null;
    boolean single_conn = true;
    // login_id with backslashes and quotes escaped for use inside an SQL literal
    String sql_login_id = login_id == null ? null : login_id.replace("\\", "\\\\").replace("'", "''");

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg(">>>  passed login_id --> " + login_id);
      DbCommon.printMsg("*****************************************");
    }

    try {
      stmt = conn.createStatement();

      // -1, -1 asks for the managing nodes at every level1 and level2.
      SQLR = DbSm.getManagingNodes(login_id, -1, -1);

      if( SQLR.result == DbCommon.DB_NODATA ) {
        DbCommon.debugMsg("[success] no cm_level3 found");
        return SQLR;
      }

      Vector col_values[] = new Vector[3];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
      col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

      query3.append("select count(*) count from cm_v_level3AndCoord_epon ");
      query3.append("where coord_login_id='" + sql_login_id + "'");
      rset = stmt.executeQuery(query3.toString());

      int db_count = 0;
      if( rset.next() )
        db_count = rset.getInt("count");

      // A login with no coordinate row at all gets one for every level3 head, so the view below
      // can return rows for it.
      if( db_count == 0 ) {
        query3.delete(0, query3.length());
        query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
        query3.append("select '" + sql_login_id + "', level1_id, level2_id, level3_id from cm_t_level3_head");
        stmt.executeUpdate(query3.toString());
      }

      // A first LEVEL1_ID of -1 means the login manages everything, so only the login filter is
      // applied.
      if( ((Integer) col_values[0].elementAt(0)).intValue() == -1 ) {
        query.append("select * from cm_v_level3AndCoord_epon");
        query.append(" where coord_login_id='" + sql_login_id + "'");
      }
      else {
        // The three column vectors are read in step, one managed node per index. Each node adds an
        // or-term: level2_id -1 selects a whole level1, level3_id -1 a whole level2, otherwise one
        // level3 node.
        for( i = 0; i < col_values[0].size(); i++ ) {
          level1_id = ((Integer) col_values[0].elementAt(i)).intValue();
          level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
          level3_id = ((Integer) col_values[2].elementAt(i)).intValue();

          if( level2_id == -1 )
            query2.append(" level1_id=" + level1_id + " or");
          if( level3_id == -1 ) {
            query2.append(" ( level1_id=" + level1_id + " and");
            query2.append("  level2_id=" + level2_id + ") or");
          }
          else {
            query2.append(" ( level1_id=" + level1_id + " and");
            query2.append("  level2_id=" + level2_id + " and");
            query2.append("  level3_id=" + level3_id + " ) or");
          }
        }

        // Removes the final " or", which is three characters long.
        query2.delete(query2.length() - 3, query2.length());

        query.append("select * from cm_v_level3AndCoord_epon where (" + query2.toString() + ")");
        query.append(" and coord_login_id='" + sql_login_id + "'");
      }

      query.append(" order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == DbCommon.DB_NODATA )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  // Level4 Processings

  public static SQLResult setCmLevel4(Cm_Level4_Epon cm_level4_epon)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();

      // Auto-commit is turned off so the inserts made by insCmLevel4 and the calls it makes can be
      // rolled back together.
      conn.setAutoCommit(false);

      SQLR = insCmLevel4(cm_level4_epon, SQLR, conn);

      if( SQLR.result == DbCommon.DB_SUCC ) {
        DbCommon.debugMsg("[success] register new level4");
        DbCommon.commit(conn);
      }
      else
        DbCommon.rollback(conn);

      // Auto-commit is restored before a pooled connection is returned or the shared one is
      // reused.
      conn.setAutoCommit(true);
      if( single_conn == false )
        DbCommon.close(conn);

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] register new level4 node");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      try { conn.setAutoCommit(true); } catch(SQLException ee) {};
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}

       try { conn.setAutoCommit(true); } catch(SQLException e) {};
    }
  }

  /**
   * Inserts the head row on the caller's connection, then the tail rows and the alias-list
   * entries. When the head already exists, the call becomes an update through updCmLevel4.
   */
  private static SQLResult insCmLevel4(Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn)
  {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      String sys_alias = cm_level4_epon.sys_alias;
      if( cm_level4_epon.sys_alias.equals("N/A") )
        sys_alias = cm_level4_epon.level1_id + "." + cm_level4_epon.level2_id + "."
                    + cm_level4_epon.level3_id + "." + cm_level4_epon.level4_id;

      // The values follow the table's column order. Numbers are written in directly. The six
      // placeholders are, in order: ems_alias, sys_alias, type, version, location_info and
      // reserve_str.
      query.append("insert into cm_t_level4_head values(");
      query.append(cm_level4_epon.level1_id + "," + cm_level4_epon.level2_id + ",");
      query.append(cm_level4_epon.level3_id + "," + cm_level4_epon.level4_id + ",");
      query.append("?,?,?,");
      query.append(cm_level4_epon.admin_state + "," + cm_level4_epon.oper_state + ",");
      query.append("?," + cm_level4_epon.xcoord + ",");
      query.append(cm_level4_epon.ycoord + ",?,");
      query.append(cm_level4_epon.reserve_int + ",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level4_epon.ems_alias));
      stmt.setString(2, String.valueOf(sys_alias));
      stmt.setString(3, String.valueOf(cm_level4_epon.type));
      stmt.setString(4, String.valueOf(cm_level4_epon.version));
      stmt.setString(5, String.valueOf(cm_level4_epon.location_info));
      stmt.setString(6, String.valueOf(cm_level4_epon.reserve_str));

      stmt.executeUpdate();
      stmt.close();

      // The tail insert's result is passed on to the alias-list insert, and the last result is
      // returned.
      SQLR = insCmLevel4Tail(cm_level4_epon, SQLR, conn);

      SQLR = insCommonTAliasList(cm_level4_epon, SQLR, conn);

      return SQLR;
    } catch (SQLException e) {
      // 1062: duplicate key, the level4 node already exists
      if( e.getErrorCode() == 1062 )
        SQLR = updCmLevel4(cm_level4_epon, SQLR, conn);
      else {
        DbCommon.debugMsg("[error] register new level4 node");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        // Any other failure is rolled back here, on the caller's connection.
        DbCommon.rollback(conn);
      }
      return SQLR;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }
    }
  }

/**
 * Data access for EPON level4 nodes. A node is keyed by level1_id to level4_id and stored as a row
 * in cm_t_level4_head, a row in cm_t_level4_tail_epon, a per-login row in cm_t_coord and an alias
 * list entry. Result code 10000 means success.
 */
	private static SQLResult insCmLevel4Tail(
			Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			stmt = conn.createStatement();
			// There is no column list, so the values follow the table's column order: the four
			// ids, then equip_state, then port_num.
			query.append("insert into cm_t_level4_tail_epon values(");
			query.append(cm_level4_epon.level1_id	+","+ cm_level4_epon.level2_id	+",");
			query.append(cm_level4_epon.level3_id	+","+ cm_level4_epon.level4_id	+",");
			query.append(cm_level4_epon.equip_state +","+ cm_level4_epon.port_num 	+")");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null)	try { stmt.close(); } catch (Exception ee){ }
		}
	}

	/**
	 * Registers a level4 node in one transaction. The shared single connection is used when
	 * available and is never closed here. Only a pool connection is returned afterwards.
	 */
	public static SQLResult setCmLevel4(String login_id,
			Cm_Level4_Epon cm_level4_epon) {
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
			// With autocommit off, the head, tail, coordinate and alias writes are committed or
			// rolled back together.
			conn.setAutoCommit(false);

			SQLR = insCmLevel4(login_id, cm_level4_epon, SQLR, conn);

			if (SQLR.result == DbCommon.DB_SUCC) {
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			} else {
				DbCommon.rollback(conn);
			}
			// Autocommit is restored before the connection is released, because the single
			// connection is reused by other calls.
			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{ conn.setAutoCommit(true);} catch(SQLException ee){}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
			if (!single_conn && conn != null)	try {	DbCommon.close(conn);} catch (Exception e) {}
			try{ conn.setAutoCommit(true);} catch(SQLException ee){}
			
		}
	}

	/**
	 * Inserts the head row, then the tail, coordinate and alias rows, all on the caller's
	 * connection. Each helper returns the SQLResult it was given, so the last step's result is
	 * what setCmLevel4 checks before committing.
	 */
	private static SQLResult insCmLevel4(String login_id,
			Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			String sys_alias = cm_level4_epon.sys_alias;
			if(cm_level4_epon.sys_alias.equals("N/A"))
				sys_alias = cm_level4_epon.level1_id+"."+cm_level4_epon.level2_id+"."+cm_level4_epon.level3_id+"."+cm_level4_epon.level4_id;

			// There is no column list, so the values must follow the table's column order: the
			// four ids, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord,
			// ycoord, location_info, reserve_int, reserve_str.
			query.append("insert into cm_t_level4_head values(");
			query.append(cm_level4_epon.level1_id +"," + cm_level4_epon.level2_id +",");
			query.append(cm_level4_epon.level3_id +"," + cm_level4_epon.level4_id +",");
			query.append("?,?,?,");
			query.append(cm_level4_epon.admin_state+",");
			query.append(cm_level4_epon.oper_state+",?,");
			query.append(cm_level4_epon.xcoord +"," + cm_level4_epon.ycoord +",");
			query.append("?,");
			query.append(cm_level4_epon.reserve_int +",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level4_epon.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level4_epon.type);
			stmt.setString(4, cm_level4_epon.version);
			stmt.setString(5, cm_level4_epon.location_info);
			stmt.setString(6, cm_level4_epon.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			SQLR = insCmLevel4Tail(cm_level4_epon, SQLR, conn);
			SQLR = insCmCoord(login_id, cm_level4_epon.level1_id, cm_level4_epon.level2_id, cm_level4_epon.level3_id,
					cm_level4_epon.level4_id, cm_level4_epon.xcoord, cm_level4_epon.ycoord, SQLR, conn);
			SQLR = insCommonTAliasList(	cm_level4_epon, SQLR, conn);
			return SQLR;
		} catch (SQLException e) {
			// 1062 is the duplicate key error code
			if(e.getErrorCode() == 1062){
				// An existing node is updated in place on the same connection without a rollback,
				// so a repeated register acts as an update.
				SQLR = updCmLevel4(login_id, cm_level4_epon, SQLR, conn);
			}else
			{
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id,
			int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id,");
			query.append("level4_id, xcoord, ycoord ) values(?,");
			query.append(level1_id +"," + level2_id +",");
			query.append(level3_id +"," );
			query.append(level4_id +"," + xcoord +"," + ycoord +")");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * In this update, "N/A" strings and -1 numbers mean "leave unchanged". Unlike the login_id
	 * overload, this one writes xcoord and ycoord into the head row itself.
	 */
	private static SQLResult updCmLevel4(
			Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		ArrayList params = new ArrayList();
		try {
			int alias_flag = 0;

			String sql = "update cm_t_level4_head set ";
			query.append(sql);
			// Only a changed ems_alias sets alias_flag, which triggers the alias list update
			// below.
			if(!cm_level4_epon.ems_alias.equals("N/A")){alias_flag = 1;
				query.append("ems_alias =?,"); params.add(cm_level4_epon.ems_alias);}
			if(!cm_level4_epon.sys_alias.equals("N/A")){
				query.append("sys_alias =?,"); params.add(cm_level4_epon.sys_alias);}
			if(!cm_level4_epon.type.equals("N/A")){
				query.append("type =?,"); params.add(cm_level4_epon.type);}
			if(cm_level4_epon.admin_state != -1) 
				query.append("admin_state ="+ cm_level4_epon.admin_state + ",");
			if(cm_level4_epon.oper_state != -1)
				query.append("oper_state ="+ cm_level4_epon.oper_state + ",");
			if(!cm_level4_epon.version.equals("N/A")){
				query.append("version =?,"); params.add(cm_level4_epon.version);}
			if(cm_level4_epon.xcoord != -1)
				query.append("xcoord ="+ cm_level4_epon.xcoord + ",");
			if(cm_level4_epon.ycoord != -1)
				query.append("ycoord ="+ cm_level4_epon.ycoord + ",");
			if(!cm_level4_epon.location_info.equals("N/A")){
				query.append("location_info =?,"); params.add(cm_level4_epon.location_info);}
			if(cm_level4_epon.reserve_int != -1)
				query.append("reserve_int ="+ cm_level4_epon.reserve_int + ",");
			if(!cm_level4_epon.reserve_str.equals("N/A")){
				query.append("reserve_str =?,"); params.add(cm_level4_epon.reserve_str);}

			// The query grows only when at least one column was added. The trailing comma is then
			// dropped. If every field is a sentinel, the head update is skipped, but the tail
			// update still runs.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = " + cm_level4_epon.level1_id);
				query.append(" and level2_id =" + cm_level4_epon.level2_id);
				query.append(" and level3_id =" + cm_level4_epon.level3_id);
				query.append(" and level4_id =" + cm_level4_epon.level4_id);
	
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Placeholders are numbered in the order they were appended. Numeric columns are
				// inlined rather than bound, so params holds only the string values, in that same
				// order.
				for (int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, (String) params.get(i));
				stmt.executeUpdate();
				stmt.close();
			}
			SQLR = updCmLevel4Tail(cm_level4_epon, SQLR, conn);
			if(alias_flag == 1)
				SQLR = updCommonTAliasList(cm_level4_epon, SQLR, conn);			

			DbCommon.debugMsg("[success] update level4 information");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try { stmt.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Same sentinel rules as the other overload. Here coordinates are kept per login in cm_t_coord
	 * instead of in the head row.
	 */
	private static SQLResult updCmLevel4(String login_id,
			Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		ArrayList params = new ArrayList();
		try {
			int alias_flag = 0;

			String sql = "update cm_t_level4_head set ";
			query.append(sql);
			if(!cm_level4_epon.ems_alias.equals("N/A")){alias_flag = 1;
				query.append("ems_alias =?,"); params.add(cm_level4_epon.ems_alias);}
			if(!cm_level4_epon.sys_alias.equals("N/A")){
				query.append("sys_alias =?,"); params.add(cm_level4_epon.sys_alias);}
			if(!cm_level4_epon.type.equals("N/A")){
				query.append("type =?,"); params.add(cm_level4_epon.type);}
			if(cm_level4_epon.admin_state != -1) 
				query.append("admin_state ="+ cm_level4_epon.admin_state + ",");
			if(cm_level4_epon.oper_state != -1)
				query.append("oper_state ="+ cm_level4_epon.oper_state + ",");
			if(!cm_level4_epon.version.equals("N/A")){
				query.append("version =?,"); params.add(cm_level4_epon.version);}
			if(!cm_level4_epon.location_info.equals("N/A")){
				query.append("location_info =?,"); params.add(cm_level4_epon.location_info);}
			if(cm_level4_epon.reserve_int != -1)
				query.append("reserve_int ="+ cm_level4_epon.reserve_int + ",");
			if(!cm_level4_epon.reserve_str.equals("N/A")){
				query.append("reserve_str =?,"); params.add(cm_level4_epon.reserve_str);}

			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = " + cm_level4_epon.level1_id);
				query.append(" and level2_id =" + cm_level4_epon.level2_id);
				query.append(" and level3_id =" + cm_level4_epon.level3_id);
				query.append(" and level4_id =" + cm_level4_epon.level4_id);
	
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, (String) params.get(i));
				stmt.executeUpdate();
				stmt.close();
			}
			SQLR = updCmLevel4Tail(cm_level4_epon, SQLR, conn);
			if(alias_flag == 1)
				SQLR = updCommonTAliasList(cm_level4_epon, SQLR, conn);			

			// A coordinate row is written only when at least one coordinate is given. A count of 0
			// inserts it, a positive count updates it, and any other value leaves it untouched.
			if(cm_level4_epon.xcoord != -1 || cm_level4_epon.ycoord != -1){
				SQLR = getCountFromCoord(login_id, cm_level4_epon.level1_id, cm_level4_epon.level2_id, cm_level4_epon.level3_id,
						cm_level4_epon.level4_id, -1);
				if(SQLR.FRV_int == 0)
					SQLR = insCmCoord(login_id, cm_level4_epon.level1_id, cm_level4_epon.level2_id, cm_level4_epon.level3_id,
							cm_level4_epon.level4_id, cm_level4_epon.xcoord, cm_level4_epon.ycoord, SQLR, conn);
				else if(SQLR.FRV_int > 0)
					SQLR = updCmCoord(login_id, cm_level4_epon.level1_id, cm_level4_epon.level2_id, cm_level4_epon.level3_id,
							cm_level4_epon.level4_id, cm_level4_epon.xcoord, cm_level4_epon.ycoord, SQLR, conn);				
			}

			DbCommon.debugMsg("[success] update level4 information");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try { stmt.close();} catch (Exception e) {}
		}
	}
	
	/**
	 * Updates only the EPON-specific columns. When both equip_state and port_num are -1, no
	 * statement is executed, yet the result is still 10000.
	 */
	private static SQLResult updCmLevel4Tail(
			Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			stmt = conn.createStatement();

			String sql = "update cm_t_level4_tail_epon set ";
			query.append(sql);
			if(cm_level4_epon.equip_state != -1)
				query.append("equip_state ="+ cm_level4_epon.equip_state + ",");
			if(cm_level4_epon.port_num != -1)
				query.append("port_num ="+ cm_level4_epon.port_num + ",");

			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = " + cm_level4_epon.level1_id);
				query.append(" and level2_id =" + cm_level4_epon.level2_id);
				query.append(" and level3_id =" + cm_level4_epon.level3_id);
				query.append(" and level4_id =" + cm_level4_epon.level4_id);
	
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try { stmt.close(); } catch (Exception e) {}
		}
	}	
	/**
	 * Callers must pass at least one coordinate other than -1. Otherwise the character removed
	 * below is the space after "set", and the statement becomes "set where ...".
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id,
			int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query.append("update cm_t_coord set ");
			if(xcoord != -1)
				query.append("xcoord ="+ xcoord + ",");
			if(ycoord != -1)
				query.append("ycoord ="+ ycoord + ",");

			query.deleteCharAt(query.length() - 1);
			query.append(" where login_id=? and level1_id="+ level1_id);
			query.append(" and level2_id="+ level2_id+ " and level3_id="+ level3_id);
			// Only rows with level5_id -1 are matched, so this targets the level4 node's own
			// coordinate row for this login.
			query.append(" and level4_id="+ level4_id+ " and level5_id=-1");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try { stmt.close(); } catch (Exception e) {}
		}
	}
	/**
	 * Reads one node from the cm_v_level4_epon view. A result of 10002 means no matching row.
	 */
	public static SQLResult getCmLevel4(int level1_id, int level2_id,
			int level3_id, int level4_id) {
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
		// The passed ids are logged only when database tracing is set to 1.
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}
		try {
			stmt = conn.createStatement();
			query.append("select * from cm_v_level4_epon where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == DbCommon.DB_NODATA)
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
				} catch (Exception e) {
				}
			if (!single_conn && conn != null)
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
		}
	}

/**
 * Static reads and writes for level4 and level5 nodes. Each method uses the shared
 * SingleConnection when one exists and otherwise borrows a pooled connection, which it hands back
 * before returning.
 */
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
			if (SQLR.result == DbCommon.DB_NODATA)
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
				SQLR.result = DbCommon.DB_NODATA;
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
						.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] + " and level3_id=" + level_id[2] + " and level4_id not in (select level4_id from cm_v_level4AndCoord_epon ");
				query2.append("where level1_id=" + level_id[0]
						+ " and level2_id=" + level_id[1]);
				query2.append(" and level3_id=" + level_id[2]
						+ " and login_id=?)");

				// Both placeholders take the login: the first is the selected login_id value, the
				// second is the login_id filter in the subquery.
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
			if (SQLR.result == DbCommon.DB_NODATA)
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
			if (SQLR.result == DbCommon.DB_NODATA)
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
			if (SQLR.result == DbCommon.DB_NODATA)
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
			if (SQLR.result == DbCommon.DB_SUCC)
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
			if (SQLR.result == DbCommon.DB_SUCC) {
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

			SQLR.result = DbCommon.DB_SUCC;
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

/**
 * Data access for level5 EPON nodes. The private writers take the caller's connection, while the
 * public readers get their own connection.
 */
    /**
     * Inserts the tail row, made of the five level ids only. On success result is 10000; on
     * SQLException the caller's connection is rolled back, and the connection is never closed
     * here.
     */
    private static SQLResult insCmLevel5Tail(Cm_Level5_Epon cm_level5_epon,SQLResult SQLR,Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();

	try {
	    stmt=conn.createStatement();
	    query.append("insert into cm_t_level5_tail_epon values(");
	    query.append(cm_level5_epon.level1_id+",");
	    query.append(cm_level5_epon.level2_id+",");	    
	    query.append(cm_level5_epon.level3_id+",");
	    query.append(cm_level5_epon.level4_id+",");
	    query.append(cm_level5_epon.level5_id+")");
	    DbCommon.debugMsg(query);	
	    stmt.executeUpdate(query.toString());
	    stmt.close();
	    DbCommon.debugMsg("[success] register new level5");
	    SQLR.result=DbCommon.DB_SUCC;

	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] register new level5");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    // The rollback covers everything the caller has done on this connection, not only this
	    // insert.
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }
    
    /**
     * Updates only the head columns whose value is not the "N/A" or -1 marker. String fields must
     * be non-null, because equals is called on each of them.
     */
    private static SQLResult updCmLevel5(Cm_Level5_Epon cm_level5_epon,SQLResult SQLR,
	    Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();
	int alias_flag = 0;

	try {
	    stmt=conn.createStatement();
	    String sql="update cm_t_level5_head set ";
	    query.append(sql);
	    
	    // "N/A" and -1 mark fields that are left unchanged
	    if (!cm_level5_epon.ems_alias.equals("N/A")) {
		// Only a changed ems_alias triggers the alias list update after the head row is written.
		alias_flag = 1;
		// Doubling single quotes keeps the value inside the SQL literal, for example a'b is
		// written as 'a''b'.
		query.append("ems_alias ='"+cm_level5_epon.ems_alias.replace("'","''")+"',");	
	    }
	    if (!cm_level5_epon.sys_alias.equals("N/A")) {
		query.append("sys_alias ='"+cm_level5_epon.sys_alias.replace("'","''")+"',");	
	    }    
	    if (!cm_level5_epon.type.equals("N/A")) {
		query.append("type ='"+cm_level5_epon.type.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.admin_state!=-1) {
		query.append("admin_state ="+cm_level5_epon.admin_state+",");	
	    }
	    if (cm_level5_epon.oper_state!=-1) {
		query.append("oper_state ="+cm_level5_epon.oper_state+",");
	    }
	    if (!cm_level5_epon.version.equals("N/A")) {
		query.append("version ='"+cm_level5_epon.version.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.xcoord!=-1) {
		query.append("xcoord ="+cm_level5_epon.xcoord+",");	
	    }
	    if (cm_level5_epon.ycoord!=-1) {
		query.append("ycoord ="+cm_level5_epon.ycoord+",");	
	    }
	    if (!cm_level5_epon.location_info.equals("N/A")) {
		query.append("location_info ='"+cm_level5_epon.location_info.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.reserve_int!=-1) {
		query.append("reserve_int ="+cm_level5_epon.reserve_int+",");	
	    }
	    if (!cm_level5_epon.reserve_str.equals("N/A")) {
		query.append("reserve_str ='"+cm_level5_epon.reserve_str.replace("'","''")+"',");	
	    }
	    // If every field is a marker, no update is issued and result is still set to 10000. If
	    // only admin_state is 2, the query is "update cm_t_level5_head set admin_state =2 where
	    // level1_id = ...".
	    if (query.length() > sql.length()) {
		// Drops the trailing comma left by the last appended column.
		query.deleteCharAt(query.length()-1);
		query.append(" where level1_id = "+cm_level5_epon.level1_id);
		query.append(" and level2_id ="+cm_level5_epon.level2_id);
		query.append(" and level3_id ="+cm_level5_epon.level3_id);
		query.append(" and level4_id ="+cm_level5_epon.level4_id);
		query.append(" and level5_id ="+cm_level5_epon.level5_id);
		DbCommon.debugMsg(query);	
		stmt.executeUpdate(query.toString());		
	    }

	    
	    stmt.close();
	    if (alias_flag == 1) SQLR = updCommonTAliasList(cm_level5_epon, SQLR, conn);
	    
	    SQLR.result=DbCommon.DB_SUCC;
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] update level5 node");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }
    
    /**
     * Same as the overload above, except xcoord and ycoord are not written to the head row. They
     * go to cm_t_coord under login_id.
     */
    private static SQLResult updCmLevel5(String login_id,Cm_Level5_Epon cm_level5_epon,
	    SQLResult SQLR,Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();
	int alias_flag = 0;

	try {
	    stmt=conn.createStatement();
	    String sql="update cm_t_level5_head set ";
	    query.append(sql);
	    
	    // "N/A" and -1 mark fields that are left unchanged
	    if (!cm_level5_epon.ems_alias.equals("N/A")) {
		alias_flag = 1;
		query.append("ems_alias ='"+cm_level5_epon.ems_alias.replace("'","''")+"',");	
	    }
	    if (!cm_level5_epon.sys_alias.equals("N/A")) {
		query.append("sys_alias ='"+cm_level5_epon.sys_alias.replace("'","''")+"',");	
	    }    
	    if (!cm_level5_epon.type.equals("N/A")) {
		query.append("type ='"+cm_level5_epon.type.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.admin_state!=-1) {
		query.append("admin_state ="+cm_level5_epon.admin_state+",");	
	    }
	    if (cm_level5_epon.oper_state!=-1) {
		query.append("oper_state ="+cm_level5_epon.oper_state+",");
	    }
	    if (!cm_level5_epon.version.equals("N/A")) {
		query.append("version ='"+cm_level5_epon.version.replace("'","''")+"',");	
	    }
	    if (!cm_level5_epon.location_info.equals("N/A")) {
		query.append("location_info ='"+cm_level5_epon.location_info.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.reserve_int!=-1) {
		query.append("reserve_int ="+cm_level5_epon.reserve_int+",");	
	    }
	    if (!cm_level5_epon.reserve_str.equals("N/A")) {
		query.append("reserve_str ='"+cm_level5_epon.reserve_str.replace("'","''")+"',");	
	    }
	    if (query.length() > sql.length()) {
		query.deleteCharAt(query.length()-1);
		query.append(" where level1_id = "+cm_level5_epon.level1_id);
		query.append(" and level2_id ="+cm_level5_epon.level2_id);
		query.append(" and level3_id ="+cm_level5_epon.level3_id);
		query.append(" and level4_id ="+cm_level5_epon.level4_id);
		query.append(" and level5_id ="+cm_level5_epon.level5_id);
		DbCommon.debugMsg(query);	
		stmt.executeUpdate(query.toString());		
	    }

	    
	    stmt.close();	    
	    if (alias_flag == 1) SQLR = updCommonTAliasList(cm_level5_epon, SQLR, conn);
	       
	    // coordinates are kept per login in cm_t_coord
	    if ((cm_level5_epon.xcoord!=-1)||(cm_level5_epon.ycoord!=-1)){
		// SQLR is replaced by the count result here. A count of 0 inserts a coordinate row and a
		// positive count updates it. Any other value writes neither.
		SQLR=getCountFromCoord(login_id,cm_level5_epon.level1_id,cm_level5_epon.level2_id,
			cm_level5_epon.level3_id,cm_level5_epon.level4_id,cm_level5_epon.level5_id);
		if (SQLR.FRV_int==0) {
		    SQLR=insCmCoord(login_id,cm_level5_epon.level1_id,cm_level5_epon.level2_id,
			    cm_level5_epon.level3_id,cm_level5_epon.level4_id,
			    cm_level5_epon.level5_id,cm_level5_epon.xcoord,
			    cm_level5_epon.ycoord,SQLR,conn);
		} else if (SQLR.FRV_int>0) {
		    SQLR=updCmCoord(login_id,cm_level5_epon.level1_id,cm_level5_epon.level2_id,
			    cm_level5_epon.level3_id,cm_level5_epon.level4_id,
			    cm_level5_epon.level5_id,cm_level5_epon.xcoord,
			    cm_level5_epon.ycoord,SQLR,conn);
		}
	    }
	    SQLR.result=DbCommon.DB_SUCC;
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] update level5 node");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }    
    
    /**
     * At least one of xcoord and ycoord must be other than -1. With both -1 the set clause is
     * empty. The caller above only calls this under that condition.
     */
    private static SQLResult updCmCoord(String login_id,int level1_id,int level2_id,
	    int level3_id,int level4_id,int level5_id,int xcoord,int ycoord,
	    SQLResult SQLR,Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();

	try {
	    stmt=conn.createStatement();
	    query.append("update cm_t_coord set ");
	    	  
	    if (xcoord!=-1) {
		query.append("xcoord ="+xcoord+",");	
	    }

	    if (ycoord!=-1) {
		query.append("ycoord ="+ycoord+",");	
	    }
	    
	    query.deleteCharAt(query.length()-1);
	    // String.valueOf turns a null login_id into the text "null".
	    query.append(" where login_id='"+escapeSqlQuotes(String.valueOf(login_id))+"' and level1_id="+level1_id);
	    query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
	    query.append(" and level4_id="+level4_id+" and level5_id="+level5_id);			

	    DbCommon.debugMsg(query);	
	    stmt.executeUpdate(query.toString());
	    stmt.close();
	    SQLR.result=DbCommon.DB_SUCC;
	} catch (SQLException e) {
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }
   
    /**
     * Returns the single level5 row through SQLR. Result 10002 means no row matched.
     */
    public static SQLResult getCmLevel5(int level1_id,int level2_id,int level3_id,
	    int level4_id,int level5_id) {
	SQLResult SQLR=new SQLResult();
	Statement stmt=null;
	ResultSet rset=null;
	StringBuffer query=new StringBuffer();
	Connection conn=null;
	boolean single_conn=true;

	// A shared single connection is used when present. Only a connection taken from the pool is
	// closed by this method.
	conn=SingleConnection.getConnection();
	if (conn==null) {
	    conn=ConnectionPool.getConnection();
	    single_conn=false;
	}
	
	if (DbCommon._DB_TRACE_==1) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getCmLevel5()");
	    DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
	    DbCommon.printMsg("      passed level2_id --> "+level2_id);
	    DbCommon.printMsg("      passed level3_id --> "+level3_id);
	    DbCommon.printMsg("      passed level4_id --> "+level4_id);
	    DbCommon.printMsg("      passed level5_id --> "+level5_id);
	    DbCommon.printMsg("**************************************");
	}
	try {
	    stmt=conn.createStatement();
	    query.append("select * from cm_v_level5_epon where");
	    query.append(" level1_id="+level1_id);
	    query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
	    query.append(" and level4_id="+level4_id+" and level5_id="+level5_id);    
	    DbCommon.debugMsg(query);

	    rset=stmt.executeQuery(query.toString());
	    SQLR=DbCommon.setHashtable(rset,SQLR);
	    
	    rset.close();	    
	    stmt.close();
	    if (!single_conn) DbCommon.close(conn);
	    
	    if (SQLR.result==DbCommon.DB_NODATA) {
		DbCommon.debugMsg("[success] no cm_level5 found");
	    } else {
		DbCommon.debugMsg("[success] get cm_level5 info");
	    }
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level5 node info.");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (!single_conn) DbCommon.close(conn);
	    
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	    if (!single_conn) {
		if (conn != null) {
		    try { DbCommon.close(conn);} catch (Exception ignored) {}
		}
	    }
	}
	return SQLR;
    }
    
    /**
     * level_id must have at least four elements, in order level1 to level4. Rows come back sorted
     * by the full id path.
     */
    public static SQLResult getAllCmLevel5(int []level_id) {
	SQLResult SQLR=new SQLResult();
	Statement stmt=null;
	ResultSet rset=null;
	StringBuffer query=new StringBuffer();	
	Connection conn=null;
	boolean single_conn=true;

	conn=SingleConnection.getConnection();
	if (conn==null) {
	    conn=ConnectionPool.getConnection();
	    single_conn=false;
	}
	
	if (DbCommon._DB_TRACE_==1) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getAllCmLevel5()");
	    DbCommon.printMsg(">>>   passed level1_id --> "+level_id[0]);
	    DbCommon.printMsg("      passed level2_id --> "+level_id[1]);
	    DbCommon.printMsg("      passed level3_id --> "+level_id[2]);
	    DbCommon.printMsg("      passed level4_id --> "+level_id[3]);
	    DbCommon.printMsg("**************************************");
	}
	try {
	    stmt=conn.createStatement();
	    query.append("select * from cm_v_level5_epon where");
	    query.append(" level1_id="+level_id[0]);
	    query.append(" and level2_id="+level_id[1]);
	    query.append(" and level3_id="+level_id[2]);
	    // A level4 id of -1 widens the query to every level4 under the given level3.
	    if(level_id[3]!=-1) query.append(" and level4_id="+level_id[3]);
	    
	    query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
	    
	    DbCommon.debugMsg(query);	    

	    rset=stmt.executeQuery(query.toString());
	    SQLR=DbCommon.setHashtable(rset,SQLR);
	    
	    rset.close();
	    stmt.close();
	    if (!single_conn) DbCommon.close(conn);
	    
	    if (SQLR.result==DbCommon.DB_NODATA) {
		DbCommon.debugMsg("[success] no cm_level5 found");
	    } else {
		DbCommon.debugMsg("[success] get cm_level5 info");
	    }
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level5 node info.");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (!single_conn) DbCommon.close(conn);
	    
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	    if (!single_conn) {
		if (conn != null) {
		    try { DbCommon.close(conn);} catch (Exception ignored) {}
		}
	    }
	}
	return SQLR;
    }
    
    /**
     * Returns the level5 nodes under one level4 together with this login's coordinates.
     * level_id[3] is always applied, so -1 is not a wildcard here.
     */
    public static SQLResult getAllCmLevel5(String login_id, int []level_id) {
	SQLResult SQLR=new SQLResult();
	Statement stmt=null;
	ResultSet rset=null;
	StringBuffer query=new StringBuffer();
	StringBuffer query2=new StringBuffer();
	Connection conn=null;
	boolean single_conn=true;

	conn=SingleConnection.getConnection();
	if (conn==null) {
	    conn=ConnectionPool.getConnection();
	    single_conn=false;
	}
	
	if (DbCommon._DB_TRACE_==1) {
	    DbCommon.printMsg("************************************");
	    DbCommon.traceMsg(" getAllCmLevel5()");
	    DbCommon.printMsg(">>> passed login_id  --> "+login_id);
	    DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
	    DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
	    DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
	    DbCommon.printMsg("    passed level4_id --> "+level_id[3]);
	    DbCommon.printMsg("************************************");
	}
	// Escaped once, because the login id is put inside quoted literals in three statements.
	String safe_login_id=escapeSqlQuotes(String.valueOf(login_id));
	try {
	    stmt=conn.createStatement();
	    
	    query2.append("select count(*) count from cm_t_level5_head where ");
	    query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	    // The alias "count" lets the value be read by name below.
	    query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	    rset=stmt.executeQuery(query2.toString());	    
	    int cm_count=0;
	    if (rset.next()) cm_count=rset.getInt("count");
	    
	    // With no head rows, the method returns 10002 before writing anything. The finally block
	    // still closes the statement and any pooled connection.
	    if (cm_count==0) {
		SQLR.result=DbCommon.DB_NODATA;
		DbCommon.debugMsg("[no data] no cm_level5 found");
		return SQLR;
	    }
	    
	    query2.setLength(0);
	    query2.append("select count(*) count from cm_v_level5AndCoord_epon ");
	    query2.append("where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	    query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	    query2.append(" and login_id='"+safe_login_id+"'");	    
	    // Running the statement again closes the previous ResultSet, as JDBC requires for a
	    // Statement.
	    rset=stmt.executeQuery(query2.toString());
	    int db_count=0;
	    if (rset.next()) db_count=rset.getInt("count");
	    
	    // add coordinate rows for level5 nodes that have none for this login yet
	    if (cm_count!=db_count) {	
		query2.setLength(0);
		
		// The selected values follow the column list: the login id, the four ids from the
		// arguments, then level5_id from the head table.
		query2.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id, level4_id, level5_id) select '"+safe_login_id+"',"+level_id[0]);
		query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
		query2.append(" from cm_t_level5_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]+" and level3_id="+level_id[2]+" and level4_id="+level_id[3]+" and level5_id not in (");
		query2.append("select level5_id from cm_v_level5AndCoord_epon");
		query2.append(" where level1_id="+level_id[0]+" and level2_id=");
		query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
		query2.append(level_id[3]+" and login_id='"+safe_login_id+"')");
		
		stmt.executeUpdate(query2.toString());
	    }
	    
	    // Reads through the coordinate view filtered by login, so the rows added above are
	    // included. Rows are ordered by level5_id.
	    query.append("select a.* from ");	    
	    query.append("( select * from cm_v_level5AndCoord_epon where");
	    query.append(" level1_id="+level_id[0]);
	    query.append(" and level2_id="+level_id[1]);
	    query.append(" and level3_id="+level_id[2]);
	    query.append(" and level4_id="+level_id[3]);
	    query.append(" and login_id='"+safe_login_id+"') a");    
	    query.append(" order by level5_id");
	    
	    DbCommon.debugMsg(query);	    

	    rset=stmt.executeQuery(query.toString());
	    SQLR=DbCommon.setHashtable(rset,SQLR);
	    
	    rset.close();	    
	    stmt.close();	    
	    if (!single_conn) DbCommon.close(conn);

	    if (SQLR.result==DbCommon.DB_NODATA) {
		DbCommon.debugMsg("[success] no cm_level5 found");
	    } else {
		DbCommon.debugMsg("[success] get cm_level5 info");
	    }
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level5 node info.");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (!single_conn) DbCommon.close(conn);
	    
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	    if (!single_conn) {
		if (conn != null) {
		    try { DbCommon.close(conn);} catch (Exception ignored) {}
		}
	    }
	}
	return SQLR;
    }

	//Feature ---> get all cm_level5_epon nodes info.
    public static SQLResult getAllCmLevel5()
    {
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        // The single connection is preferred, and a pooled one is taken only when none is
        // available. Only a pooled connection (single_conn false) is closed by this method.
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		// Tracing prints only when _DB_TRACE_ is 1.
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}

        try {
            
            stmt = conn.createStatement();

            query.append("select * from cm_v_level5_epon order by ");
            query.append("level1_id,level2_id,level3_id,level4_id,level5_id");
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			// 10002 is treated as "no rows found" and still logged as success.
			if(SQLR.result == DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");
			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }

	
	//Feature --> get all cm_level5_epon node info registered by user.
	//parameter --> login_id
    public static SQLResult getAllCmLevel5(String login_id)
    {
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(" >>> passed login_id --> " + login_id);
			DbCommon.printMsg("************************************");
		}

        try {
            stmt = conn.createStatement();

            //find if this user has ever registered level5 node.
			//if not, we register this user as new user.
			query2.append("select count(*) count from cm_v_level5AndCoord_epon ");
			query2.append("where login_id=?");
			pstmt = conn.prepareStatement(query2.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			int db_count = 0;
			if (rset.next()) {
				db_count = rset.getInt("count");
			}
			
			// A login_id with no rows in the view is seeded with one cm_t_coord row per level5
			// node in cm_t_level5_head. This lets the query below return every node for that user.
			// A user whose rows were all removed is seeded again.
			if (db_count == 0) {
				query2.delete(0, query2.length());
				query2.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id, level4_id, level5_id) select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
				pstmt.close();
				pstmt = conn.prepareStatement(query2.toString());
				pstmt.setString(1, login_id);
				pstmt.executeUpdate();

			}
			pstmt.close();

            query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_epon");
			query.append(" where login_id=?) a");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
            DbCommon.debugMsg(query);
            
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, login_id);
            rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
			pstmt.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			if(SQLR.result == DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");
			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (pstmt != null) {
				try { pstmt.close(); } catch (Exception e) {}
			}

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }

	
	//Feature ---> set(registration or update) a new level6 node info.
	//parameter ---> cm_level6_epon class
	public static SQLResult setCmLevel6(Cm_Level6_Epon cm_level6_epon)
	{
		//guarantee the result of user call
        SQLResult SQLR  = new SQLResult();

        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

        try
        {
            stmt = conn.createStatement();

			// The level6 head, tail and alias list writes share one transaction on this
			// connection. They are committed only when the helpers end with result 10000 and are
			// rolled back otherwise. Autocommit is turned back on afterwards because a single
			// connection is not closed here and would otherwise stay in manual-commit mode.
			conn.setAutoCommit(false);
            SQLR = insCmLevel6(cm_level6_epon,SQLR,conn);
			if (SQLR.result == DbCommon.DB_SUCC) DbCommon.commit(conn);
			else DbCommon.rollback(conn);
			conn.setAutoCommit(true);
			
			if (single_conn == false) DbCommon.close(conn);
        
			return SQLR;
        }
        catch(SQLException e)
		{
			DbCommon.debugMsg("[error] register new level6");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			// Autocommit is restored on failure too, so the connection is not left in
			// manual-commit mode.
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}

			if (single_conn == false) DbCommon.close(conn);
			
			return SQLR;
        }
		finally
		{
            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
            
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
   	}


	//runs inside the caller's transaction
    private static SQLResult insCmLevel6(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
    {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {

			//filling system alias if it is not set
			String sys_alias = cm_level6_epon.sys_alias;
			// "N/A" marks an unset text field, so sys_alias must not be null. The default alias is
			// the dotted path of the six ids; for example ids 1,2,3,4,5,7 give "1.2.3.4.5.7".
			if (cm_level6_epon.sys_alias.equals("N/A")) {
				sys_alias = (new StringBuffer(cm_level6_epon.level1_id+"."+cm_level6_epon.level2_id+".")).append(cm_level6_epon.level3_id+".").append(cm_level6_epon.level4_id+".").append(cm_level6_epon.level5_id+".").append(cm_level6_epon.level6_id).toString();
			}
			
            // No column list is given, so the value order must match the column order of
            // cm_t_level6_head: six ids, ems_alias, sys_alias, type, admin_state, oper_state,
            // version, xcoord, ycoord, location_info, reserve_int, reserve_str. Int fields are
            // written into the text, and the six string fields go through the placeholders bound
            // below.
            query.append("insert into cm_t_level6_head values(");
            query.append(cm_level6_epon.level1_id+","+cm_level6_epon.level2_id+",");
			query.append(cm_level6_epon.level3_id+","+cm_level6_epon.level4_id+",");
            query.append(cm_level6_epon.level5_id+","+cm_level6_epon.level6_id+",");
            query.append("?,?,");
            query.append("?,"+ cm_level6_epon.admin_state +",");
			query.append(cm_level6_epon.oper_state +",");
            query.append("?,"+cm_level6_epon.xcoord+",");
			query.append(cm_level6_epon.ycoord+",?,");
            query.append(cm_level6_epon.reserve_int+",");
            query.append("?)");


            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level6_epon.ems_alias);
            stmt.setString(2, sys_alias);
            stmt.setString(3, cm_level6_epon.type);
            stmt.setString(4, cm_level6_epon.version);
            stmt.setString(5, cm_level6_epon.location_info);
            stmt.setString(6, cm_level6_epon.reserve_str);
            stmt.executeUpdate();
            stmt.close();

			// The tail and alias rows are inserted only after the head insert succeeded. A
			// duplicate head skips both and goes to the update path. The returned result is the
			// one from the alias list insert.
			SQLR = insCmLevel6Tail(cm_level6_epon,SQLR,conn);
			SQLR = insCommonTAliasList(cm_level6_epon,SQLR,conn);

			return SQLR;
        }
        catch(SQLException e)
		{
			//duplicate key: the node exists already, so update it instead
			if (e.getErrorCode() == 1062)
				SQLR = updCmLevel6(cm_level6_epon,SQLR,conn);
			else {
				DbCommon.debugMsg("[error] register new level6");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);

				DbCommon.rollback(conn);
			}
			return SQLR;
        }
		finally
		{
            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}
		}
    }


	/**
	 * Writes the tail row keyed by the same six ids as the head row and sets result 10000 on
	 * success. On failure it rolls back the caller's transaction.
	 */
	private static SQLResult insCmLevel6Tail(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
	{
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
			query.append("insert into cm_t_level6_tail_epon values(");
            query.append(cm_level6_epon.level1_id+","+cm_level6_epon.level2_id+",");
			query.append(cm_level6_epon.level3_id+","+cm_level6_epon.level4_id+",");
			query.append(cm_level6_epon.level5_id+","+cm_level6_epon.level6_id+",");
            query.append("?)");

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level6_epon.mac_addr);
            stmt.executeUpdate();
            stmt.close();

            DbCommon.debugMsg("[success] register new level6");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
        }
        catch(SQLException e)
		{
			DbCommon.debugMsg("[error] register new level6");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

			return SQLR;
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}
		}
	}


	/**
	 * Updates only the fields the caller set. A string field equal to "N/A" or an int field equal
	 * to -1 is left as stored, so none of the checked string fields may be null. On this path an
	 * "N/A" sys_alias keeps the stored alias rather than the dotted default used on insert.
	 */
	private static SQLResult updCmLevel6(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();

		try {
			//common_t_alias_list update check flag
			int alias_flag = 0;

			String sql = "update cm_t_level6_head set ";
			query.append(sql);

			// Each placeholder and its value in params are appended in the same branch, so the
			// i-th "?" always binds params.get(i). Keep them paired when adding a field, and keep
			// int fields inline.
			if (!cm_level6_epon.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level6_epon.ems_alias);
			}

			if (!cm_level6_epon.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level6_epon.sys_alias);
			}

			if (!cm_level6_epon.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level6_epon.type);
			}

			if (cm_level6_epon.admin_state != -1) {
				query.append("admin_state ="+ cm_level6_epon.admin_state+",");
			}

			if (cm_level6_epon.oper_state != -1) {
				query.append("oper_state ="+ cm_level6_epon.oper_state+",");
			}

			if (!cm_level6_epon.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level6_epon.version);
			}

			if (cm_level6_epon.xcoord != -1) {
				query.append("xcoord ="+ cm_level6_epon.xcoord+",");
			}

			if (cm_level6_epon.ycoord != -1) {
				query.append("ycoord ="+ cm_level6_epon.ycoord+",");
			}

			if (!cm_level6_epon.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level6_epon.location_info);
			}

			if (cm_level6_epon.reserve_int != -1) {
				query.append("reserve_int ="+ cm_level6_epon.reserve_int+",");
			}

			if (!cm_level6_epon.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level6_epon.reserve_str);
			}

			// With no field set, the query is still just the "set " prefix. The head update is
			// then skipped, but the tail and alias steps still run.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1); //remove last comma.
				query.append(" where level1_id = "+cm_level6_epon.level1_id);
				query.append(" and level2_id ="+cm_level6_epon.level2_id);
				query.append(" and level3_id ="+cm_level6_epon.level3_id);
				query.append(" and level4_id ="+cm_level6_epon.level4_id);
				query.append(" and level5_id ="+cm_level6_epon.level5_id);
				query.append(" and level6_id ="+cm_level6_epon.level6_id);

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}

			SQLR = updCmLevel6Tail(cm_level6_epon,SQLR,conn);
			// The alias list is updated only when ems_alias was given; a sys_alias change alone
			// does not trigger it.
			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level6_epon,SQLR,conn);
			}

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] update level6 info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

			return SQLR;
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}
		}
	}


	private static SQLResult updCmLevel6Tail(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            String sql = "update cm_t_level6_tail_epon set ";
            query.append(sql);

            // mac_addr is the only updatable tail field, so the single placeholder exists only
            // when this branch adds it. The binding below sits inside the same length check.
            if (!cm_level6_epon.mac_addr.equals("N/A")) {
                query.append("mac_addr =?,");
            }

            if (query.length() > sql.length()) {
                query.deleteCharAt(query.length()-1); //remove last comma.
                query.append(" where level1_id = "+cm_level6_epon.level1_id);
                query.append(" and level2_id ="+cm_level6_epon.level2_id);
                query.append(" and level3_id ="+cm_level6_epon.level3_id);
                query.append(" and level4_id ="+cm_level6_epon.level4_id);
                query.append(" and level5_id ="+cm_level6_epon.level5_id);
				query.append(" and level6_id ="+cm_level6_epon.level6_id);

                DbCommon.debugMsg(query);
                stmt = conn.prepareStatement(query.toString());
                stmt.setString(1, cm_level6_epon.mac_addr);
                stmt.executeUpdate();
                stmt.close();
            }

            DbCommon.debugMsg("[success] update level6 info");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] update level6 info");
            SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null) {
                try { stmt.close(); } catch (Exception e) {}
            }
        }
	}


	//Feature ---> get level6 node info.
	//parameters --> level1_id,level2_id,level3_id,level4_id,level5_id,level6_id int type
	public static SQLResult getCmLevel6(int level1_id,int level2_id,int level3_id,int level4_id,int level5_id,int level6_id)
	{
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg("  getCmLevel6()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("**************************************");
		}

        try {
			stmt = conn.createStatement();

			//get level6 node info.
			query.append("select * from cm_v_level6_epon where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" +level3_id);
			query.append(" and level4_id=" +level4_id);
			query.append(" and level5_id=" +level5_id);
			query.append(" and level6_id=" +level6_id);

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			//set data into SQLR class variable
			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			if(SQLR.result == DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no cm_level6 info found");
			else
				DbCommon.debugMsg("[success] get cm_level6 info");

			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level6 node info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }


	//Feature ---> get every level6 nodes under level5_id
	//parameter ---> level_id
    public static SQLResult getAllCmLevel6(int[] level_id)
    {
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel6()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
			DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
			DbCommon.printMsg("**************************************");
		}

		try {
            stmt = conn.createStatement();
			
            query.append("select a.* from ");
			query.append("(select * from cm_v_level6_epon where");
            query.append(" level1_id=" + level_id[0]);
            query.append(" and level2_id=" + level_id[1]);
            query.append(" and level3_id=" +level_id[2]);

			// level_id needs at least five entries. Entries 0 to 2 always filter, and -1 in entry
			// 3 or 4 drops that filter; for example {1,2,3,-1,-1} returns every level6 node under
			// 1.2.3. Rows are sorted by level6_id only, so with a wildcard the rows of different
			// parents interleave.
			if (level_id[3] != -1) {
				query.append(" and level4_id=" +level_id[3]);
			}
			if (level_id[4] != -1) {
				query.append(" and level5_id=" +level_id[4]);
			}

			query.append(") a order by level6_id");
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			if(SQLR.result == DbCommon.DB_NODATA)
				DbCommon.debugMsg("[success] no cm_level6 info found");
			else
				DbCommon.debugMsg("[success] get cm_level6 info");

			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level6 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }

    /**
     * Reads every row of cm_v_level6_epon, ordered by the six level ids so rows of the same parent
     * come out together.
     */
    public static SQLResult getAllCmLevel6() {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	// The single shared connection is tried first. Only a connection taken from the pool is closed
	// here; the single connection stays open for later callers.
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("*************************");
	    DbCommon.traceMsg(" getAllCmLevel6()");
	    DbCommon.printMsg("*************************");
	}

	try {
	    stmt = conn.createStatement();

	    query.append("select a.* from ");
	    query.append("(select * from cm_v_level6_epon) a");
	    query.append(" order by level1_id,level2_id,level3_id,");
	    query.append(" level4_id,level5_id,level6_id");
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    // setHashtable replaces SQLR, so the result code and rows come from it. A result of 10002
	    // is logged as no rows found.
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == DbCommon.DB_NODATA )
		DbCommon.debugMsg("[success] no cm_level6 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level6 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level6 node info");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getAllCmLevel6()

    /**
     * Inserts one level7 record in a single transaction. If it already exists, the existing row is
     * updated instead. Only a final result of 10000 is committed; any other result is rolled back.
     */
    public static SQLResult setCmLevel7(Cm_Level7_Epon cm_level7_epon) {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	try {
	    stmt = conn.createStatement();
	    // Manual commit keeps the head insert, tail insert and alias list insert (or the update)
	    // together, so they commit or roll back as one.
	    conn.setAutoCommit(false);

	    SQLR = insCmLevel7(cm_level7_epon, SQLR, conn);

	    if ( SQLR.result == DbCommon.DB_SUCC )
		DbCommon.commit(conn);
	    else
		DbCommon.rollback(conn);

	    // The single connection is not closed here, so auto-commit must be switched back on or the
	    // next caller would keep running inside this transaction.
	    conn.setAutoCommit(true);

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] register new level7");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);

	    try { conn.setAutoCommit(true); }catch ( SQLException ee ) {}

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	    try { conn.setAutoCommit(true); } catch (SQLException e) {}
	}

    } // end of setCmLevel7()

    /**
     * Inserts the head row, then the tail row, then the alias list. Every string field of
     * cm_level7_epon is read with equals or bound, so sys_alias must not be null. A
     * NullPointerException is not caught here.
     */
    private static SQLResult insCmLevel7(
			Cm_Level7_Epon cm_level7_epon,
			SQLResult SQLR,
			Connection conn) {
	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try {
	    // A sys_alias of "N/A" is replaced by the dotted level ids. For example, ids 1,2,3,4,5,6,7
	    // give "1.2.3.4.5.6.7".
	    String sys_alias = cm_level7_epon.sys_alias;
	    // if default, set as FDN.
	    // if not, keep the given system name.
	    if ( cm_level7_epon.sys_alias.equals("N/A") )
		sys_alias = new StringBuffer().append(cm_level7_epon.
			level1_id).append(".").append(cm_level7_epon.level2_id).
			append(".").append(cm_level7_epon.level3_id).append(".").
			append(cm_level7_epon.level4_id).append(".").append(cm_level7_epon.
			level5_id).append(".").append(cm_level7_epon.level6_id).
			append(".").append(cm_level7_epon.level7_id).toString();

	    // string values are bound as parameters
	    query.append("insert into cm_t_level7_head values(");
	    // This is a positional insert, so the values must follow the table's column order: the
	    // seven ids, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
	    // location_info, reserve_int, reserve_str. Numeric fields are written into the text, and
	    // string fields become placeholders.
	    query.append(new StringBuffer().append(cm_level7_epon.level1_id)
		    .append(",").append(cm_level7_epon.level2_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level3_id)
		    .append(",").append(cm_level7_epon.level4_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level5_id)
		    .append(",").append(cm_level7_epon.level6_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level7_id)
		    .append(",?,").toString());
	    query.append("?,?,");
	    query.append(new StringBuffer().append(cm_level7_epon.admin_state)
		    .append(",").append(cm_level7_epon.oper_state)
		    .append(",?,").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.
		    xcoord).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.ycoord)
		    .append(",?,").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.reserve_int)
		    .append(",?)").toString());
	    DbCommon.debugMsg( query );
	    stmt = conn.prepareStatement( query.toString() );
	    // Placeholder numbers 1 to 6 follow the order in which the "?" marks were appended above.
	    // Reordering either side swaps the stored columns.
	    stmt.setString(1, cm_level7_epon.ems_alias);
	    stmt.setString(2, sys_alias);
	    stmt.setString(3, cm_level7_epon.type);
	    stmt.setString(4, cm_level7_epon.version);
	    stmt.setString(5, cm_level7_epon.location_info);
	    stmt.setString(6, cm_level7_epon.reserve_str);
	    stmt.executeUpdate();
	    stmt.close();

	    // These run only after the head row is inserted. Each one replaces SQLR, so the caller
	    // sees the result from insCommonTAliasList.
	    SQLR = insCmLevel7Tail(cm_level7_epon, SQLR, conn);
	    SQLR = insCommonTAliasList(cm_level7_epon, SQLR, conn);

	    return SQLR;
	} catch ( SQLException e ) {
	    // Error code 1062 from the head insert switches to updating the existing row instead of
	    // reporting an error. No tail or alias insert is attempted on that path.
	    if ( e.getErrorCode() == 1062 )
		SQLR = updCmLevel7(cm_level7_epon, SQLR, conn);
	    else {
		DbCommon.debugMsg("[error] register new level7");
		SQLR = DbCommon.sqlError( e, SQLR );
		DbCommon.printErrMsg(SQLR);

		DbCommon.rollback(conn);
	    }

	    return SQLR;
	} finally {
	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	}
    }

    /**
     * The tail row holds only the seven level ids. Success sets the result to 10000, which is the
     * value setCmLevel7 commits on. A failure rolls back the whole transaction.
     */
    private static SQLResult insCmLevel7Tail(
			Cm_Level7_Epon cm_level7_epon,
			SQLResult SQLR,
			Connection conn) {    
	Statement stmt = null;
	StringBuffer query = new StringBuffer();

	try {
	    stmt = conn.createStatement();

	    query.append("insert into cm_t_level7_tail_epon values(");
	    query.append(new StringBuffer().append(cm_level7_epon.level1_id)
		    .append(",").append(cm_level7_epon.level2_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level3_id)
		    .append(",").append(cm_level7_epon.level4_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level5_id)
		    .append(",").append(cm_level7_epon.level6_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level7_id)
		    .append(")").toString());
	    DbCommon.debugMsg( query );
	    stmt.executeUpdate( query.toString() );
	    stmt.close();

	    DbCommon.debugMsg("[success] register new level7");

	    SQLR.result = DbCommon.DB_SUCC;
	    return SQLR;
	} catch ( SQLException e ) {
	    DbCommon.debugMsg("[error] register new level7");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);

	    DbCommon.rollback(conn);

	    return SQLR;
	} finally {
	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	}
    }

    /**
     * Updates only the fields that carry a value. Strings equal to "N/A" and numbers equal to -1
     * are left unchanged. The string fields are compared with equals, so none of them may be null.
     */
    private static SQLResult updCmLevel7(
			Cm_Level7_Epon cm_level7_epon,
			SQLResult SQLR,
			Connection conn) {
	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();
	// values bound to the string placeholders, in order
	ArrayList<String> params = new ArrayList<String>();

	try {
	    // The alias list is refreshed only when ems_alias is given, not when only sys_alias
	    // changes.
	    int alias_flag = 0;

	    String sql = "update cm_t_level7_head set ";
	    query.append(sql);
	    if ( !cm_level7_epon.ems_alias.equals("N/A") ) {
		alias_flag = 1;
		query.append("ems_alias =?,");
		params.add(cm_level7_epon.ems_alias);
	    }
	    if ( !cm_level7_epon.sys_alias.equals("N/A") ) {
		query.append("sys_alias =?,");
		params.add(cm_level7_epon.sys_alias);
	    }
	    if ( !cm_level7_epon.type.equals("N/A") ) {
		query.append("type =?,");
		params.add(cm_level7_epon.type);
	    }
	    if ( cm_level7_epon.admin_state != -1 )
		query.append(new StringBuffer().append("admin_state =")
		    .append(cm_level7_epon.admin_state).append(",").toString());
	    if ( cm_level7_epon.oper_state != -1 )
		query.append(new StringBuffer().append("oper_state =")
		    .append(cm_level7_epon.oper_state).append(",").toString());
	    if ( !cm_level7_epon.version.equals("N/A") ) {
		query.append("version =?,");
		params.add(cm_level7_epon.version);
	    }
	    if ( cm_level7_epon.xcoord != -1 )
		query.append(new StringBuffer().append("xcoord =")
		    .append(cm_level7_epon.xcoord).append(",").toString());
	    if ( cm_level7_epon.ycoord != -1 )
		query.append(new StringBuffer().append("ycoord =")
		    .append(cm_level7_epon.ycoord).append(",").toString());
	    if ( !cm_level7_epon.location_info.equals("N/A") ) {
		query.append("location_info =?,");
		params.add(cm_level7_epon.location_info);
	    }
	    if ( cm_level7_epon.reserve_int != -1 )
		query.append(new StringBuffer().append("reserve_int =")
		    .append(cm_level7_epon.reserve_int).append(",").toString());
	    if ( !cm_level7_epon.reserve_str.equals("N/A") ) {
		query.append("reserve_str =?,");
		params.add(cm_level7_epon.reserve_str);
	    }

	    // A longer query means at least one column was added. The trailing comma is then dropped
	    // before the WHERE clause. For example, with only type given this becomes "update
	    // cm_t_level7_head set type =? where level1_id = ...". When nothing was given, no update
	    // is run, but the result is still set to 10000 below.
	    if ( query.length() > sql.length() ) {
		query.deleteCharAt( query.length() - 1 );
		query.append(new StringBuffer().append(" where level1_id = ")
		    .append(cm_level7_epon.level1_id)
		    .toString());
		query.append(new StringBuffer().append(" and level2_id =")
		    .append(cm_level7_epon.level2_id)
		    .toString());
		query.append(new StringBuffer().append(" and level3_id =")
		    .append(cm_level7_epon.level3_id)
		    .toString());
		query.append(new StringBuffer().append(" and level4_id =")
		    .append(cm_level7_epon.level4_id)
		    .toString());
		query.append(new StringBuffer().append(" and level5_id =")
		    .append(cm_level7_epon.level5_id)
		    .toString());
		query.append(new StringBuffer().append(" and level6_id =")
		    .append(cm_level7_epon.level6_id)
		    .toString());
		query.append(new StringBuffer().append(" and level7_id =")
		    .append(cm_level7_epon.level7_id)
		    .toString());
		DbCommon.debugMsg( query );
		stmt = conn.prepareStatement( query.toString() );
		// JDBC parameter indexes start at 1, so list entry i goes to placeholder i + 1.
		for ( int i = 0; i < params.size(); i++ )
		    stmt.setString( i + 1, params.get(i) );
		stmt.executeUpdate();
		stmt.close();
	    }

	    if ( alias_flag == 1 )
		SQLR = updCommonTAliasList(cm_level7_epon, SQLR, conn);

	    // The count of updated rows is not checked. An update that matches no row still reports
	    // 10000.
	    SQLR.result = DbCommon.DB_SUCC;
	    return SQLR;
	} catch ( SQLException e ) {
	    DbCommon.debugMsg("[error] update level7 info");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);

	    DbCommon.rollback(conn);

	    return SQLR;
	} finally {
	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	}

    } // end of updCmLevel7()

 
    /*********************************************************************
     * This method is for Level7 
    *********************************************************************/

    /***
     * get Cm_Level7_Epon info from database. 
    ***/
    public static SQLResult getCmLevel7(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
													  int level6_id, int level7_id) {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getCmLevel7()");
	    DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
	    DbCommon.printMsg("      passed level2_id --> " + level2_id);
	    DbCommon.printMsg("      passed level3_id --> " + level3_id);
	    DbCommon.printMsg("      passed level4_id --> " + level4_id);
	    DbCommon.printMsg("      passed level5_id --> " + level5_id);
	    DbCommon.printMsg("      passed level6_id --> " + level6_id);
	    DbCommon.printMsg("      passed level7_id --> " + level7_id);
	    DbCommon.printMsg("**************************************");
	}

	try {
	    // Matches all seven level ids exactly.
	    stmt = conn.createStatement();

	    query.append("select * from cm_v_level7_epon where");
	    query.append(new StringBuffer().append(" level1_id=").append(level1_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level2_id=").append(level2_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level3_id=").append(level3_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level4_id=").append(level4_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level5_id=").append(level5_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level6_id=").append(level6_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level7_id=").append(level7_id)
		    .toString());
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == DbCommon.DB_NODATA )
		DbCommon.debugMsg("[success] no cm_level7 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level7 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level7 node info.");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getCmLevel7()

    /**
     * level_id needs at least six entries, because indexes 0 to 5 are read. The first three ids
     * always filter. Entries 3 to 5 are skipped when they are -1, which widens the match. For
     * example, {1,2,3,-1,-1,-1} returns every level7 row under level1 1, level2 2 and level3 3,
     * ordered by level7_id only.
     */
    public static SQLResult getAllCmLevel7(int[] level_id) {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getAllCmLevel7()");
	    DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
	    DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
	    DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
	    DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
	    DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
	    DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
	    DbCommon.printMsg("**************************************");
	}

	try {
	    stmt = conn.createStatement();

	    query.append("select a.* from ");
	    query.append("(select * from cm_v_level7_epon where");
	    query.append(new StringBuffer().append(" level1_id=").append(level_id[0])
		    .toString());
	    query.append(new StringBuffer().append(" and level2_id=").append(level_id[1])
		    .toString());
	    query.append(new StringBuffer().append(" and level3_id=").append(level_id[2])
		    .toString());
	    // -1 means any level4, level5 or level6 id.
	    if (level_id[3] != -1)
		query.append(new StringBuffer().append(" and level4_id=").append(level_id[3])
		    .toString());
	    if (level_id[4] != -1)
		query.append(new StringBuffer().append(" and level5_id=").append(level_id[4])
		    .toString());
	    if (level_id[5] != -1)
		query.append(new StringBuffer().append(" and level6_id=").append(level_id[5])
		    .toString());
	    query.append(") a order by level7_id");
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == DbCommon.DB_NODATA )
		DbCommon.debugMsg("[success] no cm_level7 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level7 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level7 node info.");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getAllCmLevel7(int[] level_id)

    /***
     * get all Cm_Level7_Epon info from database. 
    ***/
    public static SQLResult getAllCmLevel7() {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("*************************");
	    DbCommon.traceMsg(" getAllCmLevel7()");
	    DbCommon.printMsg("*************************");
	}

	try {
	    stmt = conn.createStatement();

	    // Ordered by all seven level ids, so rows of the same parent stay adjacent.
	    query.append("select a.* from ");
	    query.append("(select * from cm_v_level7_epon) a ");
	    query.append("order by level1_id,level2_id,level3_id,");
	    query.append("level4_id,level5_id,level6_id,level7_id");
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == DbCommon.DB_NODATA )
		DbCommon.debugMsg("[success] no cm_level7 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level7 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level7 node info.");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getAllCmLevel7()

/**
 * Static helpers for cm_t_coord, the cm_t_level*_head tables and common_t_alias_list. Each row in
 * common_t_alias_list repeats the aliases of every level above it, so inserts read those aliases
 * first and updates reach every row below.
 */
    /**
     * <code>cm_t_coord<code>테이블에서 login_id 와 계층 id 에 맞는 데이터 count 를 구한다.
     * level2_id ~ level5_id 가 -1 이면 조건에서 제외한다.
     * @param login_id DB 접속 id
     * @param level1_id level1 id
     * @return SQLResult <pre>
     *         SQLResult.FRV_int = // 데이터 count
     *         </pre>
     */

    public static SQLResult getCountFromCoord (
        String login_id,
        int level1_id,
        int level2_id,
        int level3_id,
        int level4_id,
        int level5_id) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg (" getCountFromCoord()");
            DbCommon.printMsg (">>>   passed login_id  --> " + login_id);
            DbCommon.printMsg ("      passed level1_id --> " + level1_id);
            DbCommon.printMsg ("      passed level2_id --> " + level2_id);
            DbCommon.printMsg ("      passed level3_id --> " + level3_id);
            DbCommon.printMsg ("      passed level4_id --> " + level4_id);
            DbCommon.printMsg ("      passed level5_id --> " + level5_id);
            DbCommon.printMsg ("**************************************");
        }

        SQLResult   SQLR    = new SQLResult();
        PreparedStatement	stmt	= null;
        ResultSet		rset	= null;
        StringBuffer query  = new StringBuffer();
        Connection  conn    = null;
        boolean     single_conn = true;

        // query를 처리하기 위한 Connection 확보
        conn = SingleConnection.getConnection(); // single conn 여부 확인
        if(conn==null) {
            conn = ConnectionPool.getConnection(); // single conn이 없으면 pool에서 conn 확보
            single_conn  = false;
        }

        try {
            query.append ("select count(*) count ");
            query.append ("from cm_t_coord where ");
            query.append ("login_id=? and level1_id="+level1_id);

            // A value of -1 means the level is not part of the condition, while level1 is always
            // included. For example, level1 3, level2 5 and the rest -1 give "login_id=? and
            // level1_id=3 and level2_id=5".
            if (level2_id != -1)
                query.append(" and level2_id="+level2_id);

            if (level3_id != -1)
                query.append(" and level3_id="+level3_id);

            if (level4_id != -1)
                query.append(" and level4_id="+level4_id);

            if (level5_id != -1)
                query.append(" and level5_id="+level5_id);


            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            // String.valueOf turns a null login_id into the text "null", so the query compares
            // against that text instead of SQL NULL.
            stmt.setString(1, String.valueOf(login_id));
            rset = stmt.executeQuery();
            int db_count = 0;

            while( rset.next() ) {
                SQLR.FRV_int = rset.getInt( "count");
                db_count ++;
            }

            rset.close();
            stmt.close();

            if(!single_conn )
                DbCommon.close(conn);

            // When no row comes back, the count is reported as 0 and result is left as it was.
            if (db_count == 0) {
                SQLR.FRV_int = 0;
                DbCommon.debugMsg( "[no data] no cm_t_coord data found" );
                return SQLR;
            }
            DbCommon.debugMsg( "[success] get cm_t_coord data" );
            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg( "[error] get cm_t_coord data" );
            // On error, the result from sqlError is returned and FRV_int is not set.
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn )
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
            if(!single_conn && conn != null) try{  DbCommon.close(conn); }catch(Exception ignored){}
        }

    }

    /**
     * Inserts the level1 row on the caller's connection. The caller owns commit and close, and
     * this method never closes conn.
     */
    private static SQLResult insCommonTAliasList(Cm_Level1_Epon cm_level1_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> "+cm_level1_epon.level1_id);
            DbCommon.printMsg("      passed level1_alias --> "+cm_level1_epon.ems_alias);
            DbCommon.printMsg("*****************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias) ");
			query.append ("values ");
			// int_alias is the level1 id as quoted text. For example, 7 gives '7', while level1_id
			// stays numeric.
			query.append ("('"+cm_level1_epon.level1_id+"',"+cm_level1_epon.level1_id);
			query.append (",?)");

			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level1_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // rollback is asked of the caller's connection. The error result is returned, and conn
            // stays open.
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

    /**
     * Renames a level1 on the caller's connection; commit and close stay with the caller.
     */
    private static SQLResult updCommonTAliasList(Cm_Level1_Epon cm_level1_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level1_epon.level1_id);
            DbCommon.printMsg("      passed level1_alias  --> "+cm_level1_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            query.append ("update common_t_alias_list ");
            query.append ("set level1_alias=");
            query.append ("? ");
            // This matches every row with this level1_id, so level1_alias changes on the level1
            // row and on all level2, level3 and level4 rows beneath it.
            query.append ("where level1_id="+cm_level1_epon.level1_id);
            DbCommon.debugMsg (query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level1_epon.ems_alias));
            // The row count from executeUpdate is not read, so matching no row still returns
            // 10000.
            stmt.executeUpdate();

    		stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

    /**
     * Inserts a level2 row carrying its level1 alias.
     */
    private static SQLResult insCommonTAliasList(Cm_Level2_Epon cm_level2_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level2_epon.level1_id);
            DbCommon.printMsg("      passed level2_id     --> "+cm_level2_epon.level2_id);
            DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            // getLevel1Alias opens its own connection rather than using conn. SQLR is replaced by
            // its result, and only FRV_string is bound below. The insert runs whatever result code
            // the lookup returned, and the result ends as 10000 on success.
            SQLR = getLevel1Alias(cm_level2_epon.level1_id);
			query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias,");
			query.append ("level2_id,level2_alias) values ");
			// int_alias joins the ids with dots as quoted text. For example, level1_id 7 and
			// level2_id 2 give '7.2'.
			query.append ("('"+cm_level2_epon.level1_id+".");
			query.append (cm_level2_epon.level2_id+"',"+cm_level2_epon.level1_id+",");
			query.append ("?,"+cm_level2_epon.level2_id+",");
			query.append ("?)");
            DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(cm_level2_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

    /**
     * Reads ems_alias of one level1 from cm_t_level1_head into FRV_string. The result is 10000
     * when found, 10002 when there is no row, and the sqlError result on SQLException.
     */
    public static SQLResult getLevel1Alias(int level1_id) {

        SQLResult   SQLR    = new SQLResult();
        Statement		stmt	= null;
        ResultSet		rset	= null;
        StringBuffer query  = new StringBuffer();
        Connection  conn    = null;
        boolean     single_conn = true;

        // query를 처리하기 위한 Connection 확보
        conn = SingleConnection.getConnection(); // single conn 여부 확인
        if(conn==null) {
            conn     = ConnectionPool.getConnection(); // single conn이 없으면 pool에서 conn 확보
            single_conn   = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetLevel1Alias()");
            DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();

            query.append ("select ems_alias from cm_t_level1_head ");
            query.append ("where level1_id=");
            query.append (level1_id);

            DbCommon.debugMsg (query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;
            // Only the first row is read. Without an order by, the row picked is unspecified if
            // several share the id.
            if( rset.next() ) {
                SQLR.FRV_string = rset.getString("ems_alias");
                db_count ++;
            }

            rset.close();
            stmt.close();

            if(!single_conn )
                DbCommon.close(conn);

            // With no row, FRV_string is left untouched, so callers binding it get its initial
            // value passed through String.valueOf.
            if (db_count <= 0) {
                SQLR.result = DbCommon.DB_NODATA;
                DbCommon.debugMsg( "[no data] no ems_alias found" );
                return SQLR;
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg( "[success] get ems_alias info" );
        } catch (SQLException e) {
            DbCommon.debugMsg( "[error] get ems_alias info." );
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn )
                DbCommon.close(conn);
        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
            if(!single_conn && conn != null) try{  DbCommon.close(conn); }catch(Exception ignored){}
        }

        return SQLR;

    }

    /**
     * Renames a level2 on the caller's connection; commit and close stay with the caller.
     */
    private static SQLResult updCommonTAliasList(Cm_Level2_Epon cm_level2_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id  --> "+cm_level2_epon.level1_id);
            DbCommon.printMsg("      passed level2_id  --> "+cm_level2_epon.level2_id);
            DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
			query.append ("update common_t_alias_list ");
			query.append ("set level2_alias=");
			query.append ("? ");
			// This matches the level2 row and every level3 and level4 row under it, so each copy
			// of level2_alias stays in step.
			query.append ("where level1_id="+cm_level2_epon.level1_id);
			query.append (" and level2_id="+cm_level2_epon.level2_id);
			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level2_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
     }

    /**
     * Inserts a level3 row carrying the level1 and level2 aliases, each read by a separate lookup.
     */
    private static SQLResult insCommonTAliasList(Cm_Level3_Epon cm_level3_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_epon.level1_id);
            DbCommon.printMsg("      passed level2_id     --> "+cm_level3_epon.level2_id);
            DbCommon.printMsg("      passed level3_id     --> "+cm_level3_epon.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
			SQLR = getLevel1Alias(cm_level3_epon.level1_id);

			// The returned object is the level1 lookup's SQLR. SQLr only supplies the level2
			// alias.
			SQLResult SQLr = getLevel2Alias(cm_level3_epon.level1_id, cm_level3_epon.level2_id);

			query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias,");
			query.append ("level2_id,level2_alias,level3_id,level3_alias) values ");
			query.append ("('"+cm_level3_epon.level1_id+".");
			// For example, ids 7, 2 and 4 give int_alias '7.2.4'. The three ? marks take the
			// level1, level2 and level3 aliases in that order.
			query.append (""+cm_level3_epon.level2_id+"."+cm_level3_epon.level3_id+"',"+cm_level3_epon.level1_id+",");
			query.append ("?,"+cm_level3_epon.level2_id+",");
			query.append ("?,"+cm_level3_epon.level3_id+",");
			query.append ("?)");

			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(cm_level3_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }


    /**
     * Reads ems_alias of one level2 from cm_t_level2_head, keyed by both ids. It uses the same
     * result codes as getLevel1Alias.
     */
    public static SQLResult getLevel2Alias( 	int 	 level1_id,
                                                int      level2_id) {

        SQLResult   SQLR    = new SQLResult();
        Statement		stmt	= null;
        ResultSet		rset	= null;
        StringBuffer query  = new StringBuffer();
        Connection  conn    = null;
        boolean     single_conn = true;

        // query를 처리하기 위한 Connection 확보
        conn = SingleConnection.getConnection(); // single conn 여부 확인
        if(conn==null) {
            conn     = ConnectionPool.getConnection(); // single conn이 없으면 pool에서 conn 확보
            single_conn   = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetLevel2Alias()");
            DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();

            query.append ("select ems_alias from cm_t_level2_head ");
            query.append ("where level1_id="+level1_id+" and level2_id=");
            query.append (level2_id);

            DbCommon.debugMsg (query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;
            if( rset.next() ) {
                SQLR.FRV_string = rset.getString("ems_alias");
                db_count ++;
            }

            rset.close();
            stmt.close();

            if(!single_conn )
                DbCommon.close(conn);

            if (db_count <= 0) {
                SQLR.result = DbCommon.DB_NODATA;
                DbCommon.debugMsg( "[no data] no ems_alias found" );
                return SQLR;
            }

            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg( "[success] get ems_alias info" );
        } catch (SQLException e) {
            DbCommon.debugMsg( "[error] get ems_alias info." );
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn )
                DbCommon.close(conn);
        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
            if(!single_conn && conn != null) try{  DbCommon.close(conn); }catch(Exception ignored){}
        }

        return SQLR;

    }

    /**
     * Renames a level3 on the caller's connection; commit and close stay with the caller.
     */
    private static SQLResult updCommonTAliasList(Cm_Level3_Epon cm_level3_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_epon.level1_id);
            DbCommon.printMsg("      passed level2_id     --> "+cm_level3_epon.level2_id);
            DbCommon.printMsg("      passed level3_id     --> "+cm_level3_epon.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            query.append ("update common_t_alias_list ");
            // This matches the level3 row and the level4 rows under it, all of which carry
            // level3_alias.
            query.append ("set level3_alias=? where level1_id=");
            query.append (cm_level3_epon.level1_id);
            query.append (" and level2_id="+cm_level3_epon.level2_id);
            query.append (" and level3_id="+cm_level3_epon.level3_id);

            DbCommon.debugMsg (query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level3_epon.ems_alias));
            stmt.executeUpdate();

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }


    /**
     * Inserts a level4 row carrying the aliases of all three levels above it.
     */
    private static SQLResult insCommonTAliasList(Cm_Level4_Epon cm_level4_epon,
					SQLResult SQLR,
					Connection conn) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level4_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level4_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level4_epon.level4_id);
			DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
			SQLR = getLevel1Alias(cm_level4_epon.level1_id);

			SQLResult SQLr = getLevel2Alias(cm_level4_epon.level1_id, cm_level4_epon.level2_id);

			SQLResult SQLrr = getLevel3Alias(cm_level4_epon.level1_id, cm_level4_epon.level2_id, cm_level4_epon.level3_id);

			query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias,");
			query.append ("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias) values ");
			query.append ("('"+cm_level4_epon.level1_id+".");
			query.append (""+cm_level4_epon.level2_id+"."+cm_level4_epon.level3_id);
			query.append ("."+cm_level4_epon.level4_id+"',"+cm_level4_epon.level1_id+",");
			query.append ("?,"+cm_level4_epon.level2_id+",");
			query.append ("?,"+cm_level4_epon.level3_id+",");
			query.append ("?,"+cm_level4_epon.level4_id+",");
			query.append ("?)");

			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(cm_level4_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

// Level 3 to level 5 alias lookups and the alias-list insert and update helpers
// for the EPON levels.
	// ____________________________________________________________
	// get_level3_alias()
	// ____________________________________________________________
	public static SQLResult getLevel3Alias(int level1_id,int level2_id,int level3_id)
	{

		// Reads ems_alias of one cm_t_level3_head row. The result is 10000 with FRV_string set
		// when a row is found, 10002 when none is, or the code set by DbCommon.sqlError on an
		// SQLException. If several rows match, only the first is read.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean 	single_conn = true;

		// create db connection
		conn = SingleConnection.getConnection();
		// The single connection is used when there is one. Only a connection taken from the pool
		// is closed by this method; the single one is left open.
		if (conn == null) // Connection pool
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel3Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level3_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			// All ids are ints, so concatenating them cannot break the SQL quoting.
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			// db_count is 0 or 1, since at most one row is read.
			if(db_count <=0) // not found
			{
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[no data] no ems_alias found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		}catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {

			if (stmt != null){try{stmt.close();}catch(Exception ex){}}
			if (!single_conn){if (conn != null){try{DbCommon.close(conn);}catch(Exception ex){}}}
		}

	}



	// ____________________________________________________________
	// upd_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult updCommonTAliasList(Cm_Level4_Epon cm_level4_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Sets level4_alias on the caller's connection without committing. It returns 10000, or
		// the sqlError code after a rollback.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level4_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level4_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level4_epon.level4_id);
			DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// The where clause fixes only levels 1 to 4, so every alias-list row under this level4
			// gets the new level4_alias, including rows that also carry level5 or level6 ids.
			query.append("update common_t_alias_list set level4_alias=?");
			query.append(" where level1_id=");
			query.append(cm_level4_epon.level1_id);
			query.append(" and level2_id="+cm_level4_epon.level2_id);
			query.append(" and level3_id="+cm_level4_epon.level3_id);
			query.append(" and level4_id="+cm_level4_epon.level4_id);
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level4_epon.ems_alias));
			// The row count from executeUpdate is ignored, so 10000 is returned even when no row
			// matches the ids.
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback acts on the caller's connection and undoes its whole open transaction.
			// This method never commits or closes conn; the caller owns it.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}


	// ____________________________________________________________
	// insert_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult insCommonTAliasList(Cm_Level5_Epon cm_level5_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Builds one level5 alias-list row from the four parent aliases and the level5 alias. It
		// runs on the caller's connection and does not commit; the parent lookups take their own
		// connections.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level5_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level5_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level5_epon.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level5_epon.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// aliases of the parent levels
			SQLR = getLevel1Alias(cm_level5_epon.level1_id);
			// The result codes of these lookups are never checked, so the row is inserted even
			// when a parent alias was not found (10002) or its lookup failed. SQLR is replaced
			// here by the level1 lookup result, so the caller must use the returned object, not
			// the one it passed in.
			SQLResult SQLr = getLevel2Alias(cm_level5_epon.level1_id, cm_level5_epon.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level5_epon.level1_id, cm_level5_epon.level2_id,
										cm_level5_epon.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level5_epon.level1_id, cm_level5_epon.level2_id,
										cm_level5_epon.level3_id, cm_level5_epon.level4_id);



			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			// int_alias is the five ids joined by dots inside quotes, e.g. ids 1, 2, 3, 4 and 5
			// give '1.2.3.4.5'.
			query.append("level5_alias) values ('"+cm_level5_epon.level1_id+"."+cm_level5_epon.level2_id);
			query.append("."+cm_level5_epon.level3_id+"."+cm_level5_epon.level4_id+".");
			query.append(cm_level5_epon.level5_id+"',"+cm_level5_epon.level1_id+",");
			query.append("?,"+cm_level5_epon.level2_id+",?,");
			query.append(cm_level5_epon.level3_id+",?,");
			query.append(cm_level5_epon.level4_id+",?,");
			query.append(cm_level5_epon.level5_id+",?)");


			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// Only the aliases go through placeholders; the ids are concatenated as ints. These
			// five setString calls must stay in the order of the ? marks: level1, level2, level3
			// and level4 aliases, then the level5 alias.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(cm_level5_epon.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}

	// ____________________________________________________________
	// get_level4_alias()
	// ____________________________________________________________
	public static SQLResult getLevel4Alias(int level1_id,int level2_id,int level3_id,int level4_id)
	{

		// Same contract as getLevel3Alias, for one cm_t_level4_head row matched on four ids.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean 	single_conn = true;

		// create db connection
		conn = SingleConnection.getConnection();
		if (conn == null) // Connection pool
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel4Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level4_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			if(db_count <=0) // not found
			{
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[no data] no ems_alias found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		}catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {

			if (stmt != null){try{stmt.close();}catch(Exception ex){}}
			if (!single_conn){if (conn != null){try{DbCommon.close(conn);}catch(Exception ex){}}}
		}

	}



	// ____________________________________________________________
	// upd_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult updCommonTAliasList(Cm_Level5_Epon cm_level5_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Sets level5_alias on the caller's connection without committing. It returns 10000, or
		// the sqlError code after a rollback.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level5_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level5_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level5_epon.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level5_epon.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// Every row whose levels 1 to 5 match is changed, including rows that also carry a
			// level6 id.
			query.append("update common_t_alias_list set level5_alias=?");
			query.append(" where level1_id=");
			query.append(cm_level5_epon.level1_id);
			query.append(" and level2_id="+cm_level5_epon.level2_id);
			query.append(" and level3_id="+cm_level5_epon.level3_id);
			query.append(" and level4_id="+cm_level5_epon.level4_id);
			query.append(" and level5_id="+cm_level5_epon.level5_id);
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_epon.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}


	// ____________________________________________________________
	// insert_common_t_alias_list()
	// ____________________________________________________________
	private static SQLResult insCommonTAliasList(Cm_Level6_Epon cm_level6_epon,
												SQLResult SQLR,
												Connection conn)
	{

		// Builds one level6 alias-list row from the five parent aliases and the level6 alias, on
		// the caller's connection and without a commit.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level6_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level6_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level6_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level6_epon.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level6_epon.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level6_epon.level6_id);
			DbCommon.printMsg("      passed level6_alias  --> "+cm_level6_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try
		{
			// aliases of the parent levels
			SQLR = getLevel1Alias(cm_level6_epon.level1_id);
			// As in the level5 insert, these result codes are not checked and SQLR now holds the
			// level1 lookup result, which is what gets returned.
			SQLResult SQLr = getLevel2Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id,
										cm_level6_epon.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id,
										cm_level6_epon.level3_id, cm_level6_epon.level4_id);
			SQLResult SQLrrrr = getLevel5Alias(cm_level6_epon.level1_id, cm_level6_epon.level2_id,
										cm_level6_epon.level3_id, cm_level6_epon.level4_id,
										cm_level6_epon.level5_id);



			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			// int_alias joins the six ids, e.g. 1, 2, 3, 4, 5 and 6 give '1.2.3.4.5.6'.
			query.append("level5_alias,level6_id,level6_alias) values ('"+cm_level6_epon.level1_id+".");
			query.append(cm_level6_epon.level2_id+"."+cm_level6_epon.level3_id+"."+cm_level6_epon.level4_id+".");
			query.append(cm_level6_epon.level5_id+"."+cm_level6_epon.level6_id+"',");
			query.append(cm_level6_epon.level1_id+",?,"+cm_level6_epon.level2_id+",");
			query.append("?,"+cm_level6_epon.level3_id+",?,");
			query.append(cm_level6_epon.level4_id+",?,");
			query.append(cm_level6_epon.level5_id+",?,");
			query.append(cm_level6_epon.level6_id+",?)");


			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// Bind order follows the ? marks: level1 to level5 aliases, then the level6 alias.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(cm_level6_epon.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e)
		{
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {try{stmt.close();}catch(Exception ex){}}
		}
	}



	// ____________________________________________________________
	// get_level5_alias()
	// ____________________________________________________________
	public static SQLResult getLevel5Alias(int level1_id,int level2_id,int level3_id,int level4_id,int level5_id)
	{

		// Same contract as getLevel3Alias, for one cm_t_level5_head row matched on five ids.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection	conn = null;
		boolean 	single_conn = true;

		// create db connection
		conn = SingleConnection.getConnection();
		if (conn == null) // Connection pool
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel5Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
			DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level5_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			if(db_count <=0) // not found
			{
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[no data] no ems_alias found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		}catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
			{
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {

			if (stmt != null){try{stmt.close();}catch(Exception ex){}}
			if (!single_conn){if (conn != null){try{DbCommon.close(conn);}catch(Exception ex){}}}
		}

	}

    /**
     * Sets level6_alias on every alias-list row whose first six ids match. Rows for level-7 and
     * level-8 entries under this level-6 entry carry the same six ids, so they are renamed too.
     */
    private static SQLResult updCommonTAliasList (Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " updCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level6_epon.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level6_epon.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level6_epon.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level6_epon.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level6_epon.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level6_epon.level6_id  );
            DbCommon.printMsg("      passed level6_alias  --> "+ cm_level6_epon.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        // update common_t_alias_list
        try
        {
            stmt  = conn.createStatement();

            query.append("update common_t_alias_list set level6_alias='");
            // Single quotes are doubled so the alias stays one SQL string literal, e.g. a'b
            // becomes 'a''b'. The ids are ints and are appended unquoted.
            query.append(String.valueOf(cm_level6_epon.ems_alias).replace("'", "''") + "' where level1_id=" );
            query.append(cm_level6_epon.level1_id);
            query.append(" and level2_id=" + cm_level6_epon.level2_id);
            query.append(" and level3_id=" + cm_level6_epon.level3_id);
            query.append(" and level4_id=" + cm_level6_epon.level4_id);
            query.append(" and level5_id=" + cm_level6_epon.level5_id);
            query.append(" and level6_id=" + cm_level6_epon.level6_id);

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            // The finally block closes the statement again. Closing an already closed JDBC
            // Statement has no effect.
            stmt.close();

            // The row count from executeUpdate is ignored, so an update that matches no row still
            // reports 10000. Nothing is committed here; the caller owns the transaction on conn.
            SQLR.result = DbCommon.DB_SUCC;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            // Rolls back everything pending on conn, including the caller's earlier work in the
            // same transaction, not just this update.
            DbCommon.rollback( conn );

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }

    /**
     * Inserts one alias-list row for a level-7 entry. The current alias of each of its six
     * ancestors is copied in, so the row carries the full alias path.
     */
    private static SQLResult insCommonTAliasList (Cm_Level7_Epon cm_level7_epon, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " insCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level7_epon.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level7_epon.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level7_epon.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level7_epon.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level7_epon.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level7_epon.level6_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level7_epon.level7_id  );
            DbCommon.printMsg("      passed level7_alias  --> "+ cm_level7_epon.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        try
        {
            stmt  = conn.createStatement();

            // look up the alias of each parent level
            SQLR = getLevel1Alias(cm_level7_epon.level1_id);
            // SQLR now holds the level-1 lookup result instead of the caller's object, so that
            // lookup object is what comes back with result 10000. The lookups fetch their own
            // connection rather than using conn, and their result codes are not checked. A level
            // with no row contributes whatever FRV_string that lookup left in place.
            SQLResult SQLr = getLevel2Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id);
            SQLResult SQLrr = getLevel3Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id);
            SQLResult SQLrrr = getLevel4Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id, cm_level7_epon.level4_id);
            SQLResult SQLrrrr = getLevel5Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id, cm_level7_epon.level4_id, cm_level7_epon.level5_id);
            SQLResult SQLr5 = getLevel6Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id, cm_level7_epon.level4_id, cm_level7_epon.level5_id, cm_level7_epon.level6_id);

            query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
            query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
            query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias) values ('");

            // int_alias joins the seven ids with dots, e.g. ids 1 to 7 give '1.2.3.4.5.6.7'.
            query.append(cm_level7_epon.level1_id + "." + cm_level7_epon.level2_id + "." + cm_level7_epon.level3_id);
            query.append("." + cm_level7_epon.level4_id +"."+ cm_level7_epon.level5_id + ".");
            query.append(cm_level7_epon.level6_id +"."+cm_level7_epon.level7_id+"',");
            query.append(cm_level7_epon.level1_id+",'"+ String.valueOf(SQLR.FRV_string).replace("'", "''") + "',");
            query.append(cm_level7_epon.level2_id+",'"+ escapeSqlQuotes(String.valueOf(SQLr.FRV_string)) + "',");
            query.append(cm_level7_epon.level3_id+",'"+ String.valueOf(SQLrr.FRV_string).replace("'", "''") + "',");
            query.append(cm_level7_epon.level4_id+",'"+ String.valueOf(SQLrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level7_epon.level5_id+",'"+ String.valueOf(SQLrrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level7_epon.level6_id+",'"+ String.valueOf(SQLr5.FRV_string).replace("'", "''") +"',");
            // The entry's own alias goes in the last column, quoted the same way as the ancestor
            // aliases.
            query.append(cm_level7_epon.level7_id+",'"+ String.valueOf(cm_level7_epon.ems_alias).replace("'", "''") +"')");

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();

            SQLR.result = DbCommon.DB_SUCC;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            DbCommon.rollback(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }


    /**
     * Reads ems_alias of one level-6 head row. Returns 10000 with FRV_string set when a row is
     * found, 10002 when none is found, or the sqlError result on an SQL failure.
     */
    public static SQLResult getLevel6Alias ( int level1_id, int level2_id,
                                             int level3_id, int level4_id,
                                             int level5_id, int level6_id )
    {
        SQLResult          SQLR        = new SQLResult();
        Statement          stmt          = null;
        ResultSet          rset          = null;
        StringBuffer query = new StringBuffer();
        Connection   conn        = null;
        boolean      single_conn = true;

        // The shared single connection is preferred. Only a pooled connection is marked with
        // single_conn = false, and only that one is closed by this method. The single connection
        // stays open for its owner.
        conn = SingleConnection.getConnection();

        if ( conn == null )
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }


        if ( DbCommon._DB_TRACE_ == 1 )
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetLevel6Alias()");
            DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
            DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
            DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
            DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
            DbCommon.printMsg("\t    passed level6_id --> "+level6_id);
            DbCommon.printMsg("*********************************");
        }

        try
        {
            stmt  = conn.createStatement();

            query.append ("select ems_alias from cm_t_level6_head where level1_id=");
            query.append(level1_id + " and level2_id=" +level2_id + " and level3_id=");
            query.append(level3_id + " and level4_id=" +level4_id);
            query.append(" and level5_id=" + level5_id +" and level6_id="+level6_id);

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            int db_count = 0 ;
            // Only the first matching row is read. With no row, FRV_string keeps whatever
            // SQLResult was created with, and the result becomes 10002.
            if ( rset.next() )
            {
                SQLR.FRV_string
                        = rset.getString ("ems_alias");

                db_count++;
            }

            rset.close();
            stmt.close();

            if ( !single_conn)  DbCommon.close(conn);

            if ( db_count <= 0 )
            {
                SQLR.result = DbCommon.DB_NODATA;
                DbCommon.debugMsg("[no data] no ems_alias found" );
            }
            else
            {
                SQLR.result = DbCommon.DB_SUCC;
                DbCommon.debugMsg("[success] get ems_alias info" );
            }

            return SQLR;
        }
        catch ( SQLException e )
        {
            DbCommon.debugMsg("[error] get ems_alias info." );
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            // The failure is logged and returned rather than thrown, so callers see it only
            // through the result code.
            e.printStackTrace();
            if ( !single_conn)  DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

            if (!single_conn && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }

                catch (Exception ignored)
                {
                }
            }
        }
    }

    /**
     * Sets level7_alias on every row whose first seven ids match, which includes level-8 rows
     * beneath this entry. Parent alias columns are left as they are.
     */
    private static SQLResult updCommonTAliasList (Cm_Level7_Epon cm_level7_epon, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " updCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level7_epon.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level7_epon.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level7_epon.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level7_epon.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level7_epon.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level7_epon.level6_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level7_epon.level7_id  );
            DbCommon.printMsg("      passed level7_alias  --> "+ cm_level7_epon.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        // update common_t_alias_list
        try
        {
            stmt  = conn.createStatement();

            query.append("update common_t_alias_list set level7_alias='");
            query.append(String.valueOf(cm_level7_epon.ems_alias).replace("'", "''") + "' where level1_id=" );
            query.append(cm_level7_epon.level1_id);
            query.append(" and level2_id=" + cm_level7_epon.level2_id);
            query.append(" and level3_id=" + cm_level7_epon.level3_id);
            query.append(" and level4_id=" + cm_level7_epon.level4_id);
            query.append(" and level5_id=" + cm_level7_epon.level5_id);
            query.append(" and level6_id=" + cm_level7_epon.level6_id);
            query.append(" and level7_id=" + cm_level7_epon.level7_id);

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();

            SQLR.result = DbCommon.DB_SUCC;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            DbCommon.rollback( conn );

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }


    /**
     * Inserts one alias-list row for a level-8 entry, copying the current alias of each of its
     * seven ancestors.
     */
    private static SQLResult insCommonTAliasList (Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " insCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level8_ss.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level8_ss.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level8_ss.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level8_ss.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level8_ss.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level8_ss.level6_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level8_ss.level7_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level8_ss.level8_id  );
            DbCommon.printMsg("      passed level8_alias  --> "+ cm_level8_ss.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        try
        {
            stmt  = conn.createStatement();

            // look up the alias of each parent level
            SQLR   = getLevel1Alias(cm_level8_ss.level1_id);
            // SQLR is replaced by the level-1 lookup result here, as in the level-7 insert. None
            // of the seven lookup result codes are checked.
            SQLResult SQLr   = getLevel2Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id);
            SQLResult SQLrr  = getLevel3Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id);
            SQLResult SQLrrr = getLevel4Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id);
            SQLResult SQLrrrr = getLevel5Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id, cm_level8_ss.level5_id);
            SQLResult SQLr5  = getLevel6Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id, cm_level8_ss.level5_id, cm_level8_ss.level6_id);
            SQLResult SQLr6  = getLevel7Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id, cm_level8_ss.level5_id, cm_level8_ss.level6_id, cm_level8_ss.level7_id);

            query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
            query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
            query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias,level8_id,level8_alias) ");
            // int_alias joins all eight ids with dots, e.g. ids 1 to 8 give '1.2.3.4.5.6.7.8'.
            query.append("values ('" + cm_level8_ss.level1_id + ".");
            query.append(cm_level8_ss.level2_id + "." + cm_level8_ss.level3_id + ".");
            query.append(cm_level8_ss.level4_id +"."+cm_level8_ss.level5_id+".");
            query.append(cm_level8_ss.level6_id +"."+cm_level8_ss.level7_id+".");
            query.append(cm_level8_ss.level8_id +"',");
            query.append(cm_level8_ss.level1_id+",'"+ String.valueOf(SQLR.FRV_string).replace("'", "''") + "',");
            query.append(cm_level8_ss.level2_id+",'"+ escapeSqlQuotes(String.valueOf(SQLr.FRV_string)) + "',");
            query.append(cm_level8_ss.level3_id+",'"+ String.valueOf(SQLrr.FRV_string).replace("'", "''") + "',");
            query.append(cm_level8_ss.level4_id+",'"+ String.valueOf(SQLrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level8_ss.level5_id+",'"+ String.valueOf(SQLrrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level8_ss.level6_id+",'"+ String.valueOf(SQLr5.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level8_ss.level7_id+",'"+ String.valueOf(SQLr6.FRV_string).replace("'", "''") +"'," );
            // The entry's own alias fills level8_alias, quoted the same way as the ancestor
            // aliases.
            query.append(cm_level8_ss.level8_id+",'"+ String.valueOf(cm_level8_ss.ems_alias).replace("'", "''") +"')");

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();

            SQLR.result = DbCommon.DB_SUCC;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            DbCommon.rollback(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }

/**
 * Alias lookups and common_t_alias_list writes, each keyed by a chain of level ids.
 */
	/**
	 * Reads ems_alias of the level-7 row matching all seven ids. The result is 10000 when a row
	 * exists and 10002 when none does; on SQLException the result comes from DbCommon.sqlError.
	 */
	public  static SQLResult getLevel7Alias(int level1_id,int level2_id,int level3_id,
			 						 		int level4_id,int level5_id,int level6_id,int level7_id)
	{
		SQLResult SQLR=new SQLResult();
		Statement      stmt=null;
		ResultSet      rset=null;
		StringBuffer   query = new StringBuffer();
		Connection     conn = null;
		boolean        single_conn = true;
		// The shared single connection is preferred, and a pooled one is borrowed only when it is
		// absent. single_conn tells every exit whether this method borrowed the connection and
		// must give it back.
		conn = SingleConnection.getConnection();
		if(conn == null)
	    {
	    	conn = ConnectionPool.getConnection();
	    	single_conn = false;
	    }
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************");
		    DbCommon.traceMsg("	getLevel7Alias()");
		    DbCommon.printMsg("	>>> "+"passed level1_id --> " +level1_id);
		    DbCommon.printMsg("	    "+"passed level2_id --> " +level2_id);
		    DbCommon.printMsg("	    "+"passed level3_id --> " +level3_id);
		    DbCommon.printMsg("	    "+"passed level4_id --> " +level4_id);
		    DbCommon.printMsg("	    "+"passed level5_id --> " +level5_id);
		    DbCommon.printMsg("	    "+"passed level6_id --> " +level6_id);
		    DbCommon.printMsg("	    "+"passed level7_id --> " +level7_id);
		    DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement(											);
			// The ids are ints and go straight into the SQL text. Ids 1 to 7 give "where
			// level1_id=1 and level2_id=2 ... and level7_id=7".
			query.append("select ems_alias from cm_t_level7_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id=");
			query.append(level7_id												);
			DbCommon.debugMsg(query												);
			rset = stmt.executeQuery(query.toString()							);
			int db_count=0;
			// Only the first row is read, so if several rows match, the rest are ignored.
			if(rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			// Only a pooled connection is given back here; the single connection stays open for
			// later calls.
			if(!single_conn)DbCommon.close(conn);
			if (db_count <= 0){
				SQLR.result = DbCommon.DB_NODATA; 
				DbCommon.debugMsg("[no data] no ems_alias found");
			}
			else {
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get ems_alias info");
			}				
		
			return SQLR;		
		}
		catch (SQLException e) 
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			// In JDBC, closing a Statement that is already closed has no effect, so this repeat of
			// the normal-path close does nothing extra.
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
			if ((!single_conn)&&(conn != null))
				try{ DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}

	/**
	 * Sets level8_alias on the row matching all eight ids. The caller owns conn: nothing is
	 * committed here, and an error rolls back the caller's whole transaction on conn.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level8_SS cm_level8_ss,SQLResult SQLR,Connection conn)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************************"		);
		    DbCommon.traceMsg(" updCommonTAliasList()"							);
		    DbCommon.printMsg(">>>   "+"passed level1_id     --> "+cm_level8_ss.level1_id	);
		    DbCommon.printMsg("      "+"passed level2_id     --> "+cm_level8_ss.level2_id	);
		    DbCommon.printMsg("      "+"passed level3_id     --> "+cm_level8_ss.level3_id	);
		    DbCommon.printMsg("      "+"passed level4_id     --> "+cm_level8_ss.level4_id	);
		    DbCommon.printMsg("      "+"passed level5_id     --> "+cm_level8_ss.level5_id	);
		    DbCommon.printMsg("      "+"passed level6_id     --> "+cm_level8_ss.level6_id	);
		    DbCommon.printMsg("      "+"passed level7_id     --> "+cm_level8_ss.level7_id	);
		    DbCommon.printMsg("      "+"passed level8_id     --> "+cm_level8_ss.level8_id	);
		    DbCommon.printMsg("      "+"passed level8_alias  --> "+cm_level8_ss.ems_alias	);
		    DbCommon.printMsg("*********************************************"		);
		}
		Statement      stmt=null;
		StringBuffer   query = new StringBuffer();
		try
		{
			query.append("update common_t_alias_list set ");
			query.append("level8_alias=? ");
			query.append("where level1_id="+cm_level8_ss.level1_id   );
			query.append(" and level2_id="+cm_level8_ss.level2_id     );
			query.append(" and level3_id="+cm_level8_ss.level3_id     );
			query.append(" and level4_id="+cm_level8_ss.level4_id     );
			query.append(" and level5_id="+cm_level8_ss.level5_id     );
			query.append(" and level6_id="+cm_level8_ss.level6_id     );
			query.append(" and level7_id="+cm_level8_ss.level7_id     );
			query.append(" and level8_id="+cm_level8_ss.level8_id     );
			DbCommon.debugMsg(query);
			// the alias is bound as a parameter instead of being spliced into the SQL text
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(cm_level8_ss.ems_alias));
			pstmt.executeUpdate();
			stmt.close();
			// 10000 is reported even when no row matched, because the update count is not checked.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
		}
	}

	/**
	 * Inserts a full nine-level row. The eight ancestor aliases are looked up by id, and the
	 * level-9 alias comes from cm_level9_ss. Commit and rollback follow the same rule as the
	 * update methods.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level9_SS cm_level9_ss,SQLResult SQLR,Connection conn)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************************"			);
		    DbCommon.traceMsg(" insCommonTAliasList()"								);
		    DbCommon.printMsg(">>>   "+"passed level1_id     --> "+cm_level9_ss.level1_id	);
		    DbCommon.printMsg("      "+"passed level2_id     --> "+cm_level9_ss.level2_id	);
		    DbCommon.printMsg("      "+"passed level3_id     --> "+cm_level9_ss.level3_id	);
		    DbCommon.printMsg("      "+"passed level4_id     --> "+cm_level9_ss.level4_id	);
		    DbCommon.printMsg("      "+"passed level5_id     --> "+cm_level9_ss.level5_id	);
		    DbCommon.printMsg("      "+"passed level6_id     --> "+cm_level9_ss.level6_id	);
		    DbCommon.printMsg("      "+"passed level7_id     --> "+cm_level9_ss.level7_id	);
		    DbCommon.printMsg("      "+"passed level8_id     --> "+cm_level9_ss.level8_id	);
		    DbCommon.printMsg("      "+"passed level9_id     --> "+cm_level9_ss.level9_id	);
		    DbCommon.printMsg("      "+"passed level9_alias  --> "+cm_level9_ss.ems_alias	);
		    DbCommon.printMsg("*********************************************"			);
		}
		Statement      stmt=null;
		StringBuffer   query = new StringBuffer();
		try
		{
			// The SQLR passed in is replaced here by the level-1 lookup result, and that object is
			// what gets returned.
			SQLR = getLevel1Alias(cm_level9_ss.level1_id);
			// None of the lookup result codes is checked. A missing ancestor still leads to an
			// insert that uses whatever FRV_string that lookup holds. getLevel7Alias and
			// getLevel8Alias take their own connection rather than conn.
			SQLResult SQLr=getLevel2Alias(cm_level9_ss.level1_id,
						   				  cm_level9_ss.level2_id);
			SQLResult SQLrr=getLevel3Alias(cm_level9_ss.level1_id,
										   cm_level9_ss.level2_id,
										   cm_level9_ss.level3_id);
			SQLResult SQLrrr=getLevel4Alias(cm_level9_ss.level1_id,
										   	cm_level9_ss.level2_id,
										   	cm_level9_ss.level3_id,
										   	cm_level9_ss.level4_id);
			SQLResult SQLrrrr=getLevel5Alias(cm_level9_ss.level1_id,
										   	 cm_level9_ss.level2_id,
										   	 cm_level9_ss.level3_id,
										   	 cm_level9_ss.level4_id,
										   	 cm_level9_ss.level5_id);
			SQLResult SQLr5=getLevel6Alias(cm_level9_ss.level1_id,
										   cm_level9_ss.level2_id,
										   cm_level9_ss.level3_id,
										   cm_level9_ss.level4_id,
										   cm_level9_ss.level5_id,
										   cm_level9_ss.level6_id);
			SQLResult SQLr6=getLevel7Alias(cm_level9_ss.level1_id,
										   cm_level9_ss.level2_id,
										   cm_level9_ss.level3_id,
										   cm_level9_ss.level4_id,
										   cm_level9_ss.level5_id,
										   cm_level9_ss.level6_id,
										   cm_level9_ss.level7_id);
			SQLResult SQLr7=getLevel8Alias(cm_level9_ss.level1_id,
					   					   cm_level9_ss.level2_id,
					   					   cm_level9_ss.level3_id,
					   					   cm_level9_ss.level4_id,
					   					   cm_level9_ss.level5_id,
					   					   cm_level9_ss.level6_id,
					   					   cm_level9_ss.level7_id,
					   				   	   cm_level9_ss.level8_id);
			// This column order fixes the placeholder order below: parameter k carries the level-k
			// alias.
			query.append("insert into common_t_alias_list (int_alias,");
			query.append("level1_id,level1_alias,");
			query.append("level2_id,level2_alias,");
			query.append("level3_id,level3_alias,");
			query.append("level4_id,level4_alias,");
			query.append("level5_id,level5_alias,");
			query.append("level6_id,level6_alias,");
			query.append("level7_id,level7_alias,");
			query.append("level8_id,level8_alias,");
			query.append("level9_id,level9_alias) ");
			// int_alias is the nine ids joined by dots and quoted as a string. Ids
			// 10,2,3,4,5,6,7,8,9 give '10.2.3.4.5.6.7.8.9'.
			query.append("values ('"+cm_level9_ss.level1_id+".");
			query.append(cm_level9_ss.level2_id+"."+cm_level9_ss.level3_id+".");
			query.append(cm_level9_ss.level4_id);
			query.append("."+cm_level9_ss.level5_id+"."+cm_level9_ss.level6_id+"."+cm_level9_ss.level7_id);
			query.append("."+cm_level9_ss.level8_id+"."+cm_level9_ss.level9_id+"',");
			query.append(cm_level9_ss.level1_id+",?,");
			query.append(cm_level9_ss.level2_id+",?,"+cm_level9_ss.level3_id+",");
			query.append("?,"+cm_level9_ss.level4_id+",?,");
			query.append(cm_level9_ss.level5_id+",?,");
			query.append(cm_level9_ss.level6_id+",?,");
			query.append(cm_level9_ss.level7_id+",?,");
			query.append(cm_level9_ss.level8_id+",?,");
			query.append(cm_level9_ss.level9_id+",?)");
			DbCommon.debugMsg(query);
			// the alias values are bound as parameters instead of being spliced into the SQL text
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			// A null FRV_string is bound as the text "null" through String.valueOf(Object), not as
			// SQL NULL.
			pstmt.setString(1, String.valueOf(SQLR.FRV_string));
			pstmt.setString(2, String.valueOf(SQLr.FRV_string));
			pstmt.setString(3, String.valueOf(SQLrr.FRV_string));
			pstmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			pstmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			pstmt.setString(6, String.valueOf(SQLr5.FRV_string));
			pstmt.setString(7, String.valueOf(SQLr6.FRV_string));
			pstmt.setString(8, String.valueOf(SQLr7.FRV_string));
			pstmt.setString(9, String.valueOf(cm_level9_ss.ems_alias));
			pstmt.executeUpdate();
			stmt.close();
			// 10000 overwrites the level-1 lookup's own result code, including 10002.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
		}
	}

	/**
	 * Same contract as getLevel7Alias, one level deeper: 10000 for a row, 10002 for none, and only
	 * the first row is read.
	 */
	public  static SQLResult getLevel8Alias(int level1_id,int level2_id,int level3_id,
			 						 		int level4_id,int level5_id,int level6_id,
			 						 		int level7_id,int level8_id)
	{
		SQLResult SQLR=new SQLResult();
		Statement      stmt=null;
		ResultSet      rset=null;
		StringBuffer   query = new StringBuffer();
		Connection     conn = null;
		boolean        single_conn = true;
		// Same ownership rule as in getLevel7Alias: only a pooled connection is closed by this
		// method.
		conn = SingleConnection.getConnection();
		if(conn == null)
	    {
	    	conn = ConnectionPool.getConnection();
	    	single_conn = false;
	    }
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************");
		    DbCommon.traceMsg("	getLevel8Alias()");
		    DbCommon.printMsg("	>>> "+"passed level1_id --> " +level1_id);
		    DbCommon.printMsg("	    "+"passed level2_id --> " +level2_id);
		    DbCommon.printMsg("	    "+"passed level3_id --> " +level3_id);
		    DbCommon.printMsg("	    "+"passed level4_id --> " +level4_id);
		    DbCommon.printMsg("	    "+"passed level5_id --> " +level5_id);
		    DbCommon.printMsg("	    "+"passed level6_id --> " +level6_id);
		    DbCommon.printMsg("	    "+"passed level7_id --> " +level7_id);
		    DbCommon.printMsg("	    "+"passed level8_id --> " +level8_id);
		    DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement(											);
			query.append("select ems_alias from cm_t_level8_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id=");
			query.append(level7_id+" and level8_id="+level8_id);
			DbCommon.debugMsg(query												);
			rset = stmt.executeQuery(query.toString()							);
			int db_count=0;
			if(rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if(!single_conn)DbCommon.close(conn);
			if (db_count <= 0){
				SQLR.result = DbCommon.DB_NODATA; 
				DbCommon.debugMsg("[no data] no ems_alias found");
			}
			else {
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get ems_alias info");
			}				
		
			return SQLR;		
		}
		catch (SQLException e) 
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
			if ((!single_conn)&&(conn != null))
				try{ DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}

	/**
	 * The level-9 overload sets only level9_alias on the row matching all nine ids. Connection
	 * ownership, rollback on error and the unconditional 10000 are the same as in the level-8
	 * form.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level9_SS cm_level9_ss,SQLResult SQLR,Connection conn)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************************"		);
		    DbCommon.traceMsg(" updCommonTAliasList()"							);
		    DbCommon.printMsg(">>>   "+"passed level1_id     --> "+cm_level9_ss.level1_id	);
		    DbCommon.printMsg("      "+"passed level2_id     --> "+cm_level9_ss.level2_id	);
		    DbCommon.printMsg("      "+"passed level3_id     --> "+cm_level9_ss.level3_id	);
		    DbCommon.printMsg("      "+"passed level4_id     --> "+cm_level9_ss.level4_id	);
		    DbCommon.printMsg("      "+"passed level5_id     --> "+cm_level9_ss.level5_id	);
		    DbCommon.printMsg("      "+"passed level6_id     --> "+cm_level9_ss.level6_id	);
		    DbCommon.printMsg("      "+"passed level7_id     --> "+cm_level9_ss.level7_id	);
		    DbCommon.printMsg("      "+"passed level8_id     --> "+cm_level9_ss.level8_id	);
		    DbCommon.printMsg("      "+"passed level9_id     --> "+cm_level9_ss.level9_id	);
		    DbCommon.printMsg("      "+"passed level9_alias  --> "+cm_level9_ss.ems_alias	);
		    DbCommon.printMsg("*********************************************"		);
		}
		Statement      stmt=null;
		StringBuffer   query = new StringBuffer();
		try
		{
			query.append("update common_t_alias_list set ");
			query.append("level9_alias=? ");
			query.append("where level1_id="+cm_level9_ss.level1_id   );
			query.append(" and level2_id="+cm_level9_ss.level2_id     );
			query.append(" and level3_id="+cm_level9_ss.level3_id     );
			query.append(" and level4_id="+cm_level9_ss.level4_id     );
			query.append(" and level5_id="+cm_level9_ss.level5_id     );
			query.append(" and level6_id="+cm_level9_ss.level6_id     );
			query.append(" and level7_id="+cm_level9_ss.level7_id     );
			query.append(" and level8_id="+cm_level9_ss.level8_id     );
			query.append(" and level9_id="+cm_level9_ss.level9_id     );
			DbCommon.debugMsg(query);
			// the alias is bound as a parameter instead of being spliced into the SQL text
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(cm_level9_ss.ems_alias));
			pstmt.executeUpdate();
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
		}
	}

/**
 * Data access for the EPON configuration tables. The methods use the SingleConnection when one is
 * available and otherwise borrow one from ConnectionPool, closing only the borrowed one. A result
 * of 10000 marks success and 10002 marks that no row was found.
 */
	/**
	 * insert alias list data
	 * parameter
	 * 	cm_level10_ss (device_id, alias 설정)
	 * 	SQLResult
	 * getLevel?Alias()를 이용
	 */
	private static SQLResult insCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn)
	{
		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> " + cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> " + cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> " + cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> " + cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> " + cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> " + cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> " + cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		//finish - debug

		//statemenet
		PreparedStatement stmt = null;

		//sql query
		StringBuffer query = new StringBuffer();

		try
		{
			// The lookups run before the insert so the row stores, beside each level id from 1 to
			// 9, that level's current ems_alias. Each getLevelNAlias call takes its own connection
			// and does not use conn. The SQLR passed in is replaced here, so the object returned
			// is the level-1 lookup's result, with result set again below.
			SQLR = getLevel1Alias(cm_level10_ss.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level10_ss.level1_id,
											cm_level10_ss.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level10_ss.level1_id,
											  cm_level10_ss.level2_id,
											  cm_level10_ss.level3_id,
											  cm_level10_ss.level4_id);
			SQLResult SQLrrrr = getLevel5Alias(cm_level10_ss.level1_id,
											   cm_level10_ss.level2_id,
											   cm_level10_ss.level3_id,
											   cm_level10_ss.level4_id,
											   cm_level10_ss.level5_id);
			SQLResult SQLr5 = getLevel6Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id);
			SQLResult SQLr6 = getLevel7Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id,
											 cm_level10_ss.level7_id);
			SQLResult SQLr7 = getLevel8Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id,
											 cm_level10_ss.level7_id,
											 cm_level10_ss.level8_id);
			SQLResult SQLr8 = getLevel9Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id,
											 cm_level10_ss.level7_id,
											 cm_level10_ss.level8_id,
											 cm_level10_ss.level9_id);

			// The first column is the dotted key of all ten ids, e.g. ids 1 to 10 give
			// '1.2.3.4.5.6.7.8.9.10'. The remaining columns alternate id and alias, from level1_id
			// through level10_id, so the ten placeholders must be bound in level order.
			query.append("insert into common_t_alias_list values ('"
						 + cm_level10_ss.level1_id + ".");
			query.append(cm_level10_ss.level2_id + "."
						 + cm_level10_ss.level3_id + "."
						 + cm_level10_ss.level4_id );
			query.append("." + cm_level10_ss.level5_id + "."
						 + cm_level10_ss.level6_id + "."
						 + cm_level10_ss.level7_id );
			query.append("." + cm_level10_ss.level8_id + "."
						 + cm_level10_ss.level9_id + ".");
			query.append(cm_level10_ss.level10_id + "',"
						 + cm_level10_ss.level1_id
						 + ",?,");
			query.append(cm_level10_ss.level2_id
						 + ",?,"
						 + cm_level10_ss.level3_id + ",");
			query.append("?,"
						 + cm_level10_ss.level4_id
						 + ",?,");
			query.append(cm_level10_ss.level5_id
						 + ",?,");
			query.append(cm_level10_ss.level6_id
						 + ",?,");
			query.append(cm_level10_ss.level7_id
						 + ",?,");
			query.append(cm_level10_ss.level8_id
						 + ",?,");
			query.append(cm_level10_ss.level9_id
						 + ",?,");
			query.append(cm_level10_ss.level10_id
						 + ",?)");

			// statement
			stmt = conn.prepareStatement(query.toString());
			// Parameters 1 to 9 take the level 1 to 9 aliases found above, and parameter 10 takes
			// the level-10 alias from the input. A level with no head row is still bound with
			// whatever FRV_string that lookup left.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(SQLr5.FRV_string));
			stmt.setString(7, String.valueOf(SQLr6.FRV_string));
			stmt.setString(8, String.valueOf(SQLr7.FRV_string));
			stmt.setString(9, String.valueOf(SQLr8.FRV_string));
			stmt.setString(10, String.valueOf(cm_level10_ss.ems_alias));

			//debug
			DbCommon.debugMsg(query);

			// execute sql
			stmt.executeUpdate();

			// statement close
			stmt.close();
			
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			// conn belongs to the caller, so this rollback also undoes anything the caller had
			// already run on it in the same transaction.
			DbCommon.rollback(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
		}

		return SQLR;
	}

	/**
	 * get level9 alias
	 * parameter
	 * 	level1_id ~ level9_id
	 */
	public static SQLResult getLevel9Alias(int level1_id,
										   int level2_id,
										   int level3_id,
										   int level4_id,
										   int level5_id,
										   int level6_id,
										   int level7_id,
										   int level8_id,
										   int level9_id)
	{
		//SQLResult
		SQLResult SQLR = new SQLResult();

		//statemenet
		Statement stmt = null;
		// Only the first matching row is read, so db_count is either 0 or 1.
		ResultSet rset = null;

		//sql query
		StringBuffer query = new StringBuffer();

		//db connection
		Connection conn = null;

		//connection type check
		boolean single_conn = true;

		// The shared SingleConnection is preferred. single_conn records where conn came from, so
		// only a pooled connection is closed in this method.
		conn = SingleConnection.getConnection();

		if (conn == null)
		{
			//db connect from connpool
			conn = ConnectionPool.getConnection();

			single_conn = false;
		}

		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel9Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
			DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
			DbCommon.printMsg("\t    passed level7_id --> " + level7_id);
			DbCommon.printMsg("\t    passed level8_id --> " + level8_id);
			DbCommon.printMsg("\t    passed level9_id --> " + level9_id);
			DbCommon.printMsg("*********************************");
		}
		//finish - debug

		try
		{
			// statement
			stmt = conn.createStatement();

			query.append("select ems_alias from cm_t_level9_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id + " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id + " and level5_id=");
			query.append(level5_id + " and level6_id=" + level6_id + " and level7_id=" + level7_id);
			query.append(" and level8_id="+level8_id + " and level9_id="+level9_id);

			//debug
			DbCommon.debugMsg(query);

			// execute sql 
			rset = stmt.executeQuery(query.toString());

			// get data
			int db_count = 0;

			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");

				db_count++;
			}

			// statement close
			rset.close();
			stmt.close();

			// check result
			if (!single_conn) DbCommon.close(conn);

			// No matching head row gives 10002, and FRV_string is left unset.
			if (db_count <= 0)
			{
				SQLR.result = DbCommon.DB_NODATA;

				DbCommon.debugMsg("[no data] no ems_alias found");
			}
			else
			{
				SQLR.result = DbCommon.DB_SUCC;

				DbCommon.debugMsg("[success] get ems_alias info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");

			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			e.printStackTrace();

			// release db connection
			if (!single_conn) DbCommon.close(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
			// This can run after the pooled connection was already closed in the try or catch. Any
			// error from closing it again is ignored.
			if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) { }
		}

		return SQLR;
	}

	/**
	 * update alias list
	 * parameter
	 * 	cm_level10_ss (device_id, alias 설정)
	 * 	SQLResult
	 */
	private static SQLResult updCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn)
	{
		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> " + cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> " + cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> " + cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> " + cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> " + cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> " + cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> " + cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		//finish - debug

		//statemenet
		PreparedStatement stmt = null;

		//sql query
		StringBuffer query = new StringBuffer();

		try
		{
			// Only level10_alias is changed. The row is chosen by all ten level ids, so ids with
			// no row update nothing and still report 10000.
			query.append("update common_t_alias_list set level10_alias=");
			query.append("? where level1_id=" );
			query.append(cm_level10_ss.level1_id + " and level2_id=" + cm_level10_ss.level2_id);
			query.append(" and level3_id=" + cm_level10_ss.level3_id + " and level4_id=" + cm_level10_ss.level4_id);
			query.append(" and level5_id=" + cm_level10_ss.level5_id + " and level6_id=" + cm_level10_ss.level6_id);
			query.append(" and level7_id=" + cm_level10_ss.level7_id+ " and level8_id=" + cm_level10_ss.level8_id);
			query.append(" and level9_id=" + cm_level10_ss.level9_id + " and level10_id=" + cm_level10_ss.level10_id);

			// statement
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level10_ss.ems_alias));

			//debug
			DbCommon.debugMsg(query);

			// execute sql
			stmt.executeUpdate();

			// statement close
			stmt.close();
			
			SQLR.result = DbCommon.DB_SUCC;
			
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			// As in the insert, the rollback acts on the caller's transaction.
			DbCommon.rollback(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
		}

		return SQLR;
	}

	/**
	 * get port count
	 * parameter
	 * 	dslam_ip, dslam_slot, dslam_port
	 */
	public static SQLResult getPortCount(String dslam_ip, String dslam_slot, String dslam_port)
	{
		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getPortCount()");
			DbCommon.printMsg(">>>   passed dslam_ip   --> " + dslam_ip);
			DbCommon.printMsg("      passed dslam_slot --> " + dslam_slot);
			DbCommon.printMsg("      passed dslam_port --> " + dslam_port);
			DbCommon.printMsg("**************************************");
		}
		//finish - debug

		//SQLResult
		SQLResult SQLR = new SQLResult();

		//statemenet
		PreparedStatement stmt = null;
		ResultSet rset = null;

		//sql query
		StringBuffer query = new StringBuffer();

		//db connection
		Connection conn = null;

		//connection type check
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
		if (conn == null) 
		{
		    //db connect from connpool
		    conn = ConnectionPool.getConnection();
	
			single_conn = false;
		}
		
		try
		{
			// count(*) always returns exactly one row, so a port with no entries gives FRV_int 0
			// with result 10000, not the 10002 branch.
			query.append("select count(*) count from cm_t_port where dslam_ip = ?");
			query.append(" and dslam_slot = ?");
			query.append(" and dslam_port = ?");

			// statement
			stmt = conn.prepareStatement(query.toString());
			// The three values are bound in the same order as the placeholders: ip, slot, then
			// port.
			stmt.setString(1, String.valueOf(dslam_ip));
			stmt.setString(2, String.valueOf(dslam_slot));
			stmt.setString(3, String.valueOf(dslam_port));

			//debug
			DbCommon.debugMsg(query);
			
			// execute sql
			rset = stmt.executeQuery();

			// get data
			int db_count = 0;
			while (rset.next())
			{
				SQLR.FRV_int = rset.getInt("count");

				db_count++;
			}

			// statement close
			rset.close();
			stmt.close();
			
			// check result
			if (!single_conn) DbCommon.close(conn);

			if (db_count == 0)
			{
				SQLR.FRV_int = 0;
				SQLR.result = DbCommon.DB_NODATA;

				DbCommon.debugMsg("[no data] no cm_t_port data found");
			}
			else
			{
				SQLR.result = DbCommon.DB_SUCC;

				DbCommon.debugMsg("[success] get cm_t_port data count");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_t_port data count");

			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			e.printStackTrace();

			// release db connection
			if (!single_conn) DbCommon.close(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
			if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) { }
		}

		return SQLR;
	}

	/**
	 * manage ADD/CHANGE message when port exists
	 * parameter
	 * 	Cm_port, Vector(with Cm_Media)
	 * description
	 *	update port
	 * 	delete media with port_id --> Cm_Media에서 port_id
	 * 	insert media
	 */
	public static SQLResult mngSetMsgWhenPortExists(Cm_Port cm_port, Vector v_cm_media)
	{
		// Updates the port row and then replaces its media rows in a single transaction on one
		// connection. The commit runs only if every step succeeds.
		SQLResult SQLR = new SQLResult();

		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngSetMsgWhenPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port.dslam_port);

			for(int i=0;i<v_cm_media.size();i++)
			{
				Cm_Media input = (Cm_Media)v_cm_media.get(i);

				DbCommon.printMsg("      passed port_id           --> " + input.port_id);
				DbCommon.printMsg("      passed llvpi             --> " + input.llvpi);
				DbCommon.printMsg("      passed llvci             --> " + input.llvci);
				DbCommon.printMsg("      passed dhcp_option82     --> " + input.dhcp_option82);
				DbCommon.printMsg("      passed vlan_id           --> " + input.vlan_id);
			}
			DbCommon.printMsg("**************************************");
		}
		//finish - debug

		//statemenet
		Statement stmt = null;

		//db connection
		Connection conn = null;

		//connection type check
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) 
		{
		    //db connect from connpool
		    conn = ConnectionPool.getConnection();
	
			single_conn = false;
		}

		// Auto-commit is turned off before the first write, so the port update and the media
		// changes commit together.
		try
		{
			//statement
			stmt = conn.createStatement();

			//disable auto commit
			conn.setAutoCommit(false);

			/* update port */
			SQLR = updPort(cm_port, conn, SQLR);
			// A step that reports 10001 ends the method at once, before the commit. The finally
			// block then turns auto-commit back on.
			if(SQLR.result == DbCommon.DB_FAIL) return SQLR;

			// media variable
			Cm_Media cm_media = null;

			// For each media entry, every media row of its port_id is deleted before it is
			// inserted. If two entries share a port_id, the second delete removes the row the
			// first insert added, and only the last entry's media remains. An empty vector updates
			// only the port.
			for(int i=0; i<v_cm_media.size();i++)
			{
				cm_media = (Cm_Media)v_cm_media.get(i);

				/* delete for add(insert) media */
				SQLR = delMediaByPortId(cm_media.port_id, conn, SQLR);
				if(SQLR.result == DbCommon.DB_FAIL) return SQLR;

				/* insert media */
				SQLR = insMedia(cm_media, conn, SQLR);
				if(SQLR.result == DbCommon.DB_FAIL) return SQLR;
			}

			// commit
			DbCommon.commit(conn);
			// Auto-commit is switched back on because the SingleConnection is shared with later
			// calls that expect it on.
			conn.setAutoCommit(true);
			if (!single_conn) DbCommon.close(conn);

			//return check
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] manage ADD/CHANGE message");
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] manage ADD/CHANGE message");

			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			e.printStackTrace();

			// This restores auto-commit on the error path, before a pooled connection goes back to
			// the pool.
			try { conn.setAutoCommit(true); } catch (SQLException ee) { }

			// release db connection
			if (!single_conn) DbCommon.close(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception e){ }
			// This is repeated on every exit, including the early returns above, so the connection
			// is never left with auto-commit off.
			try { conn.setAutoCommit(true); } catch (SQLException e_ac) { }
			if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e){ }
		}

		return SQLR;
	}

/**
 * ================================================================
 * management method (EPON)
 * ================================================================
 *
 * mngSetMsgWhenNoPortExists()
 * mngDelMsgWhenPortExists()
 * mngDelMsgWhenNoPortExists()
 * mngWriteMemoryMsg()
 *
 */
	/**
	 * ADD/CHANGE message manager method
	 *
	 * @param 	cm_port_data
	 * @param 	v_cm_media_data		cm_media data set
	 * @return	10001 port/media insert errors
	 * @return	10000 inserted a port/medias
	 */
	public static SQLResult mngSetMsgWhenNoPortExists(Cm_Port cm_port_data, Vector v_cm_media_data) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngSetMsgWhenNoPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port_data.dslam_port);
			for (int i=0; i<v_cm_media_data.size(); i++) {
				Cm_Media elem = (Cm_Media)v_cm_media_data.get(i);
				DbCommon.printMsg("      passed port_id           --> " + elem.port_id);
				DbCommon.printMsg("      passed llvpi             --> " + elem.llvpi);
				DbCommon.printMsg("      passed llvci             --> " + elem.llvci);
				DbCommon.printMsg("      passed dhcp_option82     --> " + elem.dhcp_option82);
				DbCommon.printMsg("      passed vlan_id           --> " + elem.vlan_id);
			}
			DbCommon.printMsg("**************************************");
		}

		// On success result is 10000. On failure this method returns the SQLResult filled by
		// DbCommon.sqlError from whichever step failed.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		Connection conn = null;
		boolean single_conn = true;

		// The shared single connection is used when available. Otherwise a pooled connection is
		// taken, and single_conn = false marks it as one this method must close; the single
		// connection is never closed here.
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// Auto-commit is switched off so the port insert and all media changes commit together
			// in the single commit below. With an empty media vector only the port row is written.
			conn.setAutoCommit(false);

			// 1. insert cm_t_port with transaction
			SQLR = insPort(cm_port_data, conn, SQLR);
			// insPort has already rolled back on this connection before returning failure.
			// Returning here runs the finally block, which restores auto-commit, so nothing from
			// this call is committed.
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}

			// 2. delete cm_t_media with port_id and insert
			for (int i=0; i<v_cm_media_data.size(); i++) {
				// Every element must be a Cm_Media, or the cast throws ClassCastException, which
				// the SQLException handler below does not catch.
				Cm_Media media_elem = (Cm_Media)v_cm_media_data.get(i);
				// Each element first deletes every cm_t_media row with its port_id and then
				// inserts itself. If two elements share a port_id, the later delete removes the
				// earlier insert, so only the last element per port_id remains.
				SQLR = delMediaByPortId(media_elem.port_id, conn, SQLR);
				if (SQLR.result == DbCommon.DB_FAIL) {
					return SQLR;
				}
				SQLR = insMedia(media_elem, conn, SQLR);
				if (SQLR.result == DbCommon.DB_FAIL) {
					return SQLR;
				}
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] manage ADD/CHANGE message");

			return SQLR;
		} catch (SQLException e) {

			DbCommon.debugMsg("[error] manage ADD/CHANGE message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngSetMsgWhenNoPortExists();

	/**
	 * DELETE message manager method when a port exists
	 *
	 * @param 	cm_port_data
	 * @param 	port_id
	 * @return	10001 port update / media delete errors
	 * @return	10000 success updating a port
	 */
	public static SQLResult mngDelMsgWhenPortExists(Cm_Port cm_port_data, String port_id) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngDelMsgWhenPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("      passed port_id           --> " + port_id);
			DbCommon.printMsg("**************************************");
		}

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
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

			// 1. update cm_t_port with transaction
			SQLR = updPort(cm_port_data, conn, SQLR);
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}

			// 2. delete cm_t_media with port_id
			SQLR = delMediaByPortId(port_id, conn, SQLR);
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] manage DELETE message");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] manage DELETE message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngDelMsgWhenPortExists();

	/**
	 * DELETE message manager method when no port exists
	 *
	 * @param 	cm_port_data
	 * @param 	port_id
	 * @return	10001 insert port error
	 * @return	10001 delete media errors
	 * @return	10000 inserted a port and deleted its media
	 */
	public static SQLResult mngDelMsgWhenNoPortExists(Cm_Port cm_port_data, String port_id) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngDelMsgWhenNoPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("      passed port_id           --> " + port_id);
			DbCommon.printMsg("**************************************");
		}

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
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

			// 1. insert cm_t_port with transaction
			SQLR = insPort(cm_port_data, conn, SQLR);
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}

			// 2. delete cm_t_media with port_id
			SQLR = delMediaByPortId(port_id, conn, SQLR);
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] manage DELETE message");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] manage DELETE message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngDelMsgWhenNoPortExists();

	/**
	 * WRITE-MEMORY command manager method
	 *
	 * @param 	port_id 	port_id pattern of the media to delete
	 * @param 	dslam_ip	changed dslam ip
	 * @return	10001 media/port delete errors
	 * @return	10000 deleted a port by dslam ip
	 */
	public static SQLResult mngWriteMemoryMsg(String port_id, String dslam_ip) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************");
			DbCommon.traceMsg(" mngWriteMemoryMsg()");
			DbCommon.printMsg(">>>   passed port_id   --> " + port_id);
			DbCommon.printMsg("      passed dslam_ip  --> " + dslam_ip);
			DbCommon.printMsg("**********************************************");
		}

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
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

			// 1. delete cm_t_media
			SQLR = delMediaByLikePortId(port_id, conn, SQLR);
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}

			// 2. delete cm_t_port
			SQLR = delPort(dslam_ip, conn, SQLR);
			if (SQLR.result == DbCommon.DB_FAIL) {
				return SQLR;
			}


			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] manage Write-Memory message");

			return SQLR;
		} catch (SQLException e) { 
			DbCommon.debugMsg("[error] manage Write-Memory message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngWriteMemoryMsg()

	/*****************************************************************************
	 * port/media methods for EPON
	 *****************************************************************************/

	/**
	 * get a port from cm_t_port.
	 *
	 * @param 	dslam_ip
	 * @param 	dslam_slot
	 * @param 	dslam_port
	 * @return	HashTable
	 *			keys : name, enabled, dslam_ip, dslam_slot, dslam_port
	 */
	public static SQLResult getPort(String dslam_ip, String dslam_slot, String dslam_port) {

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
			DbCommon.printMsg("********************************************");
			DbCommon.traceMsg("\tgetPort()");
			DbCommon.printMsg(">>>   passed dslam_ip   --> " + dslam_ip);
			DbCommon.printMsg("      passed dslam_slot --> " + dslam_slot);
			DbCommon.printMsg("      passed dslam_port --> " + dslam_port);
			DbCommon.printMsg("********************************************");
		}

		try {
			// This is read-only, so auto-commit is left unchanged.
			query.append("select name, enabled, dslam_ip, dslam_slot, dslam_port from cm_t_port where ");
			query.append("dslam_ip = ? and dslam_slot = ?");
			query.append(" and dslam_port = ?");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// String.valueOf turns a null argument into the text "null", so a null key matches
			// rows storing that text, never SQL NULL.
			stmt.setString(1, String.valueOf(dslam_ip));
			stmt.setString(2, String.valueOf(dslam_slot));
			stmt.setString(3, String.valueOf(dslam_port));
			rset = stmt.executeQuery();
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_conn) {
				DbCommon.close(conn);
			}

			// Code 10002 from DbCommon.setHashtable is logged as no port found but is still
			// returned to the caller as a normal result, distinct from 10000.
			if (SQLR.result == DbCommon.DB_NODATA) {
				DbCommon.debugMsg("[success] no port data found");
			} else {
				DbCommon.debugMsg("[success] get port data");
			}

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get port data");	
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // getPort();



	/**
	 * insert a port
	 *
	 * @param	cm_port_data
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult insPort(Cm_Port cm_port_data, Connection conn, SQLResult SQLR) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************");
			DbCommon.traceMsg(" insPort()");
			DbCommon.printMsg(">>>   passed name        --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled     --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip    --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot  --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port  --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("**********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Values are bound by position with no column list, so the six fields must stay in the
			// column order of cm_t_port: name, enabled, transaction, dslam_ip, dslam_slot,
			// dslam_port.
			query.append("insert into cm_t_port values (");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?)");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// A null field is stored as the text "null", because String.valueOf is applied to each
			// field.
			stmt.setString(1, String.valueOf(cm_port_data.name));
			stmt.setString(2, String.valueOf(cm_port_data.enabled));
			stmt.setString(3, String.valueOf(cm_port_data.transaction));
			stmt.setString(4, String.valueOf(cm_port_data.dslam_ip));
			stmt.setString(5, String.valueOf(cm_port_data.dslam_slot));
			stmt.setString(6, String.valueOf(cm_port_data.dslam_port));
			stmt.executeUpdate();

			stmt.close();

			DbCommon.debugMsg("[success] insert cm_t_port data");
			SQLR.result = DbCommon.DB_SUCC;			
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] insert cm_t_port data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback undoes all earlier uncommitted work on this connection, not only this
			// insert, so the calling manager method just returns.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // insPort();

	/**
	 * update a port
	 *
	 * @param	cm_port_data
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult updPort(Cm_Port cm_port_data, Connection conn, SQLResult SQLR) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************");
			DbCommon.traceMsg(" updPort()");
			DbCommon.printMsg(">>>   passed name        --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled     --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip    --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot  --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port  --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("**********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// dslam_ip, dslam_slot and dslam_port are the match keys and are never changed; only
			// name, enabled and transaction are rewritten.
			query.append("update cm_t_port set ");
			query.append("name = ?,");
			query.append("enabled = ?,");
			query.append("transaction = ? ");
			query.append("where dslam_ip = ? and ");
			query.append("dslam_slot = ? and ");
			query.append("dslam_port = ?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_port_data.name));
			stmt.setString(2, String.valueOf(cm_port_data.enabled));
			stmt.setString(3, String.valueOf(cm_port_data.transaction));
			stmt.setString(4, String.valueOf(cm_port_data.dslam_ip));
			stmt.setString(5, String.valueOf(cm_port_data.dslam_slot));
			stmt.setString(6, String.valueOf(cm_port_data.dslam_port));
			// The affected-row count is ignored, so updating zero rows still sets 10000.
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] update cm_t_port info");
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] update cm_t_port info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// As in insPort, this rollback discards the whole pending transaction of the caller.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // updPort();

	/**
	 * delete port by dslam_ip
	 *
	 * @param 	dslam_ip
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult delPort(String dslam_ip, Connection conn, SQLResult SQLR) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" delPort()");
			DbCommon.printMsg(">>>   passed dslam_ip --> " + dslam_ip);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			query.append("delete from cm_t_port where dslam_ip = ?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(dslam_ip));
			// Deleting zero rows is not treated as an error.
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] delete cm_t_port info");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_port info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// This rollback also discards any media deletes the caller already ran in this
			// transaction.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // delPort();

	/**
	 * delete all media with port_id
	 *
	 * @param	port_id
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult delMediaByPortId(String port_id, Connection conn, SQLResult SQLR) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delMediaByPortId()");
			DbCommon.printMsg(">>>   passed port_id --> " + port_id);
			DbCommon.printMsg("**************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// This is an exact match on port_id, unlike the pattern match used by the write-memory
			// path.
			query.append("delete from cm_t_media where port_id = ?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(port_id));
			// No matching media is not an error, so a port without media still succeeds.
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] delete cm_t_media info");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_media info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback discards the caller's earlier port insert or update in the same
			// transaction.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // delMediaByPortId();

/**
 * Database access for the media and port tables. Private helpers that take a Connection run inside
 * the caller's transaction and never commit it; public readers open their own connection when no
 * transaction connection exists.
 */
	//
	//	DB Table : cm_t_media
	//
	private static SQLResult delMediaByLikePortId ( String port_id, Connection conn, SQLResult SQLR )
	{
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delMediaByLikePortId()");
			DbCommon.printMsg(">>>   passed port_id --> "+port_id);
			DbCommon.printMsg("**************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try{
			//
			//	delete cm_t_media_table
			//
			query.append("delete from cm_t_media where port_id like ?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// The trailing "%" makes this a prefix match, so every port whose id starts with
			// port_id is removed. For example, "1-1" also deletes "1-10" and "1-12". An empty
			// port_id becomes "%" and deletes every row.
			stmt.setString(1, port_id + "%");
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] delete cm_t_media info");
			// Nothing is committed here; the caller decides whether the delete stands.
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] delete cm_t_media info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// On failure the whole caller transaction is rolled back, not only this delete.
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
		}

		return SQLR;
	}

	private static SQLResult insMedia ( Cm_Media cm_media, Connection conn, SQLResult SQLR )
	{
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************************");
			DbCommon.traceMsg(" insMedia()");
			DbCommon.printMsg(">>>   passed port_id                  --> "+cm_media.port_id);
			DbCommon.printMsg("      passed mode                     --> "+cm_media.mode);
			DbCommon.printMsg("      passed activated                --> "+cm_media.activated);
			DbCommon.printMsg("      passed cell_type                --> "+cm_media.cell_type);
			DbCommon.printMsg("      passed llvpi                    --> "+cm_media.llvpi);
			DbCommon.printMsg("      passed llvci                    --> "+cm_media.llvci);
			DbCommon.printMsg("      passed dhcp_option82            --> "+cm_media.dhcp_option82);
			DbCommon.printMsg("      passed vlan_id                  --> "+cm_media.vlan_id);
			DbCommon.printMsg("      passed pvc                      --> "+cm_media.pvc);
			DbCommon.printMsg("      passed pcr                      --> "+cm_media.pcr);
			DbCommon.printMsg("      passed scr                      --> "+cm_media.scr);
			DbCommon.printMsg("      passed mbs                      --> "+cm_media.mbs);
			DbCommon.printMsg("      passed cdv                      --> "+cm_media.cdv);
			DbCommon.printMsg("      passed maxnr_multicast_channels --> "+cm_media.maxnr_multicast_channels);
			DbCommon.printMsg("      passed mac_flooding             --> "+cm_media.mac_flooding);
			DbCommon.printMsg("      passed filtering_mp_conn        --> "+cm_media.filtering_mp_conn);
			DbCommon.printMsg("**********************************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try{
			//
			//	insert cm_t_media_table (every value is stored as text)
			//
			query.append("insert into cm_t_media values (");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?)");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// Every field is bound as text through String.valueOf, whatever its Java type.
			stmt.setString(1,  String.valueOf(cm_media.port_id));
			stmt.setString(2,  String.valueOf(cm_media.mode));
			stmt.setString(3,  String.valueOf(cm_media.activated));
			stmt.setString(4,  String.valueOf(cm_media.cell_type));
			stmt.setString(5,  String.valueOf(cm_media.llvpi));
			stmt.setString(6,  String.valueOf(cm_media.llvci));
			stmt.setString(7,  String.valueOf(cm_media.dhcp_option82));
			stmt.setString(8,  String.valueOf(cm_media.vlan_id));
			stmt.setString(9,  String.valueOf(cm_media.pvc));
			stmt.setString(10, String.valueOf(cm_media.pcr));
			stmt.setString(11, String.valueOf(cm_media.scr));
			stmt.setString(12, String.valueOf(cm_media.mbs));
			stmt.setString(13, String.valueOf(cm_media.cdv));
			stmt.setString(14, String.valueOf(cm_media.maxnr_multicast_channels));
			stmt.setString(15, String.valueOf(cm_media.mac_flooding));
			stmt.setString(16, String.valueOf(cm_media.filtering_mp_conn));
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] insert cm_t_media data");
			SQLR.result = DbCommon.DB_SUCC;
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] insert cm_t_media data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// On failure the whole caller transaction is rolled back, not only this insert.
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
		}

		return SQLR;
	}

	/**
	 * Reads one media row by exact port_id, unlike the prefix match used when deleting.
	 */
	public static SQLResult getMedia ( String port_id )
	{
		SQLResult SQLR = new SQLResult();

		PreparedStatement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//	use the transaction's connection if there is one, else one from the pool
		conn = SingleConnection.getConnection();
		// A null from SingleConnection means no transaction is open, so a pooled connection is
		// borrowed. Only a pooled connection may be closed here; the transaction's own connection
		// stays open for its owner.
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("****************************************");
			DbCommon.traceMsg("	getMedia()");
			DbCommon.printMsg(">>>   passed port_id  --> "+port_id);
			DbCommon.printMsg("****************************************");
		}

		try {
			//
			//	get cm_t_media_table
			//
			query.append("select mode,activated,cell_type,llvpi,llvci,dhcp_option82,vlan_id,");
			query.append("pvc,pcr,scr,mbs,cdv,maxnr_multicast_channels,mac_flooding,filtering_mp_conn ");
			query.append("from cm_t_media where port_id = ?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, port_id);
			rset = stmt.executeQuery();
			// The fetched rows are carried back to the caller inside SQLR.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) DbCommon.close(conn);
			// 10002 is the result treated here as "query matched no rows". It is reported as
			// success, not as an error.
			if (SQLR.result == DbCommon.DB_NODATA) DbCommon.debugMsg("[success] no media data found");
			else DbCommon.debugMsg("[success] get media data");

			
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] get media data");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
			if (!single_conn) if (conn != null) try {DbCommon.close(conn);} catch(Exception ee2){}
		}

		return SQLR;
	}

	//
	//	DB Table : cm_t_port
	//

	public static SQLResult getDslamIp()
	{
		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//	use the transaction's connection if there is one, else one from the pool
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("***************************");
			DbCommon.traceMsg("	getDslamIp()");
			DbCommon.printMsg("***************************");
		}

		try {
			//
			//	get distinct dslam_ip of cm_t_port
			//

			stmt = conn.createStatement();

			query.append("select distinct dslam_ip from cm_t_port");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) DbCommon.close(conn);
			if (SQLR.result == DbCommon.DB_NODATA) DbCommon.debugMsg("[success] no dslam_ip found");
			else DbCommon.debugMsg("[success] get dslam_ip info");
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] get dslam_ip info");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
			if (!single_conn) if (conn != null) try {DbCommon.close(conn);} catch(Exception ee2){}
		}

		return SQLR;
	}

	/**
	 * Sets the mode of the media row whose port_id matches exactly. If no row matches, nothing
	 * changes and the result is still 10000.
	 */
	private static SQLResult updMediaMode (String port_id,String mode, SQLResult SQLR )
	{
		PreparedStatement stmt = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//	use the transaction's connection if there is one, else one from the pool
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Auto-commit is turned off so the update waits inside a transaction until auto-commit
			// is switched back on.
			conn.setAutoCommit(false);

			query.append("update cm_t_media set "); 
			query.append("mode = ?");
			query.append(" where port_id = ?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, mode);
			stmt.setString(2, port_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] update mode of cm_t_media");
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback must come before auto-commit is restored. Under JDBC, turning
			// auto-commit back on while a transaction is open commits that transaction.
			DbCommon.rollback(conn);
			try {conn.setAutoCommit(true);} catch(SQLException ee){}
			if (!single_conn) DbCommon.close(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
			if (!single_conn) if (conn != null) try {DbCommon.close(conn);} catch(Exception ee2){}
			// On success, this switch back to auto-commit is what commits the pending update. On
			// the transaction's shared connection it also commits any other work still pending
			// there.
			try {conn.setAutoCommit(true);} catch(SQLException ee){}
		}

		return SQLR;
	}

	//
	//	demo: registers a sample level1..level6 hierarchy
	//
	public static void main(String args[])
	{
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		//
		//	cm_level1
		//
		Cm_Level1_Epon cm_level1_epon = new Cm_Level1_Epon();
		// -1 is passed for the level's own id at levels 1 to 3. Levels 4 to 6 pass 1 instead.
		cm_level1_epon.level1_id   = -1;
		cm_level1_epon.ems_alias   = "aaa";
		cm_level1_epon.type        = "1";
		cm_level1_epon.oper_state  = -1;
		cm_level1_epon.xcoord      = 1;
		cm_level1_epon.ycoord      = 1;
		cm_level1_epon.location_info = "Test";
		cm_level1_epon.reserve_int = -1;
		cm_level1_epon.reserve_str = "Ralralra";
		DbCmEpon.setCmLevel1("demo_user", cm_level1_epon);

		//
		//	cm_level2
		//
		Cm_Level2_Epon cm_level2_epon = new Cm_Level2_Epon();
		cm_level2_epon.level1_id   = 1;
		cm_level2_epon.level2_id   = -1;
		cm_level2_epon.ems_alias   = "Rulru ralra";
		cm_level2_epon.sys_alias   = "N/A";
		cm_level2_epon.type        = "1";
		cm_level2_epon.oper_state  = -1;
		cm_level2_epon.xcoord      = -1;
		cm_level2_epon.ycoord      = -1;
		cm_level2_epon.location_info = "Test2";
		cm_level2_epon.reserve_int = -1;
		cm_level2_epon.reserve_str = "N/A";
		DbCmEpon.setCmLevel2("demo_user", cm_level2_epon);


		//
		//	cm_level3
		//
		Cm_Level3_Epon cm_level3_epon = new Cm_Level3_Epon();
		cm_level3_epon.level1_id   = 1;
		cm_level3_epon.level2_id   = 1;
		cm_level3_epon.level3_id   = -1;
		cm_level3_epon.type        = "1";
		cm_level3_epon.oper_state  = -1;
		cm_level3_epon.xcoord      = -1;
		cm_level3_epon.ycoord      = -1;
		cm_level3_epon.location_info = "Yahoo";
		cm_level3_epon.reserve_int = -1;
		cm_level3_epon.reserve_str = "N/A";
		cm_level3_epon.protocol_type = "TL1";
		cm_level3_epon.ip_addr_1 = "203.0.113.77";
		cm_level3_epon.login_id = "demo_user";
		cm_level3_epon.passwd = "PASSWORD";
		DbCmEpon.setCmLevel3("demo_user", cm_level3_epon);

		//
		//	cm_level4
		//
		Cm_Level4_Epon cm_level4_epon = new Cm_Level4_Epon();
		cm_level4_epon.level1_id   = 1;
		cm_level4_epon.level2_id   = 1;
		cm_level4_epon.level3_id   = 1;
		cm_level4_epon.level4_id   = 1;
		cm_level4_epon.ems_alias   = "level4";
		cm_level4_epon.sys_alias   = "N/A";
		cm_level4_epon.type        = "1";
		cm_level4_epon.oper_state  = -1;
		cm_level4_epon.xcoord      = -1;
		cm_level4_epon.ycoord      = -1;
		cm_level4_epon.location_info = "Test2";
		cm_level4_epon.reserve_int = -1;
		cm_level4_epon.reserve_str = "N/A";
		DbCmEpon.setCmLevel4("demo_user", cm_level4_epon);

		//
		//	cm_level5
		//
		Cm_Level5_Epon cm_level5_epon = new Cm_Level5_Epon();
		cm_level5_epon.level1_id   = 1;
		cm_level5_epon.level2_id   = 1;
		cm_level5_epon.level3_id   = 1;
		cm_level5_epon.level4_id   = 1;
		cm_level5_epon.level5_id   = 1;
		cm_level5_epon.ems_alias   = "level5";
		cm_level5_epon.sys_alias   = "N/A";
		cm_level5_epon.type        = "1";
		cm_level5_epon.admin_state = 1;
		cm_level5_epon.oper_state  = -1;
		cm_level5_epon.version     = "ver.01";
		cm_level5_epon.xcoord      = -1;
		cm_level5_epon.ycoord      = -1;
		cm_level5_epon.location_info = "Test2";
		cm_level5_epon.reserve_int = 6;
		cm_level5_epon.reserve_str = "N/A";
		DbCmEpon.setCmLevel5("demo_user", cm_level5_epon);

		//
		//	cm_level6
		//
		Cm_Level6_Epon cm_level6_epon = new Cm_Level6_Epon();
		cm_level6_epon.level1_id   = 1;
		cm_level6_epon.level2_id   = 1;
		cm_level6_epon.level3_id   = 1;
		cm_level6_epon.level4_id   = 1;
		cm_level6_epon.level5_id   = 1;
		cm_level6_epon.level6_id   = 1;
		cm_level6_epon.ems_alias   = "level5";
		cm_level6_epon.sys_alias   = "N/A";
		cm_level6_epon.type        = "1";
		cm_level6_epon.admin_state = 1;
		cm_level6_epon.oper_state  = -1;
		cm_level6_epon.version     = "ver.01";
		cm_level6_epon.xcoord      = -1;
		cm_level6_epon.ycoord      = -1;
		cm_level6_epon.location_info = "Test2";
		cm_level6_epon.reserve_str = "N/A";
		// Unlike the other levels, setCmLevel6 takes no user argument.
		DbCmEpon.setCmLevel6(cm_level6_epon);

		int level_id[] = new int[2];
		level_id[0] = 1;
		level_id[1] = 1;

		Cm_Node cm_node = new Cm_Node();
		cm_node.setLevel1Id(1);
		cm_node.setLevel2Id(1);
		cm_node.setLevel3Id(4);
		cm_node.setName("FN1");
		cm_node.setIpAddr("10.10.3.71");
		cm_node.setType("FN");
		cm_node.setAdminState(2);
		cm_node.setOperState(4);
		cm_node.setUsageState(3);
		cm_node.setRole("-");
	}
}
