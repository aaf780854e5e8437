/*
 * Struts dispatch action that lists WBS status rows in the web UI and pages through a result
 * cached in the session. On a fresh search (no page_no parameter), search builds an RTRV-WBS-STS
 * input message, wraps it with header and SNMP settings, and sends it through RmiHelper. It then
 * turns several columns into display strings and stores the body in the session; later page
 * requests reuse that stored body. In both cases it filters by the ip parameter, sets column
 * names, page values and total row count as request attributes, and forwards to "search". addLog
 * writes an audit log entry and forwards to "success" or "error", taking the error code and
 * message key from the action passed in.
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

public class WipPhoneAction extends DispatchAction implements MyMessageKey {
  /**
   * Read by addLog from the manager argument; a nonzero code makes the error text "(code)key"
   * instead of a localized lookup of m_messageKey.
   */
  public int m_errorCode = 0;
  public String m_messageKey = "";
  
  	public static final int TYPE_WBSCOMBO   = 1;
	public static final int TYPE_WBSBASIC   = 2;
	public static final int TYPE_WBSSTANDARD= 3;
	public static final int TYPE_WBSOTHERS  = 4;
	
	public static final int TYPE_EXTEND  = 1;
	public static final int TYPE_TRUNK   = 2;
	public static final int TYPE_MGICH   = 3;
	public static final int TYPE_VIRTUAL = 4;
	
    /**
     * Forwards to "search" on every path except a page request that finds no cached body, which
     * forwards to "FAIL".
     */
    public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	HttpSession session = request.getSession();        
        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();
        
    	AbstractList response_temp = null;
    	
    	Hashtable pageInfo = new Hashtable();
    	// Page number, lines per page and sort settings read from the request; later passed to
    	// getColumnValues together with the ip filter.
    	pageInfo = StatMonCommonLib.getPageInfo(request);
    	
    	Map respBody = new HashMap();
    	
        String ip = request.getParameter("ip");
        // A missing page_no means a new search from the search button, so the device is queried;
        // any page_no value means paging over the body cached in the session by an earlier search.
        if (request.getParameter("page_no") == null){
	    	// search button
	    	CommandCode  commCode      =  new  CommandCode(StatMonCommonDef._GET_WBS_STS);
	    	  DataBlock    block         =  new  DataBlock();
	    	  MessagePayload  payload    =  new MessagePayload();
  	 				  
 				 // A wbstype of "-" means no filter, so the data block stays empty; the wbstype
 				 // parameter must be present on a new search request.
 				 if (! request.getParameter("wbstype").toString().equals("-"))
 				   block.addItem(new Item(StatMonCommonDef._WBS_TYPE, request.getParameter("wbstype").toString()));
			
	    	System.out.println(" command = " + commCode);

 					request.getParameter("nename");
 					payload.addDataBlock(block);							
					
			  // An empty StagingParameter is used, and the message travels in string form under
			  // INPUT.MSG.
			  InputMessage msg = new InputMessage(commCode, new StagingParameter(), payload);
				    Map request1 = new HashMap();
				    // Header fields come from the request through setHeaderInfo; the message, type
				    // "tabular", version v1 and command name are then added to the same map.
				    request1 = StatMonCommonLib.setHeaderInfo(request);
				    request1.put("INPUT.MSG", msg.toString());

				    request1.put("MSG.TYPE", "tabular");
				    request1.put("MSG.VERSION", "v1");
				    request1.put("MSG.NAME", msg.getCommandCode().to_String());


				    Hashtable snmp = new Hashtable();
				    // SNMP settings from the request get TIMEOUT 10000 and MAX_REPEAT 20 and
				    // become the BODY entry of the request.
				    snmp = StatMonCommonLib.setSnmpInfo(request);
				    snmp.put("TIMEOUT", new Integer("10000"));
				    snmp.put("MAX_REPEAT", new Integer("20"));
				    request1.put("BODY", snmp);

				try{

				  // A send failure is only printed and leaves response_temp null, which the next
				  // check treats as an empty result.
				  response_temp  = RmiHelper.send(RmiHelper.findURL(StatMonCommonDef._MF_BLOCK), request1);
				  System.out.println("# Responses\n" + response);

				} catch (Exception e){

				   e.printStackTrace();

				}
	    	    		    	
	    	// No response at all: names and values are cleared and zero rows reported, so the page
	    	// renders an empty table.
	    	if (response_temp == null) {
		    	request.setAttribute(StatMonCommonDef._COL_VALUES,null);
		    	request.setAttribute(StatMonCommonDef._COL_NAMES,null);
		    	request.setAttribute(StatMonCommonDef._TOTAL_LINE, new Integer(0));
		    	return mapping.findForward("search");
	    	}
	    	// Only the first element of the response list is read; it carries the RESULT string
	    	// and the BODY map.
	    	Map temp_return = (Map) response_temp.get(0);
	    	String rst = (String)temp_return.get("RESULT") ;
	    	respBody = (Map)temp_return.get("BODY");
	    	
	    	// For any result other than OK, column names from the body are still passed so the
	    	// table header can render with no rows.
	    	if ( !rst.equals("OK")){ 
	    		System.out.println("Return Failed !!!");	
		    	request.setAttribute(StatMonCommonDef._COL_VALUES,null);
		    	request.setAttribute(StatMonCommonDef._COL_NAMES,  (Vector) respBody.get("COLUMN_NAME") );
		    	request.setAttribute(StatMonCommonDef._TOTAL_LINE, new Integer(0));
		    	return mapping.findForward("search");
	    	}else{
    			System.out.println("Return Success !!!");	    		   
	    	}   
	    	
	    	// Treated as empty when the body, its COLUMN_NAME vector or the value vector under the
	    	// first column name is missing, or that vector has size 0.
	    	if(respBody == null || respBody.get("COLUMN_NAME") == null ||  respBody.get(((Vector)respBody.get("COLUMN_NAME")).get(0)) == null || ((Vector)respBody.get(((Vector) respBody.get("COLUMN_NAME") ).get(0) ) ).size() == 0) {		    		
	    		
		    	System.out.println(" Response is null");
		    	request.setAttribute(StatMonCommonDef._COL_VALUES,null);
		    	request.setAttribute(StatMonCommonDef._COL_NAMES,null);
		    	request.setAttribute(StatMonCommonDef._TOTAL_LINE, new Integer(0));
		    	return mapping.findForward("search");
	    	} 	    		    	
	    	else{	    		
	    		// Columns are converted before the body is cached, so paged requests reuse the
	    		// converted values; rehashEnum gets the whole response map, whose BODY entry is
	    		// respBody.
	    		StatMonCommonLib.numberToStrNum(respBody,"vowlanWbsType");
	    		StatMonCommonLib.numberToStrNum(respBody,"vowlanWbsIndex");
	    		StatMonCommonLib.transInetAddressIntoString(respBody,"vowlanWbsIPAddress");
	    		StatMonCommonLib.transMacAddressIntoString(respBody,"vowlanWbsmacAddress");
		    	StatMonCommonLib.rehashEnum(temp_return,"vowlanWbsstatus","ENUM:StateType");
		    	// A new search replaces the cached body, and later page_no requests in this
		    	// session read it back.
		    	session.setAttribute(StatMonCommonDef._WBS_MON_DATA,respBody);
	    	}  
        }else{
        	respBody 	= (Map) session.getAttribute(StatMonCommonDef._WBS_MON_DATA);
        	// A page request with no cached body, for example before any search in this session,
        	// forwards to "FAIL".
        	if (respBody == null) return mapping.findForward("FAIL");
        }
        
    	Vector[] columnValues;
    	// Filters on vowlanWbsIPAddress using the ip parameter and applies pageInfo to pick the
    	// rows shown.
    	columnValues = StatMonCommonLib.getColumnValues(respBody,"vowlanWbsIPAddress", ip , pageInfo);
    	request.setAttribute(StatMonCommonDef._COL_VALUES, columnValues);
    	request.setAttribute(StatMonCommonDef._COL_NAMES,  (Vector) respBody.get("COLUMN_NAME") );
    	int totalLine = 0;
    	if( columnValues != null ){
        	// The total comes from a second call without pageInfo, as the size of the first column
        	// vector of the filtered result.
        	Vector columnValueAll = StatMonCommonLib.getColumnValues(respBody,"vowlanWbsIPAddress", ip)[0];
        	totalLine = columnValueAll.size();
        		    		   		
    	}    	
    	request.setAttribute(StatMonCommonDef._TOTAL_LINE, new Integer(totalLine));
    	return mapping.findForward("search");
    }
        
  /**
   * manager supplies the error code and message key; on success the log records OK, otherwise it
   * records the key, and the view gets the text under "error message".
   */
  public ActionForward addLog(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response,
      WipPhoneAction manager, boolean isSuccess, String inputType, String input,
      String parameter) throws Exception
  {
    String errorMessage = "";

    if (isSuccess) {
      WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1", "OK",
          parameter, request);
      return mapping.findForward("success");
    }

    // A nonzero code gives the raw text, for example code 5 with key k gives "(5)k"; a zero code
    // looks the key up in the session locale, or the browser locale if none is set.
    if (manager.m_errorCode != 0) {
      errorMessage = "(" + manager.m_errorCode + ")" + manager.m_messageKey;
    }
    else {
      Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
      if (locale == null) locale = request.getLocale();
      errorMessage = MyI18N.getString(locale, manager.m_messageKey);
    }

    request.setAttribute("error message", errorMessage);
    WebLogWriter.addLog("menu.sm", inputType, input, "-1.-1.-1",
        manager.m_messageKey, parameter, request);
    return mapping.findForward("error");
  }


}
