/*
 * Struts dispatch handlers that read and change IGMP snooping settings on a network element
 * through the mf.cm service over RMI. search sends RTRV-IGMP-INF, converts the enum columns and
 * caches the body in the session under "igmpsnoop". It queries only when the request has no
 * page_no, and any request with page_no is served from that cached copy. change sends CHG-IGMP-INF
 * with the status and priority fields the form submitted, and maps RESULT to SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.switchm.igmp.snoop;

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

public class Action extends DispatchAction implements MyMessageKey {
	
    /**
	 * Retrieves the IGMP snooping settings, or reuses the cached result from the session when paging.
	 */
    public ActionForward search(
			ActionMapping mapping, ActionForm form,
		     HttpServletRequest request,
		     HttpServletResponse response)
        throws Exception {

		AbstractList responses						= null;
		HttpSession session 						= request.getSession();
		Locale locale 								= (Locale)session.getAttribute("LOCALE");
		if ( locale == null ) {		
			locale = request.getLocale();
		}
		
		Hashtable pageInfo							= new Hashtable();
		pageInfo									= CmCommonLib.getPageInfo(request);
		
		Map message									= new HashMap();
		message										= CmCommonLib.setHeaderInfo(request);
		Map respBody 								= new HashMap();
		
		//page_no is null
		if(request.getParameter("page_no")==null)
		{
			// Even page_no 1 is served from the cache, so the first load must be sent without
			// page_no.
			CommandCode command						= new CommandCode("RTRV-IGMP-INF");
			MessagePayload payloads					= new MessagePayload();
			// The retrieve carries an empty data block, so no filter items are sent.
			DataBlock data 							= new DataBlock();
			
			payloads.addDataBlock(data);
			InputMessage input						= new InputMessage(command, new StagingParameter(), payloads);	
			
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE",				"inputtype.get");
			message.put("INPUT.MSG",				input.toString());
			message.put("MSG.TYPE",					"tabular");
			message.put("MSG.VERSION",				"v1");
			message.put("MSG.NAME",					input.getCommandCode().to_String());
			
			Hashtable body							= new Hashtable();
			body									= CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			try {
				// A failed send is only printed and leaves responses null, which forwards to FAIL.
				responses							= RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
					
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
					
			Map respMsg								= (Map)responses.get(0);
			
			respBody								= (Map) respMsg.get("BODY");
			Integer rst_err_status					= (Integer)respBody.get("ERROR_STATUS");
			String rst								= (String) respMsg.get("RESULT");

			// NOK uses ERROR_STATUS as the message. OK or the no-data key is converted and cached.
			// Anything else forwards to FAIL with the RESULT text.
			if ( rst.equals("NOK") ) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if ( rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
				//enum -> string 
				CmUtil.rehashEnum(respMsg, "igsGlobalStatus", "ENUM:EnableDisableTC");
				// The priority column is rehashed under both igsGlobalPrioirty and
				// igsGlobalPriority with the same enum as the status column.
				CmUtil.rehashEnum(respMsg, "igsGlobalPrioirty", "ENUM:EnableDisableTC");
				CmUtil.rehashEnum(respMsg, "igsGlobalPriority", "ENUM:EnableDisableTC");
				
				// BODY is read again after the conversions, which were given the whole response
				// map.
				respBody							= (Map)respMsg.get("BODY");

				session.setAttribute("igmpsnoop", respBody);
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
		else
		{
			// With no earlier query in this session there is nothing cached, and the request goes
			// to FAIL.
			respBody								= (Map)session.getAttribute("igmpsnoop");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine 								= 0;
		
		// NE.TYPE and NE.VERSION come from the header built above on both paths.
		Vector[] columnValues						= CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		
		// The total covers the whole cached body, not just the current page.
		totalLine									= CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	    
	}
    
    /**
	 * Sends the changed IGMP snooping settings from the form.
	 */
    public ActionForward change(
			ActionMapping mapping, ActionForm form,
		     HttpServletRequest request,
		     HttpServletResponse response)
        throws Exception {

    	AbstractList responses						= null;
		HttpSession session 						= request.getSession();
		Locale locale 								= (Locale)session.getAttribute("LOCALE");
		
		if ( locale == null ) {		
			locale = request.getLocale();
		}
		
		CommandCode command							= new CommandCode("CHG-IGMP-INF");
		MessagePayload payloads					= new MessagePayload();
		DataBlock data 							= new DataBlock();
		// Each item is sent only when its request parameter is non-empty, with the value taken
		// from the DynaActionForm property of the same name. Blank fields are left out of the
		// command.
		if(request.getParameter("_status") != null && !request.getParameter("_status").toString().equals(""))
			data.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));
		// The request parameter _prioirty and the item name PRIOIRTY use this spelling, and it
		// must match the form bean property.
		if(request.getParameter("_prioirty") != null && !request.getParameter("_prioirty").toString().equals(""))
			data.addItem(new Item("PRIOIRTY", ((DynaActionForm)form).get("_prioirty").toString()));
		
		payloads.addDataBlock(data);
		InputMessage input						= new InputMessage(command, new StagingParameter(), payloads);	
		
		Map message									= new HashMap();
		// Header and SNMP body are taken from the form's properties, unlike search, which reads
		// them from the request.
		message										= CmCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE",				"inputtype.set");
		message.put("INPUT.MSG",				input.toString());
		message.put("MSG.TYPE",					"tabular");
		message.put("MSG.VERSION",				"v1");
		message.put("MSG.NAME",					input.getCommandCode().to_String());
		
		Hashtable body							= new Hashtable();
		body									= CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		
		WebLogWriter.fillUserInfo(message, request);
		
		try {
			responses							= RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
				
		// Only the first response map is read.
		Map respMsg									= (Map)responses.get(0);
		Map respBody 								= new HashMap();
		
		respBody									= (Map) respMsg.get("BODY");
		Integer rst_err_status						= (Integer)respBody.get("ERROR_STATUS");
		String rst									= (String) respMsg.get("RESULT");
		
		// A no-data result is not accepted here and falls to the last branch as a failure.
		if ( rst.equals("NOK") ) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if ( rst.equals("OK") ) {					
	        return mapping.findForward("SET_SUCCESS");
	    } else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
	    }
	    
	}
}
