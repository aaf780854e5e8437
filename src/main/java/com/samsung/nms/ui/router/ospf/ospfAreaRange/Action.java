/*
 * Serves web requests for OSPF area range entries: get queries them with RTRV-OSPF-ARNG and passes
 * a page to the view, and change sends CHG-OSPF-ARNG built from the form. Both wrap the command
 * text in a header map with a BODY table, send it through RmiHelper to the address found for
 * mf.cm, and read RESULT and ERROR_STATUS from the first reply map. get caches the query result in
 * the session under ospfAreaRange, so requests with page_no reuse it. In change, the _status value
 * decides which fields are sent and which success forward is returned.
 */
package com.samsung.nms.ui.router.ospf.ospfAreaRange;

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

public class Action extends DispatchAction implements MyMessageKey 
{
	/**
	 * Returns GET_SUCCESS with resp_data holding column names, per-column values and total_line.
	 * It returns FAIL on a failed send, an error result, or paging with no cached result.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form,
			HttpServletRequest req, HttpServletResponse res) throws Exception 
	{
		AbstractList responseArr = null;
		// session locale
		HttpSession session = req.getSession();
		Locale locale = (Locale) session.getAttribute(
				"LOCALE");
		locale = (locale == null) ? req.getLocale() : locale;
		
		Map  mapInput  = new HashMap();
		Map  mapResp  = new HashMap();
		Map  mapRespData = new HashMap();
		Map  mapReq  = new HashMap();
		
		mapInput = MyServletUtil.setMsgHeader(req); 
		Hashtable mgrInfo = new Hashtable();
        mgrInfo = MyServletUtil.getPageInfo(req);
        
		Vector vColName = new Vector();
		Hashtable htblAllValue = new Hashtable();
		
		// Without page_no this is a fresh query; with it, the cached result is reused and the
		// server is not contacted.
		if (req.getParameter("page_no") == null){
			CommandCode command = new CommandCode("RTRV-OSPF-ARNG");
			
			MessagePayload payload = new MessagePayload();
			DataBlock dataBlockModify = new DataBlock();
			
			// Both filter parameters are expected in the request, and empty ones are left out of
			// the data block.
			if(!req.getParameter("ospfAreaRangeAreaId").equals(""))
				dataBlockModify.addItem(new Item("ospfAreaRangeAreaId", req.getParameter("ospfAreaRangeAreaId")));
			
			if(!req.getParameter("ospfAreaRangeNet").equals(""))
				dataBlockModify.addItem(new Item("ospfAreaRangeNet", req.getParameter("ospfAreaRangeNet")));
			
			payload.addDataBlock(dataBlockModify);

			// InputMessage instance
			InputMessage input = new InputMessage(command,
					new StagingParameter(), payload);
			
			// The header map gets user info, the input type, the command text, the tabular v1
			// format and the command name, and BODY gets the SNMP values read from the request.
			WebLogWriter.fillUserInfo(mapInput, req);
			mapInput.put("INPUT.TYPE", "inputtype.get");
			mapInput.put("INPUT.MSG", input.toString());
			mapInput.put("INPUT.TYPE", "inputtype.get");
			mapInput.put("MSG.TYPE", "tabular");
			mapInput.put("MSG.VERSION", "v1");
			mapInput.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable bodyHT = new Hashtable();
			bodyHT = MyServletUtil.setSnmpInfo(req);
			mapInput.put("BODY", bodyHT);
			System.out.println("##### message : " + mapInput);
			
			try {
				// A send exception is printed and leaves responseArr null, which ends in FAIL.
				responseArr = RmiHelper.send(RmiHelper.findURL("mf.cm"), mapInput);
			} catch (Exception e) {
				e.printStackTrace();
			} 

			if (responseArr == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			} else {
				/*
				 * Response Data
				 */
				mapResp = (Map) responseArr.get(0);
				
				mapRespData = (Map) mapResp.get("BODY");
				Integer errStatus = (Integer) mapRespData.get("ERROR_STATUS");
				String result = (String) mapResp.get("RESULT");

				if (result.equals("OK")) {
					// No Error
				} else {
					if (result.equals("NOK")) {
						System.out.println("Return Failed !!!");
						req.setAttribute("error message", errStatus.toString());
						return mapping.findForward("FAIL");
					} else {
						// common.message.comm.nodata is let through as if OK. Every other non-OK
						// result fails, with NOK using ERROR_STATUS as the message.
						if(!result.equals("common.message.comm.nodata")) {
							req.setAttribute("error title", "Error");
							req.setAttribute("error message", result.toString());
							return mapping.findForward("FAIL");
						}
					}
				}
							
				mapRespData = (Map) mapResp.get("BODY");
				vColName = (Vector) mapRespData.get("COLUMN_NAME");
				
				// EXTRACT.BODY holds the rows only when column names came back and the result is
				// not no-data; otherwise BODY itself is used.
				if(vColName != null && !result.equals("common.message.comm.nodata"))
					mapReq = (Map) mapResp.get("EXTRACT.BODY");
				else
					mapReq = (Map) mapResp.get("BODY");
				
				htblAllValue.put("name",vColName);
				htblAllValue.put("value",mapReq);
				// The cached name and value pair is what the paging branch below reads back.
				session.setAttribute("ospfAreaRange", htblAllValue);	
			}
		}else{
			htblAllValue = (Hashtable) session.getAttribute("ospfAreaRange");
			if (htblAllValue == null) return mapping.findForward("FAIL");
			vColName = (Vector) htblAllValue.get("name");
			mapReq = (Map) htblAllValue.get("value");
		}
		int nLine = 0;
        Map mapColumnValues = new HashMap();
        Map mapTempColValue = new HashMap();
        if(mapReq != null)
        {
            mapColumnValues = MyServletUtil.getColumnValues(mapReq, vColName, mgrInfo);
            // The row count is the length of the first column's vector; for example, 5 entries
            // give total_line 5.
            Vector firstvec = (Vector)mapReq.get(vColName.get(0));
            nLine = firstvec.size();
            mapTempColValue.put("name",vColName);
            mapTempColValue.put("value",mapColumnValues);
            mapTempColValue.put("total_line",new Integer(nLine));
        }
        req.setAttribute("resp_data", mapTempColValue);
		return mapping.findForward("GET_SUCCESS");

	}
	
	/**
	 * Sends CHG-OSPF-ARNG. After an OK reply it returns DEL_SUCCESS when _status is 4 or 6 and
	 * SET_SUCCESS otherwise; any other result or a failed send gives FAIL.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception{
		AbstractList responseArr = null;
		// session locale
		HttpSession session = req.getSession();
		Locale locale = (Locale) session.getAttribute(
				"LOCALE");
		locale = (locale == null) ? req.getLocale() : locale;
		
		Map  mapInput  = new HashMap();
		Map  mapResp  = new HashMap();
		Map  mapRespData = new HashMap();
		
		CommandCode command = new CommandCode("CHG-OSPF-ARNG");
			
		MessagePayload payload = new MessagePayload();
		DataBlock dataBlockModify = new DataBlock();
			
		// _status chooses the field set: 4 sends only STATUS, and 6 sends AREA_ID, NET and STATUS.
		// Any other value, including none, sends each non-empty one of AREA_ID, NET, MASK, STATUS
		// and EFFECT; for example, _status 6 with _mask filled still omits MASK.
		if("4".equals(req.getParameter("_status"))){
			dataBlockModify.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));	
		}else if("6".equals(req.getParameter("_status")) ){
			// Emptiness is checked on the request parameter, while the value sent is read from the
			// DynaActionForm field of the same name.
			if((req.getParameter("_areaid") != null) && (!req.getParameter("_areaid").toString().equals(""))){
				dataBlockModify.addItem(new Item("AREA_ID", ((DynaActionForm)form).get("_areaid").toString()));	
			}
			if((req.getParameter("_net") != null) && (!req.getParameter("_net").toString().equals(""))){
				dataBlockModify.addItem(new Item("NET", ((DynaActionForm)form).get("_net").toString()));	
			}
			if((req.getParameter("_status") != null) && (!req.getParameter("_status").toString().equals(""))){
				dataBlockModify.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));	
			}
			
		}else {
			if((req.getParameter("_areaid") != null) && (!req.getParameter("_areaid").toString().equals(""))){
				dataBlockModify.addItem(new Item("AREA_ID", ((DynaActionForm)form).get("_areaid").toString()));	
			}
			if((req.getParameter("_net") != null) && (!req.getParameter("_net").toString().equals(""))){
				dataBlockModify.addItem(new Item("NET", ((DynaActionForm)form).get("_net").toString()));	
			}
			if((req.getParameter("_mask") != null) && (!req.getParameter("_mask").toString().equals(""))){
				dataBlockModify.addItem(new Item("MASK", ((DynaActionForm)form).get("_mask").toString()));	
			}
			if((req.getParameter("_status") != null) && (!req.getParameter("_status").toString().equals(""))){
				dataBlockModify.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));	
			}
			if((req.getParameter("_effect") != null) && (!req.getParameter("_effect").toString().equals(""))){
				dataBlockModify.addItem(new Item("EFFECT", ((DynaActionForm)form).get("_effect").toString()));	
			}
		}
		payload.addDataBlock(dataBlockModify);

		// InputMessage instance
		InputMessage input = new InputMessage(command,
				new StagingParameter(), payload);
		
		// Header and SNMP values come from the form, and user info is added after BODY, just
		// before sending.
		mapInput = VimCommonLib.setHeaderInfoDyna(form);
		mapInput.put("INPUT.MSG", input.toString());
		mapInput.put("MSG.TYPE", "tabular");
		mapInput.put("MSG.VERSION", "v1");
		mapInput.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable bodyHT = new Hashtable();
		bodyHT = VimCommonLib.setSnmpInfoDyna(form);
		mapInput.put("BODY", bodyHT);

		// Send 
		WebLogWriter.fillUserInfo(mapInput, req);
		try {
			responseArr = RmiHelper.send(RmiHelper.findURL("mf.cm"), mapInput);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responseArr == null) {
			System.out.println("responses is null!!!");
			 return mapping.findForward("FAIL");
		} else {
			/*
			 * Response Data
			 */
			mapResp = (Map) responseArr.get(0);
			mapRespData = new HashMap();
			mapRespData = (Map) mapResp.get("BODY");
			Integer errStatus = (Integer) mapRespData.get("ERROR_STATUS");
			String result = (String) mapResp.get("RESULT");

			if (result.equals("OK")) {
				// No Error
			} else {
				// NOK reports ERROR_STATUS. Any other non-OK value, no-data included, fails with
				// the value itself as the message.
				if (result.equals("NOK")) {
					System.out.println("Return Failed !!!");
					req.setAttribute("error message", errStatus.toString());
					return mapping.findForward("FAIL");
				} else {
					req.setAttribute("error title", "Error");
					req.setAttribute("error message", result.toString());
					return mapping.findForward("FAIL");
				}
			}
		}
		
		// Repeats the _status test from the start to pick the success forward, so 4 and 6 lead to
		// DEL_SUCCESS.
		if("4".equals(req.getParameter("_status")) || "6".equals(req.getParameter("_status")) ){
			return mapping.findForward("DEL_SUCCESS");
		}else{
			return mapping.findForward("SET_SUCCESS");
		}
		
	}
}
