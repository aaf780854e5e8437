/*
 * Holds one auto-report record as plain public fields: an int id plus nine strings for the target,
 * alias, service and report type, a query window, an interval and report times. The no-arg
 * constructor fills every field with a placeholder. The full constructor copies each argument as
 * given. The accessors read or replace single fields without checking or converting anything.
 */
package com.samsung.nms.db.pm;

public class Pm_Auto_Report_Info_OSM {
	public int id;
	public String dn;
	public String alias;
	public String service_type;
	public String report_type;
	public String querystartTime;
	public String queryendTime;
	public String interval;
	public String reportTime;
	public String lastReportTime;
	/**
	 * Sets id to -1 and each string to "N/A", so an empty record has no null fields and callers
	 * can test for these values to spot fields that were never filled.
	 */
	public Pm_Auto_Report_Info_OSM(){
		id = -1;
		dn = "N/A";
		alias = "N/A";
		service_type = "N/A";
		report_type = "N/A";
		querystartTime = "N/A";
		queryendTime = "N/A";
		interval = "N/A";
		reportTime = "N/A";
		lastReportTime = "N/A";

	}
	/**
	 * Arguments are stored unchanged, so nulls or unparsed time text pass straight through to the
	 * fields.
	 */
	public Pm_Auto_Report_Info_OSM(int id, String dn,String alias,String service_type,String report_type,
			String querystartTime,String queryendTime,String interval,String reportTime,String lastReportTime){
		this.id = id;
		this.dn = dn;
		this.alias = alias;
		this.service_type = service_type;
		this.report_type = report_type;
		this.querystartTime = querystartTime;
		this.queryendTime = queryendTime;
		this.interval = interval;
		this.reportTime = reportTime;
		this.lastReportTime = lastReportTime;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getInterval() {
		return interval;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	public String getQueryendTime() {
		return queryendTime;
	}
	public void setQueryendTime(String queryendTime) {
		this.queryendTime = queryendTime;
	}
	public String getQuerystartTime() {
		return querystartTime;
	}
	public void setQuerystartTime(String querystartTime) {
		this.querystartTime = querystartTime;
	}
	/**
	 * These accessor names keep the field underscores, so bean tools see properties named
	 * report_type and service_type rather than camel-case names.
	 */
	public String getReport_type() {
		return report_type;
	}
	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}
	public String getLastReportTime() {
		return lastReportTime;
	}
	public void setLastReportTime(String lastReportTime) {
		this.lastReportTime = lastReportTime;
	}
	public String getService_type() {
		return service_type;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
}
