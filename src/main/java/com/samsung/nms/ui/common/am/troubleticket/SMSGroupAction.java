/*
 * Serves the SMS group screens as Struts dispatch handlers that list groups, read all known phone
 * numbers, and change or delete a group. Each handler builds a message body and passes it to
 * getData. getData wraps it through sendMessage, sends it via RmiHelper, and returns null on
 * failure; handlers map null to the "error" forward. For listing, the per-row columns of the reply
 * are grouped by group name and rendered into HTML fragments (radio buttons, hidden inputs, nested
 * phone tables), which are stored back into the same result table for the page. Text placed in
 * those fragments first goes through escapeHtml.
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
 * DispatchAction picks the handler method from the request parameter named in the mapping, so
 * handler names and their ActionMapping signature must stay as they are.
 */
public class SMSGroupAction extends DispatchAction implements MyMessageKey {

    public SMSGroupAction() {
        super();
    }

    /**
     * Queries all SMS group rows. Null from getData means the request failed and an empty table
     * means no rows; both go to the "error" forward with a localized message. Otherwise the table
     * is enriched by parseQueryResult and exposed as "result".
     */
    public ActionForward getSMSGroupInfo(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");

        // A locale stored in the session under "LOCALE" wins over the browser's request locale;
        // every handler resolves it the same way.
        Locale locale = session.getAttribute("LOCALE") == null ? request.getLocale() : (Locale) session.getAttribute("LOCALE");
        Hashtable resultHash = getData("rtrv_sms_group", path, new Hashtable());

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

        // parseQueryResult adds keys into the same table in place, so the page reads both raw
        // columns and rendered ones from "result".
        parseQueryResult(locale, session, path, resultHash);

        request.setAttribute("result", resultHash);
        return mapping.findForward("success.query");
    }

    /**
     * Reads the "result" and "details" column lists for "fm.tt.smsgroup" from the window config
     * file, builds localized headers, then groups rows by name and renders one display row per
     * group. It adds "vectorResult", "width", "resultHeader" and "detailHeaderString" to
     * resultHash; any exception is printed, and keys not yet added are then absent.
     */
    private void parseQueryResult(Locale locale, HttpSession session, String path, Hashtable resultHash) {
        try {
            String fileName = session.getServletContext().getRealPath("/") + MyI18N.getString("xml.ui.windowconfig");

            Vector resultColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.smsgroup", "result");
            String[] resultColumnWidth = WindowConfig.getColumnWidths4Web(fileName, "fm.tt.smsgroup", "result");
            String[] resultHeader = new String[resultColumnNames.size()];
            Vector[] resultDataVector = new Vector[resultColumnNames.size()];
            for (int i = 0; i < resultColumnNames.size(); i++) {
                // The "SELECT" column has no matching entry in the query result; its cell is the
                // radio-button fragment built below.
                if (!"SELECT".equals(resultColumnNames.get(i).toString()))
                    resultDataVector[i] = (Vector) resultHash.get(resultColumnNames.get(i).toString());
                resultHeader[i] = MyI18N.getString(locale, "fm.tt.sms.group.header." + resultColumnNames.get(i).toString());
            }

            Vector detailColumnNames = WindowConfig.getColumnNames(fileName, "fm.tt.smsgroup", "details");
            String[] detailHeader = new String[detailColumnNames.size()];
            // Comma-joined raw detail column names, with the separator added only once the string
            // is non-empty, e.g. names A and B give "A,B".
            String detailHeaderString = "";

            for (int i = 0; i < detailColumnNames.size(); i++) {
                detailHeader[i] = MyI18N.getString(locale, "fm.tt.sms.group.header." + detailColumnNames.get(i).toString());

                if (!"".equals(detailHeaderString))
                    detailHeaderString += ",";
                detailHeaderString += detailColumnNames.get(i).toString();
            }

            Vector onePageData = new Vector();
            Vector columnData = new Vector();
            Vector rowData = new Vector();
            String groupName = "";

            Vector groupNameV = (Vector) resultHash.get("GROUP_NAME");
            Vector groupDescV = (Vector) resultHash.get("GROUP_DESCRIPTION");
            Vector phoneV = (Vector) resultHash.get("PHONE_NUMBER");

            // Rows share index positions across the three column vectors: row i is GROUP_NAME[i],
            // GROUP_DESCRIPTION[i] and PHONE_NUMBER[i].
            Hashtable groupInfo = groupingInfos(groupNameV, groupDescV, phoneV);

            // Hashtable enumeration order is unspecified, so groups appear in no defined order.
            // The showDetails index is the row's position in onePageData, which keeps it aligned
            // with the rendered rows whatever the order.
            for (Enumeration e = groupInfo.keys(); e.hasMoreElements();) {
                groupName = e.nextElement().toString();
                rowData = (Vector) groupInfo.get(groupName);
                String descriptionString = (String) rowData.get(0);
                String phoneNumString = "";
                // Joins the group's numbers with commas, e.g. ["010","011"] gives "010,011",
                // carried in the hidden phoneNumString input.
                for (int i = 0; i < ((Vector) rowData.get(1)).size(); i++) {
                    if (!"".equals(phoneNumString))
                        phoneNumString += ",";
                    phoneNumString += ((Vector) rowData.get(1)).get(i);
                }

                columnData = new Vector();
                // The radio value holds the description, and the hidden inputs carry the name and
                // the phone list. All three are escaped because they sit inside single-quoted
                // attributes.
                columnData.add("<INPUT type='radio' name='smsGroup' value='" + escapeHtml(descriptionString) + "' onclick='showDetails(" + onePageData.size() + ")'>"
                        + "<INPUT type='hidden' name='smsGroupName' value='" + escapeHtml(groupName) + "'>" + "<INPUT type='hidden' name='phoneNumString' value='" + escapeHtml(phoneNumString)
                        + "'>");

                // Optional cells are appended only when their column is configured, and their
                // order follows this code, not the configured order.
                if (resultColumnNames.indexOf("GROUP_NAME") > -1)
                    columnData.add(escapeHtml(groupName));
                if (resultColumnNames.indexOf("PHONE_NUMBER") > -1)
                    columnData.add(makeInnerTable((Vector) rowData.get(1)));
                onePageData.add(columnData);
            }

            resultHash.put("vectorResult", onePageData);
            resultHash.put("width", resultColumnWidth);
            resultHash.put("resultHeader", resultHeader);
            resultHash.put("detailHeaderString", detailHeaderString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the parallel column vectors by group name into name -> [description, Vector of phone
     * numbers]. The first row seen for a name supplies the description; later rows only add
     * numbers, so rows (A,d1,1),(A,d2,2) give A -> [d1,[1,2]]. Every phone vector therefore has at
     * least one entry. The description and phone vectors must be at least as long as groupName.
     */
    private Hashtable groupingInfos(Vector groupName, Vector groupDesc, Vector phoneNum) {
        Hashtable result = new Hashtable();
        for (int i = 0; i < groupName.size(); i++) {
            if (!result.containsKey(groupName.get(i))) {
                Vector phoneNumVector = new Vector();
                phoneNumVector.add(phoneNum.get(i));
                Vector groupInfoVector = new Vector();
                groupInfoVector.add(groupDesc.get(i));
                groupInfoVector.add(phoneNumVector);

                result.put(groupName.get(i), groupInfoVector);
            } else {
                Vector groupInfoVector = (Vector) result.get(groupName.get(i));
                Vector phoneNumVector = (Vector) groupInfoVector.get(1);
                phoneNumVector.add(phoneNum.get(i));
            }
        }
        return result;
    }

    /**
     * Renders values as a one-column table with one row per value. Every row but the last gets a
     * dashed bottom border in the configured color, so three numbers produce two separators.
     * Expects at least one value; null yields "".
     */
    private String makeInnerTable(Vector values) {
        if (values == null) {
            return "";
        }
        String style = "style='" + "border-bottom: 1px dashed " + MyI18N.getString("tag.location.border.color") + ";" + "border-collapse:collapse' ";
        StringBuffer buff = new StringBuffer();
        buff.append("<TABLE cellpadding='0' cellspacing='2' width='100%' border=0>");
        for (int x = 0; x < values.size() - 1; x++) {
            buff.append("<TR>");
            buff.append("<TD align='center' width='*' " + style + ">");
            buff.append(escapeHtml(values.get(x)));
            buff.append("</TD>");
            buff.append("</TR>");
        }
        buff.append("<TR>");
        buff.append("<TD align='center' border='0' width='*'>");
        buff.append(escapeHtml(values.get(values.size() - 1)));
        buff.append("</TD>");
        buff.append("</TR>");

        buff.append("</TABLE>");
        return buff.toString();
    }

    /**
     * Replaces the five HTML-special characters with entities so the text cannot end a quoted
     * attribute or open a tag. A null value becomes the text "null" through String.valueOf.
     */
    private String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Fetches every phone number and forwards the comma-joined string as "result". An empty reply
     * reaches the same page with "" because makePhoneNumString finds no "all" entry.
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

        request.setAttribute("result", makePhoneNumString(resultHash));

        return mapping.findForward("success.readPhoneNum");
    }

    /**
     * Expects the numbers under result["all"]["PHONE_NUMBER"], and a missing or empty "all" table
     * gives "". Values are joined by position, e.g. three numbers a, b, c give "a,b,c".
     */
    private String makePhoneNumString(Hashtable result) {
        String phoneNum = "";

        if (((Hashtable) result.get("all")) == null || ((Hashtable) result.get("all")).size() <= 0) {
            phoneNum = "";
        } else {
            Vector phoneNumAll = (Vector) ((Hashtable) result.get("all")).get("PHONE_NUMBER");
            StringBuffer totalphoneNum = new StringBuffer();
            for (int i = 0; i < phoneNumAll.size(); i++) {
                if (i > 0)
                    totalphoneNum.append(",");
                totalphoneNum.append(phoneNumAll.get(i));
            }
            phoneNum = totalphoneNum.toString();
        }

        return phoneNum;
    }

    /**
     * Sends the group name, the description, and the comma-separated "phoneNums" parameter split
     * into a vector under "userID". A missing phoneNums parameter throws from split. On success it
     * forwards to "reload" so the list is requested again.
     */
    public ActionForward changeSMSGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");

        Locale locale = session.getAttribute("LOCALE") == null ? request.getLocale() : (Locale) session.getAttribute("LOCALE");

        // For example "010,011" becomes ["010","011"]; String.split drops trailing empty strings.
        String[] phoneNums = request.getParameter("phoneNums").split(",");
        Vector phoneNumVector = new Vector();
        for (int i = 0; i < phoneNums.length; i++) {
            phoneNumVector.add(phoneNums[i]);
        }

        Hashtable body = new Hashtable();
        body.put("groupName", getKorean(request.getParameter("groupName")));
        body.put("description", getKorean(request.getParameter("description")));
        body.put("userID", phoneNumVector);

        Hashtable resultHash = getData("chg_sms_group", path, body);

        if (resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        return mapping.findForward("reload");
    }

    // Re-decodes a parameter that was read as ISO-8859-1 into EUC-KR text.
    private String getKorean(String parameter) {
        try {
            parameter = new String(parameter.getBytes("8859_1"), "EUC-KR");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parameter;
    }

    /**
     * Deletes the group named by the decoded "groupName" parameter, then forwards to "reload".
     */
    public ActionForward deleteSMSGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");

        Locale locale = session.getAttribute("LOCALE") == null ? request.getLocale() : (Locale) session.getAttribute("LOCALE");

        Hashtable body = new Hashtable();
        body.put("groupName", getKorean(request.getParameter("groupName")));

        Hashtable resultHash = getData("dlt_sms_group", path, body);

        if (resultHash == null) {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        return mapping.findForward("reload");
    }

    /**
     * Returns the reply BODY when RESULT is "OK" and an empty Hashtable when it is
     * "message.db.nodata". It returns null for any other RESULT and for any exception, including a
     * reply without RESULT. Callers use null to mean failure and empty to mean no data.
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
     * Wraps the body in an envelope with NE.TYPE, NE.VERSION and MSG.NAME keys. It then finds the
     * RMI endpoint from the configuration under path + "xml/common/" and returns the first element
     * of the reply list.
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
