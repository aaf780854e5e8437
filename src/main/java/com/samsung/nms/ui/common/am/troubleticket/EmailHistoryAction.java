/*
 * Serves the email-history screens as a Struts dispatch action. readEmailInfos collects all known
 * addresses into one comma-joined string, and getEmailHistory sends filter, paging and sort
 * conditions and renders the reply. Both go through getData, which uses sendMessage for the call
 * and turns the reply into a table, an empty table for no data, or null for failure.
 * parseQueryResult turns the data columns into display rows, with labels mapped by getSendType,
 * getResult and removeNull. If any step fails it empties the whole table, which getEmailHistory
 * reports as failure.
 */
package com.samsung.nms.ui.common.am.troubleticket;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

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

/**
 * Implementation of <b>Action</b>
 * 
 */

public class EmailHistoryAction extends DispatchAction implements MyMessageKey {
	/**
	 * read all email addresses
	 * 
	 * @param mapping
	 *            instance of <code>ActionMapping</code>
	 * @param form
	 *            instance of <code>ActionForm</code>
	 * @param request
	 *            instance of <code>HttpServletRequest</code>
	 * @param response
	 *            instance of <code>HttpServletResponse</code>
	 * @throws Exception
	 * @return <code>ActionForward</code>
	 */
	public ActionForward readEmailInfos(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		String path = session.getServletContext().getRealPath("/");
		Locale locale;
		if (session.getAttribute("LOCALE") == null) {
			locale = request.getLocale();
		} else {
			locale = (Locale) session.getAttribute("LOCALE");
		}
		// query data from db
		Hashtable queryResult = getData("rtrv_email_address", path,
				new Hashtable());

		if (queryResult == null) { // can't get query result
			request.setAttribute("error title", "Failure");
			request.setAttribute("error message", MyI18N
					.getString(locale, "message.failure"));
			System.out.println("error message : "
					+ MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		} else if (queryResult.size() < 1) {
			// linking email string
			request.setAttribute("emails", "");
			return mapping.findForward("success.readEmail");
		}

		// linking email string
		request.setAttribute("emails", makeEmailString(queryResult));
		return mapping.findForward("success.readEmail");
	}

	/**
	 * Joins all addresses with commas, adding a comma only once the buffer has text, so [a, b]
	 * gives "a,b". An absent or empty all table yields an empty string.
	 */
	private String makeEmailString(Hashtable queryResult) {

		if (((Hashtable) queryResult.get("all")) == null) {
			return "";
		} else if (((Hashtable) queryResult.get("all")).size() <= 0) {
			return "";
		}

		Vector addressAll = (Vector) ((Hashtable) queryResult.get("all"))
				.get("EMAIL_ADDRESS");
		StringBuffer totalEmail = new StringBuffer();

		for (int i = 0; i < addressAll.size(); i++) {
			if (totalEmail.length() != 0) {
				totalEmail.append(",");
			}
			totalEmail.append(addressAll.get(i));
		}
		return totalEmail.toString();

	}

	/**
	 * get email history info
	 * 
	 * @param mapping
	 *            instance of <code>ActionMapping</code>
	 * @param form
	 *            instance of <code>ActionForm</code>
	 * @param request
	 *            instance of <code>HttpServletRequest</code>
	 * @param response
	 *            instance of <code>HttpServletResponse</code>
	 * @throws Exception
	 * @return <code>ActionForward</code>
	 */
	public ActionForward getEmailHistory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		String path = session.getServletContext().getRealPath("/");
		Locale locale;
		if (session.getAttribute("LOCALE") == null) {
			locale = request.getLocale();
		} else {
			locale = (Locale) session.getAttribute("LOCALE");
		}

		String pageNo = request.getParameter("page_no");
		String linePerPage = request.getParameter("line_per_page");
		String sortKey = request.getParameter("column");
		String order = request.getParameter("asc");
		// Missing paging and sort parameters default to page 1, ten lines per page, sorting by
		// SENT_TIME and ascending "true".
		pageNo = (pageNo == null) ? "1" : pageNo;
		linePerPage = (linePerPage == null) ? "10" : linePerPage;
		sortKey = (sortKey == null) ? "SENT_TIME" : sortKey;
		order = (order == null) ? "true" : order;

		Hashtable conditions = new Hashtable();
		// Hashtable rejects null values, so the target, fromtime, totime, code, email and result
		// parameters must each be sent, even if empty.
		conditions.put("target", request.getParameter("target"));
		conditions.put("fromtime", request.getParameter("fromtime"));
		conditions.put("totime", request.getParameter("totime"));
		conditions.put("code", request.getParameter("code"));
		conditions.put("email", request.getParameter("email"));
		conditions.put("result", request.getParameter("result"));
		conditions.put("page_no", pageNo);
		conditions.put("line_per_page", linePerPage);
		conditions.put("column", sortKey);
		conditions.put("asc", order);

		// query data from db
		System.out.println("*** EmailHistoryAction : getEmailHistory ***");
		System.out.println(conditions);
		Hashtable queryResult = getData("rtrv_email_history", path, conditions);

		if (queryResult == null) { // can't get query result
			request.setAttribute("error title", "Failure");
			request.setAttribute("error message", MyI18N
					.getString(locale, "message.failure"));
			System.out.println("error message : "
					+ MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		} else if (queryResult.size() < 1) {
			request.setAttribute("error title", "NO DATA");
			request.setAttribute("error message", MyI18N
					.getString(locale, "message.db.nodata"));
			System.out.println("error message : "
					+ MyI18N.getString(locale, "message.db.nodata"));
			return mapping.findForward("error");
		} else {
			parseQueryResult(locale, session, path, queryResult);
			// parseQueryResult clears the table on any failure, so an empty table at this point
			// means a parse failure, not missing data.
			if (queryResult.isEmpty()) { // result could not be parsed
				request.setAttribute("error title", "Failure");
				request.setAttribute("error message", MyI18N
						.getString(locale, "message.failure"));
				return mapping.findForward("error");
			}
		}

		// Only a result that parsed fully is forwarded as a success.
		request.setAttribute("result", queryResult);
		return mapping.findForward("success.query");
	}

	/**
	 * parse data result from DB
	 * 
	 * @param locale
	 * @param session
	 * @param path
	 * @param queryResult
	 */
	private void parseQueryResult(Locale locale, HttpSession session,
			String path, Hashtable queryResult) {

		// The reply body holds a data table of column vectors and a count table; below, the count
		// entry is replaced by its first COUNT value as a string.
		Hashtable data = (Hashtable) queryResult.get("data");
		Hashtable count = (Hashtable) queryResult.get("count");

		try {
			String fileName = session.getServletContext().getRealPath("/")
					+ MyI18N.getString("xml.ui.windowconfig");
			// Names, widths, alignments and sortable keys all come from the fm.tt.emailhistory
			// section of the window-configuration XML under the web root.
			Vector header = WindowConfig.getColumnNames(fileName,
					"fm.tt.emailhistory");
			String[] columnWidth = WindowConfig.getColumnWidths4Web(fileName,
					"fm.tt.emailhistory");
			String[] columnAlign = WindowConfig.getColumnAligns(fileName,
					"fm.tt.emailhistory");
			String[] columnSortable = WindowConfig.getSortableKeys(fileName,
					"fm.tt.emailhistory");
			Vector[] resultData = new Vector[header.size()];
			String[] resultHeader = new String[header.size()];
			for (int i = 0; i < header.size(); i++) {
				resultHeader[i] = MyI18N.getString(locale,
						"fm.tt.email.history.header." + header.get(i).toString());
				// resultData is indexed by header position, but the row loop reads fixed positions
				// 0 to 8. Each position must therefore hold the column named in its test below.
				resultData[i] = (Vector)data.get(header.get(i).toString());
			}

			Vector vectorResult = new Vector(); // for page & scrolling
			Vector columnV = new Vector(); // each row
			
		
			// The row count follows the column at position 1, so every other column read must have
			// at least that many entries.
			for(int i=0; i<resultData[1].size(); i++){		// use ALARM CODE data length
				columnV = new Vector();				// each row 
				if (header.indexOf("DN_ALIAS") > -1){
					columnV.add(resultData[0].get(i));
				}
				if (header.indexOf("ALARM_CODE") > -1){
					columnV.add(resultData[1].get(i));
				}
				if (header.indexOf("SEVERITY") > -1){
					// Severity must be numeric text; anything else throws and the result is
					// cleared.
					columnV.add(AmMsg.getAlmSeverity(Integer.parseInt(resultData[2].get(i).toString())));
				}
				if (header.indexOf("EMAIL_ADDRESS") > -1){
					columnV.add(resultData[3].get(i));
				}
				if (header.indexOf("SEND_TYPE") > -1){
					columnV.add(getSendType(resultData[4].get(i).toString()));
				}
				if (header.indexOf("SUBJECT") > -1){
					columnV.add(resultData[5].get(i));
				}
				if (header.indexOf("ADDITIONAL_TEXT") > -1){
					columnV.add(removeNull(resultData[6].get(i).toString()));
				}
				if (header.indexOf("SENT_TIME") > -1){
					columnV.add(resultData[7].get(i));
				}
				if (header.indexOf("RESULT") > -1){
					columnV.add(getResult(resultData[8].get(i).toString()));
				}
								
				vectorResult.add(columnV);
			}		
			
			queryResult.put("align", columnAlign);
			queryResult.put("sortKey", columnSortable);
			queryResult.put("width", columnWidth);
			queryResult.put("vectorResult", vectorResult); // for page & scrolling
			queryResult.put("resultHeader", resultHeader);				
			
			// This runs after the rows are built, so a missing count table or an empty COUNT
			// vector still throws and clears the whole result.
			Vector countVector = (Vector)count.get("COUNT");
			
			queryResult.put("count", countVector.get(0).toString());
			

		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the table is how failure reaches getEmailHistory, which checks isEmpty.
			queryResult.clear();
		}
	}
	// get send type string
	private String getSendType(String type){
		// Any type other than "2", including "1" or empty text, maps to TO.
		String sendType = "TO";
		
		if(type.equals("2")){  // recieveType == 2 : CC
			sendType = "CC";
		}		
		
		return sendType;
	}
	
	// get result
	private String getResult(String result){
		// Only "0" maps to Fail; every other value, including empty text, maps to Success.
		String sendType = "Success";
		
		if(result.equals("0")){  // success == 0 : fail
			sendType = "Fail";
		}		
		
		return sendType;
	}
	
	// check null String additional text
	private String removeNull(String input){
		String newInput;
		
		// Returns a single space in place of the literal text "null", so that cell displays blank;
		// any other input passes through unchanged.
		newInput = " ";
		if(!("null".equals(input))){
			newInput = input;
		}
		
		return newInput;
	}

	// return result table
	public Hashtable getData(String msgName, String path, Hashtable table) {
		Hashtable result = null;

		try {
			// OK returns the BODY table, message.db.nodata returns an empty table, and any other
			// code or any exception returns null.
			Map message = (Map) sendMessage(msgName, path, table);
			String code = (String) message.get("RESULT");

			if (code.equals("OK")) { // OK
				result = (Hashtable) message.get("BODY");
			} else if (code.equals("message.db.nodata")) {
				result = new Hashtable();
			} else {
				System.out.println(code);
				result = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Sends a message with fixed type and version headers to the URL found in the xml/common/
	 * configuration under the web root, and returns the first reply element.
	 */
	public Object sendMessage(String msgName, String path, Hashtable table)
			throws Exception {
		Map message = new HashMap();
		message.put("NE.TYPE", "nms");
		message.put("NE.VERSION", "v1");
		message.put("MSG.NAME", msgName);
		message.put("BODY", table);
		String url;
		url = RmiHelper.findURL(path
				+ "xml/common/", "us");
		AbstractList msgList = RmiHelper.send(url,
				message);
		Map response = (Map) msgList.get(0);
		return response;
	}

}
