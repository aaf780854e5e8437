/*
 * Serves a paged table of DVMRP route entries to a Struts view. A request without page_no builds
 * an RTRV-DVMRP-ROUTE command from optional source and source-mask filters. It sends that command
 * over RMI to the service found under mf.cm and stores the returned columns and data in the
 * session under dvmrpRoute. A request carrying page_no reads only that stored copy, so a query
 * without page_no must precede paging. Both paths end by giving the view the requested page and
 * the total number of rows as resp_data.
 */
package com.samsung.nms.ui.router.ipmulticasting.dvmrpRoute;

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

/**
 * Struts dispatch action whose get method is chosen by the dispatch parameter configured in the
 * mapping.
 */
public class Action extends DispatchAction implements MyMessageKey
{ 
    // Getter ------------------------------------------------------------------------------
    public ActionForward get(ActionMapping actionMapping, ActionForm actionForm, 
                            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {

        AbstractList	resp_all_data = null;
        HttpSession session = httpServletRequest.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? httpServletRequest.getLocale() : locale;

        Map msg			= new HashMap();
        Map resp_body	= new HashMap();
        Map extract_body	= new HashMap();

        // The header map built from the request replaces the empty map above and receives the
        // input fields that follow.
        msg = MyServletUtil.setMsgHeader(httpServletRequest);

        Hashtable page_info	= new Hashtable();
        page_info = MyServletUtil.getPageInfo(httpServletRequest);

		Vector cols_name = new Vector();
		Hashtable cols_value = new Hashtable();

        if(httpServletRequest.getParameter("page_no") == null ) {

	        //Get msg key & command code
	        CommandCode commandCode = null;


	        // Both filter parameters must be sent with the request; an empty one is skipped.
	        // dvmrpRouteSource set and dvmrpRouteSourceMask empty gives a data block with one
	        // item.
	        commandCode = new CommandCode("RTRV-DVMRP-ROUTE");

	        //reqeust msg payload
	        MessagePayload messagePayload = new MessagePayload();

	        //reqeust msg data block
	        DataBlock dataBlock = new DataBlock();

	        //reqeust msg item
	        if( !httpServletRequest.getParameter("dvmrpRouteSource").equals("") ) {
	            dataBlock.addItem(new Item("dvmrpRouteSource", httpServletRequest.getParameter( "dvmrpRouteSource" )));
	        }
		
	        if( !httpServletRequest.getParameter("dvmrpRouteSourceMask").equals("") ) {
	            dataBlock.addItem(new Item("dvmrpRouteSourceMask", httpServletRequest.getParameter( "dvmrpRouteSourceMask" )));
	        }
		
	        //Add Input Msg
	        messagePayload.addDataBlock(dataBlock);
	        // An empty staging parameter and the single data block join the command code in the
	        // input message. Its text is stored as INPUT.MSG and its command code as MSG.NAME.
	        InputMessage inputMessage = new InputMessage(commandCode, new StagingParameter(), messagePayload);
	        WebLogWriter.fillUserInfo(msg, httpServletRequest);
	        msg.put("INPUT.TYPE", "inputtype.get");
	        msg.put("INPUT.MSG",  inputMessage.toString());
	        msg.put("INPUT.TYPE", "inputtype.get");
	        msg.put("MSG.TYPE",    "tabular");
	        msg.put("MSG.VERSION", "v1");
	        msg.put("MSG.NAME", inputMessage.getCommandCode().to_String());
	        Hashtable body = new Hashtable();
	        body = MyServletUtil.setSnmpInfo(httpServletRequest);
	        // BODY is the SNMP information produced by setSnmpInfo from the request.
	        msg.put("BODY", body);
			System.out.println("##### message : " + msg);
	        // Receive result
	        try {
	            // Exceptions from finding the URL or sending are printed only, so resp_all_data
	            // remains null and the null check forwards to FAIL.
	            resp_all_data = RmiHelper.send(RmiHelper.findURL("mf.cm"), msg);
	        } catch (Exception e) {
		            e.printStackTrace();
	        }

	        if( resp_all_data == null ) {
	        	System.out.println("responses is null!!!");
	            return actionMapping.findForward("FAIL");
	        }

	        // The first response map alone is examined; its BODY gives ERROR_STATUS and the column
	        // names, and RESULT is tested next.
	        Map resp_msg	= (Map)resp_all_data.get(0);
	        resp_body	= (Map)resp_msg.get("BODY");
	        Integer rst_err_status = (Integer)resp_body.get("ERROR_STATUS");
		
	        String rst = (String)resp_msg.get("RESULT");
	        // NOK passes ERROR_STATUS to the view as the error message.
	        if( rst.equals("NOK")) {
	        	System.out.println("Return Failed !!!");
	            httpServletRequest.setAttribute("error message", rst_err_status.toString());
	            return actionMapping.findForward("FAIL");
	        }
	        else {
		        // Results other than OK and the no-data key become the error message under the
		        // title Error; no-data is treated as success.
		        if( !rst.equals( "OK" ) &&
		            !rst.equals("common.message.comm.nodata") ) {
		        	//error
		            httpServletRequest.setAttribute("error title", "Error");
		            httpServletRequest.setAttribute("error message", rst);
		            return actionMapping.findForward("FAIL");
		        }
	        }
		
		    System.out.println("Return Success !!!");
		
			cols_name = (Vector)resp_body.get("COLUMN_NAME");
			// BODY is the table when there is no column list or the result is no-data; otherwise
			// EXTRACT.BODY is.
			if( (cols_name == null) || (rst.equals( "common.message.comm.nodata" )) ){
				extract_body = (Map)resp_msg.get("BODY");
			}
			else {
				extract_body = (Map)resp_msg.get("EXTRACT.BODY");
			}
			
			cols_value.put("name", cols_name);
			cols_value.put("value", extract_body);
			// Replaced on each unpaged request, so paging follows the newest query.
			session.setAttribute("dvmrpRoute", cols_value);
        }
        else {
			cols_value = (Hashtable)session.getAttribute("dvmrpRoute");
			// No cached table means no earlier unpaged request, so the page request fails.
			if (cols_value == null) return actionMapping.findForward("FAIL");
			cols_name = (Vector)cols_value.get("name");
			extract_body = (Map)cols_value.get("value");
        }

		int total_line = 0;
		
		Map cols = new HashMap();
		Map data = new HashMap();
		
		if(extract_body != null) {
		    // Column values are chosen with the paging info read from this request, in the order
		    // of cols_name.
		    cols = MyServletUtil.getColumnValues( extract_body, cols_name, page_info );
			// total_line is the size of the first named column, so it counts all rows. Thirty
			// values there give total_line 30 on any page.
			total_line = ((Vector)extract_body.get(cols_name.get(0))).size();

			data.put("name" , cols_name);
			data.put("value", cols);	
			data.put("total_line", new Integer(total_line));
		}

        // Set on every path reaching this line; with a null extract_body it is an empty map, and
        // GET_SUCCESS is still returned.
        httpServletRequest.setAttribute("resp_data", data);
        return actionMapping.findForward("GET_SUCCESS");
    } 
}
