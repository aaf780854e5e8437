/*
 * Struts dispatch action that lists and edits trunk group member entries on a network element. It
 * builds a command message, sends it over RMI to the service found under "mf.cm", and checks the
 * reply's RESULT. search sends RTRV-TRKGROUPMEM-INF only on the first page of a new search or on a
 * re-search, reworks the trkGmmbTel column, and caches the reply body in the session under
 * "trkgroupmem". Later pages reuse that cache to fill the column and row-count request attributes.
 * change sends CHG-TRKGROUPMEM-INF built from the underscore-prefixed fields and forwards to
 * SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.cm.CallRoute.TrkGroupMem;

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

public class TrkGroupMemAction extends DispatchAction implements MyMessageKey
{
    /**
     * Forwards to GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set. It forwards to
     * FAIL when the send yields no reply, the reply is NOK or carries another unexpected result,
     * or a later page finds no cached body, so paging depends on an earlier search in the same
     * session.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null ? request.getLocale() : locale);
        Hashtable pageInfo = new Hashtable();
        
        
        // The empty table created above is replaced here; only the returned page info is used,
        // when the column values are built below.
        pageInfo = CmCommonLib.getPageInfo(request);
        
        Map message = new HashMap();
        // The header map supplies NE.TYPE and NE.VERSION, which both the query path and the cached
        // path read when building column values, so it is built before the branch.
        message = CmCommonLib.setHeaderInfo(request);
        
        Map respBody = new HashMap();
        
        // Query the element for the first page of a new search or for a re-search;
        // other pages are served from the session cache.
        if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")
          || request.getParameter("reserch_yn").equals("Y") )
        	{
            // Example: page_no=1 with reserch_yn=N, or any page with reserch_yn=Y, reaches this
            // query; page_no=3 with reserch_yn=N goes to the cached branch instead.
            CommandCode command = new CommandCode("RTRV-TRKGROUPMEM-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            
            // Each filter is added only when its field is non-empty, so a blank field leaves that
            // item out of the command.
            if(!(request.getParameter("tenantNo").toString()).equals(""))
            	data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
            if(!(request.getParameter("grpIndex").toString()).equals(""))
            	data.addItem(new Item("INDEX", request.getParameter("grpIndex").toString()));
            if(!(request.getParameter("memIndex").toString()).equals(""))
            	data.addItem(new Item("MEM_INDEX", request.getParameter("memIndex").toString()));
    		
            payloads.addDataBlock(data);
            // The input message is made from the command code, an empty staging parameter and the
            // single data block. Its text form is sent as INPUT.MSG, and its command code gives
            // MSG.NAME.
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
            
            WebLogWriter.fillUserInfo(message,request);
            // inputtype.get marks a retrieval; change uses inputtype.set with the same message
            // layout.
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            
            Hashtable body = new Hashtable();
            body = CmCommonLib.setSnmpInfo(request);
            message.put("BODY",body);
            try
            {
                // A send exception is printed and swallowed, leaving responses null so that the
                // check below turns it into the FAIL forward.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            if (responses == null)
            {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }
            else
            {
                // Only the first reply message is read: its BODY carries ERROR_STATUS and the
                // table data, and RESULT carries the outcome.
                Map respMsg = (Map) responses.get(0);
                
                respBody = (Map) respMsg.get("BODY");

                Integer  rst_err_status   = (Integer)respBody.get("ERROR_STATUS");
                String rst = (String)respMsg.get("RESULT");
                if(rst.equals("NOK"))
                {
                   System.out.println("Return Failed !!!");
                   request.setAttribute("error message",rst_err_status.toString());
                   return mapping.findForward("FAIL");
                }
                else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
                {
                   // Any result other than OK and the no-data key becomes the error text. No-data
                   // is let through so that an empty result still renders and is cached.
                   request.setAttribute("error title","Error");
                   request.setAttribute("error message",rst);
                   return mapping.findForward("FAIL");
                }

                respBody = (Map) respMsg.get("BODY");
                
                
                // numberToStrNumTelNo reworks trkGmmbTel in the body, then rehashNull is applied
                // to that column through the whole reply. Both run before caching, so later pages
                // reuse the reworked values without another query.
                CmUtil.numberToStrNumTelNo(respBody, "trkGmmbTel");
                CmUtil.rehashNull(respMsg, "trkGmmbTel");
                session.setAttribute("trkgroupmem",respBody);
            }
        	}
        else
        {
        	// If nothing was cached in this session, the request fails.
        	respBody = (Map)session.getAttribute("trkgroupmem");
        	if (respBody == null)
        	    return mapping.findForward("FAIL");
        }
        
        int totalLine = 0;
        
        // The element type and version from the header, the body (fresh or cached) and the page
        // info together produce the per-column value vectors.
        Vector columnValues[] =
            CmCommonLib.getColumnValues(
                message.get("NE.TYPE").toString(),
                message.get("NE.VERSION").toString(),
                respBody,
                pageInfo);
        
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
        
        // The row count is taken from the same body on both paths.
        totalLine = CmCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));
        
        return mapping.findForward("GET_SUCCESS");
    }
    
    /**
     * Logic for the "Change".
     * 
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP Request we are processing.
     * @param response The HTTP Response we are processing.
     */
    public ActionForward change(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null ? request.getLocale() : locale);
        
        // The request parameter decides whether a field is sent, but the value sent comes from the
        // DynaActionForm property of the same name.
        CommandCode command = new CommandCode("CHG-TRKGROUPMEM-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        
        // "~~NULL" asks to clear the field, which is sent as an empty quoted value
        if(!(request.getParameter("_tenantNo").toString() == null) && 
        	!(request.getParameter("_tenantNo").toString()).equals(""))
        {
        	if((request.getParameter("_tenantNo").toString()).equals("~~NULL"))
        		data.addItem(new Item("TENANT_NO", "\"\""));
        	else 
        		data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
        }
        // Example: _groupIndex=~~NULL sends INDEX as the two-character quoted empty value, and
        // _groupIndex=7 sends INDEX with the form's value. An empty _groupIndex sends no INDEX
        // item.
        if(!(request.getParameter("_groupIndex").toString() == null) && 
           	!(request.getParameter("_groupIndex").toString()).equals(""))
        {
        	if((request.getParameter("_groupIndex").toString()).equals("~~NULL"))
        		data.addItem(new Item("INDEX", "\"\""));
        	else 
        		data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_groupIndex").toString()));
        }
        if(!(request.getParameter("_groupMemIndex").toString() == null) && 
           	!(request.getParameter("_groupMemIndex").toString()).equals(""))
        {
        	if((request.getParameter("_groupMemIndex").toString()).equals("~~NULL"))
        		data.addItem(new Item("MEM_INDEX", "\"\""));
        	else 
        		data.addItem(new Item("MEM_INDEX", ((DynaActionForm)form).get("_groupMemIndex").toString()));
        }
        // MMB_TEL_NO follows the same rule; unlike search, no CmUtil conversion is applied to the
        // telephone number here.
        if(!(request.getParameter("_memTel").toString() == null) && 
           	!(request.getParameter("_memTel").toString()).equals(""))
        {
        	if((request.getParameter("_memTel").toString()).equals("~~NULL"))
        		data.addItem(new Item("MMB_TEL_NO", "\"\""));
        	else 
        		data.addItem(new Item("MMB_TEL_NO", ((DynaActionForm)form).get("_memTel").toString()));
        }
    	
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
        
        Map message = new HashMap();
        // Header and SNMP information come from the form rather than the request, through the Dyna
        // variants of the CmCommonLib helpers.
        message = CmCommonLib.setHeaderInfoDyna(form);
        
        WebLogWriter.fillUserInfo(message,request);
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());
        
        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY",body);
        
        WebLogWriter.fillUserInfo(message,request);
        try
        {
            // As in search, an exception here leaves responses null and leads to FAIL.
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        if (responses == null)
        {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        else
        {
            // Only the first reply message is checked.
            Map respMsg = (Map) responses.get(0);
            Map respBody = new HashMap();
            respBody = (Map) respMsg.get("BODY");
            
                Integer  rst_err_status   = (Integer)respBody.get("ERROR_STATUS");
                String rst = (String)respMsg.get("RESULT");
                if(rst.equals("NOK"))
                {
                   System.out.println("Return Failed !!!");
                   request.setAttribute("error message",rst_err_status.toString());
                   return mapping.findForward("FAIL");
                }
                else if(!rst.equals("OK"))
                {
                   // Unlike search, the no-data key is not accepted, so any result other than OK
                   // forwards to FAIL with that result as the error message.
                   request.setAttribute("error title","Error");
                   request.setAttribute("error message",rst);
                   return mapping.findForward("FAIL");
                }
        }
        
        // Reached only when RESULT is OK.
        return mapping.findForward("SET_SUCCESS");
    }
    
}
