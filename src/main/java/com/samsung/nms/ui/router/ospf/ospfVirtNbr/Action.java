/*
 * Retrieves OSPF virtual neighbors with an RTRV-OSPF-VNBR TL1 command, narrowed by optional area
 * and router-id parameters, sent with SNMP info over RMI to the "mf.cm" service. The returned
 * column names and values are cached in the session under "ospfVirtNbr". Requests carrying page_no
 * reuse that cache instead of querying again. Every successful request places the current page,
 * the column names and the total row count in the "resp_data" request attribute.
 */
package com.samsung.nms.ui.router.ospf.ospfVirtNbr;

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

	public Action() {
		super();
	}

	/**
	 * Forwards to GET_SUCCESS with the paged result, or to FAIL when the send fails, the reply
	 * reports an error, or a page request finds no cached query.
	 */
	public ActionForward get(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		Map message = new HashMap();
		Map respBody = new HashMap();
		Map extractBody = new HashMap();
		message = MyServletUtil.setMsgHeader(request);
		Hashtable pageInfo = new Hashtable();
		pageInfo = MyServletUtil.getPageInfo(request);

		Vector columnName = new Vector();
		Hashtable columnData = new Hashtable();

		// Absence of page_no marks a first load or a new search, which queries the device and
		// refreshes the cache.
		if (request.getParameter("page_no") == null) { // 처음 메뉴 클릭시나 조회요청시
			CommandCode command = new CommandCode("RTRV-OSPF-VNBR");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// Both filter parameters are expected in the request; an empty value omits that filter
			// from the data block.
			if (!request.getParameter("ospfVirtNbrArea").equals("")) {
				data.addItem(new Item("ospfVirtNbrArea", request.getParameter("ospfVirtNbrArea")));
			}
			if (!request.getParameter("ospfVirtNbrRtrId").equals("")) {
				data.addItem(new Item("ospfVirtNbrRtrId", request.getParameter("ospfVirtNbrRtrId")));
			}

			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(command,	new StagingParameter(), payloads);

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

			/* message send */
			try {
				// A failed send is only printed, leaving responses null so the next check returns
				// FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (responses == null) {
				System.out.println("responses is null!!!");
				return (mapping.findForward("FAIL"));
			}
			Map respMsg = (Map) responses.get(0);
			/* response message처리 */

			respBody = (Map) respMsg.get("BODY");
			Integer rst_err_status = (Integer) (respBody.get("ERROR_STATUS"));
			String rst = (String) respMsg.get("RESULT");
			// "NOK" reports the numeric error status, "OK" or the no-data marker continue, and any
			// other RESULT string is shown directly as the error message.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return (mapping.findForward("FAIL"));
			} else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")){
				;
			} else {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return (mapping.findForward("FAIL"));
			}

			respBody = (Map) respMsg.get("BODY");
			columnName = (Vector) respBody.get("COLUMN_NAME");
			
			// The extracted body is used only when column names came back and the result is not
			// no-data; otherwise the plain BODY is cached instead.
			if (columnName != null  && !rst.equals("common.message.comm.nodata")) {
				extractBody = (Map) respMsg.get("EXTRACT.BODY");
			} else {				
				extractBody = (Map) respMsg.get("BODY");
			}
				
			columnData.put("name", columnName);
			columnData.put("value", extractBody);
			// The cache key ospfVirtNbr is read back below on page requests, which fail if no earlier
			// query stored it.
			session.setAttribute("ospfVirtNbr", columnData);
		} else { // 다음 페이지 클릭시
			columnData = (Hashtable) session.getAttribute("ospfVirtNbr");
			if (columnData == null) return (mapping.findForward("FAIL"));
			columnName = (Vector) columnData.get("name");
			extractBody = (Map) columnData.get("value");
		}

		int totalLine = 0;
		Map columnValues = new HashMap();
		Map data = new HashMap();

		// A null body skips paging and leaves "resp_data" as an empty map, yet the request still
		// forwards to GET_SUCCESS.
		if (extractBody != null) {
			columnValues = MyServletUtil.getColumnValues(extractBody,
					columnName, pageInfo);
			// The row count is the size of the first column's value vector; for example, 12
			// entries give total_line 12, independent of the page shown.
			totalLine = ((Vector) extractBody.get(columnName.get(0))).size();
			data.put("name", columnName);
			data.put("value", columnValues);
			data.put("total_line", new Integer(totalLine));
		}
		request.setAttribute("resp_data", data);

		return (mapping.findForward("GET_SUCCESS"));
	}
}
