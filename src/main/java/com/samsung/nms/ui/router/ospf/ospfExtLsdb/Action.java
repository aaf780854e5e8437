/*
 * Retrieves OSPF external link-state database rows for a Struts dispatch request and prepares one
 * page of them for the view. A request without page_no builds an RTRV-OSPF-ELSDB TL1 command from
 * the non-empty filter parameters, sends it over RMI to the service found under mf.cm, and caches
 * the column names and row data in the session under ospfExtLsdb. A request carrying page_no skips
 * the remote call and reuses that cached data, so an unpaged call must come before paging in the
 * same session. Both paths end by slicing the data with the page info and storing the result as
 * resp_data.
 */
package com.samsung.nms.ui.router.ospf.ospfExtLsdb;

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

public class Action extends DispatchAction implements MyMessageKey{
	public ActionForward get( ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception{
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
		 
        Locale locale = (Locale)session.getAttribute("LOCALE");
        // A locale stored in the session takes precedence; the request's own locale is the
        // fallback.
        locale =  locale == null ? request.getLocale() : locale;
            
        Map message = new HashMap();
        Map respBody = new HashMap();
        Map extractBody = new HashMap();
        // The header map from setMsgHeader replaces the empty map created above, and the command
        // fields are added to it below.
        message = MyServletUtil.setMsgHeader(request);

        Hashtable pageInfo = new Hashtable();
        pageInfo = MyServletUtil.getPageInfo(request);
		Vector columnName = new Vector();
		
		Hashtable columnData = new Hashtable();
		
		String page_no = null;

        page_no = request.getParameter("page_no");
        
        // No page_no means a fresh query; any page_no value, even an empty one, means paging
        // through the session cache.
        if(page_no==null){

	        CommandCode command = new CommandCode("RTRV-OSPF-ELSDB");
	        MessagePayload payloads = new MessagePayload();
	        	        
	        DataBlock data = new DataBlock();
	        // Each filter goes into the data block only when its parameter is non-empty, so a
	        // blank field leaves that filter out of the command.
	        if ( !request.getParameter( "ospfExtLsdbType" ).equals("") ) {
				data.addItem(new Item("ospfExtLsdbType", request.getParameter( "ospfExtLsdbType" )));
			}
	        if ( !request.getParameter( "ospfExtLsdbLsid" ).equals("") ) {
				data.addItem(new Item("ospfExtLsdbLsid", request.getParameter( "ospfExtLsdbLsid" )));
			}
	        if ( !request.getParameter( "ospfExtLsdbRouterId" ).equals("") ) {
				data.addItem(new Item("ospfExtLsdbRouterId", request.getParameter( "ospfExtLsdbRouterId" )));
			}
			payloads.addDataBlock(data);
	        InputMessage input = new InputMessage(command, new StagingParameter(), payloads); // Tl1 Message  
	        WebLogWriter.fillUserInfo(message,request);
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
	        try
	        {
	            // The send is wrapped so that a remote failure leaves responses null and becomes
	            // the FAIL forward below rather than a thrown exception.
	            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	        if(responses == null)
	        {
	            System.out.println("responses is null!!!");
	            return mapping.findForward("FAIL");
	        }
	        // Only the first response message is read, and its RESULT string chooses the path: NOK
	        // reports ERROR_STATUS from the body, OK and common.message.comm.nodata go on, and any
	        // other text is shown as the error message.
	        Map respMsg = (Map)responses.get(0);
	        respBody = (Map)respMsg.get("BODY");
	        Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
	        String rst = (String)respMsg.get("RESULT");
	        if(rst.equals("NOK"))
	        {
	            System.out.println("Return Failed !!!");
	            request.setAttribute("error message", rst_err_status.toString());
	            return mapping.findForward("FAIL");
	        } else
	        if(!rst.equals("OK"))
	        {
	        if(rst.equals("common.message.comm.nodata"))
	            columnName = (Vector)respBody.get("COLUMN_NAME");
	        else
            {
	            request.setAttribute("error title", "Error");
	            request.setAttribute("error message", rst);
	            return mapping.findForward("FAIL");
            }
	        }
	        columnName = (Vector)respBody.get("COLUMN_NAME");
	        // Normal results take rows from EXTRACT.BODY; the no-data result or a missing column
	        // list falls back to the plain BODY map.
	        if(columnName != null && !rst.equals("common.message.comm.nodata"))
	            extractBody = (Map)respMsg.get("EXTRACT.BODY");
	        else
	            extractBody = (Map)respMsg.get("BODY");
	        columnData.put("name", columnName);
	        columnData.put("value", extractBody);
	        // Later page_no requests read this session copy, so each new unpaged query overwrites
	        // what they will page through.
	        session.setAttribute("ospfExtLsdb", columnData);
        }else {
            columnData = (Hashtable)session.getAttribute("ospfExtLsdb");
            // Paging with nothing cached, for example in a new session, ends in FAIL.
            if (columnData == null) return mapping.findForward("FAIL");
            columnName = (Vector)columnData.get("name");
            extractBody = (Map)columnData.get("value");
        }
        int totalLine = 0;
        Map columnValues = new HashMap();
        Map data = new HashMap();
        if(extractBody != null)
        {
            columnValues = MyServletUtil.getColumnValues(extractBody, columnName, pageInfo);
            // The row count is the length of the first column's value vector; for example, three
            // rows under the first column name give total_line 3 whichever page is shown.
            totalLine = ((Vector)extractBody.get(columnName.get(0))).size();
            data.put("name", columnName);
            data.put("value", columnValues);
            data.put("total_line", new Integer(totalLine));
        }
        // resp_data is set even when extractBody is null, as an empty map, so the view always
        // finds the attribute.
        request.setAttribute("resp_data", data);
        
		return mapping.findForward("GET_SUCCESS");		
	}
}
