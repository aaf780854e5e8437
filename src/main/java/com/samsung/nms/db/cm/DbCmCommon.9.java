package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static delete helpers for common_t_alias_list and cm_t_coord. Every method runs on the caller's
 * connection and never commits, so the caller owns the transaction. On success each sets
 * SQLR.result to 10000. A SQLException is not thrown; it goes to DbCommon.sqlError, and callers
 * must check the SQLR that comes back.
 */
public class DbCmCommon {

  /****************************************************************************
  * functions for deleting from common_t_alias_list
  ****************************************************************************/

  /**
  *  Delete the entry with the given level ids from common_t_alias_list
  */
  private static SQLResult delCommonTAliasList( int level1_id, int level2_id, int level3_id,
    int level4_id, int level5_id, int level6_id, int level7_id, int level8_id,
    int level9_id, int level10_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelCommonTAliasList()");
      DbCommon.printMsg(">>>   passed level1_id  --> " + level1_id);
      DbCommon.printMsg("      passed level2_id  --> " + level2_id);
      DbCommon.printMsg("      passed level3_id  --> " + level3_id);
      DbCommon.printMsg("      passed level4_id  --> " + level4_id);
      DbCommon.printMsg("      passed level5_id  --> " + level5_id);
      DbCommon.printMsg("      passed level6_id  --> " + level6_id);
      DbCommon.printMsg("      passed level7_id  --> " + level7_id);
      DbCommon.printMsg("      passed level8_id  --> " + level8_id);
      DbCommon.printMsg("      passed level9_id  --> " + level9_id);
      DbCommon.printMsg("      passed level10_id --> " + level10_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // All ten ids must match exactly. Unlike delLevel1FromCoord and delLevel3FromCoord, -1 is
      // not a wildcard here and only matches rows that store -1. The ids are ints, so the
      // concatenated text holds only digits and minus signs.
      query.append("delete from common_t_alias_list where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id + " and level4_id=");
      query.append(level4_id + " and level5_id=" + level5_id);
      query.append(" and level6_id=" + level6_id + " and level7_id=");
      query.append(level7_id + " and level8_id=" + level8_id);
      query.append(" and level9_id=" + level9_id + " and level10_id=");
      query.append(level10_id);
      // The query is handed to DbCommon.debugMsg before it runs, so this happens even when the
      // delete then fails.
      DbCommon.debugMsg(query);
      // The row count is discarded, so a delete that removes nothing still reports success.
      stmt.executeUpdate(query.toString());
      // Closing here and again in finally does no harm, because closing an already-closed JDBC
      // Statement has no effect.
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      // The SQLR returned by sqlError replaces the one passed in, so callers should use the return
      // value rather than their own reference.
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      // This runs on both the success and the error path. Exceptions from close are swallowed, so
      // they cannot replace the result being returned.
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level4 from common_t_alias_list
  */
  private static SQLResult delLevel4AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel4AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Rows are matched on the first four ids only. An alias row is removed whenever its
      // level1..level4 prefix matches any cm_t_level4_head row, whatever its level5..level10 ids
      // are. For example, a head (1,2,3,4) removes alias rows (1,2,3,4,0,...) and (1,2,3,4,7,...).
      // With a row-value IN, a NULL in any compared column makes the test unknown, so such rows
      // are kept. An empty head table deletes nothing and still reports success.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id) in (select level1_id,level2_id,");
      query.append("level3_id,level4_id from cm_t_level4_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level5 from common_t_alias_list
  */
  private static SQLResult delLevel5AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel5AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // This uses the same prefix rule as delLevel4AliasList, on five ids against
      // cm_t_level5_head. Deeper ids are not compared.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id) in (select level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id from cm_t_level5_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level6 from common_t_alias_list
  */
  private static SQLResult delLevel6AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel6AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // This uses the same prefix rule on six ids against cm_t_level6_head. level7..level10 are
      // ignored.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id) in ");
      query.append("(select level1_id,level2_id,level3_id,level4_id,level5_id,");
      query.append("level6_id from cm_t_level6_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level7 from common_t_alias_list
  */
  private static SQLResult delLevel7AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel7AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // This uses the same prefix rule on seven ids against cm_t_level7_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id) in ");
      query.append("(select level1_id,level2_id,level3_id,level4_id,level5_id,");
      query.append("level6_id,level7_id from cm_t_level7_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level8 from common_t_alias_list
  */
  private static SQLResult delLevel8AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel8AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // This uses the same prefix rule on eight ids against cm_t_level8_head.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id,level8_id) ");
      query.append("in (select level1_id,level2_id,level3_id,level4_id,level5_id,");
      query.append("level6_id,level7_id,level8_id from cm_t_level8_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level9 from common_t_alias_list
  */
  private static SQLResult delLevel9AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel9AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // This uses the same prefix rule on nine ids against cm_t_level9_head. Only level10_id is
      // left unchecked.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
      query.append("level9_id) in (select level1_id,level2_id,level3_id,level4_id,");
      query.append("level5_id,level6_id,level7_id,level8_id,level9_id from cm_t_level9_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level10 from common_t_alias_list
  */
  private static SQLResult delLevel10AliasList(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel10AliasList()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // All ten ids are compared, so only alias rows whose full key appears in cm_t_level10_head
      // are removed.
      query.append("delete from common_t_alias_list where (level1_id,level2_id,");
      query.append("level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,");
      query.append("level9_id,level10_id) in (select level1_id,level2_id,level3_id,");
      query.append("level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,");
      query.append("level10_id from cm_t_level10_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value; level1_id -1 deletes all rows
  */
  private static SQLResult delLevel1FromCoord(int level1_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel1FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      query.append("delete from cm_t_coord");
      // -1 is the only sentinel: it drops the where clause and empties cm_t_coord entirely. Any
      // other value, including 0, is used as a filter.
      if(level1_id!=-1) query.append(" where level1_id=" + level1_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value
  */
  private static SQLResult delLevel2FromCoord(int level1_id, int level2_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel2FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // Both ids are required here. -1 is matched literally, not treated as a wildcard.
      query.append("delete from cm_t_coord where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value; level2_id or level3_id -1 is not filtered on
  */
  private static SQLResult delLevel3FromCoord(int level1_id, int level2_id,
    int level3_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel3FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      query.append("delete from cm_t_coord where ");
      // level1_id is always filtered, so this method can never clear the whole table. For example,
      // (5,-1,7) builds "level1_id=5 and level3_id=7", which deletes rows with any level2_id.
      // (5,-1,-1) deletes every row for level1 5.
      query.append(" level1_id=" + level1_id);
      if(level2_id!=-1) query.append(" and level2_id=" + level2_id);
      if(level3_id!=-1) query.append(" and level3_id=" + level3_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value
  */
  private static SQLResult delLevel4FromCoord(int level1_id, int level2_id,
    int level3_id, int level4_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel4FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // All four ids are compared literally. This overload has no -1 wildcard.
      query.append("delete from cm_t_coord where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);
      query.append(" and level4_id=" + level4_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete all level4 from coord
  */
  private static SQLResult delLevel4FromCoord(SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel4FromCoord()");
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // This overload takes no ids. It clears the coord rows whose level1..level4 prefix matches
      // any cm_t_level4_head row, following the same prefix and NULL rules as delLevel4AliasList.
      query.append("delete from cm_t_coord where (level1_id,level2_id,");
      query.append("level3_id,level4_id) in (select level1_id,level2_id,");
      query.append("level3_id,level4_id from cm_t_level4_head)");
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

  /**
  *  Delete from coord where given value
  */
  private static SQLResult delLevel5FromCoord(int level1_id, int level2_id,
    int level3_id, int level4_id, int level5_id, SQLResult SQLR, Connection conn) {
    Statement stmt=null;
    StringBuffer query=new StringBuffer();
    if(DbCommon._DB_TRACE_==1) {
      DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tdelLevel5FromCoord()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("      passed level5_id --> " + level5_id);
      DbCommon.printMsg("*********************************");
    }
    try {
      stmt=conn.createStatement();
      // All five ids are compared literally. -1 is not a wildcard here.
      query.append("delete from cm_t_coord where level1_id=");
      query.append(level1_id + " and level2_id=" + level2_id);
      query.append(" and level3_id=" + level3_id);
      query.append(" and level4_id=" + level4_id);
      query.append(" and level5_id=" + level5_id);
      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
      SQLR.result=10000;
      return SQLR;
    } catch(SQLException e) {
      SQLR=DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();} catch(Exception e) {};
    }
  }

}
