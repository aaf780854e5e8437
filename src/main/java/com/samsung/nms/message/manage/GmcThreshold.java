/*
 * Holds the alarm thresholds for one resource on a host as a serializable value object: four level
 * limits named critical, major, minor and warning, plus a switch interval and a polling interval.
 * Fields are public, and the setters and getters pass values through unchanged.
 */
package com.samsung.nms.message.manage;

import java.io.Serializable;

public class GmcThreshold implements Serializable {

	public String host_name = "N/A";
	public int resource_type = -1;
	/**
	 * Unlike host_name, which starts as "N/A", this field starts as "DEFAULT", and the no-arg
	 * constructor keeps that value.
	 */
	public String resource_name = "DEFAULT";
	/**
	 * The four limits start at -1 and are stored exactly as given; neither the constructor nor the
	 * setters enforce any ordering among critical, major, minor and warning.
	 */
	public int critical = -1;
	public int major = -1;
	public int minor = -1;
	public int warning = -1;
	public int switch_interval = -1;
	public int polling_interval = -1;

	public GmcThreshold() {

	}

	/**
	 * Replaces all nine defaults at once.
	 */
	public GmcThreshold(String host_name, int resource_type,
			String resource_name, int critical, int major, int minor,
			int warning, int switch_interval, int polling_interval) {
		super();
		this.host_name = host_name;
		this.resource_type = resource_type;
		this.resource_name = resource_name;
		this.critical = critical;
		this.major = major;
		this.minor = minor;
		this.warning = warning;
		this.switch_interval = switch_interval;
		this.polling_interval = polling_interval;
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

	public void setCritical(int critical) {
		this.critical = critical;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}

	public void setSwitchInterval(int switch_interval) {
		this.switch_interval = switch_interval;
	}

	public void setPollingInterval(int polling_interval) {
		this.polling_interval = polling_interval;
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

	public int getCritical() {
		return critical;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getWarning() {
		return warning;
	}

	public int getSwitchInterval() {
		return switch_interval;
	}

	public int getPollingInterval() {
		return polling_interval;
	}

}
