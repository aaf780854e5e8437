package com.samsung.nms.db.gm;

import java.io.Serializable;

/**
 * One row of gm_t_cpu: the load of one CPU of a host (cpu_id -1: the mean of all CPUs) and its
 * alarm grade. usage is the column cpu_usage.
 */
public class Gm_T_Cpu implements Serializable
{
	public String host_name;
	public int cpu_id;
	public int user_rate;
	public int system_rate;
	public int wait_io_rate;
	public int idle;
	public int usage;
	public int alarm_state;

	/**
	 * "N/A" and -1 mark fields that were never filled in.
	 */
	public Gm_T_Cpu()
	{
		host_name = "N/A";
		cpu_id = -1;
		user_rate = -1;
		system_rate = -1;
		wait_io_rate = -1;
		idle = -1;
		usage = -1;
		alarm_state = -1;
	}
}
