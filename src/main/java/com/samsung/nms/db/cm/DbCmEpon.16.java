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
 * Database access for the media and port tables. Private helpers that take a Connection run inside
 * the caller's transaction and never commit it; public readers open their own connection when no
 * transaction connection exists.
 */
public class DbCmEpon extends DbCmCommon
{


	//
	//	DB Table : cm_t_media
	//
	private static SQLResult delMediaByLikePortId ( String port_id, Connection conn, SQLResult SQLR )
	{
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delMediaByLikePortId()");
			DbCommon.printMsg(">>>   passed port_id --> "+port_id);
			DbCommon.printMsg("**************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try{
			//
			//	delete cm_t_media_table
			//
			query.append("delete from cm_t_media where port_id like ?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// The trailing "%" makes this a prefix match, so every port whose id starts with
			// port_id is removed. For example, "1-1" also deletes "1-10" and "1-12". An empty
			// port_id becomes "%" and deletes every row.
			stmt.setString(1, port_id + "%");
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] delete cm_t_media info");
			// Nothing is committed here; the caller decides whether the delete stands.
			SQLR.result = 10000;
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] delete cm_t_media info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// On failure the whole caller transaction is rolled back, not only this delete.
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
		}

		return SQLR;
	}

	private static SQLResult insMedia ( Cm_Media cm_media, Connection conn, SQLResult SQLR )
	{
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************************");
			DbCommon.traceMsg(" insMedia()");
			DbCommon.printMsg(">>>   passed port_id                  --> "+cm_media.port_id);
			DbCommon.printMsg("      passed mode                     --> "+cm_media.mode);
			DbCommon.printMsg("      passed activated                --> "+cm_media.activated);
			DbCommon.printMsg("      passed cell_type                --> "+cm_media.cell_type);
			DbCommon.printMsg("      passed llvpi                    --> "+cm_media.llvpi);
			DbCommon.printMsg("      passed llvci                    --> "+cm_media.llvci);
			DbCommon.printMsg("      passed dhcp_option82            --> "+cm_media.dhcp_option82);
			DbCommon.printMsg("      passed vlan_id                  --> "+cm_media.vlan_id);
			DbCommon.printMsg("      passed pvc                      --> "+cm_media.pvc);
			DbCommon.printMsg("      passed pcr                      --> "+cm_media.pcr);
			DbCommon.printMsg("      passed scr                      --> "+cm_media.scr);
			DbCommon.printMsg("      passed mbs                      --> "+cm_media.mbs);
			DbCommon.printMsg("      passed cdv                      --> "+cm_media.cdv);
			DbCommon.printMsg("      passed maxnr_multicast_channels --> "+cm_media.maxnr_multicast_channels);
			DbCommon.printMsg("      passed mac_flooding             --> "+cm_media.mac_flooding);
			DbCommon.printMsg("      passed filtering_mp_conn        --> "+cm_media.filtering_mp_conn);
			DbCommon.printMsg("**********************************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try{
			//
			//	insert cm_t_media_table (every value is stored as text)
			//
			query.append("insert into cm_t_media values (");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?)");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// Every field is bound as text through String.valueOf, whatever its Java type.
			stmt.setString(1,  String.valueOf(cm_media.port_id));
			stmt.setString(2,  String.valueOf(cm_media.mode));
			stmt.setString(3,  String.valueOf(cm_media.activated));
			stmt.setString(4,  String.valueOf(cm_media.cell_type));
			stmt.setString(5,  String.valueOf(cm_media.llvpi));
			stmt.setString(6,  String.valueOf(cm_media.llvci));
			stmt.setString(7,  String.valueOf(cm_media.dhcp_option82));
			stmt.setString(8,  String.valueOf(cm_media.vlan_id));
			stmt.setString(9,  String.valueOf(cm_media.pvc));
			stmt.setString(10, String.valueOf(cm_media.pcr));
			stmt.setString(11, String.valueOf(cm_media.scr));
			stmt.setString(12, String.valueOf(cm_media.mbs));
			stmt.setString(13, String.valueOf(cm_media.cdv));
			stmt.setString(14, String.valueOf(cm_media.maxnr_multicast_channels));
			stmt.setString(15, String.valueOf(cm_media.mac_flooding));
			stmt.setString(16, String.valueOf(cm_media.filtering_mp_conn));
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] insert cm_t_media data");
			SQLR.result = 10000;
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] insert cm_t_media data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// On failure the whole caller transaction is rolled back, not only this insert.
			DbCommon.rollback(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
		}

		return SQLR;
	}

	/**
	 * Reads one media row by exact port_id, unlike the prefix match used when deleting.
	 */
	public static SQLResult getMedia ( String port_id )
	{
		SQLResult SQLR = new SQLResult();

		PreparedStatement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//	use the transaction's connection if there is one, else one from the pool
		conn = SingleConnection.getConnection();
		// A null from SingleConnection means no transaction is open, so a pooled connection is
		// borrowed. Only a pooled connection may be closed here; the transaction's own connection
		// stays open for its owner.
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("****************************************");
			DbCommon.traceMsg("	getMedia()");
			DbCommon.printMsg(">>>   passed port_id  --> "+port_id);
			DbCommon.printMsg("****************************************");
		}

		try {
			//
			//	get cm_t_media_table
			//
			query.append("select mode,activated,cell_type,llvpi,llvci,dhcp_option82,vlan_id,");
			query.append("pvc,pcr,scr,mbs,cdv,maxnr_multicast_channels,mac_flooding,filtering_mp_conn ");
			query.append("from cm_t_media where port_id = ?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, port_id);
			rset = stmt.executeQuery();
			// The fetched rows are carried back to the caller inside SQLR.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) DbCommon.close(conn);
			// 10002 is the result treated here as "query matched no rows". It is reported as
			// success, not as an error.
			if (SQLR.result == 10002) DbCommon.debugMsg("[success] no media data found");
			else DbCommon.debugMsg("[success] get media data");

			
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] get media data");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
			if (!single_conn) if (conn != null) try {DbCommon.close(conn);} catch(Exception ee2){}
		}

		return SQLR;
	}

	//
	//	DB Table : cm_t_port
	//

	public static SQLResult getDslamIp()
	{
		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//	use the transaction's connection if there is one, else one from the pool
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("***************************");
			DbCommon.traceMsg("	getDslamIp()");
			DbCommon.printMsg("***************************");
		}

		try {
			//
			//	get distinct dslam_ip of cm_t_port
			//

			stmt = conn.createStatement();

			query.append("select distinct dslam_ip from cm_t_port");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn) DbCommon.close(conn);
			if (SQLR.result == 10002) DbCommon.debugMsg("[success] no dslam_ip found");
			else DbCommon.debugMsg("[success] get dslam_ip info");
		}
		catch(SQLException e){
			DbCommon.debugMsg("[error] get dslam_ip info");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
			if (!single_conn) if (conn != null) try {DbCommon.close(conn);} catch(Exception ee2){}
		}

		return SQLR;
	}

	/**
	 * Sets the mode of the media row whose port_id matches exactly. If no row matches, nothing
	 * changes and the result is still 10000.
	 */
	private static SQLResult updMediaMode (String port_id,String mode, SQLResult SQLR )
	{
		PreparedStatement stmt = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//	use the transaction's connection if there is one, else one from the pool
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Auto-commit is turned off so the update waits inside a transaction until auto-commit
			// is switched back on.
			conn.setAutoCommit(false);

			query.append("update cm_t_media set "); 
			query.append("mode = ?");
			query.append(" where port_id = ?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, mode);
			stmt.setString(2, port_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;

			DbCommon.debugMsg("[success] update mode of cm_t_media");
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback must come before auto-commit is restored. Under JDBC, turning
			// auto-commit back on while a transaction is open commits that transaction.
			DbCommon.rollback(conn);
			try {conn.setAutoCommit(true);} catch(SQLException ee){}
			if (!single_conn) DbCommon.close(conn);
		}
		finally {
			if (stmt != null) try {stmt.close();} catch(Exception ee){}
			if (!single_conn) if (conn != null) try {DbCommon.close(conn);} catch(Exception ee2){}
			// On success, this switch back to auto-commit is what commits the pending update. On
			// the transaction's shared connection it also commits any other work still pending
			// there.
			try {conn.setAutoCommit(true);} catch(SQLException ee){}
		}

		return SQLR;
	}

	//
	//	demo: registers a sample level1..level6 hierarchy
	//
	public static void main(String args[])
	{
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		//
		//	cm_level1
		//
		Cm_Level1_Epon cm_level1_epon = new Cm_Level1_Epon();
		// -1 is passed for the level's own id at levels 1 to 3. Levels 4 to 6 pass 1 instead.
		cm_level1_epon.level1_id   = -1;
		cm_level1_epon.ems_alias   = "aaa";
		cm_level1_epon.type        = "1";
		cm_level1_epon.oper_state  = -1;
		cm_level1_epon.xcoord      = 1;
		cm_level1_epon.ycoord      = 1;
		cm_level1_epon.location_info = "Test";
		cm_level1_epon.reserve_int = -1;
		cm_level1_epon.reserve_str = "Ralralra";
		DbCmEpon.setCmLevel1("demo_user", cm_level1_epon);

		//
		//	cm_level2
		//
		Cm_Level2_Epon cm_level2_epon = new Cm_Level2_Epon();
		cm_level2_epon.level1_id   = 1;
		cm_level2_epon.level2_id   = -1;
		cm_level2_epon.ems_alias   = "Rulru ralra";
		cm_level2_epon.sys_alias   = "N/A";
		cm_level2_epon.type        = "1";
		cm_level2_epon.oper_state  = -1;
		cm_level2_epon.xcoord      = -1;
		cm_level2_epon.ycoord      = -1;
		cm_level2_epon.location_info = "Test2";
		cm_level2_epon.reserve_int = -1;
		cm_level2_epon.reserve_str = "N/A";
		DbCmEpon.setCmLevel2("demo_user", cm_level2_epon);


		//
		//	cm_level3
		//
		Cm_Level3_Epon cm_level3_epon = new Cm_Level3_Epon();
		cm_level3_epon.level1_id   = 1;
		cm_level3_epon.level2_id   = 1;
		cm_level3_epon.level3_id   = -1;
		cm_level3_epon.type        = "1";
		cm_level3_epon.oper_state  = -1;
		cm_level3_epon.xcoord      = -1;
		cm_level3_epon.ycoord      = -1;
		cm_level3_epon.location_info = "Yahoo";
		cm_level3_epon.reserve_int = -1;
		cm_level3_epon.reserve_str = "N/A";
		cm_level3_epon.protocol_type = "TL1";
		cm_level3_epon.ip_addr_1 = "203.0.113.77";
		cm_level3_epon.login_id = "demo_user";
		cm_level3_epon.passwd = "PASSWORD";
		DbCmEpon.setCmLevel3("demo_user", cm_level3_epon);

		//
		//	cm_level4
		//
		Cm_Level4_Epon cm_level4_epon = new Cm_Level4_Epon();
		cm_level4_epon.level1_id   = 1;
		cm_level4_epon.level2_id   = 1;
		cm_level4_epon.level3_id   = 1;
		cm_level4_epon.level4_id   = 1;
		cm_level4_epon.ems_alias   = "level4";
		cm_level4_epon.sys_alias   = "N/A";
		cm_level4_epon.type        = "1";
		cm_level4_epon.oper_state  = -1;
		cm_level4_epon.xcoord      = -1;
		cm_level4_epon.ycoord      = -1;
		cm_level4_epon.location_info = "Test2";
		cm_level4_epon.reserve_int = -1;
		cm_level4_epon.reserve_str = "N/A";
		DbCmEpon.setCmLevel4("demo_user", cm_level4_epon);

		//
		//	cm_level5
		//
		Cm_Level5_Epon cm_level5_epon = new Cm_Level5_Epon();
		cm_level5_epon.level1_id   = 1;
		cm_level5_epon.level2_id   = 1;
		cm_level5_epon.level3_id   = 1;
		cm_level5_epon.level4_id   = 1;
		cm_level5_epon.level5_id   = 1;
		cm_level5_epon.ems_alias   = "level5";
		cm_level5_epon.sys_alias   = "N/A";
		cm_level5_epon.type        = "1";
		cm_level5_epon.admin_state = 1;
		cm_level5_epon.oper_state  = -1;
		cm_level5_epon.version     = "ver.01";
		cm_level5_epon.xcoord      = -1;
		cm_level5_epon.ycoord      = -1;
		cm_level5_epon.location_info = "Test2";
		cm_level5_epon.reserve_int = 6;
		cm_level5_epon.reserve_str = "N/A";
		DbCmEpon.setCmLevel5("demo_user", cm_level5_epon);

		//
		//	cm_level6
		//
		Cm_Level6_Epon cm_level6_epon = new Cm_Level6_Epon();
		cm_level6_epon.level1_id   = 1;
		cm_level6_epon.level2_id   = 1;
		cm_level6_epon.level3_id   = 1;
		cm_level6_epon.level4_id   = 1;
		cm_level6_epon.level5_id   = 1;
		cm_level6_epon.level6_id   = 1;
		cm_level6_epon.ems_alias   = "level5";
		cm_level6_epon.sys_alias   = "N/A";
		cm_level6_epon.type        = "1";
		cm_level6_epon.admin_state = 1;
		cm_level6_epon.oper_state  = -1;
		cm_level6_epon.version     = "ver.01";
		cm_level6_epon.xcoord      = -1;
		cm_level6_epon.ycoord      = -1;
		cm_level6_epon.location_info = "Test2";
		cm_level6_epon.reserve_str = "N/A";
		// Unlike the other levels, setCmLevel6 takes no user argument.
		DbCmEpon.setCmLevel6(cm_level6_epon);

		int level_id[] = new int[2];
		level_id[0] = 1;
		level_id[1] = 1;

		Cm_Node cm_node = new Cm_Node();
		cm_node.setLevel1Id(1);
		cm_node.setLevel2Id(1);
		cm_node.setLevel3Id(4);
		cm_node.setName("FN1");
		cm_node.setIpAddr("10.10.3.71");
		cm_node.setType("FN");
		cm_node.setAdminState(2);
		cm_node.setOperState(4);
		cm_node.setUsageState(3);
		cm_node.setRole("-");
	}

}
