/*
 * Reads and changes CID translation entries on network elements through a Struts dispatch action
 * that sends command messages over RMI to the service found under "mf.cm". search sends
 * RTRV-CIDTRANS-INF and caches the response body in the session under "cidtrans", so that later
 * pages are served from that cache without asking the NE again. change sends CHG-CIDTRANS-INF to
 * one NE, while multiSet sends the same command to each selected NE and stores one result row per
 * NE in the session. Each send path builds a header map with an SNMP body, calls RmiHelper.send,
 * and checks only the RESULT of the first response. rehashBody turns byte-array time values into
 * digit strings.
 */
package com.samsung.nms.ui.cm.Cid.CidTrans;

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

import java.io.ByteArrayInputStream;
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
 * Struts DispatchAction calls search, change or multiSet by name, taking the method name from the
 * request parameter set in the action mapping.
 */
public class CidTransAction extends DispatchAction implements MyMessageKey {
	/**
	 * get CID translation information from NE
	 * 
	 * @param request
	 * 		HttpServletRequest
	 * @return ActionForward
	 */
	 public ActionForward search(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response)
	            throws Exception {
         // RMI
 		AbstractList responses = null;

 		// session
 		HttpSession session = request.getSession();
 		Locale locale = (Locale) session.getAttribute("LOCALE");
 		// The locale in the session wins; the request locale is used only when the session has
 		// none.
 		locale = (locale == null) ? request.getLocale() : locale;

 		// get PageInfo
 		Hashtable pageInfo = new Hashtable();
 		// The page information read from the request replaces the empty table and later tells
 		// getColumnValues which slice of rows to return.
 		pageInfo = CmCommonLib.getPageInfo(request);

 		// set Header Information
 		Map message = new HashMap(); // header
 		// The header built from the request supplies NE.TYPE and NE.VERSION for column formatting,
 		// even when rows come from the session cache.
 		message = CmCommonLib.setHeaderInfo(request);

 		// BODY
 		Map respBody = new HashMap();

		// query the NE on the first page or on a new search, otherwise reuse the session data
 		if (request.getParameter("page_no").equals("1")
     			&& request.getParameter("reserch_yn").equals("N")
     			|| request.getParameter("reserch_yn").equals("Y")) {
 			// make CommandCode
 			CommandCode command = new CommandCode("RTRV-CIDTRANS-INF");
 			
 			// This branch runs when (page_no is 1 and reserch_yn is N) or reserch_yn is Y, because
 			// && binds before ||; for example, page 3 with reserch_yn N skips to the cached body.
 			MessagePayload payloads = new MessagePayload();
 			DataBlock data = new DataBlock();
 			
 			// An empty cidIndex adds no INDEX item, so the data block stays empty; the parameter
 			// must be present, since toString is called on it directly.
 			if (!(request.getParameter("cidIndex").toString().equals("")))
 				data.addItem(new Item("INDEX",(request.getParameter("cidIndex")).toString()));
 			payloads.addDataBlock(data);

 			// make Input
 			InputMessage input = new InputMessage(command, new StagingParameter(),
 					payloads);
 			WebLogWriter.fillUserInfo(message, request);
 			// inputtype.get marks this send as a retrieval, where change and multiSet use
 			// inputtype.set.
 			message.put("INPUT.TYPE", "inputtype.get");
 			message.put("INPUT.MSG", input.toString());
 			message.put("MSG.TYPE", "tabular");
 			message.put("MSG.VERSION", "v1");
 			message.put("MSG.NAME", input.getCommandCode().to_String());

 			// set SNMP
 			Hashtable body = new Hashtable();
 			// The SNMP settings taken from the request travel under BODY, next to the command text
 			// in INPUT.MSG.
 			body = CmCommonLib.setSnmpInfo(request);
 			message.put("BODY", body);

 			try {
 				// An exception from the send is only printed and leaves responses null, so the
 				// null check below turns it into a FAIL forward.
 				responses = RmiHelper.send(RmiHelper
 						.findURL("mf.cm"), message);
 			} catch (Exception e) {
 				e.printStackTrace();
 			}

 			if (responses == null) { // null Check
 				System.out.println("responses is null!!!");
 				return mapping.findForward("FAIL");
 			}

 			// Only the first element of the response list is examined.
 			Map respMsg = (Map) (responses.get(0));

 			// Check Results
 			respBody = (Map) (respMsg.get("BODY"));
 			// ERROR_STATUS is read before the result check because it becomes the error message
 			// when RESULT is NOK.
 			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
 			String rst = (String) respMsg.get("RESULT");
 			// NOK shows the error status; any result other than OK or common.message.comm.nodata
 			// shows the result text itself; nodata is accepted, so an empty answer still reaches
 			// paging.
 			if (rst.equals("NOK")) {
 				System.out.println("Return Failed !!!");
 				request.setAttribute("error message", rst_err_status
 						.toString());
 				return mapping.findForward("FAIL");
 			} else if (!rst.equals("OK")
 					&& !rst.equals("common.message.comm.nodata")) {
 				request.setAttribute("error title", "Error");
 				request.setAttribute("error message", rst);
 				return mapping.findForward("FAIL");
 			}

 			// get Result
 			respBody = (Map) (respMsg.get("BODY"));

 			// octet -> String
 			CmUtil.octetToStr(respBody, "cidTransdigits");
 			// The octet columns are converted before caching, so every page later read from the
 			// session already holds strings.
 			CmUtil.octetToStr(respBody, "cidTransname");

 			// Each new query replaces the cached body that the following pages will read.
 			session.setAttribute("cidtrans", respBody);
 		} else {
 			// A later page with no cached body, for example in a new session, goes to FAIL.
 			respBody = (Map) session.getAttribute("cidtrans");
 			if (respBody == null)
 				return mapping.findForward("FAIL");
 		}
 		// get Column Values & Column Name
 		int totalLine = 0;
 		// Only the rows of the current page are returned, formatted by the NE type and version
 		// from the header.
 		Vector[] columnValues = CmCommonLib.getColumnValues(message.get(
 				"NE.TYPE").toString(), message.get("NE.VERSION").toString(),
 				respBody, pageInfo);
 		request.setAttribute("COLUMN.VALUES", columnValues);
 		// get Column Name
 		request.setAttribute("COLUMN.NAME",
 				((Vector) respBody.get("COLUMN_NAME")));
 		// get Row Count
 		totalLine = CmCommonLib.getRowCount(respBody);
 		// The row count covers the whole body, not only the current page, so the view can show the
 		// total.
 		request.setAttribute("total_line", new Integer(totalLine));

 		// The level-3 NE count is stored in the session as a string, not as an Integer.
 		int level3Cnt = getNeListAction.getLevel3AllNeList();
 		session.setAttribute("level3Cnt", Integer.toString(level3Cnt));

 		return mapping.findForward("GET_SUCCESS");
	}
	 /**
	  * change CID translation information of NE
	  * 
	  * @param mapping
	  *            ActionMapping
	  * @param form
	  *            ActionForm
	  * @param request
	  *            HttpServletRequest
	  * @return ActionForward
	  */
	 public ActionForward change(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response)
	            throws Exception {
		// RMI
		AbstractList responses = null;

		// session Set 
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		// make CommandCode
		CommandCode command = new CommandCode("CHG-CIDTRANS-INF");
		
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// Each of the three fields is optional: a missing or empty parameter adds no item, the
		// marker ~~NULL sends an empty quoted value, and any other value is read from the form.
		if (!(request.getParameter("_cidIndex") == null) && !request.getParameter("_cidIndex").toString().equals("")) {
			if (request.getParameter("_cidIndex").toString().equals("~~NULL"))
				data.addItem(new Item("INDEX", "\"\""));
			else
				data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_cidIndex").toString()));
		}
		
		// DIGITS and NAME are wrapped in double quotes while INDEX is not; for example, a name abc
		// is sent as "abc" including the quotes.
		if (!(request.getParameter("_transDigit") == null) && !request.getParameter("_transDigit").toString().equals("")) {
			if (request.getParameter("_transDigit").toString().equals("~~NULL"))
				data.addItem(new Item("DIGITS", "\"\""));
			else
				data.addItem(new Item("DIGITS", (new StringBuffer().append("\"").append(((DynaActionForm)form).get("_transDigit").toString()).append("\"")).toString()));
		}
		if (!(request.getParameter("_transName") == null) && !request.getParameter("_transName").toString().equals("")) {
			if (request.getParameter("_transName").toString().equals("~~NULL"))
				data.addItem(new Item("NAME", "\"\""));
			else
				data.addItem(new Item("NAME", (new StringBuffer().append("\"").append(((DynaActionForm)form).get("_transName").toString()).append("\"")).toString()));
		}
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(),
				payloads);

		// set Header Info
		Map message = new HashMap(); // header
		// The header comes from the form here, not from the request as in search.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		// set SNMP Info
		Hashtable body = new Hashtable();
		// The SNMP settings also come from the form.
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send(RmiHelper
					.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responses == null) { // null-check
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		// Check Result
		Map respMsg = (Map) (responses.get(0));
		Map respBody = new HashMap();
		respBody = (Map) (respMsg.get("BODY"));

		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

		String rst = (String) respMsg.get("RESULT");
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
 		// finish
 		return mapping.findForward("SET_SUCCESS");
	 }
	
	 /**
	   * multimode set
	   * 
	   * @param mapping
	   *            ActionMapping
	   * @param form
	   *            ActionForm
	   * @param request
	   *            HttpServletRequest
	   * @return ActionForward
	   */
	 public ActionForward multiSet(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response)
	            throws Exception {
		// RMI
		AbstractList responses = null;

		// session Set 
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		// make CommandCode
		CommandCode command = new CommandCode("CHG-CIDTRANS-INF");
		
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		if (!(request.getParameter("_cidIndex") == null) && !request.getParameter("_cidIndex").toString().equals("")) {
			if (request.getParameter("_cidIndex").toString().equals("~~NULL"))
				data.addItem(new Item("INDEX", "\"\""));
			else
				data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_cidIndex").toString()));
		}
		
		if (!(request.getParameter("_transDigit") == null) && !request.getParameter("_transDigit").toString().equals("")) {
			if (request.getParameter("_transDigit").toString().equals("~~NULL"))
				data.addItem(new Item("DIGITS", "\"\""));
			else
				data.addItem(new Item("DIGITS", (new StringBuffer().append("\"").append(((DynaActionForm)form).get("_transDigit").toString()).append("\"")).toString()));
		}
		if (!(request.getParameter("_transName") == null) && !request.getParameter("_transName").toString().equals("")) {
			if (request.getParameter("_transName").toString().equals("~~NULL"))
				data.addItem(new Item("NAME", "\"\""));
			else
				data.addItem(new Item("NAME", (new StringBuffer().append("\"").append(((DynaActionForm)form).get("_transName").toString()).append("\"")).toString()));
		}
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(),
				payloads);

		// header
		Map message = new HashMap(); // header

		// Version set -
		message.put("NE.VERSION", (String) ((DynaActionForm) form)
				.get("_neversion"));

		// make nename, ipaddress Array -
		String nename[] = (String[]) ((DynaActionForm) form).get("_nenameArr");
		// nename, netype and snmpip are parallel arrays indexed by row, and setRow must not be
		// larger than any of their lengths.
		String netype[] = (String[]) ((DynaActionForm) form).get("_netypeArr");
		String snmpip[] = (String[]) ((DynaActionForm) form).get("_snmpipArr");
		// A setRow value that is not a number throws NumberFormatException before anything is
		// sent.
		int setRow = Integer
				.parseInt(((DynaActionForm) form).get("setRow").toString());

		Vector result;

		// make Vector -
		Vector resultes[] = new Vector[setRow];

		// One message map and one command input are reused for every NE, and each pass overwrites
		// the previous NE's name, type and body.
		for (int i = 0; i < setRow; i++) {
			// set NeName
			String target = nename[i];

			message.put("NE.NAME", CmCommonLib.getNeName(target));

			// set Netype
			message.put("NE.TYPE", netype[i]);

			// set INPUT.MSG for CommandCode
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			// SNMP Info
			Hashtable body = new Hashtable();
			// Version, community, port and timeout are the same for every NE; only the IP address
			// changes from row to row.
			body.put("VERSION", (Integer) ((DynaActionForm) form)
					.get("_snmpver"));
			body.put("COMMUNITY", (String) ((DynaActionForm) form)
					.get("_snmpcomm"));
			body.put("IPADDRESS", snmpip[i]);
			body.put("PORT", (Integer) ((DynaActionForm) form).get("_snmpport"));
			body.put("TIMEOUT", (Integer) ((DynaActionForm) form)
					.get("_timeout"));
			message.put("BODY", body);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.set");

			WebLogWriter.fillUserInfo(message, request);

			// drop the previous NE's response so a failed send is detected
			responses = null;
			try {
				responses = RmiHelper.send(RmiHelper
						.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A failed send stops the whole loop; NEs earlier in the loop have already been
			// changed, and no result rows are stored in the session.
			if (responses == null) { // null Check
				System.out.println("responses is null!!!");
				request.setAttribute("error message", "setError");
				return mapping.findForward("FAIL");
			}

			// Check Results : Return Value

			Map respMsg = (Map) (responses.get(0));
			Map respBody = new HashMap();
			respBody = (Map) (respMsg.get("BODY"));

			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			// set Result
			result = new Vector();
			// Each result row holds four strings: NE name, NE type, IP address and the description
			// built by getErrorMessage from the response.
			result.add(message.get("NE.NAME").toString()); // NeName
			result.add(message.get("NE.TYPE").toString()); // NeType
			result.add(body.get("IPADDRESS").toString()); // IP Address
			result.add(CmUtil.getErrorMessage(locale, respMsg)); // Description

			resultes[i] = result;

			// A NOK result does not stop the loop; it only sets the error message, and a later NOK
			// overwrites an earlier one.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
			} else {
				System.out.println("Return Success !!!");
			}
		}

		// set Session -
		session.setAttribute("COLUMN.VALUES", resultes);

		return mapping.findForward("SET_SUCCESS");
	}

 /**
  * Replaces each byte array in the systemRelatedSvrApTime vector of the body with a string built
  * from its bytes; the body must hold a Vector of byte arrays under that key.
  */
 public void rehashBody(Map rBody) {
 		// Octet Rehash
 		// systemRelatedSvrApTime
 		Vector svrTimeVec = (Vector) rBody.get("systemRelatedSvrApTime");
 		for (int i = 0; i < svrTimeVec.size(); i++) {
 			String svrTimeStr = new String();
 			byte[] svrTime = (byte[]) svrTimeVec.elementAt(i);
 			ByteArrayInputStream svrTimeBS = new ByteArrayInputStream(svrTime);
 			// The stream is never read, so available() stays at the array length and the loop
 			// covers every byte.
 			for (int j = 0; j < svrTimeBS.available(); j++) {
 				Byte svrTimeValue = new Byte(svrTime[j]);
 				int digit = svrTimeValue.intValue();
 				// Values below 10 get a leading zero, so the bytes 9 and 30 become "0930".
 				if (digit < 10)
 					svrTimeStr = svrTimeStr + "0" + digit;
 				else
 					svrTimeStr = svrTimeStr + digit;
 			}
 			// The vector is changed in place, so it holds Strings instead of byte arrays from here
 			// on.
 			svrTimeVec.setElementAt(svrTimeStr, i);
 		}
 		rBody.put("systemRelatedSvrApTime", svrTimeVec);
 	}
}
