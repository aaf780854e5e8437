/*
 * Reads and changes CID/CLIP settings on network elements by building TL1 commands, wrapping them
 * in a header map, and sending that map over RMI to the "mf.cm" service. search sends
 * RTRV-CIDCLIP-INF only on a fresh query, reformats the response body and caches it in the session
 * under "cidclip". Later page requests are served from that cache, so a fresh search must run
 * before any paging request. change and multiSet build the same CHG-CIDCLIP-INF payload from the
 * submitted fields: change sends it once to the element named by the form header, while multiSet
 * sends it to each selected element and collects one result row per element into the session.
 */
package com.samsung.nms.ui.cm.InCallRoute.CidClip;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.cm.general.getNeListAction;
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
 * Struts DispatchAction calls search, change or multiSet by the method name carried in the request
 * parameter set on the mapping, so the mapping must define the FAIL, GET_SUCCESS and SET_SUCCESS
 * forwards these methods return.
 */
public class CidClipAction extends DispatchAction implements MyMessageKey {

	/**
	 * TL1Msg : RTRV-CIDCLIP-INF
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Stays null when the RMI send throws, and that null is the only failure signal checked
		// after the send.
		AbstractList responses = null;
		HttpSession session = request.getSession();

		// A locale stored in the session takes precedence over the locale the browser reports with
		// the request.
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		// Paging details taken from the request, later passed to getColumnValues to choose which
		// rows of the body are shown.
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header built from the request must hold NE.TYPE and NE.VERSION, because both are
		// dereferenced with toString after the query; if either is missing, a NullPointerException
		// is thrown.
		message = CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// A new query runs for page 1 of a normal listing or for any page when reserch_yn is Y.
		// For example, page_no=3 with N reads the cache, page_no=1 with N queries, and page_no=3
		// with Y queries. Both parameters must be present, or equals is called on null.
		if ((request.getParameter("page_no").equals("1") && request
				.getParameter("reserch_yn").equals("N"))
				|| (request.getParameter("reserch_yn").equals("Y"))) {

			// CommandCode
			CommandCode command = new CommandCode("RTRV-CIDCLIP-INF");

			// MessagePayload
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// When cidIndex is empty, the data block is sent with no INDEX item. The parameter
			// itself must be present, because toString is called on it.
			if (!request.getParameter("cidIndex").toString().equals("")) {
				data.addItem(new Item("INDEX", request.getParameter("cidIndex")
						.toString()));
			}

			// The block is added even when it holds no items, so the command always carries one
			// data block.
			payloads.addDataBlock(data);

			// InputMessage
			InputMessage input = new InputMessage(command,
					new StagingParameter(), payloads);

			// The user fields are filled in before the message-specific keys; INPUT.TYPE is get
			// here and set in the change paths.
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			// The empty Hashtable is replaced at once by the SNMP target settings taken from the
			// request.
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			try {
				// A send exception is only printed, so it reaches the caller as a null responses
				// list.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Element 0 is the reply map, which holds RESULT and a BODY map; no other element is
			// read.
			Map respMsg = (Map) responses.get(0); // Map의 0번째가 MSG임.
			respBody = (Map) respMsg.get("BODY");
			// Read before RESULT is checked but used only in the NOK case, where its toString
			// requires a non-null status.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			// NOK reports the numeric error status, OK and the no-data key both continue to
			// render, and any other RESULT text becomes the error message shown.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK")
					|| rst.equals("common.message.comm.nodata")) {

			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			// Rehash data
			CmUtil.rehashEnum(respMsg, "cidCallRejectOpt",
					"ENUM:ToggleType");
			// The enum rehash works on respMsg rather than the body, so both rehashEnum calls run
			// before BODY is fetched again.
			CmUtil.rehashEnum(respMsg, "cidCadenceOpt",
					"ENUM:RingCadenceType");
			
			// BODY is read again after the respMsg-level calls so that the conversions below act
			// on the map respMsg now holds.
			respBody = (Map) respMsg.get("BODY");
			// The number is converted from octets to text, then each of the six ring-plan group
			// numbers is converted to a telephone-number string in place in the body.
			CmUtil.octetToStr(respBody, "cidNumber");
			CmUtil.numberToStrNumGrpTelNo(respBody, "cidExtGrpNoRingPlan1");
			CmUtil.numberToStrNumGrpTelNo(respBody, "cidExtGrpNoRingPlan2");
			CmUtil.numberToStrNumGrpTelNo(respBody, "cidExtGrpNoRingPlan3");
			CmUtil.numberToStrNumGrpTelNo(respBody, "cidExtGrpNoRingPlan4");
			CmUtil.numberToStrNumGrpTelNo(respBody, "cidExtGrpNoRingPlan5");
			CmUtil.numberToStrNumGrpTelNo(respBody, "cidExtGrpNoRingPlan6");

			// cidCadenceOpt goes through rehashEnum first and then rehashNull, so it receives both
			// conversions in that order.
			CmUtil.rehashNull(respMsg, "cidPriorityOpt");
			CmUtil.rehashNull(respMsg, "cidToneOpt");
			CmUtil.rehashNull(respMsg, "cidCadenceOpt");

			// Each fresh query overwrites the cached body that later page requests read.
			session.setAttribute("cidclip", respBody);
		} else {
			// The cache is missing when no fresh search has run in this session or the session is
			// new; in that case the request fails instead of showing stale or empty data.
			respBody = (Map) session.getAttribute("cidclip");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}
		int totalLine = 0;
		// Builds the cell vectors for the current page only, keyed by element type and version so
		// the column layout matches that element.
		Vector[] columnValues = CmCommonLib.getColumnValues(
				message.get("NE.TYPE").toString(),
				message.get("NE.VERSION").toString(), respBody, pageInfo);

		request.setAttribute("COLUMN.VALUES", columnValues);
		// Column headers come from the body's COLUMN_NAME entry, cached or fresh, so they match
		// the rows.
		request.setAttribute("COLUMN.NAME", (Vector) respBody
				.get("COLUMN_NAME"));
		// This is the full row count of the body, not of the current page, so the view can work
		// out the page total.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		// Level3 All NE Count get.
		int level3Cnt = getNeListAction.getLevel3AllNeList();
		// Stored as a String, not an Integer, on every successful search call.
		session.setAttribute("level3Cnt", Integer.toString(level3Cnt));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * TL1Msg : CHG-CIDCLIP-INF
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		// Builds the same item set as multiSet, but sends it to only the single element described
		// by the form header.
		CommandCode command = new CommandCode("CHG-CIDCLIP-INF");

		// MessagePayload
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// Every field follows one rule. When the parameter is absent or empty, no item is sent.
		// The value ~~NULL sends an empty quoted string. Any other value is taken from the
		// DynaActionForm, so the request parameter and the form property must share the same name.
		if (request.getParameter("_cidClipRingIndex") != null
				&& !(request.getParameter("_cidClipRingIndex").toString()).equals("")) {
			if (request.getParameter("_cidClipRingIndex").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_CLIP_RING_INDEX", "\"\""));
			} else {
				data.addItem(new Item("CID_CLIP_RING_INDEX", ((DynaActionForm) form)
						.get("_cidClipRingIndex").toString()));
			}
		}
		if (request.getParameter("_cidNumber") != null
				&& !(request.getParameter("_cidNumber").toString()).equals("")) {
			if (request.getParameter("_cidNumber").toString().equals("~~NULL")) {
				data.addItem(new Item("CID_NUMBER", "\"\""));
			} else {
				// CID_NUMBER is the only field wrapped in double quotes, so a value of 1234 is
				// sent as "1234", while other fields go unquoted.
				data.addItem(new Item("CID_NUMBER", "\"" + ((DynaActionForm) form)
						.get("_cidNumber").toString() + "\""));
			}
		}
		if (request.getParameter("_cidCallRejectOpt") != null
				&& !(request.getParameter("_cidCallRejectOpt").toString()).equals("")) {
			if (request.getParameter("_cidCallRejectOpt").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_CALL_REJECT_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_CALL_REJECT_OPT", ((DynaActionForm) form)
						.get("_cidCallRejectOpt").toString()));
			}
		}
		if (request.getParameter("_cidPriorityOpt") != null
				&& !(request.getParameter("_cidPriorityOpt").toString()).equals("")) {
			if (request.getParameter("_cidPriorityOpt").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_PRIORITY_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_PRIORITY_OPT", ((DynaActionForm) form)
						.get("_cidPriorityOpt").toString()));
			}
		}
		// The six ring-plan fields follow the same absent, ~~NULL and value rule, each mapped to
		// its own numbered TL1 item name.
		if (request.getParameter("_cidExtGrpNoRingPlan1") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan1").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan1").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN1", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN1",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan1")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan2") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan2").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan2").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN2", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN2",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan2")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan3") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan3").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan3").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN3", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN3",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan3")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan4") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan4").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan4").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN4", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN4",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan4")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan5") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan5").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan5").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN5", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN5",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan5")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan6") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan6").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan6").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN6", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN6",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan6")
								.toString()));
			}
		}
		if (request.getParameter("_cidToneOpt") != null
				&& !(request.getParameter("_cidToneOpt").toString()).equals("")) {
			if (request.getParameter("_cidToneOpt").toString().equals("~~NULL")) {
				data.addItem(new Item("CID_TONE_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_TONE_OPT", ((DynaActionForm) form)
						.get("_cidToneOpt").toString()));
			}
		}
		if (request.getParameter("_cidCadenceOpt") != null
				&& !(request.getParameter("_cidCadenceOpt").toString()).equals("")) {
			if (request.getParameter("_cidCadenceOpt").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_CADENCE_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_CADENCE_OPT", ((DynaActionForm) form)
						.get("_cidCadenceOpt").toString()));
			}
		}

		payloads.addDataBlock(data);

		// InputMessage
		InputMessage input = new InputMessage(command, new StagingParameter(),
				payloads);

		Map message = new HashMap();
		// The header comes from the form properties here, unlike search, which builds it from
		// request parameters.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		// The SNMP target is also taken from the form, so the element changed is the one whose
		// details the form carries.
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
			// The fixed key setError is set as the message, since there is no reply status to
			// report.
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
		}

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");
		// Only OK counts as success here, unlike search, where the no-data key also continues.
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

	/**
	 * Sends one CHG-CIDCLIP-INF, built once from the submitted fields, to each selected element in
	 * turn and stores a row of name, type, IP and reply message for each one.
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		CommandCode command = new CommandCode("CHG-CIDCLIP-INF");

		// MessagePayload
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// The field rules match change exactly: absent or empty omits the item, ~~NULL sends an
		// empty quoted string, and CID_NUMBER alone is quoted.
		if (request.getParameter("_cidClipRingIndex") != null
				&& !(request.getParameter("_cidClipRingIndex").toString()).equals("")) {
			if (request.getParameter("_cidClipRingIndex").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_CLIP_RING_INDEX", "\"\""));
			} else {
				data.addItem(new Item("CID_CLIP_RING_INDEX", ((DynaActionForm) form)
						.get("_cidClipRingIndex").toString()));
			}
		}
		if (request.getParameter("_cidNumber") != null
				&& !(request.getParameter("_cidNumber").toString()).equals("")) {
			if (request.getParameter("_cidNumber").toString().equals("~~NULL")) {
				data.addItem(new Item("CID_NUMBER", "\"\""));
			} else {
				data.addItem(new Item("CID_NUMBER", "\"" + ((DynaActionForm) form)
						.get("_cidNumber").toString() + "\""));
			}
		}
		if (request.getParameter("_cidCallRejectOpt") != null
				&& !(request.getParameter("_cidCallRejectOpt").toString()).equals("")) {
			if (request.getParameter("_cidCallRejectOpt").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_CALL_REJECT_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_CALL_REJECT_OPT", ((DynaActionForm) form)
						.get("_cidCallRejectOpt").toString()));
			}
		}
		if (request.getParameter("_cidPriorityOpt") != null
				&& !(request.getParameter("_cidPriorityOpt").toString()).equals("")) {
			if (request.getParameter("_cidPriorityOpt").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_PRIORITY_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_PRIORITY_OPT", ((DynaActionForm) form)
						.get("_cidPriorityOpt").toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan1") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan1").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan1").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN1", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN1",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan1")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan2") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan2").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan2").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN2", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN2",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan2")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan3") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan3").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan3").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN3", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN3",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan3")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan4") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan4").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan4").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN4", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN4",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan4")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan5") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan5").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan5").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN5", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN5",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan5")
								.toString()));
			}
		}
		if (request.getParameter("_cidExtGrpNoRingPlan6") != null
				&& !(request.getParameter("_cidExtGrpNoRingPlan6").toString())
				.equals("")) {
			if (request.getParameter("_cidExtGrpNoRingPlan6").toString()
					.equals("~~NULL")) {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN6", "\"\""));
			} else {
				data.addItem(new Item("CID_EXT_GRP_NO_RING_PLAN6",
						((DynaActionForm) form).get("_cidExtGrpNoRingPlan6")
								.toString()));
			}
		}
		if (request.getParameter("_cidToneOpt") != null
				&& !(request.getParameter("_cidToneOpt").toString()).equals("")) {
			if (request.getParameter("_cidToneOpt").toString().equals("~~NULL")) {
				data.addItem(new Item("CID_TONE_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_TONE_OPT", ((DynaActionForm) form)
						.get("_cidToneOpt").toString()));
			}
		}
		if (request.getParameter("_cidCadenceOpt") != null
				&& !(request.getParameter("_cidCadenceOpt").toString()).equals("")) {
			if (request.getParameter("_cidCadenceOpt").toString().equals(
					"~~NULL")) {
				data.addItem(new Item("CID_CADENCE_OPT", "\"\""));
			} else {
				data.addItem(new Item("CID_CADENCE_OPT", ((DynaActionForm) form)
						.get("_cidCadenceOpt").toString()));
			}
		}

		payloads.addDataBlock(data);

		// InputMessage
		InputMessage input = new InputMessage(command, new StagingParameter(),
				payloads);

		// One map is reused across the loop, and each pass overwrites NE.NAME, NE.TYPE and BODY;
		// NE.VERSION is set once and shared by all targets.
		Map message = new HashMap();
		message.put("NE.VERSION", (String) ((DynaActionForm) form)
				.get("_neversion"));
		// These are parallel arrays, where index i gives the name, type and SNMP address of the
		// same element.
		String[] nename = (String[]) ((DynaActionForm) form).get("_nenameArr");
		String[] netype = (String[]) ((DynaActionForm) form).get("_netypeArr");
		String[] snmpip = (String[]) ((DynaActionForm) form).get("_snmpipArr");
		// setRow must parse as an integer, or a NumberFormatException ends the request.
		int setRow = Integer.parseInt(((DynaActionForm) form).get("setRow")
				.toString());
		// The loop count is clamped to the shortest array and to zero. For example, setRow=5 with
		// lengths 3, 4 and 3 runs 3 rows, and setRow=-2 runs none and stores an empty array.
		int rowLimit = Math.min(nename.length,
				Math.min(netype.length, snmpip.length));
		setRow = Math.max(0, Math.min(setRow, rowLimit));

		Vector[] resultes = new Vector[setRow];

		for (int i = 0; i < setRow; i++) {
			String target = nename[i];
			message.put("NE.NAME", CmCommonLib.getNeName(target));
			message.put("NE.TYPE", netype[i]);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.set");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			/*
			 * set every snmp information
			 */
			Hashtable body = new Hashtable();
			// Version, community, port and timeout are shared by every target, and only IPADDRESS
			// changes per row. The casts fail with ClassCastException if the form properties hold
			// other types.
			body.put("VERSION",
					(Integer) ((DynaActionForm) form).get("_snmpver"));
			body.put("COMMUNITY", (String) ((DynaActionForm) form)
					.get("_snmpcomm"));
			body.put("IPADDRESS", snmpip[i]);
			body.put("PORT", (Integer) ((DynaActionForm) form).get("_snmpport"));
			body.put("TIMEOUT", (Integer) ((DynaActionForm) form).get("_timeout"));
			message.put("BODY", body);

			WebLogWriter.fillUserInfo(message, request);

			// This is reset each pass so that a failed send is not hidden by the previous
			// element's reply.
			responses = null;
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// One element that gives no reply ends the whole loop. Earlier elements have already
			// been sent the change, but their result rows are not stored.
			if (responses == null) {
				System.out.println("responses is null!!!");
				request.setAttribute("error message", "setError");
				return mapping.findForward("FAIL");
			}

			Map respMsg = (Map) responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			// The row layout is name, type, IP, then the reply message. A NOK reply does not stop
			// the loop; its error text is recorded in that element's row.
			Vector result = new Vector();
			String errMessage = "";
			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());
			result.add(body.get("IPADDRESS").toString());

			result.add(CmUtil.getErrorMessage(locale, respMsg));
			resultes[i] = result;
		}

		// The results go into the session rather than the request, and they replace any earlier
		// COLUMN.VALUES there.
		session.setAttribute("COLUMN.VALUES", resultes);

		return mapping.findForward("SET_SUCCESS");

	}
	
}
