/*
 * Handles VoIP line settings as a Struts DispatchAction with two steps: search sends an
 * RTRV-VOIP-LINE TL1 command and change sends CHG-VOIP-INF, both through RmiHelper to the "mf.cm"
 * service. Each builds a DataBlock of Items from the request, wraps it in an InputMessage, and
 * puts that text into a map along with header, message type and SNMP body entries. search stores a
 * successful response body in the session under "voipLineRespData", and later page requests render
 * from it without another round trip. change caches nothing. A missing response or a failing
 * RESULT forwards to FAIL.
 */
package com.samsung.nms.ui.vim.voipconf.voipline;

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
 * DispatchAction chooses search or change by the request parameter named in the action mapping, so
 * both methods keep the signature Struts requires.
 */
public class VoipLineAction extends DispatchAction implements MyMessageKey {
	/**
	 * Fills request attributes with the column names, the column values for the requested page and
	 * the total row count, from either a fresh query or the session cache.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if(locale == null) locale = request.getLocale();
		Hashtable pageInfo = new Hashtable();
		// The Hashtable created above is replaced by getPageInfo's result, which is used only when
		// the column values are built below.
		pageInfo = VimCommonLib.getPageInfo(request);
		
		Map message = new HashMap();
		// The header map supplies NE.TYPE and NE.VERSION, which are read further down in both the
		// query branch and the cached branch, so it is built even when no query is sent.
		message = VimCommonLib.setHeaderInfo(request);
		Map respBody= new HashMap();
		
		// Query the NE on a new search or the first page; other pages reuse the cached response
		if( (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y") ){
			// For example, page_no=1 with reserch_yn=N, or any page with reserch_yn=Y, reaches
			// this point, while page_no=3 with reserch_yn=N takes the cached branch.
			CommandCode command = new CommandCode("RTRV-VOIP-LINE");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			data.addItem(new Item("DIALPLAN_TYPE", request.getParameter("dialtype").toString() ));
			// Filters narrow in order: CABINET is added only when cabinet is not "-1", SLOT only
			// after that and only when slot is not "-1", and PORT only when both are set and port
			// is non-empty. With cabinet=-1, only DIALPLAN_TYPE is sent, whatever slot and port
			// hold.
			if(request.getParameter("cabinet").toString().compareTo("-1") != 0){
				// Cabinet and slot are converted by VimCommonLib before sending, while port is
				// sent exactly as typed.
				data.addItem(new Item("CABINET", VimCommonLib.getCabinetType(request.getParameter("cabinet").toString()) ));
				if(request.getParameter("slot").toString().compareTo("-1") != 0){
					data.addItem(new Item("SLOT", VimCommonLib.getSlotType(request.getParameter("slot").toString()) ));
					if(!request.getParameter("port").toString().equals("")){
						data.addItem(new Item("PORT", request.getParameter("port").toString()));
					}
				}
			}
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
				// which leads to the FAIL forward below.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e){
				e.printStackTrace();
			}
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}else{
				// Only the first element of the response list is read; its BODY carries
				// ERROR_STATUS and the table, and its RESULT carries the outcome string.
				Map respMsg = (Map)responses.get(0);
				respBody = (Map)respMsg.get("BODY");
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

				String rst = (String) respMsg.get("RESULT");
				// On NOK, the page shows the numeric ERROR_STATUS as the error message.
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return  mapping.findForward("FAIL");
				}
				// A nodata result passes like OK, so an empty table is still cached and rendered;
				// any other string is shown as the error text.
				if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst );					
					return  mapping.findForward("FAIL");
				}
				System.out.println("Return Success !!!");
				// The body is cached only after both checks pass, so a failed query leaves the
				// earlier data in the session.
				session.setAttribute("voipLineRespData", respBody);		
			}
		}
		else{
			respBody = (Map) session.getAttribute("voipLineRespData");
			// A paging request with no cached body, for example in a fresh session, goes to FAIL
			// and does not query the NE.
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine =0;
		
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
	
		request.setAttribute("COLUMN.VALUES", columnValues);	
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		// getRowCount gets the whole body and no page info, so total_line counts every row in the
		// response.
		totalLine = VimCommonLib.getRowCount( respBody );		
		request.setAttribute("total_line", new Integer( totalLine ));		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Sends a single CHG-VOIP-INF set command containing only the fields the user filled in, then
	 * forwards to SET_SUCCESS only on an OK result.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if(locale == null) locale = request.getLocale();
		
		CommandCode command = new CommandCode("CHG-VOIP-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
			
		// Each field is added only when its raw request parameter is present and non-empty, but
		// the value is read from the DynaActionForm property of the same name, so the form must
		// declare every one of these properties.
		if ( request.getParameter("_allportDialPlanType") != null && !request.getParameter("_allportDialPlanType").toString().equals("") )	{
			data.addItem(new Item( "DIAL_PLAN_TYPE", ((DynaActionForm)form).get("_allportDialPlanType").toString()));
		}	
		if ( request.getParameter("_allportCabinetNo") != null && !request.getParameter("_allportCabinetNo").toString().equals("") )	{
			data.addItem(new Item( "CABINET_NO", ((DynaActionForm)form).get("_allportCabinetNo").toString()));
		}	
		if ( request.getParameter("_allportSlotNo") != null && !request.getParameter("_allportSlotNo").toString().equals("") )	{
			data.addItem(new Item( "SLOT_NO", ((DynaActionForm)form).get("_allportSlotNo").toString()));
		}	
		if ( request.getParameter("_allportPortNo") != null && !request.getParameter("_allportPortNo").toString().equals("") )	{
			data.addItem(new Item( "PORT_NO", ((DynaActionForm)form).get("_allportPortNo").toString()));
		}
		if ( request.getParameter("_allportNewTelNo") != null && !request.getParameter("_allportNewTelNo").toString().equals("") )	{
			// "~~NULL" clears the value by sending an empty quoted string
			if (request.getParameter("_allportNewTelNo").toString().equals("~~NULL")) {
				data.addItem( new Item("NEW_TEL_NO", "\"\"") );
			} else {
				data.addItem(new Item( "NEW_TEL_NO", ((DynaActionForm)form).get("_allportNewTelNo").toString()));
			}
		}
		
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command,new StagingParameter(),payloads);
		
		Map message = new HashMap();
		// Here the header and the SNMP body come from the form, not from the request as in search.
		message = VimCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message , request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message , request);
		try{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}else{
			Map respMsg= (Map)responses.get(0);
			Map respBody= new HashMap();
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			
			String rst = (String) respMsg.get("RESULT");
			
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");					
			}
			// Unlike search, a nodata result counts as failure here; only OK reaches SET_SUCCESS.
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
