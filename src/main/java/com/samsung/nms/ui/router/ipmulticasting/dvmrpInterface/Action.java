/*
 * Drives the DVMRP interface page through two Struts dispatch methods. get sends RTRV-DVMRP-IF
 * over RMI to the endpoint under "mf.cm" as a tabular get, optionally filtered by one interface
 * index. It caches the column names and rows in the session under "dvmrpInterface" and serves
 * later page_no requests from that cache. change builds a CHG-DVMRPIF-INF command whose items
 * depend on the requested interface status and sends it as a set message built from the form's
 * header and SNMP data. change never touches the cached table, so paging after a change still
 * shows the rows cached by the last fresh get.
 */
package com.samsung.nms.ui.router.ipmulticasting.dvmrpInterface;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.project.util.MyServletUtil;
import com.samsung.nms.ui.vim.common.VimCommonLib;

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
 * The Struts mapping names a dispatch parameter, and its value picks get or change.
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
          
          // Without page_no the query runs. With page_no set to any value, the session cache is
          // reused.
          if (request.getParameter("page_no") == null) {
                  //Create Message
                  CommandCode command = new CommandCode("RTRV-DVMRP-IF");
      
                  MessagePayload payloads = new MessagePayload();
                  DataBlock data = new DataBlock();
                  
        		  // A fresh query must send dvmrpInterfaceIndex, because equals runs on it without
        		  // a null test. An empty value sends no filter and retrieves all interfaces,
        		  // while a value such as "3" adds one dvmrpInterfaceIndex item.
        		  if(!request.getParameter("dvmrpInterfaceIndex").equals("")) {
        			  data.addItem(new Item("dvmrpInterfaceIndex", request.getParameter("dvmrpInterfaceIndex")));
        		  }  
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
                      // A failed lookup or send is only printed. responses stays null and the
                      // method forwards to FAIL.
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
              	
                  // Only the first response is read. ERROR_STATUS comes from its BODY and RESULT
                  // from the message itself.
                  Map respMsg = (Map)responses.get(0);
              	
                  respBody = (Map)respMsg.get("BODY");
              	  
                  Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");	// Result Error Status
                  String rst = (String)respMsg.get("RESULT");
                  
                  // NOK reports the ERROR_STATUS number. Results other than OK or the nodata key
                  // are shown as the error text.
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
              		
                      // This call takes the BODY map and the dvmrpInterfaceKey column. It runs on
                      // every accepted result, nodata included, before COLUMN_NAME is read from
                      // that map.
                      CmUtil.octetToStr(respBody, "dvmrpInterfaceKey");
                      
                      columnName = (Vector)respBody.get("COLUMN_NAME");

                      // An OK result with column names takes its rows from EXTRACT.BODY. The
                      // nodata key or missing names fall back to BODY.
                      if (columnName != null && !rst.equals("common.message.comm.nodata")) {
                          extractBody = (Map)respMsg.get("EXTRACT.BODY");
                      } else {
                          extractBody = (Map)respMsg.get("BODY");
                      }

                      columnData.put("name", columnName);
                      columnData.put("value", extractBody);
                      // Replacing the cache here means paging follows the latest query, including
                      // its index filter.
                      session.setAttribute("dvmrpInterface", columnData);
                  }
          }
          else {
              columnData = (Hashtable)session.getAttribute("dvmrpInterface");
              // Paging with no prior query in this session finds no cache and forwards to FAIL.
              if (columnData == null) return mapping.findForward("FAIL");
              columnName = (Vector)columnData.get("name");
              extractBody = (Map)columnData.get("value");
          }
          
          
          int totalLine = 0;
          Map columnValues = new HashMap();
          Map data = new HashMap();
          if (extractBody != null) {
              columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
              // total_line is the size of the first column's Vector over the full result, so 40
              // cached rows give 40 on every page.
              totalLine = ((Vector)(extractBody.get(columnName.get(0)))).size();
              data.put("name", columnName);
              data.put("value", columnValues);
              data.put("total_line", new Integer(totalLine));
          }
        	
          // When extractBody is absent, resp_data is an empty map, yet the method still forwards
          // to GET_SUCCESS.
          request.setAttribute("resp_data", data);
          
          return mapping.findForward("GET_SUCCESS");
          
      }
    
      /**
       * change sends one CHG-DVMRPIF-INF command and reports only success or failure. It places no
       * table data on the request.
       */
      public ActionForward change(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
          
          AbstractList responses = null;
  
          HttpSession session = request.getSession();
          Locale locale = (Locale)session.getAttribute("LOCALE");
          locale = locale == null ? request.getLocale() : locale;
          CommandCode command = new CommandCode("CHG-DVMRPIF-INF");
          MessagePayload payloads = new MessagePayload();
          DataBlock data = new DataBlock();
          // Values are tested on the raw request parameters but sent from the DynaActionForm.
          // _dvmrpInterfaceStatus must be present in the request, because toString runs on it
          // before any null test. A missing field parameter leaves its item out.
          if (request.getParameter("_dvmrpInterfaceStatus").toString().equals("4")) {
              // Status "4" sends INTERFACE_STATUS alone, with no index or other fields.
              data.addItem(new Item("INTERFACE_STATUS", ((DynaActionForm)form).get("_dvmrpInterfaceStatus").toString()));
          
          } else if (request.getParameter("_dvmrpInterfaceStatus").toString().equals("6")) {
              
              // Status "6" sends INTERFACE_INDEX when one is given, followed by INTERFACE_STATUS.
              if (request.getParameter("_dvmrpInterfaceIndex") != null && !request.getParameter("_dvmrpInterfaceIndex").toString().equals(""))
                  data.addItem(new Item("INTERFACE_INDEX", ((DynaActionForm)form).get("_dvmrpInterfaceIndex").toString()));
              if (request.getParameter("_dvmrpInterfaceStatus") != null && !request.getParameter("_dvmrpInterfaceStatus").toString().equals(""))
                  data.addItem(new Item("INTERFACE_STATUS", ((DynaActionForm)form).get("_dvmrpInterfaceStatus").toString()));
          } else {
              // Any other status sends no INTERFACE_STATUS, only the non-empty fields below. For
              // example, a request with index and metric filled and the address, key and key
              // version empty yields just an INTERFACE_INDEX item and an INTERFACE_METRIC item.
              if (request.getParameter("_dvmrpInterfaceIndex") != null && !request.getParameter("_dvmrpInterfaceIndex").toString().equals(""))
                  data.addItem(new Item("INTERFACE_INDEX", ((DynaActionForm)form).get("_dvmrpInterfaceIndex").toString()));
            
              if (request.getParameter("_dvmrpInterfaceLocalAddress") != null && !request.getParameter("_dvmrpInterfaceLocalAddress").toString().equals(""))
                  data.addItem(new Item("INTERFACE_LOCAL_ADDRESS", ((DynaActionForm)form).get("_dvmrpInterfaceLocalAddress").toString()));
            
              if (request.getParameter("_dvmrpInterfaceMetric") != null && !request.getParameter("_dvmrpInterfaceMetric").toString().equals(""))
                  data.addItem(new Item("INTERFACE_METRIC", ((DynaActionForm)form).get("_dvmrpInterfaceMetric").toString()));
            
              if (request.getParameter("_dvmrpInterfaceKey") != null && !request.getParameter("_dvmrpInterfaceKey").toString().equals(""))
                  data.addItem(new Item("INTERFACE_KEY", ((DynaActionForm)form).get("_dvmrpInterfaceKey").toString()));
            
              if (request.getParameter("_dvmrpInterfaceKeyVersion") != null && !request.getParameter("_dvmrpInterfaceKeyVersion").toString().equals(""))
                  data.addItem(new Item("INTERFACE_KEY_VERSION", ((DynaActionForm)form).get("_dvmrpInterfaceKeyVersion").toString()));
          }
          // The block is added even when no item was set, so a change with no fields is still
          // sent.
          payloads.addDataBlock(data);
          
          InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
              
              Map message = new HashMap();
              // Unlike get, which reads the header and SNMP body from the request, change takes
              // both from the form.
              message = VimCommonLib.setHeaderInfoDyna(form);
              WebLogWriter.fillUserInfo(message, request);

              // inputtype.set marks this message as a write, where get sends inputtype.get.
              message.put("INPUT.TYPE", "inputtype.set");
              message.put("INPUT.MSG", input.toString());
  
              message.put("MSG.TYPE", "tabular");
              message.put("MSG.VERSION", "v1");
              message.put("MSG.NAME", input.getCommandCode().to_String());
          
              Hashtable body = new Hashtable();
              body = VimCommonLib.setSnmpInfoDyna(form);
  
              message.put("BODY", body);
              WebLogWriter.fillUserInfo(message, request);
              
              try {
                  responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
              } catch (Exception e) {
                  e.printStackTrace();
              }
              
              // As in get, a caught send failure leaves responses null and ends in FAIL.
              if (responses == null) {
                  System.out.println("responses is null!!!");
                  return mapping.findForward("FAIL");
              }
              
              Map respMsg = (Map)responses.get(0);
              Map respBody = new HashMap();
              respBody = (Map)respMsg.get("BODY");
              
              Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");	// Result Error Status
              String rst = (String)respMsg.get("RESULT");
                  
              if (rst.equals("NOK")) {
                  System.out.println("Return Failed !!!");
                  request.setAttribute("error message", rst_err_status.toString());
                  return mapping.findForward("FAIL");
              } else if(!rst.equals("OK"))  {
                  request.setAttribute("error title", "Error");
                  request.setAttribute("error message", rst);
                  return mapping.findForward("FAIL");
              } else {
                  System.out.println("Return Success !!!");
              }
  
          // On success nothing is put on the request, so the SET_SUCCESS view gets only the
          // forward.
          return mapping.findForward("SET_SUCCESS");
      }
  
    
      
    
}
