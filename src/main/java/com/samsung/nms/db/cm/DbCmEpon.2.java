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
 * Database access for EPON CM level-2 nodes. It writes the head, tail, coordinate and alias-list
 * rows and reads them back through the cm_v_level2_epon and cm_v_level2AndCoord_epon views. Every
 * method uses the SingleConnection when one exists and otherwise borrows from ConnectionPool, and
 * only a pooled connection is ever closed here.
 */
public class DbCmEpon extends DbCmCommon {

  /**
   * Inserts (epon) CM level 2 info. This method allocates level2_id, then makes
   * cm_t_level2_head and cm_t_level2_tail_epon data. After that it makes default
   * cm_t_coord data. Finally it makes alias list data.
   *
   * @param login_id input
   * @param cm_level2_epon input
   * @param SQLR output
   * @return SQLResult output
   */
  private static SQLResult insCmLevel2(String login_id, Cm_Level2_Epon cm_level2_epon, SQLResult SQLR) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false; 
    }

    try {
      stmt = conn.createStatement();
      // Manual commit groups the head, tail, coordinate and alias-list inserts so that they are
      // committed together at the end.
      conn.setAutoCommit(false);

      /**************************************
       *  1. insert cm_level2_epon data
       **************************************/
      // get level2_id
      SQLR = DbCmEpon.getNextLevelId(cm_level2_epon.level1_id, SQLR);
      // The id must be allocated before sys_alias is defaulted, because the default is built from
      // it. For example, level1_id 3 and level2_id 7 give the sys_alias "3.7".
      cm_level2_epon.setLevel2Id(SQLR.FRV_int);

      // if sys_alias is not defined, set default value.
      if (cm_level2_epon.sys_alias.equals("N/A"))
        cm_level2_epon.setSysAlias(new StringBuffer().append(cm_level2_epon.level1_id).append(".").append(cm_level2_epon.level2_id).toString());

      query.append("insert into cm_t_level2_head values(");
      // String columns are quoted after escaping, and numeric columns are appended bare. The value
      // order must match the column order of cm_t_level2_head.
      query.append(new StringBuffer().append(cm_level2_epon.level1_id).append(",").append(cm_level2_epon.level2_id).append(",'").toString());
      query.append(new StringBuffer().append(escapeSqlQuotes(cm_level2_epon.ems_alias)).append("','").append(escapeSqlQuotes(cm_level2_epon.sys_alias)).append("','").toString());
      query.append(new StringBuffer().append(escapeSqlQuotes(cm_level2_epon.type)).append("',").toString());
      query.append(new StringBuffer().append(cm_level2_epon.admin_state).append(",").append(cm_level2_epon.oper_state).append(",'").toString());
      query.append(new StringBuffer().append(escapeSqlQuotes(cm_level2_epon.version)).append("',").append(cm_level2_epon.xcoord).append(",").toString());
      query.append(new StringBuffer().append(cm_level2_epon.ycoord).append(",'").append(escapeSqlQuotes(cm_level2_epon.location_info)).append("',").toString());
      query.append(new StringBuffer().append(cm_level2_epon.reserve_int).append(",'").append(escapeSqlQuotes(cm_level2_epon.reserve_str)).append("')").toString());
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      /**************************************
       *  2. insert cm_level2_tail_epon data
       **************************************/
      SQLR = DbCmEpon.insCmLevel2Tail(cm_level2_epon, SQLR, conn);

      /**************************************
       *  3. insert cm_coord data
       **************************************/
      SQLR = DbCmEpon.insCmCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id, cm_level2_epon.xcoord , cm_level2_epon.ycoord, SQLR, conn);

      /**************************************
       *  4. prepare folder info of alias list data
       **************************************/
      SQLR = DbCmEpon.insCommonTAliasList(cm_level2_epon, SQLR, conn);

      // Puts the allocated id back into FRV_int after the sub-steps, so the caller receives the
      // new level2_id.
      SQLR.FRV_int =  cm_level2_epon.getLevel2Id();

      DbCommon.commit(conn);
      // Restores auto-commit before the connection is given back. A SingleConnection stays open
      // and is shared with later calls.
      conn.setAutoCommit(true);
      if (!single_conn) DbCommon.close(conn);

      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // Undoes whatever part of the insert sequence already ran. Auto-commit is then restored, so
      // a shared connection is not left in manual-commit mode.
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {}
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
      // Auto-commit is restored again on every exit, including paths that leave the try without
      // reaching the restore calls above.
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException e) {}
    }
  }

  /**
   * Inserts (epon) CM level 2 tail info.
   *
   * @param cm_level2_epon input
   * @param SQLR output
   * @param conn DB connection
   * @return SQLResult output
   */
  private static SQLResult insCmLevel2Tail(Cm_Level2_Epon cm_level2_epon, SQLResult SQLR, Connection conn) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      stmt = conn.createStatement();

      /**************************************
       *  insert cm_level2_tail_epon data
       **************************************/
      query.append("insert into cm_t_level2_tail_epon values(");
      // The tail row holds only the two ids, so it must be written after the head row that
      // allocated level2_id.
      query.append(new StringBuffer().append(cm_level2_epon.level1_id).append(",").append(cm_level2_epon.level2_id).append(")").toString());
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());

      stmt.close();

      // 10000 is the result code that these methods set on success.
      SQLR.result = 10000;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Inserts CM coordinate info
   *
   * @param login_id          input
   * @param level1_id        input
   * @param level2_id          input
   * @param xcoord       input
   * @param ycoord       input
   * @param SQLR		  output
   * @param conn		  DB connection
   * @return SQLResult    output
   */
  private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {

    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      stmt = conn.createStatement();

      //**************************************
      //  insert cm_coord data
      //**************************************
      query.append( "insert into cm_t_coord (login_id,level1_id,level2_id," );
      // Only the ids and the two coordinates are written. A -1 coordinate is inserted as -1.
      query.append( new StringBuffer().append("xcoord,ycoord) values('").append(escapeSqlQuotes(login_id)).append("',").append(level1_id).append(",").toString() );
      query.append( new StringBuffer().append(level2_id).append(",").append(xcoord).append(",").append(ycoord).append(")").toString() );

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());

      stmt.close();

      SQLR.result = 10000;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try
          { stmt.close(); }
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Updates (epon) CM level 2 info.
   *
   * @param login_id input
   * @param cm_level2_epon input
   * @param SQLR output
   * @return SQLResult output
   */
  private static SQLResult updCmLevel2(String login_id, Cm_Level2_Epon cm_level2_epon, SQLResult SQLR) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();
      conn.setAutoCommit(false);

      /**************************************
       *  1. update cm_level2_epon data
       **************************************/
      int alias_flag = 0;   // 1 means ems_alias is updated
      query.append("update cm_t_level2_head set ");

      // "N/A" for strings and -1 for ints mean "leave this column unchanged". The string fields
      // must be non-null, because equals is called on them.
      if (!cm_level2_epon.ems_alias.equals("N/A")) {
        alias_flag = 1;
        query.append(new StringBuffer().append("ems_alias ='").append(escapeSqlQuotes(cm_level2_epon.ems_alias)).append("',").toString());
      }

      if (!cm_level2_epon.sys_alias.equals("N/A"))
        query.append(new StringBuffer().append("sys_alias ='").append(escapeSqlQuotes(cm_level2_epon.sys_alias)).append("',").toString());

      if (!cm_level2_epon.type.equals("N/A"))
        query.append(new StringBuffer().append("type ='").append(escapeSqlQuotes(cm_level2_epon.type)).append("',").toString());

      if (cm_level2_epon.admin_state != -1)
        query.append(new StringBuffer().append("admin_state =").append(cm_level2_epon.admin_state).append(",").toString());

      if (cm_level2_epon.oper_state != -1)
        query.append(new StringBuffer().append("oper_state =").append(cm_level2_epon.oper_state).append(",").toString());

      if (!cm_level2_epon.version.equals("N/A"))
        query.append(new StringBuffer().append("version ='").append(escapeSqlQuotes(cm_level2_epon.version)).append("',").toString());

      if (cm_level2_epon.xcoord != -1)
        query.append(new StringBuffer().append("xcoord =").append(cm_level2_epon.xcoord).append(",").toString());

      if (cm_level2_epon.ycoord != -1)
        query.append(new StringBuffer().append("ycoord =").append(cm_level2_epon.ycoord).append(",").toString());

      if (!cm_level2_epon.location_info.equals("N/A"))
        query.append(new StringBuffer().append("location_info ='").append(escapeSqlQuotes(cm_level2_epon.location_info)).append("',").toString());

      if (cm_level2_epon.reserve_int != -1)
        query.append(new StringBuffer().append("reserve_int =").append(cm_level2_epon.reserve_int).append(",").toString());

      if (!cm_level2_epon.reserve_str.equals("N/A"))
        query.append(new StringBuffer().append("reserve_str ='").append(escapeSqlQuotes(cm_level2_epon.reserve_str)).append("',").toString());

      // Drops the trailing comma of the last assignment. At least one field must differ from its
      // "N/A" or -1 sentinel. Otherwise this removes the space after "set", the statement becomes
      // "set where ...", and execution ends in the SQLException path.
      query.deleteCharAt(query.length()-1);

      query.append(new StringBuffer().append(" where level1_id = ").append(cm_level2_epon.level1_id).toString());
      query.append(new StringBuffer().append(" and level2_id =").append(cm_level2_epon.level2_id).toString());

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      /**************************************
       *  2. update cm_alias_list data of sub-nodes
       *     This will work only if user updated ems_alias
       **************************************/
      if (alias_flag == 1) {
        SQLR = DbCmEpon.updCommonTAliasList(cm_level2_epon, SQLR, conn);
      }

      /**************************************
       *  3. insert or update cm_coord data
       **************************************/
      if ((cm_level2_epon.xcoord != -1) ||  // update or insert coords
          (cm_level2_epon.ycoord != -1)) {

        // Counts the existing coordinate rows for this login and node to choose between insert and
        // update. A negative count does neither.
        SQLR = DbCmEpon.getCountFromCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id, -1, -1, -1);
        if (SQLR.FRV_int == 0) { // insert
          // On the insert path, a coordinate still at -1 is stored as -1, because insCmCoord
          // writes both values as given.
          SQLR = insCmCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id,
                            cm_level2_epon.xcoord , cm_level2_epon.ycoord,
                            SQLR, conn);
        } else if (SQLR.FRV_int > 0) { // update
          SQLR = updCmCoord(login_id, cm_level2_epon.level1_id, cm_level2_epon.level2_id,
                            cm_level2_epon.xcoord , cm_level2_epon.ycoord,
                            SQLR, conn);
        }
      }

      DbCommon.commit(conn);
      conn.setAutoCommit(true);
      if (!single_conn) DbCommon.close(conn);

      SQLR.result = 10000;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {}
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException e) {}
    }
  }

  /**
   * Updates CM coordinate info
   *
   * @param login_id        input
   * @param level1_id      input
   * @param level2_id        input
   * @param xcoord     input
   * @param ycoord     input
   * @param SQLR		output
   * @param conn		DB connection
   * @return SQLResult    output
   */
  private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();
      query.append("update cm_t_coord set ");

      if (xcoord != -1)
        query.append(new StringBuffer().append("xcoord =").append(xcoord).append(",").toString());

      if (ycoord != -1)
        query.append(new StringBuffer().append("ycoord =").append(ycoord).append(",").toString());

      // Drops the trailing comma. The caller only calls this when xcoord or ycoord is not -1, so
      // at least one assignment precedes it.
      query.deleteCharAt(query.length()-1);

      query.append( new StringBuffer().append(" where login_id='").append(escapeSqlQuotes(login_id)).append("'").append(" and level1_id=").append(level1_id).toString());
      // The level3_id=-1 condition limits the update to the node-level coordinate row of this
      // login, leaving rows of deeper levels untouched.
      query.append( new StringBuffer().append(" and level2_id=").append(level2_id).append(" and level3_id=-1").toString());

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      SQLR.result = 10000;
      return SQLR;
    }
    catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try
          { stmt.close(); }
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Gets one CM level2 node
   *
   * @param level1_id input
   * @param level2_id   input
   * @return SQLResult    output
   */
  public static SQLResult getCmLevel2(int level1_id, int level2_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetCmLevel2()");
      DbCommon.printMsg(new StringBuffer().append(">>>  passed level1_id --> ").append(level1_id).toString());
      DbCommon.printMsg(new StringBuffer().append("     passed level2_id --> ").append(level2_id).toString());
      DbCommon.printMsg("*********************************");
    }

    try {
      stmt = conn.createStatement();

      // Reads one node from the view. DbCommon.setHashtable turns the rows into SQLR, and 10002 is
      // checked below as "no node found".
      query.append("select * from cm_v_level2_epon where level1_id=");
      query.append(level1_id);
      query.append(new StringBuffer().append(" and level2_id=").append(level2_id).toString());
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Get all(children) CM level2 nodes
   * This returns only level2 nodes, not shelves and slots.
   *
   * @param level_id array whose first element is level1_id
   * @return SQLResult    output
   */
  public static SQLResult getAllCmLevel2(int[] level_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetAllCmLevel2()");
      DbCommon.printMsg(new StringBuffer().append(">>>  passed level1_id --> ").append(level_id[0]).toString());
      DbCommon.printMsg("*********************************");
    }

    try {
      stmt = conn.createStatement();
      // Only level_id[0] is read, so the array needs at least one element. Rows are ordered by
      // ems_alias.
      query.append(new StringBuffer().append("select * from cm_v_level2_epon where level1_id=").append(level_id[0]).toString());
      query.append(" order by ems_alias");
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Get all EPON nodes in EMS.
   * This returns only level2 nodes, not shelves and slots.
   *
   */
  public static SQLResult getAllCmLevel2() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg("  getAllCmLevel2()");
      DbCommon.printMsg("*************************");
    }

    try {
      stmt = conn.createStatement();
      // Reads every EPON level-2 node without a level1 filter, ordered by ems_alias.
      query.append("select * from cm_v_level2_epon order by ems_alias");

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Get all EPON nodes in EMS that the user manages.
   * This returns only level2 nodes, not shelves and slots.
   */
  public static SQLResult getAllCmLevel2(String login_id, int[] level_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    StringBuffer query3 = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    if (( conn = SingleConnection.getConnection()) == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    /************************
     *  trace
     ************************/
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg("\tgetAllCmLevel2()");
      DbCommon.printMsg(new StringBuffer().append(">>>  passed login_id   --> ").append(login_id).toString());
      DbCommon.printMsg(new StringBuffer().append("     passed level1_id  --> ").append(level_id[0]).toString());
      DbCommon.printMsg("**************************************");
    }


    try {
      stmt = conn.createStatement();

      // get "wanted value" of level2_id from DB
      SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);

      if (SQLR.result == 10002) {  // if no data, return
        DbCommon.debugMsg("[no data] no cm_level2 found");
        return SQLR;
      }

      Vector[] col_values = new Vector[1];
      col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");

      // get number of CMs on this shelf
      query3.append("select count(*) count from cm_t_level2_head where ");
      query3.append(new StringBuffer().append("level1_id=").append(level_id[0]).toString());
      rset = stmt.executeQuery(query3.toString());
      int cm_count = 0;
      if (rset.next()) {
        cm_count = rset.getInt("count");
      }
      // With no head rows under this level1 there is nothing to return. The caller gets 10002, the
      // same code the "no rows" paths use.
      if (cm_count == 0) {
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no cm_level2 found");
        return SQLR;
      }

      /*********************************************************
       * I have to check whether we have all CM's coord for this
       * shelf. If any coord for CM nodes are hidden, we have
       * a problem in showing up CM in map #3.
       * CM table uses natural join, so if coord table fails to
       * create, then CM nodes can't find their parent shelf.
       *********************************************************/
      // get real number of CMs in coord table that have shelf as parent.
      query3.setLength(0);
      // Counts the nodes under this level1 that the join with the coordinate table returns for
      // this login. Any head row without a coordinate row for the login is absent from this view.
      query3.append("select count(*) count from cm_v_level2AndCoord_epon where ");
      query3.append(new StringBuffer().append("level1_id=").append(level_id[0]).append(" and login_id='").append(escapeSqlQuotes(login_id)).append("'").toString());
      rset = stmt.executeQuery(query3.toString());
      int db_count = 0;
      if (rset.next()) {
        db_count = rset.getInt("count");
      }

      /*********************************************************
       * If two numbers are not same, then we need to update
       * coord table to show up all CM's as its parent shelf(level2_id)
       * in map #3.
       *********************************************************/
      if (!(cm_count==db_count)) {
        query3.setLength(0);
        //1. insert hidden data into coord table
        query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
        // Copies each level2_id of this level1 that has no coordinate row for this login into
        // cm_t_coord, with only login_id, level1_id and level2_id set. For example, with login
        // "op" and level1_id 5, a missing node 8 gets the row ('op', 5, 8), so the view below can
        // return it.
        query3.append(new StringBuffer().append("select '").append(escapeSqlQuotes(login_id)).append("', ").append(level_id[0]).append(", level2_id from cm_t_level2_head ").toString());
        query3.append(new StringBuffer().append("where level1_id=").append(level_id[0]).append(" and level2_id not in ").toString());
        query3.append("(select level2_id from cm_v_level2AndCoord_epon where level1_id=");
        query3.append(new StringBuffer().append(level_id[0]).append(" and login_id='").append(escapeSqlQuotes(login_id)).append("')").toString());

        stmt.executeUpdate(query3.toString());
      }

      // if there is '-1' in the cm id array then get from AndCoord view table
      if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
        query.append(new StringBuffer().append("select * from cm_v_level2AndCoord_epon where level1_id=").append(level_id[0]).toString());
        query.append(new StringBuffer().append(" and login_id='").append(escapeSqlQuotes(login_id)).append("'").toString());
      } else {
        for (int i=0; i<col_values[0].size(); i++) {
          // Builds the id list for the in clause. For ids 4 and 9 this gives "4,9", which becomes
          // "level2_id in (4,9)".
          query2.append(((Integer)col_values[0].elementAt(i)).intValue());
          query2.append(",");
        }
        // Removes the comma left after the last id.
        query2.deleteCharAt(query2.length()-1); // eliminate last ","

        query.append("select * from cm_v_level2AndCoord_epon");
        query.append(new StringBuffer().append(" where level1_id=").append(level_id[0]).toString());
        query.append(new StringBuffer().append(" and level2_id in (").append(query2.toString()).append(")").toString());
        query.append(new StringBuffer().append(" and login_id='").append(escapeSqlQuotes(login_id)).append("'").toString());
      }

      query.append(" order by ems_alias");
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[no data] no cm_level2 found");
      else
        DbCommon.debugMsg("[success] get cm_level2 info");

      return SQLR;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level2 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null)
        try 
          { stmt.close(); } 
        catch (Exception ignore)
          { }

      if ((!single_conn) && (conn != null))
        try 
          { DbCommon.close(conn); } 
        catch (Exception ignore)
          { }
    }
  }

  /**
   * Doubles single quotes so that a value can be placed inside an SQL string literal.
   */
  private static String escapeSqlQuotes(String value) {
    // Returns null for null input. When that null is appended to a StringBuffer, it becomes the
    // text "null".
    if (value == null) return null;
    // Doubles each single quote so the value stays inside one SQL string literal. For example,
    // it's becomes it''s.
    return value.replace("'", "''");
  }

}
