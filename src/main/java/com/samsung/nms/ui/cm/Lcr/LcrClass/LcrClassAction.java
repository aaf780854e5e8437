/*
 * Reads and changes LCR class entries on network elements by sending TL1-style command messages
 * over RMI to the service found under "mf.cm". search builds an RTRV-LCRCLASS-INF query from
 * cabinet, slot and port filters and caches the response body in the session under "lcrclass", so
 * later pages are served from that cache. change sends CHG-LCRCLASS-INF to the single element
 * described by the form. multiSet sends that same change to each element listed in the form's
 * parallel arrays and keeps a per-element result table in the session. Every request map carries
 * header fields, the serialized command under INPUT.MSG and SNMP connection data under BODY, and
 * only the first entry of the RMI response list is read.
 */
package com.samsung.nms.ui.cm.Lcr.LcrClass;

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

public class LcrClassAction extends DispatchAction implements MyMessageKey {
	
    /**
     * Queries the element only on page 1 of a fresh search (page_no "1", reserch_yn "N") or
     * whenever reserch_yn is "Y". For example, page_no "3" with reserch_yn "N" skips the RMI call
     * and pages through the body cached by an earlier query, and it forwards to FAIL if no such
     * cache exists.
     */
    public ActionForward search(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
    	AbstractList responses = null;
		
		HttpSession session = request.getSession();
		// The session's LOCALE takes priority and the request locale is the fallback.
		Locale locale = (Locale) session.getAttribute("LOCALE");
    	if( locale == null ) locale = request.getLocale();
    	
    	Hashtable pageInfo = new Hashtable();
    	// The paging information read from the request is later passed to getColumnValues to
    	// select which rows of the body this page shows.
    	pageInfo = CmCommonLib.getPageInfo(request);
    	
		Map message = new HashMap();
		// NE.TYPE and NE.VERSION are read from this header map further down in both branches, so
		// the helper is relied on to fill them.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respMsg = null;
		Map respBody = new HashMap();
		
		//Mo Command 설정
		if((request.getParameter("page_no").equals("1") 
				&& request.getParameter("reserch_yn").equals("N")) 
				|| request.getParameter("reserch_yn").equals("Y")) {
			
			CommandCode command = new CommandCode("RTRV-LCRCLASS-INF");
			MessagePayload payloads = new MessagePayload();
			DataBlock data = new DataBlock();
			
			// An empty cabinetNo means no filter, so no CABINET_NO item is sent.
			if(!request.getParameter("cabinetNo").toString().equals("")) {
				data.addItem(new Item("CABINET_NO", request.getParameter("cabinetNo").toString()));
			}
			
			// The slot filter uses "-" as its "any" value rather than the empty string used for
			// cabinet and port.
			if(!request.getParameter("slotNo").toString().equals("-")) {
				data.addItem(new Item("SLOT_NO", request.getParameter("slotNo").toString()));
			}
			
			if(!request.getParameter("portNo").toString().equals("")) {
				data.addItem(new Item("PORT_NO", request.getParameter("portNo").toString()));
			}
			
			payloads.addDataBlock(data);
	
			InputMessage input = new InputMessage( command, new StagingParameter(), payloads );
			
			WebLogWriter.fillUserInfo(message, request);
			// "inputtype.get" marks this message as a read, while change and multiSet send
			// "inputtype.set".
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());	
			
			Hashtable body = new Hashtable();
			body = CmCommonLib.setSnmpInfo(request);
			message.put("BODY", body);
			
			try {
				// Exceptions from the send are printed and swallowed, which leaves responses null
				// so the check below forwards to FAIL.
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			
			if ( responses == null ) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			
			respMsg = (Map) responses.get(0);
			
			respBody = (Map) respMsg.get("BODY");
			// ERROR_STATUS is only shown to the user when the result is "NOK".
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			
			if ( rst.equals("NOK") ) {
				System.out.println("Return Failed !!!");
				request.setAttribute("error message", rst_err_status.toString());
				return mapping.findForward("FAIL");
			}
			
			// "common.message.comm.nodata" is accepted like "OK", so an empty result still renders
			// the page with zero rows. Any other result string is passed on as the error message.
			if(!(rst.equals("OK") 
					|| rst.equals("common.message.comm.nodata"))) {
				request.setAttribute("error title", "Error");
				request.setAttribute("error message", rst);
				return mapping.findForward("FAIL");
			}
			
			respBody = (Map) respMsg.get("BODY");
			
			//전화번호 노출 부분
			CmUtil.numberToStrNumTelNo(respBody, "lcrClassTelNo");
			
			
			try {
				// A failure here is printed and ignored, so the search still completes.
				CmUtil.lcrDb(respMsg, 4);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			
			// Each new query replaces the cached body that later pages read.
			session.setAttribute("lcrclass", respBody);
		} else {
			respBody = (Map) session.getAttribute("lcrclass");
			if ( respBody == null ) {
				return mapping.findForward("FAIL");
			}
		}
		
		int totalLine = 0;
		// Both branches arrive here with respBody set, either fresh from the element or taken from
		// the session cache. total_line counts every row in the body, not just the rows on this
		// page.
		Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
		totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
		int level3Cnt = getNeListAction.getLevel3AllNeList();
		session.setAttribute("level3Cnt", Integer.toString(level3Cnt));

	
		return mapping.findForward("GET_SUCCESS");
    }


    
    /**
     * Changes one element. Each request parameter only decides whether an item is sent, while the
     * value itself is taken from the DynaActionForm field of the same name.
     */
    public ActionForward change(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
    	AbstractList responses = null;
    	
    	HttpSession session = request.getSession();
    	Locale locale = (Locale) session.getAttribute("LOCALE");
    	if( locale == null ) locale = request.getLocale();
    	
    	//Mo Command 설정
		CommandCode command = new CommandCode("CHG-LCRCLASS-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		if(request.getParameter("_cabinetNo") != null 
				&& !request.getParameter("_cabinetNo").toString().equals("")) {
			data.addItem(new Item("CABINET_NO", ((DynaActionForm) form).get("_cabinetNo").toString()));
		}
		
		if(request.getParameter("_slotNo") != null 
				&& !request.getParameter("_slotNo").toString().equals("")) {
			data.addItem(new Item("SLOT_NO", ((DynaActionForm) form).get("_slotNo").toString()));
		}
		
		if(request.getParameter("_portNo") != null 
				&& !request.getParameter("_portNo").toString().equals("")) {
			data.addItem(new Item("PORT_NO", ((DynaActionForm) form).get("_portNo").toString()));
		}
		
		if(request.getParameter("_classNo") != null 
				&& !request.getParameter("_classNo").toString().equals("")) {
			// The "~~NULL" marker sends NO as the two-character value "" instead of the form
			// value. An absent or empty _classNo leaves NO out of the command altogether.
			if(request.getParameter("_classNo").toString().equals("~~NULL")) {
				data.addItem(new Item("NO", "\"\""));
			} else {
				data.addItem(new Item("NO", ((DynaActionForm) form).get("_classNo").toString()));
			}
		}
		
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage( command, new StagingParameter(), payloads );

		Map message = new HashMap();
		// Unlike search, the header and SNMP data come from the form rather than from request
		// parameters.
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

		try {
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		
		if ( responses == null ) {
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}
		
		Map respMsg = (Map) responses.get(0);
		Map respBody = new HashMap();
		
		respBody = (Map) respMsg.get("BODY");
		Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
		
		String rst = (String) respMsg.get("RESULT");
		
		if ( rst.equals("NOK") ) {
			System.out.println("Return Failed !!!");
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		
		// Unlike search, a "common.message.comm.nodata" result counts as a failure here, because
		// anything other than "OK" forwards to FAIL.
		if(!rst.equals("OK")) {
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			
			return mapping.findForward("FAIL");
		}
		
		return mapping.findForward("SET_SUCCESS");
    }
    
    

    /**
     * Builds one CHG-LCRCLASS-INF command and sends it to setRow elements in turn. The _nenameArr,
     * _netypeArr and _snmpipArr arrays must each have at least setRow entries, since index i is
     * read from all three.
     */
    public ActionForward multiSet(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
    	AbstractList responses = null;
    	
    	HttpSession session = request.getSession();
    	Locale locale = (Locale) session.getAttribute("LOCALE");
    	if( locale == null ) locale = request.getLocale();
    	
    	//Mo Command 설정
		CommandCode command = new CommandCode("CHG-LCRCLASS-INF");
		MessagePayload payloads = new MessagePayload();
		DataBlock data = new DataBlock();
		
		if(request.getParameter("_cabinetNo") != null 
				&& !request.getParameter("_cabinetNo").toString().equals("")) {
			data.addItem(new Item("CABINET_NO", ((DynaActionForm) form).get("_cabinetNo").toString()));
		}
		
		if(request.getParameter("_slotNo") != null 
				&& !request.getParameter("_slotNo").toString().equals("")) {
			data.addItem(new Item("SLOT_NO", ((DynaActionForm) form).get("_slotNo").toString()));
		}
		
		if(request.getParameter("_portNo") != null 
				&& !request.getParameter("_portNo").toString().equals("")) {
			data.addItem(new Item("PORT_NO", ((DynaActionForm) form).get("_portNo").toString()));
		}
		
		if(request.getParameter("_classNo") != null 
				&& !request.getParameter("_classNo").toString().equals("")) {
			if(request.getParameter("_classNo").toString().equals("~~NULL")) {
				data.addItem(new Item("NO", "\"\""));
			} else {
				data.addItem(new Item("NO", ((DynaActionForm) form).get("_classNo").toString()));
			}
		}
		
		payloads.addDataBlock(data);

		InputMessage input = new InputMessage( command, new StagingParameter(), payloads );

		// This single map is reused across loop iterations, and each iteration overwrites the
		// per-element keys. NE.VERSION is set once, so every element is sent the same version.
		Map message = new HashMap();
		
		String ver = (String) ((DynaActionForm) form).get("_neversion");
		
		message.put("NE.VERSION", ver);
		
		String[] nename = (String[])(((DynaActionForm)form).get("_nenameArr"));
		String[] netype = (String[])(((DynaActionForm)form).get("_netypeArr"));
		String[] snmpip = (String[])(((DynaActionForm)form).get("_snmpipArr"));
		
		// For example, a setRow of "3" gives three sends and a three-element results array.
		int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
		Vector[] resultes = new Vector[setRow];
		
		for(int i=0; i<setRow; i++) {
			String target = nename[i];
			message.put("NE.NAME", CmCommonLib.getNeName(target));
			message.put("NE.TYPE", netype[i]);
			message.put("INPUT.MSG", input.toString());
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());	
			
			Hashtable body = new Hashtable();
			// SNMP version, community, port and timeout are shared by all elements, and only the
			// IP address differs per element.
			body.put("VERSION", (Integer)(((DynaActionForm)form).get("_snmpver")));
			body.put("COMMUNITY", (String)(((DynaActionForm)form).get("_snmpcomm")));
			body.put("IPADDRESS", snmpip[i]);
			body.put("PORT", (Integer)(((DynaActionForm)form).get("_snmpport")));
			body.put("TIMEOUT", (Integer)(((DynaActionForm)form).get("_timeout")));
			message.put("BODY", body);

			WebLogWriter.fillUserInfo(message, request);
			message.put("INPUT.TYPE", "inputtype.set");
			responses = null;

			try {
				responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			
			// A missing response from any element stops the loop and forwards to FAIL, so no
			// results are stored even for the elements already changed.
			if ( responses == null ) {
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
			}
			
			Map respMsg = (Map) responses.get(0);
			Map respBody = new HashMap();
			
			respBody = (Map) respMsg.get("BODY");
			
			// The outcome is not checked here. It is recorded as text from CmUtil.getErrorMessage,
			// so a failed element does not stop the remaining sends.
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
			String rst = (String) respMsg.get("RESULT");
			
			Vector result = new Vector();
			String errMessage = "";
			
			// Each result row holds, in order, the element name, the element type, the SNMP IP
			// address and the message text.
			result.add(message.get("NE.NAME").toString());
			result.add(message.get("NE.TYPE").toString());
			result.add(body.get("IPADDRESS").toString());
			result.add(CmUtil.getErrorMessage(locale, respMsg));
			
			resultes[i] = result;
		}

		// Results go into the session rather than the request, and SET_SUCCESS is returned even
		// when some elements reported errors.
		session.setAttribute("COLUMN.VALUES", resultes);

		return mapping.findForward("SET_SUCCESS");
    }
    
    

}
