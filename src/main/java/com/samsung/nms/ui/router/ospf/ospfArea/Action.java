/*
 * Serves OSPF area screens through two Struts dispatch methods. get sends RTRV-OSPF-AREA, filtered
 * by ospfAreaId when that is non-empty, over RMI to "mf.cm" when no page_no is given. It checks
 * RESULT and caches column names and data in the session under "ospfArea"; a request with page_no
 * reads that cache, and both paths put the current page and total row count in "resp_data". change
 * builds a CHG-OSPF-AREA command from the form, sends it the same way, and reaches SET_SUCCESS
 * only when RESULT is "OK". change takes its header and SNMP info from the form bean, while get
 * takes them from the request.
 */
package com.samsung.nms.ui.router.ospf.ospfArea;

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

public class Action extends DispatchAction  implements MyMessageKey{

	/**
	 * Forwards to FAIL on no response, on a "NOK" result (message from ERROR_STATUS), on any
	 * result besides "OK" or the no-data key, or on paging without a cached search; otherwise
	 * GET_SUCCESS.
	 */
	public ActionForward get(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	throws Exception{

		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if(locale == null)
			locale = request.getLocale();

		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();

		message = MyServletUtil.setMsgHeader(request);
		
		Hashtable pageInfo = new Hashtable();
		pageInfo = MyServletUtil.getPageInfo(request);
		
		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();

		// A request without page_no starts a fresh query; with page_no the cached table from the
		// previous query is reused.
		if ( request.getParameter("page_no") == null ) {
			CommandCode command = new CommandCode("RTRV-OSPF-AREA");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			if (!request.getParameter("ospfAreaId").equals("")) data.addItem(new Item("ospfAreaId",  request.getParameter("ospfAreaId")));
			
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE","inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE","inputtype.get");
			message.put("MSG.TYPE","tabular");
			message.put("MSG.VERSION","v1");
			message.put("MSG.NAME",input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			body = MyServletUtil.setSnmpInfo(request); 
			message.put("BODY", body);
			System.out.println("##### message : "+message);

			try{
			    // Any exception here is printed and leaves responses null, which the check below
			    // turns into FAIL.
			    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e){
			    e.printStackTrace();
			}
			
			// 응답 처리
			 if(responses==null) {
			    System.out.println("responses is null!!!");
			    return mapping.findForward("FAIL");
			} 
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");

			// ERROR_STATUS is read before RESULT is checked, but it is used only to build the
			// "NOK" message.
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");

//			 정상처리
			String rst = (String)respMsg.get("RESULT");

			/* Return Fail!!! */
			if(rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if((rst.equals("OK")) || (rst.equals("common.message.comm.nodata"))) {
			} else {
				// A result other than "NOK", "OK" or the no-data key is shown to the user as the
				// error message itself.
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			/* Return success */

			respBody = (Map)respMsg.get("BODY");
			columnName = (Vector)respBody.get("COLUMN_NAME");

			// Rows come from EXTRACT.BODY only when column names exist and the result is "OK";
			// otherwise the BODY map itself is cached as the data.
			if(columnName==null || rst.equals("common.message.comm.nodata")){ 
				//else-if setting
				extractBody = (Map)respMsg.get("BODY");
			} else { //if setting
				extractBody = (Map)respMsg.get("EXTRACT.BODY");
			}

			columnData.put("name",columnName);
			columnData.put("value",extractBody);
			// Later page_no requests read this entry, so each new search replaces the cached
			// table.
			session.setAttribute("ospfArea", columnData);
		}else{
			columnData = (Hashtable)session.getAttribute("ospfArea");
			// Paging before any search in this session fails here.
			if (columnData == null) return mapping.findForward("FAIL");
			columnName = (Vector)columnData.get("name");
			extractBody = (Map)columnData.get("value");
		}

		int totalLine = 0;
		Map columnValues = new HashMap();
		Map data = new HashMap();
		if(extractBody != null){
			columnValues = MyServletUtil.getColumnValues(extractBody,columnName,pageInfo);
			// total_line counts every cached row as the size of the value vector under the first
			// column; 12 values there give 12 even when a page shows fewer.
			totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
			data.put("name", columnName);
			data.put("value",columnValues);
			data.put("total_line", new Integer(totalLine));
		}

		// With a null extractBody the view receives an empty map.
		request.setAttribute("resp_data", data);

		return mapping.findForward("GET_SUCCESS");

	}


    /**
     * Sends one CHG-OSPF-AREA change and forwards to SET_SUCCESS only for RESULT "OK". "NOK"
     * forwards to FAIL with ERROR_STATUS as the message, and any other result forwards to FAIL
     * with the result text. The form must be a DynaActionForm, because every sent value is read by
     * casting to it.
     */
    public ActionForward change(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
		throws Exception{

			AbstractList responses = null;
			HttpSession session = request.getSession();
			Locale locale = (Locale)session.getAttribute("LOCALE");
			if(locale == null)
				locale = request.getLocale();



			CommandCode command = new CommandCode("CHG-OSPF-AREA");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// _ospfareastatus decides which items are sent. "4" sends only
			// AREA_STATUS, "6" sends AREA_ID and AREA_STATUS, and any other value sends every
			// non-empty field. The emptiness test reads the request parameter but the value sent
			// comes from the form bean, so both must carry the same field.
			if("4".equals(request.getParameter("_ospfareastatus"))) {
					// The request value already equals "4" here, so no emptiness check is needed
					// before the form's status is sent.
					data.addItem(new Item("AREA_STATUS", ((DynaActionForm)form).get("_ospfareastatus").toString()));
			} else if("6".equals(request.getParameter("_ospfareastatus"))) {
					if (request.getParameter("_ospfareaid") != null && !request.getParameter("_ospfareaid").toString().equals("")) data.addItem(new Item("AREA_ID", ((DynaActionForm)form).get("_ospfareaid").toString()));
					if (request.getParameter("_ospfareastatus") != null && !request.getParameter("_ospfareastatus").toString().equals("")) data.addItem(new Item("AREA_STATUS", ((DynaActionForm)form).get("_ospfareastatus").toString()));
			} else {
				// Items go into the data block in a fixed order, AREA_ID, AUTH_TYPE,
				// IMPORT_AS_EXTERN, AREA_SUMMARY, AREA_STATUS, whatever the order of the form
				// fields.
				if (request.getParameter("_ospfareaid") != null && !request.getParameter("_ospfareaid").toString().equals("")) data.addItem(new Item("AREA_ID", ((DynaActionForm)form).get("_ospfareaid").toString()));
				if (request.getParameter("_ospfauthtype") != null && !request.getParameter("_ospfauthtype").toString().equals("")) data.addItem(new Item("AUTH_TYPE", ((DynaActionForm)form).get("_ospfauthtype").toString()));
				if (request.getParameter("_ospfimportasextern") != null && !request.getParameter("_ospfimportasextern").toString().equals("")) data.addItem(new Item("IMPORT_AS_EXTERN", ((DynaActionForm)form).get("_ospfimportasextern").toString()));
				if (request.getParameter("_ospfareasummary") != null && !request.getParameter("_ospfareasummary").toString().equals("")) data.addItem(new Item("AREA_SUMMARY", ((DynaActionForm)form).get("_ospfareasummary").toString()));
				if (request.getParameter("_ospfareastatus") != null && !request.getParameter("_ospfareastatus").toString().equals("")) data.addItem(new Item("AREA_STATUS", ((DynaActionForm)form).get("_ospfareastatus").toString()));
			}

			payloads.addDataBlock(data);

			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			Map message = new HashMap();

			// Unlike get, the header map and SNMP body are derived from the form bean, and no
			// INPUT.TYPE entry is set.
			message = VimCommonLib.setHeaderInfoDyna(form);
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE","tabular");
			message.put("MSG.VERSION","v1");
			message.put("MSG.NAME",input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfoDyna(form);

			message.put("BODY", body);
			WebLogWriter.fillUserInfo(message, request);
			try{
				// An exception from the lookup or the send is printed and leaves responses null,
				// which yields FAIL below.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}catch(Exception e){
				e.printStackTrace();
			}

			 // 응답 처리
			 if(responses==null) {
			    System.out.println("responses is null!!!");
			    return mapping.findForward("FAIL");
			} 
			Map respMsg = (Map)responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map)respMsg.get("BODY");     
			
		    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			
			if(rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if(!rst.equals("OK")) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			return mapping.findForward("SET_SUCCESS");


			
		}

}
