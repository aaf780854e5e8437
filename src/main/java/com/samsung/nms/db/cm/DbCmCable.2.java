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

/**
 * Database operations for cable-level CM records.
 */
public class DbCmCable extends DbCmCommon {
    /**
     * Returns the level1 cable rows visible to login_id, ordered by level1_id and ems_alias. The
     * visible ids come from DbSm.getManagingNodes.
     */
    public static SQLResult getAllCmLevel1(String login_id) {
		if (DbCommon._DB_TRACE_ == 1){ 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg(">>>  passed login_id --> " + login_id);
			DbCommon.printMsg("************************************");
		}

        SQLResult		SQLR = new SQLResult();
        Statement	  	stmt = null;
        ResultSet		rset = null;

        StringBuffer  	query = new StringBuffer();
        StringBuffer	query2 = new StringBuffer();
        
        Connection conn = null;
        boolean  single_conn = true;
        // The shared single connection is preferred and the pool is the fallback. Only a pooled
        // connection is closed by this method, tracked by single_conn.
        conn = SingleConnection.getConnection();
        if (conn == null){  
			conn = ConnectionPool.getConnection();
			single_conn = false;
        }

        try{
            stmt			     = conn.createStatement();

			// get managing nodes
			SQLR                 = DbSm.getManagingNodes(login_id, -1, -1);
			Vector[] col_values = new Vector[1];
			col_values[0]        = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
			
			// make query string
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
				query.append("select * from cm_v_level1_cable");
	            query.append(" order by level1_id, ems_alias");
			} else {
				for(int i = 0; i < col_values[0].size(); i++) {
					query2.append(((Integer)col_values[0].elementAt(i)).intValue());
					query2.append(",");
				}
				// Removes the trailing comma, so ids 3 and 7 give "3,7" rather than "3,7,".
				query2.deleteCharAt(query2.length() - 1);
				query.append("select * from cm_v_level1_cable where ");
				query.append("level1_id in (" + query2.toString() + ")");
				query.append(" order by level1_id, ems_alias");
			}
				
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            
            if (!single_conn) DbCommon.close(conn);

            // rtn
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level1 found");
			}else{
				DbCommon.debugMsg("[success] get cm_level1 info");
			}
            return SQLR;
        }catch(SQLException e){
            DbCommon.debugMsg("[error] get cm_level1 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
            if (!single_conn) DbCommon.close(conn);
			return SQLR;
        } finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        	if (!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
        }
    } //  --> getAllCmLevel1(String login_id)

    /**
     * Counts cm_t_level1_head rows for one level1_id. The value is returned under the column alias
     * "count".
     */
    public static SQLResult getAllCmLevel1Count(int level1_id) {
		if (DbCommon._DB_TRACE_ == 1){ 
			DbCommon.printMsg("********************************");
			DbCommon.traceMsg(" getAllCmLevel1Count ()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("********************************");
		}

        SQLResult      SQLR = new SQLResult();
        Statement      stmt = null;
        ResultSet      rset = null;

        StringBuffer   query = new StringBuffer();

        Connection conn = null;
        boolean  single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null){  
			conn = ConnectionPool.getConnection();
			single_conn = false;
        }
        
        try{
            stmt = conn.createStatement();
    
            query.append("select count(*) count from cm_t_level1_head ");
            query.append("where level1_id=" + level1_id);
    
			DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            
            if (!single_conn) DbCommon.close(conn);

            // rtn
            if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level1 found");
            }else{
				DbCommon.debugMsg("[success] get cm_level1 data count");
            }
            return SQLR;
    
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level1 data count");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
            if (!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        	if (!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
		}
    } // --> getAllCmLevel1Count(int level1_id)

	/**
	 * Inserts or updates one level2 cable record, depending on level2_id. Success is result 10000.
	 */
	public static SQLResult setCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable) {
        if (DbCommon._DB_TRACE_ == 1){ 
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tsetCmLevel2()");
			DbCommon.printMsg("\t>>> passed login_id --> "+login_id);
			DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
		// A level2_id of zero or less is treated as a new record and inserted. A positive id
		// updates the existing record.
		if(cm_level2_cable.level2_id <= 0) {
			SQLR = insCmLevel2(login_id, cm_level2_cable, SQLR);
			if(SQLR.result == 10000) {
				DbCommon.debugMsg("[success] register new level2");
			} else {
				DbCommon.debugMsg("[error] register new level2");
			}
		} else {
			SQLR = updCmLevel2(cm_level2_cable, SQLR);
			if(SQLR.result == 10000) {
				DbCommon.debugMsg("[success] update level2 information");
			} else {
				DbCommon.debugMsg("[error] update level2 information");
			}
		}
		return SQLR;
	} // ---> setCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable)

	/**
	 * Inserts head, tail and alias-list rows for a new level2 cable within one transaction.
	 */
	private static SQLResult insCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable, SQLResult SQLR) {
        if (DbCommon._DB_TRACE_ == 1){ 
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tinsCmLevel2()");
			DbCommon.printMsg("\t>>> passed login_id --> "+login_id);
			DbCommon.printMsg("*********************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean  single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null){  
			conn = ConnectionPool.getConnection();
			single_conn = false;
        }
        
		try{
			// Autocommit is off so that the head, tail and alias-list inserts commit together or
			// roll back together.
			conn.setAutoCommit(false);

			// get next available id
			SQLR = getNextLevelId(cm_level2_cable.level1_id, SQLR);
			cm_level2_cable.level2_id = SQLR.FRV_int;

			// insert level2 header information into cm_t_level2_head table; text values are bound as parameters
			query.append("insert into cm_t_level2_head values(");
			// No column list is given, so values must follow the table's column order exactly.
			// Numeric fields go into the SQL text, and each text field takes one '?' in that same
			// order.
			query.append(cm_level2_cable.level1_id + "," + cm_level2_cable.level2_id + ",");
			query.append("?,");
			// If sys_alias is 'N/A', the stored sys_alias becomes level1_id.level2_id instead, so
			// level1_id 4 and level2_id 12 store '4.12'. The comparison and the stored value are
			// separate placeholders, which is why sys_alias is bound twice, as parameters 2 and 3.
			query.append("if(?='N/A', '");
			query.append(cm_level2_cable.level1_id+"."+cm_level2_cable.level2_id+"',");
			query.append("?)");
			query.append(",?,");
			query.append(cm_level2_cable.admin_state + "," + cm_level2_cable.oper_state);
			query.append(",?,"+cm_level2_cable.xcoord+",");
			query.append(cm_level2_cable.ycoord + ",?,");
			query.append(cm_level2_cable.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level2_cable.ems_alias));
			stmt.setString(2, String.valueOf(cm_level2_cable.sys_alias));
			stmt.setString(3, String.valueOf(cm_level2_cable.sys_alias));
			stmt.setString(4, String.valueOf(cm_level2_cable.type));
			stmt.setString(5, String.valueOf(cm_level2_cable.version));
			stmt.setString(6, String.valueOf(cm_level2_cable.location_info));
			stmt.setString(7, String.valueOf(cm_level2_cable.reserve_str));
			stmt.executeUpdate();

			stmt.close();
			
			// insert level2 common tail information
			SQLR = insCmLevel2Tail(cm_level2_cable, SQLR, conn);
			// Only result 10001 counts as failure here. Any other value carries on to the next
			// insert.
			if(SQLR.result == 10001){
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			// insert alias list
			SQLR = insCommonTAliasList(cm_level2_cable, SQLR, conn);
			if(SQLR.result == 10001){
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			// rtn
            if (!single_conn) DbCommon.close(conn);
			return SQLR;
		} catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try { conn.setAutoCommit(true); } catch(SQLException ee) {}
            if (!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        	if (!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
			// Autocommit is restored on every path, so a shared single connection is never handed
			// back with it switched off.
			try { conn.setAutoCommit(true); } catch(SQLException e) {}
        }
    } // ---> insCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable, SQLResult SQLR)

	/**
	 * Inserts the cable tail row on the caller's connection. Every tail field is numeric and
	 * written into the SQL text in table column order.
	 */
	private static SQLResult insCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

		try{
            stmt = conn.createStatement();
            query.append("insert into cm_t_level2_tail_cable values(");
			query.append(cm_level2_cable.level1_id + ","+cm_level2_cable.level2_id + ",");
			query.append(cm_level2_cable.area_id + "," + cm_level2_cable.speed + ",");
			query.append(cm_level2_cable.in_octet_cnt + "," + cm_level2_cable.in_errorpkt_cnt + ",");
			query.append(cm_level2_cable.in_discardpkt_cnt + "," + cm_level2_cable.link_id + ",");
			query.append(cm_level2_cable.frequency + "," + cm_level2_cable.bandwidth + ",");
			query.append(cm_level2_cable.succ_cwrds + "," + cm_level2_cable.fixed_cwrds + ",");
			query.append(cm_level2_cable.un_fixed_cwrds + "," + cm_level2_cable.snr + ")");

			DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());

            stmt.close();
            SQLR.result = 10000;
			return SQLR;
        } catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// This rolls back the shared connection, which ends the caller's whole transaction,
			// not just the tail insert.
			DbCommon.rollback(conn);
			return SQLR;
        } finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        }
    } // ---> insCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn)

	/**
	 * Updates only the head and tail columns whose values are not "N/A" or -1. The alias list is
	 * updated only if ems_alias changed.
	 */
	private static SQLResult updCmLevel2(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR) {
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        // text values bound to the '?' placeholders, in order
        Vector params = new Vector();

        Connection conn = null;
        boolean  single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null){  
			conn = ConnectionPool.getConnection();
			single_conn = false;
        }

		try{
			conn.setAutoCommit(false);

			// update level2 header information
			int alias_flag = 0;
            query.append("update cm_t_level2_head set ");
            // "N/A" for text fields and -1 for numeric fields mean "leave this column unchanged".
            // The alias list is rewritten only when ems_alias changes, which sets alias_flag.
            if(!(cm_level2_cable.ems_alias.equals("N/A"))){
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.addElement(cm_level2_cable.ems_alias);
            }
            if(!(cm_level2_cable.sys_alias.equals("N/A"))){
				query.append("sys_alias =?,");
				params.addElement(cm_level2_cable.sys_alias);
            }
            if(!(cm_level2_cable.type.equals("N/A"))){
				query.append("type =?,");
				params.addElement(cm_level2_cable.type);
            }
            if(cm_level2_cable.admin_state != -1){
				query.append("admin_state ="+cm_level2_cable.admin_state+",");
            }
            if(cm_level2_cable.oper_state != -1){
				query.append("oper_state ="+cm_level2_cable.oper_state+",");
            }
            if(!(cm_level2_cable.version.equals("N/A"))){
				query.append("version =?,");
				params.addElement(cm_level2_cable.version);
            }
            if(cm_level2_cable.xcoord != -1){
				query.append("xcoord ="+cm_level2_cable.xcoord+",");
            }
            if(cm_level2_cable.ycoord != -1){
				query.append("ycoord ="+cm_level2_cable.ycoord+",");
            }
            if(!(cm_level2_cable.location_info.equals("N/A"))){
				query.append("location_info =?,");
				params.addElement(cm_level2_cable.location_info);
            }
            if(cm_level2_cable.reserve_int != -1){
				query.append("reserve_int ="+cm_level2_cable.reserve_int+",");
            }
            if(!(cm_level2_cable.reserve_str.equals("N/A"))){
				query.append("reserve_str =?,");
				params.addElement(cm_level2_cable.reserve_str);
            }
            // Removes the trailing comma left by the last appended "col =?," pair.
            query.deleteCharAt(query.length()-1);
            query.append(" where level1_id = "+cm_level2_cable.level1_id);
            query.append(" and level2_id ="+cm_level2_cable.level2_id);

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// Placeholders are bound in the order their columns were appended. JDBC parameter
			// indexes start at 1, hence i + 1.
			for(int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, String.valueOf(params.elementAt(i)));
			}
            stmt.executeUpdate();

			stmt.close();

			// update level tail information
			SQLR = updCmLevel2Tail(cm_level2_cable, SQLR, conn);
			if(SQLR.result == 10001){
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			// update alias list information
			if(alias_flag == 1)	{
				SQLR = updCommonTAliasList(cm_level2_cable, SQLR, conn);
				if(SQLR.result == 10001){
					DbCommon.rollback(conn);
					conn.setAutoCommit(true);
					return SQLR;
				}
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			// rtn
            if (!single_conn) DbCommon.close(conn);
			// After commit the result is forced to 10000, whatever the tail or alias steps left in
			// it.
			SQLR.result = 10000;
			return SQLR;
        } catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try { conn.setAutoCommit(true); } catch(SQLException ee) {}
            if (!single_conn) DbCommon.close(conn);
			return SQLR;
        } finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        	if (!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
			try { conn.setAutoCommit(true); } catch(SQLException e) {}
        }
    } // ---> updCmLevel2(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR)

	/**
	 * Builds an update from the tail fields that are not -1, on the caller's connection, without
	 * committing.
	 */
	private static SQLResult updCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

		try{
			stmt = conn.createStatement();

            String sql = "update cm_t_level2_tail_cable set ";
            query.append(sql);
            if(cm_level2_cable.area_id != -1){
				query.append("area_id ="+cm_level2_cable.area_id+",");
            }
            if(cm_level2_cable.speed != -1){
				query.append("speed ="+cm_level2_cable.speed+",");
            }
            if(cm_level2_cable.in_octet_cnt != -1){
				query.append("in_octet_cnt ="+cm_level2_cable.in_octet_cnt+",");
            }
            if(cm_level2_cable.in_errorpkt_cnt != -1){
				query.append("in_errorpkt_cnt ="+cm_level2_cable.in_errorpkt_cnt+",");
            }
            if(cm_level2_cable.in_discardpkt_cnt != -1){
				query.append("in_discardpkt_cnt ="+cm_level2_cable.in_discardpkt_cnt+",");
            }
            if(cm_level2_cable.link_id != -1){
				query.append("link_id ="+cm_level2_cable.link_id+",");
            }
            if(cm_level2_cable.frequency != -1){
				query.append("frequency ="+cm_level2_cable.frequency+",");
            }
            if(cm_level2_cable.bandwidth != -1){
				query.append("bandwidth ="+cm_level2_cable.bandwidth+",");
            }
            if(cm_level2_cable.succ_cwrds != -1){
				query.append("succ_cwrds ="+cm_level2_cable.succ_cwrds+",");
            }
            if(cm_level2_cable.fixed_cwrds != -1){
				query.append("fixed_cwrds ="+cm_level2_cable.fixed_cwrds+",");
            }
            if(cm_level2_cable.un_fixed_cwrds != -1){
				query.append("un_fixed_cwrds ="+cm_level2_cable.un_fixed_cwrds+",");
            }
            if(cm_level2_cable.snr != -1){
				query.append("snr ="+cm_level2_cable.snr+",");
            }
            // The update runs only if at least one column was appended after "set ". When every
            // tail field is -1, nothing is written and the result is still 10000.
            if(query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level2_cable.level1_id);
				query.append(" and level2_id ="+cm_level2_cable.level2_id);

				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
            }
            
            stmt.close();
            SQLR.result = 10000;
			return SQLR;
		
		} catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
        } finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        }
    } // ---> updCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn)

	/**
	 * Returns the cm_v_level2_cable rows matching both level1_id and level2_id.
	 */
	public static SQLResult getCmLevel2(int level1_id, int level2_id) {
        if (DbCommon._DB_TRACE_ == 1){ 
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel2()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean  single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null){  
			conn = ConnectionPool.getConnection();
			single_conn = false;
        }

		// make query
		try{
			stmt = conn.createStatement();

			query.append("select * from cm_v_level2_cable where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" order by level1_id, ems_alias");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();
			
            if (!single_conn) DbCommon.close(conn);

			// rtn
			if(SQLR.result == 10002)
			{
				DbCommon.debugMsg("[no data] no cm_level2 found");
			}
			else
			{
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;

		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
            if (!single_conn) DbCommon.close(conn);
			return SQLR;

        } finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        	if (!single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
        }
    } // --->getCmLevel2(int level1_id, int level2_id)

}
