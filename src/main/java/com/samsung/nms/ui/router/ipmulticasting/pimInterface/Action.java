/*
 * Handles PIM interfaces in a Struts dispatch action built like the component one. get queries
 * RTRV-PIM-IF, optionally narrowed by pimInterfaceIfIndex, and sends it over RMI to the "mf.cm"
 * endpoint. Before it caches names and rows in the session under "pimInterface", it passes the LAN
 * prune delay and generation ID columns through CmUtil.bitsExchange. Fresh and paged requests then
 * share the same page-cutting step into "resp_data". change builds CHG-PIMIF-INF with up to
 * sixteen optional interface fields and forwards SET_SUCCESS only on "OK".
 */
package com.samsung.nms.ui.router.ipmulticasting.pimInterface;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmUtil;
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
 * Pim Interface management Action.
 * 
 */
public class Action extends DispatchAction implements MyMessageKey{

	/**
	 * Control depends on page_no: without it the device is queried and the session cache rebuilt;
	 * with it the cache alone is paged. Failures of either path forward FAIL.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form,
						HttpServletRequest request, HttpServletResponse response)
	throws Exception {

		AbstractList responses = null;		
		
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
		
		// Later puts extend the header map built from the request rather than replace it.
		message = MyServletUtil.setMsgHeader(request);
		
		Hashtable pageInfo = new Hashtable();
		// The page bounds read here matter only at the getColumnValues call.
		pageInfo = MyServletUtil.getPageInfo(request);
		
		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();

		// Presence, not value, of page_no decides the path; an empty page_no still reads the
		// cache.
		if(request.getParameter("page_no")==null){

			/* rtrv-pim-if */
			
			CommandCode command = new CommandCode("RTRV-PIM-IF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// Leaving the index empty sends a data block with no items, so the query is not
			// narrowed to one interface.
			if(!request.getParameter("pimInterfaceIfIndex").equals("")) 
				data.addItem(new Item("pimInterfaceIfIndex", request.getParameter("pimInterfaceIfIndex")));
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());

			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);
			
			System.out.println("##### message : " + message);

			try {
				// The "mf.cm" key is resolved to a URL at call time; a lookup or send exception is
				// printed and treated below as a missing response.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) { e.printStackTrace(); }

			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first map in the response list is used.
			Map respMsg = (Map) responses.get(0);
			
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
			String rst = (String)respMsg.get("RESULT");
			// Three outcomes: "NOK" forwards FAIL with ERROR_STATUS as text, "OK" and
			// "common.message.comm.nodata" continue, and any other string is shown as the error
			// under the title "Error".
			if(rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}else if(!rst.equals("OK")){
				if(!rst.equals("common.message.comm.nodata")){
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
			System.out.println("Return Success !!!");
			columnName = (Vector)respBody.get("COLUMN_NAME");

			// A nodata result, or a response without column names, caches the plain BODY in place
			// of extracted rows.
			if(columnName != null && !rst.equals("common.message.comm.nodata")) {
				extractBody = (Map)respMsg.get("EXTRACT.BODY");
				
				// bitsExchange runs on the extracted rows before they are cached, so page requests
				// reuse its result without calling it again.
				CmUtil.bitsExchange(respBody,extractBody,"pimInterfaceLanPruneDelay" );
				CmUtil.bitsExchange(respBody,extractBody,"pimInterfaceGenerationID" );
			} else {
				extractBody = (Map)respMsg.get("BODY");
			}
			columnData.put("name", columnName);
			columnData.put("value", extractBody);

			// The cache is overwritten on every fresh query and read by every paged request of the
			// same session.
			session.setAttribute("pimInterface", columnData);
		}else{			
			columnData = (Hashtable)session.getAttribute("pimInterface");
			// A page request with no earlier query in this session finds no cache and fails.
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map)columnData.get("value");
		}
		
		int totalLine = 0;	
		Map columnValues = new HashMap();
		Map data = new HashMap();		
		// A null body leaves resp_data as an empty map, so no rows or total are shown.
		if(extractBody != null){

			columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
			// The total is the length of the first column's vector in the full cached body, so it
			// counts all rows rather than the page slice.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			
			data.put("name", columnName);
			data.put("value", columnValues);
			data.put("total_line", new Integer(totalLine));			
		}		
		request.setAttribute("resp_data", data);		

		return mapping.findForward("GET_SUCCESS");
	}
	
	/**
	 * Header and SNMP info are taken from the form bean through VimCommonLib, whereas get builds
	 * them from the request.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
						HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		/*
		 * message name: CHG-PIMIF-INF
		 * status 4 sends only STATUS, status 6 sends IF_INDEX and STATUS,
		 * otherwise every non-empty interface field is sent.
		 */
		
		
		CommandCode command = new CommandCode("CHG-PIMIF-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// Comparing with the literal first means a missing status parameter does not throw; it
		// simply falls into the last branch.
		if("4".equals(request.getParameter("_pimInterfaceStatus"))){
			data.addItem(new Item("STATUS",((DynaActionForm)form).get("_pimInterfaceStatus").toString()));	
		}else if("6".equals(request.getParameter("_pimInterfaceStatus"))){
			if(!((request.getParameter("_pimInterfaceIfIndex") == null) || request.getParameter("_pimInterfaceIfIndex").toString().equals(""))) {
				data.addItem(new Item("IF_INDEX",((DynaActionForm)form).get("_pimInterfaceIfIndex").toString()));
			}
			if(!(request.getParameter("_pimInterfaceStatus") == null || request.getParameter("_pimInterfaceStatus").toString().equals(""))) {
				data.addItem(new Item("STATUS",((DynaActionForm)form).get("_pimInterfaceStatus").toString()));
			}
		}else{
			// Each of the sixteen fields is tested on the request parameter but its value is read
			// from the form bean. Example: IfIndex "5" and HelloInterval "30" with all others
			// empty give IF_INDEX=5 and HELLO_INTERVAL=30.
			if(!((request.getParameter("_pimInterfaceIfIndex") == null) || request.getParameter("_pimInterfaceIfIndex").toString().equals(""))) {
				data.addItem(new Item("IF_INDEX",((DynaActionForm)form).get("_pimInterfaceIfIndex").toString()));	
			}
			if(!((request.getParameter("_pimInterfaceMode") == null) || request.getParameter("_pimInterfaceMode").toString().equals(""))) {
				data.addItem(new Item("MODE",((DynaActionForm)form).get("_pimInterfaceMode").toString()));
			}
			if(!((request.getParameter("_pimInterfaceHelloInterval") == null) || request.getParameter("_pimInterfaceHelloInterval").toString().equals(""))) {
				data.addItem(new Item("HELLO_INTERVAL",((DynaActionForm)form).get("_pimInterfaceHelloInterval").toString()));	
			}
			if(!((request.getParameter("_pimInterfaceJoinPruneInterval") == null) || request.getParameter("_pimInterfaceJoinPruneInterval").toString().equals(""))) {
				data.addItem(new Item("JOIN_PRUNE_INTERVAL",((DynaActionForm)form).get("_pimInterfaceJoinPruneInterval").toString()));
			}
			if(!((request.getParameter("_pimInterfaceCBSRPreference") == null) || request.getParameter("_pimInterfaceCBSRPreference").toString().equals(""))) {
				data.addItem(new Item("CBSR_PREFERENCE",((DynaActionForm)form).get("_pimInterfaceCBSRPreference").toString()));
			}
			if(!((request.getParameter("_pimInterfaceTrigHelloInterval") == null) || request.getParameter("_pimInterfaceTrigHelloInterval").toString().equals(""))) {
				data.addItem(new Item("TRIG_HELLO_INTERVAL",((DynaActionForm)form).get("_pimInterfaceTrigHelloInterval").toString()));
			}			
			if(!((request.getParameter("_pimInterfaceHelloHoldtime") == null) || request.getParameter("_pimInterfaceHelloHoldtime").toString().equals(""))) {
				data.addItem(new Item("HELLO_HOLD_TIME",((DynaActionForm)form).get("_pimInterfaceHelloHoldtime").toString()));
			}
			// LAN_PRUNE_DELAY and GENERATION_ID are the columns passed through bitsExchange in
			// get, but here the form value is sent unchanged.
			if(!((request.getParameter("_pimInterfaceLanPruneDelay") == null) || request.getParameter("_pimInterfaceLanPruneDelay").toString().equals(""))) {
				data.addItem(new Item("LAN_PRUNE_DELAY",((DynaActionForm)form).get("_pimInterfaceLanPruneDelay").toString()));
			}
			if(!((request.getParameter("_pimInterfacePropagationDelay") == null) || request.getParameter("_pimInterfacePropagationDelay").toString().equals(""))) {
				data.addItem(new Item("PROPAGATION_DELAY",((DynaActionForm)form).get("_pimInterfacePropagationDelay").toString()));
			}
			if(!((request.getParameter("_pimInterfaceOverrideInterval") == null) || request.getParameter("_pimInterfaceOverrideInterval").toString().equals(""))) {
				data.addItem(new Item("OVERRIDE_INTERVAL",((DynaActionForm)form).get("_pimInterfaceOverrideInterval").toString()));
			}
			if(!((request.getParameter("_pimInterfaceGenerationID") == null) || request.getParameter("_pimInterfaceGenerationID").toString().equals(""))) {
				data.addItem(new Item("GENERATION_ID",((DynaActionForm)form).get("_pimInterfaceGenerationID").toString()));
			}
			if(!((request.getParameter("_pimInterfaceJoinPruneHoldtime") == null) || request.getParameter("_pimInterfaceJoinPruneHoldtime").toString().equals(""))) {
				data.addItem(new Item("JOIN_PRUNE_HOLD_TIME",((DynaActionForm)form).get("_pimInterfaceJoinPruneHoldtime").toString()));
			}
			if(!((request.getParameter("_pimInterfaceGraftRetryInterval") == null) || request.getParameter("_pimInterfaceGraftRetryInterval").toString().equals(""))) {
				data.addItem(new Item("GRAFT_RETRY_INTERVAL",((DynaActionForm)form).get("_pimInterfaceGraftRetryInterval").toString()));
			}			
			if(!((request.getParameter("_pimInterfaceMaxGraftRetries") == null) || request.getParameter("_pimInterfaceMaxGraftRetries").toString().equals(""))) {
				data.addItem(new Item("MAX_GRAFT_RETRIES",((DynaActionForm)form).get("_pimInterfaceMaxGraftRetries").toString()));
			}
			if(!((request.getParameter("_pimInterfaceSRTTLThreshold") == null) || request.getParameter("_pimInterfaceSRTTLThreshold").toString().equals(""))) {
				data.addItem(new Item("SRTTL_THRESHOLD",((DynaActionForm)form).get("_pimInterfaceSRTTLThreshold").toString()));
			}			
			// DR_PRIORITY is the last optional field; a form with every field empty sends an empty
			// data block.
			if(!((request.getParameter("_pimInterfaceDRPriority") == null) || request.getParameter("_pimInterfaceDRPriority").toString().equals(""))) {
				data.addItem(new Item("DR_PRIORITY",((DynaActionForm)form).get("_pimInterfaceDRPriority").toString()));
			}			
		}
		payloads.addDataBlock(data);			
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		Map message = new HashMap();
		// The form-derived header becomes the outgoing message, and the fields below are added to
		// it.
		message = VimCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());

		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);

		try {
			// A failed lookup or send is printed and leaves responses null, which is handled next.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) { e.printStackTrace(); }
		
		if (responses == null) {
			System.out.println("responses is null!!!");
			// Unlike the other handlers, a missing response also sets the error message to
			// "setError" before FAIL.
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
		}

		// Only the first response map is inspected.
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();

		respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		
		String rst = (String)respMsg.get("RESULT");
		// "NOK" reports the numeric error status, and any other non-"OK" result, including nodata,
		// is shown as text under the title "Error".
		if(rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if(!rst.equals("OK")){
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
		System.out.println("Return Success !!!");
		
		return mapping.findForward("SET_SUCCESS");
	}	
}
