/*
 * Serves the Struts dispatch actions behind the fault-management e-mail history screen and its
 * e-mail picker. search runs a history query filtered by node levels, alarm id, address, result
 * and time range when no page_no is sent. It stores the raw row map in the session under
 * emailHisRespData, and later requests carrying page_no reuse that stored map, so only the page
 * slice changes. getEmailList loads every registered address from the database plus the res
 * elements of an XML file. Both methods hand rows to the JSP through request attributes, with
 * COLUMN.VALUES holding the column vectors.
 */
package com.samsung.nms.ui.fm.email.emailhistory;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.fm.common.FmCommonLib;
import com.samsung.nms.ui.fm.common.FmXMLBundle;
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
import org.apache.struts.actions.DispatchAction;

public class EmailHistoryAction extends DispatchAction implements MyMessageKey{
		
    public ActionForward search (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
	Vector[] columnValues = null;
	AbstractList responses = null;
	HttpSession session = request.getSession();
	Locale locale = (Locale) session.getAttribute("LOCALE"); locale = (locale == null) ? request.getLocale():locale;
	int totalLine = 0;
	Hashtable pageInfo = new Hashtable();
	pageInfo = VimCommonLib.getPageInfo(request);
	Map respBody = new HashMap();
	// Without page_no the request is a new query; with it, the previously stored emailHisRespData
	// map is paged instead of querying again.
	if(request.getParameter("page_no")==null) {
        String dnStr = request.getParameter("dn").toString();
	System.out.println("dn:" + dnStr);
        // dn is given as "level1.level2[.level3]" (or comma separated)
        String[] dn = dnStr.replace('.',',').split(",");
        // Worked example: "3.7" becomes ["3","7"], giving level ids 3, 7 and -1; "3.7.12" also
        // sets the third to 12; a single value such as "5" leaves all three at -1.
        int level1_id = -1;
        int level2_id = -1;
	int level3_id = -1;
    	if(dn.length>= 2){	
	    level1_id = Integer.parseInt(dn[0]);
	    level2_id = Integer.parseInt(dn[1]);
    	}
    	if(dn.length >= 3)	level3_id = Integer.parseInt(dn[2]);
        // Each of these parameters must be present, because toString on a missing one throws
        // NullPointerException; result must also parse as an int or the query is never reached.
        String alarmId = request.getParameter("alarmid").toString();
        String emailAddr = request.getParameter("emailaddr").toString();
        String result = request.getParameter("result").toString();
	String sTime = request.getParameter("fromtime").toString();
    	String eTime = request.getParameter("totime").toString();
	SQLResult SQLR;
	SQLR = DbFmOSM.getFmTTroubleTicket(level1_id, level2_id, level3_id, alarmId, emailAddr, sTime, eTime, Integer.parseInt(result));
	// Any code other than no-data or failure keeps the row map; otherwise respBody stays the empty
	// map, which is still stored so later pages show zero rows.
	if(SQLR.result != DbCommon.DB_NODATA && SQLR.result != DbCommon.DB_FAIL)
	    respBody = SQLR.FRV_hash;
        session.setAttribute("emailHisRespData", respBody); 
	WebLogWriter.addLog("menu.fm", "inputtype.get", "RTRV-EMAIL-HIS", "-1.-1.-1", "OK", "", request);
	} else { 
	    respBody = (Map) session.getAttribute("emailHisRespData"); 
	}
	// An empty map skips row counting and slicing, so the view receives null column values and a
	// total of 0.
	if(respBody.size() != 0) {
	    totalLine = FmCommonLib.getRowCount(respBody);
	    columnValues = FmCommonLib.getColumnValuesDB(respBody, pageInfo);
        }
        request.setAttribute("COLUMN.VALUES", columnValues);
   	request.setAttribute("total_line", new Integer(totalLine));
        return (mapping.findForward("GET_SUCCESS"));
    }
    public ActionForward getEmailList (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
	Vector[] columnValues = null;
    	AbstractList responses = null;
    	HttpSession session = request.getSession();
    	Locale locale = (Locale) session.getAttribute("LOCALE");
	locale = (locale == null) ? request.getLocale():locale;
	Map respBody = new HashMap();
	SQLResult SQLR;
	SQLR = DbFmOSM.getAllEmailList();
	// Unlike search, only DB_SUCC is accepted here, and the list is neither paged nor stored in
	// the session.
	if(SQLR.result == DbCommon.DB_SUCC)
	    respBody = SQLR.FRV_hash;
	if(respBody.size() != 0) {
	    columnValues = FmCommonLib.getColumnValuesDB(respBody);
	   }
	request.setAttribute("COLUMN.VALUES", columnValues);
		// The directory comes from the nms.home system property; if it is unset, string
		// concatenation makes the path start with "null".
		String fileName = System.getProperty("nms.home") + "/data/xml/TrapDataInfo.xml";
		FmXMLBundle bundle = new FmXMLBundle(fileName);
		Vector alarmList = bundle.getAllElements("res");
		request.setAttribute("COLUMN.VALUES2", alarmList);
		System.out.println("ok.......................");
        return (mapping.findForward("GET_EMAIL_LIST"));
    }	
		
}
