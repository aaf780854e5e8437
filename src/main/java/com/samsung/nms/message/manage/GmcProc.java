/*
 * Holds one process's status record as a serializable value object: a host name, an id, a name and
 * alias, a state, a start time string and a restart count. Every field is public and can also be
 * reached through plain setters and getters, none of which validate or convert anything.
 */
package com.samsung.nms.message.manage;

import java.io.Serializable;

public class GmcProc implements Serializable {
	/**
	 * Unset text fields default to "N/A" and unset numbers to -1, so a record built with the
	 * no-arg constructor can be told apart from one whose values were filled in.
	 */
	public String host_name = "N/A";
	public int proc_id = -1;
	public String proc_name = "N/A";
	public String alias_name = "N/A";
	public int proc_state = -1;
	public String start_time = "N/A";
	public int restart_cnt = -1;

	public GmcProc() {

	}

	public GmcProc(String host_name, int proc_id, String proc_name,
			String alias_name, int proc_state, String start_time,
			int restart_cnt) {
		super();
		this.host_name = host_name;
		this.proc_id = proc_id;
		this.proc_name = proc_name;
		this.alias_name = alias_name;
		this.proc_state = proc_state;
		this.start_time = start_time;
		this.restart_cnt = restart_cnt;
	}

	public void setHostName(String host_name) {
		this.host_name = host_name;
	}

	public void setProcId(int proc_id) {
		this.proc_id = proc_id;
	}

	public void setProcName(String proc_name) {
		this.proc_name = proc_name;
	}

	public void setAliasName(String alias_name) {
		this.alias_name = alias_name;
	}

	public void setProcState(int proc_state) {
		this.proc_state = proc_state;
	}

	public void setStartTime(String start_time) {
		this.start_time = start_time;
	}

	public void setRestartCnt(int restart_cnt) {
		this.restart_cnt = restart_cnt;
	}

	public String getHostName() {
		return host_name;
	}

	public int getProcId() {
		return proc_id;
	}

	public String getProcName() {
		return proc_name;
	}

	public String getAliasName() {
		return alias_name;
	}

	public int getProcState() {
		return proc_state;
	}

	public String getStartTime() {
		return start_time;
	}

	public int getRestartCnt() {
		return restart_cnt;
	}

}
