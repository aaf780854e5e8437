/*
 * Struts dispatch action with three handlers that build input messages for the
 * RTRV-TOLLEXPTEXPT-INF and CHG-TOLLEXPTEXPT-INF commands, send them over RMI to the service found
 * under "mf.cm", and forward to a named result. search builds a retrieve request from request
 * parameters and caches the response body in the session under "tollexptexpt". Later pages of the
 * same query reuse that cached body instead of sending again. change sends one change request to
 * the NE described by the form's header fields. multiSet sends the same change payload to each of
 * setRow NEs and collects one result row per NE into the session attribute "COLUMN.VALUES".
 */
package com.samsung.nms.ui.cm.TollRest.TollExptExpt;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.cm.general.getNeListAction;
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
 * Every public handler has the DispatchAction signature, so Struts picks which one runs from the
 * request parameter configured in the action mapping.
 */
public class TollExptExptAction extends DispatchAction implements MyMessageKey{

	public ActionForward search(ActionMapping mapping, ActionForm aform, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
		
	    if (locale == null) {
	        locale = request.getLocale();
	    }	
	    
		// In case of more page information
		Hashtable pageInfo = new Hashtable();
		// pageInfo comes from the current request, not the cache, so the same cached body can be
		// sliced differently for each page further down.
		pageInfo = CmCommonLib.getPageInfo(request);

		// Make input message(message.java)
		Map message = new HashMap();		
		// The header map is built on both paths because section 4 reads NE.TYPE and NE.VERSION
		// from it even when the body comes from the session.
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();
		
        // A fresh query is sent for page 1 of a normal search or for any re-search; for example,
        // page_no "2" with reserch_yn "N" takes the cached branch. page_no and reserch_yn must
        // both be present, since equals is called on them directly.
        if ((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")) {			
	        //Create command code
			CommandCode command = new CommandCode("RTRV-TOLLEXPTEXPT-INF");
			
			//Create message payload
			MessagePayload payloads = new MessagePayload();
			
			//Create datablock
			DataBlock data = new DataBlock();			
			// "-" means no filter is chosen, so the TYPE item is left out and the retrieve is not
			// narrowed by type; tenantNo uses the same marker below.
			if (!request.getParameter("exptType").toString().equals("-")) {
				data.addItem(new Item("TYPE",request.getParameter("exptType").toString()));
			}
			
			if (!request.getParameter("tenantNo").toString().equals("-")) {
				data.addItem(new Item("TENANT_NO",request.getParameter("tenantNo").toString()));				
			}
			
			// INDEX 값은 공백일수 있으므로 no equal 처리.
			if (!request.getParameter("indexNo").toString().equals("")) {
				data.addItem(new Item("INDEX",request.getParameter("indexNo").toString()));				
			}
			
			payloads.addDataBlock(data);
			
			//Create Staging Parameter
			StagingParameter staging = new StagingParameter();
			
			//Create Input Message
			InputMessage input = new InputMessage(command, staging, payloads);
			
			WebLogWriter.fillUserInfo(message, request);

			// "inputtype.get" marks this as a retrieve; the two change handlers send
			// "inputtype.set" instead.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());			
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			
			Hashtable body = new Hashtable();

			body = CmCommonLib.setSnmpInfo(request);	
			
			
			message.put("BODY", body);
			
			try {
				// Any exception is printed and swallowed, leaving responses null so the check
				// below turns it into a FAIL forward.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Retrieve Output Message			
			Map respMsg = (Map) responses.get(0);			
			// Only the first element of the response list is read.
			respBody = (Map) respMsg.get("BODY");
		    Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		    String rst = (String) respMsg.get("RESULT");
			
			// For NOK the numeric ERROR_STATUS becomes the error message, which relies on the body
			// carrying that key in this case.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			
			
		    // The no-data result is handled like OK, so an empty result is cached and shown as an
		    // empty table instead of an error page.
		    if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
			    // rehashEnum works on the whole response message, and BODY is fetched again
			    // afterwards so the cached map is the one respMsg holds after that call.
			    CmUtil.rehashEnum( respMsg, "exptCodeType", "ENUM:ExptCodeType" );	
				
				respBody = (Map) respMsg.get("BODY");
				CmUtil.octetToStr(respBody, "exptCodeDigits");
				
			    // Caching the full body is what lets the paging branch below skip the RMI call.
			    session.setAttribute("tollexptexpt", respBody);
		    } 
		    else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);		
				return mapping.findForward("FAIL");
		    }

        }
        else {        	
        	
	        // If the session expired or no search ran first, there is nothing to page through and
	        // the request fails.
	        respBody = (Map) session.getAttribute("tollexptexpt");
	        if (respBody == null) {
	        	return mapping.findForward("FAIL");
	        }
        }

//////////// SECTION 4 : Show Output Screen(Table Type)
		
		
		int totalLine = 0;
		// The rows for the current page are picked from the full body using the NE type and
		// version from the header and the page information read earlier.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
				message.get("NE.VERSION").toString(),
				respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);			
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));

	    // The total is counted over the whole body, not just the rows of this page.
	    totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line",new Integer(totalLine));	//Set Total Count 
		//////////// SECTION 4 ──────────────////////////////////////////////////
		
		// Level 3 전체 NE Count 조회하여 session에 저장.
		int level3Cnt = getNeListAction.getLevel3AllNeList();
		session.setAttribute("level3Cnt",Integer.toString(level3Cnt));
				
		return mapping.findForward("GET_SUCCESS");
	}
	
    /**
     * Builds a single change request; every item is added only when its request parameter is
     * non-null and non-empty, but the value sent is read from the DynaActionForm property of the
     * same name.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
		
	    if (locale == null) {
	        locale = request.getLocale();
	    }	
		
	    //Command Code
		CommandCode command = new CommandCode("CHG-TOLLEXPTEXPT-INF");
		
		//Message Payload
		MessagePayload payloads = new MessagePayload();		
		
		DataBlock data = new DataBlock();

		// EXPT_CODE_TYPE
		if (request.getParameter("_exptCodeType") != null && !request.getParameter("_exptCodeType").toString().equals("")) { 
			data.addItem(new Item("EXPT_CODE_TYPE",((DynaActionForm)form).get("_exptCodeType").toString()));
		}
		
		// EXPT_CODE_TENANT_NO
		if (request.getParameter("_exptCodeTenantNo") != null && !request.getParameter("_exptCodeTenantNo").toString().equals("")) { 
			data.addItem(new Item("EXPT_CODE_TENANT_NO",((DynaActionForm)form).get("_exptCodeTenantNo").toString()));
		}
		
		// EXPT_CODE_INDEX
		if (request.getParameter("_exptCodeIndex") != null && !request.getParameter("_exptCodeIndex").toString().equals("")) { 
			data.addItem(new Item("EXPT_CODE_INDEX",((DynaActionForm)form).get("_exptCodeIndex").toString()));
		}		
		
		// EXPT_CODE_DIGITS
		if (request.getParameter("_exptCodeDigits") != null && !request.getParameter("_exptCodeDigits").toString().equals("")) { 
			// "~~NULL" is a marker that sends an explicitly empty quoted value to clear the
			// digits; any other input is wrapped in quotes, for example 1234 becomes "1234".
			if (request.getParameter("_exptCodeDigits").toString().equals("~~NULL")) {
				data.addItem(new Item("EXPT_CODE_DIGITS","\"\""));			
			}
			else {
				data.addItem(new Item("EXPT_CODE_DIGITS","\"" + ((DynaActionForm)form).get("_exptCodeDigits").toString() + "\""));			
			}
		}		
		
		payloads.addDataBlock(data);
		
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		
		// Common Info
		Map message = new HashMap();		
		// Unlike search, the header and body are taken from form properties rather than request
		// parameters.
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
		
		// SECTION 3 : RMI Request
		WebLogWriter.fillUserInfo(message, request);
		try{
			responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message );											
		}catch(Exception e){
			e.printStackTrace();
		}

		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
			
		// Retrieve Output Message
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");
	    Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");	    			
	    String rst = (String) respMsg.get("RESULT");
	    
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		    
	    // Here only OK counts as success; the no-data result accepted by search is reported as a
	    // failure.
	    if (!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);		
			return mapping.findForward("FAIL");
	    }
	    
		return mapping.findForward("SET_SUCCESS");
	}	

	/**
	 * Sends the same change to several NEs one after another and records a result row per NE
	 * instead of stopping on an NE-level error.
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm aform, HttpServletRequest request, HttpServletResponse response) throws Exception {				
		
		
        AbstractList responses = null;
		HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
	    
	    if (locale == null) {
	        locale = request.getLocale();
	    }	    
	    
	    //Command Code
		CommandCode command = new CommandCode("CHG-TOLLEXPTEXPT-INF");
		
		//Message Payload
		MessagePayload payloads = new MessagePayload();		
		
		DataBlock data = new DataBlock();
		
		// EXPT_CODE_TYPE
		if (request.getParameter("_exptCodeType") != null && !request.getParameter("_exptCodeType").toString().equals("")) { 
			data.addItem(new Item("EXPT_CODE_TYPE",((DynaActionForm)aform).get("_exptCodeType").toString()));
		}
		
		// EXPT_CODE_TENANT_NO
		if (request.getParameter("_exptCodeTenantNo") != null && !request.getParameter("_exptCodeTenantNo").toString().equals("")) { 
			data.addItem(new Item("EXPT_CODE_TENANT_NO",((DynaActionForm)aform).get("_exptCodeTenantNo").toString()));
		}
		
		// EXPT_CODE_INDEX
		if (request.getParameter("_exptCodeIndex") != null && !request.getParameter("_exptCodeIndex").toString().equals("")) { 
			data.addItem(new Item("EXPT_CODE_INDEX",((DynaActionForm)aform).get("_exptCodeIndex").toString()));
		}		
		
		// EXPT_CODE_DIGITS
		if (request.getParameter("_exptCodeDigits") != null && !request.getParameter("_exptCodeDigits").toString().equals("")) { 
			if (request.getParameter("_exptCodeDigits").toString().equals("~~NULL")) {
				data.addItem(new Item("EXPT_CODE_DIGITS","\"\""));			
			}
			else {
				data.addItem(new Item("EXPT_CODE_DIGITS","\"" + ((DynaActionForm)aform).get("_exptCodeDigits").toString() + "\""));			
			}
		}		
		
		payloads.addDataBlock(data);
				
		// The input message is built once before the loop, so every NE receives an identical
		// payload.
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// NE.VERSION is set once and shared by all targets; only name, type and IP address change
		// per row.
		message.put("NE.VERSION", (String)((DynaActionForm)aform).get("_neversion"));
		// These three arrays are parallel by row index and must each hold at least setRow entries.
		String[] nename = (String[])((DynaActionForm)aform).get("_nenameArr");
		String[] netype = (String[])((DynaActionForm)aform).get("_netypeArr");
		String[] snmpip = (String[])((DynaActionForm)aform).get("_snmpipArr");
		// setRow comes from the form as text; a non-numeric value throws NumberFormatException
		// before anything is sent.
		int setRow = Integer.parseInt(((DynaActionForm)aform).get("setRow").toString());
		Vector[] resultes = new Vector[setRow];		

		// The same message map is reused, with per-NE keys overwritten on every iteration.
		for (int i = 0; i < setRow; i++) {
			String target = "";
			target = nename[i];
			message.put("NE.NAME", CmCommonLib.getNeName(target));
			message.put("NE.TYPE", netype[i]);
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");	
			message.put("MSG.VERSION", "v1");			
			message.put("MSG.NAME", input.getCommandCode().to_String());
						
			Hashtable body = new Hashtable();
			// The casts require these form properties to be declared with Integer or String types.
			body.put("VERSION", (Integer)((DynaActionForm)aform).get("_snmpver"));
			body.put("COMMUNITY", (String)((DynaActionForm)aform).get("_snmpcomm"));
			body.put("IPADDRESS", snmpip[i]);
			body.put("PORT", (Integer)((DynaActionForm)aform).get("_snmpport"));
			body.put("TIMEOUT", (Integer)((DynaActionForm)aform).get("_timeout"));
			message.put("BODY", body);				

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.set");
			// Resetting here keeps a previous NE's response from being read again if this send
			// throws.
			responses = null;

			try{
				responses = RmiHelper.send( RmiHelper.findURL("mf.cm"), message );
			}catch(Exception e){
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");				
				// A missing response aborts the whole batch: the remaining NEs are not sent and no
				// result rows are stored.
				return mapping.findForward("FAIL");	
			}				

			Map respMsg = (Map) responses.get(0);

			Map respBody = new HashMap();
			respBody = (Map) respMsg.get("BODY");

			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			
			// Every row has four columns: NE name, NE type, IP address and the error text.
			Vector result = new Vector();
			String errMessage = "";

			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());				
			result.add(body.get("IPADDRESS").toString()); 
		   
			// RESULT is not checked, so a NOK from one NE is recorded in its row as the text from
			// CmUtil.getErrorMessage and the loop goes on.
			result.add(CmUtil.getErrorMessage(locale, respMsg));				
			resultes[i] = result;	      
		}

		// Results go to the session rather than the request, so the page rendered after
		// SET_SUCCESS can read them.
		session.setAttribute("COLUMN.VALUES", resultes);
		return mapping.findForward("SET_SUCCESS");		
	}
}
