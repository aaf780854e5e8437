/*
 * Reads and changes OSPF general settings through two Struts dispatch methods that both send TL1
 * commands over RMI to the service found under mf.cm. get issues RTRV-OSPF-GENR with no selection
 * items on an unpaged request and caches the column names and rows in the session under
 * ospfGeneralGroup; on requests carrying page_no it pages through that cache instead. change
 * builds CHG-OSPF-GENR from whichever form fields were submitted non-empty and forwards to
 * SET_SUCCESS only when the reply's RESULT is OK. Both methods turn a failed send, a NOK or any
 * other unexpected result into the FAIL forward, with error attributes on the request.
 */
package com.samsung.nms.ui.router.ospf.ospfGeneralGroup;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.project.util.MyServletUtil;
import com.samsung.nms.ui.vim.common.VimCommonLib;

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

public class Action extends DispatchAction implements MyMessageKey{
	public ActionForward get( ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		 
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale =  locale == null ? request.getLocale() : locale;
            
        Map message = new HashMap();
        Map respBody = new HashMap();
        Map extractBody = new HashMap();
        message = MyServletUtil.setMsgHeader(request);

        Hashtable pageInfo = new Hashtable();
        pageInfo = MyServletUtil.getPageInfo(request);
		Vector columnName = new Vector();
		
		Hashtable columnData = new Hashtable();
		
		String page_no = null;

        page_no = request.getParameter("page_no");
        
        // The absence of page_no selects the remote query and its presence selects the cached
        // session data, so paging depends on an earlier unpaged call in the same session.
        if(page_no==null){

	        CommandCode command = new CommandCode("RTRV-OSPF-GENR");
	        MessagePayload payloads = new MessagePayload();
	        	        
	        // The data block stays empty, so the retrieve command carries no selection items and
	        // asks for the whole general group.
	        DataBlock data = new DataBlock();
			payloads.addDataBlock(data);
	        InputMessage input = new InputMessage(command, new StagingParameter(), payloads); // Tl1 Message  
	        WebLogWriter.fillUserInfo(message,request);
	        message.put("INPUT.MSG", input.toString());
	        message.put("INPUT.TYPE", "inputtype.get");
	        message.put("MSG.TYPE", "tabular");
	        message.put("MSG.VERSION", "v1");
	        message.put("MSG.NAME", input.getCommandCode().to_String());
	        Hashtable body = new Hashtable();
	        // SNMP access details come from the request through setSnmpInfo and travel as the
	        // message BODY.
	        body = MyServletUtil.setSnmpInfo(request);
	        
	        message.put("BODY", body);
	        
	        System.out.println("##### message : " + message);
	        
	        try
	        {
	            // Exceptions from the lookup or the send are printed and swallowed; responses then
	            // stays null and the null check returns FAIL.
	            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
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
	        Map respMsg = (Map)responses.get(0);
	        respBody = (Map)respMsg.get("BODY");
	        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
	        String rst = (String)respMsg.get("RESULT");
	        // RESULT decides the outcome: NOK puts ERROR_STATUS on the request,
	        // common.message.comm.nodata continues with an empty result, OK continues normally,
	        // and any other string becomes the error message.
	        if(rst.equals("NOK"))
	        {
	            System.out.println("Return Failed !!!");
	            request.setAttribute("error message", rst_err_status.toString());
	            return mapping.findForward("FAIL");
	        } else
	        if(!rst.equals("OK"))
	        {
	        if(rst.equals("common.message.comm.nodata"))
	            columnName = (Vector)respBody.get("COLUMN_NAME");
	        else
            {
	            request.setAttribute("error title", "Error");
	            request.setAttribute("error message", rst);
	            return mapping.findForward("FAIL");
            }
	        }
	        columnName = (Vector)respBody.get("COLUMN_NAME");
	        // With real data the rows come from EXTRACT.BODY; for the no-data result or a null
	        // column list the plain BODY is kept as the value.
	        if(columnName != null && !rst.equals("common.message.comm.nodata"))
	            extractBody = (Map)respMsg.get("EXTRACT.BODY");
	        else
	            extractBody = (Map)respMsg.get("BODY");
	        columnData.put("name", columnName);
	        columnData.put("value", extractBody);
	        // The paged branch below reads this cache entry back.
	        session.setAttribute("ospfGeneralGroup", columnData);
        }else {
            columnData = (Hashtable)session.getAttribute("ospfGeneralGroup");
            // A paged request without a cache entry cannot be answered and returns FAIL.
            if (columnData == null) return mapping.findForward("FAIL");
            columnName = (Vector)columnData.get("name");
            extractBody = (Map)columnData.get("value");
        }
        int totalLine = 0;
        Map columnValues = new HashMap();
        Map data = new HashMap();
        if(extractBody != null)
        {
            // getColumnValues is given pageInfo to pick the values shown, while total_line is the
            // size of the first column's full vector in extractBody, so 25 stored rows give
            // total_line 25 on every page.
            columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
            totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
            data.put("name", columnName);
            data.put("value", columnValues);
            data.put("total_line", new Integer(totalLine));
        }
        request.setAttribute("resp_data", data);
        
		System.out.println("Return Success !!!");
		return mapping.findForward("GET_SUCCESS");
		
		
	}
	
	/**
	 * Sends CHG-OSPF-GENR built from the submitted form and forwards to SET_SUCCESS only on an OK
	 * reply; unlike get it keeps no session state and takes its header and SNMP info from the
	 * DynaActionForm rather than the request.
	 */
	public ActionForward change( ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		 
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale =  locale == null ? request.getLocale() : locale;
            
        
        CommandCode command = new CommandCode("CHG-OSPF-GENR");
        MessagePayload payloads = new MessagePayload();
        	        
        DataBlock data = new DataBlock();
        // Each setting is added only when its request parameter is present and non-empty; the
        // request parameter gates the item, but the value comes from the DynaActionForm property
        // of the same name and is sent under an uppercase item name such as ROUTER_ID.
        if ( request.getParameter( "_ospfrouterid" ) != null && !request.getParameter( "_ospfrouterid" ).equals("")) {
			data.addItem(new Item("ROUTER_ID", ((DynaActionForm)form).get( "_ospfrouterid" ).toString()));
		}
        if ( request.getParameter( "_ospfadminstat" ) != null && !request.getParameter( "_ospfadminstat" ).equals("")) {
			data.addItem(new Item("ADMIN_STAT", ((DynaActionForm)form).get( "_ospfadminstat" ).toString()));
		}
        if ( request.getParameter( "_ospfasbdrrtrstatus" ) != null && !request.getParameter( "_ospfasbdrrtrstatus" ).equals("")) {
			data.addItem(new Item("ASBDR_RTR_STATUS", ((DynaActionForm)form).get( "_ospfasbdrrtrstatus" ).toString()));
		}
        if ( request.getParameter( "_ospftossupport" ) != null && !request.getParameter( "_ospftossupport" ).equals("")) {
			data.addItem(new Item("TOS_SUPPORT", ((DynaActionForm)form).get( "_ospftossupport" ).toString()));
		}
        if ( request.getParameter( "_ospfextlsdblimit" ) != null && !request.getParameter( "_ospfextlsdblimit" ).equals("")) {
			data.addItem(new Item("EXT_LSDB_LIMIT", ((DynaActionForm)form).get( "_ospfextlsdblimit" ).toString()));
		}
        if ( request.getParameter( "_ospfmulticastextensions" ) != null && !request.getParameter( "_ospfmulticastextensions" ).equals("")) {
			data.addItem(new Item("MULTICAST_EXTENSIONS", ((DynaActionForm)form).get( "_ospfmulticastextensions" ).toString()));
		}
        if ( request.getParameter( "_ospfexitoverflowinterval" ) != null && !request.getParameter( "_ospfexitoverflowinterval" ).equals("")) {
			data.addItem(new Item("EXIT_OVERFLOW_INTERVAL", ((DynaActionForm)form).get( "_ospfexitoverflowinterval" ).toString()));
		}
        if ( request.getParameter( "_ospfdemandextensions" ) != null && !request.getParameter( "_ospfdemandextensions" ).equals("")) {
			data.addItem(new Item("DEMAND_EXTENSIONS", ((DynaActionForm)form).get( "_ospfdemandextensions" ).toString()));
		}
		payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads); // Tl1 Message  
        
        Map message = new HashMap();
        
	    // Header fields come from the form through setHeaderInfoDyna, replacing the empty map
	    // created above.
	    message = VimCommonLib.setHeaderInfoDyna(form);
	    WebLogWriter.fillUserInfo(message,request);
	    // INPUT.TYPE inputtype.set marks this as a change request, where get sends inputtype.get.
	    message.put("INPUT.TYPE", "inputtype.set");
	    message.put("INPUT.MSG", input.toString());
	    message.put("MSG.TYPE", "tabular");
	    message.put("MSG.VERSION", "v1");
	    message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		        
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message,request);		        
		        
		// As in get, a send failure is only printed and leads to FAIL through the null check.
		try
		{
		    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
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
        Map respMsg = (Map)responses.get(0);        
        
        Map respBody = new HashMap();
        respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
        String rst = (String)respMsg.get("RESULT");
        
	    // Unlike get, there is no no-data case here: any RESULT other than NOK or OK, such as
	    // common.message.comm.nodata, is reported as an error.
	    if(rst.equals("NOK"))
	    {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message",rst_err_status.toString() );
	    	return mapping.findForward("FAIL");
	    } else
	    if(!rst.equals("OK"))
	    {
	    	request.setAttribute("error title", "Error");
	    	request.setAttribute("error message", rst);
	    	return mapping.findForward("FAIL");
	    }	    
	    
	    
	    	
		// On success nothing is placed on the request, so the SET_SUCCESS view gets no response
		// data from this method.
		return mapping.findForward("SET_SUCCESS");
	}		
}
