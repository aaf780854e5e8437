/*
 * Reads and changes BRI option settings on a network element by sending TL1-style input messages
 * over RMI to the service found under "mf.cm". The search method builds an RTRV-BRIOPT-INF query
 * from the cabinet, slot and port filters and checks the RESULT of the first response. It then
 * rewrites enum, null and telephone-number fields, caches the response BODY in the session under
 * "briopt", and turns that body into column values and a row count for the page. Later pages
 * without a new search reuse the cached body. The change method builds a CHG-BRIOPT-INF message
 * from the form and reports only success or failure.
 */
package com.samsung.nms.ui.cm.TEPRI.BRIopt;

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

/**
 * Struts DispatchAction calls search or change by the method name carried in the request parameter
 * set on the action mapping.
 */
public class BriOptAction extends DispatchAction implements MyMessageKey {

        public BriOptAction() {
                super();
        }
        
        public ActionForward search(ActionMapping mapping,
                        ActionForm             form,
                        HttpServletRequest     request,
                        HttpServletResponse    response) throws Exception	{

		// Response messages, which will be returned by send method, are stored here.
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null)?request.getLocale():locale;

		// Page infomation for displaying the result is stored at pageInfo.
		Hashtable pageInfo = new Hashtable();

		// Page infomation will be set by getPageInfo method.
		pageInfo = CmCommonLib.getPageInfo(request);

		// Prameters for RMI communication
		Map message = new HashMap();

		// The header map must hold NE.TYPE and NE.VERSION, because both are read with toString()
		// when the column values are built at the end of this method.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();

		// Since && binds tighter than ||, the query runs when page_no is "1" with reserch_yn "N",
		// or whenever reserch_yn is "Y"; for example, page_no "2" with reserch_yn "N" reads the
		// session cache instead. Both parameters must be present, because equals is called on each
		// one.
		if (request.getParameter("page_no").equals("1") &&
		    request.getParameter("reserch_yn").equals("N")	||
		    request.getParameter("reserch_yn").equals("Y"))	{

			//Set payloads for RTRV-BRIOPT-INF.
			CommandCode command = new CommandCode("RTRV-BRIOPT-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// An empty cabinetNo sends no CABINET_NO item, so the query is not filtered by
			// cabinet.
			if(!request.getParameter("cabinetNo").toString().equals("")) {
				data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
			}
			
			// For slotNo the no-filter value is "-", not the empty string used for cabinet and
			// port.
			if(!request.getParameter("slotNo").toString().equals("-")) {
				data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
			}
			
			if(!request.getParameter("portNo").toString().equals("")) {
				data.addItem(new Item("PORT_NO", request.getParameter("portNo").toString()));
			}
			
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(message, request);

			// "inputtype.get" marks this as a read; change sends "inputtype.set" with the same
			// message layout.
			message.put("INPUT.TYPE",    "inputtype.get");
			message.put("INPUT.MSG",     input.toString());
			message.put("MSG.TYPE",      "tabular");
			message.put("MSG.VERSION",   "v1");
			message.put("MSG.NAME",      input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			// Send Request to actual NMS using RMI
			try {
				// A failed send is only printed, so responses stays null and the check below
				// forwards to FAIL.
				responses = RmiHelper.send(
					RmiHelper.findURL("mf.cm"),
					message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first response message is used; any further ones are ignored.
			Map respMsg = (Map)responses.get(0);

			respBody = (Map)respMsg.get("BODY");
			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");

			// "common.message.comm.nodata" is accepted here just like "OK", so an empty result is
			// still cached and shown. On NOK the ERROR_STATUS code becomes the error message, and
			// any other RESULT string is shown as the message under the title "Error".
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {

			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			
			// Each enum-valued column is passed to CmUtil.rehashEnum together with the enum type
			// key for that column. The S0 map column goes through rehashNull instead.
			CmUtil.rehashEnum(respMsg,  "briOptNonusaSTMode",  "ENUM:BriOptNonusaStModeType"  );
			CmUtil.rehashEnum(respMsg,  "briOptNonusaAnyCh",   "ENUM:OptChAnyType"            );
			CmUtil.rehashEnum(respMsg,  "briOptNonusaBRIMode", "ENUM:BriOptNonusaBriModeType" );
			CmUtil.rehashEnum(respMsg,  "briOptNonusaDLSend",  "ENUM:OptNonusaDlSendType"     );
			CmUtil.rehashEnum(respMsg,  "briOptNonusaNBType",  "ENUM:OptNonusaNbType"         );
			CmUtil.rehashEnum(respMsg,  "briOptNonusaNBPlan",  "ENUM:OptNonusaNbPlanType"     );
			CmUtil.rehashEnum(respMsg,  "briOptNonusaPwrFeed", "ENUM:BriOptNonusaPwrFeedType" );
			CmUtil.rehashNull(respMsg, "briOptNonusaS0Map");
			
			// BODY is read again from respMsg after the rehash calls, so the cached map is
			// whatever respMsg holds once they have run.
			respBody = (Map)respMsg.get("BODY");
			
			CmUtil.numberToStrNumTelNo(respBody,          "briOptNonusatelNo");
			
			// This session entry is the only source for the paging branch below, so a new search
			// replaces what earlier pages showed.
			session.setAttribute("briopt", respBody);

		} else {				
			// The cache only holds data after a successful query in this session, so paging
			// without one goes to FAIL.
			respBody = (Map)session.getAttribute("briopt");
			if (respBody == null) {
				return mapping.findForward("FAIL");
			}
		}

		int totalLine = 0;

		// pageInfo from getPageInfo decides which rows become column values, while total_line
		// below is counted from the whole body, so the page can show its position among all rows.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
		                                                  message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME",   (Vector)respBody.get("COLUMN_NAME"));

		totalLine = CmCommonLib.getRowCount(respBody);

		request.setAttribute("total_line", new Integer(totalLine));
	
                
		return mapping.findForward("GET_SUCCESS");
	}
        
        
	public ActionForward change(ActionMapping mapping,
		ActionForm            form,
		HttpServletRequest    request,
		HttpServletResponse   response) throws Exception {

		// Response messages, which will be returned by send method, are stored here.
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = (locale == null)?request.getLocale():locale;

		// Unlike search, change always sends its command; it has no session cache and no paging.
		CommandCode command = new CommandCode("CHG-BRIOPT-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// Each field is sent only when its request parameter is non-empty, but the value sent is
		// read from the DynaActionForm, not from the request. A missing parameter leaves the
		// field out.
		if(request.getParameter("_briOptNonusacabinetNo") != null				&&
		    !request.getParameter("_briOptNonusacabinetNo").toString().equals("") ) {
		    data.addItem(new Item("BRI_OPT_NON_USA_CABINET_NO", 
		    ((DynaActionForm)form).get("_briOptNonusacabinetNo").toString()));
		}
		
		if(request.getParameter("_briOptNonusaslotNo") != null					&&
			!request.getParameter("_briOptNonusaslotNo").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_SLOT_NO", 
			((DynaActionForm)form).get("_briOptNonusaslotNo").toString()));
		}
		
		if(request.getParameter("_briOptNonusaportNo") != null					&&
			!request.getParameter("_briOptNonusaportNo").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_PORT_NO", 
			((DynaActionForm)form).get("_briOptNonusaportNo").toString()));
		}
		
		if(request.getParameter("_briOptNonusaSTMode") != null					&&
			!request.getParameter("_briOptNonusaSTMode").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_ST_MODE", 
			((DynaActionForm)form).get("_briOptNonusaSTMode").toString()));
		}
		
		if(request.getParameter("_briOptNonusaAnyCh") != null					&&
			!request.getParameter("_briOptNonusaAnyCh").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_ANY_CH", 
			((DynaActionForm)form).get("_briOptNonusaAnyCh").toString()));
		}

		if(request.getParameter("_briOptNonusaBRIMode") != null					&&
			!request.getParameter("_briOptNonusaBRIMode").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_BRI_MODE", 
			((DynaActionForm)form).get("_briOptNonusaBRIMode").toString()));
		}

		if(request.getParameter("_briOptNonusaDLSend") != null					&&
			!request.getParameter("_briOptNonusaDLSend").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_DL_SEND", 
			((DynaActionForm)form).get("_briOptNonusaDLSend").toString()));
		}

		if(request.getParameter("_briOptNonusaCLIPTbl") != null					&&
			!request.getParameter("_briOptNonusaCLIPTbl").toString().equals("") ) {
			// The marker "~~NULL" clears the CLIP table by sending a value of two double-quote
			// characters instead of the form value.
			if (request.getParameter("_briOptNonusaCLIPTbl").toString().equals("~~NULL")) {
				data.addItem(new Item("BRI_OPT_NON_USA_CLIP_TBL", "\"\""));
			} else {
				data.addItem(new Item("BRI_OPT_NON_USA_CLIP_TBL", 
				((DynaActionForm)form).get("_briOptNonusaCLIPTbl").toString()));
			}
		}

		if(request.getParameter("_briOptNonusaNBType") != null					&&
			!request.getParameter("_briOptNonusaNBType").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_NB_TYPE", 
			((DynaActionForm)form).get("_briOptNonusaNBType").toString()));
		}

		if(request.getParameter("_briOptNonusaNBPlan") != null					&&
			!request.getParameter("_briOptNonusaNBPlan").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_NB_PLAN", 
			((DynaActionForm)form).get("_briOptNonusaNBPlan").toString()));
		}
		
		if(request.getParameter("_briOptNonusaPwrFeed") != null					&&
			!request.getParameter("_briOptNonusaPwrFeed").toString().equals("") ) {
			data.addItem(new Item("BRI_OPT_NON_USA_PWR_FEED", 
			((DynaActionForm)form).get("_briOptNonusaPwrFeed").toString()));
		}

		// The block may hold no items if every parameter was empty, and it is sent that way.
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();

		// Header and SNMP data come from the form here, whereas search reads them from the
		// request.
		message = CmCommonLib.setHeaderInfoDyna(form);
		
		WebLogWriter.fillUserInfo(message, request);

		message.put("INPUT.TYPE",    "inputtype.set");
		message.put("INPUT.MSG",     input.toString());
		message.put("MSG.TYPE",      "tabular");
		message.put("MSG.VERSION",   "v1");
		message.put("MSG.NAME",      input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);

		// Send Request to actual NMS using RMI
		try {
			// As in search, an exception is printed and leaves responses null, which leads to
			// FAIL.
			responses = RmiHelper.send(
				RmiHelper.findURL("mf.cm"),
				message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		Map respMsg = (Map)responses.get(0);

		Map respBody = new HashMap();
		respBody = (Map)respMsg.get("BODY");

		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");

		// Only "OK" counts as success here; the no-data result accepted by search falls into the
		// error branch.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if (rst.equals("OK")) {
		} else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		// On success nothing from the response body is put on the request; the forward alone
		// reports the outcome.
		return mapping.findForward("SET_SUCCESS");
	}

}
