/*
 * Serves the operator-group screen as a Struts dispatch action: search reads records and change
 * writes them. Each method wraps a TL1 command (RTRV-OPERGROUP-INF or CHG-OPERGROUP-INF) in a
 * header map and sends it over RMI to the service found under "mf.cm". search keeps the response
 * body in the session under "opergroup", so later pages can be cut from that cached body without
 * another query. Both methods read only the first response. Each forwards to "FAIL" with error
 * attributes when RESULT is not accepted.
 */
package com.samsung.nms.ui.cm.CallRoute.OperGroup;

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

public class OperGroupAction extends DispatchAction implements MyMessageKey
	{
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
		{

		AbstractList responses = null;
		HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
         
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();

		// Because && binds tighter than ||, a new query runs when page_no is "1" with reserch_yn
		// "N", or whenever reserch_yn is "Y". Example: page_no "3" with reserch_yn "N" takes the
		// cached branch, while page_no "3" with "Y" queries again.
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y")) {

			CommandCode command = new CommandCode("RTRV-OPERGROUP-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			
			// An empty tenantNo adds no TENANT_NO item, so the data block goes out empty and the
			// query has no tenant filter.
			if(!request.getParameter("tenantNo").toString().equals("")){
				data.addItem(new Item("TENANT_NO",request.getParameter("tenantNo").toString()));
			}
			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message,request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
	        Hashtable body = new Hashtable();
	        // BODY carries what setSnmpInfo builds from the request; the empty Hashtable created
	        // just above is replaced by that result.
	        body = CmCommonLib.setSnmpInfo(request);
	        message.put("BODY", body);
	        
	        try
				{
				// A send failure is only printed. That leaves responses null, so the check below
				// forwards to FAIL.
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

			// Only the first response is read. ERROR_STATUS is fetched here but used only on the
			// NOK path, where its text becomes the error message.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			if (rst.equals("NOK"))
				{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
				}
			else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
				{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
				} 
			
			respBody = (Map) respMsg.get("BODY");
			
			// The six ring-mode columns go through numberToStrNumTelNo before the body is cached.
			// Pages served later from the session get the processed map without repeating these
			// calls.
			CmUtil.numberToStrNumTelNo(respBody,"opGRingMode1");
			CmUtil.numberToStrNumTelNo(respBody,"opGRingMode2");
			CmUtil.numberToStrNumTelNo(respBody,"opGRingMode3");
			CmUtil.numberToStrNumTelNo(respBody,"opGRingMode4");
			CmUtil.numberToStrNumTelNo(respBody,"opGRingMode5");
			CmUtil.numberToStrNumTelNo(respBody,"opGRingMode6");
			
			
			// Later pages read this cached body. A non-first page with reserch_yn "N" needs an
			// earlier search in the same session, or the request fails.
			session.setAttribute("opergroup", respBody);
			
			}
		else {
			
			respBody = (Map)session.getAttribute("opergroup");
			if (respBody == null)
				{
				return mapping.findForward("FAIL");
				}
	
		}
		
		int totalLine = 0;

		// Both branches build the header with setHeaderInfo, so NE.TYPE and NE.VERSION come from
		// there either way. getColumnValues gets the whole body together with pageInfo, and the
		// same call serves fresh and cached bodies.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(),
				respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		// total_line is counted from the whole body, not from the page's rows, so it stays the
		// same across cached pages of one search.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		

		return mapping.findForward("GET_SUCCESS");
		}

	/**
	 * Sends CHG-OPERGROUP-INF and forwards to SET_SUCCESS or FAIL. The "opergroup" session cache
	 * is left as it was, so a cached page still shows the pre-change rows until a search runs with
	 * page_no "1" or reserch_yn "Y".
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
		{

		AbstractList responses = null;
		
		HttpSession session = request.getSession();	    
	    Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        
		CommandCode command = new CommandCode("CHG-OPERGROUP-INF");
		
		//명령어 라인 Setting 하기
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		  
		// Rule used for every field below. An empty parameter leaves the item out, so that field
		// is not sent. "~~NULL" sends a pair of double quotes to blank it. Any other value is
		// taken from the DynaActionForm, not from the request. A missing parameter is not sent.
		if(request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("")){
			
			if(request.getParameter("_tenantNo").toString().equals("~~NULL")){
				data.addItem(new Item("TENANT_NO","\"\""));	
			}
		
		else{
			// The else branch casts form, so form must be a DynaActionForm holding this property.
			data.addItem(new Item("TENANT_NO",((DynaActionForm)form).get("_tenantNo").toString()));
		}}
		
		
		// Example: _ringMode1 "5" adds RING_MODE1 with the form's _ringMode1 value, and _ringMode2
		// "" adds nothing. _ringMode3 "~~NULL" adds RING_MODE3 whose value is two quote
		// characters.
		if(request.getParameter("_ringMode1") != null && !request.getParameter("_ringMode1").toString().equals("")){
			
			if(request.getParameter("_ringMode1").toString().equals("~~NULL")){
				data.addItem(new Item("RING_MODE1","\"\""));	
			}
		
		else{
			data.addItem(new Item("RING_MODE1",((DynaActionForm)form).get("_ringMode1").toString()));
		}}
		if(request.getParameter("_ringMode2") != null && !request.getParameter("_ringMode2").toString().equals("")){
			
			if(request.getParameter("_ringMode2").toString().equals("~~NULL")){
				data.addItem(new Item("RING_MODE2","\"\""));	
			}
		
		else{
			data.addItem(new Item("RING_MODE2",((DynaActionForm)form).get("_ringMode2").toString()));
		}}
		
		
		
		if(request.getParameter("_ringMode3") != null && !request.getParameter("_ringMode3").toString().equals("")){
			
			if(request.getParameter("_ringMode3").toString().equals("~~NULL")){
				data.addItem(new Item("RING_MODE3","\"\""));	
			}
		
		else{
			data.addItem(new Item("RING_MODE3",((DynaActionForm)form).get("_ringMode3").toString()));
		}}
		
		
		
		if(request.getParameter("_ringMode4") != null && !request.getParameter("_ringMode4").toString().equals("")){
			
			if(request.getParameter("_ringMode4").toString().equals("~~NULL")){
				data.addItem(new Item("RING_MODE4","\"\""));	
			}
		
		else{
			data.addItem(new Item("RING_MODE4",((DynaActionForm)form).get("_ringMode4").toString()));
		}}
		
		
		if(request.getParameter("_ringMode5") != null && !request.getParameter("_ringMode5").toString().equals("")){
			
			if(request.getParameter("_ringMode5").toString().equals("~~NULL")){
				data.addItem(new Item("RING_MODE5","\"\""));	
			}
		
		else{
			data.addItem(new Item("RING_MODE5",((DynaActionForm)form).get("_ringMode5").toString()));
		}}
		
		
		if(request.getParameter("_ringMode6") != null && !request.getParameter("_ringMode6").toString().equals("")){
			
			if(request.getParameter("_ringMode6").toString().equals("~~NULL")){
				data.addItem(new Item("RING_MODE6","\"\""));	
			}
		
		else{
			data.addItem(new Item("RING_MODE6",((DynaActionForm)form).get("_ringMode6").toString()));
		}}

		// Items sit in the order added, TENANT_NO then RING_MODE1 to RING_MODE6; if no field
		// passed the checks, an empty block is sent.
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		
		// Unlike search, the header and the SNMP body are read from the form through the Dyna
		// variants rather than from the request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message,request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);
        
        WebLogWriter.fillUserInfo(message,request);
        
        try
			{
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

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");

		if (rst.equals("NOK"))
			{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
			}
		
		
		else if (!rst.equals("OK"))
			{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
			}
		System.out.println("Return Success !!!");
		return mapping.findForward("SET_SUCCESS");
		}

	}
