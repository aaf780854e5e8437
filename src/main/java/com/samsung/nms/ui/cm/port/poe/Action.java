/*
 * Reads and changes the device's POE information for a Struts web page by turning each request
 * into a TL1 command, sending it over RMI to the service found under "mf.cm", and checking the
 * reply. search sends RTRV-POE-INF and turns some reply columns into enum values. It then stores
 * the reply body in the session under "poe" and lays it out as column vectors for a tabular JSP.
 * change sends CHG-POE-INF with only the fields the user filled in. Both methods build the same
 * message map keys and accept or reject a reply by its RESULT string.
 */
package com.samsung.nms.ui.cm.port.poe;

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
 * DispatchAction chooses search or change per request from the mapping's configured parameter; the
 * class has no fields, so the only state carried between requests is the session entry "poe".
 */
public class Action extends DispatchAction implements MyMessageKey {

	/**
	 * Returns GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request, or
	 * FAIL when the send, the reply or the session cache is missing or rejected.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The puts below go into the map returned here; NE.TYPE and NE.VERSION, read after the
		// query, are never put by this method.
		message = CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// Any page_no value, even "1", skips the query. Paging depends on an earlier search in the
		// same session having stored "poe"; without it the request fails.
		if (request.getParameter("page_no") == null) {
			// RTRV-POE-INF
			// Input Message
			CommandCode command = new CommandCode("RTRV-POE-INF");
			// The data block stays empty, so the command carries no items beyond its code.
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage( command, new StagingParameter(), payloads);

			// Output Message
			WebLogWriter.fillUserInfo(message, request);
			
			// inputtype.get marks a read; change sends the same keys with inputtype.set.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			try {
				// A send exception is only printed, which leaves responses null so the check below
				// forwards FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			// responses(ArrayList) -> msg(HashMap) -> respBody(HashMap)
			Map respMsg = (Map) responses.get(0);
			// Only the first reply is used; its BODY holds ERROR_STATUS and the table, and RESULT
			// sits beside BODY.
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			// NOK reports the numeric ERROR_STATUS; any RESULT other than OK, NOK or the no-data
			// key is shown as raw text. Both forward FAIL, while no-data goes on to build an empty
			// table.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || (rst.equals("common.message.comm.nodata"))) {
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			// rehashEnum takes the whole reply message, so BODY is fetched again afterwards and
			// respBody reflects what those calls left there.
			CmUtil.rehashEnum(respMsg, "poePowerInfo", "ENUM:PowerInfo");
			CmUtil.rehashEnum(respMsg, "poePowerManageMode", "ENUM:PowerManageMode");
			CmUtil.rehashEnum(respMsg, "poeSystemMasksDisconnectMethod", "ENUM:SystemMasksDisconnectMethod");
			CmUtil.rehashEnum(respMsg, "poeSystemMasksCapacitorDetection", "ENUM:EnableDisableTC");
			respBody = (Map) respMsg.get("BODY");

			// Convert the octet value to a string
			CmUtil.octetToStr(respBody, "poeSoftwareVersion");

			// Each new query replaces the cached body that later page requests read.
			session.setAttribute("poe", respBody);
		} else {
			respBody = (Map) session.getAttribute("poe");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}

		int totalLine = 0;
		// Set Value for JSP
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION")
				.toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");

	}

	/**
	 * Returns SET_SUCCESS only when RESULT is exactly OK; any other outcome forwards FAIL.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		// CHG-POE-INF
		// Input Message
		CommandCode command = new CommandCode("CHG-POE-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// The raw request parameter decides whether an item is sent, but its value comes from the
		// DynaActionForm. With only _poePowerManageMode filled, the block holds the single item
		// POE_POWER_MANAGE_MODE.
		if (request.getParameter("_poePowerManageMode") != null
				&& !request.getParameter("_poePowerManageMode").equals("")) {
			data.addItem(new Item("POE_POWER_MANAGE_MODE", ((DynaActionForm) form).get("_poePowerManageMode").toString()));
		}
		if (request.getParameter("_poeSystemMasksDisconnectMethod") != null
				&& !request.getParameter("_poeSystemMasksDisconnectMethod").equals("")) {
			data.addItem(new Item("POE_SYSTEM_MASKS_DISCONNECT_METHOD", ((DynaActionForm) form).get("_poeSystemMasksDisconnectMethod").toString()));
		}
		if (request.getParameter("_poeSystemMasksCapacitorDetection") != null
				&& !request.getParameter("_poeSystemMasksCapacitorDetection").equals("")) {
			data.addItem(new Item("POE_SYSTEM_MASKS_CAPACITOR_DETECTION", ((DynaActionForm) form).get("_poeSystemMasksCapacitorDetection").toString()));
		}
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage( command, new StagingParameter(), payloads);

		// Output Message
		Map message = new HashMap();
		// Here the header is read from the form, not from the request as in search.
		message = CmCommonLib.setHeaderInfoDyna(form);
		
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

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

		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");
		// Unlike search, the no-data result is not accepted and falls to the FAIL branch.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (rst.equals("OK")) {
		} else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		return mapping.findForward("SET_SUCCESS");

	}

}
