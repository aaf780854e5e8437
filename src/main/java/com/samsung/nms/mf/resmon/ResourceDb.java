package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

/**
 * The last reading of each resource of a host (gm_t_resource: one row per host, resource type and
 * name; types 1 file systems, 2 DB space, 3 memory).
 */
public class ResourceDb {

    /**
     * The stored readings of a type as Gm_T_Resource. Without any, one unset row (name "N/A"), on
     * which the tasks take their first reading; empty when the database fails.
     */
    public static Vector getResourceDb(String host_name, int resource_type) {
        Vector v = new Vector();
        SQLResult SQLR = DbQuery.select("select * from gm_t_resource where host_name=? and resource_type=? order by resource_name",
            host_name, resource_type);
        if (SQLR.result == DbCommon.DB_NODATA)
            v.add(new Gm_T_Resource());
        for (int i = 0; SQLR.result == DbCommon.DB_SUCC && i < SQLR.count; i++)
            v.add(new Gm_T_Resource((String) column(SQLR, "HOST_NAME", i), ((Integer) column(SQLR, "RESOURCE_TYPE", i)).intValue(),
                (String) column(SQLR, "RESOURCE_NAME", i), ((Integer) column(SQLR, "TOTAL_SIZE", i)).longValue(),
                ((Integer) column(SQLR, "USED_SIZE", i)).longValue(), ((Integer) column(SQLR, "FREE_SIZE", i)).longValue(),
                ((Integer) column(SQLR, "USED_RATE", i)).intValue(), ((Integer) column(SQLR, "ALARM_STATE", i)).intValue()));
        return v;
    }

    private static Object column(SQLResult SQLR, String name, int row) {
        return ((Vector) SQLR.FRV_hash.get(name)).get(row);
    }

    /** Stores the reading in place of the last one of the same host, type and name. */
    public static void updateDb(Gm_T_Resource r) {
        SQLResult SQLR = DbQuery.update("insert into gm_t_resource values (?, ?, ?, ?, ?, ?, ?, ?) on duplicate key update"
            + " total_size=values(total_size), used_size=values(used_size), free_size=values(free_size),"
            + " used_rate=values(used_rate), alarm_state=values(alarm_state)",
            r.host_name, r.resource_type, r.resource_name, r.total_size, r.used_size, r.free_size, r.used_rate, r.alarm_state);
        if (SQLR.result != DbCommon.DB_SUCC)
            LogUtil.warning("ResourceDb.updateDb() DB Fail... " + r.host_name + ", " + r.resource_name);
    }

    public static void printResult(Vector v) {
        for (int i = 0; v != null && i < v.size() && LogUtil.isAllowInfo(); i++) {
            Gm_T_Resource r = (Gm_T_Resource) v.get(i);
            LogUtil.info("[RESOURCE] " + r.resource_name + " TOTAL=" + r.total_size + ",USED=" + r.used_size
                + ",FREE=" + r.free_size + ",RATE=" + r.used_rate + "%,ALARM=" + r.alarm_state);
        }
    }
}
