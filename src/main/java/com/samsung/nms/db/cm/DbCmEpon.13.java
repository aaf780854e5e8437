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
 * Alias lookups and common_t_alias_list writes, each keyed by a chain of level ids.
 */
public class DbCmEpon extends DbCmCommon
{
	/**
	 * Reads ems_alias of the level-7 row matching all seven ids. The result is 10000 when a row
	 * exists and 10002 when none does; on SQLException the result comes from DbCommon.sqlError.
	 */
	public  static SQLResult getLevel7Alias(int level1_id,int level2_id,int level3_id,
			 						 		int level4_id,int level5_id,int level6_id,int level7_id)
	{
		SQLResult SQLR=new SQLResult();
		Statement      stmt=null;
		ResultSet      rset=null;
		StringBuffer   query = new StringBuffer();
		Connection     conn = null;
		boolean        single_conn = true;
		// The shared single connection is preferred, and a pooled one is borrowed only when it is
		// absent. single_conn tells every exit whether this method borrowed the connection and
		// must give it back.
		conn = SingleConnection.getConnection();
		if(conn == null)
	    {
	    	conn = ConnectionPool.getConnection();
	    	single_conn = false;
	    }
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************");
		    DbCommon.traceMsg("	getLevel7Alias()");
		    DbCommon.printMsg("	>>> "+"passed level1_id --> " +level1_id);
		    DbCommon.printMsg("	    "+"passed level2_id --> " +level2_id);
		    DbCommon.printMsg("	    "+"passed level3_id --> " +level3_id);
		    DbCommon.printMsg("	    "+"passed level4_id --> " +level4_id);
		    DbCommon.printMsg("	    "+"passed level5_id --> " +level5_id);
		    DbCommon.printMsg("	    "+"passed level6_id --> " +level6_id);
		    DbCommon.printMsg("	    "+"passed level7_id --> " +level7_id);
		    DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement(											);
			// The ids are ints and go straight into the SQL text. Ids 1 to 7 give "where
			// level1_id=1 and level2_id=2 ... and level7_id=7".
			query.append("select ems_alias from cm_t_level7_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id=");
			query.append(level7_id												);
			DbCommon.debugMsg(query												);
			rset = stmt.executeQuery(query.toString()							);
			int db_count=0;
			// Only the first row is read, so if several rows match, the rest are ignored.
			if(rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			// Only a pooled connection is given back here; the single connection stays open for
			// later calls.
			if(!single_conn)DbCommon.close(conn);
			if (db_count <= 0){
				SQLR.result = 10002; 
				DbCommon.debugMsg("[no data] no ems_alias found");
			}
			else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}				
		
			return SQLR;		
		}
		catch (SQLException e) 
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			// In JDBC, closing a Statement that is already closed has no effect, so this repeat of
			// the normal-path close does nothing extra.
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
			if ((!single_conn)&&(conn != null))
				try{ DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}

	/**
	 * Sets level8_alias on the row matching all eight ids. The caller owns conn: nothing is
	 * committed here, and an error rolls back the caller's whole transaction on conn.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level8_SS cm_level8_ss,SQLResult SQLR,Connection conn)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************************"		);
		    DbCommon.traceMsg(" updCommonTAliasList()"							);
		    DbCommon.printMsg(">>>   "+"passed level1_id     --> "+cm_level8_ss.level1_id	);
		    DbCommon.printMsg("      "+"passed level2_id     --> "+cm_level8_ss.level2_id	);
		    DbCommon.printMsg("      "+"passed level3_id     --> "+cm_level8_ss.level3_id	);
		    DbCommon.printMsg("      "+"passed level4_id     --> "+cm_level8_ss.level4_id	);
		    DbCommon.printMsg("      "+"passed level5_id     --> "+cm_level8_ss.level5_id	);
		    DbCommon.printMsg("      "+"passed level6_id     --> "+cm_level8_ss.level6_id	);
		    DbCommon.printMsg("      "+"passed level7_id     --> "+cm_level8_ss.level7_id	);
		    DbCommon.printMsg("      "+"passed level8_id     --> "+cm_level8_ss.level8_id	);
		    DbCommon.printMsg("      "+"passed level8_alias  --> "+cm_level8_ss.ems_alias	);
		    DbCommon.printMsg("*********************************************"		);
		}
		Statement      stmt=null;
		StringBuffer   query = new StringBuffer();
		try
		{
			query.append("update common_t_alias_list set ");
			query.append("level8_alias=? ");
			query.append("where level1_id="+cm_level8_ss.level1_id   );
			query.append(" and level2_id="+cm_level8_ss.level2_id     );
			query.append(" and level3_id="+cm_level8_ss.level3_id     );
			query.append(" and level4_id="+cm_level8_ss.level4_id     );
			query.append(" and level5_id="+cm_level8_ss.level5_id     );
			query.append(" and level6_id="+cm_level8_ss.level6_id     );
			query.append(" and level7_id="+cm_level8_ss.level7_id     );
			query.append(" and level8_id="+cm_level8_ss.level8_id     );
			DbCommon.debugMsg(query);
			// the alias is bound as a parameter instead of being spliced into the SQL text
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(cm_level8_ss.ems_alias));
			pstmt.executeUpdate();
			stmt.close();
			// 10000 is reported even when no row matched, because the update count is not checked.
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
		}
	}

	/**
	 * Inserts a full nine-level row. The eight ancestor aliases are looked up by id, and the
	 * level-9 alias comes from cm_level9_ss. Commit and rollback follow the same rule as the
	 * update methods.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level9_SS cm_level9_ss,SQLResult SQLR,Connection conn)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************************"			);
		    DbCommon.traceMsg(" insCommonTAliasList()"								);
		    DbCommon.printMsg(">>>   "+"passed level1_id     --> "+cm_level9_ss.level1_id	);
		    DbCommon.printMsg("      "+"passed level2_id     --> "+cm_level9_ss.level2_id	);
		    DbCommon.printMsg("      "+"passed level3_id     --> "+cm_level9_ss.level3_id	);
		    DbCommon.printMsg("      "+"passed level4_id     --> "+cm_level9_ss.level4_id	);
		    DbCommon.printMsg("      "+"passed level5_id     --> "+cm_level9_ss.level5_id	);
		    DbCommon.printMsg("      "+"passed level6_id     --> "+cm_level9_ss.level6_id	);
		    DbCommon.printMsg("      "+"passed level7_id     --> "+cm_level9_ss.level7_id	);
		    DbCommon.printMsg("      "+"passed level8_id     --> "+cm_level9_ss.level8_id	);
		    DbCommon.printMsg("      "+"passed level9_id     --> "+cm_level9_ss.level9_id	);
		    DbCommon.printMsg("      "+"passed level9_alias  --> "+cm_level9_ss.ems_alias	);
		    DbCommon.printMsg("*********************************************"			);
		}
		Statement      stmt=null;
		StringBuffer   query = new StringBuffer();
		try
		{
			// The SQLR passed in is replaced here by the level-1 lookup result, and that object is
			// what gets returned.
			SQLR = getLevel1Alias(cm_level9_ss.level1_id);
			// None of the lookup result codes is checked. A missing ancestor still leads to an
			// insert that uses whatever FRV_string that lookup holds. getLevel7Alias and
			// getLevel8Alias take their own connection rather than conn.
			SQLResult SQLr=getLevel2Alias(cm_level9_ss.level1_id,
						   				  cm_level9_ss.level2_id);
			SQLResult SQLrr=getLevel3Alias(cm_level9_ss.level1_id,
										   cm_level9_ss.level2_id,
										   cm_level9_ss.level3_id);
			SQLResult SQLrrr=getLevel4Alias(cm_level9_ss.level1_id,
										   	cm_level9_ss.level2_id,
										   	cm_level9_ss.level3_id,
										   	cm_level9_ss.level4_id);
			SQLResult SQLrrrr=getLevel5Alias(cm_level9_ss.level1_id,
										   	 cm_level9_ss.level2_id,
										   	 cm_level9_ss.level3_id,
										   	 cm_level9_ss.level4_id,
										   	 cm_level9_ss.level5_id);
			SQLResult SQLr5=getLevel6Alias(cm_level9_ss.level1_id,
										   cm_level9_ss.level2_id,
										   cm_level9_ss.level3_id,
										   cm_level9_ss.level4_id,
										   cm_level9_ss.level5_id,
										   cm_level9_ss.level6_id);
			SQLResult SQLr6=getLevel7Alias(cm_level9_ss.level1_id,
										   cm_level9_ss.level2_id,
										   cm_level9_ss.level3_id,
										   cm_level9_ss.level4_id,
										   cm_level9_ss.level5_id,
										   cm_level9_ss.level6_id,
										   cm_level9_ss.level7_id);
			SQLResult SQLr7=getLevel8Alias(cm_level9_ss.level1_id,
					   					   cm_level9_ss.level2_id,
					   					   cm_level9_ss.level3_id,
					   					   cm_level9_ss.level4_id,
					   					   cm_level9_ss.level5_id,
					   					   cm_level9_ss.level6_id,
					   					   cm_level9_ss.level7_id,
					   				   	   cm_level9_ss.level8_id);
			// This column order fixes the placeholder order below: parameter k carries the level-k
			// alias.
			query.append("insert into common_t_alias_list (int_alias,");
			query.append("level1_id,level1_alias,");
			query.append("level2_id,level2_alias,");
			query.append("level3_id,level3_alias,");
			query.append("level4_id,level4_alias,");
			query.append("level5_id,level5_alias,");
			query.append("level6_id,level6_alias,");
			query.append("level7_id,level7_alias,");
			query.append("level8_id,level8_alias,");
			query.append("level9_id,level9_alias) ");
			// int_alias is the nine ids joined by dots and quoted as a string. Ids
			// 10,2,3,4,5,6,7,8,9 give '10.2.3.4.5.6.7.8.9'.
			query.append("values ('"+cm_level9_ss.level1_id+".");
			query.append(cm_level9_ss.level2_id+"."+cm_level9_ss.level3_id+".");
			query.append(cm_level9_ss.level4_id);
			query.append("."+cm_level9_ss.level5_id+"."+cm_level9_ss.level6_id+"."+cm_level9_ss.level7_id);
			query.append("."+cm_level9_ss.level8_id+"."+cm_level9_ss.level9_id+"',");
			query.append(cm_level9_ss.level1_id+",?,");
			query.append(cm_level9_ss.level2_id+",?,"+cm_level9_ss.level3_id+",");
			query.append("?,"+cm_level9_ss.level4_id+",?,");
			query.append(cm_level9_ss.level5_id+",?,");
			query.append(cm_level9_ss.level6_id+",?,");
			query.append(cm_level9_ss.level7_id+",?,");
			query.append(cm_level9_ss.level8_id+",?,");
			query.append(cm_level9_ss.level9_id+",?)");
			DbCommon.debugMsg(query);
			// the alias values are bound as parameters instead of being spliced into the SQL text
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			// A null FRV_string is bound as the text "null" through String.valueOf(Object), not as
			// SQL NULL.
			pstmt.setString(1, String.valueOf(SQLR.FRV_string));
			pstmt.setString(2, String.valueOf(SQLr.FRV_string));
			pstmt.setString(3, String.valueOf(SQLrr.FRV_string));
			pstmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			pstmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			pstmt.setString(6, String.valueOf(SQLr5.FRV_string));
			pstmt.setString(7, String.valueOf(SQLr6.FRV_string));
			pstmt.setString(8, String.valueOf(SQLr7.FRV_string));
			pstmt.setString(9, String.valueOf(cm_level9_ss.ems_alias));
			pstmt.executeUpdate();
			stmt.close();
			// 10000 overwrites the level-1 lookup's own result code, including 10002.
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
		}
	}

	/**
	 * Same contract as getLevel7Alias, one level deeper: 10000 for a row, 10002 for none, and only
	 * the first row is read.
	 */
	public  static SQLResult getLevel8Alias(int level1_id,int level2_id,int level3_id,
			 						 		int level4_id,int level5_id,int level6_id,
			 						 		int level7_id,int level8_id)
	{
		SQLResult SQLR=new SQLResult();
		Statement      stmt=null;
		ResultSet      rset=null;
		StringBuffer   query = new StringBuffer();
		Connection     conn = null;
		boolean        single_conn = true;
		// Same ownership rule as in getLevel7Alias: only a pooled connection is closed by this
		// method.
		conn = SingleConnection.getConnection();
		if(conn == null)
	    {
	    	conn = ConnectionPool.getConnection();
	    	single_conn = false;
	    }
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************");
		    DbCommon.traceMsg("	getLevel8Alias()");
		    DbCommon.printMsg("	>>> "+"passed level1_id --> " +level1_id);
		    DbCommon.printMsg("	    "+"passed level2_id --> " +level2_id);
		    DbCommon.printMsg("	    "+"passed level3_id --> " +level3_id);
		    DbCommon.printMsg("	    "+"passed level4_id --> " +level4_id);
		    DbCommon.printMsg("	    "+"passed level5_id --> " +level5_id);
		    DbCommon.printMsg("	    "+"passed level6_id --> " +level6_id);
		    DbCommon.printMsg("	    "+"passed level7_id --> " +level7_id);
		    DbCommon.printMsg("	    "+"passed level8_id --> " +level8_id);
		    DbCommon.printMsg("*********************************");
		}
		try
		{
			stmt = conn.createStatement(											);
			query.append("select ems_alias from cm_t_level8_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id=");
			query.append(level7_id+" and level8_id="+level8_id);
			DbCommon.debugMsg(query												);
			rset = stmt.executeQuery(query.toString()							);
			int db_count=0;
			if(rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if(!single_conn)DbCommon.close(conn);
			if (db_count <= 0){
				SQLR.result = 10002; 
				DbCommon.debugMsg("[no data] no ems_alias found");
			}
			else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}				
		
			return SQLR;		
		}
		catch (SQLException e) 
		{
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
			if ((!single_conn)&&(conn != null))
				try{ DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}

	/**
	 * The level-9 overload sets only level9_alias on the row matching all nine ids. Connection
	 * ownership, rollback on error and the unconditional 10000 are the same as in the level-8
	 * form.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level9_SS cm_level9_ss,SQLResult SQLR,Connection conn)
	{
		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*********************************************"		);
		    DbCommon.traceMsg(" updCommonTAliasList()"							);
		    DbCommon.printMsg(">>>   "+"passed level1_id     --> "+cm_level9_ss.level1_id	);
		    DbCommon.printMsg("      "+"passed level2_id     --> "+cm_level9_ss.level2_id	);
		    DbCommon.printMsg("      "+"passed level3_id     --> "+cm_level9_ss.level3_id	);
		    DbCommon.printMsg("      "+"passed level4_id     --> "+cm_level9_ss.level4_id	);
		    DbCommon.printMsg("      "+"passed level5_id     --> "+cm_level9_ss.level5_id	);
		    DbCommon.printMsg("      "+"passed level6_id     --> "+cm_level9_ss.level6_id	);
		    DbCommon.printMsg("      "+"passed level7_id     --> "+cm_level9_ss.level7_id	);
		    DbCommon.printMsg("      "+"passed level8_id     --> "+cm_level9_ss.level8_id	);
		    DbCommon.printMsg("      "+"passed level9_id     --> "+cm_level9_ss.level9_id	);
		    DbCommon.printMsg("      "+"passed level9_alias  --> "+cm_level9_ss.ems_alias	);
		    DbCommon.printMsg("*********************************************"		);
		}
		Statement      stmt=null;
		StringBuffer   query = new StringBuffer();
		try
		{
			query.append("update common_t_alias_list set ");
			query.append("level9_alias=? ");
			query.append("where level1_id="+cm_level9_ss.level1_id   );
			query.append(" and level2_id="+cm_level9_ss.level2_id     );
			query.append(" and level3_id="+cm_level9_ss.level3_id     );
			query.append(" and level4_id="+cm_level9_ss.level4_id     );
			query.append(" and level5_id="+cm_level9_ss.level5_id     );
			query.append(" and level6_id="+cm_level9_ss.level6_id     );
			query.append(" and level7_id="+cm_level9_ss.level7_id     );
			query.append(" and level8_id="+cm_level9_ss.level8_id     );
			query.append(" and level9_id="+cm_level9_ss.level9_id     );
			DbCommon.debugMsg(query);
			// the alias is bound as a parameter instead of being spliced into the SQL text
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(cm_level9_ss.ems_alias));
			pstmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null )
				try{ stmt.close(); } catch (Exception ignored) { }
		}
	}
}
