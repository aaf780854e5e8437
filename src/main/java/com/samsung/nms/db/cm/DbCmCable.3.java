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
 * These are static database helpers for cable level2 and level3 records. Every method reports its
 * outcome through the returned SQLResult instead of throwing SQLException. Each one builds its SQL
 * by concatenating the passed ids into the statement text.
 */
public class DbCmCable extends DbCmCommon {
    /**
     * 개별 레벨2 정보를 가져오는 메소드
     * @param   level1_id    (i) 장비 아이디
     * @param   link_id      (i) 링크 아이디
     * @return  실행 결과 (level2 id)
     */
    public static SQLResult getCmLevel2id(int level1_id, int link_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            // The trace block runs only when _DB_TRACE_ is exactly 1, and it has no effect on the
            // query or the result.
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed link_id --> " + link_id);
            DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        // level2_id starts at 0 so that an empty result set falls into the -1 branch below.
        int level2_id = 0;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        // SingleConnection is tried first. Only when it returns null is a pooled connection
        // borrowed, and single_conn is cleared. This method closes only pooled connections, so a
        // SingleConnection connection always stays open for whoever holds it.
        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            query.append("select level2_id "
                + "from cm_v_level2_cable "
                + "where level1_id=");
            query.append(level1_id);
            query.append(" and link_id=" + link_id);

            /***************************************************************************/
            /* 실제 수행될 SQL 문장 디버깅을 위해 sql trace 호출각 필요한 부분.         */
            /***************************************************************************/
            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            // Only the first matching row is read, and any further rows for the same level1_id and
            // link_id are ignored.
            if (rset.next())
            {
                level2_id = rset.getInt(1);
            }

            rset.close();
            stmt.close();
            // The pooled connection is handed back before the result is examined, so nothing after
            // this line may use conn or rset.
            if(!single_conn) DbCommon.close(conn);

            // Both "no row" and a stored id of 0 or below reach the caller as -1, so the caller
            // cannot tell them apart.
            if (level2_id <= 0)
            {
                DbCommon.debugMsg("[no data] no cm_level2 id found");
                SQLR.FRV_int = -1;
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 id info");
                // A positive level2_id is returned in FRV_int. The caller tells success apart from
                // "not found" by checking for -1.
                SQLR.FRV_int = level2_id;
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            // The SQLException is not rethrown. sqlError records it into SQLR, and that object is
            // returned as the method result.
            DbCommon.debugMsg("[error] get cm_level2 id info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            /***************************************************************************/
            /* DB 호출에서 발생하는 오류(Exception) 발생시 디버깅을 위해 반드시 기술     */
            /***************************************************************************/
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            // The finally block runs on every path, after the explicit closes above as well. It is
            // the only release when an exception other than SQLException, such as a runtime
            // exception, leaves the try block. Exceptions from these closes are ignored.
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @param   level_id     (i) 장비 아이디 (level_id[0])
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2(int[] level_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
            DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            // Only level_id[0] is used and any further elements are ignored. An empty array throws
            // ArrayIndexOutOfBoundsException, which is not caught here. With tracing on, the trace
            // line above throws first, before any connection is taken.
            query.append("select * from cm_v_level2_cable where level1_id=" + level_id[0]);
            query.append(" order by level1_id, ems_alias");

            /***************************************************************************/
            /* 실제 수행될 SQL 문장 디버깅을 위해 sql trace 호출각 필요한 부분.         */
            /***************************************************************************/
            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            // 10002 is the result this class logs as no rows found. SQLR is returned the same way
            // in both cases; only the log line differs.
            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            /***************************************************************************/
            /* DB 호출에서 발생하는 오류(Exception) 발생시 디버깅을 위해 반드시 기술     */
            /***************************************************************************/
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2()
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg("  getAllCmLevel2()");
            DbCommon.printMsg("*************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            // There is no filter, so every level2 row in the view is returned, sorted by ems_alias
            // only and not by level1_id.
            query.append("select * from cm_v_level2_cable");
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @param   login_id     (i) 로그인 아이디
     * @param   level_id     (i) 장비 아이디 (level_id[0])
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2(String login_id, int[] level_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("**************************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            /***************************************************************************/
            /* EMS 운영자에게 할당된 Area, Frame 정보 획득                             */
            /***************************************************************************/
            SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);

            // At this point SQLR holds the getManagingNodes result, whose LEVEL2_ID column lists
            // the level2 ids this login may see. SQLR is replaced again by setHashtable below, so
            // this result never reaches the caller.
            Vector[] col_values = new Vector[1];
            col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");

            // A first LEVEL2_ID value of -1 means every level2 under level_id[0]. This branch adds
            // no order by, so its rows come in whatever order the view returns them, unlike the
            // filtered branch, which sorts by ems_alias.
            if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
            {
                query.append("select * from cm_v_level2_cable where level1_id="
                             + level_id[0]);
            }
            else
            {
                for (int i = 0; i < col_values[0].size(); i++)
                {
                    query2.append(((Integer) col_values[0].elementAt(i)).intValue());
                    query2.append(",");
                }
                // This drops the trailing comma left by the loop, so ids 3, 7 and 9 give "3,7,9".
                // The vector is known to be non-empty here because elementAt(0) was already read.
                query2.deleteCharAt(query2.length() - 1);

                query.append("select * from cm_v_level2_cable where level1_id="
                             + level_id[0]);
                query.append(" and level2_id in (" + query2.toString() + ")");
                query.append(" order by ems_alias");
            }

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            // The view rows replace the getManagingNodes result held in SQLR, so the caller sees
            // only the cm_v_level2_cable rows.
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     * 모든 레벨2 정보
     * @param   login_id     (i) 로그인 아이디
     * @return  실행 결과 (result hashtable)
     */
    public static SQLResult getAllCmLevel2(String login_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("************************************");
            DbCommon.traceMsg("  getAllCmLevel2()");
            DbCommon.printMsg(">>>  passed login_id --> " + login_id);
            DbCommon.printMsg("************************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            stmt = conn.createStatement();

            /***************************************************************************/
            /* EMS 운영자에게 할당된 Area, Frame 정보 획득                             */
            /***************************************************************************/
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);

            // The two vectors are parallel columns read by the same index i. LEVEL2_ID must
            // therefore hold at least as many entries as LEVEL1_ID, or elementAt throws.
            Vector[] col_values = new Vector[2];
            col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");

            // Only the first LEVEL1_ID entry is checked. A -1 there lifts all restrictions, and
            // every row of the view is returned. An empty vector makes elementAt(0) throw
            // ArrayIndexOutOfBoundsException, and a missing key gives a NullPointerException.
            // Neither is caught by the SQLException handler, so both leave the method through the
            // finally block.
            if (((Integer) col_values[0].elementAt(0)).intValue() == -1)
            {
                // In the unrestricted case the rows are sorted by level1_id and then ems_alias,
                // the same order as the filtered branch below.
                query.append("select * from cm_v_level2_cable");
                query.append(" order by level1_id, ems_alias");
            }
            else
            {
                // Each LEVEL1_ID/LEVEL2_ID pair becomes one bracketed term ending in ") or", and
                // the last three characters (" or") are cut after the loop. For example, pairs
                // (1,-1) and (2,5) give "( level1_id=1) or ( level1_id=2 and level2_id=5)". A
                // level2_id of -1 selects the whole level1.
                for (int i = 0; i < col_values[0].size(); i++)
                {
                    int level1_id = ((Integer) col_values[0].elementAt(i
                                    )).intValue();
                    int level2_id = ((Integer) col_values[1].elementAt(i
                                    )).intValue();

                    if (level2_id == -1)
                    {
                        query2.append("( level1_id=" + level1_id + ") or");
                    }
                    else
                    {
                        query2.append(" ( level1_id=" + level1_id +
                                      " and level2_id=" + level2_id + ") or");
                    }
                }

                // 마지막 " or" 제거
                query2.delete(query2.length() - 3, query2.length());

                query.append("select * from cm_v_level2_cable where ");
                query.append(query2.toString());
                query.append(" order by level1_id, ems_alias");
            }

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            // As in the other overloads, the rows read here replace the earlier getManagingNodes
            // result in SQLR.
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /**
     *  전체 CM 레벨2 갯수를 가져오는 메소드.
     *
     * @param    level1_id    (i) 장비 아이디
     * @param    level2_id    (i) 레벨2 아이디 (-1 이면 전체)
     * @return   SQLResult     전체 CM 레벨2 갯수 (result hashtable)
     */
    public static SQLResult getAllCmLevel2Count(int level1_id, int level2_id)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("********************************");
            DbCommon.traceMsg(" getAllCmLevel2Count ()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("********************************");
        }

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn==null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        try
        {
            stmt = conn.createStatement();

            // This counts rows in cm_t_level2_head, not in the cm_v_level2_cable view read by the
            // other methods, and the count column is named count. A level2_id of -1 leaves out the
            // level2 filter and counts every level2 under level1_id.
            query.append("select count(*) count from cm_t_level2_head where ");
            query.append("level1_id=" + level1_id);
            if (level2_id != -1)
            {
                query.append(" and level2_id=" + level2_id);
            }

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            // The count query returns a single row holding the count column, which the caller
            // reads from the result hashtable.
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            if(!single_conn) DbCommon.close(conn);

            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 data count");
            }
            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 data count");
            SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) DbCommon.close(conn);
            return SQLR;
        }
        finally
        {
            if (stmt != null)
                try
                {
                    stmt.close();
                }
                catch (Exception e)
                {
                }

            if (!single_conn && conn != null)
                try
                {
                    DbCommon.close(conn);
                }
                catch (Exception e)
                {
                }
        }
    }

    /*******************************************************
     * (i) Cm_Level3_Cable.level3_id
     * (i) Cm_Level3_Cable.level2_id
     * (i) Cm_Level3_Cable.level1_id
     ******************************************************/
    public static SQLResult setCmLevel3(String login_id,
                                        Cm_Level3_Cable cm_level3_cable)
    {
        /***************************************************************************/
        /* STATIC METHOD 의 시작을 알리는 부분.                                    */
        /* 하기 부분은 서버사이드 컴포넌트의 소스 디버깅을 위해 반드시 기술         */
        /***************************************************************************/
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("****************************************************");
            DbCommon.traceMsg(" setCmLevel3()");
            DbCommon.printMsg(">>> passed login_id            --> [" +
                              login_id + "]");
            DbCommon.printMsg("    passed level1_id           --> [" +
                              cm_level3_cable.level1_id + "]");
            DbCommon.printMsg("    passed level2_id           --> [" +
                              cm_level3_cable.level2_id + "]");
            DbCommon.printMsg("    passed level3_id           --> [" +
                              cm_level3_cable.level3_id + "]");
            DbCommon.printMsg("    passed protocol_type       --> [" +
                              cm_level3_cable.protocol_type + "]");
            DbCommon.printMsg("    passed avail_state         --> [" +
                              cm_level3_cable.avail_state + "]");
            DbCommon.printMsg("    passed ip_addr_1           --> [" +
                              cm_level3_cable.ip_addr_1 + "]");
            DbCommon.printMsg("    passed ip_addr_2           --> [" +
                              cm_level3_cable.ip_addr_2 + "]");
            DbCommon.printMsg("    passed ping_state_1        --> [" +
                              cm_level3_cable.ping_state_1 + "]");
            DbCommon.printMsg("    passed ping_state_2        --> [" +
                              cm_level3_cable.protocol_type + "]");
            DbCommon.printMsg("    passed dual_state          --> [" +
                              cm_level3_cable.dual_state + "]");
            DbCommon.printMsg("    passed switch_over         --> [" +
                              cm_level3_cable.switch_over + "]");

            DbCommon.printMsg("    passed id                  --> [" +
                              cm_level3_cable.id + "]");
            DbCommon.printMsg("    passed area_id             --> [" +
                              cm_level3_cable.area_id + "]");
            DbCommon.printMsg("    passed vendor              --> [" +
                              cm_level3_cable.vendor + "]");
            DbCommon.printMsg("    passed model               --> [" +
                              cm_level3_cable.model + "]");
            DbCommon.printMsg("    passed ds_link_id          --> [" +
                              cm_level3_cable.ds_link_id + "]");
            DbCommon.printMsg("    passed us_link_id          --> [" +
                              cm_level3_cable.us_link_id + "]");
            DbCommon.printMsg("    passed mac_addr            --> [" +
                              cm_level3_cable.mac_addr + "]");
            DbCommon.printMsg("    passed timing_offset       --> [" +
                              cm_level3_cable.timing_offset + "]");
            DbCommon.printMsg("    passed snr                 --> [" +
                              cm_level3_cable.snr + "]");
            DbCommon.printMsg("    passed modulation          --> [" +
                              cm_level3_cable.modulation + "]");
            DbCommon.printMsg("    passed itrnt_addr          --> [" +
                              cm_level3_cable.itrnt_addr + "]");
            DbCommon.printMsg("    passed rx_power            --> [" +
                              cm_level3_cable.rx_power + "]");
            DbCommon.printMsg("    passed tx_power            --> [" +
                              cm_level3_cable.tx_power + "]");
            DbCommon.printMsg("    passed sw_filename         --> [" +
                              cm_level3_cable.sw_filename + "]");
            DbCommon.printMsg("    passed sw_version          --> [" +
                              cm_level3_cable.sw_version + "]");
            DbCommon.printMsg("    passed stb_type            --> [" +
                              cm_level3_cable.stb_type + "]");

            DbCommon.printMsg("    passed snmp_admin_state    --> [" +
                              cm_level3_cable.snmp_admin_state + "]");
            DbCommon.printMsg("    passed snmp_conn_state     --> [" +
                              cm_level3_cable.snmp_conn_state + "]");
            DbCommon.printMsg("    passed mib_name            --> [" +
                              cm_level3_cable.mib_name + "]");
            DbCommon.printMsg("    passed retry_cnt           --> [" +
                              cm_level3_cable.retry_cnt + "]");
            // Like every other field here, this one is read from cm_level3_cable, so a null
            // cm_level3_cable throws NullPointerException already in this trace block.
            DbCommon.printMsg("    passed timeout             --> [" +
                              cm_level3_cable.timeout + "]");
            DbCommon.printMsg("    passed snmp_port           --> [" +
                              cm_level3_cable.snmp_port + "]");
            DbCommon.printMsg("    passed snmp_version        --> [" +
                              cm_level3_cable.snmp_version + "]");
            DbCommon.printMsg("    passed get_community       --> [" +
                              cm_level3_cable.get_community + "]");
            DbCommon.printMsg("    passed set_community       --> [" +
                              cm_level3_cable.set_community + "]");
            DbCommon.printMsg("    passed snmp_reserve_str    --> [" +
                              cm_level3_cable.snmp_reserve_str + "]");

            DbCommon.printMsg("****************************************************");
        }

        SQLResult SQLR = new SQLResult();

        // level3_id 가 없으면 신규 등록, 있으면 정보 갱신
        if (cm_level3_cable.level3_id <= 0)
        {
            // A level3_id of 0 or below means a new record and goes to insCmLevel3. Any positive
            // level3_id is updated in place through updCmLevel3.
            SQLR = insCmLevel3(login_id, cm_level3_cable, SQLR);
            // 10000 is the result this method logs as success. Any other result is logged as an
            // error but still returned to the caller unchanged.
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] register new level3");
            else
                DbCommon.debugMsg("[error] register new level3");
        }
        else
        {
            // The SQLR passed in is handed back as the update result, so any earlier content it
            // held is governed by updCmLevel3.
            SQLR = updCmLevel3(cm_level3_cable, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] update level3 information");
            else
                DbCommon.debugMsg("[error] update level3 information");
        }
        return SQLR;
    }

}
