/*
 * Serves a page for viewing and editing the MGI164 parameter set of a network element, talking to
 * the "mf.cm" service over RMI. search sends RTRV-MGI164-INF only for the first page of a query or
 * for a re-search. It converts enumerated and numeric fields of the reply for display and caches
 * the reply body in the session under "mgi164", so later page requests just re-slice that cached
 * body. change turns the submitted form fields into one CHG-MGI164-INF data block and reports the
 * outcome. rehashBody rewrites a card-slot reply body in place, dropping unused rows and
 * formatting MAC addresses.
 */
package com.samsung.nms.ui.cm.MGI.MGI164;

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

/**
 * As a DispatchAction, Struts calls search or change by name, taking the method name from the
 * request parameter configured in the action mapping; the class keeps no fields, so all per-user
 * state lives in the session.
 */
public class Mgi164Action extends DispatchAction implements MyMessageKey
{

	//get
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		System.out.println("MGI164.................");		
		
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;		
		
		// pageInfo carries the paging position read from the request and is only used at the end,
		// to pick which rows of the body belong to the current page.
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		
		// The header map is built on every call, including the cached-page path, because NE.TYPE
		// and NE.VERSION are read from it when the column values are extracted.
		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		
		
		// respBody is filled in one of two ways. A fresh query runs when page_no is "1" with
		// reserch_yn "N", or whenever reserch_yn is "Y"; any other request reuses the session
		// cache. page_no is dereferenced first and reserch_yn is always dereferenced, so both
		// parameters must be present in the request.
		Map respBody = new HashMap();
		
		// get all data
		if ((request.getParameter("page_no").equals("1")&&request.getParameter("reserch_yn").equals("N"))||request.getParameter("reserch_yn").equals("Y")){
			// A retrieve carries no filter items, but the payload still gets one empty data block.
			CommandCode command = new CommandCode("RTRV-MGI164-INF");
			MessagePayload payloads = new MessagePayload();
			
			// DataBlock
			DataBlock data = new DataBlock();			
			payloads.addDataBlock(data);
			
			// The toString form of the input message is what travels to the server, placed under
			// INPUT.MSG below; MSG.NAME repeats the command code text.
			InputMessage input = new InputMessage(command,new StagingParameter(), payloads);
			// Adds the requesting user's details from the request to the header map before the
			// request-type keys are set.
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();
			// The body sent with the request is the SNMP information taken from the request
			// parameters.
			body = CmCommonLib.setSnmpInfo(request);
			
			message.put("BODY", body);			
			
			try {			
				
				// Any exception from the RMI send is printed and swallowed, which leaves responses
				// null so the check below sends the user to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {				
					e.printStackTrace();				
			}
			// On this path no error attributes are set before forwarding to FAIL.
			if (responses == null) {
				System.out.println("responses is null!!!");				
				return mapping.findForward("FAIL");
			}
			
			// Only the first element of the response list is read: RESULT sits in the top-level
			// message, ERROR_STATUS inside its BODY.
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
			
			Integer rst_err_status=(Integer)respBody.get("ERROR_STATUS");
			String rst=(String)respMsg.get("RESULT");
			
			// There are three outcomes. "NOK" reports the numeric error status. "OK" or the
			// no-data message key leads to conversion and caching. Any other result string is
			// shown as the error message under the title "Error".
			if (rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}else if (rst.equals("OK")||rst.equals("common.message.comm.nodata")){
				
				// rehashEnum works on the whole response message, mapping each named column
				// through the given enum key; five of these columns share the AlternativeType2
				// key.
				CmUtil.rehashEnum(respMsg, "mgi164Audiocodec",           	"ENUM:MGIAudioCodec");  
				CmUtil.rehashEnum(respMsg, "mgi164DualFilterEC",			"ENUM:mgi164DualFilterEC");   
				CmUtil.rehashEnum(respMsg, "mgi164ECTailLength",			"ENUM:mgi164ECTailLength");   
				CmUtil.rehashEnum(respMsg, "mgi164EchoCancel",				"ENUM:AlternativeType2");   
				CmUtil.rehashEnum(respMsg, "mgi164DTMFType",				"ENUM:mgi164DTMFType");   
				CmUtil.rehashEnum(respMsg, "mgi164SilenceSupress",			"ENUM:AlternativeType2");   
				CmUtil.rehashEnum(respMsg, "mgi164T38FaxUse",				"ENUM:AlternativeType2");   
				CmUtil.rehashEnum(respMsg, "mgi164FaxECM",					"ENUM:AlternativeType2");   
				CmUtil.rehashEnum(respMsg, "mgi164802-1pq",					"ENUM:AlternativeType2");   
					// BODY is read again from respMsg after the enum pass, so the number and octet
					// conversions below act on the map the message holds at this point.
					respBody = (Map)respMsg.get("BODY");
				// These columns are converted number-to-string for display, while TOSDiffServ goes
				// through octetToStr instead; the search side spells the 802.1 columns with a
				// hyphen, unlike the change form fields.
				CmUtil.numberToStrNum(respBody, "mgi164NLP");
				CmUtil.numberToStrNum(respBody, "mgi164ECGain");
				CmUtil.numberToStrNum(respBody, "mgi164ToRTPGain");
				CmUtil.numberToStrNum(respBody, "mgi164ToPCMGain");
				CmUtil.numberToStrNum(respBody, "mgi164MinJitter");
				CmUtil.numberToStrNum(respBody, "mgi164MaxJitter");
				CmUtil.numberToStrNum(respBody, "mgi164JitterAP");
				CmUtil.numberToStrNum(respBody, "mgi164JitterAT");
				CmUtil.numberToStrNum(respBody, "mgi164FaxRedundancy");
				CmUtil.numberToStrNum(respBody, "mgi164MaxFaxCnt");
				CmUtil.numberToStrNum(respBody, "mgi164RTCPPeriod");
				CmUtil.octetToStr(respBody, "mgi164TOSDiffServ");
				CmUtil.numberToStrNum(respBody, "mgi164802-1Priority");
				CmUtil.numberToStrNum(respBody, "mgi164802-1VLANTag");
					
				// The converted body is cached per session and overwritten by each fresh query;
				// requests for later pages read it back in the else branch.
				session.setAttribute("mgi164", respBody);
			}else{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message",rst);	
				return mapping.findForward("FAIL");
			 }
		}else {
			// A paging request with no cached body, for example one arriving before any query in
			// this session, goes straight to FAIL.
			respBody = (Map) session.getAttribute("mgi164");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}		
		
		int totalLine = 0;
		
		// getColumnValues uses the element type, version and pageInfo to return one Vector per
		// column holding just the rows of the current page.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
														    message.get("NE.VERSION").toString(),
														    respBody,
														    pageInfo);
		
		
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// getting total line
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
		return mapping.findForward("GET_SUCCESS");
	}
	//change
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
	
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;
		
		// Each field below follows one rule: a parameter that is missing or empty adds no item, so
		// that setting is left out of the command. Any other value is read from the DynaActionForm
		// rather than from the raw request.
		CommandCode command = new CommandCode("CHG-MGI164-INF"); 
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// a value of "~~NULL" is sent as an empty quoted string
		if(request.getParameter("_mgi164Audiocodec") != null&&!request.getParameter("_mgi164Audiocodec").toString().equals("")){
			// The test uses the raw request parameter, but the value comes from the form property
			// of the same name, so each such property must be declared in the form bean or
			// DynaActionForm.get throws.
			if(request.getParameter("_mgi164Audiocodec").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_AUDIO_CODEC","\"\""));
		else
			data.addItem(new Item("MGI164_AUDIO_CODEC",((DynaActionForm)form).get("_mgi164Audiocodec").toString()));
		}
		if(request.getParameter("_mgi164EchoCancel") != null&&!request.getParameter("_mgi164EchoCancel").toString().equals("")){
			if(request.getParameter("_mgi164EchoCancel").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_ECHO_CANCEL","\"\""));
		else
			data.addItem(new Item("MGI164_ECHO_CANCEL",((DynaActionForm)form).get("_mgi164EchoCancel").toString()));
		}
		if(request.getParameter("_mgi164DualFilterEC") != null&&!request.getParameter("_mgi164DualFilterEC").toString().equals("")){
			if(request.getParameter("_mgi164DualFilterEC").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_DUAL_FILTER_EC","\"\""));
		else
			data.addItem(new Item("MGI164_DUAL_FILTER_EC",((DynaActionForm)form).get("_mgi164DualFilterEC").toString()));
		}
		// For example, _mgi164NLP="" adds nothing, "~~NULL" adds MGI164_NLP with an empty quoted
		// value, and a form value of 5 adds MGI164_NLP=5.
		if(request.getParameter("_mgi164NLP") != null&&!request.getParameter("_mgi164NLP").toString().equals("")){
			if(request.getParameter("_mgi164NLP").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_NLP","\"\""));
		else
			data.addItem(new Item("MGI164_NLP",((DynaActionForm)form).get("_mgi164NLP").toString()));
		}
		if(request.getParameter("_mgi164ECGain") != null&&!request.getParameter("_mgi164ECGain").toString().equals("")){
			if(request.getParameter("_mgi164ECGain").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_EC_GAIN","\"\""));
		else
			data.addItem(new Item("MGI164_EC_GAIN",((DynaActionForm)form).get("_mgi164ECGain").toString()));
		}
		if(request.getParameter("_mgi164ECTailLength") != null&&!request.getParameter("_mgi164ECTailLength").toString().equals("")){
			if(request.getParameter("_mgi164ECTailLength").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_EC_TAIL_LENGTH","\"\""));
		else
			data.addItem(new Item("MGI164_EC_TAIL_LENGTH",((DynaActionForm)form).get("_mgi164ECTailLength").toString()));
		}
		if(request.getParameter("_mgi164DTMFType") != null&&!request.getParameter("_mgi164DTMFType").toString().equals("")){
			if(request.getParameter("_mgi164DTMFType").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_DTMF_TYPE","\"\""));
		else
			data.addItem(new Item("MGI164_DTMF_TYPE",((DynaActionForm)form).get("_mgi164DTMFType").toString()));
		}
		if(request.getParameter("_mgi164SilenceSupress") != null&&!request.getParameter("_mgi164SilenceSupress").toString().equals("")){
			if(request.getParameter("_mgi164SilenceSupress").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_SILENCE_SUPRESS","\"\""));
		else
			data.addItem(new Item("MGI164_SILENCE_SUPRESS",((DynaActionForm)form).get("_mgi164SilenceSupress").toString()));
		}
		if(request.getParameter("_mgi164ToRTPGain") != null&&!request.getParameter("_mgi164ToRTPGain").toString().equals("")){
			if(request.getParameter("_mgi164ToRTPGain").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_TO_RTP_GAIN","\"\""));
		else
			data.addItem(new Item("MGI164_TO_RTP_GAIN",((DynaActionForm)form).get("_mgi164ToRTPGain").toString()));
		}
		if(request.getParameter("_mgi164ToPCMGain") != null&&!request.getParameter("_mgi164ToPCMGain").toString().equals("")){
			if(request.getParameter("_mgi164ToPCMGain").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_TO_PCM_GAIN","\"\""));
		else
			data.addItem(new Item("MGI164_TO_PCM_GAIN",((DynaActionForm)form).get("_mgi164ToPCMGain").toString()));
		}
		
		// The jitter, fax and RTCP fields follow the same pattern; items are appended in the order
		// of these checks, so that is their order in the data block.
		if(request.getParameter("_mgi164MinJitter") != null&&!request.getParameter("_mgi164MinJitter").toString().equals("")){
			if(request.getParameter("_mgi164MinJitter").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_MIN_JITTER","\"\""));
		else 
			data.addItem(new Item("MGI164_MIN_JITTER",((DynaActionForm)form).get("_mgi164MinJitter").toString()));
		}
		if(request.getParameter("_mgi164MaxJitter") != null&&!request.getParameter("_mgi164MaxJitter").toString().equals("")){
			if(request.getParameter("_mgi164MaxJitter").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_MAX_JITTER","\"\""));
		else 
			data.addItem(new Item("MGI164_MAX_JITTER",((DynaActionForm)form).get("_mgi164MaxJitter").toString()));
		}
		if(request.getParameter("_mgi164JitterAP") != null&&!request.getParameter("_mgi164JitterAP").toString().equals("")){
			if(request.getParameter("_mgi164JitterAP").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_JITTER_AP","\"\""));
		else 
			data.addItem(new Item("MGI164_JITTER_AP",((DynaActionForm)form).get("_mgi164JitterAP").toString()));
		}
		if(request.getParameter("_mgi164JitterAT") != null&&!request.getParameter("_mgi164JitterAT").toString().equals("")){
			if(request.getParameter("_mgi164JitterAT").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_JITTER_AT","\"\""));
		else 
			data.addItem(new Item("MGI164_JITTER_AT",((DynaActionForm)form).get("_mgi164JitterAT").toString()));
		}
		if(request.getParameter("_mgi164T38FaxUse") != null&&!request.getParameter("_mgi164T38FaxUse").toString().equals("")){
			if(request.getParameter("_mgi164T38FaxUse").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_T38_FAX_USE","\"\""));
		else 
			data.addItem(new Item("MGI164_T38_FAX_USE",((DynaActionForm)form).get("_mgi164T38FaxUse").toString()));
		}
		if(request.getParameter("_mgi164FaxRedundancy") != null&&!request.getParameter("_mgi164FaxRedundancy").toString().equals("")){
			if(request.getParameter("_mgi164FaxRedundancy").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_FAX_REDUNDANCY","\"\""));
		else 
			data.addItem(new Item("MGI164_FAX_REDUNDANCY",((DynaActionForm)form).get("_mgi164FaxRedundancy").toString()));
		}
		if(request.getParameter("_mgi164FaxECM") != null&&!request.getParameter("_mgi164FaxECM").toString().equals("")){
			if(request.getParameter("_mgi164FaxECM").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_FAX_ECM","\"\""));
		else 
			data.addItem(new Item("MGI164_FAX_ECM",((DynaActionForm)form).get("_mgi164FaxECM").toString()));
		}
		if(request.getParameter("_mgi164MaxFaxCnt") != null&&!request.getParameter("_mgi164MaxFaxCnt").toString().equals("")){
			if(request.getParameter("_mgi164MaxFaxCnt").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_MAX_FAX_CNT","\"\""));
		else 
			data.addItem(new Item("MGI164_MAX_FAX_CNT",((DynaActionForm)form).get("_mgi164MaxFaxCnt").toString()));
		}
		if(request.getParameter("_mgi164RTCPPeriod") != null&&!request.getParameter("_mgi164RTCPPeriod").toString().equals("")){
			if(request.getParameter("_mgi164RTCPPeriod").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_RTCP_PERIOD","\"\""));
		else 
			data.addItem(new Item("MGI164_RTCP_PERIOD",((DynaActionForm)form).get("_mgi164RTCPPeriod").toString()));
		}
		// TOSDiffServ is sent as whatever string the form holds; no octet conversion happens on
		// this side.
		if(request.getParameter("_mgi164TOSDiffServ") != null&&!request.getParameter("_mgi164TOSDiffServ").toString().equals("")){
			if(request.getParameter("_mgi164TOSDiffServ").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_TOS_DIFF_SERV","\"\""));
		else 
			data.addItem(new Item("MGI164_TOS_DIFF_SERV",((DynaActionForm)form).get("_mgi164TOSDiffServ").toString()));
		}
		// The form parameter names for the 802.1 fields drop the hyphen that the search-side
		// column names use, while the item names use underscores.
		if(request.getParameter("_mgi1648021pq") != null&&!request.getParameter("_mgi1648021pq").toString().equals("")){
			if(request.getParameter("_mgi1648021pq").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_802_1_PQ","\"\""));
		else 
			data.addItem(new Item("MGI164_802_1_PQ",((DynaActionForm)form).get("_mgi1648021pq").toString()));
		}
		if(request.getParameter("_mgi1648021Priority") != null&&!request.getParameter("_mgi1648021Priority").toString().equals("")){
			if(request.getParameter("_mgi1648021Priority").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_802_1_PRIORITY","\"\""));
		else 
			data.addItem(new Item("MGI164_802_1_PRIORITY",((DynaActionForm)form).get("_mgi1648021Priority").toString()));
		}
		if(request.getParameter("_mgi1648021VLANTag") != null&&!request.getParameter("_mgi1648021VLANTag").toString().equals("")){
			if(request.getParameter("_mgi1648021VLANTag").toString().equals("~~NULL"))
			data.addItem(new Item("MGI164_802_1_VLANTAG","\"\""));
		else 
			data.addItem(new Item("MGI164_802_1_VLANTAG",((DynaActionForm)form).get("_mgi1648021VLANTag").toString()));
		}
		
		// The single data block is added even when no field passed its check, in which case the
		// change command goes out with no items.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage (command, new StagingParameter(), payloads);
		
		// Unlike search, the header and SNMP body here come from the dynamic form via the Dyna
		// variants, not from the request.
		Map message = new HashMap();			
		message = CmCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);
		
		
		
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", input.toString());
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		
		message.put("MSG.NAME", input.getCommandCode().to_String());
		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
				
		message.put("BODY", body);		
		WebLogWriter.fillUserInfo(message, request);

		try {
			
			// As in search, exceptions are printed and swallowed, and a null response is then
			// reported as "setError".
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch (Exception e) {
				e.printStackTrace();
			}
		
			if (responses == null) {
				System.out.println("responses is null!!!");
				request.setAttribute("error message","setError");
				return mapping.findForward("FAIL");
			}
		
			// Only the first response is examined. Here only "OK" counts as success; the no-data
			// key that search accepts leads to FAIL.
			Map respMsg = (Map)responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map)respMsg.get("BODY");
			
			Integer rst_err_status=(Integer)respBody.get("ERROR_STATUS");
			String rst=(String)respMsg.get("RESULT");
			
			if (rst.equals("NOK")){
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (!rst.equals("OK")){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message",rst);
				return mapping.findForward("FAIL");
			}
		// The session cache "mgi164" is not touched here, so cached pages keep the old values
		// until a fresh query is made.
		return mapping.findForward("SET_SUCCESS");
	}

    /**
     * Rewrites a card-slot reply body in place. It keeps only the rows whose card type is not 255,
     * pads missing IPv4 fields with empty byte arrays, turns each MAC byte array into
     * colon-separated hex text and stores the new vectors under the original keys. All sixteen
     * keys must map to Vectors, and card type entries must be Integers.
     */
    public void rehashBody(Map rBody) {
	System.out.println("rehashBody() called.....");
	Vector cabinet 			= (Vector)rBody.get("mgiCardSlotInfoCabinetNo");
	Vector slot 			= (Vector)rBody.get("mgiCardSlotInfoSlotNo");
	Vector cardtype 		= (Vector)rBody.get("mgiCardSlotInfoCardType");
	Vector mac 				= (Vector)rBody.get("mgiCardSlotInfoMacAddress");
	Vector ipver 			= (Vector)rBody.get("mgiCardSlotInfoIPVer");
	Vector iptype 			= (Vector)rBody.get("mgiCardSlotInfoIPType");
	Vector ipaddr 			= (Vector)rBody.get("mgiCardSlotInfoIPAddress");
	Vector gateway 			= (Vector)rBody.get("mgiCardSlotInfoGateway");    
	Vector subnet 			= (Vector)rBody.get("mgiCardSlotInfoSubnetmask");    
	Vector pubip 			= (Vector)rBody.get("mgiCardSlotInfoPublicIPAddress");    
	Vector pubport 			= (Vector)rBody.get("mgiCardSlotInfoPublicPort");    
	Vector ip6addr 			= (Vector)rBody.get("mgiCardSlotInfoIpv6Address");    
	Vector ip6gateway 		= (Vector)rBody.get("mgiCardSlotInfoIP6Gateway");    
	Vector netprefix 		= (Vector)rBody.get("mgiCardSlotInfoIP6netprefix");    
	Vector ip6pubip 		= (Vector)rBody.get("mgiCardSlotInfoIP6PublicIPAddress");    
	Vector ip6pubport		= (Vector)rBody.get("mgiCardSlotInfoIP6PublicPort");    
	 

	 Vector new_cabinet     = new Vector();
	 Vector new_slot        = new Vector();
	 Vector new_cardtype    = new Vector();
	 Vector new_mac         = new Vector();
	 Vector new_ipver       = new Vector();
	 Vector new_iptype      = new Vector();
	 Vector new_ipaddr      = new Vector();
	 Vector new_gateway     = new Vector();    
	 Vector new_subnet      = new Vector();  
	 Vector new_pubip       = new Vector();    
	 Vector new_pubport     = new Vector();    
	 Vector new_ip6addr     = new Vector();    
	 Vector new_ip6gateway  = new Vector();    
	 Vector new_netprefix   = new Vector();    
	 Vector new_ip6pubip    = new Vector();    
	 Vector new_ip6pubport  = new Vector();    
		

	 // The card type vector sets the row count. Cabinet, slot, MAC, IP version, IP type and the
	 // five IPv6 vectors are indexed directly, so each must be at least as long.
	 for (int i=0 ; i<cardtype.size() ; i++)
		{
		// A card type of 255 drops the whole row from every output vector.
		if (((Integer)cardtype.elementAt(i)).intValue() == 255)
			System.out.println("CARDTYPE is 255(none)");
		else{
			System.out.println("NORMAL CARDTYPE");
			new_cabinet.addElement(cabinet.elementAt(i));
			new_slot.addElement(slot.elementAt(i));
			new_cardtype.addElement(cardtype.elementAt(i));
			new_mac.addElement(mac.elementAt(i));
			new_ipver.addElement(ipver.elementAt(i));
			new_iptype.addElement(iptype.elementAt(i));
			
			// The five IPv4 vectors may be shorter than the card type vector; an empty byte array
			// is added in place of each missing entry to keep all vectors aligned by row. With
			// three card rows and two addresses, row 2 gets an empty address.
			if (ipaddr.size() > i)	
				new_ipaddr.addElement(ipaddr.elementAt(i));
			else
				new_ipaddr.addElement(new String("").getBytes());
			
			if (gateway.size() > i)
				new_gateway.addElement(gateway.elementAt(i));	
			else
				new_gateway.addElement(new String("").getBytes());
			
			if (subnet.size() > i)	
				new_subnet.addElement(subnet.elementAt(i));
			else
				new_subnet.addElement(new String("").getBytes());
			
			if (pubip.size() > i)	
				new_pubip.addElement(pubip.elementAt(i));
			else
				new_pubip.addElement(new String("").getBytes());
			
			if (pubport.size() > i)	
				new_pubport.addElement(pubport.elementAt(i));
			else
				new_pubport.addElement(new String("").getBytes());
	
			new_ip6addr.addElement(ip6addr.elementAt(i));
			new_ip6gateway.addElement(ip6gateway.elementAt(i));
			new_netprefix.addElement(netprefix.elementAt(i));
			new_ip6pubip.addElement(ip6pubip.elementAt(i));
			new_ip6pubport.addElement(ip6pubport.elementAt(i));
		}
			
	}

	 // Each MAC byte becomes two lowercase hex digits, zero-padded below 16, with a colon before
	 // every byte but the first, because the first byte is read before the loop. For example, the
	 // bytes 0x0A, 0xBC give "0a:bc".
	 for (int i=0 ; i<new_mac.size() ; i++){
		 byte[] mac_addr = (byte[])new_mac.elementAt(i);
		 ByteArrayInputStream macBS = new ByteArrayInputStream(mac_addr);
		 String mac_address = new String();
		 int iVal = 0;
		    
		 iVal = macBS.read();
		 if (iVal < 16)  
			 mac_address = mac_address + "0" + Integer.toHexString(iVal);
		 else
			 mac_address = mac_address + Integer.toHexString(iVal);
		 
		 while (macBS.available() > 0)
		 {	
			 iVal = macBS.read();
			 if (iVal < 16) 
				 mac_address = mac_address + ":0" + Integer.toHexString(iVal);
			 else
				 mac_address = mac_address + ":" + Integer.toHexString(iVal);
		 }
		 // The formatted text replaces the raw bytes as a byte array in the platform default
		 // charset, so readers of this column still get a byte[].
		 new_mac.set(i, mac_address.getBytes());
	 }


	 // Because rBody is the caller's map, these puts replace the original vectors, and the caller
	 // sees the filtered, formatted rows.
	 rBody.put("mgiCardSlotInfoCabinetNo", 			new_cabinet);
	 rBody.put("mgiCardSlotInfoSlotNo", 			new_slot);
	 rBody.put("mgiCardSlotInfoCardType", 			new_cardtype);
	 rBody.put("mgiCardSlotInfoMacAddress",			new_mac);
	 rBody.put("mgiCardSlotInfoIPVer", 				new_ipver);
	 rBody.put("mgiCardSlotInfoIPType", 			new_iptype);
	 rBody.put("mgiCardSlotInfoIPAddress",			new_ipaddr);
	 rBody.put("mgiCardSlotInfoGateway",    	    new_gateway);      
	 rBody.put("mgiCardSlotInfoSubnetmask",     	new_subnet);      
	 rBody.put("mgiCardSlotInfoPublicIPAddress", 	new_pubip);       
	 rBody.put("mgiCardSlotInfoPublicPort",     	new_pubport);      
	 rBody.put("mgiCardSlotInfoIpv6Address",    	new_ip6addr);      
	 rBody.put("mgiCardSlotInfoIP6Gateway",     	new_ip6gateway);      
	 rBody.put("mgiCardSlotInfoIP6netprefix",    	new_netprefix);      
	 rBody.put("mgiCardSlotInfoIP6PublicIPAddress", new_ip6pubip);       
	 rBody.put("mgiCardSlotInfoIP6PublicPort",      new_ip6pubport);      

	 System.out.println("rehashBody() end.....");
    }
}
