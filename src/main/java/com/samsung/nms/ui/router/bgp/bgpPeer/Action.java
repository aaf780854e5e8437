/*
 * Struts dispatch action for BGP peers with two request handlers. get lists peers: a request
 * without page_no sends RTRV-BGP-PEER over RMI to "mf.cm", optionally filtered by remote address,
 * then caches columns and rows in the session under "bgpPeer". A request with page_no reuses that
 * cache, and either path puts the current page and total row count into "resp_data". change builds
 * a CHG-BGP-PEER command from only the form fields the user filled. It takes the header and SNMP
 * details from the DynaActionForm instead of the raw request, and forwards to SET_SUCCESS only
 * when the result is exactly OK.
 */
package com.samsung.nms.ui.router.bgp.bgpPeer;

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

public class Action extends DispatchAction implements MyMessageKey {
	/**
	 * Handles both the first query and page turns; page_info from the request decides which rows
	 * getColumnValues returns.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = null;
		Locale locale = null;
		AbstractList responses = null;
		session = request.getSession();

		locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale != null) ? locale : request.getLocale();
		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();

		// The request-derived header replaces the empty map and is extended with input and message
		// fields below.
		message = MyServletUtil.setMsgHeader(request);

		// table info.
		Hashtable page_info = new Hashtable();
		page_info = MyServletUtil.getPageInfo(request);

		Vector column_name = new Vector();
		Hashtable column_data = new Hashtable();

		// page balancing for get operation

		//	if it is not request from page-balancing, instance new message.
		if (request.getParameter("page_no") == null)	{
			
			// data block
			CommandCode command = new CommandCode("RTRV-BGP-PEER");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// When the remote address is blank no filter item is added, so the data block goes out
			// empty.
			if(!(request.getParameter("bgpPeerRemoteAddr").equals(""))){
			// check empty string
			data.addItem(new Item("bgpPeerRemoteAddr",request.getParameter("bgpPeerRemoteAddr")));

			}
			
			// message load
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command,new StagingParameter(), payloads);
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE","inputtype.get");
			message.put("INPUT.MSG",input.toString());
			message.put("INPUT.TYPE","inputtype.get");	
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			// SNMP details come from the request here, whereas change reads them from the form.
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);
			
			System.out.println("##### message : " + message);
			try {
				// An exception is only printed; responses stays null and the next check forwards
				// to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			// Only the first response is read; its BODY holds ERROR_STATUS and COLUMN_NAME, and
			// RESULT holds the status string.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			// NOK shows the numeric ERROR_STATUS, and any other result except OK or the no-data
			// key is shown as text. The no-data key is treated as success so an empty table is
			// drawn.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if ((!rst.equals("OK")) && (!rst.equals("common.message.comm.nodata"))) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
		
			} else {
				System.out.println("Return Success !!!");
			}

			respBody = (Map) respMsg.get("BODY");	//body
			column_name = (Vector) respBody.get("COLUMN_NAME");

			// Rows come from EXTRACT.BODY only when columns exist and data was found; otherwise
			// the plain BODY is cached.
			if ((column_name != null) && (!rst.equals("common.message.comm.nodata"))) {
				extractBody = (Map) respMsg.get("EXTRACT.BODY");
			}
			else {
				extractBody = (Map) respMsg.get("BODY");
				}

			// save data to session
			column_data.put("name", column_name);
			column_data.put("value", extractBody);
			// This entry is overwritten by each fresh query and read back by every page_no
			// request.
			session.setAttribute("bgpPeer", column_data);
		}	
		else {
		
			column_data = (Hashtable) session.getAttribute("bgpPeer");
			// A page request without a cached query, for example after the session expired, ends
			// in FAIL.
			if (column_data == null) return mapping.findForward("FAIL");
			column_name = (Vector) column_data.get("name");
			extractBody = (Map) column_data.get("value");	
		}

		int total_line = 0;
		
		Map column_values = new HashMap();
		Map data = new HashMap();
		
		if (extractBody != null) {
			column_values = MyServletUtil.getColumnValues(extractBody,column_name, page_info);
			Object key = column_name.get(0);
			Vector length = (Vector) extractBody.get(key);
			// total_line counts the values in the first column's vector, so 7 peers give
			// total_line 7 on every page.
			total_line = length.size();
			data.put("name", column_name);
			data.put("value", column_values);
			data.put("total_line", new Integer(total_line));
		}
			
	
		
		// resp_data is always set; it stays an empty map when there was nothing to extract.
		request.setAttribute("resp_data", data);
		return mapping.findForward("GET_SUCCESS");
	}


	// ------------------------ change function ---------------------------------------//
	public ActionForward change(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = null;
		Locale locale = null;
		AbstractList responses = null;
		session = request.getSession();
		
		locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale != null) ? locale : request.getLocale();

		// data block
		CommandCode command = new CommandCode("CHG-BGP-PEER");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// Each field is checked on the raw request parameter, but its value is read from the
		// DynaActionForm. A field left blank adds no item, so the command carries only the fields
		// the user filled.
		if ((request.getParameter("_adminstatus") != null) && !(request.getParameter("_adminstatus").equals(""))){
			data.addItem(new Item("ADMIN_STATUS", ((DynaActionForm) actionForm).get("_adminstatus").toString()));
		}

		if ((request.getParameter("_remoteaddr") != null) && !(request.getParameter("_remoteaddr").equals(""))){
			data.addItem(new Item("REMOTE_ADDR", ((DynaActionForm) actionForm).get("_remoteaddr").toString()));
		}

		// The retry, hold, keep-alive and interval fields follow the same rule: they are sent as
		// the form value's string form, with no range check here.
		if ((request.getParameter("_connectretryinterval") != null) && !(request.getParameter("_connectretryinterval").equals(""))){
			data.addItem(new Item("CONNECT_RETRY_INTERVAL", ((DynaActionForm) actionForm).get("_connectretryinterval").toString()));
		}

		if ((request.getParameter("_holdtimeconfigured") != null) && !(request.getParameter("_holdtimeconfigured").equals(""))){
			data.addItem(new Item("HOLD_TIME_CONFIGURED", ((DynaActionForm) actionForm).get("_holdtimeconfigured").toString()));
		}

		if ((request.getParameter("_keepaliveconfigured") != null) && !(request.getParameter("_keepaliveconfigured").equals(""))){
			data.addItem(new Item("KEEP_ALIVE_CONFIGURED", ((DynaActionForm) actionForm).get("_keepaliveconfigured").toString()));
		}

		if ((request.getParameter("_minasoriginationinterval") != null) && !(request.getParameter("_minasoriginationinterval").equals(""))){
			data.addItem(new Item("MIN_AS_ORIGINATION_INTERVAL", ((DynaActionForm) actionForm).get("_minasoriginationinterval").toString()));
		}

		if ((request.getParameter("_minrouteadvertisementinterval") != null) && !(request.getParameter("_minrouteadvertisementinterval").equals(""))){
			data.addItem(new Item("MIN_ROUTE_ADVERTISEMENT_INTERVAL", ((DynaActionForm) actionForm).get("_minrouteadvertisementinterval").toString()));
		}
		
		
		// Every collected item goes in this single data block, which may be empty if no field was
		// filled.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(),payloads);
		Map message = new HashMap();
		// The header comes from the form rather than from the request, unlike in get.
		message = VimCommonLib.setHeaderInfoDyna(actionForm);
		WebLogWriter.fillUserInfo(message, request);
		// inputtype.set marks this message as a change, where get sends inputtype.get.
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
	

		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(actionForm);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		// Only the first response is examined; the change returns no table to extract.
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();	
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");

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
		}

		// The SET_SUCCESS forward is reached only after an OK result; nothing is placed in the
		// request for it.
		return mapping.findForward("SET_SUCCESS");
	}



}
