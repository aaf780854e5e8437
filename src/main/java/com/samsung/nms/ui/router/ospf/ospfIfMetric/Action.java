/*
 * Handles the OSPF interface-metric screen as a Struts dispatch action. get reads metric rows and
 * change edits them. Both build a TL1 command from request fields and wrap its text in a message
 * map with user and SNMP info. They send that map over RMI to the service looked up as "mf.cm" and
 * route to a forward based on the first reply's RESULT. get keeps the returned column names and
 * rows in the session under "ospfIfMetric". A later request carrying page_no re-pages that cached
 * data without another RMI call, so a query without page_no must come first.
 */
package com.samsung.nms.ui.router.ospf.ospfIfMetric;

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

public class Action extends DispatchAction implements MyMessageKey
{
    /**
     * Either queries the node, when there is no page_no, or reuses the session cache. It then puts
     * the current page into the "resp_data" request attribute as a map with "name", "value" and
     * "total_line" entries.
     */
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
        // The header map from MyServletUtil replaces the empty map above, and every later put adds
        // to it.
        msg = MyServletUtil.setMsgHeader(request);
		Hashtable pageInfo = new Hashtable();
		// Holds the paging position that getColumnValues uses later to cut one page out of the
		// full result.
		pageInfo = MyServletUtil.getPageInfo(request);
        Vector columnName = new Vector();
        Hashtable columnData = new Hashtable();

		// A missing page_no marks a new search. Any value, even an empty one, selects the paging
		// branch below.
		if( request.getParameter("page_no") == null)
	    {
	        CommandCode command     = new CommandCode("RTRV-OSPF-IFMR");		        
	        MessagePayload payloads = new MessagePayload();
	        DataBlock data = new DataBlock();

			// All three filter parameters must be present in the request. An empty value leaves
			// that key out of the data block, so it does not narrow the search, and a filled one
			// is sent under its own parameter name.
			if(!request.getParameter("ospfIfMetricIpAddress").equals(""))
				 data.addItem(new Item("ospfIfMetricIpAddress", request.getParameter("ospfIfMetricIpAddress")));

			if(!request.getParameter("ospfIfMetricAddressLessIf").equals(""))
				 data.addItem(new Item("ospfIfMetricAddressLessIf", request.getParameter("ospfIfMetricAddressLessIf")));

			if(!request.getParameter("ospfIfMetricTOS").equals(""))
				 data.addItem(new Item("ospfIfMetricTOS", request.getParameter("ospfIfMetricTOS")));

	        // The block is added only after every filter item is in place, so the command text
	        // built next contains all of them.
	        payloads.addDataBlock(data);
	        
	        InputMessage    input    = new InputMessage(command, new StagingParameter(), payloads);
	
	        WebLogWriter.fillUserInfo(msg, request);
	        msg.put("INPUT.TYPE", "inputtype.get");
	        msg.put("INPUT.MSG", input.toString());
	        
	        msg.put("INPUT.TYPE", "inputtype.get");
	        msg.put("MSG.TYPE", "tabular");
	        msg.put("MSG.VERSION", "v1");
	        // The command code text becomes the message name, so the receiver sees the same name
	        // as inside INPUT.MSG.
	        msg.put("MSG.NAME", input.getCommandCode().to_String());
	        
	        Hashtable body = new Hashtable();
			// The body sent holds only the SNMP info derived from the request, not the filter
			// items, which travel inside INPUT.MSG.
			body = MyServletUtil.setSnmpInfo(request);
			msg.put("BODY", body);
			        	
	        System.out.println("##### message : " + msg);
	
	        try {
	            // A failed send is only printed, which leaves responses null and sends the user to
	            // FAIL just below.
	            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), msg);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	
	        if (responses == null) {
	            System.out.println("responses is null!!!");
	            return mapping.findForward("FAIL");
	        }
	
	        // Only the first reply in the list is read.
	        Map     respMsg = (Map)    responses.get(0);
	        respBody = (Map)respMsg.get("BODY");		//get respone body(map)
			// ERROR_STATUS is fetched before RESULT is checked but is used only in the NOK branch,
			// as the error message text.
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
				// A "no data" result is handled like OK so that the screen shows an empty table
				// rather than an error.
				respBody = (Map )respMsg.get("BODY");		//get respone body(map)
				columnName = (Vector) respBody.get("COLUMN_NAME");	//get TL1 command parameter name(Vector)
				// Row data comes from EXTRACT.BODY only when column names exist and the result is
				// not "no data". Otherwise the plain BODY map is kept as the value source.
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
				// Overwrites any earlier cache, so paging always works on the most recent search.
				session.setAttribute("ospfIfMetric", columnData);
			}
			else  
			{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
	    	}			
        }
        else {										//paging: reuse the data stored in the session
			// Paging needs a cache left by an earlier search in this session. Without one the
			// request goes to FAIL.
			columnData = (Hashtable)session.getAttribute("ospfIfMetric");
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map) columnData.get("value");		 
		}  

		int totalLine=0;
		Map columnValues = new HashMap();
		Map data = new HashMap();

		// When there is no value map, "resp_data" stays an empty map, but the forward is still
		// GET_SUCCESS.
		if(extractBody != null) {
			columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
			// The total is the length of the first column's vector, not of the current page. With
			// 25 values in that column, total_line is 25 on every page. This needs at least one
			// column name.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			
			data.put("name", columnName);
			data.put("value", columnValues);
			data.put("total_line", new Integer(totalLine));					
		}
		request.setAttribute("resp_data", data);
        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Sends a CHG-OSPFIFMETRIC-INF command whose items depend on the _metricStatus value. It
     * forwards to SET_SUCCESS only when the reply's RESULT is exactly "OK".
     */
    public ActionForward change(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();

        CommandCode command     = new CommandCode("CHG-OSPFIFMETRIC-INF");
        MessagePayload payloads = new MessagePayload();

        DataBlock data = new DataBlock();

		
		// _metricStatus must be present. With the value "4", only the status item is sent and all
		// other fields are ignored.
		if(request.getParameter("_metricStatus").toString().equals("4"))									//CreateAndGo를 선택하면 안해도 될 것이 있음
		{			
			// Presence is tested on the request parameter, but the sent value is read from the
			// DynaActionForm property of the same name.
			data.addItem(new Item("METRIC_STATUS", 				((DynaActionForm)form).get("_metricStatus").toString()));
		}
		else if(request.getParameter("_metricStatus").toString().equals("6"))
		{
			// With status "6", each non-empty index field is sent and so is the status, but the
			// metric value is not.
			if(request.getParameter("_metricIpAddress") != null &&
				!request.getParameter("_metricIpAddress").toString().equals(""))
				data.addItem(new Item("METRIC_IPADDRESS", 			((DynaActionForm)form).get("_metricIpAddress").toString()));

			if(request.getParameter("_metricAddressLessIf") != null &&
				!request.getParameter("_metricAddressLessIf").toString().equals(""))
				data.addItem(new Item("METRIC_ADDRESS_LESS_IF",		((DynaActionForm)form).get("_metricAddressLessIf").toString()));

			if(request.getParameter("_metricTOS") != null &&
				!request.getParameter("_metricTOS").toString().equals(""))
				data.addItem(new Item("METRIC_TOS",					((DynaActionForm)form).get("_metricTOS").toString()));

			if(request.getParameter("_metricStatus") != null &&
				!request.getParameter("_metricStatus").toString().equals(""))				
				data.addItem(new Item("METRIC_STATUS", 				((DynaActionForm)form).get("_metricStatus").toString()));
		}
		else
		{
			// With any other status, the index fields and the metric value are sent, and the
			// status itself is left out.
			if(request.getParameter("_metricIpAddress") != null &&
				!request.getParameter("_metricIpAddress").toString().equals(""))
				data.addItem(new Item("METRIC_IPADDRESS", 			((DynaActionForm)form).get("_metricIpAddress").toString()));

			if(request.getParameter("_metricAddressLessIf") != null &&
				!request.getParameter("_metricAddressLessIf").toString().equals(""))
				data.addItem(new Item("METRIC_ADDRESS_LESS_IF",		((DynaActionForm)form).get("_metricAddressLessIf").toString()));

			if(request.getParameter("_metricTOS") != null &&
				!request.getParameter("_metricTOS").toString().equals(""))
				data.addItem(new Item("METRIC_TOS",					((DynaActionForm)form).get("_metricTOS").toString()));

			if(request.getParameter("_metricValue") != null &&
				!request.getParameter("_metricValue").toString().equals(""))
				data.addItem(new Item("METRIC_VALUE",				((DynaActionForm)form).get("_metricValue").toString()));
		}

        payloads.addDataBlock(data);        
        InputMessage    input    = new InputMessage
            (command, new StagingParameter(), payloads);

		Map msg = new HashMap();
		// Unlike get, the header and SNMP body are built from the form, not from the request.
		msg = VimCommonLib.setHeaderInfoDyna(form);

        WebLogWriter.fillUserInfo(msg, request);
        msg.put("INPUT.TYPE", "inputtype.set");
        msg.put("INPUT.MSG", input.toString());
        msg.put("MSG.TYPE", "tabular"); 
        msg.put("MSG.VERSION", "v1");
        msg.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		msg.put("BODY", body);

        WebLogWriter.fillUserInfo(msg, request);

        try {
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }

        // As in get, only the first reply is examined. A null list from a failed send has already
        // led to FAIL above.
        Map respMsg = (Map)responses.get(0); 
        Map respBody = new HashMap();
       
		respBody = (Map)respMsg.get("BODY");		//get respone body(map)
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");		//get return error status
		String rst = (String)respMsg.get("RESULT");
            
		if (rst.equals("NOK"))
		{
    		System.out.println("Return Failed !!!");
	        request.setAttribute("error message", rst_err_status.toString());
	        return mapping.findForward("FAIL");
    	} 

    	else if (rst.equals("OK"))
    	{
		} 
		else  
		{
        	// A result that is neither NOK nor OK is itself shown as the error message under the
        	// title "Error".
        	request.setAttribute("error title", "Error");
        	request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
    	}			
        return mapping.findForward("SET_SUCCESS");
    }
}
