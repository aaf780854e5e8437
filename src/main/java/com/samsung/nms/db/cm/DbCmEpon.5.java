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

/**
 * Data access for EPON level4 nodes. A node is keyed by level1_id to level4_id and stored as a row
 * in cm_t_level4_head, a row in cm_t_level4_tail_epon, a per-login row in cm_t_coord and an alias
 * list entry. Result code 10000 means success.
 */
public class DbCmEpon extends DbCmCommon {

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
			SQLR.result = 10000;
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

			if (SQLR.result == 10000) {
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
			SQLR.result = 10000;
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
			SQLR.result = 10000;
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
			SQLR.result = 10000;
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
			SQLR.result = 10000;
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
			SQLR.result = 10000;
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
				} catch (Exception e) {
				}
			if (!single_conn && conn != null)
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
		}
	}

}
