/*
 * Watches one child process on its own thread. When the process ends, it closes the three process
 * streams and reports the task name and exit value to ProcessMonitor.monitoring.
 */
package com.samsung.nms.launcher.procmon;

import com.samsung.nms.util.LogUtil;

public class MonitorThread extends Thread{

	private String m_taskname	=	null	;
	private Process m_proc	=	null	;
	private ProcessMonitor m_processMonitor = null;
	
	public MonitorThread(Process proc, String taskname, ProcessMonitor processMonitor){
		m_proc		=	proc	;
		m_taskname	=	taskname	;
		m_processMonitor	=	processMonitor	;
	}
	public void run(){
		try {
			// waitFor blocks until the child exits; an interruption or any later failure is only
			// logged, and no report is made.
			int exitValue	=	m_proc.waitFor()	;
			
			m_proc.getOutputStream().close()	;
			m_proc.getErrorStream().close()	;
			m_proc.getInputStream().close()	;
			
			m_processMonitor.monitoring(m_taskname, exitValue)	;
			
		} catch (Exception e) {
			LogUtil.warning(e);
		}
	}
}
