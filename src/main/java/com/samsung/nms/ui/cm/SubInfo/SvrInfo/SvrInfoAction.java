/*
 * Serves a Struts page that lists server information and submits changes to it, with
 * DispatchAction routing each request to search or change by method name. search either builds an
 * RTRV-SVRINFO-INF request, sends it over RMI to the service found under "mf.cm", rewrites enum
 * and time columns, and stores the result body in the session under "svrinfo", or reuses that
 * stored body for paging. Either way it slices the body into page rows for the view. change builds
 * a CHG-SRVINFO-INF request from the submitted form and maps the reply to SET_SUCCESS or FAIL.
 */
package com.samsung.nms.ui.cm.SubInfo.SvrInfo;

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

import java.io.ByteArrayInputStream;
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

public class SvrInfoAction extends DispatchAction implements MyMessageKey{
	
	public SvrInfoAction(){
		
	}
	
	public ActionForward search(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");

		if(locale == null)
			locale = request.getLocale();
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();
		// The header built from the request carries NE.TYPE and NE.VERSION, which both the fetch
		// path and the session path read at the end to build column values.
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();
		
		// && binds tighter than ||, so a new fetch happens for page 1 with reserch_yn "N", or for
		// any page with reserch_yn "Y"; for example page_no 3 with reserch_yn "N" reads the
		// session copy.
		if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") 
				|| request.getParameter("reserch_yn").equals("Y")){
			
			CommandCode command = new CommandCode("RTRV-SVRINFO-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// An apType of "-" adds no AP_TYPE item, so the data block goes out empty and no type
			// filter is applied.
			if(!request.getParameter("apType").toString().equals("-"))
				data.addItem(new Item("AP_TYPE",request.getParameter("apType").toString()));
			
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);   

			/***************************************************************************************
			 *  MSG_REQ ***************************************************************************
			 ***************************************************************************************/     

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME",  input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
				
			message.put("BODY", body);

			/***************************************************************************************
			 *  MSG_RESP ***************************************************************************
			 ***************************************************************************************/
			try {
				// A failed send is printed and swallowed, leaving responses null so the check
				// below forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),   message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			
			// Only the first reply in the list is read; its BODY holds the columns and its RESULT
			// holds the status.
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			
			// ERROR_STATUS is read before RESULT is checked and is used only to fill the message
			// on a "NOK" reply.
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");	    

			String rst = (String)respMsg.get("RESULT");
			if (rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(!(rst.equals("OK")) && !(rst.equals("common.message.comm.nodata"))){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			
			// Each named column is rewritten through the given enum table before display.
			CmUtil.rehashEnum(respMsg, "systemRelatedSvrApType", "ENUM:SystemRelatedSvrApType");
			CmUtil.rehashEnum(respMsg, "systemRelatedSvrApIPVer", "ENUM:IPipVer");
			CmUtil.rehashEnum(respMsg, "systemRelatedSvrApAlive", "ENUM:SystemRelatedSvrApAliveType");
			
			// BODY is read again after the enum rewrites, so the body stored in the session is
			// whatever respMsg holds at that point.
			respBody = (Map)respMsg.get("BODY");
			
			// Time bytes are turned into digit strings before storing, so later pages served from
			// the session already hold strings.
			rehashBody(respBody);
			session.setAttribute("svrinfo", respBody);
		}
		else{
			// With no stored result, for example a later page requested in a new session, the
			// action fails instead of showing an empty table.
			respBody = (Map)session.getAttribute("svrinfo");
			if(respBody == null)
				return mapping.findForward("FAIL");
		}
		
		int totalLine = 0;
		// pageInfo picks which rows go to the view, while total_line below counts every row in the
		// body.
		Vector [] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),  message.get("NE.VERSION").toString(),  respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		return mapping.findForward("GET_SUCCESS");
	}
	
	
	public ActionForward change(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	throws Exception {
		
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if(locale == null)
			locale = request.getLocale();

		CommandCode command = new CommandCode("CHG-SRVINFO-INF");
		
		MessagePayload payloads = new MessagePayload();
		

		DataBlock data = new DataBlock();

		// Presence is tested on the raw request parameter but the value is taken from the
		// DynaActionForm, so both must carry the same field name. Fields left empty are not sent
		// at all.
		if((request.getParameter("_systemRelatedSvrApType") != null) && !request.getParameter("_systemRelatedSvrApType").toString().equals("") )
			data.addItem(new Item("SYSTEM_RELATED_SVR_AP_TYPE",((DynaActionForm)form).get("_systemRelatedSvrApType").toString()));
		if((request.getParameter("_systemRelatedSvrApipAddress") != null) && !request.getParameter("_systemRelatedSvrApipAddress").toString().equals("")) {
      		if (request.getParameter("_systemRelatedSvrApipAddress").toString().equals("~~NULL"))
				data.addItem(new Item("SYSTEM_RELATED_SVR_AP_IP_ADDRESS", "\"\""));
      		else
				data.addItem(new Item("SYSTEM_RELATED_SVR_AP_IP_ADDRESS","\"" + ((DynaActionForm)form).get("_systemRelatedSvrApipAddress").toString() + "\""));
		}   
		if((request.getParameter("_systemRelatedSvrApIpv6Address") != null) && !request.getParameter("_systemRelatedSvrApIpv6Address").toString().equals("") ) {
      		if (request.getParameter("_systemRelatedSvrApIpv6Address").toString().equals("~~NULL"))
				data.addItem(new Item("SYSTEM_RELATED_SVR_AP_IP_V6ADDRESS", "\"\""));
      		else
				data.addItem(new Item("SYSTEM_RELATED_SVR_AP_IP_V6ADDRESS","\"" + ((DynaActionForm)form).get("_systemRelatedSvrApIpv6Address").toString() + "\""));
		}             
		
		payloads.addDataBlock(data); 
		
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);   
		   
		/***************************************************************************************
		 *  MSG_REQ ***************************************************************************
		 ***************************************************************************************/     
		Map message = new HashMap();
		// Unlike search, the header and SNMP body are built from the form rather than from request
		// parameters.
		message = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME",  input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		// User info is filled in again after BODY is set, overwriting the same header keys with
		// the same request data.
		WebLogWriter.fillUserInfo(message, request);

		/***************************************************************************************
		 *  MSG_RESP ***************************************************************************
		 ***************************************************************************************/
		try	{
			 responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),   message);
		} catch (Exception e) {
			e.printStackTrace();
		}	    

		if(	 responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		Map respMsg = (Map)responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");

		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if( !rst.equals("OK") ){
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		return mapping.findForward("SET_SUCCESS");
	}
	
	@SuppressWarnings("unchecked")
	public void rehashBody(Map rBody){
		
		String svrTimeStr;
		Vector svrTimeVec = (Vector)rBody.get("systemRelatedSvrApTime");
		
		for(int i=0; i<svrTimeVec.size(); i++){
			svrTimeStr = new String();
			byte[] svrTime = (byte[])svrTimeVec.elementAt(i);
			ByteArrayInputStream svrTimeBS = new ByteArrayInputStream(svrTime);
			
			// available() on an unread ByteArrayInputStream equals the array length, so this walks
			// every byte.
			for(int j=0; j<svrTimeBS.available(); j++){
				Byte svrTimeValue = new Byte(svrTime[j]);
				int digit = svrTimeValue.intValue();
				
				// Values under 10 get a leading zero so each byte yields at least two characters;
				// values of 100 or more yield three.
				if(digit < 10)
					svrTimeStr = svrTimeStr+"0"+digit;
				else
					svrTimeStr = svrTimeStr+digit;
			}
			
			svrTimeVec.setElementAt(svrTimeStr,i);
		}
		
		rBody.put("systemRelatedSvrApTime", svrTimeVec);	
	}


}
