/*
 * Struts dispatch action that reads and changes MGI channel settings by building TL1 commands and
 * sending them over RMI to the "mf.cm" service. search sends RTRV-MGICH-INF filtered by cabinet,
 * slot and port, stores the reply body in the session under "mgich", and serves later pages from
 * that cached body; it then hands column values, column names and the row count to the view.
 * change builds CHG-MGICH-INF from the form fields and forwards to SET_SUCCESS only when the reply
 * result is exactly "OK". Both methods treat a missing reply, a "NOK" result or any other
 * unexpected result string as FAIL.
 */
package com.samsung.nms.ui.cm.MGI.MGIch;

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
 * This class represents the Action invoked to retrieve and edit the
 * information on the MGI CH.
 */
public class MgiChAction extends DispatchAction implements MyMessageKey {

	/**
	 * Returns GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request, or
	 * FAIL with error attributes; the page_no and reserch_yn parameters must be present.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception 
    {
    	AbstractList responses = null;	
    	HttpSession session = request.getSession();
    	Locale locale = (Locale)session.getAttribute("LOCALE");
    	locale = (locale == null)? request.getLocale() : locale;

    	// create and fill parameters 
		Hashtable pageInfo = new Hashtable();
		// get paging info from the request
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();

    	// create tl1 message and set snmp authentication info
		message = CmCommonLib.setHeaderInfo(request);
    	
		// respBody ends up holding either the fresh reply body or the cached session copy, and the
		// paging code after the branch reads it the same way in both cases.
		Map respMsg;
		// In the test below, && binds before ||, so the NE is queried when page_no is "1" with
		// reserch_yn "N", or whenever reserch_yn is "Y"; for example page_no "3" with reserch_yn
		// "N" reads the session copy instead.
		Map respBody = new HashMap();
		// query the NE on the first page or on a new search, otherwise reuse the session result
    	if ( request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y"))
    	{
			// create TL1 Identifier
			CommandCode command = new CommandCode("RTRV-MGICH-INF");
			// create TL1 Payload
			MessagePayload payloads = new MessagePayload();
			// create data blocks
			DataBlock data = new DataBlock();
			// An empty cabinet or port and a slot of "-" are left out of the data block; all three
			// parameters must be present, since toString is called on each one.
			if ( !request.getParameter("cabinetNo").toString().equals("") )
				data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
			if ( !request.getParameter("slotNo").toString().equals("-") )
				data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
			if ( !request.getParameter("portNo").toString().equals("") )
				data.addItem(new Item("PORT_NO", request.getParameter("portNo").toString()));
			// add data blocks to payload
			payloads.addDataBlock(data);
			// combine the identifier and payload to input message
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			// create TL1 Message Header
			WebLogWriter.fillUserInfo(message, request);
			// "inputtype.get" marks this as a read, INPUT.MSG carries the TL1 text and MSG.NAME
			// repeats its command code.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			// create snmp community
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			// create a jndiUrl, send a transaction
			try {
				// A send exception is printed and swallowed, so it reaches the null check below as
				// a missing reply.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (responses == null)
			{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			else
			{
				// Only the first element of the reply list is read; a "NOK" result expects
				// ERROR_STATUS to be present in its BODY.
				respMsg = (Map) responses.get(0);
				respBody = (Map) respMsg.get("BODY");
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
				String  rst = (String) respMsg.get("RESULT");
				
				if (rst.equals("NOK"))
				{
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());				
					return mapping.findForward("FAIL");
				}
				else
				{
					// A "common.message.comm.nodata" result is handled like "OK", so an empty
					// result is cached and shown as zero rows rather than as an error.
					if ( rst.equals("OK") || rst.equals("common.message.comm.nodata") )
					{
						//change enum to string
						CmUtil.rehashEnum(respMsg, "mgiCardchInfoLineType", "ENUM:LineType");
						// BODY is read again because rehashEnum was given the whole reply message,
						// not the body map.
						respBody = (Map) respMsg.get("BODY");							
						CmUtil.numberToStrNumTelNo(respBody, "mgiCardchInfoExtNo");							
						// This cached body is what later pages read without querying the NE again.
						session.setAttribute("mgich", respBody);	//response to session
					}
					else
					{
						request.setAttribute("error title", "Error");
						request.setAttribute("error message", rst);				
						return mapping.findForward("FAIL");						
					}						
				}
			}    		
    	}
    	else
    	{
    		// A session with no earlier search result has no "mgich" entry, which leads to FAIL.
    		respBody = (Map) session.getAttribute("mgich");	//get from session
    		if(respBody == null)
    			return mapping.findForward("FAIL");
    	}

		int totalLine = 0;
		// NE.TYPE and NE.VERSION come from the header that setHeaderInfo built, which is filled on
		// the cached path too; pageInfo selects the rows for the requested page.
		Vector columnValues[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// The row count is taken from the whole body rather than the current page, so the view can
		// size its paging.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute( "total_line", new Integer( totalLine ) );
        
		return mapping.findForward("GET_SUCCESS");
    }
	
	/**
	 * Sends one change command built from the submitted form and returns SET_SUCCESS or FAIL, with
	 * no session state involved.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
    	AbstractList responses = null;
    	HttpSession session = request.getSession();
    	Locale locale = (Locale)session.getAttribute("LOCALE");
    	locale = (locale == null)? request.getLocale() : locale;
    	
    	// create tl1 identifier
    	CommandCode command = new CommandCode("CHG-MGICH-INF");
    	// create tl1 payload
    	MessagePayload payloads = new MessagePayload();
		// create data blocks
    	DataBlock data = new DataBlock();
		// Each field is added only when its request parameter is present and non-empty, but the
		// value sent is read from the DynaActionForm bean.
		if ( request.getParameter("_mgiCardchInfoCabinetNo") != null && !request.getParameter("_mgiCardchInfoCabinetNo").toString().equals("") )
			data.addItem(new Item("MGI_CARD_CH_INFO_CABINET_NO", (((DynaActionForm) form).get("_mgiCardchInfoCabinetNo")).toString()));
		if ( request.getParameter("_mgiCardchInfoSlotNo") != null && !request.getParameter("_mgiCardchInfoSlotNo").toString().equals("") )
			data.addItem(new Item("MGI_CARD_CH_INFO_SLOT_NO", (((DynaActionForm) form).get("_mgiCardchInfoSlotNo")).toString()));
		if ( request.getParameter("_mgiCardchInfoPortNo") != null && !request.getParameter("_mgiCardchInfoPortNo").toString().equals("") )
			data.addItem(new Item("MGI_CARD_CH_INFO_PORT_NO", (((DynaActionForm) form).get("_mgiCardchInfoPortNo")).toString()));

		// The extension number is sent inside double quotes, so "1234" becomes "\"1234\""; the
		// marker "~~NULL" sends an empty quoted string instead.
		if ( request.getParameter("_mgiCardchInfoExtNo") != null && !request.getParameter("_mgiCardchInfoExtNo").toString().equals("") )
		{
			// "~~NULL" clears the extension number
			if ( request.getParameter("_mgiCardchInfoExtNo").toString().equals("~~NULL") )
				data.addItem(new Item("MGI_CARD_CH_INFO_EXT_NO", "\"\""));
			else
				data.addItem(new Item("MGI_CARD_CH_INFO_EXT_NO", "\""+(((DynaActionForm) form).get("_mgiCardchInfoExtNo")).toString()+"\""));
		}

		// put data blocks to payload
		payloads.addDataBlock(data);
		// combine the identifier and payload to input message
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
    	
    	// create tl1 message and set snmp authentication info
		Map message = new HashMap();
		// Unlike search, the header and the SNMP body are both built from the form bean rather
		// than from the request.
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
        	
        // create a jndiUrl send a transaction
		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (responses == null)
		{
			System.out.println("responses is null!!!");
			// "setError" is passed as the error message when no reply arrives at all.
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
		}
		
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String  rst        = (String) respMsg.get("RESULT");
		
		if (rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());				
			return mapping.findForward("FAIL");
		}
		else {
			// Only an exact "OK" counts as success here; "common.message.comm.nodata", which
			// search accepts, ends in FAIL for a change.
			if (!rst.equals("OK")) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);				
				return mapping.findForward("FAIL");
			}else{
				return mapping.findForward("SET_SUCCESS");
			}
		}
	}
}
