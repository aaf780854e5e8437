/*
 * Serves the process-surveillance web pages: it lists managed processes, stops or restarts
 * selected ones, and changes their log levels. Each request is a HashMap message sent over RMI to
 * a "launcher" endpoint, whose URL is looked up under the web root's xml/common/ directory.
 * searchProcess stores the returned process table in the session under KEY_SEARCH. stopProcess and
 * restartProcess resolve form indices against that table's PROC_NAME column, so a search must run
 * earlier in the same session. Two helpers turn the columnar table into ProcessBean objects and
 * fill in their log levels with one extra RMI query.
 */
package com.samsung.nms.ui.common.gm.action;

import com.samsung.nms.message.manage.ProcessBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Methods are chosen by the Struts DispatchAction request parameter; each builds a message whose
 * MSG.NAME is one of the HANDLER_ constants and reads "RESULT" from the first map of the reply
 * list.
 */
public class ProcessAction extends DispatchAction implements MyMessageKey {
	public static final String KEY_MODIFY = "GM_SURVEILLANCE_PROCESS_MODIFY";
	public static final String KEY_RESTART = "GM_SURVEILLANCE_PROCESS_RESTART";
	/**
	 * Session key for the process table; its values are Vectors keyed by column name, such as
	 * "PROC_NAME".
	 */
	public static final String KEY_SEARCH = "GM_SURVEILLANCE_PROCESS_SEARCH";
	public static final String KEY_STOP = "GM_SURVEILLANCE_PROCESS_STOP";

	/**
	 * MSG.NAME values understood by the launcher, one per operation.
	 */
	public static final String HANDLER_GET = "get_proc";
	public static final String HANDLER_GET_LOGLEVEL = "rtrv_log_lovel";
	public static final String HANDLER_RESTART = "rst_proc";
	public static final String HANDLER_SET_LOGLEVEL = "chg_log_level";
	public static final String HANDLER_STOP = "stop_proc";

	/**
	 * Sends one set-log-level message for all entries in the form's logLevel field and forwards to
	 * "success.modify" only when the reply's RESULT is "OK"; otherwise it forwards to "error".
	 */
	public ActionForward modifyProcess(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// The session locale wins over the browser locale; it is used only to localize the failure
		// message.
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		
		DynaActionForm df = (DynaActionForm) form;
		String logLevel = (String) df.get("logLevel");
		// comma-separated list of key:value pairs
		String[] splitLogLevel = logLevel.split(",");
		HashMap reqHashMap = null;
		HashMap body = new HashMap();
		String[] rmiObject = null;
		String inputMessage = "";
		// For logLevel "a:1,b:2" the body becomes {a=1, b=2} and inputMessage becomes "a:1,b:2". A
		// repeated key keeps its last value in body but appears twice in inputMessage; an entry
		// without a colon throws on rmiObject[1], and the exception leaves the method.
		for(int i=0; i<splitLogLevel.length; i++) {
			rmiObject = splitLogLevel[i].split(":");
			body.put(rmiObject[0], rmiObject[1]);
			// Adds the comma before every entry except the first, so the text has no leading
			// separator.
			if (inputMessage.length() > 0) {
				inputMessage += ",";
			}
			inputMessage += rmiObject[0]+":"+rmiObject[1];
		}
		
		reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");
		reqHashMap.put("NE.TYPE", "nms");
		reqHashMap.put("MSG.NAME", HANDLER_SET_LOGLEVEL);
		reqHashMap.put("BODY", body);
		reqHashMap.put("INPUT.MSG", MyI18N.getString("set.loglevel"));
		reqHashMap.put("INPUT.TYPE", "inputtype.set");
		reqHashMap.put("FUNCTION.TYPE", "menu.gm");
		reqHashMap.put("NE.DN", "-1.-1.-1");
		reqHashMap.put("INPUT.PARAMETERS", inputMessage);
		WebLogWriter.fillUserInfo(reqHashMap, request);
		
		String contextPath = request.getSession().getServletContext().getRealPath("/");
		
		// The launcher URL is resolved from configuration under the deployed application's real
		// path on every call.
		String url = com.samsung.nms.protocol.rmi.RmiHelper.findURL(contextPath + "xml/common/", "launcher");
		AbstractList resList =  RmiHelper.send(url, reqHashMap);
		
		// A null reply goes to the error page with a fixed, untranslated message; only element 0
		// of a reply list is ever read.
		if (resList == null) {
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", "Response is null.");
			return mapping.findForward("error");
		}
		HashMap resHashMap = (HashMap)resList.get(0);
		String result = (String) resHashMap.get("RESULT");
		if (result.equals("OK")) {
			return mapping.findForward("success.modify");
		} else {
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
	}
	/**
	 * Restarts each process whose row index is listed in checkIndex, records "OK" or "NOK" per
	 * index, then refreshes the session table and forwards to "success.restart".
	 */
	public ActionForward restartProcess(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Written by searchProcess; if no search ran in this session, tbl is null and every row
		// fails inside the loop.
		Hashtable tbl = (Hashtable) request.getSession().getAttribute(KEY_SEARCH);

		DynaActionForm df = (DynaActionForm) form;
		String checkIndex = (String) df.get("checkIndex");
		String[] splitCheckIndex = checkIndex.split(",");

		HashMap reqHashMap = null;
		HashMap body = null;
		String contextPath = request.getSession().getServletContext().getRealPath("/");

		String url = com.samsung.nms.protocol.rmi.RmiHelper.findURL(contextPath + "xml/common/", "launcher");
		AbstractList resList = null;
		HashMap resHashMap = null;
		int index = 0;
		// results lines up with splitCheckIndex, so checkIndex "0,2" yields two entries;
		// results[1] describes row 2.
		String[] results = new String[splitCheckIndex.length];
		String result = null;
		for (int i = 0; i < splitCheckIndex.length; i++) {
			// The try wraps one index at a time, so a bad number, a row outside the PROC_NAME
			// vector or an RMI error marks only that entry "NOK" and the loop goes on.
			try {

				index = Integer.parseInt(splitCheckIndex[i]);

				body = new HashMap();
				// The index selects a row in the PROC_NAME column as the table was when it was
				// stored, not as it is now on the server.
				body.put("PROCNAME", ((Vector)tbl.get("PROC_NAME")).get(index));
				reqHashMap = new HashMap();
				reqHashMap.put("MSG.TYPE", "hashmap");
				reqHashMap.put("NE.TYPE", "nms");
				reqHashMap.put("MSG.NAME", HANDLER_RESTART);
				reqHashMap.put("BODY", body);
				reqHashMap.put("INPUT.MSG", MyI18N.getString("reset.process"));
				reqHashMap.put("INPUT.TYPE", "inputtype.set");
				reqHashMap.put("FUNCTION.TYPE", "menu.gm");
				reqHashMap.put("NE.DN", "-1.-1.-1");
				reqHashMap.put("INPUT.PARAMETERS", "Process: "+((Vector)tbl.get("PROC_NAME")).get(index));
				WebLogWriter.fillUserInfo(reqHashMap, request);
				resList = RmiHelper.send(url, reqHashMap);

				if (resList == null) {
					results[i] = "NOK";
				} else {
					resHashMap = (HashMap) resList.get(0);
					result = (String) resHashMap.get("RESULT");
					if (result.equals("OK")) {
						results[i] = "OK";
					} else {
						results[i] = "NOK";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(" rmi communication failed.");
				results[i] = "NOK";
			}
		}
		
		// get process list
		
		reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");
		reqHashMap.put("NE.TYPE", "nms");
		reqHashMap.put("MSG.NAME", HANDLER_GET);
		
		// Unlike the per-process sends, this one has no try, so an RMI exception leaves the
		// method. A null or non-OK reply keeps the old table in the session.
		resList = RmiHelper.send(url, reqHashMap);
		if (resList != null) {
			resHashMap = (HashMap)resList.get(0);
			
			result = (String) resHashMap.get("RESULT");
			if (result.equals("OK")) {
				request.getSession().setAttribute(KEY_SEARCH,  resHashMap.get("BODY"));
			}
		}

		// The JSP reads the per-index "OK"/"NOK" array from this request attribute.
		request.setAttribute(KEY_RESTART, results);
		return mapping.findForward("success.restart");
	}

	/**
	 * Fetches the full process table, caches it in the session for later stop and restart
	 * requests, and forwards to "success.search"; a failure forwards to "error" instead.
	 */
	public ActionForward searchProcess(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}

		HashMap reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");
		reqHashMap.put("NE.TYPE", "nms");
		reqHashMap.put("MSG.NAME", HANDLER_GET);
		String contextPath = request.getSession().getServletContext().getRealPath("/");
		
		String url = com.samsung.nms.protocol.rmi.RmiHelper.findURL(contextPath + "xml/common/", "launcher");
		AbstractList resList =  RmiHelper.send(url, reqHashMap);
		
		if (resList == null) {
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", "Response is null.");
			return mapping.findForward("error");
		}
		HashMap resHashMap = (HashMap)resList.get(0);
		String result = (String) resHashMap.get("RESULT");
		if (result.equals("OK")) {
			// The cast requires BODY to be a Hashtable; a reply carrying another map type throws
			// ClassCastException here.
			request.getSession().setAttribute(KEY_SEARCH,  (Hashtable)resHashMap.get("BODY"));
			return mapping.findForward("success.search");
		} else {
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}

	}

	/**
	 * Same per-index loop and result handling as restartProcess, but the session table is not
	 * refreshed afterwards, so indices keep pointing at the old list.
	 */
	public ActionForward stopProcess(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Hashtable tbl = (Hashtable) request.getSession().getAttribute(KEY_SEARCH);

		DynaActionForm df = (DynaActionForm) form;
		String checkIndex = (String) df.get("checkIndex");
		String[] splitCheckIndex = checkIndex.split(",");

		HashMap reqHashMap = null;
		HashMap body = null;
		String contextPath = request.getSession().getServletContext().getRealPath("/");

		String url = com.samsung.nms.protocol.rmi.RmiHelper.findURL(contextPath + "xml/common/", "launcher");
		AbstractList resList = null;
		HashMap resHashMap = null;
		int index = 0;
		String[] results = new String[splitCheckIndex.length];
		String result = null;
		for (int i = 0; i < splitCheckIndex.length; i++) {
			try {

				index = Integer.parseInt(splitCheckIndex[i]);

				body = new HashMap();
				body.put("PROCNAME", ((Vector)tbl.get("PROC_NAME")).get(index));
				reqHashMap = new HashMap();
				reqHashMap.put("MSG.TYPE", "hashmap");
				reqHashMap.put("NE.TYPE", "nms");
				reqHashMap.put("MSG.NAME", HANDLER_STOP);
				reqHashMap.put("BODY", body);
				reqHashMap.put("INPUT.MSG", MyI18N.getString("stp.process"));
				reqHashMap.put("INPUT.TYPE", "inputtype.set");
				reqHashMap.put("FUNCTION.TYPE", "menu.gm");
				reqHashMap.put("NE.DN", "-1.-1.-1");
				reqHashMap.put("INPUT.PARAMETERS", "Process: "+((Vector)tbl.get("PROC_NAME")).get(index));
				WebLogWriter.fillUserInfo(reqHashMap, request);
				resList = RmiHelper.send(url, reqHashMap);
			

				if (resList == null) {
					results[i] = "NOK";
				} else {
					resHashMap = (HashMap) resList.get(0);
					result = (String) resHashMap.get("RESULT");
					if (result.equals("OK")) {
						results[i] = "OK";
					} else {
						results[i] = "NOK";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(" rmi communication failed.");
				results[i] = "NOK";
			}
		}
		// Read by the page as the per-index result array, in the same order as checkIndex.
		request.setAttribute(KEY_STOP, results);
		return mapping.findForward("success.stop");
	}
	
	/**
	 * Sends all bean names in one query and sets each bean's log level from the reply map, keyed
	 * by process name. A name missing from the reply gets a null level; a null reply or any
	 * exception leaves the beans as they were, with the error only printed.
	 */
	public void getLogLevel(HttpServletRequest request, Vector beans){
		// names follows the order of beans and is sent as a single array under body key "0".
		String[] names = new String[beans.size()];
		
		ProcessBean pb =null;
		
		for (int i = 0; i < beans.size(); i++) {
			pb = (ProcessBean)beans.elementAt(i);
			names[i] = pb.getName();
		}
		
		HashMap body = new HashMap();
		body.put("0", names);
		
		HashMap reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");
		reqHashMap.put("NE.TYPE", "nms");
		reqHashMap.put("MSG.NAME", HANDLER_GET_LOGLEVEL);
		reqHashMap.put("BODY", body);
		
		try{
			String contextPath = request.getSession().getServletContext().getRealPath("/");
			String url = com.samsung.nms.protocol.rmi.RmiHelper.findURL(
					contextPath + "xml/common/", "launcher");
			AbstractList resList = null;
			HashMap resHashMap = null;
			
			resList = RmiHelper.send(url, reqHashMap);
			if (resList == null){
				System.out.println("Get log level response is null...");
				return;
			}

			// The reply map is used directly as a name-to-level map; its RESULT field is not
			// checked.
			resHashMap = (HashMap)resList.get(0);
			for (int i = 0; i < beans.size(); i++) {
				pb = (ProcessBean) beans.elementAt(i);				
				pb.setLogLevel((String)resHashMap.get(pb.getName()));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(" rmi communication failed.");
		}
	}

	/**
	 * Turns a columnar table into beans: COLUMN_NAME lists the column keys, each key maps to a
	 * Vector of cell values, and the columns are read by position as host, id, name, alias,
	 * status, start time and restart count.
	 */
	protected Vector parseGmTProc(Hashtable table) {
		Vector columnName = (Vector) table.get("COLUMN_NAME");
		// At least seven columns are needed, or the positional reads below throw
		// ArrayIndexOutOfBoundsException; an empty COLUMN_NAME fails at columnValues[0].
		Vector columnValues[] = new Vector[columnName.size()];
		for (int i = 0; i < columnName.size(); i++) {
			columnValues[i] = (Vector) table.get((String) columnName.get(i));
		}

		Vector beans = new Vector();
		ProcessBean pb = null;

		// The row count comes from the first column only, so every other column must have at least
		// as many values.
		int size = columnValues[0].size();
		for (int i = 0; i < size; i++) {
			pb = new ProcessBean();
			pb.setHost((String) columnValues[0].get(i));
			pb.setId((Integer) columnValues[1].get(i));
			pb.setName((String) columnValues[2].get(i));
			pb.setAlias((String) columnValues[3].get(i));
			pb.setStatus((Integer) columnValues[4].get(i));
			pb.setStartTime((String) columnValues[5].get(i));
			pb.setRestartCount((Integer) columnValues[6].get(i));
			beans.add(pb);
		}
		return beans;
	}

}
