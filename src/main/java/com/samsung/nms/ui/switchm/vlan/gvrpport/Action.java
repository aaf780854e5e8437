/*
 * Serves two Struts dispatch methods for per-port GVRP settings. Each builds a TL1-style input
 * message, wraps it in a header map and sends it over RMI to the service found under "mf.cm".
 * search queries with RTRV-GVRPPORT-INF when the request has no page_no, converts the GVRP status
 * enum and caches the reply body in the session under "gvrpport". Requests that carry page_no skip
 * the query and page through that cached body. change sends the non-empty edited fields as
 * CHG-GVRPPORT-INF, and both methods choose the forward from the first response's RESULT.
 */
package com.samsung.nms.ui.switchm.vlan.gvrpport;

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
 * DispatchAction calls search or change according to the method-name request parameter set in the
 * Struts mapping; every path returns FAIL, GET_SUCCESS or SET_SUCCESS.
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
		// The page window is read on every call and applied at the end to either the fresh or the
		// cached body.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header is built on every call, not only for the query, because NE.TYPE and
		// NE.VERSION are read from it at the end, on the cached page_no path too.
		message = CmCommonLib.setHeaderInfo(request);
	
		Map respBody = new HashMap();
		
		/*
		 * Set message body for GVRPPORT
		 */	
		if (request.getParameter("page_no") == null) {

			CommandCode command = new CommandCode("RTRV-GVRPPORT-INF");
			MessagePayload payloads = new MessagePayload();		
			DataBlock data = new DataBlock();
			
			// An empty or missing portNo sends the data block with no PORT item.
			if(request.getParameter("portNo") != null && !request.getParameter("portNo").toString().equals("")){
				data.addItem(new Item("PORT",request.getParameter("portNo").toString()));
			}
			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(
					command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);
			// inputtype.get marks a read; MSG.NAME repeats the command code that INPUT.MSG carries
			// in full.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			/*
	 		* Set body for GVRPPORT
	 		*/

			Hashtable body = new Hashtable();
			// The SNMP settings taken from the request replace the empty table created on the line
			// above and travel as BODY.
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
	
			try {
				// A send failure is only printed, leaving responses null for the check below.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			// Null means the send threw or returned nothing; FAIL is forwarded without any error
			// attributes.
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
	
			// Only the first response in the list is read.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
	
			Integer rst_err_status = ((Integer) respBody.get("ERROR_STATUS"));
			String rst = (String) respMsg.get("RESULT");
			// NOK shows the numeric ERROR_STATUS; any other non-OK result string becomes the error
			// message itself, except the no-data key, which falls through so an empty table is
			// still shown.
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
			// convert the enum Value
			CmUtil.rehashEnum(respMsg,"dot1qPortGvrpStatus","ENUM:EnabledStatus");

			// BODY is read again after rehashEnum, which was handed the whole response map, so the
			// converted body is the one cached and shown.
			respBody = (Map) respMsg.get("BODY");


			// Each fresh search overwrites this cache, which later page_no requests read instead
			// of querying again.
			session.setAttribute("gvrpport", respBody);

		}
		else{
			respBody = (Map) session.getAttribute("gvrpport");
			// If no fresh search has cached a body in this session, paging forwards to FAIL.
			if (respBody == null) return mapping.findForward("FAIL");
		}
		

		int totalLine = 0;
		// Only the column values take pageInfo; the row count below is taken from the whole body.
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
		 * Set message body for CHANGE GVRPPORT INFORMATION
		 */	
		CommandCode command = new CommandCode("CHG-GVRPPORT-INF");
		MessagePayload payloads = new MessagePayload();		
		DataBlock data = new DataBlock();
			
		// Each field goes into the message only when its request parameter is present and
		// non-empty, so blank fields are left out rather than sent empty; the value itself is read
		// from the DynaActionForm property of the same name.
		if(request.getParameter("_dot1dBasePort")!= null &&
			           !request.getParameter("_dot1dBasePort").toString().equals("") ) {
			data.addItem(new Item("BASE_PORT",((DynaActionForm) form).get("_dot1dBasePort").toString()));
		}
		if(request.getParameter("_dot1qPvid")!= null &&
		           !request.getParameter("_dot1qPvid").toString().equals("") ) {
			data.addItem(new Item("PVID",((DynaActionForm) form).get("_dot1qPvid").toString()));
		}
		if(request.getParameter("_dot1qPortAcceptableFrameTypes")!= null &&
		           !request.getParameter("_dot1qPortAcceptableFrameTypes").toString().equals("") ) {
			data.addItem(new Item("ACCEPTABLE_FRAME_TYPES",((DynaActionForm) form).get("_dot1qPortAcceptableFrameTypes").toString()));
		}
		if(request.getParameter("_dot1qPortIngressFiltering")!= null &&
		           !request.getParameter("_dot1qPortIngressFiltering").toString().equals("") ) {
			data.addItem(new Item("INGRESS_FILTERING",((DynaActionForm) form).get("_dot1qPortIngressFiltering").toString()));
		}
		if(request.getParameter("_dot1qPortGvrpStatus")!= null &&
		           !request.getParameter("_dot1qPortGvrpStatus").toString().equals("") ) {
			data.addItem(new Item("GVRP_STATUS",((DynaActionForm) form).get("_dot1qPortGvrpStatus").toString()));
		}
		
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(
				command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// Unlike search, the header and the SNMP body come from the form's properties instead of
		// request parameters.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		/*
		 * Set body for GVRPPORT INFORMATION SET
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

		Map respMsg = (Map) responses.get(0);

		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = ((Integer) respBody.get("ERROR_STATUS"));
		String rst = (String) respMsg.get("RESULT");
		// Here every result other than OK fails, including the no-data key that search lets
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
