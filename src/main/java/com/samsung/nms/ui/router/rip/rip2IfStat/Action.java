/*
 * Serves a web page that shows RIP version 2 interface statistics for a router and changes their
 * status. `get` builds an RTRV-RIP-IFSTA TL1 input message and sends it over RMI to the service
 * found under "mf.cm". It caches the returned column names and column data in the session under
 * "rip2IfStat" and puts one page of rows into the request as "resp_data". Paging requests that
 * carry page_no read only that cache, so a query without page_no must come first in the same
 * session. `change` sends CHG-RIP2IFSTAT-INF built from form fields and forwards to SET_SUCCESS or
 * FAIL by the reply's RESULT string.
 */
package com.samsung.nms.ui.router.rip.rip2IfStat;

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
 * DispatchAction calls `get` or `change` by name, chosen by the request parameter configured in
 * the Struts action mapping.
 */
public class Action extends DispatchAction implements MyMessageKey{
	
	/**
	 * Forwards to GET_SUCCESS with "resp_data" holding "name", "value" and "total_line", or to
	 * FAIL when sending fails, RESULT signals an error, or a paging request finds no cache.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;
		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
	
		// The header map returned here becomes the whole outgoing message, and the INPUT and MSG
		// entries are added to it below.
		message = MyServletUtil.setMsgHeader(request);  
		
		Hashtable pageInfo = new Hashtable();
		// The page settings read from the request are later used by getColumnValues to pick which
		// rows go into the current page.
		pageInfo = MyServletUtil.getPageInfo(request);		
		
		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();
		
		// First request queries the device; paging requests reuse the result cached in the session
		if ( request.getParameter("page_no") == null) {
			
			CommandCode command = new CommandCode("RTRV-RIP-IFSTA");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// The rip2IfStatAddress parameter must be present; an empty value sends the data block
			// with no address item.
			if ( !request.getParameter("rip2IfStatAddress").equals("")  ) {
				data.addItem(new Item("rip2IfStatAddress", request.getParameter("rip2IfStatAddress"))); 
			}			
			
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
			// Replaces the empty Hashtable with the SNMP settings taken from the request; they
			// travel under "BODY" next to the TL1 text in "INPUT.MSG".
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);
						
			System.out.println("##### message : " + message);
			try {
				// A failed send is caught, so `responses` stays null and the check below forwards
				// to FAIL with the error title and text already set on the request.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
			catch (Exception e) {
				e.printStackTrace();
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", e.toString());
			}
			
			if (responses == null) {
	        	System.out.println("responses is null!!!");
	        	return mapping.findForward("FAIL");
			}
			
			// Only the first element of the reply list is read.
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			// "NOK" reports the numeric ERROR_STATUS; "OK" and "common.message.comm.nodata"
			// continue; any other RESULT string is shown as the error message itself.
			if (rst.equals("NOK")) {
	        	System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
	        	return mapping.findForward("FAIL");
			} else if ( !rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			
			respBody = (Map)respMsg.get("BODY");
			columnName = (Vector)respBody.get("COLUMN_NAME");
			
			// With no COLUMN_NAME, or with a no-data result, the plain BODY stands in for the row
			// data; otherwise rows come from EXTRACT.BODY.
			if(columnName == null || rst.equals("common.message.comm.nodata"))   
				extractBody = (Map)respMsg.get("BODY");
			else
				extractBody = (Map)respMsg.get("EXTRACT.BODY");
			
			columnData.put("name", columnName);
			columnData.put("value", extractBody);  
			
			// Each fresh query overwrites this cache, and later page_no requests in the session
			// page through it.
			session.setAttribute("rip2IfStat", columnData);
			
		}else{
			columnData = (Hashtable)session.getAttribute("rip2IfStat");
			// A paging request with no cached query forwards to FAIL.
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map) columnData.get("value");
		}
		
		int totalLine = 0;
		Map columnValues = new HashMap();
		Map data = new HashMap();	
		
		if (extractBody != null) {
			columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
			// The total counts all cached rows, not just the current page, and is taken from the
			// first column's value list. For example, 25 values in that list give total_line 25
			// whatever the page size. This needs a non-empty columnName whose first name is a key
			// of extractBody.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			data.put("name", columnName);
			data.put("value", columnValues); 
			data.put("total_line", new Integer(totalLine)); 
		}
		
		// When extractBody is null, the page still gets an empty map under "resp_data".
		request.setAttribute("resp_data", data);
		return mapping.findForward("GET_SUCCESS");
	}
		
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;
		
		CommandCode command = new CommandCode("CHG-RIP2IFSTAT-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// Status "4" sends only IF_STAT_STATUS, status "6" also sends IF_STAT_ADDRESS when one is
		// given, and any other status sends an empty data block. The checks read the raw request
		// parameters, but the item values come from the DynaActionForm.
		if ( request.getParameter("_rip2IfStatStatus").toString().equals("4")  ) {
			data.addItem(new Item("IF_STAT_STATUS", ((DynaActionForm)form).get("_rip2IfStatStatus").toString())); 
		} else if ( request.getParameter("_rip2IfStatStatus").toString().equals("6")  ) {
			if ( request.getParameter("_rip2IfStatAddress") != null && !request.getParameter("_rip2IfStatAddress").toString().equals("")) {
				data.addItem(new Item("IF_STAT_ADDRESS", ((DynaActionForm)form).get("_rip2IfStatAddress").toString())); 
			} 
			if ( request.getParameter("_rip2IfStatStatus") != null && !request.getParameter("_rip2IfStatStatus").toString().equals("") ) {
				data.addItem(new Item("IF_STAT_STATUS", ((DynaActionForm)form).get("_rip2IfStatStatus").toString())); 
			}
		}
				
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// Unlike `get`, the header and SNMP settings are read from the DynaActionForm rather than
		// from the request.
		message = VimCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
						
		WebLogWriter.fillUserInfo(message, request);
		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}
		catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", e.toString());
		}
        
		if (responses == null) {
        	System.out.println("responses is null!!!");
        	return mapping.findForward("FAIL");
		}
		
		Map respMsg = (Map)responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		// Unlike `get`, a no-data RESULT is not accepted here; everything other than "OK" forwards
		// to FAIL.
		if (rst.equals("NOK")) {
        	System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
        	return mapping.findForward("FAIL");
		} else if ( !rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		return mapping.findForward("SET_SUCCESS");
	}
}
