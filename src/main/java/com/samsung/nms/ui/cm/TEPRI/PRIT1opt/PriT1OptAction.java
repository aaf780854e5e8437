/*
 * Reads and updates one set of PRI T1 option rows through a Struts dispatch action that exchanges
 * map-based messages with the "mf.cm" service over RMI. search wraps an RTRV-PRIT1OPT-INF TL1
 * command, filtered by cabinet, slot and port, in a message with header and SNMP info. It then
 * trims and enum-maps the tabular reply, caches the reply body in the session under "prit1opt",
 * and exposes column vectors and a row count to the view. Later page requests reuse that cached
 * body instead of querying again. change builds CHG-PRIT1OPT-INF from the submitted form fields,
 * sends it the same way and forwards to SET_SUCCESS only when the result is "OK".
 */
package com.samsung.nms.ui.cm.TEPRI.PRIT1opt;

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
 * DispatchAction routes each request to search or change by the dispatch parameter set in the
 * action mapping, and each method returns one of the forwards FAIL, GET_SUCCESS or SET_SUCCESS.
 */
public class PriT1OptAction extends DispatchAction implements MyMessageKey
{

	@SuppressWarnings("unused")
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception { 

		AbstractList responses = null;
		HttpSession session = request.getSession() ;
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo( request );
		
		Map message = new HashMap();
		
		// The header map must be built even when the cached body is used, because NE.TYPE and
		// NE.VERSION are read from it when the columns are built.
		message =  CmCommonLib.setHeaderInfo(request);
		
    	Map respBody = new HashMap();
		
		// Because && binds tighter than ||, a new query runs for page 1 with reserch_yn "N" or for
		// any page with reserch_yn "Y"; for example page_no "3" with reserch_yn "N" skips the
		// query and reads the session cache. Both parameters must be present in the request.
		if (request.getParameter("page_no").equals("1")
            && request.getParameter("reserch_yn").equals("N") 
            || request.getParameter("reserch_yn").equals("Y")) 
		{											
			
			CommandCode command = new CommandCode("RTRV-PRIT1OPT-INF");
			
			MessagePayload payloads = new MessagePayload();
			
			DataBlock data = new DataBlock();

			// An empty filter value is left out of the data block, so the query is not narrowed by
			// it; the three filter parameters must be present in the request.
			if(!request.getParameter("cabinetNo").toString().equals(""))
			{ data.addItem(new Item("CABINET_NO",request.getParameter("cabinetNo").toString())); }
			// For the slot, "-" rather than the empty string marks that no slot was chosen.
			if(!request.getParameter("slotNo").toString().equals("-"))
			{ data.addItem(new Item("SLOT_NO",request.getParameter("slotNo").toString())); }
			if(!request.getParameter("portNo").toString().equals(""))
			{ data.addItem(new Item("PORT_NO",request.getParameter("portNo").toString())); }
			
			payloads.addDataBlock(data);			
			InputMessage input = new InputMessage(command, new StagingParameter(),payloads);
      

	        WebLogWriter.fillUserInfo(message, request);
	        // "inputtype.get" marks this as a read, while change sends "inputtype.set"; MSG.NAME
	        // is taken from the command code so it always matches the TL1 command in INPUT.MSG.
	        message.put("INPUT.TYPE", "inputtype.get");
	        message.put("INPUT.MSG", input.toString());
	        message.put("MSG.TYPE", "tabular");
	        message.put("MSG.VERSION", "v1");
	        
	        message.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo( request );
	        
	        message.put("BODY", body);
			
			try
	        {
	         // A send failure is printed and swallowed, which leaves responses null so the check
	         // below forwards to FAIL.
	         responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
	        }
		    catch (Exception e)
		    {
		        e.printStackTrace();
		    }
		    if (responses == null)
		    { System.out.println("responses is null!!!"); return mapping.findForward("FAIL"); }

	        // Only the first response is read; RESULT decides the outcome and BODY holds the
	        // tabular data and ERROR_STATUS.
	        Map respMsg = (Map)responses.get(0);  
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String  rst = (String)respMsg.get("RESULT");
			
	        // "NOK" shows the numeric error status, and any other value except "OK" or the no-data
	        // message key is shown as the error text itself; no-data falls through and is handled
	        // like a normal result.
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
		    else 
		    {

			    /*
				 * ----------------------------
				 * responseBody insertion code
				 * ----------------------------*/ 
	    	    Vector<Object> index_vector = (Vector<Object>)respBody.get("ROW_INDEX");
				// Rows are counted until the first ROW_INDEX value that has already been seen. For
				// example [1,2,3,1,2,3] gives index_size 3. Hashtable.contains checks values,
				// which here equal the keys.
				Hashtable index_hash = new Hashtable();
				int index_size = 0;
				for(; index_size < index_vector.size(); index_size++)
				{			
					if(index_hash.contains(index_vector.elementAt(index_size).toString()))
					{
						break;
					}
					else
					{
						index_hash.put(index_vector.elementAt(index_size).toString(),index_vector.elementAt(index_size).toString());
					}
				}	
				
				// Truncating ROW_INDEX and then every column vector to index_size keeps all
				// columns the same length as the row index.
				index_vector.setSize(index_size);
				respBody.put("ROW_INDEX",index_vector);		
				Vector<Object> column_name_vector = (Vector<Object>)respBody.get("COLUMN_NAME");	
				for(int i=0; i < column_name_vector.size(); i++)
				{
					Vector<Object> col_value_vector = (Vector<Object>)respBody.get(column_name_vector.elementAt(i).toString());
					col_value_vector.setSize(index_size);
					respBody.put(column_name_vector.elementAt(i).toString(), col_value_vector);
				}
				
				// Each call maps one column through the named enum type. respBody is read again
				// from respMsg afterwards, so later steps see the body as rehashEnum left it.
				CmUtil.rehashEnum(respMsg,"priOptUSALineType","ENUM:PriOptUsaLineType");
				CmUtil.rehashEnum(respMsg,"priOptUSASigType","ENUM:PriOptUsaSigType");
				CmUtil.rehashEnum(respMsg,"priOptUSACodingFmt","ENUM:PriOptUsaCodingFmtType");
				CmUtil.rehashEnum(respMsg,"priOptUSASigFmt","ENUM:PriOptUsaSigFmtType");
				CmUtil.rehashEnum(respMsg,"priOptUSAchAny","ENUM:OptChAnyType");
				CmUtil.rehashEnum(respMsg,"priOptUSAPRIMode","ENUM:PriOptPriModeType");
				CmUtil.rehashEnum(respMsg,"priOptUSAchSelect","ENUM:PriOptUsaChSelectType");
				CmUtil.rehashEnum(respMsg,"priOptUSAswitch","ENUM:PriOptUsaSwitchType");
				CmUtil.rehashEnum(respMsg,"priOptUSANetTrk","ENUM:ToggleType");
				respBody = (Map)respMsg.get("BODY");
								
				// The telephone-number column is converted only after the enum columns have been
				// mapped.
				CmUtil.numberToStrNumTelNo(respBody,"priOptUSAtelNo");

				// This cached body is what the else branch reads on later page requests without a
				// new query.
				session.setAttribute("prit1opt",respBody);
			    /*******************************
				 * end of responseBody insertion
				 * *****************************
				 */  

		    }	          
		    
		}         
		else 
		{
			// When no earlier search in this session stored a body, there is nothing to page, so
			// the request fails.
			respBody = (Map)session.getAttribute("prit1opt");
			if (respBody == null)
			{ System.out.println("respBody is null!!!"); return mapping.findForward("FAIL"); }
        }
		
 		//define variable to receive return value
		
 		int totalLine = 0 ;
		
 		//VO Column indexing & Page-total line retrieving function

        Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo );

        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME") );
        	      
		// total_line is computed from the whole body, not from the page, so the view can work out
		// the page count.
		totalLine = CmCommonLib.getRowCount( respBody );
		request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
        
    }
            
	/**
	 * The TL1 command for the update is built from the DynaActionForm fields. A field is sent only
	 * when its request parameter is non-null and non-empty. The value itself comes from the form
	 * bean, not from the request string.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response
	) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession() ;
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		CommandCode command = new CommandCode("CHG-PRIT1OPT-INF");
		
		MessagePayload payloads = new MessagePayload();
		
		DataBlock data = new DataBlock();
		
		// The location fields go into the data block first, under PRI_OPT_USA_* item names,
		// followed by the option fields.
		if(request.getParameter("_priOptUSAcabinetNo") != null &&
				!request.getParameter("_priOptUSAcabinetNo").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_CABINET_NO",((DynaActionForm)form).get("_priOptUSAcabinetNo").toString())); }
		if(request.getParameter("_priOptUSAslotNo") != null &&
				!request.getParameter("_priOptUSAslotNo").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_SLOT_NO",((DynaActionForm)form).get("_priOptUSAslotNo").toString())); }
		if(request.getParameter("_priOptUSAportNo") != null &&
				!request.getParameter("_priOptUSAportNo").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_PORT_NO",((DynaActionForm)form).get("_priOptUSAportNo").toString())); }

		if(request.getParameter("_priOptUSALineType") != null &&
				!request.getParameter("_priOptUSALineType").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_LINE_TYPE", ((DynaActionForm)form).get("_priOptUSALineType").toString())); }
		if(request.getParameter("_priOptUSASigType") != null &&
				!request.getParameter("_priOptUSASigType").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_SIG_TYPE", ((DynaActionForm)form).get("_priOptUSASigType").toString())); }
		if(request.getParameter("_priOptUSACodingFmt") != null &&
				!request.getParameter("_priOptUSACodingFmt").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_CODING_FMT", ((DynaActionForm)form).get("_priOptUSACodingFmt").toString())); }
		
		if(request.getParameter("_priOptUSASigFmt") != null &&
				!request.getParameter("_priOptUSASigFmt").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_SIG_FMT", ((DynaActionForm)form).get("_priOptUSASigFmt").toString())); }
			
		if(request.getParameter("_priOptUSAchAny") != null &&
				!request.getParameter("_priOptUSAchAny").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_CH_ANY", ((DynaActionForm)form).get("_priOptUSAchAny").toString())); }
		if(request.getParameter("_priOptUSAPRIMode") != null &&
				!request.getParameter("_priOptUSAPRIMode").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_PRI_MODE", ((DynaActionForm)form).get("_priOptUSAPRIMode").toString())); }
		if(request.getParameter("_priOptUSAchSelect") != null &&
				!request.getParameter("_priOptUSAchSelect").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_CH_SELECT", ((DynaActionForm)form).get("_priOptUSAchSelect").toString())); }
		if(request.getParameter("_priOptUSAswitch") != null &&
				!request.getParameter("_priOptUSAswitch").toString().equals(""))
		{ data.addItem(new Item("PRI_OPT_USA_SWITCH", ((DynaActionForm)form).get("_priOptUSAswitch").toString())); }
		if(request.getParameter("_priOptUSAuseCh") != null &&
				!request.getParameter("_priOptUSAuseCh").toString().equals(""))
		{ 
			// "~~NULL" is sent as a pair of double quotes, so the channel field is passed as an
			// explicit empty value instead of being left out.
			if(request.getParameter("_priOptUSAuseCh").toString().equals("~~NULL"))
			{data.addItem(new Item("PRI_OPT_USA_USE_CH", "\"\"" ));}
			else{data.addItem(new Item("PRI_OPT_USA_USE_CH", ((DynaActionForm)form).get("_priOptUSAuseCh").toString())); }
		}
		
		payloads.addDataBlock(data);			
		InputMessage input = new InputMessage(command, new StagingParameter(),payloads);
		
		
		Map message = new HashMap();		
		// Header and SNMP info come from the form here, while search takes them from the request.
		message =  CmCommonLib.setHeaderInfoDyna(form);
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
		
		try
        {
         // As in search, a send exception leaves responses null and leads to FAIL.
         responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	    if (responses == null)
	    { System.out.println("responses is null!!!"); return mapping.findForward("FAIL"); }

        Map respMsg = (Map)responses.get(0);
        Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String  rst = (String)respMsg.get("RESULT");
		
        // Unlike search, the no-data result key is not accepted here, so only exactly "OK" reaches
        // SET_SUCCESS.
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
	    else 
	    {
		     return mapping.findForward("SET_SUCCESS");
	    }
	}
}
