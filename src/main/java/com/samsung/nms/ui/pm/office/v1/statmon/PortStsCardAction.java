/*
 * Serves Struts requests that show the live status of ports, either by card or by telephone
 * number, for extension, trunk or MGI/CH port kinds. On a first request, with no page_no
 * parameter, search or detailSearch turns the request parameters into a TL1 retrieve command and
 * sends it through RmiHelper. It then converts selected reply columns and caches the reply body in
 * the session. Requests that carry page_no skip the remote call and reuse that cached body. Both
 * paths hand the view its data in the request attributes COLUMN.VALUES, COLUMN.NAME and
 * total_line, and addLog writes an operation log entry and picks the success or error forward.
 */
package com.samsung.nms.ui.pm.office.v1.statmon;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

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

/**
 * Extends DispatchAction, so Struts runs search or detailSearch according to the method name in
 * the request parameter configured for the mapping. addLog takes extra parameters, so that
 * dispatch never selects it; it can only be called directly.
 */
public class PortStsCardAction extends DispatchAction implements MyMessageKey{
	
	/**
	 * Error code that addLog reads through its manager argument. A non-zero value puts the code
	 * into the error text, while zero makes addLog translate m_messageKey instead. Nothing in this
	 * class assigns it apart from this initializer.
	 */
	public int m_errorCode = 0;
	/**
	 * Message key reported by addLog. On failure it is always logged as the result text, and it is
	 * shown either raw after the code or translated through MyI18N, depending on m_errorCode.
	 */
	public String m_messageKey = "";	
    
	/**
	 * Codes for the two monitoring modes, card and telephone number. Both methods compare the
	 * montype parameter with the literal string "1" rather than with these constants.
	 */
	public final static int TYPE_CARD = 1;
	public final static int TYPE_TELNO = 2;
	
	/**
	 * Codes for the three port kinds. Their values match the trunktype strings "1", "2" and "3"
	 * that the methods test to pick the TL1 command and the state column.
	 */
	public final static int TYPE_EXTEND = 1;
	public final static int TYPE_TRUNK = 2;
	public final static int TYPE_MGICH = 3;
        
 /**
  * Search Port Status Card View
  * 
  * @param ActionMapping mapping
  * @param ActionForm form
  * @param HttpServletRequest request
  * @param HttpServletResponse response
  * @return ActionForward
  */
    public ActionForward search(
    		ActionMapping  mapping,
    		ActionForm  form,
    		HttpServletRequest  request,
    		HttpServletResponse response)
    		throws Exception {
    	// Every call needs the montype and trunktype parameters, and a first request also needs
    	// nename, because each is dereferenced with toString or split; a missing one throws
    	// NullPointerException. The method forwards to "search" for both full and empty results,
    	// and to "FAIL" only when no column values can be built.
    	System.out.println(" PortStsCardAction Start");
    	System.out.println("aaaaaaaaaaaaaaaaaaaaa");
    	
    	AbstractList responses = null;
    	
    	HttpSession session = request.getSession();
    	Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
    	
		/*파라미터 셋팅*/
    	Hashtable pageInfo = new Hashtable();
    	// pageInfo is passed only to the getColumnValues call of the telephone-number mode, so
    	// card mode receives no paging information.
    	pageInfo = StatMonCommonLib.getPageInfo(request);
    	
    	Map respBody = new HashMap();
    	// A missing page_no means a fresh query to the network element. When page_no is present
    	// the user is moving between pages of data already fetched, and the else branch reads that
    	// data back from the session.
    	if( request.getParameter("page_no") == null ) {
    		
    		System.out.println(" test1 - if");
    		// required parameters.
    		CommandCode command = null;
    		DataBlock data = new DataBlock();
    		MessagePayload payloads = new MessagePayload();
    		
    		// Picks the retrieve command by port kind: "1" gives the extension command, "2" the
    		// trunk command, and any other value, not only "3", the MGI command.
    		if( request.getParameter("trunktype").toString().equals("1") ) {
    			command = new CommandCode("RTRV-EXT-PORT");
    		}
    		else if( request.getParameter("trunktype").toString().equals("2") ) {
    			command = new CommandCode("RTRV-TRK-PORT");
    		}
    		else {
    			command = new CommandCode("RTRV-MGI-PORT");
    		}
        	System.out.println(" command = " + command);
        	
        	String cabinet_id = "";
    		String slot_id = "";
        	
        		/* DN 처리 */
    		String neDn = request.getParameter("nename");
    		// The DN is split on "/" and must have at least four segments. Segment 3 carries the
    		// cabinet and the optional segment 4 carries the slot.
    		String dns[] = neDn.split("/");
    		if ( dns.length < 4 ) {
    			System.out.println( " Invalid DN Information" );
    			// A null forward tells Struts that no forward follows, so a DN that is too short
    			// renders no page from this action.
    			return(null);
    		}
    		
    		String temp[];
    		
    		// Only segments 3 and 4 are used, and from each the second underscore-separated piece
    		// is kept. For example, x/y/z/c_2/s_5 gives cabinet "2" and slot "5". A segment with
    		// no underscore makes temp[1] throw ArrayIndexOutOfBoundsException. Segments past
    		// index 4 are split but ignored.
    		for ( int i = 0; i < dns.length; i++ ) {//각각의 자식에 대해서
    			if ( i >= 3 ) {
    				temp = dns[i].split("_");

    				if ( i == 3 ) {
    					cabinet_id = temp[1];
    				}
    				if ( i == 4 ) {
    					slot_id = temp[1];
    				}
    			}
    		}
    		
    		// Card mode sends TEL_NO as the literal "99" together with the cabinet, and adds
    		// SLOT_NO only when the DN has a fifth segment. For x/y/z/c_2, only TEL_NO and
    		// CABINET_NO are sent.
    		if( request.getParameter("montype").toString().equals("1") ) {
    			data.addItem(new Item("TEL_NO", "99"));
    			data.addItem(new Item("CABINET_NO", cabinet_id));
    			if( dns.length > 4 ) {
    				data.addItem(new Item("SLOT_NO", slot_id));
    			}
    		}
    		else {
    			// Telephone-number mode requires the telno parameter and always sends all four
    			// items. SLOT_NO is still sent when it is empty, which is the case for a
    			// four-segment DN. PORT_NO is fixed at "1".
    			String telNo = request.getParameter("telno").toString();
    			data.addItem(new Item("TEL_NO", telNo));
    			data.addItem(new Item("CABINET_NO", cabinet_id));
    			data.addItem(new Item("SLOT_NO", slot_id));
    			data.addItem(new Item("PORT_NO", "1"));
    		}
    		
    		payloads.addDataBlock(data);
    		
    		// Create InputMessage
    		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
    		
        	Map message = new HashMap();
        	// The header map built from the request is the base of the message. The TL1 text, the
        	// tabular message type, version v1 and the command name are then added on top of it.
        	message = StatMonCommonLib.setHeaderInfo(request);
    		
    		message.put("INPUT.MSG", input.toString());			// INPUT.MSG
    		message.put("MSG.TYPE", "tabular");
    		message.put("MSG.VERSION", "v1");
    		message.put("MSG.NAME", input.getCommandCode().to_String());
    		
    		Hashtable body = new Hashtable();
    		// The SNMP settings taken from the request become the message BODY, after TIMEOUT
    		// 10000 and MAX_REPEAT 20 are added to them.
    		body = StatMonCommonLib.setSnmpInfo(request);
    		
    		body.put("TIMEOUT", new Integer("10000"));
    		body.put("MAX_REPEAT", new Integer("20"));
    		
    		message.put("BODY", body);
    		
            System.out.println(" message = " + message);
            
            try {
    			// Any exception from the URL lookup or the remote send is printed and swallowed,
    			// which leaves responses null. A transport failure therefore takes the same
    			// empty-result path as a missing reply.
    			responses = RmiHelper.send( RmiHelper.findURL( "mf.cm" ), message);
            } catch( Exception e ) {
            	e.printStackTrace();
            }
            
            System.out.println(" responses = " + responses);
            
            // An empty result still forwards to "search", with null columns and a total of zero,
            // so the view is shown empty rather than as a failure. The session keeps whatever body
            // an earlier query stored.
            if( responses == null ) {
            	
            	System.out.println("responses is null!!!");
            	request.setAttribute("COLUMN.VALUES", null);
            	request.setAttribute("COLUMN.NAME", null);
            	request.setAttribute("total_line", new Integer(0));
            	return( mapping.findForward("search") );
            	
            }
            
           	
    		//----------------
    		// response attr.
    		//----------------
    		Map respMsg = (Map) responses.get(0);
    		
    		// Only the first reply in the list is examined, and any RESULT other than "OK" is
    		// shown as an empty result. A reply with no RESULT entry makes equals throw
    		// NullPointerException.
    		String rst = (String)respMsg.get("RESULT");
    		if( !rst.equals("OK") ) {
    			System.out.println("Return Failed !!!");
        	
    			request.setAttribute("COLUMN.VALUES", null);
    			request.setAttribute("COLUMN.NAME", null);
    			request.setAttribute("total_line", new Integer(0));
    			return( mapping.findForward("search") );
    		}
    		System.out.println("Return Success !!!");
    		
    		//---------------
    		// respBody attr.
    		//---------------
    		respBody = (Map) respMsg.get("BODY");
    		
    		// The reply counts as empty when the body or its COLUMN_NAME list is missing. It also
    		// counts as empty when the Vector stored under the first column name is missing or has
    		// no entries, or when its first entry is null or prints as "[]". The || operators stop
    		// at the first true test, so each later cast runs only after the earlier lookups
    		// succeeded.
    		if( respBody == null || respBody.get("COLUMN_NAME") == null
    				|| respBody.get( ((Vector) respBody.get("COLUMN_NAME")).get(0)) == null
    				|| ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).size() == 0
    				|| ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).get(0) == null
    				|| ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).get(0).toString().equals("[]")) {

    			System.out.println(" Response is null");

    			request.setAttribute("COLUMN.VALUES", null);
    			request.setAttribute("COLUMN.NAME", null);
    			request.setAttribute("total_line", new Integer(0));
    			return( mapping.findForward("search") );
    		}

    		System.out.println(" ============> trunktype" + request.getParameter("trunktype").toString());
    		//-------------------------
    		// set additional header info.
    		//-------------------------
    		if( request.getParameter("trunktype").toString().equals("1") ) {
    			StatMonCommonLib.numberToStrNum(respBody, "extMonTelNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "extMonCabinetNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "extMonSlotNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "extMonPortNo");			
    			StatMonCommonLib.rehashEnum(respMsg, "extMonLineType", "ENUM:LineType");
    			StatMonCommonLib.rehashEnum(respMsg, "extMonTenantNo", "ENUM:TenantType");
    			StatMonCommonLib.rehashEnum(respMsg, "extMonLock", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "extMonAnsMode", "ENUM:AnsModeType");
    			StatMonCommonLib.rehashEnum(respMsg, "extMonFwdType", "ENUM:FwdType");
    			StatMonCommonLib.numberToStrNum(respBody, "extMonFwdTelNo");		
    			StatMonCommonLib.rehashEnum(respMsg, "extMonextLang", "ENUM:ExtLangType");
    			StatMonCommonLib.rehashEnum(respMsg, "extMon2ndPortExist", "ENUM:ToggleType");
    			StatMonCommonLib.numberToStrNum(respBody, "extMonPairPort");		
    			
    			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp1");		
    			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp2");		
    			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp3");		
    			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp4");		
    			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp5");		
    			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp6");		
    			
    			StatMonCommonLib.rehashEnum(respMsg, "extMonState", "ENUM:MonStateType"); 
    			StatMonCommonLib.octetToStr(respBody, "extName");
    			StatMonCommonLib.rehashEnum(respMsg, "extCIDDisplay", "ENUM:CidDisplay");
    			StatMonCommonLib.rehashEnum(respMsg, "extCIDAllow", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "extCLIPSend", "ENUM:ToggleType");
    			
    			StatMonCommonLib.octetToStr(respBody, "extCID1stNo");		
    			StatMonCommonLib.octetToStr(respBody, "extCID2ndNo");		
    			StatMonCommonLib.octetToStr(respBody, "extCID3rdNo");		
    			StatMonCommonLib.octetToStr(respBody, "extCID4thNo");		
    			StatMonCommonLib.rehashEnum(respMsg, "assignForcedCode", "ENUM:AsnForcedCode");		
    			StatMonCommonLib.numberToStrNum(respBody, "extPickupGrp");		
    			StatMonCommonLib.numberToStrNum(respBody, "extBranchGrp");		
    			
    			StatMonCommonLib.octetToStr(respBody, "extMonFwdExtTelNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "extMonTelNoDsp");		
    			
    			
    		}
    		else if( request.getParameter("trunktype").toString().equals("2") ) {
    			
    			// Trunk columns. detailSearch repeats this same list of calls, so both copies need
    			// the same change for the two views to agree.
    			StatMonCommonLib.numberToStrNum(respBody, "trkMonTelNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkMonCabinetNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkMonSlotNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkMonPortNo");			
    			StatMonCommonLib.rehashEnum(respMsg, "trkMonLineType", "ENUM:LineType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkMonTenantNo", "ENUM:TenantType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkMonAutoAns", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkMonState", "ENUM:MonStateType");
    			StatMonCommonLib.octetToStr(respBody, "trkName");		
    			StatMonCommonLib.rehashEnum(respMsg, "trk1A2Emulate", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkINCDND", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkFoward", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkLCRAllow", "ENUM:ToggleType");
    			
    			StatMonCommonLib.rehashEnum(respMsg, "trkEFWDExtCID", "ENUM:ToggleType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkCID", "ENUM:ToggleType");
    			StatMonCommonLib.numberToStrNum(respBody, "trkType");		
    			
    			StatMonCommonLib.numberToStrNum(respBody, "trkDialType");		
    			
    			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP1", "ENUM:TrkTollClallType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP2", "ENUM:TrkTollClallType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP3", "ENUM:TrkTollClallType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP4", "ENUM:TrkTollClallType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP5", "ENUM:TrkTollClallType");
    			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP6", "ENUM:TrkTollClallType");
    			
    			StatMonCommonLib.octetToStr(respBody, "trkCOTelNo");		
    			
    			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP1");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP2");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP3");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP4");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP5");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP6");	
    			
    			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP1");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP2");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP3");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP4");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP5");		
    			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP6");	

    			StatMonCommonLib.octetToStr(respBody, "trkCID1stNo");		
    			StatMonCommonLib.octetToStr(respBody, "trkCID2ndNo");		
    			StatMonCommonLib.octetToStr(respBody, "trkCID3rdNo");		
    			StatMonCommonLib.octetToStr(respBody, "trkCID4thNo");		
    			StatMonCommonLib.rehashEnum(respMsg, "trkNightGroupNo", "ENUM:NightGroupType");
    			StatMonCommonLib.numberToStrNum(respBody, "trkMonTelNoDsp");		

    			
    			
    		}
    		else {
    			
    			// MGI/CH columns cover the position numbers, line type, tenant, state, the
    			// connected number and the display number.
    			StatMonCommonLib.numberToStrNum(respBody, "mgichMonTelNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "mgichMonCabinetNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "mgichMonSlotNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "mgichMonPortNo");			
    			StatMonCommonLib.rehashEnum(respMsg, "mgichMonLineType", "ENUM:LineType");
    			StatMonCommonLib.rehashEnum(respMsg, "mgichMonTenantNo", "ENUM:TenantType");
    			StatMonCommonLib.rehashEnum(respMsg, "mgichMonState", "ENUM:MonStateType");
    			StatMonCommonLib.numberToStrNum(respBody, "mgichConnTelNo");		
    			StatMonCommonLib.numberToStrNum(respBody, "mgichMonTelNoDsp");	
    		}
    		
    		// The converted body is stored in the session under realMonRespData, a key that
    		// detailSearch also writes and reads. A later page request to either method therefore
    		// pages through whichever query ran last in this session.
    		System.out.println(" respBody = " + respBody);
    		
    		//session
    		session.setAttribute("realMonRespData", respBody);
    	
    	}
    	else {
    		
    		// A page request makes no remote call. If no query has stored a body in this session,
    		// getAttribute yields null and respBody is null.
    		System.out.println(" test1 - else");
    		
    		//사용자가 페이지이동 버튼을 클릭한 경우
    		respBody = (Map)session.getAttribute("realMonRespData");
    		
    	}
    	
    	// Remains null when trunktype is outside "1" to "3". That case already sent the MGI
    	// command above, but here it ends at the FAIL forward.
    	Vector[] columnValues = null;
    	
        System.out.println("request.getParameter = " + request.getParameter("montype").toString());
    	
    	// Card mode hands getData only the state column name for the port kind, with no user
    	// filter and no pageInfo, and sets no COLUMN.NAME. total_line is the length of the
    	// returned array, e.g. 3 for an array of three Vectors.
    	if( request.getParameter("montype").toString().equals("1") ) {
    		
    		//카드별 
    		
    		if( request.getParameter("trunktype").toString().equals("1") ) {
    			//EXT
    			columnValues = StatMonCommonLib.getData(respBody, "extMonState");
    		}
    		else if( request.getParameter("trunktype").toString().equals("2") ) {
    			//TRK
    			columnValues = StatMonCommonLib.getData(respBody, "trkMonState");
    		}
    		else if( request.getParameter("trunktype").toString().equals("3") ) {
    			//MGI/CH
    			columnValues = StatMonCommonLib.getData(respBody, "mgichMonState");
    		}
    		
    		if( columnValues == null ) {
    			System.out.println("[ERROR] return value is null");
    			return( mapping.findForward("FAIL") );
    		}
    	
    		request.setAttribute("COLUMN.VALUES", columnValues);
    		request.setAttribute("total_line", new Integer(columnValues.length));
    		
    	}
    	else {
    		//번호별
    		
    		int totalLine = 0;
    		// Telephone-number mode passes the user parameter and pageInfo. The count for
    		// total_line comes from a second call that omits pageInfo and takes the size of that
    		// call's first Vector, so it is not read from the paged result.
    		String user = request.getParameter("user");
    		
    		if( request.getParameter("trunktype").toString().equals("1") ) {
    			//EXT
    			columnValues = StatMonCommonLib.getColumnValues(respBody, "extMonState", user, pageInfo);
    			if( columnValues != null ) totalLine = StatMonCommonLib.getColumnValues(respBody, "extMonState", user)[0].size();
    		}
    		else if( request.getParameter("trunktype").toString().equals("2") ) {
    			//TRK
    			columnValues = StatMonCommonLib.getColumnValues(respBody, "trkMonState", user, pageInfo);
    			if( columnValues != null ) totalLine = StatMonCommonLib.getColumnValues(respBody, "trkMonState", user)[0].size();
    		}
    		else if( request.getParameter("trunktype").toString().equals("3") ) {
    			//MGI/CH
    			columnValues = StatMonCommonLib.getColumnValues(respBody, "mgichMonState", user, pageInfo);
    			if( columnValues != null ) totalLine = StatMonCommonLib.getColumnValues(respBody, "mgichMonState", user)[0].size();
    		}
    		
    		// A null result forwards to FAIL, unlike the empty-reply cases above, which forward to
    		// search.
    		if( columnValues == null ) {
    			System.out.println("[ERROR] return value is null");
    			return( mapping.findForward("FAIL") );
    		}
    		
    		
    		request.setAttribute("COLUMN.VALUES", columnValues);
    		// COLUMN.NAME is the body's COLUMN_NAME entry, the same list that the emptiness test
    		// relied on.
    		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
    		
    		request.setAttribute("total_line", new Integer(totalLine));
    	}
    	
    	
    	// Normal end for both modes and for page requests.
    	return (mapping.findForward("search"));
    }    
    
    /**
     * 상세조회
     * 
     * @param ActionMapping mapping
     * @param ActionForm form
     * @param HttpServletRequest request
     * @param HttpServletResponse response
     * @return ActionForward
     */
     public ActionForward detailSearch(
     		ActionMapping  mapping,
     		ActionForm  form,
     		HttpServletRequest  request,
     		HttpServletResponse response)
     		throws Exception {
     	// Follows the same query-then-cache flow as search, but card mode adds a port number to
     	// the query. The display also differs: card mode here is filtered by user and paged, while
     	// number mode pages the whole body with no state column. It forwards to "detailSearch" for
     	// normal results, a missing reply and an empty body, and to "FAIL" only from card mode.
     	System.out.println(" detailSearch Start");
     	
     	AbstractList responses = null;
     	
     	HttpSession session = request.getSession();
     	Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
     	
		Hashtable pageInfo = new Hashtable();
		// pageInfo feeds both display branches below, while user is used only by the card branch.
		pageInfo = StatMonCommonLib.getPageInfo(request);
		
		String user = request.getParameter("user");
		
		Map respBody = new HashMap();
		// A fresh query runs only when page_no is absent; a paging request reads the cached body
		// from the session.
		if( request.getParameter("page_no") == null ) {
			// required parameters.
    		CommandCode command = null;
    		DataBlock data = new DataBlock();
    		MessagePayload payloads = new MessagePayload();
    		
    		
    		System.out.println(" Monitoring TYPE = "+request.getParameter("montype").toString());
    		System.out.println(" Trunk TYPE = "+request.getParameter("trunktype").toString());
    		
			// As in search, "1" and "2" pick the extension and trunk commands, and every other
			// trunktype value picks the MGI command.
			if( request.getParameter("trunktype").toString().equals("1") ) {
	    		command = new CommandCode("RTRV-EXT-PORT");//커맨드명
        	}
        	else if( request.getParameter("trunktype").toString().equals("2") ) {
        		command = new CommandCode("RTRV-TRK-PORT");//커맨드명
        	}
        	else {
        		command = new CommandCode("RTRV-MGI-PORT");
        	}
			
			
        	System.out.println(" command = " + command);
        	
        	String cabinet_id = "";
    		String slot_id = "";
        	
    		// DN 처리
    		String neDn = request.getParameter("nename");
    		// Same DN rules as search. The DN needs at least four "/"-separated segments, the
    		// cabinet and slot are the second underscore-separated pieces of segments 3 and 4, and
    		// a shorter DN returns a null forward.
    		String dns[] = neDn.split("/");
    		if ( dns.length < 4 ) {
    			System.out.println( " Invalid DN Information" );
    			return(null);
    		}
    		
    		String temp[];
    		
    		for ( int i = 0; i < dns.length; i++ ) {//각각의 자식에 대해서
    			if ( i >= 3 ) {
    				temp = dns[i].split("_");

    				if ( i == 3 ) {
    					cabinet_id = temp[1];
    				}
    				if ( i == 4 ) {
    					slot_id = temp[1];
    				}
    			}
    		}
    		
    		// Card mode sends TEL_NO "99", the cabinet, the slot only for a DN with five or more
    		// segments, and the portno parameter as PORT_NO. In telephone-number mode no item is
    		// added, so the data block is sent with no items.
    		if( request.getParameter("montype").toString().equals("1") ) {
    			//카드별 조회일 경우
    			data.addItem(new Item("TEL_NO", "99"));
    			data.addItem(new Item("CABINET_NO", cabinet_id));
    			if( dns.length > 4 ) {
    				data.addItem(new Item("SLOT_NO", slot_id));
    			}
    			
    			String port = request.getParameter("portno");
    			data.addItem(new Item("PORT_NO", port));
    		}
    		
    		payloads.addDataBlock(data);
    		
    		// Create InputMessage
    		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

            System.out.println(" Input = " + input);
    		
        	Map message = new HashMap();
        	message = StatMonCommonLib.setHeaderInfo(request);
    		
    		// The message is filled exactly as in search: a header from the request, the TL1 text
    		// and command name, tabular type and version v1, and an SNMP body carrying the timeout
    		// and repeat values.
    		message.put("INPUT.MSG", input.toString());			// INPUT.MSG
    		message.put("MSG.TYPE", "tabular");
    		message.put("MSG.VERSION", "v1");
    		message.put("MSG.NAME", input.getCommandCode().to_String());
    		
    		Hashtable body = new Hashtable();
    		body = StatMonCommonLib.setSnmpInfo(request);
    		
    		body.put("TIMEOUT", new Integer("10000"));
    		body.put("MAX_REPEAT", new Integer("20"));
    		
   			message.put("BODY", body);
    		
            System.out.println(" message = " + message);
            
            try {
    			// A failed send is printed and leaves responses null, which forwards to
    			// detailSearch with empty attributes and zero rows.
    			responses = RmiHelper.send( RmiHelper.findURL( "mf.cm" ), message);
                } catch( Exception e ) {
                	e.printStackTrace();
                }
                 
                System.out.println(" responses = " + responses);
                
                if( responses == null ) {
                	
                	System.out.println("responses is null!!!");
                	request.setAttribute("COLUMN.VALUES", null);
                	request.setAttribute("COLUMN.NAME", null);
                	request.setAttribute("total_line", new Integer(0));
                	return( mapping.findForward("detailSearch") );
                	
                }
                
               	
        		//----------------
        		// response attr.
        		//----------------
        		Map respMsg = (Map) responses.get(0);
        		
        		// Only the first reply's RESULT decides success, and a non-OK value clears the
        		// three attributes before forwarding.
        		String rst = (String)respMsg.get("RESULT");
        		if( !rst.equals("OK") ) {
        			System.out.println("Return Failed !!!");
            	
        			request.setAttribute("COLUMN.VALUES", null);
        			request.setAttribute("COLUMN.NAME", null);
        			request.setAttribute("total_line", new Integer(0));
        			return( mapping.findForward("detalSearch") );
        		}
        		System.out.println("Return Success !!!");
        		
        		//---------------
        		// respBody attr.
        		//---------------
        		respBody = (Map) respMsg.get("BODY");
        		
        		// Same emptiness test as in search. An empty body forwards with zero rows and
        		// returns before the session write, so the previously cached body stays.
        		if( respBody == null || respBody.get("COLUMN_NAME") == null
        				|| respBody.get( ((Vector) respBody.get("COLUMN_NAME")).get(0)) == null
        				|| ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).size() == 0
        				|| ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).get(0) == null
        				|| ((Vector) respBody.get(((Vector) respBody.get("COLUMN_NAME")).get(0))).get(0).toString().equals("[]")) {

        			System.out.println(" Response is null");

        			request.setAttribute("COLUMN.VALUES", null);
        			request.setAttribute("COLUMN.NAME", null);
        			request.setAttribute("total_line", new Integer(0));
        			return( mapping.findForward("detailSearch") );
        		}
        		
        		//-------------------------
    			// set additional header info.
    			//-------------------------
        		if( request.getParameter("trunktype").toString().equals("1") ) {
        			// The conversion lists for all three port kinds repeat those in search call
        			// for call, apart from the debug output.
        			StatMonCommonLib.numberToStrNum(respBody, "extMonTelNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "extMonCabinetNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "extMonSlotNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "extMonPortNo");			
        			StatMonCommonLib.rehashEnum(respMsg, "extMonLineType", "ENUM:LineType");
        			StatMonCommonLib.rehashEnum(respMsg, "extMonTenantNo", "ENUM:TenantType");
        			StatMonCommonLib.rehashEnum(respMsg, "extMonLock", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "extMonAnsMode", "ENUM:AnsModeType");
        			StatMonCommonLib.rehashEnum(respMsg, "extMonFwdType", "ENUM:FwdType");
        			
        			StatMonCommonLib.numberToStrNum(respBody, "extMonFwdTelNo");		
        			StatMonCommonLib.rehashEnum(respMsg, "extMonextLang", "ENUM:ExtLangType");
        			StatMonCommonLib.rehashEnum(respMsg, "extMon2ndPortExist", "ENUM:ToggleType");
        			StatMonCommonLib.numberToStrNum(respBody, "extMonPairPort");		
        			
        			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp1");		
        			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp2");		
        			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp3");		
        			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp4");		
        			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp5");		
        			StatMonCommonLib.numberToStrNum(respBody, "extCOSrp6");		
        			
        			StatMonCommonLib.rehashEnum(respMsg, "extMonState", "ENUM:MonStateType"); 
        			StatMonCommonLib.octetToStr(respBody, "extName");
        			StatMonCommonLib.rehashEnum(respMsg, "extCIDDisplay", "ENUM:CidDisplay");
        			StatMonCommonLib.rehashEnum(respMsg, "extCIDAllow", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "extCLIPSend", "ENUM:ToggleType");
        			
        			System.out.println("\n\ntrkCID Start");
        			
        			StatMonCommonLib.octetToStr(respBody, "extCID1stNo");		
        			StatMonCommonLib.octetToStr(respBody, "extCID2ndNo");		
        			StatMonCommonLib.octetToStr(respBody, "extCID3rdNo");		
        			StatMonCommonLib.octetToStr(respBody, "extCID4thNo");		
        			StatMonCommonLib.rehashEnum(respMsg, "assignForcedCode", "ENUM:AsnForcedCode");		
        			StatMonCommonLib.numberToStrNum(respBody, "extPickupGrp");		
        			StatMonCommonLib.numberToStrNum(respBody, "extBranchGrp");		
        			
        			StatMonCommonLib.octetToStr(respBody, "extMonFwdExtTelNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "extMonTelNoDsp");		
        		}
        		else if( request.getParameter("trunktype").toString().equals("2") ) {
        			StatMonCommonLib.numberToStrNum(respBody, "trkMonTelNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkMonCabinetNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkMonSlotNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkMonPortNo");			
        			StatMonCommonLib.rehashEnum(respMsg, "trkMonLineType", "ENUM:LineType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkMonTenantNo", "ENUM:TenantType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkMonAutoAns", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkMonState", "ENUM:MonStateType");
        			StatMonCommonLib.octetToStr(respBody, "trkName");		
        			StatMonCommonLib.rehashEnum(respMsg, "trk1A2Emulate", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkINCDND", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkFoward", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkLCRAllow", "ENUM:ToggleType");
        			
        			StatMonCommonLib.rehashEnum(respMsg, "trkEFWDExtCID", "ENUM:ToggleType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkCID", "ENUM:ToggleType");
        			StatMonCommonLib.numberToStrNum(respBody, "trkType");		
        			
        			StatMonCommonLib.numberToStrNum(respBody, "trkDialType");		
        			
        			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP1", "ENUM:TrkTollClallType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP2", "ENUM:TrkTollClallType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP3", "ENUM:TrkTollClallType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP4", "ENUM:TrkTollClallType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP5", "ENUM:TrkTollClallType");
        			StatMonCommonLib.rehashEnum(respMsg, "trkTollClassRP6", "ENUM:TrkTollClallType");
        			
        			StatMonCommonLib.octetToStr(respBody, "trkCOTelNo");		
        			
        			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP1");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP2");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP3");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP4");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP5");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkIncRP6");	
        			
        			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP1");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP2");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP3");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP4");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP5");		
        			StatMonCommonLib.numberToStrNum(respBody, "trkCOSLevelRP6");	

        			StatMonCommonLib.octetToStr(respBody, "trkCID1stNo");		
        			StatMonCommonLib.octetToStr(respBody, "trkCID2ndNo");		
        			StatMonCommonLib.octetToStr(respBody, "trkCID3rdNo");		
        			StatMonCommonLib.octetToStr(respBody, "trkCID4thNo");		
        			StatMonCommonLib.rehashEnum(respMsg, "trkNightGroupNo", "ENUM:NightGroupType");
        			StatMonCommonLib.numberToStrNum(respBody, "trkMonTelNoDsp");		

        			
        		}
        		else {
        			StatMonCommonLib.numberToStrNum(respBody, "mgichMonTelNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "mgichMonCabinetNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "mgichMonSlotNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "mgichMonPortNo");			
        			StatMonCommonLib.rehashEnum(respMsg, "mgichMonLineType", "ENUM:LineType");
        			StatMonCommonLib.rehashEnum(respMsg, "mgichMonTenantNo", "ENUM:TenantType");
        			StatMonCommonLib.rehashEnum(respMsg, "mgichMonState", "ENUM:MonStateType");
        			StatMonCommonLib.numberToStrNum(respBody, "mgichConnTelNo");		
        			StatMonCommonLib.numberToStrNum(respBody, "mgichMonTelNoDsp");	
        		}
        		
        		//session
        		session.setAttribute("realMonRespData", respBody);
			
			
		}
		else {
			// Paging request: reuses the body cached by the last query in this session, which may
			// have come from search.
			respBody = (Map)session.getAttribute("realMonRespData");
		}
		
		Vector[] columnValues = null;
		// totalLine stays 0 unless a getColumnValues call returns a non-null result.
		int totalLine = 0;
		
    	
		//-------------------
    	// Response Handling
    	//-------------------
    		
    		System.out.println("request.getParameter = "+request.getParameter("montype").toString());
    		
    		
    		
    		// Card mode here uses the user-filtered getColumnValues with pageInfo, unlike the
    		// unpaged getData in search. total_line again comes from a second call without
    		// pageInfo, using the size of its first Vector.
    		if( request.getParameter("montype").toString().equals("1") ) {
    		
    			if( request.getParameter("trunktype").toString().equals("1") ) {
    				//EXT
    				columnValues = StatMonCommonLib.getColumnValues(respBody, "extMonState", user, pageInfo);
    				if( columnValues != null ) totalLine = StatMonCommonLib.getColumnValues(respBody, "extMonState", user)[0].size();
    			}
    			else if( request.getParameter("trunktype").toString().equals("2") ) {
    				//TRK
    				columnValues = StatMonCommonLib.getColumnValues(respBody, "trkMonState", user, pageInfo);
    				if( columnValues != null )  totalLine = StatMonCommonLib.getColumnValues(respBody, "trkMonState", user)[0].size();
    			}
    			else if( request.getParameter("trunktype").toString().equals("3") ) {
    				//MGI/CH
    				columnValues = StatMonCommonLib.getColumnValues(respBody, "mgichMonState", user, pageInfo);
    				if( columnValues != null ) totalLine = StatMonCommonLib.getColumnValues(respBody, "mgichMonState", user)[0].size();
    			}
    			
    			// Only the card branch can forward to FAIL. A trunktype outside "1" to "3" leaves
    			// columnValues null and ends here.
    			if( columnValues == null ) {
    				System.out.println("[ERROR] return value is null");
    				return( mapping.findForward("FAIL") );
    			}
    			
    			request.setAttribute("COLUMN.VALUES", columnValues);
    			request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
    			
    			request.setAttribute("total_line", new Integer(totalLine));
        		
        		
    		}
    		else {
    			
    			//번호별
    			columnValues = StatMonCommonLib.getColumnValues(respBody, pageInfo);
    			
    			// Number mode passes only pageInfo, with no state column and no user.
    			// COLUMN.VALUES is set even when the result is null, and total_line then stays 0.
    			request.setAttribute("COLUMN.VALUES", columnValues);
    			request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
    			
    			// The count uses the one-argument getColumnValues, without pageInfo, and takes the
    			// size of its first Vector.
    			if( columnValues != null )  totalLine = StatMonCommonLib.getColumnValues(respBody)[0].size();
    			request.setAttribute("total_line", new Integer(totalLine));
    			
    		}
    	
        
    	// Normal end for both modes and for page requests.
    	return (mapping.findForward("detailSearch"));
     }
    
	/*********************************************************************************
	 * addLog
	 *
	 *  @param ActionMapping mapping
	 *  @param ActionForm form
	 *  @param HttpServletRequest request
	 *  @param HttpServletResponse response
	 *  @param PortStsCardAction manager
	 *  @param boolean isSuccess
	 *  @param String inputType
	 *  @param String input
	 *  @param String parameter
	 ********************************************************************************/
    public ActionForward addLog(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response,
			PortStsCardAction manager,
			boolean isSuccess,
			String inputType,
			String input,
			String parameter)
			throws Exception {
			
			// The caller passes in the action that holds the error state as manager. On success it
			// logs result "OK" under menu.sm, with "-1.-1.-1" passed unchanged, and forwards to
			// "success". On failure it stores the text under the request attribute "error
			// message", logs m_messageKey as the result and forwards to "error".
			if(isSuccess) {
				
				WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1", "OK", parameter, request);
				
				return (mapping.findForward("success"));
				
			}
			else {
				
				String errMessage = "";
				
				// A non-zero code gives raw text: m_errorCode 12 with m_messageKey some.key yields
				// "(12)some.key". A zero code sends the key through MyI18N in the session locale,
				// or in the request locale when the session has none.
				if (manager.m_errorCode != 0) {
					
					errMessage = "(" + manager.m_errorCode + ")" + manager.m_messageKey;
					
				}
				else {
					
					Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
					locale = (locale == null) ? request.getLocale() : locale;

					errMessage = MyI18N.getString(locale, manager.m_messageKey);
				}

				
				request.setAttribute("error message", errMessage);
				// The log entry records the raw message key, not the text that was placed in the
				// request for display.
				WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1", manager.m_messageKey, parameter,	request);
				
				return (mapping.findForward("error"));
				
			}
    }
}
