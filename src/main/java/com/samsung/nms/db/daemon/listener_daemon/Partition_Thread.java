/*
 * Runs a background job that periodically purges rows from fm_t_listener at or below the lowest
 * last_seq in fm_t_client_list. The scheduler reads the database's current minute once and picks a
 * target minute digit five minutes later. It then checks the local clock every 30 seconds and
 * deletes when a new minute ending in that digit begins. Scheduling state lives in static fields
 * that each constructor call resets.
 */
package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Partition_Thread implements Runnable{

	Thread thread = new Thread();
	
	/**
	 * Target last digit of the minutes in which deletes run, 0 to 9 once scheduling starts and -1
	 * before that.
	 */
	public static int mod;
	public static String currentMinute;
	public static String nextMinute1;
	public static String nextMinute2;
	/**
	 * Counts consecutive passes that saw no minute change; it is 0 only on the pass after a
	 * change, which limits deletes to one per minute.
	 */
	public static int flag;
	public static int mod1;
	public static long max_seq_no_of_listener;
	public static long min_seq_no_of_client_list;
	private static final int PartitionCount = 3;
	
	// Every new instance resets the shared scheduling state
	public Partition_Thread() {
		mod = -1;
		currentMinute = null;
		nextMinute1 = null;
		nextMinute2 = null;
		flag = 0;
		mod1 = -1;
		max_seq_no_of_listener = 0;
		min_seq_no_of_client_list = 0;
	}
	
	public synchronized void doPartitioningJob() {
		// The fresh instance resets all static state before scheduling; doScheduleInPartition
		// loops without returning, so this call blocks the thread.
		Partition_Thread pt = new Partition_Thread();
		try {
			pt.doScheduleInPartition();
		} catch (IOException e) {
			DbCommon.debugMsg(e.toString());
		}
	}
	
	public synchronized void run() {
		while (true) {
			try {
				DbCommon.debugMsg("Thread2 ");
				doPartitioningJob();
				this.wait ();
			} catch (InterruptedException e) {
				DbCommon.debugMsg(e.toString());
			}
			this.notifyAll();
		}
	}
	
	public void doScheduleInPartition() throws IOException {

		SQLResult SQLR = new SQLResult();

		GregorianCalendar today = new GregorianCalendar();
		int first_minute = today.get(Calendar.MINUTE);
		int last_minute = first_minute;
		SQLR = getCurrentInfo();
		// Shifts the target five minutes past the database minute: minute 47 gives 7, then
		// (7+5)%10 = 2, so deletes run in minutes 52, 02, 12 and so on.
		mod += 5;
		mod %= 10;
		DbCommon.debugMsg("first_minute = " + first_minute + "\n" + "last_minute = " + last_minute);

		while(true) {
			// Sleep 30 second
			try {
				this.thread.sleep(1000*30);
			} catch(InterruptedException e) {
				DbCommon.debugMsg("error is occurred while sleeping thead. e --> " + e.toString());
			}
			if (flag == 0 && mod == mod1) {
				DbCommon.debugMsg("Partition_Thread is operating.\n" + "client_id = " + Listener_Daemon.client_id);

				SQLR = delDataFromFmTListener();

			} else {
				DbCommon.debugMsg("There are no job about deleting data from fm_t_listener");
			}

			// Compares the minute held since the last change with the one read on the previous
			// pass; a change resets flag so the next pass can delete once.
			if (first_minute == last_minute)
				flag++;
			else {
				flag = 0;
				first_minute = last_minute;
			}
			GregorianCalendar currentday = new GregorianCalendar();
			last_minute = currentday.get(Calendar.MINUTE);
			mod1 = (last_minute %10);
			DbCommon.debugMsg("mod1 = " + mod1 + "\n" + "flag = " + flag + "\n" + "mod = " + mod +"\n");
		}
	}
		
	public static SQLResult getCurrentInfo() {

		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = LNDConnWraper.getConnection();
			}
			conn.setAutoCommit(true);
			stmt=conn.createStatement();

			query.delete(0, query.length());
			query.append("select mod(date_format(now(),'%i'),10)");

			DbCommon.debugMsg("query -> " + query.toString());
			rset=stmt.executeQuery(query.toString());
			// Stores the database's current minute modulo 10 in the shared mod field, so minute 47
			// gives 7.
			while(rset.next()) {
				mod = rset.getInt(1);
			}
			rset.close();
			DbCommon.debugMsg("mod = " + mod);

			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] get mod value");

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
		}
		
		return SQLR;
	}

	public static SQLResult delDataFromFmTListener() {

		SQLResult SQLR = new SQLResult();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int rc = 0;

		try {
			conn = SingleConnection.getConnection();
			if (conn == null) {
				conn = LNDConnWraper.getConnection();
			}
			conn.setAutoCommit(true);
			stmt=conn.createStatement();

			query.delete(0, query.length());
			// Removes listener rows already covered by the smallest last_seq across clients; if
			// fm_t_client_list is empty the subquery yields NULL and no rows match.
			query.append("delete from fm_t_listener where seq_no <= ");
			query.append("(select min(last_seq) from fm_t_client_list)");

			DbCommon.debugMsg("query -> " + query.toString());
			rc=stmt.executeUpdate(query.toString());
			stmt.close();

			SQLR.result = DbCommon.DB_SUCC;

			DbCommon.debugMsg("[success] delete data from fm_t_listener table");

		} catch (SQLException e) {
			SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
				}
			}
		}
		
		return SQLR;
	}
}
