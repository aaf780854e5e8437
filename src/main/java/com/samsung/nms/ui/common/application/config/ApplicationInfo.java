/*
 * Holds client-wide settings with built-in defaults, set through String setters so values read as
 * text can be applied directly. A boolean becomes true only for the exact text "true". A numeric
 * setter keeps its current value when the text does not parse.
 */
package com.samsung.nms.ui.common.application.config;

public class ApplicationInfo {
	boolean isStandalone = true;
	boolean isMultiServer = false;
	int maxLoginFailCount = 5;
	int maxWindowCount = 10;
	int rmiport = 1099;
	String privilegePolicy="include";
	
	
	public boolean isStandalone() {
		return isStandalone;
	}
	/**
	 * Any other text, including null or "TRUE", sets false rather than leaving the default of
	 * true.
	 */
	public void setStandalone(String isStandalone) {
		if("true".equals(isStandalone)) 
			this.isStandalone = true;
		else 
			this.isStandalone = false;
	}
	public int getMaxWindowCount() {
		return maxWindowCount;
	}
	public void setMaxWindowCount(String maxWindowCount) {
		try{
			// Null or non-numeric text throws here and is swallowed, so the previous value (10 by
			// default) stays.
			this.maxWindowCount = Integer.parseInt(maxWindowCount);
		}catch(Exception e){};
	}
	public int getMaxLoginFailCount() {
		return maxLoginFailCount;
	}
	public void setMaxLoginFailCount(String maxLoginFailCount) {
		try{
			this.maxLoginFailCount = Integer.parseInt(maxLoginFailCount);
		}catch(Exception e){};
	}
	public int getRmiport() {
		return rmiport;
	}
	public void setRmiport(String rmiport) {
		try{
			this.rmiport = Integer.parseInt(rmiport);
		}catch(Exception e){};
	}
	public boolean isMultiServer() {
		return isMultiServer;
	}
	public void setMultiServer(String isMultiServer) {
		if("true".equals(isMultiServer)) 
			this.isMultiServer = true;
		else 
			this.isMultiServer = false;
	}
	public String getPrivilegePolicy(){
		return privilegePolicy;
	}
	public void setPrivilegePolicy(String privilegePolicy){
		this.privilegePolicy = privilegePolicy;
	}
}
