package com.samsung.nms.message.manage;

/**
 * One row of the process screen: a GmcProc filled from the GM process table by column, with the
 * log level of the process.
 */
public class ProcessBean extends GmcProc {

	private String logLevel = null;

	public void setId(Integer id) {
		this.proc_id = id.intValue();
	}

	public void setName(String name) {
		this.proc_name = name;
	}

	public String getName() {
		return proc_name;
	}

	public void setAlias(String alias) {
		this.alias_name = alias;
	}

	public void setHost(String host) {
		this.host_name = host;
	}

	public void setStatus(Integer status) {
		this.proc_state = status.intValue();
	}

	public void setRestartCount(Integer restartCount) {
		this.restart_cnt = restartCount.intValue();
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogLevel() {
		return logLevel;
	}
}
