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
import java.util.ArrayList;

public class DbCmEpon extends DbCmCommon
{
    /**
     * Reads every row of cm_v_level6_epon, ordered by the six level ids so rows of the same parent
     * come out together.
     */
    public static SQLResult getAllCmLevel6() {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	// The single shared connection is tried first. Only a connection taken from the pool is closed
	// here; the single connection stays open for later callers.
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("*************************");
	    DbCommon.traceMsg(" getAllCmLevel6()");
	    DbCommon.printMsg("*************************");
	}

	try {
	    stmt = conn.createStatement();

	    query.append("select a.* from ");
	    query.append("(select * from cm_v_level6_epon) a");
	    query.append(" order by level1_id,level2_id,level3_id,");
	    query.append(" level4_id,level5_id,level6_id");
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    // setHashtable replaces SQLR, so the result code and rows come from it. A result of 10002
	    // is logged as no rows found.
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == 10002 )
		DbCommon.debugMsg("[success] no cm_level6 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level6 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level6 node info");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getAllCmLevel6()

    /**
     * Inserts one level7 record in a single transaction. If it already exists, the existing row is
     * updated instead. Only a final result of 10000 is committed; any other result is rolled back.
     */
    public static SQLResult setCmLevel7(Cm_Level7_Epon cm_level7_epon) {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	try {
	    stmt = conn.createStatement();
	    // Manual commit keeps the head insert, tail insert and alias list insert (or the update)
	    // together, so they commit or roll back as one.
	    conn.setAutoCommit(false);

	    SQLR = insCmLevel7(cm_level7_epon, SQLR, conn);

	    if ( SQLR.result == 10000 )
		DbCommon.commit(conn);
	    else
		DbCommon.rollback(conn);

	    // The single connection is not closed here, so auto-commit must be switched back on or the
	    // next caller would keep running inside this transaction.
	    conn.setAutoCommit(true);

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] register new level7");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);

	    try { conn.setAutoCommit(true); }catch ( SQLException ee ) {}

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	    try { conn.setAutoCommit(true); } catch (SQLException e) {}
	}

    } // end of setCmLevel7()

    /**
     * Inserts the head row, then the tail row, then the alias list. Every string field of
     * cm_level7_epon is read with equals or bound, so sys_alias must not be null. A
     * NullPointerException is not caught here.
     */
    private static SQLResult insCmLevel7(
			Cm_Level7_Epon cm_level7_epon,
			SQLResult SQLR,
			Connection conn) {
	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try {
	    // A sys_alias of "N/A" is replaced by the dotted level ids. For example, ids 1,2,3,4,5,6,7
	    // give "1.2.3.4.5.6.7".
	    String sys_alias = cm_level7_epon.sys_alias;
	    // if default, set as FDN.
	    // if not, keep the given system name.
	    if ( cm_level7_epon.sys_alias.equals("N/A") )
		sys_alias = new StringBuffer().append(cm_level7_epon.
			level1_id).append(".").append(cm_level7_epon.level2_id).
			append(".").append(cm_level7_epon.level3_id).append(".").
			append(cm_level7_epon.level4_id).append(".").append(cm_level7_epon.
			level5_id).append(".").append(cm_level7_epon.level6_id).
			append(".").append(cm_level7_epon.level7_id).toString();

	    // string values are bound as parameters
	    query.append("insert into cm_t_level7_head values(");
	    // This is a positional insert, so the values must follow the table's column order: the
	    // seven ids, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
	    // location_info, reserve_int, reserve_str. Numeric fields are written into the text, and
	    // string fields become placeholders.
	    query.append(new StringBuffer().append(cm_level7_epon.level1_id)
		    .append(",").append(cm_level7_epon.level2_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level3_id)
		    .append(",").append(cm_level7_epon.level4_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level5_id)
		    .append(",").append(cm_level7_epon.level6_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level7_id)
		    .append(",?,").toString());
	    query.append("?,?,");
	    query.append(new StringBuffer().append(cm_level7_epon.admin_state)
		    .append(",").append(cm_level7_epon.oper_state)
		    .append(",?,").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.
		    xcoord).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.ycoord)
		    .append(",?,").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.reserve_int)
		    .append(",?)").toString());
	    DbCommon.debugMsg( query );
	    stmt = conn.prepareStatement( query.toString() );
	    // Placeholder numbers 1 to 6 follow the order in which the "?" marks were appended above.
	    // Reordering either side swaps the stored columns.
	    stmt.setString(1, cm_level7_epon.ems_alias);
	    stmt.setString(2, sys_alias);
	    stmt.setString(3, cm_level7_epon.type);
	    stmt.setString(4, cm_level7_epon.version);
	    stmt.setString(5, cm_level7_epon.location_info);
	    stmt.setString(6, cm_level7_epon.reserve_str);
	    stmt.executeUpdate();
	    stmt.close();

	    // These run only after the head row is inserted. Each one replaces SQLR, so the caller
	    // sees the result from insCommonTAliasList.
	    SQLR = insCmLevel7Tail(cm_level7_epon, SQLR, conn);
	    SQLR = insCommonTAliasList(cm_level7_epon, SQLR, conn);

	    return SQLR;
	} catch ( SQLException e ) {
	    // Error code 1062 from the head insert switches to updating the existing row instead of
	    // reporting an error. No tail or alias insert is attempted on that path.
	    if ( e.getErrorCode() == 1062 )
		SQLR = updCmLevel7(cm_level7_epon, SQLR, conn);
	    else {
		DbCommon.debugMsg("[error] register new level7");
		SQLR = DbCommon.sqlError( e, SQLR );
		DbCommon.printErrMsg(SQLR);

		DbCommon.rollback(conn);
	    }

	    return SQLR;
	} finally {
	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	}
    }

    /**
     * The tail row holds only the seven level ids. Success sets the result to 10000, which is the
     * value setCmLevel7 commits on. A failure rolls back the whole transaction.
     */
    private static SQLResult insCmLevel7Tail(
			Cm_Level7_Epon cm_level7_epon,
			SQLResult SQLR,
			Connection conn) {    
	Statement stmt = null;
	StringBuffer query = new StringBuffer();

	try {
	    stmt = conn.createStatement();

	    query.append("insert into cm_t_level7_tail_epon values(");
	    query.append(new StringBuffer().append(cm_level7_epon.level1_id)
		    .append(",").append(cm_level7_epon.level2_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level3_id)
		    .append(",").append(cm_level7_epon.level4_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level5_id)
		    .append(",").append(cm_level7_epon.level6_id).append(",").toString());
	    query.append(new StringBuffer().append(cm_level7_epon.level7_id)
		    .append(")").toString());
	    DbCommon.debugMsg( query );
	    stmt.executeUpdate( query.toString() );
	    stmt.close();

	    DbCommon.debugMsg("[success] register new level7");

	    SQLR.result = 10000;
	    return SQLR;
	} catch ( SQLException e ) {
	    DbCommon.debugMsg("[error] register new level7");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);

	    DbCommon.rollback(conn);

	    return SQLR;
	} finally {
	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	}
    }

    /**
     * Updates only the fields that carry a value. Strings equal to "N/A" and numbers equal to -1
     * are left unchanged. The string fields are compared with equals, so none of them may be null.
     */
    private static SQLResult updCmLevel7(
			Cm_Level7_Epon cm_level7_epon,
			SQLResult SQLR,
			Connection conn) {
	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();
	// values bound to the string placeholders, in order
	ArrayList<String> params = new ArrayList<String>();

	try {
	    // The alias list is refreshed only when ems_alias is given, not when only sys_alias
	    // changes.
	    int alias_flag = 0;

	    String sql = "update cm_t_level7_head set ";
	    query.append(sql);
	    if ( !cm_level7_epon.ems_alias.equals("N/A") ) {
		alias_flag = 1;
		query.append("ems_alias =?,");
		params.add(cm_level7_epon.ems_alias);
	    }
	    if ( !cm_level7_epon.sys_alias.equals("N/A") ) {
		query.append("sys_alias =?,");
		params.add(cm_level7_epon.sys_alias);
	    }
	    if ( !cm_level7_epon.type.equals("N/A") ) {
		query.append("type =?,");
		params.add(cm_level7_epon.type);
	    }
	    if ( cm_level7_epon.admin_state != -1 )
		query.append(new StringBuffer().append("admin_state =")
		    .append(cm_level7_epon.admin_state).append(",").toString());
	    if ( cm_level7_epon.oper_state != -1 )
		query.append(new StringBuffer().append("oper_state =")
		    .append(cm_level7_epon.oper_state).append(",").toString());
	    if ( !cm_level7_epon.version.equals("N/A") ) {
		query.append("version =?,");
		params.add(cm_level7_epon.version);
	    }
	    if ( cm_level7_epon.xcoord != -1 )
		query.append(new StringBuffer().append("xcoord =")
		    .append(cm_level7_epon.xcoord).append(",").toString());
	    if ( cm_level7_epon.ycoord != -1 )
		query.append(new StringBuffer().append("ycoord =")
		    .append(cm_level7_epon.ycoord).append(",").toString());
	    if ( !cm_level7_epon.location_info.equals("N/A") ) {
		query.append("location_info =?,");
		params.add(cm_level7_epon.location_info);
	    }
	    if ( cm_level7_epon.reserve_int != -1 )
		query.append(new StringBuffer().append("reserve_int =")
		    .append(cm_level7_epon.reserve_int).append(",").toString());
	    if ( !cm_level7_epon.reserve_str.equals("N/A") ) {
		query.append("reserve_str =?,");
		params.add(cm_level7_epon.reserve_str);
	    }

	    // A longer query means at least one column was added. The trailing comma is then dropped
	    // before the WHERE clause. For example, with only type given this becomes "update
	    // cm_t_level7_head set type =? where level1_id = ...". When nothing was given, no update
	    // is run, but the result is still set to 10000 below.
	    if ( query.length() > sql.length() ) {
		query.deleteCharAt( query.length() - 1 );
		query.append(new StringBuffer().append(" where level1_id = ")
		    .append(cm_level7_epon.level1_id)
		    .toString());
		query.append(new StringBuffer().append(" and level2_id =")
		    .append(cm_level7_epon.level2_id)
		    .toString());
		query.append(new StringBuffer().append(" and level3_id =")
		    .append(cm_level7_epon.level3_id)
		    .toString());
		query.append(new StringBuffer().append(" and level4_id =")
		    .append(cm_level7_epon.level4_id)
		    .toString());
		query.append(new StringBuffer().append(" and level5_id =")
		    .append(cm_level7_epon.level5_id)
		    .toString());
		query.append(new StringBuffer().append(" and level6_id =")
		    .append(cm_level7_epon.level6_id)
		    .toString());
		query.append(new StringBuffer().append(" and level7_id =")
		    .append(cm_level7_epon.level7_id)
		    .toString());
		DbCommon.debugMsg( query );
		stmt = conn.prepareStatement( query.toString() );
		// JDBC parameter indexes start at 1, so list entry i goes to placeholder i + 1.
		for ( int i = 0; i < params.size(); i++ )
		    stmt.setString( i + 1, params.get(i) );
		stmt.executeUpdate();
		stmt.close();
	    }

	    if ( alias_flag == 1 )
		SQLR = updCommonTAliasList(cm_level7_epon, SQLR, conn);

	    // The count of updated rows is not checked. An update that matches no row still reports
	    // 10000.
	    SQLR.result = 10000;
	    return SQLR;
	} catch ( SQLException e ) {
	    DbCommon.debugMsg("[error] update level7 info");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);

	    DbCommon.rollback(conn);

	    return SQLR;
	} finally {
	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	}

    } // end of updCmLevel7()

 
    /*********************************************************************
     * This method is for Level7 
    *********************************************************************/

    /***
     * get Cm_Level7_Epon info from database. 
    ***/
    public static SQLResult getCmLevel7(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
													  int level6_id, int level7_id) {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getCmLevel7()");
	    DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
	    DbCommon.printMsg("      passed level2_id --> " + level2_id);
	    DbCommon.printMsg("      passed level3_id --> " + level3_id);
	    DbCommon.printMsg("      passed level4_id --> " + level4_id);
	    DbCommon.printMsg("      passed level5_id --> " + level5_id);
	    DbCommon.printMsg("      passed level6_id --> " + level6_id);
	    DbCommon.printMsg("      passed level7_id --> " + level7_id);
	    DbCommon.printMsg("**************************************");
	}

	try {
	    // Matches all seven level ids exactly.
	    stmt = conn.createStatement();

	    query.append("select * from cm_v_level7_epon where");
	    query.append(new StringBuffer().append(" level1_id=").append(level1_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level2_id=").append(level2_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level3_id=").append(level3_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level4_id=").append(level4_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level5_id=").append(level5_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level6_id=").append(level6_id)
		    .toString());
	    query.append(new StringBuffer().append(" and level7_id=").append(level7_id)
		    .toString());
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == 10002 )
		DbCommon.debugMsg("[success] no cm_level7 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level7 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level7 node info.");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getCmLevel7()

    /**
     * level_id needs at least six entries, because indexes 0 to 5 are read. The first three ids
     * always filter. Entries 3 to 5 are skipped when they are -1, which widens the match. For
     * example, {1,2,3,-1,-1,-1} returns every level7 row under level1 1, level2 2 and level3 3,
     * ordered by level7_id only.
     */
    public static SQLResult getAllCmLevel7(int[] level_id) {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getAllCmLevel7()");
	    DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
	    DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
	    DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
	    DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
	    DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
	    DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
	    DbCommon.printMsg("**************************************");
	}

	try {
	    stmt = conn.createStatement();

	    query.append("select a.* from ");
	    query.append("(select * from cm_v_level7_epon where");
	    query.append(new StringBuffer().append(" level1_id=").append(level_id[0])
		    .toString());
	    query.append(new StringBuffer().append(" and level2_id=").append(level_id[1])
		    .toString());
	    query.append(new StringBuffer().append(" and level3_id=").append(level_id[2])
		    .toString());
	    // -1 means any level4, level5 or level6 id.
	    if (level_id[3] != -1)
		query.append(new StringBuffer().append(" and level4_id=").append(level_id[3])
		    .toString());
	    if (level_id[4] != -1)
		query.append(new StringBuffer().append(" and level5_id=").append(level_id[4])
		    .toString());
	    if (level_id[5] != -1)
		query.append(new StringBuffer().append(" and level6_id=").append(level_id[5])
		    .toString());
	    query.append(") a order by level7_id");
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == 10002 )
		DbCommon.debugMsg("[success] no cm_level7 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level7 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level7 node info.");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getAllCmLevel7(int[] level_id)

    /***
     * get all Cm_Level7_Epon info from database. 
    ***/
    public static SQLResult getAllCmLevel7() {
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null;
	boolean single_conn = true;

	// get connection
	conn = SingleConnection.getConnection();
	if (conn == null) {
	    conn = ConnectionPool.getConnection();
	    single_conn = false;
	}

	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("*************************");
	    DbCommon.traceMsg(" getAllCmLevel7()");
	    DbCommon.printMsg("*************************");
	}

	try {
	    stmt = conn.createStatement();

	    // Ordered by all seven level ids, so rows of the same parent stay adjacent.
	    query.append("select a.* from ");
	    query.append("(select * from cm_v_level7_epon) a ");
	    query.append("order by level1_id,level2_id,level3_id,");
	    query.append("level4_id,level5_id,level6_id,level7_id");
	    DbCommon.debugMsg( query );

	    rset = stmt.executeQuery( query.toString() );
	    SQLR = DbCommon.setHashtable(rset, SQLR);
	    rset.close();
	    stmt.close();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    if ( SQLR.result == 10002 )
		DbCommon.debugMsg("[success] no cm_level7 found");	
	    else
		DbCommon.debugMsg("[success] get cm_level7 info");	
		
	    return SQLR;			
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level7 node info.");
	    SQLR = DbCommon.sqlError( e, SQLR );
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    // return connection
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	} finally {

	    if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
	    if (!single_conn && conn != null) { try {DbCommon.close(conn);} catch (Exception e) {} }
	}	

    } // end of getAllCmLevel7()

} // end of DbCmEpon class
