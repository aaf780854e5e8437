/*
 * Serves the activity-log screen through three Struts dispatch methods. makeCondition fills the
 * filter form with user IDs fetched over RMI, plus item lists and column names read from XML files
 * under the web app's real path. search and save both build one query table with getQueryCondition
 * and send it as "rtrv_activitylog" through sendMessage. They then turn the column-keyed reply
 * into row vectors with parseViewData. search hands those rows to the list view one page at a
 * time, while save requests a single large page and writes it to an Excel file together with a
 * text summary of the filters.
 */
package com.samsung.nms.ui.common.sm.activitylog;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.security.SecurityXMLParser;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.SaveExcel;
import com.samsung.nms.ui.common.util.WebLogWriter;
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
import javax.swing.table.DefaultTableModel;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * As a DispatchAction, the public method that runs is chosen by a request parameter named in the
 * Struts mapping, so the method names must match the configured dispatch values.
 */
public class ActivityLogAction extends DispatchAction implements MyMessageKey {

	/**
	 * Make condition xml : Command, Function, Input, User ID
	 */
	public ActionForward makeCondition(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// An empty map is enough here because sendMessage adds the routing keys itself; a null
		// reply means the RMI call threw, and unlike search no RESULT code is checked.
		Map rmiResponse = (Map) sendMessage(request, new HashMap(), "rtrv_userid");
		if (rmiResponse == null) {
			request.setAttribute("error message",
					MyI18N.getString("message.failure"));
			return mapping.findForward("error");
		}
		// BODY is cast straight to a Vector of user IDs, so a reply with a different BODY type
		// fails here with a ClassCastException.
		Vector idVector = (Vector) rmiResponse.get("BODY");

		HttpSession session = request.getSession();
		// Every XML path is built by appending a resource-bundle value to the web app's real path,
		// so those bundle values must be paths relative to the app root.
		String realPath = session.getServletContext().getRealPath("/");
		String itemFile = new StringBuffer().append(realPath).append(
				MyI18N.getString("xml.security.items")).toString();
		String configFile = new StringBuffer().append(realPath).append(
				MyI18N.getString("xml.ui.windowconfig")).toString();
		// The "condition" section lists which filter columns the form shows; save reads the same
		// section to decide which filters go into the Excel summary.
		Vector columnNames = WindowConfig.getColumnNames(configFile,
				"sm.activitylog", "condition");
		Vector funcVector = SecurityXMLParser.getItems(itemFile,
				"sm.functiontype");
		Vector inputVector = SecurityXMLParser.getItems(itemFile,
				"sm.inputtype");

		request.setAttribute("userid", idVector);
		request.setAttribute("function", funcVector);
		request.setAttribute("input", inputVector);
		request.setAttribute("COLUMN_HEADERS", columnNames);

		return mapping.findForward("init");
	}

	/**
	 * Search activity log
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		// A LOCALE stored in the session takes precedence over the browser's request locale.
		Locale locale = (session.getAttribute("LOCALE") == null ? request
				.getLocale() : (Locale) session.getAttribute("LOCALE"));
		Hashtable conditionHash = getQueryCondition(form, request);
		Map rmiRequest = new HashMap();
		// NE.DN is placed at the top level of the RMI message as well as inside BODY, so the
		// target is visible without unpacking the body.
		rmiRequest.put("NE.DN", conditionHash.get("NE.DN"));
		rmiRequest.put("BODY", conditionHash);
		WebLogWriter.fillUserInfo(rmiRequest, request);
		Map rmiResponse = (Map) sendMessage(request, rmiRequest,
				"rtrv_activitylog");

		if (rmiResponse == null) {
			request.setAttribute("error message",
					MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}

		// Any RESULT other than "OK" is itself used as a message key, so the server's error code
		// becomes the localized error text; a missing RESULT throws a NullPointerException.
		if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",
					MyI18N.getString(locale, error));
			return mapping.findForward("error");
		}

		Hashtable dataHash = (Hashtable) rmiResponse.get("BODY");
		// TOTAL.ROW.COUNT is the count across all pages, while BODY's column vectors hold only the
		// requested page, which lets the view page through results.
		Integer totalCount = (Integer) dataHash.get("TOTAL.ROW.COUNT");
		String fileName = new StringBuffer().append(
				request.getSession().getServletContext().getRealPath("/"))
				.append(MyI18N.getString("xml.ui.windowconfig")).toString();
		// The width, sort-key, alignment and name arrays all come from the same "list" section, so
		// the view can match them to each other by index.
		String[] columnWidths = WindowConfig.getColumnWidths4Web(fileName,
				"sm.activitylog", "list");
		String[] sortKeys = WindowConfig.getSortableKeys(fileName,
				"sm.activitylog", "list");
		String[] aligns = WindowConfig.getColumnAligns(fileName,
				"sm.activitylog", "list");
		Vector columnNames = WindowConfig.getColumnNames(fileName,
				"sm.activitylog", "list");
		Vector dataVector = parseViewData(locale, columnNames, dataHash);

		request.setAttribute("TOTAL_ROW", totalCount);
		request.setAttribute("VIEW_DATA", dataVector);
		request.setAttribute("COLUMN_HEADERS", columnNames);
		request.setAttribute("COLUMN_WIDTHS", columnWidths);
		request.setAttribute("SORT_KEYS", sortKeys);
		request.setAttribute("COLUMN_ALIGNS", aligns);
		return mapping.findForward("success");
	}

	/**
	 * Save activity log to excel file
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();
		Locale locale = (session.getAttribute("LOCALE") == null ? request
				.getLocale() : (Locale) session.getAttribute("LOCALE"));
		// The row limit is read from the bundle and must parse as an integer, or save throws
		// before any query is made.
		int maximumRow = Integer.parseInt(MyI18N
				.getString(locale, "save.maxrow"));
		Hashtable conditionHash = getQueryCondition(form, request);
		// Overriding the page size and forcing page 1 makes one request return every matching row
		// up to the limit, for example 5000 rows with maxrow 5000, ignoring the paging the screen
		// used.
		conditionHash.put("LINE.PER.PAGE", new Integer(maximumRow));
		conditionHash.put("PAGE.NUMBER", new Integer(1));
		Map rmiRequest = new HashMap();
		rmiRequest.put("NE.DN", conditionHash.get("NE.DN"));
		rmiRequest.put("BODY", conditionHash);
		WebLogWriter.fillUserInfo(rmiRequest, request);
		Map rmiResponse = (Map) sendMessage(request, rmiRequest,
				"rtrv_activitylog");

		if (rmiResponse == null) {
			request.setAttribute("error message",
					MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}

		if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",
					MyI18N.getString(locale, error));
			return mapping.findForward("error");
		}

		Hashtable dataHash = (Hashtable) rmiResponse.get("BODY");
		Integer totalCount = (Integer) dataHash.get("TOTAL.ROW.COUNT");

		// With maxrow 5000 and 7000 matching rows, the export is refused rather than cut short,
		// because the one page fetched would hold only the first 5000.
		if (totalCount.intValue() > maximumRow) {
			request.setAttribute("error message",
					MyI18N.getString(locale, "message.overmaxrow"));
			return mapping.findForward("error");
		}

		String realPath = session.getServletContext().getRealPath("/");
		// The directory stays relative ("download/" plus the session ID) because that form goes to
		// the download forward, while the absolute form is built only for saveToFile; the session
		// ID keeps each user's file apart.
		String directoryName = new StringBuffer().append("download/")
				.append(session.getId()).toString();
		String fileName = "activitylog.xls";
		String windowConfig = new StringBuffer().append(realPath).append(
				MyI18N.getString("xml.ui.windowconfig")).toString();
		String[] columnWidths = WindowConfig.getColumnWidths4Web(windowConfig,
				"sm.activitylog", "list");
		Vector columnNames = WindowConfig.getColumnNames(windowConfig,
				"sm.activitylog", "list");
		Vector conditions = WindowConfig.getColumnNames(windowConfig,
				"sm.activitylog", "condition");
		Vector dataVector = parseViewData(locale, columnNames, dataHash);
		Vector conditionView = getConditionView(conditionHash, conditions,
				locale);
		// Header labels are localized by appending each column name to the
		// "sm.activitylog.table.header." prefix, so each list column needs a bundle entry.
		Vector header = new Vector(columnNames.size());
		for (int i = 0; i < columnNames.size(); i++) {
			header.add(MyI18N.getString(locale, new StringBuffer().append(
					"sm.activitylog.table.header.").append(
					columnNames.get(i)).toString()));
		}
		DefaultTableModel tableModel = new DefaultTableModel(dataVector, header);
		SaveExcel excel = new SaveExcel();
		// Rows, localized headers, the filter summary and the "list" widths are written as
		// activitylog.xls under realPath plus the session directory; a false return sends the user
		// to the error page.
		boolean isSaved = excel.saveToFile(false, tableModel, conditionView,
				columnWidths, new StringBuffer().append(realPath).append(
						directoryName).toString(), fileName, "");

		if (isSaved) {
			request.setAttribute("directory", directoryName);
			request.setAttribute("filename", fileName);
			return mapping.findForward("download");
		} else {
			request.setAttribute("error message",
					MyI18N.getString(locale, "message.save.error"));
			return mapping.findForward("error");
		}
	}

	/**
	 * Builds the summary lines shown above the exported table: the period always comes first, then
	 * one line for each filter column that the "condition" section lists. The "N/A" placeholders
	 * set by getQueryCondition appear as "All".
	 */
	private Vector getConditionView(Hashtable conditionHash, Vector columnNames,
			Locale locale) {

		Vector condition = new Vector(columnNames.size() + 1);
		String header = MyI18N.getString(locale, "sm.common.table.header.period");
		String value = new StringBuffer().append(conditionHash.get("FROM.TIME"))
				.append(" ~ ").append(conditionHash.get("TO.TIME")).toString();

		// The period uses the defaulted FROM.TIME and TO.TIME, so a blank form shows "1900-01-01
		// 00:00:00 ~ 2300-01-01 00:00:00".
		condition.addElement(new StringBuffer().append(header).append(": ")
				.append(value).toString());

		if (columnNames.contains("LOGIN_ID")) {
			value = conditionHash.get("USER.ID").toString();
			value = (value.equals("N/A") ? "All" : value);
			header = MyI18N.getString(locale, "sm.activitylog.table.header.LOGIN_ID");
			condition.addElement(new StringBuffer().append(header).append(":")
					.append(value).toString());
		}
		if (columnNames.contains("MANAGER_TYPE")) {
			value = conditionHash.get("FUNCTION.TYPE").toString();
			// Function and input types are bundle keys, so only chosen values are localized; user
			// ID and command are shown as typed.
			value = (value.equals("N/A") ? "All" : MyI18N.getString(locale, value));
			header = MyI18N.getString(locale, "sm.activitylog.table.header.MANAGER_TYPE");
			condition.addElement(new StringBuffer().append(header).append(":")
					.append(value).toString());
		}

		if (columnNames.contains("ACTION_TYPE")) {
			value = conditionHash.get("INPUT.TYPE").toString();
			value = (value.equals("N/A") ? "All" : MyI18N.getString(locale, value));
			header = MyI18N.getString(locale, "sm.activitylog.table.header.ACTION_TYPE");
			condition.addElement(new StringBuffer().append(header).append(":")
					.append(value).toString());
		}

		if (columnNames.contains("COMMAND")) {
			value = conditionHash.get("LOG.COMMAND").toString();
			value = (value.equals("N/A") ? "All" : value);
			header = MyI18N.getString(locale, "sm.activitylog.table.header.COMMAND");
			condition.addElement(new StringBuffer().append(header).append(":")
					.append(value).toString());
		}

		return condition;
	}

	/**
	 * Merges paging and sorting request parameters with the DynaActionForm filter fields into the
	 * table the RMI query expects. Blank filters are replaced with sentinels: "N/A" for text
	 * filters, fixed far past and future times for the period, and "all" for the target. The form
	 * fields must be present as non-null strings, and page_no and line_per_page must be numeric,
	 * or this throws.
	 */
	private Hashtable getQueryCondition(ActionForm form,
			HttpServletRequest request) {

		String pageNum = request.getParameter("page_no");
		String linePerPage = request.getParameter("line_per_page");
		String sortKey = request.getParameter("column");
		String direction = request.getParameter("asc");
		String from = (String) ((DynaActionForm) form).get("fromtime");
		String to = (String) ((DynaActionForm) form).get("totime");
		String userId = (String) ((DynaActionForm) form).get("userNames");
		String manager = (String) ((DynaActionForm) form)
				.get("functionNames");
		String action = (String) ((DynaActionForm) form)
				.get("typeNames");
		String target = (String) ((DynaActionForm) form)
				.get("targetne");
		String command = (String) ((DynaActionForm) form).get("command");
		// Without paging parameters the first page of 10 rows is requested, sorted ascending on an
		// empty key.
		pageNum = (pageNum == null ? "1" : pageNum);
		linePerPage = (linePerPage == null ? "10" : linePerPage);
		sortKey = (sortKey == null ? "" : sortKey);
		direction = (direction == null ? "true" : direction);

		// 102 = descending, 101 = ascending
		int sortDirec = (direction.equals("false") ? 102 : 101);
		// The server takes a list of sort keys, but only the single clicked column (possibly "")
		// is ever sent.
		Vector sortKeys = new Vector(1);
		sortKeys.addElement(sortKey);
		from = (from.equals("") ? "1900-01-01 00:00:00" : from);
		to = (to.equals("") ? "2300-01-01 00:00:00" : to);
		userId = (userId.equals("") ? "N/A" : userId);
		manager = (manager.equals("") ? "N/A" : manager);
		action = (action.equals("") ? "N/A" : action);
		target = (target.equals("") ? "all" : target);
		// A target of "0" is rewritten to "-2"; a blank target becomes "all" first, so it never
		// reaches this rewrite.
		target = (target.equals("0") ? "-2" : target);
		command = (command.equals("") ? "N/A" : command);

		Hashtable conditionHash = new Hashtable();
		conditionHash.put("PAGE.NUMBER", new Integer(pageNum));
		conditionHash.put("LINE.PER.PAGE", new Integer(linePerPage));
		conditionHash.put("SORT.KEYS", sortKeys);
		conditionHash.put("SORT.DIRECTION", new Integer(sortDirec));
		conditionHash.put("FROM.TIME", from);
		conditionHash.put("TO.TIME", to);
		conditionHash.put("USER.ID", userId);
		conditionHash.put("FUNCTION.TYPE", manager);
		conditionHash.put("INPUT.TYPE", action);
		conditionHash.put("LOG.COMMAND", command);
		conditionHash.put("NE.DN", target);

		return conditionHash;
	}


	/**
	 * The reply is column-oriented: each column name maps to a Vector holding one value per row.
	 * The row count is taken from the LOGIN_ID vector, so that key must always be present. The
	 * loop transposes the data into one Vector per row, in columnNames order. For example,
	 * LOGIN_ID [a, b] with RESULT [OK, E1] gives two rows, the second marked as failed.
	 */
	private Vector parseViewData(Locale locale, Vector columnNames,
			Hashtable dataHash) {

		Vector rowData = new Vector();
		Vector columnData = null;
		Vector dbData = (Vector) dataHash.get("LOGIN_ID");
		String columnName = "";
		String columnValue = "";

		for (int i = 0; i < dbData.size(); i++) {
			columnData = new Vector();

			for (int j = 0; j < columnNames.size(); j++) {
				columnName = columnNames.get(j).toString();
				// dbData is reassigned for each column and only used at index i; the outer loop
				// bound was already fixed from LOGIN_ID.
				dbData = (Vector) dataHash.get(columnName);

				if (columnName.equals("RESULT")) {
					columnValue = dbData.get(i).toString(); 

					if (columnValue.equalsIgnoreCase("SUCCESS")
							|| columnValue.equalsIgnoreCase("OK")) {
						columnData.add(MyI18N.getString(locale,
								"sm.common.contents.result.success"));
					} else {
						columnData.add(MyI18N.getString(locale,
								"sm.common.contents.result.fail"));
					}
				} else if (columnName.equals("FAIL_REASON")) {
					// FAIL_REASON has no vector of its own; it is derived from the RESULT column,
					// so it is blank for successful rows.
					dbData = (Vector) dataHash.get("RESULT");
					columnValue = dbData.get(i).toString();

					if (columnValue.equalsIgnoreCase("SUCCESS")
							|| columnValue.equalsIgnoreCase("OK")) {
						columnData.add("");
					} else {
						String failReason = MyI18N.getString(locale,
								columnValue);
						// If the bundle returns an empty string for the error code, the raw code
						// is shown instead.
						failReason = (failReason.equals("") ? columnValue
								: failReason);
						columnData.add(failReason);
					}
				} else if (columnName.equals("MANAGER_TYPE")
						|| columnName.equals("ACTION_TYPE")) {
					// Manager and action type values are stored as message keys and are shown
					// translated.
					columnData.add(MyI18N.getString(locale, dbData.get(i)
							.toString()));
				} else {
					columnData.add(dbData.get(i).toString());
				}
			}
			rowData.add(columnData);
		}
		return rowData;
	}

	/**
	 * Adds the NE.TYPE, NE.VERSION and MSG.NAME routing keys to the caller's map (changing it in
	 * place), finds the server URL from the files under xml/common/ using the "us" key, and
	 * returns the first element of the reply list. Any exception, including an empty reply list,
	 * is printed and turned into null, which every caller checks.
	 */
	private Object sendMessage(HttpServletRequest httpRequest, Map rmiRequest,
			String messageName) {
		try {
			rmiRequest.put("NE.TYPE", "nms");
			rmiRequest.put("NE.VERSION", "v1");
			rmiRequest.put("MSG.NAME", messageName);

			HttpSession session = httpRequest.getSession();
			String path = session.getServletContext().getRealPath("/");
			String url = RmiHelper.findURL(new StringBuffer().append(path)
					.append("xml/common/").toString(), "us");
			AbstractList rmiResponse = RmiHelper.send(url, rmiRequest);
			return rmiResponse.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
