package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmConstant;
import com.samsung.nms.util.HostInfo;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the last readings the resource monitor stored for this host (BODY RES_TYPE: CPU from
 * gm_t_cpu, HDD, DB or MEMORY from gm_t_resource); the reply's BODY is the rows by column.
 */
public class get_ems_resource_from_db implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        int type = GmConstant.class.getField((String) ((Map) request.get("BODY")).get("RES_TYPE")).getInt(null);
        String host = HostInfo.getHostName();
        SQLResult SQLR = type == GmConstant.CPU
            ? DbQuery.select("select host_name, cast(cpu_id as decimal) cpu_id, user_rate, system_rate, wait_io_rate, idle, cpu_usage,"
                + " alarm_state from gm_t_cpu where host_name=? order by cpu_id", host) // CPU_ID a Long, as the statistics applet reads it
            : DbQuery.select("select * from gm_t_resource where host_name=? and resource_type=? order by resource_name", host, type);
        request.put("BODY", SQLR.FRV_hash);
        request.put("RESULT", SQLR.result == DbCommon.DB_SUCC ? "OK" : "message.db.nodata");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
