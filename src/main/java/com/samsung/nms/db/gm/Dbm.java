package com.samsung.nms.db.gm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.cron.DbRepositPeriod;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Database management: backups of the whole database or of tables (mysqldump into a file, then
 * to tape or FTP if asked), restores (mysql reads the file back), their history (gm_t_br_log),
 * the tables of each backup file (gm_t_backup_list), backup schedules (gm_t_schedule and the
 * crontab) and the retention periods of the log tables (gm_t_schedule ids 1 to 10).
 */
public class Dbm
{
	/** gm_t_backup_list.table_name of a backup of the whole database */
	public static final String ENTIREDBBACKUP = "entireDB";
	/** folder of the backup and restore logs (<file>.log, <file>_recovery.log) the screens follow */
	private static final String LOG_DIR = "/db/oracle/log/";
	private static final String TAPE = "/dev/rmt/0";
	private static final int RESTORE = 2;
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// where the next backup goes: 0 tape, 1 disk only, 2 disk and the FTP servers of dbm_ftp.xml
	private static int backup_location_mode = 1;

	/* ---------------- backup ---------------- */

	public static SQLResult setTapeBackupMode(int mode)
	{
		backup_location_mode = mode;
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		return SQLR;
	}

	/** Keeps the FTP server later backups are sent to in dbm_ftp.xml; ip "N/A" removes it. */
	public static SQLResult setFTPBackup(String ip, String user, String passwd)
	{
		SQLResult SQLR = new SQLResult();
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dbm_ftp>\n");
		if (!"N/A".equals(ip))
			xml.append("  <ftp><ip>" + xmlText(ip) + "</ip><user>" + xmlText(user) + "</user><passwd>" + xmlText(passwd)
				+ "</passwd></ftp>\n");
		xml.append("</dbm_ftp>\n");
		try (FileWriter fw = new FileWriter(DbProperty.getDbmFtpFile())) {
			fw.write(xml.toString());
			SQLR.result = DbCommon.DB_SUCC;
		} catch (IOException e) {
			fail(SQLR, e.toString());
		}
		return SQLR;
	}

	/** Backs the whole database up now (execute -1) or registers the schedule of it (execute 1). */
	public static SQLResult setGmEntireDbBackup(int execute, String login_id, int type, int mode, int period, String month,
		String week, String day, String hour, String min, String path, String file)
	{
		if (execute == -1)
			return backup(login_id, type, path, file, ENTIREDBBACKUP, -1, backup_location_mode);
		return schedule(login_id, type, mode, period, month, week, day, hour, min, path, file, ENTIREDBBACKUP);
	}

	/** Backs the tables up now (execute -1) or registers the schedule of it (execute 1). */
	public static SQLResult setGmTableBackup(int execute, String login_id, int type, int period, String month, String week,
		String day, String hour, String min, String path, String file, String[] tables)
	{
		String list = String.join(",", tables);
		if (execute == -1)
			return backup(login_id, type, path, file, list, -1, backup_location_mode);
		return schedule(login_id, type, 0, period, month, week, day, hour, min, path, file, list);
	}

	/**
	 * The job of a backup schedule: dumps the tables (ENTIREDBBACKUP: all) into path/file, with
	 * the time appended to the name unless name_fixed is "true", and records it.
	 */
	public static SQLResult createAndRunTableBackupScript(String login_id, int type, String path, String file, String tables,
		String location_mode, String execute, String name_fixed)
	{
		if (!"true".equals(name_fixed))
			file = file + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		return backup(login_id, type, path, file, tables, Integer.parseInt(execute), Integer.parseInt(location_mode));
	}

	private static SQLResult backup(String login_id, int type, String path, String file, String tables, int execute, int location_mode)
	{
		new File(path).mkdirs();
		List cmd = new ArrayList(Arrays.asList("mysqldump", "--result-file=" + new File(path, file)));
		SQLResult SQLR = run(cmd, ENTIREDBBACKUP.equals(tables) ? new String[0] : tables.split(","), null, file + ".log");
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR = insGmTBRLog(type, 0, login_id, path, file, execute, SQLR);
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR = setGmTBackupList(path, file, tables.split(","), SQLR);
		if (SQLR.result == DbCommon.DB_SUCC && location_mode == 0)
			SQLR = doImmediateTapeBackup(path, file, SQLR);
		Vector ftps = location_mode == 2 ? DbProperty.getDbmFTPList() : new Vector();
		for (int i = 0; i < ftps.size() && SQLR.result == DbCommon.DB_SUCC; i++) {
			Vector ftp = (Vector) ftps.get(i);
			SQLR = runScheduledFTPBackup((String) ftp.get(0), (String) ftp.get(1), (String) ftp.get(2), path, file);
		}
		return SQLR;
	}

	/** Writes path/file on the tape (tar). */
	public static SQLResult doImmediateTapeBackup(String path, String file, SQLResult SQLR)
	{
		return exec(new String[] {"tar", "cvf", TAPE, new File(path, file).getPath()}, null, file + ".log");
	}

	/** Sends path/file to the FTP server. */
	public static SQLResult runScheduledFTPBackup(String ip, String user, String passwd, String path, String file)
	{
		SQLResult SQLR = new SQLResult();
		FTPClient ftp = new FTPClient();
		try (InputStream in = new FileInputStream(new File(path, file))) {
			ftp.connect(ip);
			if (!ftp.login(user, passwd) || !ftp.setFileType(FTP.BINARY_FILE_TYPE) || !ftp.storeFile(file, in))
				fail(SQLR, ftp.getReplyString());
			else
				SQLR.result = DbCommon.DB_SUCC;
			ftp.logout();
		} catch (IOException e) {
			fail(SQLR, e.toString());
		} finally {
			try { ftp.disconnect(); } catch (IOException ignored) {}
		}
		return SQLR;
	}

	/** Asks mf.gm to handle the message of that name (e.g. start_db_backup). */
	public static SQLResult sendRMICall(String msg_name)
	{
		SQLResult SQLR = new SQLResult();
		Hashtable message = new Hashtable();
		message.put("NE.TYPE", "nms");
		message.put("MSG.NAME", msg_name);
		try {
			RmiHelper.send(RmiHelper.findURL("mf.gm"), message);
			SQLR.result = DbCommon.DB_SUCC;
		} catch (Exception e) {
			fail(SQLR, e.toString());
		}
		return SQLR;
	}

	/* ---------------- restore ---------------- */

	/**
	 * Restores the backup file now when db.xml allows online restores, otherwise writes the
	 * script ${nms.home}/bin/dbm_restore.sh that restores it once the programs are stopped.
	 */
	public static SQLResult setGmDbRecovery(String login_id, String location, String name)
	{
		if (DbProperty.isOnlineRestore())
			return restore(login_id, location, name);
		SQLResult SQLR = new SQLResult();
		File script = new File(System.getProperty("nms.home"), "bin/dbm_restore.sh");
		script.getParentFile().mkdirs();
		try (FileWriter fw = new FileWriter(script)) {
			fw.write("#!/bin/sh\n" + javaCommand() + " 1 '" + location.replace("'", "'\\''") + "' '" + name.replace("'", "'\\''") + "'\n");
			script.setExecutable(true);
			SQLR.result = DbCommon.DB_SUCC;
		} catch (IOException e) {
			fail(SQLR, e.toString());
		}
		return SQLR;
	}

	/** The job of the restore script: restores the backup file and records it. */
	public static SQLResult doGmDbPreRecoveryJob(String location, String name)
	{
		return restore(System.getProperty("user.name"), location, name);
	}

	/** Takes the file off the tape into its folder and restores it. */
	public static SQLResult setGmDbTapeRecovery(String login_id, String location, String name)
	{
		SQLResult SQLR = exec(new String[] {"tar", "xvf", TAPE, "-C", "/", new File(location, name).getPath().substring(1)}, null,
			name + "_recovery.log");
		return SQLR.result == DbCommon.DB_SUCC ? restore(login_id, location, name) : SQLR;
	}

	private static SQLResult restore(String login_id, String location, String name)
	{
		SQLResult SQLR = run(new ArrayList(Arrays.asList("mysql")), new String[0], new File(location, name), name + "_recovery.log");
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR = insGmTBRLog(RESTORE, 1, login_id, location, name, -1, SQLR);
		return SQLR;
	}

	/** 10001 when the log in the log folder reports an error, 10002 without that log. */
	public static SQLResult checkBackupLog(String log_name)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		try (BufferedReader in = new BufferedReader(new FileReader(LOG_DIR + log_name))) {
			for (String line; (line = in.readLine()) != null; )
				if (line.toUpperCase().indexOf("ERROR") >= 0)
					fail(SQLR, line);
		} catch (IOException e) {
			SQLR.result = DbCommon.DB_NODATA;
			SQLR.reason = e.toString();
		}
		return SQLR;
	}

	/* ---------------- backup files ---------------- */

	public static SQLResult getGmDbBackupFilesCount(String[] locations)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.FRV_int = files(locations).size();
		SQLR.result = DbCommon.DB_SUCC;
		return SQLR;
	}

	/** One page of the backup files in the folders, newest first: FILE_LOCATION, FILE_NAME, FILE_DATETIME, FILE_SIZE. */
	public static SQLResult getGmDbBackupFiles(Integer page_no, int rows_per_page, String[] locations)
	{
		List files = files(locations);
		Vector[] rows = new Vector[files.size()];
		for (int i = 0; i < rows.length; i++) {
			File f = (File) files.get(i);
			rows[i] = new Vector(Arrays.asList(f.getParent() + "/", f.getName(), TIME.format(new Date(f.lastModified())),
				String.valueOf(f.length())));
		}
		return page(rows, new String[] {"FILE_LOCATION", "FILE_NAME", "FILE_DATETIME", "FILE_SIZE"}, page_no, rows_per_page);
	}

	private static List files(String[] locations)
	{
		List files = new ArrayList();
		for (int i = 0; i < locations.length; i++) {
			File[] list = new File(locations[i]).listFiles();
			for (int j = 0; list != null && j < list.length; j++)
				if (list[j].isFile())
					files.add(list[j]);
		}
		files.sort((a, b) -> Long.compare(((File) b).lastModified(), ((File) a).lastModified()));
		return files;
	}

	public static SQLResult getGmDbTapeBackupFilesListCount()
	{
		SQLResult SQLR = tapeList();
		SQLR.FRV_int = SQLR.count;
		return SQLR;
	}

	/** One page of the files on the tape: FILE_LOCATION, FILE_NAME, FILE_DATETIME. */
	public static SQLResult getGmDbTapeBackupFilesList(Integer page_no, int rows_per_page)
	{
		SQLResult list = tapeList();
		if (list.result != DbCommon.DB_SUCC)
			return list;
		return page((Vector[]) list.FRV_AbstractList.toArray(new Vector[0]), new String[] {"FILE_LOCATION", "FILE_NAME", "FILE_DATETIME"},
			page_no, rows_per_page);
	}

	// the members of the tape archive (tar tv: mode owner size date time path) as rows in FRV_AbstractList
	private static SQLResult tapeList()
	{
		SQLResult SQLR = new SQLResult();
		try {
			Process p = new ProcessBuilder("tar", "tvf", TAPE).redirectErrorStream(true).start();
			try (BufferedReader in = new BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
				for (String line; (line = in.readLine()) != null; ) {
					String[] f = line.trim().split("\\s+", 6);
					if (f.length < 6 || f[5].endsWith("/"))
						continue;
					File file = new File("/" + f[5]);
					SQLR.FRV_AbstractList.add(new Vector(Arrays.asList(file.getParent() + "/", file.getName(), f[3] + " " + f[4])));
				}
			}
			SQLR.result = p.waitFor() == 0 ? DbCommon.DB_SUCC : DbCommon.DB_FAIL;
			SQLR.count = SQLR.FRV_AbstractList.size();
		} catch (Exception e) {
			fail(SQLR, e.toString());
		}
		return SQLR;
	}

	// page page_no (from 1) of the rows as columns of FRV_hash (10002 without rows)
	private static SQLResult page(Vector[] rows, String[] columns, Integer page_no, int rows_per_page)
	{
		SQLResult SQLR = new SQLResult();
		int from = (page_no.intValue() - 1) * rows_per_page;
		for (int c = 0; c < columns.length; c++) {
			Vector values = new Vector();
			for (int i = from; i < rows.length && i < from + rows_per_page; i++)
				values.add(rows[i].get(c));
			SQLR.FRV_hash.put(columns[c], values);
			SQLR.count = values.size();
		}
		SQLR.FRV_hash.put(DbCommon.COLUMN_NAME, new Vector(Arrays.asList(columns)));
		SQLR.result = SQLR.count > 0 ? DbCommon.DB_SUCC : DbCommon.DB_NODATA;
		return SQLR;
	}

	/** Deletes the backup file and its list of tables. */
	public static SQLResult delGmDbBackupFile(String login_id, String location, String name)
	{
		File file = new File(location, name);
		if (file.exists() && !file.delete())
			return fail(new SQLResult(), "cannot delete " + file);
		return DbQuery.update("delete from gm_t_backup_list where file_location=? and file_name=?", location, name);
	}

	public static SQLResult getGmTBackupList(String location, String name)
	{
		return DbQuery.select("select table_name from gm_t_backup_list where file_location=? and file_name=? order by table_name",
			location, name);
	}

	/** Records the tables (ENTIREDBBACKUP: all) that the backup file holds. */
	public static SQLResult setGmTBackupList(String location, String name, String[] tables, SQLResult SQLR)
	{
		SQLR = DbQuery.update("delete from gm_t_backup_list where file_location=? and file_name=?", location, name);
		for (int i = 0; i < tables.length && SQLR.result == DbCommon.DB_SUCC; i++)
			SQLR = DbQuery.update("insert into gm_t_backup_list values (?, ?, ?)", location, name, tables[i].trim());
		return SQLR;
	}

	/* ---------------- history ---------------- */

	/** One row of gm_t_br_log (br_mode 0 backup, 1 restore; execute -1 manual, 1 scheduled), at the database's time. */
	public static SQLResult insGmTBRLog(int type, int br_mode, String login_id, String file_location, String file_name, int execute,
		SQLResult SQLR)
	{
		return DbQuery.update("insert into gm_t_br_log values (?, ?, ?, ?, ?, now(), ?)", type, br_mode, login_id, file_location,
			file_name, execute);
	}

	public static SQLResult getGmTBRLogCount(int type, int br_mode, String login_id, String from_time, String to_time)
	{
		List params = new ArrayList();
		return DbQuery.select("select count(*) count from gm_t_br_log" + brLogCondition(type, br_mode, login_id, from_time, to_time, params),
			params);
	}

	/** One page of the history, newest first; -1 (or below) in type or br_mode and "" in the others: any. */
	public static SQLResult getGmTBRLog(Integer page_no, int rows_per_page, int type, int br_mode, String login_id, String from_time,
		String to_time)
	{
		List params = new ArrayList();
		String where = brLogCondition(type, br_mode, login_id, from_time, to_time, params);
		params.add(new Integer((page_no.intValue() - 1) * rows_per_page));
		params.add(new Integer(rows_per_page));
		return DbQuery.select("select type, br_mode, execute, login_id, file_location, file_name, execute_time from gm_t_br_log" + where
			+ " order by execute_time desc limit ?, ?", params);
	}

	private static String brLogCondition(int type, int br_mode, String login_id, String from_time, String to_time, List params)
	{
		StringBuffer where = new StringBuffer(" where 1=1");
		if (type >= 0) {
			where.append(" and type=?");
			params.add(new Integer(type));
		}
		if (br_mode >= 0) {
			where.append(" and br_mode=?");
			params.add(new Integer(br_mode));
		}
		String[][] conditions = {{" and login_id=?", login_id}, {" and execute_time>=?", from_time}, {" and execute_time<=?", to_time}};
		for (int i = 0; i < conditions.length; i++)
			if (conditions[i][1] != null && conditions[i][1].length() > 0 && !"N/A".equals(conditions[i][1])) {
				where.append(conditions[i][0]);
				params.add(conditions[i][1]);
			}
		return where.toString();
	}

	/* ---------------- schedules ---------------- */

	// registers the job of a backup schedule in gm_t_schedule and in the crontab
	private static SQLResult schedule(String login_id, int type, int mode, int period, String month, String week, String day, String hour,
		String min, String path, String file, String tables)
	{
		boolean name_fixed = ENTIREDBBACKUP.equals(tables) && DbProperty.getAutoEntireFileNameNoChange();
		String command = javaCommand() + " 2 " + quote(login_id) + " " + type + " " + quote(path) + " " + quote(file) + " " + quote(tables)
			+ " " + backup_location_mode + " 1 " + name_fixed;
		SQLResult SQLR = DbQuery.update("insert into gm_t_schedule (type, br_mode, period, month, week, day, hour, min, command, register_time,"
			+ " log_flag, login_id) values (?, ?, ?, ?, ?, ?, ?, ?, ?, now(), 1, ?)", type, mode, period, month, week, day, hour, min, command,
			login_id);
		if (SQLR.result != DbCommon.DB_SUCC)
			return SQLR;
		SQLR = DbRepositPeriod.regCronTab(month, week, day, hour, min, command);
		if (SQLR.result != DbCommon.DB_SUCC)
			DbQuery.update("delete from gm_t_schedule where command=? and login_id=?", command, login_id);
		return SQLR;
	}

	public static SQLResult getGmTScheduleCount(int type, int br_mode, int period)
	{
		List params = new ArrayList();
		return DbQuery.select("select count(*) count from gm_t_schedule" + scheduleCondition(type, br_mode, period, params), params);
	}

	/** One page of the backup schedules (not the log jobs, whose type is -1); -1 in a value: any. */
	public static SQLResult getGmTSchedule(Integer page_no, int rows_per_page, int type, int br_mode, int period)
	{
		List params = new ArrayList();
		String where = scheduleCondition(type, br_mode, period, params);
		params.add(new Integer((page_no.intValue() - 1) * rows_per_page));
		params.add(new Integer(rows_per_page));
		return DbQuery.select("select * from gm_t_schedule" + where + " order by id limit ?, ?", params);
	}

	private static String scheduleCondition(int type, int br_mode, int period, List params)
	{
		StringBuffer where = new StringBuffer(type >= 0 ? " where type=?" : " where type<>-1");
		if (type >= 0)
			params.add(new Integer(type));
		if (br_mode >= 0) {
			where.append(" and br_mode=?");
			params.add(new Integer(br_mode));
		}
		if (period >= 0) {
			where.append(" and period=?");
			params.add(new Integer(period));
		}
		return where.toString();
	}

	/** Removes the backup schedules of these ids from the crontab and from gm_t_schedule. */
	public static SQLResult delGmCronJob(Vector ids)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int i = 0; i < ids.size() && SQLR.result == DbCommon.DB_SUCC; i++) {
			SQLResult row = DbQuery.select("select * from gm_t_schedule where id=?", ids.get(i));
			if (row.result != DbCommon.DB_SUCC)
				return row;
			String[] when = new String[6];
			String[] columns = {"MONTH", "WEEK", "DAY", "HOUR", "MIN", "COMMAND"};
			for (int c = 0; c < columns.length; c++)
				when[c] = (String) ((Vector) row.FRV_hash.get(columns[c])).get(0);
			SQLR = DbRepositPeriod.delCronTab(when[0], when[1], when[2], when[3], when[4], when[5]);
			if (SQLR.result == DbCommon.DB_SUCC)
				SQLR = DbQuery.update("delete from gm_t_schedule where id=?", ids.get(i));
		}
		return SQLR;
	}

	/** ID, PERIOD and LOG_FLAG of the ten log-retention jobs (PM base, hour, day, month; FM the same; SM operation, login). */
	public static SQLResult getScheduleOfPeriodTab()
	{
		return DbQuery.select("select id, period, log_flag from gm_t_schedule where id between 1 and 10 order by id");
	}

	public static SQLResult setScheduleOfPeriodTab(Vector ids, Vector periods, Vector log_flags)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int i = 0; i < ids.size() && SQLR.result == DbCommon.DB_SUCC; i++)
			SQLR = DbQuery.update("update gm_t_schedule set period=?, log_flag=? where id=?", periods.get(i), log_flags.get(i), ids.get(i));
		return SQLR;
	}

	/** Pairs a task of the CP scheduler (its xml id) with its row of gm_t_schedule, on the caller's connection. */
	public static SQLResult setGmTScheduleXmlDbIds(int xml_id, int db_id, SQLResult SQLR, Connection conn)
	{
		return DbQuery.update(conn, "insert into gm_t_schedule_xml_db_ids values (?, ?)", xml_id, db_id);
	}

	/** [0] the ids and [1] the commands of the tasks the CP scheduler keeps. */
	public static Vector[] getCpScheduleFromCpSchedulerThroughRMI()
	{
		Vector[] schedules = {new Vector(), new Vector()};
		MyTimerTask[] tasks = MyTimerTaskContainer.getInstance().toArray();
		for (int i = 0; i < tasks.length; i++) {
			schedules[0].add(tasks[i].getId());
			schedules[1].add(String.valueOf(tasks[i].getInputMessage()));
		}
		return schedules;
	}

	/* ---------------- helpers ---------------- */

	// the command line that runs DbmRunInScript with this program's settings and the servers' class path
	private static String javaCommand()
	{
		return quote(System.getProperty("java.home") + "/bin/java") + " -Dnms.home=" + quote(System.getProperty("nms.home"))
			+ " -Dproc.name=DbmRunInScript -cp " + quote(System.getProperty("nms.home") + "/lib/*") + " com.samsung.nms.db.db_backup.DbmRunInScript";
	}

	private static String quote(String s)
	{
		return "'" + s.replace("'", "'\\''") + "'";
	}

	private static String xmlText(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// runs a MySQL client (mysqldump, mysql) on the database of def_ap over TCP as JDBC does (the
	// clients take "localhost" for their socket), the password in its environment
	private static SQLResult run(List cmd, String[] args, File input, String log)
	{
		String[] c = DbProperty.getDefaultSingleConnectionInfo(); // ip, user, passwd, dbname, port
		cmd.addAll(Arrays.asList("--protocol=tcp", "--host=" + c[0], "--port=" + c[4], "--user=" + c[1], c[3]));
		for (int i = 0; i < args.length; i++)
			if (args[i].trim().length() > 0)
				cmd.add(args[i].trim());
		return exec((String[]) cmd.toArray(new String[0]), c[2], log, input);
	}

	private static SQLResult exec(String[] cmd, String passwd, String log)
	{
		return exec(cmd, passwd, log, null);
	}

	// runs the command with its output into LOG_DIR/log, waiting at most backup_restore_timeout seconds
	private static SQLResult exec(String[] cmd, String passwd, String log, File input)
	{
		SQLResult SQLR = new SQLResult();
		DbCommon.debugMsg("exec " + cmd[0] + " " + cmd[cmd.length - 1]);
		try {
			new File(LOG_DIR).mkdirs();
			ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(LOG_DIR, log));
			if (passwd != null)
				pb.environment().put("MYSQL_PWD", passwd);
			if (input != null)
				pb.redirectInput(input);
			Process p = pb.start();
			if (!p.waitFor(Long.parseLong(DbProperty.getBackupRestoreTimeout()), TimeUnit.SECONDS)) {
				p.destroy();
				return fail(SQLR, cmd[0] + " timed out");
			}
			if (p.exitValue() != 0)
				return fail(SQLR, cmd[0] + " failed, see " + LOG_DIR + log);
			SQLR.result = DbCommon.DB_SUCC;
		} catch (Exception e) {
			fail(SQLR, e.toString());
		}
		return SQLR;
	}

	private static SQLResult fail(SQLResult SQLR, String reason)
	{
		SQLR.result = DbCommon.DB_FAIL;
		SQLR.reason = reason;
		DbCommon.debugMsg("[error] " + reason);
		return SQLR;
	}
}
