/*
 * Reads and sets SIP option timers as a Struts DispatchAction: search retrieves them with
 * RTRV-SIP-OPT, and change sets them with CHG-SIP-OPT. Both commands travel as TL1 text through
 * RmiHelper to the "mf.cm" service. Each handler builds a DataBlock, wraps it in an InputMessage,
 * and puts that text into a map with header, message type and SNMP body entries before sending.
 * search keeps a successful response body in the session under "sipOptRespData", and requests that
 * carry page_no reuse it instead of querying again. A missing response or an unaccepted RESULT
 * forwards to FAIL.
 */
package com.samsung.nms.ui.vim.vowlan.sipopt;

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

/**
 * DispatchAction picks search or change from the request parameter named in the action mapping.
 */
public class SipOptAction extends DispatchAction implements MyMessageKey {
	/**
	 * Puts the option table into request attributes as column names, column values and a row
	 * count. Unlike the VoIP line search, the retrieve carries no filter items and no page info.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if(locale == null) locale = request.getLocale();
		
		Map message = new HashMap();
		// The header map supplies NE.TYPE and NE.VERSION, which are read below in both branches,
		// so it is built even when the cache is used.
		message = VimCommonLib.setHeaderInfo(request);
		Map respBody= new HashMap();
		
		// Query the NE only on the initial request; paging reuses the cached response
		if( request.getParameter("page_no") == null  ){
			// For example, a first visit without page_no queries the NE, while a later request
			// with page_no=2 reads the cached body even if the options have changed on the NE
			// since then.
			CommandCode command = new CommandCode("RTRV-SIP-OPT");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// The data block has no items, but it is still added so the payload carries one block.
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command,new StagingParameter(),payloads);
		
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			try{
				// An exception from the lookup or the send is printed and leaves responses null,
				// which ends in the FAIL forward below.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e){
				e.printStackTrace();
			}
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}else{
				// Only the first element of the response list is read; its BODY holds ERROR_STATUS
				// and the table, and its RESULT holds the outcome.
				Map respMsg = (Map)responses.get(0);
				respBody = (Map)respMsg.get("BODY");
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

				String rst = (String) respMsg.get("RESULT");
				// On NOK, the numeric ERROR_STATUS becomes the error message.
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return  mapping.findForward("FAIL");
				}
				// A nodata result is accepted like OK, so an empty table is cached and shown; any
				// other string is reported as the error text.
				if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst );
					
					return  mapping.findForward("FAIL");
				}
				System.out.println("Return Success !!!");
				// The body is cached only after both checks pass, so a failed retrieve leaves the
				// earlier cached data in place.
				session.setAttribute("sipOptRespData", respBody);
			}
		}
		else{
			respBody = (Map) session.getAttribute("sipOptRespData");
			// A paging request with no cached body, for example in a new session, forwards to FAIL
			// without querying.
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine =0;
		
		// This overload gets no page info, unlike the call in the VoIP line search.
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		// total_line is taken from the whole response body.
		totalLine = VimCommonLib.getRowCount( respBody );
		request.setAttribute("total_line", new Integer( totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Sends a single CHG-SIP-OPT command holding only the timers the user touched. For example, a
	 * request with only _retrant1time=500 sends one RETRAN_T1_TIME item. Forwards to SET_SUCCESS
	 * only on OK.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if(locale == null) locale = request.getLocale();
		
		CommandCode command = new CommandCode("CHG-SIP-OPT");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// For each field, "~~NULL" clears the value by sending an empty quoted string
		if ( request.getParameter("_retrant1time") != null && !request.getParameter("_retrant1time").toString().equals(""))	{
			// Presence and the ~~NULL marker are tested on the raw request parameter, while a real
			// value is read from the DynaActionForm property of the same name, so each property
			// must exist in the form.
			if( request.getParameter("_retrant1time").toString().equals("~~NULL") ) {
				// The value is two quote characters, so the command text carries an explicit empty
				// string and the item is not dropped.
				data.addItem( new Item( "RETRAN_T1_TIME", "\"\"" ));
			} else {
				data.addItem(new Item( "RETRAN_T1_TIME", ((DynaActionForm)form).get("_retrant1time").toString()));
			}
		}
		if ( request.getParameter("_retrant2time") != null && !request.getParameter("_retrant2time").toString().equals(""))	{
			if( request.getParameter("_retrant2time").toString().equals("~~NULL") ) {
				data.addItem( new Item( "RETRAN_T2_TIME", "\"\"" ));
			} else {
				data.addItem(new Item( "RETRAN_T2_TIME", ((DynaActionForm)form).get("_retrant2time").toString()));
			}
		}
		if ( request.getParameter("_retrant4time") != null && !request.getParameter("_retrant4time").toString().equals(""))	{
			if( request.getParameter("_retrant4time").toString().equals("~~NULL") ) {
				data.addItem( new Item( "RETRAN_T4_TIME", "\"\"" ));
			} else {
				data.addItem(new Item( "RETRAN_T4_TIME", ((DynaActionForm)form).get("_retrant4time").toString()));
			}
		}
		// The same block repeats for each timer, so adding a field needs a form property, a
		// request parameter of the same name and an Item name, each spelled exactly.
		if ( request.getParameter("_generalringertimer") != null && !request.getParameter("_generalringertimer").toString().equals(""))	{
			if( request.getParameter("_generalringertimer").toString().equals("~~NULL") ) {
				data.addItem( new Item( "GENERAL_RINGER_TIMER", "\"\"" ));
			} else {
				data.addItem(new Item( "GENERAL_RINGER_TIMER", ((DynaActionForm)form).get("_generalringertimer").toString()));
			}
		}
		if ( request.getParameter("_inviteringertimer") != null && !request.getParameter("_inviteringertimer").toString().equals(""))	{
			if( request.getParameter("_inviteringertimer").toString().equals("~~NULL") ) {
				data.addItem( new Item( "INVITE_RINGER_TIMER", "\"\"" ));
			} else {
				data.addItem(new Item( "INVITE_RINGER_TIMER", ((DynaActionForm)form).get("_inviteringertimer").toString()));
			}
		}
		if ( request.getParameter("_provisionaltimer") != null && !request.getParameter("_provisionaltimer").toString().equals(""))	{
			if( request.getParameter("_provisionaltimer").toString().equals("~~NULL") ) {
				data.addItem( new Item( "PROVISIONAL_TIMER", "\"\"" ));
			} else {
				data.addItem(new Item( "PROVISIONAL_TIMER", ((DynaActionForm)form).get("_provisionaltimer").toString()));
			}
		}
		if ( request.getParameter("_cancelgeneralringernoresptimer") != null && !request.getParameter("_cancelgeneralringernoresptimer").toString().equals(""))	{
			if( request.getParameter("_cancelgeneralringernoresptimer").toString().equals("~~NULL") ) {
				data.addItem( new Item( "CANCELGENERAL_RINGER_NORESP_TIMER", "\"\"" ));
			} else {
				data.addItem(new Item( "CANCELGENERAL_RINGER_NORESP_TIMER", ((DynaActionForm)form).get("_cancelgeneralringernoresptimer").toString()));
			}
		}
		if ( request.getParameter("_cancelinviteringernoresptimer") != null && !request.getParameter("_cancelinviteringernoresptimer").toString().equals(""))	{
			if( request.getParameter("_cancelinviteringernoresptimer").toString().equals("~~NULL") ) {
				data.addItem( new Item( "CANCEL_INVITE_RINGER_NORESP_TIMER", "\"\"" ));
			} else {
				data.addItem(new Item( "CANCEL_INVITE_RINGER_NORESP_TIMER", ((DynaActionForm)form).get("_cancelinviteringernoresptimer").toString()));
			}
		}
		if ( request.getParameter("_generalrequesttimeouttimer") != null && !request.getParameter("_generalrequesttimeouttimer").toString().equals(""))	{
			if( request.getParameter("_generalrequesttimeouttimer").toString().equals("~~NULL") ) {
				data.addItem( new Item( "GENERAL_REQUEST_TIMEOUT_TIMER", "\"\"" ));
			} else {
				data.addItem(new Item( "GENERAL_REQUEST_TIMEOUT_TIMER", ((DynaActionForm)form).get("_generalrequesttimeouttimer").toString()));
			}
		}
		
		// All items go into one block; if no field was filled in, the command is still sent with
		// an empty block.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command,new StagingParameter(),payloads);

		Map message = new HashMap();
		// The header and the SNMP body are taken from the form here, not from the request as in
		// search.
		message = VimCommonLib.setHeaderInfoDyna(form);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		// fillUserInfo runs once, after BODY is set, just before the send.
		WebLogWriter.fillUserInfo(message , request);
		try{
			// An exception is printed and leaves responses null, which forwards to FAIL below.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}else{
			// Only the first response element is examined.
			Map respMsg= (Map)responses.get(0);
			Map respBody= new HashMap();
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

			String rst = (String) respMsg.get("RESULT");
			
			// On NOK, the page shows the numeric ERROR_STATUS.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");					
			}
			// Unlike search, nodata is treated as failure here; only OK leads to SET_SUCCESS.
			if (!rst.equals("OK")){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst );
				return mapping.findForward("FAIL");
			}
			System.out.println("Return Success !!!");		
		}
		return mapping.findForward("SET_SUCCESS" );
	}
}
