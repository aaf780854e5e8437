/*
 * Serves the frame relay DLCMI screens through a Struts DispatchAction, which calls get or change
 * according to the request parameter named in the action mapping. get sends an RTRV-FR-DLCMI
 * query, filtered by interface index when one is given, to the address found under "mf.cm" through
 * RmiHelper. It keeps the returned columns in the session under "frDlcmi" and puts one page of
 * them in the request attribute resp_data. A later request with page_no reuses that session copy
 * instead of querying again. change builds a CHG-FRDLCMI-INF command whose items depend on the
 * requested row status, sends it the same way, and maps the reply's RESULT to SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.router.framerelay.frDlcmi;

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
 * Declares no fields; the only state that lasts between calls is the "frDlcmi" session table
 * written by get and read on paging.
 */
public class Action extends DispatchAction implements MyMessageKey {
	
	/**
	 *function: Get Fr-Dlcmi Attribute Information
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
			
			// The header map built from the request replaces the empty HashMap above and receives
			// all later puts.
			message=MyServletUtil.setMsgHeader(request);
			
			Hashtable pageInfo		 =new Hashtable();
			// The page information selects which rows getColumnValues returns, for a fresh query
			// and for a paging request alike.
			pageInfo				 =MyServletUtil.getPageInfo(request);
			
			Vector columnName         = new Vector();
			
			Hashtable columnData      = new Hashtable();
		
	/**************** Message setting part ********************/
			if(request.getParameter("page_no")==null)
			{
				//Command Code ..
				CommandCode 	command = new CommandCode("RTRV-FR-DLCMI");
				//Payload..
				MessagePayload  payloads = new MessagePayload();
				
				//Payload Data block
				DataBlock 		data = new DataBlock();
				
				// The parameter must be sent, because equals is called on it directly; an empty
				// value leaves the data block with no items, so the command carries no filter.
				if(!request.getParameter("frDlcmiIfIndex").equals("")) 
				    	data.addItem(new Item("frDlcmiIfIndex",  request.getParameter("frDlcmiIfIndex")));
				
				
				//Add a Datablock to Payload..
				payloads.addDataBlock(data);	
					
				//InPut Message..
				InputMessage input = new InputMessage(command , new StagingParameter() , payloads);
			
				//WebLogWriter
				WebLogWriter.fillUserInfo(message , request);
				
				// These keys form the header sent with the message; INPUT.MSG is the command as
				// InputMessage.toString renders it, and MSG.NAME repeats its command code.
				message.put("INPUT.TYPE" , "inputtype.get");
				message.put("INPUT.MSG" , input.toString());
				message.put("INPUT.TYPE" , "inputtype.get");
				message.put("MSG.TYPE" , "tabular");
				message.put("MSG.VERSION" , "v1");
				message.put("MSG.NAME" , input.getCommandCode().to_String());
			

				Hashtable body =new Hashtable();
				// The SNMP details from the request are sent as the message BODY.
				body=MyServletUtil.setSnmpInfo(request);
				
				message.put("BODY",body);	
					
				System.out.println(new StringBuffer().append("##### message : ").append(message).toString());
	
	/**************** Interaction with Back-end ********************/
			
			//RmiHelper Send(Interaction with BackEnd)
			try{
				// An exception from the lookup or the send is printed and leaves responses null,
				// which the next check turns into FAIL.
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
			 // Only the first response is used; ERROR_STATUS is read up front but matters only for
			 // a NOK result, where it becomes the error message.
			 String rst = (String)respMsg.get("RESULT");
			 
			 if(rst.equals("NOK"))//Return Failed
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK") || rst.equals("common.message.comm.nodata")) 			     //Return Success
			{
				//Extract Information
				columnName = (Vector)respBody.get("COLUMN_NAME");
				
				// EXTRACT.BODY is used only for an OK result that came with column names; for
				// nodata, or when no names came back, the plain BODY map is stored so the table
				// shows empty.
				if (columnName != null && !rst.equals("common.message.comm.nodata")) {
					extractBody = (Map)respMsg.get("EXTRACT.BODY");
				} else {
					extractBody = (Map)respMsg.get("BODY");
				}
				columnData.put("name",columnName);
				columnData.put("value",extractBody);
				
				// Storing the columns in the session lets page_no requests page through this
				// result without another back-end call; each new query replaces it.
				session.setAttribute("frDlcmi",columnData);
			}
			else
			{
				// Any RESULT other than OK, NOK or nodata is passed to the error page as the
				// message itself.
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
		else
		{
			//Paging: reuse the data kept in the session
			columnData =(Hashtable)session.getAttribute("frDlcmi");
			// Paging before any query has stored data in this session fails instead of showing an
			// empty table.
			if (columnData == null) return mapping.findForward("FAIL");
			
			columnName =(Vector)columnData.get("name");
			extractBody=(Map)columnData.get("value");
		}
		int totalLine=0;
		Map columnValues=new HashMap();
		Map data=new HashMap();
		
		// If the chosen map was missing from the response, extractBody is null, resp_data stays
		// empty and the forward is still GET_SUCCESS.
		if(extractBody !=null)
		{
			columnValues =MyServletUtil.getColumnValues(extractBody,columnName,pageInfo);
			// The row total is the size of the first column's Vector, so all columns are taken to
			// have equal length. Example: COLUMN_NAME [a, b] with a holding five values gives
			// total_line 5 on every page.
			totalLine =((Vector)extractBody.get(columnName.get(0))).size();
			data.put("name",columnName);
			data.put("value",columnValues);
			data.put("total_line",new Integer(totalLine));
		}
			// On this path resp_data is set in every case, so the result page can read it without
			// a null check.
			request.setAttribute("resp_data",data);
			
	/**************** Jump to Result Page ********************/
			return mapping.findForward("GET_SUCCESS");		
	}	
	
	/**
	 *function: Change Fr-Dlcmi Attribute Information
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
			Locale 		  locale 	 		= (Locale)session.getAttribute("LOCALE");
        	locale          = locale == null ? request.getLocale() : locale;
			
	/**************** Input Data handling ********************/
		
				//Command Code ..
				CommandCode 	command = new CommandCode("CHG-FRDLCMI-INF");
				//Payload..
				MessagePayload  payloads = new MessagePayload();
				//Payload Data block
				DataBlock 		data = new DataBlock();
				
//row status 4: send the row status only
if(request.getParameter("_frDlcmiRowStatus").toString().equals("4")){
	
	// The _frDlcmiRowStatus parameter must be present, because toString is called on it before any
	// null check. A row status of 4 sends ROW_STATUS alone and ignores every other field.
	data.addItem(new Item("ROW_STATUS",((DynaActionForm)form).get("_frDlcmiRowStatus").toString()));
	
//row status 6: send the interface index and the row status
}else if(request.getParameter("_frDlcmiRowStatus").toString().equals("6")){

// A row status of 6 sends only IF_INDEX and ROW_STATUS, and every other filled-in field is
// dropped. The row-status checks here always pass, since the value has already been matched to
// "6".
if(request.getParameter("_frDlcmiIfIndex") != null && !request.getParameter("_frDlcmiIfIndex").toString().equals(""))
			data.addItem(new Item("IF_INDEX",((DynaActionForm)form).get("_frDlcmiIfIndex").toString()));
if(request.getParameter("_frDlcmiRowStatus") != null && !request.getParameter("_frDlcmiRowStatus").toString().equals(""))				
			data.addItem(new Item("ROW_STATUS",((DynaActionForm)form).get("_frDlcmiRowStatus").toString()));
}else{
//otherwise send the attributes that were filled in
if(request.getParameter("_frDlcmiIfIndex") != null && !request.getParameter("_frDlcmiIfIndex").toString().equals(""))				
				data.addItem(new Item("IF_INDEX",((DynaActionForm)form).get("_frDlcmiIfIndex").toString()));
// Any other row status sends each attribute whose request parameter is non-empty, but never
// ROW_STATUS. Example: row status 1 with only _frDlcmiState and _frDlcmiPollingInterval filled in
// sends STATE and POLLING_INTERVAL, plus IF_INDEX if it was given. Each value is read from the
// DynaActionForm, so the form must define the same underscored property.
if(request.getParameter("_frDlcmiState") != null && !request.getParameter("_frDlcmiState").toString().equals(""))				
				data.addItem(new Item("STATE",((DynaActionForm)form).get("_frDlcmiState").toString()));
if(request.getParameter("_frDlcmiAddress") != null && !request.getParameter("_frDlcmiAddress").toString().equals(""))				
				data.addItem(new Item("ADDRESS",((DynaActionForm)form).get("_frDlcmiAddress").toString()));
if(request.getParameter("_frDlcmiAddressLen") != null && !request.getParameter("_frDlcmiAddressLen").toString().equals(""))				
				data.addItem(new Item("ADDRESS_LEN",((DynaActionForm)form).get("_frDlcmiAddressLen").toString()));
if(request.getParameter("_frDlcmiPollingInterval") != null && !request.getParameter("_frDlcmiPollingInterval").toString().equals(""))				
				data.addItem(new Item("POLLING_INTERVAL",((DynaActionForm)form).get("_frDlcmiPollingInterval").toString()));
if(request.getParameter("_frDlcmiFullEnquiryInterval") != null && !request.getParameter("_frDlcmiFullEnquiryInterval").toString().equals(""))				
				data.addItem(new Item("FULL_ENQUIRY_INTERVAL",((DynaActionForm)form).get("_frDlcmiFullEnquiryInterval").toString()));
if(request.getParameter("_frDlcmiErrorThreshold") != null && !request.getParameter("_frDlcmiErrorThreshold").toString().equals(""))				
				data.addItem(new Item("ERROR_THRESHOLD",((DynaActionForm)form).get("_frDlcmiErrorThreshold").toString()));
if(request.getParameter("_frDlcmiMonitoredEvents") != null && !request.getParameter("_frDlcmiMonitoredEvents").toString().equals(""))				
				data.addItem(new Item("MONITORED_EVENTS",((DynaActionForm)form).get("_frDlcmiMonitoredEvents").toString()));
if(request.getParameter("_frDlcmiMaxSupportedVCs") != null && !request.getParameter("_frDlcmiMaxSupportedVCs").toString().equals(""))				
				data.addItem(new Item("MAXSUPPORTED_VCS",((DynaActionForm)form).get("_frDlcmiMaxSupportedVCs").toString()));
if(request.getParameter("_frDlcmiMulticast") != null && !request.getParameter("_frDlcmiMulticast").toString().equals(""))
				data.addItem(new Item("MULTICAST",((DynaActionForm)form).get("_frDlcmiMulticast").toString()));
}
	/**************** Message setting part ********************/
		
				//Add a Datablock to Payload..
				payloads.addDataBlock(data);	
					
				//InPut Message..
				InputMessage input = new InputMessage(command , new StagingParameter() , payloads);
			
			//Message header from the form
			Map message =new HashMap();
			// Unlike get, the header comes from the form, and it replaces the empty map created
			// just above.
			message=VimCommonLib.setHeaderInfoDyna(form);
			
			//WebLogWriter
			WebLogWriter.fillUserInfo(message , request);
			
			// inputtype.set marks the message as a change; the remaining keys are set as in get.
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
			// ERROR_STATUS is read before RESULT is tested and is used only when RESULT is NOK.
			Integer rst_err_status=(Integer)respBody.get("ERROR_STATUS");
		
			String rst = (String)respMsg.get("RESULT");
			// Only OK leads to SET_SUCCESS; nothing from the reply body is handed to the page.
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
