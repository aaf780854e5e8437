package com.samsung.nms.db.pm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * PM control of the OSM project: thresholds on the counters of a card (pm_t_threshold_info_osm,
 * cur_status 0 normal, 1 critical, 2 major, 3 minor) and the automatic reports
 * (pm_t_auto_report_info_osm, whose column intervalparam holds the field interval).
 */
public class DbPmOSM
{
	private static final String THRESHOLD_KEY = "dn=? and cabinet_no=? and slot_no=? and card_type=? and signal_type=? and thres_formula=?";
	private static final String REPORT_KEY = "id=? and dn=? and alias=? and service_type=? and report_type=?";

	/* ---------------- thresholds ---------------- */

	/** Writes the threshold, replacing the one of the same card, signal type and formula. */
	public static SQLResult setPmThresholdInfoOSM(Pm_T_Threshold_Info_OSM t)
	{
		return DbQuery.update("replace into pm_t_threshold_info_osm values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", t.dn, t.cabinet_no,
			t.slot_no, t.card_type, t.signal_type, t.thres_formula, t.thres_title, t.cur_status, t.cur_value, t.thres_value1,
			t.thres_value2, t.thres_value3, t.direction);
	}

	/** 10000 when no threshold of the same card, signal type and formula exists yet. */
	public static SQLResult checkPmThreshold(Pm_T_Threshold_Info_OSM t)
	{
		SQLResult SQLR = DbQuery.select("select count(*) count from pm_t_threshold_info_osm where " + THRESHOLD_KEY, t.dn, t.cabinet_no,
			t.slot_no, t.card_type, t.signal_type, t.thres_formula);
		if (SQLR.result == DbCommon.DB_SUCC && ((Number) ((Vector) SQLR.FRV_hash.get("COUNT")).get(0)).intValue() > 0) {
			SQLR.result = DbCommon.DB_FAIL;
			SQLR.reason = "pm.threshold.error.existThreshold";
		}
		return SQLR;
	}

	public static SQLResult delPmThresholdInfoOSM(String dn, int cabinet_no, int slot_no, String card_type, int signal_type,
		String thres_formula)
	{
		return DbQuery.update("delete from pm_t_threshold_info_osm where " + THRESHOLD_KEY, dn, cabinet_no, slot_no, card_type, signal_type,
			thres_formula);
	}

	public static SQLResult getPmThresholdInfoWithDNOSM(String dn)
	{
		return DbQuery.select("select * from pm_t_threshold_info_osm where dn=? order by cabinet_no, slot_no, signal_type", dn);
	}

	/** FRV_int: the number of thresholds of the status (-1: all). */
	public static SQLResult getThresholdCount(int cur_status)
	{
		List params = new ArrayList();
		SQLResult SQLR = DbQuery.select("select count(*) count from pm_t_threshold_info_osm" + status(cur_status, params), params);
		return count(SQLR);
	}

	/** Page page_no (from 1) of the thresholds of the status (-1: all), ordered by the sort keys (101 ascending). */
	public static SQLResult getThresholdInfo(int page_no, int rows_per_page, int cur_status, Vector sort_key, int direction)
	{
		List params = new ArrayList();
		String where = status(cur_status, params);
		return DbQuery.select("select * from pm_t_threshold_info_osm" + where + page(page_no, rows_per_page, sort_key, direction, params), params);
	}

	private static String status(int cur_status, List params)
	{
		if (cur_status == -1)
			return "";
		params.add(new Integer(cur_status));
		return " where cur_status=?";
	}

	/* ---------------- automatic reports ---------------- */

	/**
	 * Writes the report job; an existing job keeps its last report time unless one is given. Of the interval
	 * ("1 Hourly" from the add screen) the unit is stored, the period AutoReportMain reads.
	 */
	public static SQLResult setPmAutoReportInfoOSM(Pm_Auto_Report_Info_OSM r)
	{
		return DbQuery.update("insert into pm_t_auto_report_info_osm values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) on duplicate key update"
			+ " querystartTime=values(querystartTime), queryendTime=values(queryendTime), intervalparam=values(intervalparam),"
			+ " reportTime=values(reportTime), lastReportTime=if(values(lastReportTime)='N/A', lastReportTime, values(lastReportTime))",
			r.id, r.dn, r.alias, r.service_type, r.report_type, r.querystartTime, r.queryendTime,
			r.interval.substring(r.interval.lastIndexOf(' ') + 1), r.reportTime, r.lastReportTime);
	}

	public static SQLResult updPmAutoReportInfoOSMlastReportTime(int id, String dn, String alias, String service_type, String report_type,
		String last_report_time)
	{
		return DbQuery.update("update pm_t_auto_report_info_osm set lastReportTime=? where " + REPORT_KEY, last_report_time, id, dn, alias,
			service_type, report_type);
	}

	public static SQLResult delPmAutoReportInfoOSM(int id, String dn, String alias, String service_type, String report_type)
	{
		return DbQuery.update("delete from pm_t_auto_report_info_osm where " + REPORT_KEY, id, dn, alias, service_type, report_type);
	}

	public static SQLResult getPmAutoReportInfoByID(int id)
	{
		return DbQuery.select("select * from pm_t_auto_report_info_osm where id=?", id);
	}

	public static SQLResult getAllPmAutoReportInfoOSM()
	{
		return DbQuery.select("select * from pm_t_auto_report_info_osm order by id");
	}

	/** FRV_int: the number of report jobs. */
	public static SQLResult getPmAutoReportCount()
	{
		return count(DbQuery.select("select count(*) count from pm_t_auto_report_info_osm"));
	}

	/** Page page_no (from 1) of the report jobs, ordered by the sort keys (101 ascending). */
	public static SQLResult getPmAutoReportInfo(int page_no, int rows_per_page, Vector sort_key, int direction)
	{
		List params = new ArrayList();
		return DbQuery.select("select * from pm_t_auto_report_info_osm" + page(page_no, rows_per_page, sort_key, direction, params), params);
	}

	private static SQLResult count(SQLResult SQLR)
	{
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR.FRV_int = ((Number) ((Vector) SQLR.FRV_hash.get("COUNT")).get(0)).intValue();
		return SQLR;
	}

	private static String page(int page_no, int rows_per_page, Vector sort_key, int direction, List params)
	{
		StringBuffer query = new StringBuffer();
		for (int i = 0; sort_key != null && i < sort_key.size(); i++)
			if (sort_key.get(i).toString().matches("[A-Za-z0-9_]+"))
				query.append(query.length() == 0 ? " order by " : ", ").append(sort_key.get(i)).append(direction == 101 ? " asc" : " desc");
		if (rows_per_page > 0) {
			query.append(" limit ?, ?");
			params.add(new Integer((Math.max(page_no, 1) - 1) * rows_per_page));
			params.add(new Integer(rows_per_page));
		}
		return query.toString();
	}
}
