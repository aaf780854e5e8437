package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * These are static helpers for cable tables: down-link, service area and cable modem rows. Each
 * call picks its own connection and reports outcome through an SQLResult instead of throwing
 * SQLException.
 */
public class DbCmCable extends DbCmCommon {

    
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
        
        // The single connection is used when one exists and is never closed here. Only a
        // connection taken from the pool is closed, which is why single_conn is tracked.
        conn = SingleConnection.getConnection();
        if(conn==null)
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            stmt = conn.createStatement();
            
            query.append("select * from cm_t_downlink");
            // A level1_id of -1 drops the filter and returns every down-link row.
            if (level1_id != -1)
                query.append(" where level1_id="+level1_id);
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            // A 10002 result is logged as no data but is still returned to the caller as is.
            if (SQLR.result == 10002)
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
            // This repeats the close for pooled connections so that early returns and exceptions
            // still give the connection back.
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
            
            // The down-link rows and the level2 head rows share the same level1_id key, so both
            // deletes use it.
            query.append("delete from cm_t_downlink where level1_id="+level1_id);
            DbCommon.debugMsg(query);            
            stmt.executeUpdate(query.toString());
            
            // The buffer is reused, so it is cleared before the second statement is built.
            query.setLength(0);
            query.append("delete from cm_t_level2_head where level1_id="+level1_id);
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            DbCommon.debugMsg("[success] delete down-link data");
            SQLR.result = 10000;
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
            
            query.append("insert into cm_t_area values(");
            // quotes are doubled so the alias stays a single SQL literal
            query.append(area_id+",'"+(alias == null ? null : alias.replace("'", "''"))+"',");
            query.append(status+")");
            
            DbCommon.debugMsg(query);            
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            // On success, SQLR is returned as constructed; this method does not set result.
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
            
            query.append("update cm_t_area set ");
            // An alias of "N/A" leaves the alias column unchanged, and a status of -1 leaves
            // status unchanged.
            if (!alias.equals("N/A"))
                query.append("alias ='"+alias.replace("'", "''")+"',");
            if (status != -1)
                query.append("status =" + status + ",");
            // This removes the trailing comma of the last assignment. For alias "a'b", status 2
            // and area 5, the result is "update cm_t_area set alias ='a''b',status =2 where
            // area_id = 5".
            query.deleteCharAt(query.length()-1);
            query.append(" where area_id = " + area_id);
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            SQLR.result = 10000;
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
            
            // The area id is the only filter, so the result holds the rows for that one area_id.
            query.append("select * from cm_t_area where area_id=" + area_id);
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            if (SQLR.result == 10002)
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
            
            query.append("delete from cm_t_area where area_id=" + area_id);
            DbCommon.debugMsg(query);
            
            // Only the area row itself is deleted here; no related tables are touched.
            stmt.executeUpdate(query.toString());
            
            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);
            
            DbCommon.debugMsg("[success] delete area data");
            SQLR.result = 10000;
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
            // Auto-commit is a connection setting, so the statement created above also runs inside
            // this transaction.
            conn.setAutoCommit(false);  // start transaction;
            
            /* remove CMs which are not included in NMS system */
            query.append("select level1_id, level2_id, level3_id from cm_t_level3_tail_cable");
            // This selects stored modems whose MAC is absent from the given list; those are the
            // ones removed. Passing {"a","b"} selects a row with MAC "c".
            query.append(" where mac_addr not in (");
            for (int i=0; i<mac_addr.length; i++) {
                // Quotes are doubled so each MAC stays a single literal; a null entry is written
                // as the text null inside quotes.
                query.append("'"+(mac_addr[i] == null ? null : mac_addr[i].replace("'", "''"))+"',");
            }
            // This drops the trailing comma left by the loop.
            query.deleteCharAt(query.length()-1);
            query.append(")");
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            
            // With no rows to remove, nothing has been changed, so auto-commit is restored and the
            // result is returned without a commit.
            if (SQLR.count == 0) {
                DbCommon.debugMsg("[success] cable modem data from db is same as the system data");
                SQLR.result = 10000;
                conn.setAutoCommit(true);
                return SQLR;
            }
            
            // The order of the three vectors fixes the tuple order used in the delete below and in
            // the loop.
            Vector[] col_values = new Vector[3];
            // The column vectors are looked up under upper-case column names.
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
            
            query.setLength(0);
            // This uses a row-value IN list, for example (level1_id,level2_id,level3_id) in
            // ((1,2,3),(1,2,4)).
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
            
            // Only delCommonTAliasList is handed this connection; the other calls in the loop are
            // not passed it.
            stmt.close();
            
            // SQLR is reused inside the loop, so the row count is kept apart
            int row_count = SQLR.count;
            for (int i=0; i<row_count; i++) {
                int level1_id = ((Integer)col_values[0].get(i)).intValue();
                int level2_id = ((Integer)col_values[1].get(i)).intValue();
                int level3_id = ((Integer)col_values[2].get(i)).intValue();
                
                SQLR = delCommonTAliasList(level1_id, level2_id, level3_id, SQLR, conn);
                // A 10001 result from the alias delete rolls back the whole transaction, including
                // the head rows already deleted above, and returns at once.
                if (SQLR.result == 10001) {
                    DbCommon.rollback(conn);
                    conn.setAutoCommit(true);
                    return SQLR;
                }
                
                // The results of this call and of the log deletes below are overwritten in turn
                // and never end the loop; they only set the status flags.
                SQLR = DbSm.delManagingNodes(level1_id, level2_id, level3_id);
                
                // Each flag starts at 1 and drops to 0 only when its history delete returns 10000.
                // With schedule delete on, all three are recorded as 1.
                int fm_status = 1;
                int pm_status = 1;
                int sm_status = 1;
                
                // With schedule delete on, no history is removed now; the node is only listed as
                // deleted.
                if (DbProperty.getScheduleDelete().equals("on")) {
                    SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id, fm_status, pm_status, sm_status);
                } else {
                    if (DbProperty.getFmLogDelete().equals("on")) {
                        SQLR = DbFm.delFmHistoryData(level1_id, level2_id, level3_id);
                        if (SQLR.result == 10000)
                            fm_status = 0;
                    }
                    if (DbProperty.getPmLogDelete().equals("on")) {
                        SQLR = DbPm.delPmHistoryData(level1_id, level2_id, level3_id);
                        if (SQLR.result == 10000)
                            pm_status = 0;
                    }
                    if (DbProperty.getSmLogDelete().equals("on")) {
                        SQLR = DbSm.delSmTOperationLog(level1_id, level2_id, level3_id);
                        if (SQLR.result == 10000)
                            sm_status = 0;
                    }
                    SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id, fm_status, pm_status, sm_status);
                }
            }   
            
            // The commit covers the head delete and the alias deletes made on this connection.
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if(!single_conn)
                DbCommon.close(conn);
            
            DbCommon.debugMsg("[success] delete cable modem data");
            // The result is set to 10000 after the commit, whatever the last per-row call left in
            // SQLR.
            SQLR.result = 10000;
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] delete cable modem data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // The rollback comes before auto-commit is restored, because turning auto-commit back
            // on would commit pending work.
            DbCommon.rollback(conn);
            try { conn.setAutoCommit(true); } catch (SQLException ee){} 
            if(!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(Exception ignored) { }
            // The finally block restores auto-commit on every exit, including the early return
            // when nothing is selected. Otherwise the shared single connection would stay in
            // manual-commit mode for later callers.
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
        // level2_id and level3_id are read as parallel arrays, with index i in both forming one
        // pair under the single level1_id.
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
            query.append("where level1_id=" + level1_id + " and ");
            query.append("(level2_id, level3_id) not in (");
            // For level1 7 and pairs (1,2),(1,3), this builds "... where level1_id=7 and
            // (level2_id, level3_id) not in ((1,2),(1,3))".
            for (int i=0; i<level2_id.length; i++) {
                query.append("("+level2_id[i]+","+level3_id[i]+"),");
            }
            query.deleteCharAt(query.length()-1);
            query.append(")");
            
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            
            // This mirrors the MAC-based overload: with nothing selected, nothing is deleted or
            // committed.
            if (SQLR.count == 0) {
                DbCommon.debugMsg("[success] cable modem data from db is same as the system data");
                SQLR.result = 10000;
                conn.setAutoCommit(true);
                return SQLR;
            }
            
            Vector[] col_values = new Vector[2];
            // Only the level2 and level3 columns are read back; level1 is fixed by the argument.
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
            
            query.setLength(0);
            query.append("delete from cm_t_level3_head where level1_id = " + level1_id);
            query.append(" and (level2_id,level3_id) ");
            query.append("in (");
            // Each selected pair becomes "(level2,level3)" in the IN list, for example "in
            // ((1,4),(2,5))".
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
            
            // A separate SQLr carries the per-row results, so SQLR keeps the selected count and
            // columns that bound this loop and build the delete list above.
            SQLResult SQLr = new SQLResult();
            for (int i=0; i<SQLR.count; i++) {
                int db_level2 = ((Integer)col_values[0].get(i)).intValue();
                int db_level3 = ((Integer)col_values[1].get(i)).intValue();
                
                SQLr = delCommonTAliasList(level1_id, db_level2, db_level3, SQLr, conn);
                if (SQLr.result == 10001) {
                    DbCommon.rollback(conn);
                    conn.setAutoCommit(true);
                    return SQLr;
                }
                
                SQLr = DbSm.delManagingNodes(level1_id, db_level2, db_level3);
                
                int fm_status = 1;
                int pm_status = 1;
                int sm_status = 1;
                
                if (DbProperty.getScheduleDelete().equals("on")) {
                    SQLr = insCommonTDeletedNeList(level1_id, db_level2, db_level3, fm_status, pm_status, sm_status);
                } else {
                    if (DbProperty.getFmLogDelete().equals("on")) {
                        SQLr = DbFm.delFmHistoryData(level1_id, db_level2, db_level3);
                        if (SQLr.result == 10000)
                            fm_status = 0;
                    }
                    if (DbProperty.getPmLogDelete().equals("on")) {
                        SQLr = DbPm.delPmHistoryData(level1_id, db_level2, db_level3);
                        if (SQLr.result == 10000)
                            pm_status = 0;
                    }
                    if (DbProperty.getSmLogDelete().equals("on")) {
                        SQLr = DbSm.delSmTOperationLog(level1_id, db_level2, db_level3);
                        if (SQLr.result == 10000)
                            sm_status = 0;
                    }
                    SQLr = insCommonTDeletedNeList(level1_id, db_level2, db_level3, fm_status, pm_status, sm_status);
                }
            }   
            
            DbCommon.commit(conn);
            // The statement is closed only after the commit; the finally block closes it again on
            // other paths.
            stmt.close();
            conn.setAutoCommit(true);
            if(!single_conn)
                DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cable modem data");
            SQLR.result = 10000;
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
    
    
};
