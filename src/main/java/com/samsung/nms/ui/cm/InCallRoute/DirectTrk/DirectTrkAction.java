/*
 * Handles a Struts dispatch action that reads and changes direct-trunk ring settings on a network
 * element by building TL1 commands and sending them over RMI to the "mf.cm" service. search runs
 * RTRV-DIRECTTRK-INF, normalizes the reply body, caches it in the session under "directtrk" and
 * turns it into paged column values for the view. Later pages of the same result read that cached
 * body without sending a new query. change builds CHG-DIRECTTRK-INF from the submitted form fields
 * and forwards to SET_SUCCESS or FAIL depending on the RESULT of the first reply.
 */
package com.samsung.nms.ui.cm.InCallRoute.DirectTrk;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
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

public class DirectTrkAction extends DispatchAction implements MyMessageKey {
	/**
	 * Forwards to GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request,
	 * or to FAIL when the query cannot be sent, the reply reports an error, or no cached body
	 * exists for a later page.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		Hashtable pageInfo = new java.util.Hashtable();
		// Paging info from the request is later passed to getColumnValues, which selects the rows
		// for the current page.
		pageInfo = com.samsung.nms.ui.cm.general.CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header map supplies NE.TYPE and NE.VERSION, which the column extraction at the end
		// reads from this same map.
		message = com.samsung.nms.ui.cm.general.CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// Because && binds tighter than ||, a new query is sent when reserch_yn is "Y", or when
		// reserch_yn is "N" on page 1. For example, page_no "3" with reserch_yn "N" skips the
		// query and uses the session cache instead.
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")
				|| request.getParameter("reserch_yn").equals("Y")) {
			CommandCode command = new CommandCode("RTRV-DIRECTTRK-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// A blank cabinetNo leaves CABINET_NO out of the data block, so the element applies no
			// cabinet filter.
			if (!request.getParameter("cabinetNo").toString().equals("") || request.getParameter("cabinetNo").toString() == null) {
				data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
			}
			// Slot uses "-" rather than the empty string to mean no slot filter was chosen.
			if (!request.getParameter("slotNo").toString().equals("-")) {
				data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
			}
			if (!request.getParameter("portNo").toString().equals("")) {
				data.addItem(new Item("PORT_NO", request.getParameter("portNo").toString()));
			}
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			// The request is tagged with the user's details before the type, message text and name
			// are set, and the SNMP info is attached as BODY.
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = com.samsung.nms.ui.cm.general.CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			try {
				// A failed send is only printed, which leaves responses null and leads to the FAIL
				// forward just below.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			// Only the first reply in the list is read.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");

			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			// NOK forwards to FAIL with the numeric ERROR_STATUS as the message. OK and the
			// no-data key both continue. Any other RESULT text is shown as the error message
			// itself.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {

			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			// rehashEnum is given the whole reply rather than its body, so BODY is read again
			// afterwards and the conversions below act on what the reply holds at that point.
			com.samsung.nms.ui.cm.general.CmUtil.rehashEnum(respMsg, "inCallTrkRingLineType", "ENUM:LineType");
			respBody = (Map) respMsg.get("BODY");
			// Converts the telephone number column and the six ring-plan assignment columns to
			// their display string form before the body is cached.
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumTelNo(respBody, "inCallTrkRingTelNo");
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumGrpTelNo(respBody, "inCallTrkRingplan1AssignNo");
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumGrpTelNo(respBody, "inCallTrkRingplan2AssignNo");
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumGrpTelNo(respBody, "inCallTrkRingplan3AssignNo");
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumGrpTelNo(respBody, "inCallTrkRingplan4AssignNo");
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumGrpTelNo(respBody, "inCallTrkRingplan5AssignNo");
			com.samsung.nms.ui.cm.general.CmUtil.numberToStrNumGrpTelNo(respBody, "inCallTrkRingplan6AssignNo");
			// Cached so that later pages of the same result can be shown without querying the
			// element again.
			session.setAttribute("directtrk", respBody);

		} else {
			// Paging path. If the session holds no earlier result, for example after it has
			// expired, nothing can be shown.
			respBody = (Map) session.getAttribute("directtrk");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}

		int totalLine = 0;
		// toString on NE.TYPE or NE.VERSION throws if the header map lacks either key.
		Vector[] columnValues = com.samsung.nms.ui.cm.general.CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
				message.get("NE.VERSION").toString(), respBody, pageInfo);

		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		totalLine = com.samsung.nms.ui.cm.general.CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Only fields that are present and non-blank in the request are sent, so fields left empty
	 * keep their current values on the element.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		CommandCode command = new CommandCode("CHG-DIRECTTRK-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// The request parameter decides whether the field is sent, but the value itself is taken
		// from the DynaActionForm, so both must carry the same property name.
		if (request.getParameter("_inCallTrkRingCabinetNo") != null && !request.getParameter("_inCallTrkRingCabinetNo").toString().equals("")) {
			data.addItem(new Item("IN_CALL_TRK_RING_CABINET_NO", ((DynaActionForm) form).get("_inCallTrkRingCabinetNo").toString()));
		}

		if (request.getParameter("_inCallTrkRingSlotNo") != null && !request.getParameter("_inCallTrkRingSlotNo").toString().equals("")) {
			data.addItem(new Item("IN_CALL_TRK_RING_SLOT_NO", ((DynaActionForm) form).get("_inCallTrkRingSlotNo").toString()));
		}
		if (request.getParameter("_inCallTrkRingPortNo") != null && !request.getParameter("_inCallTrkRingPortNo").toString().equals("")) {
			data.addItem(new Item("IN_CALL_TRK_RING_PORT_NO", ((DynaActionForm) form).get("_inCallTrkRingPortNo").toString()));
		}
		if (request.getParameter("_inCallTrkRingplan1AssignNo") != null
				&& !request.getParameter("_inCallTrkRingplan1AssignNo").toString().equals("")) {
			// The marker "~~NULL" clears an assignment. It is sent as the two-character value ""
			// (two double quotes), because a blank field would otherwise be left out entirely.
			if (request.getParameter("_inCallTrkRingplan1AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN1_ASSIGN_NO", "\"\""));
			} else {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN1_ASSIGN_NO", ((DynaActionForm) form).get("_inCallTrkRingplan1AssignNo").toString()));
			}
		}
		if (request.getParameter("_inCallTrkRingplan2AssignNo") != null
				&& !request.getParameter("_inCallTrkRingplan2AssignNo").toString().equals("")) {
			if (request.getParameter("_inCallTrkRingplan2AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN2_ASSIGN_NO", "\"\""));
			} else {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN2_ASSIGN_NO", ((DynaActionForm) form).get("_inCallTrkRingplan2AssignNo").toString()));
			}
		}
		if (request.getParameter("_inCallTrkRingplan3AssignNo") != null
				&& !request.getParameter("_inCallTrkRingplan3AssignNo").toString().equals("")) {
			if (request.getParameter("_inCallTrkRingplan3AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN3_ASSIGN_NO", "\"\""));
			} else {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN3_ASSIGN_NO", ((DynaActionForm) form).get("_inCallTrkRingplan3AssignNo").toString()));
			}
		}
		if (request.getParameter("_inCallTrkRingplan4AssignNo") != null
				&& !request.getParameter("_inCallTrkRingplan4AssignNo").toString().equals("")) {
			if (request.getParameter("_inCallTrkRingplan4AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN4_ASSIGN_NO", "\"\""));
			} else {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN4_ASSIGN_NO", ((DynaActionForm) form).get("_inCallTrkRingplan4AssignNo").toString()));
			}
		}
		if (request.getParameter("_inCallTrkRingplan5AssignNo") != null
				&& !request.getParameter("_inCallTrkRingplan5AssignNo").toString().equals("")) {
			if (request.getParameter("_inCallTrkRingplan5AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN5_ASSIGN_NO", "\"\""));
			} else {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN5_ASSIGN_NO", ((DynaActionForm) form).get("_inCallTrkRingplan5AssignNo").toString()));
			}
		}
		if (request.getParameter("_inCallTrkRingplan6AssignNo") != null
				&& !request.getParameter("_inCallTrkRingplan6AssignNo").toString().equals("")) {
			if (request.getParameter("_inCallTrkRingplan6AssignNo").toString().equals("~~NULL")) {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN6_ASSIGN_NO", "\"\""));
			} else {
				data.addItem(new Item("IN_CALL_TRK_RING_PLAN6_ASSIGN_NO", ((DynaActionForm) form).get("_inCallTrkRingplan6AssignNo").toString()));
			}
		}
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// Unlike search, the header and SNMP info come from the form rather than from the request.
		message = com.samsung.nms.ui.cm.general.CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);

		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = com.samsung.nms.ui.cm.general.CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responses == null) {
			System.out.println("responses is null!!!");
			// "setError" is passed as the error message here, where search forwards with no
			// message on a failed send.
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
		}
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");

		// Unlike search, only OK counts as success here, and the no-data key is treated as an
		// error.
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
