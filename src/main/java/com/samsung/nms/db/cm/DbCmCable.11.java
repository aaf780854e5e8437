package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Database writes for cable-type level3 nodes and their alias entries.
 */
public class DbCmCable extends DbCmCommon {

	/**
	 * Registers a level3 node by inserting the head, SNMP and tail rows in one transaction. If the
	 * head insert fails with SQL error code 1, the existing row is updated instead. Returns SQLR,
	 * whose result is 10001 on failure.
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
		
		// The shared single connection is preferred. Only a connection taken from the pool is
		// closed by this method (single_conn false).
		conn = SingleConnection.getConnection();
		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			// With autocommit off, the head, SNMP and tail inserts are committed or rolled back
			// together.
			conn.setAutoCommit(false);

			// register the node first; a duplicate key is handled as an update in the catch block
			SQLR = getNextLevelId(cm_level3_cable.level1_id, cm_level3_cable.level2_id, SQLR);
			// The new node id comes from getNextLevelId and must be set before the insert query
			// embeds it.
			cm_level3_cable.level3_id = SQLR.FRV_int;			
			query.append("insert into cm_t_level3_head values(");
			query.append(cm_level3_cable.level1_id + "," + cm_level3_cable.level2_id+",");
			query.append(cm_level3_cable.level3_id+",?,");
			// The sys_alias column falls back to "level1.level2.level3" when sys_alias is "N/A".
			// For example, level1_id 1, level2_id 2 and level3_id 7 give "1.2.7". sys_alias is
			// therefore bound twice, at indexes 2 and 3.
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
			// The bind indexes must follow the order of the ? placeholders built above. Adding a
			// placeholder shifts every index after it.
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
			SQLR = insCmTSnmp(snmp, SQLR, conn);
			// 10001 marks a failed step. Rolling back here undoes the head insert as well.
			if(SQLR.result == 10001){
				DbCommon.rollback(conn);				
				conn.setAutoCommit(true);
				return SQLR; 
			}

			SQLR = insCmLevel3Tail(cm_level3_cable, SQLR, conn);
			if(SQLR.result == 10001){
				DbCommon.rollback(conn);				
				conn.setAutoCommit(true);
				return SQLR; 
			}
			if(SQLR.result == 10001) {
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
			// Only error code 1 takes the update path. Any other SQL error is recorded in SQLR and
			// rolled back. The update matches the row by mac_addr, not by the level3_id taken
			// above.
			if(e.getErrorCode()== 1){
				// This runs on the same connection. updCmLevel3ForSync commits on success and
				// rolls back on its own SQL errors.
				SQLR = updCmLevel3ForSync(cm_level3_cable, SQLR, conn);
				if(SQLR.result == 10001){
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
			// This runs after every return above, so on all paths the statement is closed, a
			// pooled connection is released and autocommit is restored.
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
		// Holds the string values in the same order as their ? placeholders. Numeric values are
		// written into the SQL text directly and get no entry here.
		List<String> params = new ArrayList<String>();

		try {
			String sql = "update cm_v_level3_cable set ";
			query.append(sql);
			// Every string field must be non-null, because equals is called on it. "N/A" marks a
			// field to keep unchanged.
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
				// mac_addr is added last because the where placeholder follows all the set
				// placeholders.
				query.append(" where mac_addr=?");
				params.add(cm_level3_cable.mac_addr);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// JDBC parameter indexes start at 1.
				for(int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}
            DbCommon.debugMsg("[success] update level3 node");
            // This commits even when no column was set and no update ran, so the caller's open
            // work is committed too.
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
	 * Inserts one alias row for a level1 node. It does not commit, so the caller owns the
	 * transaction. On SQL error it rolls back the connection and returns SQLR with the error.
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
			// int_alias receives level1_id as quoted text and level1_id receives it as a number.
			// For example, level1_id 5 gives values ('5',5,?).
			query.append("values ('"+cm_level1_cable.level1_id+"',");
			query.append(cm_level1_cable.level1_id+",?)");
			DbCommon.debugMsg(query); 
			stmt = conn.prepareStatement(query.toString());
			// The level1_alias column is filled from ems_alias.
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
		return SQLR;
	}
}
