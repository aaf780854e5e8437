package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * EPON configuration queries on level3 and level4 nodes. Each public method uses the shared single
 * connection when one exists and otherwise borrows one from the pool; only a pooled connection is
 * ever closed here.
 */
public class DbCmEpon extends DbCmCommon {

  /**
   * Moves the level3 node (level4_id=-1) of one login to new coordinates. A coordinate of -1
   * leaves that column unchanged. Runs on the caller's connection and rolls it back when the
   * update fails.
   */
  private static SQLResult updCmCoord(String login_id,
                              int level1_id, int level2_id, int level3_id,
                              int xcoord, int ycoord,
                              SQLResult SQLR, Connection conn)
  {
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    // login_id with backslashes and quotes escaped for use inside an SQL literal
    String sql_login_id = login_id == null ? null : login_id.replace("\\", "\\\\").replace("'", "''");
    try {
      stmt = conn.createStatement();
      query.append("update cm_t_coord set ");
      if( xcoord != -1 )
        query.append("xcoord =" + xcoord + ",");
      if( ycoord != -1 )
        query.append("ycoord =" + ycoord + ",");
      // Drops the comma left after the last assignment, e.g. "set xcoord =10,ycoord =20," becomes
      // "set xcoord =10,ycoord =20".
      query.deleteCharAt(query.length() - 1);

      query.append(" where login_id='" + sql_login_id + "' and level1_id=" + level1_id);
      query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id);
      query.append(" and level4_id=-1");

      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());

      stmt.close();

      // 10000 is the result value the callers here treat as success.
      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception ignored) {}
      }
    }
  }


  /**
   * Returns the row of one level3 node, matched on all three ids, in SQLR.
   */
  public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getCmLevel3()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
      DbCommon.printMsg("     passed level2_id --> " + level2_id);
      DbCommon.printMsg("     passed level3_id --> " + level3_id);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();

      query.append("select * from cm_v_level3_epon where level1_id=");
      query.append(level1_id);
      query.append(" and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      // The pooled connection goes back before the result is inspected; the shared single
      // connection is left open.
      if( single_conn == false )
        DbCommon.close(conn);

      // 10002 is the result value treated as "no rows".
      if( SQLR.result == 10002 )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * level_id must hold at least two entries: [0] is level1_id and [1] is level2_id. Returns every
   * level3 node under that pair, ordered by ems_alias.
   */
  public static SQLResult getAllCmLevel3(int[] level_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
      DbCommon.printMsg("     passed level2_id --> " + level_id[1]);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();

      query.append("select * from cm_v_level3_epon where level1_id=");
      query.append(level_id[0]);
      query.append(" and level2_id=" + level_id[1]);
      query.append(" order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == 10002 )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * Returns every level3 node, ordered by ems_alias.
   */
  public static SQLResult getAllCmLevel3()
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg("*************************");
    }

    try {
      stmt = conn.createStatement();

      query.append("select * from cm_v_level3_epon order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == 10002 )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * Returns the level3 nodes under level_id[0]/level_id[1] that login_id manages, each joined with
   * that login's coordinate row. Missing coordinate rows for this login are inserted first, so the
   * connection must not be read-only.
   */
  public static SQLResult getAllCmLevel3(String login_id,
                                         int[] level_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    StringBuffer query3 = new StringBuffer();
    int i;
    Connection conn = null;
    boolean single_conn = true;
    // login_id with backslashes and quotes escaped for use inside an SQL literal
    String sql_login_id = login_id == null ? null : login_id.replace("\\", "\\\\").replace("'", "''");

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
      DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
      DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();

      // SQLR is replaced by the managing-node result, and its LEVEL3_ID column later decides which
      // level3 ids are selected.
      SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

      if( SQLR.result == 10002 ) {
        DbCommon.debugMsg("[success] no cm_level3 found");
        return SQLR;
      }

      Vector col_values[] = new Vector[1];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

      // Counts the level3 heads under this level1/level2; with none there is nothing to show and
      // 10002 is returned.
      query3.append("select count(*) count from cm_t_level3_head where");
      query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
      rset = stmt.executeQuery(query3.toString());

      int cm_count = 0;
      if( rset.next() )
        cm_count = rset.getInt("count");

      if( cm_count == 0 ) {
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no cm_level3 found");
        return SQLR;
      }

      query3.setLength(0);
      // Counts the level3 nodes that already have a coordinate row for this login.
      query3.append("select count(*) count from cm_v_level3AndCoord_epon where");
      query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
      query3.append(" and coord_login_id='" + sql_login_id + "'");
      rset = stmt.executeQuery(query3.toString());

      int db_count = 0;
      if( rset.next() )
        db_count = rset.getInt("count");

      // Any difference in the counts means some heads have no coordinate row for this login. Only
      // the missing ones are inserted (not in), so existing coordinates are kept.
      if( cm_count != db_count ) {
        query3.setLength(0);
        query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
        query3.append("select '" + sql_login_id + "'," + level_id[0] + "," + level_id[1] + ", level3_id ");
        query3.append("from cm_t_level3_head where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
        query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_epon ");
        query3.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
        query3.append(" and coord_login_id='" + sql_login_id + "')");

        stmt.executeUpdate(query3.toString());
      }

      // A first LEVEL3_ID of -1 means the login manages every level3 under this level2, so no id
      // list is built.
      if( ((Integer) col_values[0].elementAt(0)).intValue() == -1 ) {
        query.append("select * from cm_v_level3AndCoord_epon where");
        query.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
        query.append(" and coord_login_id='" + sql_login_id + "'");
      }
      else {
        // Builds the id list for "in (...)", e.g. ids 3, 7 and 9 give "3,7,9" once the trailing
        // comma is removed.
        for( i = 0; i < col_values[0].size(); i++ ) {
          query2.append((((Integer) col_values[0].elementAt(i))).intValue());
          query2.append(",");
        }
        query2.deleteCharAt(query2.length() - 1);

        query.append("select * from cm_v_level3AndCoord_epon");
        query.append(" where level1_id=" + level_id[0]);
        query.append(" and level2_id=" + level_id[1]);
        query.append(" and level3_id in (" + query2.toString() + ")");
        query.append(" and coord_login_id='" + sql_login_id + "'");
      }

      query.append(" order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      // The final query's result replaces the managing-node result in SQLR.
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == 10002 )
        DbCommon.debugMsg("[no data] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  /**
   * Returns every level3 node that login_id manages across all levels, joined with that login's
   * coordinate rows.
   */
  public static SQLResult getAllCmLevel3(String login_id)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    StringBuffer query3 = new StringBuffer();
    int i;
    int level1_id;
    int level2_id;
    int level3_id;
    Connection conn = null;
    boolean single_conn = true;
    // login_id with backslashes and quotes escaped for use inside an SQL literal
    String sql_login_id = login_id == null ? null : login_id.replace("\\", "\\\\").replace("'", "''");

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if( DbCommon._DB_TRACE_ == 1 ) {
      DbCommon.printMsg("*****************************************");
      DbCommon.traceMsg(" getAllCmLevel3()");
      DbCommon.printMsg(">>>  passed login_id --> " + login_id);
      DbCommon.printMsg("*****************************************");
    }

    try {
      stmt = conn.createStatement();

      // -1, -1 asks for the managing nodes at every level1 and level2.
      SQLR = DbSm.getManagingNodes(login_id, -1, -1);

      if( SQLR.result == 10002 ) {
        DbCommon.debugMsg("[success] no cm_level3 found");
        return SQLR;
      }

      Vector col_values[] = new Vector[3];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
      col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

      query3.append("select count(*) count from cm_v_level3AndCoord_epon ");
      query3.append("where coord_login_id='" + sql_login_id + "'");
      rset = stmt.executeQuery(query3.toString());

      int db_count = 0;
      if( rset.next() )
        db_count = rset.getInt("count");

      // A login with no coordinate row at all gets one for every level3 head, so the view below
      // can return rows for it.
      if( db_count == 0 ) {
        query3.delete(0, query3.length());
        query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
        query3.append("select '" + sql_login_id + "', level1_id, level2_id, level3_id from cm_t_level3_head");
        stmt.executeUpdate(query3.toString());
      }

      // A first LEVEL1_ID of -1 means the login manages everything, so only the login filter is
      // applied.
      if( ((Integer) col_values[0].elementAt(0)).intValue() == -1 ) {
        query.append("select * from cm_v_level3AndCoord_epon");
        query.append(" where coord_login_id='" + sql_login_id + "'");
      }
      else {
        // The three column vectors are read in step, one managed node per index. Each node adds an
        // or-term: level2_id -1 selects a whole level1, level3_id -1 a whole level2, otherwise one
        // level3 node.
        for( i = 0; i < col_values[0].size(); i++ ) {
          level1_id = ((Integer) col_values[0].elementAt(i)).intValue();
          level2_id = ((Integer) col_values[1].elementAt(i)).intValue();
          level3_id = ((Integer) col_values[2].elementAt(i)).intValue();

          if( level2_id == -1 )
            query2.append(" level1_id=" + level1_id + " or");
          if( level3_id == -1 ) {
            query2.append(" ( level1_id=" + level1_id + " and");
            query2.append("  level2_id=" + level2_id + ") or");
          }
          else {
            query2.append(" ( level1_id=" + level1_id + " and");
            query2.append("  level2_id=" + level2_id + " and");
            query2.append("  level3_id=" + level3_id + " ) or");
          }
        }

        // Removes the final " or", which is three characters long.
        query2.delete(query2.length() - 3, query2.length());

        query.append("select * from cm_v_level3AndCoord_epon where " + query2.toString());
        query.append(" and coord_login_id='" + sql_login_id + "'");
      }

      query.append(" order by ems_alias");

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      stmt.close();

      if( single_conn == false )
        DbCommon.close(conn);

      if( SQLR.result == 10002 )
        DbCommon.debugMsg("[success] no cm_level3 found");
      else
        DbCommon.debugMsg("[success] get cm_level3 info");

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level3 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;

    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}
    }
  }


  // Level4 Processings

  public static SQLResult setCmLevel4(Cm_Level4_Epon cm_level4_epon)
  {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if( conn == null )
    {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();

      // Auto-commit is turned off so the inserts made by insCmLevel4 and the calls it makes can be
      // rolled back together.
      conn.setAutoCommit(false);

      SQLR = insCmLevel4(cm_level4_epon, SQLR, conn);

      if( SQLR.result == 10000 ) {
        DbCommon.debugMsg("[success] register new level4");
        DbCommon.commit(conn);
      }
      else
        DbCommon.rollback(conn);

      // Auto-commit is restored before a pooled connection is returned or the shared one is
      // reused.
      conn.setAutoCommit(true);
      if( single_conn == false )
        DbCommon.close(conn);

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] register new level4 node");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      try { conn.setAutoCommit(true); } catch(SQLException ee) {};
      if( single_conn == false )
        DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }

      if( single_conn == false && conn != null )
       try {
         DbCommon.close(conn);
       } catch (Exception e) {}

       try { conn.setAutoCommit(true); } catch(SQLException e) {};
    }
  }

  /**
   * Inserts the head row on the caller's connection, then the tail rows and the alias-list
   * entries. When the head already exists, the call becomes an update through updCmLevel4.
   */
  private static SQLResult insCmLevel4(Cm_Level4_Epon cm_level4_epon, SQLResult SQLR, Connection conn)
  {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      String sys_alias = cm_level4_epon.sys_alias;
      if( cm_level4_epon.sys_alias.equals("N/A") )
        sys_alias = cm_level4_epon.level1_id + "." + cm_level4_epon.level2_id + "."
                    + cm_level4_epon.level3_id + "." + cm_level4_epon.level4_id;

      // The values follow the table's column order. Numbers are written in directly. The six
      // placeholders are, in order: ems_alias, sys_alias, type, version, location_info and
      // reserve_str.
      query.append("insert into cm_t_level4_head values(");
      query.append(cm_level4_epon.level1_id + "," + cm_level4_epon.level2_id + ",");
      query.append(cm_level4_epon.level3_id + "," + cm_level4_epon.level4_id + ",");
      query.append("?,?,?,");
      query.append(cm_level4_epon.admin_state + "," + cm_level4_epon.oper_state + ",");
      query.append("?," + cm_level4_epon.xcoord + ",");
      query.append(cm_level4_epon.ycoord + ",?,");
      query.append(cm_level4_epon.reserve_int + ",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level4_epon.ems_alias));
      stmt.setString(2, String.valueOf(sys_alias));
      stmt.setString(3, String.valueOf(cm_level4_epon.type));
      stmt.setString(4, String.valueOf(cm_level4_epon.version));
      stmt.setString(5, String.valueOf(cm_level4_epon.location_info));
      stmt.setString(6, String.valueOf(cm_level4_epon.reserve_str));

      stmt.executeUpdate();
      stmt.close();

      // The tail insert's result is passed on to the alias-list insert, and the last result is
      // returned.
      SQLR = insCmLevel4Tail(cm_level4_epon, SQLR, conn);

      SQLR = insCommonTAliasList(cm_level4_epon, SQLR, conn);

      return SQLR;
    } catch (SQLException e) {
      // 1062: duplicate key, the level4 node already exists
      if( e.getErrorCode() == 1062 )
        SQLR = updCmLevel4(cm_level4_epon, SQLR, conn);
      else {
        DbCommon.debugMsg("[error] register new level4 node");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        // Any other failure is rolled back here, on the caller's connection.
        DbCommon.rollback(conn);
      }
      return SQLR;
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {}
      }
    }
  }

}
