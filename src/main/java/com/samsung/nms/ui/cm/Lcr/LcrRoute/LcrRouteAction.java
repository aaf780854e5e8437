/*
 * Reads and changes LCR route entries on network elements through a Struts dispatch action. Each
 * handler builds a command (RTRV-LCRROUTE-INF or CHG-LCRROUTE-INF) in a DataBlock, wraps it in a
 * header map with an SNMP BODY, sends it over RmiHelper to the "mf.cm" service, and reads only the
 * first reply. search caches the reply body in the session under "lcrroute" so that later pages
 * can be drawn without asking the NE again. change sends one change to the NE named in the form.
 * multiSet repeats that same change over a list of NEs and stores one result row per NE in the
 * session.
 */
package com.samsung.nms.ui.cm.Lcr.LcrRoute;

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
 * DispatchAction calls search, change or multiSet according to the request parameter that the
 * Struts mapping names.
 */
public class LcrRouteAction extends DispatchAction implements MyMessageKey{
	
	/**
	 * The request must carry page_no and reserch_yn. On the query path it must also carry
	 * tenantNo, tableNo, timeTableNo and classTableNo, because each one is dereferenced without a
	 * null check.
	 */
	public ActionForward search(
	        ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)    throws Exception    {


		AbstractList responses = null;
		HttpSession  session   = request.getSession();

		Locale locale = (Locale)session.getAttribute("LOCALE");
		// The session locale wins, and the browser locale is used only when the session has none.
		locale = (locale == null) ? request.getLocale():locale;

		Hashtable pageInfo = new Hashtable();
		// The page info returned here replaces the empty table and later chooses which rows
		// getColumnValues returns for the current page.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		Map rst_body = new HashMap();
		 
		// Query the NE on the first page or on an explicit re-search; otherwise reuse the cached result
		if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y") ){

			CommandCode		 command		 = new CommandCode("RTRV-LCRROUTE-INF");
			MessagePayload	 payload		 = new MessagePayload();
			DataBlock		 datablock		 = new DataBlock();
						
			// Blank filters are left out of the block so the NE does not filter on them. Time
			// table uses "-" as its unset value, while the other three filters use the empty
			// string.
			if(!request.getParameter("tenantNo").toString().equals("")){datablock.addItem(new Item("TENANT_NO",request.getParameter("tenantNo").toString()));}
			if(!request.getParameter("tableNo").toString().equals("")){datablock.addItem(new Item("TABLE_NO",request.getParameter("tableNo").toString()));}
			if(!request.getParameter("timeTableNo").toString().equals("-")){datablock.addItem(new Item("TIMETABLE_NO",request.getParameter("timeTableNo").toString()));}
			if(!request.getParameter("classTableNo").toString().equals("")){datablock.addItem(new Item("CLASS",request.getParameter("classTableNo").toString()));}
			payload.addDataBlock(datablock);

			InputMessage 	 input 			 = new InputMessage(command, new StagingParameter(), payload);
		
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
		
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			// A failed send is only printed, which leaves responses null so that the check below
			// returns FAIL.
			try{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch(Exception e) { e.printStackTrace(); }

			if(responses == null)	{
				 System.out.println("responses is null!!!");
				 return mapping.findForward("FAIL");
			 }
			Map rst_msg = (Map)responses.get(0);
			rst_body = (Map)rst_msg.get("BODY");


			// ERROR_STATUS is read before RESULT is examined, but it is used only when RESULT is
			// "NOK".
			Integer rst_err_status = (Integer) rst_body.get("ERROR_STATUS");
			String rst = (String) rst_msg.get("RESULT");

			if(rst.equals("NOK"))	{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!(rst.equals("OK") || rst.equals("common.message.comm.nodata"))) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			// These helpers act on rst_msg as a whole, which is why BODY is fetched again
			// afterwards rather than reusing the earlier reference.
			CmUtil.rehashEnum(rst_msg, "lcrRouteTimeTableNo", "ENUM:LcrTimeTableNoType");
			CmUtil.rehashNull(rst_msg, "lcrRouteModifyDgtTableNo");
			rst_body = (Map)rst_msg.get("BODY");
			// The converted body is put back into the message because lcrDb below also works on
			// rst_msg.
			CmUtil.numberToStrNumGrpTelNo(rst_body, "lcrRouteGroupNo");// LCRROUTE GroupNo NumberToStrNumGrpTelNo
			rst_msg.put("BODY", rst_body);
			
			try{
				// A failure in lcrDb is logged and ignored, so the page still shows the body as it
				// stood before or after a partial lcrDb step.
				CmUtil.lcrDb(rst_msg, 2);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			rst_body = (Map)rst_msg.get("BODY");
			// This cached body serves every later page request where page_no is not "1" and
			// reserch_yn is "N".
			session.setAttribute("lcrroute", rst_body);
		}else{
			// If there is no cached body, for example in a new session that asks for page 2 first,
			// the request falls to FAIL.
			rst_body = (Map) session.getAttribute("lcrroute");
			if(rst_body == null)	{
				return mapping.findForward("FAIL");
			}
		}

		int total_line = 0;
		// Only the rows that pageInfo selects for the current page are returned, while total_line
		// counts every row in the body.
		Vector[] columnValuesVal = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), rst_body, pageInfo);
		request.setAttribute("COLUMN.VALUES",columnValuesVal);
		request.setAttribute("COLUMN.NAME", (Vector)rst_body.get("COLUMN_NAME"));
		total_line = CmCommonLib.getRowCount(rst_body);
		request.setAttribute("total_line", new Integer(total_line));

		int level3Cnt = 0;
		
		// The count is stored in the session as a string, not as an Integer.
		level3Cnt = getNeListAction.getLevel3AllNeList();
		
		session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
		
		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Each field is sent only when its request parameter is present and not empty, but the value
	 * itself is taken from the form, so form must be a DynaActionForm.
	 */
	public ActionForward change(
		       ActionMapping mapping,
		       ActionForm form,
		       HttpServletRequest request,
		       HttpServletResponse response)    throws Exception    {


	    AbstractList responses = null;
	    HttpSession  session   = request.getSession();

	    Locale locale = (Locale)session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale():locale;

        CommandCode		 command		 = new CommandCode("CHG-LCRROUTE-INF");
		MessagePayload	 payload		 = new MessagePayload();
		DataBlock		 datablock		 = new DataBlock();

		if(request.getParameter("_lcrRouteTenantNo") != null && !request.getParameter("_lcrRouteTenantNo").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_TENANT_NO"		,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteTenantNo").toString()));}
		if(request.getParameter("_lcrRouteTableNo") != null && !request.getParameter("_lcrRouteTableNo").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_TABLE_NO"			,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteTableNo").toString()));}
		if(request.getParameter("_lcrRouteTimeTableNo") != null && !request.getParameter("_lcrRouteTimeTableNo").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_TIME_TABLE_NO"	,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteTimeTableNo").toString()));}
		if(request.getParameter("_lcrRouteClass") != null && !request.getParameter("_lcrRouteClass").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_CLASS"			,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteClass").toString()));}
		// "~~NULL" clears the value by sending an empty quoted string
		if(request.getParameter("_lcrRouteGroupNo") != null && !request.getParameter("_lcrRouteGroupNo").toString().equals("")){
			if(request.getParameter("_lcrRouteGroupNo").toString().equals("~~NULL")){
				datablock.addItem(new Item("LCR_ROUTE_GROUP_NO", "\"\"" ));
			} else {
				// Any value other than the clear marker is passed through as the form holds it.
				datablock.addItem(new Item("LCR_ROUTE_GROUP_NO", ((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteGroupNo").toString()));
			}
		}
		if(request.getParameter("_lcrRouteModifyDgtTableNo") != null && !request.getParameter("_lcrRouteModifyDgtTableNo").toString().equals("")){
			if(request.getParameter("_lcrRouteModifyDgtTableNo").toString().equals("~~NULL")){
				datablock.addItem(new Item("LCR_ROUTE_MODIFY_DGT_TABLE_NO", "\"\""));
			} else {
				datablock.addItem(new Item("LCR_ROUTE_MODIFY_DGT_TABLE_NO", ((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteModifyDgtTableNo").toString()));
			}
		}

	    payload.addDataBlock(datablock);
	    InputMessage 	 input 			 = new InputMessage(command, new StagingParameter(), payload);

		Map message = new HashMap();
		// The NE header is taken from form fields rather than request parameters as in search, so
		// the form must also carry the NE and SNMP fields.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		// The SNMP target comes from the form and replaces the empty Hashtable.
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);
		try{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch(Exception e) { e.printStackTrace(); }

		if(responses == null)	{
			 System.out.println("responses is null!!!");
			 return mapping.findForward("FAIL");
		 }
		Map rst_msg = (Map)responses.get(0);
		Map rst_body = new HashMap();
		rst_body = (Map)rst_msg.get("BODY");
		Integer rst_err_status = (Integer) rst_body.get("ERROR_STATUS");
		String rst = (String) rst_msg.get("RESULT");

		// Only the first reply is checked, and on NOK the numeric ERROR_STATUS becomes the error
		// message.
		if(rst.equals("NOK"))	{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if(!rst.equals("OK"))	{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		return mapping.findForward("SET_SUCCESS");
	}
	
	/**
	 * The form carries parallel arrays _nenameArr, _netypeArr and _snmpipArr, plus setRow,
	 * _neversion and shared SNMP settings that apply to every target NE.
	 */
	public ActionForward multiSet(
		       ActionMapping mapping,
		       ActionForm form,
		       HttpServletRequest request,
		       HttpServletResponse response)    throws Exception    {


	    AbstractList responses = null;
	    HttpSession  session   = request.getSession();

		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale():locale;
		
	    CommandCode		 command		 = new CommandCode("CHG-LCRROUTE-INF");
		MessagePayload	 payload		 = new MessagePayload();
		DataBlock		 datablock		 = new DataBlock();

		if(request.getParameter("_lcrRouteTenantNo") != null && !request.getParameter("_lcrRouteTenantNo").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_TENANT_NO"		,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteTenantNo").toString()));}
		if(request.getParameter("_lcrRouteTableNo") != null && !request.getParameter("_lcrRouteTableNo").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_TABLE_NO"			,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteTableNo").toString()));}
		if(request.getParameter("_lcrRouteTimeTableNo") != null && !request.getParameter("_lcrRouteTimeTableNo").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_TIME_TABLE_NO"	,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteTimeTableNo").toString()));}
		if(request.getParameter("_lcrRouteClass") != null && !request.getParameter("_lcrRouteClass").toString().equals("")){
			datablock.addItem(new Item("LCR_ROUTE_CLASS"			,((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteClass").toString()));}
		// "~~NULL" clears the value by sending an empty quoted string
		if(request.getParameter("_lcrRouteGroupNo") != null && !request.getParameter("_lcrRouteGroupNo").toString().equals("")){
			if(request.getParameter("_lcrRouteGroupNo").toString().equals("~~NULL")){
				datablock.addItem(new Item("LCR_ROUTE_GROUP_NO", "\"\"" ));
			} else {
				datablock.addItem(new Item("LCR_ROUTE_GROUP_NO", ((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteGroupNo").toString()));
			}
		}
		if(request.getParameter("_lcrRouteModifyDgtTableNo") != null && !request.getParameter("_lcrRouteModifyDgtTableNo").toString().equals("")){
			if(request.getParameter("_lcrRouteModifyDgtTableNo").toString().equals("~~NULL")){
				datablock.addItem(new Item("LCR_ROUTE_MODIFY_DGT_TABLE_NO", "\"\""));
			} else {
				datablock.addItem(new Item("LCR_ROUTE_MODIFY_DGT_TABLE_NO", ((org.apache.struts.action.DynaActionForm)form).get("_lcrRouteModifyDgtTableNo").toString()));
			}
		}

	    payload.addDataBlock(datablock);
	    
	    // One command text is built and sent unchanged to every target, so all NEs receive the
	    // same field values.
	    InputMessage 	 input 			 = new InputMessage(command, new StagingParameter(), payload);
	    Map message = new HashMap();
		Map rst_msg = null;
		Map rst_body = null;
		// One NE.VERSION is used for every target NE.
		message.put("NE.VERSION", (String)((org.apache.struts.action.DynaActionForm)form).get("_neversion"));
		
		String[] nename = (String[])((org.apache.struts.action.DynaActionForm)form).get("_nenameArr");
		String[] netype = (String[])((org.apache.struts.action.DynaActionForm)form).get("_netypeArr");
		String[] snmpip = (String[])((org.apache.struts.action.DynaActionForm)form).get("_snmpipArr");
		int setRow = Integer.parseInt(((org.apache.struts.action.DynaActionForm)form).get("setRow").toString());
		// neCount is the shortest of the three arrays, and a null array counts as 0.
		int neCount = Math.min(nename == null ? 0 : nename.length, Math.min(netype == null ? 0 : netype.length, snmpip == null ? 0 : snmpip.length));
		// setRow is clamped into [0, neCount] so the loop never indexes past an array. For
		// example, setRow=5 with array lengths 3, 3 and 2 gives 2, and setRow=-1 gives 0.
		setRow = Math.max(0, Math.min(setRow, neCount));
		String target;
		// Every slot is filled unless the loop returns early, because each iteration that does not
		// return stores its row before checking RESULT.
		Vector[] resultes = new Vector[setRow];
		
		Integer rst_err_status;
		String rst;
		
		// Send the same change to every selected NE and collect a result row per NE
		for(int i = 0; i < setRow; i++){
			Vector result = new Vector();
			target = nename[i];
			// The same message map is reused on each pass, and only NE.NAME, NE.TYPE and BODY
			// really change between targets.
			message.put("NE.NAME",CmCommonLib.getNeName(target));
			message.put("NE.TYPE",netype[i]);
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			// A new body is built for each NE. Only IPADDRESS differs, while version, community,
			// port and timeout come from the shared form fields.
			Hashtable body = new Hashtable();
			body.put("VERSION",(Integer)((org.apache.struts.action.DynaActionForm)form).get("_snmpver"));
			body.put("COMMUNITY",(String)((org.apache.struts.action.DynaActionForm)form).get("_snmpcomm"));
			body.put("IPADDRESS",snmpip[i]);
			body.put("PORT",(Integer)((org.apache.struts.action.DynaActionForm)form).get("_snmpport"));
			body.put("TIMEOUT",(Integer)((org.apache.struts.action.DynaActionForm)form).get("_timeout"));
			message.put("BODY", body);
			WebLogWriter.fillUserInfo(message, request);
	
			message.put("INPUT.TYPE", "inputtype.set");
			WebLogWriter.fillUserInfo(message, request);
			// The reset keeps the previous NE's reply from being read again when this send throws.
			responses = null;
			try{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch(Exception e) { e.printStackTrace(); }
	
			// A missing reply stops the whole batch at FAIL, and the rows already collected are
			// not stored in the session.
			if(responses == null)	{
				 System.out.println("responses is null!!!");
				 request.setAttribute("error message", "setError");
				 return mapping.findForward("FAIL");
			 }
			rst_msg = (Map)responses.get(0);
			rst_body = new HashMap();
			rst_body = (Map)rst_msg.get("BODY");
			rst_err_status = (Integer) rst_body.get("ERROR_STATUS");
			rst = (String) rst_msg.get("RESULT");
			// Each row holds, in order, the NE name as getNeName returned it, the NE type, the
			// SNMP IP and the localized message from getErrorMessage.
			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());
			result.add(body.get("IPADDRESS").toString());
			
			result.add(CmUtil.getErrorMessage(locale, rst_msg));
			resultes[i]=result;
			
			// A NOK reply does not stop the loop. The request attribute keeps the status of the
			// last NE that failed, and the forward is still SET_SUCCESS.
			if(rst.equals("NOK"))	{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
			} else {
				System.out.println("Return Success !!!");
			}
		}
		// The result rows go into the session, not the request, under the same key that search
		// uses for request attributes.
		session.setAttribute("COLUMN.VALUES",resultes);
		return mapping.findForward("SET_SUCCESS");
	}
}
