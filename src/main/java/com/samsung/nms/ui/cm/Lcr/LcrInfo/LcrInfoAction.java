/*
 * Fetches a tenant's LCR info over RMI and exposes one page of it to the GET_SUCCESS forward. On a
 * first request, search builds a TL1 input message with the header map and the SNMP body, sends it
 * to the "mf.cm" endpoint, and checks the RESULT. It then caches the response body in the session
 * under "lcrinfo". Requests that carry page_no skip the remote call and page through that cached
 * body. change sends nothing and only forwards to SET_SUCCESS.
 */
package com.samsung.nms.ui.cm.Lcr.LcrInfo;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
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

/**
 * [CM] LCR Info Action Class
 */
public class LcrInfoAction extends DispatchAction implements MyMessageKey
{
	/**
	 * Retrieves the LCR info of a tenant.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return forward
	 * @throws Exception
	 */
	public ActionForward search(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// Stays null when the send throws, and that null is what routes the request to the FAIL
		// forward below.
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
        Locale locale=(Locale)session.getAttribute("LOCALE");
        locale = (locale!=null)? locale: request.getLocale();
        Hashtable pageInfo = new Hashtable();
        // The page info travels into getColumnValues, which uses it to cut the current page out of
        // the full response body.
        pageInfo = CmCommonLib.getPageInfo(request);
		
		Map message = new HashMap(); 
		// The header map is built on every call, page requests included, because the column lookup
		// at the end reads NE.TYPE and NE.VERSION from it.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();
		
		// query the NE only on the first call, paging reuses the result kept in the session
        if(request.getParameter("page_no") == null)
        {
			CommandCode command = new CommandCode("lcr_info");			
		    
		    MessagePayload payloads = new MessagePayload();
		    
		    // The data block carries no items; the tenant number travels in the header map as
		    // TENANTNO instead.
		    DataBlock data = new DataBlock();
		    
	        // The tenantNo parameter is required here: getParameter returns null when it is
	        // absent, and toString would then throw.
	        message.put("TENANTNO", request.getParameter("tenantNo").toString());
	        message.put("DBTYPE", new Integer(6));
	        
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
		        // A failed send is only printed, so control falls through to the null check.
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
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
		    
		    // Only the first response of the returned list is read.
		    Map respMsg = (Map)responses.get(0);
		    respBody = (Map)respMsg.get("BODY");
		    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		    
		    String rst = (String)respMsg.get("RESULT");
		    // NOK shows the body's ERROR_STATUS. Any RESULT other than OK or the no-data key shows
		    // the RESULT text itself. No-data is accepted, so an empty table is rendered instead
		    // of an error.
		    if(rst.equals("NOK"))
		    {
		        System.out.println("Return Failed !!!");
		        request.setAttribute("error message", rst_err_status.toString());               
		        return mapping.findForward("FAIL");
		    }
		    else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) 
		    {
		        request.setAttribute("error title", "Error");
		        request.setAttribute("error message", rst);
		        return mapping.findForward("FAIL");
		    }      

		    respBody = (Map)respMsg.get("BODY");        
		    respMsg.put("BODY", respBody);
		    
			// This overwrites any earlier cached result, so a new query always resets what the
			// paging requests will show.
			session.setAttribute("lcrinfo", respBody);
        }
		else
		{
			
			// A page request in a session that never ran the first query finds no cached body and
			// fails.
			respBody =  (Map)session.getAttribute("lcrinfo");
			if(respBody == null)
				return mapping.findForward("FAIL");
		}
		
	    int totalLine = 0;
	    Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME",(Vector)respBody.get("COLUMN_NAME"));
	
	    // The count covers the whole cached body, not just the current page, so the view can
	    // compute the number of pages.
	    totalLine = CmCommonLib.getRowCount(respBody);
	    request.setAttribute("total_line", new Integer(totalLine));
	    
		return mapping.findForward("GET_SUCCESS"); 
	}

	/**
	 * Change is not supported for the LCR info; only forwards to the success page.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return forward
	 * @throws Exception
	 */
	public ActionForward change(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// Nothing is sent to the NE here; the method only reports success.
		return mapping.findForward("SET_SUCCESS");
	}
	
}
