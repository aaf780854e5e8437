/*
 * Reads and writes meta-channel settings of network elements through a Struts dispatch action that
 * sends TL1-style command messages over RMI to the "mf.cm" service. search sends RTRV-METACH-INF,
 * converts the enum columns of the reply, caches the reply body in the session under "metach" so
 * later page requests reuse it, and hands the current page of rows and the row count to the view.
 * change turns the submitted fields into a CHG-METACH-INF data block and sends it once, to the
 * element described by the form header. multiSet sends that same block to each of setRow elements
 * and stores one result row per element in the session. Every outcome ends in one of the forwards
 * FAIL, GET_SUCCESS or SET_SUCCESS.
 */
package com.samsung.nms.ui.cm.TollRest.MetaCh;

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

/**
 * DispatchAction picks search, change or multiSet by the method name found in the request
 * parameter that the action mapping names.
 */
public class MetaChAction extends DispatchAction implements MyMessageKey {

	/**
	 * Queries the device only on the first page of a new search or when a re-search is asked for,
	 * and otherwise pages through the body cached by an earlier call. The page_no, reserch_yn and
	 * metaChType parameters must be present, because equals and toString are called on them
	 * directly.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		// A locale stored in the session takes precedence, and the browser locale is the fallback.
		locale = locale == null ? request.getLocale() : locale;
		//----------------------------------------------------------------
		//  Setting tl1Message
		//----------------------------------------------------------------

		Hashtable pageInfo = new Hashtable();
		// Page number and page size data, used at the end to cut the current page out of the full
		// body.
		pageInfo = CmCommonLib.getPageInfo(request);

		Map message = new HashMap();
		// The header is built on both paths because its NE.TYPE and NE.VERSION are read when
		// column values are built, even when the body comes from the session.
		message = CmCommonLib.setHeaderInfo(request);

		Map respBody = new HashMap();

		// Example: page_no=1 with reserch_yn=N queries, page_no=3 with reserch_yn=N reads the
		// cache, and reserch_yn=Y queries whatever the page number is.
		if ((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")) {
			CommandCode command = new CommandCode( "RTRV-METACH-INF" );
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();

			// A type of "-" means no filter, so the TYPE item is left out and the data block goes
			// out empty.
			if(! request.getParameter("metaChType").toString().equals("-")) data.addItem( new Item("TYPE", request.getParameter("metaChType").toString()));
			payloads.addDataBlock( data );

			InputMessage input = new InputMessage( command, new StagingParameter(), payloads );
			WebLogWriter.fillUserInfo(message, request);
			// inputtype.get marks a retrieve, while the change paths send inputtype.set.
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", 	 input.toString() );
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			// SNMP target data comes from request parameters here, whereas change takes it from
			// the form.
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			try {
				// Any exception from the lookup or the send is printed and swallowed, which leaves
				// responses null so that the check below returns FAIL.
				responses = RmiHelper.send(RmiHelper.findURL ("mf.cm"), message );
			}
			catch( Exception e ) {
				e.printStackTrace();
			}
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			// Only the first element of the response list is read, and both BODY and RESULT come
			// from it.
			Map respMsg = (Map)responses.get(0);
			respBody = (Map)respMsg.get("BODY");
		
			//-----------------------------------------------------------
			//  Check Return Code
			//-----------------------------------------------------------
			Integer 	rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String     	rst              = (String) respMsg.get("RESULT");
			// On NOK the shown message is the numeric ERROR_STATUS, so the view gets a code and
			// not text.
			if (rst.equals("NOK")) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			} else if  ( rst.equals("OK") || rst.equals("common.message.comm.nodata") ) {
			} 
			else {
				// Any RESULT other than OK, NOK or the no-data key is shown as the error text as
				// it is. The no-data key counts as success here, so an empty table still renders,
				// while change treats it as a failure.
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			//-----------------------------------------------------------
			//  Change the rehash value from enum.
			//-----------------------------------------------------------
			CmUtil.rehashEnum(respMsg, "metaChType", "ENUM:MetaChType");
			// rehashEnum works on respMsg by column name, so these conversions must run before
			// BODY is read again and cached. The type column uses MetaChType, and each keypad
			// channel (0–9, star, sharp) uses ToggleType.
			CmUtil.rehashEnum(respMsg, "metaChZero", "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh1",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh2",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh3",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh4",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh5",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh6",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh7",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh8",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaCh9",    "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaChStar",  "ENUM:ToggleType");
			CmUtil.rehashEnum(respMsg, "metaChSharp", "ENUM:ToggleType");

			// BODY is read again from respMsg after the conversions, so the session and the view
			// get the body respMsg holds at this point.
			respBody = (Map)respMsg.get("BODY");
			// The cache is replaced on every fresh query, so pages 2 and later show data from the
			// latest search only.
			session.setAttribute("metach", respBody);

		} else {
			// With no earlier search in this session, or after the session is lost, the attribute
			// is missing and the request ends in FAIL.
			respBody = (Map) session.getAttribute("metach");
			if (respBody == null) {
				System.out.println("respBody is null!!!");
				return mapping.findForward("FAIL");
			}
		}
		
		// model -> view
		int totalLine = 0;
		// Builds the rows for the current page only, chosen by pageInfo, with the column layout
		// looked up by element type and version.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);

		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
		// The row count covers the whole body and not just the page, so the pager can compute how
		// many pages there are.
		totalLine = CmCommonLib.getRowCount(respBody);

		request.setAttribute("total_line",   new Integer(totalLine));

       // Stored in the session as a String, not an Integer.
       int level3Cnt = getNeListAction.getLevel3AllNeList();
       
       session.setAttribute("level3Cnt",   Integer.toString(level3Cnt));
        
		return mapping.findForward("GET_SUCCESS");
	}



	/**
	 * Sends a single CHG-METACH-INF holding only the fields the user filled in, to the element
	 * named in the form header, and forwards SET_SUCCESS only when the device returns OK.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;


		//----------------------------------------------------------------
		//  Setting tl1Message
		//----------------------------------------------------------------

		CommandCode command = new CommandCode( "CHG-METACH-INF" );
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// The type field has no "~~NULL" case, so it can be set but not cleared.
		if(request.getParameter("_metaChType") != null && ! request.getParameter("_metaChType").toString().equals("")) {
			data.addItem( new Item("META_CH_TYPE", ((DynaActionForm)form).get("_metaChType").toString()));
		}

		// Presence is tested on the raw request parameter, but the value sent comes from the
		// DynaActionForm, so both must carry the same field. Example: "~~NULL" sends META_CH_ZERO
		// as a two-character quoted empty string, an empty or missing parameter leaves the item
		// out, and "1" sends the form's value 1.
		if(request.getParameter("_metaChZero") != null && ! request.getParameter("_metaChZero").toString().equals("")) {
			if (request.getParameter("_metaChZero").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_ZERO", "\"\""));
			} else {
				data.addItem( new Item("META_CH_ZERO", ((DynaActionForm)form).get("_metaChZero").toString()));
			} 
		}

		if(request.getParameter("_metaCh1") != null && ! request.getParameter("_metaCh1").toString().equals("")) {
			if (request.getParameter("_metaCh1").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_1", "\"\""));
			} else {
				data.addItem( new Item("META_CH_1", ((DynaActionForm)form).get("_metaCh1").toString()));
			} 
		}

		if(request.getParameter("_metaCh2") != null && ! request.getParameter("_metaCh2").toString().equals("")) {
			if (request.getParameter("_metaCh2").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_2", "\"\""));
			} else {
				data.addItem( new Item("META_CH_2", ((DynaActionForm)form).get("_metaCh2").toString()));
			} 
		}

		if(request.getParameter("_metaCh3") != null && ! request.getParameter("_metaCh3").toString().equals("")) {
			if (request.getParameter("_metaCh3").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_3", "\"\""));
			} else {
				data.addItem( new Item("META_CH_3", ((DynaActionForm)form).get("_metaCh3").toString()));
			} 
		}

		if(request.getParameter("_metaCh4") != null && ! request.getParameter("_metaCh4").toString().equals("")) {
			if (request.getParameter("_metaCh4").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_4", "\"\""));
			} else {
				data.addItem( new Item("META_CH_4", ((DynaActionForm)form).get("_metaCh4").toString()));
			} 
		}

		if(request.getParameter("_metaCh5") != null && ! request.getParameter("_metaCh5").toString().equals("")) {
			if (request.getParameter("_metaCh5").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_5", "\"\""));
			} else {
				data.addItem( new Item("META_CH_5", ((DynaActionForm)form).get("_metaCh5").toString()));
			} 
		}

		if(request.getParameter("_metaCh6") != null && ! request.getParameter("_metaCh6").toString().equals("")) {
			if (request.getParameter("_metaCh6").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_6", "\"\""));
			} else {
				data.addItem( new Item("META_CH_6", ((DynaActionForm)form).get("_metaCh6").toString()));
			} 
		}

		if(request.getParameter("_metaCh7") != null && ! request.getParameter("_metaCh7").toString().equals("")) {
			if (request.getParameter("_metaCh7").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_7", "\"\""));
			} else {
				data.addItem( new Item("META_CH_7", ((DynaActionForm)form).get("_metaCh7").toString()));
			} 
		}

		if(request.getParameter("_metaCh8") != null && ! request.getParameter("_metaCh8").toString().equals("")) {
			if (request.getParameter("_metaCh8").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_8", "\"\""));
			} else {
				data.addItem( new Item("META_CH_8", ((DynaActionForm)form).get("_metaCh8").toString()));
			} 
		}

		if(request.getParameter("_metaCh9") != null && ! request.getParameter("_metaCh9").toString().equals("")) {
			if (request.getParameter("_metaCh9").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_9", "\"\""));
			} else {
				data.addItem( new Item("META_CH_9", ((DynaActionForm)form).get("_metaCh9").toString()));
			} 
		}

		if(request.getParameter("_metaChStar") != null && ! request.getParameter("_metaChStar").toString().equals("")) {
			if (request.getParameter("_metaChStar").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_STAR", "\"\""));
			} else {
				data.addItem( new Item("META_CH_STAR", ((DynaActionForm)form).get("_metaChStar").toString()));
			} 
		}

		if(request.getParameter("_metaChSharp") != null && ! request.getParameter("_metaChSharp").toString().equals("")) {
			if (request.getParameter("_metaChSharp").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_SHARP", "\"\""));
			} else {
				data.addItem( new Item("META_CH_SHARP", ((DynaActionForm)form).get("_metaChSharp").toString()));
			} 
		}

		// All the items go into one data block, so one command carries every changed channel.
		payloads.addDataBlock( data );

		InputMessage input = new InputMessage( command, new StagingParameter(), payloads );
		Map message = new HashMap();
		// Header data (element name, type, version) comes from form properties here, not from the
		// request as in search.
		message= CmCommonLib.setHeaderInfoDyna(form);

		WebLogWriter.fillUserInfo(message, request);
		message.put("INPUT.TYPE", "inputtype.set");
		message.put("INPUT.MSG", 	 input.toString() );
		message.put("MSG.TYPE", "tabular");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		// SNMP version, community, address, port and timeout also come from the form.
		body = CmCommonLib.setSnmpInfoDyna(form);
		message.put("BODY", body);

		// input trail
		WebLogWriter.fillUserInfo(message, request);

		try {
			// As in search, a failed send is swallowed and shows up only as a null response.
			responses = RmiHelper.send(RmiHelper.findURL ("mf.cm"), message );
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		if (responses == null) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}


		Map respMsg = (Map)responses.get(0);
		Map respBody = new HashMap();

		respBody = (Map)respMsg.get("BODY");
		
		//-----------------------------------------------------------
		//  Check Return Code
		//-----------------------------------------------------------
		Integer 	rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		String     	rst              = (String) respMsg.get("RESULT");
		// Only OK counts as success. The no-data key that search accepts falls into the generic
		// error branch here.
		if (rst.equals("NOK")) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		} else if  ( rst.equals("OK") ) {
		} else {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}
	
		return mapping.findForward("SET_SUCCESS");
	}



	/**
	 * Builds the same change block as change, then sends it once per selected element and collects
	 * one result row for each instead of stopping at the first failed result.
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;


		//----------------------------------------------------------------
		//  Setting tl1Message
		//----------------------------------------------------------------

		CommandCode command = new CommandCode( "CHG-METACH-INF" );
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// The field rules match change: an empty or missing parameter leaves the item out, and
		// "~~NULL" becomes a quoted empty string.
		if(request.getParameter("_metaChType") != null  && ! request.getParameter("_metaChType").toString().equals("")) {
			data.addItem( new Item("META_CH_TYPE", ((DynaActionForm)form).get("_metaChType").toString()));
		}

		if(request.getParameter("_metaChZero") != null  && ! request.getParameter("_metaChZero").toString().equals("")) {
			if (request.getParameter("_metaChZero").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_ZERO", "\"\""));
			} else {
				data.addItem( new Item("META_CH_ZERO", ((DynaActionForm)form).get("_metaChZero").toString()));
			} 
		}

		if(request.getParameter("_metaCh1") != null     && ! request.getParameter("_metaCh1").toString().equals("")) {
			if (request.getParameter("_metaCh1").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_1", "\"\""));
			} else {
				data.addItem( new Item("META_CH_1", ((DynaActionForm)form).get("_metaCh1").toString()));
			} 
		}

		if(request.getParameter("_metaCh2") != null     && ! request.getParameter("_metaCh2").toString().equals("")) {
			if (request.getParameter("_metaCh2").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_2", "\"\""));
			} else {
				data.addItem( new Item("META_CH_2", ((DynaActionForm)form).get("_metaCh2").toString()));
			} 
		}

		if(request.getParameter("_metaCh3") != null     && ! request.getParameter("_metaCh3").toString().equals("")) {
			if (request.getParameter("_metaCh3").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_3", "\"\""));
			} else {
				data.addItem( new Item("META_CH_3", ((DynaActionForm)form).get("_metaCh3").toString()));
			} 
		}

		if(request.getParameter("_metaCh4") != null     && ! request.getParameter("_metaCh4").toString().equals("")) {
			if (request.getParameter("_metaCh4").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_4", "\"\""));
			} else {
				data.addItem( new Item("META_CH_4", ((DynaActionForm)form).get("_metaCh4").toString()));
			} 
		}

		if(request.getParameter("_metaCh5") != null     && ! request.getParameter("_metaCh5").toString().equals("")) {
			if (request.getParameter("_metaCh5").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_5", "\"\""));
			} else {
				data.addItem( new Item("META_CH_5", ((DynaActionForm)form).get("_metaCh5").toString()));
			} 
		}

		if(request.getParameter("_metaCh6") != null     && ! request.getParameter("_metaCh6").toString().equals("")) {
			if (request.getParameter("_metaCh6").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_6", "\"\""));
			} else {
				data.addItem( new Item("META_CH_6", ((DynaActionForm)form).get("_metaCh6").toString()));
			} 
		}

		if(request.getParameter("_metaCh7") != null     && ! request.getParameter("_metaCh7").toString().equals("")) {
			if (request.getParameter("_metaCh7").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_7", "\"\""));
			} else {
				data.addItem( new Item("META_CH_7", ((DynaActionForm)form).get("_metaCh7").toString()));
			} 
		}

		if(request.getParameter("_metaCh8") != null     && ! request.getParameter("_metaCh8").toString().equals("")) {
			if (request.getParameter("_metaCh8").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_8", "\"\""));
			} else {
				data.addItem( new Item("META_CH_8", ((DynaActionForm)form).get("_metaCh8").toString()));
			} 
		}

		if(request.getParameter("_metaCh9") != null     && ! request.getParameter("_metaCh9").toString().equals("")) {
			if (request.getParameter("_metaCh9").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_9", "\"\""));
			} else {
				data.addItem( new Item("META_CH_9", ((DynaActionForm)form).get("_metaCh9").toString()));
			} 
		}

		
		if(request.getParameter("_metaChStar") != null  && ! request.getParameter("_metaChStar").toString().equals("")) {
			if (request.getParameter("_metaChStar").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_STAR", "\"\""));
			} else {
				data.addItem( new Item("META_CH_STAR", ((DynaActionForm)form).get("_metaChStar").toString()));
			} 
		}

		
		if(request.getParameter("_metaChSharp") != null   && ! request.getParameter("_metaChSharp").toString().equals("")) {
			if (request.getParameter("_metaChSharp").toString().equals("~~NULL")) {
				data.addItem( new Item("META_CH_SHARP", "\"\""));
			} else {
				data.addItem( new Item("META_CH_SHARP", ((DynaActionForm)form).get("_metaChSharp").toString()));
			} 
		}


		payloads.addDataBlock( data );

		// The input message is built once and its text is reused unchanged for every target
		// element.
		InputMessage input = new InputMessage( command, new StagingParameter(), payloads );

		// One map is reused for every element, and each pass overwrites the per-element keys.
		// NE.VERSION is set once, so all targets are addressed with the same version.
		Map message = new HashMap();
		message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
		// Name, type and SNMP IP are parallel arrays indexed by loop position, and each must hold
		// at least setRow entries.
		String[] nename      = (String[])((DynaActionForm)form).get("_nenameArr");
		String[] netype      = (String[])((DynaActionForm)form).get("_netypeArr");
		String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");

		// setRow sets how many elements are sent to. Example: with setRow=3, three sends go out
		// and resultes gets three rows, rows 0 to 2.
		int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
		Vector[] resultes = new Vector[setRow];
		for (int i=0; i < setRow ; i++) {
			String target = nename[i];
			message.put("NE.NAME", CmCommonLib.getNeName(target));
			message.put("NE.TYPE", netype[i]);
			message.put("INPUT.MSG", 	 input.toString() );
			message.put("MSG.TYPE",    "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME",    input.getCommandCode().to_String());

			Hashtable body = new Hashtable();
			// Only the IP address changes per element. SNMP version, community, port and timeout
			// are shared from the form.
			body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
			body.put("COMMUNITY",    (String)((DynaActionForm)form).get("_snmpcomm"));
			body.put("IPADDRESS",    snmpip[i]);
			body.put("PORT",    (Integer)((DynaActionForm)form).get("_snmpport"));
			body.put("TIMEOUT",    (Integer)((DynaActionForm)form).get("_timeout"));
			message.put("BODY", body);

			// input trail
			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.set");

			// Reset on every pass so that a send that throws leaves null, and not the response of
			// the element before.
			responses = null;
			try {
				responses = RmiHelper.send(RmiHelper.findURL ("mf.cm"), message );
			}
			catch( Exception e ) {
				e.printStackTrace();
			}
			// A null response stops the whole loop with FAIL, so no result rows are stored even
			// for elements that were already changed.
			if (responses == null) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}

			Map respMsg = (Map)responses.get(0);
			Map respBody = new HashMap();

			respBody = (Map)respMsg.get("BODY");
			//-----------------------------------------------------------
			//  Check Return Code
			//-----------------------------------------------------------
			Integer 	rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			// Unlike change, RESULT does not choose a forward. Each element's outcome becomes text
			// in its row, and the loop moves on to the next element.
			String     	rst              = (String) respMsg.get("RESULT");
	
			Vector result = new Vector();
			String errMessage = "";			
			// Each row holds the element name as sent, its type, its SNMP address and a localized
			// result message built from the response by getErrorMessage.
			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());
			result.add(body.get("IPADDRESS").toString());
			result.add(CmUtil.getErrorMessage(locale,respMsg));
			resultes[i] = result;
		}
		// Results go to the session rather than the request, under the same key search puts on the
		// request for table rows.
		session.setAttribute( "COLUMN.VALUES", resultes );

		return mapping.findForward("SET_SUCCESS");
	}
}
