/*
 * Runs a search for PIM RP-set entries through a single Struts dispatch method, get. A request
 * without page_no builds an RTRV-PIM-RPSET command from the search fields, adds system headers and
 * SNMP info, and sends it over RMI to the service found under "mf.cm". It then checks RESULT and
 * caches the column names and data in the session under "pimRPSet". A request carrying page_no
 * skips the query and reads that cache, so paging depends on an earlier search in the same
 * session. Either way the current page and the total row count reach the view as "resp_data".
 */
package com.samsung.nms.ui.router.ipmulticasting.pimRPSet;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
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

public class Action extends DispatchAction  implements MyMessageKey{

    /**
     * Forwards to FAIL when the RMI call yields nothing, when RESULT is "NOK" (message taken from
     * ERROR_STATUS), when RESULT is anything besides "OK" or the no-data key (message is RESULT
     * itself), or when paging finds no cached search; otherwise GET_SUCCESS.
     */
    public ActionForward get(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws Exception{
        
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        if(locale == null)
            locale = request.getLocale();
        
        Map message = new HashMap();
        Map respBody = new HashMap();
        Map extractBody = new HashMap();
        
        // The header map from MyServletUtil replaces the empty HashMap made above, and the entries
        // below are added to it.
        message = MyServletUtil.setMsgHeader(request);

        

        Hashtable pageInfo = new Hashtable();   //set and get page_info table
        // pageInfo decides which slice of rows getColumnValues returns, on both the fresh and the
        // paged path.
        pageInfo = MyServletUtil.getPageInfo(request);
        
        Vector columnName = new Vector();
        Hashtable columnData = new Hashtable();
        
        // Only the presence of page_no separates a new search from paging through cached results.
        if ( request.getParameter("page_no") == null ) {
            CommandCode command = new CommandCode("RTRV-PIM-RPSET");    //command setting
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            // only non-empty search fields are sent
            if (!request.getParameter("pimRPSetComponent").equals("")) data.addItem(new Item("pimRPSetComponent",  request.getParameter("pimRPSetComponent")));
			if (!request.getParameter("pimRPSetGroupAddress").equals("")) data.addItem(new Item("pimRPSetGroupAddress",  request.getParameter("pimRPSetGroupAddress")));
			if (!request.getParameter("pimRPSetGroupMask").equals("")) data.addItem(new Item("pimRPSetGroupMask",  request.getParameter("pimRPSetGroupMask")));
			if (!request.getParameter("pimRPSetAddress").equals("")) data.addItem(new Item("pimRPSetAddress",  request.getParameter("pimRPSetAddress")));
            
            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);   //InputMessage setting
            
            WebLogWriter.fillUserInfo(message, request); //userMap fill - webLog

            message.put("INPUT.TYPE","inputtype.get");  //system message setting
            message.put("INPUT.MSG", input.toString()); //input command and data and infomation - get
            message.put("INPUT.TYPE","inputtype.get");   //system message setting - get
            message.put("MSG.TYPE","tabular");      //system message setting - tabular
            message.put("MSG.VERSION","v1");        //system message setting - version value
            message.put("MSG.NAME",input.getCommandCode().to_String());      //system message setting - getCommandCode
            
            Hashtable body = new Hashtable();   // body table setting
            body = MyServletUtil.setSnmpInfo(request);  // set SnmpInfo
            
            message.put("BODY", body);      // message put map + body put hashtable
            System.out.println("##### message : "+message);
            //message send and return message - List
            try {
                // An exception from the lookup or the send is printed and leaves responses null,
                // so it ends in the FAIL forward below instead of propagating.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //************************response Fail!!!
            if(responses==null) {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }
            //response handling
            Map respMsg = (Map)responses.get(0);    // responses List get  (map setting)
            respBody = (Map)respMsg.get("BODY");
            Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS"); //error status 
            String rst = (String)respMsg.get("RESULT");     //result
            
            //***************************Return Fail!!!
            if(rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            } else if((rst.equals("OK")) || (rst.equals("common.message.comm.nodata"))) {
                System.out.println("Return Success !!!");
            } else {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
            //***************************Return success
            
            columnName = (Vector)respBody.get("COLUMN_NAME");
            // With no column names, or with the no-data result, the plain BODY map becomes the
            // table source; otherwise rows come from EXTRACT.BODY.
            if(columnName==null || rst.equals("common.message.comm.nodata")){
                //else-if setting
                extractBody = (Map)respMsg.get("BODY");
            } else { //if setting
                extractBody = (Map)respMsg.get("EXTRACT.BODY");     //extract.body data get
            }
            
            //setting Session
            columnData.put("name",columnName);
            columnData.put("value",extractBody);
            // Later page_no requests read this entry, so each new search replaces the cached table
            // of the previous one.
            session.setAttribute("pimRPSet", columnData);  //session setting
            
        } else {
            columnData = (Hashtable)session.getAttribute("pimRPSet");
            // Paging with no earlier search in this session fails here instead of showing an empty
            // page.
            if (columnData == null) return mapping.findForward("FAIL");
            columnName = (Vector)columnData.get("name");
            extractBody = (Map)columnData.get("value");
        }
        
        int totalLine = 0;
        Map columnValues = new HashMap();
        Map data = new HashMap();
        
        if(extractBody != null){
            columnValues = MyServletUtil.getColumnValues(extractBody,columnName,pageInfo);      //extractBoby and ColumnName - data
            // The row count is the length of the value vector under the first column name; if that
            // Vector holds 25 values, total_line is 25 whichever page is shown.
            totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
            
            data.put("name", columnName);                   //columnName data put/ key - name, value - columnName/data
            data.put("value",columnValues);                 //response Data for View
            data.put("total_line", new Integer(totalLine));
            
        }
        
        // When extractBody is null, resp_data is an empty map, so the view gets no name, value or
        // total_line entries.
        request.setAttribute("resp_data", data);    //controller - jsppage data setting
        
        return mapping.findForward("GET_SUCCESS");
    }
}
