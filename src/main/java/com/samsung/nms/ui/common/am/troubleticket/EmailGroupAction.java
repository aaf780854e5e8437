/*
 * Serves the email-group screens as a Struts dispatch action. Each public handler picks a locale,
 * sends a named request through sendMessage, and relies on getData to turn the reply into a table,
 * an empty table for no data, or null for failure. For the group list, parseQueryResult reshapes
 * the reply's column vectors: groupingInfos buckets rows by group name, and each group becomes one
 * HTML row. That row's radio and hidden inputs carry the description, the name and the joined
 * address string, and makeInnerTable renders the per-address cells. Change and delete requests
 * convert their form text with getKorean before sending and forward to "reload" on success.
 */
package com.samsung.nms.ui.common.am.troubleticket;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.util.AbstractList;
import java.util.Enumeration;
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

public class EmailGroupAction extends DispatchAction implements
		MyMessageKey {
	/**
	 * get email group info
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
	public ActionForward getEmailGroupInfo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The session's LOCALE attribute, when set, takes precedence over the browser locale from
		// the request; every handler in both actions opens with the same choice.
		HttpSession session = request.getSession();
		String path = session.getServletContext().getRealPath("/");
		Locale locale;
		if (session.getAttribute("LOCALE") == null) {
			locale = request.getLocale();
		} else {
			locale = (Locale) session.getAttribute("LOCALE");
		}
		// query data from db
		Hashtable queryResult = getData("rtrv_email_group", path,
				new Hashtable());

		// getData returns null when the remote call failed or replied with a code other than OK or
		// no-data; the no-data reply arrives as an empty table, handled next.
		if (queryResult == null) { // can't get query result
			request.setAttribute("error title", "Failure");
			request.setAttribute("error message", MyI18N.getString(
					locale, "message.failure"));
			System.out
					.println("error message : "
							+ MyI18N.getString(locale,
									"message.failure"));
			return mapping.findForward("error");
		} else if (queryResult.size() < 1) {
			request.setAttribute("error title", "NO DATA");
			request.setAttribute("error message", MyI18N
					.getString(locale, "message.db.nodata"));
			System.out.println("error message : "
					+ MyI18N.getString(locale, "message.db.nodata"));
			return mapping.findForward("error");
		} else {
			// parseQueryResult adds vectorResult only when at least one group has a kept address,
			// and it swallows its own exceptions, so a missing vectorResult covers both the
			// no-usable-rows case and a parse failure.
			parseQueryResult(locale, session, path, queryResult);
			if (null == queryResult.get("vectorResult")) {
				request.setAttribute("error title", "NO DATA");
				request.setAttribute("error message", MyI18N.getString(
						locale, "message.db.nodata"));
				System.out.println("error message : "
						+ MyI18N.getString(locale, "message.db.nodata"));
				return mapping.findForward("error");
			}
		}

		// On success the same table carries the raw reply columns plus the display keys added by
		// parseQueryResult.
		request.setAttribute("result", queryResult);
		return mapping.findForward("success.query");
	}

	/**
	 * parse data result from DB
	 * @param locale
	 * @param session
	 * @param path
	 * @param queryResult
	 */
	private void parseQueryResult(Locale locale, HttpSession session, String path,
			Hashtable queryResult) {
		try {
			// Column names and widths come from the window-configuration XML under the web root,
			// section fm.tt.emailgroup; the "result" list fixes which cells each row gets and the
			// "details" list feeds detailHeaderString.
			String fileName = session.getServletContext().getRealPath("/") +
					 MyI18N.getString("xml.ui.windowconfig");
			Vector header = WindowConfig.getColumnNames(fileName, "fm.tt.emailgroup", "result");
			String[] columnWidth = WindowConfig.getColumnWidths4Web(fileName, "fm.tt.emailgroup", "result");
			String[] resultHeader = new String[header.size()];
			Vector[] resultData = new Vector[header.size()];
			for(int i=0; i<header.size(); i++){
				// The SELECT column holds the radio button and has no data column of its own, but
				// it still receives a localized header.
				if(!"SELECT".equals(header.get(i).toString())){
					resultData[i] = (Vector)queryResult.get(header.get(i).toString());
				}
				resultHeader[i] = MyI18N.getString(locale,"fm.tt.email.group.header." + header.get(i).toString());
			}
			
			Vector detailHeader = WindowConfig.getColumnNames(fileName, "fm.tt.emailgroup", "details");
			String[] details = new String[detailHeader.size()];
			String detailsString = "";
			for(int i=0; i<detailHeader.size(); i++){
				details[i] = MyI18N.getString(locale,"fm.tt.email.group.header." + detailHeader.get(i).toString());
				if(!"".equals(detailsString)){
					detailsString = detailsString + ",";
				}
				// The raw configured names are joined, not the localized ones, so names GROUP_NAME
				// and DESCRIPTION give "GROUP_NAME,DESCRIPTION".
				detailsString = detailsString + detailHeader.get(i).toString();
			}
			
			Vector vectorResult = new Vector();	// for page & scrolling
			Vector columnV = new Vector(); 		// each row

			String groupName = "";
			// get group name, email, userid datas
			Vector rawData = new Vector();
			Vector rawData2 = new Vector();
			Vector rawData3 = new Vector();
			Vector rawData4 = new Vector();
			// groupingInfos reads these four vectors by the same row index, so they must all have
			// the same length.
			rawData = (Vector)queryResult.get("GROUP_NAME");
			rawData4 = (Vector)queryResult.get("DESCRIPTION");			
			rawData3 = (Vector)queryResult.get("SM_USER_ID");
			rawData2 = (Vector)queryResult.get("EMAIL_ADDRESS");

			Hashtable result = groupingInfos(rawData, rawData2, rawData3, rawData4);			
			Vector tempData = new Vector();
			Vector emailValidIndex = new Vector();
			String email = "";
			String description = "";
			
			Enumeration en = result.keys();
			// Hashtable key order is unspecified, so rows come out in hash order rather than query
			// order.
			while(en.hasMoreElements()){
				groupName = en.nextElement().toString();
				tempData = (Vector)result.get(groupName);
				emailValidIndex = new Vector();				

				// Each group vector holds the description at 0, the addresses at 1 and the user
				// IDs at 2, as built by groupingInfos.
				description = (String)tempData.get(0);				
				email = "";
				for(int j=0; j<((Vector)tempData.get(1)).size(); j++){
					// Addresses equal to N/A are skipped: addresses [a@x, N/A, b@x] with IDs [u1,
					// -, -] give "a@x [u1],b@x" and kept indexes "0" and "2".
					if(!(((Vector)tempData.get(1)).get(j).equals("N/A"))){
						if(!"".equals(email)){
		        			email = email + ",";
		        		}
						email = email + ((Vector)tempData.get(1)).get(j);
						// check sm user id exists
		        		if(!(((Vector)tempData.get(2)).get(j).toString().equals("-"))){
		        			email =	email + " [" + ((Vector)tempData.get(2)).get(j) + "]";
		        		}
						// Indexes are stored as strings and parsed back in makeInnerTable, so the
						// detail cells list only the addresses kept here.
						emailValidIndex.add(j + "");
					}
				}
				// A group whose addresses are all N/A produces no row.
				if(!"".equals(email)){
					columnV = new Vector();
					// The radio passes the row's own position to showDetails, which is the list
					// size before the row is added; each value is HTML-escaped because it sits
					// inside a single-quoted attribute.
					columnV.add("<INPUT type='radio' name='emailGroup' value='" 
							+ escapeHtml(description) + "' onclick='showDetails(" + vectorResult.size() 
							+ ")'>"
							+ "<INPUT type='hidden' name='emailGroupName' value='" 
							+ escapeHtml(groupName) + "'>"
							+ "<INPUT type='hidden' name='emailString' value='" 
							+ escapeHtml(email) + "'>");
					// The cells after the radio appear only for configured columns, so a row's
					// width depends on the header list.
					if (header.indexOf("GROUP_NAME") > -1){
						columnV.add(escapeHtml(groupName));
					}
					if (header.indexOf("EMAIL_ADDRESS") > -1){
						columnV.add(makeInnerTable((Vector)tempData.get(1),emailValidIndex));
					}
					if (header.indexOf("SM_USER_ID") > -1){
						columnV.add(makeInnerTable((Vector)tempData.get(2),emailValidIndex));
					}
					vectorResult.add(columnV);
							
				}				
				
			}
						
			// With no rows these keys stay absent, which getEmailGroupInfo reports as no data.
			if(vectorResult.size() != 0){
				queryResult.put("vectorResult", vectorResult); // for page & scrolling
				queryResult.put("width", columnWidth);
				queryResult.put("resultHeader", resultHeader);
				queryResult.put("detailHeaderString", detailsString);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// data를 email group 명칭에 따라 grouping
	private Hashtable groupingInfos(Vector groupName, Vector email, Vector userID, Vector description){
		// Maps each group name to a three-element vector [description, addresses, user IDs],
		// taking the description from the first row of that group. Rows (A, x, u1), (A, y, empty)
		// and (B, z, u2) give A → [descA, [x, y], [u1, -]] and B → [descB, [z], [u2]]. An empty
		// user ID becomes "-", the marker parseQueryResult tests to leave out the bracketed ID.
		Hashtable result = new Hashtable();
		
		Vector emailVector;
		Vector userIDVector;
		Vector groupInfoVector;
		for(int i=0; i<groupName.size(); i++){
			if(!result.containsKey(groupName.get(i))){  // 포함되어 있지 않은 group name
				// email, userID 관련 새 vector 생성
				emailVector = new Vector();
				emailVector.add(email.get(i));
				userIDVector = new Vector();
				if(userID.get(i).equals("")){
					userIDVector.add("-");
				}else{
					userIDVector.add(userID.get(i));
				}
				groupInfoVector = new Vector();	// group info를 담을 vector
				groupInfoVector.add(description.get(i));
				groupInfoVector.add(emailVector);
				groupInfoVector.add(userIDVector);
				result.put(groupName.get(i), groupInfoVector);
			}else{	// 이미 포함되어 있는 group name
				// 기존 갖고 있던 vector를 get
				groupInfoVector = (Vector)result.get(groupName.get(i));
				emailVector = (Vector)groupInfoVector.get(1);
				emailVector.add(email.get(i));
				userIDVector = (Vector)groupInfoVector.get(2);
				if(userID.get(i).equals("")){
					userIDVector.add("-");
				}else{
					userIDVector.add(userID.get(i));
				}	
			}
		}	
		
		return result;
	}
	/**
	 * Renders one cell for each index in inner, taking the value at that parsed position. Every
	 * cell but the last gets a dashed bottom border whose colour comes from the
	 * tag.location.border.color resource. A null value yields an empty string. inner must hold at
	 * least one index; parseQueryResult meets this by calling only for groups with a kept address.
	 */
	private String makeInnerTable(Vector value, Vector inner) {
		if (value == null) {
			return "";
		}

		String style = "style='border-bottom: 1px dashed "
				+ MyI18N.getString("tag.location.border.color")
				+ ";border-collapse:collapse' ";

		StringBuffer buff = new StringBuffer();
		buff.append("<TABLE cellpadding='0' cellspacing='2' width='100%' border=0>");
		for (int x = 0; x < inner.size()-1; x++) {
			buff.append("<TR>");
			buff.append("<TD align='center' width='*' " + style + ">");
			buff.append(escapeHtml(value.get(Integer.parseInt(inner.get(x).toString()))));
			buff.append("</TD>");
			buff.append("</TR>");
		}
		buff.append("<TR>");
		buff.append("<TD align='center' border='0' width='*'>");
		// The last cell is written separately so that it carries no border.
		buff.append(escapeHtml(value.get(Integer.parseInt(inner.lastElement().toString()))));
		buff.append("</TD>");
		buff.append("</TR>");
		buff.append("</TABLE>");
		return buff.toString();
	}

	// encode text for use in HTML content and attribute values
	private static String escapeHtml(Object value) {
		// Null passes through as null. The five replaced characters cover both element text and
		// quoted attributes, so O'Neil & Co becomes O&#39;Neil &amp; Co.
		if (value == null) {
			return null;
		}
		String text = value.toString();
		StringBuffer buff = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': buff.append("&lt;"); break;
			case '>': buff.append("&gt;"); break;
			case '&': buff.append("&amp;"); break;
			case '"': buff.append("&quot;"); break;
			case '\'': buff.append("&#39;"); break;
			default: buff.append(c);
			}
		}
		return buff.toString();
	}
	
	// read all email addresses
	public ActionForward readEmail(ActionMapping mapping, ActionForm form,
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

		// Only a failed call is an error here; a no-data reply gives an empty table, which
		// makeEmailString turns into an empty string.
		if (queryResult == null) { // can't get query result
			request.setAttribute("error title", "Failure");
			request.setAttribute("error message", MyI18N.getString(
					locale, "message.failure"));
			System.out
					.println("error message : "
							+ MyI18N.getString(locale,
									"message.failure"));
			return mapping.findForward("error");
		}		

		// linking email string
		request.setAttribute("result", makeEmailString(queryResult));
		return mapping.findForward("success.readEmail");
	}

	/**
	 * Joins every address in the all table with commas, appending " [login]" when the address also
	 * appears in the sm table. The login comes from the first matching index, so all [a, b], sm
	 * addresses [b] and logins [u] give "a,b [u]". An absent or empty all table yields "";
	 * otherwise the sm table is dereferenced and must be present.
	 */
	private String makeEmailString(Hashtable queryResult) {

		if (((Hashtable) queryResult.get("all")) == null) {
			return "";
		} else if (((Hashtable) queryResult.get("all")).size() <= 0) {
			return "";
		}

		Vector addressAll = (Vector) ((Hashtable) queryResult.get("all"))
				.get("EMAIL_ADDRESS");
		Vector addressSM = (Vector) ((Hashtable) queryResult.get("sm"))
				.get("EMAIL_ADDR");
		Vector userID = (Vector) ((Hashtable) queryResult.get("sm"))
				.get("LOGIN_ID");

		StringBuffer totalEmail = new StringBuffer();

		for (int i = 0; i < addressAll.size(); i++) {
			if (i > 0) {
				totalEmail.append(",");
			}
			if (addressSM != null) {
				if (addressSM.contains(addressAll.get(i))) {
					totalEmail.append(addressAll.get(i) + " ["
							+ userID.get(addressSM.indexOf(addressAll.get(i)))
							+ "]");
				} else {
					totalEmail.append(addressAll.get(i));
				}
			} else {
				totalEmail.append(addressAll.get(i));
			}
			
		}
		return totalEmail.toString();

	}
	
	// edit email group
	public ActionForward changeEmailGroup(ActionMapping mapping, ActionForm form,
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
		// The emails parameter must be present; its comma-separated entries are sent as a list
		// under the userID key.
		String []email2 = request.getParameter("emails").split(",");			
		
		Vector vector = new Vector();
		for(int i=0; i<email2.length; i++){
			vector.add(email2[i]);
		}
		
		Hashtable table = new Hashtable();	// for messsage body
		// Both the group name and the description pass through getKorean before being placed in
		// the message body.
		table.put("groupName", getKorean(request.getParameter("groupName")));
		table.put("description", getKorean(request.getParameter("description")));
		table.put("userID", vector);
		
		Hashtable queryResult = getData("chg_email_group", path, table);

		if (queryResult == null) { // can't get query result
			request.setAttribute("error title", "Failure");			
			request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
			System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}
		// Success forwards to reload rather than rendering a result page.
		return mapping.findForward("reload");
	}

	// change korean
	private String getKorean(String description){
		try {
			// Re-reads the string's ISO-8859-1 bytes as EUC-KR, recovering Korean text that was
			// decoded with the wrong charset. On any exception, including null input, the input is
			// returned unchanged.
			description = new String (description.getBytes("8859_1"), "EUC-KR");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return description;
	}
	// delete group
	public ActionForward deleteGroup(ActionMapping mapping, ActionForm form,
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
		
		Hashtable table = new Hashtable();	// for messsage body
		table.put("groupName", getKorean(request.getParameter("groupName")));
		
		// Deletion sends only the converted group name.
		Hashtable queryResult = getData("dlt_email_group", path, table);

		if (queryResult == null) { // can't get query result
			request.setAttribute("error title", "Failure");
			request.setAttribute("error message", MyI18N.getString(
					locale, "message.failure"));
			System.out
					.println("error message : "
							+ MyI18N.getString(locale,
									"message.failure"));
			return mapping.findForward("error");
		}
		return mapping.findForward("reload");
	}

	// return result table
	public Hashtable getData(String msgName, String path, Hashtable table) {
		Hashtable result = null;

		try {
			// Any exception here, including a reply without a RESULT code, prints the stack trace
			// and yields null, the same outcome as an error code.
			Map message = (Map) sendMessage(msgName, path, table);
			String code = (String) message.get("RESULT");
			if (code.equals("OK")) { // OK
				result = (Hashtable) message.get("BODY");
			} else if (code.equals("message.db.nodata")){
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
	 * Wraps the body in a message with fixed type and version headers and finds the service URL
	 * from the configuration under the web root's xml/common/ directory. It returns only the first
	 * element of the reply list.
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
		AbstractList msgList = RmiHelper
				.send(url, message);
		Map response = (Map) msgList.get(0);
		return response;
	}	
}
