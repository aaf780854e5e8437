/*
 * Serves the station group member screens through two Struts dispatch actions. search sends an
 * RTRV-STNGROUPMEM-INF query over RMI to the "mf.cm" service, and change sends a
 * CHG-STNGROUPMEM-INF update. Each one builds a TL1 InputMessage from request values, wraps it in
 * a header map with an SNMP body, sends it, and turns the RESULT of the first reply into a FAIL,
 * GET_SUCCESS or SET_SUCCESS forward. search keeps the reply body in the session under
 * "stngroupmem", so later pages are cut from that copy without a new query.
 */
package com.samsung.nms.ui.cm.CallRoute.StnGroupMem;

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
 * DispatchAction picks search or change by matching the value of the mapping's dispatch parameter
 * to the method name.
 */
public class StnGroupMemAction extends DispatchAction implements MyMessageKey {
	
	/**
	 * Sets COLUMN.VALUES, COLUMN.NAME and total_line for GET_SUCCESS, or returns FAIL. page_no and
	 * reserch_yn must be present, because both are compared without a null check.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		
		// The header map is built before the branch because the paging step at the end reads
		// NE.TYPE and NE.VERSION from it, even when the cached body is used.
		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();
		// && binds tighter than ||, so a new query runs for page 1 with reserch_yn "N", or for any
		// page with "Y". For example, page_no "3" with reserch_yn "N" falls to the session cache.
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")
		        || request.getParameter("reserch_yn").equals("Y")) {
			CommandCode command = new CommandCode("RTRV-STNGROUPMEM-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// An empty value adds no item, so the query is not narrowed on that field. All three
			// filter parameters must still exist, or toString throws on null.
			if (!request.getParameter("tenantNo").toString().equals("")) {
				data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
			}
			if (!request.getParameter("grpIndex").toString().equals("")) {
				data.addItem(new Item("INDEX", request.getParameter("grpIndex").toString()));
			}
			if (!request.getParameter("memIndex").toString().equals("")) {
				data.addItem(new Item("MEM_INDEX", request.getParameter("memIndex").toString()));
			}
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
			
			// A send exception is only printed, which leaves responses null so the check below
			// turns it into FAIL.
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
			
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			// "NOK" shows the numeric ERROR_STATUS as the message. Any other result except "OK"
			// and the no-data key becomes the message itself, under the title "Error". A no-data
			// reply continues like "OK".
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!((rst.equals("OK")) || (rst
			        .equals("common.message.comm.nodata")))) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			
			respBody = (Map) respMsg.get("BODY");
			// The telephone column is converted before caching, so pages served from the session
			// carry the converted form.
			CmUtil.numberToStrNumTelNo(respBody, "stnGmmbTelNo");
			CmUtil.rehashNull(respMsg, "stnGmmbTelNo");
			session.setAttribute("stngroupmem", respBody);
			
		}
		else {
			respBody = (Map) session.getAttribute("stngroupmem");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}
		
		int totalLine = 0;
		String neType = message.get("NE.TYPE").toString();
		String neVersion = message.get("NE.VERSION").toString();
		
		// getColumnValues gets the whole body and the page info, while total_line is derived from
		// the body alone.
		Vector columnValues[] = CmCommonLib
		        .getColumnValues(neType, neVersion, respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Returns SET_SUCCESS only for RESULT "OK". Unlike search, the no-data result counts as
	 * failure here, and nothing is cached. Header and SNMP info come from the DynaActionForm.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		CommandCode command = new CommandCode("CHG-STNGROUPMEM-INF");
		
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// A field is sent only when its request parameter is present and non-empty. "~~NULL" sends
		// the literal two-character value "" instead. Presence is tested on the raw parameter, but
		// the value sent is the DynaActionForm property of the same name.
		if (request.getParameter("_tenantNo") != null
		        && !request.getParameter("_tenantNo").toString().equals("")) {
			if (request.getParameter("_tenantNo").toString().equals("~~NULL"))
				data.addItem(new Item("TENANT_NO", "\"\""));
			else
				data.addItem(new Item("TENANT_NO", ((DynaActionForm) form).get("_tenantNo")
				        .toString()));
		}

        if (request.getParameter("_groupIndex") != null
                && !request.getParameter("_groupIndex").toString().equals("")) {
            if (request.getParameter("_groupIndex").toString().equals("~~NULL"))
                data.addItem(new Item("INDEX", "\"\""));
            else
                data.addItem(new Item("INDEX", ((DynaActionForm) form).get("_groupIndex")
                        .toString()));
        }
        
        // The member index goes out as MMB_INDEX under the same presence and "~~NULL" rules.
        if (request.getParameter("_groupMemIndex") != null
                && !request.getParameter("_groupMemIndex").toString().equals("")) {
            if (request.getParameter("_groupMemIndex").toString().equals("~~NULL"))
                data.addItem(new Item("MMB_INDEX", "\"\""));
            else
                data.addItem(
                        new Item("MMB_INDEX", ((DynaActionForm) form)
                                .get("_groupMemIndex").toString()));
        }
        
        if (request.getParameter("_memTel") != null
                && !request.getParameter("_memTel").toString().equals("")) {
            if (request.getParameter("_memTel").toString().equals("~~NULL"))
                data.addItem(new Item("MMB_TEL_NO", "\"\""));
            else
                data.addItem(new Item("MMB_TEL_NO", ((DynaActionForm) form).get("_memTel")
                        .toString()));
        }
		
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		Map message = new HashMap();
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
		
		// A null list means the send threw or returned nothing. The update is then reported as
		// FAIL with no error attributes set.
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		} else {
			Map respMsg = (Map) responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!(rst.equals("OK"))) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
		return mapping.findForward("SET_SUCCESS");
	}
}
