package com.samsung.nms.mf.resmon;

import com.samsung.nms.util.LogUtil;

/**
 * Runs the resource tasks, each at its polling interval, on a clock of one tick a second (started
 * with mf.gm). A task asks the remote object named after its thread for its readings, so the
 * tasks run under the name of the thread that starts the monitor.
 */
public class ResourceMonitor implements Runnable {

    /** By resource type: 0 CPU, 1 file systems, 2 DB space, 3 memory. */
    public static final ActionTask[] TASKS = { CpuTask.getInstance(), DiskTask.getInstance(),
        DbSpaceTask.getInstance(), MemoryTask.getInstance() };

    public void run() {
        int time = 0;
        while (true) {
            for (int i = 0; i < TASKS.length; i++) {
                final ActionTask task = TASKS[i];
                if (task.isAlive || task.isTurn || time < task.getActionTime(time))
                    continue;
                task.isAlive = true;
                task.calActionTime();
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            task.execute();
                        } catch (Exception e) {
                            LogUtil.warning(e);
                        } finally {
                            task.postExecute();
                        }
                    }
                }, Thread.currentThread().getName()).start();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            // the clock turns with the tasks' action times, which start again from its new start
            if (++time > ActionTask.MAX_TIME_VALUE) {
                time = 0;
                for (int i = 0; i < TASKS.length; i++)
                    TASKS[i].init();
            }
        }
    }
}
