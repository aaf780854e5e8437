package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static helpers for cm_t_coord, the cm_t_level*_head tables and common_t_alias_list. Each row in
 * common_t_alias_list repeats the aliases of every level above it, so inserts read those aliases
 * first and updates reach every row below.
 */
public class DbCmEpon extends DbCmCommon {


    /**
     * <code>cm_t_coord<code>테이블에서 login_id 와 계층 id 에 맞는 데이터 count 를 구한다.
     * level2_id ~ level5_id 가 -1 이면 조건에서 제외한다.
     * @param login_id DB 접속 id
     * @param level1_id level1 id
     * @return SQLResult <pre>
     *         SQLResult.FRV_int = // 데이터 count
     *         </pre>
     */

    public static SQLResult getCountFromCoord (
        String login_id,
        int level1_id,
        int level2_id,
        int level3_id,
        int level4_id,
        int level5_id) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg (" getCountFromCoord()");
            DbCommon.printMsg (">>>   passed login_id  --> " + login_id);
            DbCommon.printMsg ("      passed level1_id --> " + level1_id);
            DbCommon.printMsg ("      passed level2_id --> " + level2_id);
            DbCommon.printMsg ("      passed level3_id --> " + level3_id);
            DbCommon.printMsg ("      passed level4_id --> " + level4_id);
            DbCommon.printMsg ("      passed level5_id --> " + level5_id);
            DbCommon.printMsg ("**************************************");
        }

        SQLResult   SQLR    = new SQLResult();
        PreparedStatement	stmt	= null;
        ResultSet		rset	= null;
        StringBuffer query  = new StringBuffer();
        Connection  conn    = null;
        boolean     single_conn = true;

        // query를 처리하기 위한 Connection 확보
        conn = SingleConnection.getConnection(); // single conn 여부 확인
        if(conn==null) {
            conn = ConnectionPool.getConnection(); // single conn이 없으면 pool에서 conn 확보
            single_conn  = false;
        }

        try {
            query.append ("select count(*) count ");
            query.append ("from cm_t_coord where ");
            query.append ("login_id=? and level1_id="+level1_id);

            // A value of -1 means the level is not part of the condition, while level1 is always
            // included. For example, level1 3, level2 5 and the rest -1 give "login_id=? and
            // level1_id=3 and level2_id=5".
            if (level2_id != -1)
                query.append(" and level2_id="+level2_id);

            if (level3_id != -1)
                query.append(" and level3_id="+level3_id);

            if (level4_id != -1)
                query.append(" and level4_id="+level4_id);

            if (level5_id != -1)
                query.append(" and level5_id="+level5_id);


            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            // String.valueOf turns a null login_id into the text "null", so the query compares
            // against that text instead of SQL NULL.
            stmt.setString(1, String.valueOf(login_id));
            rset = stmt.executeQuery();
            int db_count = 0;

            while( rset.next() ) {
                SQLR.FRV_int = rset.getInt( "count");
                db_count ++;
            }

            rset.close();
            stmt.close();

            if(!single_conn )
                DbCommon.close(conn);

            // When no row comes back, the count is reported as 0 and result is left as it was.
            if (db_count == 0) {
                SQLR.FRV_int = 0;
                DbCommon.debugMsg( "[no data] no cm_t_coord data found" );
                return SQLR;
            }
            DbCommon.debugMsg( "[success] get cm_t_coord data" );
            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg( "[error] get cm_t_coord data" );
            // On error, the result from sqlError is returned and FRV_int is not set.
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn )
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
            if(!single_conn && conn != null) try{  DbCommon.close(conn); }catch(Exception ignored){}
        }

    }

    /**
     * Inserts the level1 row on the caller's connection. The caller owns commit and close, and
     * this method never closes conn.
     */
    private static SQLResult insCommonTAliasList(Cm_Level1_Epon cm_level1_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> "+cm_level1_epon.level1_id);
            DbCommon.printMsg("      passed level1_alias --> "+cm_level1_epon.ems_alias);
            DbCommon.printMsg("*****************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias) ");
			query.append ("values ");
			// int_alias is the level1 id as quoted text. For example, 7 gives '7', while level1_id
			// stays numeric.
			query.append ("('"+cm_level1_epon.level1_id+"',"+cm_level1_epon.level1_id);
			query.append (",?)");

			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level1_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // rollback is asked of the caller's connection. The error result is returned, and conn
            // stays open.
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

    /**
     * Renames a level1 on the caller's connection; commit and close stay with the caller.
     */
    private static SQLResult updCommonTAliasList(Cm_Level1_Epon cm_level1_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level1_epon.level1_id);
            DbCommon.printMsg("      passed level1_alias  --> "+cm_level1_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            query.append ("update common_t_alias_list ");
            query.append ("set level1_alias=");
            query.append ("? ");
            // This matches every row with this level1_id, so level1_alias changes on the level1
            // row and on all level2, level3 and level4 rows beneath it.
            query.append ("where level1_id="+cm_level1_epon.level1_id);
            DbCommon.debugMsg (query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level1_epon.ems_alias));
            // The row count from executeUpdate is not read, so matching no row still returns
            // 10000.
            stmt.executeUpdate();

    		stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

    /**
     * Inserts a level2 row carrying its level1 alias.
     */
    private static SQLResult insCommonTAliasList(Cm_Level2_Epon cm_level2_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level2_epon.level1_id);
            DbCommon.printMsg("      passed level2_id     --> "+cm_level2_epon.level2_id);
            DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            // getLevel1Alias opens its own connection rather than using conn. SQLR is replaced by
            // its result, and only FRV_string is bound below. The insert runs whatever result code
            // the lookup returned, and the result ends as 10000 on success.
            SQLR = getLevel1Alias(cm_level2_epon.level1_id);
			query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias,");
			query.append ("level2_id,level2_alias) values ");
			// int_alias joins the ids with dots as quoted text. For example, level1_id 7 and
			// level2_id 2 give '7.2'.
			query.append ("('"+cm_level2_epon.level1_id+".");
			query.append (cm_level2_epon.level2_id+"',"+cm_level2_epon.level1_id+",");
			query.append ("?,"+cm_level2_epon.level2_id+",");
			query.append ("?)");
            DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(cm_level2_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }

    /**
     * Reads ems_alias of one level1 from cm_t_level1_head into FRV_string. The result is 10000
     * when found, 10002 when there is no row, and the sqlError result on SQLException.
     */
    public static SQLResult getLevel1Alias(int level1_id) {

        SQLResult   SQLR    = new SQLResult();
        Statement		stmt	= null;
        ResultSet		rset	= null;
        StringBuffer query  = new StringBuffer();
        Connection  conn    = null;
        boolean     single_conn = true;

        // query를 처리하기 위한 Connection 확보
        conn = SingleConnection.getConnection(); // single conn 여부 확인
        if(conn==null) {
            conn     = ConnectionPool.getConnection(); // single conn이 없으면 pool에서 conn 확보
            single_conn   = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetLevel1Alias()");
            DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();

            query.append ("select ems_alias from cm_t_level1_head ");
            query.append ("where level1_id=");
            query.append (level1_id);

            DbCommon.debugMsg (query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;
            // Only the first row is read. Without an order by, the row picked is unspecified if
            // several share the id.
            if( rset.next() ) {
                SQLR.FRV_string = rset.getString("ems_alias");
                db_count ++;
            }

            rset.close();
            stmt.close();

            if(!single_conn )
                DbCommon.close(conn);

            // With no row, FRV_string is left untouched, so callers binding it get its initial
            // value passed through String.valueOf.
            if (db_count <= 0) {
                SQLR.result = 10002;
                DbCommon.debugMsg( "[no data] no ems_alias found" );
                return SQLR;
            }
            SQLR.result = 10000;
            DbCommon.debugMsg( "[success] get ems_alias info" );
        } catch (SQLException e) {
            DbCommon.debugMsg( "[error] get ems_alias info." );
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn )
                DbCommon.close(conn);
        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
            if(!single_conn && conn != null) try{  DbCommon.close(conn); }catch(Exception ignored){}
        }

        return SQLR;

    }

    /**
     * Renames a level2 on the caller's connection; commit and close stay with the caller.
     */
    private static SQLResult updCommonTAliasList(Cm_Level2_Epon cm_level2_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id  --> "+cm_level2_epon.level1_id);
            DbCommon.printMsg("      passed level2_id  --> "+cm_level2_epon.level2_id);
            DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
			query.append ("update common_t_alias_list ");
			query.append ("set level2_alias=");
			query.append ("? ");
			// This matches the level2 row and every level3 and level4 row under it, so each copy
			// of level2_alias stays in step.
			query.append ("where level1_id="+cm_level2_epon.level1_id);
			query.append (" and level2_id="+cm_level2_epon.level2_id);
			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level2_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
     }

    /**
     * Inserts a level3 row carrying the level1 and level2 aliases, each read by a separate lookup.
     */
    private static SQLResult insCommonTAliasList(Cm_Level3_Epon cm_level3_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_epon.level1_id);
            DbCommon.printMsg("      passed level2_id     --> "+cm_level3_epon.level2_id);
            DbCommon.printMsg("      passed level3_id     --> "+cm_level3_epon.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
			SQLR = getLevel1Alias(cm_level3_epon.level1_id);

			// The returned object is the level1 lookup's SQLR. SQLr only supplies the level2
			// alias.
			SQLResult SQLr = getLevel2Alias(cm_level3_epon.level1_id, cm_level3_epon.level2_id);

			query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias,");
			query.append ("level2_id,level2_alias,level3_id,level3_alias) values ");
			query.append ("('"+cm_level3_epon.level1_id+".");
			// For example, ids 7, 2 and 4 give int_alias '7.2.4'. The three ? marks take the
			// level1, level2 and level3 aliases in that order.
			query.append (""+cm_level3_epon.level2_id+"."+cm_level3_epon.level3_id+"',"+cm_level3_epon.level1_id+",");
			query.append ("?,"+cm_level3_epon.level2_id+",");
			query.append ("?,"+cm_level3_epon.level3_id+",");
			query.append ("?)");

			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(cm_level3_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }


    /**
     * Reads ems_alias of one level2 from cm_t_level2_head, keyed by both ids. It uses the same
     * result codes as getLevel1Alias.
     */
    public static SQLResult getLevel2Alias( 	int 	 level1_id,
                                                int      level2_id) {

        SQLResult   SQLR    = new SQLResult();
        Statement		stmt	= null;
        ResultSet		rset	= null;
        StringBuffer query  = new StringBuffer();
        Connection  conn    = null;
        boolean     single_conn = true;

        // query를 처리하기 위한 Connection 확보
        conn = SingleConnection.getConnection(); // single conn 여부 확인
        if(conn==null) {
            conn     = ConnectionPool.getConnection(); // single conn이 없으면 pool에서 conn 확보
            single_conn   = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetLevel2Alias()");
            DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();

            query.append ("select ems_alias from cm_t_level2_head ");
            query.append ("where level1_id="+level1_id+" and level2_id=");
            query.append (level2_id);

            DbCommon.debugMsg (query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;
            if( rset.next() ) {
                SQLR.FRV_string = rset.getString("ems_alias");
                db_count ++;
            }

            rset.close();
            stmt.close();

            if(!single_conn )
                DbCommon.close(conn);

            if (db_count <= 0) {
                SQLR.result = 10002;
                DbCommon.debugMsg( "[no data] no ems_alias found" );
                return SQLR;
            }

            SQLR.result = 10000;
            DbCommon.debugMsg( "[success] get ems_alias info" );
        } catch (SQLException e) {
            DbCommon.debugMsg( "[error] get ems_alias info." );
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn )
                DbCommon.close(conn);
        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
            if(!single_conn && conn != null) try{  DbCommon.close(conn); }catch(Exception ignored){}
        }

        return SQLR;

    }

    /**
     * Renames a level3 on the caller's connection; commit and close stay with the caller.
     */
    private static SQLResult updCommonTAliasList(Cm_Level3_Epon cm_level3_epon,
					SQLResult SQLR,
					Connection conn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_epon.level1_id);
            DbCommon.printMsg("      passed level2_id     --> "+cm_level3_epon.level2_id);
            DbCommon.printMsg("      passed level3_id     --> "+cm_level3_epon.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_epon.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
            query.append ("update common_t_alias_list ");
            // This matches the level3 row and the level4 rows under it, all of which carry
            // level3_alias.
            query.append ("set level3_alias=? where level1_id=");
            query.append (cm_level3_epon.level1_id);
            query.append (" and level2_id="+cm_level3_epon.level2_id);
            query.append (" and level3_id="+cm_level3_epon.level3_id);

            DbCommon.debugMsg (query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level3_epon.ems_alias));
            stmt.executeUpdate();

            stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }


    /**
     * Inserts a level4 row carrying the aliases of all three levels above it.
     */
    private static SQLResult insCommonTAliasList(Cm_Level4_Epon cm_level4_epon,
					SQLResult SQLR,
					Connection conn) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_epon.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level4_epon.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level4_epon.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level4_epon.level4_id);
			DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_epon.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

        PreparedStatement	stmt	= null;
        StringBuffer 	query   = new StringBuffer();

        try {
			SQLR = getLevel1Alias(cm_level4_epon.level1_id);

			SQLResult SQLr = getLevel2Alias(cm_level4_epon.level1_id, cm_level4_epon.level2_id);

			SQLResult SQLrr = getLevel3Alias(cm_level4_epon.level1_id, cm_level4_epon.level2_id, cm_level4_epon.level3_id);

			query.append ("insert into common_t_alias_list ");
			query.append ("(int_alias,level1_id,level1_alias,");
			query.append ("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias) values ");
			query.append ("('"+cm_level4_epon.level1_id+".");
			query.append (""+cm_level4_epon.level2_id+"."+cm_level4_epon.level3_id);
			query.append ("."+cm_level4_epon.level4_id+"',"+cm_level4_epon.level1_id+",");
			query.append ("?,"+cm_level4_epon.level2_id+",");
			query.append ("?,"+cm_level4_epon.level3_id+",");
			query.append ("?,"+cm_level4_epon.level4_id+",");
			query.append ("?)");

			DbCommon.debugMsg (query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(cm_level4_epon.ems_alias));
			stmt.executeUpdate();

            stmt.close();
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if( stmt != null) try { stmt.close(); } catch(Exception ignored) {}
        }
    }


}
