/*
 * Handles speed-dial group screens for network elements as a Struts dispatch action with three
 * entry points: search, change and multiSet. Each one builds a TL1 command, wraps it in a Map with
 * header keys, the command text under INPUT.MSG and an SNMP parameter Hashtable under BODY, and
 * sends it over RMI to the service found under "mf.cm". It then reads RESULT and BODY.ERROR_STATUS
 * from the first response map. search caches its response body in the session under "spdDialGroup"
 * so later pages are served from it. change sends one CHG-SDGROUP-INF, while multiSet repeats it
 * per element and collects a result row for each.
 */
package com.samsung.nms.ui.cm.CallRoute.SpdDialGroup;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.cm.general.getNeListAction;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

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
 * Struts DispatchAction picks search, change or multiSet by the request parameter named in the
 * action mapping; the class keeps no instance state, so each call works only on its request, form
 * and session.
 */
public class SpdDialGroupAction extends DispatchAction implements MyMessageKey {

    public SpdDialGroupAction()
    {
    }

    /**
     * A new retrieve runs when page_no is "1" and reserch_yn is "N", or whenever reserch_yn is
     * "Y", because && binds tighter than ||; page_no "3" with reserch_yn "N" skips the send and
     * pages through the cached body instead. page_no and reserch_yn must be present, since equals
     * is called on them directly.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
        throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();
        Hashtable pageInfo = new Hashtable();
        // Paging settings from the request; they are handed to getColumnValues below so only the
        // current page's rows are returned.
        pageInfo = CmCommonLib.getPageInfo(request);

        Map message = new HashMap();
        // The header map is built on both the fresh and the cached path, because its NE.TYPE and
        // NE.VERSION are read when columns are extracted at the end.
        message = CmCommonLib.setHeaderInfo(request);

        Map respBody = new HashMap();
        if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y"))
        {
                CommandCode command = new CommandCode("RTRV-SDGROUP-INF");
                MessagePayload payloads = new MessagePayload();
                DataBlock data = new DataBlock();
                // An empty tenant or SDGSP number leaves that item out, so the retrieve is not
                // narrowed by it; the parameters themselves must be present.
                if(!request.getParameter("tenantNo").toString().equals(""))
                    data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));

                if(!request.getParameter("sysSDGSPNo").toString().equals(""))
                    data.addItem(new Item("SDGSP_NO", request.getParameter("sysSDGSPNo").toString()));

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
                    // A failed send is only printed; responses stays null and the null check below
                    // turns it into the FAIL forward.
                    responses = com.samsung.nms.protocol.rmi.RmiHelper.send(com.samsung.nms.protocol.rmi.RmiHelper.findURL("mf.cm"), message);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(responses == null)
                {
                    System.out.println("responses is null!!!");
                    return mapping.findForward("FAIL");
                }

                // Only the first response in the list is used.
                Map respMsg = (Map)responses.get(0);
                respBody = (Map)respMsg.get("BODY");

                Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
                String rst = (String)respMsg.get("RESULT");
                // On NOK the numeric ERROR_STATUS becomes the error message shown on the failure
                // page.
                if(rst.equals("NOK"))
                {
                    System.out.println("Return Failed !!!");
                    request.setAttribute("error message", rst_err_status.toString());
                    return mapping.findForward("FAIL");
                }
                // The no-data result key counts as success here, so an empty result is still
                // cached and rendered as zero rows.
                if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
                {
                    request.setAttribute("error title", "Error");
                    request.setAttribute("error message", rst);
                    return mapping.findForward("FAIL");
                }
                respBody = (Map)respMsg.get("BODY");
                // Both calls' return values are unused, so any conversion they make must happen
                // inside respBody before it is cached.
                CmUtil.octetToStr(respBody, "sysSDGOutDgt");
                CmUtil.octetToStr(respBody, "sysSDGSPName");
                // Cached so later page requests with reserch_yn "N" can reuse it without another
                // send.
                session.setAttribute("spdDialGroup", respBody);
        } else
        {
            // Later pages depend on an earlier search in the same session; with no cached body the
            // request fails.
            respBody = (Map)session.getAttribute("spdDialGroup");
            if(respBody == null)
                return mapping.findForward("FAIL");
        }

        int totalLine = 0;
        // Column values are cut to the current page using pageInfo, while total_line below counts
        // every row of the body so the pager knows the full size.
        Vector columnValues[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(), respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
        totalLine = CmCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));
        int level3Cnt = 0;
        level3Cnt = getNeListAction.getLevel3AllNeList();
        // The count is stored in the session as a String, not an Integer.
        session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Builds one CHG-SDGROUP-INF containing only the fields the request sends non-empty. The
     * request parameter decides whether an item is added, but the value itself is read from the
     * DynaActionForm. OUT_DGT and SP_NAME are wrapped in double quotes, while the number fields
     * are not.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
        throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();

        CommandCode command = new CommandCode("CHG-SDGROUP-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();

        // "~~NULL" sends an empty quoted value to clear the field
        if(request.getParameter("_sysSDGTenantNo") != null && !request.getParameter("_sysSDGTenantNo").equals(""))
            if(request.getParameter("_sysSDGTenantNo").toString().equals("~~NULL"))
                data.addItem(new Item("TENANT_NO", "\"\""));
            else
                data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_sysSDGTenantNo").toString()));
        if(request.getParameter("_sysSDGSPNo") != null && !request.getParameter("_sysSDGSPNo").equals(""))
            if(request.getParameter("_sysSDGSPNo").toString().equals("~~NULL"))
                data.addItem(new Item("SDGSP_NO", "\"\""));
            else
                data.addItem(new Item("SDGSP_NO", ((DynaActionForm)form).get("_sysSDGSPNo").toString()));
        if(request.getParameter("_sysSDGTrkNo") != null && !request.getParameter("_sysSDGTrkNo").equals(""))
            if(request.getParameter("_sysSDGTrkNo").toString().equals("~~NULL"))
                data.addItem(new Item("TRK_NO", "\"\""));
            else
                data.addItem(new Item("TRK_NO", ((DynaActionForm)form).get("_sysSDGTrkNo").toString()));
        // Digits are quoted: "123" is sent as "\"123\"", and "~~NULL" as an empty quoted pair
        // "\"\"".
        if(request.getParameter("_sysSDGOutDgt") != null && !request.getParameter("_sysSDGOutDgt").equals(""))
            if(request.getParameter("_sysSDGOutDgt").toString().equals("~~NULL"))
                data.addItem(new Item("OUT_DGT", "\"\""));
            else
              data.addItem(new Item("OUT_DGT", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_sysSDGOutDgt").toString()).append("\"").toString()));
        if(request.getParameter("_sysSDGSPName") != null && !request.getParameter("_sysSDGSPName").equals(""))
            if(request.getParameter("_sysSDGSPName").toString().equals("~~NULL"))
                data.addItem(new Item("SP_NAME", "\"\""));
            else
               data.addItem(new Item("SP_NAME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_sysSDGSPName").toString()).append("\"").toString()));
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();
        // Unlike search, the header comes from the form fields rather than from the request.
        message = CmCommonLib.setHeaderInfoDyna(form);

        WebLogWriter.fillUserInfo(message, request);

        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        // SNMP parameters for the single target are also taken from the form.
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        WebLogWriter.fillUserInfo(message, request);
        try
        {
            responses = com.samsung.nms.protocol.rmi.RmiHelper.send(com.samsung.nms.protocol.rmi.RmiHelper.findURL("mf.cm"), message);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(responses == null)
        {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        Map respMsg = (Map)responses.get(0);
        Map respBody = new HashMap();
        respBody = (Map)respMsg.get("BODY");

        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
        String rst = (String)respMsg.get("RESULT");
        // NOK yields the ERROR_STATUS number as the message; ERROR_STATUS must be in the body for
        // this path.
        if(rst.equals("NOK"))
        {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        }
        // Unlike search, a no-data result is not accepted; anything other than OK forwards to
        // FAIL.
        if(!rst.equals("OK"))
        {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }

        return mapping.findForward("SET_SUCCESS");
    }

    /**
     * Sends the same CHG-SDGROUP-INF to setRow network elements in turn and records a result row
     * for each. One input message is built once and reused, so every element gets identical field
     * values. A NOK or error result does not stop the loop, but a null response returns FAIL at
     * once, after earlier elements have already been sent.
     */
    public ActionForward multiSet(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
        throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = locale != null ? locale : request.getLocale();
        CommandCode command = new CommandCode("CHG-SDGROUP-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        // "~~NULL" sends an empty quoted value to clear the field
        if(request.getParameter("_sysSDGTenantNo") != null && !request.getParameter("_sysSDGTenantNo").equals(""))
            if(request.getParameter("_sysSDGTenantNo").toString().equals("~~NULL"))
                data.addItem(new Item("TENANT_NO", "\"\""));
            else
                data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_sysSDGTenantNo").toString()));
        if(request.getParameter("_sysSDGSPNo") != null && !request.getParameter("_sysSDGSPNo").equals(""))
            if(request.getParameter("_sysSDGSPNo").toString().equals("~~NULL"))
                data.addItem(new Item("SDGSP_NO", "\"\""));
            else
                data.addItem(new Item("SDGSP_NO", ((DynaActionForm)form).get("_sysSDGSPNo").toString()));
        if(request.getParameter("_sysSDGTrkNo") != null && !request.getParameter("_sysSDGTrkNo").equals(""))
            if(request.getParameter("_sysSDGTrkNo").toString().equals("~~NULL"))
                data.addItem(new Item("TRK_NO", "\"\""));
            else
                data.addItem(new Item("TRK_NO", ((DynaActionForm)form).get("_sysSDGTrkNo").toString()));
        if(request.getParameter("_sysSDGOutDgt") != null && !request.getParameter("_sysSDGOutDgt").equals(""))
            if(request.getParameter("_sysSDGOutDgt").toString().equals("~~NULL"))
                data.addItem(new Item("OUT_DGT", "\"\""));
            else
              data.addItem(new Item("OUT_DGT", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_sysSDGOutDgt").toString()).append("\"").toString()));
        if(request.getParameter("_sysSDGSPName") != null && !request.getParameter("_sysSDGSPName").equals(""))
            if(request.getParameter("_sysSDGSPName").toString().equals("~~NULL"))
                data.addItem(new Item("SP_NAME", "\"\""));
            else
              data.addItem(new Item("SP_NAME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_sysSDGSPName").toString()).append("\"").toString()));
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();

        // The NE version is set once and shared by every target; name, type and BODY are replaced
        // on each pass.
        message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
        String nename[] = (String[])((DynaActionForm)form).get("_nenameArr");
        String netype[] = (String[])((DynaActionForm)form).get("_netypeArr");
        String snmpip[] = (String[])((DynaActionForm)form).get("_snmpipArr");

        // setRow is the number of targets; the name, type and IP arrays must each hold at least
        // that many entries. For example, setRow 2 reads indexes 0 and 1.
        int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
        Vector resultes[] = new java.util.Vector[setRow];
        java.util.Vector result;
        for(int i = 0; i < setRow; i++)
        {
            System.out.println("======================================>   _nename" + nename[i]);
            System.out.println("======================================>   _snmpip" + snmpip[i]);
            String target = nename[i];
            // The stored NE.NAME is the value returned by getNeName, and that is what the result
            // row reports.
            message.put("NE.NAME", CmCommonLib.getNeName(target));
            message.put("NE.TYPE", netype[i]);

            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());

            // A fresh body is built on each pass so each target is addressed by its own SNMP IP,
            // while version, community, port and timeout are shared.
            Hashtable body = new Hashtable();
            body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
            body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
            body.put("IPADDRESS", snmpip[i]);
            body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
            body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
            message.put("BODY", body);

            WebLogWriter.fillUserInfo(message, request);

            message.put("INPUT.TYPE", "inputtype.set");
            // Reset on each pass so a response left from the previous element is not taken as this
            // element's reply.
            responses = null;
            try
            {
                responses = com.samsung.nms.protocol.rmi.RmiHelper.send(com.samsung.nms.protocol.rmi.RmiHelper.findURL("mf.cm"), message);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if(responses == null)
            {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }
            Map respMsg = (Map)responses.get(0);
            Map respBody = new HashMap();
            respBody = (Map)respMsg.get("BODY");

            // ERROR_STATUS is unboxed, so it must be present in every response body; the value is
            // only printed.
            int errCode = ((Integer)respBody.get("ERROR_STATUS")).intValue();
            String rst = (String)respMsg.get("RESULT");
            System.out.println("SnmpKey.ERROR_STATUS ================> " + errCode);
            // Each row holds name, type, IP and the localized message from getErrorMessage, which
            // is where the locale resolved above is used.
            result = new java.util.Vector();
            String errMessage = "";
            result.add(message.get("NE.NAME").toString());
            result.add(message.get("NE.TYPE").toString());
            result.add(body.get("IPADDRESS").toString());
            result.add(CmUtil.getErrorMessage(locale, respMsg));
            resultes[i] = result;
        }

        // Results go into the session rather than the request, so the success page reads them from
        // there.
        session.setAttribute("COLUMN.VALUES", resultes);
        return mapping.findForward("SET_SUCCESS");
    }

}
