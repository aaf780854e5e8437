/*
 * Reads and changes PIM candidate RP entries by sending TL1 commands over RMI to the "mf.cm"
 * service. get sends RTRV-PIM-CARP on the first request, stores the column names and rows in the
 * session under "pimCandidateRP", and returns one page of them in "resp_data". Later requests that
 * carry "page_no" reuse that session entry. change builds CHG-PIMCANDRP-INF from a DynaActionForm;
 * the submitted row status decides which items go into the command. It forwards to SET_SUCCESS
 * only when the result is "OK".
 */
package com.samsung.nms.ui.router.ipmulticasting.pimCandidateRP;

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

public class Action extends DispatchAction implements MyMessageKey{


	public ActionForward get(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			
		AbstractList respMsg = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");			
		if(locale==null)
			locale=request.getLocale();			


		Map msg = new HashMap();
		Map body = new HashMap();
		Map ext = new HashMap();
		
		msg = MyServletUtil.setMsgHeader(request);
		
		// pagination 처리 
		Hashtable pageInfo = new Hashtable();		                 	
		// Page settings are taken from the request before branching, so the first query and later
		// pages are cut identically.
		pageInfo = MyServletUtil.getPageInfo(request); 		
		
		
		Vector column = new Vector();
		Hashtable page= new Hashtable();

		if(request.getParameter("page_no")==null){		// first request: retrieve from the device, later pages come from the session
        
			CommandCode commandCode = new CommandCode("RTRV-PIM-CARP");
			MessagePayload messagePayload = new MessagePayload();
			DataBlock dataBlock = new DataBlock();
			
			// Group address and mask filters are added only when their parameters are non-empty.
			if (!request.getParameter("pimCandidateRPGroupAddress").equals("")){
				dataBlock.addItem(new Item("pimCandidateRPGroupAddress",request.getParameter("pimCandidateRPGroupAddress")));
			}
			if (!request.getParameter("pimCandidateRPGroupMask").equals("")){
				dataBlock.addItem(new Item("pimCandidateRPGroupMask",request.getParameter("pimCandidateRPGroupMask")));
			}
			messagePayload.addDataBlock(dataBlock);
			StagingParameter staging = new StagingParameter();
			InputMessage getMsg = new InputMessage(commandCode, staging, messagePayload);
	
			WebLogWriter.fillUserInfo(msg,request);
	
			msg.put("INPUT.TYPE", "inputtype.get"); 
			msg.put("INPUT.MSG", getMsg.toString());
			msg.put("INPUT.TYPE", "inputtype.get");
			msg.put("MSG.TYPE", "tabular");	
			msg.put("MSG.VERSION", "v1");
			msg.put("MSG.NAME", getMsg.getCommandCode().to_String());
		
			Hashtable bodyTable = new Hashtable();
			bodyTable = MyServletUtil.setSnmpInfo(request);				
			msg.put("BODY", bodyTable);
			System.out.println("##### message : " + msg);
			
			try{
				// An exception from send is printed and leaves respMsg null, which leads to the
				// FAIL forward below.
				respMsg = RmiHelper.send( RmiHelper.findURL("mf.cm"), msg);
			}catch(Exception e){
				e.printStackTrace();
			}			
			
			if(respMsg == null)
			{
				System.out.println("responses is null!!!");
				return(mapping.findForward("FAIL"));
			}
			
			// Only the first map in the response list is examined.
			Map msgE = (Map)respMsg.get(0);
			
			body = (Map)msgE.get("BODY");
			Integer status = (Integer)body.get("ERROR_STATUS");
			String result = (String)msgE.get("RESULT");

			// "NOK" shows the ERROR_STATUS number, any other result besides "OK" or the nodata key
			// shows the result text, and only those two proceed.
			if(result.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message" , status.toString());
				return mapping.findForward("FAIL");
			}else if(!result.equals("OK")&&!result.equals("common.message.comm.nodata")){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message" , result);
				return mapping.findForward("FAIL");
			}

			System.out.println("Return Success !!!");
			
			column = (Vector)body.get("COLUMN_NAME");			
		
			//extract body
			if((column!=null)&&(!result.equals("common.message.comm.nodata"))){
				// EXTRACT.BODY is used when columns exist and rows came back; otherwise the whole
				// BODY map is cached.
				ext = (Map)msgE.get("EXTRACT.BODY"); 					
				}
			else{
				ext = (Map)msgE.get("BODY");							
			}
    		
			//keep extract body and column names in the session for paging
			page.put("name", column);  //name
			page.put("value", ext);         //value
			// A new query overwrites the stored entry, so paging always reads the most recent
			// result.
			session.setAttribute("pimCandidateRP", page);				
		}
		else{              // pagination: reuse the data stored in the session
					      		      
			      				      		      			      				      
		   page=(Hashtable)session.getAttribute("pimCandidateRP");
		   // Paging before any query in this session finds no entry and forwards to FAIL.
		   if (page == null) return(mapping.findForward("FAIL"));
		   column=(Vector)page.get("name");
		   ext=(Map)page.get("value");		
		 }		
		  
		int total_line= 0;		
		Map  pageData = new HashMap();         			  				       			  			 				        				 		
		Map data = new HashMap();
		
		
		// pagination 처리
		if (ext != null) {					
			pageData = MyServletUtil.getColumnValues(ext, column, pageInfo);
			// The row count is the size of the first column's Vector, e.g. 12 entries give
			// total_line 12 independent of page size. This requires a non-empty column list whose
			// first name maps to a Vector.
			total_line = ((Vector)ext.get(column.get(0))).size();

			data.put("name",column);
			data.put("value",pageData);
	  		data.put("total_line", new Integer(total_line));						

		}
														
      	// Set even when ext is null, in which case the view receives an empty map.
      	request.setAttribute("resp_data", data);
		
		return mapping.findForward("GET_SUCCESS");
	}


///////////////////////////////////////////////////////////////////////
//Change
	///////////////////////////////////////////////////////////////////////		
	public ActionForward change(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {			
					
		// Unlike get, header and SNMP details here come from the DynaActionForm rather than the
		// request, and the form must hold every "_pimCandidateRP..." property that is read below.
		AbstractList respMsg = null;
			
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");			
		if(locale==null)
			locale=request.getLocale();			
			
		CommandCode commandCode = new CommandCode("CHG-PIMCANDRP-INF");
		MessagePayload messagePayload = new MessagePayload();
		DataBlock dataBlock = new DataBlock();

	// row status 4: only the row status is sent
		if (request.getParameter("_pimCandidateRPRowStatus").toString().equals("4")){
			// The request parameter picks the branch, but the value sent is read from the form
			// property of the same name.
			dataBlock.addItem(new Item("ROW_STATUS",((DynaActionForm)form).get("_pimCandidateRPRowStatus").toString()));
		}	
		else{			
			// Group address and mask are sent only when present and non-empty, for every row
			// status except "4".
			if (request.getParameter("_pimCandidateRPGroupAddress") != null && 
				!request.getParameter("_pimCandidateRPGroupAddress").toString().equals("")){				
					dataBlock.addItem(new Item("GROUP_ADDRESS",((DynaActionForm)form).get("_pimCandidateRPGroupAddress").toString()));
					}
				if (request.getParameter("_pimCandidateRPGroupMask") != null && 
					!request.getParameter("_pimCandidateRPGroupMask").toString().equals("")){
						dataBlock.addItem(new Item("GROUP_MASK",((DynaActionForm)form).get("_pimCandidateRPGroupMask").toString()));
					}	
			
			// row status 6 sends the row status, otherwise the RP address
			if (request.getParameter("_pimCandidateRPRowStatus").toString().equals("6")){
				if (request.getParameter("_pimCandidateRPRowStatus") != null && 
					!request.getParameter("_pimCandidateRPRowStatus").toString().equals("")){
						// With row status "6" the command carries ROW_STATUS next to any group
						// address and mask.
						dataBlock.addItem(new Item("ROW_STATUS",((DynaActionForm)form).get("_pimCandidateRPRowStatus").toString()));
					}
				}else {
					// Any other row status, e.g. "1", sends ADDRESS instead, so the row status
					// value itself is not included.
					if (request.getParameter("_pimCandidateRPAddress") != null && 
						!request.getParameter("_pimCandidateRPAddress").toString().equals("")){
							dataBlock.addItem(new Item("ADDRESS",((DynaActionForm)form).get("_pimCandidateRPAddress").toString()));
						}
	 		}
	 	}	

		messagePayload.addDataBlock(dataBlock);	                
	  	
	  	StagingParameter staging = new StagingParameter();
	  	InputMessage command = new InputMessage(commandCode, staging, messagePayload);


		Map msg = new HashMap();		
		// The header built from the form replaces the empty map created on the previous line.
		msg = VimCommonLib.setHeaderInfoDyna(form);							
		WebLogWriter.fillUserInfo(msg,request);	
		msg.put("INPUT.TYPE", "inputtype.set"); 
		msg.put("INPUT.MSG", command.toString());
		msg.put("MSG.TYPE", "tabular");	
		msg.put("MSG.VERSION", "v1");
		msg.put("MSG.NAME", command.getCommandCode().to_String());
		
		Hashtable bodyTable = new Hashtable();
		bodyTable = VimCommonLib.setSnmpInfoDyna(form);				
		msg.put("BODY", bodyTable);
		
		WebLogWriter.fillUserInfo(msg,request );
	
		
		try{			
			// A failed send is printed and leaves respMsg null, which the following check maps to
			// FAIL.
			respMsg = RmiHelper.send(RmiHelper.findURL("mf.cm"), msg);
		}catch(Exception e){
			e.printStackTrace();
		}
			
		if(respMsg == null)
		{
			System.out.println("responses is null!!!");
			return(mapping.findForward("FAIL"));
		}

		// Only the first response map is read; its BODY supplies ERROR_STATUS for the "NOK" case.
		Map msgE = (Map)respMsg.get(0);
		Map body = new HashMap();
		body = (Map)msgE.get("BODY");
		Integer status = (Integer)body.get("ERROR_STATUS");
		String result = (String)msgE.get("RESULT");			
		
		if(result.equals("NOK")){
			System.out.println("Return Failed !!!");
			request.setAttribute("error message" , status.toString());
			return mapping.findForward("FAIL");
		}
			
		else if(!result.equals("OK")){
			request.setAttribute("error title", "Error");						        	
			request.setAttribute("error message" , result);
			return mapping.findForward("FAIL");
		}	
		System.out.println("Return Success !!!");

		// The SET_SUCCESS forward carries no response data, only the fact that the device accepted
		// the change.
		return mapping.findForward( "SET_SUCCESS" );
		
	}			
		
}
