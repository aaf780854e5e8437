/*
 * Struts dispatch action whose search method shows license information. On the first page of a new
 * search, or whenever reserch_yn is Y, it sends a license_info command for NE type OS7x v1 over
 * RMI to mf.cm, checks the RESULT, and caches the reply body in the session under licenseInfo.
 * Other page requests reuse that cached body. It then publishes the row count and the client and
 * NE limits as request attributes and forwards to GET_SUCCESS, or to FAIL on any error.
 */
package com.samsung.nms.ui.cm.versionInfo.versionInfo;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class VersionInfoAction extends DispatchAction implements MyMessageKey
{

	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception
	{
		// Get session variables

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null){
			locale = request.getLocale();
		}
		
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		
		String hostID	="";
		String hostName ="";
		Integer maxClientNum = null;
		Integer maxNeCount = null;
		String maxFaCount = "";
		String maxSectorCounter = "";
		
		// Make new Message
		Map message = new HashMap();
		message.put("NE.TYPE", "OS7x");
		message.put("NE.VERSION", "v1");
		// respBody is replaced below, either by the fresh reply or by the session copy. A fresh
		// request is made for page 1 with reserch_yn N, or for any page with reserch_yn Y; for
		// example, page 2 with N reuses the session copy.
		Map respBody = new HashMap();
			
		
		
		/**
		 *  1st RTRV Message
		 */
		if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
		{
			// Make Command Code
			CommandCode command = new CommandCode("license_info");
			
			// Make Message Payload
			MessagePayload payloads = new MessagePayload();
			// Make Data Block
			DataBlock data = new DataBlock();
			payloads.addDataBlock(data);
			// license_info carries no items, so the data block stays empty; the message text
			// becomes INPUT.MSG and its command code becomes MSG.NAME.
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);			
			
			// Make header Info
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			message.put("BODY", body);
			
			try {
				// A send failure is only printed, which leaves responses null so the next check
				// forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(responses == null)
			{
				// nms.core is not running
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			
			
			Map respMsg = (Map)responses.get(0);
			// Set response to bean object
			respBody = (Map)respMsg.get("BODY");
			
			// Get Checker information
			maxClientNum =  (Integer)respBody.get("MAX_CLIENT_NUM");
			maxNeCount		= (Integer)respBody.get("MAX_NE_COUNT");			
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			
			// There are three outcomes: NOK shows ERROR_STATUS as the error message, any other
			// value other than OK is shown as exception text, and only OK goes on to be cached.
			if(rst.equals("NOK"))
			{
				// nms.core return fail
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(!rst.equals("OK"))
			{
				// result is not OK
				// rst means Exception message
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			
			// Set to response message body
			respBody = (Map)respMsg.get("BODY");
			respMsg.put("BODY", respBody);
			// Set to session
			session.setAttribute("licenseInfo", respBody);
		} 
		else{
			// Research or try not 'additional search'
			System.out.println("tester>>>>>>>>>>>>>>>>>>>>>>>>>>>LicenseInfoAction3");
			respBody = (Map)session.getAttribute("licenseInfo");
		} 

		int totalLine = 0;
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		// On the cached path both limits are still null, and setAttribute with a null value acts
		// as removeAttribute, so the limits only reach the page after a fresh request.
		request.setAttribute("MAX_CLIENT_NUM", maxClientNum);
		request.setAttribute("MAX_NE_COUNT", maxNeCount);
		return mapping.findForward("GET_SUCCESS");		
			
	}


}
