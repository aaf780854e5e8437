/*
 * Reads and changes one media gateway parameter set through a Struts dispatch action that
 * exchanges TL1-style input messages with a remote service found under the "mf.cm" key over RMI.
 * search sends an RTRV-MGIDSP-INF message and converts enum, numeric and octet fields in the
 * reply. It then caches the reply body in the session under "mgidsp" and hands one page of column
 * values to the view. Later page requests read that cached body instead of calling the service
 * again. change builds a CHG-MGIDSP-INF message holding one item per submitted field and forwards
 * on the result. rehashBody is a separate helper that removes empty card slots from a body's
 * card-slot vectors and turns raw MAC bytes into colon-separated hex text.
 */
package com.samsung.nms.ui.cm.MGI.MGIdsp;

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

import java.io.ByteArrayInputStream;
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
 * As a DispatchAction, Struts calls search or change by the method name carried in the request
 * parameter that the action mapping names; both return a forward named FAIL on any error.
 */
public class MgiDspAction extends DispatchAction implements MyMessageKey{
	/**
	 * Forwards to GET_SUCCESS with COLUMN.VALUES, COLUMN.NAME and total_line set as request
	 * attributes, or to FAIL when the remote call, the result check or the session lookup fails.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		System.out.println("MGIDSP.................");
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;

		Hashtable pageInfo = new Hashtable();
		pageInfo = CmCommonLib.getPageInfo(request);

		// The header is built before the branch because the column slicing after it reads NE.TYPE
		// and NE.VERSION from this header, even when the body comes from the session.
		Map header = new HashMap();
		header = CmCommonLib.setHeaderInfo(request);

		Map body = new HashMap();

		// A fresh remote query runs for the first page of a normal search or for any request with
		// reserch_yn set to Y; for example, page_no 3 with reserch_yn N skips to the session copy.
		// Both parameters must be present, since equals is called on each returned value.
		if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y"))
		{
			// The retrieval carries an empty data block, so the command code alone selects what
			// the service returns.
			CommandCode cc = new CommandCode("RTRV-MGIDSP-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			payloads.addDataBlock(data);
			InputMessage input = new InputMessage(cc, new StagingParameter(), payloads);

			WebLogWriter.fillUserInfo(header, request);
			header.put("INPUT.TYPE", "inputtype.get");
			header.put("INPUT.MSG", input.toString());
			header.put("MSG.TYPE", "tabular");
			header.put("MSG.VERSION", "v1");
			header.put("MSG.NAME", input.getCommandCode().to_String());

			Hashtable b = new Hashtable();
			b = CmCommonLib.setSnmpInfo(request);
			header.put("BODY", b);

			try
			{
				// Any exception from the send is printed and swallowed, which leaves responses
				// null and routes the request to the FAIL check below.
				responses = com.samsung.nms.protocol.rmi.RmiHelper.send(RmiHelper.findURL("mf.cm"), header);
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
			body = (Map)respMsg.get("BODY");
			// ERROR_STATUS is read before the result is known but is used only in the NOK branch,
			// where it becomes the error message shown to the user.
			Integer rst_err_status = (Integer)body.get("ERROR_STATUS");
			String rst = (String)respMsg.get("RESULT");
			if (rst.equals("NOK"))
			{
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}

			// The no-data message key counts as success here, so an empty result still reaches the
			// page and renders zero rows instead of failing.
			if(!(rst.equals("OK") || rst.equals("common.message.comm.nodata"))){
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}

			// Enum fields are remapped on the whole response message, not on the body, which is
			// why BODY is fetched again after this block.
			CmUtil.rehashEnum(respMsg, "mgiXAudiocodec", "ENUM:MGIAudioCodec");
			CmUtil.rehashEnum(respMsg, "mgiXEchoCancel", "ENUM:AlternativeType2");
			CmUtil.rehashEnum(respMsg, "mgiXSilenceSupress", "ENUM:AlternativeType2");
			CmUtil.rehashEnum(respMsg, "mgiXInputFilter", "ENUM:AlternativeType2");
			CmUtil.rehashEnum(respMsg, "mgiXOutputFilter", "ENUM:AlternativeType2");
			CmUtil.rehashEnum(respMsg, "mgiXT38FaxUse", "ENUM:AlternativeType2");
			CmUtil.rehashEnum(respMsg, "mgiX4FaxECM", "ENUM:AlternativeType2");
			CmUtil.rehashEnum(respMsg, "mgiXDTMFType", "ENUM:mgiXDTMFType");

			body = (Map)respMsg.get("BODY");
			// These conversions change body in place before it is cached, so later pages read the
			// converted values without repeating the work.
			CmUtil.numberToStrNum(body, "mgiXToRTPGain");
			CmUtil.numberToStrNum(body, "mgiXToPCMGain");
			CmUtil.numberToStrNum(body, "mgiXJitterOpt");
			CmUtil.numberToStrNum(body, "mgiXMinJitterDelay");
			CmUtil.numberToStrNum(body, "mgiXMaxJitterDelay");
			CmUtil.numberToStrNum(body, "mgiXMaxFaxCnt");
			CmUtil.numberToStrNum(body, "mgiXRTPLossCheck");
			CmUtil.numberToStrNum(body, "mgiXFaxRedundancy");

			CmUtil.octetToStr(body, "mgiXTOSDiffServ");

			// Each fresh search overwrites the cached body, and the next-page branch below depends
			// on this entry.
			session.setAttribute("mgidsp", body);
		}
		else
		{
			// Paging without a prior search in this session, or after the session has lost the
			// entry, finds no body and goes to FAIL.
			body = (Map)session.getAttribute("mgidsp");
			if (body == null)
			{
				return mapping.findForward("FAIL");
			}
		}

		int totalLine = 0;

		Vector rst_col_values[] = null;
		// The page and size held in pageInfo, together with the element type and version, decide
		// which rows of the body become the column vectors for this page.
		rst_col_values = CmCommonLib.getColumnValues(header.get("NE.TYPE").toString(), header.get("NE.VERSION").toString(), body, pageInfo);
		request.setAttribute("COLUMN.VALUES", rst_col_values);
		request.setAttribute("COLUMN.NAME", (Vector)body.get("COLUMN_NAME"));

		// The count is taken over the whole body rather than the current page, so the view can
		// work out how many pages exist.
		totalLine = CmCommonLib.getRowCount(body);

		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/**
	 * Sends only the fields the user submitted and forwards to SET_SUCCESS when the service
	 * answers OK.
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
		Locale locale = (Locale)session.getAttribute("LOCALE");
		locale = locale == null ? request.getLocale() : locale;

		CommandCode cc = new CommandCode("CHG-MGIDSP-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		// Each field follows one rule: an absent or empty request parameter adds no item, so the
		// device keeps its value; the sentinel "~~NULL" sends a quoted empty string to clear it;
		// any other value is taken from the DynaActionForm rather than from the raw parameter. For
		// example, _mgiXEchoCancel="~~NULL" adds MGIX_ECHO_CANCEL with "" as its value.
		if(request.getParameter("_mgiXAudiocodec")!=null && !(request.getParameter("_mgiXAudiocodec").toString().equals("")))
		{
			if(request.getParameter("_mgiXAudiocodec").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_AUDIOCODEC", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_AUDIOCODEC", ((DynaActionForm)form).get("_mgiXAudiocodec").toString()));
			}
		}
		if(request.getParameter("_mgiXEchoCancel")!=null && !(request.getParameter("_mgiXEchoCancel").toString().equals("")))
		{
			if(request.getParameter("_mgiXEchoCancel").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_ECHO_CANCEL", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_ECHO_CANCEL", ((DynaActionForm)form).get("_mgiXEchoCancel").toString()));
			}
		}
		if(request.getParameter("_mgiXSilenceSupress")!=null && !(request.getParameter("_mgiXSilenceSupress").toString().equals("")))
		{
			if(request.getParameter("_mgiXSilenceSupress").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_SILENCE_SUPRESS", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_SILENCE_SUPRESS", ((DynaActionForm)form).get("_mgiXSilenceSupress").toString()));
			}
		}
		if(request.getParameter("_mgiXInputFilter")!=null && !(request.getParameter("_mgiXInputFilter").toString().equals("")))
		{
			if(request.getParameter("_mgiXInputFilter").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_INPUT_FILTER", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_INPUT_FILTER", ((DynaActionForm)form).get("_mgiXInputFilter").toString()));
			}
		}
		if(request.getParameter("_mgiXOutputFilter")!=null && !(request.getParameter("_mgiXOutputFilter").toString().equals("")))
		{
			if(request.getParameter("_mgiXOutputFilter").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_OUTPUT_FILTER", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_OUTPUT_FILTER", ((DynaActionForm)form).get("_mgiXOutputFilter").toString()));
			}
		}

		// The gain, jitter, loss-check and fax fields below use the same absent, sentinel or
		// form-value rule, each mapped to its own upper-case item name.
		if(request.getParameter("_mgiXToRTPGain")!=null && !(request.getParameter("_mgiXToRTPGain").toString().equals("")))
		{
			if(request.getParameter("_mgiXToRTPGain").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_TO_RTP_GAIN", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_TO_RTP_GAIN", ((DynaActionForm)form).get("_mgiXToRTPGain").toString()));
			}
		}
		if(request.getParameter("_mgiXToPCMGain")!=null && !(request.getParameter("_mgiXToPCMGain").toString().equals("")))
		{
			if(request.getParameter("_mgiXToPCMGain").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_TO_PCM_GAIN", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_TO_PCM_GAIN", ((DynaActionForm)form).get("_mgiXToPCMGain").toString()));
			}
		}
		if(request.getParameter("_mgiXJitterOpt")!=null && !(request.getParameter("_mgiXJitterOpt").toString().equals("")))
		{
			if(request.getParameter("_mgiXJitterOpt").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_JITTER_OPT", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_JITTER_OPT", ((DynaActionForm)form).get("_mgiXJitterOpt").toString()));
			}
		}
		if(request.getParameter("_mgiXMinJitterDelay")!=null && !(request.getParameter("_mgiXMinJitterDelay").toString().equals("")))
		{
			if(request.getParameter("_mgiXMinJitterDelay").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_MIN_JITTER_DELAY", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_MIN_JITTER_DELAY", ((DynaActionForm)form).get("_mgiXMinJitterDelay").toString()));
			}
		}
		if(request.getParameter("_mgiXMaxJitterDelay")!=null && !(request.getParameter("_mgiXMaxJitterDelay").toString().equals("")))
		{
			if(request.getParameter("_mgiXMaxJitterDelay").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_MAX_JITTER_DELAY", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_MAX_JITTER_DELAY", ((DynaActionForm)form).get("_mgiXMaxJitterDelay").toString()));
			}
		}
		if(request.getParameter("_mgiXRTPLossCheck")!=null && !(request.getParameter("_mgiXRTPLossCheck").toString().equals("")))
		{
			if(request.getParameter("_mgiXRTPLossCheck").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_RTP_LOSS_CHECK", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_RTP_LOSS_CHECK", ((DynaActionForm)form).get("_mgiXRTPLossCheck").toString()));
			}
		}
		if(request.getParameter("_mgiXT38FaxUse")!=null && !(request.getParameter("_mgiXT38FaxUse").toString().equals("")))
		{
			if(request.getParameter("_mgiXT38FaxUse").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_T38_FAX_USE", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_T38_FAX_USE", ((DynaActionForm)form).get("_mgiXT38FaxUse").toString()));
			}
		}
		if(request.getParameter("_mgiXFaxRedundancy")!=null && !(request.getParameter("_mgiXFaxRedundancy").toString().equals("")))
		{
			if(request.getParameter("_mgiXFaxRedundancy").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_FAX_REDUNDANCY", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_FAX_REDUNDANCY", ((DynaActionForm)form).get("_mgiXFaxRedundancy").toString()));
			}
		}
		if(request.getParameter("_mgiX4FaxECM")!=null && !(request.getParameter("_mgiX4FaxECM").toString().equals("")))
		{
			if(request.getParameter("_mgiX4FaxECM").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_4FAX_ECM", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_4FAX_ECM", ((DynaActionForm)form).get("_mgiX4FaxECM").toString()));
			}
		}
		if(request.getParameter("_mgiXMaxFaxCnt")!=null && !(request.getParameter("_mgiXMaxFaxCnt").toString().equals("")))
		{
			if(request.getParameter("_mgiXMaxFaxCnt").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_MAX_FAX_CNT", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_MAX_FAX_CNT", ((DynaActionForm)form).get("_mgiXMaxFaxCnt").toString()));
			}
		}
		if(request.getParameter("_mgiXDTMFType")!=null && !(request.getParameter("_mgiXDTMFType").toString().equals("")))
		{
			if(request.getParameter("_mgiXDTMFType").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_DTMF_TYPE", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_DTMF_TYPE", ((DynaActionForm)form).get("_mgiXDTMFType").toString()));
			}
		}

		// Like every other field, the TOS value goes out as the form's string form here; the octet
		// conversion applies only to retrieved values in search.
		if(request.getParameter("_mgiXTOSDiffServ")!=null && !(request.getParameter("_mgiXTOSDiffServ").toString().equals("")))
		{
			if(request.getParameter("_mgiXTOSDiffServ").toString().equals("~~NULL"))
			{
				data.addItem(new Item("MGIX_TOS_DIFF_SERV", "\"\""));
			}
			else{
				data.addItem(new Item("MGIX_TOS_DIFF_SERV", ((DynaActionForm)form).get("_mgiXTOSDiffServ").toString()));
			}
		}

		// The data block is attached only after every item has been added, and the message text is
		// then built from the complete payload.
		payloads.addDataBlock(data);
		InputMessage input = new InputMessage(cc, new StagingParameter(), payloads);

		Map header = new HashMap();
		// Unlike search, the header and the SNMP body come from the submitted form, so the form
		// must carry the target element's information.
		header =CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(header,request);

		//ACTION, INPUT MESSAGE SETTING
		header.put("INPUT.TYPE", "inputtype.set");
		header.put("INPUT.MSG", input.toString());
		header.put("MSG.TYPE", "tabular");
		header.put("MSG.VERSION", "v1");
		header.put("MSG.NAME", input.getCommandCode().to_String());

		Hashtable b = new Hashtable();
		b = CmCommonLib.setSnmpInfoDyna(form);
		header.put("BODY", b);
		WebLogWriter.fillUserInfo(header, request);

		try
		{
			responses = com.samsung.nms.protocol.rmi.RmiHelper.send(RmiHelper.findURL("mf.cm"), header);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// A failed send here reports the fixed key setError, while search forwards to FAIL without
		// an error message.
		if (responses == null)
		{
			System.out.println("responses is null!!!");
			request.setAttribute("error message", "setError");
			return mapping.findForward("FAIL");
		}

		Map respMsg = (Map)responses.get(0);
		Map body = new HashMap();
		body = (Map)respMsg.get("BODY");
		Integer rst_err_status = (Integer)body.get("ERROR_STATUS");

		String rst = (String)respMsg.get("RESULT");

		if (rst.equals("NOK"))
		{
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}

		// Unlike search, the no-data key is not treated as success, so any result other than OK
		// ends in FAIL with that result as the message.
		if(!(rst.equals("OK")))
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		return mapping.findForward("SET_SUCCESS");
	}

	/**
	 * Rewrites the card-slot vectors of rBody in place: rows with card type 255 are removed from
	 * every vector together, short IPv4 vectors are padded, and each MAC byte array is replaced by
	 * its text form.
	 */
	public void rehashBody(Map rBody)
	{
		System.out.println("rehashBody() called.....");

		Vector cabinet = (Vector)rBody.get("mgiCardSlotInfoCabinetNo");
		Vector slot    = (Vector)rBody.get("mgiCardSlotInfoSlotNo");
		Vector cardtype= (Vector)rBody.get("mgiCardSlotInfoCardType");
		Vector mac	   = (Vector)rBody.get("mgiCardSlotInfoMacAddress");

		Vector ipver   = (Vector)rBody.get("mgiCardSlotInfoIPVer");
		Vector iptype  = (Vector)rBody.get("mgiCardSlotInfoIPType");

		Vector ipaddr  = (Vector)rBody.get("mgiCardSlotInfoIPAddress");
		Vector gateway = (Vector)rBody.get("mgiCardSlotInfoGateway");
		Vector subnet  = (Vector)rBody.get("mgiCardSlotInfoSubnetmask");
		Vector pubip   = (Vector)rBody.get("mgiCardSlotInfoPublicIPAddress");
		Vector pubport = (Vector)rBody.get("mgiCardSlotInfoPublicPort");

		Vector ip6addr    = (Vector)rBody.get("mgiCardSlotInfoIpv6Address");
		Vector ip6gateway = (Vector)rBody.get("mgiCardSlotInfoIP6Gateway");
		Vector netprefix  = (Vector)rBody.get("mgiCardSlotInfoIP6netprefix");
		Vector ip6pubip   = (Vector)rBody.get("mgiCardSlotInfoIP6PublicIPAddress");
		Vector ip6pubport = (Vector)rBody.get("mgiCardSlotInfoIP6PublicPort");

		Vector new_cabinet = new Vector();
		Vector new_slot    = new Vector();
		Vector new_cardtype= new Vector();
		Vector new_mac	   = new Vector();

		Vector new_ipver   = new Vector();
		Vector new_iptype  = new Vector();

		Vector new_ipaddr  = new Vector();
		Vector new_gateway = new Vector();
		Vector new_subnet  = new Vector();
		Vector new_pubip   = new Vector();
		Vector new_pubport = new Vector();

		Vector new_ip6addr    = new Vector();
		Vector new_ip6gateway = new Vector();
		Vector new_netprefix  = new Vector();
		Vector new_ip6pubip   = new Vector();
		Vector new_ip6pubport = new Vector();

		// The card type vector drives the loop, so cabinet, slot, MAC, IP version, IP type and all
		// five IPv6 vectors need at least as many elements as it has; card types are read as
		// Integer values.
		for(int i=0; i<cardtype.size(); i++)
		{
			// A skipped row adds nothing to any new vector, so an index still refers to the same
			// card across all of them.
			if(((Integer)cardtype.elementAt(i)).intValue() == 255)//none card
			{
				System.out.println("CARDTYPE is 255(none)");
			}
			else
			{
				System.out.println("NORMAL CARDTYPE");
				new_cabinet.addElement(cabinet.elementAt(i));
				new_slot.addElement(slot.elementAt(i));
				new_cardtype.addElement(cardtype.elementAt(i));
				new_mac.addElement(mac.elementAt(i));
				new_ipver.addElement(ipver.elementAt(i));
				new_iptype.addElement(iptype.elementAt(i));

				// The five IPv4 vectors may be shorter than the card list; an empty byte array
				// fills each gap so the vectors stay the same length. For example, with 3 kept
				// cards and 2 addresses, the third card gets an empty address.
				if(ipaddr.size() > i)
					new_ipaddr.addElement(ipaddr.elementAt(i));
				else
					new_ipaddr.addElement(new String("").getBytes());

				if(gateway.size() > i)
					new_gateway.addElement(gateway.elementAt(i));
				else
					new_gateway.addElement(new String("").getBytes());

				if(subnet.size() > i)
					new_subnet.addElement(subnet.elementAt(i));
				else
					new_subnet.addElement(new String("").getBytes());

				if(pubip.size() > i)
					new_pubip.addElement(pubip.elementAt(i));
				else
					new_pubip.addElement(new String("").getBytes());

				if(pubport.size() > i)
					new_pubport.addElement(pubport.elementAt(i));
				else
					new_pubport.addElement(new String("").getBytes());

				new_ip6addr.addElement(ip6addr.elementAt(i));
				new_ip6gateway.addElement(ip6gateway.elementAt(i));
				new_netprefix.addElement(netprefix.elementAt(i));
				new_ip6pubip.addElement(ip6pubip.elementAt(i));
				new_ip6pubport.addElement(ip6pubport.elementAt(i));
			}
		}


		for(int i=0; i<new_mac.size(); i++)
		{
			// Formatting runs over the filtered MAC list, so only kept cards are converted.
			byte[] mac_addr = (byte[])new_mac.elementAt(i);

			ByteArrayInputStream macBS = new ByteArrayInputStream(mac_addr);

			String mac_address = new String();
			int i_val;

			// read returns each byte as 0 to 255, and values under 16 get a leading zero so every
			// byte prints as two lowercase hex digits, for example 0x0A becomes "0a".
			i_val = macBS.read();
			if(i_val<16)
				mac_address += ("0"+Integer.toHexString(i_val));
			else
				mac_address += (Integer.toHexString(i_val));

			// Every byte after the first is preceded by a colon, so the bytes 00 1A FF give
			// "00:1a:ff".
			while(macBS.available()>0)
			{
				i_val = macBS.read();
				if(i_val<16)
					mac_address += (":0"+Integer.toHexString(i_val));
				else
					mac_address += (":" + Integer.toHexString(i_val));
			}

			// The text is stored as bytes, so the MAC vector still holds byte arrays as the other
			// address vectors do.
			new_mac.set(i, mac_address.getBytes());

		}

		// These puts replace the original vectors under the same keys, so the caller's map changes
		// and the old vectors are no longer referenced from it.
		rBody.put("mgiCardSlotInfoCabinetNo", new_cabinet);
		rBody.put("mgiCardSlotInfoSlotNo", new_slot);
		rBody.put("mgiCardSlotInfoCardType", new_cardtype);
		rBody.put("mgiCardSlotInfoMacAddress", new_mac);

		rBody.put("mgiCardSlotInfoIPVer", new_ipver);
		rBody.put("mgiCardSlotInfoIPType", new_iptype);

		rBody.put("mgiCardSlotInfoIPAddress", new_ipaddr);
		rBody.put("mgiCardSlotInfoGateway", new_gateway);
		rBody.put("mgiCardSlotInfoSubnetmask", new_subnet);
		rBody.put("mgiCardSlotInfoPublicIPAddress", new_pubip);
		rBody.put("mgiCardSlotInfoPublicPort", new_pubport);

		rBody.put("mgiCardSlotInfoIpv6Address", new_ip6addr);
		rBody.put("mgiCardSlotInfoIP6Gateway", new_ip6gateway);
		rBody.put("mgiCardSlotInfoIP6netprefix", new_netprefix);
		rBody.put("mgiCardSlotInfoIP6PublicIPAddress", new_ip6pubip);
		rBody.put("mgiCardSlotInfoIP6PublicPort", new_ip6pubport);

		System.out.println("rehashBody() end.....");
	}
}
