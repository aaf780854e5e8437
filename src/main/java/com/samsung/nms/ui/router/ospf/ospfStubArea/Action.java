package com.samsung.nms.ui.router.ospf.ospfStubArea;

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
 * Action defines messages and users
 */
public class Action extends DispatchAction implements MyMessageKey {
    /**
        * get : retrieve operation을 수행하고 display할 messages와 users를 정의.
        *
        * @param mapping
        *            ActionForward를 리턴하기 위한 object
        * @param form
        *            사용자 입력을 받을 form
        * @param request
        *            HTTP input인 WEB Browser의 Request Data
        * @param response
        *            HTTP output인 Client에게 메시지를 보낼 HttpServletResponse
            * @return 에러가 없이 성공하면 GET_SUCCESS forward 리턴
            *         그렇지 않으면 FAIL forward 리턴
        */
    public ActionForward get(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {		
        AbstractList responses;
        responses = null;

        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        Map message = new HashMap();
        Map respBody = new HashMap();
        Map extractBody = new HashMap();

        //1. Set message
        message = MyServletUtil.setMsgHeader(request);

        //2. Get page information from Session Data
        Hashtable pageInfo = new Hashtable();
        pageInfo = MyServletUtil.getPageInfo(request);

        //3. Set column names and extract body
        Vector columnName = new Vector();
        Hashtable columnData = new Hashtable();

        // A missing page_no marks the first page: only then is the stub area table fetched. Later
        // pages reread the table cached in the session under "ospfStubArea".
        if (request.getParameter("page_no") == null) {
			CommandCode command = new CommandCode("RTRV-OSPF-STBA");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
	
			// Both filter parameters must be present on a first-page request, even if empty. An
			// empty value omits that filter from RTRV-OSPF-STBA.
			if (!request.getParameter("ospfStubAreaId").equals("")) {
				data.addItem(new Item("ospfStubAreaId", request.getParameter("ospfStubAreaId")));
			}
	
			if (!request.getParameter("ospfStubTOS").equals("")) {
				data.addItem(new Item("ospfStubTOS", request.getParameter("ospfStubTOS")));
			}
			payloads.addDataBlock(data);		
			InputMessage input = new InputMessage(command,
					new StagingParameter(), payloads);
			//4. Get secure value & Set the user info to the message
			WebLogWriter.fillUserInfo(message, request);
				
			//5. Set input message
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
				
			//6. Set message kind & the message's name
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
				
			//7. Set UI index info to the message body for building extract body
			Hashtable body = new Hashtable();
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);
				
			System.out.println("##### message : " + message);
				
			//8. Send the message and get response messages
			try {
				// Send failures are only printed, so responses stays null and the request goes to
				// FAIL below.
				responses = RmiHelper.send(
						RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			//9. Check responses
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
	
			//10. Check the error message
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
				
			String rst = (String) respMsg.get("RESULT");
	
			// RESULT must be present. "NOK" reports the numeric ERROR_STATUS, so the body must
			// carry it on failure.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!rst.equals("OK")) {
				// A nodata result still renders the page. Any other non-OK result goes to FAIL.
				if(!rst.equals("common.message.comm.nodata")){
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
				
			//11. Read and extract body to node information
			respBody = (Map) respMsg.get("BODY");
			columnName = (Vector) respBody.get("COLUMN_NAME");

			// Without column names, or on nodata, the raw BODY stands in for the extracted table.
			if ((columnName == null) || rst.equals("common.message.comm.nodata"))
				extractBody = (Map) respMsg.get("BODY");
			else
				extractBody = (Map) respMsg.get("EXTRACT.BODY");

			//12. Set the name and extract body
			columnData.put("name", columnName);
			columnData.put("value", extractBody);

			//13. Save column and data to the session if it is first page
			session.setAttribute("ospfStubArea", columnData);
		} else {
			//14. This is not first page ( check the data of correspondence) 
			//		- page_no : parameter for passing page no. 	
			//		1) This action class which calls first action and calls the session information
			//		2) This action class which calls next page or previous page. And it brings 
			//		   the session information using the session information. 
			columnData = (Hashtable) session.getAttribute("ospfStubArea");
			if (columnData == null) return mapping.findForward("FAIL");
			// Paging requires a prior first-page request in the same session to have stored
			// "ospfStubArea".
			columnName = (Vector) columnData.get("name");
			extractBody = (Map) columnData.get("value");	
		}

        //15. Make column values for page
        int totalLine = 0;
        Map columnValues = new HashMap();
        Map data = new HashMap();

        // With no extracted body, resp_data is an empty map.
        if (extractBody != null) {
            columnValues = MyServletUtil.getColumnValues(extractBody,
                    columnName, pageInfo);
            // The total is the length of the first column's value vector. For example, 7 stub
            // areas give total_line 7 on every page.
            totalLine = ((Vector) extractBody.get(columnName.get(0))).size();
            data.put("name", columnName);

            data.put("value", columnValues);
            data.put("total_line", new Integer(totalLine));
        }

        //16. Pass Data to JSP
        request.setAttribute("resp_data", data);
        		
        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Sends CHG-OSPF-STBA and forwards to SET_SUCCESS only on an "OK" result.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses;
		responses = null;
		
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		CommandCode command = new CommandCode("CHG-OSPF-STBA");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();								
		
		// The request's _status picks the branch, while item values come from the form. Status "4"
		// sends only STATUS. Status "6" adds AREA_ID and TOS. Any other status also sends METRIC
		// and METRIC_TYPE; each of these is skipped when its parameter is empty.
		if(request.getParameter("_status").toString().equals("4")) {
			data.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));
		} else if(request.getParameter("_status").toString().equals("6")) {
			if(request.getParameter("_areaid")!=null && !request.getParameter("_areaid").toString().equals("")) data.addItem(new Item("AREA_ID", ((DynaActionForm)form).get("_areaid").toString()));
			if(request.getParameter("_tos")!=null && !request.getParameter("_tos").toString().equals("")) data.addItem(new Item("TOS", ((DynaActionForm)form).get("_tos").toString()));
			if(request.getParameter("_status")!=null && !request.getParameter("_status").toString().equals(""))data.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));	
		} else {
			if(request.getParameter("_areaid")!=null && !request.getParameter("_areaid").toString().equals("")) data.addItem(new Item("AREA_ID", ((DynaActionForm)form).get("_areaid").toString()));
			if(request.getParameter("_tos")!=null && !request.getParameter("_tos").toString().equals("")) data.addItem(new Item("TOS", ((DynaActionForm)form).get("_tos").toString()));
			if(request.getParameter("_metric")!=null && !request.getParameter("_metric").toString().equals("")) data.addItem(new Item("METRIC", ((DynaActionForm)form).get("_metric").toString()));
			if(request.getParameter("_status")!=null && !request.getParameter("_status").toString().equals("")) data.addItem(new Item("STATUS", ((DynaActionForm)form).get("_status").toString()));
			if(request.getParameter("_metrictype")!=null && !request.getParameter("_metrictype").toString().equals("")) data.addItem(new Item("METRIC_TYPE", ((DynaActionForm)form).get("_metrictype").toString()));							
		}
	
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();

		//1. Set message
		message = VimCommonLib.setHeaderInfoDyna(form);

		//3. Set input message
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());				
		
		//4. Set UI index info to the message body for building extract body 
		Hashtable body = new Hashtable();		
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//6. Check responses
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		
		//7. Check the error message
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();

		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		
		String rst = (String) respMsg.get("RESULT");

		// Unlike get, a nodata result is a failure here.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
	
		return mapping.findForward("SET_SUCCESS");
	}

}
