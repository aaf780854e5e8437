/*
 * Lists the phone users of a network element for one of three phone kinds chosen by the
 * "phonetype" request parameter, as a Struts dispatch action. On a first request without
 * "page_no", search builds a TL1 retrieve command, sends it over RMI to the "mf.cm" service
 * together with SNMP settings taken from the request, converts the returned columns for display
 * and caches the response body in the session. Paged requests reuse that cached body instead of
 * querying again. Either way the rows are filtered by the "user" parameter, one page is taken, and
 * COLUMN.VALUES, COLUMN.NAME and total_line are set for the "search" forward. addLog records an
 * operation's outcome through WebLogWriter, reading the error code and message key from the action
 * instance it is given.
 */
package com.samsung.nms.ui.pm.office.v1.statmon;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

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

public class IpPhoneAction extends DispatchAction implements MyMessageKey {
    /**
     * Read by addLog from its manager argument: a nonzero code is shown as "(code)key" with the
     * raw key, while zero makes addLog look the key up as a localized message.
     */
    public int m_errorCode = 0;

    public String m_messageKey = "";

    // phoneType values
    public static final int TYPE_IP_PHONE = 1;

    public static final int TYPE_SIP_PHONE = 2;

    public static final int TYPE_WIP_PHONE = 3;

    /**
     * Builds its result from a fresh RMI query or from the session cache, then hands filtering and
     * paging to StatMonCommonLib; failures on the query path forward to "FAIL" and empty or non-OK
     * results forward to "search" with no rows.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Initilize objects for data receiving
        AbstractList responses = null;
        HttpSession session = request.getSession();

        System.out.println(" ActionForward search start");
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;

        // Get original request information for making and sending
        Hashtable pageInfo = new Hashtable();
        // pageInfo is only used later by the four-argument getColumnValues call to pick the page
        // to show.
        pageInfo = StatMonCommonLib.getPageInfo(request);

        Map respBody = new HashMap();
        // The user value is the filter applied to the user ID column on both first and paged
        // requests.
        String user = request.getParameter("user");
        System.out.println("KEY User : " + user);

        // View All Action (send TL1 RTRV-*-USER command)
        if (request.getParameter("page_no") == null) {
            CommandCode command = null;
            DataBlock data = new DataBlock();
            MessagePayload payloads = new MessagePayload();

            // "phonetype" must be present, because toString is called on it directly; "1" selects
            // IP, "2" SIP, and any other value falls to the WIP command.
            System.out.println(" PHONE TYPE = " + request.getParameter("phonetype").toString());
            // Create InputMessage
            if (request.getParameter("phonetype").toString().equals("1"))
                command = new CommandCode("RTRV-IP-USER");
            else if (request.getParameter("phonetype").toString().equals("2"))
                command = new CommandCode("RTRV-SIP-USER");
            else
                command = new CommandCode("RTRV-WIP-USER");

            System.out.println(" command = " + command);

            // Get Parameter from request
            String neDn = request.getParameter("nename");
            // "nename" must be present and split on "/" into at least two parts, so "a/b" passes
            // while "a" forwards to FAIL before any message is sent.
            String dns[] = neDn.split("/");
            if (dns.length < 2) {
                System.out.println(" Invalid DN Information");
                return mapping.findForward("FAIL");
            }

            // The data block stays empty, so the command carries no data fields beyond its command
            // code.
            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

            System.out.println(" Input = " + input);

            // Set message Header and Body
            Map message = new HashMap();
            // The map from setHeaderInfo replaces the empty one, and the TL1 text and message name
            // are then added to it.
            message = StatMonCommonLib.setHeaderInfo(request);
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            body = StatMonCommonLib.setSnmpInfo(request);

            body.put("TIMEOUT", new Integer("10000"));
            body.put("MAX_REPEAT", new Integer("20"));
            System.out.println(" body = " + body);

            message.put("BODY", body);

            // Exceptions from the send are printed and swallowed, so a failed send leaves
            // responses null and is caught by the check that follows.
            try {
                // Send Request
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (responses == null) {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }

            // Analyze response
            Map respMsg = (Map) responses.get(0);
            String rst = (String) respMsg.get("RESULT");
            // A non-OK result is not treated as a failure: the page renders with no rows and
            // total_line 0.
            if (rst.equals("OK") != true) {
                System.out.println("Return Failed !!!");
                request.setAttribute("COLUMN.VALUES", null);
                request.setAttribute("COLUMN.NAME", null);
                request.setAttribute("total_line", new Integer(0));

                return mapping.findForward("search");
            }

            System.out.println("Return Success !!!");
            respBody = (Map) respMsg.get("BODY");

            // Check null
            if (respBody == null || respBody.get("COLUMN_NAME") == null
                    || respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0)) == null
                    || ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).size() == 0
                    || ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).get(0) == null
                    || ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).get(0).toString()
                            .equals("[]")) {

                // Reached when the body or its COLUMN_NAME list is missing, or when the first
                // named column is absent or empty, has a null first value, or has a first value
                // that prints as "[]"; the page then shows no rows.
                System.out.println(" Response is null");
                request.setAttribute("COLUMN.VALUES", null);
                request.setAttribute("COLUMN.NAME", null);
                request.setAttribute("total_line", new Integer(0));

                return mapping.findForward("search");
            }

            // Convert the retrieved values for display
            if (request.getParameter("phonetype").toString().equals("1")) {

                // Convert IP Phone entry Id value
                StatMonCommonLib.numberToStrNum(respBody, "ipPhoneCfgEntryID");

                // Convert user Id
                StatMonCommonLib.rehashStr(respBody, "ipPhoneCfguserID");

                // Convert user Password
                StatMonCommonLib.rehashStr(respBody, "ipPhoneCfguserPassword");

                // convert ToggleType
                StatMonCommonLib.rehashEnum(respMsg, "ipPhoneMonLocated", "ENUM:ToggleType");

                // convert MonStateType
                StatMonCommonLib.rehashEnum(respMsg, "ipPhoneMonState", "ENUM:MonStateType");

                // Convert IP Phone entry Tel no value
                StatMonCommonLib.numberToStrNum(respBody, "ipPhoneMonTelNo");

                // convert connectState
                StatMonCommonLib.rehashEnum(respMsg, "ipPhoneConnectionState", "ENUM:ToggleType");

            } else if (request.getParameter("phonetype").toString().equals("2")) {
                // Convert SIP Phone entry Id value
                StatMonCommonLib.numberToStrNum(respBody, "sipPhoneCfgEntryID");

                // Convert user Id
                StatMonCommonLib.rehashStr(respBody, "sipPhoneCfguserID");

                // convert ToggleType
                StatMonCommonLib.rehashEnum(respMsg, "sipPhoneMonLocated", "ENUM:ToggleType");

                // convert MonStateType
                StatMonCommonLib.rehashEnum(respMsg, "sipPhoneMonState", "ENUM:MonStateType");

                // Convert SIP Phone entry Tel no value
                StatMonCommonLib.numberToStrNum(respBody, "sipPhoneMonTelNo");

                // convert connectState
                StatMonCommonLib.rehashEnum(respMsg, "sipPhoneConnectionState", "ENUM:ToggleType");

            } else {
                // Convert WIP Phone entry Id value
                StatMonCommonLib.numberToStrNum(respBody, "vowlanSysUserIndex");

                // Convert user Id
                StatMonCommonLib.rehashStr(respBody, "vowlanSysUserUserID");

                // Only the WIP branch converts address columns, and it uses the same call for both
                // the IP column and the MAC column.
                StatMonCommonLib.transInetAddressIntoString(respBody, "vowlanSysUserIPAddr");

                StatMonCommonLib.transInetAddressIntoString(respBody, "vowlanSysUserMacAddr");

                // Convert WIP Phone entry Tel no value
                StatMonCommonLib.numberToStrNum(respBody, "vowlanSysUserTelNo");

                // As in the other branches, the enum conversions are given respMsg, the message
                // that holds respBody under "BODY", rather than respBody itself.
                StatMonCommonLib.rehashEnum(respMsg, "vowlanSysUserCabinetNo", "ENUM:CabinetType");

                StatMonCommonLib.rehashEnum(respMsg, "vowlanSysUserWliPos", "ENUM:SlotType");

                StatMonCommonLib.rehashEnum(respMsg, "vowlanSysUserWbsPos", "ENUM:PortType");
            }
            // Only the keys are logged, the body may hold user passwords
            System.out.println("\n\n respBody = " + respBody.keySet());

            // Save information as Session Used for NextPage
            session.setAttribute("userMonRespData", respBody);

        } // if (request.getParameter("page_no") == null)
        else {
            // Paging relies on an earlier unpaged search in the same session having stored
            // "userMonRespData". Without it the request forwards to FAIL.
            respBody = (Map) session.getAttribute("userMonRespData");
            if (respBody == null) return mapping.findForward("FAIL");
        }

        // These stay null and 0 when "phonetype" is not "1", "2" or "3"; for example, "4" sends
        // the WIP command but matches no branch here.
        Vector[] columnValues = null;
        int totalLine = 0;

        // Get Search Values from Table
        if (request.getParameter("phonetype").toString().equals("1")) {
            // The paged call gives the rows to display, and the three-argument call without
            // pageInfo is counted by the size of its first vector to give total_line; the count
            // runs only when the paged call returned non-null.
            columnValues = StatMonCommonLib.getColumnValues(respBody, "ipPhoneCfguserID", user, pageInfo);

            if (columnValues != null) {
                totalLine = StatMonCommonLib.getColumnValues(respBody, "ipPhoneCfguserID", user)[0].size();
            }

        } else if (request.getParameter("phonetype").toString().equals("2")) {
            columnValues = StatMonCommonLib.getColumnValues(respBody, "sipPhoneCfguserID", user, pageInfo);

            if (columnValues != null) {
                totalLine = StatMonCommonLib.getColumnValues(respBody, "sipPhoneCfguserID", user)[0].size();
            }
        } else if (request.getParameter("phonetype").toString().equals("3")) {
            columnValues = StatMonCommonLib.getColumnValues(respBody, "vowlanSysUserUserID", user, pageInfo);

            if (columnValues != null) {
                totalLine = StatMonCommonLib.getColumnValues(respBody, "vowlanSysUserUserID", user)[0].size();
            }
        }

        // Set result information to request parameter for next process
        request.setAttribute("COLUMN.VALUES", columnValues);
        // Column names come from whichever body is in use, the fresh response or the cached one.
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

        System.out.println("IpPhone TotalLine = " + totalLine);
        request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("search");

    } // end--search()

    /**
     * On success it logs "OK" and forwards to "success"; otherwise it builds an error message from
     * manager's fields, logs it and forwards to "error".
     */
    public ActionForward addLog(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, IpPhoneAction manager, boolean isSuccess, String inputType, String input,
            String param) throws Exception {

        if (isSuccess) {
            WebLogWriter
                    .addLog("menu.sm", inputType, input, "-1.-1.-1", "OK", param, request);
            return mapping.findForward("success");
        } else {
            String errMessage = "";

            // For example, code 5 with key "k" gives "(5)k", while code 0 gives the text MyI18N
            // returns for "k" in the session's LOCALE, or in the request's locale if none is set.
            if (manager.m_errorCode != 0) {
                errMessage = "(" + manager.m_errorCode + ")" + manager.m_messageKey;
            } else {
                Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
                locale = (locale == null) ? request.getLocale() : locale;

                errMessage = MyI18N.getString(locale, manager.m_messageKey);
            }

            // The attribute name contains a space, so the error view must read exactly "error
            // message".
            request.setAttribute("error message", errMessage);
            // The log's result field gets the raw message key, not the formatted or localized
            // message set on the request.
            WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1", manager.m_messageKey, param, request);

            return mapping.findForward("error");
        }

    } // end--addLog()

} // end--IpPhoneAction
