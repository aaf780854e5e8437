/*
 * Serves two Struts dispatch actions for SIP extension settings: search retrieves the table over
 * RMI from the service found under "mf.cm", and change sends edited port, mode and expiry values.
 * Each builds an InputMessage from a CommandCode and a single DataBlock, puts its text with header
 * and SNMP data into a request map, and reads RESULT and BODY from the first response map. search
 * keeps the retrieved body in the session under sipExtRespData and reuses it whenever a page_no
 * parameter is sent, so a request without page_no must come first.
 */
package com.samsung.nms.ui.vim.sip.sipextension;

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

public class SipExtAction extends DispatchAction implements MyMessageKey
{
    /**
     * A request without page_no retrieves afresh; any page_no value, even 1, reads the cached
     * body, so a first-page request carrying page_no still needs an earlier retrieval in this
     * session.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        AbstractList  respData = null;
        HttpSession      session = request.getSession();
        Locale           locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        Map reqData = new HashMap();
        // This header map must hold NE.TYPE and NE.VERSION on both branches, because
        // getColumnValues below reads them with toString.
        reqData = VimCommonLib.setHeaderInfo(request);
        Map respBody = new HashMap();
        if (request.getParameter("page_no") == null)
        {
            CommandCode commandCode = new CommandCode("RTRV-SIPEXT-CONF");
            MessagePayload messagePayload = new MessagePayload();
            DataBlock dataBlock = new DataBlock();
            messagePayload.addDataBlock(dataBlock);
            InputMessage inputMessage = new InputMessage(commandCode,new StagingParameter(),
                    messagePayload);
            reqData.put("INPUT.MSG", inputMessage.toString());
            reqData.put("INPUT.TYPE", "inputtype.get");
            reqData.put("MSG.TYPE", "tabular");
            reqData.put("MSG.VERSION", "v1");
            reqData.put("MSG.NAME", inputMessage.getCommandCode()
                    .to_String());
            Hashtable snmpObj = new Hashtable();
            snmpObj = VimCommonLib.setSnmpInfo(request);
            reqData.put("BODY", snmpObj);
            try
            {
                // Exceptions from lookup or send are printed only; respData stays null and the
                // check below forwards to FAIL.
                respData = RmiHelper.send(RmiHelper.findURL("mf.cm"), reqData);
            }
            catch (Exception re)
            {
                re.printStackTrace();
            }
            if (respData == null)
            {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }
            // The first list element is the response head; ERROR_STATUS comes from its BODY and
            // the outcome string from its RESULT.
            Map respHead = (Map) respData.get(0);
            respBody = (Map) respHead.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respHead.get("RESULT");
            // NOK shows ERROR_STATUS as the message; OK and the nodata key both cache the body, so
            // an empty result still renders the table view; any other RESULT is shown as the
            // message under an Error title.
            if (rst.equals("NOK"))
            {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status
                        .toString());
                return mapping.findForward("FAIL");
            }
            else if (rst.equals("OK") || rst.equals("common.message.comm.nodata"))
            {
                System.out.println("Return Success !!!");
                session.setAttribute("sipExtRespData", respBody);
            }
            else
            {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
        }
        else
            respBody = (Map)session.getAttribute("sipExtRespData");
        // Null here means page_no was sent but no retrieval has succeeded yet in this session.
        if (respBody == null) return mapping.findForward("FAIL");
        int totalLine = 0;
        // Unlike the phone search, this call receives no page information, only the cached body
        // and the element type and version.
        Vector[] columnValues = VimCommonLib.getColumnValues(reqData.get("NE.TYPE").toString(),reqData.get("NE.VERSION").toString(), respBody);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME",(Vector) respBody.get("COLUMN_NAME"));
        totalLine = VimCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));
        return mapping.findForward("GET_SUCCESS");
    }
    
    /**
     * Adds an item only for each non-empty parameter, checked on the request but valued from the
     * DynaActionForm, so the form must declare the same property names. ~~NULL sends an empty
     * quoted string and any other value goes out bare: _voipSipEExpireT=3600 yields SIP_EEXPIRE_T
     * 3600, while an empty _voipSipEIncMode leaves SIP_EINC_MODE out.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        AbstractList  respData = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        CommandCode commandCode = new CommandCode("CHG-SIPEXT-CONF");
        MessagePayload messagePayload = new MessagePayload();
        DataBlock dataBlock = new DataBlock();
        
        if(request.getParameter("_voipSipESigPort")!=null && !request.getParameter("_voipSipESigPort").toString().equals(""))
        {
            if(request.getParameter("_voipSipESigPort").toString().equals("~~NULL")){
            	dataBlock.addItem(new Item("SIP_ESIG_PORT", "\"\""));
            }else{
            	dataBlock.addItem(new Item("SIP_ESIG_PORT", ((DynaActionForm) form).get("_voipSipESigPort").toString()));
            }
        }
        if(request.getParameter("_voipSipEUMSSigPort")!=null && !request.getParameter("_voipSipEUMSSigPort").toString().equals(""))
        {
            if(request.getParameter("_voipSipEUMSSigPort").toString().equals("~~NULL")){
            	dataBlock.addItem(new Item("SIP_EUMS_SIG_PORT", "\"\""));
            }else{
            	dataBlock.addItem(new Item("SIP_EUMS_SIG_PORT", ((DynaActionForm) form).get("_voipSipEUMSSigPort").toString()));
            }
        }
        if(request.getParameter("_voipSipEIncMode")!=null && !request.getParameter("_voipSipEIncMode").toString().equals(""))
        {
            if(request.getParameter("_voipSipEIncMode").toString().equals("~~NULL")){
            	dataBlock.addItem(new Item("SIP_EINC_MODE", "\"\""));
            }else{
            	dataBlock.addItem(new Item("SIP_EINC_MODE", ((DynaActionForm) form).get("_voipSipEIncMode").toString()));
            }
        }
        if(request.getParameter("_voipSipEExpireT")!=null && !request.getParameter("_voipSipEExpireT").toString().equals(""))
        {
            if(request.getParameter("_voipSipEExpireT").toString().equals("~~NULL")){
            	dataBlock.addItem(new Item("SIP_EEXPIRE_T", "\"\""));
            }else{
            	dataBlock.addItem(new Item("SIP_EEXPIRE_T", ((DynaActionForm) form).get("_voipSipEExpireT").toString()));
            }
        }
        // All items share this one data block, so a single CHG-SIPEXT-CONF command carries every
        // changed field; with nothing filled in, the block is empty.
        messagePayload.addDataBlock(dataBlock);
        InputMessage inputMessage = new InputMessage(commandCode,new StagingParameter(),messagePayload);
        Map reqData = new HashMap();
        // Replaces the map created above, so header and SNMP data come from the form rather than
        // from request parameters.
        reqData = VimCommonLib.setHeaderInfoDyna(form);
        WebLogWriter.fillUserInfo(reqData, request);
        reqData.put("INPUT.TYPE", "inputtype.set");
        reqData.put("INPUT.MSG", inputMessage.toString());
        reqData.put("MSG.TYPE", "tabular");
        reqData.put("MSG.VERSION", "v1");
        reqData.put("MSG.NAME", inputMessage.getCommandCode()
                .to_String());
        Hashtable snmpObj = new Hashtable();
        snmpObj = VimCommonLib.setSnmpInfoDyna(form);
        reqData.put("BODY", snmpObj);
        WebLogWriter.fillUserInfo(reqData, request);
        try
        {
            // A failed send is only printed; respData stays null and leads to FAIL.
            respData = RmiHelper.send(RmiHelper.findURL("mf.cm"), reqData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (respData == null)
        {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        Map respHead = (Map) respData.get(0);
        Map respBody = new HashMap();
        respBody = (Map) respHead.get("BODY");
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respHead.get("RESULT");
        // Only OK forwards to SET_SUCCESS; the nodata key accepted by search is reported as an
        // error here, and the cached sipExtRespData is left as it was, so later pages still show
        // the values read before this change.
        if (rst.equals("NOK"))
        {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        }
        else if (rst.equals("OK"))
        {
            System.out.println("Return Success !!!");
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
