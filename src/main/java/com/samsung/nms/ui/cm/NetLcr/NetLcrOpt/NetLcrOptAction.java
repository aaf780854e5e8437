/*
 * Serves a Struts dispatch screen that reads and changes the settings behind the
 * RTRV-NETLCROPT-INF and CHG-NETLCROPT-INF commands through a remote call to the "mf.cm" service.
 * search queries only when no page_no parameter is sent. It converts the reply body and caches it
 * in the session under "netlcropt", and requests carrying page_no are served from that cache. Rows
 * for the page, column names and total_line are then set for GET_SUCCESS. change sends the
 * submitted option fields and reaches SET_SUCCESS only on an "OK" result, and failures forward to
 * FAIL.
 */
package com.samsung.nms.ui.cm.NetLcr.NetLcrOpt;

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

public class NetLcrOptAction extends DispatchAction implements MyMessageKey {

	/**
	 * Returns GET_SUCCESS with one page of rows, or FAIL when no response arrives, when the result
	 * is "NOK" or unknown, or when a paged request finds nothing cached.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		CommandCode command; 
		
		Map respMsg;
		
		Hashtable body = new Hashtable();
		Hashtable pageInfo = new Hashtable();

		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();

		// NE.TYPE and NE.VERSION from this header are read after the branch, so it is built on the
		// cached path too.
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();

		// Unlike the NETLCR search, the query depends only on page_no being absent; any page_no
		// value, including "1", reads the session cache.
		if (request.getParameter("page_no") == null) {
			command = new CommandCode("RTRV-NETLCROPT-INF");

			MessagePayload payloads = new MessagePayload();

			// The query carries an empty data block, so it takes no filter such as an INDEX.
			DataBlock data = new DataBlock();

			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command,
					new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			body = CmCommonLib.setSnmpInfo(request);

			message.put("BODY", body);

			try {
				// A failed send is only printed; responses stays null and the check below forwards
				// to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			} else {
				respMsg = (Map) responses.get(0);
				respBody = (Map) respMsg.get("BODY");

				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
				String rst = (String) respMsg.get("RESULT");
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					// On "NOK" the ERROR_STATUS from the body becomes the error message, and other
					// unknown codes are shown verbatim further down.
					request.setAttribute("error message", rst_err_status
							.toString());
					return mapping.findForward("FAIL");
				} else if (rst.equals("OK")
						|| rst.equals("common.message.comm.nodata")) {

					// Four toggle columns are mapped through the ToggleType enum on the whole
					// response message before BODY is read again.
					CmUtil.rehashEnum(respMsg, "netOptAddNumToName",
							"ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "netOptRemoteVMNo",
							"ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "netOptRemoteCIDNum",
							"ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "netOptSPNetSig",
							"ENUM:ToggleType");

					respBody = (Map) respMsg.get("BODY");

					// Only netOptRemoteVMNum gets the octet-to-string conversion; it is done
					// before caching, so paged requests reuse the converted body.
					CmUtil.octetToStr(respBody, "netOptRemoteVMNum");

					session.setAttribute("netlcropt", respBody);
				} else {
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
		} else {
			// Paged requests skip the remote call and get FAIL if no search has cached a body in
			// this session.
			respBody = (Map) session.getAttribute("netlcropt");
			if(respBody == null)
				return mapping.findForward("FAIL");
		}

		int totalLine = 0;
		Vector columnValues[];
		
		// getColumnValues cuts the current page out of the full body using the NE type and
		// version, while getRowCount below counts every row.
		columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE")
				.toString(), message.get("NE.VERSION").toString(), respBody,
				pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME",
				(Vector) respBody.get("COLUMN_NAME"));

		totalLine = CmCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");

	}

	/**
	 * Builds CHG-NETLCROPT-INF from the submitted option fields. A field goes out only when its
	 * request parameter is present and non-empty, "~~NULL" sends a pair of double quotes as its
	 * value, and otherwise the value is read from the DynaActionForm. Returns SET_SUCCESS only on
	 * an "OK" result.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		CommandCode command; 

		command = new CommandCode("CHG-NETLCROPT-INF");

		MessagePayload payloads = new MessagePayload();

		DataBlock data = new DataBlock();

		if (request.getParameter("_addNum") != null
				&& !request.getParameter("_addNum").toString().equals("")) {
			if(request.getParameter("_addNum").toString().equals("~~NULL")) {
				data.addItem(new Item("ADDNUMBER", "\"\""));
			} else {
				data.addItem(new Item("ADDNUMBER", ((DynaActionForm) form).get("_addNum").toString()));
			}
		}

		if (request.getParameter("_vmNo") != null
				&& !request.getParameter("_vmNo").toString().equals("")) {
			if(request.getParameter("_vmNo").toString().equals("~~NULL")) {
				data.addItem(new Item("VMNO", "\"\""));
			} else {
				data.addItem(new Item("VMNO", ((DynaActionForm) form).get("_vmNo").toString()));				
			}
		}

		// VMNUMBER is the only field whose form value is wrapped in double quotes; for example
		// "123" is sent as the quoted text "123", while the other five go unquoted.
		if (request.getParameter("_vmNum") != null
				&& !request.getParameter("_vmNum").toString().equals("")) {
			if(request.getParameter("_vmNum").toString().equals("~~NULL")) {
				data.addItem(new Item("VMNUMBER", "\"\""));
			} else {
				data.addItem(new Item("VMNUMBER", "\"" + ((DynaActionForm) form).get("_vmNum").toString() + "\""));
			}
		}

		if (request.getParameter("_cidNum") != null
				&& !request.getParameter("_cidNum").toString().equals("")) {
			if(request.getParameter("_cidNum").toString().equals("~~NULL")) {
				data.addItem(new Item("CIDNUMBER", "\"\""));
			} else {
				data.addItem(new Item("CIDNUMBER", ((DynaActionForm) form).get("_cidNum").toString()));
			}
		}

		if (request.getParameter("_spnetSig") != null
				&& !request.getParameter("_spnetSig").toString().equals("")) {
			if(request.getParameter("_spnetSig").toString().equals("~~NULL")) {
				data.addItem(new Item("SPNETSIG", "\"\""));				
			} else {
				data.addItem(new Item("SPNETSIG", ((DynaActionForm) form).get("_spnetSig") .toString()));	
			}
		}

		if (request.getParameter("_vmTrkNum") != null
				&& !request.getParameter("_vmTrkNum").toString().equals("")) {

			if(request.getParameter("_vmTrkNum").toString().equals("~~NULL")) {
				data.addItem(new Item("VMTRKNUM", "\"\""));
			} else {
				data.addItem(new Item("VMTRKNUM", ((DynaActionForm) form).get("_vmTrkNum").toString()));
			}
		}

		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command,
				new StagingParameter(), payloads);

		Map message = new HashMap();

		Map respMsg;
		// Header and SNMP info come from the form, not the request as in search.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());

		message.put("INPUT.TYPE", "inputtype.set");
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);

		message.put("BODY", body);

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		} else {
			respMsg = (Map) responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK")) {
				return mapping.findForward("SET_SUCCESS");
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
	}
}
