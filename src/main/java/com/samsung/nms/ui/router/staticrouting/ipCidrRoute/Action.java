/*
 * Struts dispatch action that reads and changes CIDR route entries by sending TL1 commands as
 * message maps over RMI to the service found under "mf.cm". get turns the non-empty filter
 * parameters into an RTRV-CIDR-RTE query and checks the RESULT. It stores the column names and
 * per-column values in the session under "ipCidrRoute", then exposes one page of them as the
 * "resp_data" request attribute. Requests that carry page_no skip the query and page through that
 * stored table. change turns form fields into a CHG-IPCIDRROUTER-INF command, chosen by
 * _routeStatus, and forwards to SET_SUCCESS only when RESULT is exactly "OK".
 */
package com.samsung.nms.ui.router.staticrouting.ipCidrRoute;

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

/**
 * DispatchAction calls the public method whose name matches the dispatch parameter set in the
 * Struts mapping, so get and change are each selected per request.
 */
public class Action extends DispatchAction implements MyMessageKey 
{
	
    /**
     * Forwards to GET_SUCCESS with "resp_data" set, or to FAIL when the RMI send yields nothing or
     * the result is an error; a null page_no starts a new query.
     */
    public ActionForward get ( ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response )
	throws Exception
    {
        AbstractList responses = null;
        HttpSession session 	= request.getSession();
        Locale locale 			= (Locale) session.getAttribute("LOCALE");
       
        locale = (locale == null) ? request.getLocale() : locale;
        Map message = new HashMap();
        Map respBody = new HashMap();
        Map extractBody = new HashMap();
        
        // The empty maps created above are replaced here, so header and page info come entirely
        // from MyServletUtil reading the request.
        message = MyServletUtil.setMsgHeader ( request);
        Hashtable pageInfo = new Hashtable();
        // pageInfo is later passed to getColumnValues to pick which rows of the stored table go
        // into the page.
        pageInfo = MyServletUtil.getPageInfo ( request);
        
        Vector columnName = new Vector();

        Hashtable columnData = new Hashtable();

        // A missing page_no means a fresh search; any value, even an empty one, means paging over
        // the table already in the session.
        if ( request.getParameter( "page_no") == null)
        {   
            CommandCode command     = new CommandCode ( "RTRV-CIDR-RTE");
			MessagePayload payloads = new MessagePayload();
			DataBlock data          = new DataBlock();
			
			// All four filter parameters must be present, because equals is called on each value.
			// An empty value leaves that field out of the query, so with only ipCidrRouteDest
			// filled the data block holds a single item.
			if (!request.getParameter("ipCidrRouteDest").equals("")) {
				data.addItem(new Item("ipCidrRouteDest", request.getParameter("ipCidrRouteDest")));
			}
			if (!request.getParameter("ipCidrRouteMask").equals("")) {
				data.addItem(new Item("ipCidrRouteMask", request.getParameter("ipCidrRouteMask")));
			}
			if (!request.getParameter("ipCidrRouteTos").equals("")) {
				data.addItem(new Item("ipCidrRouteTos", request.getParameter("ipCidrRouteTos")));
			}
			if (!request.getParameter("ipCidrRouteNextHop").equals("")) {
				data.addItem(new Item("ipCidrRouteNextHop", request.getParameter("ipCidrRouteNextHop")));
			}
            payloads.addDataBlock ( data);
 
            InputMessage input = new InputMessage ( command, new StagingParameter(), payloads );

            WebLogWriter.fillUserInfo(message, request);
            message.put( "INPUT.TYPE", "inputtype.get");
            // TL1 명령어
            message.put("INPUT.MSG", input.toString ());
            // 명령어 type
            message.put("INPUT.TYPE", "inputtype.get");
            
            message.put( "MSG.TYPE", "tabular");
            message.put( "MSG.VERSION", "v1");
            message.put( "MSG.NAME", input.getCommandCode ().to_String ());
            
            Hashtable body = new Hashtable();
            // BODY carries the SNMP connection details read from the request, while the TL1 text
            // travels in INPUT.MSG.
            body =  MyServletUtil.setSnmpInfo ( request);
            message.put( "BODY", body);
            System.out.println("##### message : " + message);            
            
         
           
            // A failed send is printed and swallowed, leaving responses null so the check below
            // turns it into a FAIL forward.
            try {
            	responses = RmiHelper.send( RmiHelper.findURL( "mf.cm"), message);
        	}
        	catch (Exception e) {
        		e.printStackTrace();
        	}
        	
            if (responses == null) {
            	System.out.println("responses is null!!!");
            	return mapping.findForward("FAIL");
            }

            // Only the first response in the list is read; any further entries are ignored.
            Map respMsg = (Map) responses.get(0);
            
            //결과 체크
            respBody = (Map) respMsg.get("BODY");
            // ERROR_STATUS is read before the result is checked, but it is only shown when RESULT
            // is "NOK".
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
            
            // For "NOK" the page gets the numeric error status as its message and no error title
            // is set.
            if ( rst.equals( "NOK")) {
            	System.out.println("Return Failed !!!");
            	request.setAttribute("error message", rst_err_status.toString());
            	return mapping.findForward("FAIL");
            }
            
            // Any result other than "OK" or the no-data key is shown verbatim as the error
            // message. The no-data key passes through so that an empty table can still be stored
            // and displayed.
            if (!rst.equals( "OK") && !rst.equals("common.message.comm.nodata")) {
            	request.setAttribute("error title", "Error");
            	request.setAttribute("error message", rst);
            	return mapping.findForward("FAIL");
            }    
    
            respBody = (Map) respMsg.get( "BODY");
            columnName = (Vector) respBody.get( "COLUMN_NAME");
            
            // data값이 없을 경우
            if (columnName == null || rst.equals("common.message.comm.nodata")) {
            	// With no column names or no data there is no EXTRACT.BODY to use, so the plain
            	// BODY map is stored as the value.
            	extractBody = (Map) respMsg.get("BODY");
            } else {
            	extractBody = (Map) respMsg.get("EXTRACT.BODY");
            }
            columnData.put ( "name", columnName);
            columnData.put( "value", extractBody);
            // Each new query overwrites the previous session entry, so later paging always refers
            // to the latest search.
            session.setAttribute("ipCidrRoute", columnData);           
        }
        else
        {
            // Paging requires an earlier query in the same session. Without the "ipCidrRoute"
            // entry, the request forwards to FAIL.
            columnData = (Hashtable) session.getAttribute("ipCidrRoute");
            if (columnData == null) return mapping.findForward("FAIL");
            columnName = (Vector) columnData.get( "name");
            extractBody = (Map) columnData.get( "value");
        }
        // total_line counts every row, not only the current page. It is the size of the first
        // column's vector, so a first column holding 25 entries gives 25.
        int totalLine = 0;
        Map columnValues = new HashMap();
        Map data = new HashMap();
        
        // When extractBody is null, "resp_data" stays an empty map with no name, value or
        // total_line keys.
        if (extractBody != null) {
            columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
            totalLine = ((Vector)extractBody.get(columnName.get( 0))).size();
            data.put ( "name", columnName);
            data.put ( "value", columnValues);
            data.put ( "total_line", new Integer( totalLine));
        }
        // "resp_data" is always set before GET_SUCCESS, so the view can rely on the attribute
        // existing.
        request.setAttribute( "resp_data", data);
        
        return mapping.findForward( "GET_SUCCESS");
    }

    /**
     * Field values are tested through the request parameters but read from the DynaActionForm
     * properties of the same names. Each tested parameter must be present for the branch that
     * reads it.
     */
    public ActionForward change ( ActionMapping mapping , 
    		ActionForm form , HttpServletRequest request , HttpServletResponse response ) throws Exception
    {
        AbstractList responses = null;
        HttpSession session 	= request.getSession();
        Locale locale 			= (Locale) session.getAttribute("LOCALE");
       
        locale = (locale == null) ? request.getLocale() : locale;

        CommandCode  command    = new CommandCode( "CHG-IPCIDRROUTER-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock   data        = new DataBlock();
        
        // _routeStatus "4" sends only ROUTE_STATUS. "6" sends any non-empty destination, mask, TOS
        // and next hop plus the status. Any other value sends every non-empty route field.
        if (request.getParameter("_routeStatus").toString().equals("4")){
        	data.addItem( new Item ( "ROUTE_STATUS", ((DynaActionForm)form).get("_routeStatus").toString() ));
        }else if(request.getParameter("_routeStatus").toString().equals("6")){
        	if(!((request.getParameter("_routeDest").toString()).equals("")) && ((request.getParameter("_routeDest").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_DEST",      ((DynaActionForm)form).get("_routeDest").toString() ));
        	if(!((request.getParameter("_routeMask").toString()).equals("")) && ((request.getParameter("_routeMask").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_MASK",      ((DynaActionForm)form).get("_routeMask").toString() ));
        	if(!((request.getParameter("_routeTos").toString()).equals("")) && ((request.getParameter("_routeTos").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_TOS",      ((DynaActionForm)form).get("_routeTos").toString() ));
        	if(!((request.getParameter("_routeNextHop").toString()).equals("")) && ((request.getParameter("_routeNextHop").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_NEXT_HOP",      ((DynaActionForm)form).get("_routeNextHop").toString() ));  
        	   	
            // In the "6" branch ROUTE_STATUS is always added, even when empty, unlike the
            // conditional status item in the last branch.
            data.addItem( new Item ( "ROUTE_STATUS",      ((DynaActionForm)form).get("_routeStatus").toString() ));
        }else {
        	if(!((request.getParameter("_routeDest").toString()).equals("")) && ((request.getParameter("_routeDest").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_DEST",      ((DynaActionForm)form).get("_routeDest").toString() ));
        	if(!((request.getParameter("_routeMask").toString()).equals("")) && ((request.getParameter("_routeMask").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_MASK",      ((DynaActionForm)form).get("_routeMask").toString() ));
        	if(!((request.getParameter("_routeTos").toString()).equals("")) && ((request.getParameter("_routeTos").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_TOS",      ((DynaActionForm)form).get("_routeTos").toString() ));
        	if(!((request.getParameter("_routeNextHop").toString()).equals("")) && ((request.getParameter("_routeNextHop").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_NEXT_HOP",      ((DynaActionForm)form).get("_routeNextHop").toString() ));
        	// Only the last branch reads the interface index, type, info and metric parameters, so
        	// those must exist in the request just for that case.
        	if(!((request.getParameter("_routeIfIndex").toString()).equals("")) && ((request.getParameter("_routeIfIndex").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_IF_INDEX",      ((DynaActionForm)form).get("_routeIfIndex").toString() ));
        	if(!((request.getParameter("_routeType").toString()).equals("")) && ((request.getParameter("_routeType").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_TYPE",      ((DynaActionForm)form).get("_routeType").toString() ));
        	if(!((request.getParameter("_routeInfo").toString()).equals("")) && ((request.getParameter("_routeInfo").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_INFO",      ((DynaActionForm)form).get("_routeInfo").toString() ));
        	if(!((request.getParameter("_routeMetric1").toString()).equals("")) && ((request.getParameter("_routeMetric1").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_METRIC1",      ((DynaActionForm)form).get("_routeMetric1").toString() ));
        	if(!((request.getParameter("_routeMetric2").toString()).equals("")) && ((request.getParameter("_routeMetric2").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_METRIC2",      ((DynaActionForm)form).get("_routeMetric2").toString() ));
        	if(!((request.getParameter("_routeMetric3").toString()).equals("")) && ((request.getParameter("_routeMetric3").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_METRIC3",      ((DynaActionForm)form).get("_routeMetric3").toString() ));
        	if(!((request.getParameter("_routeMetric4").toString()).equals("")) && ((request.getParameter("_routeMetric4").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_METRIC4",      ((DynaActionForm)form).get("_routeMetric4").toString() ));
        	if(!((request.getParameter("_routeMetric5").toString()).equals("")) && ((request.getParameter("_routeMetric5").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_METRIC5",      ((DynaActionForm)form).get("_routeMetric5").toString() ));
        	if(!((request.getParameter("_routeStatus").toString()).equals("")) && ((request.getParameter("_routeStatus").toString()) != null))     
        		data.addItem( new Item ( "ROUTE_STATUS",      ((DynaActionForm)form).get("_routeStatus").toString() ));
        }

        payloads.addDataBlock ( data);
        InputMessage input = new InputMessage ( command, new StagingParameter(), payloads );
        
        Map message = new HashMap();
        // Unlike get, the header and SNMP body are built from the form fields rather than from the
        // request.
        message = VimCommonLib.setHeaderInfoDyna (form);
        WebLogWriter.fillUserInfo(message, request);
        // "inputtype.set" marks this message as a change, where get sends "inputtype.get".
        message.put( "INPUT.TYPE", "inputtype.set");
        // TL1 명령어
        message.put("INPUT.MSG", input.toString ());
        message.put( "MSG.TYPE", "tabular");
        message.put( "MSG.VERSION", "v1");
        message.put( "MSG.NAME", input.getCommandCode ().to_String ());
               
        Hashtable body = new Hashtable();
        body =  VimCommonLib.setSnmpInfoDyna(form);           
        message.put( "BODY", body);
        WebLogWriter.fillUserInfo(message, request);

        // As in get, a send exception is printed and leaves responses null, which becomes a FAIL
        // forward.
        try {
        	responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
        if (responses == null) {
        	System.out.println("responses is null!!!");
        	return mapping.findForward("FAIL");
        }

        // Only the first response map is examined, the same as in get.
        Map respMsg = (Map) responses.get(0);
        Map respBody = new HashMap();
        
        respBody = (Map) respMsg.get("BODY");
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respMsg.get("RESULT");
        
        // "NOK" reports the numeric ERROR_STATUS, so BODY and its status must be present in that
        // reply.
        if ( rst.equals( "NOK"))
        {
        	System.out.println("Return Failed !!!");
        	request.setAttribute("error message", rst_err_status.toString());
        	return mapping.findForward("FAIL");
        }
        
        // Here the no-data key counts as an error; only an exact "OK" reaches SET_SUCCESS.
        if (!rst.equals( "OK")) {
        	request.setAttribute("error title", "Error");
        	request.setAttribute("error message", rst);
        	return mapping.findForward("FAIL");
        }    
        	
        return mapping.findForward( "SET_SUCCESS");
    }
}
