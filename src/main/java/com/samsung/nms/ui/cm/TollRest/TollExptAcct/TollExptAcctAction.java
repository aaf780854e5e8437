/*
 * Retrieves and changes toll exception account entries by building TL1-style input messages,
 * sending them over RMI to the "mf.cm" service and forwarding to FAIL, GET_SUCCESS or SET_SUCCESS
 * based on the reply's RESULT field. search queries fresh data only for a new search, caches the
 * reply body in the session under "tollexptacct", and serves later page requests from that cache.
 * change sends one CHG command for the single target described by the form. multiSet sends the
 * same CHG command once per row of the form's NE arrays and stores one result vector per row in
 * the session. quoteText prepares the account code for the command text.
 */
package com.samsung.nms.ui.cm.TollRest.TollExptAcct;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.cm.general.getNeListAction;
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

public class TollExptAcctAction extends DispatchAction implements MyMessageKey
{
	/**
	 * Handles the retrieve request and fills COLUMN.VALUES, COLUMN.NAME and total_line for the
	 * view, either from a new RTRV command or from the session cache left by an earlier search.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		// Find Target and Inf
		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);
		Map message = new HashMap();
		message = CmCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap();
		// Sends a new query only for the first page of a normal search or for any page of a
		// re-search. For example, page_no=1 with reserch_yn=N queries, reserch_yn=Y queries on any
		// page, and page_no=2 with reserch_yn=N reads the cached body.
		if( (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N"))
		|| (request.getParameter("reserch_yn").equals("Y")))
		{
			CommandCode command = new CommandCode("RTRV-TOLLEXPTACCT-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			// An empty tenantNo or indexNo leaves its item out of the data block, so the command
			// carries only the filters the user filled in.
			if(!request.getParameter("tenantNo").toString().equals(""))
				data.addItem(new Item("TENANT_NO",request.getParameter("tenantNo").toString()));

			if(!request.getParameter("indexNo").toString().equals(""))
				data.addItem(new Item("INDEX",request.getParameter("indexNo").toString()));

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
			// send
			try
			{
				// A send exception is only printed, which leaves responses null and takes the FAIL
				// forward below.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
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

			// Only the first element of the reply list is read.
			Map respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");

			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			// NOK shows the body's ERROR_STATUS as the error text. Any other result except OK or
			// the no-data key is shown as raw text, so an empty result still reaches the cache and
			// the view.
			if(rst.equals("NOK"))
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
			{
				request.setAttribute("error title",  "Error" );
				request.setAttribute("error message", rst );
				return mapping.findForward("FAIL");
			}
			respBody = (Map) respMsg.get("BODY");

			// String type
			CmUtil.octetToStr(respBody, "acctCode");
		    // 조회한 값을 세션으로 저장. (paging/sorting 때문에 필요)
			session.setAttribute("tollexptacct", respBody);
		}
		else
		{
			// 조회한값을 저장한 session으로 부터 불러오기
			respBody = (Map)session.getAttribute("tollexptacct");
			// Without a cached body, for example after the session was renewed or when no first
			// page was ever fetched, there is nothing to page through and the request fails.
			if(respBody == null)
				return mapping.findForward("FAIL");
		}

		// make vector for response
		int totalLine = 0;
		// NE.TYPE and NE.VERSION come from the header map built at the start, so the header is
		// built on every call, including cache reads. The paging info from the request is passed
		// along with the body.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody,pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues );
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		// The row count is taken from the whole body, not from the page being shown.
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute ("total_line", new Integer(totalLine));

		// Level 3 NE All Retrieve Action
		int level3Cnt = getNeListAction.getLevel3AllNeList();
		session.setAttribute("level3Cnt", Integer.toString(level3Cnt));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Sends one CHG command. Unlike search, the header and SNMP settings are read from the form
	 * through the Dyna helpers rather than from the request.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		// List Command Message setting
		// Find Target and Inf
		CommandCode command = new CommandCode("CHG-TOLLEXPTACCT-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// The request parameter decides whether the item is sent, but the value comes from the
		// form. A missing or empty parameter leaves its field out of the
		// command.
		if(request.getParameter("_acctTblTenantNo") != null && !request.getParameter("_acctTblTenantNo").toString().equals(""))
			data.addItem(new Item("ACCT_TBL_TENANT_NO",((DynaActionForm)form).get("_acctTblTenantNo").toString()));

		if(request.getParameter("_acctTblIndex") != null && !request.getParameter("_acctTblIndex").toString().equals(""))
			data.addItem(new Item("ACCT_TBL_INDEX",((DynaActionForm)form).get("_acctTblIndex").toString()));

		if(request.getParameter("_acctCode") != null && !request.getParameter("_acctCode").toString().equals(""))
		{
			// The marker value "~~NULL" sends a pair of empty quotes as ACCT_CODE. Any other value
			// is escaped and quoted by quoteText.
			if(request.getParameter("_acctCode").toString().equals("~~NULL"))
				data.addItem(new Item("ACCT_CODE","\"\""));
			else
				data.addItem(new Item("ACCT_CODE",quoteText(((DynaActionForm)form).get("_acctCode").toString())));
		}

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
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
		// send
		try
		{
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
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

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		if(rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if (!rst.equals("OK"))
		{
			request.setAttribute("error title",  "Error" );
			request.setAttribute("error message", rst );
			return mapping.findForward("FAIL");
		}

		return mapping.findForward("SET_SUCCESS");
	}

	/**
	 * Applies one CHG command to several network elements. The data block and input text are built
	 * once and reused for every row, and only the NE name, type and SNMP address change per row.
	 */
	public ActionForward multiSet(ActionMapping	mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (java.util.Locale) session.getAttribute("LOCALE");
		locale = (locale == null) ? request.getLocale() : locale;

		// List Command Message setting
		CommandCode command = new CommandCode("CHG-TOLLEXPTACCT-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		if(request.getParameter("_acctTblTenantNo") != null && !request.getParameter("_acctTblTenantNo").toString().equals(""))
			data.addItem(new Item("ACCT_TBL_TENANT_NO",((DynaActionForm)form).get("_acctTblTenantNo").toString()));

		if(request.getParameter("_acctTblIndex") != null && !request.getParameter("_acctTblIndex").toString().equals(""))
			data.addItem(new Item("ACCT_TBL_INDEX",((DynaActionForm)form).get("_acctTblIndex").toString()));

		if(request.getParameter("_acctCode") != null && !request.getParameter("_acctCode").toString().equals(""))
		{
			if(request.getParameter("_acctCode").toString().equals("~~NULL"))
				data.addItem(new Item("ACCT_CODE","\"\""));
			else
				data.addItem(new Item("ACCT_CODE",quoteText(((DynaActionForm)form).get("_acctCode").toString())));
		}

		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		Map message = new HashMap();
		// The NE version is set once and shared by all rows.
		message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));

		String nename[] = (String[])((DynaActionForm)form).get("_nenameArr");
		String netype[] = (String[])((DynaActionForm)form).get("_netypeArr");
		String snmpip[] = (String[])((DynaActionForm)form).get("_snmpipArr");
		// setRow decides how many entries of the name, type and IP arrays are used, so each array
		// needs at least setRow elements.
		int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());

		Vector resultes[] = new Vector[setRow];
		// The same message map is reused on every pass, and each pass overwrites its NE, message
		// and BODY keys before sending.
		for(int i = 0 ; i < setRow ; i++)
		{
			String target = nename[i];
			message.put("NE.NAME", CmCommonLib.getNeName(target));
			message.put("NE.TYPE", netype[i]);
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
			body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
			body.put("IPADDRESS", snmpip[i]);
			body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
			body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
			message.put("BODY", body);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.set");
			// send
			responses = null;
			try
			{
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// A null reply on any row ends the batch with FAIL. Earlier rows have already been
			// sent, and no result array is stored.
			if(responses == null)
			{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			Map respMsg = (Map) responses.get(0);
			Map respBody = new HashMap();
			respBody = (Map) respMsg.get("BODY");

			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");

			// Each result row holds the NE name, NE type, IP address and the message derived from
			// the reply. Its outcome comes from getErrorMessage and does not stop the loop, so a
			// rejected row still yields a row.
			Vector result = new Vector();
			String errMessage = "";
			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());
			result.add(body.get("IPADDRESS").toString());

			errMessage = CmUtil.getErrorMessage(locale, respMsg);
			result.add(errMessage);

			resultes[i] = result;
		}
		// Results go to the session rather than the request.
		session.setAttribute("COLUMN.VALUES", resultes);

		return mapping.findForward("SET_SUCCESS");
	}

	/**
	 * Wraps the value in double quotes and puts a backslash before each backslash or double quote.
	 * For example, a\b"c becomes "a\\b\"c", and an empty value becomes "".
	 */
	private static String quoteText(String value)
	{
		StringBuffer sb = new StringBuffer("\"");
		for(int i = 0 ; i < value.length() ; i++)
		{
			char c = value.charAt(i);
			if(c == '\\' || c == '"')
				sb.append('\\');
			sb.append(c);
		}
		return sb.append('"').toString();
	}
}
