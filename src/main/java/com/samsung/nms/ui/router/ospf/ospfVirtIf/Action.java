/*
 * Serves two requests for OSPF virtual interfaces. get sends an RTRV-OSPF-VIF TL1 query over RMI
 * to the "mf.cm" service, built from optional filter parameters, a request-derived header and SNMP
 * info. It caches the returned column names and values in the session under "ospfVirtIf", and
 * later requests carrying page_no page through that cache instead of querying again. change builds
 * a CHG-OSPFVIRTIF-INF command whose items depend on the submitted status value, with header and
 * SNMP info taken from the DynaActionForm, and sends it the same way. Both handlers turn a null
 * reply, "NOK" or an unexpected RESULT string into the FAIL forward with error attributes on the
 * request.
 */
package com.samsung.nms.ui.router.ospf.ospfVirtIf;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.project.util.MyServletUtil;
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

/**
 * Struts DispatchAction calls get or change by method name, chosen from the request parameter
 * configured in the action mapping; the class holds no fields, so only the session carries state
 * between requests.
 */
public class Action extends DispatchAction implements MyMessageKey {

	public Action() {
			super();
	}

	/**
	 * Forwards to GET_SUCCESS with a "resp_data" map of column names, the current page of values
	 * and the total row count, or to FAIL when the query cannot be sent or returns an error
	 * result.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
		// The header map from the request replaces the empty HashMap created above; user info and
		// message keys are layered onto it next.
		message = MyServletUtil.setMsgHeader(request);
		Hashtable pageInfo = new Hashtable();
		// Page info drawn from the request is later handed to getColumnValues to cut the current
		// page out of the full result.
		pageInfo = MyServletUtil.getPageInfo(request);

		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();

		// Without page_no a fresh query runs and refills the session cache; with it, the cached
		// result is reused.
		if (request.getParameter("page_no") == null) { // 처음 메뉴 클릭시나 조회요청시
			CommandCode command = new CommandCode("RTRV-OSPF-VIF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// Both filter parameters are expected in the request; an empty value leaves that
			// filter out, so the query is not narrowed on that field.
			if (!request.getParameter("ospfVirtIfAreaId").equals("")) {
				data.addItem(new Item("ospfVirtIfAreaId", request.getParameter("ospfVirtIfAreaId")));
			}
			if (!request.getParameter("ospfVirtIfNeighbor").equals("")) {
				data.addItem(new Item("ospfVirtIfNeighbor", request.getParameter("ospfVirtIfNeighbor")));
			}

			payloads.addDataBlock(data);
			// The command, an empty staging parameter and the single data block are combined, and
			// the message's text form becomes INPUT.MSG.
			InputMessage input = new InputMessage(command,	new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			// BODY carries the SNMP info taken from the request.
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);

			System.out.println("##### message : " + message);

			/* message send */
			try {
				// A send failure is only printed, which leaves responses null so the check below
				// returns FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return (mapping.findForward("FAIL"));
			}
			// Only the first element of the reply list is examined.
			Map respMsg = (Map) responses.get(0);
			/* response message처리 */

			respBody = (Map) respMsg.get("BODY");
			// ERROR_STATUS is read before RESULT is checked but is used only on the "NOK" path,
			// where it becomes the error message.
			Integer rst_err_status = (Integer) (respBody.get("ERROR_STATUS"));
			String rst = (String) respMsg.get("RESULT");
			// Results split three ways: "NOK" reports the error status, "OK" and
			// "common.message.comm.nodata" continue, and any other string is shown as the error
			// message itself.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return (mapping.findForward("FAIL"));
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
				;
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return (mapping.findForward("FAIL"));
			}

			respBody = (Map) respMsg.get("BODY");
			columnName = (Vector) respBody.get("COLUMN_NAME");
			
			// Rows come from EXTRACT.BODY only when column names exist and the result is not the
			// no-data marker; otherwise the plain BODY is cached in its place.
			if (columnName != null  && !rst.equals("common.message.comm.nodata")) {
				extractBody = (Map) respMsg.get("EXTRACT.BODY");
			} else {				
				extractBody = (Map) respMsg.get("BODY");
			}
				
			columnData.put("name", columnName);
			columnData.put("value", extractBody);
			// Each fresh query overwrites the cached name/value pair that later page requests
			// read.
			session.setAttribute("ospfVirtIf", columnData);
		} else { // 다음 페이지 클릭시
			// Paging relies on an earlier query in the same session. Without the cached entry,
			// the request forwards to FAIL.
			columnData = (Hashtable) session.getAttribute("ospfVirtIf");
			if (columnData == null) return (mapping.findForward("FAIL"));
			columnName = (Vector) columnData.get("name");
			extractBody = (Map) columnData.get("value");
		}

		int totalLine = 0;
		Map columnValues = new HashMap();
		Map data = new HashMap();

		// A null body leaves "resp_data" as an empty map while still forwarding to GET_SUCCESS.
		if (extractBody != null) {
			columnValues = MyServletUtil.getColumnValues(extractBody,
					columnName, pageInfo);
			// The total row count is the length of the first column's value vector; for example,
			// if the first column maps to a vector of 25 entries, total_line is 25 whatever page
			// is shown.
			totalLine = ((Vector) extractBody.get(columnName.get(0))).size();
			data.put("name", columnName);
			data.put("value", columnValues);
			data.put("total_line", new Integer(totalLine));
		}
		// The attribute is set on every path that reaches here, empty or filled.
		request.setAttribute("resp_data", data);

		return (mapping.findForward("GET_SUCCESS"));
	}

	/**
	 * Forwards to SET_SUCCESS only when the reply's RESULT is exactly "OK"; every other outcome
	 * goes to FAIL.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		CommandCode command = new CommandCode("CHG-OSPFVIRTIF-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// Emptiness is tested on the raw request parameter, while the value sent is taken from the
		// DynaActionForm. A missing parameter leaves its item out; the status must be in the request.
		if (request.getParameter("_ospfVirtIfStatus").toString().equals("4")) {
			// With status "4" the block holds STATUS alone; area, neighbor, timer and
			// authentication fields are not sent.
			data.addItem(new Item("STATUS",((DynaActionForm) form).get("_ospfVirtIfStatus").toString()));
			
		} else if (request.getParameter("_ospfVirtIfStatus").toString().equals("6")) {
			
			// With status "6" the block holds AREAID, NEIGHBOR and STATUS; the STATUS test here
			// always passes because the status already equals "6".
			if((request.getParameter("_ospfVirtIfAreaId")) != null && 
					!request.getParameter("_ospfVirtIfAreaId").toString().equals("")) {
				data.addItem(new Item("AREAID", ((DynaActionForm) form).get("_ospfVirtIfAreaId").toString()));
			}
			if((request.getParameter("_ospfVirtIfNeighbor")) != null &&
					!request.getParameter("_ospfVirtIfNeighbor").toString().equals("")) {
				data.addItem(new Item("NEIGHBOR", ((DynaActionForm) form).get("_ospfVirtIfNeighbor").toString()));
			}
			if((request.getParameter("_ospfVirtIfStatus")) != null && 
					!request.getParameter("_ospfVirtIfStatus").toString().equals("")) {				
				data.addItem(new Item("STATUS",((DynaActionForm) form).get("_ospfVirtIfStatus").toString()));
			}
			
			
		} else {
			
			// For any other status the area, neighbor, four timer and two authentication fields
			// are sent when non-empty, but no STATUS item is added.
			if((request.getParameter("_ospfVirtIfAreaId")) != null &&
					!request.getParameter("_ospfVirtIfAreaId").toString().equals("")) {
				data.addItem(new Item("AREAID", ((DynaActionForm) form).get("_ospfVirtIfAreaId").toString()));
			}
			if((request.getParameter("_ospfVirtIfNeighbor")) != null && 
					!request.getParameter("_ospfVirtIfNeighbor").toString().equals("")) {
				data.addItem(new Item("NEIGHBOR", ((DynaActionForm) form).get("_ospfVirtIfNeighbor").toString()));
			}
			
			
			if((request.getParameter("_ospfVirtIfTransitDelay")) != null && 
					!request.getParameter("_ospfVirtIfTransitDelay").toString().equals("")) {				
				data.addItem(new Item("TRANSIT_DELAY",((DynaActionForm) form).get("_ospfVirtIfTransitDelay").toString()));
			}
			if((request.getParameter("_ospfVirtIfRetransInterval")) != null &&
					!request.getParameter("_ospfVirtIfRetransInterval").toString().equals("")) {				
				data.addItem(new Item("RETRANS_INTERVAL",((DynaActionForm) form).get("_ospfVirtIfRetransInterval").toString()));
			}
			if((request.getParameter("_ospfVirtIfHelloInterval")) != null &&
					!request.getParameter("_ospfVirtIfHelloInterval").toString().equals("")) {				
				data.addItem(new Item("HELLO_INTERVAL",((DynaActionForm) form).get("_ospfVirtIfHelloInterval").toString()));
			}
			if((request.getParameter("_ospfVirtIfRtrDeadInterval")) != null &&
					!request.getParameter("_ospfVirtIfRtrDeadInterval").toString().equals("")) {				
				data.addItem(new Item("RTR_DEAD_INTERVAL",((DynaActionForm) form).get("_ospfVirtIfRtrDeadInterval").toString()));
			}
			
			
			if((request.getParameter("_ospfVirtIfAuthKey")) != null &&
					!request.getParameter("_ospfVirtIfAuthKey").toString().equals("")) {				
				data.addItem(new Item("AUTH_KEY", ((DynaActionForm) form).get("_ospfVirtIfAuthKey").toString()));
			}
			if((request.getParameter("_ospfVirtIfAuthType")) != null &&
					!request.getParameter("_ospfVirtIfAuthType").toString().equals("")) {				
				data.addItem(new Item("AUTH_TYPE",((DynaActionForm) form).get("_ospfVirtIfAuthType").toString()));
			}
			
		}

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(),
				payloads);

		Map message = new HashMap();

		// Unlike get, the header and SNMP info below come from the DynaActionForm rather than from
		// request parameters.
		message = VimCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE","tabular");
		message.put("MSG.VERSION","v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);
		/* message send */
		try {
			// As in get, a send failure is printed and leaves responses null, which leads to FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (responses == null) {
			System.out.println("responses is null!!!");
			return (mapping.findForward("FAIL"));
		}

		Map respMsg = (Map) responses.get(0);
		/* response message처리 */
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) (respBody.get("ERROR_STATUS"));
		String rst = (String) respMsg.get("RESULT");
		// Here "common.message.comm.nodata" is not accepted as success and falls into the generic
		// error branch.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return (mapping.findForward("FAIL"));
		} else if (rst.equals("OK")) {
			;
		} else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return (mapping.findForward("FAIL"));
		}

		return (mapping.findForward("SET_SUCCESS"));

	}
}
