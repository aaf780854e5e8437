/*
 * Struts dispatch action for link aggregation port settings: search retrieves the port table from
 * a network element, and change writes selected fields back to it. Each method builds an input
 * message from the tl1 message classes (a command code, an empty staging parameter and one data
 * block of items) and puts its text into a header map with message metadata and SNMP info. That
 * header goes over RMI to the service found under mf.cm. search converts the enum, bit and MAC
 * columns of the reply, caches the body in the session under aggport, and pages through it on
 * later requests; change only checks the result.
 */
package com.samsung.nms.ui.switchm.trunk.aggport;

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
 * DispatchAction calls search or change according to the dispatch request parameter named in the
 * action mapping. The class holds no fields, so its methods share data only through the session.
 */
public class Action extends DispatchAction implements MyMessageKey {

  /**
   * For get aggregation port information.
   * 
   * @param mapping The ActionMapping used to select this instance.
   * @param form The optional ActionForm bean for this request (if any).
   * @param request The HTTP request we are processing.
   * @param response The HTTP response we are creating.
   */

  public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    // Stays null when the RMI call throws, and the response check below turns that into a FAIL
    // forward.
    AbstractList responses = null;
    
    HttpSession session = request.getSession();
    Locale locale = (Locale) session.getAttribute("LOCALE");
    locale = (locale == null) ? request.getLocale() : locale;

    /* get page_info from webserver and Fill header parameters */
    Hashtable requestPageInfo = new Hashtable();
    // Page info parsed from the request decides which rows getColumnValues returns, whether the
    // body is freshly retrieved or read from the session.
    requestPageInfo = CmCommonLib.getPageInfo(request);
    Map header = new HashMap();
    // NE.TYPE and NE.VERSION from this header are read at the end of the method, so the header is
    // needed on both paths; toString on a missing one throws.
    header = CmCommonLib.setHeaderInfo(request);
    Map rtnBody = new HashMap();
    // Later filled from EXTRACT.BODY of the reply, which the bit conversions use together with
    // BODY.
    Map extractBody = new HashMap();
    
    // if page_no is 1, required to search ne, otherwise get info. from session
    if(((request.getParameter("page_no").equals("1")) && (request.getParameter("reserch_yn").equals("N"))) || request.getParameter("reserch_yn").equals("Y")){
    	
    	 // A fresh query also runs for any page when reserch_yn is Y. For example, page_no 3 with
    	 // N skips to the session copy, and page_no 3 with Y retrieves again. page_no, reserch_yn
    	 // and indexNo must all be present, because equals and toString are called on them
    	 // directly.
    	 InputMessage inputmessage_rtrv_req;
	     CommandCode CC_rtrv_req;
	     MessagePayload MP_rtrv_req;
	     DataBlock DB_rtrv_req;
	      
	     // An empty indexNo adds no INDEX item, so the retrieve goes out with an empty data block.
	     CC_rtrv_req = new CommandCode("RTRV-AGGPORT-INF");
	     MP_rtrv_req = new MessagePayload();
	     DB_rtrv_req = new DataBlock();
	       
	     // Items
	     if (!request.getParameter("indexNo").toString().equals("")) 
	     	DB_rtrv_req.addItem(new Item( "INDEX", request.getParameter("indexNo").toString()));
	         
	     // The single data block is attached before the InputMessage is built, and that message's
	     // text becomes INPUT.MSG.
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
	     // The BODY of the request header holds the SNMP parameters from the request, not the data
	     // block.
	     header.put("BODY", snmpInfo);
	       
	     try {
	         // Any exception is only printed, which leaves responses null.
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
	      // Only the first reply is read. RESULT must be present, since equals is called on it,
	      // and BODY must be a map.
	      Map resMsgRe = (Map)responses.get(0);
	      rtnBody = (Map)resMsgRe.get("BODY"); 
	      Integer rst_err_status = (Integer)rtnBody.get("ERROR_STATUS");
	      String rst = (String)resMsgRe.get("RESULT");
	      if(rst.equals("NOK")){
	         System.out.println("Return Failed !!!");
	         // For NOK the ERROR_STATUS number becomes the error message; other results that are
	         // not successes show the RESULT text itself under the title Error.
	         request.setAttribute("error message", rst_err_status.toString());
	         return mapping.findForward("FAIL");
	      }else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){ 
	          request.setAttribute("error title", "Error");
	          request.setAttribute("error message", rst);
	          return mapping.findForward("FAIL");
	      }
	      //For web
	      CmUtil.rehashEnum(resMsgRe, "dot3adAggPortAggregateOrIndividual", "ENUM:TruthValue");
	      // Bits Convert
	      rtnBody = (Map)resMsgRe.get("BODY");
	      // BODY is re-read just above, after rehashEnum ran on the reply, so the conversions
	      // below act on the map the reply holds at that point.
	      extractBody = (Map)resMsgRe.get("EXTRACT.BODY");
	      // Each of the four 802.3ad actor and partner state columns is converted using BODY and
	      // EXTRACT.BODY together.
	      CmUtil.bitsExchange(rtnBody,extractBody,"dot3adAggPortActorAdminState"); 
	      CmUtil.bitsExchange(rtnBody,extractBody,"dot3adAggPortActorOperState"); 
	      CmUtil.bitsExchange(rtnBody,extractBody,"dot3adAggPortPartnerAdminState"); 
	      CmUtil.bitsExchange(rtnBody,extractBody,"dot3adAggPortPartnerOperState");
	      //MacAddress Convert
	      CmUtil.octetToMac(rtnBody,"dot3adAggPortActorSystemID");
	      // The actor and partner system ID columns are rewritten as MAC address text in BODY.
	      CmUtil.octetToMac(rtnBody,"dot3adAggPortPartnerAdminSystemID");
	      CmUtil.octetToMac(rtnBody,"dot3adAggPortPartnerOperSystemID");
	      //For paging
	      session.setAttribute("aggport", rtnBody);
    }
      else{
    	  // Later pages read the converted body stored under aggport. With nothing cached, the
    	  // request forwards to FAIL.
    	  rtnBody = (Map)session.getAttribute("aggport");
    	  if (rtnBody == null) return mapping.findForward("FAIL");
      }
      
      int totalLine = 0;
      // The page is sliced with the element type and version from the current request's header,
      // even when rtnBody is the cached copy.
      Vector[] listData = CmCommonLib.getColumnValues(header.get("NE.TYPE").toString(), header.get("NE.VERSION").toString(), rtnBody, requestPageInfo);
    	  
      //Response
      request.setAttribute("COLUMN.VALUES", listData);
      request.setAttribute("COLUMN.NAME", (Vector)rtnBody.get("COLUMN_NAME"));
      // The row count covers the whole body, while COLUMN.VALUES comes from the page-aware call
      // above.
      totalLine = CmCommonLib.getRowCount(rtnBody);
      request.setAttribute("total_line", new Integer(totalLine));
      
      return mapping.findForward("GET_SUCCESS");
  }
  
  /**
   * For set aggregation port information.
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
     
    // Input Message for querying network element
    InputMessage inputmessage;
    CommandCode CC;
    MessagePayload MP;
    DataBlock DB;
    
    // Set command whose data block holds one item per field the user filled in, added in the order
    // checked below.
    CC = new CommandCode("CHG-AGGPORT-INF");
    MP = new MessagePayload();
    // A field is sent only when its request parameter is non-empty, but the value sent is read
    // from the DynaActionForm. A missing parameter is not sent.
    DB = new DataBlock();
    
    // Items
        if (request.getParameter("_Index") != null && !request.getParameter("_Index").toString().equals("")) 
        	DB.addItem(new Item( "INDEX", ((DynaActionForm) form).get("_Index").toString()));
        if (request.getParameter("_ActorSystemPriority") != null && !request.getParameter("_ActorSystemPriority").toString().equals(""))
            DB.addItem(new Item( "ACTOR_SYSTEM_PRIORITY", ((DynaActionForm) form).get("_ActorSystemPriority").toString()));
        // The cast requires form to be a DynaActionForm that defines these properties. For
        // example, _ActorAdminKey=5 adds ACTOR_ADMIN_KEY with the form's value, while an empty
        // _ActorAdminKey adds nothing.
        if (request.getParameter("_ActorAdminKey") != null && !request.getParameter("_ActorAdminKey").toString().equals("")) 
        	DB.addItem(new Item( "ACTOR_ADMIN_KEY", ((DynaActionForm) form).get("_ActorAdminKey").toString()));
        if (request.getParameter("_ActorOperKey") != null && !request.getParameter("_ActorOperKey").toString().equals("")) 
        	DB.addItem(new Item( "ACTOR_OPER_KEY", ((DynaActionForm) form).get("_ActorOperKey").toString()));
        if (request.getParameter("_PartnerAdminSystemPriority") != null && !request.getParameter("_PartnerAdminSystemPriority").toString().equals(""))
            DB.addItem(new Item( "PARTNER_ADMIN_SYSTEM_PRIORITY", ((DynaActionForm) form).get("_PartnerAdminSystemPriority").toString()));
        if (request.getParameter("_PartnerAdminSystemID") != null && !request.getParameter("_PartnerAdminSystemID").toString().equals("")) 
        	DB.addItem(new Item( "PARTNER_ADMIN_SYSTEM_ID", ((DynaActionForm) form).get("_PartnerAdminSystemID").toString()));
        if (request.getParameter("_PartnerAdminKey") != null && !request.getParameter("_PartnerAdminKey").toString().equals("")) 
        	DB.addItem(new Item( "PARTNER_ADMINKEY", ((DynaActionForm) form).get("_PartnerAdminKey").toString()));
        if (request.getParameter("_ActorPortPriority") != null && !request.getParameter("_ActorPortPriority").toString().equals("")) 
        	DB.addItem(new Item( "ACTOR_PORT_PRIORITY", ((DynaActionForm) form).get("_ActorPortPriority").toString()));
        if (request.getParameter("_PartnerAdminPort") != null && !request.getParameter("_PartnerAdminPort").toString().equals("")) 
        	DB.addItem(new Item( "PARTNER_ADMIN_PORT", ((DynaActionForm) form).get("_PartnerAdminPort").toString()));
        if (request.getParameter("_PartnerAdminPortPriority") != null && !request.getParameter("_PartnerAdminPortPriority").toString().equals("")) 
        	DB.addItem(new Item( "PARTNER_ADMIN_PORT_PRIORITY", ((DynaActionForm) form).get("_PartnerAdminPortPriority").toString()));
        // The state fields go out as the form holds them; no bit conversion runs on this path,
        // unlike in search.
        if (request.getParameter("_ActorAdminState") != null && !request.getParameter("_ActorAdminState").toString().equals("")) 
        	DB.addItem(new Item( "ACTOR_ADMIN_STATE", ((DynaActionForm) form).get("_ActorAdminState").toString()));
        if (request.getParameter("_PartnerAdminState") != null && !request.getParameter("_PartnerAdminState").toString().equals("")) 
        	DB.addItem(new Item( "PARTNER_ADMIN_STATE", ((DynaActionForm) form).get("_PartnerAdminState").toString()));
        
    //Input Message for querying network element
    MP.addDataBlock(DB);
    
    inputmessage = new InputMessage(CC, new StagingParameter(), MP);
    
    /* Set Header parameters */
    Map header = new HashMap();
    // Header and SNMP info are built from the form rather than the request as in search, and
    // INPUT.TYPE marks the message as a set.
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
        // Uses the same RMI target as search; a thrown exception leaves responses null.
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
        // Only OK succeeds here. A nodata result, which search accepts, forwards to FAIL with that
        // text as the message.
        request.setAttribute("error title", "Error");
        request.setAttribute("error message", rst);
        return mapping.findForward("FAIL");
    }
    // On success nothing from the reply body is passed to the view.
    return mapping.findForward("SET_SUCCESS");
  }
 
          
}
