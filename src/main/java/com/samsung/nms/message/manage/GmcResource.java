/*
 * Carries one resource usage sample for a host as a serializable value object: a type code, a
 * name, total, used and free sizes held as long, a usage rate and an alarm state. Fields are
 * public, and the setters and getters only copy values in and out.
 */
package com.samsung.nms.message.manage;

import java.io.Serializable;

public class GmcResource implements Serializable {

	public String host_name = "N/A";
	public int resource_type = -1;
	public String resource_name = "N/A";
	/**
	 * Sizes are long and default to -1 like the other numeric fields; nothing here checks that
	 * used plus free equals total or that the rate agrees with the sizes.
	 */
	public long total_size = -1;
	public long used_size = -1;
	public long free_size = -1;
	public int used_rate = -1;
	public int alarm_state = -1;

	public GmcResource() {

	}

	/**
	 * Overwrites every default, so passing null for a name leaves null in place rather than "N/A".
	 */
	public GmcResource(String host_name, int resource_type,
			String resource_name, long total_size, long used_size,
			long free_size, int used_rate, int alarm_state) {
		super();
		this.host_name = host_name;
		this.resource_type = resource_type;
		this.resource_name = resource_name;
		this.total_size = total_size;
		this.used_size = used_size;
		this.free_size = free_size;
		this.used_rate = used_rate;
		this.alarm_state = alarm_state;
	}

	public void setHostName(String host_name) {
		this.host_name = host_name;
	}

	public void setResourceType(int resource_type) {
		this.resource_type = resource_type;
	}

	public void setResourceName(String resource_name) {
		this.resource_name = resource_name;
	}

	public void setTotalSize(long total_size) {
		this.total_size = total_size;
	}

	public void setUsedSize(long used_size) {
		this.used_size = used_size;
	}

	public void setFreeSize(long free_size) {
		this.free_size = free_size;
	}

	public void setUsedRate(int used_rate) {
		this.used_rate = used_rate;
	}

	public void setAlarmState(int alarm_state) {
		this.alarm_state = alarm_state;
	}

	public String getHostName() {
		return host_name;
	}

	public int getResourceType() {
		return resource_type;
	}

	public String getResourceName() {
		return resource_name;
	}

	public long getTotalSize() {
		return total_size;
	}

	public long getUsedSize() {
		return used_size;
	}

	public long getFreeSize() {
		return free_size;
	}

	public int getUsedRate() {
		return used_rate;
	}

	public int getAlarmState() {
		return alarm_state;
	}

}
