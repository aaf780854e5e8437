/*
 * Stores two CPU samples for the same host and cpu_id through CpuDb.updateDb, then reads that host
 * back with getCpuDb.
 */
package com.samsung.nms.mf.resmon;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.gm.Gm_T_Cpu;
import java.util.Vector;
import org.junit.Test;

public class CpuDbTest {
    @Test
    public void cpuSampleIsStoredInPlaceOfTheLastAndRead() throws Exception {
        DbTestSupport.schema();
        Gm_T_Cpu cpu = new Gm_T_Cpu();
        cpu.host_name = "host1";
        cpu.cpu_id = -1;
        cpu.user_rate = 10;
        cpu.system_rate = 5;
        cpu.wait_io_rate = 1;
        cpu.idle = 84;
        cpu.usage = 16;
        cpu.alarm_state = 0;
        CpuDb.updateDb(cpu);
        cpu.usage = 40;
        cpu.alarm_state = 2;
        // The second call must replace the first row rather than add one, so the read gives one
        // row with usage 40 and alarm_state 2.
        CpuDb.updateDb(cpu);
        Vector v = CpuDb.getCpuDb("host1");
        assertEquals(1, v.size());
        assertEquals(40, ((Gm_T_Cpu) v.get(0)).usage);
        assertEquals(2, ((Gm_T_Cpu) v.get(0)).alarm_state);
    }
}
