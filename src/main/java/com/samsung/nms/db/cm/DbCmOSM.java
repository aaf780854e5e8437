package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * CM chain of the OSM project: network (level1), subnetwork (level2), NE (level3), rack (level4)
 * and shelf (level5), each a row of cm_t_levelN_head with its cm_t_levelN_tail_osm row, read
 * through the cm_v_levelN_osm views. Deleting nodes and ipExistence come from DbCmCommon.
 */
public class DbCmOSM extends DbCmCommon
{
	/* ---------------- writing ---------------- */

	public static SQLResult setCmLevel1(String login_id, Cm_Level1_OSM node)
	{
		return setCmLevel(login_id, node, 1, "cm_t_level1_tail_osm");
	}

	public static SQLResult setCmLevel2(String login_id, Cm_Level2_OSM node)
	{
		return setCmLevel(login_id, node, 2, "cm_t_level2_tail_osm");
	}

	public static SQLResult setCmLevel3(String login_id, Cm_Level3_OSM node)
	{
		return setCmLevel(login_id, node, 3, "cm_t_level3_tail_osm");
	}

	public static SQLResult setCmLevel4(Cm_Level4_OSM node)
	{
		return setCmLevel(null, node, 4, "cm_t_level4_tail_osm");
	}

	/**
	 * Registers the node when its own level id is not above 0 (FRV_int: the new id), otherwise
	 * updates the given fields (-1 and "N/A" leave a field as it is). Head, tail, SNMP settings,
	 * the login's map coordinates and the alias list change together or not at all.
	 */
	static SQLResult setCmLevel(String login_id, Common_Head node, int level, String tail)
	{
		SQLResult SQLR = new SQLResult();
		Connection conn = DbQuery.getConnection();
		try {
			conn.setAutoCommit(false);
			int[] ids = ids(node, level);
			if (ids[level - 1] <= 0)
				insCmLevel(login_id, node, level, tail, ids, conn);
			else
				updCmLevel(login_id, node, level, tail, ids, conn);
			conn.commit();
			SQLR.FRV_int = ids[level - 1];
			SQLR.result = DbCommon.DB_SUCC;
		} catch (Exception e) {
			DbCommon.rollback(conn);
			SQLR = DbCommon.sqlError(e instanceof SQLException ? (SQLException) e : new SQLException(e.toString()), SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			try { conn.setAutoCommit(true); } catch (SQLException ignored) {}
			DbQuery.release(conn);
		}
		return SQLR;
	}

	private static void insCmLevel(String login_id, Common_Head node, int level, String tail, int[] ids, Connection conn)
		throws Exception
	{
		SQLResult next = new SQLResult();
		switch (level) {
			case 1: next = getNextLevelId(next); break;
			case 2: next = getNextLevelId(ids[0], next); break;
			case 3: next = getNextLevelId(ids[0], ids[1], next); break;
			default: next = getNextLevelId(ids[0], ids[1], ids[2], next); break;
		}
		if (next.result != DbCommon.DB_SUCC)
			throw new SQLException(next.reason);
		ids[level - 1] = next.FRV_int;
		node.getClass().getField("level" + level + "_id").setInt(node, ids[level - 1]);
		if ("N/A".equals(node.sys_alias))
			node.sys_alias = dn(ids, level);
		write(conn, "cm_t_level" + level + "_head", node, level, true);
		write(conn, tail, node, level, true);
		if (level == 3 && String.valueOf(node.getClass().getField("protocol_type").get(node)).indexOf("SNMP") >= 0
			&& insCmTSnmp(snmp(node, ids), new SQLResult(), conn).result != DbCommon.DB_SUCC)
			throw new SQLException("insert into cm_t_snmp failed");
		if (login_id != null)
			insCoord(login_id, ids, level, node.xcoord, node.ycoord, conn);
		// the alias path of the node, from the aliases of its parents
		StringBuffer cols = new StringBuffer("int_alias");
		StringBuffer sel = new StringBuffer("?");
		StringBuffer from = new StringBuffer();
		List params = new ArrayList();
		params.add(dn(ids, level));
		for (int i = 1; i <= level; i++) {
			cols.append(", level" + i + "_id, level" + i + "_alias");
			sel.append(", h" + i + ".level" + i + "_id, h" + i + ".ems_alias");
			from.append(i == 1 ? " from " : ", ").append("cm_t_level" + i + "_head h" + i);
		}
		update(conn, "insert into common_t_alias_list (" + cols + ") select " + sel + from + " where 1=1"
			+ idCondition("h" + level + ".", ids, level, params) + parentJoin(level), params);
		if (level == 1 && DbSm.insGroupsAfterCreLevel1(login_id, ids[0], new SQLResult(), conn).result != DbCommon.DB_SUCC)
			throw new SQLException("insert into sm_t_groups failed");
	}

	private static void updCmLevel(String login_id, Common_Head node, int level, String tail, int[] ids, Connection conn)
		throws Exception
	{
		write(conn, "cm_t_level" + level + "_head", node, level, false);
		write(conn, tail, node, level, false);
		if (level == 3 && updCmTSnmp(snmp(node, ids), new SQLResult(), conn).result != DbCommon.DB_SUCC)
			throw new SQLException("update of cm_t_snmp failed");
		if (!"N/A".equals(node.ems_alias)) {
			List params = new ArrayList();
			params.add(node.ems_alias);
			update(conn, "update common_t_alias_list set level" + level + "_alias=? where 1=1" + idCondition("", ids, level, params), params);
		}
		if (login_id != null && (node.xcoord != -1 || node.ycoord != -1)) {
			List params = new ArrayList();
			StringBuffer set = new StringBuffer();
			if (node.xcoord != -1) {
				set.append("xcoord=?");
				params.add(new Integer(node.xcoord));
			}
			if (node.ycoord != -1) {
				set.append(set.length() > 0 ? ", " : "").append("ycoord=?");
				params.add(new Integer(node.ycoord));
			}
			params.add(login_id);
			if (update(conn, "update cm_t_coord set " + set + " where login_id=?" + idCondition("", ids, level, params)
				+ (level < 5 ? " and level" + (level + 1) + "_id=-1" : ""), params) == 0)
				insCoord(login_id, ids, level, node.xcoord, node.ycoord, conn);
		}
	}

	private static void insCoord(String login_id, int[] ids, int level, int xcoord, int ycoord, Connection conn) throws SQLException
	{
		StringBuffer cols = new StringBuffer("login_id, xcoord, ycoord");
		StringBuffer marks = new StringBuffer("?, ?, ?");
		List params = new ArrayList();
		params.add(login_id);
		params.add(new Integer(xcoord));
		params.add(new Integer(ycoord));
		for (int i = 0; i < level; i++) {
			cols.append(", level" + (i + 1) + "_id");
			marks.append(", ?");
			params.add(new Integer(ids[i]));
		}
		update(conn, "insert into cm_t_coord (" + cols + ") values (" + marks + ")", params);
	}

	/**
	 * Inserts (all columns) or updates (the given values, keyed by the level ids) the row of a
	 * table from the bean's public fields named like its columns.
	 */
	static void write(Connection conn, String table, Object bean, int level, boolean insert) throws Exception
	{
		List cols = new ArrayList();
		List params = new ArrayList();
		try (Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery("select * from " + table + " where 1=2")) {
			ResultSetMetaData md = rset.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				String col = md.getColumnName(i).toLowerCase();
				Field field;
				try {
					field = bean.getClass().getField(col);
				} catch (NoSuchFieldException e) {
					continue;
				}
				Object value = field.get(bean);
				if (insert || !(col.matches("level[0-9]+_id") || value == null || "N/A".equals(value) || new Integer(-1).equals(value))) {
					cols.add(col);
					params.add(value);
				}
			}
		}
		StringBuffer query = new StringBuffer();
		if (insert) {
			query.append("insert into " + table + " (");
			for (int i = 0; i < cols.size(); i++)
				query.append(i > 0 ? ", " : "").append(cols.get(i));
			query.append(") values (");
			for (int i = 0; i < cols.size(); i++)
				query.append(i > 0 ? ", ?" : "?");
			query.append(")");
		} else {
			if (cols.isEmpty())
				return;
			query.append("update " + table + " set ");
			for (int i = 0; i < cols.size(); i++)
				query.append(i > 0 ? ", " : "").append(cols.get(i)).append("=?");
			query.append(" where 1=1").append(idCondition("", ids(bean, level), level, params));
		}
		update(conn, query.toString(), params);
	}

	// runs an update on the transaction's connection, throwing on an error; returns the row count
	private static int update(Connection conn, String query, List params) throws SQLException
	{
		DbCommon.debugMsg(query);
		try (PreparedStatement pstmt = conn.prepareStatement(query)) {
			for (int i = 0; i < params.size(); i++)
				pstmt.setObject(i + 1, params.get(i));
			return pstmt.executeUpdate();
		}
	}

	static int[] ids(Object bean, int level)
	{
		int[] ids = new int[level];
		for (int i = 0; i < level; i++)
			try {
				ids[i] = bean.getClass().getField("level" + (i + 1) + "_id").getInt(bean);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e.toString());
			}
		return ids;
	}

	private static String dn(int[] ids, int level)
	{
		StringBuffer dn = new StringBuffer();
		for (int i = 0; i < level; i++)
			dn.append(i > 0 ? "." : "").append(ids[i]);
		return dn.toString();
	}

	// " and <prefix>levelN_id=?" for the first level ids, whose values go to params
	private static String idCondition(String prefix, int[] ids, int level, List params)
	{
		StringBuffer query = new StringBuffer();
		for (int i = 0; i < level; i++) {
			query.append(" and " + prefix + "level" + (i + 1) + "_id=?");
			params.add(new Integer(ids[i]));
		}
		return query.toString();
	}

	// joins the head aliases h1..h<level-1> to the node's head h<level>
	private static String parentJoin(int level)
	{
		StringBuffer join = new StringBuffer();
		for (int i = 1; i < level; i++)
			for (int j = 1; j <= i; j++)
				join.append(" and h" + i + ".level" + j + "_id=h" + level + ".level" + j + "_id");
		return join.toString();
	}

	// the cm_t_snmp row of a level3 bean (fields snmp_admin_state ... snmp_reserve_str)
	static Snmp snmp(Object node, int[] ids) throws ReflectiveOperationException
	{
		Class c = node.getClass();
		return new Snmp(ids[0], ids[1], ids[2], c.getField("snmp_admin_state").getInt(node), c.getField("snmp_conn_state").getInt(node),
			(String) c.getField("mib_name").get(node), c.getField("retry_cnt").getInt(node), c.getField("timeout").getInt(node),
			c.getField("snmp_port").getInt(node), c.getField("snmp_version").getInt(node), (String) c.getField("get_community").get(node),
			(String) c.getField("set_community").get(node), (String) c.getField("snmp_reserve_str").get(node));
	}

	/* ---------------- reading ---------------- */

	public static SQLResult getCmLevel1(int level1_id)
	{
		return DbQuery.select("select * from cm_v_level1_osm where level1_id=?", level1_id);
	}

	public static SQLResult getCmLevel2(int level1_id, int level2_id)
	{
		return DbQuery.select("select * from cm_v_level2_osm where level1_id=? and level2_id=?", level1_id, level2_id);
	}

	public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.select("select * from cm_v_level3_osm where level1_id=? and level2_id=? and level3_id=?", level1_id, level2_id, level3_id);
	}

	public static SQLResult getCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id)
	{
		return DbQuery.select("select * from cm_v_level4_osm where level1_id=? and level2_id=? and level3_id=? and level4_id=?",
			level1_id, level2_id, level3_id, level4_id);
	}

	public static SQLResult getCmLevel5(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id)
	{
		return DbQuery.select("select * from cm_v_level5_osm where level1_id=? and level2_id=? and level3_id=? and level4_id=? and level5_id=?",
			level1_id, level2_id, level3_id, level4_id, level5_id);
	}

	public static SQLResult getAllCmLevel3()
	{
		return DbQuery.select("select * from cm_v_level3_osm order by level1_id, level2_id, level3_id");
	}

	/** The racks of an NE ({level1, level2, level3}). */
	public static SQLResult getAllCmLevel4(int[] level_id)
	{
		List params = new ArrayList();
		return DbQuery.select("select * from cm_v_level4_osm where 1=1" + idCondition("", level_id, 3, params) + " order by level4_id", params);
	}

	/** The shelves of a rack ({level1 ... level4}). */
	public static SQLResult getAllCmLevel5(int[] level_id)
	{
		List params = new ArrayList();
		return DbQuery.select("select * from cm_v_level5_osm where 1=1" + idCondition("", level_id, 4, params) + " order by level5_id", params);
	}

	/** The networks the login manages, with the login's map coordinates. */
	public static SQLResult getAllCmLevel1(String login_id)
	{
		return getManagedLevel(login_id, new int[0], 1, "login_id");
	}

	/** The subnetworks of a network ({level1}) the login manages, with its coordinates. */
	public static SQLResult getAllCmLevel2(String login_id, int[] level_id)
	{
		return getManagedLevel(login_id, level_id, 2, "login_id");
	}

	/** The NEs of a subnetwork ({level1, level2}) the login manages, with its coordinates. */
	public static SQLResult getAllCmLevel3(String login_id, int[] level_id)
	{
		return getManagedLevel(login_id, level_id, 3, "coord_login_id");
	}

	/**
	 * Rows of cm_v_levelNAndCoord_osm under the parent that a group of the login manages (a -1
	 * in sm_t_groups: the whole level); nodes without coordinates of the login get a row of
	 * cm_t_coord first.
	 */
	private static SQLResult getManagedLevel(String login_id, int[] parent, int level, String login_column)
	{
		List params = new ArrayList();
		params.add(login_id);
		params.add(login_id);
		StringBuffer coord = new StringBuffer("insert into cm_t_coord (login_id");
		StringBuffer sel = new StringBuffer(" select ?");
		StringBuffer exists = new StringBuffer(" where not exists (select 1 from cm_t_coord c where c.login_id=?");
		for (int i = 1; i <= level; i++) {
			coord.append(", level" + i + "_id");
			sel.append(", h.level" + i + "_id");
			exists.append(" and c.level" + i + "_id=h.level" + i + "_id");
		}
		exists.append(" and c.level" + (level + 1) + "_id=-1)");
		SQLResult SQLR = DbQuery.update(coord + ")" + sel + " from cm_t_level" + level + "_head h" + exists
			+ idCondition("h.", parent, level - 1, params), params);
		if (SQLR.result != DbCommon.DB_SUCC)
			return SQLR;

		params.clear();
		params.add(login_id);
		params.add(login_id);
		StringBuffer managed = new StringBuffer(" and exists (select 1 from sm_t_groups g, sm_t_users_and_groups_mapping ug, sm_t_users u"
			+ " where u.login_id=? and ug.user_index=u.user_index and g.group_name=ug.group_name");
		for (int i = 1; i <= level && i <= 3; i++)
			managed.append(" and g.level" + i + "_id in (-1, v.level" + i + "_id)");
		managed.append(")");
		return DbQuery.select("select * from cm_v_level" + level + "AndCoord_osm v where v." + login_column + "=?" + managed
			+ idCondition("v.", parent, level - 1, params) + " order by v.ems_alias", params);
	}

	/** FRV_int: the id of the subnetwork of that alias. */
	public static SQLResult getLevel2withEmsAlias(String ems_alias)
	{
		return firstId(DbQuery.select("select level2_id from cm_t_level2_head where ems_alias=?", ems_alias), "LEVEL2_ID");
	}

	/** FRV_int: the id of the NE of that alias in the subnetwork. */
	public static SQLResult getLevel3withEmsAlias(int level2_id, String ems_alias)
	{
		return firstId(DbQuery.select("select level3_id from cm_t_level3_head where level2_id=? and ems_alias=?", level2_id, ems_alias),
			"LEVEL3_ID");
	}

	/* ---------------- LCR tables ---------------- */

	/**
	 * Writes the rows an NE gave for one of its LCR tables (cm_t_lcr_*_osm), each replacing the
	 * row of the same key: values holds one Vector per column, row n from entry n of each. A row
	 * the table refuses is skipped (reason: the last refusal); count is the rows written.
	 */
	public static SQLResult setLcrRows(String table, String ne_name, String[] columns, java.util.Vector[] values)
	{
		StringBuffer query = new StringBuffer("replace into " + table + " (ne_name");
		StringBuffer marks = new StringBuffer(") values (?");
		for (int i = 0; i < columns.length; i++) {
			query.append(", " + columns[i]);
			marks.append(", ?");
		}
		query.append(marks).append(")");
		SQLResult SQLR = new SQLResult();
		SQLR.result = DbCommon.DB_SUCC;
		for (int row = 0; values.length > 0 && row < values[0].size(); row++) {
			List params = new ArrayList();
			params.add(ne_name);
			for (int i = 0; i < columns.length; i++)
				params.add(values[i].get(row));
			SQLResult one = DbQuery.update(query.toString(), params);
			if (one.result == DbCommon.DB_SUCC)
				SQLR.count++;
			else
				SQLR.reason = one.reason;
		}
		return SQLR;
	}

	/**
	 * The LCR routing of a tenant of an NE: each LCR digit with its route table, the time bands of
	 * the route's time table, its modified digits and the ports of its class.
	 */
	public static SQLResult getLcrInfo(String ne_name, int tenant)
	{
		return DbQuery.select("select d.ne_name, d.tenant, d.digit, d.length, d.route_table, r.time_table, r.class_no,"
			+ " r.group_number, r.mod_dgt_table, t.day, t.timeband, t.starttime, m.del_length, m.mod_dgt_insert,"
			+ " m.mod_dgt_append, c.cabinet, c.slot, c.port, c.tel"
			+ " from cm_t_lcr_digit_osm d"
			+ " join cm_t_lcr_route_osm r on r.ne_name=d.ne_name and r.tenant=d.tenant and r.table_no=d.route_table"
			+ " left join cm_t_lcr_time_osm t on t.ne_name=r.ne_name and t.tenant=r.tenant and t.table_no=r.time_table"
			+ " left join cm_t_lcr_mod_dgt_osm m on m.ne_name=r.ne_name and m.tenant=r.tenant and m.mod_dgt_table=r.mod_dgt_table"
			+ " left join cm_t_lcr_class_osm c on c.ne_name=r.ne_name and c.class_no=r.class_no"
			+ " where d.ne_name=? and d.tenant=? order by d.index_number, r.time_table, t.day, t.timeband, c.cabinet, c.slot, c.port",
			ne_name, new Integer(tenant));
	}

	private static SQLResult firstId(SQLResult SQLR, String column)
	{
		if (SQLR.result == DbCommon.DB_SUCC)
			SQLR.FRV_int = ((Number) ((java.util.Vector) SQLR.FRV_hash.get(column)).get(0)).intValue();
		return SQLR;
	}
}
