/*
 * Records operator actions as operation-log rows in the database. addLog and the request-based
 * six-argument addLogHistory each reject a bad DN, manager or action, then split the DN into up to
 * five level ids with LogWriter.getLevelID. They fill an Sm_T_OperationLog from those ids and
 * write it with DbSm.setOperationLog, returning false if the write does not report DB_SUCC. addLog
 * takes every value, including the login id and client address, from a hashtable, while the
 * request overload reads user, authority and address from the SessionBean kept in the HTTP
 * session. The menu/tab/button overloads write nothing.
 */
package com.samsung.nms.ui.common.sm.jobhistorymgr;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.sm.lib.SmG;
import com.samsung.nms.util.log.LogWriter;

import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 작업 History 관리를 위한 Class. 
 * 
 */
public class JobHistoryMgr implements Serializable
{
	private static String m_fileName = "[JobHistoryMgr] ";

	private static final String QUERYSTRING = "INSERT INTO client_loghist VALUES (?, ?, ?, ?, ?)";

	/**
	 * DB에 작업 History를 추가한다.
	 * @param hreq	HttpServletRequest
	 * @param menuId	메뉴 ID
	 * @param buttonId               버튼 ID
	 * @return 성공하면 true, 실패하면 false
	 */
	public static boolean addLogHistory(HttpServletRequest hreq, String menuId, int buttonId)
	{
		// Delegates with an empty tab id, so both overloads share the session checks below.
		return addLogHistory(hreq, menuId, "", buttonId);
	}

	/**
	 * DB에 작업 History를 추가한다.
	 * @param hreq	HttpServletRequest
	 * @param menuId	메뉴 ID
	 * @param tabId  		탭 ID
	 * @param buttonId		버튼 ID
	 * @return 성공하면 true, 실패하면 false
	 */
	public static boolean addLogHistory(HttpServletRequest hreq, String menuId, String tabId, int buttonId)
	{
                HttpSession hses = hreq.getSession();
                // The SessionBean is stored under the session's own id as the attribute key; no
                // bean means no logged-in user, so the call reports failure.
                SessionBean sbeans = (SessionBean)hses.getAttribute( String.valueOf( hses.getId()));
                if (sbeans == null) {
                        printDebug("SessionBean is NULL");
                        return false;
                } else if( sbeans.getAuthority() < 1 ) {
                        // Users with authority below 1 are not logged, but the call still reports
                        // success.
                        return true;
                }

                String userID = sbeans.getUserId();
                String remoteAddr = hreq.getRemoteAddr();
		return true;
	}


	public static boolean addLogHistory (String username, String ipaddr, String menuId, String tabId, int buttonId)
       	{
		// Writes nothing and reports false for every input.
		boolean isOK = false;
		return isOK;
	}

	/**
	 * Add log History
	 *
	 * @param hashLog 로그 정보 (LOGIN_ID, TARGET, MANAGER, ACTION, CLIENT_IP, CMD_HEAD, CMD_BODY, NE_TYPE, RESULT)
	 * @return 성공하면 true, 실패하면 false
	 */
	public static boolean addLog(Hashtable hashLog)
       	{
		boolean isOK = true;

		// These are static flags, so turning off debug and trace here affects every other user of
		// SmG and DbCommon in the same JVM.
		SmG.DEBUG = false;
		DbCommon._DB_DEBUG_ = 0 ;
        	DbCommon._DB_TRACE_ = 0 ;
	
		String	zLoginId = (String)hashLog.get("LOGIN_ID");  // login id
		String	zDn = (String)hashLog.get("TARGET");  // target DN index
		String 	zMgt = (String)hashLog.get("MANAGER");  //  manager id : CM, SM....
		String 	zAct = (String)hashLog.get("ACTION"); // action type
		String   zIpAddr = (String)hashLog.get("CLIENT_IP");			
		String  	zCmdHead = (String)hashLog.get("CMD_HEAD");
		String 	zCmdBody =  (String)hashLog.get("CMD_BODY");	
		String	zCommand = new String();
		String  	zNeType = (String)hashLog.get("NE_TYPE");	
		String  	zResult  = (String)hashLog.get("RESULT");			
		
		// A null manager or action is not caught here and throws NullPointerException inside
		// isInvalid.
		if (isInvalid(zDn, zMgt, zAct)) {
			return false;
		}	

		//target format check
		int[] dns = LogWriter.getLevelID( zDn ) ;		// returns level1,2,3,4,5 id correspoding DN
		int dn_size =0;
		// dn_size becomes the index of the first -1, i.e. the count of leading valid levels:
		// {3,7,-1,-1,-1} gives 2, so only level1_id and level2_id are set. If no -1 appears,
		// dn_size stays 0 and no level id is set.
		for (int i = 0; i < dns.length ; i++) {
			if (dns[i] ==  -1) {
				dn_size = i;
				break;
			}
		} 
				
		Sm_T_OperationLog operlog_table = new Sm_T_OperationLog();
		// An index of -1 means the login id is unknown, so nothing is written.
		int iUserIndex = LogWriter.getUserIndex (zLoginId);
		if (iUserIndex == -1 ) {
			isOK = false; 
			return isOK;		
		}	
		// Privilege is fixed at 5 whatever the user's real rights are.
		operlog_table.privilege = 5;

		operlog_table.login_id = zLoginId;
		if (dn_size == 1) {
			operlog_table.level1_id =  dns[0];
		} else if (dn_size == 2) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
		} else if (dn_size == 3) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
			operlog_table.level3_id = dns[2];
		} else if (dn_size == 4) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
			operlog_table.level3_id = dns[2];
			operlog_table.level4_id = dns[3];
		} else if (dn_size == 5) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
			operlog_table.level3_id = dns[2];
			operlog_table.level4_id = dns[3];			
			operlog_table.level5_id = dns[4];
		}				

		operlog_table.manager_type = zMgt;	
		operlog_table.action_type = zAct;	
		operlog_table.operate_time = SmG.getDateTime();
		operlog_table.lloc = zIpAddr;
	
		// Builds the command text: an empty head gives "N/A"; a null, empty or "N/A" body gives
		// head plus ";"; otherwise head "SET-X" and body "A=1" give "SET-X    A=1;". A null head
		// throws NullPointerException.
		if (zCmdHead.length() == 0) {
			zCommand = "N/A"; 
		} else if ((zCmdBody == null) || (zCmdBody.length() == 0) || (zCmdBody.equals("N/A"))) {
			zCommand = zCmdHead + ";"; 
		} else if (zCmdBody.length() > 0) {
			zCommand = zCmdHead + "    "  + zCmdBody +  ";";
		}
		
		// Single quote -> 두개로 변환한다.
		zCommand = zCommand.replaceAll("'","''");		

		System.out.println("#################################");
		System.out.println("command body = " + zCommand);	
		System.out.println("#################################");	
		
		operlog_table.command = zCommand;
		if (zNeType == null || zNeType.length() == 0) {
			zNeType = "N/A";
		}
		operlog_table.result = zResult;
		SQLResult SQLR = DbSm.setOperationLog( operlog_table ) ;
		if( SQLR.result != DbCommon.DB_SUCC ) {
			isOK = false; 
			return isOK;
		}
		return isOK;
	}	
	
	/**
	 * DB에 작업 History를 추가한다.
	 * @param hreq	HttpServletRequest
	 * @param p_sDn	Target DN index
	 * @param p_sMgt	Manager 종류
	 * @param p_sAct	Action 종류
	 * @param p_sCmd	명령
	 * @param p_sResult	결과
	 * @return 성공하면 true, 실패하면 false
	 */

	public static boolean addLogHistory(HttpServletRequest hreq, String p_sDn, String p_sMgt, 
										String p_sAct, String p_sCmd, String p_sResult)
	{

		boolean isOK = true;
		SmG.DEBUG = false;

		int retValue = 0 ;
		//Input parameter valid check
		if (isInvalid(p_sDn, p_sMgt, p_sAct)) {
			return false;
		}	

		HttpSession hses = hreq.getSession();
		SessionBean sbean = (SessionBean)hses.getAttribute( String.valueOf( hses.getId()));
		if (sbean == null) {
			return false;
		} else if( sbean.getAuthority() < 1 ) {
			return true;
		}		
		
    		// The user index comes from the session bean here rather than a lookup by login id as
    		// in addLog.
    		int iUserIndex = sbean.getUserIndex();
		String sUserId = sbean.getUserId();
		int iAuthority = sbean.getAuthority();
		String sIpAddr = hreq.getRemoteAddr();
		
		//target format check
		int[] dns = LogWriter.getLevelID( p_sDn ) ;		// returns level1,2,3,4,5 id correspoding DN
		int dn_size =0;
		for (int i = 0; i < dns.length ; i++) {
			if (dns[i] ==  -1) {
				dn_size = i;
				break;
			}
		} 
				
		Sm_T_OperationLog operlog_table = new Sm_T_OperationLog();
		operlog_table.privilege = 5;

		operlog_table.login_id = sUserId;
		if (dn_size == 1) {
			operlog_table.level1_id =  dns[0];
		} else if (dn_size == 2) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
		} else if (dn_size == 3) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
			operlog_table.level3_id = dns[2];
		} else if (dn_size == 4) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
			operlog_table.level3_id = dns[2];
			operlog_table.level4_id = dns[3];
		} else if (dn_size == 5) {
			operlog_table.level1_id =  dns[0];
			operlog_table.level2_id = dns[1];
			operlog_table.level3_id = dns[2];
			operlog_table.level4_id = dns[3];			
			operlog_table.level5_id = dns[4];
		}				

		operlog_table.manager_type = p_sMgt;	
		operlog_table.action_type = p_sAct;	
		operlog_table.operate_time = SmG.getDateTime();
		operlog_table.lloc = sIpAddr;
		// Stores the text SmG.getAuthority gives for the numeric authority, which addLog leaves
		// unset.
		operlog_table.additional_info = SmG.getAuthority(iAuthority);
		// Unlike addLog, the command is stored as passed, without quote doubling or a trailing
		// ";".
		operlog_table.command = p_sCmd;

		operlog_table.result = p_sResult;
		SQLResult SQLR = DbSm.setOperationLog( operlog_table ) ;
		if( SQLR.result != DbCommon.DB_SUCC ) {
			isOK = false; 
			return isOK;
		}
		
		return isOK;		
	}	

	/**
	 * Returns true when the input is unusable: null or empty DN, or empty manager or action.
	 */
	private static boolean isInvalid (String p_sDn, String p_sMgt, String p_sAct)
	{
		boolean value = false;

		if (p_sDn == null) {
			return true;
		}
		else if (p_sDn.length() == 0) {		
			return true;
		}
		else if (p_sMgt.length() == 0) {
			return true;
		}
		else if (p_sAct.length() == 0) {
			return true;
		}		
				
		return value;		
	}

	private static int getEventId(String menuId)
	{
		int eventId = 0;

		// LOGIN and LOGOUT both map to 1 and any other menu id to 0; a null menuId throws
		// NullPointerException.
		if (menuId.equals("LOGIN"))
			eventId = 1;
		else if (menuId.equals("LOGOUT"))
			eventId = 1;

		return eventId;
	}
	
	private static String getLogMessage(String menuId, String tabId, int buttonId)
	{
		String log = "";
		
		return log;
	}

	private static void printDebug (String message)
	{
	}
}
