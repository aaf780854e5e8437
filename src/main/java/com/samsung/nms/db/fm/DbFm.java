package com.samsung.nms.db.fm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.FMConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Database access for the fault history tables. Every method uses the SingleConnection when one
 * exists and otherwise borrows from ConnectionPool.
 */
public class DbFm
{
	private static final String[] HISTORY_TABLES = {"fm_t_alarms_events", "fm_t_alarms", "fm_t_events", "fm_t_hourly_alarms", "fm_t_daily_alarms", "fm_t_monthly_alarms"};

	/**
	 * Deletes the fault history of a deleted node and of everything under it (-1 in a level:
	 * the whole level). Result 10000 when every table was cleared.
	 */
	public static SQLResult delFmHistoryData(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.delHistoryData(HISTORY_TABLES, new int[] {level1_id, level2_id, level3_id});
	}

	private static Connection getConnection()
	{
		Connection conn = SingleConnection.getConnection();
		return conn != null ? conn : FMConnWraper.getConnection();
	}

	// runs one statement with the given parameters; a select fills FRV_hash, an update sets count
	private static SQLResult run(Connection conn, String query, Object[] params)
	{
		SQLResult SQLR = new SQLResult();
		DbCommon.debugMsg(query);
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(query);
			for (int i = 0; i < params.length; i++)
				pstmt.setObject(i + 1, params[i]);
			if (pstmt.execute())
				SQLR = DbCommon.setHashtable(pstmt.getResultSet(), SQLR);
			else {
				SQLR.count = pstmt.getUpdateCount();
				SQLR.result = DbCommon.DB_SUCC;
			}
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (pstmt != null) try { pstmt.close(); } catch (Exception ignored) {}
		}
		return SQLR;
	}

	private static SQLResult run(String query, Object[] params)
	{
		return run(getConnection(), query, params);
	}

	// " and levelN_id=?" for the ten levels of a node; -1 levels are left out when skip_unset
	private static String levels(int[] ids, boolean skip_unset, java.util.List params)
	{
		StringBuffer query = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			if (skip_unset && ids[i] == -1)
				continue;
			query.append(" and level" + (i + 1) + "_id=?");
			params.add(new Integer(ids[i]));
		}
		return query.toString();
	}

	/** Writes an event into fm_t_listener, where the listener daemon and the clients pick it up. */
	public static SQLResult insEventToListener(Fm_T_Listener e)
	{
		if (e.alarm_time == null || e.alarm_time.equals("") || e.alarm_time.equals("N/A"))
			e.alarm_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		return run("insert into fm_t_listener (ne_type, ne_version, msg_name, level1_id, level2_id, level3_id, level4_id, level5_id,"
			+ " level6_id, level7_id, level8_id, level9_id, level10_id, lloc, location_alias, event_type, display_type, alarm_time,"
			+ " severity, service_affect, alarm_group, alarm_id, probcause_int, probcause_str, additional_text, clear_type,"
			+ " reserve_int, reserve_str) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
			new Object[] {e.ne_type, e.ne_version, e.msg_name, new Integer(e.level1_id), new Integer(e.level2_id),
			new Integer(e.level3_id), new Integer(e.level4_id), new Integer(e.level5_id), new Integer(e.level6_id),
			new Integer(e.level7_id), new Integer(e.level8_id), new Integer(e.level9_id), new Integer(e.level10_id), e.lloc,
			e.location_alias, new Integer(e.event_type), new Integer(e.display_type), e.alarm_time, new Integer(e.severity),
			new Integer(e.service_affect), new Integer(e.alarm_group), e.alarm_id, new Integer(e.probcause_int),
			e.probcause_str, e.additional_text, new Integer(e.clear_type), new Integer(e.reserve_int), e.reserve_str});
	}

	/** insEventToListener on a connection in auto-commit mode, so that the event is stored at once. */
	public static SQLResult insEventToListenerAutoCommit(Fm_T_Listener e)
	{
		try {
			getConnection().setAutoCommit(true);
		} catch (SQLException ex) {
			return DbCommon.sqlError(ex, new SQLResult());
		}
		return insEventToListener(e);
	}

	/** Registers an event client (FRV_int: its id) that starts reading after the newest event. */
	public static SQLResult insClientList()
	{
		SQLResult SQLR = run("select ifnull(max(client_id)+1, 1) nextval from fm_t_client_list", new Object[0]);
		if (SQLR.result != DbCommon.DB_SUCC)
			return SQLR;
		int client_id = ((Number) ((Vector) SQLR.FRV_hash.get("NEXTVAL")).get(0)).intValue();
		SQLR = run("insert into fm_t_client_list select ?, ifnull(max(seq_no), 0), now(), 0 from fm_t_listener", new Object[] {new Integer(client_id)});
		SQLR.FRV_int = client_id;
		return SQLR;
	}

	/** The events written since the client last asked (10002 without any), in order. */
	public static SQLResult getEventInListener(int client_id)
	{
		Object[] id = {new Integer(client_id)};
		SQLResult SQLR = run("select * from fm_t_listener where seq_no > (select last_seq from fm_t_client_list where client_id=?)"
			+ " order by seq_no limit 3000", id);
		Vector seq = (Vector) SQLR.FRV_hash.get("SEQ_NO");
		if (SQLR.result == DbCommon.DB_SUCC && seq != null && seq.size() > 0)
			run("update fm_t_client_list set last_seq=?, last_time=now() where client_id=?", new Object[] {seq.lastElement(), id[0]});
		else
			run("update fm_t_client_list set last_time=now() where client_id=?", id);
		return SQLR;
	}

	/** FRV_boolean: whether the same alarm of the node is raised and not yet cleared. */
	public static SQLResult isUnclearedAlarm(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
		int level6_id, int level7_id, int level8_id, int level9_id, int level10_id, String lloc, int severity,
		int alarm_group, String alarm_id, int probcause_int)
	{
		java.util.List params = new java.util.ArrayList();
		String query = "select count(*) count from fm_t_alarms where clear_type=1" + levels(new int[] {level1_id, level2_id,
			level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id}, false, params)
			+ " and lloc=? and severity=? and alarm_group=? and alarm_id=? and probcause_int=?";
		params.add(lloc);
		params.add(new Integer(severity));
		params.add(new Integer(alarm_group));
		params.add(alarm_id);
		params.add(new Integer(probcause_int));
		SQLResult SQLR = run(query, params.toArray());
		SQLR.FRV_boolean = SQLR.result == DbCommon.DB_SUCC && ((Number) ((Vector) SQLR.FRV_hash.get("COUNT")).get(0)).intValue() > 0;
		return SQLR;
	}

	/** Clears (clear_type 3, now) the uncleared alarms of a node and of everything under it. */
	public static SQLResult updAlarmsToClear(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
		int level6_id, int level7_id, int level8_id, int level9_id, int level10_id)
	{
		java.util.List params = new java.util.ArrayList();
		String where = levels(new int[] {level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id,
			level8_id, level9_id, level10_id}, true, params);
		SQLResult SQLR = run("update fm_t_alarms_events set clear_type=3 where seq_no in (select seq_no from fm_t_alarms"
			+ " where clear_type=1" + where + ")", params.toArray());
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR = run("update fm_t_alarms set clear_type=3, clear_time=now() where clear_type=1" + where, params.toArray());
		return SQLR;
	}

	/** The uncleared alarms (newer than seq_no) of the node named by a dotted DN such as "1.2.3". */
	public static SQLResult getSummaryAlarms(int seq_no, String ne_dn)
	{
		int[] ids = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		String[] dn = ne_dn == null ? new String[0] : ne_dn.split("\\.");
		for (int i = 0; i < dn.length && i < ids.length; i++)
			ids[i] = Integer.parseInt(dn[i].trim());
		java.util.List params = new java.util.ArrayList();
		params.add(new Integer(seq_no));
		return run("select * from fm_t_alarms where clear_type=1 and seq_no > ?" + levels(ids, true, params) + " order by seq_no",
			params.toArray());
	}

	/**
	 * The uncleared alarms of a node and of everything under it, optionally of one location (lloc),
	 * each with the alias of its node (LOCATION_ALIAS).
	 */
	public static SQLResult getUnclearedAlarmsOSM(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id,
		int level6_id, int level7_id, int level8_id, int level9_id, int level10_id, String lloc, Vector sort_key)
	{
		java.util.List params = new java.util.ArrayList();
		StringBuffer query = new StringBuffer("select a.*, ifnull(v.dn_alias, 'N/A') location_alias from (select * from fm_t_alarms"
			+ " where clear_type=1" + levels(new int[] {level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id,
			level8_id, level9_id, level10_id}, true, params));
		if (lloc != null && !lloc.equals("N/A")) {
			query.append(" and lloc=?");
			params.add(lloc);
		}
		query.append(") a left join common_v_alias_list v on 1=1");
		for (int i = 1; i <= 10; i++)
			query.append(" and v.level" + i + "_id=a.level" + i + "_id");
		query.append(" order by ");
		for (int i = 0; sort_key != null && i < sort_key.size(); i++)
			if (sort_key.get(i).toString().matches("[A-Za-z0-9_]+"))
				query.append("a.").append(sort_key.get(i)).append(", ");
		query.append("a.seq_no");
		return run(query.toString(), params.toArray());
	}

	// " and column in (?, ...)" for the values of a condition; nothing when it is not set
	private static String in(String column, Vector values, java.util.List params)
	{
		if (values == null || values.size() == 0)
			return "";
		StringBuffer query = new StringBuffer(" and " + column + " in (");
		for (int i = 0; i < values.size(); i++) {
			query.append(i == 0 ? "?" : ", ?");
			params.add(values.get(i));
		}
		return query.append(")").toString();
	}

	/**
	 * The alarms and events (fm_v_alarms_events) of a report condition, newest or oldest first by
	 * its sort item, page (from 1) of line_per_page rows, each with the alias of its node
	 * (LOCATION_ALIAS). The DNs are dotted level ids ("1.2.3": that node and everything under it).
	 * FRV_int: the number of rows of all pages.
	 */
	public static SQLResult getAlarmHistory(AmConditionBeans cond, int page, int line_per_page)
	{
		java.util.List params = new java.util.ArrayList();
		StringBuffer where = new StringBuffer(" where 1=1");
		if (cond.getStartTime() != null && cond.getStartTime().length() > 0) {
			where.append(" and alarm_time >= ?");
			params.add(cond.getStartTime());
		}
		if (cond.getEndTime() != null && cond.getEndTime().length() > 0) {
			where.append(" and alarm_time <= ?");
			params.add(cond.getEndTime());
		}
		where.append(in("event_type", cond.getType(), params) + in("severity", cond.getSeverity(), params)
			+ in("alarm_group", cond.getGroup(), params) + in("alarm_id", cond.getAlarmId(), params)
			+ in("clear_type", cond.getClear(), params) + in("ack_type", cond.getAck(), params));
		if (cond.getDn() != null && cond.getDn().size() > 0) {
			where.append(" and (1=0");
			for (int d = 0; d < cond.getDn().size(); d++) {
				int[] ids = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
				String[] dn = cond.getDn().get(d).toString().split("\\.");
				for (int i = 0; i < dn.length && i < ids.length; i++)
					ids[i] = Integer.parseInt(dn[i].trim());
				where.append(" or (1=1" + levels(ids, true, params) + ")");
			}
			where.append(")");
		}
		SQLResult SQLR = run("select count(*) count from fm_v_alarms_events" + where, params.toArray());
		if (SQLR.result != DbCommon.DB_SUCC)
			return SQLR;
		int total = ((Number) ((Vector) SQLR.FRV_hash.get("COUNT")).get(0)).intValue();

		String order = cond.getSortItem() == AmConditionBeans.SEVERITY ? "severity"
			: cond.getSortItem() == AmConditionBeans.ALARM_GROUP ? "alarm_group" : "alarm_time";
		order += cond.getSortType() == AmConditionBeans.ASCENDING ? " asc, seq_no asc" : " desc, seq_no desc";
		params.add(new Integer(line_per_page));
		params.add(new Integer((page - 1) * line_per_page));
		StringBuffer query = new StringBuffer("select e.*, ifnull(v.dn_alias, 'N/A') location_alias from (select * from fm_v_alarms_events");
		query.append(where).append(" order by ").append(order).append(" limit ? offset ?) e left join common_v_alias_list v on 1=1");
		for (int i = 1; i <= 10; i++)
			query.append(" and v.level" + i + "_id=e.level" + i + "_id");
		query.append(" order by e.").append(order.replaceAll(", ", ", e."));
		SQLR = run(query.toString(), params.toArray());
		SQLR.FRV_int = total;
		return SQLR;
	}

	// " and levelN_id=?" for each level of a dotted DN ("1.2"; "-1.-1.-1": the EMS itself); nothing for all: "null",
	// "-2" or the tree's root "0"
	private static String dn(String dn, java.util.List params)
	{
		String[] ids = dn == null || dn.matches("null|-2|0") ? new String[0] : dn.split("\\.");
		int[] levels = new int[ids.length];
		for (int i = 0; i < ids.length; i++)
			levels[i] = Integer.parseInt(ids[i].trim());
		return levels(levels, false, params);
	}

	/**
	 * The alarm counts of a period for the statistics applet by time (X) and by the value of a
	 * column (severity or alarm_id), with the count C. Time type 1 counts the alarms of fm_t_alarms by
	 * minute, 2 and 3 add up the hourly and daily statistics tables (11 to 13 alike); the times are in
	 * the same form ("yyyy-MM-dd HH:mm", "yyyy-MM-dd HH", "yyyy-MM-dd"). Target: a dotted DN (see dn).
	 */
	public static SQLResult getAlarmStatistics(String target, String from_time, String to_time, int time_type, String column,
		Vector group, Vector severity, Vector alarm_id)
	{
		java.util.List params = new java.util.ArrayList();
		params.add(from_time);
		params.add(to_time);
		String x = "left(alarm_time, " + (time_type % 10 == 1 ? 16 : time_type % 10 == 2 ? 13 : 10) + ")";
		String table = time_type % 10 == 1 ? "fm_t_alarms" : time_type % 10 == 2 ? "fm_t_hourly_alarms" : "fm_t_daily_alarms";
		String where = " where " + x + " between ? and ?" + dn(target, params) + in("alarm_group", group, params)
			+ in("severity", severity, params) + in("alarm_id", alarm_id, params);
		return run("select " + x + " x, " + column + ", sum(" + (time_type % 10 == 1 ? "1" : "count") + ") c from " + table
			+ where + " group by x, " + column + " order by x", params.toArray());
	}

	/**
	 * The retention period in months (PERIOD) of what a statistics time type reads: time_type 2 the
	 * alarms, 3 the hourly, 4 the daily statistics (12 to 14 alike), the FM log jobs 5 to 7 of gm_t_schedule.
	 */
	public static SQLResult getFmPeriod(int time_type)
	{
		return run("select period from gm_t_schedule where id=?", new Object[] {new Integer(time_type % 10 + 3)});
	}

	/**
	 * The cleared alarms raised in a period ("yyyy-MM-dd HH" times) under a target (as in
	 * getAlarmStatistics), longest first, at most limit, with the alias of the node (LOCATION) and the
	 * duration in seconds as text (DURATION_TIME).
	 */
	public static SQLResult getAlarmDuration(String target, String from_time, String to_time, int limit)
	{
		java.util.List params = new java.util.ArrayList();
		params.add(from_time);
		params.add(to_time);
		String where = dn(target, params);
		params.add(new Integer(limit));
		StringBuffer query = new StringBuffer("select a.severity, a.alarm_id, a.alarm_group, a.probcause_str,"
			+ " date_format(a.alarm_time, '%Y-%m-%d %H:%i:%s') alarm_time, date_format(a.clear_time, '%Y-%m-%d %H:%i:%s') clear_time,"
			+ " cast(a.duration_time as char) duration_time, a.ne_type, a.ne_version, ifnull(v.dn_alias, 'N/A') location"
			+ " from (select * from fm_t_alarms where date_format(alarm_time, '%Y-%m-%d %H') between ? and ? and clear_type<>1"
			+ where + " order by duration_time desc limit ?) a left join common_v_alias_list v on 1=1");
		for (int i = 1; i <= 10; i++)
			query.append(" and v.level" + i + "_id=a.level" + i + "_id");
		return run(query.append(" order by a.duration_time desc").toString(), params.toArray());
	}

	/** The events of fm_t_listener the listener daemon has not yet moved into the alarm tables. */
	public static SQLResult getEventInListenerNotInAlarms()
	{
		return run("select * from fm_t_listener where seq_no > (select ifnull(max(seq_no), 0) from fm_t_alarms_events)"
			+ " order by seq_no", new Object[0]);
	}

	/**
	 * Per node with uncleared alarms, under the node of a dotted DN ("-1": all), its ten level ids,
	 * its highest severity and the number of its critical, major, minor and warning alarms (all Long).
	 */
	public static SQLResult getCurrentAlarmCount(String ne_dn)
	{
		int[] ids = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		String[] dn = ne_dn == null ? new String[0] : ne_dn.split("\\.");
		for (int i = 0; i < dn.length && i < ids.length; i++)
			ids[i] = Integer.parseInt(dn[i].trim());
		java.util.List params = new java.util.ArrayList();
		StringBuffer query = new StringBuffer("select");
		StringBuffer group = new StringBuffer();
		for (int i = 1; i <= 10; i++) {
			query.append(" cast(level" + i + "_id as decimal) level" + i + "_id,");
			group.append(i == 1 ? "" : ", ").append("level" + i + "_id");
		}
		query.append(" cast(min(severity) as decimal) alarm_status, sum(severity=1) critical, sum(severity=2) major,"
			+ " sum(severity=3) minor, sum(severity=4) warning from fm_t_alarms where clear_type=1");
		query.append(levels(ids, true, params)).append(" group by ").append(group);
		return run(query.toString(), params.toArray());
	}

	/** Sets the acknowledgement (ack_type 2: acknowledged, 1: not) of alarms, with who set it and when. */
	public static SQLResult updAlarmsAck(Vector seq_no, int ack_type, String ack_user)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int i = 0; i < seq_no.size() && SQLR.result == DbCommon.DB_SUCC; i++) {
			SQLR = run("update fm_t_alarms set ack_type=?, ack_user=?, ack_time=now() where seq_no=?",
				new Object[] {new Integer(ack_type), ack_user, seq_no.get(i)});
			if (SQLR.result == DbCommon.DB_SUCC)
				SQLR = run("update fm_t_alarms_events set ack_type=? where seq_no=?", new Object[] {new Integer(ack_type), seq_no.get(i)});
		}
		return SQLR;
	}

	/**
	 * Clears uncleared alarms by hand (clear_type 3, who, now): each gets a clear notice in
	 * fm_t_listener (its severity + 10, display_type -51: shown to the clients, not stored again by
	 * the listener daemon), which clears it (cleared_by_seq_no).
	 */
	public static SQLResult updAlarmsToManualClear(Vector seq_no, String clear_user)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int i = 0; i < seq_no.size() && SQLR.result == DbCommon.DB_SUCC; i++) {
			Object[] seq = {seq_no.get(i)};
			SQLR = run("insert into fm_t_listener (ne_type, ne_version, msg_name, level1_id, level2_id, level3_id, level4_id,"
				+ " level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, lloc, event_type, display_type, alarm_time,"
				+ " severity, service_affect, alarm_group, alarm_id, probcause_int, probcause_str, additional_text, clear_type,"
				+ " reserve_int, reserve_str) select ne_type, ne_version, msg_name, level1_id, level2_id, level3_id, level4_id,"
				+ " level5_id, level6_id, level7_id, level8_id, level9_id, level10_id, lloc, event_type, -51, now(), severity+10,"
				+ " service_affect, alarm_group, alarm_id, probcause_int, probcause_str, additional_text, 3, reserve_int, reserve_str"
				+ " from fm_t_alarms where seq_no=? and clear_type=1", seq);
			if (SQLR.result != DbCommon.DB_SUCC || SQLR.count == 0)
				continue;
			SQLR = run("update fm_t_alarms set clear_type=3, clear_user=?, clear_time=now(), cleared_by_seq_no=last_insert_id(),"
				+ " duration_time=unix_timestamp(now())-unix_timestamp(alarm_time) where seq_no=?", new Object[] {clear_user, seq[0]});
			if (SQLR.result == DbCommon.DB_SUCC)
				SQLR = run("update fm_t_alarms_events set clear_type=3 where seq_no=?", seq);
		}
		return SQLR;
	}
}
