/*
 * Starts the launcher remote object in this JVM behind an RMI registry and drives its process
 * monitor through RMI messages. The setup waits up to ten seconds for the object to answer and up
 * to a minute for the listener daemon task to report a pid. All tests share that one launcher and
 * task, and the teardown stops the task and unbinds the object. The tests cover stopping and
 * restarting the task, the monitor's restart rules, a task with much console output, log levels,
 * and the remote objects of the started tasks.
 */
package com.samsung.nms.launcher;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.launcher.procmon.ProcessConfig;
import com.samsung.nms.launcher.procmon.ProcessInfo;
import com.samsung.nms.launcher.procmon.ProcessMonitor;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.util.DateUtil;

/**
 * The launcher object started as MyMain starts it (behind the licence check): its startup batch
 * starts the process monitor, which runs the System.xml task db_Ln_D (the listener daemon).
 */
public class LauncherTest {

    private static final String TASK = "db_Ln_D";

    @BeforeClass
    public static void startLauncher() throws Exception {
        DbTestSupport.schema();
        // If a registry already runs on the port, createRegistry throws and the existing registry
        // is used.
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        RemoteObjectThread.startRemoteObject("launcher");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL("launcher")); i++)
            Thread.sleep(100);
        // row reports a pid of -1 until the task is listed, so this waits until the monitor has
        // started it.
        for (int i = 0; i < 600 && row(TASK)[1] <= 0; i++)
            Thread.sleep(100);
    }

    @AfterClass
    public static void stopLauncher() throws Exception {
        ProcessMonitor.getInstance().stopProcess(TASK);
        Naming.unbind(RmiHelper.findURL("launcher"));
    }

    @Test
    public void taskIsListedStoppedAndRestartedThroughTheHandlers() throws Exception {
        int[] started = row(TASK);
        assertEquals(ProcessMonitor.RUNNING, started[0]);
        assertTrue(ProcessHandle.of(started[1]).get().isAlive());

        assertEquals("OK", send("stop_proc", TASK).get("RESULT"));
        // The state turns DOWN before the process is surely gone, so each is polled on its own.
        for (int i = 0; i < 100 && row(TASK)[0] != ProcessMonitor.DOWN; i++)
            Thread.sleep(100);
        assertEquals(ProcessMonitor.DOWN, row(TASK)[0]);
        for (int i = 0; i < 300 && ProcessHandle.of(started[1]).isPresent(); i++) // the process may still be ending
            Thread.sleep(100);
        assertFalse(ProcessHandle.of(started[1]).isPresent());

        assertEquals("OK", send("rst_proc", TASK).get("RESULT"));
        // The row is read right after rst_proc with no wait, so the restart must already show
        // RUNNING with a new pid.
        int[] restarted = row(TASK);
        assertEquals(ProcessMonitor.RUNNING, restarted[0]);
        assertNotEquals(started[1], restarted[1]);
        assertTrue(ProcessHandle.of(restarted[1]).get().isAlive());
    }

    @Test
    public void downIsNotRestartedOnExitValue9NorBeyondTheRetryLimit() throws Exception {
        ProcessMonitor monitor = ProcessMonitor.getInstance();
        ProcessInfo info = monitor.getProcessInfo(TASK);
        monitor.stopProcess(TASK);
        // Joining the monitor thread, for at most ten seconds, lets the stop finish before the
        // restart flag and down count are set by hand.
        info.getMonitor().join(10000);
        info.setRestart(true);
        info.setStart_time(DateUtil.getCurrentTime());
        // Exit value 9 leaves the task down even with the restart flag set.
        monitor.monitoring(TASK, 9);
        assertFalse(monitor.isRunProcess(TASK));

        info.setRestart(true);
        // At the retry limit, exit value 1 no longer restarts the task; after the count is reset
        // to 0, the same exit value restarts it.
        info.setDownCount(ProcessConfig.getInstance().getMaxRetryCount());
        monitor.monitoring(TASK, 1);
        assertFalse(monitor.isRunProcess(TASK));

        info.setRestart(true);
        info.setDownCount(0);
        monitor.monitoring(TASK, 1);
        assertTrue(monitor.isRunProcess(TASK));
    }

    @Test
    public void taskThatWritesMoreThanAPipeHoldsKeepsRunning() throws Exception {
        for (int i = 0; i < 150; i++) { // the daemon logs each event it moves to its console
            Fm_T_Listener alarm = new Fm_T_Listener();
            alarm.level1_id = alarm.level2_id = alarm.level3_id = 1;
            alarm.lloc = "port=" + i;
            alarm.event_type = alarm.clear_type = 1;
            alarm.display_type = -1;
            alarm.severity = 2;
            alarm.alarm_id = "A138";
            assertEquals(10000, DbFm.insEventToListenerAutoCommit(alarm).result);
        }
        String moved = "select count(*) from fm_t_alarms where alarm_id='A138'";
        // Waits up to thirty seconds for the daemon to move all 150 events; a task blocked on its
        // console output would stop short of 150.
        for (int i = 0; i < 300 && !"150;".equals(DbTestSupport.query(moved)); i++)
            Thread.sleep(100);
        assertEquals("150;", DbTestSupport.query(moved));
    }

    @Test
    public void logLevelOfATaskWithPublishersIsChangedAndSaved() throws Exception {
        ServerTestSupport.start("us.publisher", "us", "us.gm.publisher");
        Logger us = Logger.getLogger("us"); // held, so the log manager keeps the object's logger
        Path file = Paths.get(System.getProperty("nms.home"), "data/properties/Log.properties");
        // The change is saved to Log.properties, so the shipped bytes are kept and written back in
        // finally.
        byte[] shipped = Files.readAllBytes(file);
        Map request = new HashMap();
        try {
            request.put("NE.TYPE", "nms");
            request.put("MSG.NAME", "chg_log_level");
            request.put("BODY", new HashMap(Map.of("us", "FINE")));
            assertEquals("OK", ((Map) RmiHelper.send(RmiHelper.findURL("launcher"), request).get(0)).get("RESULT"));
            assertEquals(Level.FINE, us.getLevel());

            request.put("MSG.NAME", "rtrv_log_lovel");
            // The read request maps "0" to an array of logger names, and the reply holds each
            // name's level as text.
            request.put("BODY", new HashMap(Map.of("0", new Object[] { "us" })));
            assertEquals("FINE", ((Map) RmiHelper.send(RmiHelper.findURL("launcher"), request).get(0)).get("us"));
        } finally {
            request.put("MSG.NAME", "chg_log_level");
            request.put("BODY", new HashMap(Map.of("us", "INFO")));
            RmiHelper.send(RmiHelper.findURL("launcher"), request);
            Files.write(file, shipped);
        }
    }

    @Test
    public void everyRemoteObjectTheJobsCallIsInAStartedTask() {
        Vector objs = new Vector();
        // Collects the remote objects of every task in the run list; each name the jobs call must
        // be among them.
        for (Object task : ProcessConfig.getInstance().getRunProcList())
            objs.addAll(ProcessConfig.getInstance().getTaskInfo((String) task).getRemoteObjs());
        for (String name : new String[] { "mf.sm", "mf.pm", "mf.stat", "mf.dbmstat", "ni.tl1", "ni.tl1.publisher", "ni.ftp" })
            assertTrue(name, objs.contains(name));
    }

    /**
     * Sends one message to the launcher and returns the first map of the reply; a null task sends
     * no BODY.
     */
    private static Map send(String name, String task) throws Exception {
        Map request = new HashMap();
        request.put("NE.TYPE", "nms");
        request.put("MSG.NAME", name);
        if (task != null) {
            Map body = new HashMap();
            body.put("PROCNAME", task);
            request.put("BODY", body);
        }
        return (Map) RmiHelper.send(RmiHelper.findURL("launcher"), request).get(0);
    }

    /** State and pid of the task in get_proc's table; {-1, -1} if it is not listed. */
    private static int[] row(String task) throws Exception {
        Map reply = send("get_proc", null);
        if (!"OK".equals(reply.get("RESULT")))
            return new int[] { -1, -1 };
        Hashtable table = (Hashtable) reply.get("BODY");
        // PROC_NAME, PROC_STATE and PROC_ID are parallel columns, so the task's position in the
        // first one indexes the other two.
        int i = ((Vector) table.get("PROC_NAME")).indexOf(task);
        if (i < 0)
            return new int[] { -1, -1 };
        return new int[] { (Integer) ((Vector) table.get("PROC_STATE")).get(i),
                (Integer) ((Vector) table.get("PROC_ID")).get(i) };
    }
}
