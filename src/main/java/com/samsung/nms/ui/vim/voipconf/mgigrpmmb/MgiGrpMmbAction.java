/*
 * Struts dispatch action that reads and changes MGI-MMB entries. It builds TL1 commands, sends
 * them as a map through RmiHelper to the "mf.cm" endpoint, and routes on the reply's RESULT.
 * search sends RTRV-MGI-MMB only for the first page of a new search or for a re-search. It stores
 * the reply body in the session under "mgiMmbRespData" and serves other pages from that copy, so a
 * paging request needs an earlier search in the same session. change sends CHG-MGI-MMB built from
 * the form and forwards to SET_SUCCESS or FAIL; both methods read only the first element of the
 * response list.
 */
package com.samsung.nms.ui.vim.voipconf.mgigrpmmb;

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

/**
 * Action class of MGIGRPMMB
 *
 */
public class MgiGrpMmbAction extends DispatchAction implements  MyMessageKey {
	
	public MgiGrpMmbAction() {
	}

	/**
	 * Search
	 */
	public ActionForward search (ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    throws Exception {
		
		// Stays null when the send throws, because the exception is caught and only printed; the
		// null check after the send turns that into a FAIL forward.
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if(locale == null)
			locale = request.getLocale();
		
		Hashtable pageInfo = new Hashtable(); 
		// Paging data from the request, handed later to getColumnValues so that only the rows of
		// the current page are built.
		pageInfo = VimCommonLib.getPageInfo(request);
		
		Map  message = new HashMap(); //BasicMessage
		
		
		//MF ID 셋팅
		//NE.TYPE, NE.VERSION
		message = VimCommonLib.setHeaderInfoDyna(form, request);
		
		//response를 받을 Map
		Map respBody = new HashMap();;
		
		// Queries the network only when reserch_yn is "Y", or when it is "N" on page_no "1"; for
		// example page_no "3" with reserch_yn "N" skips the send and uses the session copy. A
		// missing page_no or reserch_yn parameter throws NullPointerException here.
		if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")) {
			//RTRV-MGI-MMB 명령어 셋팅
			CommandCode command = new CommandCode("RTRV-MGI-MMB");
	   
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
	   
			String grpType="";
			
			// GRP_TYPE is added only for a non-empty _grptype, so an empty filter sends a data
			// block with no items.
			if(!(request.getParameter("_grptype").toString()).equals(""))
				data.addItem(new Item("GRP_TYPE", request.getParameter("_grptype").toString()));
		   
	  
			payloads.addDataBlock(data);
		   
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		   
			//Message로 전달될 데이터를 셋팅
			message.put("INPUT.MSG", input.toString());
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
		   
			Hashtable body = new Hashtable();
			//SNMP 정보를 받아온다
			body = VimCommonLib.setSnmpInfoDyna(form);
			message.put("BODY", body);
		    
			System.out.println("message : "  + message);
			
			//MF로 보내는 부분
			try {
				// Any send failure is printed and swallowed, leaving responses null.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(responses == null){
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			
			//AbstractList Data에서 일종의 식별자역할을 하는 Map객체를 가져온다.
			Map respMsg = (Map)responses.get(0);
			//어떠한값의 응답을 원하는지 응답 MAP키값의 송신성공여부를 판단한다.
			//해당 결과값을 가져온다.-respMsg로부터 Result정보를 가져오기 위해 키.. 이값을 통해서 운용자에게 보여줄 정보의 해당값을 가져온다.
			
			respBody = (Map)respMsg.get("BODY");
			
			// Read before RESULT is checked but used only on the NOK branch, where a missing
			// ERROR_STATUS would throw NullPointerException.
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			
			String rst = (String)respMsg.get("RESULT");
		   
			// A null RESULT throws here. "NOK" shows the error status, "OK" and the no-data
			// message key both count as success, and any other value is shown as the error message
			// itself.
			if(rst.equals("NOK"))
			{
				System.out.println("Return Failed !!!");
				
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(rst.equals("OK") || rst.equals("common.message.comm.nodata"))
			{
				System.out.println("Return Success !!!");
				
				// Replaces any earlier cached reply, so later pages show the latest search.
				session.setAttribute("mgiMmbRespData", respBody);
			}
			else
			{
				//GUI 화면 콤포넌트에 에러메세지를 보내기위해 request객체에 셋팅
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				
				return mapping.findForward("FAIL");
			}
		} else {
			// Without a cached reply, for example a paging request with no prior search in this
			// session, the method forwards to FAIL instead of querying.
			respBody = (Map) session.getAttribute("mgiMmbRespData");
			if (respBody == null) return mapping.findForward("FAIL");
		}
		
		int totalLine = 0; 
				
		Vector[] columnValues = null;
		// Builds the column vectors for the current page from the whole reply, using the NE type
		// and version and pageInfo.
		columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// Counted from the whole reply body rather than the current page, so the view can size its
		// paging.
		totalLine = VimCommonLib.getRowCount( respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
	
	
	/**
	 * Change
	 */
	public ActionForward change (ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if(locale == null)
			locale = request.getLocale();
		
		
		
		
			//CHG-MGI-MMB 명령어 셋팅
			CommandCode command = new CommandCode("CHG-MGI-MMB");
		   
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			 
	   			
			// Presence is checked on the raw request parameter, but the value sent comes from the
			// DynaActionForm field of the same name; an empty parameter leaves the item out.
			if(request.getParameter("_mgiCardGroupmmbGrpType") != null && !request.getParameter("_mgiCardGroupmmbGrpType").toString().equals(""))
				data.addItem(new Item("MGI_CARD_GROUP_MMB_GRP_TYPE", ((DynaActionForm) form).get("_mgiCardGroupmmbGrpType").toString()));
		
			if(request.getParameter("_mgiCardGroupmmbIndex") != null && !request.getParameter("_mgiCardGroupmmbIndex").toString().equals(""))
				data.addItem(new Item("MGI_CARD_GROUP_MMB_INDEX", ((DynaActionForm) form).get("_mgiCardGroupmmbIndex").toString()));
			
			if(request.getParameter("_mgiCardGroupmmbTel") != null && !request.getParameter("_mgiCardGroupmmbTel").toString().equals(""))
			{
				// The marker "~~NULL" sends a quoted empty string as the value, whereas an empty
				// field sends nothing at all for this item.
				if(request.getParameter("_mgiCardGroupmmbTel").toString().equals("~~NULL"))
				{
					data.addItem(new Item("MGI_CARD_GROUP_MMB_TEL", "\"\""));
				}
				else
				{
					data.addItem(new Item("MGI_CARD_GROUP_MMB_TEL", ((DynaActionForm) form).get("_mgiCardGroupmmbTel").toString()));
				}	
			}	    
		
			payloads.addDataBlock(data);
		   
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			
			Map  message = new HashMap();//BasicMessage
			
			//MF ID 셋팅
			//NE.TYPE, NE.VERSION
			message = VimCommonLib.setHeaderInfoDyna(form);
			
			//운용자 정보를 받기 위해 userID Userlevel Userip를셋팅
			WebLogWriter.fillUserInfo(message, request);
			
			//Set- 정보이기 떄문에 INPUT.TYPE = inputtype.set;
			message.put("INPUT.TYPE", "inputtype.set");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			//SNMP 정보를 받아온다
			body = VimCommonLib.setSnmpInfoDyna(form);
			message.put("BODY", body);
		 
		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(responses == null){
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		
		//AbstractList Data에서 일종의 식별자역할을 하는 Map객체를 가져온다.
		Map respMsg = (Map)responses.get(0);
		//어떠한값의 응답을 원하는지 응답 MAP키값의 송신성공여부를 판단한다.
		//해당 결과값을 가져온다.-respMsg로부터 Result정보를 가져오기 위해 키.. 이값을 통해서 운용자에게 보여줄 정보의 해당값을 가져온다.
		
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		
		String rst = (String)respMsg.get("RESULT");
		
	   
		// Unlike search, the no-data message key is not a success here. Only "OK" forwards to
		// SET_SUCCESS, and anything other than "NOK" falls through to FAIL with the raw result as
		// the message.
		if(rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if(rst.equals("OK"))
		{
			System.out.println("Return Success !!!");
			return mapping.findForward("SET_SUCCESS");
		}
		else
		{
			//GUI 화면 콤포넌트에 에러메세지를 보내기위해 request객체에 셋팅
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
				
			return mapping.findForward("FAIL");
		}
	}
	}
