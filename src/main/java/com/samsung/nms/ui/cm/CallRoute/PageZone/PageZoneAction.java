/*
 * Serves the page-zone screen as a Struts dispatch action: search reads page-zone records with
 * RTRV-PAGEZONE-INF and change updates them with CHG-PAGEZONE-INF. Each method wraps its command
 * in a header map and sends it over RMI to the service found under "mf.cm". search processes the
 * enum and telephone columns of the response body, then stores the body in the session under
 * "pagezone". Later pages read that copy instead of querying again. Each method reads only the
 * first response and forwards to "FAIL" with error attributes when RESULT is not accepted.
 */
package com.samsung.nms.ui.cm.CallRoute.PageZone;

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

/*
 * PageZone 페이지 관련 명령어는 여기서 처리한다.
 */

public class PageZoneAction extends DispatchAction implements MyMessageKey
	{
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
		{

		AbstractList responses = null;
		HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
         
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		
		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();

		// Because && binds tighter than ||, page_no "1" with reserch_yn "N", or any page with "Y",
		// sends a new query. Example: page_no "2" with "N" reads the session copy.
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y")) {

			CommandCode command = new CommandCode("RTRV-PAGEZONE-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			
			if(!request.getParameter("tenantNo").toString().equals("")){
				data.addItem(new Item("TENANT_NO",request.getParameter("tenantNo").toString()));
			}
			// A groupType of "-" means no type filter. Any other value goes out as TYPE, while
			// change sends the same choice as GROUP_TYPE.
			if(!request.getParameter("groupType").toString().equals("-")){
				data.addItem(new Item("TYPE",request.getParameter("groupType").toString()));
			}
			
			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message,request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
	        Hashtable body = new Hashtable();
	        body = CmCommonLib.setSnmpInfo(request);
	        message.put("BODY", body);
	        
	        try
				{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
				}
			catch (Exception e)
				{
				e.printStackTrace();
				}

			if (responses == null)
				{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
				}

			// Only the first response is read; ERROR_STATUS is used only on the NOK path, as the
			// error message.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			if (rst.equals("NOK"))
				{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
				}
			else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
				{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
				} 
			
			//EnumCode Rehash하기
			CmUtil.rehashEnum(respMsg,"pageZoneGroupType","ENUM:PageZoneGroupType");
			// rehashEnum is given respMsg, not the body map. BODY is read again after it so the
			// code below works on the map the message now holds.
			respBody = (Map) respMsg.get("BODY");
						
			
			
			// The member telephone column is processed before caching, so cached pages need not
			// repeat the call.
			CmUtil.numberToStrNumTelNo(respBody,"pageZonemmbTelNo");
			
			
			
			
			
			
			// Each new query overwrites this entry, and change never updates it, so cached pages
			// can show rows from before a change.
			session.setAttribute("pagezone", respBody);
			
			
			}
		
		else
			{
		
			// Needs an earlier search in this session. Otherwise the request fails.
			respBody = (Map)session.getAttribute("pagezone");
			if (respBody == null)
				{
				return mapping.findForward("FAIL");
				}
			
			}
		
		int totalLine = 0;

		// Both branches reach here with respBody set. NE.TYPE and NE.VERSION come from the
		// setHeaderInfo header built from the request in either case.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(),
				respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		// The row count covers the whole body, so total_line stays fixed while paging through
		// cached results.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		

		return mapping.findForward("GET_SUCCESS");
		}

	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
		{

		AbstractList responses = null;
		
		HttpSession session = request.getSession();	    
	    Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        
		CommandCode command = new CommandCode("CHG-PAGEZONE-INF");
		
		//명령어 라인 Setting 하기
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		  
		// An empty parameter omits the item. "~~NULL" sends a pair of double quotes to blank the
		// field. Any other value is read from the DynaActionForm. A missing parameter is not sent.
		if(request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("")){
			
			if(request.getParameter("_tenantNo").toString().equals("~~NULL")){
				data.addItem(new Item("TENANT_NO","\"\""));	
			}
		
		else{
			// The cast means form must be a DynaActionForm; the value comes from its _tenantNo
			// property, not from the raw parameter.
			data.addItem(new Item("TENANT_NO",((DynaActionForm)form).get("_tenantNo").toString()));
		}}
		
		if(request.getParameter("_groupType") != null && !request.getParameter("_groupType").toString().equals("")){
			
			if(request.getParameter("_groupType").toString().equals("~~NULL")){
				data.addItem(new Item("GROUP_TYPE","\"\""));	
			}
		
		else{
			data.addItem(new Item("GROUP_TYPE",((DynaActionForm)form).get("_groupType").toString()));
		}}
		
		if(request.getParameter("_memberIndex") != null && !request.getParameter("_memberIndex").toString().equals("")){
			
			if(request.getParameter("_memberIndex").toString().equals("~~NULL")){
				data.addItem(new Item("MMB_INDEX","\"\""));	
			}
		
		else{
			data.addItem(new Item("MMB_INDEX",((DynaActionForm)form).get("_memberIndex").toString()));
		}}
		
		// Example: _memberTelNo "~~NULL" sends MMB_TEL_NO as two quote characters, while "" sends
		// nothing.
		if(request.getParameter("_memberTelNo") != null && !request.getParameter("_memberTelNo").toString().equals("")){
			
			if(request.getParameter("_memberTelNo").toString().equals("~~NULL")){
				data.addItem(new Item("MMB_TEL_NO","\"\""));	
			}
		
		else{
			data.addItem(new Item("MMB_TEL_NO",((DynaActionForm)form).get("_memberTelNo").toString()));
		}}
	
		
		// Items follow the code order TENANT_NO, GROUP_TYPE, MMB_INDEX, MMB_TEL_NO; with no field
		// set, an empty block is sent.
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();	
		
		// The header and SNMP body come from the form through the Dyna variants, not from the
		// request as in search.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message,request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);
        
        WebLogWriter.fillUserInfo(message,request);
        
        try
			{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		

		if (responses == null)
			{
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
			}

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String rst = (String) respMsg.get("RESULT");

		if (rst.equals("NOK"))
			{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
			}
		
		
		else if (!rst.equals("OK"))
			{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
			}
		

		return mapping.findForward("SET_SUCCESS");
		}

	}
