/*
 * Serves a QoS class screen as a Struts dispatch action with two operations, search and change,
 * each sending one command through RmiHelper to the URL found for "mf.cm". search sends
 * RTRV-QOSCLASS-INF, converts two octet columns in the reply and stores the reply body in the
 * session as "qosclass". Later page requests read that stored body instead of querying again.
 * change builds CHG-QOSCLASS-INF from the submitted form and maps the reply's RESULT to a forward.
 * A paged request therefore needs an earlier successful fresh search in the same session, or it
 * ends at FAIL.
 */
package com.samsung.nms.ui.switchm.qos.qosclass;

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
     * Returns GET_SUCCESS with the current page's column values, the column names and the total
     * row count as request attributes. It returns FAIL when the query fails or when no stored
     * result exists.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        java.util.Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();
        Hashtable pageInfo = new Hashtable();
        // Paging details taken from the request; they decide which rows getColumnValues returns at
        // the end, whether the body is fresh or read from the session.
        pageInfo = CmCommonLib.getPageInfo(request);

        Map message = new HashMap();
        // This header map supplies NE.TYPE and NE.VERSION, which the column extraction reads on
        // both the fresh and the stored path, so it is built before the branch.
        message = CmCommonLib.setHeaderInfo(request);

        Map respBody = new HashMap();
        // A fresh query runs when page_no is "1" with reserch_yn "N", or whenever reserch_yn is
        // "Y". For example, page_no "3" with reserch_yn "N" skips the command and reads the
        // session. Both parameters must be present because their values are compared directly.
        if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
        {
            CommandCode command = new CommandCode("RTRV-QOSCLASS-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            // Only a non-empty className adds a NAME item; an empty one sends the data block with
            // no items. The className parameter must be present.
            if(!request.getParameter("className").toString().equals("")) data.addItem(new Item("NAME", request.getParameter("className").toString()));
            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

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
                // An exception from the send is printed and swallowed, which leaves responses null
                // so the check below turns it into FAIL.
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
            // Only the first element of the response list is read; its BODY carries both
            // ERROR_STATUS and the tabular data.
            respBody = (Map) respMsg.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            // RESULT picks the outcome. "NOK" reports ERROR_STATUS as the error message. "OK" or
            // the no-data message key stores the body. Any other string is itself shown as the
            // error message.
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
                // Converts the name and remark columns from octet form in place before storing, so
                // pages served from the session are already converted.
                CmUtil.octetToStr(respBody,"qosClassName");
                CmUtil.octetToStr(respBody,"qosClassRemark");

                // The stored body is replaced only on this success path; a failed fresh query
                // leaves any earlier "qosclass" value in the session.
                session.setAttribute("qosclass", respBody);
            }
            else
            {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
        }
        else
          respBody = (Map)session.getAttribute("qosclass");
        // Null here means that no successful fresh search has stored "qosclass" in this session.
        if (respBody == null) return mapping.findForward("FAIL");



        int totalLine = 0;
        Vector columnValues[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME") );
        // Only the body is passed, not pageInfo, so total_line counts every row rather than just
        // the rows of the current page.
        totalLine = CmCommonLib.getRowCount(respBody);

        request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Sends one CHG-QOSCLASS-INF command. Request parameters decide which items are included,
     * while the item values are read from the DynaActionForm.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        java.util.Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();

        CommandCode command = new CommandCode("CHG-QOSCLASS-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        // _rowstatus must be present. With "4" or "6", NAME (when given) and ROW_STATUS are sent.
        // Any other value can add REMARK as well. For example, _rowstatus "1", _name gold and
        // _remark x give NAME "gold" in double quotes, REMARK x and ROW_STATUS 1.
        if(request.getParameter("_rowstatus").toString().equals("4"))
        {
            if(request.getParameter("_name") != null && !request.getParameter("_name").toString().equals(""))
                data.addItem(new Item("NAME", "\""+((DynaActionForm) form).get("_name").toString()+"\""));
            data.addItem(new Item("ROW_STATUS", ((DynaActionForm) form).get("_rowstatus").toString()));
        }
        else if(request.getParameter("_rowstatus").toString().equals("6"))
        {
            if(request.getParameter("_name") != null && !request.getParameter("_name").toString().equals(""))
                data.addItem(new Item("NAME", "\""+((DynaActionForm) form).get("_name").toString()+"\""));
            if(request.getParameter("_rowstatus") != null && !request.getParameter("_rowstatus").toString().equals(""))
                data.addItem(new Item("ROW_STATUS", ((DynaActionForm) form).get("_rowstatus").toString()));
        }
        else
        {
            if(request.getParameter("_name") != null && !request.getParameter("_name").toString().equals(""))
                data.addItem(new Item("NAME", "\""+((DynaActionForm) form).get("_name").toString()+"\""));
            if(request.getParameter("_remark") != null && !request.getParameter("_remark").toString().equals(""))
            {
            	// An empty _remark adds no REMARK item at all, so the marker "~~NULL" is the only
            	// way to send REMARK with an empty value, written as two double-quote characters.
            	if(request.getParameter("_remark").toString().equals("~~NULL"))
            		data.addItem(new Item("REMARK", "\"\""));
            	else
            		data.addItem(new Item("REMARK", ((DynaActionForm) form).get("_remark").toString()));
            }
            if(request.getParameter("_rowstatus") != null && !request.getParameter("_rowstatus").toString().equals(""))
                data.addItem(new Item("ROW_STATUS", ((DynaActionForm) form).get("_rowstatus").toString()));
        }

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();
        // Unlike search, the header and SNMP details come from form fields rather than from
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
            // Only "OK" counts as success here. The no-data message key that search accepts falls
            // to the error branch below and yields FAIL.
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
