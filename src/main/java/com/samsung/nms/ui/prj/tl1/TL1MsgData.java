/*
 * Collects the log fields of one TL1 command in a Hashtable under fixed keys (LOGIN_ID, TARGET,
 * MANAGER, ACTION, CLIENT_IP, CMD_HEAD, CMD_BODY, RESULT), beside a parameter-name array. The
 * constructors build the table and seed CMD_BODY with an empty string, so addBody can append at
 * once. getLogHash returns the live table itself.
 */
package com.samsung.nms.ui.prj.tl1;

import java.io.Serializable;
import java.util.Hashtable;

public class TL1MsgData implements Serializable {
	
	private String paramNames[] = null;
	private Hashtable<String, String> logHash;
	
	public TL1MsgData() {
		// initData runs before logHash is assigned, so an override that calls a put method would
		// meet a null table.
		initData();
		logHash = new Hashtable<String, String>();
		putBody("");
	}
	
	public TL1MsgData(String mgt) {
		this();
		putMgt(mgt);
	}
	
	public void initData(){
	}
	
	public void setParamNames(String paramNames[]){
		this.paramNames = paramNames;
	}
	
	public String[] getParamNames(){
		return this.paramNames;
	}

	public void putLoginId(String i){
		logHash.put("LOGIN_ID", i);
	}

	public String getLoginId(){
		return logHash.get("LOGIN_ID");
	}

	public void putTargetDn(String i){
		logHash.put("TARGET",i);
	}
	
	public void putMgt(String i){
		logHash.put("MANAGER",i);
	}

	public void putAct(String i){
		logHash.put("ACTION",i);
	}

	public void putIp(String i){
		logHash.put("CLIENT_IP",i);
	}

	public void putHead(String i){
		logHash.put("CMD_HEAD",i);
	}

	public void putBody(String i){
		logHash.put("CMD_BODY",i);
	}

	public void putBody(String fieldName, Object obj){
		putBody(fieldName + "=" + obj);
	}

	public void putResult(String i){
		logHash.put("RESULT",i);
	}

	public Hashtable getLogHash(){
		return logHash;
	}

	public String getHead(){
		return logHash.get("CMD_HEAD");
	}

	public String getBody(){
		return logHash.get("CMD_BODY");
	}

	public void addBody(String fieldName, Object obj){
		addBody(fieldName + "=" + obj);
	}

	/**
	 * On a fresh object, addBody("A", 1) then addBody("B", 2) give "A=1, B=2", while putBody
	 * replaces the whole body.
	 */
	public void addBody(String i){
		String tmp = getBody();
		if(tmp==null || tmp.length()==0) tmp =i;
		else tmp = tmp + ", " + i;
		putBody(tmp);
	}
	
	
}
