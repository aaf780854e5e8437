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
 * Each lookup builds its SQL from the nodes that DbSm.getManagingNodes reports for the login, so
 * every result is limited to the domains that login may manage.
 */
public class DbCmCable extends DbCmCommon {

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

        // The shared single connection is preferred, and the pool is used only when none exists.
        // single_conn records which one is held, because only a pooled connection may be closed
        // here.
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
    
            stmt = conn.createStatement();

            // The level3 ids come from the managing-node lookup, and the values found there
            // replace the SQLR created above.
            SQLR = DbSm.getManagingNodes(login_id, level_id[0] , level_id[1]);

      Vector[] col_values = new Vector[1];
        // The first element is read without a size check, so the LEVEL3_ID vector must hold at
        // least one entry.
        col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            query.append("select * from cm_v_level3_cable ");

            // A level id of -1 means no filter at that level.
            if(level_id[0] != -1 )
            {
                query.append("where level1_id=" + level_id[0]);
            }

            if(level_id[1] != -1 )
            {
                query.append(" and level2_id=" + level_id[1]);
            }

            // A leading -1 means the login is not limited to certain level3 nodes, so no IN clause
            // is added. Otherwise the ids are joined and the trailing comma is dropped. For
            // example, ids 4 and 7 give " and level3_id in (4,7)".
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
            // The fixed ems_alias ordering keeps the rows in the same order on every call.
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset      = stmt.executeQuery(query.toString());
            SQLR      = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if (single_conn == false) {
                DbCommon.close(conn);
            }

            // 10002 is the no-data code, and here it only changes the log message. The caller gets
            // SQLR as it is either way.
            if (SQLR.result == 10002) {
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

            // The finally block also runs on the early and error returns, so the statement and any
            // pooled connection are closed on every path. A second close of the statement after
            // the normal path is harmless under JDBC.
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

            // The managing-node result decides the level3 restriction in the same way as in the
            // unpaged form.
            SQLR = DbSm.getManagingNodes(login_id, level_id[0] , level_id[1]);

      Vector[] col_values = new Vector[1];
      col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            query.append("select * from cm_v_level3_cable ");

            if(level_id[0] != -1 )
            {
                query.append("where level1_id=" + level_id[0]);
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

            String order = "";
            // 101 selects ascending order, and every other value sorts descending. One direction
            // applies to all sort keys.
            if (sort_direction == 101) {
                order = " asc";
            } else {
                order = " desc";
            }

            // Each key goes through quoteIdentifier, so a caller-supplied name is always quoted or
            // checked before it enters the SQL. The trailing comma after the last key is removed.
            if (sort_key != null) {
                query.append(" order by ");
                for (int i=0; i < sort_key.length; i++) {
                    query.append(quoteIdentifier(conn, sort_key[i]) + order + ",");
                }
                query.deleteCharAt(query.length()-1);
            }


            // This check runs after the query text is built but before anything executes, and it
            // returns 10001 with no rows. A zero or negative page would otherwise give a negative
            // offset.
            if (paragraph_no < 1) {
                SQLR.result = 10001;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }

            // The limit takes the form offset,count. For example, page 3 with 20 rows per page
            // gives " limit 40,20", which is rows 41 to 60.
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

            if (SQLR.result == 10002) {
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

            // The count is aliased as "count", and callers read it under that column name.
            query.append("select count(*) count from cm_v_level3_cable");

            if(level_id[0] != -1 )
            {
                query.append(" where level1_id=" + level_id[0]);
            }

            if(level_id[1] != -1 )
            {
                query.append(" and level2_id=" + level_id[1]);
            }



            // The level3 restriction is the same as in the listing methods, so the count agrees
            // with the rows they return.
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

            if (SQLR.result == 10002) {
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
            // Passing -1 for both levels asks for every node the login manages. Three columns are
            // read, because each row can grant a whole level1, one level2, or one level3.
            SQLR = DbSm.getManagingNodes(login_id, -1 , -1);
      Vector[] col_values = new Vector[3];
      col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
      col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
            // A leading LEVEL1_ID of -1 means the login has no domain limit, so the whole view is
            // returned.
            if (((Integer)col_values[0].elementAt(0)).intValue() == -1)   {
                query.append("select * from cm_v_level3_cable");
                query.append(" order by ems_alias");
            } else {
                // The three vectors are read with the same index, so they must be the same length
                // and in row order. Each row adds one OR term, and the last " or" (3 characters)
                // is cut off afterwards. For example, rows (2,5,-1) and (2,5,9) give " (
                // level1_id=2 and  level2_id=5) or ( level1_id=2 and  level2_id=5 and  level3_id=9
                // )".
                for(int i = 0; i< col_values[0].size(); i++){
                    int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                    int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                    int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                    // A level2 of -1 grants the whole level1, so a level1-only term is added. The
                    // level3 test below still runs for this row.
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

            if (SQLR.result == 10002) {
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

            String sql = "select * from cm_v_level3_cable";
            query.append(sql);
            // With no domain limit the query stays exactly equal to sql. The ip_addr block relies
            // on that length match to choose between " where " and " and ".
            if (((Integer)col_values[0].elementAt(0)).intValue() == -1)   {
                // if no security of domain
            } else {
                query.append(" where ");
                // The OR terms are added straight onto query, so when an ip filter is appended it
                // is joined with " and " directly after them.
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
                query.delete(query.length()-3, query.length());
            }

            // insert ip_addr info
            if (ip_addr != null) {
                if (query.length() == sql.length()) {
                    query.append(" where ");
                } else {
                    query.append(" and ");
                }
                query.append("ip_addr_1 in (");
                // The trailing comma after the last address is removed once the loop ends.
                for (int i=0; i<ip_addr.length; i++) {
                    // escape quotes and backslashes so the value stays a string literal
                    String ip = ip_addr[i] == null ? null : ip_addr[i].replace("\\", "\\\\").replace("'", "''");
                    query.append("'" + ip + "',");
                }
                query.deleteCharAt(query.length()-1);
                query.append(")");
            }


            // 101 means ascending and any other value means descending, as in the level-id paged
            // form.
            String order = "";
            if (sort_direction == 101) {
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

            // An invalid page returns 10001 before the query runs, and the finally block still
            // releases the statement and connection.
            if (paragraph_no < 1) {
                SQLR.result = 10001;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }

            // For example, page 1 with 50 rows gives " limit 0,50".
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

            if (SQLR.result == 10002) {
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
     * Quotes a sort column name with the driver's identifier quote string, and doubles any quote
     * character inside the name. For example, with a backtick, a`b becomes `a``b`. A null name
     * returns the word null unquoted.
     */
    private static String quoteIdentifier(Connection conn, String name) throws SQLException {
        if (name == null) {
            return "null";
        }
        String q = conn.getMetaData().getIdentifierQuoteString();
        // A driver that does not support quoted identifiers returns a blank quote string. Names
        // are then accepted only if they contain nothing but letters, digits and underscores, and
        // any other name fails with an SQLException. That exception is handled by the caller's
        // catch block like any other SQL error.
        if (q == null || q.trim().length() == 0) {
            if (!name.matches("[A-Za-z0-9_]+")) {
                throw new SQLException("invalid sort key: " + name);
            }
            return name;
        }
        q = q.trim();
        return q + name.replace(q, q + q) + q;
    }
}
