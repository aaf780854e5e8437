/*
 * Serves a web page that lists and edits incoming-call MSN settings for BRI trunks, exchanging
 * TL1-style command messages with the remote "mf.cm" service over RMI. search builds an
 * RTRV-MSNFORBRI-INF command from the cabinet, slot, port and block filters and sends it. It
 * converts enum, octet and number fields in the reply body and caches that body in the session
 * under "msnforbri", so later page requests only slice the cached body. change builds a
 * CHG-MSNFORBRI-INF command from form fields, sends it the same way and forwards to SET_SUCCESS
 * only when RESULT is "OK". Both methods pack header fields, the command text and SNMP info into
 * one message map before sending.
 */
package com.samsung.nms.ui.cm.InCallRoute.MsnForBri;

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
 * As a Struts DispatchAction, it runs search or change according to the request parameter named in
 * the action mapping; it keeps no fields, so all state between requests lives in the HTTP session.
 */
public class MsnForBriAction extends DispatchAction implements MyMessageKey {

	public MsnForBriAction() {
		super();
	}

	/**
	 * Forwards GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request, or
	 * FAIL when the remote call, its result or the session cache is unusable.
	 */
	public ActionForward search(
			ActionMapping pMapping,
			ActionForm pForm,
			HttpServletRequest pHttpServletRequest,
			HttpServletResponse pHttpServletResponse
	) throws Exception {
		AbstractList responses = null;
		HttpSession session = pHttpServletRequest.getSession();

		// Takes the user's chosen locale from the session and falls back to the browser's locale
		// when none was stored.
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale != null ? locale : pHttpServletRequest.getLocale());
		Hashtable pageInfo = new Hashtable();

		// Page number and size details come from the request; getColumnValues later uses them to
		// cut out one page of rows.
		pageInfo = CmCommonLib.getPageInfo(pHttpServletRequest);

		Map message = new HashMap();

		// getColumnValues below reads NE.TYPE and NE.VERSION from this map, and in the cached
		// branch nothing else adds to it, so setHeaderInfo must supply both keys.
		message = CmCommonLib.setHeaderInfo(pHttpServletRequest);

		Map respBody = new HashMap();

		// Queries the network element only on the first page of a fresh search (page_no "1",
		// reserch_yn "N") or on any explicit re-search (reserch_yn "Y"); for example page_no "3"
		// with reserch_yn "N" takes the cached branch instead.
		if ((((pHttpServletRequest.getParameter("page_no")).equals("1")) &&
				((pHttpServletRequest.getParameter("reserch_yn")).equals("N"))) ||
				(pHttpServletRequest.getParameter("reserch_yn")).equals("Y")) {
			CommandCode command = new CommandCode("RTRV-MSNFORBRI-INF");

			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// The cabinet filter is added whenever the parameter is non-empty; an omitted filter
			// widens the query rather than matching empty values.
			if (!pHttpServletRequest.getParameter("cabinetNo").toString().equals("") ||
					pHttpServletRequest.getParameter("cabinetNo").toString() == null)
				data.addItem(new Item(
						"CABINET_NO",
						pHttpServletRequest.getParameter("cabinetNo").toString()));
			// For the slot, "-" rather than an empty string means no slot filter was chosen.
			if (!pHttpServletRequest.getParameter("slotNo").toString().equals("-"))
				data.addItem(new Item(
						"SLOT_NO",
						pHttpServletRequest.getParameter("slotNo").toString()));
			if (!pHttpServletRequest.getParameter("portNo").toString().equals(""))
				data.addItem(new Item(
						"PORT_NO",
						pHttpServletRequest.getParameter("portNo").toString()));
			if (!pHttpServletRequest.getParameter("blkNo").toString().equals(""))
				data.addItem(new Item(
						"BLOCK_NO",
						pHttpServletRequest.getParameter("blkNo").toString()));

			payloads.addDataBlock(data);
			// The command uses an empty staging parameter; its toString form is the command text
			// carried in INPUT.MSG.
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, pHttpServletRequest);
			// "inputtype.get" marks this as a query; change sends "inputtype.set" for the same
			// command structure.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());

			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			// MSG.NAME carries the command code text, here RTRV-MSNFORBRI-INF.
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();

			// The empty Hashtable is replaced by the SNMP details taken from the request, which
			// travel as the message BODY.
			body = CmCommonLib.setSnmpInfo(pHttpServletRequest);
			message.put("BODY", body);

			// A failed send is only printed, leaving responses null so the check below forwards
			// FAIL.
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");

				return pMapping.findForward("FAIL");
			}

			// Only the first response in the list is read; any further entries are ignored.
			Map respMsg = (Map) responses.get(0);

			respBody = (Map) respMsg.get("BODY");

			// ERROR_STATUS is read before RESULT is checked, but it is only used when RESULT is
			// "NOK".
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			// "NOK" reports the numeric error status as the page's error message.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				pHttpServletRequest.setAttribute("error message", rst_err_status.toString());

				return pMapping.findForward("FAIL");
			}

			// Besides "OK", the no-data message key counts as success, so an empty result still
			// flows on to conversion and caching; any other RESULT text is shown as the error.
			if (!(rst.equals("OK")) &&
					!(rst.equals("common.message.comm.nodata"))) {
				pHttpServletRequest.setAttribute("error title", "Error");
				pHttpServletRequest.setAttribute("error message", rst);

				return pMapping.findForward("FAIL");
			}

			// Only the call-waiting enum and the digit octet conversion depend on
			// checkValidResponse; the option enum and number conversions below run for every
			// accepted reply.
			if (CmUtil.checkValidResponse(respMsg)) {
				CmUtil.rehashEnum(respMsg, "inCallMSNforBriTrkCallWaiting", "ENUM:AlternativeType");
				// BODY is read again from respMsg because rehashEnum takes the whole message, so
				// later conversions work on whatever BODY it leaves there.
				respBody = (Map) respMsg.get("BODY");
				CmUtil.octetToStr(respBody, "inCallMSNforBriTrkDigit");
				respMsg.put("BODY", respBody);
			}

			CmUtil.rehashEnum(respMsg, "inCallMSNforBriTrkoption", "ENUM:InCallMsnForBriTrkOptionType");
			respBody = (Map) respMsg.get("BODY");

			// Converts the trunk number and the six ring-plan assign numbers into their string
			// display forms in place in the body.
			CmUtil.numberToStrNumTelNo(respBody, "inCallMSNforBriTrkTrkNo");

			CmUtil.numberToStrNumGrpTelNo(respBody,"inCallMSNRingplan1AssignNo");
			CmUtil.numberToStrNumGrpTelNo(respBody,"inCallMSNRingplan2AssignNo");
			CmUtil.numberToStrNumGrpTelNo(respBody,"inCallMSNRingplan3AssignNo");
			CmUtil.numberToStrNumGrpTelNo(respBody,"inCallMSNRingplan4AssignNo");
			CmUtil.numberToStrNumGrpTelNo(respBody,"inCallMSNRingplan5AssignNo");
			CmUtil.numberToStrNumGrpTelNo(respBody,"inCallMSNRingplan6AssignNo");
			// The converted body is cached so page changes can render it without another remote
			// query.
			session.setAttribute("msnforbri", respBody);
		} else {
			// A page change depends on an earlier search in the same session; a missing cache
			// forwards FAIL.
			respBody = (Map) session.getAttribute("msnforbri");
			if (respBody == null) {
				System.out.println("cached body is null!!!");

				return pMapping.findForward("FAIL");
			}
		}

		int totalLine = 0;
		// Builds one column vector per field for just the requested page of rows, using the
		// element type and version from the header map.
		Vector[] columnValues = CmCommonLib.getColumnValues(
				message.get("NE.TYPE").toString(),
				message.get("NE.VERSION").toString(),
				respBody,
				pageInfo);

		pHttpServletRequest.setAttribute("COLUMN.VALUES", columnValues);
		pHttpServletRequest.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		// total_line counts the rows in the whole body, not only the displayed page, so the page
		// can draw its paging controls.
		totalLine = CmCommonLib.getRowCount(respBody);
		pHttpServletRequest.setAttribute("total_line", new Integer(totalLine));

		return pMapping.findForward("GET_SUCCESS");
	}

	/**
	 * Sends one change command for the selected trunk entry and forwards SET_SUCCESS only when the
	 * remote RESULT is "OK".
	 */
	public ActionForward change(
			ActionMapping pMapping,
			ActionForm pForm,
			HttpServletRequest pHttpServletRequest,
			HttpServletResponse pHttpServletResponse
	) throws Exception {
		AbstractList responses = null;
		HttpSession session = pHttpServletRequest.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale != null ? locale : pHttpServletRequest.getLocale());

		CommandCode command = new CommandCode("CHG-MSNFORBRI-INF");

		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// Each field is sent only when its request parameter is present and non-empty, but the
		// value itself is read from the DynaActionForm, so the form must declare every one of
		// these properties.
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkCabinetNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkCabinetNo").toString().equals("")) {
			data.addItem(new Item(
					"IN_CALL_MSN_FOR_BRI_TRK_CABINET_NO",
					((DynaActionForm) pForm).get("_inCallMSNforBriTrkCabinetNo").toString()));
		}
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkSlotNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkSlotNo").toString().equals("")) {
			data.addItem(new Item(
					"IN_CALL_MSN_FOR_BRI_TRK_SLOT_NO",
					((DynaActionForm) pForm).get("_inCallMSNforBriTrkSlotNo").toString()));
		}
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkPortNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkPortNo").toString().equals("")) {
			data.addItem(new Item(
					"IN_CALL_MSN_FOR_BRI_TRK_PORT_NO",
					((DynaActionForm) pForm).get("_inCallMSNforBriTrkPortNo").toString()));
		}
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkBlkNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkBlkNo").toString().equals("")) {
			data.addItem(new Item(
					"IN_CALL_MSN_FOR_BRI_TRK_BLK_NO",
					((DynaActionForm) pForm).get("_inCallMSNforBriTrkBlkNo").toString()));
		}
		// A value of "~~NULL" clears the field by sending an empty quoted string
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkDigit") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkDigit").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkDigit").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_FOR_BRI_TRK_DIGIT",
						"\"\""));
			}else {
				// The digit is sent inside double quotes, so an entry of 1234 goes out as "1234".
				data.addItem(new Item(
						"IN_CALL_MSN_FOR_BRI_TRK_DIGIT",
						"\"" + ((DynaActionForm) pForm).get("_inCallMSNforBriTrkDigit").toString() + "\""));
			}
		}
		// Ring-plan assign numbers are sent unquoted, while "~~NULL" sends an empty quoted string
		// to clear the number.
		if (pHttpServletRequest.getParameter("_inCallMSNRingplan1AssignNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNRingplan1AssignNo").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNRingplan1AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN1_ASSIGN_NO",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN1_ASSIGN_NO",
						((DynaActionForm) pForm).get("_inCallMSNRingplan1AssignNo").toString()));
			}
		}
		if (pHttpServletRequest.getParameter("_inCallMSNRingplan2AssignNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNRingplan2AssignNo").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNRingplan2AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN2_ASSIGN_NO",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN2_ASSIGN_NO",
						((DynaActionForm) pForm).get("_inCallMSNRingplan2AssignNo").toString()));
			}
		}
		if (pHttpServletRequest.getParameter("_inCallMSNRingplan3AssignNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNRingplan3AssignNo").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNRingplan3AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN3_ASSIGN_NO",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN3_ASSIGN_NO",
						((DynaActionForm) pForm).get("_inCallMSNRingplan3AssignNo").toString()));
			}
		}
		if (pHttpServletRequest.getParameter("_inCallMSNRingplan4AssignNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNRingplan4AssignNo").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNRingplan4AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN4_ASSIGN_NO",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN4_ASSIGN_NO",
						((DynaActionForm) pForm).get("_inCallMSNRingplan4AssignNo").toString()));
			}
		}
		if (pHttpServletRequest.getParameter("_inCallMSNRingplan5AssignNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNRingplan5AssignNo").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNRingplan5AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN5_ASSIGN_NO",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN5_ASSIGN_NO",
						((DynaActionForm) pForm).get("_inCallMSNRingplan5AssignNo").toString()));
			}
		}
		if (pHttpServletRequest.getParameter("_inCallMSNRingplan6AssignNo") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNRingplan6AssignNo").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNRingplan6AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN6_ASSIGN_NO",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_RING_PLAN6_ASSIGN_NO",
						((DynaActionForm) pForm).get("_inCallMSNRingplan6AssignNo").toString()));
			}
		}
		// Call waiting and option follow the same clear-or-set pattern; their item names are
		// spelled with BRITRK.
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkCallWaiting") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkCallWaiting").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkCallWaiting").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_FOR_BRITRK_CALL_WAITING",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_FOR_BRITRK_CALL_WAITING",
						((DynaActionForm) pForm).get("_inCallMSNforBriTrkCallWaiting").toString()));
			}
		}
		if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkoption") != null &&
				!pHttpServletRequest.getParameter("_inCallMSNforBriTrkoption").toString().equals("")) {
			if (pHttpServletRequest.getParameter("_inCallMSNforBriTrkoption").toString().equals("~~NULL")) {
				data.addItem(new Item(
						"IN_CALL_MSN_FOR_BRITRK_OPTION",
						"\"\""));
			} else {
				data.addItem(new Item(
						"IN_CALL_MSN_FOR_BRITRK_OPTION",
						((DynaActionForm) pForm).get("_inCallMSNforBriTrkoption").toString()));
			}
		}

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();

		// Unlike search, the header fields come from the form rather than from the request.
		message = CmCommonLib.setHeaderInfoDyna(pForm);

		WebLogWriter.fillUserInfo(message, pHttpServletRequest);
		// "inputtype.set" marks this message as a change rather than a query.
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());

		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();

		// SNMP details are also read from the form and sent as the message BODY.
		body = CmCommonLib.setSnmpInfoDyna(pForm);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, pHttpServletRequest);

		// As in search, a failed send is only printed and ends in the null check below.
		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responses == null) {
			System.out.println("responses is null!!!");
			// Here the FAIL page receives "setError" as its message, which search does not set.
			pHttpServletRequest.setAttribute("error message", "setError");

			return pMapping.findForward("FAIL");
		}

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();

		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");

		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			pHttpServletRequest.setAttribute("error message", rst_err_status.toString());

			return pMapping.findForward("FAIL");
		}

		// Unlike search, the no-data result is not accepted here; any RESULT other than "OK" is
		// shown as an error.
		if (!(rst.equals("OK"))) {

			pHttpServletRequest.setAttribute("error title", "Error");
			pHttpServletRequest.setAttribute("error message", rst);

			return pMapping.findForward("FAIL");
		}

		return pMapping.findForward("SET_SUCCESS");
	}
}
