/*
 * Handles the Struts dispatch actions for maintaining the fault-management e-mail recipient list:
 * listing, adding, removing and changing entries. search loads the list when no page_no is given
 * and keeps the raw row map in the session under emailInfoRespData. Later page requests slice that
 * stored map instead of querying again. add, remove and change read the address, user name and
 * description from a DynaActionForm and call the database layer. Each then writes an OK or NOK web
 * log entry tagged with the address and forwards to SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.fm.email.emailmanager;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.fm.common.FmCommonLib;
import com.samsung.nms.ui.vim.common.VimCommonLib;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class EmailAction extends DispatchAction implements MyMessageKey{
		
    public ActionForward search (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
	Vector[] columnValues = null;
	AbstractList responses = null;
	HttpSession session = request.getSession();
	Locale locale = (Locale) session.getAttribute("LOCALE"); locale = (locale == null) ? request.getLocale():locale;
	int totalLine = 0;
	Hashtable pageInfo = new Hashtable();
	pageInfo = VimCommonLib.getPageInfo(request);
	Map respBody = new HashMap();
	if(request.getParameter("page_no")==null) {
		SQLResult SQLR = DbFmOSM.getFmTEmailList("N/A");
		// Only DB_SUCC keeps rows; any other result stores the empty map, so paging shows zero
		// rows until a fresh search without page_no.
		if(SQLR.result == DbCommon.DB_SUCC)
	    		respBody = SQLR.FRV_hash;
        	session.setAttribute("emailInfoRespData", respBody);
		WebLogWriter.addLog("menu.fm", "inputtype.get", "RTRV-EMAIL-INF", "-1.-1.-1", "OK", "", request); 
	} else {
	    	// Depends on an earlier request without page_no in the same session having stored this
	    	// map.
	    	respBody = (Map) session.getAttribute("emailInfoRespData");
	}
	// With no rows, COLUMN.VALUES is set to null and total_line to 0.
	if(respBody.size() != 0) {
	    totalLine = FmCommonLib.getRowCount(respBody);
	    columnValues = FmCommonLib.getColumnValuesDB(respBody, pageInfo);
    	}
    	request.setAttribute("COLUMN.VALUES", columnValues);
   	request.setAttribute("total_line", new Integer(totalLine));
       	return (mapping.findForward("GET_SUCCESS"));
    }
	
    public ActionForward add (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
	AbstractList responses = null;
	HttpSession session = request.getSession();
	Locale locale = (Locale) session.getAttribute("LOCALE");
	locale = (locale == null) ? request.getLocale():locale;
	// The form must be a DynaActionForm with _email, _user and _desc filled; a null value throws
	// NullPointerException from toString before any database call.
	String email_addr = ((DynaActionForm)form).get("_email").toString();
	String user_name = ((DynaActionForm)form).get("_user").toString();
	String description = ((DynaActionForm)form).get("_desc").toString();
	// The log parameter records only the address, prefixed with E-Mail:, never the user name or
	// description.
	String parameter = "E-Mail:"+email_addr; 
	// add and change make the same setFmTEmailList call with the same three values; they differ
	// only in the command name written to the web log.
	SQLResult SQLR = DbFmOSM.setFmTEmailList(email_addr, user_name, description);
	// Any result other than DB_SUCC is logged as NOK under ADD-EMAIL-INF and returns FAIL before
	// the success log line is reached.
	if(SQLR.result != DbCommon.DB_SUCC) {
		WebLogWriter.addLog("menu.fm", "inputtype.set", "ADD-EMAIL-INF", "-1.-1.-1", "NOK", parameter, request);
		return (mapping.findForward("FAIL"));
	}
	WebLogWriter.addLog("menu.fm", "inputtype.set", "ADD-EMAIL-INF", "-1.-1.-1", "OK", parameter, request);
        return (mapping.findForward("SET_SUCCESS"));
    }
    
    public ActionForward remove (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale():locale;
        String email_addr = ((DynaActionForm)form).get("_email").toString();
        String user_name = ((DynaActionForm)form).get("_user").toString();
        String description = ((DynaActionForm)form).get("_desc").toString();
	String parameter = "E-Mail:"+email_addr;
        // Deletion is keyed by the address alone; the user name and description read above do not
        // reach the database.
        SQLResult SQLR = DbFmOSM.delFmTEmailList(email_addr);
	if(SQLR.result != DbCommon.DB_SUCC) {
		WebLogWriter.addLog("menu.fm", "inputtype.set", "RMV-EMAIL-INF", "-1.-1.-1", "NOK", parameter, request);
		return (mapping.findForward("FAIL"));
	}
	WebLogWriter.addLog("menu.fm", "inputtype.set", "RMV-EMAIL-INF", "-1.-1.-1", "OK", parameter, request);
        return (mapping.findForward("SET_SUCCESS"));
    }
	
    public ActionForward change (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
	AbstractList responses = null;
	HttpSession session = request.getSession();
	Locale locale = (Locale) session.getAttribute("LOCALE");
	locale = (locale == null) ? request.getLocale():locale;
	String email_addr = ((DynaActionForm)form).get("_email").toString();
	String user_name = ((DynaActionForm)form).get("_user").toString();
	String description = ((DynaActionForm)form).get("_desc").toString();
	String parameter = "E-Mail:"+email_addr; 
	SQLResult SQLR = DbFmOSM.setFmTEmailList(email_addr, user_name, description);
	if(SQLR.result != DbCommon.DB_SUCC) {
		// Failures here are logged under CHG-EMAIL-INF, which is what separates a change from an
		// add in the log despite the identical database call.
		WebLogWriter.addLog("menu.fm", "inputtype.set", "CHG-EMAIL-INF", "-1.-1.-1", "NOK", parameter, request);
		return (mapping.findForward("FAIL"));
	}
	WebLogWriter.addLog("menu.fm", "inputtype.set", "CHG-EMAIL-INF", "-1.-1.-1", "OK", parameter, request);
        return (mapping.findForward("SET_SUCCESS"));
    }	
		
}
