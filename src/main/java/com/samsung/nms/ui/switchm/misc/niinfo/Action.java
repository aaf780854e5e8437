/*
 * Reads and changes NI information on a network element by building TL1-style commands and sending
 * them over RMI to the "mf.cm" service. search sends RTRV-NI-INF only for a fresh search and
 * stores the response body in the session under "niinfo". For other pages it reads that stored
 * body instead, and both paths fill column values, column names and a row count for GET_SUCCESS.
 * change builds a CHG-NI-INF data block whose items depend on _setstatus, sends it the same way
 * and maps the RESULT to SET_SUCCESS or FAIL. Both methods forward to FAIL when the send yields no
 * response list, when RESULT is "NOK", or when RESULT is a value they do not accept.
 */
package com.samsung.nms.ui.switchm.misc.niinfo;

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
 * DispatchAction calls search or change according to the request parameter named in the Struts
 * mapping, and each returned forward name must be defined in that mapping.
 */
public class Action extends DispatchAction implements MyMessageKey{
		
		public ActionForward search(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response)
				throws Exception {
			
			AbstractList responses 	= null;
			
			HttpSession session 	= request.getSession();
			Locale locale			= ( Locale )session.getAttribute( "LOCALE" );
			if ( locale == null ){
				locale				= request.getLocale();
			}
			
			Hashtable pageInfo 	= new Hashtable();
			pageInfo = CmCommonLib.getPageInfo(request);
			
			Map message  = new HashMap();
			// This header map must carry NE.TYPE and NE.VERSION, because both are read with
			// toString when the column values are built at the end of search.
			message = CmCommonLib.setHeaderInfo(request);
			Map respBody			= new HashMap();
			
			// A query runs on page 1 without a re-search, or on any page when reserch_yn is Y. For
			// example, page_no=3 with reserch_yn=N reuses the session copy. A missing page_no or
			// reserch_yn parameter makes equals throw a NullPointerException.
			if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) 
					|| request.getParameter("reserch_yn").equals("Y")){
				CommandCode command = new CommandCode("RTRV-NI-INF");
				
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();
				
				// An empty idNo sends the data block with no ID item, and a missing idNo parameter
				// throws on toString.
				if(!request.getParameter("idNo").toString().equals("")){
					data.addItem(new Item("ID",request.getParameter("idNo").toString()));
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
				
				
				try
				{
					// A failed send is only printed and leaves responses null, so the check below
					// turns it into FAIL.
					responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				if (responses == null)
				{
					System.out.println("responses is null!!!");
					return mapping.findForward("FAIL");
				}
				
				// Only the first response in the list is read.
				Map respMsg = (Map)responses.get(0);
				
				respBody = (Map)respMsg.get("BODY");
				// ERROR_STATUS is used only as the message text for the NOK case.
				Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
				String rst = (String) respMsg.get("RESULT");
				
				if( rst.equals("NOK") )
				{
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
				}
				else if ( !rst.equals("OK") && !rst.equals("common.message.comm.nodata") )
				{
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}else{
					CmUtil.rehashEnum(respMsg, "niActivity", "ENUM:OnOffTC");
					// A new search overwrites "niinfo", and the paging branch below reads it back
					// under the same key.
					session.setAttribute("niinfo", respBody);
				}
			}else{
				// Without an earlier search in this session, the request forwards
				// to FAIL.
				respBody = (Map)session.getAttribute("niinfo");	
				if (respBody == null) return mapping.findForward("FAIL");
			}
			
			int totalLine = 0;
			
			Vector[] columnValues = null;
			// Paging is applied by passing pageInfo with the body, whether the body came from this
			// query or from the session.
			columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
			request.setAttribute("COLUMN.VALUES", columnValues);
			request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
			
			totalLine = CmCommonLib.getRowCount(respBody);
			
			request.setAttribute("total_line", new Integer(totalLine));
			
			return mapping.findForward("GET_SUCCESS");
		}
		
		/**
		 * Sends CHG-NI-INF from the form. Each optional item is added only when its raw request
		 * parameter is present and non-empty, but its value is taken from the DynaActionForm.
		 */
		public ActionForward change(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response)
				throws Exception {
			
			AbstractList responses 	= null;
			
			HttpSession session 	= request.getSession();
			Locale locale			= ( Locale )session.getAttribute( "LOCALE" );
			if ( locale == null ){
				locale				= request.getLocale();
			}
			
			CommandCode command = new CommandCode("CHG-NI-INF");
				
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();
					
				// For _setstatus "4", SET_STATUS is always sent. For "6", RD_INTERFACE and
				// SET_STATUS are sent when given. For any other value, IP_ADDRESS, NETMASK and
				// ACTIVITY may also be sent. A missing _setstatus throws here.
				if(request.getParameter("_setstatus").toString().equals("4")){
					if(request.getParameter("_rdinterface")!=null && !request.getParameter("_rdinterface").toString().equals("")){
						data.addItem(new Item("RD_INTERFACE",((DynaActionForm)form).get("_rdinterface").toString()));
					}
					data.addItem(new Item("SET_STATUS",((DynaActionForm)form).get("_setstatus").toString()));
				}else if(request.getParameter("_setstatus").toString().equals("6")){
					if(request.getParameter("_rdinterface")!=null && !request.getParameter("_rdinterface").toString().equals("")){
						data.addItem(new Item("RD_INTERFACE",((DynaActionForm)form).get("_rdinterface").toString()));
					}
					if(request.getParameter("_setstatus")!=null && !request.getParameter("_setstatus").toString().equals("")){
						data.addItem(new Item("SET_STATUS",((DynaActionForm)form).get("_setstatus").toString()));
					}
				}else{
					if(request.getParameter("_rdinterface")!=null && !request.getParameter("_rdinterface").toString().equals("")){
						data.addItem(new Item("RD_INTERFACE",((DynaActionForm)form).get("_rdinterface").toString()));
					}
					if(request.getParameter("_ipaddress")!=null && !request.getParameter("_ipaddress").toString().equals("")){
						data.addItem(new Item("IP_ADDRESS",((DynaActionForm)form).get("_ipaddress").toString()));
					}
					if(request.getParameter("_netmask")!=null && !request.getParameter("_netmask").toString().equals("")){
						data.addItem(new Item("NETMASK",((DynaActionForm)form).get("_netmask").toString()));
					}
					if(request.getParameter("_activity")!=null && !request.getParameter("_activity").toString().equals("")){
						data.addItem(new Item("ACTIVITY",((DynaActionForm)form).get("_activity").toString()));
					}
					if(request.getParameter("_setstatus")!=null && !request.getParameter("_setstatus").toString().equals("")){
						data.addItem(new Item("SET_STATUS",((DynaActionForm)form).get("_setstatus").toString()));
					}
				}
				
				payloads.addDataBlock(data);
				
				InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
				
				Map message  = new HashMap();
				// Unlike search, the header and SNMP body are taken from the form rather than from
				// the request.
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
				
				try
				{
					responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				if (responses == null)
				{
					System.out.println("responses is null!!!");
					return mapping.findForward("FAIL");
				}
					Map respMsg = (Map)responses.get(0);	
					Map respBody			= new HashMap();
					
					respBody = (Map)respMsg.get("BODY");
					Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
					String rst = (String) respMsg.get("RESULT");
				
				if( rst.equals("NOK") )
				{
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString());
					return mapping.findForward("FAIL");
				}
				else if ( !rst.equals("OK") )
				{
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}
			
			// No response data is passed to the success view.
			return mapping.findForward("SET_SUCCESS");
		}
}
