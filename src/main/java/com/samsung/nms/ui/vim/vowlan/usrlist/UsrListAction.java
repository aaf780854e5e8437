/*
 * Serves a web page that lists and edits WLAN user entries of a network element by sending command
 * messages over RMI to the "mf.cm" service. The search method sends a retrieve command only for a
 * first or repeated search, and keeps the response body in the session under "wlanUserRespData".
 * Other page requests render from that stored body, so paging depends on an earlier successful
 * search in the same session. The change method turns the edited user fields into a change
 * command, sends it, and picks a Struts forward from the returned RESULT.
 */
package com.samsung.nms.ui.vim.vowlan.usrlist;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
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
 * Struts picks search or change from the dispatch parameter named in the action mapping.
 */
public class UsrListAction extends DispatchAction implements MyMessageKey{

	public UsrListAction()
	{
		super();
    }

    /**
     * Exposes the column values, column names and row total as request attributes for the list
     * page; the outcome is GET_SUCCESS, or FAIL when no body is available.
     */
    public ActionForward search(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Exception
	{
		AbstractList responses= null;
        final HttpSession session= request.getSession();
        Locale locale= (Locale)session.getAttribute("LOCALE");
        locale= locale == null ? request.getLocale() : locale;
        Hashtable pageInfo= new Hashtable();
        pageInfo= VimCommonLib.getPageInfo(request);
        Map message= new HashMap();
        // Set RMI Request Information
        message= VimCommonLib.setHeaderInfo(request);
		Map respBody= new HashMap();
          
        // Search at First or Research
        if (
        		(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))
        		|| (request.getParameter("reserch_yn").equals("Y"))
        	)
        {
			// Runs when page_no is 1 with reserch_yn N, or whenever reserch_yn is Y; for example
			// page_no 2 with N reads the session copy instead. Both parameters must be present,
			// because page_no.equals is evaluated first.
			final CommandCode command= new CommandCode("RTRV-WLAN-USER");
		    final MessagePayload payloads= new MessagePayload();
	        final DataBlock data= new DataBlock();
	        // No items are added, so the retrieve command asks for all entries without filters.
	        payloads.addDataBlock(data);
		    final InputMessage input= new InputMessage(command, new StagingParameter(), payloads);
		
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			// Set Body Information of RMI Request Protocol
	        Hashtable body= new Hashtable();
	        body= VimCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			// send RMI Message
			try
			{
	   			// An exception here is printed and swallowed; responses stays null and the method
	   			// returns FAIL just after.
	   			responses= RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
			
			if (responses == null)
			{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			
			// Only the first response in the list is used, with BODY carrying the table data and
			// ERROR_STATUS.
			Map respMsg= (Map)responses.get(0);
        		
			respBody= (Map)respMsg.get("BODY");
			final Integer rst_err_status= (Integer)respBody.get("ERROR_STATUS");
			final String rst= (String)respMsg.get("RESULT");
        		
			// NOK reports the numeric ERROR_STATUS as the error message; results other than OK and
			// the no-data key report the result string itself under an "Error" title.
			if (rst.equals("NOK"))
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");					
			}
			else if (rst.equals("OK") || rst.equals("common.message.comm.nodata"))
			{
				System.out.println("Return Success !!!");
				// Both OK and no-data results replace the session copy, so an empty result also
				// clears the rows that paging shows.
				session.setAttribute("wlanUserRespData", respBody);
			}
			else
			{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");						
			}
        }
        else
        {
			// Later pages reuse the stored body; if the session holds none, the request fails.
			respBody= (Map)session.getAttribute("wlanUserRespData");
			if (respBody == null) return mapping.findForward("FAIL");
        }

		int totalLine= 0;
		// The header map from this request supplies NE.TYPE and NE.VERSION even when the rows come
		// from the cached body.
		final Vector column_values[]= VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", column_values);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// The row count covers the full response body, regardless of which page is shown.
		totalLine= VimCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
			
		return mapping.findForward("GET_SUCCESS");
	}
	
    /**
     * Forwards to SET_SUCCESS only on an exact "OK" result; a failed send, NOK or any other result
     * goes to FAIL.
     */
    public ActionForward change(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Exception
	{
		AbstractList responses= null;
		final HttpSession session= request.getSession();
		Locale locale= (Locale)session.getAttribute("LOCALE");
		locale= locale == null ? request.getLocale() : locale;
		
		// set input
		final CommandCode command= new CommandCode("CHG-WLAN-USER");
		final MessagePayload payloads= new MessagePayload();
		final DataBlock data= new DataBlock();
		
		// Each field is checked on the request parameter but its value is taken from the
		// DynaActionForm; empty or absent fields are omitted, so they are left out of the change
		// command.
		if (request.getParameter("_index") != null && !request.getParameter("_index").toString().equals(""))
			data.addItem(new Item("INDEX", ((DynaActionForm)form).get("_index").toString()));
		// "~~NULL" becomes a quoted empty string; any other user ID is sent wrapped in double
		// quotes.
		if (request.getParameter("_userid") != null && !request.getParameter("_userid").toString().equals(""))
			if (request.getParameter("_userid").toString().equals("~~NULL"))
				data.addItem(new Item("USER_ID", "\"\""));
			else
				data.addItem(new Item("USER_ID", "\""+((DynaActionForm)form).get("_userid").toString()+"\""));
		// Same rule for the password: "~~NULL" is sent as a quoted empty string, and any other
		// value is quoted.
		if (request.getParameter("_password") != null && !request.getParameter("_password").toString().equals(""))
			if (request.getParameter("_password").toString().equals("~~NULL"))
				data.addItem(new Item("PASSWORD", "\"\""));
			else
				data.addItem(new Item("PASSWORD", "\""+((DynaActionForm)form).get("_password").toString()+"\""));
		// ins_digit (edit null)
		if (request.getParameter("_insdigit") != null && !request.getParameter("_insdigit").toString().equals(""))
			if (request.getParameter("_insdigit").toString().equals("~~NULL"))
				data.addItem(new Item("INS_DIGIT", "\"\""));
			else
				data.addItem(new Item("INS_DIGIT", "\""+((DynaActionForm)form).get("_insdigit").toString()+"\""));
				
		payloads.addDataBlock(data);
		final InputMessage input= new InputMessage(command, new StagingParameter(), payloads);

		// Set RMI Request Information
		Map message= new HashMap();
		// The header and SNMP body are built from the form rather than the request.
		message= VimCommonLib.setHeaderInfoDyna(form);

		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		// Set Body Information of RMI Request Protocol
		Hashtable body= new Hashtable();
		body= VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		// Puts the requesting user's information into the message ahead of the send.
		WebLogWriter.fillUserInfo(message, request);
                    
		// send RMI Message
		try
		{
			responses= RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
			
		if (responses == null)
		{
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		message.put("INPUT.TYPE", "inputtype.set");				
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
			
		final Map respMsg= (Map)responses.get(0);
		Map respBody= new HashMap();
		respBody= (Map)respMsg.get("BODY");
		final Integer rst_err_status= (Integer)respBody.get("ERROR_STATUS");
		final String rst= (String)respMsg.get("RESULT");
        			
		// The no-data result has no success branch here, so it reaches the generic error case.
		if (rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (rst.equals("OK"))
		{
			System.out.println("Return Success !!!");			
			return mapping.findForward("SET_SUCCESS");
		}
		else
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
	}
	
}
