/*
 * Handles two Struts requests for voice-mail ring plans. A search builds an RTRV-RINGPLANVM-INF
 * TL1 message, optionally filtered by tenant, and sends it over RMI to the service found under
 * "mf.cm". It then checks the result, rehashes six enum columns, caches the reply body in the
 * session under "ringplanvm", and exposes column values and the row count. A change builds a
 * CHG-RINGPLANVM-INF message from the submitted fields only and sends it the same way. Later
 * search pages read the cached body, so they need an earlier query in the same session.
 */
package com.samsung.nms.ui.cm.CallRoute.RingPlanVM;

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
 * As a DispatchAction, it picks the search or change method from the request parameter named in
 * the action mapping; both methods end on the forward FAIL, GET_SUCCESS or SET_SUCCESS.
 */
public class RingPlanVMAction extends DispatchAction implements MyMessageKey

	{
		/**
		 * The page_no and reserch_yn parameters must be sent on every call and tenantNo on every
		 * fresh query, because each is compared with equals and a missing one throws
		 * NullPointerException.
		 */
		public ActionForward search( ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response ) throws Exception {

			AbstractList responses = null;

			HttpSession session = request.getSession();
			
			Locale locale = (Locale) session.getAttribute("LOCALE");
			if (	locale ==	null	)
				locale	=	request.getLocale();

			Hashtable pageInfo					= new Hashtable();
			pageInfo					=	CmCommonLib.getPageInfo(request);

			Map message = new HashMap();
			// The header map is built before the branch because the column lookup after it reads
			// NE.TYPE and NE.VERSION from this map, also for pages served from the cache.
			message					=	CmCommonLib.setHeaderInfo( request );

			Map		respBody				=	new HashMap();

			// Query the element on the first page of a new search or on an explicit re-search; otherwise reuse the cached result
			if
			(
				(
				request.getParameter("page_no").equals("1")
				&&
				request.getParameter("reserch_yn").equals("N")
				)

				||

				(
				request.getParameter("reserch_yn").equals("Y")
				)
			)

			{
				CommandCode	command	=	new CommandCode( "RTRV-RINGPLANVM-INF" );
				MessagePayload payloads = new MessagePayload();
				DataBlock data = new DataBlock();
				
				// An empty tenantNo leaves the data block without a TENANT_NO item; any other
				// value is sent as given.
				if(!request.getParameter("tenantNo").toString().equals(""))
				{
					data.addItem(new Item("TENANT_NO",	request.getParameter("tenantNo").toString()));
				}
				
				payloads.addDataBlock ( data );
				InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

				WebLogWriter.fillUserInfo( message, request );
				message.put("INPUT.TYPE", "inputtype.get");
				message.put("INPUT.MSG", input.toString());

				message.put("MSG.TYPE", "tabular");
				message.put("MSG.VERSION",		"v1");
				message.put("MSG.NAME",			input.getCommandCode().to_String());

				Hashtable body = new Hashtable();
				body					=	CmCommonLib.setSnmpInfo( request );
				message.put("BODY", body);

				// A failed send is only printed, which leaves responses null so that the check
				// below turns it into a FAIL forward.
				try {
					responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if ( responses == null ) {					System.out.println("responses is null!!!");
					return mapping.findForward("FAIL");
				}

				// Only the first element of the response list is read; its BODY map holds the rows
				// and ERROR_STATUS, and its RESULT holds the outcome string.
				Map respMsg	=	(Map) responses.get(0);
				respBody		=	(Map)respMsg.get("BODY");

				// ERROR_STATUS is read before the outcome is known but is used only for NOK, where
				// it becomes the error message text.
				Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
				String rst = (String)respMsg.get("RESULT");

				// A search accepts both OK and "common.message.comm.nodata", so an empty result is
				// still cached and shown. Any other string, for example a message key from the
				// service, is placed as the error message under the title "Error".
				if ( rst.equals("NOK")) 
				{
					System.out.println("Return Failed !!!");
					request.setAttribute("error message", rst_err_status.toString() );
					return mapping.findForward("FAIL");
				}
				else if (	!rst.equals("OK") && !rst.equals("common.message.comm.nodata")	)
				{
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL");
				}

				respBody				=	(Map)respMsg.get("BODY");

				// The same DayNightType enum key is applied to each of the six ring-plan columns
				// of the response before the body is stored for later pages.
				CmUtil.rehashEnum( respMsg, "vmCardRingPlan1", "ENUM:DayNightType" );
				CmUtil.rehashEnum( respMsg, "vmCardRingPlan2", "ENUM:DayNightType" );
				CmUtil.rehashEnum( respMsg, "vmCardRingPlan3", "ENUM:DayNightType" );
				CmUtil.rehashEnum( respMsg, "vmCardRingPlan4", "ENUM:DayNightType" );
				CmUtil.rehashEnum( respMsg, "vmCardRingPlan5", "ENUM:DayNightType" );
				CmUtil.rehashEnum( respMsg, "vmCardRingPlan6", "ENUM:DayNightType" );
				
				// This attribute is the one the cached-page branch reads, and each fresh query
				// replaces it.
				session.setAttribute("ringplanvm",	respBody);
			}
			else
			{
				// Later pages are served from the body cached under "ringplanvm" without a new
				// query. If nothing was cached in this session, the request fails.
				respBody				=	(Map)session.getAttribute("ringplanvm");
				if ( respBody == null )
					return mapping.findForward("FAIL");
			}

			int totalLine	=	0;

			// Column values come from the fresh or cached body together with the page info taken
			// from the request at the start, so the page number picks rows without a new query.
			Vector[] columnValues		=	CmCommonLib.getColumnValues(
			message.get("NE.TYPE").toString(),
			message.get("NE.VERSION").toString(),
			respBody,			pageInfo);

			request.setAttribute("COLUMN.VALUES",	columnValues);
			request.setAttribute("COLUMN.NAME",		(Vector)respBody.get("COLUMN_NAME"));

			// total_line is the row count CmCommonLib computes from the whole stored body.
			totalLine		=	CmCommonLib.getRowCount( respBody );
			request.setAttribute("total_line",			new Integer(totalLine));

			return mapping.findForward("GET_SUCCESS");
	    }


		/**
		 * A parameter becomes an item only if it is present and non-empty, and its value is then
		 * read from the DynaActionForm, not the raw parameter. For example, with _ringPlan1
		 * absent, _ringPlan2 set to 5 and _ringPlan3 set to "~~NULL", RING_PLAN2 carries the
		 * form's 5, RING_PLAN3 carries "\"\"" and RING_PLAN1 is not sent. The form must be a
		 * DynaActionForm, or the cast throws ClassCastException.
		 */
		public ActionForward change( ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response ) throws Exception {

			AbstractList responses = null;

			HttpSession session = request.getSession();

			Locale locale = (Locale) session.getAttribute("LOCALE");
			if ( locale == null )
				locale = request.getLocale();

			CommandCode	command	=	new CommandCode( "CHG-RINGPLANVM-INF" );
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// "~~NULL" clears the field by sending an empty quoted value
			if
			(
				request.getParameter("_tenantNo") != null
				&&
				!request.getParameter("_tenantNo").toString().equals("")
			)
			{
				if( request.getParameter("_tenantNo").toString().equals("~~NULL") )
					data.addItem(new Item("TENANT_NO",	"\"\"" ) );
				else
					data.addItem(new Item("TENANT_NO",	( (DynaActionForm)form ).get("_tenantNo").toString() ) );
			}
				
			if
			(
				request.getParameter("_ringPlan1") != null
				&&
				!request.getParameter("_ringPlan1").toString().equals("")
			)
			{
				if( request.getParameter("_ringPlan1").toString().equals("~~NULL") )
					data.addItem(new Item("RING_PLAN1",	"\"\"" ) );
				else
					data.addItem(new Item("RING_PLAN1",	( (DynaActionForm)form ).get("_ringPlan1").toString() ) );
			}
				
			if
			(
				request.getParameter("_ringPlan2") != null
				&&
				!request.getParameter("_ringPlan2").toString().equals("")
			)
			{
				if( request.getParameter("_ringPlan2").toString().equals("~~NULL") )
					data.addItem(new Item("RING_PLAN2",	"\"\"" ) );
				else
					data.addItem(new Item("RING_PLAN2",	( (DynaActionForm)form ).get("_ringPlan2").toString() ) );
			}
				
			if
			(
				request.getParameter("_ringPlan3") != null
				&&
				!request.getParameter("_ringPlan3").toString().equals("")
			)
			{
				if( request.getParameter("_ringPlan3").toString().equals("~~NULL") )
					data.addItem(new Item("RING_PLAN3",	"\"\"" ) );
				else
					data.addItem(new Item("RING_PLAN3",	( (DynaActionForm)form ).get("_ringPlan3").toString() ) );
			}
				
			if
			(
				request.getParameter("_ringPlan4") != null
				&&
				!request.getParameter("_ringPlan4").toString().equals("")
			)
			{
				if( request.getParameter("_ringPlan4").toString().equals("~~NULL") )
					data.addItem(new Item("RING_PLAN4",	"\"\"" ) );
				else
					data.addItem(new Item("RING_PLAN4",	( (DynaActionForm)form ).get("_ringPlan4").toString() ) );
			}
				
			if
			(
				request.getParameter("_ringPlan5") != null
				&&
				!request.getParameter("_ringPlan5").toString().equals("")
			)
			{
				if( request.getParameter("_ringPlan5").toString().equals("~~NULL") )
					data.addItem(new Item("RING_PLAN5",	"\"\"" ) );
				else
					data.addItem(new Item("RING_PLAN5",	( (DynaActionForm)form ).get("_ringPlan5").toString() ) );
			}
				
			if
			(
				request.getParameter("_ringPlan6") != null
				&&
				!request.getParameter("_ringPlan6").toString().equals("")
			)
			{
				if( request.getParameter("_ringPlan6").toString().equals("~~NULL") )
					data.addItem(new Item("RING_PLAN6",	"\"\"" ) );
				else
					data.addItem(new Item("RING_PLAN6",	( (DynaActionForm)form ).get("_ringPlan6").toString() ) );
			}
				
				// All collected items travel in this one data block; if no field was submitted,
				// the block is sent empty.
				payloads.addDataBlock ( data );
			InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

			Map message = new HashMap();
			// Unlike search, the header and SNMP body here are taken from the form fields rather
			// than the request.
			message					=	CmCommonLib.setHeaderInfoDyna( form );
			WebLogWriter.fillUserInfo( message, request );

			message.put("INPUT.TYPE", "inputtype.set");
			message.put("INPUT.MSG", input.toString());

			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION",	"v1");
			message.put("MSG.NAME",		input.getCommandCode().to_String());

			Hashtable body		=	new Hashtable();
			body					=	CmCommonLib.setSnmpInfoDyna( form );
			message.put("BODY", body);

			WebLogWriter.fillUserInfo( message, request );

			// As in search, a failed send is only printed, and the null response list leads to the
			// FAIL forward below.
			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if ( responses == null ) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			Map respMsg		=	(Map)responses.get(0);
			Map	respBody	=	new HashMap();
			respBody			=	(Map)respMsg.get("BODY");

			Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");

			if (	rst.equals("NOK")	)
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString() );
				return mapping.findForward("FAIL");
			}
			else if (	!rst.equals("OK")	)
			{
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			return mapping.findForward("SET_SUCCESS");
		}
	}
