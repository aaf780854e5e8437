/*
 * Reads and changes the SIP ISP configuration of one network element. Struts DispatchAction calls
 * search or change according to the request parameter named in the action mapping. Both methods
 * build a header map, add a command string and an SNMP body, send the map over RMI to the service
 * found under "mf.cm", and judge the first map of the reply by its RESULT. search caches the reply
 * BODY in the session under "sipISPRespData", so later paging requests render from it without a
 * new round trip. change sends only the fields the page submitted and forwards to SET_SUCCESS or
 * FAIL.
 */
package com.samsung.nms.ui.vim.sip.sipispconf;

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

public class SipISPAction extends DispatchAction implements
		MyMessageKey {

	/**
	 * Builds the table data for the configuration page. A request without page_no queries the
	 * element and refreshes the session cache. A request with page_no reuses the cached body, so
	 * paging never reaches the element and shows data as old as the last query.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList	responses		= null;

		HttpSession session = request.getSession();
		Locale			locale		= (Locale)session.getAttribute("LOCALE");

		locale = (locale != null) ? locale : request.getLocale();

		Map message = new HashMap();
		// The header map is built on both paths because the column lookup after the branch reads
		// NE.TYPE and NE.VERSION from it. If setHeaderInfo leaves either out, toString there
		// throws a NullPointerException.
		message = VimCommonLib.setHeaderInfo(request);

		Map rst_body = new HashMap();

	    if (request.getParameter("page_no") == null) {             //first click menu
	    	CommandCode command = new CommandCode("RTRV-SIPISP-CONF");
	    	MessagePayload payloads = new MessagePayload();
	    	DataBlock data = new DataBlock();
			payloads.addDataBlock(data);

	    	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

	        message.put("INPUT.MSG", input.toString());
	        message.put("INPUT.TYPE", "inputtype.get");
	        message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION",	"v1");
	        message.put("MSG.NAME", input.getCommandCode().to_String());

	        Hashtable hashtableBody = new Hashtable();
	        hashtableBody = VimCommonLib.setSnmpInfo(request);
	        message.put("BODY", hashtableBody);

			// A failed RMI call is only printed. responses stays null, and the null check below
			// turns it into the FAIL forward.
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        if (responses == null) {
	        	System.out.println("responses is null!!!");
	        	return mapping.findForward("FAIL");
			}

	        // Only the first entry of the reply list is read. Its BODY holds ERROR_STATUS and the
	        // table data, and RESULT holds the outcome string. ERROR_STATUS is used only on the
	        // NOK branch, as the error message.
	        Map resMsg			= (Map)responses.get(0);
			rst_body			= (Map)resMsg.get("BODY");
			Integer rst_err_status	= (Integer)rst_body.get("ERROR_STATUS"); 			// Error status
			String rst			= (String)resMsg.get("RESULT");				// Result

			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			// Besides OK, the no-data message key counts as success, so an empty result is still
			// cached and rendered as a table rather than shown as an error. Any other RESULT text
			// becomes the error message.
			if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			System.out.println("Return Success !!!");

			session.setAttribute("sipISPRespData", rst_body);

	    } else {		//page click
	    	rst_body = (Map)session.getAttribute("sipISPRespData");
	    	// Paging before any successful query in this session finds no cache and fails.
	    	if (rst_body == null) return mapping.findForward("FAIL");
	    }


		int total_line = 0;

		// Column values, column names and row count all come from the same body, fresh or cached,
		// so they describe one snapshot.
		Vector[] column_values = VimCommonLib.getColumnValues(
				message.get("NE.TYPE").toString(), 
				message.get("NE.VERSION").toString(), 
				rst_body);

        request.setAttribute("COLUMN.VALUES",	column_values);

        Vector vColName = (Vector)rst_body.get("COLUMN_NAME");
        request.setAttribute("COLUMN.NAME",	vColName);

		total_line = VimCommonLib.getRowCount(rst_body);
        request.setAttribute("total_line", new Integer(total_line));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Sends CHG-SIPISP-CONF with one item per submitted field. Each field follows one rule. A
	 * parameter that is absent or empty is left out of the command. The marker ~~NULL sends a pair
	 * of double quotes as the value. Any other text sends the form's value unchanged. For example,
	 * _voipSipISPCLIRFlag=~~NULL adds Sip_ISP_CLIR_Flag with value "", while an empty
	 * _voipSipISPCLIRFlag adds nothing.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList	responses		= null;

		/* 세션에서 Locale 값을 구하고 있다. */
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");

		locale = (locale != null) ? locale : request.getLocale();
		
		CommandCode command = new CommandCode("CHG-SIPISP-CONF");
    	MessagePayload payloads = new MessagePayload();
    	DataBlock data = new DataBlock();

    	if(request.getParameter("_voipSipISPNoDft") != null && 
			    !(request.getParameter("_voipSipISPNoDft").toString().equals(""))) {
    		if (request.getParameter("_voipSipISPNoDft").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("Sip_ISP_NoDft", "\"\""));
    		} else {
 	    		// The value comes from the DynaActionForm. The raw parameter only decides whether
 	    		// the item is sent and whether it is the ~~NULL case.
 	    		data.addItem(new Item("Sip_ISP_NoDft", ((DynaActionForm)form).get("_voipSipISPNoDft").toString()));
    		}
    	}

    	if(request.getParameter("_voipSipISPiBGExprT") != null && 
			    !(request.getParameter("_voipSipISPiBGExprT").toString().equals(""))) {
    		if (request.getParameter("_voipSipISPiBGExprT").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("Sip_ISP_iBG_ExprT", "\"\""));
    		} else {
 	    		data.addItem(new Item("Sip_ISP_iBG_ExprT", ((DynaActionForm)form).get("_voipSipISPiBGExprT").toString()));
    		}
    	}

    	if(request.getParameter("_voipSipISPLCRSetup") != null && 
			    !(request.getParameter("_voipSipISPLCRSetup").toString().equals(""))) {
    		if (request.getParameter("_voipSipISPLCRSetup").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("Sip_ISP_LCR_Setup", "\"\""));
    		} else {
 	    		data.addItem(new Item("Sip_ISP_LCR_Setup", ((DynaActionForm)form).get("_voipSipISPLCRSetup").toString()));
    		}
    	}

    	if(request.getParameter("_voipSipISPCLIRFlag") != null && 
			    !(request.getParameter("_voipSipISPCLIRFlag").toString().equals(""))) {
    		if (request.getParameter("_voipSipISPCLIRFlag").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("Sip_ISP_CLIR_Flag", "\"\""));
    		} else {
 	    		data.addItem(new Item("Sip_ISP_CLIR_Flag", ((DynaActionForm)form).get("_voipSipISPCLIRFlag").toString()));
    		}
    	}

    	payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		Map message = new HashMap();
		// Unlike search, the header and SNMP body are taken from the form rather than from the
		// request.
		message = VimCommonLib.setHeaderInfoDyna(form);

        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION",	"v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable hashtableBody = new Hashtable();        
        hashtableBody = VimCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", hashtableBody);
        
        WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
       if (responses == null) {
        	System.out.println("responses is null!!!");
        	return mapping.findForward("FAIL");
		}

        Map resMsg			= (Map)responses.get(0);
        Map rst_body			= new HashMap();
		rst_body			= (Map)resMsg.get("BODY");
		Integer rst_err_status	= (Integer)rst_body.get("ERROR_STATUS"); 			// Error status
		String rst			= (String)resMsg.get("RESULT");				// Result

		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		// Here only OK counts as success, so the no-data key that search accepts is reported as an
		// error.
		if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		System.out.println("Return Success !!!");

		return mapping.findForward("SET_SUCCESS");
	}
	
}
