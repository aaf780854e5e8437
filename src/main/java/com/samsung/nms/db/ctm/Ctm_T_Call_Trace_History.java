/*
 * Carries one call trace history row: an int service type, eight strings and a raw Vector of
 * further data. Each field has a getter and a setter, and toString prints them all in a framed,
 * tab-aligned block. Unlike the sibling classes in this package, it does not implement
 * Serializable. The Vector is held by reference throughout, so a caller that gets it and adds
 * elements changes this object too.
 */
package com.samsung.nms.db.ctm;

import java.util.Vector;

public class Ctm_T_Call_Trace_History {
	public int service_type;
	public String ne_name;
	public String mac_addr;
	public String nai;
	public String user_name;
	public String from_ne;
	public String to_ne;
	public String detailedmessage;
	public String event_time;
	public Vector datavect;

	/**
	 * Defaults are -1 for service_type, "N/A" for each string and a new empty Vector, so a fresh
	 * instance has no null field and toString prints [] for datavect.
	 */
	public Ctm_T_Call_Trace_History() {
		this.service_type = -1;
		this.ne_name = "N/A";
		this.mac_addr = "N/A";
		this.nai = "N/A";
		this.user_name = "N/A";
		this.from_ne = "N/A";
		this.to_ne = "N/A";
		this.detailedmessage = "N/A";
		this.event_time = "N/A";
		this.datavect = new Vector();

	}

	/**
	 * Stores all ten arguments as given; if datavect is null, toString prints null for it instead
	 * of a bracketed list.
	 */
	public Ctm_T_Call_Trace_History(int service_type1, String ne_name1,
			String mac_addr1, String nai1, String user_name1, String from_ne1,
			String to_ne1, String detailedmessage1, String event_time1, Vector datavect) {
		this.service_type = service_type1;
		this.ne_name = ne_name1;
		this.mac_addr = mac_addr1;
		this.nai = nai1;
		this.user_name = user_name1;
		this.from_ne = from_ne1;
		this.to_ne = to_ne1;
		this.detailedmessage = detailedmessage1;
		this.event_time = event_time1;
		this.datavect = datavect;
	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("===============================================\n");
		str.append(" Ctm_T_Call_Trace_History\n");
		str.append(" >>> service_type   -->   " + getService_type() + "\n");
		str.append("     ne_name  \t\t-->   " + getNe_name() + "\n");
		str.append("     mac_addr  \t\t-->   " + getMac_addr() + "\n");
		str.append("     nai\t\t\t-->   " + getNai() + "\n");
		str.append("     user_name\t\t-->   " + getUser_name() + "\n");
		str.append("     from_ne\t\t-->   " + getFrom_ne() + "\n");
		str.append("     to_ne\t\t\t-->   " + getTo_ne() + "\n");
		str.append("     detailedmessage-->   " + getDetailedmessage() + "\n");
		str.append("     event_time \t-->   " + getEvent_time() + "\n");
		str.append("     datavect\t\t-->   " + getDatavect() + "\n");
		// Object.toString adds the class name, an @ and a hex hash code; no newline follows it, so
		// the closing rule lands on the same line.
		str.append(super.toString());
		str.append("===============================================\n");
		return str.toString();
	}

	public Vector getDatavect() {
		return datavect;
	}

	/**
	 * Replaces the reference rather than copying elements, and a null passed here is kept.
	 */
	public void setDatavect(Vector datavect) {
		this.datavect = datavect;
	}

	public String getDetailedmessage() {
		return detailedmessage;
	}

	public void setDetailedmessage(String detailedmessage) {
		this.detailedmessage = detailedmessage;
	}

	public String getEvent_time() {
		return event_time;
	}

	public void setEvent_time(String event_time) {
		this.event_time = event_time;
	}

	public String getFrom_ne() {
		return from_ne;
	}

	public void setFrom_ne(String from_ne) {
		this.from_ne = from_ne;
	}

	public String getMac_addr() {
		return mac_addr;
	}

	public void setMac_addr(String mac_addr) {
		this.mac_addr = mac_addr;
	}

	public String getNai() {
		return nai;
	}

	public void setNai(String nai) {
		this.nai = nai;
	}

	public String getNe_name() {
		return ne_name;
	}

	public void setNe_name(String ne_name) {
		this.ne_name = ne_name;
	}

	public int getService_type() {
		return service_type;
	}

	public void setService_type(int service_type) {
		this.service_type = service_type;
	}

	public String getTo_ne() {
		return to_ne;
	}

	public void setTo_ne(String to_ne) {
		this.to_ne = to_ne;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
