/*
 * Reads and changes E1 PRI card option settings by sending TL1 commands to a management server
 * over RMI. search either sends a fresh query or reuses the body cached in the session under
 * "prie1opt". A fresh query's response rows are cut at the first repeated row index, enum columns
 * are mapped, and the body is cached. search then fills the request with one page of column
 * values. change sends the edited fields and forwards only to SET_SUCCESS or FAIL. It leaves the
 * cached body as it is, so only a later fresh query in search shows the new values.
 */
package com.samsung.nms.ui.cm.TEPRI.PRIE1opt;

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

public class PriE1OptAction extends DispatchAction implements MyMessageKey{
	
	/**
	 * Builds and sends RTRV-PRIE1OPT-INF on a fresh query, or pages the cached body otherwise,
	 * then forwards to GET_SUCCESS with the page's columns and the total row count.
	 */
	public ActionForward search ( ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response ) throws Exception {
		
		AbstractList responses = null;
		
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute( "LOCALE" );
    	
        // 언어설정
        locale = locale == null ? request.getLocale() : locale;
        //List.jsp로 부터 Page No받아오기
        Hashtable pageInfo = new Hashtable();
        // pageInfo carries the requested page number into getColumnValues at the end.
        pageInfo = CmCommonLib.getPageInfo(request);
        //List.jsp로 보낼 Hashtable new
        Map message = new HashMap();
        //Common Header 정보 가져와서 Hashtable에 set
        message = CmCommonLib.setHeaderInfo(request);
        // In either branch respBody ends up as the full result table: from the server on a fresh
        // query, or from the session when paging.
        Map respBody = new HashMap();
        
        // A fresh query runs when reserch_yn is Y, or when page_no is 1 with reserch_yn N. For
        // example, page_no=2 with reserch_yn=N reads the session copy and sends nothing.
        if ( (request.getParameter("page_no").equals("1")&&request.getParameter( "reserch_yn" ).equals("N")) || request.getParameter("reserch_yn").equals("Y") ) {
			//CommandCode
			CommandCode command = new CommandCode( "RTRV-PRIE1OPT-INF" );			//티롤에 보낼 명령어
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			//INPUT Parameter Set
		    if( !request.getParameter( "cabinetNo" ).toString().equals("") ) 
		        data.addItem( new Item( "CABINET_NO", request.getParameter( "cabinetNo" ).toString() ) );
		    // The slot filter uses "-" as its "no value" marker, while cabinet and port use the
		    // empty string; a filter left at its marker is not sent.
		    if( !request.getParameter( "slotNo" ).toString().equals("-") ) 
		        data.addItem( new Item( "SLOT_NO", request.getParameter( "slotNo" ).toString() ) );
		    if( !request.getParameter( "portNo" ).toString().equals("") ) 
		        data.addItem( new Item( "PORT_NO", request.getParameter( "portNo" ).toString() ) );
			
			payloads.addDataBlock(data);
			// The command is wrapped with a single data block and an empty StagingParameter, and
			// its text form is put in the message as INPUT.MSG.
			InputMessage input = new InputMessage( command, new StagingParameter(), payloads );
			
			//티롤에 RequestMsg set
			WebLogWriter.fillUserInfo(message, request);
			// "inputtype.get" marks this request as a read; change sends "inputtype.set" for the
			// same message layout.
			message.put( "INPUT.TYPE", "inputtype.get" );
			message.put( "INPUT.MSG", input.toString() );
			message.put( "MSG.TYPE", "tabular" );
			message.put( "MSG.VERSION", "v1" );
			message.put( "MSG.NAME", input.getCommandCode().to_String() );
			
			//Mng. Server에 필요한 SNMP Set form에서 돌려주는 message에 set
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put( "BODY", body );
			
			//Mng. Server에 Request하고 이에 Response하는 부분
			try {
				// A send exception is only printed, leaving responses null, which the next check
				// turns into a FAIL forward.
				responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message );
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//Mng.Server로부터 return된 정보를 예외처리하는 부분
			if (responses==null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			else{
				// Only the first response map is used; its BODY holds the columns and its RESULT
				// the outcome.
				Map respMsg = ( Map )responses.get(0);
				respBody = ( Map )respMsg.get("BODY");
			    // ERROR_STATUS is read before RESULT is checked but is used only when RESULT is
			    // NOK.
			    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
				String rst = (String)respMsg.get("RESULT");
				if( rst.equals("NOK") ) {
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
				}else if (rst.equals("OK") || rst.equals("common.message.comm.nodata") ) {
					
					// Truncate the rows at the first repeated row index.
					Vector index_vector = (Vector)respBody.get( "ROW_INDEX" );
					// index_hash records each row index already seen; keys and values are the same
					// string, so the value lookup in contains matches a key lookup.
					Hashtable index_hash = new Hashtable();
					int index_size=0;
						// Stops at the first index seen before. For example, ROW_INDEX [1,2,3,1,2]
						// stops at position 3, giving index_size 3.
						for (index_size=0; index_size<index_vector.size(); index_size++){
							if (index_hash.contains(index_vector.elementAt(index_size).toString())) {
								break;
							}
							else {
								index_hash.put(index_vector.elementAt(index_size).toString(), index_vector.elementAt(index_size).toString());
							}
						}
				
					// Shrinking the row index list to index_size rows sets the row count that
					// every column is cut to next.
					index_vector.setSize(index_size);
					respBody.put("ROW_INDEX",index_vector);
					
					Vector column_name_vector = (Vector)respBody.get("COLUMN_NAME");
							
					
					// Every name in COLUMN_NAME must be a key in respBody holding a Vector, since
					// each column vector is cut to index_size. For example, three unique rows keep
					// elements 0 to 2 of every column.
					for (int i=0;i<column_name_vector.size();i++){
						// Column Values에는 TL1으로 부터 받은 데이터는 각각의 벡터로 되어 있는데 ROW와 관계없이 삭제하면 안된다. 
						// respBody에는 각 column별 자료가 column size 만큼 존재하므로 index_size만큼 벡터끝이 잘려야 행이 3개면 3개 매핑이 가능하다.
						Vector col_value_vector = (Vector) respBody.get(column_name_vector.elementAt(i).toString());
						col_value_vector.setSize(index_size);					
						respBody.put(column_name_vector.elementAt(i).toString(),col_value_vector);
					}
					
					// Each rehashEnum call works on the whole response message, pairing one column
					// with the ENUM table it is mapped through.
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaLineType",
							   "ENUM:PriOptNonusaLineType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaSigType",
							   "ENUM:PriOptNonusaSigType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusachAny",
							   "ENUM:AlternativeType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaPRIMode",
							   "ENUM:PriOptPriModeType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaDLSend",
							   "ENUM:OptNonusaDlSendType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaNBType",
							   "ENUM:OptNonusaNbType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaNBPlan",
							   "ENUM:OptNonusaNbPlanType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaCRC",
							   "ENUM:ToggleType" );
					CmUtil.rehashEnum( respMsg,
							   "priCardNonusaNetTrk",
							   "ENUM:PriNetTrkOption" );
					// BODY is read again from respMsg after the enum mapping, so what is cached is
					// the body the message holds at this point.
					respBody		= ( Map )respMsg.get("BODY");
					CmUtil.numberToStrNumTelNo( respBody, "priCardNonusatelNo" );
					// The cached copy lets later page requests reach the else branch without
					// contacting the server.
					session.setAttribute( "prie1opt", respBody );
				} else {
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			}
			
		}else {
			// The session copy is null when no fresh query has succeeded in this session, and that
			// goes to FAIL.
			respBody = (Map)session.getAttribute("prie1opt");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}
		
        int totalLine = 0;        
        
        // NE.TYPE and NE.VERSION come from the header map built from the request, so paging works
        // in both branches even though no message is sent when paging.
        Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
    		message.get("NE.VERSION").toString(),
    		respBody,pageInfo);
        
        
        
		request.setAttribute("COLUMN.VALUES", columnValues);	
		request.setAttribute("COLUMN.NAME",(Vector)respBody.get("COLUMN_NAME"));
		
		// The row count is taken from the full body, not from the page, so the page can show the
		// total number of rows.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line",  new Integer(totalLine));
		return mapping.findForward( "GET_SUCCESS" );
	}
	
	/**
	 * <p>This is overrided for change to NE.
	 */
	public ActionForward change ( ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response ) throws Exception {
		
		AbstractList responses = null;
		
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute( "LOCALE" );
        
 
        // 언어설정
        locale = locale == null ? request.getLocale() : locale;
        
		//CommandCode
		CommandCode command = new CommandCode( "CHG-PRIE1OPT-INF" );			//티롤에 보낼 명령어
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		//INPUT Parameter Set
	    if( request.getParameter( "_priCardNonusacabinetNo" ) != null && !request.getParameter( "_priCardNonusacabinetNo" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_CABINET_NO", ((DynaActionForm)form).get( "_priCardNonusacabinetNo" ).toString() ) );
	    // Each field is sent only when its request parameter is present and non-empty. The value
	    // sent comes from the DynaActionForm property of the same name, not from the raw
	    // parameter.
	    if( request.getParameter( "_priCardNonusaslotNo" ) != null && !request.getParameter( "_priCardNonusaslotNo" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_SLOT_NO", ((DynaActionForm)form).get( "_priCardNonusaslotNo" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaportNo" ) != null && !request.getParameter( "_priCardNonusaportNo" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_PORT_NO", ((DynaActionForm)form).get( "_priCardNonusaportNo" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaLineType" ) != null && !request.getParameter( "_priCardNonusaLineType" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_LINE_TYPE", ((DynaActionForm)form).get( "_priCardNonusaLineType" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaSigType" ) != null && !request.getParameter( "_priCardNonusaSigType" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_SIG_TYPE", ((DynaActionForm)form).get( "_priCardNonusaSigType" ).toString() ) );
	    if( request.getParameter( "_priCardNonusachAny" ) != null && !request.getParameter( "_priCardNonusachAny" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_CHANY", ((DynaActionForm)form).get( "_priCardNonusachAny" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaPRIMode" ) != null && !request.getParameter( "_priCardNonusaPRIMode" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_PRI_MODE", ((DynaActionForm)form).get( "_priCardNonusaPRIMode" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaDLSend" ) != null && !request.getParameter( "_priCardNonusaDLSend" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_DL_SEND", ((DynaActionForm)form).get( "_priCardNonusaDLSend" ).toString() ) );
	    // The value "~~NULL" is a marker that sends an empty quoted string ("") as the CLIP table;
	    // any other non-empty value is sent from the form. The inner if-else belongs to this outer
	    // presence check.
	    if( request.getParameter( "_priCardNonusaCLIPTbl" ) != null && !request.getParameter( "_priCardNonusaCLIPTbl" ).toString().equals("")) 
		    if (request.getParameter( "_priCardNonusaCLIPTbl" ).toString().equals("~~NULL"))
		        data.addItem( new Item( "PRI_CARD_NONUSA_CLIP_TBL", "\"\"" ) );
		    else
		        data.addItem( new Item( "PRI_CARD_NONUSA_CLIP_TBL", ((DynaActionForm)form).get( "_priCardNonusaCLIPTbl" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaNBType" ) != null && !request.getParameter( "_priCardNonusaNBType" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_NB_TYPE", ((DynaActionForm)form).get( "_priCardNonusaNBType" ).toString() ) );
	    if( request.getParameter( "_priCardNonusaNBPlan" ) != null && !request.getParameter( "_priCardNonusaNBPlan" ).toString().equals("")) 
	        data.addItem( new Item( "PRI_CARD_NONUSA_NB_PLAN", ((DynaActionForm)form).get( "_priCardNonusaNBPlan" ).toString() ));
		
		// All edited fields go in one data block, so the server gets a single CHG-PRIE1OPT-INF
		// with only the fields that have values.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage( command, new StagingParameter(), payloads );
		
    	//List.jsp로 보낼 Hashtable new
		Map message = new HashMap();
        //Common Header 정보 가져와서 Hashtable에 set
    	message = CmCommonLib.setHeaderInfoDyna(form);
        // Here the header and SNMP info come from the form rather than the request, unlike search.
        WebLogWriter.fillUserInfo(message, request);
        
        //티롤에 RequestMsg set
        message.put( "INPUT.TYPE", "inputtype.set" );
		message.put( "INPUT.MSG", input.toString() );
		message.put( "MSG.TYPE", "tabular" );
		message.put( "MSG.VERSION", "v1" );
		message.put( "MSG.NAME", input.getCommandCode().to_String() );
		
		//Mng. Server에 필요한 SNMP Set form에서 돌려주는 message에 set
		Hashtable body = new Hashtable();
		// The SNMP info replaces the empty Hashtable and travels as BODY beside the TL1 text.
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put( "BODY", body );
	    WebLogWriter.fillUserInfo(message, request);
		//Mng. Server에 Request하고 이에 Response하는 부분
		try {
			// As in search, a send exception only prints the stack trace and leaves responses null
			// for the FAIL check below.
			responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message );
		}catch(Exception e){
			e.printStackTrace();
		}
		
		//Mng.Server로부터 return된 정보를 예외처리하는 부분
		if (responses==null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		else{
			Map respMsg = ( Map )responses.get(0);
			Map respBody = new HashMap();
			respBody = ( Map )respMsg.get("BODY");
		    // As in search, ERROR_STATUS is read first but is reported only on NOK.
		    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");			
			
			if( rst.equals("NOK") ) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!rst.equals("OK") ) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
				}
			}
		
		// The change's result is not stored anywhere; the view must run a fresh search to show the
		// values now on the NE.
		return mapping.findForward( "SET_SUCCESS" );
	}

}
