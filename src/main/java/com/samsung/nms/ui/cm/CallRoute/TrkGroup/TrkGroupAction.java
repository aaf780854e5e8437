/*
 * Serves the trunk group screens through two Struts dispatch actions that talk to the "mf.cm"
 * service over RMI. search sends RTRV-TRKGROUP-INF, maps enum columns, and stores the reply body
 * in the session under "trkgroup", so that later pages come from that copy. change sends
 * CHG-TRKGROUP-INF built from DynaActionForm fields. Both methods wrap the TL1 InputMessage in a
 * header map with an SNMP body, read only the first reply, and choose a forward from its RESULT
 * string.
 */
package com.samsung.nms.ui.cm.CallRoute.TrkGroup;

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
 * Struts calls search or change according to the mapping's dispatch parameter, and both return
 * forwards named in that mapping.
 */
public class TrkGroupAction extends DispatchAction implements MyMessageKey {

    /**
     * Returns GET_SUCCESS with the paged column vectors, column names and total_line as request
     * attributes. It returns FAIL when the send, the result check or the session lookup fails. The
     * request must carry page_no, reserch_yn, tenantNo and indexNo, because each is dereferenced
     * without a null test.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;

        Hashtable pageInfo = new Hashtable();
        pageInfo = CmCommonLib.getPageInfo(request);

        // The header is read from the request in every case, because NE.TYPE and NE.VERSION from
        // it are needed for paging even when no query is sent.
        Map message = new HashMap();
        message = CmCommonLib.setHeaderInfo(request);
        Map respBody = new HashMap();
        // The condition groups as (page 1 and "N") or "Y". A first page or an explicit re-search
        // queries the device, while page_no "2" with "N" reuses the cached body.
        if(request.getParameter("page_no").equals("1")
                && request.getParameter("reserch_yn").equals("N")
                || request.getParameter("reserch_yn").equals("Y")){
            CommandCode command = new CommandCode("RTRV-TRKGROUP-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            // Blank filters are left out, so an empty tenantNo and indexNo retrieves without
            // either condition.
            if (!request.getParameter("tenantNo").toString().equals("")) {
                data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
            }      
            if (!request.getParameter("indexNo").toString().equals("")) {
                data.addItem(new Item("INDEX", request.getParameter("indexNo").toString()));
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
    
            // Any exception from lookup or send is printed and swallowed, so responses stays null
            // and the next check forwards to FAIL.
            try {
                responses = RmiHelper.send(
                        RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            if(responses == null){
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }
            Map respMsg = (Map) responses.get(0);
            respBody = (Map)respMsg.get("BODY");
            
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
            // "NOK" puts the numeric ERROR_STATUS in "error message". Any result other than "OK"
            // or "common.message.comm.nodata" is itself the message, with the title "Error".
            // No-data goes on to be cached like a normal reply.
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");                    
            } else if (!((rst.equals("OK")) || (rst.equals("common.message.comm.nodata")))) {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");                       
            }
            
            // Enum mapping runs on the whole reply before the body is cached, so every later page
            // shows the mapped values for ring mode and group type.
            CmUtil.rehashEnum(respMsg, "trkGRingMode", "ENUM:RingMode");
            CmUtil.rehashEnum(respMsg, "trkGType", "ENUM:TrkGroupType");

            
            // BODY is read again after the enum calls, so respBody is whatever map respMsg holds
            // once they return. The group number column is then converted before caching.
            respBody = (Map)respMsg.get("BODY");
            CmUtil.numberToStrNumGrpTelNo(respBody, "trkGNo");

            session.setAttribute("trkgroup", respBody);
            
        }
         else {
             // If no earlier fetch stored "trkgroup" in this session, the request fails.
             respBody = (Map) session.getAttribute("trkgroup");
             if (respBody == null)
                 return mapping.findForward("FAIL");
         }

        int totalLine = 0;
        String neType = message.get("NE.TYPE").toString();
        String neVersion = message.get("NE.VERSION").toString();

        // Paging happens here, from the full body and the request's page info. total_line is taken
        // from the body without the page info.
        Vector columnValues[] = CmCommonLib.getColumnValues(neType, neVersion,
                respBody, pageInfo);

        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
        totalLine = CmCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Returns SET_SUCCESS only when RESULT is "OK". The no-data result that search tolerates is a
     * failure here. Header and SNMP data come from the DynaActionForm instead of the request.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        
        CommandCode command = new CommandCode("CHG-TRKGROUP-INF");
       
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();    
        
        // A field is sent only when its request parameter exists and is non-empty. The value
        // "~~NULL" sends the two-character text "" in place of a value. Otherwise the
        // DynaActionForm property of the same name is sent, not the raw parameter.
        if (request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("")){
            if(request.getParameter("_tenantNo").toString().equals("~~NULL"))
                data.addItem(new Item("TENANT_NO", "\"\""));
            else
                data.addItem(new Item("TENANT_NO", ((DynaActionForm) form).get("_tenantNo").toString()));
        }
        
        if (request.getParameter("_groupIndex") != null && !request.getParameter("_groupIndex").toString().equals("")){
            if(request.getParameter("_groupIndex").toString().equals("~~NULL"))
                data.addItem(new Item("INDEX", "\"\""));
            else
                data.addItem(new Item("INDEX", ((DynaActionForm) form).get("_groupIndex").toString()));
        }        
        // The group number is sent as NO, following the same present, non-empty and "~~NULL"
        // rules.
        if (request.getParameter("_groupNo") != null && !request.getParameter("_groupNo").toString().equals("")){
            if(request.getParameter("_groupNo").toString().equals("~~NULL"))
                data.addItem(new Item("NO", "\"\""));
            else
                data.addItem(new Item("NO", ((DynaActionForm) form).get("_groupNo").toString()));
        }

        // The ring mode is sent as RING_MODE under the same rules.
        if (request.getParameter("_ringMode") != null && !request.getParameter("_ringMode").toString().equals("")){
            if(request.getParameter("_ringMode").toString().equals("~~NULL"))
                data.addItem(new Item("RING_MODE", "\"\""));
            else
                data.addItem(new Item("RING_MODE", ((DynaActionForm) form).get("_ringMode").toString()));
        }
        
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();
        message = CmCommonLib.setHeaderInfoDyna(form);
        WebLogWriter.fillUserInfo(message, request);
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");         
        message.put("MSG.NAME", input.getCommandCode().to_String());
       
        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        WebLogWriter.fillUserInfo(message, request); 
        
        try {
            responses = RmiHelper.send(
                    RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Null means the send failed or returned no list, which forwards to FAIL without an error
        // message.
        if(responses == null){
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }else{
            Map respMsg = (Map) responses.get(0);
            Map respBody = new HashMap();
            respBody = (Map)respMsg.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");
            // "NOK" shows ERROR_STATUS. Every other non-"OK" result becomes the message under the
            // title "Error".
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");                    
        } else if (!(rst.equals("OK"))) {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");                       
        }
            
        
        }
            
        return mapping.findForward("SET_SUCCESS");
    }
}
