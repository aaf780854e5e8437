/*
 * Holds a target's PROP settings, a process name and the last known connection state, both loaded
 * from DbGm at construction. processResult compares the newest PROP result with that stored state
 * and writes any change back to the database.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

public class PropTarget implements ProtocolTarget {

    String procName = null;
    /**
     * Last recorded PROP result; -1 until it is loaded or set.
     */
    int conn_state = -1;

    public PropTarget(int l1, int l2, int l3) {
        setProcParam(l1, l2, l3);
    }

    public void setProcParam(int l1, int l2, int l3) {
        SQLResult SQLR = DbGm.getGmVPropConf(l1, l2, l3);
        // When the query fails, fixed fallback values are used in place of database values.
        if (SQLR.result != DbCommon.DB_SUCC) {
            procName = "test.proc";
            conn_state = 1;
        } else {
            setProcParamFromDB(SQLR);
        }
    }

    public void setProcParamFromDB(SQLResult SQLR) {
        Vector v = null;

        // Reads the first row of the PROC_NAME and CONN_STATE columns.
        v = (Vector) SQLR.FRV_hash.get("PROC_NAME");
        procName = (String) v.elementAt(0);
        v = (Vector) SQLR.FRV_hash.get("CONN_STATE");
        conn_state = ((Integer) v.elementAt(0)).intValue();
    }

    public String getProcName() {
        return procName;
    }

    public int getConnState() {
        return conn_state;
    }

    public void setConnState(int intVal) {
        conn_state = intVal;
    }

    public String getProtocolType() {
        return ProtocolChecker.PROP;
    }

    public void processResult(Target target, boolean isAlarm) {
        int propResult = target.getResult(ProtocolChecker.PROP);

        LogUtil.info("PROP::processResult():ResultMap : ," + "Result : " + propResult);

        // The database is written only when the state changes; a change to LINK_DOWN also marks
        // the element's availability and updates NeStatus.
        if (propResult != conn_state) {
            DbGm.setGmVPropConf(target.m_neInfo.getLevel1Id(), target.m_neInfo.getLevel2Id(), target.m_neInfo
                    .getLevel3Id(), 1, propResult, procName, "connect_down");

            if (propResult == ProtocolChecker.LINK_DOWN) {
                target.m_neInfo.setAvailState(1);
                NeStatus.updateProtocolState(target, ProtocolChecker.PROP, propResult);
            }
        }

        // Stored after every call so the next call compares against this result.
        conn_state = propResult;
    }

    public boolean isConnectOriented() {
        // Not connection-oriented, so recoveryConnection never forces a disconnect on it.
        return false;
    }
}
