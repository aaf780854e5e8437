/*
 * Serves SMS history screens as Struts dispatch handlers. One lists known phone numbers for the
 * search form; the other runs a paged, sortable history query. Both send a named message through
 * getData and sendMessage, where null means failure and an empty table means no data. The history
 * reply carries "data" columns and a "count" table. parseQueryResult turns the columns into
 * display rows and replaces "count" with its first value as a String, and getSMSHistory checks
 * that String to detect a failed parse.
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

public class SMSHistoryAction extends DispatchAction implements MyMessageKey {

    public SMSHistoryAction() {
        super();
    }

    /**
     * An empty reply still succeeds here, reaching the page with "phoneNums" set to "".
     */
    public ActionForward readPhoneNum(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");

        Locale locale = session.getAttribute("LOCALE") == null ? request.getLocale() : (Locale) session.getAttribute("LOCALE");

        Hashtable resultHash = getData("rtrv_phone_number", path, new Hashtable());

        if (resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        if (resultHash.size() < 1) {
            request.setAttribute("phoneNums", "");
            return mapping.findForward("success.readPhoneNum");
        }

        request.setAttribute("phoneNums", makePhoneNumString(resultHash));

        return mapping.findForward("success.readPhoneNum");
    }

    /**
     * Joins the numbers with commas, adding a comma only after non-empty output. Leading values
     * whose text is empty therefore produce no separator, e.g. ["", "a", "b"] gives "a,b".
     */
    private String makePhoneNumString(Hashtable result) {
        String phoneNum = "";

        if (((Hashtable) result.get("all")) == null || ((Hashtable) result.get("all")).size() <= 0) {
            phoneNum = "";
        } else {
            Vector phoneNumberAll = (Vector) ((Hashtable) result.get("all")).get("PHONE_NUMBER");
            StringBuffer totalPhoneNum = new StringBuffer();
            for (int i = 0; i < phoneNumberAll.size(); i++) {
                if (totalPhoneNum.length() != 0)
                    totalPhoneNum.append(",");
                totalPhoneNum.append(phoneNumberAll.get(i));
            }
            phoneNum = totalPhoneNum.toString();
        }

        return phoneNum;
    }

    public ActionForward getSMSHistory(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");

        Locale locale = session.getAttribute("LOCALE") == null ? request.getLocale() : (Locale) session.getAttribute("LOCALE");

        String pageNum = request.getParameter("page_no");
        String linePerPage = request.getParameter("line_per_page");
        String sortKey = request.getParameter("column");
        String direction = request.getParameter("asc");

        // Defaults used when parameters are absent: first page, 10 lines per page, no sort column,
        // ascending "true".
        pageNum = pageNum == null ? "1" : pageNum;
        linePerPage = linePerPage == null ? "10" : linePerPage;
        sortKey = sortKey == null ? "" : sortKey;
        direction = direction == null ? "true" : direction;

        Hashtable body = new Hashtable();
        // These six filter parameters must be present, because Hashtable rejects null values.
        body.put("target", request.getParameter("target"));
        body.put("fromtime", request.getParameter("fromtime"));
        body.put("totime", request.getParameter("totime"));
        body.put("code", request.getParameter("code"));
        body.put("phoneNum", request.getParameter("phoneNum"));
        body.put("result", request.getParameter("result"));
        body.put("page_no", pageNum);
        body.put("line_per_page", linePerPage);
        body.put("column", sortKey);
        body.put("asc", direction);

        Hashtable resultHash = getData("rtrv_sms_history", path, body);

        if (resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        if (resultHash.size() < 1) {
            request.setAttribute("error title", "NO DATA");
            request.setAttribute("error message", MyI18N.getString(locale, "message.db.nodata"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.db.nodata"));
            return mapping.findForward("error");
        }

        parseQueryResult(locale, session, path, resultHash);

        // parseQueryResult swallows its own exceptions, and "count" becomes a String only if it
        // ran to the end. Any other type here means the parse failed.
        if (!(resultHash.get("count") instanceof String)) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        request.setAttribute("result", resultHash);
        return mapping.findForward("success.query");
    }

    /**
     * Reads the column list, widths, alignments and sortable keys for "fm.tt.smshistory", builds
     * localized headers, and fetches each column's vector from resultHash["data"]. It adds
     * "align", "sortKey", "width", "vectorResult" and "resultHeader", then replaces "count" with
     * the first COUNT value.
     */
    private void parseQueryResult(Locale locale, HttpSession session, String path, Hashtable resultHash) {
        Hashtable data = (Hashtable) resultHash.get("data");

        try {
            String fileName = session.getServletContext().getRealPath("/") + MyI18N.getString("xml.ui.windowconfig");

            Vector resultColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.smshistory");
            String[] resultColumnWidth = WindowConfig.getColumnWidths4Web(fileName, "fm.tt.smshistory");
            String[] resultAlign = WindowConfig.getColumnAligns(fileName, "fm.tt.smshistory");
            String[] resultSortKey = WindowConfig.getSortableKeys(fileName, "fm.tt.smshistory");

            Vector[] resultDataVector = new Vector[resultColumnNames.size()];
            String[] resultHeader = new String[resultColumnNames.size()];

            for (int i = 0; i < resultColumnNames.size(); i++) {
                resultHeader[i] = MyI18N.getString(locale, "fm.tt.sms.history.header." + resultColumnNames.get(i).toString());
                resultDataVector[i] = (Vector) data.get(resultColumnNames.get(i));
            }

            Vector onePageData = new Vector();
            Vector columnData = new Vector();

            // The row count comes from the first configured column. The fixed indices 0 to 7
            // assume the configured columns are, in order, DN_ALIAS, ALARM_CODE, SEVERITY,
            // PHONE_NUMBER, SUBJECT, ADDITIONAL_TEXT, SENT_TIME and RESULT; the indexOf checks
            // only decide whether a cell is added.
            for (int i = 0; i < resultDataVector[0].size(); i++) {
                columnData = new Vector();
                if (resultColumnNames.indexOf("DN_ALIAS") > -1)
                    columnData.add(resultDataVector[0].get(i));
                if (resultColumnNames.indexOf("ALARM_CODE") > -1)
                    columnData.add(resultDataVector[1].get(i));
                // Severity arrives as numeric text, is parsed, and is turned into its label by
                // AmMsg.getAlmSeverity.
                if (resultColumnNames.indexOf("SEVERITY") > -1)
                    columnData.add(AmMsg.getAlmSeverity(Integer.parseInt(resultDataVector[2].get(i).toString())));
                if (resultColumnNames.indexOf("PHONE_NUMBER") > -1)
                    columnData.add(resultDataVector[3].get(i));
                if (resultColumnNames.indexOf("SUBJECT") > -1)
                    columnData.add(resultDataVector[4].get(i));
                if (resultColumnNames.indexOf("ADDITIONAL_TEXT") > -1)
                    columnData.add(removeNull(resultDataVector[5].get(i).toString()));
                if (resultColumnNames.indexOf("SENT_TIME") > -1)
                    columnData.add(resultDataVector[6].get(i));
                if (resultColumnNames.indexOf("RESULT") > -1)
                    columnData.add(getResult(resultDataVector[7].get(i).toString()));
                onePageData.add(columnData);
            }

            resultHash.put("align", resultAlign);
            resultHash.put("sortKey", resultSortKey);
            resultHash.put("width", resultColumnWidth);
            resultHash.put("vectorResult", onePageData);
            resultHash.put("resultHeader", resultHeader);

            Hashtable count = (Hashtable) resultHash.get("count");
            Vector countV = (Vector) count.get("COUNT");

            // For example, a count table {COUNT: [42]} becomes the String "42".
            resultHash.put("count", countV.get(0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "0" to "Fail" and any other value to "Success".
     */
    private String getResult(String resultInt) {
        String sendType = "Success";
        if (resultInt.equals("0"))
            sendType = "Fail";

        return sendType;
    }

    /**
     * The text "null" is shown as a single space; any other input is returned unchanged.
     */
    private String removeNull(String input) {
        String output = " ";
        if (!"null".equals(input))
            output = input;

        return output;
    }

    /**
     * Returns BODY on "OK" and an empty table on "message.db.nodata". Any other RESULT or any
     * exception gives null.
     */
    public Hashtable getData(String messageName, String path, Hashtable body) {
        try {
            Map queryResult = (Map) sendMessage(messageName, path, body);
            String result = (String) queryResult.get("RESULT");
            if (result.equals("OK")) {
                return (Hashtable) queryResult.get("BODY");
            } else if (result.equals("message.db.nodata")) {
                return new Hashtable();
            } else {
                System.out.println(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the NE.TYPE, NE.VERSION and MSG.NAME envelope around body and sends it to the
     * endpoint found under path + "xml/common/", returning the first reply element.
     */
    public Object sendMessage(String msgName, String path, Hashtable body) throws Exception {
        Map request = new HashMap();
        request.put("NE.TYPE", "nms");
        request.put("NE.VERSION", "v1");
        request.put("MSG.NAME", msgName);
        request.put("BODY", body);

        String url = RmiHelper.findURL(path + "xml/common/", "us");
        AbstractList resultList = RmiHelper.send(url, request);
        Map response = (Map) resultList.get(0);

        return response;
    }

}
