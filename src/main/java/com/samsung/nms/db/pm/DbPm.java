package com.samsung.nms.db.pm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Database access for the performance history tables: pm_t_base (the 5-minute samples), pm_t_hour,
 * pm_t_day and pm_t_month (their sums per period), each row one signal type (msn id) of a node
 * and logical location with the counters p1..p150 (p150: the number of samples summed). Query
 * type 1 reads pm_t_base, 2 and 5 pm_t_hour, 3 and 6 pm_t_day, 4 and 7 pm_t_month. Times may be
 * cut short ("yyyy-MM-dd HH", "yyyy-MM-dd", "yyyy-MM"): from is the start and to the end of that
 * period. Counters come back as Double. Every method uses the SingleConnection when one exists
 * and otherwise borrows from ConnectionPool.
 */
public class DbPm
{
	private static final String[] HISTORY_TABLES = {"pm_t_base", "pm_t_hour", "pm_t_day", "pm_t_month"};

	/**
	 * Deletes the performance history of a deleted node and of everything under it (-1 in a level:
	 * the whole level). Result 10000 when every table was cleared.
	 */
	public static SQLResult delPmHistoryData(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.delHistoryData(HISTORY_TABLES, new int[] {level1_id, level2_id, level3_id});
	}

	private static final String[] TABLES = {"pm_t_base", "pm_t_hour", "pm_t_day", "pm_t_month"};
	private static final String KEYS = "level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id,"
		+ " level8_id, level9_id, level10_id, lloc, version, signal_type";
	private static final int PARAM_NUMBER = 150;

	// event_time as the PM applets read it: the sample's minute, or the hour, day or month of a sum
	private static final String[] TIME_FORMATS = {"%Y-%m-%d %H:%i", "%Y-%m-%d %H", "%Y-%m-%d", "%Y-%m"};

	private static String table(int type)
	{
		int t = type >= 5 ? type - 3 : type;
		return t >= 1 && t <= 4 ? TABLES[t - 1] : TABLES[0];
	}

	// the counters p1..p150, or those of the list ("P3", ...), as numbers
	private static String counters(Vector mt_index)
	{
		StringBuffer cols = new StringBuffer();
		for (int i = 1; i <= PARAM_NUMBER; i++)
			if (mt_index == null || mt_index.contains("P" + i) || mt_index.contains("p" + i))
				cols.append(", p" + i + "+0 p" + i);
		return cols.toString();
	}

	/**
	 * " where" with the signal types, the node's level ids and lloc (-1 and "N/A": any) and the
	 * time range; the values go to params.
	 */
	private static String where(List signal_types, Pm_Data pm, String from_time, String to_time, List params)
	{
		StringBuffer where = new StringBuffer(" where signal_type in (");
		for (int i = 0; i < signal_types.size(); i++) {
			where.append(i > 0 ? ", ?" : "?");
			params.add(signal_types.get(i));
		}
		where.append(")");
		int[] ids = {pm.level1_id, pm.level2_id, pm.level3_id, pm.level4_id, pm.level5_id, pm.level6_id, pm.level7_id,
			pm.level8_id, pm.level9_id, pm.level10_id};
		for (int i = 0; i < ids.length; i++)
			if (ids[i] != -1) {
				where.append(" and level" + (i + 1) + "_id=?");
				params.add(new Integer(ids[i]));
			}
		if (pm.lloc != null && !pm.lloc.equals("N/A")) {
			where.append(" and lloc=?");
			params.add(pm.lloc);
		}
		String time = "0000-01-01 00:00:00";
		where.append(" and date_format(event_time, '%Y-%m-%d %H:%i:%s') between ? and ?");
		params.add(from_time + time.substring(Math.min(from_time.length(), time.length())));
		time = "9999-12-31 23:59:59";
		params.add(to_time + time.substring(Math.min(to_time.length(), time.length())));
		return where.toString();
	}

	private static List list(Object o)
	{
		List l = new ArrayList();
		l.add(o);
		return l;
	}

	private static String limit(int page_no, int rows_per_page, List params)
	{
		if (rows_per_page <= 0)
			return "";
		params.add(new Integer((Math.max(page_no, 1) - 1) * rows_per_page));
		params.add(new Integer(rows_per_page));
		return " limit ?, ?";
	}

	private static SQLResult rows(int type, List signal_types, Vector mt_index, Pm_Data pm, String from_time, String to_time,
		int page_no, int rows_per_page)
	{
		List params = new ArrayList();
		params.add(TIME_FORMATS[Arrays.asList(TABLES).indexOf(table(type))]);
		String where = where(signal_types, pm, from_time, to_time, params);
		return DbQuery.select("select " + KEYS + ", date_format(event_time, ?) event_time, reserve_str" + counters(mt_index) + " from " + table(type) + where
			+ " order by event_time, " + KEYS + limit(page_no, rows_per_page, params), params);
	}

	/** The rows of one signal type of the node in the time range, in time order. */
	public static SQLResult getPmInfo(int type, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return rows(type, list(new Integer(msn_id)), null, pm, from_time, to_time, 1, 0);
	}

	/** Page page_no (from 1) of rows_per_page rows of getPmInfo. */
	public static SQLResult getPmInfo(int page_no, int rows_per_page, int type, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return rows(type, list(new Integer(msn_id)), null, pm, from_time, to_time, page_no, rows_per_page);
	}

	public static SQLResult getPmCount(int type, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		List params = new ArrayList();
		return DbQuery.select("select count(*) count from " + table(type) + where(list(new Integer(msn_id)), pm, from_time, to_time, params),
			params);
	}

	public static SQLResult getPmBaseStatisticsInfo(int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return getPmInfo(1, msn_id, pm, from_time, to_time);
	}

	public static SQLResult getPmHourlyStatisticsInfo(int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return getPmInfo(2, msn_id, pm, from_time, to_time);
	}

	public static SQLResult getPmDailyStatisticsInfo(int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return getPmInfo(3, msn_id, pm, from_time, to_time);
	}

	public static SQLResult getPmMonthlyStatisticsInfo(int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return getPmInfo(4, msn_id, pm, from_time, to_time);
	}

	/** The hourly sums of the rows of the source table (type, e.g. 1: the samples of pm_t_base). */
	public static SQLResult getPmHourlyStatisticsInfo(int source_type, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return sums(source_type, TIME_FORMATS[1], msn_id, pm, from_time, to_time);
	}

	public static SQLResult getPmDailyStatisticsInfo(int source_type, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return sums(source_type, TIME_FORMATS[2], msn_id, pm, from_time, to_time);
	}

	public static SQLResult getPmMonthlyStatisticsInfo(int source_type, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		return sums(source_type, TIME_FORMATS[3], msn_id, pm, from_time, to_time);
	}

	// one row per node, location and period (its start as event_time) with the sums of the counters
	private static SQLResult sums(int source_type, String period, int msn_id, Pm_Data pm, String from_time, String to_time)
	{
		List params = new ArrayList();
		params.add(period);
		StringBuffer sums = new StringBuffer();
		for (int i = 1; i <= PARAM_NUMBER; i++)
			sums.append(", sum(p" + i + "+0) p" + i);
		String where = where(list(new Integer(msn_id)), pm, from_time, to_time, params);
		return DbQuery.select("select " + KEYS + ", date_format(event_time, ?) event_time, max(reserve_str) reserve_str" + sums
			+ " from " + table(source_type) + where + " group by " + KEYS + ", 14 order by 14, " + KEYS, params);
	}

	/**
	 * Rows of several signal types, each with its own counters ("P3", ...): FRV_hash maps each
	 * msn id as given to the SQLResult of its rows (10002 when none has rows).
	 */
	public static SQLResult getPmPartialInfo(int type, Vector msn_ids, Vector mt_index, Pm_Data pm, String from_time, String to_time)
	{
		return getPmPartialInfo(1, 0, type, msn_ids, mt_index, pm, from_time, to_time);
	}

	public static SQLResult getPmPartialInfo(int page_no, int rows_per_page, int type, Vector msn_ids, Vector mt_index, Pm_Data pm,
		String from_time, String to_time)
	{
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_NODATA;
		for (int i = 0; i < msn_ids.size(); i++) {
			SQLResult rows = rows(type, list(msn_ids.get(i)), (Vector) mt_index.get(i), pm, from_time, to_time, page_no, rows_per_page);
			if (rows.result == DbCommon.DB_FAIL)
				return rows;
			SQLR.FRV_hash.put(msn_ids.get(i), rows);
			if (rows.result == DbCommon.DB_SUCC)
				SQLR.result = DbCommon.DB_SUCC;
		}
		return SQLR;
	}

	/** COUNT of the rows of each signal type: FRV_hash maps each msn id to its SQLResult. */
	public static SQLResult getPmPartialCount(int type, Vector msn_ids, Vector mt_index, Pm_Data pm, String from_time, String to_time)
	{
		SQLResult SQLR = new SQLResult();
		for (int i = 0; i < msn_ids.size(); i++) {
			List params = new ArrayList();
			SQLResult count = DbQuery.select("select count(*) count from " + table(type) + where(list(msn_ids.get(i)), pm, from_time,
				to_time, params), params);
			if (count.result == DbCommon.DB_FAIL)
				return count;
			SQLR.FRV_hash.put(msn_ids.get(i), count);
		}
		SQLR.result = DbCommon.DB_SUCC;
		return SQLR;
	}

	public static SQLResult getPmHourlyStatisticsPartialInfo(Vector msn_ids, Vector mt_index, Pm_Data pm, String from_time, String to_time)
	{
		return getPmPartialInfo(2, msn_ids, mt_index, pm, from_time, to_time);
	}

	public static SQLResult getPmDailyStatisticsPartialInfo(Vector msn_ids, Vector mt_index, Pm_Data pm, String from_time, String to_time)
	{
		return getPmPartialInfo(3, msn_ids, mt_index, pm, from_time, to_time);
	}

	public static SQLResult getPmMonthlyStatisticsPartialInfo(Vector msn_ids, Vector mt_index, Pm_Data pm, String from_time, String to_time)
	{
		return getPmPartialInfo(4, msn_ids, mt_index, pm, from_time, to_time);
	}

	/** The logical locations (LLOC) that have rows of the signal types for the node in the range. */
	public static SQLResult getPmLogicalLocationInfo(Integer type, Vector signal_types, Pm_Data pm, String from_time, String to_time)
	{
		List params = new ArrayList();
		return DbQuery.select("select distinct lloc from " + table(type.intValue()) + where(signal_types, pm, from_time, to_time, params)
			+ " order by lloc", params);
	}

	/** getPmLogicalLocationInfo for a summary search, whose type is 2 to 4. */
	public static SQLResult getPmLogicalLocationInfoSummary(int type, Vector signal_types, Pm_Data pm, String from_time, String to_time)
	{
		return getPmLogicalLocationInfo(new Integer(type), signal_types, pm, from_time, to_time);
	}
}
