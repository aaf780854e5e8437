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
			if(SQLR.result == 10002){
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
				SQLR.result = 10002;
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
				query.append("select * from cm_v_level2AndCoord_epon where "+query2.toString());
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

			if (SQLR.result == 10002) {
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
				if ( SQLR.result == 10000) { 
					DbCommon.debugMsg("[success] register new level3");
				} else {
					DbCommon.debugMsg("[error] register new level3");
				}
			}else{
				SQLR = updCmLevel3(login_id, cm_level3_epon, SQLR);
				if ( SQLR.result == 10000) { 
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
			stmt = conn.createStatement();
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
			if ( SQLR.result == 10001) {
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
			SQLR.result = 10000;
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

			SQLR.result = 10000;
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
			stmt = conn.createStatement();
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
			SQLR.result = 10000;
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
}
