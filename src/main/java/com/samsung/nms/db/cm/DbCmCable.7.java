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
import java.util.Vector;

public class DbCmCable extends DbCmCommon
{
    
    
    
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
        
        // The single connection is used when present. Only a connection taken from the pool is
        // closed by this method.
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            // Passing -1 for both levels asks for every node managed by login_id.
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);
            // The three columns are read as parallel vectors, and index i in each describes the
            // same managed node.
            Vector<Integer>[] col_values = new Vector[3];
            col_values[0] = (Vector<Integer>)SQLR.FRV_hash.get("LEVEL1_ID");    // level1_id 얻어냄      
            col_values[1] = (Vector<Integer>)SQLR.FRV_hash.get("LEVEL2_ID");        // level2_id 얻어냄
            col_values[2] = (Vector<Integer>)SQLR.FRV_hash.get("LEVEL3_ID");        // level3_id 얻어냄

            String sql = "select count(*) count from cm_v_level3_cable";
            query.append(sql);

            // A first LEVEL1_ID of -1 is taken to cover every node, so no level condition is added
            // and all rows are counted.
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
                // Every entry ends in " or", so the last 3 characters are removed before the group
                // is closed.
                query.delete(query.length()-3, query.length());
                query.append(")");
            }                       
            
            if(ip_addr != null) {
                // The query still equals the base text only when no level condition was added, so
                // this picks between " where " and " and ".
                if(query.length() == sql.length())
                    query.append(" where ");
                else
                    query.append(" and ");

                query.append("ip_addr_1 in (");

                for(int i=0; i<ip_addr.length; i++) {
                    query.append("?,");
                }
                
                // Removes the trailing comma after the last "?". For example, 2 addresses give
                // "ip_addr_1 in (?,?)".
                query.deleteCharAt(query.length()-1);
                query.append(")");
            }
            
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());  //stmt를 생성한다.
            if(ip_addr != null) {
                // Placeholders are 1-based and bound in the same order as ip_addr.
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

            // setHashtable reports 10002 when the query returned no rows.
            if(SQLR.result == 10002)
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
            // finally also runs after each return, so a pool connection is closed here as well. A
            // single connection is never closed by this method.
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

            // "N/A" means this filter is not set. The value is bound through params in the same
            // order as its "?" is appended.
            if (!ip_addr_1.equals("N/A")) {
                query.append("ip_addr_1 like ? and ");
                // The IP address and MAC address filters are prefix matches; vendor, model,
                // sw_filename and sw_version match anywhere in the column.
                params.add(ip_addr_1 + "%");
            }

            // Numeric filters are written inline, and -1 means not set. Every filter ends in " and
            // " so the level condition can follow directly.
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
            
            // level_id needs at least 3 entries, and -1 at a position means that level is not
            // specified.
            if (level_id[2] == -1) { // level3_id가 지정되지 않은 경우 관리 노드 범위로 조건을 만든다.
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

                Vector<Integer>[] col_values = new Vector[3];
                col_values[0] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL1_ID"); // level1_id
                // 얻어냄
                col_values[1] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL2_ID"); // level2_id
                // 얻어냄
                col_values[2] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL3_ID"); // level3_id
                // 얻어냄

                if (level_id[0] == -1) {

                    if (col_values[0].elementAt(0) == -1) {
                        // With no level filter the query still ends in a trailing " and " (5
                        // characters) or, if no other filter was added, in "where " (6
                        // characters), so that tail is cut to leave valid SQL.
                        if (query.length() > sql.length())
                            query.delete(query.length() - 5, query.length());
                        else
                            query.delete(query.length() - 6, query.length());
                    } else {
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
                    // Only level1 is given. Managed nodes are narrowed under that level1_id, or
                    // the whole level1 is used when the first LEVEL1_ID is -1.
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
                        // Each entry here ends in ") or " (4 characters, one more than the other
                        // branches), so four are removed, leaving the last ")".
                        query.delete(query.length() - 4, query.length());
                        query.append(")");
                    }
                }
            } else { // level3_id까지 지정된 경우
                query.append("level1_id=" + level_id[0] + " and ");
                query.append("level2_id=" + level_id[1] + " and ");
                query.append("level3_id=" + level_id[2]);
            }

            String order = "";
            // 101 selects ascending order, and any other value selects descending.
            if (sort_direction == 101)
                order = " asc";
            else
                order = " desc";

            if (sort_key != null) {
                //sort_key는 조회 대상 컬럼 중 하나여야 한다.
                query.append(" order by ");
                for (int i = 0; i < sort_key.length; i++) {
                    // Only names found in the select list are accepted, and the column is written
                    // as it appears there. For example, "Vendor" becomes "vendor". An unknown key
                    // fails the whole call with 10001 before anything is run.
                    String column = findSelectColumn(sql, sort_key[i]);
                    if (column == null) {
                        SQLR.result = 10001;
                        SQLR.reason = "sort_key is not a valid column";
                        return SQLR;
                    }
                    // The same direction applies to every sort key.
                    query.append(column + order + ",");
                }
                // Removes the comma after the last sort column.
                query.deleteCharAt(query.length() - 1);
            }

            // paragraph_no starts at 1. The check comes after the sort keys, so a bad sort key is
            // reported first.
            if (paragraph_no < 1) {
                SQLR.result = 10001;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }
            // For example, paragraph_no 3 with 20 rows per paragraph gives "limit 40,20", which
            // skips 40 rows and returns the next 20.
            query.append(" limit " + ((paragraph_no - 1) * row_cnt_per_paragraph) + "," + row_cnt_per_paragraph);

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString()); // stmt를 생성한다.
            for (int i = 0; i < params.size(); i++)
                stmt.setString(i + 1, params.elementAt(i));
            rset = stmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();

            // connection pool에서 꺼내서 쓴것은 연결을 종료해 주어야 한다.

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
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
     * Returns the select-list entry that matches key, ignoring case and surrounding spaces, or
     * null when none matches or key is null. The list is taken between "select " and the first "
     * from ".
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


}
