/*
 * Serves the RIP global table to a paged web view. A request without page_no builds an
 * RTRV-RIP-GLB TL1 command and sends it over RMI, together with the request's header and SNMP
 * info, to the service found under "mf.cm". It then caches the returned column names and column
 * data in the session under "rip2Global". A request with page_no skips the remote call and reuses
 * that cache. In both cases MyServletUtil.getColumnValues cuts the current page out of the data,
 * which is put on the request as "resp_data" before forwarding to GET_SUCCESS; any failure
 * forwards to FAIL.
 */
package com.samsung.nms.ui.router.rip.rip2Global;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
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
 * Struts action that retrieves the RIP global information over RMI.
 */

public class Action extends DispatchAction implements MyMessageKey
{
	
	/**
	 * Take RIP global information from NMS.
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
        
        // The header map returned by setMsgHeader replaces the empty map made just above, and the
        // fields set below are added to it.
        message = MyServletUtil.setMsgHeader(request);
               
        Hashtable pageInfo = new Hashtable();
        // Page info read from the request decides which rows getColumnValues returns later, on
        // both the refresh and the page-change path.
        pageInfo = MyServletUtil.getPageInfo(request);          
        
        Vector columnName = new Vector();
        Hashtable columnData = new Hashtable();
        
        // Only a missing page_no starts a fresh query; any page_no value, even an empty one, reads
        // the session cache instead.
        if(request.getParameter("page_no") == null)  // refresh
        {

        	// creation input-message //
        	CommandCode command = new CommandCode("RTRV-RIP-GLB");
        	MessagePayload payloads = new MessagePayload();
        	DataBlock data = new DataBlock();
        	
        	// The data block holds no items, so the retrieve command carries no filter and asks
        	// for the whole global table.
        	payloads.addDataBlock(data);
        	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
        	
            WebLogWriter.fillUserInfo(message, request);  
            

            message.put("INPUT.TYPE", "inputtype.get");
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
                // An exception from the RMI call is only printed, which leaves responses null so
                // the check below forwards to FAIL.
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

			// Only the first message of the response list is read.
			Map respMsg = (Map) responses.get(0);
            
			respBody = (Map) respMsg.get("BODY");

			// ERROR_STATUS is read before the result is checked because it becomes the error
			// message when the result is NOK.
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
				// With an OK result and column names present, the rows come from EXTRACT.BODY;
				// with the nodata result or no column names, the plain BODY is cached instead.
				if (columnName != null && (!rst.equals("common.message.comm.nodata"))) {
					extractBody = (Map) respMsg.get("EXTRACT.BODY");
				}
				else{
					extractBody = (Map) respMsg.get("BODY");
				}
				
				columnData.put("name", columnName);
				columnData.put("value", extractBody);
				
				// The cache maps "name" to the column-name Vector and "value" to the column map,
				// the same two keys the page-change path reads back.
				session.setAttribute("rip2Global", columnData);
			}
			
			else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}			
			
        }
        else  // go to page
        {            
            columnData = (Hashtable)session.getAttribute("rip2Global");
            // A page request made before any refresh in this session has no cache, so it fails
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
            // The total line count is the length of the first column's value Vector, so a first
            // column of 25 entries gives total_line 25 whatever page is shown.
            totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
    
            data.put("name", columnName);
            data.put("value", columnValues);
            data.put("total_line", new Integer(totalLine));
        }
        
        // resp_data is set even when extractBody is null, as an empty map without name, value or
        // total_line.
        request.setAttribute("resp_data", data);
      

		return mapping.findForward("GET_SUCCESS");		
	}
}
