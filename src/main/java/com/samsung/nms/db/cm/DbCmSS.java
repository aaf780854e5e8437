package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

/**
 * CM chain of the SS project: NEs (level3: cm_t_level3_head with the level-3 tail of the project
 * of db.xml, cm_t_level3_tail_ss or cm_t_level3_tail_osm, and their SNMP settings) and the nodes of
 * an NE (cm_t_node). Written like the OSM chain (DbCmOSM).
 */
public class DbCmSS extends DbCmCommon
{
	/**
	 * Registers the NE when level3_id is not above 0 (FRV_int: the new id), otherwise updates the
	 * given fields; -1 and "N/A" leave a field as it is.
	 */
	public static SQLResult setCmLevel3(String login_id, Cm_Level3_SS node)
	{
		return DbCmOSM.setCmLevel(login_id, node, 3, "cm_t_level3_tail_" + DbProperty.getProjectName().toLowerCase());
	}

	/** The nodes (NAME, IP_ADDR, ROLE ...) of an NE. */
	public static SQLResult getCmNode(int level1_id, int level2_id, int level3_id)
	{
		return DbQuery.select("select * from cm_t_node where level1_id=? and level2_id=? and level3_id=? order by name",
			level1_id, level2_id, level3_id);
	}
}
