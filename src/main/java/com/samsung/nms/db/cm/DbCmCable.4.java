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

public class DbCmCable extends DbCmCommon {

	private static SQLResult insCmLevel3( 
			String login_id,
			Cm_Level3_Cable cm_level3_cable,
			SQLResult SQLR ) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = (Connection) null;
		
		 // The single connection is tried first and the pool is the fallback. Only a pooled
		 // connection is closed by this method.
		 boolean single_conn = true;		//단일 컨넥션(true) or 풀컨넥션(false) 사용 여부
		 conn = SingleConnection.getConnection();
		 
		 if(conn ==null){
			 conn = ConnectionPool.getConnection();
			 single_conn = false;
		 }
			
		try {

			// Disable auto commit for the transaction
			conn.setAutoCommit(false);

			// The new level3_id comes from getNextLevelId before any row is written, and the head,
			// SNMP, tail, STB and alias rows all reuse it. SQLR is replaced by the result of that
			// call.
			SQLR = getNextLevelId(cm_level3_cable.level1_id, cm_level3_cable.level2_id, SQLR);
			cm_level3_cable.level3_id = SQLR.FRV_int;

			//level3_head insert
			query.append("insert into cm_t_level3_head values(");
			query.append(cm_level3_cable.level1_id +"," +cm_level3_cable.level2_id +",");
			query.append(cm_level3_cable.level3_id +",?,");
			// sys_alias is bound twice, to parameters 2 and 3. When it is "N/A", the stored alias
			// becomes the dotted id instead, e.g. level ids 1, 2 and 5 give "1.2.5".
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

			Snmp snmp = new Snmp(cm_level3_cable.level1_id, cm_level3_cable.level2_id, cm_level3_cable.level3_id,
					cm_level3_cable.snmp_admin_state, cm_level3_cable.snmp_conn_state, cm_level3_cable.mib_name,
					cm_level3_cable.retry_cnt, cm_level3_cable.timeout, cm_level3_cable.snmp_port, 
					cm_level3_cable.snmp_version, cm_level3_cable.get_community,cm_level3_cable.set_community,
					cm_level3_cable.snmp_reserve_str);
			
			SQLR = insCmTSnmp(snmp, SQLR, conn);		
			// The helpers report failure as 10001. The whole transaction is rolled back so a head
			// row is never committed without its SNMP, tail and alias rows.
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}

			SQLR = insCmLevel3Tail(cm_level3_cable, SQLR, conn);
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
						
			// An STB row is written only when getStbType() is 1. For any other value the cm_t_stb
			// insert is skipped.
			if(cm_level3_cable.getStbType() == 1){
				SQLR = insCmTStb(cm_level3_cable, SQLR, conn);
				if (SQLR.result == 10001) {
					DbCommon.rollback(conn);
					conn.setAutoCommit(true);
					return SQLR;
				}
			}
			
			SQLR = insCommonTAliasList(cm_level3_cable, SQLR, conn);
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
			
			if (SQLR.result == 10001) {				
				DbCommon.rollback(conn);
			} else {
				DbCommon.commit(conn);				
			}
			 
			conn.setAutoCommit(true);
			
		  	if(!single_conn){
		  		DbCommon.close(conn);
		  	}

		} catch (SQLException e) {
			
			// On an SQL error, everything already inserted in this transaction is rolled back and
			// auto-commit is turned back on.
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
						
			// Auto-commit is restored on every exit path, because the single connection is not
			// closed here.
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
		return SQLR;
	} // End of insCmLevel3()
	

	/**
	 * Writes the cable tail row on the caller's connection and transaction. It returns 10000 on
	 * success. On an SQL error it rolls back itself and returns the result from sqlError, which
	 * the caller checks against 10001.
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
			stmt.setString(1, String.valueOf(cm_level3_cable.vendor));
			stmt.setString(2, String.valueOf(cm_level3_cable.model));
			stmt.setString(3, String.valueOf(cm_level3_cable.mac_addr));
			stmt.setString(4, String.valueOf(cm_level3_cable.itrnt_addr));
			stmt.setString(5, String.valueOf(cm_level3_cable.sw_filename));
			stmt.setString(6, String.valueOf(cm_level3_cable.sw_version));
			stmt.executeUpdate();
			stmt.close();			
			
			SQLR.result = 10000;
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
	}
	
	/**
	 *1. insert시 STB조건에서 호출 됨
	 */
	private static SQLResult insCmTStb(
			Cm_Level3_Cable cm_level3_cable,
			SQLResult SQLR,
			Connection conn) {
		
		// Writes the STB row on the caller's connection. There are 18 text parameters, bound in
		// placeholder order from stb_id to emergency_img. Numeric fields are placed directly in
		// the SQL.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
						
		try {
			
			//cm_t_stb insert
			query.append("insert into cm_t_stb values(");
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
			
			SQLR.result = 10000;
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
	 * Partial update. A text field equal to "N/A" or a number equal to -1 means leave that column
	 * unchanged. The text fields are compared with equals, so none of them may be null.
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
			// params is filled in the same pass that appends each "?", so its order matches the
			// placeholder positions.
			List<String> params = new ArrayList<String>();

			// update cm_t_level3_head
			String sql = "update cm_t_level3_head set ";
			query.append(sql);
			if (!cm_level3_cable.ems_alias.equals("N/A")) {
				// Only an ems_alias change marks the alias list for update. A change to sys_alias
				// alone does not.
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

			// If no column was set, the head update is skipped entirely and the SNMP, tail and STB
			// updates still run. Otherwise the trailing comma is dropped. For example, "set type
			// =?," becomes "set type =?" before the where clause.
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
						
			Snmp snmp = new Snmp(cm_level3_cable.level1_id, cm_level3_cable.level2_id, cm_level3_cable.level3_id,
								 cm_level3_cable.snmp_admin_state, cm_level3_cable.snmp_conn_state, cm_level3_cable.mib_name,
								 cm_level3_cable.retry_cnt, cm_level3_cable.timeout, cm_level3_cable.snmp_port, 
								 cm_level3_cable.snmp_version, cm_level3_cable.get_community, cm_level3_cable.set_community,
								 cm_level3_cable.snmp_reserve_str);
			
			SQLR = updCmTSnmp(snmp, SQLR, conn);		
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
			
			SQLR = updCmLevel3Tail(cm_level3_cable, SQLR, conn);
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}	

			// Unlike the insert path, the STB update is attempted regardless of getStbType().
			SQLR = updCmTSTB(cm_level3_cable, SQLR, conn);
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
				conn.setAutoCommit(true);
				return SQLR;
			}
			// The alias list is updated only when ems_alias was given.
			if (alias_flag == 1){
				
				SQLR = updCommonTAliasList(cm_level3_cable, SQLR, conn);
				if (SQLR.result == 10001) {
					DbCommon.rollback(conn);
					conn.setAutoCommit(true);
					return SQLR;
				}		

			}			
			// Commit happens only after every helper returned something other than 10001.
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

}
