/*
 * Reads and changes QoS settings on a network element by sending RTRV-QOS-INF and CHG-QOS-INF
 * commands over RMI to the "mf.cm" service. search queries only when the request has no page_no
 * parameter, and then rewrites two enum columns and runs bitsExchange on qosHighPriorityLevels. It
 * stores the resulting body in the session under "qos", and paged requests render from that stored
 * body. change sends an item for each non-empty form field, and the "~~NULL" marker lets it send
 * an explicit empty value for the high priority levels.
 */
package com.samsung.nms.ui.switchm.qos.qos;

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
			message = CmCommonLib.setHeaderInfo(request);
			Map respBody			= new HashMap();
			Map extractBody			= new HashMap();
			
			// Any page_no value, including "1", reads the session copy, so only a request without
			// page_no triggers a new query.
			if(request.getParameter("page_no")==null){
				CommandCode command = new CommandCode("RTRV-QOS-INF");
				
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();
				
				// The retrieve command carries an empty data block, so it sends no filter items.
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
				
				// the error status comes from the response body, not the still empty respBody
				Map statusBody = (Map)respMsg.get("BODY");
				Integer rst_err_status = statusBody == null ? null : (Integer)statusBody.get("ERROR_STATUS");
				// A null RESULT would throw on the equals calls below.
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
					CmUtil.rehashEnum(respMsg, "qosMode", "ENUM:QosMode");
					CmUtil.rehashEnum(respMsg, "qosDelayBound", "ENUM:OnOffTC");
					// The body is read only after both enum rewrites, so it reflects whatever
					// those calls left under BODY in respMsg.
					respBody				= (Map)respMsg.get("BODY");
					extractBody				= (Map)respMsg.get("EXTRACT.BODY");
					// This uses both BODY and EXTRACT.BODY and runs before storing, so later pages
					// read the converted qosHighPriorityLevels.
					CmUtil.bitsExchange(respBody, extractBody,"qosHighPriorityLevels");
					session.setAttribute("qos", respBody);
				}
			}else{
				// Without an earlier unpaged search in this session, the request forwards
				// to FAIL.
				respBody = (Map)session.getAttribute("qos");	
				if (respBody == null) return mapping.findForward("FAIL");
			}
			
			int totalLine = 0;
			
			Vector[] columnValues = null;
			// NE.TYPE and NE.VERSION come from the request header built above, and the same
			// pageInfo cuts both fresh and stored bodies.
			columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
			request.setAttribute("COLUMN.VALUES", columnValues);
			request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
			
			totalLine = CmCommonLib.getRowCount(respBody);
			
			request.setAttribute("total_line", new Integer(totalLine));
			
			return mapping.findForward("GET_SUCCESS");
		}
		
		/**
		 * Sends CHG-QOS-INF. Each item is checked on the raw request parameter but valued from the
		 * DynaActionForm, in the order MODE, WEIGHT_HIGH, WEIGHT_LOW, DELAY_BOUND, MAX_DELAY_TIME,
		 * HIGH_PRIORITY_LEVELS.
		 */
		public ActionForward change(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response)
				throws Exception {
			
			AbstractList responses 	= null;
			
			HttpSession session 	= request.getSession();
			Locale locale			= ( Locale )session.getAttribute( "LOCALE" );
			if ( locale == null ){
				locale				= request.getLocale();
			}
			
			CommandCode command = new CommandCode("CHG-QOS-INF");
				
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();
					
				if(request.getParameter("_mode")!=null && !request.getParameter("_mode").toString().equals("")){
					data.addItem(new Item("MODE",((DynaActionForm)form).get("_mode").toString()));
				}
				
				if(request.getParameter("_weighthigh")!=null && !request.getParameter("_weighthigh").toString().equals("")){
					data.addItem(new Item("WEIGHT_HIGH",((DynaActionForm)form).get("_weighthigh").toString()));
				}
				
				if(request.getParameter("_weightlow")!=null && !request.getParameter("_weightlow").toString().equals("")){
					data.addItem(new Item("WEIGHT_LOW",((DynaActionForm)form).get("_weightlow").toString()));
				}
				
				if(request.getParameter("_delaybound")!=null && !request.getParameter("_delaybound").toString().equals("")){
					data.addItem(new Item("DELAY_BOUND",((DynaActionForm)form).get("_delaybound").toString()));
				}
				
				if(request.getParameter("_maxdelaytime")!=null && !request.getParameter("_maxdelaytime").toString().equals("")){
					data.addItem(new Item("MAX_DELAY_TIME",((DynaActionForm)form).get("_maxdelaytime").toString()));
				}
				
				if(request.getParameter("_highprioritylevels")!=null && !request.getParameter("_highprioritylevels").toString().equals("")){
					// An empty field omits the item entirely, so the "~~NULL" marker is the only
					// way to send HIGH_PRIORITY_LEVELS with a value of two double quotes.
					if(request.getParameter("_highprioritylevels").toString().equals("~~NULL")){
						data.addItem(new Item("HIGH_PRIORITY_LEVELS","\"\""));
					}else{
						data.addItem(new Item("HIGH_PRIORITY_LEVELS",((DynaActionForm)form).get("_highprioritylevels").toString()));
					}
				}
				
				// When every field is empty, the command is still sent with an empty data block.
				payloads.addDataBlock(data);
				
				InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
				
				Map message  = new HashMap();
				// The header and SNMP body come from the form, as in the NI change action.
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
			
			// The success forward carries no response data.
			return mapping.findForward("SET_SUCCESS");
		}
}
