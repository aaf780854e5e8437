package com.samsung.nms.event;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.util.LogUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Current Login Information
 * 
 */
public class CurrentLogin {

	/**
	 *  Client Session Reset 
	 */
	public static void initSession(Integer client_num)	{
		
		// Client ID Initialize (All)
		SQLResult SQLR = DbSm.initSessions(client_num);
	
		// Any result other than 10000 stops here, so the cache is not loaded and no session is
		// marked busy.
		if (SQLR.result != DbCommon.DB_SUCC) {
			LogUtil.severe("DbSm.initSessions() db ERROR...SQL.." + SQLR.result );
			return; 
		} else {
			LogUtil.severe("Client Table initial success...max " + client_num + " clients " );
		}

		// Current Branch User Login Info Insert in the Cache.
		CurrentLoginLogs(false);
		
		// Session Busy
		int[] sessionId = new int[1];
		int bCnt = 0; 
		Enumeration list = SessionManager.getClientInfo().elements();
		while (list.hasMoreElements()) {
			LoginInfo login = (LoginInfo)list.nextElement();
			sessionId[0] = login.getSessionId().intValue();
			LogUtil.severe("Set Busy :: " + login);
			// Marks the session with state 1 in the DB; an empty cache gives no updates and only
			// the log line below.
			DbSm.updSessionState(sessionId, 1);			
			bCnt++;
		}
		if (bCnt == 0) {
			LogUtil.severe("Session Using :: no Session Data");
		}
		
	}

	/**
	 *  get Current login Table
	 */
	public static void CurrentLoginLogs(boolean clean)	{
		
		SQLResult SQLR = DbSm.getCurrentLoginLog();
	
		if (SQLR.result != DbCommon.DB_SUCC) {
			LogUtil.severe("DbSm.getCurrentLoginLog() no data.");
			return;
		}
		
		// insert cache 
		setLoginInfo(SQLR.FRV_hash); 
		
		if (clean) {
			Enumeration list = SessionManager.getClientInfo().elements();
			while (list.hasMoreElements()) {
				LoginInfo login = (LoginInfo)list.nextElement();
				// A null subscriber id means the session is unmapped; removing it also writes its
				// logout time.
				if (SessionManager.getClientId2SubsId(login.getSessionId()) == null ) {
					// don't exist SubsID ==> removal 
					SessionManager.setLoginInfo(login,false);
				}
			}
		}
	}

	/**
	 *  get Current login
	 */
	public static boolean getLoginInfo(Integer sessionId)	{

		// Returns true only when the DB has this session and at least one row was cached.
		SQLResult SQLR = DbSm.getLoginLog(sessionId);
	
		if (SQLR.result != DbCommon.DB_SUCC) {
			LogUtil.severe("DbSm.getLoginLog() no data....sesion ID :: " + sessionId);
			return false; 
		}
		
		// insert cache 
		return setLoginInfo(SQLR.FRV_hash); 
	}

	/**
	 *  set logouttime.
	 * 
	 * @param session session id
	 */
	public static void setLogOut(Integer session)	{
		// Always records the logout with the timeout message key, whatever ended the session.
		DbSm.setUsersLogout(session,"com.message.logout.timeout");
	}
	
	/**
	 * set current login Info into the cache
	 * 
	 * @param hash Hashtable
	 * @return boolean true:at least one login stored false:none
	 */
	@SuppressWarnings("unchecked")
	public static boolean setLoginInfo(Hashtable hash) {
		
		// The SESSION_ID column sets the row count; every other column must have at least that
		// many rows. Zero rows returns false.
		Vector v = (Vector)hash.get("SESSION_ID");
		
		int client_count = v.size();
		boolean retValue = false; 
		for ( int i=0; i<client_count;i++ ) {
			retValue = true; 		// return value 
			LoginInfo loginfo = new LoginInfo();
		// session ID
			v = (Vector)hash.get("SESSION_ID");
			loginfo.setSessionId((Integer)v.elementAt(i));

		// Login ID
			v = (Vector)hash.get("LOGIN_ID");
			loginfo.setLoginId((String)v.elementAt(i));		

		// Login Time
			v = (Vector)hash.get("LOGIN_TIME");
			loginfo.setLoginTime((String)v.elementAt(i));
			
		// Logout Time 
			v = (Vector)hash.get("LOGOUT_TIME");
			loginfo.setLogoutTime((String)v.elementAt(i));
			
		// IP	
			v = (Vector)hash.get("LLOC");
			loginfo.setIpAddr((String)v.elementAt(i));
			LogUtil.info("LoginInfo :: "+ loginfo);
			// Keyed by session id, so a repeated id replaces the earlier entry.
			SessionManager.setLoginInfo(loginfo,true);
		}
		return retValue; 
	}
	
}
