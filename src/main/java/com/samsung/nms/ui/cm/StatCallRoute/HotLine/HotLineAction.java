/*
 * Reads and edits hot-line settings through commands built with the tl1 message classes and sent
 * over RMI to the service found under "mf.cm". search builds an RTRV-HOTLINE-INF query from the
 * cabinet, slot and port filters and converts a few reply fields. It caches the reply body in the
 * session under "hotline" and renders one page of rows from it, so later page requests reuse the
 * cache without a new query. change builds a CHG-HOTLINE-INF command from the edited form fields
 * and forwards by the reply's RESULT. DispatchAction picks which of the two runs from the request
 * parameter named in the action mapping.
 */
package com.samsung.nms.ui.cm.StatCallRoute.HotLine;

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
 * Holds no fields, so each request builds its own message, and the only state shared between page
 * requests is the session attribute "hotline".
 */
public class HotLineAction extends DispatchAction
	implements MyMessageKey	{
	
	/**
	 * Ends in GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request. It
	 * ends in FAIL when the send gives no reply, RESULT is NOK, RESULT is anything but OK or the
	 * no-data key, or paging finds no cached body.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//**************************************************************************//
		//*****	Variable Declare-------------------------------*//
		//**************************************************************************//
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		Hashtable pageInfo = new Hashtable();
		// The page window read here is applied later to the whole body, whether it was just
		// fetched or taken from the session.
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();
		// Built even for cached pages, because NE.TYPE and NE.VERSION from this header choose the
		// column layout further down.
		message = CmCommonLib.setHeaderInfo(request);
		Map respMsg;

		Map respBody = new HashMap();

		// Query the NE on a fresh first page or an explicit re-search; otherwise page from the session cache
		if((request.getParameter("page_no").equals("1")
					&& request.getParameter("reserch_yn").equals("N"))
						|| request.getParameter("reserch_yn").equals("Y")){

				// For example page_no=3 with reserch_yn=N skips this block and pages the session
				// copy, while page_no=1 with N, or any page with Y, sends a new query.
				CommandCode command = new CommandCode("RTRV-HOTLINE-INF");
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();

				// An empty cabinet or port filter is left out of the block; the slot filter is
				// instead left out when it is "-".
				if(!request.getParameter("cabinetNo").toString().equals("")){
					data.addItem(new Item("CABINET_NO",
						request.getParameter("cabinetNo").toString() ) );
				}
				if(!request.getParameter("slotNo").toString().equals("-")){
					data.addItem(new Item("SLOT_NO",
						request.getParameter("slotNo").toString() ) );
				}
				if(!request.getParameter("portNo").toString().equals("")){
					data.addItem(new Item("PORT_NO",
						request.getParameter("portNo").toString() ) );
				}

				// A single data block carries only the filters that were set; with none set, the
				// block is empty.
				payloads.addDataBlock(data);

				InputMessage input = new InputMessage(command,
						new StagingParameter(), payloads);

				WebLogWriter.fillUserInfo(message, request);
				message.put("INPUT.TYPE",
						"inputtype.get");
				message.put("INPUT.MSG", input.toString());
				message.put("MSG.TYPE", "tabular");
				message.put("MSG.VERSION", "v1");
				message.put("MSG.NAME", (input.getCommandCode()).to_String());
				Hashtable body = new Hashtable();
				body = CmCommonLib.setSnmpInfo(request);
				message.put("BODY", body);

				try {
					// A failed send is only printed, leaving responses null, so the check below
					// turns it into FAIL.
					responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (responses == null) {
					System.out.println("responses is null!!!");
					return mapping.findForward("FAIL");
				}
				else {
					// Only the first reply in the list is read.
					respMsg = (Map) responses.get(0);
					respBody = (Map) respMsg.get("BODY");
				}

				// ERROR_STATUS is used only to fill the error message in the NOK case.
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
				String rst = (String) respMsg.get("RESULT");
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message",
							rst_err_status.toString());
					return mapping.findForward("FAIL");
		 		}
				else if (!rst.equals("OK") &&
					!rst.equals("common.message.comm.nodata")) {
					// The no-data key passes this check, so an empty result is still converted,
					// cached and rendered rather than sent to FAIL.
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
		 		}

				// Takes the same BODY again. The conversions below run on it, and on respMsg for
				// hotLineTrkNum, before it is cached, so later cached pages show the converted
				// values.
				respBody = (Map) respMsg.get("BODY");

				CmUtil.numberToStrNumTelNo(respBody, "hotLineExtNo");

				CmUtil.rehashNull(respMsg, "hotLineTrkNum");

				//Hot Line Number
				CmUtil.octetToStr(respBody, "hotLineNum");


				// Later pages with reserch_yn=N read this copy; a page-1 search or a re-search
				// replaces it.
				session.setAttribute("hotline", respBody);
		}else{
				// Missing when no search has stored a body in this session, which leads to FAIL.
				respBody = (Map) session.getAttribute("hotline");
				if (respBody == null) {
					return mapping.findForward("FAIL");
				}
		}

		int totalLine = 0;

		Vector[] columnValues = CmCommonLib.getColumnValues(
				message.get("NE.TYPE").toString(),
				message.get("NE.VERSION").toString(),
				respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		// Counted on the whole body rather than on the page slice in columnValues.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * A field is sent only when its request parameter is present and non-empty, so untouched
	 * fields are left out of the command. The value itself comes from the DynaActionForm, not from
	 * the raw parameter. Ends in SET_SUCCESS only when RESULT is OK.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		//**************************************************************************//
		//*****	Variable Declare-------------------------------*//
		//**************************************************************************//
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		Map respMsg;

			CommandCode command = new CommandCode("CHG-HOTLINE-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			if(request.getParameter("_hotLineCabinetNo")!=null &&
					!request.getParameter("_hotLineCabinetNo").toString().equals("")){
					data.addItem(new Item("HOT_LINE_CABINET_NO",
						((DynaActionForm)form).
	    					get("_hotLineCabinetNo").toString()));
			}
			if(request.getParameter("_hotLineSlotNo") !=null&&
					!request.getParameter("_hotLineSlotNo").toString().equals("") ){
					data.addItem(new Item("HOT_LINE_SLOT_NO",
						((DynaActionForm)form).
	    					get("_hotLineSlotNo").toString()));
			}
			if(request.getParameter("_hotLinePortNo")!=null&&
					!request.getParameter("_hotLinePortNo").toString().equals("")){
					data.addItem(new Item("HOT_LINE_PORT_NO",
						((DynaActionForm)form).
	    					get("_hotLinePortNo").toString()));
			}


			if(request.getParameter("_hotLineNum")!=null &&
					!request.getParameter("_hotLineNum").toString().equals("")){

				// "~~NULL" clears the value
				if(request.getParameter("_hotLineNum").toString().equals("~~NULL")){
					// Two double-quote characters are sent as the empty value.
					data.addItem(new Item("HOT_LINE_NUM",
						"\"\""));
				}else{
					// The number is wrapped in double quotes, so a form value 1234 is sent as
					// "1234" with its quotes; the trunk number below is sent bare except when
					// cleared.
					data.addItem(new Item("HOT_LINE_NUM",
							new StringBuffer().
							append("\"").
							append(((DynaActionForm)form).get("_hotLineNum").toString()).
							append("\"").toString()));
				}
			}

			if(request.getParameter("_hotLineTrkNum")!=null&&
					!request.getParameter("_hotLineTrkNum").toString().equals("")){

				if(request.getParameter("_hotLineTrkNum").toString().equals("~~NULL")){
					data.addItem(new Item("HOT_LINE_TRK_NUM",
						"\"\""));
				}else{

					data.addItem(new Item("HOT_LINE_TRK_NUM",
						((DynaActionForm)form).
	    					get("_hotLineTrkNum").toString()));
				}
			}

			payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command,
				new StagingParameter(), payloads);

		Map message = new HashMap();
		// Unlike search, the header and SNMP body are taken from the form rather than from the
		// request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE",
				"inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", (input.getCommandCode()).to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);

		try{
			responses = RmiHelper.send(RmiHelper.
					findURL("mf.cm"),message);
		}catch(Exception e){
			e.printStackTrace();
		}

		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}else{
			respMsg =(Map) responses.get(0);
		}
		
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		// ERROR_STATUS is used only for the NOK message.
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		if(rst.equals("NOK")){
			System.out.println("Return Failed !!!");
			request.setAttribute("error message",
					rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if(!rst.equals("OK")){
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		else{
			return mapping.findForward("SET_SUCCESS");
		}
	}
}
