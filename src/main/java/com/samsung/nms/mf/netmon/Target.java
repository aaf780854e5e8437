/*
 * Represents one monitored network element during a check cycle: its NE info, a config for each
 * protocol type, and the per-protocol results of the current cycle. The protocol list comes from
 * the NE's comma-separated protocol type, and its first entry is the protocol whose state raises
 * alarms. Checkers write results into resultMap, then processResult hands them to each protocol
 * config in a fixed order. init or reset clears the results and configs between uses.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.message.manage.GmVLanAllConf;

import java.util.HashMap;
import java.util.Vector;

public class Target {
	/**
	 * Maps protocol type to the Integer result for the current cycle; cleared by init and reset.
	 */
	HashMap resultMap = new HashMap();
	GmVLanAllConf m_neInfo = null;
	/**
	 * Maps protocol type to ProtocolTarget, keyed by each config's getProtocolType.
	 */
	HashMap protocolConfMap = new HashMap(); 
	Vector supportProtocol = new Vector();
	String[] protocolTypeList = null;
	/**
	 * SnmpTarget and TL1Target clear this around a recheck, so that nested result processing makes
	 * no LAN change.
	 */
	boolean isSwitch = true;

	public Target(GmVLanAllConf lan) {
		m_neInfo = lan;
		protocolTypeList = protocolTypes();
	}

	/**
	 * Upper-cased so "icmp,tl1" becomes ["ICMP","TL1"], matching the config keys. A null or empty
	 * list gives null.
	 */
	private String[] protocolTypes() {
		if(m_neInfo != null &&
				m_neInfo.getProtocolType() != null &&
				m_neInfo.getProtocolType().length() > 0) {
			return m_neInfo.getProtocolType().toUpperCase().split(",");			
		}
		return null;
	}

	public GmVLanAllConf getNeInfo() {
		return m_neInfo;
	}

	public String[] getProtocolTypeList() {
		return protocolTypeList;
	}

	/**
	 * Both init and reset take protocolTypeList again from the NE info, as the constructor does.
	 */
	public void init() {
		resultMap.clear();

		protocolConfMap.clear();		
		protocolTypeList = protocolTypes();			
	}

	public void reset() {
		resultMap.clear();

		protocolConfMap.clear();		
		protocolTypeList = protocolTypes();		
	} 

	public String getIpAddr() {
		// A dual state of 2 selects the second address; any other value uses the first.
		if(m_neInfo.getDualState() == 2) { 
			return m_neInfo.getIpAddr2();
		}
		return m_neInfo.getIpAddr1();
	}	  

	//****************************************
	// Property	
	//****************************************	     
	public void addProtocolConfig(ProtocolTarget conf) {
		protocolConfMap.put(conf.getProtocolType(), conf);
	}

	public void removeProtocolConfig(ProtocolTarget conf) {
		protocolConfMap.remove(conf.getProtocolType());
	}

	public ProtocolTarget getProtocolConfig(String protocolType) {
		return (ProtocolTarget)protocolConfMap.get(protocolType);
	}
    
    /**
     * True if a config is registered for the type or the type was added through
     * addSupportProtocol.
     */
    public boolean isSupportProtocol(String protocolType) {
        if(protocolConfMap.get(protocolType) != null) {
            return true;
        }
        
        return supportProtocol.contains(protocolType);
    }

	/**
	 * Returns 1 when no config is registered for the type.
	 */
	public int getProtocolState(String protocolType) {
		ProtocolTarget target = (ProtocolTarget)protocolConfMap.get(protocolType);
		if(target != null) {
			return target.getConnState();
		}
		return 1;
	}

	public boolean isGenAlarm(String protocolType) {
	    if(protocolTypeList[0].equals(protocolType)) {
	        // protocol first
	        return true;
	    }

	    return false;
	}
	public void setProtocolState(String protocolType, int state) {
		ProtocolTarget target = (ProtocolTarget)protocolConfMap.get(protocolType);
		if(target != null) {
			target.setConnState(state);
		}
	} 

	// Dependency : protocolTypeList[0] is alarm condition
	public void processResult() { 
		ProtocolTarget protocolConfig = null;                               

		// ICMP result is always processed with alarms
		protocolConfig = (ProtocolTarget)protocolConfMap.get("ICMP");
		// Needs an ICMP config; ICMP is always handled first, with alarms on.
		protocolConfig.processResult(this, true);


		// Entries after the first are handled without alarms, skipping types that have no config,
		// and the first entry is handled last, with alarms. For "TL1,SNMP" the order is ICMP, then
		// SNMP without alarms, then TL1 with alarms.
		if(protocolTypeList.length > 0) {
			// secondary protocols, without alarms
			for(int i=1; i<protocolTypeList.length; i++) {
				protocolConfig = (ProtocolTarget)protocolConfMap.get(protocolTypeList[i]);

				if(protocolConfig != null) {
					protocolConfig.processResult(this, false);
				}
			}

			// primary protocol, with alarms
			protocolConfig = (ProtocolTarget)protocolConfMap.get(protocolTypeList[0]);
			if(protocolConfig != null) {
				protocolConfig.processResult(this, true);
			}
		}
	}

	//****************************************
	// Result	
	//****************************************   
	public boolean isContainedResult(String protocolType) {
		return resultMap.get(protocolType) != null;
	}

	/**
	 * Defaults to 1 when no result is stored, so a protocol that was never checked reads as 1.
	 */
	public int getResult(String protocolType) {
		int result = 1;
		Integer resultInt = (Integer)resultMap.get(protocolType);
		if(resultInt != null) {
			result = resultInt.intValue();
		}

		return result;
	}

	public void setResult(String protocolType, Integer state) {		
		resultMap.put(protocolType, state);
	}

	public boolean isSwitch() {
		return isSwitch;
	}
	public void setSwitch(boolean isSwitch) {
		this.isSwitch = isSwitch;
	}
	
	/**
	 * A protocol already in the list is not added again.
	 */
	public void addSupportProtocol(String protocol) { 
		if(!supportProtocol.contains(protocol)) { 
			supportProtocol.add(protocol);
		}
	}       
}
