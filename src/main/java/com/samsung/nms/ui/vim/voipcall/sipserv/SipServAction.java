/*
 * Reads and updates a network element's SIP server settings by sending command messages over RMI
 * to the service found under "mf.cm". search sends RTRV-SIP-SVR, caches an OK or no-data response
 * body in the session under "sipServRespData", and serves any request carrying page_no from that
 * cache. A first search without page_no must therefore precede paging. change collects the
 * non-empty SIP server form fields present in the request into a CHG-SIP-SVR data block and maps
 * the returned RESULT to SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.vim.voipcall.sipserv;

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

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts routes each request to search or change by method name through DispatchAction, using the
 * parameter named in the action mapping.
 */
public class SipServAction extends DispatchAction implements MyMessageKey {

	/**
	 * Result is GET_SUCCESS with table attributes COLUMN.VALUES, COLUMN.NAME and total_line, or
	 * FAIL when the send fails, RESULT is an error, or the page cache is missing.
	 */
	public org.apache.struts.action.ActionForward search(org.apache.struts.action.ActionMapping mapping, org.apache.struts.action.ActionForm form, javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws Exception {

		java.util.AbstractList responses = null;
		HttpSession session = request.getSession();
		java.util.Locale locale = (java.util.Locale)session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;

		Map message = new HashMap();
		// Built before the page_no check so both branches can read NE.TYPE and NE.VERSION from it
		// when extracting column values.
		message = VimCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();
		// Without page_no the command is sent; with page_no the cached body from an earlier search
		// is used instead.
		if(request.getParameter("page_no") == null){
			CommandCode command = new CommandCode("RTRV-SIP-SVR");

			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// An empty data block means the retrieve carries no selection items, so the whole
			// table comes back.
			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfo(request);
			message.put("BODY", body);


			try{
				// A failure here is printed and swallowed; responses remains null, which the next
				// check maps to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);

			}catch (Exception e){
				e.printStackTrace();
			}

			if(responses == null){
	 			System.out.println("responses is null!!!");
	 			return mapping.findForward("FAIL");
			} else {
				// Just the first returned message is used; RESULT is read from it and ERROR_STATUS
				// from its BODY map.
				Map respMsg = (Map)responses.get(0);
				respBody = (Map)respMsg.get("BODY");
				
				Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
				String rst = (String)respMsg.get("RESULT");
				// For NOK the error status number becomes the message. Any RESULT outside NOK, OK
				// and the no-data key is passed through as the message under the title Error.
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
				} else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
					request.setAttribute("error title", "Error");
		 			request.setAttribute("error message", rst);
		 			return mapping.findForward("FAIL");
				} else {
					System.out.println("Return Success !!!");
					// A no-data answer is cached as well, so paging through an empty result still
					// succeeds.
					session.setAttribute("sipServRespData", respBody);
				}
			}

		}else{
			respBody = (Map) session.getAttribute("sipServRespData");
			// Reaching this branch with no earlier search in the session gives FAIL rather than a
			// new query.
			if (respBody == null) return mapping.findForward("FAIL");
		}

		int totalLine = 0;
		Vector columnValues[] = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody);
		request.setAttribute("COLUMN.VALUES", columnValues);
		Vector<String> columnNames = (Vector<String>) respBody.get("COLUMN_NAME");
		request.setAttribute("COLUMN.NAME", columnNames);
		totalLine = VimCommonLib.getRowCount(respBody);
		// total_line holds the body's own row count, which the page can use for paging.
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Builds an update holding only the fields the request supplies with a non-empty value, so
	 * unsent settings are left out of the command.
	 */
	public org.apache.struts.action.ActionForward change(org.apache.struts.action.ActionMapping mapping, org.apache.struts.action.ActionForm form, javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws Exception {

		java.util.AbstractList responses = null;
		HttpSession session = request.getSession();
		java.util.Locale locale = (java.util.Locale)session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;

		CommandCode command = new CommandCode("CHG-SIP-SVR");

		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// "~~NULL" clears the field by sending an empty quoted value
		if(request.getParameter("_sipSvrenable") != null && !request.getParameter("_sipSvrenable").toString().equals("")){
			// The test uses the raw request parameter, while the value sent is taken from the form
			// bean property with the same name.
			if(request.getParameter("_sipSvrenable").toString().equals("~~NULL")) data.addItem(new Item("ENABLE", "\"\""));
			else data.addItem(new Item("ENABLE", ((DynaActionForm)form).get("_sipSvrenable").toString()));
		}
		if(request.getParameter("_sipSvrbrand") != null && !request.getParameter("_sipSvrbrand").toString().equals("")){
			if(request.getParameter("_sipSvrbrand").toString().equals("~~NULL")) data.addItem(new Item("BRAND", "\"\""));
			else data.addItem(new Item("BRAND", ((DynaActionForm)form).get("_sipSvrbrand").toString()));
		}
		if(request.getParameter("_sipSvripaddr") != null && !request.getParameter("_sipSvripaddr").toString().equals("")){
			if(request.getParameter("_sipSvripaddr").toString().equals("~~NULL")) data.addItem(new Item("IP_ADDR", "\"\""));
			else data.addItem(new Item("IP_ADDR", ((DynaActionForm)form).get("_sipSvripaddr").toString()));
		}
		if(request.getParameter("_sipSvrUri1") != null && !request.getParameter("_sipSvrUri1").toString().equals("")){
			// URI_1 is sent wrapped in double quotes, e.g. sip:a@b becomes "sip:a@b"; every other
			// field here is sent unquoted.
			if(request.getParameter("_sipSvrUri1").toString().equals("~~NULL")) data.addItem(new Item("URI_1", "\"\""));
			else data.addItem(new Item("URI_1", "\""+((DynaActionForm)form).get("_sipSvrUri1").toString()+"\""));
		}
		if(request.getParameter("_sipSrvAlterIPAddr") != null && !request.getParameter("_sipSrvAlterIPAddr").toString().equals("")){
			if(request.getParameter("_sipSrvAlterIPAddr").toString().equals("~~NULL")) data.addItem(new Item("ALTER_IP_ADDR", "\"\""));
			else data.addItem(new Item("ALTER_IP_ADDR", ((DynaActionForm)form).get("_sipSrvAlterIPAddr").toString()));
		}
		if(request.getParameter("_sipSvrdownOpt") != null && !request.getParameter("_sipSvrdownOpt").toString().equals("")){
			if(request.getParameter("_sipSvrdownOpt").toString().equals("~~NULL")) data.addItem(new Item("DOWN_OPT", "\"\""));
			else data.addItem(new Item("DOWN_OPT", ((DynaActionForm)form).get("_sipSvrdownOpt").toString()));
		}
		if(request.getParameter("_sipSvrtype") != null && !request.getParameter("_sipSvrtype").toString().equals("")){
			if(request.getParameter("_sipSvrtype").toString().equals("~~NULL")) data.addItem(new Item("TYPE", "\"\""));
			else data.addItem(new Item("TYPE", ((DynaActionForm)form).get("_sipSvrtype").toString()));
		}
		if(request.getParameter("_sipSvrport") != null && !request.getParameter("_sipSvrport").toString().equals("")){
			if(request.getParameter("_sipSvrport").toString().equals("~~NULL")) data.addItem(new Item("PORT", "\"\""));
			else data.addItem(new Item("PORT", ((DynaActionForm)form).get("_sipSvrport").toString()));
		}

		// A single data block carries all collected items and is added even if no field was
		// supplied.
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command,
											  new StagingParameter(),
											  payloads);

		Map message = new HashMap();
		// The header is taken from the form rather than the request, then user information is
		// attached for logging.
		message = VimCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);


		// inputtype.set marks this as a write, whereas search sends inputtype.get.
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
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null list means the send threw or returned nothing; either way the page shows FAIL.
		if(responses == null){
 			System.out.println("responses is null!!!");
 			return mapping.findForward("FAIL");
		} else {
			Map respMsg = (Map)responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map)respMsg.get("BODY");

			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK")) {
				System.out.println("Return Success !!!");
				return mapping.findForward("SET_SUCCESS");
			} else {
				request.setAttribute("error title", "Error");
	 			request.setAttribute("error message", rst);
	 			return mapping.findForward("FAIL");
			}
		}
	}

}
