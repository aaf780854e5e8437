/*
 * Reads and changes the gatekeeper configuration of one network element through a Struts
 * DispatchAction, which calls search or change according to the request parameter named in the
 * action mapping. search sends RTRV-GK-CONF over RMI to the service found under "mf.cm" and caches
 * the reply body in the session under "gkConfRespData". Later paging requests with page_no render
 * from that cache instead of querying again. change turns the submitted form fields into items of
 * one CHG-GK-CONF data block, sends it the same way, and maps the reply RESULT to SET_SUCCESS or
 * FAIL.
 */
package com.samsung.nms.ui.vim.voipcall.gk;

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

public class GkAction extends DispatchAction implements
		MyMessageKey {

	/**
	 * Fills the gatekeeper table page. Without page_no it queries the element and replaces the
	 * session cache. With page_no it reuses the cached body, so the rows shown are those of the
	 * last query in this session.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList	responses		= null;

		HttpSession session = request.getSession();
		Locale			locale		= (Locale)session.getAttribute("LOCALE");

		locale = (locale != null) ? locale : request.getLocale();

		Map message = new HashMap();
		// Built on both paths because the column lookup after the branch needs NE.TYPE and
		// NE.VERSION from this map. A missing entry makes toString there throw a
		// NullPointerException.
		message = VimCommonLib.setHeaderInfo(request);

		Map rst_body = new HashMap();

	    if (request.getParameter("page_no") == null) {             //first click menu
	    	CommandCode command = new CommandCode("RTRV-GK-CONF");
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

			try {
				// An RMI failure is printed and swallowed. responses then stays null and the check
				// below forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        if (responses == null) {
	        	System.out.println("responses is null!!!");
	        	return mapping.findForward("FAIL");
			}

	        // Only the first map in the reply list is examined. BODY carries ERROR_STATUS and the
	        // table data, and RESULT carries the outcome. ERROR_STATUS is shown only when RESULT
	        // is NOK.
	        Map resMsg			= (Map)responses.get(0);
			rst_body			= (Map)resMsg.get("BODY");
			Integer rst_err_status	= (Integer)rst_body.get("ERROR_STATUS"); 			// Error status
			String rst			= (String)resMsg.get("RESULT");				// Result

			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			// The no-data key is accepted alongside OK, so an empty configuration is cached and
			// shown as an empty table. Any other RESULT text is passed to the error page as the
			// message.
			if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			System.out.println("Return Success !!!");

			// Stored under its own session key, so another screen's cached reply does not replace
			// it. A new query from this screen does replace it.
			session.setAttribute("gkConfRespData", rst_body);

	    } else {		//page click
	    	rst_body = (Map)session.getAttribute("gkConfRespData");
	    	// A page click before any successful query in this session has nothing cached and
	    	// fails.
	    	if (rst_body == null) return mapping.findForward("FAIL");
	    }


		int total_line = 0;

		// Column values, names and row count are all derived from the same body, so a cached page
		// stays consistent with itself.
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
	 * Sends CHG-GK-CONF built from up to seventeen fields. Each field follows one rule. If its
	 * request parameter is absent or empty, no item is added. If it equals ~~NULL, the item value
	 * is a pair of double quotes. Otherwise the item takes the form's value. Items enter the data
	 * block in the fixed order of the checks below, not in submission order.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList	responses		= null;

		/* 세션에서 Locale 값을 구하고 있다. */
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");

		locale = (locale != null) ? locale : request.getLocale();
		
		CommandCode command = new CommandCode("CHG-GK-CONF");
    	MessagePayload payloads = new MessagePayload();
    	DataBlock data = new DataBlock();

    	if(request.getParameter("_gatekeeperconnection") != null && 
			    !(request.getParameter("_gatekeeperconnection").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperconnection").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("CONNECTION", "\"\""));
    		} else {
 	    		// The item value is read from the DynaActionForm. The request parameter only
 	    		// decides whether an item is sent and whether it is the ~~NULL case.
 	    		data.addItem(new Item("CONNECTION", ((DynaActionForm)form).get("_gatekeeperconnection").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperstatus") != null && 
			    !(request.getParameter("_gatekeeperstatus").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperstatus").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("STATUS", "\"\""));
    		} else {
 	    		data.addItem(new Item("STATUS", ((DynaActionForm)form).get("_gatekeeperstatus").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeepertype") != null && 
			    !(request.getParameter("_gatekeepertype").toString().equals(""))) {
    		if (request.getParameter("_gatekeepertype").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("TYPE", "\"\""));
    		} else {
 	    		data.addItem(new Item("TYPE", ((DynaActionForm)form).get("_gatekeepertype").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperrouting") != null && 
			    !(request.getParameter("_gatekeeperrouting").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperrouting").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("ROUTING", "\"\""));
    		} else {
 	    		data.addItem(new Item("ROUTING", ((DynaActionForm)form).get("_gatekeeperrouting").toString()));
    		}
    	}

    	// IP_ADDRESS goes out unquoted, unlike ALTER_IP_ADDRESS below.
    	if(request.getParameter("_gatekeeperipAddress") != null && 
			    !(request.getParameter("_gatekeeperipAddress").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperipAddress").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("IP_ADDRESS", "\"\""));
    		} else {
 	    		data.addItem(new Item("IP_ADDRESS", ((DynaActionForm)form).get("_gatekeeperipAddress").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeepername") != null && 
			    !(request.getParameter("_gatekeepername").toString().equals(""))) {
    		if (request.getParameter("_gatekeepername").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("NAME", "\"\""));
    		} else {
 	    		// NAME is wrapped in double quotes, so a form value of GK 1 is sent as "GK 1" with
 	    		// the quotes included. The ~~NULL branch sends only the two quotes, which is the
 	    		// same shape with nothing inside.
 	    		data.addItem(new Item("NAME","\"" + ((DynaActionForm)form).get("_gatekeepername").toString() + "\""));
    		}
    	}

    	// This field, H323_GATEWAY_GATEWAYID and E164_GATEWAY_NO are quoted the same way as NAME.
    	if(request.getParameter("_gatekeeperalteripAddress") != null && 
			    !(request.getParameter("_gatekeeperalteripAddress").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperalteripAddress").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("ALTER_IP_ADDRESS", "\"\""));
    		} else {
 	    		data.addItem(new Item("ALTER_IP_ADDRESS", "\"" + ((DynaActionForm)form).get("_gatekeeperalteripAddress").toString() + "\""));
    		}
    	}

    	if(request.getParameter("_gatekeeperh323GatewaygatewayID") != null && 
			    !(request.getParameter("_gatekeeperh323GatewaygatewayID").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperh323GatewaygatewayID").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("H323_GATEWAY_GATEWAYID", "\"\""));
    		} else {
 	    		data.addItem(new Item("H323_GATEWAY_GATEWAYID", "\"" + ((DynaActionForm)form).get("_gatekeeperh323GatewaygatewayID").toString() + "\""));
    		}
    	}

    	if(request.getParameter("_gatekeepere164GatewayNo") != null && 
			    !(request.getParameter("_gatekeepere164GatewayNo").toString().equals(""))) {
    		if (request.getParameter("_gatekeepere164GatewayNo").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("E164_GATEWAY_NO", "\"\""));
    		} else {
 	    		data.addItem(new Item("E164_GATEWAY_NO", "\"" + ((DynaActionForm)form).get("_gatekeepere164GatewayNo").toString() + "\""));
    		}
    	}

    	// From ALIVE_CHECK_PERIOD on, values pass through unquoted, so a period of 30 is sent as
    	// 30.
    	if(request.getParameter("_gatekeeperaliveCheckPeriod") != null && 
			    !(request.getParameter("_gatekeeperaliveCheckPeriod").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperaliveCheckPeriod").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("ALIVE_CHECK_PERIOD", "\"\""));
    		} else {
 	    		data.addItem(new Item("ALIVE_CHECK_PERIOD", ((DynaActionForm)form).get("_gatekeeperaliveCheckPeriod").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperdownRoute") != null && 
			    !(request.getParameter("_gatekeeperdownRoute").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperdownRoute").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("DOWN_ROUTE", "\"\""));
    		} else {
 	    		data.addItem(new Item("DOWN_ROUTE", ((DynaActionForm)form).get("_gatekeeperdownRoute").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperRASType") != null && 
			    !(request.getParameter("_gatekeeperRASType").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperRASType").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("RAS_TYPE", "\"\""));
    		} else {
 	    		data.addItem(new Item("RAS_TYPE", ((DynaActionForm)form).get("_gatekeeperRASType").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperunrequestRASMsgMode") != null && 
			    !(request.getParameter("_gatekeeperunrequestRASMsgMode").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperunrequestRASMsgMode").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("UNREQUEST_RAS_MSG_MODE", "\"\""));
    		} else {
 	    		data.addItem(new Item("UNREQUEST_RAS_MSG_MODE", ((DynaActionForm)form).get("_gatekeeperunrequestRASMsgMode").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperregtype") != null && 
			    !(request.getParameter("_gatekeeperregtype").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperregtype").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("REG_TYPE", "\"\""));
    		} else {
 	    		data.addItem(new Item("REG_TYPE", ((DynaActionForm)form).get("_gatekeeperregtype").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperTimetoresendRegisterRASMsg") != null && 
			    !(request.getParameter("_gatekeeperTimetoresendRegisterRASMsg").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperTimetoresendRegisterRASMsg").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("TIME_TO_RESEND_REGISTER_RASMSG", "\"\""));
    		} else {
 	    		data.addItem(new Item("TIME_TO_RESEND_REGISTER_RASMSG", ((DynaActionForm)form).get("_gatekeeperTimetoresendRegisterRASMsg").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperUsageGKRASRequest") != null && 
			    !(request.getParameter("_gatekeeperUsageGKRASRequest").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperUsageGKRASRequest").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("USAGE_GK_RAS_REQUEST", "\"\""));
    		} else {
 	    		data.addItem(new Item("USAGE_GK_RAS_REQUEST", ((DynaActionForm)form).get("_gatekeeperUsageGKRASRequest").toString()));
    		}
    	}

    	if(request.getParameter("_gatekeeperservice") != null && 
			    !(request.getParameter("_gatekeeperservice").toString().equals(""))) {
    		if (request.getParameter("_gatekeeperservice").toString().equals("~~NULL")) { 
 	    		data.addItem(new Item("SERVICE", "\"\""));
    		} else {
 	    		data.addItem(new Item("SERVICE", ((DynaActionForm)form).get("_gatekeeperservice").toString()));
    		}
    	}


    	// The single data block holds only the submitted items. If no field was submitted, the
    	// block is empty and the command is still sent.
    	payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		Map message = new HashMap();
		// Header and SNMP body come from the form fields here, not from the request as in search.
		message = VimCommonLib.setHeaderInfoDyna(form);

        WebLogWriter.fillUserInfo(message, request);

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
       // Reached when the RMI call threw or returned nothing. Both cases end in FAIL without an
       // error message attribute.
       if (responses == null) {
        	System.out.println("responses is null!!!");
        	return mapping.findForward("FAIL");
		}

        // Only the first reply map is read. ERROR_STATUS from its BODY becomes the message only on
        // NOK.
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
		// Only OK is success here. The no-data key that search accepts is shown as an error, with
		// RESULT as the message.
		if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		System.out.println("Return Success !!!");

		return mapping.findForward("SET_SUCCESS");
	}
	
}
