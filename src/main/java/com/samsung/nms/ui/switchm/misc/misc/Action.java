/*
 * Serves a page of miscellaneous switch settings as a Struts dispatch action. search sends
 * RTRV-MISC-INF over RMI to the "mf.cm" service, runs several reply columns through helper calls
 * and caches the body in the session under "misc". change sends CHG-MISC-INF carrying whichever
 * mirror, MAC age-out, storm filter, MDI/MDIX and network interface fields the form filled in.
 * Both build the same message shape (header, user info, input type, command text, body). Both
 * treat a null reply list, a "NOK" result or any unexpected result as FAIL. Paging relies on
 * search having fetched once in the session, because later pages read only the cache.
 */
package com.samsung.nms.ui.switchm.misc.misc;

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
import com.samsung.nms.ui.vim.common.VimCommonLib;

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
 * DispatchAction picks the method from a request parameter named in the mapping. The forwards used
 * are FAIL, GET_SUCCESS and SET_SUCCESS.
 */
public class Action extends DispatchAction implements MyMessageKey
{
	/**
	 * Fetches only when the request has no page_no at all. Any request carrying page_no, even "1",
	 * reuses the body cached under "misc". Either way, it puts COLUMN.VALUES, COLUMN.NAME and
	 * total_line on the request.
	 */
	public ActionForward search(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();
		Hashtable page_info = new Hashtable();
		
		// page_info selects the page inside getColumnValues.
		page_info = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header map is built before the branch because its NE.TYPE and NE.VERSION entries lay
		// out the columns, whether the body is fresh or cached.
		message = CmCommonLib.setHeaderInfo(request);

		Map respMsg;
		Map respBody = new HashMap();
		// extractBody is filled only in the fetch branch, from the reply's EXTRACT.BODY entry.
		Map extractBody = new HashMap();
		
		if(request.getParameter("page_no")==null)
		{
			CommandCode cmdCode = new CommandCode("RTRV-MISC-INF"); 
			MessagePayload payLoad = new MessagePayload(); 
			DataBlock dataBlock = new DataBlock(); 
			payLoad.addDataBlock(dataBlock); 
			// One empty data block is sent, so the retrieve command carries no field values.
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

			// A send failure is only printed. responses stays null and the next line forwards to
			// FAIL.
			try { responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message); }
			catch (Exception e) { e.printStackTrace(); }

			if (responses == null) { System.out.println("responses is null!!!"); return mapping.findForward("FAIL"); }
			// Only the first reply is read: RESULT gives the outcome and BODY the table.
			respMsg = (Map) responses.get(0);
			respBody = (Map) respMsg.get("BODY");

			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			// "NOK" puts the body's ERROR_STATUS in the error message. A result other than "OK" or
			// the no-data key is shown as text under "Error". No-data goes on like a normal reply.
			if (rst.equals("NOK")) { System.out.println("Return Failed !!!"); request.setAttribute("error message", rst_err_status.toString()); return mapping.findForward("FAIL"); }
			else if (!(rst.equals("OK") || rst.equals("common.message.comm.nodata"))) { request.setAttribute("error title", "Error"); request.setAttribute("error message", rst); return mapping.findForward("FAIL"); }
			
			// remake syntax
			VimCommonLib.remakeSyntax(respMsg,"mirrorMode","MirrorMode");
			// These calls run only in the fetch branch, before caching, so pages served from the
			// session are not passed through them a second time.
			VimCommonLib.remakeSyntax(respMsg,"mirrorMonitoringPort","MirrorPort");
			VimCommonLib.remakeSyntax(respMsg,"broadcastStormFilterMode","FilterMode");

			extractBody = (Map)respMsg.get("EXTRACT.BODY");
			// bitsExchange gets the body and the EXTRACT.BODY map for the mirrorMonitoredPort
			// column. It runs before caching, so the session copy is whatever respBody holds after
			// it.
			CmUtil.bitsExchange(respBody,extractBody,"mirrorMonitoredPort");
			
			// This cache is the only source for requests that carry page_no, and each new fetch
			// replaces it.
			session.setAttribute("misc",respBody);
		}
		else	respBody=(Map)session.getAttribute("misc");
		// A paged request made before any fetch in this session finds no cache and fails here.
		if (respBody == null) return mapping.findForward("FAIL");
		
		int total_line=0;
		Vector[] column_values = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),message.get("NE.VERSION").toString(),respBody,page_info);
		
		request.setAttribute("COLUMN.VALUES",column_values);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		
		// Rows are counted over the whole body, without page_info, to give the paging total.
		total_line = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line",new Integer(total_line));
		
		return mapping.findForward("GET_SUCCESS");
    }

	/**
	 * Sends one CHG-MISC-INF command and forwards to SET_SUCCESS only when RESULT is "OK". Each
	 * check is made on the request parameter, while the value sent is read from the
	 * DynaActionForm.
	 */
	public ActionForward change(ActionMapping mapping,ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;

		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		if (locale == null)
			locale = request.getLocale();

		CommandCode cmdCode = new CommandCode("CHG-MISC-INF"); 
		MessagePayload payLoad = new MessagePayload(); 
		DataBlock dataBlock = new DataBlock(); 
		
		// Each field is sent only when its request parameter is non-empty, so a blank field is
		// left out of the command, and so is a missing one. The sent value is read from the form.
		if (request.getParameter("_mirrormode")!= null && !request.getParameter("_mirrormode").toString().equals(""))
			dataBlock.addItem(new Item("MIRROR_MODE",((DynaActionForm)actionForm).get("_mirrormode").toString()));
		if (request.getParameter("_mirrormonitoringport")!= null && !request.getParameter("_mirrormonitoringport").toString().equals(""))
			dataBlock.addItem(new Item("MIRROR_MONITORING_PORT",((DynaActionForm)actionForm).get("_mirrormonitoringport").toString()));
		// The monitored port value is sent inside double quotes: a form value 3 is sent as "3"
		// with its quotes. The marker "~~NULL" sends an empty quoted value "" instead, which gives
		// a way to send an empty value, since a blank field is skipped.
		if (request.getParameter("_mirrormonitoredport")!= null && !request.getParameter("_mirrormonitoredport").toString().equals(""))
		{
			if (request.getParameter("_mirrormonitoredport").toString().equals("~~NULL"))
				dataBlock.addItem(new Item("MIRROR_MONITORED_PORT","\"\""));
			else
				dataBlock.addItem(new Item("MIRROR_MONITORED_PORT","\""+((DynaActionForm)actionForm).get("_mirrormonitoredport").toString()+"\""));
		}
		System.out.println("MIRROR_MONITORING_PORT  "+request.getParameter("_mirrormonitoredport"));	
		if (request.getParameter("_macageouttime")!= null && !request.getParameter("_macageouttime").toString().equals(""))
				dataBlock.addItem(new Item("MAC_AGE_OUT_TIME",((DynaActionForm)actionForm).get("_macageouttime").toString()));
		if (request.getParameter("_broadcaststormfiltermode")!= null && !request.getParameter("_broadcaststormfiltermode").toString().equals(""))
			dataBlock.addItem(new Item("BROADCAST_STORM_FILTER_MODE",((DynaActionForm)actionForm).get("_broadcaststormfiltermode").toString()));
					if (request.getParameter("_automdimdix")!= null && !request.getParameter("_automdimdix").toString().equals(""))
						dataBlock.addItem(new Item("AUTO_MDI_MDIX",((DynaActionForm)actionForm).get("_automdimdix").toString()));
					if (request.getParameter("_niipaddress")!= null && !request.getParameter("_niipaddress").toString().equals(""))
						dataBlock.addItem(new Item("NI_IP_ADDRESS",((DynaActionForm)actionForm).get("_niipaddress").toString()));
					if (request.getParameter("_ninetmask")!= null && !request.getParameter("_ninetmask").toString().equals(""))
						dataBlock.addItem(new Item("NI_NETMASK",((DynaActionForm)actionForm).get("_ninetmask").toString()));
					if (request.getParameter("_nidefaultgateway")!= null && !request.getParameter("_nidefaultgateway").toString().equals(""))
							dataBlock.addItem(new Item("NI_DEFAULT_GATEWAY",((DynaActionForm)actionForm).get("_nidefaultgateway").toString()));
					if (request.getParameter("_nidns")!= null && !request.getParameter("_nidns").toString().equals(""))
						dataBlock.addItem(new Item("NI_DNS",((DynaActionForm)actionForm).get("_nidns").toString()));
		// The block is added to the payload only after every field check has run.
		payLoad.addDataBlock(dataBlock); 
		InputMessage input = new InputMessage(cmdCode, new StagingParameter(), payLoad);

		Map message = new HashMap();
		// Both the header info and the body below come from the form, not from the request.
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
