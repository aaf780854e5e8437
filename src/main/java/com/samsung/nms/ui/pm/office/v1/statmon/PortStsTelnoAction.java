/*
 * Handles the virtual-port status screens as a Struts dispatch action, with the `search` and
 * `detailSearch` entry points. For a fresh query it builds an RTRV-VIRTL-PORT TL1 command from the
 * request parameters: the NE DN, the trunk type, the monitor type and the telephone or port
 * number. It sends the command over RMI to the "mf.cm" service, converts the returned columns with
 * StatMonCommonLib and caches the body in the session under "virtualMonRespData". When a request
 * carries page_no, it skips the server and pages over that cached body, so a fresh query must come
 * first in the session. `addLog` writes a web log entry and picks the success or error forward
 * from the error fields.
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

public class PortStsTelnoAction extends DispatchAction implements MyMessageKey{

	//=======================================================================//
	//	Variable
	//=======================================================================//
	public int m_errorCode = 0;
	/**
	 * Read only by addLog, through the manager it is given, together with m_errorCode. When the
	 * code is nonzero this key is shown raw after the code; otherwise it is looked up as an I18N
	 * key, and in both cases it is logged as the result.
	 */
	public String m_messageKey = "";
	
	//====================================
	// 가입자 모니터 종류(monType)
	//====================================
	public static final int	TYPE_CARD	= 1;
	/**
	 * Compared as text with the "montype" parameter, e.g. "1" for TYPE_CARD. Only TYPE_CARD is
	 * ever tested, so any other montype value takes the telephone-number branch.
	 */
	public static final int	TYPE_TELNO	= 2;
	
	//====================================
	// Trunk Type
	//====================================
	public static final int TYPE_EXTEND			= 1;
	/**
	 * Trunk types are matched as text against the "trunktype" parameter, e.g. "4" gives SECTION
	 * lineSectionIPP. TYPE_EXTEND and any unmatched value add no SECTION item at all.
	 */
	public static final int TYPE_IP_PHONE		= 4;
	public static final int TYPE_SIP_PHONE		= 6;
	public static final int TYPE_WIP_PHONE		= 5;
	public static final int TYPE_SPNET_TRK		= 7;
	public static final int TYPE_SIP_TRK		= 8;
	public static final int TYPE_H323_TRK		= 9;
	
	//=======================================================================//
	//	Methods
	//=======================================================================//
	
	
	/**
	 * Port 상태 리스트 조회 항목.
	 */
	public ActionForward search(
            ActionMapping mapping,
            ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
			) throws Exception {
		// The search flow either queries the server (no page_no) or reuses the session cache, then
		// fills COLUMN.VALUES and total_line, plus COLUMN.NAME in telephone mode. It forwards to
		// "search", or to "FAIL" when card data cannot be extracted.
		System.out.println(" PortStsTelNoAction Start");
		
		// Stays null when the RMI send throws, which routes control into the empty-result branch
		// below.
		AbstractList responses = null;		
		Locale locale = null;
		HttpSession session = request.getSession();
		locale = (Locale)session.getAttribute("LOCALE");
		if( locale == null )
			locale = request.getLocale();
		
		Hashtable pageInfo = new Hashtable();		
		// Paging window taken from the request; it is used only by the telephone-mode
		// getColumnValues call to cut out the current page.
		pageInfo = StatMonCommonLib.getPageInfo(request);
		
		Map respBody = new HashMap();
		// No page_no marks a fresh query that hits the server and refreshes the cache. With
		// page_no the cached body is reused, so every page shows the data of that one query.
		if(request.getParameter("page_no")==null){
			CommandCode command 	= null;
			DataBlock data 			= new DataBlock();
			MessagePayload payloads = new MessagePayload();
			
			// TYPE
			System.out.println(" Monitoring TYPE = " + request.getParameter("montype").toString());
			System.out.println(" Trunk TYPE = " + request.getParameter("trunktype").toString());
			
			//====================================
			// COMMAND NAME SETTING
			//====================================
			command = new CommandCode("RTRV-VIRTL-PORT");
			System.out.println(" command = " + command);
			
			String cabinet_id = "";
			String slot_id	  = "";
			
			//====================================
			// NE DN 정보로부터 Cabinet No, Slot No 추출
			//====================================
			String neDn	= request.getParameter("nename");
			// Segments from index 3 on are split on "_" and the part after the first underscore is
			// kept. For "x/y/z/A_2/B_7" this gives cabinet "2" and slot "7". A DN with fewer than
			// four segments returns null, so no forward happens. Segments 3 and 4 need an
			// underscore, or temp[1] is out of bounds.
			String[] dns = neDn.split("/");
			if ( dns.length < 4 ) {
				System.out.println(" Invalid DN Information");
				return null;
			} 
			else {
				for ( int i=0; i<dns.length; i++ ) {
					if(i>=3){
						String temp[] = dns[i].split("_");
						if( i == 3 )
							cabinet_id = temp[1];
						if( i == 4 )
							slot_id = temp[1];
					}
				}
			}
			//====================================
			// 서버와 통신을 위한 Request message body 생성
			//====================================
			if( request.getParameter("trunktype").toString().equals(""+TYPE_IP_PHONE)){
				data.addItem( new Item( "SECTION", "lineSectionIPP" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_WIP_PHONE)) {		
				data.addItem( new Item( "SECTION", "lineSectionWIPP" ) );	
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_SIP_PHONE)){
				data.addItem( new Item( "SECTION", "lineSectionSIPP" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_SPNET_TRK)){
				data.addItem( new Item( "SECTION", "lineSectionSPNETTRK" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_SIP_TRK)){
				data.addItem( new Item( "SECTION", "lineSectionSIPTRK" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_H323_TRK)){
				data.addItem( new Item( "SECTION", "lineSectionH323TRK" ) );
			}
			// Card monitoring sends TEL_NO "99" with the cabinet, and adds the slot only when the
			// DN had a fifth segment. Telephone monitoring sends the given number with cabinet,
			// slot and PORT_NO "1"; its slot stays "" for a four-segment DN.
			if( request.getParameter("montype").toString().equals(""+TYPE_CARD)){
				data.addItem( new Item("TEL_NO",	"99"));
				data.addItem( new Item("CABINET_NO",cabinet_id));
				if( dns.length > 4 )
					data.addItem( new Item("SLOT_NO", slot_id));
			}
			else{
				String telNo = 	request.getParameter("telno").toString();
				data.addItem( new Item("TEL_NO",	telNo));
				data.addItem( new Item("CABINET_NO",cabinet_id));
				data.addItem( new Item("SLOT_NO", 	slot_id));
				data.addItem( new Item("PORT_NO", 	"1"));
			}

			payloads.addDataBlock(data);
			
			// Wraps the single data block with an empty StagingParameter. The message text goes
			// into INPUT.MSG, and MSG.NAME is taken back from the command code.
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			System.out.println(" Input = " + input);
			
			//====================================
			// Input Message Body 생성
			//====================================		
			Map message = new HashMap();
			// The header map from setHeaderInfo replaces the fresh HashMap, so only the header
			// keys plus the four MSG entries below are sent.
			message = StatMonCommonLib.setHeaderInfo(request);
			
			message.put("INPUT.MSG",	input.toString());
			message.put("MSG.TYPE",		"tabular");
			message.put("MSG.VERSION",	"v1");
			message.put("MSG.NAME",		input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = StatMonCommonLib.setSnmpInfo(request);
					
			// Both limits are added to the SNMP settings from setSnmpInfo and travel nested under
			// the BODY key of the message.
			body.put("TIMEOUT",		new Integer("10000"));
			body.put("MAX_REPEAT",	new Integer("20"));
			
			System.out.println(" body = " + body);
			message.put("BODY",	body);
			
			//====================================
			// 서버와 통신
			//====================================
			try {				
			    // Any exception from the lookup or the send is printed and swallowed, which leaves
			    // responses null.
			    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
			catch (Exception e)	{
				e.printStackTrace();
			}
						
			// A missing reply still forwards to "search", with null columns and total_line 0, so
			// the page renders as empty rather than failing.
			if ( responses == null ) {
				System.out.println("responses is null!!!");
				request.setAttribute("COLUMN.VALUES", 	null);
				request.setAttribute("COLUMN.NAME",		null);
				request.setAttribute("total_line",		new Integer(0));
				return mapping.findForward("search");
			}
			
			//====================================
			//	응답데이터 처리
			//====================================
			Map respMsg = (Map)responses.get(0);
						
			String rst = (String)respMsg.get("RESULT");
			if ( !rst.equals("OK") )	{
				System.out.println("Return Failed !!!");
				request.setAttribute("COLUMN.VALUES", 	null);
				request.setAttribute("COLUMN.NAME",		null);
				request.setAttribute("total_line", 		new Integer(0));
				return mapping.findForward("search");				
			}
			System.out.println("Return Success !!!");			
			/*
			 * ============================================================= [IMPORTANT] 응답데이터 구조 참고 참고*
			 * 리스트성 응답데이터는, 컬럼 수만큼 Vector객체가 배열로 구성되어 있음. - 데이터 Rows 연결시
			 * StatMonCommonLib.getData() 이용
			 * =============================================================
			 */
			respBody = (Map)respMsg.get("BODY");		

			// The operands are tested in order, and each cast runs only after the earlier null
			// checks pass. The first column name is the probe: its vector must exist, be
			// non-empty, and have a first element whose text is not "[]". Any failure forwards
			// with an empty result.
			if(respBody == null || 
			   respBody.get("COLUMN_NAME") == null ||
			   respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0)) == null ||
			   ((Vector)respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0))).size() == 0 ||
			   ((Vector)respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0))).get(0)==null ||
			   ((Vector)respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0))).get(0).toString().equals("[]")){
				System.out.println(" Response is null");
				request.setAttribute("COLUMN.VALUES", 	null);
				request.setAttribute("COLUMN.NAME", 	null);
				request.setAttribute("total_line", 		new Integer(0));
				return mapping.findForward("search");
			}
			
			// vpMonSection 필드 Line Section 으로 변경.
			StatMonCommonLib.rehashEnum(respMsg, "vpMonSection", "ENUM:LineSection");
			
			StatMonCommonLib.numberToStrNum(respBody, "vpMonTelNo");
			StatMonCommonLib.numberToStrNum(respBody, "vpMonCabinetNo");
			StatMonCommonLib.numberToStrNum(respBody, "vpMonSlotNo");
			StatMonCommonLib.rehashEnum(respMsg, "vpMonPortNo", "ENUM:PortType");
			StatMonCommonLib.rehashEnum(respMsg, "vpMonType", "ENUM:LineType");			
			StatMonCommonLib.rehashEnum(respMsg, "vpMonTenantNo", "ENUM:TenantType");			
			StatMonCommonLib.rehashStr(respBody, "vpMonUserID");
			StatMonCommonLib.transIpv6AddressIntoString(respBody, request, "vpMonIpv6Address");
				
			StatMonCommonLib.rehashEnum(respMsg, "vpMonState", "ENUM:MonStateType");			
			StatMonCommonLib.numberToStrNum(respBody, "vpConnTelNo");
			StatMonCommonLib.rehashStr(respBody, "vpConnUserID");
			StatMonCommonLib.numberToStrNum(respBody, "vpMonTelNoDsp");
			
			//====================================
			// 데이터를 session에 임시 저장
			//====================================
			System.out.println(" respBody = " + respBody);
			// detailSearch writes the same key, so a page request reads whichever of the two fresh
			// queries ran last in the session.
			session.setAttribute("virtualMonRespData", respBody);
		}
		else{
			// A page request with no earlier fresh query in the session gets null here, and that
			// null is passed on to the StatMonCommonLib extractors below.
			respBody = (Map)session.getAttribute("virtualMonRespData");
		}
		
		Vector[] columnValues = null;
		//====================================
		//	초기 구동시 각 항목의 카드/가입자 모니터 상태 조회
		//====================================
 		if(request.getParameter("montype").toString().equals(""+TYPE_CARD)) {
			// Card mode takes every row keyed on vpMonState with no paging. total_line is the
			// number of vectors returned, and COLUMN.NAME is left unset.
			columnValues = StatMonCommonLib.getData(respBody, "vpMonState");
			if( columnValues == null ) {
				System.out.println("[ERROR] return value is null");
				return mapping.findForward("FAIL");
			}
			
			request.setAttribute("COLUMN.VALUES", 	columnValues);
			request.setAttribute("total_line", 		new Integer(columnValues.length));
		}
		// 가입자 모니터
		else {
			// Telephone mode shows only the current page's slice. total_line comes from the
			// unpaged first column, so with 45 rows every page reports 45.
			columnValues = StatMonCommonLib.getColumnValues(respBody, pageInfo);
			request.setAttribute("COLUMN.VALUES", columnValues);
			request.setAttribute("COLUMN.NAME",	(Vector)respBody.get("COLUMN_NAME"));
			int totalLine = 0;
			if( columnValues != null )
				totalLine = StatMonCommonLib.getColumnValues(respBody)[0].size();
			request.setAttribute("total_line", new Integer(totalLine));
		}

		return mapping.findForward("search");
	}
	
	
	/**
	 * Builds the same query as search but narrows it to one port or one number. It filters card
	 * rows by the "user" parameter and forwards to "detailSearch".
	 */
	public ActionForward detailSearch(
            ActionMapping mapping,
            ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
			) throws Exception {
		System.out.println(" PortStsTelNoAction Start");
		
		AbstractList responses = null;		
		Locale locale = null;
		HttpSession session = request.getSession();
		locale = (Locale)session.getAttribute("LOCALE");
		if( locale == null )
			locale = request.getLocale();
		
		Hashtable pageInfo = new Hashtable();		
		pageInfo = StatMonCommonLib.getPageInfo(request);
		
		Map respBody = new HashMap();
		// Passed only to the card-mode extractors below, together with the vpMonState column, to
		// select which rows are returned.
		String user = request.getParameter("user");
		
		if(request.getParameter("page_no")==null){
			CommandCode command 	= null;
			DataBlock data 			= new DataBlock();
			MessagePayload payloads = new MessagePayload();
			
			// TYPE
			System.out.println(" Monitoring TYPE = " + request.getParameter("montype").toString());
			System.out.println(" Trunk TYPE = " + request.getParameter("trunktype").toString());
			
			//====================================
			// COMMAND NAME SETTING
			//====================================
			command = new CommandCode("RTRV-VIRTL-PORT");
			System.out.println(" command = " + command);
			
			String cabinet_id = "";
			String slot_id	  = "";
			
			//====================================
			// NE DN 정보로부터 Cabinet No, Slot No 추출
			//====================================
			String neDn	= request.getParameter("nename");
			String[] dns = neDn.split("/");
			if ( dns.length < 4 ) {
				System.out.println(" Invalid DN Information");
				return null;
			} 
			else {
				for ( int i=0; i<dns.length; i++ ) {
					if(i>=3){
						String temp[] = dns[i].split("_");
						if( i == 3 )
							cabinet_id = temp[1];
						if( i == 4 )
							slot_id = temp[1];
					}
				}
			}
			//====================================
			// 서버와 통신을 위한 Request message body 생성
			//====================================
			if( request.getParameter("trunktype").toString().equals(""+TYPE_IP_PHONE)){
				data.addItem( new Item( "SECTION", "lineSectionIPP" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_WIP_PHONE)) {		
				data.addItem( new Item( "SECTION", "lineSectionWIPP" ) );	
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_SIP_PHONE)){
				data.addItem( new Item( "SECTION", "lineSectionSIPP" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_SPNET_TRK)){
				data.addItem( new Item( "SECTION", "lineSectionSPNETTRK" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_SIP_TRK)){
				data.addItem( new Item( "SECTION", "lineSectionSIPTRK" ) );
			}else if( request.getParameter("trunktype").toString().equals(""+TYPE_H323_TRK)){
				data.addItem( new Item( "SECTION", "lineSectionH323TRK" ) );
			}
			if( request.getParameter("montype").toString().equals(""+TYPE_CARD)){
				data.addItem( new Item("TEL_NO",	"99"));
				data.addItem( new Item("CABINET_NO",cabinet_id));
				// Unlike search, card detail also sends PORT_NO from the "portno" parameter
				// exactly as given, which is null when that parameter is absent.
				if( dns.length > 4 )
					data.addItem( new Item("SLOT_NO", slot_id));
				String port = request.getParameter( "portno" );
				data.addItem( new Item("PORT_NO", port));
			}
			else{
				// Telephone detail sends only TEL_NO, with no cabinet, slot or port items, even
				// though the DN is still parsed and checked above.
				String telNo = 	request.getParameter("telno").toString();
				data.addItem( new Item("TEL_NO",	telNo));
			}

			payloads.addDataBlock(data);
			
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
			System.out.println(" Input = " + input);
			
			//====================================
			// Input Message Body 생성
			//====================================		
			Map message = new HashMap();
			message = StatMonCommonLib.setHeaderInfo(request);
			
			message.put("INPUT.MSG",	input.toString());
			message.put("MSG.TYPE",		"tabular");
			message.put("MSG.VERSION",	"v1");
			message.put("MSG.NAME",		input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			body = StatMonCommonLib.setSnmpInfo(request);
					
			body.put("TIMEOUT",		new Integer("10000"));
			body.put("MAX_REPEAT",	new Integer("20"));
			
			System.out.println(" body = " + body);
			message.put("BODY",	body);
			
			//====================================
			// 서버와 통신
			//====================================
			try {				
			    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			}
			catch (Exception e)	{
				e.printStackTrace();
			}
						
			if ( responses == null ) {
				System.out.println("responses is null!!!");
				request.setAttribute("COLUMN.VALUES", 	null);
				request.setAttribute("COLUMN.NAME",		null);
				request.setAttribute("total_line",		new Integer(0));
				// Every early return in this method goes to "detailSearch" instead of "search", so
				// each screen keeps its own view on an empty result.
				return mapping.findForward("detailSearch");
			}
			
			//====================================
			//	응답데이터 처리
			//====================================
			Map respMsg = (Map)responses.get(0);
						
			String rst = (String)respMsg.get("RESULT");
			if ( !rst.equals("OK") )	{
				System.out.println("Return Failed !!!");
				request.setAttribute("COLUMN.VALUES", 	null);
				request.setAttribute("COLUMN.NAME",		null);
				request.setAttribute("total_line", 		new Integer(0));
				return mapping.findForward("detailSearch");				
			}
			System.out.println("Return Success !!!");			
			/*
			 * ============================================================= [IMPORTANT] 응답데이터 구조 참고 참고*
			 * 리스트성 응답데이터는, 컬럼 수만큼 Vector객체가 배열로 구성되어 있음. - 데이터 Rows 연결시
			 * StatMonCommonLib.getData() 이용
			 * =============================================================
			 */
			respBody = (Map)respMsg.get("BODY");		

			if(respBody == null || 
			   respBody.get("COLUMN_NAME") == null ||
			   respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0)) == null ||
			   ((Vector)respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0))).size() == 0 ||
			   ((Vector)respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0))).get(0)==null ||
			   ((Vector)respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0))).get(0).toString().equals("[]")){
				System.out.println(" Response is null");
				request.setAttribute("COLUMN.VALUES", 	null);
				request.setAttribute("COLUMN.NAME", 	null);
				request.setAttribute("total_line", 		new Integer(0));
				return mapping.findForward("detailSearch");
			}
			
			// vpMonSection 필드 Line Section 으로 변경.
			StatMonCommonLib.rehashEnum(respMsg, "vpMonSection", "ENUM:LineSection");
			
			StatMonCommonLib.numberToStrNum(respBody, "vpMonTelNo");
			StatMonCommonLib.numberToStrNum(respBody, "vpMonCabinetNo");
			StatMonCommonLib.numberToStrNum(respBody, "vpMonSlotNo");
			StatMonCommonLib.rehashEnum(respMsg, "vpMonPortNo", "ENUM:PortType");
			StatMonCommonLib.rehashEnum(respMsg, "vpMonType", "ENUM:LineType");			
			StatMonCommonLib.rehashEnum(respMsg, "vpMonTenantNo", "ENUM:TenantType");			
			StatMonCommonLib.rehashStr(respBody, "vpMonUserID");
			StatMonCommonLib.transIpv6AddressIntoString(respBody, request, "vpMonIpv6Address");
				
			StatMonCommonLib.rehashEnum(respMsg, "vpMonState", "ENUM:MonStateType");			
			StatMonCommonLib.numberToStrNum(respBody, "vpConnTelNo");
			// vpConnUserID goes through rehashBody here, where search uses rehashStr, so the
			// cached column can differ depending on which method filled it.
			StatMonCommonLib.rehashBody(respBody, "vpConnUserID");
			StatMonCommonLib.numberToStrNum(respBody, "vpMonTelNoDsp");
			
			//====================================
			// 데이터를 session에 임시 저장
			//====================================
			System.out.println(" respBody = " + respBody);
			session.setAttribute("virtualMonRespData", respBody);
		}
		else{
			respBody = (Map)session.getAttribute("virtualMonRespData");
		}
		
		Vector[] columnValues = null;
		//====================================
		//	초기 구동시 각 항목의 카드/가입자 모니터 상태 조회
		//====================================
		//montype(Card or Tel) 정보 
		int totalLine=0;
		
 		if(request.getParameter("montype").toString().equals(""+TYPE_CARD)) {
				// Card detail is paged and filtered by user. The second call omits pageInfo to
				// count the full matching rows for total_line.
				columnValues = StatMonCommonLib.getColumnValues(respBody, "vpMonState", user, pageInfo);		
				if( columnValues == null ) {
					System.out.println("[ERROR] return value is null");
					return mapping.findForward("FAIL");
				}
				
				totalLine = StatMonCommonLib.getColumnValues(respBody, "vpMonState", user)[0].size();
				
				request.setAttribute("COLUMN.VALUES", 	columnValues);
				request.setAttribute("COLUMN.NAME",	(Vector)respBody.get("COLUMN_NAME"));
				request.setAttribute("total_line", 		new Integer(totalLine));
		 }
		 // 가입자 모니터
		 else {
				// Same paging and counting as telephone mode in search: the page slice is shown,
				// and the total comes from the unpaged first column.
				columnValues = StatMonCommonLib.getColumnValues(respBody, pageInfo);
				request.setAttribute("COLUMN.VALUES", columnValues);
				request.setAttribute("COLUMN.NAME",	(Vector)respBody.get("COLUMN_NAME"));
				if( columnValues != null )
					totalLine = StatMonCommonLib.getColumnValues(respBody)[0].size();
				request.setAttribute("total_line", new Integer(totalLine));
		 }
		
		return mapping.findForward("detailSearch");
	}
	
	
	/**
	 * This method takes parameters beyond the four that DispatchAction passes, so it is called
	 * directly with the action whose error fields hold the outcome.
	 */
	public ActionForward addLog(
            ActionMapping mapping,
            ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response, 
			PortStsTelnoAction manager, 
			boolean isSuccess, 
			String inputType, 
			String input, 
			String parameter
			) throws Exception {
		if (isSuccess) {
			// On success it logs "OK" as the result and forwards to "success".
			WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1", "OK", parameter, request);
			return mapping.findForward("success");
		} 
		else {			
			String errMessage = "";
			// With a nonzero code the message is the code and the raw key, e.g. 12 and "err.x"
			// give "(12)err.x". Otherwise the key is translated for the session locale, falling
			// back to the request locale.
			if (manager.m_errorCode != 0) {
				errMessage = ("(" + manager.m_errorCode + ")" + manager.m_messageKey);
			} 
			else {
				Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
				if (locale == null) {
					locale = request.getLocale();
				}
				errMessage = MyI18N.getString(locale, manager.m_messageKey);
			}

			// The view must read the attribute name exactly as written, including the space.
			request.setAttribute("error message", errMessage);
			// The log records the raw message key as the result, not the composed message.
			WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1", manager.m_messageKey, parameter, request);
			return mapping.findForward("error");
		}
	}
}
