/*
 * A process-wide session registry held in static tables: subscriber id to client session id, the
 * reverse map, and a login table keyed by session id. set links a subscriber and client only after
 * the login record has been loaded from the database, and unlinks them by clearing both maps.
 * Removing a login also records a timeout logout through CurrentLogin.
 */
package com.samsung.nms.event;

import com.samsung.nms.util.LogUtil;

import java.util.Hashtable;

/**
 *  
 * Session Manager Class <br><br>
 * 
 */
public class SessionManager {
	
   	/** SessionManager */
	static SessionManager m_SessionManager = null;
   	/** Subscriber Id List*/
	static Hashtable m_SubsToClientId = new Hashtable();
   	/** Client Session Id List*/
	static Hashtable m_ClientIdToSubs = new Hashtable();

	/** Current Branch User(LoginInfo)*/
	static Hashtable m_LoginInfo = new Hashtable();

	public static SessionManager getInstance() {
		if (m_SessionManager==null) {
			m_SessionManager = new SessionManager();
		}
		return m_SessionManager;
	}

	public static Hashtable getClientIdList() {
		return m_ClientIdToSubs ;
	}

	public static Integer getClientId2SubsId(Integer client_id) {
		return (Integer)m_ClientIdToSubs.get(client_id);
	}

	public static Integer getSubsId2ClientId(Integer subs_id) {
		return (Integer)m_SubsToClientId.get(subs_id);
	}

	public static synchronized void set(Integer subsid, Integer client_id, boolean add) {

		LogUtil.severe ("SUBS ID=" + subsid+",CLIENT_ID="+client_id+",isADD="+add);
		if (add) {
			// get login info
			boolean rVal = CurrentLogin.getLoginInfo(client_id);
			if (rVal) {
				m_SubsToClientId.put(subsid,client_id);
				m_ClientIdToSubs.put(client_id,subsid);
			}
		} else {
			m_SubsToClientId.remove(subsid);
			m_ClientIdToSubs.remove(client_id);
			LoginInfo loginfo = (LoginInfo)getClientInfo().get(client_id);
			if (loginfo != null) {
				setLoginInfo(loginfo,false);
			} else {
				LogUtil.severe ("Cureent Session notfound :: " + client_id);
			}
		}
	}

	public static synchronized void setLoginInfo(LoginInfo loginfo ,boolean add ) {
		if (add) {
			LogUtil.severe ("ADD :: " + loginfo);
			m_LoginInfo.put(loginfo.getSessionId(),loginfo);
		} else {
			LogUtil.severe("LOGOUT :: " + loginfo);
			// The logout is written to the database before the entry leaves the cache, using the
			// session id held by the passed object.
			CurrentLogin.setLogOut(loginfo.getSessionId());
			m_LoginInfo.remove(loginfo.getSessionId());
		}
	}

	public static Hashtable getClientInfo() {
		return m_LoginInfo ;
	}
	
}
