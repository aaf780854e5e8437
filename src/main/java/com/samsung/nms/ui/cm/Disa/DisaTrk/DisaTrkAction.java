/*
 * Reads and changes DISA trunk settings on a network element by building TL1 commands, wrapping
 * each in a header map and sending it over RMI to the "mf.cm" service. search sends
 * RTRV-DISATRK-INF and keeps the response body in the session under "disatrk", so later pages are
 * read from that copy without querying the element again. change sends CHG-DISATRK-INF with only
 * the fields the form submitted. Both methods go to the FAIL forward when the call returns no
 * response, when the result is "NOK", or when the result is any other value they do not accept.
 */
package com.samsung.nms.ui.cm.Disa.DisaTrk;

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
 * Struts DispatchAction picks search or change by the method name given in the request parameter
 * that the action mapping configures.
 */
public class DisaTrkAction extends DispatchAction implements MyMessageKey {
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
    	
		Hashtable pageInfo = new Hashtable();
		// pageInfo is passed on to getColumnValues below, which uses it to choose the page of rows
		// that is shown.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header is built on both paths because NE.TYPE and NE.VERSION are read from it after
		// the branch.
		message = CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();
	   	// With Java precedence this reads (page 1 and reserch_yn "N") or reserch_yn "Y", so only a
	   	// first-page load or an explicit re-search queries the element, and every other page uses
	   	// the session copy; page_no must be present, or equals throws NullPointerException.
	   	if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")||request.getParameter("reserch_yn").equals("Y")) {

	   		CommandCode command = new CommandCode("RTRV-DISATRK-INF");
			MessagePayload payloads  = new MessagePayload();

			DataBlock data = new DataBlock();
			
			// An empty filter is left out of the command, so the element returns rows for every
			// value of that field.
			if(!request.getParameter("cabinetNo").toString().equals(""))
				data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
			// Slot is left out when it equals "-", not when it is empty.
			if(!request.getParameter("slotNo").toString().equals("-"))
				data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
			if(!request.getParameter("portNo").toString().equals(""))
				data.addItem(new Item("PORT_NO", request.getParameter("portNo").toString()));
			
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(),payloads);

			//tl1 getter msg
			WebLogWriter.fillUserInfo(message, request);
			
			// "inputtype.get" marks this as a read, and change sends "inputtype.set" for a write.
			message.put("INPUT.TYPE","inputtype.get");
			message.put("INPUT.MSG",input.toString());
			message.put("MSG.TYPE","tabular");
			message.put("MSG.VERSION","v1");
			message.put("MSG.NAME",input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			try {
			        // Exceptions are printed and swallowed, so responses stays null and the next
			        // check returns FAIL.
			        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch (Exception e){
				e.printStackTrace();
			}

			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");                    
			}else{
				// Only the first entry in the response list is used.
				Map respMsg = (Map)responses.get(0);
				respBody = (Map)respMsg.get("BODY");
				// ERROR_STATUS is read before the result check but used only in the NOK branch,
				// where it must be present or toString throws.
				Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
				String rst = (String)respMsg.get("RESULT");
				if(rst.equals("NOK")){
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
				}
				else if(rst.equals("OK") || rst.equals("common.message.comm.nodata")){
					// The six ring-plan allowed columns are each passed through rehashEnum with
					// the ToggleType enum before the body is stored.
					CmUtil.rehashEnum(respMsg, "disaRpNo1Allowed", "ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "disaRpNo2Allowed", "ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "disaRpNo3Allowed", "ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "disaRpNo4Allowed", "ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "disaRpNo5Allowed", "ENUM:ToggleType");
					CmUtil.rehashEnum(respMsg, "disaRpNo6Allowed", "ENUM:ToggleType");

					// BODY is read again after the rehash calls, which work on respMsg, so the
					// stored map is whatever BODY holds after they run.
					respBody = (Map)respMsg.get("BODY");

					CmUtil.numberToStrNumTelNo(respBody,"disaTrkNo");

					// This copy feeds the else branch below when the user changes page, until the
					// next re-search replaces it.
					session.setAttribute("disatrk",respBody);
					
				}
				else{
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}		
		} else {
			// A later page with no stored copy, for example after the session expired, cannot be
			// shown and goes to FAIL.
			respBody = (Map)session.getAttribute("disatrk");
			if(respBody == null){
				return mapping.findForward("FAIL");
			}
		}

		int totalLine = 0;
       	
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
				message.get("NE.VERSION").toString(), respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));

		// total_line comes from the whole stored body, not the current page, so the view can work
		// out how many pages there are.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return (mapping.findForward("GET_SUCCESS"));
	}
	
	
	/**
	 * Each field follows one rule: a null or empty parameter is left out so the element keeps its
	 * value, "~~NULL" sends two double-quote characters to clear it, and any other value is taken
	 * from the DynaActionForm rather than from the raw request.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		/*TL1 command*/
	   	CommandCode command = new CommandCode("CHG-DISATRK-INF");
		MessagePayload payloads  = new MessagePayload();
		DataBlock data = new DataBlock();
		
		if(request.getParameter("_cabinetNo")!=null&&!request.getParameter("_cabinetNo").toString().equals("")){
			if(request.getParameter("_cabinetNo").toString().equals("~~NULL")){
				// Example: _cabinetNo set to "~~NULL" adds CABINET_NO with the value "" (the two
				// quote characters), while an empty _cabinetNo adds nothing.
				data.addItem(new Item("CABINET_NO", "\"\""));
			}else{	
				data.addItem(new Item("CABINET_NO", ((DynaActionForm)form).get("_cabinetNo").toString()));
			}
		}
		if(request.getParameter("_slotNo")!=null&&!request.getParameter("_slotNo").toString().equals("")){
			if(request.getParameter("_slotNo").toString().equals("~~NULL")){
				data.addItem(new Item("SLOT_NO","\"\""));
			}else{
				data.addItem(new Item("SLOT_NO", ((DynaActionForm)form).get("_slotNo").toString()));
			}
		}
		if(request.getParameter("_portNo")!=null&&!request.getParameter("_portNo").toString().equals("")){
			if(request.getParameter("_portNo").toString().equals("~~NULL")){
				data.addItem(new Item("PORT_NO", "\"\""));
			}else{
				data.addItem(new Item("PORT_NO", ((DynaActionForm)form).get("_portNo").toString()));
			}
		}
		// The six ring-plan fields _ringPlan1 to _ringPlan6 map to RPNO_1_ALLOWED through
		// RPNO_6_ALLOWED and follow the same rule.
		if(request.getParameter("_ringPlan1")!=null&&!request.getParameter("_ringPlan1").toString().equals("")){
			if(request.getParameter("_ringPlan1").toString().equals("~~NULL")){
				data.addItem(new Item("RPNO_1_ALLOWED", "\"\""));
			}else{
				data.addItem(new Item("RPNO_1_ALLOWED", ((DynaActionForm)form).get("_ringPlan1").toString()));
			}
		}
		if(request.getParameter("_ringPlan2")!=null&&!request.getParameter("_ringPlan2").toString().equals("")){
			if(request.getParameter("_ringPlan2").toString().equals("~~NULL")){
				data.addItem(new Item("RPNO_2_ALLOWED", "\"\""));
			}else{
				data.addItem(new Item("RPNO_2_ALLOWED", ((DynaActionForm)form).get("_ringPlan2").toString()));
			}
		}
		if(request.getParameter("_ringPlan3")!=null&&!request.getParameter("_ringPlan3").toString().equals("")){
			if(request.getParameter("_ringPlan3").toString().equals("~~NULL")){
				data.addItem(new Item("RPNO_3_ALLOWED", "\"\""));
			}else{
				data.addItem(new Item("RPNO_3_ALLOWED", ((DynaActionForm)form).get("_ringPlan3").toString()));
			}
		}
		if(request.getParameter("_ringPlan4")!=null&&!request.getParameter("_ringPlan4").toString().equals("")){
			if(request.getParameter("_ringPlan4").toString().equals("~~NULL")){
				data.addItem(new Item("RPNO_4_ALLOWED", "\"\""));
			}else{	
				data.addItem(new Item("RPNO_4_ALLOWED", ((DynaActionForm)form).get("_ringPlan4").toString()));
			}
		}
		if(request.getParameter("_ringPlan5")!=null&&!request.getParameter("_ringPlan5").toString().equals("")){
			if(request.getParameter("_ringPlan5").toString().equals("~~NULL")){
				data.addItem(new Item("RPNO_5_ALLOWED", "\"\""));
			}else{
				data.addItem(new Item("RPNO_5_ALLOWED", ((DynaActionForm)form).get("_ringPlan5").toString()));
			}
		}
		if(request.getParameter("_ringPlan6")!=null&&!request.getParameter("_ringPlan6").toString().equals("")){
			if(request.getParameter("_ringPlan6").toString().equals("~~NULL")){
				data.addItem(new Item("RPNO_6_ALLOWED", "\"\""));
			}else{
				data.addItem(new Item("RPNO_6_ALLOWED", ((DynaActionForm)form).get("_ringPlan6").toString()));
			}
		}

		// If no field was sent, the data block is empty and the command goes out with no
		// parameters.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(),payloads);

		Map message = new HashMap();
		// Here the header and the SNMP body come from the form, while search builds them from the
		// request.
		message = CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		
		message.put("INPUT.TYPE","inputtype.set");
		message.put("INPUT.MSG",input.toString());
		message.put("MSG.TYPE","tabular");
		message.put("MSG.VERSION","v1");
		message.put("MSG.NAME",input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);
		try {
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		}catch (Exception e){
			e.printStackTrace();
		}
		
		// As in search, a swallowed RMI exception leaves responses null and leads here.
		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");                    
		}else{

			Map respMsg = (Map)responses.get(0);

			/*Return message*/
			Map respBody = new HashMap();
			respBody = (Map)respMsg.get("BODY");
			// The response must contain BODY; when it is missing, the get on this line throws
			// NullPointerException.
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			if(rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if(rst.equals("OK")){
				return (mapping.findForward("SET_SUCCESS"));
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}
	}
}
