/*
 * Serves a Struts dispatch action with two handlers for a PIM component table. get sends an
 * RTRV-PIM-CMPT TL1 message with SNMP info over RMI to the endpoint found under "mf.cm". It caches
 * the column names and rows in the session under "pimComponent", so a later request carrying
 * page_no reuses them without another round trip. Both paths then cut a page with
 * MyServletUtil.getColumnValues and expose it as request attribute "resp_data". change sends
 * CHG-PIMCOMP-INF with items chosen by the submitted status and forwards SET_SUCCESS only when the
 * result is "OK".
 */
package com.samsung.nms.ui.router.ipmulticasting.pimComponent;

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
 * Pim Component management Action.
 *
 */
public class Action extends DispatchAction implements MyMessageKey{

	/**
	 * Forwards FAIL when there is no response, the result is "NOK" or unexpected, or a paging
	 * request finds no cache; otherwise it forwards GET_SUCCESS, even when the device reports no
	 * data.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form,
						HttpServletRequest request, HttpServletResponse response)
	throws Exception {

		AbstractList responses = null;		
		
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
		
		// The header map built from the request is the message that is sent; the puts below add to
		// it.
		message = MyServletUtil.setMsgHeader(request);
		
		Hashtable pageInfo = new Hashtable();
		// pageInfo is used only when the page is cut from the full column data further down.
		pageInfo = MyServletUtil.getPageInfo(request);
		
		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();

		// A request without page_no triggers a fresh query; any page_no value, even an empty one,
		// reads the cached session data instead.
		if(request.getParameter("page_no")==null){

			/* rtrv-pim-cmpt */
			CommandCode command = new CommandCode("RTRV-PIM-CMPT");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// An empty index adds no item, so the data block goes out empty and the query is not
			// narrowed to one component.
			if(!request.getParameter("pimComponentIndex").equals("")) 
				data.addItem(new Item("pimComponentIndex", request.getParameter("pimComponentIndex")));
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());

			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			// MSG.NAME carries the command name taken back from the built input message.
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);
			
			System.out.println("##### message : " + message);

			try {
				// An exception from lookup or send is only printed, leaving responses null, which
				// the next check turns into FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) { e.printStackTrace(); }

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first response map is read; any further entries are ignored.
			Map respMsg = (Map) responses.get(0);
			
			respBody = (Map) respMsg.get("BODY");
			// ERROR_STATUS is needed only in the "NOK" branch, where it becomes the error message
			// text.
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
			String rst = (String)respMsg.get("RESULT");
			// "NOK" reports the numeric error status, "OK" and "common.message.comm.nodata" fall
			// through to success, and any other result string is shown as the message under the
			// title "Error".
			if(rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}else if(!rst.equals("OK")){
				if(!rst.equals("common.message.comm.nodata")){
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
			System.out.println("Return Success !!!");
			columnName = (Vector)respBody.get("COLUMN_NAME");

			// Rows come from EXTRACT.BODY only when column names exist and the result is not
			// nodata; otherwise the raw BODY is stored as the values.
			if(columnName != null && !rst.equals("common.message.comm.nodata")) {
				extractBody = (Map)respMsg.get("EXTRACT.BODY");
			} else {
				extractBody = (Map)respMsg.get("BODY");
			}
			columnData.put("name", columnName);
			columnData.put("value", extractBody);

			// Each fresh query replaces the cached table, so later page requests in this session
			// show this result.
			session.setAttribute("pimComponent", columnData);
		}else{			
			columnData = (Hashtable)session.getAttribute("pimComponent");
			// Paging before any fresh query in this session leaves no cache, and the request
			// fails.
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map)columnData.get("value");
		}
		
		int totalLine = 0;	
		Map columnValues = new HashMap();
		Map data = new HashMap();		
		// With no body, resp_data stays an empty map and the page renders no rows.
		if(extractBody != null){

			columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
			// total_line is the size of the vector under the first column name in the full body,
			// not in the page slice, so it counts every row.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			
			data.put("name", columnName);
			data.put("value", columnValues);
			data.put("total_line", new Integer(totalLine));			
		}		
		request.setAttribute("resp_data", data);		

		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Unlike get, the header and SNMP info come from the DynaActionForm through VimCommonLib
	 * rather than from the request.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
						HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		/*
		 * message name: CHG-PIMCOMP-INF
		 * status 4 sends only STATUS, status 6 sends ENTRY and STATUS,
		 * otherwise ENTRY and CRP_HOLD_TIME are sent.
		 */
		
		
		CommandCode command = new CommandCode("CHG-PIMCOMP-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// The branch is chosen from the raw request parameter, but each sent value is read from
		// the form bean.
		if(request.getParameter("_pimComponentStatus").toString().equals("4")){
			data.addItem(new Item("STATUS",((DynaActionForm)form).get("_pimComponentStatus").toString()));	
		}else if(request.getParameter("_pimComponentStatus").toString().equals("6")){
			if(!((request.getParameter("_pimComponentEntry") == null) || request.getParameter("_pimComponentEntry").toString().equals(""))) {
				data.addItem(new Item("ENTRY",((DynaActionForm)form).get("_pimComponentEntry").toString()));
			}
			if(!(request.getParameter("_pimComponentStatus") == null || request.getParameter("_pimComponentStatus").toString().equals(""))) {
				data.addItem(new Item("STATUS",((DynaActionForm)form).get("_pimComponentStatus").toString()));
			}
		}else{
			if(!((request.getParameter("_pimComponentEntry") == null) || request.getParameter("_pimComponentEntry").toString().equals(""))) {
				data.addItem(new Item("ENTRY",((DynaActionForm)form).get("_pimComponentEntry").toString()));	
			}			
			if(!((request.getParameter("_pimComponentCRPHoldTime") == null) || request.getParameter("_pimComponentCRPHoldTime").toString().equals(""))) {
				data.addItem(new Item("CRP_HOLD_TIME",((DynaActionForm)form).get("_pimComponentCRPHoldTime").toString()));
			}
		}
		
		payloads.addDataBlock(data);			
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		Map message = new HashMap();
		// The header map from the form becomes the message, and the fields below are added on top
		// of it.
		message = VimCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());

		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		
		WebLogWriter.fillUserInfo(message, request);

		try {
			// As in get, a failed send is only printed and leaves responses null.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) { e.printStackTrace(); }
		
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();

		respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		
		String rst = (String)respMsg.get("RESULT");
		// Unlike get, a nodata result is not accepted here; anything other than "OK" forwards
		// FAIL.
		if(rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if(!rst.equals("OK")){
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		System.out.println("Return Success !!!");	
		
		return mapping.findForward("SET_SUCCESS");
	}
}
