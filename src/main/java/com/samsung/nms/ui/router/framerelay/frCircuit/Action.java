/*
 * Serves the frame relay circuit screens through a Struts DispatchAction, which calls get or
 * change according to the request parameter named in the action mapping. get builds an
 * RTRV-FR-CIRC query from the ifIndex and DLCI filters and sends it with RmiHelper to the address
 * found under "mf.cm". It keeps the returned columns in the session under "frCircuit" and exposes
 * one page of them as the request attribute resp_data. A request carrying page_no skips the back
 * end and pages over that session copy, so a query without page_no must come first. change sends
 * the filled-in form fields as a CHG-FR-CIRC command and maps the reply's RESULT to SET_SUCCESS or
 * FAIL.
 */
package com.samsung.nms.ui.router.framerelay.frCircuit;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.project.util.MyServletUtil;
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
 * Declares no fields; each call works only on its own request, form and session, and the only
 * state shared between calls is the session table that get writes.
 */
public class Action extends DispatchAction implements MyMessageKey {
	
	/**
	 *function: Get Fr-Circuit Attribute Information
	 * 
	 * @see javax.servlet.http.HttpServletRequest
	 * @see javax.servlet.http.HttpServletResponse
	 * @see org.apache.struts.action.ActionMapping
	 * @see org.apache.struts.action.ActionForm
	 * @return forward "(GET_SUCCESS, FAIL)"
	 */
	public ActionForward get(ActionMapping mapping, 
								ActionForm form, 
								HttpServletRequest request, 
								HttpServletResponse response
								) throws Exception 
	{
	/**************** Variable Definition ********************/
			AbstractList responses 			 = null;
			HttpSession session      = request.getSession();
			// Falls back to the request's locale when the session holds none under "LOCALE".
			Locale 		  locale 	 		= (Locale)session.getAttribute("LOCALE");
        	locale          = locale == null ? request.getLocale() : locale;
			
			Map message               = new HashMap();
			Map respBody              = new HashMap();
			Map extractBody           = new HashMap();
			
			// The empty HashMap above is replaced here, so every later put goes into the header
			// map built from the request.
			message=MyServletUtil.setMsgHeader(request);
			
			Hashtable pageInfo		 =new Hashtable();
			// The page information decides which rows getColumnValues returns, both for a fresh
			// query and for a paging request.
			pageInfo				 =MyServletUtil.getPageInfo(request);
			
			Vector columnName         = new Vector();
			
			Hashtable columnData      = new Hashtable();
		
	/**************** Message setting part ********************/
			if(request.getParameter("page_no")==null)
			{
				//Command Code ..
				CommandCode 	command = new CommandCode("RTRV-FR-CIRC");
				//Payload..
				MessagePayload  payloads = new MessagePayload();
				
				//Payload Data block
				DataBlock 		data = new DataBlock();
				
				// The parameter must be sent, because equals is called on it directly; an empty
				// string leaves the filter out, so the data block holds zero, one or two items.
				if(!request.getParameter("frCircuitIfIndex").equals("")) 
				    	data.addItem(new Item("frCircuitIfIndex",  request.getParameter("frCircuitIfIndex")));
				
				if(!request.getParameter("frCircuitDlci").equals("")) 
				    	data.addItem(new Item("frCircuitDlci",  request.getParameter("frCircuitDlci")));
			
				//Add a Datablock to Payload..
				payloads.addDataBlock(data);	
					
				//InPut Message..
				InputMessage input = new InputMessage(command , new StagingParameter() , payloads);
			
				//WebLogWriter
				WebLogWriter.fillUserInfo(message , request);
				
				// These header keys travel with the message; INPUT.MSG is the command as rendered
				// by InputMessage.toString, and MSG.NAME repeats its command code.
				message.put("INPUT.TYPE" , "inputtype.get");
				message.put("INPUT.MSG" , input.toString());
				message.put("INPUT.TYPE" , "inputtype.get");
				message.put("MSG.TYPE" , "tabular");
				message.put("MSG.VERSION" , "v1");
				message.put("MSG.NAME" , input.getCommandCode().to_String());
			

				Hashtable body =new Hashtable();
				// The SNMP details taken from the request become the message BODY.
				body=MyServletUtil.setSnmpInfo(request);
				
				message.put("BODY",body);	
					
				System.out.println(new StringBuffer().append("##### message : ").append(message).toString());
	
	/**************** Interaction with Back-end ********************/
			
			//RmiHelper Send(Interaction with BackEnd)
			try{
				// An exception from the lookup or the send is printed and leaves responses null,
				// which the check below turns into the FAIL forward.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
			}catch(Exception e){
				e.printStackTrace();
			}

			if(responses==null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
		
	/**************** Handing response ********************/
			//Response Message
			Map respMsg = (Map)responses.get(0);
			
			//Response Body
			respBody = (Map)respMsg.get("BODY");
			
			//Error check
			Integer rst_err_status=(Integer)respBody.get("ERROR_STATUS");
			 // Only the first response is read; ERROR_STATUS is fetched before RESULT is tested
			 // but is used only in the NOK branch, where it becomes the error message.
			 String rst = (String)respMsg.get("RESULT");
			 
			 if(rst.equals("NOK"))//Return Failed
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK") || rst.equals("common.message.comm.nodata")) 			     //Return Success
			{
				System.out.println("Return Success !!!");
				//Extract Information
				respBody = (Map)respMsg.get("BODY");
				// A nodata result is handled as success, so the screen gets an empty table rather
				// than the error page.
				columnName = (Vector)respBody.get("COLUMN_NAME");
				
				// Rows come from EXTRACT.BODY only when column names exist and the result is OK;
				// with nodata or no column names the plain BODY map is stored instead.
				if (columnName != null && !rst.equals("common.message.comm.nodata")) {
					extractBody = (Map)respMsg.get("EXTRACT.BODY");
				} else {
					extractBody = (Map)respMsg.get("BODY");
				}
				columnData.put("name",columnName);
				columnData.put("value",extractBody);
				
				// The session copy lets later page_no requests page through the same result
				// without another back-end call; each new query overwrites it.
				session.setAttribute("frCircuit",columnData);
			}
			else
			{
				// Any RESULT other than OK, NOK or nodata is shown as the error text itself.
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
		else
		{
			//Paging: reuse the data kept in the session
			columnData =(Hashtable)session.getAttribute("frCircuit");
			// A paging request with no earlier query in this session has nothing to page, so it
			// fails.
			if (columnData == null) return mapping.findForward("FAIL");
			
			columnName =(Vector)columnData.get("name");
			extractBody=(Map)columnData.get("value");
		}
		int totalLine=0;
		Map columnValues=new HashMap();
		Map data=new HashMap();
		// When the chosen map is absent from the response, extractBody is null; resp_data is then
		// an empty map and the page still forwards to GET_SUCCESS.
		if(extractBody !=null)
		{
			columnValues =MyServletUtil.getColumnValues(extractBody,columnName,pageInfo);
			// The total counts the values in the first column's Vector and treats every column as
			// equally long. Example: COLUMN_NAME [a, b] with a mapped to a three-element Vector
			// gives total_line 3, whatever page is shown.
			totalLine =((Vector)extractBody.get(columnName.get(0))).size();
			data.put("name",columnName);
			data.put("value",columnValues);
			data.put("total_line",new Integer(totalLine));
		}
			// On this path resp_data is set in every case, empty or filled, so the result page can
			// read it without a null check.
			request.setAttribute("resp_data",data);
			
	/**************** Jump to Result Page ********************/
			return mapping.findForward("GET_SUCCESS");		
	}	
	
	/**
	 *function: Change Fr-Circuit Attribute Information
	 * 
	 * @see javax.servlet.http.HttpServletRequest
	 * @see javax.servlet.http.HttpServletResponse
	 * @see org.apache.struts.action.ActionMapping
	 * @see org.apache.struts.action.ActionForm
	 * @return forward "(SET_SUCCESS, FAIL)"
	 */
	public ActionForward change(ActionMapping mapping, 
								ActionForm form, 
								HttpServletRequest request, 
								HttpServletResponse response
								) throws Exception 
	{
	/**************** Variable Definition ********************/
			AbstractList responses 	= null;
			
			HttpSession session      = request.getSession();
			Locale	 locale 	 	= (Locale)session.getAttribute("LOCALE");
        	locale          = locale == null ? request.getLocale() : locale;
			

	/**************** Input Data handling ********************/
		
				//Command Code ..
				CommandCode 	command = new CommandCode("CHG-FR-CIRC");
				//Payload..
				MessagePayload  payloads = new MessagePayload();
				//Payload Data block
				DataBlock 		data = new DataBlock();
				
				
		// Each attribute is sent only when the raw request parameter is present and non-empty, but
		// its value is read from the DynaActionForm, so the form must define a property with the
		// same underscored name. The item names are the upper-case forms of the field names.
		if(request.getParameter("_frCircuitIfIndex") != null && !request.getParameter("_frCircuitIfIndex").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_IF_INDEX",((DynaActionForm)form).get("_frCircuitIfIndex").toString()));
		if(request.getParameter("_frCircuitDlci") != null && !request.getParameter("_frCircuitDlci").toString().equals(""))				
				data.addItem(new Item("FR_CIRCUIT_DLCI",((DynaActionForm)form).get("_frCircuitDlci").toString()));
		if(request.getParameter("_frCircuitState") != null && !request.getParameter("_frCircuitState").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_STATE",((DynaActionForm)form).get("_frCircuitState").toString()));
		if(request.getParameter("_frCircuitCommittedBurst") != null && !request.getParameter("_frCircuitCommittedBurst").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_COMMITTED_BURST",((DynaActionForm)form).get("_frCircuitCommittedBurst").toString()));
		if(request.getParameter("_frCircuitExcessBurst") != null && !request.getParameter("_frCircuitExcessBurst").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_EXCESS_BURST",((DynaActionForm)form).get("_frCircuitExcessBurst").toString()));
		if(request.getParameter("_frCircuitThroughput") != null && !request.getParameter("_frCircuitThroughput").toString().equals(""))				
				data.addItem(new Item("FR_CIRCUIT_THROUGHPUT",((DynaActionForm)form).get("_frCircuitThroughput").toString()));
		if(request.getParameter("_frCircuitMulticast") != null && !request.getParameter("_frCircuitMulticast").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_MULTICAST",((DynaActionForm)form).get("_frCircuitMulticast").toString()));
		if(request.getParameter("_frCircuitLogicalIfIndex") != null && !request.getParameter("_frCircuitLogicalIfIndex").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_LOGICAL_IF_INDEX",((DynaActionForm)form).get("_frCircuitLogicalIfIndex").toString()));
		if(request.getParameter("_frCircuitRowStatus") != null && !request.getParameter("_frCircuitRowStatus").toString().equals(""))
				data.addItem(new Item("FR_CIRCUIT_ROW_STATUS",((DynaActionForm)form).get("_frCircuitRowStatus").toString()));
			
	/**************** Message setting part ********************/
		
				//Add a Datablock to Payload..
				payloads.addDataBlock(data);	
					
				//InPut Message..
				InputMessage input = new InputMessage(command , new StagingParameter() , payloads);
			
			//Message header from the form
			Map message =new HashMap();
			// Unlike get, the header is built from the form, and it replaces the empty map created
			// just above.
			message=VimCommonLib.setHeaderInfoDyna(form);
			
			//WebLogWriter
			WebLogWriter.fillUserInfo(message , request);
			
			// inputtype.set marks this as a change; the other header keys are set as in get.
			message.put("INPUT.TYPE" , "inputtype.set");
			message.put("INPUT.MSG" , input.toString());
			message.put("MSG.TYPE" , "tabular");
			message.put("MSG.VERSION" , "v1");
			message.put("MSG.NAME" , input.getCommandCode().to_String());
			
			Hashtable body =new Hashtable();
			body=VimCommonLib.setSnmpInfoDyna(form);
			
			message.put("BODY",body);	
				
			WebLogWriter.fillUserInfo(message , request);
			
			
			
	/**************** Interaction with Back-end ********************/
			
			//RmiHelper Send(Interaction with BackEnd)
			try{
				// A failed lookup or send is printed and leaves responses null, which leads to
				// FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
			}catch(Exception e){
				e.printStackTrace();
		}	
			if(responses==null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");			}
		
	/**************** Handing response ********************/
			
			//respMsg
			Map respMsg = (Map)responses.get(0);
			Map respBody = new HashMap();
			respBody =(Map)respMsg.get("BODY");
			// ERROR_STATUS is read before RESULT is checked and is needed only when RESULT is NOK.
			Integer rst_err_status=(Integer)respBody.get("ERROR_STATUS");
		
			String rst = (String)respMsg.get("RESULT");
			// Only OK leads to SET_SUCCESS; nothing from the reply body is passed on to the page.
			if(rst.equals("NOK")) 					//Return Failed
			{
				 System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK")) 			    //Return Success
			{
				System.out.println("Return Success !!!");
			}
			else
			{
				// An unexpected RESULT string becomes the error message under the title "Error".
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
    		}
	/**************** Jump to Result Page ********************/
			return mapping.findForward("SET_SUCCESS");	
	}	
}
