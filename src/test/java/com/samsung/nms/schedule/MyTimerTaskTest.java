/*
 * Checks two start cases of MyTimerTask: a one-shot task set an hour ahead with an empty end time
 * and period, and a task that is started, stopped and started again. Each test stops its task in a
 * finally block, so no timer outlives the test.
 */
package com.samsung.nms.schedule;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class MyTimerTaskTest {
    /** add_sched gives a one-shot task an empty period. */
    @Test
    public void oneShotTaskWithEmptyPeriodIsScheduled() throws Exception {
        MyTimerTask task = new MyTimerTask();
        // The first run is formatted with the task's own DATE_FORMAT at now plus 3600000 ms (one
        // hour), so it still lies in the future when start is called.
        task.setFirstTimeString(new SimpleDateFormat(MyTimerTask.DATE_FORMAT)
                .format(new Date(System.currentTimeMillis() + 3600000)));
        task.setEndTimeString("");
        task.setPeriod("");
        try {
            assertFalse(task.start());
            assertEquals(ScheduleDuration.ONCE, task.getDuration());
        } finally {
            task.stop();
        }
    }

    /** A task stopped and started again (as a resumed schedule) runs again. */
    @Test
    public void taskStartedAgainAfterStopRuns() throws Exception {
        MyTimerTask task = new MyTimerTask();
        task.setId(new Integer(1));
        task.setInputMessage("rtrv-hdr:::1;");
        task.setFirstTimeString(new SimpleDateFormat(MyTimerTask.DATE_FORMAT).format(new Date()));
        task.setPeriod("1s");
        task.start();
        task.stop();
        try {
            assertFalse(task.start());
            // Waits at most 30 × 100 ms = 3 s for a run to record its latest execution time, and
            // ends early once one does.
            for (int i = 0; i < 30 && task.getLatestExecTimeString().isEmpty(); i++)
                Thread.sleep(100);
            assertNotEquals("", task.getLatestExecTimeString());
        } finally {
            task.stop();
        }
    }
}
