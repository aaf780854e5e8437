/*
 * Holds one configured task: its name, exec string, fork flag and a vector of remote objects. The
 * fields are package-private, so code in this package, such as init_proc_table reading taskName,
 * uses them without the getters.
 */
package com.samsung.nms.launcher.procmon;

import java.util.Vector;

public class TaskInfo {
	
	String taskName = "";
	String execStr = "";
	boolean isFork = false;
	
	Vector remoteObjs = new Vector();
	
	public TaskInfo(String taskName, String execStr, boolean isFork,
			Vector remoteObjs) {
		super();
		this.taskName = taskName;
		this.execStr = execStr;
		this.isFork = isFork;
		// The given vector is kept as is, so a null argument replaces the empty default with null.
		this.remoteObjs = remoteObjs;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getExecStr() {
		return execStr;
	}

	public void setExecStr(String execStr) {
		this.execStr = execStr;
	}

	public boolean isFork() {
		return isFork;
	}

	public void setFork(boolean isFork) {
		this.isFork = isFork;
	}

	public Vector getRemoteObjs() {
		return remoteObjs;
	}

	public void setRemoteObjs(Vector remoteObjs) {
		this.remoteObjs = remoteObjs;
	}
	
	
	
}
