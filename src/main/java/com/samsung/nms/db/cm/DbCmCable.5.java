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
 * CMTS/CMSTC관련 DB 처리를 담당하는 Class
 */
public class DbCmCable extends DbCmCommon {
    
    /**
     *  CM_T_LEVEL3_TAIL_CABLE Table을 Update하기 위한 Method
     */
    private static SQLResult updCmLevel3Tail(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn){
        // Updates cm_t_level3_tail_cable on the caller's connection, setting only fields that are
        // not at their sentinel. The row is matched by level1_id, level2_id and level3_id.
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
            stmt = conn.createStatement();
            String sql = "update cm_t_level3_tail_cable set ";
            query.append(sql);
            
            // A value of -1 on a numeric field, or the text "N/A" on a string field, means leave
            // that column as it is. A real -1 or the literal "N/A" therefore cannot be written
            // through this method. String fields must be non-null, because equals is called on
            // them.
            if (cm_level3_cable.id != -1){
                // The id column is one of the values being set; the row is located by the level
                // ids, not by id.
                query.append("id ="+cm_level3_cable.id+",");
            }
            
            if (cm_level3_cable.area_id != -1){
                query.append("area_id ="+cm_level3_cable.area_id+",");
            }
            
            if (!cm_level3_cable.vendor.equals("N/A")){
                // Each single quote is doubled so the value stays inside its SQL string literal,
                // e.g. X'Y is written as 'X''Y'.
                query.append("vendor ='"+cm_level3_cable.vendor.replace("'", "''")+"',");   
            }
            
            if (!cm_level3_cable.model.equals("N/A")){
                query.append("model ='"+cm_level3_cable.model.replace("'", "''")+"',");   
            }
            
            if (cm_level3_cable.ds_link_id != -1){
                query.append("ds_link_id ="+cm_level3_cable.ds_link_id+",");
            }
            
            if (cm_level3_cable.us_link_id != -1){
                query.append("us_link_id ="+cm_level3_cable.us_link_id+",");
            }
            
            if (!cm_level3_cable.mac_addr.equals("N/A")){
                query.append("mac_addr ='"+cm_level3_cable.mac_addr.replace("'", "''")+"',");   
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
                query.append("itrnt_addr ='"+cm_level3_cable.itrnt_addr.replace("'", "''")+"',");   
            }
            if (cm_level3_cable.rx_power != -1){
                query.append("rx_power ="+cm_level3_cable.rx_power+",");   
            }
            if (cm_level3_cable.tx_power != -1){
                query.append("tx_power ="+cm_level3_cable.tx_power+",");   
            }
            if (!cm_level3_cable.sw_filename.equals("N/A")){
                query.append("sw_filename ='"+cm_level3_cable.sw_filename.replace("'", "''")+"',");   
            }                    
            if (!cm_level3_cable.sw_version.equals("N/A")){
                query.append("sw_version ='"+cm_level3_cable.sw_version.replace("'", "''")+"',");   
            }
            
            // Every assignment above ends with a comma, so a buffer longer than the prefix means
            // at least one column was chosen. The last comma is dropped before the where clause.
            // Example: with only vendor X'Y and snr 30 set and level ids 1, 2, 3, the statement is
            // "update cm_t_level3_tail_cable set vendor ='X''Y',snr =30 where level1_id = 1 and
            // level2_id =2 and level3_id =3".
            if (query.length() > sql.length()){
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_level3_cable.level1_id);
                query.append(" and level2_id ="+cm_level3_cable.level2_id);
                query.append(" and level3_id ="+cm_level3_cable.level3_id);
                DbCommon.debugMsg(query);
                stmt.executeUpdate(query.toString());
            } 
            
            // The finally block closes the statement again; JDBC defines closing an already closed
            // Statement as having no effect.
            stmt.close();
            SQLR.result = 10000;
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            
            // The connection belongs to the caller and stays open; a rollback is issued on it and
            // the error is returned in SQLR rather than thrown.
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
        // Same scheme as updCmLevel3Tail, applied to cm_t_stb: sentinel fields are skipped and the
        // row is matched by the three level ids.
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
            stmt = conn.createStatement();
            String sql = "update cm_t_stb set ";
            query.append(sql);
            
            // The object's stb fields map to unprefixed columns of cm_t_stb. stb_id goes to id,
            // stb_ip_addr to ip_addr, stb_mac_addr to mac_addr, stb_frequency to frequency,
            // stb_sw_version to sw_version, and so on.
            if (!cm_level3_cable.stb_id.equals("N/A")){
                query.append("id ='"+cm_level3_cable.stb_id.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.pod_id.equals("N/A")){
                query.append("pod_id ='"+cm_level3_cable.pod_id.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.smart_card_id.equals("N/A")){
                query.append("smart_card_id ='"+cm_level3_cable.smart_card_id.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.stb_ip_addr.equals("N/A")){
                query.append("ip_addr ='"+cm_level3_cable.stb_ip_addr.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.pod_ip_addr.equals("N/A")){
                query.append("pod_ip_addr ='"+cm_level3_cable.pod_ip_addr.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.serial_num.equals("N/A")){
                query.append("serial_num ='"+cm_level3_cable.serial_num.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.stb_mac_addr.equals("N/A")){
                query.append("mac_addr ='"+cm_level3_cable.stb_mac_addr.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.pod_mac_addr.equals("N/A")){
                query.append("pod_mac_addr ='"+cm_level3_cable.pod_mac_addr.replace("'", "''")+"',");   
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
                query.append("ber ='"+cm_level3_cable.stb_ber.replace("'", "''")+"',");   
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
                query.append("audio_format ='"+cm_level3_cable.audio_format.replace("'", "''")+"',");   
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
                query.append("podcp_certificate ='"+cm_level3_cable.podcp_certificate.replace("'", "''")+"',");   
            }
            if (cm_level3_cable.mode != -1){
                query.append("mode ="+cm_level3_cable.mode+",");   
            }
            if (!cm_level3_cable.stb_sw_version.equals("N/A")){
                query.append("sw_version ='"+cm_level3_cable.stb_sw_version.replace("'", "''")+"',");   
            }      
            if (!cm_level3_cable.mw_version.equals("N/A")){
                query.append("mw_version ='"+cm_level3_cable.mw_version.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.card_bios_ver.equals("N/A")){
                query.append("card_bios_ver ='"+cm_level3_cable.card_bios_ver.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.card_cas_ver.equals("N/A")){
                query.append("card_cas_ver ='"+cm_level3_cable.card_cas_ver.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.nv_stored_file.equals("N/A")){
                query.append("nv_stored_file ='"+cm_level3_cable.nv_stored_file.replace("'", "''")+"',");   
            }
            if (!cm_level3_cable.code_loader_ver.equals("N/A")){
                query.append("code_loader_ver ='"+cm_level3_cable.code_loader_ver.replace("'", "''")+"',");   
            }
            if (cm_level3_cable.hw_type_code != -1){
                query.append("hw_type_code ="+cm_level3_cable.hw_type_code+",");   
            }
            if (cm_level3_cable.cpu_revision != -1){
                query.append("cpu_revision ="+cm_level3_cable.cpu_revision+",");   
            }
            if (!cm_level3_cable.emergency_img.equals("N/A")){
                query.append("emergency_img ='"+cm_level3_cable.emergency_img.replace("'", "''")+"',");   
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
            
            // When every field holds its sentinel, no statement is run, yet the result is still
            // set to 10000 as on the success path.
            if (query.length() > sql.length()){
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_level3_cable.level1_id);
                query.append(" and level2_id ="+cm_level3_cable.level2_id);
                query.append(" and level3_id ="+cm_level3_cable.level3_id);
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
        
        // The single shared connection is preferred and is never closed here. Only a connection
        // taken from the pool (single_conn false) is handed back through DbCommon.close.
        conn = SingleConnection.getConnection(); 
        if (conn == null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }    
        
        try {
            stmt = conn.createStatement();
            
            // Unlike the array version, all three ids are always in the where clause, so -1
            // matches only rows whose id is -1, and no ordering is applied.
            query.append("select * from cm_v_level3_cable where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);
            
            DbCommon.debugMsg(query);            

            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);   
            
            rset.close();
            stmt.close();
            // A pooled connection is returned as soon as the rows have been copied into SQLR,
            // before the result code is examined.
            if ( !single_conn ){
                DbCommon.close(conn);
            }
            
            // 10002 is the no-data result from setHashtable. It is only logged here and is
            // returned like any other result, so callers must check it themselves.
            if (SQLR.result == 10002){
                DbCommon.debugMsg("[no data] no cm_level3 found");
            }
            else
                DbCommon.debugMsg("[success] get cm_level3 info");                    
            
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");        
            // Database errors are reported through the returned SQLResult and are never rethrown
            // to the caller.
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
        // level_id must hold at least three entries, since indexes 0 to 2 are read here and again
        // in the query.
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
            
            query.append("select * from cm_v_level3_cable where level1_id=");
            query.append(level_id[0]);
            // A -1 in level_id[1] or level_id[2] drops that filter, while level_id[0] is always
            // applied. Example: {5, -1, -1} gives "select * from cm_v_level3_cable where
            // level1_id=5 order by ems_alias".
            if (level_id[1] != -1)
                query.append(" and level2_id="+level_id[1]);            
            if (level_id[2] != -1)            
                query.append(" and level3_id="+level_id[2]);            
            // Rows come back sorted by ems_alias, as they do in the no-argument version.
            query.append(" order by ems_alias");
            
            DbCommon.debugMsg(query);                        

            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);   
            
            rset.close();
            stmt.close();
            if ( !single_conn )
                DbCommon.close(conn);   
            
            if (SQLR.result == 10002){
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
       
            query.append("select * from cm_v_level3_cable order by ems_alias");
              
            DbCommon.debugMsg(query);                        

            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);   
            
            rset.close();
            stmt.close();
            if ( !single_conn )
                DbCommon.close(conn);   
            
            // An empty view is logged as success here, not as no data. The returned code is still
            // whatever setHashtable set.
            if (SQLR.result == 10002){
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
}
