/*
 * Reads and changes the system-wide PAE authentication control through two Struts DispatchAction
 * methods. search sends RTRV-AUTHSYSTEM-INF with an empty data block, and change sends
 * CHG-AUTHSYSTEM-INF carrying AUTH_CONTROL when the form supplies it. Both methods wrap the TL1
 * message in a header map with SNMP info under BODY, send it over RMI to the mf.cm service and
 * read only the first response. search keeps the response body in the session attribute authsystem
 * for later pages.
 */
package com.samsung.nms.ui.switchm.auth.paesystem;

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
 * PAE System Action Class
 *
 */
public class Action extends DispatchAction implements MyMessageKey
{
	/**
	 * GET_SUCCESS comes with the table attributes on the request. FAIL covers a failed call, a NOK
	 * or unknown RESULT, and a paged request whose session has no authsystem body.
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
		// This header map is built on every request because the NE.TYPE and NE.VERSION it holds
		// are needed for the column lookup even when nothing is sent.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();
		
		// Only the first page queries the NE; further pages reuse the result kept in the session
		if (request.getParameter("page_no") == null)
		{
		
			CommandCode command = new CommandCode("RTRV-AUTHSYSTEM-INF");
			
			MessagePayload payloads = new MessagePayload();
		
		
			DataBlock data = new DataBlock();
			// No items are added, so the block is sent empty on every first-page request.
			payloads.addDataBlock(data);
			
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message, request);
			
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
				// A thrown exception is printed and leaves responses null, which the following
				// check maps to FAIL.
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
			respBody = (Map)respMsg.get("BODY");
			
	
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			
			// NOK puts the numeric ERROR_STATUS into the message. OK and the no-data key go on to
			// caching, so an empty result still renders, and any other text is shown under the
			// title Error.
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
		
				// Only dot1xPaeSystemAuthControl is passed to rehashEnum with ENUM:EnabledStatus,
				// and EXTRACT.BODY is not read here. BODY is fetched again afterwards so the
				// cached map is the one respMsg holds after the helper.
				CmUtil.rehashEnum(respMsg, "dot1xPaeSystemAuthControl", "ENUM:EnabledStatus");
				
				respBody = (Map)respMsg.get("BODY");
			
				session.setAttribute("authsystem", respBody);
			}
			
		}
		
		else{
			respBody = (Map)session.getAttribute("authsystem");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;

		// Both header keys are dereferenced with no null check, so setHeaderInfo must supply
		// NE.TYPE and NE.VERSION.
		Vector[] columnValues = CmCommonLib.getColumnValues( message.get( "NE.TYPE" ).toString(), message.get( "NE.VERSION" ).toString(), respBody, pageInfo );
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME") );
	
		totalLine = CmCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * For _dot1xPaeSystemAuthControl=1 the block holds AUTH_CONTROL=1. When the parameter is
	 * missing or blank, the block is sent with no items, and only an exact OK RESULT yields
	 * SET_SUCCESS.
	 */
	public ActionForward	change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		AbstractList responses = null;
		HttpSession session = request.getSession();
		
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		
	    CommandCode command = new CommandCode("CHG-AUTHSYSTEM-INF");
	    
	    MessagePayload payloads = new MessagePayload();
	    DataBlock data = new DataBlock();


	    // The request parameter only decides whether the item is added, and its value is taken
	    // from the DynaActionForm, which must therefore declare _dot1xPaeSystemAuthControl.
	    if (request.getParameter("_dot1xPaeSystemAuthControl") != null && !request.getParameter("_dot1xPaeSystemAuthControl").toString().equals(""))
	    	data.addItem(new Item("AUTH_CONTROL", ((DynaActionForm)form).get("_dot1xPaeSystemAuthControl").toString()));
	    
	    
	    payloads.addDataBlock(data);
	    
	    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

	    
	    Map message = new HashMap(); 
		// Header and SNMP info come from the form bean here, unlike search, which reads them from
		// the request.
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
