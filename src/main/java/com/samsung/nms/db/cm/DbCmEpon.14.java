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
 * Data access for the EPON configuration tables. The methods use the SingleConnection when one is
 * available and otherwise borrow one from ConnectionPool, closing only the borrowed one. A result
 * of 10000 marks success and 10002 marks that no row was found.
 */
public class DbCmEpon extends DbCmCommon
{
	/**
	 * insert alias list data
	 * parameter
	 * 	cm_level10_ss (device_id, alias 설정)
	 * 	SQLResult
	 * getLevel?Alias()를 이용
	 */
	private static SQLResult insCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn)
	{
		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> " + cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> " + cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> " + cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> " + cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> " + cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> " + cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> " + cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		//finish - debug

		//statemenet
		PreparedStatement stmt = null;

		//sql query
		StringBuffer query = new StringBuffer();

		try
		{
			// The lookups run before the insert so the row stores, beside each level id from 1 to
			// 9, that level's current ems_alias. Each getLevelNAlias call takes its own connection
			// and does not use conn. The SQLR passed in is replaced here, so the object returned
			// is the level-1 lookup's result, with result set again below.
			SQLR = getLevel1Alias(cm_level10_ss.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level10_ss.level1_id,
											cm_level10_ss.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level10_ss.level1_id,
											  cm_level10_ss.level2_id,
											  cm_level10_ss.level3_id,
											  cm_level10_ss.level4_id);
			SQLResult SQLrrrr = getLevel5Alias(cm_level10_ss.level1_id,
											   cm_level10_ss.level2_id,
											   cm_level10_ss.level3_id,
											   cm_level10_ss.level4_id,
											   cm_level10_ss.level5_id);
			SQLResult SQLr5 = getLevel6Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id);
			SQLResult SQLr6 = getLevel7Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id,
											 cm_level10_ss.level7_id);
			SQLResult SQLr7 = getLevel8Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id,
											 cm_level10_ss.level7_id,
											 cm_level10_ss.level8_id);
			SQLResult SQLr8 = getLevel9Alias(cm_level10_ss.level1_id,
											 cm_level10_ss.level2_id,
											 cm_level10_ss.level3_id,
											 cm_level10_ss.level4_id,
											 cm_level10_ss.level5_id,
											 cm_level10_ss.level6_id,
											 cm_level10_ss.level7_id,
											 cm_level10_ss.level8_id,
											 cm_level10_ss.level9_id);

			// The first column is the dotted key of all ten ids, e.g. ids 1 to 10 give
			// '1.2.3.4.5.6.7.8.9.10'. The remaining columns alternate id and alias, from level1_id
			// through level10_id, so the ten placeholders must be bound in level order.
			query.append("insert into common_t_alias_list values ('"
						 + cm_level10_ss.level1_id + ".");
			query.append(cm_level10_ss.level2_id + "."
						 + cm_level10_ss.level3_id + "."
						 + cm_level10_ss.level4_id );
			query.append("." + cm_level10_ss.level5_id + "."
						 + cm_level10_ss.level6_id + "."
						 + cm_level10_ss.level7_id );
			query.append("." + cm_level10_ss.level8_id + "."
						 + cm_level10_ss.level9_id + ".");
			query.append(cm_level10_ss.level10_id + "',"
						 + cm_level10_ss.level1_id
						 + ",?,");
			query.append(cm_level10_ss.level2_id
						 + ",?,"
						 + cm_level10_ss.level3_id + ",");
			query.append("?,"
						 + cm_level10_ss.level4_id
						 + ",?,");
			query.append(cm_level10_ss.level5_id
						 + ",?,");
			query.append(cm_level10_ss.level6_id
						 + ",?,");
			query.append(cm_level10_ss.level7_id
						 + ",?,");
			query.append(cm_level10_ss.level8_id
						 + ",?,");
			query.append(cm_level10_ss.level9_id
						 + ",?,");
			query.append(cm_level10_ss.level10_id
						 + ",?)");

			// statement
			stmt = conn.prepareStatement(query.toString());
			// Parameters 1 to 9 take the level 1 to 9 aliases found above, and parameter 10 takes
			// the level-10 alias from the input. A level with no head row is still bound with
			// whatever FRV_string that lookup left.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(SQLr5.FRV_string));
			stmt.setString(7, String.valueOf(SQLr6.FRV_string));
			stmt.setString(8, String.valueOf(SQLr7.FRV_string));
			stmt.setString(9, String.valueOf(SQLr8.FRV_string));
			stmt.setString(10, String.valueOf(cm_level10_ss.ems_alias));

			//debug
			DbCommon.debugMsg(query);

			// execute sql
			stmt.executeUpdate();

			// statement close
			stmt.close();
			
			SQLR.result = 10000;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			// conn belongs to the caller, so this rollback also undoes anything the caller had
			// already run on it in the same transaction.
			DbCommon.rollback(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
		}

		return SQLR;
	}

	/**
	 * get level9 alias
	 * parameter
	 * 	level1_id ~ level9_id
	 */
	public static SQLResult getLevel9Alias(int level1_id,
										   int level2_id,
										   int level3_id,
										   int level4_id,
										   int level5_id,
										   int level6_id,
										   int level7_id,
										   int level8_id,
										   int level9_id)
	{
		//SQLResult
		SQLResult SQLR = new SQLResult();

		//statemenet
		Statement stmt = null;
		// Only the first matching row is read, so db_count is either 0 or 1.
		ResultSet rset = null;

		//sql query
		StringBuffer query = new StringBuffer();

		//db connection
		Connection conn = null;

		//connection type check
		boolean single_conn = true;

		// The shared SingleConnection is preferred. single_conn records where conn came from, so
		// only a pooled connection is closed in this method.
		conn = SingleConnection.getConnection();

		if (conn == null)
		{
			//db connect from connpool
			conn = ConnectionPool.getConnection();

			single_conn = false;
		}

		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel9Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
			DbCommon.printMsg("\t    passed level6_id --> " + level6_id);
			DbCommon.printMsg("\t    passed level7_id --> " + level7_id);
			DbCommon.printMsg("\t    passed level8_id --> " + level8_id);
			DbCommon.printMsg("\t    passed level9_id --> " + level9_id);
			DbCommon.printMsg("*********************************");
		}
		//finish - debug

		try
		{
			// statement
			stmt = conn.createStatement();

			query.append("select ems_alias from cm_t_level9_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id + " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id + " and level5_id=");
			query.append(level5_id + " and level6_id=" + level6_id + " and level7_id=" + level7_id);
			query.append(" and level8_id="+level8_id + " and level9_id="+level9_id);

			//debug
			DbCommon.debugMsg(query);

			// execute sql 
			rset = stmt.executeQuery(query.toString());

			// get data
			int db_count = 0;

			if (rset.next())
			{
				SQLR.FRV_string = rset.getString("ems_alias");

				db_count++;
			}

			// statement close
			rset.close();
			stmt.close();

			// check result
			if (!single_conn) DbCommon.close(conn);

			// No matching head row gives 10002, and FRV_string is left unset.
			if (db_count <= 0)
			{
				SQLR.result = 10002;

				DbCommon.debugMsg("[no data] no ems_alias found");
			}
			else
			{
				SQLR.result = 10000;

				DbCommon.debugMsg("[success] get ems_alias info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get ems_alias info.");

			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			e.printStackTrace();

			// release db connection
			if (!single_conn) DbCommon.close(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
			// This can run after the pooled connection was already closed in the try or catch. Any
			// error from closing it again is ignored.
			if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) { }
		}

		return SQLR;
	}

	/**
	 * update alias list
	 * parameter
	 * 	cm_level10_ss (device_id, alias 설정)
	 * 	SQLResult
	 */
	private static SQLResult updCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn)
	{
		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> " + cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> " + cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> " + cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> " + cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> " + cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> " + cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> " + cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		//finish - debug

		//statemenet
		PreparedStatement stmt = null;

		//sql query
		StringBuffer query = new StringBuffer();

		try
		{
			// Only level10_alias is changed. The row is chosen by all ten level ids, so ids with
			// no row update nothing and still report 10000.
			query.append("update common_t_alias_list set level10_alias=");
			query.append("? where level1_id=" );
			query.append(cm_level10_ss.level1_id + " and level2_id=" + cm_level10_ss.level2_id);
			query.append(" and level3_id=" + cm_level10_ss.level3_id + " and level4_id=" + cm_level10_ss.level4_id);
			query.append(" and level5_id=" + cm_level10_ss.level5_id + " and level6_id=" + cm_level10_ss.level6_id);
			query.append(" and level7_id=" + cm_level10_ss.level7_id+ " and level8_id=" + cm_level10_ss.level8_id);
			query.append(" and level9_id=" + cm_level10_ss.level9_id + " and level10_id=" + cm_level10_ss.level10_id);

			// statement
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level10_ss.ems_alias));

			//debug
			DbCommon.debugMsg(query);

			// execute sql
			stmt.executeUpdate();

			// statement close
			stmt.close();
			
			SQLR.result = 10000;
			
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			// As in the insert, the rollback acts on the caller's transaction.
			DbCommon.rollback(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
		}

		return SQLR;
	}

	/**
	 * get port count
	 * parameter
	 * 	dslam_ip, dslam_slot, dslam_port
	 */
	public static SQLResult getPortCount(String dslam_ip, String dslam_slot, String dslam_port)
	{
		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getPortCount()");
			DbCommon.printMsg(">>>   passed dslam_ip   --> " + dslam_ip);
			DbCommon.printMsg("      passed dslam_slot --> " + dslam_slot);
			DbCommon.printMsg("      passed dslam_port --> " + dslam_port);
			DbCommon.printMsg("**************************************");
		}
		//finish - debug

		//SQLResult
		SQLResult SQLR = new SQLResult();

		//statemenet
		PreparedStatement stmt = null;
		ResultSet rset = null;

		//sql query
		StringBuffer query = new StringBuffer();

		//db connection
		Connection conn = null;

		//connection type check
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
		if (conn == null) 
		{
		    //db connect from connpool
		    conn = ConnectionPool.getConnection();
	
			single_conn = false;
		}
		
		try
		{
			// count(*) always returns exactly one row, so a port with no entries gives FRV_int 0
			// with result 10000, not the 10002 branch.
			query.append("select count(*) count from cm_t_port where dslam_ip = ?");
			query.append(" and dslam_slot = ?");
			query.append(" and dslam_port = ?");

			// statement
			stmt = conn.prepareStatement(query.toString());
			// The three values are bound in the same order as the placeholders: ip, slot, then
			// port.
			stmt.setString(1, String.valueOf(dslam_ip));
			stmt.setString(2, String.valueOf(dslam_slot));
			stmt.setString(3, String.valueOf(dslam_port));

			//debug
			DbCommon.debugMsg(query);
			
			// execute sql
			rset = stmt.executeQuery();

			// get data
			int db_count = 0;
			while (rset.next())
			{
				SQLR.FRV_int = rset.getInt("count");

				db_count++;
			}

			// statement close
			rset.close();
			stmt.close();
			
			// check result
			if (!single_conn) DbCommon.close(conn);

			if (db_count == 0)
			{
				SQLR.FRV_int = 0;
				SQLR.result = 10002;

				DbCommon.debugMsg("[no data] no cm_t_port data found");
			}
			else
			{
				SQLR.result = 10000;

				DbCommon.debugMsg("[success] get cm_t_port data count");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_t_port data count");

			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			e.printStackTrace();

			// release db connection
			if (!single_conn) DbCommon.close(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception ex) { }
			if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) { }
		}

		return SQLR;
	}

	/**
	 * manage ADD/CHANGE message when port exists
	 * parameter
	 * 	Cm_port, Vector(with Cm_Media)
	 * description
	 *	update port
	 * 	delete media with port_id --> Cm_Media에서 port_id
	 * 	insert media
	 */
	public static SQLResult mngSetMsgWhenPortExists(Cm_Port cm_port, Vector v_cm_media)
	{
		// Updates the port row and then replaces its media rows in a single transaction on one
		// connection. The commit runs only if every step succeeds.
		SQLResult SQLR = new SQLResult();

		//start - debug
		if( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngSetMsgWhenPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port.dslam_port);

			for(int i=0;i<v_cm_media.size();i++)
			{
				Cm_Media input = (Cm_Media)v_cm_media.get(i);

				DbCommon.printMsg("      passed port_id           --> " + input.port_id);
				DbCommon.printMsg("      passed llvpi             --> " + input.llvpi);
				DbCommon.printMsg("      passed llvci             --> " + input.llvci);
				DbCommon.printMsg("      passed dhcp_option82     --> " + input.dhcp_option82);
				DbCommon.printMsg("      passed vlan_id           --> " + input.vlan_id);
			}
			DbCommon.printMsg("**************************************");
		}
		//finish - debug

		//statemenet
		Statement stmt = null;

		//db connection
		Connection conn = null;

		//connection type check
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) 
		{
		    //db connect from connpool
		    conn = ConnectionPool.getConnection();
	
			single_conn = false;
		}

		// Auto-commit is turned off before the first write, so the port update and the media
		// changes commit together.
		try
		{
			//statement
			stmt = conn.createStatement();

			//disable auto commit
			conn.setAutoCommit(false);

			/* update port */
			SQLR = updPort(cm_port, conn, SQLR);
			// A step that reports 10001 ends the method at once, before the commit. The finally
			// block then turns auto-commit back on.
			if(SQLR.result == 10001) return SQLR;

			// media variable
			Cm_Media cm_media = null;

			// For each media entry, every media row of its port_id is deleted before it is
			// inserted. If two entries share a port_id, the second delete removes the row the
			// first insert added, and only the last entry's media remains. An empty vector updates
			// only the port.
			for(int i=0; i<v_cm_media.size();i++)
			{
				cm_media = (Cm_Media)v_cm_media.get(i);

				/* delete for add(insert) media */
				SQLR = delMediaByPortId(cm_media.port_id, conn, SQLR);
				if(SQLR.result == 10001) return SQLR;

				/* insert media */
				SQLR = insMedia(cm_media, conn, SQLR);
				if(SQLR.result == 10001) return SQLR;
			}

			// commit
			DbCommon.commit(conn);
			// Auto-commit is switched back on because the SingleConnection is shared with later
			// calls that expect it on.
			conn.setAutoCommit(true);
			if (!single_conn) DbCommon.close(conn);

			//return check
			SQLR.result = 10000;

			DbCommon.debugMsg("[success] manage ADD/CHANGE message");
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] manage ADD/CHANGE message");

			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.printErrMsg(SQLR);
			
			e.printStackTrace();

			// This restores auto-commit on the error path, before a pooled connection goes back to
			// the pool.
			try { conn.setAutoCommit(true); } catch (SQLException ee) { }

			// release db connection
			if (!single_conn) DbCommon.close(conn);
		}
		finally
		{
			if (stmt != null) try { stmt.close(); } catch (Exception e){ }
			// This is repeated on every exit, including the early returns above, so the connection
			// is never left with auto-commit off.
			try { conn.setAutoCommit(true); } catch (SQLException e_ac) { }
			if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e){ }
		}

		return SQLR;
	}
	
}
