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
import java.util.Vector;

/**
 * Static CM queries. Each method reports through an SQLResult: result 10000 on success, 10002 when
 * a query finds no rows, and the values set by DbCommon.sqlError on an SQLException. Methods that
 * take a Connection leave commit and close to the caller.
 */
public class DbCmCommon
{
    /**
     * When set to 1, insCommonTDeletedNeList records nothing.
     */
    public static int ems_type;

    /* Delete the cm_t_coord rows of all nodes listed in cm_t_level5_head */
    private static SQLResult delLevel5FromCoord(SQLResult SQLR , Connection conn)
    {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tdelLevel5FromCoord()");
            DbCommon.printMsg("*********************************");
        }

        try {
            // Runs on the caller's connection and does not commit. On failure the whole connection
            // is rolled back, taking any earlier uncommitted work on it too.
            stmt = conn.createStatement();
            query.append("delete from cm_t_coord where (level1_id,level2_id,");
            query.append("level3_id,level4_id,level5_id) in (select level1_id,level2_id,");
            query.append("level3_id,level4_id,level5_id from cm_t_level5_head)");
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();
            SQLR.result = 10000;
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } finally {
          if (stmt != null) {
            try {
              stmt.close();
            }
            catch (Exception e1) {
            }
          }
        }
    }

    public static SQLResult insCommonTDeletedNeList(int level1_id ,
                                                    int level2_id ,
                                                    int level3_id ,
                                                    int fm_status,
                                                    int pm_status,
                                                    int sm_status)
    {
        // With ems_type 1 nothing is inserted, and a fresh SQLResult is returned with its result
        // code left at the default rather than 10000.
        if (ems_type == 1) {
            SQLResult SQLR = new SQLResult();
            return SQLR;
        }
        DbCommon.traceMsg("TRACE: SQLResult insCommonTDeletedNeList()");
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        try {
            // Prefers the shared single connection. Only a connection taken from the pool is
            // closed in this method; the single one stays open for its owner.
            conn = SingleConnection.getConnection();
            if (conn == null) {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();
            // No column list is given, so the values must follow the table's column order: three
            // level ids, the current time, then the fm, pm and sm statuses.
            query.append("insert into common_t_deleted_ne_list values(");
            query.append(level1_id + "," + level2_id + "," + level3_id + ",");
            query.append("now()," + fm_status + "," + pm_status + ",");
            query.append(sm_status + ")");
            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();
            if (!single_connection) {
                DbCommon.close(conn);
            }
            SQLR.result = 10000;
            DbCommon.debugMsg("[success] insert deleted ne list to common_t_deleted_ne_list");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] insert deleted ne list to common_t_deleted_ne_list");
            SQLR = DbCommon.sqlError(e, SQLR);
            if (!single_connection) {
                DbCommon.close(conn);
            }
            return SQLR;
        } finally {
          if (stmt != null) {
            try {
              stmt.close();
            }
            catch (Exception e1) {
            }
          }
          if (!single_connection && conn != null) try {
              DbCommon.close(conn); } catch (Exception e2) {
            }
        }
    }

    public static SQLResult getNeList(int level1_id , int level2_id)
    {
      if (DbCommon._DB_TRACE_ == 1) {
        DbCommon.printMsg("*********************************");
        DbCommon.traceMsg("\tgetNeList()");
        DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
        DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
        DbCommon.printMsg("*********************************");
      }

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn=null;
      boolean single_conn = true;

      conn = SingleConnection.getConnection();
						if(conn==null)
						{
								conn = ConnectionPool.getConnection();
								single_conn = false;
						}
      try {
        stmt = conn.createStatement();
        query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");

        // A value of -1 leaves that id filter out. The level2_id condition starts with "and", so
        // it only forms a valid where clause when level1_id is also not -1.
        if (level1_id != -1) {
          query.append(" where level1_id=" + level1_id);
        }

        if (level2_id != -1) {
          query.append(" and level2_id=" + level2_id);
        }

        DbCommon.debugMsg(query);
        rset = stmt.executeQuery(query.toString());
        SQLR = DbCommon.setHashtable(rset,SQLR);
        rset.close();
        stmt.close();
        if(!single_conn)
        {
        	DbCommon.close(conn);
        }
        DbCommon.debugMsg("[success] get level1_id, level2_id, level3_id");
        SQLR.result = 10000;
        return SQLR;
      } catch (SQLException e) {
        DbCommon.debugMsg("[error] get level1_id, level2_id, level3_id");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        if(!single_conn)
        {
        	DbCommon.close(conn);
        }
        return SQLR;
        }
        finally
        {
          if (stmt != null) {
          try { stmt.close(); } catch (Exception e) {}
        }
        if(!single_conn && conn != null)
         try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Returns level1_id and level2_id of cm_t_level3_head rows whose addresses or ems_alias start
   * with the given text.
   */
  public static SQLResult getNodeList(String ip, String ems_alias) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
      if(conn==null)
      {
          conn = ConnectionPool.getConnection();
          single_conn = false;
      }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getNodeList()");
      DbCommon.printMsg(">>> passed ip        --> " + ip);
      DbCommon.printMsg("    passed ems_alias --> " + ems_alias);
      DbCommon.printMsg("*****************************************");
    }

    try {
      query.append("select level1_id, level2_id from cm_t_level3_head where ");

      // "N/A" switches a filter off. ip and ems_alias must not be null, since equals is called on
      // them.
      if (!ip.equals("N/A")) {
        query.append("ip_addr_1 like ? or ip_addr_2 like ?");
      }

      if (!ems_alias.equals("N/A")) {
        query.append("ems_alias like ?");
      }
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      // Placeholders are bound in the order their clauses were appended: the two ip slots first,
      // then ems_alias. Reordering the appends above requires reordering these binds.
      int param = 1;
      if (!ip.equals("N/A")) {
        stmt.setString(param++, ip + "%");
        stmt.setString(param++, ip + "%");
      }
      if (!ems_alias.equals("N/A")) {
        stmt.setString(param++, ems_alias + "%");
      }
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == 10002) {
        DbCommon.debugMsg("[success] no data found");
      } else {
        DbCommon.debugMsg("[success] get level1, level2 node list");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get level1, level2 node list");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
      }
    finally
    {
      if (stmt != null) {
      try { stmt.close(); } catch (Exception e) {}
    }
    if(!single_conn && conn != null)
     try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Returns the int_alias of each matching level2 alias row, ordered by ids when sort_key is "ID"
   * and by aliases otherwise.
   */
  public static SQLResult getNodeList(String ip, String ems_alias,
				      String sort_key)
  {
    SQLResult	SQLR = new SQLResult();
    PreparedStatement	stmt = null;
    ResultSet	rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;
    
    conn = SingleConnection.getConnection();
		if(conn==null)
		{
				conn = ConnectionPool.getConnection();
				single_conn = false;
		}
    
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getNodeList()");
      DbCommon.printMsg(">>> passed ip        --> " + ip);
      DbCommon.printMsg("    passed ems_alias --> " + ems_alias);
      DbCommon.printMsg("    passed sort_key  --> " + sort_key);
      DbCommon.printMsg("*****************************************");
    }

    try {
      query.append("select level_id from (");
      query.append("select common.int_alias level_id, common.level1_alias, "+
		   "common.level2_alias ");
      query.append("from common_t_alias_list common, cm_t_level3_head cm ");
      // Only alias rows with level1_id and level2_id set and level3_id equal to -1 are kept.
      query.append("where (common.level1_id!=-1 and common.level2_id!=-1 "+
		   "and common.level3_id=-1) and ");
      if (!ip.equals("N/A"))
      {
	  query.append("(ip_addr_1 like ? or ip_addr_2 like ?)");
      }
      if (!ems_alias.equals("N/A"))
      {
	  query.append("ems_alias like ?");
      }
      query.append(" order by ");
      // Any sort_key other than "ID" sorts by aliases. The order is applied inside the subquery,
      // before the grouping.
      if (sort_key.equals("ID")) {
        query.append("common.level1_id, common.level2_id ");
      }
      else {
        query.append("common.level1_alias, common.level2_alias ");
      }
      // The two tables are joined without a key condition, so each alias row repeats once per
      // matching cm_t_level3_head row. Grouping on level_id returns each int_alias once.
      query.append(") group by level_id");
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      int param = 1;
      if (!ip.equals("N/A")) {
        stmt.setString(param++, ip + "%");
        stmt.setString(param++, ip + "%");
      }
      if (!ems_alias.equals("N/A")) {
        stmt.setString(param++, ems_alias + "%");
      }
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == 10002) {
        DbCommon.debugMsg("[success] no data found");
      }
      else {
        DbCommon.debugMsg("[success] get dn in specified condition, sorted by"+
			  " sort_key");
      }
      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get dn in specified condition, sorted by "+
			"sort_key");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
    }
    finally
    {
      if (stmt != null) {
      try { stmt.close(); } catch (Exception e) {}
    }
    if(!single_conn && conn != null)
     try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Same query as the three-argument form. Unless login_id manages all nodes, it is limited to the
   * (level1, level2, level3) tuples returned for that login.
   */
  public static SQLResult getNodeList(String login_id, String ip,
				      String ems_alias, String sort_key) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;
    
    conn = SingleConnection.getConnection();
		if(conn==null)
		{
				conn = ConnectionPool.getConnection();
				single_conn = false;
		}

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getNodeList()");
      DbCommon.printMsg(">>> passed login_id  --> " + login_id);
      DbCommon.printMsg("    passed ip        --> " + ip);
      DbCommon.printMsg("    passed ems_alias --> " + ems_alias);
      DbCommon.printMsg("    passed sort_key  --> " + sort_key);
      DbCommon.printMsg("*****************************************");
    }

    try {
      int all_nodes_flag = 0;
      SQLR = DbCommon.getManagingNodeList(login_id);
      // FRV_string "ALL" means the login manages every node, so no tuple list is built and the
      // plain level2 alias filter is used. Otherwise the three id columns are read as parallel
      // Vectors of Integer of equal length.
      if (!SQLR.FRV_string.equals("ALL")) {
	  Vector[] col_values = new Vector[3];

	  col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
	  col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
	  col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

	  for (int i = 0; i < col_values[0].size(); i++)
	  {
	      // The ids are ints, so the literal list holds only digits, commas, parentheses and minus
	      // signs even though it is joined into the SQL text.
	      query2.append("(" + ((Integer)col_values[0].get(i)).intValue() +
			   ",");
	      query2.append(((Integer)col_values[1].get(i)).intValue() + ",");
	      query2.append(((Integer)col_values[2].get(i)).intValue() + "),");
	  }
	  // Drops the comma after the last tuple, e.g. ids (1,2,3) and (1,2,4) give "(1,2,3),(1,2,4)".
	  // An empty managed list leaves the buffer empty, and deleteCharAt(-1) then throws
	  // StringIndexOutOfBoundsException instead of returning an SQLResult.
	  query2.deleteCharAt(query2.length() - 1);
      }
      else
	  all_nodes_flag = 1;


      query.append("select level_id from (");
      query.append("select common.int_alias level_id, common.level1_alias, "+
		   "common.level2_alias ");
      query.append("from common_t_alias_list common, cm_t_level3_head cm ");
      if (all_nodes_flag == 1)
      {
	  query.append("where (common.level1_id!=-1 and common.level2_id!=-1 "+
		       "and common.level3_id=-1) and ");
      }
      else
      {
	  query.append("where ((common.level1_id, common.level2_id, "+
		       "common.level3_id) in (" + query2 + ")) and ");
      }
      if (!ip.equals("N/A"))
      {
	  query.append("(ip_addr_1 like ? or ip_addr_2 like ?)");
      }
      if (!ems_alias.equals("N/A"))
      {
	  query.append("ems_alias like ?");
      }
      query.append(" order by ");
      if (sort_key.equals("ID")) {
        query.append("common.level1_id, common.level2_id ");
      }
      else {
        query.append("common.level1_alias, common.level2_alias ");
      }
      query.append(") group by level_id");
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      int param = 1;
      if (!ip.equals("N/A")) {
        stmt.setString(param++, ip + "%");
        stmt.setString(param++, ip + "%");
      }
      if (!ems_alias.equals("N/A")) {
        stmt.setString(param++, ems_alias + "%");
      }
      rset = stmt.executeQuery();
      // This replaces the SQLResult from getManagingNodeList, so the caller sees only the node
      // query result.
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == 10002) {
        DbCommon.debugMsg("[success] no data found");
      }
      else {
        DbCommon.debugMsg("[success] get dn in specified condition, sorted by"+
			  " sort_key");
      }
      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get dn in specified condition, sorted by "+
			"sort_key");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
      }
    finally
     {
        if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if(!single_conn && conn != null)
       try { DbCommon.close(conn); } catch (Exception e) {}
    }
  }

  /**
   * Inserts a NULL row into cm_t_level1_auto on the caller's connection without committing or
   * closing it. A failure rolls back that connection, undoing the caller's other uncommitted
   * statements as well. The level2 and level3 variants below behave the same way.
   */
  public static SQLResult insCmTLevel1Auto(Connection conn) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("insert into cm_t_level1_auto values(NULL)");
      stmt.executeUpdate(query.toString());
      stmt.close();
      DbCommon.debugMsg("[success] insert data into cm_t_level1_auto");
            SQLR.result = 10000;
          return SQLR;
        }
    catch(SQLException e)
        {
          SQLR =  DbCommon.sqlError(e,SQLR);
          DbCommon.debugMsg("[error] insert data into cm_t_level1_auto");
          DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
          return SQLR;
        }
  }

  public static SQLResult insCmTLevel2Auto(Connection conn) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("insert into cm_t_level2_auto values(NULL)");
      stmt.executeUpdate(query.toString());
      stmt.close();
      DbCommon.debugMsg("[success] insert data into cm_t_level2_auto");
            SQLR.result = 10000;
          return SQLR;
        }
    catch(SQLException e)
        {
          SQLR =  DbCommon.sqlError(e,SQLR);
          DbCommon.debugMsg("[error] insert data into cm_t_level2_auto");
          DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
          return SQLR;
        }
  }

  public static SQLResult insCmTLevel3Auto(Connection conn) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("insert into cm_t_level3_auto values(NULL)");
      stmt.executeUpdate(query.toString());
      stmt.close();
      DbCommon.debugMsg("[success] insert data into cm_t_level3_auto");
            SQLR.result = 10000;
          return SQLR;
        }
    catch(SQLException e)
        {
          SQLR =  DbCommon.sqlError(e,SQLR);
          DbCommon.debugMsg("[error] insert data into cm_t_level3_auto");
          DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
          return SQLR;
        }
  }

  public static SQLResult getCommunity(String ip) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn=null;
    boolean single_conn = true;
    
    conn = SingleConnection.getConnection();
		if(conn==null)
		{
				conn = ConnectionPool.getConnection();
				single_conn = false;
		}

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getCommunity()");
      DbCommon.printMsg(">>> passed ip        --> " + ip);
      DbCommon.printMsg("*****************************************");
    }

    try {
      query.append("select get_community, set_community ");
      query.append("from cm_t_snmp snmp, cm_t_level3_head head ");
      // Exact match on ip_addr_1 only, unlike getNodeList, which prefix-matches both address
      // columns.
      query.append("where ip_addr_1 = ? and "+
		     "head.level1_id=snmp.level1_id and ");
      query.append("head.level2_id=snmp.level2_id and head.level3_id=snmp."+
		     "level3_id");
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, ip);
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR);
      rset.close();
      stmt.close();
      if(!single_conn)
    	  DbCommon.close(conn);
      if (SQLR.result == 10002) {
        DbCommon.debugMsg("[success] no data found");
      } else {
        DbCommon.debugMsg("[success] get get_community, set_community from "+
			  "cm_t_snmp");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get get_community, set_community from "+
			"cm_t_snmp");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn)
    	  DbCommon.close(conn);
      return SQLR;
        }
    finally
      {
        if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if(!single_conn && conn != null)
       try { DbCommon.close(conn); } catch (Exception e) {}
      }
  }

  public static void main(String[] args) {
    SQLResult SQLR;
    int level_ids[] = null;

    // A value of 1 enables the trace blocks guarded by _DB_TRACE_ in this class.
    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;
    SQLR = getLevelIds("203.0.113.65");
    level_ids = SQLR.FRV_intArray;
    System.out.println("level_ids[0] = " + level_ids[0]);
    System.out.println("level_ids[1] = " + level_ids[1]);
    System.out.println("level_ids[2] = " + level_ids[2]);

    if (SQLR.result == 10000) {
      System.out.println("[MAIN] : success");
    }
    else
      System.out.println("[MAIN] : fail");
  }
}
