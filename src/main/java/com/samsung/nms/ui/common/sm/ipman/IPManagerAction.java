/*
 * Struts dispatch action behind the IP management screen: it lists IP entries page by page and
 * creates, changes and deletes them through the backend RMI service. Each public method builds a
 * request map and passes it to sendMessage, which adds the common header fields and returns the
 * first reply element, or null. The method then either forwards to error with a localized message
 * or stores its results for the view. search takes its filter and paging from getQueryCondition
 * and turns the reply columns into HTML table cells with parseViewData, using the sm.ipman column
 * layout from the window configuration file. The three edit methods share parseForm to read the
 * ipaddress, description and count fields.
 */
package com.samsung.nms.ui.common.sm.ipman;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.text.MessageFormat;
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
import org.apache.struts.util.ResponseUtils;

public class IPManagerAction extends DispatchAction implements MyMessageKey {

	/**
	 * Returns the search forward with row data, header names, widths, sort keys and alignments in
	 * request attributes, or the error forward with a message.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		HttpSession session = request.getSession();
		Locale locale = session.getAttribute("LOCALE")==null?request.getLocale():(Locale)session.getAttribute("LOCALE");
		//Request
		Map conditionHash = getQueryCondition(form, request);
		Map rmiRequest = new HashMap();
		rmiRequest.put("BODY", conditionHash);

		//Response
		Map rmiResponse = (Map)sendMessage(request, rmiRequest, "rtrv_all_ip");
		if (rmiResponse==null) {
			request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}

		Integer pageNum = (Integer)conditionHash.get("PAGE.NUMBER");
		Hashtable dataHash = (Hashtable) rmiResponse.get("BODY");
		String result = rmiResponse.get("RESULT").toString();

		// On the first page any non-OK result is an error. On a later page, message.db.nodata
		// makes the action fetch the page before it instead. For example, a request for page 3
		// that returns no data is re-sent for page 2, and page_no is set to "2" for the view; the
		// retry itself must then return OK.
		if ( pageNum.intValue() <= 1 && !"OK".equals(result) ) {
			request.setAttribute("error message", MyI18N.getString(locale, result));
			return mapping.findForward("error");
		} else if ("message.db.nodata".equals(result)) {
			//Result was nodata, then request previous page
			pageNum = new Integer(pageNum.intValue() - 1);
			conditionHash.put("PAGE.NUMBER", pageNum);
			// Reuses the same map that sendMessage already filled with the header fields, so only
			// the page number changes on the second call.
			rmiRequest.put("BODY", conditionHash);
			rmiResponse = (Map)sendMessage(request, rmiRequest, "rtrv_all_ip");
			if (rmiResponse==null) {
				request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
				return mapping.findForward("error");
			}
			result = rmiResponse.get("RESULT").toString();
			if (!"OK".equals(result)) {
				request.setAttribute("error message", MyI18N.getString(locale, result));
				return mapping.findForward("error");
			}
			dataHash = (Hashtable) rmiResponse.get("BODY");
			request.setAttribute("page_no", pageNum.toString());
		} else if (!"OK".equals(result)) {
			request.setAttribute("error message", MyI18N.getString(locale, result));
			return mapping.findForward("error");
		}

		Integer totalCount = (Integer) dataHash.get("TOTAL.ROW.COUNT");
		String strPathName = session.getServletContext().getRealPath("/");
		String fileName = new StringBuffer().append(strPathName).append(MyI18N.getString("xml.ui.windowconfig")).toString();
		String[] columnWidths = WindowConfig.getColumnWidths4Web(fileName, "sm.ipman");
		String[] sortKeys = WindowConfig.getSortableKeys(fileName, "sm.ipman");
		String[] aligns = WindowConfig.getColumnAligns(fileName, "sm.ipman");

		Vector columnNames = WindowConfig.getColumnNames(fileName, "sm.ipman");
		Vector dataVector = parseViewData(locale, columnNames, dataHash);

		request.setAttribute("TOTAL_ROW", totalCount);
		request.setAttribute("VIEW_DATA", dataVector);
		request.setAttribute("COLUMN_HEADERS", columnNames);
		request.setAttribute("COLUMN_WIDTHS", columnWidths);
		request.setAttribute("SORT_KEYS", sortKeys);
		request.setAttribute("COLUMN_ALIGNS", aligns);

		return mapping.findForward("search");
	}

	/**
	 * Sends crte_ip with the form data plus FUNCTION.TYPE, INPUT.TYPE, INPUT.MSG and
	 * INPUT.PARAMETERS. The last of these is "ipaddress:" followed by the address, e.g.
	 * ipaddress:10.0.0.5.
	 */
	public ActionForward addIP (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		Locale locale = session.getAttribute("LOCALE")==null?request.getLocale():(Locale)session.getAttribute("LOCALE");

		//Request
		Map body = parseForm(form);
		Map rmiRequest = new HashMap();
		rmiRequest.put("FUNCTION.TYPE", "menu.sm");
		rmiRequest.put("INPUT.TYPE", "inputtype.create");
		rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "create.ip"));
		rmiRequest.put("INPUT.PARAMETERS", new StringBuffer().append("ipaddress:").append(body.get("IP.ADDRESS")).toString());
		rmiRequest.put("BODY", body);
		WebLogWriter.fillUserInfo(rmiRequest, request);

		Map rmiResponse = (Map)sendMessage(request, rmiRequest, "crte_ip");
		if (rmiResponse==null) {
			request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}
		if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
			String error = rmiResponse.get("RESULT").toString();
			String messageFormat = "";
			// For a message.range error with a BODY, the reply BODY holds an Integer array.
			// Element 1 fills placeholder {0} and element 0 fills {1} of the sm.ipman.error.range
			// pattern, and the result is appended after the localized error text. Other errors
			// show the error text alone.
			if ("message.range".equals(error) && rmiResponse.get("BODY") != null) {
				Integer[] maxmin = (Integer[])rmiResponse.get("BODY");
				String [] arguments = { String.valueOf(maxmin[1]), String.valueOf(maxmin[0]) };
				messageFormat = MessageFormat.format(MyI18N.getString(locale, "sm.ipman.error.range"), arguments);
			}
			request.setAttribute("error message", new StringBuffer().append(MyI18N.getString(locale, error)).append(messageFormat).toString());
			return mapping.findForward("error");
		}

		return mapping.findForward("success");
	}

	/**
	 * Same request layout and error handling as addIP, but with inputtype.set, the set.ip text and
	 * the chg_ip message.
	 */
	public ActionForward modifyIP (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		Locale locale = session.getAttribute("LOCALE")==null?request.getLocale():(Locale)session.getAttribute("LOCALE");
		//Request
		Map body = parseForm(form);
		Map rmiRequest = new HashMap();
		rmiRequest.put("FUNCTION.TYPE", "menu.sm");
		rmiRequest.put("INPUT.TYPE", "inputtype.set");
		rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "set.ip"));
		rmiRequest.put("INPUT.PARAMETERS", new StringBuffer().append("ipaddress:").append(body.get("IP.ADDRESS")).toString());
		rmiRequest.put("BODY", body);
		WebLogWriter.fillUserInfo(rmiRequest, request);

		Map rmiResponse = (Map)sendMessage(request, rmiRequest, "chg_ip");
		if (rmiResponse==null) {
			request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}
		if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
			String error = rmiResponse.get("RESULT").toString();
			String messageFormat = "";
			if ("message.range".equals(error) && rmiResponse.get("BODY") != null) {
				Integer[] maxmin = (Integer[])rmiResponse.get("BODY");
				String [] arguments = { String.valueOf(maxmin[1]), String.valueOf(maxmin[0]) };
				messageFormat = MessageFormat.format(MyI18N.getString(locale, "sm.ipman.error.range"), arguments);
			}
			request.setAttribute("error message", new StringBuffer().append(MyI18N.getString(locale, error)).append(messageFormat).toString());
			return mapping.findForward("error");
		}

		return mapping.findForward("success");
	}

	/**
	 * Sends del_ip under inputtype.delete. Unlike the other two edits, it reports any non-OK
	 * result with the plain localized text and no range detail.
	 */
	public ActionForward removeIP(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		Locale locale = session.getAttribute("LOCALE")==null?request.getLocale():(Locale)session.getAttribute("LOCALE");
		//Request
		Map body = parseForm(form);
		Map rmiRequest = new HashMap();

		rmiRequest.put("FUNCTION.TYPE", "menu.sm");
		rmiRequest.put("INPUT.TYPE", "inputtype.delete");
		rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "delete.ip"));
		rmiRequest.put("INPUT.PARAMETERS", new StringBuffer().append("ipaddress:").append(body.get("IP.ADDRESS")).toString());
		rmiRequest.put("BODY", body);
		WebLogWriter.fillUserInfo(rmiRequest, request);

		Map rmiResponse = (Map)sendMessage(request, rmiRequest, "del_ip");
		if (rmiResponse==null) {
			request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}
		if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message", MyI18N.getString(locale, error));
			return mapping.findForward("error");
		}

		return mapping.findForward("success");
	}

	/**
	 * Builds one Vector of cell strings per row, with one cell per configured column, in column
	 * order. The reply holds one Vector per column name, indexed by row. The row bound is read
	 * from dataVector, which starts as the IP column but is reassigned to each column's vector
	 * inside the loop, so all column vectors are expected to have the same length.
	 */
	private Vector parseViewData(Locale locale, Vector columnNames, Hashtable dataHash) {
		Vector rowVector = new Vector();
		Vector columnVector = null;
		Vector dataVector = (Vector) dataHash.get("IP");
		String columnName = "";
		String columnValue = "";

		for (int i = 0; i < dataVector.size(); i++) {
			columnVector = new Vector();

			for (int j = 0; j < columnNames.size(); j++) {
				columnName = columnNames.get(j).toString();
				dataVector = (Vector) dataHash.get(columnName);

				// Assembles the SELECT cell from the IP, DESCRIPTION and SESSION_CNT columns. It
				// is a radio button whose click passes the row's IP, description and count to
				// showInformation, followed by hidden fields that carry the same three values.
				if (columnName.equals("SELECT")) {
					Vector ipVector = (Vector) dataHash.get("IP");
					Vector descVector = (Vector) dataHash.get("DESCRIPTION");
					Vector countVector = (Vector) dataHash.get("SESSION_CNT");

                    StringBuffer buff = new StringBuffer();
                    buff.append("<INPUT type='radio' name='checkip' onclick=\"showInformation('");
					buff.append(ipVector.get(i));
					// The description sits inside a JavaScript string within an HTML attribute, so
					// it goes through escapeJs here. The hidden-field copy below goes through
					// ResponseUtils.filter instead.
					buff.append(new StringBuffer().append("', '").append(escapeJs(descVector.get(i))).append("', ").toString());
					buff.append(countVector.get(i));
					buff.append(")\"/>");
					buff.append(new StringBuffer().append("<INPUT type='hidden' name='ipaddress' value='").append(ipVector.get(i)).append("'>").toString());
					buff.append(new StringBuffer().append("<INPUT type='hidden' name='count' value='").append(countVector.get(i)).append("'>").toString());
					buff.append(new StringBuffer().append("<INPUT type='hidden' name='description' value='").append(ResponseUtils.filter(String.valueOf(descVector.get(i)))).append("'>").toString());
					columnVector.add(buff.toString());
				} else if (columnName.equals("TYPE")){ // allow or deny
					dataVector = (Vector) dataHash.get("SESSION_CNT");
					columnValue = dataVector.get(i).toString();
					// The allow or deny cell comes from the session count: a count of 0 or less
					// shows the denied label in red, while a count such as 3 shows the allowed
					// label. A count that is not an integer throws NumberFormatException out of
					// search.
					columnValue = (!(Integer.parseInt(columnValue)>0))?new StringBuffer().append("<SPAN style='color:red'>").append(MyI18N.getString(locale, "sm.ipman.table.header.denied")).append("</SPAN>").toString():MyI18N.getString(locale, "sm.ipman.table.header.allowed");
					columnVector.add(columnValue);
				} else {
					columnVector.add(dataVector.get(i).toString());
				}
			}
			rowVector.add(columnVector);
		}

		return rowVector;
	}

	/**
	 * Missing request parameters default to page 1, 10 lines per page, sorting by IP, ascending.
	 * An empty iptype becomes -1 and an empty ipaddress becomes N/A. Page, line count and type are
	 * parsed with new Integer, so a non-numeric value throws NumberFormatException, which search
	 * does not catch.
	 */
	private Hashtable getQueryCondition (ActionForm form, HttpServletRequest request) {
		String pageNum	 = request.getParameter("page_no");
		String linePerPage = request.getParameter("line_per_page");
		String sortKey = request.getParameter("column");
		String direction = request.getParameter("asc");
		String type = (String) ((DynaActionForm) form).get("iptype");
	    String ipaddress = (String) ((DynaActionForm) form).get("ipaddress");

		pageNum	= (pageNum == null) ? "1" : pageNum;
		linePerPage = (linePerPage == null) ? "10" : linePerPage;
		sortKey = (sortKey == null) ? "IP" : sortKey;
		direction = (direction == null) ? "true" : direction;
		type = ("".equals(type)) ? "-1" : type;
		ipaddress = ("".equals(ipaddress)) ? "N/A" : ipaddress;

		// 102 when "asc" is "false", otherwise 101
		int sortDirec = direction.equals("false") ? 102:101;
		Vector sortKeys = new Vector(1);
		sortKeys.addElement(sortKey);

		Hashtable conditionHash = new Hashtable();
		conditionHash.put("PAGE.NUMBER",		new Integer(pageNum));
		conditionHash.put("LINE.PER.PAGE",	new Integer(linePerPage));
		conditionHash.put("SORT.KEYS",		sortKeys);
		conditionHash.put("SORT.DIRECTION",	new Integer(sortDirec));
		conditionHash.put("LOG.RESULT",	new Integer(type));
		conditionHash.put("IP.ADDRESS",	ipaddress);

		return conditionHash;
	}

	/**
	 * Collects the ipaddress, description and count fields into the body map for the edit
	 * messages. A count that is missing or not a number leaves 0.
	 */
	private Map parseForm(ActionForm form) {
		//Data
		String ipaddress = (String) ((DynaActionForm) form).get("ipaddress");
		String description = (String) ((DynaActionForm) form).get("description");
		String count = (String) ((DynaActionForm) form).get("count");
		Integer iCount = new Integer(0);

		try{
			iCount = new Integer(count);
		} catch(Exception e) {}
		//Make DataMap
		Map dataMap = new HashMap();
		dataMap.put("IP.ADDRESS",	ipaddress);
		dataMap.put("description", getKorean(description));
		dataMap.put("count", iCount);

		return dataMap;
	}

	private String escapeJs(Object value) {
		String s = String.valueOf(value);
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 128 && Character.isLetterOrDigit(c)) {
				buff.append(c);
			} else {
				String hex = Integer.toHexString(c);
				buff.append("\\u").append("0000".substring(hex.length())).append(hex);
			}
		}
		return buff.toString();
	}

	/**
	 * Re-reads the string's ISO-8859-1 bytes as EUC-KR text. On any exception, including a null
	 * argument, the input is returned unchanged.
	 */
	private String getKorean (String parameter) {
		try {
			parameter = new String (parameter.getBytes("8859_1"), "EUC-KR" );
		} catch (Exception e) { e.printStackTrace(); }
		return parameter;
	}

	/**
	 * Writes NE.TYPE, NE.VERSION and MSG.NAME into the caller's own map, so the map is changed in
	 * place, and returns only the first element of the reply list. Any exception, including an
	 * empty reply list, is printed and becomes null, which each caller reports as message.failure.
	 */
	private Object sendMessage(HttpServletRequest httpRequest, Map rmiRequest, String messageName) {
		try {
			rmiRequest.put("NE.TYPE", "nms");
			rmiRequest.put("NE.VERSION", "v1");
			rmiRequest.put("MSG.NAME", messageName);

			String path = httpRequest.getSession().getServletContext().getRealPath("/");
			String url = RmiHelper.findURL( new StringBuffer().append(path).append("xml/common/").toString(), "us");
			AbstractList rmiResponse = RmiHelper.send(url, rmiRequest);

			return rmiResponse.get(0);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
