/*
 * Struts dispatch action that queries the CID ring entries of a network element and pages through
 * the result. When no page number is given, search sends RTRV-CIDRING-INF over RMI to the service
 * found under "mf.cm". It then reworks the cidRingReject and cidRingdigits columns and caches the
 * reply body in the session under "cidring". Requests that carry a page number reuse that cache.
 * Both paths fill COLUMN.VALUES, COLUMN.NAME and total_line for the GET_SUCCESS view.
 */
package com.samsung.nms.ui.cm.Cid.CidRing;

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
import org.apache.struts.actions.DispatchAction;

public class CidRingAction extends DispatchAction implements MyMessageKey
{
    /**
     * Forwards to GET_SUCCESS, or to FAIL when the send yields no reply, the result is NOK or
     * unexpected, or a paged request finds no cached body.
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
        
        pageInfo = CmCommonLib.getPageInfo(request);
        
        Map message = new HashMap();
        // NE.TYPE and NE.VERSION from this header are read on both paths when the column values
        // are built.
        message = CmCommonLib.setHeaderInfo(request);
        
        Map respBody = new HashMap();
        
        // Without a page number this is a new search; otherwise page from the session cache.
        if (request.getParameter("page_no") == null)
        {
        	        	
            // Unlike the trunk group member search, any page_no value, including 1, takes the
            // cached branch; only a request without page_no queries the element.
            CommandCode command = new CommandCode("RTRV-CIDRING-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock(); 
             		
            // INDEX is added only when cidIndex is non-empty; otherwise the command goes out with
            // an empty data block.
            if(!(request.getParameter("cidIndex").toString()).equals(""))
            	data.addItem(new Item("INDEX", request.getParameter("cidIndex").toString()));
            
            payloads.addDataBlock(data);                  
            
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
            
            WebLogWriter.fillUserInfo(message,request);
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
                // A send exception is printed and swallowed, so responses stays null and the
                // request forwards to FAIL.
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
                // Only the first reply message is read, for RESULT, BODY and ERROR_STATUS.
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
                   // The no-data key is let through, so an empty result still renders and is
                   // cached.
                   request.setAttribute("error title","Error");
                   request.setAttribute("error message",rst);
                   return mapping.findForward("FAIL");
                }

                // rehashEnum runs on the reply message before BODY is re-read and cidRingdigits
                // goes through octetToStr, so both columns are reworked before the body is cached.
                CmUtil.rehashEnum(respMsg, "cidRingReject", "ENUM:ToggleType");
                
                respBody = (Map) respMsg.get("BODY");
                CmUtil.octetToStr(respBody, "cidRingdigits");
                // Paged requests in this session read this cached body instead of querying again.
                session.setAttribute("cidring",respBody);
            }
        }
        else
        {
        	// With no earlier search in this session this is null, and the request fails.
        	respBody = (Map)session.getAttribute("cidring");
        	if (respBody == null)
        	    return mapping.findForward("FAIL");
        }
        
        int totalLine = 0;
        
        // The column values come from the element type and version, the body (fresh or cached) and
        // the page info.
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
        return mapping.findForward("SET_SUCCESS");
    }
    
}
