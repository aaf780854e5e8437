/*
 * Serves Struts dispatch requests for static VLAN entries by exchanging TL1-style messages with
 * the RMI service found under "mf.cm". search sends RTRV-VLANSTATIC-INF, converts the name and the
 * three port-set columns from octet data into strings, caches the body in the session under
 * "staticvlan" and serves later page_no requests from that cache. change builds CHG-STATICVLAN-INF
 * items by the requested row status: 4 sends only the status, 6 sends index and status, and any
 * other value sends index, name and port sets, the port sets as quoted hex input. Both forward by
 * the first response's RESULT.
 */
package com.samsung.nms.ui.switchm.vlan.staticvlan;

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

/**
 * DispatchAction routes to search or change by the method-name parameter configured in the Struts
 * mapping.
 */
public class Action extends DispatchAction implements MyMessageKey
{

	/**
	 * for Search action
	 */

    
	public ActionForward search(
	        ActionMapping mapping, 
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws Exception
    {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

	
		Hashtable pageInfo = new Hashtable();
		// The page window is applied at the end to both the fresh and the cached body.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// Built on every call because NE.TYPE and NE.VERSION are read from it at the end, on the
		// cached page_no path as well.
		message = CmCommonLib.setHeaderInfo(request);
	
		Map respBody = new HashMap();
		
		/*
		 * Set message body for STATICVLAN
		 */	
		if (request.getParameter("page_no") == null) {

			CommandCode command = new CommandCode("RTRV-VLANSTATIC-INF");
			MessagePayload payloads = new MessagePayload();		
			DataBlock data = new DataBlock();
			
			// An empty indexNo leaves INDEX out, so the data block goes out with no items.
			if(!request.getParameter("indexNo").toString().equals("")){
				data.addItem(new Item("INDEX",request.getParameter("indexNo").toString()));
			}
			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(
					command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);
			// inputtype.get marks a read; MSG.NAME repeats the command code held in INPUT.MSG.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			/*
	 		* Set body for STATICVLAN
	 		*/

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
	
			try {
				// Send failures are only printed, so responses stays null and the next check
				// forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
	
			// Only the first response in the list is read.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
	
			Integer rst_err_status = ((Integer) respBody.get("ERROR_STATUS"));
			String rst = (String) respMsg.get("RESULT");
			// NOK reports the numeric ERROR_STATUS; other non-OK strings become the message,
			// except the no-data key, which continues so an empty table can be shown.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!rst.equals("OK")) {
				if (!rst.equals("common.message.comm.nodata")) {
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
			// convert the octet string 
			respBody = (Map) respMsg.get("BODY");
			// The conversions return nothing that is used here, so they act on the body map
			// itself, and they run before caching so paged views reuse the converted name and
			// port-set columns.
			CmUtil.octetToStr(respBody,"dot1qVlanStaticName");
			CmUtil.octetToHexStr(respBody,"dot1qVlanStaticEgressPorts");
			CmUtil.octetToHexStr(respBody,"dot1qVlanForbiddenEgressPorts");
			CmUtil.octetToHexStr(respBody,"dot1qVlanStaticUntaggedPorts");
			

			// Each fresh search replaces the cached body read by later page_no requests.
			session.setAttribute("staticvlan", respBody);

		}
		else{
			respBody = (Map) session.getAttribute("staticvlan");
			// A page request with no cached body in this session forwards to FAIL.
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;
		// Only the column values take pageInfo; total_line below is counted over the whole body.
		Vector[] columnValues = CmCommonLib.getColumnValues(
	                message.get("NE.TYPE").toString(),
	                message.get("NE.VERSION").toString(), respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody
		        .get("COLUMN_NAME"));
		
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
    }



	/**
	 * for Change action
	 */
	public ActionForward change(
	        ActionMapping mapping, 
	        ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response)
			throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		/*
		 * Set message body for CHANGE STATICVLAN
		 */	
		CommandCode command = new CommandCode("CHG-STATICVLAN-INF");
		MessagePayload payloads = new MessagePayload();		
		DataBlock data = new DataBlock();
		// Reused for each port set in turn; it holds only the last converted value.
		String temp_input_str = "";
		
		// Row status 4 sends STATIC_ROW_STATUS alone, with no INDEX item.
		if(request.getParameter("_dot1qVlanStaticRowStatus").toString().equals("4")) {
			data.addItem(new Item("STATIC_ROW_STATUS",((DynaActionForm) form).get("_dot1qVlanStaticRowStatus").toString()));
		}
		else if(request.getParameter("_dot1qVlanStaticRowStatus").toString().equals("6")) {
			// For status 6 only INDEX and the status are sent; name and port-set fields are
			// ignored even when filled in.
			if(request.getParameter("_dot1qVlanIndex") != null &&
					           !request.getParameter("_dot1qVlanIndex").toString().equals("") ) {
						data.addItem(new Item("INDEX",((DynaActionForm) form).get("_dot1qVlanIndex").toString()));
			}
			if(			request.getParameter("_dot1qVlanStaticRowStatus")!= null &&
								           !request.getParameter("_dot1qVlanStaticRowStatus").toString().equals("") ) {
				data.addItem(new Item("STATIC_ROW_STATUS",((DynaActionForm) form).get("_dot1qVlanStaticRowStatus").toString()));
			}
			
		}
		else {
			
			// Any other status value sends no STATIC_ROW_STATUS item; only the non-empty index,
			// name and port-set fields go out.
			if(request.getParameter("_dot1qVlanIndex") != null &&
			           !request.getParameter("_dot1qVlanIndex").toString().equals("") ) {
				data.addItem(new Item("INDEX",((DynaActionForm) form).get("_dot1qVlanIndex").toString()));
			}
			if(request.getParameter("_dot1qVlanStaticName") != null &&
			           !request.getParameter("_dot1qVlanStaticName").toString().equals("") ) {
				data.addItem(new Item("STATIC_NAME",((DynaActionForm) form).get("_dot1qVlanStaticName").toString()));
			}
			if(request.getParameter("_dot1qVlanStaticEgressPorts") != null &&
			           !request.getParameter("_dot1qVlanStaticEgressPorts").toString().equals("") ) {
				// Each port set is passed through toHexStringInput and wrapped in double quotes,
				// so a converted value X goes out as the item value "X" with the quote characters
				// included.
				temp_input_str = CmUtil.toHexStringInput(((DynaActionForm) form).get("_dot1qVlanStaticEgressPorts").toString()); 
				data.addItem(new Item("STATIC_EGRESS_PORTS",new StringBuffer().append("\"").append(temp_input_str).append("\"").toString()));
			}
			if(request.getParameter("_dot1qVlanForbiddenEgressPorts") != null &&
			           !request.getParameter("_dot1qVlanForbiddenEgressPorts").toString().equals("") ) {
				temp_input_str = CmUtil.toHexStringInput(((DynaActionForm) form).get("_dot1qVlanForbiddenEgressPorts").toString()); 
				data.addItem(new Item("FORBIDDEN_EGRESS_PORTS",new StringBuffer().append("\"").append(temp_input_str).append("\"").toString()));
			}
			if(request.getParameter("_dot1qVlanStaticUntaggedPorts") != null &&
			           !request.getParameter("_dot1qVlanStaticUntaggedPorts").toString().equals("") ) {
				temp_input_str = CmUtil.toHexStringInput(((DynaActionForm) form).get("_dot1qVlanStaticUntaggedPorts").toString()); 
				data.addItem(new Item("STATIC_UNTAGGED_PORTS",new StringBuffer().append("\"").append(temp_input_str).append("\"").toString()));
			}
		}
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(
					command, new StagingParameter(), payloads);

			Map message = new HashMap();
			// Unlike search, the header and the SNMP body are taken from the form's properties
			// rather than request parameters.
			message = CmCommonLib.setHeaderInfoDyna(form);

			WebLogWriter.fillUserInfo(message, request);
			// inputtype.set marks a write, in contrast to search's inputtype.get.
			message.put("INPUT.TYPE", "inputtype.set");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			/*
	 		* Set body for STATICVLAN INFORMATION SET
	 		*/

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfoDyna(form);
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

		// Only the first response is examined; its BODY carries ERROR_STATUS.
		Map respMsg = (Map) responses.get(0);

		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = ((Integer) respBody.get("ERROR_STATUS"));
		String rst = (String) respMsg.get("RESULT");
		// Every result other than OK fails here, including the no-data key that search lets
		// through.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		} else {
			return mapping.findForward("SET_SUCCESS");
		}

	}	
}
