/*
 * Reads and changes ENM DID ring settings on a network element by building TL1 input messages and
 * sending them over RMI to the "mf.cm" service. search sends RTRV-ENMDIDRING-INF, filtered by
 * cabinet, slot and port. It passes the reply through CmUtil helpers, caches the body in the
 * session under "enmdidring", and pages through that cache for the view. change sends
 * CHG-ENMDIDRING-INF built from form fields and forwards to SET_SUCCESS or FAIL. A paging request
 * that skips the query only works after an earlier successful search in the same session.
 */
package com.samsung.nms.ui.cm.InCallRoute.EnmDidRing;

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
 * As a Struts DispatchAction, each request is routed to search or change by the method name
 * carried in the request parameter the action mapping configures.
 */
public class EnmDidRingAction extends DispatchAction implements MyMessageKey {
	public EnmDidRingAction() {
		super();
	}

	/**
	 * Both page_no and reserch_yn must be present, because equals is called on them directly. For
	 * example, page_no=1 with reserch_yn=N queries the element, page_no=3 with N reads the cache,
	 * and any page with Y queries again.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		AbstractList responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;

		Hashtable pageInfo = new Hashtable();
		// The paging window comes from the request and is applied later by getColumnValues to
		// whichever body is used.
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();

		// The header map must carry NE.TYPE and NE.VERSION, which are read when building column
		// values on both the query and cached paths.
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();
		// Query the NE on the first page of a new search or on an explicit re-search; otherwise page from the session cache
		if( (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))
			|| request.getParameter("reserch_yn").equals("Y"))
		{
			CommandCode command = new CommandCode("RTRV-ENMDIDRING-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();



			// An empty cabinet or port, or a slot of "-", leaves that field out so the query is
			// not narrowed on it.
			if(!request.getParameter("cabinetNo").toString().equals(""))
				data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
			if(!request.getParameter("slotNo").toString().equals("-"))
				data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
			if(!request.getParameter("portNo").toString().equals(""))
				data.addItem(new Item("PORT_NO", request.getParameter("portNo").toString()));

			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			try	{
				// A send exception is only printed and leaves responses null, which the next check
				// turns into FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}	catch (Exception e)	{
				e.printStackTrace();
			}

			if(responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first response map is used.
			Map respMsg = (Map)responses.get(0);

			//result 확인
			respBody = (Map)respMsg.get("BODY");
			// ERROR_STATUS is read before RESULT is checked, and becomes the error message when
			// RESULT is NOK.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			if(rst.equals("NOK")==true)
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK")==false && rst.equals("common.message.comm.nodata") == false)
			{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			// The enum columns are rewritten only for a response CmUtil accepts as valid, while
			// the null handling below runs on every response that got this far.
			if (CmUtil.checkValidResponse(respMsg)) {
				CmUtil.rehashEnum(respMsg, "enmDidRingLineType", "ENUM:EnmDidRingLineType");
				CmUtil.rehashEnum(respMsg, "enmDidRingTrans", "ENUM:EnmDidRingTransType");
			}

			CmUtil.rehashNull(respMsg,"enmDidRingTrans");

			CmUtil.rehashNull(respMsg,"enmDidRingDigit");
			// BODY is fetched again because the helpers above work on the whole response message.
			respBody = (Map)respMsg.get("BODY");

			CmUtil.numberToStrNumTelNo(respBody, "enmDidRingTrkTelNo");

			// This cached body is what later pages read, so a new query replaces the previous
			// result set.
			session.setAttribute("enmdidring", respBody);
		}
		else
		{
			// Without a cached body, for example in a new session, there is nothing to page and
			// the request fails.
			respBody = (Map)session.getAttribute("enmdidring");
			if(respBody == null) {
				return mapping.findForward("FAIL");
			}
		}

		int totalLine = 0;

		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);

		request.setAttribute("COLUMN.VALUES",columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		// total_line counts every row of the body, not just the rows on the current page.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line",new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Each field is included only when the request parameter is non-empty, but its value is taken
	 * from the DynaActionForm, so both must carry the same field name.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		AbstractList responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;

		CommandCode command = new CommandCode("CHG-ENMDIDRING-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		if (request.getParameter("_enmDidRingCabinetNo") != null && !request.getParameter("_enmDidRingCabinetNo").toString().equals("")) {
			data.addItem(new Item("ENM_DID_RING_CABINET_NO", ((DynaActionForm) form).get("_enmDidRingCabinetNo").toString()));
		}

		if (request.getParameter("_enmDidRingSlotNo") != null && !request.getParameter("_enmDidRingSlotNo").toString().equals("")) {
			data.addItem(new Item("ENM_DID_RING_SLOT_NO", ((DynaActionForm) form).get("_enmDidRingSlotNo").toString()));
		}

		if (request.getParameter("_enmDidRingPortNo") != null && !request.getParameter("_enmDidRingPortNo").toString().equals("")) {
			data.addItem(new Item("ENM_DID_RING_PORT_NO", ((DynaActionForm) form).get("_enmDidRingPortNo").toString()));
		}

		// An empty transfer value leaves the field out, while "none" is mapped to 65535, the
		// largest unsigned 16-bit value.
		if (request.getParameter("_enmDidRingTrans") != null && (!request.getParameter("_enmDidRingTrans").toString().equals(""))) {
			if(request.getParameter("_enmDidRingTrans").toString().equals("none"))
				data.addItem(new Item("ENM_DID_RING_TRANS", "65535")); //단말 값이 unsigned 2byte이므로 변환시킨다.
			else
				data.addItem(new Item("ENM_DID_RING_TRANS", ((DynaActionForm) form).get("_enmDidRingTrans").toString()));
		}

		if (request.getParameter("_enmDidRingDigit") != null && !request.getParameter("_enmDidRingDigit").toString().equals("")) {
			// The "~~NULL" marker sends a pair of double quotes as the digit value, and any other
			// non-empty value is sent as entered.
			if(request.getParameter("_enmDidRingDigit").toString().equals("~~NULL"))
				data.addItem(new Item("ENM_DID_RING_DIGIT", "\"\""));
			else
				data.addItem(new Item("ENM_DID_RING_DIGIT", ((DynaActionForm) form).get("_enmDidRingDigit").toString()));
		}

		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// Unlike search, header and SNMP information come from the form rather than from request
		// parameters.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);//현재 사용자 정보 저장

		try	{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}	catch (Exception e)	{
			e.printStackTrace();
		}

		// A missing response is reported with the "setError" message key.
		if(responses == null) {
			System.out.println("responses is null!!!");
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
		}

		Map respMsg = (Map)responses.get(0);

		//result 확인
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

		String rst = (String) respMsg.get("RESULT");
		if(rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if(rst.equals("OK")==false)
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		return mapping.findForward("SET_SUCCESS");
	}
}
