/*
 * Serves a web page that reads and changes VoIP settings on a network element through two Struts
 * dispatch methods built the same way. search sends an RTRV-VOIP-INF command with an empty data
 * block over RMI to the endpoint found under "mf.cm", checks RESULT, maps the activity-status
 * column through an enum, and keeps the response body in the session under "voip". A request
 * carrying page_no skips the remote call and pages through that cached body, so a plain search
 * must come first. change sends CHG-VOIP-INF with whichever of the two activity fields are
 * non-empty and forwards to SET_SUCCESS only on RESULT "OK".
 */
package com.samsung.nms.ui.switchm.voip.voip;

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

public class Action extends DispatchAction implements MyMessageKey {
	/**
	 * Retrieves VoIP Inf
	 *
	 * @param mapping Objects of ActionMapping.
	 * @param form Objects of ActionForm.
	 * @param request The HTTP(Hyper Text Transfer Protocol) servlet request.
	 * @param response The HTTP(Hyper Text Transfer Protocol) servlet response.
	 *
	 * @exception Exception.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Stays null if the send below throws, and the null check after the call turns that into a
		// FAIL forward.
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		Hashtable pageInfo = new Hashtable();
		// Passed with the response body to getColumnValues, which picks the values shown for the
		// current page.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// Built before the branch because the paging path also reads NE.TYPE and NE.VERSION from
		// this map.
		message = CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// Without a page number the data is queried; paging reuses the result kept in the session
		if(request.getParameter("page_no") == null){
			CommandCode command = new CommandCode("RTRV-VOIP-INF");

			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// The data block carries no items, so the read has no filter and the command covers
			// whatever the element returns.
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);
			// "inputtype.get" marks this as a read; change sends the same keys with
			// "inputtype.set".
			message.put("INPUT.TYPE","inputtype.get");
			message.put("INPUT.MSG",input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY",body);

			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responses == null) {
				System.out.println("responses is null!!!");
				return (mapping.findForward("FAIL"));
			}

			// Only the first map in the response list is used; its BODY holds ERROR_STATUS and the
			// table data.
			Map respMsg = (Map) responses.get(0);
			respBody= (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

			// "NOK" forwards to FAIL with ERROR_STATUS as the message, "OK" or
			// "common.message.comm.nodata" continue, and any other string forwards to FAIL with
			// that string as the message; a nodata reply is still cached and shown.
			String rst = (String) respMsg.get("RESULT");
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return (mapping.findForward("FAIL"));
			} else if (!rst.equals("OK") &&
					   !rst.equals("common.message.comm.nodata")) {
					   request.setAttribute("error title", "Error");
					   request.setAttribute("error message", rst);
					   return (mapping.findForward("FAIL"));
			}

			// Runs only for accepted replies, and BODY is read again afterwards so the cached body
			// is the one taken from respMsg after this mapping.
			CmUtil.rehashEnum(respMsg, "voipActivityStatus", "ENUM:VoipStatus");
			respBody= (Map) respMsg.get("BODY");
			// Requests with page_no read this attribute. Without an earlier search in the session,
			// the request forwards to FAIL.
			session.setAttribute("voip", respBody);
		}else{
			respBody= (Map) session.getAttribute("voip");
			if (respBody == null) return (mapping.findForward("FAIL"));
		}

		int totalLine = 0;
		// Both header keys must be present, since toString is called on each value directly.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
															message.get("NE.VERSION").toString(),
															respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		// Counted from the whole body without pageInfo, so total_line is the full row count rather
		// than the rows on this page.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return (mapping.findForward("GET_SUCCESS"));
	}

	/**
	 * Modifies VoIP Inf
	 *
	 * @param mapping Objects of ActionMapping.
	 * @param form Objects of ActionForm.
	 * @param request The HTTP(Hyper Text Transfer Protocol) servlet request.
	 * @param response The HTTP(Hyper Text Transfer Protocol) servlet response.
	 *
	 * @exception Exception.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		CommandCode command = new CommandCode("CHG-VOIP-INF");

		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// Each field is added only when its request parameter is present and non-empty, but its
		// value is read from the DynaActionForm; a request with only _activityoption set sends a
		// block holding just ACTIVITY_OPTION.
		if ((request.getParameter("_activitystatus") != null) && !request.getParameter("_activitystatus").equals(""))
			data.addItem(new Item("ACTIVITY_STATUS", ((DynaActionForm) form).get("_activitystatus").toString()));

		if ((request.getParameter("_activityoption") != null) && !request.getParameter("_activityoption").equals(""))
			data.addItem(new Item("ACTIVITY_OPTION", ((DynaActionForm) form).get("_activityoption").toString()));

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// Unlike search, the header and SNMP body come from the form, so the form must carry those
		// values.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE","inputtype.set");
		message.put("INPUT.MSG",input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY",body);

		// Called a second time after BODY is set; both calls pass the same map and request.
		WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (responses == null) {
			System.out.println("responses is null!!!");
			return (mapping.findForward("FAIL"));
		}

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody= (Map) respMsg.get("BODY");
		// Read before RESULT is checked and used only on the "NOK" path.
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

		String rst = (String) respMsg.get("RESULT");
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return (mapping.findForward("FAIL"));
		} else if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return (mapping.findForward("FAIL"));
		}

		return (mapping.findForward("SET_SUCCESS"));
	}
}
