/*
 * Struts dispatch actions for the login history page. getUsers loads the user names for the filter
 * form and logs the access. search reads the filter fields and fills empty ones with defaults. It
 * then builds a LoginHistTableDataAdapter for the caller's privilege, counts the matching rows,
 * and stores the adapter in the session under LOGINHIST_DATA_ADAPTER for the page table.
 * removeData removes that adapter again.
 */
package com.samsung.nms.ui.common.sm.loginhist;

import com.samsung.nms.message.SessionBean;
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

public class LoginHistDispatchAction extends DispatchAction {
	public ActionForward search(final ActionMapping mapping,
								 final ActionForm form,
								 final HttpServletRequest request,
								 final HttpServletResponse response)
								 throws Exception {

		ActionForward forward = null;
		HttpSession session = request.getSession();
		System.out.println(" search !!!!");
		
		// Each field is dereferenced below, so the form must supply non-null strings; null would
		// throw NullPointerException.
		String fromTime = (String) ((DynaActionForm)form).get("fromtime"); 
		String toTime = (String) ((DynaActionForm)form).get("totime"); 
		String userId = (String) ((DynaActionForm)form).get("userId"); 
		String loginIp = (String) ((DynaActionForm)form).get("userIp"); 
		String status = (String) ((DynaActionForm)form).get("loginResult"); 
		
		// Empty time bounds become a span from 1900 to 2300, which covers any realistic login
		// time. Empty text filters become "N/A" rather than an empty string.
		fromTime = fromTime.equals("")? "1900-01-01 00:00:00" : fromTime;
		toTime = toTime.equals("")? "2300-01-01 00:00:00" : toTime;
		userId = userId.equals("")? "N/A" : userId ;
		status = status.equals("")? "N/A" : status;
		loginIp = loginIp.equals("")? "N/A" : loginIp;
				
		// -1 stands for no logged-in user and is passed on as the privilege.
		int privilege = -1;
		SessionBean bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));	
		if (bean != null) {
			privilege = bean.getPrivilege();			
		}
		
		// The adapter gets the URL context path, not the file system path used elsewhere for
		// processors.
		String context = request.getContextPath();
		LoginHistTableDataAdapter adapter = new LoginHistTableDataAdapter(context);
		adapter.setPrivilege(privilege);
		adapter.setLocale(request.getLocale());
		
		// set total count
		int total = adapter.getTotalCount(fromTime, toTime, userId, loginIp, status);
		adapter.setTotalRowCnt(total);
		session.setAttribute(LoginHistConstants.LOGINHIST_DATA_ADAPTER, adapter);
		forward = mapping.findForward(LoginHistConstants.LOGINHIST_KEY);
		
		return forward;
	}
	
	public ActionForward getUsers(final ActionMapping mapping,
			final ActionForm form,
			final HttpServletRequest request,
			final HttpServletResponse response)
			throws Exception {

		ActionForward forward = null;
		int privilege = -1;
		HttpSession session = request.getSession();
		SessionBean bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));	
		if (bean != null) {
			privilege = bean.getPrivilege();			
		}
		SmUtil util = new SmUtil();
		// The names go into the request for the view reached through INIT_KEY.
		Vector users = util.getUserNames(privilege);
		request.setAttribute("users", users);
		forward = mapping.findForward(LoginHistConstants.INIT_KEY);
		addOperationLog(request, "Get", "Retrive login history.", true);
		return forward;
	}
	
	public ActionForward removeData(final ActionMapping mapping,
									 final ActionForm form,
									 final HttpServletRequest request,
									 final HttpServletResponse response)
									 throws Exception {

		HttpSession session = request.getSession();
		LoginHistTableDataAdapter adapter = (LoginHistTableDataAdapter) session.getAttribute(LoginHistConstants.LOGINHIST_DATA_ADAPTER);
		if(adapter != null ) {
			session.removeAttribute(LoginHistConstants.LOGINHIST_DATA_ADAPTER);
		}
		
		// A null forward means Struts sends no view.
		return null;
	}
	
	private void addOperationLog(HttpServletRequest request, String action, String command, boolean isSuccess) {
		
		Locale locale = Locale.getDefault();
		// The bean's user ID replaces this default when someone is logged in; "999" is the fixed
		// code given to every entry.
		String userName = MyI18N.getString(locale, "DefaultUser", "&user_name");
		String ip = request.getRemoteAddr();
		String success = "";
		
		HttpSession session = request.getSession();
		SessionBean bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));	
		
		if (bean != null) {
			userName = bean.getUserId();
		}
		
		if(isSuccess) success = "SUCCESS";
		else			success = "FAIL";
		SmOperationLog logger = new SmOperationLog();
		logger.log(userName, "999", action, ip, command, "", success);
	}
}
