/*
 * Holds one record of six strings as a plain value object that can be serialized. The fields are
 * public, so callers may read and write them directly as well as through the setters and getters,
 * which do no checking or conversion. The no-argument constructor fills every field with "N/A",
 * while the six-argument one stores whatever it is given, null included.
 */
package com.samsung.nms.db.ctm;

import java.io.Serializable;

public class Ctm_T_Call_Fault_Info implements Serializable {
	public String msn;
	public String ne_name;
	public String ne_dn;
	public String msg_id;
	public String event_time;
	public String message;

	/**
	 * Use this constructor when a record must start with no null fields; each stays "N/A" until it
	 * is overwritten.
	 */
	public Ctm_T_Call_Fault_Info() {
		this.msn = "N/A";
		this.ne_name = "N/A";
		this.ne_dn = "N/A";
		this.msg_id = "N/A";
		this.event_time = "N/A";
		this.message = "N/A";
	}

	public Ctm_T_Call_Fault_Info(String msn1, String ne_name1, String ne_dn1, String msg_id1, String event_time1,
			String message1) {
		this.msn = msn1;
		this.ne_name = ne_name1;
		this.ne_dn = ne_dn1;
		this.msg_id = msg_id1;
		this.event_time = event_time1;
		this.message = message1;
	}

	/*
	 * setter methods...
	 */
	public void setMsn(String msn1) {
		this.msn = msn1;

	}

	public void setNeName(String ne_name1) {
		this.ne_name = ne_name1;

	}

	public void setNeDn(String ne_dn1) {
		this.ne_dn = ne_dn1;
	}

	public void setMsgId(String msg_id1) {
		this.msg_id = msg_id1;
	}

	public void setEventTime(String event_time1) {
		this.event_time = event_time1;
	}

	public void setMessage(String message1) {
		this.message = message1;
	}

	/*
	 * getter methods...
	 */
	public String getMsn() {
		return this.msn;
	}

	public String getNeName() {
		return this.ne_name;
	}

	public String getNeDn() {
		return this.ne_dn;
	}

	public String getMsgId() {
		return this.msg_id;
	}

	public String getEventTime() {
		return this.event_time;
	}

	public String getMessage() {
		return this.message;
	}
}
