/*
 * Handles a station group screen as a Struts dispatch action with two operations. search sends an
 * RTRV-STNGROUP-INF command through RmiHelper to the "mf.cm" service, converts coded fields into
 * display text, and caches the converted body in the session under "stngroup". It then slices that
 * body into the requested page as request attributes. change turns only the submitted form fields
 * into a CHG-STNGROUP-INF command, sends it the same way, and forwards on the reply's RESULT.
 * Later search pages read the session cache, so a first-page query must run before them.
 */
package com.samsung.nms.ui.cm.CallRoute.StnGroup;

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
 * DispatchAction invokes search or change by the method name carried in the request parameter that
 * the Struts mapping configures.
 */
public class StnGroupAction extends DispatchAction implements MyMessageKey{

	//search
	public ActionForward search(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		AbstractList responses = null;
		Locale locale = null;
		
		HttpSession session = request.getSession();
		locale = (Locale) session.getAttribute("LOCALE");
		// Falls back to the browser's request locale when the session holds none.
		locale = (locale == null) ? request.getLocale() : locale;

		
		Hashtable pageInfo = new Hashtable();
		// The paging info taken from the request decides which rows getColumnValues returns
		// further down.
		pageInfo = CmCommonLib.getPageInfo(request);		
			
		Map message = new HashMap();
		// This header map must hold NE.TYPE and NE.VERSION, because the column lookup calls
		// toString on both without a null check.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();
		
		//RTRV-STNGROUP-INF
		if ((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")){
			
			CommandCode command = new CommandCode("RTRV-STNGROUP-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// An empty tenantNo leaves TENANT_NO out of the command, so the retrieve is not
			// filtered by tenant. The parameter itself must not be null.
			if ( ! request.getParameter("tenantNo").toString().equals("") )
			{
				data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString() ));
			}

			if ( ! request.getParameter("indexNo").toString().equals("") )
			{
				data.addItem(new Item("INDEX", request.getParameter("indexNo").toString() ));
			}
			payloads.addDataBlock(data);
			
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			WebLogWriter.fillUserInfo(message,request);

			// "inputtype.get" marks this as a read request; change sends "inputtype.set" for the
			// same message layout.
			message.put("INPUT.TYPE","inputtype.get");
			message.put("INPUT.MSG",input.toString());
			message.put("MSG.TYPE","tabular");
			message.put("MSG.VERSION","v1");
			message.put("MSG.NAME",input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY",body);

			try{
				// A send failure is only printed, which leaves responses null so the check below
				// forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);		//get data
			}catch(Exception e){
				e.printStackTrace();
			}
			if (responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}	
			//Message Check
			Map msg = (Map)responses.get(0);
			respBody = (Map)msg.get("BODY");
			// ERROR_STATUS is read before RESULT but is only used in the NOK branch, where it must
			// be non-null for toString.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

			String rst = (String)msg.get("RESULT");
			if (rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
				CmUtil.rehashEnum(msg,"stnGType","ENUM:StnGroupType");
				CmUtil.rehashEnum(msg,"stnGRingMode","ENUM:RingMode");				
				CmUtil.rehashEnum(msg,"stnGOptGroupBusy","ENUM:ToggleType");
				CmUtil.rehashEnum(msg,"stnGOptAutoAnswer","ENUM:ToggleType");

				// BODY is read again after the enum conversions, so the later conversions act on
				// whatever map msg now holds.
				respBody = (Map)msg.get("BODY");
				CmUtil.octetToStr(respBody,"stnGName");
				CmUtil.numberToStrNumGrpTelNo(respBody,"stnGTelNo");
				CmUtil.numberToStrNumGrpTelNo(respBody,"stnGOptNextPort");
				CmUtil.rehashNull(msg,"stnGTelNo");
				CmUtil.rehashNull(msg,"stnGOptNextPort");
			
				// The cache keeps the converted body, so later pages need neither a server call
				// nor another conversion.
				session.setAttribute("stngroup",respBody);
			}else{//error
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}else{
			// On later pages the body comes from the cache; it is null if no first-page search has
			// stored one in this session, which gives FAIL.
			respBody = (Map)session.getAttribute("stngroup");
			if (respBody == null){
				return mapping.findForward("FAIL");
			}
		}
	
		int totalLine = 0;
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		// total_line counts every row in the cached body, not only the rows of the current page.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Builds the change command from the submitted fields, sends it, and forwards to SET_SUCCESS
	 * only on an OK reply. No session state is used.
	 */
	public ActionForward change(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		AbstractList responses = null;
		Locale locale = null;
		
		HttpSession session = request.getSession();
		locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		CommandCode command = new CommandCode("CHG-STNGROUP-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// Every field below follows the same three cases. A missing or empty parameter leaves the
		// item out of the command. "~~NULL" sends a literal pair of double quotes as the value.
		// Any other text sends the value read from the DynaActionForm, not the raw request
		// parameter.
		if (request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals(""))
		{
			if(request.getParameter("_tenantNo").toString().equals("~~NULL"))
			{
				data.addItem(new Item("TENANT_NO","\"\""));
			}
			else
			{
				data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
			}
		}

		if (request.getParameter("_groupIndex") != null && !request.getParameter("_groupIndex").toString().equals(""))
		{
			if(request.getParameter("_groupIndex").toString().equals("~~NULL"))
			{
				data.addItem(new Item("INDEX","\"\""));
			}
			else
			{
				data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_groupIndex").toString()));	
			}
		}

		if (request.getParameter("_telNo") != null && !request.getParameter("_telNo").toString().equals(""))
		{
			if(request.getParameter("_telNo").toString().equals("~~NULL"))
			{
				data.addItem(new Item("TEL_NO","\"\""));
			}
			else
			{
				data.addItem(new Item("TEL_NO", ((DynaActionForm)form).get("_telNo").toString()));
			}
		}

		if (request.getParameter("_groupType") != null && !request.getParameter("_groupType").toString().equals(""))
		{
			if(request.getParameter("_groupType").toString().equals("~~NULL"))
			{
				data.addItem(new Item("TYPE","\"\""));
			}
			else
			{
				data.addItem(new Item("TYPE", ((DynaActionForm)form).get("_groupType").toString()));	
			}
		}

		if (request.getParameter("_groupName") != null && !request.getParameter("_groupName").toString().equals(""))
		{
			if(request.getParameter("_groupName").toString().equals("~~NULL"))
			{
				data.addItem(new Item("NAME","\"\""));
			}
			else
			{
				// Only the name is wrapped in double quotes before sending. A form value Sales
				// becomes "Sales" in the item.
				data.addItem(new Item("NAME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_groupName").toString()).append("\"").toString()));	
			}
		}

		if (request.getParameter("_ringMode") != null && !request.getParameter("_ringMode").toString().equals(""))
		{
			if(request.getParameter("_ringMode").toString().equals("~~NULL"))
			{
				data.addItem(new Item("RING_MODE","\"\""));
			}
			else
			{
				data.addItem(new Item("RING_MODE", ((DynaActionForm)form).get("_ringMode").toString()));	
			}
		}

		if (request.getParameter("_overflowTime") != null && !request.getParameter("_overflowTime").toString().equals(""))
		{
			if(request.getParameter("_overflowTime").toString().equals("~~NULL"))
			{
				data.addItem(new Item("OPT_OVERFLOW_TIME","\"\""));
			}
			else
			{
				data.addItem(new Item("OPT_OVERFLOW_TIME", ((DynaActionForm)form).get("_overflowTime").toString()));	
			}
		}

		if (request.getParameter("_transferTime") != null && !request.getParameter("_transferTime").toString().equals(""))
		{
			if(request.getParameter("_transferTime").toString().equals("~~NULL"))
			{
				data.addItem(new Item("OPT_TRANSFER_TIME","\"\""));
			}
			else
			{
				data.addItem(new Item("OPT_TRANSFER_TIME", ((DynaActionForm)form).get("_transferTime").toString()));	
			}
		}

		if (request.getParameter("_nextPort") != null && !request.getParameter("_nextPort").toString().equals(""))
		{
			if(request.getParameter("_nextPort").toString().equals("~~NULL"))
			{
				data.addItem(new Item("OPT_NEXT_PORT","\"\""));
			}
			else
			{
				data.addItem(new Item("OPT_NEXT_PORT", ((DynaActionForm)form).get("_nextPort").toString()));	
			}
		}

		if (request.getParameter("_allowmbx") != null && !request.getParameter("_allowmbx").toString().equals(""))
		{
			if(request.getParameter("_allowmbx").toString().equals("~~NULL"))
			{
				data.addItem(new Item("ALLOW_MBX","\"\""));
			}
			else
			{
				data.addItem(new Item("ALLOW_MBX", ((DynaActionForm)form).get("_allowmbx").toString()));	
			}
		}

		if (request.getParameter("_nextHuntTime") != null && !request.getParameter("_nextHuntTime").toString().equals(""))
		{
			if(request.getParameter("_nextHuntTime").toString().equals("~~NULL"))
			{
				data.addItem(new Item("OPT_NEXT_HUNT_TIME","\"\""));
			}
			else
			{	
				data.addItem(new Item("OPT_NEXT_HUNT_TIME", ((DynaActionForm)form).get("_nextHuntTime").toString()));	
			}
		}

		if (request.getParameter("_groupBusy") != null && !request.getParameter("_groupBusy").toString().equals(""))
		{
			if(request.getParameter("_groupBusy").toString().equals("~~NULL"))
			{
				data.addItem(new Item("OPT_GROUP_BUSY","\"\""));
			}
			else
			{
				data.addItem(new Item("OPT_GROUP_BUSY", ((DynaActionForm)form).get("_groupBusy").toString()));	
			}
		}

		if (request.getParameter("_autoAnswer") != null && !request.getParameter("_autoAnswer").toString().equals(""))
		{
			if(request.getParameter("_autoAnswer").toString().equals("~~NULL"))
			{
				data.addItem(new Item("OPT_AUTO_ANSWER","\"\""));
			}
			else
			{
				data.addItem(new Item("OPT_AUTO_ANSWER", ((DynaActionForm)form).get("_autoAnswer").toString()));	
			}
		}

		
		// All items go into one data block, in the fixed order the checks above run.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		Map message = new HashMap();
		// Unlike search, the header and SNMP body come from the form fields rather than from the
		// request.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message,request);

		// Marks the message as a write. The rest of the message layout matches search.
		message.put("INPUT.TYPE","inputtype.set");
		message.put("INPUT.MSG",input.toString());
		message.put("MSG.TYPE","tabular");
		message.put("MSG.VERSION","v1");
		message.put("MSG.NAME",input.getCommandCode().to_String());
		
		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY",body);
				
		WebLogWriter.fillUserInfo(message,request);
		
		try{
			// As in search, a thrown exception is only printed and the null check that follows
			// turns it into FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);		//set data
		}catch(Exception e){
			e.printStackTrace();
		}
		if (responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		
		Map msg = (Map)responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map)msg.get("BODY");
		// ERROR_STATUS must be non-null when RESULT is NOK, since the NOK branch converts it to
		// text for the error page.
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

		String rst = (String)msg.get("RESULT");
		if (rst.equals("NOK")){
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}else if (rst.equals("OK")){
		}else{//error
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		
		return mapping.findForward("SET_SUCCESS");		
	}
}
