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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Static helpers for the CM tables. Each method uses the shared SingleConnection when there is one
 * and otherwise borrows a pool connection, and it closes only a pool connection, never the shared
 * one.
 */
public class DbCmCommon {

    /**
     * Returns in FRV_int the smallest positive id in cm_t_level_id that is not yet used as a
     * level9_id under the given level1..level8 path. For example, with ids 1..5 and level9 ids 1,
     * 2 and 4 in use, the result is 3.
     */
    public static SQLResult getNextLevelId(int level1_id, int level2_id,
					   int level3_id, int level4_id,
					   int level5_id, int level6_id,
					   int level7_id, int level8_id,
					   SQLResult SQLR) {

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tgetNextLevelId()");
	    DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
	    DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
	    DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
	    DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
	    DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
	    DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
	    DbCommon.printMsg("\t    passed level7_id --> " + level7_id);
	    DbCommon.printMsg("\t    passed level8_id --> " + level8_id);
	    DbCommon.printMsg("*********************************");
	}

	Statement stmt = null;
	ResultSet rset = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}
	
	try {

	    stmt = conn.createStatement();

	    query.append("select min(id) next_id from cm_t_level_id where ");
	    query.append(" id > 0 and ");
	    // ifnull maps NULL ids to 0. A NULL inside NOT IN would make every comparison unknown and
	    // return no id at all. Because of "id > 0", the mapped 0 never hides a real id.
	    query.append("id not in (select ifnull(level9_id,0) from cm_t_level9_head where level1_id = ");	     	    
	    query.append(level1_id);
	    query.append(" and level2_id = ");
	    query.append(level2_id);
	    query.append(" and level3_id = ");
	    query.append(level3_id);
	    query.append(" and level4_id = ");
	    query.append(level4_id);
	    query.append(" and level5_id = ");
	    query.append(level5_id);
	    query.append(" and level6_id = ");
	    query.append(level6_id);
	    query.append(" and level7_id = ");
	    query.append(level7_id);
	    query.append(" and level8_id = ");
	    query.append(level8_id);
	    query.append(")");

	    DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());	    
	    
	    if (rset.next()) {
		// When every id is taken, min() yields NULL and getInt reads it as 0. A result of 0
		// therefore means no free id, yet result is still set to 10000.
		SQLR.FRV_int = rset.getInt("next_id");
	    }

	    rset.close();
	    stmt.close();

	  if (! single_conn){
	        DbCommon.close(conn);
	    }
	    DbCommon.debugMsg("[success] get next level9_id");

	    // 10000 is the success code that callers test for, as delCmLevel1 does after each history
	    // delete.
	    SQLR.result = 10000;


	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] get next level9_id");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

    /**
     * Same search one level deeper: the smallest free level10_id under the given level1..level9
     * path, with the same NULL and 0 rules.
     */
    public static SQLResult getNextLevelId(int level1_id, int level2_id,
					   int level3_id, int level4_id,
					   int level5_id, int level6_id,
					   int level7_id, int level8_id,
					   int level9_id, SQLResult SQLR) {

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tgetNextLevelId()");
	    DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
	    DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
	    DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
	    DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
	    DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
	    DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
	    DbCommon.printMsg("\t    passed level7_id --> " + level7_id);
	    DbCommon.printMsg("\t    passed level8_id --> " + level8_id);
	    DbCommon.printMsg("\t    passed level9_id --> " + level9_id);
	    DbCommon.printMsg("*********************************");
	}

	Statement stmt = null;
	ResultSet rset = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}
	
	try {

	    stmt = conn.createStatement();

	    query.append("select min(id) next_id from cm_t_level_id where ");
	    query.append(" id > 0 and ");
	    query.append("id not in (select ifnull(level10_id,0) from cm_t_level10_head where level1_id = ");	    
	    query.append(level1_id);
	    query.append(" and level2_id = ");
	    query.append(level2_id);
	    query.append(" and level3_id = ");
	    query.append(level3_id);
	    query.append(" and level4_id = ");
	    query.append(level4_id);
	    query.append(" and level5_id = ");
	    query.append(level5_id);
	    query.append(" and level6_id = ");
	    query.append(level6_id);
	    query.append(" and level7_id = ");
	    query.append(level7_id);
	    query.append(" and level8_id = ");
	    query.append(level8_id);
	    query.append(" and level9_id = ");
	    query.append(level9_id);
	    query.append(")");

	    DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());	    
	    
	    if (rset.next()) {
		SQLR.FRV_int = rset.getInt("next_id");
	    }

	    rset.close();
	    stmt.close();

	    if (! single_conn){
	        DbCommon.close(conn);
	    }
	    DbCommon.debugMsg("[success] get next level10_id");

	    SQLR.result = 10000;


	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] get next level10_id");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

    /**
     * ems_alias must have at least three elements, since indexes 0..2 are read for tracing and
     * binding. The result is the largest of the three minimum int_alias values found for the first
     * one, two and three alias levels.
     */
    public static SQLResult getDn(String[] ems_alias) {

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("****************************************************************");
	    DbCommon.traceMsg("\tgetDn()");
	    DbCommon.printMsg("\t>>> passed level1_alias --> " + ems_alias[0]);
	    DbCommon.printMsg("\t    passed level2_alias --> " + ems_alias[1]);
	    DbCommon.printMsg("\t    passed level3_alias --> " + ems_alias[2]);
	    DbCommon.printMsg("****************************************************************");
	}

	SQLResult SQLR = new SQLResult();

	Statement stmt = null;
	ResultSet rset = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}
	
	try {

	    stmt = conn.createStatement();

	    query.append("select max(int_alias) dn from");
	    query.append("( select min(int_alias) int_alias from common_t_alias_list");
	    query.append("  where level1_alias=?");
	    query.append("  union");
	    query.append("  select min(int_alias) int_alias from common_t_alias_list");
	    query.append("  where level1_alias=? and");
	    query.append("        level2_alias=?");
	    query.append("  union");
	    query.append("  select min(int_alias) int_alias from common_t_alias_list");
	    query.append("  where level1_alias=? and");
	    query.append("        level2_alias=? and");
	    query.append("        level3_alias=? )");

	    DbCommon.debugMsg(query.toString());


	    PreparedStatement pstmt = conn.prepareStatement(query.toString());
	    // Reassigned so the finally block closes the prepared statement.
	    stmt = pstmt;
	    // Bind order follows the placeholders: 1 is the first branch, 2-3 the second, 4-6 the
	    // third.
	    pstmt.setString(1, ems_alias[0]);
	    pstmt.setString(2, ems_alias[0]);
	    pstmt.setString(3, ems_alias[1]);
	    pstmt.setString(4, ems_alias[0]);
	    pstmt.setString(5, ems_alias[1]);
	    pstmt.setString(6, ems_alias[2]);
	    rset = pstmt.executeQuery();

	    if (rset.next()) {
		SQLR.FRV_string = rset.getString("dn");
	    }
	    
	    rset.close();
	    stmt.close();

	    if (! single_conn){
	        DbCommon.close(conn);
	    }

	    // If no level matches, all three minimums are NULL, max() is NULL and getString returns
	    // null. This is reported as 10002 rather than as an error.
	    if (SQLR.FRV_string == null) {
		DbCommon.debugMsg("[no data] no '" + ems_alias[0] + "/" + ems_alias[1] + "/" + ems_alias[2] + "' are registered");
		SQLR.result = 10002;
	    }
	    else
	    {
		DbCommon.debugMsg("[success] get dn of '" + ems_alias[0] + "/" + ems_alias[1] + "/" + ems_alias[2] + "'");
		SQLR.result = 10000;
	    }

	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] get dn");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }


    /**
     * dn must not be null: length() would throw, and only SQLException is caught. The database
     * function getAliasInString receives dn together with its depth.
     */
    public static SQLResult getAlias(String dn) {

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg("\tgetAlias()");
            DbCommon.printMsg("\t>>> passed dn --> " + dn);
            DbCommon.printMsg("*****************************************");
        }

        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        
        StringBuffer query = new StringBuffer();
        
        Connection conn              = null;
        boolean    single_conn       = true;
        
        conn = SingleConnection.getConnection();        
        
        if (conn == null){
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        
        try {
            stmt = conn.createStatement();
            
            int len = dn.length();
            
            char[] charArray_dn = dn.toCharArray();
            
            // depth of the dn is the number of its dot-separated parts
            int levelDepth = 1;
            
            // For example, "1.22.3" has two dots and gives depth 3, while an empty dn gives depth
            // 1.
            for (int i=0; i<len; i++){
                if (charArray_dn[i] == '.'){
                    levelDepth = levelDepth + 1;
                }
            }
            
            query.append("select getAliasInString(?, ?) alias from dual");
            
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            pstmt.setString(1, dn);
            pstmt.setInt(2, levelDepth);
            
            rset = pstmt.executeQuery();
            
            if (rset.next()) {
                SQLR.FRV_string = rset.getString("alias").trim();
            }
            
            rset.close();
            stmt.close();

            if (! single_conn){
                DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] get alias");
        
            SQLR.result = 10000;
        
            return SQLR;
        }
        catch (SQLException e) {
            DbCommon.debugMsg("[error] get alias");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if (! single_conn){
                DbCommon.close(conn);
            }
            return SQLR;
        }
        finally {
            if (stmt != null) try { stmt.close(); } catch(Exception e) {}
            if (! single_conn && conn != null){
                try {
                    DbCommon.close(conn);
                } catch(Exception e) {}
            }
        }        
    }

    /**
     * Deletes the level1 head row first, then handles its history and removes its alias entries.
     * Coordinates are removed too, but only for the SS, EPON and OSM projects.
     */
    public static SQLResult delCmLevel1(int level1_id) {

	SQLResult SQLR = new SQLResult();

	Statement stmt = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tdelCmLevel1()");
	    DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
	    DbCommon.printMsg("*********************************");
	}
	
	try {

	    stmt = conn.createStatement();

	    query.append("delete from cm_t_level1_head where");
	    query.append(" level1_id=" + level1_id);

	    DbCommon.debugMsg(query);

	    stmt.executeUpdate(query.toString());

	    stmt.close();

	    // 1 = history data of the area still to be deleted, 0 = already deleted
	    int fm_status = 1;
	    int pm_status = 1;
	    int sm_status = 1;

	    // With scheduled delete on, nothing is deleted now: the area is only recorded with all
	    // three flags at 1.
	    if (DbProperty.getScheduleDelete().equals("on")) {
		// The -1 passed for level2 and level3 is the same value delAllCmLevel1 passes to
		// delLevel1FromCoord for every level1.
		SQLR = insCommonTDeletedNeList(level1_id, -1, -1, fm_status, pm_status, sm_status);
	    } else {
		if (DbProperty.getFmLogDelete().equals("on")) {
		    SQLR = DbFm.delFmHistoryData(level1_id, -1, -1);
		    if (SQLR.result == 10000) {
			fm_status = 0;
		    }
		}
		if (DbProperty.getPmLogDelete().equals("on")) {
		    SQLR = DbPm.delPmHistoryData(level1_id, -1, -1);
		    if (SQLR.result == 10000) {
			pm_status = 0;
		    }
		}
		if (DbProperty.getSmLogDelete().equals("on")) {
		    SQLR = DbSm.delSmTOperationLog(level1_id, -1, -1);
		    if (SQLR.result == 10000) {
			sm_status = 0;
		    }
		}
		SQLR = insCommonTDeletedNeList(level1_id, -1, -1, fm_status, pm_status, sm_status);
	    }

	    // Each step replaces SQLR, and line 496 forces the result to 10000. A failing step here is
	    // therefore not visible in the returned result, only in the flags written to the deleted
	    // NE list.
	    SQLR = delCommonTAliasList(level1_id, SQLR, conn);

	    String project = DbProperty.getProjectName();

	    // Projects other than SS, EPON and OSM keep their coordinate rows.
	    if (project.equals("SS")) {
		SQLR = delLevel1FromCoord(level1_id, SQLR, conn);
	    } else if (project.equals("EPON")) {
		SQLR = delLevel1FromCoord(level1_id, SQLR, conn);
	    } else if (project.equals("OSM")) {
		SQLR = delLevel1FromCoord(level1_id, SQLR, conn);
	    }

	    if (! single_conn){
	        DbCommon.close(conn);
	    }

	    DbCommon.debugMsg("[success] delete cm_level1 node.");

	    SQLR.result = 10000;

	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] delete cm_level1 node.");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

    /**
     * Deletes every level1 head row. Then, for each NE read beforehand, it handles history the
     * same way delCmLevel1 does, and finally clears aliases, managing nodes and coordinates.
     */
    public static SQLResult delAllCmLevel1() {

	SQLResult SQLR = new SQLResult();

	Statement stmt = null;

	StringBuffer query = new StringBuffer();

	Connection conn              = null;
	boolean    single_conn       = true;
	
	conn = SingleConnection.getConnection();	

	if (conn == null){
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("\tdelAllCmLevel1()");
	    DbCommon.printMsg("*********************************");
	}
	
	try {

	    stmt = conn.createStatement();

	    // the NE list has to be read before its head rows are deleted
	    SQLR = getNeList(-1, -1);

	    // The three vectors are parallel and indexed together by i, so they must have the same
	    // length. The keys are the upper-case column names.
	    Vector[] col_values = new Vector[3];
	    col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
	    col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
	    col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

	    query.append("delete from cm_t_level1_head");

	    DbCommon.debugMsg(query);

	    stmt.executeUpdate(query.toString());

	    stmt.close();

	    for (int i = 0; i < col_values[0].size(); i++) {
		// Each value is unboxed from Integer, so a null entry would throw a NullPointerException,
		// which is not caught here.
		int del_level1 = (Integer)col_values[0].get(i);
		int del_level2 = (Integer)col_values[1].get(i);
		int del_level3 = (Integer)col_values[2].get(i);

		int fm_status = 1;
		int pm_status = 1;
		int sm_status = 1;

		// The schedule and log-delete properties are read again for every NE, once per loop pass.
		if (DbProperty.getScheduleDelete().equals("on")) {
		    SQLR = insCommonTDeletedNeList(del_level1, del_level2, del_level3, fm_status, pm_status, sm_status);
		} else {
		    if (DbProperty.getFmLogDelete().equals("on")) {
			SQLR = DbFm.delFmHistoryData(del_level1, del_level2, del_level3);
			if (SQLR.result == 10000) {
			    fm_status = 0;
			}
		    }
		    if (DbProperty.getPmLogDelete().equals("on")) {
			SQLR = DbPm.delPmHistoryData(del_level1, del_level2, del_level3);
			if (SQLR.result == 10000) {
			    pm_status = 0;
			}
		    }
		    if (DbProperty.getSmLogDelete().equals("on")) {
			SQLR = DbSm.delSmTOperationLog(del_level1, del_level2, del_level3);
			if (SQLR.result == 10000) {
			    sm_status = 0;
			}
		    }
		    SQLR = insCommonTDeletedNeList(del_level1, del_level2, del_level3, fm_status, pm_status, sm_status);
		}
	    }

	    SQLR = delCommonTAliasList(SQLR, conn);

	    // Managing nodes are removed only here, for all levels at once, and not by delCmLevel1.
	    SQLR = DbSm.delManagingNodes(-1, -1, -1);

	    String project = DbProperty.getProjectName();

	    if (project.equals("SS")) {
		// -1 stands for every level1 here.
		SQLR = delLevel1FromCoord(-1, SQLR, conn);
	    } else if (project.equals("EPON")) {
		SQLR = delLevel1FromCoord(-1, SQLR, conn);
	    } else if (project.equals("OSM")) {
		SQLR = delLevel1FromCoord(-1, SQLR, conn);
	    }

	    if (! single_conn){
	        DbCommon.close(conn);
	    }

	    DbCommon.debugMsg("[success] delete all cm_level1.");

	    SQLR.result = 10000;

	    return SQLR;
	}
 	catch (SQLException e) {
	    DbCommon.debugMsg("[error] delete all cm_level1.");
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (! single_conn){
		DbCommon.close(conn);
	    }
	    return SQLR;
	}
	finally {
	    if (stmt != null) try { stmt.close(); } catch(Exception e) {}
	    if (! single_conn && conn != null){
		try {
		    DbCommon.close(conn);
		} catch(Exception e) {}
	    }
	}	
    }

}
