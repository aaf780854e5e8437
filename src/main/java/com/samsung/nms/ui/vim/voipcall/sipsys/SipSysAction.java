/*
 * Serves a Struts page that reads and changes SIP system settings on a network element by sending
 * TL1-style commands over RMI to the service found under "mf.cm". Struts DispatchAction calls
 * search or change according to the method name carried in the request parameter configured on the
 * mapping. search sends RTRV-SIP-SYS on a first request and caches the reply body in the session
 * under sipSysRespData. Later paged requests are served from that cache, so a request without
 * page_no must run before any request that carries it. change builds a CHG-SIP-SYS command from
 * only the fields the user filled in and forwards to SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.vim.voipcall.sipsys;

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

public class SipSysAction extends DispatchAction implements MyMessageKey
{

	/**
	 * Puts the column names, the column values and the row count of the SIP system table into
	 * request attributes for the GET_SUCCESS view, or forwards to FAIL when there is no usable
	 * reply or cache.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
  	{
	   	AbstractList responses   = null;

    	HttpSession session = request.getSession();
	    Locale locale = (Locale)session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale() : locale;
	    Map message = new HashMap();
	    // Header info is built on both branches because the NE.TYPE and NE.VERSION it holds are
	    // read after the branch to pick the column values.
	    message = VimCommonLib.setHeaderInfo(request);
	    Map respBody = new HashMap(); 

	    // A request without page_no is a fresh query; a request with any page_no, even "1", reuses
	    // the cached body.
	    if(request.getParameter("page_no")==null) {

	
		    CommandCode command = new CommandCode("RTRV-SIP-SYS");
	
			MessagePayload payloads = new MessagePayload();

			DataBlock data = new DataBlock();
	
			payloads.addDataBlock(data);

	
			// The data block is left empty, so the retrieve command carries no parameters of its
			// own.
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
		        // Exceptions are printed and swallowed, which leaves responses null so the check
		        // below turns them into the FAIL forward.
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			if (responses == null) { 
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
	
			// Only the first reply in the list is read; it carries RESULT as a String and BODY as
			// a Map whose ERROR_STATUS is an Integer.
			Map respMsg			= (Map)responses.get(0);
	        respBody			= (Map) respMsg.get("BODY");
	        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS"); 
	        String rst= (String)respMsg.get("RESULT");
	    	// NOK shows the numeric ERROR_STATUS as the error message, and any result other than
	    	// OK or common.message.comm.nodata is shown as the message under the title Error. The
	    	// nodata key counts as success here, so an empty result still reaches GET_SUCCESS and
	    	// is cached.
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
			// The body is cached only after the result checks pass, so a failed query leaves any
			// earlier cache in place.
			session.setAttribute("sipSysRespData",respBody);
		
		} else {
			respBody = (Map) session.getAttribute("sipSysRespData");
			// With no cached body, for example when search never ran a fresh query in this
			// session, there is nothing to page through.
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;
		// Column values are chosen by the NE type and version from the header, not only by the
		// reply body.
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(), respBody);
		request.setAttribute("COLUMN.VALUES",	columnValues);
		request.setAttribute("COLUMN.NAME",		(Vector) respBody.get("COLUMN_NAME"));

		// total_line counts the rows of the whole body, whether it came from the device or from
		// the cache.
		totalLine = VimCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
    
    
    
    
	/**
	 * Sends CHG-SIP-SYS with only the timer and STLS fields present in the request, and forwards
	 * to SET_SUCCESS only when the reply result is exactly OK.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception
		{
	   	AbstractList responses   = null;
	 	HttpSession session = request.getSession();
	    Locale locale = (Locale)session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale() : locale;
		CommandCode command = new CommandCode("CHG-SIP-SYS");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// The same rule holds for each of the ten fields. An absent or empty parameter leaves its
		// item out of the command, ~~NULL sends a quoted empty value, and anything else sends the
		// form value. For example, _voipSipSReT1Time=~~NULL gives SRET1_TIME with "", while an
		// empty field adds no SRET1_TIME item.
		if (request.getParameter("_voipSipSTLSUse") != null && !request.getParameter("_voipSipSTLSUse").toString().equals("")){
	    	 if (request.getParameter("_voipSipSTLSUse").toString().equals("~~NULL")){
	    		 data.addItem(new Item("STLS_USE", "\"\""));
	    	 }else{
	    		// The presence check reads the raw request parameter, but the value sent comes
	    		// from the DynaActionForm, which Struts fills from the request parameter of the
	    		// same name.
	    		data.addItem(new Item("STLS_USE", ((DynaActionForm) form).get("_voipSipSTLSUse").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSReT1Time") != null && !request.getParameter("_voipSipSReT1Time").toString().equals("")){
	    	 if (request.getParameter("_voipSipSReT1Time").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SRET1_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SRET1_TIME", ((DynaActionForm) form).get("_voipSipSReT1Time").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSReT2Time") != null && !request.getParameter("_voipSipSReT2Time").toString().equals("")){
	    	 if (request.getParameter("_voipSipSReT2Time").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SRET2_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SRET2_TIME", ((DynaActionForm) form).get("_voipSipSReT2Time").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSReT4Time") != null && !request.getParameter("_voipSipSReT4Time").toString().equals("")){
	    	 if (request.getParameter("_voipSipSReT4Time").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SRET4_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SRET4_TIME", ((DynaActionForm) form).get("_voipSipSReT4Time").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSGenTime") != null && !request.getParameter("_voipSipSGenTime").toString().equals("")){
	    	 if (request.getParameter("_voipSipSGenTime").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SGEN_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SGEN_TIME", ((DynaActionForm) form).get("_voipSipSGenTime").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSInviteTime") != null && !request.getParameter("_voipSipSInviteTime").toString().equals("")){
	    	 if (request.getParameter("_voipSipSInviteTime").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SINVITE_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SINVITE_TIME", ((DynaActionForm) form).get("_voipSipSInviteTime").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSProvisTime") != null && !request.getParameter("_voipSipSProvisTime").toString().equals("")){
	    	 if (request.getParameter("_voipSipSProvisTime").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SPROVIS_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SPROVIS_TIME", ((DynaActionForm) form).get("_voipSipSProvisTime").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSInvNoRespTime") != null && !request.getParameter("_voipSipSInvNoRespTime").toString().equals("")){
	    	 if (request.getParameter("_voipSipSInvNoRespTime").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SINV_NORESP_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SINV_NORESP_TIME", ((DynaActionForm) form).get("_voipSipSInvNoRespTime").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSGenNoRespTime") != null && !request.getParameter("_voipSipSGenNoRespTime").toString().equals("")){
	    	 if (request.getParameter("_voipSipSGenNoRespTime").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SGEN_NORESP_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SGEN_NORESP_TIME", ((DynaActionForm) form).get("_voipSipSGenNoRespTime").toString()));
	    	 }
		}
		if (request.getParameter("_voipSipSRequetRetryTime") != null && !request.getParameter("_voipSipSRequetRetryTime").toString().equals("")){
	    	 if (request.getParameter("_voipSipSRequetRetryTime").toString().equals("~~NULL")){
	    		 data.addItem(new Item("SREQUET_RETRY_TIME", "\"\""));
	    	 }else{
	    		data.addItem(new Item("SREQUET_RETRY_TIME", ((DynaActionForm) form).get("_voipSipSRequetRetryTime").toString()));
	    	 }
		}

	    // The block is added only after all checks, so it holds every field that passed, in the
	    // order tested above.
	    payloads.addDataBlock(data);
	    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		Map message = new HashMap();
	    // Unlike search, the header and SNMP info here are taken from the form bean rather than
	    // from the request.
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

		// The reply is read the same way as in search: the first element, its RESULT string and
		// the ERROR_STATUS in its BODY.
		Map respMsg			= (Map)responses.get(0);
		Map respBody = new HashMap(); 
        respBody			= (Map) respMsg.get("BODY");
        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS"); 
        String rst= (String)respMsg.get("RESULT");
    	// Only OK counts as success; unlike search, common.message.comm.nodata is reported as an
    	// error here.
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
