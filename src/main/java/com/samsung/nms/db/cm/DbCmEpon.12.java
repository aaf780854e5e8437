package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DbCmEpon extends DbCmCommon
{

    /**
     * Sets level6_alias on every alias-list row whose first six ids match. Rows for level-7 and
     * level-8 entries under this level-6 entry carry the same six ids, so they are renamed too.
     */
    private static SQLResult updCommonTAliasList (Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " updCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level6_epon.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level6_epon.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level6_epon.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level6_epon.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level6_epon.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level6_epon.level6_id  );
            DbCommon.printMsg("      passed level6_alias  --> "+ cm_level6_epon.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        // update common_t_alias_list
        try
        {
            stmt  = conn.createStatement();

            query.append("update common_t_alias_list set level6_alias='");
            // Single quotes are doubled so the alias stays one SQL string literal, e.g. a'b
            // becomes 'a''b'. The ids are ints and are appended unquoted.
            query.append(String.valueOf(cm_level6_epon.ems_alias).replace("'", "''") + "' where level1_id=" );
            query.append(cm_level6_epon.level1_id);
            query.append(" and level2_id=" + cm_level6_epon.level2_id);
            query.append(" and level3_id=" + cm_level6_epon.level3_id);
            query.append(" and level4_id=" + cm_level6_epon.level4_id);
            query.append(" and level5_id=" + cm_level6_epon.level5_id);
            query.append(" and level6_id=" + cm_level6_epon.level6_id);

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            // The finally block closes the statement again. Closing an already closed JDBC
            // Statement has no effect.
            stmt.close();

            // The row count from executeUpdate is ignored, so an update that matches no row still
            // reports 10000. Nothing is committed here; the caller owns the transaction on conn.
            SQLR.result = 10000;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            // Rolls back everything pending on conn, including the caller's earlier work in the
            // same transaction, not just this update.
            DbCommon.rollback( conn );

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }

    /**
     * Inserts one alias-list row for a level-7 entry. The current alias of each of its six
     * ancestors is copied in, so the row carries the full alias path.
     */
    private static SQLResult insCommonTAliasList (Cm_Level7_Epon cm_level7_epon, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " insCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level7_epon.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level7_epon.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level7_epon.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level7_epon.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level7_epon.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level7_epon.level6_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level7_epon.level7_id  );
            DbCommon.printMsg("      passed level7_alias  --> "+ cm_level7_epon.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        try
        {
            stmt  = conn.createStatement();

            // look up the alias of each parent level
            SQLR = getLevel1Alias(cm_level7_epon.level1_id);
            // SQLR now holds the level-1 lookup result instead of the caller's object, so that
            // lookup object is what comes back with result 10000. The lookups fetch their own
            // connection rather than using conn, and their result codes are not checked. A level
            // with no row contributes whatever FRV_string that lookup left in place.
            SQLResult SQLr = getLevel2Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id);
            SQLResult SQLrr = getLevel3Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id);
            SQLResult SQLrrr = getLevel4Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id, cm_level7_epon.level4_id);
            SQLResult SQLrrrr = getLevel5Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id, cm_level7_epon.level4_id, cm_level7_epon.level5_id);
            SQLResult SQLr5 = getLevel6Alias(cm_level7_epon.level1_id, cm_level7_epon.level2_id, cm_level7_epon.level3_id, cm_level7_epon.level4_id, cm_level7_epon.level5_id, cm_level7_epon.level6_id);

            query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
            query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
            query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias) values ('");

            // int_alias joins the seven ids with dots, e.g. ids 1 to 7 give '1.2.3.4.5.6.7'.
            query.append(cm_level7_epon.level1_id + "." + cm_level7_epon.level2_id + "." + cm_level7_epon.level3_id);
            query.append("." + cm_level7_epon.level4_id +"."+ cm_level7_epon.level5_id + ".");
            query.append(cm_level7_epon.level6_id +"."+cm_level7_epon.level7_id+"',");
            query.append(cm_level7_epon.level1_id+",'"+ String.valueOf(SQLR.FRV_string).replace("'", "''") + "',");
            query.append(cm_level7_epon.level2_id+",'"+ String.valueOf(SQLr.FRV_string).replace("'", "''") + "',");
            query.append(cm_level7_epon.level3_id+",'"+ String.valueOf(SQLrr.FRV_string).replace("'", "''") + "',");
            query.append(cm_level7_epon.level4_id+",'"+ String.valueOf(SQLrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level7_epon.level5_id+",'"+ String.valueOf(SQLrrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level7_epon.level6_id+",'"+ String.valueOf(SQLr5.FRV_string).replace("'", "''") +"',");
            // The entry's own alias goes in the last column, quoted the same way as the ancestor
            // aliases.
            query.append(cm_level7_epon.level7_id+",'"+ String.valueOf(cm_level7_epon.ems_alias).replace("'", "''") +"')");

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();

            SQLR.result = 10000;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            DbCommon.rollback(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }


    /**
     * Reads ems_alias of one level-6 head row. Returns 10000 with FRV_string set when a row is
     * found, 10002 when none is found, or the sqlError result on an SQL failure.
     */
    public static SQLResult getLevel6Alias ( int level1_id, int level2_id,
                                             int level3_id, int level4_id,
                                             int level5_id, int level6_id )
    {
        SQLResult          SQLR        = new SQLResult();
        Statement          stmt          = null;
        ResultSet          rset          = null;
        StringBuffer query = new StringBuffer();
        Connection   conn        = null;
        boolean      single_conn = true;

        // The shared single connection is preferred. Only a pooled connection is marked with
        // single_conn = false, and only that one is closed by this method. The single connection
        // stays open for its owner.
        conn = SingleConnection.getConnection();

        if ( conn == null )
        {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }


        if ( DbCommon._DB_TRACE_ == 1 )
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetLevel6Alias()");
            DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
            DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
            DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
            DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
            DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
            DbCommon.printMsg("\t    passed level6_id --> "+level6_id);
            DbCommon.printMsg("*********************************");
        }

        try
        {
            stmt  = conn.createStatement();

            query.append ("select ems_alias from cm_t_level6_head where level1_id=");
            query.append(level1_id + " and level2_id=" +level2_id + " and level3_id=");
            query.append(level3_id + " and level4_id=" +level4_id);
            query.append(" and level5_id=" + level5_id +" and level6_id="+level6_id);

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());

            int db_count = 0 ;
            // Only the first matching row is read. With no row, FRV_string keeps whatever
            // SQLResult was created with, and the result becomes 10002.
            if ( rset.next() )
            {
                SQLR.FRV_string
                        = rset.getString ("ems_alias");

                db_count++;
            }

            rset.close();
            stmt.close();

            if ( !single_conn)  DbCommon.close(conn);

            if ( db_count <= 0 )
            {
                SQLR.result = 10002;
                DbCommon.debugMsg("[no data] no ems_alias found" );
            }
            else
            {
                SQLR.result = 10000;
                DbCommon.debugMsg("[success] get ems_alias info" );
            }

            return SQLR;
        }
        catch ( SQLException e )
        {
            DbCommon.debugMsg("[error] get ems_alias info." );
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            // The failure is logged and returned rather than thrown, so callers see it only
            // through the result code.
            e.printStackTrace();
            if ( !single_conn)  DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

            if (!single_conn && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }

                catch (Exception ignored)
                {
                }
            }
        }
    }

    /**
     * Sets level7_alias on every row whose first seven ids match, which includes level-8 rows
     * beneath this entry. Parent alias columns are left as they are.
     */
    private static SQLResult updCommonTAliasList (Cm_Level7_Epon cm_level7_epon, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " updCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level7_epon.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level7_epon.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level7_epon.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level7_epon.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level7_epon.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level7_epon.level6_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level7_epon.level7_id  );
            DbCommon.printMsg("      passed level7_alias  --> "+ cm_level7_epon.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        // update common_t_alias_list
        try
        {
            stmt  = conn.createStatement();

            query.append("update common_t_alias_list set level7_alias='");
            query.append(String.valueOf(cm_level7_epon.ems_alias).replace("'", "''") + "' where level1_id=" );
            query.append(cm_level7_epon.level1_id);
            query.append(" and level2_id=" + cm_level7_epon.level2_id);
            query.append(" and level3_id=" + cm_level7_epon.level3_id);
            query.append(" and level4_id=" + cm_level7_epon.level4_id);
            query.append(" and level5_id=" + cm_level7_epon.level5_id);
            query.append(" and level6_id=" + cm_level7_epon.level6_id);
            query.append(" and level7_id=" + cm_level7_epon.level7_id);

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();

            SQLR.result = 10000;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            DbCommon.rollback( conn );

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }


    /**
     * Inserts one alias-list row for a level-8 entry, copying the current alias of each of its
     * seven ancestors.
     */
    private static SQLResult insCommonTAliasList (Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn )
    {
        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg(   "*********************************************");
            DbCommon.traceMsg(   " insCommonTAliasList()"                      );
            DbCommon.printMsg(">>>   passed level1_id     --> "+ cm_level8_ss.level1_id  );
            DbCommon.printMsg("      passed level2_id     --> "+ cm_level8_ss.level2_id  );
            DbCommon.printMsg("      passed level3_id     --> "+ cm_level8_ss.level3_id  );
            DbCommon.printMsg("      passed level4_id     --> "+ cm_level8_ss.level4_id  );
            DbCommon.printMsg("      passed level5_id     --> "+ cm_level8_ss.level5_id  );
            DbCommon.printMsg("      passed level6_id     --> "+ cm_level8_ss.level6_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level8_ss.level7_id  );
            DbCommon.printMsg("      passed level7_id     --> "+ cm_level8_ss.level8_id  );
            DbCommon.printMsg("      passed level8_alias  --> "+ cm_level8_ss.ems_alias  );
            DbCommon.printMsg(   "*********************************************");
        }

        Statement  stmt  = null;
        StringBuffer query = new StringBuffer();

        try
        {
            stmt  = conn.createStatement();

            // look up the alias of each parent level
            SQLR   = getLevel1Alias(cm_level8_ss.level1_id);
            // SQLR is replaced by the level-1 lookup result here, as in the level-7 insert. None
            // of the seven lookup result codes are checked.
            SQLResult SQLr   = getLevel2Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id);
            SQLResult SQLrr  = getLevel3Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id);
            SQLResult SQLrrr = getLevel4Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id);
            SQLResult SQLrrrr = getLevel5Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id, cm_level8_ss.level5_id);
            SQLResult SQLr5  = getLevel6Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id, cm_level8_ss.level5_id, cm_level8_ss.level6_id);
            SQLResult SQLr6  = getLevel7Alias(cm_level8_ss.level1_id, cm_level8_ss.level2_id, cm_level8_ss.level3_id, cm_level8_ss.level4_id, cm_level8_ss.level5_id, cm_level8_ss.level6_id, cm_level8_ss.level7_id);

            query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
            query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
            query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias,level8_id,level8_alias) ");
            // int_alias joins all eight ids with dots, e.g. ids 1 to 8 give '1.2.3.4.5.6.7.8'.
            query.append("values ('" + cm_level8_ss.level1_id + ".");
            query.append(cm_level8_ss.level2_id + "." + cm_level8_ss.level3_id + ".");
            query.append(cm_level8_ss.level4_id +"."+cm_level8_ss.level5_id+".");
            query.append(cm_level8_ss.level6_id +"."+cm_level8_ss.level7_id+".");
            query.append(cm_level8_ss.level8_id +"',");
            query.append(cm_level8_ss.level1_id+",'"+ String.valueOf(SQLR.FRV_string).replace("'", "''") + "',");
            query.append(cm_level8_ss.level2_id+",'"+ String.valueOf(SQLr.FRV_string).replace("'", "''") + "',");
            query.append(cm_level8_ss.level3_id+",'"+ String.valueOf(SQLrr.FRV_string).replace("'", "''") + "',");
            query.append(cm_level8_ss.level4_id+",'"+ String.valueOf(SQLrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level8_ss.level5_id+",'"+ String.valueOf(SQLrrrr.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level8_ss.level6_id+",'"+ String.valueOf(SQLr5.FRV_string).replace("'", "''") +"'," );
            query.append(cm_level8_ss.level7_id+",'"+ String.valueOf(SQLr6.FRV_string).replace("'", "''") +"'," );
            // The entry's own alias fills level8_alias, quoted the same way as the ancestor
            // aliases.
            query.append(cm_level8_ss.level8_id+",'"+ String.valueOf(cm_level8_ss.ems_alias).replace("'", "''") +"')");

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());
            stmt.close();

            SQLR.result = 10000;

            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            DbCommon.printErrMsg  ( SQLR );
            DbCommon.rollback(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignored)
                {
                }
            }

        }
    }

}
