/*
 * Mutable holder for one row of the current-alarm view, with display strings plus numeric,
 * filtering and DN values, each with a plain getter and setter and no validation. The ten display
 * strings are public, so they can be written directly as well as through their setters. The
 * remaining fields are private.
 */
package com.samsung.nms.ui.common.am.currentviewer;

public class CurrentViewerData {
	
	public String num;
	public String severity;
	public String almcode;
	public String group;
	public String location;
	/**
	 * reason is read and written as probcause by getProbcause and setProbcause.
	 */
	public String reason;
	public String ackUser;
	public String alarmtime;
	/**
	 * CurrentDetailDialog treats "-" in cleartime and cleartype as no value and calls equals on
	 * them, so both must be set before that dialog reads the row.
	 */
	public String cleartime;
	public String cleartype;
	
	private String acked;
	private String locationForFilter;
	private String logicalLocation;
	private long dbseq;
	/**
	 * severity_int is stored apart from the severity text; nothing here keeps the two consistent.
	 */
	private int severity_int;
	private int probCause_int;
	private String neType;
	private String neVersion;
	private int[] dnArray;
	
	/**
	 * Leaves every string and the array null and the numbers zero until the setters are called.
	 */
	public CurrentViewerData() {
		
	}
	
	public String getNum() {
		return num;
	}

	public long getDbseq() {
		return dbseq;
	}	

	public String getAcked() {
		return acked;
	}

	public String getAckUser() {
		return ackUser;
	}
	
	public String getSeverity() {
		return severity;
	}

	public int getSeverityInt() {
		return severity_int;
	}
	
	public String getAlmCode() {
		return almcode;
	}

	public String getGroup() {
		return group;
	}

	public String getLocation() {
		return location;
	}	
	
	public String getLocationForFilter() {
		return locationForFilter;
	}

	public String getLogicalLocation() {
		return logicalLocation;
	}
	
	public String getAlarmtime() {
		return alarmtime;
	}

	public String getCleartime() {
		return cleartime;
	}

	public String getCleartype() {
		return cleartype;
	}		
	
	public String getProbcause() {
		return reason;
	}

	public int getProbcause_int() {
		return probCause_int;
	}

	public String getNeType() {
		return neType;
	}

	public String getNeVersion() {
		return neVersion;
	}
	
	/**
	 * Returns the stored array itself, so a caller's changes show up in this row.
	 */
	public int[] getDnArray() {
		return dnArray;
	}

	
	public void setNum(String num) {
		this.num = num;
	}

	public void setDbseq(long dbseq) {
		this.dbseq = dbseq;
	}

	public void setAcked(String acked) {
		this.acked = acked;
	}

	public void setAckUser(String ackUser) {
		this.ackUser = ackUser;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public void setSeverityInt(int severityInt) {
		this.severity_int = severityInt;
	}

	public void setAlmCode(String almCode) {
		this.almcode = almCode;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLocationForFilter(String locationForFilter) {
		this.locationForFilter = locationForFilter;
	}
	
	public void setLogicalLocation(String logicalLocation) {
		this.logicalLocation = logicalLocation;
	}

	public void setAlarmtime(String alarmtime) {
		this.alarmtime = alarmtime;
	}

	public void setCleartime(String cleartime) {
		this.cleartime = cleartime;
	}

	public void setCleartype(String cleartype) {
		this.cleartype = cleartype;
	}

	public void setProbcause(String probcause) {
		this.reason = probcause;
	}

	public void setProbcause_int(int probCauseInt) {
		this.probCause_int = probCauseInt;
	}

	public void setNeType(String neType) {
		this.neType = neType;
	}

	public void setNeVersion(String neVersion) {
		this.neVersion = neVersion;
	}
	
	/**
	 * Stores the caller's array reference rather than a copy.
	 */
	public void setDnArray(int[] dnArray) {
		this.dnArray = dnArray;
	}
}
