/*
 * Serves the Struts screens that list and change the VoIP call route table of a network element,
 * with Struts dispatching each request to search or change by method name. On a fresh query,
 * search sends RTRV-VCALL-RTE over RMI to the "mf.cm" service, optionally narrowed by call type.
 * It caches the reply body in the session under "vcallRespData" and passes the request's page info
 * into the column extraction. change builds CHG-VCALL-RTE from the route fields present in the
 * request. Both methods read the first reply map and branch on its RESULT string to choose the
 * FAIL, GET_SUCCESS or SET_SUCCESS forward.
 */
package com.samsung.nms.ui.vim.voipcall.inoutcall;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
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

public class InOutCallAction extends DispatchAction implements MyMessageKey 
{   
	/*
	* VoIP Call Search
	*
	* @param	mapping			Apache Struts ActionMapping
	* @param	form			Apache Struts ActionForm
	* @param	request			WEB request
	* @param	response		WEB response
	* @returns	ActionForward	Apache Struts ActionForward
	*/  
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response)   throws Exception
	{     
	 	AbstractList	responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		if ( locale == null ) locale = request.getLocale();    

                Hashtable pageInfo = new Hashtable();
		// The page info is read on every call, whether the body is cached or not, because
		// getColumnValues receives it at the end.
		pageInfo = VimCommonLib.getPageInfo(request);

		Map message		= new HashMap();

		message = VimCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap(); 

		// Because && binds tighter than ||, a fresh query runs when reserch_yn is "Y" on any page,
		// or on page 1 when reserch_yn is "N". For example, page_no "2" with "N" reuses the cache,
		// and page_no "1" with "N" queries again. Both parameters must be present, since equals is
		// called on them directly.
		if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || 
			request.getParameter("reserch_yn").equals("Y")) {
			CommandCode commandCode = new CommandCode("RTRV-VCALL-RTE"); 

			MessagePayload messagePayload = new MessagePayload();

			DataBlock dataBlock = new DataBlock();
			
			// The calltype parameter must be present. A value of "0" adds no CALL_TYPE item, so
			// the command goes out with an empty data block. Any other value is copied from the
			// request as given.
			if(!request.getParameter("calltype").toString().equals("0")) {
				dataBlock.addItem(new Item("CALL_TYPE", request.getParameter("calltype") ));
			}
			

			messagePayload.addDataBlock(dataBlock);
		    
			InputMessage inputMessage = new InputMessage(
			commandCode,                   
			new StagingParameter(),   
			messagePayload);    

			message.put("INPUT.MSG",  inputMessage.toString()); 
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", inputMessage.getCommandCode().to_String()); 

			//Set SNMP Information
			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			try
			{
			// Exceptions from the RMI send are only printed. responses stays null, and the next
			// check returns FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
			}catch(Exception e){e.printStackTrace();}

			if(responses == null)
			{
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
			}

			//Get result message
			Map respMsg = (Map) responses.get(0);

			//Get BODY from respMsg
			respBody = (Map) respMsg.get("BODY");

			//Get ERROR_STATUS
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

			//GET Result
			String rst = (String) respMsg.get("RESULT");


			// A no-data result is treated as success and cached like a normal reply, so paging
			// through it does not fail. "NOK" shows the ERROR_STATUS number, and any other
			// unexpected string is shown as the message.
			if (rst.equals("NOK")) {
			 System.out.println("Return Failed !!!");
			 request.setAttribute("error message", rst_err_status.toString());
			 return mapping.findForward("FAIL");
			} else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
			 request.setAttribute("error title", "Error");
			 request.setAttribute("error message", rst);
			 return mapping.findForward("FAIL");
			} else {
			 System.out.println("Return Success !!!");
				session.setAttribute("vcallRespData", respBody);
			}

		} else {
			// A later page of the same search reuses the body cached in the session. If the
			// session holds none, FAIL is returned instead of querying.
			respBody = (Map) session.getAttribute("vcallRespData");
			if (respBody == null) return mapping.findForward("FAIL");
		}

		// Unlike the H.323 screen, the page info is passed to getColumnValues here. total_line is
		// still computed from the body alone, without the page info.
		int totalLine = 0;
		//Change action to jsp
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), 
			message.get("NE.VERSION").toString() , respBody, pageInfo);

		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		totalLine = VimCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/*
	* VoIP Call Route Table Change
	*
	* @param	mapping			Apache Struts ActionMapping
	* @param	form			Apache Struts ActionForm
	* @param	request			WEB request
	* @param	response		WEB response
	* @returns	ActionForward	Apache Struts ActionForward
	*/  

	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response)   throws Exception
	{
		AbstractList	responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		if ( locale == null ) locale = request.getLocale();    

		CommandCode commandCode = new CommandCode("CHG-VCALL-RTE"); 
		
		MessagePayload messagePayload = new MessagePayload();

		DataBlock dataBlock = new DataBlock();

		
		// CALL_TYPE and CALL_INDEX have no "~~NULL" case, so when present they are always sent
		// with the form's value. The presence check reads the raw request, while the value comes
		// from the DynaActionForm.
		if( (request.getParameter("_voipCallType") != null) && ( !request.getParameter("_voipCallType").toString().equals("") ) ) {
			dataBlock.addItem(new Item("CALL_TYPE",((DynaActionForm)form).get("_voipCallType").toString()));
		}


		if( (request.getParameter("_voipCallIndex") != null) && ( !request.getParameter("_voipCallIndex").toString().equals("") ) ) {
			dataBlock.addItem(new Item("CALL_INDEX",((DynaActionForm)form).get("_voipCallIndex").toString()));
		}

		
		// Access code and insert code are wrapped in double quotes, so an access code of 9 is sent
		// as "9" with its quotes. "~~NULL" sends two quote characters, and an absent or empty
		// parameter adds no item.
		if( (request.getParameter("_voipCallAccessCode") != null) && ( !request.getParameter("_voipCallAccessCode").toString().equals("") ) ) {
			if(request.getParameter("_voipCallAccessCode").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_ACCESS_CODE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_ACCESS_CODE","\"" + ((DynaActionForm)form).get("_voipCallAccessCode").toString() + "\""));
			}
		}
		

		// This field and the ones after it are sent unquoted, with the same "~~NULL" and
		// absent-or-empty rules.
		if( (request.getParameter("_voipCallCodeLength") != null) && ( !request.getParameter("_voipCallCodeLength").toString().equals("") ) ) {
			if(request.getParameter("_voipCallCodeLength").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_CODE_LENGTH", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_CODE_LENGTH",((DynaActionForm)form).get("_voipCallCodeLength").toString()));
			}
		}


		if( (request.getParameter("_voipCallDelLength") != null) && ( !request.getParameter("_voipCallDelLength").toString().equals("") ) ) {
			if(request.getParameter("_voipCallDelLength").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_DEL_LENGTH", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_DEL_LENGTH",((DynaActionForm)form).get("_voipCallDelLength").toString()));
			}
		}
		

		if( (request.getParameter("_voipCallInsertCode") != null) && ( !request.getParameter("_voipCallInsertCode").toString().equals("") ) ) {
			if(request.getParameter("_voipCallInsertCode").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_INSERT_CODE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_INSERT_CODE", "\"" + ((DynaActionForm)form).get("_voipCallInsertCode").toString() + "\""));
			}
		}

		if( (request.getParameter("_outvoipCall1stIPTable") != null) && ( !request.getParameter("_outvoipCall1stIPTable").toString().equals("") ) ) {
			if(request.getParameter("_outvoipCall1stIPTable").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_1STIP_TABLE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_1STIP_TABLE",((DynaActionForm)form).get("_outvoipCall1stIPTable").toString()));
			}
		}

		if( (request.getParameter("_outvoipCall2ndIPTable") != null) && ( !request.getParameter("_outvoipCall2ndIPTable").toString().equals("") ) ) {
			if(request.getParameter("_outvoipCall2ndIPTable").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_2NDIP_TABLE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_2NDIP_TABLE",((DynaActionForm)form).get("_outvoipCall2ndIPTable").toString()));
			}
		}

		if( (request.getParameter("_outvoipCallStartIP") != null) && ( !request.getParameter("_outvoipCallStartIP").toString().equals("") ) ) {
			if(request.getParameter("_outvoipCallStartIP").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_START_IP", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_START_IP",((DynaActionForm)form).get("_outvoipCallStartIP").toString()));
			}
		}

		if( (request.getParameter("_outvoipCallGKUse") != null) && ( !request.getParameter("_outvoipCallGKUse").toString().equals("") ) ) {
			if(request.getParameter("_outvoipCallGKUse").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CALL_GK_USE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CALL_GK_USE",((DynaActionForm)form).get("_outvoipCallGKUse").toString()));
			}
		}


		// One data block holds all items, and it is sent even when empty.
		messagePayload.addDataBlock(dataBlock);

		InputMessage inputMessage = new InputMessage(
		commandCode,                   
		new StagingParameter(),   
		messagePayload);    

		Map message    = new HashMap();

		// Header and SNMP entries come from the form rather than from request parameters.
		// fillUserInfo then adds entries from the request before the send.
		message = VimCommonLib.setHeaderInfoDyna(form);
		
		message.put("INPUT.MSG",  inputMessage.toString()); 
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", inputMessage.getCommandCode().to_String()); 

		//Set SNMP Information
		Hashtable body = new Hashtable();
		body = VimCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);

		try
		{
		responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
		}catch(Exception e){e.printStackTrace();}

		if(responses == null)
		{
		System.out.println("responses is null!!!");
		return mapping.findForward("FAIL");
		}

		//Get result message
		Map respMsg = (Map) responses.get(0);

		//Get BODY from respMsg
		Map respBody = new HashMap(); 
		respBody = (Map) respMsg.get("BODY");

		//Get ERROR_STATUS
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

		//GET Result
		String rst = (String) respMsg.get("RESULT");


		// Only an exact "OK" is success for a change. "NOK" shows ERROR_STATUS. Any other result,
		// including the no-data key that search accepts, becomes the error message.
		if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
		} else if(rst.equals("OK")) {
				System.out.println("Return Success !!!");
		} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
                                return mapping.findForward("FAIL");
		}
		return mapping.findForward("SET_SUCCESS");
	}

}
