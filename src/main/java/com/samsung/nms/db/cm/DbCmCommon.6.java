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
 * Static helpers over cm_t_level3_head, cm_t_snmp and cm_t_tl1. Each public entry point tries
 * SingleConnection first and falls back to ConnectionPool. Only a pooled connection is closed
 * here; the single connection is left open for other callers.
 */
public class DbCmCommon {
	/**
	* To get table data by ip address
	*
	* Function getLevel3Header(String ip)
	* Table cm_t_level3_head
	* input: ip, matched against ip_addr_1 or ip_addr_2
	*/
	public static SQLResult getLevel3Header(String ip) {


		SQLResult		SQLR = new SQLResult();
		PreparedStatement 		stmt = null;
		ResultSet     	rset = null;
		StringBuffer  	query = new StringBuffer();
		Connection      conn = null;
    	boolean 	 single_conn = true;

		// single_conn stays true only when SingleConnection returned a connection, and that flag
		// alone decides whether this method closes conn.
		conn = com.samsung.nms.db.common.SingleConnection.getConnection();

		if ( conn  == null ) {
                conn = ConnectionPool.getConnection();
                single_conn  = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getLevel3Header()");
            DbCommon.printMsg(">>> passed ip --> " + ip);
            DbCommon.printMsg("*****************************************");
        }

		try {

                query.append("select * from cm_t_level3_head ");
                // The same ip is bound to both placeholders, so a row matches if either address
                // equals it.
                query.append("where ip_addr_1=? or ip_addr_2=?");

                DbCommon.debugMsg(query);
                stmt = conn.prepareStatement(query.toString());
                // String.valueOf turns a null ip into the text "null", which is then compared
                // literally, not as SQL NULL.
                stmt.setString(1, String.valueOf(ip));
                stmt.setString(2, String.valueOf(ip));
        		// get the query result set into hash table
                rset = stmt.executeQuery();

                SQLR = com.samsung.nms.db.common.DbCommon.setHashtable(rset,SQLR);

                // free all resources
                rset.close();
                stmt.close();
				if(!single_conn)
							DbCommon.close(conn);


                // Result 10002 from setHashtable is treated as an empty result, not as a failure.
                if (SQLR.result == 10002)
                        DbCommon.debugMsg("[success] no data found");
                else
                        DbCommon.debugMsg("[success] get level3 header data");

				} catch (SQLException e) {
					DbCommon.debugMsg("[error] get level3 header data");
					SQLR = DbCommon.sqlError(e,SQLR);
					DbCommon.printErrMsg(SQLR);
					e.printStackTrace();
					if(!single_conn)
						DbCommon.close(conn);

		} finally {

			  // Runs on every exit, including unchecked exceptions. Closing an already closed
			  // Statement is a no-op under JDBC.
			  if (stmt != null) try { stmt.close(); }
			  catch (Exception ignored) {}

		  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
			  catch (Exception ignored) {}

		}

		return SQLR;



	}


	/**
	 * Looks up the cm_t_level3_head row whose ip_addr_1 equals the argument and returns its ids in
	 * FRV_intArray as {level1, level2, level3}. ip_addr_2 is not searched.
	 */
	public static SQLResult getLevelIds(String ip_addr_1) {

		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer  query = new StringBuffer();
		Connection      conn = null;
		boolean     single_conn = true;

		int level1_id = -1;
		int level2_id = -1;
		int level3_id = -1;

		// Java zero-fills this array. When no row matches, the caller receives {0, 0, 0}, while
		// level1_id stays -1 for the log check below.
		int[] level_ids = new int[3];

		conn = com.samsung.nms.db.common.SingleConnection.getConnection();

                if ( conn  == null ) {
                  conn = ConnectionPool.getConnection();
                  single_conn  = false;
                }

		if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getLevelIds()");
            DbCommon.printMsg(">>> passed ip_addr_1 --> " + ip_addr_1);
            DbCommon.printMsg("*****************************************");
        }


		try {
			query.append("select level1_id, level2_id, level3_id ");
			query.append("from cm_t_level3_head where ");
			query.append("ip_addr_1=?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(ip_addr_1));
			rset = stmt.executeQuery();
			// Only the first matching row is read; any further rows are ignored.
			if(rset.next()) {
				level1_id = rset.getInt(1);
				level2_id = rset.getInt(2);
				level3_id = rset.getInt(3);
				level_ids[0] = level1_id; level_ids[1] = level2_id; level_ids[2] = level3_id;
			}

			rset.close();
			stmt.close();
			if(!single_conn)
				DbCommon.close(conn);

			if (level1_id == -1 || level1_id < 0)
				DbCommon.debugMsg("[success] no level ids data found");
			else
				DbCommon.debugMsg("[success] get level ids data");

			// Set only on the success path. After an SQLException, FRV_intArray keeps whatever
			// SQLResult starts with.
			SQLR.FRV_intArray = level_ids;

		}	catch(SQLException e) {
					DbCommon.debugMsg("[error] get level3 ids data");
					SQLR = DbCommon.sqlError(e,SQLR);
					DbCommon.printErrMsg(SQLR);
					e.printStackTrace();
					if(!single_conn)
						DbCommon.close(conn);

		} finally {

			  if (stmt != null) try { stmt.close(); }
			  catch (Exception ignored) {}

		  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
			  catch (Exception ignored) {}

		}
        return SQLR;
	}

	/**
	* To get All table cm_t_level3_head data, ordered by ems_alias
	*
	* Function getAllLevel3Header()
	* Table cm_t_level3_head
	*/

	public static SQLResult getAllLevel3Header() {

		SQLResult	  SQLR = new SQLResult();
        Statement     stmt = null;
        ResultSet     rset = null;
		StringBuffer  query = new StringBuffer();
		Connection      conn = null;
    	boolean single_conn = true;


		conn = com.samsung.nms.db.common.SingleConnection.getConnection();

		if ( conn  == null ) {
                conn = ConnectionPool.getConnection();
                single_conn  = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("**********************************");
            DbCommon.traceMsg(" getAllLevel3Header()");
            DbCommon.printMsg("**********************************");
        }

		try {

                stmt = conn.createStatement();

                query.append("select * from cm_t_level3_head ");
                // Rows come back sorted by ems_alias.
                query.append("order by ems_alias");
      		    DbCommon.debugMsg(query);

                rset = stmt.executeQuery(query.toString());

                SQLR = com.samsung.nms.db.common.DbCommon.setHashtable(rset,SQLR);

                // free all resources
                rset.close();
                stmt.close();
				if(!single_conn)
							DbCommon.close(conn);
               if (SQLR.result == 10002)
                        DbCommon.debugMsg("[no data] no data found");
                else
                        DbCommon.debugMsg("[success] get cm level3 header data");

             } catch (SQLException e) {
					DbCommon.debugMsg("[error] get cm level3 header data");
					SQLR = DbCommon.sqlError(e,SQLR);
					DbCommon.printErrMsg(SQLR);
					e.printStackTrace();
					if(!single_conn)
						DbCommon.close(conn);

		} finally {

			  if (stmt != null) try { stmt.close(); }
			  catch (Exception ignored) {}

		  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
			  catch (Exception ignored) {}

		}


        return SQLR;

	}

  /**
   * To add snmp information into the database
   *
   * Function setCmTSnmp(Snmp snmp)
   * Table cm_t_snmp
   * input: Snmp snmp
   * output: SQLResult
   */

  public static SQLResult setCmTSnmp(Snmp snmp) {

    SQLResult  SQLR = new SQLResult();
    Connection conn = null;
    boolean    single_conn = true;


    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
      conn = ConnectionPool.getConnection();
      single_conn  = false;
    }


    try {

       // The insert, and the update it may fall back to, run as one transaction on conn. Result
       // 10001 leads to rollback and anything else to commit.
       conn.setAutoCommit(false);
       SQLR = insCmTSnmp(snmp, SQLR, conn);

       if (SQLR.result == 10001)
          DbCommon.rollback(conn);
       else
          DbCommon.commit(conn);

       // set auto commit mode to default
       conn.setAutoCommit(true);
       if(!single_conn) DbCommon.close(conn); // close the connection to pool


    } catch (SQLException e) {

       SQLR = DbCommon.sqlError(e, SQLR);

       // unique constraint violation: the row exists, so update it instead
       if (SQLR.errcode == 1)
          SQLR = updCmTSnmp(snmp, SQLR, conn);
       else {
          DbCommon.printErrMsg(SQLR);
          DbCommon.rollback(conn);
       }

       // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException ee) {}
       if(!single_conn) DbCommon.close(conn); // close the connection to pool
    } finally {

		  if (!single_conn && conn != null) try { DbCommon.close(conn); }
		  catch (Exception ignored) {}

		  // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException e) {}
    }

    return SQLR;

  }

  /**
   * To add snmp information into the data base
   *
   * Function insCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn)
   * Table cm_t_snmp
   * input: Snmp snmp
   * output: SQLResult
   */

  public static SQLResult insCmTSnmp(Snmp snmp , SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;

    StringBuffer  query = new StringBuffer();


    try {
		// Values are positional, so the columns of cm_t_snmp must follow this field order:
		// level1_id, level2_id, level3_id, admin_state, conn_state, mib_name, retry_cnt, timeout,
		// port, snmp_version, get_community, set_community, reserve_str. Numbers are written into
		// the SQL text and the four strings are bound.
		query.append("insert into cm_t_snmp values(" + snmp.level1_id +
		                 "," );
		query.append(snmp.level2_id + "," + snmp.level3_id + "," );
		query.append(snmp.admin_state + "," + snmp.conn_state + ",?,");
		query.append(snmp.retry_cnt + "," );
		query.append(snmp.timeout + "," + snmp.port + "," );
		query.append(snmp.snmp_version + ",?,?,?)" );

		 stmt = conn.prepareStatement(query.toString());
		 // Indexes follow the order of the ? above. A null field is stored as the text "null"
		 // because of String.valueOf.
		 stmt.setString(1, String.valueOf(snmp.mib_name));
		 stmt.setString(2, String.valueOf(snmp.get_community));
		 stmt.setString(3, String.valueOf(snmp.set_community));
		 stmt.setString(4, String.valueOf(snmp.reserve_str));
		 stmt.executeUpdate();
		 stmt.close();

		 DbCommon.debugMsg("[success] insert data into cm_t_snmp");
		 // 10000 marks success. On failure SQLR carries what sqlError set, and the rollback
		 // happens here rather than in the caller.
		 SQLR.result = 10000;

		} catch (SQLException e) {
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.debugMsg("[error] insert data into cm_t_snmp");
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
		}
		return SQLR;

	}

  /**
   * To update cm_t_snmp table data; fields holding -1 or "N/A" are left unchanged
   *
   * Function updCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn)
   * Table cm_t_snmp
   *
   * output: SQLResult
   */
  public static SQLResult updCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn) {

	   PreparedStatement stmt = null;

       StringBuffer query = new StringBuffer();

       // string values bound to the query, in the order of their placeholders
       String[] params = new String[4];
       // params holds at most the four string columns. Its size must grow with any new bound
       // column, and each append must stay in the same order as the ? it fills.
       int paramCount = 0;

	   try {
             String sql = "update cm_t_snmp set ";

             query.append(sql);

             // -1 for a number and "N/A" for a string mean "leave unchanged". A null string field
             // throws NullPointerException, which is not caught in this method.
             if (snmp.admin_state != -1) query.append("admin_state=" + snmp.admin_state + ",");

             if (snmp.conn_state != -1) query.append("conn_state=" + snmp.conn_state + ",");

             if (!snmp.mib_name.equals("N/A")) { query.append("mib_name=?,"); params[paramCount++] = snmp.mib_name; }

             if (snmp.retry_cnt != -1) query.append("retry_cnt=" + snmp.retry_cnt + ",");

             if (snmp.timeout != -1) query.append("timeout=" + snmp.timeout + ",");

             if (snmp.port != -1) query.append("port=" + snmp.port + ",");

             if (snmp.snmp_version != -1) query.append("snmp_version=" + snmp.snmp_version + ",");

             if (!snmp.get_community.equals("N/A")) { query.append("get_community=?,"); params[paramCount++] = snmp.get_community; }

             if (!snmp.set_community.equals("N/A")) { query.append("set_community=?,"); params[paramCount++] = snmp.set_community; }

             if (!snmp.reserve_str.equals("N/A")) { query.append("reserve_str=?,"); params[paramCount++] = snmp.reserve_str; }

             // True only if at least one assignment was appended. With nothing to change, no
             // statement runs, yet the result is still 10000.
             if (query.length() > sql.length()) {
                // Drops the comma after the last assignment. Example: admin_state=2 and
                // mib_name="m" give "update cm_t_snmp set admin_state=2,mib_name=?" before the
                // where clause, with params[0]="m".
                query.deleteCharAt(query.length()-1);

                query.append(" where level1_id=" + snmp.level1_id);

                query.append(" and level2_id=" + snmp.level2_id);

                query.append(" and level3_id=" + snmp.level3_id);

                DbCommon.debugMsg(query);

                stmt = conn.prepareStatement(query.toString());
                // JDBC indexes start at 1, so params[i] fills placeholder i+1.
                for (int i = 0; i < paramCount; i++) stmt.setString(i + 1, params[i]);
                stmt.executeUpdate();
                stmt.close();
             }

             DbCommon.debugMsg("[success] update cm_t_snmp data");
             SQLR.result = 10000;

       } catch (SQLException e) {

				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.debugMsg("[error] update cm_t_snmp data");
				DbCommon.printErrMsg(SQLR);
				// Rolls back everything done on conn since the last commit, including the caller's
				// work in the same transaction.
				DbCommon.rollback(conn);
            
       }

       return SQLR;

  }


  /**
   * To delete snmp value by levelIds
   *
   * Function delCmTSnmp(int level1_id, int level2_id, int level3_id)
   * Table cm_t_snmp
   * output: SQLResult
   */


  public static SQLResult delCmTSnmp(int level1_id, int level2_id, int level3_id) {

    SQLResult		SQLR = new SQLResult();
    Statement 		stmt = null;
    StringBuffer  	query = new StringBuffer();
    Connection      conn = null;
    boolean 	 single_conn = true;


    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
      conn = ConnectionPool.getConnection();
      single_conn  = false;
    }

    if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tdelCmTSnmp()");
            DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
            DbCommon.printMsg("      passed level2_id --> " + level2_id);
            DbCommon.printMsg("      passed level3_id --> " + level3_id);
            DbCommon.printMsg("*********************************");
    }

    try {
         stmt = conn.createStatement();

         // The ids are written into the SQL as numbers. A combination with no row still reports
         // 10000, because the update count is not checked.
         query.append("delete from cm_t_snmp " +
                   "where level1_id=" + level1_id);
         query.append(" and level2_id=" + level2_id + " and level3_id=" + 
                  level3_id);
         DbCommon.debugMsg(query);
         stmt.executeUpdate(query.toString());

         stmt.close();
		 if(!single_conn)
            DbCommon.close(conn);

         DbCommon.debugMsg("[success] delete from cm_t_snmp.");
         SQLR.result = 10000;

        } catch (SQLException e) {
                    DbCommon.debugMsg("[error] delete from cm_t_snmp.");
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
          			if(!single_conn)
          				DbCommon.close(conn);

          } finally {

          		  if (stmt != null) try { stmt.close(); }
          		  catch (Exception ignored) {}

          	  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
          		  catch (Exception ignored) {}

           }
        return SQLR;


    }

  /**
   * To get snmp value by levelIds
   *
   * Function getCmTSnmp(int level1_id, int level2_id, int level3_id)
   * Table cm_t_snmp
   * output: SQLResult contained Hashtable
   */


  public static SQLResult getCmTSnmp(int level1_id, int level2_id, int level3_id) {

    SQLResult		SQLR = new SQLResult();
    Statement 		stmt = null;
    ResultSet     	        rset = null;
    StringBuffer  	query = new StringBuffer();
    Connection      conn = null;
    boolean    	single_conn = true;

   
    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
        conn = ConnectionPool.getConnection();
        single_conn  = false;
    }

    if ( DbCommon._DB_TRACE_ == 1 ) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmTSnmp()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("     passed level3_id --> " + level3_id);
            DbCommon.printMsg("**************************************");
    }

    try {
         stmt = conn.createStatement();

         query.append("select * from cm_t_snmp " +
                   "where level1_id=" + level1_id);
         query.append(" and level2_id=" + level2_id +
                   " and level3_id=" + level3_id);
         DbCommon.debugMsg(query);
         // get the query result set into hash table
         rset = stmt.executeQuery(query.toString());

         SQLR = com.samsung.nms.db.common.DbCommon.setHashtable(rset,SQLR);

         // free all resources
         rset.close();
         stmt.close();
		 if(!single_conn)
            DbCommon.close(conn);

         if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_t_snmp info found");
         else
                DbCommon.debugMsg("[success] get cm_t_snmp info");

        } catch (SQLException e) {
                    DbCommon.debugMsg("[error] get cm_t_snmp info");
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
          			if(!single_conn)
          				DbCommon.close(conn);

          } finally {

          		  if (stmt != null) try { stmt.close(); }
          		  catch (Exception ignored) {}

          	  	  if (!single_conn && conn != null) try { DbCommon.close(conn); }
          		  catch (Exception ignored) {}

           }
        return SQLR;


    }

  /**
   * To add tl1 information into the database
   *
   * Function setCmTTl1(Tl1 tl1)
   * Table cm_t_tl1
   * input: Tl1 tl1
   * output: SQLResult
   */

  public static SQLResult setCmTTl1(Tl1 tl1) {

    SQLResult  SQLR = new SQLResult();
    Connection conn = null;
    boolean    single_conn = true;


    conn = com.samsung.nms.db.common.SingleConnection.getConnection();

    if ( conn  == null ) {
      conn = ConnectionPool.getConnection();
      single_conn  = false;
    }



    try {

       // Same transaction pattern as setCmTSnmp: 10001 rolls back and anything else commits.
       conn.setAutoCommit(false);
       SQLR = insCmTTl1(tl1, SQLR, conn);

       if (SQLR.result == 10001)
          DbCommon.rollback(conn);
       else
          DbCommon.commit(conn);

       // set auto commit mode to default
       conn.setAutoCommit(true);
       if(!single_conn) DbCommon.close(conn); // close the connection to pool


    } catch (SQLException e) {

       SQLR = DbCommon.sqlError(e, SQLR);

       // unique constraint violation: the row exists, so update it instead
       if (SQLR.errcode == 1)
          SQLR = updCmTTl1(tl1, SQLR, conn);
       else {
          DbCommon.printErrMsg(SQLR);
          DbCommon.rollback(conn);
       }

       // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException ee) {}
       if(!single_conn) DbCommon.close(conn); // close the connection to pool
    } finally {

		  if (!single_conn && conn != null) try { DbCommon.close(conn); }
		  catch (Exception ignored) {}

		  // set auto commit mode to default
       try { conn.setAutoCommit(true); }
       catch (SQLException e) {}
    }

    return SQLR;

  }

  /**
   * To add tl1 information into the data base
   *
   * Function insCmTTl1(Tl1 tl1, SQLResult SQLR, Connection conn)
   * Table cm_t_tl1
   * input: Tl1 tl1
   * output: SQLResult
   */

  public static SQLResult insCmTTl1(Tl1 tl1 , SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;

    StringBuffer query = new StringBuffer();


    try {
		// Values are positional, so the columns of cm_t_tl1 must follow this field order:
		// level1_id, level2_id, level3_id, admin_state, conn_state, encoding_type, login_id,
		// passwd, port, hello_cmd, login_prompt, passwd_prompt, reserve_str, login_id2, passwd2,
		// login2_prompt, passwd2_prompt, input_prompt.
		query.append("insert into cm_t_tl1 values(" + tl1.level1_id +
                                 "," );
		query.append(tl1.level2_id + "," + tl1.level3_id + "," );
		query.append(tl1.admin_state + "," + tl1.conn_state + "," );
		query.append(tl1.encoding_type + ",?" );
		// port is written as a literal between the second and third placeholder, so it does not
		// shift the bind indexes.
		query.append(",?," + tl1.port + ",?" );
		query.append(",?" );
		query.append(",?");
                query.append(",?,?" );
		query.append(",?,?" );
		query.append(",?,?" );
		query.append(")" );

		 stmt = conn.prepareStatement(query.toString());
		 // Indexes 1 to 11 must match the eleven ? above in order. A null string field is stored
		 // as the text "null".
		 stmt.setString(1, String.valueOf(tl1.login_id));
		 stmt.setString(2, String.valueOf(tl1.passwd));
		 stmt.setString(3, String.valueOf(tl1.hello_cmd));
		 stmt.setString(4, String.valueOf(tl1.login_prompt));
		 stmt.setString(5, String.valueOf(tl1.passwd_prompt));
		 stmt.setString(6, String.valueOf(tl1.reserve_str));
		 stmt.setString(7, String.valueOf(tl1.login_id2));
		 stmt.setString(8, String.valueOf(tl1.passwd2));
		 stmt.setString(9, String.valueOf(tl1.login2_prompt));
		 stmt.setString(10, String.valueOf(tl1.passwd2_prompt));
		 stmt.setString(11, String.valueOf(tl1.input_prompt));
		 stmt.executeUpdate();
		 stmt.close();

		 DbCommon.debugMsg("[success] insert data into cm_t_tl1");
		 SQLR.result = 10000;

		} catch (SQLException e) {
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.debugMsg("[error] insert data into cm_t_tl1");
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
		}
		return SQLR;

	}

}
