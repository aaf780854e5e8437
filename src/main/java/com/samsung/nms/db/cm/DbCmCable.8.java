package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Counts cable modems in cm_v_level3_cable that match the given filters and fall inside the
 * level1/level2/level3 scope allowed for the login.
 */
public class DbCmCable extends DbCmCommon
{
    /**
     * A string of "N/A" or an int of -1 means "no filter". The strings must not be null, because
     * equals() would throw NullPointerException, and level_id must hold at least three entries.
     * ip_addr_1 and mac_addr match as prefixes; vendor, model, sw_filename and sw_version match
     * anywhere in the column.
     */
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
            // The base text is kept in sql so its length can show later whether any filter was
            // appended.
            sql = "select count(*) count from cm_v_level3_cable where ";
            // Every filter appends "cond and ", so before the level clause the query always ends
            // in either " and " or "where ".
            query.append(sql);

            // single quotes in filter values are doubled so they stay inside the SQL literal
            if (!ip_addr_1.equals("N/A"))
                query.append("ip_addr_1 like '" + ip_addr_1.replace("'", "''") + "%' and ");

            if (avail_state != -1)
                query.append("avail_state=" + avail_state + " and ");

            if (oper_state != -1)
                query.append("oper_state=" + oper_state + " and ");

            if (!vendor.equals("N/A"))
                query.append("vendor like '%" + vendor.replace("'", "''") + "%' and ");

            if (!model.equals("N/A"))
                query.append("model like '%" + model.replace("'", "''") + "%' and ");

            if (!mac_addr.equals("N/A"))
                query.append("mac_addr like '" + mac_addr.replace("'", "''") + "%' and ");

            if (!sw_filename.equals("N/A"))
                query.append("sw_filename like '%" + sw_filename.replace("'", "''") + "%' and ");

            if (!sw_version.equals("N/A"))
                query.append("sw_version like '%" + sw_version.replace("'", "''") + "%' and ");

            if (mode != -1)
                query.append("mode=" + mode + " and ");

            if (ch_view_flag != -1)
                query.append("ch_view_flag=" + ch_view_flag + " and ");

            // With no level3 given, the scope comes from the managing nodes of the login. With all
            // three levels given, the else branch matches that one node exactly.
            if (level_id[2] == -1) // level3_id is null
            {
                // SQLR is replaced here; the count query below writes its result into this same
                // object.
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

                    // A first LEVEL1_ID of -1 adds no level restriction, so only the dangling tail
                    // is trimmed. This needs at least one row, since elementAt(0) on an empty
                    // Vector throws ArrayIndexOutOfBoundsException.
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        // With filters, "...where avail_state=1 and " becomes "...where
                        // avail_state=1". With none, "...cable where " becomes "...cable ".
                        if (query.length() > sql.length())
                            query.delete(query.length() - 5, query.length()); // delete = " and " (5 characters)
                        else
                            query.delete(query.length() - 6, query.length()); // delete = "where " (6 characters)
                    }
                    else
                    {
                        // Each managing-node row becomes one OR term. For example, rows (1,2,-1)
                        // and (1,3,4) give " ( level1_id=1 and  level2_id=2) or ( level1_id=1 and
                        // level2_id=3 and  level3_id=4 ) or" before the last " or" is cut.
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
                    }
                }
                else if (level_id[1] == -1) // level2_id is null
                {
                    int level2_id;
                    int level3_id;

                    // A first LEVEL1_ID of -1 here restricts the count to the requested level1
                    // only.
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                        query.append("level1_id=" + level_id[0]);
                    else
                    {
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
                            level3_id = ((Integer) col_values[2].elementAt(i)).intValue();

                            if (level2_id == -1) // level2_id is null (all)
                                query.append(" level1_id=" + level_id[0]);
                            else
                            {
                                if (level3_id == -1) // level3_id is null (all)
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id + ") or");
                                else
                                {
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id);
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }

                                query.delete(query.length() - 3, query.length()); // delete = " or" (3 characters)
                            }
                        }
                    }
                }
                else if (level_id[2] == -1) // level3_id is null
                {
                    int level3_id;

                    // A first LEVEL1_ID of -1 here restricts the count to the requested level1 and
                    // level2 pair.
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    }
                    else
                    {
                        // Rows with level3 values 5 and -1 give "(level1_id=1 and level2_id=2 and
                        // level3_id=5) or (level1_id=1 and level2_id=2) or " before the last " or
                        // " is cut.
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

            // The count row is copied into SQLR, whose result code tells no-data apart from
            // success below.
            SQLR = DbCommon.setHashtable(rset, SQLR);

            // close
            rset.close();
            stmt.close();

            // Only a pooled connection is closed here. The shared single connection stays open for
            // later calls.
            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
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
            // SQL errors are folded into SQLR and returned rather than thrown, so callers check
            // SQLR.result.
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            e.printStackTrace();

            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            // Statement cleanup runs on every exit path. Its exceptions are swallowed so they
            // cannot replace the result being returned or an exception already in flight.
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
     * Variant that takes include or exclude flags. A flag of 1 adds "like", 2 adds "not like", and
     * any other value skips that filter. -1 disables hw_type_code, mode and oper_state. A null
     * model array means no model filter. startIp must not be null, and level_id needs three
     * entries.
     */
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
            sql = "select count(*) count from cm_v_level3_cable where ";
            query.append(sql);
            // single quotes in filter values are doubled so they stay inside the SQL literal
            if (!startIp.equals("N/A"))
                query.append("ip_addr_1 like '" + startIp.replace("'", "''") + "%' and ");
            // String.valueOf turns a null value into the text "null", so a null with a flag set
            // matches that literal text rather than throwing.
            if (sw_ver_flag == 1)
                query.append("sw_version like '%" + String.valueOf(sw_version).replace("'", "''") + "%' and ");
            else if (sw_ver_flag == 2)
                query.append("sw_version not like '%" + String.valueOf(sw_version).replace("'", "''") + "%' and ");
            if (sw_file_flag == 1)
                query.append("sw_filename like '%" + String.valueOf(sw_filename).replace("'", "''") + "%' and ");
            else if (sw_file_flag == 2)
                query.append("sw_filename not like '%" + String.valueOf(sw_filename).replace("'", "''") + "%' and ");
            if (hw_type_code != -1)
                query.append("hw_type_code=" + hw_type_code + " and ");
            if (emergency_image_flag == 1)
                query.append("emergency_img like '%" + String.valueOf(emergency_image).replace("'", "''") + "%' and ");
            else if (emergency_image_flag == 2)
                query.append("emergency_img not like '%" + String.valueOf(emergency_image).replace("'", "''") + "%' and ");
            if (mode != -1)
                query.append("mode=" + mode + " and ");
            if (oper_state != -1)
                query.append("oper_state=" + oper_state + " and ");
            
            // A non-null model needs at least one entry, because deleteCharAt only removes the
            // trailing comma. For example, {"A","B"} gives "model in ('A','B') and ".
            if (model != null)
            {
                query.append("model in (");
                for (int i = 0; i < model.length; i++)
                    query.append("'" + String.valueOf(model[i]).replace("'", "''") + "',");
                query.deleteCharAt(query.length() - 1);
                query.append(") and ");
            }
            
            // As in the other overload, a missing level3 takes its scope from the managing nodes
            // of the login, and otherwise the exact node is matched.
            if (level_id[2] == -1) // level3_id is null
            {
                // SQLR is reused to hold the managing-node rows, and later the count.
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);
                Vector col_values[] = new Vector[3];
                col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
                col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
                col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");
                
                if (level_id[0] == -1) // level1_id is null
                {
                    // A first LEVEL1_ID of -1 means no level restriction, so the query is trimmed
                    // back to end after the last filter or after the table name. An empty row list
                    // throws from elementAt(0).
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        if (query.length() > sql.length())
                            query.delete(query.length() - 5, query.length()); // delete = " and " (5 characters)
                        else
                            query.delete(query.length() - 6, query.length()); // delete = "where " (6 characters)
                    }
                    else
                    {
                        // One OR term is built per managing-node row, and the final " or" is
                        // trimmed after the loop.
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
                    }
                }
                else if (level_id[1] == -1)
                {
                    // A first LEVEL1_ID of -1 restricts the count to the requested level1 only.
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                        query.append("level1_id=" + level_id[0]);
                    else
                    {
                        for (int i = 0; i < col_values[0].size(); i++)
                        {
                            int level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer) col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1) // level2_id is null (all)
                                query.append(" level1_id=" + level_id[0]);
                            else
                            {
                                if (level3_id == -1)
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id + ") or");
                                else
                                {
                                    query.append(" (level1_id=" + level_id[0] + " and level2_id=" + level2_id);
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }
                                
                                query.delete(query.length() - 3, query.length()); // delete = " or" (3 characters)
                            }
                        }
                    }
                }
                else if (level_id[2] == -1)
                {
                    // A first LEVEL1_ID of -1 restricts the count to the requested level1 and
                    // level2.
                    if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
                    {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    }
                    else
                    {
                        // Each row adds "(level1_id=a and level2_id=b[ and level3_id=c]) or ", and
                        // the last " or " is trimmed afterwards.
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
            // The count row is copied into SQLR, and its result code is checked below to log
            // no-data or success.
            SQLR = DbCommon.setHashtable(rset, SQLR);
            
            // close
            rset.close();
            stmt.close();
            // The shared single connection is never closed here. Only a pooled connection is
            // handed back.
            if (!single_conn)
                DbCommon.close(conn);
            
            if (SQLR.result == 10002)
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
            // The SQLException is recorded in SQLR and returned instead of being rethrown.
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            
            return SQLR;
        }
        finally
        {
            // Cleanup runs on every exit path, and any failure during it is ignored so it cannot
            // mask the returned result.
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
}
