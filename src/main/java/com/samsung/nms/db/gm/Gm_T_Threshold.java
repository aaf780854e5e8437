package com.samsung.nms.db.gm;

import java.io.Serializable;

/**
 * Class which has informations of GM_T_Threshold.<br>
 * 
 */
public class Gm_T_Threshold implements Serializable{

	/**
	 * All fields are public, so the setters and getters are not the only way in, and nothing
	 * checks what is stored. The class is Serializable with no declared serialVersionUID, so its
	 * stream form follows this field list. Adding, removing or retyping a field can stop instances
	 * serialized earlier from loading.
	 */
	public String host_name;
	public int resource_type;
	public String resource_name;
	public int critical;
	public int major;
	public int minor;
	public int warning;
	public int switch_interval;
	public int polling_interval;

	/**
	 * Constructor which has no value.<br>
	 */
	public Gm_T_Threshold(){
		// An instance made with no values holds "N/A" in both strings and -1 in every int. A
		// caller cannot tell this from a real -1 or "N/A" set later.
		host_name = "N/A";
		resource_type = -1;
		resource_name = "N/A";
		critical = -1;
		major = -1;
		minor = -1;
		warning = -1;
		switch_interval = -1;
		polling_interval = -1;
	}

	/**
	 * Constructor which has given value.<br>
	 *
	 * @param host_name
	 * @param resource_type
	 * @param resource_name
	 * @param critical
	 * @param major
	 * @param minor
	 * @param warning
	 * @param switch_interval
	 * @param polling_interval
	 */
	public Gm_T_Threshold(String host_name, int resource_type, String resource_name, int critical, int major, int minor, int warning,
			int switch_interval, int polling_interval) {
		// Values are stored exactly as given: nulls are kept, and nothing checks that critical,
		// major, minor and warning keep any order. The last six parameters are all ints, so
		// swapping two of them still compiles and silently stores the wrong threshold or interval.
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

	/**
	 * Method to set host name.<br>
	 *
	 * @param host_name
	 */
	public void setHostName(String host_name) {
		this.host_name = host_name;
	}

	/**
	 * Method to set resource type.<br>
	 *
	 * @param resource_type
	 */
	public void setResourceType(int resource_type) {
		this.resource_type = resource_type;
	}

	/**
	 * Method to set resource name.<br>
	 *
	 * @param resource_name
	 */
	public void setResourceName(String resource_name) {
		this.resource_name = resource_name;
	}

	/**
	 * Method to set critical.<br>
	 *
	 * @param critical
	 */
	public void setCritical(int critical) {
		this.critical = critical;
	}

	/**
	 * Method to set major.<br>
	 *
	 * @param major
	 */
	public void setMajor(int major) {
		this.major = major;
	}

	/**
	 * Method to set minor.<br>
	 *
	 * @param minor
	 */
	public void setMinor(int minor) {
		this.minor = minor;
	}

	/**
	 * Method to set warning.<br>
	 *
	 * @param warning
	 */
	public void setWarning(int warning) {
		this.warning = warning;
	}

	/**
	 * Method to set switch_interval.<br>
	 *
	 * @param switch_interval
	 */
	public void setSwitchInterval(int switch_interval) {
		this.switch_interval = switch_interval;
	}

	/**
	 * Method to set polling_interval.<br>
	 *
	 * @param polling_interval
	 */
	public void setPollingInterval(int polling_interval) {
		this.polling_interval = polling_interval;
	}

	/**
	 * Method to get host name.<br>
	 *
	 * @return
	 */
	public String getHostName() {
		return this.host_name;
	}

	/**
	 * Method to get resource type.<br>
	 *
	 * @return
	 */
	public int getResourceType() {
		return this.resource_type;
	}

	/**
	 * Method to get resource name.<br>
	 *
	 * @return
	 */
	public String getResourceName() {
		return this.resource_name;
	}

	/**
	 * Method to get critical.<br>
	 *
	 * @return
	 */
	public int getCritical() {
		return this.critical;
	}

	/**
	 * Method to get major.<br>
	 *
	 * @return
	 */
	public int getMajor() {
		return this.major;
	}

	/**
	 * Method to get minor.<br>
	 *
	 * @return
	 */
	public int getMinor() {
		return this.minor;
	}

	/**
	 * Method to get warning.<br>
	 *
	 * @return
	 */
	public int getWarning() {
		return this.warning;
	}


	/**
	 * Method to get switch_interval.<br>
	 *
	 * @return
	 */
	public int getSwitchInterval() {
		return this.switch_interval;
	}


	/**
	 * Method to get polling_interval.<br>
	 *
	 * @return
	 */
	public int getPollingInterval() {
		return this.polling_interval;
	}

}
