/*
 * Serves a mirror settings page as a Struts dispatch action. search sends an RTRV-MIRROR-INF
 * request over RMI to the service found under "mf.cm", checks the result and keeps the reply body
 * in the session under "mirror", so later pages can be drawn without a new request. change builds
 * a CHG-MIRROR-INF command from the submitted form, choosing its fields by the "_rowstatus" value,
 * and sends it the same way. Both methods fill the message map in the same order before sending:
 * header info, user info, input type, command text, then the body.
 */
package com.samsung.nms.ui.switchm.misc.mirror;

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
 * DispatchAction picks the method to run from a request parameter named in the mapping. Each
 * method returns one of the forwards FAIL, GET_SUCCESS or SET_SUCCESS.
 */
public class Action extends DispatchAction implements MyMessageKey
{
	/**
	 * Puts one page of the mirror table on the request as COLUMN.VALUES, COLUMN.NAME and
	 * total_line. A new fetch happens on page 1 of a first search (reserch_yn "N") or on any page
	 * when reserch_yn is "Y". Every other page reuses the body cached in the session, so page_no
	 * "3" with reserch_yn "N" sends no request.
	 */
	public ActionForward search(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();
		// getColumnValues uses page_info below to pick the rows of the current page.
		Hashtable page_info = new Hashtable();
		page_info = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// NE.TYPE and NE.VERSION are read from this header map to lay out the columns, so it is
		// built before the branch and exists even when the cached body is used.
		message = CmCommonLib.setHeaderInfo(request);

		Map respMsg;
		Map respBody = new HashMap();
		if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
		{
			CommandCode cmdCode = new CommandCode("RTRV-MIRROR-INF"); 
			MessagePayload payLoad = new MessagePayload(); 
			DataBlock dataBlock = new DataBlock(); 
			payLoad.addDataBlock(dataBlock); 
			// The retrieve command carries one empty data block, so no field values go into it.
			InputMessage input = new InputMessage(cmdCode, new StagingParameter(), payLoad);

			WebLogWriter.fillUserInfo(message, request);

			message.put("INPUT.TYPE",         "inputtype.get");
			message.put("INPUT.MSG",          input.toString());
			message.put("MSG.TYPE",           "tabular");
			message.put("MSG.VERSION",        "v1");
			message.put("MSG.NAME",           input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			// A failed send is only printed. responses stays null, and the check below turns that
			// into a FAIL forward.
			try { responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message); }
			catch (Exception e) { e.printStackTrace(); }

			if (responses == null) { System.out.println("responses is null!!!"); return mapping.findForward("FAIL"); }

			// Only the first reply in the list is read. Its RESULT decides the outcome and its
			// BODY holds the table.
			respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");

			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			// On "NOK" the body's ERROR_STATUS becomes the error message. Any result other than
			// "OK" or the no-data key shows the result text under the title "Error". A no-data
			// reply goes on to the table like a normal one.
			if (rst.equals("NOK")) { System.out.println("Return Failed !!!"); request.setAttribute("error message", rst_err_status.toString()); return mapping.findForward("FAIL"); }
			else if (!(rst.equals("OK") || rst.equals("common.message.comm.nodata"))) { request.setAttribute("error title", "Error"); request.setAttribute("error message", rst); return mapping.findForward("FAIL"); }

			// remake syntax
			CmUtil.rehashEnum(respMsg,"mirrorPortDirection","ENUM:PortDirection");
			// The body is read from respMsg again after the rehashEnum call on the
			// mirrorPortDirection column, so the cached body is whatever respMsg holds after that
			// call.
			respBody = (Map) respMsg.get("BODY");

			// Later pages read this cached body in the else branch, and each new fetch overwrites
			// it.
			session.setAttribute("mirror",respBody);
		}
		else	respBody = (Map)session.getAttribute("mirror");
		// With no cached body, for example when a later page is asked for before any fetch in this
		// session, the page fails instead of drawing an empty table.
		if (respBody == null) return mapping.findForward("FAIL");
		
		int total_line=0;
		Vector[] column_values = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(),respBody,page_info);
		
		request.setAttribute("COLUMN.VALUES",column_values);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// The row count is taken over the whole body, without page_info, so it gives the total for
		// paging and not the size of the current page.
		total_line = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line",new Integer(total_line));
		
		return mapping.findForward("GET_SUCCESS");
    }

	/**
	 * Sends one CHG-MIRROR-INF command and forwards to SET_SUCCESS only when the reply's RESULT is
	 * "OK". Presence and blankness are checked on the request parameters, but the values sent are
	 * read from the DynaActionForm.
	 */
	public ActionForward change(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		CommandCode cmdCode = new CommandCode("CHG-MIRROR-INF"); 
		MessagePayload payLoad = new MessagePayload(); 
		DataBlock dataBlock = new DataBlock(); 
		// "_rowstatus" must be present. With "5", the monitored port is sent if given, plus
		// ROW_STATUS. With "6", the same two fields are sent, each only when non-empty. Any other
		// value sends the monitored port, monitoring port and direction when given, and sends
		// ROW_STATUS "1" when the row status is blank.
		if(request.getParameter("_rowstatus").toString().equals("5"))
		{
			if (request.getParameter("_monitorredport")!= null && !request.getParameter("_monitorredport").toString().equals(""))
				    dataBlock.addItem(new Item("MONITORRED_PORT",((DynaActionForm)actionForm).get("_monitorredport").toString()));
			dataBlock.addItem(new Item("ROW_STATUS",((DynaActionForm)actionForm).get("_rowstatus").toString()));
		}
		else if(request.getParameter("_rowstatus").toString().equals("6"))
		{
			if (request.getParameter("_monitorredport")!= null && !request.getParameter("_monitorredport").toString().equals(""))
				    dataBlock.addItem(new Item("MONITORRED_PORT",((DynaActionForm)actionForm).get("_monitorredport").toString()));
			if (request.getParameter("_rowstatus")!= null && !request.getParameter("_rowstatus").toString().equals(""))
				    dataBlock.addItem(new Item("ROW_STATUS",((DynaActionForm)actionForm).get("_rowstatus").toString()));
		}
		else
		{
			if (request.getParameter("_monitorredport")!= null && !request.getParameter("_monitorredport").toString().equals(""))
			    dataBlock.addItem(new Item("MONITORRED_PORT",((DynaActionForm)actionForm).get("_monitorredport").toString()));
			if (request.getParameter("_monitoringport")!= null && !request.getParameter("_monitoringport").toString().equals(""))
				    dataBlock.addItem(new Item("MONITORING_PORT",((DynaActionForm)actionForm).get("_monitoringport").toString()));
			if (request.getParameter("_direction")!= null && !request.getParameter("_direction").toString().equals(""))
				    dataBlock.addItem(new Item("DIRECTION",((DynaActionForm)actionForm).get("_direction").toString()));
			if (request.getParameter("_rowstatus")!= null && !request.getParameter("_rowstatus").toString().equals(""))
				    dataBlock.addItem(new Item("ROW_STATUS",((DynaActionForm)actionForm).get("_rowstatus").toString()));
			else
				    dataBlock.addItem(new Item("ROW_STATUS","1"));
		}
		// The single data block is added only after all its items are in, and it is then wrapped
		// with the command code into the input message.
		payLoad.addDataBlock(dataBlock); 
		InputMessage input = new InputMessage(cmdCode, new StagingParameter(), payLoad);

		Map message = new HashMap();
		// Unlike search, both the header info here and the body below are built from the form
		// instead of the request.
		message = CmCommonLib.setHeaderInfoDyna(actionForm);

		WebLogWriter.fillUserInfo(message, request);

		message.put("INPUT.TYPE",         "inputtype.set");
		message.put("INPUT.MSG",          input.toString());
		message.put("MSG.TYPE",           "tabular");
		message.put("MSG.VERSION",        "v1");
		message.put("MSG.NAME",           input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfoDyna(actionForm);
		message.put("BODY", body);

		WebLogWriter.fillUserInfo(message, request);

		try { responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message); }
		catch (Exception e) { e.printStackTrace(); }

		// As in search, a send error leaves responses null and ends in FAIL.
		if (responses == null) { System.out.println("responses is null!!!"); return mapping.findForward("FAIL"); }

		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		respBody = (Map) respMsg.get("BODY");

		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		String rst = (String)respMsg.get("RESULT");
		if (rst.equals("NOK")) { System.out.println("Return Failed !!!"); request.setAttribute("error message", rst_err_status.toString()); return mapping.findForward("FAIL"); }
		else if (!rst.equals("OK")) { request.setAttribute("error title", "Error"); request.setAttribute("error message", rst); return mapping.findForward("FAIL"); }
		return mapping.findForward("SET_SUCCESS");
	}
}
