/*
 * Serves the web pages that show and edit per-interface QoS settings, passing each request on to
 * the remote "mf.cm" service over RMI. search sends an RTRV-QOSIF-INF read, rewrites some response
 * columns and keeps the response body in the session under "qosif". Later page views read that
 * cached body instead of asking the service again. change sends a CHG-QOSIF-INF write built only
 * from the fields the user filled in. Both methods send a header-plus-BODY map and turn the
 * response's RESULT into a forward: FAIL, GET_SUCCESS or SET_SUCCESS.
 */
package com.samsung.nms.ui.switchm.qos.qosif;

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
 * A Struts DispatchAction, so the mapping's dispatch parameter picks which public method runs;
 * each method returns a named forward instead of writing the response itself.
 */
public class Action extends DispatchAction implements MyMessageKey{

	/**
	 * Returns one page of the QoS interface table, fetching fresh data or reusing the session copy
	 * depending on the paging parameters.
	 */
	public ActionForward search( ActionMapping mapping
								, ActionForm actionForm
								, HttpServletRequest request
								, HttpServletResponse response
								)	throws Exception
	{
		// Stays null when the RMI send throws, which the null check below turns into FAIL.
		AbstractList responses = null;
		HttpSession	session = request.getSession();
		Locale	localeWithCountry = (Locale)session.getAttribute("LOCALE");
		localeWithCountry = ((localeWithCountry == null) ? request.getLocale() : localeWithCountry);
		Hashtable  pageInfo = new Hashtable();
		// Paging details from the request; they are used only when slicing rows into column values
		// near the end.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header map supplies NE.TYPE and NE.VERSION, which are read with toString near the
		// end, so both must be present on either branch.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();
		
		// Because && binds tighter than ||, data is fetched again when page_no is "1" with
		// reserch_yn "N", or whenever reserch_yn is "Y". For example, page_no "3" with reserch_yn
		// "N" takes the cached branch. The request must carry both parameters, since a missing one
		// gives null here.
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")
			|| request.getParameter("reserch_yn").equals("Y")){
			
			CommandCode command = new CommandCode("RTRV-QOSIF-INF");
			MessagePayload payloads = new MessagePayload();
			
			DataBlock data = new DataBlock();
			// INDEX is added only for a non-empty ifIndex, so a blank one sends the data block
			// with no items. The parameter itself must still be present.
			if(!request.getParameter("ifIndex").toString().equals("")) data.addItem(new Item("INDEX", request.getParameter("ifIndex").toString()));
			
			payloads.addDataBlock(data);

			InputMessage  input = new InputMessage(command, new StagingParameter(), payloads );

			WebLogWriter.fillUserInfo(message, request);
			// "inputtype.get" marks this as a read; change sends "inputtype.set" for a write.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG",  input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME",  input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			// The SNMP details from the request become the message BODY.
			body = CmCommonLib.setSnmpInfo(request);			
			message.put("BODY", body );
			
			try {
				// Any exception is printed and swallowed, leaving responses null.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			if (responses==null) { 
				System.out.println("responses is null!!!" ); 
				return mapping.findForward("FAIL");
			}

			// Only the first element of the response list is read.
			Map	respMsg = (Map) responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			// ERROR_STATUS is read before RESULT is checked, but it is used only in the NOK
			// branch.
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
			String rst = (String)respMsg.get("RESULT");
			// NOK shows the device error status as the message. Any other result except "OK" or
			// the no-data key is shown as the message text under the title "Error".
			if (rst.equals("NOK"))	{ 
				System.out.println("Return Failed !!!" ); 
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			
			else if (!(rst.equals("OK")) && !(rst.equals("common.message.comm.nodata"))) { 
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			// Each listed column is passed to CmUtil.rehashEnum with an enum table name. The two
			// frame-size columns share FrameSize, and both default-set columns share
			// EnableDisableTC.
			CmUtil.rehashEnum(respMsg, "qosIfInputFramesize", "ENUM:FrameSize");
			CmUtil.rehashEnum(respMsg, "qosIfRateLimitFramesize", "ENUM:FrameSize");
			CmUtil.rehashEnum(respMsg, "qosIfCosmapDefaultSet", "ENUM:EnableDisableTC");
			CmUtil.rehashEnum(respMsg, "qosIfOutputScheduleMode", "ENUM:ScheduleMode");
			CmUtil.rehashEnum(respMsg, "qosIfCosThresholdDefaultSet", "ENUM:EnableDisableTC");
			
			// BODY is read again after the rehash calls, so the following steps and the cache use
			// the body as respMsg now holds it.
			respBody = (Map)respMsg.get("BODY");			
			// The name and input-policy columns go through CmUtil.octetToStr before caching, so
			// cached pages show the same converted values.
			CmUtil.octetToStr(respBody, "qosIfName");
			CmUtil.octetToStr(respBody, "qosIfInputPolicy");

			// This copy is what later pages read, so the same session must run a fetching search
			// before paging.
			session.setAttribute("qosif", respBody);
		
		}
		else{
			// With nothing cached, as on a first visit that skips the fetch conditions, the page
			// fails instead of showing an empty table.
			respBody = (Map) session.getAttribute("qosif");
			if (respBody == null) return mapping.findForward("FAIL");
		}	
		int totalLine = 0;
		// Column values are built per NE type and version from the body and pageInfo, giving one
		// Vector per column.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		// Column names come straight from the body's COLUMN_NAME entry.
		request.setAttribute("COLUMN.NAME",  (Vector)respBody.get("COLUMN_NAME"));
		
		// The row count is taken from the body alone, without pageInfo, and is passed to the page
		// as total_line.
		totalLine =  CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line",  new Integer(totalLine));
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Sends a CHG-QOSIF-INF write with the edited fields of one interface and forwards to
	 * SET_SUCCESS only on an "OK" result.
	 */
	public ActionForward change(	ActionMapping	mapping
								,	ActionForm		actionForm
								,	HttpServletRequest	request
								,	HttpServletResponse	response
								)	throws Exception{
		AbstractList responses = null;
		HttpSession	session = request.getSession();
		Locale	localeWithCountry = (Locale)session.getAttribute("LOCALE");
		localeWithCountry = ((localeWithCountry == null) ? request.getLocale() : localeWithCountry);
		
		CommandCode command = new CommandCode("CHG-QOSIF-INF");
		MessagePayload payloads = new MessagePayload();
		
		DataBlock data = new DataBlock();
		// Each field follows one pattern. The raw request parameter decides whether to send it,
		// and the value comes from the DynaActionForm property of the same name. For example, a
		// non-empty _ratelimitrate becomes the item RATE_LIMIT_RATE. Blank or absent fields are
		// left out of the command, and every checked name must also be a form property.
		if(request.getParameter("_ifIndex") != null && !request.getParameter("_ifIndex").toString().equals("")) 
			data.addItem(new Item("INDEX", ((DynaActionForm)actionForm).get("_ifIndex").toString()));
		
		if(request.getParameter("_name") != null && !request.getParameter("_name").toString().equals("")) 
			data.addItem(new Item("NAME", ((DynaActionForm)actionForm).get("_name").toString()));
		
		if(request.getParameter("_inputpolicy") != null && !request.getParameter("_inputpolicy").toString().equals("")) 
			data.addItem(new Item("INPUT_POLICY", ((DynaActionForm)actionForm).get("_inputpolicy").toString()));
		
		if(request.getParameter("_inputframesize") != null && !request.getParameter("_inputframesize").toString().equals("")) 
			data.addItem(new Item("INPUT_FRAMESIZE", ((DynaActionForm)actionForm).get("_inputframesize").toString()));
		
		if(request.getParameter("_ratelimitrate") != null && !request.getParameter("_ratelimitrate").toString().equals("")) 
			data.addItem(new Item("RATE_LIMIT_RATE", ((DynaActionForm)actionForm).get("_ratelimitrate").toString()));
		
		if(request.getParameter("_ratelimitburst") != null && !request.getParameter("_ratelimitburst").toString().equals("")) 
			data.addItem(new Item("RATE_LIMIT_BURST", ((DynaActionForm)actionForm).get("_ratelimitburst").toString()));
		
		if(request.getParameter("_ratelimitframesize") != null && !request.getParameter("_ratelimitframesize").toString().equals("")) 
			data.addItem(new Item("RATE_LIMIT_FRAMESIZE", ((DynaActionForm)actionForm).get("_ratelimitframesize").toString()));
		
		if(request.getParameter("_cosmapdefaultset") != null && !request.getParameter("_cosmapdefaultset").toString().equals("")) 
			data.addItem(new Item("COSMAP_DEFAULT_SET", ((DynaActionForm)actionForm).get("_cosmapdefaultset").toString()));
		
		// Priorities 0 through 7 each map to their own COSMAP_PRIORITYn item.
		if(request.getParameter("_cosmappriority0") != null && !request.getParameter("_cosmappriority0").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY0", ((DynaActionForm)actionForm).get("_cosmappriority0").toString()));
		
		if(request.getParameter("_cosmappriority1") != null && !request.getParameter("_cosmappriority1").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY1", ((DynaActionForm)actionForm).get("_cosmappriority1").toString()));
		
		if(request.getParameter("_cosmappriority2") != null && !request.getParameter("_cosmappriority2").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY2", ((DynaActionForm)actionForm).get("_cosmappriority2").toString()));
		
		if(request.getParameter("_cosmappriority3") != null && !request.getParameter("_cosmappriority3").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY3", ((DynaActionForm)actionForm).get("_cosmappriority3").toString()));
		
		if(request.getParameter("_cosmappriority4") != null && !request.getParameter("_cosmappriority4").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY4", ((DynaActionForm)actionForm).get("_cosmappriority4").toString()));
		
		if(request.getParameter("_cosmappriority5") != null && !request.getParameter("_cosmappriority5").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY5", ((DynaActionForm)actionForm).get("_cosmappriority5").toString()));
		
		if(request.getParameter("_cosmappriority6") != null && !request.getParameter("_cosmappriority6").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY6", ((DynaActionForm)actionForm).get("_cosmappriority6").toString()));
		
		if(request.getParameter("_cosmappriority7") != null && !request.getParameter("_cosmappriority7").toString().equals("")) 
			data.addItem(new Item("COSMAP_PRIORITY7", ((DynaActionForm)actionForm).get("_cosmappriority7").toString()));
		
		// The output schedule mode is sent apart from the eight per-queue weights that follow.
		if(request.getParameter("_outputschedulemode") != null && !request.getParameter("_outputschedulemode").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_MODE", ((DynaActionForm)actionForm).get("_outputschedulemode").toString()));
		
		// Queues 0 through 7 each become an OUTPUT_SCHEDULE_WEIGHT_QUEUEn item when filled in.
		if(request.getParameter("_outputscheduleweightqueue0") != null && !request.getParameter("_outputscheduleweightqueue0").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE0", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue0").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue1") != null && !request.getParameter("_outputscheduleweightqueue1").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE1", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue1").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue2") != null && !request.getParameter("_outputscheduleweightqueue2").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE2", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue2").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue3") != null && !request.getParameter("_outputscheduleweightqueue3").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE3", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue3").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue4") != null && !request.getParameter("_outputscheduleweightqueue4").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE4", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue4").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue5") != null && !request.getParameter("_outputscheduleweightqueue5").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE5", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue5").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue6") != null && !request.getParameter("_outputscheduleweightqueue6").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE6", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue6").toString()));
		
		if(request.getParameter("_outputscheduleweightqueue7") != null && !request.getParameter("_outputscheduleweightqueue7").toString().equals("")) 
			data.addItem(new Item("OUTPUT_SCHEDULE_WEIGHT_QUEUE7", ((DynaActionForm)actionForm).get("_outputscheduleweightqueue7").toString()));
		
		// The threshold default-set flag comes before the eight per-queue thresholds.
		if(request.getParameter("_costhresholddefaultset") != null && !request.getParameter("_costhresholddefaultset").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_DEFAULTSET", ((DynaActionForm)actionForm).get("_costhresholddefaultset").toString()));
		
		// Queues 0 through 7 each become a COS_THRESHOLD_QUEUEn item when filled in.
		if(request.getParameter("_costhresholdqueue0") != null && !request.getParameter("_costhresholdqueue0").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE0", ((DynaActionForm)actionForm).get("_costhresholdqueue0").toString()));
		
		if(request.getParameter("_costhresholdqueue1") != null && !request.getParameter("_costhresholdqueue1").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE1", ((DynaActionForm)actionForm).get("_costhresholdqueue1").toString()));
		
		if(request.getParameter("_costhresholdqueue2") != null && !request.getParameter("_costhresholdqueue2").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE2", ((DynaActionForm)actionForm).get("_costhresholdqueue2").toString()));
		
		if(request.getParameter("_costhresholdqueue3") != null && !request.getParameter("_costhresholdqueue3").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE3", ((DynaActionForm)actionForm).get("_costhresholdqueue3").toString()));
		
		if(request.getParameter("_costhresholdqueue4") != null && !request.getParameter("_costhresholdqueue4").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE4", ((DynaActionForm)actionForm).get("_costhresholdqueue4").toString()));
		
		if(request.getParameter("_costhresholdqueue5") != null && !request.getParameter("_costhresholdqueue5").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE5", ((DynaActionForm)actionForm).get("_costhresholdqueue5").toString()));
		
		if(request.getParameter("_costhresholdqueue6") != null && !request.getParameter("_costhresholdqueue6").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE6", ((DynaActionForm)actionForm).get("_costhresholdqueue6").toString()));
		
		if(request.getParameter("_costhresholdqueue7") != null && !request.getParameter("_costhresholdqueue7").toString().equals("")) 
			data.addItem(new Item("COS_THRESHOLD_QUEUE7", ((DynaActionForm)actionForm).get("_costhresholdqueue7").toString()));
		
		// All chosen items travel in this single data block, even when it is empty.
		payloads.addDataBlock(data);

		InputMessage  input = new InputMessage(command, new StagingParameter(), payloads );
		
		Map message = new HashMap();
		// Unlike search, the header is built from the form rather than the request.
		message = CmCommonLib.setHeaderInfoDyna(actionForm);
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG",  input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME",  input.getCommandCode().to_String());
		
		Hashtable body = new Hashtable();
		// The SNMP details for the BODY also come from the form.
		body = CmCommonLib.setSnmpInfoDyna(actionForm);
		message.put("BODY", body );
		WebLogWriter.fillUserInfo(message, request);
		
		try {
			// As in search, a failed send is printed and leaves responses null, which leads to
			// FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);	
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if (responses==null) { 
			System.out.println("responses is null!!!" ); 
			return mapping.findForward("FAIL");
		}

		Map	respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		// Read before RESULT is checked, but it is used only when RESULT is NOK.
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
		String rst = (String)respMsg.get("RESULT");
		if (rst.equals("NOK"))	{ 
			System.out.println("Return Failed !!!" ); 
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (!(rst.equals("OK"))) { 
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		
		// After a successful change nothing is cached, and the session copy from search is not
		// updated.
		return mapping.findForward("SET_SUCCESS");
	}
}
