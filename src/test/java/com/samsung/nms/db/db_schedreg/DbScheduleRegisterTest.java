/*
 * Checks that registering the DB jobs can be repeated without adding anything twice. It empties
 * the process-wide timer task container and the schedule tables, runs the registrar's main twice,
 * and then expects the counts one run gives: 21 tasks, 21 schedule rows and 10 id links. It also
 * checks the exact input message of task 1 and the columns of schedule row 10.
 */
package com.samsung.nms.db.db_schedreg;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;
import org.junit.Test;

public class DbScheduleRegisterTest {
    /** With schedule_type cp the DB jobs go into the CP scheduler's tasks (schedule.xml) and gm_t_schedule, once. */
    @Test
    public void registersTheDbJobsOnce() throws Exception {
        DbTestSupport.schema();
        MyTimerTaskContainer tasks = MyTimerTaskContainer.getInstance();
        // Each task is removed by its id so that tasks left in the singleton by earlier tests
        // cannot change the count of 21.
        for (MyTimerTask task : tasks.toArray())
            tasks.remove(task.getId());
        DbTestSupport.exec("delete from gm_t_schedule where id <= 22");
        DbTestSupport.exec("delete from gm_t_schedule_xml_db_ids");

        DbScheduleRegister.main(new String[0]);
        DbScheduleRegister.main(new String[0]);

        assertEquals(21, tasks.toArray().length);
        assertEquals("db-run-scheduler:::::class=pmBasePeriodCron,period=3;", String.valueOf(tasks.get(new Integer(1)).getInputMessage()).trim());
        assertEquals("21;", DbTestSupport.query("select count(*) from gm_t_schedule where id <= 22"));
        assertEquals("2,1,20,class=smLoginPeriodCron,period=2;",
            DbTestSupport.query("select period, hour, min, command from gm_t_schedule where id=10"));
        assertEquals("10;", DbTestSupport.query("select count(*) from gm_t_schedule_xml_db_ids"));
    }
}
