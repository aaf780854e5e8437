package com.samsung.nms.ui.common.application.config;

/**
 * One child of the mainframe element of the client config: the id of the main-frame part
 * (userinfo, frameaction, menubar, toolbar, fasticon) and the class of the panel that shows it.
 */
public class ComponentInfo {
	String id = "";
	String className = "";
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
}
