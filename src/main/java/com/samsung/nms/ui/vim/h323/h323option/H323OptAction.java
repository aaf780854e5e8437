/*
 * Reads and updates one set of H.323 option settings on a network element by sending TL1 command
 * messages over RMI to the service found under the "mf.cm" key. search sends RTRV-H323OPT-INF on a
 * first request and caches the reply body in the session as "h323OptRespData", so later requests
 * carrying page_no render from that cache without another call. change builds a CHG-H323OPT-INF
 * data block from only the fields the request carries and forwards to SET_SUCCESS or FAIL from the
 * reply's RESULT. Struts DispatchAction picks the method from the request parameter named in the
 * action mapping; the session attribute is the only state the two calls share.
 */
package com.samsung.nms.ui.vim.h323.h323option;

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

public class H323OptAction extends DispatchAction implements MyMessageKey {

	/**
	 * Fetches or reuses the option record, exposes it to the view as COLUMN.VALUES, COLUMN.NAME
	 * and total_line, and forwards to GET_SUCCESS; a failed send, a NOK or unknown RESULT, or a
	 * paging request with nothing cached forwards to FAIL instead.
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

		// The header map is needed on both branches: its NE.TYPE and NE.VERSION entries are read
		// when building column values below, and both must be non-null there or toString throws.
		message = VimCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// No page_no means a fresh query; any page_no value, even an empty one, takes the cached
		// path instead.
		if (request.getParameter("page_no") == null) {
			CommandCode command = new CommandCode("RTRV-H323OPT-INF");
			MessagePayload payloads = new MessagePayload();

			// The retrieve command carries one empty data block with no filter items.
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

			// A failed send is only printed; responses stays null and the check below turns that
			// into FAIL.
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first reply in the list is read; RESULT sits on the message itself and
			// ERROR_STATUS inside its BODY map.
			Map respMsg = (Map) responses.get(0);

			respBody = (Map) respMsg.get("BODY");
			// ERROR_STATUS is used only in the NOK branch, where its text becomes the error
			// message.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
				System.out.println("Return Success !!!");
				// remakeSyntax gets the whole reply and the h323GWCIDType column name and runs
				// before the body is cached, so any change it makes to that body is also kept for
				// later pages.
				VimCommonLib.remakeSyntax(respMsg, "h323GWCIDType",
						"h323GWCIDType");
				session.setAttribute("h323OptRespData", respBody);
				
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

		} else {
			// Depends on an earlier search in the same session; if the attribute was never set the
			// request forwards to FAIL.
			respBody = (Map) session.getAttribute("h323OptRespData");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		/* set resultPane */
		int totalLine = 0;
		Vector columnValues[] = VimCommonLib.getColumnValues(message.get("NE.TYPE")
				.toString(), message.get("NE.VERSION").toString(), respBody);

		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) (respBody.get("COLUMN_NAME")));

		totalLine = VimCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));
		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Sends only the fields present in the request, so settings not submitted are left out of the
	 * command; only an OK reply forwards to SET_SUCCESS, and unlike search a nodata reply is
	 * treated as failure.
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
		CommandCode command = new CommandCode("CHG-H323OPT-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// Every field block follows the same rule: a missing or empty parameter leaves the item
		// out; the marker ~~NULL sends a value of two double-quote characters to clear the
		// setting; any other value is taken from the DynaActionForm property of the same name, not
		// from the raw parameter. For example _h323GWCID=~~NULL yields item H323_GWCID with value
		// "".
		if (request.getParameter("_h323GWCID") != null
				&& !request.getParameter("_h323GWCID").toString().equals("")) {
			if (request.getParameter("_h323GWCID").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_GWCID", "\"\""));
			} else {
				data.addItem(new Item("H323_GWCID", ((DynaActionForm) form).get(
						"_h323GWCID").toString()));
			}
		}
		if (request.getParameter("_h323GWFastSetup") != null
				&& !request.getParameter("_h323GWFastSetup").toString().equals("")) {
			if (request.getParameter("_h323GWFastSetup").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_GWFAST_SETUP", "\"\""));
			} else {
				data.addItem(new Item("H323_GWFAST_SETUP", ((DynaActionForm) form).get("_h323GWFastSetup").toString()));
			}
		}
		if (request.getParameter("_h323GWCIDType") != null
				&& !request.getParameter("_h323GWCIDType").toString().equals("")) {
			if (request.getParameter("_h323GWCIDType").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_GWCID_TYPE", "\"\""));
			} else {
				data.addItem(new Item("H323_GWCID_TYPE", ((DynaActionForm) form).get("_h323GWCIDType").toString()));
			}
		}
		if (request.getParameter("_h323Tunneling") != null
				&& !request.getParameter("_h323Tunneling").toString().equals("")) {
			if (request.getParameter("_h323Tunneling").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_TUNNELING", "\"\""));
			} else {
				data.addItem(new Item("H323_TUNNELING", ((DynaActionForm) form).get("_h323Tunneling").toString()));
			}
		}
		if (request.getParameter("_h323DftDILNo") != null
				&& !request.getParameter("_h323DftDILNo").toString().equals("")) {
			if (request.getParameter("_h323DftDILNo").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_DFT_DIL_NO", "\"\""));
			} else {
				data.addItem(new Item("H323_DFT_DIL_NO", ((DynaActionForm) form).get("_h323DftDILNo").toString()));
			}
		}
		if (request.getParameter("_h323GWCdcAutoNego") != null
				&& !request.getParameter("_h323GWCdcAutoNego").toString().equals("")) {
			if (request.getParameter("_h323GWCdcAutoNego").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_GWCDC_AUTO_NEGO", "\"\""));
			} else {
				data.addItem(new Item("H323_GWCDC_AUTO_NEGO", ((DynaActionForm) form).get("_h323GWCdcAutoNego").toString()));
			}
		}
		if (request.getParameter("_h323SignalPort") != null
				&& !request.getParameter("_h323SignalPort").toString().equals("")) {
			if (request.getParameter("_h323SignalPort").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_SIGNAL_PORT", "\"\""));
			} else {
				// Only the signal port value is wrapped in double quotes: a form value of 1720 is
				// sent as "1720" with the quotes included.
				data.addItem(new Item("H323_SIGNAL_PORT", "\"" + ((DynaActionForm) form).get("_h323SignalPort").toString() + "\""));
			}
		}
		if (request.getParameter("_h323SendCLIPTB") != null
				&& !request.getParameter("_h323SendCLIPTB").toString().equals("")) {
			if (request.getParameter("_h323SendCLIPTB").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_SEND_CLIP_TB", "\"\""));
			} else {
				data.addItem(new Item("H323_SEND_CLIP_TB", ((DynaActionForm) form).get("_h323SendCLIPTB").toString()));
			}
		}
		if (request.getParameter("_h323IncMode") != null
				&& !request.getParameter("_h323IncMode").toString().equals("")) {
			if (request.getParameter("_h323IncMode").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_INC_MODE", "\"\""));
			} else {
				data.addItem(new Item("H323_INC_MODE", ((DynaActionForm) form).get("_h323IncMode").toString()));
			}
		}
		if (request.getParameter("_h323AllwGWIPChk") != null
				&& !request.getParameter("_h323AllwGWIPChk").toString().equals("")) {
			if (request.getParameter("_h323AllwGWIPChk").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_ALLW_GWIP_CHK", "\"\""));
			} else {
				data.addItem(new Item("H323_ALLW_GWIP_CHK", ((DynaActionForm) form).get("_h323AllwGWIPChk").toString()));
			}
		}
		if (request.getParameter("_h323CLIPwNo") != null
				&& !request.getParameter("_h323CLIPwNo").toString().equals("")) {
			if (request.getParameter("_h323CLIPwNo").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_CLIP_WNO", "\"\""));
			} else {
				data.addItem(new Item("H323_CLIP_WNO", ((DynaActionForm) form).get("_h323CLIPwNo").toString()));
			}
		}
		if (request.getParameter("_h323UsrOvrlpDial") != null
				&& !request.getParameter("_h323UsrOvrlpDial").toString().equals("")) {
			if (request.getParameter("_h323UsrOvrlpDial").toString().equals("~~NULL")) {
				data.addItem(new Item("H323_USR_OVRLP_DIAL", "\"\""));
			} else {
				data.addItem(new Item("H323_USR_OVRLP_DIAL", ((DynaActionForm) form).get("_h323UsrOvrlpDial").toString()));
			}
		}
		// The block is added even when no field was submitted, in which case the change command
		// carries an empty block.
		payloads.addDataBlock(data);
		StagingParameter staging = new StagingParameter();

		InputMessage input = new InputMessage(command, staging, payloads);
		/* Create the input message strings. */

		Map message = new HashMap();

		// Header and SNMP info come from the form here, whereas search builds them from the
		// request.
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

		// User info is added only for the change message; search does not call this.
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
