/*
 * Answers a Struts dispatch "get" request for the IP multicast route next-hop table. On a first
 * request (no page_no), it turns up to five non-empty filter parameters into an RTRV-PIM-IPMRNHOP
 * TL1 command, adds header fields and an SNMP body, and sends it over RMI to the "mf.cm" service.
 * An OK or no-data result is cached in the session under "pimIpMRouteNextHop" as column names plus
 * row data. Later requests with page_no read only that cache, so paging needs an earlier query in
 * the same session. In both cases, one page of rows and the total row count go to the view as
 * "resp_data".
 */
package com.samsung.nms.ui.router.ipmulticasting.pimIpMRouteNextHop;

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
 * Web Action For Ip Multicast Route Next Hop Table
 */

public class Action extends DispatchAction implements MyMessageKey 
{
	/**
	 * Returns FAIL for a missing response, a NOK or unexpected result, or a paging request without
	 * a cached table; otherwise it returns GET_SUCCESS.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
		//Declare
		String rst;
		Integer rst_err_status;

		// Left null when the send throws, so the null check below can report FAIL.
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
														    // Page info from the request is applied only when
														    // the rows are sliced at the end.
														    pageInfo = MyServletUtil.getPageInfo(request);
														    
		Vector columnName									= new Vector();
		Hashtable columnData 								= new Hashtable();
													  		  
		//Get MO Data
		if(request.getParameter("page_no") == null){
			
				CommandCode command = new CommandCode("RTRV-PIM-IPMRNHOP");
				
				MessagePayload payloads = new MessagePayload();
				DataBlock data1 = new DataBlock();	
				
				
				// All five filter parameters must be present in the request, or equals throws on
				// null; blank ones are skipped. For example, with only an interface index and an
				// address given, the block holds two items.
				if(!request.getParameter("ipMRouteNextHopGroup").equals(""))
				{
					Item param1 = new Item("ipMRouteNextHopGroup", request.getParameter("ipMRouteNextHopGroup"));
					data1.addItem(param1);
				}
				if(!request.getParameter("ipMRouteNextHopSource").equals(""))
				{
					Item param2 = new Item("ipMRouteNextHopSource", request.getParameter("ipMRouteNextHopSource"));
					data1.addItem(param2);
				}
				if(!request.getParameter("ipMRouteNextHopSourceMask").equals(""))
				{
					Item param3 = new Item("ipMRouteNextHopSourceMask", request.getParameter("ipMRouteNextHopSourceMask"));
					data1.addItem(param3);
				}
				if(!request.getParameter("ipMRouteNextHopIfIndex").equals(""))
				{
					Item param4 = new Item("ipMRouteNextHopIfIndex", request.getParameter("ipMRouteNextHopIfIndex"));
					data1.addItem(param4);
				}
				if(!request.getParameter("ipMRouteNextHopAddress").equals(""))
				{
					Item param5 = new Item("ipMRouteNextHopAddress", request.getParameter("ipMRouteNextHopAddress"));
					data1.addItem(param5);
				}
								
				payloads.addDataBlock(data1);
				
				// Its text becomes INPUT.MSG and its command code becomes MSG.NAME in the outgoing
				// map.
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
					// Lookup or transport errors are printed and swallowed, leaving responses
					// null.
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
				// Read for every response, but shown only on the NOK path.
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
				
				// Rows come from EXTRACT.BODY when columns exist and the result is OK; otherwise
				// the plain BODY is stored. Unlike the route and neighbor tables, no column is
				// passed through a bit conversion.
				if (columnName != null && !rst.equals("common.message.comm.nodata")){			
					extractBody = (Map)respMsg.get("EXTRACT.BODY");
			
				} else {
					extractBody = (Map)respMsg.get("BODY");
				}		
				columnData.put("name", columnName);
				columnData.put("value", extractBody);
				// Overwrites the table from any earlier query, so paging always shows the latest
				// result.
				session.setAttribute("pimIpMRouteNextHop", columnData);
		} else {
				columnData = (Hashtable)session.getAttribute("pimIpMRouteNextHop");
				// Without an earlier query, or after session expiry, the cache is missing and the
				// request fails.
				if (columnData == null) return mapping.findForward("FAIL");
				columnName = (Vector)columnData.get("name");
				extractBody = (Map)columnData.get("value");
		}
			
		if(extractBody != null) {		 
				columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
				// The row count is taken from the first column only, so at least one column name
				// is required; a first column holding 8 entries gives total_line 8.
				totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
				data.put("name", columnName);
				data.put("value", columnValues);
				data.put("total_line", new Integer(totalLine));
		}					
		// Always set, and left as an empty map when no body was available.
		request.setAttribute("resp_data", data);
		return mapping.findForward("GET_SUCCESS");
	}
}
