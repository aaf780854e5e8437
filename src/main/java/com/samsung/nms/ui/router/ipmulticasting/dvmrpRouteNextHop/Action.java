/*
 * Retrieves the DVMRP route next-hop table through a TL1 RTRV-DVMRP-RNHOP command sent over RMI to
 * the "mf.cm" service, then serves it one page at a time. A request without "page_no" queries the
 * device, checks the result and stores the column names and row data in the session under
 * "dvmrpRouteNextHop". A request with "page_no" reads that session entry instead. Both paths then
 * cut the current page with MyServletUtil.getColumnValues and pass it to the view as the
 * "resp_data" request attribute.
 */
package com.samsung.nms.ui.router.ipmulticasting.dvmrpRouteNextHop;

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
		// Page settings are read before the branch so that a fresh query and a later page request
		// are sliced the same way.
		pageInfo = MyServletUtil.getPageInfo(request); 		
		
		
		Vector column = new Vector();
		Hashtable page= new Hashtable();

		if(request.getParameter("page_no")==null){		// first request: retrieve from the device, later pages come from the session
        
			CommandCode commandCode = new CommandCode("RTRV-DVMRP-RNHOP");
			MessagePayload messagePayload = new MessagePayload();
			DataBlock dataBlock = new DataBlock();
			
			// A filter item is added only for a non-empty parameter, so a blank field adds no item
			// to the data block.
			if (!request.getParameter("dvmrpRouteNextHopSource").equals("")){
				dataBlock.addItem(new Item("dvmrpRouteNextHopSource",request.getParameter("dvmrpRouteNextHopSource")));
			}
			if (!request.getParameter("dvmrpRouteNextHopSourceMask").equals("")){
				dataBlock.addItem(new Item("dvmrpRouteNextHopSourceMask",request.getParameter("dvmrpRouteNextHopSourceMask")));
			}
			if (!request.getParameter("dvmrpRouteNextHopIfIndex").equals("")){
				dataBlock.addItem(new Item("dvmrpRouteNextHopIfIndex",request.getParameter("dvmrpRouteNextHopIfIndex")));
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
				// If send throws, the trace is printed and respMsg stays null, so the check below
				// turns the error into the FAIL forward.
				respMsg = RmiHelper.send( RmiHelper.findURL("mf.cm"), msg);
			}catch(Exception e){
				e.printStackTrace();
			}			
			
			if(respMsg == null)
			{
				System.out.println("responses is null!!!");
				return(mapping.findForward("FAIL"));
			}
			
			// Only the first element of the response list is read.
			Map msgE = (Map)respMsg.get(0);
			
			body = (Map)msgE.get("BODY");
			Integer status = (Integer)body.get("ERROR_STATUS");
			String result = (String)msgE.get("RESULT");

			// "NOK" reports the numeric ERROR_STATUS, any result other than "OK" or
			// "common.message.comm.nodata" reports the result text itself, and only those two
			// values continue.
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
				// Rows come from EXTRACT.BODY only when column names exist and data came back; on
				// "nodata" or a missing column list the plain BODY map is cached instead.
				ext = (Map)msgE.get("EXTRACT.BODY"); 					
				}
			else{
				ext = (Map)msgE.get("BODY");							
			}
    		
			//keep extract body and column names in the session for paging
			page.put("name", column);  //name
			page.put("value", ext);         //value
			// Each new query replaces this session entry, so later page requests show the rows of
			// the latest query.
			session.setAttribute("dvmrpRouteNextHop", page);				
		}
		else{              // pagination: reuse the data stored in the session
					      		      
			      				      		      			      				      
		   page=(Hashtable)session.getAttribute("dvmrpRouteNextHop");
		   // A page request that arrives before any query in this session has no stored entry and
		   // ends at FAIL.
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
			// total_line is the size of the first column's vector, e.g. 25 values give 25 whatever
			// the page size. This needs a non-empty column list whose first name maps to a Vector
			// in ext.
			total_line = ((Vector)ext.get(column.get(0))).size();

			data.put("name",column);
			data.put("value",pageData);
	  		data.put("total_line", new Integer(total_line));						

		}
														
      	// The attribute is set even when ext is null; the view then gets an empty map with no
      	// total_line.
      	request.setAttribute("resp_data", data);
		
		return mapping.findForward("GET_SUCCESS");
	}
}
