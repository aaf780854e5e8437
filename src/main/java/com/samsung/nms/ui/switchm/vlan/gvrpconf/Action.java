/*
 * Shows and changes the GVRP configuration as a Struts dispatch action that talks to the "mf.cm"
 * service over RMI. search sends RTRV-GVRPCONF-INF, converts the gvrpActivityOption and
 * gvrpDynamicVlanCreation columns with the ENUM:EnableDisableTC key, keeps the body in the session
 * under "gvrpconf" and sets the current page of rows as request attributes. A later request with
 * page_no reads that session body rather than the server, so a full search must come first. change
 * builds CHG-GVRPCONF-INF from up to two form fields, sends it the same way and forwards on
 * RESULT.
 */
package com.samsung.nms.ui.switchm.vlan.gvrpconf;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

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

public class Action extends DispatchAction implements MyMessageKey{

	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) throws Exception {
	
	AbstractList responses = null;

	HttpSession session = request.getSession();
	Locale locale = (Locale) session.getAttribute("LOCALE");
	locale = (locale == null) ? request.getLocale() : locale;

	// Get Page Information
	Hashtable pageInfo = new Hashtable();
	pageInfo = CmCommonLib.getPageInfo(request);

	// Set Header Information
	Map message = new HashMap();
	// Besides being the outgoing message, this map supplies NE.TYPE and NE.VERSION for the column
	// layout at the end of both paths.
	message = CmCommonLib.setHeaderInfo(request);

	// Set Body Information
	Map respBody = new HashMap();
		
	// The server is asked only when page_no is absent; paging reuses the stored result.
	if (request.getParameter("page_no") == null) {			
		// Generate InputMessage
		CommandCode command = new CommandCode("RTRV-GVRPCONF-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
		// Set Message Information
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.get");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
			
		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfo(request);
		message.put("BODY", body);
				
		// Send a message to Server
		try {		
			// Exceptions are printed and swallowed here, so a failed send shows up only as a null
			// responses and a FAIL forward.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		// Handle the responses
		Map respMsg = (Map) responses.get(0);

		respBody = (Map) respMsg.get("BODY");
			
		// Check the return code
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");
		
		// Three outcomes: NOK reports ERROR_STATUS, OK or "common.message.comm.nodata" proceed to
		// caching, and any other RESULT is shown as the error text.
		if (rst.equals("NOK")) {	
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
			// Both GVRP columns share the one enum key, and BODY is re-read afterwards so the
			// session stores the response as these calls left it.
			CmUtil.rehashEnum(respMsg, "gvrpActivityOption", "ENUM:EnableDisableTC");
			CmUtil.rehashEnum(respMsg, "gvrpDynamicVlanCreation", "ENUM:EnableDisableTC");

			respBody = (Map) respMsg.get("BODY");

			// Set the result to the servlet session attribute
			session.setAttribute("gvrpconf", respBody);

		} else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
	  		return mapping.findForward("FAIL");	
		}
	} else{
		respBody = (Map) session.getAttribute("gvrpconf");	
		// Paging without a stored body, as in a new session, has nothing to show and forwards
		// FAIL.
		if (respBody == null) return mapping.findForward("FAIL");
	}	

	int totalLine = 0;
    
	// The slice for the page comes from pageInfo, while total_line counts every row in the stored
	// body.
	Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
	request.setAttribute("COLUMN.VALUES", columnValues);
	request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
	totalLine = CmCommonLib.getRowCount(respBody);
	request.setAttribute("total_line", new Integer(totalLine));

	return mapping.findForward("GET_SUCCESS");
	
	}

/**
 * change takes its header and SNMP settings from the form, sends one data block holding only the
 * fields the user filled in, and forwards SET_SUCCESS only on OK.
 */
public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
	AbstractList responses = null;
	Map respBody = new HashMap();

	HttpSession session = request.getSession();
	Locale locale = (Locale) session.getAttribute("LOCALE");
	locale = (locale == null) ? request.getLocale() : locale;

	// Generate InputMessage
	CommandCode command = new CommandCode("CHG-GVRPCONF-INF");
	MessagePayload payloads = new MessagePayload();
	DataBlock data = new DataBlock();


	// Each item is added only for a present, non-empty parameter, and its value is read from the
	// DynaActionForm property of the same name. For example, filling in only _activityoption sends
	// ACTIVITY_OPTION alone, and leaving both blank sends an empty block.
	if (	(request.getParameter("_activityoption") != null) && 
			(!request.getParameter("_activityoption").equals("")) ){
		data.addItem(new Item("ACTIVITY_OPTION",((DynaActionForm) form).get("_activityoption").toString()));
	}	

	if (	(request.getParameter("_dynamicvlancreation") != null) && 
			(!request.getParameter("_dynamicvlancreation").equals("")) ){
		data.addItem(new Item("DYNAMIC_VLAN_CREATION",((DynaActionForm) form).get("_dynamicvlancreation").toString()));
	}
	payloads.addDataBlock(data);
	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

	// Set Message Information
	Map message = new HashMap();
	message = CmCommonLib.setHeaderInfoDyna(form);

	WebLogWriter.fillUserInfo(message, request);
	message.put("INPUT.TYPE", "inputtype.set");	
	message.put("INPUT.MSG", input.toString());
	message.put("MSG.TYPE", "tabular");
	message.put("MSG.VERSION", "v1");
	message.put("MSG.NAME", input.getCommandCode().to_String());

	Hashtable body = new Hashtable();
	body = CmCommonLib.setSnmpInfoDyna(form);
	message.put("BODY", body);

	WebLogWriter.fillUserInfo(message, request);
	// Send a message to Server
	try {
		responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
	} catch (Exception e) {
		e.printStackTrace();
	}

	if (responses == null) {
		System.out.println("responses is null!!!");
		return mapping.findForward("FAIL");
	}

	// Handle the responses
	Map respMsg = (Map) responses.get(0);
		
	respBody = new HashMap();
	respBody = (Map) respMsg.get("BODY");

	// Check the return code
	Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
	String rst = (String) respMsg.get("RESULT");
		
	// Only OK is success here; a no-data RESULT falls to the last branch and forwards FAIL with
	// that key as the message.
	if (rst.equals("NOK")) {	
		System.out.println("Return Failed !!!");
		request.setAttribute("error message", rst_err_status.toString());
		return mapping.findForward("FAIL");
	}
      	else if (rst.equals("OK")){
		return mapping.findForward("SET_SUCCESS");
	}
	else{		
		request.setAttribute("error title", "Error");
		request.setAttribute("error message", rst);
  		return mapping.findForward("FAIL");
	}
}
}
