/*
 * Serves a paged web page listing RIP version 2 peers of a router. `get` builds an RTRV-RIP-PEER
 * TL1 input message with optional address and domain filters and sends it, with SNMP settings,
 * over RMI to the service found under "mf.cm". It caches the returned column names and data in the
 * session under "rip2Peer" and puts one page of rows into "resp_data". Requests carrying page_no
 * skip the device and read that cache, so a plain query must precede them in the same session.
 */
package com.samsung.nms.ui.router.rip.rip2Peer;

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
 * DispatchAction calls `get` by name according to the request parameter configured in the Struts
 * action mapping; `get` is the only handler this class defines.
 */
public class Action extends DispatchAction implements MyMessageKey{
	
	/**
	 * Forwards to GET_SUCCESS with "name", "value" and "total_line" in "resp_data", or to FAIL on
	 * send failure, an error RESULT, or a missing session cache.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;
		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
	
		message = MyServletUtil.setMsgHeader(request);  
		
		Hashtable pageInfo = new Hashtable();
		pageInfo = MyServletUtil.getPageInfo(request);		
		
		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();
		
		// First request queries the device; paging requests reuse the result cached in the session
		if ( request.getParameter("page_no") == null) {
			
			CommandCode command = new CommandCode("RTRV-RIP-PEER");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// Both rip2PeerAddress and rip2PeerDomain must be present as parameters; an empty
			// value leaves that filter item out of the data block.
			if ( !request.getParameter("rip2PeerAddress").equals("")  ) {
				data.addItem(new Item("rip2PeerAddress", request.getParameter("rip2PeerAddress"))); 
			} 
			
			if ( !request.getParameter("rip2PeerDomain").equals("")  ) {
				data.addItem(new Item("rip2PeerDomain", request.getParameter("rip2PeerDomain"))); 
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
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);
						
			System.out.println("##### message : " + message);
			try {
				// A caught exception leaves `responses` null, so the request goes to FAIL below
				// with error attributes already set.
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
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			// "NOK" shows the numeric ERROR_STATUS, "OK" and the no-data result continue, and any
			// other RESULT text becomes the error message.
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
			
			// With no COLUMN_NAME, or with no data, the plain BODY takes the place of EXTRACT.BODY
			// as the row data.
			if(columnName == null || rst.equals("common.message.comm.nodata"))   
				extractBody = (Map)respMsg.get("BODY");
			else
				extractBody = (Map)respMsg.get("EXTRACT.BODY");
			
			columnData.put("name", columnName);
			columnData.put("value", extractBody);  
			
			session.setAttribute("rip2Peer", columnData);
			
		}else{
			columnData = (Hashtable)session.getAttribute("rip2Peer");
			// Paging before any query in this session forwards to FAIL.
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map) columnData.get("value");
		}
		
		int totalLine = 0;
		Map columnValues = new HashMap();
		Map data = new HashMap();	
		
		if (extractBody != null) {
			columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
			// The first column's value count is the total across all pages; for example, 40 cached
			// values give total_line 40 even when the page shows 10.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			data.put("name", columnName);
			data.put("value", columnValues); 
			data.put("total_line", new Integer(totalLine)); 
		}
		
		// When extractBody is null, an empty map is still set so the page can render without rows.
		request.setAttribute("resp_data", data);
		
		return mapping.findForward("GET_SUCCESS");
	}
}
