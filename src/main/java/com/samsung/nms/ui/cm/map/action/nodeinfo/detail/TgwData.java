/*
 * Holds eight text fields for one TGW record; each starts as an empty string, so an instance built
 * with the no-argument constructor has no null fields.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

/** * TGW Data Class */
public class TgwData {
	public String link = "";
	public String pln = "";
	public String lln = "";
	public String type = "";
	public String rte = "";
	public String state = "";
	public String result = "";
	public String reason = "";

	public TgwData() {
	}

	/**
	 * Each argument is turned into text with toString, so every argument must be non-null.
	 */
	public TgwData(Object link, Object pln, Object lln, Object type,
		Object rte, Object state, Object result, Object reason) {
		this.link = link.toString();
		this.pln = pln.toString();
		this.lln = lln.toString();
		this.type = type.toString();
		this.rte = rte.toString();
		this.state = state.toString();
		this.result = result.toString();
		this.reason = reason.toString();
	}
}
