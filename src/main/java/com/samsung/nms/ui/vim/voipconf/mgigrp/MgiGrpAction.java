/*
 * Serves a Struts page that reads and changes MGI group settings by sending RTRV-MGI-GRP and
 * CHG-MGI-GRP commands over RMI to the service found under "mf.cm". search uses page_no and
 * reserch_yn to decide whether to query again or to page through the body cached in the session
 * under mgiGrpRespData. change sends only the TYPE and RINGMODE fields the user filled in. Both
 * methods forward to FAIL on a missing or failed reply.
 */
package com.samsung.nms.ui.vim.voipconf.mgigrp;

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

public class MgiGrpAction extends DispatchAction implements MyMessageKey
{

	/**
	 * Fills the column names, the values for the requested page and the total row count into
	 * request attributes for GET_SUCCESS.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
  	{
	   	AbstractList responses   = null;

    	HttpSession session = request.getSession();
	    Locale locale = (Locale)session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale() : locale;
	    Hashtable pageInfo	= new Hashtable();
	    // The page info read from the request is kept for getColumnValues below, on both the query
	    // and the cache branches.
	    pageInfo = VimCommonLib.getPageInfo(request);
	    Map message = new HashMap();
	    message = VimCommonLib.setHeaderInfo(request);
	    Map respBody = new HashMap(); 

	    // Both page_no and reserch_yn must be present, because equals is called on each. A fresh
	    // query runs when reserch_yn is Y, or when page_no is 1 and reserch_yn is N. For example,
	    // page_no=3 with reserch_yn=N reads the session cache, while page_no=1 with reserch_yn=N
	    // queries again.
	    if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")) {
	
		    CommandCode command = new CommandCode("RTRV-MGI-GRP");
	
			MessagePayload payloads = new MessagePayload();
	
			DataBlock data = new DataBlock();
	
			payloads.addDataBlock(data);
	
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			message.put("INPUT.MSG",	input.toString());
			message.put("INPUT.TYPE",	"inputtype.get");
			message.put("MSG.TYPE",		"tabular");
			message.put("MSG.VERSION",	"v1");
			message.put("MSG.NAME",		input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
	        body = VimCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			try { 
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			if (responses == null) { 
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
	
			Map respMsg			= (Map)responses.get(0);
	        respBody			= (Map) respMsg.get("BODY");
	        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS"); 
	        String rst= (String)respMsg.get("RESULT");
	    	// NOK shows ERROR_STATUS, any other result besides OK or the nodata key is shown under
	    	// the title Error, and an empty nodata result is still cached and displayed.
	    	if (rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());

				return mapping.findForward("FAIL");
	        }else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
	            return mapping.findForward("FAIL");
	        }
	    	
			System.out.println("Return Success !!!");
			// The cache is replaced only after a successful check, so a failed re-query keeps the
			// earlier data for paging.
			session.setAttribute("mgiGrpRespData",respBody);
		
		} else {
			respBody = (Map) session.getAttribute("mgiGrpRespData");
			// With no cached body, a request for a later page cannot be answered.
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;
		// Unlike the SIP variant, pageInfo is passed too, so the values come from the requested
		// page while total_line still counts every row of the body.
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES",	columnValues);
		request.setAttribute("COLUMN.NAME",		(Vector) respBody.get("COLUMN_NAME"));

		totalLine = VimCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
    
    
    
    
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
		{
	   	AbstractList responses   = null;
	 	HttpSession session = request.getSession();
	    Locale locale = (Locale)session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale() : locale;
		CommandCode command = new CommandCode("CHG-MGI-GRP");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// TYPE has no ~~NULL handling, so any non-empty value, including that sentinel, is sent
		// from the form as given.
		if (request.getParameter("_type") != null && !request.getParameter("_type").toString().equals("")){
	    	 data.addItem(new Item("TYPE", ((DynaActionForm) form).get("_type").toString()));
		}
		// RINGMODE follows the sentinel rule: ~~NULL sends a quoted empty value, an empty or
		// absent parameter adds nothing, and any other value is taken from the form bean.
		if (request.getParameter("_ringmode") != null && !request.getParameter("_ringmode").toString().equals("")){
	    	 if (request.getParameter("_ringmode").toString().equals("~~NULL")){
	    		 data.addItem(new Item("RINGMODE", "\"\""));
	    	 }else{
	    		data.addItem(new Item("RINGMODE", ((DynaActionForm) form).get("_ringmode").toString()));
	    	 }
		}
	    payloads.addDataBlock(data);
	    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		Map message = new HashMap();
	    // The header and SNMP info come from the form bean, not from the request as they do in
	    // search.
	    message = VimCommonLib.setHeaderInfoDyna(form);
	    WebLogWriter.fillUserInfo(message, request);
	    message.put("INPUT.TYPE",	"inputtype.set");
	    message.put("INPUT.MSG",	input.toString());
	    message.put("MSG.TYPE",		"tabular");
	    message.put("MSG.VERSION",	"v1");
	    message.put("MSG.NAME",		input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
        body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
        WebLogWriter.fillUserInfo(message, request);
		try { 
	        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responses == null) { 
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		Map respMsg			= (Map)responses.get(0);
		Map respBody = new HashMap(); 
        respBody			= (Map) respMsg.get("BODY");
        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS"); 
        String rst= (String)respMsg.get("RESULT");
    	// Only an exact OK reaches SET_SUCCESS; the nodata key is treated as an error here.
    	if (rst.equals("NOK")){
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
        }else if(!rst.equals("OK")){
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }
		System.out.println("Return Success !!!");
		
		return mapping.findForward("SET_SUCCESS");
	}

}
