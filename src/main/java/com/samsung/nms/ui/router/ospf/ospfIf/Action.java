/*
 * Serves the OSPF interface screens as a Struts dispatch action with two methods. get sends an
 * RTRV-OSPF-IF query, with the non-empty ospfIfIpAddress and ospfAddressLessIf filters, through
 * RmiHelper to the service under "mf.cm". It stores the returned column names and data in the
 * session under "ospfIf" and answers later requests carrying page_no from that cache. change sends
 * CHG-OSPFIF-INF built from the form, with the set of items chosen by _ospfIfStatus, and returns
 * SET_SUCCESS only when RESULT is OK. In both methods a NOK reply shows its ERROR_STATUS, and any
 * other unexpected RESULT is shown as text on the FAIL forward.
 */
package com.samsung.nms.ui.router.ospf.ospfIf;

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
 * Struts DispatchAction calls get or change by name from the request parameter set on the action
 * mapping. Each method reports its outcome only as a forward name plus request attributes.
 */
public class Action extends DispatchAction implements MyMessageKey
{
    /**
     * Returns GET_SUCCESS with resp_data holding name, value (the output of getColumnValues for
     * pageInfo) and total_line, or an empty resp_data when there is no column data. No reply, a
     * rejected RESULT, or a page request with nothing cached gives FAIL.
     */
    public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Map message 		= null;
        Map respBody 		= null;
        AbstractList 		responses = null;
        Map respMsg;
        
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null)
            locale = request.getLocale();
        // Create Message
        message = new HashMap();
        respBody = new HashMap();
        Map extractBody = new HashMap();
        // setMsgHeader supplies the header map. The empty HashMap assigned above is discarded.
        message = MyServletUtil.setMsgHeader(request);
        Hashtable pageInfo 	= new Hashtable();
        pageInfo 			= MyServletUtil.getPageInfo(request);
        Vector columnName 	= new Vector();
        Hashtable columnData= new Hashtable();
        // A missing page_no means a new search. Any page_no value, even an empty one, reads the
        // cached result instead.
        if(request.getParameter("page_no")==null){
	        CommandCode command = new CommandCode("RTRV-OSPF-IF");
	        MessagePayload payloads = new MessagePayload();
	        DataBlock data = new DataBlock();
	        
	        // Both filter parameters are required in the request. Only non-empty ones are added as
	        // items.
	        if( !request.getParameter("ospfIfIpAddress").equals("")){
	        data.addItem(new Item("ospfIfIpAddress",request.getParameter("ospfIfIpAddress")) );
	        }
            if( !request.getParameter("ospfAddressLessIf").equals("")){
            data.addItem(new Item("ospfAddressLessIf",request.getParameter("ospfAddressLessIf")) );
            }
                
	        payloads.addDataBlock(data);
	        // The StagingParameter is empty. The service receives the command as this message's
	        // string form under INPUT.MSG.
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
	        // The map from setSnmpInfo becomes the BODY of the outgoing message.
	        body = MyServletUtil.setSnmpInfo(request);
	        message.put("BODY", body);
	        System.out.println("##### message : " + message);
            // Call Service method
            try 
            {   
            	// An exception from the send is printed and leaves responses null, which the next
            	// check reports as FAIL.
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
            // Only the first reply in the list is read. ERROR_STATUS from its BODY is used only
            // for NOK.
            respBody = (Map) respMsg.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
            // NOK shows ERROR_STATUS. OK and common.message.comm.nodata fall through, and any
            // other RESULT becomes the error message with the title Error.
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
            // EXTRACT.BODY supplies the rows only when RESULT is OK and COLUMN_NAME exists.
            // Otherwise BODY is stored as the data map.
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
            // Each new query overwrites this entry. The page branch below forwards to FAIL when
            // it does not exist.
            session.setAttribute("ospfIf", columnData);
    	}
    	else{
    		//get data from session
    		columnData = (Hashtable)session.getAttribute("ospfIf");
    		// Without a cached search in this session, a page request ends here with FAIL.
    		if (columnData == null) return mapping.findForward("FAIL");
    		columnName = (Vector)columnData.get("name");
    		extractBody = (Map)columnData.get("value");
    	}
    	
        //for making paging data
        int totalLine = 0;
        Map columnValues = new HashMap();

        //for return data
        Map data = new HashMap();

        // Example: a first column Vector of 40 entries gives total_line 40, whatever page
        // getColumnValues returns for pageInfo.
        if (extractBody != null)
        {
	        columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
	        // The row count comes from the first column only, so columnName must hold at least one
	        // name, and that column's Vector must exist in the data map.
	        totalLine    = ((Vector)extractBody.get(columnName.get(0))).size();
	        data.put("name", columnName);
	        data.put("value", columnValues);
	        data.put("total_line", new Integer(totalLine));            
        }
        // resp_data is set on every path reaching this line, empty or not.
        request.setAttribute("resp_data", data);
        
    	// Forward
    	return mapping.findForward("GET_SUCCESS");
    }
    
    
    /**
     * Sends CHG-OSPFIF-INF built from the DynaActionForm. The header and SNMP body come from
     * VimCommonLib using the form, and the forward is SET_SUCCESS only for RESULT OK.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception
    {
    	// Create Message
		AbstractList responses = null;
		Map message;
		HttpSession session = request.getSession();
    	Locale locale = (Locale) session.getAttribute("LOCALE");
    	if (locale == null)
    	    locale = request.getLocale();
        CommandCode command = new CommandCode("CHG-OSPFIF-INF");

        // Create Payload
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        
        // _ospfIfStatus chooses the item set: 4 sends STATUS alone, 6 sends IP_ADDRESS,
        // ADRESS_LESS_IF and STATUS, and any other value sends every non-empty field. This test
        // needs _ospfIfStatus present in the request.
        if(request.getParameter("_ospfIfStatus").toString().equals("4")){
            data.addItem(new Item("STATUS",
                    ((DynaActionForm) form).get("_ospfIfStatus").toString()));
            }
        else if(request.getParameter("_ospfIfStatus").toString().equals("6"))
        {
            // Emptiness is tested on the request parameter, but the value sent is read from the
            // form. A missing parameter leaves its item out. Item names are sent as written.
            if( request.getParameter("_ospfIfIpAddress")!=null && !request.getParameter("_ospfIfIpAddress").toString().equals("")){
                data.addItem(new Item("IP_ADDRESS",
                        ((DynaActionForm) form).get("_ospfIfIpAddress").toString()));
                }
                if( request.getParameter("_ospfAddressLessIf")!=null && !request.getParameter("_ospfAddressLessIf").toString().equals("")){
                data.addItem(new Item("ADRESS_LESS_IF",
                        ((DynaActionForm) form).get("_ospfAddressLessIf").toString()));
                }
                // _ospfIfStatus equals 6 in this branch, so STATUS is always added here.
                if( request.getParameter("_ospfIfStatus")!=null && !request.getParameter("_ospfIfStatus").toString().equals("")){
                data.addItem(new Item("STATUS",
                        ((DynaActionForm) form).get("_ospfIfStatus").toString()));
                }
            }else{
        // In this branch items are added in a fixed order, from IP_ADDRESS through DEMAND, with
        // STATUS between AUTHKEY and MULTICAST_FORWARDING. Each is added only when its request
        // parameter is present and non-empty.
        if( request.getParameter("_ospfIfIpAddress")!=null && !request.getParameter("_ospfIfIpAddress").toString().equals("")){
        data.addItem(new Item("IP_ADDRESS",
                ((DynaActionForm) form).get("_ospfIfIpAddress").toString()));
        }
        if( request.getParameter("_ospfAddressLessIf")!=null && !request.getParameter("_ospfAddressLessIf").toString().equals("")){
        data.addItem(new Item("ADRESS_LESS_IF",
                ((DynaActionForm) form).get("_ospfAddressLessIf").toString()));
        }
        // Each request parameter maps to its own item name, for example _ospfIfAreaId to AREAID.
        // The service sees only the item names.
        if( request.getParameter("_ospfIfAreaId")!=null && !request.getParameter("_ospfIfAreaId").toString().equals("")){
            data.addItem(new Item("AREAID",
                    ((DynaActionForm) form).get("_ospfIfAreaId").toString()));
            }
        if( request.getParameter("_ospfIfType")!=null && !request.getParameter("_ospfIfType").toString().equals("")){
            data.addItem(new Item("TYPE",
                    ((DynaActionForm) form).get("_ospfIfType").toString()));
            }
        if( request.getParameter("_ospfIfAdminStat")!=null && !request.getParameter("_ospfIfAdminStat").toString().equals("")){
            data.addItem(new Item("ADMIN_STAT",
                    ((DynaActionForm) form).get("_ospfIfAdminStat").toString()));
            }
        if( request.getParameter("_ospfIfRtrPriority")!=null && !request.getParameter("_ospfIfRtrPriority").toString().equals("")){
            data.addItem(new Item("RTR_PRIORITY",
                    ((DynaActionForm) form).get("_ospfIfRtrPriority").toString()));
            }
        if( request.getParameter("_ospfIfTransitDelay")!=null && !request.getParameter("_ospfIfTransitDelay").toString().equals("")){
            data.addItem(new Item("TRANSIT_DELAY",
                    ((DynaActionForm) form).get("_ospfIfTransitDelay").toString()));
            }
        if( request.getParameter("_ospfIfRetransInterval")!=null && !request.getParameter("_ospfIfRetransInterval").toString().equals("")){
            data.addItem(new Item("RETRANS_INTERVAL",
                    ((DynaActionForm) form).get("_ospfIfRetransInterval").toString()));
            }
        if( request.getParameter("_ospfIfHelloInterval")!=null && !request.getParameter("_ospfIfHelloInterval").toString().equals("")){
            data.addItem(new Item("HELLO_INTERVAL",
                    ((DynaActionForm) form).get("_ospfIfHelloInterval").toString()));
            }
        if( request.getParameter("_ospfIfRtrDeadInterval")!=null && !request.getParameter("_ospfIfRtrDeadInterval").toString().equals("")){
            data.addItem(new Item("RTR_DEAD_INTERVAL",
                    ((DynaActionForm) form).get("_ospfIfRtrDeadInterval").toString()));
            }
        if( request.getParameter("_ospfIfPollInterval")!=null && !request.getParameter("_ospfIfPollInterval").toString().equals("")){
            data.addItem(new Item("POLL_INTERVAL",
                    ((DynaActionForm) form).get("_ospfIfPollInterval").toString()));
            }
        if( request.getParameter("_ospfIfAuthKey")!=null && !request.getParameter("_ospfIfAuthKey").toString().equals("")){
            data.addItem(new Item("AUTHKEY",
                    ((DynaActionForm) form).get("_ospfIfAuthKey").toString()));
            }
        if( request.getParameter("_ospfIfStatus")!=null && !request.getParameter("_ospfIfStatus").toString().equals("")){
            data.addItem(new Item("STATUS",
                    ((DynaActionForm) form).get("_ospfIfStatus").toString()));
            }
        // MULTICAST_FORWARDING and DEMAND come after STATUS, so they are the last items in the
        // block.
        if( request.getParameter("_ospfIfMulticastForwarding")!=null && !request.getParameter("_ospfIfMulticastForwarding").toString().equals("")){
            data.addItem(new Item("MULTICAST_FORWARDING",
                    ((DynaActionForm) form).get("_ospfIfMulticastForwarding").toString()));
            }
        if( request.getParameter("_ospfIfDemand")!=null && !request.getParameter("_ospfIfDemand").toString().equals("")){
            data.addItem(new Item("DEMAND",
                    ((DynaActionForm) form).get("_ospfIfDemand").toString()));
        }
        }
        
        // One data block carries every item. If no field qualified, it is added with no items.
        payloads.addDataBlock(data);

        // Create Input Message
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        // Set input message
        message = new HashMap();
        // The header map from setHeaderInfoDyna replaces the new HashMap, and every entry below is
        // put into it.
        message = VimCommonLib.setHeaderInfoDyna(form);
    	// for log
        WebLogWriter.fillUserInfo(message, request); 

        // inputtype.set marks a change request, where get sends inputtype.get.
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());

        // msg attributes
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        // msg body
        Hashtable body = new Hashtable();
        
        // The body built from the form by setSnmpInfoDyna is sent under BODY.
        body = VimCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

    	// for log
        WebLogWriter.fillUserInfo(message, request); 

        // Call Service method
        try {
             // If the send throws, responses stays null and the method returns FAIL below.
             responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        else {
            // check response
            Map respMsg = (Map) responses.get(0);
            Map respBody = new HashMap();
            
            respBody = (Map) respMsg.get("BODY");
        
            // ERROR_STATUS is shown only for NOK. Every other failure shows RESULT itself.
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
    
            // Unlike get, common.message.comm.nodata is not accepted here. It falls into the
            // second branch and is shown as the error text.
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
            	return mapping.findForward("FAIL");
            }
            else if (!rst.equals("OK")){
            	request.setAttribute("error title", "Error");
            	request.setAttribute("error message", rst);
            	return mapping.findForward("FAIL");
            }
            else{
                // Reached only when RESULT equals OK.
                return mapping.findForward("SET_SUCCESS");
            }
        }  
    }
}
