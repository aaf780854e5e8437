/*
 * Answers a Struts dispatch "get" request for the PIM neighbor table. A first request (no page_no)
 * sends an RTRV-PIM-NBR TL1 command, optionally filtered by neighbor address, inside a message map
 * with header fields and an SNMP body, over RMI to the "mf.cm" service. An OK or no-data reply is
 * stored in the session under "pimNeighbor" as column names and row data. Requests with page_no
 * reuse that stored table instead of querying again. Either way, one page of rows plus the total
 * count is placed in "resp_data".
 */
package com.samsung.nms.ui.router.ipmulticasting.pimNeighbor;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.project.util.MyServletUtil;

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
import org.apache.struts.actions.DispatchAction;

/**
 * Web Action For PIM Neighbor Table
 */
public class Action extends DispatchAction implements MyMessageKey {

	/**
	 * Returns FAIL on no response, a NOK or unexpected result, or a missing cached table;
	 * otherwise it returns GET_SUCCESS.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		//Declare
		String rst;
		Integer rst_err_status;

		// Stays null if sending throws, which the null check below maps to FAIL.
		AbstractList responses 								= null;

		HttpSession session 								= request.getSession();
		Locale locale 										= (Locale)session.getAttribute("LOCALE");
										  locale 			= (locale == null)?request.getLocale():locale;
    
		
		Map message 										= new HashMap();
		Map respBody		 								= new HashMap();
		Map respMsg 										= new HashMap();
		Map extractBody 									= new HashMap();		
		Map columnValues 									= new HashMap();
		Map data 											= new HashMap();

		message 											= MyServletUtil.setMsgHeader(request);

		int totalLine = 0;

		Hashtable pageInfo		 							= new Hashtable();
														    pageInfo = MyServletUtil.getPageInfo(request);
														    
		Vector columnName									= new Vector();
		Hashtable columnData 								= new Hashtable();
													  		  
		//Get MO Data
		if(request.getParameter("page_no") == null){
			
				CommandCode command = new CommandCode("RTRV-PIM-NBR");
				
				MessagePayload payloads = new MessagePayload();
				DataBlock data1 = new DataBlock();	
				
				
				// The address parameter must be sent, since a missing one makes equals throw; an
				// empty value sends the command with no filter item.
				if(!request.getParameter("pimNeighborAddress").equals(""))
				{
					Item param1 = new Item("pimNeighborAddress", request.getParameter("pimNeighborAddress"));
					data1.addItem(param1);
				}
								
				payloads.addDataBlock(data1);
				
				// Supplies both INPUT.MSG, as text, and MSG.NAME, from its command code.
				InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
				
								
				WebLogWriter.fillUserInfo(message, request);
				message.put("INPUT.TYPE", "inputtype.get");
				message.put("INPUT.MSG", input.toString());
				
				
				//Header Info
				message.put("INPUT.TYPE", "inputtype.get");
				message.put("MSG.TYPE", "tabular");
				message.put("MSG.VERSION", "v1");
				message.put("MSG.NAME", input.getCommandCode().to_String());
				
				//Body Info
				Hashtable body 	= new Hashtable();					
				body			= MyServletUtil.setSnmpInfo(request);
				message.put("BODY", body);

				System.out.println("##### message : "+message);

				//Connect To Send
				try{
					// Exceptions from lookup or sending are only printed, leaving responses null.
					responses 	= RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
				}catch(Exception e){
					e.printStackTrace();
				}

				//return fail
				if(responses == null) {
					System.out.println("responses is null!!!");
					return mapping.findForward("FAIL");
				}

				//Get Data
				respMsg = (Map)responses.get(0);
				respBody = (Map)respMsg.get("BODY");
				// Needed only for the NOK branch, but it is read from every reply.
				rst_err_status = (Integer)respBody.get("ERROR_STATUS");

				rst = (String)respMsg.get("RESULT");

				//Return Failed (result = NOK)
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
			
					//Any other result than OK or no data is an error
				} else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
				//Return Success (result = OK or no data)
				System.out.println("Return Success !!!");
				//Set Column Name (order check)
				columnName = (Vector)respBody.get("COLUMN_NAME");
				
				// When rows exist, EXTRACT.BODY is used, with its pimNeighborTBit column handed to
				// CmUtil.bitsExchange alongside the plain body; otherwise BODY itself is cached.
				if (columnName != null && !rst.equals("common.message.comm.nodata")){			
					extractBody = (Map)respMsg.get("EXTRACT.BODY");
					CmUtil.bitsExchange(respBody, extractBody, "pimNeighborTBit");
			
				} else {
					extractBody = (Map)respMsg.get("BODY");
				}		
				columnData.put("name", columnName);
				columnData.put("value", extractBody);
				// Replaces the previously cached neighbor table for this session.
				session.setAttribute("pimNeighbor", columnData);
		} else {
				columnData = (Hashtable)session.getAttribute("pimNeighbor");
				// Fails when no query ran earlier in this session or the session has expired.
				if (columnData == null) return mapping.findForward("FAIL");
				columnName = (Vector)columnData.get("name");
				extractBody = (Map)columnData.get("value");
		}
			
		if(extractBody != null) {		 
				columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
				// The total comes from the first column's Vector, so columnName must be non-empty;
				// 3 neighbors give total_line 3 on every page.
				totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
				data.put("name", columnName);
				data.put("value", columnValues);
				data.put("total_line", new Integer(totalLine));
		}					
		// Set even when no body exists, leaving the view an empty map.
		request.setAttribute("resp_data", data);
		return mapping.findForward("GET_SUCCESS");
	}
}
