/*
 * Reads and changes LCR time settings on network elements by sending TL1-style command messages
 * over RMI to the "mf.cm" service. search builds an RTRV-LCRTIME-INF query from the request
 * filters and reshapes the enum, octet and database columns of the reply. It caches the reply body
 * in the session under "lcrtime" so later pages can reuse it, then turns it into paged column
 * values. change sends one CHG-LCRTIME-INF command to the single NE described by the form.
 * multiSet sends that same command to each selected NE and collects one result row per NE in the
 * session.
 */
package com.samsung.nms.ui.cm.Lcr.LcrTime;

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
 * As a DispatchAction, it runs search, change or multiSet according to the request parameter that
 * the Struts mapping names.
 */
public class LcrTimeAction extends DispatchAction	implements MyMessageKey{
		
	/**
	 * Expects the request parameters page_no, reserch_yn, tenantNo, timeDay and timeband to be
	 * present, because each one is dereferenced with no null check.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception
    {
	    AbstractList responses = null;
	    Map respMsg;
	    Map respBody;
	    HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if (locale == null) {
		    locale = request.getLocale();
		}
		
		Hashtable pageInfo  = new Hashtable();
		// The page info picks which slice of rows getColumnValues returns further down.
		pageInfo = CmCommonLib.getPageInfo(request);
		
		Map reqMsg  = new HashMap();
		// The header map supplies NE.TYPE and NE.VERSION, which are read later for column layout
		// on both the query path and the cached path.
		reqMsg = CmCommonLib.setHeaderInfo(request);		
		respBody = new HashMap();
		
		// Query the NE on the first page of a new search, on a re-search or when no cached result exists; otherwise page through the cached result
		if(!((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))
		        || request.getParameter("reserch_yn").equals("Y"))
		        && session.getAttribute("lcrtime") != null) 
        {
		    // For example, page_no=2 with reserch_yn=N and a cached body reuses that body.
		    // page_no=1 with reserch_yn=N, or any page with reserch_yn=Y, sends a new query.
		    respBody = (Map)session.getAttribute("lcrtime");
        }
		else
        {
			
			CommandCode cmd_code   = new CommandCode("RTRV-LCRTIME-INF");
			MessagePayload msgPayload = new MessagePayload();
			DataBlock dataBlock       = new DataBlock();
			// An empty tenant number or a "-" day or timeband leaves that item out, so the query
			// is not filtered on that field.
			if(!request.getParameter("tenantNo").toString().equals(""))
			{
			    dataBlock.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
			}
			if(!request.getParameter("timeDay").toString().equals("-"))
			{
			    dataBlock.addItem(new Item("DAY", request.getParameter("timeDay").toString()));
			}
			if(!request.getParameter("timeband").toString().equals("-"))
			{
			    dataBlock.addItem(new Item("TIMEBAND", request.getParameter("timeband").toString()));
			}
			
			msgPayload.addDataBlock(dataBlock);
			InputMessage inputMsg     = new InputMessage(cmd_code, new StagingParameter(), msgPayload);
			WebLogWriter.fillUserInfo(reqMsg, request);
			// "inputtype.get" marks this as a read request, unlike the "inputtype.set" used by
			// change and multiSet.
			reqMsg.put("INPUT.TYPE", "inputtype.get");			
			reqMsg.put("INPUT.MSG",inputMsg.toString());
			reqMsg.put("MSG.TYPE"    ,"tabular");
			reqMsg.put("MSG.VERSION" ,"v1");
			reqMsg.put("MSG.NAME" ,inputMsg.getCommandCode().to_String());
			
        	Hashtable body = new Hashtable();
        	// The body carries the SNMP connection details taken from the request.
        	body = CmCommonLib.setSnmpInfo(request);
			reqMsg.put("BODY", body);
			
			try 
			{
	            // A send exception is only printed and leaves responses null, so the null check
	            // below turns it into a FAIL forward.
	            responses =  RmiHelper.send(RmiHelper.findURL("mf.cm"), reqMsg);
	        } 
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
			
			if( responses == null) 
			{ 
	            System.out.println("responses is null!!!");
	            return mapping.findForward("FAIL");
           
	        }
			
			// Only the first response in the list is used.
			respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
			String rst = (String)respMsg.get("RESULT");
			// A NOK result shows the numeric ERROR_STATUS. Any other result except OK and the
			// no-data key shows the result string itself, so an empty result still counts as
			// success and is cached.
			if(rst.equals("NOK"))
			{
			    System.out.println("Return Failed !!!");
			    request.setAttribute("error message", rst_err_status.toString());
			    return mapping.findForward("FAIL");
			}
			
			else if(!rst.equals("OK")&& !rst.equals("common.message.comm.nodata"))
            {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
			// Each enumerated column is passed with its enum key, and rehashEnum takes the whole
			// message rather than the body.
			CmUtil.rehashEnum(respMsg, "lcrTimeDay","ENUM:RingPlanDay");
			CmUtil.rehashEnum(respMsg, "lcrTimeTimeband","ENUM:LcrTimeTimebandType");
			CmUtil.rehashEnum(respMsg, "lcrTimeTableNo","ENUM:LcrTimeTableNoType");
        	
        	// The body is read again from respMsg after the rehash calls, so it reflects whatever
        	// BODY the message now holds.
        	respBody = (Map)respMsg.get("BODY");
        	CmUtil.octetToStr(respBody, "lcrTimeStarttime");
			respMsg.put("BODY", respBody);
        	try
        	{
        	    // A failure in lcrDb is printed and ignored, so the body is still cached and
        	    // shown.
        	    CmUtil.lcrDb(respMsg,3);
        	}
        	catch(Exception e)
        	{
        	    e.printStackTrace();
        	}
		
        	// The cache is written only after a query that passed the result checks, so a failed
        	// query keeps any older cached body.
        	session.setAttribute("lcrtime", respBody);
        }
		
        int totalLine    = 0;

        Vector[] colmValues;
	    
	    colmValues = CmCommonLib.getColumnValues(reqMsg.get("NE.TYPE").toString(), reqMsg.get("NE.VERSION").toString(),
                respBody, pageInfo);
	    
		request.setAttribute("COLUMN.VALUES", colmValues );
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// The total comes from the whole body rather than the current page, so paging controls see
		// every row.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		int level3Cnt = getNeListAction.getLevel3AllNeList();
		session.setAttribute("level3Cnt",Integer.toString(level3Cnt));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Each item is added only when its request parameter is present and non-empty, but its value
	 * is read from the DynaActionForm. A "~~NULL" value sends an empty quoted string instead.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception
    {
	    AbstractList responses = null;
	    Map respMsg;
	    HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		
		if (locale == null) {
		    locale = request.getLocale();
		}
		CommandCode cmd_code   = new CommandCode("CHG-LCRTIME-INF");
		MessagePayload msgPayload = new MessagePayload();
		DataBlock dataBlock       = new DataBlock();
		
		if(request.getParameter("_tenantNo") !=null && !request.getParameter("_tenantNo").toString().equals(""))
		{
		    dataBlock.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
		}
		if(request.getParameter("_timeDay") !=null && !request.getParameter("_timeDay").toString().equals(""))
		{
		    dataBlock.addItem(new Item("DAY", ((DynaActionForm)form).get("_timeDay").toString()));
		}
		if(request.getParameter("_timeband") !=null && !request.getParameter("_timeband").toString().equals(""))
		{
		    dataBlock.addItem(new Item("TIME_BAND", ((DynaActionForm)form).get("_timeband").toString()));
		}
		if(request.getParameter("_starttime") !=null && !request.getParameter("_starttime").toString().equals(""))
		{
		    if(request.getParameter("_starttime").toString().equals("~~NULL"))
	        {
	            dataBlock.addItem(new Item("START_TIME", "\"\""));
	        }
	        else
	        {
	            // The start time is wrapped in double quotes, so a form value of 08:30 becomes
	            // "08:30" with the quotes included. The table number is not quoted.
	            dataBlock.addItem(new Item("START_TIME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_starttime").toString()).append("\"").toString()));
	        }
		}
		
		if(request.getParameter("_tableNo") !=null && !request.getParameter("_tableNo").toString().equals(""))
		{
		    if(request.getParameter("_tableNo").toString().equals("~~NULL"))
		    {
		        dataBlock.addItem(new Item("TABLE_NO", "\"\""));
		    }
		    else
		    {
		        dataBlock.addItem(new Item("TABLE_NO", ((DynaActionForm)form).get("_tableNo").toString()));
		    }
		}
		
		
		msgPayload.addDataBlock(dataBlock);
		InputMessage inputMsg     = new InputMessage(cmd_code, new StagingParameter(), msgPayload);
		Map reqMsg = new HashMap();
		// The header comes from the form rather than from the request, unlike search.
		reqMsg = CmCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(reqMsg, request);
		reqMsg.put("INPUT.TYPE", "inputtype.set");		
    	reqMsg.put("INPUT.MSG",inputMsg.toString());
    	reqMsg.put("MSG.TYPE"    ,"tabular");
    	reqMsg.put("MSG.VERSION" ,"v1");
    	reqMsg.put("MSG.NAME" ,inputMsg.getCommandCode().to_String());
    	
    	Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		reqMsg.put("BODY", body);
		
		WebLogWriter.fillUserInfo(reqMsg, request);
		try 
        {
            responses =  RmiHelper.send(RmiHelper.findURL("mf.cm"), reqMsg);
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
		
        if( responses == null) 
        { 
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        respMsg = (Map)responses.get(0);
        Map respBody = new HashMap();
        respBody = (Map)respMsg.get("BODY");
        
        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
        String rst = (String)respMsg.get("RESULT");
        
        if(rst.equals("NOK"))
        {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        }
        else if(!rst.equals("OK"))
        {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }
        return mapping.findForward("SET_SUCCESS");
    }
    	
	/**
	 * Builds one input message and sends it once per row, changing only the NE name, type and SNMP
	 * body each time. The name, type and IP arrays must hold at least setRow entries.
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;
        Map respMsg;
        
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        
        if (locale == null) {
            locale = request.getLocale();
        }
        CommandCode cmd_code   = new CommandCode("CHG-LCRTIME-INF");
        MessagePayload msgPayload = new MessagePayload();
        DataBlock dataBlock       = new DataBlock();
        
        if(request.getParameter("_tenantNo") !=null && !request.getParameter("_tenantNo").toString().equals(""))
        {
            dataBlock.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
        }
        if(request.getParameter("_timeDay") !=null && !request.getParameter("_timeDay").toString().equals(""))
        {
            dataBlock.addItem(new Item("DAY", ((DynaActionForm)form).get("_timeDay").toString()));
        }
        if(request.getParameter("_timeband") !=null && !request.getParameter("_timeband").toString().equals(""))
        {
            dataBlock.addItem(new Item("TIME_BAND", ((DynaActionForm)form).get("_timeband").toString()));
        }
        if(request.getParameter("_starttime") !=null && !request.getParameter("_starttime").toString().equals(""))
        {
            if(request.getParameter("_starttime").toString().equals("~~NULL"))
            {
                dataBlock.addItem(new Item("START_TIME", "\"\""));
			}
	        else
	        {
	            dataBlock.addItem(new Item("START_TIME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_starttime").toString()).append("\"").toString()));
	        }
		}
		
		if(request.getParameter("_tableNo") !=null && !request.getParameter("_tableNo").toString().equals(""))
		{
		    if(request.getParameter("_tableNo").toString().equals("~~NULL"))
		    {
		        dataBlock.addItem(new Item("TABLE_NO", "\"\""));
		    }
		    else
		    {
		        dataBlock.addItem(new Item("TABLE_NO", ((DynaActionForm)form).get("_tableNo").toString()));
		    }
		}
		
		
		msgPayload.addDataBlock(dataBlock);
		InputMessage inputMsg     = new InputMessage(cmd_code, new StagingParameter(), msgPayload);
		
		Map reqMsg = new HashMap();
		
		// Every row shares the single NE version taken from the form.
		reqMsg.put("NE.VERSION",(String)((DynaActionForm)form).get("_neversion"));
		String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
		String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
		String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");
		
		int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
		
		// Holds one result row per NE, indexed like the form arrays.
		Vector[] resultes = new Vector[setRow];
		
		for(int i=0;i<setRow;i++)
		{
		    String target = nename[i];
		    // The same reqMsg map is reused on each pass, so these puts overwrite the previous
		    // NE's values.
		    reqMsg.put("NE.NAME", CmCommonLib.getNeName(target));
		    reqMsg.put("NE.TYPE", netype[i]);
		    
		    reqMsg.put("INPUT.MSG",inputMsg.toString());
		    reqMsg.put("MSG.TYPE"    ,"tabular");
		    reqMsg.put("MSG.VERSION" ,"v1");
		    reqMsg.put("MSG.NAME" ,inputMsg.getCommandCode().to_String());
		    
		    Hashtable body = new Hashtable();
		    // Version, community, port and timeout are common to all rows. Only the IP address
		    // comes from the per-row array.
		    body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
		    body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
		    body.put("IPADDRESS", snmpip[i]);
		    body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
		    body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
		    reqMsg.put("BODY", body);

		    WebLogWriter.fillUserInfo(reqMsg, request);
		    reqMsg.put("INPUT.TYPE", "inputtype.set");
		    
		    // Resetting responses here keeps a failed send from being masked by the previous NE's
		    // reply.
		    responses = null;
		    try 
		    {
		        responses =  RmiHelper.send(RmiHelper.findURL("mf.cm"), reqMsg);
		    }
		    catch (Exception e) 
		    {
		        e.printStackTrace();
		    }

		    if( responses == null) 
		    { 
		        System.out.println("responses is null!!!");
		        // Returning here leaves the earlier NEs already changed but stores no result rows
		        // in the session.
		        return mapping.findForward("FAIL");
		    }

		    respMsg = (Map)responses.get(0);
		    Map respBody = new HashMap();
		    respBody = (Map)respMsg.get("BODY");

		    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		    String rst = (String)respMsg.get("RESULT");
		    
		    Vector result    = new Vector();
		    String errMessage = "";
		    
		    result.add(reqMsg.get("NE.NAME").toString());
		    result.add(reqMsg.get("NE.TYPE").toString());
		    result.add(body.get("IPADDRESS").toString());
		    
		    // A NOK or other error result does not stop the loop. Its locale-specific message is
		    // recorded as the fourth column of that NE's row: name, type, IP, then message.
		    result.add(CmUtil.getErrorMessage(locale, respMsg));
		    
		    resultes[i] = result;
		}
		
		// The results go into the session rather than the request, so they are still available
		// after the forward.
		session.setAttribute("COLUMN.VALUES", resultes);
		return mapping.findForward("SET_SUCCESS");
    }
}
