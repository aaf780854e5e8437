/*
 * Reads and updates license settings on a network element through the RTRV-LICENSE-INF and
 * CHG-LICENSE-INF TL1 commands, sent over RMI to the service found under "mf.cm". search queries
 * on a first request and keeps the reply body in the session as "licenseStatusRespData"; requests
 * with page_no reuse it. change sends only the license fields the request carries. Struts
 * DispatchAction picks the method per request, and the session attribute is the only state shared
 * between calls.
 */
package com.samsung.nms.ui.vim.licenseinfo.licenseinfo;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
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

public class LicenseStatusAction extends DispatchAction implements MyMessageKey {

	/**
	 * Exposes the license data as COLUMN.VALUES, COLUMN.NAME and total_line and forwards to
	 * GET_SUCCESS, or to FAIL on a failed send, NOK, unexpected RESULT, or a paging request with
	 * no cached data.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		/* Create the input message strings. */

		Map message = new HashMap();

		message = VimCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// Any page_no value, even empty, skips the query and reads the session cache.
		if (request.getParameter("page_no") == null) {
			CommandCode command = new CommandCode("RTRV-LICENSE-INF");
			MessagePayload payloads = new MessagePayload();

			// An empty data block means no filter items are sent with the retrieve command.
			DataBlock data = new DataBlock();
			payloads.addDataBlock(data);

			StagingParameter staging = new StagingParameter();
			InputMessage input = new InputMessage(command, staging, payloads);

			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");

			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfo(request);
			// SNMP parameters
			message.put("BODY", body);

			// A send failure is printed and leaves responses null, which the next check maps to
			// FAIL.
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

			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
				System.out.println("Return Success !!!");
				session.setAttribute("licenseStatusRespData", respBody);
				
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

		} else {
			// Without an earlier successful search in this session the attribute is missing and
			// the request forwards to FAIL.
			respBody = (Map) session.getAttribute("licenseStatusRespData");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		/* set resultPane */
		int totalLine = 0;
		// NE.TYPE and NE.VERSION come from the header map built above and must be non-null, on the
		// paging path as well.
		Vector columnValues[] = VimCommonLib.getColumnValues(message.get("NE.TYPE")
				.toString(), message.get("NE.VERSION").toString(), respBody);

		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) (respBody.get("COLUMN_NAME")));

		totalLine = VimCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));
		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Builds CHG-LICENSE-INF from the submitted fields and forwards to SET_SUCCESS only on an OK
	 * reply.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		CommandCode command = new CommandCode("CHG-LICENSE-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// For each field, a missing or empty parameter omits the item, ~~NULL sends two
		// double-quote characters to clear it, and anything else sends the form property's value;
		// for example _sipTrkAllowed=~~NULL yields SIP_TRK_ALLOWED with value "".
		if (request.getParameter("_voipLicenseKey") != null
				&& !request.getParameter("_voipLicenseKey").toString().equals("")) {
			if (request.getParameter("_voipLicenseKey").toString().equals("~~NULL")) {
				data.addItem(new Item("LICENSE_KEY", "\"\""));
			} else {
				// The key is sent exactly as the form holds it, with no quotes added around it.
				data.addItem(new Item("LICENSE_KEY", ((DynaActionForm) form).get(
						"_voipLicenseKey").toString()));
			}
		}
		if (request.getParameter("_sipTrkAllowed") != null
				&& !request.getParameter("_sipTrkAllowed").toString().equals("")) {
			if (request.getParameter("_sipTrkAllowed").toString().equals("~~NULL")) {
				data.addItem(new Item("SIP_TRK_ALLOWED", "\"\""));
			} else {
				data.addItem(new Item("SIP_TRK_ALLOWED", ((DynaActionForm) form).get("_sipTrkAllowed").toString()));
			}
		}
		if (request.getParameter("_sSIPPAllowed") != null
				&& !request.getParameter("_sSIPPAllowed").toString().equals("")) {
			if (request.getParameter("_sSIPPAllowed").toString().equals("~~NULL")) {
				data.addItem(new Item("SSIPP_ALLOWED", "\"\""));
			} else {
				data.addItem(new Item("SSIPP_ALLOWED", ((DynaActionForm) form).get("_sSIPPAllowed").toString()));
			}
		}
		if (request.getParameter("_ipumsivrAllowed") != null
				&& !request.getParameter("_ipumsivrAllowed").toString().equals("")) {
			if (request.getParameter("_ipumsivrAllowed").toString().equals("~~NULL")) {
				data.addItem(new Item("IPUMS_IVR_ALLOWED", "\"\""));
			} else {
				data.addItem(new Item("IPUMS_IVR_ALLOWED", ((DynaActionForm) form).get("_ipumsivrAllowed").toString()));
			}
		}
		// Added even with no items, so a request with no fields still sends the command with an
		// empty block.
		payloads.addDataBlock(data);
		StagingParameter staging = new StagingParameter();

		InputMessage input = new InputMessage(command, staging, payloads);
		/* Create the input message strings. */

		Map message = new HashMap();

		// Here header and SNMP info are read from the form rather than from the request as in
		// search.
		message = VimCommonLib.setHeaderInfoDyna(form);

		message.put("INPUT.TYPE", "inputtype.set");

		message.put("INPUT.MSG", input.toString());

		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		// SNMP parameters
		message.put("BODY", body);

		// Copies user info into the message before it is sent; only the change path does this.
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
		// Read before RESULT is checked, but used only as the error message text on NOK.
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (rst.equals("OK")) {
			System.out.println("Return Success !!!");
		} else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		return mapping.findForward("SET_SUCCESS");
	}

}
