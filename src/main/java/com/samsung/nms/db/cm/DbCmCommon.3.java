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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Deletes configuration-management nodes at levels 2 to 4, together with their related alias,
 * coordinate, history and managing-node entries. Every method returns an SQLResult whose result is
 * 10000 on success, or is filled by DbCommon.sqlError on an SQLException.
 */
public class DbCmCommon {

  /**
   * Deletes one level-2 node, then its history or deleted-node entry, its aliases and its
   * coordinates. No transaction is opened here, unlike in the level-4 methods.
   */
  public static SQLResult delCmLevel2(int level1_id, int level2_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    // This stays true only when the SingleConnection is available. A pooled connection sets it to
    // false, and pooled connections are the only kind this method closes.
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" delCmLevel2()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
      DbCommon.printMsg("     passed level2_id --> " + level2_id);
      DbCommon.printMsg("**************************************");
    }
    try {
      stmt = conn.createStatement();

      query.append("delete from ");
      query.append("cm_t_level2_head where");
      query.append(" level1_id=" + level1_id + " and level2_id=" + level2_id);
      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());
      stmt.close();
      // Each flag starts at 1 and drops to 0 only when the matching history delete returns 10000.
      // All three flags are then recorded with the node in the deleted-node list.
      int fm_status = 1;
      int pm_status = 1;
      int sm_status = 1;
      // With scheduled delete on, no history is removed here, and the node is listed with all
      // three flags still at 1.
      if (DbProperty.getScheduleDelete().equals("on")) {
        // -1 is passed in place of a level-3 id because this is a level-2 node.
        SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
      } 
      else {
        if(DbProperty.getFmLogDelete().equals("on"))
        {
          SQLR = DbFm.delFmHistoryData(level1_id, level2_id,-1);
          if (SQLR.result == 10000) {
            fm_status =0;
          }
        }
        if(DbProperty.getSmLogDelete().equals("on"))
        {
          SQLR = DbSm.delSmTOperationLog(level1_id, level2_id,-1);
          if (SQLR.result == 10000) {
            sm_status =0;
          }
        }
        if(DbProperty.getPmLogDelete().equals("on"))
        {
          SQLR = DbPm.delPmHistoryData(level1_id, level2_id,-1);
          if (SQLR.result == 10000) {
            pm_status =0;
          }
        }
        SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
      }

      // The alias delete runs on this method's connection, while the history helpers above are
      // called without it.
      SQLR = delCommonTAliasList(level1_id, level2_id, SQLR, conn);

      String project = DbProperty.getProjectName();
      // Only these three projects keep coordinate rows for level-2 nodes; every other project
      // skips this step.
      if (project.equals("SS")) {
        SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
      } else if (project.equals("EPON")) {
        SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
      } else if (project.equals("OSM")) {
        SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
      }

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete cm_level2 node.");
      // This overwrites whatever the helper calls above returned, so any path that gets this far
      // reports 10000.
      SQLR.result = 10000;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete cm_level2 node.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
    }
    return SQLR;
  }

  /**
   * Deletes every level-2 node, then repeats the per-node cleanup of delCmLevel2 for each id read,
   * plus managing-node removal.
   */
  public static SQLResult delAllCmLevel2() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" delAllCmLevel2()");
      DbCommon.printMsg("*************************");
    }
    try {
      stmt = conn.createStatement();
      // The ids are read before the table is emptied, because the per-node cleanup below needs
      // them and the rows are gone afterward.
      query.append("select level1_id, level2_id from cm_t_level2_head");
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      Vector col_values[] = new Vector[2];
      // Columns are looked up by upper-case name. Both vectors come from the same result set, so
      // index i refers to the same row in each.
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
      query.setLength(0);
      query.append("delete from cm_t_level2_head");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      // An empty table makes this loop run zero times, so only the head delete takes effect.
      for (int i = 0; i < col_values[0].size(); i++) {
        // Each value must be an Integer; any other numeric type throws ClassCastException here.
        int level1_id = ( (Integer) col_values[0].elementAt(i)).intValue();
        int level2_id = ( (Integer) col_values[1].elementAt(i)).intValue();

        // Managing-node entries are cleared for every node before its history cleanup.
        SQLR = DbSm.delManagingNodes(level1_id,level2_id,-1);
        int fm_status = 1;
        int pm_status = 1;
        int sm_status = 1;
        if (DbProperty.getScheduleDelete().equals("on")) {
          SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
        } 
        else {

          if(DbProperty.getFmLogDelete().equals("on"))
          {
              SQLR = DbFm.delFmHistoryData(level1_id, level2_id,-1);
              if (SQLR.result == 10000) {
                fm_status =0;
              }
          }

          if(DbProperty.getPmLogDelete().equals("on"))
          {
              SQLR = DbPm.delPmHistoryData(level1_id, level2_id,-1);
              if (SQLR.result == 10000) {
                pm_status =0;
              }
          }

          if(DbProperty.getSmLogDelete().equals("on"))
          {
              SQLR = DbSm.delSmTOperationLog(level1_id, level2_id,-1);
              if (SQLR.result == 10000) {
                sm_status =0;
              }
          }
          SQLR = insCommonTDeletedNeList(level1_id, level2_id,-1,fm_status,pm_status,sm_status);
        }

        SQLR = delCommonTAliasList(level1_id, level2_id, SQLR, conn);

        //coordinate  정보 제거
        String project = DbProperty.getProjectName();
        if (project.equals("SS")) {
          SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);     
        } else if (project.equals("EPON")) {         
          SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
        } else if (project.equals("OSM")) {         
          SQLR = delLevel2FromCoord(level1_id, level2_id, SQLR, conn);
        }
        //  	end coordinate  정보 제거 
      }

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete all cm_level2.");
      SQLR.result = 10000;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete all cm_level2.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
    }
    return SQLR;
  }

  /**
   * Deletes the level-3 nodes that match the given ids. level2_id and level3_id accept -1 to match
   * any value.
   */
  public static SQLResult delCmLevel3(int level1_id, int level2_id,
                                      int level3_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" delCmLevel3()");
      DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
      DbCommon.printMsg("     passed level2_id --> " + level2_id);
      DbCommon.printMsg("     passed level3_id --> " + level3_id);
      DbCommon.printMsg("**************************************");
    }
    try {
      stmt = conn.createStatement();

      query.append("delete from ");
      query.append("cm_t_level3_head");
      query.append(" where");
      query.append(" level1_id=" + level1_id);
      // A -1 drops its condition and widens the delete. For example, (5, -1, -1) removes every
      // level-3 row with level1_id 5, and the same -1 values go on to the history and alias
      // helpers.
      if (level2_id != -1) {
        query.append(" and level2_id=" + level2_id);
      }
      if (level3_id != -1) {
        query.append(" and level3_id=" + level3_id);
      }
      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());
      stmt.close();
      int fm_status = 1;
      int pm_status = 1;
      int sm_status = 1;
      if (DbProperty.getScheduleDelete().equals("on")) {
        SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
      } 
      else {
        if(DbProperty.getFmLogDelete().equals("on"))
        {
          SQLR = DbFm.delFmHistoryData(level1_id, level2_id, level3_id);
          if (SQLR.result == 10000) {
            fm_status =0;
          }
        }
        if(DbProperty.getPmLogDelete().equals("on"))
        {
          SQLR = DbPm.delPmHistoryData(level1_id, level2_id, level3_id);
          if (SQLR.result == 10000) {
            pm_status =0;
          }
        }
        if(DbProperty.getSmLogDelete().equals("on"))
        {
          SQLR = DbSm.delSmTOperationLog(level1_id, level2_id, level3_id);
          if (SQLR.result == 10000) {
            sm_status =0;
          }
        }
        SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
      }

      //alias list 삭제
      SQLR = delCommonTAliasList(level1_id, level2_id, level3_id, SQLR, conn);

      //coordinate  정보 제거
      String project = DbProperty.getProjectName();
      if (project.equals("SS")) {
        SQLR = delLevel3FromCoord(level1_id, level2_id, level3_id, SQLR, conn);
      } else if (project.equals("EPON")) {
        SQLR = delLevel3FromCoord(level1_id, level2_id, level3_id, SQLR, conn);
      } else if (project.equals("OSM")) {
        SQLR = delLevel3FromCoord(level1_id, level2_id, level3_id, SQLR, conn);
      }
      //  end coordinate  정보 제거 	

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete cm_level3 node.");
      SQLR.result = 10000;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete cm_level3 node.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
    }
    return SQLR;
  }
  
  /**
   * Deletes every level-3 node. For each one it then removes alias entries and managing nodes,
   * handles history or a scheduled-delete entry, and finally removes coordinates.
   */
  public static SQLResult delAllCmLevel3() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet  rset  = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" delAllCmLevel3()");
      DbCommon.printMsg("*************************");
    }
    try {
      stmt = conn.createStatement();
      query.append("select level1_id, level2_id, level3_id from cm_t_level3_head");
      rset  =  stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);
      rset.close();
      Vector col_values[] = new Vector[3];
      col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
      col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
      col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");
      query.setLength(0);
      query.append("delete from cm_t_level3_head");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      // The project name is read once for the whole loop rather than once per node.
      String project = DbProperty.getProjectName();
      for (int i = 0; i < col_values[0].size(); i++) {
        int level1_id = ( (Integer) col_values[0].elementAt(i)).intValue() ;
        int level2_id = ( (Integer) col_values[1].elementAt(i)).intValue() ;
        int level3_id = ( (Integer) col_values[2].elementAt(i)).intValue() ;

        //alias list 삭제
        SQLR = delCommonTAliasList(level1_id,level2_id,level3_id,SQLR,conn) ;
        SQLR = DbSm.delManagingNodes(level1_id,level2_id,level3_id);

        int fm_status = 1;
        int pm_status = 1;
        int sm_status = 1;

        if (DbProperty.getScheduleDelete().equals("on")) {
          SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
        } 
        else {
          if(DbProperty.getFmLogDelete().equals("on"))
          {
              SQLR = DbFm.delFmHistoryData(level1_id, level2_id, level3_id);
              if (SQLR.result == 10000) {
                fm_status =0;
              }
          }
          if(DbProperty.getPmLogDelete().equals("on"))
          {
              SQLR = DbPm.delPmHistoryData(level1_id, level2_id, level3_id);
              if (SQLR.result == 10000) {
                pm_status =0;
              }
          }
          if(DbProperty.getSmLogDelete().equals("on"))
          {
              SQLR = DbSm.delSmTOperationLog(level1_id, level2_id, level3_id);
              if (SQLR.result == 10000) {
                sm_status =0;
              }
          }
          SQLR = insCommonTDeletedNeList(level1_id, level2_id, level3_id,fm_status,pm_status,sm_status);
        }

        //coordinate  정보 제거
        if (project.equals("SS")) {
          SQLR = delLevel3FromCoord(level1_id,level2_id,level3_id,SQLR,conn);
        }
        else if (project.equals("EPON")) {
          SQLR = delLevel3FromCoord(level1_id,level2_id,level3_id,SQLR,conn);
        }
        else if (project.equals("OSM")) {
          SQLR = delLevel3FromCoord(level1_id,level2_id,level3_id,SQLR,conn);
        }
        //  end coordinate  정보 제거
      }

      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete all cm_level3.");
      SQLR.result = 10000;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete all cm_level3.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if ( single_conn == false) {
        DbCommon.close(conn);

      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }

    }
    return SQLR;
  }




  /**
   * Deletes level-4 nodes under one level-3 node inside a transaction. No history or deleted-node
   * entries are written for level 4.
   */
  public static SQLResult delCmLevel4(int level1_id, int level2_id,
                                      int level3_id, int level4_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" delCmLevel4()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("**************************************");
    }
    try {
      stmt = conn.createStatement();
      // From here to the commit, the head rows, their alias entries and their coordinate rows are
      // deleted in one transaction. An SQLException rolls all of them back.
      conn.setAutoCommit(false);

      query.append("delete from ");
      query.append("cm_t_level4_head");
      query.append(" where");
      query.append(" level1_id=" + level1_id);
      query.append(" and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);
      // A -1 for level4_id removes every level-4 row under the given level-1 to level-3 ids. The
      // other three ids are always matched.
      if (level4_id != -1) {
        query.append(" and level4_id=" + level4_id);
      }
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      //alias list 삭제
      SQLR = delCommonTAliasList(level1_id, level2_id, level3_id, level4_id, SQLR, conn);

      //coordinate  정보 제거
      String project = DbProperty.getProjectName();
      if (project.equals("SS")) {
        SQLR = delLevel4FromCoord(level1_id, level2_id, level3_id, level4_id, SQLR, conn) ;
      } else if (project.equals("EPON")) {         
        SQLR = delLevel4FromCoord(level1_id, level2_id, level3_id, level4_id, SQLR, conn);
      } else if (project.equals("OSM")) {         
        SQLR = delLevel4FromCoord(level1_id, level2_id, level3_id, level4_id, SQLR, conn);
      }
      //  end coordinate  정보 제거

      DbCommon.commit(conn);

      conn.setAutoCommit(true);
      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete cm_level4 node.");
      SQLR.result = 10000;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete cm_level4 node.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // Undoes any partial head, alias and coordinate deletes before autocommit is switched back
      // on.
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {
      }
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
      try {
        // This runs on every exit path, so a connection from SingleConnection, which this method
        // never closes, is not left in manual-commit mode for its next user.
        conn.setAutoCommit(true);
      }
      catch (SQLException e) {
      }
    }
    return SQLR;
  }

  /**
   * Deletes all level-4 heads, aliases and coordinates in one transaction, using bulk helpers
   * rather than a per-node loop.
   */
  public static SQLResult delAllCmLevel4() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }
    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" delAllCmLevel4()");
      DbCommon.printMsg("*************************");
    }
    try {
      
      stmt = conn.createStatement();
      // The alias, coordinate and head deletes below either commit together or are rolled back
      // together.
      conn.setAutoCommit(false);
    
      SQLR = delLevel4AliasList(SQLR,conn);
      SQLR = delLevel4FromCoord(SQLR,conn);

      query.append("delete from cm_t_level4_head");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();

      DbCommon.commit(conn);

      conn.setAutoCommit(true);
      if (!single_conn) {
        DbCommon.close(conn);
      }
      DbCommon.debugMsg("[success] delete all cm_level4.");
      SQLR.result = 10000;
    }
    catch (SQLException e) {
      DbCommon.debugMsg("[error] delete all cm_level4.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      try {
        conn.setAutoCommit(true);
      }
      catch (SQLException ee) {}
      if (!single_conn) {
        DbCommon.close(conn);
      }
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch (Exception e) {
        }
      }
      if (!single_conn) {
        if (conn != null) {
          try {
            DbCommon.close(conn);
          }
          catch (Exception e) {
          }
        }
      }
      try {
        conn.setAutoCommit(true);
      }catch (SQLException e){}
    }
    return SQLR;
  }
}
