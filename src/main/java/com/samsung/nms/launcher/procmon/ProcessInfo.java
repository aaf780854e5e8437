/*
 * Mutable record of one launched task's runtime state: its Process, MonitorThread, restart and
 * down counters, status, process id and start time. The fields are package-private, so classes in
 * procmon can use them directly as well as through the accessors.
 */
package com.samsung.nms.launcher.procmon;

/**
 * ProcessInfo for datum of process status
 *
 */
public class ProcessInfo {
	String taskname	=	""	;
	Process proc	=	null	;
	MonitorThread monitor	=	null	;
	int restartCount	=	0	;
	int	downCount = 0;
	int status	=	0	;
	int proc_id	=	0	;
	String start_time	=	""	;
	/**
	 * Defaults to true because the constructor never sets it.
	 */
	boolean isRestart = true;
	
	
	public int getDownCount() {return downCount;}

	public void setDownCount(int downCount) {this.downCount = downCount;}

	public boolean isRestart() {return isRestart;}

	public void setRestart(boolean isRestart) {this.isRestart = isRestart;}

	public MonitorThread getMonitor() {return monitor;}

	public void setMonitor(MonitorThread monitor) {this.monitor = monitor;}
	
	public Process getProc() {return proc;}

	public void setProc(Process proc) {this.proc = proc;}

	public int getProc_id() {return proc_id;}

	public void setProc_id(int proc_id) {this.proc_id = proc_id;}
	
	public int getRestartCount() {return restartCount;}

	public void setRestartCount(int restartCount) {this.restartCount = restartCount;}

	public String getStart_time() {return start_time;}

	public void setStart_time(String start_time) {this.start_time = start_time;}
	
	public int getStatus() {return status;}

	public void setStatus(int status) {this.status = status;}

	public String getTaskname() {return taskname;}

	public void setTaskname(String taskname) {this.taskname = taskname;}

	/**
	 * Sets only the name, process, monitor and restart count; status, down count, process id and
	 * start time keep their field initialisers (0, 0, 0 and "").
	 */
	public ProcessInfo(String taskname, Process proc, MonitorThread monitor , int restartCnt){
		this.taskname	=	taskname	;
		this.proc	=	proc	;
		this.monitor	=	monitor	;
		this.restartCount	=	restartCnt	;
	}
}
