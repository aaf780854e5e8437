/*
 * Handles the SMS notification configuration screens: listing configurations, changing or deleting
 * one, and reading the known phone numbers and groups. Each handler builds a request map with
 * NE.TYPE, NE.VERSION, MSG.NAME and a Hashtable BODY, then passes it to getData, which sends it
 * through sendMessage and turns the reply's RESULT into the BODY table, an empty table for no
 * data, or null. A null result forwards to "error" with a localized message, and other results go
 * to a handler-specific forward. The listing handler also reshapes the reply's per-column vectors
 * into HTML table rows, using the column layout read from the window configuration XML. The class
 * keeps no instance state, so every call builds its own maps.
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
 * Struts DispatchAction calls the public method named by the request parameter configured in the
 * action mapping, so each handler below keeps the standard execute signature.
 */
public class SMSConfigAction extends DispatchAction implements MyMessageKey {

    /**
     * Retrieves sms configuration information.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are processing
     *
     * @exception Exception
     */
    public ActionForward getSMSConfigInfo(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");
        // The locale stored in the session under LOCALE takes priority over the browser's request
        // locale, and all message lookups below use it.
        Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale) session.getAttribute("LOCALE");
        String sortKey = request.getParameter("column");
        // A missing sort column becomes an empty string.
        sortKey = sortKey == null ? "" : sortKey;
        String direction = request.getParameter("asc");
        // A missing sort direction means ascending ("true").
        direction = direction == null ? "true" : direction;
               
        Hashtable body = new Hashtable();
        // Hashtable rejects null values, so a request without a target parameter throws
        // NullPointerException here.
        body.put("target", request.getParameter("target"));
        body.put("column", sortKey);
        body.put("asc", direction);
        
        Map rmiRequest = new HashMap();
        rmiRequest.put("NE.TYPE", "nms");
        rmiRequest.put("NE.VERSION", "v1");
        rmiRequest.put("MSG.NAME", "rtrv_sms_config");
        rmiRequest.put("BODY", body);
        // getData returns null on any failure and an empty table when the server answers
        // "message.db.nodata".
        Hashtable resultHash = getData(path, rmiRequest);
        
        if(resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale,"message.failure"));
            
            return mapping.findForward("error"); 
            
        }else if(resultHash.size() < 1){
            request.setAttribute("error title", "NO DATA");
            request.setAttribute("error message", MyI18N.getString(locale,"message.db.nodata"));
            System.out.println("error message : " + MyI18N.getString(locale,"message.db.nodata"));
            
            return mapping.findForward("error"); 
            
        }else{
            
            // parseQueryResult catches its own exceptions and adds vectorResult only as its last
            // steps, so a missing vectorResult is the only sign that parsing failed.
            this.parseQueryResult(locale, session, path, resultHash);
            if(resultHash.get("vectorResult") == null) {
                request.setAttribute("error title", "Failure");
                request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
                System.out.println("error message : " + MyI18N.getString(locale,"message.failure"));
                
                return mapping.findForward("error"); 
            }
            // The page receives the raw column vectors together with the layout keys and rows that
            // parseQueryResult added to the same table.
            request.setAttribute("result", resultHash);
            
            return mapping.findForward("success.query");
        }
    }
    
    /**
     * Adds the display data to resultHash in place. It reads the widths, alignments, sortable keys
     * and column names of the "result" and "details" sections under "fm.tt.smsconfig", then turns
     * the reply's one-vector-per-column form into one vector of cells per row.
     */
    private void parseQueryResult(Locale locale, HttpSession session, String path, Hashtable resultHash) {
        try {
            /* column width, alignment, sortable column  */
            String fileName = session.getServletContext().getRealPath("/") + MyI18N.getString("xml.ui.windowconfig");
            Vector resultColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.smsconfig", "result");
            String[] resultColumnWidth = WindowConfig.getColumnWidths4Web(fileName, "fm.tt.smsconfig", "result");
            String[] resultAlign = WindowConfig.getColumnAligns(fileName, "fm.tt.smsconfig", "result");
            String[] resultSortKey = WindowConfig.getSortableKeys(fileName, "fm.tt.smsconfig", "result");
            String[] resultHeader = new String[resultColumnNames.size()];
            for(int i = 0; i < resultColumnNames.size(); i ++){
                // Header labels come from message keys built from the column name, for example
                // DN_ALIAS looks up "fm.tt.sms.config.header.DN_ALIAS".
                resultHeader[i] = MyI18N.getString(locale, "fm.tt.sms.config.header." + resultColumnNames.get(i).toString());
            }
            
            Vector detailColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.smsconfig", "details");
            String[] detailHeader = new String[detailColumnNames.size()];
            String detailHeaderString = "";
            for(int i = 0; i < detailColumnNames.size(); i ++){
                detailHeader[i] = MyI18N.getString(locale, "fm.tt.sms.config.header." + detailColumnNames.get(i).toString());
                // A comma goes in before every name except the first, so the columns A, B and C
                // give "A,B,C". The string holds raw column names, while detailHeader holds the
                // localized labels.
                if(!"".equals(detailHeaderString))detailHeaderString += ",";
                detailHeaderString += detailColumnNames.get(i).toString();
            }
            
            /*  db query name */
            String[] dbQueryName = new String[]{"","LEVEL1_ID","LEVEL2_ID","LEVEL3_ID", "DN_ALIAS", "ALARM_CODE", "PHONE_NUMBER","SUBJECT","ADDITIONAL_TEXT","SETUP_TIME"};

            /*  result fill vector   */
            Vector[] dataVector = new Vector[dbQueryName.length];
            // Index 0 of the name list is empty, so dataVector[0] stays null, and positions 1 to 9
            // line up with the names: dataVector[5] is ALARM_CODE, dataVector[6] is PHONE_NUMBER,
            // and so on.
            for(int i = 0; i < dbQueryName.length; i ++){
                if(!"".equals(dbQueryName[i])){
                    dataVector[i] = (Vector) resultHash.get(dbQueryName[i]);
                }
            }
            
            Vector onePageData = new Vector();
            Vector columnData = new Vector();
            
            /*  print result in each result */
            String targetDN = "";
            String targetAlias = "";
            // The row count comes from LEVEL1_ID, and every other column vector is read at the
            // same index, so all of them must be at least this long.
            for(int i = 0; i < dataVector[1].size(); i ++) {
                columnData = new Vector();
                
                // The three level ids joined with dots form the row key, for example 10, 2 and 7
                // give "10.2.7".
                targetDN = dataVector[1].get(i) + "." + dataVector[2].get(i) + "." + dataVector[3].get(i);
                // The key "-3.-3.-3" is shown with the alias "/" instead of its DN_ALIAS value.
                if(targetDN.equals("-3.-3.-3")) targetAlias = "/";
                else targetAlias = dataVector[4].get(i).toString();
                
                columnData = new Vector();
                // The first cell holds a radio button whose value is the row key and whose
                // showDetails index is the row's 0-based position, read before the row is added.
                // Hidden inputs carry the detail fields. removeNull turns the text "null" in the
                // additional text and setup time into a single space.
                columnData.add("<INPUT type='radio' name='smsConfig' value='" + escapeHtml(targetDN) + "' onclick='showDetails(" + onePageData.size() + ")'>"
                        +"<INPUT type='hidden' name='targetAlias' value='"          + escapeHtml(targetAlias)                   + "'>"
                        +"<INPUT type='hidden' name='codeString' value='"           + escapeHtml(dataVector[5].get(i))          + "'>"
                        +"<INPUT type='hidden' name='phoneNumString' value='"       + escapeHtml(dataVector[6].get(i))          + "'>"                        
                        +"<INPUT type='hidden' name='subject' value='"              + escapeHtml(dataVector[7].get(i))          + "'>"                                                
                        +"<INPUT type='hidden' name='additionalText' value='"       + escapeHtml(this.removeNull(dataVector[8].get(i).toString()))          + "'>"                                                
                        +"<INPUT type='hidden' name='setupTime' value='"            + escapeHtml(this.removeNull(dataVector[9].get(i).toString()))          + "'>");
                // Visible cells follow the radio cell only for columns listed in the configured
                // result columns, and always in this fixed order, whatever the configured order
                // is.
                if(resultColumnNames.indexOf("DN_ALIAS") > -1) columnData.add(escapeHtml(targetAlias));
                if(resultColumnNames.indexOf("ALARM_CODE") > -1) columnData.add(escapeHtml(dataVector[5].get(i)));
                if(resultColumnNames.indexOf("PHONE_NUMBER") > -1) columnData.add(escapeHtml(dataVector[6].get(i)));
                
                onePageData.add(columnData);
            }
            
            // These keys are read by the view from the table set as "result".
            resultHash.put("align", resultAlign);
            resultHash.put("sortKey", resultSortKey);
            resultHash.put("width", resultColumnWidth);
            resultHash.put("vectorResult", onePageData);
            resultHash.put("resultHeader", resultHeader);
            resultHash.put("detailHeaderString", detailHeaderString);

        } catch (Exception e) {
            // The failure is only printed. The caller detects it because vectorResult is missing.
            e.printStackTrace();
        }
    }
    
    /* escapes a value for use inside a quoted HTML attribute */
    private String escapeHtml(Object value) {
        // & is replaced first so that the entities added by the later replacements are not escaped
        // again; "a<b" becomes "a&lt;b". String.valueOf turns null into the text "null".
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }
    
    /**
     * Only the exact text "null" becomes a single space. Any other input, including the empty
     * string, is returned as it is.
     */
    private String removeNull(String input) {
        String output = " ";
        if(!"null".equals(input)){
            output = input;
        }
        return output;
    }
    
    /**
     * Changes sms configuration information.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are processing
     *
     * @exception Exception
     */
    public ActionForward changeSMSConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");
        Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale) session.getAttribute("LOCALE");
        
        /* Call rmi */
        Hashtable body = new Hashtable();
        // Target, subject and additional text are re-decoded as EUC-KR, while the code and phone
        // lists go through makeVectorFromString unchanged.
        body.put("target", getKorean(request.getParameter("target")));
        body.put("codeList", makeVectorFromString(request.getParameter("codeList")));
        body.put("phoneNumList", makeVectorFromString(request.getParameter("phoneNumList")));
        body.put("subject", getKorean(request.getParameter("subject")));
        body.put("addText", getKorean(request.getParameter("additionalText")));
        // Requires a REQUEST.TIME request attribute. Calling toString on a missing attribute
        // throws NullPointerException.
        body.put("setupTime", request.getAttribute("REQUEST.TIME").toString());
        
        Map rmiRequest = new HashMap();
        rmiRequest.put("NE.TYPE", "nms");
        rmiRequest.put("NE.VERSION", "v1");
        rmiRequest.put("MSG.NAME", "chg_sms_config"); // change
        // Change and delete requests also carry FUNCTION.TYPE, INPUT.TYPE and a localized
        // INPUT.MSG, which the retrieval requests leave out.
        rmiRequest.put("FUNCTION.TYPE", "menu.fm");
        rmiRequest.put("INPUT.TYPE", "inputtype.set");
        rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "set.tt.sms.info"));
        WebLogWriter.fillUserInfo(rmiRequest, request);
        rmiRequest.put("BODY", body);
        
        Hashtable resultHash = getData(path, rmiRequest);
        
        if(resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale,"message.failure"));
            
            return mapping.findForward("error"); 
            
        }else {
            // Any non-null result, including an empty no-data table, counts as success and reloads
            // the page.
            return mapping.findForward("reload");
        }
    }
    
    public Vector makeVectorFromString(String source) {
        // String.split drops trailing empty parts, so "a,b," gives [a, b], "" gives a single empty
        // element, and a null source throws NullPointerException.
        String[] sourceArray = source.split(",");
        Vector resultVector = new Vector();
        for(int i = 0 ; i < sourceArray.length ; i++){
            resultVector.add(sourceArray[i]);
        }
        return resultVector;
    }
    
    private String getKorean(String parameter) {
        try {
            // Takes the bytes the container decoded as ISO-8859-1 and decodes them again as
            // EUC-KR. On any exception, including a null parameter, the input is returned
            // unchanged.
            String str = new String(parameter.getBytes("8859_1"), "EUC-KR");
            parameter = str;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return parameter;
    }
    
    /**
     * Deletes sms configuration information.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are processing
     *
     * @exception Exception
     */
    public ActionForward deleteSMSConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");
        Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale) session.getAttribute("LOCALE");
        
        /* Call rmi */
        Hashtable body = new Hashtable();
        // The delete parameters go in raw, without the EUC-KR conversion that changeSMSConfig
        // applies.
        body.put("target", request.getParameter("target"));
        body.put("code", request.getParameter("code"));
        body.put("phoneNumString", request.getParameter("phoneNumString"));
        
        Map rmiRequest = new HashMap();
        rmiRequest.put("NE.TYPE", "nms");
        rmiRequest.put("NE.VERSION", "v1");
        rmiRequest.put("MSG.NAME", "dlt_sms_config"); // delete
        rmiRequest.put("FUNCTION.TYPE", "menu.fm");
        rmiRequest.put("INPUT.TYPE", "inputtype.delete");
        rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "del.tt.sms.info"));
        WebLogWriter.fillUserInfo(rmiRequest, request);
        rmiRequest.put("BODY", body);
        
        Hashtable resultHash = getData(path, rmiRequest);
        
        if(resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale,"message.failure"));
            
            return mapping.findForward("error"); 
            
        }else {
            return mapping.findForward("reload");
        }
    }
    
    /**
     * Retrieves information using rmi protocol.
     *
     * @param path The servlet context real path
     * @param rmiRequest The RMI request data
     */
    public Hashtable getData(String path, Map rmiRequest) {
        try { 
            Map queryResult = (Map) sendMessage(path, rmiRequest);
            String result = (String) queryResult.get("RESULT");
            // A reply without a RESULT entry throws NullPointerException here. The catch block
            // handles it, and the method returns null.
            if(result.equals("OK")) {
                return (Hashtable) queryResult.get("BODY");
            }else if(result.equals("message.db.nodata")) {
                return new Hashtable();
            }else {
                // Any other result string is printed and treated as failure, so the method returns
                // null.
                System.out.println(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return null;
    }

    /**
     * Send message.
     *
     * @param path The servlet context real path
     * @param rmiRequest The RMI request data
     */ 
    public Object sendMessage(String path, Map rmiRequest) throws Exception {
        // The server URL is looked up from the xml/common folder under the web application's real
        // path, using the key "us".
        String url = RmiHelper.findURL(path + "xml/common/","us");
        AbstractList resultList = RmiHelper.send(url, rmiRequest);
        // Only the first element of the returned list is used as the response map.
        Map response = (Map) resultList.get(0);
        return response;
    }
    
    /**
     * Retrieves sms phone number information.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are processing
     *
     * @exception Exception
     */
    public ActionForward readPhoneNum(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");
        Locale locale = (session.getAttribute("LOCALE") == null) ? request.getLocale() : (Locale) session.getAttribute("LOCALE");

        /*  call rmi   */
        Map rmiRequest = new HashMap();
        rmiRequest.put("NE.TYPE", "nms");
        rmiRequest.put("NE.VERSION", "v1");
        rmiRequest.put("MSG.NAME", "rtrv_phone_number");        
        // The phone number query sends an empty body.
        Hashtable body = new Hashtable();
        rmiRequest.put("BODY", body);

        Hashtable resultHash = getData(path, rmiRequest);     
        
        if(resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale,"message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale,"message.failure"));
                        
            return mapping.findForward("error"); 
            
        }else {
            // makePhoneNumString always returns three strings: all numbers, group labels, and
            // numbers per group.
            Vector phoneNumInfo = makePhoneNumString(resultHash);
            
            request.setAttribute("phoneNums", phoneNumInfo.get(0));
            request.setAttribute("groups", phoneNumInfo.get(1));
            request.setAttribute("phoneNumPerGroup", phoneNumInfo.get(2));
            
            return mapping.findForward("success.readPhoneNum");
        }

    }

    /**
     * Each branch adds the strings for its part, empty strings when that part is missing or empty,
     * so the result always has exactly three elements in a fixed order.
     */
    private Vector makePhoneNumString(Hashtable result) {
        Vector phoneNumInfo = new Vector();
        
        // "all" must map to a table whose PHONE_NUMBER vector holds every number. Its entries are
        // joined with commas.
        if(((Hashtable)result.get("all")) != null && ((Hashtable)result.get("all")).size() >= 1){
            Vector phoneNumberAll = (Vector) ((Hashtable)result.get("all")).get("PHONE_NUMBER");
            
            StringBuffer totalPhoneNum = new StringBuffer();
            for(int i=0; i<phoneNumberAll.size(); i++) {
                if(totalPhoneNum.length() != 0) totalPhoneNum.append(",");
                totalPhoneNum.append(phoneNumberAll.get(i));
            }
            phoneNumInfo.add(totalPhoneNum.toString());
  
        }else {
            System.out.println("PHONE_NUMBER is null");
            phoneNumInfo.add("");
        }
      
        
        if(((Hashtable)result.get("groups")) != null && ((Hashtable)result.get("groups")).size() >= 1){
            // The three group column vectors are read by the same row index, so each row pairs a
            // group name with its description and one phone number.
            Vector groupName = (Vector) ((Hashtable)result.get("groups")).get("GROUP_NAME");
            Vector groupDesc = (Vector) ((Hashtable)result.get("groups")).get("GROUP_DESCRIPTION");
            Vector groupPhoneNums = (Vector) ((Hashtable)result.get("groups")).get("PHONE_NUMBER");
            
            StringBuffer totalSMSGroup = new StringBuffer();

            Vector totalSMSGroupNames = new Vector();
            for(int i=0; i<groupName.size(); i++) {
                // A group name is kept only the first time it appears, in row order. For example,
                // names [A, A, B] with descriptions [x, x, y] give "A [x],B [y]".
                if(!totalSMSGroupNames.contains(groupName.get(i).toString())){
                    totalSMSGroupNames.add(groupName.get(i).toString());
                    
                    if(totalSMSGroup.length() != 0) totalSMSGroup.append(",");
                    totalSMSGroup.append(groupName.get(i) + " [" + groupDesc.get(i) + "]");
                }
            }

            StringBuffer totalPhoneNumPerGroup = new StringBuffer();
            // For each distinct group, in the same order as the labels, the numbers of all rows
            // with that name are joined and the group is closed with " / ".
            for(int i=0; i<totalSMSGroupNames.size(); i++) {
                for(int j=0; j<groupName.size(); j++) {
                    if(totalSMSGroupNames.get(i).toString().equals(groupName.get(j).toString())) {
                        // A buffer whose "/" is second from the end has just closed a group, so no
                        // comma is added there. For example, A with "111" and "222" and B with
                        // "333" gives "111,222 / 333 / ".
                        if(totalPhoneNumPerGroup.length() != 0 && totalPhoneNumPerGroup.lastIndexOf("/") != (totalPhoneNumPerGroup.length()-2)) totalPhoneNumPerGroup.append(",");
                        totalPhoneNumPerGroup.append(groupPhoneNums.get(j));
                    }
                }
                // The trailing " / " after the last group is kept in the result.
                totalPhoneNumPerGroup.append(" / ");
            }
            phoneNumInfo.add(totalSMSGroup.toString());
            phoneNumInfo.add(totalPhoneNumPerGroup.toString());
                     
        }else {
            System.out.println("PHONE_NUMBER GROUP is null");
            phoneNumInfo.add("");
            phoneNumInfo.add("");
        }
        
        return phoneNumInfo;
    }
}
