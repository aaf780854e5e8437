/*
 * Serves the web pages that read and change the MGI card slot settings of a network element, as a
 * Struts dispatch action whose methods are picked by a request parameter. search builds an
 * RTRV-MGICONF-INF TL1 command, sends it over RMI to the "mf.cm" service, cleans the reply with
 * rehashBody and caches it in the session under "mgiconf" so later pages can be served without a
 * new query. change builds a CHG-MGICONF-INF command from the submitted form fields and sends it
 * the same way. Both turn the first reply's RESULT and ERROR_STATUS into a FAIL forward or a
 * success forward.
 */
package com.samsung.nms.ui.cm.MGI.MGIconf;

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
 * Each public ActionForward method is a dispatch target, and MyMessageKey supplies shared message
 * key constants.
 */
public class MgiConfAction extends DispatchAction implements MyMessageKey{

    /**
     * Runs a new query or reuses the cached one, then puts the current page's column values,
     * column names and total row count into request attributes for the GET_SUCCESS view.
     */
    public ActionForward search(ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
        throws Exception {

        AbstractList responses = null;
        HttpSession session = request.getSession();

	Locale locale = (Locale)session.getAttribute("LOCALE");
	locale = (locale == null) ?  request.getLocale() : locale;


	Hashtable pageInfo = new Hashtable();
	pageInfo = CmCommonLib.getPageInfo(request);

	Map message = new HashMap();
	// The header map is built on both paths, not just when querying, because the column lookup
	// after the branch reads NE.TYPE and NE.VERSION from it.
	message = CmCommonLib.setHeaderInfo(request);

	Map respBody = new HashMap();

	// A new query runs on page 1 when reserch_yn is "N", or on any page when it is "Y". Every
	// other request pages through the body cached in the session. page_no and reserch_yn must both
	// be present, or this test throws.
	if( (request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) ||
	    (request.getParameter("reserch_yn").equals("Y")) ) 
	{		
		CommandCode command = new CommandCode("RTRV-MGICONF-INF");

		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();

		// An empty cabinetNo and a slotNo of "-" mean "no filter", so those items are left out of
		// the data block. An example is cabinetNo "0" with slotNo "-", which sends CABINET_NO
		// only.
		if(!request.getParameter("cabinetNo").toString().equals(""))
			data.addItem(new Item("CABINET_NO", (request.getParameter("cabinetNo")).toString()));
		if(! request.getParameter("slotNo").toString().equals("-"))
			data.addItem(new Item("SLOT_NO", (request.getParameter("slotNo")).toString()));
		
		payloads.addDataBlock(data);
		
		InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

		WebLogWriter.fillUserInfo(message, request);

		// These header entries tell the remote service that this is a read ("inputtype.get") and
		// that a tabular v1 reply is expected. MSG.NAME is the command code text.
		message.put ("INPUT.TYPE", "inputtype.get");
		message.put ("INPUT.MSG", input.toString());
		message.put ("MSG.TYPE", "tabular");
		message.put ("MSG.VERSION", "v1");
		message.put ("MSG.NAME", input.getCommandCode().to_String());

		Hashtable body = new Hashtable();
		body = CmCommonLib.setSnmpInfo(request);
		message.put ("BODY", body);

		try
		{
			// A failed send is only printed here, so responses stays null and the null check below
			// turns it into a FAIL forward.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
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

		// Only the first reply in the list is read.
		Map respMsg = (Map)responses.get(0);

		respBody = (Map)respMsg.get("BODY");
		
		Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS") ;
		String rst = (String)respMsg.get("RESULT");

		// "NOK" reports the numeric ERROR_STATUS as the error message. Any result other than "OK"
		// or the no-data key is shown as text. No-data is treated as success here, so an empty
		// table is shown rather than an error.
		if (rst.equals("NOK"))
		{
		    System.out.println("Return Failed !!!");
		    request.setAttribute("error message", rst_err_status.toString());
		    return mapping.findForward ("FAIL");
		}
		else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
		    request.setAttribute("error title", "Error");
		    request.setAttribute("error message", rst);
		    return mapping.findForward ("FAIL");
		}

		respBody = (Map)respMsg.get("BODY");

		// rehashBody reads the card types as raw Integer values and rewrites the body's columns in
		// place. It is called while BODY still holds the reply's columns and before the rehashEnum
		// calls rewrite the enum columns.
		rehashBody(respBody);
		
		respMsg.put("BODY", respBody);
		CmUtil.rehashEnum(respMsg, "mgiCardSlotInfoIPVer", "ENUM:IPipVer");
		CmUtil.rehashEnum(respMsg, "mgiCardSlotInfoIPType", "ENUM:IPpublicType");
		CmUtil.rehashEnum(respMsg, "mgiCardSlotInfoCardType", "ENUM:CardTypeSW");

		// BODY is read again from respMsg, so the session and the page both use whatever the enum
		// rewrites left there.
		respBody = (Map)respMsg.get("BODY");

		// The filtered, formatted body is cached for later page requests. The else branch fails
		// with FAIL if nothing was cached yet, for example when the session is new.
		session.setAttribute("mgiconf", respBody);

	}
	else{
		respBody = (Map)session.getAttribute("mgiconf");
		if(respBody == null)
		{
			System.out.println("mgiconf is null!!!");
			return mapping.findForward("FAIL");
		}
	}

	
	int totalLine = 0;
	// getColumnValues takes the element type and version plus pageInfo, so that only the rows for
	// the requested page are returned.
	Vector column_value[] = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString()
									, message.get("NE.VERSION").toString()
				                        , respBody
				                        , pageInfo);
	request.setAttribute("COLUMN.VALUES",  column_value);
	request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
	// total_line counts the rows of the whole body, not just the current page, so the view can
	// work out how many pages there are.
	totalLine = CmCommonLib.getRowCount(respBody);
	request.setAttribute("total_line",  new Integer(totalLine));

	return mapping.findForward("GET_SUCCESS");

    }

    /**
     * Sends one change command for the slot given in the form and forwards to SET_SUCCESS only
     * when the reply's RESULT is exactly "OK".
     */
    public ActionForward change(ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,HttpServletResponse response)
	throws Exception{
	
	AbstractList responses = null;
	HttpSession session = request.getSession();

	Locale locale = (Locale)session.getAttribute("LOCALE");
	locale = (locale == null) ?  request.getLocale() : locale;

	CommandCode command = new CommandCode("CHG-MGICONF-INF");

	MessagePayload payloads = new MessagePayload();
	DataBlock data = new DataBlock();

	// Each field follows the same rule. It is sent only when its request parameter is present and
	// non-empty, but its value is read from the DynaActionForm. An empty parameter means "leave
	// unchanged".
	if(request.getParameter("_mgiCardSlotInfoCabinetNo") != null && 
	   !request.getParameter("_mgiCardSlotInfoCabinetNo").toString().equals("") )
	    data.addItem(new Item("MGI_CARD_SLOT_INFO_CABINET_NO", ((DynaActionForm)form).get("_mgiCardSlotInfoCabinetNo").toString()));

	if(request.getParameter("_mgiCardSlotInfoSlotNo") != null &&
	   !request.getParameter("_mgiCardSlotInfoSlotNo").toString().equals("") )
	    data.addItem(new Item("MGI_CARD_SLOT_INFO_SLOT_NO", ((DynaActionForm)form).get("_mgiCardSlotInfoSlotNo").toString()));

	if(request.getParameter("_mgiCardSlotInfoIPType") != null && 
	   !request.getParameter("_mgiCardSlotInfoIPType").toString().equals("") )
	    data.addItem(new Item("MGI_CARD_SLOT_INFO_IP_TYPE", ((DynaActionForm)form).get("_mgiCardSlotInfoIPType").toString()));
			
	if(request.getParameter("_mgiCardSlotInfoIPAddress") != null &&
	   !request.getParameter("_mgiCardSlotInfoIPAddress").toString().equals("") )
	{
	    if( request.getParameter("_mgiCardSlotInfoIPAddress").toString().equals("~~NULL") )
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP_ADDRESS", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP_ADDRESS", ((DynaActionForm)form).get("_mgiCardSlotInfoIPAddress").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoGateway") != null &&
	   !request.getParameter("_mgiCardSlotInfoGateway").toString().equals("") ) 
	{
	    if( request.getParameter("_mgiCardSlotInfoGateway").toString().equals("~~NULL") )
		data.addItem(new Item("MGI_CARD_SLOT_INFO_GATEWAY", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_GATEWAY", ((DynaActionForm)form).get("_mgiCardSlotInfoGateway").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoSubnetmask") != null &&
	   !request.getParameter("_mgiCardSlotInfoSubnetmask").toString().equals("") ) 
	{
	    if( request.getParameter("_mgiCardSlotInfoSubnetmask").toString().equals("~~NULL") )
		data.addItem(new Item("MGI_CARD_SLOT_INFO_SUBNET_MASK", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_SUBNET_MASK", ((DynaActionForm)form).get("_mgiCardSlotInfoSubnetmask").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoLocalRTPPort") != null && 
	   !request.getParameter("_mgiCardSlotInfoLocalRTPPort").toString().equals("") )
	{
	    if( request.getParameter("_mgiCardSlotInfoLocalRTPPort").toString().equals("~~NULL") ) 
		data.addItem(new Item("MGI_CARD_SLOT_INFOLOCAL_RTPPORT", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFOLOCAL_RTPPORT", ((DynaActionForm)form).get("_mgiCardSlotInfoLocalRTPPort").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoPublicIPAddress") != null &&
	   !request.getParameter("_mgiCardSlotInfoPublicIPAddress").toString().equals("") )
	{
	    if( request.getParameter("_mgiCardSlotInfoPublicIPAddress").toString().equals("~~NULL") ) 
		data.addItem(new Item("MGI_CARD_SLOT_INFO_PUBLIC_IP_ADDRESS", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_PUBLIC_IP_ADDRESS", ((DynaActionForm)form).get("_mgiCardSlotInfoPublicIPAddress").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoPublicPort") != null &&
	   !request.getParameter("_mgiCardSlotInfoPublicPort").toString().equals("") )
	{
	    if( request.getParameter("_mgiCardSlotInfoPublicPort").toString().equals("~~NULL") ) 
		data.addItem(new Item("MGI_CARD_SLOT_INFO_PUBLIC_PORT", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_PUBLIC_PORT", ((DynaActionForm)form).get("_mgiCardSlotInfoPublicPort").toString()));
	}

	// IPv6
	if(request.getParameter("_mgiCardSlotInfoIpv6Address") != null &&
	   !request.getParameter("_mgiCardSlotInfoIpv6Address").toString().equals("") ){
	    if(request.getParameter("_mgiCardSlotInfoIpv6Address").toString().equals("~~NULL"))
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IPV6_ADDRESS", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IPV6_ADDRESS", ((DynaActionForm)form).get("_mgiCardSlotInfoIpv6Address").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoIP6Gateway") != null &&
	   !request.getParameter("_mgiCardSlotInfoIP6Gateway").toString().equals("") ){
	    if(request.getParameter("_mgiCardSlotInfoIP6Gateway").toString().equals("~~NULL"))
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP6_GATEWAY", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP6_GATEWAY", ((DynaActionForm)form).get("_mgiCardSlotInfoIP6Gateway").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoIP6netprefix") != null &&
	   !request.getParameter("_mgiCardSlotInfoIP6netprefix").toString().equals("") ){
	    if(request.getParameter("_mgiCardSlotInfoIP6netprefix").toString().equals("~~NULL"))
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP6_NET_PREFIX", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP6_NET_PREFIX", ((DynaActionForm)form).get("_mgiCardSlotInfoIP6netprefix").toString()));
	}
	if(request.getParameter("_mgiCardSlotInfoIP6PublicIPAddress") != null &&
	   !request.getParameter("_mgiCardSlotInfoIP6PublicIPAddress").toString().equals("") ){
	    if(request.getParameter("_mgiCardSlotInfoIP6PublicIPAddress").toString().equals("~~NULL"))
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP6_PUBLIC_IP_ADDRESS", "\"\""));
	    else
		data.addItem(new Item("MGI_CARD_SLOT_INFO_IP6_PUBLIC_IP_ADDRESS", ((DynaActionForm)form).get("_mgiCardSlotInfoIP6PublicIPAddress").toString()));
	}
	// IPv6 end

	payloads.addDataBlock(data);

	// StagingParameter is empty and the payload has a single data block holding only the items
	// added above.
	InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

	Map message = new HashMap();
	// Unlike search, the header and SNMP info come from the form (the Dyna variants), not from
	// request parameters.
	message = CmCommonLib.setHeaderInfoDyna(form);

	WebLogWriter.fillUserInfo(message, request);
	
	// "inputtype.set" marks this message as a write, where search sends "inputtype.get".
	message.put ("INPUT.TYPE", "inputtype.set");
	message.put ("INPUT.MSG", input.toString());
	message.put ("MSG.TYPE", "tabular");
	message.put ("MSG.VERSION", "v1");
	message.put ("MSG.NAME", input.getCommandCode().to_String());
	
	Hashtable body = new Hashtable();
	body = CmCommonLib.setSnmpInfoDyna(form);
	message.put ("BODY", body);

	WebLogWriter.fillUserInfo(message, request);
	
	try
	{
	    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}

	// A null response list means the send threw or returned nothing. The view then gets the
	// "setError" key as its message.
	if(responses == null)
	    {
		System.out.println("responses is null!!!");
		request.setAttribute("error message", "setError");
		return mapping.findForward ("FAIL");
	    }
	
	Map respMsg = (Map)responses.get(0);			

	Map respBody = new HashMap();

	respBody = (Map)respMsg.get("BODY");

	Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS") ;
	String rst = (String)respMsg.get("RESULT");

	if (rst.equals("NOK"))
	{
	    System.out.println("Return Failed !!!");
	    request.setAttribute("error message", rst_err_status.toString());
	    return mapping.findForward ("FAIL");
	}
	else if (!rst.equals("OK")) {
	    request.setAttribute("error title", "Error");
	    request.setAttribute("error message", rst);
	    return mapping.findForward ("FAIL");
	}

	return mapping.findForward ("SET_SUCCESS");
    }


    /**
     * Rewrites the reply's column vectors in place. It drops every row whose card type is 255,
     * fills missing IPv4 entries with empty byte arrays, and turns each MAC byte array into
     * colon-separated hex text. Rows stay in their original order, and every rewritten column
     * keeps the same length. The MAC column is the exception and always holds at least one entry.
     */
    public void rehashBody(Map rBody)
    {
	System.out.println("rehashBody() called.....");
    	
    	// Each key maps to a Vector with one entry per slot row. These are parallel columns,
    	// matched by index.
    	Vector  cabinet 		= (Vector)rBody.get("mgiCardSlotInfoCabinetNo");
    	Vector  slot 			= (Vector)rBody.get("mgiCardSlotInfoSlotNo");
    	Vector  cardtype 		= (Vector)rBody.get("mgiCardSlotInfoCardType");
    	Vector  mac 			= (Vector)rBody.get("mgiCardSlotInfoMacAddress");
    	Vector  ipver 			= (Vector)rBody.get("mgiCardSlotInfoIPVer");
    	Vector  iptype 			= (Vector)rBody.get("mgiCardSlotInfoIPType");
     	Vector  ipaddr 			= (Vector)rBody.get("mgiCardSlotInfoIPAddress");
    	Vector  gateway 		= (Vector)rBody.get("mgiCardSlotInfoGateway");
     	Vector  subnet 			= (Vector)rBody.get("mgiCardSlotInfoSubnetmask");
     	Vector  pubip 			= (Vector)rBody.get("mgiCardSlotInfoPublicIPAddress");
     	Vector	pubport 		= (Vector)rBody.get("mgiCardSlotInfoPublicPort");
	// IPv6 필드 추가
     	Vector	ip6addr 		= (Vector)rBody.get("mgiCardSlotInfoIpv6Address");
     	Vector	ip6gateway 		= (Vector)rBody.get("mgiCardSlotInfoIP6Gateway");
     	Vector	netprefix 		= (Vector)rBody.get("mgiCardSlotInfoIP6netprefix");
     	Vector	ip6pubip 		= (Vector)rBody.get("mgiCardSlotInfoIP6PublicIPAddress");
	// IPv6 필드 추가 end

    	Vector  new_cabinet     = new Vector();
    	Vector  new_slot        = new Vector();
    	Vector  new_cardtype    = new Vector();
    	Vector  new_mac         = new Vector();
    	Vector  new_ipver       = new Vector();
    	Vector  new_iptype      = new Vector();
     	Vector  new_ipaddr      = new Vector();
    	Vector  new_gateway     = new Vector();
     	Vector  new_subnet      = new Vector();
     	Vector  new_pubip       = new Vector();
     	Vector	new_pubport     = new Vector();
	// IPv6 필드 추가
     	Vector	new_ip6addr	= new Vector();
     	Vector	new_ip6gateway	= new Vector();
     	Vector	new_netprefix	= new Vector();
     	Vector	new_ip6pubip	= new Vector();
     	Vector	new_ip6slottype = new Vector();
	// IPv6 필드 추가 end
     
    	for(int i=0; i<cardtype.size(); i++) 
	{

	
	    // Card type 255 marks a slot with no card. The whole row is skipped, so it is missing from
	    // the table and from the cached body, and all later rows move up one index.
	    if(((Integer)cardtype.elementAt(i)).intValue() == 255 )
		{	//for INVALID SLOT
		    System.out.println("CARDTYPE is 255(none)");
		}
	    else
		{	//for VALID SLOT
		    System.out.println("NORMAL CARDTYPE");
		    new_cabinet.addElement(cabinet.elementAt(i)); 
		    new_slot.addElement(slot.elementAt(i)); 
		    new_cardtype.addElement(cardtype.elementAt(i)); 
		    new_mac.addElement(mac.elementAt(i)); 
		    new_ipver.addElement(ipver.elementAt(i)); 
		    new_iptype.addElement(iptype.elementAt(i)); 
		    // The IPv4 address, gateway, subnet and public IP columns may be shorter than
		    // cardtype. A row with no entry gets an empty byte array, which keeps all columns the
		    // same length. For example, with 4 card rows and 2 addresses, rows 2 and 3 get empty
		    // arrays.
		    if(ipaddr.size() > i)
			{
			    new_ipaddr.addElement(ipaddr.elementAt(i)); 
			}
		    else
			{
			    new_ipaddr.addElement(new String("").getBytes());
			}
		    if(gateway.size() > i)
			{
			    new_gateway.addElement(gateway.elementAt(i)); 
			}
		    else
			{
			    new_gateway.addElement(new String("").getBytes());
			}
		    if(subnet.size() > i)
			{
			    new_subnet.addElement(subnet.elementAt(i)); 
			}
		    else
			{
			    new_subnet.addElement(new String("").getBytes());
			}
		    if(pubip.size() > i)
			{
			    new_pubip.addElement(pubip.elementAt(i)); 
			}
		    else
			{
			    new_pubip.addElement(new String("").getBytes());
			}
		    new_pubport.addElement(pubport.elementAt(i)); 

		    //IPv6
		    new_ip6addr.addElement(ip6addr.elementAt(i)); 
		    new_ip6gateway.addElement(ip6gateway.elementAt(i)); 
		    new_netprefix.addElement(netprefix.elementAt(i));
		    new_ip6pubip.addElement(ip6pubip.elementAt(i));
		    //end]IPv6

		}

	    
	}

	for(int i=0; i<new_mac.size(); i++) 
	{
	    	// At this point the MAC column still holds the raw byte arrays copied in the first
	    	// loop. A null or empty array becomes an empty string.
	    	byte[] mac_addr = (byte[])new_mac.elementAt(i); 
		System.out.println("mac_addr length = " + (mac_addr == null ? 0 : mac_addr.length));
		String mac_address = new String();

		if(mac_addr != null && mac_addr.length != 0)
		{
			ByteArrayInputStream macBS = new ByteArrayInputStream(mac_addr); 
		    	System.out.println("MAC_ADDR SIZE = "+macBS.available());
		    	int iVal = 0;
		    	// ByteArrayInputStream.read returns each byte as 0 to 255, so even bytes with the
		    	// high bit set give a positive value and a plain two-digit hex string.
		    	iVal = macBS.read();
		    	System.out.println("MAC_ADDR SIZE = "+macBS.available());
	
			// Values below 16 get a leading zero so that every byte shows as two lowercase hex
			// digits. For example, the bytes 0x00, 0x1A, 0xFF become "00:1a:ff". The first byte
			// has no colon before it, and the loop below adds one before each later byte.
			if(iVal<16) 
				mac_address = mac_address + "0" + Integer.toHexString(iVal);
		    	else	
				mac_address = mac_address +     Integer.toHexString(iVal);
	
			while(macBS.available()>0) 
			{
			    	iVal = macBS.read(); 
			    	System.out.println("MAC_ADDR SIZE = "+macBS.available());
				if(iVal<16) 
					mac_address = mac_address + ":0" + Integer.toHexString(iVal);
			    	else        
					mac_address = mac_address + ":" + Integer.toHexString(iVal);
			}
		}
		else
		{
			mac_address = ""; 
		}

		System.out.println("MAC_ADDR : "+mac_address);
		// The string replaces the byte array at the same index, so the column ends up holding only
		// strings.
		new_mac.set(i, mac_address);
	}

	// When every row was dropped, the MAC column alone gets one empty string, while the other
	// columns stay empty.
	if(new_mac.size() == 0)
	{
		new_mac.addElement("");
	}

    	// The cleaned vectors replace the reply's columns under the same keys. The caller's map is
    	// changed directly, and nothing is returned.
    	rBody.put("mgiCardSlotInfoCabinetNo"   , new_cabinet);
    	rBody.put("mgiCardSlotInfoSlotNo"      , new_slot);
    	rBody.put("mgiCardSlotInfoCardType"    , new_cardtype);
    	rBody.put("mgiCardSlotInfoMacAddress"  , new_mac);
    	rBody.put("mgiCardSlotInfoIPVer"       , new_ipver);
    	rBody.put("mgiCardSlotInfoIPType"      , new_iptype);
    	rBody.put("mgiCardSlotInfoIPAddress"   , new_ipaddr);
    	rBody.put("mgiCardSlotInfoGateway"     , new_gateway);
    	rBody.put("mgiCardSlotInfoSubnetmask"  , new_subnet);
    	rBody.put("mgiCardSlotInfoPublicIPAddress"    ,new_pubip);
    	rBody.put("mgiCardSlotInfoPublicPort"  ,new_pubport);

	//IPv6
    	rBody.put("mgiCardSlotInfoIpv6Address",		new_ip6addr);
    	rBody.put("mgiCardSlotInfoIP6Gateway",		new_ip6gateway);
    	rBody.put("mgiCardSlotInfoIP6netprefix",	new_netprefix);
    	rBody.put("mgiCardSlotInfoIP6PublicIPAddress",  new_ip6pubip);
	//end]IPv6

	System.out.println("rehashBody() end.....");
    }
    
}
