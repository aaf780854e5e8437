/*
 * Handles toll exception authorization entries by building TL1 input messages, sending them over
 * RMI to the service found under "mf.cm", and forwarding to a view. The request parameter
 * configured on the mapping picks one of three operations. search sends one retrieve command, or
 * reuses the response body cached in the session under "tollexptauth", and exposes the page's rows
 * as request attributes. change sends one change command to the element described by the form
 * header. multiSet sends that same change command to each of several elements and stores one
 * result row per element in the session. In each operation a first response with RESULT "NOK", or
 * a null response, leads to the "FAIL" forward.
 */
package com.samsung.nms.ui.cm.TollRest.TollExptAuth;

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

import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * DispatchAction calls search, change or multiSet according to the request parameter set in the
 * action mapping.
 */
public class TollExptAuthAction extends DispatchAction implements MyMessageKey{

	
	/**
	 * Sends a new retrieve in two cases: page_no is "1" with reserch_yn "N", or reserch_yn is "Y".
	 * Otherwise it pages through the cached body, so page_no=3 with reserch_yn=N sends nothing.
	 * Both parameters are read without a null check, so they must be present.
	 */
	public ActionForward search(ActionMapping mapping, 
			ActionForm form, 
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)  throws Exception {
		
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        // A locale kept in the session takes precedence over the browser's locale.
        locale = (locale == null) ? request.getLocale() : locale;
   
        Hashtable pageInfo = new Hashtable();
        // Supplies the paging window that getColumnValues uses to choose which rows to return.
        pageInfo = CmCommonLib.getPageInfo(request);
        
        /* setting request message */
        Map message = new HashMap();
        // The display step after the branch reads NE.TYPE and NE.VERSION from this map, on the
        // cached path as well.
        message = CmCommonLib.setHeaderInfo(request);

        Map respBody = new HashMap();
        
        //기존 검색값 유지를 위한 부분
        if( (request.getParameter("page_no").equals("1")
        		&& request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")){
        
	        CommandCode command = new CommandCode("RTRV-TOLLEXPTAUTH-INF");
	        MessagePayload payloads = new MessagePayload();
	        DataBlock data = new DataBlock();
	        
	        // An empty tenantNo leaves the TENANT_NO item out, so the retrieve is not filtered by
	        // tenant. Unlike in change, there is no null check here, so the parameter must be
	        // sent.
	        if(!request.getParameter("tenantNo").toString().equals("")){
			 data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
	        }
	        
	        if(!request.getParameter("indexNo").toString().equals("")){
			 data.addItem(new Item("INDEX", request.getParameter("indexNo").toString()));
	        }
	        
	        payloads.addDataBlock(data);
	        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	             
	        WebLogWriter.fillUserInfo(message, request);
	        // "inputtype.get" marks the message as a query, while change and multiSet send
	        // "inputtype.set".
	        message.put("INPUT.TYPE", "inputtype.get");
	        message.put("INPUT.MSG", input.toString());
	        message.put("MSG.TYPE", "tabular");
	        message.put("MSG.VERSION", "v1");
	        message.put("MSG.NAME", input.getCommandCode().to_String());
	        Hashtable body = new Hashtable();
	        body = CmCommonLib.setSnmpInfo(request);
	        message.put("BODY", body);
	        
	        /* setting response message */
	        try {
	            // A send exception is only printed and leaves responses null, which the check
	            // below turns into "FAIL".
	            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        if (responses == null) {
	            System.out.println("responses is null!!!");
	            return mapping.findForward("FAIL");
	        }
	        // Only the first element of the response list is examined.
	        Map respMsg = (Map) responses.get(0);
	        respBody = (Map) respMsg.get("BODY");
	        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
	        String rst = (String) respMsg.get("RESULT");
		
	        /* exception */
	        if (rst.equals("NOK")) {
	            System.out.println("Return Failed !!!");
	            // On "NOK" the page receives the numeric ERROR_STATUS from the body instead of the
	            // result text.
	            request.setAttribute("error message", rst_err_status.toString());
	            return mapping.findForward("FAIL");
	        }
	        
	        
	        // The no-data message key counts as success, so an empty result is still cached and
	        // rendered rather than failing.
	        if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
	            // parsing responsed data for using jsp, Apply by default
	        	
	           respBody = (Map) respMsg.get("BODY");
	           
	           // Converts the authCode column in place, before the body is cached, so later page
	           // requests see the converted values as well.
	           CmUtil.octetToStr(respBody, "authCode"); 
	           
	           // Overwrites any earlier search result; the paging branch below depends on this
	           // attribute.
	           session.setAttribute("tollexptauth", respBody);
		
	        } else {
	            request.setAttribute("error title", "Error");
	            request.setAttribute("error message", rst);
	            return mapping.findForward("FAIL");
	        }
	        
        }else{
        	
	      
        	// On the paging path no request is sent, and a missing cache, for example after the
        	// session expires, forwards to "FAIL".
        	respBody = (Map) session.getAttribute("tollexptauth");
        	if (respBody == null) {
        		System.out.println("respBody is null!!!");
        		return mapping.findForward("FAIL");
        	}
	    
        }
        
        int totalLine = 0;

		/* display responsed message */
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(),
		        respBody, pageInfo);
		// The row values come from the cached body together with pageInfo, so only the current
		// page is rendered.
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		// Counts rows across the whole response body, not only the current page, so the view can
		// build its page links.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		
        /* for total count */
        int level3Cnt = getNeListAction.getLevel3AllNeList();
        // Stored as a string; the count comes from a lookup separate from this search.
        session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
        
        return mapping.findForward("GET_SUCCESS");
		
		}
	
	
	/**
	 * Each field is added only when its request parameter is present and non-empty, but the value
	 * itself is taken from the DynaActionForm property of the same name.
	 */
	public ActionForward change(ActionMapping mapping, 
            ActionForm form, 
            javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)  throws Exception {

	
	    AbstractList responses = null;
	    HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale() : locale;
	    
	    CommandCode command = new CommandCode("CHG-TOLLEXPTAUTH-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		if(request.getParameter("_authTblTenantNo") != null 
				&& !request.getParameter("_authTblTenantNo").toString().equals("") ){
		 data.addItem(new Item("AUTH_TBL_TENANT_NO", ((DynaActionForm) form).get("_authTblTenantNo").toString()));
		}
		
	    if(request.getParameter("_authTblIndex") != null
	    		&& !request.getParameter("_authTblIndex").toString().equals("")){
		 data.addItem(new Item("AUTH_TBL_INDEX", ((DynaActionForm) form).get("_authTblIndex").toString()));
		}
	    
		    
		if(request.getParameter("_authCode") != null
			    && !request.getParameter("_authCode").toString().equals("")){
        	// "~~NULL" is a sentinel for clearing a field, which sends a quoted empty string. Any
        	// other code is wrapped in quotes, so 1234 goes out as "1234".
        	if(request.getParameter("_authCode").toString().equals("~~NULL")) data.addItem(new Item("AUTH_CODE", "\"\""));
        	else {data.addItem(new Item("AUTH_CODE", "\""+ ((DynaActionForm) form).get("_authCode").toString() + "\""));}
        }		
		
	    if(request.getParameter("_authCos") != null
	    		&& !request.getParameter("_authCos").toString().equals("")){
        	// AUTH_COS uses the same clearing sentinel as AUTH_CODE, but ordinary values are sent
        	// without quotes.
        	if(request.getParameter("_authCos").toString().equals("~~NULL")) data.addItem(new Item("AUTH_COS", "\"\""));
        	else data.addItem(new Item("AUTH_COS", ((DynaActionForm) form).get("_authCos").toString()));
        	 }
	    
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	
	    /* setting request message */
	    Map message = new HashMap();
	    // Header and SNMP body come from form fields here, not from request parameters as in
	    // search.
	    message = CmCommonLib.setHeaderInfoDyna(form);
	
	    WebLogWriter.fillUserInfo(message, request);
	
	    // "inputtype.set" marks this message as a change.
	    message.put("INPUT.TYPE", "inputtype.set");
	    message.put("INPUT.MSG", input.toString());
	    message.put("MSG.TYPE", "tabular");
	    message.put("MSG.VERSION", "v1");
	    message.put("MSG.NAME", input.getCommandCode().to_String());
	
	    Hashtable body = new Hashtable();
	    body = CmCommonLib.setSnmpInfoDyna(form);
		
	    message.put("BODY", body);
	
	    /* send request message */
	    WebLogWriter.fillUserInfo(message, request);
	    
	    try {
	    	// Exceptions are swallowed here too, and a null result forwards to "FAIL".
	    	responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    if (responses == null) {
	    	System.out.println("responses is null!!!");
	    	return mapping.findForward("FAIL");
	    }
	    
	    /* receive response message */
	    Map respMsg = (Map) responses.get(0);
	    Map respBody = new HashMap();
	    respBody = (Map) respMsg.get("BODY");
	    // ERROR_STATUS is read before RESULT is checked, but it is used only on the "NOK" path.
	    Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
	    String rst = (String) respMsg.get("RESULT");
		        
	    if (rst.equals("NOK")) { // exception
	    	System.out.println("Return Failed !!!");
	    	request.setAttribute("error message", rst_err_status.toString());
	    	return mapping.findForward("FAIL");
	    }
	    	
	    // Only "OK" reaches "SET_SUCCESS"; any other RESULT text is shown as the error message.
	    if (rst.equals("OK")) { // Success
		    
	    } else {
	    	request.setAttribute("error title", "Error");
	    	request.setAttribute("error message", rst);
	    	return mapping.findForward("FAIL");
	    }
	

	    return mapping.findForward("SET_SUCCESS");
	}
	
	/**
	 * Builds the change command once and sends the identical input to setRow elements. Only the
	 * element name, type and SNMP address differ between sends.
	 */
	public ActionForward multiSet(ActionMapping mapping, 
            ActionForm form, 
            javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)  throws Exception {

	
	    AbstractList responses = null;
	    HttpSession session = request.getSession();
	    Locale locale = (Locale) session.getAttribute("LOCALE");
	    locale = (locale == null) ? request.getLocale() : locale;
	    
	    CommandCode command = new CommandCode("CHG-TOLLEXPTAUTH-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
	    
		if(request.getParameter("_authTblTenantNo") != null 
				&& !request.getParameter("_authTblTenantNo").toString().equals("") ){
		 data.addItem(new Item("AUTH_TBL_TENANT_NO", ((DynaActionForm) form).get("_authTblTenantNo").toString()));
		}
		
	    if(request.getParameter("_authTblIndex") != null
	    		&& !request.getParameter("_authTblIndex").toString().equals("")){
		 data.addItem(new Item("AUTH_TBL_INDEX", ((DynaActionForm) form).get("_authTblIndex").toString()));
		}
	    
		    
		if(request.getParameter("_authCode") != null
			    && !request.getParameter("_authCode").toString().equals("")){
        	if(request.getParameter("_authCode").toString().equals("~~NULL")) data.addItem(new Item("AUTH_CODE", "\"\""));
        	else data.addItem(new Item("AUTH_CODE", "\""+ ((DynaActionForm) form).get("_authCode").toString() + "\""));
        }		
		
	    if(request.getParameter("_authCos") != null
	    		&& !request.getParameter("_authCos").toString().equals("")){
        	if(request.getParameter("_authCos").toString().equals("~~NULL")) data.addItem(new Item("AUTH_COS", "\"\""));
        	else data.addItem(new Item("AUTH_COS", ((DynaActionForm) form).get("_authCos").toString()));
        	 }
	    
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();
        
        // NE.VERSION is set once and applies to every element in the batch.
        message.put("NE.VERSION", (String)((DynaActionForm) form).get("_neversion"));
        
        // The name, type and SNMP address arrays are parallel by index and must each hold at least
        // setRow entries.
        String[] nename = (String[]) ((DynaActionForm) form).get("_nenameArr");
		String[] netype = (String[]) ((DynaActionForm) form).get("_netypeArr");
	    String[] snmpip = (String[]) ((DynaActionForm) form).get("_snmpipArr");
	    
	    // setRow is parsed from the form's string value, so a non-numeric value throws
	    // NumberFormatException.
	    int setRow = Integer.parseInt(((DynaActionForm) form).get("setRow").toString());
	    
	    Vector[] resultes = new Vector[setRow];
	    
	    // The same message map is reused on every pass, and each key is overwritten before the
	    // send, so no value from an earlier element leaks into the next.
	    for(int i=0; i<setRow; i++) {        
	    /* setting request message */
		    String target = nename[i];
		    
	        message.put("NE.NAME", CmCommonLib.getNeName(target));
	        message.put("NE.TYPE", netype[i]);
            
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            
            Hashtable body = new Hashtable();    
            
            // Version, community, port and timeout are shared by all elements; only IPADDRESS
            // changes per row.
            body.put("VERSION", (Integer)((DynaActionForm) form).get("_snmpver"));  
            body.put("COMMUNITY", (String)((DynaActionForm) form).get("_snmpcomm"));	
            body.put("IPADDRESS", snmpip[i]); //주소값만 바꿔줌.
            body.put("PORT", (Integer)((DynaActionForm) form).get("_snmpport"));
            body.put("TIMEOUT", (Integer)((DynaActionForm) form).get("_timeout"));
            
            message.put("BODY", body);
            
            WebLogWriter.fillUserInfo(message, request);
		
            message.put("INPUT.TYPE", "inputtype.set");		
		    
		    /* setting response message */
		    responses = null;
		    try {
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    if (responses == null) {
		        System.out.println("responses is null!!!");
		        // A null response aborts the whole batch, and elements already changed get no
		        // result row.
		        return mapping.findForward("FAIL");
		    }
		    Map respMsg = (Map) responses.get(0);
		    Map respBody = new HashMap();
		    respBody = (Map) respMsg.get("BODY");
		    Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		    String rst = (String) respMsg.get("RESULT");
	
		    Vector result = new Vector();
		    String errMessage = "";
		    
		    // Each result row holds the element name, type, SNMP address and error text, in that
		    // order.
		    result.add(message.get("NE.NAME").toString());
		    result.add(message.get("NE.TYPE").toString());
		    result.add(body.get("IPADDRESS").toString());
		    // The message is taken from the whole response, so both success and failure rows carry
		    // text for the view.
		    result.add(CmUtil.getErrorMessage(locale, respMsg));
		    
		    resultes[i] = result;
			    
	    }
	    
	    // Results are stored in the session rather than the request, and are keyed the same as the
	    // attribute search sets on the request.
	    session.setAttribute("COLUMN.VALUES",resultes);
	    
	    return mapping.findForward("SET_SUCCESS");
	}
}
