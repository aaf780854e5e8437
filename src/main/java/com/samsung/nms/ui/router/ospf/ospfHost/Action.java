/*
 * Serves the OSPF host screens as a Struts dispatch action with two methods. get builds an
 * RTRV-OSPF-HOST query from the non-empty filter fields and sends it through RmiHelper to the
 * service found under "mf.cm". It stores the returned column names and column data in the session
 * under "ospfHost", so later requests carrying page_no are paged from that cache without a new
 * query. change builds a CHG-OSPF-HOST command from the submitted form and returns SET_SUCCESS
 * only when the reply's RESULT is OK. A page request works only after a search in the same
 * session.
 */
package com.samsung.nms.ui.router.ospf.ospfHost;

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
 * Struts DispatchAction picks get or change by name from the request parameter configured on the
 * action mapping. Each method returns a forward name and does not write the response itself.
 */
public class Action extends DispatchAction implements MyMessageKey
{
    /**
     * Returns GET_SUCCESS with resp_data holding name (the column list), value (what
     * getColumnValues yields for pageInfo) and total_line. resp_data is an empty map when there is
     * no column data. FAIL is returned when no reply arrives, when RESULT is rejected, or when a
     * page request finds nothing cached.
     */
    public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Map message = null;
        Map respBody = null;
        AbstractList responses = null;
        Map respMsg;
        
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null)
            locale = request.getLocale();
        // Create Message
        message = new HashMap();
        respBody = new HashMap();
        Map extractBody = new HashMap();
        // The header map from setMsgHeader replaces the empty map created just above, and the
        // fields set below are added to it.
        message = MyServletUtil.setMsgHeader(request);
        Hashtable pageInfo 	= new Hashtable();
        // pageInfo is read on every call, but only the paging step after the branch uses it.
        pageInfo 			= MyServletUtil.getPageInfo(request);
        Vector columnName 	= new Vector();
        Hashtable columnData= new Hashtable();
        // page_no being absent marks a fresh search. Any value, even an empty string, reads from
        // the session cache instead.
        if(request.getParameter("page_no")==null){
        	CommandCode command = new CommandCode("RTRV-OSPF-HOST");
        	MessagePayload payloads = new MessagePayload();
        	DataBlock data = new DataBlock();

        	// Only non-empty filters become items, so a blank field is left out of the data block.
        	if( !request.getParameter("ospfHostIpAddress").equals("")){
        		data.addItem(new Item("ospfHostIpAddress",request.getParameter("ospfHostIpAddress")) );
        	}
        	if( !request.getParameter("ospfHostTOS").equals("")){
        		data.addItem(new Item("ospfHostTOS",request.getParameter("ospfHostTOS")) );
        	}
        	
        	payloads.addDataBlock(data);
        	// An empty StagingParameter is passed, and the command reaches the service only as the
        	// string form of this InputMessage under INPUT.MSG.
        	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
        	// Set input message
        	WebLogWriter.fillUserInfo(message,request); 
        	message.put("INPUT.TYPE", "inputtype.get");
        	message.put("INPUT.MSG", input.toString());
        	message.put("INPUT.TYPE", "inputtype.get");
        	message.put("MSG.TYPE", "tabular");
        	message.put("MSG.VERSION", "v1");
        	message.put("MSG.NAME", input.getCommandCode().to_String());
        	// Set BODY
        	Hashtable body = new Hashtable();
        	// The map from MyServletUtil.setSnmpInfo replaces the empty Hashtable and is sent as
        	// BODY.
        	body = MyServletUtil.setSnmpInfo(request);
        	message.put("BODY", body);
        	System.out.println("##### message : " + message);
            // Call Service method
            try 
            {   
            	// A send exception is only printed. responses then stays null, and the check below
            	// turns that into FAIL.
            	responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
            if (responses == null) 
            {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }
            // check response
            respMsg = (Map) responses.get(0);
            // Only the first reply in the list is examined. Its BODY's ERROR_STATUS is shown only
            // when RESULT is NOK.
            respBody = (Map) respMsg.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
            // Three outcomes: NOK shows the numeric ERROR_STATUS, OK and
            // common.message.comm.nodata continue, and any other RESULT is shown verbatim under
            // the title Error.
            if (rst.equals("NOK")) 
            {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            }
            else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
            {
            	request.setAttribute("error title", "Error");
            	request.setAttribute("error message", rst);
            	return mapping.findForward("FAIL");
            }
            respBody = (Map) respMsg.get("BODY");
            // The rows come from EXTRACT.BODY only for an OK reply that has columns. For nodata,
            // or when COLUMN_NAME is missing, BODY itself becomes the data map.
            columnName 	= (Vector)respBody.get("COLUMN_NAME");
            if ( columnName != null && !rst.equals("common.message.comm.nodata"))
            {
            	extractBody = (Map)respMsg.get("EXTRACT.BODY");
            }
            else
            	extractBody = (Map) respMsg.get("BODY");
            //Set value into hashtable for paging
            columnData.put("name", columnName);
            columnData.put("value", extractBody);
            // Each new query overwrites this entry. Page requests forward to FAIL when it does not
            // exist.
            session.setAttribute("ospfHost", columnData);
        }
    	else{
    		//get data from session
    		columnData = (Hashtable)session.getAttribute("ospfHost");
    		// A page request arriving after the cache was lost, or before any search, ends here.
    		if (columnData == null) return mapping.findForward("FAIL");
    		columnName = (Vector)columnData.get("name");
    		extractBody = (Map)columnData.get("value");
    	}
        //for making paging data
        int totalLine = 0;
        Map columnValues = new HashMap();
        //for return data
        Map data = new HashMap();
        // Example: if the first column's Vector in the data map has 25 entries, total_line is 25,
        // while value holds only what getColumnValues returns for the current pageInfo.
        if (extractBody != null)
        {
	        columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
	        // The row count is the size of the first column's Vector. Each column must therefore
	        // hold one entry per row, and columnName must be non-empty.
	        totalLine    = ((Vector)extractBody.get(columnName.get(0))).size();
	        data.put("name", columnName);
	        data.put("value", columnValues);
	        data.put("total_line", new Integer(totalLine));            
        }
        // resp_data is set on every path that reaches this line, so the view can expect the
        // attribute even when it is empty.
        request.setAttribute("resp_data", data);
    	// Forward
    	return mapping.findForward("GET_SUCCESS");
    }
    
    /**
     * Sends CHG-OSPF-HOST built from the DynaActionForm. Unlike get, the header and SNMP body are
     * built by VimCommonLib from the form, not from the request.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // get Locale
        Map message = null;
        Map respBody = null;
        AbstractList responses = null;
        Map respMsg;

        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null)
            locale = request.getLocale();

        CommandCode command = new CommandCode("CHG-OSPF-HOST");
     // Create Payload
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        // _status decides: "4" sends STATUS alone, "6" sends IP_ADDRESS, TOS and STATUS,
        // and any other value also sends METRIC. Emptiness is tested on the request parameter, but
        // the value sent is read from the form.
        if("4".equals(request.getParameter("_status"))){
        data.addItem(new Item("STATUS",
                ((DynaActionForm) form).get("_status").toString()));
        }
        else if("6".equals(request.getParameter("_status")))
        {
            if( request.getParameter("_ipaddress")!=null && !request.getParameter("_ipaddress").toString().equals("")){
                data.addItem(new Item("IP_ADDRESS",
                        ((DynaActionForm) form).get("_ipaddress").toString()));
                }
                if( request.getParameter("_tos")!=null && !request.getParameter("_tos").toString().equals("")){
                data.addItem(new Item("TOS",
                        ((DynaActionForm) form).get("_tos").toString()));
                }
                // _status is already known to be 6 in this branch, so STATUS is always added here.
                if( request.getParameter("_status")!=null && !request.getParameter("_status").toString().equals("")){
                data.addItem(new Item("STATUS",
                        ((DynaActionForm) form).get("_status").toString()));
                }
            }else{
        // Items follow a fixed order: IP_ADDRESS, TOS, METRIC, STATUS. Each is added only when its
        // parameter is present and non-empty.
        if( request.getParameter("_ipaddress")!=null && !request.getParameter("_ipaddress").toString().equals("")){
        data.addItem(new Item("IP_ADDRESS",
                ((DynaActionForm) form).get("_ipaddress").toString()));
        }
        if( request.getParameter("_tos")!=null && !request.getParameter("_tos").toString().equals("")){
        data.addItem(new Item("TOS",
                ((DynaActionForm) form).get("_tos").toString()));
        }
        if( request.getParameter("_metric")!=null && !request.getParameter("_metric").toString().equals("")){
            data.addItem(new Item("METRIC",
                    ((DynaActionForm) form).get("_metric").toString()));
            }
        if( request.getParameter("_status")!=null && !request.getParameter("_status").toString().equals("")){
            data.addItem(new Item("STATUS",
                    ((DynaActionForm) form).get("_status").toString()));
            }
        }

        // All items go into one data block. If no field qualified, the block is added with no
        // items.
        payloads.addDataBlock(data);
        // Create Input Message
        InputMessage input = new InputMessage(command, new StagingParameter(),
                payloads);
        // Set input message
        message = new HashMap();
        // The header map from setHeaderInfoDyna replaces the new HashMap, so the entries put below
        // land in the map that is sent.
        message = VimCommonLib.setHeaderInfoDyna(form);
        message.put("INPUT.MSG", input.toString());
        // msg attributes
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());
        // msg body
        Hashtable body = new Hashtable();
        body = VimCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);
        // for log
        WebLogWriter.fillUserInfo(message, request); 
        // inputtype.set marks this as a change request, where get uses inputtype.get.
        message.put("INPUT.TYPE", "inputtype.set");
        WebLogWriter.fillUserInfo(message, request); 
        // Call Service method
        try {
             // A send exception leaves responses null, and the next check turns that into FAIL.
             responses = RmiHelper
                    .send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //check response
        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        // check response
        else {
            respMsg = (Map) responses.get(0);
            respBody = new HashMap();
            respBody = (Map) respMsg.get("BODY");
            // ERROR_STATUS is used only for the NOK message. Other failures show RESULT itself.
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
            
            // Only OK counts as success here. Any other RESULT except NOK is shown as the message
            // itself.
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            } else if (!rst.equals("OK")) {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            } else {
                System.out.println("Return Success !!!");
                // SET_SUCCESS is reached only when RESULT equals OK.
                return mapping.findForward("SET_SUCCESS");
            }
        }  
    }
}
