/*
 * Creates the cable PM table that records channel statistics, plus a unique index over its key
 * columns. Both methods use the same pattern: reuse the shared single connection if one is open,
 * otherwise borrow one from the pool and close it afterwards, run a single DDL statement and
 * return an SQLResult. createPmTables runs only the table step, and main wraps it with connect and
 * disconnect so it can run on its own.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.util.LogUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PMTablesCable {

	/**
	 * The returned SQLResult is discarded. A failure is reported inside the creator and does not
	 * propagate as an exception.
	 */
	public static void createPmTables()
	{
		DbCommon.traceMsg("-------------------- PM tables --------------------");
		SQLResult SQLR = new SQLResult();

		SQLR = createTablePm_T_Channel_Statistics_Info_CABLE();
	}

	// ////////////////////////////////////////////////////
	// PM Function -- Channel Statistics
	// ////////////////////////////////////////////////////
	public static SQLResult createTablePm_T_Channel_Statistics_Info_CABLE( )
	{
		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();


		try
		{
		    conn = SingleConnection.getConnection();
		    if(conn==null){
		        conn = ConnectionPool.getConnection();
		        single_connection = false;
		    }

			stmt = conn.createStatement();
			query.delete(0, query.length());

			// The key is (channel, record_time), so each channel has at most one row per
			// timestamp. Channel 5 at two different record times gives two rows, while the same
			// time twice is rejected.
			query.append("CREATE TABLE pm_t_channel_statistics_info_cable");
			query.append("(");
			query.append("channel bigint(6) not null,");
			query.append("record_time datetime not null,");
			query.append("count int not null,");
			query.append("occupate_rate int not null,");
			query.append("constraint pm_pk_channel_statistics_info_cable primary key");
			query.append("(channel,record_time)");
			query.append(")");
			query.append(" engine=InnoDB");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			stmt.close();
			// The statement is closed here and again in finally. The finally close is inside its
			// own try, so the repeat is harmless. As elsewhere, only a pooled connection is
			// closed.
			if(single_connection==false){
			    DbCommon.close(conn);
			}
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create table pm_t_channel_statistics_info_cable !");
			return SQLR;
		}//end of try
		catch(SQLException sqle)
		{
			SQLR = DbCommon.creationErrorCheck(sqle, "pm_t_channel_statistics_info_cable");
			SQLR = DbCommon.sqlError(sqle, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		}//end of catch
		finally
		{
			if( stmt != null ) try{ stmt.close();}
			catch(Exception ex){}

			if( single_connection==false && conn != null ) try{ DbCommon.close(conn); }
			catch(Exception ex){}
		}//end of finally
	}//end of createTablePm_T_Channel_Statistics_Info_CABLE

	public static SQLResult createIndexPm_Ui_Channel_Statistics( )
	{
		SQLResult SQLR = new SQLResult();
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try
		{
		    conn = SingleConnection.getConnection();
		    if(conn==null){
		        conn = ConnectionPool.getConnection();
		        single_connection = false;
		    }

			stmt = conn.createStatement();
			query.delete(0, query.length());

			// The unique index covers the same two columns as the table's primary key. The table
			// must already exist for this statement to succeed.
			query.append("CREATE UNIQUE INDEX pm_ui_channel_statistics");
			query.append(" on pm_t_channel_statistics_info_cable");
			query.append("(\tchannel, record_time ) ");
			DbCommon.debugMsg("query -> " + query.toString());

			stmt.executeUpdate(query.toString());
			stmt.close();

			if(single_connection==false){
			    DbCommon.close(conn);
			}
			SQLR.result = DbCommon.DB_SUCC;
			DbCommon.debugMsg("[success] create index pm_ui_channel_statistics !");
			return SQLR;
		}//end of try
		catch(SQLException sqle)
		{
			// The failure path differs from the table method's: it skips sqlError and printErrMsg.
			// It returns whatever creationErrorCheck builds from the index name and table name.
			SQLR = DbCommon.creationErrorCheck(sqle,
			"pm_ui_channel_statistics", "pm_t_channel_statistics_info_cable");
			return SQLR;
		}//end of catch
		finally
		{
			if( stmt != null ) try{ stmt.close();}
			catch(Exception ex){}

			if( single_connection==false && conn != null ) try{ DbCommon.close(conn); }
			catch(Exception ex){}
		}//end of finally
	}//end of createIndexPm_Ui_Channel_Statistics


	/**
	 * The proc.name system property selects the logging setup before the connection is opened.
	 */
	public static void main(String args[])
	{
        String proc_name = System.getProperty("proc.name");
        LogUtil.init(proc_name);

		SQLResult SQLR = new SQLResult();
		SQLR = DbCommon.doConnection(DbCommon.SINGLE_CONNECTION);

		System.out.println("Processing creation of PM DB schema.");
		createPmTables();
		System.out.println("Complete processing creation of DB schema.");

		SQLR = SingleConnection.disconnectDb();
	}
	
}
