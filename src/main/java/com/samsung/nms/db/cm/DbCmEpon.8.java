package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DbCmEpon extends DbCmCommon{

	//Feature ---> get all cm_level5_epon nodes info.
    public static SQLResult getAllCmLevel5()
    {
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        // The single connection is preferred, and a pooled one is taken only when none is
        // available. Only a pooled connection (single_conn false) is closed by this method.
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		// Tracing prints only when _DB_TRACE_ is 1.
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}

        try {
            
            stmt = conn.createStatement();

            query.append("select * from cm_v_level5_epon order by ");
            query.append("level1_id,level2_id,level3_id,level4_id,level5_id");
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			// 10002 is treated as "no rows found" and still logged as success.
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");
			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }

	
	//Feature --> get all cm_level5_epon node info registered by user.
	//parameter --> login_id
    public static SQLResult getAllCmLevel5(String login_id)
    {
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(" >>> passed login_id --> " + login_id);
			DbCommon.printMsg("************************************");
		}

        try {
            stmt = conn.createStatement();

            //find if this user has ever registered level5 node.
			//if not, we register this user as new user.
			query2.append("select count(*) count from cm_v_level5AndCoord_epon ");
			query2.append("where login_id=?");
			pstmt = conn.prepareStatement(query2.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			int db_count = 0;
			if (rset.next()) {
				db_count = rset.getInt("count");
			}
			
			// A login_id with no rows in the view is seeded with one cm_t_coord row per level5
			// node in cm_t_level5_head. This lets the query below return every node for that user.
			// A user whose rows were all removed is seeded again.
			if (db_count == 0) {
				query2.delete(0, query2.length());
				query2.append("insert into cm_t_coord select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
				pstmt.close();
				pstmt = conn.prepareStatement(query2.toString());
				pstmt.setString(1, login_id);
				pstmt.executeUpdate();

			}
			pstmt.close();

            query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_epon");
			query.append(" where login_id=?) a");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
            DbCommon.debugMsg(query);
            
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, login_id);
            rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
			pstmt.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");
			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (pstmt != null) {
				try { pstmt.close(); } catch (Exception e) {}
			}

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }

	
	//Feature ---> set(registration or update) a new level6 node info.
	//parameter ---> cm_level6_epon class
	public static SQLResult setCmLevel6(Cm_Level6_Epon cm_level6_epon)
	{
		//guarantee the result of user call
        SQLResult SQLR  = new SQLResult();

        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

        try
        {
            stmt = conn.createStatement();

			// The level6 head, tail and alias list writes share one transaction on this
			// connection. They are committed only when the helpers end with result 10000 and are
			// rolled back otherwise. Autocommit is turned back on afterwards because a single
			// connection is not closed here and would otherwise stay in manual-commit mode.
			conn.setAutoCommit(false);
            SQLR = insCmLevel6(cm_level6_epon,SQLR,conn);
			if (SQLR.result == 10000) DbCommon.commit(conn);
			else DbCommon.rollback(conn);
			conn.setAutoCommit(true);
			
			if (single_conn == false) DbCommon.close(conn);
        
			return SQLR;
        }
        catch(SQLException e)
		{
			DbCommon.debugMsg("[error] register new level6");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			// Autocommit is restored on failure too, so the connection is not left in
			// manual-commit mode.
			try{
				conn.setAutoCommit(true);
			}catch(SQLException ee){}

			if (single_conn == false) DbCommon.close(conn);
			
			return SQLR;
        }
		finally
		{
            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
            
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){}
		}
   	}


	//runs inside the caller's transaction
    private static SQLResult insCmLevel6(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
    {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {

			//filling system alias if it is not set
			String sys_alias = cm_level6_epon.sys_alias;
			// "N/A" marks an unset text field, so sys_alias must not be null. The default alias is
			// the dotted path of the six ids; for example ids 1,2,3,4,5,7 give "1.2.3.4.5.7".
			if (cm_level6_epon.sys_alias.equals("N/A")) {
				sys_alias = (new StringBuffer(cm_level6_epon.level1_id+"."+cm_level6_epon.level2_id+".")).append(cm_level6_epon.level3_id+".").append(cm_level6_epon.level4_id+".").append(cm_level6_epon.level5_id+".").append(cm_level6_epon.level6_id).toString();
			}
			
            // No column list is given, so the value order must match the column order of
            // cm_t_level6_head: six ids, ems_alias, sys_alias, type, admin_state, oper_state,
            // version, xcoord, ycoord, location_info, reserve_int, reserve_str. Int fields are
            // written into the text, and the six string fields go through the placeholders bound
            // below.
            query.append("insert into cm_t_level6_head values(");
            query.append(cm_level6_epon.level1_id+","+cm_level6_epon.level2_id+",");
			query.append(cm_level6_epon.level3_id+","+cm_level6_epon.level4_id+",");
            query.append(cm_level6_epon.level5_id+","+cm_level6_epon.level6_id+",");
            query.append("?,?,");
            query.append("?,"+ cm_level6_epon.admin_state +",");
			query.append(cm_level6_epon.oper_state +",");
            query.append("?,"+cm_level6_epon.xcoord+",");
			query.append(cm_level6_epon.ycoord+",?,");
            query.append(cm_level6_epon.reserve_int+",");
            query.append("?)");


            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level6_epon.ems_alias);
            stmt.setString(2, sys_alias);
            stmt.setString(3, cm_level6_epon.type);
            stmt.setString(4, cm_level6_epon.version);
            stmt.setString(5, cm_level6_epon.location_info);
            stmt.setString(6, cm_level6_epon.reserve_str);
            stmt.executeUpdate();
            stmt.close();

			// The tail and alias rows are inserted only after the head insert succeeded. A
			// duplicate head skips both and goes to the update path. The returned result is the
			// one from the alias list insert.
			SQLR = insCmLevel6Tail(cm_level6_epon,SQLR,conn);
			SQLR = insCommonTAliasList(cm_level6_epon,SQLR,conn);

			return SQLR;
        }
        catch(SQLException e)
		{
			//duplicate key: the node exists already, so update it instead
			if (e.getErrorCode() == 1062)
				SQLR = updCmLevel6(cm_level6_epon,SQLR,conn);
			else {
				DbCommon.debugMsg("[error] register new level6");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);

				DbCommon.rollback(conn);
			}
			return SQLR;
        }
		finally
		{
            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}
		}
    }


	/**
	 * Writes the tail row keyed by the same six ids as the head row and sets result 10000 on
	 * success. On failure it rolls back the caller's transaction.
	 */
	private static SQLResult insCmLevel6Tail(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
	{
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
			query.append("insert into cm_t_level6_tail_epon values(");
            query.append(cm_level6_epon.level1_id+","+cm_level6_epon.level2_id+",");
			query.append(cm_level6_epon.level3_id+","+cm_level6_epon.level4_id+",");
			query.append(cm_level6_epon.level5_id+","+cm_level6_epon.level6_id+",");
            query.append("?)");

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level6_epon.mac_addr);
            stmt.executeUpdate();
            stmt.close();

            DbCommon.debugMsg("[success] register new level6");
			SQLR.result = 10000;
			return SQLR;
        }
        catch(SQLException e)
		{
			DbCommon.debugMsg("[error] register new level6");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

			return SQLR;
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}
		}
	}


	/**
	 * Updates only the fields the caller set. A string field equal to "N/A" or an int field equal
	 * to -1 is left as stored, so none of the checked string fields may be null. On this path an
	 * "N/A" sys_alias keeps the stored alias rather than the dotted default used on insert.
	 */
	private static SQLResult updCmLevel6(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();

		try {
			//common_t_alias_list update check flag
			int alias_flag = 0;

			String sql = "update cm_t_level6_head set ";
			query.append(sql);

			// Each placeholder and its value in params are appended in the same branch, so the
			// i-th "?" always binds params.get(i). Keep them paired when adding a field, and keep
			// int fields inline.
			if (!cm_level6_epon.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level6_epon.ems_alias);
			}

			if (!cm_level6_epon.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level6_epon.sys_alias);
			}

			if (!cm_level6_epon.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level6_epon.type);
			}

			if (cm_level6_epon.admin_state != -1) {
				query.append("admin_state ="+ cm_level6_epon.admin_state+",");
			}

			if (cm_level6_epon.oper_state != -1) {
				query.append("oper_state ="+ cm_level6_epon.oper_state+",");
			}

			if (!cm_level6_epon.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level6_epon.version);
			}

			if (cm_level6_epon.xcoord != -1) {
				query.append("xcoord ="+ cm_level6_epon.xcoord+",");
			}

			if (cm_level6_epon.ycoord != -1) {
				query.append("ycoord ="+ cm_level6_epon.ycoord+",");
			}

			if (!cm_level6_epon.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level6_epon.location_info);
			}

			if (cm_level6_epon.reserve_int != -1) {
				query.append("reserve_int ="+ cm_level6_epon.reserve_int+",");
			}

			if (!cm_level6_epon.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level6_epon.reserve_str);
			}

			// With no field set, the query is still just the "set " prefix. The head update is
			// then skipped, but the tail and alias steps still run.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1); //remove last comma.
				query.append(" where level1_id = "+cm_level6_epon.level1_id);
				query.append(" and level2_id ="+cm_level6_epon.level2_id);
				query.append(" and level3_id ="+cm_level6_epon.level3_id);
				query.append(" and level4_id ="+cm_level6_epon.level4_id);
				query.append(" and level5_id ="+cm_level6_epon.level5_id);
				query.append(" and level6_id ="+cm_level6_epon.level6_id);

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}

			SQLR = updCmLevel6Tail(cm_level6_epon,SQLR,conn);
			// The alias list is updated only when ems_alias was given; a sys_alias change alone
			// does not trigger it.
			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level6_epon,SQLR,conn);
			}

			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] update level6 info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

			return SQLR;
		}
		finally
		{
			if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}
		}
	}


	private static SQLResult updCmLevel6Tail(Cm_Level6_Epon cm_level6_epon, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            String sql = "update cm_t_level6_tail_epon set ";
            query.append(sql);

            // mac_addr is the only updatable tail field, so the single placeholder exists only
            // when this branch adds it. The binding below sits inside the same length check.
            if (!cm_level6_epon.mac_addr.equals("N/A")) {
                query.append("mac_addr =?,");
            }

            if (query.length() > sql.length()) {
                query.deleteCharAt(query.length()-1); //remove last comma.
                query.append(" where level1_id = "+cm_level6_epon.level1_id);
                query.append(" and level2_id ="+cm_level6_epon.level2_id);
                query.append(" and level3_id ="+cm_level6_epon.level3_id);
                query.append(" and level4_id ="+cm_level6_epon.level4_id);
                query.append(" and level5_id ="+cm_level6_epon.level5_id);
				query.append(" and level6_id ="+cm_level6_epon.level6_id);

                DbCommon.debugMsg(query);
                stmt = conn.prepareStatement(query.toString());
                stmt.setString(1, cm_level6_epon.mac_addr);
                stmt.executeUpdate();
                stmt.close();
            }

            DbCommon.debugMsg("[success] update level6 info");
			SQLR.result = 10000;
			return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] update level6 info");
            SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);

            return SQLR;
        }
        finally
        {
            if (stmt != null) {
                try { stmt.close(); } catch (Exception e) {}
            }
        }
	}


	//Feature ---> get level6 node info.
	//parameters --> level1_id,level2_id,level3_id,level4_id,level5_id,level6_id int type
	public static SQLResult getCmLevel6(int level1_id,int level2_id,int level3_id,int level4_id,int level5_id,int level6_id)
	{
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg("  getCmLevel6()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("**************************************");
		}

        try {
			stmt = conn.createStatement();

			//get level6 node info.
			query.append("select * from cm_v_level6_epon where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" +level3_id);
			query.append(" and level4_id=" +level4_id);
			query.append(" and level5_id=" +level5_id);
			query.append(" and level6_id=" +level6_id);

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			//set data into SQLR class variable
			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level6 info found");
			else
				DbCommon.debugMsg("[success] get cm_level6 info");

			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level6 node info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }


	//Feature ---> get every level6 nodes under level5_id
	//parameter ---> level_id
    public static SQLResult getAllCmLevel6(int[] level_id)
    {
        //guarantee the result of method calling.
        SQLResult SQLR = new SQLResult();

        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        //need to get a connection.
        conn=com.samsung.nms.db.common.SingleConnection.getConnection();
        if(conn==null)
        {
           conn = ConnectionPool.getConnection();
           single_conn=false;
        }

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel6()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
			DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
			DbCommon.printMsg("**************************************");
		}

		try {
            stmt = conn.createStatement();
			
            query.append("select a.* from ");
			query.append("(select * from cm_v_level6_epon where");
            query.append(" level1_id=" + level_id[0]);
            query.append(" and level2_id=" + level_id[1]);
            query.append(" and level3_id=" +level_id[2]);

			// level_id needs at least five entries. Entries 0 to 2 always filter, and -1 in entry
			// 3 or 4 drops that filter; for example {1,2,3,-1,-1} returns every level6 node under
			// 1.2.3. Rows are sorted by level6_id only, so with a wildcard the rows of different
			// parents interleave.
			if (level_id[3] != -1) {
				query.append(" and level4_id=" +level_id[3]);
			}
			if (level_id[4] != -1) {
				query.append(" and level5_id=" +level_id[4]);
			}

			query.append(") a order by level6_id");
            DbCommon.debugMsg(query);
            
            rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
			stmt.close();

			if (single_conn == false) DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level6 info found");
			else
				DbCommon.debugMsg("[success] get cm_level6 info");

			return SQLR;
        }catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level6 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (single_conn == false) DbCommon.close(conn);

            return SQLR;
        } finally {

            if (stmt != null) {
				try { stmt.close(); } catch (Exception e) {}
			}

			if(single_conn==false && conn != null) {
				try { DbCommon.close(conn); } catch (Exception e) {}
			}
        
		}
    }
	
}
