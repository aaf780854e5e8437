/*
 * Queries and changes call restriction settings on network elements by building RTRV-CALLREST-INF
 * or CHG-CALLREST-INF commands. Each command is wrapped in a header map and sent over RMI to the
 * service found under "mf.cm". search sends a query only on a fresh first page or an explicit
 * re-search and caches the response body in the session under "callrest", so later pages are built
 * from that cache. change sends one change to a single NE described by the form, while multiSet
 * sends the same change to each selected NE and stores one result row per NE in the session. All
 * three forward to FAIL when the RMI call yields no response.
 */
package com.samsung.nms.ui.cm.TollRest.CallRest;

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
 * DispatchAction calls search, change or multiSet by name, chosen through the request parameter
 * configured in the Struts mapping.
 */
public class CallRestAction extends DispatchAction implements MyMessageKey
{
	public CallRestAction() {
		super();
	}
	
	/**
	 * Needs the request parameters page_no and reserch_yn, and on the query path also
	 * callRestType, callRestIndex and useGrp, since each is dereferenced without a null check. On
	 * success it forwards to GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set as
	 * request attributes.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
	         HttpServletRequest request, HttpServletResponse response)
	          throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();	
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale==null) ? request.getLocale() : locale;
		
		Hashtable htPageInfo = new Hashtable();
    	// The page info is consumed only by getColumnValues below, which receives it along with
    	// the response body.
    	htPageInfo = CmCommonLib.getPageInfo(request);
    	
		Map message = new HashMap();
		// The header built from the request must carry NE.TYPE and NE.VERSION, because both are
		// read after the branch, on the cached path as well as the query path.
		message = CmCommonLib.setHeaderInfo(request);
	
		Map respBody = new HashMap();		
		
		// Call Restriction Information Query (otherwise reuse the result cached in the session)
		if(((request.getParameter("page_no").equals("1")) && (request.getParameter("reserch_yn").equals("N")))||request.getParameter("reserch_yn").equals("Y"))
		{
			// Example: page_no=1 with reserch_yn=N, or any page with reserch_yn=Y, reaches this
			// query; page_no=3 with reserch_yn=N skips to the session cache instead.
			CommandCode commandCode = new CommandCode("RTRV-CALLREST-INF");		    							
			MessagePayload payload = new MessagePayload();
			
			DataBlock dataBlock = new DataBlock();
			
			// A type of "-" or an empty index or group leaves that item out of the data block. For
			// example, type "-", index "5" and group "" yield a block holding only INDEX=5.
			if(!request.getParameter("callRestType").toString().equals("-"))
				dataBlock.addItem(new Item("TYPE", request.getParameter("callRestType").toString()));
			
			if(!request.getParameter("callRestIndex").toString().equals(""))
				dataBlock.addItem(new Item("INDEX", request.getParameter("callRestIndex").toString()));
			
			if(!request.getParameter("useGrp").toString().equals(""))
				dataBlock.addItem(new Item("USE_GRP", request.getParameter("useGrp").toString()));
			
			payload.addDataBlock(dataBlock);
		    
		    InputMessage inputmessage = new InputMessage(commandCode, new StagingParameter(), payload);
		    
		    
		   // User info is filled in before the fixed INPUT and MSG keys are put, so those keys
		   // take the values set here.
		   WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", inputmessage.toString() );
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", inputmessage.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			// The SNMP connection details taken from the request travel as the message BODY.
			body = CmCommonLib.setSnmpInfo(request);
			
			message.put("BODY", body);
			
				try {
					// Any exception from the lookup or the send is only printed, which leaves
					// responses null and leads to the FAIL forward just below.
					responses = RmiHelper.send( RmiHelper.findURL("mf.cm") , message );
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				if(responses == null)
				{
					System.out.println("responses is null!!!");
					return mapping.findForward( "FAIL" );
				}			
				
				// Only the first element of the response list is examined.
				Map respMsg = (Map)responses.get(0);
				
				respBody = (Map) respMsg.get("BODY");
				
				Integer rst_err_status    = (Integer) respBody.get( "ERROR_STATUS" );
				
				String rst = (String)respMsg.get( "RESULT" );
				
				// There are three outcomes: NOK shows ERROR_STATUS as the message; any RESULT
				// other than OK or "common.message.comm.nodata" is shown as the message itself; OK
				// or nodata is rehashed and cached.
				if ( rst.equals("NOK") )
				{	
				    System.out.println( "Return Failed !!!" );    
				    request.setAttribute("error message", rst_err_status.toString() );
				    return mapping.findForward( "FAIL" );
				}
				else if ( !rst.equals("OK") && !rst.equals("common.message.comm.nodata") )
				{
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward( "FAIL" );
				}
				else 
				{	
					// Each column is rehashed against its named enum inside respMsg, so BODY is
					// read again afterwards and the session holds whatever map respMsg carries
					// after the rehash.
					CmUtil.rehashEnum(respMsg, "callRestrictType", "ENUM:CallRestrictType");
					CmUtil.rehashEnum(respMsg, "callRestrictDial", "ENUM:AlternativeType");
					CmUtil.rehashEnum(respMsg, "callRestrictAns", "ENUM:AlternativeType");
					
					respBody = (Map) respMsg.get("BODY");
					
					// This cache entry is what the else branch reads for later pages, and it stays
					// until the next query overwrites it.
					session.setAttribute( "callrest", respBody );
				}			
		}
		else
			respBody = (Map) session.getAttribute( "callrest" );
		
		// This is null when a later page is requested before any query has filled the session
		// cache.
		if(respBody == null)
			return mapping.findForward( "FAIL" );
			
			int totalLine = 0;
	        
	        // Column values are built from the header's NE type and version, the body and the page
	        // info.
	        Vector[] value = CmCommonLib.getColumnValues(message.get( "NE.TYPE" ).toString(), message.get( "NE.VERSION").toString(), respBody, htPageInfo);
	        
			request.setAttribute( "COLUMN.VALUES", value);
			request.setAttribute( "COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME") );
			
			// The row count is taken from the whole response body.
			totalLine = CmCommonLib.getRowCount(respBody);
			
			request.setAttribute("total_line", new Integer(totalLine));
			
			// The level-3 NE count is stored in the session as a string.
			int level3Cnt = getNeListAction.getLevel3AllNeList();
			
			session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
			
			return mapping.findForward( "GET_SUCCESS" );
	}
	
	/**
	 * Unlike search, the header and SNMP details come from the DynaActionForm, and only a RESULT
	 * of exactly "OK" reaches SET_SUCCESS, so the nodata result fails here.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
	         HttpServletRequest request, HttpServletResponse response)
	          throws Exception
	{
		AbstractList responses = null;		
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale==null) ? request.getLocale() : locale;
		
        // Command
		CommandCode commandCode = new CommandCode("CHG-CALLREST-INF");		
        
		// Parameters
		MessagePayload payload = new MessagePayload();
		
		DataBlock dataBlock = new DataBlock();
		
		// Presence is tested on the request parameter but the value is read from the form, so both
		// must hold the field. For example, a missing or empty _callRestrictType leaves
		// CALL_REST_RICT_TYPE out.
		if(request.getParameter("_callRestrictType")!= null && !request.getParameter("_callRestrictType").toString().equals(""))
			dataBlock.addItem(new Item("CALL_REST_RICT_TYPE", ((DynaActionForm)form).get("_callRestrictType").toString()));
		
		if(request.getParameter("_callRestrictIndex")!= null && !request.getParameter("_callRestrictIndex").toString().equals(""))
			dataBlock.addItem(new Item("CALL_REST_RICT_INDEX", ((DynaActionForm)form).get("_callRestrictIndex").toString()));
		
		if(request.getParameter("_callRestrictUseGrp")!= null && !request.getParameter("_callRestrictUseGrp").toString().equals(""))
			dataBlock.addItem(new Item("CALL_REST_RICT_USE_GRP", ((DynaActionForm)form).get("_callRestrictUseGrp").toString()));
		
		if(request.getParameter("_callRestrictDial")!= null && !request.getParameter("_callRestrictDial").toString().equals(""))
		{
			// The sentinel "~~NULL" is sent as a quoted empty value ("" including the quotes),
			// whereas an empty parameter omits the item entirely.
			if(request.getParameter("_callRestrictDial").toString().equals("~~NULL"))
				dataBlock.addItem(new Item("CALL_REST_RICT_DIAL", "\"\""));
			else
				dataBlock.addItem(new Item("CALL_REST_RICT_DIAL", ((DynaActionForm)form).get("_callRestrictDial").toString()));	
		}			
		
		if(request.getParameter("_callRestrictAns")!= null && !request.getParameter("_callRestrictAns").toString().equals(""))	
		{
			if(request.getParameter("_callRestrictAns").toString().equals("~~NULL"))
				dataBlock.addItem(new Item("CALL_REST_RICT_ANS", "\"\""));
			else
				dataBlock.addItem(new Item("CALL_REST_RICT_ANS", ((DynaActionForm)form).get("_callRestrictAns").toString()));
		}			
			
		payload.addDataBlock(dataBlock);
	    
	    InputMessage inputmessage = new InputMessage(commandCode, new StagingParameter(), payload);
		
		Map message = new HashMap();		
		
		// Header fields such as the NE identity come from the form.
		message = CmCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
		 
		message.put("INPUT.TYPE", "inputtype.set"); 
		message.put("INPUT.MSG", inputmessage.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", inputmessage.getCommandCode().to_String());		
		
		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		
		message.put("BODY", body);	
		
		WebLogWriter.fillUserInfo(message, request);		
		
		try {
			responses = RmiHelper.send( RmiHelper.findURL("mf.cm") , message );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(responses == null)
		{
			System.out.println("responses is null!!!");
			return mapping.findForward( "FAIL" );
		}			
		
		// As in search, only the first response in the list is used.
		Map respMsg = (Map)responses.get(0);
				
		Map respBody = new HashMap();
		
		respBody = (Map) respMsg.get("BODY");
		
		Integer rst_err_status    = (Integer) respBody.get( "ERROR_STATUS" );
		
		String rst = (String)respMsg.get( "RESULT" );
		
		if ( rst.equals("NOK") )
		{	
		    System.out.println( "Return Failed !!!" );    
		    request.setAttribute("error message", rst_err_status.toString() );
		    return mapping.findForward( "FAIL" );
		}
		else if ( !rst.equals("OK") )
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward( "FAIL" );
		}
		
		return mapping.findForward( "SET_SUCCESS" );
	}
	
	/**
	 * Reads the parallel form arrays _nenameArr, _netypeArr and _snmpipArr, where index i
	 * describes one NE, together with setRow, the number of rows to apply. It forwards to
	 * SET_SUCCESS with the per-NE results in the session.
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm form,
	         HttpServletRequest request, HttpServletResponse response)
	          throws Exception
	{
		AbstractList responses = null;		
		HttpSession session = request.getSession();
		// The session locale is preferred over the request locale; it is used to render each NE's
		// error text.
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale==null) ? request.getLocale() : locale;
		
	    // Command
		CommandCode commandCode = new CommandCode("CHG-CALLREST-INF");		
	    
		// Parameters
		MessagePayload payload = new MessagePayload();
		
		DataBlock dataBlock = new DataBlock();
		
		if(request.getParameter("_callRestrictType")!= null && !request.getParameter("_callRestrictType").toString().equals(""))
			dataBlock.addItem(new Item("CALL_REST_RICT_TYPE", ((DynaActionForm)form).get("_callRestrictType").toString()));
		
		if(request.getParameter("_callRestrictIndex")!= null && !request.getParameter("_callRestrictIndex").toString().equals(""))
			dataBlock.addItem(new Item("CALL_REST_RICT_INDEX", ((DynaActionForm)form).get("_callRestrictIndex").toString()));
		
		if(request.getParameter("_callRestrictUseGrp")!= null && !request.getParameter("_callRestrictUseGrp").toString().equals(""))
			dataBlock.addItem(new Item("CALL_REST_RICT_USE_GRP", ((DynaActionForm)form).get("_callRestrictUseGrp").toString()));
		
		if(request.getParameter("_callRestrictDial")!= null && !request.getParameter("_callRestrictDial").toString().equals(""))
		{
			if(request.getParameter("_callRestrictDial").toString().equals("~~NULL"))
				dataBlock.addItem(new Item("CALL_REST_RICT_DIAL", "\"\""));
			else
				dataBlock.addItem(new Item("CALL_REST_RICT_DIAL", ((DynaActionForm)form).get("_callRestrictDial").toString()));	
		}			
		
		if(request.getParameter("_callRestrictAns")!= null && !request.getParameter("_callRestrictAns").toString().equals(""))	
		{
			if(request.getParameter("_callRestrictAns").toString().equals("~~NULL"))
				dataBlock.addItem(new Item("CALL_REST_RICT_ANS", "\"\""));
			else
				dataBlock.addItem(new Item("CALL_REST_RICT_ANS", ((DynaActionForm)form).get("_callRestrictAns").toString()));
		}			
		payload.addDataBlock(dataBlock);
	    
	    InputMessage inputmessage = new InputMessage(commandCode, new StagingParameter(), payload);
	    
		Map message = new HashMap();		
		
		// Every NE in the loop shares this one NE version.
		message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
		
		String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
		String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
		String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");
		
		int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
		// setRow is clamped to the shortest array and to at least zero. For example, setRow=5 with
		// array lengths 4, 4 and 3 gives 3, and setRow=-1 gives 0.
		setRow = Math.max(0, Math.min(setRow, Math.min(nename.length, Math.min(netype.length, snmpip.length))));
		
		// Slot i holds the row for NE i. A null response returns before the session is written, so
		// no partial result set is stored.
		Vector[] resultes = new Vector[setRow];
		
	    // Send the same command to every selected NE and collect one result row per NE
	    for (int i = 0; i < setRow; i ++) 
	    {
	    	String target = nename[i];
	    	// The reset stops a previous NE's response from being reused when this NE's send
	    	// throws.
	    	responses = null;
	    	
	        // The same message map is reused on every pass, so each per-NE key is overwritten here
	        // before sending.
	        message.put("NE.NAME", CmCommonLib.getNeName(target));
			message.put("NE.TYPE", netype[i]);
			
			message.put("INPUT.MSG", inputmessage.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", inputmessage.getCommandCode().to_String());
						
			Hashtable body = new Hashtable();
			// SNMP version, community, port and timeout are the same for every NE; only the IP
			// address varies with i.
			body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
		    body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
		    body.put("IPADDRESS", snmpip[i]);
		    body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));		    		    
		    body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
		    
			message.put("BODY", body);	 
			
			WebLogWriter.fillUserInfo(message, request);  
			message.put("INPUT.TYPE", "inputtype.set");
			
			try {
				responses = RmiHelper.send( RmiHelper.findURL("mf.cm") , message );
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			if(responses == null)
			{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}			
			
			// Unlike change, a NOK or any other RESULT does not stop the loop; the outcome is
			// recorded as text in the row's fourth column.
			Map respMsg = (Map)responses.get(0);
					
			Map respBody = new HashMap();
			
			respBody = (Map) respMsg.get("BODY");
			
			Integer rst_err_status    = (Integer) respBody.get( "ERROR_STATUS" );
			
			String rst = (String)respMsg.get( "RESULT" );	
			
			Vector result = new Vector();
			String errMessage = "";
			
			// Each row holds, in order, the NE name, the NE type, the SNMP IP and the localized
			// result text.
			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());
			result.add(body.get("IPADDRESS").toString());			
			result.add(CmUtil.getErrorMessage(locale, respMsg));
			
			resultes[i] = result;
			
			
		}
	    
		// The results go into the session, whereas search puts COLUMN.VALUES on the request.
		session.setAttribute( "COLUMN.VALUES", resultes);
		
		return mapping.findForward( "SET_SUCCESS" );
	}
}
