/*
 * Struts dispatch handlers that read and change the STP port table on a network element through
 * the mf.cm service over RMI. Both search and change build a header map, add user info, the
 * RTRV-STPPORT-INF or CHG-STPPORT-INF input message string and an SNMP body, then send it and read
 * RESULT from the first response map to choose a forward. search stores the converted response
 * body in the session under "stpport". Later requests with reserch_yn N and a page_no other than 1
 * only re-slice that stored body, so a fresh query must come first in the same session.
 */
package com.samsung.nms.ui.switchm.bridge.stpport;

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

/**
 * DispatchAction calls search or change by the method name in the request parameter that the
 * mapping configures, so both keep the standard Struts execute signature.
 */
public class Action extends DispatchAction implements MyMessageKey {
	
    /**
	 * Retrieves the STP port table, or reuses the cached result from the session when paging.
	 */
    public ActionForward search(
			ActionMapping mapping, ActionForm form,
		     HttpServletRequest request,
		     HttpServletResponse response)
        throws Exception {

		// Stays null when the RMI send throws, which sends the request to FAIL below.
		AbstractList responses						= null;
		HttpSession session 						= request.getSession();
		Locale locale 								= (Locale)session.getAttribute("LOCALE");
		if ( locale == null ) {		
			locale = request.getLocale();
		}
		
		Hashtable pageInfo							= new Hashtable();
		// Page number and size come from the request here and are applied when the body is cut
		// into the rows for the current page.
		pageInfo									= CmCommonLib.getPageInfo(request);
		
		Map message									= new HashMap();
		// The header is built before the branch because the cached path also needs its NE.TYPE and
		// NE.VERSION for the column lookup.
		message										= CmCommonLib.setHeaderInfo(request);
		Map respBody 								= new HashMap();
		
		// Queries the element when reserch_yn is Y on any page, or on page 1 with reserch_yn N;
		// for example, page_no 3 with reserch_yn N reuses the session copy.
		if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
		{
			CommandCode command						= new CommandCode("RTRV-STPPORT-INF");
			MessagePayload payloads					= new MessagePayload();
			DataBlock data 							= new DataBlock();
			// When portNo is empty or missing, the command is sent with no PORT item.
			if(request.getParameter("portNo") != null && !request.getParameter("portNo").toString().equals(""))
				data.addItem(new Item("PORT", request.getParameter("portNo").toString()));
						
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
				// A failed send is only printed, so it ends as a null result rather than an
				// exception.
				responses							= RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
					
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
					
			// Only the first response in the list is read.
			Map respMsg								= (Map)responses.get(0);
			
			respBody								= (Map) respMsg.get("BODY");
			// ERROR_STATUS is used only when the result is NOK.
			Integer rst_err_status					= (Integer)respBody.get("ERROR_STATUS");
			String rst								= (String) respMsg.get("RESULT");

			// NOK forwards to FAIL with the error status. OK or the no-data key converts the body
			// and caches it. Any other RESULT goes to FAIL with that text as the message.
			if ( rst.equals("NOK") ) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if ( rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
				//enum -> string 
				CmUtil.rehashEnum(respMsg, "dot1dStpPortState", "ENUM:StpPortState");
				// rehashEnum is given the whole response map, so BODY is fetched again afterwards
				// to cache the body as it stands after conversion.
				CmUtil.rehashEnum(respMsg, "dot1dStpPortEnable", "ENUM:StpPortEnable");
				
				//data filter -> octet to HexString
				respBody							= (Map)respMsg.get("BODY");

				// The designated root, bridge and port values are converted before caching, so
				// later pages read the converted form as well.
				CmUtil.octetToHexStr(respBody, "dot1dStpPortDesignatedRoot");
				CmUtil.octetToHexStr(respBody, "dot1dStpPortDesignatedBridge");
				CmUtil.octetToHexStr(respBody, "dot1dStpPortDesignatedPort");
				
				// A no-data result is cached too, replacing any table a previous query stored.
				session.setAttribute("stpport", respBody);
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
		else
		{
			// Paging path: no request is sent, and a session with no earlier query goes to FAIL.
			respBody								= (Map)session.getAttribute("stpport");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine 								= 0;
		
		// Selects the current page's rows and the columns for this element type and version from
		// the full body.
		Vector[] columnValues						= CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		
		// Counts rows in the whole body, not only the page, so the pager can size itself.
		totalLine									= CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	    
	}
    
    /**
	 * Sends the changed STP port settings from the form.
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
		
		CommandCode command							= new CommandCode("CHG-STPPORT-INF");
		MessagePayload payloads					= new MessagePayload();
		DataBlock data 							= new DataBlock();
		// Each item is added only when its request parameter is present and non-empty, but the
		// value is taken from the DynaActionForm property of the same name. Those properties must
		// exist in the form bean, and any field left blank is left out of the command.
		if(request.getParameter("_dot1dStpPort") != null && !request.getParameter("_dot1dStpPort").equals(""))
			data.addItem(new Item("DOT1D_STP_PORT", ((DynaActionForm)form).get("_dot1dStpPort").toString()));
		if(request.getParameter("_dot1dStpPortPriority") != null && !request.getParameter("_dot1dStpPortPriority").equals(""))
			data.addItem(new Item("DOT1D_STP_PORT_PRIORITY", ((DynaActionForm)form).get("_dot1dStpPortPriority").toString()));
		if(request.getParameter("_dot1dStpPortEnable") != null && !request.getParameter("_dot1dStpPortEnable").equals(""))
			data.addItem(new Item("DOT1D_STP_PORT_ENABLE", ((DynaActionForm)form).get("_dot1dStpPortEnable").toString()));
		if(request.getParameter("_dot1dStpPortPathCost") != null && !request.getParameter("_dot1dStpPortPathCost").equals(""))
			data.addItem(new Item("DOT1D_STP_PORT_PATH_COST", ((DynaActionForm)form).get("_dot1dStpPortPathCost").toString()));
		
		payloads.addDataBlock(data);
		InputMessage input						= new InputMessage(command, new StagingParameter(), payloads);	
		
		Map message									= new HashMap();
		// The header comes from the form's properties rather than the request, unlike search.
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
				
		Map respMsg									= (Map)responses.get(0);
		Map respBody 								= new HashMap();
		
		respBody									= (Map) respMsg.get("BODY");
		Integer rst_err_status						= (Integer)respBody.get("ERROR_STATUS");
		String rst									= (String) respMsg.get("RESULT");
		
		// Only OK counts as success here; a no-data result falls to the last branch and goes to
		// FAIL.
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
