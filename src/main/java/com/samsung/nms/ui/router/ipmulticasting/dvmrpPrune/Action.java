/*
 * Serves a paged table of DVMRP prune entries to a Struts view. A request without page_no builds
 * an RTRV-DVMRP-PRUNE command from up to three optional filters: group, source and source mask. It
 * sends that command over RMI to the service registered as mf.cm and keeps the returned column
 * names and data in the session under dvmrpPrune. A request with page_no reuses that session copy
 * without contacting the service, so an unpaged query has to come first. Either way the chosen
 * page and the full row count reach the view as resp_data.
 */
package com.samsung.nms.ui.router.ipmulticasting.dvmrpPrune;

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
 * Struts dispatch action; the get method is picked through the dispatch parameter set in the
 * action mapping.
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

        // The request-derived header map takes the place of the empty map created above, and the
        // input fields are added to it below.
        msg = MyServletUtil.setMsgHeader(httpServletRequest);

        Hashtable page_info	= new Hashtable();
        page_info = MyServletUtil.getPageInfo(httpServletRequest);

		Vector cols_name = new Vector();
		Hashtable cols_value = new Hashtable();

        if(httpServletRequest.getParameter("page_no") == null ) {

	        //Get msg key & command code
	        CommandCode commandCode = null;


	        // The three filter parameters must each be present in the request; one left empty adds
	        // no item. With only dvmrpPruneGroup filled in, the data block carries just that one
	        // item.
	        commandCode = new CommandCode("RTRV-DVMRP-PRUNE");

	        //reqeust msg payload
	        MessagePayload messagePayload = new MessagePayload();

	        //reqeust msg data block
	        DataBlock dataBlock = new DataBlock();

	        //reqeust msg item
	        if( !httpServletRequest.getParameter("dvmrpPruneGroup").equals("") ) {
	            dataBlock.addItem(new Item("dvmrpPruneGroup", httpServletRequest.getParameter( "dvmrpPruneGroup" )));
	        }
		
	        if( !httpServletRequest.getParameter("dvmrpPruneSource").equals("") ) {
	            dataBlock.addItem(new Item("dvmrpPruneSource", httpServletRequest.getParameter( "dvmrpPruneSource" )));
	        }
		
	        if( !httpServletRequest.getParameter("dvmrpPruneSourceMask").equals("") ) {
	            dataBlock.addItem(new Item("dvmrpPruneSourceMask", httpServletRequest.getParameter( "dvmrpPruneSourceMask" )));
	        }
		
	        //Add Input Msg
	        messagePayload.addDataBlock(dataBlock);
	        // The input message combines the command code, an empty staging parameter and the
	        // single data block; its text and command code fill INPUT.MSG and MSG.NAME.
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
	        // BODY holds the SNMP information that setSnmpInfo derives from the request.
	        msg.put("BODY", body);
			System.out.println("##### message : " + msg);
	        // Receive result
	        try {
	            // A failed lookup or send is printed and swallowed; resp_all_data then stays null
	            // and the request forwards to FAIL.
	            resp_all_data = RmiHelper.send(RmiHelper.findURL("mf.cm"), msg);
	        } catch (Exception e) {
		            e.printStackTrace();
	        }

	        if( resp_all_data == null ) {
	        	System.out.println("responses is null!!!");
	            return actionMapping.findForward("FAIL");
	        }

	        // Only the first element of the response list is used; BODY gives ERROR_STATUS and
	        // COLUMN_NAME, and RESULT picks the branch.
	        Map resp_msg	= (Map)resp_all_data.get(0);
	        resp_body	= (Map)resp_msg.get("BODY");
	        Integer rst_err_status = (Integer)resp_body.get("ERROR_STATUS");
		
	        String rst = (String)resp_msg.get("RESULT");
	        // On NOK the view gets ERROR_STATUS as the error message.
	        if( rst.equals("NOK")) {
	        	System.out.println("Return Failed !!!");
	            httpServletRequest.setAttribute("error message", rst_err_status.toString());
	            return actionMapping.findForward("FAIL");
	        }
	        else {
		        // A result that is neither OK nor the no-data key is itself used as the error
		        // message, with the title Error. No-data falls through to the success path.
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
			// A missing column list or a no-data result makes BODY the table; otherwise the table
			// comes from EXTRACT.BODY.
			if( (cols_name == null) || (rst.equals( "common.message.comm.nodata" )) ){
				extract_body = (Map)resp_msg.get("BODY");
			}
			else {
				extract_body = (Map)resp_msg.get("EXTRACT.BODY");
			}
			
			cols_value.put("name", cols_name);
			cols_value.put("value", extract_body);
			// Written on every unpaged request, so later page requests show the table from the
			// latest query.
			session.setAttribute("dvmrpPrune", cols_value);
        }
        else {
			cols_value = (Hashtable)session.getAttribute("dvmrpPrune");
			// A page request with no cached table from a prior query forwards to FAIL.
			if (cols_value == null) return actionMapping.findForward("FAIL");
			cols_name = (Vector)cols_value.get("name");
			extract_body = (Map)cols_value.get("value");
        }

		int total_line = 0;
		
		Map cols = new HashMap();
		Map data = new HashMap();
		
		if(extract_body != null) {
		    // getColumnValues receives the table, the column order and the paging info read from
		    // the request.
		    cols = MyServletUtil.getColumnValues( extract_body, cols_name, page_info );
			// The row count comes from the first named column and covers the whole table. If that
			// column has 40 values, total_line is 40 on every page.
			total_line = ((Vector)extract_body.get(cols_name.get(0))).size();

			data.put("name" , cols_name);
			data.put("value", cols);	
			data.put("total_line", new Integer(total_line));
		}

        // The view always receives resp_data here; it stays empty when extract_body is null, yet
        // the forward is still GET_SUCCESS.
        httpServletRequest.setAttribute("resp_data", data);
        return actionMapping.findForward("GET_SUCCESS");
    } 
}
