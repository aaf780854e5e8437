/*
 * Serves the PAE port screen through two Struts DispatchAction methods: search sends
 * RTRV-PAEPORT-INF and change sends CHG-PAEPORT-INF. Each method builds a TL1 InputMessage from
 * request fields and wraps it in a header map with SNMP info under BODY. It sends that map over
 * RMI to the service found under mf.cm and reads only the first response. search keeps the
 * reworked response body in the session attribute paeport, so paged requests can render without
 * another call. A missing response, a NOK result or any unexpected RESULT text leads to the FAIL
 * forward.
 */
package com.samsung.nms.ui.switchm.auth.paeport;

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
 *
 * PAE Port Action class 
 *
 */
public class Action extends DispatchAction implements MyMessageKey
{

	/**
	 * Returns GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request. It
	 * returns FAIL when the call fails, when RESULT is NOK or unknown, or when a paged request
	 * finds no paeport body in the session.
	 */
	public ActionForward	search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();
		// The header map is the message sent to the NE, and it also supplies NE.TYPE and
		// NE.VERSION for the column lookup at the end, so it is built even for paged requests that
		// send nothing.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
		
		// Only the first page queries the NE; further pages reuse the result kept in the session
		if (request.getParameter("page_no") == null)
		{
			
			CommandCode command = new CommandCode("RTRV-PAEPORT-INF");
			
			MessagePayload payloads = new MessagePayload();
		
		
			DataBlock data = new DataBlock();
			// A blank or missing port number leaves out the PORT item, so the data block goes out empty.
			if (request.getParameter("portNo") != null && !request.getParameter("portNo").toString().equals(""))
				data.addItem(new Item("PORT", request.getParameter("portNo").toString()));
			
			// With portNo=3 the block holds the single item PORT=3.
			payloads.addDataBlock(data);
			
			
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message, request);
			
			// inputtype.get marks this as a read, while change uses inputtype.set with the same
			// MSG.TYPE, MSG.VERSION and MSG.NAME layout.
			message.put("INPUT.TYPE",	"inputtype.get" 							);
			message.put("INPUT.MSG", 	input.toString() 							);
			message.put("MSG.TYPE",		"tabular" 									);
			message.put("MSG.VERSION",	"v1"										);
			message.put("MSG.NAME", 	input.getCommandCode().to_String() 			);
			
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo( request );
			message.put( "BODY", body );
			
			try
			{
				// An exception here is only printed and leaves responses null, which the next
				// check turns into the FAIL forward.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			if (responses == null){

				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			} 
			// Only the first element of the response list is used: its RESULT string picks the
			// branch, and its BODY carries ERROR_STATUS and the table data.
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			
			// NOK shows the numeric ERROR_STATUS as the message. OK and the no-data key both go on
			// to be cached, so an empty table still reaches GET_SUCCESS, while any other RESULT
			// text is shown as is under the title Error.
			if (rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if (!(rst.equals("OK") || rst.equals("common.message.comm.nodata"))){
				
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			else{
		
				// The two TruthValue columns go to rehashEnum on the whole respMsg, and the
				// capabilities column goes to bitsExchange with BODY and EXTRACT.BODY. BODY is
				// then read again so the session holds whatever map respMsg has under BODY after
				// these helpers.
				CmUtil.rehashEnum(respMsg, "dot1xPaePortInitialize", "ENUM:TruthValue");
				CmUtil.rehashEnum(respMsg, "dot1xPaePortReauthenticate", "ENUM:TruthValue");
					
			
				respBody = (Map)respMsg.get("BODY");
				
				extractBody = (Map)respMsg.get("EXTRACT.BODY");
				
				CmUtil.bitsExchange(respBody, extractBody, "dot1xPaePortCapabilities");
				
				respBody = (Map)respMsg.get("BODY");
				
				
								
				session.setAttribute("paeport", respBody);
			}
		}
		else{
			respBody = (Map)session.getAttribute("paeport");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;

		// toString is called on NE.TYPE and NE.VERSION with no null check, so setHeaderInfo must
		// have put both keys into message.
		Vector[] columnValues = CmCommonLib.getColumnValues( message.get( "NE.TYPE" ).toString(), message.get( "NE.VERSION" ).toString(), respBody, pageInfo );
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME") );
	
		// The row count is taken from the full body and not from pageInfo.
		totalLine = CmCommonLib.getRowCount( respBody );

		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Sends only the fields that are filled in: with _portNumber=5, _portInitialize set and
	 * _portReauthenticate blank, the block holds PORT_NUMBER and PORT_INITIALIZE only. Returns
	 * SET_SUCCESS only when RESULT is exactly OK.
	 */
	public ActionForward	change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		AbstractList responses = null;
		HttpSession session = request.getSession();
		
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		
	    CommandCode command = new CommandCode("CHG-PAEPORT-INF");
	    
	    MessagePayload payloads = new MessagePayload();
	    DataBlock data = new DataBlock();

		// Presence is tested on the raw request parameter, but the value sent is read from the
		// DynaActionForm field of the same name, so the form bean must declare each of these three
		// fields.
		if (request.getParameter("_portNumber") != null && !request.getParameter("_portNumber").toString().equals(""))			
			data.addItem(new Item("PORT_NUMBER", ((DynaActionForm)form).get("_portNumber").toString()));
		
		if (request.getParameter("_portInitialize") != null && !request.getParameter("_portInitialize").toString().equals(""))		
			data.addItem(new Item("PORT_INITIALIZE", ((DynaActionForm)form).get("_portInitialize").toString()));
		
		if (request.getParameter("_portReauthenticate") != null && !request.getParameter("_portReauthenticate").toString().equals(""))	
			data.addItem(new Item("PORT_REAUTHENTICATE", ((DynaActionForm)form).get("_portReauthenticate").toString()));

	    
	    payloads.addDataBlock(data);
	    
	    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

	    
	    Map message = new HashMap(); 
		// Unlike search, the header and the SNMP body come from the form bean instead of the
		// request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);
		
		message.put( "INPUT.TYPE",	"inputtype.set" 									);
		message.put( "INPUT.MSG",	input.toString() 									);
		message.put( "MSG.TYPE",	"tabular" 											);
		message.put( "MSG.VERSION",	"v1"												);
		message.put("MSG.NAME",	input.getCommandCode().to_String() 						);
		
		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna( form );
		message.put( "BODY", body );
			

		WebLogWriter.fillUserInfo(message, request);
		
		try
		{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (responses == null){

			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		} 

		Map respMsg = (Map)responses.get(0);
		
		Map respBody = new HashMap();
		
		respBody = (Map)respMsg.get("BODY");
		
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		
		if (rst.equals("NOK")){
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (!rst.equals("OK")){
			
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		else{
			return mapping.findForward("SET_SUCCESS");
		}		
	}
}
