/*
 * Serves the ring plan per-day screens. It reads and changes these settings by building command
 * messages and sending them over RMI to the service found under "mf.cm", then routes the reply to
 * a Struts forward. search builds a retrieve command from the tenant and day filters and checks
 * the reply's RESULT. It then converts twelve time columns to text and caches the reply body in
 * the session under "ringplanday", so later page requests can reuse it without a new query. change
 * builds a modify command from only the fields that were submitted and forwards to SET_SUCCESS or
 * FAIL. rehashBody and mod2DigitStr turn byte-array time values into strings of zero-padded
 * decimal numbers.
 */
package com.samsung.nms.ui.cm.CallRoute.RingPlanDay;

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
 * Struts picks the public action method to run from a request parameter. The class keeps no
 * fields, so the only state shared between calls is the "ringplanday" session attribute written by
 * search.
 */
public class RingPlanDayAction extends DispatchAction implements MyMessageKey 
{
	/**
	 * Answers a list page request. It returns GET_SUCCESS with column values, column names and row
	 * count in request attributes, or FAIL with error attributes when the remote call or its
	 * result fails.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	throws Exception 
	{		
		AbstractList  responses = null;
		
		HttpSession session = request.getSession();
		
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null ? request.getLocale() : locale);	
	
		Hashtable pageInfo = new Hashtable();  
		// Paging details from the request, passed later to getColumnValues along with the body.
		pageInfo = CmCommonLib.getPageInfo(request);
		
		Map message = new HashMap();  
		// This header map is used in both branches below, since NE.TYPE and NE.VERSION are read
		// from it after the branch even when the session cache supplies the body.
		message = CmCommonLib.setHeaderInfo(request);
	
		Map respBody = new HashMap();
			
		// && binds tighter than ||, so a fresh query runs when reserch_yn is Y on any page, or on
		// page 1 when it is N. For example, page_no=3 with reserch_yn=N skips the remote call and
		// pages through the cached body. Both parameters are evaluated in every case, so both must
		// be present.
		if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y"))
		{
			CommandCode command = new CommandCode("RTRV-RINGPLANDAY-INF");
			
			MessagePayload payloads = new MessagePayload();
			
			DataBlock data = new DataBlock();
					
			// An empty tenantNo leaves TENANT_NO out of the data block; the parameter itself must
			// be present because toString is called on it.
			if(!request.getParameter("tenantNo").toString().equals(""))
			{
				data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
			}
			
			// A wday of "-" leaves DAY out of the data block; any other value is sent as it is.
			if(!request.getParameter("wday").toString().equals("-"))
			{
				data.addItem(new Item("DAY", request.getParameter("wday").toString()));
			}
				
			payloads.addDataBlock(data);
	
			// The staging parameter is empty, so the command code and the single data block make
			// up the whole input, which travels as text under INPUT.MSG.
			InputMessage input = new InputMessage(
				command, 
				new StagingParameter(), 
				payloads
			);
	
			//header
			WebLogWriter.fillUserInfo( message, request );
			// inputtype.get marks this message as a retrieve; change sends inputtype.set with the
			// same other header keys.
			message.put ("INPUT.TYPE", "inputtype.get");
			message.put ("INPUT.MSG", input.toString());			
			message.put ("MSG.TYPE", "tabular");
			message.put ("MSG.VERSION", "v1");
			message.put ("MSG.NAME", input.getCommandCode().to_String());


			// body
			Hashtable body = new Hashtable();  
			// BODY holds the map setSnmpInfo builds from the request; change builds the same entry
			// from the form instead.
			body = CmCommonLib.setSnmpInfo(request);
			message.put ("BODY", body);
	
			try
			{
				// Any exception from the lookup or the send is only printed. responses then stays
				// null, and the check below forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
			catch (Exception e)
			{	
				e.printStackTrace();
			}
			if (responses == null)
			{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");	// go to exception page				
			}
			
			Map respMsg = (Map) responses.get(0);	// 1개만 응답받으니까
			
			respBody = (Map) respMsg.get("BODY");
	
			// ERROR_STATUS is only dereferenced in the NOK branch, so a NOK reply must carry it.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");	
			String rst = (String)respMsg.get("RESULT");
	
			// Three outcomes are told apart. NOK reports the numeric error status, OK and the
			// no-data message key both go on to the display steps, and any other RESULT is itself
			// shown as the error message.
			if (rst.equals("NOK"))
			{
				System.out.println("Return Failed !!!");		
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");	
			}
			else if (rst.equals("OK") || rst.equals("common.message.comm.nodata"))
			{	
		
			}
			else
			{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);				
				return mapping.findForward("FAIL");
			}
		
			// The enum step works on the whole response message. BODY is then taken from the
			// message again, so the time conversion and the session cache work on the body as it
			// stands after that step.
			CmUtil.rehashEnum(respMsg, "ringPlanDay", "ENUM:RingPlanDay");
			respBody = (Map) respMsg.get("BODY");
			
			// Octet T형식 String으로 바꾸기..
			CmUtil.octetToStr(respBody,"ringPlan1StartTime");
			// Each of the six start and six end time columns is converted in place in respBody; a
			// further time column in the reply would need its own call here.
			CmUtil.octetToStr(respBody,"ringPlan1EndTime");
			CmUtil.octetToStr(respBody,"ringPlan2StartTime");
			CmUtil.octetToStr(respBody,"ringPlan2EndTime");
			CmUtil.octetToStr(respBody,"ringPlan3StartTime");
			CmUtil.octetToStr(respBody,"ringPlan3EndTime");
			CmUtil.octetToStr(respBody,"ringPlan4StartTime");
			CmUtil.octetToStr(respBody,"ringPlan4EndTime");
			CmUtil.octetToStr(respBody,"ringPlan5StartTime");
			CmUtil.octetToStr(respBody,"ringPlan5EndTime");
			CmUtil.octetToStr(respBody,"ringPlan6StartTime");
			CmUtil.octetToStr(respBody,"ringPlan6EndTime");	
			
			// Cached for later pages of the same search: the else branch reads it back, and the
			// next fresh query overwrites it.
			session.setAttribute("ringplanday",respBody);
		}
		else
		{
			// Paging without a fresh query needs an earlier search in this session; when the cache
			// is empty the user is sent to FAIL.
			respBody = (Map)session.getAttribute("ringplanday");
			if (respBody == null)
				return mapping.findForward("FAIL");
		}
	
		int totalLine = 0;
		// NE.TYPE and NE.VERSION must be present in the header map, or toString throws before any
		// column values are built.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
	
		request.setAttribute("COLUMN.VALUES", columnValues);			 
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
	
		// The row count is read from the same body, cached or fresh, and passed to the page as
		// total_line.
		totalLine = CmCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");	// go to list page
	}
	/**
	 * Sends a modify command built from the submitted fields and returns SET_SUCCESS only when the
	 * reply's RESULT is OK.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	throws Exception 
	{		
		AbstractList  responses = null;
		
		HttpSession session = request.getSession();
		
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null ? request.getLocale() : locale);	
	
		CommandCode command = new CommandCode("CHG-RINGPLANDAY-INF");
		
		MessagePayload payloads = new MessagePayload();
		
		DataBlock data = new DataBlock();
				
		// Every field follows one rule. A missing or empty request parameter leaves the item out,
		// the marker ~~NULL sends two double-quote characters as an empty value, and any other
		// value is read from the DynaActionForm rather than the request. For example, _day=~~NULL
		// adds DAY with "", while an empty _day adds nothing.
		if(request.getParameter("_tenantNo")!=null&&!request.getParameter("_tenantNo").toString().equals(""))
		{
			if(request.getParameter("_tenantNo").toString().equals("~~NULL"))
				data.addItem(new Item("TENANT_NO", "\"\""));
			else
				data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
		}	
			
		if(request.getParameter("_day")!=null&&!request.getParameter("_day").toString().equals(""))
		{
			if(request.getParameter("_day").toString().equals("~~NULL"))
				data.addItem(new Item("DAY", "\"\""));
			else
				data.addItem(new Item("DAY", ((DynaActionForm)form).get("_day").toString()));
		}
		// Time values are wrapped in double quotes before sending, unlike TENANT_NO and DAY, so a
		// form value X goes out as "X".
		if(request.getParameter("_plan1starttime")!=null&&!request.getParameter("_plan1starttime").toString().equals(""))
		{
			if(request.getParameter("_plan1starttime").toString().equals("~~NULL"))
				data.addItem(new Item("START_TIME1", "\"\""));
			else
				data.addItem(new Item("START_TIME1", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan1starttime").toString()).append("\"").toString()));
		}
		if(request.getParameter("_plan1endtime")!=null&&!request.getParameter("_plan1endtime").toString().equals(""))
		{	
			if(request.getParameter("_plan1endtime").toString().equals("~~NULL"))
				data.addItem(new Item("END_TIME1", "\"\""));
			else
				data.addItem(new Item("END_TIME1", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan1endtime").toString()).append("\"").toString()));
		}
		if(request.getParameter("_plan2starttime")!=null&&!request.getParameter("_plan2starttime").toString().equals(""))
		{
			if(request.getParameter("_plan2starttime").toString().equals("~~NULL"))
				data.addItem(new Item("START_TIME2", "\"\""));
			else
				data.addItem(new Item("START_TIME2", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan2starttime").toString()).append("\"").toString()));
		}
		if(request.getParameter("_plan2endtime")!=null&&!request.getParameter("_plan2endtime").toString().equals(""))
		{
			if(request.getParameter("_plan2endtime").toString().equals("~~NULL"))
				data.addItem(new Item("END_TIME2", "\"\""));
			else
				data.addItem(new Item("END_TIME2", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan2endtime").toString()).append("\"").toString()));
		}
	
		if(request.getParameter("_plan3starttime")!=null&&!request.getParameter("_plan3starttime").toString().equals(""))
		{
			if(request.getParameter("_plan3starttime").toString().equals("~~NULL"))
				data.addItem(new Item("START_TIME3", "\"\""));
			else
				data.addItem(new Item("START_TIME3", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan3starttime").toString()).append("\"").toString()));
		}	
	
		
		if(request.getParameter("_plan3endtime")!=null&&!request.getParameter("_plan3endtime").toString().equals(""))
		{
			if(request.getParameter("_plan3endtime").toString().equals("~~NULL"))
				data.addItem(new Item("END_TIME3", "\"\""));
			else
				data.addItem(new Item("END_TIME3", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan3endtime").toString()).append("\"").toString()));
		}
	
		
		if(request.getParameter("_plan4starttime")!=null&&!request.getParameter("_plan4starttime").toString().equals(""))
		{
			if(request.getParameter("_plan4starttime").toString().equals("~~NULL"))
				data.addItem(new Item("START_TIME4", "\"\""));
			else
				data.addItem(new Item("START_TIME4", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan4starttime").toString()).append("\"").toString()));
		}
		
			
		if(request.getParameter("_plan4endtime")!=null&&!request.getParameter("_plan4endtime").toString().equals(""))
		{
			if(request.getParameter("_plan4endtime").toString().equals("~~NULL"))
				data.addItem(new Item("END_TIME4", "\"\""));
			else
				data.addItem(new Item("END_TIME4", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan4endtime").toString()).append("\"").toString()));
		}
	
		
		if(request.getParameter("_plan5starttime")!=null&&!request.getParameter("_plan5starttime").toString().equals(""))
		{
			if(request.getParameter("_plan5starttime").toString().equals("~~NULL"))
				data.addItem(new Item("START_TIME5", "\"\""));
			else
				data.addItem(new Item("START_TIME5", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan5starttime").toString()).append("\"").toString()));
		}	
	
		
		if(request.getParameter("_plan5endtime")!=null&&!request.getParameter("_plan5endtime").toString().equals(""))
		{
			if(request.getParameter("_plan5endtime").toString().equals("~~NULL"))
				data.addItem(new Item("END_TIME5", "\"\""));
			else
				data.addItem(new Item("END_TIME5", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan5endtime").toString()).append("\"").toString()));
		}
			
		// Plans 2 to 6 repeat the plan 1 pattern with START_TIMEn and END_TIMEn. The request
		// parameter decides whether an item is added and the form supplies its value, so the form
		// must hold every field the request sends.
		if(request.getParameter("_plan6starttime")!=null&&!request.getParameter("_plan6starttime").toString().equals(""))
		{
			if(request.getParameter("_plan6starttime").toString().equals("~~NULL"))
				data.addItem(new Item("START_TIME6", "\"\""));
			else
				data.addItem(new Item("START_TIME6", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan6starttime").toString()).append("\"").toString()));
		}
				
		if(request.getParameter("_plan6endtime")!=null&&!request.getParameter("_plan6endtime").toString().equals(""))
		{
			if(request.getParameter("_plan6endtime").toString().equals("~~NULL"))
				data.addItem(new Item("END_TIME6", "\"\""));
			else
				data.addItem(new Item("END_TIME6", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_plan6endtime").toString()).append("\"").toString()));
		}
		
		// All submitted fields go into one data block; when nothing was submitted the block is
		// added empty.
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(
			command, 
			new StagingParameter(), 
			payloads
		);

		Map message = new HashMap();  
		// Header values here come from the form rather than the request, unlike search.
		message = CmCommonLib.setHeaderInfoDyna(form);
	
		WebLogWriter.fillUserInfo( message, request );

		// header			
		message.put ("INPUT.TYPE", "inputtype.set");
		message.put ("INPUT.MSG", input.toString());			
		message.put ("MSG.TYPE", "tabular");
		message.put ("MSG.VERSION", "v1");
		message.put ("MSG.NAME", input.getCommandCode().to_String());


		// body
		Hashtable body = new Hashtable();  
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put ("BODY", body);
		WebLogWriter.fillUserInfo( message, request );

		try
		{
			// As in search, a failed send is only printed and leaves responses null, which leads
			// to FAIL below.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}
		catch (Exception e)
		{	
			e.printStackTrace();
		}
		if (responses == null)
		{
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");	// go to exception page				
		}

		Map respMsg = (Map) responses.get(0);	// 1개만 응답받으니까
			
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");	
		String rst = (String)respMsg.get("RESULT");

		// Unlike search, only OK counts as success here; a no-data RESULT falls into the last
		// branch and is shown as the error message.
		if (rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");	
		}
		else if (rst.equals("OK"))
		{							
		}
		else
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);			
			return mapping.findForward("FAIL");
		}
				
		return mapping.findForward("SET_SUCCESS");
	}
	
	/**
	 * For every row, replaces the twelve byte-array time values in rBody with strings built from
	 * their bytes, each byte written as a decimal number through mod2DigitStr, so bytes {9, 30}
	 * become "0930". All twelve vectors must hold at least as many rows as ringPlan1StartTime.
	 * Each row's arrays must also be at least as long as that row's plan 1 start array, or the
	 * indexing throws.
	 */
	public void rehashBody(Map rBody) {
		Vector st1TimeVec = (Vector)rBody.get("ringPlan1StartTime");
		Vector st2TimeVec = (Vector)rBody.get("ringPlan2StartTime");
		Vector st3TimeVec = (Vector)rBody.get("ringPlan3StartTime");
		Vector st4TimeVec = (Vector)rBody.get("ringPlan4StartTime");
		Vector st5TimeVec = (Vector)rBody.get("ringPlan5StartTime");
		Vector st6TimeVec = (Vector)rBody.get("ringPlan6StartTime");
		
		Vector end1TimeVec = (Vector)rBody.get("ringPlan1EndTime");
		Vector end2TimeVec = (Vector)rBody.get("ringPlan2EndTime");
		Vector end3TimeVec = (Vector)rBody.get("ringPlan3EndTime");
		Vector end4TimeVec = (Vector)rBody.get("ringPlan4EndTime");
		Vector end5TimeVec = (Vector)rBody.get("ringPlan5EndTime");
		Vector end6TimeVec = (Vector)rBody.get("ringPlan6EndTime");
		
		// The number of rows is taken from the plan 1 start vector alone.
		for(int i=0;i<st1TimeVec.size();i++) {
			String st1TimeStr = new String();
			String st2TimeStr = new String();
			String st3TimeStr = new String();
			String st4TimeStr = new String();
			String st5TimeStr = new String();
			String st6TimeStr = new String();
			
			String end1TimeStr = new String();
			String end2TimeStr = new String();
			String end3TimeStr = new String();
			String end4TimeStr = new String();
			String end5TimeStr = new String();					
			String end6TimeStr = new String();
			byte[] st1Time = (byte[])st1TimeVec.elementAt(i);
			byte[] st2Time = (byte[])st2TimeVec.elementAt(i);
			byte[] st3Time = (byte[])st3TimeVec.elementAt(i);
			byte[] st4Time = (byte[])st4TimeVec.elementAt(i);
			byte[] st5Time = (byte[])st5TimeVec.elementAt(i);
			byte[] st6Time = (byte[])st6TimeVec.elementAt(i);
			
			byte[] end1Time = (byte[])end1TimeVec.elementAt(i);
			byte[] end2Time = (byte[])end2TimeVec.elementAt(i);
			byte[] end3Time = (byte[])end3TimeVec.elementAt(i);
			byte[] end4Time = (byte[])end4TimeVec.elementAt(i);
			byte[] end5Time = (byte[])end5TimeVec.elementAt(i);
			byte[] end6Time = (byte[])end6TimeVec.elementAt(i);
			
			ByteArrayInputStream st1TimeBS = new ByteArrayInputStream(st1Time);

			// The stream is never read, so available() stays equal to st1Time.length and bounds
			// the byte loop for all twelve arrays.
			for(int j=0; j<st1TimeBS.available(); j++) {
				// Java bytes are signed, so a byte above 127 reaches intValue as a negative int
				// before padding.
				Byte st1TimeValue = new Byte(st1Time[j]);
				Byte st2TimeValue = new Byte(st2Time[j]);
				Byte st3TimeValue = new Byte(st3Time[j]);
				Byte st4TimeValue = new Byte(st4Time[j]);
				Byte st5TimeValue = new Byte(st5Time[j]);
				Byte st6TimeValue = new Byte(st6Time[j]);
				
				Byte end1TimeValue = new Byte(end1Time[j]);
				Byte end2TimeValue = new Byte(end2Time[j]);
				Byte end3TimeValue = new Byte(end3Time[j]);
				Byte end4TimeValue = new Byte(end4Time[j]);
				Byte end5TimeValue = new Byte(end5Time[j]);
				Byte end6TimeValue = new Byte(end6Time[j]);
				
				st1TimeStr = 
					new StringBuffer().append(st1TimeStr)
						    		  .append(mod2DigitStr(st1TimeValue.intValue()))
						    		  .toString();
				st2TimeStr = 
					new StringBuffer().append(st2TimeStr)
						    		  .append(mod2DigitStr(st2TimeValue.intValue()))
						    		  .toString();
				st3TimeStr = 
					new StringBuffer().append(st3TimeStr)
						    		  .append(mod2DigitStr(st3TimeValue.intValue()))
						    		  .toString();
				st4TimeStr = 
					new StringBuffer().append(st4TimeStr)
						    		  .append(mod2DigitStr(st4TimeValue.intValue()))
						    		  .toString();
				st5TimeStr = 
					new StringBuffer().append(st5TimeStr)
						    		  .append(mod2DigitStr(st5TimeValue.intValue()))
						    		  .toString();
				st6TimeStr = 
					new StringBuffer().append(st6TimeStr)
						    		  .append(mod2DigitStr(st6TimeValue.intValue()))
						    		  .toString();
				
				end1TimeStr = 
					new StringBuffer().append(end1TimeStr)
						    		  .append(mod2DigitStr(end1TimeValue.intValue()))
						    		  .toString();
				end2TimeStr = 
					new StringBuffer().append(end2TimeStr)
						    		  .append(mod2DigitStr(end2TimeValue.intValue()))
						    		  .toString();
				end3TimeStr = 
					new StringBuffer().append(end3TimeStr)
						    		  .append(mod2DigitStr(end3TimeValue.intValue()))
						    		  .toString();
				end4TimeStr = 
					new StringBuffer().append(end4TimeStr)
						    		  .append(mod2DigitStr(end4TimeValue.intValue()))
						    		  .toString();
				end5TimeStr = 
					new StringBuffer().append(end5TimeStr)
						    		  .append(mod2DigitStr(end5TimeValue.intValue()))
						    		  .toString();
				end6TimeStr = 
					new StringBuffer().append(end6TimeStr)
						    		  .append(mod2DigitStr(end6TimeValue.intValue()))
						    		  .toString();
			}
			// Each byte array is replaced by its string in the same Vector object, so anyone
			// holding these vectors sees the change; the puts below store those same vectors back
			// under their keys.
			st1TimeVec.setElementAt(st1TimeStr,i);
			st2TimeVec.setElementAt(st2TimeStr,i);
			st3TimeVec.setElementAt(st3TimeStr,i);
			st4TimeVec.setElementAt(st4TimeStr,i);
			st5TimeVec.setElementAt(st5TimeStr,i);
			st6TimeVec.setElementAt(st6TimeStr,i);
			
			end1TimeVec.setElementAt(end1TimeStr,i);
			end2TimeVec.setElementAt(end2TimeStr,i);
			end3TimeVec.setElementAt(end3TimeStr,i);
			end4TimeVec.setElementAt(end4TimeStr,i);
			end5TimeVec.setElementAt(end5TimeStr,i);
			end6TimeVec.setElementAt(end6TimeStr,i);
		}
		
		rBody.put("ringPlan1StartTime",st1TimeVec);
		rBody.put("ringPlan2StartTime",st2TimeVec);
		rBody.put("ringPlan3StartTime",st3TimeVec);
		rBody.put("ringPlan4StartTime",st4TimeVec);
		rBody.put("ringPlan5StartTime",st5TimeVec);
		rBody.put("ringPlan6StartTime",st6TimeVec);
		
		rBody.put("ringPlan1EndTime",end1TimeVec);
		rBody.put("ringPlan2EndTime",end2TimeVec);
		rBody.put("ringPlan3EndTime",end3TimeVec);
		rBody.put("ringPlan4EndTime",end4TimeVec);
		rBody.put("ringPlan5EndTime",end5TimeVec);
		rBody.put("ringPlan6EndTime",end6TimeVec);
	}
	
	/**
	 * Pads values below 10 with one leading zero: 7 gives "07" and 23 gives "23". Values of 100 or
	 * more keep all their digits, so 100 gives "100".
	 */
	public String mod2DigitStr(int intVal) {
			String digitString = new String("");
			if(intVal < 10) {
				digitString = new StringBuffer().append(digitString)
					 						    .append("0")
					 						    .append(intVal)
					 						    .toString();
			}
			else {
				digitString = new StringBuffer().append(digitString)
											    .append(intVal)
												.toString();
			}
			
			return digitString;
	}
}
