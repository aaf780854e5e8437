/*
 * Serializable search condition for statistics queries. It holds a from/to time pair, a service
 * type, a view list, an integer type, a DN string and an lloc string, all in private fields
 * reached through getters and setters.
 */
package com.samsung.nms.message.manage;

import java.io.Serializable;

public class GmC_searchCondEmsStatis implements Serializable{

	private String	fromTime;
	private String toTime;
	private String	  serviceType;
	private String	viewList;
	/**
	 * Left at 0 by default, because the constructor does not assign it.
	 */
	private int type;
	/**
	 * The only String field that starts as null; all the others start empty, so readers of
	 * getStrDn should expect null.
	 */
	private String strDn;
	private String lloc = "";
	
	/**
	 * Sets the four remaining strings to empty; lloc is already empty from its own initializer.
	 */
	public GmC_searchCondEmsStatis(){
		this.serviceType = "";
		this.viewList="";
		this.fromTime="";
		this.toTime="";
	}

	public String getFromTime() {
		return fromTime;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getToTime() {
		return toTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public String getViewList() {
		return viewList;
	}

	public void setViewList(String viewList) {
		this.viewList = viewList;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;		
	}

	public void setStrDn(String dn){
		this.strDn = dn;
	}
	public String getStrDn(){
		return this.strDn ;
	}

	public String getLloc() {
		return lloc;
	}

	public void setLloc(String lloc) {
		this.lloc = lloc;
	}
}
