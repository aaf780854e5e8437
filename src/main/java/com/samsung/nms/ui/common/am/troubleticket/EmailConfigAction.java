/*
 * Struts dispatch actions for a popup that lists, changes and deletes trouble-ticket email sending
 * settings and reads the available email addresses and groups. Each action method builds a request
 * map with fixed NE.TYPE, NE.VERSION and a MSG.NAME, puts the request parameters into a BODY
 * Hashtable and hands it to getData. getData calls sendMessage over RMI and turns the reply into a
 * Hashtable: null on failure, empty on no data. The list action reshapes the reply through
 * parseQueryResult into HTML cells and column settings from the window config. The address action
 * flattens the reply into three display strings through makeEmailString. Results and error texts
 * reach the page as request attributes, and a named forward picks the page.
 */
package com.samsung.nms.ui.common.am.troubleticket;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * 이메일 전송 설정 팝업 창
 */
public class EmailConfigAction extends DispatchAction implements MyMessageKey {
	
	/**
	 * 이메일 전송 설정 리스트 조회
	 */
	public ActionForward getEmailConfigInfo(ActionMapping mapping, ActionForm form,
	        HttpServletRequest request, HttpServletResponse response) throws Exception {
	    HttpSession session = request.getSession();
	    String path = session.getServletContext().getRealPath("/");
	    // The locale stored in the session wins; the browser locale is used only when the session
	    // has none, and every action repeats this rule.
	    Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale)session.getAttribute("LOCALE");
	    String sortKey = request.getParameter("column"); 
		// A missing sort column becomes an empty string and a missing direction becomes "true"
		// before they go into the Hashtable, which does not accept null values.
		sortKey = (sortKey == null) ? "":sortKey; 
		String direction = request.getParameter("asc");
		direction = (direction == null) ? "true":direction;
	    
		Hashtable body = new Hashtable();
	    body.put("target", request.getParameter("target"));
	    body.put("column", sortKey);
	    body.put("asc", direction);
	
	    Map rmiRequest = new HashMap();
	    rmiRequest.put("NE.TYPE", "nms");
	    rmiRequest.put("NE.VERSION", "v1");
	    rmiRequest.put("MSG.NAME", "rtrv_email_config");	    		
	    rmiRequest.put("BODY", body);
	    
	    Hashtable resultHash = getData(path, rmiRequest);
	    // null means the call failed or the server answered something other than OK or no-data; an
	    // empty table means the server reported message.db.nodata, and that case is shown as a NO
	    // DATA page.
	    if (resultHash == null) {
	        request.setAttribute("error title", "Failure");
	        request.setAttribute("error message", MyI18N.getString(locale,
	                "message.failure"));
	        System.out.println("error message : " + MyI18N.getString(locale,
	                "message.failure"));
	        return mapping.findForward("error");
	    } else if (resultHash.size() < 1) {
	        request.setAttribute("error title", "NO DATA");
	        request.setAttribute("error message", MyI18N.getString(locale,
	                "message.db.nodata"));
	        System.out.println("error message : " + MyI18N.getString(locale,
	                "message.db.nodata"));
	        return mapping.findForward("error");
	    }
	
	    // parseQueryResult writes its display keys into resultHash itself and catches its own
	    // exceptions, so a missing vectorResult afterwards is the only sign that reshaping failed.
	    parseQueryResult(locale, session, path, resultHash);
	    if (resultHash.get("vectorResult") == null) {
	        request.setAttribute("error title", "Failure");
	        request.setAttribute("error message", MyI18N.getString(locale,
	                "message.failure"));
	        return mapping.findForward("error");
	    }
	    // The page gets the raw column vectors from the server together with the display keys
	    // added by parseQueryResult.
	    request.setAttribute("result", resultHash);
	    
	    return mapping.findForward("success.query");
	}

	/**
	 * 화면에 display 하기 쉬운 형태로 변환 (변환 결과를 resultHash 에 저장)
	 * 
	 * @param locale
	 * @param session
	 * @param path
	 * @param resultHash
	 */
	private void parseQueryResult(Locale locale, HttpSession session, String path, Hashtable resultHash) {
	    try {
	        Vector resultVector = null;	        
	        // Every WindowConfig lookup reads the same file, resolved from the web app root plus
	        // the path stored under the xml.ui.windowconfig message key, section
	        // fm.tt.emailconfig.
	        String fileName = session.getServletContext().getRealPath("/") + MyI18N.getString("xml.ui.windowconfig");
	        Vector resultColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.emailconfig","result");
	        String[] resultColumnWidth = WindowConfig.getColumnWidths4Web(fileName, "fm.tt.emailconfig", "result");
	        String[] resultAlign = WindowConfig.getColumnAligns(fileName,"fm.tt.emailconfig", "result");
	        String[] resultSortKey = WindowConfig.getSortableKeys(fileName,"fm.tt.emailconfig", "result");
			String[] resultHeader = new String[resultColumnNames.size()];
			String tmp = null;
			
	        for(int i=0; i<resultColumnNames.size(); i++){
	        	tmp = resultColumnNames.get(i).toString();
	        	// Header labels are message keys built from the config column name, for example
	        	// DN_ALIAS looks up fm.tt.email.config.header.DN_ALIAS.
	        	resultHeader[i] = MyI18N.getString(locale, "fm.tt.email.config.header." + tmp);
	        }
	        
	        // details
	        Vector detailColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.emailconfig","details");
	        String[] detailHeader = new String[detailColumnNames.size()];
			String detailHeaderString = "";
	        for(int i=0; i<detailColumnNames.size(); i++){
	        	tmp = detailColumnNames.get(i).toString();
	        	detailHeader[i] = MyI18N.getString(locale, "fm.tt.email.config.header." + tmp);

	        	// A comma goes in only after the first name, so names A, B, C give "A,B,C" with no
	        	// leading comma.
	        	if (!"".equals(detailHeaderString)) detailHeaderString += ",";
	        	detailHeaderString += detailColumnNames.get(i).toString();
	        }
	        
		    //..DB query name 과 resultColumnNames 이름 다름
	        String[] dbQueryName = { "", 
			        "LEVEL1_ID", "LEVEL2_ID", "LEVEL3_ID",
			        "DN_ALIAS", "ALARM_CODE", "EMAIL_ADDRESS",
			        "SEND_TYPE", "SUBJECT", 
			        "ADDITIONAL_TEXT",
	                "SETUP_TIME"
			   		};
		    
	        // Index 0 is left empty so positions 1 to 10 match the dataVector indexes used below;
	        // each name is a reply key holding one column as a Vector with one element per row.
	        Vector[] dataVector = new Vector[dbQueryName.length];
	        for (int i = 0; i < dbQueryName.length; i++) {
	            // The empty entry is skipped, so dataVector[0] stays null and is never read.
	            if (!"".equals(dbQueryName[i])) {
	                dataVector[i] = (Vector) resultHash.get(dbQueryName[i]);
	            }
	        }	        
	        
	        Vector onePageData = new Vector();
	        String targetDN = "", targetAlias = "";
	        
	        // The row count comes from LEVEL1_ID, and every other column vector is read at the
	        // same index, so each must be at least as long.
	        for(int i = 0; i < dataVector[1].size(); i++) {
	            // Rows whose EMAIL_ADDRESS is N/A are dropped and never reach the page.
	            if(!dataVector[6].get(i).toString().equals("N/A")){
		            // The target joins the three level IDs with dots, for example 1, 2, 3 gives
		            // "1.2.3"; the value -3.-3.-3 shows "/" instead of the stored alias.
		            targetDN = dataVector[1].get(i) + "." +dataVector[2].get(i) + "." +dataVector[3].get(i);
		            if(targetDN.equals("-3.-3.-3")) {
		            	targetAlias = "/";
		            } else {
		            	targetAlias = dataVector[4].get(i).toString();		                
		            }
		                
	                // The first cell holds a radio button plus hidden inputs that carry the row
	                // details for showDetails on the page.
	                resultVector = new Vector ();
	                // showDetails gets onePageData.size() before this row is added, which is the
	                // index among kept rows only; the third kept row gets 2 even if N/A rows came
	                // before it. The emailString field joins the send type and address, so
	                // SEND_TYPE 2 with a@x gives "CC:a@x".
	                resultVector.add("<INPUT type='radio' name='emailConfig' value='" + escapeHtml(targetDN) + 
                	        "' onclick='showDetails(" + onePageData.size() + ")'>" +
	                		"<INPUT type='hidden' name='targetAlias' value='" + escapeHtml(targetAlias) + "'>" +
	                        "<INPUT type='hidden' name='codeString' value='" + escapeHtml(dataVector[5].get(i)) + "'>" +                         
	                        "<INPUT type='hidden' name='emailString' value='" + escapeHtml(getSendType(dataVector[7].get(i).toString()) + ":" + dataVector[6].get(i).toString()) + "'>" +
	                        "<INPUT type='hidden' name='subject' value='" + escapeHtml(dataVector[8].get(i)) + "'>" +
	                        "<INPUT type='hidden' name='additionalText' value='" + escapeHtml(removeNull(dataVector[9].get(i).toString())) + "'>" +
	                        "<INPUT type='hidden' name='setupTime' value='" + escapeHtml(removeNull(dataVector[10].get(i).toString())) + "'>"
                	);

	                // The optional cells are added in this fixed order, each only when the config
	                // lists that column; their order does not follow the config's column order.
	                if(resultColumnNames.indexOf("DN_ALIAS") > -1) {
	                	resultVector.add(escapeHtml(targetAlias));
	                }
	                if(resultColumnNames.indexOf("ALARM_CODE") > -1) {
	                	resultVector.add(escapeHtml(dataVector[5].get(i)));
	                }
	                if(resultColumnNames.indexOf("EMAIL_ADDRESS") > -1) {
	                	resultVector.add(escapeHtml(dataVector[6].get(i).toString()));
	                }
	                
	                onePageData.add(resultVector);
	            }
	        }

	        // All display keys are stored only after the loop completes, so a failure partway
	        // through leaves none of them in resultHash.
	        resultHash.put("align", resultAlign);
	        resultHash.put("sortKey", resultSortKey);
	        resultHash.put("width", resultColumnWidth);
	        resultHash.put("vectorResult", onePageData);
	        resultHash.put("resultHeader", resultHeader);
	        resultHash.put("detailHeaderString", detailHeaderString);

	    } catch (Exception e) {
	    	// The exception is only printed; the caller notices the failure because vectorResult
	    	// is absent.
	    	e.printStackTrace();
	    }

	}

	/**
	 * HTML 속성값에 넣을 수 있도록 특수문자 변환
	 * 
	 * @param value
	 * @return
	 */
	private String escapeHtml(Object value){
		// String.valueOf turns a null argument into "null". Each of the five special characters
		// becomes an entity, for example it's <b> becomes it&#39;s &lt;b&gt;.
		String text = String.valueOf(value);
		StringBuffer escaped = new StringBuffer();
		for(int i=0; i<text.length(); i++){
			char c = text.charAt(i);
			switch(c){
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '\'': escaped.append("&#39;"); break;
			case '"': escaped.append("&quot;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * send type 스트링
	 * 
	 * @param sendTypeInt
	 * @return "2" 이면 CC, 그 외는 TO
	 */
	private String getSendType(String sendTypeInt){
		String sendType = "TO";
		// Only the exact text "2" gives CC; every other code, empty included, gives TO.
		if(sendTypeInt.equals("2")) sendType = "CC";
		
		return sendType;
	}
	
	/**
	 * The four-letter text "null" becomes a single space; any other value, empty included, is
	 * returned unchanged.
	 */
	private String removeNull(String input){
		String output = " ";
		if(!"null".equals(input)) output = input;
		
		return output;
	}

	/**
	 * 이메일 전송 설정 변경
	 */
	public ActionForward changeEmailConfig(ActionMapping mapping, ActionForm form,
	        HttpServletRequest request, HttpServletResponse response) throws Exception {
	    HttpSession session = request.getSession();
	    String path = session.getServletContext().getRealPath("/");
	    Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale)session.getAttribute("LOCALE");
	
	    Hashtable body = new Hashtable();
	    // Target, subject and additional text are re-decoded through getKorean, while the code and
	    // email lists are split on commas into Vectors.
	    body.put("target", getKorean(request.getParameter("target"))); //target=1.1.1
	    body.put("codeList", makeVectorFromString(request.getParameter("codeList")));
	    body.put("emailList", makeVectorFromString(request.getParameter("emailList")));
	    body.put("subject", getKorean(request.getParameter("subject")));
	    body.put("addText", getKorean(request.getParameter("additionalText")));
	    // The REQUEST.TIME attribute has to be set on the request before this action runs; if it
	    // is absent, toString throws.
	    body.put("setupTime", request.getAttribute("REQUEST.TIME").toString());
	    
	    Map rmiRequest = new HashMap();
	    rmiRequest.put("NE.TYPE", "nms");
	    rmiRequest.put("NE.VERSION", "v1");
	    rmiRequest.put("MSG.NAME", "chg_email_config");
	    // The function type, input type, input message and the user info filled by WebLogWriter go
	    // with the change request; deleteConfig sends the same keys with delete values.
	    rmiRequest.put("FUNCTION.TYPE", "menu.fm");
	    rmiRequest.put("INPUT.TYPE", "inputtype.set");
	    rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "set.tt.email.info"));
	    WebLogWriter.fillUserInfo(rmiRequest, request);
	    rmiRequest.put("BODY", body);

	    Hashtable resultHash = getData(path, rmiRequest);
	    // Only null counts as failure here; an empty reply still leads to the reload forward.
	    if (resultHash == null) {
	        request.setAttribute("error title", "Failure");
	        request.setAttribute("error message", MyI18N.getString(locale,
	                "message.failure"));
	        System.out.println("error message : " + MyI18N.getString(locale,
	                "message.failure"));
	        return mapping.findForward("error");
	    }

	    return mapping.findForward("reload");
	}

	public Vector makeVectorFromString(String source){
		// String.split drops trailing empty pieces, so "a,b," gives [a, b] and "a,,b" keeps the
		// empty middle piece. An empty source gives one empty string, and a null source throws
		// before any request is sent.
		String[] sourceArray = source.split(",");
		Vector resultVector = new Vector();
		for(int i=0; i<sourceArray.length; i++){
			resultVector.add(sourceArray[i]);
		}
		
		return resultVector;
	}
	
	/**
	 * 한글 util함수
	 * 
	 * @param parameter
	 * @return
	 */
	private String getKorean(String parameter){
		try{
			// The string's characters are taken back as ISO-8859-1 bytes and decoded again as
			// EUC-KR, which rebuilds Korean text that was decoded one byte per character. On any
			// exception, including a null parameter, the input is returned as it was, so null
			// stays null.
			parameter = new String(parameter.getBytes("8859_1"), "EUC-KR");
		} catch(Exception e){
			e.printStackTrace();
		}
		return parameter;
	}
	
	/***
	 * 이메일 전송 설정 삭제 
	 ***/
	public ActionForward deleteConfig(ActionMapping mapping, ActionForm form,
	        HttpServletRequest request, HttpServletResponse response) throws Exception {
	    HttpSession session = request.getSession();
	    String path = session.getServletContext().getRealPath("/");
	    Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale)session.getAttribute("LOCALE");
	    
	    Hashtable body = new Hashtable();
	    // The delete parameters are passed as received, without the getKorean conversion that
	    // changeEmailConfig applies.
	    body.put("target", request.getParameter("target"));
	    body.put("code", request.getParameter("code"));
	    body.put("emailString", request.getParameter("emailString"));
	    
	    Map rmiRequest = new HashMap();
	    rmiRequest.put("NE.TYPE", "nms");
	    rmiRequest.put("NE.VERSION", "v1");
	    rmiRequest.put("MSG.NAME", "dlt_email_config");
	    rmiRequest.put("FUNCTION.TYPE", "menu.fm");
	    rmiRequest.put("INPUT.TYPE", "inputtype.delete");
	    rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "del.tt.email.info"));	    		
	    WebLogWriter.fillUserInfo(rmiRequest, request);
	    rmiRequest.put("BODY", body);
	    
	    Hashtable resultHash = getData(path, rmiRequest);
	    if (resultHash == null) {
	        request.setAttribute("error title", "Failure");
	        request.setAttribute("error message", MyI18N.getString(locale,
	                "message.failure"));
	        System.out.println("error message : " + MyI18N.getString(locale,
	                "message.failure"));
	        return mapping.findForward("error");
	    }

	    return mapping.findForward("reload");
	}
	
	/**
	 * 서버로부터 받아온 데이터를 Hashtable로 변환함
	 * call sendMessage()
	 * @param path
	 * @param rmiRequest
	 * @return
	 */
	public Hashtable getData(String path, Map rmiRequest) {
	    try {
	        Map queryResult = (Map) sendMessage(path, rmiRequest);
	        // RESULT is cast to String; "OK" returns the BODY table, and a missing RESULT throws
	        // inside the try, so the method returns null.
	        String result = (String) queryResult.get("RESULT");
	
	        if (result.equals("OK")) {
	            return (Hashtable) queryResult.get("BODY");
	        } else if (result.equals("message.db.nodata")) {
	            return new Hashtable();
	        } else {
	            System.out.println(result);
	            return null;
	        }
	    } catch (Exception e) {
	    	// Every exception, including a failed send, ends in null, the same as a server error
	    	// reply.
	    	e.printStackTrace();
	    }
	
	    return null;
	}
	
	/**
	 * 서버로 Data를 요청하고 결과값을 받아옴
	 * @param path
	 * @param rmiRequest
	 * @return
	 * @throws Exception
	 */
	public Object sendMessage(String path, Map rmiRequest) throws Exception {
	    // The server URL is looked up from the xml/common/ folder under the web app root with the
	    // key "us".
	    String url = RmiHelper.findURL(path + "xml/common/", "us");
	    AbstractList resultList = RmiHelper.send(url, rmiRequest);
	    // Only the first element of the reply list is used.
	    Map response = (Map) resultList.get(0);
	    return response;
	}
	

	/***
	 * <p>
	 * 이메일 주소 조회
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward readEmailInfos(ActionMapping mapping, ActionForm form,
	        HttpServletRequest request, HttpServletResponse response) throws Exception {
	    HttpSession session = request.getSession();
	    String path = session.getServletContext().getRealPath("/");
	    Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale)session.getAttribute("LOCALE");
	
	    Map rmiRequest = new HashMap();
	    rmiRequest.put("NE.TYPE", "nms");
	    rmiRequest.put("NE.VERSION", "v1");
	    rmiRequest.put("MSG.NAME", "rtrv_email_address");
	
	    Hashtable body = new Hashtable();
	    // The address query is sent with an empty body.
	    rmiRequest.put("BODY", body);
	
	    Hashtable resultHash = getData(path, rmiRequest);
	    if (resultHash == null) {
	        request.setAttribute("error title", "Failure");
	        request.setAttribute("error message", MyI18N.getString(locale,
	                "message.failure"));
	        System.out.println("error message : " + MyI18N.getString(locale,
	                "message.failure"));
	        return mapping.findForward("error");
	    }
	   
	    // makeEmailString always returns exactly three strings in this order: all addresses, group
	    // names, addresses per group.
	    Vector emailInfosAll = makeEmailString(resultHash);
	    // request.setAttribute, => 전체 이메일, 그룹 이메일, 각 그룹별 이메일 주소 (1,2,3 번));
	    request.setAttribute("emails", emailInfosAll.get(0));
	    request.setAttribute("groups", emailInfosAll.get(1));
	    request.setAttribute("emailPerGroup", emailInfosAll.get(2));
	
	    return mapping.findForward("success.readEmail");
	}
	
	private Vector makeEmailString(Hashtable result) {
	    Vector emailInfosAll = new Vector();
	    
	    // The reply holds the keys all, sm and groups, each a Hashtable of column Vectors; a
	    // missing or empty all table yields an empty first string.
	    if(((Hashtable)result.get("all")) != null && ((Hashtable)result.get("all")).size() > 0){
		    // 전체 이메일 조회
		    Vector addressAll = (Vector) ((Hashtable) result.get("all")).get("EMAIL_ADDRESS");
		    // EMAIL_ADDR and LOGIN_ID in sm are parallel, so an address also found there gets the
		    // login ID at its first match in brackets. For example, all [a@x, b@x], sm [b@x] and
		    // login [u1] give "a@x,b@x [u1]".
		    Vector addressSM = (Vector) ((Hashtable) result.get("sm")).get("EMAIL_ADDR");
		    Vector userID = (Vector) ((Hashtable) result.get("sm")).get("LOGIN_ID");
	
		    StringBuffer totalEmail = new StringBuffer();
		    for (int i = 0; i < addressAll.size(); i++) {
		        if (totalEmail.length() != 0)
		            totalEmail.append(",");
		        
		        if (addressSM != null && addressSM.contains(addressAll.get(i))) {
		        	totalEmail.append(addressAll.get(i)	+ " [" + userID.get(addressSM.indexOf(addressAll.get(i)))+ "]");
		        } else {
		            totalEmail.append(addressAll.get(i));
		        }
		    }
		    emailInfosAll.add(totalEmail.toString());
		    
		} else {
	    	System.out.println("Email Address is null");
	    	// Empty placeholders keep all three positions filled, so the get(0) to get(2) calls in
	    	// readEmailInfos always find an element.
	    	emailInfosAll.add("");
	    }
	    
	    if(((Hashtable)result.get("groups")) != null && ((Hashtable)result.get("groups")).size() >= 1) {
	    	// 이메일 그룹 조회
		    Vector groupName = (Vector) ((Hashtable) result.get("groups")).get("GROUP_NAME");
		    Vector groupDesc = (Vector) ((Hashtable) result.get("groups")).get("DESCRIPTION");
		    Vector groupEmail = (Vector) ((Hashtable) result.get("groups")).get("EMAIL_ADDRESS");
		    Vector groupEmailUserID = (Vector) ((Hashtable) result.get("groups")).get("SM_USER_ID");
		
		    Vector totalEmailGroupNames = new Vector();
		    Vector totalEmailGroupDesc =  new Vector();
		    
		    // The first pass collects distinct group names in first-seen order, taking each
		    // group's description from its first row. Descriptions of 19 characters or more are
		    // cut to 19 plus "..", so a 25-character text becomes " [" plus its first 19
		    // characters plus "..]".
		    for (int i = 0; i < groupName.size(); i++) {
		        if (!totalEmailGroupNames.contains(groupName.get(i).toString())) {
		        	totalEmailGroupNames.add(groupName.get(i).toString());
		        	
		            if(groupDesc.get(i) != null && groupDesc.get(i).toString().length() > 0){
		            	
		            	if(groupDesc.get(i).toString().length() >= 19){
		            		totalEmailGroupDesc.add(" [" + groupDesc.get(i).toString().substring(0, 19) + "..]");
		            	} else {
		            		totalEmailGroupDesc.add(" [" + groupDesc.get(i).toString() + "]");
		            	}
		            } else {
		            	totalEmailGroupDesc.add("");
		            }
		        }
		    }
	
		    StringBuffer totalEmailGroup = new StringBuffer();
		    StringBuffer totalEmailAddPerGroup = new StringBuffer();
	
		    // The second pass scans every row for each group and appends that group's addresses,
		    // skipping N/A entries.
		    for (int i = 0; i < totalEmailGroupNames.size(); i++) {
		        for (int j = 0; j < groupName.size(); j++) {
		            if(!"N/A".equals(groupEmail.get(j))){
			            if (totalEmailGroupNames.get(i).toString().equals(groupName.get(j).toString())) {
			                // lastIndexOf("/") equal to length-2 means the buffer ends with " / ",
			                // the start of a new group, so no comma is put before its first
			                // address.
			                if (totalEmailAddPerGroup.length() != 0 && totalEmailAddPerGroup.lastIndexOf("/") != totalEmailAddPerGroup.length()-2) {
			                	totalEmailAddPerGroup.append(",");
			                }
			
			                totalEmailAddPerGroup.append(groupEmail.get(j));
			                // An empty user ID means the address is written without a bracketed
			                // ID.
			                if(!"".equals(groupEmailUserID.get(j))){
			                	totalEmailAddPerGroup.append(" [" + groupEmailUserID.get(j) + "]");
			                }
			            }
		            }
		        }
		        
		        // A group that added nothing leaves the buffer empty or still ending in " / ", so
		        // it gets no separator and is left out of the name list too. This keeps names and
		        // address blocks aligned: rows G1 a@x, G2 N/A, G1 b@x u1 give names "G1" and
		        // addresses "a@x,b@x [u1] / ".
		        if (totalEmailAddPerGroup.length() != 0 && totalEmailAddPerGroup.lastIndexOf("/") != totalEmailAddPerGroup.length()-2) {	
	        		totalEmailAddPerGroup.append(" / ");
		        	if (totalEmailGroup.length() != 0) {
			            	totalEmailGroup.append(",");
			        }
		        	totalEmailGroup.append(totalEmailGroupNames.get(i).toString() + totalEmailGroupDesc.get(i).toString());
		        }

		    }
		
		    // The second string holds the group names with their descriptions, and the third holds
		    // the address blocks in the same order, each block ending in " / ".
		    emailInfosAll.add(totalEmailGroup.toString());
		    emailInfosAll.add(totalEmailAddPerGroup.toString());
	    } else {
	    	System.out.println("Email Group is null");
	    	emailInfosAll.add("");
	    	emailInfosAll.add("");
	    }	    
	    
	    return emailInfosAll;
	
	}
}
