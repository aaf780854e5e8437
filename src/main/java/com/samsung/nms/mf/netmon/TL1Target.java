/*
 * Holds one network element's TL1 session settings: port, logins, prompts, hello command, encoding
 * type and connection state. They are loaded from the DB row for three level ids, or reset to
 * defaults when that lookup fails, and TL1Checker reads them to build hello and session requests.
 * The constructor turns a stored state of 0 into 1 in both the DB and memory. processResult later
 * stores each TL1 result from a Target in the DB, mirrors changes into conn_state and the NE info,
 * and can trigger a LAN state change with a recheck.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

public class TL1Target implements ProtocolTarget, ConnectionOrientedTarget {
	Integer timeout = null;
	Integer port = null;
	String netype = "default";
	/**
	 * -1 until a loader runs; the default loader sets 1 and the DB loader copies CONN_STATE.
	 */
	int conn_state = -1;
	String loginId = "";
	String passwd = "";
    String loginId2 = "";
    String passwd2 = "";    
	String hello_cmd = "";	 
    /**
     * Null unless the DB loader sets it; the default loader leaves it as it is.
     */
    Integer encodingType = null;

    String usernamePrompt = "";
    String passwordPrompt = "";
    String usernamePrompt2 = "";
    String passwordPrompt2 = "";
    String inputPrompt = "";

	/**
	 * Loading must come first because the state check below reads the conn_state it sets. Only a
	 * DB row with CONN_STATE 0 reaches makeDisconnectState, since the default loader sets 1.
	 */
	public TL1Target(Target target, int level1, int level2, int level3) {
		setTL1Param(level1, level2, level3);

		if(conn_state == 0) {
			makeDisconnectState(target);
		}
	}

	/**
	 * Acts only when conn_state is 0. It writes 1 to the DB and to conn_state, and updates the
	 * protocol state only if TL1 is the first entry in the target's protocol list.
	 */
	public void makeDisconnectState(Target target) {
		if (conn_state != 0) return;

		DbGm.setConnStateOfGmVTl1Conf(target.m_neInfo.iLevel1Id, target.m_neInfo.iLevel2Id, target.m_neInfo.iLevel3Id, 1);
		conn_state = 1;

		if (target.isGenAlarm("TL1")) {
			NeStatus.updateProtocolState(target, "TL1", 1);
		}	
	}

	public void setTL1Param(int level1, int level2, int level3) {
		SQLResult SQLR = DbGm.getGmVTl1Conf(level1, level2, level3);
		// Any result other than DB_SUCC uses defaults, so one of the two loaders always fills the
		// fields.
		if (SQLR.result != DbCommon.DB_SUCC) {
			LogUtil.severe("DbGm.getGmVLanCond(" + level1 +"/" + level2 +"/"+ level3 +") no data. & Default set.");
			setTL1ParamFromDefault();
		} else {
			setTL1ParamFromDB(SQLR);
		}
	}

	public void setTL1ParamFromDefault() {
		// The properties must parse as integers or new Integer throws. Without them, timeout is 5
		// and port is 161.
		timeout = new Integer(System.getProperty("timeout", "5"));
		port = new Integer(System.getProperty("port", "161"));
		netype = "default";
		conn_state = 1;

		loginId = "";
		passwd = "";
        loginId2 = "";
		passwd2 = "";
		hello_cmd = "";	 
		usernamePrompt = "";
		passwordPrompt = "";
		usernamePrompt2 = "";
		passwordPrompt2 = "";
		inputPrompt = "";
	}

	/**
	 * Reads row 0 of each listed column, cast to String or Integer, so a missing column or an
	 * empty vector throws. No timeout column is read, so timeout keeps its earlier value, which is
	 * null on a new object.
	 */
	public void setTL1ParamFromDB(SQLResult SQLR) {
		Vector v = (Vector) SQLR.FRV_hash.get("NE_TYPE");
		netype = (String) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("PORT");
		port = (Integer) v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("CONN_STATE");
		conn_state = ((Integer) v.elementAt(0)).intValue();		
		v = (Vector) SQLR.FRV_hash.get("LOGIN_ID");
		loginId = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("PASSWD");
		passwd = (String)v.elementAt(0);
        v = (Vector) SQLR.FRV_hash.get("LOGIN_ID2");
		loginId2 = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("PASSWD2");
		passwd2 = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("HELLO_CMD");
		hello_cmd = (String)v.elementAt(0);
        
        v = (Vector) SQLR.FRV_hash.get("ENCODING_TYPE");
        encodingType = (Integer) v.elementAt(0);
        
		v = (Vector) SQLR.FRV_hash.get("LOGIN_PROMPT");
		usernamePrompt = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("PASSWD_PROMPT");
		passwordPrompt = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("LOGIN2_PROMPT");
		usernamePrompt2 = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("PASSWD2_PROMPT");
		passwordPrompt2 = (String)v.elementAt(0);
		v = (Vector) SQLR.FRV_hash.get("INPUT_PROMPT");
		inputPrompt = (String)v.elementAt(0);          
	}

	public void printMap() {
		if (LogUtil.isAllowInfo()) {
			LogUtil.info("NETYPE=" + getNeType() +
					",timeout=" + getTimeout() +
					",port=" + getPort() +
					",conn_state=" + getConnState());		
		}
	}

	public Integer getTimeout() {
		return timeout;
	}

	public Integer getPort() {
		return port;
	}

	public String getNeType() {
		return netype;
	}

	public int getConnState() {
		return conn_state;
	}

	public void setConnState(int intVal) {
		conn_state = intVal;
	}	

	public String getProtocolType() {
		return "TL1";
	}

	public void processResult(Target target, boolean isAlarm) {
		int tl1Result = target.getResult("TL1");
		if(LogUtil.isAllowInfo()) {
			LogUtil.info("TL1::processResult():" + 
					"ResultMap : " + "" + ","+
					"Result : " + tl1Result);
		}

		// Written to the DB on every call. conn_state, the NE TL1 state and the alarm update
		// change only when the result differs, e.g. stored 0 and result 1.
		DbGm.setConnStateOfGmVTl1Conf(target.m_neInfo.getLevel1Id(),
				target.m_neInfo.getLevel2Id(), target.m_neInfo.getLevel3Id(), tl1Result);
		 
		if(tl1Result != conn_state) {
			conn_state = tl1Result;
			target.m_neInfo.setTl1State(tl1Result);
			if (isAlarm) {
				NeStatus.updateProtocolState(target, "TL1", tl1Result);
			}
		}

		// A LAN change is attempted only when the switch flag is set, alarms are on and the result
		// is 1.
		if(target.isSwitch()) {
			if(isAlarm && tl1Result == 1) {
				// change lan state
				boolean isChanged = NeStatus.changeLanState(target.m_neInfo);
				if (isChanged) {
					// The flag is cleared around the recheck, so any processResult reached inside
					// processCheckingTarget skips this block and starts no second LAN change. It
					// is restored afterwards.
					target.setSwitch(false); 
					NetworkMonitor.getInstance().processCheckingTarget(target);
					target.setSwitch(true);
				}
			}
		}	
	}

	public String getHelloCommand() {
		return hello_cmd;
	}	

	public void setHello_cmd(String hello_cmd) {
		this.hello_cmd = hello_cmd;
	}

	public String getLoginId() {
		return loginId;
	}
	
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	
	public String getPasswd() {
		return passwd;
	}
	
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public boolean isConnectOriented() {
		return true;
	}
    
    public String getLoginId2() {
        return loginId2;
    }
    
    public void setLoginId2(String loginId2) {
        this.loginId2 = loginId2;
    }

    public String getPasswd2() {
        return passwd2;
    }
    
    public void setPasswd2(String passwd2) {
        this.passwd2 = passwd2;
    }
    
    public Integer getEncodingType() {
		return encodingType;
	}

    /**
     * Uses the low byte of encodingType, so 7 gives "tcp_ssh". Null, or any byte outside 1 to 8,
     * gives null, and TL1Checker then sends no extra session item.
     */
    public String getEncodingTypeStr() {
        String typeStr = null;
        if(encodingType != null) {
            switch(encodingType.byteValue()) {
                case 1:
                    typeStr = "tcp_lv";
                    break;
                case 2:
                    typeStr = "udp_lv";
                    break;
                case 3:
                    typeStr = "tcp_raw";
                    break;
                case 4:
                    typeStr = "udp_raw";
                    break;
                case 5:
                    typeStr = "tcp_telnet";
                    break;
                case 6:
                    typeStr = "udp_telnet";
                    break;
                case 7:
                    typeStr = "tcp_ssh";
                    break;
                case 8:
                    typeStr = "udp_ssh";
                    break;
            }            
        }

        return typeStr;
    }
	
	public String getInputPrompt() {
		return inputPrompt;
	}

	public void setInputPrompt(String inputPrompt) {
		this.inputPrompt = inputPrompt;
	}

	public String getPasswordPrompt() {
		return passwordPrompt;
	}

	public void setPasswordPrompt(String passwordPrompt) {
		this.passwordPrompt = passwordPrompt;
	}

	public String getPasswordPrompt2() {
		return passwordPrompt2;
	}

	public void setPasswordPrompt2(String passwordPrompt2) {
		this.passwordPrompt2 = passwordPrompt2;
	}

	public String getUsernamePrompt() {
		return usernamePrompt;
	}

	public void setUsernamePrompt(String usernamePrompt) {
		this.usernamePrompt = usernamePrompt;
	}

	public String getUsernamePrompt2() {
		return usernamePrompt2;
	}

	public void setUsernamePrompt2(String usernamePrompt2) {
		this.usernamePrompt2 = usernamePrompt2;
	}  

}
