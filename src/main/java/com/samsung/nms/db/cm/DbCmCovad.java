/*
 * Reads, writes and deletes rows of a five-level node hierarchy kept in tables cm_t_level1 to
 * cm_t_level5, where a level-n row is keyed by the ids of levels 1 through n. Methods that need a
 * connection ask SingleConnection first and fall back to ConnectionPool, closing only the pooled
 * one. They build SQL by concatenation, pass string values through escape and report the outcome
 * in an SQLResult. Levels 1 to 3 choose insert or update from the sign of the record's own id and
 * take new ids from getNextLevelId. Levels 4 and 5 choose by a count query and run their helpers
 * inside the caller's transaction.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;


/**
 * Holds only static methods and no fields, so it keeps no state between calls beyond what
 * SingleConnection and ConnectionPool hold. getNextLevelId is called without a qualifier and is
 * not declared here, so it comes from DbCmCommon or a class above it.
 */
public class DbCmCovad extends DbCmCommon{

	// doubles backslashes and single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(String value){
		// Backslashes are doubled first and single quotes second, so it's becomes it''s and C:\tmp
		// becomes C:\\tmp, while a null value comes back as null. Only these two characters
		// change, so the result fits inside a quoted literal. The characters % and _ pass through
		// unchanged.
		return value==null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Entry point for saving one level1 record. It creates a fresh SQLResult, hands it to the
	 * insert or update helper and logs whether that branch succeeded. The object returned is the
	 * one the helper returned.
	 */
	public static SQLResult setCmLevel1(String login_id, Cm_Level1_Covad cm_level1_covad){
		SQLResult SQLR = new SQLResult();

		// A level1_id of zero or less marks a new record, so -1 and 0 both insert and get an id
		// assigned. Any positive id goes to the update path even if no such row exists; that
		// update then changes nothing and still reports success.
		if(cm_level1_covad.level1_id<=0){
			SQLR = insCmLevel1(login_id, cm_level1_covad, SQLR);
			if(SQLR.result==DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] register new level1");
			else
				DbCommon.debugMsg("[error] register new level1");
		}else{
			SQLR = updCmLevel1(login_id, cm_level1_covad, SQLR);
			if(SQLR.result==DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] update level1 information");
			else
				DbCommon.debugMsg("[error] update level1 information");
		}
		return SQLR;
	}

	/**
	 * Inserts a new level1 row. It takes the next id, writes that id and a possibly derived
	 * sys_alias back into the caller's object, and issues one INSERT in a manual transaction. On
	 * success SQLR carries DB_SUCC and, in FRV_int, the id just assigned. On SQLException it
	 * carries DB_FAIL.
	 */
	private static SQLResult insCmLevel1(String login_id, Cm_Level1_Covad cm_level1_covad, SQLResult SQLR){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// single_conn records where the connection came from. It is true for the SingleConnection
		// one, which this method does not close, and false for a pooled one, which is passed to
		// DbCommon.close before the method returns.
		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			// Auto-commit is switched off so the INSERT stays pending until DbCommon.commit and
			// can be undone by DbCommon.rollback in the catch block. It is switched back on
			// afterwards on both paths, so the next method using the same connection finds it in
			// auto-commit mode again.
			conn.setAutoCommit(false);

			// getNextLevelId returns the object that SQLR now refers to. Its FRV_int is taken as
			// the new level1_id before any row is written. The result field it sets is overwritten
			// later with DB_SUCC or DB_FAIL.
			SQLR = getNextLevelId(SQLR);
			cm_level1_covad.setLevel1Id(SQLR.FRV_int);
			// When the caller passes the text N/A as sys_alias, the new id in decimal text is
			// stored instead, so id 12 gives sys_alias 12. Both values are written into the
			// caller's object, and they stay there even if the insert then fails.
			if(cm_level1_covad.sys_alias.equals("N/A"))
				cm_level1_covad.setSysAlias(Integer.toString(SQLR.FRV_int));

			// The VALUES list names no columns, so its eight values must follow the table's column
			// order: level1_id, ems_alias, sys_alias, type, admin_state, oper_state, version,
			// location_info. Strings are quoted and escaped; the two states are appended as bare
			// numbers.
			query.append("insert into cm_t_level1 values(");
			query.append(cm_level1_covad.level1_id+",'"+escape(cm_level1_covad.ems_alias)+"','");
			query.append(escape(cm_level1_covad.sys_alias)+"','"+escape(cm_level1_covad.type)+"',");
			query.append(cm_level1_covad.admin_state+","+cm_level1_covad.oper_state);
			query.append(",'"+escape(cm_level1_covad.version)+"',");
			query.append("'"+escape(cm_level1_covad.location_info)+"'");
			query.append(")");
			DbCommon.debugMsg(query);
			// executeUpdate sends the text only after the whole statement is built, so a failure
			// in any earlier step leaves nothing written.
			stmt.executeUpdate(query.toString());

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			// DB_SUCC is set last so it overwrites whatever result getNextLevelId left in the same
			// object.
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			// The exception goes to DbCommon.sqlError together with SQLR, and the object it
			// returns replaces SQLR. DB_FAIL is set just before, so it is already present on the
			// object handed over.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Rolling back discards the pending INSERT before auto-commit is restored. The id and
			// sys_alias already placed in the caller's record are not reset.
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			// The finally block runs after either return. Under JDBC, closing a Statement that is
			// already closed has no effect, so this close matters only when an exception left stmt
			// open.
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Updates an existing level1 row chosen by level1_id, setting only columns whose values differ
	 * from the skip markers. When no such column exists it sends no statement, but it still
	 * commits and returns DB_SUCC.
	 */
	private static SQLResult updCmLevel1(String login_id, Cm_Level1_Covad cm_level1_covad, SQLResult SQLR){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn =null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			int alias_flag=0;

			// The prefix is kept in sql so its length can later show whether any column assignment
			// was appended.
			String sql = "update cm_t_level1 set ";
			query.append(sql);

			// fields holding "N/A" or -1 are left unchanged
			if(!cm_level1_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level1_covad.ems_alias)+"',");
			}
			if(!cm_level1_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level1_covad.sys_alias)+"',");
			if(!cm_level1_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level1_covad.type)+"',");
			if(cm_level1_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level1_covad.admin_state+",");
			if(cm_level1_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level1_covad.oper_state+",");
			if(!cm_level1_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level1_covad.version)+"',");
			if(!cm_level1_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level1_covad.location_info)+"',");

			// Worked case: with only type X and admin_state 2 given, the buffer holds update
			// cm_t_level1 set type ='X',admin_state =2, which is longer than the prefix. The
			// trailing comma is dropped and, for id 5, where level1_id = 5 is appended.
			if(query.length()>sql.length()){
				// Every appended assignment ends with a comma, so removing the last character
				// always strips the comma left by the final field, whichever field that was.
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level1_covad.level1_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}

			// The commit runs whether or not an UPDATE was sent; with none sent, it ends a
			// transaction that contains nothing.
			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Looks up level1 rows whose level1_id equals the argument and appends one new record per row
	 * to o_cm_level1. Elements already in the Vector are kept. The result is DB_NODATA for no
	 * rows, DB_SUCC for one or more, and DB_FAIL on SQLException. Only a SELECT runs, so
	 * auto-commit is left alone.
	 */
	public static SQLResult getCmLevel1(int level1_id, Vector o_cm_level1){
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

		// The arguments are printed only when the trace flag is 1; any other value skips this
		// block.
		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel1()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("*********************************");
		}

		try{
			stmt = conn.createStatement();

			// The id is appended as a number, so id 5 gives select * from cm_t_level1 where
			// level1_id=5.
			query.append("select * from cm_t_level1 where level1_id=");
			query.append(level1_id);
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level1_Covad temp;

			int db_count = 0;
			// Each column is copied through a setter. getInt returns 0 for an SQL NULL, so a
			// missing state reads back as 0 rather than the -1 that update treats as unchanged.
			// getString returns null, and a null string later passed to an update method makes its
			// equals call throw NullPointerException.
			while(rset.next()){
				temp = new Cm_Level1_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type"));
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info")) ;

				o_cm_level1.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			// Only a pooled connection is passed to DbCommon.close; the SingleConnection one is
			// not closed here.
			if(!single_conn)
				DbCommon.close(conn);


			// db_count counts only the records appended by this call, so a Vector that already
			// held elements still yields DB_NODATA when the query matched nothing.
			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level1 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level1 info");
			}
			return SQLR;
		}catch(SQLException e){
			// The failure path sets DB_FAIL, lets DbCommon.sqlError fill SQLR, prints the stack
			// trace and releases a pooled connection. Records appended before the exception stay
			// in the Vector.
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

	}

	/**
	 * Loads every level1 row sorted by ems_alias and appends one record per row. Status codes and
	 * connection handling follow getCmLevel1.
	 */
	public static SQLResult getAllCmLevel1(Vector o_cm_level1){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("******************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg("******************************");
		}

		try{
			stmt = conn.createStatement();

			// There is no WHERE clause, so the whole table is read in one query.
			query.append("select * from cm_t_level1 order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level1_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level1_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type"));
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info")) ;

				o_cm_level1.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);

			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level1 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level1 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}

	}



	/**
	 * Saves a level2 record. A level2_id of zero or less inserts a new row under the record's
	 * level1_id; a positive one updates the row keyed by both ids.
	 */
	public static SQLResult setCmLevel2(String login_id, Cm_Level2_Covad cm_level2_covad){
		SQLResult SQLR = new SQLResult();

		if(cm_level2_covad.level2_id<=0){
			SQLR = insCmLevel2(login_id, cm_level2_covad, SQLR);
			if(SQLR.result==DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] register new level2");
			else
				DbCommon.debugMsg("[error] register new level2");
		}else{
			SQLR = updCmLevel2(login_id, cm_level2_covad, SQLR);
			if(SQLR.result==DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] update level2 information");
			else
				DbCommon.debugMsg("[error] update level2 information");
		}
		return SQLR;
	}

	/**
	 * Inserts a level2 row under a level1_id supplied by the caller and takes level2_id from
	 * getNextLevelId. After the insert, FRV_int is set to the new level2 id, so the caller
	 * receives it in SQLR.
	 */
	private static SQLResult insCmLevel2(String login_id, Cm_Level2_Covad cm_level2_covad, SQLResult SQLR){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			// This getNextLevelId overload is given the parent level1_id. Its FRV_int becomes
			// level2_id and is written into the caller's record before the row text is built.
			SQLR = getNextLevelId(cm_level2_covad.level1_id, SQLR);
			cm_level2_covad.setLevel2Id(SQLR.FRV_int);
			// An N/A sys_alias is replaced by the parent id and the new id joined with a dot, so
			// level1_id 3 and new level2_id 7 give 3.7.
			if(cm_level2_covad.sys_alias.equals("N/A"))
				cm_level2_covad.setSysAlias(cm_level2_covad.level1_id+"."+cm_level2_covad.level2_id);

			// Nine positional values: level1_id, level2_id, ems_alias, sys_alias, type,
			// admin_state, oper_state, version, location_info. Their order must match the columns
			// of cm_t_level2.
			query.append("insert into cm_t_level2 values(");
			query.append(cm_level2_covad.level1_id+","+cm_level2_covad.level2_id+",'");
			query.append(escape(cm_level2_covad.ems_alias)+"','"+escape(cm_level2_covad.sys_alias)+"','");
			query.append(escape(cm_level2_covad.type)+"',");
			query.append(cm_level2_covad.admin_state+","+cm_level2_covad.oper_state+",'");
			query.append(escape(cm_level2_covad.version)+"',");
			query.append("'"+escape(cm_level2_covad.location_info)+"'");
			query.append(")");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			// FRV_int is set from the record's level2_id, so the SQLR returned on success carries
			// the new id.
			SQLR.FRV_int = cm_level2_covad.getLevel2Id();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback discards the pending INSERT. The id and sys_alias written into the
			// record are kept, as in the level1 insert.
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Updates one level2 row keyed by level1_id and level2_id, with the same skip markers and
	 * empty-update behaviour as the level1 update.
	 */
	private static SQLResult updCmLevel2(String login_id, Cm_Level2_Covad cm_level2_covad, SQLResult SQLR){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			int alias_flag=0;

			String sql = "update cm_t_level2 set ";
			query.append(sql);

			if(!cm_level2_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level2_covad.ems_alias)+"',");
			}

			if(!cm_level2_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level2_covad.sys_alias)+"',");
			if(!cm_level2_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level2_covad.type)+"',");
			if(cm_level2_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level2_covad.admin_state+",");
			if(cm_level2_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level2_covad.oper_state+",");
			if(!cm_level2_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level2_covad.version)+"',");
			if(!cm_level2_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level2_covad.location_info)+"',");

			// Both ids restrict the row, so for level1_id 3 and level2_id 7 the statement ends
			// with where level1_id = 3 and level2_id =7.
			if(query.length()>sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level2_covad.level1_id);
				query.append(" and level2_id ="+cm_level2_covad.level2_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}


			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Fetches the level2 rows that match both ids and appends one record per row to o_cm_level2.
	 * Results are DB_NODATA, DB_SUCC or DB_FAIL, as in the level1 lookup.
	 */
	public static SQLResult getCmLevel2(int level1_id, int level2_id, Vector o_cm_level2){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel2()");
			DbCommon.printMsg(">>>  passed level1_id --> "+level1_id);
			DbCommon.printMsg("     passed level2_id --> "+level2_id);
			DbCommon.printMsg("*********************************");
		}

		try{
			stmt = conn.createStatement();

			// Both ids are appended as bare numbers, so 3 and 7 produce where level1_id=3 and
			// level2_id=7.
			query.append("select * from cm_t_level2 where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id="+level2_id);
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level2_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level2_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				o_cm_level2.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level2 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Lists the level2 children of one level1 node, sorted by ems_alias. Only level_id[0] is read,
	 * by both the trace block and the query, so the array needs at least one element. Otherwise an
	 * ArrayIndexOutOfBoundsException escapes, since only SQLException is caught.
	 */
	public static SQLResult getAllCmLevel2(int[] level_id, Vector o_cm_level2){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetAllCmLevel2()");
			DbCommon.printMsg(">>>  passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("*********************************");
		}

		try{
			stmt = conn.createStatement();

			// With level_id {4} the full query is select * from cm_t_level2 where level1_id=4
			// order by ems_alias.
			query.append("select * from cm_t_level2 where level1_id="+level_id[0]);
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level2_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level2_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				o_cm_level2.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level2 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Loads every level2 row across all parents, ordered only by ems_alias, so children of
	 * different level1 nodes are mixed together in alias order.
	 */
	public static SQLResult getAllCmLevel2(Vector o_cm_level2){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getAllCmLevel2()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level2 order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level2_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level2_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				o_cm_level2.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level2 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Saves a level3 record. A level3_id of zero or less inserts a new row under the given
	 * level1_id and level2_id; a positive one updates the row keyed by all three ids.
	 */
	public static SQLResult setCmLevel3(String login_id, Cm_Level3_Covad cm_level3_covad){
		SQLResult SQLR = new SQLResult();

		if(cm_level3_covad.level3_id<=0){
			SQLR = insCmLevel3(login_id, cm_level3_covad, SQLR);
			if(SQLR.result==DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] register new level3");
			else
				DbCommon.debugMsg("[error] register new level3");
		}else{
			SQLR = updCmLevel3(login_id, cm_level3_covad, SQLR);
			if(SQLR.result==DbCommon.DB_SUCC)
				DbCommon.debugMsg("[success] update level3 information");
			else
				DbCommon.debugMsg("[error] update level3 information");
		}
		return SQLR;
	}

	/**
	 * Inserts a level3 row. Besides the common fields it carries band, avail_state, two addresses
	 * with their ping states, snmp_version and four credential strings. The new level3_id comes
	 * from getNextLevelId and is returned in FRV_int on success.
	 */
	private static SQLResult insCmLevel3(String login_id, Cm_Level3_Covad cm_level3_covad, SQLResult SQLR){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			// getNextLevelId receives both parent ids. Its FRV_int is written into the caller's
			// record as level3_id before the row text is built.
			SQLR = getNextLevelId(cm_level3_covad.level1_id, cm_level3_covad.level2_id, SQLR);
			cm_level3_covad.setLevel3Id(SQLR.FRV_int);
			// With no sys_alias given, the three ids are joined by dots: parents 3 and 7 with new
			// id 2 give 3.7.2.
			if(cm_level3_covad.sys_alias.equals("N/A"))
				cm_level3_covad.setSysAlias(cm_level3_covad.level1_id+"."+cm_level3_covad.level2_id+"."+cm_level3_covad.level3_id);

			// Twenty-one positional values in this order: the three ids, ems_alias, sys_alias,
			// type, band, admin_state, oper_state, avail_state, version, location_info, ip_addr_1,
			// ip_addr_2, ping_state_1, ping_state_2, snmp_version, get_community, set_community,
			// ftp_user, ftp_password.
			query.append("insert into cm_t_level3 values(");
			query.append(cm_level3_covad.level1_id+","+cm_level3_covad.level2_id+",");
			query.append(cm_level3_covad.level3_id+",'"+escape(cm_level3_covad.ems_alias)+"','");
			query.append(escape(cm_level3_covad.sys_alias)+"','");
			query.append(escape(cm_level3_covad.type)+"','"+escape(cm_level3_covad.band)+"',");
			query.append(cm_level3_covad.admin_state+","+cm_level3_covad.oper_state+",");
			query.append(cm_level3_covad.avail_state+",'"+escape(cm_level3_covad.version)+"','");
			query.append(escape(cm_level3_covad.location_info)+"','"+escape(cm_level3_covad.ip_addr_1)+"','");

			query.append(escape(cm_level3_covad.ip_addr_2)+"',"+cm_level3_covad.ping_state_1+",");
			// The ping states and snmp_version are bare numbers; the two addresses before them are
			// quoted strings.
			query.append(cm_level3_covad.ping_state_2+","+cm_level3_covad.snmp_version+",");

			// community strings and ftp credentials are kept out of the debug log
			int secret_pos = query.length();
			// The four credential values are appended after secret_pos as quoted, escaped
			// literals. Nothing from that point on, including the closing parenthesis, reaches the
			// debug log.
			query.append("'"+escape(cm_level3_covad.get_community)+"','"+escape(cm_level3_covad.set_community)+"',");
			query.append("'"+escape(cm_level3_covad.ftp_user)+"','"+escape(cm_level3_covad.ftp_password)+"'");

			query.append(")");
			// The substring stops at secret_pos, so the logged text ends with the snmp_version
			// value and its comma. executeUpdate still receives the full statement.
			DbCommon.debugMsg(query.substring(0, secret_pos));
			stmt.executeUpdate(query.toString());

			stmt.close();
			SQLR.FRV_int = cm_level3_covad.getLevel3Id();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Updates the level3 row keyed by all three ids. Each field, including band, avail_state, the
	 * addresses, the ping states, snmp_version and the credentials, is added only when it is not
	 * N/A or -1.
	 */
	private static SQLResult updCmLevel3(String login_id, Cm_Level3_Covad cm_level3_covad, SQLResult SQLR){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			int alias_flag=0;

			String sql = "update cm_t_level3 set ";
			query.append(sql);

			if(!cm_level3_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level3_covad.ems_alias)+"',");
			}
			if(!cm_level3_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level3_covad.sys_alias)+"',");
			if(!cm_level3_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level3_covad.type)+"',");
			// band and avail_state are the level3-only columns among the common group; band is a
			// quoted string and avail_state a number.
			if(!cm_level3_covad.band.equals("N/A"))
				query.append("band ='"+escape(cm_level3_covad.band)+"',");
			if(cm_level3_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level3_covad.admin_state+",");
			if(cm_level3_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level3_covad.oper_state+",");
			if(cm_level3_covad.avail_state!=-1)
				query.append("avail_state ="+cm_level3_covad.avail_state+",");
			if(!cm_level3_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level3_covad.version)+"',");
			if(!cm_level3_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level3_covad.location_info)+"',");

			// The address and ping columns come before secret_pos, so their assignments still
			// appear in the debug log.
			if(!cm_level3_covad.ip_addr_1.equals("N/A"))
				query.append("ip_addr_1 ='"+escape(cm_level3_covad.ip_addr_1)+"',");
			if(!cm_level3_covad.ip_addr_2.equals("N/A"))
				query.append("ip_addr_2 ='"+escape(cm_level3_covad.ip_addr_2)+"',");
			if(cm_level3_covad.ping_state_1!=-1)
				query.append("ping_state_1 ="+cm_level3_covad.ping_state_1+",");
			if(cm_level3_covad.ping_state_2!=-1)
				query.append("ping_state_2 ="+cm_level3_covad.ping_state_2+",");
			if(cm_level3_covad.snmp_version!=-1)
				query.append("snmp_version ="+cm_level3_covad.snmp_version+",");

			// community strings and ftp credentials are kept out of the debug log
			int secret_pos = query.length();
			// The credential columns come after secret_pos. When none of them is set, nothing is
			// appended past that point, but the WHERE clause added later still falls beyond it.
			if(!cm_level3_covad.get_community.equals("N/A"))
				query.append("get_community ='"+escape(cm_level3_covad.get_community)+"',");
			if(!cm_level3_covad.set_community.equals("N/A"))
				query.append("set_community ='"+escape(cm_level3_covad.set_community)+"',");
			if(!cm_level3_covad.ftp_user.equals("N/A"))
				query.append("ftp_user ='"+escape(cm_level3_covad.ftp_user)+"',");
			if(!cm_level3_covad.ftp_password.equals("N/A"))
				query.append("ftp_password ='"+escape(cm_level3_covad.ftp_password)+"',");

			// If no field at all was set, the buffer still equals the prefix and no UPDATE runs.
			// Otherwise the comma left by the last appended field is removed before the three-id
			// WHERE clause.
			if(query.length()>sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level3_covad.level1_id);
				query.append(" and level2_id ="+cm_level3_covad.level2_id);
				query.append(" and level3_id ="+cm_level3_covad.level3_id);
				// The logged part ends at secret_pos, so it leaves out the credential assignments
				// and the WHERE clause that follows them.
				DbCommon.debugMsg(query.substring(0, secret_pos));
				stmt.executeUpdate(query.toString());
			}


			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Fetches level3 rows that match all three ids and appends full records, credentials included,
	 * to o_cm_level3. Status codes follow the other lookups.
	 */
	public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id, Vector o_cm_level3){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> "+level1_id);
			DbCommon.printMsg("     passed level2_id --> "+level2_id);
			DbCommon.printMsg("     passed level3_id --> "+level3_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level3 where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level3_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level3_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setBand(rset.getString("band"));
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setAvailState(rset.getInt("avail_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				// The address, ping and snmp_version columns follow the common ones. A NULL ping
				// state or snmp_version reads as 0 through getInt.
				temp.setIpAddr1(rset.getString("ip_addr_1"));
				temp.setIpAddr2(rset.getString("ip_addr_2"));
				temp.setPingState1(rset.getInt("ping_state_1"));
				temp.setPingState2(rset.getInt("ping_state_2"));
				temp.setSnmpVersion(rset.getInt("snmp_version"));
				temp.setGetCommunity(rset.getString("get_community"));
				temp.setSetCommunity(rset.getString("set_community"));
				temp.setFtpUser(rset.getString("ftp_user"));
				temp.setFtpPassword(rset.getString("ftp_password"));
				o_cm_level3.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level3 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Lists level3 rows under one level2 node, sorted by ems_alias. level_id[0] and level_id[1]
	 * are the parent ids, so the array needs at least two elements or an
	 * ArrayIndexOutOfBoundsException escapes.
	 */
	public static SQLResult getAllCmLevel3(int[] level_id, Vector o_cm_level3){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("     passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			// With level_id {3,7} the query is select * from cm_t_level3 where level1_id=3 and
			// level2_id=7 order by ems_alias.
			query.append("select * from cm_t_level3 where level1_id=");
			query.append(level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level3_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level3_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setBand(rset.getString("band"));
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setAvailState(rset.getInt("avail_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				temp.setIpAddr1(rset.getString("ip_addr_1"));
				temp.setIpAddr2(rset.getString("ip_addr_2"));
				temp.setPingState1(rset.getInt("ping_state_1"));
				temp.setPingState2(rset.getInt("ping_state_2"));
				temp.setSnmpVersion(rset.getInt("snmp_version"));
				temp.setGetCommunity(rset.getString("get_community"));
				temp.setSetCommunity(rset.getString("set_community"));
				temp.setFtpUser(rset.getString("ftp_user"));
				temp.setFtpPassword(rset.getString("ftp_password"));
				o_cm_level3.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level3 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Loads every level3 row across all parents, ordered only by ems_alias, with credentials
	 * included in each record.
	 */
	public static SQLResult getAllCmLevel3(Vector o_cm_level3){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level3 order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level3_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level3_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setBand(rset.getString("band"));
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setAvailState(rset.getInt("avail_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));
				temp.setIpAddr1(rset.getString("ip_addr_1"));
				temp.setIpAddr2(rset.getString("ip_addr_2"));
				temp.setPingState1(rset.getInt("ping_state_1"));
				temp.setPingState2(rset.getInt("ping_state_2"));
				temp.setSnmpVersion(rset.getInt("snmp_version"));
				temp.setGetCommunity(rset.getString("get_community"));
				temp.setSetCommunity(rset.getString("set_community"));
				temp.setFtpUser(rset.getString("ftp_user"));
				temp.setFtpPassword(rset.getString("ftp_password"));
				o_cm_level3.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level3 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Saves a level4 record whose four ids are all supplied by the caller; none is generated. It
	 * opens a transaction and counts rows with the same four ids. It then calls the insert or
	 * update helper on the same connection, commits on DB_SUCC or rolls back otherwise, and
	 * restores auto-commit.
	 */
	public static SQLResult setCmLevel4(Cm_Level4_Covad cm_level4_covad){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.delete(0, query.length());
			query.append("select count(*) from cm_t_level4 ");
			query.append("where level1_id = "+cm_level4_covad.level1_id+" ");
			query.append("and level2_id = "+cm_level4_covad.level2_id+" ");
			query.append("and level3_id = "+cm_level4_covad.level3_id+" ");
			query.append("and level4_id = "+cm_level4_covad.level4_id);

			DbCommon.debugMsg("query -> "+query.toString());

			// count(*) yields one row, so db_count becomes the number of rows with this key. The
			// ResultSet and Statement are closed before the helper creates its own Statement on
			// the same connection.
			rset = stmt.executeQuery(query.toString());
			if(rset.next())
				db_count = rset.getInt(1);

			rset.close();
			stmt.close();

			// A count of 0 inserts, for example for ids 1,2,3,4 with no row yet. A count of 1 or
			// more updates the matching row instead.
			if(db_count<=0)
				SQLR = insCmLevel4(cm_level4_covad, SQLR, conn);
			else
				SQLR = updCmLevel4(cm_level4_covad, SQLR, conn);

			// The helpers do not commit, so their work becomes permanent here. Any result other
			// than DB_SUCC leads to a rollback instead.
			if(SQLR.result==DbCommon.DB_SUCC){
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			}else
				DbCommon.rollback(conn);

			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}catch(SQLException e){
			// Exceptions from the count query, the commit or the auto-commit calls end up here,
			// because the helpers catch their own. SQLR is passed through DbCommon.sqlError and
			// auto-commit is restored.
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;

		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Inserts one level4 row on the caller's connection without committing, so the caller decides
	 * whether it is kept. On error code 1 it returns the result of updCmLevel4. Other failures
	 * roll back the caller's transaction and return DB_FAIL.
	 */
	private static SQLResult insCmLevel4(Cm_Level4_Covad cm_level4_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			// An N/A sys_alias becomes the four ids joined by dots, for example 1.2.3.4.
			if(cm_level4_covad.sys_alias.equals("N/A"))
				cm_level4_covad.setSysAlias(cm_level4_covad.level1_id+"."+cm_level4_covad.level2_id+"."+cm_level4_covad.level3_id+"."+cm_level4_covad.level4_id);

			// Eleven positional values: the four ids, ems_alias, sys_alias, type, admin_state,
			// oper_state, version, location_info. Their order must match the columns of
			// cm_t_level4.
			query.append("insert into cm_t_level4 values(");
			query.append(cm_level4_covad.level1_id+","+cm_level4_covad.level2_id+",");
			query.append(cm_level4_covad.level3_id+","+cm_level4_covad.level4_id+",'");
			query.append(escape(cm_level4_covad.ems_alias)+"','"+escape(cm_level4_covad.sys_alias)+"','");
			query.append(escape(cm_level4_covad.type)+"',");
			query.append(cm_level4_covad.admin_state+","+cm_level4_covad.oper_state+",'");
			query.append(escape(cm_level4_covad.version)+"',");
			query.append("'"+escape(cm_level4_covad.location_info)+"'");
			query.append(")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			// DB_FAIL is set first, so the non-duplicate branch returns a failure. The update
			// branch replaces it with the update's own result.
			SQLR.result = DbCommon.DB_FAIL;
			// error code 1: the row already exists, so update it instead
			if(e.getErrorCode()==1)
				SQLR = updCmLevel4(cm_level4_covad, SQLR, conn);
			else{
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				// This rollback acts on the caller's connection, so all pending work in its
				// transaction is discarded. setCmLevel4 then sees DB_FAIL and takes its rollback
				// branch as well.
				DbCommon.rollback(conn);
			}
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Follows the same count, insert-or-update and commit-or-rollback flow as the one-argument
	 * setCmLevel4, with login_id passed alongside the record. It dispatches to the helper
	 * overloads that take no login_id.
	 */
	public static SQLResult setCmLevel4(String login_id, Cm_Level4_Covad cm_level4_covad){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.delete(0, query.length());
			query.append("select count(*) from cm_t_level4 ");
			query.append("where level1_id = "+cm_level4_covad.level1_id+" ");
			query.append("and level2_id = "+cm_level4_covad.level2_id+" ");
			query.append("and level3_id = "+cm_level4_covad.level3_id+" ");
			query.append("and level4_id = "+cm_level4_covad.level4_id);

			DbCommon.debugMsg("query -> "+query.toString());

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
				db_count = rset.getInt(1);

			rset.close();
			stmt.close();

			if(db_count<=0)
				SQLR = insCmLevel4(cm_level4_covad, SQLR, conn);
			else
				SQLR = updCmLevel4(cm_level4_covad, SQLR, conn);
			if(SQLR.result==DbCommon.DB_SUCC){
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			}else
				DbCommon.rollback(conn);


			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);


			return SQLR;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;

		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Builds the same eleven-value INSERT as the three-argument insCmLevel4 on the caller's
	 * connection. On error code 1 it falls back to the updCmLevel4 overload that takes login_id.
	 */
	private static SQLResult insCmLevel4(String login_id, Cm_Level4_Covad cm_level4_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			if(cm_level4_covad.sys_alias.equals("N/A"))
				cm_level4_covad.setSysAlias(cm_level4_covad.level1_id+"."+cm_level4_covad.level2_id+"."+cm_level4_covad.level3_id+"."+cm_level4_covad.level4_id);

			query.append("insert into cm_t_level4 values(");
			query.append(cm_level4_covad.level1_id+","+cm_level4_covad.level2_id+",");
			query.append(cm_level4_covad.level3_id+","+cm_level4_covad.level4_id+",'");
			query.append(escape(cm_level4_covad.ems_alias)+"','"+escape(cm_level4_covad.sys_alias)+"','");
			query.append(escape(cm_level4_covad.type)+"',");
			query.append(cm_level4_covad.admin_state+","+cm_level4_covad.oper_state+",'");
			query.append(escape(cm_level4_covad.version)+"',");
			query.append("'"+escape(cm_level4_covad.location_info)+"'");
			query.append(")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			// error code 1: the row already exists, so update it instead
			if(e.getErrorCode()==1)
				SQLR = updCmLevel4(login_id, cm_level4_covad, SQLR, conn);
			else{
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Updates the level4 row with the given four ids on the caller's connection without
	 * committing. Fields holding N/A or -1 are skipped. With nothing to change, no statement runs
	 * and DB_SUCC is returned.
	 */
	private static SQLResult updCmLevel4(Cm_Level4_Covad cm_level4_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			int alias_flag=0;

			String sql = "update cm_t_level4 set ";
			query.append(sql);

			if(!cm_level4_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level4_covad.ems_alias)+"',");
			}
			if(!cm_level4_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level4_covad.sys_alias)+"',");
			if(!cm_level4_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level4_covad.type)+"',");
			if(cm_level4_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level4_covad.admin_state+",");
			if(cm_level4_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level4_covad.oper_state+",");
			if(!cm_level4_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level4_covad.version)+"',");
			if(!cm_level4_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level4_covad.location_info)+"',");

			// The WHERE clause fixes all four ids, so for 1,2,3,4 the statement ends with where
			// level1_id = 1 and level2_id =2 and level3_id =3 and level4_id =4.
			if(query.length()>sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_covad.level1_id);
				query.append(" and level2_id ="+cm_level4_covad.level2_id);
				query.append(" and level3_id ="+cm_level4_covad.level3_id);
				query.append(" and level4_id ="+cm_level4_covad.level4_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}

			stmt.close();

			DbCommon.debugMsg("[success] update level4 information");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback acts on the caller's connection and so discards all pending work in its
			// transaction. The caller then sees DB_FAIL.
			DbCommon.rollback(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Performs the same update as the three-argument updCmLevel4 on the caller's connection. It is
	 * the fallback target of the login_id insert overload when that insert hits error code 1.
	 */
	private static SQLResult updCmLevel4(String login_id, Cm_Level4_Covad cm_level4_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			int alias_flag=0;

			String sql = "update cm_t_level4 set ";
			query.append(sql);

			if(!cm_level4_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level4_covad.ems_alias)+"',");
			}
			if(!cm_level4_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level4_covad.sys_alias)+"',");
			if(!cm_level4_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level4_covad.type)+"',");
			if(cm_level4_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level4_covad.admin_state+",");
			if(cm_level4_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level4_covad.oper_state+",");
			if(!cm_level4_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level4_covad.version)+"',");
			if(!cm_level4_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level4_covad.location_info)+"',");

			if(query.length()>sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_covad.level1_id);
				query.append(" and level2_id ="+cm_level4_covad.level2_id);
				query.append(" and level3_id ="+cm_level4_covad.level3_id);
				query.append(" and level4_id ="+cm_level4_covad.level4_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}

			stmt.close();

			DbCommon.debugMsg("[success] update level4 information");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Fetches level4 rows that match all four ids and appends one record per row to o_cm_level4.
	 * Status codes and connection handling follow the other lookups.
	 */
	public static SQLResult getCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id, Vector o_cm_level4){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level4 where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			Cm_Level4_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level4_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setLevel4Id(rset.getInt("level4_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				o_cm_level4.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level4 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level4 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Lists the level4 children of one level3 node. The array must hold at least three ids, read
	 * as level1, level2 and level3. Rows come back ordered by the four ids rather than by alias.
	 */
	public static SQLResult getAllCmLevel4(int[] level_id, Vector o_cm_level4){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(">>> passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			// With level_id {1,2,3} the filter is where level1_id=1 and level2_id=2 and
			// level3_id=3.
			query.append("select * from cm_t_level4 where level1_id=");
			query.append(level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]);
			query.append(" order by level1_id,level2_id,level3_id,level4_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			Cm_Level4_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level4_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setLevel4Id(rset.getInt("level4_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				o_cm_level4.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level4 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level4 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Loads every level4 row, ordered by level1_id, then level2_id, level3_id and level4_id, so
	 * children appear grouped under their parents in id order.
	 */
	public static SQLResult getAllCmLevel4(Vector o_cm_level4){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level4 order by ");
			query.append("level1_id,level2_id,level3_id,level4_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			Cm_Level4_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level4_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setLevel4Id(rset.getInt("level4_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setLocationInfo(rset.getString("location_info"));

				o_cm_level4.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level4 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level4 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Saves a level5 record keyed by five caller-supplied ids. It uses the same count,
	 * insert-or-update and commit-or-rollback sequence as setCmLevel4.
	 */
	public static SQLResult setCmLevel5(Cm_Level5_Covad cm_level5_covad){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.delete(0, query.length());
			query.append("select count(*) from cm_t_level5 ");
			query.append("where level1_id = "+cm_level5_covad.level1_id+" ");
			query.append("and level2_id = "+cm_level5_covad.level2_id+" ");
			query.append("and level3_id = "+cm_level5_covad.level3_id+" ");
			query.append("and level4_id = "+cm_level5_covad.level4_id+" ");
			query.append("and level5_id = "+cm_level5_covad.level5_id);

			DbCommon.debugMsg("query -> "+query.toString());

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
				db_count = rset.getInt(1);

			rset.close();
			stmt.close();

			// With ids 1,2,3,4,5 and no existing row, the count is 0 and insCmLevel5 runs. With an
			// existing row, updCmLevel5 runs instead.
			if(db_count<=0)
				SQLR = insCmLevel5(cm_level5_covad, SQLR, conn);
			else
				SQLR = updCmLevel5(cm_level5_covad, SQLR, conn);

			if(SQLR.result==DbCommon.DB_SUCC){
				DbCommon.commit(conn);
			}else
				DbCommon.rollback(conn);


			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);


			return SQLR;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;

		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Same flow as the one-argument setCmLevel5, calling the same helpers without login_id. It
	 * also logs a success message before committing.
	 */
	public static SQLResult setCmLevel5(String login_id, Cm_Level5_Covad cm_level5_covad){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.delete(0, query.length());
			query.append("select count(*) from cm_t_level5 ");
			query.append("where level1_id = "+cm_level5_covad.level1_id+" ");
			query.append("and level2_id = "+cm_level5_covad.level2_id+" ");
			query.append("and level3_id = "+cm_level5_covad.level3_id+" ");
			query.append("and level4_id = "+cm_level5_covad.level4_id+" ");
			query.append("and level5_id = "+cm_level5_covad.level5_id);

			DbCommon.debugMsg("query -> "+query.toString());

			rset = stmt.executeQuery(query.toString());
			if(rset.next())
				db_count = rset.getInt(1);

			rset.close();
			stmt.close();

			if(db_count<=0)
				SQLR = insCmLevel5(cm_level5_covad, SQLR, conn);
			else
				SQLR = updCmLevel5(cm_level5_covad, SQLR, conn);
			if(SQLR.result==DbCommon.DB_SUCC){
				DbCommon.debugMsg("[success] register new level5");
				DbCommon.commit(conn);
			}else
				DbCommon.rollback(conn);

			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);


			return SQLR;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;

		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Inserts one level5 row on the caller's connection without committing. Besides the common
	 * fields, it adds equip_status, hw_version, sw_version and four file groups. Error code 1
	 * redirects to updCmLevel5; any other failure rolls back and returns DB_FAIL.
	 */
	private static SQLResult insCmLevel5(Cm_Level5_Covad cm_level5_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			// The default sys_alias joins all five ids with dots, for example 1.2.3.4.5.
			if(cm_level5_covad.sys_alias.equals("N/A"))
				cm_level5_covad.setSysAlias(cm_level5_covad.level1_id+"."+cm_level5_covad.level2_id+"."+cm_level5_covad.level3_id+"."+cm_level5_covad.level4_id+"."+cm_level5_covad.level5_id);

			// Thirty-five positional values: the five ids, ems_alias, sys_alias, type,
			// admin_state, oper_state, version, equip_status, hw_version, sw_version and
			// location_info, then four groups of five for dram, from1, from2 and execute. The
			// column order of cm_t_level5 must match.
			query.append("insert into cm_t_level5 values(");
			query.append(cm_level5_covad.level1_id+","+cm_level5_covad.level2_id+",");
			query.append(cm_level5_covad.level3_id+","+cm_level5_covad.level4_id+",");
			query.append(cm_level5_covad.level5_id+",'"+escape(cm_level5_covad.ems_alias)+"','");
			query.append(escape(cm_level5_covad.sys_alias)+"','");
			query.append(escape(cm_level5_covad.type)+"',"+cm_level5_covad.admin_state+",");
			query.append(cm_level5_covad.oper_state+",'"+escape(cm_level5_covad.version)+"',");
			// equip_status, hw_version and sw_version go in unquoted as numbers, unlike version,
			// which is a quoted string.
			query.append(cm_level5_covad.equip_status+","+cm_level5_covad.hw_version+",");
			query.append(cm_level5_covad.sw_version+",");
			query.append("'"+escape(cm_level5_covad.location_info)+"',");

			// Each file group is filename, filesize, checksum, time and fileinfo, in that order.
			// Only filesize is unquoted, so time values are passed as quoted text.
			query.append("'"+escape(cm_level5_covad.dram_filename)+"',");
			query.append(cm_level5_covad.dram_filesize+",");
			query.append("'"+escape(cm_level5_covad.dram_checksum)+"','"+escape(cm_level5_covad.dram_time)+"',");
			query.append("'"+escape(cm_level5_covad.dram_fileinfo)+"',");


			query.append("'"+escape(cm_level5_covad.from1_filename)+"',");
			query.append(cm_level5_covad.from1_filesize+",");
			query.append("'"+escape(cm_level5_covad.from1_checksum)+"','"+escape(cm_level5_covad.from1_time)+"',");
			query.append("'"+escape(cm_level5_covad.from1_fileinfo)+"',");

			query.append("'"+escape(cm_level5_covad.from2_filename)+"',");
			query.append(cm_level5_covad.from2_filesize+",");
			query.append("'"+escape(cm_level5_covad.from2_checksum)+"','"+escape(cm_level5_covad.from2_time)+"',");
			query.append("'"+escape(cm_level5_covad.from2_fileinfo)+"',");

			query.append("'"+escape(cm_level5_covad.execute_filename)+"',");
			query.append(cm_level5_covad.execute_filesize+",");
			query.append("'"+escape(cm_level5_covad.execute_checksum)+"','"+escape(cm_level5_covad.execute_time)+"',");
			query.append("'"+escape(cm_level5_covad.execute_fileinfo)+"'");

			query.append(")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			// error code 1: the row already exists, so update it instead
			if(e.getErrorCode()==1)
				SQLR = updCmLevel5(cm_level5_covad, SQLR, conn);
			else{
				DbCommon.debugMsg("[error] register new level5 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Builds the same statement as the three-argument insCmLevel5. On error code 1 it falls back
	 * to the updCmLevel5 overload that takes login_id.
	 */
	private static SQLResult insCmLevel5(String login_id, Cm_Level5_Covad cm_level5_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			if(cm_level5_covad.sys_alias.equals("N/A"))
				cm_level5_covad.setSysAlias(cm_level5_covad.level1_id+"."+cm_level5_covad.level2_id+"."+cm_level5_covad.level3_id+"."+cm_level5_covad.level4_id+"."+cm_level5_covad.level5_id);

			query.append("insert into cm_t_level5 values(");
			query.append(cm_level5_covad.level1_id+","+cm_level5_covad.level2_id+",");
			query.append(cm_level5_covad.level3_id+","+cm_level5_covad.level4_id+",");
			query.append(cm_level5_covad.level5_id+",'"+escape(cm_level5_covad.ems_alias)+"','");
			query.append(escape(cm_level5_covad.sys_alias)+"','");
			query.append(escape(cm_level5_covad.type)+"',"+cm_level5_covad.admin_state+",");
			query.append(cm_level5_covad.oper_state+",'"+escape(cm_level5_covad.version)+"',");
			query.append(cm_level5_covad.equip_status+","+cm_level5_covad.hw_version+",");
			query.append(cm_level5_covad.sw_version+",");
			query.append("'"+escape(cm_level5_covad.location_info)+"',");

			query.append("'"+escape(cm_level5_covad.dram_filename)+"',");
			query.append(cm_level5_covad.dram_filesize+",");
			query.append("'"+escape(cm_level5_covad.dram_checksum)+"','"+escape(cm_level5_covad.dram_time)+"',");
			query.append("'"+escape(cm_level5_covad.dram_fileinfo)+"',");


			query.append("'"+escape(cm_level5_covad.from1_filename)+"',");
			query.append(cm_level5_covad.from1_filesize+",");
			query.append("'"+escape(cm_level5_covad.from1_checksum)+"','"+escape(cm_level5_covad.from1_time)+"',");
			query.append("'"+escape(cm_level5_covad.from1_fileinfo)+"',");

			query.append("'"+escape(cm_level5_covad.from2_filename)+"',");
			query.append(cm_level5_covad.from2_filesize+",");
			query.append("'"+escape(cm_level5_covad.from2_checksum)+"','"+escape(cm_level5_covad.from2_time)+"',");
			query.append("'"+escape(cm_level5_covad.from2_fileinfo)+"',");

			query.append("'"+escape(cm_level5_covad.execute_filename)+"',");
			query.append(cm_level5_covad.execute_filesize+",");
			query.append("'"+escape(cm_level5_covad.execute_checksum)+"','"+escape(cm_level5_covad.execute_time)+"',");
			query.append("'"+escape(cm_level5_covad.execute_fileinfo)+"'");

			query.append(")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			// error code 1: the row already exists, so update it instead
			if(e.getErrorCode()==1)
				SQLR = updCmLevel5(login_id, cm_level5_covad, SQLR, conn);
			else{
				DbCommon.debugMsg("[error] register new level5 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Updates the level5 row with all five ids on the caller's connection without committing.
	 * Besides the common fields it covers equip_status, hw_version, sw_version and the twenty
	 * file-group columns, each skipped when it is N/A or -1.
	 */
	private static SQLResult updCmLevel5(Cm_Level5_Covad cm_level5_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			int alias_flag=0;

			String sql = "update cm_t_level5 set ";
			query.append(sql);

			if(!cm_level5_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level5_covad.ems_alias)+"',");
			}
			if(!cm_level5_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level5_covad.sys_alias)+"',");
			if(!cm_level5_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level5_covad.type)+"',");
			if(cm_level5_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level5_covad.admin_state+",");
			if(cm_level5_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level5_covad.oper_state+",");
			if(!cm_level5_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level5_covad.version)+"',");
			// For the numeric columns, -1 means unchanged, so 0 is written as a real value. A
			// value of -1 itself cannot be stored through this method.
			if(cm_level5_covad.equip_status!=-1)
				query.append("equip_status ="+cm_level5_covad.equip_status+",");
			if(cm_level5_covad.hw_version!=-1)
				query.append("hw_version ="+cm_level5_covad.hw_version+",");
			if(cm_level5_covad.sw_version!=-1)
				query.append("sw_version ="+cm_level5_covad.sw_version+",");
			if(!cm_level5_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level5_covad.location_info)+"',");

			// File-group columns are handled one by one. A caller can change, for example, only
			// dram_filename and dram_filesize and leave the other eighteen as they are.
			if(!cm_level5_covad.dram_filename.equals("N/A"))
				query.append("dram_filename ='"+escape(cm_level5_covad.dram_filename)+"',");
			if(cm_level5_covad.dram_filesize!=-1)
				query.append("dram_filesize ="+cm_level5_covad.dram_filesize+",");
			if(!cm_level5_covad.dram_checksum.equals("N/A"))
				query.append("dram_checksum ='"+escape(cm_level5_covad.dram_checksum)+"',");
			if(!cm_level5_covad.dram_time.equals("N/A"))
				query.append("dram_time ='"+escape(cm_level5_covad.dram_time)+"',");
			if(!cm_level5_covad.dram_fileinfo.equals("N/A"))
				query.append("dram_fileinfo ='"+escape(cm_level5_covad.dram_fileinfo)+"',");

			if(!cm_level5_covad.from1_filename.equals("N/A"))
				query.append("from1_filename ='"+escape(cm_level5_covad.from1_filename)+"',");
			if(cm_level5_covad.from1_filesize!=-1)
				query.append("from1_filesize ="+cm_level5_covad.from1_filesize+",");
			if(!cm_level5_covad.from1_checksum.equals("N/A"))
				query.append("from1_checksum ='"+escape(cm_level5_covad.from1_checksum)+"',");
			if(!cm_level5_covad.from1_time.equals("N/A"))
				query.append("from1_time ='"+escape(cm_level5_covad.from1_time)+"',");
			if(!cm_level5_covad.from1_fileinfo.equals("N/A"))
				query.append("from1_fileinfo ='"+escape(cm_level5_covad.from1_fileinfo)+"',");

			if(!cm_level5_covad.from2_filename.equals("N/A"))
				query.append("from2_filename ='"+escape(cm_level5_covad.from2_filename)+"',");
			if(cm_level5_covad.from2_filesize!=-1)
				query.append("from2_filesize ="+cm_level5_covad.from2_filesize+",");
			if(!cm_level5_covad.from2_checksum.equals("N/A"))
				query.append("from2_checksum ='"+escape(cm_level5_covad.from2_checksum)+"',");
			if(!cm_level5_covad.from2_time.equals("N/A"))
				query.append("from2_time ='"+escape(cm_level5_covad.from2_time)+"',");
			if(!cm_level5_covad.from2_fileinfo.equals("N/A"))
				query.append("from2_fileinfo ='"+escape(cm_level5_covad.from2_fileinfo)+"',");

			if(!cm_level5_covad.execute_filename.equals("N/A"))
				query.append("execute_filename ='"+escape(cm_level5_covad.execute_filename)+"',");
			if(cm_level5_covad.execute_filesize!=-1)
				query.append("execute_filesize ="+cm_level5_covad.execute_filesize+",");
			if(!cm_level5_covad.execute_checksum.equals("N/A"))
				query.append("execute_checksum ='"+escape(cm_level5_covad.execute_checksum)+"',");
			if(!cm_level5_covad.execute_time.equals("N/A"))
				query.append("execute_time ='"+escape(cm_level5_covad.execute_time)+"',");
			if(!cm_level5_covad.execute_fileinfo.equals("N/A"))
				query.append("execute_fileinfo ='"+escape(cm_level5_covad.execute_fileinfo)+"',");

			// All five ids go into the WHERE clause. If every field was a skip marker, no
			// statement is sent and DB_SUCC is still returned.
			if(query.length()>sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level5_covad.level1_id);
				query.append(" and level2_id ="+cm_level5_covad.level2_id);
				query.append(" and level3_id ="+cm_level5_covad.level3_id);
				query.append(" and level4_id ="+cm_level5_covad.level4_id);
				query.append(" and level5_id ="+cm_level5_covad.level5_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}

			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] update level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Performs the same update as the three-argument updCmLevel5. It is reached from the login_id
	 * insert overload when that insert hits error code 1.
	 */
	private static SQLResult updCmLevel5(String login_id, Cm_Level5_Covad cm_level5_covad, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		try{
			stmt = conn.createStatement();

			int alias_flag=0;

			String sql = "update cm_t_level5 set ";
			query.append(sql);

			if(!cm_level5_covad.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias ='"+escape(cm_level5_covad.ems_alias)+"',");
			}
			if(!cm_level5_covad.sys_alias.equals("N/A"))
				query.append("sys_alias ='"+escape(cm_level5_covad.sys_alias)+"',");
			if(!cm_level5_covad.type.equals("N/A"))
				query.append("type ='"+escape(cm_level5_covad.type)+"',");
			if(cm_level5_covad.admin_state!=-1)
				query.append("admin_state ="+cm_level5_covad.admin_state+",");
			if(cm_level5_covad.oper_state!=-1)
				query.append("oper_state ="+cm_level5_covad.oper_state+",");
			if(!cm_level5_covad.version.equals("N/A"))
				query.append("version ='"+escape(cm_level5_covad.version)+"',");
			if(cm_level5_covad.equip_status!=-1)
				query.append("equip_status ="+cm_level5_covad.equip_status+",");
			if(cm_level5_covad.hw_version!=-1)
				query.append("hw_version ="+cm_level5_covad.hw_version+",");
			if(cm_level5_covad.sw_version!=-1)
				query.append("sw_version ="+cm_level5_covad.sw_version+",");
			if(!cm_level5_covad.location_info.equals("N/A"))
				query.append("location_info ='"+escape(cm_level5_covad.location_info)+"',");

			if(!cm_level5_covad.dram_filename.equals("N/A"))
				query.append("dram_filename ='"+escape(cm_level5_covad.dram_filename)+"',");
			if(cm_level5_covad.dram_filesize!=-1)
				query.append("dram_filesize ="+cm_level5_covad.dram_filesize+",");
			if(!cm_level5_covad.dram_checksum.equals("N/A"))
				query.append("dram_checksum ='"+escape(cm_level5_covad.dram_checksum)+"',");
			if(!cm_level5_covad.dram_time.equals("N/A"))
				query.append("dram_time ='"+escape(cm_level5_covad.dram_time)+"',");
			if(!cm_level5_covad.dram_fileinfo.equals("N/A"))
				query.append("dram_fileinfo ='"+escape(cm_level5_covad.dram_fileinfo)+"',");

			if(!cm_level5_covad.from1_filename.equals("N/A"))
				query.append("from1_filename ='"+escape(cm_level5_covad.from1_filename)+"',");
			if(cm_level5_covad.from1_filesize!=-1)
				query.append("from1_filesize ="+cm_level5_covad.from1_filesize+",");
			if(!cm_level5_covad.from1_checksum.equals("N/A"))
				query.append("from1_checksum ='"+escape(cm_level5_covad.from1_checksum)+"',");
			if(!cm_level5_covad.from1_time.equals("N/A"))
				query.append("from1_time ='"+escape(cm_level5_covad.from1_time)+"',");
			if(!cm_level5_covad.from1_fileinfo.equals("N/A"))
				query.append("from1_fileinfo ='"+escape(cm_level5_covad.from1_fileinfo)+"',");

			if(!cm_level5_covad.from2_filename.equals("N/A"))
				query.append("from2_filename ='"+escape(cm_level5_covad.from2_filename)+"',");
			if(cm_level5_covad.from2_filesize!=-1)
				query.append("from2_filesize ="+cm_level5_covad.from2_filesize+",");
			if(!cm_level5_covad.from2_checksum.equals("N/A"))
				query.append("from2_checksum ='"+escape(cm_level5_covad.from2_checksum)+"',");
			if(!cm_level5_covad.from2_time.equals("N/A"))
				query.append("from2_time ='"+escape(cm_level5_covad.from2_time)+"',");
			if(!cm_level5_covad.from2_fileinfo.equals("N/A"))
				query.append("from2_fileinfo ='"+escape(cm_level5_covad.from2_fileinfo)+"',");

			if(!cm_level5_covad.execute_filename.equals("N/A"))
				query.append("execute_filename ='"+escape(cm_level5_covad.execute_filename)+"',");
			if(cm_level5_covad.execute_filesize!=-1)
				query.append("execute_filesize ="+cm_level5_covad.execute_filesize+",");
			if(!cm_level5_covad.execute_checksum.equals("N/A"))
				query.append("execute_checksum ='"+escape(cm_level5_covad.execute_checksum)+"',");
			if(!cm_level5_covad.execute_time.equals("N/A"))
				query.append("execute_time ='"+escape(cm_level5_covad.execute_time)+"',");
			if(!cm_level5_covad.execute_fileinfo.equals("N/A"))
				query.append("execute_fileinfo ='"+escape(cm_level5_covad.execute_fileinfo)+"',");

			if(query.length()>sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level5_covad.level1_id);
				query.append(" and level2_id ="+cm_level5_covad.level2_id);
				query.append(" and level3_id ="+cm_level5_covad.level3_id);
				query.append(" and level4_id ="+cm_level5_covad.level4_id);
				query.append(" and level5_id ="+cm_level5_covad.level5_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}

			stmt.close();
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] update level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
		}
	}

	/**
	 * Fetches level5 rows that match all five ids and appends full records, including the four
	 * file groups, to o_cm_level5. Status codes follow the other lookups.
	 */
	public static SQLResult getCmLevel5(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id, Vector o_cm_level5){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel5()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("      passed level5_id --> "+level5_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level5 where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			Cm_Level5_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level5_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setLevel4Id(rset.getInt("level4_id"));
				temp.setLevel5Id(rset.getInt("level5_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setEquipStatus(rset.getInt("equip_status"));
				temp.setHwVersion(rset.getInt("hw_version"));
				temp.setSwVersion(rset.getInt("sw_version"));
				temp.setLocationInfo(rset.getString("location_info"));

				// The four file groups are copied in the same five-field pattern. A NULL filesize
				// reads as 0, not -1.
				temp.setDramFilename(rset.getString("dram_filename"));
				temp.setDramFilesize(rset.getInt("dram_filesize"));
				temp.setDramChecksum(rset.getString("dram_checksum"));
				temp.setDramTime(rset.getString("dram_time"));
				temp.setDramFileinfo(rset.getString("dram_fileinfo"));

				temp.setFrom1Filename(rset.getString("from1_filename"));
				temp.setFrom1Filesize(rset.getInt("from1_filesize"));
				temp.setFrom1Checksum(rset.getString("from1_checksum"));
				temp.setFrom1Time(rset.getString("from1_time"));
				temp.setFrom1Fileinfo(rset.getString("from1_fileinfo"));

				temp.setFrom2Filename(rset.getString("from2_filename"));
				temp.setFrom2Filesize(rset.getInt("from2_filesize"));
				temp.setFrom2Checksum(rset.getString("from2_checksum"));
				temp.setFrom2Time(rset.getString("from2_time"));
				temp.setFrom2Fileinfo(rset.getString("from2_fileinfo"));

				temp.setExecuteFilename(rset.getString("execute_filename"));
				temp.setExecuteFilesize(rset.getInt("execute_filesize"));
				temp.setExecuteChecksum(rset.getString("execute_checksum"));
				temp.setExecuteTime(rset.getString("execute_time"));
				temp.setExecuteFileinfo(rset.getString("execute_fileinfo"));

				o_cm_level5.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level5 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Lists level5 rows filtered by an ems_alias prefix and any subset of the five level ids,
	 * ordered by the ids. A null level_id means no id filter, and an entry of -1 skips that level.
	 * unit_type must be non-null because equals is called on it.
	 */
	public static SQLResult getAllCmLevel5(int[] level_id, String unit_type, Vector o_cm_level5){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			// The trace prints only the levels that will filter, numbered from 1, so {2,-1,5}
			// prints level1_id=2 and level3_id=5.
			if(level_id!=null)
				for(int i=0;i<level_id.length;i++)
					if(level_id[i]!=-1)
						DbCommon.printMsg(">>>   passed level"+(i+1)+"_id="+level_id[i]);
			DbCommon.printMsg(">>>   passed unit_type --> "+unit_type);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level5 where ");
			// A unit_type of N/A selects rows whose type is not the text 0. Any other value
			// becomes a LIKE prefix on ems_alias, so AB matches aliases that start with AB. escape
			// leaves % and _ untouched, so they keep their wildcard meaning inside unit_type.
			if(unit_type.equals("N/A"))
				query.append("type !='0'");
			else
				query.append("ems_alias like '"+escape(unit_type)+"%' ");

			// a level id of -1 means that level is not filtered
			if(level_id!=null)
				for(int i=0;i<level_id.length;i++){
					// Entry i maps to column level(i+1)_id. With unit_type AB and {2,-1,5}, the
					// condition becomes ems_alias like 'AB%' and level1_id=2 and level3_id=5.
					if(level_id[i]!=-1){
							query.append(" and level"+(i+1)+"_id="+level_id[i]);
				}	}
				// The preceding if covers only the for loop, so this ordering is appended whether
				// or not level_id is null, and results are always ordered by the five ids.
				query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			Cm_Level5_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level5_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setLevel4Id(rset.getInt("level4_id"));
				temp.setLevel5Id(rset.getInt("level5_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setEquipStatus(rset.getInt("equip_status"));
				temp.setHwVersion(rset.getInt("hw_version"));
				temp.setSwVersion(rset.getInt("sw_version"));
				temp.setLocationInfo(rset.getString("location_info"));

				temp.setDramFilename(rset.getString("dram_filename"));
				temp.setDramFilesize(rset.getInt("dram_filesize"));
				temp.setDramChecksum(rset.getString("dram_checksum"));
				temp.setDramTime(rset.getString("dram_time"));
				temp.setDramFileinfo(rset.getString("dram_fileinfo"));

				temp.setFrom1Filename(rset.getString("from1_filename"));
				temp.setFrom1Filesize(rset.getInt("from1_filesize"));
				temp.setFrom1Checksum(rset.getString("from1_checksum"));
				temp.setFrom1Time(rset.getString("from1_time"));
				temp.setFrom1Fileinfo(rset.getString("from1_fileinfo"));

				temp.setFrom2Filename(rset.getString("from2_filename"));
				temp.setFrom2Filesize(rset.getInt("from2_filesize"));
				temp.setFrom2Checksum(rset.getString("from2_checksum"));
				temp.setFrom2Time(rset.getString("from2_time"));
				temp.setFrom2Fileinfo(rset.getString("from2_fileinfo"));

				temp.setExecuteFilename(rset.getString("execute_filename"));
				temp.setExecuteFilesize(rset.getInt("execute_filesize"));
				temp.setExecuteChecksum(rset.getString("execute_checksum"));
				temp.setExecuteTime(rset.getString("execute_time"));
				temp.setExecuteFileinfo(rset.getString("execute_fileinfo"));

				o_cm_level5.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level5 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Loads every level5 row with no filter, ordered by the five ids, with all file groups filled
	 * in.
	 */
	public static SQLResult getAllCmLevel5(Vector o_cm_level5){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("select * from cm_t_level5 order by ");
			query.append("level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			Cm_Level5_Covad temp;

			int db_count = 0;
			while(rset.next()){
				temp = new Cm_Level5_Covad();
				temp.setLevel1Id(rset.getInt("level1_id"));
				temp.setLevel2Id(rset.getInt("level2_id"));
				temp.setLevel3Id(rset.getInt("level3_id"));
				temp.setLevel4Id(rset.getInt("level4_id"));
				temp.setLevel5Id(rset.getInt("level5_id"));
				temp.setEmsAlias(rset.getString("ems_alias"));
				temp.setSysAlias(rset.getString("sys_alias"));
				temp.setType(rset.getString("type")) ;
				temp.setAdminState(rset.getInt("admin_state"));
				temp.setOperState(rset.getInt("oper_state"));
				temp.setVersion(rset.getString("version"));
				temp.setEquipStatus(rset.getInt("equip_status"));
				temp.setHwVersion(rset.getInt("hw_version"));
				temp.setSwVersion(rset.getInt("sw_version"));
				temp.setLocationInfo(rset.getString("location_info"));

				temp.setDramFilename(rset.getString("dram_filename"));
				temp.setDramFilesize(rset.getInt("dram_filesize"));
				temp.setDramChecksum(rset.getString("dram_checksum"));
				temp.setDramTime(rset.getString("dram_time"));
				temp.setDramFileinfo(rset.getString("dram_fileinfo"));

				temp.setFrom1Filename(rset.getString("from1_filename"));
				temp.setFrom1Filesize(rset.getInt("from1_filesize"));
				temp.setFrom1Checksum(rset.getString("from1_checksum"));
				temp.setFrom1Time(rset.getString("from1_time"));
				temp.setFrom1Fileinfo(rset.getString("from1_fileinfo"));

				temp.setFrom2Filename(rset.getString("from2_filename"));
				temp.setFrom2Filesize(rset.getInt("from2_filesize"));
				temp.setFrom2Checksum(rset.getString("from2_checksum"));
				temp.setFrom2Time(rset.getString("from2_time"));
				temp.setFrom2Fileinfo(rset.getString("from2_fileinfo"));

				temp.setExecuteFilename(rset.getString("execute_filename"));
				temp.setExecuteFilesize(rset.getInt("execute_filesize"));
				temp.setExecuteChecksum(rset.getString("execute_checksum"));
				temp.setExecuteTime(rset.getString("execute_time"));
				temp.setExecuteFileinfo(rset.getString("execute_fileinfo"));

				o_cm_level5.addElement(temp);
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);


			if(db_count<=0){
				SQLR.result = DbCommon.DB_NODATA;
				DbCommon.debugMsg("[success] no cm_level5 found");
			}else{
				SQLR.result = DbCommon.DB_SUCC;
				DbCommon.debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Deletes the level1 row with the given id. Only cm_t_level1 is named, so rows in lower tables
	 * that carry that level1_id are not removed by this statement. Auto-commit is left as it is,
	 * and an id with no row still returns DB_SUCC.
	 */
	public static SQLResult delCmLevel1(int level1_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelCmLevel1()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("*********************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("delete from cm_t_level1 where");
			// The id is appended as a bare number, so 5 gives delete from cm_t_level1 where
			// level1_id=5.
			query.append(" level1_id="+level1_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_level1 node.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete cm_level1 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Deletes every row of cm_t_level1, with no WHERE clause. As in delCmLevel1, the connection's
	 * auto-commit setting is not changed here.
	 */
	public static SQLResult delAllCmLevel1(){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tdelAllCmLevel1()");
			DbCommon.printMsg("*********************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("delete from cm_t_level1");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete all cm_level1.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete all cm_level1.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Deletes the level2 row keyed by level1_id and level2_id. Lower tables are not named in the
	 * statement, and a missing row still yields DB_SUCC.
	 */
	public static SQLResult delCmLevel2(int level1_id, int level2_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel2()");
			DbCommon.printMsg(">>>  passed level1_id --> "+level1_id);
			DbCommon.printMsg("     passed level2_id --> "+level2_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("delete from cm_t_level2 where level1_id=");
			// With 3 and 7 the statement is delete from cm_t_level2 where level1_id=3 and
			// level2_id=7.
			query.append(level1_id+" and level2_id="+level2_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_level2 node.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete cm_level2 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Deletes every cm_t_level2 row under whatever auto-commit mode the connection is already in.
	 */
	public static SQLResult delAllCmLevel2(){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel2()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("delete from cm_t_level2");
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete all cm_level2.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete all cm_level2.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Deletes one level3 row by its three ids. It opens no transaction of its own, unlike the
	 * level4 and level5 deletes.
	 */
	public static SQLResult delCmLevel3(int level1_id, int level2_id, int level3_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> "+level1_id);
			DbCommon.printMsg("     passed level2_id --> "+level2_id);
			DbCommon.printMsg("     passed level3_id --> "+level3_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("delete from cm_t_level3 where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_level3 node.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete cm_level3 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}

	/**
	 * Deletes every cm_t_level3 row in the connection's current auto-commit mode, reporting
	 * DB_SUCC even when the table was already empty.
	 */
	public static SQLResult delAllCmLevel3(){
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

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel3()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			query.append("delete from cm_t_level3");
			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());

			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete all cm_level3.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete all cm_level3.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
		}
	}
	/**
	 * Deletes one level4 row, or every level4 row under a level3 node when level4_id is -1. It
	 * runs in an explicit transaction that is committed on success and rolled back on
	 * SQLException.
	 */
	public static SQLResult delCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			// Auto-commit is turned off before the DELETE so that a failure can be rolled back. It
			// is turned back on after the commit, in the catch block and again in finally.
			conn.setAutoCommit(false);

			query.append("delete from cm_t_level4 where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			// level4_id -1 deletes every level4 node under the level3 node
			if(level4_id!=-1)
				query.append(" and level4_id="+level4_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete cm_level4 node.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete cm_level4 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Deletes every cm_t_level4 row in an explicit transaction, committed on success and rolled
	 * back on SQLException, with auto-commit restored afterwards.
	 */
	public static SQLResult delAllCmLevel4(){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel4()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.append("delete from cm_t_level4");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete all cm_level4.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete all cm_level4.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}
	/**
	 * Deletes one level5 row, or every level5 row under a level4 node when level5_id is -1, in an
	 * explicit transaction. For example, 1,2,3,4,-1 produces delete from cm_t_level5 where
	 * level1_id=1 and level2_id=2 and level3_id=3 and level4_id=4.
	 */
	public static SQLResult delCmLevel5(int level1_id, int level2_id, int level3_id, int level4_id,
			int level5_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCmLevel5()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("      passed level5_id --> "+level5_id);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.append("delete from cm_t_level5 where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			// level5_id -1 deletes every level5 node under the level4 node
			if(level5_id!=-1)
				query.append(" and level5_id="+level5_id);
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete cm_level5 node.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete cm_level5 node.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}

	/**
	 * Deletes every cm_t_level5 row in an explicit transaction, with the same commit, rollback and
	 * auto-commit restoring as the other level4 and level5 deletes.
	 */
	public static SQLResult delAllCmLevel5(){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if(conn==null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}

		try{
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			query.append("delete from cm_t_level5");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete all cm_level5.");
			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		}catch(SQLException e){
			SQLR.result = DbCommon.DB_FAIL;
			DbCommon.debugMsg("[error] delete all cm_level5.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}finally{
			if(stmt != null) try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null) try{DbCommon.close(conn);}catch(Exception e){}
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
	}
	/**
	 * Manual check that turns on debug and trace output and inserts one level1 record through
	 * setCmLevel1, using whatever connection SingleConnection or ConnectionPool supplies.
	 */
	public static void main(String[] args) {
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		Cm_Level1_Covad cm_level1_covad = new Cm_Level1_Covad();

		// -1 is not above zero, so setCmLevel1 takes the insert branch and the id comes from
		// getNextLevelId.
		cm_level1_covad.level1_id = -1;
		cm_level1_covad.ems_alias = "aaa";
		// N/A makes insCmLevel1 store the new id as the sys_alias.
		cm_level1_covad.sys_alias = "N/A";
		cm_level1_covad.type = "1";
		// The insert writes oper_state -1 as -1, because only the update methods treat -1 as
		// unchanged.
		cm_level1_covad.oper_state = -1;
		cm_level1_covad.location_info = "Test";
		// The returned SQLResult is discarded, so the outcome shows only in the debug messages.
		setCmLevel1("demo_user", cm_level1_covad);
	}

}
