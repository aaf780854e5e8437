/*
 * Reads and writes a three-level tree of cable network nodes (level1, level2 and level3) and the
 * tables that hang off it: tail measurement rows, SNMP and set-top box rows, downlinks, service
 * areas and the common alias list. Every method is static and returns an SQLResult. Each public
 * method uses the shared single connection when SingleConnection supplies one, otherwise it
 * borrows a pooled connection and closes only that one. Multi-table writes run as one transaction:
 * a public set method chooses insert or update by id, and private helpers get the open connection
 * and signal DB_FAIL so the caller rolls back. Updates treat "N/A" text and -1 numbers as "leave
 * unchanged", and list queries narrow rows to the nodes a login manages through
 * DbSm.getManagingNodes.
 */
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
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.pm.DbPm;

/**
 * Has no instance state; every member is static. Helpers such as getNextLevelId, insCmTSnmp,
 * updCmTSnmp, insCommonTDeletedNeList and getLevelIds are called without a qualifier, so they are
 * reached through DbCmCommon.
 */
public class DbCmCable extends DbCmCommon
{
	/**
	 * Sort direction codes for the paged queries. Only a sort_direction equal to ASCENT (101)
	 * produces ascending order. DESCENT and any other value fall into the descending branch,
	 * because the code compares only with ASCENT.
	 */
	public static final int ASCENT = 101;
	public static final int DESCENT = 102;
    	
    //################################
    //#	set & get methods
    //################################
    /**
     * Insert or Update cm level1
     * @param login_id
     * @param cm_level1_cable
     * @return SQLResult
     */
    public static SQLResult setCmLevel1(String login_id, Cm_Level1_Cable cm_level1_cable)
    {
        // Trace output is printed only when DbCommon._DB_TRACE_ is 1. It has no effect on what the
        // method does or returns. The same guard opens most public methods below.
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("************************************");
            DbCommon.traceMsg("\tsetCmLevel1()");
            DbCommon.printMsg("\t"+">>> passed login_id --> "+login_id);
            DbCommon.printMsg("************************************");
        }

        SQLResult SQLR = new SQLResult();

        // A level1_id of zero or less marks a new node. insCmLevel1 then assigns the next id and
        // writes it back into cm_level1_cable, so after a successful call the caller's object
        // holds the new id. Any positive id is handed to updCmLevel1, which changes an existing
        // row and creates nothing when that id is absent.
        if (cm_level1_cable.level1_id <= 0) {
            SQLR = insCmLevel1(login_id, cm_level1_cable, SQLR);
            if (SQLR.result == DbCommon.DB_SUCC) {
                DbCommon.debugMsg("[success] register new level1");
            } else {
				DbCommon.debugMsg("[error] register new level1");
            }
        } else {
            SQLR = updCmLevel1(cm_level1_cable, SQLR);
            if (SQLR.result == DbCommon.DB_SUCC) {
				DbCommon.debugMsg("[success] update level1 information");
			} else {
				DbCommon.debugMsg("[error] update level1 information");
			}
        }
		
        // The SQLResult comes from whichever helper ran. The debug messages above only log its
        // outcome and do not change it.
        return SQLR;
    }
    
    /**
     * Inserts a new level1 node in one transaction: the head row with a fresh id, the tail row,
     * the security group rows through DbSm, then the alias list row. On success the object's
     * level1_id holds the new id. Any failing step rolls all earlier steps back before returning.
     */
    private static SQLResult insCmLevel1(String login_id, Cm_Level1_Cable cm_level1_cable, SQLResult SQLR)
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("************************************");
            DbCommon.traceMsg("\tinsCmLevel1()");
            DbCommon.printMsg("\t"+">>> passed login_id --> "+login_id);
            DbCommon.printMsg("************************************");
        }

        PreparedStatement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection		conn	= null;
		boolean			single_conn	= true;
		
		// Connection choice shared by every method in this class: the shared single connection is
		// used when SingleConnection has one, otherwise one is borrowed from ConnectionPool.
		// single_conn records which, because only a pooled connection is closed here; the shared
		// one stays open for other callers.
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}

		try{// Auto Commit Mode Off ====================
			// Auto-commit is switched off so that the head, tail, group and alias inserts below
			// commit or roll back together on this one connection.
			conn.setAutoCommit(false);
			
	        /**
	         * insert cable head information
	         */
	        SQLR = getNextLevelId(SQLR);
	        // getNextLevelId leaves the new id in SQLR.FRV_int. The id is stored on the object
	        // before the SQL is built because it is written inline into the insert, and the tail,
	        // group and alias steps read it from the object.
	        cm_level1_cable.level1_id = SQLR.FRV_int;
	        // The insert has no column list, so values must follow the table's column order:
	        // level1_id, ems_alias, the sys_alias expression, type, admin_state, oper_state,
	        // version, xcoord, ycoord, location_info, reserve_int, reserve_str. Numbers are
	        // written inline, and the seven text values go through the placeholders bound below.
	        query.append("insert into cm_t_level1_head values(");
	        query.append(cm_level1_cable.level1_id+",?,");
	        // The if() expression stores the node id as text in place of a sys_alias of "N/A". For
	        // example, level1_id 7 with sys_alias "N/A" stores '7', while any other sys_alias is
	        // stored as given. For this reason sys_alias is bound twice, to placeholders 2 and 3.
	        query.append("if(?='N/A', '");
	        query.append(cm_level1_cable.level1_id+"', ?)");
	        query.append(",?,");
	        query.append(cm_level1_cable.admin_state+","+
	        		 cm_level1_cable.oper_state);
	        query.append(",?,");
	        query.append(cm_level1_cable.xcoord+",");
	        query.append(cm_level1_cable.ycoord+",");
	        query.append("?,");
	        query.append(cm_level1_cable.reserve_int+",?)");
	
	        DbCommon.debugMsg(query);
	        // Placeholder numbers follow their order in the SQL text: 1 ems_alias, 2 and 3
	        // sys_alias, 4 type, 5 version, 6 location_info, 7 reserve_str. Adding a text column
	        // means changing the SQL pieces and these indexes together.
	        stmt = conn.prepareStatement(query.toString());
	        stmt.setString(1, cm_level1_cable.ems_alias);
	        stmt.setString(2, cm_level1_cable.sys_alias);
	        stmt.setString(3, cm_level1_cable.sys_alias);
	        stmt.setString(4, cm_level1_cable.type);
	        stmt.setString(5, cm_level1_cable.version);
	        stmt.setString(6, cm_level1_cable.location_info);
	        stmt.setString(7, cm_level1_cable.reserve_str);
	        stmt.executeUpdate();
	        stmt.close();
	        
	        /**
	         * insert cable tail(cable property) information
	         */
	        SQLR = insCmLevel1Tail(cm_level1_cable, SQLR, conn);
           	// Each step reports failure through SQLR.result == DB_FAIL rather than by throwing.
           	// Rolling back here and restoring auto-commit returns the connection to its normal
           	// mode before the early return, which matters for the shared single connection.
           	if (SQLR.result == DbCommon.DB_FAIL) {
           		DbCommon.rollback(conn);
                conn.setAutoCommit(true);
           		return SQLR;
           	}

           	/**
	         * insert cable information to sm group
	         */
	        SQLR = DbSm.insGroupsAfterCreLevel1(login_id, cm_level1_cable.level1_id, SQLR, conn);
           	// DbSm.insGroupsAfterCreLevel1 receives this same connection. Its group rows therefore
           	// join this transaction, and the rollback undoes them if this step or a later one
           	// fails.
           	if (SQLR.result == DbCommon.DB_FAIL) {
           		DbCommon.rollback(conn);
                conn.setAutoCommit(true);
           		return SQLR;
           	}

	        /**
             * insert alias information to the alias list
             */
            SQLR = insCommonTAliasList(cm_level1_cable, SQLR, conn);
            // The alias list row is the last step. Only after it succeeds are all four inserts
            // committed together.
            if (SQLR.result == DbCommon.DB_FAIL) {
            	DbCommon.rollback(conn);
                conn.setAutoCommit(true);
                return SQLR;
            }
            
			// The commit comes first and auto-commit is restored afterwards, so a shared single
			// connection goes back to normal mode for the next caller.
			DbCommon.commit(conn);
            conn.setAutoCommit(true);
        
			// Only a pooled connection is closed. The finally block closes it again for the pooled
			// case and also covers paths that leave through an exception, ignoring any error from
			// that second close.
			if (!single_conn)
				DbCommon.close(conn);
				
            return SQLR;
            
        }catch(SQLException e){// Auto Commit Mode On ====================
			// An SQLException from any statement in this try block, including the head insert, is
			// turned into the returned SQLResult by DbCommon.sqlError. The whole transaction is
			// rolled back and auto-commit restored, and a failure to restore it is ignored.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if (!single_conn)
				DbCommon.close(conn);
		    return SQLR;
		}finally{
			// The finally block runs on every return path, including the early DB_FAIL returns
			// above. It closes the statement, closes a pooled connection, and sets auto-commit
			// back to true once more.
			if (stmt != null) {
				try{stmt.close();}catch(Exception e){}}
			if (!single_conn && conn != null) {
				try{DbCommon.close(conn);}catch(Exception e){}
			}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
    }
    
	/**
	 * Writes the level1 tail row inside the caller's transaction on the caller's connection and
	 * never commits. The values follow cm_t_level1_tail_cable's column order: level1_id written
	 * inline, then ip_addr, sys_oid, get_community, set_community and vendor as placeholders 1 to
	 * 5.
	 */
	private static SQLResult insCmLevel1Tail(Cm_Level1_Cable cm_level1_cable, 
										SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try{
			query.append("insert into cm_t_level1_tail_cable values(");
			query.append(cm_level1_cable.level1_id+",?,?,?,?,?)");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_cable.ip_addr);
			stmt.setString(2, cm_level1_cable.sys_oid);
			stmt.setString(3, cm_level1_cable.get_community);
			stmt.setString(4, cm_level1_cable.set_community);
			stmt.setString(5, cm_level1_cable.vendor);
			stmt.executeUpdate();
			stmt.close();
	        
			// DB_SUCC is set explicitly because the SQLR passed in still holds what getNextLevelId
			// left in it, and the caller only tests this result for DB_FAIL.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			// On error this method rolls back the caller's transaction itself and returns the
			// result built by DbCommon.sqlError. The caller rolls back again when that result is
			// DB_FAIL and then returns.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}finally{
			if (stmt != null) {
				try{stmt.close();}catch(Exception e){}}
		}
	}
	
	/**
	 * Updates an existing level1 node in one transaction. It changes the head columns that are
	 * set, then the tail columns that are set, then the alias list row if ems_alias changed, and
	 * commits only when all three steps pass.
	 */
	private static SQLResult updCmLevel1(Cm_Level1_Cable cm_level1_cable, SQLResult SQLR)
	{
	    PreparedStatement stmt = null;
	    StringBuffer query = new StringBuffer();
	    // params collects the text values in the same order their ? markers are appended, so
	    // placeholder i+1 is bound to element i of params.
	    Vector params = new Vector();
		Connection		conn	= null;
		boolean			single_conn	= true;
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}
						
		try {
			// The head, tail and alias updates share one transaction on this connection and are
			// committed together near the end of the try block.
			conn.setAutoCommit(false);
						
			// only fields other than "N/A" / -1 are updated
			boolean alias_flag = false;
			// Each column is added only when its field differs from the "unchanged" marker: "N/A"
			// for text and -1 for numbers. Each piece ends in a comma that is trimmed later. For
			// example, ems_alias "Core" and xcoord 10 with every other field unset gives: update
			// cm_t_level1_head set ems_alias =?,xcoord =10 where level1_id = 4.
			query.append("update cm_t_level1_head set ");
			// Every text field of the object must hold a value, at least "N/A", because each one
			// is read with equals.
			if (!cm_level1_cable.ems_alias.equals("N/A")) {
				// alias_flag records that ems_alias changed. Only then is the alias list copy of
				// the name updated after the tail step.
				alias_flag = true;
				query.append("ems_alias =?,");
				params.add(cm_level1_cable.ems_alias);
			}
			if (!cm_level1_cable.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level1_cable.sys_alias);
			}
			if (!cm_level1_cable.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level1_cable.type);
			}
			if (cm_level1_cable.admin_state != -1) {
				query.append("admin_state ="+cm_level1_cable.admin_state+",");
			}
			if (cm_level1_cable.oper_state != -1) {
				query.append("oper_state ="+cm_level1_cable.oper_state+",");
			}
			if (!cm_level1_cable.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level1_cable.version);
			}
			if (cm_level1_cable.xcoord != -1) {
				query.append("xcoord =" +cm_level1_cable.xcoord+",");
			}
			if (cm_level1_cable.ycoord != -1) {
				query.append("ycoord =" +cm_level1_cable.ycoord+",");
			}
			if (!cm_level1_cable.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level1_cable.location_info);
			}
			if (cm_level1_cable.reserve_int != -1) {
				query.append("reserve_int ="+cm_level1_cable.reserve_int+",");
			}
			if (!cm_level1_cable.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level1_cable.reserve_str);
			}
					
			// The length test checks whether any column was added after the fixed prefix. If none
			// was, the head update is skipped, but the tail and alias steps below still run.
			// deleteCharAt removes the trailing comma before the where clause is added.
			if (query.length() > "update cm_t_level1_head set ".length()) {
			query.deleteCharAt(query.length()-1);
			query.append(" where level1_id = "+cm_level1_cable.level1_id);
			DbCommon.debugMsg(query);
				
			stmt = conn.prepareStatement(query.toString());
			// Only text values are in params and bound here. Numbers were already written into the
			// SQL text when their columns were added.
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, (String) params.get(i));
			}
			stmt.executeUpdate();
			stmt.close();
			}
			
			// The tail update runs even when the head had nothing to change. It returns DB_SUCC
			// when it has nothing to change either, so only an SQL error stops the chain here.
			SQLR = updCmLevel1Tail(cm_level1_cable, SQLR, conn);
			if (SQLR.result == DbCommon.DB_FAIL) {
           		DbCommon.rollback(conn);
                conn.setAutoCommit(true);
           		return SQLR;
           	}
			// The alias list is touched only when ems_alias was part of this update.
			if (alias_flag){
				SQLR = updCommonTAliasList(cm_level1_cable, SQLR, conn);
				if (SQLR.result == DbCommon.DB_FAIL) {
	           		DbCommon.rollback(conn);
	                conn.setAutoCommit(true);
	                return SQLR;
	           	}
			}
			DbCommon.commit(conn);
            conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);

			// DB_SUCC is set explicitly after the commit, because SQLR may still carry whatever
			// state the last helper left in it.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} finally {
            if (stmt != null) {
                try{stmt.close();}catch(Exception e){}}
			if (!single_conn && conn != null) {
				try{DbCommon.close(conn);}catch(Exception e){}
			}
            try{
            	conn.setAutoCommit(true);
            }catch(SQLException e){}
		}
	}
	
	/**
	 * Partially updates the level1 tail row on the caller's connection. It neither commits nor
	 * restores auto-commit; updCmLevel1 does both.
	 */
	private static SQLResult updCmLevel1Tail(Cm_Level1_Cable cm_level1_cable,
											SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        Vector params = new Vector();
		    
		try {
			// check_input is kept so that its length shows whether any column was appended. The
			// rules match the head update: "N/A" leaves a column unchanged, text goes through
			// placeholders in params order, and the row is chosen by level1_id.
			String check_input = "update cm_t_level1_tail_cable set ";
			query.append(check_input);
			if (!cm_level1_cable.ip_addr.equals("N/A")) {
				query.append("ip_addr =?,");
				params.add(cm_level1_cable.ip_addr);
			}
			if (!cm_level1_cable.sys_oid.equals("N/A")) {
				query.append("sys_oid =?,");
				params.add(cm_level1_cable.sys_oid);
			}
			if (!cm_level1_cable.get_community.equals("N/A")) {
				query.append("get_community =?,");
				params.add(cm_level1_cable.get_community);
			}
			if (!cm_level1_cable.set_community.equals("N/A")) {
				query.append("set_community =?,");
				params.add(cm_level1_cable.set_community);
			}
			if (!cm_level1_cable.vendor.equals("N/A")) {
				query.append("vendor =?,");
				params.add(cm_level1_cable.vendor);
			}
						
			// skip the update when no field was given
			if(query.length() > check_input.length()){
				// Removing the last character drops the trailing comma of the final "column =?,"
				// piece before the where clause is added.
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level1_cable.level1_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, (String) params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
				
			// With no column to change this still reports DB_SUCC, so the caller continues to the
			// alias step and the commit.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
            if (stmt != null) {
                try{stmt.close();}catch(Exception e){}}
		}
	}
	    
	/**
	 * Query table : CM_V_LEVEL1_CABLE
	 * Method : getCmLevel1(level1_id)
	 * @param level1_id int
	 * @return SQLResult
	 */
    public static SQLResult getCmLevel1(int level1_id)
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmLevel1()");
            DbCommon.printMsg("\t"+">>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("*********************************");
        }

        SQLResult	SQLR				= new SQLResult();
		Statement	stmt				= null;
		ResultSet	rset				= null;
		StringBuffer	query			= new StringBuffer();
		Connection		conn			= null;
		boolean			single_conn		= true;
		// Same connection choice as everywhere else in the class. Read methods open no transaction
		// and change no auto-commit setting.
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}
						
		try{
			stmt = conn.createStatement();
			// Reads the view cm_v_level1_cable rather than the head table, so the returned columns
			// are whatever that view joins together, filtered to one level1_id.
			query.append("select * from cm_v_level1_cable");
			query.append(" where level1_id="+level1_id);
			query.append(" order by level1_id, ems_alias");
			DbCommon.debugMsg(query);			

			rset = stmt.executeQuery(query.toString());
			// DbCommon.setHashtable copies the rows into SQLR. Callers in this class read FRV_hash
			// with upper-case column names as keys, one Vector per column, and compare result with
			// DB_NODATA to detect an empty answer.
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			// A pooled connection is closed as soon as the rows have been copied into SQLR, before
			// logging and returning. The data no longer depends on the connection.
			if (!single_conn)
				DbCommon.close(conn);
							
			if (SQLR.result == DbCommon.DB_NODATA){
				DbCommon.debugMsg("[success] no cm_level1 found");
			}else{
				DbCommon.debugMsg("[success] get cm_level1 info");
			}
			
			return SQLR;
						
		}catch(SQLException e){
			// An SQLException is converted by DbCommon.sqlError and returned rather than thrown,
			// so callers must inspect SQLR.result instead of catching.
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally{
			if (stmt != null) {try{stmt.close();}catch(Exception e){}}
			if (!single_conn && conn != null) {
				try{DbCommon.close(conn);}catch(Exception e){}
			}
		}	
    }
    
    /**
     * Returns every level1 node in the view. It also writes each node's address, vendor and
     * location to the debug log on the way out.
     */
    public static SQLResult getAllCmLevel1()
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel1()");
            DbCommon.printMsg("*********************************");
        }

        SQLResult	SQLR				= new SQLResult();
		Statement	stmt				= null;
		ResultSet	rset				= null;
		StringBuffer	query			= new StringBuffer();
		Connection		conn			= null;
		boolean			single_conn		= true;
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}
						
		try{
			stmt = conn.createStatement();
			// Every row of the view sorted by ems_alias, with no per-login filtering;
			// getAllCmLevel1(String) is the filtered variant.
			query.append("select * from cm_v_level1_cable order by ems_alias");
			DbCommon.debugMsg(query);			

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
							
			if (SQLR.result == DbCommon.DB_NODATA){
				DbCommon.debugMsg("[success] no cm_level1 found");
			}else{
				DbCommon.debugMsg("[success] get cm_level1 info");
			}
			
			// debug output of address, vendor and location of each level1
			Vector[] col_values = new Vector[3];
			// The loop walks the IP_ADDR vector and reads the same index from VENDOR and
			// LOCATION_INFO, relying on the column vectors being aligned row by row.
			col_values[0] = (Vector) SQLR.FRV_hash.get("IP_ADDR");
			col_values[1] = (Vector) SQLR.FRV_hash.get("VENDOR");
			col_values[2] = (Vector) SQLR.FRV_hash.get("LOCATION_INFO");
			
			for(int i = 0; i < col_values[0].size(); i++){
				String ip_addr = (String)col_values[0].get(i);
				String vendor = (String)col_values[1].get(i);
				String location_info = (String)col_values[2].get(i);
				
				DbCommon.debugMsg(" >>>>> IP_ADDR       : " + ip_addr);
				DbCommon.debugMsg(" >>>>> VENDOR        : " + vendor);
				DbCommon.debugMsg(" >>>>> LOCATION_INFO : " + location_info);
			}
			
			return SQLR;
						
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally{
			if (stmt != null) {try{stmt.close();}catch(Exception e){}}
			if (!single_conn && conn != null) {
				try{DbCommon.close(conn);}catch(Exception e){}
			}
		}	
    }
    
    /**
     * Query View : CM_V_LEVEL1_CABLE(level1_id, ip_addr)
     */
    public static SQLResult getCmLevel1Info()
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmLevel1Info()");
            DbCommon.printMsg("*********************************");
        }

        SQLResult	SQLR				= new SQLResult();
		Statement	stmt				= null;
		ResultSet	rset				= null;
		StringBuffer	query			= new StringBuffer();
		Connection		conn			= null;
		boolean			single_conn		= true;
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}
						
		try{
			stmt = conn.createStatement();
			// Only level1_id and ip_addr are selected, so FRV_hash holds just those two columns,
			// in no particular order.
			query.append("select level1_id, ip_addr from cm_v_level1_cable");
			DbCommon.debugMsg(query);			

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
							
			if (SQLR.result == DbCommon.DB_NODATA){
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
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally{
			if (stmt != null) {try{stmt.close();}catch(Exception e){}}
			if (!single_conn && conn != null) {
				try{DbCommon.close(conn);}catch(Exception e){}
			}
		}	
    }
    

/**
 * Database operations for cable-level CM records.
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
        conn = SingleConnection.getConnection();
        if (conn == null){  
			conn = ConnectionPool.getConnection();
			single_conn = false;
        }

        try{
            // The statement is created before the managing-node lookup. DbSm.getManagingNodes is
            // not given this connection.
            stmt			     = conn.createStatement();

			// get managing nodes
			SQLR                 = DbSm.getManagingNodes(login_id, -1, -1);
			// getManagingNodes is called with -1 for both lower levels, and its LEVEL1_ID column
			// lists the level1 nodes this login may see. A first element of -1 is treated as "no
			// restriction"; otherwise every element goes into an IN list. The vector must hold at
			// least one element, because elementAt(0) is read without a size check.
			Vector[] col_values = new Vector[1];
			col_values[0]        = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
			
			// make query string
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
				// Unrestricted case: every level1 node, ordered by id and then alias.
				query.append("select * from cm_v_level1_cable");
	            query.append(" order by level1_id, ems_alias");
			} else {
				// Builds the comma-separated id list. For example, ids 3, 5 and 9 give "3,5,9"
				// once the trailing comma is removed, and the query becomes select * from
				// cm_v_level1_cable where level1_id in (3,5,9) order by level1_id, ems_alias.
				for(int i = 0; i < col_values[0].size(); i++) {
					query2.append(((Integer)col_values[0].elementAt(i)).intValue());
					query2.append(",");
				}
				query2.deleteCharAt(query2.length() - 1);
				query.append("select * from cm_v_level1_cable where ");
				query.append("level1_id in (" + query2.toString() + ")");
				query.append(" order by level1_id, ems_alias");
			}
				
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			// SQLR is reassigned here, so the managing-node data it held is replaced by the query
			// result.
			SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            
            if (!single_conn) DbCommon.close(conn);

            // rtn
			if(SQLR.result == DbCommon.DB_NODATA){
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
     * Counts level1 head rows with the given id. The single result row carries the count under the
     * column alias count.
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
    
            // count(*) yields one row even when nothing matches. A missing node therefore shows up
            // as a count of 0 inside the result, not as an empty result.
            query.append("select count(*) count from cm_t_level1_head ");
            query.append("where level1_id=" + level1_id);
    
			DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            
            if (!single_conn) DbCommon.close(conn);

            // rtn
            if(SQLR.result == DbCommon.DB_NODATA){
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
	 * Same dispatch as setCmLevel1. A level2_id of zero or less inserts a new level2 node under
	 * cm_level2_cable.level1_id and writes the assigned id back into the object. A positive id
	 * updates the existing row keyed by both ids.
	 */
	public static SQLResult setCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable) {
        if (DbCommon._DB_TRACE_ == 1){ 
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tsetCmLevel2()");
			DbCommon.printMsg("\t>>> passed login_id --> "+login_id);
			DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
		if(cm_level2_cable.level2_id <= 0) {
			SQLR = insCmLevel2(login_id, cm_level2_cable, SQLR);
			if(SQLR.result == DbCommon.DB_SUCC) {
				DbCommon.debugMsg("[success] register new level2");
			} else {
				DbCommon.debugMsg("[error] register new level2");
			}
		} else {
			SQLR = updCmLevel2(cm_level2_cable, SQLR);
			if(SQLR.result == DbCommon.DB_SUCC) {
				DbCommon.debugMsg("[success] update level2 information");
			} else {
				DbCommon.debugMsg("[error] update level2 information");
			}
		}
		return SQLR;
	} // ---> setCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable)

	/**
	 * Inserts a new level2 node in one transaction: head row, tail row, then alias list row. It
	 * commits only when all three succeed. Unlike level1, no security group rows are added for a
	 * level2 node.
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
			// Turns off auto-commit so the head, tail and alias inserts share one transaction on
			// this connection.
			conn.setAutoCommit(false);

			// get next available id
			SQLR = getNextLevelId(cm_level2_cable.level1_id, SQLR);
			// getNextLevelId(level1_id, SQLR) supplies the next level2 id within that level1 node.
			// It is stored on the object because the tail and alias inserts read it from there.
			cm_level2_cable.level2_id = SQLR.FRV_int;

			// insert level2 header information into cm_t_level2_head table; text values are bound as parameters
			query.append("insert into cm_t_level2_head values(");
			// Column order without a column list: level1_id, level2_id, ems_alias, the sys_alias
			// expression, type, admin_state, oper_state, version, xcoord, ycoord, location_info,
			// reserve_int, reserve_str. Ids and numbers are inline; the seven text values are
			// placeholders.
			query.append(cm_level2_cable.level1_id + "," + cm_level2_cable.level2_id + ",");
			query.append("?,");
			// When sys_alias is "N/A", the dotted id pair is stored instead. For example,
			// level1_id 1 and level2_id 3 store '1.3'.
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
			// String.valueOf turns a null field into the text "null", so a missing value is stored
			// as that word rather than as SQL NULL. Placeholder order: ems_alias, sys_alias twice,
			// type, version, location_info, reserve_str.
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
			// A failing helper has already rolled back. Repeating the rollback here and restoring
			// auto-commit returns the connection to its normal state before leaving.
			if(SQLR.result == DbCommon.DB_FAIL){
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			// insert alias list
			SQLR = insCommonTAliasList(cm_level2_cable, SQLR, conn);
			// The alias list insert is the last step; its failure undoes the head and tail rows as
			// well.
			if(SQLR.result == DbCommon.DB_FAIL){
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
			// Any SQLException from this try block rolls the whole transaction back. The sqlError
			// result is returned after auto-commit is restored, with a restore failure ignored.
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
    } // ---> insCmLevel2(String login_id, Cm_Level2_Cable cm_level2_cable, SQLResult SQLR)

	/**
	 * Inserts the numeric tail row of a level2 node on the caller's connection, without
	 * committing. On error it rolls that connection back itself before returning.
	 */
	private static SQLResult insCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

		try{
            // A plain Statement is used because every value is numeric and written inline. There
            // are fourteen values in table order: level1_id, level2_id, area_id, speed,
            // in_octet_cnt, in_errorpkt_cnt, in_discardpkt_cnt, link_id, frequency, bandwidth,
            // succ_cwrds, fixed_cwrds, un_fixed_cwrds, snr.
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
            // DB_SUCC lets the caller's DB_FAIL test pass. The transaction is still open and is
            // committed by insCmLevel2 after the alias step.
            SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
        } catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
        } finally {
            if(stmt != null) try { stmt.close(); } catch(Exception e) {}
        }
    } // ---> insCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn)

	/**
	 * Updates an existing level2 node in one transaction: head columns that are set, tail columns
	 * that are set, then the alias list when ems_alias changed.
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
            // Builds the set list in a fixed order from fields that are not "N/A" or -1. Each text
            // column appends a ? and pushes its value onto params at the same moment, which keeps
            // the two aligned. alias_flag becomes 1 only when ems_alias is included.
            query.append("update cm_t_level2_head set ");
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
            // Runs the head update only when at least one column was added, with a where clause
            // keyed on both level1_id and level2_id. The tail update and alias step below run
            // either way.
            if (query.length() > "update cm_t_level2_head set ".length()) {
            query.deleteCharAt(query.length()-1);
            query.append(" where level1_id = "+cm_level2_cable.level1_id);
            query.append(" and level2_id ="+cm_level2_cable.level2_id);

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			for(int i = 0; i < params.size(); i++) {
				// Each params element is already a String, so String.valueOf binds the value
				// itself.
				stmt.setString(i + 1, String.valueOf(params.elementAt(i)));
			}
            stmt.executeUpdate();

			stmt.close();

			}
			// update level tail information
			SQLR = updCmLevel2Tail(cm_level2_cable, SQLR, conn);
			// updCmLevel2Tail returns DB_SUCC when no tail field was given, so only a real SQL
			// error stops the chain here.
			if(SQLR.result == DbCommon.DB_FAIL){
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			// update alias list information
			if(alias_flag == 1)	{
				SQLR = updCommonTAliasList(cm_level2_cable, SQLR, conn);
				if(SQLR.result == DbCommon.DB_FAIL){
					DbCommon.rollback(conn);
					conn.setAutoCommit(true);
					return SQLR;
				}
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			// rtn
            if (!single_conn) DbCommon.close(conn);
			// Set after the commit, because SQLR could otherwise still carry the tail or alias
			// helper's state.
			SQLR.result = DbCommon.DB_SUCC;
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
	 * Partially updates the level2 tail row on the caller's connection. On error it rolls that
	 * connection back itself.
	 */
	private static SQLResult updCmLevel2Tail(Cm_Level2_Cable cm_level2_cable, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

		try{
			stmt = conn.createStatement();

            // All tail columns are numeric, so -1 alone means "unchanged" and values are written
            // inline through a plain Statement. For example, speed 100 and snr 35 with the rest -1
            // gives: update cm_t_level2_tail_cable set speed =100,snr =35 where level1_id = 1 and
            // level2_id =3.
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
            // Skips the statement when nothing was appended after the prefix held in sql. The
            // method still reports DB_SUCC in that case.
            if(query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level2_cable.level1_id);
				query.append(" and level2_id ="+cm_level2_cable.level2_id);

				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
            }
            
            // The statement is closed on the success path and again in finally; the second close
            // changes nothing.
            stmt.close();
            SQLR.result = DbCommon.DB_SUCC;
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
	 * Reads one level2 node from the view cm_v_level2_cable by its id pair and returns its columns
	 * in FRV_hash.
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
			if(SQLR.result == DbCommon.DB_NODATA)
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

    /**
     * 개별 레벨2 정보를 가져오는 메소드
     * @param   level1_id    (i) 장비 아이디
     * @param   link_id      (i) 링크 아이디
     * @return  실행 결과 (level2 id)
     */
    public static SQLResult getCmLevel2id(int level1_id, int link_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed link_id --> " + link_id);
            DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        // level2_id starts at 0, so an empty result set falls into the not-found branch below.
        int level2_id = 0;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            // Looks up which level2 node under level1_id carries the given link_id.
            query.append("select level2_id "
                + "from cm_v_level2_cable "
                + "where level1_id=");
            query.append(level1_id);
            query.append(" and link_id=" + link_id);

            /***************************************************************************/
            /* 실제 수행될 SQL 문장 디버깅을 위해 sql trace 호출각 필요한 부분.         */
            /***************************************************************************/
            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            // Only the first row is read. If several level2 rows share the link_id, the one the
            // database returns first is used.
            if (rset.next())
            {
                level2_id = rset.getInt(1);
            }

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            // The answer is placed in FRV_int: the id when it is positive, otherwise -1 for not
            // found. SQLR.result keeps the value a new SQLResult starts with, so callers read
            // FRV_int.
            if (level2_id <= 0)
            {
                DbCommon.debugMsg("[no data] no cm_level2 id found");
                SQLR.FRV_int = -1;
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 id info");
                SQLR.FRV_int = level2_id;
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 id info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            /***************************************************************************/
            /* DB 호출에서 발생하는 오류(Exception) 발생시 디버깅을 위해 반드시 기술     */
            /***************************************************************************/
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @param   level_id     (i) 장비 아이디 (level_id[0])
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2(int[] level_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
            DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            // Only level_id[0] is used: all level2 nodes of that level1 node, ordered by
            // ems_alias. The array needs at least one element.
            query.append("select * from cm_v_level2_cable where level1_id=" + level_id[0]);
            query.append(" order by level1_id, ems_alias");

            /***************************************************************************/
            /* 실제 수행될 SQL 문장 디버깅을 위해 sql trace 호출각 필요한 부분.         */
            /***************************************************************************/
            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            /***************************************************************************/
            /* DB 호출에서 발생하는 오류(Exception) 발생시 디버깅을 위해 반드시 기술     */
            /***************************************************************************/
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2()
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg("  getAllCmLevel2()");
            DbCommon.printMsg("*************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            // Every level2 node of every level1 node, sorted only by ems_alias, with no login
            // filter.
            query.append("select * from cm_v_level2_cable");
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @param   login_id     (i) 로그인 아이디
     * @param   level_id     (i) 장비 아이디 (level_id[0])
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2(String login_id, int[] level_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("**************************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            /***************************************************************************/
            /* EMS 운영자에게 할당된 Area, Frame 정보 획득                             */
            /***************************************************************************/
            SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);

            // getManagingNodes, called with level_id[0] and a level2 of -1, returns in LEVEL2_ID
            // the level2 ids this login may see under that node. A first element of -1 means all
            // of them.
            Vector[] col_values = new Vector[1];
            col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");

            if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
            {
                // Unrestricted case: every level2 node of the requested level1 node. This branch
                // adds no order by clause.
                query.append("select * from cm_v_level2_cable where level1_id="
                             + level_id[0]);
            }
            else
            {
                // For example, LEVEL2_ID values 2 and 4 under level1 1 give: select * from
                // cm_v_level2_cable where level1_id=1 and level2_id in (2,4) order by ems_alias.
                for (int i = 0; i < col_values[0].size(); i++)
                {
                    query2.append(((Integer) col_values[0].elementAt(i)).intValue());
                    query2.append(",");
                }
                query2.deleteCharAt(query2.length() - 1);

                query.append("select * from cm_v_level2_cable where level1_id="
                             + level_id[0]);
                query.append(" and level2_id in (" + query2.toString() + ")");
                query.append(" order by ems_alias");
            }

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @param   login_id     (i) 로그인 아이디
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2(String login_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("************************************");
            DbCommon.traceMsg("  getAllCmLevel2()");
            DbCommon.printMsg(">>>  passed login_id --> " + login_id);
            DbCommon.printMsg("************************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            /***************************************************************************/
            /* EMS 운영자에게 할당된 Area, Frame 정보 획득                             */
            /***************************************************************************/
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);

            // getManagingNodes(login, -1, -1) returns parallel LEVEL1_ID and LEVEL2_ID vectors
            // with one entry per managed scope. Index i of both vectors describes the same scope.
            Vector[] col_values = new Vector[2];
            col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");

            // A first LEVEL1_ID of -1 means the login is not restricted, so every level2 node is
            // returned.
            if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
            {
                query.append("select * from cm_v_level2_cable");
                query.append(" order by level1_id, ems_alias");
            }
            else
            {
                for (int i = 0; i < col_values[0].size(); i++)
                {
                    int level1_id = ((Integer) col_values[0].elementAt(i
                                    )).intValue();
                    int level2_id = ((Integer) col_values[1].elementAt(i
                                    )).intValue();

                    // A level2_id of -1 grants the whole level1 node; any other value grants only
                    // that pair. Each term ends in " or". For example, scopes (1,-1) and (2,5)
                    // give where ( level1_id=1) or ( level1_id=2 and level2_id=5) order by
                    // level1_id, ems_alias.
                    if (level2_id == -1)
                    {
                        query2.append("( level1_id=" + level1_id + ") or");
                    }
                    else
                    {
                        query2.append(" ( level1_id=" + level1_id +
                                      " and level2_id=" + level2_id + ") or");
                    }
                }

                // 마지막 " or" 제거
                query2.delete(query2.length() - 3, query2.length());

                query.append("select * from cm_v_level2_cable where ");
                query.append(query2.toString());
                query.append(" order by level1_id, ems_alias");
            }

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     *  전체 CM 레벨2 갯수를 가져오는 메소드.
     *
     * @param    level1_id    (i) 장비 아이디
     * @param    level2_id    (i) 레벨2 아이디 (-1 이면 전체)
     * @return   SQLResult     전체 CM 레벨2 갯수 (result hashtable)
     */
    public static SQLResult getAllCmLevel2Count(int level1_id, int level2_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("********************************");
            DbCommon.traceMsg(" getAllCmLevel2Count ()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        try
        {
            stmt = conn.createStatement();

            // Counts level2 heads of one level1 node. A level2_id of -1 counts them all; any other
            // value adds a condition for that one node.
            query.append("select count(*) count from cm_t_level2_head where ");
            query.append("level1_id=" + level1_id);
            if (level2_id != -1)
            {
                query.append(" and level2_id=" + level2_id);
            }

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 data count");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 data count");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /*******************************************************
     * (i) Cm_Level3_Cable.level3_id
     * (i) Cm_Level3_Cable.level2_id
     * (i) Cm_Level3_Cable.level1_id
     ******************************************************/
    public static SQLResult setCmLevel3(String login_id,
                                        Cm_Level3_Cable cm_level3_cable)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("****************************************************");
            DbCommon.traceMsg(" setCmLevel3()");
            DbCommon.printMsg(">>> passed login_id            --> [" +
                              login_id + "]");
            DbCommon.printMsg("    passed level1_id           --> [" +
                              cm_level3_cable.level1_id + "]");
            DbCommon.printMsg("    passed level2_id           --> [" +
                              cm_level3_cable.level2_id + "]");
            DbCommon.printMsg("    passed level3_id           --> [" +
                              cm_level3_cable.level3_id + "]");
            DbCommon.printMsg("    passed protocol_type       --> [" +
                              cm_level3_cable.protocol_type + "]");
            DbCommon.printMsg("    passed avail_state         --> [" +
                              cm_level3_cable.avail_state + "]");
            DbCommon.printMsg("    passed ip_addr_1           --> [" +
                              cm_level3_cable.ip_addr_1 + "]");
            DbCommon.printMsg("    passed ip_addr_2           --> [" +
                              cm_level3_cable.ip_addr_2 + "]");
            DbCommon.printMsg("    passed ping_state_1        --> [" +
                              cm_level3_cable.ping_state_1 + "]");
            DbCommon.printMsg("    passed ping_state_2        --> [" +
                              cm_level3_cable.protocol_type + "]");
            DbCommon.printMsg("    passed dual_state          --> [" +
                              cm_level3_cable.dual_state + "]");
            DbCommon.printMsg("    passed switch_over         --> [" +
                              cm_level3_cable.switch_over + "]");

            DbCommon.printMsg("    passed id                  --> [" +
                              cm_level3_cable.id + "]");
            DbCommon.printMsg("    passed area_id             --> [" +
                              cm_level3_cable.area_id + "]");
            DbCommon.printMsg("    passed vendor              --> [" +
                              cm_level3_cable.vendor + "]");
            DbCommon.printMsg("    passed model               --> [" +
                              cm_level3_cable.model + "]");
            DbCommon.printMsg("    passed ds_link_id          --> [" +
                              cm_level3_cable.ds_link_id + "]");
            DbCommon.printMsg("    passed us_link_id          --> [" +
                              cm_level3_cable.us_link_id + "]");
            DbCommon.printMsg("    passed mac_addr            --> [" +
                              cm_level3_cable.mac_addr + "]");
            DbCommon.printMsg("    passed timing_offset       --> [" +
                              cm_level3_cable.timing_offset + "]");
            DbCommon.printMsg("    passed snr                 --> [" +
                              cm_level3_cable.snr + "]");
            DbCommon.printMsg("    passed modulation          --> [" +
                              cm_level3_cable.modulation + "]");
            DbCommon.printMsg("    passed itrnt_addr          --> [" +
                              cm_level3_cable.itrnt_addr + "]");
            DbCommon.printMsg("    passed rx_power            --> [" +
                              cm_level3_cable.rx_power + "]");
            DbCommon.printMsg("    passed tx_power            --> [" +
                              cm_level3_cable.tx_power + "]");
            DbCommon.printMsg("    passed sw_filename         --> [" +
                              cm_level3_cable.sw_filename + "]");
            DbCommon.printMsg("    passed sw_version          --> [" +
                              cm_level3_cable.sw_version + "]");
            DbCommon.printMsg("    passed stb_type            --> [" +
                              cm_level3_cable.stb_type + "]");

            DbCommon.printMsg("    passed snmp_admin_state    --> [" +
                              cm_level3_cable.snmp_admin_state + "]");
            DbCommon.printMsg("    passed snmp_conn_state     --> [" +
                              cm_level3_cable.snmp_conn_state + "]");
            DbCommon.printMsg("    passed mib_name            --> [" +
                              cm_level3_cable.mib_name + "]");
            DbCommon.printMsg("    passed retry_cnt           --> [" +
                              cm_level3_cable.retry_cnt + "]");
            DbCommon.printMsg("    passed timeout             --> [" +
                              cm_level3_cable.timeout + "]");
            DbCommon.printMsg("    passed snmp_port           --> [" +
                              cm_level3_cable.snmp_port + "]");
            DbCommon.printMsg("    passed snmp_version        --> [" +
                              cm_level3_cable.snmp_version + "]");
            DbCommon.printMsg("    passed get_community       --> [" +
                              cm_level3_cable.get_community + "]");
            DbCommon.printMsg("    passed set_community       --> [" +
                              cm_level3_cable.set_community + "]");
            DbCommon.printMsg("    passed snmp_reserve_str    --> [" +
                              cm_level3_cable.snmp_reserve_str + "]");

            DbCommon.printMsg("****************************************************");
        }

        SQLResult SQLR = new SQLResult();

        // level3_id 가 없으면 신규 등록, 있으면 정보 갱신
        if (cm_level3_cable.level3_id <= 0)
        {
            // insCmLevel3 takes the next level3 id under the object's level1_id and level2_id and
            // stores it on the object.
            SQLR = insCmLevel3(login_id, cm_level3_cable, SQLR);
            if (SQLR.result == DbCommon.DB_SUCC)
                DbCommon.debugMsg("[success] register new level3");
            else
                DbCommon.debugMsg("[error] register new level3");
        }
        else
        {
            // updCmLevel3 keys every table it touches on the three ids already in the object.
            SQLR = updCmLevel3(cm_level3_cable, SQLR);
            if (SQLR.result == DbCommon.DB_SUCC)
                DbCommon.debugMsg("[success] update level3 information");
            else
                DbCommon.debugMsg("[error] update level3 information");
        }
        return SQLR;
    }

	/**
	 * Inserts a new level3 node in one transaction: head, SNMP settings, tail, the STB row when
	 * the node is an STB type, and the alias list row. It returns through the single exit at the
	 * end on both success and error.
	 */
	private static SQLResult insCmLevel3( 
			String login_id,
			Cm_Level3_Cable cm_level3_cable,
			SQLResult SQLR ) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = (Connection) null;
		
		 boolean single_conn = true;		//단일 컨넥션(true) or 풀컨넥션(false) 사용 여부
		 conn = SingleConnection.getConnection();
		 
		 if(conn ==null){
			 conn = ConnectionPool.getConnection();
			 single_conn = false;
		 }
			
		try {

			// Disable auto commit for the transaction
			conn.setAutoCommit(false);

			// The new id is the next free level3 id under this level1/level2 pair, as reported by
			// getNextLevelId in FRV_int. It is copied onto the object because the SNMP, tail, STB
			// and alias steps all read it from there.
			SQLR = getNextLevelId(cm_level3_cable.level1_id, cm_level3_cable.level2_id, SQLR);
			cm_level3_cable.level3_id = SQLR.FRV_int;

			//level3_head insert
			query.append("insert into cm_t_level3_head values(");
			// Column order of cm_t_level3_head without a column list: three ids, ems_alias, the
			// sys_alias expression, type, protocol_type, admin_state, oper_state, avail_state,
			// version, xcoord, ycoord, location_info, ip_addr_1, ip_addr_2, ping_state_1,
			// ping_state_2, dual_state, switch_over, reserve_int, reserve_str.
			query.append(cm_level3_cable.level1_id +"," +cm_level3_cable.level2_id +",");
			query.append(cm_level3_cable.level3_id +",?,");
			// A sys_alias of "N/A" is replaced by the dotted id triple. For example, node 5 under
			// level1 1 and level2 1 stores '1.1.5'.
			query.append("if(?='N/A', '");
			query.append(cm_level3_cable.level1_id +"." +cm_level3_cable.level2_id +".");
			query.append(cm_level3_cable.level3_id +"', ?),?,?,");
			query.append(cm_level3_cable.admin_state +","+ cm_level3_cable.oper_state +",");
			query.append(cm_level3_cable.avail_state +",?,");
			query.append(cm_level3_cable.xcoord +","+ cm_level3_cable.ycoord +",?,?,");
			query.append("?,"+ cm_level3_cable.ping_state_1 +",");
			query.append(cm_level3_cable.ping_state_2 +","+ cm_level3_cable.dual_state +",");
			query.append(cm_level3_cable.switch_over +","+ cm_level3_cable.reserve_int +",");
			query.append("?)");
			
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// Ten placeholders in text order: 1 ems_alias, 2 and 3 sys_alias for the if(), 4 type,
			// 5 protocol_type, 6 version, 7 location_info, 8 ip_addr_1, 9 ip_addr_2, 10
			// reserve_str.
			stmt.setString(1, cm_level3_cable.ems_alias);
			stmt.setString(2, cm_level3_cable.sys_alias);
			stmt.setString(3, cm_level3_cable.sys_alias);
			stmt.setString(4, cm_level3_cable.type);
			stmt.setString(5, cm_level3_cable.protocol_type);
			stmt.setString(6, cm_level3_cable.version);
			stmt.setString(7, cm_level3_cable.location_info);
			stmt.setString(8, cm_level3_cable.ip_addr_1);
			stmt.setString(9, cm_level3_cable.ip_addr_2);
			stmt.setString(10, cm_level3_cable.reserve_str);

			stmt.executeUpdate();

			stmt.close();

			// The SNMP settings are copied into an Snmp value keyed by the same three ids.
			// insCmTSnmp writes it on this connection, so it shares the transaction.
			Snmp snmp = new Snmp(cm_level3_cable.level1_id, cm_level3_cable.level2_id, cm_level3_cable.level3_id,
					cm_level3_cable.snmp_admin_state, cm_level3_cable.snmp_conn_state, cm_level3_cable.mib_name,
					cm_level3_cable.retry_cnt, cm_level3_cable.timeout, cm_level3_cable.snmp_port, 
					cm_level3_cable.snmp_version, cm_level3_cable.get_community,cm_level3_cable.set_community,
					cm_level3_cable.snmp_reserve_str);
			
			SQLR = insCmTSnmp(snmp, SQLR, conn);		
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			// The tail row holds the modem measurements. Writing it in the same transaction means
			// a failure here also undoes the head and SNMP rows.
			SQLR = insCmLevel3Tail(cm_level3_cable, SQLR, conn);
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
						
			// The STB row is written only when getStbType() returns 1. Other nodes get no cm_t_stb
			// row at insert time.
			if(cm_level3_cable.getStbType() == 1){
				SQLR = insCmTStb(cm_level3_cable, SQLR, conn);
				if (SQLR.result == DbCommon.DB_FAIL) {
					DbCommon.rollback(conn);
					conn.setAutoCommit(true);
					return SQLR;
				}
			}
			
			// The alias list row copies both parent names from the level1 and level2 heads. If
			// either head is missing, the insert-select adds nothing and reports no error.
			SQLR = insCommonTAliasList(cm_level3_cable, SQLR, conn);
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
			
			// Here SQLR holds the last result that a helper set. insCommonTAliasList leaves it as
			// received on success, so it is the DB_SUCC from the tail or STB step and the commit
			// branch runs.
			if (SQLR.result == DbCommon.DB_FAIL) {				
				DbCommon.rollback(conn);
			} else {
				DbCommon.commit(conn);				
			}
			 
			conn.setAutoCommit(true);
			
		  	if(!single_conn){
		  		DbCommon.close(conn);
		  	}

		} catch (SQLException e) {
			
			// The error path falls through to the single return at the bottom. SQLR then holds the
			// sqlError details and the transaction has been rolled back.
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){

			}
			
			if(!single_conn){
				DbCommon.close(conn);
			}

		} finally {
			
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			
			if(!single_conn){
				if (conn != null) {
					try {
						DbCommon.close(conn);
					} catch (Exception e) {
					}
				}
			}
						
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		// Single exit for both the success and error paths. The finally block has already closed
		// the statement, closed a pooled connection and restored auto-commit.
		return SQLR;
	} // End of insCmLevel3()
	

	/**
	 * Inserts the level3 tail row on the caller's connection, without committing. On error it
	 * rolls that connection back and returns the sqlError result.
	 */
	private static SQLResult insCmLevel3Tail(
			Cm_Level3_Cable cm_level3_cable,
			SQLResult SQLR,
			Connection conn) {
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			
			//cm_t_level3_tail_cable insert
			query.append("insert into cm_t_level3_tail_cable values(");
			// Table order of cm_t_level3_tail_cable: three ids, id, area_id, vendor, model,
			// ds_link_id, us_link_id, mac_addr, timing_offset, snr, modulation, itrnt_addr,
			// rx_power, tx_power, sw_filename, sw_version. The six text columns are placeholders.
			query.append(cm_level3_cable.level1_id +","+ cm_level3_cable.level2_id +",");
			query.append(cm_level3_cable.level3_id +","+ cm_level3_cable.id +",");
			query.append(cm_level3_cable.area_id +",?,");
			query.append("?,"+ cm_level3_cable.ds_link_id +",");
			query.append(cm_level3_cable.us_link_id +",?,");
			query.append(cm_level3_cable.timing_offset +","+ cm_level3_cable.snr +",");
			query.append(cm_level3_cable.modulation +",?,");
			query.append(cm_level3_cable.rx_power +","+ cm_level3_cable.tx_power +",");
			query.append("?,?)");			
			
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// Placeholders 1 to 6 bind vendor, model, mac_addr, itrnt_addr, sw_filename and
			// sw_version. String.valueOf stores a null field as the text "null".
			stmt.setString(1, String.valueOf(cm_level3_cable.vendor));
			stmt.setString(2, String.valueOf(cm_level3_cable.model));
			stmt.setString(3, String.valueOf(cm_level3_cable.mac_addr));
			stmt.setString(4, String.valueOf(cm_level3_cable.itrnt_addr));
			stmt.setString(5, String.valueOf(cm_level3_cable.sw_filename));
			stmt.setString(6, String.valueOf(cm_level3_cable.sw_version));
			stmt.executeUpdate();
			stmt.close();			
			
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;

		} catch (SQLException e) {
			
			// On error the caller's transaction is rolled back here, and control falls through to
			// the return below with the sqlError result.
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			
		} finally {			
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}				
			}
		}
		return SQLR;
	}
	
	/**
	 *1. insert시 STB조건에서 호출 됨
	 */
	private static SQLResult insCmTStb(
			Cm_Level3_Cable cm_level3_cable,
			SQLResult SQLR,
			Connection conn) {
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
						
		try {
			
			//cm_t_stb insert
			query.append("insert into cm_t_stb values(");
			// Inserts the set-top box row in table order, mixing numbers written inline with 18
			// text placeholders. The placeholders are, in order: stb_id, pod_id, smart_card_id,
			// stb_ip_addr, pod_ip_addr, serial_num, stb_mac_addr, pod_mac_addr, stb_ber,
			// audio_format, podcp_certificate, stb_sw_version, mw_version, card_bios_ver,
			// card_cas_ver, nv_stored_file, code_loader_ver, emergency_img.
			query.append(cm_level3_cable.level1_id +","+ cm_level3_cable.level2_id +",");
			query.append(cm_level3_cable.level3_id +",?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,"+ cm_level3_cable.stb_frequency +",");
			query.append(cm_level3_cable.stb_modulation +","+ cm_level3_cable.stb_power_level +",");
			query.append(cm_level3_cable.stb_snr +",?,");
			query.append(cm_level3_cable.curr_channel +","+ cm_level3_cable.bit_stream_err +",");
			query.append(cm_level3_cable.channel_chng_speed +","+ cm_level3_cable.channel_rtime +",");
			query.append("?,"+ cm_level3_cable.audio_sync +",");
			query.append(cm_level3_cable.audio_sample_rate +","+ cm_level3_cable.reboot_cnt +",");
			query.append(cm_level3_cable.reset_cnt +","+ cm_level3_cable.demux_reinit_cnt +",");
			query.append("?,"+ cm_level3_cable.mode +",");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append(cm_level3_cable.hw_type_code +","+ cm_level3_cable.cpu_revision +",");
			query.append("?,"+ cm_level3_cable.video_out +",");
			query.append(cm_level3_cable.ch_view_flag +","+ cm_level3_cable.error_code +",");
			query.append(cm_level3_cable.chmon_state +")");			
			
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// The binding order must match the placeholder sequence built above. Adding a column
			// means editing both the SQL pieces and these indexes together.
			stmt.setString(1, String.valueOf(cm_level3_cable.stb_id));
			stmt.setString(2, String.valueOf(cm_level3_cable.pod_id));
			stmt.setString(3, String.valueOf(cm_level3_cable.smart_card_id));
			stmt.setString(4, String.valueOf(cm_level3_cable.stb_ip_addr));
			stmt.setString(5, String.valueOf(cm_level3_cable.pod_ip_addr));
			stmt.setString(6, String.valueOf(cm_level3_cable.serial_num));
			stmt.setString(7, String.valueOf(cm_level3_cable.stb_mac_addr));
			stmt.setString(8, String.valueOf(cm_level3_cable.pod_mac_addr));
			stmt.setString(9, String.valueOf(cm_level3_cable.stb_ber));
			stmt.setString(10, String.valueOf(cm_level3_cable.audio_format));
			stmt.setString(11, String.valueOf(cm_level3_cable.podcp_certificate));
			stmt.setString(12, String.valueOf(cm_level3_cable.stb_sw_version));
			stmt.setString(13, String.valueOf(cm_level3_cable.mw_version));
			stmt.setString(14, String.valueOf(cm_level3_cable.card_bios_ver));
			stmt.setString(15, String.valueOf(cm_level3_cable.card_cas_ver));
			stmt.setString(16, String.valueOf(cm_level3_cable.nv_stored_file));
			stmt.setString(17, String.valueOf(cm_level3_cable.code_loader_ver));
			stmt.setString(18, String.valueOf(cm_level3_cable.emergency_img));
			stmt.executeUpdate();
			stmt.close();			
			
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;

		} catch (SQLException e) {
			
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);			
			
		} finally {			
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
				
			}					
		}

		return SQLR;			
	} // End of insCmTStb()
			
	/**
	 * Updates an existing level3 node in one transaction: head columns that are set, SNMP
	 * settings, tail, STB row, and the alias list when ems_alias changed. All tables are keyed by
	 * the object's three ids.
	 */
	private static SQLResult updCmLevel3( 
			Cm_Level3_Cable cm_level3_cable,
			SQLResult SQLR ) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = (Connection) null;
		
		 boolean single_conn = true;		//단일 컨넥션(true) or 풀컨넥션(false) 사용 여부
		 conn = SingleConnection.getConnection();
		 
		 if(conn ==null){
			 conn = ConnectionPool.getConnection();
			 single_conn = false;
		 }
			
		try {

			conn.setAutoCommit(false);

			int alias_flag =0;
			// Text values for the head update's ? markers, added in the same order as the markers
			// are appended.
			List<String> params = new ArrayList<String>();

			// update cm_t_level3_head
			String sql = "update cm_t_level3_head set ";
			// Same "N/A" and -1 rules as the other updates. alias_flag becomes 1 when ems_alias
			// changes.
			query.append(sql);
			if (!cm_level3_cable.ems_alias.equals("N/A")) {
				alias_flag =1;
				query.append("ems_alias =?,");
				params.add(cm_level3_cable.ems_alias);
			}
			if (!cm_level3_cable.sys_alias.equals("N/A")) {				
				query.append("sys_alias =?,");
				params.add(cm_level3_cable.sys_alias);
			}
			if (!cm_level3_cable.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level3_cable.type);
			}
			if (!cm_level3_cable.protocol_type.equals("N/A")) {
				query.append("protocol_type =?,");
				params.add(cm_level3_cable.protocol_type);
			}
			if (cm_level3_cable.admin_state != -1) {
				query.append("admin_state ="+ cm_level3_cable.admin_state +",");				
			}
			if (cm_level3_cable.oper_state != -1) {
				query.append("oper_state ="+ cm_level3_cable.oper_state +",");				
			}
			if (cm_level3_cable.avail_state != -1) {
				query.append("avail_state ="+ cm_level3_cable.avail_state +",");				
			}
			if (!cm_level3_cable.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level3_cable.version);
			}
			if (cm_level3_cable.xcoord != -1) {
				query.append("xcoord ="+ cm_level3_cable.xcoord +",");				
			}
			if (cm_level3_cable.ycoord != -1) {
				query.append("ycoord ="+ cm_level3_cable.ycoord +",");				
			}
			if (!cm_level3_cable.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level3_cable.location_info);
			}
			if (!cm_level3_cable.ip_addr_1.equals("N/A")) {
				query.append("ip_addr_1 =?,");
				params.add(cm_level3_cable.ip_addr_1);
			}
			if (!cm_level3_cable.ip_addr_2.equals("N/A")) {
				query.append("ip_addr_2 =?,");
				params.add(cm_level3_cable.ip_addr_2);
			}
			if (cm_level3_cable.ping_state_1 != -1) {
				query.append("ping_state_1 ="+ cm_level3_cable.ping_state_1 +",");				
			}
			if (cm_level3_cable.ping_state_2 != -1) {
				query.append("ping_state_2 ="+ cm_level3_cable.ping_state_2 +",");				
			}
			if (cm_level3_cable.dual_state != -1) {
				query.append("dual_state ="+ cm_level3_cable.dual_state +",");				
			}
			if (cm_level3_cable.switch_over != -1) {
				query.append("switch_over ="+ cm_level3_cable.switch_over +",");				
			}
			if (cm_level3_cable.reserve_int != -1) {
				query.append("reserve_int ="+ cm_level3_cable.reserve_int +",");				
			}
			if (!cm_level3_cable.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level3_cable.reserve_str);
			}

			// Runs the head update only if any column was added, keyed on all three ids. The SNMP,
			// tail and STB updates below run regardless.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = "+ cm_level3_cable.level1_id);
				query.append(" and level2_id ="+ cm_level3_cable.level2_id);
				query.append(" and level3_id ="+ cm_level3_cable.level3_id);
				
				DbCommon.debugMsg(query);
				
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}	
						
			// The Snmp value is rebuilt from the object on every update and passed to updCmTSnmp
			// on this connection. How unset SNMP fields are treated is decided there.
			Snmp snmp = new Snmp(cm_level3_cable.level1_id, cm_level3_cable.level2_id, cm_level3_cable.level3_id,
								 cm_level3_cable.snmp_admin_state, cm_level3_cable.snmp_conn_state, cm_level3_cable.mib_name,
								 cm_level3_cable.retry_cnt, cm_level3_cable.timeout, cm_level3_cable.snmp_port, 
								 cm_level3_cable.snmp_version, cm_level3_cable.get_community, cm_level3_cable.set_community,
								 cm_level3_cable.snmp_reserve_str);
			
			SQLR = updCmTSnmp(snmp, SQLR, conn);		
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
			
			SQLR = updCmLevel3Tail(cm_level3_cable, SQLR, conn);
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}	

			// cm_t_stb is updated for every node whatever getStbType() returns. When no STB row
			// exists for the ids, the update changes no rows; when no STB field is set, it is
			// skipped.
			SQLR = updCmTSTB(cm_level3_cable, SQLR, conn);
			if (SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
			if (alias_flag == 1){
				
				SQLR = updCommonTAliasList(cm_level3_cable, SQLR, conn);
				if (SQLR.result == DbCommon.DB_FAIL) {
					DbCommon.rollback(conn);
					conn.setAutoCommit(true);
					return SQLR;
				}		

			}			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			
		  	if(!single_conn){
		  		DbCommon.close(conn);
		  	}

		} catch (SQLException e) {
			
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			DbCommon.rollback(conn);
			
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){

			}
			
			if(!single_conn){
				DbCommon.close(conn);
			}

		} finally {
			
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
			
			if(!single_conn){
				if (conn != null) {
					try {
						DbCommon.close(conn);
					} catch (Exception e) {
					}
				}
			}
						
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		return SQLR;
	} // End of updCmLevel3()

/**
 * CMTS/CMSTC관련 DB 처리를 담당하는 Class
 */
    /**
     *  CM_T_LEVEL3_TAIL_CABLE Table을 Update하기 위한 Method
     */
    private static SQLResult updCmLevel3Tail(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn){
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
            stmt = conn.createStatement();
            // Numeric columns use -1 and text columns "N/A" to mean "unchanged". Text values are
            // written as quoted literals rather than placeholders, escaped as described below.
            String sql = "update cm_t_level3_tail_cable set ";
            query.append(sql);
            
            if (cm_level3_cable.id != -1){
                query.append("id ="+cm_level3_cable.id+",");
            }
            
            if (cm_level3_cable.area_id != -1){
                query.append("area_id ="+cm_level3_cable.area_id+",");
            }
            
            if (!cm_level3_cable.vendor.equals("N/A")){
                // Backslashes and single quotes are doubled so the value stays inside its SQL
                // string literal, e.g. X'Y is written as 'X''Y'.
                query.append("vendor ='"+cm_level3_cable.vendor.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            
            if (!cm_level3_cable.model.equals("N/A")){
                query.append("model ='"+cm_level3_cable.model.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            
            if (cm_level3_cable.ds_link_id != -1){
                query.append("ds_link_id ="+cm_level3_cable.ds_link_id+",");
            }
            
            if (cm_level3_cable.us_link_id != -1){
                query.append("us_link_id ="+cm_level3_cable.us_link_id+",");
            }
            
            if (!cm_level3_cable.mac_addr.equals("N/A")){
                query.append("mac_addr ='"+cm_level3_cable.mac_addr.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            
            if (cm_level3_cable.timing_offset != -1){
                query.append("timing_offset ="+cm_level3_cable.timing_offset+",");
            }
                        
            if (cm_level3_cable.snr != -1){
                query.append("snr ="+cm_level3_cable.snr+",");   
            }
            if (cm_level3_cable.modulation != -1){
                query.append("modulation ="+cm_level3_cable.modulation+",");   
            }
             
            if (!cm_level3_cable.itrnt_addr.equals("N/A")){
                query.append("itrnt_addr ='"+cm_level3_cable.itrnt_addr.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.rx_power != -1){
                query.append("rx_power ="+cm_level3_cable.rx_power+",");   
            }
            if (cm_level3_cable.tx_power != -1){
                query.append("tx_power ="+cm_level3_cable.tx_power+",");   
            }
            if (!cm_level3_cable.sw_filename.equals("N/A")){
                query.append("sw_filename ='"+cm_level3_cable.sw_filename.replace("\\", "\\\\").replace("'", "''")+"',");   
            }                    
            if (!cm_level3_cable.sw_version.equals("N/A")){
                query.append("sw_version ='"+cm_level3_cable.sw_version.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            
            // The where clause is keyed on all three ids. Nothing is executed when no column was
            // set, and the method still reports DB_SUCC.
            if (query.length() > sql.length()){
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_level3_cable.level1_id);
                query.append(" and level2_id ="+cm_level3_cable.level2_id);
                query.append(" and level3_id ="+cm_level3_cable.level3_id);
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
        } finally{
            
            if (stmt != null){
                try {
                    stmt.close();
                }catch(Exception e){}
            }
        
        }
    }
    
    /**
     *  CM_T_STB Table을 Update하기 위한 Method
     */
    private static SQLResult updCmTSTB(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn){
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
            stmt = conn.createStatement();
            // Several object fields map to differently named cm_t_stb columns: stb_id to id,
            // stb_ip_addr to ip_addr, stb_mac_addr to mac_addr, stb_frequency to frequency,
            // stb_modulation to modulation, stb_power_level to power_level, stb_snr to snr,
            // stb_ber to ber, and stb_sw_version to sw_version.
            String sql = "update cm_t_stb set ";
            query.append(sql);
            
            // Text values are escaped as in updCmLevel3Tail: backslashes are doubled, then single
            // quotes are doubled, then the value is wrapped in quotes. For example, O'Hara becomes
            // 'O''Hara'.
            if (!cm_level3_cable.stb_id.equals("N/A")){
                query.append("id ='"+cm_level3_cable.stb_id.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.pod_id.equals("N/A")){
                query.append("pod_id ='"+cm_level3_cable.pod_id.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.smart_card_id.equals("N/A")){
                query.append("smart_card_id ='"+cm_level3_cable.smart_card_id.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.stb_ip_addr.equals("N/A")){
                query.append("ip_addr ='"+cm_level3_cable.stb_ip_addr.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.pod_ip_addr.equals("N/A")){
                query.append("pod_ip_addr ='"+cm_level3_cable.pod_ip_addr.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.serial_num.equals("N/A")){
                query.append("serial_num ='"+cm_level3_cable.serial_num.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.stb_mac_addr.equals("N/A")){
                query.append("mac_addr ='"+cm_level3_cable.stb_mac_addr.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.pod_mac_addr.equals("N/A")){
                query.append("pod_mac_addr ='"+cm_level3_cable.pod_mac_addr.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.stb_frequency != -1){
                query.append("frequency ="+cm_level3_cable.stb_frequency+",");   
            }
            if (cm_level3_cable.stb_modulation != -1){
                query.append("modulation ="+cm_level3_cable.stb_modulation+",");   
            }
            if (cm_level3_cable.stb_power_level != -1){
                query.append("power_level ="+cm_level3_cable.stb_power_level+",");   
            }
            if (cm_level3_cable.stb_snr != -1){
                query.append("snr ="+cm_level3_cable.stb_snr+",");   
            }
            if (!cm_level3_cable.stb_ber.equals("N/A")){
                query.append("ber ='"+cm_level3_cable.stb_ber.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.curr_channel != -1){
                query.append("curr_channel ="+cm_level3_cable.curr_channel+",");   
            }
            if (cm_level3_cable.bit_stream_err != -1){
                query.append("bit_stream_err ="+cm_level3_cable.bit_stream_err+",");   
            }
            if (cm_level3_cable.channel_chng_speed != -1){
                query.append("channel_chng_speed ="+cm_level3_cable.channel_chng_speed+",");   
            }
            if (cm_level3_cable.channel_rtime != -1){
                query.append("channel_rtime ="+cm_level3_cable.channel_rtime+",");   
            }
            if (!cm_level3_cable.audio_format.equals("N/A")){
                query.append("audio_format ='"+cm_level3_cable.audio_format.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.audio_sync != -1){
                query.append("audio_sync ="+cm_level3_cable.audio_sync+",");   
            }
            if (cm_level3_cable.audio_sample_rate != -1){
                query.append("audio_sample_rate ="+cm_level3_cable.audio_sample_rate+",");   
            }
            if (cm_level3_cable.reboot_cnt != -1){
                query.append("reboot_cnt ="+cm_level3_cable.reboot_cnt+",");   
            }
            if (cm_level3_cable.reset_cnt != -1){
                query.append("reset_cnt ="+cm_level3_cable.reset_cnt+",");   
            }
            if (cm_level3_cable.demux_reinit_cnt != -1){
                query.append("demux_reinit_cnt ="+cm_level3_cable.demux_reinit_cnt+",");   
            }
            if (!cm_level3_cable.podcp_certificate.equals("N/A")){
                query.append("podcp_certificate ='"+cm_level3_cable.podcp_certificate.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.mode != -1){
                query.append("mode ="+cm_level3_cable.mode+",");   
            }
            if (!cm_level3_cable.stb_sw_version.equals("N/A")){
                query.append("sw_version ='"+cm_level3_cable.stb_sw_version.replace("\\", "\\\\").replace("'", "''")+"',");   
            }      
            if (!cm_level3_cable.mw_version.equals("N/A")){
                query.append("mw_version ='"+cm_level3_cable.mw_version.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.card_bios_ver.equals("N/A")){
                query.append("card_bios_ver ='"+cm_level3_cable.card_bios_ver.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.card_cas_ver.equals("N/A")){
                query.append("card_cas_ver ='"+cm_level3_cable.card_cas_ver.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.nv_stored_file.equals("N/A")){
                query.append("nv_stored_file ='"+cm_level3_cable.nv_stored_file.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.code_loader_ver.equals("N/A")){
                query.append("code_loader_ver ='"+cm_level3_cable.code_loader_ver.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.hw_type_code != -1){
                query.append("hw_type_code ="+cm_level3_cable.hw_type_code+",");   
            }
            if (cm_level3_cable.cpu_revision != -1){
                query.append("cpu_revision ="+cm_level3_cable.cpu_revision+",");   
            }
            if (!cm_level3_cable.emergency_img.equals("N/A")){
                query.append("emergency_img ='"+cm_level3_cable.emergency_img.replace("\\", "\\\\").replace("'", "''")+"',");   
            }
            if (cm_level3_cable.video_out != -1){
                query.append("video_out ="+cm_level3_cable.video_out+",");   
            }
            if (cm_level3_cable.ch_view_flag != -1){
                query.append("ch_view_flag ="+cm_level3_cable.ch_view_flag+",");   
            }
            if (cm_level3_cable.error_code != -1){
                query.append("error_code ="+cm_level3_cable.error_code+",");   
            }
            if (cm_level3_cable.chmon_state != -1){
                query.append("chmon_state ="+cm_level3_cable.chmon_state+",");   
            }
            
            // The row is keyed on all three ids. With no field set nothing runs, and DB_SUCC is
            // still returned so updCmLevel3 proceeds.
            if (query.length() > sql.length()){
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_level3_cable.level1_id);
                query.append(" and level2_id ="+cm_level3_cable.level2_id);
                query.append(" and level3_id ="+cm_level3_cable.level3_id);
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
        } finally{
            if (stmt != null){
                try {
                    stmt.close();
                }catch(Exception e){}
            }
        }
    }
    
    /**
     *   Level3번호에 해당하는 노드 정보를 리턴하는 메소드
     *   @param level1_id  Level1번호
     *   @param level2_id  Level2번호
     *   @param level3_id  Level3 번호
     */
    public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id){
        if (DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmLevel3()");
            DbCommon.printMsg(">>>  passed level1_id --> "+level1_id);
            DbCommon.printMsg("     passed level2_id --> "+level2_id);
            DbCommon.printMsg("     passed level3_id --> "+level3_id);
            DbCommon.printMsg("**************************************");
        }            
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection(); 
        if (conn == null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }    
        
        try {
            stmt = conn.createStatement();
            
            // Reads one level3 node from the view by its full id triple. No ordering is added
            // because at most that node's rows match.
            query.append("select * from cm_v_level3_cable where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);
            
            DbCommon.debugMsg(query);            

            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);   
            
            rset.close();
            stmt.close();
            if ( !single_conn ){
                DbCommon.close(conn);
            }
            
            if (SQLR.result == DbCommon.DB_NODATA){
                DbCommon.debugMsg("[no data] no cm_level3 found");
            }
            else
                DbCommon.debugMsg("[success] get cm_level3 info");                    
            
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");        
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if ( !single_conn )
                DbCommon.close(conn);
            
            return SQLR;
        } finally{
            if (stmt != null){
                try{
                    stmt.close();
                }catch(Exception e){}
            }
            
            if (!single_conn && conn != null){
                try {
                    DbCommon.close(conn);
                }
                catch(Exception e){}
            }
        }        
    }

    /**
     *   Level3번호에 해당하는 노드 정보를 리턴하는 메소드
     *   @param level_id  Level1, Level2, Level3 번호 (Level2, Level3의 -1은 ALL)
     */    
    public static SQLResult getAllCmLevel3(int [] level_id){
        if (DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed level1_id --> "+level_id[0]);
            DbCommon.printMsg("     passed level2_id --> "+level_id[1]);            
            DbCommon.printMsg("     passed level3_id --> "+level_id[2]);
            DbCommon.printMsg("**************************************");
        }                
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();        
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection(); 
        if (conn == null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            stmt = conn.createStatement();
            
            // level_id needs three elements. Level1 is always part of the condition, while -1 for
            // level2 or level3 drops that condition. For example, {2,-1,-1} gives select * from
            // cm_v_level3_cable where level1_id=2 order by ems_alias.
            query.append("select * from cm_v_level3_cable where level1_id=");
            query.append(level_id[0]);
            if (level_id[1] != -1)
                query.append(" and level2_id="+level_id[1]);            
            if (level_id[2] != -1)            
                query.append(" and level3_id="+level_id[2]);            
            query.append(" order by ems_alias");
            
            DbCommon.debugMsg(query);                        

            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);   
            
            rset.close();
            stmt.close();
            if ( !single_conn )
                DbCommon.close(conn);   
            
            if (SQLR.result == DbCommon.DB_NODATA){
                DbCommon.debugMsg("[no data] no cm_level3 found");
            }
            else
                DbCommon.debugMsg("[success] get cm_level3 info");                    
            
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");        
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn )
                DbCommon.close(conn);           
            return SQLR;
        } finally{
            if (stmt != null){
                try {
                    stmt.close();
                }catch(Exception e){}
            }
            
            if (!single_conn && conn != null){
                try{
                    DbCommon.close(conn);
                }
                catch(Exception e){}
            }
        }
    }
    
    /**
     *   모든 Level3노드 정보를 리턴하는 메소드
     */    
    public static SQLResult getAllCmLevel3(){
        if (DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg("*************************");
        }
        
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection(); 
        if (conn == null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            stmt = conn.createStatement(); 
       
            // Every level3 node, ordered by ems_alias, with no login filter.
            query.append("select * from cm_v_level3_cable order by ems_alias");
              
            DbCommon.debugMsg(query);                        

            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);   
            
            rset.close();
            stmt.close();
            if ( !single_conn )
                DbCommon.close(conn);   
            
            if (SQLR.result == DbCommon.DB_NODATA){
                DbCommon.debugMsg("[success] no cm_level3 found");
            }
            else
                DbCommon.debugMsg("[success] get cm_level3 info");                    
            
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");        
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn )
                DbCommon.close(conn);           
            return SQLR;
        } finally{
            if (stmt != null){
                try{
                    stmt.close();
                }
                catch(Exception e){}
            }
            
            if (!single_conn && conn != null){
                try {
                    DbCommon.close(conn);
                }
                catch(Exception e){}
            }
        }

    }

/**
     * get level3 info with the level1, level2 id.
     * @param   <b>login_id</b>           --> user (login) id (login_id.<br>
     *                                        if application, null<br>
     *                                        if not application, <br>
     *                                        more than one data-> " 'cs', 'admin' ".<br>
     * @param   <b>level_id[] </b>        --> id (level1_id, level2_id)<br>
     * @return  <b>SQLResult </b>         --> java class (has hashtable)<br>
     * @see     SQLResult
     */
    public static SQLResult getAllCmLevel3(String login_id, int[] level_id) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id); 
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
            DbCommon.printMsg("**************************************");
        }

        SQLResult SQLR                = new SQLResult();
        Statement stmt                = null;
        ResultSet rset                = null;
        StringBuffer query            = new StringBuffer();
        StringBuffer query2           = new StringBuffer();       
        Connection conn               = null;
        boolean single_conn           = true;

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
    
            stmt = conn.createStatement();

            // getManagingNodes narrows scopes to the given level1/level2 for this login. LEVEL3_ID
            // lists the level3 ids it may see, and a first element of -1 means no level3
            // restriction.
            SQLR = DbSm.getManagingNodes(login_id, level_id[0] , level_id[1]);

      Vector[] col_values = new Vector[1];
        col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            query.append("select * from cm_v_level3_cable ");

            // The "1=1" term lets every later condition start with " and", whether or not the
            // level1 and level2 conditions are added.
            query.append("where 1=1");
            if(level_id[0] != -1 )
            {
                query.append(" and level1_id=" + level_id[0]);
            }

            if(level_id[1] != -1 )
            {
                query.append(" and level2_id=" + level_id[1]);
            }

            // For example, LEVEL3_ID values 4 and 7 add "and level3_id in (4,7)" to the conditions
            // above.
            if (((Integer)col_values[0].elementAt(0)).intValue() != -1)   {
                for(int i = 0; i< col_values[0].size(); i++){
                    {
                        query2.append(((Integer)col_values[0].elementAt(i)).intValue() );
                        query2.append(",");
                    }
                }
                query2.deleteCharAt(query2.length()-1);
                query.append(" and level3_id in (");
                query.append(query2.toString());
                query.append(")");
            }
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset      = stmt.executeQuery(query.toString());
            SQLR      = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if (single_conn == false) {
                DbCommon.close(conn);
            }

            if (SQLR.result == DbCommon.DB_NODATA) {
                DbCommon.debugMsg("[no data] no cm_level3 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 info");
            }

            return SQLR;
        
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (single_conn == false) {
                DbCommon.close(conn);
            }

            return SQLR;
        

        } finally {

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignored) {}
            }

            if (single_conn == false && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ignored) {}
            }

        }
    }

    /**
     * get level3 info with the level1, level2 id, one page at a time.
     * @param   <b>login_id</b>           --> user (login) id (login_id.<br>
     *                                        if application, null<br>
     *                                        if not application, <br>
     *                                        more than one data-> " 'cs', 'admin' ".<br>
     * @param   <b>level_id[] </b>        --> id (level1_id, level2_id)<br>
     * @return  <b>SQLResult </b>         --> java class (has hashtable)<br>
     * @see     SQLResult
     */
    public static SQLResult getAllCmLevel3(
        int paragraph_no,
        int row_cnt_per_paragraph,
        String login_id,
        int[] level_id,
        String sort_key[],
        int sort_direction
    ) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("****************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed paragraph_no --> " + paragraph_no);
            DbCommon.printMsg("     passed login_id     --> " + login_id);
            DbCommon.printMsg("     passed level1_id    --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id    --> " + level_id[1]);
            DbCommon.printMsg("****************************************");
        }

        SQLResult SQLR                = new SQLResult();
        Statement stmt                = null;
        ResultSet rset                = null;
        StringBuffer query            = new StringBuffer();
        StringBuffer query2           = new StringBuffer();
        Connection conn               = null;
        boolean single_conn           = true;

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
    
            stmt = conn.createStatement();

            SQLR = DbSm.getManagingNodes(login_id, level_id[0] , level_id[1]);

      Vector[] col_values = new Vector[1];
      col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // Same filters as the unpaged getAllCmLevel3(login_id, level_id), followed by an
            // optional order by and a limit clause for one page.
            query.append("select * from cm_v_level3_cable where 1=1 ");

            if(level_id[0] != -1 )
            {
                query.append(" and level1_id=" + level_id[0]);
            }

            if(level_id[1] != -1 )
            {
                query.append(" and level2_id=" + level_id[1]);
            }

            if (((Integer)col_values[0].elementAt(0)).intValue() != -1)   {
                for(int i = 0; i< col_values[0].size(); i++){
                    {
                        query2.append(((Integer)col_values[0].elementAt(i)).intValue() );
                        query2.append(",");
                    }
                }
                query2.deleteCharAt(query2.length()-1);
                query.append(" and level3_id in (");
                query.append(query2.toString());
                query.append(")");
            }

            // Any sort_direction other than ASCENT sorts descending, and the same direction
            // applies to every key.
            String order = "";
            if (sort_direction == ASCENT) {
                order = " asc";
            } else {
                order = " desc";
            }

            // Each key passes through quoteIdentifier, so it is used as a quoted column name. For
            // example, keys {"ems_alias","ip_addr_1"} with ASCENT give order by "ems_alias"
            // asc,"ip_addr_1" asc, using the driver's quote character in place of the double
            // quote.
            if (sort_key != null) {
                query.append(" order by ");
                for (int i=0; i < sort_key.length; i++) {
                    query.append(quoteIdentifier(conn, sort_key[i]) + order + ",");
                }
                query.deleteCharAt(query.length()-1);
            }


            // paragraph_no counts from 1. A smaller value returns DB_FAIL with a reason and runs
            // no query; the finally block still closes the statement and a pooled connection.
            if (paragraph_no < 1) {
                SQLR.result = DbCommon.DB_FAIL;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }

            // The offset is (paragraph_no - 1) * row_cnt_per_paragraph. For example, paragraph 3
            // with 20 rows per page gives limit 40,20, which is rows 41 to 60 of the ordered
            // result.
            query.append(" limit " + (paragraph_no - 1) * row_cnt_per_paragraph +
                                        "," + row_cnt_per_paragraph);

            DbCommon.debugMsg(query);
            rset      = stmt.executeQuery(query.toString());
            SQLR      = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if (single_conn == false) {
                DbCommon.close(conn);
            }

            if (SQLR.result == DbCommon.DB_NODATA) {
                DbCommon.debugMsg("[no data] no cm_level3 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 info");
            }

            return SQLR;
        
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (single_conn == false) {
                DbCommon.close(conn);
            }

            return SQLR;
        

        } finally {

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignored) {}
            }

            if (single_conn == false && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ignored) {}
            }

        }
    }

    /**
     * get level3 info counts with the level1, level2 id and login_id.
     * @param   <b>login_id</b>           --> user (login) id (login_id.<br>
     *                                        if application, null<br>
     *                                        if not application, <br>
     *                                        more than one data-> " 'cs', 'admin' ".<br>
     * @param   <b>level_id[] </b>        --> id (level1_id, level2_id)<br>
     * @return  <b>SQLResult </b>         --> java class (has hashtable)<br>
     * @see     SQLResult
     */
    public static SQLResult getAllCmLevel3Count(
        String login_id,
        int[] level_id
    ) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getAllCmLevel3Count ()");
            DbCommon.printMsg(">>>  passed login_id     --> " + login_id);
            DbCommon.printMsg("     passed level1_id    --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id    --> " + level_id[1]);
            DbCommon.printMsg("*****************************************");
        }


        SQLResult SQLR                = new SQLResult();
        Statement stmt                = null;
        ResultSet rset                = null;
        StringBuffer query            = new StringBuffer();
        StringBuffer query2           = new StringBuffer();
        Connection conn               = null;
        boolean single_conn           = true;


        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
    
            stmt = conn.createStatement();

            SQLR = DbSm.getManagingNodes(login_id, level_id[0] , level_id[1]);

      Vector[] col_values = new Vector[1];
        col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // Same filters as getAllCmLevel3(login_id, level_id), but the result is one row
            // holding the count column, with no ordering.
            query.append("select count(*) count from cm_v_level3_cable");

            query.append(" where 1=1");
            if(level_id[0] != -1 )
            {
                query.append(" and level1_id=" + level_id[0]);
            }

            if(level_id[1] != -1 )
            {
                query.append(" and level2_id=" + level_id[1]);
            }



            if (((Integer)col_values[0].elementAt(0)).intValue() != -1)   {
                for(int i = 0; i< col_values[0].size(); i++){
                    {
                        query2.append(((Integer)col_values[0].elementAt(i)).intValue() );
                        query2.append(",");
                    }
                }
                query2.deleteCharAt(query2.length()-1);
                query.append(" and level3_id in (");
                query.append(query2.toString());
                query.append(")");
            }

            DbCommon.debugMsg(query);
            rset      = stmt.executeQuery(query.toString());
            SQLR      = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (single_conn == false) {
                DbCommon.close(conn);
            }

            if (SQLR.result == DbCommon.DB_NODATA) {
                DbCommon.debugMsg("[no data] no cm_level3 data found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 data count");
            }

            return SQLR;
        
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 data count");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (single_conn == false) {
                DbCommon.close(conn);
            }

            return SQLR;
        

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignored) {}
            }

            if (single_conn == false && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * get level3 info with the login_id.
     * @param   <b>login_id</b>           --> user (login) id (login_id.<br>
     *                                        if application, null<br>
     *                                        if not application, <br>
     *                                        more than one data-> " 'cs', 'admin' ".<br>
     * @return  <b>SQLResult </b>         --> java class (has hashtable)<br>
     * @see     SQLResult
     */
    public static SQLResult getAllCmLevel3(String login_id) {
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id --> " + login_id);
            DbCommon.printMsg("*****************************************");
        }

        SQLResult SQLR                = new SQLResult();
        Statement stmt                = null;
        ResultSet rset                = null;
        StringBuffer query            = new StringBuffer();
        StringBuffer query2           = new StringBuffer();
        Connection conn               = null;
        boolean single_conn           = true;

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
    
            stmt = conn.createStatement();
            SQLR = DbSm.getManagingNodes(login_id, -1 , -1);
      // Three parallel vectors from getManagingNodes, one scope per index. A level2 of -1 grants
      // the whole level1 node, and a level3 of -1 grants the whole level2 node.
      Vector[] col_values = new Vector[3];
      col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
      col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
            if (((Integer)col_values[0].elementAt(0)).intValue() == -1)   {
                query.append("select * from cm_v_level3_cable");
                query.append(" order by ems_alias");
            } else {
                for(int i = 0; i< col_values[0].size(); i++){
                    int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                    int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                    int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                    // Trace for scopes (1,-1,-1) and (2,3,7): the first adds " level1_id=1 or",
                    // and then, because its level3 is also -1, " ( level1_id=1 and  level2_id=-1)
                    // or". The second adds " ( level1_id=2 and  level2_id=3 and  level3_id=7 )
                    // or". The last three characters are deleted afterwards.
                    if (level2_id == -1)  {
                        query2.append(" level1_id=" + level1_id + " or");
                    }

                    if (level3_id == -1) {
                        query2.append(" ( level1_id=" + level1_id + " and");
                        query2.append("  level2_id=" + level2_id + ") or");
                    } else {
                        query2.append(" ( level1_id=" + level1_id + " and");
                        query2.append("  level2_id=" + level2_id + " and");
                        query2.append("  level3_id=" + level3_id + " ) or");
                    }
                }
                query2.delete(query2.length()-3, query2.length());
                // No space follows "where" because every term built above begins with a space.
                query.append("select * from cm_v_level3_cable where");
                query.append(query2.toString());
                query.append(" order by ems_alias");
            }
            DbCommon.debugMsg(query);
            rset      = stmt.executeQuery(query.toString());
            SQLR      = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if (single_conn == false) {
                DbCommon.close(conn);
            }

            if (SQLR.result == DbCommon.DB_NODATA) {
                DbCommon.debugMsg("[no data] no cm_level3 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 info");
            }

            return SQLR;
        
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (single_conn == false) {
                DbCommon.close(conn);
            }

            return SQLR;
        

        } finally {

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignored) {}
            }

            if (single_conn == false && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ignored) {}
            }

        }
    }

    /**
     * get level3 info with the login_id and ip addresses, one page at a time.
     * @param   <b>login_id</b>           --> user (login) id (login_id.<br>
     *                                        if application, null<br>
     *                                        if not application, <br>
     *                                        more than one data-> " 'cs', 'admin' ".<br>
     * @return  <b>SQLResult </b>         --> java class (has hashtable)<br>
     * @see     SQLResult
     */
    public static SQLResult getAllCmLevel3(
        int paragraph_no,
        int row_cnt_per_paragraph,
        String login_id,
        String ip_addr[],
        String sort_key[],
        int sort_direction
    ) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed paragraph_no --> " + paragraph_no);
            DbCommon.printMsg("     passed login_id     --> " + login_id);
            if (ip_addr != null) {
                for (int i=0; i<ip_addr.length; i++) {
                    DbCommon.printMsg("     passed ip_addr      --> " + ip_addr[i]);
                }
            } 
            DbCommon.printMsg("*********************************************");
        }

        SQLResult SQLR                = new SQLResult();
        Statement stmt                = null;
        ResultSet rset                = null;
        StringBuffer query            = new StringBuffer();
        StringBuffer query2           = new StringBuffer();
        Connection conn               = null;
        boolean single_conn           = true;

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
    
            stmt = conn.createStatement();
            SQLR = DbSm.getManagingNodes(login_id, -1 , -1);
            Vector[] col_values = new Vector[3];
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // sql is kept so the ip filter below can tell, by comparing lengths, whether a where
            // clause was already added.
            String sql = "select * from cm_v_level3_cable";
            query.append(sql);
            if (((Integer)col_values[0].elementAt(0)).intValue() == -1)   {
                // if no security of domain
            } else {
                query.append(" where (");
                // The OR terms are added onto query inside parentheses, so when an ip filter is
                // appended it is joined with " and " after the whole group.
                for(int i = 0; i< col_values[0].size(); i++){
                    int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                    int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                    int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                    if (level2_id == -1) {
                        query.append(" level1_id=" + level1_id + " or");
                    }

                    if (level3_id == -1) {
                        query.append(" ( level1_id=" + level1_id + " and");
                        query.append("  level2_id=" + level2_id + ") or");
                    } else {
                        query.append(" ( level1_id=" + level1_id + " and");
                        query.append("  level2_id=" + level2_id + " and");
                        query.append("  level3_id=" + level3_id + " ) or");
                    }
                }
                // Removes the final " or" before closing the parenthesised group.
                query.delete(query.length()-3, query.length());
                query.append(")");
            }

            // insert ip_addr info
            if (ip_addr != null) {
                // If the length still equals sql's, no scope group was added and the ip filter
                // opens the where clause; otherwise it is joined to the group with " and ".
                if (query.length() == sql.length()) {
                    query.append(" where ");
                } else {
                    query.append(" and ");
                }
                query.append("ip_addr_1 in (");
                // Each address becomes a quoted literal in the IN list. A null element is written
                // as the text 'null'.
                for (int i=0; i<ip_addr.length; i++) {
                    // escape quotes and backslashes so the value stays a string literal
                    String ip = ip_addr[i] == null ? null : ip_addr[i].replace("\\", "\\\\").replace("'", "''");
                    query.append("'" + ip + "',");
                }
                query.deleteCharAt(query.length()-1);
                query.append(")");
            }


            String order = "";
            if (sort_direction == ASCENT) {
                order = " asc";
            } else {
                order = " desc";
            }

            if (sort_key != null) {
                query.append(" order by ");
                for (int i=0; i < sort_key.length; i++) {
                    query.append(quoteIdentifier(conn, sort_key[i]) + order + ",");
                }
                query.deleteCharAt(query.length()-1);
            }

            if (paragraph_no < 1) {
                SQLR.result = DbCommon.DB_FAIL;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }

            query.append(" limit " + (paragraph_no - 1) * row_cnt_per_paragraph +
                                    "," + row_cnt_per_paragraph);

            DbCommon.debugMsg(query);
            rset      = stmt.executeQuery(query.toString());
            SQLR      = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if (single_conn == false) {
                DbCommon.close(conn);
            }

            if (SQLR.result == DbCommon.DB_NODATA) {
                DbCommon.debugMsg("[no data] no cm_level3 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 info");
            }

            return SQLR;
        
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (single_conn == false) {
                DbCommon.close(conn);
            }

            return SQLR;
        

        } finally {

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignored) {}
            }

            if (single_conn == false && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ignored) {}
            }

        }
    }

    //현재 서버가 관리하는 level3에 속한 Node 의 수를 구하는 method
    public static SQLResult getAllCmLevel3Count(String login_id, String[] ip_addr)
    {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id     --> "+login_id);
            if (ip_addr != null)
                for (int i=0; i<ip_addr.length; i++)
                DbCommon.printMsg("     passed ip_addr      --> "+ip_addr[i]);
            DbCommon.printMsg("*****************************************");
        }
        SQLResult SQLR = new SQLResult();
        PreparedStatement  stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query1 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;   //현재 이 method flow에서 single connection이 올라왔는지 판단.
        
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);
            // The vectors are read as Vector<Integer>, so the later comparisons and assignments
            // unbox each Integer directly.
            Vector<Integer>[] col_values = new Vector[3];
            col_values[0] = (Vector<Integer>)SQLR.FRV_hash.get("LEVEL1_ID");    // level1_id 얻어냄      
            col_values[1] = (Vector<Integer>)SQLR.FRV_hash.get("LEVEL2_ID");        // level2_id 얻어냄
            col_values[2] = (Vector<Integer>)SQLR.FRV_hash.get("LEVEL3_ID");        // level3_id 얻어냄

            String sql = "select count(*) count from cm_v_level3_cable";
            query.append(sql);

            // elementAt(0) != -1 unboxes the Integer, so it compares values rather than object
            // references.
            if(col_values[0].elementAt(0) != -1) {
                query.append(" where (");
                for(int i=0; i<col_values[0].size(); i++) {
                    int level1_id = col_values[0].elementAt(i);
                    int level2_id = col_values[1].elementAt(i);
                    int level3_id = col_values[2].elementAt(i);

                    if(level2_id == -1)
                        query.append(" level1_id="+level1_id+" or");
                    if(level3_id == -1) {
                        query.append(" ( level1_id="+level1_id+" and");
                        query.append("  level2_id="+level2_id+") or");
                    }
                    else {
                        query.append(" ( level1_id="+level1_id+" and");
                        query.append("  level2_id="+level2_id+" and");
                        query.append("  level3_id="+level3_id+" ) or");
                    }
                }
                query.delete(query.length()-3, query.length());
                query.append(")");
            }                       
            
            // Here the addresses are bound as placeholders, one ? per array element, joined to any
            // scope group with " and ".
            if(ip_addr != null) {
                if(query.length() == sql.length())
                    query.append(" where ");
                else
                    query.append(" and ");

                query.append("ip_addr_1 in (");

                for(int i=0; i<ip_addr.length; i++) {
                    query.append("?,");
                }
                
                query.deleteCharAt(query.length()-1);
                query.append(")");
            }
            
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());  //stmt를 생성한다.
            if(ip_addr != null) {
                for(int i=0; i<ip_addr.length; i++)
                    stmt.setString(i+1, ip_addr[i]);
            }
            rset = stmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            
            //connection pool에서 꺼내서 쓴것은 연결을 종료해 주어야 한다.
            
            if (!single_conn)
                DbCommon.close(conn);

            if(SQLR.result == DbCommon.DB_NODATA)
                DbCommon.debugMsg("[no data] no cm_level3 data found");
            else
                DbCommon.debugMsg("[success] get cm_level3 data count");    

            return SQLR;
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 data count");            
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
//        Connection 종료
            if(stmt!=null) try {stmt.close();} catch (Exception e) {}
            if(!single_conn) {
                if(conn!=null) try {DbCommon.close(conn);} catch (Exception e) {}
            }
        }
    }

 
    //input 조건에 해당하는 Node를 조회
    /*
     * sort_key 에 지정된 컬럼들로 정렬하며, sort_direction 이 101 이면 오름차순, 그 외에는 내림차순이다.
     * paragraph_no 는 1부터 시작하며 한 번에 row_cnt_per_paragraph 개씩 조회한다.
     */
    public static SQLResult getAllCmLevel3(int paragraph_no, int row_cnt_per_paragraph,
            String login_id, 
            String ip_addr_1, int avail_state, int oper_state, String vendor, 
            String model, String mac_addr,String sw_filename, String sw_version, 
            int mode, int ch_view_flag, int[] level_id, String[] sort_key, int sort_direction)
    {
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("********************************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed paragraph_no          --> "+paragraph_no);
            DbCommon.printMsg("     passed row_cnt_per_paragraph --> "+row_cnt_per_paragraph);
            DbCommon.printMsg("     passed login_id              --> "+login_id);
            DbCommon.printMsg("     passed ip_addr_1             --> "+ip_addr_1);
            DbCommon.printMsg("     passed avail_state           --> "+avail_state);
            DbCommon.printMsg("     passed oper_state            --> "+oper_state);
            DbCommon.printMsg("     passed vendor                --> "+vendor);
            DbCommon.printMsg("     passed model                 --> "+model);
            DbCommon.printMsg("     passed mac_addr              --> "+mac_addr);
            DbCommon.printMsg("     passed sw_filename           --> "+sw_filename);
            DbCommon.printMsg("     passed sw_version            --> "+sw_version);
            DbCommon.printMsg("     passed mode                  --> "+mode);
            DbCommon.printMsg("     passed ch_view_flag          --> "+ch_view_flag);
            for (int i=0; i<level_id.length; i++)
                DbCommon.printMsg("     passed level_id              --> "+level_id[i]);
            
            DbCommon.printMsg("********************************************************");
        }
        SQLResult SQLR = new SQLResult();
        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        String sql = null;
        // query 의 ? 자리에 순서대로 들어갈 값
        Vector<String> params = new Vector<String>();

        Connection conn = null;
        boolean single_conn = true; // 현재 이 method flow에서 single connection이 올라왔는지 판단.

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            // sql is the fixed select list ending in "where ". It is used for the length tests
            // that decide how to trim, and by findSelectColumn, which checks sort keys against
            // this list.
            sql = "select level1_id,level2_id,level3_id,ems_alias,sys_alias,type,protocol_type,admin_state,oper_state,"
                    + "avail_state,version,xcoord,ycoord,location_info,ip_addr_1,ip_addr_2,"
                    + "ping_state_1,ping_state_2,dual_state,switch_over,reserve_int,reserve_str,"
                    + "id,area_id,vendor,model,ds_link_id,us_link_id,mac_addr,timing_offset,snr,"
                    + "modulation,itrnt_addr,rx_power,tx_power,sw_filename,sw_version,stb_id,pod_id,"
                    + "smart_card_id,stb_ip_addr,pod_ip_addr,serial_num,stb_mac_addr,pod_mac_addr,"
                    + "stb_frequency,stb_modulation,stb_power_level,stb_snr,stb_ber,curr_channel,"
                    + "bit_stream_err,channel_chng_speed,channel_rtime,audio_format,audio_sync,"
                    + "audio_sample_rate,reboot_cnt,reset_cnt,demux_reinit_cnt,podcp_certificate,"
                    + "mode,stb_sw_version,mw_version,card_bios_ver,card_cas_ver,nv_stored_file,"
                    + "code_loader_ver,hw_type_code,cpu_revision,emergency_img,video_out,ch_view_flag,"
                    + "error_code,"
                    + "chmon_state,snmp_admin_state,snmp_conn_state,mib_name,"
                    + "retry_cnt,timeout,snmp_port,snmp_version,get_community,set_community,snmp_reserve_str" + " from cm_v_level3_cable where ";
            query.append(sql);

            // Every filter ends in " and " so the next one can follow. ip_addr_1 and mac_addr are
            // prefix matches (value then %); vendor, model, sw_filename and sw_version are
            // substring matches (%value%). The pattern is bound as text, so % or _ in the caller's
            // value still act as wildcards.
            if (!ip_addr_1.equals("N/A")) {
                query.append("ip_addr_1 like ? and ");
                params.add(ip_addr_1 + "%");
            }

            if (avail_state != -1)
                query.append("avail_state=" + avail_state + " and ");

            if (oper_state != -1)
                query.append("oper_state=" + oper_state + " and ");

            if (!vendor.equals("N/A")) {
                query.append("vendor like ? and ");
                params.add("%" + vendor + "%");
            }

            if (!model.equals("N/A")) {
                query.append("model like ? and ");
                params.add("%" + model + "%");
            }

            if (!mac_addr.equals("N/A")) {
                query.append("mac_addr like ? and ");
                params.add(mac_addr + "%");
            }

            if (!sw_filename.equals("N/A")) {
                query.append("sw_filename like ? and ");
                params.add("%" + sw_filename + "%");
            }

            if (!sw_version.equals("N/A")) {
                query.append("sw_version like ? and ");
                params.add("%" + sw_version + "%");
            }
            
            if (mode != -1)
                query.append("mode=" + mode + " and ");
            
            if (ch_view_flag != -1)
                query.append("ch_view_flag=" + ch_view_flag + " and ");
            
            if (level_id[2] == -1) { // level3_id가 지정되지 않은 경우 관리 노드 범위로 조건을 만든다.
                // getManagingNodes narrows scopes to the requested level1/level2. Its three
                // parallel vectors are read below with the same -1 conventions as elsewhere.
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

                Vector<Integer>[] col_values = new Vector[3];
                col_values[0] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL1_ID"); // level1_id
                // 얻어냄
                col_values[1] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL2_ID"); // level2_id
                // 얻어냄
                col_values[2] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL3_ID"); // level3_id
                // 얻어냄

                if (level_id[0] == -1) {

                    // No level1 requested and no login restriction means there is no level
                    // condition, so the dangling connector is removed: " and " (5 characters)
                    // after a filter, or "where " (6 characters) when no filter was added. The
                    // second case leaves the query without a where clause.
                    if (col_values[0].elementAt(0) == -1) {
                        if (query.length() > sql.length())
                            query.delete(query.length() - 5, query.length());
                        else
                            query.delete(query.length() - 6, query.length());
                    } else {
                        // Restricted login: the scopes are OR-ed inside parentheses exactly as in
                        // getAllCmLevel3(login_id), so they combine correctly with the " and "
                        // filters before them.
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++) {
                            int level1_id = col_values[0].elementAt(i);
                            int level2_id = col_values[1].elementAt(i);
                            int level3_id = col_values[2].elementAt(i);

                            if (level2_id == -1)
                                query.append(" level1_id=" + level1_id + " or");
                            if (level3_id == -1) {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + ") or");
                            } else {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + " and");
                                query.append("  level3_id=" + level3_id + " ) or");
                            }
                        }
                        query.delete(query.length() - 3, query.length());
                        query.append(")");
                    }
                } else if (level_id[1] == -1) {
                    // Level1 is given and level2 is open. With no restriction, the whole level1
                    // node matches. Otherwise each scope is rebuilt with the requested level1 id
                    // instead of the vector's level1 value.
                    if (col_values[0].elementAt(0) == -1)
                        query.append("level1_id=" + level_id[0]);
                    else {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++) {
                            int level2_id = col_values[1].elementAt(i);
                            int level3_id = col_values[2].elementAt(i);

                            if (level2_id == -1)
                                query.append(" level1_id=" + level_id[0] + " or");
                            else {
                                if (level3_id == -1)
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id + ") or");
                                else {
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id);
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }
                            }
                        }
                        query.delete(query.length() - 3, query.length());
                        query.append(")");
                    }
                } else if (level_id[2] == -1) {
                    // Level1 and level2 are given, so scopes only add level3 limits. For example,
                    // scope level3 values 4 and -1 under (1,2) give ((level1_id=1 and level2_id=2
                    // and level3_id=4) or (level1_id=1 and level2_id=2)). The separator here is "
                    // or ", hence the four-character trim.
                    if (col_values[0].elementAt(0) == -1) {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    } else {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++) {
                            int level3_id = col_values[2].elementAt(i);
                            query.append("(level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);

                            if (level3_id == -1)
                                query.append(") or ");
                            else {
                                query.append(" and level3_id=" + level3_id + ") or ");
                            }
                        }
                        query.delete(query.length() - 4, query.length());
                        query.append(")");
                    }
                }
            } else { // level3_id까지 지정된 경우
                // With all three ids given, getManagingNodes is not called and the condition is
                // the exact id triple.
                query.append("level1_id=" + level_id[0] + " and ");
                query.append("level2_id=" + level_id[1] + " and ");
                query.append("level3_id=" + level_id[2]);
            }

            String order = "";
            if (sort_direction == ASCENT)
                order = " asc";
            else
                order = " desc";

            if (sort_key != null) {
                //sort_key는 조회 대상 컬럼 중 하나여야 한다.
                query.append(" order by ");
                for (int i = 0; i < sort_key.length; i++) {
                    // findSelectColumn accepts a key only if it names one of the selected columns,
                    // ignoring case and surrounding spaces, and returns the list's own spelling.
                    // Any other key ends the call with DB_FAIL before the query runs.
                    String column = findSelectColumn(sql, sort_key[i]);
                    if (column == null) {
                        SQLR.result = DbCommon.DB_FAIL;
                        SQLR.reason = "sort_key is not a valid column";
                        return SQLR;
                    }
                    query.append(column + order + ",");
                }
                query.deleteCharAt(query.length() - 1);
            }

            if (paragraph_no < 1) {
                SQLR.result = DbCommon.DB_FAIL;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }
            // Same paging rule as the other paged queries: page paragraph_no starts at row
            // (paragraph_no - 1) * row_cnt_per_paragraph.
            query.append(" limit " + ((paragraph_no - 1) * row_cnt_per_paragraph) + "," + row_cnt_per_paragraph);

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString()); // stmt를 생성한다.
            // params holds only the LIKE patterns, in the order their ? markers were appended.
            // Numeric filters are already written into the SQL.
            for (int i = 0; i < params.size(); i++)
                stmt.setString(i + 1, params.elementAt(i));
            rset = stmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();

            // connection pool에서 꺼내서 쓴것은 연결을 종료해 주어야 한다.

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
                DbCommon.debugMsg("[no data] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            // Connection 종료
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                    //do nothing
                }
            if (!single_conn) {
                if (conn != null)
                    try {
                        DbCommon.close(conn);
                    } catch (Exception e) {
                      //do nothing
                    }
            }
        }
    }

    /**
     * Takes the text between "select " and the first " from " as the column list and compares each
     * comma-separated entry with key. For example, key " MAC_ADDR " matches the entry "mac_addr"
     * and returns "mac_addr". A null key, or one not in the list, returns null.
     */
    private static String findSelectColumn(String select_sql, String key) {
        if (key == null)
            return null;
        String cols = select_sql.substring("select ".length(), select_sql.indexOf(" from "));
        for (String col : cols.split(",")) {
            if (col.trim().equalsIgnoreCase(key.trim()))
                return col.trim();
        }
        return null;
    }

    public static SQLResult getAllCmLevel3Count(String login_id, String ip_addr_1, int avail_state, int oper_state, String vendor, String model, String mac_addr, String sw_filename,
            String sw_version, int mode, int ch_view_flag, int[] level_id)
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("********************************************************");
            DbCommon.traceMsg(" getAllCmLevel3Count()");
            DbCommon.printMsg(">>>  passed login_id              --> " + login_id);
            DbCommon.printMsg("     passed ip_addr_1             --> " + ip_addr_1);
            DbCommon.printMsg("     passed avail_state           --> " + avail_state);
            DbCommon.printMsg("     passed oper_state            --> " + oper_state);
            DbCommon.printMsg("     passed vendor                --> " + vendor);
            DbCommon.printMsg("     passed model                 --> " + model);
            DbCommon.printMsg("     passed mac_addr              --> " + mac_addr);
            DbCommon.printMsg("     passed sw_filename           --> " + sw_filename);
            DbCommon.printMsg("     passed sw_version            --> " + sw_version);
            DbCommon.printMsg("     passed mode                  --> " + mode);
            DbCommon.printMsg("     passed ch_view_flag          --> " + ch_view_flag);

            for (int i = 0; i < level_id.length; i++)
                DbCommon.printMsg("     passed level_id              --> " + level_id[i]);

            DbCommon.printMsg("********************************************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        String sql = null;
        Connection conn = null;
        boolean single_conn = true;

        // get a connection
        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            // create statement
            stmt = conn.createStatement();
            // Same filter and scope logic as the paged getAllCmLevel3 with the same parameters.
            // Here the text filters are escaped literals, and the result is a single count row
            // with no paging or sort.
            sql = "select count(*) count from cm_v_level3_cable where ";
            query.append(sql);

            // backslashes and single quotes in filter values are doubled so they stay inside the
            // SQL literal
            if (!ip_addr_1.equals("N/A"))
                query.append("ip_addr_1 like '" + ip_addr_1.replace("\\", "\\\\").replace("'", "''") + "%' and ");

            if (avail_state != -1)
                query.append("avail_state=" + avail_state + " and ");

            if (oper_state != -1)
                query.append("oper_state=" + oper_state + " and ");

            if (!vendor.equals("N/A"))
                query.append("vendor like '%" + vendor.replace("\\", "\\\\").replace("'", "''") + "%' and ");

            if (!model.equals("N/A"))
                query.append("model like '%" + model.replace("\\", "\\\\").replace("'", "''") + "%' and ");

            if (!mac_addr.equals("N/A"))
                query.append("mac_addr like '" + mac_addr.replace("\\", "\\\\").replace("'", "''") + "%' and ");

            if (!sw_filename.equals("N/A"))
                query.append("sw_filename like '%" + sw_filename.replace("\\", "\\\\").replace("'", "''") + "%' and ");

            if (!sw_version.equals("N/A"))
                query.append("sw_version like '%" + sw_version.replace("\\", "\\\\").replace("'", "''") + "%' and ");

            if (mode != -1)
                query.append("mode=" + mode + " and ");

            if (ch_view_flag != -1)
                query.append("ch_view_flag=" + ch_view_flag + " and ");

            if (level_id[2] == -1) // level3_id is null
            {
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);
                Vector col_values[] = new Vector[3];

                col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
                col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
                col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

                if (level_id[0] == -1) // level1_id is null
                {
                    int level1_id;
                    int level2_id;
                    int level3_id;

                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        if (query.length() > sql.length())
                            query.delete(query.length() - 5, query.length()); // delete = " and " (5 characters)
                        else
                            query.delete(query.length() - 6, query.length()); // delete = "where " (6 characters)
                    }
                    else
                    {
                        // Builds the same OR group of scopes as the paged query; see
                        // getAllCmLevel3(String login_id) for a traced example of the terms.
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            level1_id = ((Integer) col_values[0].elementAt(i)).intValue();
                            level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
                            level3_id = ((Integer) col_values[2].elementAt(i)).intValue();

                            if (level2_id == -1) // level2_id is null (all)
                                query.append(" level1_id=" + level1_id + " or");

                            if (level3_id == -1) // level3_id is null (all)
                            {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + ") or");
                            }
                            else
                            {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + " and");
                                query.append("  level3_id=" + level3_id + " ) or");
                            }
                        }

                        query.delete(query.length() - 3, query.length()); // delete = " or" (3 characters)
                        query.append(")");
                    }
                }
                else if (level_id[1] == -1) // level2_id is null
                {
                    int level2_id;
                    int level3_id;

                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                        query.append("level1_id=" + level_id[0]);
                    else
                    {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
                            level3_id = ((Integer) col_values[2].elementAt(i)).intValue();

                            if (level2_id == -1) // level2_id is null (all)
                                query.append(" level1_id=" + level_id[0] + " or");
                            else
                            {
                                if (level3_id == -1) // level3_id is null (all)
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id + ") or");
                                else
                                {
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id);
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }

                            }
                        }
                        query.delete(query.length() - 3, query.length()); // delete = " or" (3 characters)
                        query.append(")");
                    }
                }
                else if (level_id[2] == -1) // level3_id is null
                {
                    int level3_id;

                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    }
                    else
                    {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            level3_id = ((Integer) col_values[2].elementAt(i)).intValue();

                            query.append("(level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);

                            if (level3_id == -1) // level3_id is null (all)
                                query.append(") or ");
                            else
                                query.append(" and level3_id=" + level3_id + ") or ");
                        }
                        query.delete(query.length() - 4, query.length()); // delete = " or " (4 characters)
                        query.append(")");
                    }
                }
            }
            else
            {
                query.append("level1_id=" + level_id[0] + " and ");
                query.append("level2_id=" + level_id[1] + " and ");
                query.append("level3_id=" + level_id[2]);
            }

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            // close
            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[no data] no cm_level3 data found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level3 data count");
            }

            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level3 data count");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            e.printStackTrace();

            if (!single_conn)
                DbCommon.close(conn);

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
                catch (Exception ex)
                {
                }
            }

            if (!single_conn && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception ex)
                {
                }
            }
        }
    }
    
    public static SQLResult getAllCmLevel3Count(String login_id, String startIp, 
            String sw_version, int sw_ver_flag, String sw_filename, int sw_file_flag,
            int hw_type_code, String emergency_image, int emergency_image_flag, int mode, int oper_state, 
            String[] model, int[] level_id)
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("***********************************************");
            DbCommon.traceMsg(" getAllCmLevel3Count()");
            DbCommon.printMsg(">>>  passed login_id      --> " + login_id);
            DbCommon.printMsg("     passed startIp       --> " + startIp);
            DbCommon.printMsg("     passed sw_version    --> " + sw_version);
            DbCommon.printMsg("     passed sw_ver_flag   --> " + sw_ver_flag);
            DbCommon.printMsg("     passed sw_filename   --> " + sw_filename);
            DbCommon.printMsg("     passed sw_file_flag  --> " + sw_file_flag);
            DbCommon.printMsg("     passed hw_type_code  \t\t--> " + hw_type_code);
            DbCommon.printMsg("     passed emergency_image  \t--> " + emergency_image);
            DbCommon.printMsg("     passed emergency_image_flag --> " + emergency_image_flag);
            DbCommon.printMsg("     passed mode          --> " + mode);
            DbCommon.printMsg("     passed oper_state    --> " + oper_state);
            for (int i = 0; i < level_id.length; i++)
                DbCommon.printMsg("     passed level_id      --> " + level_id[i]);
            DbCommon.printMsg("***********************************************");
        }
        
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        String sql = null;
        Connection conn = null;
        boolean single_conn = true;
        
        // get a connection
        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try
        {
            // create statement
            stmt = conn.createStatement();
            // Flags choose how three text filters match: 1 means like '%value%', 2 means not like
            // '%value%', and anything else adds no condition. startIp is a prefix match unless it
            // is "N/A".
            sql = "select count(*) count from cm_v_level3_cable where ";
            query.append(sql);
            // backslashes and single quotes in filter values are doubled so they stay inside the
            // SQL literal
            if (!startIp.equals("N/A"))
                query.append("ip_addr_1 like '" + startIp.replace("\\", "\\\\").replace("'", "''") + "%' and ");
            // String.valueOf turns a null sw_version into the text "null" when its flag asks for a
            // match.
            if (sw_ver_flag == 1)
                query.append("sw_version like '%" + String.valueOf(sw_version).replace("\\", "\\\\").replace("'", "''") + "%' and ");
            else if (sw_ver_flag == 2)
                query.append("sw_version not like '%" + String.valueOf(sw_version).replace("\\", "\\\\").replace("'", "''") + "%' and ");
            if (sw_file_flag == 1)
                query.append("sw_filename like '%" + String.valueOf(sw_filename).replace("\\", "\\\\").replace("'", "''") + "%' and ");
            else if (sw_file_flag == 2)
                query.append("sw_filename not like '%" + String.valueOf(sw_filename).replace("\\", "\\\\").replace("'", "''") + "%' and ");
            if (hw_type_code != -1)
                query.append("hw_type_code=" + hw_type_code + " and ");
            if (emergency_image_flag == 1)
                query.append("emergency_img like '%" + String.valueOf(emergency_image).replace("\\", "\\\\").replace("'", "''") + "%' and ");
            else if (emergency_image_flag == 2)
                query.append("emergency_img not like '%" + String.valueOf(emergency_image).replace("\\", "\\\\").replace("'", "''") + "%' and ");
            if (mode != -1)
                query.append("mode=" + mode + " and ");
            if (oper_state != -1)
                query.append("oper_state=" + oper_state + " and ");
            
            // A non-null model array restricts the rows to the listed models. For example,
            // {"A1","B2"} adds model in ('A1','B2') and ; each name is escaped like the other
            // literals.
            if (model != null)
            {
                query.append("model in (");
                for (int i = 0; i < model.length; i++)
                    query.append("'" + String.valueOf(model[i]).replace("\\", "\\\\").replace("'", "''") + "',");
                query.deleteCharAt(query.length() - 1);
                query.append(") and ");
            }
            
            // Scope handling from here on matches getAllCmLevel3Count(login_id, ip_addr_1, ...),
            // including the five- and six-character trims when nothing is restricted.
            if (level_id[2] == -1) // level3_id is null
            {
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);
                Vector col_values[] = new Vector[3];
                col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
                col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
                col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");
                
                if (level_id[0] == -1) // level1_id is null
                {
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        if (query.length() > sql.length())
                            query.delete(query.length() - 5, query.length()); // delete = " and " (5 characters)
                        else
                            query.delete(query.length() - 6, query.length()); // delete = "where " (6 characters)
                    }
                    else
                    {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            int level1_id = ((Integer) col_values[0].elementAt(i)).intValue();
                            int level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer) col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1)
                                query.append(" level1_id=" + level1_id + " or");
                            if (level3_id == -1)
                            {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + ") or");
                            }
                            else
                            {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + " and");
                                query.append("  level3_id=" + level3_id + " ) or");
                            }
                        }
                        
                        query.delete(query.length() - 3, query.length()); // delete = " or" (3 characters)
                        query.append(")");
                    }
                }
                else if (level_id[1] == -1)
                {
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                        query.append("level1_id=" + level_id[0]);
                    else
                    {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            int level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer) col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1) // level2_id is null (all)
                                query.append(" level1_id=" + level_id[0] + " or");
                            else
                            {
                                if (level3_id == -1)
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id + ") or");
                                else
                                {
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id);
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }
                                
                            }
                        }
                        query.delete(query.length() - 3, query.length()); // delete = " or" (3 characters)
                        query.append(")");
                    }
                }
                else if (level_id[2] == -1)
                {
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    }
                    else
                    {
                        query.append("(");
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            int level3_id = ((Integer) col_values[2].elementAt(i)).intValue();
                            query.append("(level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
                            if (level3_id == -1)
                                query.append(") or ");
                            else
                                query.append(" and level3_id=" + level3_id + ") or ");
                        }
                        query.delete(query.length() - 4, query.length()); // delete = " or " (4 characters)
                        query.append(")");
                    }
                }
            }
            else
            {
                query.append("level1_id=" + level_id[0] + " and ");
                query.append("level2_id=" + level_id[1] + " and ");
                query.append("level3_id=" + level_id[2]);
            }
            
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            
            // close
            rset.close();
            stmt.close();
            if (!single_conn)
                DbCommon.close(conn);
            
            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg("[no data] no cm_level3 data found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level3 data count");
            }
            
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level3 data count");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            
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
                catch (Exception ex)
                {
                }
            }
            if (!single_conn && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception ex)
                {
                }
            }
        }
    }

/**
 * Cable modem database access.
 */
    // For Cable Modem Level3 Node Information
    public static SQLResult getAllCmLevel3( int paragraph_no, int row_cnt_per_paragraph,
                                 String login_id, String startIp, 
                                 String sw_version, int sw_ver_flag, 
                                 String sw_filename, int sw_file_flag, int hw_type_code,
                                 String emergency_image, int emergency_image_flag,
                                 int mode, int oper_state, String[] model, 
                                 int[] level_id,            // 1st element : level1_id, 2nd element : level2_id, 3rd element : level3_id
				 String []sort_key,
				 int sort_direction) {
        if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("********************************************************");
	    DbCommon.traceMsg(" getAllCmLevel3()");
	    DbCommon.printMsg(">>>  passed paragraph_no          --> " + paragraph_no);
	    DbCommon.printMsg("     passed row_cnt_per_paragraph --> " + row_cnt_per_paragraph);
	    DbCommon.printMsg("     passed login_id              --> " + login_id);
	    DbCommon.printMsg("     passed startIp               --> " + startIp);
	    DbCommon.printMsg("     passed sw_version            --> " + sw_version);
	    DbCommon.printMsg("     passed sw_ver_flag           --> " + sw_ver_flag);
	    DbCommon.printMsg("     passed sw_filename           --> " + sw_filename);
	    DbCommon.printMsg("     passed sw_file_flag          --> " + sw_file_flag);
	    DbCommon.printMsg("     passed hw_type_code  \t\t --> " + hw_type_code);
	    DbCommon.printMsg("     passed emergency_image  \t --> " + emergency_image);
	    DbCommon.printMsg("     passed emergency_image_flag  --> " + emergency_image_flag);
	    DbCommon.printMsg("     passed mode                  --> " + mode);
	    DbCommon.printMsg("     passed oper_state            --> " + oper_state);
	    for (int i=0; i < level_id.length; i++) {
		DbCommon.printMsg("     passed level_id              --> " + level_id[i]);
	    }
	    DbCommon.printMsg("********************************************************");
	}
        SQLResult	SQLR = new SQLResult();

        PreparedStatement	stmt = null;
        ResultSet	rset = null;

        StringBuffer	query = new StringBuffer();
        String		sql = null;
        // values bound to the '?' placeholders, in order
        Vector		params = new Vector();

	Connection conn = null;
	
	boolean		single_conn = true;
	conn = SingleConnection.getConnection();
	if (conn == null) {
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

        try {
            // Selects all view columns with the same flag-driven filters as the count method
            // above. Here text patterns and model names are bound through placeholders collected
            // in params.
            sql = "select * from cm_v_level3_cable where ";
            query.append(sql);

            if (!(startIp.equals("N/A"))) {
                query.append("ip_addr_1 like ? and ");
                params.add(startIp + "%");
            }

            if (sw_ver_flag == 1) { 
                query.append("sw_version like ? and "); 
                params.add("%" + sw_version + "%");
            } else if (sw_ver_flag == 2) { 
                query.append("sw_version not like ? and "); 
                params.add("%" + sw_version + "%");
            }
            if (sw_file_flag == 1) { 
                query.append("sw_filename like ? and "); 
                params.add("%" + sw_filename + "%");
            } else if (sw_file_flag == 2) { 
                query.append("sw_filename not like ? and "); 
                params.add("%" + sw_filename + "%");
            }
            if (hw_type_code != -1) {
                query.append("hw_type_code=" + hw_type_code+ " and ");
            }
            if (emergency_image_flag == 1) { 
                query.append("emergency_img like ? and "); 
                params.add("%" + emergency_image + "%");
            } else if (emergency_image_flag == 2) { 
                query.append("emergency_img not like ? and "); 
                params.add("%" + emergency_image + "%");
            }

            if (mode != -1) {
                query.append("mode="+mode + " and ");
            }
            if (oper_state != -1) {
                query.append("oper_state="+oper_state + " and ");
            }

            // Each model appends one ? and adds its value to params in the same order, so params
            // stays aligned with the markers.
            if (model != null) {
                query.append("model in (");
                for (int i=0; i<model.length; i++) {
                    query.append("?,");
                    params.add(model[i]);
                }
		query.deleteCharAt(query.length()-1);
                query.append(") and ");
            }

            if (level_id[2] == -1)  {
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

                Vector []col_values = new Vector[3];
                col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
                col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
                col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

                // The unbraced inner if/else on the query length is a complete statement, so the
                // following else pairs with the elementAt(0) test. The result is the same
                // three-way logic as in the count methods.
                if (level_id[0] == -1) {
                    if (((Integer)col_values[0].elementAt(0)).intValue() == -1) 
                        // delete " and "
                        if (query.length() > sql.length()) {
                            query.delete(query.length()-5, query.length());
                        } else {
                            query.delete(query.length()-6, query.length());
                        }
                    else {
                        query.append("(");
                        for (int i=0; i<col_values[0].size(); i++) {
                            int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                            int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1) 
                                query.append(" level1_id=" + level1_id + " or");
                            if (level3_id == -1) {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + ") or");
                            } else {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + " and");
                                query.append("  level3_id=" + level3_id + " ) or");
                            }
                        }
                        query.delete(query.length()-3, query.length());
                        query.append(")");
                    }
                } else if (level_id[1] == -1) {
                    if (((Integer)col_values[0].elementAt(0)).intValue() == -1) 
                        query.append("level1_id=" + level_id[0]);
                    else {
                        query.append("(");
                        for (int i=0; i<col_values[0].size(); i++) {
                            int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1) 
                                query.append(" level1_id=" + level_id[0] + " or");
                            else {
                                if (level3_id == -1) {
                                    query.append(" (level1_id=" + level_id[0] + " and " 
                                            + "level2_id=" + level2_id + ") or");
                                } else {
                                    query.append(" (level1_id=" + level_id[0] + " and");
                                    query.append(" level2_id=" + level2_id );
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }
                            }
                        }
                        query.delete(query.length()-3, query.length());
                        query.append(")");
                    }
                } else if (level_id[2] == -1) {
                    if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    } else {
                        query.append("(");
                        for (int i=0; i<col_values[0].size(); i++) {
                            int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                            query.append("(level1_id=" + level_id[0] + " and " + 
                                    "level2_id=" + level_id[1]);
                            if (level3_id == -1) 
                                query.append(") or ");
                            else 
                                query.append(" and level3_id=" + level3_id + ") or ");
                        }
                        query.delete(query.length()-4, query.length());
                        query.append(")");
                    }
                }
            } else {
                query.append("level1_id=" + level_id[0] + " and ");
                query.append("level2_id=" + level_id[1] + " and ");
                query.append("level3_id=" + level_id[2]);
            }
            
	    // order by 
	    String order = "";
	    if ( sort_direction == ASCENT )
		order = " asc";
	    else
		order = " desc";

	    // Sort keys are quoted with quoteIdentifier and all take the one direction chosen above.
	    if (sort_key != null) {
		query.append(" order by ");
		for ( int i=0; i<sort_key.length; i++ )
		    query.append(quoteIdentifier(conn, sort_key[i]) + order + ",");
		
		query.deleteCharAt(query.length()-1);
	    }
            
            // add limit
            if (paragraph_no < 1) {
                SQLR.result = DbCommon.DB_FAIL;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }
            query.append(" limit " + (paragraph_no -1) * row_cnt_per_paragraph + "," + row_cnt_per_paragraph);

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            // Parameters are bound in the order they were collected: startIp prefix, version,
            // filename and image patterns as enabled, then the model names.
            for (int i=0; i<params.size(); i++) {
                stmt.setString(i + 1, (String) params.elementAt(i));
            }
            rset = stmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

	    if ( !single_conn )
		    DbCommon.close( conn );

            if ( SQLR.result == DbCommon.DB_NODATA ) {
                DbCommon.debugMsg("[no data] no cm_level3 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 info");
            }

            return SQLR;

        } catch ( SQLException e ) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    if ( !single_conn )
		    DbCommon.close( conn );

            return SQLR;        
        } finally {
	        if (stmt != null) { try { stmt.close(); } catch (Exception ignoreEx) {} }
		if ( !single_conn ) {
		    if ( conn != null ) { try { DbCommon.close(conn); } catch (Exception ignoreEx) {} }
		}
	}

    }

    // quotes a (possibly qualified) column name for use in the order by clause
    private static String quoteIdentifier(Connection conn, String name) throws SQLException {
        // Quotes each dot-separated part of name with the driver's identifier quote string. It
        // falls back to a double quote when the driver reports a blank string, which JDBC uses to
        // mean quoting is unsupported. Quote characters inside a part are doubled. For example,
        // with a backtick, "v.ems_alias" becomes `v`.`ems_alias` and "a`b" becomes `a``b`.
        String q = conn.getMetaData().getIdentifierQuoteString();
        if (q == null || q.trim().length() == 0)
            q = "\"";
        // The limit of -1 keeps empty parts, so "a." gives the two parts "a" and "" and produces
        // `a`.`` with a backtick quote.
        String[] parts = name.trim().split("\\.", -1);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                out.append('.');
            out.append(q).append(parts[i].trim().replace(q, q + q)).append(q);
        }
        return out.toString();
    }

// Cable Modem Downlink Infomation
    public static SQLResult insCmDownlink(Cm_Downlink cm_downlink) {
	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("**********************************************");
	    DbCommon.traceMsg(" insCmDownlink()");
	    DbCommon.printMsg(">>> passed level1_id          --> [" + cm_downlink.level1_id +"]");
	    DbCommon.printMsg("    passed sys_name           --> [" + cm_downlink.sys_name +"]");
	    DbCommon.printMsg("    passed speed              --> [" + cm_downlink.speed +"]");
	    DbCommon.printMsg("    passed out_octet_cnt      --> [" + cm_downlink.out_octet_cnt +"]");
	    DbCommon.printMsg("    passed out_errorpkt_cnt   --> [" + cm_downlink.out_errorpkt_cnt +"]");
	    DbCommon.printMsg("    passed out_discardpkt_cnt --> [" + cm_downlink.out_discardpkt_cnt +"]");
	    DbCommon.printMsg("    passed link_id            --> [" + cm_downlink.link_id +"]");
	    DbCommon.printMsg("    passed status             --> [" + cm_downlink.status +"]");
	    DbCommon.printMsg("    passed frequency          --> [" + cm_downlink.frequency +"]");
	    DbCommon.printMsg("    passed bandwidth          --> [" + cm_downlink.bandwidth +"]");
	    DbCommon.printMsg("    passed modulation         --> [" + cm_downlink.modulation +"]");
	    DbCommon.printMsg("    passed interleave         --> [" + cm_downlink.interleave +"]");
	    DbCommon.printMsg("    passed power              --> [" + cm_downlink.power +"]");
	    DbCommon.printMsg("    passed annex              --> [" + cm_downlink.annex +"]");
	    DbCommon.printMsg("    passed base_priv_enabled  --> [" + cm_downlink.base_priv_enabled +"]");
	    DbCommon.printMsg("    passed priority           --> [" + cm_downlink.priority +"]");
	    DbCommon.printMsg("    passed max_up_bw          --> [" + cm_downlink.max_up_bw +"]");
	    DbCommon.printMsg("    passed min_up_bw          --> [" + cm_downlink.min_up_bw +"]");
	    DbCommon.printMsg("    passed max_down_bw        --> [" + cm_downlink.max_down_bw +"]");
	    DbCommon.printMsg("**********************************************");
	}

        SQLResult	SQLR = new SQLResult();

        PreparedStatement	stmt = null;
        StringBuffer	query = new StringBuffer();

	Connection conn = null;
	
	boolean		single_conn = true;
	conn = SingleConnection.getConnection();
	if (conn == null) {
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

        try {
            // Writes one downlink row in table order: level1_id, sys_name (the only text value,
            // placeholder 1), speed, out_octet_cnt, out_errorpkt_cnt, out_discardpkt_cnt, link_id,
            // status, frequency, bandwidth, modulation, interleave, power, annex,
            // base_priv_enabled, priority, max_up_bw, min_up_bw, max_down_bw. No transaction is
            // opened.
            query.append("insert into cm_t_downlink values(");
            query.append(cm_downlink.level1_id + ",?,");
            query.append(cm_downlink.speed+",");
            query.append(cm_downlink.out_octet_cnt+"," + cm_downlink.out_errorpkt_cnt + ",");
            query.append(cm_downlink.out_discardpkt_cnt+","+cm_downlink.link_id+",");
            query.append(cm_downlink.status+","+ cm_downlink.frequency+",");
            query.append(cm_downlink.bandwidth+","+cm_downlink.modulation+",");
            query.append(cm_downlink.interleave+","+cm_downlink.power+",");
            query.append(cm_downlink.annex+","+cm_downlink.base_priv_enabled+",");
            query.append(cm_downlink.priority+","+cm_downlink.max_up_bw+",");
            query.append(cm_downlink.min_up_bw+","+cm_downlink.max_down_bw);
            query.append(")");

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_downlink.sys_name);
            stmt.executeUpdate();

            stmt.close();

	    if ( !single_conn )
		    DbCommon.close( conn );

            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch ( SQLException e ) {
			
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

	    if ( !single_conn )
		    DbCommon.close( conn );

            return SQLR;        
        } finally {
	        if (stmt != null) { try { stmt.close(); } catch (Exception ignoreEx) {} }
		if ( !single_conn ) {
		    if ( conn != null ) { try { DbCommon.close(conn); } catch (Exception ignoreEx) {} }
		}
	}
    }

    public static SQLResult updCmDownlink(Cm_Downlink cm_downlink) {
        SQLResult	SQLR = new SQLResult();

        PreparedStatement	stmt = null;
        StringBuffer	query = new StringBuffer();

	Connection conn = null;
	
	boolean		single_conn = true;
	conn = SingleConnection.getConnection();
	if (conn == null) {
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

	try {
	    // Sets only the numeric columns that are not -1, written inline. The row is keyed by
	    // level1_id and sys_name, which is the single bound placeholder. For example, status 1 and
	    // power 50 give: update cm_t_downlink set status =1,power =50 where level1_id = 2 and
	    // sys_name = ?.
	    query.append("update cm_t_downlink set ");

	    if (cm_downlink.speed != -1) 
		query.append("speed =" + cm_downlink.speed+",");

	    if (cm_downlink.out_octet_cnt != -1) 
		query.append("out_octet_cnt =" + cm_downlink.out_octet_cnt+ ",");
	    if (cm_downlink.out_errorpkt_cnt != -1) 
		query.append("out_errorpkt_cnt =" + cm_downlink.out_errorpkt_cnt+ ",");

	    if (cm_downlink.out_discardpkt_cnt != -1) 
		query.append("out_discardpkt_cnt =" + cm_downlink.out_discardpkt_cnt+ ",");

	    if (cm_downlink.link_id != -1) {
		query.append("link_id =" + cm_downlink.link_id+",");
	    }

	    if (cm_downlink.status != -1) {
		query.append("status =" + cm_downlink.status+",");
	    }

	    if (cm_downlink.frequency != -1) 
		query.append("frequency =" + cm_downlink.frequency+",");

	    if (cm_downlink.bandwidth != -1) 
		query.append("bandwidth =" + cm_downlink.bandwidth+",");

	    if (cm_downlink.modulation != -1) 
		query.append("modulation =" + cm_downlink.modulation+",");

	    if (cm_downlink.interleave != -1) 
		query.append("interleave =" + cm_downlink.interleave+",");

	    if (cm_downlink.power != -1) 
		query.append("power =" + cm_downlink.power+",");

	    if (cm_downlink.annex != -1) 
		query.append("annex =" + cm_downlink.annex+",");

	    if (cm_downlink.base_priv_enabled != -1) 
		query.append("base_priv_enabled =" + cm_downlink.base_priv_enabled+",");

	    if (cm_downlink.priority != -1) 
		query.append("priority =" + cm_downlink.priority+",");

	    if (cm_downlink.max_up_bw != -1) 
		query.append("max_up_bw =" + cm_downlink.max_up_bw+",");

	    if (cm_downlink.min_up_bw != -1) 
		query.append("min_up_bw =" + cm_downlink.min_up_bw+",");

	    if (cm_downlink.max_down_bw != -1) 
		query.append("max_down_bw =" + cm_downlink.max_down_bw+",");

	    // Drops the comma after the last set column before the where clause is added.
	    query.deleteCharAt(query.length()-1);

	    query.append(" where level1_id = " + cm_downlink.level1_id);
	    query.append(" and sys_name = ?");

	    DbCommon.debugMsg(query);

	    stmt = conn.prepareStatement(query.toString());
	    stmt.setString(1, cm_downlink.sys_name);
	    stmt.executeUpdate();

	    stmt.close();

	    if ( !single_conn )
		    DbCommon.close( conn );

	    SQLR.result = DbCommon.DB_SUCC;
	    return SQLR;
	} catch ( SQLException e ) {
			
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);

	    if ( !single_conn )
		    DbCommon.close( conn );

	    return SQLR;        
	} finally {
	        if (stmt != null) { try { stmt.close(); } catch (Exception ignoreEx) {} }
		if ( !single_conn ) {
		    if ( conn != null ) { try { DbCommon.close(conn); } catch (Exception ignoreEx) {} }
		}
	}
    }

    /**
     * NAME
     *     getAllCmDownlink : specific method
     * FUNCTION
     *     get down-link data of system
     * EXCEPTION
     * RETURNS
     *     SQLResult
     */
    public static SQLResult getAllCmDownlink(int level1_id)
    {
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel1()");
            DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
            DbCommon.printMsg("*********************************");
        }
        
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            stmt = conn.createStatement();
            
            query.append("select * from cm_t_downlink");
            // A level1_id of -1 returns the downlinks of every level1 node.
            if (level1_id != -1)
                query.append(" where level1_id="+level1_id);
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            if (SQLR.result == DbCommon.DB_NODATA)
                DbCommon.debugMsg("[no data] no down-link data found");
            else
                DbCommon.debugMsg("[success] get down-link data");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get down-link data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }   
    }

    /**
     * delete the down-link data and the level2 head data of the given level1 id
     */
    public static SQLResult delCmDownlink(int level1_id)
    {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tdelCmDownlink()");
            DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
            DbCommon.printMsg("*********************************");
        }
        try {
            
            stmt = conn.createStatement();            
            
            // Removes the downlink rows and then the level2 heads of the level1 node, reusing one
            // Statement and clearing the buffer between the two deletes. No transaction is started
            // here, so each delete takes effect under the connection's current auto-commit
            // setting.
            query.append("delete from cm_t_downlink where level1_id="+level1_id);
            DbCommon.debugMsg(query);            
            stmt.executeUpdate(query.toString());
            
            query.setLength(0);
            query.append("delete from cm_t_level2_head where level1_id="+level1_id);
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            DbCommon.debugMsg("[success] delete down-link data");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] delete down-link data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }
    }

    /**
     * insert a service area data.
     * 
     * @return       SQLResult(process result)
     */
    public static SQLResult insCmArea(int area_id, String alias, int status)
    {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try{
            stmt = conn.createStatement();
            
            // Inserts one service area row: area_id, the alias as an escaped quoted literal, and
            // status.
            query.append("insert into cm_t_area values(");
            // backslashes and quotes are doubled so the alias stays a single SQL literal
            query.append(area_id+",'"+(alias == null ? null : alias.replace("\\", "\\\\").replace("'", "''"))+"',");
            query.append(status+")");
            
            DbCommon.debugMsg(query);            
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }
    }

    /**
     * update a service area data. 
     *
     * @return       SQLResult(process result)
     */
    public static SQLResult updCmArea(int area_id, String alias, int status)
    {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try{
            stmt = conn.createStatement();
            
            // An alias of "N/A" and a status of -1 leave those columns unchanged. The alias is
            // escaped and written as a literal.
            query.append("update cm_t_area set ");
            if (!alias.equals("N/A"))
                query.append("alias ='"+alias.replace("\\", "\\\\").replace("'", "''")+"',");
            if (status != -1)
                query.append("status =" + status + ",");
            query.deleteCharAt(query.length()-1);
            query.append(" where area_id = " + area_id);
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }
    }

    /**
     * get a service area data.
     *
     * @return       SQLResult(process result)
     */
    public static SQLResult getCmArea(int area_id)
    {
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmArea()");
            DbCommon.printMsg("\t>>> passed area_id --> " + area_id);
            DbCommon.printMsg("*********************************");
        }
        
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            stmt = conn.createStatement();
            
            // Reads the service area row with this id; an unknown id gives DB_NODATA.
            query.append("select * from cm_t_area where area_id=" + area_id);
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            if (SQLR.result == DbCommon.DB_NODATA)
                DbCommon.debugMsg("[no data] no area data found");
            else    
                DbCommon.debugMsg("[success] get area data");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get area data"); 
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }   
    }

    /**
     * delete a service area data.
     *
     * @return       SQLResult(process result)
     */
    public static SQLResult delCmArea(int area_id)
    {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tdelCmArea()");
            DbCommon.printMsg(">>>   passed area_id --> " + area_id);
            DbCommon.printMsg("*********************************");
        }
        
        try{
            stmt = conn.createStatement();
            
            // Deletes the service area row by id. A missing row still reports DB_SUCC because no
            // affected-row count is checked.
            query.append("delete from cm_t_area where area_id=" + area_id);
            DbCommon.debugMsg(query);
            
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            DbCommon.debugMsg("[success] delete area data");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] delete area data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }
    }
    
    /**
     * NAME
     *     delCmCableModem : specific method
     * FUNCTION
     *     audit 
     * EXCEPTION
     * RETURNS
     *     SQLResult
     */
    public static SQLResult delCmCableModem(String[] mac_addr)
    {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg("\tdelCmCableModem()");
            DbCommon.printMsg(">>>   passed mac_addr --> " + mac_addr[0]);
            for (int i=1; i<mac_addr.length;i++)
                DbCommon.printMsg("      passed mac_addr --> "+ mac_addr[i]);
            DbCommon.printMsg("*****************************************");
        }
        
        try {
            stmt = conn.createStatement();
            // One transaction covers the head delete and the per-node alias list deletes on this
            // connection.
            conn.setAutoCommit(false);  // start transaction;
            
            /* remove CMs which are not included in NMS system */
            query.append("select level1_id, level2_id, level3_id from cm_t_level3_tail_cable");
            // Builds "mac_addr not in (...)" from the given list and selects the id triples of
            // tail rows whose MAC is not listed. These are the nodes this method removes.
            query.append(" where mac_addr not in (");
            for (int i=0; i<mac_addr.length; i++) {
                // Backslashes and quotes are doubled so each MAC stays a single literal; a null
                // entry is written as the text null inside quotes.
                query.append("'"+(mac_addr[i] == null ? null : mac_addr[i].replace("\\", "\\\\").replace("'", "''"))+"',");
            }
            query.deleteCharAt(query.length()-1);
            query.append(")");
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            
            // Nothing to remove: returns DB_SUCC without deleting anything, after restoring
            // auto-commit.
            if (SQLR.count == 0) {
                DbCommon.debugMsg("[success] cable modem data from db is same as the system data");
                SQLR.result = DbCommon.DB_SUCC;
                conn.setAutoCommit(true);
                return SQLR;
            }
            
            Vector[] col_values = new Vector[3];
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
            
            query.setLength(0);
            // Deletes all selected head rows in one statement using a row-value IN list, for
            // example ((1,2,3),(1,2,4)). This method issues no delete against the tail table.
            query.append("delete from cm_t_level3_head where (level1_id,level2_id,level3_id)");
            query.append(" in (");
            for (int i=0; i<SQLR.count; i++) {
                query.append("("+((Integer)col_values[0].get(i)).intValue()+
                                  ","+((Integer)col_values[1].get(i)).intValue()+
                                  ","+((Integer)col_values[2].get(i)).intValue()+
                                  "),");
            }
            query.deleteCharAt(query.length()-1);
            query.append(")");
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            
            // The statement is closed before the per-node loop, because the helpers in the loop
            // create their own statements.
            stmt.close();
            
            // SQLR is reused inside the loop, so the row count is kept apart
            int row_count = SQLR.count;
            for (int i=0; i<row_count; i++) {
                int level1_id = ((Integer)col_values[0].get(i)).intValue();
                int level2_id = ((Integer)col_values[1].get(i)).intValue();
                int level3_id = ((Integer)col_values[2].get(i)).intValue();
                
                // The alias list delete runs on this connection and belongs to the transaction.
                // Its failure rolls everything back and returns that result.
                SQLR = delCommonTAliasList(level1_id, level2_id, level3_id, SQLR, conn);
                if (SQLR.result == DbCommon.DB_FAIL) {
                    DbCommon.rollback(conn);
                    conn.setAutoCommit(true);
                    return SQLR;
                }
                
                // The managing-node, history and deleted-list calls below are not passed this
                // connection. Within the loop, only the alias step above can end the method early.
                SQLR = DbSm.delManagingNodes(level1_id, level2_id, level3_id);
                
                int fm_status = 1;
                int pm_status = 1;
                int sm_status = 1;
                
                // When scheduled deletion is on, the node is only recorded in the deleted-NE list
                // with all three statuses set to 1. Otherwise each history kind whose property is
                // on is deleted now, and its status becomes 0 when that delete returned DB_SUCC.
                // For example, FM on and succeeded, PM off, SM on but failed gives 0, 1, 1.
                if (DbProperty.getScheduleDelete().equals("on")) {
                    SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id, fm_status, pm_status, sm_status);
                } else {
                    if (DbProperty.getFmLogDelete().equals("on")) {
                        SQLR = DbFm.delFmHistoryData(level1_id, level2_id, level3_id);
                        if (SQLR.result == DbCommon.DB_SUCC)
                            fm_status = 0;
                    }
                    if (DbProperty.getPmLogDelete().equals("on")) {
                        SQLR = DbPm.delPmHistoryData(level1_id, level2_id, level3_id);
                        if (SQLR.result == DbCommon.DB_SUCC)
                            pm_status = 0;
                    }
                    if (DbProperty.getSmLogDelete().equals("on")) {
                        SQLR = DbSm.delSmTOperationLog(level1_id, level2_id, level3_id);
                        if (SQLR.result == DbCommon.DB_SUCC)
                            sm_status = 0;
                    }
                    SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id, fm_status, pm_status, sm_status);
                }
            }   
            
            // The commit covers the head delete and the alias list deletes made on this
            // connection.
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if(!single_conn)
                DbCommon.close(conn);
            
            DbCommon.debugMsg("[success] delete cable modem data");
            // DB_SUCC is set explicitly, since SQLR last held the result of the final deleted-list
            // insert.
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] delete cable modem data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try { conn.setAutoCommit(true); } catch (SQLException ee){} 
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            try { conn.setAutoCommit(true); } catch (SQLException e) {}
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }
    }
    
    /**
     * NAME
     *     delCmCableModem : specific method
     * FUNCTION
     *     audit 
     * EXCEPTION
     * RETURNS
     *     SQLResult
     */
    public static SQLResult delCmCableModem(int level1_id, int[] level2_id, int[] level3_id)
    {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************************");
            DbCommon.traceMsg("\tdelCmCableModem()");
            DbCommon.printMsg(">>>   passed level_id --> " + level1_id + "," + level2_id[0] + "," + level3_id[0]);
            for (int i=1; i<level2_id.length;i++)
                DbCommon.printMsg("      passed level_id --> "+ level1_id + "," + level2_id[i] + "," + level3_id[i]);
            DbCommon.printMsg("*************************************");
        }
        
        try {
            stmt = conn.createStatement();
            conn.setAutoCommit(false);  // start transaction;
            
            /* remove CMs which are not included in NMS system */
            query.append("select level2_id, level3_id, ip_addr_1 from cm_t_level3_head ");
            // Selects level3 heads of this level1 node whose (level2_id, level3_id) pair is not in
            // the given list. The two arrays are read pairwise by index, so level3_id must be at
            // least as long as level2_id. For example, pairs (1,1) and (1,2) give (level2_id,
            // level3_id) not in ((1,1),(1,2)).
            query.append("where level1_id=" + level1_id + " and ");
            query.append("(level2_id, level3_id) not in (");
            for (int i=0; i<level2_id.length; i++) {
                query.append("("+level2_id[i]+","+level3_id[i]+"),");
            }
            query.deleteCharAt(query.length()-1);
            query.append(")");
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            
            // No stale nodes: returns DB_SUCC without deleting anything.
            if (SQLR.count == 0) {
                DbCommon.debugMsg("[success] cable modem data from db is same as the system data");
                SQLR.result = DbCommon.DB_SUCC;
                conn.setAutoCommit(true);
                return SQLR;
            }
            
            Vector[] col_values = new Vector[2];
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
            
            // Deletes every selected pair under the level1 node in one statement with a row-value
            // IN list.
            query.setLength(0);
            query.append("delete from cm_t_level3_head where level1_id = " + level1_id);
            query.append(" and (level2_id,level3_id) ");
            query.append("in (");
            for (int i=0; i<SQLR.count; i++) {
                query.append("(");
                query.append(((Integer)col_values[0].elementAt(i)).intValue()+",");
                query.append(((Integer)col_values[1].elementAt(i)).intValue());
                query.append("),");
            }
            query.deleteCharAt(query.length()-1);
            query.append(")");
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            
            // A separate SQLr holds the loop helpers' results, so SQLR.count (the loop bound) and
            // SQLR's column vectors stay intact.
            SQLResult SQLr = new SQLResult();
            for (int i=0; i<SQLR.count; i++) {
                int db_level2 = ((Integer)col_values[0].get(i)).intValue();
                int db_level3 = ((Integer)col_values[1].get(i)).intValue();
                
                SQLr = delCommonTAliasList(level1_id, db_level2, db_level3, SQLr, conn);
                if (SQLr.result == DbCommon.DB_FAIL) {
                    DbCommon.rollback(conn);
                    conn.setAutoCommit(true);
                    return SQLr;
                }
                
                SQLr = DbSm.delManagingNodes(level1_id, db_level2, db_level3);
                
                int fm_status = 1;
                int pm_status = 1;
                int sm_status = 1;
                
                // Same scheduled-versus-immediate history handling as the MAC-based
                // delCmCableModem, applied to each removed pair under level1_id.
                if (DbProperty.getScheduleDelete().equals("on")) {
                    SQLr = insCommonTDeletedNeList(level1_id, db_level2, db_level3, fm_status, pm_status, sm_status);
                } else {
                    if (DbProperty.getFmLogDelete().equals("on")) {
                        SQLr = DbFm.delFmHistoryData(level1_id, db_level2, db_level3);
                        if (SQLr.result == DbCommon.DB_SUCC)
                            fm_status = 0;
                    }
                    if (DbProperty.getPmLogDelete().equals("on")) {
                        SQLr = DbPm.delPmHistoryData(level1_id, db_level2, db_level3);
                        if (SQLr.result == DbCommon.DB_SUCC)
                            pm_status = 0;
                    }
                    if (DbProperty.getSmLogDelete().equals("on")) {
                        SQLr = DbSm.delSmTOperationLog(level1_id, db_level2, db_level3);
                        if (SQLr.result == DbCommon.DB_SUCC)
                            sm_status = 0;
                    }
                    SQLr = insCommonTDeletedNeList(level1_id, db_level2, db_level3, fm_status, pm_status, sm_status);
                }
            }   
            
            // The commit covers the head delete and alias deletes. In this variant the statement
            // is closed after the commit.
            DbCommon.commit(conn);
            stmt.close();
            conn.setAutoCommit(true);
            if(!single_conn)
                DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cable modem data");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] delete cable modem data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try { conn.setAutoCommit(true); } catch (SQLException ee){}
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            try { conn.setAutoCommit(true); } catch (SQLException e) {}
            if(!single_conn && conn!=null) { try { DbCommon.close(conn); } catch(Exception ignored) { } }
        }
    }

	/**
	 * Registers a level3 node during synchronisation. It tries the head, SNMP and tail inserts
	 * with a fresh id, and when the caught SQLException has error code 1 it updates the existing
	 * node found by mac_addr instead.
	 */
	public static SQLResult setCmLevel3ForSync(String login_id, Cm_Level3_Cable cm_level3_cable)
	{
		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("****************************************************");
			DbCommon.traceMsg(" setCmLevel3ForSync()");
			DbCommon.printMsg(">>> passed login_id            --> ["+login_id+"]");
			DbCommon.printMsg("    passed level1_id           --> ["+cm_level3_cable.level1_id+"]");
			DbCommon.printMsg("    passed level2_id           --> ["+cm_level3_cable.level2_id+"]");
			DbCommon.printMsg("    passed level3_id           --> ["+cm_level3_cable.level3_id+"]");
			DbCommon.printMsg("    passed protocol_type       --> ["+cm_level3_cable.protocol_type+"]");
			DbCommon.printMsg("    passed avail_state         --> ["+cm_level3_cable.avail_state+"]");
			DbCommon.printMsg("    passed ip_addr_1           --> ["+cm_level3_cable.ip_addr_1+"]");
			DbCommon.printMsg("    passed ip_addr_2           --> ["+cm_level3_cable.ip_addr_2+"]");
			DbCommon.printMsg("    passed ping_state_1        --> ["+cm_level3_cable.ping_state_1+"]");
			DbCommon.printMsg("    passed ping_state_2        --> ["+cm_level3_cable.ping_state_2+"]");
			DbCommon.printMsg("    passed dual_state          --> ["+cm_level3_cable.dual_state+"]");
			DbCommon.printMsg("    passed switch_over         --> ["+cm_level3_cable.switch_over+"]");
			
			DbCommon.printMsg("    passed id                  --> ["+cm_level3_cable.id+"]");
			DbCommon.printMsg("    passed area_id             --> ["+cm_level3_cable.area_id+"]");
			DbCommon.printMsg("    passed vendor              --> ["+cm_level3_cable.vendor+"]");
			DbCommon.printMsg("    passed model               --> ["+cm_level3_cable.model+"]");
			DbCommon.printMsg("    passed ds_link_id          --> ["+cm_level3_cable.ds_link_id+"]");
			DbCommon.printMsg("    passed us_link_id          --> ["+cm_level3_cable.us_link_id+"]");
			DbCommon.printMsg("    passed mac_addr            --> ["+cm_level3_cable.mac_addr+"]");
			DbCommon.printMsg("    passed timing_offset       --> ["+cm_level3_cable.timing_offset+"]");
			DbCommon.printMsg("    passed snr                 --> ["+cm_level3_cable.snr+"]");
			DbCommon.printMsg("    passed modulation          --> ["+cm_level3_cable.modulation+"]");
			DbCommon.printMsg("    passed itrnt_addr          --> ["+cm_level3_cable.itrnt_addr+"]");
			DbCommon.printMsg("    passed rx_power            --> ["+cm_level3_cable.rx_power+"]");
			DbCommon.printMsg("    passed tx_power            --> ["+cm_level3_cable.tx_power+"]");
			DbCommon.printMsg("    passed sw_filename         --> ["+cm_level3_cable.sw_filename+"]");
			
			DbCommon.printMsg("    passed snmp_admin_state    --> ["+cm_level3_cable.snmp_admin_state+"]");
			DbCommon.printMsg("    passed snmp_conn_state     --> ["+cm_level3_cable.snmp_conn_state+"]");
			DbCommon.printMsg("    passed mib_name            --> ["+cm_level3_cable.mib_name+"]");
			DbCommon.printMsg("    passed retry_cnt           --> ["+cm_level3_cable.retry_cnt+"]");
			DbCommon.printMsg("    passed timeout             --> ["+cm_level3_cable.timeout+"]");
			DbCommon.printMsg("    passed snmp_port           --> ["+cm_level3_cable.snmp_port+"]");
			DbCommon.printMsg("    passed snmp_version        --> ["+cm_level3_cable.snmp_version+"]");
			// community strings are credentials and are not written to the log
			DbCommon.printMsg("    passed get_community       --> [****]");
			DbCommon.printMsg("    passed set_community       --> [****]");
			DbCommon.printMsg("    passed snmp_reserve_str    --> ["+cm_level3_cable.snmp_reserve_str+"]");
			DbCommon.printMsg("****************************************************");
		}
		SQLResult SQLR          = new SQLResult();
		PreparedStatement stmt  = null;
		StringBuffer query      = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			conn.setAutoCommit(false);

			// register the node first; a duplicate key is handled as an update in the catch block
			SQLR = getNextLevelId(cm_level3_cable.level1_id, cm_level3_cable.level2_id, SQLR);
			// The new id comes from getNextLevelId under the object's level1/level2 pair and is
			// stored on the object before the insert text is built.
			cm_level3_cable.level3_id = SQLR.FRV_int;			
			// Same head layout and ten placeholders as insCmLevel3: ems_alias, sys_alias twice,
			// type, protocol_type, version, location_info, ip_addr_1, ip_addr_2, reserve_str.
			query.append("insert into cm_t_level3_head values(");
			query.append(cm_level3_cable.level1_id + "," + cm_level3_cable.level2_id+",");
			query.append(cm_level3_cable.level3_id+",?,");
			query.append("if(?='N/A', '"); 
			query.append(cm_level3_cable.level1_id + "." + cm_level3_cable.level2_id+"." );
			query.append(cm_level3_cable.level3_id + "', ?),?,?,");
			query.append(cm_level3_cable.admin_state+","+cm_level3_cable.oper_state+",");
			query.append(cm_level3_cable.avail_state+",?,");
			query.append(cm_level3_cable.xcoord+","+cm_level3_cable.ycoord+",?,?,");
			query.append("?,"+cm_level3_cable.ping_state_1+",");
			query.append(cm_level3_cable.ping_state_2+","+cm_level3_cable.dual_state+",");
			query.append(cm_level3_cable.switch_over+","+cm_level3_cable.reserve_int+",?)");
			DbCommon.debugMsg(query); 			
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level3_cable.ems_alias);
			stmt.setString(2, cm_level3_cable.sys_alias);
			stmt.setString(3, cm_level3_cable.sys_alias);
			stmt.setString(4, cm_level3_cable.type);
			stmt.setString(5, cm_level3_cable.protocol_type);
			stmt.setString(6, cm_level3_cable.version);
			stmt.setString(7, cm_level3_cable.location_info);
			stmt.setString(8, cm_level3_cable.ip_addr_1);
			stmt.setString(9, cm_level3_cable.ip_addr_2);
			stmt.setString(10, cm_level3_cable.reserve_str);
			stmt.executeUpdate();
			stmt.close();
						
			Snmp snmp = new Snmp(
							cm_level3_cable.level1_id, cm_level3_cable.level2_id,cm_level3_cable.level3_id,
							cm_level3_cable.snmp_admin_state, cm_level3_cable.snmp_conn_state, cm_level3_cable.mib_name,
							cm_level3_cable.retry_cnt, cm_level3_cable.timeout, cm_level3_cable.snmp_port, cm_level3_cable.snmp_version,
							cm_level3_cable.get_community, cm_level3_cable.set_community, cm_level3_cable.snmp_reserve_str 
			);
			// The SNMP and tail rows are inserted on the same connection. Unlike insCmLevel3, no
			// STB row and no alias list row are written here.
			SQLR = insCmTSnmp(snmp, SQLR, conn);
			if(SQLR.result == DbCommon.DB_FAIL){
				DbCommon.rollback(conn);				
				conn.setAutoCommit(true);
				return SQLR; 
			}

			SQLR = insCmLevel3Tail(cm_level3_cable, SQLR, conn);
			if(SQLR.result == DbCommon.DB_FAIL){
				DbCommon.rollback(conn);				
				conn.setAutoCommit(true);
				return SQLR; 
			}
			if(SQLR.result == DbCommon.DB_FAIL) {
				DbCommon.debugMsg("[error] register new level3 node");
				DbCommon.rollback(conn);
			} else {
				DbCommon.debugMsg("[success] register new level3 node");
				DbCommon.commit(conn);
			}
			conn.setAutoCommit(true);
			if(!single_conn){
				DbCommon.close(conn);		
			}				               
			return SQLR;
		} catch(SQLException e) {
			// When the caught exception's vendor error code is 1, the node is updated instead
			// through updCmLevel3ForSync on the same, still uncommitted connection. Other codes
			// are logged, rolled back and returned.
			if(e.getErrorCode()== 1){
				SQLR = updCmLevel3ForSync(cm_level3_cable, SQLR, conn);
				if(SQLR.result == DbCommon.DB_FAIL){
					DbCommon.rollback(conn);
					try{
						conn.setAutoCommit(true);
					} catch (SQLException ee){}
					return SQLR;
				}
			} else{
				DbCommon.debugMsg("[error] register new level3 node");
			    SQLR = DbCommon.sqlError(e, SQLR);
			    DbCommon.printErrMsg(SQLR);
			    DbCommon.rollback(conn);
			}
			try{
				conn.setAutoCommit(true);
			} catch (SQLException ee){}
			if(!single_conn){
				DbCommon.close(conn);		
			}
			return SQLR;	

		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception e){}
			if(!single_conn){
				if(conn != null) try {DbCommon.close(conn);} catch (Exception e){}
			}
			
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {}

		}
	}

	/**
	 *  Updates the level3 node with the given MAC address.
	 *  String fields set to "N/A" and numeric fields set to -1 are left unchanged.
	 */
	private static SQLResult updCmLevel3ForSync(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR,  Connection conn) {		
		PreparedStatement stmt   = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();

		try {
			// A single update over the head joined to the tail on the three ids, so columns of
			// both tables can be set in one statement. Each unqualified column name must exist in
			// only one of the two tables.
			String sql = "update cm_t_level3_head head join cm_t_level3_tail_cable tail on (head.level1_id=tail.level1_id "+
					"and head.level2_id=tail.level2_id and head.level3_id=tail.level3_id) set ";
			query.append(sql);
			// Same "N/A" and -1 markers as the other updates. Text values go through placeholders
			// in params order, and numbers are written inline.
			if(!cm_level3_cable.ems_alias.equals("N/A")) { query.append("ems_alias =?,"); params.add(cm_level3_cable.ems_alias); }
			if(!cm_level3_cable.sys_alias.equals("N/A")) { query.append("sys_alias =?,"); params.add(cm_level3_cable.sys_alias); }
			if(!cm_level3_cable.type.equals("N/A")) { query.append("type =?,"); params.add(cm_level3_cable.type); }
			if(!cm_level3_cable.protocol_type.equals("N/A")) { query.append("protocol_type =?,"); params.add(cm_level3_cable.protocol_type); }
			if(cm_level3_cable.admin_state != -1) query.append("admin_state ="+cm_level3_cable.admin_state+",");
			if(cm_level3_cable.oper_state != -1) query.append("oper_state ="+cm_level3_cable.oper_state+",");
			if(cm_level3_cable.avail_state != -1) query.append("avail_state ="+cm_level3_cable.avail_state+",");
			if(!cm_level3_cable.version.equals("N/A")) { query.append("version =?,"); params.add(cm_level3_cable.version); }
			if(cm_level3_cable.xcoord != -1) query.append("xcoord ="+cm_level3_cable.xcoord+",");
			if(cm_level3_cable.ycoord != -1) query.append("ycoord ="+cm_level3_cable.ycoord+",");
			if(!cm_level3_cable.location_info.equals("N/A")) { query.append("location_info =?,"); params.add(cm_level3_cable.location_info); }
			if(!cm_level3_cable.ip_addr_1.equals("N/A")) { query.append("ip_addr_1 =?,"); params.add(cm_level3_cable.ip_addr_1); }
			if(!cm_level3_cable.ip_addr_2.equals("N/A")) { query.append("ip_addr_2 =?,"); params.add(cm_level3_cable.ip_addr_2); }
			if(cm_level3_cable.ping_state_1 != -1) query.append("ping_state_1 ="+cm_level3_cable.ping_state_1+",");
			if(cm_level3_cable.ping_state_2 != -1) query.append("ping_state_2 ="+cm_level3_cable.ping_state_2+",");
			if(cm_level3_cable.dual_state != -1) query.append("dual_state ="+cm_level3_cable.dual_state+",");
			if(cm_level3_cable.switch_over != -1) query.append("switch_over ="+cm_level3_cable.switch_over+",");
			if(cm_level3_cable.reserve_int != -1) query.append("reserve_int ="+cm_level3_cable.reserve_int+",");
			if(!cm_level3_cable.reserve_str.equals("N/A")) { query.append("reserve_str =?,"); params.add(cm_level3_cable.reserve_str); }
			if(cm_level3_cable.id != -1) query.append("id ="+cm_level3_cable.id+",");
			if(cm_level3_cable.area_id != -1) query.append("area_id ="+cm_level3_cable.area_id+",");
			if(!cm_level3_cable.vendor.equals("N/A")) { query.append("vendor =?,"); params.add(cm_level3_cable.vendor); }
			if(!cm_level3_cable.model.equals("N/A")) { query.append("model =?,"); params.add(cm_level3_cable.model); }
			if(cm_level3_cable.ds_link_id != -1) query.append("ds_link_id ="+cm_level3_cable.ds_link_id+",");
			if(cm_level3_cable.us_link_id != -1) query.append("us_link_id ="+cm_level3_cable.us_link_id+",");
			if(!cm_level3_cable.mac_addr.equals("N/A")) { query.append("mac_addr =?,"); params.add(cm_level3_cable.mac_addr); }
			if(cm_level3_cable.timing_offset != -1) query.append("timing_offset ="+cm_level3_cable.timing_offset+",");
			if(cm_level3_cable.snr != -1) query.append("snr ="+cm_level3_cable.snr+",");
			if(cm_level3_cable.modulation != -1) query.append("modulation ="+cm_level3_cable.modulation+",");
			if(!cm_level3_cable.itrnt_addr.equals("N/A")) { query.append("itrnt_addr =?,"); params.add(cm_level3_cable.itrnt_addr); }
			if(cm_level3_cable.rx_power != -1) query.append("rx_power ="+cm_level3_cable.rx_power+",");
			if(cm_level3_cable.tx_power != -1) query.append("tx_power ="+cm_level3_cable.tx_power+",");
			if(!cm_level3_cable.sw_filename.equals("N/A")) { query.append("sw_filename =?,"); params.add(cm_level3_cable.sw_filename); }
			if(!cm_level3_cable.sw_version.equals("N/A")) { query.append("sw_version =?,"); params.add(cm_level3_cable.sw_version); }

			// only run the update when at least one column was set; drop the trailing comma
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				// Rows are matched by mac_addr, not by the ids in the object. The MAC value is
				// added to params last because its ? comes after all the set markers.
				query.append(" where mac_addr=?");
				params.add(cm_level3_cable.mac_addr);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for(int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
            DbCommon.debugMsg("[success] update level3 node");
            // Commits the caller's transaction itself, so setCmLevel3ForSync's update path ends
            // committed; the caller then only restores auto-commit and closes a pooled connection.
            DbCommon.commit(conn);
            return SQLR;
		} catch( SQLException e ) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
            DbCommon.debugMsg("[error] update level3 node");
            return SQLR;

        } finally {
			if(stmt != null) try {stmt.close();} catch(Exception e){}
        }
	}
	
	/**
	 * Adds the alias list row for a new level1 node on the caller's connection. On error it rolls
	 * back that connection and returns the sqlError result.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level1_Cable cm_level1_cable, SQLResult SQLR, Connection conn)
	{
		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*******************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id    --> "+cm_level1_cable.level1_id);
			DbCommon.printMsg("      passed level1_alias --> "+cm_level1_cable.ems_alias);
			DbCommon.printMsg("*******************************************");
		}
		PreparedStatement stmt        = null;
		StringBuffer query            = new StringBuffer();
		
		try {
			// insert alias into COMMON_T_ALIAS_LIST table
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias) ");
			// int_alias is the id as a quoted string, for example '7', with level1_id as a number
			// and level1_alias bound from ems_alias.
			query.append("values ('"+cm_level1_cable.level1_id+"',");
			query.append(cm_level1_cable.level1_id+",?)");
			DbCommon.debugMsg(query); 
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_cable.ems_alias);
			stmt.executeUpdate();
			stmt.close();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) {}
		}
		// On success SQLR is returned as received, so its result is whatever the previous step
		// set.
		return SQLR;
	}

    /**
     * Method Name  : updCommonTAliasList
     * Description  : update the level1_alias of common_t_alias_list
     */

    private static SQLResult updCommonTAliasList(Cm_Level1_Cable cm_level1_cable,
            SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("***********************************************");
  		    DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> " + cm_level1_cable.level1_id);
            DbCommon.printMsg("      passed level1_alias --> " + cm_level1_cable.ems_alias);
            DbCommon.printMsg("***********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // update level1 alias in common_t_alias_list
            query.append("update common_t_alias_list set level1_alias=?");
            // Only level1_id is matched, so every alias list row of this level1 node gets the new
            // name, including the rows of its level2 and level3 descendants.
            query.append(" where level1_id="+ cm_level1_cable.level1_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level1_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();

        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        // On error this method rolls back and returns the sqlError result without rethrowing. On
        // success SQLR is returned unchanged.
        return SQLR;
    }

    /**
     * Method Name  : insCommonTAliasList
     * Description  : insert the level2_id and level2_alias in common_t_alias list
     */

    private static SQLResult insCommonTAliasList(Cm_Level2_Cable cm_level2_cable,
            SQLResult SQLR, Connection conn) {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("*********************************************");
  		    DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level2_cable.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level2_cable.level2_id);
            DbCommon.printMsg("      passed level2_alias  --> " + cm_level2_cable.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

		try {
            // Insert level2 to common_t_alias_list
            query.append("insert into common_t_alias_list");
            // Insert-select: copies the parent's ems_alias from cm_t_level1_head as level1_alias
            // and writes int_alias as the dotted pair, for example '1.3'. If no level1 head
            // exists, no row is inserted and no error is raised.
            query.append("(int_alias,level1_id,level1_alias,level2_id,level2_alias) select '");
            query.append(cm_level2_cable.level1_id + "." + cm_level2_cable.level2_id + "',");
            query.append(cm_level2_cable.level1_id + ", ems_alias, ");
            query.append(cm_level2_cable.level2_id+ ",? ");
            query.append("from cm_t_level1_head where level1_id=" + cm_level2_cable.level1_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level2_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
	}

    /**
     * Method Name  : updCommonTAliasList
     * Description  : update the level2_alias of common_t_alias_list
     */
    private static SQLResult updCommonTAliasList(Cm_Level2_Cable cm_level2_cable,
            SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("*********************************************");
  		    DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> " + cm_level2_cable.level1_id);
            DbCommon.printMsg("      passed level2_id    --> " + cm_level2_cable.level2_id);
            DbCommon.printMsg("      passed level2_alias --> " + cm_level2_cable.ems_alias);
    DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // update level2 alias in common_t_alias_list
            query.append("update common_t_alias_list set level2_alias=?");
            // Matches every row with this level1/level2 pair, so level3 rows under the node
            // receive the new level2_alias too.
            query.append(" where level1_id="+ cm_level2_cable.level1_id);
            query.append(" and level2_id=" + cm_level2_cable.level2_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level2_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();

        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
    }

    /**
     * Method Name  : insCommonTAliasList
     * Description  : insert the level3_id and level3_alias in common_t_alias list
     */

    private static SQLResult insCommonTAliasList(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("***********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level3_cable.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level3_cable.level2_id);
            DbCommon.printMsg("      passed level3_id     --> " + cm_level3_cable.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> " + cm_level3_cable.ems_alias);
            DbCommon.printMsg("***********************************************");
        }

		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

		try {
            // Insert level3 to common_t_alias_list
            query.append("insert into common_t_alias_list");
            // Joins the level1 and level2 heads to copy both parent names; int_alias is the dotted
            // triple, such as '1.3.5'. A missing parent head means the select finds nothing and no
            // row is added.
            query.append(" (int_alias,level1_id,level1_alias,level2_id,level2_alias,");
            query.append("  level3_id,level3_alias) select '");
            query.append(cm_level3_cable.level1_id+"."+cm_level3_cable.level2_id+".");
            query.append(cm_level3_cable.level3_id + "',"+
                        cm_level3_cable.level1_id+", level1.ems_alias,");
            query.append(cm_level3_cable.level2_id + ", level2.ems_alias,");
            query.append(cm_level3_cable.level3_id + ",? ");
            query.append("from cm_t_level1_head level1, cm_t_level2_head level2 ");
            query.append("where level1.level1_id="+cm_level3_cable.level1_id);
            query.append(" and level2.level1_id="+cm_level3_cable.level1_id);
            query.append(" and level2.level2_id="+cm_level3_cable.level2_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level3_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
	}

    /**
     * Method Name  : updCommonTAliasList
     * Description  : update the level3_alias of common_t_alias_list
     */
    private static SQLResult updCommonTAliasList(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("***********************************************");
  		    DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> " + cm_level3_cable.level1_id);
            DbCommon.printMsg("      passed level2_id    --> " + cm_level3_cable.level2_id);
            DbCommon.printMsg("      passed level3_id    --> " + cm_level3_cable.level3_id);
            DbCommon.printMsg("      passed level3_alias --> " + cm_level3_cable.ems_alias);
            DbCommon.printMsg("***********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // update level3 alias in common_t_alias_list
            query.append("update common_t_alias_list set level3_alias=");
            query.append("? where");
            // Matches exactly one node's triple, so only the level3_alias of that node's list row
            // changes.
            query.append(" level1_id=" + cm_level3_cable.level1_id);
            query.append(" and level2_id=" + cm_level3_cable.level2_id);
            query.append(" and level3_id=" + cm_level3_cable.level3_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level3_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();

        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
    }

	/**
	 * Method Name	: getCmModel
	 * Description	: get model of cm_t_level3_tail_cable
	 */
	public static SQLResult getCmModel()
	{
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("******************************");
        	DbCommon.traceMsg("\tgetCmModel()");
            DbCommon.printMsg("******************************");
        }

		SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            stmt = conn.createStatement();

			// get distinct models of cm_t_level3_tail_cable table
   	        query.append("select distinct model from cm_t_level3_tail_cable");
       		DbCommon.debugMsg(query);
       		// Distinct model names from the tail table, in no set order. Errors are returned in
       		// SQLR through the shared return below rather than from inside the catch.
       		rset = stmt.executeQuery(query.toString());
       		SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if(!single_conn)
                DbCommon.close(conn);

            if(SQLR.result == DbCommon.DB_NODATA)
			    DbCommon.debugMsg("[no data] no model found");
  	        else
                DbCommon.debugMsg("[success] get model");

        } catch(SQLException e) {
            DbCommon.debugMsg("[error] get model");
       		SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn)
                DbCommon.close(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
            if(!single_conn) {
                if(conn!=null) try { DbCommon.close(conn);
                } catch (Exception ign) {
                }
            }
        }

		return SQLR;
	}

    /**
	 * Method Name	: updCmTSTB
	 * Description	: update the value of the cm_t_stb table
	 * 				: fields holding "N/A" or -1 are not set,
	 *				: so their DB values will not be changed.
	 */

    public static SQLResult updCmTSTB(Cm_Level3_Cable cm_level3_cable)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tupdCmTSTB()");
            DbCommon.printMsg("\t>>> passed level1_id --> " + cm_level3_cable.level1_id);
            DbCommon.printMsg("\t    passed level2_id --> " + cm_level3_cable.level2_id);
            DbCommon.printMsg("\t    passed level3_id --> " + cm_level3_cable.level3_id);
            DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        // string values bound to the '?' markers, in order
        List<String> params = new ArrayList<String>();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            // Same column mapping as the private updCmTSTB, but text values are bound through
            // placeholders, and this method uses its own connection without a transaction.
            query.append("update cm_t_stb set ");
            if(!cm_level3_cable.stb_id.equals("N/A")) {
                query.append("id =?,");
                params.add(cm_level3_cable.stb_id);
            }
            if(!cm_level3_cable.pod_id.equals("N/A")) {
                query.append("pod_id =?,");
                params.add(cm_level3_cable.pod_id);
            }
            if(!cm_level3_cable.smart_card_id.equals("N/A")) {
                query.append("smart_card_id =?,");
                params.add(cm_level3_cable.smart_card_id);
            }
            if(!cm_level3_cable.stb_ip_addr.equals("N/A")) {
                query.append("ip_addr =?,");
                params.add(cm_level3_cable.stb_ip_addr);
            }
            if(!cm_level3_cable.pod_ip_addr.equals("N/A")) {
                query.append("pod_ip_addr =?,");
                params.add(cm_level3_cable.pod_ip_addr);
            }
            if(!cm_level3_cable.serial_num.equals("N/A")) {
                query.append("serial_num =?,");
                params.add(cm_level3_cable.serial_num);
            }
            if(!cm_level3_cable.stb_mac_addr.equals("N/A")) {
                query.append("mac_addr =?,");
                params.add(cm_level3_cable.stb_mac_addr);
            }
            if(!cm_level3_cable.pod_mac_addr.equals("N/A")) {
                query.append("pod_mac_addr =?,");
                params.add(cm_level3_cable.pod_mac_addr);
            }
            if(cm_level3_cable.stb_frequency != -1)
                query.append("frequency =" +cm_level3_cable.stb_frequency + ",");
            if(cm_level3_cable.stb_modulation != -1)
                query.append("modulation =" +cm_level3_cable.stb_modulation + ",");
            if(cm_level3_cable.stb_power_level != -1)
                query.append("power_level =" +cm_level3_cable.stb_power_level + ",");
            if(cm_level3_cable.stb_snr != -1)
                query.append("snr =" +cm_level3_cable.stb_snr + ",");
            if(!cm_level3_cable.stb_ber.equals("N/A")) {
                query.append("ber =?,");
                params.add(cm_level3_cable.stb_ber);
            }
            if(cm_level3_cable.curr_channel != -1)
                query.append("curr_channel =" +cm_level3_cable.curr_channel + ",");
            if(cm_level3_cable.bit_stream_err != -1)
                query.append("bit_stream_err =" +cm_level3_cable.bit_stream_err + ",");
            if(cm_level3_cable.channel_chng_speed != -1)
                query.append("channel_chng_speed =" +cm_level3_cable.channel_chng_speed + ",");
            if(cm_level3_cable.channel_rtime != -1)
                query.append("channel_rtime =" +cm_level3_cable.channel_rtime + ",");
            if(!cm_level3_cable.audio_format.equals("N/A")) {
                query.append("audio_format =?,");
                params.add(cm_level3_cable.audio_format);
            }
            if(cm_level3_cable.audio_sync != -1)
                query.append("audio_sync =" +cm_level3_cable.audio_sync + ",");
            if(cm_level3_cable.audio_sample_rate != -1)
                query.append("audio_sample_rate =" +cm_level3_cable.audio_sample_rate + ",");
            if(cm_level3_cable.reboot_cnt != -1)
                query.append("reboot_cnt =" +cm_level3_cable.reboot_cnt + ",");
            if(cm_level3_cable.reset_cnt != -1)
                query.append("reset_cnt =" +cm_level3_cable.reset_cnt + ",");
            if(cm_level3_cable.demux_reinit_cnt != -1)
                query.append("demux_reinit_cnt =" +cm_level3_cable.demux_reinit_cnt + ",");
            if(!cm_level3_cable.podcp_certificate.equals("N/A")) {
                query.append("podcp_certificate =?,");
                params.add(cm_level3_cable.podcp_certificate);
            }
            if(cm_level3_cable.mode != -1)
                query.append("mode =" +cm_level3_cable.mode + ",");

            if(!cm_level3_cable.stb_sw_version.equals("N/A")) {
                query.append("sw_version =?,");
                params.add(cm_level3_cable.stb_sw_version);
            }
            if(!cm_level3_cable.mw_version.equals("N/A")) {
                query.append("mw_version =?,");
                params.add(cm_level3_cable.mw_version);
            }
            if(!cm_level3_cable.card_bios_ver.equals("N/A")) {
                query.append("card_bios_ver =?,");
                params.add(cm_level3_cable.card_bios_ver);
            }
            if(!cm_level3_cable.card_cas_ver.equals("N/A")) {
                query.append("card_cas_ver =?,");
                params.add(cm_level3_cable.card_cas_ver);
            }
            if(!cm_level3_cable.nv_stored_file.equals("N/A")) {
                query.append("nv_stored_file =?,");
                params.add(cm_level3_cable.nv_stored_file);
            }
            if(!cm_level3_cable.code_loader_ver.equals("N/A")) {
                query.append("code_loader_ver =?,");
                params.add(cm_level3_cable.code_loader_ver);
            }
            if(cm_level3_cable.hw_type_code != -1)
                query.append("hw_type_code =" +cm_level3_cable.hw_type_code + ",");
            if(cm_level3_cable.cpu_revision != -1)
                query.append("cpu_revision =" +cm_level3_cable.cpu_revision + ",");
            if(!cm_level3_cable.emergency_img.equals("N/A")) {
                query.append("emergency_img =?,");
                params.add(cm_level3_cable.emergency_img);
            }
            if(cm_level3_cable.video_out != -1)
                query.append("video_out =" +cm_level3_cable.video_out + ",");
            if(cm_level3_cable.ch_view_flag != -1)
                query.append("ch_view_flag =" +cm_level3_cable.ch_view_flag + ",");
            // error_code set
            if(cm_level3_cable.error_code != -1)
                query.append("error_code =" +cm_level3_cable.error_code + ",");
            if(cm_level3_cable.chmon_state != -1)
                query.append("chmon_state =" +cm_level3_cable.chmon_state + ",");

            // drop the trailing comma
            query.deleteCharAt(query.length()-1);

            // When level1_id is -1 no where clause is added and every cm_t_stb row is updated.
            // Otherwise the row is keyed by the three ids.
            if(cm_level3_cable.level1_id != -1) {
                query.append(" where level1_id = "+ cm_level3_cable.level1_id);
                query.append(" and level2_id ="+ cm_level3_cable.level2_id);
                query.append(" and level3_id ="+ cm_level3_cable.level3_id);
            }

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            for(int i = 0; i < params.size(); i++)
                stmt.setString(i + 1, params.get(i));
            stmt.executeUpdate();

            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);

            SQLR.result = DbCommon.DB_SUCC;
        } catch(SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if(!single_conn)
                DbCommon.close(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
            if(!single_conn) {
                if(conn!=null) try { DbCommon.close(conn);
                } catch (Exception ign) {
                }
            }
        }
        return SQLR;
    }

	/**
	 * Returns one row per level3 head type with its count under the alias count, sorted by type.
	 */
	public static SQLResult getLevel3CntGroupByType() {
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("\t"+"getLevel3CntGroupByType()");
            DbCommon.printMsg("**************************************");
        }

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

        try {
            stmt = conn.createStatement();
            query.append("select type, count(*) count from cm_t_level3_head group by type order by type");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == DbCommon.DB_NODATA)
                DbCommon.debugMsg("[no data] no cm_t_level3_head data");
            else
                DbCommon.debugMsg("[success] get cm_t_level3_head type and count");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_t_level3_head type and count");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null)
                try { stmt.close(); }
                catch (Exception e) {}
            if (!single_conn && conn != null)
                try { DbCommon.close(conn); }
                catch (Exception e) {}
        }
    }

    /**
     * Deletes the alias list rows of one level3 node on the caller's connection. On error it rolls
     * back that connection itself, and the caller checks for DB_FAIL.
     */
    private static SQLResult delCommonTAliasList(int level1_id, int level2_id, int level3_id, SQLResult SQLR, Connection conn){

    	Statement stmt = null;
    	StringBuffer query = new StringBuffer();

		if(DbCommon._DB_TRACE_ == 1){
			 DbCommon.printMsg("*********************************");
			 DbCommon.traceMsg("\tdelCommonTAliasList()");
			 DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			 DbCommon.printMsg("      passed level2_id --> "+level2_id);
			 DbCommon.printMsg("      passed level3_id --> "+level3_id);
			 DbCommon.printMsg("*********************************");
		}

		try{
			 stmt = conn.createStatement();
			 query.append("delete from common_t_alias_list where level1_id=");
			 query.append(level1_id + " and level2_id=");
			 query.append(level2_id);
			 query.append(" and level3_id=");
			 query.append(level3_id);
			 DbCommon.debugMsg(query);
			 stmt.executeUpdate(query.toString());
			 stmt.close();
			 SQLR.result = DbCommon.DB_SUCC;
			 return SQLR;
		 }catch(SQLException e){

			 SQLR =  DbCommon.sqlError(e,SQLR);
			 DbCommon.printErrMsg(SQLR);
			 DbCommon.rollback(conn);
			 return SQLR;
		}finally {
			if(stmt != null) try{stmt.close();}catch(Exception e2){}
		}
	}

    /**
     * Lists level3 nodes that match the channel filters, optionally as a random sample, with the
     * filters and sampling in an inner select and any sort applied to the outer select.
     */
    public static SQLResult getAllCmLevel3Channel(String ip_addr, int sample_cnt, int chmon_state,
    											int oper_state, int mode, int curr_channel,
    											int[] level_id,
    											String[] sort_key, int sort_direction){

    	 if(DbCommon._DB_TRACE_ == 1){
			  DbCommon.printMsg("***********************************************");
			  DbCommon.traceMsg(" getAllCmLevel3Channel()");
			  DbCommon.printMsg(">>>  passed ip_addr      --> "+ip_addr);
			  DbCommon.printMsg("     passed sample_cnt   --> "+sample_cnt);
			  DbCommon.printMsg("     passed chmon_state  --> "+chmon_state);
			  DbCommon.printMsg("     passed oper_state   --> "+oper_state);
			  DbCommon.printMsg("     passed mode         --> "+mode);
			  DbCommon.printMsg("     passed curr_channel --> "+curr_channel);
			  if(level_id != null){
				  for(int i=0;i<level_id.length;i++){
					  DbCommon.printMsg("     passed level_id     --> "+level_id[i]);
				  }
			  }

			  DbCommon.printMsg("***********************************************");
		 }

		 SQLResult   SQLR = new SQLResult();
		 Statement stmt   = null;
		 ResultSet rset   = null;
		 StringBuffer  query = new StringBuffer();
		 StringBuffer  query2 = new StringBuffer();

		 Connection conn=null;
	   	 boolean    single_conn = true;
	   	 conn = SingleConnection.getConnection();
	   	 if(conn == null){
		    conn = ConnectionPool.getConnection();
		    single_conn = false;
	   	 }

		 try{
		   	stmt = conn.createStatement();

			   // The outer select lists the same columns as the inner one, so an outer order by
			   // can name any of them. The inner select reads the view and applies the filters.
			   String strQuery = "select level1_id,level2_id,level3_id,ems_alias,sys_alias,type,protocol_type,admin_state,";
			   strQuery += "oper_state,avail_state,version,xcoord,ycoord,location_info,ip_addr_1,ip_addr_2,ping_state_1,";
			   strQuery += "ping_state_2,dual_state,switch_over,reserve_int,reserve_str,id,area_id,vendor,model,";
			   strQuery += "ds_link_id,us_link_id,mac_addr,timing_offset,snr,modulation,itrnt_addr,rx_power,";
			   strQuery += "tx_power,sw_filename,sw_version,stb_id,pod_id,smart_card_id,stb_ip_addr,pod_ip_addr,";
			   strQuery += "serial_num,stb_mac_addr,pod_mac_addr,stb_frequency,stb_modulation,stb_power_level,";
			   strQuery += "stb_snr,stb_ber,curr_channel,bit_stream_err,channel_chng_speed,channel_rtime,";
			   strQuery += "audio_format,audio_sync,audio_sample_rate,reboot_cnt,reset_cnt,demux_reinit_cnt,";
			   strQuery += "podcp_certificate,mode,stb_sw_version,mw_version,card_bios_ver,card_cas_ver,nv_stored_file,";
			   strQuery += "code_loader_ver,hw_type_code,cpu_revision,emergency_img,video_out,ch_view_flag,";
			   strQuery += "error_code,chmon_state,snmp_admin_state,snmp_conn_state,mib_name,retry_cnt,";
			   strQuery += "timeout,snmp_port,snmp_version,get_community,set_community,snmp_reserve_str ";
			   strQuery += "from (";
			   strQuery += "select level1_id,level2_id,level3_id,ems_alias,sys_alias,type,protocol_type,admin_state,";
			   strQuery += "oper_state,avail_state,version,xcoord,ycoord,location_info,ip_addr_1,ip_addr_2,ping_state_1,";
			   strQuery += "ping_state_2,dual_state,switch_over,reserve_int,reserve_str,id,area_id,vendor,model,";
			   strQuery += "ds_link_id,us_link_id,mac_addr,timing_offset,snr,modulation,itrnt_addr,rx_power,";
			   strQuery += "tx_power,sw_filename,sw_version,stb_id,pod_id,smart_card_id,stb_ip_addr,pod_ip_addr,";
			   strQuery += "serial_num,stb_mac_addr,pod_mac_addr,stb_frequency,stb_modulation,stb_power_level,";
			   strQuery += "stb_snr,stb_ber,curr_channel,bit_stream_err,channel_chng_speed,channel_rtime,";
			   strQuery += "audio_format,audio_sync,audio_sample_rate,reboot_cnt,reset_cnt,demux_reinit_cnt,";
			   strQuery += "podcp_certificate,mode,stb_sw_version,mw_version,card_bios_ver,card_cas_ver,nv_stored_file,";
			   strQuery += "code_loader_ver,hw_type_code,cpu_revision,emergency_img,video_out,ch_view_flag,";
			   strQuery += "error_code,chmon_state,snmp_admin_state,snmp_conn_state,mib_name,retry_cnt,";
			   strQuery += "timeout,snmp_port,snmp_version,get_community,set_community,snmp_reserve_str ";
			   strQuery += "from cm_v_level3_cable";

			   if(!ip_addr.equals("N/A")){
				  // escape backslashes and quotes so the address stays inside the literal
				  String safe_ip = ip_addr.replace("\\", "\\\\").replace("'", "''");
				  query2.append("ip_addr_1 like '"+safe_ip+"%' and ");
			   }
			   if(chmon_state != -1){
				  query2.append("chmon_state="+chmon_state+" and ");
			   }
			   if(oper_state != -1){
                  query2.append("oper_state="+oper_state+" and ");
               }
			   if(mode != -1){
				  query2.append("mode="+mode+" and ");
			   }
			   if(curr_channel != -1){
				  query2.append("curr_channel="+curr_channel+" and ");
			   }
			   // level_id must have three elements, and each -1 leaves that level open.
			   if(level_id[0] != -1){
				  query2.append("level1_id = " + level_id[0] + " and ");
			   }
			   if(level_id[1] != -1){
				  query2.append("level2_id = " + level_id[1] + " and ");
			   }
			   if(level_id[2] != -1){
				  query2.append("level3_id = " + level_id[2] + " and ");
			   }
			   if(query2.length() > 0){
				  // drop the trailing " and "
				  query2.delete(query2.length()-5,query2.length());
				  query.append(strQuery+" where "+query2);
			   }else{
				  query.append(strQuery);
			   }

			   // random sample of sample_cnt rows inside the sub-select
			   if( (sample_cnt != -1) ){
				  // With sample_cnt set, the filtered rows are shuffled and the first sample_cnt
				  // are kept. For example, 10 gives order by rand() limit 10) a; otherwise every
				  // filtered row is kept. "a" names the derived table, which the outer select
				  // needs.
				  query.append(" order by rand() "+"limit "+sample_cnt+") a ");
			   }else{
				  query.append(") a ");
			   }

			   String order = "";
			   if(sort_direction==ASCENT) order = " asc";
			   else order = " desc";

		       if(sort_key != null){
				  StringBuffer orderBy = new StringBuffer();
				  for(int i=0;i<sort_key.length;i++){
					 // Keys that fail isColumnName are skipped rather than rejected. If none pass,
					 // no order by is added at all.
					 if(isColumnName(sort_key[i])){
						orderBy.append(sort_key[i]+order+",");
					 }
				  }
				  if(orderBy.length() > 0){
					 orderBy.deleteCharAt(orderBy.length()-1);
					 query.append(" order by ");
					 query.append(orderBy);
				  }
		       }

			   DbCommon.debugMsg(query);
			   rset = stmt.executeQuery(query.toString());
               SQLR = DbCommon.setHashtable(rset, SQLR);
               rset.close();
			   stmt.close();

			   if(!single_conn)
		          DbCommon.close(conn);

			   if(SQLR.result == DbCommon.DB_NODATA)
		        DbCommon.debugMsg("[no data] no cm_level3 data found");
			  else
		        DbCommon.debugMsg("[success] get cm_level3 data");

			return   SQLR;

		 }catch(SQLException e){

		    DbCommon.debugMsg("[error] get cm_level3 data");
		    SQLR =  DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
		       DbCommon.close(conn);
			return   SQLR;
	     }finally{
			if( stmt!= null ) try{ stmt.close(); }catch(Exception e2){}
			if(!single_conn && conn!=null) try{ DbCommon.close(conn); }catch(Exception e2){}
		 }

	}

	/**
	 * Accepts a letter or underscore followed by letters, digits, underscores or dots. So
	 * "ems_alias" and "a.level1_id" pass, while anything containing a space, quote or comma fails,
	 * and null is rejected.
	 */
	private static boolean isColumnName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_.]*");
	}

	/**
	 * Manual test driver: switches off debug and trace output, fills sample node objects, then
	 * prints the ids returned by getLevelIds and by getCmLevel2id for several level1 and link
	 * pairs.
	 */
	public static void main(String[] args) {
		DbCommon._DB_DEBUG_ = 0;
		DbCommon._DB_TRACE_ = 0;
		Cm_Level1_Cable cm_level1_cable = new Cm_Level1_Cable();
		cm_level1_cable.level1_id     = -1;
		cm_level1_cable.ems_alias     = "Test";
		cm_level1_cable.type          = "1";
		cm_level1_cable.oper_state    = -1;
		cm_level1_cable.xcoord        = 1;
		cm_level1_cable.ycoord        = 1;
		cm_level1_cable.location_info = "Test";
		cm_level1_cable.reserve_int   = -1;
		cm_level1_cable.reserve_str   = "Ralralra";

		Cm_Level2_Cable cm_level2_cable = new Cm_Level2_Cable();
		cm_level2_cable.level1_id     = 1;
		cm_level2_cable.level2_id     = -1;
		cm_level2_cable.ems_alias     = "Rulru ralra";
		cm_level2_cable.sys_alias     = "N/A";
		cm_level2_cable.type          = "1";
		cm_level2_cable.oper_state    = -1;
		cm_level2_cable.xcoord        = -1;
		cm_level2_cable.ycoord        = -1;
		cm_level2_cable.location_info = "Test2";
		cm_level2_cable.reserve_int   = -1;
		cm_level2_cable.reserve_str   = "N/A";

		Cm_Level3_Cable cm_level3_cable = new Cm_Level3_Cable();
		cm_level3_cable.level1_id        = 1;
		cm_level3_cable.level2_id        = 1;
		cm_level3_cable.level3_id        = -1;
		cm_level3_cable.ems_alias        = "Seminar";
		cm_level3_cable.type             = "10";
		cm_level3_cable.oper_state       = -1;
		cm_level3_cable.xcoord           = -1;
		cm_level3_cable.ycoord           = -1;
		cm_level3_cable.location_info    = "Yahoo";
		cm_level3_cable.reserve_int      = -1;
		cm_level3_cable.reserve_str      = "N/A";
		cm_level3_cable.ip_addr_1        = "203.0.113.77";
		cm_level3_cable.snmp_admin_state = 1;
		cm_level3_cable.mib_name = "test";

		SQLResult SQLR = new SQLResult();

		// getLevelIds leaves three ids in FRV_intArray, which are printed by index 0 to 2.
		SQLR = getLevelIds("203.0.113.65");
		int[] level_ids = SQLR.FRV_intArray;
		System.out.println("level_ids[0] = " + level_ids[0]);
		System.out.println("level_ids[1] = " + level_ids[1]);
		System.out.println("level_ids[2] = " + level_ids[2]);

		// getCmLevel2id reports -1 in FRV_int when no level2 node matches the given level1 id and
		// link id.
		SQLR = getCmLevel2id(3, 10);
		System.out.println("level_2id = "+SQLR.FRV_int);

		SQLR = getCmLevel2id(2, 21);
		System.out.println("level_2id = "+SQLR.FRV_int);

		SQLR = getCmLevel2id(2, 22);
		System.out.println("level_2id = "+SQLR.FRV_int);

		SQLR = getCmLevel2id(2, 23);
		System.out.println("level_2id = "+SQLR.FRV_int);

		SQLR = getCmLevel2id(2, 24);
		System.out.println("level_2id = "+SQLR.FRV_int);

		if(SQLR.result == DbCommon.DB_SUCC) System.out.println("[MAIN] : success");
		else System.out.println("[MAIN] : fail");
	}
}
