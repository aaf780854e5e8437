/*
 * Serves the switch QoS policy screens as a Struts dispatch action with two entry points. search
 * sends an RTRV-QOSPOLICY-INF input message over RMI to the service found under "mf.cm". It keeps
 * the reply body in the session attribute "qospolicy" and cuts one page of rows from it for the
 * view. change builds a CHG-QOSPOLICY-INF message from the submitted form and picks a forward from
 * the reply. Only search writes the session cache, so paging through results depends on an earlier
 * search in the same session.
 */
package com.samsung.nms.ui.switchm.qos.qospolicy;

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
 * Both public methods share the same mapping, form, request and response signature, which lets the
 * dispatch action route to them by method name; each returns a forward named "FAIL" on any error.
 */
public class Action extends DispatchAction implements MyMessageKey {
    /**
     * Either queries the device afresh or reuses the cached body, then sets COLUMN.VALUES,
     * COLUMN.NAME and total_line as request attributes for the GET_SUCCESS view.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        AbstractList responses = null;

        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        if (locale == null)
            locale = request.getLocale();            

        Hashtable pageInfo = new Hashtable();
        pageInfo = CmCommonLib.getPageInfo(request);
        
        Map message = new HashMap();        
        message = CmCommonLib.setHeaderInfo(request);
        
        Map respBody = new HashMap();
        // Because && binds tighter than ||, a new query runs for page 1 with reserch_yn "N" or for
        // any page with reserch_yn "Y". For example, page_no "3" with reserch_yn "N" skips the
        // query and reads the session cache instead.
        if (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") ||     
            request.getParameter("reserch_yn").equals("Y")) {
                                   
            //Make the Input message.    
            CommandCode command = new CommandCode("RTRV-QOSPOLICY-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            // An empty policyName adds no NAME item, so the data block is sent with no filter
            // items.
            if (!request.getParameter("policyName").toString().equals("")) {
                data.addItem(new Item("NAME", request.getParameter("policyName").toString()));
            }
            payloads.addDataBlock(data);   
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
            WebLogWriter.fillUserInfo(message, request);
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            
            Hashtable body = new Hashtable(); 
            body = CmCommonLib.setSnmpInfo(request);
            message.put("BODY", body);
            try {
               // A send exception is printed and swallowed, leaving responses null so the check
               // below turns it into the FAIL forward.
               responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
            } catch(Exception e) { e.printStackTrace(); }
            if (responses == null) {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");  
            } 
            // Only the first element of the reply list is read; its BODY map holds ERROR_STATUS
            // and the table data.
            Map respMsg = (Map)responses.get(0);   
            respBody       = (Map)respMsg.get("BODY");
            Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
            String rst             = (String)respMsg.get("RESULT"); 
            // There are three outcomes. "NOK" reports the numeric ERROR_STATUS. "OK" or the
            // no-data message key are both treated as success and cached. Any other RESULT string
            // is shown as the error message under the title "Error".
            if(rst.equals("NOK")) {   
                System.out.println("Return Failed !!!");              
                request.setAttribute("error message", rst_err_status.toString());   
                return mapping.findForward("FAIL");    
            } else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){                                                
                respBody = (Map)respMsg.get("BODY");
                // The name and remark columns are passed through CmUtil.octetToStr before caching,
                // so later pages reuse the body as it is after these calls.
                CmUtil.octetToStr(respBody, "qosPolicyName"); 
                CmUtil.octetToStr(respBody, "qosPolicyRemark");
                session.setAttribute("qospolicy",respBody);
            } else {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");    
            }
        } else {
            // This is the paging path: with no earlier search in this session, or an expired one,
            // there is nothing to page and the request fails.
            respBody = (Map)session.getAttribute("qospolicy");
            if (respBody == null) return mapping.findForward("FAIL");
        }

        int totalLine = 0;
        Vector[] columnValues = null;
        // NE.TYPE and NE.VERSION come from the header map built by setHeaderInfo, and pageInfo
        // selects which rows of the whole body become this page. The row count below is taken from
        // the whole body, not from the page.
        columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(), respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));    
        totalLine = CmCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));        
        return mapping.findForward("GET_SUCCESS");        
     }
     
    /**
     * Sends one change request built from the form and forwards to SET_SUCCESS only when the reply
     * RESULT is "OK".
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        AbstractList responses = null;
        
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        if (locale == null)
            locale = request.getLocale();                      
           
        //Make the Input message.    
        CommandCode command = new CommandCode("CHG-QOSPOLICY-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();
        // The fields sent depend on _rowstatus. "4" always sends ROW_STATUS plus NAME if given.
        // "6" sends NAME and ROW_STATUS only if each is present. Any other value may also send
        // REMARK. Presence is checked on the raw request parameters, but the values are read from
        // the DynaActionForm. Name and remark are wrapped in double quotes and the row status is
        // not, so _name gold with _rowstatus 4 gives NAME "gold" and ROW_STATUS 4.
        if (request.getParameter("_rowstatus").toString().equals("4")) {
            if (request.getParameter("_name") != null && !request.getParameter("_name").toString().equals("")) {
                data.addItem(new Item("NAME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_name").toString()).append("\"").toString()));
            }
            data.addItem(new Item("ROW_STATUS", ((DynaActionForm)form).get("_rowstatus").toString()));
        } else if (request.getParameter("_rowstatus").toString().equals("6")) {
            if (request.getParameter("_name") != null && !request.getParameter("_name").toString().equals("")) {
                data.addItem(new Item("NAME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_name").toString()).append("\"").toString()));
            }
            if (request.getParameter("_rowstatus") != null && !request.getParameter("_rowstatus").toString().equals("")) {
                data.addItem(new Item("ROW_STATUS", ((DynaActionForm)form).get("_rowstatus").toString()));
            }
        } else {
            if (request.getParameter("_name") != null && !request.getParameter("_name").toString().equals("")) {
                data.addItem(new Item("NAME", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_name").toString()).append("\"").toString()));
            }
            if (request.getParameter("_remark") != null && !request.getParameter("_remark").toString().equals("")) {
                data.addItem(new Item("REMARK", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_remark").toString()).append("\"").toString()));
            }
            if (request.getParameter("_rowstatus") != null && !request.getParameter("_rowstatus").toString().equals("")) {
                data.addItem(new Item("ROW_STATUS", ((DynaActionForm)form).get("_rowstatus").toString()));
            }            
        }
        payloads.addDataBlock(data);   
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
 
        Map message = new HashMap(); ; 
        // Header and SNMP body are built from the form through the Dyna variants, unlike search,
        // which reads them from the request.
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
        WebLogWriter.fillUserInfo(message, request);
        
        try {            
           responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
        } catch(Exception e) { e.printStackTrace(); }
        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");  
        } 
        Map respMsg = (Map)responses.get(0);         
        
        Map respBody = new HashMap();
        respBody       = (Map)respMsg.get("BODY");
        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
        String rst             = (String)respMsg.get("RESULT"); 
        // Unlike search, the no-data result is not accepted here; anything other than "NOK" or
        // "OK" is reported as an error using the raw RESULT string.
        if(rst.equals("NOK")) {   
            System.out.println("Return Failed !!!");              
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");                                         
        } else if (rst.equals("OK")){   
            return mapping.findForward("SET_SUCCESS");
        } else {                           
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);                
            return mapping.findForward("FAIL");        
        }
     }
}
