/*
 * Serves a TEPRI card configuration screen through two Struts dispatch actions. search sends an
 * RTRV-TEPRICONF-INF query and change sends a CHG-TEPRI-INF command; each goes over RMI to the
 * endpoint found as "mf.cm", as a header map carrying a TL1 input string and a body. search
 * filters the returned column vectors through rehashBody, passes four columns through
 * CmUtil.rehashEnum and one through CmUtil.octetToStr, and caches the body in the session under
 * "tepri". Later page requests are served from that cache without querying again. Both methods
 * forward to FAIL when no response arrives or the RESULT is not accepted, and otherwise to
 * GET_SUCCESS or SET_SUCCESS.
 */
package com.samsung.nms.ui.cm.TEPRI.TEPRIconf;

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

public class TepriConfAction extends DispatchAction implements MyMessageKey{


    /**
     * Reads the page_no, reserch_yn, cabinetNo and slotNo request parameters, builds a page of
     * rows from either a fresh query or the session cache, and stores it in the COLUMN.VALUES,
     * COLUMN.NAME and total_line request attributes.
     */
    public ActionForward search(ActionMapping mapping,   ActionForm form,   HttpServletRequest request,    HttpServletResponse response) throws Exception{
    
    	AbstractList responses = null; 
		
		HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;  
		
		// 메시지 결과값 변수 선언
		Hashtable pageInfo = new Hashtable();
 		// The page info taken from the request is used only later, to pick this page's rows from
 		// the whole body.
 		pageInfo = CmCommonLib.getPageInfo(request);
 		Map message = new HashMap();
	    Map respBody = new HashMap();
	    // The header map must hold NE.TYPE and NE.VERSION, because both are read for paging on the
	    // fresh path and on the cached path alike.
	    message = CmCommonLib.setHeaderInfo(request);
	
	    // A new query runs on page 1 of a fresh search, when a re-search is requested, or when no
	    // body is cached in the session; other page numbers reuse the cached body. Both parameters
	    // must be present or this line throws.
	    if((request.getParameter("page_no").equals("1")&& request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y") || session.getAttribute("tepri") == null){
			 
			CommandCode command = new CommandCode("RTRV-TEPRICONF-INF");  
	        MessagePayload payloads = new MessagePayload();
		 
	        DataBlock data = new DataBlock();
	        // A blank cabinetNo or a slotNo of "-" leaves that item out, so the query is not
	        // narrowed by that key. Both parameters must be present, or toString on null throws.
	        if(!(request.getParameter("cabinetNo").toString()).equals("")) data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
	        if(!(request.getParameter("slotNo").toString()).equals("-")) data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
	        payloads.addDataBlock(data); 
	        
	        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	        
	        WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString() );
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			try{
				// Any exception from send is printed and dropped. responses then stays null, and
				// the next check returns FAIL.
				responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message );
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			if ( responses == null ){  
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first response is read. ERROR_STATUS is used only in the NOK branch, where
			// the body must carry it.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");  
			
			if ( rst.equals("NOK")) {  
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
	
				return mapping.findForward("FAIL");
			}
			else if ( !(rst.equals("OK")) && !(rst.equals("common.message.comm.nodata")) ){
				
				request.setAttribute( "error title", "Error" );
				request.setAttribute( "error message", rst );
				return mapping.findForward("FAIL");
			}
			
			respBody = (Map)respMsg.get("BODY");
			// rehashBody changes the body in place. The body is then put back into respMsg because
			// the rehashEnum calls work on the message, not on the body.
			rehashBody(respBody);
			respMsg.put("BODY", respBody);
			
        	CmUtil.rehashEnum(respMsg, "tepriCardCardType", "ENUM:CardTypeSW" );    
        	CmUtil.rehashEnum(respMsg, "tepriCardCRCFore", "ENUM:ToggleType" );
        	CmUtil.rehashEnum(respMsg, "tepriCardCRCHind", "ENUM:ToggleType" );
        	CmUtil.rehashEnum(respMsg, "tepriCardPriNetTrkFore", "ENUM:PriNetTrkOption" );
        	
        	// The body is read again from respMsg so that octetToStr and the session cache see the
        	// BODY the rehashEnum calls left there.
        	respBody = (Map)respMsg.get("BODY");
        	CmUtil.octetToStr(respBody, "tepriCardDIPSWSta");
        	// Each fresh query overwrites the cached body, and the else branch below reads it for
        	// other page numbers.
        	session.setAttribute("tepri", respBody);
		}else{
			// Reuses the body cached by an earlier search in this session.
			respBody = (Map)session.getAttribute("tepri");
		}
        
        int totalLine = 0;
        // getColumnValues gets the whole body plus the page info. total_line is counted over the
        // whole body, so the view can show how many rows there are in all.
        Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),  message.get("NE.VERSION").toString(),  respBody, pageInfo);
	    request.setAttribute("COLUMN.VALUES", columnValues);
	    request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
	    totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	} 
	
	
	/**
	 * Each of the five fields is tested on the raw request parameter but read from the
	 * DynaActionForm. A missing or blank field is left out, so the command carries only the fields
	 * that were given. The header and SNMP body also come from the form, not from the request.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{

    	AbstractList responses = null; 
		
		HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;  
        
       
        CommandCode command = new CommandCode("CHG-TEPRI-INF");       
        MessagePayload payloads = new MessagePayload();
        
        DataBlock data = new DataBlock();
        if((request.getParameter("_tepriCardcabinetNo") != null ) && !(request.getParameter("_tepriCardcabinetNo").toString().equals("")))
        	data.addItem(new Item("TEPRI_CARD_CABINET_NO", ((DynaActionForm)form).get("_tepriCardcabinetNo").toString()));
        if((request.getParameter("_tepriCardslotNo") != null ) && !(request.getParameter("_tepriCardslotNo").toString().equals("")))
        	data.addItem(new Item("TEPRI_CARD_SLOT_NO", ((DynaActionForm)form).get("_tepriCardslotNo").toString()));
        if((request.getParameter("_tepriCardCRCFore") != null ) && !(request.getParameter("_tepriCardCRCFore").toString().equals("")))
        	data.addItem(new Item("TEPRI_CARD_CRC_FORE", ((DynaActionForm)form).get("_tepriCardCRCFore").toString()));
        if((request.getParameter("_tepriCardCRCHind") != null ) && !(request.getParameter("_tepriCardCRCHind").toString().equals("")))
        	data.addItem(new Item("TEPRI_CARD_CRC_HIND", ((DynaActionForm)form).get("_tepriCardCRCHind").toString()));
        if((request.getParameter("_tepriCardPriNetTrkFore") != null ) && !(request.getParameter("_tepriCardPriNetTrkFore").toString().equals("")))
        	data.addItem(new Item("TEPRI_CARD_PRINET_TRK_FORE", ((DynaActionForm)form).get("_tepriCardPriNetTrkFore").toString()));

        payloads.addDataBlock(data);
        
        
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
        
        Map message = new HashMap();
	    message = CmCommonLib.setHeaderInfoDyna(form);
	    WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString() );
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);
		WebLogWriter.fillUserInfo(message, request);
		
		try{
			// As in search, a failed send is printed and dropped, and the null check that follows
			// returns FAIL.
			responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message );
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		if ( responses == null ){  
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT"); 

		if ( rst.equals("NOK") ) {  
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if ( !(rst.equals("OK")) ){
			request.setAttribute( "error title", "Error" );
			request.setAttribute( "error message", rst );
			return mapping.findForward("FAIL");
		}
		
  		return mapping.findForward("SET_SUCCESS");
	}
	
	
	/**
	 * Treats five body entries as parallel columns, where row i is element i of each vector. Rows
	 * are copied in order unless their card type is 255, and then all five vectors are replaced.
	 * For example, card types [3, 255, 7] keep rows 0 and 2, so each new vector has two elements.
	 * Other keys in the body stay as they are. Each card type must be an Integer, and the other
	 * four vectors must be at least as long as the card type vector.
	 */
	public void rehashBody(Map rBody) 
	{
		try 
		{
			Vector cabinet 	= (Vector) rBody.get("tepriCardcabinetNo");
			Vector slot  	= (Vector) rBody.get("tepriCardslotNo");
			Vector cardtype = (Vector) rBody.get("tepriCardCardType");
			Vector nettrk   = (Vector) rBody.get("tepriCardPRINetTrk");
			Vector dipsw    = (Vector) rBody.get("tepriCardDIPSWSta");
			
			Vector new_cabinet = new Vector();
			Vector new_slot    = new Vector();
			Vector new_cardtype = new Vector();
			Vector new_nettrk = new Vector();
			Vector new_dipsw = new Vector();
			
			// keep only rows whose card type is not 255
			for(int i=0;i<cardtype.size();i++) 
			{
				if(((Integer)cardtype.elementAt(i)).intValue() != 255) 
				{
					new_cabinet.addElement( cabinet.elementAt(i) );
					new_slot.addElement( slot.elementAt(i) );
					new_cardtype.addElement( cardtype.elementAt(i) );
					new_nettrk.addElement( nettrk.elementAt(i) );
					new_dipsw.addElement( dipsw.elementAt(i) );
				}
			}
			
			// The puts run only after the loop has finished, so an exception during the copy
			// leaves all five columns unchanged.
			rBody.put("tepriCardcabinetNo", new_cabinet);
			rBody.put("tepriCardslotNo", new_slot);
			rBody.put("tepriCardCardType", new_cardtype);
			rBody.put("tepriCardPRINetTrk", new_nettrk);
			rBody.put("tepriCardDIPSWSta", new_dipsw);
		} catch (Exception ex)
		{
			// Any exception is printed and dropped, such as a missing column read as null, a
			// shorter vector or a card type that is not an Integer. search then goes on with the
			// unfiltered body.
			ex.printStackTrace();
		}
		
	}

}
