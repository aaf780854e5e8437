/*
 * Declares enable, visibility and id accessors; its fields are implicitly static final constants.
 */
package com.samsung.nms.command;

public interface MenuInterface {
	
	String id = "";
	boolean enable = true;
	boolean visible = true;
	
	boolean isEnable();
	void setEnable(boolean enable);
	
	boolean isVisible();
	void setVisible(boolean visible);
	
	String getId();	
	void setId(String id);
}
