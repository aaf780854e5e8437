/*
 * Reads and changes the TOLLREST information of network elements by sending TL1-style command
 * messages over RMI to the service found under "mf.cm". search sends RTRV-TOLLREST-INF only on a
 * fresh query, then caches the rewritten result body in the session under "tollrest" so later
 * pages are cut from that copy. change sends one CHG-TOLLREST-INF to the element described by the
 * form. multiSet sends that same message to each of setRow elements and stores one outcome row per
 * element in the session. All three build the same request map: header keys, INPUT.TYPE,
 * INPUT.MSG, the MSG.* keys, and a BODY table of SNMP connection settings.
 */
package com.samsung.nms.ui.cm.TollRest.TollRest;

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
 * Struts DispatchAction picks one of these methods by name from the request parameter configured
 * in the action mapping. Each method ends in a FAIL, GET_SUCCESS or SET_SUCCESS forward.
 */
public class TollRestAction extends DispatchAction implements MyMessageKey
{
	/**
	 * On success, sets the COLUMN.VALUES, COLUMN.NAME and total_line request attributes. Returns
	 * FAIL when the send yields no response, when RESULT is NOK or any value other than OK or the
	 * no-data key, or when a later page finds no cached body.
	 */
	public ActionForward search(ActionMapping map, ActionForm form,	HttpServletRequest req, HttpServletResponse res) throws Exception 
	{
		AbstractList responses = null;
		HttpSession session = req.getSession();
		java.util.Locale locale = (java.util.Locale)session.getAttribute("LOCALE");
		locale = (locale==null)?req.getLocale():locale;
		
		Hashtable		pageInfo 	= new Hashtable();
		// The paging state read from the request is passed to getColumnValues below, which uses it
		// to pick the rows of the current page.
		pageInfo 		= CmCommonLib.getPageInfo(req);	
		//Header Info
		Map 			hashtable 	= new HashMap();
		// NE.TYPE and NE.VERSION are read from this map further down with toString, so
		// setHeaderInfo must supply both.
		hashtable = CmCommonLib.setHeaderInfo(req);
		
		/*-- Body --*/
		Map 			body 			= new HashMap();
			
		// The element is queried only for page 1 of a non-repeat search or whenever reserch_yn is
		// Y. For example, page_no=3 with reserch_yn=N skips the query and pages through the
		// session copy. Both parameters must be present.
		if ((req.getParameter("page_no").equals("1") && req.getParameter("reserch_yn").equals("N")) || req.getParameter("reserch_yn").equals("Y"))
		{
			CommandCode command = new CommandCode("RTRV-TOLLREST-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// A tollType of "-" leaves out the TYPE item, so the query carries no type filter; any
			// other value is sent as TYPE.
			if(!req.getParameter("tollType").toString().equals("-")){ data.addItem(new Item("TYPE", req.getParameter("tollType").toString()));}
			
			payloads.addDataBlock(data);
			
			InputMessage input 		= new InputMessage(command, new StagingParameter(), payloads);
			WebLogWriter.fillUserInfo(hashtable, req);
			// The get input type here contrasts with inputtype.set in change and multiSet.
			hashtable.put("INPUT.TYPE", "inputtype.get");
			hashtable.put("INPUT.MSG", input.toString());
			hashtable.put("MSG.TYPE", "tabular");
			hashtable.put("MSG.VERSION", "v1");
			hashtable.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable table 	= new Hashtable();
			table = CmCommonLib.setSnmpInfo(req);
			// BODY carries the SNMP connection settings built from the request.
			hashtable.put("BODY", table);
			
			
			// send message & parse result
			try
			{
				// Send exceptions are only printed, which leaves responses null so the check below
				// routes to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), hashtable);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			if(responses == null) 
			{
				System.out.println("responses is null!!!");
				return map.findForward("FAIL");
			}
			else
			{
				// Only the first element of the response list is read.
				Map resultHash = (Map)responses.get(0);
				body = (Map)resultHash.get("BODY");
				
				//Error_Status
				Integer rst_err_status = (Integer)body.get("ERROR_STATUS"); 
				String rst = (String)resultHash.get("RESULT");
				
				// On NOK, the integer ERROR_STATUS from the body becomes the error message. OK and
				// the no-data key fall through to the processing below. Any other RESULT string is
				// shown as the message itself under an "Error" title.
				if(rst.equals("NOK")) 
				{ 
					System.out.println("Return Failed !!!"); 
					req.setAttribute("error message", rst_err_status.toString());
					return map.findForward("FAIL"); 
				} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
				} else { 
					req.setAttribute("error title", "Error"); 
					req.setAttribute("error message", rst);
					return map.findForward("FAIL"); 
				}
				
				// rehashEnum is applied to resultHash for the type column with the TollType enum
				// key and for class columns A through H with the ToggleType key.
				CmUtil.rehashEnum(resultHash,"tollType","ENUM:TollType");
				CmUtil.rehashEnum(resultHash,"tollClassA","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassB","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassC","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassD","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassE","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassF","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassG","ENUM:ToggleType");
				CmUtil.rehashEnum(resultHash,"tollClassH","ENUM:ToggleType");
				
				// BODY is fetched again after the rehash, so body refers to whatever map
				// resultHash holds now.
				body = (Map)resultHash.get("BODY");
				// The tollDigits column is passed through octetToStr before caching.
				CmUtil.octetToStr(body,"tollDigits");
				// This cached copy is what later pages with reserch_yn=N read back.
				session.setAttribute("tollrest",body);
			}
			
		}else{
			// A null body here means no earlier search stored one in this session.
			body = (Map)session.getAttribute("tollrest");
			if(body == null)
				return map.findForward("FAIL");
		}
		
		int totalLine = 0;
		
		// The column vectors are built for the NE type and version from the header, limited to the
		// page described by pageInfo.
		Vector[] columnValues = CmCommonLib.getColumnValues(hashtable.get("NE.TYPE").toString(), hashtable.get("NE.VERSION").toString(), body, pageInfo);
		
		req.setAttribute("COLUMN.VALUES", columnValues);
		req.setAttribute("COLUMN.NAME", (Vector)body.get("COLUMN_NAME"));
		
		
		// The row count is taken from the whole body, not just the current page, so the page can
		// show the overall total.
		totalLine = CmCommonLib.getRowCount(body);
		req.setAttribute("total_line", new Integer(totalLine));
		
	    // Recomputed on every search, including pages served from the cache, and stored as a
	    // String.
	    int level3Cnt = getNeListAction.getLevel3AllNeList();
	    session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
	    
		return map.findForward("GET_SUCCESS"); 
	}
	
	/**
	 * Header and SNMP settings come from the DynaActionForm rather than the request. Only RESULT
	 * OK leads to SET_SUCCESS.
	 */
	public ActionForward change(ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception 
	{ 
		AbstractList responses = null;
		HttpSession session = req.getSession();
		java.util.Locale locale = (java.util.Locale)session.getAttribute("LOCALE");
		locale = (locale==null)?req.getLocale():locale;
		
		CommandCode command = new CommandCode("CHG-TOLLREST-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// Each item is sent only when its raw request parameter is non-empty, but the value itself
		// is read from the form, so both must carry the field.
		if(req.getParameter("_tollType")!=null&& !req.getParameter("_tollType").toString().equals(""))
			data.addItem(new Item("TOLL_TYPE", ((DynaActionForm)form).get("_tollType").toString()));
		if(req.getParameter("_tollIndex")!=null&& !req.getParameter("_tollIndex").toString().equals(""))
			data.addItem(new Item("TOLL_INDEX", ((DynaActionForm)form).get("_tollIndex").toString()));
		// The sentinel ~~NULL sends a quoted empty string to clear the field. Other digit values
		// are wrapped in double quotes, so 1234 is sent as "1234".
		if(req.getParameter("_tollDigits")!=null&& !req.getParameter("_tollDigits").toString().equals(""))
			if(req.getParameter("_tollDigits").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_DIGITS", "\"\""));
			}else {
				data.addItem(new Item("TOLL_DIGITS", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_tollDigits").toString()).append("\"").toString()));
			}
		// Classes B through G follow the same ~~NULL rule, but their values are sent without
		// quotes.
		if(req.getParameter("_tollClassB")!=null&& !req.getParameter("_tollClassB").toString().equals(""))
			if(req.getParameter("_tollClassB").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_B","\"\""));
			}else {
				data.addItem(new Item("TOLL_CLASS_B", ((DynaActionForm)form).get("_tollClassB").toString()));
			}
		if(req.getParameter("_tollClassC")!=null&& !req.getParameter("_tollClassC").toString().equals(""))
			if(req.getParameter("_tollClassC").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_C", "\"\""));
			}else {
				data.addItem(new Item("TOLL_CLASS_C", ((DynaActionForm)form).get("_tollClassC").toString()));
			}
		if(req.getParameter("_tollClassD")!=null&& !req.getParameter("_tollClassD").toString().equals(""))
			if(req.getParameter("_tollClassD").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_D","\"\""));
			}else {
				data.addItem(new Item("TOLL_CLASS_D", ((DynaActionForm)form).get("_tollClassD").toString()));
			}
		if(req.getParameter("_tollClassE")!=null&& !req.getParameter("_tollClassE").toString().equals(""))
			if(req.getParameter("_tollClassE").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_E","\"\""));
			}else {
				data.addItem(new Item("TOLL_CLASS_E", ((DynaActionForm)form).get("_tollClassE").toString()));
			}
		if(req.getParameter("_tollClassF")!=null&& !req.getParameter("_tollClassF").toString().equals(""))
			if(req.getParameter("_tollClassF").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_F", "\"\""));
			}else {
				data.addItem(new Item("TOLL_CLASS_F", ((DynaActionForm)form).get("_tollClassF").toString()));
			}
		if(req.getParameter("_tollClassG")!=null&& !req.getParameter("_tollClassG").toString().equals(""))
			if(req.getParameter("_tollClassG").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_G","\"\""));
			}else {
				data.addItem(new Item("TOLL_CLASS_G", ((DynaActionForm)form).get("_tollClassG").toString()));
			}
		payloads.addDataBlock(data);
		
		InputMessage input 		= new InputMessage(command, new StagingParameter(), payloads);
		//Header Info
		Map 			hashtable 	= new HashMap();
		// setHeaderInfoDyna builds the header from form fields instead of request parameters.
		hashtable = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(hashtable, req);
		hashtable.put("INPUT.TYPE", "inputtype.set");
		hashtable.put("INPUT.MSG", input.toString());
		hashtable.put("MSG.TYPE", "tabular");
		hashtable.put("MSG.VERSION", "v1");
		hashtable.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable table 	= new Hashtable();
		table = CmCommonLib.setSnmpInfoDyna(form);
		hashtable.put("BODY", table);
		
		WebLogWriter.fillUserInfo(hashtable, req);
		// send message & parse result
		try
		{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), hashtable);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(responses == null) 
		{
			System.out.println("responses is null!!!");
			return map.findForward("FAIL");
		}
		else
		{
			Map resultHash = (Map)responses.get(0);
			Map body = new HashMap();
			body = (Map)resultHash.get("BODY");
			
			//Error_Status
			Integer rst_err_status = (Integer)body.get("ERROR_STATUS"); 
			String rst = (String)resultHash.get("RESULT");
			
			// Unlike search, the no-data key is not accepted here and goes to the generic error
			// branch.
			if(rst.equals("NOK")) 
			{ 
				System.out.println("Return Failed !!!"); 
				req.setAttribute("error message", rst_err_status.toString());
				return map.findForward("FAIL"); 
			} else if (rst.equals("OK")){
			} else { 
				req.setAttribute("error title", "Error"); 
				req.setAttribute("error message", rst);
				return map.findForward("FAIL"); 
			}
		}
		return map.findForward("SET_SUCCESS"); 
	} 
	
	
	/**
	 * Builds one CHG-TOLLREST-INF message and sends it to each of setRow elements in turn. An NOK
	 * result is recorded in that element's row and the loop continues. A missing response returns
	 * FAIL at once.
	 */
	public ActionForward multiSet(ActionMapping map, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception 
	{
		AbstractList responses = null;
		HttpSession session = req.getSession();
		java.util.Locale locale = (java.util.Locale)session.getAttribute("LOCALE");
		locale = (locale==null)?req.getLocale():locale;
		
		CommandCode command = new CommandCode("CHG-TOLLREST-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		if(req.getParameter("_tollType")!=null&& !req.getParameter("_tollType").toString().equals(""))
			data.addItem(new Item("TOLL_TYPE", ((DynaActionForm)form).get("_tollType").toString()));
		if(req.getParameter("_tollIndex")!=null&& !req.getParameter("_tollIndex").toString().equals(""))
			data.addItem(new Item("TOLL_INDEX", ((DynaActionForm)form).get("_tollIndex").toString()));
		if(req.getParameter("_tollDigits")!=null&& !req.getParameter("_tollDigits").toString().equals(""))
			if(req.getParameter("_tollDigits").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_DIGITS", "\"\""));
			}else {
				data.addItem(new Item("TOLL_DIGITS", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_tollDigits").toString()).append("\"").toString()));
			}
		if(req.getParameter("_tollClassB")!=null&& !req.getParameter("_tollClassB").toString().equals(""))
			if(req.getParameter("_tollClassB").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_B","\"\""));	
			}else {
				data.addItem(new Item("TOLL_CLASS_B", ((DynaActionForm)form).get("_tollClassB").toString()));
			}
		if(req.getParameter("_tollClassC")!=null&& !req.getParameter("_tollClassC").toString().equals(""))
			if(req.getParameter("_tollClassC").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_C", "\"\""));	
			}else {
				data.addItem(new Item("TOLL_CLASS_C", ((DynaActionForm)form).get("_tollClassC").toString()));
			}
		if(req.getParameter("_tollClassD")!=null&& !req.getParameter("_tollClassD").toString().equals(""))
			if(req.getParameter("_tollClassD").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_D","\"\""));	
			}else {
				data.addItem(new Item("TOLL_CLASS_D", ((DynaActionForm)form).get("_tollClassD").toString()));
			}
		if(req.getParameter("_tollClassE")!=null&& !req.getParameter("_tollClassE").toString().equals(""))
			if(req.getParameter("_tollClassE").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_E","\"\""));	
			}else {
				data.addItem(new Item("TOLL_CLASS_E", ((DynaActionForm)form).get("_tollClassE").toString()));
			}
		if(req.getParameter("_tollClassF")!=null&& !req.getParameter("_tollClassF").toString().equals(""))
			if(req.getParameter("_tollClassF").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_F", "\"\""));	
			}else {
				data.addItem(new Item("TOLL_CLASS_F", ((DynaActionForm)form).get("_tollClassF").toString()));
			}
		if(req.getParameter("_tollClassG")!=null&& !req.getParameter("_tollClassG").toString().equals(""))
			if(req.getParameter("_tollClassG").toString().equals("~~NULL")){
				data.addItem(new Item("TOLL_CLASS_G","\"\""));	
			}else {
				data.addItem(new Item("TOLL_CLASS_G", ((DynaActionForm)form).get("_tollClassG").toString()));
			}
		payloads.addDataBlock(data);
		
		InputMessage input 		= new InputMessage(command, new StagingParameter(), payloads);
		//Header Info
		Map 			hashtable 	= new HashMap();
		
		// A single NE version from the form applies to every target element.
		String neversion = (String) ((DynaActionForm)form).get("_neversion");
		hashtable.put("NE.VERSION",neversion);
		
		// These arrays are parallel by index. Each must hold at least setRow entries, or indexing
		// past its end throws ArrayIndexOutOfBoundsException.
		String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
		String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
		String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");
		// setRow comes from the form's string value; a non-numeric value throws
		// NumberFormatException.
		int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
		String target = "";
		
		// Each slot holds one result row per target element, in the same order as the input
		// arrays.
		Vector[] resultes = new Vector[setRow];
		
		for(int i = 0; i < setRow; i++){
            target = nename[i];
            
		    // The same hashtable map is reused, and each iteration overwrites its NE and message
		    // keys before sending.
		    hashtable.put("NE.NAME",CmCommonLib.getNeName(target));
		    hashtable.put("NE.TYPE",netype[i]);
		    hashtable.put("INPUT.MSG", input.toString());
		    hashtable.put("MSG.TYPE", "tabular");
		    hashtable.put("MSG.VERSION", "v1");
		    hashtable.put("MSG.NAME", input.getCommandCode().to_String());
		    // A fresh SNMP table is built per element. Only IPADDRESS varies by element; version,
		    // community, port and timeout are shared from the form.
		    Hashtable table 	= new Hashtable();
		    table.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
		    table.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
		    table.put("IPADDRESS", snmpip[i]);
		    table.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
		    table.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
		    hashtable.put("BODY", table);
		    
		    WebLogWriter.fillUserInfo(hashtable, req);
			
		    hashtable.put("INPUT.TYPE", "inputtype.set");
			// send message & parse result
			responses = null;
			// Because responses was just cleared, an exception on this send leaves it null instead
			// of reusing the previous element's response.
			try
			{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), hashtable);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			if(responses == null) 
			{
				System.out.println("responses is null!!!");
				// Returning here drops the rows gathered so far; they are never stored in the
				// session.
				return map.findForward("FAIL");
			}
			else
			{
				Map resultHash = (Map)responses.get(0);
				Map body = new HashMap();
				body = (Map)resultHash.get("BODY");
				
			   //Error_Status
				Integer rst_err_status = (Integer)body.get("ERROR_STATUS"); 
				String rst = (String)resultHash.get("RESULT");
				
				Vector result = new Vector();
				String errMessage = "";
				// Row layout is NE name, NE type, IP address, then the message getErrorMessage
				// derives from the result for the session locale.
				result.add(hashtable.get("NE.NAME").toString());
				result.add(hashtable.get("NE.TYPE").toString());
				result.add(table.get("IPADDRESS").toString());
				result.add(CmUtil.getErrorMessage(locale, resultHash));
				
				resultes[i] = result;
			}
			
		}
		// SET_SUCCESS is returned even when some elements reported errors; the page reads each
		// outcome from these rows.
		session.setAttribute("COLUMN.VALUES", resultes);
		return map.findForward("SET_SUCCESS"); 
	}	
}
