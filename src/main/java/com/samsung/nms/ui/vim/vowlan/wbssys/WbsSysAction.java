/*
 * Reads and changes WBS configuration on a network element by sending TL1-style command messages
 * over RMI to the service found under "mf.cm". search builds an RTRV-WBS-CONF query and stores the
 * response body in the session under "wbsRespData". Later page requests reuse that cached body
 * instead of querying again, and search passes column values, column names and a row count to the
 * view. change builds a CHG-WBS-CONF command from the non-empty form fields, adds user info for
 * logging, sends it and forwards on the reply. Both methods build the header and SNMP body through
 * VimCommonLib and check the reply's RESULT in the same way.
 */
package com.samsung.nms.ui.vim.vowlan.wbssys;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.vim.common.VimCommonLib;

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

/**
 * This class is Wbs Board Action class.
 */
public class WbsSysAction extends DispatchAction implements MyMessageKey {

    /**
     * Search Wbs Board Information Method.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        // Stays null if the RMI call throws, and the null check after the send turns that into the
        // FAIL forward.
        AbstractList responses = null;

        HttpSession session = request.getSession();

        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();

        Hashtable pageInfo = new Hashtable();
        // pageInfo is later passed to getColumnValues together with the response body to select
        // the rows for the current page.
        pageInfo = VimCommonLib.getPageInfo(request);

        Map message = new HashMap();
        // This header map must hold NE.TYPE and NE.VERSION, because toString is called on both
        // further down, even on cached page requests where no query is sent.
        message = VimCommonLib.setHeaderInfo(request);
        Map respBody = new HashMap();

        // A fresh query is sent for page 1 when reserch_yn is "N", or whenever reserch_yn is "Y".
        // For example, page_no "3" with reserch_yn "N" skips the query and reads the session
        // cache. Both parameters must be present, since equals is called on them directly.
        if ((request.getParameter("page_no").equals("1") && 
                request.getParameter("reserch_yn").equals("N"))
                || request.getParameter("reserch_yn").equals("Y")) {
            
            CommandCode command = new CommandCode("RTRV-WBS-CONF");

            // RTRV-WBS-CONF Message Structure
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            
            // "-" means no type filter, so the TYPE item is omitted and the data block goes out
            // with no items.
            if (!request.getParameter("wbsType").toString().equals("-")) {
                data.addItem(new Item("TYPE", request.getParameter("wbsType")));
            }

            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, 
                    new StagingParameter(), payloads);

            // Create Message
            message.put("INPUT.MSG", input.toString());
            // inputtype.get marks this as a read; change sends inputtype.set for the same kind of
            // message.
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            body = VimCommonLib.setSnmpInfo(request);
            message.put("BODY", body);

            // Send Message
            try {
                // Exceptions are printed and swallowed here; the null check below is what actually
                // routes a failed send to FAIL.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (responses == null) {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }

            // Get Response Message 
            Map respMsg = (Map) responses.get(0);
            // Only the first element of the response list is read.
            respBody = (Map) respMsg.get("BODY");

            // Check the result of Response Message
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");

            // NOK shows the numeric ERROR_STATUS. OK and the nodata key both count as success, so
            // an empty result is still cached and displayed. Any other RESULT text is shown as the
            // error message itself.
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            } else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
                System.out.println("Return Success !!!");
                // This cached body is what the else branch below reads on later page requests
                // within the same session.
                session.setAttribute("wbsRespData", respBody);
            } else {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
        } else {
            respBody = (Map)session.getAttribute("wbsRespData");
            // With no earlier query stored in this session there is nothing to page through, so
            // the request fails.
            if (respBody == null) return mapping.findForward("FAIL");
        }

        int totalLine = 0;

        // Column values come from the whole response body, filtered by the NE type, version and
        // page info.
        Vector[] columnValues = VimCommonLib.getColumnValues(message.get(
                "NE.TYPE").toString(), message.get("NE.VERSION").toString(), 
                respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));

        // total_line is taken from the same response body via getRowCount, whether it is fresh or
        // cached.
        totalLine = VimCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Change Wbs Board Information Method.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        AbstractList responses = null;

        HttpSession session = request.getSession();

        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();

        CommandCode command = 
                new CommandCode("CHG-WBS-CONF");

        // CHG-WBS-CONF Message Structure
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        
        // Each field is sent only when its raw request parameter is present and non-empty, while
        // the value itself is read from the DynaActionForm. So the request parameter and the form
        // property must share a name.
        if (request.getParameter("_vowlanWbsType") != null
                && !request.getParameter("_vowlanWbsType").equals("")) { 
            data.addItem(new Item("TYPE", 
                    ((DynaActionForm) form).get("_vowlanWbsType").toString()));
        }

        if (request.getParameter("_vowlanWbsIndex") != null
                && !request.getParameter("_vowlanWbsIndex").equals("")) {
            data.addItem(new Item("INDEX", 
                    ((DynaActionForm) form).get("_vowlanWbsIndex").toString()));
        }

        if (request.getParameter("_vowlanWbsIPAddress") != null
                && !request.getParameter("_vowlanWbsIPAddress").equals("")) {
            // "~~NULL" is a sentinel meaning clear this value. It is sent as a pair of double
            // quotes, an empty quoted string, instead of the literal text. GATEWAY, NETMASK and
            // TIMEZONE follow the same rule below.
            if (request.getParameter("_vowlanWbsIPAddress").toString()
                    .equals("~~NULL")) {
                data.addItem(new Item("IP_ADDRESS", "\"\""));
            } else {
                data.addItem(new Item("IP_ADDRESS", 
                        ((DynaActionForm) form).get("_vowlanWbsIPAddress")
                        .toString()));
            }
        }

        if (request.getParameter("_vowlanWbsgateway") != null
                && !request.getParameter("_vowlanWbsgateway").equals("")) {
            if (request.getParameter("_vowlanWbsgateway").toString()
                    .equals("~~NULL")) {
                data.addItem(new Item("GATEWAY", "\"\""));
            } else {    
                data.addItem(new Item("GATEWAY", 
                        ((DynaActionForm) form).get("_vowlanWbsgateway")
                        .toString()));
            }
        }

        if (request.getParameter("_vowlanWbsnetmask") != null
                && !request.getParameter("_vowlanWbsnetmask").equals("")) {
            if (request.getParameter("_vowlanWbsnetmask").toString()
                    .equals("~~NULL")) {
                data.addItem(new Item("NETMASK", "\"\""));
            } else {
                data.addItem(new Item("NETMASK", 
                        ((DynaActionForm) form).get("_vowlanWbsnetmask")
                        .toString()));
            }
        }

        // As with the other optional fields, an empty or missing timezone leaves the TIMEZONE item
        // out of the command, so that setting is not part of the change.
        if (request.getParameter("_vowlanWbstimezone") != null
                && !request.getParameter("_vowlanWbstimezone").equals("")) {

            if (request.getParameter("_vowlanWbstimezone").toString()
                    .equals("~~NULL")) {
                data.addItem(new Item("TIMEZONE", "\"\""));
            } else {    
                data.addItem(new Item("TIMEZONE",
                        ((DynaActionForm) form).get("_vowlanWbstimezone")
                        .toString()));
            }
        }

        // All collected items go into one data block. If no field was filled, the command is sent
        // with an empty block.
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(),
                payloads);

        // Create Message
        Map message = new HashMap();
        // Unlike search, header and SNMP info are taken from the form rather than from request
        // parameters.
        message = VimCommonLib.setHeaderInfoDyna(form);

        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        body = VimCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);
        
        // Log Write
        WebLogWriter.fillUserInfo(message, request);

        // Send Message
        try {
            // The message sent here already holds the user info added for logging. A thrown
            // exception leaves responses null and leads to FAIL below.
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }

        // Get Response Message 
        Map respMsg = (Map) responses.get(0);
        Map respBody = new HashMap();
        // A missing BODY would make the ERROR_STATUS lookup fail before RESULT is even checked.
        respBody = (Map) respMsg.get("BODY");

        // Check the result of Response Message
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respMsg.get("RESULT");

        // Unlike search, only OK counts as success here; the nodata key falls into the generic
        // error branch.
        if (rst.equals("NOK")) {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        } else if (rst.equals("OK")) {
            System.out.println("Return Success !!!");
        } else {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }

        // Reached only when RESULT is OK. No response data is passed to the view for a change.
        return mapping.findForward("SET_SUCCESS");
    }
}
