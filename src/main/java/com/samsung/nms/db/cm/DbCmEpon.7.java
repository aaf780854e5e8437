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
 * Data access for level5 EPON nodes. The private writers take the caller's connection, while the
 * public readers get their own connection.
 */
public class DbCmEpon extends DbCmCommon {
    
    /**
     * Inserts the tail row, made of the five level ids only. On success result is 10000; on
     * SQLException the caller's connection is rolled back, and the connection is never closed
     * here.
     */
    private static SQLResult insCmLevel5Tail(Cm_Level5_Epon cm_level5_epon,SQLResult SQLR,Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();

	try {
	    stmt=conn.createStatement();
	    query.append("insert into cm_t_level5_tail_epon values(");
	    query.append(cm_level5_epon.level1_id+",");
	    query.append(cm_level5_epon.level2_id+",");	    
	    query.append(cm_level5_epon.level3_id+",");
	    query.append(cm_level5_epon.level4_id+",");
	    query.append(cm_level5_epon.level5_id+")");
	    DbCommon.debugMsg(query);	
	    stmt.executeUpdate(query.toString());
	    stmt.close();
	    DbCommon.debugMsg("[success] register new level5");
	    SQLR.result=10000;

	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] register new level5");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    // The rollback covers everything the caller has done on this connection, not only this
	    // insert.
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }
    
    /**
     * Updates only the head columns whose value is not the "N/A" or -1 marker. String fields must
     * be non-null, because equals is called on each of them.
     */
    private static SQLResult updCmLevel5(Cm_Level5_Epon cm_level5_epon,SQLResult SQLR,
	    Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();
	int alias_flag = 0;

	try {
	    stmt=conn.createStatement();
	    String sql="update cm_t_level5_head set ";
	    query.append(sql);
	    
	    // "N/A" and -1 mark fields that are left unchanged
	    if (!cm_level5_epon.ems_alias.equals("N/A")) {
		// Only a changed ems_alias triggers the alias list update after the head row is written.
		alias_flag = 1;
		// Doubling single quotes keeps the value inside the SQL literal, for example a'b is
		// written as 'a''b'.
		query.append("ems_alias ='"+cm_level5_epon.ems_alias.replace("'","''")+"',");	
	    }
	    if (!cm_level5_epon.sys_alias.equals("N/A")) {
		query.append("sys_alias ='"+cm_level5_epon.sys_alias.replace("'","''")+"',");	
	    }    
	    if (!cm_level5_epon.type.equals("N/A")) {
		query.append("type ='"+cm_level5_epon.type.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.admin_state!=-1) {
		query.append("admin_state ="+cm_level5_epon.admin_state+",");	
	    }
	    if (cm_level5_epon.oper_state!=-1) {
		query.append("oper_state ="+cm_level5_epon.oper_state+",");
	    }
	    if (!cm_level5_epon.version.equals("N/A")) {
		query.append("version ='"+cm_level5_epon.version.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.xcoord!=-1) {
		query.append("xcoord ="+cm_level5_epon.xcoord+",");	
	    }
	    if (cm_level5_epon.ycoord!=-1) {
		query.append("ycoord ="+cm_level5_epon.ycoord+",");	
	    }
	    if (!cm_level5_epon.location_info.equals("N/A")) {
		query.append("location_info ='"+cm_level5_epon.location_info.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.reserve_int!=-1) {
		query.append("reserve_int ="+cm_level5_epon.reserve_int+",");	
	    }
	    if (!cm_level5_epon.reserve_str.equals("N/A")) {
		query.append("reserve_str ='"+cm_level5_epon.reserve_str.replace("'","''")+"',");	
	    }
	    // If every field is a marker, no update is issued and result is still set to 10000. If
	    // only admin_state is 2, the query is "update cm_t_level5_head set admin_state =2 where
	    // level1_id = ...".
	    if (query.length() > sql.length()) {
		// Drops the trailing comma left by the last appended column.
		query.deleteCharAt(query.length()-1);
		query.append(" where level1_id = "+cm_level5_epon.level1_id);
		query.append(" and level2_id ="+cm_level5_epon.level2_id);
		query.append(" and level3_id ="+cm_level5_epon.level3_id);
		query.append(" and level4_id ="+cm_level5_epon.level4_id);
		query.append(" and level5_id ="+cm_level5_epon.level5_id);
		DbCommon.debugMsg(query);	
		stmt.executeUpdate(query.toString());		
	    }

	    
	    stmt.close();
	    if (alias_flag == 1) SQLR = updCommonTAliasList(cm_level5_epon, SQLR, conn);
	    
	    SQLR.result=10000;
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] update level5 node");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }
    
    /**
     * Same as the overload above, except xcoord and ycoord are not written to the head row. They
     * go to cm_t_coord under login_id.
     */
    private static SQLResult updCmLevel5(String login_id,Cm_Level5_Epon cm_level5_epon,
	    SQLResult SQLR,Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();
	int alias_flag = 0;

	try {
	    stmt=conn.createStatement();
	    String sql="update cm_t_level5_head set ";
	    query.append(sql);
	    
	    // "N/A" and -1 mark fields that are left unchanged
	    if (!cm_level5_epon.ems_alias.equals("N/A")) {
		alias_flag = 1;
		query.append("ems_alias ='"+cm_level5_epon.ems_alias.replace("'","''")+"',");	
	    }
	    if (!cm_level5_epon.sys_alias.equals("N/A")) {
		query.append("sys_alias ='"+cm_level5_epon.sys_alias.replace("'","''")+"',");	
	    }    
	    if (!cm_level5_epon.type.equals("N/A")) {
		query.append("type ='"+cm_level5_epon.type.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.admin_state!=-1) {
		query.append("admin_state ="+cm_level5_epon.admin_state+",");	
	    }
	    if (cm_level5_epon.oper_state!=-1) {
		query.append("oper_state ="+cm_level5_epon.oper_state+",");
	    }
	    if (!cm_level5_epon.version.equals("N/A")) {
		query.append("version ='"+cm_level5_epon.version.replace("'","''")+"',");	
	    }
	    if (!cm_level5_epon.location_info.equals("N/A")) {
		query.append("location_info ='"+cm_level5_epon.location_info.replace("'","''")+"',");	
	    }
	    if (cm_level5_epon.reserve_int!=-1) {
		query.append("reserve_int ="+cm_level5_epon.reserve_int+",");	
	    }
	    if (!cm_level5_epon.reserve_str.equals("N/A")) {
		query.append("reserve_str ='"+cm_level5_epon.reserve_str.replace("'","''")+"',");	
	    }
	    if (query.length() > sql.length()) {
		query.deleteCharAt(query.length()-1);
		query.append(" where level1_id = "+cm_level5_epon.level1_id);
		query.append(" and level2_id ="+cm_level5_epon.level2_id);
		query.append(" and level3_id ="+cm_level5_epon.level3_id);
		query.append(" and level4_id ="+cm_level5_epon.level4_id);
		query.append(" and level5_id ="+cm_level5_epon.level5_id);
		DbCommon.debugMsg(query);	
		stmt.executeUpdate(query.toString());		
	    }

	    
	    stmt.close();	    
	    if (alias_flag == 1) SQLR = updCommonTAliasList(cm_level5_epon, SQLR, conn);
	       
	    // coordinates are kept per login in cm_t_coord
	    if ((cm_level5_epon.xcoord!=-1)||(cm_level5_epon.ycoord!=-1)){
		// SQLR is replaced by the count result here. A count of 0 inserts a coordinate row and a
		// positive count updates it. Any other value writes neither.
		SQLR=getCountFromCoord(login_id,cm_level5_epon.level1_id,cm_level5_epon.level2_id,
			cm_level5_epon.level3_id,cm_level5_epon.level4_id,cm_level5_epon.level5_id);
		if (SQLR.FRV_int==0) {
		    SQLR=insCmCoord(login_id,cm_level5_epon.level1_id,cm_level5_epon.level2_id,
			    cm_level5_epon.level3_id,cm_level5_epon.level4_id,
			    cm_level5_epon.level5_id,cm_level5_epon.xcoord,
			    cm_level5_epon.ycoord,SQLR,conn);
		} else if (SQLR.FRV_int>0) {
		    SQLR=updCmCoord(login_id,cm_level5_epon.level1_id,cm_level5_epon.level2_id,
			    cm_level5_epon.level3_id,cm_level5_epon.level4_id,
			    cm_level5_epon.level5_id,cm_level5_epon.xcoord,
			    cm_level5_epon.ycoord,SQLR,conn);
		}
	    }
	    SQLR.result=10000;
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] update level5 node");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }    
    
    /**
     * At least one of xcoord and ycoord must be other than -1. With both -1 the set clause is
     * empty. The caller above only calls this under that condition.
     */
    private static SQLResult updCmCoord(String login_id,int level1_id,int level2_id,
	    int level3_id,int level4_id,int level5_id,int xcoord,int ycoord,
	    SQLResult SQLR,Connection conn) {
	Statement stmt=null;
	StringBuffer query=new StringBuffer();

	try {
	    stmt=conn.createStatement();
	    query.append("update cm_t_coord set ");
	    	  
	    if (xcoord!=-1) {
		query.append("xcoord ="+xcoord+",");	
	    }

	    if (ycoord!=-1) {
		query.append("ycoord ="+ycoord+",");	
	    }
	    
	    query.deleteCharAt(query.length()-1);
	    // String.valueOf turns a null login_id into the text "null".
	    query.append(" where login_id='"+String.valueOf(login_id).replace("'","''")+"' and level1_id="+level1_id);
	    query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
	    query.append(" and level4_id="+level4_id+" and level5_id="+level5_id);			

	    DbCommon.debugMsg(query);	
	    stmt.executeUpdate(query.toString());
	    stmt.close();
	    SQLR.result=10000;
	} catch (SQLException e) {
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	}
	return SQLR;
    }
   
    /**
     * Returns the single level5 row through SQLR. Result 10002 means no row matched.
     */
    public static SQLResult getCmLevel5(int level1_id,int level2_id,int level3_id,
	    int level4_id,int level5_id) {
	SQLResult SQLR=new SQLResult();
	Statement stmt=null;
	ResultSet rset=null;
	StringBuffer query=new StringBuffer();
	Connection conn=null;
	boolean single_conn=true;

	// A shared single connection is used when present. Only a connection taken from the pool is
	// closed by this method.
	conn=SingleConnection.getConnection();
	if (conn==null) {
	    conn=ConnectionPool.getConnection();
	    single_conn=false;
	}
	
	if (DbCommon._DB_TRACE_==1) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getCmLevel5()");
	    DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
	    DbCommon.printMsg("      passed level2_id --> "+level2_id);
	    DbCommon.printMsg("      passed level3_id --> "+level3_id);
	    DbCommon.printMsg("      passed level4_id --> "+level4_id);
	    DbCommon.printMsg("      passed level5_id --> "+level5_id);
	    DbCommon.printMsg("**************************************");
	}
	try {
	    stmt=conn.createStatement();
	    query.append("select * from cm_v_level5_epon where");
	    query.append(" level1_id="+level1_id);
	    query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
	    query.append(" and level4_id="+level4_id+" and level5_id="+level5_id);    
	    DbCommon.debugMsg(query);

	    rset=stmt.executeQuery(query.toString());
	    SQLR=DbCommon.setHashtable(rset,SQLR);
	    
	    rset.close();	    
	    stmt.close();
	    if (!single_conn) DbCommon.close(conn);
	    
	    if (SQLR.result==10002) {
		DbCommon.debugMsg("[success] no cm_level5 found");
	    } else {
		DbCommon.debugMsg("[success] get cm_level5 info");
	    }
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level5 node info.");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (!single_conn) DbCommon.close(conn);
	    
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	    if (!single_conn) {
		if (conn != null) {
		    try { DbCommon.close(conn);} catch (Exception ignored) {}
		}
	    }
	}
	return SQLR;
    }
    
    /**
     * level_id must have at least four elements, in order level1 to level4. Rows come back sorted
     * by the full id path.
     */
    public static SQLResult getAllCmLevel5(int []level_id) {
	SQLResult SQLR=new SQLResult();
	Statement stmt=null;
	ResultSet rset=null;
	StringBuffer query=new StringBuffer();	
	Connection conn=null;
	boolean single_conn=true;

	conn=SingleConnection.getConnection();
	if (conn==null) {
	    conn=ConnectionPool.getConnection();
	    single_conn=false;
	}
	
	if (DbCommon._DB_TRACE_==1) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg(" getAllCmLevel5()");
	    DbCommon.printMsg(">>>   passed level1_id --> "+level_id[0]);
	    DbCommon.printMsg("      passed level2_id --> "+level_id[1]);
	    DbCommon.printMsg("      passed level3_id --> "+level_id[2]);
	    DbCommon.printMsg("      passed level4_id --> "+level_id[3]);
	    DbCommon.printMsg("**************************************");
	}
	try {
	    stmt=conn.createStatement();
	    query.append("select * from cm_v_level5_epon where");
	    query.append(" level1_id="+level_id[0]);
	    query.append(" and level2_id="+level_id[1]);
	    query.append(" and level3_id="+level_id[2]);
	    // A level4 id of -1 widens the query to every level4 under the given level3.
	    if(level_id[3]!=-1) query.append(" and level4_id="+level_id[3]);
	    
	    query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
	    
	    DbCommon.debugMsg(query);	    

	    rset=stmt.executeQuery(query.toString());
	    SQLR=DbCommon.setHashtable(rset,SQLR);
	    
	    rset.close();
	    stmt.close();
	    if (!single_conn) DbCommon.close(conn);
	    
	    if (SQLR.result==10002) {
		DbCommon.debugMsg("[success] no cm_level5 found");
	    } else {
		DbCommon.debugMsg("[success] get cm_level5 info");
	    }
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level5 node info.");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (!single_conn) DbCommon.close(conn);
	    
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	    if (!single_conn) {
		if (conn != null) {
		    try { DbCommon.close(conn);} catch (Exception ignored) {}
		}
	    }
	}
	return SQLR;
    }
    
    /**
     * Returns the level5 nodes under one level4 together with this login's coordinates.
     * level_id[3] is always applied, so -1 is not a wildcard here.
     */
    public static SQLResult getAllCmLevel5(String login_id, int []level_id) {
	SQLResult SQLR=new SQLResult();
	Statement stmt=null;
	ResultSet rset=null;
	StringBuffer query=new StringBuffer();
	StringBuffer query2=new StringBuffer();
	Connection conn=null;
	boolean single_conn=true;

	conn=SingleConnection.getConnection();
	if (conn==null) {
	    conn=ConnectionPool.getConnection();
	    single_conn=false;
	}
	
	if (DbCommon._DB_TRACE_==1) {
	    DbCommon.printMsg("************************************");
	    DbCommon.traceMsg(" getAllCmLevel5()");
	    DbCommon.printMsg(">>> passed login_id  --> "+login_id);
	    DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
	    DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
	    DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
	    DbCommon.printMsg("    passed level4_id --> "+level_id[3]);
	    DbCommon.printMsg("************************************");
	}
	// Escaped once, because the login id is put inside quoted literals in three statements.
	String safe_login_id=String.valueOf(login_id).replace("'","''");
	try {
	    stmt=conn.createStatement();
	    
	    query2.append("select count(*) count from cm_t_level5_head where ");
	    query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	    // The alias "count" lets the value be read by name below.
	    query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	    rset=stmt.executeQuery(query2.toString());	    
	    int cm_count=0;
	    if (rset.next()) cm_count=rset.getInt("count");
	    
	    // With no head rows, the method returns 10002 before writing anything. The finally block
	    // still closes the statement and any pooled connection.
	    if (cm_count==0) {
		SQLR.result=10002;
		DbCommon.debugMsg("[no data] no cm_level5 found");
		return SQLR;
	    }
	    
	    query2.setLength(0);
	    query2.append("select count(*) count from cm_v_level5AndCoord_epon ");
	    query2.append("where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	    query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	    query2.append(" and login_id='"+safe_login_id+"'");	    
	    // Running the statement again closes the previous ResultSet, as JDBC requires for a
	    // Statement.
	    rset=stmt.executeQuery(query2.toString());
	    int db_count=0;
	    if (rset.next()) db_count=rset.getInt("count");
	    
	    // add coordinate rows for level5 nodes that have none for this login yet
	    if (cm_count!=db_count) {	
		query2.setLength(0);
		
		// No column list is given, so the selected values must follow cm_t_coord column order: the
		// login id, the four ids from the arguments, then level5_id from the head table.
		query2.append("insert into cm_t_coord select '"+safe_login_id+"',"+level_id[0]);
		query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
		query2.append(" from cm_t_level5_head where level5_id not in (");
		query2.append("select level5_id from cm_v_level5AndCoord_epon");
		query2.append(" where level1_id="+level_id[0]+" and level2_id=");
		query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
		query2.append(level_id[3]+" and coord_login_id='"+safe_login_id+"')");
		
		stmt.executeUpdate(query2.toString());
	    }
	    
	    // Reads through the coordinate view filtered by login, so the rows added above are
	    // included. Rows are ordered by level5_id.
	    query.append("select a.* from ");	    
	    query.append("( select * from cm_v_level5AndCoord_epon where");
	    query.append(" level1_id="+level_id[0]);
	    query.append(" and level2_id="+level_id[1]);
	    query.append(" and level3_id="+level_id[2]);
	    query.append(" and level4_id="+level_id[3]);
	    query.append(" and login_id='"+safe_login_id+"') a");    
	    query.append(" order by level5_id");
	    
	    DbCommon.debugMsg(query);	    

	    rset=stmt.executeQuery(query.toString());
	    SQLR=DbCommon.setHashtable(rset,SQLR);
	    
	    rset.close();	    
	    stmt.close();	    
	    if (!single_conn) DbCommon.close(conn);

	    if (SQLR.result==10002) {
		DbCommon.debugMsg("[success] no cm_level5 found");
	    } else {
		DbCommon.debugMsg("[success] get cm_level5 info");
	    }
	} catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level5 node info.");
	    SQLR=DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if (!single_conn) DbCommon.close(conn);
	    
	} finally {
	    if (stmt!=null) {
		try {stmt.close();} catch (Exception ignored) {}
	    }
	    if (!single_conn) {
		if (conn != null) {
		    try { DbCommon.close(conn);} catch (Exception ignored) {}
		}
	    }
	}
	return SQLR;
    }
    		
}
