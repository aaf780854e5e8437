/*
 * Serves the IP phone configuration screen as a Struts dispatch action. search reads the table
 * from the network element with RTRV-IPPHN-CONF, and change sends edited fields back with
 * CHG-IPPHN-CONF. Each entry point builds a TL1 input message and wraps it in a header map, with
 * SNMP connection details under BODY. It sends that map over RMI to the "mf.cm" service and
 * forwards by the RESULT of the first reply. search keeps the reply body in the session under
 * "phnRespData", and later page requests reuse it unless a re-search is asked for. The paging info
 * taken from the request goes to the column lookup, so each page is built from the same cached
 * body.
 */
package com.samsung.nms.ui.vim.phnconf.phnmgmt;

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

public class PhnMgmtAction extends DispatchAction implements MyMessageKey
{
	

	/**
	 * Fills COLUMN.VALUES, COLUMN.NAME and total_line from a fresh or cached reply body and
	 * forwards to GET_SUCCESS, or to FAIL when the query, the reply or the cache is missing.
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
		// The header map is built ahead of the branch because NE.TYPE and NE.VERSION are read from
		// it after the branch, including when the cached body is used.
		message = VimCommonLib.setHeaderInfo(request);

		// Because && binds tighter than ||, the test below reads as (page_no is "1" and reserch_yn
		// is "N") or reserch_yn is "Y". Both parameters are dereferenced directly, so every call
		// must send them. For example, page_no=3 with reserch_yn=N takes the cached branch, and
		// page_no=3 with reserch_yn=Y queries again.
		Map respBody = new HashMap();
		

		// Query the NE on the first page or on an explicit re-search; otherwise page through the cached response
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") ||
				request.getParameter("reserch_yn").equals("Y")){
			
			CommandCode command = new CommandCode("RTRV-IPPHN-CONF");
			MessagePayload payloads = new MessagePayload();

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

			// An RMI failure is only printed, which leaves responses null, and the null check then
			// forwards to FAIL.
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
			respMap = (Map)responses.get(0);
		
			respBody =  (Map)respMap.get("BODY");
		
			// ERROR_STATUS is read before RESULT is checked; it is used only on the NOK branch,
			// where it becomes the error message.
			Integer rst_err_status  = (Integer)respBody.get("ERROR_STATUS");		
			String rst = (String)respMap.get("RESULT");

			if(rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message",rst_err_status.toString());
		
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK") || rst.equals("common.message.comm.nodata")) { 
			
				System.out.println("Return Success !!!");
			
				// This session key is separate from the one used by the DSP screen, so the two
				// screens do not overwrite each other's cache.
				session.setAttribute("phnRespData",respBody);
			}
			else{		
				request.setAttribute("error title","Error");
				request.setAttribute("error message",rst);
				return mapping.findForward("FAIL");
			}	 
		}
		else{

			Map sessionData = (Map)session.getAttribute("phnRespData");
			// Fails when no earlier search in this session stored a body.
			if (sessionData == null) return mapping.findForward("FAIL");
			
			respBody = sessionData;

		}

		int totalLine = 0;

		// pageInfo is passed along with the body, so the column lookup receives the paging window
		// taken from this request, while total_line is taken from the whole body.
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(),respBody,pageInfo);
	 
		request.setAttribute("COLUMN.VALUES",columnValues);
		request.setAttribute("COLUMN.NAME",(Vector)respBody.get("COLUMN_NAME"));
		totalLine = VimCommonLib.getRowCount(respBody);  
	
		request.setAttribute("total_line",new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Builds CHG-IPPHN-CONF from every field sent with a non-empty value, sends it, and forwards
	 * to SET_SUCCESS only when RESULT is exactly "OK".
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

		CommandCode command = new CommandCode("CHG-IPPHN-CONF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();		

		// "~~NULL" clears the field; an empty value leaves it unchanged
		if( request.getParameter("_entryid") != null &&  
			!(request.getParameter("_entryid").toString().equals("")) ) {
					// ENTRY_ID has no "~~NULL" case: any non-empty parameter sends the form value
					// bare.
					data.addItem(new Item ("ENTRY_ID",((DynaActionForm) form).get("_entryid").toString()  ));
		}

		if( request.getParameter("_userid") != null &&  
			!(request.getParameter("_userid").toString().equals("")) ) {
			// USER_ID and USER_PASSWORD are wrapped in double quotes. "~~NULL" sends a quoted
			// empty string instead of the form value.
			if(request.getParameter("_userid").toString().equals("~~NULL"))
				data.addItem(new Item ("USER_ID", "\"\""));
			else
				data.addItem(new Item ("USER_ID", "\"" + ((DynaActionForm) form).get("_userid").toString() + "\""));
		}

		if( request.getParameter("_userpassword") != null &&  
			!(request.getParameter("_userpassword").toString().equals("")) ) {
			if(request.getParameter("_userpassword").toString().equals("~~NULL"))
				data.addItem(new Item ("USER_PASSWORD", "\"\""));
			else
				data.addItem(new Item ("USER_PASSWORD", "\"" + ((DynaActionForm) form).get("_userpassword").toString() + "\""));
		}		

		if( request.getParameter("_iptype") != null &&  
			!(request.getParameter("_iptype").toString().equals("")) ) {
			// IP_TYPE, DSP_TYPE, PHONE_TYPE, FRAME_COUNT and JITTER_BUFFER are sent without
			// quotes. The presence test reads the request parameter, and the value itself comes
			// from the form bean.
			if(request.getParameter("_iptype").toString().equals("~~NULL"))
				data.addItem(new Item ("IP_TYPE", "\"\""));
			else						
					data.addItem(new Item ("IP_TYPE",((DynaActionForm) form).get("_iptype").toString()));
		}		
	
		if( request.getParameter("_dsptype") != null &&  
			!(request.getParameter("_dsptype").toString().equals("")) ) {
			if(request.getParameter("_dsptype").toString().equals("~~NULL"))
				data.addItem(new Item ("DSP_TYPE", "\"\""));
			else								
					data.addItem(new Item ("DSP_TYPE",((DynaActionForm) form).get("_dsptype").toString()));
		}		

		if( request.getParameter("_phonetype") != null &&  
			!(request.getParameter("_phonetype").toString().equals("")) ) {
			if(request.getParameter("_phonetype").toString().equals("~~NULL"))
				data.addItem(new Item ("PHONE_TYPE", "\"\""));
			else								
					data.addItem(new Item ("PHONE_TYPE",((DynaActionForm) form).get("_phonetype").toString()));
		}		

		if( request.getParameter("_framecount") != null &&  
			!(request.getParameter("_framecount").toString().equals("")) ) {
			if(request.getParameter("_framecount").toString().equals("~~NULL"))
				data.addItem(new Item ("FRAME_COUNT", "\"\""));
			else								
					data.addItem(new Item ("FRAME_COUNT",((DynaActionForm) form).get("_framecount").toString()));
		}		

		if( request.getParameter("_jitterbuffer") != null &&  
			!(request.getParameter("_jitterbuffer").toString().equals("")) ) {
			if(request.getParameter("_jitterbuffer").toString().equals("~~NULL"))
				data.addItem(new Item ("JITTER_BUFFER", "\"\""));
			else								
					data.addItem(new Item ("JITTER_BUFFER",((DynaActionForm) form).get("_jitterbuffer").toString()));
		}		

		if( request.getParameter("_tosfield") != null &&  
			!(request.getParameter("_tosfield").toString().equals("")) ) {
			// TOS_FIELD is quoted here, as on the DSP screen.
			if(request.getParameter("_tosfield").toString().equals("~~NULL"))
				data.addItem(new Item ("TOS_FIELD", "\"\""));
			else								
					data.addItem(new Item ("TOS_FIELD", "\"" + ((DynaActionForm) form).get("_tosfield").toString() + "\""));
		}

		if( request.getParameter("_timezone") != null &&  
			!(request.getParameter("_timezone").toString().equals("")) ) {
			// TIME_ZONE, MGI_USE, SIGNAL_TYPE, VIDOE_CODEC and IPP_SCREEN_SIZE follow the same
			// bare-value pattern; the item names keep their spelling as they stand.
			if(request.getParameter("_timezone").toString().equals("~~NULL"))
				data.addItem(new Item ("TIME_ZONE", "\"\""));
			else								
					data.addItem(new Item ("TIME_ZONE",((DynaActionForm) form).get("_timezone").toString()));
		}

		if( request.getParameter("_mgiuse") != null &&  
			!(request.getParameter("_mgiuse").toString().equals("")) ) {
			if(request.getParameter("_mgiuse").toString().equals("~~NULL"))
				data.addItem(new Item ("MGI_USE", "\"\""));
			else								
					data.addItem(new Item ("MGI_USE",((DynaActionForm) form).get("_mgiuse").toString()));
		}		

		if( request.getParameter("_signaltype") != null &&  
			!(request.getParameter("_signaltype").toString().equals("")) ) {
			if(request.getParameter("_signaltype").toString().equals("~~NULL"))
				data.addItem(new Item ("SIGNAL_TYPE", "\"\""));
			else
					data.addItem(new Item ("SIGNAL_TYPE",((DynaActionForm) form).get("_signaltype").toString()));
		}		

		if( request.getParameter("_vidoecodec") != null &&  
			!(request.getParameter("_vidoecodec").toString().equals("")) ) {
			if(request.getParameter("_vidoecodec").toString().equals("~~NULL"))
				data.addItem(new Item ("VIDOE_CODEC", "\"\""));
			else
					data.addItem(new Item ("VIDOE_CODEC",((DynaActionForm) form).get("_vidoecodec").toString()));				
		}		

		if( request.getParameter("_ippscreensize") != null &&  
			!(request.getParameter("_ippscreensize").toString().equals("")) ) {
			if(request.getParameter("_ippscreensize").toString().equals("~~NULL"))				
					data.addItem(new Item ("IPP_SCREEN_SIZE", "\"\""));
			else
					data.addItem(new Item ("IPP_SCREEN_SIZE",((DynaActionForm) form).get("_ippscreensize").toString()));								
		}		

		if( request.getParameter("_ipv6address") != null &&  
			!(request.getParameter("_ipv6address").toString().equals("")) ) {
			if(request.getParameter("_ipv6address").toString().equals("~~NULL"))
				data.addItem(new Item ("IPV6_ADDRESS", "\"\""));
			else
					data.addItem(new Item ("IPV6_ADDRESS", "\""+ ((DynaActionForm) form).get("_ipv6address").toString() + "\""));		        
		}		


		// Items appear in the order of the checks above. A submit that fills no field sends an
		// empty data block.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);


		Map message = new HashMap();

		// The header and SNMP details are read from the form bean, so the form must carry the
		// network element identity that search read from request parameters.
		message = VimCommonLib.setHeaderInfoDyna(form);

		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");	
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		java.util.Hashtable body = new java.util.Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);			

		// User details are added after BODY is in place, just before sending.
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
		
		// ERROR_STATUS is needed only when RESULT is NOK; otherwise it is ignored.
		Integer rst_err_status  = (Integer)respBody.get("ERROR_STATUS");		
		String rst = (String)respMap.get("RESULT");

		if(rst.equals("NOK")){
			System.out.println("Return Failed !!!");
			request.setAttribute("error message",rst_err_status.toString());
		
			return mapping.findForward("FAIL");
		}
		else if(rst.equals("OK")) { 

			System.out.println("Return Success !!!");

		}
		else{	
	
			// Any unrecognised RESULT text is shown as the error message under a generic "Error"
			// title.
			request.setAttribute("error title","Error");
			request.setAttribute("error message",rst);
		
			return mapping.findForward("FAIL");
		}

		// The session cache is left as it was, so a reload with reserch_yn=Y is needed to see the
		// changed values.
		return mapping.findForward("SET_SUCCESS");
	}

}
