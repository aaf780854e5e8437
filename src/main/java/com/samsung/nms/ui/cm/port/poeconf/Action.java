/*
 * Reads and changes the per-port POE configuration table for a Struts web page through TL1
 * commands sent over RMI to the service found under "mf.cm". search sends RTRV-POE-CONF when a
 * fresh query is needed, turns the power option and priority columns into enum values, and stores
 * the reply body in the session under "poeconf". Later page requests lay out that cached body for
 * a tabular JSP. change sends CHG-POECONF-INF with the port and whichever settings were given,
 * where the marker value ~~NULL sends an empty quoted value. Both methods build the same message
 * map and treat the reply's RESULT string alike.
 */
package com.samsung.nms.ui.cm.port.poeconf;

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
 * The class has no fields; results of search persist between requests only through the session
 * entry "poeconf".
 */
public class Action extends DispatchAction implements MyMessageKey {

	/**
	 * Returns GET_SUCCESS with the table set on the request, or FAIL when the send or the reply
	 * fails.
	 */
	public ActionForward search(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response
			) throws Exception {
				
		AbstractList responses = null;
		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale()	: locale;

		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// Queries again for the first page of a new search (page_no "1", reserch_yn "N"),
		// whenever reserch_yn is "Y", or when the session holds no "poeconf" entry. All other pages
		// read that entry. Both parameters are expected on every call.
		if( (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") ) 
				|| request.getParameter("reserch_yn").equals("Y") || session.getAttribute("poeconf") == null ) {
			//RTRV-POE-CONF
			CommandCode command = new CommandCode("RTRV-POE-CONF");
			// The empty data block means the command carries no items beyond its code.
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message, request);
			
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
				
			try {
	          // A send exception is only printed, leaving responses null so the check below
	          // forwards FAIL.
	          responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch(Exception e) {
	          e.printStackTrace();
			}
				
			if(responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
	    	}
			//responses(ArrayList) -> msg(HashMap) -> respBody(HashMap)
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
	    	String rst = (String)respMsg.get("RESULT");
	    	// NOK reports the numeric ERROR_STATUS, and any RESULT other than OK, NOK or the
	    	// no-data key is shown as text; no-data goes on to build an empty table.
	    	if(rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK") || (rst.equals("common.message.comm.nodata"))) {
			}
			else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			// rehashEnum works on the whole reply message, so BODY is read again afterwards to get
			// the map it left behind.
			CmUtil.rehashEnum(respMsg, "poeConfPortPowerOption", "ENUM:EnableDisableTC");
			CmUtil.rehashEnum(respMsg, "poeConfPriority", "ENUM:PoePriority");
			respBody = (Map)respMsg.get("BODY");
			
			// Overwrites any earlier cache, so a re-search with reserch_yn "Y" replaces what
			// paging reads.
			session.setAttribute("poeconf",respBody);
		}
		else {
			// This branch is reached only when the session entry is non-null, since a missing
			// entry forces the query above.
			respBody = (Map) session.getAttribute("poeconf");
		}

		int totalLine = 0;
			//Set Value for JSP
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
				
		return mapping.findForward("GET_SUCCESS");
				
	}
	
	/**
	 * Returns SET_SUCCESS only when RESULT is exactly OK; the no-data key and any other result
	 * forward FAIL.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null)? request.getLocale() : locale;
		
		//CHG-POECONF-INF
		CommandCode	command = new CommandCode("CHG-POECONF-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// The port item is sent only when given and has no ~~NULL case, unlike the three settings
		// below.
		if (request.getParameter("_poeConfPort") != null && !request.getParameter("_poeConfPort").equals("")) {
			data.addItem(new Item("POE_CONF_PORT", ((DynaActionForm) form).get("_poeConfPort").toString()));
		}
		if (request.getParameter("_poeConfPortPowerOption") != null && !request.getParameter("_poeConfPortPowerOption").equals("")) {
			// The ~~NULL marker is checked on the raw parameter, and the item then holds the
			// two-character text "" (a pair of double quotes) instead of the form value. So
			// _poeConfPowerLimit=~~NULL sends POE_CONF_POWER_LIMIT as "", and any other non-empty
			// input sends the form's value.
			if(request.getParameter("_poeConfPortPowerOption").toString().equals("~~NULL")) {
				data.addItem(new Item("POE_CONF_PORT_POWER_OPTION", "\"\""));
			}
			else {
				data.addItem(new Item("POE_CONF_PORT_POWER_OPTION", ((DynaActionForm) form).get("_poeConfPortPowerOption").toString()));
			}
		}
		if (request.getParameter("_poeConfPowerLimit") != null && !request.getParameter("_poeConfPowerLimit").equals("")) {
			if(request.getParameter("_poeConfPowerLimit").toString().equals("~~NULL")) {
				data.addItem(new Item("POE_CONF_POWER_LIMIT", "\"\""));
			}
			else {
				data.addItem(new Item("POE_CONF_POWER_LIMIT", ((DynaActionForm) form).get("_poeConfPowerLimit").toString()));
			}
		}
		if (request.getParameter("_poeConfPriority") != null && !request.getParameter("_poeConfPriority").equals("")) {
			if(request.getParameter("_poeConfPriority").toString().equals("~~NULL")) {
				data.addItem(new Item("POE_CONF_PRIORITY", "\"\""));
			}
			else {
				data.addItem(new Item("POE_CONF_PRIORITY", ((DynaActionForm) form).get("_poeConfPriority").toString()));
			}
		}
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		//Output Message
		Map message = new HashMap();
		// Header fields come from the form here, whereas search reads them from the request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		
		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		
		WebLogWriter.fillUserInfo(message, request);

		try { 
	      // A send exception is only printed; the null check below turns it into FAIL.
	      responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
		} catch(Exception e) {
	      e.printStackTrace();
		}
		if(responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
    	}

		Map respMsg = (Map)responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
    	String rst = (String)respMsg.get("RESULT");
    	if(rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if(rst.equals("OK")) {
		}
		else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		return mapping.findForward("SET_SUCCESS");
		
	}
	
}
