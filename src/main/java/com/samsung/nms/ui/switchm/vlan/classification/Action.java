/*
 * Shows the VLAN classification mode through the same retrieve-and-cache flow as the other VLAN
 * pages. search sends RTRV-VLANCLASSMODE-INF to the "mf.cm" service over RMI, converts the
 * classificationMode column with the ENUM:ClassificationMode key, stores the body in the session
 * under "classification" and publishes one page of rows. Requests carrying page_no reuse that
 * stored body instead of querying again. change sends nothing and only forwards SET_SUCCESS.
 */
package com.samsung.nms.ui.switchm.vlan.classification;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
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
import org.apache.struts.actions.DispatchAction;

public class Action extends DispatchAction implements MyMessageKey {
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;	

		// Get Page Information
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);

		// Set Header Information
		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		
		// Set Body Information
		Map respBody = new HashMap();

		// A missing page_no starts a new query; a present one pages through the body stored by the
		// last successful query in this session.
		if (request.getParameter("page_no") == null) {
			// Generate InputMessage
			CommandCode command = new CommandCode("RTRV-VLANCLASSMODE-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			// Set Message Information
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			// Send a message to Server
			try {		
				// A failed lookup or send is only printed, so responses stays null and the request
				// ends in FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			// Handle the responses
			Map respMsg = (Map) responses.get(0);
	
			respBody = (Map) respMsg.get("BODY");

			// Check the return code
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");

			// NOK uses ERROR_STATUS as the message, OK and the no-data key both proceed, and any
			// other RESULT is shown as the error text.
			if (rst.equals("NOK")) {	
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
				CmUtil.rehashEnum(respMsg, "classificationMode","ENUM:ClassificationMode");		

				// BODY is fetched again after rehashEnum so the session keeps the response as that
				// call left it.
				respBody = (Map) respMsg.get("BODY");

				// Set the result to the servlet session attribute
				session.setAttribute("classification", respBody);

			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");	
			}

		}else{
			respBody = (Map) session.getAttribute("classification");	
			// A page request in a session without a stored body, such as a new one, forwards FAIL.
			if (respBody == null) return mapping.findForward("FAIL");
		}	

		int totalLine = 0;

		// NE.TYPE and NE.VERSION come from the header map built from the request, so they are
		// available even though paging sends no message.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("SET_SUCCESS"); //dummy
	}

}
