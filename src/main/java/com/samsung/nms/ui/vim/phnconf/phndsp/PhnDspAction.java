/*
 * Serves the phone DSP settings screen as a Struts dispatch action with two entry points: search
 * reads the settings from the network element with RTRV-PHN-DSP, and change writes edited values
 * back with CHG-PHN-DSP. Each entry point builds a TL1 input message and puts it in a header map
 * that carries SNMP connection details under BODY. It sends that map over RMI to the "mf.cm"
 * service and picks FAIL, GET_SUCCESS or SET_SUCCESS from the RESULT field of the first reply.
 * search stores the reply body in the session under "phnDspRespData", so later page requests draw
 * the table from it without querying again.
 */
package com.samsung.nms.ui.vim.phnconf.phndsp;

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

public class PhnDspAction extends DispatchAction implements MyMessageKey
{
	

	/**
	 * Renders the DSP table from a fresh or cached reply body, puts COLUMN.VALUES, COLUMN.NAME and
	 * total_line on the request, and forwards to GET_SUCCESS; any failed step forwards to FAIL.
	 */
	public ActionForward search(
	ActionMapping mapping,
	ActionForm form,
	HttpServletRequest request,
	HttpServletResponse response)
	throws Exception {
	
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale =  (locale==null)?request.getLocale():locale;       

		java.util.Hashtable pageInfo = new java.util.Hashtable();
		
		pageInfo = VimCommonLib.getPageInfo(request); 

		Map message = new HashMap();
		// The header map is built before the branch because the column lookup after it reads
		// NE.TYPE and NE.VERSION from this map on both the fresh path and the cached path.
		message = VimCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();
		

		// First request (no paging) queries the NE; paging reuses the cached response
		if (request.getParameter("page_no") == null){
			
			CommandCode command = new CommandCode("RTRV-PHN-DSP");
			MessagePayload payloads = new MessagePayload();

			// An empty data block sends the retrieve command with no items.
			DataBlock data = new DataBlock();		

			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");	
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			java.util.Hashtable body = new java.util.Hashtable();
			body = VimCommonLib.setSnmpInfo(request);
			 
			message.put("BODY", body);

			// A failed RMI call is only printed, which leaves responses null, and the check below
			// turns that into a FAIL forward.
			try{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e){
				e.printStackTrace();
			}

			if(responses == null) {
				System.out.println("responses is null!!!");	
				return mapping.findForward("FAIL");
			} 	
	
			Map respMap = null;	    
			// Only the first reply in the returned list is read.
			respMap = (Map)responses.get(0);
		
			respBody =  (Map)respMap.get("BODY");
		
			Integer rst_err_status  = (Integer)respBody.get("ERROR_STATUS");		
			String rst = (String)respMap.get("RESULT");

			// On NOK the numeric ERROR_STATUS from the body becomes the error message, so a NOK
			// reply must carry that key.
			if(rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message",rst_err_status.toString());
		
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK") || rst.equals("common.message.comm.nodata")) { 
			
				System.out.println("Return Success !!!");
			
				session.setAttribute("phnDspRespData",respBody);
			}
			else{		
				request.setAttribute("error title","Error");
				request.setAttribute("error message",rst);
				return mapping.findForward("FAIL");
			}	 
		}
		else{

			Map sessionData = (Map)session.getAttribute("phnDspRespData");
			// A page request with no earlier successful search in this session finds nothing
			// cached and fails.
			if (sessionData == null) return mapping.findForward("FAIL");
			
			respBody = sessionData;

		}

		int totalLine = 0;

		// Only the body is passed here, without the paging info read at the top.
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(),respBody);
	 
		request.setAttribute("COLUMN.VALUES",columnValues);
		request.setAttribute("COLUMN.NAME",(Vector)respBody.get("COLUMN_NAME"));
		totalLine = VimCommonLib.getRowCount(respBody);  
	
		request.setAttribute("total_line",new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Sends only the fields the user filled in as CHG-PHN-DSP items and forwards to SET_SUCCESS
	 * when RESULT is exactly "OK", otherwise to FAIL.
	 */
	public ActionForward change(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale =  (locale==null)?request.getLocale():locale;       

			CommandCode command = new CommandCode("CHG-PHN-DSP");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// "~~NULL" clears the field; an empty value leaves it unchanged
			if (request.getParameter("_itpdspMultiFrmaCount") != null &&  
						!(request.getParameter("_itpdspMultiFrmaCount").toString().equals("")) ) {
				
				// Presence is tested on the raw request parameter, but the value sent is read from
				// the form bean. "~~NULL" is sent as a quoted empty string.
				if(request.getParameter("_itpdspMultiFrmaCount").toString().equals("~~NULL") )
					data.addItem(new Item ("MULTI_FRMA_COUNT", "\"\""));
				else												 
					data.addItem(new Item ("MULTI_FRMA_COUNT", ((DynaActionForm)form).get("_itpdspMultiFrmaCount").toString() ));			
			}

			if (request.getParameter("_itpdspJitterMinimum") != null &&  
						!(request.getParameter("_itpdspJitterMinimum").toString().equals("")) ) {
		
				if(request.getParameter("_itpdspJitterMinimum").toString().equals("~~NULL") )
					data.addItem(new Item ("JITTER_MINIMUM", "\"\""));
				else												 
					data.addItem(new Item ("JITTER_MINIMUM", ((DynaActionForm)form).get("_itpdspJitterMinimum").toString() ));			

			}

			if (request.getParameter("_itpdspTOSField") != null &&  
						!(request.getParameter("_itpdspTOSField").toString().equals("")) ) {
		
				if(request.getParameter("_itpdspTOSField").toString().equals("~~NULL") )
					data.addItem(new Item ("TOS_FIELD", "\"\""));
				else												 
					data.addItem(new Item ("TOS_FIELD", "\"" + ((DynaActionForm)form).get("_itpdspTOSField").toString() + "\""));			

	 		}

			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);


			Map message = new HashMap();

			// Unlike search, the header and SNMP details come from the form bean rather than from
			// request parameters.
			message = VimCommonLib.setHeaderInfoDyna(form);

			WebLogWriter.fillUserInfo(message, request);

			message.put("INPUT.TYPE", "inputtype.set");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");	
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			java.util.Hashtable body = new java.util.Hashtable();
			body = VimCommonLib.setSnmpInfoDyna(form);
			message.put("BODY", body);			

			WebLogWriter.fillUserInfo(message, request);


			try{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e){
				e.printStackTrace();
			}

			if(responses == null) {
				System.out.println("responses is null!!!");	
				return mapping.findForward("FAIL");
			}
	    Map respMap;	    
			respMap = (Map)responses.get(0);
			Map respBody = new HashMap();

			respBody =  (Map)respMap.get("BODY");
		
			Integer rst_err_status  = (Integer)respBody.get("ERROR_STATUS");		
			String rst = (String)respMap.get("RESULT");

			// Unlike search, the no-data result is not accepted here; it falls through to the
			// generic error branch.
			if(rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message",rst_err_status.toString());
		
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK")) { 

			}
			else{	
	
				request.setAttribute("error title","Error");
				request.setAttribute("error message",rst);
		
				return mapping.findForward("FAIL");
			}

			// Nothing is stored in the session, so a search after the change queries the network
			// element again.
			return mapping.findForward("SET_SUCCESS");
	}

}
