/*
 * Loads network element rows from the gm_v_lan table through DbGm and turns each row into a
 * GmVLanAllConf. getNEList fetches every row, and the two getNEInform overloads fetch the row for
 * one NE identified by its three level ids. All three pass a successful SQLResult to getNodeInfo,
 * which reads the column-oriented FRV_hash map and builds one object per row. A failed or empty
 * query gives an empty Vector from getNEList but null from getNEInform, so callers must handle
 * both results. doNodePrint only logs the address and ping state of a list that has already been
 * built.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.message.manage.GmVLanAllConf;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

/**
 * Holds only static methods and no fields, so calls need no instance and share no state.
 */
public class NeListDb {
    /**
     * Gather all list of NEs from gm_v_lan table
     *
     * @return Vector of {@link GmVLanAllConf} vector
     */
    public static Vector getNEList() {
        SQLResult SQLR;

        SQLR = DbGm.getAllGmVLan();

        // A failed query and an empty result are handled alike: both log the same warning and
        // return an empty Vector, so the caller cannot tell them apart.
        if ((SQLR.result == DbCommon.DB_FAIL) ||
                (SQLR.result == DbCommon.DB_NODATA)) {
            LogUtil.warning("ERROR :: NE LIST FAIL or NOTFOUND :: gm_v_lan() ");

            return new Vector();
        }
        return getNodeInfo(SQLR);
    }

    /**
     * Gather NE and resource information from gm_v_lan table, which matches the given ne_id
     *
     * @param neDn The NE DN
     *
     * @return Vector of {@link GmVLanAllConf} vector corresponding to given ne_id, or null if NE is not found
     */
    public static Vector getNEInform(String neDn) {
        String[] levelId = neDn.split("\\.");

        // A DN with fewer than three parts returns null before any query is made.
        if (levelId.length < 3) {
            return null;
        }

        // Integer.parseInt throws NumberFormatException for a part that is not a number, such as
        // the "a" in "1.a.3", and nothing in this method catches it.
        int level1Id = Integer.parseInt(levelId[0]);
        int level2Id = Integer.parseInt(levelId[1]);
        int level3Id = Integer.parseInt(levelId[2]);

        SQLResult SQLR;

        SQLR = DbGm.getGmVLan(level1Id, level2Id, level3Id);

        // Unlike getNEList, a failed or empty lookup here returns null rather than an empty
        // Vector.
        if ((SQLR.result == DbCommon.DB_FAIL) ||
                (SQLR.result == DbCommon.DB_NODATA)) {
            LogUtil.warning("ERROR :: NE LIST FAIL or NOTFOUND :: gm_v_lan(lan) ");

            return null;
        }
        return getNodeInfo(SQLR);
    }

    /**
     * Looks up the same row using the level ids of an existing NE object, for example to reload
     * its current state from the table.
     */
    public static Vector getNEInform(GmVLanAllConf ne) {
        SQLResult SQLR;

        SQLR = DbGm.getGmVLan(ne.getLevel1Id(), ne.getLevel2Id(),
                              ne.getLevel3Id());

        if ((SQLR.result == DbCommon.DB_FAIL) ||
                (SQLR.result == DbCommon.DB_NODATA)) {
            LogUtil.warning("ERROR :: NE LIST FAIL or NOTFOUND :: gm_v_lan(lan) ");

            return null;
        }
        return getNodeInfo(SQLR);
    }

    /**
     * Parse SQL result and place the found NE and resource information from the query
     * 
     * into the Java data structure, and return it.
     *
     * @param SQLR SQL result of DB query
     *
     * @return Vector of {@link GmVLanAllConf} vector
     */
    public static Vector getNodeInfo(SQLResult SQLR) {
        Vector node = new Vector();

        // FRV_hash maps "COLUMN_NAME" to the list of column names and maps each column name to a
        // Vector holding that column's values, one per row, so row m is element m of every column
        // vector.
        Vector columnName = (Vector) SQLR.FRV_hash.get("COLUMN_NAME");
        Vector columnTypes = (Vector) SQLR.FRV_hash.get("COLUMN_TYPE");
        // The column vectors are gathered only so that the row count can be taken from the first
        // one; a result with three rows has three elements in each column vector.
        Vector[] columnValues = new Vector[columnName.size()];

        for (int i = 0; i < columnName.size(); i++) {
            columnValues[i] = (Vector) SQLR.FRV_hash.get((String) columnName.get(
                        i));
        }

        // Each field below is read from its column vector by index m, so every column must hold at
        // least as many values as the first column.
        for (int m = 0; m < columnValues[0].size(); m++) {
            GmVLanAllConf ne = new GmVLanAllConf();
            // Integer columns are cast and unboxed, so such a column must hold Integer values.
            Vector v = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
            ne.setLevel1Id(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
            ne.setLevel2Id(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");
            ne.setLevel3Id(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("NE_TYPE");
            ne.setNeType((String) v.elementAt(m));

            // NE_VERSION is the only column whose absence is tolerated; when it is missing, the
            // version keeps the default that GmVLanAllConf starts with.
            v = (Vector) SQLR.FRV_hash.get("NE_VERSION");

            if (v != null)
                ne.setNeVersion((String) v.elementAt(m));

            // Every remaining column is read without a null check, so each must be present in the
            // query result.
            v = (Vector) SQLR.FRV_hash.get("EMS_ALIAS");
            ne.setEmsAlias((String) v.elementAt(m));

            v = (Vector) SQLR.FRV_hash.get("DN_ALIAS");
            ne.setDnAlias((String) v.elementAt(m));

            v = (Vector) SQLR.FRV_hash.get("PROTOCOL_TYPE");
            ne.setProtocolType((String) v.elementAt(m));

            v = (Vector) SQLR.FRV_hash.get("ADMIN_STATE");
            ne.setAdminState(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("OPER_STATE");
            ne.setOperState(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("AVAIL_STATE");
            ne.setAvailState(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("IP_ADDR_1");
            ne.setIpAddr1((String) v.elementAt(m));

            v = (Vector) SQLR.FRV_hash.get("IP_ADDR_2");
            ne.setIpAddr2((String) v.elementAt(m));

            v = (Vector) SQLR.FRV_hash.get("PING_STATE_1");
            ne.setPingState1(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("PING_STATE_2");
            ne.setPingState2(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("DUAL_STATE");
            ne.setDualState(((Integer) v.elementAt(m)).intValue());

            v = (Vector) SQLR.FRV_hash.get("SWITCH_OVER");
            ne.setSwitchOver(((Integer) v.elementAt(m)).intValue());

            // The DN is logged as level1.level2.level3, for example 1.2.3, and is built only when
            // info logging is on.
            if (LogUtil.isAllowInfo()) {
                LogUtil.info(new StringBuffer().append("[NE],DN=")
                                               .append(ne.getLevel1Id())
                                               .append(".")
                                               .append(ne.getLevel2Id())
                                               .append(".")
                                               .append(ne.getLevel3Id())
                                               .append(",EMSALIAS=")
                                               .append(ne.getEmsAlias())
                                               .append(",DNALIAS=")
                                               .append(ne.getDnAlias())
                                               .append(",PROTOCOL=")
                                               .append(ne.getProtocolType())
                                               .append(",NE_TYPE=")
                                               .append(ne.getNeType())
                                               .append(",IP_ADDR=")
                                               .append(ne.getIpAddr1())
                                               .append(",")
                                               .append(ne.getIpAddr2())
                                               .append(",PING=")
                                               .append(ne.getPingState1())
                                               .toString());
            }

            // Rows are added in the order the query returned them.
            node.add(ne);
        }
        return node;
    }

    /**
     * Simple function for printing the list of NEs on screen
     *
     * @param node A vector of ne Node
     */
    public static void doNodePrint(Vector node) {
        // The whole loop sits inside the log-level check, so nothing is done when info logging is
        // off.
        if (LogUtil.isAllowInfo()) {
            for (int i = 0; i < node.size(); i++) {
                GmVLanAllConf lan = (GmVLanAllConf) node.get(i);
                LogUtil.info(new StringBuffer().append("POLL RESULT :: IP = ")
                                               .append(lan.getIpAddr1())
                                               .append(", STATUS = ")
                                               .append(lan.getPingState1())
                                               .toString());
            }
        }
    }
}
