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
 * Static database access for cable level1 entries, split over the head table cm_t_level1_head and
 * the cable tail table cm_t_level1_tail_cable and read back through the view cm_v_level1_cable.
 * Outcomes go back in SQLResult.result, where this class treats 10000 as success, 10001 as failure
 * and 10002 as no rows found.
 */
public class DbCmCable extends DbCmCommon
{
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
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("************************************");
            DbCommon.traceMsg("\tsetCmLevel1()");
            DbCommon.printMsg("\t"+">>> passed login_id --> "+login_id);
            DbCommon.printMsg("************************************");
        }

        SQLResult SQLR = new SQLResult();

        // A level1_id of zero or less marks a new entry to insert; any positive id updates that
        // existing row.
        if (cm_level1_cable.level1_id <= 0) {
            SQLR = insCmLevel1(login_id, cm_level1_cable, SQLR);
            if (SQLR.result == 10000) {
                DbCommon.debugMsg("[success] register new level1");
            } else {
				DbCommon.debugMsg("[error] register new level1");
            }
        } else {
            SQLR = updCmLevel1(cm_level1_cable, SQLR);
            if (SQLR.result == 10000) {
				DbCommon.debugMsg("[success] update level1 information");
			} else {
				DbCommon.debugMsg("[error] update level1 information");
			}
        }
		
        return SQLR;
    }
    
    /**
     * Inserts the head row, the tail row, the sm group entries and the alias list entry on one
     * connection with auto commit off, so they commit together or are rolled back together. The
     * new id is written back into cm_level1_cable.level1_id, so the caller's object carries it
     * afterwards.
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
		
		// The shared single connection is used when present and is never closed here; single_conn
		// records whether the connection came from the pool and must be closed by this method.
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}

		try{// Auto Commit Mode Off ====================
			conn.setAutoCommit(false);
			
	        /**
	         * insert cable head information
	         */
	        SQLR = getNextLevelId(SQLR);
	        // The id is fetched before the insert because the head, tail, group and alias rows all
	        // need the same value.
	        cm_level1_cable.level1_id = SQLR.FRV_int;
	        query.append("insert into cm_t_level1_head values(");
	        query.append(cm_level1_cable.level1_id+",?,");
	        // When sys_alias is "N/A" the stored sys_alias becomes the new id as text, so with id
	        // 57 the column holds '57'. Placeholders 2 and 3 therefore both take sys_alias.
	        query.append("if(?='N/A', '");
	        query.append(cm_level1_cable.level1_id+"', ?)");
	        query.append(",?,");
	        // Numeric fields are written straight into the SQL; only the string fields are bound,
	        // so the setString indexes below follow the order of the question marks.
	        query.append(cm_level1_cable.admin_state+","+
	        		 cm_level1_cable.oper_state);
	        query.append(",?,");
	        query.append(cm_level1_cable.xcoord+",");
	        query.append(cm_level1_cable.ycoord+",");
	        query.append("?,");
	        query.append(cm_level1_cable.reserve_int+",?)");
	
	        DbCommon.debugMsg(query);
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
           	// The tail insert shares this transaction, and a 10001 from it rolls back the head row
           	// as well. Auto commit is restored so the shared connection is not left in manual
           	// commit mode for later callers.
           	if (SQLR.result == 10001) {
           		DbCommon.rollback(conn);
                conn.setAutoCommit(true);
           		return SQLR;
           	}

           	/**
	         * insert cable information to sm group
	         */
	        SQLR = DbSm.insGroupsAfterCreLevel1(login_id, cm_level1_cable.level1_id, SQLR, conn);
           	if (SQLR.result == 10001) {
           		DbCommon.rollback(conn);
                conn.setAutoCommit(true);
           		return SQLR;
           	}

	        /**
             * insert alias information to the alias list
             */
            SQLR = insCommonTAliasList(cm_level1_cable, SQLR, conn);
            if (SQLR.result == 10001) {
            	DbCommon.rollback(conn);
                conn.setAutoCommit(true);
                return SQLR;
            }
            
			// Commit happens only after all four steps succeed.
			DbCommon.commit(conn);
            conn.setAutoCommit(true);
        
			if (!single_conn)
				DbCommon.close(conn);
				
            return SQLR;
            
        }catch(SQLException e){// Auto Commit Mode On ====================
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
	 * Inserts the cable tail row on the caller's connection without committing; the caller owns
	 * the transaction. On an SQLException it rolls back that shared transaction and returns the
	 * error in SQLR.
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
	        
			SQLR.result = 10000;
			return SQLR;
		}catch(SQLException e){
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
	 * Updates an existing level1 and its tail in one transaction. String fields equal to "N/A" and
	 * int fields equal to -1 are left unchanged.
	 */
	private static SQLResult updCmLevel1(Cm_Level1_Cable cm_level1_cable, SQLResult SQLR)
	{
	    PreparedStatement stmt = null;
	    StringBuffer query = new StringBuffer();
	    Vector params = new Vector();
		Connection		conn	= null;
		boolean			single_conn	= true;
		conn = SingleConnection.getConnection();
		if (conn == null){
			conn = ConnectionPool.getConnection();	
			single_conn = false;
		}
						
		try {
			conn.setAutoCommit(false);
						
			// only fields other than "N/A" / -1 are updated
			boolean alias_flag = false;
			query.append("update cm_t_level1_head set ");
			// A changed ems_alias is the only thing that triggers the alias list update further
			// down.
			if (!cm_level1_cable.ems_alias.equals("N/A")) {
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
					
			// Drops the trailing comma left by the last column appended.
			query.deleteCharAt(query.length()-1);
			query.append(" where level1_id = "+cm_level1_cable.level1_id);
			DbCommon.debugMsg(query);
				
			stmt = conn.prepareStatement(query.toString());
			// Values were added to params in the same order as their question marks, so index i
			// maps to placeholder i + 1. Inlined numeric columns take no slot.
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, (String) params.get(i));
			}
			stmt.executeUpdate();
			stmt.close();
			
			SQLR = updCmLevel1Tail(cm_level1_cable, SQLR, conn);
			if (SQLR.result == 10001) {
           		DbCommon.rollback(conn);
                conn.setAutoCommit(true);
           		return SQLR;
           	}
			if (alias_flag){
				SQLR = updCommonTAliasList(cm_level1_cable, SQLR, conn);
				if (SQLR.result == 10001) {
	           		DbCommon.rollback(conn);
	                conn.setAutoCommit(true);
	                return SQLR;
	           	}
			}
			DbCommon.commit(conn);
            conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);

			// A successful commit always reports 10000, whatever the sub-steps left in SQLR.
			SQLR.result = 10000;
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
	 * Updates the tail row on the caller's connection and transaction, using the same "N/A" rule
	 * as the head. It still reports 10000 when no tail field was given.
	 */
	private static SQLResult updCmLevel1Tail(Cm_Level1_Cable cm_level1_cable,
											SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        Vector params = new Vector();
		    
		try {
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
				// Removes the trailing comma from the last column appended.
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
				
			SQLR.result = 10000;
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

        // Reads one level1 by id from the view. A result of 10002 means no row matched, which is
        // logged as a success, not as an error.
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
			query.append("select * from cm_v_level1_cable");
			query.append(" where level1_id="+level1_id);
			query.append(" order by level1_id, ems_alias");
			DbCommon.debugMsg(query);			

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			// Only a pooled connection is closed; the shared single connection stays open.
			if (!single_conn)
				DbCommon.close(conn);
							
			if (SQLR.result == 10002){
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
    
    public static SQLResult getAllCmLevel1()
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel1()");
            DbCommon.printMsg("*********************************");
        }

        // Reads every level1 from the view, sorted by ems_alias.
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
			query.append("select * from cm_v_level1_cable order by ems_alias");
			DbCommon.debugMsg(query);			

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
							
			if (SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level1 found");
			}else{
				DbCommon.debugMsg("[success] get cm_level1 info");
			}
			
			// debug output of address, vendor and location of each level1
			Vector[] col_values = new Vector[3];
			// FRV_hash holds, for each column, a Vector of values keyed by the upper case column
			// name. Index i of each Vector belongs to row i.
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

        // Reads only level1_id and ip_addr for every level1 in the view, in no set order.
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
			query.append("select level1_id, ip_addr from cm_v_level1_cable");
			DbCommon.debugMsg(query);			

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);
							
			if (SQLR.result == 10002){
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
    
}
