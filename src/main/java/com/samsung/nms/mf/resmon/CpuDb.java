package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Gm_T_Cpu;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

/**
 * The last CPU sample of each CPU of a host, one gm_t_cpu row per host and cpu_id (-1: the mean
 * of all CPUs).
 */
public class CpuDb {

    /** The stored samples of the host as Gm_T_Cpu, empty when there are none. */
    public static Vector getCpuDb(String host_name) {
        Vector v = new Vector();
        SQLResult SQLR = DbQuery.select("select * from gm_t_cpu where host_name=? order by cpu_id", host_name);
        if (SQLR.result != DbCommon.DB_SUCC)
            return v;
        for (int i = 0; i < SQLR.count; i++) {
            Gm_T_Cpu cpu = new Gm_T_Cpu();
            cpu.host_name = (String) column(SQLR, "HOST_NAME", i);
            cpu.cpu_id = ((Integer) column(SQLR, "CPU_ID", i)).intValue();
            cpu.user_rate = ((Integer) column(SQLR, "USER_RATE", i)).intValue();
            cpu.system_rate = ((Integer) column(SQLR, "SYSTEM_RATE", i)).intValue();
            cpu.wait_io_rate = ((Integer) column(SQLR, "WAIT_IO_RATE", i)).intValue();
            cpu.idle = ((Integer) column(SQLR, "IDLE", i)).intValue();
            cpu.usage = ((Integer) column(SQLR, "CPU_USAGE", i)).intValue();
            cpu.alarm_state = ((Integer) column(SQLR, "ALARM_STATE", i)).intValue();
            v.add(cpu);
        }
        return v;
    }

    private static Object column(SQLResult SQLR, String name, int row) {
        return ((Vector) SQLR.FRV_hash.get(name)).get(row);
    }

    /** Stores the sample in place of the last one of the same host and CPU. */
    public static void updateDb(Gm_T_Cpu cpu) {
        SQLResult SQLR = DbQuery.update("insert into gm_t_cpu values (?, ?, ?, ?, ?, ?, ?, ?) on duplicate key update"
            + " user_rate=values(user_rate), system_rate=values(system_rate), wait_io_rate=values(wait_io_rate),"
            + " idle=values(idle), cpu_usage=values(cpu_usage), alarm_state=values(alarm_state)",
            cpu.host_name, cpu.cpu_id, cpu.user_rate, cpu.system_rate, cpu.wait_io_rate, cpu.idle, cpu.usage, cpu.alarm_state);
        if (SQLR.result != DbCommon.DB_SUCC)
            LogUtil.warning("CpuDb.updateDb() DB Fail... " + cpu.host_name + ", CPU " + cpu.cpu_id);
    }
}
