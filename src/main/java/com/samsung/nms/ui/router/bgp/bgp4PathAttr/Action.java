/*
 * Struts dispatch action that serves a paged table of BGP4 path attributes. A request without a
 * page_no parameter builds an RTRV-BGP4-PATH command, optionally filtered by peer, and sends it
 * over RMI to the service found under "mf.cm". It checks the RESULT and caches the column names
 * and row data in the session under "bgp4PathAttr". Requests that carry page_no skip the RMI call
 * and reuse that cache. Either way, the page values and total row count go into the request
 * attribute "resp_data" for the GET_SUCCESS view.
 */
package com.samsung.nms.ui.router.bgp.bgp4PathAttr;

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

public class Action extends DispatchAction implements MyMessageKey {

	// ------------------------ get function ----------------------------------//
	public ActionForward get(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = null;
		Locale locale = null;
		AbstractList responses = null;
		session = request.getSession();
		
		locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale != null) ? locale : request.getLocale();
		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
		
		// The header map built from the request replaces the empty HashMap above; the fields put
		// later are added on top of it.
		message = MyServletUtil.setMsgHeader(request);
		
		// table info.
		Hashtable page_info = new Hashtable();
		page_info = MyServletUtil.getPageInfo(request);
		
		Vector column_name = new Vector();
		Hashtable column_data = new Hashtable();

		// page balancing for get operation

		//	if it is not request from page-balancing, instance new message.
		if (request.getParameter("page_no") == null)	{
			// data block
			CommandCode command = new CommandCode("RTRV-BGP4-PATH");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// A blank peer field adds no item, so the data block goes out empty and the command
			// carries no peer filter.
			if(!(request.getParameter("bgp4PathAttrPeer").equals(""))){
			// check empty string
				data.addItem(new Item("bgp4PathAttrPeer",request.getParameter("bgp4PathAttrPeer")));
			}
						
			// message load
			payloads.addDataBlock(data);
			// The staging parameter is left at its defaults; only the payload varies with the
			// request.
			InputMessage input = new InputMessage(command,new StagingParameter(), payloads);
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE","inputtype.get");
			message.put("INPUT.MSG",input.toString());
			message.put("INPUT.TYPE","inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			Hashtable body = new Hashtable();
			body = MyServletUtil.setSnmpInfo(request);
			message.put("BODY", body);

			System.out.println("##### message : " + message);
			try {
				// A send failure is only printed here; responses stays null and the check below
				// turns it into a FAIL forward.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			// Only the first response in the list is read.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
	
			// NOK reports the numeric ERROR_STATUS, while any result other than OK or the no-data
			// key is shown as the error text itself. The no-data key counts as success, so an
			// empty table is drawn instead of an error page.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if ((!rst.equals("OK")) && (!rst.equals("common.message.comm.nodata"))) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
		
			} else {
				System.out.println("Return Success !!!");
			}
			
			respBody = (Map) respMsg.get("BODY");	//body
			column_name = (Vector) respBody.get("COLUMN_NAME");

			// Row data is taken from EXTRACT.BODY only when columns came back and the result is
			// not no-data; otherwise the plain BODY is cached in its place.
			if ((column_name != null) && (!rst.equals("common.message.comm.nodata"))) {
				extractBody = (Map) respMsg.get("EXTRACT.BODY");
			}
			else {
				extractBody = (Map) respMsg.get("BODY");
				}
		
			// save data to session
			column_data.put("name", column_name);
			column_data.put("value", extractBody);
			// Each fresh query overwrites this cache, and later page_no requests read from it.
			session.setAttribute("bgp4PathAttr", column_data);
			
		}
		else {
		
			column_data = (Hashtable) session.getAttribute("bgp4PathAttr");
			// A page request after the cache is gone, for example in a new session, ends in FAIL.
			if (column_data == null) return mapping.findForward("FAIL");
			column_name = (Vector) column_data.get("name");
			extractBody = (Map) column_data.get("value");
		}

		int total_line = 0;
		
		Map column_values = new HashMap();
		Map data = new HashMap();
		
		if (extractBody != null) {
			column_values = MyServletUtil.getColumnValues(extractBody,column_name, page_info);
			Object key = column_name.get(0);
			// The row count is the length of the first column's vector, so a first column of 42
			// values gives total_line 42 whatever page is shown.
			Vector length = (Vector) extractBody.get(key);
			
			total_line = length.size();
			data.put("name", column_name);
			data.put("value", column_values);
			data.put("total_line", new Integer(total_line));
			
		}		
		// resp_data is always set; when nothing was extracted it is an empty map with no
		// total_line entry.
		request.setAttribute("resp_data", data);
	
		return mapping.findForward("GET_SUCCESS");

	}
	



}
