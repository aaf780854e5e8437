/*
 * Serves a port MAC filter screen as a Struts dispatch action with a search handler and a change
 * handler. search sends an RTRV-FILTER-ADDR request to the manager over RMI, stores the reply body
 * in the session under "filter", and on later pages rebuilds the table from that stored body
 * without a new request. change builds a CHG-FILTER-INF request from the submitted form and
 * reports only whether the manager answered OK. The session attribute links the two paths: a page
 * read from the cache works only after a fresh search has stored a body in this session.
 */
package com.samsung.nms.ui.cm.port.filter;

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

public class Action extends DispatchAction implements MyMessageKey {

    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

    	// Get RMI Result
    	AbstractList responses 			= null;

    	HttpSession session 			= request.getSession();
    	Locale locale 					= (Locale)session.getAttribute("LOCALE");
    	if(locale == null) locale 		= request.getLocale();

    	// Get PageInfo from Request
    	Hashtable pageInfo 				= new Hashtable();
    	// The page info is passed, with the reply body, to getColumnValues after the branch, so
    	// both the fresh and the cached path build the table with it.
    	pageInfo 						= CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header map is built from the request here, before the branch, because its NE.TYPE
		// and NE.VERSION entries are read after the branch on both paths.
		message = CmCommonLib.setHeaderInfo(request); // Set Common Header Info

		Map respBody = new HashMap();

    	// A new query is sent on page 1 of a plain search or on any page when reserch_yn is "Y";
    	// for example page_no "3" with reserch_yn "N" skips to the cached body, while page_no "1"
    	// with "N" queries again.
    	if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
    	{
	    	// Create Message
			CommandCode command 		= new CommandCode("RTRV-FILTER-ADDR");

			MessagePayload payloads 	= new MessagePayload();

			DataBlock data 				= new DataBlock();

			// An empty filterNo leaves the data block with no FILTER item.
			if(!request.getParameter("filterNo").toString().equals(""))
				data.addItem(new Item("FILTER", request.getParameter("filterNo").toString()));

			payloads.addDataBlock(data);

			// The serialized form of this message becomes INPUT.MSG, and its command code becomes
			// MSG.NAME.
			InputMessage input 		= new InputMessage(command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);

			message.put("INPUT.TYPE", 	"inputtype.get"           		);
			message.put("INPUT.MSG", 	input.toString()          		);
			message.put("MSG.TYPE" , 	"tabular"                 		);
			message.put("MSG.VERSION", "v1"                      		);
			message.put("MSG.NAME", 	input.getCommandCode().to_String());

			Hashtable body 				= new Hashtable();

			// The empty Hashtable is replaced by whatever setSnmpInfo returns, and that map is
			// sent as BODY.
			body 						= CmCommonLib.setSnmpInfo(request);

			message.put("BODY", 			body			          );

			// Send Request to MANAGER
			try {
				// A failed send is only printed, which leaves responses null so the check below
				// returns FAIL.
				responses 				= RmiHelper.send(RmiHelper.findURL("mf.cm"), message );
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (responses == null) {
			  System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Get Result From MANAGER
			Map respMsg 			= (Map) responses.get(0);

			// Only the first element of the reply list is read.
			respBody 				= (Map) respMsg.get("BODY");

			// ERROR_STATUS is used only when RESULT is "NOK".
			Integer rst_err_status 	= (Integer) respBody.get("ERROR_STATUS");
			String rst 				= (String) respMsg.get("RESULT");

			// RESULT leads to one of three outcomes: "NOK" shows the error status, any other value
			// except "OK" or "common.message.comm.nodata" is shown as the message itself, and
			// those two values are treated as success.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");

				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata") ) {
				request.setAttribute("error title", 	"Error");
				request.setAttribute("error message", rst);

				return mapping.findForward("FAIL");
			} else {
				respBody        = (Map) respMsg.get("BODY");
				// The MAC column is processed before the body is cached, so later pages reuse the
				// processed body and do not repeat this call.
				CmUtil.octetToMac(respBody,"macFilterAddress");
				// This session entry is what later pages read in the else branch, and a new search
				// overwrites it.
				session.setAttribute("filter", respBody);
			}

    	} else {
    		// With no earlier fresh search in this session the attribute is null and the request
    		// fails.
    		respBody = (Map)session.getAttribute("filter");
    		if (respBody == null) {
    			return mapping.findForward("FAIL");
    		}
    	}

		int totalLine 			= 0;

		// perform parsing of respBody to form a Vector[]
		Vector[] columnValues   = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(),respBody,pageInfo);

		// COLUMN.NAME and total_line below are taken from the full body, not just the current
		// page.
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME",   (Vector)respBody.get("COLUMN_NAME"));

		// extract totalLine from respBody and add into request scope
		totalLine 				= CmCommonLib.getRowCount(respBody);

		// The row count comes from the whole reply body, so paging keeps the same total.
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
    }

    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

    	// Get RMI Result
    	AbstractList responses   = null;

    	HttpSession session      = request.getSession();
    	Locale locale = (Locale) session.getAttribute("LOCALE");

    	if(locale == null) locale  = request.getLocale();

     	// Create InputMessage with CommandCode, DataBlock, StagingParameter
    	CommandCode command = new CommandCode("CHG-FILTER-INF");

      	// Create MessagePayload
    	MessagePayload payloads = new MessagePayload();

     	// Create DataBlock
    	DataBlock data = new DataBlock();

    	// Each optional field is added only when its request parameter is present and non-empty,
    	// but the value sent is read from the DynaActionForm.
    	if(request.getParameter("_macFilterNo") != null && !request.getParameter("_macFilterNo").toString().equals(""))
    		data.addItem(new Item("MAC_FILTER_NO",((DynaActionForm)form).get("_macFilterNo").toString()));

    	if(request.getParameter("_macFilterAddress") != null && !request.getParameter("_macFilterAddress").toString().equals(""))
		{
			// The value "~~NULL" sends a pair of double quotes in place of a form value; otherwise
			// the address is sent wrapped in quotes, while VLAN ID and status below are sent
			// without quotes.
			if(request.getParameter("_macFilterAddress").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MAC_FILTER_ADDRESS", "\"\""));
			}
			else
			{
				data.addItem(new Item("MAC_FILTER_ADDRESS", "\""+((DynaActionForm)form).get("_macFilterAddress").toString()+"\""));
			}
		}

    	if(request.getParameter("_macFilterVlanID") != null && !request.getParameter("_macFilterVlanID").toString().equals(""))
		{
			if(request.getParameter("_macFilterVlanID").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MAC_FILTER_VLAN_ID", "\"\""));
			}
			else
			{
				data.addItem(new Item("MAC_FILTER_VLAN_ID", ((DynaActionForm)form).get("_macFilterVlanID").toString()));
			}
		}
    	if(request.getParameter("_macFilterSetStatus") != null && !request.getParameter("_macFilterSetStatus").toString().equals(""))
		{
			if(request.getParameter("_macFilterSetStatus").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MAC_FILTER_SET_STATUS", "\"\""));
			}
			else
			{
				data.addItem(new Item("MAC_FILTER_SET_STATUS",((DynaActionForm)form).get("_macFilterSetStatus").toString()));
			}
		}

   		// Set MessagePayload
		payloads.addDataBlock(data);
    	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

   		// Create Map
   		Map message=new HashMap();

   		// Unlike search, the header and the SNMP body are built from the form rather than from the
   		// request.
   		message = CmCommonLib.setHeaderInfoDyna(form); // Set Common Header Info

        // The set input type marks this as a change request, where search uses the get type.
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");

        message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body 	= new Hashtable();

		body 			= CmCommonLib.setSnmpInfoDyna(form);

		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);

        // Send Request to MANAGER
        Map respMsg = null;

        try {
        	responses=RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        if (responses == null) {
        	System.out.println("responses is null!!!");
          return mapping.findForward("FAIL");
        }

        // As in search, only the first reply is read.
        respMsg = (Map)responses.get(0);

		Map respBody = new HashMap();

		respBody=(Map)respMsg.get("BODY");

		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");

		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");

			request.setAttribute("error message", rst_err_status.toString());

			return mapping.findForward("FAIL");
		} else if (!rst.equals("OK") ) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

        // The cached "filter" body is not updated, so the table shows new values only after a
        // fresh search.
        return mapping.findForward("SET_SUCCESS");
    }
}
