/*
 * Holds a name and an alias. toString returns the alias, so a Swing list or combo box of these
 * objects shows the alias, while getMsnName still gives the name.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

public class MsnObject {
	private String msnName;
	private String msnAlias;
	
	public MsnObject(String msnName, String msnAlias) {
		this.msnName = msnName;
		this.msnAlias = msnAlias;
	}
	
	public String toString() {
		return msnAlias;
	}
	
	public String getMsnAlias() {
		return msnAlias;
	}
	
	public void setMsnAlias(String msnAlias) {
		this.msnAlias = msnAlias;
	}
	
	public String getMsnName() {
		return msnName;
	}
	
	public void setMsnName(String msnName) {
		this.msnName = msnName;
	}
}
