/*
 * Handles two dispatch methods for the RIP2 interface configuration table: a paged read and a
 * change. get sends RTRV-RIP-IFCNF over RMI to the "mf.cm" service, optionally filtered by
 * address, and caches column names and data in the session under "rip2IfConf". Later page requests
 * slice that cache into "resp_data". change builds a CHG-RIP2IFCONF-INF command whose items depend
 * on the requested status, takes header and SNMP info from the DynaActionForm instead of the
 * request, and forwards to SET_SUCCESS only on an OK result. Both methods use the same message
 * keys and read RESULT and ERROR_STATUS from the first response.
 */
package com.samsung.nms.ui.router.rip.rip2IfConf;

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
 * Struts action that retrieves and changes the RIP2 interface configuration over RMI.
 */

public class Action extends DispatchAction implements MyMessageKey
{
	
	/**
	 * Take RIP2 interface configuration from NMS.
	 * On a refresh the data is requested over RMI and cached in the session;
	 * on a page change the cached data is used.
	 * @param mapping mapping
	 * @param form form
	 * @param request request
	 * @param response response
	 */
	public ActionForward get (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
        
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        
        Map message = new HashMap();
        Map respBody = new HashMap();
        Map extractBody = new HashMap();
        
        message = MyServletUtil.setMsgHeader(request);
               
        Hashtable pageInfo = new Hashtable();
        // Page info taken from the request selects the rows that getColumnValues returns, on both
        // the refresh and the page-change path.
        pageInfo = MyServletUtil.getPageInfo(request);          
        
        Vector columnName = new Vector();
        Hashtable columnData = new Hashtable();
        
        // Only a missing page_no triggers a remote query; any page_no value, even an empty one,
        // reads the session cache.
        if(request.getParameter("page_no") == null)  // refresh
        {

        	// creation input-message //
        	CommandCode command = new CommandCode("RTRV-RIP-IFCNF");
        	MessagePayload payloads = new MessagePayload();
        	DataBlock data = new DataBlock();
        	
        	// An empty rip2IfConfAddress adds no filter item, so every interface is retrieved. The
        	// parameter has to be sent on each refresh, since equals is called on its value
        	// directly.
        	if(!request.getParameter("rip2IfConfAddress").equals("")){
        		data.addItem(new Item ("rip2IfConfAddress", request.getParameter("rip2IfConfAddress")));
        	}
        	payloads.addDataBlock(data);
        	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
        	
            WebLogWriter.fillUserInfo(message, request);  

            message.put("INPUT.TYPE", "inputtype.get");
            // The TL1 text of the command travels as INPUT.MSG, and MSG.NAME repeats its command
            // code.
            message.put("INPUT.MSG", input.toString());
            
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            
            Hashtable body = new Hashtable();
            
            body = MyServletUtil.setSnmpInfo(request);
         
            message.put("BODY", body);
            System.out.println("##### message : " + message);
            
            try
            {
                // An exception from the RMI call is only printed, leaving responses null so the
                // next check forwards to FAIL.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),
                        message);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}        

			Map respMsg = (Map) responses.get(0);
            
			respBody = (Map) respMsg.get("BODY");

			// ERROR_STATUS is read up front because it becomes the error message when the result
			// is NOK.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");			
			
			String rst = (String) respMsg.get("RESULT");
			
			// Error check //
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}

			// Check return OK or OK-NODATA //
			else if (rst.equals("OK")
					|| rst.equals("common.message.comm.nodata")) {
				respBody = (Map) respMsg.get("BODY");
				columnName = (Vector) respBody.get("COLUMN_NAME");
				// With an OK result and column names, rows come from EXTRACT.BODY; on the nodata
				// result or without column names, the plain BODY is cached instead.
				if (columnName != null && (!rst.equals("common.message.comm.nodata"))) {
					extractBody = (Map) respMsg.get("EXTRACT.BODY");
				}
				else{
					extractBody = (Map) respMsg.get("BODY");
				}
				
				columnData.put("name", columnName);
				columnData.put("value", extractBody);
				
				// The cache keys "name" and "value" must match the ones the page-change branch
				// reads below.
				session.setAttribute("rip2IfConf", columnData);
			}
			
			else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}			
			
        }
        else  // go to page
        {            
            columnData = (Hashtable)session.getAttribute("rip2IfConf");
            // A page request with no earlier refresh in this session finds no cache and fails
            // instead of querying.
            if (columnData == null) return mapping.findForward("FAIL");
            columnName = (Vector)columnData.get("name");            
            extractBody = (Map)columnData.get("value");
        }
        
        int totalLine = 0;
        Map columnValues = new HashMap();
        Map data = new HashMap();  
        
    
//      get column value using current page info. //
        if(extractBody != null)
        {          
            columnValues = MyServletUtil.getColumnValues(extractBody,columnName,pageInfo);    
            // total_line is the size of the first column's value Vector, so a first column of 40
            // entries gives 40 however many rows the current page shows.
            totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
    
            data.put("name", columnName);
            data.put("value", columnValues);
            data.put("total_line", new Integer(totalLine));
        }
        
        // resp_data is set even when extractBody is null, as an empty map with no name, value or
        // total_line.
        request.setAttribute("resp_data", data);
      

		return mapping.findForward("GET_SUCCESS");		
	}
	
	
	/**
	 * Change the RIP2 interface configuration.
	 * Status 4 sends only the status, status 6 sends address and status,
	 * any other status sends all non-empty configuration fields.
	 * 
	 * @param mapping mapping
	 * @param form form
	 * @param request request
	 * @param response response
	 */

	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception 
	{
		
		AbstractList responses = null;	
		HttpSession session = request.getSession();
        
		//Retrieve the locale from session, if null then retrieve the default locale
		//from header.		
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        
        
        // creation input-message //
    	CommandCode command = new CommandCode("CHG-RIP2IFCONF-INF");
    	MessagePayload payloads = new MessagePayload();
    	DataBlock data = new DataBlock();
        
    	// The branch is chosen from the raw request parameter, while each value put in an item is
    	// read from the form's copy of the same property. _rip2IfConfStatus must be present in the
    	// request, since toString is called on it directly.
    	if(request.getParameter("_rip2IfConfStatus").toString().equals("4")){
    		data.addItem(new Item ("CONF_STATUS", ((DynaActionForm)form).get("_rip2IfConfStatus").toString()));
    	}else if(request.getParameter("_rip2IfConfStatus").toString().equals("6")){
    		// In this branch the address item, if given, is added before the status item, so the
    		// block reads CONF_ADDRESS then CONF_STATUS.
    		if (request.getParameter("_rip2IfConfAddress") != null && !request.getParameter("_rip2IfConfAddress").toString().equals("")){
        		data.addItem(new Item ("CONF_ADDRESS", ((DynaActionForm)form).get("_rip2IfConfAddress").toString()));
        	}
    		// Because the status already matched "6", this check always passes here and
    		// CONF_STATUS is always sent.
    		if (request.getParameter("_rip2IfConfStatus") != null && !request.getParameter("_rip2IfConfStatus").toString().equals("")){
        		data.addItem(new Item ("CONF_STATUS", ((DynaActionForm)form).get("_rip2IfConfStatus").toString()));
        	}
    	}else{
    	
    		// In the general branch the status itself is never sent. Each field is added in this
    		// fixed order only when its parameter is present and non-empty; with only address and
    		// send filled in, the block holds CONF_ADDRESS then CONF_SEND.
    		if (request.getParameter("_rip2IfConfAddress") != null && !request.getParameter("_rip2IfConfAddress").toString().equals("")){
        		data.addItem(new Item ("CONF_ADDRESS", ((DynaActionForm)form).get("_rip2IfConfAddress").toString()));        		
        	}
        	if (request.getParameter("_rip2IfConfDomain") != null && !request.getParameter("_rip2IfConfDomain").toString().equals("")){
        		// Only the domain value is wrapped in double quotes before it goes into the TL1
        		// text, so abc is sent as "abc"; the other fields are sent as typed.
        		data.addItem(new Item ("CONF_DOMAIN", "\"" + ((DynaActionForm)form).get("_rip2IfConfDomain").toString() + "\""));
        	}
        	if (request.getParameter("_rip2IfConfAuthType") != null && !request.getParameter("_rip2IfConfAuthType").toString().equals("")){        		
        		data.addItem(new Item ("CONF_AUTHTYPE", ((DynaActionForm)form).get("_rip2IfConfAuthType").toString()));        		
        	}
        	if (request.getParameter("_rip2IfConfAuthKey") != null && !request.getParameter("_rip2IfConfAuthKey").toString().equals("")){
        		data.addItem(new Item ("CONF_AUTHKEY", ((DynaActionForm)form).get("_rip2IfConfAuthKey").toString()));        		
        	}
        	if (request.getParameter("_rip2IfConfSend") != null && !request.getParameter("_rip2IfConfSend").toString().equals("")){
        		data.addItem(new Item ("CONF_SEND", ((DynaActionForm)form).get("_rip2IfConfSend").toString()));        				
        	}
        	if (request.getParameter("_rip2IfConfReceive") != null && !request.getParameter("_rip2IfConfReceive").toString().equals("")){
        		data.addItem(new Item ("CONF_RECEIVE", ((DynaActionForm)form).get("_rip2IfConfReceive").toString()));        		
        	}
        	if (request.getParameter("_rip2IfConfDefaultMetric") != null && !request.getParameter("_rip2IfConfDefaultMetric").toString().equals("")){
        		data.addItem(new Item ("CONF_DEFAULT_METRIC", ((DynaActionForm)form).get("_rip2IfConfDefaultMetric").toString()));        		
        	}
        	if (request.getParameter("_rip2IfConfSrcAddress") != null && !request.getParameter("_rip2IfConfSrcAddress").toString().equals("")){
        		data.addItem(new Item ("CONF_SRC_ADDRESS", ((DynaActionForm)form).get("_rip2IfConfSrcAddress").toString()));
        	}
        	
        	    	
        }
        // If no field passes its check, the data block is still added and the command is sent with
        // no items.
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
                
		Map message = new HashMap();
		// Unlike get, the header and the SNMP info below are built from the DynaActionForm through
		// VimCommonLib, not from the request.
		message = VimCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);

		// inputtype.set marks this message as a change, where get sends inputtype.get.
		message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());
        
        Hashtable body = new Hashtable();
        
        body = VimCommonLib.setSnmpInfoDyna(form);
     
        message.put("BODY", body);		
        WebLogWriter.fillUserInfo(message, request);	
		
		try{
            // An exception here is only printed; responses stays null and the next check forwards
            // to FAIL.
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),
                    message);
		}catch(Exception e){
			e.printStackTrace();
		}

		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		

		Map respMsg = (Map) responses.get(0);
		
		Map respBody = new HashMap();

		respBody = (Map) respMsg.get("BODY");

		// ERROR_STATUS is only used as the error message when the result is NOK.
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");			
		
		String rst = (String) respMsg.get("RESULT");
		
		// Error check //
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}else if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}		

		// The rip2IfConf session cache is left untouched, so page requests keep showing the last
		// retrieved data until get runs again without page_no.
		return mapping.findForward("SET_SUCCESS");
	}

}
