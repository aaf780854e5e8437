package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmConstant;
import com.samsung.nms.mf.netmon.Threshold;
import com.samsung.nms.util.HostInfo;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the thresholds of one resource type of this host (BODY RES_TYPE, a GmConstant name: CPU,
 * HDD, DB, MEMORY, LAN ...), the defaults written first when there are none. The reply's BODY is
 * the gm_t_threshold rows by column.
 */
public class get_thrd_info implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        int type = GmConstant.class.getField((String) ((Map) request.get("BODY")).get("RES_TYPE")).getInt(null);
        String host = HostInfo.getHostName();
        new Threshold(type).getDBThreshold(host, type);
        SQLResult SQLR = DbGm.getGmTThreshold(host, type);
        request.put("BODY", SQLR.FRV_hash);
        request.put("RESULT", SQLR.result == DbCommon.DB_SUCC ? "OK" : "message.db.nodata");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
