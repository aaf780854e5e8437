/*
 * Serves web requests for OSPF area aggregate entries: get queries them and passes a page to the
 * view, and change sends one modification and reports the outcome. Both build a RTRV-OSPF-AAGGR or
 * CHG-OSPF-AAGGR command from request or form values, wrap its text in a header map with a BODY
 * table, and send it through RmiHelper to the address found for mf.cm. The first map of the reply
 * holds RESULT, and its BODY holds ERROR_STATUS; these choose between the FAIL forward and a
 * success forward. get caches the last query result in the session, so paging requests are served
 * without a new query.
 */
package com.samsung.nms.ui.router.ospf.ospfAreaAggregate;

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
 * As a Struts DispatchAction, it runs get or change according to the method name carried in the
 * request parameter set in the action mapping.
 */
public class Action extends DispatchAction implements MyMessageKey 
{
	/**
	 * Returns GET_SUCCESS with a resp_data request attribute holding column names, per-column
	 * values and total_line. It returns FAIL when the send fails, the server replies NOK or
	 * another error, or a paging request finds no cached result.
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
        // Page information from the request; it is used only later, by getColumnValues, to pick
        // out the rows to show.
        mgrInfo = MyServletUtil.getPageInfo(req);
        
		Vector vColName = new Vector();
		Hashtable htblAllValue = new Hashtable();
		
		// A request without page_no is a new query, and one with page_no reuses the result cached
		// in the session by an earlier query.
		if (req.getParameter("page_no") == null){
			CommandCode command = new CommandCode("RTRV-OSPF-AAGGR");
			
			MessagePayload payload = new MessagePayload();
			DataBlock dataBlockModify = new DataBlock();
			
			// Each of the four filter parameters is expected to be present in the request. Only
			// the non-empty ones become items of the single data block, so an all-empty form sends
			// an empty block.
			if(!req.getParameter("ospfAreaAggregateAreaID").equals(""))
				dataBlockModify.addItem(new Item("ospfAreaAggregateAreaID", req.getParameter("ospfAreaAggregateAreaID")));
			
			if(!req.getParameter("ospfAreaAggregateLsdbType").equals(""))
				dataBlockModify.addItem(new Item("ospfAreaAggregateLsdbType", req.getParameter("ospfAreaAggregateLsdbType")));
			
			if(!req.getParameter("ospfAreaAggregateNet").equals(""))
				dataBlockModify.addItem(new Item("ospfAreaAggregateNet", req.getParameter("ospfAreaAggregateNet")));
			
			if(!req.getParameter("ospfAreaAggregateMask").equals(""))
				dataBlockModify.addItem(new Item("ospfAreaAggregateMask", req.getParameter("ospfAreaAggregateMask")));
			
			payload.addDataBlock(dataBlockModify);

			// InputMessage instance
			InputMessage input = new InputMessage(command,
					new StagingParameter(), payload);
			
			// The header map carries the user, the input type, the command text, the message
			// format and the command name, and BODY holds the values from setSnmpInfo.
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
			
			// A failed send is only printed; responseArr then stays null and the request ends in
			// FAIL just below.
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
				
				mapRespData = (Map) mapResp.get("BODY");
				Integer errStatus = (Integer) mapRespData.get("ERROR_STATUS");
				String result = (String) mapResp.get("RESULT");

				// RESULT OK goes on. NOK puts the server's ERROR_STATUS number in the error
				// message and fails. Any other value fails with that value as the message, except
				// common.message.comm.nodata, which goes on like OK.
				if (result.equals("OK")) {
					// No Error
				} else {
					if (result.equals("NOK")) {
						System.out.println("Return Failed !!!");
						req.setAttribute("error message", errStatus.toString());
						return mapping.findForward("FAIL");
					} else {
						if(!result.equals("common.message.comm.nodata")) {
							req.setAttribute("error title", "Error");
							req.setAttribute("error message", result.toString());
							return mapping.findForward("FAIL");
						}
					}
				}
							
				mapRespData = (Map) mapResp.get("BODY");
				vColName = (Vector) mapRespData.get("COLUMN_NAME");
				
				// Rows come from EXTRACT.BODY only when the reply names its columns and is not the
				// no-data result; otherwise the plain BODY serves as the row map.
				if(vColName != null && !result.equals("common.message.comm.nodata"))
					mapReq = (Map) mapResp.get("EXTRACT.BODY");
				else
					mapReq = (Map) mapResp.get("BODY");
				
				htblAllValue.put("name",vColName);
				htblAllValue.put("value",mapReq);
				// Stored under ospfAreaAggregate with name and value keys, which is the shape the
				// paging branch reads back.
				session.setAttribute("ospfAreaAggregate", htblAllValue);	
			}
		}else{
			htblAllValue = (Hashtable) session.getAttribute("ospfAreaAggregate");
			// A paging request without an earlier query in this session has nothing to show, so it
			// fails.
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
            Vector firstvec = (Vector)mapReq.get(vColName.get(0));
            // Each column is taken to have one entry per row, so the first column's length is the
            // row count; a first column vector of 12 entries gives total_line 12.
            nLine = firstvec.size();
            mapTempColValue.put("name",vColName);
            mapTempColValue.put("value",mapColumnValues);
            mapTempColValue.put("total_line",new Integer(nLine));
        }
        req.setAttribute("resp_data", mapTempColValue);
		return mapping.findForward("GET_SUCCESS");

	}
	
	/**
	 * Builds a CHG-OSPF-AAGGR command from the form, sends it and returns SET_SUCCESS on OK or
	 * FAIL otherwise; nothing is cached in the session.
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
		
		CommandCode command = new CommandCode("CHG-OSPF-AAGGR");
			
		MessagePayload payload = new MessagePayload();
		DataBlock dataBlockModify = new DataBlock();
			
		// Presence is tested on the request parameter, but the value sent comes from the
		// DynaActionForm field of the same name. Each field goes out under an upper-case item name
		// and is left out when absent or empty.
		if((req.getParameter("_ospfAreaAggregateAreaID") != null) && (!req.getParameter("_ospfAreaAggregateAreaID").toString().equals(""))){
			dataBlockModify.addItem(new Item("OSPF_AREA_AGGREGATE_AREAID", ((DynaActionForm)form).get("_ospfAreaAggregateAreaID").toString()));	
		}
		if((req.getParameter("_ospfAreaAggregateLsdbType") != null) && (!req.getParameter("_ospfAreaAggregateLsdbType").toString().equals(""))){
			dataBlockModify.addItem(new Item("OSPF_AREA_AGGREGATE_LSDB_TYPE", ((DynaActionForm)form).get("_ospfAreaAggregateLsdbType").toString()));	
		}		
		if((req.getParameter("_ospfAreaAggregateNet") != null) && (!req.getParameter("_ospfAreaAggregateNet").toString().equals(""))){
			dataBlockModify.addItem(new Item("OSPF_AREA_AGGREGATE_NET", ((DynaActionForm)form).get("_ospfAreaAggregateNet").toString()));	
		}
		if((req.getParameter("_ospfAreaAggregateMask") != null) && (!req.getParameter("_ospfAreaAggregateMask").toString().equals(""))){
			dataBlockModify.addItem(new Item("OSPF_AREA_AGGREGATE_MASK", ((DynaActionForm)form).get("_ospfAreaAggregateMask").toString()));	
		}
		if((req.getParameter("_ospfAreaAggregateStatus") != null) && (!req.getParameter("_ospfAreaAggregateStatus").toString().equals(""))){
			dataBlockModify.addItem(new Item("OSPF_AREA_AGGREGATE_STATUS", ((DynaActionForm)form).get("_ospfAreaAggregateStatus").toString()));	
		}
		if((req.getParameter("_ospfAreaAggregateEffect") != null) && (!req.getParameter("_ospfAreaAggregateEffect").toString().equals(""))){
			dataBlockModify.addItem(new Item("OSPF_AREA_AGGREGATE_EFFECT", ((DynaActionForm)form).get("_ospfAreaAggregateEffect").toString()));	
		}
		
		payload.addDataBlock(dataBlockModify);

		// InputMessage instance
		InputMessage input = new InputMessage(command,
				new StagingParameter(), payload);
		
		// Unlike get, the header and SNMP values come from the form rather than the request, and
		// the input type is inputtype.set.
		mapInput = VimCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(mapInput, req);
		mapInput.put("INPUT.TYPE", "inputtype.set");
		mapInput.put("INPUT.MSG", input.toString());
		mapInput.put("MSG.TYPE", "tabular");
		mapInput.put("MSG.VERSION", "v1");
		mapInput.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable bodyHT = new Hashtable();
		bodyHT = VimCommonLib.setSnmpInfoDyna(form);
		mapInput.put("BODY", bodyHT);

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
				// Here the no-data result is not let through: any RESULT other than OK or NOK,
				// common.message.comm.nodata included, fails with that value as the message.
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
		return mapping.findForward("SET_SUCCESS");
	}
}
