/*
 * Holds one call trace record of seven strings as a serializable value object. Compared with the
 * fault and traffic records in this package, it adds dst_ne between ne_dn and msg_id. The fields
 * are public, and the setters and getters only assign and return them.
 */
package com.samsung.nms.db.ctm;

import java.io.Serializable;

public class Ctm_T_Call_Trace_Info implements Serializable {
	public String msn;
	public String ne_name;
	public String ne_dn;
	public String dst_ne;
	public String msg_id;
	public String event_time;
	public String message;

	/**
	 * Every field starts as "N/A", so no field is null until a setter or a direct assignment
	 * stores one.
	 */
	public Ctm_T_Call_Trace_Info() {
		this.msn = "N/A";
		this.ne_name = "N/A";
		this.ne_dn = "N/A";
		this.dst_ne = "N/A";
		this.msg_id = "N/A";
		this.event_time = "N/A";
		this.message = "N/A";
	}

	/**
	 * All seven arguments are positional Strings, so swapping two of them, such as ne_dn1 and
	 * dst_ne1, still compiles. Each one is stored unchecked.
	 */
	public Ctm_T_Call_Trace_Info(String msn1, String ne_name1, String ne_dn1,
			String dst_ne1, String msg_id1, String event_time1, String message1) {
		this.msn = msn1;
		this.ne_name = ne_name1;
		this.ne_dn = ne_dn1;
		this.dst_ne = dst_ne1;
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

	public void setDstNe(String dst_ne1) {
		this.dst_ne = dst_ne1;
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

	public String getDstNe() {
		return this.dst_ne;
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
