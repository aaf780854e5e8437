/*
 * Holds seven string fields for one row; each starts empty, so a default-built instance has no
 * nulls.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

public class AgwData{
	public String pln = "";
	public String lln = "";
	public String type = "";
	public String sln = "";
	public String state = "";
	public String result = "";
	public String reason = "";
	
	public AgwData(){		
	}
	
	/**
	 * Each argument must be non-null, since toString is called on it.
	 */
	public AgwData(Object pln, Object lln, Object type,Object sln, Object state, Object result, Object reason){
		this.pln = pln.toString();
		this.lln = lln.toString();
		
		this.type = type.toString();
		this.sln = sln.toString();
		this.state = state.toString();
		this.result = result.toString();
		this.reason = reason.toString();
		
	}	
}
