/*
 * Serves the QoS class entry screen as a Struts dispatch action, with entries addressed by class
 * name and entry index. search sends RTRV-QOSCLASSENTRY-INF, optionally filtered by class name and
 * index. It converts octet and MAC columns in the reply and stores the body in the session as
 * "qosclassentry", which later page requests reuse without a new query. change maps each non-empty
 * form field onto an item of one CHG-QOSCLASSENTRY-INF command and turns the reply's RESULT into a
 * forward. Paged requests need an earlier successful fresh search in the same session, or they end
 * at FAIL.
 */
package com.samsung.nms.ui.switchm.qos.qosclassentry;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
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

public class Action extends DispatchAction implements MyMessageKey
{

    /**
     * Returns GET_SUCCESS with the current page's column values, column names and total row count
     * as request attributes. It returns FAIL on a failed query or when nothing is stored in the
     * session.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        java.util.Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();
        Hashtable pageInfo = new Hashtable();
        // Paging details from the request; getColumnValues uses them at the end to cut the
        // requested page from either the fresh or the stored body.
        pageInfo = CmCommonLib.getPageInfo(request);

        Map message = new HashMap();
        // Supplies NE.TYPE and NE.VERSION, which the column extraction reads on both paths, so it
        // is built before the branch.
        message = CmCommonLib.setHeaderInfo(request);

        Map respBody = new HashMap();
        // A fresh query runs for page_no "1" with reserch_yn "N", or whenever reserch_yn is "Y".
        // For example, page_no "2" with "N" reads the stored body instead. Both parameters must be
        // present.
        if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
        {
            CommandCode command = new CommandCode("RTRV-QOSCLASSENTRY-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            // The two filters are independent. With className gold and an empty classIndex, only
            // NAME is sent; with both empty, the data block has no items. Both parameters must be
            // present.
            if(!request.getParameter("className").toString().equals("")) data.addItem(new Item("NAME", request.getParameter("className").toString()));
            if(!request.getParameter("classIndex").toString().equals("")) data.addItem(new Item("INDEX", request.getParameter("classIndex").toString()));
            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

            // User details from the request are merged into the header map before the message keys
            // are set.
            WebLogWriter.fillUserInfo(message, request);
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            Hashtable body = new Hashtable();
            body = CmCommonLib.setSnmpInfo(request);
            message.put("BODY", body);
            try
            {
                // A send exception is printed and swallowed, leaving responses null so the check
                // below returns FAIL.
                responses = RmiHelper.send(RmiHelper.findURL( "mf.cm" ), message );
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if(responses == null)
            {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }

            /**
             * Response Message 처리
             */
            Map respMsg = (Map) responses.get(0);
            // Only the first response element is read; its BODY holds ERROR_STATUS and the table.
            respBody = (Map) respMsg.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            // "NOK" shows ERROR_STATUS as the error message. "OK" or the no-data key stores the
            // body. Any other RESULT string is shown as the error message.
            String rst = (String) respMsg.get("RESULT");

            /**
             * 에러 처리
             */
            if(rst.equals("NOK"))
            {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            }
            else if(rst.equals("OK") || rst.equals("common.message.comm.nodata"))
            {
                respBody = (Map) respMsg.get("BODY");
                // Converts the text-like columns in place before storing, so pages later read from
                // the session need no further conversion.
                CmUtil.octetToStr(respBody,"qosClassEtherType");
                CmUtil.octetToStr(respBody,"qosClassOutInterface");
                // The two MAC address columns use octetToMac, a separate conversion from the
                // octetToStr used for the other columns.
                CmUtil.octetToMac(respBody,"qosClassMacDstAddr");
                CmUtil.octetToMac(respBody,"qosClassMacSrcAddr");
                CmUtil.octetToStr(respBody,"qosClassNameForE");
                // Stored only on this success path; a failed fresh query leaves any earlier
                // "qosclassentry" in the session.
                session.setAttribute("qosclassentry", respBody);
            }
            else
            {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
        }
        else
          respBody = (Map)session.getAttribute("qosclassentry");
        // Null means no successful fresh search has stored "qosclassentry" in this session.
        if (respBody == null) return mapping.findForward("FAIL");



        int totalLine = 0;
        // Columns are chosen by the NE type and version from the header together with the paging
        // details.
        Vector columnValues[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME") );
        // Counts every row of the body, since pageInfo is not passed, so total_line is independent
        // of the page shown.
        totalLine = CmCommonLib.getRowCount(respBody);


        request.setAttribute("total_line", new Integer(totalLine));
        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Sends one CHG-QOSCLASSENTRY-INF command and returns SET_SUCCESS only when RESULT is "OK".
     * The presence of a request parameter decides whether an item is added, and the item value
     * comes from the DynaActionForm.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        java.util.Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();

        CommandCode command = new CommandCode("CHG-QOSCLASSENTRY-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        // _qosClassEntryRowStatus must be present. With "4" or "6", only NAME, ENTRY_INDEX and
        // ENTRY_ROW_STATUS can be sent. Any other value allows every match field below.
        if(request.getParameter("_qosClassEntryRowStatus").toString().equals("4"))
        {
            // NAME is wrapped in double quotes. For example, _qosClassNameForE gold is sent as
            // "gold".
            if(request.getParameter("_qosClassNameForE") != null && !request.getParameter("_qosClassNameForE").toString().equals(""))
                data.addItem(new Item("NAME", "\""+((DynaActionForm) form).get("_qosClassNameForE").toString()+"\""));
            // ENTRY_INDEX is sent as entered, without quotes.
            if(request.getParameter("_qosClassEntryIndex") != null && !request.getParameter("_qosClassEntryIndex").toString().equals(""))
                data.addItem(new Item("ENTRY_INDEX", ((DynaActionForm) form).get("_qosClassEntryIndex").toString()));
            // Added without a presence check, since this branch is only reached when the parameter
            // equals "4".
            data.addItem(new Item("ENTRY_ROW_STATUS", ((DynaActionForm) form).get("_qosClassEntryRowStatus").toString()));
        }
        else if(request.getParameter("_qosClassEntryRowStatus").toString().equals("6"))
        {
            if(request.getParameter("_qosClassNameForE") != null && !request.getParameter("_qosClassNameForE").toString().equals(""))
                data.addItem(new Item("NAME", "\""+((DynaActionForm) form).get("_qosClassNameForE").toString()+"\""));
            if(request.getParameter("_qosClassEntryIndex") != null && !request.getParameter("_qosClassEntryIndex").toString().equals(""))
                data.addItem(new Item("ENTRY_INDEX", ((DynaActionForm) form).get("_qosClassEntryIndex").toString()));
            if(request.getParameter("_qosClassEntryRowStatus") != null && !request.getParameter("_qosClassEntryRowStatus").toString().equals(""))
                data.addItem(new Item("ENTRY_ROW_STATUS", ((DynaActionForm) form).get("_qosClassEntryRowStatus").toString()));
        }
        else
        {
            // In this branch, each field below is optional and independent. Items are added in a
            // fixed order, and only fields with a non-empty request parameter are sent.
            if(request.getParameter("_qosClassNameForE") != null && !request.getParameter("_qosClassNameForE").toString().equals(""))
                data.addItem(new Item("NAME", "\""+((DynaActionForm) form).get("_qosClassNameForE").toString()+"\""));
            if(request.getParameter("_qosClassEntryIndex") != null && !request.getParameter("_qosClassEntryIndex").toString().equals(""))
                data.addItem(new Item("ENTRY_INDEX", ((DynaActionForm) form).get("_qosClassEntryIndex").toString()));

            // DSCP is sent unquoted; an empty _qosClassDSCP omits the item.
            if(request.getParameter("_qosClassDSCP") != null && !request.getParameter("_qosClassDSCP").toString().equals(""))
                data.addItem(new Item("DSCP", ((DynaActionForm) form).get("_qosClassDSCP").toString()));
            // ETHER_TYPE is wrapped in double quotes, like NAME and OUT_INTERFACE; the other match
            // fields are sent bare.
            if(request.getParameter("_qosClassEtherType") != null && !request.getParameter("_qosClassEtherType").toString().equals(""))
                data.addItem(new Item("ETHER_TYPE","\""+ ((DynaActionForm) form).get("_qosClassEtherType").toString()+ "\""));
            if(request.getParameter("_qosClassIcmpType") != null && !request.getParameter("_qosClassIcmpType").toString().equals(""))
                data.addItem(new Item("ICMP_TYPE", ((DynaActionForm) form).get("_qosClassIcmpType").toString()));
            // Addresses and netmasks are passed exactly as entered; the code does not check their
            // format.
            if(request.getParameter("_qosClassIpDstAddr") != null && !request.getParameter("_qosClassIpDstAddr").toString().equals(""))
                data.addItem(new Item("IP_DST_ADDR",((DynaActionForm) form).get("_qosClassIpDstAddr").toString()));
            if(request.getParameter("_qosClassIpDstNetmask") != null && !request.getParameter("_qosClassIpDstNetmask").toString().equals(""))
                data.addItem(new Item("IP_DST_NETMASK", ((DynaActionForm) form).get("_qosClassIpDstNetmask").toString()));
            // Port start and end are separate items with no check between them, so either one can
            // be sent without the other, or start can exceed end.
            if(request.getParameter("_qosClassIpDstPortStart") != null && !request.getParameter("_qosClassIpDstPortStart").toString().equals(""))
                data.addItem(new Item("IP_DST_PORT_START", ((DynaActionForm) form).get("_qosClassIpDstPortStart").toString()));
            if(request.getParameter("_qosClassIpDstPortEnd") != null && !request.getParameter("_qosClassIpDstPortEnd").toString().equals(""))
                data.addItem(new Item("IP_DST_PORT_END", ((DynaActionForm) form).get("_qosClassIpDstPortEnd").toString()));
            if(request.getParameter("_qosClassIpProtocol") != null && !request.getParameter("_qosClassIpProtocol").toString().equals(""))
                data.addItem(new Item("IP_PROTOCOL", ((DynaActionForm) form).get("_qosClassIpProtocol").toString()));
            if(request.getParameter("_qosClassIpSrcAddr") != null && !request.getParameter("_qosClassIpSrcAddr").toString().equals(""))
                data.addItem(new Item("IP_SRC_ADDR", ((DynaActionForm) form).get("_qosClassIpSrcAddr").toString()));
            if(request.getParameter("_qosClassIpSrcNetmask") != null && !request.getParameter("_qosClassIpSrcNetmask").toString().equals(""))
                data.addItem(new Item("IP_SRC_NETMASK", ((DynaActionForm) form).get("_qosClassIpSrcNetmask").toString()));
            if(request.getParameter("_qosClassIpSrcPortStart") != null && !request.getParameter("_qosClassIpSrcPortStart").toString().equals(""))
                data.addItem(new Item("IP_SRC_PORT_START", ((DynaActionForm) form).get("_qosClassIpSrcPortStart").toString()));
            if(request.getParameter("_qosClassIpSrcPortEnd") != null && !request.getParameter("_qosClassIpSrcPortEnd").toString().equals(""))
                data.addItem(new Item("IP_SRC_PORT_END", ((DynaActionForm) form).get("_qosClassIpSrcPortEnd").toString()));
            // MAC addresses go out unquoted, although search converts these columns with
            // octetToMac.
            if(request.getParameter("_qosClassMacDstAddr") != null && !request.getParameter("_qosClassMacDstAddr").toString().equals(""))
                data.addItem(new Item("MAC_DST_ADDR", ((DynaActionForm) form).get("_qosClassMacDstAddr").toString()));
            if(request.getParameter("_qosClassMacSrcAddr") != null && !request.getParameter("_qosClassMacSrcAddr").toString().equals(""))
                data.addItem(new Item("MAC_SRC_ADDR", ((DynaActionForm) form).get("_qosClassMacSrcAddr").toString()));
            // OUT_INTERFACE is wrapped in double quotes.
            if(request.getParameter("_qosClassOutInterface") != null && !request.getParameter("_qosClassOutInterface").toString().equals(""))
                data.addItem(new Item("OUT_INTERFACE", "\""+((DynaActionForm) form).get("_qosClassOutInterface").toString()+"\""));
            if(request.getParameter("_qosClassPrioTag") != null && !request.getParameter("_qosClassPrioTag").toString().equals(""))
                data.addItem(new Item("PRIO_TAG", ((DynaActionForm) form).get("_qosClassPrioTag").toString()));
            if(request.getParameter("_qosClassTcpControl") != null && !request.getParameter("_qosClassTcpControl").toString().equals(""))
                data.addItem(new Item("TCP_CONTROL", ((DynaActionForm) form).get("_qosClassTcpControl").toString()));
            if(request.getParameter("_qosClassVlanTag") != null && !request.getParameter("_qosClassVlanTag").toString().equals(""))
                data.addItem(new Item("VLAN_TAG", ((DynaActionForm) form).get("_qosClassVlanTag").toString()));

            // ENTRY_ROW_STATUS comes last in this branch, after all match fields.
            if(request.getParameter("_qosClassEntryRowStatus") != null && !request.getParameter("_qosClassEntryRowStatus").toString().equals(""))
                data.addItem(new Item("ENTRY_ROW_STATUS", ((DynaActionForm) form).get("_qosClassEntryRowStatus").toString()));
        }

		// All chosen items go into a single data block of the one command.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();
        // Header and SNMP details come from form fields here, unlike search, which reads them from
        // request parameters.
        message = CmCommonLib.setHeaderInfoDyna(form);

        WebLogWriter.fillUserInfo(message, request);
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());
        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        WebLogWriter.fillUserInfo(message, request);
        try
        {
            // A send exception is printed and swallowed; the null check below turns it into FAIL.
            responses = RmiHelper.send(RmiHelper.findURL( "mf.cm" ), message );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if(responses == null)
        {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }

        /**
         * Response Message 처리
         */
        Map respMsg = (Map) responses.get(0);
        Map respBody = new HashMap();
        respBody = (Map) respMsg.get("BODY");
        // ERROR_STATUS is read from BODY before the result check, and its text becomes the error
        // message on "NOK".
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respMsg.get("RESULT");

        /**
         * 에러 처리
         */
        if(rst.equals("NOK"))
        {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        }
        else if(rst.equals("OK") )
        {
            // Only "OK" is success. The no-data key that search accepts falls to the error branch
            // below and yields FAIL.
            return mapping.findForward("SET_SUCCESS");
        }
        else
        {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }
    }
}
