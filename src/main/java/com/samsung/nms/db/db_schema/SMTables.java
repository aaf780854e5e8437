/*
 * Builds the security-manager schema: tables for commands, users, password history, cryptographic
 * keys, user-to-group mapping, groups, sessions, permitted IPs, failed logins, and monthly
 * operation and login logs. createSmTables is the driver; it calls the private create helpers in
 * dependency order and passes one SQLResult from call to call. Each create helper takes
 * SingleConnection's connection, falls back to ConnectionPool when that is null, runs one DDL
 * statement, and reports through DbCommon. Tables use "if not exists" and the index helpers ignore
 * error 1061, so the whole sequence can run again on an existing schema. Twelve monthly child log
 * tables are created before the MERGE tables that union them.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Groups;
import com.samsung.nms.db.sm.Sm_T_Users;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * security manager tables relationship.
 * 
 */
public class SMTables {

	/**
	 * Runs schema creation top to bottom and then seeds a default group and, for one project, a
	 * system account. The method returns void, so the SQLResult passed between steps never reaches
	 * the caller. Each step's result is overwritten by the next assignment. The order matters
	 * because later steps refer to tables made by earlier ones: foreign keys, indexes, inserts and
	 * MERGE unions.
	 */
	public static void createSmTables() {
		// Fresh result object handed to the first creator. Each creator sets result to DB_SUCC on
		// success or returns whatever creationErrorCheck builds, and that value is passed into the
		// next call.
		SQLResult SQLR = new SQLResult();
		DbCommon.traceMsg("-------------------- SM tables --------------------");

		/* tables */
		SQLR = createSmTCommand(SQLR);
		// sm_t_users has to exist before its unique index on the next line and before
		// sm_t_password_history and sm_t_users_and_groups_mapping, whose foreign keys reference
		// its user_index.
		SQLR = createSmTUsers(SQLR);
		SQLR = createSmUiUsers(SQLR);
		SQLR = createSmTPasswordHistory(SQLR);
		SQLR = createSmTCryptographicKeys(SQLR);
		// Must follow the key table's creation because it counts that table's rows. It builds its
		// own SQLResult rather than taking SQLR, so the chain continues from its result.
		SQLR = insDefaultCryptographicKey();
		SQLR = createSmTUsersAndGroupsMapping(SQLR);
		SQLR = createSmTGroups(SQLR);
		SQLR = createSmUiGroupInfo(SQLR);
		/* default Group */
		Sm_T_Groups sm_t_groups = new Sm_T_Groups("group01");
		// Written only after sm_t_groups and its unique index exist. On a repeat run, the unique
		// index over group name and the three level ids refuses a second row with the same values.
		SQLR = DbSm.insGroups(sm_t_groups);

		// i = 0..8 gives partitions "0"+(i+1), that is "01" through "09". For example, i = 0 gives
		// "01" and i = 8 gives "09". For each month the table is created before its index, because
		// CREATE INDEX fails on a missing table.
		for (int i = 0; i < 9; i++) {
			SQLR = createSmTChildOperationLog("0" + (i + 1), SQLR);
			SQLR = createSmIOperationLog("0" + (i + 1), SQLR);
			SQLR = createSmTChildLoginLog("0" + (i + 1), SQLR);
			SQLR = createSmILoginLog("0" + (i + 1), SQLR);
		}
		
		// i = 9..11 gives "10", "11" and "12" with no zero prefix, so all twelve suffixes are two
		// characters and match the names the MERGE parents list.
		for (int i = 9; i < 12; i++) {
			SQLR = createSmTChildOperationLog("" + (i + 1), SQLR);
			SQLR = createSmIOperationLog("" + (i + 1), SQLR);
			SQLR = createSmTChildLoginLog("" + (i + 1), SQLR);
			SQLR = createSmILoginLog("" + (i + 1), SQLR);
		}

		// The parents are built after all twelve children because their union clause names every
		// child table.
		SQLR = createSmTParentOperationLog(SQLR);
		SQLR = createSmTParentLoginLog(SQLR);
		
		// The remaining tables are independent of the log tables. The sm_t_ip table precedes its
		// unique index sm_ui_ip.
		SQLR = createSmTSessions(SQLR);
		SQLR = createSmTIp(SQLR);
		SQLR = createSmUiIp(SQLR);
		SQLR = createSmTLoginFailLog(SQLR);

		// getProjectName() is the receiver of equals, so it must return non-null here. Only the
		// project "CABLE" gets the seeded account.
		if (DbProperty.getProjectName().equals("CABLE")) {
			/* default system account */
			Sm_T_Users sm_users = new Sm_T_Users();
			sm_users.setLoginId("server");
			sm_users.setPassword("0699645EEB1FCC7F71B216526700D3B3");
			sm_users.setPrivilege(1);
			sm_users.setEmailAddr("");
			sm_users.setUserStatus(1);
			sm_users.setSessionCount(1);
			Vector i_groups = new Vector();
			i_groups.addElement("group01");
			DbSm.insUsers(sm_users, i_groups);
		}
	}

	/**
	 * sm_t_command table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTCommand(SQLResult SQLR) {
		// Pattern repeated by every create helper below: take SingleConnection first, and only
		// when it yields null use a pooled connection. single_conn records which one was used,
		// because only a pooled connection is closed by these helpers. The single connection is
		// never closed here.
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// cmd_id is auto-increment and the primary key, so inserts may omit it. cmd_name is
			// limited to 20 characters and privilege to a tinyint.
			query.append("CREATE TABLE if not exists sm_t_command");
			query.append("( cmd_id\t\t\tbigint\t\tauto_increment,");
			query.append("\tprivilege\t\ttinyint\t\tnot null,");
			query.append("\tcmd_name\t\tvarchar(20)\tnot null,");
			query.append(" constraint sm_pk_cmd primary key (cmd_id)");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			// Releases the pooled connection on the success path. The finally block repeats the
			// close for the pooled case, so an exception thrown before this line still releases
			// it.
			if (single_conn == false)
				DbCommon.close(conn);

			// result is set only after executeUpdate returns without an exception. On failure the
			// catch block returns creationErrorCheck's object instead.
			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_command !");

			return SQLR;

		} catch (SQLException e) {
			// The SQLResult returned by creationErrorCheck for this exception and table name
			// replaces the one passed in.
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_command");
			return SQLR;
		} finally {
			// Closing a Statement that is already closed has no effect under JDBC, so this second
			// close after a successful run is harmless. Its real job is the exception path.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			// Any failure while closing is swallowed, so it cannot replace the value already being
			// returned from the try or catch block.
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTCommand() */

	/**
	 * sm_t_users table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTUsers(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			// user_index is the primary key but has no auto-increment, so whoever inserts a user
			// must supply the index value.
			query.append("CREATE TABLE if not exists sm_t_users");
			query.append("(\tuser_index\t\t\tbigint\t\t\tnot null,");
			query.append("\tlogin_id\t\t\tvarchar(20)\t\tnot null,");

			// Fixed-width char(40) for the stored password. last_pwd_update, login_time and
			// create_time are all NOT NULL, so every insert must supply them.
			query.append("\tpassword\t\t\tchar(40)\t\tnot null,");
			query.append("\tlast_pwd_update\t\tdatetime\t\tnot null,");

			query.append("\tlogin_time\t\t\tdatetime\t\tnot null,");
			query.append("\tprivilege\t\t\ttinyint\t\t\tnot null,");
			query.append("\tcreate_time\t\t\tdatetime\t\tnot null,");
			query.append("\tems_view_type\t\ttinyint,");
			query.append("\tlast_name\t\t\tvarchar(20),");
			query.append("\tfirst_name\t\t\tvarchar(20),");
			query.append("\tmiddle_name\t\t\tvarchar(20),");
			query.append("\temail_addr\t\t\tvarchar(50),");
			query.append("\ttel_country_code\tsmallint,");
			query.append("\ttel_city_code\t\tsmallint,");
			query.append("\ttel_prefix\t\t\tsmallint,");
			query.append("\ttel_suffix\t\t\tsmallint,");
			query.append("\tcell_country_code\tsmallint,");
			query.append("\tcell_city_code\t\tsmallint,");
			query.append("\tcell_prefix\t\t\tsmallint,");
			query.append("\tcell_suffix\t\t\tsmallint,");
			query.append("\tpager_country_code\tsmallint,");
			query.append("\tpager_city_code\t\tsmallint,");
			query.append("\tpager_prefix\t\tsmallint,");
			query.append("\tpager_suffix\t\tsmallint,");
			query.append("\tdept\t\t\t\tvarchar(20),");
			query.append("\tcompany\t\t\t\tvarchar(20),");
			query.append("\tlogin_state\t\t\ttinyint,");
			// cmd_id matches the key type of sm_t_command, but no foreign key is declared, so the
			// schema does not check that the id exists there.
			query.append("\tcmd_id\t\t\t\tbigint,");
			query.append("\tuser_status\t\t\ttinyint\t\t\tnot null,");
			query.append("\tsession_cnt\t\t\tsmallint,");
			query.append("\tlast_login_ip\t\tvarchar(20),");
			query.append("\tlock_out_time\t\tdatetime,");
			query.append("\tlast_login_time\t\tdatetime,");
			query.append("\tlast_logout_time\tdatetime,");
			// user_status is the last mandatory column. Other contact and session fields such as
			// session_cnt, last_login_ip and the lock-out and login or logout times may be null.
			query.append("\tdescription\t\t\tvarchar(500),");
			query.append("\tconstraint sm_pk_user_idx primary key ( user_index )");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_users !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_users");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTUsers() */

	/**
	 * sm_ui_users index
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmUiUsers(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
		    // The index makes login_id unique across users. The statement has no "if not exists"
		    // clause, so on a repeat run the database raises an error, which the catch block
		    // filters by code.
		    query.append("CREATE UNIQUE INDEX sm_ui_users on sm_t_users ( login_id )");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create index sm_ui_users !");

			return SQLR;

		} catch (SQLException e) {
			// When the index already exists, SQLR is returned exactly as it was passed in, so the
			// previous step's result carries forward. The three-argument creationErrorCheck is
			// given both the index name and its table.
			if (e.getErrorCode() != 1061) // 1061 means index already exist
				SQLR = DbCommon.creationErrorCheck(e, "sm_ui_users", "sm_t_users");
			return SQLR;

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmUiUsers() */

	/**
	 * sm_t_password_history table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTPasswordHistory(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// History rows hold a varchar(40) password per user and update time.
			query.append("CREATE TABLE if not exists sm_t_password_history");
			query.append("( user_index\t\tbigint\t\tnot null,");
			query.append("\tpassword\t\tvarchar(40)\tnot null,");
			query.append("\tupdate_time\t\tdatetime\tnot null,");
			// The composite primary key allows one history entry per user per datetime value. A
			// second password change recorded at the same second is rejected as a duplicate.
			query.append("\tconstraint sm_pk_password_idx primary key (user_index,update_time),");
			// The foreign key needs sm_t_users to exist already. With ON DELETE CASCADE, deleting
			// a user also removes that user's history rows.
			query.append("\tconstraint sm_fk_password_idx foreign key (user_index) ");
			query.append("\treferences sm_t_users(user_index) on delete cascade");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_password_history !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_password_history");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTPasswordHistory() */

	/**
	 * sm_t_cryptographic_keys table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTCryptographicKeys(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// The single char(40) column is also the primary key, so inserting a key value that is
			// already present fails with a duplicate-key error.
			query.append("CREATE TABLE if not exists sm_t_cryptographic_keys");
			query.append("( cryptographic_key\tchar(40)\tnot null,");
			query.append("\tconstraint sm_pk_cryptographic_key primary key (cryptographic_key)");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_cryptographic_keys !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_cryptographic_keys");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTCryptographicKeys() */

	/**
	 * insert the default cryptographic key into sm_t_cryptographic_keys when the table is empty.
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	public static SQLResult insDefaultCryptographicKey() {

		// *** VARIABLE DECLARATION ***
		SQLResult SQLR = new SQLResult();
		// Unlike the private helpers, this method starts its own SQLResult and acquires the
		// connection inside the try, so a failure while getting the connection is handled by the
		// same catch.
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int rc = 0;
		int user_id = 0;

		try {

			// 2. Get Connection
			conn = SingleConnection.getConnection();

			if (conn == null) {
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			// Auto-commit is turned on so that the insert below takes effect immediately without
			// an explicit commit.
			conn.setAutoCommit(true);
			stmt = conn.createStatement();

			// 3. Check whether there's no row inserted or not
			query.setLength(0);
			query.append("select count(*) count from sm_t_cryptographic_keys");
			DbCommon.debugMsg("query -> " + query.toString());
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;
			// COUNT(*) returns exactly one row. The loop reads it, and db_count stays 0 only when
			// the table is empty.
			while (rset.next()) {
				db_count = rset.getInt("count");
			}

			rset.close();
			// The insert runs only when the table is empty, so repeated calls leave an existing
			// key row alone. For example, a count of 1 skips straight to closing the statement.
			if (db_count == 0) {
				// 4. insert a row into sm_t_cryptographic_keys table
				query.setLength(0);
				query.append("insert into sm_t_cryptographic_keys");
				query.append(" ");
				// Inserts the fixed literal shown as the only key row, through the table's single
				// column.
				query.append("values('CRYPTO_KEY_PLACEHOLDER')");
				DbCommon.debugMsg("query -> " + query.toString());

				// rc receives the affected-row count from executeUpdate, but no later line reads
				// it.
				rc = stmt.executeUpdate(query.toString());
				DbCommon.debugMsg("[success] insert default cryptographic key");
			}

			stmt.close();

			if (!single_connection) {
				DbCommon.close(conn);
			}

			SQLR.result = DbCommon.DB_SUCC;
			return SQLR;
		} catch (SQLException e) {
			// On any SQLException, sqlError fills SQLR from the exception and printErrMsg reports
			// it. The pooled connection is then released before the result is returned.
			DbCommon.debugMsg("[error] insert default cryptographic key");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_connection == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * sm_t_users_and_groups_mapping table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTUsersAndGroupsMapping(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// No primary key or unique index is declared, so nothing in the schema prevents the
			// same user and group pair appearing twice.
			query.append("CREATE TABLE if not exists sm_t_users_and_groups_mapping");
			query.append("(\tuser_index\t\t\tbigint\t\tnot null,");
			query.append("\tgroup_name\t\t\tvarchar(20)\tnot null,");
			// Only user_index is tied to sm_t_users, with cascade on delete. group_name is not
			// linked to sm_t_groups by any constraint.
			query.append("\tconstraint sm_fk_user_idx foreign key ( user_index ) ");
			query.append("\treferences sm_t_users ( user_index ) on delete cascade");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_users_and_group_mapping !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_users_and_group_mapping");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTUsersAndGroupsMapping() */

	/**
	 * sm_t_groups table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTGroups(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// No primary key is declared. Uniqueness of group rows comes only from the
			// sm_ui_group_info index that createSmUiGroupInfo builds afterwards.
			query.append("CREATE TABLE if not exists sm_t_groups");
			query.append("(\tgroup_name\t\t\tvarchar(20)\tnot null,");
			query.append("\tlevel1_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_groups !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_groups");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTGroups() */

	/**
	 * sm_ui_group_info index.
	 */
	private static SQLResult createSmUiGroupInfo(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// The unique key spans group_name and all three level ids. The same group name can
			// appear with different level ids, but not twice with the same ids.
			query.append("CREATE UNIQUE INDEX sm_ui_group_info ");
			query.append("on sm_t_groups ( group_name, level1_id, level2_id, level3_id )");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create index sm_ui_group_name !");

			return SQLR;

		} catch (SQLException e) {
			// When the index already exists, the incoming SQLR is returned untouched. The names
			// passed on the next line are the ones used in the success message rather than the
			// index name in the DDL.
			if (e.getErrorCode() != 1061) // 1061 means index already exist
				SQLR = DbCommon.creationErrorCheck(e, "sm_ui_group_name", "sm_t_groups");
			return SQLR;

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmUiGroupInfo() */

	/**
	 * sm_t_operation_log_xx table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTChildOperationLog(String partition, SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// The partition string is appended directly to the table name, so "07" creates
			// sm_t_operation_log_07.
			query.append("CREATE TABLE if not exists sm_t_operation_log_" + partition);
			query.append("(\tlogin_id\t\t\tvarchar(20)\t\tnot null,");
			query.append("\tprivilege\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel1_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel5_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel6_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel7_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel8_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel9_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel10_id\t\t\tsmallint\t\tnot null,");
			query.append("\tmanager_type\t\tvarchar(50),");
			query.append("\taction_type\t\t\tvarchar(50),");
			query.append("\trequest_time\t\tdatetime\t\tnot null,");
			query.append("\tresponse_time\t\tdatetime\t\tnot null,");
			query.append("\tlloc\t\t\t\tvarchar(100),");
			query.append("\tadditional_info\t\tvarchar(200),");
			query.append("\tcommand\t\t\t\tvarchar(700),");
			query.append("\tresult\t\t\t\tvarchar(200)");
			// Child tables use MyISAM because a MERGE table can only union MyISAM tables with
			// identical column definitions. Any change to these columns must be mirrored in
			// createSmTParentOperationLog.
			query.append(") engine=MyISAM");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_operation_log_" + partition + " !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_operation_log_" + partition);
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTChildOperationLog() */

	/**
	 * sm_t_operation_log merge table over the monthly sm_t_operation_log_xx tables
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTParentOperationLog(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// The column list must stay identical, column by column and type by type, to the child
			// definition in createSmTChildOperationLog, or the MERGE table cannot map onto its
			// children.
			query.append("CREATE TABLE if not exists sm_t_operation_log ");
			query.append("(\tlogin_id\t\t\tvarchar(20)\t\tnot null,");
			query.append("\tprivilege\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel1_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel2_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel3_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel4_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel5_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel6_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel7_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel8_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel9_id\t\t\tsmallint\t\tnot null,");
			query.append("\tlevel10_id\t\t\tsmallint\t\tnot null,");
			query.append("\tmanager_type\t\tvarchar(50),");
			query.append("\taction_type\t\t\tvarchar(50),");
			query.append("\trequest_time\t\tdatetime\t\tnot null,");
			query.append("\tresponse_time\t\tdatetime\t\tnot null,");
			query.append("\tlloc\t\t\t\tvarchar(100),");
			query.append("\tadditional_info\t\tvarchar(200),");
			query.append("\tcommand\t\t\t\tvarchar(700),");
			query.append("\tresult\t\t\t\tvarchar(200)");
			// MERGE holds no rows of its own. Reads and writes through sm_t_operation_log reach
			// the child tables named in the union list.
			query.append(") engine=MERGE");
			query.append(" union=(");

			// The same zero-padding rule as createSmTables builds the list: i = 0..8 appends
			// "sm_t_operation_log_01," through "_09,", then i = 9..11 appends "_10," through
			// "_12,".
			for (int i = 0; i < 9; i++)
				query.append("sm_t_operation_log_0" + (i + 1) + ",");

			for (int i = 9; i < 12; i++)
				query.append("sm_t_operation_log_" + (i + 1) + ",");

			// Each name was appended with a trailing comma. Deleting the last character turns
			// "...sm_t_operation_log_12," into "...sm_t_operation_log_12" before the closing
			// parenthesis is added.
			query.deleteCharAt(query.length() - 1);

			query.append(")");

			stmt = conn.createStatement();
			// Because of "if not exists", an existing parent table is left as it is, so a changed
			// child list or column set is not applied to it on a repeat run.
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_operation_log !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_operation_log");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTParentOperationLog() */

	/**
	 * sm_i_operation_log_xx index
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmIOperationLog(String partition, SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// This is a non-unique composite index per monthly table, led by response_time and
			// followed by the ten level ids. The index name carries the same partition suffix as
			// its table, so each month's name is distinct.
			query.append("CREATE INDEX sm_i_operation_log_" + partition);
			query.append(" on sm_t_operation_log_" + partition);
			query.append("( response_time, level1_id, level2_id, level3_id, level4_id," +
					"level5_id, level6_id, level7_id, level8_id, level9_id, level10_id )");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create index sm_i_operation_log_" + partition + " !");

			return SQLR;

		} catch (SQLException e) {
			// An already-present index returns the incoming SQLR unchanged. Any other error code
			// is passed to creationErrorCheck with the index and table names.
			if (e.getErrorCode() != 1061) // 1061 means index already exist
				SQLR = DbCommon.creationErrorCheck(e, "sm_i_operation_log_" + partition, "sm_t_operation_log_" + partition);
			return SQLR;

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmIOperationLog() */

	/* sm_t_login_log_xx.*/
	private static SQLResult createSmTChildLoginLog(String partition, SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// One table per month suffix, "01" to "12". session_id is a mediumint, the same type
			// as sm_t_sessions.session_id, but no foreign key links them.
			query.append("CREATE TABLE if not exists sm_t_login_log_" + partition);
			query.append("( session_id\t\t\tmediumint\t\tnot null,");
			query.append("\ttomcat_session\t\tvarchar(40)\t\tnot null,");
			query.append("\tuser_index\t\t\tbigint\t\t\tnot null,");
			query.append("\tlogin_id\t\t\tvarchar(20)\t\tnot null,");
			query.append("\tprivilege\t\t\ttinyint\t\t\tnot null,");
			query.append("\tlogin_time\t\t\tdatetime\t\tnot null,");
			query.append("\tlast_check_time\t\tdatetime,");
			query.append("\tlogout_time\t\t\tdatetime,");
			query.append("\tlloc\t\t\t\tvarchar(100),");
			query.append("\tlogin_fail_reason\tvarchar(30),");
			query.append("\tlogout_reason\t\tvarchar(30)");
			// MyISAM is required for the MERGE parent built by createSmTParentLoginLog. The column
			// list here and there must match exactly.
			query.append(") engine=MyISAM");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_login_log_" + partition + " !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_login_log_" + partition);
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTChildLoginLog() */

	/* sm_t_login_log.*/
	private static SQLResult createSmTParentLoginLog(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// The column definitions must mirror createSmTChildLoginLog exactly. The trailing
			// space after "MERGE" and the leading space before "union" are only whitespace in the
			// SQL.
			query.append("CREATE TABLE if not exists sm_t_login_log ");
			query.append("( session_id\t\t\tmediumint\t\tnot null,");
			query.append("\ttomcat_session\t\tvarchar(40)\t\tnot null,");
			query.append("\tuser_index\t\t\tbigint\t\t\tnot null,");
			query.append("\tlogin_id\t\t\tvarchar(20)\t\tnot null,");
			query.append("\tprivilege\t\t\ttinyint\t\t\tnot null,");
			query.append("\tlogin_time\t\t\tdatetime\t\tnot null,");
			query.append("\tlast_check_time\t\tdatetime,");
			query.append("\tlogout_time\t\t\tdatetime,");
			query.append("\tlloc\t\t\t\tvarchar(100),");
			query.append("\tlogin_fail_reason\tvarchar(30),");
			query.append("\tlogout_reason\t\tvarchar(30)");
			query.append(") engine=MERGE ");
			query.append(" union=(");

			for (int i = 0; i < 9; i++)
				query.append("sm_t_login_log_0" + (i + 1) + ",");

			for (int i = 9; i < 12; i++)
				query.append("sm_t_login_log_" + (i + 1) + ",");

			query.deleteCharAt(query.length() - 1);

			query.append(")");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table parent sm_t_login_log !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_login_log");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTParentLoginLog() */

	/**
	 * sm_i_login_log_xx index on login_time and user_index
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmILoginLog(String partition, SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// The index is non-unique and led by login_time, with user_index second, on the
			// monthly table for this partition.
			query.append("CREATE INDEX sm_i_login_log_" + partition);
			query.append(" on sm_t_login_log_" + partition + " ( login_time, user_index )");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create index sm_i_login_log_" + partition + " !");

			return SQLR;

		} catch (SQLException e) {
			// An already-present index leaves SQLR as it arrived. Other failures go to
			// creationErrorCheck with the index and table names.
			if (e.getErrorCode() != 1061) // 1061 means index already exist
				SQLR = DbCommon.creationErrorCheck(e, "sm_i_login_log_" + partition, "sm_t_login_log_" + partition);
			return SQLR;

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmILoginLog() */

	/**
	 * sm_t_sessions table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTSessions(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("CREATE TABLE if not exists sm_t_sessions");
			// The UNIQUE constraint makes the database reject a second row with the same
			// session_id. state is a mandatory tinyint.
			query.append("( session_id\t\t\tmediumint\t\tunique not null,");
			query.append("\tstate\t\t\t\ttinyint\t\t\tnot null");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_sessions !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_sessions");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTSessions() */

	/**
	 * sm_t_ip table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTIp(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("CREATE TABLE if not exists sm_t_ip");
			// ip allows up to 20 characters. Its uniqueness comes from the sm_ui_ip index created
			// by createSmUiIp, not from this table definition.
			query.append("( ip\t\t\t\tvarchar(20)\t\tnot null,");
			query.append("\tsession_cnt\t\tsmallint\t\tnot null,");
			query.append("\tdescription\t\tvarchar(100)");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_ip !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_ip");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTIp() */

	/**
	 * sm_ui_ip index
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmUiIp(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Makes each ip appear at most once in sm_t_ip. This must run after createSmTIp,
			// because indexing a missing table fails.
			query.append("CREATE UNIQUE INDEX sm_ui_ip on sm_t_ip ( ip ) ");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create index sm_ui_ip !");

			return SQLR;

		} catch (SQLException e) {
			// When the index already exists, the incoming SQLR is returned unchanged. Any other
			// error code goes to creationErrorCheck.
			if (e.getErrorCode() != 1061) // 1061 means index already exist
				SQLR = DbCommon.creationErrorCheck(e, "sm_ui_ip", "sm_t_ip");
			return SQLR;

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmUiIp() */

	/**
	 * sm_t_login_fail_log table
	 * 
	 * @return com.samsung.nms.db.common.SQLResult
	 */
	private static SQLResult createSmTLoginFailLog(SQLResult SQLR) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			query.append("CREATE TABLE if not exists sm_t_login_fail_log");
			query.append("( login_id\t\tvarchar(20),");
			query.append("  ip\t\t\t\tvarchar(15)\tnot null,");
			query.append("  last_fail_time\tdatetime,");
			query.append("  reason\t\t\tvarchar(30),");
			// fail_cnt is a tinyint. No key or index is declared, so the schema allows several
			// rows for the same ip and login_id.
			query.append("  fail_cnt\t\ttinyint");
			query.append(") engine=InnoDB");

			stmt = conn.createStatement();
			stmt.executeUpdate(query.toString());
			stmt.close();

			if (single_conn == false)
				DbCommon.close(conn);

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] create table sm_t_login_fail_log !");

			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.creationErrorCheck(e, "sm_t_login_fail_log");
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (single_conn == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception exception) {
					exception.toString();
				}
			}
		}
	} /* createSmTLoginFailLog() */
}
