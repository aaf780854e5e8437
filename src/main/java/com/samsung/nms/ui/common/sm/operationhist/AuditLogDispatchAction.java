/*
 * Struts dispatch action behind the audit-log screen. makeCondition loads the user, manager-type
 * and action-type lists that fill the search form. search normalizes the form's criteria, counts
 * matching log entries through a new table adapter and keeps that adapter in the session.
 * removeData drops the adapter again. The user's privilege, read from a SessionBean stored in the
 * session under the session's own id, limits both the user list and the audit query.
 */
package com.samsung.nms.ui.common.sm.operationhist;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.security.SecurityXMLParser;
import com.samsung.nms.ui.common.sm.lib.SmOperationLog;
import com.samsung.nms.ui.common.sm.lib.SmUtil;
import com.samsung.nms.util.MyI18N;

import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class AuditLogDispatchAction extends DispatchAction {

	public AuditLogDispatchAction() {
	}

	/**
	 * Every form field must be a non-null string, since each is compared with equals. An empty
	 * field is replaced by a catch-all value before the count runs.
	 */
	public org.apache.struts.action.ActionForward search(
			org.apache.struts.action.ActionMapping actionMapping,
			org.apache.struts.action.ActionForm actionForm,
			javax.servlet.http.HttpServletRequest req,
			javax.servlet.http.HttpServletResponse res) throws java.lang.Exception {

		ActionForward forward = null;
		HttpSession session = req.getSession();
			
		// get request result
		String fromTime 			= (String) ((DynaActionForm)actionForm).get("fromtime");
		String toTime 				= (String) ((DynaActionForm)actionForm).get("totime");
		String loginID				= (String) ((DynaActionForm)actionForm).get("userId");
		String managerType 			= (String) ((DynaActionForm)actionForm).get("manager");
		String actionType 			= (String) ((DynaActionForm)actionForm).get("action");
		String targetNe				= (String) ((DynaActionForm)actionForm).get("targetne");
		String targetCmd 			= (String) ((DynaActionForm)actionForm).get("command");
		
		// Empty time bounds become a range from 1900 to 2300, so a blank field sets no practical
		// time limit.
		fromTime 			= (fromTime.equals(""))? "1900-01-01 00:00:00": fromTime;
		toTime 				= (toTime.equals(""))? "2300-01-01 00:00:00": toTime;
		// N/A marks an unset text criterion. The target defaults to "0", which parseTarget turns
		// into all -1 levels.
		loginID 			= (loginID.equals(""))? "N/A": loginID;
		managerType 		= (managerType.equals(""))? "N/A": managerType;
		actionType 			= (actionType.equals(""))? "N/A": actionType;
		targetNe 			= (targetNe.equals(""))? "0": targetNe;
		targetCmd	 		= (targetCmd.equals(""))? "N/A": targetCmd;
		// A given command fragment is wrapped in % on both sides, while the N/A marker is left
		// bare so it still reads as unset.
		if(!targetCmd.equals("N/A"))
			targetCmd = "%" + targetCmd + "%";
		System.out.println("Command = " + targetCmd);
		
		// target eic level
		int[] levels = this.parseTarget(targetNe);
		
		// create data 

		String localserverPath = req.getContextPath();
		
		// set privilege
		int priv = -1;
		// With no SessionBean, the privilege stays -1 and is passed on unchanged.
		SessionBean userBean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
		if(userBean != null) priv = userBean.getPrivilege(); 
		
		AuditLogTableDataAdapter tdAdapter = new AuditLogTableDataAdapter(localserverPath);
		tdAdapter.setPrivilege(priv);
		tdAdapter.setLocale(req.getLocale());
		
		// This call also stores the criteria in the adapter, so later page fetches through
		// setPageInfo reuse the same filter as the count.
		int totalCount = tdAdapter.getTotalCount(fromTime, toTime, loginID, managerType, actionType,targetCmd, levels);
		
		tdAdapter.setTotalRowCnt(totalCount);
		// Any adapter from an earlier search in this session is replaced. This one stays here
		// until removeData removes it.
		session.setAttribute(AuditLogConstants.DATA_ADAPTER, tdAdapter); 
		
		// to page
		forward = actionMapping.findForward(AuditLogConstants.SUCCESS_KEY);

		return forward;
	}

	/**
	 * Collects the three option lists for the search form as request attributes and forwards to
	 * the init page. Nothing is read from the form.
	 */
	public org.apache.struts.action.ActionForward makeCondition(
			org.apache.struts.action.ActionMapping actionMapping,
			org.apache.struts.action.ActionForm actionForm,
			javax.servlet.http.HttpServletRequest req,
			javax.servlet.http.HttpServletResponse res) throws java.lang.Exception {

		ActionForward forward = null;
		
		// set privilege
		int priv = -1;
		
		HttpSession session = req.getSession();
		SessionBean userBean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
		if(userBean != null) priv = userBean.getPrivilege(); 
		
		// get user name list
		SmUtil smUtil = new SmUtil();
		// The user list is limited by the caller's privilege, which is -1 when no SessionBean is
		// found.
		Vector userList = smUtil.getUserNames(priv);
		
		// get manager type list
		String E_NMC_HOME = req.getSession().getServletContext().getRealPath("/");
		// The items file path is the web application's real root path joined with a path from the
		// message bundle. The manager list and the action list both come from that one file.
		String itemFile = E_NMC_HOME + MyI18N.getString("xml.security.items");
		Vector managerList = SecurityXMLParser.getItems(itemFile, "managertype");
		Vector actionList = SecurityXMLParser.getItems(itemFile, "actiontype");
		
		// set data
		req.setAttribute("managers", managerList);
		req.setAttribute("actions", actionList);
		req.setAttribute("users", userList);
		
		forward = actionMapping.findForward(AuditLogConstants.INIT_KEY);
		return forward;
	}
	
	/**
	 * Returns null, so Struts forwards nowhere after the adapter is dropped from the session.
	 * Calling it with no adapter stored changes nothing.
	 */
	public org.apache.struts.action.ActionForward removeData(
			org.apache.struts.action.ActionMapping actionMapping,
			org.apache.struts.action.ActionForm actionForm,
			javax.servlet.http.HttpServletRequest req,
			javax.servlet.http.HttpServletResponse res) throws java.lang.Exception {
		HttpSession session = req.getSession();
		
		AuditLogTableDataAdapter tdAdapter= (AuditLogTableDataAdapter)session.getAttribute(AuditLogConstants.DATA_ADAPTER);
		if (tdAdapter != null) {
			session.removeAttribute(AuditLogConstants.DATA_ADAPTER);
		}
		
		return null;
	}
	
	/**
	 * Turns a dotted target into ten levels: "3.12.x" gives [3, 12, -1, -1, ...]. Segments that
	 * are not integers become -1, and segments past the tenth are ignored.
	 */
	private int[] parseTarget(String targetNe) {
		
		int maxLevel = 10;
		int valid = -1;
		int[] levels = new int[maxLevel];
		for(int i=0; i<levels.length; i++) {
			levels[i] = valid; 
		}
		
		String[] eicArr = targetNe.split("\\.");
		// A target with a single segment is not parsed at all, so "5" gives all -1 rather than
		// level 5.
		if((eicArr == null) || (eicArr.length == 1)) {
			return levels;
		}
		
		int level = 0;
		for(int i=0; i< eicArr.length && i<maxLevel; i++) {
			try {
				level = Integer.parseInt(eicArr[i]);
			} catch (Exception e) {
				level = valid; 
			}
			levels[i] = level;				
		}
		
		return levels;
	}
	
	// save operation history
	private void addOperationLog(HttpServletRequest req, String action, String cmd, boolean isSuccess) {
    	
    	// The user id falls back to a default from the message bundle under the JVM default
    	// locale. It is replaced by the session user's id when a SessionBean exists.
    	Locale locale = Locale.getDefault();
    	String user_id = MyI18N.getString(locale,"DefaultUser", "&user_name");
    	
    	String hostIP = req.getRemoteAddr();
    	String result = "";

		HttpSession session = req.getSession();
    	SessionBean userBean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
    	if(userBean != null) user_id = userBean.getUserId();
    	
    	// The boolean becomes the fixed word SUCCESS or FAIL, which is logged with the client's
    	// remote address and the command.
    	if(isSuccess)
    		result = "SUCCESS";
    	else
    		result = "FAIL";
		
    	SmOperationLog operationLog = new SmOperationLog();
    	operationLog.log(user_id, "999", action, 
    			hostIP, cmd, "", result);
	}
}
