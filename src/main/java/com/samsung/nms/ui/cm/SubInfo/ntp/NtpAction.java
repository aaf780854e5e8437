/*
 * Serves a Struts page that lists NTP server settings, with DispatchAction routing each request to
 * search or change. search sends an RTRV-NTP-INF request with an empty data block over RMI to the
 * service found under "mf.cm", rewrites the enum and domain-name columns, and keeps the body in
 * the session under "ntp" so that later paging requests reuse it without another round trip.
 * change sends nothing and always forwards to SET_SUCCESS.
 */
package com.samsung.nms.ui.cm.SubInfo.ntp;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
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
import org.apache.struts.actions.DispatchAction;

public class NtpAction extends DispatchAction implements MyMessageKey{
  
  
  public NtpAction(){
    
  }
 
  public ActionForward search(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
  throws Exception {
  
    AbstractList responses = null;

    HttpSession session = request.getSession();
    Locale locale = (Locale)session.getAttribute("LOCALE");
    if(locale == null)
      locale = request.getLocale();
    Hashtable pageInfo = new Hashtable();
    pageInfo = CmCommonLib.getPageInfo(request);
    Map message = new HashMap();
    // The header built from the request supplies NE.TYPE and NE.VERSION, which both branches read
    // when building column values.
    message = CmCommonLib.setHeaderInfo(request);
    Map respBody = new HashMap();
    
    // A fresh fetch happens when page_no is absent or no session copy is stored under "ntp".
    // Other paging requests reuse the session copy stored under "ntp".
    if(request.getParameter("page_no") == null || session.getAttribute("ntp") == null){
      
      CommandCode command = new CommandCode("RTRV-NTP-INF");
      MessagePayload payloads = new MessagePayload();
      
      // No items are added, so the request carries an empty data block and asks for every NTP
      // entry.
      DataBlock data = new DataBlock();

      payloads.addDataBlock(data);
      
      InputMessage input = new InputMessage(command, new StagingParameter(), payloads);   
      
    /***************************************************************************************
     *  MSG_REQ ***************************************************************************
     ***************************************************************************************/     

    
    WebLogWriter.fillUserInfo(message, request);
    message.put("INPUT.TYPE", "inputtype.get");
    message.put("INPUT.MSG", input.toString());
    message.put("MSG.TYPE", "tabular");
    message.put("MSG.VERSION", "v1");
    message.put("MSG.NAME",  input.getCommandCode().to_String());

      Hashtable body = new Hashtable();
      body = CmCommonLib.setSnmpInfo(request);

    message.put("BODY", body);

    /***************************************************************************************
     *  MSG_RESP ***************************************************************************
     ***************************************************************************************/
   
    try {
      
      // A failed send is printed and swallowed, so responses stays null and the check below
      // forwards to FAIL.
      responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),   message);
      
    } catch (Exception e) {
      e.printStackTrace();
    }
      
    
    if(  responses == null){
      System.out.println("responses is null!!!");
      return mapping.findForward("FAIL");
    }
    
    Map  respMsg = (Map)responses.get(0);
    
    respBody = (Map)respMsg.get("BODY");

        

    // ERROR_STATUS is used only for the message shown on a "NOK" reply.
    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");      

        String rst = (String)respMsg.get("RESULT");
        if (rst.equals("NOK"))
        {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        }
        else if(!(rst.equals("OK")) && !(rst.equals("common.message.comm.nodata"))){
          request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
          return mapping.findForward("FAIL");
        }
    
      // Each named column is rewritten through the given enum table before display.
      CmUtil.rehashEnum(respMsg, "standardTimeNtpUse", "ENUM:ToggleType");
      CmUtil.rehashEnum(respMsg, "standardTimeNtpServerType", "ENUM:NtpServerType");
      CmUtil.rehashEnum(respMsg, "standardTimeNtpServerIPVer", "ENUM:IPipVer");
    
        respBody = (Map)respMsg.get("BODY");
    // The domain-name column arrives as octets and is converted to text before the body is stored.
    CmUtil.octetToStr(respBody, "standardTimeNtpServerDomainName");

      // The stored body lets later requests that carry page_no skip the RMI call until the session
      // loses it.
      session.setAttribute("ntp", respBody);
      
    }
    else{
      // The condition above guarantees the session copy is non-null on this branch.
      respBody = (Map)session.getAttribute("ntp");
    }
    
    int totalLine = 0;
    // pageInfo selects the rows for the current page, while total_line counts every row in the
    // body.
    Vector [] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),  message.get("NE.VERSION").toString(),  respBody, pageInfo);
    request.setAttribute("COLUMN.VALUES", columnValues);
    request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
    
    totalLine = CmCommonLib.getRowCount(respBody);
    System.out.println("ROW_COUNT : " + totalLine);
    request.setAttribute("total_line", new Integer(totalLine));
    return mapping.findForward("GET_SUCCESS");
  }
  
  public ActionForward change(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
  throws Exception {
    // No request is built or sent; the action forwards straight to SET_SUCCESS.
    return mapping.findForward("SET_SUCCESS");
  }
  
  @SuppressWarnings("unchecked")
  public void rehashBody(Map rBody){
    
    String svrTimeStr;
    Vector svrTimeVec = (Vector)rBody.get("systemRelatedSvrApTime");
    
    for(int i=0; i<svrTimeVec.size(); i++){
      svrTimeStr = new String();
      byte[] svrTime = (byte[])svrTimeVec.elementAt(i);
      ByteArrayInputStream svrTimeBS = new ByteArrayInputStream(svrTime);
      
      // available() on an unread stream equals the array length, so every byte is converted.
      for(int j=0; j<svrTimeBS.available(); j++){
        Byte svrTimeValue = new Byte(svrTime[j]);
        int digit = svrTimeValue.intValue();
        
        if(digit < 10)
          svrTimeStr = svrTimeStr+"0"+digit;
        else
          svrTimeStr = svrTimeStr+digit;
      }
      
      svrTimeVec.setElementAt(svrTimeStr,i);
    }
    
    rBody.put("systemRelatedSvrApTime", svrTimeVec);  
  }

}
