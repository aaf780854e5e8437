/*
 * Reads and changes COS entries on network elements for a Struts dispatch action, one public
 * method per request type. Each method builds a command message from the tl1 message classes and
 * wraps it in a map with header keys and an SNMP settings table under "BODY". It sends the map
 * through RmiHelper to the "mf.cm" service and reads the first reply. search runs a fresh
 * RTRV-COS-INF query or pages through the result it cached in the session attribute "cos". change
 * sends one CHG-COS-INF. multiSet sends the same CHG-COS-INF to several elements and collects one
 * result row per element.
 */
package com.samsung.nms.ui.cm.Cos.Cos;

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
 * DispatchAction calls search, change or multiSet by name; the request parameter named in the
 * Struts mapping selects which one runs.
 */
public class CosAction extends DispatchAction implements MyMessageKey
{

	/**
	 * Search Action
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, 
                HttpServletRequest request, HttpServletResponse response) throws Exception {
  	AbstractList responses = null;
  	
  	HttpSession session = request.getSession();
    // The session "LOCALE" is used first, and the browser locale is the fallback when none is
    // stored.
    Locale locale = (Locale)session.getAttribute("LOCALE");
    if(locale == null) {
	    Locale req_locale = request.getLocale();
	    locale = req_locale;
    }
    CommandCode command;
    MessagePayload payloads;
    DataBlock data;
    InputMessage input;
    Hashtable pageInfo = new Hashtable();
    
    // The page info from the request replaces the empty table; it picks the rows for the current
    // page in getColumnValues below.
    pageInfo = CmCommonLib.getPageInfo(request);   	
    
    Map message = new HashMap();
    // The header map must hold "NE.TYPE" and "NE.VERSION", because both are read with toString
    // after the branch.
    message = CmCommonLib.setHeaderInfo(request);
    
    Map respBody = new HashMap();
    
    // A new query runs for page 1 without a re-search (reserch_yn "N") or whenever reserch_yn is
    // "Y". Any other page reuses the cache: page_no "3" with reserch_yn "N" goes to the else
    // branch. page_no and reserch_yn must be present, since equals is called on them directly.
    if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))||request.getParameter("reserch_yn").equals("Y")){
    
      command = new CommandCode("RTRV-COS-INF");
      payloads = new MessagePayload();
      data = new DataBlock();
      
      // Each filter is sent only when set, so an empty cosNo adds no NUM item. A cosType of "-"
      // means no TYPE filter.
      if(!request.getParameter("cosNo").toString().equals("")){
          data.addItem(new Item("NUM",request.getParameter("cosNo").toString()));
      }
      
      if(!request.getParameter("cosType").toString().equals("-")){
          data.addItem(new Item("TYPE",request.getParameter("cosType").toString()));
      }
      
      if(!request.getParameter("svrIndex").toString().equals("")){
          data.addItem(new Item("INDEX",request.getParameter("svrIndex").toString()));
      }
                 
      payloads.addDataBlock(data);
      
      // INPUT.MSG below takes the text form of this message, built with an empty staging
      // parameter.
      input = new InputMessage(command, new StagingParameter(), payloads);
     	WebLogWriter.fillUserInfo(message,request);

      // "inputtype.get" marks a read. MSG.NAME repeats the command code, here RTRV-COS-INF.
      message.put("INPUT.TYPE", "inputtype.get");
      message.put("INPUT.MSG", input.toString());
     	message.put("MSG.TYPE", "tabular");
     	message.put("MSG.VERSION", "v1");
     	message.put("MSG.NAME", input.getCommandCode().to_String());

     	Hashtable body = new Hashtable();	
     	// The SNMP connection settings from the request become the message BODY.
     	body = CmCommonLib.setSnmpInfo(request);
     	
     	message.put("BODY",body);
      
      // A send exception is only printed; responses stays null and the null check below forwards
      // to FAIL.
      try {
          responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
      }
      catch (Exception e) {
      	  e.printStackTrace();
      }
      if (responses == null) {
        System.out.println("responses is null!!!");
        return mapping.findForward("FAIL");
      }
      // Only the first element of the reply list is used.
      Map respMsg    = (Map)responses.get(0);
      respBody = (Map)respMsg.get("BODY");
      Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
      String rst = (String)respMsg.get("RESULT");
      
      // On "NOK" the ERROR_STATUS number is shown. Any other result except "OK" or the no-data key
      // is shown as it is. No-data counts as success, so an empty table is displayed.
      if (rst.equals("NOK")) {
          System.out.println("Return Failed !!!");
          request.setAttribute("error message", rst_err_status.toString());
          return mapping.findForward("FAIL");
      }
      else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
          request.setAttribute("error title", "Error");
          request.setAttribute("error message", rst);
          return mapping.findForward("FAIL");
      }
      
      // rehashEnum works on the whole reply with the "ENUM:CosType" table, and BODY is read again
      // after it.
      CmUtil.rehashEnum(respMsg, "cosType", "ENUM:CosType");
      
      respBody = (Map)respMsg.get("BODY");
      CmUtil.octetToStr(respBody, "cosSrvName");
      // The converted body is cached so that later page requests can be served without another
      // query.
      session.setAttribute("cos", respBody);
    }
    else{ 
       // The cache is null when no search has run in this session, which leads to FAIL.
       respBody = (Map)session.getAttribute("cos");
       if (respBody == null) {
         return mapping.findForward("FAIL");
       }
    } 

    int totalLine = 0;
    // Only the rows for the current page are extracted, while the row count below covers the whole
    // cached body.
    Vector colValues[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
    
    request.setAttribute("COLUMN.VALUES",       colValues);
    request.setAttribute("COLUMN.NAME",         (Vector)respBody.get("COLUMN_NAME"));
    totalLine=CmCommonLib.getRowCount(respBody);
    request.setAttribute("total_line",          new Integer(totalLine));
    
    
    /*
	 * Retrieve/Set all netype number.
	 */
    int level3Cnt=getNeListAction.getLevel3AllNeList();
    // The count is stored as a String and refreshed on every search, cached or not.
    session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
    
    return (mapping.findForward("GET_SUCCESS"));
  }
   
  /**
   * Action method to change COS information
   */
  public ActionForward change(ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) throws Exception {

    AbstractList responses = null;
    Locale locale = null;
    HttpSession session = request.getSession();
    locale = (Locale)session.getAttribute("LOCALE");
    if(locale == null) {
        Locale req_locale = request.getLocale();
        locale = req_locale;
    }
    
    CommandCode command = new CommandCode("CHG-COS-INF");
    MessagePayload payloads = new MessagePayload();
    
    DataBlock data = new DataBlock();

    // Each field is sent only when its request parameter is non-empty. The "~~NULL" marker sends a
    // pair of double quotes as an explicit empty value. Otherwise the value is read from the form,
    // not the request: _cosType "~~NULL" gives TYPE with a value of two quote characters.
    if(request.getParameter("_cosNo") != null && !request.getParameter("_cosNo").toString().equals("")){
        if(request.getParameter("_cosNo").toString().equals("~~NULL")){
            data.addItem(new Item("NO","\"\""));
        } else {
            data.addItem(new Item("NO",((DynaActionForm)form).get("_cosNo").toString()));
        }
    }
      
    if(request.getParameter("_cosType") != null && !request.getParameter("_cosType").toString().equals("")){
        if(request.getParameter("_cosType").toString().equals("~~NULL")){
            data.addItem(new Item("TYPE","\"\""));
        } else {
            data.addItem(new Item("TYPE",((DynaActionForm)form).get("_cosType").toString()));
        }
    }

    if(request.getParameter("_svrIndex") != null && !request.getParameter("_svrIndex").toString().equals("")){
        if(request.getParameter("_svrIndex").toString().equals("~~NULL")){
            data.addItem(new Item("SRV_INDEX","\"\""));
        } else {
            data.addItem(new Item("SRV_INDEX",((DynaActionForm)form).get("_svrIndex").toString()));
        }
    }
        
    if(request.getParameter("_svrValue") != null && !request.getParameter("_svrValue").toString().equals("")){
        if(request.getParameter("_svrValue").toString().equals("~~NULL")){
            data.addItem(new Item("SRV_VALUE","\"\""));
        } else {
            data.addItem(new Item("SRV_VALUE",((DynaActionForm)form).get("_svrValue").toString()));
        }
    }
                
    payloads.addDataBlock(data);
    
    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
    
    Map message = new HashMap();
    // Unlike search, the header is built from the form, and the SNMP body below is as well.
    message = CmCommonLib.setHeaderInfoDyna(form);        	
   	WebLogWriter.fillUserInfo(message, request);
   	
   	// "inputtype.set" marks a write, with MSG.NAME CHG-COS-INF.
   	message.put("INPUT.TYPE", "inputtype.set");
   	message.put("INPUT.MSG", input.toString());
   	message.put("MSG.TYPE", "tabular");
   	message.put("MSG.VERSION", "v1");
	  message.put("MSG.NAME", input.getCommandCode().to_String());
   	
   	Hashtable body = new Hashtable();	
   	body = CmCommonLib.setSnmpInfoDyna(form);
   	
   	message.put("BODY",body);
    
   	WebLogWriter.fillUserInfo(message, request);
    
    try {

        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
     }
    catch (Exception e) {
    	  e.printStackTrace();
    }
    
    if (responses == null) {
        System.out.println("responses is null!!!");
        return mapping.findForward("FAIL");
    }
      
    Map respMsg    = (Map)responses.get(0);
    
    Map respBody = new HashMap();
    respBody = (Map)respMsg.get("BODY");
    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
    String rst = (String)respMsg.get("RESULT");

    // Here only "OK" succeeds, so the no-data result that search accepts forwards to FAIL.
    if (rst.equals("NOK")) {
        System.out.println("Return Failed !!!");
        request.setAttribute("error message", rst_err_status.toString());
        return mapping.findForward("FAIL");
    }
    else if (!rst.equals("OK")) {
        request.setAttribute("error title", "Error");
        request.setAttribute("error message", rst);
        return mapping.findForward("FAIL");
    }
    return mapping.findForward("SET_SUCCESS"); 
  }
  
  /**
   * Action method to change COS information on several NEs
   */
  public ActionForward multiSet(ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) throws Exception {

    AbstractList responses = null;
    Locale locale = null;
    HttpSession session = request.getSession();
    locale = (Locale)session.getAttribute("LOCALE");
    if(locale == null) {
        Locale req_locale = request.getLocale();
        locale = req_locale;
    }
    
    CommandCode command = new CommandCode("CHG-COS-INF");
    MessagePayload payloads = new MessagePayload();
    
    DataBlock data = new DataBlock();
    
    // The items are built the same way as in change, and the one message goes unchanged to every
    // target below.
    if(request.getParameter("_cosNo") != null && !request.getParameter("_cosNo").toString().equals("")){
        if(request.getParameter("_cosNo").toString().equals("~~NULL")){
            data.addItem(new Item("NO","\"\""));
        } else {
            data.addItem(new Item("NO",((DynaActionForm)form).get("_cosNo").toString()));
        }
    }
      
    if(request.getParameter("_cosType") != null && !request.getParameter("_cosType").toString().equals("")){
        if(request.getParameter("_cosType").toString().equals("~~NULL")){
            data.addItem(new Item("TYPE","\"\""));
        } else {
            data.addItem(new Item("TYPE",((DynaActionForm)form).get("_cosType").toString()));
        }
    }

    if(request.getParameter("_svrIndex") != null && !request.getParameter("_svrIndex").toString().equals("")){
        if(request.getParameter("_svrIndex").toString().equals("~~NULL")){
            data.addItem(new Item("SRV_INDEX","\"\""));
        } else {
            data.addItem(new Item("SRV_INDEX",((DynaActionForm)form).get("_svrIndex").toString()));
        }
    }
        
    if(request.getParameter("_svrValue") != null && !request.getParameter("_svrValue").toString().equals("")){
        if(request.getParameter("_svrValue").toString().equals("~~NULL")){
            data.addItem(new Item("SRV_VALUE","\"\""));
        } else {
            data.addItem(new Item("SRV_VALUE",((DynaActionForm)form).get("_svrValue").toString()));
        }
    }
                
    payloads.addDataBlock(data);

    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
    
    // The map is filled by hand instead of through CmCommonLib. NE.VERSION is set once and shared
    // by all targets.
    Map message = new HashMap();
    
    message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
    
    String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
    String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
    String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");
    
    int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
    // setRow is clamped to the range from 0 to the shortest of the three arrays. setRow 5 with
    // lengths 3, 4 and 3 gives 3, and -2 gives 0. parseInt throws on a non-numeric value.
    setRow = Math.max(0, Math.min(setRow, Math.min(nename.length, Math.min(netype.length, snmpip.length))));
    
    Vector[] resultes = new Vector[setRow];
    
    // One map is reused for every target, so each pass overwrites the keys from the one before.
    for(int i = 0; i < setRow; i++){
        String target = nename[i];
        
        message.put("NE.NAME", CmCommonLib.getNeName(target));
        message.put("NE.TYPE", netype[i]);
               
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());
        
        // Only the IP address differs per target. Version, community, port and timeout come from
        // the form for all targets.
        Hashtable body = new Hashtable();   
        body.put("VERSION",(Integer)((DynaActionForm)form).get("_snmpver"));
        body.put("COMMUNITY",(String)((DynaActionForm)form).get("_snmpcomm"));
        body.put("IPADDRESS",snmpip[i]);
        body.put("PORT",(Integer)((DynaActionForm)form).get("_snmpport"));
        body.put("TIMEOUT",(Integer)((DynaActionForm)form).get("_timeout"));
        
        message.put("BODY",body);
        
        WebLogWriter.fillUserInfo(message,request);

        message.put("INPUT.TYPE", "inputtype.set");
        
        // An exception or null reply for any target ends the loop with FAIL. The rows already
        // built are dropped, because they are stored only after the loop.
        try {
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
         }
        catch (Exception e) {
              e.printStackTrace();
              responses = null;
        }
        
        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
          
        Map respMsg    = (Map)responses.get(0);
        
        Map respBody = new HashMap();
        respBody = (Map)respMsg.get("BODY");
        
        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
        String rst = (String)respMsg.get("RESULT");
        
        Vector result = new Vector();
       
        String errMessage = "";
       
        // Each row holds the element name, type, IP and message text, in that order.
        result.add(message.get("NE.NAME").toString());
        result.add(message.get("NE.TYPE").toString());
        result.add(body.get("IPADDRESS").toString());
        // The reply becomes locale-dependent text here. A failed result does not stop the loop; it
        // is recorded in its row.
        result.add(CmUtil.getErrorMessage(locale, respMsg));
       
        resultes[i] = result;
        
    }
    
    // Unlike search, the rows go into the session under "COLUMN.VALUES", not into the request.
    session.setAttribute("COLUMN.VALUES", resultes);    
    
    return mapping.findForward("SET_SUCCESS"); 
    
  }

}
