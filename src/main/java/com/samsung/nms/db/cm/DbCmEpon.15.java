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
 * ================================================================
 * management method (EPON)
 * ================================================================
 *
 * mngSetMsgWhenNoPortExists()
 * mngDelMsgWhenPortExists()
 * mngDelMsgWhenNoPortExists()
 * mngWriteMemoryMsg()
 *
 */

public class DbCmEpon extends DbCmCommon {

	/**
	 * ADD/CHANGE message manager method
	 *
	 * @param 	cm_port_data
	 * @param 	v_cm_media_data		cm_media data set
	 * @return	10001 port/media insert errors
	 * @return	10000 inserted a port/medias
	 */
	public static SQLResult mngSetMsgWhenNoPortExists(Cm_Port cm_port_data, Vector v_cm_media_data) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngSetMsgWhenNoPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port_data.dslam_port);
			for (int i=0; i<v_cm_media_data.size(); i++) {
				Cm_Media elem = (Cm_Media)v_cm_media_data.get(i);
				DbCommon.printMsg("      passed port_id           --> " + elem.port_id);
				DbCommon.printMsg("      passed llvpi             --> " + elem.llvpi);
				DbCommon.printMsg("      passed llvci             --> " + elem.llvci);
				DbCommon.printMsg("      passed dhcp_option82     --> " + elem.dhcp_option82);
				DbCommon.printMsg("      passed vlan_id           --> " + elem.vlan_id);
			}
			DbCommon.printMsg("**************************************");
		}

		// On success result is 10000. On failure this method returns the SQLResult filled by
		// DbCommon.sqlError from whichever step failed.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		Connection conn = null;
		boolean single_conn = true;

		// The shared single connection is used when available. Otherwise a pooled connection is
		// taken, and single_conn = false marks it as one this method must close; the single
		// connection is never closed here.
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			// Auto-commit is switched off so the port insert and all media changes commit together
			// in the single commit below. With an empty media vector only the port row is written.
			conn.setAutoCommit(false);

			// 1. insert cm_t_port with transaction
			SQLR = insPort(cm_port_data, conn, SQLR);
			// insPort has already rolled back on this connection before returning failure.
			// Returning here runs the finally block, which restores auto-commit, so nothing from
			// this call is committed.
			if (SQLR.result == 10001) {
				return SQLR;
			}

			// 2. delete cm_t_media with port_id and insert
			for (int i=0; i<v_cm_media_data.size(); i++) {
				// Every element must be a Cm_Media, or the cast throws ClassCastException, which
				// the SQLException handler below does not catch.
				Cm_Media media_elem = (Cm_Media)v_cm_media_data.get(i);
				// Each element first deletes every cm_t_media row with its port_id and then
				// inserts itself. If two elements share a port_id, the later delete removes the
				// earlier insert, so only the last element per port_id remains.
				SQLR = delMediaByPortId(media_elem.port_id, conn, SQLR);
				if (SQLR.result == 10001) {
					return SQLR;
				}
				SQLR = insMedia(media_elem, conn, SQLR);
				if (SQLR.result == 10001) {
					return SQLR;
				}
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] manage ADD/CHANGE message");

			return SQLR;
		} catch (SQLException e) {

			DbCommon.debugMsg("[error] manage ADD/CHANGE message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngSetMsgWhenNoPortExists();

	/**
	 * DELETE message manager method when a port exists
	 *
	 * @param 	cm_port_data
	 * @param 	port_id
	 * @return	10001 port update / media delete errors
	 * @return	10000 success updating a port
	 */
	public static SQLResult mngDelMsgWhenPortExists(Cm_Port cm_port_data, String port_id) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngDelMsgWhenPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("      passed port_id           --> " + port_id);
			DbCommon.printMsg("**************************************");
		}

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			// 1. update cm_t_port with transaction
			SQLR = updPort(cm_port_data, conn, SQLR);
			if (SQLR.result == 10001) {
				return SQLR;
			}

			// 2. delete cm_t_media with port_id
			SQLR = delMediaByPortId(port_id, conn, SQLR);
			if (SQLR.result == 10001) {
				return SQLR;
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] manage DELETE message");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] manage DELETE message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngDelMsgWhenPortExists();

	/**
	 * DELETE message manager method when no port exists
	 *
	 * @param 	cm_port_data
	 * @param 	port_id
	 * @return	10001 insert port error
	 * @return	10001 delete media errors
	 * @return	10000 inserted a port and deleted its media
	 */
	public static SQLResult mngDelMsgWhenNoPortExists(Cm_Port cm_port_data, String port_id) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" mngDelMsgWhenNoPortExists()");
			DbCommon.printMsg(">>>   passed name              --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled           --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction       --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip          --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot        --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port        --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("      passed port_id           --> " + port_id);
			DbCommon.printMsg("**************************************");
		}

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			// 1. insert cm_t_port with transaction
			SQLR = insPort(cm_port_data, conn, SQLR);
			if (SQLR.result == 10001) {
				return SQLR;
			}

			// 2. delete cm_t_media with port_id
			SQLR = delMediaByPortId(port_id, conn, SQLR);
			if (SQLR.result == 10001) {
				return SQLR;
			}

			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] manage DELETE message");

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] manage DELETE message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngDelMsgWhenNoPortExists();

	/**
	 * WRITE-MEMORY command manager method
	 *
	 * @param 	port_id 	port_id pattern of the media to delete
	 * @param 	dslam_ip	changed dslam ip
	 * @return	10001 media/port delete errors
	 * @return	10000 deleted a port by dslam ip
	 */
	public static SQLResult mngWriteMemoryMsg(String port_id, String dslam_ip) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************");
			DbCommon.traceMsg(" mngWriteMemoryMsg()");
			DbCommon.printMsg(">>>   passed port_id   --> " + port_id);
			DbCommon.printMsg("      passed dslam_ip  --> " + dslam_ip);
			DbCommon.printMsg("**********************************************");
		}

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();

			conn.setAutoCommit(false);

			// 1. delete cm_t_media
			SQLR = delMediaByLikePortId(port_id, conn, SQLR);
			if (SQLR.result == 10001) {
				return SQLR;
			}

			// 2. delete cm_t_port
			SQLR = delPort(dslam_ip, conn, SQLR);
			if (SQLR.result == 10001) {
				return SQLR;
			}


			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if (!single_conn) {
				DbCommon.close(conn);
			}

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] manage Write-Memory message");

			return SQLR;
		} catch (SQLException e) { 
			DbCommon.debugMsg("[error] manage Write-Memory message");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) { }

			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // mngWriteMemoryMsg()

	/*****************************************************************************
	 * port/media methods for EPON
	 *****************************************************************************/

	/**
	 * get a port from cm_t_port.
	 *
	 * @param 	dslam_ip
	 * @param 	dslam_slot
	 * @param 	dslam_port
	 * @return	HashTable
	 *			keys : name, enabled, dslam_ip, dslam_slot, dslam_port
	 */
	public static SQLResult getPort(String dslam_ip, String dslam_slot, String dslam_port) {

		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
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
			DbCommon.printMsg("********************************************");
			DbCommon.traceMsg("\tgetPort()");
			DbCommon.printMsg(">>>   passed dslam_ip   --> " + dslam_ip);
			DbCommon.printMsg("      passed dslam_slot --> " + dslam_slot);
			DbCommon.printMsg("      passed dslam_port --> " + dslam_port);
			DbCommon.printMsg("********************************************");
		}

		try {
			// This is read-only, so auto-commit is left unchanged.
			query.append("select name, enabled, dslam_ip, dslam_slot, dslam_port from cm_t_port where ");
			query.append("dslam_ip = ? and dslam_slot = ?");
			query.append(" and dslam_port = ?");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// String.valueOf turns a null argument into the text "null", so a null key matches
			// rows storing that text, never SQL NULL.
			stmt.setString(1, String.valueOf(dslam_ip));
			stmt.setString(2, String.valueOf(dslam_slot));
			stmt.setString(3, String.valueOf(dslam_port));
			rset = stmt.executeQuery();
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_conn) {
				DbCommon.close(conn);
			}

			// Code 10002 from DbCommon.setHashtable is logged as no port found but is still
			// returned to the caller as a normal result, distinct from 10000.
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no port data found");
			} else {
				DbCommon.debugMsg("[success] get port data");
			}

			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get port data");	
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn) {
				DbCommon.close(conn);
			}

			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
			if (!single_conn) {
				if (conn != null) {
					try { DbCommon.close(conn); } catch (Exception ee) { }
				}
			}
		}
	} // getPort();



	/**
	 * insert a port
	 *
	 * @param	cm_port_data
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult insPort(Cm_Port cm_port_data, Connection conn, SQLResult SQLR) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************");
			DbCommon.traceMsg(" insPort()");
			DbCommon.printMsg(">>>   passed name        --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled     --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip    --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot  --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port  --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("**********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Values are bound by position with no column list, so the six fields must stay in the
			// column order of cm_t_port: name, enabled, transaction, dslam_ip, dslam_slot,
			// dslam_port.
			query.append("insert into cm_t_port values (");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?,?)");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// A null field is stored as the text "null", because String.valueOf is applied to each
			// field.
			stmt.setString(1, String.valueOf(cm_port_data.name));
			stmt.setString(2, String.valueOf(cm_port_data.enabled));
			stmt.setString(3, String.valueOf(cm_port_data.transaction));
			stmt.setString(4, String.valueOf(cm_port_data.dslam_ip));
			stmt.setString(5, String.valueOf(cm_port_data.dslam_slot));
			stmt.setString(6, String.valueOf(cm_port_data.dslam_port));
			stmt.executeUpdate();

			stmt.close();

			DbCommon.debugMsg("[success] insert cm_t_port data");
			SQLR.result = 10000;			
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] insert cm_t_port data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback undoes all earlier uncommitted work on this connection, not only this
			// insert, so the calling manager method just returns.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // insPort();

	/**
	 * update a port
	 *
	 * @param	cm_port_data
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult updPort(Cm_Port cm_port_data, Connection conn, SQLResult SQLR) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**********************************************");
			DbCommon.traceMsg(" updPort()");
			DbCommon.printMsg(">>>   passed name        --> " + cm_port_data.name);
			DbCommon.printMsg("      passed enabled     --> " + cm_port_data.enabled);
			DbCommon.printMsg("      passed transaction --> " + cm_port_data.transaction);
			DbCommon.printMsg("      passed dslam_ip    --> " + cm_port_data.dslam_ip);
			DbCommon.printMsg("      passed dslam_slot  --> " + cm_port_data.dslam_slot);
			DbCommon.printMsg("      passed dslam_port  --> " + cm_port_data.dslam_port);
			DbCommon.printMsg("**********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// dslam_ip, dslam_slot and dslam_port are the match keys and are never changed; only
			// name, enabled and transaction are rewritten.
			query.append("update cm_t_port set ");
			query.append("name = ?,");
			query.append("enabled = ?,");
			query.append("transaction = ? ");
			query.append("where dslam_ip = ? and ");
			query.append("dslam_slot = ? and ");
			query.append("dslam_port = ?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_port_data.name));
			stmt.setString(2, String.valueOf(cm_port_data.enabled));
			stmt.setString(3, String.valueOf(cm_port_data.transaction));
			stmt.setString(4, String.valueOf(cm_port_data.dslam_ip));
			stmt.setString(5, String.valueOf(cm_port_data.dslam_slot));
			stmt.setString(6, String.valueOf(cm_port_data.dslam_port));
			// The affected-row count is ignored, so updating zero rows still sets 10000.
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] update cm_t_port info");
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] update cm_t_port info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// As in insPort, this rollback discards the whole pending transaction of the caller.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // updPort();

	/**
	 * delete port by dslam_ip
	 *
	 * @param 	dslam_ip
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult delPort(String dslam_ip, Connection conn, SQLResult SQLR) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" delPort()");
			DbCommon.printMsg(">>>   passed dslam_ip --> " + dslam_ip);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			query.append("delete from cm_t_port where dslam_ip = ?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(dslam_ip));
			// Deleting zero rows is not treated as an error.
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] delete cm_t_port info");
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_port info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// This rollback also discards any media deletes the caller already ran in this
			// transaction.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // delPort();

	/**
	 * delete all media with port_id
	 *
	 * @param	port_id
	 * @param 	conn
	 * @param 	SQLR
	 * @return	10000
	 * @return	SQLResult
	 */
	private static SQLResult delMediaByPortId(String port_id, Connection conn, SQLResult SQLR) {

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delMediaByPortId()");
			DbCommon.printMsg(">>>   passed port_id --> " + port_id);
			DbCommon.printMsg("**************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// This is an exact match on port_id, unlike the pattern match used by the write-memory
			// path.
			query.append("delete from cm_t_media where port_id = ?");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(port_id));
			// No matching media is not an error, so a port without media still succeeds.
			stmt.executeUpdate();
			stmt.close();

			DbCommon.debugMsg("[success] delete cm_t_media info");
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_media info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback discards the caller's earlier port insert or update in the same
			// transaction.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (Exception ee) { }
			}
		}
	} // delMediaByPortId();

}
