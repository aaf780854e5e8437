/*
 * Serves the OSPF link-state database screen through a single get handler. A search without
 * page_no builds a TL1 retrieval command from four optional filters and sends it over RMI to the
 * service found as "mf.cm". The returned column names and rows are cached in the session under
 * "ospfLsdb". Later requests that carry page_no re-page that cache without contacting the node.
 * Each path ends with the current page in the "resp_data" request attribute, or with the FAIL
 * forward.
 */
package com.samsung.nms.ui.router.ospf.ospfLsdb;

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

public class Action extends DispatchAction implements MyMessageKey
{
    public ActionForward get(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale      locale = (Locale)session.getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();
        Map                 msg      = new HashMap();
        Map                 respBody = new HashMap();
        Map                 extractBody = new HashMap();
        msg = MyServletUtil.setMsgHeader(request);
		Hashtable pageInfo = new Hashtable();
		pageInfo = MyServletUtil.getPageInfo(request);
        Vector columnName = new Vector();
        Hashtable columnData = new Hashtable();

		// Any page_no value, even an empty one, skips the query and pages through the data cached
		// by the last search.
		if( request.getParameter("page_no") == null)
	    {
	        CommandCode command     = new CommandCode("RTRV-OSPF-LSDB");		        
	        MessagePayload payloads = new MessagePayload();
	        DataBlock data = new DataBlock();

			// Each of the four filter parameters must be present. Empty ones are left out of the
			// command, so a form with all four empty sends a command with no filter items.
			if(!request.getParameter("ospfLsdbAreaId").equals(""))
				 data.addItem(new Item("ospfLsdbAreaId", request.getParameter("ospfLsdbAreaId")));

			if(!request.getParameter("ospfLsdbType").equals(""))
				 data.addItem(new Item("ospfLsdbType", request.getParameter("ospfLsdbType")));

			if(!request.getParameter("ospfLsdbLsid").equals(""))
				 data.addItem(new Item("ospfLsdbLsid", request.getParameter("ospfLsdbLsid")));

			if(!request.getParameter("ospfLsdbRouterId").equals(""))
				 data.addItem(new Item("ospfLsdbRouterId", request.getParameter("ospfLsdbRouterId")));

	        payloads.addDataBlock(data);
	        
	        InputMessage    input    = new InputMessage(command, new StagingParameter(), payloads);
	
	        // The user info is added to the header map before the input type and message name are
	        // set, all in the same map.
	        WebLogWriter.fillUserInfo(msg, request);
	        msg.put("INPUT.TYPE", "inputtype.get");
	        msg.put("INPUT.MSG", input.toString());
	        
	        msg.put("INPUT.TYPE", "inputtype.get");
	        msg.put("MSG.TYPE", "tabular");
	        msg.put("MSG.VERSION", "v1");
	        msg.put("MSG.NAME", input.getCommandCode().to_String());
	        
	        Hashtable body = new Hashtable();
			body = MyServletUtil.setSnmpInfo(request);
			msg.put("BODY", body);
			        	
	        System.out.println("##### message : " + msg);
	
	        try {
	            // An exception here is only printed, so responses stays null and the request ends
	            // at FAIL.
	            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), msg);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	
	        if (responses == null) {
	            System.out.println("responses is null!!!");
	            return mapping.findForward("FAIL");
	        }
	
	        // Only the first reply is read. Its RESULT decides the branch, and ERROR_STATUS is
	        // used only for NOK.
	        Map     respMsg = (Map)    responses.get(0);
	        respBody = (Map)respMsg.get("BODY");		//get respone body(map)
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");		//get return error status
			String rst = (String)respMsg.get("RESULT");
	            
			if (rst.equals("NOK"))
			{
	    		System.out.println("Return Failed !!!");
		        request.setAttribute("error message", rst_err_status.toString());
		        return mapping.findForward("FAIL");
	    	} 

	    	else if (rst.equals("OK") || rst.equals("common.message.comm.nodata"))
	    	{
				// "No data" is handled like OK, so the page shows an empty table instead of an
				// error.
				respBody = (Map )respMsg.get("BODY");		//get respone body(map)
				columnName = (Vector) respBody.get("COLUMN_NAME");	//get TL1 command parameter name(Vector)
				// Rows come from EXTRACT.BODY only when columns exist and data was found.
				// Otherwise the plain BODY map is stored.
				if (columnName != null && !rst.equals("common.message.comm.nodata")) 		//columnName != null 뿐만 아니라 값(no data인지 아닌지)도 중요하다.
				{
					extractBody = (Map) respMsg.get("EXTRACT.BODY");		//response extract body(extra map)
				}
				else
				{
					extractBody = (Map) respMsg.get("BODY");				
				}
				columnData.put("name", columnName);		//storing data to Hashtable for pagenation
				columnData.put("value", extractBody);
				// This cache is what the paging branch reads, and each new search replaces it.
				session.setAttribute("ospfLsdb", columnData);
			}
			else  
			{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
	    	}			
        }
        else {										//paging: reuse the data stored in the session
			// Paging without an earlier search in this session leaves no cache, which leads to
			// FAIL.
			columnData = (Hashtable)session.getAttribute("ospfLsdb");
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map) columnData.get("value");		 
		}  

		int totalLine=0;
		Map columnValues = new HashMap();
		Map data = new HashMap();

		if(extractBody != null) {
			columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
			// The total row count is the size of the first column's vector, for example 40 rows
			// across pages of any size. This requires at least one column name.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			
			data.put("name", columnName);
			data.put("value", columnValues);
			data.put("total_line", new Integer(totalLine));					
		}
		// Set on every success path. It is an empty map when no value map was available.
		request.setAttribute("resp_data", data);
        return mapping.findForward("GET_SUCCESS");
    }
}
