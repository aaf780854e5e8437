package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.HostInfo;

import java.time.YearMonth;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: the resource statistics of this host for the server statistics applet. BODY ResourceType
 * (0 CPU, 1 file systems, 2 DB, 3 memory), StatisticsType (4 hourly: FromTime, ToTime
 * "yyyy-MM-dd"; 3 daily: "yyyy-MM"; 2 monthly: "yyyy"), read from gm_t_resource_statistics_hour,
 * _day or _month. The reply's BODY adds ResourceName and Records: per resource its rows, one per
 * hour (0-23), day of the month or month (1-12), each [name, type, FromTime, position, the
 * average use rate of its records in the period, 0 without any].
 */
public class get_ems_resource_statistics implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Map body = (Map) request.get("BODY");
        int resource = ((Integer) body.get("ResourceType")).intValue();
        int type = ((Integer) body.get("StatisticsType")).intValue();
        String from = (String) body.get("FromTime"), to = (String) body.get("ToTime");
        String host = HostInfo.getHostName();
        SQLResult SQLR = type == 4 ? DbGm.getHourlyResourceStatistics(host, resource, from, to)
            : type == 3 ? DbGm.getDailyResourceStatistics(host, resource, from, to)
            : DbGm.getMonthlyResourceStatistics(host, resource, from, to);
        // the position in record_time ("yyyy-MM-dd HH:mm:ss") and the positions charted
        int at = type == 4 ? 11 : type == 3 ? 8 : 5;
        int first = type == 4 ? 0 : 1, last = type == 4 ? 23 : type == 3 ? YearMonth.parse(from).lengthOfMonth() : 12;
        Vector names = SQLR.result == DbCommon.DB_SUCC ? DbGm.getResourceNameKeys(SQLR) : new Vector();
        Vector records = new Vector();
        for (int i = 0; i < names.size(); i++) {
            SQLResult rows = (SQLResult) SQLR.FRV_hash.get(names.get(i));
            Vector times = (Vector) rows.FRV_hash.get("RECORD_TIME"), rates = (Vector) rows.FRV_hash.get("AVG_USE_RATE");
            long[] sum = new long[32], count = new long[32];
            for (int r = 0; times != null && r < times.size(); r++) {
                int position = Integer.parseInt(((String) times.get(r)).substring(at, at + 2));
                sum[position] += ((Number) rates.get(r)).longValue();
                count[position]++;
            }
            Vector resourceRows = new Vector();
            for (int p = first; p <= last; p++)
                resourceRows.add(new Vector(Arrays.asList(names.get(i), new Integer(resource), from, new Integer(p),
                    new Long(count[p] == 0 ? 0 : sum[p] / count[p]))));
            records.add(resourceRows);
        }
        body.put("ResourceName", names);
        body.put("Records", records);
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
