package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static query helpers over the level-3 cable tables. Each method reports its outcome in the
 * returned SQLResult instead of throwing; 10000 marks success and 10002 an empty result.
 */
public class DbCmCable extends DbCmCommon{

	/**
	 * Returns one row per type with its row count, ordered by type.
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
        // A connection from SingleConnection is shared and left open. Only a pooled connection,
        // flagged by single_conn being false, is handed back through DbCommon.close.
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

            // 10002 signals that no rows matched; SQLR is still returned the normal way.
            if (SQLR.result == 10002)
                DbCommon.debugMsg("[no data] no cm_t_level3_head data");
            else
                DbCommon.debugMsg("[success] get cm_t_level3_head type and count");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_t_level3_head type and count");
            // On failure the error is recorded in SQLR and returned, so callers must check
            // SQLR.result rather than catch an exception.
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
     * The caller owns conn, which is neither opened nor closed here. A failed delete rolls back on
     * that connection, which also undoes any uncommitted work the caller did on it. Zero matching
     * rows still counts as success.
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
			 // The result is set explicitly because SQLR belongs to the caller and may still hold
			 // an earlier code.
			 SQLR.result = 10000;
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
     * Every int filter uses -1 for no filter, and ip_addr uses "N/A". ip_addr must be non-null,
     * and level_id must be non-null with at least three entries (level1, level2, level3), since
     * both are read here without checks.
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
			   // The same column list wraps an inner select so that sampling happens first and the
			   // outer sort applies only to the sampled rows.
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
				  // Both branches close the sub-select opened at "from (" and name it a, because
				  // the derived table needs an alias. With sampling, up to sample_cnt rows are
				  // picked at random on each call, so repeated calls can return different rows.
				  query.append(" order by rand() "+"limit "+sample_cnt+") a ");
			   }else{
				  query.append(") a ");
			   }

			   String order = "";
			   // Only 101 sorts ascending; any other value sorts descending, and that one
			   // direction applies to every sort key.
			   if(sort_direction==101) order = " asc";
			   else order = " desc";

		       if(sort_key != null){
				  StringBuffer orderBy = new StringBuffer();
				  for(int i=0;i<sort_key.length;i++){
					 // Keys that are not plain or dotted identifiers are dropped without notice.
					 // If none remain, no order by is added and the row order is unspecified.
					 if(isColumnName(sort_key[i])){
						orderBy.append(sort_key[i]+order+",");
					 }
				  }
				  if(orderBy.length() > 0){
					 // Removes the comma after the last key.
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

			   if(SQLR.result == 10002)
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
	 * Accepts a letter or underscore followed by letters, digits, underscores or dots, such as
	 * "snr" or "a.snr". Rejects "snr desc" and null.
	 */
	private static boolean isColumnName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_.]*");
	}

	/**
	 * Manual run against a live database, with debug and trace output turned off first.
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

		SQLR = getLevelIds("203.0.113.65");
		int[] level_ids = SQLR.FRV_intArray;
		System.out.println("level_ids[0] = " + level_ids[0]);
		System.out.println("level_ids[1] = " + level_ids[1]);
		System.out.println("level_ids[2] = " + level_ids[2]);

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

		// Only the last getCmLevel2id call decides which line is printed.
		if(SQLR.result == 10000) System.out.println("[MAIN] : success");
		else System.out.println("[MAIN] : fail");
	}

}
