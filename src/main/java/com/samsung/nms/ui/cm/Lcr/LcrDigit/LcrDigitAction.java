/*
 * Reads and changes LCR digit entries on network elements by building TL1 commands, sending them
 * over RMI to the "mf.cm" service, and forwarding to a Struts view. search builds an
 * RTRV-LCRDIGIT-INF command and sends it. It keeps the response body in the session under
 * "lcrdigit", so later page moves reuse it without a new query. It then exposes column values,
 * column names and row count as request attributes. change sends one CHG-LCRDIGIT-INF command to
 * the element described by the form header. multiSet sends the same command to each selected
 * element and stores one result row per element in the session.
 */
package com.samsung.nms.ui.cm.Lcr.LcrDigit;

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
 * Struts DispatchAction calls search, change or multiSet according to the request parameter named
 * in the action mapping.
 */
public class LcrDigitAction extends DispatchAction implements MyMessageKey{

	/**
	 * Queries the element or reuses the cached body, then fills the attributes the list page
	 * reads, forwarding to GET_SUCCESS or FAIL.
	 */
	public ActionForward search(ActionMapping			mapping, 
								ActionForm				form, 
								HttpServletRequest 		request, 
								HttpServletResponse 	response) throws Exception {
		AbstractList 	responses			= null;
		
		HttpSession	session 			= request.getSession();
		// A locale stored in the session under "LOCALE" wins over the browser locale from the
		// request.
		Locale 		locale 				= (Locale)session.getAttribute("LOCALE");
		locale 							= (locale == null) ? request.getLocale() : locale;
		
		Hashtable 				pageInfo	= new Hashtable();
		// The page info from the request is later passed with the response body to
		// getColumnValues.
		pageInfo 										= CmCommonLib.getPageInfo(request);
		
		Map message = new HashMap();
		// The header must supply NE.TYPE and NE.VERSION, because both are read with toString
		// further down and would throw NullPointerException if absent.
		message = CmCommonLib.setHeaderInfo(request);		
		
		// Because && binds tighter than ||, a fresh query runs when page_no is "1" and reserch_yn
		// is "N", or whenever reserch_yn is "Y". For example, page_no=3 with reserch_yn=N takes
		// the cached branch. Both parameters must be present, or equals throws
		// NullPointerException.
		Map respBody = new HashMap();		
		// First Access or Search
		if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y")){		
			
			/**
			 *   <!--  LCR DIGIT 검색  -->
			 *   RTRV-LCRDIGIT-INF:[tenantNo],[index]
			 */
			CommandCode command  = new CommandCode("RTRV-LCRDIGIT-INF");
			MessagePayload  payloads    = new MessagePayload();
			DataBlock       data        = new DataBlock();
			//Parameter 입력
			
			//Tenant Number
			if(!request.getParameter("tenantNo").toString().equals("")){
				// TENANT_NO is sent only when the field is non-empty. A missing tenantNo parameter
				// throws NullPointerException here.
				data.addItem(new Item("TENANT_NO"       , request.getParameter("tenantNo").toString()));
			}
			//Index 가 있을 경우
			if(!request.getParameter("indexNo").toString().equals("")){
				// With both fields blank, the command goes out with an empty data block.
				data.addItem(new Item("INDEX"      	   , request.getParameter("indexNo").toString()));
			}
			
			
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(  command ,
					new StagingParameter(),
					payloads);
			
			/*************************************************************
			 * DataBlocks CELL INSERT [END]
			 ***********************************************************/

			/*************************************************************
			 * SNMP INFO INSERT [START]
			 ***********************************************************/
			WebLogWriter.fillUserInfo(message, request);
	        // "inputtype.get" marks this as a retrieval, where change and multiSet use
	        // "inputtype.set".
	        message.put("INPUT.TYPE"    , "inputtype.get");
	        message.put("INPUT.MSG"     , input.toString());	
	        message.put("MSG.TYPE"      , "tabular");
			message.put("MSG.VERSION"   , "v1");
	        // MSG.NAME carries the command code text, RTRV-LCRDIGIT-INF.
	        message.put("MSG.NAME"      , input.getCommandCode().to_String());
			
	        Hashtable body = new Hashtable();      
			// The SNMP target details come from the request and replace the empty table created
			// above.
			body = CmCommonLib.setSnmpInfo(request);		
			message.put("BODY", body);
/*************************************************************
 * SNMP INFO INSERT [END]
 ***********************************************************/

			/*************************************************************
			 * RMI CALL [START]
			 ***********************************************************/
			try {
				// Any exception is printed and swallowed, so responses stays null and the check
				// below forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			// Only the first element of the response list is examined.
			Map respMsg = (Map)responses.get(0);
			
			respBody = (Map)respMsg.get("BODY");
			// ERROR_STATUS is read before RESULT is checked; it is only used when RESULT is "NOK".
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
			String rst = (String)respMsg.get("RESULT");
			
			/*************************************************************
			 * RMI CALL [END]
			 ***********************************************************/
			/*************************************************************
			 * RESULT MSG
			 ***********************************************************/
			if(rst.equals("NOK")){
				// On "NOK" the numeric error status, not a text, becomes the "error message"
				// attribute.
				System.out.println("Return Failed !!!");	
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
				//Parse Data OctetString -> String
				respBody = (Map)respMsg.get("BODY");
				// The same map object is converted and put back into respMsg, so lcrDb below sees
				// the converted digit strings.
				CmUtil.octetToStr(respBody, "lcrDigitString");
				respMsg.put("BODY", respBody);
				// A failure in lcrDb is only printed, so the body is still cached and the page is
				// still shown.
				try {CmUtil.lcrDb(respMsg, 1);} catch(Exception ex){ex.printStackTrace();}
				// A "no data" result is cached too, so the list page renders an empty table
				// instead of an error.
				session.setAttribute("lcrdigit", respBody);
			} 
			else {
				// Any RESULT other than OK, NOK or the no-data key is shown as the error text
				// itself.
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
		// Page Moving Def사용
		else{
			// This is null if no search has run in this session, which the check below turns into
			// FAIL.
			respBody = (Map)session.getAttribute("lcrdigit");			
		}
		
		/*************************************************************
		 * DATA PARSING [START]
		 ***********************************************************/
		
		if(respBody == null){
			System.out.println("respBody is null!!!");
			return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;
		
		// Column Values[][]
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		// The column values depend on the NE type and version from the current request header,
		// even when the body comes from the session cache.
		request.setAttribute("COLUMN.VALUES", columnValues);
		
		// Column Name Vector
		request.setAttribute("COLUMN.NAME", (Vector)(respBody.get("COLUMN_NAME")));
		
		// 총 갯수 추출
		totalLine = CmCommonLib.getRowCount(respBody);
		// total_line is the row count of the whole body, not of the current page.
		request.setAttribute("total_line", new Integer(totalLine));
		
		//현재 장비 갯수 가져오기
		int level3Cnt = getNeListAction.getLevel3AllNeList();
		// The element count is stored as a String, not an Integer.
		session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
		
		return mapping.findForward("GET_SUCCESS");
	}	

	/**
	 * Sends one CHG-LCRDIGIT-INF command built from the form to the element named in the form
	 * header, forwarding to SET_SUCCESS only on an "OK" result.
	 */
	public ActionForward change (ActionMapping 			mapping,
								ActionForm 				form,
								HttpServletRequest 		request,
								HttpServletResponse 	response) throws Exception {
		
		AbstractList 	responses			= null;
		
		HttpSession	session 	= request.getSession();
		Locale 		locale 		= (Locale)session.getAttribute("LOCALE");
		locale 					= (locale == null) ? request.getLocale() : locale;
						
		// Each field below is added only when its request parameter is present and non-empty, so
		// omitted fields are left out of the command.
		CommandCode command = new CommandCode("CHG-LCRDIGIT-INF");	
		MessagePayload  payloads    = new MessagePayload();
		DataBlock       data        = new DataBlock();
		
		//Tenant Number
		if(request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("")){
			// Presence is tested on the raw request parameter, but the value is taken from the
			// DynaActionForm property of the same name.
			data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
		} 
		//Index
		if(request.getParameter("_digitIndex") != null && !request.getParameter("_digitIndex").toString().equals("")){
			data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_digitIndex").toString()));
		} 
		//DigitString
		if(request.getParameter("_lcrDigit") != null && !request.getParameter("_lcrDigit").toString().equals("")){
			if(request.getParameter("_lcrDigit").toString().equals("~~NULL")){
					// The "~~NULL" marker sends two double-quote characters, an empty quoted
					// value, so the field can be cleared.
					data.addItem(new Item("DIGIT_STRING", "\"\""));
			}else{
				// A normal digit string is wrapped in double quotes, for example 1234 becomes
				// "1234". Length and route table values below are sent unquoted.
				data.addItem(new Item("DIGIT_STRING", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_lcrDigit").toString()).append("\"").toString()));
			}
		}
		//Digit Length
		if(request.getParameter("_digitLength") != null && !request.getParameter("_digitLength").toString().equals("")){
			if(request.getParameter("_digitLength").toString().equals("~~NULL")){
				// The same "~~NULL" marker clears the digit length.
				data.addItem(new Item("DIGIT_LENGTH", "\"\""));
			}else{
				data.addItem(new Item("DIGIT_LENGTH", ((DynaActionForm)form).get("_digitLength").toString()));
			}
		} 
		//Route Table Number
		if(request.getParameter("_routeTable") != null && !request.getParameter("_routeTable").toString().equals("")){
			if(request.getParameter("_routeTable").toString().equals("~~NULL")){
				data.addItem(new Item("ROUTE_TABLE_NO", "\"\""));
			}else{
				// Route table values other than the marker are passed through unchanged.
				data.addItem(new Item("ROUTE_TABLE_NO", ((DynaActionForm)form).get("_routeTable").toString()));
			}
		} 
		
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(  command ,
												new StagingParameter(),
												payloads);
		
		/*************************************************************
		 * DataBlocks CELL INSERT [END]
		 ***********************************************************/

		/*************************************************************
		 * SNMP INFO INSERT [START]
		 ***********************************************************/
		Map message = new HashMap();
		// Unlike search, the NE header comes from the form rather than the request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
        message.put("INPUT.TYPE"        , "inputtype.set");
        message.put("INPUT.MSG"         , input.toString());
        message.put("MSG.TYPE"          , "tabular");
		message.put("MSG.VERSION"       , "v1");
        message.put("MSG.NAME"          , input.getCommandCode().to_String());
		
        Hashtable body = new Hashtable();		
		// The SNMP target also comes from the form, matching the header above.
		body = CmCommonLib.setSnmpInfoDyna(form);		
		message.put("BODY", body);
		/*************************************************************
		 * RMI CALL [START]
		 ***********************************************************/
     // Web Log
        WebLogWriter.fillUserInfo(message, request);
		try {
			// As in search, exceptions leave responses null and end in FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch(Exception e) {
			e.printStackTrace();
		}
		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		
		Map respMsg = (Map)responses.get(0);
		
		Map respBody = new HashMap();
		
		respBody = (Map)respMsg.get("BODY");
		
		// ERROR_STATUS is only reported when RESULT is "NOK".
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		/*************************************************************
		 * RMI CALL [END]
		 ***********************************************************/

		/*************************************************************
		 * RESULT MSG
		 ***********************************************************/
		String rst = (String)respMsg.get("RESULT");
        
		// Execution Fail
		if(rst.equals("NOK")){
			System.out.println("Return Failed !!!");	
			// The numeric status, not a message text, is passed to the error page.
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		// Unlike search, the no-data result also counts as a failure here; only "OK" reaches
		// SET_SUCCESS.
		if(!rst.equals("OK")){
			request.setAttribute("error title", "Error");	
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		
		return mapping.findForward("SET_SUCCESS");
	
	}
	/**
	 * Builds the same data block as change, then sends it once per selected element, recording a
	 * name, type, IP and message row for each.
	 */
	public ActionForward multiSet (ActionMapping 			mapping,
							ActionForm 				form,
							HttpServletRequest 		request,
							HttpServletResponse 	response) throws Exception {
		
		AbstractList 	responses			= null;
		
		HttpSession	session 	= request.getSession();
		Locale 		locale 		= (Locale)session.getAttribute("LOCALE");
		locale 					= (locale == null) ? request.getLocale() : locale;
						
		/**
		 *   <!--  LCR DIGIT 설정  -->
		 *   CHG-LCRDIGIT-INF:[tenantNo]:[index]:[digitString]:[digitLength]:[routeTable]
		 */
		CommandCode command  = new CommandCode("CHG-LCRDIGIT-INF");	
		// A single payload and input message are built once and reused for every target element.
		MessagePayload  payloads    = new MessagePayload();
        //Parameter 입력
		DataBlock data = new DataBlock();

			
			//Tenant Number
			if(request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("")){
				data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
			} 
			//Index
			if(request.getParameter("_digitIndex") != null && !request.getParameter("_digitIndex").toString().equals("")){
				data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_digitIndex").toString()));
			} 
			//DigitString
			if(request.getParameter("_lcrDigit") != null && !request.getParameter("_lcrDigit").toString().equals("")){
				if(request.getParameter("_lcrDigit").toString().equals("~~NULL")){
						data.addItem(new Item("DIGIT_STRING", "\"\""));
				}else{
					data.addItem(new Item("DIGIT_STRING", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_lcrDigit").toString()).append("\"").toString()));
				}
			}
			//Digit Length
			if(request.getParameter("_digitLength") != null && !request.getParameter("_digitLength").toString().equals("")){
				if(request.getParameter("_digitLength").toString().equals("~~NULL")){
					data.addItem(new Item("DIGIT_LENGTH", "\"\""));
				}else{
					data.addItem(new Item("DIGIT_LENGTH", ((DynaActionForm)form).get("_digitLength").toString()));
				}
			} 
			//Route Table Number
			if(request.getParameter("_routeTable") != null && !request.getParameter("_routeTable").toString().equals("")){
				if(request.getParameter("_routeTable").toString().equals("~~NULL")){
					data.addItem(new Item("ROUTE_TABLE_NO", "\"\""));
				}else{
					data.addItem(new Item("ROUTE_TABLE_NO", ((DynaActionForm)form).get("_routeTable").toString()));
				}
			} 
			
		//DataBlock [END]
		
		payloads.addDataBlock(data);
		
		InputMessage input = new InputMessage(  command ,
				new StagingParameter(),
						payloads);
		
		/*************************************************************
		 * DataBlocks CELL INSERT [END]
		 ***********************************************************/

		/*************************************************************
		 * SNMP INFO INSERT [START]
		 ***********************************************************/
		Map message = new HashMap();
		
		
		// The header is built by hand here. NE.VERSION is shared by all targets, while name and
		// type are set per element in the loop.
		message.put("NE.VERSION", ((String)((DynaActionForm)form).get("_neversion")));
        String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
        String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
        String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");
        // setRow must parse as an int, or NumberFormatException propagates out of the action.
        int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
        // maxRow is the length of the shortest array, or 0 if any array is missing. For example, 5
        // names, 4 types and 5 IPs give 4, so setRow=5 fails with "setError". setRow=0 sends
        // nothing and stores an empty result array.
        int maxRow = (nename == null || netype == null || snmpip == null) ? 0
        		: Math.min(nename.length, Math.min(netype.length, snmpip.length));
        if(setRow < 0 || setRow > maxRow){
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
        }

		// There is one result row per element actually sent, indexed like the form arrays.
		Vector[] resultes = new Vector[setRow];        
		Map respMsg;
		
		// Send the same command to each selected NE
		for(int i = 0; i < setRow; i++){
			// Only the first setRow entries of the arrays are used, in array order.
			String target = nename[i];

			message.put("NE.NAME", CmCommonLib.getNeName(target));

			message.put("NE.TYPE", netype[i]);	
	        // The same message map is reused on every pass. Each key set here and BODY are
	        // overwritten for each element.
	        message.put("INPUT.MSG"         , input.toString());
	        message.put("MSG.TYPE"          , "tabular");
			message.put("MSG.VERSION"       , "v1");
	        message.put("MSG.NAME"          , input.getCommandCode().to_String());
			
	        Hashtable body = new Hashtable();
			
	        // Version, community, port and timeout are shared by all targets; only the IP address
	        // differs per element.
	        body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
	        body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
	        body.put("IPADDRESS", snmpip[i]);
	        body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
	        body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
	        
			
			message.put("BODY", body);
	        
	        WebLogWriter.fillUserInfo(message, request);
	        message.put("INPUT.TYPE"        , "inputtype.set");
	        WebLogWriter.fillUserInfo(message, request);
	        
	        // CALL RMI
			responses = null;
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch(Exception e) {
				e.printStackTrace();
			}
			// A missing response aborts the whole loop. Elements already sent keep the change, but
			// no result rows reach the session.
			if(responses == null){
				System.out.println("responses is null!!!");
				request.setAttribute("error message", "setError");
				return mapping.findForward("FAIL");
			}
			respMsg = (Map)responses.get(0);

	        Map respBody = new HashMap();		
			
			respBody = (Map)respMsg.get("BODY");
			
			// The error status is read for every element but only used when that element returns
			// "NOK".
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			/*************************************************************
			 * RMI CALL [END]
			 ***********************************************************/

			/*************************************************************
			 * RESULT MSG
			 ***********************************************************/
			String rst = (String)respMsg.get("RESULT");

			
	        // Each row holds the NE name, NE type, SNMP IP and a localized message derived from
	        // the response.
	        Vector result = new Vector();
	        result.add(message.get("NE.NAME").toString());
	        result.add(message.get("NE.TYPE").toString());
	        result.add(body.get("IPADDRESS").toString());
	        result.add(CmUtil.getErrorMessage(locale, respMsg));
	        resultes[i] = result;

	        
			// Execution Fail
			if(rst.equals("NOK")){
				System.out.println("Return Failed !!!");	
				// A "NOK" does not stop the loop. Each failing element overwrites "error message",
				// so the last failure wins.
				request.setAttribute("error message", rst_err_status.toString());

			}else{
				System.out.println("Return Success !!!");	
			}
		}

		// The results go to the session rather than the request under COLUMN.VALUES, replacing any
		// earlier set results.
		session.setAttribute("COLUMN.VALUES", resultes);
		
		
		// SET_SUCCESS is returned even when some elements answered "NOK"; per-element outcomes
		// appear only in the result rows.
		return mapping.findForward("SET_SUCCESS");
	}
	

}
