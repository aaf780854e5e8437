/*
 * Serves the spanning-tree extended port page through a search method and a change method, both
 * calling the remote configuration service registered as "mf.cm". search sends a retrieve command,
 * optionally filtered by port, and rewrites several enumerated columns through named enum tables.
 * It then turns the designated root, bridge and port octets into hex text and caches the body in
 * the session under "extport". Later pages of the same result read that cache, and a re-search
 * flag forces a fresh query. change sends only the non-empty STP port fields and maps the reply
 * status to a forward.
 */
package com.samsung.nms.ui.switchm.bridge.extport;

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
 * DispatchAction calls search or change by the method name carried in the request parameter
 * configured on the Struts mapping. Each method returns a forward name looked up in that mapping.
 */
public class Action extends DispatchAction implements MyMessageKey{
    /**
     * Returns GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set on the request, or
     * FAIL when the query fails or no cached result exists.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request,
	            HttpServletResponse response)
	              throws java.lang.Exception {

		 	HttpSession session = request.getSession();
              
			Locale locale = (Locale) session.getAttribute("LOCALE");
			locale = (locale == null )? request.getLocale() : locale;          
	
			Hashtable pageInfo = new Hashtable();
			pageInfo = CmCommonLib.getPageInfo(request);
			
			Map message = new HashMap();
			message = CmCommonLib.setHeaderInfo(request);
			
			Map rtrvMap = new HashMap();
			AbstractList rtrvList = null;
			
			// && binds tighter than ||, so a fresh query runs for page 1 with reserch_yn N, or for
			// any page with reserch_yn Y. For example, page 2 with N reads the cache. page_no is
			// dereferenced first and reserch_yn in every case, so both must be present.
			if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y")) {
				CommandCode command = new CommandCode("RTRV-EXTPORT-INF");
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();
				
				// portNo is optional. Without it, the data block is sent with no items.
				if(request.getParameter("portNo") != null && !request.getParameter("portNo").toString().equals(""))
					data.addItem(new Item("PORT", request.getParameter("portNo").toString()));
				
				payloads.addDataBlock(data);
	            
	            StagingParameter param = new StagingParameter();
	            InputMessage input = new InputMessage(command, param, payloads);
				
				WebLogWriter.fillUserInfo(message, request);
				message.put("INPUT.TYPE", "inputtype.get");
				message.put("INPUT.MSG", input.toString());
				message.put("MSG.TYPE", "tabular");
				message.put("MSG.VERSION", "v1");
				message.put("MSG.NAME", input.getCommandCode().to_String());
				   
				Hashtable body = new Hashtable();
				body = CmCommonLib.setSnmpInfo(request);
				message.put("BODY", body);
				
				// A failed send is only printed. rtrvList stays null, and the check below turns
				// that into FAIL.
				try {
				    rtrvList = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
				} catch (Exception e) {
				    e.printStackTrace();
				}
				
				if (rtrvList == null) {
				    System.out.println("responses is null!!!");
				    return mapping.findForward("FAIL");
				}
				
				// Only the first reply is read. ERROR_STATUS is taken up front for the NOK branch.
				Map respMsg = (Map) rtrvList.get(0);
				rtrvMap = (Map) respMsg.get("BODY");
				Integer rst_err_status = (Integer) rtrvMap.get("ERROR_STATUS");
				String rst = (String)respMsg.get("RESULT");
				
				// NOK reports the numeric status. The no-data key falls through so an empty result
				// is still cached and shown. Any other non-OK text is reported as given.
				if ( rst.equals("NOK") ) {
				    System.out.println("Return Failed !!!");
				    request.setAttribute("error message", rst_err_status.toString());
				    return mapping.findForward("FAIL");
				} else if(!rst.equals("OK")){
					if(rst.equals("common.message.comm.nodata")){
						// an empty result is shown as an empty table
					} else {
						request.setAttribute("error title", "Error");
				    	request.setAttribute("error message", rst);
				    	return mapping.findForward("FAIL");
					}
				}
			
		        // The enum rewrites work on the whole reply map rather than on rtrvMap. They run
		        // before the body is taken again and before the hex conversion. Four columns share
		        // the ENUM:TruthValue table.
		        CmUtil.rehashEnum(respMsg, "dot1dStpPortState", "ENUM:StpPortState");
				CmUtil.rehashEnum(respMsg, "dot1dStpPortEnable", "ENUM:StpPortEnable");
				CmUtil.rehashEnum(respMsg, "dot1dStpPortProtocolMigration", "ENUM:TruthValue");
				CmUtil.rehashEnum(respMsg, "dot1dStpPortAdminEdgePort", "ENUM:TruthValue");
				CmUtil.rehashEnum(respMsg, "dot1dStpPortOperEdgePort", "ENUM:TruthValue");
				CmUtil.rehashEnum(respMsg, "dot1dStpPortAdminPointToPoint", "ENUM:PortAdminPtP");
				CmUtil.rehashEnum(respMsg, "dot1dStpPortOperPointToPoint", "ENUM:TruthValue");
				
	            // The body is read again after the rewrites, so rtrvMap is the body as the reply
	            // holds it once they are done.
	            rtrvMap = (Map) respMsg.get("BODY");
	            
	            // The three designated fields are turned into hex text before caching, so later
	            // pages show the converted values.
	            CmUtil.octetToHexStr(rtrvMap, "dot1dStpPortDesignatedRoot");
	            CmUtil.octetToHexStr(rtrvMap, "dot1dStpPortDesignatedBridge");
	            CmUtil.octetToHexStr(rtrvMap, "dot1dStpPortDesignatedPort");
	            
	            session.setAttribute("extport", rtrvMap);
			} else {
				// Paging request: without a map cached by an earlier fresh query, the page fails.
				rtrvMap = (Map) session.getAttribute("extport");
				if (rtrvMap == null) return mapping.findForward("FAIL");
			}
			
			int totalLine = 0;
			// Fresh or cached, the body is cut into column vectors for the page described by
			// pageInfo. toString is called on NE.TYPE and NE.VERSION from the header map, so both
			// must be there.
			Vector[] colValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), rtrvMap, pageInfo);
			request.setAttribute("COLUMN.VALUES", colValues);
			request.setAttribute("COLUMN.NAME",  (Vector) rtrvMap.get("COLUMN_NAME"));
			totalLine = CmCommonLib.getRowCount(rtrvMap);
			request.setAttribute("total_line", new Integer(totalLine));
			    
			return mapping.findForward("GET_SUCCESS");
	    }
    
    /**
     * Sends CHG-STPEXTPORT-INF and returns SET_SUCCESS only when the reply RESULT is OK.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
                      throws java.lang.Exception {
    	AbstractList chgList = null;
    	
    	HttpSession session = request.getSession();
          
    	Locale locale = (Locale) session.getAttribute("LOCALE");
    	locale = (locale == null )? request.getLocale() : locale;          

    	CommandCode command = new CommandCode("CHG-STPEXTPORT-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		// Each field is added only when its request parameter is present and non-empty, with the
		// value read from the form. All five items are sent without quotes, in the order written
		// here.
		if(request.getParameter("_dot1dStpPort") != null && !request.getParameter("_dot1dStpPort").toString().equals(""))
			data.addItem(new Item("STP_PORT", ((DynaActionForm)form).get("_dot1dStpPort").toString()));
		if(request.getParameter("_dot1dStpPortProtocolMigration") != null && !request.getParameter("_dot1dStpPortProtocolMigration").toString().equals(""))
			data.addItem(new Item("STP_PORT_PROTOCOL_MIGRATION", ((DynaActionForm)form).get("_dot1dStpPortProtocolMigration").toString()));
		if(request.getParameter("_dot1dStpPortAdminEdgePort") != null && !request.getParameter("_dot1dStpPortAdminEdgePort").toString().equals(""))
			data.addItem(new Item("STP_PORT_ADMIN_EDGE_PORT", ((DynaActionForm)form).get("_dot1dStpPortAdminEdgePort").toString()));
		if(request.getParameter("_dot1dStpPortAdminPointToPoint") != null && !request.getParameter("_dot1dStpPortAdminPointToPoint").toString().equals(""))
			data.addItem(new Item("STP_PORT_ADMIN_POINT_TO_POINT", ((DynaActionForm)form).get("_dot1dStpPortAdminPointToPoint").toString()));
		if(request.getParameter("_dot1dStpPortAdminPathCost") != null && !request.getParameter("_dot1dStpPortAdminPathCost").toString().equals(""))
			data.addItem(new Item("STP_PORT_ADMIN_PATH_COST", ((DynaActionForm)form).get("_dot1dStpPortAdminPathCost").toString()));
		
		payloads.addDataBlock(data);
		StagingParameter param = new StagingParameter();
		InputMessage input = new InputMessage(command, param, payloads);
          
		Map message = new HashMap();
		// Header and SNMP body come from the form here, whereas search builds them from the
		// request.
		message = CmCommonLib.setHeaderInfoDyna(form); 
		
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);
		
		// A failed send is only printed and leaves chgList null, which forwards FAIL.
		try {
		    chgList = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	
		if (chgList == null) {
		    System.out.println("responses is null!!!");
		    return mapping.findForward("FAIL");
		}
		Map respMsg = (Map) chgList.get(0);
		Map chgMap = new HashMap();
		chgMap = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) chgMap.get("ERROR_STATUS");

		String rst = (String)respMsg.get("RESULT");
		// NOK reports the numeric status. Any other non-OK RESULT, the no-data key included,
		// forwards FAIL with that text.
		if ( rst.equals("NOK") ) {
		    System.out.println("Return Failed !!!");
		    request.setAttribute("error message", rst_err_status.toString());
		    return mapping.findForward("FAIL");
		} else if(!rst.equals("OK")){
		    request.setAttribute("error title", "Error");
		    request.setAttribute("error message", rst);
		    return mapping.findForward("FAIL");
		}    	
		return mapping.findForward("SET_SUCCESS");
    }
   
}
