/*
 * Struts dispatch action for link aggregator rows: search retrieves the aggregator list from a
 * network element, and change writes up to four of its fields. Requests are assembled as in the
 * aggport action: a command code, an empty staging parameter and one data block of items form an
 * input message, whose text goes with SNMP info in a header map sent over RMI to mf.cm. search
 * converts the aggregate-or-individual enum and three MAC-valued columns into display form, then
 * caches the body in the session under aggportlist. Later pages are served from that cache.
 */
package com.samsung.nms.ui.switchm.trunk.aggportlist;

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
 * The class holds no fields; search reuses an earlier retrieve only through the session attribute
 * aggportlist.
 */
public class Action extends DispatchAction implements MyMessageKey {

  /**
   * For get trunk aggregator port information.
   * 
   * @param mapping The ActionMapping used to select this instance.
   * @param form The optional ActionForm bean for this request (if any).
   * @param request The HTTP request we are processing.
   * @param response The HTTP response we are creating.
   */
  public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    AbstractList responses = null;
    
    HttpSession session = request.getSession();
    Locale locale = (Locale) session.getAttribute("LOCALE");
    locale = (locale == null) ? request.getLocale() : locale;

    /* get page_info from webserver and Fill header parameters */
    Hashtable requestPageInfo = new Hashtable();
    // Page info selects the rows getColumnValues returns, whether the body is fresh or cached.
    requestPageInfo = CmCommonLib.getPageInfo(request);
    Map header = new HashMap();
    // NE.TYPE and NE.VERSION from this header are needed at the end of search; toString on a
    // missing one throws.
    header = CmCommonLib.setHeaderInfo(request);
    Map rtnBody = new HashMap();
    
    // If page_no is 1, required to search ne, otherwise get info. from session
    if(((request.getParameter("page_no").equals("1")) && (request.getParameter("reserch_yn").equals("N"))) || request.getParameter("reserch_yn").equals("Y")){
    	
    	// A fresh query also runs for any page when reserch_yn is Y. For example, page_no 2 with N
    	// uses the cached list. page_no and reserch_yn must be present, as equals is called on
    	// them.
    	InputMessage inputmessage_rtrv_req;
        CommandCode CC_rtrv_req;
        MessagePayload MP_rtrv_req;
        DataBlock DB_rtrv_req;
         
        CC_rtrv_req = new CommandCode("RTRV-AGGPORT-LIST");
        MP_rtrv_req = new MessagePayload();
        DB_rtrv_req = new DataBlock();
          
        // indexNo must be present; an empty value sends the block with no INDEX item.
        if (!request.getParameter("indexNo").toString().equals("")) 
        	DB_rtrv_req.addItem(new Item( "INDEX", request.getParameter("indexNo").toString()));
            
        MP_rtrv_req.addDataBlock(DB_rtrv_req);
        inputmessage_rtrv_req = new InputMessage(CC_rtrv_req, new StagingParameter(), MP_rtrv_req);
          
        WebLogWriter.fillUserInfo(header, request);
        header.put("INPUT.TYPE", "inputtype.get");
        header.put("INPUT.MSG", inputmessage_rtrv_req.toString());
        header.put("MSG.TYPE", "tabular");
        header.put("MSG.VERSION", "v1");
         
        header.put("MSG.NAME", inputmessage_rtrv_req.getCommandCode().to_String());
        Hashtable snmpInfo = new Hashtable();
        snmpInfo = CmCommonLib.setSnmpInfo(request);
        // BODY carries the SNMP parameters taken from the request, separate from the data block.
        header.put("BODY", snmpInfo);
          
        try {
            // Exceptions are printed and swallowed, so a failed call shows up as a null responses.
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), header);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
         /******************************
          * Process response
          * ****************************/
         if(responses == null){
             System.out.println("responses is null!!!");
             return mapping.findForward("FAIL");
         }
         // Only the first reply is used. RESULT must be non-null because equals is called on it.
         Map resMsgRe = (Map)responses.get(0);
         rtnBody = (Map)resMsgRe.get("BODY"); 
         Integer rst_err_status = (Integer)rtnBody.get("ERROR_STATUS");
         String rst = (String)resMsgRe.get("RESULT");
         if(rst.equals("NOK")){
            System.out.println("Return Failed !!!");
            // ERROR_STATUS is shown only for NOK; other unexpected results show the RESULT text,
            // while nodata passes as success.
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
         }else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){ 
             request.setAttribute("error title", "Error");
             request.setAttribute("error message", rst);
             return mapping.findForward("FAIL");
         }
         //For web
         CmUtil.rehashEnum(resMsgRe, "dot3adAggAggregateOrIndividual", "ENUM:TruthValue");
         //MacAddress Convert
         rtnBody = (Map)resMsgRe.get("BODY");
         // BODY is fetched again after rehashEnum ran on the reply. The aggregator MAC address and
         // both system IDs are then rewritten as MAC text in that map; there are no bit columns on
         // this path.
         CmUtil.octetToMac(rtnBody,"dot3adAggMACAddress");
         CmUtil.octetToMac(rtnBody,"dot3adAggActorSystemID");
         CmUtil.octetToMac(rtnBody,"dot3adAggPartnerSystemID");
         //For paging
         session.setAttribute("aggportlist", rtnBody);
    }
      else{
    	  // The cache key aggportlist is shared with the aggport action, so later pages show
    	  // whichever retrieve ran last. A session with no cached body gets FAIL.
    	  rtnBody = (Map)session.getAttribute("aggportlist");
    	  // Only a retrieve by this action fills the aggportlist key. The aggport action stores
    	  // its body under aggport, so the two caches do not overwrite each other.
    	  if (rtnBody == null) return mapping.findForward("FAIL");
      }
      
      int totalLine = 0;
      // The page slice uses the current request's header and page info, applied to the fresh or
      // cached body.
      Vector[] listData = CmCommonLib.getColumnValues(header.get("NE.TYPE").toString(), header.get("NE.VERSION").toString(), rtnBody, requestPageInfo);
    	  
      //Response
      request.setAttribute("COLUMN.VALUES", listData);
      request.setAttribute("COLUMN.NAME", (Vector)rtnBody.get("COLUMN_NAME"));
      // The row count covers the whole body and is reported alongside the page's column values.
      totalLine = CmCommonLib.getRowCount(rtnBody);
      request.setAttribute("total_line", new Integer(totalLine));
	
	return mapping.findForward("GET_SUCCESS");
  }
 
  /**
   * For set trunk aggregator port information.
   * 
   * @param mapping The ActionMapping used to select this instance.
   * @param form The optional ActionForm bean for this request (if any).
   * @param request The HTTP request we are processing.
   * @param response The HTTP response we are creating.
   */
  public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    AbstractList responses = null;
	  
    HttpSession session = request.getSession();
    Locale locale = (Locale) session.getAttribute("LOCALE");
    locale = (locale == null) ? request.getLocale() : locale;
	
    InputMessage inputmessage;
    CommandCode CC;
    MessagePayload MP;
    DataBlock DB;
	  
    // Set command for the aggregator; at most four fields go out, in the order checked below.
    CC = new CommandCode("CHG-AGGPORTLIST-INF");
    MP = new MessagePayload();
    DB = new DataBlock();
	  
        // Fields are sent only for non-empty request parameters, with values taken from the form.
        // A missing parameter is not sent.
        if (request.getParameter("_index") != null && !request.getParameter("_index").toString().equals("")) 
        	DB.addItem(new Item( "INDEX", ((DynaActionForm) form).get("_index").toString()));
        // Parameter names here start in lower case, unlike the aggport form. The cast requires
        // form to be a DynaActionForm that defines these properties.
        if (request.getParameter("_actorSystemPriority") != null && !request.getParameter("_actorSystemPriority").toString().equals(""))
            DB.addItem(new Item( "ACTOR_SYSTEM_PRIORITY", ((DynaActionForm) form).get("_actorSystemPriority").toString()));
        if (request.getParameter("_actorAdminKey") != null && !request.getParameter("_actorAdminKey").toString().equals("")) 
        	DB.addItem(new Item( "ACTOR_ADMIN_KEY", ((DynaActionForm) form).get("_actorAdminKey").toString()));
        // For example, _collectorMaxDelay=10 adds COLLECTOR_MAX_DELAY with the form's value, while
        // an empty string adds nothing.
        if (request.getParameter("_collectorMaxDelay") != null && !request.getParameter("_collectorMaxDelay").toString().equals("")) 
        	DB.addItem(new Item( "COLLECTOR_MAX_DELAY", ((DynaActionForm) form).get("_collectorMaxDelay").toString()));
        
    // Input Message for querying network element
    MP.addDataBlock(DB);
	    
    inputmessage = new InputMessage(CC, new StagingParameter(), MP);
	    
    /* Set Header parameters */
    Map header = new HashMap();
    // Header and SNMP info come from the form, and INPUT.TYPE marks the message as a set.
    header = CmCommonLib.setHeaderInfoDyna(form);
	    
    WebLogWriter.fillUserInfo(header, request);
    header.put("INPUT.TYPE", "inputtype.set");
    header.put("INPUT.MSG", inputmessage.toString());
    header.put("MSG.TYPE", "tabular");
    header.put("MSG.VERSION", "v1");
    header.put("MSG.NAME", inputmessage.getCommandCode().to_String());
    Hashtable snmpInfo = new Hashtable();
    snmpInfo = CmCommonLib.setSnmpInfoDyna(form);
    header.put("BODY", snmpInfo);
	    
    WebLogWriter.fillUserInfo(header, request);
	    
    try {
        // A thrown exception is printed and leaves responses null, which forwards to FAIL.
        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), header);
    } catch(Exception e) {
        e.printStackTrace();
    }
	   
    /******************************
     * Process response
     * ****************************/
    if(responses == null){
        System.out.println("responses is null!!!");
        return mapping.findForward("FAIL");
    }

    // Only the first reply is read, and RESULT must be non-null.
    Map resMsgRe = (Map)responses.get(0);
    Map rtnBody = new HashMap();;
    rtnBody = (Map)resMsgRe.get("BODY"); 
    Integer rst_err_status = (Integer)rtnBody.get("ERROR_STATUS");
    String rst = (String)resMsgRe.get("RESULT");
    if(rst.equals("NOK")){
       System.out.println("Return Failed !!!");
       request.setAttribute("error message", rst_err_status.toString());
       return mapping.findForward("FAIL");
    }else if(!rst.equals("OK")){ 
        // Any result other than OK fails, including the nodata result that search accepts.
        request.setAttribute("error title", "Error");
        request.setAttribute("error message", rst);
        return mapping.findForward("FAIL");
    }
    // On success the reply body is not passed to the view.
    return mapping.findForward("SET_SUCCESS");
  }
}
