/*
 * Struts dispatch action that lets a web user list and edit holiday ring-plan entries on a managed
 * element, using TL1-style commands sent over RMI to the service found under "mf.cm". search
 * builds a retrieve command, or on later pages reuses the reply body cached in the session under
 * "ringplanholiday", and then turns that body into column values and a row count for the view.
 * change builds a change command from the submitted form fields and maps the reply's RESULT to a
 * success or failure forward. rehashBody and mod2DigitStr rewrite byte-array time columns into
 * digit strings, two characters per byte for values 0 to 99.
 */
package com.samsung.nms.ui.cm.CallRoute.RingPlanHoliday;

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
 * Each public method taking the four Struts arguments is a dispatch target, and the request
 * parameter named in the action mapping picks search or change.
 */
public class RingPlanHolidayAction extends DispatchAction implements MyMessageKey
{
	/**
	 * Returns GET_SUCCESS with the COLUMN.VALUES, COLUMN.NAME and total_line request attributes
	 * set. It returns FAIL when the manager call gets no reply, when it reports NOK or another
	 * non-OK result, or when a later page finds no cached body. A reply of
	 * common.message.comm.nodata counts as success here, so an empty table is still shown.
	 */
	public ActionForward search (ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception
	{			
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null)?request.getLocale():locale;
		
		Hashtable pageInfo = new Hashtable();
		
		pageInfo = CmCommonLib.getPageInfo(request);
		
		Map message = new HashMap();
		// The header map must carry NE.TYPE and NE.VERSION, because the column lookup below reads
		// them in both branches. It is therefore built before the branch decides whether to query.
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();
		
		// 가장 처음 들어왔거나, 다시 조회하려고 한 경우
		
		if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))
				||(request.getParameter("reserch_yn").equals("Y"))) {
			
			// A fresh query is sent on the first page of a new search (page_no 1, reserch_yn N) or
			// whenever reserch_yn is Y. For example, page_no 3 with reserch_yn N goes to the
			// session cache below instead. Both parameters must be present, since equals is called
			// on them directly.
			CommandCode command = new CommandCode("RTRV-RINGPLANHDAY-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// An empty tenantNo adds no TENANT_NO item, and hIndex "-" adds no INDEX item, so that
			// field is left out of the command.
			if(!request.getParameter("tenantNo").toString().equals(""))	
				data.addItem(new Item("TENANT_NO",request.getParameter("tenantNo").toString()));
			
			if(!request.getParameter("hIndex").toString().equals("-"))
				data.addItem(new Item("INDEX",request.getParameter("hIndex").toString()));
			
			payloads.addDataBlock(data);
			// The command travels as the string form of this message under INPUT.MSG, with an
			// empty StagingParameter.
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads); 
			
			WebLogWriter.fillUserInfo(message, request);
			// inputtype.get marks this as a read, while change sends inputtype.set.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			try{
				// Any exception from the lookup or the send is printed and leaves responses null,
				// which the next check turns into FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e ){
				e.printStackTrace();				
			}
				
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			else{
				// Only the first reply in the list is read. Its BODY holds ERROR_STATUS and the
				// table columns, and its RESULT holds OK, NOK, the no-data key or other text,
				// which is then shown as the error message.
				Map respMsg = (Map)responses.get(0); 
				respBody = (Map)respMsg.get("BODY");
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
				String rst = (String) respMsg.get("RESULT");
				
				if(rst.equals("NOK")){
					System.out.println("Return Failed !!!");
					// For NOK the numeric ERROR_STATUS becomes the error message, so the body must
					// contain it in that case.
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
				}else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}else{
					respBody = (Map)respMsg.get("BODY");	
					// octetToStr receives the body and its return value is not used, so any
					// conversion of the holiday column happens on this map before it is cached.
					// Later pages then read that same map from the session.
					CmUtil.octetToStr(respBody, "holiday");
					session.setAttribute("ringplanholiday", respBody);
				}
			}	
		} else {
			// Other pages reuse the body cached by the last query. If the session has none, for
			// example when no query has run in this session, the request fails.
			respBody = (Map)session.getAttribute("ringplanholiday");
			if(respBody == null){
				return mapping.findForward("FAIL");
			}
		}		
		
		int totalLine = 0;		
		// The column layout is chosen by the element type and version from the header, and
		// pageInfo from the request is passed along with the whole body.
		Vector tmpList[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);	
		request.setAttribute("COLUMN.VALUES", tmpList);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		
		// The row count is taken from the full body, not from the page just built, so the view can
		// show the total across all pages.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Sends CHG-RINGPLANHDAY-INF for the fields the form submitted and returns SET_SUCCESS only
	 * when RESULT is exactly OK. A missing reply, NOK or any other result returns FAIL, and that
	 * includes the no-data key that search accepts.
	 */
	public ActionForward change (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{						
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null)?request.getLocale():locale;
		
		CommandCode command = new CommandCode("CHG-RINGPLANHDAY-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// Each of the four fields follows the same rule. An absent or empty parameter is left out
		// of the command, and the marker ~~NULL adds a value of two double quotes as an explicit
		// empty value. Any other value is read from the DynaActionForm rather than the raw
		// request. For example, _tenantNo=~~NULL adds TENANT_NO with "" while _tenantNo=5 adds
		// TENANT_NO with 5.
		if(request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("")){
			if(request.getParameter("_tenantNo").toString().equals("~~NULL"))			
				data.addItem(new Item("TENANT_NO","\"\""));
			else
				data.addItem(new Item("TENANT_NO",((DynaActionForm)form).get("_tenantNo").toString()));
		}
		if(request.getParameter("_holidayIndex") != null && !request.getParameter("_holidayIndex").toString().equals("")){
			if(request.getParameter("_holidayIndex").toString().equals("~~NULL"))	
				data.addItem(new Item("INDEX","\"\""));
			else
				data.addItem(new Item("INDEX",((DynaActionForm)form).get("_holidayIndex").toString()));
		}
		if(request.getParameter("_ringPlan") != null && !request.getParameter("_ringPlan").toString().equals("")){
			if(request.getParameter("_ringPlan").toString().equals("~~NULL"))			
				data.addItem(new Item("RING_PLAN","\"\""));
			else
				data.addItem(new Item("RING_PLAN",((DynaActionForm)form).get("_ringPlan").toString()));
		}
		// HOLIDAY alone has its form value wrapped in double quotes, so a value X is sent as "X".
		// The other fields are sent bare.
		if(request.getParameter("_holiday") != null && !request.getParameter("_holiday").toString().equals("")){
			if(request.getParameter("_holiday").toString().equals("~~NULL"))
				data.addItem(new Item("HOLIDAY","\"\""));
			else		
				data.addItem(new Item("HOLIDAY","\""+((DynaActionForm)form).get("_holiday").toString()+"\""));
		}
		
		payloads.addDataBlock(data);		
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads); 
		
		Map message = new HashMap();
		// Unlike search, both the header and the SNMP body are built from the form rather than
		// from the request.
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
		try{
			// As in search, a failed send is only printed and then surfaces as a null responses
			// list, which leads to FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}catch(Exception e ){
			e.printStackTrace();				
		} 
		
		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		else{
			Map respMsg = (Map)responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");			
			
			if(rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}else if(!rst.equals("OK")){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
			
		return mapping.findForward("SET_SUCCESS");
	}
	
	/**
	 * Rewrites twelve parallel Vectors, the start and end times of ring plans 1 to 6. Each row's
	 * byte array is replaced by a string of two-digit numbers, one per byte. Rows are counted from
	 * ringPlan1StartTime and byte positions from that row's start-time array, so every other
	 * vector needs at least as many rows and each of its arrays at least as many bytes. Elements
	 * are replaced inside the same Vector objects, so afterwards they hold Strings and a second
	 * call on the same map would fail the byte[] cast.
	 */
	public void rehashBody(Map rBody)
	{
		Vector st1TimeVec= (Vector)rBody.get("ringPlan1StartTime");
		Vector st2TimeVec= (Vector)rBody.get("ringPlan2StartTime");
		Vector st3TimeVec= (Vector)rBody.get("ringPlan3StartTime");
		Vector st4TimeVec= (Vector)rBody.get("ringPlan4StartTime");
		Vector st5TimeVec= (Vector)rBody.get("ringPlan5StartTime");
		Vector st6TimeVec= (Vector)rBody.get("ringPlan6StartTime");	
		Vector end1TimeVec= (Vector)rBody.get("ringPlan1EndTime");	
		Vector end2TimeVec= (Vector)rBody.get("ringPlan2EndTime");	
		Vector end3TimeVec= (Vector)rBody.get("ringPlan3EndTime");
		Vector end4TimeVec= (Vector)rBody.get("ringPlan4EndTime");	
		Vector end5TimeVec= (Vector)rBody.get("ringPlan5EndTime");	
		Vector end6TimeVec= (Vector)rBody.get("ringPlan6EndTime");
		
		for(int i=0; i<st1TimeVec.size(); i++){
			String st1TimeStr= new String();
			String st2TimeStr= new String();
			String st3TimeStr= new String();
			String st4TimeStr= new String();
			String st5TimeStr= new String();
			String st6TimeStr= new String();
			String end1TimeStr= new String();
			String end2TimeStr= new String();
			String end3TimeStr= new String();
			String end4TimeStr= new String();
			String end5TimeStr= new String();
			String end6TimeStr= new String();
			byte st1Time[] = (byte [])st1TimeVec.elementAt(i);
			byte st2Time[] = (byte [])st2TimeVec.elementAt(i);
			byte st3Time[] = (byte [])st3TimeVec.elementAt(i);
			byte st4Time[] = (byte [])st4TimeVec.elementAt(i);
			byte st5Time[] = (byte [])st5TimeVec.elementAt(i);
			byte st6Time[] = (byte [])st6TimeVec.elementAt(i);
			byte end1Time[] = (byte [])end1TimeVec.elementAt(i);
			byte end2Time[] = (byte [])end2TimeVec.elementAt(i);
			byte end3Time[] = (byte [])end3TimeVec.elementAt(i);
			byte end4Time[] = (byte [])end4TimeVec.elementAt(i);
			byte end5Time[] = (byte [])end5TimeVec.elementAt(i);
			byte end6Time[] = (byte [])end6TimeVec.elementAt(i);
			
			// available() on an unread ByteArrayInputStream equals the array length, so the inner
			// loop covers every byte of the first start-time array.
			ByteArrayInputStream st1TimeBS = new ByteArrayInputStream(st1Time);
			
			for(int j=0; j<st1TimeBS.available(); j++) {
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
				
				
				// Each byte's signed value is turned into digits and appended in order. For bytes
				// {8, 30} the row string becomes "0830".
				st1TimeStr = new StringBuffer().append(st1TimeStr).append(mod2DigitStr(st1TimeValue.intValue())).toString();
				st2TimeStr = new StringBuffer().append(st2TimeStr).append(mod2DigitStr(st2TimeValue.intValue())).toString();
				st3TimeStr = new StringBuffer().append(st3TimeStr).append(mod2DigitStr(st3TimeValue.intValue())).toString();
				st4TimeStr = new StringBuffer().append(st4TimeStr).append(mod2DigitStr(st4TimeValue.intValue())).toString();
				st5TimeStr = new StringBuffer().append(st5TimeStr).append(mod2DigitStr(st5TimeValue.intValue())).toString();
				st6TimeStr = new StringBuffer().append(st6TimeStr).append(mod2DigitStr(st6TimeValue.intValue())).toString();
				
				end1TimeStr = new StringBuffer().append(end1TimeStr).append(mod2DigitStr(end1TimeValue.intValue())).toString();
				end2TimeStr = new StringBuffer().append(end2TimeStr).append(mod2DigitStr(end2TimeValue.intValue())).toString();
				end3TimeStr = new StringBuffer().append(end3TimeStr).append(mod2DigitStr(end3TimeValue.intValue())).toString();
				end4TimeStr = new StringBuffer().append(end4TimeStr).append(mod2DigitStr(end4TimeValue.intValue())).toString();
				end5TimeStr = new StringBuffer().append(end5TimeStr).append(mod2DigitStr(end5TimeValue.intValue())).toString();
				end6TimeStr = new StringBuffer().append(end6TimeStr).append(mod2DigitStr(end6TimeValue.intValue())).toString();
			}
			// setElementAt swaps the byte array for its string at the same index, which keeps rows
			// aligned across all twelve vectors.
			st1TimeVec.setElementAt(st1TimeStr, i);
			st2TimeVec.setElementAt(st2TimeStr, i);
			st3TimeVec.setElementAt(st3TimeStr, i);
			st4TimeVec.setElementAt(st4TimeStr, i);
			st5TimeVec.setElementAt(st5TimeStr, i);
			st6TimeVec.setElementAt(st6TimeStr, i);
			end1TimeVec.setElementAt(end1TimeStr, i);
			end2TimeVec.setElementAt(end2TimeStr, i);
			end3TimeVec.setElementAt(end3TimeStr, i);
			end4TimeVec.setElementAt(end4TimeStr, i);
			end5TimeVec.setElementAt(end5TimeStr, i);
			end6TimeVec.setElementAt(end6TimeStr, i);
		}		
		// The same Vector objects go back under their original keys, so anyone holding this map
		// sees Strings in these columns.
		rBody.put("ringPlan1StartTime", st1TimeVec);
		rBody.put("ringPlan2StartTime", st2TimeVec);
		rBody.put("ringPlan3StartTime", st3TimeVec);
		rBody.put("ringPlan4StartTime", st4TimeVec);
		rBody.put("ringPlan5StartTime", st5TimeVec);
		rBody.put("ringPlan6StartTime", st6TimeVec);
		rBody.put("ringPlan1EndTime", end1TimeVec);
		rBody.put("ringPlan2EndTime", end2TimeVec);
		rBody.put("ringPlan3EndTime", end3TimeVec);
		rBody.put("ringPlan4EndTime", end4TimeVec);
		rBody.put("ringPlan5EndTime", end5TimeVec);
		rBody.put("ringPlan6EndTime", end6TimeVec);
	}
	
	/**
	 * Pads values below 10 with a leading zero, so 7 gives "07" and 45 gives "45". Values of 100
	 * or more keep all their digits, so 120 gives "120". A negative value also falls below 10, so
	 * -3 gives "0-3".
	 */
	public String mod2DigitStr(int intVal)
	{
		String digitString= new String();
		if(intVal < 10)
			digitString = new StringBuffer().append(digitString).append("0").append(intVal).toString();
		else
			digitString = new StringBuffer().append(digitString).append(intVal).toString();
		return digitString;
	}
}
