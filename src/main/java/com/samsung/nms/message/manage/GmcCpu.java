package com.samsung.nms.message.manage;

import java.io.Serializable;

/**
 * Serializable record for the load of one CPU of a host (cpu_id -1: the mean of all CPUs), as
 * gm_t_cpu holds it. -1 marks a field left unset.
 */
public class GmcCpu implements Serializable {

	public int cpu_id = -1;
	public int usage = -1;
	public int alarm_state = -1;

	public int getCpuId() {
		return cpu_id;
	}

	public int getUsage() {
		return usage;
	}

	public int getAlarmState() {
		return alarm_state;
	}

}
