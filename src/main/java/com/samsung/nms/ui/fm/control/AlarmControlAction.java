package com.samsung.nms.ui.fm.control;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.fm.common.FmCommonDef;
import com.samsung.nms.ui.fm.common.FmCommonLib;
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
 * The Class AlarmControlAction.
 */
//Alarm Control 하기 위함.
public class AlarmControlAction extends DispatchAction implements MyMessageKey {

	/**
	 * Search the alarm data. 조회
	 *
	 * @param mapping 	the ActionMapping is used to map the request to a Action 
	 * @param form 		data submitted by the user. 
	 * @param request 	the HttpServletRequest from user
	 * @param response 	the HttpServletResponse from user 
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		Hashtable pageInfo = new Hashtable();
		Map message = new HashMap();
		Map respBody = new HashMap();		

		//페이지 정보를 가져옴
		pageInfo = VimCommonLib.getPageInfo(request);
		
		//HttpRequest 의 정보를 넣어줌 
		message = VimCommonLib.setHeaderInfo(request);		

		// A missing page_no marks a fresh search, which queries the NE and caches the reply. When
		// page_no is present, the cached session reply is reused, and respBody is null if nothing
		// was cached.
		if (request.getParameter("page_no") == null ){
			
			CommandCode command = new CommandCode(FmCommonDef._ALM_INF_GET);
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			payloads.addDataBlock(data);
			
			InputMessage input = new InputMessage(command,new StagingParameter(), payloads);

			// Set configuration information
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfo(request);

			//Timeout은 넣어서 줘야함.
			body.put("TIMEOUT", new Integer(30000));
			
			message.put("BODY", body);			
			
			// Set configuration login ID and group information
			WebLogWriter.fillUserInfo(message, request);

			// Send Request to NMS
			try {
				// Send failures are only printed. They leave responses null and end in the FAIL
				// forward below.
				responses = RmiHelper.send(RmiHelper.findURL(FmCommonDef._MF_BLOCK), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	        if (responses == null) {
	            System.out.println("responses is null!!!");
	            return mapping.findForward("FAIL");
	        }

	        // Processing Result Data
	        Map respMsg = (Map) responses.get(0);
	        String rst = (String) respMsg.get("RESULT");
	        System.out.println("rst : " + rst);

	        // Any RESULT other than OK or NOK is shown to the user as the error message itself.
	        if (!(rst.equals("OK") || rst.equals("NOK"))) {
	            //TODO switch to assist/ajax screen            
	            request.setAttribute("error title", "Error Message");
	            request.setAttribute("error message", rst);

	            return mapping.findForward("FAIL");
	        }

	        // Processing Result Body Data
	        respBody = (Map) respMsg.get("BODY");
	        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");	            
	        System.out.println("rst_err_status : " + rst_err_status);
	        
	        // On NOK, ERROR_STATUS must be present in the body, or toString throws
	        // NullPointerException.
	        if (rst.equals("NOK")) {
		            String errStatus = "";
		            respBody.get("ERROR_STATUS");
		            //TODO switch to assist/ajax screen
		            request.setAttribute("error title", "Error Message");
		            request.setAttribute("error message", rst_err_status.toString());

		            return mapping.findForward("FAIL");
		    }
		      
	        // Only an OK reply is cached. The paging branch reads it back under the same key.
	        session.setAttribute(FmCommonDef._ALM_INF_DATA, respBody);
		} else {
	        respBody = (Map) session.getAttribute(FmCommonDef._ALM_INF_DATA);
	        if (respBody == null) return mapping.findForward("FAIL");
		}

        int totalLine = 0;

        System.out.println(message.get("NE.TYPE").toString());
        System.out.println(message.get("NE.VERSION").toString());
        System.out.println(respBody);        
        System.out.println(pageInfo);        
        
        // NE.TYPE and NE.VERSION come from the request on every call, including paging calls, and
        // must not be null.
        Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
	        message.get("NE.VERSION").toString(), respBody, pageInfo);
        
        // Set the column values for web server
        request.setAttribute(FmCommonDef._COL_VALUES, columnValues);
        request.setAttribute(FmCommonDef._COL_NAMES, (Vector) respBody.get("COLUMN_NAME"));

        // The total counts every row of the cached reply, not just the rows on the current page.
        totalLine = VimCommonLib.getRowCount(respBody);
        request.setAttribute(FmCommonDef._TOTAL_LINE, new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Change the data. 설정변경시
	 *
	 * @param mapping 	the ActionMapping is used to map the request to a Action
	 * @param form 		data submitted by the user. 
	 * @param request 	the HttpServletRequest from user
	 * @param response 	the HttpServletResponse from user
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		AbstractList responses = null;

		Map respBody = new HashMap();	
		
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;


		CommandCode command = new CommandCode(FmCommonDef._ALM_INF_SET);
		
		// TL1 Message의 Payload부분을 Make함
		MessagePayload payloads = new MessagePayload();
		
		// Making Data Block
		DataBlock data = new DataBlock();
		// Form values are converted by VimCommonLib before they are sent. _severity and _state
		// must be non-null because toString is called on them.
		data.addItem(new Item(FmCommonDef._ALARM_ID, (String)((DynaActionForm)form).get("_index")));
		data.addItem(new Item(FmCommonDef._SEVERITY, VimCommonLib.getAlarmLevel(((DynaActionForm)form).get("_severity").toString())));
		data.addItem(new Item(FmCommonDef._STATE, VimCommonLib.getToggleType(((DynaActionForm)form).get("_state").toString())));

		payloads.addDataBlock(data);
		
		// Making Message
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);		
		Map message = new HashMap();
		
		// This replaces the empty map above with header fields read from the form.
		message = FmCommonLib.setHeaderInfoDyna(form);
		
		// Set configuration information
		message.put("INPUT.MSG", input.toString());
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();

		// Unlike search, no TIMEOUT is added to this body.
		body = VimCommonLib.setSnmpInfoDyna(form);

		message.put("BODY", body);
		
		// Set configuration login ID and group information
		WebLogWriter.fillUserInfo(message, request);

		// Send Request to NMS
		try {
			responses = RmiHelper.send(RmiHelper.findURL(FmCommonDef._MF_BLOCK), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }	

        // Processing Result Data
        Map respMsg = (Map) responses.get(0);
        String rst = (String) respMsg.get("RESULT");

        // Any RESULT other than OK or NOK is shown to the user as the error message itself.
        if (!(rst.equals("OK") || rst.equals("NOK"))) {
            request.setAttribute("error title", "Error Message");
            request.setAttribute("error message", rst);

            return mapping.findForward("FAIL");
        }

        // Processing Result Body Data
        respBody = (Map) respMsg.get("BODY");
        // ERROR_STATUS is read before NOK is checked, so a reply without a BODY fails here even on
        // success.
        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");	            


        // NOK is reported with its ERROR_STATUS. An OK result forwards to SET_SUCCESS.
        if (rst.equals("NOK")) 
        {
            System.out.println("Return Failed !!!");
            //TODO switch to assist/ajax screen
            request.setAttribute("error title", "Error Message");
            request.setAttribute("error message", rst_err_status.toString());

            return mapping.findForward("FAIL");
        }

        System.out.println("Return Success !!!");

        return mapping.findForward("SET_SUCCESS");
	}
}
