/*
 * Struts dispatch action behind the access-history screen. makeCondition loads the user ids and
 * the condition column names for the search form. search fetches one page of login history and
 * hands the rows and column layout to the view. save fetches every matching row up to a configured
 * maximum and writes them to an Excel file. search and save both build the same condition table
 * through getQueryCondition, send it as rtrv_login_history through sendMessage, check RESULT, and
 * turn the column-wise BODY into rows with parseViewData. On failure, each of the three sets an
 * "error message" request attribute and forwards to "error".
 */
package com.samsung.nms.ui.common.sm.accesslog;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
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
 * Show access history Action.
 */
public class AccessLogAction extends DispatchAction implements MyMessageKey {

    /**
     * Make data for the condition combo: user ids and condition column headers.
     */
    public ActionForward makeCondition(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        // The request body is empty because only the list of user ids is wanted. A null result
        // means sendMessage caught an exception.
        Map rmiResponse = (Map) sendMessage(request, new HashMap(), "rtrv_userid");
        if (rmiResponse == null) {
            // The locale comes from the session attribute "LOCALE" and falls back to the browser
            // locale of the request. search and save repeat the same rule.
            Locale locale = request.getSession().getAttribute("LOCALE") == null? request.getLocale() : (Locale) request
                .getSession().getAttribute("LOCALE");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        // BODY is cast to a Vector of user ids and exposed to the page as "userid".
        Vector idVector = (Vector) rmiResponse.get("BODY");

        // parsing window-config.xml
        HttpSession session = request.getSession();
        // The window config path is the web app's real root plus a relative path read from the
        // message bundle key xml.ui.windowconfig.
        String fileName = new StringBuffer().append(session.getServletContext().getRealPath("/"))
            .append(MyI18N.getString("xml.ui.windowconfig")).toString();
        // The "condition" section of sm.accesslog lists the filter fields. save reads the same
        // section to decide which lines go into the Excel condition header.
        Vector columnNames = WindowConfig.getColumnNames(fileName, "sm.accesslog", "condition");

        // makes column-header window-config
        request.setAttribute("userid", idVector);
        request.setAttribute("COLUMN_HEADERS", columnNames);
        return mapping.findForward("init");
    }

    /**
     * Process searching access log.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Locale locale = session.getAttribute("LOCALE") == null? request.getLocale() : (Locale) session
            .getAttribute("LOCALE");

        // gets query condition
        Hashtable conditionHash = getQueryCondition(form, request);

        // send message to server
        Map rmiRequest = new HashMap();
        rmiRequest.put("BODY", conditionHash);
        WebLogWriter.fillUserInfo(rmiRequest, request);
        Map rmiResponse = (Map) sendMessage(request, rmiRequest, "rtrv_login_history");
        if (rmiResponse == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        else if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
            // A RESULT other than "OK" is itself used as the message key, so the server's error
            // code becomes the localized text shown.
            String error = rmiResponse.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, error));
            return mapping.findForward("error");
        }

        // parses data from server
        Hashtable dataHash = (Hashtable) rmiResponse.get("BODY");
        // TOTAL.ROW.COUNT is the server's count of all matching rows, not the size of this page.
        Integer totalCount = (Integer) dataHash.get("TOTAL.ROW.COUNT");

        // parsing window-config.xml
        String fileName = new StringBuffer().append(request.getSession().getServletContext().getRealPath("/"))
            .append(MyI18N.getString("xml.ui.windowconfig")).toString();
        // All four layout arrays come from the "list" section. columnNames also fixes the column
        // order of each row built by parseViewData.
        String[] columnWidths = WindowConfig.getColumnWidths4Web(fileName, "sm.accesslog", "list");
        String[] sortKeys = WindowConfig.getSortableKeys(fileName, "sm.accesslog", "list");
        String[] aligns = WindowConfig.getColumnAligns(fileName, "sm.accesslog", "list");
        Vector columnNames = WindowConfig.getColumnNames(fileName, "sm.accesslog", "list");

        // makes data for client
        Vector dataVector = parseViewData(locale, columnNames, dataHash);

        // makes column-header window-config
        request.setAttribute("TOTAL_ROW", totalCount);
        request.setAttribute("VIEW_DATA", dataVector);
        request.setAttribute("COLUMN_HEADERS", columnNames);
        request.setAttribute("COLUMN_WIDTHS", columnWidths);
        request.setAttribute("SORT_KEYS", sortKeys);
        request.setAttribute("COLUMN_ALIGNS", aligns);

        return mapping.findForward("success");
    }

    /**
     * Saves the access log into an Excel file for download.
     */
    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Locale locale = session.getAttribute("LOCALE") == null? request.getLocale() : (Locale) session
            .getAttribute("LOCALE");

        // gets query condition
        Map rmiRequest = new HashMap();
        Hashtable conditionHash = getQueryCondition(form, request);
        // save.maxrow is read from the locale bundle. A non-numeric value throws
        // NumberFormatException out of the action.
        int maximumRow = Integer.parseInt(MyI18N.getString(locale, "save.maxrow"));
        // These overwrite the paging from the request, so the file is built from a single page of
        // up to maximumRow rows.
        conditionHash.put("LINE.PER.PAGE", new Integer(maximumRow));
        conditionHash.put("PAGE.NUMBER", new Integer(1));

        // send message to server
        rmiRequest.put("BODY", conditionHash);
        WebLogWriter.fillUserInfo(rmiRequest, request);
        Map rmiResponse = (Map) sendMessage(request, rmiRequest, "rtrv_login_history");
        if (rmiResponse == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        else if (!"OK".equals(rmiResponse.get("RESULT").toString())) {
            String error = rmiResponse.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, error));
            return mapping.findForward("error");
        }

        // parses data from server
        Hashtable dataHash = (Hashtable) rmiResponse.get("BODY");
        Integer totalCount = (Integer) dataHash.get("TOTAL.ROW.COUNT");

        // check if total row count is over save.maxrow
        if (totalCount.intValue() > maximumRow) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.overmaxrow"));
            return mapping.findForward("error");
        }

        // define save file path, url
        String realPath = session.getServletContext().getRealPath("/");
        // Each session gets its own directory, so concurrent sessions do not overwrite each
        // other's accesslog.xls. The relative name is passed to the download view, while SaveExcel
        // gets it prefixed with realPath.
        String directoryName = new StringBuffer().append("download/").append(session.getId()).toString();
        String fileName = "accesslog.xls";

        // parsing window-config.xml
        String windowConfig = new StringBuffer().append(realPath).append(MyI18N.getString("xml.ui.windowconfig"))
            .toString();
        String[] columnWidths = WindowConfig.getColumnWidths4Web(windowConfig, "sm.accesslog", "list");
        Vector columnNames = WindowConfig.getColumnNames(windowConfig, "sm.accesslog", "list");
        Vector conditions = WindowConfig.getColumnNames(windowConfig, "sm.accesslog", "condition");

        Vector dataVector = parseViewData(locale, columnNames, dataHash); // table data
        Vector conditionView = getConditionView(conditionHash, conditions, locale); // condition data
        // Headers are localized by prefixing the column name. For example, LOGIN_ID looks up
        // sm.accesslog.table.header.LOGIN_ID.
        Vector header = new Vector(columnNames.size());
        for (int i = 0; i < columnNames.size(); i++)
            header.add(MyI18N.getString(locale, new StringBuffer().append("sm.accesslog.table.header.").append(
                columnNames.get(i)).toString()));
        // DefaultTableModel takes the Vector of row Vectors as data and the localized names as
        // column identifiers.
        DefaultTableModel tableModel = new DefaultTableModel(dataVector, header);
        SaveExcel excel = new SaveExcel();
        boolean isSaved = excel.saveToFile(false,
            tableModel, // table data model
            conditionView, // condition view
            columnWidths, // the array of columns width
            new StringBuffer().append(realPath).append(directoryName).toString(), // File path
            fileName, // File name
            "");

        // The directory and file names let the download page build the file's location.
        if (isSaved) {
            request.setAttribute("directory", directoryName);
            request.setAttribute("filename", fileName);
            return mapping.findForward("download");
        }
        else {
            request.setAttribute("error message", MyI18N.getString(locale, "message.save.error"));
            return mapping.findForward("error");
        }
    }

    /**
     * Builds the "header:value" lines describing the query condition.
     */
    private Vector getConditionView(Hashtable conditionHash, Vector columnNames, Locale locale) {
        // The capacity allows one period line plus at most one line per condition column.
        Vector condition = new Vector(columnNames.size() + 1);
        String header = MyI18N.getString(locale, "sm.common.table.header.period");
        // The period line is always first. With no dates entered it reads "1900-01-01 00:00:00 ~
        // 2300-01-01 00:00:00", the defaults set by getQueryCondition.
        String value = new StringBuffer().append(conditionHash.get("FROM.TIME")).append(" ~ ").append(
            conditionHash.get("TO.TIME")).toString();
        condition.addElement(new StringBuffer().append(header).append(":").append(value).toString());

        // user id
        if (columnNames.contains("LOGIN_ID")) {
            value = conditionHash.get("USER.ID").toString();
            value = value.equals("N/A")? "All" : value;
            header = MyI18N.getString(locale, "sm.accesslog.table.header.LOGIN_ID");
            condition.addElement(new StringBuffer().append(header).append(":").append(value).toString());
        }

        // ip address
        if (columnNames.contains("LLOC")) {
            value = conditionHash.get("IP.ADDRESS").toString();
            value = value.equals("N/A")? "All" : value;
            header = MyI18N.getString(locale, "sm.accesslog.table.header.LLOC");
            condition.addElement(new StringBuffer().append(header).append(":").append(value).toString());
        }

        // login result
        if (columnNames.contains("LOGIN_STATUS")) {
            value = conditionHash.get("LOG.RESULT").toString();
            value = value.equals("N/A")? "All" : value;
            header = MyI18N.getString(locale, "sm.accesslog.table.header.LOGIN_STATUS");
            condition.addElement(new StringBuffer().append(header).append(":").append(value).toString());
        }
        return condition;
    }

    /**
     * Builds the query condition from the request parameters and the form.
     */
    private Hashtable getQueryCondition(ActionForm form, HttpServletRequest request) {
        // get query information from webpage
        String pageNum = request.getParameter("page_no");
        // Paging and sorting come from raw request parameters, while the filter values come from
        // the DynaActionForm fields.
        String linePerPage = request.getParameter("line_per_page");
        String sortKey = request.getParameter("column");
        String direction = request.getParameter("asc");
        String from = (String) ((DynaActionForm) form).get("fromtime");
        String to = (String) ((DynaActionForm) form).get("totime");
        String userID = (String) ((DynaActionForm) form).get("userNames");
        String ipaddress = (String) ((DynaActionForm) form).get("userIp");
        String loginResult = (String) ((DynaActionForm) form).get("loginResult");
        // Missing parameters default to page 1 and Integer.MAX_VALUE lines per page, which puts
        // every row on one page.
        pageNum = pageNum == null? "1" : pageNum;
        linePerPage = linePerPage == null? String.valueOf(Integer.MAX_VALUE) : linePerPage; // not paging
        sortKey = sortKey == null? "" : sortKey;
        direction = direction == null? "true" : direction;
        // Empty dates are replaced by very wide bounds, so an empty field leaves that end of the
        // range open.
        from = from.equals("")? "1900-01-01 00:00:00" : from;
        to = to.equals("")? "2300-01-01 00:00:00" : to;
        // "N/A" marks a filter that was left empty. getConditionView turns it back into "All".
        userID = userID.equals("")? "N/A" : userID;
        loginResult = loginResult.equals("")? "N/A" : loginResult;
        ipaddress = ipaddress.equals("")? "N/A" : ipaddress;
        // 102: descending, 101: ascending
        int sortDirec = direction.equals("false")? 102 : 101;
        // Exactly one sort key is sent. It is the empty string when no column was requested.
        Vector sortKeys = new Vector(1);
        sortKeys.addElement(sortKey);

        HttpSession session = request.getSession();
        // The session bean is stored under an attribute named by the session id. Without it,
        // privilege is sent as -1.
        SessionBean bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
        int privilege = bean == null? -1 : bean.getPrivilege();

        // get query condition
        Hashtable conditionHash = new Hashtable();
        // new Integer throws NumberFormatException for a non-numeric page_no or line_per_page, and
        // the exception propagates out of search or save.
        conditionHash.put("PAGE.NUMBER", new Integer(pageNum));
        conditionHash.put("LINE.PER.PAGE", new Integer(linePerPage));
        conditionHash.put("SORT.KEYS", sortKeys);
        conditionHash.put("SORT.DIRECTION", new Integer(sortDirec));
        conditionHash.put("PRIVILEGE", new Integer(privilege));
        conditionHash.put("FROM.TIME", from);
        conditionHash.put("TO.TIME", to);
        conditionHash.put("USER.ID", userID);
        conditionHash.put("IP.ADDRESS", ipaddress);
        conditionHash.put("LOG.RESULT", loginResult);

        return conditionHash;
    }

    /**
     * Converts the column-wise server data into table rows for display.
     */
    private Vector parseViewData(Locale locale, Vector columnNames, Hashtable dataHash) {
        // The server data is column-wise: each column name maps to a Vector holding one value per
        // row, and this method transposes it into a Vector of row Vectors.
        Vector rowData = new Vector();
        Vector columnData = null;
        // The LOGIN_ID vector sets the row count for the first pass. Every listed column needs at
        // least as many entries.
        Vector dbData = (Vector) dataHash.get("LOGIN_ID");
        String columnName = "";
        String columnValue = "";

        for (int i = 0; i < dbData.size(); i++) { // row count
            columnData = new Vector();
            for (int j = 0; j < columnNames.size(); j++) { // column count
                columnName = columnNames.get(j).toString();
                // dbData is reassigned here for each column. After the first row, the outer loop's
                // size check therefore reads the vector of the last column processed, not
                // LOGIN_ID.
                dbData = (Vector) dataHash.get(columnName);

                // The status column has no data of its own. It is derived from LOGIN_FAIL_REASON,
                // where "SUCCESS" in any case gives the localized success text and anything else
                // gives the fail text.
                if (columnName.equals("LOGIN_STATUS")) {
                    dbData = (Vector) dataHash.get("LOGIN_FAIL_REASON");

                    if (dbData.get(i).toString().equalsIgnoreCase("SUCCESS")) {
                        columnData.add(MyI18N.getString(locale, "sm.common.contents.result.success"));
                    }
                    else {
                        columnData.add(MyI18N.getString(locale, "sm.common.contents.result.fail"));
                    }
                }
                else if (columnName.equals("LOGIN_FAIL_REASON")) {
                    // Successful logins show an empty reason. Any other reason string is used as a
                    // message key.
                    if (dbData.get(i).toString().equalsIgnoreCase("SUCCESS")) {
                        columnData.add("");
                    }
                    else {
                        columnData.add(MyI18N.getString(locale, dbData.get(i).toString()));
                    }
                }
                else if (columnName.equals("LOGOUT_REASON")) {
                    // Logout reasons are always looked up as message keys.
                    columnData.add(MyI18N.getString(locale, dbData.get(i).toString()));
                }
                else {
                    // Every other column is shown as the value's toString, with no localization.
                    columnData.add(dbData.get(i).toString());
                }
            }
            rowData.add(columnData);
        }

        return rowData;
    }

    /**
     * Sends the message to the server over RMI; returns null on any failure.
     */
    private Object sendMessage(HttpServletRequest httpRequest, Map rmiRequest, String messageName) {
        try {
            // These routing fields are added to every outgoing message. The message name selects
            // the server operation.
            rmiRequest.put("NE.TYPE", "nms");
            rmiRequest.put("NE.VERSION", "v1");
            rmiRequest.put("MSG.NAME", messageName);
            HttpSession session = httpRequest.getSession();
            String path = session.getServletContext().getRealPath("/");
            // The RMI server URL is looked up from the XML files under xml/common in the web root.
            String url = RmiHelper.findURL(new StringBuffer().append(path).append("xml/common/").toString(),
                "us");
            AbstractList rmiResponse = RmiHelper.send(url, rmiRequest);
            // The first element of the returned list is taken as the response map.
            return rmiResponse.get(0);
        }
        catch (Exception e) {
            // Any exception, including one from the URL lookup or an empty response list, is
            // printed and turned into null. Callers report a null as message.failure.
            e.printStackTrace();
            return null;
        }
    }
}
