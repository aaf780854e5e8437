/*
 * Serves a Struts page that fetches DVMRP general data by sending an RTRV-DVMRP-INF TL1 command
 * over RMI to the endpoint found under "mf.cm", wrapped in a tabular get message. A first request
 * has no page_no parameter. It runs the query, checks RESULT, and caches the column names and the
 * row map in the session under "dvmrpGeneral". Later requests that carry page_no skip the query
 * and reuse that cache, so a first request in the same session must fill the cache first. Both
 * paths end by handing the column names, the page values and a total row count to the view as
 * resp_data.
 */
package com.samsung.nms.ui.router.ipmulticasting.dvmrpGeneral;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.project.util.MyServletUtil;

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

/**
 * As a Struts DispatchAction, get is reached when the dispatch parameter set on the mapping names
 * it.
 */
public class Action extends DispatchAction implements MyMessageKey {
    
      public ActionForward get(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
     
          AbstractList responses = null;
          
          HttpSession session = request.getSession();
          Locale locale = (Locale)session.getAttribute("LOCALE");
          locale = locale == null ? request.getLocale() : locale;
          

          Map message = new HashMap();
          Map respBody = new HashMap();
          Map extractBody = new HashMap();
          message = MyServletUtil.setMsgHeader(request);
       
          Hashtable pageInfo = new Hashtable();
          pageInfo = MyServletUtil.getPageInfo(request);
          
          Vector columnName = new Vector();
          Hashtable columnData = new Hashtable();
          
          // A missing page_no marks a fresh query. Any value, even an empty one, means the user is
          // paging, so the cached result is reused.
          if (request.getParameter("page_no") == null) {
                  //Create Message
                  CommandCode command = new CommandCode("RTRV-DVMRP-INF");
      
                  MessagePayload payloads = new MessagePayload();
                  DataBlock data = new DataBlock();
                  
                  // The DataBlock stays empty, so the command carries no filter and asks for every
                  // entry.
                  payloads.addDataBlock(data);
              	
                  InputMessage input = new InputMessage(command,
                                                        new StagingParameter(),
                                                        payloads);
             
                  WebLogWriter.fillUserInfo(message, request);
                  message.put("INPUT.TYPE", "inputtype.get");
                  message.put("INPUT.MSG", input.toString());
                  message.put("INPUT.TYPE", "inputtype.get");
                  message.put("MSG.TYPE", "tabular");
                  message.put("MSG.VERSION", "v1");
                  message.put("MSG.NAME", input.getCommandCode().to_String());
              
                  Hashtable body = new Hashtable();
                  body = MyServletUtil.setSnmpInfo(request);

                  message.put("BODY", body);
            
                  
                  System.out.println("##### message : " + message);
                  try {
                      // Any exception from the lookup or the send is printed and leaves responses
                      // null, which the next test turns into FAIL.
                      responses =
                              RmiHelper.send(RmiHelper.findURL("mf.cm"),
                                             message);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  
                  if (responses == null) {
                      System.out.println("responses is null!!!");
                      return mapping.findForward("FAIL");
                  }
              	
                  // Only the first response map is read. RESULT sits on the message itself and
                  // ERROR_STATUS sits in its BODY.
                  Map respMsg = (Map)responses.get(0);
              	
                  respBody = (Map)respMsg.get("BODY");
          	
                  Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");	// Result Error Status
                  String rst = (String)respMsg.get("RESULT");
                  
                  // For NOK the numeric ERROR_STATUS becomes the error text. Any result other than
                  // OK or the nodata key is shown as the error text itself.
                  if (rst.equals("NOK")) {
                      System.out.println("Return Failed !!!");
                      request.setAttribute("error message",
                                           rst_err_status.toString());
                      return mapping.findForward("FAIL");
                  } else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))  {
                      request.setAttribute("error title", "Error");
                      request.setAttribute("error message", rst);
                      return mapping.findForward("FAIL");
                  } else {
                      System.out.println("Return Success !!!");
              		
                      columnName = (Vector)respBody.get("COLUMN_NAME");

                      // With RESULT OK and COLUMN_NAME present, the rows come from EXTRACT.BODY.
                      // With the nodata key or no COLUMN_NAME, the raw BODY is used instead.
                      if (columnName != null && !rst.equals("common.message.comm.nodata")) {
                          extractBody = (Map)respMsg.get("EXTRACT.BODY");
                      } else {
                          extractBody = (Map)respMsg.get("BODY");
                      }
                      columnData.put("name", columnName);
                      columnData.put("value", extractBody);
                      // This overwrites any earlier cache, so a new query resets what later pages
                      // show.
                      session.setAttribute("dvmrpGeneral", columnData);
                  }
          }
          else {
              // A page request with no prior query in this session finds no cache and fails.
              columnData = (Hashtable)session.getAttribute("dvmrpGeneral");
              if (columnData == null) return mapping.findForward("FAIL");
              columnName = (Vector)columnData.get("name");
              extractBody = (Map)columnData.get("value");
          }
          
          int totalLine = 0;
          Map columnValues = new HashMap();
          Map data = new HashMap();
          if (extractBody != null) {
              columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
              // total_line counts the whole cached result, not the page. If the first column's
              // Vector holds 25 values, total_line is 25 whatever page_no is.
              totalLine = ((Vector)(extractBody.get(columnName.get(0)))).size();
              data.put("name", columnName);
              data.put("value", columnValues);
              data.put("total_line", new Integer(totalLine));
          }
        	
      
          // resp_data is set even when extractBody is null. In that case the view receives an
          // empty map but still goes to GET_SUCCESS.
          request.setAttribute("resp_data", data);
          
          return mapping.findForward("GET_SUCCESS");
          
      }
    
}
