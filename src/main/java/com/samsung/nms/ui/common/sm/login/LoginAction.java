/*
 * Handles the login form. It first rejects an empty user ID or password, and can change the
 * password before logging in. It then asks LoginProcessor for a SessionBean. If the processor
 * refuses because the user is already logged in and the form sent a session ID, that session is
 * logged out and the login is tried once more. Every failure is thrown as an exception whose
 * message is a message key, and the catch block turns that key into text for the login.abnormal
 * page.
 */
package com.samsung.nms.ui.common.sm.login;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.sm.lib.LoginProcessor;
import com.samsung.nms.ui.common.sm.lib.LogoutProcessor;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class LoginAction extends Action {
	private final String SUCCESS_KEY = "login.success";
	private final String ABNORMAL_KEY = "login.abnormal";
	private final String PASSWORD_KEY = "login.passwordexpired";
	
	public ActionForward execute(final ActionMapping mapping,
								 final ActionForm form,
								 final HttpServletRequest request,
								 final HttpServletResponse response)
								 throws Exception {

		ActionForward forward = null;
		// A non-empty sessionid must parse as an integer; otherwise the NumberFormatException's
		// text becomes the key that the catch block looks up.
		String userId = (String) ((DynaActionForm)form).get("id"); 
		String password = (String) ((DynaActionForm)form).get("pass"); 
		String sessionId = (String) ((DynaActionForm)form).get("sessionid"); 
		String oldPassword = (String) ((DynaActionForm)form).get("oldpassword"); 
		String path = request.getSession().getServletContext().getRealPath("/");
		String client = request.getRemoteAddr();
		
		HttpSession session = request.getSession();
		// The servlet session ID is passed to the processor and also becomes the session attribute
		// key for the bean.
		String tomcat = String.valueOf(session.getId());
		boolean relogin = false;
		try {
			if (userId == null || userId.equals("")) {
				throw new Exception("letter.message.enteruserid");
			}
			else if (password == null || password.equals("")) {
				throw new Exception("letter.message.enterpassword");
			}
			
			LoginProcessor processor = new LoginProcessor(path);
			
			// The change runs before process(), so the login below uses the new password held in
			// 'password'.
			if (oldPassword != null && !oldPassword.equals("")) {
				if (!processor.changePassword(userId, password, oldPassword)) {
					throw new Exception(processor.getMessage());
				}		
			}

		    SessionBean bean = processor.process(userId, password, client, tomcat);
			// The retry happens only when the first attempt failed with the current-user key and
			// the form supplied a session ID.
			if (bean == null && sessionId != null && !sessionId.equals("")
					&& "letter.message.currentuser".equals(processor.getMessage())) {
				int id = Integer.parseInt(sessionId);
				SQLResult sql = DbSm.getLoginLog(new Integer(id));
				// The old session is logged out only if its login log lookup succeeds and lists
				// this same user; otherwise bean stays null and the current-user error below
				// applies.
				if (sql.result == DbCommon.DB_SUCC && ((Vector) sql.FRV_hash.get("LOGIN_ID")).contains(userId)) {
					LogoutProcessor logout = new LogoutProcessor(path);
					logout.process(id, true, "");			
					bean = processor.process(userId, password, client, tomcat);
				}
			}	
		    if (bean != null) { 	
		    	// The dispatch actions read the bean back under this same session-ID key.
		    	session.setAttribute(String.valueOf(session.getId()), bean);	    
		    	forward = mapping.findForward(SUCCESS_KEY);
		    }
		    else {
		    	String error = processor.getMessage(); 
		    	error = error == null? "" : error;
		    	// An expired password is not treated as an error: the ID and password go to the
		    	// password-change view as request attributes.
		    	if(error.equals("letter.message.pwdexpired")) {
		    		request.setAttribute("USER_ID", userId);
		    		request.setAttribute("PASSWORD", password);		    		
		    		forward = mapping.findForward(PASSWORD_KEY);
		    	}
		    	else if(error.equals("letter.message.currentuser")) {
		    		request.setAttribute("USER_ID", userId);
		    		request.setAttribute("PASSWORD", password);
		    		request.setAttribute("SESSION_ID", processor.getWorkingID());
		    		System.out.println( "Working ID = " + processor.getWorkingID());
		    		
		    		// Setting relogin makes the catch block add the relogin prompt to the message.
		    		relogin = true;
		    		throw new Exception(error);
		    	}
		    	else {
		    		throw new Exception(error);
		    	}
		    }
		} catch (Exception e) {
			MessageHelper helper = new MessageHelper(request.getLocale());
			// The key with a ".login" suffix is tried first, so "letter.message.enteruserid" first
			// looks up "letter.message.enteruserid.login" and falls back to the plain key if that
			// is empty.
			String message = helper.getMessage(e.getMessage() + ".login");
			if(message == null || message.equals("")) {
				message = helper.getMessage(e.getMessage());
			}	
			if(relogin) {
				message += helper.getMessage("letter.message.relogin");
			}
			request.setAttribute("MESSAGE", message);
			forward = mapping.findForward(ABNORMAL_KEY);
		}
		return forward;
	}
	

}
