/*
 * Reads and changes the records addressed by the TL1 commands RTRV-NETLCRRINGPLAN-INF and
 * CHG-NETLCRRINGPLAN-INF through a Struts dispatch action that sends each command over RMI to the
 * service found under "mf.cm". search builds the retrieve command, checks RESULT in the first
 * reply, converts two body fields for display and caches the body in the session so that later
 * pages need no new query. change builds the change command from the submitted form. Both methods
 * fill the same message keys (INPUT.TYPE, INPUT.MSG, MSG.TYPE, MSG.VERSION, MSG.NAME, BODY) and
 * handle the reply result the same way.
 */
package com.samsung.nms.ui.cm.NetLcr.NetLcrRingPlan;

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

public class NetLcrRingPlanAction extends DispatchAction implements MyMessageKey {

	
    /**
     * Reached when the mapping's dispatch parameter names search; on success it sets
     * COLUMN.VALUES, COLUMN.NAME and total_line for the GET_SUCCESS page, otherwise it forwards to
     * FAIL.
     */
    public ActionForward search(
    	ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    	throws Exception {		   	
	   	
		AbstractList	responses = null;
		HttpSession session = request.getSession();							
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = ((locale == null)  ? request.getLocale() : locale);
		Hashtable	pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		Map	message = new HashMap();
		
		// The header map is built before the branch so that NE.TYPE and NE.VERSION are also
		// available for paging when the cached body is used.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respMsg;
		Map respBody = new HashMap();
		
		// Query the NE on a new search; other pages are served from the result cached in the session
		if ((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))||(request.getParameter("reserch_yn").equals("Y")))
		{
			
	    CommandCode commandCode = new CommandCode("RTRV-NETLCRRINGPLAN-INF");
	    MessagePayload payload = new MessagePayload();	
	    DataBlock dataBlock = new DataBlock();
	    
	    // An empty ringPlan sends the command with no RP_NO item, so no ring-plan filter is
	    // applied.
	    if (!request.getParameter("ringPlan").toString().equals("")) {
	    	dataBlock.addItem(new Item("RP_NO", request.getParameter("ringPlan").toString()));
	    }   
	    
	    payload.addDataBlock(dataBlock);
	
	    StagingParameter tl1StagingParameter = new StagingParameter();
	    InputMessage inputMessage = new InputMessage(commandCode, tl1StagingParameter, payload);

				
		WebLogWriter.fillUserInfo(message, request);  
		message.put("INPUT.TYPE",	"inputtype.get");
		message.put("INPUT.MSG",	inputMessage.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", inputMessage.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body	= CmCommonLib.setSnmpInfo(request);
		message.put("BODY", body);
		
		try {
			// A failed send is only printed; responses stays null and the check below turns that
			// into FAIL.
			responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {		
			e.printStackTrace();
		}
		
		if (responses ==  null) {
			System.out.println("responses is null!!!");	
			return mapping.findForward("FAIL");		    
		}
		
		// Only the first element of the reply list is read.
		respMsg = (Map) responses.get(0);				
		 
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status =(Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		
		// For NOK the numeric ERROR_STATUS from the body becomes the error message. Any other
		// result besides OK is shown as the message itself, except common.message.comm.nodata,
		// which falls through so that an empty result is still cached and rendered.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!"); 
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (!rst.equals("OK")){	
			if(!rst.equals("common.message.comm.nodata")) {
				request.setAttribute("error title", "Error");			
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
		}    		    					
		// remoteAttendantRPUse is mapped through ToggleType and remoteAttendantRPNum is turned
		// from octets into text before caching, so cached pages are already converted. BODY is
		// fetched again afterwards because rehashEnum is given the whole response message rather
		// than the body.
		CmUtil.rehashEnum(respMsg, "remoteAttendantRPUse", "ENUM:ToggleType");
		respBody = (Map) respMsg.get("BODY");		
		CmUtil.octetToStr(respBody, "remoteAttendantRPNum");
		session.setAttribute("netlcrringplan", respBody);
		
		}
		else {
			// Paging reuses the body stored under netlcrringplan; if the session holds none, the
			// request forwards to FAIL instead of querying again.
			respBody = (Map) session.getAttribute("netlcrringplan");
			if(respBody == null)
				return mapping.findForward("FAIL");
		}
		
		
		int totalLine = 0;
		// pageInfo from the request decides which rows of the body go into COLUMN.VALUES, while
		// total_line is counted from the whole body.
		Vector [] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),  message.get("NE.VERSION").toString(),  respBody,  pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);	
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME")); 
		totalLine = CmCommonLib.getRowCount(respBody); 	
		request.setAttribute("total_line", new Integer(totalLine));
    	return mapping.findForward("GET_SUCCESS");  	  	    
    }
      
	/**
	 * Sends CHG-NETLCRRINGPLAN-INF with only those fields whose request parameter is present and
	 * non-empty. Header and SNMP data are read from the form instead of from the request.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = ((locale == null) ? request.getLocale() : locale);

		CommandCode commandCode = new CommandCode("CHG-NETLCRRINGPLAN-INF");
		MessagePayload payload = new MessagePayload();
		DataBlock dataBlock = new DataBlock();

		// "~~NULL" from the page clears the value by sending an empty quoted string
		if (request.getParameter("_remoteAttendantRPNo") != null	&& !request.getParameter("_remoteAttendantRPNo").toString().equals("")) {
			// Presence is tested on the raw request parameter, but the value sent comes from the
			// DynaActionForm; this number has no ~~NULL case.
			dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_NO", ((DynaActionForm)form).get("_remoteAttendantRPNo").toString()));
		}
		if (request.getParameter("_remoteAttendantRPUse") != null	&& !request.getParameter("_remoteAttendantRPUse").toString().equals("")) {
			if (request.getParameter("_remoteAttendantRPUse").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_USE", "\"\""));
			}
			else {
				dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_USE", ((DynaActionForm)form).get("_remoteAttendantRPUse").toString()));
			}
		}
		if (request.getParameter("_remoteAttendantRPNum") != null	&& !request.getParameter("_remoteAttendantRPNum").toString().equals("")) {
			if (request.getParameter("_remoteAttendantRPNum").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_NUM", "\"\""));
			}
			else {
				// Unlike the other fields, a remoteAttendantRPNum that is not being cleared is
				// wrapped in double quotes, so 1234 is sent as "1234".
				dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_NUM", "\""+((DynaActionForm)form).get("_remoteAttendantRPNum").toString()+"\""));
			}
		}
		if (request.getParameter("_remoteAttendantRPTrkNum") != null	&& !request.getParameter("_remoteAttendantRPTrkNum").toString().equals("")) {
			if (request.getParameter("_remoteAttendantRPTrkNum").toString().equals("~~NULL")){
				dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_TRK_NUM", "\"\""));	
			}
			else {
				dataBlock.addItem(new Item("_REMOTE_ATTENDANT_RP_TRK_NUM", ((DynaActionForm)form).get("_remoteAttendantRPTrkNum").toString()));
			}
		}						    
		payload.addDataBlock(dataBlock);

		StagingParameter tl1StagingParameter = new StagingParameter();
		InputMessage inputMessage = new InputMessage(commandCode, tl1StagingParameter, payload);

		Map	message = new HashMap();

		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE",	"inputtype.set");
		message.put("INPUT.MSG",	inputMessage.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", inputMessage.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body	= CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		
		WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {		
			e.printStackTrace();
		}
		
		if (responses ==  null) {
			System.out.println("responses is null!!!");	
			return mapping.findForward("FAIL");		    
		}
		
		Map respMsg = (Map) responses.get(0);				
		Map	respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status =(Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		
		// Unlike search, a nodata result is not accepted here: any RESULT other than OK forwards
		// to FAIL.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!"); 
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (!rst.equals("OK")){		    					
			request.setAttribute("error title", "Error");			
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}    		    					
		return mapping.findForward("SET_SUCCESS");
	}

}
