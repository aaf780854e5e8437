/*
 * Serves a Struts dispatch screen that reads and changes the settings behind the RTRV-NETLCR-INF
 * and CHG-NETLCR-INF commands through a remote call to the "mf.cm" service. search sends the query
 * only for a fresh search or a re-search. It converts the reply body and caches it in the session
 * under "netlcr", and later pages are cut from that cache. Both paths fill COLUMN.VALUES,
 * COLUMN.NAME and total_line for GET_SUCCESS. change sends the submitted fields and reaches
 * SET_SUCCESS only on an "OK" result, and every failure forwards to FAIL.
 */
package com.samsung.nms.ui.cm.NetLcr.NetLcr;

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

public class NetLcrAction extends DispatchAction implements MyMessageKey {

	/**
	 * Returns GET_SUCCESS with one page of rows in request attributes. It returns FAIL when the
	 * send yields no response, when the result is "NOK" or an unknown code, or when a later page
	 * finds no cached body in the session.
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

		// Paging values read from the request; they are passed to getColumnValues below to select
		// the rows of the current page.
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();

		// The NE.TYPE and NE.VERSION entries of this header map are also read after the branch, so
		// the map is built even when the cached body is reused.
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();

		// Query the NE on the first page of a new search or on a re-search;
		// otherwise page through the result cached in the session.
		if (	(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))
				|| 
				(request.getParameter("reserch_yn").equals("Y")) ) {
		
			command = new CommandCode("RTRV-NETLCR-INF");

			MessagePayload payloads = new MessagePayload();

			DataBlock data = new DataBlock();

			// INDEX is sent only for a non-empty _indexNo; for example "3" becomes an INDEX item
			// with value "3". With an empty value the data block carries no items.
			if (!request.getParameter("_indexNo").toString().equals("")) {
				data.addItem(new Item("INDEX", request.getParameter("_indexNo")
						.toString()));
			}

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

			// A failed send is only printed, leaving responses null so the check below turns it
			// into FAIL.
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
				respBody = (Map) respMsg.get("BODY");
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
				String rst = (String) respMsg.get("RESULT");
				if (rst.equals("NOK")) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status
							.toString());
					return mapping.findForward("FAIL");
				} else if (rst.equals("OK")
						|| rst.equals("common.message.comm.nodata")) {
					// Both toggle columns are mapped through the ToggleType enum; the call takes
					// the whole response message, not just its body.
					CmUtil.rehashEnum(respMsg, "netlcrExtDispType", "ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "netlcrMbx", "ENUM:ToggleType");

					// BODY is read again after the enum mapping, so the steps below and the
					// session cache work on the map the message now holds.
					respBody = (Map) respMsg.get("BODY");
					
					// The netlcrTelNo and netlcrDigit columns are converted to strings before
					// caching, so pages read from the session need no further conversion.
					CmUtil.numberToStrNumTelNo(respBody, "netlcrTelNo");
					CmUtil.octetToStr(respBody, "netlcrDigit");

					session.setAttribute("netlcr", respBody);
				} else {
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
		} else {
			// Later pages of an existing search skip the remote call and reuse the body cached by
			// the first page.
			respBody = (Map) session.getAttribute("netlcr");
			if(respBody == null)
				return mapping.findForward("FAIL");
		}

		int totalLine = 0;
		Vector columnValues[];	
		// getColumnValues selects the rows of the current page from the full body, using the NE
		// type and version from the header.
		columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		// The total counts every row in the body, not only those on the current page.
		totalLine = CmCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));
		return mapping.findForward("GET_SUCCESS");

	}
		     
	/**
	 * Builds CHG-NETLCR-INF from the submitted fields. A field is sent only when its request
	 * parameter is present and non-empty, "~~NULL" sends a pair of double quotes, and any other
	 * value is read from the DynaActionForm.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		CommandCode command; 
		

		command = new CommandCode("CHG-NETLCR-INF");

		MessagePayload payloads = new MessagePayload();

		DataBlock data = new DataBlock();

		// INDEX has no "~~NULL" case; it is presence-checked on the request parameter, but its
		// value comes from the form.
		if (request.getParameter("_indexNo") != null
				&& !request.getParameter("_indexNo").toString().equals("")) {
			data.addItem(new Item("INDEX",
					((DynaActionForm) form).get("_indexNo").toString()));
		}

		if (request.getParameter("_telNo") != null
				&& !request.getParameter("_telNo").toString().equals("")) {
			// For example, _telNo "~~NULL" sends TEL_NO as a bare pair of double quotes, while
			// "12345" sends the quoted text "12345".
			if(request.getParameter("_telNo").toString().equals("~~NULL")) {
				data.addItem(new Item("TEL_NO", "\"\""));
			} else {
				data.addItem(new Item("TEL_NO", "\"" + ((DynaActionForm) form).get("_telNo").toString() + "\""));
			}
		}

		if (request.getParameter("_lcrDigit") != null
				&& !request.getParameter("_lcrDigit").toString().equals("")) {
			if(request.getParameter("_lcrDigit").toString().equals("~~NULL")) {
				data.addItem(new Item("DIGIT", "\"\""));
			} else {
				data.addItem(new Item("DIGIT", "\"" + ((DynaActionForm) form).get("_lcrDigit").toString() + "\""));
			}
		}

		// SIZE, MAX_CNT, EXT_DISP_TYPE and MBX are sent unquoted, unlike TEL_NO and DIGIT; only
		// their "~~NULL" case uses quotes.
		if (request.getParameter("_lcrSize") != null
				&& !request.getParameter("_lcrSize").toString().equals("")) {
			if(request.getParameter("_lcrSize").toString().equals("~~NULL")) {
				data.addItem(new Item("SIZE", "\"\""));
			} else {
				data.addItem(new Item("SIZE", ((DynaActionForm) form).get("_lcrSize").toString()));
			}

		}

		if (request.getParameter("_maxCnt") != null
				&& !request.getParameter("_maxCnt").toString().equals("")) {
			if(request.getParameter("_maxCnt").toString().equals("~~NULL")) {
				data.addItem(new Item("MAX_CNT", "\"\""));
			} else {
				data.addItem(new Item("MAX_CNT", ((DynaActionForm) form).get("_maxCnt").toString()));
			}
		}

		if (request.getParameter("_extDispType") != null
				&& !request.getParameter("_extDispType").toString().equals("")) {

			if(request.getParameter("_extDispType").toString().equals("~~NULL")) {
				data.addItem(new Item("EXT_DISP_TYPE", "\"\""));
			} else {
				data.addItem(new Item("EXT_DISP_TYPE", ((DynaActionForm) form).get("_extDispType").toString()));
			}
		}

		if (request.getParameter("_mbx") != null
				&& !request.getParameter("_mbx").toString().equals("")) {

			if(request.getParameter("_mbx").toString().equals("~~NULL")) {
				data.addItem(new Item("MBX", "\"\""));
			} else {
				data.addItem(new Item("MBX", ((DynaActionForm) form).get("_mbx").toString()));
			}
		}

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command,
				new StagingParameter(), payloads);

		Map message = new HashMap();
		Map respMsg;

		// Header and SNMP info come from the form here, while search reads them from the request.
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

		WebLogWriter.fillUserInfo(message, request);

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
