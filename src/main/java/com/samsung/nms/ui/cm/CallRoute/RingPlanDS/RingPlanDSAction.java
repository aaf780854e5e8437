/*
 * Reads and changes a ring plan daylight-saving configuration from a Struts dispatch action by
 * building TL1-style input messages, sending them over RMI to the service found under "mf.cm", and
 * forwarding to a result view. search sends RTRV-RINGPLANDS-INF only for a fresh query, caches the
 * response body in the session under "ringplands", and serves later page requests from that cache.
 * change builds CHG-RINGPLANDS-INF from the submitted daylight-saving fields and forwards to
 * SET_SUCCESS or FAIL. Both read RESULT from the first response: "NOK" reports ERROR_STATUS, and
 * any unaccepted value is shown as the error message.
 */
package com.samsung.nms.ui.cm.CallRoute.RingPlanDS;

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

public class RingPlanDSAction extends DispatchAction implements MyMessageKey
{
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		AbstractList responses = null;
		MessagePayload payloads;
		DataBlock data;

		final HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null) locale = request.getLocale();
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();

		// A fresh query runs when the first page is requested with reserch_yn "N", or whenever
		// reserch_yn is "Y"; any other request pages through the cached body. Both page_no and
		// reserch_yn must be present, since equals on a null parameter would throw.
		if( (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
		{
			//Input
			CommandCode command = new CommandCode("RTRV-RINGPLANDS-INF");
			payloads = new MessagePayload();
			data = new DataBlock();
			// A dateIndex of "-" adds no INDEX item, so the retrieve carries no index filter; the
			// parameter itself must be present.
			if(!request.getParameter("dateIndex").toString().equals("-"))	data.addItem(new Item("INDEX", request.getParameter("dateIndex").toString()));
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	
			//Input Body
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE",	"inputtype.get");
			message.put("INPUT.MSG" ,	input.toString());
			message.put("MSG.TYPE",	"tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME",	input.getCommandCode().to_String());
			
	
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
	
			// Any send exception is printed and swallowed, leaving responses null so the check
			// below forwards to FAIL.
			try {	responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);	} catch(Exception e) {	e.printStackTrace();	}
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
	
			//response
	
			Map respMsg = (Map) responses.get(0);
			// Only the first element of the response list is read.
			respBody = (Map) respMsg.get("BODY");
		
			final Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			final String rst = (String) respMsg.get("RESULT");
	
			// Unlike change, search also accepts "common.message.comm.nodata" as success, so an
			// empty result still reaches the table view.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
	
			} else {
				request.setAttribute("error title", 		"Error");
				request.setAttribute("error message", 		rst);
				return mapping.findForward("FAIL");
			}

			respBody = (Map) respMsg.get("BODY");
			// The three daylight-saving fields are passed to CmUtil.octetToStr with the body map
			// before it is cached, so later page requests see the same processed body.
			CmUtil.octetToStr(respBody, "daylightSavingYear");
			CmUtil.octetToStr(respBody, "daylightSavingStartDate");
			CmUtil.octetToStr(respBody, "daylightSavingEndDate");
			
			// The cached body is what paging requests read at the else branch, so a new query
			// replaces what every later page shows.
			session.setAttribute("ringplands", respBody);
		}
		else
			respBody = (Map) session.getAttribute("ringplands");		
		
		// This is null when a paging request arrives and no query has cached a body in this
		// session.
		if (respBody == null) return mapping.findForward("FAIL");
		int total_line = 0;
		// NE.TYPE and NE.VERSION come from the header map built for this request even on the
		// cached path, and pageInfo selects which rows of the body are returned for the current
		// page.
		Vector[] ColumnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(),respBody,pageInfo);
		request.setAttribute("COLUMN.VALUES", 	ColumnValues);
		request.setAttribute("COLUMN.NAME", 	(Vector) respBody.get("COLUMN_NAME"));
		total_line = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", 		new Integer(total_line));
		
		return mapping.findForward("GET_SUCCESS");
	}

	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		MessagePayload payloads;
		DataBlock data;
		final HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null) locale = request.getLocale();

		//Input
		CommandCode command = new CommandCode("CHG-RINGPLANDS-INF");
		payloads = new MessagePayload();
		data = new DataBlock();
		// Each field follows one rule: an absent or empty request parameter omits the item,
		// "~~NULL" sends an empty quoted string, and anything else sends the DynaActionForm value.
		// Presence is checked on the request parameter, but the value is read from the form.
		if(request.getParameter("_daylightSavingDateIndex")!=null && !request.getParameter("_daylightSavingDateIndex").toString().equals(""))
		{
			if(request.getParameter("_daylightSavingDateIndex").toString().equals("~~NULL"))	data.addItem(new Item("DATE_INDEX", "\"\""));
			else data.addItem(new Item("DATE_INDEX", ((DynaActionForm) form).get("_daylightSavingDateIndex").toString()));
		}
		if(request.getParameter("_daylightSavingYear")!=null && !request.getParameter("_daylightSavingYear").toString().equals(""))
		{
			// Unlike DATE_INDEX, YEAR and the two dates are wrapped in double quotes, so a form
			// year of 7 is sent as "7" with the quotes included.
			if(request.getParameter("_daylightSavingYear").toString().equals("~~NULL"))	data.addItem(new Item("YEAR", "\"\""));
			else data.addItem(new Item("YEAR", "\""+((DynaActionForm) form).get("_daylightSavingYear").toString()+"\""));
		}
		if(request.getParameter("_daylightSavingStartDate")!=null && !request.getParameter("_daylightSavingStartDate").toString().equals(""))
		{
			if(request.getParameter("_daylightSavingStartDate").toString().equals("~~NULL"))	data.addItem(new Item("START_DATE", "\"\""));
			else data.addItem(new Item("START_DATE", "\""+((DynaActionForm) form).get("_daylightSavingStartDate").toString()+"\""));
		}
		if(request.getParameter("_daylightSavingEndDate")!=null && !request.getParameter("_daylightSavingEndDate").toString().equals(""))
		{
			if(request.getParameter("_daylightSavingEndDate").toString().equals("~~NULL"))	data.addItem(new Item("END_DATE", "\"\""));
			else data.addItem(new Item("END_DATE", "\""+((DynaActionForm) form).get("_daylightSavingEndDate").toString()+"\""));
		}
   
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		//Input Body
		Map message = new HashMap();
		// The header comes from the form here, whereas search builds it from the request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE",	"inputtype.set");
		message.put("INPUT.MSG" ,	input.toString());
		message.put("MSG.TYPE",	"tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME",	input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		// SNMP info is likewise taken from the form rather than the request.
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		//send Message
		WebLogWriter.fillUserInfo(message, request);
		try {	responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);	} catch(Exception e) {	e.printStackTrace();	}

		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		//response

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		
		final Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		final String rst = (String) respMsg.get("RESULT");

		// Only "OK" counts as success for a change; every other RESULT value forwards to FAIL.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (rst.equals("OK")) {

		} else {
			request.setAttribute("error title", 		"Error");
			request.setAttribute("error message", 		rst);
			return mapping.findForward("FAIL");
		}

		return mapping.findForward("SET_SUCCESS");
	}
}
