/*
 * Starts this host's configured tasks as child processes, keeps a ProcessInfo per task name in a
 * table, and mirrors each task's state into the host's process rows in the database. runProcess()
 * clears those rows, records the launcher itself and then execs every task in the run list, while
 * runProcess(taskname) starts or restarts one task. After each exec, updateProcess asks the
 * launcher over RMI for the child's pid and writes the row, and a MonitorThread is started for the
 * child. monitoring() handles an exit: it writes a DOWN row, raises alarms and, when the entry's
 * isRestart flag and the retry limit allow, starts the task again.
 */
package com.samsung.nms.launcher.procmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.db.gm.Gm_T_Proc;
import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.util.CTime;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Platform;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class ProcessMonitor {

    //properties에 정의된 모든 프로세스를 실행한다.
    //실행된 프로세스 객체별로 모니터링 쓰레드 기동.

    private Hashtable m_procTable = null;
    private ProcessConfig m_processConfig;

    /**
     * Status values held in ProcessInfo.status and written as proc_state; DOWN is also used as the
     * literal 0 for downCount, restartCount and restart_cnt.
     */
    public static final int RUNNING = 1;
    public static final int DOWN = 0;
    private static final String LAUNCHER = "launcher";
    private static final String MFGM = "mf.gm";

    /**
     * Created on the first getInstance() call; the public constructor still allows separate
     * instances, each with its own table.
     */
    private static ProcessMonitor processMonitor = null;

    public ProcessMonitor() {
        // Maps task name to ProcessInfo, including the launcher's own entry. This class only adds
        // or updates entries; removeProcess leaves the entry in place and resets only its restart
        // count.
        m_procTable = new Hashtable();
        m_processConfig = ProcessConfig.getInstance();
    }


    /**
     * 런처자체를 시작시킨다.
     */
    public static void startLauncher() {
        LogUtil.info("[ProcessMonitor] start  EMS Launcher..");

        try {
            Runtime runtime = Runtime.getRuntime();
            // The returned Process is not kept or monitored, and any failure is only logged.
            runtime.exec(ProcessConfig.getInstance().getTaskExecStr(LAUNCHER));
        } catch (Exception e) {
            LogUtil.warning(e);
        }
    }
    /**
     * Process Monitor 에서 관리하는 오브젝트도 시작시킨다.
     */
    public void start() {

        LogUtil.info("[ProcessMonitor] EMS process start ..");
        runProcess();

    }


    public static ProcessMonitor getInstance() {
        if (processMonitor == null) {
            processMonitor = new ProcessMonitor();
        }
        return processMonitor;
    }

    public void init() {
        m_processConfig.init();
    }

    /**
     * Returns null for a name with no entry; the first runProcess call for a task creates its
     * entry, even if that start fails.
     */
    public ProcessInfo getProcessInfo(String taskname) {
        return (ProcessInfo) m_procTable.get(taskname);
    }



    /**
     * 입력정보 : 프로세스이름
     * 출력정보 : 존재하는  EMS 프로세스를 중단한다.
     *
     * @param taskname String
     *
     * @return ProcessInfo
     */
    public ProcessInfo stopProcess(String taskname, boolean isRestart) {
        LogUtil.severe("[ProcessMonitor] stop process  = " + taskname + ", restartflag : " + isRestart);
        ProcessInfo procInfo = null;
        procInfo = (ProcessInfo) m_procTable.get(taskname);

        try {
            // Nothing is written to the database here; the DOWN row and any restart come from
            // monitoring(), which reads the isRestart flag set below. downCount is cleared so the
            // retry limit counts quick exits from this point.
            if (procInfo != null) {
                procInfo.isRestart = isRestart;
                procInfo.downCount = 0;
                procInfo.proc.destroy();
                procInfo.status = DOWN;
            } else {
                LogUtil.warning("[ProcessMonitor] not found processInfo....ignore.");
                // An unknown task only gets a DOWN row with restart count 0, and null is returned;
                // any exception, including one from destroy(), is logged and the entry is still
                // returned.
                updateProcess(taskname, DOWN, DOWN);
            }
        } catch (Exception ex) {
            LogUtil.warning(ex);
        }

        return procInfo;
    }

    public ProcessInfo stopProcess(String taskname) {
        return stopProcess(taskname, false);
    }


    /**
     * 입력정보 : 프로세스이름
     * 출력정보 : 실행프로세스 객체를 관리에서 제거한다.
     *
     * @param taskname String
     *
     * @return String
     */
    public String removeProcess(String taskname) {

        //프로세스 종료.
        stopProcess(taskname);

        try {
            Thread.sleep(2000);
        } catch (Exception ex) {}

        //DB에서 프로세스 삭제.
        SQLResult SQLR = DbGm.delGmTProc(HostInfo.getHostName(), taskname);

        // A failed delete is only logged; the restart count is still reset and the task is still
        // removed from the configuration.
        if (SQLR.result != DbCommon.DB_SUCC) {
            LogUtil.warning("DbGm.delGmTProc() DB Fail..." +
                            HostInfo.getHostName() + ",PROC " + taskname);
        }

        //restart count를 초기화 한다.
        ProcessInfo procInfo = (ProcessInfo) m_procTable.get(taskname);

        if (procInfo != null) {
            procInfo.restartCount = DOWN;
        }

        //properites에서 삭제.
        return m_processConfig.removeExecProc(taskname);
    }

    /**
     * For a RUNNING task only the child is destroyed, with isRestart true, and the new start is
     * left to monitoring(). Otherwise the task is started at once, with downCount cleared first so
     * earlier quick exits do not count against the retry limit.
     */
    public String restartProcess(String taskname) {
        String result = null;
        ProcessInfo procInfo = (ProcessInfo) m_procTable.get(taskname);

        if ((procInfo != null) && (procInfo.status == RUNNING)) {

            if (stopProcess(taskname, true) != null) {
                result = "RESTART_OK";
            } else {
                result = "RESTART_NOK";
            }
        } else {
            //down count 를 초기화 시킨다.
            if (procInfo != null) procInfo.downCount = DOWN;

            result = runProcess(taskname);
        }

        return result;
    }

    /**
     * Stays false while a start is still waiting in updateProcess for its pid, because status
     * turns RUNNING only after that wait.
     */
    public boolean isRunProcess(String taskname) {
        ProcessInfo procInfo = (ProcessInfo) m_procTable.get(taskname);

        if ((procInfo != null) && (procInfo.status == RUNNING)) {
           return true;
        } else {
           return false;
        }
    }

    /**
     * 입력정보 : 프로세스이름
     * 출력정보 : 새로운  EMS 프로세스를 기동한다.
     *
     * @param taskname String
     * @return String
     */
    public String runProcess(String taskname) {
        Process proc = null;
        MonitorThread monitor = null;
        Gm_T_Proc  gm_t_proc = null;
        boolean isFirstStart = false;

        try {
            LogUtil.warning("[ProcessMonitor] runProcess(task) .." + taskname);

            // An existing entry that is not RUNNING counts as a restart: restartCount goes up,
            // isRestart is set so later exits restart it, and an ALIVE alarm follows the start. A
            // new entry gets neither.
            ProcessInfo procInfo = (ProcessInfo) m_procTable.get(taskname);

            if ((procInfo != null) && (procInfo.status == RUNNING)) {
                LogUtil.warning("[ProcessMonitor] already run process " + taskname);

                return "already run process";
            } else if (procInfo != null) {
                LogUtil.warning("[ProcessMonitor] found processInfo.. " + taskname +
                                ",restart count is " + procInfo.restartCount);

                procInfo.isRestart = true;
                procInfo.restartCount++;
                isFirstStart = false;
            } else {
                LogUtil.warning("[ProcessMonitor] not found processInfo.. create.." +
                                taskname);

                procInfo = new ProcessInfo(taskname, null, null, DOWN);
                isFirstStart = true;
            }

            // The entry is stored before exec, so a failed exec leaves it in the table, not marked
            // RUNNING by this call, and NOK is returned.
            m_procTable.put(taskname, procInfo);

            Runtime runtime = Runtime.getRuntime();
            proc = exec(taskname);
            procInfo.proc = proc;
            // Blocks until the launcher reports a pid, the child exits or about 300 seconds pass;
            // start_time is taken before that wait.
            gm_t_proc = updateProcess(taskname, RUNNING, procInfo.restartCount, proc);
            procInfo.proc_id = gm_t_proc.proc_id;
            procInfo.start_time = gm_t_proc.start_time;
            procInfo.status = RUNNING;

            if (!isFirstStart) {
                alarm_proc(taskname,
                           "ALIVE");
            }

            monitor = new MonitorThread(proc, taskname, this);
            monitor.setName(LAUNCHER);
            procInfo.monitor = monitor;
            monitor.start();

            // Runs only once the child is running and has its monitor thread; an exception
            // escaping either call turns the result into NOK although the child keeps running.
            requestSubscribe(taskname);
            postRunProcess(taskname);

            return "OK";
        } catch (Exception ex) {
            LogUtil.warning(
                    "[ProcessMonitor] Process runtime Exception.");
            LogUtil.warning(ex);

            return "NOK";
        }
    }

    /**
     * Runs the task's command line as Runtime.exec would, with its console output dropped, as MyMain
     * drops its own without -Dconsole: nothing reads a child's pipe, which would stall it once full.
     */
    private Process exec(String taskname) throws IOException {
        // The exec string is split on runs of whitespace, so quotes do not group words and no
        // argument can contain a space.
        return new ProcessBuilder(m_processConfig.getTaskExecStr(taskname).split("\\s+"))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    }

    private void requestSubscribe(String taskname) {
        Vector tmpSubsList = m_processConfig.getSubsList(taskname);

        if (tmpSubsList == null) {
            LogUtil.info("no subscriber has...");

            return;
        }

        // Loops over a copy of the configured list. A failing subscriber is logged and skipped,
        // and the remaining ones are still reset.
        Vector subsList = new Vector(tmpSubsList);

        if (LogUtil.isAllowInfo()) {
            LogUtil.info("subsList count : " + subsList.size());
        }

        SubscribeInfo subsInfo = null;
        InputMessage input = null;

        for (int i = 0; i < subsList.size(); i++) {
            try {
                subsInfo = (SubscribeInfo) subsList.get(i);

                // Each subscriber gets a subs-session command with the publisher, the subscribe id
                // wrapped in double quotes (id s1 becomes "s1"), init set to no and a topic only
                // when one is set, sent through RmiHelper.reset to the subscriber's URL.
                input = new InputMessage();
                input.setCommandCode(CommandCode.parse("subs-session"));
                input.addMessagePayloadItem("publisher",
                                            subsInfo.getPublisher());
                input.addMessagePayloadItem("subscribeId",
                                            ("\"" + subsInfo.getSubscribeId() +
                                             "\""));
                input.addMessagePayloadItem("init", "no");
                if (subsInfo.getTopic() != null) {
                    input.addMessagePayloadItem("topic", subsInfo.getTopic());
                }
                String command = input.toString();

                if (LogUtil.isAllowInfo()) {
                    LogUtil.info("Reset Subscribe : " + subsInfo.getSubscriber()
                                 + ", command : " + command);
                }

                RmiHelper.reset(RmiHelper.findURL(subsInfo.getSubscriber()),
                                input.getCommandCode().to_String(), command);

            } catch (Exception e) {
                LogUtil.warning(e);
                continue;
            }
        }
    }

    private void postRunProcess(String taskname) {
        // Raised on every successful runProcess(taskname), including a task's first start there;
        // runProcess() sends the EMS start audit instead.
        ProcessAlarmGenerator.processAuditAsProcessRestart(taskname);

        // Only for ni.tl1, a rec_conn request goes to mf.gm with no listener; a send failure is
        // logged and does not affect the start.
        if (taskname.equals("ni.tl1")) {
            Map message = new HashMap();
            message.put("MSG.NAME", "rec_conn");
            message.put("NE.TYPE", "nms");
            message.put("INPUT.MSG", "rec_conn:::::type=TL1;");
            try {
                RmiHelper.send(RmiHelper.findURL(MFGM), message,
                               (RmiListener) null);
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }
    }

    /**
     * 입력정보 : 없음
     * 출력정보 : properties에서 실행되어야 할  EMS 프로세스를 읽어서 기동한다.
     */
    public void runProcess() {

        Runtime runtime = Runtime.getRuntime();
        Vector runProcList = m_processConfig.getRunProcList();

        // Runs first because it deletes every row of this host; run later, it would wipe the rows
        // written for the started tasks.
        init_proc_table(runProcList);

        try {
            // With no Process to check, updateProcess polls for the launcher's own pid until found
            // or the tries run out. A failure here is logged and the tasks are still started.
            ProcessInfo procInfo = new ProcessInfo(LAUNCHER, null, null, DOWN);
            m_procTable.put(LAUNCHER, procInfo);
            Gm_T_Proc gm_t_proc = updateProcess(LAUNCHER, RUNNING, procInfo.restartCount);
            procInfo.proc_id = gm_t_proc.proc_id;
            procInfo.start_time = gm_t_proc.start_time;
            procInfo.status = RUNNING;
        } catch (Exception e) {
            LogUtil.warning(e);
        }

        Process proc = null;
        MonitorThread monitor = null;
        String taskname = null;
        Gm_T_Proc  gm_t_proc = null;

        // An exception is logged and the loop moves on, so one bad exec string does not stop the
        // rest; each row write waits for that task's pid, so tasks start one after another.
        for (int i = 0; i < runProcList.size(); i++) {
            try {
                taskname = (String) runProcList.get(i);

                ProcessInfo procinfo = new ProcessInfo(taskname, null, null,DOWN);
                // Unlike runProcess(taskname), this path marks the task RUNNING right after exec,
                // before its pid is known, and always records 0 as its restart count.
                m_procTable.put(taskname, procinfo);
                proc = exec(taskname);
                procinfo.status = RUNNING;
                procinfo.proc = proc;
                gm_t_proc = updateProcess(taskname, RUNNING, DOWN, proc);
                procinfo.proc_id = gm_t_proc.proc_id;	    
                procinfo.start_time = gm_t_proc.start_time;
	    
                monitor = new MonitorThread(proc, taskname, this);
                monitor.setName(LAUNCHER);
                procinfo.monitor = monitor;
                monitor.start();
            } catch (Exception ex) {
                LogUtil.warning(ex);
            }
        }
         ProcessAlarmGenerator.processAuditAsEmsStart();

    }

    private Gm_T_Proc updateProcess(String taskname, int status, int restart_cnt) {
        return this.updateProcess(taskname, status, restart_cnt, null);
    }

    private Gm_T_Proc updateProcess(String taskname, int status, int restart_cnt, Process process) {

        // For RUNNING, the launcher is asked for the pid every 500 ms, up to 600 times, about 300
        // seconds in all; the first query comes after the first sleep.
        final int MAX_RETRY = 600;
        
        Gm_T_Proc proc = new Gm_T_Proc();                        
        proc.restart_cnt =restart_cnt; 
        proc.proc_name = taskname;
        proc.alias_name = taskname;
        proc.proc_state = status;
        
        if (status == DOWN){
            proc.proc_id = -1;	    
        } else {
            proc.start_time = DateUtil.getCurrentTime();	    
            proc.proc_id = -1;
            
            // Ends early when the child has already exited, which exitValue() shows by returning
            // instead of throwing IllegalThreadStateException; proc_id then stays -1.
            for(int i=0; i < MAX_RETRY; i++){
                try{Thread.sleep(500);} catch(Exception ex) {}

                try {
                    if (process != null){
                        process.exitValue();
                        LogUtil.info(taskname + "is aleady dead....");
                        break;
                    }
                } catch(IllegalThreadStateException e){
                    LogUtil.info(taskname + "is comming....");
                }
                    
                // The request carries the task's -Dproc.name= filter and the platform name; only
                // the first response is read.
                Map message = new HashMap();
                message.put("MSG.NAME", "get_process_id");
                message.put("NE.TYPE", "nms");
                message.put("NE.VERSION", Platform.getPlatform());
                message.put("FILTER_NAME","-Dproc.name=" + taskname);
                
                try {
                    AbstractList responses = RmiHelper.send(RmiHelper.findURL(LAUNCHER), message);
                    Map response = (Map)responses.get(0);
                    String result = (String)response.get("RESULT");

                    // A result other than OK, a failed send or a non-numeric PID (its
                    // NumberFormatException is logged) leaves proc_id -1, and the loop tries
                    // again.
                    if ("OK".equals(result)){
                        String pid = (String) response.get("PID");
                        proc.proc_id = Integer.parseInt(pid);
                    } else {
                        proc.proc_id = -1;
                    }

                    if (proc.proc_id != -1)  break;
                } catch (Exception e){
                    LogUtil.warning(e);
                }
        
            }
                
        }
        // Written whatever the outcome, so a start whose pid was never found is stored with
        // proc_id -1.
        updateDB(proc);
        
        if(LogUtil.isAllowInfo()) LogUtil.info("[updateProcess] " + proc.toString());
        
        return proc;
    }


    /**
     * 입력정보 : 프로세스이름, Down signal
     * 출력정보 : 프로세스 Down signal 처리를 수행한다.
     */
    public void monitoring(String taskname, int exitValue) {

        try {
            // Raised before the table lookup, so they are sent even for a task with no entry.
            alarm_proc(taskname,
                       "DOWN");
            ProcessAlarmGenerator.processAuditAsProcessStop(taskname);

            ProcessInfo procInfo = (ProcessInfo) m_procTable.get(taskname);

            if (procInfo == null) {
                LogUtil.info("[ProcessMonitor] monitoring ignore.. procInfo is null : taskname = " +
                             taskname);

                return;
            }

            // The entry is marked DOWN and its row written with the current restartCount before
            // any restart decision.
            procInfo.status = DOWN;
            LogUtil.severe("[ProcessMonitor] Process Down SIGNAL : " + exitValue);

            //DB를 업데이트 한다.
            updateProcess(taskname, DOWN, procInfo.restartCount);

            // A restart is considered only when the exit value is not 9 and isRestart is set;
            // otherwise downCount is cleared and the task stays down.
            if ((exitValue != 9) && procInfo.isRestart) {
                LogUtil.info("restart_cnt=" + procInfo.restartCount); 
                //마지막 기동 후 경과 시간을 확인한다.
                long prev = DateUtil.parse(procInfo.start_time).getTime();
                long current = (new Date()).getTime();
                // diff is milliseconds since the recorded start. An exit after at least the
                // ignore-down interval, or a negative diff, clears downCount. A quicker exit adds
                // one, and once downCount exceeds the max retry count the task stays down: with a
                // max of 3, three quick exits restart it and the fourth does not.
                long diff = current - prev;

                if ((diff < DOWN) ||
                    (diff >= m_processConfig.getIgnoreDownInterval())) { //마지막 실행으로 간주한다.
                    procInfo.downCount = DOWN;
                    LogUtil.severe("monitoring taskname : " + taskname + " restart.... : " +
                                   diff + ">" +
                                   m_processConfig.getIgnoreDownInterval());
                } else {
                    if (++procInfo.downCount > m_processConfig.getMaxRetryCount()) {
                        LogUtil.severe("monitoring ignore.. maxretry count overd: taskname = " +
                                       taskname);

                        return;
                    } else {
                        LogUtil.severe("monitoring taskname : " + taskname +
                                       ", downdcount : " +
                                       procInfo.downCount);
                    }
                }


                // Restarts through runProcess(taskname) on the thread that called monitoring(),
                // which blocks until the new pid is found or the wait ends.
                runProcess(taskname);    //프로세스를 다시 시작시킨다.

            } else {
                procInfo.downCount =DOWN;    //kill 신호이거나 restart 대상이 아니면 down count 를 초기화 시킨다.
            }

        } catch (Exception ex) {
            LogUtil.warning(ex);
        }

    }


    /**
     * HostName을 기준으로 DB를 지우고 다시 등록한다.
     * 방법 : DB의 해당하는 Host의 프로세스를 삭제하고 PROCESS STATE 을 0으로 저장한다.
     *
     * @param runProcList Vector
     */
    private void init_proc_table(Vector runProcList) {
        LogUtil.info("init_proc_table");

        // Each row still DOWN from the previous run gets a hidden ALIVE alarm before the rows are
        // cleared; PROC_STATE and PROC_NAME are read as parallel vectors.
        SQLResult SQLR = DbGm.getGmTProc(HostInfo.getHostName());

        if (SQLR.result == DbCommon.DB_SUCC) {
            Vector stateList = (Vector) SQLR.FRV_hash.get("PROC_STATE");
            Vector taskNameList = (Vector) SQLR.FRV_hash.get("PROC_NAME");

            int proc_state = DOWN;
            String taskName = "";

            for (int i = 0; i < stateList.size(); i++) {
                proc_state = (Integer) stateList.get(i);
                LogUtil.info("taskName : " + taskNameList.get(i) + " : " + proc_state);

                if (proc_state == DOWN) {
                    taskName = (String) taskNameList.get(i);
                    alarm_proc(taskName,
                               "ALIVE", true);
                }
            }
        }

        //해당 Host가 가진 DB를 모두 삭제한다.
        SQLR = DbGm.delGmTProc(HostInfo.getHostName());

        // If the delete fails, no fresh rows are written, and runProcess() still goes on to start
        // the tasks.
        if (SQLR.result != DbCommon.DB_SUCC) {
            LogUtil.warning("DbGm.delGmTProc() DB Fail.");

            return;
        }

        Gm_T_Proc proctbl = null;
        Object[] taskInfos = ProcessConfig.getInstance().getTaskInfos();
        TaskInfo taskInfo = null;

        for (int i=0; i < taskInfos.length; i++) {
            taskInfo = (TaskInfo) taskInfos[i];

            // runProcess() writes the launcher's row itself; every other entry from getTaskInfos()
            // gets a DOWN row with restart count 0, even if it is not started later.
            if (LAUNCHER.equals(taskInfo.getTaskName())) continue;

            proctbl = new Gm_T_Proc();
            proctbl.proc_state = DOWN;
            proctbl.start_time = CTime.getCurrentDBTime();
            proctbl.restart_cnt = DOWN;

            try {
                proctbl.proc_name = taskInfo.taskName;
                proctbl.alias_name = taskInfo.taskName;
                updateDB(proctbl);
            } catch (Exception ex) {
                LogUtil.warning(
                        "[ProcessMonitor] init_proc_table() Exception.");
            }
            LogUtil.info("[HOST=" + HostInfo.getHostName() + "::PROC=" +
                         proctbl.alias_name + "] " + proctbl.proc_name +
                         ",RESTART=" + proctbl.restart_cnt + ",TIME=" +
                         proctbl.start_time);
        }
    }


    /**
     * 입력정보 : Gm_T_Proc의 객체
     * 출력정보 : 해당 프로세스의 DB를 업데이트 한다.
     *
     * @param proc Gm_T_Proc
     */
    private void updateDB(Gm_T_Proc proc) {
        // Each row write stamps this host's name; a failed write is only logged, so the table and
        // the database can disagree.
        proc.host_name = HostInfo.getHostName();
        SQLResult SQLR = DbGm.setGmTProc(proc);

        if (SQLR.result != DbCommon.DB_SUCC) {
            LogUtil.warning("DbGm.setGmTProc() DB Fail..." +
                            proc.host_name + ",PROC " + proc.proc_name);
        }
    }

    public void printDbResult() {
        SQLResult SQLR = DbGm.getGmTProc(HostInfo.getHostName());

        if (SQLR.result != DbCommon.DB_SUCC) {
            LogUtil.warning("DbGm.getGmTProc() DB Fail..." +
                            HostInfo.getHostName());

            return;
        }

        Vector columnName = (Vector) SQLR.FRV_hash.get("COLUMN_NAME");
        Vector[] columnValues = new Vector[columnName.size()];

        for (int i = 0; i < columnName.size(); i++) {
            columnValues[i] = (Vector) SQLR.FRV_hash.get((String) columnName.get(i));
        }

        //프로세스 갯수는 columnValues[0].size().
        //순서 : HOST_NAME,PROC_ID,PROC_NAME,ALIAS_NAME,PROC_STATE,START_TIME,RESTART_CNT
        for (int m = 0; m < columnValues[0].size(); m++) {
            LogUtil.info("[ProcessMonitor]host_name   = " +
                         (String) columnValues[0].get(m) + ",proc_id     = " +
                         (Integer) columnValues[1].get(m) + ",proc_name   = " +
                         (String) columnValues[2].get(m) + ",alias_name  = " +
                         (String) columnValues[3].get(m) + ",proc_state  = " +
                         (Integer) columnValues[4].get(m) + ",start_time  = " +
                         (String) columnValues[5].get(m) + "restart_cnt = " +
                         (Integer) columnValues[6].get(m));
        }
    }

    public void alarm_proc(String taskname, String alarmFlag){
        alarm_proc(taskname,alarmFlag,false); 
    }
	
    public void alarm_proc(String taskname, String alarmFlag,boolean isHidden){
	int severity = 1; 
		
	// ALIVE maps to severity 11; every other flag, DOWN included, maps to 1.
	if (alarmFlag.equals("ALIVE")) {
	    severity = 11;
	} 
	ProcessAlarmGenerator.processAlarm(taskname, severity, alarmFlag,isHidden);
    }
}
