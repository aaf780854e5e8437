package com.samsung.nms.db.gm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * System-management tables: the processes of each host (gm_t_proc), resource thresholds
 * (gm_t_threshold), the reachability of the NEs (gm_v_lan and the gm_v_*_conf views over the CM
 * tables), the resource statistics, the size of the database and the table browser's queries.
 */
public class DbGm
{
	// resource types of the database's data and index space (gm_t_threshold.resource_type)
	private static final int DB_DATA = 6;
	private static final int DB_INDEX = 7;

	/* ---------------- processes ---------------- */

	public static SQLResult getGmTProc(String host_name)
	{
		return DbQuery.select("select * from gm_t_proc where host_name=? order by proc_id", host_name);
	}

	/** Writes a process of a host; the row of the same host and process name is replaced. */
	public static SQLResult setGmTProc(Gm_T_Proc proc)
	{
		String start_time = "N/A".equals(proc.start_time) ? null : proc.start_time;
		return DbQuery.update("insert into gm_t_proc values (?, ?, ?, ?, ?, ifnull(?, now()), ?) on duplicate key update"
			+ " proc_id=values(proc_id), alias_name=values(alias_name), proc_state=values(proc_state),"
			+ " start_time=values(start_time), restart_cnt=values(restart_cnt)",
			proc.host_name, proc.proc_id, proc.proc_name, proc.alias_name, proc.proc_state, start_time, proc.restart_cnt);
	}

	public static SQLResult delGmTProc(String host_name)
	{
		return DbQuery.update("delete from gm_t_proc where host_name=?", host_name);
	}

	public static SQLResult delGmTProc(String host_name, String proc_name)
	{
		return DbQuery.update("delete from gm_t_proc where host_name=? and proc_name=?", host_name, proc_name);
	}

	/* ---------------- thresholds ---------------- */

	/**
	 * The thresholds of one resource type of a host. For the database's data (6) and index (7)
	 * space the result also holds TOTAL_SIZE, USAGE_PERCENT and USAGE_VALUE of that space.
	 */
	public static SQLResult getGmTThreshold(String host_name, int resource_type)
	{
		SQLResult SQLR = DbQuery.select("select * from gm_t_threshold where host_name=? and resource_type=? order by resource_name",
			host_name, resource_type);
		if (SQLR.result == DbCommon.DB_SUCC && (resource_type == DB_DATA || resource_type == DB_INDEX)) {
			SQLResult space = getGmDbSpaceInfo(resource_type == DB_DATA ? "DATA" : "INDEX");
			if (space.result == DbCommon.DB_SUCC)
				for (String key : new String[] {"TOTAL_SIZE", "USAGE_PERCENT", "USAGE_VALUE"})
					SQLR.FRV_hash.put(key, space.FRV_hash.get(key));
		}
		return SQLR;
	}

	/** Writes a threshold; the row of the same host, type and resource name is replaced. */
	public static SQLResult setGmTThreshold(Gm_T_Threshold t)
	{
		return DbQuery.update("insert into gm_t_threshold values (?, ?, ?, ?, ?, ?, ?, ?, ?) on duplicate key update"
			+ " critical=values(critical), major=values(major), minor=values(minor), warning=values(warning),"
			+ " switch_interval=values(switch_interval), polling_interval=values(polling_interval)",
			t.host_name, t.resource_type, t.resource_name, t.critical, t.major, t.minor, t.warning, t.switch_interval,
			t.polling_interval);
	}

	/**
	 * Size of the database's "DATA" or "INDEX" space in KB: TOTAL_SIZE (mysql_dbspace of db.xml in
	 * GB, or else the space the tables hold), USAGE_VALUE and USAGE_PERCENT.
	 */
	public static SQLResult getGmDbSpaceInfo(String resource_name)
	{
		String used = "INDEX".equals(resource_name) ? "index_length" : "data_length";
		long total = 0;
		try {
			total = Long.parseLong(DbProperty.getMySQLDbSpace().trim()) * 1024 * 1024;
		} catch (NumberFormatException e) {
		}
		return DbQuery.select("select total_size, usage_value, cast(usage_value * 100 div greatest(total_size, 1) as signed) usage_percent"
			+ " from (select cast(if(? > 0, ?, sum(data_length + index_length + data_free) div 1024) as signed) total_size,"
			+ " cast(sum(" + used + ") div 1024 as signed) usage_value from information_schema.tables where table_schema=database()) s",
			total, total);
	}

	/* ---------------- NE reachability ---------------- */

	public static SQLResult getAllGmVLan()
	{
		return DbQuery.select("select * from gm_v_lan order by level1_id, level2_id, level3_id");
	}

	public static SQLResult getGmVLan(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.select("select * from gm_v_lan where level1_id=? and level2_id=? and level3_id=?", level1_id, level2_id, level3_id);
	}

	public static SQLResult getGmVSnmpConf(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.select("select * from gm_v_snmp_conf where level1_id=? and level2_id=? and level3_id=?", level1_id, level2_id, level3_id);
	}

	public static SQLResult getGmVTl1Conf(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.select("select * from gm_v_tl1_conf where level1_id=? and level2_id=? and level3_id=?", level1_id, level2_id, level3_id);
	}

	public static SQLResult getGmVPropConf(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.select("select * from gm_v_prop_conf where level1_id=? and level2_id=? and level3_id=?", level1_id, level2_id, level3_id);
	}

	public static SQLResult setPingStateOfGmVLan(int level1_id, int level2_id, int level3_id, int ping_state_1, int ping_state_2)
	{
		return DbQuery.update("update cm_t_level3_head set ping_state_1=?, ping_state_2=? where level1_id=? and level2_id=? and level3_id=?",
			ping_state_1, ping_state_2, level1_id, level2_id, level3_id);
	}

	/** Which address of a dual-homed NE is in use: 1 ip_addr_1, 2 ip_addr_2. */
	public static SQLResult setDualStateOfGmVLan(int level1_id, int level2_id, int level3_id, int dual_state)
	{
		return DbQuery.update("update cm_t_level3_head set dual_state=? where level1_id=? and level2_id=? and level3_id=?",
			dual_state, level1_id, level2_id, level3_id);
	}

	public static SQLResult setConnStateOfGmVSnmpConf(int level1_id, int level2_id, int level3_id, int conn_state)
	{
		return DbQuery.update("update cm_t_snmp set conn_state=? where level1_id=? and level2_id=? and level3_id=?",
			conn_state, level1_id, level2_id, level3_id);
	}

	public static SQLResult setConnStateOfGmVTl1Conf(int level1_id, int level2_id, int level3_id, int conn_state)
	{
		return DbQuery.update("update cm_t_tl1 set conn_state=? where level1_id=? and level2_id=? and level3_id=?",
			conn_state, level1_id, level2_id, level3_id);
	}

	public static SQLResult setGmVPropConf(int level1_id, int level2_id, int level3_id, int admin_state, int conn_state,
		String proc_name, String reserve_str)
	{
		return DbQuery.update("update cm_t_prop set admin_state=?, conn_state=?, proc_name=?, reserve_str=?"
			+ " where level1_id=? and level2_id=? and level3_id=?",
			admin_state, conn_state, proc_name, reserve_str, level1_id, level2_id, level3_id);
	}

	/* ---------------- resource statistics ---------------- */

	public static SQLResult getHostNameOfResourceStatistics()
	{
		return DbQuery.select("select distinct host_name from gm_t_resource_statistics_hour order by host_name");
	}

	public static SQLResult getHourlyResourceStatistics(String host_name, int resource_type, String from_time, String to_time)
	{
		return getResourceStatistics("gm_t_resource_statistics_hour", host_name, resource_type, from_time, to_time);
	}

	public static SQLResult getDailyResourceStatistics(String host_name, int resource_type, String from_time, String to_time)
	{
		return getResourceStatistics("gm_t_resource_statistics_day", host_name, resource_type, from_time, to_time);
	}

	public static SQLResult getMonthlyResourceStatistics(String host_name, int resource_type, String from_time, String to_time)
	{
		return getResourceStatistics("gm_t_resource_statistics_month", host_name, resource_type, from_time, to_time);
	}

	/**
	 * FRV_hash maps each resource name of the type to an SQLResult of its rows in the time range,
	 * in time order (10002 when no resource has rows). Times may be cut short ("yyyy-MM-dd",
	 * "yyyy-MM", as the DB statistics applet sends them): from is the start and to the end of that
	 * period.
	 */
	private static SQLResult getResourceStatistics(String table, String host_name, int resource_type, String from_time, String to_time)
	{
		String time = "0000-01-01 00:00:00";
		from_time += time.substring(Math.min(from_time.length(), time.length()));
		time = "9999-12-31 23:59:59";
		to_time += time.substring(Math.min(to_time.length(), time.length()));
		String where = " from " + table + " where host_name=? and resource_type=?"
			+ " and date_format(record_time, '%Y-%m-%d %H:%i:%s') between ? and ?";
		SQLResult names = DbQuery.select("select distinct resource_name" + where, host_name, resource_type, from_time, to_time);
		if (names.result != DbCommon.DB_SUCC)
			return names;
		SQLResult SQLR = new SQLResult();
		Vector list = (Vector) names.FRV_hash.get("RESOURCE_NAME");
		for (int i = 0; i < list.size(); i++)
			SQLR.FRV_hash.put(list.get(i), DbQuery.select("select *" + where + " and resource_name=? order by record_time",
				host_name, resource_type, from_time, to_time, list.get(i)));
		SQLR.result = DbCommon.DB_SUCC;
		SQLR.count = list.size();
		return SQLR;
	}

	/** The resource names of a statistics result, sorted. */
	public static Vector getResourceNameKeys(SQLResult SQLR)
	{
		Vector keys = new Vector(SQLR.FRV_hash.keySet());
		Collections.sort(keys);
		return keys;
	}

	/* ---------------- table browser ---------------- */

	public static SQLResult getTBAllTableList()
	{
		return DbQuery.select("select table_name from information_schema.tables where table_schema=database() order by table_name");
	}

	/** One row [false, name, type, display size, "NULL" or "NOT NULL"] per column of the table. */
	public static Vector getTBColumnList(String table_name)
	{
		Vector columns = new Vector();
		Connection conn = DbQuery.getConnection();
		try (Statement stmt = conn.createStatement();
			 ResultSet rset = stmt.executeQuery("select * from `" + table_name.replace("`", "``") + "` where 1=2")) {
			ResultSetMetaData rsmd = rset.getMetaData();
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				Vector row = new Vector();
				row.add(Boolean.FALSE);
				row.add(rsmd.getColumnLabel(i));
				row.add(rsmd.getColumnTypeName(i));
				row.add(String.valueOf(rsmd.getColumnDisplaySize(i)));
				row.add(rsmd.isNullable(i) == ResultSetMetaData.columnNullable ? "NULL" : "NOT NULL");
				columns.add(row);
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] getTBColumnList " + e.getMessage());
		} finally {
			DbQuery.release(conn);
		}
		return columns;
	}

	/** The column labels, then one Vector of strings per row, of the select the user typed; empty on an error. */
	public static Vector getTBexecSelectQuery(String query)
	{
		Vector result = new Vector();
		Connection conn = DbQuery.getConnection();
		try (Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(query)) {
			ResultSetMetaData rsmd = rset.getMetaData();
			int n = rsmd.getColumnCount();
			Vector names = new Vector();
			for (int i = 1; i <= n; i++)
				names.add(rsmd.getColumnLabel(i));
			result.add(names);
			while (rset.next()) {
				Vector row = new Vector();
				for (int i = 1; i <= n; i++)
					row.add(rset.getString(i));
				result.add(row);
			}
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] getTBexecSelectQuery " + e.getMessage());
			result.clear();
		} finally {
			DbQuery.release(conn);
		}
		return result;
	}

	/** The row count of the update, insert or delete the user typed, -1 on an error. */
	public static int getTBexecUpdateDataQuery(String query)
	{
		Connection conn = DbQuery.getConnection();
		try (Statement stmt = conn.createStatement()) {
			return stmt.executeUpdate(query);
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] getTBexecUpdateDataQuery " + e.getMessage());
			return -1;
		} finally {
			DbQuery.release(conn);
		}
	}
}
