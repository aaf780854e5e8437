/*
 * Holds one network element's SNMP settings, loaded at construction from the DB row chosen by the
 * three level ids, or from system properties when that lookup does not succeed. The getters feed
 * the SNMP checks. processResult takes the SNMP result from a Target and writes it to the DB on
 * every call. When the result differs from conn_state it also updates the in-memory and NE state,
 * and it may trigger a LAN state change and a recheck.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

public class SnmpTarget implements ProtocolTarget {
	String community = null; 
	String set_community = null;     
	Integer timeout = null; 
	Integer port = null; 
	String moname = null; 
	String netype = null; 
	Integer retrycount = null; 
	Integer version = null; 
	/**
	 * Last known SNMP connection state: -1 after a default load, otherwise the DB CONN_STATE
	 * value, then overwritten by processResult whenever a new result differs.
	 */
	int conn_state; 
	
	public SnmpTarget(int level1, int level2, int level3) {
		setSnmpParam(level1, level2, level3);
	}

	/**
	 * Any result code other than DB_SUCC falls back to defaults, so exactly one of the two loaders
	 * fills the fields.
	 */
	public void setSnmpParam(int level1, int level2, int level3) {
		SQLResult SQLR = DbGm.getGmVSnmpConf(level1, level2, level3);
		if (SQLR.result != DbCommon.DB_SUCC) {
			LogUtil.warning("DbGm.getGmVSnmpConf(" + level1 +"/" + level2 +"/"+ level3 +") no data...& Default set.");
			setSnmpParamFromDefault();
		} else {
			setSnmpParamFromDB(SQLR);
		}
	}

	/**
	 * Each numeric property must parse as an integer or new Integer throws NumberFormatException.
	 * With none set, the values are timeout 2, port 161, retry count 3 and version 1. moname has
	 * no default and can stay null.
	 */
	public void setSnmpParamFromDefault() {
		community = System.getProperty("community", "public");
		set_community = System.getProperty("set_community", "private");
		timeout = new Integer(System.getProperty("timeout", "2"));
		port = new Integer(System.getProperty("port", "161"));
		moname = System.getProperty("moname");
		netype = "default";
		retrycount = new Integer(System.getProperty("retry_count", "3"));
		version = new Integer(1);
		conn_state = -1;
	}

	/**
	 * Reads row 0 of each column, so a missing column or an empty vector throws. Each value must
	 * already be the String or Integer it is cast to.
	 */
	public void setSnmpParamFromDB(SQLResult SQLR) {
		Vector v = (Vector) SQLR.FRV_hash.get("NE_TYPE");
		netype = (String) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("MIB_NAME");
		moname = (String) v.elementAt(0);		
		v = (Vector) SQLR.FRV_hash.get("GET_COMMUNITY");
		community = (String) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("SET_COMMUNITY");
		set_community = (String) v.elementAt(0);
        v = (Vector) SQLR.FRV_hash.get("RETRY_CNT");
		retrycount = (Integer) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("TIMEOUT");
		timeout = (Integer) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("PORT");
		port = (Integer) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("SNMP_VERSION");
		version = (Integer) v.elementAt(0);		
		v = (Vector) SQLR.FRV_hash.get("CONN_STATE");
		conn_state = ((Integer) v.elementAt(0)).intValue();
	}
		
	public void printMap() {
		if (LogUtil.isAllowInfo()) {
			// community strings are credentials and are not written to the log
			LogUtil.info("NETYPE=" + getNeType() +
				",community=" + "****" +
				",set_community=" + "****" +
				",timeout=" + getTimeout() +
				",port=" + getPort() +
				",conn_state=" + getConnState() +
				",moname=" + getMoName());		
		}
	}
	
	public String getCommunity() {
		return community;
	}

	public String getSetCommunity() {
		return set_community;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public Integer getPort() {
		return port;
	}
	
	public String getMoName() {
		return moname;
	}

	public String getNeType() {
	    return netype;
	}
	
	public Integer getRetryCount() {
	    return retrycount;
	}

	public Integer getVersion() {
	    return version;
	}
	
	public int getConnState() {
	    return conn_state;
	}
	
	public void setConnState(int intVal) {
	    conn_state = intVal;
	}	
	
	public String getProtocolType() {
		return "SNMP";
	}
	
	public void processResult(Target target, boolean isAlarm) {
		int snmpResult = target.getResult("SNMP");
		LogUtil.info( "SNMP::processResult():" + 
				   "ResultMap : " + "" + ","+
				   "Result : " + snmpResult);

		
		// The DB copy is written on every call, even when the state has not changed.
		DbGm.setConnStateOfGmVSnmpConf(target.m_neInfo.getLevel1Id(),
				target.m_neInfo.getLevel2Id(), target.m_neInfo.getLevel3Id(), snmpResult);

		// Alarm check & DB state
		if(snmpResult != conn_state) {
			// snmp state changed
			conn_state = snmpResult; 
			// The NE info state and any alarm update change only on a transition, e.g. stored -1
			// and result 1.
			target.m_neInfo.setSnmpState(snmpResult);
			if(isAlarm) {
				NeStatus.updateProtocolState(target, "SNMP", snmpResult);
			} 
		} 
		
		// A LAN change is attempted only when the switch flag is set, alarms are on and the result
		// is 1.
		if(target.isSwitch()) {
			if(isAlarm && snmpResult==1) {
				// change lan state
				boolean isChanged = NeStatus.changeLanState(target.m_neInfo);
				if (isChanged) {
					// The flag is cleared around the recheck, so any processResult reached during
					// processCheckingTarget skips this block and cannot start a second LAN change.
					// It is restored afterwards.
					target.setSwitch(false); 
					NetworkMonitor.getInstance().processCheckingTarget(target);
					target.setSwitch(true);
				}
			}
		}		
	}

	public boolean isConnectOriented() {
		return false;
	}
}
