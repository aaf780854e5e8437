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
}
