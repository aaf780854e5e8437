/*
 * Reads and changes a WLAN configuration on a network element by sending TL1-style input messages
 * over RMI to the service found under "mf.cm". search sends a RTRV-WLAN-CONF query built from
 * request header and SNMP info. It caches the response body in the session under "wlanSysRespData"
 * and exposes its columns and row count as request attributes. Requests carrying page_no skip the
 * query and reuse that cached body. change builds a CHG-WLAN-CONF data block from only the form
 * fields the user filled in, with header and SNMP info taken from the form. Both methods forward
 * to FAIL when no response arrives or the result is not accepted.
 */
package com.samsung.nms.ui.vim.vowlan.vowlansys;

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
 * As a Struts DispatchAction, the handler method (search or change) is chosen by name from the
 * request parameter configured on the action mapping.
 */
public class VowlanSysAction extends DispatchAction implements MyMessageKey {

    /**
     * Forwards to GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set, or to FAIL with
     * error attributes when the query or the cache lookup fails.
     */
    public ActionForward search(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        AbstractList responses = null;
        HttpSession session = request.getSession();

        // The session LOCALE attribute takes precedence, and the request locale is the fallback.
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = locale == null ? request.getLocale() : locale;

        Map message = new HashMap();
        // The header map is built on both branches because NE.TYPE and NE.VERSION are read from it
        // after the branch, even when the cached body is reused.
        message = VimCommonLib.setHeaderInfo(request);
        Map respBody = new HashMap();
        // First request queries the NE; paging requests reuse the cached response
        if(request.getParameter("page_no") == null) {
            // Set input data
            CommandCode command = new CommandCode("RTRV-WLAN-CONF"); // command code
            StagingParameter stagingParameter = new StagingParameter(); // Staging parameter
            MessagePayload payloads = new MessagePayload(); // MessagePayload
            DataBlock data = new DataBlock(); // DataBlock

            // Retrieval sends an empty data block with no filter items, and the block is added to
            // the payload before the InputMessage is built from it.
            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, stagingParameter, payloads);
            message.put("INPUT.MSG", input.toString());
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            // MSG.NAME carries the command code as text, here derived from RTRV-WLAN-CONF.
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            body = VimCommonLib.setSnmpInfo(request);
            message.put("BODY", body);

            try {
                // A failed send is only printed, which leaves responses null so the check below
                // forwards to FAIL.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(responses == null) {
                System.out.println("responses is null!!!");
    			return mapping.findForward("FAIL");
    		}

            // Only the first element of the response list is read, and its BODY map holds the
            // result data.
            Map respMsg = (Map)responses.get(0);
            respBody = (Map) respMsg.get("BODY");
            // ERROR_STATUS is only used when the result is NOK, where it becomes the error message
            // shown to the user.
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String)respMsg.get("RESULT");
            if(rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return (mapping.findForward("FAIL"));
            }
            else if(rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
                System.out.println("Return Success !!!");
                // These conversions run before the body is cached, so later paging requests reuse
                // the same converted data; both policy columns share the IPPolicyType syntax.
                VimCommonLib.remakeSyntax(respMsg,"vowlanSysCommonAPType","vowlanSysCommonAPType");
                VimCommonLib.remakeSyntax(respMsg,"vowlanSysCommonWIPIPPolicy","IPPolicyType");
                VimCommonLib.remakeSyntax(respMsg,"vowlanSysCommonWBSIPPolicy","IPPolicyType");
                // This session key is the one the paging branch reads, so a fresh query replaces
                // whatever an earlier query cached.
                session.setAttribute("wlanSysRespData", respBody);
            }
            else {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
        }
        else {
            // The paging path trusts the last cached body and forwards to FAIL when the session
            // holds none, for example after the session was renewed.
            respBody = (Map)session.getAttribute("wlanSysRespData");
            if (respBody == null) return mapping.findForward("FAIL");
        }
        int totalLine = 0;
        // Column values are split per column into one Vector each, using the NE type and version
        // from the header map together with the response body.
        Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
                                message.get("NE.VERSION").toString(), respBody);

        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", ((Vector)respBody.get("COLUMN_NAME")));
        totalLine = VimCommonLib.getRowCount(respBody);
        // total_line gives the view the overall row count for paging.
        request.setAttribute("total_line", new Integer(totalLine));

        System.out.println("###################################################");
        // Each column Vector is printed to standard output, and a null element here would throw
        // before the forward.
        for (int i=0;i<columnValues.length;i++) {
            System.out.println("columnValues = " + columnValues[i].toString());
        }
        // GET_SUCCESS is reached both after a fresh query and after a paging request served from
        // the cache.
        return (mapping.findForward("GET_SUCCESS"));
    }


    /**
     * Sends the changed WLAN configuration to the NE.
     */
    public ActionForward change(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        // Forwards to SET_SUCCESS only when the result is OK; any other result, including the
        // no-data code that search accepts, forwards to FAIL.
        AbstractList responses = null;
        HttpSession session = request.getSession();

        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = locale == null ? request.getLocale() : locale;

        // Set input data; "~~NULL" clears a field, empty leaves it unchanged
        CommandCode command = new CommandCode("CHG-WLAN-CONF"); // command code
        // The staging parameter is left empty, as in search.
        StagingParameter stagingParameter = new StagingParameter(); // Staging parameter
        MessagePayload payloads = new MessagePayload(); // MessagePayload
        DataBlock data = new DataBlock(); // DataBlock

        // Each field follows the same rule. A missing or empty request parameter leaves the item
        // out so the NE keeps its value. "~~NULL" sends a pair of double quotes to clear the
        // field. Any other value is read from the DynaActionForm, not from the request.
        if (request.getParameter("_aptype") != null && !request.getParameter("_aptype").toString().equals("")) {
            if(request.getParameter("_aptype").toString().equals("~~NULL")) {
                data.addItem(new Item("AP_TYPE", "\"\""));
            }
            else {
                data.addItem(new Item("AP_TYPE", ((DynaActionForm)form).get("_aptype").toString()));
            }

        }
        if (request.getParameter("_systemid") != null && !request.getParameter("_systemid").toString().equals("")) {
            if(request.getParameter("_systemid").toString().equals("~~NULL")) {
                data.addItem(new Item("SYSTEM_ID", "\"\""));
            }
            else {
                // SYSTEM_ID is wrapped in double quotes, so a form value abc is sent as "abc",
                // while most other items are sent unquoted.
                data.addItem(new Item("SYSTEM_ID", "\"" + ((DynaActionForm)form).get("_systemid").toString() + "\""));
            }
        }
        if (request.getParameter("_wepstate") != null && !request.getParameter("_wepstate").toString().equals("")) {
            if(request.getParameter("_wepstate").toString().equals("~~NULL")) {
                data.addItem(new Item("WEP_STATE", "\"\""));
            }
            else {
                data.addItem(new Item("WEP_STATE", ((DynaActionForm)form).get("_wepstate").toString()));
            }
        }
        if (request.getParameter("_wepkey") != null && !request.getParameter("_wepkey").toString().equals("")) {
            if(request.getParameter("_wepkey").toString().equals("~~NULL")) {
                data.addItem(new Item("WEP_KEY", "\"\""));
            }
            else {
                // WEP_KEY is quoted the same way as SYSTEM_ID.
                data.addItem(new Item("WEP_KEY", "\"" + ((DynaActionForm)form).get("_wepkey").toString() + "\""));
            }
        }
        // The DNS addresses go out as the raw form text, with no quoting or format check here.
        if (request.getParameter("_dns1ipaddress") != null && !request.getParameter("_dns1ipaddress").toString().equals("")) {
            if(request.getParameter("_dns1ipaddress").toString().equals("~~NULL")) {
                data.addItem(new Item("DNS1_IP_ADDRESS", "\"\""));
            }
            else {
                data.addItem(new Item("DNS1_IP_ADDRESS", ((DynaActionForm)form).get("_dns1ipaddress").toString()));
            }
        }
        if (request.getParameter("_dns2ipaddress") != null && !request.getParameter("_dns2ipaddress").toString().equals("")) {
            if(request.getParameter("_dns2ipaddress").toString().equals("~~NULL")) {
                data.addItem(new Item("DNS2_IP_ADDRESS", "\"\""));
            }
            else {
                data.addItem(new Item("DNS2_IP_ADDRESS", ((DynaActionForm)form).get("_dns2ipaddress").toString()));
            }
        }
        if (request.getParameter("_wbs2ipaddress") != null && !request.getParameter("_wbs2ipaddress").toString().equals("")) {
            if(request.getParameter("_wbs2ipaddress").toString().equals("~~NULL")) {
                data.addItem(new Item("WBS2_IP_ADDRESS", "\"\""));
            }
            else {
                data.addItem(new Item("WBS2_IP_ADDRESS", ((DynaActionForm)form).get("_wbs2ipaddress").toString()));
            }
        }
        if (request.getParameter("_wipregister") != null && !request.getParameter("_wipregister").toString().equals("")) {
            if(request.getParameter("_wipregister").toString().equals("~~NULL")) {
                data.addItem(new Item("WIP_REGISTER", "\"\""));
            }
            else {
                data.addItem(new Item("WIP_REGISTER", ((DynaActionForm)form).get("_wipregister").toString()));
            }
        }
        if (request.getParameter("_wbsippolicy") != null && !request.getParameter("_wbsippolicy").toString().equals("")) {
            if(request.getParameter("_wbsippolicy").toString().equals("~~NULL")) {
                data.addItem(new Item("WBSIP_POLICY", "\"\""));
            }
            else {
                data.addItem(new Item("WBSIP_POLICY", ((DynaActionForm)form).get("_wbsippolicy").toString()));
            }
        }
        if (request.getParameter("_wipippolicy") != null && !request.getParameter("_wipippolicy").toString().equals("")) {
            if(request.getParameter("_wipippolicy").toString().equals("~~NULL")) {
                data.addItem(new Item("WIPIP_POLICY", "\"\""));
            }
            else {
                data.addItem(new Item("WIPIP_POLICY", ((DynaActionForm)form).get("_wipippolicy").toString()));
            }
        }
        // The six RF channel fields RFCH1 to RFCH6 are handled independently, so any subset of
        // them can be changed in one request.
        if (request.getParameter("_rfch1") != null && !request.getParameter("_rfch1").toString().equals("")) {
            if(request.getParameter("_rfch1").toString().equals("~~NULL")) {
                data.addItem(new Item("RFCH1", "\"\""));
            }
            else {
                data.addItem(new Item("RFCH1", ((DynaActionForm)form).get("_rfch1").toString()));
            }
        }
        if (request.getParameter("_rfch2") != null && !request.getParameter("_rfch2").toString().equals("")) {
            if(request.getParameter("_rfch2").toString().equals("~~NULL")) {
                data.addItem(new Item("RFCH2", "\"\""));
            }
            else {
                data.addItem(new Item("RFCH2", ((DynaActionForm)form).get("_rfch2").toString()));
            }
        }
        if (request.getParameter("_rfch3") != null && !request.getParameter("_rfch3").toString().equals("")) {
            if(request.getParameter("_rfch3").toString().equals("~~NULL")) {
                data.addItem(new Item("RFCH3", "\"\""));
            }
            else {
                data.addItem(new Item("RFCH3", ((DynaActionForm)form).get("_rfch3").toString()));
            }
        }
        if (request.getParameter("_rfch4") != null && !request.getParameter("_rfch4").toString().equals("")) {
            if(request.getParameter("_rfch4").toString().equals("~~NULL")) {
                data.addItem(new Item("RFCH4", "\"\""));
            }
            else {
                data.addItem(new Item("RFCH4", ((DynaActionForm)form).get("_rfch4").toString()));
            }
        }
        if (request.getParameter("_rfch5") != null && !request.getParameter("_rfch5").toString().equals("")) {
            if(request.getParameter("_rfch5").toString().equals("~~NULL")) {
                data.addItem(new Item("RFCH5", "\"\""));
            }
            else {
                data.addItem(new Item("RFCH5", ((DynaActionForm)form).get("_rfch5").toString()));
            }
        }
        if (request.getParameter("_rfch6") != null && !request.getParameter("_rfch6").toString().equals("")) {
            if(request.getParameter("_rfch6").toString().equals("~~NULL")) {
                data.addItem(new Item("RFCH6", "\"\""));
            }
            else {
                data.addItem(new Item("RFCH6", ((DynaActionForm)form).get("_rfch6").toString()));
            }
        }
        if (request.getParameter("_switchsupport") != null && !request.getParameter("_switchsupport").toString().equals("")) {
            if(request.getParameter("_switchsupport").toString().equals("~~NULL")) {
                data.addItem(new Item("SWITCH_SUPPORT", "\"\""));
            }
            else {
                data.addItem(new Item("SWITCH_SUPPORT", ((DynaActionForm)form).get("_switchsupport").toString()));
            }
        }


        // The data block is added only after every optional item has been collected, so the
        // message text produced by the InputMessage includes all of them.
        payloads.addDataBlock(data);

        InputMessage input = new InputMessage(command, stagingParameter, payloads);

        // Make Input Message
        Map message = new HashMap();
        // Unlike search, the header and SNMP info come from the form bean rather than the request.
        message = VimCommonLib.setHeaderInfoDyna(form);
        // inputtype.set marks this as a change, where search uses inputtype.get.
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        body = VimCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        // User details from the request are added to the message, which the query in search does
        // not do.
        WebLogWriter.fillUserInfo(message, request);
        try {
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }

        // The response is read the same way as in search, using the first element's BODY and
        // RESULT.
        Map respMsg = (Map)responses.get(0);
        Map respBody = new HashMap();
        respBody = (Map) respMsg.get("BODY");
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String)respMsg.get("RESULT");
        if(rst.equals("NOK")) {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return (mapping.findForward("FAIL"));
        }
        else if(rst.equals("OK")) {
            System.out.println("Return Success !!!");
        }
        else {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }

        // SET_SUCCESS is reached only for an OK result and does not refresh the cached body that
        // search keeps in the session.
        return (mapping.findForward("SET_SUCCESS"));
    }
}
